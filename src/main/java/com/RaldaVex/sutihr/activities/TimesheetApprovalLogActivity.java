/*
 * Fetches and lists the approval log of a timesheet in one of two modes, picked by the
 * "fromScreen" extra. initilizeUi reads the extras into fields, binds the views and reads the
 * server URL. createRequestObjectForApprovalLogs then builds sendData from the login details plus
 * mode-specific keys and starts GetApprovalLogs if a connection is found. The task posts to the
 * timesheetApprovalLog endpoint off the UI thread and parses the reply into approvalLogDataModel.
 * Back on the UI thread it either fills the list through setDataToApprovalLog or shows an alert,
 * and onCreate runs the two setup methods in that order because the request reads the fields the
 * first one sets.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.ApprovalsLogAdapter;
import com.RaldaVex.sutihr.models.ApprovalLogDataModel;
import com.RaldaVex.sutihr.models.ApprovalsLogModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONObject;

/*
 *  Shows the approval log of a timesheet, either for an employee's own timesheet or for a manager's approval. */

public class TimesheetApprovalLogActivity extends AppCompatActivity {
    // init instances for required parameters class names & variables ..
    Dialog progressDialog;
    ApprovalLogDataModel approvalLogDataModel;
    ApprovalsLogAdapter approvalsLogAdapter;
    android.app.AlertDialog.Builder alertDialog;
    ListView approvalLv;
    ConnectionDetector connectionDetector;
    JSONObject sendData;
    /**
     * Rows shown by the list view. setDataToApprovalLog refills this same object and binds a new
     * adapter over it each time.
     */
    ArrayList<ApprovalsLogModel> approvallsLogList;
    TextView noListDataToDisplayTextView;
    /**
     * Language is read from MY_PREFS_NAME with a default of "", so an unset preference takes the
     * non-English path when a failure message is shown.
     */
    String Language;
    boolean isInternetPresent;
    /**
     * fromScreen keeps "" when the activity is started with no extras. That selects manager mode,
     * with timeSheetId and empClockInoutProjectId left null.
     */
    String fromScreen = "", timeSheetId, empClockInoutProjectId, userServerUrl;

