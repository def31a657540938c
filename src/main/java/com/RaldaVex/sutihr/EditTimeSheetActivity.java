/*
 * Runs two requests against the timesheet service. onCreate reads the extras and at once posts
 * editTimeSheet to fill the clock fields, and the save button later posts saveTimeSheet with what
 * the user typed. Both request bodies are built on commonRequest and stored in the shared sendData
 * field, which TimesheetTask.doInBackground reads, so each new request replaces the body of the
 * one before it. The parsed reply is kept in editTimeSheetDataModel, and onPostExecute reads it to
 * pick a success dialog, fill the fields, show a translated or plain error, or show a
 * service-unavailable alert. A successful save sets the fromEditScreen flags of both calling
 * screens before it closes.
 */
package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.activities.IndividualTimesheetApprovalActivity;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.TimesheetDeptProjectSelectedIDs;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Edits one timesheet day of an employee whose clock type is a simple clock in/out (department
 * and project days open EditDepartmentOrProjectTimesheetActivity). It loads the day with
 * editTimeSheet and saves the typed clock-in and clock-out times with a reason through
 * saveTimeSheet; the extras are the ones TimeSheetFragment and IndividualTimesheetApprovalActivity
 * put.
 */
public class EditTimeSheetActivity extends AppCompatActivity {

