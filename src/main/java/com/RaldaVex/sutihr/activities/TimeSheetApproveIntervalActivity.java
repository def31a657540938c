/*
 * Loads the timesheet intervals that await the signed-in user's approval and lets the user open
 * one of them. onCreate builds the shared dialogs and the row list, binds the views and reads the
 * server URL in initializeUi, then builds the request in setRequestObjectToGetApprovalsList, which
 * starts ApprovalsListTask when a connection is found. The task posts sendData to the
 * pendingTimeSheetsIntervalList endpoint off the UI thread and parses the reply into
 * approvalIntervalDataModel. Back on the UI thread it either fills the list or shows an alert.
 * Tapping a row passes that interval's from and to dates to PayPeriodApprovalsListActivity.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.TimesheetIntervalsApprovalsAdapter;
import com.RaldaVex.sutihr.models.ApprovalIntervalDataModel;
import com.RaldaVex.sutihr.models.TimesheetApprovalsModel1;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONObject;

/*
 *  Shows the timesheet intervals waiting for approval and opens the pay period approvals for a selected interval. */

public class TimeSheetApproveIntervalActivity extends AppCompatActivity {
    // init instances for required parameters class names & variables ..
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    Dialog progressDialog;
    AlertDialog.Builder alertDialog;
    JSONObject sendData;
    ApprovalIntervalDataModel approvalIntervalDataModel;
    /**
     * Rows shown by the list view. The same list object is handed to the adapter and read by the
     * item click listener, so it is refilled in place rather than replaced, which keeps click
     * positions matched to the rows on screen.
     */
    ArrayList<TimesheetApprovalsModel1> timesheetApprovalIntList;
    LinearLayout mainLayoutForIntervalList;
    TimesheetIntervalsApprovalsAdapter timesheetIntervalsApprovalsAdapter;
    ListView timesheetApproveIntervalsListView;
    TextView noListDataToDisplayTextView;
    /**
     * Language is read from the MY_PREFS_NAME preferences with a default of "", so an unset
     * preference counts as non-English when a failure message is shown.
     */
    String userServerUrl, Language;
    TextView toolbar_title, subtitle;
    /**
     * While this stays false, the task prints the request URL and the raw response to standard
     * output.
     */
    boolean isProductionServerUrl = false;
    String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timesheetintervallayout);
        connectionDetector = new ConnectionDetector(this);
        alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog = RaldavexProgress.CustomProgress(this);
        timesheetApprovalIntList = new ArrayList<>();
        SharedPreferences pref = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
             Language = pref.getString("Language", "");
        // The order matters: initializeUi must run first because it finds the list view that
        // uIOnClickActions attaches to, and it sets userServerUrl, which the task started by
        // setRequestObjectToGetApprovalsList uses to build its URL.
        initializeUi();
        uIOnClickActions();
        setRequestObjectToGetApprovalsList();


    }

    /********* this method gives display properties to visible and non visible initialized vies and data collection methods *******/
    public void initializeUi() {
        timesheetApproveIntervalsListView = (ListView) findViewById(R.id.allTimeOffList);
        noListDataToDisplayTextView = (TextView) findViewById(R.id.noListDataToDisplayTextView);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        Toolbar toolbar = (Toolbar) findViewById(R.id.timesheetApproval_toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        subtitle = (TextView) findViewById(R.id.subtitle);
        mainLayoutForIntervalList = (LinearLayout) findViewById(R.id.mainLayoutForIntervalList);
        setSupportActionBar(toolbar);
        // The home arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        //passing string to  titles
        toolbar_title.setText(getResources().getString(R.string.TimesheetApprovals));
        subtitle.setText(getResources().getString(R.string.ApprovalsRequired));
    }

    /********* this method gives  @select item list @approval list date with  to date ,for to list display *******/
    public void uIOnClickActions() {
        timesheetApproveIntervalsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String intervalToDate, intervalFromDate;
                // Position i indexes timesheetApprovalIntList directly, which holds because the
                // adapter was built over this same list.
                intervalFromDate = timesheetApprovalIntList.get(i).getFromDate();
                intervalToDate = timesheetApprovalIntList.get(i).getToDate();

                // The dates are passed as strings under the keys "fromDate" and "toDate", as the
                // server returned them for the interval, without reformatting.
                Bundle bundle = new Bundle();
                bundle.putString("fromDate", intervalFromDate);
                bundle.putString("toDate", intervalToDate);
                Intent timesheetApproveintent = new Intent(TimeSheetApproveIntervalActivity.this, PayPeriodApprovalsListActivity.class);
                timesheetApproveintent.putExtras(bundle);
                startActivity(timesheetApproveintent);
            }
        });
    }

    /**********this method closes the screen when the home (back) item is selected **********/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here, and any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /********* this method request for service call to get timesheet approval list details to display on the approval view *******/
    public void setRequestObjectToGetApprovalsList() {
        // Every request field comes from the stored login details, app version and device model,
        // except the fixed "fromMethod" of "list" and "deviceType" of "android". An exception
        // while filling it is only printed, so the request is still sent with whatever keys were
        // added before it.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("loginPerson", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginPerson());
            sendData.put("fromMethod", "list");
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");

            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The task is started only when a connection is detected. Otherwise a no-network alert
        // with a plain OK button is shown, nothing is loaded and there is no retry.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new ApprovalsListTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK,
                    null);
            alertDialog.show();
        }

    }

    /********* this method gives service call for timesheet approval list data to sho display on the approval view based on the request object gets the response data *******/
    public class ApprovalsListTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {

            // result starts as "Unavailable", so any exception in the try block falls through the
            // catch and reports the service as unavailable, whether it comes from the POST, a null
            // response or parsing the model.
            String result = "Unavailable";
            try {
                // The URL is a plain concatenation of userServerUrl, ServiceUrls.subUrl and the
                // endpoint name, so any separator between them must already be part of those
                // values.
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "pendingTimeSheetsIntervalList", sendData);

                if (!isProductionServerUrl) {
                    System.out.println("Inbox  Url is-->" + userServerUrl + ServiceUrls.subUrl + "pendingTimeSheetsIntervalList");
                    System.out.println("Approval response " + response);
                }

                // An empty body or the literal text "Unavailable" (in any case) counts as no
                // answer. Otherwise the reply counts as "success" only when its status code is
                // "200" and its status is "success", and any other parsed reply is "Fail".
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    approvalIntervalDataModel = new ApprovalIntervalDataModel(response);
                    if (approvalIntervalDataModel.getStatusCode().equalsIgnoreCase("200") && approvalIntervalDataModel.getStatus().equalsIgnoreCase("success")) {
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
            // The task can finish after the user has left the screen, so UI work is skipped once
            // the activity is finishing or destroyed.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            super.onPostExecute(results);
            progressDialog.dismiss();
            //here response for timesheet approval list details success here using the condition ..
            if (results.equalsIgnoreCase("Success")) {
                setDataToApplovalsIntervalsList();
            }
            //here response for timesheet approval list details fail here using the condition ..
            else if (results.equalsIgnoreCase("Fail")) {
                // For a non-English language, including the "" default, the server message is
                // handed to DeepLanguage instead of to the alert below. "Fail" is only set after
                // the model was built, so getMessage always has a model to read.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(TimeSheetApproveIntervalActivity.this, approvalIntervalDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(approvalIntervalDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK,
                            null);
                    alertDialog.show();
                }

            }
            //here response for timesheet approval list details unavailable here using the condition ..
            else if (results.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog
                        .setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,
                        null);
                alertDialog.show();
            }
        }

        public void setDataToApplovalsIntervalsList() {
            // The layout holding the list is made visible only once a successful reply arrives.
            mainLayoutForIntervalList.setVisibility(View.VISIBLE);
            // Refills the shared list in place and binds a new adapter over it. The empty-view
            // text is made visible first, but setEmptyView then shows it only when the adapter has
            // no rows and hides it otherwise. For example, a reply with no intervals leaves the
            // list hidden and the text shown.
            timesheetApprovalIntList.clear();
            timesheetApprovalIntList.addAll(approvalIntervalDataModel.getTimesheetIntervalsApprovalsList());
            //setting adapterview to approval list
            timesheetIntervalsApprovalsAdapter = new TimesheetIntervalsApprovalsAdapter(TimeSheetApproveIntervalActivity.this, timesheetApprovalIntList);
            timesheetApproveIntervalsListView.setAdapter(timesheetIntervalsApprovalsAdapter);
            noListDataToDisplayTextView.setVisibility(View.VISIBLE);
            timesheetApproveIntervalsListView.setEmptyView(noListDataToDisplayTextView);
            timesheetIntervalsApprovalsAdapter.notifyDataSetChanged();
        }
    }
}
