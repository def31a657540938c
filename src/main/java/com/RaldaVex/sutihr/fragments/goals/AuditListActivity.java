/*
 * Fetches and lists the audit log entries for one goal. The goal id comes from the launching
 * intent. onCreate finds the views, attaches the list listener, then builds sendData with
 * fromMethod set to auditLogs. When online, a background task posts it to the editGoal service.
 * The reply is parsed into an AuditLogDataModel. On success, its entries fill the list, or a
 * no-data label is shown when there are none. On failure, the server message is shown either
 * through DeepLanguage or through an alert whose OK button closes the screen. If the service
 * cannot be reached, an unavailable alert is shown instead.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.AuditAdapter;
import com.RaldaVex.sutihr.adapters.TaskAuditAdapter;
import com.RaldaVex.sutihr.models.AuditListModel;
import com.RaldaVex.sutihr.models.AuditLogDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditListActivity extends AppCompatActivity {

    /**
     * One builder is reused for every alert, so a title, message or button stays set until the
     * next alert overwrites it.
     */
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    Dialog progressDialog;
    boolean isInternetPresent;
    JSONObject sendData;
    String userServerUrl;
    TaskAuditAdapter taskListAdapter;
    ArrayList<AuditListModel> taskList;
    /**
     * Written by doInBackground and read by onPostExecute and shownewGoalKpiList; AsyncTask runs
     * onPostExecute after doInBackground returns, so the UI side sees the parsed reply.
     */
    AuditLogDataModel taskListDataModel;
    AuditAdapter auditAdapter;
    String Language;
    String message;
    /**
     * Stays 0 when the intent has no extras, because extras are read only when present;
     * Bundle.getInt also returns 0 for a missing key.
     */
    int goalId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.auditlist);
        SharedPreferences pref = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = pref.getString("Language", "");
        initilizeUI();
        setOnClickListners();
        // Must run after initilizeUI, because the request uses goalId and userServerUrl and the
        // offline check uses connectionDetector.
        createRequestObject();

    }

    private TextView noDataToDisplayTextView;
    ListView taskListView;

    private void initilizeUI() {

        // The goal id is read first, so it is set before createRequestObject copies it into the
        // request.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            goalId = extras.getInt("goalId");
        }
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        Toolbar toolbar = findViewById(R.id.audit_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);
        // Starts empty; shownewGoalKpiList later replaces it with the list taken from the parsed
        // reply.
        taskList = new ArrayList<>();
        taskListView = (ListView) findViewById(R.id.taskListView);
        noDataToDisplayTextView = (TextView) findViewById(R.id.noDataToDisplayTextView);
    }

    private void setOnClickListners() {


        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    /**
     * Builds the request, then starts the task only when a connection is present; when offline, it
     * shows an alert with a dismiss-only OK button and loads nothing.
     */
    private void createRequestObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            // goalId together with fromMethod auditLogs selects the audit data sent to the
            // editGoal service.
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "auditLogs");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new MytaskList().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        }
    }

    /**
     * A new adapter is made on every call from the model's current list; the empty-state label is
     * shown only when that list has no entries.
     */
    public void shownewGoalKpiList() {
        taskList = taskListDataModel.getTaskModelArrayList();

        taskListAdapter = new TaskAuditAdapter(AuditListActivity.this, taskList);
        taskListView.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
        if (taskList.isEmpty()) {
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else {
            noDataToDisplayTextView.setVisibility(View.GONE);
        }
    }


    /**
     * This class is used for webservice calling.
     ***/

    private class MytaskList extends AsyncTask<Void, Void, String> {

        /**
         * Shows the progress dialog before the request; onPostExecute dismisses it, unless the
         * activity is already finishing.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        protected String doInBackground(Void... param) {
            // Stays Unavailable for an empty or Unavailable reply and for any exception, since
            // each other assignment is the last step of its path.
            String result = "Unavailable";

            try {

                //getting the response from the http call.
                String response1 = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                System.out.println("resp:" + response1);
                Log.v("TAG","SENDDATA"+sendData+" "+response1);
                // Logs the whole reply in 1000-character pieces; a null reply throws here and
                // falls to the catch, so the result is Unavailable.
                longInfo(response1);

                if (response1.equalsIgnoreCase("Unavailable") || response1.equals("")) {
                    result = "Unavailable";
                } else {
                    taskListDataModel = new AuditLogDataModel(response1);
                    // Success needs both status code 200 and status success, compared without
                    // case; any other reply is Fail and keeps the model so its message can be
                    // shown.
                    if (taskListDataModel.getStatusCode().equalsIgnoreCase("200") && taskListDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "success";
                    } else {
                        result = "Fail";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Returns before touching dialogs or views when the activity is closing, because
            // showing a dialog on a finished activity throws.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (s.equalsIgnoreCase("Success")) {
                shownewGoalKpiList();
            } else if (s.equalsIgnoreCase("Fail")) {
                // For any stored language other than English, the message goes to DeepLanguage;
                // for English, an alert shows the server message.
                if(Language != null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(AuditListActivity.this, taskListDataModel.getMessage());

                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(taskListDataModel.getMessage());
                    // After a failure, pressing OK closes the activity, so the user goes back to
                    // the previous screen.
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                // A null listener here keeps the activity open after the service-unavailable
                // alert.
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Logs long text in chunks of 1000 characters.
     */
    public static void longInfo(String str) {
        // Precondition: str must not be null. The loop runs length/1000 + 1 times; for example,
        // 2500 characters gives pieces 0–1000, 1000–2000 and 2000–2500.
        int maxLogSize = 1000;
        for(int i = 0; i <= str.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i+1) * maxLogSize;
            // Clamps the last piece to the string's end; when the length is an exact multiple of
            // 1000, the final pass logs an empty piece, such as 2000–2000.
            end = end > str.length() ? str.length() : end;
            Log.v("kpilist", str.substring(start, end));
        }
    }
}
