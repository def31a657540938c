package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a KPI, or updating one when isFromKpi is set. Selection listeners keep the
 * chosen keys in string fields. Edits to the achieved value and the progress number re-derive the
 * goal and progress statuses.
 */
public class AddKPIActivity extends AppCompatActivity {
    JSONObject sendData;
    private TextView addKpi;
    private TextView searchGoal;
    public String startsOnStr;
    public String duebyStr;
    int achive, target,roundValue;
    private ListView listVIew;
    EditText startOn, dueOn, editTarget, editAchieveTarget;
    final Calendar myCalendar = Calendar.getInstance();
    Calendar c, c1;
    private int mYear;
    private int mMonth;
    private int mDay;
    SearchableSpinner kpiTypeSpinner, scoreScaleSpinner, goalStatusSpinner, effortToSpinner,
            prioritySpinner, progressNumberSpinner,progressStatusSpinner, metricTypeSpinner;
    private SearchableSpinner spinnerToFrequency, spinnerFromFrequency;
    ArrayList<KeyValueModel> goalTypeList, effortList, scoreScaleList, goalStatusList, priorityList, progressStatusList, progressNumberList;
    int goalStatusPossition,progressStatus;
    Button addKpSaveBtn, updateGoalBtn, canelGoalBtn;
    public String strKpiType, strGoalStatus, strEffort, strPrority,progress,StrprogressStatus;
    private String strratingScaleType;
    public String stractualTargetValue;
    public String strtargetValue;
    GoalTypeSearchableAdapter progressStatusAdapter,progressNumberAdapter, goalStatusSearchableAdapter;
    MyAdapterKpi adapter;
    boolean Touched = false;
    public int goalKpiId;
    public boolean isFromKpi;
    public LinearLayout layoutAchivedScorePoint;
    AlertDialog.Builder alertDialog;
    private ImageView imgProgressinfo;
    private boolean actionable = false;
    public SwitchCompat swOnOff;
    private String strFreDue,strFreQuncyToD,NotifyMe;
    private String unitId, dateFmt, deviceModel, loginEmployeeId, loginEmpUserId, appversion, usn;
    String userServerUrl;
    private String goalStartDate;
    private String[] frequncyUpdateList;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;

