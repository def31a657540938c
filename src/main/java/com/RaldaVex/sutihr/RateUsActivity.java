/*
 * Collects a star rating and an optional comment, sends them with the logged-in user's stored
 * details to a feedback service, and reacts to the outcome. onCreate reads the user details once
 * into fields and wires the submit button. A click fills the shared sendData object and, when a
 * connection is present, starts RateusTask. The task posts sendData off the main thread and
 * returns one of three strings, which onPostExecute turns into a toast, an alert, or, for high
 * ratings, a store-rating popup. That popup and openAppRating share the dialog field, so the popup
 * can be closed once the store page opens.
 */
package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class RateUsActivity extends AppCompatActivity {

    /**
     * Request body, rebuilt on each accepted click and read later by RateusTask.doInBackground, so
     * it must be filled before the task starts.
     */
    JSONObject sendData;
    AlertDialog dialog;


    /**
     * One builder serves every alert on this screen; a title, message or button set for one alert
     * stays on it until a later alert replaces it.
     */
    AlertDialog.Builder alertDialog;
    Dialog progressDialog;
    RateusTask asyncTask;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;

    String appversion;
    String deviceType;
    String deviceModel;
    String serverURL;
    String companyName;
    String companyId;
    String loginPerson;
    /**
     * Text form of the chosen rating as String.valueOf gives it for a float, e.g. 4.5f becomes
     * "4.5"; onPostExecute matches these exact strings.
     */
    String rating;
    String ratingComments;
    String ratingDetails;
    RatingBar ratingbar;
    EditText comment;
    Button submit_rating_btn;
    RateUsDataModel rateUsDataModel;
    String dateFmt;
    String loginCompanyId;
    String workEmailId;
    String loginEmpUserId;
    String loginEmployeeId;
    String unitId;
    String unitTimeZone;
    String usn;
    String Username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rateus_layout);
        connectionDetector = new ConnectionDetector(this);
        ratingbar = (RatingBar) findViewById(R.id.ratingBar);
        comment = (EditText) findViewById(R.id.rating_comments);
        submit_rating_btn = (Button) findViewById(R.id.submit_rating);
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog = RaldavexProgress.CustomProgress(RateUsActivity.this);

        // Values read here are copied into every request; companyId and loginCompanyId both come
        // from getLoginCompanyId, and Username and usn both come from getUserName, so each pair
        // holds the same value.
        appversion = HRSharedPreferences.getAppVersion(getApplication());
        deviceType = "android";
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        serverURL = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        companyName = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCompanyName();
        Username = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUserName();
        workEmailId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getworkEmailId();
        companyId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginCompanyId();
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginCompanyId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId();
        unitId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId();
        unitTimeZone = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone();
        usn = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUserName();
        loginPerson = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginPerson();
        submit_rating_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = String.valueOf(ratingbar.getRating());
                ratingComments = comment.getText().toString();
                // A rating bar at zero means nothing was chosen, so no request is built and only a
                // toast is shown.
                if(ratingbar.getRating() == 0.0){
                    Toast.makeText(RateUsActivity.this, "Please select Rating", Toast.LENGTH_SHORT).show();
                }
                else {
                    requestObjetToSendRating();
                }
            }

            // Builds the JSON body from the fields read in onCreate plus the current rating and
            // comment, then starts the upload only when ConnectionDetector reports a network. A
            // JSONException is only printed, so the task can still run with a partly filled body.
            private void requestObjetToSendRating() {
                sendData = new JSONObject();
                try {
                    sendData.put("appversion", appversion);
                    sendData.put("deviceType", deviceType);
                    sendData.put("deviceModel", deviceModel);
                    sendData.put("userServerURL", serverURL);
                    sendData.put("companyName", companyName);
                    sendData.put("companyId", companyId);
                    sendData.put("loginPerson", loginPerson);
                    sendData.put("rating", rating);
                    sendData.put("Comments",ratingComments);
                    sendData.put("dateFmt",dateFmt);
                    sendData.put("loginCompanyId" ,loginCompanyId);
                    sendData.put("loginEmpUserId" , loginEmpUserId);
                    sendData.put("loginEmployeeId" , loginEmployeeId);
                    sendData.put("unitId" , unitId);
                    sendData.put("unitTimeZone" , unitTimeZone);
                    sendData.put("usn" , usn);
                    sendData.put("subject" , "Feedback Received for SutiHR Mobile App");
                    sendData.put("from" , "noreply@mail.example");
                    sendData.put("to" , "feedback@mail.example");
                    System.out.println(sendData.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                isInternetPresent = connectionDetector.isConnectingToInternet();
                // then check for network connection.
                if (isInternetPresent) {
                    asyncTask = new RateusTask();
                    asyncTask.execute();

                } else {
                    // Offline case: the shared builder gets its title, message and a plain OK
                    // button, and no task starts.
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            }
        });

    }

    /**
     * Posts sendData to the feedback endpoint and maps the reply to "success", "Fail" or
     * "Unavailable"; the progress dialog is shown before the work and dismissed after it, both on
     * the main thread.
     */
    private class RateusTask extends AsyncTask<Void, Void, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }


        @Override
        protected String doInBackground(Void... arg0) {
            // Starts as "Unavailable", so an exception, an empty response or a response of
            // "Unavailable" in any case all return this value; a null response throws on
            // equalsIgnoreCase and lands in the catch with the same result.
            String result = "Unavailable";
            try {
                String sendURL = ServiceUrls.Url + "mobileAppRatingFeedBack";
                String response = CustomHttpClient.executeHttpPost(sendURL, sendData);

                System.out.println("response:" + response);

                if (!response.equalsIgnoreCase("Unavailable")
                        && !response.equals("")) {

                    // RateUsDataModel parses the raw response; only a status equal to "Success",
                    // ignoring case, counts as success, and any other status gives "Fail".
                    rateUsDataModel = new RateUsDataModel(response);

                    System.out.println("sendData::" + response);

                    if (rateUsDataModel.getStatus().equalsIgnoreCase("Success")) {

                        // Lowercase here, but onPostExecute compares ignoring case, so it still
                        // matches "Success".
                        result = "success";

                    }else {
                        result = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String feedbackvalue) {

            super.onPreExecute();
            progressDialog.dismiss();
            if(feedbackvalue.equalsIgnoreCase("Success")){
                // Ratings from 0.5 to 3.5 get a thanks toast, and 4.0 to 5.0 open the store popup.
                // Example: 3.0 from the bar becomes "3.0" and gives the toast, while 4.5 becomes
                // "4.5" and calls showPopUpForPlaystore. Only these exact strings are matched.
                if(rating.equals("0.5") || rating.equals("1.0") || rating.equals("1.5") || rating.equals("2.0") || rating.equals("2.5") || rating.equals("3.0") || rating.equals("3.5")){
                    Toast.makeText(RateUsActivity.this, "Thank you, we have received your feedback", Toast.LENGTH_SHORT).show();
                }else{
                    if (rating.equals("4.0") || rating.equals("4.5") || rating.equals("5.0")) {
                        showPopUpForPlaystore();
                    }
                }
            }else if(feedbackvalue.equalsIgnoreCase("Fail")){
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                // Pressing OK on this alert closes the whole activity.
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
                alertDialog.show();

            } else if(feedbackvalue.equalsIgnoreCase("Unavailable")){
                // Reached when the request threw or the server gave an empty or "Unavailable"
                // reply.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
                }
        }


        }
    /**
     * Shows the store-rating popup and keeps it in the dialog field so openAppRating and the
     * cancel button can close it. The size is set after show(): the current window attributes are
     * copied and only width and height are overridden, to 90% and 35% of the screen. On a 1080 by
     * 1920 screen that gives 972 by 672 pixels.
     */
    public void showPopUpForPlaystore() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(RateUsActivity.this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.ratingplaystorepopup, null);

        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        // Only the two buttons close the popup; touching outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = (int) (width * 0.9f);
        params.height = (int) (height * 0.35f);
        dialog.getWindow().setAttributes(params);

        Button rateNow = (Button) dialogView.findViewById(R.id.rateNow);
        Button cancel = (Button) dialogView.findViewById(R.id.cancel);

        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the application context, which is not an Activity; openAppRating sets
                // FLAG_ACTIVITY_NEW_TASK for that reason.
                openAppRating(getApplicationContext());

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });


    }

    public void openAppRating(Context context) {
        String applicationPackageName = context.getPackageName();// package name of the app
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        myIntent.setData(Uri.parse("market://details?id="+ applicationPackageName));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(myIntent, 0);
        for (ResolveInfo info : infos)
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")){
                ActivityInfo activity = info.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // NEW_TASK is required when an activity is started from a non-Activity context
                // such as the application context passed in here.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                myIntent.setComponent(name);
                context.startActivity(myIntent);
                // Closes the popup held in the dialog field, so showPopUpForPlaystore must have
                // run first.
                dialog.cancel();
                break;
            }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {

            // The action-bar up button closes this screen; other items go to the default handling.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
