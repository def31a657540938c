/*
 * Lets a user plan a meeting under a goal or, when the MeetingTask extra is true, reschedule or
 * cancel an existing one. onCreate starts either the addMeeting load, which fills the department
 * and attendee spinners, or the viewMeeting load, which also restores every field. Choosing
 * another department fetches its employees, and each employee picked becomes a removable chip
 * whose key joins the attendee list. Save, reschedule and cancel each rebuild the shared sendData
 * object and run an AsyncTask that posts it and shows the server message in an alert, with
 * separate handling when the stored language is not English.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AddMeetingDataModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.MeetingEmpDataModel;
import com.RaldaVex.sutihr.models.ViewMeetingDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form state lives in fields shared by the listeners, the request builders and the AsyncTasks.
 * Each AsyncTask reads sendData on a background thread and touches views only in onPreExecute and
 * onPostExecute on the main thread, so a builder must finish filling sendData before it calls
 * execute().
 */
public class AddMeetingActivity extends AppCompatActivity {

    private EditText startOnDate, endsDate, startTime, endTime, reminder, assignedET, titleET, note, locationET;
    /**
     * c is replaced with a fresh Calendar each time a date picker opens, and that picker's
     * onDateSet then writes the chosen day into it, so c carries the day from the dialog to the
     * formatter. c1 is refreshed at the same time.
     */
    Calendar c1, c;
    /**
     * One builder serves every alert in the activity. Each use sets the title, message and
     * positive button again, so an OK handler left by an earlier alert, such as one that calls
     * finish(), is replaced before the next show().
     */
    AlertDialog.Builder alertDialog;
    private TextInputLayout assignedInputLayout, titleInputLayout;
    private Button saveTaskBtn, cancel;
    private AddMeetingDataModel addMeetingDataModel;
    private MeetingEmpDataModel meetingEmpDataModel;
    private ViewMeetingDataModel viewMeetingDataModel;
    /**
     * Shared by every server task: each shows it in onPreExecute and dismisses it in
     * onPostExecute. The translation tasks only dismiss it, because the task that started them has
     * already done so.
     */
    Dialog progressDialog;
    ConnectionDetector connectionDetector;
    private SearchableSpinner on, frequencyToUpdateSpinner, departmentSpinner, assigntoSpinner;
    /**
     * Set by the spinner listeners. strDept and strDepttKey hold the chosen department's value and
     * key, and strAssignTOValue and strAssigntKey hold the latest attendee entry reported by the
     * attendee spinner. When strAssignTOValue is still null, empty or 'Select', the create-mode
     * attendee check fails.
     */
    private String strAssignTO, strAssignTOValue, strDept, strAssigntKey, strDepttKey;
    String userServerUrl;
    boolean isInternetPresent, deparmentTouch;
    /**
     * Request body shared by all six request builders. Each replaces it with a new object just
     * before starting its task, and that task reads it in doInBackground.
     */
    JSONObject sendData;
    private TextView monthandyeartv, main_toolbar_title;
    String message;
    String AM_PM;
    /**
     * Starting year, month and day for the date pickers, with the month zero-based as
     * Calendar.MONTH returns it. The time-picker handlers declare locals of the same names for
     * hour and minute, so the mHour and mMinute fields are not used there.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    private GoalTypeSearchableAdapter deprtmentAdapter;
    /**
     * departmentArray and empMapArray come from the load reply, and the first non-empty one backs
     * the department spinner. taskDepartmentArray backs the attendee spinner, starts with a
     * 'Select' entry keyed '0', loses each entry that becomes a chip and gets entries back when a
     * chip is removed.
     */
    private ArrayList<KeyValueModel> departmentArray, taskDepartmentArray, empMapArray;
    private LinearLayout layoutassignto, layoutdepartment;
    private String[] frequncyUpdateList;
    String[] frequencyToUpdate;
    /**
     * Arrays.toString turns this into the text "[-1]", which createRequestObject sends as
     * goalDepartment on the first create-mode load.
     */
    private final String[] subs = {"-1"};
    SimpleDateFormat parser, parserFor24HourFormat;
    /**
     * Chosen start and end days as text. The date pickers write them in the user's date format and
     * viewTaskDetails copies them from the reply; both validators parse them back with dateFmt.
     */
    private String duebyStr, startsOnStr;
    /**
     * Both come from the intent extras. goalId goes into every request; meetingId goes only into
     * the view, update and cancel requests.
     */
    private int goalId, meetingId;
    /**
     * Loaded by viewTaskDetails. A value of 33 hides the cancel button.
     */
    private int statusId;
    /**
     * Goal start day from the create-mode load reply, in the user's date format. When it is set,
     * both date pickers open on it and forbid earlier days. Only addMeetingDetails assigns it, so
     * it stays null in edit mode.
     */
    private String goalStartDate;
    /**
     * Turns true on the first touch of the frequency spinner and is never reset. Until then the
     * frequency listener leaves the 'on' spinner alone, so selections made in code during setup do
     * not swap its adapter and lose a day restored by viewTaskDetails.
     */
    boolean Touched = false;
    private String dateFmt;
    /**
     * strFreQuncyToD is the recurrence kind shown in the frequency spinner and strFreDue the entry
     * shown in the 'on' spinner. The code compares them with 'Weekly', 'Monthly', 'Daily' and
     * 'Select', and turns them into recurrenceTo and recurrenceOn when saving.
     */
    private String strFreQuncyToD, strFreDue, appversion;
    /**
     * strStartTime and strEndTime hold clock times as zero-padded 'HH:mm' text, either from the
     * time pickers or from the loaded meeting. The validators parse them with that same pattern.
     */
    String strStartTime, strEndTime, strTitle, strLocation, strReminder, strNote;
    private String usn, unitId, loginEmpUserId, loginEmployeeId, companyId, loginCompanyId, deviceModel;

