/*
 * Shows one employee's timesheet for one period to an approver and posts that approver's approve
 * or reject decision back to the server. Every server call follows the same path. A builder method
 * fills the shared sendData body, checks connectivity and starts an AsyncTask. The task posts in
 * doInBackground and reduces the reply to "Success", "Fail" or "Unavailable". onPostExecute then
 * updates the screen or shows an alert. A successful load runs showTimeSheetList, which builds the
 * list adapter and sets the reason flags. The approve and reject handlers read both, so they work
 * only after at least one load has succeeded. The holiday-hours and break-hours popups use the
 * same request and task pattern through their own endpoints.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.EditDepartmentOrProjectTimesheetActivity;
import com.RaldaVex.sutihr.EditTimeSheetActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.IndividualTimeSheetAdapter;
import com.RaldaVex.sutihr.adapters.ProjectAndActivityAdapter;
import com.RaldaVex.sutihr.models.BreakHoursDataModel;
import com.RaldaVex.sutihr.models.EmpBreakHoursModel;
import com.RaldaVex.sutihr.models.EmpTimeSheetModel;
import com.RaldaVex.sutihr.models.HolidayHoursDataModel;
import com.RaldaVex.sutihr.models.TimeSheetDataModel;
import com.RaldaVex.sutihr.models.TimesheetApproveRejectDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndividualTimesheetApprovalActivity extends AppCompatActivity {
    Dialog progressDialog;
    /**
     * Request body shared by all four server calls. Each builder method replaces it just before
     * starting its task, and that task's doInBackground posts whatever this field holds at that
     * moment.
     */
    JSONObject sendData;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    /**
     * One builder reused for most alerts. Each use sets the title, message and positive button
     * again, so a listener from an earlier alert is replaced rather than kept.
     */
    AlertDialog.Builder alertDialog;

    TimeSheetDataModel timeSheetDataModel;
    HolidayHoursDataModel holidayHoursDataModel;
    BreakHoursDataModel breakHoursDataModel;

    IndividualTimeSheetAdapter individualTimeSheetAdapter;
    ProjectAndActivityAdapter projectAndActivityAdapter;

    /**
     * Start with a single space until onCreate copies the period from the extras. After each
     * successful load, showTimeSheetList overwrites them with the server's period, so back and
     * forward steps are always relative to the period currently shown.
     */
    String empId, calendarStartDate=" ", calendarEndDate=" ";

    ListView timesheet_lv;
    /**
     * Kept in a field so showTimeSheetList can attach or detach the same listener on every load,
     * depending on whether editing is allowed.
     */
    AdapterView.OnItemClickListener timesheetItemClickListener;

    ArrayList<EmpTimeSheetModel> timeSheetList;
    /**
     * approveorRejcttimesheetIDs is replaced by the adapter's list on every approve or reject tap,
     * so the list created in onCreate is only a placeholder.
     */
    ArrayList<String> timesheetIDs,approveorRejcttimesheetIDs;
    ArrayList<EmpBreakHoursModel> breakHoursList;

    public static boolean fromEditScreen=false;

    /**
     * The server sends these options as strings and the code compares them to "true"
     * case-insensitively. unitHoursFormat is set both by showTimeSheetList and by
     * setRequestObjectForHolidayHours, so whichever ran last wins.
     */
    String showEditTimesheetOption,unitdateformat,unitHoursFormat,enableWrkHrsInTimesheetOrNot = "false";
    /**
     * Only gates the debug printing of URLs and responses in the tasks. Nothing in this class
     * assigns it, so it stays false here and the prints run.
     */
    boolean isProductionServerUrl = false;
    /**
     * requestType is sent unchanged in the load, holiday and break requests. kindOfAction is
     * "back", "forward" or empty, and the load builder consumes it once.
     */
    String requestType="initial" , kindOfAction ="", userServerUrl;
    /**
     * When true, the holiday and break tasks skip the progress dialog, and a successful load shows
     * the server's message after refreshing the list. The load task resets it to false once the
     * message has been shown.
     */
    boolean showUpdateMessage = false;

    TextView monthandyeartv, subtitle;
    TextView totalWorkedhrs;
    TextView totalHolidayhrs;
    TextView totalTimeoff;
    TextView totalPaidhrs; TextView messagetv;
    RelativeLayout footer, parentLayout, approveLayout,rejectLayout;
    LinearLayout breakandworkLayout,totalhrs_view;
    TextView totalWorkedHours;
    ImageView approveTimesheetbtn,nextmonthtimeoff;
    ImageView rejectTimesheetbtn;
    ImageView previousmonthtimeoff; TextView individualTimesheet_toolbar_title;EditText canceltext;
    /**
     * fromDate and toDate are the period sent with approve and reject. They start from the extras
     * and follow each loaded period. The three *Hours fields keep the row that the holiday popup
     * is editing.
     */
    String fromDate,toDate,status,clockType, empIdHours, timesheetDateHours, timesheetIdhours;

    Intent intent;
    /**
     * approvedListString and rejectedListString hold the selected ids joined by commas.
     * holidayHours and enteredReason hold the last values typed in the holiday popup. fromMethod
     * is "view" to fetch values or "update" to save them.
     */
    String approvedListString = "", rejectedListString = "" , holidayHours = "", enteredReason,fromMethod,
            Language,isReasonMandatory,showReasonWhileApprove, message,showReasonWhileReject;
    /**
     * The approve and reject handlers set exactly one of these to true before sending. The request
     * builder uses them to decide which id key and which reason rule to apply.
     */
    boolean rejectedBtnClicked = false, approveBtnClicked = false;
    EditText reason,holidayHours_et; boolean projectctivity = true;
    /**
     * The holiday popup is kept in a field so GetHolidayHoursTask can dismiss it after a
     * successful update. subTitle is only filled, and only shown, in project clock mode.
     */
    AlertDialog holidayHoursPopup; String subTitle="";

    /**
     * Everything the first load needs (server URL, employee id, period) is read here before
     * intializeUI, because intializeUI starts that load immediately.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.individualtimesheet);

        // Starting in "view" makes the first holiday-hours request fetch the current values. Only
        // the popup's update button switches it to "update".
        fromMethod = "view"; // for edit and update hours popup

        progressDialog= RaldavexProgress.CustomProgress(this);
        connectionDetector=new ConnectionDetector(this);
        alertDialog=new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        timeSheetList=new ArrayList<>();
        timesheetIDs=new ArrayList<>();
        approveorRejcttimesheetIDs=new ArrayList<>();
        breakHoursList=new ArrayList<>();
        // Read once here for the subtitle check and for the approve/reject branching.
        // showTimeSheetList reads it again on each load.
        clockType=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getclockInoutType();
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        unitdateformat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();

        Language = this.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString("Language", "");

        Bundle bundle=getIntent().getExtras();

        // Without extras, empId stays null and the period stays a single space, but the load is
        // still sent.
        if(bundle!=null) {
            empId = bundle.getString("empID");
            calendarStartDate = bundle.getString("fromDate");
            calendarEndDate = bundle.getString("toDate");

            fromDate = bundle.getString("fromDate");
            toDate = bundle.getString("toDate");
            status= bundle.getString("status");

            // The caller's subtitle is used only in project clock mode, where showTimeSheetList
            // shows it in place of the server's display string.
            if ( clockType.equalsIgnoreCase("clockinoutwithproject") ){
                subTitle= bundle.getString("subTitle");
            }
        }

        // The load started inside intializeUI is asynchronous. Its onPostExecute runs on the main
        // thread only after onCreate returns, so the listeners below are attached before any
        // result arrives.
        intializeUI();
        uIClickActions();
    }

    /**
     * Binds the layout views and the toolbar, then requests the first timesheet.
     */
    public void intializeUI(){
        totalhrs_view = (LinearLayout) findViewById(R.id.totalhrs_view);
        parentLayout = (RelativeLayout)findViewById(R.id.parentLayout);
        breakandworkLayout = (LinearLayout)findViewById(R.id.breakandworkLayout);
        // Built in code rather than taken from the layout. The same view is reused and re-added to
        // totalhrs_view on every project-mode load.
        totalWorkedHours = new TextView(this);

        footer = (RelativeLayout)findViewById(R.id.footer);

        timesheet_lv=(ListView)findViewById(R.id.individualtimesheet_lv);

        monthandyeartv = (TextView)findViewById(R.id.monthandyeartv);
        totalWorkedhrs = (TextView)findViewById(R.id.workhours);
        totalHolidayhrs = (TextView)findViewById(R.id.holidayhrs);
        totalTimeoff = (TextView)findViewById(R.id.timeoff);
        totalPaidhrs = (TextView)findViewById(R.id.totalhrs);
        approveLayout = (RelativeLayout)findViewById(R.id.approveLayout);
        rejectLayout = (RelativeLayout)findViewById(R.id.rejectLayout);
        previousmonthtimeoff = (ImageView)findViewById(R.id.previousmonthtimeoff);
        nextmonthtimeoff = (ImageView)findViewById(R.id.nextmonthtimeoff);

        Toolbar toolbar = findViewById(R.id.individualtimesheet_toolbar);
        individualTimesheet_toolbar_title=(TextView)findViewById(R.id.individualTimesheet_toolbar_title);

        setSupportActionBar(toolbar);
        // Enables the toolbar's up arrow, which onOptionsItemSelected handles as the
        // android.R.id.home item.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        createRequestObjectToShowTimeSheet();
    }

    public void uIClickActions(){

        // Opens an edit screen for the tapped day and passes that row's details. showTimeSheetList
        // decides on every load whether this listener is attached at all.
        timesheet_lv.setOnItemClickListener(timesheetItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The edit screen depends on the logged-in user's clock type: the simple screen
                // for "simpleclockinout", and the department or project screen for every other
                // type.
                if (HRSharedPreferences.getLoggedInUserDetails(getApplication()).getclockInoutType().equalsIgnoreCase("simpleclockinout")) {
                    intent=new Intent(getApplication(), EditTimeSheetActivity.class);
                }
                else {
                    intent=new Intent(getApplication(), EditDepartmentOrProjectTimesheetActivity.class);
                }

                Bundle bundle = new Bundle();

                // In project mode, the row supplies the holiday timesheet id and the project date,
                // while the clock type and hours format come from the activity level. Otherwise
                // every value comes from the row itself.
                if (timeSheetDataModel.getClockInoutTypeOption().equalsIgnoreCase("clockinoutwithproject")) {
                    bundle.putString("timesheetId", timeSheetList.get(position).getHoltimesheetId());
                    bundle.putString("sheetDate", timeSheetList.get(position).getProjectAndActivityTimesheetDate());
                    bundle.putString("clockInoutTypeOption", timeSheetDataModel.getClockInoutTypeOption());
                    bundle.putString("UnitHoursFormat" , unitHoursFormat);
                }
                else {
                    bundle.putString("timesheetId", timeSheetList.get(position).getTimesheetId());
                    bundle.putString("sheetDate", timeSheetList.get(position).getTimeSheetDate());
                    bundle.putString("clockInoutTypeOption", timeSheetList.get(position).getClockInOutTypeOption());
                    bundle.putString("UnitHoursFormat" , timeSheetList.get(position).getUnitHoursFormat());
                }

                bundle.putString("isAlreadySaved", timeSheetList.get(position).getIsAlreadySaved());
                bundle.putString("isExemptedEmployee", timeSheetList.get(position).getIsExemptedEmployee());
                bundle.putString("exemptedAttendenceOption", timeSheetList.get(position).getExemptedAttendenceOption());
                // Passes the period currently shown, as replaced by the last load, not the one
                // from the original extras.
                bundle.putString("calendarStartDate", calendarStartDate);
                bundle.putString("calendarEndDate", calendarEndDate);
                bundle.putString("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplication()).getDateFormat());
                bundle.putString("shiftId", timeSheetList.get(position).getShiftId());

                // Tells the edit screen which screen opened it. onResume reloads on return once
                // fromEditScreen is set.
                bundle.putString("fromWhichScreen", "individualTimesheet");
                bundle.putString("empId", empId);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Asks the server for the previous period. The next load request sends "back" once,
        // together with the current calendar dates.
        previousmonthtimeoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kindOfAction ="back";
                createRequestObjectToShowTimeSheet();
            }
        });

        // Same as the back arrow but sends "forward". showTimeSheetList hides this arrow when the
        // server disables it.
        nextmonthtimeoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kindOfAction ="forward";
                createRequestObjectToShowTimeSheet();
            }
        });

        // Collects the selected rows from the active adapter. It then either asks for a comment
        // first, when the server requires one on approval, or sends the approval straight away.
        approveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ( clockType.equalsIgnoreCase("clockinoutwithproject") ){
                    // Needs a completed load, because both adapter fields are only created in
                    // showTimeSheetList. The selection comes from the adapter built by the most
                    // recent load.
                    approveorRejcttimesheetIDs = projectAndActivityAdapter.timesheetIDsList();
                }
                else {
                    approveorRejcttimesheetIDs = individualTimeSheetAdapter.timesheetIDsList();
                }

                // An empty selection only shows an alert. No request is sent.
                if (approveorRejcttimesheetIDs.size()==0){
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.Pleaseselectatleastoneprojectentryinordertoapprove);
                    alertDialog.setPositiveButton(R.string.OK,null);
                    alertDialog.show();
                }
                else if(showReasonWhileApprove.equalsIgnoreCase("true")){

                    // Shown only when showReasonWhileApprove equals "true". The comment typed here
                    // is read later from the canceltext field by the request builder.
                    final Dialog dialog = new Dialog(IndividualTimesheetApprovalActivity.this,R.style.PauseDialog);
                    dialog.setContentView(R.layout.approveorrejectpopup);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(getResources().getString(R.string.ApproveTimesheet));
                    dialog.show();

                    TextView submitButton = (TextView) dialog.findViewById(R.id.cancelreasonButton);
                    TextView closeButton = (TextView) dialog.findViewById(R.id.cancelpopup);
                    // Stored in fields rather than locals because
                    // createRequestObjectToApproveorRejectTimeSheet reads canceltext when it
                    // builds the reason.
                    messagetv = (TextView) dialog.findViewById(R.id.text);
                    messagetv.setText(R.string.PleaseprovidethereasoncommentboxbeforeyouApprove);
                    canceltext = (EditText) dialog.findViewById(R.id.cancelReason);

                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            dialog.dismiss();}
                    });

                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty comment shows an error on the field and keeps the dialog
                            // open. A comment made only of spaces passes this check, but it is
                            // trimmed to empty when sent.
                            if(canceltext.getText().toString().isEmpty()){
                                canceltext.setError(getResources().getString(R.string.Pleaseentercomment));
                            }
                            else {
                                rejectedBtnClicked = false;
                                approveBtnClicked = true;
                                // The selection was already checked as non-empty before the dialog
                                // opened. This guard also protects the substring below from
                                // running on an empty string.
                                if (!approveorRejcttimesheetIDs.isEmpty()) {
                                    approvedListString = "";
                                    for (String id : approveorRejcttimesheetIDs) {
                                        approvedListString += id + ",";
                                    }
                                    // Removes the trailing comma. For example, ids "12" and "15"
                                    // build "12,15," and end as "12,15".
                                    approvedListString = approvedListString.substring(0, approvedListString.length() - 1);

                                    // Hides the soft keyboard before dismissing, so it does not
                                    // stay open over the screen once the dialog closes.
                                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    dialog.dismiss();
                                    createRequestObjectToApproveorRejectTimeSheet();
                                }
                            }

                        }
                    });
                }

                else {
                    // No comment is asked for here. The builder sends an empty reason because
                    // showReasonWhileApprove is not "true", so canceltext is never read on this
                    // path.
                    rejectedBtnClicked = false;
                    approveBtnClicked = true;
                    if (!approveorRejcttimesheetIDs.isEmpty()) {
                        approvedListString = "";
                        for (String id : approveorRejcttimesheetIDs) {
                            approvedListString += id + ",";
                        }
                        approvedListString = approvedListString.substring(0, approvedListString.length() - 1);

                        createRequestObjectToApproveorRejectTimeSheet();
                    }
                }

            }
        });

        // Mirrors the approve handler, with the flags reversed and the ids collected into
        // rejectedListString.
        rejectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same precondition as approve: the adapter for the current clock mode must have
                // been built by a successful load.
                if ( clockType.equalsIgnoreCase("clockinoutwithproject") ){
                    approveorRejcttimesheetIDs=projectAndActivityAdapter.timesheetIDsList();
                }
                else {
                    approveorRejcttimesheetIDs = individualTimeSheetAdapter.timesheetIDsList();
                }

                // An empty selection shows the reject-specific alert and sends nothing.
                if (approveorRejcttimesheetIDs.size()==0){
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.PleaseselectatleastoneprojectentryinordertoReject);
                    alertDialog.setPositiveButton(R.string.OK,null);
                    alertDialog.show();
                }
                else if(showReasonWhileReject.equalsIgnoreCase("true")){

                    // Opens the comment dialog only when showReasonWhileReject equals "true". It
                    // uses the same layout and fields as the approve dialog.
                    final Dialog dialog = new Dialog(IndividualTimesheetApprovalActivity.this,R.style.PauseDialog);
                    dialog.setContentView(R.layout.approveorrejectpopup);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle(getResources().getString(R.string.ApproveTimesheet));
                    dialog.show();

                    TextView submitButton = (TextView) dialog.findViewById(R.id.cancelreasonButton);
                    TextView closeButton = (TextView) dialog.findViewById(R.id.cancelpopup);
                    messagetv = (TextView) dialog.findViewById(R.id.text);
                    messagetv.setText(R.string.PleaseprovidethereasonincommentboxbeforeyouReject);
                    canceltext = (EditText) dialog.findViewById(R.id.cancelReason);

                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            dialog.dismiss();}
                    });

                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same empty-comment rule as approve. A non-empty comment sets the
                            // reject flag and sends.
                            if(canceltext.getText().toString().isEmpty()){
                                canceltext.setError(getResources().getString(R.string.Pleaseentercomment));
                            }
                            else {
                                rejectedBtnClicked = true;
                                approveBtnClicked = false;
                                if (!approveorRejcttimesheetIDs.isEmpty()) {
                                    rejectedListString = "";
                                    for (String id : approveorRejcttimesheetIDs) {
                                        rejectedListString += id + ",";
                                    }
                                    // Trims the trailing comma left by the join, exactly as on the
                                    // approve path.
                                    rejectedListString = rejectedListString.substring(0, rejectedListString.length() - 1);

                                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    dialog.dismiss();
                                    createRequestObjectToApproveorRejectTimeSheet();
                                }
                            }

                        }
                    });
                }

                else {
                    // Reject without a required comment: the flags are set and the request is sent
                    // with an empty reason.
                    rejectedBtnClicked = true;
                    approveBtnClicked = false;
                    if (!approveorRejcttimesheetIDs.isEmpty()) {
                        rejectedListString = "";
                        for (String id : approveorRejcttimesheetIDs) {
                            rejectedListString += id + ",";
                        }
                        rejectedListString = rejectedListString.substring(0, rejectedListString.length() - 1);

                        createRequestObjectToApproveorRejectTimeSheet();
                    }
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // fromEditScreen is static and is set by the edit screens. This class never clears it, so
        // once it is true, every resume reloads the sheet with the stored period.
        if(fromEditScreen){
            // Reloads with the stored period and an empty kindOfAction, so the same period is
            // shown again.
            createRequestObjectToShowTimeSheet();
        }
    }

    /**
     * Fetches holiday hours for one day when fromMethod is "view", or saves edited hours when it
     * is "update". The arguments are stored in fields so the popup's update button can send again
     * for the same row.
     */
    public void setRequestObjectForHolidayHours(String timesheetIdhours, String timesheetDateHours, String empIdHours, String unitHoursFormat) {
        sendData = new JSONObject();
        try {
            this.timesheetIdhours = timesheetIdhours;
            this.timesheetDateHours = timesheetDateHours;
            this.empIdHours = empIdHours;
            this.unitHoursFormat = unitHoursFormat;

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("requestType", requestType);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("timeSheetId", timesheetIdhours);
            sendData.put("empId", empIdHours);
            sendData.put("timesheetDate", timesheetDateHours);
            // holidayHours and enteredReason carry whatever the popup last held. On the first view
            // request enteredReason is still null, and org.json's put with a null value removes
            // the key, so "reason" is left out.
            sendData.put("holidayHours", holidayHours);
            sendData.put("reason", enteredReason);
            // The clock type is always sent as "simpleClockInOut", whatever clockType the
            // logged-in user has.
            sendData.put("clockInOutTypeOption", "simpleClockInOut");
            sendData.put("unitHoursFormat", this.unitHoursFormat);
            sendData.put("fromMethod", fromMethod);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Offline, an alert is shown and no task is started. sendData has already been replaced,
        // but nothing posts it.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetHolidayHoursTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }
    }

    /**
     * Posts the holiday-hours request. On success it opens the popup after a view, or confirms and
     * reloads the sheet after an update.
     */
    private class GetHolidayHoursTask extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... voids) {

            String response="";
            // Starts as "Unavailable", so an exception anywhere in the post or parse is reported
            // as a service outage rather than a failure message.
            String result="Unavailable";
            try {
                response= CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl + "editAndUpdateHolidayHours",sendData);
                if(!isProductionServerUrl){
                    System.out.println("holiday hours "+userServerUrl+ServiceUrls.subUrl + "editAndUpdateHolidayHours");
                    System.out.println("holiday hours response"+response);
                }

                // A reply of "Unavailable" or an empty reply means no service. Otherwise the reply
                // counts as Success only when the status code is "200" and the status is
                // "success". Anything else is Fail, with the server's message.
                if(response.equalsIgnoreCase("Unavailable") || response.equals(""))result="Unavailable";
                else {
                    holidayHoursDataModel = new HolidayHoursDataModel(response);
                    if (holidayHoursDataModel.getStatusCode().equalsIgnoreCase("200") && holidayHoursDataModel.getStatus().equalsIgnoreCase("success"))
                        result="Success";
                    else
                        result="Fail";
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is skipped while showUpdateMessage is true, but onPostExecute
            // dismisses it in every case.
            if(!showUpdateMessage) progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s.equalsIgnoreCase("Success")){
                // After a successful save, fromMethod goes back to "view", so the next popup
                // opened from a row fetches values instead of saving again.
                if(fromMethod.equals("update")){
                    fromMethod = "view";
                    if (Language != null && !Language.equalsIgnoreCase("English")){
                        new DeepLanguage(IndividualTimesheetApprovalActivity.this,holidayHoursDataModel.getMessage());
                        // holidayHoursPopup exists here because the "update" mode is only set by
                        // that popup's own button.
                        holidayHoursPopup.dismiss();
                        createRequestObjectToShowTimeSheet();
                    }
                    else {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(holidayHoursDataModel.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                holidayHoursPopup.dismiss();
                                createRequestObjectToShowTimeSheet();
                            }
                        });
                        alertDialog.show();
                    }
                }
                else {
                    // A successful view request opens a new popup filled with the returned hours.
                    showHolidayHoursPopup();
                }
            }
            else if(s.equalsIgnoreCase("Fail")){
                // A failed request also resets fromMethod, so a failed save does not leave later
                // requests in update mode.
                fromMethod = "view";
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(holidayHoursDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
            }
            else if(s.equalsIgnoreCase("Unavailable")){
                // Covers both an empty or "Unavailable" reply and any exception during the
                // request.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,null);
                alertDialog.show();
            }
        }
    }

    /**
     * Builds a new, non-cancelable popup on every call. It shows the server's title and current
     * holiday hours, and reuses the stored row fields when the user saves.
     */
    public void showHolidayHoursPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.holidayhourspopup, null);

        holidayHoursPopup = new AlertDialog.Builder(this).create();
        TextView titleOfPage= dialogView.findViewById(R.id.titleView);
        TextView close=dialogView.findViewById(R.id.closePopup);
        reason=dialogView.findViewById(R.id.reason);
        Button updateHolidayHours=dialogView.findViewById(R.id.update);

        holidayHours_et=dialogView.findViewById(R.id.holidayHours_et);

        titleOfPage.setText(holidayHoursDataModel.getScreenTitle());
        holidayHours_et.setText(holidayHoursDataModel.getHolidayHours());
        // Moves the cursor to the end of the prefilled hours, so typing continues after the
        // existing text.
        holidayHours_et.setSelection(holidayHours_et.getText().length());

        holidayHoursPopup.setView(dialogView);
        // Back and outside taps do not close it. Only the close button or a successful save
        // dismisses it.
        holidayHoursPopup.setCancelable(false);
        holidayHoursPopup.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holidayHoursPopup.dismiss();
            }
        });

        updateHolidayHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in fields because setRequestObjectForHolidayHours reads them when it
                // builds the update body.
                holidayHours=holidayHours_et.getText().toString();
                enteredReason=reason.getText().toString();

                // Rejects bad times with a toast before anything else is checked, so the reason
                // check runs only for a valid time.
                if(!isHoursMinutsValid(holidayHours)){
                    Toast.makeText(getApplicationContext(),"Please enter the time in hh:mm format",Toast.LENGTH_LONG).show();
                }
                else if(!enteredReason.isEmpty()){
                    fromMethod = "update";
                    // Sends an update for the same row that opened the popup, using the values
                    // stored by the earlier view request.
                    setRequestObjectForHolidayHours(timesheetIdhours,timesheetDateHours,empIdHours,unitHoursFormat);
                }
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.Reasonisrequired);
                    alertDialog.setPositiveButton(R.string.OK,null);
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Accepts H:MM or HH:MM with the hour from 0 to 23 and two minute digits. For example, "7:30"
     * and "07:30" pass, while "24:00", "7:5" and "7:300" fail.
     */
    private boolean isHoursMinutsValid(String time) {
        String regex = "^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$";
        return time.matches(regex);
    }

    /**
     * Requests the break-hours breakdown for one timesheet day and opens it in a popup when the
     * request succeeds. The id and date are printed whatever isProductionServerUrl says.
     */
    public void setRequestObjectForBreakHours(String timesheetId, String timesheetDate, String isExemptedEmployee, String timeFormat, String exemptedAttendanceOption) {

        sendData = new JSONObject();
        try {
            System.out.println("timesheet id"+timesheetId);
            System.out.println("timesheet date"+timesheetDate);

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("requestType", requestType);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("timeSheetId", timesheetId);
            sendData.put("timeSheetDate", timesheetDate);
            sendData.put("timeFormat", timeFormat);
            sendData.put("isExemptedEmployee", isExemptedEmployee);
            sendData.put("exemptedAttendanceOption", exemptedAttendanceOption);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same connectivity gate as the other builders. Offline only shows an alert.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetBreakTimeTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }
    }

    /**
     * Posts the break-hours request and maps the reply the same way as the other tasks. Success
     * opens showBreakHoursPopup.
     */
    private class GetBreakTimeTask extends AsyncTask<Void,Void,String> {
        @Override
        protected String doInBackground(Void... voids) {
            String response="";
            String result="Unavailable";
            try {
                response= CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl + "showBreakHoursPopup",sendData);
                if(!isProductionServerUrl){
                    System.out.println("break time url "+userServerUrl+ServiceUrls.subUrl + "showBreakHoursPopup");
                    System.out.println("break time response"+response);
                }

                if(response.equalsIgnoreCase("Unavailable") || response.equals(""))result="Unavailable";
                else {
                    // Kept in a field because showBreakHoursPopup reads its field list and title
                    // on the main thread after this task returns.
                    breakHoursDataModel = new BreakHoursDataModel(response);
                    if (breakHoursDataModel.getStatusCode().equalsIgnoreCase("200") && breakHoursDataModel.getStatus().equalsIgnoreCase("success"))
                        result="Success";
                    else
                        result="Fail";
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(!showUpdateMessage) progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s.equalsIgnoreCase("Success")){
                showBreakHoursPopup();
            }
            else if(s.equalsIgnoreCase("Fail")){
                // Failure messages go to DeepLanguage when the stored language is not English, and
                // to a plain alert otherwise.
                if (Language != null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(IndividualTimesheetApprovalActivity.this,breakHoursDataModel.getMessage());
                }
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(breakHoursDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }
            }
            else if(s.equalsIgnoreCase("Unavailable")){
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,null);
                alertDialog.show();
            }
        }
    }

    /**
     * Shows the break-hours fields as name and value pairs, one horizontal row per field, in a
     * non-cancelable popup.
     */
    public void showBreakHoursPopup() {
        // Cleared before filling, so rows from an earlier popup are not shown again.
        breakHoursList.clear();
        breakHoursList.addAll(breakHoursDataModel.getCustomFieldsList());

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.breakhourspopup, null);

        final LinearLayout mainLayout = (LinearLayout)dialogView.findViewById(R.id.mainLayout);
        TextView titleOfPage= (TextView)dialogView.findViewById(R.id.title);
        TextView close=(TextView)dialogView.findViewById(R.id.close);

        // A local dialog, since only its own close button needs to dismiss it.
        final android.app.AlertDialog breakHoursPopup = new android.app.AlertDialog.Builder(this).create();
        breakHoursPopup.setView(dialogView);
        breakHoursPopup.setCancelable(false);

        titleOfPage.setText(breakHoursDataModel.getScreenTitle());

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                breakHoursPopup.dismiss();
            }
        });

        // Builds one row per field. With an empty list, the popup shows only its title and close
        // button.
        for ( int i=0; i < breakHoursList.size(); i++ ){
            // The row views are created with the application context and styled in code: black
            // 14sp text, padded on each side.
            LinearLayout linearLayout=new LinearLayout(getApplicationContext());
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity= Gravity.CENTER;
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(params);

            TextView fieldName=new TextView(getApplicationContext());
            fieldName.setPadding(20,10,10,10);

            TextView fieldValue=new TextView(getApplicationContext());
            fieldValue.setPadding(20,10,10,10);

            fieldName.setText(breakHoursList.get(i).getFieldName());
            fieldValue.setText(breakHoursList.get(i).getFieldValue());

            fieldName.setTextColor(getResources().getColor(R.color.black));
            fieldName.setTextSize(14);

            fieldValue.setTextColor(getResources().getColor(R.color.black));
            fieldValue.setTextSize(14);

            linearLayout.addView(fieldName);
            linearLayout.addView(fieldValue);

            mainLayout.addView(linearLayout);
        }

        // Shown only after every row has been added to mainLayout.
        breakHoursPopup.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's up arrow is handled here. Other items go to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                // In project mode the list screen's static flag is set before finishing, so that
                // screen can see that the user is coming back from here. Other modes finish
                // without setting it.
                if ( clockType.equalsIgnoreCase("clockinoutwithproject") ) {
                    PayPeriodApprovalsListActivity.fromIndividualTimesheetScreen=true;
                    finish();
                }
                else {
                    finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the load request for the current employee and period and starts
     * GetIndividualTimeSheetTAsk. It is called for the first load, for both arrows, on resume
     * after an edit, and after approve or holiday updates.
     */
    public void createRequestObjectToShowTimeSheet() {
        sendData = new JSONObject();
        try {
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplication()).getLoginUnitId());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("userServerURL", userServerUrl);
            sendData.put("empId", empId);
            sendData.put("calendarStartDate", calendarStartDate);
            sendData.put("calendarEndDate", calendarEndDate);
            sendData.put("requestType", requestType);
            // kindOfAction is put into the body and cleared straight after. For example, a back
            // tap sends "back" once, and a later reload from onResume sends "", which asks for the
            // same period again.
            sendData.put("kindOfAction", kindOfAction);
            kindOfAction = "";
            sendData.put("clockInoutTypeOption", HRSharedPreferences.getLoggedInUserDetails(getApplication()).getclockInoutType());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Offline shows the no-network alert. The screen keeps whatever it last showed.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetIndividualTimeSheetTAsk().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }
    }

    /**
     * Posts the load request. On success it redraws the whole screen through showTimeSheetList,
     * and shows the server's message when showUpdateMessage is set.
     */
    private class GetIndividualTimeSheetTAsk extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... voids) {
            String response="";
            String result="Unavailable";
            try {
                response= CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl + "getIndividualEmpTimesheetApprove",sendData);
                // Log.d is called on the response before any check, in addition to the println
                // calls below.
                Log.d("individualresponse",response);
                if(!isProductionServerUrl){
                    System.out.println("individual timesheet "+userServerUrl+ServiceUrls.subUrl + "getIndividualEmpTimesheetApprove");
                    System.out.println("individual timesheet"+response.toString());
                }
                System.out.println("individual timesheet"+response);
                Log.d("TimeSheetInd",response);

                // Same reply mapping as the other tasks: empty or "Unavailable" is a service
                // outage, "200" plus "success" is Success, anything else is Fail.
                if(response.equalsIgnoreCase("Unavailable") || response.equals(""))result="Unavailable";
                else {
                    timeSheetDataModel = new TimeSheetDataModel(response);
                    if (timeSheetDataModel.getStatusCode().equalsIgnoreCase("200") && timeSheetDataModel.getStatus().equalsIgnoreCase("success"))
                        result="Success";
                    else
                        result="Fail";
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike the holiday and break tasks, the load always shows the progress dialog.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();

            if(s.equalsIgnoreCase("Success")){
                // The list is redrawn before any message is shown, so the alert appears over the
                // updated data.
                showTimeSheetList();
                if(showUpdateMessage){
                    showUpdateMessage = false;
                    if (Language != null && !Language.equalsIgnoreCase("English")){
                        new DeepLanguage(IndividualTimesheetApprovalActivity.this,timeSheetDataModel.getMessage());
                    }
                    else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(timeSheetDataModel.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }
                }
            }
            else if(s.equalsIgnoreCase("Fail")){
                // On failure the previous list and totals stay on screen, and only the message is
                // shown.
                if (Language != null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(IndividualTimesheetApprovalActivity.this,timeSheetDataModel.getMessage());
                }
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(timeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }
            }
            else if(s.equalsIgnoreCase("Unavailable")){
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,null);
                alertDialog.show();
            }
        }
    }
    /**
     * Applies one loaded response to the screen. It sets the reason and edit flags, row taps,
     * arrow and footer visibility, the titles and totals, the period for later requests, and a new
     * adapter for the rows.
     */
    public void showTimeSheetList() {

        // Both reason flags come only from here. The approve and reject handlers dereference them,
        // which is one reason those handlers need a completed load.
        showReasonWhileApprove=timeSheetDataModel.getShowReasonWhileApprove();
        showReasonWhileReject=timeSheetDataModel.getShowReasonWhileReject();
        showEditTimesheetOption=timeSheetDataModel.getShowEditTimesheetOption();
        unitHoursFormat = timeSheetDataModel.getUnitHousFormat();
        enableWrkHrsInTimesheetOrNot=timeSheetDataModel.getEnableWrkHrsInTimesheetOrNot();
        isReasonMandatory = timeSheetDataModel.getIsReasonMandatory();
        // Re-read from preferences, so the adapter choice below follows the logged-in user's
        // current clock type.
        clockType=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getclockInoutType();

        parentLayout.setVisibility(View.VISIBLE);
        // The toolbar title becomes the employee's name from the response.
        individualTimesheet_toolbar_title.setText(timeSheetDataModel.getEmployeeName());

        // Project mode allows editing according to showEditTimesheetOption. Other modes use the
        // response's editTimeSheet flag.
        if (timeSheetDataModel.getClockInoutTypeOption().equalsIgnoreCase("clockinoutwithproject")) {
            // Each load sets row taps again: the listener kept from uIClickActions when editing
            // is allowed, and none otherwise.
            timesheet_lv.setOnItemClickListener(showEditTimesheetOption.equalsIgnoreCase("true") ? timesheetItemClickListener : null);
        }
        else {
            timesheet_lv.setOnItemClickListener(timeSheetDataModel.getEditTimeSheet().equalsIgnoreCase("true") ? timesheetItemClickListener : null);
        }

        // The footer is hidden only when the flag equals "false", case-insensitively. Any other
        // value, including an unexpected one, shows it.
        if (timeSheetDataModel.getShowSendForApprovalButton().equalsIgnoreCase("false"))
            footer.setVisibility(View.GONE);
        else footer.setVisibility(View.VISIBLE);

        // Hides the forward arrow when the server disables it. In project mode the next branch
        // hides both arrows anyway.
        if (timeSheetDataModel.getDisabledForwardBtn().equalsIgnoreCase("true"))
            nextmonthtimeoff.setVisibility(View.GONE);
        else nextmonthtimeoff.setVisibility(View.VISIBLE);

        // Project mode shows the caller's subtitle and a single worked-hours total, and hides the
        // break/work layout and both arrows whatever the server flags say.
        if (timeSheetDataModel.getClockInoutTypeOption().equalsIgnoreCase("clockinoutwithproject")) {

            // Removes the worked-hours view added by the previous load. Adding a view that still
            // has a parent throws IllegalStateException, so this must run before addView below.
            if (totalhrs_view != null) totalhrs_view.removeAllViews();

            monthandyeartv.setText(subTitle);
            breakandworkLayout.setVisibility(View.GONE);
            previousmonthtimeoff.setVisibility(View.GONE);
            nextmonthtimeoff.setVisibility(View.GONE);

            // For example, a total of "40:00" is displayed as " WorkedHours - 40:00 hrs ".
            totalWorkedHours.setText(" WorkedHours - " + timeSheetDataModel.getTotalWorkedHours() + " hrs ");
            totalWorkedHours.setPadding(20, 5, 20, 5);
            totalWorkedHours.setTextColor(getResources().getColor(R.color.black));
            totalhrs_view.addView(totalWorkedHours);

            totalhrs_view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));

        }
        else
            monthandyeartv.setText( timeSheetDataModel.getDisplayString());

        // The server's period replaces the stored one. Later back and forward requests step from
        // it, and approve or reject send it as fromDate and toDate.
        calendarStartDate = timeSheetDataModel.getCalenderStartDate();
        calendarEndDate = timeSheetDataModel.getCalenderEndDate();

        fromDate = timeSheetDataModel.getCalenderStartDate();
        toDate = timeSheetDataModel.getCalenderEndDate();

        totalWorkedhrs.setText(timeSheetDataModel.getTotalWorkedHours());
        totalTimeoff.setText(timeSheetDataModel.getTotalPaidTimeoffHours());
        totalHolidayhrs.setText(timeSheetDataModel.getTotalHolidayHours());
        totalPaidhrs.setText(timeSheetDataModel.getTotalPaidHours());

        // The same list instance is cleared and refilled, then handed to a new adapter below.
        timeSheetList.clear();
        timeSheetList.addAll(timeSheetDataModel.getCalendarDtoList());

        // A new adapter is built on every load. The approve and reject handlers read their
        // selection from whichever adapter was built last.
        if(clockType.equalsIgnoreCase("clockinoutwithproject")){

            // The project adapter also receives the date format, the edit option and the
            // work-hours option, all taken from this load.
            projectAndActivityAdapter=new ProjectAndActivityAdapter(this,timeSheetList,unitdateformat,showEditTimesheetOption,enableWrkHrsInTimesheetOrNot);
            timesheet_lv.setAdapter(projectAndActivityAdapter);
            projectAndActivityAdapter.notifyDataSetChanged();

        }
        else {
            individualTimeSheetAdapter=new IndividualTimeSheetAdapter(this,timeSheetList);
            timesheet_lv.setAdapter(individualTimeSheetAdapter);
            individualTimeSheetAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Builds the approve or reject body from the flags set by the handlers. It includes the shown
     * period, the comma-joined ids and the reason, then starts ApproveOrRejectTimeSheetTAsk.
     */
    public void createRequestObjectToApproveorRejectTimeSheet() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            // Unlike the load request, this body also carries the logged-in user's id and leaves
            // out requestType and kindOfAction.
            sendData.put("loginUserId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("empId",empId);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("fromDate",fromDate);
            sendData.put("toDate",toDate);
            sendData.put("clockInoutTypeOption", HRSharedPreferences.getLoggedInUserDetails(getApplication()).getclockInoutType());
            // The handlers always set one flag true and the other false, so only one id key and
            // one reason are written.
            if(approveBtnClicked){
                sendData.put("approvingTimesheetIds",approvedListString);
                System.out.println("approveids"+approvedListString);
                // canceltext is read only when the reason dialog was shown for this action.
                // Otherwise an empty reason is sent, so a comment left from an earlier dialog is
                // not reused.
                if ( showReasonWhileApprove.equalsIgnoreCase("true") )
                    sendData.put("reason", canceltext.getText().toString().trim());
                else
                    sendData.put("reason", "");
            }
            if(rejectedBtnClicked) {
                sendData.put("rejectingTimesheetIds",rejectedListString);
                if ( showReasonWhileReject.equalsIgnoreCase("true") )
                    sendData.put("reason", canceltext.getText().toString().trim());
                else
                    sendData.put("reason", "");
            }
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Offline shows the alert. The id strings stay set until the next approve or reject tap
        // rebuilds them.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new ApproveOrRejectTimeSheetTAsk().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }
    }

    /**
     * Response of the last approve or reject call. It is written in doInBackground and read in
     * onPostExecute.
     */
    TimesheetApproveRejectDataModel timesheetApproveRejectDataModel;

    /**
     * Posts the approve or reject decision. In English, project mode reloads the sheet after OK,
     * while other modes set the list screen's flag and close this screen. Any other stored
     * language hands the message to DeeplLanguageDForAlerts, which closes the screen in both
     * modes.
     */
    private class ApproveOrRejectTimeSheetTAsk extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... voids) {
            String response="";
            String result="Unavailable";
            try {
                response= CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl + "approveAndRejectTimesheet",sendData);
                if(!isProductionServerUrl){
                    System.out.println("approve timesheet "+userServerUrl+ServiceUrls.subUrl + "approveAndRejectTimesheet");
                    System.out.println("approve timesheet"+response.toString());
                }

                // Same reply mapping as the other tasks. An exception during the post leaves the
                // initial "Unavailable".
                if(response.equalsIgnoreCase("Unavailable") || response.equals(""))result="Unavailable";
                else {
                    timesheetApproveRejectDataModel = new TimesheetApproveRejectDataModel(response);
                    if (timesheetApproveRejectDataModel.getStatusCode().equalsIgnoreCase("200") && timesheetApproveRejectDataModel.getStatus().equalsIgnoreCase("success"))
                        result="Success";
                    else
                        result="Fail";
                }
            }
            catch (Exception e){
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s.equalsIgnoreCase("Success")){

                // The behaviour after success depends on clockType, which showTimeSheetList
                // re-reads from preferences on each load.
                if ( clockType.equalsIgnoreCase("clockinoutwithproject") ){

                    // A non-English language sends the success message to the translation task.
                    // Its onPostExecute shows the result and finishes the screen instead of
                    // reloading.
                    if (Language != null && !Language.equalsIgnoreCase("English")){
                        DeeplLanguageDForAlerts deeplLanguageDForAlerts=new DeeplLanguageDForAlerts();
                        deeplLanguageDForAlerts.execute(timesheetApproveRejectDataModel.getMessage());
                    }
                    else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(timesheetApproveRejectDataModel.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reloads the same period after OK, so the rows show their new
                                // status.
                                createRequestObjectToShowTimeSheet();
                            }
                        });
                        alertDialog.show();
                    }

                }
                else {
                    if (Language != null && !Language.equalsIgnoreCase("English")){
                        DeeplLanguageDForAlerts deeplLanguageDForAlerts=new DeeplLanguageDForAlerts();
                        deeplLanguageDForAlerts.execute(timesheetApproveRejectDataModel.getMessage());
                    }
                    else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(timesheetApproveRejectDataModel.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sets the list screen's static flag before finishing, the same
                                // way the up arrow does in project mode.
                                PayPeriodApprovalsListActivity.fromIndividualTimesheetScreen=true;
                                finish();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
            else if(s.equalsIgnoreCase("Fail")){
                // Clears any pending arrow direction so a later reload does not step the period.
                kindOfAction = "";
                if (Language != null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(IndividualTimesheetApprovalActivity.this,timesheetApproveRejectDataModel.getMessage());
                }
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(timesheetApproveRejectDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }
            }
            else if(s.equalsIgnoreCase("Unavailable")){
                // Covers an empty or "Unavailable" reply and any exception in the post.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,null);
                alertDialog.show();
            }
        }
    }

    /**
     * Opens TimesheetApprovalLogActivity for one timesheet and project entry, marking the request
     * as coming from the approver screen.
     */
    public void navigation(String TsId, String empClockInoutProjectId){
        intent=new Intent(getApplication(), TimesheetApprovalLogActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("timesheetid", TsId);
        bundle.putString("empClockInoutProjectId", empClockInoutProjectId);
        bundle.putString("fromScreen", "approverScreen");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Translates one alert message into the stored language through the translation service's HTTP
     * API. It then shows the result in a success alert whose OK button closes this screen.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String>{

        /**
         * Holds the original message until a translation replaces it, so the alert always has text
         * to show.
         */
        String text = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            // Create the POST data
            String response="";
            String result="Unavailable";
            // Set before any network work. If the request fails or the reply is not 200, text
            // still holds the original message and that message is shown.
            text = params[0];
            JSONObject jsonObject = new JSONObject();
            try {
                // The API takes a JSON array of texts. Only this one message is sent, so only the
                // first translation is read below.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(params[0]);
                jsonObject.put("text", jsonArray);

                // Known language names map to target codes, and any other name falls back to "en".
                // When Language is null, no target_lang key is added.
                if(Language != null){
                    switch (Language) {
                        case "Spanish":
                            jsonObject.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            jsonObject.put("target_lang", "hu");
                            break;
                        case "French":
                            jsonObject.put("target_lang", "fr");
                            break;
                        case "German":
                            jsonObject.put("target_lang", "de");
                            break;
                        case "Chinese (Traditional)":
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            jsonObject.put("target_lang", "zh-Hans");
                            break;
                        default:
                            jsonObject.put("target_lang", "en");
                            break;
                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Declared outside the try so the finally block can disconnect it whether the request
            // succeeds or throws.
            HttpURLConnection connection = null;
            try {
                // Create the URL
                URL url = new URL("https://api-free.deepl.com/v2/translate");

                // Create the connection
                connection = (HttpURLConnection) url.openConnection();

                // Set the POST request method
                connection.setRequestMethod("POST");

                // Set the request headers
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");

                // Enable output so we can write the request data
                connection.setDoOutput(true);

                // Get the output stream
                OutputStream outputStream = connection.getOutputStream();

                // Write the request data
                outputStream.write(jsonObject.toString().getBytes());

                // Flush and close the output stream
                outputStream.flush();
                // The request body must be written and closed before getResponseCode, which sends
                // the request and waits for the reply.
                outputStream.close();

                // Get the response code
                int responseCode = connection.getResponseCode();

                // Read the response if it was successful
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Read the response
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    // The reply body is read only for HTTP 200. Any other code leaves response
                    // empty, which the next check turns into "fail".
                    StringBuilder responseBuilder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        responseBuilder.append(line);
                    }
                    reader.close();
                    response = responseBuilder.toString();
                }
                // onPostExecute ignores this result. Success and failure differ only in whether
                // text was replaced by the translation.
                if(response.equalsIgnoreCase("Unavailable") || response.equals(""))result="fail";
                else {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray translationsArray = jsonObject1.getJSONArray("translations");
                    // Takes the first entry, matching the single text sent. A reply without this
                    // array throws, and the catch then keeps the original text.
                    JSONObject translationObject = translationsArray.getJSONObject(0);
                    text = translationObject.getString("text");
                    result="Success";
                }

            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally {
                // Releases the connection on every path, including after an exception.
                if (connection != null) connection.disconnect();
            }
            return result;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // A local builder shadows the shared alertDialog field, so this alert's OK handler
            // does not replace the listener on the builder used by the rest of the screen.
            AlertDialog.Builder alertDialog= new AlertDialog.Builder(IndividualTimesheetApprovalActivity.this);
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Always closes the screen with the list screen's flag set, whatever the clock
                    // mode and whether translation succeeded.
                    PayPeriodApprovalsListActivity.fromIndividualTimesheetScreen=true;
                    finish();
                }
            });
            alertDialog.show();
        }
    }

}
