/*
 * Loads one timesheet from the server, builds an edit form from the field definitions it returns,
 * and posts the user's changes back. Loading chains setRequestObjectToEditTimesheet,
 * GetEditTimesheetTask, createRequestObjectForProjectActivity and GetProjectActivityTask into
 * setDataToEditTimeSheetUI, which adds header rows and one inflated row per department or project.
 * Saving runs checkValidationsForUpdate, callelseMethod, GetUpdateTimesheetTask and
 * SaveTimesheetTask, and SendTimeSheetForApprovalTask may follow. Each request builder refills the
 * shared sendData before starting its task, and the per-row lists follow the on-screen row order.
 * Spinner listeners act only once check1 passes 1, their flags are on and checkchange records a
 * user touch.
 */
package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.RaldaVex.sutihr.adapters.CategoryAdapter;
import com.RaldaVex.sutihr.adapters.DepartmentsAdapter;
import com.RaldaVex.sutihr.adapters.ShiftTypeAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.CategoryWiseClockInOutDataModel;
import com.RaldaVex.sutihr.models.ClearTimeSheetDataModel;
import com.RaldaVex.sutihr.models.ClockInOutValuesFromTimesheetModel;
import com.RaldaVex.sutihr.models.ClockInOutValuesModel;
import com.RaldaVex.sutihr.models.DeptClockInOutValues;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EditTimeShhetModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.EmpDepartmentModel;
import com.RaldaVex.sutihr.models.SendTimeSheetDataModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.models.TimesheetDeptProjectSelectedIDs;
import com.RaldaVex.sutihr.models.TimesheetEditJsonRequestObjectModel;
import com.RaldaVex.sutihr.models.VerifyTimeSheetDataModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.textfield.TextInputEditText;

import fr.ganfra.materialspinner.MaterialSpinner;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.android.material.textfield.TextInputLayout;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import java.util.Iterator;
import org.json.JSONException;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;
import com.RaldaVex.sutihr.adapters.NokiaAdapter;
import java.util.Locale;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.AsyncTask;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.activities.IndividualTimesheetApprovalActivity;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import android.view.WindowManager;
import android.annotation.SuppressLint;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Nearly all working state lives in fields rather than parameters, and the UI thread and the
 * tasks' background threads share it. Each doInBackground writes a model field such as
 * editTimeSheetDataModel or verifyTimeSheetDataModel, and the matching onPostExecute and later
 * request builders read it. A builder that needs a model must therefore not run before the task
 * that fills it has succeeded.
 */
