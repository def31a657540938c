/*
 * Shows the logged-in user's resumes in two tabs, new and shortlisted, lets the user filter them
 * by search text, and offers per-resume actions: schedule interview, shortlist, send email,
 * reject, notes. All four server calls follow one pattern: a createRequestObject method fills the
 * shared sendData JSON with login details from HRSharedPreferences, checks connectivity, and
 * starts an AsyncTask that posts sendData, parses the reply into a model and reduces it to
 * "Success", "Fail" or "Unavailable" for onPostExecute. Rejection runs showMorePopup, showPopup,
 * an optional details load, checkValidations, then the status update. For any stored language
 * other than English, server messages are translated or handed to DeepLanguage before display.
 */
package com.RaldaVex.sutihr.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.InterviewFeedBacSearchablekAdapter;
import com.RaldaVex.sutihr.adapters.ResumeEmployeeSearchableAdapter;
import com.RaldaVex.sutihr.adapters.ResumeListAdapter;
import com.RaldaVex.sutihr.adapters.StringSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.CommonForMultipleClassesDataModel;
import com.RaldaVex.sutihr.models.ResumeDataModel;
import com.RaldaVex.sutihr.models.ResumeEmployeeModel;
import com.RaldaVex.sutihr.models.ResumeRejectDataModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen, dialog and request state lives in plain fields shared by the listeners and the inner
 * tasks. The rejection form's view fields are re-bound each time showPopup inflates a new form, so
 * later callbacks and tasks always work on the most recently opened form.
 */