    /**
     * Wires every listener and picks Update/Cancel or Save by isFromKpi, so isFromKpi and all
     * views must be set before this runs.
     */
    public void setOnClickListners()  {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabel();
            }
        };
        DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelTodate();
            }
        };
        startOn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                c = Calendar.getInstance();
                c1 = Calendar.getInstance();
                String dateFormat = HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getDateFormat();
                // This parser uses the device default locale, while the picker callbacks below
                // format with Locale.US.
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                Date d1 = null;
                Date fDate = null;
                try {
                    // With no goal start date, or one that fails to parse, c stays at the current
                    // date and the picker opens on today.
                    if (goalStartDate != null) {
                        d1 = sdf.parse(goalStartDate);
                        c.setTime(d1);
                    }
                    fDate = sdf.parse(dateFmt);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The picker's initial day is read here, after c may have been moved to the goal
                // start date.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                c1.add(Calendar.DATE, 0);
                c.add(Calendar.DATE, 0);
                long value = c.getTime().getTime();
                DatePickerDialog.OnDateSetListener date;
                date = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(
                                AddKPIActivity.this).getDateFormat();
                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                        // c is a field that both date fields reassign, so it holds the date of
                        // whichever picker was opened last.
                        c.set(year, monthOfYear, dayOfMonth);
                        startOn.setText(sdf.format(c.getTime()));
                        startsOnStr = sdf.format(c.getTime());
                    }
                };
                DatePickerDialog d = new DatePickerDialog(AddKPIActivity.this, R.style.MyDatePickerStyle,
                        date, mYear, mMonth, mDay);

                // Days before the goal start date (or today when that is unknown) cannot be
                // picked.
                d.getDatePicker().setMinDate(value);
                d.show();

            }
        });
        dueOn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                c = Calendar.getInstance();
                c1 = Calendar.getInstance();
                String dateFormat = HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getDateFormat();
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                Date d1 = null;
                Date fDate = null;
                try {
                    if (goalStartDate != null) {
                        d1 = sdf.parse(goalStartDate);
                        c.setTime(d1);
                    }
                    fDate = sdf.parse(dateFmt);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                c1.add(Calendar.DATE, 0);
                c.add(Calendar.DATE, 0);
                // Same bounds as the start date: the due date cannot precede the goal start date,
                // not the chosen start date.
                long value = c.getTime().getTime();
                DatePickerDialog.OnDateSetListener date;
                date = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(
                                AddKPIActivity.this).getDateFormat();
                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                        c.set(year, monthOfYear, dayOfMonth);
                        dueOn.setText(sdf.format(c.getTime()));
                        duebyStr = sdf.format(c.getTime());

                    }
                };
                DatePickerDialog d = new DatePickerDialog(AddKPIActivity.this, R.style.MyDatePickerStyle,
                        date, mYear, mMonth, mDay);
                d.getDatePicker().setMinDate(value);
                d.show();

            }
        });
        addKpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showaddNewPopUp();
            }
        });
        searchGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });
        metricTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        imgProgressinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.setTitle(getResources().getString(R.string.Information));
                // The wording follows the customised KPI/KRA name, compared without regard to
                // case.
                if (HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                    alertDialog.setMessage(getResources().getString(R.string.NotStartedTheKPI));
                } else {
                    alertDialog.setMessage(getResources().getString(R.string.NotStartedTheKRA));
                }
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        kpiTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections store the item's key, not its display text, and later checks compare
                // against these keys.
                strKpiType = goalTypeList.get(position).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        scoreScaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                strratingScaleType = scoreScaleList.get(position).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        goalStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strGoalStatus = goalStatusList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        effortToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strEffort = effortList.get(position).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPrority = priorityList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Returning false leaves the touch to the spinner so it still opens; the hook only records
        // that the user touched it.
        progressNumberSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("Real touch felt.");
                isActionalbleTrue();
                return false;
            }
        });

        progressNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The key is used as a number below; a non-numeric key ends in the
                // NumberFormatException catch and no statuses change.
                progress = progressNumberList.get(position).getKey();

                // for actionable KPIs the chosen progress drives the goal and progress status
                if (actionable && strKpiType.equalsIgnoreCase("Actionable")) {
                    try {
                        // Needs a progress status already chosen; otherwise the progress pick is
                        // stored but no statuses are derived.
                        if (progress != null && StrprogressStatus != null) {
                            achive = Integer.parseInt(progress);
                            // Ranges: 100 or more gives Closed/Completed, 50 or less gives In
                            // Process/On Track, 51 to 99 gives In Process/Behind.
                            if (achive >= 100) {
                                // Statuses are matched here by display value, unlike the
                                // achieved-value watcher, which matches by key.
                                if (goalStatusList.size() > 0) {
                                    strGoalStatus = "Closed";
                                    for (int i = 0; i < goalStatusList.size(); i++) {
                                        String value = goalStatusList.get(i).getValue();
                                        if (value.equals(strGoalStatus)) {
                                            // If no entry matches, goalStatusPossition keeps its
                                            // previous value and that item is selected again.
                                            goalStatusPossition = i;
                                            break;
                                        }
                                    }

                                }
                                if (goalStatusList != null && goalStatusList.size() > 0) {

                                    // The adapter is rebuilt before setSelection, so the spinner
                                    // shows the derived status.
                                    goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalStatusList);
                                    goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
                                    goalStatusSpinner.setSelection(goalStatusPossition);
                                }
                                if (progressStatusList.size() > 0) {
                                    StrprogressStatus = "Completed";
                                    for (int i = 0; i < progressStatusList.size(); i++) {
                                        String value = progressStatusList.get(i).getValue();
                                        if (value.equals(StrprogressStatus)) {
                                            progressStatus = i;
                                            break;
                                        }
                                    }
                                }
                                if (progressStatusList != null && progressStatusList.size() > 0) {

                                    progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                    progressStatusSpinner.setAdapter(progressStatusAdapter);
                                    progressStatusSpinner.setSelection(progressStatus);
                                }
                            } else if (achive <=50) {
                                if (goalStatusList.size() > 0) {
                                    strGoalStatus = "In Process";
                                    for (int i = 0; i < goalStatusList.size(); i++) {
                                        String value = goalStatusList.get(i).getValue();
                                        if (value.equals(strGoalStatus)) {
                                            goalStatusPossition = i;
                                            break;
                                        }
                                    }

                                }
                                if (goalStatusList != null && goalStatusList.size() > 0) {

                                    goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalStatusList);
                                    goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
                                    goalStatusSpinner.setSelection(goalStatusPossition);
                                }
                                if (progressStatusList.size() > 0) {
                                    StrprogressStatus = "On Track";
                                    for (int i = 0; i < progressStatusList.size(); i++) {
                                        String value = progressStatusList.get(i).getValue();
                                        if (value.equals(StrprogressStatus)) {
                                            progressStatus = i;
                                            break;
                                        }
                                    }
                                }
                                if (progressStatusList != null && progressStatusList.size() > 0) {

                                    progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                    progressStatusSpinner.setAdapter(progressStatusAdapter);
                                    progressStatusSpinner.setSelection(progressStatus);
                                }
                            } else {
                                if (goalStatusList.size() > 0) {
                                    strGoalStatus = "In Process";
                                    for (int i = 0; i < goalStatusList.size(); i++) {
                                        String value = goalStatusList.get(i).getValue();
                                        if (value.equals(strGoalStatus)) {
                                            goalStatusPossition = i;
                                            break;
                                        }
                                    }

                                }
                                if (goalStatusList != null && goalStatusList.size() > 0) {

                                    goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalStatusList);
                                    goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
                                    goalStatusSpinner.setSelection(goalStatusPossition);
                                }
                                if (progressStatusList.size() > 0) {
                                    StrprogressStatus = "Behind";
                                    for (int i = 0; i < progressStatusList.size(); i++) {
                                        String value = progressStatusList.get(i).getValue();
                                        if (value.equals(StrprogressStatus)) {
                                            progressStatus = i;
                                            break;
                                        }
                                    }
                                }
                                if (progressStatusList != null && progressStatusList.size() > 0) {

                                    progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                    progressStatusSpinner.setAdapter(progressStatusAdapter);
                                    progressStatusSpinner.setSelection(progressStatus);
                                }
                            }
                        }

                    } catch (NumberFormatException e) {
                        System.out.println("not a number");
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        progressStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A manual progress-status pick replaces the derived one with the item's key.
                StrprogressStatus = progressStatusList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerFromFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The from-frequency text is read on every selection, but the to-list only changes
                // once Touched is true.
                strFreQuncyToD = spinnerFromFrequency.getSelectedItem().toString();
                if (Touched) {
                    // Only Weekly, Monthly and Daily swap the to-list; any other text leaves the
                    // current list and frequncyUpdateList as they are.
                    if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                        ArrayAdapter<CharSequence> adater;
                        // frequncyUpdateList is kept in step with the adapter so both refer to the
                        // same resource array.
                        frequncyUpdateList = getResources().getStringArray(R.array.weekly_update);
                        adater = ArrayAdapter.createFromResource(AddKPIActivity.this, R.array.weekly_update,
                                android.R.layout.simple_spinner_item);
                        adater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerToFrequency.setAdapter(adater);

                    }
                    if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                        ArrayAdapter<CharSequence> adater;
                        frequncyUpdateList = getResources().getStringArray(R.array.monthly_update);
                        adater = ArrayAdapter.createFromResource(AddKPIActivity.this, R.array.monthly_update,
                                android.R.layout.simple_spinner_item);
                        adater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerToFrequency.setAdapter(adater);

                    }
                    if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
                        ArrayAdapter<CharSequence> adater;
                        frequncyUpdateList = getResources().getStringArray(R.array.daily_update);
                        adater = ArrayAdapter.createFromResource(AddKPIActivity.this, R.array.daily_update,
                                android.R.layout.simple_spinner_item);
                        adater.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerToFrequency.setAdapter(adater);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerFromFrequency.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changetouchvalue();
                return false;
            }
        });
        spinnerToFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strFreDue = spinnerToFrequency.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        swOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        swOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The switch state is saved to preferences and sent as NotifyMe "Y" or "N"; the
                // list view shows only while it is on.
                if (isChecked) {
                    HRSharedPreferences.saveNotificationSwitchChecked(AddKPIActivity.this, true);
                    NotifyMe = "Y";
                    listVIew.setVisibility(View.VISIBLE);
                } else {
                    HRSharedPreferences.saveNotificationSwitchChecked(AddKPIActivity.this, false);
                    NotifyMe = "N";

                    listVIew.setVisibility(View.GONE);
                    // Only in update mode is the achieved score row hidden again when
                    // notifications are turned off.
                    if(isFromKpi){
                    layoutAchivedScorePoint.setVisibility(View.GONE);
                    }
                }
            }
        });

        editAchieveTarget.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw text is stored even when empty; the percentage is computed only for
                // non-empty text.
                stractualTargetValue = editAchieveTarget.getText().toString();
                if (s.length() != 0) {
                    try {
                        // A missing or non-numeric target, or a target of 0, ends in the catch
                        // below, leaving statuses and progress unchanged.
                        target = Integer.parseInt(strtargetValue);
                        achive = Integer.parseInt(stractualTargetValue);
                        // The division is integer, so the percentage is truncated before it
                        // becomes a float. For example 37 of a 40 target gives 3700 / 40 = 92, and
                        // Math.round keeps 92.
                        float pr = ((achive * 100) / target);
                        roundValue = Math.round(pr);
                        // The order matters: 100 or more is tested first, then 50 or less, and 51
                        // to 99 falls to the last branch.
                        if (roundValue >= 100) {
                            progress = String.valueOf(roundValue);
                            System.out.println("RoundedValued:"+progress);
                            if (goalStatusList.size() > 0) {
                                // Here statuses are looked up by key, not by display value.
                                strGoalStatus = "5";
                                for (int i = 0; i < goalStatusList.size(); i++) {
                                    String id = goalStatusList.get(i).getKey();
                                    if (id.equals(strGoalStatus)) {
                                        goalStatusPossition = i;
                                        break;
                                    }
                                }

                            }
                            if (goalStatusList != null && goalStatusList.size() > 0) {

                                goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalStatusList);
                                goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
                                goalStatusSpinner.setSelection(goalStatusPossition);
                            }
                            if (progressStatusList.size() > 0) {
                                StrprogressStatus = "18";
                                for (int i = 0; i < progressStatusList.size(); i++) {
                                    String id = progressStatusList.get(i).getKey();
                                    if (id.equals(StrprogressStatus)) {
                                        progressStatus = i;
                                        break;
                                    }
                                }
                            }
                            if (progressStatusList != null && progressStatusList.size() > 0) {

                                progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                progressStatusSpinner.setAdapter(progressStatusAdapter);
                                progressStatusSpinner.setSelection(progressStatus);
                            }
                            if (progressNumberList != null && progressNumberList.size() > 0) {

                                progressNumberAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressNumberList);
                                progressNumberSpinner.setAdapter(progressNumberAdapter);
                                // roundValue is used as a list position, so values above 100, such
                                // as 120 from 48 of 40, leave the progress number selection
                                // unchanged.
                                if(roundValue<=100) {
                                    progressNumberSpinner.setSelection(roundValue);
                                }
                            }
                        } else if (roundValue<=50) {
                            progress = String.valueOf(roundValue);
                            System.out.println("RoundedValued:"+progress);
                            if (goalStatusList.size() > 0) {
                                strGoalStatus = "17";
                                for (int i = 0; i < goalStatusList.size(); i++) {
                                    String id = goalStatusList.get(i).getKey();
                                    if (id.equals(strGoalStatus)) {
                                        goalStatusPossition = i;
                                        break;
                                    }
                                }

                            }
                            if (goalStatusList != null && goalStatusList.size() > 0) {

                                goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalStatusList);
                                goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
                                goalStatusSpinner.setSelection(goalStatusPossition);
                            }
                            if (progressStatusList.size() > 0) {
                                StrprogressStatus = "80";
                                for (int i = 0; i < progressStatusList.size(); i++) {
                                    String id = progressStatusList.get(i).getKey();
                                    if (id.equals(StrprogressStatus)) {
                                        progressStatus = i;
                                        break;
                                    }
                                }
                            }
                            if (progressStatusList != null && progressStatusList.size() > 0) {

                                progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                progressStatusSpinner.setAdapter(progressStatusAdapter);
                                progressStatusSpinner.setSelection(progressStatus);
                            }
                            if (progressNumberList != null && progressNumberList.size() > 0) {

                                progressNumberAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressNumberList);
                                progressNumberSpinner.setAdapter(progressNumberAdapter);
                                // In this branch roundValue is at most 50 and is passed as a
                                // position without a bounds check.
                                progressNumberSpinner.setSelection(roundValue);
                            }
                        } else {
                            progress = String.valueOf(roundValue);
                            System.out.println("RoundedValued:"+progress);

                            if (goalStatusList.size() > 0) {
                                strGoalStatus = "17";
                                for (int i = 0; i < goalStatusList.size(); i++) {
                                    String id = goalStatusList.get(i).getKey();
                                    if (id.equals(strGoalStatus)) {
                                        goalStatusPossition = i;
                                        break;
                                    }
                                }

                            }
                            if (goalStatusList != null && goalStatusList.size() > 0) {

                                goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalStatusList);
                                goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
                                goalStatusSpinner.setSelection(goalStatusPossition);
                            }
                            if (progressNumberList != null && progressNumberList.size() > 0) {

                                progressNumberAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressNumberList);
                                progressNumberSpinner.setAdapter(progressNumberAdapter);
                                progressNumberSpinner.setSelection(roundValue);
                            }
                            if (progressStatusList.size() > 0) {
                                StrprogressStatus = "82";
                                for (int i = 0; i < progressStatusList.size(); i++) {
                                    String id = progressStatusList.get(i).getKey();
                                    if (id.equals(StrprogressStatus)) {
                                        progressStatus = i;
                                        break;
                                    }
                                }
                            }
                            if (progressStatusList != null && progressStatusList.size() > 0) {
                                progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                progressStatusSpinner.setAdapter(progressStatusAdapter);
                                progressStatusSpinner.setSelection(progressStatus);
                            }
                        }
                    } catch (NumberFormatException | ArithmeticException e) {
                        System.out.println("not a number");
                    }


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // achive and target hold the last values parsed, so this needs a successful parse
                // first. For example, target 40 and achieved 40 lock both fields; a target of 0
                // never locks them.
                if (achive == target && target > 0) {
                    editAchieveTarget.setFocusable(false);
                    editTarget.setFocusable(false);

                }
            }
        });
        // Update mode shows Update/Cancel and validates on update; add mode shows only Save.
        if (isFromKpi) {
            updateGoalBtn.setVisibility(View.VISIBLE);
            canelGoalBtn.setVisibility(View.VISIBLE);
            addKpSaveBtn.setVisibility(View.GONE);

            updateGoalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateFields();
                }
            });
            canelGoalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            updateGoalBtn.setVisibility(View.GONE);
            canelGoalBtn.setVisibility(View.GONE);
            addKpSaveBtn.setVisibility(View.VISIBLE);
            addKpSaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    savecallvalid();
                }
            });
        }
    }

    /**
     * Formats myCalendar with the user's date format into the start field and startsOnStr, so the
     * shown text and the stored string always match.
     */
    private void updateLabel() {
        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        startOn.setText(sdf.format(myCalendar.getTime()));
        startsOnStr = sdf.format(myCalendar.getTime());
    }

    /**
     * Same as updateLabel, but for the due field and duebyStr.
     */
    private void updateLabelTodate() {
        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        dueOn.setText(sdf.format(myCalendar.getTime()));
        duebyStr = sdf.format(myCalendar.getTime());
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar home button closes the screen instead of going up to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    /**
     * Builds a new request for this goalKpiId on every call and fetches KPI details only when a
     * connection is present.
     */
    private void createRequestObject() {
        sendData = new JSONObject();
        try {
            // A JSONException leaves sendData partly filled, and the connectivity check and fetch
            // still run.
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("fromMethod", "viewKPI");
            sendData.put("deviceType", "android");
            // goalKpiId must be set before this call, because the request identifies the KPI by
            // it.
            sendData.put("goalKpiId", goalKpiId);
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // check for Internet status
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // Internet Connection is Present
            new kpiDetails().execute();

        } else {
            // no Internet Connection, show dialog
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // A null listener means OK just dismisses the dialog and no retry is made.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
}