    /**
     * objectArray gathers department keys for goalDepartment, and assigntoTask gathers attendee
     * keys for meetingTo or meetingToView. The builders add a key only when it is absent, chip
     * removal deletes its key from assigntoTask, and taskDepartmentDetails clears objectArray.
     */
    List<String> objectArray, assigntoTask;
    /**
     * tagListArry holds the attendees currently picked as chips; in edit mode it starts as the
     * meeting's saved attendees. selectedDeptTags records the department preselected when an
     * existing meeting loads.
     */
    private List<KeyValueModel> selectedDeptTags, tagListArry;
    /**
     * Edit-mode flag from the intent extra. It chooses the request made in onCreate, the toolbar
     * title, the button actions and the chip logic in the attendee listener. taskDepartmentDetails
     * sets it false, so after a department reload the attendee listener takes the create path
     * while the buttons keep their edit actions.
     */
    boolean MeetingTask = false;
    /**
     * Counts attendee-spinner selection events, including those that follow setSelection calls in
     * code. The value 0 marks the first, setup event; in edit mode that event draws chips for the
     * saved attendees instead of adding a new one.
     */
    private int assigntTOTouch = 0;
    /**
     * Stored language name from the MY_PREFS_NAME preferences. Any value other than 'English',
     * compared ignoring case, sends server messages through the non-English branches of the task
     * callbacks.
     */
    String Language;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android throws if a window
        // feature is requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.addmeeting);
        // initilizeUI must run first: it reads the MeetingTask extra, and both setOnClickListners
        // and the branch below depend on that flag.
        initilizeUI();
        setOnClickListners();
        // Both requests finish asynchronously, so their results arrive after onCreate returns.
        // Language, read just below, is already set when their onPostExecute checks it, because
        // onPostExecute runs on the main thread after this method has ended.
        if (MeetingTask) {
            viewTaskRequest();
        } else {
            createRequestObject();
        }
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");

    }

    private void initilizeUI() {
        // The extras are optional. Without them goalId and meetingId stay 0 and the screen opens
        // in create mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goalId = bundle.getInt("goalId");
            meetingId = bundle.getInt("meetingId");
            MeetingTask = bundle.getBoolean("MeetingTask", false);
        }
        objectArray = new ArrayList<String>();
        assigntoTask = new ArrayList<>();
        selectedDeptTags = new ArrayList<>();
        tagListArry = new ArrayList<>();
        viewEmp = new ArrayList<>();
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
        Toolbar toolbar = findViewById(R.id.add_meeting_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        alertDialog = new AlertDialog.Builder(AddMeetingActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(AddMeetingActivity.this);
        // Built once here and shown by every server task; see the field comment for who dismisses
        // it.
        progressDialog = RaldavexProgress.CustomProgress(AddMeetingActivity.this);
        assignedInputLayout = findViewById(R.id.assignedInputLayout);
        titleInputLayout = findViewById(R.id.titleInputLayout);
        assignedET = findViewById(R.id.assignedET);
        titleET = findViewById(R.id.titleET);
        locationET = findViewById(R.id.locationET);
        startOnDate = findViewById(R.id.startOnDate);
        endsDate = findViewById(R.id.endsDate);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        reminder = findViewById(R.id.reminder);
        note = findViewById(R.id.note);
        departmentSpinner = findViewById(R.id.departmentSpinner);
        assigntoSpinner = findViewById(R.id.assigntoSpinner);
        frequencyToUpdateSpinner = findViewById(R.id.frequencyToUpdate);
        on = findViewById(R.id.on);
        cancel = findViewById(R.id.cancel);
        saveTaskBtn = findViewById(R.id.saveTaskBtn);
        layoutassignto = findViewById(R.id.layoutassignto);
        main_toolbar_title = findViewById(R.id.main_toolbar_title);
        monthandyeartv = findViewById(R.id.monthandyeartv);
        // The frequency spinner gets the frequncy_update entries and 'on' starts with
        // weekly_update, both at their first entry. The frequency listener replaces the 'on' list
        // only after a user has touched the frequency spinner.
        ArrayAdapter adapter1 = ArrayAdapter.createFromResource(this, R.array.frequncy_update, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        frequencyToUpdateSpinner.setAdapter(adapter1);
        frequencyToUpdateSpinner.setSelection(0);

        ArrayAdapter adapter21 = ArrayAdapter.createFromResource(this, R.array.weekly_update, android.R.layout.simple_spinner_item);
        adapter21.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        on.setAdapter(adapter21);
        on.setSelection(0);
        if (MeetingTask) {
            monthandyeartv.setText(R.string.EditPlanaMeeting);
            main_toolbar_title.setText(R.string.EditPlanaMeeting);
        } else {
            monthandyeartv.setText(R.string.PlanaMeeting);
            main_toolbar_title.setText(R.string.PlanaMeeting);
        }

    }

    private void setOnClickListners() {
        startOnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start-day picker opens on the goal start day when one was loaded, parsed
                // with the user's date format, and otherwise on today. That same day is the
                // earliest the picker allows. A parse failure is only logged, which leaves c at
                // the current moment.
                c = Calendar.getInstance();
                c1 = Calendar.getInstance();
                String dateFmt = HRSharedPreferences.getLoggedInUserDetails(AddMeetingActivity.this).getDateFormat();
                SimpleDateFormat sdf = new SimpleDateFormat(dateFmt);
                Date startDate = null, todayDate = null;

                try {

                    if (goalStartDate != null) {
                        startDate = sdf.parse(goalStartDate);
                        c.setTime(startDate);
                    }
                    todayDate = sdf.parse(dateFmt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                c1.add(Calendar.DATE, 0);
                c.add(Calendar.DATE, 0);
                Date startCalendarDate = c.getTime();
                // setMinDate takes epoch milliseconds. With no goal start day, c is the moment the
                // dialog opened, so today stays selectable and every earlier day is blocked.
                long start = startCalendarDate.getTime();
                DatePickerDialog dpd = new DatePickerDialog(AddMeetingActivity.this, R.style.MyDatePickerStyle, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Writes the chosen day into c and formats it with the user's pattern in
                        // Locale.US. The same text goes into the field and into startsOnStr, which
                        // both validators later parse with dateFmt.
                        String dateFmt = HRSharedPreferences.getLoggedInUserDetails(AddMeetingActivity.this).getDateFormat();
                        SimpleDateFormat formatter = new SimpleDateFormat(dateFmt, Locale.US);
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startOnDate.setText(formatter.format(c.getTime()));
                        startsOnStr = formatter.format(c.getTime());
                    }
                }, mYear, mMonth, mDay);
                dpd.getDatePicker().setMinDate(start);
                dpd.show();
            }
        });


        endsDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the start-day picker, but fills endsDate and duebyStr. Its
                // minimum is also the goal start day or today, not the chosen start day, so an end
                // before the start is caught only by the validators.
                c = Calendar.getInstance();
                c1 = Calendar.getInstance();
                String dateFmt = HRSharedPreferences.getLoggedInUserDetails(AddMeetingActivity.this).getDateFormat();
                SimpleDateFormat sdf = new SimpleDateFormat(dateFmt);
                Date todayDate = null, startDate = null;

                try {

                    if (goalStartDate != null) {
                        startDate = sdf.parse(goalStartDate);
                        c.setTime(startDate);
                    }
                    todayDate = sdf.parse(HRSharedPreferences.getLoggedInUserDetails(AddMeetingActivity.this).getDateFormat());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                c1.add(Calendar.DATE, 0);
                c.add(Calendar.DATE, 0);
                Date startCalendarDate = c.getTime();
                long start = startCalendarDate.getTime();
                DatePickerDialog dpd = new DatePickerDialog(AddMeetingActivity.this, R.style.MyDatePickerStyle, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String dateFmt = HRSharedPreferences.getLoggedInUserDetails(AddMeetingActivity.this).getDateFormat();
                        SimpleDateFormat formatter = new SimpleDateFormat(dateFmt, Locale.US);

                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endsDate.setText(formatter.format(c.getTime()));
                        duebyStr = formatter.format(c.getTime());
                    }
                }, mYear, mMonth, mDay);
                dpd.getDatePicker().setMinDate(start);
                dpd.show();
            }
        });


        departmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the same list the department adapter was built from, departmentArray when
                // it has entries and otherwise empMapArray, so position points at the item on
                // screen.
                ArrayList<KeyValueModel> deptList = (departmentArray != null && departmentArray.size() > 0) ? departmentArray : empMapArray;
                strDept = deptList.get(position).getValue();
                strDepttKey = deptList.get(position).getKey();
                // the first call happens by default when the adapter is set, so only later selections reload employees
                if (count >= 1) {
                    // A later selection adds the department key to objectArray and fetches that
                    // department's employees.
                    createRequestTaskSelection();
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        assigntoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // In create mode, each event after the first adds the picked entry to tagListArry
                // and, unless it is the 'Select' entry keyed '0', draws its chip, which also
                // removes the entry from taskDepartmentArray. So the 'Select' entry can end up in
                // tagListArry with no chip; the builders drop its key later with
                // assigntoTask.remove("0").
                if (taskDepartmentArray != null) {
                    strAssignTOValue = taskDepartmentArray.get(position).getValue();
                    strAssigntKey = taskDepartmentArray.get(position).getKey();

                    tagListArry.remove("0");
                    if (assigntTOTouch >= 1 && !MeetingTask) {
                        tagListArry.add(taskDepartmentArray.get(position));
                        if (!strAssigntKey.equalsIgnoreCase("0")) {
                            addassignTags(position);
                        }
                    }
                    // In edit mode, the first event draws a chip for every saved attendee in
                    // tagListArry, and each chip removes its employee from taskDepartmentArray by
                    // key. Later events add the picked entry and its chip with no check on the '0'
                    // key.
                    if (MeetingTask) {
                        for (int i = 0; i < tagListArry.size(); i++) {
                            if (assigntTOTouch == 0) {
                                addassignTags(i);
                            }
                        }
                        if (assigntTOTouch >= 1) {
                            tagListArry.add(taskDepartmentArray.get(position));
                            addassignTags(position);

                        }
                    }
                }
                // The counter is raised after the event is handled, so only the first event ever
                // sees 0. It is never reset, not even after a department reload.
                assigntTOTouch++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        frequencyToUpdateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The shown recurrence kind is recorded on every event. The 'on' list is replaced
                // only after a real touch: Weekly, Monthly and Daily load weekly_update,
                // monthly_update and daily_update, and any other value keeps the current list. A
                // new adapter starts at its first entry.
                strFreQuncyToD = frequencyToUpdateSpinner.getSelectedItem().toString();
                if (Touched) {
                    if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.weekly_update);
                        ArrayAdapter adapter = ArrayAdapter.createFromResource(AddMeetingActivity.this, R.array.weekly_update, android.R.layout.simple_spinner_item);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        on.setAdapter(adapter);
                    }
                    if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.monthly_update);
                        ArrayAdapter adapter = ArrayAdapter.createFromResource(AddMeetingActivity.this, R.array.monthly_update, android.R.layout.simple_spinner_item);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        on.setAdapter(adapter);
                    }
                    if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.daily_update);
                        ArrayAdapter adapter = ArrayAdapter.createFromResource(AddMeetingActivity.this, R.array.daily_update, android.R.layout.simple_spinner_item);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        on.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        frequencyToUpdateSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the spinner still handles the touch and opens its list; the
                // only side effect is setting Touched.
                changetouchvalue();
                return false;
            }
        });

        on.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Keeps strFreDue equal to whatever the 'on' spinner reports as selected, whether
                // a user picked it or code selected it while loading a meeting.
                strFreDue = on.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals hold the current clock time, which the picker shows when no loaded
                // start time applies.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                parser = new SimpleDateFormat("h:mm");
                parserFor24HourFormat = new SimpleDateFormat("HH:mm");
                // In edit mode with a loaded start time, the picker opens on that time: '09:45'
                // splits into hour 9 and minute 45. The loaded text must have integer parts on
                // both sides of a colon, or the split and parse throw. Both pickers use 24-hour
                // mode and write zero-padded text, so hour 9 and minute 5 become '09:05', the form
                // the validators parse.
                if (MeetingTask && strStartTime != null) {
                    String[] stringarray3 = strStartTime.split(":");
                    int hourRealEnd = Integer.parseInt(stringarray3[0]);
                    int minRealEnd = Integer.parseInt(stringarray3[1]);
                    TimePickerDialog tpd = new TimePickerDialog(AddMeetingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(android.widget.TimePicker view,
                                              int hourOfDay, int minute) {
                            strStartTime = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
                            startTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));

                        }
                    }, hourRealEnd, minRealEnd, true);
                    tpd.setTitle(getResources().getString(R.string.SelectTime));
                    tpd.show();
                }else {
                    TimePickerDialog tpd = new TimePickerDialog(AddMeetingActivity.this, R.style.MyDatePickerStyle, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(android.widget.TimePicker view,
                                              int hourOfDay, int minute) {
                            strStartTime = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
                            startTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));

                        }
                    }, mHour, mMinute, true);
                    tpd.setTitle(getResources().getString(R.string.SelectTime));
                    tpd.show();
                }
            }

        });
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                parser = new SimpleDateFormat("h:mm");
                parserFor24HourFormat = new SimpleDateFormat("HH:mm");
                // Same logic as the start-time handler, applied to endTime and strEndTime. The
                // loaded end time must have integer parts on both sides of a colon for the split
                // to parse.
                if (MeetingTask && strEndTime != null) {
                    String[] stringarray3 = strEndTime.split(":");
                    int hourRealEnd = Integer.parseInt(stringarray3[0]);
                    int minRealEnd = Integer.parseInt(stringarray3[1]);
                    TimePickerDialog tpd = new TimePickerDialog(AddMeetingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(android.widget.TimePicker view,
                                              int hourOfDay, int minute) {
                            strEndTime = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
                            endTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));

                        }
                    }, hourRealEnd, minRealEnd, true);
                    tpd.setTitle(getResources().getString(R.string.SelectTime));
                    tpd.show();
                }
                else {
                    TimePickerDialog tpd = new TimePickerDialog(AddMeetingActivity.this, R.style.MyDatePickerStyle, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(android.widget.TimePicker view,
                                              int hourOfDay, int minute) {
                            strEndTime = String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute);
                            endTime.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));

                        }
                    }, mHour, mMinute, true);
                    tpd.setTitle(getResources().getString(R.string.SelectTime));
                    tpd.show();
                }
            }

        });

        // viewTaskDetails repeats this status check once the loaded statusId is known.
        if (MeetingTask) {
            if (statusId == 33) {
                cancel.setVisibility(View.GONE);
            }
            // In edit mode the save button becomes Reschedule and sends an update, and the cancel
            // button cancels the meeting on the server instead of just closing the screen.
            saveTaskBtn.setText(R.string.Reschedule);
            saveTaskBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateMeetingValidate();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelMeetingObject();
                }
            });

        } else {
            saveTaskBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveMettingValidate();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        }
    }


    public void changetouchvalue() {
        Touched = true;
    }

    public void departmentTouch() {
        // Sets deparmentTouch; AssigntoSelectionTask clears it after each successful employee
        // reload.
        deparmentTouch = true;
    }

    private void createRequestObject() {
        // Builds the first create-mode request (fromMethod 'addMeeting') from the logged-in user's
        // stored details and goalId. A JSONException is only logged. Without a connection only the
        // no-network alert appears, and the spinners stay empty.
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
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "addMeeting");
            // Sends the text "[-1]" built from subs.
            sendData.put("goalDepartment", Arrays.toString(subs));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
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

    private class MytaskList extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Any exception, including one thrown while the reply is parsed or its status read,
            // leaves result at 'Unavailable'. 'Success' needs status code 200 and status
            // 'success'; any other parsed reply is 'Fail'.
            String result = "Unavailable";
            String response = "";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + response);
                longInfo(response);
                // An empty body or the literal text 'Unavailable' counts as no reply.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    // The parsed model goes into a field so that onPostExecute, and then
                    // addMeetingDetails, can read it on the main thread.
                    addMeetingDataModel = new AddMeetingDataModel(response);
                    if (addMeetingDataModel.getStatusCode().equalsIgnoreCase("200") && addMeetingDataModel.getStatus().equalsIgnoreCase("success")) {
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
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Success fills the spinners. Fail shows the server message, and OK closes the screen,
            // or the message goes to DeepLanguage when the language is not English. Unavailable
            // shows an alert and leaves the screen open with empty spinners.
            if (result.equalsIgnoreCase("Success")) {
                addMeetingDetails();
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage  deepLanguage = new DeepLanguage(AddMeetingActivity.this, addMeetingDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(addMeetingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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

    ArrayList<KeyValueModel> viewEmp;

    private void addMeetingDetails() {
        departmentArray = new ArrayList<KeyValueModel>();
        empMapArray = new ArrayList<KeyValueModel>();
        taskDepartmentArray = new ArrayList<KeyValueModel>();
        // goalStartDate set here becomes the first and earliest day in both date pickers.
        goalStartDate = addMeetingDataModel.getGoalStartDate();
        strAssignTO = addMeetingDataModel.getAssignToName();
        departmentArray = addMeetingDataModel.getGoalDeptListArray();
        empMapArray = addMeetingDataModel.getEmpMapArray();
        taskDepartmentArray = addMeetingDataModel.getTaskDepartmentArray();
        assignedET.setText(strAssignTO);

        // Preselects the department whose value is exactly 'All', or the first entry when none
        // matches. When both department lists are empty, the department spinner gets no adapter,
        // so no department reload can start.
        int postiton = 0;
        if (departmentArray != null && departmentArray.size() > 0) {
            for (int i = 0; i < departmentArray.size(); i++) {
                if (departmentArray.get(i).getValue().equals("All")) {
                    postiton = i;
                    break;
                }
            }
        }
        if (departmentArray != null && departmentArray.size() > 0) {
            deprtmentAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), departmentArray);
            departmentSpinner.setAdapter(deprtmentAdapter);
            departmentSpinner.setSelection(postiton);
        } else if (empMapArray != null && empMapArray.size() > 0) {
            deprtmentAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), empMapArray);
            departmentSpinner.setAdapter(deprtmentAdapter);
            departmentSpinner.setSelection(0);
        }

        if (taskDepartmentArray != null && taskDepartmentArray.size() > 0) {
            // Puts a 'Select' placeholder at index 0 so spinner positions and taskDepartmentArray
            // indexes stay aligned. The create validator detects a missing pick by the value
            // 'Select', and the builders drop the key '0'.
            taskDepartmentArray.add(0, new KeyValueModel("0", "Select"));
            GoalTypeSearchableAdapter task = new GoalTypeSearchableAdapter(getApplicationContext(), taskDepartmentArray);
            assigntoSpinner.setAdapter(task);
            assigntoSpinner.setSelection(0);

        }
    }


    /**
     * Logs str in pieces of 1000 characters so each logcat entry is short enough to be kept whole.
     * A 2500-character string gives the pieces 0–1000, 1000–2000 and 2000–2500. A length that is
     * an exact multiple, such as 2000, also logs one final empty piece, and an empty string logs
     * one empty entry.
     */
    public static void longInfo(String str) {
        for (int i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > str.length() ? str.length() : end;
            Log.v("kpilist", str.substring(start, end));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigate back to the previous activity
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Adds a removable chip for one assignee to layoutassignto, then drops that employee from
     * taskDepartmentArray so it cannot be picked twice; on the edit-mode first pass the entry is
     * matched by key, otherwise it is taken at the same position. In edit mode, on
     * the first pass (assigntTOTouch 0), the label comes from tagListArry; otherwise it comes from
     * taskDepartmentArray. position must be valid in whichever list is read.
     */
    private void addassignTags(int position) {
        // create a textview dynamically
        final TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The side margins come from the right_left_spinner_padding dimension and the top margin
        // is 5 pixels, which spaces chips stacked in layoutassignto.
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.right_left_spinner_padding), 5, (int) getResources().getDimension(R.dimen.right_left_spinner_padding), 0);
        textView.setLayoutParams(layoutParams);


        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgray));
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        //set values to the tags
        if (MeetingTask) {
            if (assigntTOTouch == 0) {
                textView.setText(tagListArry.get(position).getValue());

            } else {
                textView.setText(taskDepartmentArray.get(position).getValue());

            }
        } else {
            textView.setText(taskDepartmentArray.get(position).getValue());
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.delete_img, 0);
        textView.setCompoundDrawablePadding(15);
        // Fires on the first touch event of any kind, so a press removes the chip at once. Each
        // tagListArry entry whose value equals the chip text, ignoring case, goes back to the end
        // of taskDepartmentArray and is dropped from tagListArry and from assigntoTask by key, so
        // it can be picked again and is no longer sent. Returning false lets the TextView's own
        // touch handling run.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                layoutassignto.removeView(view);
                String text = textView.getText().toString();
                for (int i = 0; i < tagListArry.size(); i++) {
                    String keay = tagListArry.get(i).getKey();
                    String value = tagListArry.get(i).getValue();
                    Log.v("TAG", "TExt" + keay + " " + text);
                    if (value.equalsIgnoreCase(text)) {
                        KeyValueModel keyValueModel = new KeyValueModel(keay, value);
                        if (taskDepartmentArray != null) {
                            taskDepartmentArray.add(keyValueModel);
                        }
                        Log.v("TAG", "TExt" + tagListArry.toString());

                        tagListArry.remove(i);
                        tagListArry.remove(keay);
                        assigntoTask.remove(keay);
                        Log.v("TAG", "TExt" + tagListArry.toString());

                    }
                }
                return false;
            }
        });
        // add the textview to the linearlayout
        layoutassignto.addView(textView);
        textView.setPadding(5, 10, 10, 10);
        // drop the tagged entry from the selectable list
        if (MeetingTask && assigntTOTouch == 0) {
            String tagKey = tagListArry.get(position).getKey();
            for (int i = taskDepartmentArray.size() - 1; i >= 0; i--) {
                if (tagKey != null && tagKey.equals(taskDepartmentArray.get(i).getKey())) {
                    taskDepartmentArray.remove(i);
                }
            }
        } else {
            taskDepartmentArray.remove(position);
        }
    }


    private void saveMettingValidate() {
        // 'Select' means no recurrence was chosen, so both recurrence values are sent empty.
        if (strFreDue.equalsIgnoreCase("Select")) {
            strFreDue = "";
        }
        if (strFreQuncyToD.equalsIgnoreCase("Select")) {
            strFreQuncyToD = "";
        }

        // Dates and times are parsed before any check runs. A parse failure is only logged and
        // leaves the value null, which the branches below handle.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFmt);
        Date fromDate = null;
        Date toDate = null;
        try {
            if ((startsOnStr != null && !startsOnStr.isEmpty()) && (duebyStr != null && !duebyStr.isEmpty())) {
                fromDate = sdf.parse(startsOnStr);
                toDate = sdf.parse(duebyStr);
                System.out.println("FromDate:" + fromDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Times are parsed with 'HH:mm' alone, which puts them on the epoch day in the default
        // time zone, so comparisons between them only compare clock times.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Date startDate = null, endDate = null;
        try {
            if ((strStartTime != null && !strStartTime.isEmpty()) && (strEndTime != null && !strEndTime.isEmpty())) {
                startDate = timeFormat.parse(strStartTime);
                endDate = timeFormat.parse(strEndTime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Now is formatted to 'HH:mm' and parsed back, which drops the day and the seconds. At
        // 14:07:33 this gives 14:07 on the epoch day, which can be compared directly with the
        // parsed start and end times.
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        String dateString = sdf1.format(currentDate);
        try {
            currentDate = sdf1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        strTitle = titleET.getText().toString();
        strLocation = locationET.getText().toString();
        strReminder = reminder.getText().toString();
        strNote = note.getText().toString();
        // The checks run in a fixed order and stop at the first failure with its own alert: title
        // required, attendee chosen, title length, title pattern, location, both days, day order,
        // reminder, notes, and finally the times. Only a form that passes every check reaches
        // saveTaskSelection.
        if (strTitle.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Titleisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strAssignTOValue == null || strAssignTOValue.isEmpty() || strAssignTOValue.equalsIgnoreCase("Select")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.SelectEmployeesisReqired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strTitle.length() > 200) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Titleshouldnotexceedtwohuncharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strTitle.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.TitlestartsAlphabetwithNumericacceptsthefollowingcharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strLocation.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Locationisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strLocation.length() > 200) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Locationshouldnotexceedtwohuncharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strLocation.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.LocationstartsAlphabetwithNumericacceptsthefollowingcharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (startsOnStr == null || startsOnStr.isEmpty() || duebyStr == null || duebyStr.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.StartsonandDuebyRequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (toDate == null || fromDate == null) {
            // the dates could not be parsed; nothing is reported
        } else if (toDate.before(fromDate)) {
            // Equal days pass, so a meeting may start and end on the same day; only an end day
            // strictly before the start day is rejected.
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.DuebyshouldbegreaterthanStartson));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strReminder.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Reminderisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strNote.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Notesisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strNote.length() > 500) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Notesshouldnotexceedfivehuncharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strNote.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.NotesstartsAlphabetwithNumericacceptsthefollowingcharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strStartTime != null && strEndTime != null) {

            if (strStartTime.isEmpty()) {

                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.StartTimeisrequired));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (strEndTime.isEmpty()) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.EndTimeisrequired));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
            // fromDate is midnight of the start day. If that is after now, the start falls on a
            // later day and null is passed, so the current time is not checked. For a start of
            // today, midnight has already passed, so currentDate is passed and the start time must
            // be later than the current clock time.
            if (isTimeAfter(startDate, endDate, fromDate.after(new Date()) ? null : currentDate)) {
                saveTaskSelection();
            } else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.StarttimeshouldbegreterthancurrenttimeandEndTimegreterthanstarttime));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        } else {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.StartTimeandEndTimeisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    private void saveTaskSelection() {
        // goalDepartment lists the keys of every entry in departmentArray, without duplicates.
        // meetingTo lists the keys of the attendees in tagListArry, without duplicates and without
        // the placeholder key '0', which can get there through the create-mode listener.
        tagListArry.remove("0");
        for (int i = 0; i < departmentArray.size(); i++) {
            if (!objectArray.contains(departmentArray.get(i).getKey())) {
                objectArray.add(departmentArray.get(i).getKey());
            }
        }
        for (int i = 0; i < tagListArry.size(); i++) {
            if (!assigntoTask.contains(tagListArry.get(i).getKey())) {
                assigntoTask.add(tagListArry.get(i).getKey());
            }
        }
        assigntoTask.remove("0");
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
            sendData.put("goalId", goalId);
            sendData.put("meetingTitle", strTitle);
            sendData.put("startsOn", startsOnStr);
            sendData.put("startTime", strStartTime);
            sendData.put("dueBy", duebyStr);
            sendData.put("endTime", strEndTime);
            sendData.put("meetingTo", assigntoTask);
            sendData.put("meetingLocation", strLocation);
            sendData.put("remindHours", strReminder);
            sendData.put("meetingNotes", strNote);
            sendData.put("recurrenceTo", strFreQuncyToD);
            // fromMethod is 'save' here, while updateMeeting sends no fromMethod and adds
            // meetingId instead.
            sendData.put("fromMethod", "save");
            // Weekly days are sent as numbers, Sunday through Saturday as 1 to 7, so Wednesday
            // gives 4. A Weekly choice whose day matches none of the seven names leaves
            // recurrenceOn out of the request.
            if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                if (strFreDue.equalsIgnoreCase("Sunday")) {
                    sendData.put("recurrenceOn", 1);
                } else if (strFreDue.equalsIgnoreCase("Monday")) {
                    sendData.put("recurrenceOn", 2);
                } else if (strFreDue.equalsIgnoreCase("Tuesday")) {
                    sendData.put("recurrenceOn", 3);
                } else if (strFreDue.equalsIgnoreCase("Wednesday")) {
                    sendData.put("recurrenceOn", 4);
                } else if (strFreDue.equalsIgnoreCase("Thursday")) {
                    sendData.put("recurrenceOn", 5);
                } else if (strFreDue.equalsIgnoreCase("Friday")) {
                    sendData.put("recurrenceOn", 6);
                } else if (strFreDue.equalsIgnoreCase("Saturday")) {
                    sendData.put("recurrenceOn", 7);
                }

            } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                // For Monthly, 'Last Day Of Month' is sent as 29 and any other day as its text.
                // Daily and an empty kind send strFreDue unchanged.
                if (strFreDue.equalsIgnoreCase("Last Day Of Month")) {
                    sendData.put("recurrenceOn", 29);
                } else {
                    sendData.put("recurrenceOn", strFreDue);
                }
            } else {
                sendData.put("recurrenceOn", strFreDue);
            }
            sendData.put("deviceType", "android");
            sendData.put("goalDepartment", objectArray);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new SaveTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Posts to saveMeeting and sorts the reply the same way as MytaskList. Success shows the
     * message under a Success title, translated first by DeeplLanguageDForAlerts when the language
     * is not English, and OK closes the screen. Fail shows the message, or hands it to
     * DeepLanguage, and OK also closes. Unavailable keeps the form so the user can try again.
     */
    private class SaveTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            String response = "";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveMeeting", sendData);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + response);
                longInfo(response);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    addMeetingDataModel = new AddMeetingDataModel(response);
                    if (addMeetingDataModel.getStatusCode().equalsIgnoreCase("200") && addMeetingDataModel.getStatus().equalsIgnoreCase("success")) {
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
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeeplLanguageDForAlerts().execute(addMeetingDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(addMeetingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(AddMeetingActivity.this, addMeetingDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(addMeetingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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

    private void createRequestTaskSelection() {
        // Adds the chosen department key to objectArray once and asks editGoal, with fromMethod
        // 'deptEmp', for that department's employees. Any keys still in objectArray are sent too;
        // a successful reload clears the array afterwards.
        if (!objectArray.contains(strDepttKey)) {
            objectArray.add(strDepttKey);
        }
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
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "deptEmp");
            sendData.put("deviceType", "android");
            sendData.put("goalDepartment", objectArray);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new AssigntoSelectionTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Same post-and-sort pattern against editGoal, with the reply stored in meetingEmpDataModel.
     * Success clears deparmentTouch and rebuilds the attendee list. Fail shows the message and
     * closes the screen on OK, or passes it to DeepLanguage. Unavailable leaves the previous
     * attendee list and chips in place.
     */
    private class AssigntoSelectionTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            String response = "";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + response);
                longInfo(response);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    meetingEmpDataModel = new MeetingEmpDataModel(response);
                    if (meetingEmpDataModel.getStatusCode().equalsIgnoreCase("200") && meetingEmpDataModel.getStatus().equalsIgnoreCase("success")) {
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
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                deparmentTouch = false;
                taskDepartmentDetails();
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(AddMeetingActivity.this, meetingEmpDataModel.getMessage());
                } else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(meetingEmpDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

    private void taskDepartmentDetails() {
        // Replaces the attendee spinner with the chosen department's employees, with 'Select'
        // keyed '0' put in front. If the reply holds no employees, the spinner keeps its previous
        // adapter, but the chips are still cleared.
        taskDepartmentArray = new ArrayList<KeyValueModel>();
        taskDepartmentArray = meetingEmpDataModel.getTaskDepartmentArray();
        if (taskDepartmentArray != null && taskDepartmentArray.size() > 0) {
            taskDepartmentArray.add(0, new KeyValueModel("0", "Select"));
            GoalTypeSearchableAdapter task = new GoalTypeSearchableAdapter(getApplicationContext(), taskDepartmentArray);
            assigntoSpinner.setAdapter(task);
            assigntoSpinner.setSelection(0);

        }
        tagListArry.remove("0");
        // Clears every chip, tagListArry and objectArray so attendees picked from the previous
        // list are not sent. With MeetingTask set false, the attendee listener then adds picks the
        // create-mode way.
        layoutassignto.removeAllViews();
        tagListArry.clear();
        objectArray.clear();
        if (MeetingTask) {
            tagListArry.clear();
        }
        MeetingTask = false;
    }


    private void viewTaskRequest() {
        // Builds the edit-mode load request (fromMethod 'viewMeeting', with goalId and meetingId)
        // and starts viewTask. Without a connection only the no-network alert appears and the form
        // stays empty.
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
            sendData.put("goalId", goalId);
            sendData.put("meetingId", meetingId);
            sendData.put("fromMethod", "viewMeeting");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new viewTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Posts to editGoal and parses the reply as ViewMeetingDataModel. Success fills the form
     * through viewTaskDetails; the Fail and Unavailable branches behave as in MytaskList.
     */
    private class viewTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            String response = "";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + response);
                longInfo(response);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    viewMeetingDataModel = new ViewMeetingDataModel(response);
                    if (viewMeetingDataModel.getStatusCode().equalsIgnoreCase("200") && viewMeetingDataModel.getStatus().equalsIgnoreCase("success")) {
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
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                viewTaskDetails();
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(AddMeetingActivity.this, viewMeetingDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(viewMeetingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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

    private void viewTaskDetails() {
        departmentArray = new ArrayList<KeyValueModel>();
        empMapArray = new ArrayList<KeyValueModel>();
        taskDepartmentArray = new ArrayList<KeyValueModel>();
        // Copies the loaded meeting into the fields the validators read and into the views.
        // tagListArry is replaced by the saved attendees, which the attendee listener's first
        // event turns into chips.
        departmentArray = viewMeetingDataModel.getGoalDeptListArray();
        empMapArray = viewMeetingDataModel.getEmpMapArray();
        taskDepartmentArray = viewMeetingDataModel.getTaskDepartmentArray();
        tagListArry = viewMeetingDataModel.getSelectedMeetingEmpMap();

        strTitle = viewMeetingDataModel.getMeetingTitle();
        strLocation = viewMeetingDataModel.getMeetingLocation();
        strAssignTO = viewMeetingDataModel.getAssignToName();
        startsOnStr = viewMeetingDataModel.getStartsOn();
        duebyStr = viewMeetingDataModel.getEndOn();
        strStartTime = viewMeetingDataModel.getStartTime();
        strEndTime = viewMeetingDataModel.getEndTime();
        strFreQuncyToD = viewMeetingDataModel.getRecurrenceFrom();
        strFreDue = viewMeetingDataModel.getRecurrenceTo();
        strReminder = viewMeetingDataModel.getReminder();
        strNote = viewMeetingDataModel.getMeetingNotes();
        statusId = viewMeetingDataModel.getStatusId();
        if (statusId == 33) {
            cancel.setVisibility(View.GONE);
        }
        titleET.setText(strTitle);
        assignedET.setText(strAssignTO);
        startOnDate.setText(startsOnStr);
        endsDate.setText(duebyStr);
        startTime.setText(strStartTime);
        endTime.setText(strEndTime);
        reminder.setText(strReminder);
        locationET.setText(strLocation);
        note.setText(strNote);
        // When rescheduling, the title cannot be edited: it is greyed, not focusable and has a
        // transparent tint. updateMeetingValidate only checks that it is not empty.
        titleInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
        titleET.setFocusable(false);
        titleET.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), android.R.color.transparent));

        // Finds the saved recurrence kind in frequncy_update with a case-sensitive equals;
        // position stays 0 when nothing matches.
        frequncyUpdateList = getResources().getStringArray(R.array.frequncy_update);
        int postiton = 0;
        if (frequncyUpdateList != null && frequncyUpdateList.length > 0) {
            for (int i = 0; i < frequncyUpdateList.length; i++) {
                if (frequncyUpdateList[i].equals(strFreQuncyToD)) {
                    // select the value in Spinner
                    System.out.println("selectedfreQuency::" + i);
                    postiton = i;
                    break;
                }
            }
            ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.frequncy_update, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            frequencyToUpdateSpinner.setAdapter(adapter);
            frequencyToUpdateSpinner.setSelection(postiton);
            adapter.notifyDataSetChanged();
        }
        // Saved weekly days come back as numbers and are turned into names for the spinner, the
        // reverse of the save mapping: '1' becomes Sunday and '7' Saturday. Any other text is kept
        // as it is and selects the first entry unless it matches a name exactly.
        if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
            frequencyToUpdate = getResources().getStringArray(R.array.weekly_update);
            if (strFreDue.equalsIgnoreCase(String.valueOf(1))) {
                strFreDue = "Sunday";
            } else if (strFreDue.equalsIgnoreCase(String.valueOf(2))) {
                strFreDue = "Monday";
            } else if (strFreDue.equalsIgnoreCase(String.valueOf(3))) {
                strFreDue = "Tuesday";
            } else if (strFreDue.equalsIgnoreCase(String.valueOf(4))) {
                strFreDue = "Wednesday";
            } else if (strFreDue.equalsIgnoreCase(String.valueOf(5))) {
                strFreDue = "Thursday";
            } else if (strFreDue.equalsIgnoreCase(String.valueOf(6))) {
                strFreDue = "Friday";
            } else if (strFreDue.equalsIgnoreCase(String.valueOf(7))) {
                strFreDue = "Saturday";
            }
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                int weekPosition = 0;
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        // select the value in Spinner
                        System.out.println("selectedfreQuencyValue::" + i);
                        weekPosition = i;
                        break;
                    }
                }
                ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.weekly_update, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                on.setAdapter(adapter);
                on.setSelection(weekPosition);
                adapter.notifyDataSetChanged();
            }
        } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
            frequencyToUpdate = getResources().getStringArray(R.array.monthly_update);
            // '29' is shown as 'Last Day Of Month', the reverse of the encoding used on save.
            // Other monthly days must match a monthly_update entry exactly, or the first entry is
            // selected.
            if (strFreDue != null && strFreDue.equalsIgnoreCase(String.valueOf(29))) {
                strFreDue = "Last Day Of Month";
            }
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                postiton = 0;
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        // select the value in Spinner
                        System.out.println("selectedfreQuencyTo::" + i);
                        postiton = i;
                        break;
                    }
                }
                ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.monthly_update, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                on.setAdapter(adapter);
                on.setSelection(postiton);
                adapter.notifyDataSetChanged();
            }
        } else if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
            frequencyToUpdate = getResources().getStringArray(R.array.daily_update);
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                postiton = 0;
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        // select the value in Spinner
                        System.out.println("selectedfreQuencyTo::" + i);
                        postiton = i;
                        break;
                    }
                }
                ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.daily_update, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                on.setAdapter(adapter);
                on.setSelection(postiton);
                adapter.notifyDataSetChanged();
            }
        }

        // Preselects the department whose value is 'All', as in create mode, or position 0 when
        // there is none.
        int positionDept = 0;
        if (departmentArray != null && departmentArray.size() > 0) {
            for (int i = 0; i < departmentArray.size(); i++) {
                if (departmentArray.get(i).getValue().equals("All")) {
                    positionDept = i;
                    break;
                }
            }
        }

        // postionAssignTo stays 0 unless an employee key equals strAssigntKey. Only the attendee
        // listener sets that key, and this load runs before the attendee adapter exists, so on the
        // first load the key is still null and position 0 is used.
        int postionAssignTo = 0;
        if (taskDepartmentArray != null && taskDepartmentArray.size() > 0) {
            for (int i = 0; i < taskDepartmentArray.size(); i++) {
                if (taskDepartmentArray.get(i).getKey().equals(strAssigntKey)) {
                    postionAssignTo = i;
                    break;
                }
            }
        }

        if (departmentArray != null && departmentArray.size() > 0) {
            deprtmentAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), departmentArray);
            departmentSpinner.setAdapter(deprtmentAdapter);
            departmentSpinner.setSelection(positionDept);
            selectedDeptTags.add(departmentArray.get(positionDept));
        } else if (empMapArray != null && empMapArray.size() > 0) {
            deprtmentAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), empMapArray);
            departmentSpinner.setAdapter(deprtmentAdapter);
            departmentSpinner.setSelection(0);
            selectedDeptTags.add(empMapArray.get(0));
        }

        if (taskDepartmentArray != null && taskDepartmentArray.size() > 0) {
            taskDepartmentArray.add(0, new KeyValueModel("0", "Select"));
            GoalTypeSearchableAdapter task = new GoalTypeSearchableAdapter(getApplicationContext(), taskDepartmentArray);
            assigntoSpinner.setAdapter(task);
            assigntoSpinner.setSelection(postionAssignTo);

        }
    }


    private void updateMeetingValidate() {
        // Edit-mode version of saveMettingValidate with the same date and time rules, but without
        // the attendee check and with the title checked only for being empty. A form that passes
        // every check goes to updateMeeting.
        if (strFreDue.equalsIgnoreCase("Select")) {
            strFreDue = "";
        }
        if (strFreQuncyToD.equalsIgnoreCase("Select")) {
            strFreQuncyToD = "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFmt);
        Date fromDate = null;
        Date toDate = null;
        try {
            if ((startsOnStr != null && !startsOnStr.isEmpty()) && (duebyStr != null && !duebyStr.isEmpty())) {
                fromDate = sdf.parse(startsOnStr);
                toDate = sdf.parse(duebyStr);
                System.out.println("FromDate:" + fromDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Date startDate = null, endDate = null;
        try {
            if ((strStartTime != null && !strStartTime.isEmpty()) && (strEndTime != null && !strEndTime.isEmpty())) {
                startDate = timeFormat.parse(strStartTime);
                endDate = timeFormat.parse(strEndTime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        String dateString = sdf1.format(currentDate);
        try {
            currentDate = sdf1.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        strTitle = titleET.getText().toString();
        strLocation = locationET.getText().toString();
        strReminder = reminder.getText().toString();
        strNote = note.getText().toString();
        if (strTitle.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Titleisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strLocation.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Locationisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strLocation.length() > 200) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Locationshouldnotexceedtwohuncharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strLocation.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.LocationstartsAlphabetwithNumericacceptsthefollowingcharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (startsOnStr == null || startsOnStr.isEmpty() || duebyStr == null || duebyStr.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.StartsonandDuebyRequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (toDate == null || fromDate == null) {
            // the dates could not be parsed; nothing is reported
        } else if (toDate.before(fromDate)) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.DuebyshouldbegreterthanStartson));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strReminder.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Reminderisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strNote.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Notesisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strNote.length() > 500) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Notesshouldnotexceedfivehuncharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strNote.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.NotesstartsAlphabetwithNumericacceptsthefollowingcharacters));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strStartTime != null && strEndTime != null) {

            if (strStartTime.isEmpty()) {

                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.StartTimeisrequired));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (strEndTime.isEmpty()) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.EndTimeisrequired));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
            // Same rule as when saving: a start on a later day skips the current-time check, and
            // otherwise the start time must be later than the current clock time.
            if (isTimeAfter(startDate, endDate, fromDate.after(new Date()) ? null : currentDate)) {
                updateMeeting();
            } else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.StarttimeshouldbegreterthancurrenttimeandEndTimegreterthanstarttime));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        } else {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.StartTimeandEndTimeisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Returns true only when the start time is strictly later than the current time and the end
     * time is strictly later than the start time. All three values come from "HH:mm" parses, so
     * they fall on the same epoch day and only clock times are compared. Callers pass a null
     * CurrentTime when the meeting starts on a day after today, so any start time passes that
     * check. With now at 10:15, a start of 10:30 and an end of 11:00 give true; a start of 10:15,
     * or an end of 10:30, gives false. StartTime and EndTime are dereferenced, so callers must
     * pass parsed values.
     */
    private boolean isTimeAfter(Date StartTime, Date EndTime, Date CurrentTime) {

        if (StartTime.equals(CurrentTime)) {
            return false;
        } else if (CurrentTime != null && StartTime.before(CurrentTime)) {
            return false;
        } else if (StartTime.equals(EndTime)) {
            return false;
        } else if (EndTime.before(StartTime)) {
            return false;
        } else {
            return true;
        }
    }

    private void updateMeeting() {

        // Adds the current department key to objectArray and gathers attendee keys from the chips.
        // The placeholder '0' and every null are then dropped: ["12", null, "0", null] ends as
        // ["12"], because remove("0") deletes the placeholder and the empty-bodied while loop
        // keeps calling remove(null) until it returns false.
        tagListArry.remove("0");

        if (!objectArray.contains(strDepttKey)) {
            objectArray.add(strDepttKey);
        }
        for (int i = 0; i < tagListArry.size(); i++) {
            if (!assigntoTask.contains(tagListArry.get(i).getKey())) {
                assigntoTask.add(tagListArry.get(i).getKey());
            }
        }
        assigntoTask.remove("0");
        while (assigntoTask.remove(null)) ;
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
            sendData.put("goalId", goalId);
            sendData.put("meetingTitle", strTitle);
            sendData.put("startsOn", startsOnStr);
            sendData.put("startTime", strStartTime);
            sendData.put("dueBy", duebyStr);
            sendData.put("endTime", strEndTime);
            // Compared with the save request, attendees go under meetingToView, meetingId is added
            // and no fromMethod is sent.
            sendData.put("meetingToView", assigntoTask);
            sendData.put("meetingLocation", strLocation);
            sendData.put("remindHours", strReminder);
            sendData.put("meetingNotes", strNote);
            sendData.put("recurrenceTo", strFreQuncyToD);
            sendData.put("meetingId", meetingId);
            if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                if (strFreDue.equalsIgnoreCase("Sunday")) {
                    sendData.put("recurrenceOn", 1);
                } else if (strFreDue.equalsIgnoreCase("Monday")) {
                    sendData.put("recurrenceOn", 2);
                } else if (strFreDue.equalsIgnoreCase("Tuesday")) {
                    sendData.put("recurrenceOn", 3);
                } else if (strFreDue.equalsIgnoreCase("Wednesday")) {
                    sendData.put("recurrenceOn", 4);
                } else if (strFreDue.equalsIgnoreCase("Thursday")) {
                    sendData.put("recurrenceOn", 5);
                } else if (strFreDue.equalsIgnoreCase("Friday")) {
                    sendData.put("recurrenceOn", 6);
                } else if (strFreDue.equalsIgnoreCase("Saturday")) {
                    sendData.put("recurrenceOn", 7);
                }

            } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                if (strFreDue.equalsIgnoreCase("Last Day Of Month")) {
                    sendData.put("recurrenceOn", 29);
                } else {
                    sendData.put("recurrenceOn", strFreDue);
                }
            } else {
                sendData.put("recurrenceOn", strFreDue);
            }
            sendData.put("deviceType", "android");
            sendData.put("goalDepartment", objectArray);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new updateTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Posts the reschedule request to saveMeeting. Reply handling matches SaveTask, except that a
     * translated success message goes through DeeplLanguageDForAlertsRschedule.
     */
    private class updateTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            String response = "";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveMeeting", sendData);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + response);
                longInfo(response);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    addMeetingDataModel = new AddMeetingDataModel(response);
                    if (addMeetingDataModel.getStatusCode().equalsIgnoreCase("200") && addMeetingDataModel.getStatus().equalsIgnoreCase("success")) {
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
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeeplLanguageDForAlertsRschedule().execute(addMeetingDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(addMeetingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(AddMeetingActivity.this, addMeetingDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(addMeetingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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

    private void cancelMeetingObject() {
        // Cancels the loaded meeting without running any form validation. Attendee keys are
        // gathered from the chips as in updateMeeting, with '0' and nulls removed, and are posted
        // with goalId and meetingId as meetingToView to the cancelMeeting service.
        for (int i = 0; i < tagListArry.size(); i++) {
            if (!assigntoTask.contains(tagListArry.get(i).getKey())) {
                assigntoTask.add(tagListArry.get(i).getKey());
            }
        }
        assigntoTask.remove("0");
        while (assigntoTask.remove(null)) ;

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
            sendData.put("goalId", goalId);
            sendData.put("meetingId", meetingId);
            sendData.put("meetingToView", assigntoTask);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new cancelMeetingTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Posts to cancelMeeting and sorts the reply the shared way. Success and Fail both show the
     * server message, under a Success or an Alert title, and close the screen on OK; when the
     * language is not English, both hand the message to DeepLanguage instead. Unavailable keeps
     * the screen open.
     */
    private class cancelMeetingTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            String response = "";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "cancelMeeting", sendData);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + response);
                longInfo(response);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    addMeetingDataModel = new AddMeetingDataModel(response);
                    if (addMeetingDataModel.getStatusCode().equalsIgnoreCase("200") && addMeetingDataModel.getStatus().equalsIgnoreCase("success")) {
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
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(AddMeetingActivity.this, addMeetingDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(addMeetingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(AddMeetingActivity.this, addMeetingDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(addMeetingDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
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
     * Translates the reschedule success message into the chosen language and shows it, closing the
     * activity when the alert is acknowledged. When the translation fails (a non-200 reply, an
     * unparsable body or an exception), the untranslated message is shown instead.
     */
    private class DeeplLanguageDForAlertsRschedule extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            String resultType = "Unavailable";
            String resp = "";
            // The request body has the form {"text": [message], "target_lang": code}. Hungarian,
            // Spanish, French, German and the two Chinese scripts map to their codes, and any
            // other name maps to 'en'. A null Language adds no target_lang, but callers start this
            // task only for a non-null language other than English.
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                textArray.put(params[0]); // The text you want to translate
                jsonObject.put("text", textArray);
                if (Language != null) {
                    switch (Language) {
                        case "Hungarian":
                            jsonObject.put("target_lang", "hu");
                            break;
                        case "Spanish":
                            jsonObject.put("target_lang", "es");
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
                // A JSON error here leaves doInBackground as an unchecked exception instead of
                // producing a result type.
                throw new RuntimeException(e);
            }

            HttpURLConnection connection = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                try (OutputStream os = connection.getOutputStream()) {
                    // getBytes() uses the platform default charset, which on Android is UTF-8, so
                    // non-ASCII text is sent as UTF-8 JSON.
                    byte[] input = jsonObject.toString().getBytes();
                    os.write(input, 0, input.length);
                    os.flush();
                }


                // The body is read only on HTTP 200. Any other status leaves resp empty, the
                // result becomes 'fail', and the untranslated message is shown.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String inputLine;
                        StringBuilder content = new StringBuilder();
                        // readLine drops line breaks, so a multi-line reply is joined into one
                        // string before it is parsed; the JSON parses the same either way.
                        while ((inputLine = in.readLine()) != null) {
                            content.append(inputLine);
                        }
                        resp = content.toString();
                    }
                }
                if (!resp.equalsIgnoreCase("Unavailable") && !resp.equals("")) {
                    JSONObject json = new JSONObject(resp);
                    // The first entry of the translations array belongs to the single text sent. A
                    // reply without it throws, and the exception leaves resultType at
                    // 'Unavailable'.
                    String translatedText = json.getJSONArray("translations").getJSONObject(0).getString("text");
                    text = translatedText;
                    resultType = "Success";
                } else {
                    resultType = "fail";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return resultType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            progressDialog.dismiss();
            // For any result other than "Success", the untranslated message is shown.
            if (!response.equalsIgnoreCase("Success")) {
                text = addMeetingDataModel.getMessage();
            }
            // Shows the translated or fallback text under a Success title, and OK closes the
            // screen, as on the English path.
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.show();
        }
    }
    /**
     * Same request, parsing and fallback as DeeplLanguageDForAlertsRschedule. SaveTask starts this
     * one for a successful save, so it also ends with the Success alert whose OK closes the
     * screen.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            String resultType = "Unavailable";
            String resp = "";
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                // The message is sent as a one-element text array, so the first translation in the
                // reply is the one shown.
                textArray.put(params[0]); // The text you want to translate
                jsonObject.put("text", textArray);
                if (Language != null) {
                    switch (Language) {
                        case "Hungarian":
                            jsonObject.put("target_lang", "hu");
                            break;
                        case "Spanish":
                            jsonObject.put("target_lang", "es");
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

            HttpURLConnection connection = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                try (OutputStream os = connection.getOutputStream()) {
                    byte[] input = jsonObject.toString().getBytes();
                    os.write(input, 0, input.length);
                    os.flush();
                }


                // Only an HTTP 200 reply is read; any other status leaves resp empty and leads to
                // the untranslated fallback.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String inputLine;
                        StringBuilder content = new StringBuilder();
                        while ((inputLine = in.readLine()) != null) {
                            content.append(inputLine);
                        }
                        resp = content.toString();
                    }
                }
                if (!resp.equalsIgnoreCase("Unavailable") && !resp.equals("")) {
                    JSONObject json = new JSONObject(resp);
                    // A reply without a translations array or text throws, and the catch below
                    // leaves resultType at 'Unavailable'.
                    String translatedText = json.getJSONArray("translations").getJSONObject(0).getString("text");
                    text = translatedText;
                    resultType = "Success";
                } else {
                    resultType = "fail";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return resultType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            progressDialog.dismiss();
            // For any result other than "Success", the untranslated message is shown.
            if (!response.equalsIgnoreCase("Success")) {
                text = addMeetingDataModel.getMessage();
            }
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.show();
        }
    }
}
