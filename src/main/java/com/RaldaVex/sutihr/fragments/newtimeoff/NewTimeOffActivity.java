/*
 * Builds and sends a time-off request, or shows a sent one read only, by chaining server calls to
 * the user's picks. onCreate reads the login details, decides the mode from the intent and posts
 * the first call. Every call goes through post, which starts a TimeOffTask that posts the JSON,
 * parses the reply into the model for its endpoint and routes it in onPostExecute to the matching
 * set…ToUI method. Choosing a type clears the form and loads that type's form, and picking dates
 * asks for a count. Submit then reads the fields those replies left: selectedTimeOff, the loaded
 * form model, hoursType, totalHours or the day count, and the approver and swap lists.
 */
package com.RaldaVex.sutihr.fragments.newtimeoff;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.ApproversAdapter;
import com.RaldaVex.sutihr.adapters.CustomApproversAdapter;
import com.RaldaVex.sutihr.adapters.CustomApproversOrderAdapter;
import com.RaldaVex.sutihr.adapters.SubordinateSpinnerAdapter;
import com.RaldaVex.sutihr.adapters.SwapTimeoffAdapter;
import com.RaldaVex.sutihr.adapters.TimeofffSpinnerAdapter;
import com.RaldaVex.sutihr.fragments.alltimeoff.AllTimeOffFragment;
import com.RaldaVex.sutihr.models.ApproversModel;
import com.RaldaVex.sutihr.models.CreateTimeOffDataModel;
import com.RaldaVex.sutihr.models.CustomAdapterForSpinner;
import com.RaldaVex.sutihr.models.CustomApproversListModel;
import com.RaldaVex.sutihr.models.DatesModel;
import com.RaldaVex.sutihr.models.EligibleTimeOffDataModel;
import com.RaldaVex.sutihr.models.EligibleTimeOffsModel;
import com.RaldaVex.sutihr.models.LeaveTypeModel;
import com.RaldaVex.sutihr.models.LunchHoursDataModel;
import com.RaldaVex.sutihr.models.NoOfHoursAndDaysDataModel;
import com.RaldaVex.sutihr.models.NumberOfHoursDataModel;
import com.RaldaVex.sutihr.models.SelectedDatesModel;
import com.RaldaVex.sutihr.models.SubOrdinateDataModel;
import com.RaldaVex.sutihr.models.SubOrdinatesModel;
import com.RaldaVex.sutihr.models.ViewTimeOffdataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The time-off request screen. Opened without extras (dashboard tile, the "+" of All time off,
 * the chatbot) it is a new request: the eligible time-off types come from eligibleTimeOffs, the
 * chosen type's form (balance, workflow approvers, custom approvers, "use time off for") from
 * createTimeOff with fromMethod "view" (for a subordinate picked in "Request For", that
 * employee's form from subOrdinateTimeOffDetails), the number of days of the chosen dates from
 * noOfHoursAndDays (for a type counted in hours: the hours of each day from numberOfHours, and
 * again from includeLunchHours when the lunch hour is ticked), and Submit posts createTimeOff
 * with fromMethod "save". Opened from a row of All time off (extras requestLeaveId, screenId,
 * leaveType, StatusValue, createdBy, callingFromAllTimeOff) it shows that request from
 * viewTimeOff, read only.
 */
public class NewTimeOffActivity extends AppCompatActivity {

    /**
     * View references, all looked up once in initializeUi; every handler below assumes they are
     * set.
     */
    Toolbar toolbar;
    TextView main_toolbar_title, availableBalanceTv, workFlowNameTv, noOfDaysTv, statusTv, requestedByTv, displayInfoTv;
    Spinner timeOffTypeSpinner, requestForSpinner, customApproverSpinner, customApproverOrderSpinner, swapTimeOffSpinner;
    LinearLayout requestForLayout, customApproverLayout, swapTimeOffLayout, statusLayout, hoursLayout;
    CheckBox includeLunchHoursCb;
    EditText fromDateEt, toDateEt, commentsEt;
    ListView approversListView;
    Button submitButton;

    /**
     * One builder shared by every alert; showAlert overwrites its title, message and button on
     * each use.
     */
    AlertDialog.Builder alertDialog;
    Dialog progressDialog;
    ConnectionDetector connectionDetector;
    /**
     * message holds the last reply's text and is copied from the task just before it is shown;
     * Language picks between a plain alert and DeepLanguage for refusals.
     */
    String userServerUrl, dateFormat, Language, message;

    /**
     * Each of these models holds the last successful reply of one endpoint; clearForm nulls the
     * form and count models, so null means "not loaded for the current type".
     */
    EligibleTimeOffDataModel eligibleTimeOffDataModel;
    CreateTimeOffDataModel createTimeOffDataModel;
    NoOfHoursAndDaysDataModel noOfHoursAndDaysDataModel;
    ViewTimeOffdataModel viewTimeOffdataModel;
    CreateTimeOffDataModel saveTimeOffDataModel;
    SubOrdinateDataModel subOrdinateDataModel;
    NumberOfHoursDataModel numberOfHoursDataModel;
    LunchHoursDataModel lunchHoursDataModel;
    /** Whether the chosen type is counted in hours, and the hours the chosen days come to. */
    boolean hoursType;
    /**
     * Holds the hours total as a string, taken from the numberOfHours reply or summed from the
     * lunch-hours reply; it is sent as noOfDays when the type counts hours, and "" means no count
     * yet.
     */
    String totalHours = "";

    /**
     * The eligible types behind the type spinner. Position 0 of the spinner is "--Select--", so
     * spinner position p is eligibleTimeOffs.get(p - 1).
     */
    ArrayList<EligibleTimeOffsModel> eligibleTimeOffs = new ArrayList<>();
    /**
     * Stays null until the first eligibleTimeOffs reply that reports subordinates, and is never
     * replaced after that.
     */
    ArrayList<SubOrdinatesModel> subOrdinatesList;
    /**
     * Shared by the new-request form, the subordinate form and the view; each setter clears and
     * refills it and then gives the list view a new adapter.
     */
    ArrayList<ApproversModel> approversList = new ArrayList<>();
    /**
     * Indexed by the custom approver spinner's position, since that spinner's adapter is built
     * from this same list.
     */
    ArrayList<CustomApproversListModel> customApproversList;
    ArrayList<LeaveTypeModel> swapTimeoffList;
    /**
     * Null while the type spinner is on "--Select--"; most steps (counting days, submitting,
     * accepting a form reply) check it first.
     */
    EligibleTimeOffsModel selectedTimeOff;
    /** The employee the request is for: the signed-in one unless a subordinate is picked. */
    String requestFor;
    /**
     * Seed the date pickers with the last picked dates; they start at the current day.
     */
    Calendar fromCalendar = Calendar.getInstance();
    Calendar toCalendar = Calendar.getInstance();

    /**
     * Set only in onCreate from the intent extras; the spinner listeners use it to ignore their
     * callbacks in view mode.
     */
    boolean viewMode;
    int requestLeaveId, screenId;
    String leaveType, statusValue, createdBy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newtimeoff);

        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);
        alertDialog = new AlertDialog.Builder(this);
        // The server address, date pattern and employee id come from the stored login; the date
        // pattern is used both to format picked dates and to parse them back in datesInOrder.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        dateFormat = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();
        requestFor = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId();
        // With no stored language the value is "", which leads refusals to the plain alert path in
        // onPostExecute.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");

        Bundle bundle = getIntent().getExtras();
        // Without the callingFromAllTimeOff flag the extras are ignored and the screen opens as a
        // new request.
        if (bundle != null && bundle.getBoolean("callingFromAllTimeOff")) {
            viewMode = true;
            requestLeaveId = bundle.getInt("requestLeaveId");
            screenId = bundle.getInt("screenId");
            leaveType = bundle.getString("leaveType");
            statusValue = bundle.getString("StatusValue");
            createdBy = bundle.getString("createdBy");
        }

        // Must come after the extras are read, because initializeUi reads viewMode to choose the
        // title and to disable the inputs.
        initializeUi();
        uiClickActions();

        // The first call depends on the mode; every later call in new-request mode follows from a
        // user action or from a reply.
        if (viewMode) {
            post("viewTimeOff", viewRequest());
        } else {
            post("eligibleTimeOffs", session());
        }
    }

    public void initializeUi() {
        toolbar = (Toolbar) findViewById(R.id.newTimeOffToolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only available once setSupportActionBar has installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        main_toolbar_title = (TextView) findViewById(R.id.main_toolbar_title);

        timeOffTypeSpinner = (Spinner) findViewById(R.id.timeOffTypeSpinner);
        requestForLayout = (LinearLayout) findViewById(R.id.requestForLayout);
        requestForSpinner = (Spinner) findViewById(R.id.requestForSpinner);
        availableBalanceTv = (TextView) findViewById(R.id.availableBalance);
        workFlowNameTv = (TextView) findViewById(R.id.workFlowName);
        displayInfoTv = (TextView) findViewById(R.id.displayInfo);
        fromDateEt = (EditText) findViewById(R.id.fromDate);
        toDateEt = (EditText) findViewById(R.id.toDate);
        noOfDaysTv = (TextView) findViewById(R.id.noOfDays);
        customApproverLayout = (LinearLayout) findViewById(R.id.customApproverLayout);
        customApproverSpinner = (Spinner) findViewById(R.id.customApproverSpinner);
        customApproverOrderSpinner = (Spinner) findViewById(R.id.customApproverOrderSpinner);
        swapTimeOffLayout = (LinearLayout) findViewById(R.id.swapTimeOffLayout);
        swapTimeOffSpinner = (Spinner) findViewById(R.id.swapTimeOffSpinner);
        approversListView = (ListView) findViewById(R.id.approversListView);
        commentsEt = (EditText) findViewById(R.id.comments);
        statusLayout = (LinearLayout) findViewById(R.id.statusLayout);
        statusTv = (TextView) findViewById(R.id.statusValue);
        requestedByTv = (TextView) findViewById(R.id.requestedBy);
        submitButton = (Button) findViewById(R.id.submitTimeOff);
        hoursLayout = (LinearLayout) findViewById(R.id.hoursLayout);
        includeLunchHoursCb = (CheckBox) findViewById(R.id.includeLunchHours);
        // The lunch-hour box stays hidden until a form reply marks the type as counted in hours.
        includeLunchHoursCb.setVisibility(View.GONE);

        // These sections are shown only when a reply carries their data.
        requestForLayout.setVisibility(View.GONE);
        customApproverLayout.setVisibility(View.GONE);
        swapTimeOffLayout.setVisibility(View.GONE);
        // In view mode nothing can be edited or submitted; the spinners are filled later from the
        // viewTimeOff reply.
        if (viewMode) {
            main_toolbar_title.setText(getResources().getString(R.string.ViewTimeOff));
            statusLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            timeOffTypeSpinner.setEnabled(false);
            fromDateEt.setEnabled(false);
            toDateEt.setEnabled(false);
            commentsEt.setEnabled(false);
        } else {
            main_toolbar_title.setText(getResources().getString(R.string.NewTimeOff));
            statusLayout.setVisibility(View.GONE);
        }
    }

    public void uiClickActions() {
        timeOffTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A repeated callback for the type already chosen changes nothing.
                if (viewMode || (position > 0 && position <= eligibleTimeOffs.size() && eligibleTimeOffs.get(position - 1) == selectedTimeOff)) {
                    return;
                }
                // Runs before the new type is set, so no balance, approver or count from the
                // previous type survives, not even while the new form is still loading.
                clearForm();
                if (position == 0) {
                    selectedTimeOff = null;
                    return;
                }
                selectedTimeOff = eligibleTimeOffs.get(position - 1);
                // The balance from the type list is shown at once; setTimeOffFormToUI replaces it
                // only when the form reply has a non-empty balance.
                availableBalanceTv.setText(selectedTimeOff.getTimeOffBalance());
                JSONObject request = session();
                try {
                    request.put("fromMethod", "view");
                    request.put("leaveTypeId", selectedTimeOff.getLeaveTypeId());
                    request.put("screenId", selectedTimeOff.getScreenId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Compares against the stored login id: when they match the own-form endpoint is
                // used, otherwise the subordinate's. Both calls get the same request, and
                // session() puts requestFor into it.
                boolean forMe = requestFor.equals(HRSharedPreferences.getLoggedInUserDetails(NewTimeOffActivity.this).getLoginEmployeeId());
                post(forMe ? "createTimeOff" : "subOrdinateTimeOffDetails", request);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        requestForSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (viewMode) {
                    return;
                }
                // Index 0 is the "--Select--" entry: the request is then for the signed-in
                // employee. The types are reloaded only when the employee changes.
                String chosen = position == 0 ? HRSharedPreferences.getLoggedInUserDetails(NewTimeOffActivity.this).getLoginEmployeeId()
                        : subOrdinatesList.get(position).getSubordinate_id();
                // Picking the same employee again posts nothing. A new employee reloads the types
                // from eligibleTimeOffs, and the reply rebuilds the type spinner.
                if (!chosen.equals(requestFor)) {
                    requestFor = chosen;
                    post("eligibleTimeOffs", session());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        fromDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the last date picked; on the first open that is today.
                new DatePickerDialog(NewTimeOffActivity.this, R.style.MyDatePickerStyle, fromDateListener, fromCalendar.get(Calendar.YEAR),
                        fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        toDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(NewTimeOffActivity.this, R.style.MyDatePickerStyle, toDateListener, toCalendar.get(Calendar.YEAR),
                        toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        includeLunchHoursCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Only once the hours of the chosen days are known.
                if (numberOfHoursDataModel == null) {
                    return;
                }
                // Sends the same leave type and dates as the hours count, plus the box's state as
                // the string "true" or "false"; the reply is drawn by setLunchHoursToUI.
                JSONObject request = datesRequest();
                try {
                    request.put("includeLunchHours", checked ? "true" : "false");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                post("includeLunchHours", request);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTimeOff();
            }
        });
    }

    DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months start at 0, the same as Calendar's, so the values pass straight
            // through. The time of day stays as it was, and the format keeps only the date.
            fromCalendar.set(year, monthOfYear, dayOfMonth);
            fromDateEt.setText(new SimpleDateFormat(dateFormat, Locale.US).format(fromCalendar.getTime()));
            // A to date not yet picked follows the from date.
            if (toDateEt.getText().toString().isEmpty()) {
                toCalendar.set(year, monthOfYear, dayOfMonth);
                toDateEt.setText(fromDateEt.getText().toString());
            }
            // Each date change asks for a new count. getNoOfDays clears the count instead when the
            // type or a date is missing or the dates are out of order.
            getNoOfDays();
        }
    };

    DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            toCalendar.set(year, monthOfYear, dayOfMonth);
            toDateEt.setText(new SimpleDateFormat(dateFormat, Locale.US).format(toCalendar.getTime()));
            // Same recount as after the from date; a to date picked first leaves the count empty
            // until a from date exists.
            getNoOfDays();
        }
    };

    /** Empties what belonged to the previously chosen type. */
    public void clearForm() {
        availableBalanceTv.setText("");
        workFlowNameTv.setText("");
        displayInfoTv.setText("");
        approversList.clear();
        // A new adapter over the emptied list makes the approvers view show nothing.
        approversListView.setAdapter(new ApproversAdapter(this, approversList));
        customApproverLayout.setVisibility(View.GONE);
        swapTimeOffLayout.setVisibility(View.GONE);
        createTimeOffDataModel = null;
        subOrdinateDataModel = null;
        numberOfHoursDataModel = null;
        noOfHoursAndDaysDataModel = null;
        hoursType = false;
        totalHours = "";
        hoursLayout.removeAllViews();
        // Must stay after numberOfHoursDataModel is nulled, so the box's listener returns without
        // posting.
        includeLunchHoursCb.setChecked(false);
        includeLunchHoursCb.setVisibility(View.GONE);
    }

    /** Asks the number of days (or, for a type counted in hours, each day's hours) between the chosen dates. */
    public void getNoOfDays() {
        // An empty result here is also what submit relies on: noOfDays goes out as "" when no
        // count reply was kept.
        if (selectedTimeOff == null || fromDateEt.getText().toString().isEmpty() || toDateEt.getText().toString().isEmpty()
                || !datesInOrder()) {
            noOfDaysTv.setText("");
            return;
        }
        JSONObject request = datesRequest();
        // hoursType is known only once a form reply has arrived, so a count asked before then uses
        // the day endpoint. setTimeOffFormToUI and setSubOrdinateFormToUI count again at their
        // end.
        if (hoursType) {
            try {
                request.put("includeLunchHours", includeLunchHoursCb.isChecked() ? "true" : "false");
            } catch (Exception e) {
                e.printStackTrace();
            }
            post("numberOfHours", request);
        } else {
            post("noOfHoursAndDays", request);
        }
    }

    /**
     * The shared body of the count and lunch-hour calls: the session fields, the chosen type and
     * both dates as the user sees them. It requires selectedTimeOff to be set.
     */
    private JSONObject datesRequest() {
        JSONObject request = session();
        try {
            request.put("leaveTypeId", selectedTimeOff.getLeaveTypeId());
            request.put("fromDate", fromDateEt.getText().toString());
            request.put("toDate", toDateEt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Equal dates pass, since only a strictly later from date fails; for example 5 March to 5
     * March is in order. Text that cannot be parsed with the login's pattern counts as out of
     * order.
     */
    private boolean datesInOrder() {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.US);
        try {
            return !format.parse(fromDateEt.getText().toString()).after(format.parse(toDateEt.getText().toString()));
        } catch (ParseException e) {
            return false;
        }
    }

    /** Checks the form, then posts the request. */
    public void submitTimeOff() {
        // Checks run in order: type, both dates, date order, mandatory comments. The first that
        // fails stops the submit, and only it is reported.
        if (selectedTimeOff == null) {
            showAlert(getResources().getString(R.string.Alert), getResources().getString(R.string.PleaseselectTimeOffType), false);
            return;
        }
        if (fromDateEt.getText().toString().isEmpty() || toDateEt.getText().toString().isEmpty()) {
            showAlert(getResources().getString(R.string.Alert), getResources().getString(R.string.FromandToDatesarerequired), false);
            return;
        }
        if (!datesInOrder()) {
            showAlert(getResources().getString(R.string.Alert), getResources().getString(R.string.FromDateShouldbelessthanToDate), false);
            return;
        }
        // The flag comes from whichever form is loaded, own or subordinate; with neither loaded it
        // is "", so comments are then optional.
        String commentsMandatory = createTimeOffDataModel != null ? createTimeOffDataModel.getCommentsMandatory()
                : subOrdinateDataModel != null ? subOrdinateDataModel.getCommentsMandatory() : "";
        if (commentsMandatory.equalsIgnoreCase("true") && commentsEt.getText().toString().trim().isEmpty()) {
            // Shown as an error on the field itself rather than in an alert.
            commentsEt.setError(getResources().getString(R.string.Pleaseentercomment));
            return;
        }
        JSONObject request = session();
        try {
            request.put("fromMethod", "save");
            request.put("leaveTypeId", selectedTimeOff.getLeaveTypeId());
            request.put("screenId", selectedTimeOff.getScreenId());
            request.put("fromDate", fromDateEt.getText().toString());
            request.put("toDate", toDateEt.getText().toString());
            // The server key noOfDays carries the hours total for an hours type and the day count
            // otherwise. Either can be "" if no count reply was kept.
            if (hoursType) {
                request.put("noOfDays", totalHours);
                request.put("includeLunchHours", includeLunchHoursCb.isChecked() ? "true" : "false");
            } else {
                request.put("noOfDays", noOfHoursAndDaysDataModel == null ? "" : noOfHoursAndDaysDataModel.getNumberOfDaysOrHours());
            }
            request.put("description", commentsEt.getText().toString().trim());
            // The workflow id comes from the loaded form, the same way the comment flag does.
            request.put("workFlowId", createTimeOffDataModel != null ? createTimeOffDataModel.getWorkFlowId()
                    : subOrdinateDataModel != null ? subOrdinateDataModel.getWorkFlowId() : "");
            // Custom approver fields are sent only when that section is shown with a non-empty
            // list. The id is read from customApproversList at the spinner's position, and the
            // order is the spinner's selected text.
            if (customApproverLayout.getVisibility() == View.VISIBLE && customApproversList != null && !customApproversList.isEmpty()) {
                request.put("customApproverId", customApproversList.get(customApproverSpinner.getSelectedItemPosition()).getCustomApprover_id());
                request.put("customApproverOrder", customApproverOrderSpinner.getSelectedItem());
            }
            // The swap choice is likewise sent only when that section is shown, read from
            // swapTimeoffList at the spinner's position.
            if (swapTimeOffLayout.getVisibility() == View.VISIBLE && swapTimeoffList != null && !swapTimeoffList.isEmpty()) {
                request.put("selectedAnotherTimeoffId", swapTimeoffList.get(swapTimeOffSpinner.getSelectedItemPosition()).getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "saveTimeOff" name reaches the same server method as the form call, but it sends the
        // reply to the save branch of onPostExecute.
        post("saveTimeOff", request);
    }

    /** The session fields every request of this screen carries, and the employee it is for. */
    public JSONObject session() {
        // A fresh object on each call, so callers can add their own keys without affecting other
        // requests.
        JSONObject sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("dateFmt", dateFormat);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            // Because requestFor is in every request, the type list, form, counts and save all
            // apply to the employee chosen in Request For.
            sendData.put("requestFor", requestFor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendData;
    }

    /**
     * Used only in view mode, with the id and screen taken from the intent extras.
     */
    public JSONObject viewRequest() {
        JSONObject sendData = session();
        try {
            sendData.put("requestLeaveId", requestLeaveId);
            sendData.put("screenId", screenId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sendData;
    }

    /** Starts the request when there is a connection; otherwise says there is none. */
    private void post(String endpoint, JSONObject request) {
        // Without a connection nothing is sent and the screen keeps its current state; only the
        // alert is shown.
        if (connectionDetector.isConnectingToInternet()) {
            // A new task per call, since an AsyncTask instance can run only once.
            new TimeOffTask(endpoint).execute(request);
        } else {
            showAlert(getResources().getString(R.string.NoNetwork),
                    getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation), false);
        }
    }

    /**
     * Posts one request of this screen. The endpoint "saveTimeOff" stands for createTimeOff with
     * fromMethod "save", so its reply is kept apart from the form's. The reply is parsed in the
     * background but handed to the screen only in onPostExecute, on the main thread.
     */
    private class TimeOffTask extends AsyncTask<JSONObject, Void, String> {
        /**
         * replyMessage and model are written in doInBackground and read in onPostExecute, which
         * runs after it.
         */
        String endpoint, replyMessage;
        Object model;

        TimeOffTask(String endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each call shows the shared progress dialog, and onPostExecute dismisses it.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(JSONObject... params) {
            // Stays "Unavailable" when any step throws, parsing included, which leads to the
            // "service unavailable" alert.
            String result = "Unavailable";
            try {
                // Only "saveTimeOff" is renamed; every other endpoint name is also the server
                // path.
                String url = userServerUrl + ServiceUrls.subUrl + (endpoint.equals("saveTimeOff") ? "createTimeOff" : endpoint);
                String response = CustomHttpClient.executeHttpPost(url, params[0]);
                // An empty body or "Unavailable" from the HTTP client is treated like a failed
                // connection.
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    return "Unavailable";
                }
                String statusCode, status;
                if (endpoint.equals("eligibleTimeOffs")) {
                    EligibleTimeOffDataModel reply = new EligibleTimeOffDataModel(response);
                    statusCode = reply.getStatusCode();
                    status = reply.getStatus();
                    replyMessage = reply.getMessage();
                    model = reply;
                } else if (endpoint.equals("noOfHoursAndDays")) {
                    NoOfHoursAndDaysDataModel reply = new NoOfHoursAndDaysDataModel(response);
                    statusCode = reply.getStatusCode();
                    status = reply.getStatus();
                    replyMessage = reply.getMessage();
                    model = reply;
                } else if (endpoint.equals("subOrdinateTimeOffDetails")) {
                    SubOrdinateDataModel reply = new SubOrdinateDataModel(response);
                    statusCode = reply.getStatusCode();
                    status = reply.getStatus();
                    replyMessage = reply.getMessage();
                    model = reply;
                } else if (endpoint.equals("numberOfHours")) {
                    NumberOfHoursDataModel reply = new NumberOfHoursDataModel(response);
                    statusCode = reply.getStatusCode();
                    status = reply.getStatus();
                    replyMessage = reply.getMessage();
                    model = reply;
                } else if (endpoint.equals("includeLunchHours")) {
                    LunchHoursDataModel reply = new LunchHoursDataModel(response);
                    statusCode = reply.getStatusCode();
                    status = reply.getStatus();
                    // This reply has no message: a refusal states itself in status.
                    replyMessage = reply.getStatus();
                    model = reply;
                } else if (endpoint.equals("viewTimeOff")) {
                    ViewTimeOffdataModel reply = new ViewTimeOffdataModel(response);
                    statusCode = reply.getStatusCode();
                    status = reply.getStatus();
                    replyMessage = reply.getMessage();
                    model = reply;
                } else {
                    // createTimeOff: the form of a type, or (saveTimeOff) the answer to a save.
                    CreateTimeOffDataModel reply = new CreateTimeOffDataModel(response);
                    statusCode = reply.getStatusCode();
                    status = reply.getStatus();
                    replyMessage = reply.getMessage();
                    model = reply;
                }
                // Both tests ignore case: statusCode "200" with status "SUCCESS" gives "Success",
                // while "200" with "fail" gives "Fail" and shows the reply's message.
                result = "200".equalsIgnoreCase(statusCode) && "success".equalsIgnoreCase(status) ? "Success" : "Fail";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Once the screen is closing, no view or dialog is touched.
            if (isFinishing()) {
                return;
            }
            progressDialog.dismiss();
            message = replyMessage;
            if (result.equalsIgnoreCase("Success")) {
                if (endpoint.equals("eligibleTimeOffs")) {
                    eligibleTimeOffDataModel = (EligibleTimeOffDataModel) model;
                    setEligibleTimeOffsToUI();
                } else if (endpoint.equals("createTimeOff")) {
                    CreateTimeOffDataModel form = (CreateTimeOffDataModel) model;
                    // A reply for a type chosen before the current one is dropped.
                    if (selectedTimeOff != null && form.getLeaveTypeId().equals(String.valueOf(selectedTimeOff.getLeaveTypeId()))) {
                        createTimeOffDataModel = form;
                        setTimeOffFormToUI();
                    }
                } else if (endpoint.equals("noOfHoursAndDays")) {
                    noOfHoursAndDaysDataModel = (NoOfHoursAndDaysDataModel) model;
                    noOfDaysTv.setText(noOfHoursAndDaysDataModel.getNumberOfDaysOrHours() + " " + noOfHoursAndDaysDataModel.getCriteriaType());
                } else if (endpoint.equals("subOrdinateTimeOffDetails")) {
                    SubOrdinateDataModel form = (SubOrdinateDataModel) model;
                    // Same check for the subordinate form, so a late reply cannot fill the form of
                    // another type.
                    if (selectedTimeOff != null && form.getLeaveTypeId().equals(String.valueOf(selectedTimeOff.getLeaveTypeId()))) {
                        subOrdinateDataModel = form;
                        setSubOrdinateFormToUI();
                    }
                } else if (endpoint.equals("numberOfHours")) {
                    numberOfHoursDataModel = (NumberOfHoursDataModel) model;
                    setHoursToUI();
                } else if (endpoint.equals("includeLunchHours")) {
                    lunchHoursDataModel = (LunchHoursDataModel) model;
                    setLunchHoursToUI();
                } else if (endpoint.equals("viewTimeOff")) {
                    viewTimeOffdataModel = (ViewTimeOffdataModel) model;
                    setViewTimeOffToUI();
                } else {
                    // Only success of the save reaches here; the OK button then closes the screen,
                    // because finishOnOk is true.
                    saveTimeOffDataModel = (CreateTimeOffDataModel) model;
                    // Back in All time off the list reloads and shows the new request.
                    AllTimeOffFragment.isClickBackBtnFrmoNewTimeOffScreen = true;
                    showAlert(getResources().getString(R.string.Success), message, true);
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // A refused count clears every count model and the hours list, so a submit after
                // that sends noOfDays as "".
                if (endpoint.equals("noOfHoursAndDays") || endpoint.equals("numberOfHours")) {
                    noOfHoursAndDaysDataModel = null;
                    numberOfHoursDataModel = null;
                    totalHours = "";
                    hoursLayout.removeAllViews();
                    noOfDaysTv.setText("");
                }
                // Any language other than English, or none stored, decides the path: with a
                // non-English language the message goes to DeepLanguage instead of the alert.
                if (Language != null && !Language.isEmpty() && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(NewTimeOffActivity.this, message);
                } else {
                    showAlert(getResources().getString(R.string.Alert), message, false);
                }
            } else {
                // Reached when the task returned "Unavailable": no connection to the server, an
                // empty body, or an exception.
                showAlert(getResources().getString(R.string.LoadingFailed), getResources().getString(R.string.ServiceTemporarilyUnavailable), false);
            }
        }
    }

    public void setEligibleTimeOffsToUI() {
        // Rebuilt in place, so the list object stays the same and the type listener keeps working
        // on it.
        eligibleTimeOffs.clear();
        if (eligibleTimeOffDataModel.getEligibleTimeOffList() != null) {
            eligibleTimeOffs.addAll(eligibleTimeOffDataModel.getEligibleTimeOffList());
        }
        ArrayList<String> names = new ArrayList<>();
        // The placeholder keeps the spinner one position ahead of eligibleTimeOffs, which the type
        // listener relies on.
        names.add("--Select--");
        for (EligibleTimeOffsModel timeOff : eligibleTimeOffs) {
            names.add(timeOff.getName());
        }
        timeOffTypeSpinner.setAdapter(new TimeofffSpinnerAdapter(this, names));
        // The subordinates are offered only once, from the signed-in employee's own list.
        if (subOrdinatesList == null && eligibleTimeOffDataModel.getHavingSubOrdinates().equalsIgnoreCase("true")
                && eligibleTimeOffDataModel.getSubOrdinatesList() != null) {
            subOrdinatesList = eligibleTimeOffDataModel.getSubOrdinatesList();
            requestForSpinner.setAdapter(new SubordinateSpinnerAdapter(this, subOrdinatesList));
            requestForLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setTimeOffFormToUI() {
        // An empty balance keeps the one shown from the type list.
        if (!createTimeOffDataModel.getAvailableLeaves().isEmpty()) {
            availableBalanceTv.setText(createTimeOffDataModel.getAvailableLeaves());
        }
        workFlowNameTv.setText(createTimeOffDataModel.getWorkFlowName());
        // The info text is set only when the flag is "true"; clearForm has already emptied it
        // otherwise.
        if (createTimeOffDataModel.getShowInfo().equalsIgnoreCase("true")) {
            displayInfoTv.setText(createTimeOffDataModel.getDisplayInfo());
        }
        approversList.clear();
        if (createTimeOffDataModel.getApproversList() != null) {
            approversList.addAll(createTimeOffDataModel.getApproversList());
        }
        approversListView.setAdapter(new ApproversAdapter(this, approversList));

        customApproversList = createTimeOffDataModel.getCustomApproversList();
        // The custom approver section appears only when the flag is "true" and the list has
        // entries; submit reads these same conditions.
        if (createTimeOffDataModel.getShowCustomWorkFlow().equalsIgnoreCase("true") && customApproversList != null && !customApproversList.isEmpty()) {
            customApproverSpinner.setAdapter(new CustomApproversAdapter(this, customApproversList));
            setCustomApproverOrders(createTimeOffDataModel.getApproversSize());
            customApproverLayout.setVisibility(View.VISIBLE);
        }
        // The counting mode is taken from the form reply here, whereas the subordinate form takes
        // it from the type list.
        hoursType = createTimeOffDataModel.getApplyCriteriaType().equalsIgnoreCase("Hours");
        includeLunchHoursCb.setVisibility(hoursType ? View.VISIBLE : View.GONE);
        swapTimeoffList = createTimeOffDataModel.getSwapTimeoffList();
        // The swap section is shown only for the own form; the subordinate form never shows it.
        if (createTimeOffDataModel.getShowUseTimeOffFor() && swapTimeoffList != null && !swapTimeoffList.isEmpty()) {
            swapTimeOffSpinner.setAdapter(new SwapTimeoffAdapter(this, swapTimeoffList));
            swapTimeOffLayout.setVisibility(View.VISIBLE);
        }
        // Counts again now that hoursType is known, so dates picked before the form arrived are
        // counted by the right endpoint.
        getNoOfDays();
    }

    /**
     * The places the chosen approver may take among the workflow's approvers: before the first
     * ("1") up to after the last (approvers + 1).
     */
    private void setCustomApproverOrders(String approverSize) {
        // A size that is not a number stays 0 and gives the single choice "1".
        int size = 0;
        try {
            size = Integer.parseInt(approverSize);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Example: "3" approvers gives the choices "1" to "4", and index 3 ("4", after the last
        // approver) is preselected.
        String[] orders = new String[size + 1];
        for (int i = 0; i < orders.length; i++) {
            orders[i] = String.valueOf(i + 1);
        }
        customApproverOrderSpinner.setAdapter(new CustomApproversOrderAdapter(this, orders));
        customApproverOrderSpinner.setSelection(orders.length - 1);
    }

    /** The form of the chosen type for the subordinate picked in "Request For". */
    public void setSubOrdinateFormToUI() {
        // Unlike the own form, the balance here is always replaced, even by an empty value.
        availableBalanceTv.setText(subOrdinateDataModel.getAvailableLeaves());
        workFlowNameTv.setText(subOrdinateDataModel.getWorkFlowName());
        if (subOrdinateDataModel.getShowInfo().equalsIgnoreCase("true")) {
            displayInfoTv.setText(subOrdinateDataModel.getDisplayInfo());
        }
        approversList.clear();
        if (subOrdinateDataModel.getApproversList() != null) {
            approversList.addAll(subOrdinateDataModel.getApproversList());
        }
        approversListView.setAdapter(new ApproversAdapter(this, approversList));
        customApproversList = subOrdinateDataModel.getCustomApproversList();
        if (subOrdinateDataModel.getShowCustomWorkFlow().equalsIgnoreCase("true") && customApproversList != null && !customApproversList.isEmpty()) {
            customApproverSpinner.setAdapter(new CustomApproversAdapter(this, customApproversList));
            setCustomApproverOrders(subOrdinateDataModel.getApproverSize());
            customApproverLayout.setVisibility(View.VISIBLE);
        }
        // Read from the chosen type rather than from this reply, so the box shows or hides at
        // once.
        hoursType = selectedTimeOff.getCriteriaType().equalsIgnoreCase("Hours");
        includeLunchHoursCb.setVisibility(hoursType ? View.VISIBLE : View.GONE);
        getNoOfDays();
    }

    /** Each chosen day with the hours it counts, and their total. */
    public void setHoursToUI() {
        // Each day becomes one text line under the dates, built from the reply's list; earlier
        // lines are removed first.
        hoursLayout.removeAllViews();
        for (SelectedDatesModel day : numberOfHoursDataModel.getDatesList()) {
            TextView line = new TextView(this);
            line.setText(day.getDate() + ": " + day.getMaxAllowed() + " hours, " + day.getStatusOfTheDay());
            hoursLayout.addView(line);
        }
        // The total is the server's figure, not a sum of the lines.
        totalHours = numberOfHoursDataModel.getNoOfHours();
        noOfDaysTv.setText(totalHours + " Hours");
    }

    /** The days' hours again, with or without the lunch hour, and their new total. */
    public void setLunchHoursToUI() {
        // Without a day list the previous lines and total stay shown.
        if (lunchHoursDataModel.getDatesList() == null) {
            return;
        }
        hoursLayout.removeAllViews();
        double total = 0;
        for (DatesModel day : lunchHoursDataModel.getDatesList()) {
            TextView line = new TextView(this);
            line.setText(day.getDate() + ": " + day.getResult() + " hours");
            hoursLayout.addView(line);
            // Each day's result is parsed as a number and added up; the total replaces the one
            // from numberOfHours.
            total += Double.parseDouble(day.getResult());
        }
        // A whole total prints without decimals: 7.0 plus 8.0 shows "15", while 7.5 plus 8 shows
        // "15.5".
        totalHours = total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total);
        noOfDaysTv.setText(totalHours + " Hours");
    }

    public void setViewTimeOffToUI() {
        ArrayList<String> names = new ArrayList<>();
        // When the reply's field is empty the value from the intent extras is shown, here and for
        // status and requester.
        names.add(viewTimeOffdataModel.getTimeOffName().isEmpty() ? leaveType : viewTimeOffdataModel.getTimeOffName());
        // A one-entry adapter, so the disabled type spinner can only show the request's type.
        timeOffTypeSpinner.setAdapter(new TimeofffSpinnerAdapter(this, names));
        fromDateEt.setText(viewTimeOffdataModel.getFromDate());
        toDateEt.setText(viewTimeOffdataModel.getToDate());
        noOfDaysTv.setText(viewTimeOffdataModel.getNoOfDays());
        availableBalanceTv.setText(viewTimeOffdataModel.getAvailableLeaves());
        workFlowNameTv.setText(viewTimeOffdataModel.getWorkFlowName());
        commentsEt.setText(viewTimeOffdataModel.getDescription());
        statusTv.setText(viewTimeOffdataModel.getStatusValue().isEmpty() ? statusValue : viewTimeOffdataModel.getStatusValue());
        requestedByTv.setText(viewTimeOffdataModel.getRequestedBy().isEmpty() ? createdBy : viewTimeOffdataModel.getRequestedBy());
        // A request made for a report names that employee.
        if (viewTimeOffdataModel.getSubOrdinatesList() != null && !viewTimeOffdataModel.getSubOrdinatesList().isEmpty()) {
            requestForSpinner.setAdapter(new CustomAdapterForSpinner(this, viewTimeOffdataModel.getSubOrdinatesList()));
            requestForSpinner.setEnabled(false);
            requestForLayout.setVisibility(View.VISIBLE);
        }
        // The approvers are refilled the same way as in the form setters.
        approversList.clear();
        if (viewTimeOffdataModel.getApproversList() != null) {
            approversList.addAll(viewTimeOffdataModel.getApproversList());
        }
        approversListView.setAdapter(new ApproversAdapter(this, approversList));
    }

    /**
     * Shows the shared builder with the given title and text. With finishOnOk set, OK also closes
     * the screen; used after a successful save.
     */
    public void showAlert(String title, String text, final boolean finishOnOk) {
        alertDialog.setTitle(title);
        alertDialog.setMessage(text);
        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (finishOnOk) {
                    finish();
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the screen without asking.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
