/*
 * Feeds a ListView with one row per VaccinationModel, showing the vaccine name and the first,
 * second, third and booster dose dates, with a delete icon on each row. The constructor takes the
 * hosting CovidVaccinationActivity as its context and keeps the caller's list, and getCount,
 * getItem and getView all read that same list by position. Tapping a row's close icon opens a
 * confirmation dialog. Its OK button passes that row's vaccination details id to the activity's
 * createDeleteObject, so the delete and any refresh happen in the activity. longInfo is a separate
 * static helper that writes long strings to the verbose log in pieces.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;
import com.RaldaVex.sutihr.models.VaccinationModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import java.util.ArrayList;

import org.json.JSONObject;

public class VaccinationAdapter  extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list object, so items the caller
     * adds or removes appear here once the adapter is notified.
     */
    ArrayList<VaccinationModel> goalsList = new ArrayList<VaccinationModel>();


    Context context;
    String userServerUrl;
    ProgressDialog progressDialog;
    boolean isInternetPresent;
    private int id;
    /**
     * Filled from the tapped row's model just before it is handed to createDeleteObject.
     */
    private int vaccinationDetailsId;
    ConnectionDetector connectionDetector;
    AlertDialog.Builder alertDialog;
    JSONObject sendData;
    CovidVaccinationActivity covidVaccinationActivity;

    public VaccinationAdapter(Context _context, ArrayList<VaccinationModel> _goalsList, int _id) {
        // The context must be a CovidVaccinationActivity, because the delete confirmation calls
        // back into it; any other context makes this cast throw ClassCastException.
        covidVaccinationActivity=(CovidVaccinationActivity) _context;

        context = _context;
        goalsList = _goalsList;
        id=_id;

    }



    @Override
    public int getCount() {
        return goalsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goalsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the model's hashCode, so ids are only as stable and distinct as
        // VaccinationModel.hashCode makes them.
        return goalsList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("getView " + position + " " + convertView);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       ViewHolder holder;
        // A row is inflated only when the ListView has no recycled view to reuse. The shared
        // server URL, dialog builder, connection detector and progress dialog fields are created
        // again on each inflation, so they already exist before any close icon can be tapped.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vaccination_status_item, null);
            holder = new ViewHolder();
            userServerUrl = HRSharedPreferences.getLoggedInUserDetails(context).getuserServerURL();
            alertDialog = new AlertDialog.Builder(
                    context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            connectionDetector = new ConnectionDetector(context);
            progressDialog = new ProgressDialog(context);
            progressDialog.setIndeterminate(false);


            holder.vaccinName = (TextView) convertView.findViewById(R.id.vaccinName);

            holder.txtFirstDose= (TextView) convertView.findViewById(R.id.txtFirstDose);

            holder.txtSecondtDose = (TextView) convertView.findViewById(R.id.txtSecondtDose);

            holder.txtBoosterDose = (TextView) convertView.findViewById(R.id.txtBoosterDose);
            holder.txtThirdtDose = (TextView) convertView.findViewById(R.id.txtThirdtDose);

            holder.imgClose = (ImageView) convertView.findViewById(R.id.imgClose);

            holder.imView= (ImageView) convertView.findViewById(R.id.imView);
            // The holder is stored as the view's tag, so recycled rows reuse the found views
            // instead of calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }





        holder.vaccinName.setText(goalsList.get(position).getVaccineName() );

        // An empty date string is shown as "---"; the booster date is set as given, with no
        // placeholder.
        if (goalsList.get(position).getFirstShotOn().isEmpty()){
            holder.txtFirstDose.setText("---");
        }else {
            holder.txtFirstDose.setText(goalsList.get(position).getFirstShotOn());
        }

        if (goalsList.get(position).getSecondShotOn().isEmpty()){
            holder.txtSecondtDose.setText("---");
        }else {
            holder.txtSecondtDose.setText(goalsList.get(position).getSecondShotOn());
        }

        holder.txtBoosterDose.setText(goalsList.get(position).getBoosterShotOn());
        if (goalsList.get(position).getThirdShotOn().isEmpty()){
            holder.txtThirdtDose.setText("---");
        }else {
            holder.txtThirdtDose.setText(goalsList.get(position).getThirdShotOn());
        }






        // The listener is attached again on every getView call, so a recycled row's icon acts on
        // the position it currently shows.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.setTitle(context.getResources().getString(R.string.ConfirmToDelete));
                alertDialog.setMessage(context.getResources().getString(R.string.ClickonOKdeletetherecord));
                // All rows share one builder, so each click sets the title, message and both
                // buttons again before showing, and the dialog always belongs to the row just
                // tapped.
                alertDialog.setPositiveButton(R.string.OK,new  DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read when OK is pressed, from whatever goalsList holds at the
                        // captured position at that moment.
                        vaccinationDetailsId = goalsList.get(position).getVaccinationDetailsId();
                        covidVaccinationActivity.createDeleteObject(vaccinationDetailsId);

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

        return convertView;
    }

    /**
     * Holds the views of one inflated row so that rebinding only sets text and listeners.
     */
    public static class ViewHolder{
        public TextView vaccinName,txtFirstDose,txtSecondtDose,txtBoosterDose,txtThirdtDose;
        private ImageView imgClose,imView;
    }

    // logs the string in chunks of 1000 characters
    public static void longInfo(String str) {
        // For example, a 2500-character string gives chunk values 0, 1 and 2, which log the ranges
        // 0–1000, 1000–2000 and 2000–2500 under the tag "kpilist". The last end is cut back to the
        // string length.
        int chunk = 0;
        while (chunk <= str.length() / 1000) {
            int start = chunk * 1000;
            chunk++;
            int end = chunk * 1000;
            if (end > str.length()) {
                end = str.length();
            }
            Log.v("kpilist", str.substring(start, end));
        }
    }


}
