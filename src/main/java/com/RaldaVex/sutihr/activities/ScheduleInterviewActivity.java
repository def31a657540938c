/*
 * Schedules an interview for one candidate's resume and lets the user pick the interview, its
 * type, panel, feedback template, internal and external panel members, date and time. On start it
 * posts the resume, selection process and requisition ids to "viewScheduleDetails" and fills the
 * pickers from the reply. Ticking the candidate notification box checks the form and posts to
 * "interviewScheduleTemplate" to load reply-to options, employees and mail templates. The schedule
 * button checks the form again, joins the chosen panel ids into comma lists, asks for confirmation
 * and posts to "saveInterviewSchedule". The requests share the sendData field, one progress dialog
 * and one reusable alert builder, and the internal member rows are tracked in four lists indexed
 * by row.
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
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.ExternalPanalChipAdapter;
import com.RaldaVex.sutihr.adapters.InterviewFeedBacSearchablekAdapter;
import com.RaldaVex.sutihr.adapters.InterviewFeedBackAdapter;
import com.RaldaVex.sutihr.adapters.ResumeEmployeeSearchableAdapter;
import com.RaldaVex.sutihr.adapters.ScheduleInterviewSearchableSpinnerAdapter;
import com.RaldaVex.sutihr.adapters.StringSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AddExternalPanelDataModel;
import com.RaldaVex.sutihr.models.InterviewFeedbackModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.ResumeEmployeeModel;
import com.RaldaVex.sutihr.models.ResumeRejectDataModel;
import com.RaldaVex.sutihr.models.ScheduleInterviewDataModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.DepChipView;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen keeps its whole state in package-visible fields. The network tasks write the parsed
 * response models from their background threads, and the same task's onPostExecute reads them on
 * the UI thread after the background step has finished.
 */
public class ScheduleInterviewActivity extends AppCompatActivity {


    /**
     * Parsed reply of the "viewScheduleDetails" request. It is set in
     * viewScheduleDetailsTask.doInBackground and read by setDataToAnouncementsList and by the
     * failure branch of that task.
     */
    ScheduleInterviewDataModel scheduleInterviewDataModel;
    Dialog addExternalPanelMemberdialog;
    TextView noListDataToDisplayTextView,internalPanelError,dateError,timeError,replyToTV, employeeSpinnerTV, candidtaeEmailError, externalPanelError;
    ArrayList<KeyValueModel> interViewPanelList, departmentList, feedbackFormTemplateList, interviewArrayList;
    ArrayList<KeyValueModel> interviewTypeArrayList;
    EditText mail, subject, comments;
    /**
     * Comma-separated member ids sent as "interviewPanelMembers" and "externalPanelMemeber". Both
     * are rebuilt from scratch on each schedule click and on each tick of the candidate
     * notification box, and the trailing comma is cut. For example, ids "12" and "15" become
     * "12,15", and no ids give an empty buffer.
     */
    StringBuffer selectedInternalPanalMembersIds, selectedExternalPanalMembersIds;
    /**
     * AM_PM is written only by the time picker in 12-hour mode. replyToOptions holds "employee" or
     * "otheraddress", and replyToEmpId is the employee sent as "replyToEmpId" when the reply goes
     * to an employee.
     */
    String timeZoneKey, replyToOptions, replyToEmpId, empName, unitHoursFormat, AM_PM, resumeId, requisitionId;
    String showReplyTo, replyEmployeeId, otherEmailId, replyTo, defaultTempId, candidateEmail, selectedInterview, htmlEncodedString;
    String showFeedbacktemplateLabel, Language;
    ListView interviewFeedback_lv;
    ArrayList<InterviewFeedbackModel> interviewfeedbackList;
    LinearLayout addInternalPanelMembersLT, replyToLayout;
    /**
     * Employee spinner of each dynamically added internal member row, in row order. Index i here
     * matches index i in depSpinnerList and in depEmpList, and also in selectedEmployeeKeys once
     * that row's listeners have fired. The delete handler removes the same index from all four
     * lists so they stay aligned.
     */
    ArrayList<Spinner> empspinList;
    InterviewFeedBackAdapter interviewFeedBackAdapter;
    InterviewFeedBacSearchablekAdapter interviewFeedBackAdapter1;
    View employeeView, replyToView;
    String userServerUrl;
    ArrayList<ResumeEmployeeModel> employeeList;
    ArrayList<ResumeEmployeeModel> subjectContentList;
    ArrayList<ShiftTypeModel> templateList, selectedDepEmployeeList, externalPanalMembersList;
    InterviewFeedBackAdapter employeeAdapter;
    MaterialSpinner externalPanalMembersSpinner, departmentSpinner;
    SearchableSpinner employeeTemplateSpinner, employeeSpinner, interViewPanelSpinner;
    SearchableSpinner interviewTypeSpinner, interviewSpinner;
    SearchableSpinner feedbackFormTemplateSpinner, replyToSpinner;
    ScrollView scheduleScrollView;
    DepChipView externalPanalMembersChipView, internalPanelMembersChipView;
    InterviewFeedBacSearchablekAdapter depemployeeAdapter;
    AlertDialog.Builder alertDialog, confirmationAlertDialog;
    /**
     * Department spinner of each added row, appended in addNewView. The department listener
     * searches this list to find its own row index before replacing that row's employee list.
     */
    ArrayList<SearchableSpinner> depSpinnerList = new ArrayList<>();
    /**
     * Per-row employee list, sorted and headed by a "Select" entry with key "-2". The employee
     * spinner listener reads the entry at its own row index, so a position on that spinner maps to
     * the department shown in that row.
     */
    ArrayList<ArrayList<ShiftTypeModel>> depEmpList = new ArrayList<>();
    /**
     * isEmptyList is set to true by addNewView. The next department callback then appends a new
     * entry to depEmpList instead of replacing one, after which it is set to false.
     * isInternetPresent holds the last connectivity check made before a request.
     */
    boolean isEmptyList = true, isInternetPresent;
    ArrayList<ShiftTypeModel> employeeArrayList;
    /**
     * The first map is keyed by interview panel key and gives that panel's internal members. The
     * second is keyed by department key and gives that department's employees. Both are replaced
     * by the server's maps each time schedule details load.
     */
    HashMap<String, ArrayList<ShiftTypeModel>> internalPanalMembersHashMap, departmentWithEmployeeHashMap;
    ArrayList<KeyValueModel> timeZoneList;
    String selectedInterviewType;
    ConnectionDetector connectionDetector;
    Dialog progressDialog;
    ImageView addExternalPanelMember, addInternalPanelMember;
    SwipeRefreshLayout pullToRefresh;
    String message, selectedExternalPanelMember, selectedInternalPanelMember, selectedInterviewPanel,
            selectedFeedbackFormTemplate;
    ArrayList<String> replyToList;
    AddExternalPanelDataModel addExternalPanelDataModel;
    JSONObject addexternalPanalSendData;
    JSONObject sendData;
    EditText interviewDate, candidateEmailIdET, interviewTime;
    EditText employeeMailIdET;
    TextView scheduleInterviewTV,textView;

    String selectionProcessId, selecteedDepEmployeetKey;
    TextInputLayout candidateMailLayout, employeemail;
    /**
     * Zero-padded hour labels, filled in initilizeUi with 12 or 24 entries according to the user's
     * hour format.
     */
    String[] hours;
    Button schedulebtn;
    SimpleDateFormat dateFormatwithTime;
    Calendar interviewDateCalendar = Calendar.getInstance();
    String[] minutes = new String[60];

