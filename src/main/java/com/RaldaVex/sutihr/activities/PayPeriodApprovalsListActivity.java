/*
 * Shows the pay periods whose timesheets await approval, fetched from the logged-in user's server.
 * The user can page to earlier or later periods, open one row's timesheet, or approve every
 * pending timesheet at once. onCreate reads the session from HRSharedPreferences and the first
 * date range from the intent, wires the views, then calls showPayPeriodListView, which builds
 * sendData and starts GetPayperiodApprovalsListTask. On success, setDataToApplovalsIntervalsList
 * takes fromDate, toDate and subtitle from the response and refills the list. Approve-all posts
 * the same range through ApproveAllTask and reloads the list afterwards, and both tasks share the
 * sendData field, the progressDialog and the alertDialog builder.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.PayPeriodApprovalsListAdapter;
import com.RaldaVex.sutihr.models.PayPeriodApprovalsDataModel;
import com.RaldaVex.sutihr.models.TimeSheetApproveAllDdataModel;
import com.RaldaVex.sutihr.models.TimeSheetPayPeriodModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONObject;

public class PayPeriodApprovalsListActivity extends AppCompatActivity{
    ListView payPeriodListView;
    PayPeriodApprovalsListAdapter payPeriodApprovalsListAdapter;
    /**
     * Session values are copied once in onCreate and reused by showPayPeriodListView. fromDate and
     * toDate start from the intent extras and are replaced by every successful list response, so
     * paging and approve-all act on the period the server last returned.
     */
    String subtitle,fromDate,toDate,unitId,usn,dateFmt,loginEmployeeId,unitTimeZone,loginUserId,
            photoURL, message,appVersion,deviceModel, Language;
    TextView payPeriodList_toolbar_title,subTitle,noListDataToDisplayTextView;
    /**
     * kindOfaction is "" on the first load and "back" or "forward" after an arrow tap, and
     * requestType starts as "initial". Both are reset to "" when a list request ends in success or
     * Fail. They are kept after "Unavailable", so the next request repeats the same action and
     * type.
     */
    String kindOfaction="",requestType="initial";
    Dialog progressDialog;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    AlertDialog.Builder alertDialog;
    AlertDialog.Builder alertDialogToConfirmation;
    /**
     * Request body shared by both tasks. showPayPeriodListView and sendRequestObjectToApproveAll
     * each replace it just before starting their task, and that task's doInBackground reads the
     * field when it runs.
     */
    JSONObject sendData;
    LinearLayout mainLayoutForPayperiodList,bottomLayout;
    RelativeLayout currentMonthname;
    TextView payPeriodApprovalListTitle;
    PayPeriodApprovalsDataModel payPeriodApprovalsDataModel;
    TimeSheetApproveAllDdataModel timeSheetApproveAllDdataModel;
    ArrayList<TimeSheetPayPeriodModel> timeSheetPayperiodList;
    Button approveAllBtn;
    ImageView nextmonthlist,previousmonthtlistIcon;
    String userServerUrl;
    /**
     * Left false, so both tasks print a URL and the raw server response to standard output.
     */
    boolean isProductionServerUrl=false;
    /**
     * Static, so the value outlives this instance and is shared by all of them. This class only
     * reads it: when true, onResume reloads the list and the Up button also starts MainActivity.
     */
    public static boolean fromIndividualTimesheetScreen =false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payperiodlist);
        connectionDetector = new ConnectionDetector(PayPeriodApprovalsListActivity.this);
        alertDialog = new AlertDialog.Builder(PayPeriodApprovalsListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialogToConfirmation = new AlertDialog.Builder(PayPeriodApprovalsListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog = RaldavexProgress.CustomProgress(PayPeriodApprovalsListActivity.this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        unitId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId();
        photoURL = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getPhotoUrl();
        usn = HRSharedPreferences.getLoggedInUserName(getApplicationContext());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId();
        unitTimeZone = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone();
        loginUserId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId();
        appVersion = HRSharedPreferences.getAppVersion(getApplicationContext());
        deviceModel = HRSharedPreferences.getDeviceModel(getApplicationContext());
        timeSheetPayperiodList = new ArrayList<TimeSheetPayPeriodModel>();
        // With no extras, fromDate, toDate and Language stay null. A null Language sends every
        // task message to the plain English alert branch.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromDate = extras.getString("fromDate");
            toDate = extras.getString("toDate");
            // Language is read only when extras exist. Any value other than "English" (case
            // ignored) sends server messages to DeepLanguage instead of the alert dialog.
            SharedPreferences pre=getSharedPreferences("MY_PREFS_NAME",MODE_PRIVATE);
            Language=pre.getString("Language","");
        }
        // initializeUi must run first because uIOnClickActions attaches listeners to the views it
        // looks up. The first fetch then goes out with kindOfaction "" and requestType "initial".
        initializeUi();
        uIOnClickActions();
        showPayPeriodListView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                if (fromIndividualTimesheetScreen) {
                    Intent it = new Intent(PayPeriodApprovalsListActivity.this, MainActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                }
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * setSupportActionBar must come before getSupportActionBar, which returns the action bar
     * installed from this toolbar. The Up indicator is replaced with the app's back-arrow
     * drawable.
     */
    public void initializeUi(){
        subTitle=(TextView)findViewById(R.id.monthandyeartv);
        payPeriodListView =(ListView)findViewById(R.id.payPeriodListView);
        approveAllBtn = (Button)findViewById(R.id.approvalbtn);
        noListDataToDisplayTextView = (TextView)findViewById(R.id.noListDataToDisplayTextView);

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        payPeriodList_toolbar_title=(TextView)findViewById(R.id.payPeriodList_toolbar_title);
        nextmonthlist=(ImageView) findViewById(R.id.nextmonthlist);
        previousmonthtlistIcon=(ImageView) findViewById(R.id.previousmonthtlist);
        bottomLayout = (LinearLayout)findViewById(R.id.bottomLayout);
        currentMonthname =(RelativeLayout) findViewById(R.id.currentMonthname);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);


    }
    public void uIOnClickActions(){
        approveAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("inside button");
                alertDialogToConfirmation.setTitle(getResources().getString(R.string.ConfirmToApprove));
                alertDialogToConfirmation.setMessage(getResources().getString(R.string.AllPendingTimesheetswillbeapprovedPleasclickonOKtoproceed));
                // The confirmation builder is reused, so each tap sets the same title, message and
                // buttons again, and show() then creates a new dialog. Only OK starts the
                // approve-all request.
                alertDialogToConfirmation.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendRequestObjectToApproveAll();
                    }
                });
                alertDialogToConfirmation.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogToConfirmation.show();
            }
        });
        // position indexes timeSheetPayperiodList directly, which is the same list the adapter
        // draws. The local fromDate and toDate shadow the fields and carry the tapped row's own
        // dates. subtitle is the server subtitle from the last successful load.
        payPeriodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String empid=timeSheetPayperiodList.get(position).getEmpId();
                String fromDate = timeSheetPayperiodList.get(position).getFromDate();
                String toDate = timeSheetPayperiodList.get(position).getToDate();
                String timeSheetStatus = timeSheetPayperiodList.get(position).getTimeSheetStatus();
                Bundle args = new Bundle();
                args.putString("empID", empid);
                args.putString("fromDate", fromDate);
                args.putString("toDate", toDate);
                args.putString("status", timeSheetStatus);
                args.putString("subTitle",subtitle);

                Intent it = new Intent(PayPeriodApprovalsListActivity.this, IndividualTimesheetApprovalActivity.class);
                it.putExtras(args);
                startActivity(it);
            }
        });
        previousmonthtlistIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An arrow tap only records the direction. The request carries it with the current
                // fromDate and toDate, and the response supplies the new range and decides whether
                // each arrow stays visible.
                kindOfaction = "back";
                showPayPeriodListView();
            }
        });
        nextmonthlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kindOfaction = "forward";
                showPayPeriodListView();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromIndividualTimesheetScreen) {
            showPayPeriodListView();
        }
    }

    /**
     * Preference values are read again here instead of using the cached fields. fromDate and
     * toDate are the fields, so the approval covers the period currently displayed. A put failure
     * is only printed, and the request still goes out with whatever keys were added.
     */
    public void sendRequestObjectToApproveAll() {
        sendData = new JSONObject();

        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("fromDate", fromDate);
            sendData.put("toDate", toDate);
            sendData.put("confirmation", "");
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Connectivity is checked after the body is built. When offline, no task starts and the
        // shared builder shows the No Network alert.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new ApproveAllTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // Passing null clears any OK listener left on the shared builder. ApproveAllTask's
            // success alert installs a listener that reloads the list, so every use of alertDialog
            // resets its positive button.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }



    }
    /**
     * The body is built from the cached session fields plus the current kindOfaction, requestType
     * and date range. The task is started only when a connection is detected, and otherwise the
     * same No Network alert is shown.
     */
    public void showPayPeriodListView(){
        sendData = new JSONObject();

        try {

            sendData.put("unitId", unitId);
            sendData.put("usn", usn);
            sendData.put("dateFmt", dateFmt);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginUserId", loginUserId);
            sendData.put("kindOfAction", kindOfaction);
            sendData.put("requestType ", requestType);
            sendData.put("fromDate", fromDate);
            sendData.put("toDate", toDate);
            sendData.put("appversion", appVersion);
            sendData.put("unitTimeZone", unitTimeZone);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",deviceModel);
        } catch (Exception e) {
            e.printStackTrace();
        }


        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            new GetPayperiodApprovalsListTask().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Applies a successful list response, so payPeriodApprovalsDataModel must already hold it. The
     * dates and subtitle taken here feed the next paging request, the approve-all body and the row
     * taps.
     */
    public void setDataToApplovalsIntervalsList(){
        subtitle=payPeriodApprovalsDataModel.getSubTitle();
        fromDate=payPeriodApprovalsDataModel.getFromDate();
        toDate=payPeriodApprovalsDataModel.getToDate();

        currentMonthname.setVisibility(View.VISIBLE);

        // The approve bar appears only when the flag is "yes" in any case, and any other value
        // hides it with GONE.
        if(payPeriodApprovalsDataModel.getDisplayApproveButton().equalsIgnoreCase("yes")){
            bottomLayout.setVisibility(View.VISIBLE);
        }else{
            bottomLayout.setVisibility(View.GONE);
        }

        if(payPeriodApprovalsDataModel.getBackIcon().equalsIgnoreCase("true")){
            previousmonthtlistIcon.setVisibility(View.VISIBLE);

        }else{
            // Arrows use INVISIBLE rather than GONE, so they keep their space in the header when
            // hidden.
            previousmonthtlistIcon.setVisibility(View.INVISIBLE);

        }
        if(payPeriodApprovalsDataModel.getForwardIcon().equalsIgnoreCase("true")){
            nextmonthlist.setVisibility(View.VISIBLE);

        }else{
            nextmonthlist.setVisibility(View.INVISIBLE);
        }
        payPeriodList_toolbar_title.setText(payPeriodApprovalsDataModel.getScreenTitle());
        subTitle.setText(payPeriodApprovalsDataModel.getSubTitle());
        //clear the array list
        timeSheetPayperiodList.clear();

        // The cleared list is refilled in place, so the click listener's position lookup reads the
        // same object the new adapter shows.
        timeSheetPayperiodList.addAll(payPeriodApprovalsDataModel.getTimesheetPayperiodApprovals());
        payPeriodApprovalsListAdapter = new PayPeriodApprovalsListAdapter(PayPeriodApprovalsListActivity.this,timeSheetPayperiodList,photoURL);
        payPeriodListView.setAdapter(payPeriodApprovalsListAdapter);
        noListDataToDisplayTextView.setVisibility(View.VISIBLE);
        // With an empty view set, the ListView shows the message instead of rows whenever the
        // adapter is empty. For example, a response with zero approvals hides the list and shows
        // noListDataToDisplayTextView.
        payPeriodListView.setEmptyView(noListDataToDisplayTextView);
        payPeriodApprovalsListAdapter.notifyDataSetChanged();
    }
    /**
     * doInBackground returns "Unavailable", "success" or "Fail". "Unavailable" is kept for a null,
     * empty or literal "Unavailable" response and for any exception. "success" needs statusCode
     * "200" and status "success", both compared ignoring case. For example, statusCode "200" with
     * status "error" gives "Fail".
     */
    public class GetPayperiodApprovalsListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... arg0) {
            String result = "Unavailable";
            try {
                String url = userServerUrl + ServiceUrls.subUrl +"timeSheetPayPeriodApprovalList";
                String response = CustomHttpClient.executeHttpPost(url, sendData);
                if(!isProductionServerUrl) {
                    System.out.println("Payperiod  Url is-->" + userServerUrl + ServiceUrls.subUrl + "pendingTimeSheetsIntervalList");
                    System.out.println("Pyperiodlist response " + response);
                }
                if (response != null && !response.equalsIgnoreCase("Unavailable") && !(response.equals(""))) {
                    payPeriodApprovalsDataModel=new PayPeriodApprovalsDataModel(response);

                    if (payPeriodApprovalsDataModel.getStatusCode().equalsIgnoreCase("200") && payPeriodApprovalsDataModel.getStatus().equalsIgnoreCase("success")) {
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
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // Once the activity is finishing or destroyed, the method returns before touching the
            // dialog or any view.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // This compares ignoring case against the "success" set in doInBackground. Only this
            // branch updates the dates and the list.
            if (result.equalsIgnoreCase("Success")) {
                kindOfaction = "";
                requestType = "";
                setDataToApplovalsIntervalsList();
            } else if (result.equalsIgnoreCase("Fail")) {
                kindOfaction = "";
                requestType = "";
                // On Fail the previous list stays on screen. The server's message goes to
                // DeepLanguage or to an Alert dialog, depending on Language.
                if(Language != null && !Language.equalsIgnoreCase("English")){
                    DeepLanguage deepLanguage = new DeepLanguage(PayPeriodApprovalsListActivity.this,payPeriodApprovalsDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(payPeriodApprovalsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Network errors, empty replies and parse exceptions all end here with a generic
                // message, and kindOfaction is left unchanged.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * This task sorts the response exactly as GetPayperiodApprovalsListTask does, but the response
     * is parsed into timeSheetApproveAllDdataModel.
     */
    public class ApproveAllTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... arg0) {
            String result = "Unavailable";
            try {

                String url2 = userServerUrl + ServiceUrls.subUrl +"approveAllTimesheet";
                String response = CustomHttpClient.executeHttpPost(url2, sendData);
                if(!isProductionServerUrl) {
                    System.out.println("ApproveAll  Url is-->" + userServerUrl + ServiceUrls.subUrl + "approveAllTimesheet");
                    System.out.println("Approve All response " + response);
                }
                if (response != null && !response.equalsIgnoreCase("Unavailable") && !(response.equals(""))) {
                    timeSheetApproveAllDdataModel=new TimeSheetApproveAllDdataModel(response);

                    if (timeSheetApproveAllDdataModel.getStatusCode().equalsIgnoreCase("200") && timeSheetApproveAllDdataModel.getStatus().equalsIgnoreCase("success")) {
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
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // For a non-English Language the list is reloaded at once. In the English branch
                // it is reloaded only when OK is tapped in the success alert.
                if(Language != null && !Language.equalsIgnoreCase("English")){
                    DeepLanguage deepLanguage = new DeepLanguage(PayPeriodApprovalsListActivity.this,timeSheetApproveAllDdataModel.getMessage());
                    showPayPeriodListView();
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(timeSheetApproveAllDdataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showPayPeriodListView();
                        }
                    });
                    // This show() serves only the English branch, after the builder is set up.
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Fail")) {
                // On Fail no reload happens, so the list still shows the timesheets as pending.
                if(Language != null && !Language.equalsIgnoreCase("English")){
                    DeepLanguage deepLanguage = new DeepLanguage(PayPeriodApprovalsListActivity.this,timeSheetApproveAllDdataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(timeSheetApproveAllDdataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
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
}