public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {
    /**
     * reason_et:
     * Header text fields, indexed by [UI row][field index within that row].
     *
     * reason_et:
     * Indexed [row][field]. The field index must follow the order of the entries in that row's
     * JSON array.
     */
    TextInputEditText[][] clock_in_et, reason_et,clock_out_et;
    /**
     * Card that receives the header rows built from UIRows: plain section titles, the shift
     * spinner and the reason-style textboxes. Department rows go to depclockInoutLayout instead,
     * and the department or project heading that carries add_btn goes to mainLayout.
     */
    private LinearLayout ChaildLayout;
    /**
     * Set the first time showSendForApprovalButtonwithBottomLayout rebuilds bottomLayout1 with the
     * send button, so later spinner changes do not remove and re-add the same views.
     */
    boolean sendForApprovalVisible = false;
    // Rejects surrogate and symbol characters (emoji) and strips any character isCharAllowed refuses
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        // Follows the InputFilter contract. Returning null accepts source[start, end) unchanged,
        // an empty string drops the whole insertion, and any other CharSequence replaces it; here
        // that is the input with the disallowed characters removed.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The capacity is the length of the inserted span, the most the filtered text can
            // hold.
            StringBuilder builder = new StringBuilder(end - start);
            // Stays true only while every character passes isCharAllowed; one removed character
            // switches the result from null to the filtered copy.
            boolean allAllowed=true;
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                // A surrogate (half of a character outside the basic plane) or an OTHER_SYMBOL
                // character rejects the whole insertion. Pasting a word followed by such a symbol
                // therefore inserts nothing at all, not just the word.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
                char goodChar = source.charAt(index);
                if (isCharAllowed(goodChar)) {
                    builder.append(goodChar);
                } else {
                    allAllowed = false;
                }
            }
            // Returning null rather than builder keeps the original text and its spans untouched
            // when nothing was removed.
            if (allAllowed)
                return null;

            // Styled input keeps its spans: TextUtils.copySpansFrom copies every span type (null
            // kind) that source has between start and builder.length() onto the filtered text at
            // offset 0.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        }
    };

    /**
     * dateFormat parses the hidden timesheet dates in showClock using the unit's date pattern.
     * dateFormatwithTime appends hh:mm a or HH:mm according to unitHoursFormat. parser and
     * parserFor24HourFormat are recreated each time the time picker opens.
     * checkValidationsForUpdate declares a local named simpleDateFormat, which hides this field
     * there.
     */
    SimpleDateFormat dateFormat, dateFormatwithTime,simpleDateFormat,parser,parserFor24HourFormat;
    /**
     * nokiaWBSId:
     * Starts at "0", the same id as the "Select" placeholder the Nokia spinner gets when the model
     * has no list.
     */
    String fromWhichScreen, Language, timesheetId, sheetDate, isAlreadySaved, clockInoutTypeOption, isExemptedEmployee, exemptedAttendanceOption, unitDateFormat, unitHoursFormat, shiftId,shiftName,siteHint,
            calendarStartDate, calendarEndDate,message,empId,
            nokiaWBSId = "0",timesheetCommentRestr,managerEmailId, categoryORactivityString, departmentORprojectString;
    /**
     * Each button sets fromMethod to "update" or "save", and the save request sends it unchanged.
     * categoryHintText is the category or activity label, starred when mandatory, that
     * addDepartmentLayout copies onto rows the user adds.
     */
    String fromMethod, selectedDepartment, categoryHintText;
    /**
     * selectedhoursvalue:
     * Hour and minute selections start at "00", so a clock-in/out request made before any
     * selection sends a zero duration.
     *
     * selectedMinutsvalue:
     * Used until the user actually picks a minute value.
     */
    String selectedhoursvalue = "00", selectedMinutsvalue = "00";

    /**
     * The maximum comment length from the model. The comment watchers enforce it only when
     * timesheetCommentRestr is "true" and this value is not zero, so a zero limit switches the
     * check off.
     */
    int timesheetCommentRestrLimit;
    Context context;
    ConnectionDetector connectionDetector;
    /**
     * One progress dialog shared by the tasks. Most show it in onPreExecute and dismiss it in
     * onPostExecute. SendTimeSheetForApprovalTask never shows it and dismisses it only on a failed
     * or unavailable result.
     */
    Dialog progressDialog;
    /**
     * alertDialog:
     * One builder is shared by every alert. Each check sets the title, message and button again
     * before show(), so no text is left over from an earlier alert. The null listener just closes
     * the dialog.
     */
    AlertDialog.Builder alertDialog,alertDialog1;
    DatePickerDialog datePickerDialog;
    /**
     * c holds the timesheet date and c1 the following date. showClock resets both on each tap and
     * uses them as the date picker's minimum and maximum, and onDateSet writes the chosen day back
     * into c before formatting it.
     */
    Calendar c, c1;

    /**
     * The parsed editTimeSheet response, assigned on GetEditTimesheetTask's background thread. The
     * form builder, the spinner setters, the clock pickers and the update and save request
     * builders all read it, so none of them may run before that task succeeds.
     */
    EditTimeSheetDataModel editTimeSheetDataModel;
    /**
     * Scratch lists. Each holds the parsed field definitions of one JSON row and is cleared before
     * the next row is parsed, so only the current row's fields are valid at any moment.
     */
    ArrayList<EditTimeShhetModel> editTimeSheetList,departmentTimesheetUIList;

    ClearTimeSheetDataModel clearTimeSheetDataModel;
    SendTimeSheetDataModel sendTimeSheetDataModel;
    VerifyTimeSheetDataModel verifyTimeSheetDataModel;
    /**
     * Set by GetJobCatogeryValuesTask and used once. assignValuesToJobCategorySpinner sets it back
     * to null after filling a spinner, so later calls fall back to the saved list in
     * categoriesListOfObject.
     */
    CategoryWiseClockInOutDataModel categoryWiseClockInOutDataModel;
    ClockInOutValuesModel clockInOutValuesModel;
    /**
     * The response of timeSheetShiftCalculation. displayValuesInClockInClockOut reads its clock
     * values list after GetClockInOutValuesTask succeeds.
     */
    DeptClockInOutValues deptClockInOutValues;
    ArrayList<ClockInOutValuesFromTimesheetModel> clocklist;

    /**
     * departmentList is what the department spinners currently show. It is the model's list sorted
     * by name with a "Select" entry at index 0, rebuilt on each assign call.
     * getdataforjobcodespinner and callelseMethod rely on it to turn a spinner position or a name
     * into an id.
     */
    ArrayList<EmpDepartmentModel> departmentList, deparmentsForMultiplDepartmentSpinners;
    /**
     * While callelseMethod looks up a row's activity id, jobCategoryList points at that row's list
     * from storeJobcategoryList. nokiaList is refilled for each Nokia spinner, and the Nokia
     * selection listener reads it back.
     */
    ArrayList<EmpCategoryModel> jobCategoryList, nokiaList, categoriesForMultipleCategorySpinner;
    /**
     * Holds one category list per department row, in row order. callelseMethod reads entry n for
     * row n, so entries must be added, replaced and removed in step with the rows in
     * depclockInoutLayout. assignValuesToJobCategorySpinner and the delete handlers keep them in
     * step.
     */
    ArrayList<ArrayList<EmpCategoryModel>> storeJobcategoryList;
    ArrayList<ShiftTypeModel> shiftTypeList;
    /**
     * Collects one field-key and text pair for each header textbox every time
     * getShiftAndReasonValues runs.
     */
    ArrayList<TimesheetEditJsonRequestObjectModel> jsonRequestList;
    /**
     * Saved per-row data from the model (row ids, comments, manager e-mail and clock values), in
     * the order of the saved rows. callelseMethod reads entry n for row n. A row beyond its size,
     * such as one the user added, is sent with empty ids and comments.
     */
    ArrayList<TimesheetDeptProjectSelectedIDs> depcategoryLayoutIds;
    /**
     * Per-row clock strings that callelseMethod uses instead of the clock text fields when working
     * hours are enabled. They start as "time shift" pairs from the saved rows, and
     * displayValuesInClockInClockOut replaces them wholesale with the server's calculated times.
     */
    ArrayList<String> clockinValuesList, clockOutValuesList;
    /**
     * UIRows:
     * One JSON array of field definitions per UI row. Row i here must match row i of reason_et.
     */
    ArrayList<JSONArray> UIRows, departmentOrProjectArray;
    /**
     * One JSON object per department or project block. Each key maps to a JSON array of field
     * definitions, and setDataToEditTimeSheetUI inflates one row per object.
     */
    ArrayList<JSONObject> departmentObjects;
    /**
     * sendData:
     * Every task reads this field on its background thread, so it must hold the request for that
     * call before execute() is called.
     */
    JSONObject deptprojectOuterObject, sendData;

    CategoryAdapter categoryAdapter;
    DepartmentsAdapter departmentsAdapter;
    ShiftTypeAdapter shiftTypeAdapter;
    MaterialSpinner shiftSpinner;
    /**
     * currentSelectedCategorySpinner is the job category spinner that GetJobCatogeryValuesTask
     * fills when its response arrives. getdataforjobcodespinner points it at the requesting row
     * before starting the request.
     */
    SearchableSpinner currentSelectedCategorySpinner, currentSelecteddepartmentSpinner;

    /**
     * Hour labels "00" to "24" (25 entries), built in onCreate and the same whatever
     * unitHoursFormat says. assingValuesToHoursSpinner finds a saved value by exact text, so "8"
     * would not match "08".
     */
    String[] hours;
    String[] minutes = new String[60];

    /**
     * jobcategeryclicked records whether the latest category request came from tapping the job
     * category box. If it did, assignValuesToJobCategorySpinner opens the spinner once the list
     * arrives. That method has a parameter with the same name, so it reads this field through
     * this.
     */
    boolean  jobcategeryclicked = false, hasDepartmentlist = false;
    /**
     * Decides what a successful save leads to. True continues straight to the send-for-approval
     * request; false shows the save message and closes the screen. Every action button sets it
     * before validating.
     */
    boolean sendForApprovalBtnClicked = false;
    /**
     * Set when any department row definition contains a nokiaWbs field. From then on validation
     * requires that spinner when it is mandatory, callelseMethod reads its id, and rows added
     * later show it.
     */
    boolean showNokiafield = false;
    /**
     * deptboolvalue, hoursBoolValue and minutsBoolValue gate the department, hour and minute
     * listeners. The form builder sets them false while it selects saved values, and
     * cahangebooValue sets them true at the end. showClockInClockLayout is set by any TimePicker
     * field and switches both validators to their clock-in/out branch.
     */
    boolean deptboolvalue, hoursBoolValue, minutsBoolValue, showClockInClockLayout;

    TextView edittimesheettoolbar_title;
    /**
     * A shared count of selection events from the spinner listeners and getdataforjobcodespinner.
     * Each handler acts only when the count exceeds 1, and the count is never reset, so only the
     * very first counted event of the screen is ignored, not the first one per spinner.
     */
    int check1 = 0;
    /**
     * departmentId and projectId carry the department or project picked in
     * getdataforjobcodespinner into createRequestObjectForJobCategory. callelseMethod declares
     * locals with the same names, so it neither reads nor changes these fields.
     */
    String lunchIn, lunchOut, breakIn, breakOut, breakIn2, breakOut2, departmentId, departmentName, projectId, projectName;
    /**
     * isNokiaFieldManadatory:
     * This is a string flag. The category field is required only when it equals "true", ignoring
     * case.
     */
    String  enableWrkHrsInTimesheetorNot, activatedRowsCount = "", isReasonMandatory, isNokiaFieldManadatory, reason, isCommentMandatery, comments, dipartmentHintText, nokiaHintText, commentHint;
    String callAPI = "no";
    /**
     * The number of department blocks the model returned, set while the form is built.
     */
    int noOfDepLayouts;
    ArrayList<TimesheetDeptProjectSelectedIDs> selectedDepCategories;

    /**
     * Labels captured from the saved rows' field definitions, starred when mandatory, which
     * addDepartmentLayout reuses. hoursHintText also marks "nothing picked": both validators
     * reject a row whose hour spinner's selected text equals it.
     */
    String clockStatus = "in", clockInActionType = "in", clockInOutRequestString, clockinHintText, clockoutHintText, managerIdHint, hoursHintText, mintesHintText, isClockInManadatory, isClockOutManadatory;

    /**
     * In 12-hour mode the time picker writes AM_PM before putting the picked time into the field.
     */
    String AM_PM, clockInDateTime, clockOutDateTime;
    boolean isInternetPresent = false;
    /**
     * The logged-in user's server base URL, read once in onCreate. Every task builds its endpoint
     * as this value plus ServiceUrls.subUrl plus the service name.
     */
    String userServerUrl;

    /**
     * Nothing in this class sets it to true, so each task prints its endpoint and its raw
     * response.
     */
    boolean isProductionServerUrl = false;
    /**
     * showCommentsLayout, showmanageMailIdLayout and showsiteLayout are set when a saved row has
     * the comments, manager e-mail or site textbox, so addDepartmentLayout shows the same fields
     * on new rows.
     */
    boolean checkchange = false, showCommentsLayout = false, showmanageMailIdLayout = false, showsiteLayout = false;
    boolean departmentspinnerTocuh = false, activityspinnerTocuh = false;
    /**
     * The saved selection of the department block being built. assignValuesToJobCategorySpinner
     * takes its category list when no fresh server list is waiting in
     * categoryWiseClockInOutDataModel.
     */
    TimesheetDeptProjectSelectedIDs categoriesListOfObject;

    /**
     * Reads the launch extras, prepares the formats and hour labels, finds the views and starts
     * loading. unitHoursFormat is dereferenced without a null check, so the launching screen has
     * to pass UnitHoursFormat.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, because window features cannot be
        // requested once content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.edittimesheetfordepartment);
        context = EditDepartmentOrProjectTimesheetActivity.this;
        connectionDetector = new ConnectionDetector(context);
        // Both builders are non-cancelable, so only their buttons close them. alertDialog1 is kept
        // for the delete confirmation, which needs OK and Cancel listeners that the single-button
        // alerts would otherwise overwrite.
        alertDialog = new AlertDialog.Builder(EditDepartmentOrProjectTimesheetActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        alertDialog1 = new AlertDialog.Builder(EditDepartmentOrProjectTimesheetActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog1.setCancelable(false);
        // Built once and shared by the tasks, so tasks that overlap show and dismiss the same
        // dialog.
        progressDialog = RaldavexProgress.CustomProgress(EditDepartmentOrProjectTimesheetActivity.this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();

        storeJobcategoryList = new ArrayList<>();
        departmentList = new ArrayList<>();
        shiftTypeList = new ArrayList<>();
        nokiaList = new ArrayList<>();
        deptprojectOuterObject = new JSONObject();
        deparmentsForMultiplDepartmentSpinners = new ArrayList<>();
        categoriesForMultipleCategorySpinner = new ArrayList<>();
        jsonRequestList = new ArrayList<>();
        clockinValuesList = new ArrayList<>();
        clockOutValuesList = new ArrayList<>();
        depcategoryLayoutIds = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        dateFormat = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
        System.out.println("dateFormat "+dateFormat);
        if (bundle != null) {
            timesheetId = bundle.getString("timesheetId");
            sheetDate = bundle.getString("sheetDate");
            isAlreadySaved = bundle.getString("isAlreadySaved");
            clockInoutTypeOption = bundle.getString("clockInoutTypeOption");
            isExemptedEmployee = bundle.getString("isExemptedEmployee");
            exemptedAttendanceOption = bundle.getString("exemptedAttendenceOption");
            unitDateFormat = bundle.getString("unitDateFormat");
            unitHoursFormat = bundle.getString("UnitHoursFormat");
            shiftId = bundle.getString("shiftId");
            calendarStartDate = bundle.getString("calendarStartDate");
            calendarEndDate = bundle.getString("calendarEndDate");
            fromWhichScreen = bundle.getString("fromWhichScreen");
            empId = bundle.getString("empId");
        }
        // Both branches build the same 25 hour labels; only the time part of dateFormatwithTime
        // differs. For example, a unit pattern "dd/MM/yyyy" becomes "dd/MM/yyyy hh:mm a" for
        // "12hrsFormat" and "dd/MM/yyyy HH:mm" otherwise.
        if (unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
            dateFormatwithTime = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat() + " hh:mm a");
            hours = new String[25];
            // Values under 10 get a leading zero, giving "00", "01" … "09", "10" … "24", the same
            // text the hour spinner shows and that saved values are matched against.
            for (int i = 0; i < 25; i++) {
                if (i < 10) {
                    hours[i] = "0" + i;
                } else {
                    hours[i] = String.valueOf(i);
                }
            }
        } else {
            dateFormatwithTime = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat() + " HH:mm");
            hours = new String[25];
            for (int i = 0; i < 25; i++) {
                if (i < 10) {
                    hours[i] = "0" + i;
                } else {
                    hours[i] = String.valueOf(i);
                }
            }
        }
        // The saved language decides later how server messages are shown: any value other than
        // English sends them through a translation request first.
        SharedPreferences shared = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = (shared.getString("Language", ""));
        // initialzeUI must run before UIClickActions, which attaches listeners to the buttons it
        // finds. The edit request goes out last, once the views exist to receive its result.
        initialzeUI();
        UIClickActions();
        setRequestObjectToEditTimesheet();

    }

    /**
     * Any touch or key press sets checkchange for the rest of the screen's life. Spinner listeners
     * check it to tell selections the user made from those made while the form is being filled.
     */
    @Override
    public void onUserInteraction() {
        checkchange = true;
    }

    /**
     * Allocates the text field grids, sets up the toolbar and finds the fixed views. reason_et is
     * 10 by 10, so header row and field indices must stay below 10 for a textbox to be stored.
     */
    public void initialzeUI() {

        clock_in_et = new TextInputEditText[20][20];
        reason_et = new TextInputEditText[10][10];
        clock_out_et = new TextInputEditText[20][20];
        toolbar = findViewById(R.id.edittimesheet_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        UIRows = new ArrayList<>();
        departmentOrProjectArray = new ArrayList<>();
        departmentObjects = new ArrayList<>();
        editTimeSheetList = new ArrayList<>();
        departmentTimesheetUIList = new ArrayList<>();

        bottomLayout2 = (LinearLayout)findViewById(R.id.bottomLayout2);
        bottomLayout1 = (LinearLayout)findViewById(R.id.bottomLayout1);
        bottomLayout = (LinearLayout)findViewById(R.id.bottomLayout);
        scrollViewEditTimeSheet = findViewById(R.id.scrollViewEditTimeSheet);
        mainLayout =(LinearLayout)findViewById(R.id.mainLayout);
        depclockInoutLayout = (LinearLayout) findViewById(R.id.depclockInoutView);

        clearTimesheet_btn = (Button) findViewById(R.id.clearTimesheet);
        updateTimesheet_btn = (Button) findViewById(R.id.updateTimesheet);
        saveTimesheet_btn = (Button) findViewById(R.id.saveEditedTimesheet);

        edittimesheettoolbar_title = (TextView) findViewById(R.id.edittimesheettoolbar_title);
        sendForApproval = (Button) findViewById(R.id.sendForApproval);
        sendForApproval2 = (Button) findViewById(R.id.sendForApproval2);
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);
        // Created in code rather than found in the layout. setDataToEditTimeSheetUI places it
        // beside the department or project heading and shows it only when the model's add flag is
        // "true".
        add_btn = new ImageView(this);
        ChaildLayout  = (LinearLayout)findViewById(R.id.ChaildLayout);

        // Minute labels "00" to "59", matched by exact text against saved minute values.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes[i] = "0" + i;
            } else {
                minutes[i] = String.valueOf(i);
            }
        }

    }


    /**
     * The Up arrow closes the screen without saving anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    Toolbar toolbar;
    RelativeLayout parentLayout;
    ScrollView scrollViewEditTimeSheet;
    ImageView add_btn;
    Button updateTimesheet_btn, saveTimesheet_btn, sendForApproval, sendForApproval2,clearTimesheet_btn;
    EditText clockin, clockout;
    /**
     * hoursAndMinutsLayout, clocinoutlayout, departmentLayout, clockin and clockout are reassigned
     * on every row walk, so each points at whichever row was visited last.
     */
    LinearLayout bottomLayout, bottomLayout1,bottomLayout2, hoursAndMinutsLayout,
            departmentLayout, projectLayout, clocinoutlayout,verticalLayout, mainLayout, clockinoutlayout,depclockInoutLayout;


    /**
     * Every action first reads the header textboxes into reason. Update, save and both send
     * buttons then run the same validation and request chain; they differ only in the fromMethod
     * value and the send flag they set.
     */
    public void UIClickActions() {
        clearTimesheet_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendForApprovalBtnClicked = false;
                getShiftAndReasonValues();
                // reason stays null until getShiftAndReasonValues finds a header textbox, so a
                // form without one clears with no reason check. Building such a textbox also sets
                // isReasonMandatory, so that flag is not null on this path.
                if (reason != null) {
                    if (reason.isEmpty() && isReasonMandatory.equalsIgnoreCase("true")) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.Reasonisrequired));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else {
                        setRequestObjectForClearTimeSheet();
                    }
                } else {
                    setRequestObjectForClearTimeSheet();
                }
            }
        });
        // A row is added only after the last existing row passes checkValidations, which appends
        // the new row itself.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidations();
                scrollViewEditTimeSheet.fullScroll(View.FOCUS_DOWN);
            }
        });
        updateTimesheet_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled for two seconds to absorb double taps. The delayed
                // runnable re-enables it whether or not the request has finished.
                updateTimesheet_btn.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTimesheet_btn.setEnabled(true);
                    }
                }, 2000);

                sendForApprovalBtnClicked = false;
                // The save request sends fromMethod; Update sends "update" and Save sends "save".
                fromMethod = "update";
                getShiftAndReasonValues();
                checkValidationsForUpdate();
            }
        });
        saveTimesheet_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTimesheet_btn.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveTimesheet_btn.setEnabled(true);
                    }
                }, 2000);
                sendForApprovalBtnClicked = false;
                fromMethod = "save";
                getShiftAndReasonValues();
                checkValidationsForUpdate();

            }
        });

        // sendForApproval sits in bottomLayout1 beside Update and sends "update"; sendForApproval2
        // goes with the save layout and sends "save". Both set sendForApprovalBtnClicked, so a
        // successful save continues to the send request.
        sendForApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendForApproval.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendForApproval.setEnabled(true);
                    }
                }, 2000);
                sendForApprovalBtnClicked = true;
                fromMethod = "update";
                getShiftAndReasonValues();
                checkValidationsForUpdate();
            }
        });
        sendForApproval2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendForApproval2.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendForApproval2.setEnabled(true);
                    }
                }, 2000);
                sendForApprovalBtnClicked = true;
                fromMethod = "save";
                getShiftAndReasonValues();
                checkValidationsForUpdate();
            }
        });

    }



    /**
     * Checks only the last department row (every other index is skipped) and appends a new empty
     * row when it passes. Which fields are required depends on whether rows use clock times or
     * hours, on the Nokia flags and on the comment flag.
     */
    public void checkValidations() {
        // nokiaWbs starts as a single space and its id as "0", so when the Nokia field is hidden
        // its empty-name check cannot fire.
        String department = "", jobCode = "", nokiaWbs = " ", nokiaWbsId = "0";
        LinearLayout outerLayout = (LinearLayout) findViewById(R.id.depclockInoutView);
        SearchableSpinner spinner_dep, spinner_job;
        TextInputLayout commentLayout, managerMailIdLayout, siteLayout;
        EditText comments, managerMailIdED, siteIdED;
        MaterialSpinner hours, minutes, spinner_Nokia;
        ImageView helpIcon;
        // In hours-and-minutes rows, a row needs a department, a category and an hour value. It
        // also needs a comment and a Nokia entry when those are mandatory.
        if (!showClockInClockLayout) {
            for (int childCount = 0;
                 childCount < outerLayout.getChildCount(); childCount++) {
                System.out.println("child count" + outerLayout.getChildCount());
                LinearLayout childLayout = (LinearLayout) outerLayout
                        .getChildAt(childCount);
                hoursAndMinutsLayout = (LinearLayout) childLayout.findViewById(R.id.hoursAndMinutsLayout);
                // Negative paddings pull the row sections closer together; each walk over the rows
                // applies them again.
                hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
                clocinoutlayout = (LinearLayout) childLayout.findViewById(R.id.clocinoutlayout);
                clocinoutlayout.setPadding(0, -5, 0, -5);
                departmentLayout = (LinearLayout) childLayout.findViewById(R.id.departmentLayout);
                departmentLayout.setPadding(0, -5, 0, -15);

                spinner_dep = (SearchableSpinner) childLayout
                        .findViewById(R.id.departmentSpinner);
                spinner_job = (SearchableSpinner) childLayout
                        .findViewById(R.id.jobCodeSpinner);
                clockin = (EditText) childLayout.findViewById(R.id.clockinedit);
                clockout = (EditText) childLayout.findViewById(R.id.clockoutedit);
                hours = (MaterialSpinner) childLayout.findViewById(R.id.hours);
                minutes = (MaterialSpinner) childLayout.findViewById(R.id.minuts);
                commentLayout = (TextInputLayout) childLayout.findViewById(R.id.commentLayout);
                spinner_Nokia = (MaterialSpinner) childLayout.findViewById(R.id.spinner);
                comments = (EditText) childLayout.findViewById(R.id.comments);
                helpIcon = (ImageView) childLayout.findViewById(R.id.timesheetCommentsicon);
                managerMailIdLayout = (TextInputLayout) childLayout.findViewById(R.id.managerMailIdLayout);
                managerMailIdED = (EditText) childLayout.findViewById(R.id.managerMailId);
                siteLayout = (TextInputLayout) childLayout.findViewById(R.id.siteLayout);
                siteIdED = (EditText) childLayout.findViewById(R.id.siteId);
                if (childCount == (outerLayout.getChildCount() - 1)) {
                    try {
                        // A missing selection or a failed cast lands in the catch and counts as
                        // empty, the same as the "Select" placeholder.
                        department = (String) spinner_dep.getSelectedItem();
                        if (department.equalsIgnoreCase("select")) {
                            department = "";
                        }
                    } catch (Exception e) {
                        department = "";
                    }
                    try {
                        jobCode = (String) spinner_job.getSelectedItem();
                        if (jobCode.equalsIgnoreCase("select")) {
                            jobCode = "";
                        }
                    } catch (Exception e) {
                        jobCode = "";
                    }
                    try {
                        if (showNokiafield) {
                            EmpCategoryModel empCategory = (EmpCategoryModel) spinner_Nokia.getSelectedItem();
                            nokiaWbs = empCategory.getCategory();
                            nokiaWbsId = empCategory.getId();
                        }
                    } catch (Exception e) {
                        nokiaWbs = "";
                    }

                    // The checks run in a fixed order and stop at the first failure. The row in
                    // the message is childCount + 1, so the third row reads "at row 3".
                    if (department.isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog
                                .setMessage(getResources().getString(R.string.PleaseselectDepartmentatrow)
                                        + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                        return;
                    } else if (jobCode.isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectJobCategoryatrow)
                                        + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                        return;
                    } else {
                        // An hour spinner still on its hint fails. Position 0 of the spinner is
                        // the hint text, which equals hoursHintText.
                        if (hours.getSelectedItem().toString().equalsIgnoreCase(hoursHintText)) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.PleaseselectHoursatrow) + " " + (childCount + 1));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                            return;
                        } else if ("true".equalsIgnoreCase(isCommentMandatery)) {
                            if (comments.getText().toString().trim().isEmpty()) {
                                alertDialog.setTitle(getResources().getString(R.string.Alert));
                                alertDialog.setMessage(getResources().getString(R.string.Pleaseentercommentsatrow) + " " + (childCount + 1));
                                alertDialog.setPositiveButton(R.string.OK, null);
                                alertDialog.show();
                                return;
                            }
                        }
                    }
                    // When the Nokia field is absent or optional the row is added at once. Only a
                    // mandatory Nokia field left on the "Select" entry (id "0") or with an empty
                    // name blocks it.
                    if (!showNokiafield) {
                        addDepartmentLayout();
                        return;
                    } else if (!isNokiaFieldManadatory.equalsIgnoreCase("true")) {
                        addDepartmentLayout();
                        return;
                    } else if (nokiaWbs.isEmpty() || nokiaWbsId.equals("0")) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectNokiaWBSatrow) + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else {
                        addDepartmentLayout();
                        return;
                    }
                }
            }
        } else {
            // In clock rows, a row needs a department or project, a category or activity and a
            // clock-in time. It needs a clock-out time when that field is enabled and a comment
            // when mandatory. This branch does not check the Nokia field.
            for (int childCount = 0;
                 childCount < outerLayout.getChildCount(); childCount++) {
                System.out.println("child count" + outerLayout.getChildCount());
                LinearLayout childLayout = (LinearLayout) outerLayout
                        .getChildAt(childCount);
                hoursAndMinutsLayout = (LinearLayout) childLayout.findViewById(R.id.hoursAndMinutsLayout);
                hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
                clocinoutlayout = (LinearLayout) childLayout.findViewById(R.id.clocinoutlayout);
                clocinoutlayout.setPadding(0, -5, 0, -5);
                departmentLayout = (LinearLayout) childLayout.findViewById(R.id.departmentLayout);
                departmentLayout.setPadding(0, -5, 0, -15);
                spinner_dep = (SearchableSpinner) childLayout
                        .findViewById(R.id.departmentSpinner);
                spinner_job = (SearchableSpinner) childLayout
                        .findViewById(R.id.jobCodeSpinner);
                clockin = (EditText) childLayout.findViewById(R.id.clockinedit);
                clockin.setTextColor(getResources().getColor(R.color.black));
                clockout = (EditText) childLayout.findViewById(R.id.clockoutedit);
                clockout.setTextColor(getResources().getColor(R.color.black));
                hours = (MaterialSpinner) childLayout.findViewById(R.id.hours);
                minutes = (MaterialSpinner) childLayout.findViewById(R.id.minuts);
                spinner_Nokia = (MaterialSpinner) childLayout.findViewById(R.id.spinner);
                commentLayout = (TextInputLayout) childLayout.findViewById(R.id.commentLayout);
                comments = (EditText) childLayout.findViewById(R.id.comments);
                managerMailIdLayout = (TextInputLayout) childLayout.findViewById(R.id.managerMailIdLayout);
                managerMailIdED = (EditText) childLayout.findViewById(R.id.managerMailId);
                siteLayout = (TextInputLayout) childLayout.findViewById(R.id.siteLayout);
                siteIdED = (EditText) childLayout.findViewById(R.id.siteId);
                if (childCount == (outerLayout.getChildCount() - 1)) {
                    try {
                        department = spinner_dep.getSelectedItem().toString();
                        if (department.equalsIgnoreCase("select")) {
                            department = "";
                        }
                    } catch (Exception e) {
                        department = "";
                    }
                    try {
                        jobCode = (String) spinner_job.getSelectedItem();
                        if (jobCode.equalsIgnoreCase("select")) {
                            jobCode = "";
                        }
                    } catch (Exception e) {
                        jobCode = "";
                    }
                    if (department.isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        // Project mode (clockInoutTypeOption "clockinoutwithproject") words the
                        // messages as project and activity; other modes use department and job
                        // category.
                        if (clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject")) {
                            alertDialog
                                    .setMessage(getResources().getString(R.string.PleaseselectProjectatrow)
                                            + " " + (childCount + 1));
                        } else {
                            alertDialog
                                    .setMessage(getResources().getString(R.string.PleaseselectDepartmentatrow)
                                            + " " + (childCount + 1));
                        }

                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else if (jobCode.isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        if (clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject")) {
                            alertDialog
                                    .setMessage(getResources().getString(R.string.PleaseselectActivityatrow)
                                            + " " + (childCount + 1));
                        } else {
                            alertDialog
                                    .setMessage(getResources().getString(R.string.PleaseselectJobCategoryatrow)
                                            + " " + (childCount + 1));
                        }

                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else if (clockin.getText().toString().isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectClockInHoursatrow) + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else if (clockout.getText().toString().isEmpty()
                            && clockout.isEnabled()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectClockOutHoursatrow) + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else {
                        // The comment check ignores surrounding spaces, so a comment of only
                        // spaces counts as empty.
                        if ("true".equalsIgnoreCase(isCommentMandatery)) {
                            if (comments.getText().toString().trim().isEmpty()) {
                                alertDialog.setTitle(getResources().getString(R.string.Alert));
                                alertDialog.setMessage(getResources().getString(R.string.Pleaseentercommentsatrow) + " " + (childCount + 1));
                                alertDialog.setPositiveButton(R.string.OK, null);
                                alertDialog.show();
                                return;
                            }
                        }
                        addDepartmentLayout();
                        // the new row is now the last child: the loop must not check it
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds the clearTimeSheet body with the header reason. This body uses the keys loginEmpId
     * and timeSheetId, while the update and save bodies use loginEmployeeId and timesheetId.
     */
    public void setRequestObjectForClearTimeSheet() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData
                    .put("loginEmpId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("timeSheetId", timesheetId);
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("reason", reason);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The task starts only when a connection is reported. Otherwise the no-network alert is
        // shown and sendData is not sent.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new ClearTimeSheetTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Builds the verifyTimeSheet body from the rows callelseMethod has just packed. A successful
     * verify is what triggers setRequestObjectToSave.
     */
    public void setRequestObjectForUpdateTimeSheet() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData
                    .put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("timesheetId", timesheetId);
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("reason", reason);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            // toString stores the row map as a JSON string value, not a nested object, so the
            // server receives it as text; each of its values is itself a JSON string.
            sendData.put("departmentClockInClockOutMap", deptprojectOuterObject.toString());
            sendData.put("timesheetsTimeFormat", editTimeSheetDataModel.getTimeSheetTimeFormat());
            sendData.put("timesheetDate", editTimeSheetDataModel.getTimeSheetDate());
            sendData.put("nightShift", editTimeSheetDataModel.getIsNightShift());
            sendData.put("isSameDay", editTimeSheetDataModel.getIsSameDay());
            sendData.put("empApprovalStatus", editTimeSheetDataModel.getEmpApprovalStatus());
            sendData.put("empTimesheetApprovalEnabled", editTimeSheetDataModel.getEmpTimesheetApprovalEnabled());
            sendData.put("clockInOutTypeOption", editTimeSheetDataModel.getClockInOutTypeOption());
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetUpdateTimesheetTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Builds the saveTimeSheet body. It reuses deptprojectOuterObject from the same callelseMethod
     * pass and clockInOutDetailString from the verify response, so it must run only after
     * GetUpdateTimesheetTask succeeds.
     */
    public void setRequestObjectToSave() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData
                    .put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("timesheetId", timesheetId);
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("reason", reason);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("departmentClockInClockOutMap", deptprojectOuterObject.toString());
            sendData.put("timesheetTimeFormat", editTimeSheetDataModel.getTimeSheetTimeFormat());
            sendData.put("timeSheetDate", editTimeSheetDataModel.getTimeSheetDate());
            sendData.put("nightShift", editTimeSheetDataModel.getIsNightShift());
            sendData.put("activatedRowsCount", activatedRowsCount);
            sendData.put("isExemptedEmployee", isExemptedEmployee);
            sendData.put("fromMethod", fromMethod);
            sendData.put("isSameDay", editTimeSheetDataModel.getIsSameDay());
            sendData.put("autoLunchDeduction", editTimeSheetDataModel.getAutoLunchDeduction());
            sendData.put("timeCalculationFormat", editTimeSheetDataModel.getTimeCalculationFormat());
            sendData.put("isAlreadySaved", editTimeSheetDataModel.getIsAlreadySaved());
            sendData.put("hiddenTimesheetDate", editTimeSheetDataModel.getHiddenTimesheetDate());
            sendData.put("empType", editTimeSheetDataModel.getEmpType());
            sendData.put("tableName", editTimeSheetDataModel.getTableName());
            // personalEmpId is added only for an individual timesheet in project mode. It carries
            // the employee id passed in the extras.
            if (fromWhichScreen.equalsIgnoreCase("individualTimesheet") && clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject")) {
                sendData.put("personalEmpId", empId);
            }
            // shiftTypeDetails carries shiftId, which starts as the launch extra and changes when
            // the user picks another shift.
            sendData.put("shiftTypeDetails", shiftId);
            sendData.put("enableWrkHrsInTimesheetorNot", editTimeSheetDataModel.getEnableWrkHrsInTimesheetorNot());
            sendData.put("empApprovalStatus", editTimeSheetDataModel.getEmpApprovalStatus());
            sendData.put("empTimesheetApprovalEnabled", editTimeSheetDataModel.getEmpTimesheetApprovalEnabled());
            sendData.put("clockInoutTypeOption", editTimeSheetDataModel.getClockInOutTypeOption());
            sendData.put("empUpdateClockin", editTimeSheetDataModel.getEmpUpdateClockIn());
            sendData.put("isEmployeeAlreadyClockedin", editTimeSheetDataModel.getIsEmployeeAlreadyClockIn());
            sendData.put("hiddenTimesheetDateplusOneDay", editTimeSheetDataModel.getHiddenTimeSheetDatePlusOneDay());
            sendData.put("clockInOutDetailString", verifyTimeSheetDataModel.getClockInOutDetailString());
            sendData.put("userId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new SaveTimesheetTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }



    /**
     * The first request of the screen, sent from onCreate with the launch extras; its response
     * becomes editTimeSheetDataModel.
     */
    public void setRequestObjectToEditTimesheet(){
       	sendData = new JSONObject();
    	try {
    		sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
    		sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
    		sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
    		sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
    		sendData.put("timesheetId", timesheetId);
    		
    		sendData.put("sheetDate", sheetDate);

    		sendData.put("isAlreadySaved", isAlreadySaved);
    		sendData.put("clockInoutTypeOption",clockInoutTypeOption);
    		
    		sendData.put("isExemptedEmployee",isExemptedEmployee);
    		sendData.put("exemptedAttendanceOption",exemptedAttendanceOption);
    		
    		sendData.put("loginEmmReportPerson",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmmReportPerson());
    		sendData.put("loginPerson",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginPerson());
    		sendData.put("appvesrsion", HRSharedPreferences.getAppVersion(getApplicationContext()));
    		sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
    		sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
    		sendData.put("deviceType", "android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	isInternetPresent = connectionDetector.isConnectingToInternet();
   	 if (isInternetPresent) {
 			new GetEditTimesheetTask().execute();
 		} else {
 			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
 			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
 			alertDialog.setPositiveButton(R.string.OK, null);
 			alertDialog.show();
 		}
   }
    /**
     * Asks timeSheetShiftCalculation to work out clock times from the hours and minutes of all
     * rows. Its only caller, addValues, has just filled selectedhoursvalue and selectedMinutsvalue
     * with "@@@"-joined lists.
     */
    public void createRequestObjectForClockInOutValues(){
       	sendData = new JSONObject();
    	try {
    		sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
    		sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
    		sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
    		sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
    		sendData.put("timesheetId", timesheetId);
    		
    		sendData.put("shiftId", shiftId);
    		sendData.put("hours", selectedhoursvalue);
    		sendData.put("minutesData", selectedMinutsvalue);
    		
    		sendData.put("timeCalculationFormat", editTimeSheetDataModel.getTimeCalculationFormat());
    		sendData.put("isAlreadySaved", editTimeSheetDataModel.getIsAlreadySaved());
    		sendData.put("clockInoutTypeOption",clockInoutTypeOption);
    		
    		sendData.put("autoLunchDeduction", editTimeSheetDataModel.getAutoLunchDeduction());
    		sendData.put("timesheetsTimeFormat",editTimeSheetDataModel.getTimeSheetTimeFormat() );
    		
    		sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
    		sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
    		sendData.put("deviceType", "android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	isInternetPresent = connectionDetector.isConnectingToInternet();
   	 if (isInternetPresent) {
 			new GetClockInOutValuesTask().execute();
 		} else {
 			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
 			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
 			alertDialog.setPositiveButton(R.string.OK, null);
 			alertDialog.show();
 		}
   }



    // Builds the edit screen from editTimeSheetDataModel: header rows, one block per
    // department or project, and the bottom action buttons.
    public void setDataToEditTimeSheetUI(){

        // Runs from GetProjectActivityTask.onPostExecute whatever that task's result. It appends
        // to depcategoryLayoutIds, UIRows and the clock lists without clearing them, so each
        // screen builds its form once.
        timesheetCommentRestr=editTimeSheetDataModel.getTimesheetCommentRestr();
        timesheetCommentRestrLimit=editTimeSheetDataModel.getTimesheetCommentRestrLimit();
        if(fromWhichScreen.equalsIgnoreCase("individualTimesheet")){
        }
        System.out.println("yyyyyyyyyyyyyyyyyyyyyyyyy yyyyyyyyyyyyy yyyyyyyyyyy y"+checkchange);
        parentLayout.setVisibility(View.VISIBLE);
        minutes = new String[60];
        for (int i=0;i<60;i++) {
            if (i < 10){
                minutes[i]="0"+i;
            }
            else
            {
                minutes[i]=String.valueOf(i);
            }
        }
        // Saved row n becomes entry n of depcategoryLayoutIds and of both clock lists. Each clock
        // is stored as time and shift joined by a space, so "09:00" and "AM" give "09:00 AM".
        depcategoryLayoutIds.addAll(editTimeSheetDataModel.getTimesheetSelectedDepartments());
        for (int i=0;i<depcategoryLayoutIds.size();i++){
            clockinValuesList.add(depcategoryLayoutIds.get(i).getClockIn()+" "+depcategoryLayoutIds.get(i).getClockInShift());
            clockOutValuesList.add(depcategoryLayoutIds.get(i).getClockOut()+" "+depcategoryLayoutIds.get(i).getClockOutShift());
        }
        if (editTimeSheetDataModel.getDepartmentLayoutObjects() != null) {
            noOfDepLayouts = editTimeSheetDataModel.getDepartmentLayoutObjects().size();
        }
        edittimesheettoolbar_title.setText(editTimeSheetDataModel.getScreenTitle());

        enableWrkHrsInTimesheetorNot = editTimeSheetDataModel.getEnableWrkHrsInTimesheetorNot();
        selectedDepCategories=editTimeSheetDataModel.getTimesheetSelectedDepartments();
        // UIRows keeps this order, so header row m here is row m in getShiftAndReasonValues.
        UIRows.addAll(editTimeSheetDataModel.getUiObjects());

        if (editTimeSheetDataModel.getDepartmentOrProjectArray() != null) {
            departmentOrProjectArray.addAll(editTimeSheetDataModel.getDepartmentOrProjectArray());
        }

        if (editTimeSheetDataModel.getDepartmentLayoutObjects() != null) {
            departmentObjects.addAll(editTimeSheetDataModel.getDepartmentLayoutObjects());
        }

        // Layout for the shift spinner (weight 0.4, 8px side margins); the reason boxes use the
        // plain full-width params below.
        LinearLayout.LayoutParams departmentLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (float) 0.4
        );
        departmentLayoutParams.setMargins(8, 0, 8, 0);

        LinearLayout.LayoutParams hoursshiftLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The fields of header row m are parsed into editTimeSheetList and built in field order. A
        // textbox at field k is stored as reason_et[m][k], the same indices
        // getShiftAndReasonValues reads.
        for (int m = 0; m < UIRows.size(); m++) {
            editTimeSheetList.clear();
            JSONArray UIObject = UIRows.get(m);
            for (int i = 0; i < UIObject.length(); i++) {
                try {
                    editTimeSheetList.add(new EditTimeShhetModel(UIObject.get(i).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);


            LinearLayout departmentORproject_Linear = new LinearLayout(this);
            departmentORproject_Linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 4.0));
            departmentORproject_Linear.setOrientation(LinearLayout.HORIZONTAL);
            departmentORproject_Linear.setPadding(20, 2, 2, 2);

            verticalLayout = new LinearLayout(this);
            verticalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            verticalLayout.setOrientation(LinearLayout.VERTICAL);

            for (int k = 0; k < editTimeSheetList.size(); k++) {
                // A title naming a department or project section becomes the heading that carries
                // add_btn in mainLayout. Any other title is plain text in the header card.
                if (editTimeSheetList.get(k).getFieldType().equalsIgnoreCase("Title")) {
                    String fieldName=editTimeSheetList.get(k).getFieldName();
                    if(editTimeSheetList.get(k).getFieldName().contains("by Department") || editTimeSheetList.get(k).getFieldName().contains("by Project") || editTimeSheetList.get(k).getFieldName().contains("Attendance - Department") ||editTimeSheetList.get(k).getFieldName().contains("Attendance - Project")){
                        LinearLayout.LayoutParams addButtonLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        addButtonLayoutParam.setMargins(10, 0, 0, 0);
                        RelativeLayout parentLayout=new RelativeLayout(EditDepartmentOrProjectTimesheetActivity.this);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.setMargins(0, 0, 20, 0);
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

                        TextView attendanceOfvalue = new TextView(this);
                        // Only the model's add flag "true" shows the add button; anything else
                        // hides it, and rows can then be edited but not added.
                        if(editTimeSheetDataModel.getAddButton().equalsIgnoreCase("true")){
                            add_btn.setBackgroundResource(R.drawable.add_a);
                            add_btn.setBackgroundTintList(getResources().getColorStateList(R.color.black));
                            add_btn.setPadding(0, 0, 20, 0);
                            add_btn.setLayoutParams(layoutParams);
                            add_btn.setVisibility(View.VISIBLE);
                        }
                        else{
                            add_btn.setVisibility(View.GONE);
                        }
                        attendanceOfvalue.setText(editTimeSheetList.get(k).getFieldName());
                        attendanceOfvalue.setTextSize(18);
                        attendanceOfvalue.setTextColor(getResources().getColor(R.color.black));
                        attendanceOfvalue.setPadding(5, 10, 20, 10);
                        attendanceOfvalue.setLayoutParams(addButtonLayoutParam);
                        parentLayout.addView(attendanceOfvalue);
                        // add_btn is a single view made in initialzeUI, and a view can have only
                        // one parent, so only one such heading can hold it.
                        parentLayout.addView(add_btn);
                        verticalLayout.addView(parentLayout);
                        mainLayout.addView(verticalLayout);

                    }
                    else{

                        TextView textView = new TextView(this);
                        textView.setTextSize(18);
                        textView.setText(editTimeSheetList.get(k).getFieldName());
                        textView.setTextColor(getResources().getColor(R.color.black));
                        textView.setPadding(5, 5, 5, 5);
                        horizontalLayout.addView(textView);
                        verticalLayout.addView(horizontalLayout);
                        ChaildLayout.addView(verticalLayout);
                    }
                }
                if (editTimeSheetList.get(k).getFieldType().equalsIgnoreCase("Dropdown")) {
                    // Only a dropdown named "shift", ignoring case, becomes the shift spinner.
                    // shiftSpinner must be assigned before assignValuesToShiftSpinner runs,
                    // because that method uses it.
                    if (editTimeSheetList.get(k).getFieldName().equalsIgnoreCase("shift")) {
                        shiftSpinner = new MaterialSpinner(this);
                        shiftSpinner.setHint(editTimeSheetList.get(k).getFieldName());
                        shiftSpinner.setFloatingLabelText(editTimeSheetList.get(k).getFieldName());
                        shiftSpinner.setLayoutParams(departmentLayoutParams);
                        shiftSpinner.setHintColor(getResources().getColor(R.color.lightgray));



                        horizontalLayout.addView(shiftSpinner);
                        horizontalLayout.setPadding(8, 0, 8, -10);
                        verticalLayout.addView(horizontalLayout);
                        ChaildLayout.addView(verticalLayout);
                        assignValuesToShiftSpinner();
                    }
                }
                if (editTimeSheetList.get(k).getFieldType().equalsIgnoreCase("Textbox")) {
                    TextInputLayout reasonLayout = new TextInputLayout(this);
                    LinearLayout.LayoutParams reasonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    reasonLayout.setLayoutParams(reasonLayoutParams);
                    reasonLayout.setPadding(0, -5, 0, -5);
                    reasonLayout.setDividerPadding(0);
                    reasonLayout.setHintTextAppearance(R.style.TextLabel);

                    // Stored by header row and field index so getShiftAndReasonValues can read it
                    // back. EMOJI_FILTER limits input to letters, digits, spaces and , . ?
                    reason_et[m][k] = new TextInputEditText(this);
                    reason_et[m][k].setLayoutParams(hoursshiftLayoutParams);
                    reason_et[m][k].setFilters(new InputFilter[]{EMOJI_FILTER});
                    String fieldNameValue;
                    // Each header textbox overwrites isReasonMandatory, so it reflects the last
                    // one built. The label gets a capital first letter and a star when mandatory,
                    // so "reason" becomes "Reason*".
                    if (editTimeSheetList.get(k).getFieldMandatory().equalsIgnoreCase("true")) {
                        isReasonMandatory="true";
                        fieldNameValue=editTimeSheetList.get(k).getFieldName().substring(0, 1).toUpperCase() + editTimeSheetList.get(k).getFieldName().substring(1) +"*";
                    }
                    else{
                        isReasonMandatory="false";
                        fieldNameValue=editTimeSheetList.get(k).getFieldName().substring(0, 1).toUpperCase() + editTimeSheetList.get(k).getFieldName().substring(1);
                    }
                    reason_et[m][k].setHint(fieldNameValue);
                    reason_et[m][k].setTextSize(15);
                    reason_et[m][k].setSingleLine(true);
                    int colorInt = R.color.black;
                    reason_et[m][k].setTextColor(getResources().getColor(colorInt));
                    reasonLayout.addView(reason_et[m][k]);
                    verticalLayout.addView(reasonLayout);
                    ChaildLayout.addView(verticalLayout);
                    ChaildLayout.setBackgroundResource(R.drawable.round_bg);

                }
            }
        }


        // One inflated row per department object. When saved departments exist, entry i of that
        // list becomes categoriesListOfObject, so that list has to be at least as long as
        // departmentObjects.
        for (int i = 0; i < departmentObjects.size(); i++) {
            if(editTimeSheetDataModel.getTimesheetSelectedDepartments().size()!=0){

                categoriesListOfObject= editTimeSheetDataModel.getTimesheetSelectedDepartments().get(i);
            }

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.timesheeteditdepartment, null);


            hoursAndMinutsLayout = rowView.findViewById(R.id.hoursAndMinutsLayout);
            hoursAndMinutsLayout.setPadding(0,-10,0,-10);
            clocinoutlayout = rowView.findViewById(R.id.clocinoutlayout);
            clocinoutlayout.setPadding(0,-5,0,-5);
            TextInputLayout clockInLayout= rowView.findViewById(R.id.clockInTextInputLayout);
            TextInputLayout clockOutLayout=rowView.findViewById(R.id.clockOutTextInputLayout);
            departmentLayout = rowView.findViewById(R.id.departmentLayout);
            projectLayout = rowView.findViewById(R.id.projectLayout);
            departmentLayout.setPadding(0,0,0,-15);


            TextView projectorARctivity = rowView.findViewById(R.id.projectorActivity);
            final SearchableSpinner departmentSpinner = rowView.findViewById(R.id.departmentSpinner);
            // Tag 0 marks a spinner whose list has not been loaded from the server.
            // assignValuesToJobCategorySpinner sets 1 after a server fill, and the job code box
            // opens the spinner directly only when the tag is 1.
            departmentSpinner.setTag(0);
            LinearLayout departmentSpinnerLayout = rowView.findViewById(R.id.departmentspinnerLayout);
            departmentSpinnerLayout.setVisibility(View.GONE);

            final SearchableSpinner jobCategorySpinner = rowView.findViewById(R.id.jobCodeSpinner);
            jobCategorySpinner.setTag(0);

            LinearLayout jobcodeSpinnerLayout = rowView.findViewById(R.id.jobcodespinnerLayout);
            // A tap on a loaded spinner (tag 1) simulates a touch to open it. Otherwise categories
            // for the row's current department are requested with categoryClicked true, and the
            // spinner opens when they arrive.
            jobcodeSpinnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (jobCategorySpinner.getTag().equals(1)){
                        touchthespinner(jobCategorySpinner);
                    }else{
                        getdataforjobcodespinner(departmentSpinner.getSelectedItemPosition(),jobCategorySpinner,true);

                    }
                }
            });
            final TextView jobcategoryTV = rowView.findViewById(R.id.jobcategoryTV);
            clockin= rowView.findViewById(R.id.clockinedit);
            clockin.setTextColor(getResources().getColor(R.color.black));
            clockout= rowView.findViewById(R.id.clockoutedit);
            clockout.setTextColor(getResources().getColor(R.color.black));

            final MaterialSpinner hours = rowView.findViewById(R.id.hours);
            final MaterialSpinner minuts = rowView.findViewById(R.id.minuts);
            final MaterialSpinner nokiaSpinner = rowView.findViewById(R.id.spinner);

            TextInputLayout commentLayout = rowView.findViewById(R.id.commentLayout);
            EditText timesheetComments= rowView.findViewById(R.id.comments);
            ImageView timesheetCommentsicon= rowView.findViewById(R.id.timesheetCommentsicon);
            timesheetComments.setTextColor(getResources().getColor(R.color.black));

            TextInputLayout managerMailIdLayout=rowView.findViewById(R.id.managerMailIdLayout);
            EditText managerEmailid=rowView.findViewById(R.id.managerMailId);

            TextInputLayout siteLayout=rowView.findViewById(R.id.siteLayout);
            EditText siteId=rowView.findViewById(R.id.siteId);
            ImageView deleteLayout = rowView.findViewById(R.id.removeLayout);

            projectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


            // Deleting needs more than one row on screen. The row's index is looked up when OK is
            // pressed, because earlier deletions may have moved it.
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("clicked on remove");
                    System.out.println("child count" + depclockInoutLayout.getChildCount());
                    if (depclockInoutLayout.getChildCount() > 1) {
                        alertDialog1.setMessage(getResources().getString(R.string.ClickonOKtodeletetherecord));
                        alertDialog1.setTitle(getResources().getString(R.string.Alert));
                        alertDialog1.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // depcategoryLayoutIds is trimmed here only while it holds more
                                // than one entry and the index is in range. storeJobcategoryList
                                // is trimmed only inside that same check, which keeps both lists
                                // in step with the removed row.
                                int index = depclockInoutLayout.indexOfChild(rowView);
                                depclockInoutLayout.removeView(rowView);
                                if (depcategoryLayoutIds.size()>1 && index>=0 && index<depcategoryLayoutIds.size()){
                                    depcategoryLayoutIds.remove(index);
                                    if (index<storeJobcategoryList.size()) {
                                        storeJobcategoryList.remove(index);
                                    }
                                }
                            }
                        });

                        alertDialog1.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog1.show();
                    } else {
                        alertDialog.setMessage(getResources().getString(R.string.Therowcannotbedeletedatleastonerowshouldbepresent));

                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.show();
                    }
                }
            });

            // Reset for each department object and refilled with one JSON array per key of that
            // object.
            departmentOrProjectArray.clear();
            JSONObject obj = new JSONObject();
            obj = departmentObjects.get(i);
            Iterator<String> temp = obj.keys();
            while (temp.hasNext()) {
                String uniqueKey = temp.next();
                System.out.println("keyone " + uniqueKey);
                JSONArray array = new JSONArray();
                try {
                    array = obj.getJSONArray(uniqueKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                departmentOrProjectArray.add(array);
            }

            for (int j = 0; j < departmentOrProjectArray.size(); j++) {
                departmentTimesheetUIList.clear();
                JSONArray jsonObjectEach = departmentOrProjectArray.get(j);
                for (int k = 0; k < jsonObjectEach.length(); k++) {
                    try {
                        departmentTimesheetUIList.add(new EditTimeShhetModel(jsonObjectEach.get(k).toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                for (int l = 0; l < departmentTimesheetUIList.size(); l++) {
                    if (departmentTimesheetUIList.get(l).getFieldType().equalsIgnoreCase("Dropdown")) {
                        // Field position 1 holds the first-column dropdowns (department or
                        // project, hours, Nokia) and position 2 the second-column ones (category
                        // or activity, minutes). Keys are matched by substring, so any key
                        // containing "projectId" counts as the department spinner.
                        if(departmentTimesheetUIList.get(l).getFiledPostion().equals("1")){
                            if(departmentTimesheetUIList.get(l).getFieldKey().contains("department") || departmentTimesheetUIList.get(l).getFieldKey().contains("projectId")){
                                // deptboolvalue is false while the saved department is selected,
                                // so the listener does not treat that selection as a user change
                                // and request categories.
                                deptboolvalue = false;
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    departmentSpinner.setClickable(true);
                                }
                                else{
                                    departmentSpinner.setClickable(false);
                                }
                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")){
                                    departmentORprojectString=departmentTimesheetUIList.get(l).getFieldName()+"*";
                                }
                                else{
                                    departmentORprojectString=departmentTimesheetUIList.get(l).getFieldName();
                                }
                                dipartmentHintText =departmentORprojectString;
                                projectorARctivity.setText(dipartmentHintText);
                                assignValuesToDepartmentSpinner(departmentTimesheetUIList.get(l).getFieldValue(),deptboolvalue,departmentSpinner,jobCategorySpinner);
                            }
                            // The saved hour value is selected while hour listening is off, since
                            // assingValuesToHoursSpinner copies its flag argument into
                            // hoursBoolValue.
                            if (departmentTimesheetUIList.get(l).getFieldKey().contains("hours") ) {
                                hoursBoolValue = false;
                                hoursHintText=departmentTimesheetUIList.get(l).getFieldName();
                                hours.setHint(departmentTimesheetUIList.get(l).getFieldName());
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    hours.setClickable(true);

                                }
                                else{
                                    hours.setClickable(false);
                                }
                                hours.setHintColor(getResources().getColor(R.color.lightgray));
                                assingValuesToHoursSpinner(departmentTimesheetUIList.get(l).getFieldValue(), hoursBoolValue, hours, minuts);
                            }

                            // Any nokiaWbs field turns the Nokia field on for the whole screen and
                            // records whether it is mandatory, for the validators and for rows
                            // added later.
                            if (departmentTimesheetUIList.get(l).getFieldKey().contains("nokiaWbs")) {
                                showNokiafield=true;
                                nokiaSpinner.setVisibility(View.VISIBLE);
                                nokiaHintText=departmentTimesheetUIList.get(l).getFieldName();
                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                    isNokiaFieldManadatory="true";
                                    nokiaSpinner.setHint((departmentTimesheetUIList.get(l).getFieldName()+"*"));
                                }
                                else{
                                    nokiaSpinner.setHint((departmentTimesheetUIList.get(l).getFieldName()));
                                    isNokiaFieldManadatory="false";
                                }

                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    nokiaSpinner.setClickable(true);

                                }
                                else{
                                    nokiaSpinner.setClickable(false);
                                }
                                nokiaSpinner.setHintColor(getResources().getColor(R.color.lightgray));
                                assingValuesToNokiaSpinner(nokiaSpinner,departmentTimesheetUIList.get(l).getFieldValue());



                            }

                        }
                        if (departmentTimesheetUIList.get(l).getFiledPostion().equals("2")) {
                            // Whether the row's category box responds to taps follows the
                            // definition's edit flag.
                            if( departmentTimesheetUIList.get(l).getFieldKey().contains("category") || departmentTimesheetUIList.get(l).getFieldKey().contains("phaseActivityId")){
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    jobcodeSpinnerLayout.setClickable(true);
                                }
                                else{
                                    jobcodeSpinnerLayout.setClickable(false);
                                }
                                //select job category value
                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")){
                                    categoryORactivityString=departmentTimesheetUIList.get(l).getFieldName()+"*";
                                }
                                else{
                                    categoryORactivityString=departmentTimesheetUIList.get(l).getFieldName();
                                }
                                categoryHintText=categoryORactivityString;
                                jobcategoryTV.setText(categoryHintText);
                                // Passes the block index as position with both flags false. A
                                // saved value or a non-zero index takes the saved-list path; only
                                // block 0 without a saved value gets just "Select".
                                assignValuesToJobCategorySpinner(departmentTimesheetUIList.get(l).getFieldValue(),jobCategorySpinner,false,i,false);
                            }
                            // The saved minute value is selected while minute listening is off.
                            if (departmentTimesheetUIList.get(l).getFieldKey().contains("minutes")) {
                                minutsBoolValue = false;
                                mintesHintText=departmentTimesheetUIList.get(l).getFieldName();
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    minuts.setClickable(true);
                                }
                                else{
                                    minuts.setClickable(false);
                                }
                                minuts.setHint(departmentTimesheetUIList.get(l).getFieldName());
                                minuts.setHintColor(getResources().getColor(R.color.lightgray));
                                assingValuesToMinutesSpinner(departmentTimesheetUIList.get(l).getFieldValue(), minutsBoolValue, minuts);
                            }
                        }
                    }
                    // Any TimePicker field marks the form as clock-based, which switches
                    // checkValidations and checkValidationsForUpdate to their clock branch.
                    if (departmentTimesheetUIList.get(l).getFieldType().equalsIgnoreCase("TimePicker")){
                        clocinoutlayout.setVisibility(View.VISIBLE);
                        showClockInClockLayout=true;
                        // With working hours enabled, every TimePicker field writes its saved
                        // value into clockin as plain text, and no picker is attached here.
                        // Otherwise position 1 is clock-in and 2 is clock-out, and each opens
                        // through showClock.
                        if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true")){
                            clockinHintText = departmentTimesheetUIList.get(l).getFieldName() ;
                            if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                clockinHintText = (departmentTimesheetUIList.get(l).getFieldName() +"*");
                            } else {
                                clockinHintText = (departmentTimesheetUIList.get(l).getFieldName());
                            }
                            clockin.setHint(clockinHintText);
                            clockin.setTextSize(14);
                            if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                clockin.setEnabled(true);
                            }
                            else{
                                clockin.setEnabled(false);
                            }
                            clockin.setHintTextColor(getResources().getColor(R.color.lightgray));
                            clockin.setText(departmentTimesheetUIList.get(l).getFieldValue());

                        }
                        else{
                            // Without working hours the position tells clock-in (1) from clock-out
                            // (2), and each records whether it is mandatory.
                            if(departmentTimesheetUIList.get(l).getFiledPostion().equals("1")){
//clockin
                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                    isClockInManadatory="true";
                                    clockinHintText = (departmentTimesheetUIList.get(l).getFieldName() +"*");
                                } else {
                                    isClockInManadatory="false";
                                    clockinHintText = (departmentTimesheetUIList.get(l).getFieldName());
                                }
                                clockInLayout.setHint( clockinHintText);
                                // Not focusable, so a tap reaches the click listener set by
                                // showClock instead of raising the keyboard.
                                clockin.setFocusable(false);
                                clockin.setTextSize(14);
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    clockin.setEnabled(true);
                                }
                                else{
                                    clockin.setEnabled(false);
                                }
                                clockin.setHintTextColor(getResources().getColor(R.color.lightgray));
                                clockin.setText(departmentTimesheetUIList.get(l).getFieldValue());
                                clockin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.clock_icon, 0);
                                showClock(clockin);
                            }
                            if(departmentTimesheetUIList.get(l).getFiledPostion().equals("2")) {
                                //clockOut

                                if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                    isClockOutManadatory="true";
                                    clockoutHintText = (departmentTimesheetUIList.get(l).getFieldName()+"*");
                                } else {
                                    isClockOutManadatory="false";
                                    clockoutHintText = (departmentTimesheetUIList.get(l).getFieldName());
                                }
                                clockOutLayout.setHint( clockoutHintText);
                                if (departmentTimesheetUIList.get(l).getEditField().equalsIgnoreCase("true")) {
                                    clockout.setEnabled(true);
                                }
                                else{
                                    clockout.setEnabled(false);
                                }
                                clockout.setFocusable(false);
                                clockout.setTextSize(14);
                                clockout.setHintTextColor(getResources().getColor(R.color.lightgray));
                                clockout.setText(departmentTimesheetUIList.get(l).getFieldValue());
                                clockout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.clock_icon, 0);
                                showClock(clockout);
                            }
                        }

                    }
                    if(departmentTimesheetUIList.get(l).getFieldType().equalsIgnoreCase("Textbox")) {
                        // The comment box is shown when a comments field exists; its limit icon
                        // appears only when timesheetCommentRestr is "true".
                        if(departmentTimesheetUIList.get(l).getFieldKey().equalsIgnoreCase("comments")){
                            commentLayout.setVisibility(View.VISIBLE);
                            if(timesheetCommentRestr.equalsIgnoreCase("true")){
                                timesheetCommentsicon.setVisibility(View.VISIBLE);
                            }
                            else {
                                timesheetCommentsicon.setVisibility(View.GONE);
                            }
                            showCommentsLayout=true;
                            String commentFieldValue;
                            if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                isCommentMandatery="true";
                                commentFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1) +"*";
                            } else {
                                isCommentMandatery="false";
                                commentFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1);
                            }
                            commentHint=commentFieldValue;
                            commentLayout.setHint(commentHint);
                            timesheetComments.setHintTextColor(getResources().getColor(R.color.lightgray));
                            timesheetComments.setText(departmentTimesheetUIList.get(l).getFieldValue());
                            // The icon only explains the limit; the watcher below enforces it.
                            timesheetCommentsicon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog.setTitle( getResources().getString(R.string.Alert));
                                    alertDialog.setMessage(getResources().getString(R.string.Commentscanbeupto)+" "+timesheetCommentRestrLimit+" characters");
                                    alertDialog.setPositiveButton(R.string.OK, null);
                                    alertDialog.show();
                                }
                            });
                            // Runs on every edit. Text over the limit shows the alert, and text at
                            // or over it installs a LengthFilter of that size, replacing the
                            // field's other filters. With a limit of 200 and 200 characters typed,
                            // further input is blocked.
                            timesheetComments.addTextChangedListener(new TextWatcher(){
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    if(timesheetCommentRestr.equalsIgnoreCase("true") && timesheetCommentRestrLimit!=0){
                                        if(timesheetComments.getText().toString().trim().length()>timesheetCommentRestrLimit){
                                            alertDialog.setTitle( getResources().getString(R.string.Alert));
                                            alertDialog.setMessage(getResources().getString(R.string.Commentscanbeupto)+" "+timesheetCommentRestrLimit+" characters");
                                            alertDialog.setPositiveButton(R.string.OK, null);
                                            alertDialog.show();
                                        }
                                        if(timesheetComments.getText().toString().trim().length()>=timesheetCommentRestrLimit){
                                            timesheetComments.setFilters( new InputFilter[] {new InputFilter.LengthFilter(timesheetCommentRestrLimit)});
                                        }
                                    }
                                }
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }
                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });
                        }
                        // The manager e-mail and site boxes are shown and labelled only when their
                        // fields exist, and the flags record that so added rows get them too.
                        if(departmentTimesheetUIList.get(l).getFieldKey().equalsIgnoreCase("managerEmailId")){
                            managerMailIdLayout.setVisibility(View.VISIBLE);
                            showmanageMailIdLayout=true;
                            String manageIdFieldValue;
                            if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                manageIdFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1) +"*";
                            } else {
                                manageIdFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1);
                            }

                            managerIdHint=manageIdFieldValue;
                            managerMailIdLayout.setHint(managerIdHint);
                            managerEmailid.setHintTextColor(getResources().getColor(R.color.lightgray));
                            managerEmailid.setText(departmentTimesheetUIList.get(l).getFieldValue());

                        }
                        if(departmentTimesheetUIList.get(l).getFieldKey().equalsIgnoreCase("siteId")){
                            siteLayout.setVisibility(View.VISIBLE);
                            showsiteLayout=true;
                            String siteFieldValue;
                            if (departmentTimesheetUIList.get(l).getFieldMandatory().equalsIgnoreCase("true")) {
                                siteFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1) +"*";
                            } else {
                                siteFieldValue=departmentTimesheetUIList.get(l).getFieldName().substring(0, 1).toUpperCase() + departmentTimesheetUIList.get(l).getFieldName().substring(1);
                            }

                            siteHint=siteFieldValue;
                            siteLayout.setHint(siteHint);
                            siteId.setHintTextColor(getResources().getColor(R.color.lightgray));
                            siteId.setText(departmentTimesheetUIList.get(l).getFieldValue());

                        }
                    }
                }

            }
            // Margins are set on the shared container again for each row. Each row is appended in
            // build order, which is the order the per-row lists assume.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 5, 20, 5);
            depclockInoutLayout.setLayoutParams(layoutParams);
            depclockInoutLayout.addView(rowView);
            depclockInoutLayout.setBackgroundResource(R.drawable.round_bg);
        }

        // The listener flags are turned on only after every row is filled, so the saved selections
        // do not trigger requests.
        cahangebooValue();
        String savebtn = editTimeSheetDataModel.getSaveButton();
        String sentForApprovalbtn=editTimeSheetDataModel.getSentForApprovalButton();
        System.out.println("savebtn"+savebtn);
        System.out.println("sentForApprovalbtn"+sentForApprovalbtn);
        // When save and send are both "true", bottomLayout2 is shown as laid out. Save alone shows
        // bottomLayout2 with only the save button. Any other combination shows bottomLayout1 with
        // update, a 1px divider and clear.
        if(savebtn.equalsIgnoreCase("true") && sentForApprovalbtn.equalsIgnoreCase("true")){
            System.out.println("we are inside");
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);

        }
        else if(savebtn.equalsIgnoreCase("true") && sentForApprovalbtn.equalsIgnoreCase("false")){

            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            bottomLayout2.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomLayout2.addView(saveTimesheet_btn);


        }
        else{

                bottomLayout1.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.GONE);
            bottomLayout1.removeAllViews();
                View view = new View(this);
                LinearLayout.LayoutParams vp =
                        new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(vp);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(8,3,8,3);
                bottomLayout1.addView(updateTimesheet_btn);

                bottomLayout1.addView(view);
                bottomLayout1.addView(clearTimesheet_btn);



        }

    }


    /**
     * Row 0 takes its times from clockInOutValuesModel. Each later row starts at clock_out, which
     * only row 0 assigns, and its clock-out is that time plus the row's hours and minutes: "05:30"
     * plus 2 and 15 gives 07:45 on the epoch day, written as Date.toString text.
     */
    public void assignValuesToClockInOut() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.depclockInoutView);
        int childCount = layout.getChildCount();
        String clock_out = null;
        Calendar clock_optionl = null;
        for (int i = 0; i < childCount; i++) {
            JSONObject obj = new JSONObject();
            View child = layout.getChildAt(i);
            System.out.println("child count" + layout.getChildCount());
            LinearLayout layout_one = (LinearLayout) child;
            hoursAndMinutsLayout = (LinearLayout) layout_one.findViewById(R.id.hoursAndMinutsLayout);
            hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
            clocinoutlayout = (LinearLayout) layout_one.findViewById(R.id.clocinoutlayout);
            clocinoutlayout.setPadding(0, -5, 0, -5);
            departmentLayout = (LinearLayout)layout_one.findViewById(R.id.departmentLayout);
            departmentLayout.setPadding(0, -5, 0, -15);
            clockin = (EditText) layout_one.findViewById(R.id.clockin);
            clockin.setTextColor(getResources().getColor(R.color.black));
            clockout = (EditText) layout_one.findViewById(R.id.clockout);
            clockout.setTextColor(getResources().getColor(R.color.black));
            MaterialSpinner hours = (MaterialSpinner) layout_one.findViewById(R.id.hours);
            MaterialSpinner minuts = (MaterialSpinner) layout_one.findViewById(R.id.minuts);
            if (i == 0) {
                clockin.setText(clockInOutValuesModel.getClockInTime());
                clockout.setText(clockInOutValuesModel.getClockOutTime());
                clock_out = clockout.getText().toString();
            } else {
                clockin.setText(clock_out);
                String hour = hours.getSelectedItem().toString();
                String minute = minuts.getSelectedItem().toString();
                int hr = Integer.parseInt(hour);
                int minu = Integer.parseInt(minute);
                String time1 = clock_out;
                SimpleDateFormat df = new SimpleDateFormat("hh:mm");
                Date d1 = null;
                try {
                    d1 = df.parse(time1);
                    clock_optionl = Calendar.getInstance();
                    clock_optionl.setTime(d1);
                    clock_optionl.add(Calendar.HOUR, hr);
                    clock_optionl.add(Calendar.MINUTE, minu);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // clock out = previous clock out plus the hours and minutes picked in this row
                clockout.setText(String.valueOf(clock_optionl.getTime()));
            }
        }
    }

    /**
     * Finds the row that owns the spinner, builds its sorted category list with "Select" at index
     * 0, stores that list in the row's slot of storeJobcategoryList and selects value in it. The
     * flags choose between a fresh server list, the saved row list and a bare placeholder.
     */
    public void assignValuesToJobCategorySpinner(String value, SearchableSpinner currentJobCategypoSpinner, boolean jobcategeryclicked, int position, boolean fillspinnerwithdata) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.depclockInoutView);
        View parentView = null;
        // Stays 0 when the spinner is not in depclockInoutView yet. That is the case while rows
        // are being built, because a row is added only after its spinners are filled.
        int clickedposition = 0;
        // find the row that holds the given job category spinner
        for (int i = 0; i < layout.getChildCount(); i++) {
            parentView = layout.getChildAt(i);
            LinearLayout childLayout = (LinearLayout) parentView;
            SearchableSpinner currentselectedspinnerid = (SearchableSpinner) childLayout.findViewById(R.id.jobCodeSpinner);
            if (currentJobCategypoSpinner.equals(currentselectedspinnerid)) {
                clickedposition = i;
                break;
            }
        }
        // A new list is built on every call, so each row's adapter and storeJobcategoryList slot
        // hold their own list.
        ArrayList<EmpCategoryModel> categories = new ArrayList<>();
        if (!categories.isEmpty()) {
            categories.clear();
        }
        // Rows the user adds pass jobcategeryclicked true and get only "Select".
        // GetJobCatogeryValuesTask passes -1, so its call always takes the list path.
        if (jobcategeryclicked == false && (!value.isEmpty() || position != 0)) {
            // A pending server list wins over the saved one; it is sorted by name before "Select"
            // is put in front.
            if (categoryWiseClockInOutDataModel != null) {
                if (categoryWiseClockInOutDataModel.getCategoryList() != null) {
                    categories.addAll(categoryWiseClockInOutDataModel.getCategoryList());
                    if (categories.size() > 1) {
                        Collections.sort(categories, new Comparator<EmpCategoryModel>() {
                            @Override
                            public int compare(EmpCategoryModel lhs, EmpCategoryModel rhs) {
                                return lhs.getCategory().compareTo(rhs.getCategory());
                            }
                        });
                    }
                    // "Select" goes in front after sorting, with id "0", so index 0 is the
                    // placeholder the validators treat as empty.
                    categories.add(0, new EmpCategoryModel("0", "Select"));
                    if (!categories.isEmpty()) {
                        if (storeJobcategoryList != null) {
                            // An attached row n > 0 that already has a slot replaces it. Row index
                            // 0 replaces slot 0 only for a server fill, or appends when the list
                            // is empty, and otherwise appends; this stores rows being built (found
                            // at 0) in build order. Any other row appends.
                            if (storeJobcategoryList.size() > clickedposition && clickedposition != 0) {
                                storeJobcategoryList.set(clickedposition, categories);
                            } else {
                                if (clickedposition == 0 && fillspinnerwithdata != true) {
                                    storeJobcategoryList.add(categories);
                                } else if (clickedposition == 0 && fillspinnerwithdata == true) {
                                    if (storeJobcategoryList.size() > 0) {
                                        storeJobcategoryList.set(clickedposition, categories);
                                    } else {
                                        storeJobcategoryList.add(categories);
                                    }
                                } else {
                                    storeJobcategoryList.add(categories);
                                }
                            }
                        }
                        // Matches value by trimmed name, ignoring case; a name not in the list
                        // gives -1.
                        int pos = getIndexOfJobCategory(categories, value);
                        categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
                        currentJobCategypoSpinner.setAdapter(categoryAdapter);
                        currentJobCategypoSpinner.setSelection(pos);
                        categoryAdapter.notifyDataSetChanged();
                        // Cleared so the next call, for another row, does not reuse this
                        // department's list.
                        categoryWiseClockInOutDataModel = null;
                        if (fillspinnerwithdata == true) {
                            // Tag 1 marks the list as loaded, so the next tap on the box opens the
                            // spinner instead of fetching again.
                            currentJobCategypoSpinner.setTag(1);
                        }
                    }
                }
            } else {
                // On the saved path the list comes from the block's saved selection, sorted by
                // name with "Select" in front. When the saved list is null, or there is no saved
                // selection, the spinner gets an empty adapter.
                if (categoriesListOfObject != null) {
                    if (categoriesListOfObject.getCategoryList() != null) {
                        if (!categoriesListOfObject.getCategoryList().isEmpty()) {
                            categories.addAll(categoriesListOfObject.getCategoryList());
                            if (categories.size() > 1) {
                                Collections.sort(categories, new Comparator<EmpCategoryModel>() {
                                    @Override
                                    public int compare(EmpCategoryModel lhs, EmpCategoryModel rhs) {
                                        return lhs.getCategory().compareTo(rhs.getCategory());
                                    }
                                });
                            }
                            categories.add(0, new EmpCategoryModel("0", "Select"));
                            int pos = getIndexOfJobCategory(categories, value);
                            if (!categories.isEmpty()) {
                                if (storeJobcategoryList != null) {
                                    if (storeJobcategoryList.size() > clickedposition && clickedposition != 0) {
                                        storeJobcategoryList.set(clickedposition, categories);
                                    } else {
                                        if (clickedposition == 0 && fillspinnerwithdata != true) {
                                            storeJobcategoryList.add(categories);
                                        } else if (clickedposition == 0 && fillspinnerwithdata == true) {
                                            if (storeJobcategoryList.size() > 0) {
                                                storeJobcategoryList.set(clickedposition, categories);
                                            } else {
                                                storeJobcategoryList.add(categories);
                                            }
                                        } else {
                                            storeJobcategoryList.add(categories);
                                        }
                                    }
                                }
                                categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
                                currentJobCategypoSpinner.setAdapter(categoryAdapter);
                                currentJobCategypoSpinner.setSelection(pos);
                                categoryAdapter.notifyDataSetChanged();
                            }
                            if (fillspinnerwithdata == true) {
                                currentJobCategypoSpinner.setTag(1);
                            }
                        }
                    } else {
                        categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
                        currentJobCategypoSpinner.setAdapter(categoryAdapter);
                        currentJobCategypoSpinner.setSelection(0);
                        categoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
                    currentJobCategypoSpinner.setAdapter(categoryAdapter);
                    currentJobCategypoSpinner.setSelection(0);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // On the placeholder path the spinner gets only "Select", and storeJobcategoryList is
            // left untouched.
            categories.add(new EmpCategoryModel("0", "Select"));
            categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
            currentJobCategypoSpinner.setAdapter(categoryAdapter);
            currentJobCategypoSpinner.setSelection(0);
            categoryAdapter.notifyDataSetChanged();
        }
        // After a fill that started with a tap on the job category box, the spinner is opened so
        // the user sees the new list at once.
        if (fillspinnerwithdata == true && this.jobcategeryclicked == true) {
            touchthespinner(currentJobCategypoSpinner);
        }
        // The listener only counts into check1. The chosen category is read back from the spinner
        // when the rows are saved.
        currentJobCategypoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                check1++;
                if (check1 > 1) {
                    if (deptboolvalue) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }


    /**
     * Rebuilds departmentList from the model (sorted by name, "Select" at index 0) and selects
     * department in it on the given spinner. It also wires a listener that requests categories for
     * the paired job category spinner when the user picks a different department.
     */
    public void assignValuesToDepartmentSpinner(String department, boolean val, SearchableSpinner currentdepartmentSpinner, SearchableSpinner currentJobCatogeryspinner) {
        deptboolvalue = val;
        int position = 0;
        // departmentList is shared by every department spinner call and rebuilt here, so after
        // this call it holds the latest build.
        departmentList.clear();
        if (editTimeSheetDataModel.getDepartmentList() != null) {
            departmentList.addAll(editTimeSheetDataModel.getDepartmentList());
            if (departmentList != null && departmentList.size() > 1) {
                Collections.sort(departmentList, new Comparator<EmpDepartmentModel>() {
                    @Override
                    public int compare(EmpDepartmentModel lhs, EmpDepartmentModel rhs) {
                        return lhs.getDepartment().compareTo(rhs.getDepartment());
                    }
                });
            }
            departmentList.add(0, new EmpDepartmentModel("0", "Select"));
            // An exact, case-sensitive match after trimming. An unmatched name, such as the empty
            // string passed for new rows, gives -1.
            position = getIndexOfDepartment(departmentList, department);
            if (departmentList.isEmpty()) {
                departmentsAdapter = new DepartmentsAdapter(EditDepartmentOrProjectTimesheetActivity.this, departmentList);
                currentdepartmentSpinner.setAdapter(departmentsAdapter);
                currentdepartmentSpinner.setSelection(position);
                departmentsAdapter.notifyDataSetChanged();
            } else {
                departmentsAdapter = new DepartmentsAdapter(EditDepartmentOrProjectTimesheetActivity.this, departmentList);
                currentdepartmentSpinner.setAdapter(departmentsAdapter);
                currentdepartmentSpinner.setSelection(position);
                currentSelectedCategorySpinner = currentJobCatogeryspinner;
                departmentsAdapter.notifyDataSetChanged();
            }
        }
        // A one-element array lets the anonymous listener update the last-seen department, so
        // picking the department already shown does not fetch categories again.
        final String[] validationValue = {""};
        if (currentdepartmentSpinner.getSelectedItem() != null) {
            validationValue[0] = currentdepartmentSpinner.getSelectedItem().toString();
        }
        currentdepartmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                check1++;
                // A change is acted on only after the first counted event, with department
                // listening on and after a user interaction, so selections made while the form
                // fills send no request.
                if (check1 > 1) {
                    if (deptboolvalue) {
                        if (checkchange) {
                            departmentspinnerTocuh = true;
                            if (!validationValue[0].equals(currentdepartmentSpinner.getSelectedItem())) {
                                validationValue[0] = currentdepartmentSpinner.getSelectedItem().toString();
                                getdataforjobcodespinner(position, currentJobCatogeryspinner, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }



        });
    }
    /**
     * Applies only when the model hides save but allows send-for-approval. The first user change
     * to a department, hour or minute rebuilds bottomLayout1 as update | clear | send with 2px
     * dividers, and sendForApprovalVisible stops later rebuilds.
     */
    public void showSendForApprovalButtonwithBottomLayout() {
        if (!editTimeSheetDataModel.getSaveButton().equalsIgnoreCase("true")) {
            if (editTimeSheetDataModel.getSentForApprovalButton().equalsIgnoreCase("true")) {
                if (!sendForApprovalVisible) {
                    sendForApprovalVisible = true;
                    bottomLayout1.removeAllViews();
                    View teamblueline = new View(this);
                    View teamblueline1 = new View(this);
                    teamblueline.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                    teamblueline1.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(8, 3, 8, 3);
                    bottomLayout1.addView(updateTimesheet_btn);
                    bottomLayout1.addView(teamblueline);
                    bottomLayout1.addView(clearTimesheet_btn);
                    bottomLayout1.addView(teamblueline1);
                    bottomLayout1.addView(sendForApproval);
                }
            }
        }
    }

    /**
     * Requests the categories or activities for departmentId or projectId, whichever
     * getdataforjobcodespinner filled; the other goes out empty. For an individual timesheet, the
     * employee id from the extras replaces the logged-in one.
     */
    public void createRequestObjectForJobCategory() {
        sendData = new JSONObject();
        try {
            sendData.put("userServerURL", userServerUrl);
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            if (fromWhichScreen.equalsIgnoreCase("individualTimesheet")) {
                sendData.put("loginEmployeeId", empId);
            } else {
                sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            }
            sendData.put("departmentId", departmentId);
            sendData.put("projectId", projectId);
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            // This string copy is only logged; the task sends sendData itself.
            clockInOutRequestString = sendData.toString();
            Log.v("clockInOutRequestString", clockInOutRequestString);
        } catch (JSONException e) {
            clockInOutRequestString = "";
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            GetJobCatogeryValuesTask getJobCatogeryValuesTask = new GetJobCatogeryValuesTask();
            getJobCatogeryValuesTask.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Fills shiftSpinner from the model's shift list and selects the entry whose id equals
     * shiftId. The +1 skips the spinner's hint row, so an unknown or null shiftId (-1) leaves the
     * hint selected.
     */
    public void assignValuesToShiftSpinner() {
        shiftTypeList.clear();
        int position = 0;
        if (editTimeSheetDataModel != null) {
            if (editTimeSheetDataModel.getShiftTypeList() != null) {
                shiftTypeList.addAll(editTimeSheetDataModel.getShiftTypeList());
                position = getIndexOfShiftType(shiftTypeList);
            } else {
                // With no shift list, a single "select" entry is shown and selected just past the
                // hint.
                shiftTypeList.add(new ShiftTypeModel("0", "select"));
                shiftTypeAdapter = new ShiftTypeAdapter(EditDepartmentOrProjectTimesheetActivity.this, shiftTypeList);
                shiftSpinner.setAdapter(shiftTypeAdapter);
                shiftSpinner.setSelection(position+1);
                shiftTypeAdapter.notifyDataSetChanged();
            }
        }
        if (!shiftTypeList.isEmpty()) {
            shiftTypeAdapter = new ShiftTypeAdapter(EditDepartmentOrProjectTimesheetActivity.this, shiftTypeList);
            shiftSpinner.setAdapter(shiftTypeAdapter);
            shiftSpinner.setSelection(position+1);
            shiftTypeAdapter.notifyDataSetChanged();
        }
        // A user pick updates shiftId and shiftName; the save request sends shiftId as
        // shiftTypeDetails.
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check1++;
                if (check1 > 1) {
                    if (position >= 0) {
                        shiftName = shiftTypeList.get(position).getShift();
                        shiftId = shiftTypeList.get(position).getId();
                        System.out.println("shiftId" + shiftId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Selects hourvalue among the "00" to "24" labels, plus one for the hint. "08" is index 8, so
     * spinner position 9. An unknown value such as "" gives -1 + 1 = 0, the hint, which the
     * validators reject.
     */
    public void assingValuesToHoursSpinner(String hourvalue, boolean val, MaterialSpinner currentHourspinner, MaterialSpinner currentMinSpinnner) {
        hoursBoolValue = val;
        String hoursvalue = hourvalue;
        // An exact text match against the labels, giving -1 when the value is not one of them.
        int selectedPosition = Arrays.asList(hours).indexOf(hoursvalue);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditDepartmentOrProjectTimesheetActivity.this, R.layout.timesheetspinner, hours);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currentHourspinner.setAdapter(adapter);
        currentHourspinner.setSelection(selectedPosition+1);
        adapter.notifyDataSetChanged();
        // After the first counted event and with listening on, a user change records the hour. It
        // then recalculates all rows' clock times on the server through addValues and may reveal
        // the send button.
        currentHourspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check1++;
                if (check1 > 1) {
                    if (hoursBoolValue) {
                        if (position >= 0) {
                            selectedhoursvalue = hours[position];
                            System.out.println("hoursvalue" + selectedhoursvalue);
                            if (checkchange) {
                                addValues();
                                showSendForApprovalButtonwithBottomLayout();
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




    /**
     * Selects the entry whose id equals nokialabel, ignoring case. With no list from the model, a
     * single "Select" entry with id "0" is shown, which a mandatory check treats as missing.
     */
    public void assingValuesToNokiaSpinner(final MaterialSpinner spinner, String nokialabel) {


        int poistion = 0;
        nokiaList.clear();
        // The saved id is looked up before the list is set on the spinner; the adapter then gets
        // nokiaList.
        if (editTimeSheetDataModel.getNokiaList() != null) {
            nokiaList.addAll(editTimeSheetDataModel.getNokiaList());
            poistion = getIndexOfNokia(nokiaList, nokialabel);
        }
        if (nokiaList.isEmpty()) {
            nokiaList.add(new EmpCategoryModel("0", "Select"));
            NokiaAdapter serviceAdapter = new NokiaAdapter(EditDepartmentOrProjectTimesheetActivity.this, nokiaList);
            spinner.setAdapter(serviceAdapter);
            // Position 1 is the first list entry after the hint, here the "Select" placeholder.
            spinner.setSelection(1);
            serviceAdapter.notifyDataSetChanged();

        } else {
            NokiaAdapter customSpinnerAdapter = new NokiaAdapter(EditDepartmentOrProjectTimesheetActivity.this, nokiaList);
            spinner.setAdapter(customSpinnerAdapter);
            spinner.setSelection(poistion + 1);
            customSpinnerAdapter.notifyDataSetChanged();
        }

        // A user pick stores the entry's id in nokiaWBSId, but only while the Nokia field is on.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check1++;
                if (check1 > 1) {
                    if (showNokiafield && i >= 0) {
                        nokiaWBSId = nokiaList.get(i).getId();
                        System.out.println("nokiaWBSId" + nokiaWBSId);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Works like the hours spinner over "00" to "59": "30" is index 30, so spinner position 31,
     * and an unknown value selects the hint.
     */
    public void assingValuesToMinutesSpinner(String minutesvalue, boolean minutesboolvalue, final MaterialSpinner minutsSpinner) {
        minutsBoolValue = minutesboolvalue;
        int position1 = Arrays.asList(minutes).indexOf(minutesvalue);

        ArrayAdapter minutesAdapter = new ArrayAdapter(EditDepartmentOrProjectTimesheetActivity.this, R.layout.timesheetspinner, minutes);
        minutesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minutsSpinner.setAdapter(minutesAdapter);
        minutsSpinner.setSelection(position1 + 1);
        minutesAdapter.notifyDataSetChanged();
        minutsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check1++;
                if (check1 > 1) {
                    if (minutsBoolValue && i >= 0) {
                        selectedMinutsvalue = minutes[i];
                        System.out.println("hoursvalue" + selectedMinutsvalue);
                        if (checkchange) {
                            addValues();
                            showSendForApprovalButtonwithBottomLayout();
                        }

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Attaches a click listener that opens a date picker limited to the timesheet date and the
     * next day, then a time picker that writes the result into editText.
     */
    public void showClock(final EditText editText) {
        // A one-element flag shared with the listener. A second tap within one second of the first
        // is ignored, so two pickers cannot stack.
        final boolean alertshowed[] = {false};
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!alertshowed[0]) {
                    alertshowed[0] = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertshowed[0] = false;
                        }
                    }, 1000);

                    // Fresh calendars on each tap. When a hidden date is missing or cannot be
                    // parsed, its calendar stays at the current time.
                    c = Calendar.getInstance();
                    c1 = Calendar.getInstance();

                    // A single space counts as no date, the same as null.
                    if (editTimeSheetDataModel.getHiddenTimesheetDate() != null && !editTimeSheetDataModel.getHiddenTimesheetDate().equals(" ")) {
                        try {
                            Date d = dateFormat.parse(editTimeSheetDataModel.getHiddenTimesheetDate());
                            c.setTime(d);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (editTimeSheetDataModel.getHiddenTimeSheetDatePlusOneDay() != null && !editTimeSheetDataModel.getHiddenTimeSheetDatePlusOneDay().equals(" ")) {
                        try {
                            Date d = dateFormat.parse(editTimeSheetDataModel.getHiddenTimeSheetDatePlusOneDay());
                            c1.setTime(d);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    // Adding zero days leaves both dates as parsed, so the selectable range runs
                    // from the timesheet date to the next-day date. With neither date present,
                    // both bounds are the current moment and only today can be chosen.
                    c1.add(Calendar.DATE, 0); // number of days to add
                    c.add(Calendar.DATE, 0); // number of days to add

                    long minDate = c.getTime().getTime();
                    long maxDate = c1.getTime().getTime();

                    datePickerDialog = new DatePickerDialog(EditDepartmentOrProjectTimesheetActivity.this, R.style.MyDatePickerStyle, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            String dateUtil = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
                            // The chosen day is formatted in the unit's date pattern with US
                            // locale digits and month names, and that text becomes the prefix of
                            // the clock value.
                            SimpleDateFormat sdf = new SimpleDateFormat(dateUtil, Locale.US);
                            c.set(Calendar.YEAR, year);
                            c.set(Calendar.MONTH, monthOfYear);
                            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            showTimePickerDialog(editText, sdf.format(c.getTime()));

                        }
                    }, year, month, day);
                    //set min and max date to DatePickerDialog
                    datePickerDialog.getDatePicker().setMinDate(minDate);
                    datePickerDialog.getDatePicker().setMaxDate(maxDate);


                    datePickerDialog.show();
                    // getButton returns the dialog's buttons only after show(), so the colors are
                    // applied afterwards.
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.amount_color_latest));
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.amount_color_latest));

                }


            }
        });
    }


    /**
     * Opens a time picker at the current time, in 24-hour mode unless the model's format is
     * "12hrsFormat". It writes the date prefix and the time into the field in the shape
     * callelseMethod splits on spaces.
     */
    public void showTimePickerDialog(final EditText clock_in_et, final String yyyymmdd) {
        Calendar.getInstance();
        // Starts as 12-hour and switches to 24-hour when the model is missing or its format is not
        // "12hrsFormat".
        boolean is24Hrs = false;
        if (editTimeSheetDataModel == null) {
            is24Hrs = true;
        } else if (!editTimeSheetDataModel.getTimeSheetTimeFormat().equalsIgnoreCase("12hrsFormat")) {
            is24Hrs = true;
        }
        // The picker opens at the current time, not at the time already in the field.
        final Calendar mcurrentTime = Calendar.getInstance();
        final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        final int minute = mcurrentTime.get(Calendar.MINUTE);
        parser = new SimpleDateFormat("hh:mm aa");

        parserFor24HourFormat = new SimpleDateFormat("HH:mm");

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(EditDepartmentOrProjectTimesheetActivity.this, R.style.MyDatePickerStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {


                if (editTimeSheetDataModel.getTimeSheetTimeFormat().equalsIgnoreCase("12hrsFormat")) {
                    // Converts the picker's 24-hour value to 12-hour text. 13 gives "01 PM", 0
                    // gives "12 AM", 12 stays "12 PM" and 9 gives "09 AM", so hour 13 minute 5
                    // yields "<date> 01:05 PM".
                    if (selectedHour > 12) {
                        selectedHour = selectedHour - 12;
                        AM_PM = "PM";

                    } else if (selectedHour == 0) {
                        selectedHour = selectedHour + 12;
                        AM_PM = "AM";
                    } else if (selectedHour == 12) {
                        AM_PM = "PM";
                    } else {
                        AM_PM = "AM";
                    }

                    clock_in_et.setText(yyyymmdd + " " + String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute) + " " + AM_PM);

                } else {
                    // Otherwise the picked hour is used as is, zero-padded, so hour 7 minute 5
                    // gives "<date> 07:05".
                    clock_in_et.setText(yyyymmdd + " " + String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute));

                }


            }
        }, hour, minute, is24Hrs);
        mTimePicker.setTitle(getResources().getString(R.string.SelectTime));

        mTimePicker.show();
    }


    /**
     * Inflates a blank department row and labels it with the hints captured from the saved rows.
     * It fills the spinners with nothing chosen and listening on, wires the pickers, comment limit
     * and delete button, and appends the row at the end of depclockInoutLayout.
     */
    public void addDepartmentLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView = inflater.inflate(R.layout.timesheeteditdepartment, null);

        hoursAndMinutsLayout = (LinearLayout) rowView.findViewById(R.id.hoursAndMinutsLayout);
        hoursAndMinutsLayout.setPadding(0, -10, 0, -10);

        clocinoutlayout = (LinearLayout) rowView.findViewById(R.id.clocinoutlayout);
        clocinoutlayout.setPadding(0, -5, 0, -5);
        final TextInputLayout clockInlayout = (TextInputLayout) rowView.findViewById(R.id.clockInTextInputLayout);
        final TextInputLayout clockOutlayout = (TextInputLayout) rowView.findViewById(R.id.clockOutTextInputLayout);

        // Clock fields appear only when the saved rows use them, matching the branch the
        // validators take.
        if (showClockInClockLayout) {
            clocinoutlayout.setVisibility(View.VISIBLE);
        }

        departmentLayout = (LinearLayout) rowView.findViewById(R.id.departmentLayout);
        departmentLayout.setPadding(0, -5, 0, -10);

        final TextView dipartment = (TextView) rowView.findViewById(R.id.projectorActivity);

        final SearchableSpinner department_spnr = (SearchableSpinner) rowView.findViewById(R.id.departmentSpinner);
        // The labels come from fields captured while the saved rows were built; they are null when
        // no saved row had such a field.
        dipartment.setText(dipartmentHintText);

        final SearchableSpinner category_spinner = (SearchableSpinner) rowView.findViewById(R.id.jobCodeSpinner);
        final TextView jobCode_spinner = (TextView) rowView.findViewById(R.id.jobcategoryTV);
        jobCode_spinner.setText(categoryHintText);

        clockin = (EditText) rowView.findViewById(R.id.clockinedit);
        clockin.setTextColor(getResources().getColor(R.color.black));
        clockInlayout.setHint(clockinHintText);

        clockout = (EditText) rowView.findViewById(R.id.clockoutedit);
        clockout.setTextColor(getResources().getColor(R.color.black));

        clockOutlayout.setHint(clockoutHintText);
        MaterialSpinner hoursSpinner = (MaterialSpinner) rowView.findViewById(R.id.hours);
        hoursSpinner.setHint(hoursHintText);
        MaterialSpinner minutesSpinner = (MaterialSpinner) rowView.findViewById(R.id.minuts);
        minutesSpinner.setHint(mintesHintText);

        final MaterialSpinner nokia_spinner = (MaterialSpinner) rowView.findViewById(R.id.spinner);
        // The Nokia spinner is shown, and starred only when the saved rows marked it mandatory.
        if (showNokiafield) {
            nokia_spinner.setVisibility(View.VISIBLE);
            if (isNokiaFieldManadatory.equalsIgnoreCase("true")) {
                nokia_spinner.setHint(nokiaHintText + "*");
            } else {
                nokia_spinner.setHint(nokiaHintText);
            }

        }
        final TextInputLayout commentLayout = (TextInputLayout) rowView.findViewById(R.id.commentLayout);
        ImageView commenticon = (ImageView) rowView.findViewById(R.id.timesheetCommentsicon);
        final EditText comment = (EditText) rowView.findViewById(R.id.comments);
        // The comment box, its limit icon and the length watcher repeat those of the saved rows.
        if (showCommentsLayout) {
            commentLayout.setVisibility(View.VISIBLE);
            if (timesheetCommentRestr.equalsIgnoreCase("true")) {
                commenticon.setVisibility(View.VISIBLE);
            } else {
                commenticon.setVisibility(View.GONE);
            }
            commentLayout.setHint(commentHint);
            commenticon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.Commentscanbeupto) + " " + timesheetCommentRestrLimit + " characters");
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();

                }
            });
            comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (timesheetCommentRestr.equalsIgnoreCase("true") && timesheetCommentRestrLimit != 0) {
                        if (comment.getText().toString().trim().length() > timesheetCommentRestrLimit) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.Commentscanbeupto) + " " + timesheetCommentRestrLimit + " characters");
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        }
                        if (comment.getText().toString().trim().length() >= timesheetCommentRestrLimit) {
                            InputFilter[] fArray = new InputFilter[1];
                            fArray[0] = new InputFilter.LengthFilter(timesheetCommentRestrLimit);
                            comment.setFilters(fArray);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        final TextInputLayout managerMailIdLayout = (TextInputLayout) rowView.findViewById(R.id.managerMailIdLayout);
        EditText managerMailId = (EditText) rowView.findViewById(R.id.managerMailId);
        if (showmanageMailIdLayout) {
            managerMailIdLayout.setVisibility(View.VISIBLE);
            managerMailIdLayout.setHint(managerIdHint);
        }
        final TextInputLayout siteLayout = (TextInputLayout) rowView.findViewById(R.id.siteLayout);
        EditText siteId = (EditText) rowView.findViewById(R.id.siteId);
        if (showsiteLayout) {
            siteLayout.setVisibility(View.VISIBLE);
            siteLayout.setHint(siteHint);
        }
        ImageView removeLayout = (ImageView) rowView.findViewById(R.id.removeLayout);
        // The confirmation uses alertDialog1, whose two listeners are set fresh on each delete.
        removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("child count" + depclockInoutLayout.getChildCount());
                // Offered only when more than one row is on screen; otherwise the at-least-one-row
                // alert is shown.
                if (depclockInoutLayout.getChildCount() > 1) {
                    alertDialog1.setMessage(getResources().getString(R.string.ClickonOKtodeletetherecord));
                    alertDialog1.setTitle(getResources().getString(R.string.Alert));
                    alertDialog1.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removes the row this button belongs to, captured when the row was
                            // built, and the id and category entries kept at its position.
                            int index = depclockInoutLayout.indexOfChild(rowView);
                            depclockInoutLayout.removeView(rowView);
                            if (index >= 0 && index < depcategoryLayoutIds.size()) {
                                depcategoryLayoutIds.remove(index);
                            }
                            if (index >= 0 && index < storeJobcategoryList.size()) {
                                storeJobcategoryList.remove(index);
                            }
                        }
                    });
                    alertDialog1.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    alertDialog1.show();
                } else {
                    alertDialog.setMessage(getResources().getString(R.string.Therowcannotbedeletedatleastonerowshouldbepresent));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.show();
                }
            }
        });

        // Passing the listener flags as true makes the new row's department, hour and minute
        // spinners react to the user at once.
        assignValuesToDepartmentSpinner("", true, department_spnr, category_spinner);
        // With jobcategeryclicked true the row starts with only "Select". It gets no
        // storeJobcategoryList slot until categories are fetched for it.
        assignValuesToJobCategorySpinner("", category_spinner, true, -1, false);
        assingValuesToNokiaSpinner(nokia_spinner, "");
        assingValuesToHoursSpinner("", true, hoursSpinner, minutesSpinner);
        assingValuesToMinutesSpinner("", true, minutesSpinner);
        showClock(clockin);
        showClock(clockout);

        // Appended last, so it becomes the row checkValidations examines on the next add.
        depclockInoutLayout.addView(rowView);
        depclockInoutLayout.setBackgroundResource(R.drawable.round_bg);
    }



    /**
     * Reads each header textbox at the same [row][field] indices the form builder used. With
     * several textboxes, reason ends up holding the last one's text, the single value the requests
     * send.
     */
    public void getShiftAndReasonValues() {
        for (int i = 0; i < UIRows.size(); i++) {
            editTimeSheetList.clear();
            JSONArray editTimeSheetRows = UIRows.get(i);
            for (int j = 0; j < editTimeSheetRows.length(); j++) {
                try {
                    editTimeSheetList.add( new EditTimeShhetModel(editTimeSheetRows.get(j).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int k = 0; k < editTimeSheetList.size(); k++) {
                // Only Textbox fields are read; titles and the shift dropdown have no entry in
                // reason_et.
                if (editTimeSheetList.get(k).getFieldType().equalsIgnoreCase("Textbox")) {
                    reason = reason_et[i][k].getText().toString();
                    jsonRequestList.add(new TimesheetEditJsonRequestObjectModel( editTimeSheetList.get(k).getFieldKey(), reason));

                    System.out.println("size" + jsonRequestList.size());
                }
            }
        }
    }

    /**
     * Checks each department row in order and stops at the first failure with an alert naming the
     * row. When the last row passes, getLayoutValues continues toward the verify request.
     */
    public void checkValidationsForUpdate() {
        SimpleDateFormat simpleDateFormat;
        // A local format made of the unit's date pattern plus hh:mm a or HH:mm, used to parse the
        // rows' clock values below.
        if (unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
             simpleDateFormat = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat()+" hh:mm a");

        }
        else simpleDateFormat = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat()+" HH:mm");
        LinearLayout depclockInoutView = findViewById(R.id.depclockInoutView);
        // In hours rows, a row needs a department, a category and an hour value, then a comment
        // and a Nokia entry when those are mandatory, checked in that order.
        if (!showClockInClockLayout) {
            for (int i = 0; i < depclockInoutView.getChildCount(); i++) {
                System.out.println("child count" + depclockInoutView.getChildCount());

                LinearLayout innerLayout = (LinearLayout) depclockInoutView.getChildAt(i);
                hoursAndMinutsLayout = (LinearLayout) innerLayout.findViewById(R.id.hoursAndMinutsLayout);
                clocinoutlayout = (LinearLayout) innerLayout.findViewById(R.id.clocinoutlayout);
                departmentLayout = (LinearLayout) innerLayout.findViewById(R.id.departmentLayout);
                hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
                clocinoutlayout.setPadding(0, -5, 0, -5);
                departmentLayout.setPadding(0, -5, 0, -15);
                SearchableSpinner sp_dept = (SearchableSpinner) innerLayout.findViewById(R.id.departmentSpinner);
                SearchableSpinner sp_jobcode = (SearchableSpinner) innerLayout.findViewById(R.id.jobCodeSpinner);
                clockin = (EditText) innerLayout.findViewById(R.id.clockinedit);
                clockout = (EditText) innerLayout.findViewById(R.id.clockoutedit);
                MaterialSpinner sp_Hours = (MaterialSpinner) innerLayout.findViewById(R.id.hours);
                MaterialSpinner sp_mins = (MaterialSpinner) innerLayout.findViewById(R.id.minuts);
                MaterialSpinner spinner = (MaterialSpinner) innerLayout.findViewById(R.id.spinner);

                TextInputLayout commentLayout = (TextInputLayout) innerLayout.findViewById(R.id.commentLayout);
                EditText comments = (EditText) innerLayout.findViewById(R.id.comments);
                ImageView  tscomments=(ImageView)innerLayout.findViewById(R.id.timesheetCommentsicon);
                TextInputLayout managerMailIdLayout = (TextInputLayout) innerLayout.findViewById(R.id.managerMailIdLayout);
                EditText managerMailId = (EditText) innerLayout.findViewById(R.id.managerMailId);
                TextInputLayout siteLayout = (TextInputLayout) innerLayout.findViewById(R.id.siteLayout);
                EditText siteId = (EditText) innerLayout.findViewById(R.id.siteId);
                String department="",jobcode="",empcategory="",empcategoryId="0";
                try {
                    // A failed cast, no selection and the placeholder all count as no department.
                    department = (String) sp_dept.getSelectedItem();

                    if(department.equalsIgnoreCase("select")) department="";

                }
                catch (Exception e) {
                    department="";

                }

                try {
                    jobcode = (String) sp_jobcode.getSelectedItem();

                    if(jobcode.equalsIgnoreCase("select")) jobcode="";

                }
                catch (Exception e) {
                    jobcode="";

                }


                Log.d("TAG", "callelseMethod12: "+department);
                try {
                    if (showNokiafield) {
                        EmpCategoryModel selectedEmpCategory = (EmpCategoryModel) spinner.getSelectedItem();
                        empcategory = selectedEmpCategory.getCategory();
                        empcategoryId = selectedEmpCategory.getId();

                    }

                }
                catch (Exception e){
                    empcategory="";
                    empcategoryId="0";
                }


                if (department.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    // This branch picks the project or department wording from
                    // enableWrkHrsInTimesheetorNot, while the clock branch uses
                    // clockInoutTypeOption.
                    if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true"))
                    alertDialog.setMessage(getResources().getString(R.string.PleaseselectProjectatrow) + " " + (i + 1));
                   else alertDialog.setMessage(getResources().getString(R.string.PleaseselectDepartmentatrow) + " " + (i + 1));

                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                } else if (jobcode.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true")) alertDialog.setMessage(getResources().getString(R.string.PleaseselectActivityatrow) + " " + (i + 1));
                   else alertDialog.setMessage(getResources().getString(R.string.PleaseselectJobCategoryatrow) + " " + (i + 1));

                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else  if (sp_Hours.getSelectedItem().toString().equalsIgnoreCase(hoursHintText)) {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.PleaseselectHoursatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if ("true".equalsIgnoreCase(isCommentMandatery) && comments.getText().toString().trim().isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.Pleaseentercommentsatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if(showNokiafield){
                    if(isNokiaFieldManadatory.equalsIgnoreCase("true")) {
                        if (empcategory.toString().isEmpty() || empcategoryId.equalsIgnoreCase("0")) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.PleaseselectNokiaWBSatrow) + " " + (i + 1));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                            return;
                        } else {
                            // Only the pass over the last row continues, so getLayoutValues runs
                            // once and only after every earlier row has passed.
                            if (depclockInoutView.getChildCount() - 1 == i) {
                                getLayoutValues();
                            }
                        }
                    }
                    else {
                        if (depclockInoutView.getChildCount() - 1 == i) {
                            getLayoutValues();
                        }
                    }
                }
                else {
                    if (depclockInoutView.getChildCount() - 1 == i) {
                        getLayoutValues();
                    }
                }
            }
        }else {
            for (int i = 0; i < depclockInoutView.getChildCount(); i++) {
                System.out.println("child count" + depclockInoutView.getChildCount());

                LinearLayout innerLayout = (LinearLayout) depclockInoutView.getChildAt(i);
                hoursAndMinutsLayout = (LinearLayout) innerLayout.findViewById(R.id.hoursAndMinutsLayout);
                clocinoutlayout = (LinearLayout) innerLayout.findViewById(R.id.clocinoutlayout);
                departmentLayout = (LinearLayout) innerLayout.findViewById(R.id.departmentLayout);
                hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
                clocinoutlayout.setPadding(0, -5, 0, -5);
                departmentLayout.setPadding(0, -5, 0, -15);
                SearchableSpinner sp_dept = (SearchableSpinner) innerLayout.findViewById(R.id.departmentSpinner);
                SearchableSpinner sp_jobcode = (SearchableSpinner) innerLayout.findViewById(R.id.jobCodeSpinner);
                clockin = (EditText) innerLayout.findViewById(R.id.clockinedit);
                clockout = (EditText) innerLayout.findViewById(R.id.clockoutedit);
                MaterialSpinner sp_Hours = (MaterialSpinner) innerLayout.findViewById(R.id.hours);
                MaterialSpinner sp_mins = (MaterialSpinner) innerLayout.findViewById(R.id.minuts);
                MaterialSpinner spinner = (MaterialSpinner) innerLayout.findViewById(R.id.spinner);

                TextInputLayout commentLayout = (TextInputLayout) innerLayout.findViewById(R.id.commentLayout);
                EditText comments = (EditText) innerLayout.findViewById(R.id.comments);
                TextInputLayout managerMailIdLayout = (TextInputLayout) innerLayout.findViewById(R.id.managerMailIdLayout);
                EditText managerMailId = (EditText) innerLayout.findViewById(R.id.managerMailId);
                TextInputLayout siteLayout = (TextInputLayout) innerLayout.findViewById(R.id.siteLayout);
                EditText siteId = (EditText) innerLayout.findViewById(R.id.siteId);
                String department="",jobcode="",empcategory="",empcategoryId="0";
                try {
                    department = sp_dept.getSelectedItem().toString();
                    if(department.equalsIgnoreCase("select")) department="";

                }
                catch (Exception e) {
                    department="";

                }

                try {
                    jobcode = (String) sp_jobcode.getSelectedItem();
                    if(jobcode.equalsIgnoreCase("select")) jobcode="";

                }
                catch (Exception e) {
                    jobcode="";

                }


                Log.d("TAG", "callelseMethod12: "+department);
                try {
                    if (showNokiafield) {
                        EmpCategoryModel selectedEmpCategory = (EmpCategoryModel) spinner.getSelectedItem();
                        empcategory = selectedEmpCategory.getCategory();
                        empcategoryId = selectedEmpCategory.getId();

                    }

                }
                catch (Exception e){
                    empcategory="";
                    empcategoryId="0";
                }

                // Both times are parsed with the unit pattern. A ParseException is only printed,
                // so a badly formatted time does not stop the save.
                if (!clockin.getText().toString().isEmpty() && !clockout.getText().toString().isEmpty()) {
                    try {
                        String clockIn = clockin.getText().toString();
                        String clockOut = clockout.getText().toString();
                        Date dateClockIn = simpleDateFormat.parse(clockin.getText().toString());
                        Date dateClockOut = simpleDateFormat.parse(clockout.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                // Clock rows are checked for a department or project, a category or activity and a
                // clock-in time, then an enabled clock-out, a mandatory comment and a mandatory
                // Nokia entry, in that order.
                if (department.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if(clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject"))
                    alertDialog.setMessage(getResources().getString(R.string.Pleaseselectprojectatrow) + " " + (i + 1));
                   else alertDialog.setMessage(getResources().getString(R.string.PleaseselectDepartmentatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                } else if (jobcode.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if(clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject"))
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectActivityatrow) + " " + (i + 1));
                    else alertDialog.setMessage(getResources().getString(R.string.PleaseselectJobCategoryatrow) + " " + (i + 1));

                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                } else if (clockin.getText().toString().isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.PleaseselectClockInHoursatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if (clockout.getText().toString().isEmpty() && clockout.isEnabled()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.PleaseselectClockOutHoursatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if ("true".equalsIgnoreCase(isCommentMandatery) && comments.getText().toString().trim().isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.Pleaseentercommentsatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if(showNokiafield){
                    if(isNokiaFieldManadatory.equalsIgnoreCase("true")) {
                        if (empcategory.toString().isEmpty() || empcategoryId.equalsIgnoreCase("0")) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.PleaseselectNokiaWBSatrow) + " " + (i + 1));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                            return;
                        } else {
                            if (depclockInoutView.getChildCount() - 1 == i) {
                                getLayoutValues();
                            }
                        }
                    }
                    else {
                        if (depclockInoutView.getChildCount() - 1 == i) {
                            getLayoutValues();
                        }
                    }
                }
                else {
                    if (depclockInoutView.getChildCount() - 1 == i) {
                        getLayoutValues();
                    }
                }
            }
        }
    }
    /**
     * A missing reason (no header textbox) or a non-empty one continues. An empty reason stops
     * with an alert only when the last header textbox was mandatory.
     */
    public void getLayoutValues() {

        if (reason!=null) {
            if (!reason.isEmpty()) {
                callelseMethod();
            } else if (reason.isEmpty() && isReasonMandatory.equalsIgnoreCase("true")) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.Reasonisrequired));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
                return;
            } else {
                callelseMethod();
            }
        }
        else callelseMethod();
    }


    /**
     * Reads every department row into one JSON object and stores it in deptprojectOuterObject
     * under the row index as key ("0", "1", …), each value a JSON string. Field names follow the
     * clock-in/out type option, and the clock values follow the hours format.
     */
    public void callelseMethod(){
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.depclockInoutView);
        deptprojectOuterObject = new JSONObject();
        // These values carry over from one row to the next when a row does not set them.
        String activity = null;
        String projectId = null;
        String departmentNokiaId = null;
        String lastClockIn = null;
        String lastClockOut = null;
        String clockInTime = null;
        String clockOutTime = null;
        // Rows are read in on-screen order. newi is also the index into depcategoryLayoutIds,
        // storeJobcategoryList and the clock lists.
        for(int newi=0;newi<linearLayout.getChildCount();newi++)
        {
            JSONObject newJsonObject = new JSONObject();
            System.out.println("child count"+linearLayout.getChildCount());
            LinearLayout newlayout = (LinearLayout) linearLayout.getChildAt(newi);
            hoursAndMinutsLayout=(LinearLayout)newlayout.findViewById(R.id.hoursAndMinutsLayout);
            hoursAndMinutsLayout.setPadding(0,-10,0,-10);
            clocinoutlayout=(LinearLayout)newlayout.findViewById(R.id.clocinoutlayout);
            clocinoutlayout.setPadding(0,-5,0,-5);
            departmentLayout=(LinearLayout)newlayout.findViewById(R.id.departmentLayout);
            departmentLayout.setPadding(0,-5,0,-15);
            SearchableSpinner departmentSpinner=(SearchableSpinner) newlayout.findViewById(R.id.departmentSpinner);
            SearchableSpinner projectSpinner=(SearchableSpinner)newlayout.findViewById(R.id.jobCodeSpinner);
            clockin = (EditText) newlayout.findViewById(R.id.clockinedit);
            clockout = (EditText) newlayout.findViewById(R.id.clockoutedit);
            MaterialSpinner hours=(MaterialSpinner)newlayout.findViewById(R.id.hours);
            MaterialSpinner mins=(MaterialSpinner)newlayout.findViewById(R.id.minuts);
            MaterialSpinner nokiaSpinner=(MaterialSpinner)newlayout.findViewById(R.id.spinner);
            String dept="";
            String departmentId="";
            String empClockinoutProjectsId="";
            TextInputLayout commentLayout=(TextInputLayout)newlayout.findViewById(R.id.commentLayout);
            EditText commentsEdit=(EditText)newlayout.findViewById(R.id.comments);
            TextInputLayout managerMailIdLayout=(TextInputLayout)newlayout.findViewById(R.id.managerMailIdLayout);
            EditText managerMailId=(EditText)newlayout.findViewById(R.id.managerMailId);

            TextInputLayout siteLayout=(TextInputLayout)newlayout.findViewById(R.id.siteLayout);
            EditText siteIdEdit=(EditText)newlayout.findViewById(R.id.siteId);


            try {
                // The shown department name is turned back into its id by a case-insensitive
                // search of departmentList. "Select", no selection or a read failure gives an
                // empty id.
                dept=(String)departmentSpinner.getSelectedItem();
                if(dept.equalsIgnoreCase("select")){
                    dept="";
                }
                Log.d("TAG", "callelseMethod1: "+dept);
                if(!dept.isEmpty()) {
                    for (int m = 0; m < departmentList.size(); m++) {
                        EmpDepartmentModel projectActivityCategoryModel = departmentList.get(m);
                        if (dept.equalsIgnoreCase(projectActivityCategoryModel.getDepartment())) {
                            departmentId = projectActivityCategoryModel.getId();
                            break;
                        }
                    }
                }else{
                    departmentId="";
                }
            }catch (Exception e){
                dept="";
                departmentId="";
            }
            try {
                // The value is only refreshed when the flag is set and the selection can be read.
                // A failed read clears departmentNokiaId, so no earlier row's value is sent.
                if(showNokiafield){
                    EmpCategoryModel projectActivityCategoryModel = (EmpCategoryModel)nokiaSpinner.getSelectedItem();
                    projectActivityCategoryModel.getCategory();
                    departmentNokiaId = projectActivityCategoryModel.getId();
                }
            } catch (Exception e) {
                departmentNokiaId = null;
            }
            // Rows from the saved timesheet send their saved row id, while added rows send empty
            // values. The comments and managerEmailId fields are overwritten here for each row.
            if(depcategoryLayoutIds.size()>newi) {
                empClockinoutProjectsId=depcategoryLayoutIds.get(newi).getEmpClockinoutProjectsId();
                comments= depcategoryLayoutIds.get(newi).getComments();
                managerEmailId= depcategoryLayoutIds.get(newi).getManagerEmailId();
            }else{
                comments="";
                managerEmailId="";
                empClockinoutProjectsId="";
            }
            Log.d("TAG", "callelseMethod2: "+dept+departmentId);
            // The activity's id comes from this row's slot in storeJobcategoryList, so row n needs
            // slot n.
            if(!projectSpinner.getSelectedItem().toString().isEmpty()&&!projectSpinner.getSelectedItem().toString().equalsIgnoreCase("select")) {
                activity = (String)projectSpinner.getSelectedItem();
                jobCategoryList = storeJobcategoryList.get(newi);
                System.out.println("storeJobcategoryListsize:"+storeJobcategoryList.size());
                if (jobCategoryList != null) {
                    for (int k = 0; k < jobCategoryList.size(); k++) {
                        EmpCategoryModel projectActivityCategoryModel1 = jobCategoryList.get(k);
                        if (activity.equalsIgnoreCase(projectActivityCategoryModel1.getCategory())) {
                            projectId = projectActivityCategoryModel1.getId();
                            break;
                        }
                    }
                }
            }
            String clockInWithDate;
            String clockOutWithDate;
            // With working hours enabled, the clock values come from clockinValuesList and
            // clockOutValuesList rather than the row's fields; rows beyond those lists get null.
            if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true")){
                if(clockinValuesList.size() > newi) {
                    clockInWithDate=clockinValuesList.get(newi);
                    clockOutWithDate=clockOutValuesList.get(newi);
                }else{
                    clockInWithDate=null;
                    clockOutWithDate=null;
                }
            }else {
                clockInWithDate=clockin.getText().toString();
                clockOutWithDate=clockout.getText().toString();
            }
            // In 12-hour mode values are split on spaces. "<date> 09:00 PM" has three parts (time
            // [1], shift [2]) and "09:00 PM" has two ([0], [1]). An empty clock-out sends empty
            // times and a shift of a single space.
            if (unitHoursFormat.equalsIgnoreCase("12hrsFormat")){
                String[] foo = clockInWithDate.split(" ");
                String[] foo1 = clockOutWithDate.split(" ");
                clockInTime=foo.length==3?foo[1]:foo[0];
                String  clockInShift=foo.length==3?foo[2]:foo[1];
                String  clockOutShift=" ";
                if(!clockOutWithDate.isEmpty()){
                    if(foo1.length==3) {
                        clockOutTime = foo1[1];
                        clockOutShift= foo1[2];
                    }else{
                        clockOutTime = foo1[0];
                        clockOutShift= foo1[1];
                    }
                }else{
                    clockOutTime="";
                    clockOutWithDate="";
                }
                try {
                    // Project mode sends projectId, phaseActivityId, projectName, phaseActivity
                    // and the saved managerEmailId. Other modes send departmentId, jobCategoryId,
                    // departmentName, jobategoryName and nokiaWbs, plus the manager e-mail and
                    // site as typed in the row.
                    if (editTimeSheetDataModel.getClockInOutTypeOption().equalsIgnoreCase("clockinoutwithproject")){
                        newJsonObject.put("projectId", departmentId);
                        newJsonObject.put("phaseActivityId", projectId);
                        newJsonObject.put("projectName", dept);
                        newJsonObject.put("phaseActivity", activity);
                        newJsonObject.put("managerEmailId", managerEmailId);
                    }else{
                        newJsonObject.put("departmentId", departmentId);
                        newJsonObject.put("jobCategoryId", projectId);
                        newJsonObject.put("departmentName", dept);
                        newJsonObject.put("jobategoryName", activity);
                        // nokiaWbs carries the Nokia entry's id, or null when the field is off or
                        // its selection cannot be read.
                        newJsonObject.put("nokiaWbs", departmentNokiaId);
                        newJsonObject.put("managerEmailId",managerMailId.getText().toString().trim());
                        newJsonObject.put("siteId",siteIdEdit.getText().toString().trim());
                    }
                    if(commentsEdit!=null) {
                        newJsonObject.put("comments",commentsEdit.getText().toString().trim());
                    }
                    newJsonObject.put("empClockinoutProjectsId",empClockinoutProjectsId);
                    newJsonObject.put("clockInWithDate", clockInWithDate.trim());
                    newJsonObject.put("clockOutWithDate", clockOutWithDate.trim());
                    newJsonObject.put("clockIn", clockInTime.trim());
                    newJsonObject.put("clockOut", clockOutTime.trim());
                    newJsonObject.put("clockInShift", clockInShift);
                    newJsonObject.put("clockOutShift", clockOutShift);
                    JSONArray jsonArray=new JSONArray();
                    jsonArray.put(newJsonObject);
                    // Keyed by row index, so a row's key changes when an earlier row is deleted.
                    deptprojectOuterObject.put(newi+"",newJsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                // In 24-hour mode the full strings go out as both the with-date and the plain
                // values, and both shift fields are empty.
                if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true")){
                    if(clockinValuesList.size() <= newi) {
                        clockInWithDate=lastClockIn;
                    }else{
                        clockInWithDate=clockinValuesList.get(newi).trim();
                        lastClockOut=clockOutValuesList.get(newi).trim();
                        clockInTime=clockInWithDate;
                        clockOutTime=lastClockOut;
                    }
                }else {
                    clockInWithDate=clockin.getText().toString().trim();
                    lastClockOut=clockout.getText().toString().trim();
                    clockInTime=clockInWithDate;
                    clockOutTime=lastClockOut;
                }
                // The clock-out sent is lastClockOut. It holds this row's clock-out when one was
                // read, and the previous row's otherwise.
                clockOutWithDate=lastClockOut;
                try {
                    if (editTimeSheetDataModel.getClockInOutTypeOption().equalsIgnoreCase("clockinoutwithproject")){
                        newJsonObject.put("projectId", departmentId);
                        newJsonObject.put("phaseActivityId", projectId);
                        newJsonObject.put("projectName", dept);
                        newJsonObject.put("phaseActivity", activity);
                        newJsonObject.put("managerEmailId", managerEmailId);
                    }else{
                        newJsonObject.put("departmentId", departmentId);
                        newJsonObject.put("jobCategoryId", projectId);
                        newJsonObject.put("departmentName", dept);
                        newJsonObject.put("jobategoryName", activity);
                        newJsonObject.put("nokiaWbs", departmentNokiaId);
                        newJsonObject.put("managerEmailId",managerMailId.getText().toString().trim());
                        newJsonObject.put("siteId",siteIdEdit.getText().toString().trim());
                    }
                    if(commentsEdit!=null) {
                        newJsonObject.put("comments",commentsEdit.getText().toString().trim());
                    }
                    newJsonObject.put("empClockinoutProjectsId",empClockinoutProjectsId);
                    newJsonObject.put("clockInWithDate", clockInWithDate.trim());
                    newJsonObject.put("clockOutWithDate", clockOutWithDate.trim());
                    newJsonObject.put("clockIn", clockInTime.trim());
                    newJsonObject.put("clockOut", clockOutTime.trim());
                    newJsonObject.put("clockInShift", "");
                    newJsonObject.put("clockOutShift", "");
                    JSONArray jsonArray=new JSONArray();
                    jsonArray.put(newJsonObject);
                    deptprojectOuterObject.put(newi+"",newJsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Remembered for the next row, which falls back to them when the clock lists are
            // shorter than the rows.
            lastClockIn=clockInWithDate;
            lastClockOut=clockOutWithDate;
        }

        // After collecting all rows, build the update request.
        setRequestObjectForUpdateTimeSheet();
    }
    /**
     * Returns the first entry whose trimmed name equals myValue trimmed, case-sensitive, or -1
     * when none does.
     */
    public int getIndexOfDepartment(ArrayList<EmpDepartmentModel> myList, String myValue) {
        for (EmpDepartmentModel object : myList) {
            if (object.getDepartment().trim().equals(myValue.trim()))
                return myList.indexOf(object);
        }
        return -1;
    }

    /**
     * Returns the first entry whose id equals shiftId; a null shiftId matches nothing and gives
     * -1.
     */
    public int getIndexOfShiftType(ArrayList<ShiftTypeModel> myList) {
        for (ShiftTypeModel object : myList) {
            if (object.getId().equals(shiftId))
                return myList.indexOf(object);
        }
        return -1;
    }

    /**
     * Returns the first entry whose id equals NokiaWbs ignoring case, or -1; the saved value is
     * matched by id, not by name.
     */
    public int getIndexOfNokia(ArrayList<EmpCategoryModel> myList, String NokiaWbs) {
        for (EmpCategoryModel object : myList) {
            if (object.getId().equalsIgnoreCase(NokiaWbs))
                return myList.indexOf(object);
        }
        return -1;
    }

    /**
     * Returns the first entry whose trimmed name equals jobCategory trimmed, ignoring case, or -1.
     */
    public int getIndexOfJobCategory(ArrayList<EmpCategoryModel> myList, String jobCategory) {
        for (EmpCategoryModel object : myList) {
            if (object.getCategory().trim().equalsIgnoreCase(jobCategory.trim()))
                return myList.indexOf(object);
        }
        return -1;
    }

    /**
     * Switches the department, hour and minute listeners on. It is called once the form is built;
     * the per-row setters instead copy these flags from their arguments.
     */
    public void cahangebooValue(){
        hoursBoolValue=true;
        deptboolvalue=true;
        minutsBoolValue=true;
    }

    /**
     * Writes the server's calculated times into row i from entry i, so the response needs at least
     * as many entries as there are rows. The clock lists are replaced by all the returned values,
     * rebuilt the same way on each pass, for callelseMethod to send.
     */
    public void displayValuesInClockInClockOut(){
        clocklist = new ArrayList<>();
        clocklist.addAll(deptClockInOutValues.getClockValuesList());
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.depclockInoutView);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) linearLayout.getChildAt(i);
            EditText clockin = (EditText) layout.findViewById(R.id.clockinedit);
            EditText clockout = (EditText) layout.findViewById(R.id.clockoutedit);
            MaterialSpinner hours=(MaterialSpinner)layout.findViewById(R.id.hours);
            MaterialSpinner mins=(MaterialSpinner)layout.findViewById(R.id.minuts);

            // clocklist.get(i) needs an entry for row i.
            clockin.setText(clocklist.get(i).getClockIn());
            clockout.setText(clocklist.get(i).getClockOut());

            clockinValuesList.clear();
            clockOutValuesList.clear();
            for(int m=0;m<clocklist.size();m++) {
                    clockinValuesList.add(clocklist.get(m).getClockIn());
                    clockOutValuesList.add(clocklist.get(m).getClockOut());
            }
        }
    }

    /**
     * Builds the timesheetSendForApproval body for this timesheet with the calendar range from the
     * extras. It runs only after a successful save started by a send button.
     */
    public void createRequestObjectToSendTimeSheet(){
        sendData = new JSONObject();
        try {
            sendData.put("usn",HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmpId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("loginUserId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("selectedTimeSheetIds",timesheetId);
            sendData.put("calendarStartDate",calendarStartDate);
            sendData.put("calendarEndDate",calendarEndDate);
            sendData.put("deviceType","android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("unitDateFormat",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("unitTimeZone",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if(isInternetPresent) {
            new SendTimeSheetForApprovalTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void addValues(){
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.depclockInoutView);
        StringBuffer hoursValuesList=new StringBuffer();
        StringBuffer minutsValulesList=new StringBuffer();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            // Each row starts at 0, so an unreadable spinner contributes 0 rather than the
            // previous row's value.
            int hoursinitvalues=0;
            int minutsinitvalues=0;
            LinearLayout layout = (LinearLayout) linearLayout.getChildAt(i);
            MaterialSpinner hours=(MaterialSpinner)layout.findViewById(R.id.hours);
            MaterialSpinner mins=(MaterialSpinner)layout.findViewById(R.id.minuts);

            if(hours.getSelectedItem().toString()==null || hours.getSelectedItem().toString().equals("")){
                hoursinitvalues=0;
            }
            else{
                try{
                    hoursinitvalues=  Integer.valueOf(hours.getSelectedItem().toString());
                }catch (Exception e){
                    hoursinitvalues=0;
                }

            }

            if(mins.getSelectedItem().toString()==null || mins.getSelectedItem().toString().equals("")){
                minutsinitvalues=0;
            }
            else{
                try{
                    minutsinitvalues=  Integer.valueOf(mins.getSelectedItem().toString());
                }catch (Exception e){
                    minutsinitvalues=0;
                }

            }

            // Every value is followed by "@@@", including the last, so the string ends with the
            // separator.
            hoursValuesList.append(hoursinitvalues+"@@@");
            minutsValulesList.append(minutsinitvalues+"@@@");
            System.out.println(hoursValuesList);
            System.out.println(minutsValulesList);
        }
        selectedhoursvalue=hoursValuesList.toString();
        selectedMinutsvalue=minutsValulesList.toString();
        createRequestObjectForClockInOutValues();
    }

    /**
     * Allows letters, digits, space characters and , . ?, so typing "a-b" keeps "ab".
     */
    private static boolean isCharAllowed(char ch) {
        boolean result = Character.isLetterOrDigit(ch) || Character.isSpaceChar(ch);
        if(!result) {
            //Append your Special Characters
            result = ",.?".contains(String.valueOf(ch));
        }
        return result;
    }

    /**
     * Logs str in pieces of at most 4000 characters, recursing on the rest, so 9000 characters log
     * as 4000, 4000 and 1000.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.i("edit timesheet", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i("edit timesheet", str);
    }

    /**
     * Asks getProjectTaskDetails for the employee's projects or departments, so
     * GetProjectActivityTask can replace the model's department list before the form is built.
     */
    public void createRequestObjectForProjectActivity(){
        sendData = new JSONObject();

        try {

            sendData.put("userServerURL",userServerUrl);
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("unitDateFormat",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("timesheetId",timesheetId);
            // projectId is sent empty; no project has been chosen at this point.
            sendData.put("projectId","");
            sendData.put("loginUserId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType","android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("loginPerson",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginPerson());

            clockInOutRequestString = sendData.toString();
            Log.v("clockInOutRequestString",clockInOutRequestString);
        } catch (JSONException e) {
            clockInOutRequestString="";
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if(isInternetPresent) {
            new GetProjectActivityTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Builds the list the same way as assignValuesToDepartmentSpinner, but marks the spinner
     * loaded (tag 1), sets activityspinnerTocuh and attaches no listener.
     */
    public void assignValuesToProjectSpinner(String selectedValue, boolean deptboolvalue, SearchableSpinner projectSpinner){
        Log.d("TAG", "assignValuesToProjectSpinner1: "+selectedValue);
        this.deptboolvalue=deptboolvalue;
        departmentList.clear();
        if (editTimeSheetDataModel.getDepartmentList() != null) {
            departmentList.addAll(editTimeSheetDataModel.getDepartmentList());
            if (departmentList != null && departmentList.size() > 1) {
                Collections.sort(departmentList, new Comparator<EmpDepartmentModel>() {
                    @Override
                    public int compare(EmpDepartmentModel lhs, EmpDepartmentModel rhs) {
                        return lhs.getDepartment().compareTo(rhs.getDepartment());
                    }
                });
            }
            departmentList.add(0, new EmpDepartmentModel("0", "Select"));
            int indexOfDepartment = getIndexOfDepartment(departmentList, selectedValue);
            if (!departmentList.isEmpty()) {
                projectSpinner.setAdapter(departmentsAdapter = new DepartmentsAdapter(this, departmentList));
                projectSpinner.setSelection(indexOfDepartment);
                projectSpinner.setTag(1);
                activityspinnerTocuh = true;
            } else {
                projectSpinner.setAdapter(departmentsAdapter = new DepartmentsAdapter(this, departmentList));
                projectSpinner.setSelection(indexOfDepartment);
                projectSpinner.setTag(0);
                activityspinnerTocuh = true;
            }
        }
    }

    /**
     * Builds an ACTION_UP event at (0, 0) and dispatches it to the spinner, which handles it as
     * the end of a tap and opens its list.
     */
    public void touchthespinner(SearchableSpinner departmentSpinner){
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;
        int metaState = 0;
        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime,
                MotionEvent.ACTION_UP,
                0,
                0,
                metaState
        );
        System.out.println("kkkkkkkkkkkkkkkkkkkkkkkk");
        departmentSpinner.dispatchTouchEvent(motionEvent);
    }


    // Activity for editing department or project timesheets: spinner handling that builds a job code
    // request, and the async tasks that clear, verify, save and load timesheet data and report the
    // results to the user.

    private void getdataforjobcodespinner(int selectedPosition, SearchableSpinner spinner,boolean categoryClicked) {

        // Records whether the request came from tapping the job category box, and counts into
        // check1 like the listeners.
        jobcategeryclicked=categoryClicked;
        check1++;
        if(check1>1){
            if(deptboolvalue){
                if (selectedPosition>=0) {
                    // The model's option selects project mode; a null option falls through to
                    // department mode.
                    if (editTimeSheetDataModel.getClockInOutTypeOption() != null && editTimeSheetDataModel.getClockInOutTypeOption().equalsIgnoreCase("clockinoutwithproject")) {
                        // selectedPosition indexes departmentList, which is valid because the
                        // spinner's adapter was built from it with "Select" at 0. Picking "Select"
                        // sends no request.
                        projectName = departmentList.get(selectedPosition).getDepartment();
                        projectId = departmentList.get(selectedPosition).getId();
                        departmentId="";
                        if(checkchange){
                            currentSelectedCategorySpinner = spinner;
                            // A request is made only after a user interaction, and the spinner to
                            // fill is remembered for GetJobCatogeryValuesTask.
                            if (projectName != null && !projectName.equalsIgnoreCase("select")) {
                                createRequestObjectForJobCategory();
                                showSendForApprovalButtonwithBottomLayout();

                            }}

                    } else {
                        // Department mode fills departmentId and clears projectId, so
                        // createRequestObjectForJobCategory sends exactly one of them.
                        departmentName = departmentList.get(selectedPosition).getDepartment();
                        departmentId = departmentList.get(selectedPosition).getId();
                        projectId="";
                        String zero="0";
                        if(projectId.equals(zero)){
                            projectId="";
                        }
                        if(checkchange){
                            currentSelectedCategorySpinner = spinner;
                            if (departmentName != null && !departmentName.equalsIgnoreCase("select")) {
                                createRequestObjectForJobCategory();
                                showSendForApprovalButtonwithBottomLayout();
                            }}


                    }
                }
            }
        }
    }

    public void assignValuesToHoursArray() {
    }



    //Async task for Saving timesheet *********************************************************


    public class SaveTimesheetTask extends AsyncTask<Void, Void, String> {

        /**
         * Posts sendData to saveTimeSheet. The result is "success", "Fail" or "Unavailable"; an
         * exception before the status is set leaves "Unavailable".
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... param) {
            // status starts as "success", and onPostExecute compares it with "Success" ignoring
            // case, so the two match.
            String status = "success";
            String result = "Unavailable";

            try {
                System.out.println("senddata savetimesheet"+sendData);
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveTimeSheet", sendData);
                if (!isProductionServerUrl) {
                    System.out.println("saveTimeSheet  Url is-->" + userServerUrl + ServiceUrls.subUrl + "saveTimeSheet");
                    System.out.println("saveTimeSheet response " + response);

                }

                // An empty body or the text "Unavailable" counts as the service being unavailable.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    verifyTimeSheetDataModel = new VerifyTimeSheetDataModel(response);
                    // Anything other than status code "200" with status "success" is a failure,
                    // and its message comes from the parsed model.
                    if (!verifyTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") || !verifyTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {

                // After a send button the save's own message is not shown; the send request
                // follows instead.
                if (sendForApprovalBtnClicked) {
                    createRequestObjectToSendTimeSheet();



                } else {
                    // For other languages the message is translated first, and that task also
                    // checks the send flag.
                    if(Language!=null && !Language.equalsIgnoreCase("English")){
                        new DeeplLanguageDForAlerts().execute(verifyTimeSheetDataModel.getMessage());
                    }else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(verifyTimeSheetDataModel.getMessage());

                        // OK sets the fromEditScreen flags of both previous screens before
                        // closing, whichever screen opened this one.
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                TimeSheetFragment.fromEditScreen = true;
                                IndividualTimesheetApprovalActivity.fromEditScreen = true;
                                finish();
                            }
                        });

                        alertDialog.show();

                    }

                }


            } else if (result.equalsIgnoreCase("Fail")) {
                // Failure messages in other languages are handed to DeepLanguage instead of the
                // alert.
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this,verifyTimeSheetDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(verifyTimeSheetDataModel.getMessage());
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



    //Async task for get edited timesheet********************************************


    public class GetEditTimesheetTask extends AsyncTask<Void, Void, String> {

        /**
         * Posts the launch request to editTimeSheet and parses the response into
         * editTimeSheetDataModel on the background thread.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... param) {
            String status = "success";
            String result = "Unavailable";

            try {
                // longInfo logs the whole response in 4000-character pieces.
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editTimeSheet", sendData);
                EditDepartmentOrProjectTimesheetActivity.longInfo(response);
                if (!isProductionServerUrl) {
                    System.out.println("Edittimesheet  Url is-->" + userServerUrl + ServiceUrls.subUrl + "editTimeSheet");
                    System.out.println("Edittimesheet response " + response);

                }

                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    // Parsed on the background thread; the UI thread reads it only once
                    // onPostExecute starts.
                    editTimeSheetDataModel = new EditTimeSheetDataModel(response);
                    if (!editTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") || !editTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {

                // On success the project or department list is fetched next; the form itself is
                // built when that second request returns.
                createRequestObjectForProjectActivity();


            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this,editTimeSheetDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(editTimeSheetDataModel.getMessage());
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

    //Async task for ClearTimeSheet*********************************************************


    public class ClearTimeSheetTask extends AsyncTask<Void, Void, String> {

        /**
         * Posts the clear request; on success the message is shown and OK closes the screen.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... param) {
            String status = "success";
            String result = "Unavailable";

            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "clearTimeSheet", sendData);
                if (!isProductionServerUrl) {
                    System.out.println("clear timesheet  Url is-->" + userServerUrl + ServiceUrls.subUrl + "clearTimeSheet");
                    System.out.println("clear timesheet response " + response);

                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    clearTimeSheetDataModel = new ClearTimeSheetDataModel(response);
                    if (!clearTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") || !clearTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeeplLanguageDForAlertsClear().execute(clearTimeSheetDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(clearTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Unlike the save path, this sets only the flag of the screen named by
                            // fromWhichScreen ("timesheet" or otherwise).
                            if (fromWhichScreen.equalsIgnoreCase("timesheet")) {
                                TimeSheetFragment.fromEditScreen = true;
                            } else {
                                IndividualTimesheetApprovalActivity.fromEditScreen = true;
                            }
                            finish();
                        }
                    });
                    alertDialog.show();
                }


            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this,clearTimeSheetDataModel.getMessage());
                }else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(clearTimeSheetDataModel.getMessage());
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




    //Async task for verifyTimesheet ******************************************************************


    public class GetUpdateTimesheetTask extends AsyncTask<Void, Void, String> {

        /**
         * Posts the update body to verifyTimeSheet. On success it keeps the response in
         * verifyTimeSheetDataModel and goes on to the save request.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... param) {
            String status = "success";
            String result = "Unavailable";

            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "verifyTimeSheet", sendData);
                System.out.println("senddata verifyTimeSheet"+sendData);

                if (!isProductionServerUrl) {
                    System.out.println("Edittimesheet  Url is-->" + userServerUrl + ServiceUrls.subUrl + "verifyTimeSheet");
                    System.out.println("Edittimesheet response " + response);

                }

                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    verifyTimeSheetDataModel = new VerifyTimeSheetDataModel(response);
                    if (!verifyTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") || !verifyTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // The save body is built only after verification, because it reads the verify
                // response's clockInOutDetailString.
                setRequestObjectToSave();


            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this,verifyTimeSheetDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(verifyTimeSheetDataModel.getMessage());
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



    /**
     * Get Clock In/Clock Out Values From Server based on selected department
     */


    public class GetClockInOutValuesTask extends AsyncTask<Void, Void, String> {

        /**
         * Asks timeSheetShiftCalculation for the calculated times; here an exception also sets
         * "Unavailable" explicitly.
         */
        @Override
        protected String doInBackground(Void... params) {
            String response = "Unavailable", result = "success";
            try {
                String clockInoutValuesUrl = userServerUrl + ServiceUrls.subUrl + "timeSheetShiftCalculation";
                response = CustomHttpClient.executeHttpPost(clockInoutValuesUrl, sendData);
                if (!isProductionServerUrl) {
                    System.out.println("timeSheetShiftCalculation  Url is-->" + userServerUrl + ServiceUrls.subUrl + "timeSheetShiftCalculation");
                    System.out.println("timeSheetShiftCalculation response " + response);
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    deptClockInOutValues = new DeptClockInOutValues(response);
                    if (!(deptClockInOutValues.getStatusCode().equalsIgnoreCase("200") && deptClockInOutValues.getStatus().equalsIgnoreCase("success"))) {
                        result = "Fail";
                    }
                } else
                    result = "Unavailable";
            } catch (Exception e) {
                result = "Unavailable";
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
                // Only a successful result writes the calculated times into the rows.
                displayValuesInClockInClockOut();
            } else if (result.equalsIgnoreCase("Fail")) {

                // English, or no saved language, shows the message directly; other languages go to
                // DeepLanguage.
                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(deptClockInOutValues.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this, deptClockInOutValues.getMessage());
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
     * Get All Categories From Server
     */

    private class GetJobCatogeryValuesTask extends AsyncTask<Void, Void, String> {

        /**
         * Fetches the categories or activities for the chosen department or project into
         * categoryWiseClockInOutDataModel.
         */
        @Override
        protected String doInBackground(Void... params) {
            String response = "Unavailable", result = "success";
            try {
                String clockInoutValuesUrl = userServerUrl + ServiceUrls.subUrl + "getCategoriesAndActivitiesList";
                response = CustomHttpClient.executeHttpPost(clockInoutValuesUrl, sendData);
                if (!isProductionServerUrl) {
                    System.out.println("department clockinout url " + userServerUrl + ServiceUrls.subUrl + "getCategoriesAndActivitiesList");
                    System.out.println("department wise clockinout response" + response);
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    categoryWiseClockInOutDataModel = new CategoryWiseClockInOutDataModel(response);
                    if (!(categoryWiseClockInOutDataModel.getStatusCode().equalsIgnoreCase("200") && categoryWiseClockInOutDataModel.getStatus().equalsIgnoreCase("success"))) {
                        result = "Fail";
                    }
                } else
                    result = "Unavailable";
            } catch (Exception e) {
                result = "Unavailable";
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
                // Keeps the spinner's current text as the value to reselect, and passes position
                // -1 with a server fill. The new list therefore goes into the row's slot and the
                // spinner is marked loaded.
                String selectedCategoryItem = currentSelectedCategorySpinner.getSelectedItem() != null ? currentSelectedCategorySpinner.getSelectedItem().toString() : "";
                assignValuesToJobCategorySpinner(selectedCategoryItem, currentSelectedCategorySpinner, false, -1, true);
            } else if (result.equalsIgnoreCase("Fail")) {

                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(categoryWiseClockInOutDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this, categoryWiseClockInOutDataModel.getMessage());

                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                try {
                    alertDialog.show();
                }catch (WindowManager.BadTokenException e){
                    // the activity window is already gone; nothing to show
                }
            }
        }
    }

    /**
     * Send Time Sheet for Approval
     */
    private class SendTimeSheetForApprovalTask extends AsyncTask<Void, Void, String> {

        /**
         * Posts the send-for-approval request built after the save; this task shows no progress
         * dialog of its own.
         */
        @Override
        protected String doInBackground(Void... params) {
            String response = "Unavailable", result = "success";
            try {
                String sendTimeSheetForApprovalUrl = userServerUrl + ServiceUrls.subUrl + "timesheetSendForApproval";
                response = CustomHttpClient.executeHttpPost(sendTimeSheetForApprovalUrl, sendData);
                if (!isProductionServerUrl) {
                    System.out.println("send time sheet for approval url " + userServerUrl + ServiceUrls.subUrl + "timesheetSendForApproval");
                    System.out.println("send time sheet for approval response" + response);
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    sendTimeSheetDataModel = new SendTimeSheetDataModel(response);
                    if (!(sendTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") && sendTimeSheetDataModel.getStatus().equalsIgnoreCase("success"))) {
                        result = "Fail";
                    }
                } else
                    result = "Unavailable";
            } catch (Exception e) {
                result = "Unavailable";
                e.printStackTrace();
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

            // On success, OK sets the refresh flag of the screen named by fromWhichScreen and
            // closes; other languages get the message translated first.
            if (result.equalsIgnoreCase("Success")) {

                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(sendTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (fromWhichScreen.equalsIgnoreCase("timesheet"))
                                TimeSheetFragment.fromEditScreen = true;
                            else
                                IndividualTimesheetApprovalActivity.fromEditScreen = true;

                            finish();


                        }
                    });
                    alertDialog.show();
                } else {
                    new DeeplLanguageDForAlertssend().execute(sendTimeSheetDataModel.getMessage());


                }
            } else if (result.equalsIgnoreCase("Fail")) {
                progressDialog.dismiss();
                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(sendTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this, sendTimeSheetDataModel.getMessage());
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                progressDialog.dismiss();
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Get Project tasks from server
     */
    private class GetProjectActivityTask extends AsyncTask<Void, Void, String> {

        /**
         * Reads the project map and the department map returned by getProjectTaskDetails into the
         * model's department list before the form is built.
         */
        @Override
        protected String doInBackground(Void... params) {
            String response = "Unavailable", result = "success";
            try {
                String projectActivityUrl = userServerUrl + ServiceUrls.subUrl + "getProjectTaskDetails";
                response = CustomHttpClient.executeHttpPost(projectActivityUrl, sendData);
                if (!isProductionServerUrl) {
                    System.out.println("getProjectTaskDetails url " + userServerUrl + ServiceUrls.subUrl + "getProjectTaskDetails");
                    System.out.println("getProjectTaskDetails" + response);
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject jsonObject= new JSONObject(response);

                    // Each key is an id and its value a name, so {"12":"Sales"} becomes
                    // EmpDepartmentModel("12", "Sales"). A null value becomes an empty name.
                    if (jsonObject.has("empProjectMap") && !jsonObject.isNull("empProjectMap")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("empProjectMap");
                        ArrayList<EmpDepartmentModel> empDepartmentModels = new ArrayList<>();
                        Iterator iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            System.out.println("key " + key);
                            String value = "";
                            if (jsonObject1.isNull(key))
                                value = "";
                            else
                                value = jsonObject1.getString(key);
                            System.out.println("value " + value);
                            empDepartmentModels.add(new EmpDepartmentModel(key, value.trim()));
                        }
                        editTimeSheetDataModel.setDepartmentList(empDepartmentModels);
                        hasDepartmentlist = true;

                    }

                    // When both maps are present, this one replaces the project list set above.
                    if(jsonObject.has("employeeDepartmentMap")&&!jsonObject.isNull("employeeDepartmentMap")) {

                        JSONObject jsonObject1 = jsonObject.getJSONObject("employeeDepartmentMap");

                        ArrayList<EmpDepartmentModel> empDepartmentModels = new ArrayList<>();
                        Iterator iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            System.out.println("key " + key);
                            String value = "";
                            if (jsonObject1.isNull(key))
                                value = "";
                            else
                                value = jsonObject1.getString(key);
                            System.out.println("value " + value);
                            empDepartmentModels.add(new EmpDepartmentModel(key, value.trim()));
                        }
                        editTimeSheetDataModel.setDepartmentList(empDepartmentModels);
                        hasDepartmentlist = true;



                    }


                    // The status checked is the edit response's, stored in editTimeSheetDataModel,
                    // not this response's.
                    if (!(editTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") && editTimeSheetDataModel.getStatus().equalsIgnoreCase("success"))) {
                        result = "Fail";
                    }
                } else
                    result = "Unavailable";
            } catch (Exception e) {
                result = "Unavailable";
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

            // The form is built before the result is checked, so it appears even when this request
            // fails.
            setDataToEditTimeSheetUI();

            if (result.equalsIgnoreCase("Success")) {
            } else if (result.equalsIgnoreCase("Fail")) {

                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(categoryWiseClockInOutDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this, categoryWiseClockInOutDataModel.getMessage());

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
     * Translates one message and either continues the send-for-approval flow or shows the text,
     * untranslated if translation fails, in a success alert whose OK closes this activity.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        /**
         * Holds the message to show. It starts as the untranslated text and is replaced only by a
         * successful translation, so a failed one still shows the original.
         */
        String text = "";
        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... strings) {
            String responseaalertsmessage = "Unavailable";
            JSONObject jsonObject = new JSONObject();

            JSONArray textArray;
            try {
                textArray = new JSONArray();
                textArray.put(strings[0]);
                text = strings[0];
                jsonObject.put("text", textArray);
                // Maps the saved language name to target_lang: Spanish to es, Hungarian to hu,
                // French to fr, German to de, Chinese (Traditional) to zh-Hant and Chinese
                // (Simplified) to zh-Hans. Any other name, such as Italian, gives en.
                int languageCodeint = -1;
                if (Language != null) {
                    String langcode = Language;
                    switch (langcode) {
                        case  "Hungarian":
                            languageCodeint = 1;
                            break;
                        case "Spanish":
                            languageCodeint = 0;
                            break;
                        case "Chinese (Traditional)":
                            languageCodeint = 4;
                            break;
                        case "Chinese (Simplified)":
                            languageCodeint = 5;
                            break;
                        case "French":
                            languageCodeint = 2;
                            break;
                        case "German":
                            languageCodeint = 3;
                            break;
                    }
                    switch (languageCodeint){
                        case 0:
                            jsonObject.put("target_lang", "es");
                            break;
                        case 1:
                            jsonObject.put("target_lang", "hu");
                            break;
                        case 2:
                            jsonObject.put("target_lang", "fr");
                            break;
                        case 3:
                            jsonObject.put("target_lang", "de");
                            break;
                        case 4:
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case 5:
                            jsonObject.put("target_lang", "zh-Hans");
                            break;
                        default:
                            jsonObject.put("target_lang", "en");
                            break;
                    }
                }

            } catch (JSONException e) {
                // A JSON error here is rethrown unchecked.
                throw new RuntimeException(e);
            }

            HttpURLConnection httpURLConnection = null;
            try {
                // Posts {"text": [message], "target_lang": code} as JSON to the translation
                // service.
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                httpURLConnection.setDoOutput(true);

                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(jsonObject.toString().getBytes());
                outputStream.flush();
                outputStream.close();

                int responseCode = httpURLConnection.getResponseCode();
                String response = "";
                // Only an HTTP 200 body is read; any other code leaves the response empty and the
                // result "fail".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    bufferedReader.close();
                    response = stringBuilder.toString();
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // Takes the text of the first entry in "translations".
                    JSONArray cjsonArray = jsonObject1.getJSONArray("translations");
                    JSONObject cjsonObject = cjsonArray.getJSONObject(0);
                    text = cjsonObject.getString("text");
                    responseaalertsmessage = "Success";
                } else {
                    responseaalertsmessage = "fail";
                }
            } catch (Exception e) {
                // Handle any exceptions
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            // Returns "Success", "fail" or, after an exception, "Unavailable". onPostExecute does
            // not look at it and relies on text.
            return responseaalertsmessage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before the result is checked, so the progress dialog also closes on "fail"
            // and "Unavailable".
            progressDialog.dismiss();
            super.onPostExecute(s);
            progressDialog.dismiss();
            // On "fail" or "Unavailable" text still holds the untranslated message, which is shown.
            if(text != null){
                // After a send-for-approval click the text is not shown;
                // createRequestObjectToSendTimeSheet runs instead.
                if (sendForApprovalBtnClicked) {
                    createRequestObjectToSendTimeSheet();
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(text);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            TimeSheetFragment.fromEditScreen=true;
                            IndividualTimesheetApprovalActivity.fromEditScreen=true;
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }
        }
    }


    /**
     * Translates the send-for-approval success message and shows it; OK sets the refresh flag of
     * the screen named by fromWhichScreen and closes.
     */
    private class DeeplLanguageDForAlertssend extends AsyncTask<String, Void, String> {
        /**
         * Starts as the untranslated message, so a failed translation still shows the original.
         */
        String text = "";
        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... strings) {
            String responseaalertsmessage = "Unavailable";
            JSONObject jsonObject = new JSONObject();

            JSONArray textArray;
            try {
                textArray = new JSONArray();
                textArray.put(strings[0]);
                text = strings[0];
                jsonObject.put("text", textArray);
                int languageCodeint = -1;
                if (Language != null) {
                    String langcode = Language;
                    switch (langcode) {
                        case  "Hungarian":
                            languageCodeint = 1;
                            break;
                        case "Spanish":
                            languageCodeint = 0;
                            break;
                        case "Chinese (Traditional)":
                            languageCodeint = 4;
                            break;
                        case "Chinese (Simplified)":
                            languageCodeint = 5;
                            break;
                        case "French":
                            languageCodeint = 2;
                            break;
                        case "German":
                            languageCodeint = 3;
                            break;
                    }
                    switch (languageCodeint){
                        case 0:
                            jsonObject.put("target_lang", "es");
                            break;
                        case 1:
                            jsonObject.put("target_lang", "hu");
                            break;
                        case 2:
                            jsonObject.put("target_lang", "fr");
                            break;
                        case 3:
                            jsonObject.put("target_lang", "de");
                            break;
                        case 4:
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case 5:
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

            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                httpURLConnection.setDoOutput(true);

                // try-with-resources closes the stream even if writing fails.
                try (OutputStream outputStream = httpURLConnection.getOutputStream()) {
                    outputStream.write(jsonObject.toString().getBytes());
                    outputStream.flush();
                }

                int responseCode = httpURLConnection.getResponseCode();
                String response = "";
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The reader is closed by try-with-resources once the body has been read.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()))) {
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;

                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line);
                        }

                        response = stringBuilder.toString();
                    }
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray cjsonArray = jsonObject1.getJSONArray("translations");
                    JSONObject cjsonObject = cjsonArray.getJSONObject(0);
                    text = cjsonObject.getString("text");
                    responseaalertsmessage = "Success";
                } else {
                    responseaalertsmessage = "fail";
                }
            } catch (Exception e) {
                // Handle any exceptions
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return responseaalertsmessage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            // No progress dialog is dismissed here, because the send task never showed one.
            if(text != null){
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(fromWhichScreen.equalsIgnoreCase("timesheet")){
                            TimeSheetFragment.fromEditScreen=true;
                        }else {
                            IndividualTimesheetApprovalActivity.fromEditScreen=true;
                        }
                        finish();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Translates the clear success message and shows it; OK sets the refresh flag of the screen
     * named by fromWhichScreen and closes.
     */
    private class DeeplLanguageDForAlertsClear extends AsyncTask<String, Void, String> {
        String text = "";
        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... strings) {
            String responseaalertsmessage = "Unavailable";
            JSONObject jsonObject = new JSONObject();

            JSONArray textArray;
            try {
                textArray = new JSONArray();
                textArray.put(strings[0]);
                text = strings[0];
                jsonObject.put("text", textArray);
                int languageCodeint = -1;
                if (Language != null) {
                    String langcode = Language;
                    switch (langcode) {
                        case  "Hungarian":
                            languageCodeint = 1;
                            break;
                        case "Spanish":
                            languageCodeint = 0;
                            break;
                        case "Chinese (Traditional)":
                            languageCodeint = 4;
                            break;
                        case "Chinese (Simplified)":
                            languageCodeint = 5;
                            break;
                        case "French":
                            languageCodeint = 2;
                            break;
                        case "German":
                            languageCodeint = 3;
                            break;
                    }
                    switch (languageCodeint){
                        case 0:
                            jsonObject.put("target_lang", "es");
                            break;
                        case 1:
                            jsonObject.put("target_lang", "hu");
                            break;
                        case 2:
                            jsonObject.put("target_lang", "fr");
                            break;
                        case 3:
                            jsonObject.put("target_lang", "de");
                            break;
                        case 4:
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case 5:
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

            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                httpURLConnection.setDoOutput(true);

                try (OutputStream outputStream = httpURLConnection.getOutputStream()) {
                    outputStream.write(jsonObject.toString().getBytes());
                    outputStream.flush();
                }

                int responseCode = httpURLConnection.getResponseCode();
                String response = "";
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()))) {
                        StringBuilder stringBuilder = new StringBuilder();
                        String line;

                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line);
                        }

                        response = stringBuilder.toString();
                    }
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray cjsonArray = jsonObject1.getJSONArray("translations");
                    JSONObject cjsonObject = cjsonArray.getJSONObject(0);
                    text = cjsonObject.getString("text");
                    responseaalertsmessage = "Success";
                } else {
                    responseaalertsmessage = "fail";
                }
            } catch (Exception e) {
                // Handle any exceptions
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return responseaalertsmessage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(text != null){
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(fromWhichScreen.equalsIgnoreCase("timesheet")){
                            TimeSheetFragment.fromEditScreen=true;
                        }else {
                            IndividualTimesheetApprovalActivity.fromEditScreen=true;
                        }
                        finish();
                    }
                });
                alertDialog.show();
            }
        }
    }
}