public class ResumeListActivity extends AppCompatActivity {
    /**
     * One progress dialog shared by all four server tasks. Each task shows it in onPreExecute and
     * dismisses it in onPostExecute, and the translation tasks dismiss it again before showing
     * their result.
     */
    Dialog progressDialog;
    /**
     * alertDialog is a single builder reused for most messages; each use sets title, message and a
     * positive button, then show() creates a new dialog from its current settings. builder is
     * replaced with a fresh builder every time showPopup builds a rejection form.
     */
    AlertDialog.Builder alertDialog,builder;
    /**
     * Used only by checkValidations, to ask for confirmation before the rejection request is sent.
     */
    AlertDialog.Builder confirmationAlertDialog;
    ConnectionDetector connectionDetector;
    String userServerUrl;
    /**
     * Request body for the next server call. Every createRequestObject method replaces it with a
     * new object before starting its task, and that task reads it on its background thread, so
     * starting a second request before the first is posted changes what the first one sends.
     */
    JSONObject sendData;
    TextView toError,reasonForRejectionerror;
    EditText searchResumeET;
    /**
     * Template id from the rejection details; used to preselect the template spinner and to fill
     * the subject and body fields.
     */
    String defaultTempId;
    /**
     * After a details load this holds the reply-to employees sorted by name, with a "Select" entry
     * inserted at index 0, so spinner positions index this list directly.
     */
    ArrayList<ResumeEmployeeModel> employeeList;
    /**
     * Rejection templates from the details load, sorted by getShift; the template spinner's
     * positions index this list.
     */
    ArrayList<ShiftTypeModel> templateList;
    /**
     * Subject (getEname) and HTML body (getEmail) for each template, matched to templateList
     * entries by id rather than by position.
     */
    ArrayList<ResumeEmployeeModel>subjectContentList;
    /**
     * resumeDataModel holds the parsed resume list reply; shortListDataModel holds the parsed
     * shortlist reply, whose message is shown or translated afterwards.
     */
    ResumeDataModel resumeDataModel,shortListDataModel;
    ListView resume_lv;
    ArrayList<String> popupList;
    ArrayList<String> replyToList;
    /**
     * Unfiltered resumes from the last successful list load; it is replaced, not appended to, on
     * every load.
     */
    ArrayList<CommonForMultipleClassesDataModel> resumeList;
    ResumeListAdapter resumeListAdapter;
    TextView resume_name;
    SearchableSpinner replyToSpinner,employeeSpinner,employeeTemplateSpinner;
    TextView employeeSpinnerTV,replyToTV,nameTV;
    /**
     * True while the New tab is active. The tab click handlers act only when this changes, so
     * tapping the active tab again does not reload.
     */
    boolean showingNewResume= true;
    TextView newResume,shortListResume;
    LinearLayout newLayout,shortListLayout;
    /**
     * Sent as replyToOptions: starts as the server's reply-to value after a details load, then
     * becomes "employee" or "otheraddress" as the user picks in the reply-to spinner.
     */
    String replyToOptions;
    String replyTo;
    String otherEmailId;
    String replyEmployeeId;
    /**
     * Sent as sendMail; holds "on" while the notification box is ticked and "off" otherwise.
     */
    String sendEmailNotificationCheckBoxChecked="off";
    /**
     * Chooses the list an item click reads from: the adapter's filtered list when true, resumeList
     * when false. GetResumeList resets it to false after every successful load.
     */
    public boolean search;
    ResumeRejectDataModel resumeRejectDataModel;
    CheckBox sendEmailNotificationCheckBox;
    String mailContent;
    boolean isInternetPresent;
    String emailId;
    TextView noListDataToDisplayTextView;
    View employeeView,replyToView;
    String selectedTextForMoreButton;
    String requisitionId;
    EditText toET,candidateNameET;
    InterviewFeedBacSearchablekAdapter interviewFeedBackAdapter;
    Button rejectbtn;
    ImageView cleartext;
    EditText employeeMailIdET;
    String callingService="";
    String statusId;
    String showreplyToOption;
    /**
     * Resume id whose rejection details are loaded into the current form; "0" means none. It
     * decides whether ticking the notification box fetches details.
     */
    String previoueResumeId = "0";
    TextInputLayout employeemail;
    String replyToEmpId;
    /**
     * Last result of the email check made when the reject button is pressed; it is updated only
     * when the To field is non-empty.
     */
    public static boolean isValidEmail = true;
    /**
     * Counts shown in the tab labels, taken from the size of the latest non-empty list load.
     */
    int newResumeCount;
    int shortListResumecount;
    EditText reasonForRejectionET;
    LinearLayout mainLayout;
    String resumeId;
    String name;
    /**
     * Selection-callback counters for the reply-to, employee and template spinners.
     * GetRejectDetails resets all three to 0 before it sets the spinners, and each listener
     * ignores its first callback after that.
     */
    int check=0;
    int check1=0;
    int check2=0;
    EditText subject,mail;
    String message,selectedProcessId;
    InterviewFeedBacSearchablekAdapter interviewFeedBackAdapter1;
    Button cancelBtnShowPopup;
    String Language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builders, the server URL and the language are set up before initilizeUi and the first
        // list request, because the request, its task and the message handling all read these
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resumelayout);
        connectionDetector = new ConnectionDetector(ResumeListActivity.this);
        alertDialog = new AlertDialog.Builder(ResumeListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        confirmationAlertDialog =new AlertDialog.Builder(ResumeListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        confirmationAlertDialog.setCancelable(false);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        employeeList=new ArrayList<>();
        templateList=new ArrayList<>();
        subjectContentList=new ArrayList<>();
        // Language defaults to an empty string when no value is stored; anything other than
        // "English" routes server messages through translation.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        initilizeUi();
        createRequestObjectForResumeList();
    }

    /**
     * Hides the soft keyboard using the window token of the view that currently has focus in the
     * given activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * Static flags. When callRessume is true the next onResume reloads the list once and clears
     * it, so the list is fetched once per request to refresh.
     */
    public static boolean callOnResume;
    public static boolean callRessume;
    @Override
    public void onResume(){
        super.onResume();
        if(callRessume){
            callRessume=false;
            createRequestObjectForResumeList();
        }
    }

    /**
     * Binds the list screen's views and listeners. The New tab gets the selected styling here to
     * match showingNewResume starting as true.
     */
    public void initilizeUi() {
        progressDialog = RaldavexProgress.CustomProgress(ResumeListActivity.this);
        resume_lv = (ListView) findViewById(R.id.resumeList);
        searchResumeET=(EditText)findViewById(R.id.searchResumeET);
        newResume=(TextView)findViewById(R.id.newResume);
        noListDataToDisplayTextView=(TextView)findViewById(R.id.noListDataToDisplayTextView);
        newLayout=(LinearLayout)findViewById(R.id.newLayout);
        shortListLayout=(LinearLayout)findViewById(R.id.shortListLayout);
        // Local variable captured by the refresh listener below, which turns the indicator off.
        SwipeRefreshLayout mSwipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.pullToRefresh);
        newResume.setTextColor(getResources().getColor(R.color.white));
        newLayout.setBackground(getResources().getDrawable(R.drawable.rightside_rounded_rectanguler));
        shortListResume=(TextView)findViewById(R.id.shortListResume);
        cleartext=(ImageView)findViewById(R.id.cleartext);
        Toolbar toolbar = (Toolbar)findViewById(R.id.interviewfeedback_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        cleartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchResumeET.setText("");
                hideSoftKeyboard(ResumeListActivity.this);
            }
        });
        // Switching to New sets selectedResume, which createRequestObjectForResumeList reads to
        // choose resumeType, restyles both tabs, resets the Shortlist label to its plain text
        // without a count, then reloads the list.
        newResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!showingNewResume){
                    showingNewResume = true;
                    selectedResume = "new resumes";
                    newLayout.setBackground(getResources().getDrawable(R.drawable.rightside_rounded_rectanguler));
                    newResume.setTextColor(getResources().getColor(R.color.white));

                    shortListResume.setText(getResources().getString(R.string.Shortlist));
                    shortListLayout.setBackground(getResources().getDrawable(R.drawable.one_side_corner_rectangler));
                    shortListResume.setTextColor(getResources().getColor(R.color.black));
                    createRequestObjectForResumeList();
                }
            }
        });
        // Mirror of the New tab handler: it marks the shortlist tab active, resets the New label
        // to its plain text and reloads with resumeType "shortlist".
        shortListResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(showingNewResume){
                    showingNewResume = false;
                    selectedResume = "shortlist resumes";
                    shortListResume.setTextColor(getResources().getColor(R.color.white));
                    shortListLayout.setBackground(getResources().getDrawable(R.drawable.rounded_left_corenre));

                    newResume.setText(getResources().getString(R.string.New));
                    newLayout.setBackground(getResources().getDrawable(R.drawable.rectanguler_white_solid));
                    newResume.setTextColor(getResources().getColor(R.color.black));

                    createRequestObjectForResumeList();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The search text is cleared before reloading so the reload starts with an
                        // empty search box. The refresh indicator is turned off at once; the
                        // progress dialog covers the actual load.
                        searchResumeET.setText("");
                        createRequestObjectForResumeList();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
        // Opens ResumeViewActivity with the clicked resume's fields as extras. When search is
        // true, position indexes the adapter's filtered list; otherwise it indexes resumeList in
        // full.
        resume_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<CommonForMultipleClassesDataModel> resumes=resumeListAdapter.getFilterList();
                CommonForMultipleClassesDataModel commonForMultipleClassesDataModel = resumeList.get(position);
                if(search){
                    Intent intent = new Intent(ResumeListActivity.this, ResumeViewActivity.class);
                    intent.putExtra("fname",resumes.get(position).getFirstName());
                    intent.putExtra("lname",resumes.get(position).getLastName());
                    intent.putExtra("mobile",resumes.get(position).getMobile());
                    intent.putExtra("department",resumes.get(position).getDepartmentName());
                    intent.putExtra("dob",resumes.get(position).getDateOfBirth());
                    intent.putExtra("email",resumes.get(position).getEmailId());
                    intent.putExtra("gender",resumes.get(position).getGender());
                    intent.putExtra("resumeDocName",resumes.get(position).getDocResume());
                    intent.putExtra("coverLetterName",resumes.get(position).getCoverLetterName());
                    intent.putExtra("sourceOfResume",resumes.get(position).getSrcResume());
                    intent.putExtra("requisition",resumes.get(position).getRequisitionName());
                    intent.putExtra("hiringManager",resumes.get(position).getHiringManager());
                    intent.putExtra("recruiter",resumes.get(position).getRecruiterName());
                    intent.putExtra("resumeId",resumes.get(position).getResumeId());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(ResumeListActivity.this, ResumeViewActivity.class);
                    intent.putExtra("fname", resumeList.get(position).getFirstName());
                    intent.putExtra("lname", resumeList.get(position).getLastName());
                    intent.putExtra("mobile", resumeList.get(position).getMobile());
                    intent.putExtra("department", resumeList.get(position).getDepartmentName());
                    intent.putExtra("dob", resumeList.get(position).getDateOfBirth());
                    intent.putExtra("email", resumeList.get(position).getEmailId());
                    intent.putExtra("gender", resumeList.get(position).getGender());
                    intent.putExtra("resumeDocName", resumeList.get(position).getDocResume());
                    intent.putExtra("coverLetterName", resumeList.get(position).getCoverLetterName());
                    intent.putExtra("sourceOfResume", resumeList.get(position).getSrcResume());
                    intent.putExtra("requisition", resumeList.get(position).getRequisitionName());
                    intent.putExtra("hiringManager", resumeList.get(position).getHiringManager());
                    intent.putExtra("recruiter", resumeList.get(position).getRecruiterName());
                    intent.putExtra("resumeId", resumeList.get(position).getResumeId());
                    startActivity(intent);
                }
            }
        });
        // Filters the list as the user types and shows the clear icon only while the box holds
        // text.
        searchResumeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.length();
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only after the first successful list load, so text typed
                // before that filters nothing.
                if(resumeListAdapter!=null){
                    // Trimmed text is filtered, so "  ana " and "ana" give the same result.
                    resumeListAdapter.getFilter().filter(s.toString().trim());
                }
                if(s.length()>0){
                    cleartext.setVisibility(View.VISIBLE);
                }else {
                    cleartext.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply finishes this activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Takes permission flags as strings compared case-insensitively to "true" plus the chosen
     * resume's details. The details are stored in fields read later by the popup actions and by
     * every request body. Allowed actions are listed in a fixed order: schedule interview,
     * shortlist, send email, reject, notes. Schedule interview also needs selectedProcessId other
     * than "0"; for example, all flags "true" with selectedProcessId "0" gives four items,
     * starting with Shortlist.
     */
    public void showMorePopup( String scheduleInterviewAllowed,String shortlistAllowed,String sendEmailAllowed, String rejectAllowed, String notesAllowed,String resumeId,String emailId, String name,String selectedProcessId, String requisitionId,String showreplyToOption)
    {
        // Rebuilt on every call, so actions from the previously chosen resume never carry over.
        popupList= new ArrayList<String>();
        this.selectedProcessId = selectedProcessId;
        this.resumeId = resumeId;
        this.emailId = emailId;
        this.name = name;
        this.requisitionId = requisitionId;
        this.showreplyToOption = showreplyToOption;
        if(scheduleInterviewAllowed.equalsIgnoreCase("true")) {
            if(!selectedProcessId.equals("0")){
                popupList.add(getResources().getString(R.string.scheduleInterview));
            }
        }
        if(shortlistAllowed.equalsIgnoreCase("true")) {
            popupList.add(getResources().getString(R.string.Shortlist));
        }
        if(sendEmailAllowed.equalsIgnoreCase("true")) {
            popupList.add(getResources().getString(R.string.SendEmail));
        }
        if(rejectAllowed.equalsIgnoreCase("true")){
        popupList.add(getResources().getString(R.string.Reject));
        }
        if(notesAllowed.equalsIgnoreCase("true")) {
            popupList.add(getResources().getString(R.string.Notes));
        }
        setdataTopopup();
    }

    /**
     * Builds a full-width dialog with one tappable row and divider per popupList entry. A tap is
     * matched against the same string resources that filled popupList, so labels and checks must
     * keep using the same resources.
     */
    public void setdataTopopup()
    {
        final Dialog dialog = new Dialog(ResumeListActivity.this, R.style.PauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        // Back dismisses the dialog; returning true for every key means no key reaches the
        // dialog's default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.resummorepopup);
        // Copies the window's current attributes, then stretches the dialog to full width and
        // wraps its height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setTitle(getResources().getString(R.string.ActionFor)+name);
        final LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.mainLayout);
        cancelBtnShowPopup = (Button) dialog.findViewById(R.id.cancelMorePopup);
        cancelBtnShowPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        for(int i=0;i<popupList.size();i++) {
            final TextView TextTV = new TextView(ResumeListActivity.this);
            TextTV.setText(popupList.get(i));
            TextTV.setTextSize(18);
            TextTV.setTextColor(getResources().getColor(R.color.black));
            TextTV.setPadding(15, 15, 15, 15);
            TextTV.setGravity(Gravity.CENTER);
            View v = new View(ResumeListActivity.this);
            // A 2-pixel-high divider spanning the row width after each action.
            v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            v.setBackgroundColor(Color.parseColor("#A1A1A1"));
            v.setPadding(0, 10, 0, 10);
            layout.addView(TextTV);
            layout.addView(v);
            TextTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String outputString = TextTV.getText().toString();
                    // selectedTextForMoreButton is set before showPopup runs because showPopup and
                    // its button handler read it to decide between the reject form and the plain
                    // email form.
                    if (outputString.equalsIgnoreCase(getResources().getString(R.string.Reject))) {
                        selectedTextForMoreButton="reject";
                        dialog.cancel();
                        showPopup();
                    }
                    // Shortlisting asks for confirmation on the shared builder; OK calls
                    // createRequestObjectForShortList, which uses the resumeId stored by
                    // showMorePopup.
                    if (outputString.equalsIgnoreCase(getResources().getString(R.string.Shortlist))) {
                        selectedTextForMoreButton="shortList";
                        alertDialog.setTitle(getResources().getString(R.string.ConfirmtoShortlist));
                        alertDialog.setMessage(getResources().getString(R.string.OnceyoushortlistthecandidattheresumewillbemadeavailableinshortlisteHiringPipelineFromheryoucnscheduletheinterviewAreyousureyouwanttoshortlistthiscandidate));
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                createRequestObjectForShortList();
                            }
                        });
                        alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        dialog.dismiss();
                        alertDialog.show();
                        dialog.dismiss();
                    }
                    // Send email is handled in SendEmailActivity, which receives the stored
                    // resume, process, requisition, name, email and reply-to flag.
                    if (outputString.equalsIgnoreCase(getResources().getString(R.string.SendEmail))) {
                        Intent sendEmail = new Intent(ResumeListActivity.this, SendEmailActivity.class);
                        sendEmail.putExtra("resumeId",resumeId);
                        sendEmail.putExtra("selectionProcessId",selectedProcessId);
                        sendEmail.putExtra("requisitionId",requisitionId);
                        sendEmail.putExtra("name",name);
                        sendEmail.putExtra("emailId",emailId);
                        sendEmail.putExtra("showreplyToOption",showreplyToOption);
                        startActivity(sendEmail);
                        dialog.dismiss();
                    }
                    // Scheduling is handled in ScheduleInterviewActivity with the same stored ids,
                    // name and email.
                    if (outputString.equalsIgnoreCase(getResources().getString(R.string.scheduleInterview))) {
                        Intent scheduleinterview = new Intent(ResumeListActivity.this, ScheduleInterviewActivity.class);
                        scheduleinterview.putExtra("resumeId",resumeId);
                        scheduleinterview.putExtra("selectionProcessId",selectedProcessId);
                        scheduleinterview.putExtra("requisitionId",requisitionId);
                        scheduleinterview.putExtra("name",name);
                        scheduleinterview.putExtra("emailId",emailId);
                        startActivity(scheduleinterview);
                        dialog.dismiss();
                    }
                    // Notes open NotesListActivity for the stored resume and name.
                    if(outputString.equalsIgnoreCase(getResources().getString(R.string.Notes))){
                        selectedTextForMoreButton="notesList";
                        Intent notes = new Intent(ResumeListActivity.this,NotesListActivity.class);
                        notes.putExtra("resumeId",resumeId);
                        notes.putExtra("name",name);
                        startActivity(notes);
                        dialog.dismiss();
                    }
                }
            });
        }
        dialog.show();
    }
    /**
     * Inflates a new rejection form and re-binds every form field to its views, so
     * checkValidations, the request builder and GetRejectDetails work on this form. In reject mode
     * the notification box is shown; otherwise the template picker is hidden, the candidate name
     * field shown and the button reads Send.
     */
    public void showPopup(){

        // A freshly inflated form has no details loaded yet.
        previoueResumeId = "0";
        // Order matters: index 0 is Employee and index 1 is Other Address, and both the reply-to
        // listener and GetRejectDetails select and test these positions.
        replyToList=new ArrayList<String>();
        replyToList.add("Employee");
        replyToList.add("Other Address");
        builder=new AlertDialog.Builder(this);
        // The form is inflated with no parent; it is attached to the dialog through
        // builder.setView below.
        View viewInflated = getLayoutInflater().inflate(R.layout.rejectcustompopup,null);
        employeeSpinnerTV=(TextView) viewInflated.findViewById(R.id.employeeSpinnerTV);
        employeeView=(View)viewInflated.findViewById(R.id.employeeView);
        replyToTV=(TextView)viewInflated.findViewById(R.id.replyToTV);
        replyToView=(View)viewInflated.findViewById(R.id.replyToView);
        TextView CancelTv=(TextView)viewInflated.findViewById(R.id.close);
        nameTV=(TextView)viewInflated.findViewById(R.id.name);
        nameTV.setText(name+" "+getResources().getString(R.string.RejectionLetter));
        sendEmailNotificationCheckBox=(CheckBox)viewInflated.findViewById(R.id.sendEmailNotificationCheckBox);
        toET=(EditText)viewInflated.findViewById(R.id.toET);
        rejectbtn=(Button)viewInflated.findViewById(R.id.reject);
        employeeTemplateSpinner =(SearchableSpinner)viewInflated.findViewById(R.id.employeeTemplate);
        candidateNameET=(EditText)viewInflated.findViewById(R.id.candidateNameET);
        candidateNameET.setText(name);
        if(selectedTextForMoreButton.equalsIgnoreCase("reject")){
            sendEmailNotificationCheckBox.setVisibility(View.VISIBLE);
        }else {
            sendEmailNotificationCheckBox.setVisibility(View.GONE);
            toET.setHint(getResources().getString(R.string.CandidateEmailId));
            employeeTemplateSpinner.setVisibility(View.GONE);
            candidateNameET.setVisibility(View.VISIBLE);
            rejectbtn.setText(getResources().getString(R.string.Send));
        }
        toError=(TextView)viewInflated.findViewById(R.id.toError);
        reasonForRejectionerror=(TextView)viewInflated.findViewById(R.id.reasonForRejectionerror);
        employeeMailIdET=(EditText) viewInflated.findViewById(R.id.employeeMailId);
        employeemail=(TextInputLayout) viewInflated.findViewById(R.id.employeemail);
        mainLayout=(LinearLayout)viewInflated.findViewById(R.id.mainLayoust);
        employeeSpinner=(SearchableSpinner) viewInflated.findViewById(R.id.employeespinner);
        replyToSpinner=(SearchableSpinner) viewInflated.findViewById(R.id.replyTo);
        subject = (EditText) viewInflated.findViewById(R.id.subject);
        mail = (EditText) viewInflated.findViewById(R.id.mail);
        reasonForRejectionET=(EditText) viewInflated.findViewById(R.id.reasonForRejection);
        // Editing the reason hides its error line; checkValidations shows it again if the reason
        // is still empty.
        reasonForRejectionET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reasonForRejectionerror.setVisibility(View.GONE);
            }
        });
        // Editing the To address hides its error line.
        toET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                toError.setVisibility(View.GONE);
            }
        });
        rejectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In reject mode a non-empty To address is checked first, then checkValidations
                // decides whether to confirm. In the other mode the request is sent straight away
                // with no validation or confirmation.
                if (selectedTextForMoreButton.equalsIgnoreCase("reject")) {
                    if (!toET.getText().toString().equalsIgnoreCase("")) {
                        // An empty To field skips this check; checkValidations then reports the
                        // empty field before it looks at this flag.
                        isValidEmail = isValidEmail(toET.getText().toString());
                    }
                    checkValidations();
                }else {
                    createRequestObjectToReject();
                }
            }
        });
        // The check counters skip the selection callbacks fired while the spinners are being set up
        replyToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // check is reset to 0 after each details load. For example, the setSelection made
                // during that load raises check to 1 and is ignored, and the user's next pick
                // raises it to 2 and is handled.
                check++;
                if(check>1) {
                    if (position >= 0) {
                        // Other Address hides the employee picker and lets the address be typed in
                        // the email field.
                        if(position==1){
                            replyToOptions="otheraddress";
                            employeemail.setHint(getResources().getString(R.string.OthermailAddress));
                            employeeSpinner.setVisibility(View.GONE);
                            employeeSpinnerTV.setVisibility(View.GONE);
                            employeeView.setVisibility(View.GONE);
                            employeeMailIdET.setFocusableInTouchMode(true);
                        }else {
                            // Choosing Employee rebuilds the employee adapter, resets the picker
                            // to the "Select" entry, clears the email and locks the field, because
                            // the address then comes from the picked employee.
                            ResumeEmployeeSearchableAdapter resumeEmployeeSearchableAdapter = new ResumeEmployeeSearchableAdapter(getApplicationContext(), employeeList);
                            employeeSpinner.setAdapter(resumeEmployeeSearchableAdapter);
                            employeeSpinner.setVisibility(View.VISIBLE);
                            employeeSpinnerTV.setVisibility(View.VISIBLE);
                            employeeView.setVisibility(View.VISIBLE);
                            employeemail.setVisibility(View.VISIBLE);
                            employeeMailIdET.setVisibility(View.VISIBLE);
                            employeeMailIdET.setFocusable(false);
                            employeeSpinner.setSelection(0);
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

        employeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same skip rule as check: the first callback after a details load is ignored, and
                // later picks copy the employee's id into replyToEmpId and show the employee's
                // email.
                check1++;
                if(check1>1) {
                    if(position>=0){
                        replyToEmpId=employeeList.get(position).getId();
                        employeeMailIdET.setText(employeeList.get(position).getEmail());
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        employeeTemplateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Post-increment: with check2 at 0 the test is 0 > 0, so the callback is skipped,
                // and check2 becomes 1; from then on every selection is handled.
                if(check2++>0) {
                    if(position>=0) {
                        // position indexes the templateList given to this spinner's adapter. The
                        // matching subject and body are found in subjectContentList by template id.
                        String selectedTempId = templateList.get(position).getId();
                        for (int i = 0; i < subjectContentList.size(); i++) {
                            if (subjectContentList.get(i).getId().equals(selectedTempId)) {
                                subject.setText(subjectContentList.get(i).getEname());
                                mail.setText(Html.fromHtml(subjectContentList.get(i).getEmail()));
                                break;
                            }
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A resume that already has an email address gets it prefilled and locked; otherwise the
        // user must type one, and it is sent as candidateEmailId.
        if(!emailId.isEmpty()){
            toET.setText(emailId);
            toET.setFocusable(false);
        }else {
            toET.setFocusable(true);
            toET.setFocusableInTouchMode(true);
        }

        // Records the box state for sendMail. Unticking keeps any loaded reply-to and template
        // details in the form.
        sendEmailNotificationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sendEmailNotificationCheckBoxChecked="on";
                    // Details are fetched only when the box is ticked and this form has not loaded
                    // them yet. previoueResumeId is set only after a successful fetch, so a failed
                    // fetch is tried again on the next tick.
                    if(!resumeId.equalsIgnoreCase(previoueResumeId)) {
                        createRequestObject();
                    }
                }else{
                    sendEmailNotificationCheckBoxChecked="off";
                }
            }
        });
        // Close cancels the form's dialog; rejectpopup is assigned below, before the form can be
        // shown and tapped.
        CancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectpopup.cancel();
            }
        });

        // The dialog is kept in rejectpopup so the reject and translation tasks can close it after
        // a successful update.
        builder.setView(viewInflated);
        rejectpopup = builder.create();
        rejectpopup.show();
    }
    AlertDialog rejectpopup;

    /**
     * Checks run in order and only the first failure is shown: empty To, an invalid address when
     * the resume had no email of its own, then an empty reason. For example, To "abc" with emailId
     * "" shows the invalid-address message. Only when all pass is the body stored and confirmation
     * asked for.
     */
    public void checkValidations()
    {
        if(toET.getText().toString().equalsIgnoreCase("")) {
            toError.setVisibility(View.VISIBLE);
            }
        else if (!isValidEmail && emailId.isEmpty()) {
            toError.setText(getResources().getString(R.string.Pleaseenteravalidemailaddress));
            toError.setVisibility(View.VISIBLE);
        }else if (reasonForRejectionET.getText().toString().equalsIgnoreCase("")) {
            reasonForRejectionerror.setVisibility(View.VISIBLE);
        }else{
            // The edited body is converted to HTML into mailContent, which
            // createRequestObjectToReject sends as is; mailContent changes only here.
            Editable Mailcontent = mail.getText();
            String mailcontent1= Html.toHtml(Mailcontent);
            mailContent=Html.toHtml(Mailcontent);
            confirmationAlertDialog.setTitle(getResources().getString(R.string.ConfirmtoReject));
            confirmationAlertDialog.setMessage(getResources().getString(R.string.AreyousureyouwanttorejectthisCandidate));
            confirmationAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    createRequestObjectToReject();
                }
            });
            confirmationAlertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            confirmationAlertDialog.show();
        }
    }

    /**
     * Builds the resumeStatusUpdate body with statusId 14, the trimmed reason, the sendMail flag,
     * subject and mailContent. candidateEmailId is added only when the resume had no email. With
     * showreplyToOption "true", replyToOptions goes out with either otherAddressMailId (for
     * "otheraddress") or replyToEmpId; otherwise both reply-to keys are sent empty.
     */
    public void createRequestObjectToReject() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("companyId", HRSharedPreferences.getLoggedInUserDetails(ResumeListActivity.this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("statusId", 14);
            sendData.put("resumeId",resumeId);
            sendData.put("reasonForRejection",reasonForRejectionET.getText().toString().trim());
            sendData.put("sendMail",sendEmailNotificationCheckBoxChecked);
            if(emailId.isEmpty()){
                sendData.put("candidateEmailId",toET.getText().toString());
            }
            sendData.put("subject",subject.getText().toString());
            sendData.put("mailContent",mailContent);
            if(showreplyToOption.equals("true")) {
                sendData.put("replyToOptions", replyToOptions);
                if (replyToOptions.equalsIgnoreCase("otheraddress")) {
                    sendData.put("otherAddressMailId",employeeMailIdET.getText().toString());
                }else {
                    sendData.put("replyToEmpId", replyToEmpId);
                }
            }else {
                sendData.put("replyToOptions", "");
                sendData.put("replyToEmpId", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a connection an alert is shown and no task starts.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetRejectTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the status update. Success needs statusCode "200" and status "success", both compared
     * case-insensitively; any other parsed reply is "Fail", and an "Unavailable" or empty reply is
     * "Unavailable". An exception leaves result unchanged, so it stays "Unavailable" when thrown
     * before any assignment.
     */
    public class GetRejectTask extends AsyncTask<Void, Void, String> {
        String result = "Unavailable";
        @Override
        protected String doInBackground(Void... params) {
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "resumeStatusUpdate", sendData) ;
                if (!(response.equalsIgnoreCase("Unavailable")) && !(response.equals(""))) {
                    resumeRejectDataModel=new ResumeRejectDataModel(response);
                    if(resumeRejectDataModel.getStatusCode().equalsIgnoreCase("200")){
                        if(resumeRejectDataModel.getStatus().equalsIgnoreCase("success")){
                            result = "Success";
                        }else {
                            result = "Fail";
                        }
                    }else {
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
            if(result.equalsIgnoreCase("Success")){
                rejectpopup.cancel();
                if(Language!=null&&!Language.equalsIgnoreCase("English")){
                    new DeeplLanguageDForAlerts().execute(resumeRejectDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(resumeRejectDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            createRequestObjectForResumeList();
                        }
                    });
                    alertDialog.show();
                }
            }else if(result.equalsIgnoreCase("Fail")){
                if(Language!=null&&!Language.equalsIgnoreCase("English")){
                    DeepLanguage deepL = new DeepLanguage(ResumeListActivity.this ,resumeRejectDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(resumeRejectDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            }else if(result.equalsIgnoreCase("Unavailable")){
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
     * Builds the body for the rejection details request; only resumeId is added to the common
     * login fields.
     */
    public void createRequestObject() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("companyId", HRSharedPreferences.getLoggedInUserDetails(ResumeListActivity.this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId",resumeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetRejectDetails().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Loads reply-to settings, employees and templates for the open form, with the same result
     * mapping as GetRejectTask.
     */
    public class GetRejectDetails extends AsyncTask<Void, Void, String> {
        String result = "Unavailable";
        @Override
        protected String doInBackground(Void... params) {
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "resumeRejectionPopupDetails", sendData) ;
                if (!(response.equalsIgnoreCase("Unavailable")) && !(response.equals(""))) {
                    resumeRejectDataModel=new ResumeRejectDataModel(response);
                    if(resumeRejectDataModel.getStatusCode().equalsIgnoreCase("200")){
                        if(resumeRejectDataModel.getStatus().equalsIgnoreCase("success")){
                            result = "Success";
                        }else {
                            result = "Fail";
                        }
                    }else {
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
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if(result.equalsIgnoreCase("Success")){
                // The counters are reset before the spinners get adapters and selections, so the
                // callbacks fired by those programmatic selections are ignored.
                check = 0;
                check1 = 0;
                check2 = 0;
                // Set only here, after success, so a later tick for the same resume skips the
                // fetch and a failed fetch is tried again.
                previoueResumeId = resumeId;
                replyTo = resumeRejectDataModel.getReplyTo();
                replyToOptions = resumeRejectDataModel.getReplyTo();
                otherEmailId = resumeRejectDataModel.getOtherEmailId();
                // Employees are sorted by getEname with case-sensitive String.compareTo, then
                // "Select" is inserted at index 0 and every index shifts by one. For example, "Bo"
                // and "al" sort as "Bo", "al", because 'B' (66) is below 'a' (97), giving
                // "Select", "Bo", "al".
                employeeList = resumeRejectDataModel.getEmployeeList();
                if(employeeList!=null && employeeList.size()>1){
                    Collections.sort(employeeList, new Comparator<ResumeEmployeeModel>() {
                        @Override
                        public int compare(ResumeEmployeeModel s1, ResumeEmployeeModel s2) {
                            return s1.getEname().compareTo(s2.getEname());
                        }
                    });
                }
                employeeList.add(0, new ResumeEmployeeModel("0", "Select", ""));
                templateList = resumeRejectDataModel.getTempateList();
                // Templates are sorted by their getShift text, case-sensitively as well; sorting a
                // single template is skipped.
                if (templateList.size() > 1) {
                    Collections.sort(templateList, new Comparator<ShiftTypeModel>() {
                        @Override
                        public int compare(ShiftTypeModel s1, ShiftTypeModel s2) {
                            return s1.getShift().compareTo(s2.getShift());
                        }
                    });
                }
                subjectContentList = resumeRejectDataModel.getSubjectandcontentList();
                replyEmployeeId = resumeRejectDataModel.getReplyEmployeeId();
                replyToEmpId = replyEmployeeId;
                defaultTempId = resumeRejectDataModel.getDefaultTemplateId();
                // When reply-to is shown and the server's choice is "employee", the matching
                // employee is selected and its email shown, falling back to index 0 ("Select") if
                // no id matches, and Employee is selected. Any other value selects Other Address
                // and shows the stored other address if it is non-empty.
                if (resumeRejectDataModel.getShowReplyTo().equalsIgnoreCase("true")) {
                    StringSearchableAdapter replyToAdapter = new StringSearchableAdapter(ResumeListActivity.this, replyToList);
                    replyToSpinner.setAdapter(replyToAdapter);
                    if (replyTo.equalsIgnoreCase("employee")) {
                        ResumeEmployeeSearchableAdapter resumeEmployeeSearchableAdapter = new ResumeEmployeeSearchableAdapter(getApplicationContext(), employeeList);
                        employeeSpinner.setAdapter(resumeEmployeeSearchableAdapter);
                        int pos = 0;
                        for (int i = 0; i < employeeList.size(); i++) {
                            String employeId = employeeList.get(i).getId();
                            if (employeId.equalsIgnoreCase(replyEmployeeId)) {
                                pos = i;
                                break;
                            }
                        }
                        employeeSpinner.setSelection(pos);
                        employeeMailIdET.setText(employeeList.get(pos).getEmail());
                        replyToSpinner.setSelection(0);
                    } else {
                        replyToSpinner.setSelection(1);
                        employeeSpinner.setVisibility(View.GONE);
                        employeemail.setHint(getResources().getString(R.string.OtherEmailAddress));
                        if (!otherEmailId.equalsIgnoreCase("")) {
                            employeeMailIdET.setText(otherEmailId);
                        }
                    }
                } else {
                    // Without a reply-to option, every reply-to label, divider, picker and email
                    // field is hidden.
                    employeeSpinnerTV.setVisibility(View.GONE);
                    employeeView.setVisibility(View.GONE);
                    replyToSpinner.setVisibility(View.GONE);
                    employeeSpinner.setVisibility(View.GONE);
                    replyToTV.setVisibility(View.GONE);
                    replyToView.setVisibility(View.GONE);
                    employeemail.setVisibility(View.GONE);
                    employeeMailIdET.setVisibility(View.GONE);
                }
            // The default template is preselected without animation, and its subject and body are
            // written into the fields here directly, matched by id in subjectContentList.
            if (templateList != null && templateList.size() > 0) {
                interviewFeedBackAdapter1 = new InterviewFeedBacSearchablekAdapter(getApplicationContext(), templateList);
                employeeTemplateSpinner.setAdapter(interviewFeedBackAdapter1);
                int pos1 = 0;
                for (int i = 0; i < templateList.size(); i++) {
                    if (templateList.get(i).getId().equalsIgnoreCase(defaultTempId)) {
                        pos1 = i;
                        break;
                    }
                }
                employeeTemplateSpinner.setSelection(pos1, false);
                if(subjectContentList!=null&&subjectContentList.size()>0){
                    for(int i =0; i<subjectContentList.size(); i++){
                        if(subjectContentList.get(i).getId().equals(defaultTempId)){
                            subject.setText(subjectContentList.get(i).getEname());
                            mail.setText(Html.fromHtml(subjectContentList.get(i).getEmail()));
                            break;
                        }
                    }
                }
            }
                // The form's main section is shown only after a successful details load.
                mainLayout.setVisibility(View.VISIBLE);
            }else if(result.equalsIgnoreCase("Fail")){
                // Unlike a failed reject, a failed details load in English finishes the whole
                // activity when OK is pressed; Unavailable does the same.
                if(Language!=null&&!Language.equalsIgnoreCase("English")){
                    DeepLanguage deepL = new DeepLanguage(ResumeListActivity.this ,resumeRejectDataModel.getMessage());
                }else {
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
            }else if(result.equalsIgnoreCase("Unavailable")){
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
     * Builds the shortlist body: statusId 22 and the resume id, sent to the same
     * resumeStatusUpdate endpoint as rejection. The company id goes under loginCompanyId here,
     * while the reject bodies use companyId.
     */
    public void createRequestObjectForShortList() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(ResumeListActivity.this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId",resumeId);
            sendData.put("statusId",22);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetShortlistResume().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the shortlist update and parses the reply as a ResumeDataModel, mapping it to
     * "Success", "Fail" or "Unavailable" like the other tasks.
     */
    public class GetShortlistResume extends AsyncTask<Void, Void, String> {
        String result = "Unavailable";
        @Override
        protected String doInBackground(Void... params) {
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "resumeStatusUpdate", sendData) ;
                if (!(response.equalsIgnoreCase("Unavailable")) && !(response.equals(""))) {
                    shortListDataModel =new ResumeDataModel(response);
                    if(shortListDataModel.getStatusCode().equalsIgnoreCase("200")){
                        if(shortListDataModel.getStatus().equalsIgnoreCase("success")){
                            result = "Success";
                        }else {
                            result = "Fail";
                        }
                    }else {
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
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Success shows the message, translated when needed, and reloads the list on OK. Fail
            // shows the server message, and Unavailable shows an alert without finishing the
            // activity.
            if(result.equalsIgnoreCase("Success")){
                if(Language!=null&&!Language.equalsIgnoreCase("English")){
                    new DeeplLanguageDForAlertsShortlist().execute(shortListDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(shortListDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            createRequestObjectForResumeList();
                        }
                    });
                    alertDialog.show();
                }
            }else if(result.equalsIgnoreCase("Fail")){
                if(Language!=null&&!Language.equalsIgnoreCase("English")){
                    DeepLanguage deepL = new DeepLanguage(ResumeListActivity.this ,shortListDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(shortListDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            }else if(result.equalsIgnoreCase("Unavailable")){
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * Compared case-insensitively, so the initial "new Resumes" matches "new resumes" and the
     * first load requests resumeType "new". A value matching neither tab sends no resumeType.
     */
    String selectedResume="new Resumes";
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Builds the resume list body; resumeType follows selectedResume, which the tab handlers set
     * before calling this.
     */
    public void createRequestObjectForResumeList() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(ResumeListActivity.this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(ResumeListActivity.this).getLoginCompanyId());
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            if(selectedResume.equalsIgnoreCase("shortlist resumes")){
                sendData.put("resumeType","shortlist");
            }else if(selectedResume.equalsIgnoreCase("new resumes")){
                sendData.put("resumeType","new");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetResumeList().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts to newResumesList for both tabs, with resumeType telling the server which list to
     * return.
     */
    public class GetResumeList extends AsyncTask<Void, Void, String> {
        String result = "Unavailable";
        @Override
        protected String doInBackground(Void... params) {
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "newResumesList", sendData) ;
                if (!(response.equalsIgnoreCase("Unavailable")) && !(response.equals(""))) {
                    resumeDataModel =new ResumeDataModel(response);
                    if(resumeDataModel.getStatusCode().equalsIgnoreCase("200")){
                        if(resumeDataModel.getStatus().equalsIgnoreCase("success")){
                            result = "Success";
                        }else {
                            result = "Fail";
                        }
                    }else {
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
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Success rebuilds the list with search reset to false. Fail in English and
            // Unavailable both finish the activity when OK is pressed.
            if(result.equalsIgnoreCase("Success")){
                search=false;
                setDataToResumeList();
            }else if(result.equalsIgnoreCase("Fail")){
                if(Language!=null&&!Language.equalsIgnoreCase("English")){
                    DeepLanguage deepL = new DeepLanguage(ResumeListActivity.this ,resumeDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(resumeDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }else if(result.equalsIgnoreCase("Unavailable")){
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
         * Copies the loaded resumes into a new resumeList and updates only the active tab's count
         * label, and only when the list is non-empty. A fresh adapter replaces the old one on
         * every load, so the previous filter state is dropped.
         */
        public void setDataToResumeList(){
            resumeList = new ArrayList<>();
            resumeList.addAll(resumeDataModel.getResumeArrayList());
            if(resumeList!=null&&resumeList.size()>0){
                if(selectedResume.equalsIgnoreCase("new resumes")){
                    newResumeCount=resumeList.size();
                    // For example, 5 new resumes makes the label read the New string followed by
                    // "(5)".
                    newResume.setText(getResources().getString(R.string.New)+"("+newResumeCount+")");
                }
                if(selectedResume.equalsIgnoreCase("shortlist resumes")){
                    shortListResumecount=resumeList.size();
                    shortListResume.setText(getResources().getString(R.string.Shortlist)+"("+shortListResumecount+")");
                }
            }
            resumeListAdapter = new ResumeListAdapter(ResumeListActivity.this, resumeList);
            resume_lv.setAdapter(resumeListAdapter);
            // The empty view is attached here, and the ListView then shows it only while the
            // adapter has no rows.
            noListDataToDisplayTextView.setVisibility(View.VISIBLE);
            resume_lv.setEmptyView(noListDataToDisplayTextView);
            resumeListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Translates the reject success message with the DeepL translate API, then shows it and
     * reloads on OK. If the translation fails, the untranslated message is shown instead.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String result="Unavailable";
        String text="";

        @Override
        protected String doInBackground(String... params) {

            // The body holds a one-item text array with the message, and target_lang comes from
            // Language: Spanish es, Hungarian hu, French fr, German de, Chinese (Traditional)
            // zh-Hant, Chinese (Simplified) zh-Hans. For example, "German" gives position 3 and
            // "de"; an unlisted language falls to the default "en".
            JSONObject jsonBody = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                textArray.put(params[0]);
                jsonBody.put("text", textArray);
                int selectedLangPos=-1;
                if(Language!=null){
                    switch (Language) {
                        case "Spanish" : selectedLangPos=0;break;
                        case "Hungarian" : selectedLangPos=1;break;
                        case "French" : selectedLangPos=2;break;
                        case "German" : selectedLangPos=3;break;
                        case "Chinese (Traditional)" : selectedLangPos=4;break;
                        case "Chinese (Simplified)" : selectedLangPos=5;break;
                    }
                    switch (selectedLangPos){
                        case 0: jsonBody.put("target_lang", "es");break;
                        case 1: jsonBody.put("target_lang", "hu");break;
                        case 2: jsonBody.put("target_lang", "fr");break;
                        case 3: jsonBody.put("target_lang", "de");break;
                        case 4: jsonBody.put("target_lang", "zh-Hant");break;
                        case 5: jsonBody.put("target_lang", "zh-Hans");break;
                        default: jsonBody.put("target_lang", "en");break;
                    }
                }
            } catch (JSONException e) {
                // A JSON error while building the body is rethrown unchecked from the background
                // thread instead of yielding a result.
                throw new RuntimeException(e);
            }

            String url="https://api-free.deepl.com/v2/translate";
            HttpURLConnection connection = null;
            try {
                URL apiUrl = new URL(url);
                String respone="";
                // The body is posted as JSON. The reply is read only for HTTP 200; any other
                // status leaves respone empty, which is reported as "fail".
                connection = (HttpURLConnection) apiUrl.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                try (OutputStream outputStream = connection.getOutputStream()) {
                    outputStream.write(jsonBody.toString().getBytes());
                    outputStream.flush();
                }

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        respone = response.toString();
                    }
                }

                // Only the first entry of the translations array is used, and its text replaces
                // the message.
                if (!(respone.equalsIgnoreCase("Unavailable")) && !(respone.equals(""))) {
                    JSONObject jsonResponse = new JSONObject(respone);
                    JSONArray translationsArray = jsonResponse.getJSONArray("translations");
                    JSONObject translationObject = translationsArray.getJSONObject(0);
                    text = translationObject.getString("text");
                    result = "Success";
                }else {
                    result="fail";
                }
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed again here because this task runs after
            // GetRejectTask has already hidden it.
            progressDialog.dismiss();
            // For any result other than "Success", the untranslated message is shown.
            if (!result.equalsIgnoreCase("Success")) {
                text = resumeRejectDataModel.getMessage();
            }
            // The rejection form is closed before the success alert is shown; OK reloads the
            // resume list.
            rejectpopup .cancel();
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    createRequestObjectForResumeList();
                }
            });
            alertDialog.show();
        }
    }
    /**
     * Same translation request as DeeplLanguageDForAlerts, applied to the shortlist success
     * message; no form is open here, so none is closed before the alert.
     */
    private class DeeplLanguageDForAlertsShortlist extends AsyncTask<String, Void, String> {
        String result="Unavailable";
        String text="";

        @Override
        protected String doInBackground(String... params) {

            // Builds the same one-message body with the same language-to-code mapping; an unlisted
            // language gets "en".
            JSONObject jsonBody = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                textArray.put(params[0]);
                jsonBody.put("text", textArray);
                int selectedLangPos=-1;
                if(Language!=null){
                    switch (Language) {
                        case "Spanish" : selectedLangPos=0;break;
                        case "Hungarian" : selectedLangPos=1;break;
                        case "French" : selectedLangPos=2;break;
                        case "German" : selectedLangPos=3;break;
                        case "Chinese (Traditional)" : selectedLangPos=4;break;
                        case "Chinese (Simplified)" : selectedLangPos=5;break;
                    }
                    switch (selectedLangPos){
                        case 0: jsonBody.put("target_lang", "es");break;
                        case 1: jsonBody.put("target_lang", "hu");break;
                        case 2: jsonBody.put("target_lang", "fr");break;
                        case 3: jsonBody.put("target_lang", "de");break;
                        case 4: jsonBody.put("target_lang", "zh-Hant");break;
                        case 5: jsonBody.put("target_lang", "zh-Hans");break;
                        default: jsonBody.put("target_lang", "en");break;
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            // Posts to the same translate endpoint; a non-200 status leaves respone empty and
            // yields "fail".
            String url="https://api-free.deepl.com/v2/translate";
            HttpURLConnection connection = null;
            try {
                URL apiUrl = new URL(url);
                String respone="";
                connection = (HttpURLConnection) apiUrl.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                try (OutputStream outputStream = connection.getOutputStream()) {
                    outputStream.write(jsonBody.toString().getBytes());
                    outputStream.flush();
                }

                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        respone = response.toString();
                    }
                }

                // The first translation's text becomes the message to show.
                if (!(respone.equalsIgnoreCase("Unavailable")) && !(respone.equals(""))) {
                    JSONObject jsonResponse = new JSONObject(respone);
                    JSONArray translationsArray = jsonResponse.getJSONArray("translations");
                    JSONObject translationObject = translationsArray.getJSONObject(0);
                    text = translationObject.getString("text");
                    result = "Success";
                }else {
                    result="fail";
                }
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // For any result other than "Success", the untranslated message is shown.
            if (!result.equalsIgnoreCase("Success")) {
                text = shortListDataModel.getMessage();
            }
            // Shows the translated or fallback message as a success alert; OK reloads the list so
            // the shortlisted resume leaves the New tab.
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    createRequestObjectForResumeList();
                }
            });
            alertDialog.show();
        }
    }
}
