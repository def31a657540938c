/*
 * Shows the reminders set on one goal and lets the user add a reminder, given as a number of days.
 * onCreate reads the UI language, then reads goalId and targetDate from the intent extras and
 * wires the views. It then posts a list request (fromMethod "reminders") through
 * MyCommentsListTask, whose result fills the list. Save checks the typed day count against the
 * days left before the target date, then posts a save request (fromMethod "savereminderFlag")
 * through RemindsTask, and on success loads the list again. Both tasks post the shared sendData
 * field to the same editGoal URL, and every message reuses the one alertDialog builder.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.icu.text.SimpleDateFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.RemindersAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.ReminderList;
import com.RaldaVex.sutihr.models.RemindersDataModel;
import com.RaldaVex.sutihr.models.RemindersSaveDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the view references and request state as fields, because the listeners, the two background
 * tasks and their UI-thread callbacks all read them.
 */
public class RemindersActivity extends AppCompatActivity {
    private TextView noDataToDisplayTextView;
    private LinearLayout remindersListLayout;
    private Button save,cancel;
    private EditText newComments;
    private SearchableSpinner empNameSpinner;
    private ListView remidnListView;
    private RemindersAdapter remindersAdapter;
    /**
     * Request body for whichever task starts next. Both request builders replace it before
     * starting their task, so each task posts the body built just before it.
     */
    JSONObject sendData;
    private ArrayList<ReminderList> reminderLists;
    /**
     * One builder is reused for every alert. The builder keeps earlier settings, so each call site
     * sets the title, the message and the positive button again before show().
     */
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    /**
     * Read in onCreate and defaulting to "". Any value other than "English" (the empty default
     * included) sends server messages through DeepLanguage instead of a plain alert.
     */
    String Language;
    /**
     * Parsed list response. It is written in MyCommentsListTask.doInBackground and read in its
     * onPostExecute and in showKpiList.
     */
    RemindersDataModel remindersDataModel;
    /**
     * Parsed save response. It is written in RemindsTask.doInBackground and read in its
     * onPostExecute.
     */
    RemindersSaveDataModel remindersSaveDataModel;
    String userServerUrl, message;
    /**
     * goalId stays 0 and targetDate stays null when the intent carries no extras. strReminder
     * holds the trimmed day count as typed, and strRemindTo holds the text of the selected spinner
     * item.
     */
    private int goalId;
    private String strReminder, strRemindTo, targetDate;
    boolean isInternetPresent = false;
    /**
     * Shown in each task's onPreExecute and dismissed in its onPostExecute.
     */
    Dialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.reminders);
        SharedPreferences settings = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // An empty string is stored when no language was saved, which the tasks treat as
        // non-English.
        Language = settings.getString("Language", "");

        // Order matters: initilizeUI sets userServerUrl, goalId, connectionDetector, alertDialog
        // and progressDialog, and createRequestObject uses all of them right away.
        initilizeUI();
        setOnClickListners();
        createRequestObject();
    }

    private void initilizeUI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is absent.
            goalId = bundle.getInt("goalId");
            targetDate = bundle.getString("targetDate");
        }
        reminderLists =  new ArrayList<>();
        // Base server address; both tasks append ServiceUrls.subUrl and "editGoal" to it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();

        Toolbar toolbar = findViewById(R.id.reminder_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above, so these
        // two calls must follow it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);

        remidnListView = findViewById(R.id.remidnListView);
        noDataToDisplayTextView = findViewById(R.id.noDataToDisplayTextView);
        newComments = findViewById(R.id.newComments);
        empNameSpinner = findViewById(R.id.empNameSpinner);
        save = findViewById(R.id.save);
        cancel = findViewById(R.id.cancel);
        remindersListLayout = findViewById(R.id.remindersListLayout);

        // The spinner's choices come from the R.array.reminders string array, and the first entry
        // is preselected.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.reminders, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        empNameSpinner.setAdapter(adapter);
        empNameSpinner.setSelection(0);

    }

    private void setOnClickListners() {
        empNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // strRemindTo is the display text of the chosen entry, and that text is what the
                // save request sends. It stays null until a selection event arrives.
                strRemindTo = empNameSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                validateSave();
            }
        });
    }

    /**
     * Builds the save request from the validated strReminder and the current strRemindTo, then
     * starts RemindsTask if the device is online. It is reached only from validateSave after every
     * check has passed.
     */
    private void createRequestRemindsObject() {
        sendData = new JSONObject();

        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(RemindersActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(RemindersActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(RemindersActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(RemindersActivity.this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(RemindersActivity.this));
            sendData.put("goalId",goalId);
            // This value tells the save call apart from the list request, which posts to the same
            // URL with "reminders".
            sendData.put("fromMethod", "savereminderFlag");
            // Sent as the trimmed text, not as the parsed int.
            sendData.put("remindDays", strReminder);
            sendData.put("remindTo", strRemindTo);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(RemindersActivity.this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checked on every send; when offline, no task is started and only the alert below is
        // shown.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        //check for Internet status
        if (isInternetPresent) {
            // Internet Connection is Present
            // make HTTP requests
            new RemindsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // A null listener makes OK simply dismiss the dialog.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Checks run in order: empty text, then more than five characters, then parsing as an int,
     * then comparing against the days left before targetDate. Each failure shows an alert and
     * stops, so nothing is sent.
     */
    private void validateSave() {
        strReminder =   newComments.getText().toString().trim();
        if (strReminder.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Remindisrequired);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
        }
        else if(strReminder.length()>5) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Remindshouldnotexceedfivenumbers);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
        }
        else {
            try {
                int remindDays = Integer.parseInt(strReminder);
                SimpleDateFormat sdf = null;
                // android.icu.text.SimpleDateFormat needs API 24 (N), so older devices use
                // java.text.SimpleDateFormat. Both parse targetDate with the logged-in user's date
                // format, and sdf stays null only on the older path, where it is not used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sdf = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
                }
                Date startDate = new Date();
                Date endDate = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    endDate = sdf.parse(targetDate);
                } else {
                    endDate = new java.text.SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat()).parse(targetDate);
                }
                // Days left until the goal's target date, counting today
                long totalDays = (endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000L) + 1;
                // For example, if targetDate parses to midnight and it is now 10:00 two days
                // before, the difference is 38 hours. Integer division gives 1, plus 1 gives 2, so
                // 2 is accepted and 3 is rejected. On the target day itself, -10 hours truncates
                // toward zero to 0, giving 1. For a date one day past, -34 hours gives -1 + 1 = 0.
                if (remindDays > totalDays) {
                    String message = getResources().getString(R.string.TheReminderdayshouldnotexceedthebjectivegoalenddateSetthereminderdaythebjectiveoalnddateandproceed);
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(message);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else {
                    // The only path that sends the save request.
                    createRequestRemindsObject();
                }
            } catch (ParseException exception) {
                exception.printStackTrace();
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.InvalidTargetDate));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage("Invalid number");
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The toolbar's up arrow closes the screen, the same as cancel.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the list request for goalId and starts MyCommentsListTask if the device is online. It
     * runs from onCreate and again after a successful save.
     */
    private void createRequestObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(RemindersActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(RemindersActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(RemindersActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(RemindersActivity.this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(RemindersActivity.this));
            sendData.put("fromMethod", "reminders");
            sendData.put("deviceType", "android");
            sendData.put("goalId",goalId);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(RemindersActivity.this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();

        //check for Internet status
        if (isInternetPresent) {
            // Internet Connection is Present
            // make HTTP requests
            new MyCommentsListTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Replaces reminderLists with the parsed list and binds a new adapter on each call. The list
     * section is hidden when the list is empty, so only noDataToDisplayTextView's area remains
     * visible.
     */
    public void showKpiList() {
        reminderLists = remindersDataModel.getReminderLists();

        if (!reminderLists.isEmpty()) {
            remindersListLayout.setVisibility(View.VISIBLE);
        } else {
            remindersListLayout.setVisibility(View.GONE);
        }

        remindersAdapter = new RemindersAdapter(RemindersActivity.this, reminderLists);
        remidnListView.setAdapter(remindersAdapter);
        remindersAdapter.notifyDataSetChanged();

    }

    /**
     * Fetches the goal's reminders on a background thread and calls showKpiList on success.
     */
    private class MyCommentsListTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        // Call after onPreExecute method
        protected String doInBackground(Void... urls) {

            // Status starts as "Unavailable", so any exception in the try block ends in the
            // service-unavailable alert.
            String response = "", status = "Unavailable";
            try {


                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);

                System.out.println("comments" + response);

                // A reply of "Unavailable" (any case) or an empty reply is treated as the service
                // being down.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    remindersDataModel = new RemindersDataModel(response);
                    String statusCode = remindersDataModel.getStatusCode();
                    String status1 = remindersDataModel.getStatus();
                    // Success requires both the status code "200" and the status "success"; any
                    // other parsed reply counts as a failure.
                    if (statusCode.equalsIgnoreCase("200") && status1.equalsIgnoreCase("success")) {
                        status = "success";
                    } else {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);

            progressDialog.dismiss();
            // equalsIgnoreCase lets "Success" match the "success" set in doInBackground.
            if (status.equalsIgnoreCase("Success")) {
                showKpiList();
            } else if (status.equalsIgnoreCase("Fail")) {
                // For non-English users, DeepLanguage receives the server message and the screen
                // stays open. The English path instead closes the screen when the user taps OK.
                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    DeepLanguage deepLanguage = new DeepLanguage(RemindersActivity.this, remindersDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(remindersDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }

    /**
     * Sends the save request on a background thread. On success it either warns that a reminder
     * already exists or reports the result and reloads the list.
     */
    private class RemindsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        // Call after onPreExecute method
        protected String doInBackground(Void... urls) {

            String response = "", status = "Unavailable";
            try {


                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);

                // Logs both the request body and the reply.
                System.out.println("comments" + sendData + response);

                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    remindersSaveDataModel = new RemindersSaveDataModel(response);
                    String statusCode = remindersSaveDataModel.getStatusCode();
                    String status1 = remindersSaveDataModel.getStatus();
                    if (statusCode.equalsIgnoreCase("200") && status1.equalsIgnoreCase("success")) {
                        status = "success";
                    } else {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);

            progressDialog.dismiss();
            if (status.equalsIgnoreCase("Success")) {
                // A successful reply can still say a reminder is already configured. In that case
                // the input is kept and the list is not reloaded.
                if(remindersSaveDataModel.isReminderExist()){
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.AlreadyReminderConfigured);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();

                }
                else if(Language != null && !Language.equalsIgnoreCase("English")) {
                    // For non-English users the list reloads at once, while newComments keeps the
                    // typed text.
                    DeepLanguage deepLanguage = new DeepLanguage(RemindersActivity.this, remindersSaveDataModel.getMessage());
                    createRequestObject();
                }
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(remindersSaveDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // For English users the field is cleared and the list reloads only
                            // after the user taps OK.
                            newComments.setText("");
                            createRequestObject();
                        }
                    });
                    alertDialog.show();
                }

            } else if (status.equalsIgnoreCase("Fail")) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                // On failure, tapping OK closes the screen.
                alertDialog.setMessage(remindersSaveDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();

            } else if (status.equalsIgnoreCase("Unavailable")) {
                // Any exception or empty reply ends here, and the screen stays open so the user
                // can retry.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }
}