    ResumeRejectDataModel resumeRejectDataModel;
    TextInputEditText employeeMailId;
    SimpleDateFormat parser;
    SimpleDateFormat parserFor24HourFormat;
    /**
     * Holds a single space until the panel spinner's listener first fires. The required-panel
     * checks compare against "-1", the key of the "Select" entry that heads the panel list.
     */
    String  selectedInterviewPanalKey = " ";
    /**
     * Counters that make the employee and reply-to spinner listeners ignore their first selection
     * callback, so values loaded from the server are not overwritten by that callback. Both are
     * reset to 0 whenever template data loads.
     */
    int check = 0,check1=0;
    ExternalPanalChipAdapter externalPanalMembersAdapter, internalPanalMembersAdapter;
    /**
     * Static flag read by onResume. This class only reads it; when it is true, each resume
     * requests the schedule details again.
     */
    public static boolean callOnRessume;
    CheckBox sendEmailNotificationCheckBox, emailNotificationToPanelMembersCheckbox, attachicsfileCheckBox;
    /**
     * Flags sent to the server as "on" or "off" text. Panel member mail and the calendar file
     * start on, and candidate notification starts off. The checkbox listeners keep them in step
     * with the boxes.
     */
    String panelmemberCheckbox = "on", candidateCheckBox = "off", icsfileCheckbox = "on";
    String interview_date,interview_time;
    /**
     * Ids of the selected external chips, taken from externalPanalMembersAdapter.getIds() before
     * each id list is built.
     */
    ArrayList<String> selectedList = new ArrayList<>();
    /**
     * Ids selected on the internal panel chip view. The list keeps its last value when no internal
     * adapter has been created yet, and it starts empty.
     */
    ArrayList <String> selectedInternalList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheduleinterview);
        connectionDetector = new ConnectionDetector(this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        // The saved language decides how server messages are shown. Any value other than
        // "English", compared case-insensitively, sends them to DeepLanguage or the translation
        // task instead of a plain alert.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        initilizeUi();
        setItemClickLiteners();
        createRequestObjectForInterviewFeedbackList();
    }
    @Override
    public void onResume() {
        // onResume also runs right after onCreate. A true flag therefore makes the details request
        // run again on first start as well as on each later return.
        super.onResume();
        if (callOnRessume)
            createRequestObjectForInterviewFeedbackList();
    }

    /**
     * Reads the intent extras, binds the views, creates the lists and maps, and wires the text
     * watchers and the add-row, schedule and date click handlers. It then builds the date-time
     * formatter and the hour labels from the user's hour format. It must run before
     * setItemClickLiteners, which uses the spinners and checkboxes found here.
     */
    public void initilizeUi() {
        employeeList = new ArrayList<>();
        templateList = new ArrayList<>();
        subjectContentList = new ArrayList<>();
        // Created here, before any internal member row can be added, because the row listeners and
        // the schedule handler index into this list.
        selectedEmployeeKeys = new ArrayList<>();
        empspinList = new ArrayList<>();
        // These extras identify the candidate and the selection process for every request. Later
        // code calls isEmpty() on candidateEmail, so it expects the "emailId" extra to be present.
        selectionProcessId = getIntent().getStringExtra("selectionProcessId");
        resumeId = getIntent().getStringExtra("resumeId");
        requisitionId = getIntent().getStringExtra("requisitionId");
        empName = getIntent().getStringExtra("name");
        candidateEmail = getIntent().getStringExtra("emailId");
        progressDialog = RaldavexProgress.CustomProgress(ScheduleInterviewActivity.this);
        interviewFeedback_lv = (ListView) findViewById(R.id.interviewfeedbacklist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.schedule_toolbar);
        noListDataToDisplayTextView = (TextView) findViewById(R.id.noListDataToDisplayTextView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // Both builders are reused for every alert on this screen, and each use overwrites the
        // message and buttons. A branch that sets no title shows whichever title the previous
        // alert set.
        alertDialog = new AlertDialog.Builder(ScheduleInterviewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        confirmationAlertDialog = new AlertDialog.Builder(ScheduleInterviewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        confirmationAlertDialog.setCancelable(false);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        interviewDate = (TextInputEditText) findViewById(R.id.interviewDate);
        candidateMailLayout = (TextInputLayout) findViewById(R.id.candidateMailLayout);
        candidateEmailIdET = (EditText) findViewById(R.id.candidateEmail);
        candidtaeEmailError = (TextView) findViewById(R.id.candidtaeEmailError);
        interviewTime = (EditText) findViewById(R.id.interviewTime);
        addExternalPanelMember = (ImageView) findViewById(R.id.addExternalPanelMember);
        addInternalPanelMember = (ImageView) findViewById(R.id.addInternalPanelMember);
        addInternalPanelMembersLT = (LinearLayout) findViewById(R.id.addInternalPanelMembersLT);
        employeeMailIdET = (EditText) findViewById(R.id.employeeMailId);
        employeemail = (TextInputLayout) findViewById(R.id.employeemail);
        schedulebtn = (Button) findViewById(R.id.schedulebtn);
        scheduleInterviewTV = (TextView)findViewById(R.id.scheduleInterviewTV);
        // The header shows a localized caption followed by the candidate name from the intent.
        scheduleInterviewTV.setText(getResources().getString(R.string.Viewinterviewschedulefeedbackforpanelmembertopost)+" "+empName);
        scheduleScrollView = (ScrollView) findViewById(R.id.scheduleScrollView);
        dateError = (TextView) findViewById(R.id.dateError);
        timeError = (TextView) findViewById(R.id.timeError);

        // Each watcher hides its field's inline error as soon as the text changes, so an error
        // shown by validation clears while the user types.
        interviewDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                dateError.setVisibility(View.GONE);
            }
        });
        candidateEmailIdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                candidtaeEmailError.setVisibility(View.GONE);
            }
        });

        interviewTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                timeError.setVisibility(View.GONE);
            }
        });
        // Each tap adds one more department and employee row for choosing an internal panel
        // member.
        addInternalPanelMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewView();
            }
        });
        externalPanalMembersChipView = (DepChipView) findViewById(R.id.externalPanelMembersChipView);
        internalPanelMembersChipView = (DepChipView) findViewById(R.id.internalPanelMembersChipView);
        interViewPanelSpinner = (SearchableSpinner) findViewById(R.id.interViewPanelSpinner);
        interviewTypeSpinner = (SearchableSpinner) findViewById(R.id.interviewType);
        interviewSpinner = (SearchableSpinner) findViewById(R.id.interview);
        feedbackFormTemplateSpinner = (SearchableSpinner) findViewById(R.id.feedbackFormTemplateSpinner);
        sendEmailNotificationCheckBox = (CheckBox) findViewById(R.id.sendEmailNotificationCheckBox);
        emailNotificationToPanelMembersCheckbox = (CheckBox) findViewById(R.id.emailNotificationToPanelMembersCheckbox);
        attachicsfileCheckBox = (CheckBox) findViewById(R.id.attachicsfileCheckBox);
        externalPanelError = (TextView) findViewById(R.id.externalPanelError);
        internalPanelError = (TextView) findViewById(R.id.internalPanelError);
        employeeSpinnerTV = (TextView) findViewById(R.id.employeeSpinnerTV);
        employeeView = (View) findViewById(R.id.employeeView);
        replyToLayout = (LinearLayout) findViewById(R.id.replyToLayout);
        employeeSpinner = (SearchableSpinner) findViewById(R.id.employeespinner);
        employeeTemplateSpinner = (SearchableSpinner) findViewById(R.id.employeeTemplate);
        replyToTV = (TextView) findViewById(R.id.replyToTV);
        replyToView = (View) findViewById(R.id.replyToView);
        subject = (EditText) findViewById(R.id.subject);
        mail = (EditText) findViewById(R.id.mail);
        comments = (EditText)findViewById(R.id.comments);
        externalPanalMembersList = new ArrayList<>();
        selectedDepEmployeeList = new ArrayList<>();
        interViewPanelList = new ArrayList<>();
        departmentList = new ArrayList<>();
        feedbackFormTemplateList = new ArrayList<>();
        interviewTypeArrayList = new ArrayList<>();
        interviewArrayList = new ArrayList<>();
        timeZoneList = new ArrayList<>();
        internalPanalMembersHashMap = new HashMap<>();
        departmentWithEmployeeHashMap = new HashMap<>();
        replyToSpinner = (SearchableSpinner) findViewById(R.id.replyTo);
        unitHoursFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitHoursFormat();

        // Builds both id lists first and then checks the form in a fixed order: date, time,
        // interview, panel, interview type, at least one internal member, candidate email present,
        // candidate email valid. The first failed check shows its message and stops. Only when all
        // pass does the confirmation dialog appear, and its OK button sends the schedule.
        schedulebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email format result is recomputed only when the field has text. With an
                // empty field, isValidEmail keeps its previous value, which starts as true.
                if (!candidateEmailIdET.getText().toString().equalsIgnoreCase(""))
                    isValidEmail = isValidEmail(candidateEmailIdET.getText().toString());
                // externalPanalMembersAdapter is created when the schedule details load, and the
                // selected external ids come from its getIds().
                selectedList = externalPanalMembersAdapter.getIds();
                selectedExternalPanalMembersIds = new StringBuffer();

                // Every id is followed by a comma and the last comma is then trimmed. For ids "3",
                // "8" the buffer goes "3," then "3,8," and ends as "3,8".
                for (int i = 0; i < selectedList.size(); i++) {
                    selectedExternalPanalMembersIds.append(selectedList.get(i));
                    selectedExternalPanalMembersIds.append(",");
                }
                if (selectedExternalPanalMembersIds.length() > 0) {
                    selectedExternalPanalMembersIds.setLength(selectedExternalPanalMembersIds.length() - 1);
                }

                // The internal chip adapter exists only after a panel with members has been
                // chosen. Until then the previous selectedInternalList, at first empty, is used.
                if (internalPanalMembersAdapter != null) {
                    selectedInternalList = internalPanalMembersAdapter.getIds();
                }
                selectedInternalPanalMembersIds = new StringBuffer();
                for (int i = 0; i < selectedInternalList.size(); i++) {
                    selectedInternalPanalMembersIds.append(selectedInternalList.get(i));
                    selectedInternalPanalMembersIds.append(",");
                }
                // Adds the key chosen in each internal member row, skipping "-2", the key of a
                // row's "Select" entry. For example, chip ids ["7"] and row keys ["-2","9"] give
                // "7,9," and then "7,9" after trimming.
                if (selectedEmployeeKeys.size() > 0) {
                    for (int i = 0; i < selectedEmployeeKeys.size(); i++) {
                        if (!selectedEmployeeKeys.get(i).equalsIgnoreCase("-2")) {
                            selectedInternalPanalMembersIds.append(selectedEmployeeKeys.get(i));
                            selectedInternalPanalMembersIds.append(",");
                        }

                    }
                }

                if (selectedInternalPanalMembersIds.length() > 0) {
                    selectedInternalPanalMembersIds.setLength(selectedInternalPanalMembersIds.length() - 1);
                }
                // Date and time are checked as text only; whatever the pickers wrote is accepted.
                if (interviewDate.getText().toString().equalsIgnoreCase("")) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.InterviewDateisRequired);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            scheduleScrollView.scrollTo(0, interviewDate.getTop());
                            sendEmailNotificationCheckBox.setChecked(false);
                        }
                    });
                    alertDialog.show();
                    // The scroll and the unticking of the candidate box run at once, not only when
                    // OK is tapped. Unticking sets candidateCheckBox back to "off" through that
                    // box's listener.
                    scheduleScrollView.scrollTo(0, interviewDate.getTop());
                    sendEmailNotificationCheckBox.setChecked(false);

                } else if (interviewTime.getText().toString().equalsIgnoreCase("")) {
                    // This branch sets no title, so the alert keeps the title left by the previous
                    // use of the builder.
                    alertDialog.setMessage(R.string.InterviewTimeisRequired);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            scheduleScrollView.scrollTo(0, interviewDate.getTop());
                            sendEmailNotificationCheckBox.setChecked(false);

                        }
                    });
                    alertDialog.show();
                    scheduleScrollView.scrollTo(0, interviewDate.getTop());
                    sendEmailNotificationCheckBox.setChecked(false);
                } else if (selectedInterview.equalsIgnoreCase("-1")) {
                    // selectedInterview is written by the interview spinner's listener, and "-1"
                    // is the key of the "Select" entry at position 0 of that list.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.InterviewisRequired);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            scheduleScrollView.scrollTo(0, interviewDate.getTop());
                            sendEmailNotificationCheckBox.setChecked(false);

                        }
                    });
                    alertDialog.show();
                } else if (selectedInterviewPanalKey.equalsIgnoreCase("-1")) {
                    // A panel key of "-1" means the "Select" entry is still chosen. The initial
                    // single-space value does not match, so it passes this check.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.InterviewPanelisRequired);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            scheduleScrollView.scrollTo(0, interviewDate.getTop());
                            sendEmailNotificationCheckBox.setChecked(false);

                        }
                    });
                    alertDialog.show();
                } else if (selectedInterviewType.equalsIgnoreCase("-1")) {
                    // "-1" is the "Select" key at the head of the interview type list.
                    scheduleScrollView.scrollTo(0, interviewDate.getTop());
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.InterviewTypeisRequired);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            scheduleScrollView.scrollTo(0, interviewDate.getTop());
                            sendEmailNotificationCheckBox.setChecked(false);

                        }
                    });
                    alertDialog.show();
                    scheduleScrollView.scrollTo(0, interviewDate.getTop());
                    sendEmailNotificationCheckBox.setChecked(false);

                } else if (selectedInternalPanalMembersIds.length() == 0) {
                    // The internal id list includes chip ids and row keys, so an empty buffer
                    // means no internal member was picked by either means.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.InternalPanelmembersrequired);
                    alertDialog.setPositiveButton(R.string.OK,null);
                    alertDialog.show();
                }
                else if(candidateEmail.isEmpty()&&candidateEmailIdET.getText().toString().equalsIgnoreCase("")){
                    candidtaeEmailError.setVisibility(View.VISIBLE);
                    scheduleScrollView.scrollTo(0, feedbackFormTemplateSpinner.getBottom());
                }
                else if(!isValidEmail&&candidateEmail.isEmpty()&&candidateCheckBox.equalsIgnoreCase("on")){
                    candidtaeEmailError.setVisibility(View.VISIBLE);
                    candidtaeEmailError.setText(R.string.Pleaseenteravalidemailaddress);
                    scheduleScrollView.scrollTo(0, feedbackFormTemplateSpinner.getBottom());
                }
                else {
                    // Date and time are copied into fields here because createRequestObjetSubmit
                    // reads these fields, not the views.
                    interview_date = interviewDate.getText().toString();
                    interview_time = interviewTime.getText().toString();
                    /******************Message***********************/
                    Editable editable = mail.getText();
                    Html.toHtml(editable);
                    htmlEncodedString = Html.toHtml(editable);
                    /***********Submit Alert Dialog*********************/
                    confirmationAlertDialog.setTitle(getResources().getString(R.string.Confirm));
                    // The mail body is turned into HTML markup just before the confirmation, and
                    // that markup is what is sent as "mailContent".
                    confirmationAlertDialog.setMessage(getResources().getString(R.string.AresureyouwanttoscheduleInterview));
                    // Confirming sends the request built from the values captured above;
                    // cancelling only closes the dialog, and the form keeps its state.
                    confirmationAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            createRequestObjetSubmit();
                        }
                    });
                    confirmationAlertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    confirmationAlertDialog.show();

                }


            }

        });

        // The picker opens on the date in interviewDateCalendar, which starts as the current date
        // and then holds the last date picked.
        interviewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ScheduleInterviewActivity.this,R.style.MyDatePickerStyle, interviewdate, interviewDateCalendar.get(Calendar.YEAR),
                        interviewDateCalendar.get(Calendar.MONTH),
                        interviewDateCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // The formatter joins the user's date pattern with a time pattern. A pattern of
        // "dd/MM/yyyy" becomes "dd/MM/yyyy hh:mm a" in 12-hour mode and "dd/MM/yyyy HH:mm"
        // otherwise.
        if (unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
            String dateFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
            dateFormatwithTime = new SimpleDateFormat(dateFormat + " hh:mm a");

            //Hours and ampm for 12hrsformat
            hours = new String[12];
            // Hours below 10 get a leading zero, so 5 becomes "05" and 11 stays "11".
            for (int i = 0; i < 12; i++) {
                if (i < 10) {
                    hours[i] = "0" + i;
                } else {
                    hours[i] = String.valueOf(i);
                }
            }
        } else {
            String dateFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
            dateFormatwithTime = new SimpleDateFormat(dateFormat + " HH:mm");
            //Hours for 24hrs format
            hours = new String[24];
            // The 24-hour labels run from "00" to "23" using the same padding rule.
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    hours[i] = "0" + i;
                } else {
                    hours[i] = String.valueOf(i);
                }

            }

        }
    }

    /**
     * Writes the picked date into the field using the user's date pattern. Locale.US keeps digits
     * and month names in English whatever the device language is.
     */
    private void updateLabel() {
        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        interviewDate.setText(sdf.format(interviewDateCalendar.getTime()));
    }

    /**
     * Stores the picked day in the shared calendar so that the next picker opens on it, then
     * refreshes the field text.
     */
    DatePickerDialog.OnDateSetListener interviewdate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            interviewDateCalendar.set(Calendar.YEAR, year);
            interviewDateCalendar.set(Calendar.MONTH, monthOfYear);
            interviewDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    /**
     * Wires the spinners and checkboxes found in initilizeUi. Most listeners only copy the chosen
     * entry's key into a field that validation and the request builders read later. The candidate
     * notification box also runs validation and the template request.
     */
    public void setItemClickLiteners() {

        // Positions index interviewArrayList, which has "Select" with key "-1" at position 0. The
        // position is checked against negative values only.
        interviewSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positon, long id) {
                if (positon >= 0) {
                    selectedInterview = interviewArrayList.get(positon).getKey();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The first callback is skipped through the check counter, so the reply employee and email
        // set from the template response survive it. Later picks copy that employee's id into
        // replyToEmpId and show the employee's email.
        employeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positon, long id) {
                check++;
                if (check > 1) {
                    if (positon >= 0) {
                        replyToEmpId = employeeList.get(positon).getId();
                        employeeMailIdET.setText(employeeList.get(positon).getEmail());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The position picked on the template spinner, whose adapter is built from templateList,
        // is used as an index into subjectContentList. The two lists must line up by position for
        // the right subject and body to load.
        employeeTemplateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positon, long id) {
                if (positon >= 0) {
                    subject.setText(subjectContentList.get(positon).getEname());
                    // The stored body is HTML and is rendered into styled text for editing. The
                    // schedule click turns it back into HTML with Html.toHtml.
                    mail.setText(Html.fromHtml(subjectContentList.get(positon).getEmail()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Positions follow replyToList: 0 is "Employee" and 1 is "Other Address". The first
        // callback is skipped through check1. Other Address hides the employee picker and shows
        // the server's other address. Employee rebuilds the employee adapter, resets it to
        // "Select" and clears the email field.
        replyToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positon, long id) {
                check1++;
                if (check1 > 1) {
                    if (positon >= 0) {
                        if (positon == 1) {
                            replyToOptions = "otheraddress";
                            employeemail.setHint(getResources().getString(R.string.OthermailAddress));
                            employeeSpinnerTV.setVisibility(View.GONE);
                            employeeView.setVisibility(View.GONE);
                            employeeSpinner.setVisibility(View.GONE);
                            employeeMailIdET.setText(otherEmailId);
                        } else {
                            ResumeEmployeeSearchableAdapter adapter = new ResumeEmployeeSearchableAdapter(getApplicationContext(), employeeList);
                            employeeSpinner.setAdapter(adapter);
                            employeeSpinnerTV.setVisibility(View.VISIBLE);
                            employeeView.setVisibility(View.VISIBLE);
                            employeeSpinner.setVisibility(View.VISIBLE);
                            employeeMailIdET.setVisibility(View.VISIBLE);
                            // Passing false for the animate argument sets the selection without
                            // animation. The selection may still trigger the employee listener,
                            // which by now is past its skip counter.
                            employeeSpinner.setSelection(0,false);
                            employeeMailIdET.setText("");
                            employeemail.setHint(getResources().getString(R.string.EmployeeEmailId));
                            replyToOptions = "employee";

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Stores the chosen interview type key. "-1" at position 0 is rejected by both
        // validations.
        interviewTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positon, long id) {
                if (positon >= 0) {
                    selectedInterviewType = interviewTypeArrayList.get(positon).getKey();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Stores the chosen feedback template key, which is sent as given, including "-1" when
        // "Select" is left chosen.
        feedbackFormTemplateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int positon, long id) {
                if (positon >= 0) {
                    selectedFeedbackFormTemplate = feedbackFormTemplateList.get(positon).getKey();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Keeps the panel member mail flag in step with its box as "on" or "off".
        emailNotificationToPanelMembersCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    panelmemberCheckbox = "on";
                } else {
                    panelmemberCheckbox = "off";
                }
            }
        });

        attachicsfileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    icsfileCheckbox = "on";
                } else {
                    icsfileCheckbox = "off";
                }
            }
        });

        // Ticking repeats the id building and most of the schedule checks. Each failure unticks
        // the box and sets candidateCheckBox to "off"; success sets it to "on" and loads the mail
        // template data. Unticking from inside this listener calls it again with isChecked false,
        // which also sets "off".
        sendEmailNotificationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // The same id lists as the schedule click are built here, so the template
                    // request sends the current panel choices.
                    selectedList = externalPanalMembersAdapter.getIds();
                    selectedExternalPanalMembersIds = new StringBuffer();

                    for (int i = 0; i < selectedList.size(); i++) {
                        selectedExternalPanalMembersIds.append(selectedList.get(i));
                        selectedExternalPanalMembersIds.append(",");
                    }
                    if (selectedExternalPanalMembersIds.length() > 0) {
                        selectedExternalPanalMembersIds.setLength(selectedExternalPanalMembersIds.length() - 1);
                    }

                    if (internalPanalMembersAdapter != null) {
                        selectedInternalList = internalPanalMembersAdapter.getIds();
                    }

                    selectedInternalPanalMembersIds = new StringBuffer();
                    for (int i = 0; i < selectedInternalList.size(); i++) {
                        selectedInternalPanalMembersIds.append(selectedInternalList.get(i));
                        selectedInternalPanalMembersIds.append(",");
                    }
                    if (selectedEmployeeKeys.size() > 0) {
                        for (int i = 0; i < selectedEmployeeKeys.size(); i++) {
                            if (!selectedEmployeeKeys.get(i).equalsIgnoreCase("-2")) {
                                selectedInternalPanalMembersIds.append(selectedEmployeeKeys.get(i));
                                selectedInternalPanalMembersIds.append(",");
                            }

                        }
                    }

                    if (selectedInternalPanalMembersIds.length() > 0) {
                        selectedInternalPanalMembersIds.setLength(selectedInternalPanalMembersIds.length() - 1);
                    }
                    // Unlike the schedule click, this chain does not check the panel or the
                    // candidate email before loading templates.
                    if (interviewDate.getText().toString().equalsIgnoreCase("")) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.InterviewDateisRequired);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                scheduleScrollView.scrollTo(0, interviewDate.getTop());
                                sendEmailNotificationCheckBox.setChecked(false);
                                candidateCheckBox = "off";

                            }
                        });
                        alertDialog.show();
                        scheduleScrollView.scrollTo(0, interviewDate.getTop());
                        sendEmailNotificationCheckBox.setChecked(false);
                        candidateCheckBox = "off";

                    } else if (interviewTime.getText().toString().equalsIgnoreCase("")) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.InterviewTimeisRequired);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                scheduleScrollView.scrollTo(0, interviewDate.getTop());
                                sendEmailNotificationCheckBox.setChecked(false);
                                candidateCheckBox = "off";

                            }
                        });
                        alertDialog.show();
                        scheduleScrollView.scrollTo(0, interviewDate.getTop());
                        sendEmailNotificationCheckBox.setChecked(false);
                        candidateCheckBox = "off";
                    } else if (selectedInterview.equalsIgnoreCase("-1")) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.InterviewisRequired);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                scheduleScrollView.scrollTo(0, interviewDate.getTop());
                                sendEmailNotificationCheckBox.setChecked(false);
                                candidateCheckBox = "off";

                            }
                        });
                        alertDialog.show();
                    }
                    else if (selectedInterviewType.equalsIgnoreCase("-1")) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.InterviewTypeisRequired);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                scheduleScrollView.scrollTo(0,interviewDate.getTop());
                                sendEmailNotificationCheckBox.setChecked(false);
                                candidateCheckBox = "off";

                            }
                        });
                        alertDialog.show();
                        scheduleScrollView.scrollTo(0, interviewDate.getTop());
                        sendEmailNotificationCheckBox.setChecked(false);
                        candidateCheckBox = "off";
                    }
                    else if (selectedInternalPanalMembersIds.length() == 0) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.InternalPanelmembersrequired);
                        alertDialog.setPositiveButton(R.string.OK,null);
                        alertDialog.show();
                        sendEmailNotificationCheckBox.setChecked(false);
                        candidateCheckBox = "off";
                    }

                    else {
                        // candidateCheckBox becomes "on" only after every check has passed;
                        // createRequestObject then asks the server for the template data.
                        candidateCheckBox = "on";
                        interview_date = interviewDate.getText().toString();
                        interview_time = interviewTime.getText().toString();
                        createRequestObject();
                    }


                } else {
                    // Unticking marks the candidate as not to be notified; the loaded template
                    // data stays on screen.
                    candidateCheckBox = "off";
                }

            }
        });

        // Opens the form that adds a new external panel member on the server.
        addExternalPanelMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddExternalPopUp();
            }
        });
        // Picking a panel stores its key and, when the map has members for that key, shows them in
        // a new chip adapter. A key with no entry, such as the "-1" of "Select", leaves the
        // previous chips in place.
        interViewPanelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position >= 0) {
                    selectedInterviewPanalKey = interViewPanelList.get(position).getKey();
                    ArrayList<ShiftTypeModel> internalPanel = internalPanalMembersHashMap.get(selectedInterviewPanalKey);
                    if (internalPanel!=null) {
                        internalPanalMembersAdapter = new ExternalPanalChipAdapter(internalPanel, ScheduleInterviewActivity.this);
                        internalPanelMembersChipView.setAdapter(internalPanalMembersAdapter);
                        internalPanalMembersAdapter.notifyDataSetChanged();
                        if (internalPanelMembersChipView != null) {
                            internalPanelMembersChipView.removeViewsFromFlexBox();
                        }
                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The picker opens at the current time. The flag passed as the last argument is false in
        // 12-hour mode and true otherwise, which sets the picker's 24-hour display.
        interviewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time

                boolean flag = true;
                if(unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
                    flag=false;
                }
                    else {
                    flag=true;
                }
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);
                    parser = new SimpleDateFormat("hh:mm aa");
                    parserFor24HourFormat = new SimpleDateFormat("HH:mm");
                    TimePickerDialog timePickerDialog = new TimePickerDialog(ScheduleInterviewActivity.this,
                      new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Converts the picker's 0–23 hour into 12-hour text. 13 becomes 1 PM, 0
                        // becomes 12 AM, 12 stays 12 PM, and 9 stays 9 AM. For example, 13:05 is
                        // written as "01:05 PM".
                        if (unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
                            if (hourOfDay > 12) {
                                hourOfDay -= 12;
                                AM_PM = "PM";
                            } else if (hourOfDay == 0) {
                                hourOfDay += 12;
                                AM_PM = "AM";
                            } else if (hourOfDay == 12) {
                                AM_PM = "PM";
                            } else {
                                AM_PM = "AM";
                            }

                            interviewTime.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute) + " " + AM_PM);
                        } else {
                            // In 24-hour mode both parts are just zero-padded, so 9:05 becomes
                            // "09:05".
                            interviewTime.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));
                        }

                    }
                }, mHour, mMinute,flag);
                timePickerDialog.setTitle(getResources().getString(R.string.SelectTime));
                timePickerDialog.show();
            }

        });

    }

    /**
     * Key chosen in each internal member row, at the row's index. "-2" marks a row still on
     * "Select"; the id builders and the duplicate check skip it.
     */
    ArrayList<String> selectedEmployeeKeys;

    /**
     * Builds one internal member row: a bordered left column holding a department row and an
     * employee row, with a delete icon on the right. The weights split the width 0.8 to 0.2, and
     * each label and spinner split their row 0.4 to 0.6. The row is appended to the container. Its
     * department spinner joins depSpinnerList and its employee spinner joins empspinList at the
     * same index. The row's depEmpList and selectedEmployeeKeys entries are added later by its
     * listeners.
     */
    public void addNewView() {
         // The next department callback, expected from this new row, appends its list instead of
         // replacing an existing entry.
         isEmptyList = true;

        LinearLayout mainRow = new LinearLayout(ScheduleInterviewActivity.this);
        mainRow.setOrientation(LinearLayout.HORIZONTAL);
        mainRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1f);
        // The same LayoutParams object is given to both inner rows, so they share these margins.
        params.setMargins(10, 15, 10, 10);


        LinearLayout leftColumn = new LinearLayout(ScheduleInterviewActivity.this);
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        leftColumn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f));
        leftColumn.setBackground(getResources().getDrawable(R.drawable.recangleborder));

        LinearLayout departmentRow = new LinearLayout(ScheduleInterviewActivity.this);
        departmentRow.setOrientation(LinearLayout.HORIZONTAL);
        departmentRow.setLayoutParams(params);

        LinearLayout employeeRow = new LinearLayout(ScheduleInterviewActivity.this);
        employeeRow.setOrientation(LinearLayout.HORIZONTAL);
        employeeRow.setLayoutParams(params);

