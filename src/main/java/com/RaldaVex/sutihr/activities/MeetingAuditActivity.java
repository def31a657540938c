/*
 * Shows the audit log of one goal meeting as a list. The meeting id comes from the launching
 * intent, and the logged-in user's details come from HRSharedPreferences. createRequestObject
 * packs both into the JSON body sent by the MytaskList background task. It starts that task only
 * when ConnectionDetector reports a network; otherwise it shows a no-network dialog. It runs from
 * onCreate and again from every onResume. The task's result string is Success, Fail or
 * Unavailable, and onPostExecute uses it to choose between filling the list through
 * TaskAuditAdapter and showing one of the alerts built from the shared alertDialog builder.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

public class MeetingAuditActivity extends AppCompatActivity{
    TextView addTask;
    ListView taskListView;
    ArrayList<AuditListModel> taskList;
    AuditLogDataModel taskListDataModel;
    TaskAuditAdapter taskListAdapter;
    /**
     * Copied from the stored login details in initilizeUI; the request body reads the same values
     * from HRSharedPreferences again instead of from these fields.
     */
    private String usn,unitId,loginEmployeeId,loginEmpUserId,companyId;
    JSONObject sendData;
    Dialog progressDialog;
    boolean isInternetPresent;
    /**
     * userServerUrl is the base address of the user's server; MytaskList prepends it to
     * ServiceUrls.subUrl and the editGoal endpoint.
     */
    String message,userServerUrl;
    /**
     * Read from the MY_PREFS_NAME preferences with an empty default, so a user who never set it
     * does not count as English.
     */
    String Language;
    private String appversion,deviceModel,dateFmt,loginCompanyId;
    private TextView noDataToDisplayTextView;
    /**
     * Reused for every dialog this activity shows; each show() builds a new dialog from whatever
     * title, message and button the builder holds at that moment.
     */
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;

    /**
     * Stays 0 when the intent has no extras, and Bundle.getInt also gives 0 for a missing key;
     * that 0 is then sent as goalMeetingId.
     */
    private int meetingId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, because window features cannot be added once
        // content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.task_audit_layout);
        Language = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString("Language", "");
        // Order matters: initilizeUI creates connectionDetector, alertDialog and progressDialog
        // and finds the views that createRequestObject and the task then use.
        initilizeUI();
        setOnClickListners();
        createRequestObject();
    }


    private void initilizeUI() {
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            meetingId = intentBundle.getInt("meetingId");
        }
        usn = HRSharedPreferences.getLoggedInUserName(this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId();
        companyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();

        //set toolbar
        Toolbar toolbar = findViewById(R.id.kpi_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was just installed;
        // presses on the home arrow are handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);
        // Empty until a successful load, when shownewGoalKpiList replaces it with the parsed list.
        taskList = new ArrayList<AuditListModel>();
        taskListView = (ListView) findViewById(R.id.taskListView);
        noDataToDisplayTextView = (TextView) findViewById(R.id.noDataToDisplayTextView);
    }

    private void setOnClickListners() {
        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            }});
    }

    private void createRequestObject() {
        // A new object on each call, so a task already running keeps the body it captured in its
        // request field.
        sendData = new JSONObject();
        try {
            // The body carries the login identity, device details and meetingId as goalMeetingId,
            // with fromMethod fixed to meetingAuditlog and deviceType to android.
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(this));
            sendData.put("goalMeetingId", meetingId);
            sendData.put("fromMethod", "meetingAuditlog");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No request is made offline; the dialog below is shown instead, and the list keeps
        // whatever it already showed.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent == true) {
            // call AsynTask to perform network operation on separate thread
            new MytaskList().execute();
        }
        else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().
                    getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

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
            // Starts as Unavailable so that any exception, including one from logging or parsing
            // the response, returns that value unchanged.
            String result = "Unavailable";
            try {
                String resp = CustomHttpClient
                        .executeHttpPost(
                                userServerUrl + ServiceUrls.subUrl + "editGoal",
                                request);
                System.out.println("resp:" + resp);
                Log.v("TAG", "SENDDATA" + sendData + resp);
                longInfo(resp);
                // An empty body or the literal Unavailable counts as no service, and anything else
                // is parsed into AuditLogDataModel.
                if (!resp.equalsIgnoreCase("Unavailable")
                        && !resp.equals("")) {
                    taskListDataModel = new AuditLogDataModel(resp);
                    // Success needs status code 200 and status success, each compared ignoring
                    // case; for example, 200 with status failure gives Fail.
                    if (taskListDataModel.getStatusCode().equalsIgnoreCase("200")
                            && taskListDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "Success";
                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request starts; onPostExecute dismisses it
            // whatever the result.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // doInBackground returns only these three strings, so exactly one branch runs.
            if (result.equalsIgnoreCase("Success")) {
               shownewGoalKpiList();

            } else if (result.equalsIgnoreCase("Fail")) {
                // With the empty default or any language other than English, in any case, the
                // server message goes to DeepLanguage; only English reaches the alert below.
                if (Language != null
                        && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MeetingAuditActivity.this, taskListDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(
                            R.string.Alert));
                    alertDialog.setPositiveButton(R.string.OK,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialogInterface,
                                        int i) {
                                    // Acknowledging this alert closes the screen.
                                    finish();
                                }
                            });
                    alertDialog.show();

                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(
                        R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(
                        R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }


    public void shownewGoalKpiList() {
        // Each successful load replaces both the list and the adapter instead of updating the
        // previous adapter.
        taskList = taskListDataModel.getTaskModelArrayList();
        taskListAdapter = new TaskAuditAdapter(MeetingAuditActivity.this, taskList);
        taskListView.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
        // The hint is toggled both ways because a reload can change the list from empty to filled
        // or back.
        if(taskList.isEmpty()){
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        }else{
            noDataToDisplayTextView.setVisibility(View.GONE);
        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow closes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return (super.onOptionsItemSelected(item));
        }
    }

    // Logs long text in chunks of 1000 characters
    public static void longInfo(String str) {
        // Integer division gives one more pass than there are full chunks; for example, 2500
        // characters give chunkCount 2, and the passes log 0-1000, 1000-2000 and 2000-2500.
        int chunkCount = str.length() / 1000;     // integer division
        for (int i = 0; i <= chunkCount; i++) {
            int max = 1000 * (i + 1);
            // The last pass stops at the end of the string; when the length is an exact multiple
            // of 1000, such as 2000, that pass logs substring(2000, 2000), which is empty, and
            // empty input likewise logs one empty line.
            if (max >= str.length()) {
                Log.v("kpilist", str.substring(1000 * i, str.length()));
            } else {
                Log.v("kpilist", str.substring(1000 * i, max));
            }
        }
    }
}
