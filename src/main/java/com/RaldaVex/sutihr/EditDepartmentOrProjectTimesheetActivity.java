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

public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {
    TextInputEditText[][] clock_in_et, reason_et,clock_out_et;
    private LinearLayout ChaildLayout;
    /**
     * This approval-visibility flag starts false.
     */
    boolean sendForApprovalVisible = false;
    // Rejects surrogate and symbol characters (emoji) and strips any character isCharAllowed refuses
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The capacity is the length of the incoming range, which is the most the filtered
            // text can hold.
            StringBuilder builder = new StringBuilder(end - start);
            boolean allAllowed=true;
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                // A single emoji or other symbol character rejects the whole inserted chunk, not
                // just that character. Returning an empty string tells the EditText to insert
                // nothing.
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
            // Returning null keeps the source text as typed, so input with no dropped characters
            // keeps its spans and is not copied.
            if (allAllowed)
                return null;

            // When characters were dropped, styled input is rebuilt as a SpannableString so that
            // its spans carry over to the filtered text.
            if (source instanceof Spanned) {
                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                return sp;
            } else {
                return builder;
            }
        }
    };

    SimpleDateFormat dateFormat, dateFormatwithTime,simpleDateFormat,parser,parserFor24HourFormat;
    String fromWhichScreen, Language, timesheetId, sheetDate, isAlreadySaved, clockInoutTypeOption, isExemptedEmployee, exemptedAttendanceOption, unitDateFormat, unitHoursFormat, shiftId,shiftName,siteHint,
            calendarStartDate, calendarEndDate,message,empId,
            nokiaWBSId = "0",timesheetCommentRestr,managerEmailId, categoryORactivityString, departmentORprojectString;
    String fromMethod, selectedDepartment, categoryHintText;
    String selectedhoursvalue = "00", selectedMinutsvalue = "00";

    int timesheetCommentRestrLimit;
    Context context;
    ConnectionDetector connectionDetector;
    Dialog progressDialog;
    AlertDialog.Builder alertDialog,alertDialog1;
    DatePickerDialog datePickerDialog;
    Calendar c, c1;

    EditTimeSheetDataModel editTimeSheetDataModel;
    ArrayList<EditTimeShhetModel> editTimeSheetList,departmentTimesheetUIList;

    ClearTimeSheetDataModel clearTimeSheetDataModel;
    SendTimeSheetDataModel sendTimeSheetDataModel;
    VerifyTimeSheetDataModel verifyTimeSheetDataModel;
    CategoryWiseClockInOutDataModel categoryWiseClockInOutDataModel;
    ClockInOutValuesModel clockInOutValuesModel;
    DeptClockInOutValues deptClockInOutValues;
    ArrayList<ClockInOutValuesFromTimesheetModel> clocklist;

    ArrayList<EmpDepartmentModel> departmentList, deparmentsForMultiplDepartmentSpinners;
    ArrayList<EmpCategoryModel> jobCategoryList, nokiaList, categoriesForMultipleCategorySpinner;
    ArrayList<ArrayList<EmpCategoryModel>> storeJobcategoryList;
    ArrayList<ShiftTypeModel> shiftTypeList;
    ArrayList<TimesheetEditJsonRequestObjectModel> jsonRequestList;
    ArrayList<TimesheetDeptProjectSelectedIDs> depcategoryLayoutIds;
    ArrayList<String> clockinValuesList, clockOutValuesList;
    ArrayList<JSONArray> UIRows, departmentOrProjectArray;
    ArrayList<JSONObject> departmentObjects;
    JSONObject deptprojectOuterObject, sendData;

    CategoryAdapter categoryAdapter;
    DepartmentsAdapter departmentsAdapter;
    ShiftTypeAdapter shiftTypeAdapter;
    MaterialSpinner shiftSpinner;
    SearchableSpinner currentSelectedCategorySpinner, currentSelecteddepartmentSpinner;

    String[] hours;
    String[] minutes = new String[60];

    boolean  jobcategeryclicked = false, hasDepartmentlist = false;
    boolean sendForApprovalBtnClicked = false;
    boolean showNokiafield = false;
    boolean deptboolvalue, hoursBoolValue, minutsBoolValue, showClockInClockLayout;

    TextView edittimesheettoolbar_title;
    int check1 = 0;
    String lunchIn, lunchOut, breakIn, breakOut, breakIn2, breakOut2, departmentId, departmentName, projectId, projectName;
    String  enableWrkHrsInTimesheetorNot, activatedRowsCount = "", isReasonMandatory, isNokiaFieldManadatory, reason, isCommentMandatery, comments, dipartmentHintText, nokiaHintText, commentHint;
    /**
     * callAPI is a string flag that starts as "no".
     */
    String callAPI = "no";
    int noOfDepLayouts;
    ArrayList<TimesheetDeptProjectSelectedIDs> selectedDepCategories;

    String clockStatus = "in", clockInActionType = "in", clockInOutRequestString, clockinHintText, clockoutHintText, managerIdHint, hoursHintText, mintesHintText, isClockInManadatory, isClockOutManadatory;

    String AM_PM, clockInDateTime, clockOutDateTime;
    boolean isInternetPresent = false;
    String userServerUrl;

    boolean isProductionServerUrl = false;
    boolean checkchange = false, showCommentsLayout = false, showmanageMailIdLayout = false, showsiteLayout = false;
    boolean departmentspinnerTocuh = false, activityspinnerTocuh = false;
    TimesheetDeptProjectSelectedIDs categoriesListOfObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.edittimesheetfordepartment);
        context = EditDepartmentOrProjectTimesheetActivity.this;
        connectionDetector = new ConnectionDetector(context);
        alertDialog = new AlertDialog.Builder(EditDepartmentOrProjectTimesheetActivity.this, 5);
        // The dialog cannot be cancelled, so it closes only through one of its buttons.
        alertDialog.setCancelable(false);
        alertDialog1 = new AlertDialog.Builder(EditDepartmentOrProjectTimesheetActivity.this, 5);
        alertDialog1.setCancelable(false);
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
        // The pattern comes from the logged-in user's date format setting.
        dateFormat = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
        System.out.println("dateFormat "+dateFormat);
        // If there are no extras, every field read below stays null.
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
        // The UnitHoursFormat extra must be present, because this comparison runs even when no
        // extras arrived. "12hrsFormat" gives times like "03:05 PM", and any other value gives
        // 24-hour times like "15:05".
        if (unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
            dateFormatwithTime = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat() + " hh:mm a");
            // Both branches build the same 25 hour labels, "00" to "24"; only the time pattern
            // differs.
            hours = new String[25];
            for (int i = 0; i < 25; i++) {
                // Single digits get a leading zero, so 7 becomes "07" and every label is two
                // characters long.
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
        // The UI language is read from this preferences file and falls back to an empty value when
        // none is stored.
        SharedPreferences shared = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = (shared.getString("Language", ""));
        // initialzeUI must run before UIClickActions, because the click listeners attach to views
        // that are looked up there and would be null otherwise.
        initialzeUI();
        UIClickActions();
        setRequestObjectToEditTimesheet();

    }

    @Override
    public void onUserInteraction() {
        // Any touch or key press marks the screen as changed, and nothing here clears the flag
        // again.
        checkchange = true;
    }

    public void initialzeUI() {

        // These are fixed grids. Clock-in and clock-out indices must stay below 20 and reason
        // indices below 10, or the array access throws.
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
        // This button is built in code rather than taken from the layout, so it shows only once it
        // has been added to a parent view.
        add_btn = new ImageView(this);
        ChaildLayout  = (LinearLayout)findViewById(R.id.ChaildLayout);

        // Fills the minute labels "00" to "59", padded the same way as the hour labels, so 5
        // becomes "05".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes[i] = "0" + i;
            } else {
                minutes[i] = String.valueOf(i);
            }
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar back arrow just finishes this activity.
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
    LinearLayout bottomLayout, bottomLayout1,bottomLayout2, hoursAndMinutsLayout,
            departmentLayout, projectLayout, clocinoutlayout,verticalLayout, mainLayout, clockinoutlayout,depclockInoutLayout;


    public void UIClickActions() {
        clearTimesheet_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is never a send for approval, so the flag is reset before the reason is
                // read.
                sendForApprovalBtnClicked = false;
                getShiftAndReasonValues();
                if (reason != null) {
                    // A blank reason blocks clearing only when isReasonMandatory is "true",
                    // ignoring case. A null reason skips the check entirely and clears straight
                    // away.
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
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After validation the form is scrolled to the bottom so its end stays in view.
                checkValidations();
                scrollViewEditTimeSheet.fullScroll(View.FOCUS_DOWN);
            }
        });
        updateTimesheet_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled for 2000 ms so a double tap cannot submit twice. The
                // Handler is created on the UI thread, so the re-enable runs there.
                updateTimesheet_btn.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTimesheet_btn.setEnabled(true);
                    }
                }, 2000);

                // Save, update and both send-for-approval buttons share checkValidationsForUpdate.
                // They differ only in fromMethod and this flag, so both must be set before it
                // runs.
                sendForApprovalBtnClicked = false;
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
                // This button follows the same path as update but is flagged as a send for
                // approval.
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
                // This button matches sendForApproval except that fromMethod is "save".
                fromMethod = "save";
                getShiftAndReasonValues();
                checkValidationsForUpdate();
            }
        });

    }

}