//        ********************** deleteIcon View  **********************

        ImageView deleteIcon = new ImageView(ScheduleInterviewActivity.this);
        // The delete handler below finds its row by this icon's identity, so the icon must stay
        // child 1 of the main row.
        deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.delete_deptview));
        deleteIcon.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.2f));

        deleteIcon.setPadding(10,10,10,10);
       // Walks the container rows using the fixed child layout built below: main row, then left
       // column at index 0, then employee row at index 1, then spinner at index 1, with the icon
       // at main row index 1. Changing that layout order breaks these casts.
       deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = addInternalPanelMembersLT.getChildCount();
                for (int i = 0; i < addInternalPanelMembersLT.getChildCount(); i++) {
                    LinearLayout v1 = (LinearLayout) addInternalPanelMembersLT.getChildAt(i);
                    LinearLayout v2 = (LinearLayout) v1.getChildAt(0);
                    LinearLayout v3 = (LinearLayout) v2.getChildAt(1);
                    SearchableSpinner spinner = (SearchableSpinner) v3.getChildAt(1);
                    Integer id = spinner.getId();
                    ImageView checkdeleteIcon = (ImageView) v1.getChildAt(1);
                    if (deleteIcon.equals(checkdeleteIcon)) {
                        // The row's spinners, employee list and key are removed at the same index
                        // as its view, so the remaining rows keep their positions in the parallel
                        // lists. The loop stops once the owning row is handled.
                        depSpinnerList.remove(i);
                        addInternalPanelMembersLT.removeView(v1);
                        empspinList.remove(i);
                        depEmpList.remove(i);
                        selectedEmployeeKeys.remove(i);

                        break;
                    }
                }

            }
        });

        // Add TextView and Spinner for Department
        TextView departmentLabel = new TextView(ScheduleInterviewActivity.this);
        // Label and spinner weights of 0.4 and 0.6 split the department row's width.
        departmentLabel.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.4f));
        departmentLabel.setText(R.string.department);
        departmentLabel.setTextColor(getResources().getColor(R.color.black));
        SearchableSpinner departmentSpinner = new SearchableSpinner(ScheduleInterviewActivity.this);
        departmentSpinner.setBackground(getResources().getDrawable(R.drawable.gradient_spinner));
        departmentSpinner.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.6f));

        // Every row gets its own adapter over the shared departmentList. Selecting position 0
        // gives the new row "Select", key "-2", which has no employees in the map.
        if (departmentList != null) {
            ScheduleInterviewSearchableSpinnerAdapter searchadapter = new ScheduleInterviewSearchableSpinnerAdapter(getApplicationContext(), departmentList);
            departmentSpinner.setAdapter(searchadapter);
            departmentSpinner.setSelection(0);
            searchadapter.notifyDataSetChanged();
        }
        // Add TextView and Spinner for Employee
        TextView employeeLabel = new TextView(ScheduleInterviewActivity.this);
        // The employee row uses the same 0.4 and 0.6 split as the department row.
        employeeLabel.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.4f));

        employeeLabel.setText(R.string.InternalPanelMember);
        employeeLabel.setTextColor(getResources().getColor(R.color.black));
        SearchableSpinner depemployeeSpinner = new SearchableSpinner(ScheduleInterviewActivity.this);
        depemployeeSpinner.setBackground(getResources().getDrawable(R.drawable.gradient_spinner));
        depemployeeSpinner.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,0.6f));

        departmentRow.addView(departmentLabel);
        departmentRow.addView(departmentSpinner);
            // The department spinner's index in this list is the row index that its listener
            // searches for.
            depSpinnerList.add(departmentSpinner);


        employeeRow.addView(employeeLabel);
        employeeRow.addView(depemployeeSpinner);
        leftColumn.addView(departmentRow);
        leftColumn.addView(employeeRow);
        mainRow.addView(leftColumn);
        mainRow.addView(deleteIcon);
        mainRow.setGravity(Gravity.CENTER_VERTICAL);
        mainRow.setPadding(0,0,0,15);
        // Add the linearLayout to the container
        addInternalPanelMembersLT.addView(mainRow);
        // Added after the row is attached, at the same index as its department spinner.
        empspinList.add(depemployeeSpinner);

        // Picking a department looks up its employees by key, takes a private copy, sorts it by
        // getShift(), and puts "Select" with key "-2" at the head. The result is stored as this
        // row's entry in depEmpList, and the row's employee spinner is reset to use it.
        departmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()  {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position >= 0) {
                        String interViewPanelId = departmentList.get(position).getValue();
                        String keys = departmentList.get(position).getKey();
                        ArrayList<ShiftTypeModel> deprtemployeelist = departmentWithEmployeeHashMap.get(keys);
                        if (deprtemployeelist != null) {
                            // Each choice sorts and heads its own copy, so another row showing the
                            // same department keeps its list and gets no second "Select".
                            deprtemployeelist = new ArrayList<>(deprtemployeelist);
                        } else {
                            deprtemployeelist = new ArrayList<>();
                        }
                        if (deprtemployeelist != null && deprtemployeelist.size() > 0) {
                            // Sort the employees by the 'shift' attribute
                            Collections.sort(deprtemployeelist, new Comparator<ShiftTypeModel>() {
                                @Override
                                public int compare(ShiftTypeModel o1, ShiftTypeModel o2) {
                                    return o1.getShift().compareTo(o2.getShift());
                                }
                            });
                        }
                        // Key "-2" marks the placeholder. A department with no employees still
                        // yields a one-entry list holding only "Select".
                        deprtemployeelist.add(0, new ShiftTypeModel("-2", "Select"));
                        if (deprtemployeelist != null) {

                            System.out.println("called spinner");
                            // For a row that already has an entry, its index is found and the new
                            // list replaces the old by inserting and then removing the next slot.
                            // For depEmpList [A,B] and row 1 choosing C: add gives [A,C,B], and
                            // removing index 2 gives [A,C].
                            if(!isEmptyList) {

                                int newsourceId = 0;

                                for (int i = 0; i < depSpinnerList.size(); i++) {
                                    SearchableSpinner spinner1 = depSpinnerList.get(i);
                                    if (spinner1.equals(departmentSpinner)) {
                                        newsourceId = i;
                                        break;
                                    }
                                }
                                depEmpList.add(newsourceId, deprtemployeelist);
                                depEmpList.remove(newsourceId + 1);
                                isEmptyList =false;
                            }
                            else {
                                // The first callback after a row is added appends, which assumes
                                // that callback comes from the newest row, the last index.
                                depEmpList.add(deprtemployeelist);
                                isEmptyList =false;
                            }

                            // Resetting to position 0 selects "Select" in this row's employee
                            // spinner, which records "-2" as its key through the employee
                            // listener.
                            depemployeeAdapter = new InterviewFeedBacSearchablekAdapter(getApplicationContext(), deprtemployeelist);
                            depemployeeSpinner.setAdapter(depemployeeAdapter);
                            depemployeeSpinner.setSelection(0);

                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            depemployeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions map into this row's own employee list, its entry in depEmpList,
                    // not the list of the department chosen most recently in any row.
                    selectedDepEmployeeList = depEmpList.get(empspinList.indexOf(depemployeeSpinner));
                    // The duplicate scan skips "-2" entries, so several rows may sit on "Select"
                    // at once. Any other key already held by any row, this row's own earlier pick
                    // included, is rejected with an alert, and the spinner returns to "Select"
                    // without animation.
                    if(position >= 0 && selectedDepEmployeeList.size() > 0) {
                        selecteedDepEmployeetKey = selectedDepEmployeeList.get(position).getId();
                        boolean flag = true;
                        for (int i = 0; i < selectedEmployeeKeys.size(); i++) {
                            if (selectedEmployeeKeys.get(i).equalsIgnoreCase("-2")) {
                                continue;
                            }else {
                                if (selectedEmployeeKeys.get(i).equals(selecteedDepEmployeetKey)) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                        if (!flag) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(R.string.Panelmembrhasalreadyselected);
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                            depemployeeSpinner.setSelection(0,false);
                        }


                        else {
                            // Inserts the key at this row's index, then drops the value that was
                            // pushed one slot along if the list is now longer than the number of
                            // rows. For two rows with keys ["5","-2"], row 1 picking "8" gives
                            // ["5","8","-2"], then ["5","8"]. A new row's first pick only appends,
                            // since the size then equals the row count.
                            for(int i=0;i<empspinList.size();i++){
                                if (empspinList.get(i).equals(depemployeeSpinner)) {
                                    int newempspinId = i;
                                  selectedEmployeeKeys.add(newempspinId,selecteedDepEmployeetKey);
                                   if (selectedEmployeeKeys.size() > empspinList.size()) {
                                       selectedEmployeeKeys.remove(newempspinId + 1);
                                   }
                                }
                            }
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


    }

    // ******************** Add external Panel member *****************


    public void showAddExternalPopUp() {

        // Shows a full-width form that cannot be dismissed by tapping outside it, with code, first
        // name, last name, email and time zone fields. Save checks the text fields and passes
        // them, with the chosen time zone key, to the request that adds the member. Reset clears
        // the fields, and Cancel closes the form.
        addExternalPanelMemberdialog = new Dialog(this);
        addExternalPanelMemberdialog.setCanceledOnTouchOutside(false);
        addExternalPanelMemberdialog.setCancelable(false);
        addExternalPanelMemberdialog.setContentView(R.layout.addexternalpanelmemberpopup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window dialogWindow = addExternalPanelMemberdialog.getWindow();
        layoutParams.copyFrom(dialogWindow.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width and height are set on a copy of the window's attributes and written back, so
        // the form spans the screen width and wraps its content height.
        dialogWindow.setAttributes(layoutParams);
        final EditText code = (EditText) addExternalPanelMemberdialog.findViewById(R.id.code);
        final EditText firstNameET = (EditText) addExternalPanelMemberdialog.findViewById(R.id.firstName);
        final EditText lastNameET = (EditText) addExternalPanelMemberdialog.findViewById(R.id.lastName);
        final EditText emailIDET = (EditText) addExternalPanelMemberdialog.findViewById(R.id.emailId);
        final SearchableSpinner timeZoneSpinner = (SearchableSpinner) addExternalPanelMemberdialog.findViewById(R.id.timeZoneSpinner);
        Button saveBtn = (Button) addExternalPanelMemberdialog.findViewById(R.id.savebtn);
        Button resetBtn = (Button) addExternalPanelMemberdialog.findViewById(R.id.resetbtn);
        Button cancelBtn = (Button) addExternalPanelMemberdialog.findViewById(R.id.cancelbtn);
        final TextView codeError = (TextView) addExternalPanelMemberdialog.findViewById(R.id.codeError);
        final TextView fnameError = (TextView) addExternalPanelMemberdialog.findViewById(R.id.fnameError);
        final TextView lnameError = (TextView) addExternalPanelMemberdialog.findViewById(R.id.lnameError);
        final TextView emailError = (TextView) addExternalPanelMemberdialog.findViewById(R.id.emailError);
        addExternalPanelMemberdialog.show();

        // Time zones are ordered by display value and headed with "Select" under key "-1" before
        // they are shown.
        if (timeZoneList != null) {
            if (timeZoneList.size() > 1) {
                Collections.sort(timeZoneList, new Comparator<KeyValueModel>() {
                    @Override
                    public int compare(KeyValueModel o1, KeyValueModel o2) {
                        return o1.getValue().compareTo(o2.getValue());
                    }
                });
            }

            timeZoneList.add(0, new KeyValueModel("-1", "Select"));

            ScheduleInterviewSearchableSpinnerAdapter adapter = new ScheduleInterviewSearchableSpinnerAdapter(getApplicationContext(), timeZoneList);
            timeZoneSpinner.setAdapter(adapter);
            timeZoneSpinner.setSelection(0);
            adapter.notifyDataSetChanged();

        }
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                codeError.setVisibility(View.GONE);
            }
        });
        emailIDET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                emailError.setVisibility(View.GONE);
            }
        });

        firstNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                fnameError.setVisibility(View.GONE);
            }
        });
        lastNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                lnameError.setVisibility(View.GONE);
            }
        });
        // timeZoneKey is a field that stays null until this listener first fires; selecting
        // position 0 sets it to "-1". The save handler passes whatever it holds.
        timeZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position >= 0) {
                    timeZoneKey = timeZoneList.get(position).getKey();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addExternalPanelMemberdialog.dismiss();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                code.setText("");
                firstNameET.setText("");
                lastNameET.setText("");
                emailIDET.setText("");
                // Position 1 is the first real time zone after the "Select" entry at position 0.
                timeZoneSpinner.setSelection(1);
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String codetxt = code.getText().toString().trim();
                String firstnametxt = firstNameET.getText().toString().trim();
                String lastnametxt = lastNameET.getText().toString().trim();
                String emailIdtxt = emailIDET.getText().toString().trim();

                // Each empty field shows its own error in the same pass, so every missing field is
                // flagged at once; the request is sent only when none is empty.
                boolean flag = true;
                if (codetxt.isEmpty()) {
                    codeError.setVisibility(View.VISIBLE);
                    flag = false;
                }
                if (firstnametxt.isEmpty()) {
                    fnameError.setVisibility(View.VISIBLE);
                    flag = false;
                }
                if (lastnametxt.isEmpty()) {
                    lnameError.setVisibility(View.VISIBLE);
                    flag = false;
                }
                if (emailIdtxt.isEmpty()) {
                    emailError.setVisibility(View.VISIBLE);
                    flag = false;
                }
                if (flag) {
                    createRequestObjectSaveExternalPanelMember(codetxt, firstnametxt, lastnametxt, emailIdtxt, timeZoneKey);
                }
            }
        });
    }

    /**
     * Builds the add-member JSON from the session details plus the form values and the resume id.
     * If a put throws, the trace is printed and the request is still sent with the fields set so
     * far. Without a connection only an alert is shown.
     */
    public void createRequestObjectSaveExternalPanelMember(String codetxt, String firstnametxt, String lastnametxt, String emailIdtxt, String timeZoneKey) {
        addexternalPanalSendData = new JSONObject();
        try {

            addexternalPanalSendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            addexternalPanalSendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            addexternalPanalSendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            addexternalPanalSendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            addexternalPanalSendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            addexternalPanalSendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            addexternalPanalSendData.put("deviceType", "android");
            addexternalPanalSendData.put("code", codetxt);
            addexternalPanalSendData.put("firstName", firstnametxt);
            addexternalPanalSendData.put("lastName", lastnametxt);
            addexternalPanalSendData.put("otherPanelMailId", emailIdtxt);
            addexternalPanalSendData.put("externalPanelTimeZon", timeZoneKey);
            addexternalPanalSendData.put("resumeId", resumeId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            AddExternalPanelMemberTask task = new AddExternalPanelMemberTask();
            task.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the add-member JSON in the background. The returned text is "Unavailable" on an empty
     * or failed reply or any exception, "Fail" when the server reports a failure, and "success"
     * otherwise. onPostExecute compares the result case-insensitively.
     */
    public class AddExternalPanelMemberTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";
            String status = "success";
            try {

                // The endpoint is the user's server URL plus the shared sub-path and
                // "saveExternalPanelMember". A reply of "Unavailable" or empty text means the
                // service gave no usable answer.
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveExternalPanelMember", addexternalPanalSendData);
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    status = "Unavailable";
                } else {
                    addExternalPanelDataModel = new AddExternalPanelDataModel(response);
                    // Success requires both status code "200" and status "success"; any other pair
                    // counts as "Fail" and its server message is shown.
                    if (!addExternalPanelDataModel.getStatusCode().equalsIgnoreCase("200") || !addExternalPanelDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }
                }
                result = status;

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
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
            addExternalPanelMemberdialog.dismiss();
            // In every language the chip list is replaced by the server's updated external
            // member list, sorted by name, and a new adapter is set. Chips selected before the
            // member was added are therefore not kept.
            externalPanalMembersList.clear();
            // The new list replaces the field's reference after the old list has been cleared.
            externalPanalMembersList = addExternalPanelDataModel.getExternalPanalMembersList();
            if (externalPanalMembersList != null) {
                if (externalPanalMembersList.size() > 1) {
                    Collections.sort(externalPanalMembersList, new Comparator<ShiftTypeModel>() {
                        @Override
                        public int compare(ShiftTypeModel o1, ShiftTypeModel o2) {
                            return o1.getShift().compareTo(o2.getShift());
                        }
                    });
                }

                externalPanalMembersAdapter = new ExternalPanalChipAdapter(externalPanalMembersList, ScheduleInterviewActivity.this);
                externalPanalMembersChipView.setAdapter(externalPanalMembersAdapter);
                externalPanalMembersAdapter.notifyDataSetChanged();
            }
            // For languages other than English, the server message is handed to DeepLanguage
            // together with the activity; English shows it in a success alert.
            if(Language!=null&&!Language.equalsIgnoreCase("English"))
            {
                new DeepLanguage(ScheduleInterviewActivity.this,addExternalPanelDataModel.getMessage());
            }
            else{
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(addExternalPanelDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

            } else if (result.equalsIgnoreCase("Fail")) {
                // Failure keeps the add-member form open, so the user can correct it and save
                // again.
                if(Language!=null&&!Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(ScheduleInterviewActivity.this,addExternalPanelDataModel.getMessage());
                }
                else{
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(addExternalPanelDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // An unreachable service also leaves the form open.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }
    }


    /**
     * The field holds the last format check made by the schedule click. The static method of the
     * same name does the check.
     */
    boolean isValidEmail = true;
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Builds the schedule payload from the values gathered by validation, the notification flags,
     * the mail subject and HTML body, and the comments, then sends it if there is a connection. A
     * candidate email is sent only when the intent carried none. If building the JSON throws, the
     * trace is printed and the partial object is still sent.
     */
    public void createRequestObjetSubmit() {

        sendData = new JSONObject();
        try {

            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
            sendData.put("selectionProcessId", selectionProcessId);
            sendData.put("interviewDate", interview_date);
            sendData.put("interviewTime", interview_time);
            sendData.put("interview", selectedInterview);
            sendData.put("interviewType", selectedInterviewType);
            sendData.put("interviewPanel", selectedInterviewPanalKey);
            sendData.put("feedbackTemplate", selectedFeedbackFormTemplate);
            sendData.put("interviewPanelMembers", selectedInternalPanalMembersIds);
            sendData.put("externalPanelMemeber", selectedExternalPanalMembersIds);
            sendData.put("sendNotificationToCandidate", candidateCheckBox);
            sendData.put("sendNotificationToPanelMember", panelmemberCheckbox);
            sendData.put("attachICSFile", icsfileCheckbox);
            if(candidateEmail.isEmpty()) {
                sendData.put("candidateEmailId", candidateEmailIdET.getText().toString());
            }
            // The reply-to fields depend on showReplyTo from the template response. If templates
            // were never loaded, showReplyTo is null, the comparison written this way returns
            // false, and both reply fields go out empty. With "otheraddress", the typed address
            // replaces the employee id.
            if ("true".equalsIgnoreCase(showReplyTo)) {
                sendData.put("replyToOptions", replyToOptions);
                if (replyToOptions.equalsIgnoreCase("otheraddress")) {
                    sendData.put("otherAddressMailId", employeeMailIdET.getText().toString());
                } else {
                    sendData.put("replyToEmpId", replyToEmpId);
                }
            } else {
                sendData.put("replyToEmpId", "");
                sendData.put("replyToOptions", "");
            }
            sendData.put("mailSubject",subject.getText().toString());
            sendData.put("mailContent",htmlEncodedString);
            sendData.put("comments ",comments.getText().toString().trim() );

        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            SubmitTask task = new SubmitTask();
            task.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the schedule payload to "saveInterviewSchedule" and maps the reply to "success",
     * "Fail" or "Unavailable" with the same rules as the other tasks. The parsed reply is kept in
     * resumeRejectDataModel.
     */
    public class SubmitTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";
            String status = "success";
            try {

                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveInterviewSchedule", sendData);
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    status = "Unavailable";
                } else {
                    resumeRejectDataModel = new ResumeRejectDataModel(response);
                    if (!resumeRejectDataModel.getStatusCode().equalsIgnoreCase("200") || !resumeRejectDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }
                }
                result = status;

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
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On success, English shows the message, and OK sets ResumeListActivity.callRessume
            // and closes the screen. Other languages pass the message to DeeplLanguageDForAlerts,
            // whose alert does the same on OK.
            if (result.equalsIgnoreCase("Success")) {
                if(Language!=null&&!Language.equalsIgnoreCase("English"))
                {
                    new DeeplLanguageDForAlerts().execute(resumeRejectDataModel.getMessage());
                }
                else{
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(resumeRejectDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResumeListActivity.callRessume=true;
                            finish();
                        }
                    });
                    alertDialog.show();
                }


            } else if (result.equalsIgnoreCase("Fail")) {

                // A failed save keeps the screen open so the form can be corrected and sent again.
                if(Language!=null&&!Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(ScheduleInterviewActivity.this,resumeRejectDataModel.getMessage());
                }
                else{
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(resumeRejectDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // When the service is unreachable, OK closes the screen without saving.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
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
    /**
     * Builds the smaller payload used to fetch mail template data: session details, ids, date,
     * time and the panel choices, without notification flags or mail content. A connection check
     * comes before sending.
     */
    public void createRequestObject() {
        sendData = new JSONObject();
        try {

            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
            sendData.put("selectionProcessId", selectionProcessId);
            sendData.put("interviewDate", interview_date);
            sendData.put("interviewTime", interview_time);
            sendData.put("interview", selectedInterview);
            sendData.put("interviewType", selectedInterviewType);
            sendData.put("interviewPanel", selectedInterviewPanalKey);
            sendData.put("feedbackTemplate", selectedFeedbackFormTemplate);
            sendData.put("interviewPanelMembers", selectedInternalPanalMembersIds);
            sendData.put("externalPanelMemeber", selectedExternalPanalMembersIds);

        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            GetRejectDetails task = new GetRejectDetails();
            task.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts to "interviewScheduleTemplate" and parses the reply into resumeRejectDataModel, the
     * same field SubmitTask later overwrites. On success it fills the reply-to, employee and
     * template pickers and the subject and body; on failure or no service, OK closes the screen.
     */
    public class GetRejectDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";
            String status = "success";
            try {

                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "interviewScheduleTemplate", sendData);
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    status = "Unavailable";
                } else {
                    resumeRejectDataModel = new ResumeRejectDataModel(response);
                    if (!resumeRejectDataModel.getStatusCode().equalsIgnoreCase("200") || !resumeRejectDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }
                }
                result = status;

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
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // When the intent brought no candidate email, the email field and its error text
                // are shown so the user must type one.
                if (candidateEmail.isEmpty()) {
                    candidateMailLayout.setVisibility(View.VISIBLE);
                    candidtaeEmailError.setVisibility(View.VISIBLE);
                }

                // The order here is what the reply-to listener relies on: position 0 is employee
                // and position 1 is other address.
                replyToList = new ArrayList<>();
                replyToList.add("Employee");
                replyToList.add("Other Address");
                // Resetting the counters makes the listeners skip the next callback that setting
                // the new adapters may cause.
                check = 0;
                check1=0;
                replyTo = resumeRejectDataModel.getReplyTo();
                otherEmailId = resumeRejectDataModel.getOtherEmailId();
                employeeList = resumeRejectDataModel.getEmployeeList();
                // Employees are sorted by name, and then "Select" with id "0" and no email goes to
                // position 0.
                if (employeeList.size() > 1) {
                    Collections.sort(employeeList, new Comparator<ResumeEmployeeModel>() {
                        @Override
                        public int compare(ResumeEmployeeModel o1, ResumeEmployeeModel o2) {
                            return o1.getEname().compareTo(o2.getEname());
                        }
                    });
                }
                employeeList.add(0, new ResumeEmployeeModel("0", "Select", ""));

                templateList = resumeRejectDataModel.getTempateList();
                subjectContentList = resumeRejectDataModel.getSubjectandcontentList();
                replyEmployeeId = resumeRejectDataModel.getReplyEmployeeId();
                // The server's reply employee is the default, so submit sends it unless the user
                // picks another employee.
                replyToEmpId = replyEmployeeId;
                defaultTempId = resumeRejectDataModel.getDefaultTemplateId();
                showReplyTo = resumeRejectDataModel.getShowReplyTo();
                if (showReplyTo.equalsIgnoreCase("true")) {
                    StringSearchableAdapter adapter = new StringSearchableAdapter(ScheduleInterviewActivity.this, replyToList);
                    replyToSpinner.setAdapter(adapter);
                    if (replyTo.equalsIgnoreCase("employee")) {
                        replyToOptions = "employee";
                        replyToSpinner.setSelection(0);
                        ResumeEmployeeSearchableAdapter adapter1 = new ResumeEmployeeSearchableAdapter(getApplicationContext(), employeeList);
                        employeeSpinner.setAdapter(adapter1);
                        // Finds the server's reply employee in the sorted list. If it is absent,
                        // position 0, "Select", is used with its empty email.
                        int employeePosition = 0;
                        for (int i = 0; i < employeeList.size(); i++) {

                            if (employeeList.get(i).getId().equalsIgnoreCase(replyEmployeeId)) {
                                employeePosition = i;
                                break;
                            }
                        }
                        employeeSpinner.setSelection(employeePosition);
                        employeeMailIdET.setText(employeeList.get(employeePosition).getEmail());

                    } else {
                        // For other address, the employee picker is hidden and the server's stored
                        // address is filled in when it is not empty.
                        replyToOptions = "otheraddress";
                        replyToSpinner.setSelection(1);
                        employeeSpinner.setVisibility(View.GONE);
                        employeemail.setHint(getResources().getString(R.string.OtherEmailAddress));
                        if (!otherEmailId.equalsIgnoreCase(""))
                            employeeMailIdET.setText(otherEmailId);
                    }
                } else {
                    // With reply-to disabled, the whole reply-to section is hidden and submit
                    // sends both reply fields empty.
                    employeeSpinnerTV.setVisibility(View.GONE);
                    employeeView.setVisibility(View.GONE);
                    replyToSpinner.setVisibility(View.GONE);
                    replyToTV.setVisibility(View.GONE);
                    replyToView.setVisibility(View.GONE);
                    employeeSpinner.setVisibility(View.GONE);
                    employeeMailIdET.setVisibility(View.GONE);

                }
                // The template spinner starts on its first entry, and subject and body are filled
                // from the first subjectContentList entry, matching position 0.
                if (templateList != null && templateList.size() > 0) {
                    interviewFeedBackAdapter1 = new InterviewFeedBacSearchablekAdapter(getApplicationContext(), templateList);
                    employeeTemplateSpinner.setAdapter(interviewFeedBackAdapter1);
                    employeeTemplateSpinner.setSelection(0);
                }
                if (subjectContentList != null && subjectContentList.size() > 0) {
                    subject.setText(subjectContentList.get(0).getEname());
                    mail.setText(Html.fromHtml(subjectContentList.get(0).getEmail()));
                }
                replyToLayout.setVisibility(View.VISIBLE);

            } else if (result.equalsIgnoreCase("Fail")) {
                // For English, failure shows the server message and OK closes the screen; other
                // languages hand the message to DeepLanguage.
                if(Language!=null&&!Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(ScheduleInterviewActivity.this,resumeRejectDataModel.getMessage());
                }
                else{
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(resumeRejectDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // With no service, OK closes the screen.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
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
    /**
     * The toolbar's up arrow closes the screen; other items go to the default handling.
     */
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
     * Builds the schedule-details payload from the session details and the resume, selection
     * process and requisition ids, then starts viewScheduleDetailsTask if there is a connection.
     * It is called from onCreate, and from onResume while callOnRessume is set.
     */
    public void createRequestObjectForInterviewFeedbackList() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
            sendData.put("selectionProcessId", selectionProcessId);
            sendData.put("requisitionId", requisitionId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            viewScheduleDetailsTask task = new viewScheduleDetailsTask();
            task.execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Translates one message in the background and then shows it in a success alert whose OK sets
     * ResumeListActivity.callRessume and closes the screen. text starts as the original message
     * and is replaced only by a successful translation.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            String status = "Unavailable";
            JSONObject root = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                textArray.put(params[0]);
                text = params[0];
                root.put("text", textArray);
                // Language names map to target codes, for example "Spanish" to "es" and "German"
                // to "de". Any unlisted name falls back to "en". A null language adds no target
                // field at all.
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            root.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            root.put("target_lang", "hu");
                            break;
                        case "French":
                            root.put("target_lang", "fr");
                            break;
                        case "German":
                            root.put("target_lang", "de");
                            break;
                        case "Chinese (Traditional)":
                            root.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            root.put("target_lang", "zh-Hans");
                            break;
                        default:
                            root.put("target_lang", "en");
                    }
                }
            } catch (JSONException e) {
                // A JSON error while building the body is rethrown, which ends the task with an
                // exception, unlike network errors, which are only printed.
                throw new RuntimeException(e);
            }

            HttpURLConnection conn = null;
            try {
                String url = "https://api-free.deepl.com/v2/translate";
                URL obj = new URL(url);
                // The body is the JSON {"text": [message], "target_lang": code}, posted with a
                // JSON content type.
                conn = (HttpURLConnection) obj.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(root.toString().getBytes());
                    os.flush();
                }

                int responseCode = conn.getResponseCode();
                String res = "";
                // Only an HTTP 200 reply is read; any other code leaves res empty, which leads to
                // "fail" and the untranslated text.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        String inputLine;
                        StringBuilder response = new StringBuilder();

                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                        res = response.toString();
                    }
                }
                if (res.equalsIgnoreCase("Unavailable") || res.equals("")) {
                    status = "fail";
                } else {
                    // The translated text is taken from the first element of the reply's
                    // "translations" array.
                    JSONObject json = new JSONObject(res);
                    JSONArray trans = json.getJSONArray("translations");
                    text = trans.getJSONObject(0).getString("text");
                    status = "Success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // The progress dialog was already dismissed by SubmitTask; dismissing it again here
            // has no further effect.
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();

            // On any result other than success, the untranslated message is shown.
            if (text != null) {
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ResumeListActivity.callRessume = true;
                        finish();
                    }
                });
                alertDialog.show();
            }
        }
    }

        /**
         * Posts the details payload to "viewScheduleDetails" and parses the reply into
         * scheduleInterviewDataModel. Success fills every picker through
         * setDataToAnouncementsList. For English, failure and no service both close the screen on
         * OK.
         */
        public class viewScheduleDetailsTask extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... params) {
                String result = "Unavailable";
                String status = "success";
                try {
                    // The result rules match the other tasks: "Unavailable" for no reply or an
                    // exception, "Fail" unless status code "200" and status "success" are both
                    // present.
                    String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "viewScheduleDetails", sendData);
                    if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                        status = "Unavailable";
                    } else {
                        scheduleInterviewDataModel = new ScheduleInterviewDataModel(response);
                        if (!scheduleInterviewDataModel.getStatusCode().equalsIgnoreCase("200") || !scheduleInterviewDataModel.getStatus().equalsIgnoreCase("success")) {
                            status = "Fail";
                        }
                    }
                    result = status;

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
                progressDialog.dismiss();
                super.onPostExecute(result);
                progressDialog.dismiss();

                if (result.equalsIgnoreCase("Success")) {
                    setDataToAnouncementsList();
                } else if (result.equalsIgnoreCase("Fail")) {
                    if(Language!=null&&!Language.equalsIgnoreCase("English"))
                    {
                        new DeepLanguage(ScheduleInterviewActivity.this,scheduleInterviewDataModel.getMessage());
                    }
                    else{
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(scheduleInterviewDataModel.getMessage());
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
             * Clears the previous lists and maps, then takes the new ones from the model. Each
             * picker list is sorted by display value where it has more than one entry, given a
             * "Select" head and bound to its spinner at position 0. External members go to the
             * chip view without a head entry. The department map is assigned last; the rows added
             * afterwards read it.
             */
            public void setDataToAnouncementsList() {
                check = 0;
                externalPanalMembersList.clear();
                interViewPanelList.clear();
                departmentList.clear();
                feedbackFormTemplateList.clear();
                interviewTypeArrayList.clear();
                interviewArrayList.clear();
                internalPanalMembersHashMap.clear();
                departmentWithEmployeeHashMap.clear();
                timeZoneList.clear();
                externalPanalMembersList = scheduleInterviewDataModel.getExternalPanalMembersList();
                interViewPanelList = scheduleInterviewDataModel.getInterViewPanelList();
                departmentList = scheduleInterviewDataModel.getDepartmentList();
                // Departments are sorted with no size check and headed by "Select" under key "-2".
                // That key is not in the department map, so a row left on it gets a list holding
                // only "Select".
                Collections.sort(departmentList, new Comparator<KeyValueModel>() {
                    @Override
                    public int compare(KeyValueModel o1, KeyValueModel o2) {
                        return o1.getValue().compareTo(o2.getValue());
                    }
                });
                departmentList.add(0, new KeyValueModel("-2", "Select"));
                interviewTypeArrayList = scheduleInterviewDataModel.getInterviewTypeArrayList();
                feedbackFormTemplateList = scheduleInterviewDataModel.getFeedbackFormTemplateList();
                interviewArrayList = scheduleInterviewDataModel.getInterviewArrayList();
                timeZoneList = scheduleInterviewDataModel.getTimeZoneList();
                showFeedbacktemplateLabel = scheduleInterviewDataModel.getShowFeedbacktemplateLabel();
                // The feedback template spinner is shown only when the server sends "true" for the
                // label flag, case-insensitively.
                if(showFeedbacktemplateLabel.equalsIgnoreCase("true")){
                    feedbackFormTemplateSpinner.setVisibility(View.VISIBLE);

                }
                else {
                    feedbackFormTemplateSpinner.setVisibility(View.GONE);

                }
                internalPanalMembersHashMap = scheduleInterviewDataModel.getInternalPanalMembersHashMap();

                if (interviewArrayList.size() > 1) {
                    Collections.sort(interviewArrayList, new Comparator<KeyValueModel>() {
                        @Override
                        public int compare(KeyValueModel o1, KeyValueModel o2) {
                            return o1.getValue().compareTo(o2.getValue());
                        }
                    });
                }

                // The "-1" head key is what the interview check rejects when nothing else is
                // chosen.
                interviewArrayList.add(0, new KeyValueModel("-1", "Select"));

                if (interviewArrayList != null) {
                    ScheduleInterviewSearchableSpinnerAdapter adapter = new ScheduleInterviewSearchableSpinnerAdapter(getApplicationContext(), interviewArrayList);
                    interviewSpinner.setAdapter(adapter);
                    interviewSpinner.setSelection(0);
                    adapter.notifyDataSetChanged();
                }
                if (interviewTypeArrayList.size() > 1) {
                    Collections.sort(interviewTypeArrayList, new Comparator<KeyValueModel>() {
                        @Override
                        public int compare(KeyValueModel o1, KeyValueModel o2) {
                            return o1.getValue().compareTo(o2.getValue());
                        }
                    });
                }

                // Interview types also get a "-1" head, checked by both validation chains.
                interviewTypeArrayList.add(0, new KeyValueModel("-1", "Select"));

                if (interviewTypeArrayList != null) {
                    ScheduleInterviewSearchableSpinnerAdapter adapter = new ScheduleInterviewSearchableSpinnerAdapter(getApplicationContext(), interviewTypeArrayList);
                    interviewTypeSpinner.setAdapter(adapter);
                    interviewTypeSpinner.setSelection(0);
                    adapter.notifyDataSetChanged();
                }

                if (feedbackFormTemplateList.size() > 1) {
                    Collections.sort(feedbackFormTemplateList, new Comparator<KeyValueModel>() {
                        @Override
                        public int compare(KeyValueModel o1, KeyValueModel o2) {
                            return o1.getValue().compareTo(o2.getValue());
                        }
                    });
                }

                // The template "Select" key "-1" is not validated, so it may be sent as the
                // feedback template.
                feedbackFormTemplateList.add(0, new KeyValueModel("-1", "Select"));

                if (feedbackFormTemplateList != null) {
                    ScheduleInterviewSearchableSpinnerAdapter adapter = new ScheduleInterviewSearchableSpinnerAdapter(getApplicationContext(), feedbackFormTemplateList);
                    feedbackFormTemplateSpinner.setAdapter(adapter);
                    feedbackFormTemplateSpinner.setSelection(0);
                    adapter.notifyDataSetChanged();
                }


                // External members are ordered by getShift() and shown as chips, with no
                // placeholder entry.
                if (externalPanalMembersList.size() > 1) {
                    Collections.sort(externalPanalMembersList, new Comparator<ShiftTypeModel>() {
                        @Override
                        public int compare(ShiftTypeModel o1, ShiftTypeModel o2) {
                            return o1.getShift().compareTo(o2.getShift());
                        }
                    });
                }

                if (externalPanalMembersList != null) {
                    externalPanalMembersAdapter = new ExternalPanalChipAdapter(externalPanalMembersList, ScheduleInterviewActivity.this);
                    externalPanalMembersChipView.setAdapter(externalPanalMembersAdapter);
                    externalPanalMembersAdapter.notifyDataSetChanged();
                }


                if (interViewPanelList.size() > 1) {
                    Collections.sort(interViewPanelList, new Comparator<KeyValueModel>() {
                        @Override
                        public int compare(KeyValueModel o1, KeyValueModel o2) {
                            return o1.getValue().compareTo(o2.getValue());
                        }
                    });
                }

                // Selecting position 0 sets selectedInterviewPanalKey to "-1" through the panel
                // listener, which makes the panel check fail until a real panel is chosen.
                interViewPanelList.add(0, new KeyValueModel("-1", "Select"));

                if (interViewPanelList != null) {
                    ScheduleInterviewSearchableSpinnerAdapter adapter = new ScheduleInterviewSearchableSpinnerAdapter(getApplicationContext(), interViewPanelList);
                    interViewPanelSpinner.setAdapter(adapter);
                    interViewPanelSpinner.setSelection(0);
                    adapter.notifyDataSetChanged();
                }

                // Assigned after the other pickers are set up; department rows added later look up
                // their employees in this map.
                departmentWithEmployeeHashMap = scheduleInterviewDataModel.getDepartmentWithEmployeeHashMap();
            }

        }
}
