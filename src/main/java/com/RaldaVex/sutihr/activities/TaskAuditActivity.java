/*
 * Shows the audit log of one goal task as a list. The task id comes from the intent extras, and
 * createRequestObject builds a JSON body from the stored login details and posts it through
 * MytaskList to the editGoal endpoint with fromMethod "taskAuditLogs". On success
 * shownewGoalKpiList swaps in the parsed entries and toggles the empty-state text. The fetch runs
 * from onCreate and again on every onResume, so opening the screen starts two requests.
 * taskListDataModel is written on the background thread and read on the UI thread afterwards.
 */
package com.RaldaVex.sutihr.activities;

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

public class TaskAuditActivity extends AppCompatActivity {
    ListView taskListView;
    Dialog progressDialog;
    ArrayList<AuditListModel> taskList;
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    AuditLogDataModel taskListDataModel;
    TaskAuditAdapter taskListAdapter;
    boolean isInternetPresent;
    String userServerUrl;

    JSONObject sendData;
    String message;

    private String loginEmpUserId;
    private String dateFmt;
    private String loginEmployeeId;
    private String usn;
    private String unitId;
    private String companyId;
    private String loginCompanyId;
    private String appversion;
    private String deviceModel;
    /**
     * Sent as goalTaskId; stays 0 when no extras are passed.
     */
    private int taskId;
    String Language;
    private TextView noDataToDisplayTextView;

    TextView addTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.task_audit_layout);
        SharedPreferences preferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // An absent key gives an empty string, which takes the non-English DeepLanguage path on
        // failures.
        Language = preferences.getString("Language", "");

        initilizeUI();
        setOnClickListners();
        // onResume also calls this right after onCreate, so a first launch fetches twice.
        createRequestObject();
    }

    private void initilizeUI() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            taskId = extras.getInt("taskId");
        }
        // These values are cached in fields, but createRequestObject reads the stored details
        // again; only userServerUrl is taken from the fields.
        usn = HRSharedPreferences.getLoggedInUserName(TaskAuditActivity.this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginEmpUserId();
        companyId = HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(TaskAuditActivity.this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getDateFormat();
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getuserServerURL();
        Toolbar taskAuditToolbar = (Toolbar) findViewById(R.id.kpi_toolbar);
        setSupportActionBar(taskAuditToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        alertDialog = new AlertDialog.Builder(TaskAuditActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(TaskAuditActivity.this);
        progressDialog = RaldavexProgress.CustomProgress(TaskAuditActivity.this);
        // Starts empty; shownewGoalKpiList replaces it wholesale on each successful fetch.
        taskList = new ArrayList<>();
        taskListView = (ListView) findViewById(R.id.taskListView);
        noDataToDisplayTextView = (TextView) findViewById(R.id.noDataToDisplayTextView);
    }

    private void setOnClickListners() {


        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

            }
        });


    }


    /**
     * Builds a fresh body on each call; MytaskList captures the current one when it is created, so
     * a later call does not change a task already created.
     */
    private void createRequestObject() {
        sendData = new JSONObject();
        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(TaskAuditActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(TaskAuditActivity.this));
            sendData.put("goalTaskId", taskId);
            sendData.put("fromMethod", "taskAuditLogs");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(TaskAuditActivity.this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When offline, the alert's OK only closes the dialog and the list keeps whatever it last
        // showed.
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
     * Refetches every time the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        createRequestObject();
    }

    private class MytaskList extends AsyncTask<Void, Void, String> {
        // The body as built for this task: onResume builds the next one while this one may not have sent yet.
        private final JSONObject request = sendData;

        @Override
        protected String doInBackground(Void... params) {
            // Any exception while fetching or parsing is reported as "Unavailable"
            String results = "Unavailable";
            try {
                // Endpoint = the user's server URL + ServiceUrls.subUrl + "editGoal".
                String URL = userServerUrl + ServiceUrls.subUrl + "editGoal";
                String response = CustomHttpClient.executeHttpPost(URL, request);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + response);
                // A null response throws here, and the catch leaves the result as "Unavailable".
                TaskAuditActivity.longInfo(response);
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    results = "Unavailable";
                } else {
                    taskListDataModel = new AuditLogDataModel(response);
                    // Both checks must pass, ignoring case; anything else from a parsed reply is
                    // Fail with the server's message.
                    if (taskListDataModel.getStatusCode().equalsIgnoreCase("200") && taskListDataModel.getStatus().equalsIgnoreCase("success")) {
                        results = "Success";
                    } else {
                        results = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return results;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On Fail the English alert closes the screen on OK; on Unavailable OK only closes the
            // dialog.
            if (result.equalsIgnoreCase("Success")) {
                shownewGoalKpiList();
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage languageConversion = new DeepLanguage(TaskAuditActivity.this, taskListDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(taskListDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finish();
                                }
                            });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Takes the parsed list, binds it to a new adapter each time, and shows the no-data text only
     * when the list is empty.
     */
    public void shownewGoalKpiList() {

        taskList = taskListDataModel.getTaskModelArrayList();

        taskListAdapter = new TaskAuditAdapter(TaskAuditActivity.this, taskList);
        taskListView.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();

        if (taskList.isEmpty()) {
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else
            noDataToDisplayTextView.setVisibility(View.GONE);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs the string in 1000-character pieces; a 2500-character response logs [0,1000),
     * [1000,2000) and [2000,2500).
     */
    public static void longInfo(String str) {
        int i = 0;
        // The bound is inclusive so the final partial piece is logged: 2500 / 1000 = 2, giving i =
        // 0, 1, 2.
        for (i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            if (end > str.length()) {
                end = str.length();
            }
            Log.v("kpilist", str.substring(start, end));
        }
    }

}