    /**
     * These are used only in employee mode, when fromScreen equals "emptimesheet".
     */
    String calendarEndDate, calendarStartDate, empId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approvallog);
        SharedPreferences pref = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = pref.getString("Language", "");
        initilizeUi();
        createRequestObjectForApprovalLogs();

    }

    /********* this method gives assign methods for visible and non visible views @id's and data collection methods *******/
    public void initilizeUi() {

        Bundle extras = getIntent().getExtras();
        // "emptimesheet", compared ignoring case, selects employee mode and reads the calendar
        // dates and the employee id. Any other value selects manager mode and reads the timesheet
        // id and the clock-in project id instead.
        if (extras != null) {
            fromScreen = extras.getString("fromScreen");
            if (fromScreen.equalsIgnoreCase("emptimesheet")) {
                calendarStartDate = extras.getString("calendarStartDate");
                calendarEndDate = extras.getString("calendarEndDate");
                empId = extras.getString("empId");
            } else {
                timeSheetId = extras.getString("timesheetid");
                empClockInoutProjectId = extras.getString("empClockInoutProjectId");
            }
        }
        progressDialog = RaldavexProgress.CustomProgress(TimesheetApprovalLogActivity.this);
        connectionDetector = new ConnectionDetector(this);
        approvallsLogList = new ArrayList<>();
        approvalLv = (ListView) findViewById(R.id.approvalsLogList);
        Toolbar toolbar = (Toolbar) findViewById(R.id.approvalLog_toolbar);
        noListDataToDisplayTextView = (TextView) findViewById(R.id.noListDataToDisplayTextView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        alertDialog = new android.app.AlertDialog.Builder(TimesheetApprovalLogActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // The alerts cannot be dismissed by tapping outside or pressing back, so only the OK
        // button closes them.
        alertDialog.setCancelable(false);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
    }

    /**********this method closes the screen when the home (back) item is selected **********/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*********here request object for approval logs to get log details to display on the approval view *******/
    public void createRequestObjectForApprovalLogs() {
        // The shared login fields are added first. Then either displayLogType "employee" is added
        // with fromDate, toDate and timesheetEmpId, or "manager" with timesheetId and
        // empClockInoutProjectId. JSONObject.put drops a null value, so a missing extra leaves its
        // key out of the request. An exception while filling is only printed, and the request is
        // still sent with the keys added so far.
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(TimesheetApprovalLogActivity.this).getLoginCompanyId());
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            if (fromScreen.equalsIgnoreCase("emptimesheet")) {
                sendData.put("displayLogType", "employee");
                sendData.put("fromDate", calendarStartDate);
                sendData.put("toDate", calendarEndDate);
                sendData.put("timesheetEmpId", empId);
            } else {
                sendData.put("displayLogType", "manager");
                sendData.put("timesheetId", timeSheetId);
                sendData.put("empClockInoutProjectId", empClockInoutProjectId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A connection is checked before the task starts. Without one, a no-network alert is shown
        // and the log stays empty.
        if (connectionDetector != null) {
            isInternetPresent = connectionDetector.isConnectingToInternet();
            if (isInternetPresent) {
                new GetApprovalLogs().execute();
            } else {
                alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
                alertDialog
                        .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
                alertDialog.setPositiveButton(R.string.OK,
                        null);
                alertDialog.show();
            }
        }
    }

    /********* this method gives service call for log details to display on the approval view based on the requested object response data *******/
    public class GetApprovalLogs extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // Starting as "Unavailable" means any exception in the try block, whether from the
            // POST, a null response or parsing, reports the service as unavailable.
            String result = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "timesheetApprovalLog", sendData);

                // The endpoint URL and the raw reply are printed to standard output on every call.
                System.out.println("AllTimeoff  Url is-->" + userServerUrl + ServiceUrls.subUrl + "timesheetApprovalLog");

                System.out.println("AllTimeoffResponse " + response);

                // An empty body or "Unavailable" (in any case) counts as no answer. A parsed reply
                // is "success" only with status code "200" and status "success", and otherwise it
                // is "Fail".
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    approvalLogDataModel = new ApprovalLogDataModel(response);
                    if (approvalLogDataModel.getStatusCode().equalsIgnoreCase("200") && approvalLogDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "success";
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

        // progress dialog shows here
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        //here result for progress dialogs
        @Override
        protected void onPostExecute(String results) {
            // All UI work is skipped if the activity has closed while the request ran.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            super.onPostExecute(results);
            progressDialog.dismiss();
            //here success result for approval logs using the condition ..
            if (results.equalsIgnoreCase("Success"))
            {
                setDataToApprovalLog();
            }
            //here fail result for approval logs using the condition ..
            else if (results.equalsIgnoreCase("Fail")) {
                // Non-English languages, including the "" default, pass the server message to
                // DeepLanguage. Only the English path also attaches the empty view, and because no
                // adapter has been set yet the list counts as empty, so the no-data text appears
                // behind the alert.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(TimesheetApprovalLogActivity.this, approvalLogDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(approvalLogDataModel.getMessage());
                    approvalLv.setEmptyView(noListDataToDisplayTextView);
                    alertDialog.setPositiveButton(R.string.OK,
                            null);
                    alertDialog.show();
                }
            }
            //here unavailable result for approval logs using the condition ..
            else if (results.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog
                        .setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,
                        null);
                alertDialog.show();

            }
        }
    }

    /********* this method gives approval log details to display on the timesheet view *******/
    public void setDataToApprovalLog() {
        // Refills the shared list in place, then binds a new adapter that also receives
        // fromScreen, so it gets the same mode the request used. setEmptyView shows the no-data
        // text only when the adapter has no rows and hides it otherwise, even though the text was
        // just made visible.
        approvallsLogList.clear();
        // setting adapterview details to approval screen based on the condition satsified
        approvallsLogList.addAll(approvalLogDataModel.getApprovallogList());
        approvalsLogAdapter = new ApprovalsLogAdapter(TimesheetApprovalLogActivity.this, approvallsLogList, fromScreen);
        approvalLv.setAdapter(approvalsLogAdapter);
        noListDataToDisplayTextView.setVisibility(View.VISIBLE);
        approvalLv.setEmptyView(noListDataToDisplayTextView);
        approvalsLogAdapter.notifyDataSetChanged();
    }
}