    /**
     * All of these except userServerUrl and Language come from the launching intent's extras. A
     * missing extra is null, and JSONObject.put with a null value leaves that key out of the
     * request. exemptedAttendanceOption is read from the extra key spelled
     * exemptedAttendenceOption.
     */
    String timesheetId, sheetDate, isAlreadySaved, clockInoutTypeOption, isExemptedEmployee,
            exemptedAttendanceOption, shiftId, empId, fromWhichScreen, userServerUrl, Language;
    EditText clockInET, clockOutET, reasonET;
    TextView dateTV;
    Button saveButton;
    /**
     * Body of the next request. Each setRequestObject method rebuilds it from commonRequest before
     * it starts a task.
     */
    JSONObject sendData;
    ConnectionDetector connectionDetector;
    AlertDialog.Builder alertDialog;
    Dialog progressDialog;
    /**
     * Reply of the last request that got a non-empty answer. onPostExecute reads it only for the
     * success and Fail results, and doInBackground assigns it before it returns either of those.
     */
    EditTimeSheetDataModel editTimeSheetDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edittimesheet);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        timesheetId = bundle.getString("timesheetId");
        sheetDate = bundle.getString("sheetDate");
        isAlreadySaved = bundle.getString("isAlreadySaved");
        clockInoutTypeOption = bundle.getString("clockInoutTypeOption");
        isExemptedEmployee = bundle.getString("isExemptedEmployee");
        exemptedAttendanceOption = bundle.getString("exemptedAttendenceOption");
        shiftId = bundle.getString("shiftId");
        empId = bundle.getString("empId");
        fromWhichScreen = bundle.getString("fromWhichScreen");
        // This is the same preference DeepLanguage reads. An empty value is treated as English
        // when an error is shown.
        Language = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString("Language", "");
        // The user's server base URL. It prefixes both endpoint URLs and is also sent in every
        // request body.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();

        dateTV = (TextView) findViewById(R.id.timesheetDate);
        clockInET = (EditText) findViewById(R.id.clockInTime);
        clockOutET = (EditText) findViewById(R.id.clockOutTime);
        reasonET = (EditText) findViewById(R.id.editReason);
        saveButton = (Button) findViewById(R.id.saveTimesheet);
        dateTV.setText(sheetDate);

        connectionDetector = new ConnectionDetector(this);
        alertDialog = new AlertDialog.Builder(this);
        // One progress dialog is shared by every task this screen starts.
        progressDialog = RaldavexProgress.CustomProgress(this);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both times are required; the reason is sent as typed.
                if (clockInET.getText().toString().trim().isEmpty() || clockOutET.getText().toString().trim().isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.Pleaseenterclockinandclockouttime));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    setRequestObjectToSave();
                }
            }
        });
        // The load starts on every onCreate. When it succeeds with rows, it overwrites whatever
        // the clock fields hold.
        setRequestObjectToEditTimesheet();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the fields both endpoints share: the logged-in user's name, unit, date format and
     * employee id from HRSharedPreferences, plus timesheetId and device details. personalEmpId is
     * added only when an empId extra was given. Exceptions from put are passed to the caller.
     */
    private JSONObject commonRequest() throws Exception {
        JSONObject data = new JSONObject();
        data.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
        data.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
        data.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
        data.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
        data.put("timesheetId", timesheetId);
        data.put("userServerURL", userServerUrl);
        data.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
        data.put("deviceType", "android");
        data.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
        if (empId != null) {
            data.put("personalEmpId", empId);
        }
        return data;
    }

    public void setRequestObjectToEditTimesheet() {
        try {
            sendData = commonRequest();
            // The load sends the day as sheetDate, while the save sends it as timeSheetDate.
            // exemptedAttendanceOption goes only to the load.
            sendData.put("sheetDate", sheetDate);
            sendData.put("isAlreadySaved", isAlreadySaved);
            sendData.put("clockInoutTypeOption", clockInoutTypeOption);
            sendData.put("isExemptedEmployee", isExemptedEmployee);
            sendData.put("exemptedAttendanceOption", exemptedAttendanceOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
        run(new TimesheetTask("editTimeSheet"));
    }

    public void setRequestObjectToSave() {
        try {
            sendData = commonRequest();
            // shiftTypeDetails carries the shiftId extra. Both times and the reason go as trimmed
            // text, in whatever form the user typed them.
            sendData.put("timeSheetDate", sheetDate);
            sendData.put("shiftTypeDetails", shiftId);
            sendData.put("clockInoutTypeOption", clockInoutTypeOption);
            sendData.put("isExemptedEmployee", isExemptedEmployee);
            sendData.put("clockIn", clockInET.getText().toString().trim());
            sendData.put("clockOut", clockOutET.getText().toString().trim());
            sendData.put("reason", reasonET.getText().toString().trim());
            sendData.put("fromMethod", "save");
        } catch (Exception e) {
            e.printStackTrace();
        }
        run(new TimesheetTask("saveTimeSheet"));
    }

    /**
     * Starts the task only while a network is reported. Otherwise it shows the no-network alert
     * and drops the request. A new TimesheetTask is passed each time because an AsyncTask can be
     * executed only once.
     */
    private void run(TimesheetTask task) {
        if (connectionDetector.isConnectingToInternet()) {
            task.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts sendData to the endpoint; "success" when the reply's status is success with code 200,
     * "Fail" with the server's message otherwise, "Unavailable" when no reply came.
     */
    public class TimesheetTask extends AsyncTask<Void, Void, String> {
        /**
         * The endpoint both completes the request URL and picks the branch onPostExecute takes on
         * success.
         */
        String endpoint;

        TimesheetTask(String endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... param) {
            // The result starts as Unavailable, so an exception or an empty reply keeps it there.
            String result = "Unavailable";
            try {
                // For example, endpoint saveTimeSheet posts to userServerUrl followed by
                // ServiceUrls.subUrl and then saveTimeSheet.
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + endpoint, sendData);
                // The client's own Unavailable reply or an empty string skips parsing, so the
                // model from an earlier request stays in place.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    editTimeSheetDataModel = new EditTimeSheetDataModel(response);
                    // Both checks must pass, ignoring case. Status Success with code 200 gives
                    // success; status success with code 500 gives Fail.
                    if (editTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") && editTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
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
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("success")) {
                if (endpoint.equals("saveTimeSheet")) {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(editTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // These static flags on the calling screens are set only when OK is
                            // pressed after a successful save. If the dialog is cancelled another
                            // way, they stay unset and this screen stays open.
                            TimeSheetFragment.fromEditScreen = true;
                            IndividualTimesheetApprovalActivity.fromEditScreen = true;
                            finish();
                        }
                    });
                    alertDialog.show();
                } else if (editTimeSheetDataModel.getScreenTitle() != null) {
                    setTitle(editTimeSheetDataModel.getScreenTitle());
                    // the day's first clock-in and last clock-out, in the form the save sends them back
                    ArrayList<TimesheetDeptProjectSelectedIDs> rows = editTimeSheetDataModel.getTimesheetSelectedDepartments();
                    if (rows != null && !rows.isEmpty()) {
                        // Joins time and shift with a space and trims the result. For example,
                        // clock-in 09:00 with shift AM gives "09:00 AM", while an empty shift
                        // leaves just "09:00".
                        clockInET.setText((rows.get(0).getClockIn() + " " + rows.get(0).getClockInShift()).trim());
                        // The clock-out comes from the last row, so a day with several rows shows
                        // its overall span.
                        clockOutET.setText((rows.get(rows.size() - 1).getClockOut() + " " + rows.get(rows.size() - 1).getClockOutShift()).trim());
                    }
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // A non-empty language other than English, such as French, sends the server
                // message through DeepLanguage. Null, empty or English shows the message as it
                // came.
                if (Language != null && !Language.isEmpty() && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(EditTimeSheetActivity.this, editTimeSheetDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(editTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            } else {
                // Reached when no reply came, the reply was empty, or an exception was thrown
                // while posting or parsing.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
}
