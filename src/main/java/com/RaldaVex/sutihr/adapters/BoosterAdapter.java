/*
 * Lists booster-dose entries, one row per BoosterList showing its booster date next to a close
 * icon, and deletes an entry on the server after the user confirms. Tapping the icon stores the
 * row's vaccinationBoosterDetailsId. createDeleteObject then builds the JSON request and checks
 * connectivity, and deteApi posts the request in the background and reduces the reply to success,
 * Fail or Unavailable. The dialog builder, progress dialog, connection detector and server URL are
 * shared fields created when a row is first inflated, so they exist before any click can reach
 * them. A successful delete opens CovidVaccinationActivity and finishes the current activity.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;
import com.RaldaVex.sutihr.models.BoosterList;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BoosterAdapter extends BaseAdapter {

    Context context;
    /**
     * Replaced in the constructor by the caller's list, which the adapter reads directly rather
     * than copying.
     */
    ArrayList<BoosterList> goalsList = new ArrayList<BoosterList>();
    /**
     * Request body built by createDeleteObject and read by deteApi, so each new delete overwrites
     * it before its task starts.
     */
    JSONObject sendData ;
    String userServerUrl;
    boolean isInternetPresent;
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    ProgressDialog progressDialog;
    /**
     * vaccinationDetailsId holds the id of the row last confirmed for deletion and is the only
     * per-row value in the request body.
     */
    private int id,vaccinationDetailsId;

    public BoosterAdapter(Context context, ArrayList<BoosterList> goalsList){
        this.context = context;
        this.goalsList = goalsList;
    }

    public int getCount() {
        return goalsList.size();
    }

    public Object getItem(int i) {
        return goalsList.get(i);
    }

    public long getItemId(int i) {
        // The element's hashCode serves as the row id, widened from int to long, so equal elements
        // give equal ids.
        return goalsList.get(i).hashCode();
    }

    public View getView(final int position, View view, ViewGroup viewgroup) {
        System.out.println("getView " + position + " " + view);
        ViewHolder  holder;
        LayoutInflater inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a first inflation rebuilds the shared session fields, taking the URL from the
        // stored login details and binding the dialog helpers to this context.
        if (view == null) {
            view = inflater.inflate(R.layout.booster_layout, null);
            holder = new ViewHolder() ;
            userServerUrl =HRSharedPreferences.getLoggedInUserDetails(context).getuserServerURL();
            alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            connectionDetector = new ConnectionDetector(context);
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(false);

            holder.boosterShotOn = (TextView) view
                    .findViewById(R.id.boosterShotOn);
            holder.imgClose = (ImageView) view.findViewById(R.id.imgClose);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.boosterShotOn.setText(goalsList.get(position).getBoosterShotOn());



        // The listener is set again on every bind, so a recycled row's icon acts on its current
        // position rather than the one it was first built for.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.setTitle(context.getResources().getString(R.string.Alert));
                alertDialog.setMessage(context.getResources().getString(R.string.AreYouSureToDeleteRecord));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The id is read from the captured position when the user confirms, and
                        // createDeleteObject then picks it up from the field.
                        vaccinationDetailsId = (goalsList.get(position).getVaccinationBoosterDetailsId());
                        createDeleteObject();

                        dialog.cancel();
                    }
                });

                alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                alertDialog.show();
            }
        });


        return view;
    }

    private void createDeleteObject() {

        // A fresh object for each delete, so no keys from an earlier request carry over.
        sendData = new JSONObject();
        try{

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(context));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(context).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(context).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(context).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(context).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(context).getLoginCompanyId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(context));
            sendData.put("vaccinationBoosterDetailsId",vaccinationDetailsId);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(context));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(context).getDateFormat());


        }catch(JSONException e){
            e.printStackTrace();
        }

        // Without a connection no task starts, and the same shared builder is reused to show a
        // no-network notice with a plain OK button.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            // AsyncTask
            new deteApi().execute();
        } else {
            alertDialog.setTitle(context.getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(context.getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Logs str in slices of up to 1000 characters. For a length of 2500, i runs from 0 to 2 and
     * logs 0-1000, 1000-2000 and 2000-2500. A length that is an exact multiple, such as 2000, also
     * runs to i = 2 and logs an empty final slice.
     */
    public static void longInfo(String str) {
        // log in chunks of 1000 characters
        for (int i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = Math.min(start + 1000, str.length());
            Log.v("kpilist", str.substring(start, end));
        }
    }

    /**
     * Keeps the row's views in the view tag so recycled rows skip findViewById.
     */
    public  static class ViewHolder{
        public TextView boosterShotOn;
        private ImageView imgClose;
    }

    /**
     * Posts sendData to deleteBoosterDetails off the main thread and reduces the reply to
     * "success", "Fail" or "Unavailable".
     */
    private class deteApi extends AsyncTask<Void, Void, String> {


        @Override
        protected String doInBackground(Void... voids) {
            // Stays Unavailable when the post or the JSON parsing throws, or when the reply is
            // empty or is itself Unavailable.
            String webResponse = "Unavailable";
            try {


                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl  + "deleteBoosterDetails", sendData);
                longInfo(response);
                // A null response throws here, and the catch below turns it into "Unavailable".
                // A reply is a success only with statusCode "200" and status "success".
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject reply = new JSONObject(response);
                    if (reply.optString("statusCode").equals("200") && reply.optString("status").equalsIgnoreCase("success")) {
                        webResponse = "success";
                    } else {
                        webResponse = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return webResponse;
        }

        /**
         * Shows the loading dialog. If the window can no longer host it, show throws
         * BadTokenException, which is only logged, so the post still runs.
         */
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog.setMessage(context.getResources().
                    getString(R.string.Loading));
            try{
                progressDialog.show();
            }catch(WindowManager.BadTokenException e){
                e.printStackTrace();
            }
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Dismissed before branching, so the loading dialog closes on every outcome.
            progressDialog.dismiss();
            // Matches the lowercase success from doInBackground. The context must be an Activity
            // for the finish cast to work.
            if (response.equalsIgnoreCase("Success"))  {
                Intent intent = new Intent(context, CovidVaccinationActivity.class);
                context.startActivity(intent);
                ((Activity)context).finish();
            }else if(response.equalsIgnoreCase("Fail")){

                alertDialog.setTitle(context.getResources().getString(R.string.Alert));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialog.show();

            } else if (response.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(context.getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(context.getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }

    }

}
