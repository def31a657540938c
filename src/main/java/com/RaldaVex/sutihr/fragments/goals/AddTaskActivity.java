/*
 * Screen for adding a task to a goal or, when the "ViewTask" extra is set, for showing and
 * updating one existing task. onCreate reads the extras and views, installs the listeners, then
 * posts either the "addTask" or the "viewTask" request to the editGoal endpoint, and each reply
 * fills the department, assign-to, progress and frequency spinners. Picking or removing a
 * department tag re-posts editGoal with "deptEmp" to reload the assignable people. Save and Update
 * validate the form and post to saveTask. Each request builder overwrites the shared sendData
 * field just before starting its background task, which posts that field and maps the reply to
 * Success, Fail or Unavailable.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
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
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.adapters.TaskDepartmentAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AddTaskDataModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.TaskDepartmentDatamodel;
import com.RaldaVex.sutihr.models.ViewTaskModel;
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

public class AddTaskActivity extends AppCompatActivity {

    /**
     * Input views. Save and Update read the name, notes and description from the fields, but take
     * the dates from startsOnStr and duebyStr, which the picker callbacks fill.
     */
    EditText taskNameET, startOn, dueOn, notes, descreption;
    Button saveTaskBtn, cancel;
    /**
     * Becomes true on the first touch of the frequency spinner and is never reset. Until then,
     * selection events leave the "on" spinner's list unchanged.
     */
    boolean Touched = false;
    /**
     * isProgressbale becomes true on the first touch of the progress spinner. It gates the
     * automatic status choice in that spinner's listener.
     */
    boolean actionable = false, assigntoboolean = false, isProgressbale = false;
    AlertDialog.Builder alertDialog;
    private TextView monthandyeartv;
    private LinearLayout layoutdepartment, layoutassignto, layouProgress;
    private TextView main_toolbar_title;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    Dialog progressDialog;

    private SearchableSpinner assigntoSpinner, departmentSpinner, progressNumberSpinner, progressStatusSpinner;
    SearchableSpinner frequencyToUpdateSpinner, onSpinner;

    /**
     * Base address for every request; each body also sends it as "userServerURL".
     */
    String userServerUrl;
    /**
     * Body of the next request, shared by all request tasks. Every builder method replaces it just
     * before starting its task, and the task posts whatever it holds when it runs.
     */
    JSONObject sendData;

    /**
     * Rows of the department spinner. addTags removes each tagged entry and tag removal appends it
     * back, so indexes always refer to the current list, not the server's order.
     */
    private ArrayList<KeyValueModel> departmentArray;
    /**
     * empMapArray replaces the department list when the goal has none. taskDepartmentArray holds
     * the assign-to rows, with a "Select" row at index 0 except when viewTaskDetails fills it.
     */
    private ArrayList<KeyValueModel> empMapArray, taskDepartmentArray;
    /**
     * progressStatusList comes from the view reply. progressNumberList is built locally as
     * "Select" plus the rows 1% to 100%.
     */
    private ArrayList<KeyValueModel> progressStatusList, progressNumberList;
    /**
     * Assign-to rows reported by the assign-to spinner. Their keys become assigntoTask on save and
     * assignToDept on update.
     */
    private List<KeyValueModel> tagListArry;

    /**
     * Departments currently chosen. Their keys are merged into objectArray before each department
     * or save request.
     */
    private List<KeyValueModel> selectedDeptTags;
    /**
     * objectArray holds distinct department keys, sent as goalDepartment. assigntoTask holds
     * distinct assignee keys, sent as deptEmployee.
     */
    List<String> objectArray, assigntoTask;
    private TaskDepartmentAdapter deprtmentAdapter, empMapAdapter;
    private GoalTypeSearchableAdapter progressStatusAdapter, progressNumberAdapter;
    AddTaskDataModel addTaskDataModel;
    TaskDepartmentDatamodel taskDepartmentDatamodel;
    private ViewTaskModel viewTaskModel;

    /**
     * goalId and taskId come from the extras and stay 0 without them. mYear, mMonth and mDay hold
     * the day a date picker opens on.
     */
    private int mYear, mMonth, mDay, mHour, mMinute, goalId, taskId;
    /**
     * achive is the parsed progress percent, assignToDept is the assignee number sent on update,
     * and progressInt is the status row chosen from progress.
     */
    private int achive, assignToDept, progressInt;
    private ArrayList<String> tags;

    /**
     * startsOnStr and duebyStr hold the picked dates as formatted text. prgress and progressStatus
     * hold progress and status values. goalStartDate is set only by the add reply, so in view mode
     * both pickers start at today.
     */
    private String strDepttKey, strDept, strAssignTO, strAssigntKey, startsOnStr, progressStatus, duebyStr, prgress, goalStartDate;
    /**
     * True when the screen shows an existing task. It is read once from the extras and decides the
     * title, the button action and the first request.
     */
    private boolean ViewTask;
    /**
     * Shown texts of the "on" and frequency spinners, or the values loaded from a viewed task.
     */
    private String strFreDue, strFreQuncyToD;

    /**
     * Stored language name. Any non-null value other than "English" sends server messages through
     * translation.
     */
    String Language;
    String taskName, strNotes, strDisc;

    String message;

    /**
     * c is shared between a date picker's opening and its callback, which writes the chosen day
     * back into it.
     */
    Calendar c, c1;
    /**
     * The user's date pattern. validateSave and validateUpdate use it to parse the picked dates
     * back into Date objects for the order check.
     */
    String dateFmt;

    /**
     * Department list of the first add request; createRequestObject sends it through
     * Arrays.toString, which gives the text "[-1]".
     */
    String[] subs = {"-1"};

    private String[] frequncyUpdateList;

    String[] frequencyToUpdate;
    /**
     * Becomes true once a department tag is removed. Until then, department selections only draw
     * tags and send no request.
     */
    boolean clickTaken = false;

    /**
     * Order matters here. initilizeUI must run first because it reads the ViewTask extra and binds
     * the views that setOnClickListners and the request builders use; the mode then decides which
     * first request is sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The action bar feature is requested before setContentView, because the platform accepts
        // window features only before content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.addtask);
        // An unset language reads as an empty string, which is not "English", so in that case
        // server messages take the translation path.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = prefs.getString("Language", "");

        initilizeUI();

        setOnClickListners();

        if (ViewTask) {
            viewTaskRequest();
        } else {
            createRequestObject();
        }

    }

    /**
     * Reads the extras, creates the selection lists, binds every view and seeds both frequency
     * spinners. Without extras, goalId and taskId stay 0 and ViewTask stays false, so the screen
     * opens in add mode.
     */
    private void initilizeUI() {

        Bundle b = getIntent().getExtras();
        if (b != null) {
            goalId = b.getInt("goalId");
            taskId = b.getInt("taskId");
            ViewTask = b.getBoolean("ViewTask", false);
        }

        objectArray = new ArrayList<>();
        assigntoTask = new ArrayList<>();

        selectedDeptTags = new ArrayList<>();
        tags = new ArrayList<String>();
        tagListArry = new ArrayList<>();


        Toolbar toolbar = findViewById(R.id.goalDetails_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar only because setSupportActionBar ran on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // Every alert on this screen reuses this one builder, so each use sets its title, message
        // and button again; a builder keeps whatever its previous use set.
        alertDialog = new AlertDialog.Builder(AddTaskActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        // Shown by each request task in onPreExecute and dismissed in onPostExecute, whatever the
        // outcome.
        progressDialog = RaldavexProgress.CustomProgress(this);


        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        taskNameET = findViewById(R.id.taskNameET);

        startOn = findViewById(R.id.startOn);

        dueOn = findViewById(R.id.dueOn);

        saveTaskBtn = findViewById(R.id.saveTaskBtn);
        cancel = findViewById(R.id.cancel);

        frequencyToUpdateSpinner = findViewById(R.id.frequencyToUpdate);
        onSpinner = findViewById(R.id.on);


        notes = findViewById(R.id.note);
        descreption = findViewById(R.id.descreption);

        assigntoSpinner = findViewById(R.id.assigntoSpinner);
        departmentSpinner = findViewById(R.id.departmentSpinner);
        layoutdepartment = findViewById(R.id.layoutdepartment);
        layoutassignto = findViewById(R.id.layoutassignto);

        progressNumberSpinner = findViewById(R.id.progressNumberSpinner);
        progressStatusSpinner = findViewById(R.id.progressStatusSpinner);
        layouProgress = findViewById(R.id.layouProgress);
        main_toolbar_title = findViewById(R.id.main_toolbar_title);
        monthandyeartv = findViewById(R.id.monthandyeartv);

        // The pickers read the pattern again on each click; this copy serves parsing during
        // validation.
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();

        // The frequency spinner starts at the first entry of its resource array.
        ArrayAdapter<CharSequence> UpadateFreQuency = ArrayAdapter.createFromResource(this, R.array.frequncy_update, android.R.layout.simple_spinner_item);
        UpadateFreQuency.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        frequencyToUpdateSpinner.setAdapter(UpadateFreQuency);
        frequencyToUpdateSpinner.setSelection(0);

        // The "on" spinner always starts with the weekly list, whatever the frequency shows. Its
        // list changes only after a touch on the frequency spinner, or in viewTaskDetails.
        ArrayAdapter<CharSequence> onAdapter = ArrayAdapter.createFromResource(this, R.array.weekly_update, android.R.layout.simple_spinner_item);
        onAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        onSpinner.setAdapter(onAdapter);
        onSpinner.setSelection(0);


    }

    /**
     * Called from the frequency spinner's touch listener; see Touched.
     */
    public void changetouchvalue() {

        Touched = true;

    }

    public void isActionalbleTrue() {
        actionable = true;
    }

    /**
     * Called from the progress spinner's touch listener; see isProgressbale.
     */
    public void isProgressable() {
        isProgressbale = true;
    }

    public void assigntTO() {
        assigntoboolean = true;
    }

    /**
     * Sets the titles and the Save or Update action for the current mode, then installs every
     * listener. It reads ViewTask and the bound views, so it must run after initilizeUI.
     */
    private void setOnClickListners() {


        if (ViewTask) {
            monthandyeartv.setText(getResources().getString(R.string.ViewTask));
            main_toolbar_title.setText(getResources().getString(R.string.ViewTask));
            saveTaskBtn.setText(getResources().getString(R.string.Update));

            // In view mode the button validates the form and posts an update of taskId.
            saveTaskBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    validateUpdate();

                }
            });

        } else {
            monthandyeartv.setText(getResources().getString(R.string.AddTask));
            main_toolbar_title.setText(getResources().getString(R.string.AddTask));
            saveTaskBtn.setText(getResources().getString(R.string.Save));

            // In add mode the button validates the form and posts a new task under goalId.
            saveTaskBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    validateSave();
                }
            });


        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTaskActivity.this.finish();
            }
        });

        // Keeps strFreQuncyToD in step with the frequency spinner. Only after a real touch does a
        // Weekly, Monthly or Daily choice, compared ignoring case, replace the "on" spinner's list
        // with the matching resource array. Any other text keeps the current list.
        frequencyToUpdateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                strFreQuncyToD = frequencyToUpdateSpinner.getSelectedItem().toString();
                if (Touched) {

                    if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.weekly_update);

                        ArrayAdapter<CharSequence> onAdapter = ArrayAdapter.createFromResource(AddTaskActivity.this, R.array.weekly_update, android.R.layout.simple_spinner_item);
                        onAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        onSpinner.setAdapter(onAdapter);

                    }
                    if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.monthly_update);

                        ArrayAdapter<CharSequence> onAdapter = ArrayAdapter.createFromResource(AddTaskActivity.this, R.array.monthly_update, android.R.layout.simple_spinner_item);
                        onAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        onSpinner.setAdapter(onAdapter);
                    }
                    if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.daily_update);

                        ArrayAdapter<CharSequence> onAdapter = ArrayAdapter.createFromResource(AddTaskActivity.this, R.array.daily_update, android.R.layout.simple_spinner_item);
                        onAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        onSpinner.setAdapter(onAdapter);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Returning false lets the spinner still handle the touch and open. The listener only
        // records that a user touched it.
        frequencyToUpdateSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changetouchvalue();
                return false;
            }
        });

        // strFreDue mirrors the shown text of the "on" spinner. saveTaskSelection and
        // updateTaskSelection turn it into a number for weekly days and the last-day monthly
        // choice.
        onSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strFreDue = onSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Each click builds a fresh calendar in the shared field c. A missing or unparsable goal
        // start date leaves it at today, so the picker then opens on today and forbids earlier
        // days.
        startOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                c = Calendar.getInstance();
                c1 = Calendar.getInstance();

                String dateFmt = HRSharedPreferences.getLoggedInUserDetails(AddTaskActivity.this).getDateFormat();

                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt);
                Date dateTocompare = null;
                Date endDateAsObj = null;
                try {

                    // The picker starts at, and may not go before, the goal's start date
                    if (goalStartDate != null) {
                        dateTocompare = dateFormat.parse(goalStartDate);
                        c.setTime(dateTocompare);
                    }
                    endDateAsObj = dateFormat.parse(AddTaskActivity.this.dateFmt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The picker opens on the seeded day. Calendar months are 0-based, which is also
                // what DatePickerDialog expects.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                c1.add(Calendar.DAY_OF_MONTH, 0);
                c.add(Calendar.DAY_OF_MONTH, 0);

                // Milliseconds of the seeded day, passed to setMinDate below as the earliest
                // selectable date.
                long eventDate = c.getTime().getTime();
                DatePickerDialog datePickerDialogBox = new DatePickerDialog(AddTaskActivity.this, R.style.MyDatePickerStyle, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String dateFmt = HRSharedPreferences.getLoggedInUserDetails(AddTaskActivity.this).getDateFormat();

                        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt, Locale.US);
                        // The callback writes into the same calendar field, so only the date
                        // changes and the seed's time of day is kept. The text is always formatted
                        // with Locale.US.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                        // The field text and startsOnStr get the same string. Validation and the
                        // request read startsOnStr, not the field.
                        startOn.setText(dateFormat.format(c.getTime()));
                        startsOnStr = dateFormat.format(c.getTime());


                    }
                }, mYear, mMonth, mDay);
                datePickerDialogBox.getDatePicker().setMinDate(eventDate);
                datePickerDialogBox.show();
            }
        });


        // Same flow as the start picker. Its lower bound is also the goal's start date, not the
        // chosen start date, so a due date before the start can be picked here and is refused only
        // by validation.
        dueOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                c = Calendar.getInstance();
                c1 = Calendar.getInstance();

                String dateFmt = HRSharedPreferences.getLoggedInUserDetails(AddTaskActivity.this).getDateFormat();
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt);
                Date dateTocompare = null;
                Date endDateAsObj = null;
                try {

                    if (goalStartDate != null) {
                        dateTocompare = dateFormat.parse(goalStartDate);
                        c.setTime(dateTocompare);
                    }
                    endDateAsObj = dateFormat.parse(HRSharedPreferences.getLoggedInUserDetails(AddTaskActivity.this).getDateFormat());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                c1.add(Calendar.DAY_OF_MONTH, 0);
                c.add(Calendar.DAY_OF_MONTH, 0);

                long eventDate = c.getTime().getTime();
                DatePickerDialog datePickerDialogBox = new DatePickerDialog(AddTaskActivity.this, R.style.MyDatePickerStyle, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        String dateFmt = HRSharedPreferences.getLoggedInUserDetails(AddTaskActivity.this).getDateFormat();

                        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt, Locale.US);
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                        // duebyStr is what validation and the request read; the field text is only
                        // for display.
                        dueOn.setText(dateFormat.format(c.getTime()));

                        duebyStr = dateFormat.format(c.getTime());

                    }
                }, mYear, mMonth, mDay);
                datePickerDialogBox.getDatePicker().setMinDate(eventDate);
                datePickerDialogBox.show();
            }
        });


        // Tapping the tag area checks the current selection. Each "All" entry shows the
        // mixed-selection alert and disables the department spinner, and each other entry enables
        // it, so the entry checked last decides the final state. An empty selection changes
        // nothing.
        layoutdepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                for (int i = 0; i < selectedDeptTags.size(); i++) {
                    if (selectedDeptTags.get(i).getValue().equalsIgnoreCase("All")) {

                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.Youcanselecteitheralloranydepartmentatatimebutnotboth);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                        departmentSpinner.setEnabled(false);
                        departmentSpinner.setFocusable(false);
                    } else {
                        isActionalbleTrue();
                        departmentSpinner.setEnabled(true);
                        departmentSpinner.setFocusable(true);
                    }


                }

            }
        });


        // clickTaken is still false on the first run, so the department spinner starts disabled.
        // It is enabled again by a tag removal, or by a tap on the tag area whose last checked
        // entry is not "All".
        if (clickTaken) {
            departmentSpinner.setEnabled(true);
            departmentSpinner.setFocusable(true);

        } else {
            departmentSpinner.setEnabled(false);
            departmentSpinner.setFocusable(false);
        }

        // With clickTaken set, a pick is added, tagged and re-queried, but "All" is refused with
        // an alert while any department is already selected. A pick into an empty selection is
        // always added.
        departmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // departmentArray shrinks as tags are made, so pos refers to the list as it is
                // now.
                strDept = departmentArray.get(pos).getValue();
                strDepttKey = departmentArray.get(pos).getKey();
                Log.d("Log", "" + clickTaken);
                if (clickTaken) {
                    if (!selectedDeptTags.isEmpty() && !selectedDeptTags.contains("All")) {
                        if (strDept.equalsIgnoreCase("All")) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(R.string.Youcanselecteitheralloranydepartmentatatimebutnotboth);
                            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.show();
                        } else {
                            // The entry goes into selectedDeptTags before addTags runs, because
                            // addTags removes position pos from departmentArray.
                            selectedDeptTags.add(departmentArray.get(pos));
                            addTags(pos);
                            // The assignable people depend on the chosen departments, so each new
                            // pick posts a fresh "deptEmp" request.
                            createRequestTaskSelection();
                        }
                    } else {
                        selectedDeptTags.add(departmentArray.get(pos));
                        addTags(pos);
                        createRequestTaskSelection();
                    }


                } else {
                    // Before any tag removal, a selection only draws a tag. addTaskDetails and
                    // viewTaskDetails add their preselected entry to selectedDeptTags themselves.
                    addTags(pos);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        assigntoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Every reported row is recorded in tagListArry, including "Select" at index 0.
                // The key "0" of that row is filtered out later, when the keys are collected.
                if (taskDepartmentArray != null) {
                    strAssignTO = taskDepartmentArray.get(pos).getValue();
                    strAssigntKey = taskDepartmentArray.get(pos).getKey();
                    tagListArry.add(taskDepartmentArray.get(pos));


                }

                // In add mode the spinner snaps back to "Select" after each pick so another person
                // can be chosen, and a tag is drawn only for real rows. In view mode the selection
                // stays, and it is what updateTaskSelection sends.
                if (!ViewTask) {
                    assigntoSpinner.setSelection(0);
                    tagListArry.remove("0");
                    if (!strAssignTO.equalsIgnoreCase("Select")) {
                        // addassignTags removes the picked row from taskDepartmentArray, so the
                        // same person cannot be tagged twice while the tag exists.
                        addassignTags(pos);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // progressStatus stores the chosen row's key, which updateTaskSelection sends as "status".
        progressStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                progressStatus = progressStatusList.get(pos).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        progressNumberSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("Real touch felt.");
                isProgressable();
                return false;
            }
        });

        // Only after a touch on this spinner does a progress pick choose the status automatically.
        // The selection made while a viewed task is loading therefore keeps its stored status.
        progressNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                prgress = progressNumberList.get(pos).getKey();
                if (isProgressbale) {
                    try {
                        // Keys are "0" for the "Select" row and "1" to "100" otherwise, so parsing
                        // succeeds for every row that viewTaskDetails builds.
                        achive = Integer.parseInt(prgress);


                        // Example: 100 picks "Completed", 75 picks "Behind", and 30, like the
                        // "Select" row's 0, picks "On Track". The label is matched exactly against
                        // the server's status values, and when none matches, progressInt keeps its
                        // previous value.
                        if (achive >= 100) {
                            if (progressStatusList.size() > 0) {
                                progressStatus = "Completed";
                                for (int i = 0; i < progressStatusList.size(); i++) {
                                    if (progressStatusList.get(i).getValue().equals(progressStatus)) {
                                        progressInt = i;
                                        break;
                                    }
                                }
                            }
                            if (progressStatusList != null && progressStatusList.size() > 0) {
                                // The status adapter is rebuilt and the matched row selected, so
                                // the shown status follows the progress.
                                progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                progressStatusSpinner.setAdapter(progressStatusAdapter);
                                progressStatusSpinner.setSelection(progressInt);
                            }
                        } else if (achive <= 50) {

                            if (progressStatusList.size() > 0) {
                                progressStatus = "On Track";
                                for (int i = 0; i < progressStatusList.size(); i++) {
                                    if (progressStatusList.get(i).getValue().equals(progressStatus)) {
                                        progressInt = i;
                                        break;
                                    }
                                }
                            }
                            if (progressStatusList != null && progressStatusList.size() > 0) {
                                progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                progressStatusSpinner.setAdapter(progressStatusAdapter);
                                progressStatusSpinner.setSelection(progressInt);
                            }
                        } else {
                            if (progressStatusList.size() > 0) {
                                progressStatus = "Behind";
                                for (int i = 0; i < progressStatusList.size(); i++) {
                                    if (progressStatusList.get(i).getValue().equals(progressStatus)) {
                                        progressInt = i;
                                        break;
                                    }
                                }
                            }
                            if (progressStatusList != null && progressStatusList.size() > 0) {
                                progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                progressStatusSpinner.setAdapter(progressStatusAdapter);
                                progressStatusSpinner.setSelection(progressInt);
                            }
                        }

                    } catch (NumberFormatException nfe) {
                        System.out.println("not a number");
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }


        });

        clickTaken = false;

    }


    /**
     * The toolbar's up arrow closes the screen without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the first add-mode request, which asks editGoal ("addTask") for the goal's start
     * date, departments, employee map and assignable people. It then starts MytaskList if a
     * connection is present.
     */
    private void createRequestObject() {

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
            sendData.put("fromMethod", "addTask");
            sendData.put("deviceType", "android");
            sendData.put("goalDepartment", Arrays.toString(subs));
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no connection the request is not sent and only an alert is shown; nothing retries
        // it later.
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

    /**
     * Posts the add-mode request to editGoal and keeps the parsed AddTaskDataModel for
     * onPostExecute, which fills the spinners from it.
     */
    private class MytaskList extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String results = "";
            try {
                // Runs off the main thread and posts whatever sendData holds at that moment.
                results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                System.out.println("resp:" + results);
                Log.v("TAG", "SENDDATA" + sendData + results);

                // The raw reply is logged in chunks before it is parsed.
                longInfo(results);
                // An empty reply, the literal "Unavailable" or any exception maps to
                // "Unavailable". A parsed reply counts as "Success" only when its status code is
                // "200" and its status is "success", ignoring case; otherwise it counts as "Fail".
                if (results.equalsIgnoreCase("Unavailable") || (results.equals(""))) {
                    results = "Unavailable";
                } else {
                    addTaskDataModel = new AddTaskDataModel(results);
                    String status = addTaskDataModel.getStatusCode();
                    if (status.equalsIgnoreCase("200")) {
                        if (addTaskDataModel.getStatus().equalsIgnoreCase("success")) {
                            results = "Success";

                        } else {

                            results = "Fail";

                        }
                    } else {
                        results = "Fail";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                results = "Unavailable";
            }
            return results;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Runs on the main thread. Success fills the screen. Fail shows the server message,
         * through DeepLanguage unless the language is English, and the English alert's OK closes
         * the screen. "Unavailable" leaves the screen open.
         */
        @Override
        protected void onPostExecute(String results) {
            super.onPostExecute(results);
            progressDialog.dismiss();
            if (results.equalsIgnoreCase("Success")) {
                addTaskDetails();

            } else if (results.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddTaskActivity.this, addTaskDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(addTaskDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }
            } else if (results.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Copies the add reply into the department and assign-to spinners and keeps the goal's start
     * date for the pickers.
     */
    private void addTaskDetails() {

        departmentArray = new ArrayList<>();
        empMapArray = new ArrayList<>();
        taskDepartmentArray = new ArrayList<>();

        // The goal's start date becomes the earliest day that both date pickers allow.
        this.goalStartDate = addTaskDataModel.getGoalStartDate();
        departmentArray = addTaskDataModel.getGoalDeptListArray();
        empMapArray = addTaskDataModel.getEmpMapArray();
        taskDepartmentArray = addTaskDataModel.getTaskDepartmentArray();

        // Index of the "All" department, matched exactly. For [Sales, All, HR] it is 1; with no
        // "All" it stays 0, the first row.
        int allDept = 0;
        if (departmentArray != null && departmentArray.size() > 0) {
            for (int i = 0; i < departmentArray.size(); i++) {

                if (departmentArray.get(i).getValue().equals("All")) {
                    allDept = i;
                    break;
                }
            }
        }

        if (departmentArray != null && departmentArray.size() > 0) {
            deprtmentAdapter = new TaskDepartmentAdapter(getApplicationContext(),
                    departmentArray);
            departmentSpinner.setAdapter(deprtmentAdapter);
            // The preselected department is added to selectedDeptTags here, because the spinner
            // listener only draws a tag while clickTaken is false.
            departmentSpinner.setSelection(allDept);
            selectedDeptTags.add(departmentArray.get(allDept));

        } else if (empMapArray != null && empMapArray.size() > 0) {
            // When the goal has no department list, the employee map is used instead.
            // departmentArray points to that same list, so the listeners and addTags index it too.
            departmentArray = empMapArray;
            deprtmentAdapter = new TaskDepartmentAdapter(getApplicationContext(),
                    empMapArray);
            departmentSpinner.setAdapter(deprtmentAdapter);
            departmentSpinner.setSelection(0);
            selectedDeptTags.add(empMapArray.get(0));
        }


        if (taskDepartmentArray != null && taskDepartmentArray.size() > 0) {
            // The "Select" row takes index 0, so the server's rows start at index 1.
            taskDepartmentArray.add(0, new KeyValueModel("0", "Select"));
            GoalTypeSearchableAdapter departmentAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), taskDepartmentArray);
            assigntoSpinner.setAdapter(departmentAdapter);
            assigntoSpinner.setSelection(0);

        }

    }

    /**
     * Merges the chosen department keys into objectArray and asks editGoal ("deptEmp") for the
     * people assignable within them. AssigntoSelectionTask then rebuilds the assign-to spinner.
     */
    private void createRequestTaskSelection() {


        // Keys are merged without duplicates, and objectArray is never cleared here; a key leaves
        // it only through tag removal in addTags. Example: selected keys 3 and 5 with objectArray
        // [3] give [3, 5].
        for (int i = 0; i < selectedDeptTags.size(); i++) {
            if (!objectArray.contains(selectedDeptTags.get(i).getKey())) {
                objectArray.add(selectedDeptTags.get(i).getKey());
            }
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
     * Posts the department selection to editGoal. It maps the reply to Success, Fail or
     * Unavailable by the same rules as MytaskList and keeps the parsed model for onPostExecute.
     */
    private class AssigntoSelectionTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String results = "";
            try {
                results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                System.out.println("resp:" + results);
                Log.v("TAG", "SENDDATA" + sendData + results);

                longInfo(results);
                if (results.equalsIgnoreCase("Unavailable") || (results.equals(""))) {
                    results = "Unavailable";
                } else {
                    taskDepartmentDatamodel = new TaskDepartmentDatamodel(results);
                    String status = taskDepartmentDatamodel.getStatusCode();
                    if (status.equalsIgnoreCase("200")) {
                        if (taskDepartmentDatamodel.getStatus().equalsIgnoreCase("success")) {
                            results = "Success";

                        } else {

                            results = "Fail";

                        }
                    } else {
                        results = "Fail";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                results = "Unavailable";
            }
            return results;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * On success the assign-to list is rebuilt. On failure the message is shown as in
         * MytaskList, and the English alert's OK closes the screen.
         */
        @Override
        protected void onPostExecute(String results) {
            super.onPostExecute(results);
            progressDialog.dismiss();
            if (results.equalsIgnoreCase("Success")) {
                actionable = false;
                assigntoboolean = false;
                tagListArry.remove(strAssigntKey);
                taskDepartmentDetails();

            } else if (results.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddTaskActivity.this, taskDepartmentDatamodel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(taskDepartmentDatamodel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }
            } else if (results.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Replaces the assign-to list with the rows of the latest "deptEmp" reply and resets all
     * assignee picks.
     */
    private void taskDepartmentDetails() {

        taskDepartmentArray = new ArrayList<>();

        ArrayList<KeyValueModel> taskDepartment = taskDepartmentDatamodel.getTaskDepartmentArray();
        taskDepartmentArray = taskDepartment;

        if (taskDepartmentArray != null && taskDepartmentArray.size() > 0) {

            // Both modes prepend the same "Select" row, so index 0 is always the placeholder after
            // a department change.
            if (ViewTask) {
                taskDepartmentArray.add(0, new KeyValueModel("0", "Select"));
                GoalTypeSearchableAdapter departmentAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), taskDepartmentArray);
                assigntoSpinner.setAdapter(departmentAdapter);

            } else {


                taskDepartmentArray.add(0, new KeyValueModel("0", "Select"));
                GoalTypeSearchableAdapter departmentAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), taskDepartmentArray);
                assigntoSpinner.setAdapter(departmentAdapter);

            }
            assigntoSpinner.setSelection(0);
            // The collected assignee keys are cleared along with the old list, so only picks made
            // against the new list are sent.
            assigntoTask.clear();

        }

        // Tags and picks are cleared even when the reply has no rows; the spinner then keeps its
        // previous adapter.
        layoutassignto.removeAllViews();
        tagListArry.clear();

        // With no department keys left there is nothing to assign within, so the spinner is
        // disabled until a department is picked again.
        if (objectArray.isEmpty()) {
            assigntoSpinner.setFocusable(false);
            assigntoSpinner.setEnabled(false);
        } else {
            assigntoSpinner.setFocusable(true);
            assigntoSpinner.setEnabled(true);
        }

    }


    /**
     * Logs a long string in pieces of at most 1000 characters. Example: 2500 characters log as 0
     * to 1000, 1000 to 2000 and 2000 to 2500; an exact multiple such as 2000 ends with an empty
     * piece.
     */
    public static void longInfo(String str) {
        for (int i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > str.length() ? str.length() : end;
            Log.v("kpilist", str.substring(start, end));
        }
    }


    /**
     * Draws a removable tag for the department at position in departmentArray, then removes that
     * entry from the list. Touching the tag undoes the pick and reloads the assignable people.
     */
    private void addTags(int position) {

        final TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Tags get side margins from the spinner padding dimension and a 5 pixel top margin; the
        // delete icon on the right marks the tag as removable.
        params.setMargins((int) getResources().getDimension(R.dimen.right_left_spinner_padding), 5, (int) getResources().getDimension(R.dimen.right_left_spinner_padding), 0);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgray));
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        // The text is read here, before the entry is removed from departmentArray at the end of
        // this method.
        textView.setText(departmentArray.get(position).getValue());
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.delete_img, 0);
        textView.setCompoundDrawablePadding(15);
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The tag view goes away first. clickTaken is then set, so later department picks
                // send requests instead of only drawing tags.
                layoutdepartment.removeView(view);
                clickTaken = true;
                String text = textView.getText().toString();

                for (int i = 0; i < selectedDeptTags.size(); i++) {
                    String key = selectedDeptTags.get(i).getKey();
                    String value = selectedDeptTags.get(i).getValue();
                    Log.v("TAG", "TExt" + key + " " + text);

                    // Entries are matched by their shown text, ignoring case. A match goes back to
                    // the end of departmentArray and leaves selectedDeptTags and objectArray, and
                    // all assignee picks are cleared because they were tied to the old department
                    // set.
                    if (value.equalsIgnoreCase(text)) {
                        KeyValueModel removeData = new KeyValueModel(key, value);
                        departmentArray.add(removeData);
                        selectedDeptTags.remove(i);
                        selectedDeptTags.remove(key);
                        objectArray.remove(key);
                        tagListArry.clear();
                        actionable = true;
                        alertDialog.setCancelable(true);
                        departmentSpinner.setEnabled(true);
                        departmentSpinner.setFocusable(true);
                        Log.v("TAG", "TExt" + selectedDeptTags.toString());
                    }
                }
                // The assignable list is reloaded after every tag touch, whether or not an entry
                // matched.
                createRequestTaskSelection();
                return false;
            }
        });
        layoutdepartment.addView(textView);
        textView.setPadding(10, 10, 10, 10);

        // The chosen entry leaves departmentArray, and tag removal appends it back at the end, so
        // positions in this list shift after every pick or removal.
        departmentArray.remove(position);

    }

    /**
     * Draws a removable tag for the assign-to row at id, then removes that row from
     * taskDepartmentArray. Touching the tag returns the row and drops its key from the picks.
     */
    private void addassignTags(int id) {

        final TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.right_left_spinner_padding), 5, (int) getResources().getDimension(R.dimen.right_left_spinner_padding), 0);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(this, R.color.lightgray));
        textView.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        textView.setText(taskDepartmentArray.get(id).getValue());
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.delete_img, 0);
        textView.setCompoundDrawablePadding(15);
        // The tag is removed on touch rather than on click.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                layoutassignto.removeView(view);
                String text = textView.getText().toString();

                for (int i = 0; i < tagListArry.size(); i++) {
                    String key = tagListArry.get(i).getKey();
                    String value = tagListArry.get(i).getValue();
                    Log.v("TAG", "TExt" + key + " " + text);

                    // A match is found by shown text, returned to taskDepartmentArray, and removed
                    // from tagListArry and assigntoTask. Unlike department tags, removing an
                    // assignee sends no request.
                    if (value.equalsIgnoreCase(text)) {
                        KeyValueModel removeData = new KeyValueModel(key, value);
                        if (taskDepartmentArray != null) {
                            taskDepartmentArray.add(removeData);
                        }

                        Log.v("TAG", "TExt" + tagListArry.toString());
                        tagListArry.remove(i);
                        tagListArry.remove(key);
                        assigntoTask.remove(key);
                        Log.v("TAG", "TExt" + tagListArry.toString());
                    }
                }

                return false;
            }
        });
        layoutassignto.addView(textView);
        textView.setPadding(10, 10, 10, 10);

        // The picked row leaves taskDepartmentArray, and tag removal appends it back at the end.
        taskDepartmentArray.remove(id);

    }

    /**
     * Validates the add form in a fixed order, shows the first problem found, and calls
     * saveTaskSelection only when every check passes and the due date is not before the start
     * date.
     */
    private void validateSave() {


        // The "Select" placeholder of either frequency spinner is sent as an empty string.
        if (strFreDue.equalsIgnoreCase("Select")) {
            strFreDue = "";
        }
        if (strFreQuncyToD.equalsIgnoreCase("Select")) {
            strFreQuncyToD = "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt, Locale.US);
        Date startOnStrSelected = null;
        Date duebyStrSelected = null;

        try {

            // Dates are parsed only when both are set. If parsing fails, both stay null and the
            // final branch below takes no action.
            if (startsOnStr != null && !startsOnStr.isEmpty() && duebyStr != null && !duebyStr.isEmpty()) {
                startOnStrSelected = dateFormat.parse(startsOnStr);
                duebyStrSelected = dateFormat.parse(duebyStr);
                System.out.println("FromDate:" + startOnStrSelected);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Text fields are read at save time; the dates come from the picker callbacks instead.
        taskName = taskNameET.getText().toString();
        strNotes = notes.getText().toString();
        strDisc = descreption.getText().toString();

        // Assignee keys are merged into assigntoTask without duplicates. "0" comes from the
        // "Select" row that the assign-to listener records, so it is removed on each pass and once
        // more after the loop.
        for (int i = 0; i < tagListArry.size(); i++) {
            assigntoTask.remove("0");
            if (!assigntoTask.contains(tagListArry.get(i).getKey())) {
                assigntoTask.add(tagListArry.get(i).getKey());
            }
        }
        assigntoTask.remove("0");


        // Checks run in order, and only the first failing one is reported.
        if (taskName.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Tasknameisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (taskName.length() > 500) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.TaskNameshouldnotexceedfivehuncharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!taskName.matches("[a-zA-Z][a-zA-Z0-9',.\\- ]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.TaskNamestartsAlphabetwihNumericacceptsthefollowingcharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (assigntoTask == null || assigntoTask.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Assignedtoisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        } else if (startsOnStr == null || startsOnStr.isEmpty() || duebyStr == null || duebyStr.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.StartsonandDuebyRequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        } else if (!strNotes.isEmpty() && strNotes.length() > 500) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Notesshouldnotexceedfivehuncharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strNotes.isEmpty() && !strNotes.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.NotesstartsAlphabetwithNumericacceptsthefollowingcharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        } else if (!strDisc.isEmpty() && strDisc.length() > 1000) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Descriptionshouldnotexceedonethoucharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strDisc.isEmpty() && !strDisc.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,1000}")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.DescriptionshouldnotexceedthousandcharactersandDescriptionstartsAlphabetwithNumericacceptsthefollowingcharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else {

            if (duebyStrSelected != null && startOnStrSelected != null) {


                // before() is strict, so a due date on the same day as the start passes, while a
                // due date one day earlier is refused.
                if (duebyStrSelected.before(startOnStrSelected)) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.DuebyshouldbegreaterthanStartson);
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {

                    saveTaskSelection();


                }
            }
        }
    }

    /**
     * Builds the save body from the validated fields, the department keys and the assignee keys,
     * converts the frequency choice, and starts SaveTask if a connection is present.
     */
    private void saveTaskSelection() {


        tagListArry.remove("0");
        for (int i = 0; i < selectedDeptTags.size(); i++) {
            if (!objectArray.contains(selectedDeptTags.get(i).getKey())) {
                objectArray.add(selectedDeptTags.get(i).getKey());
            }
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
            sendData.put("name", taskName);
            sendData.put("startsOn", startsOnStr);
            sendData.put("dueBy", duebyStr);
            // assigntoTask was filled by validateSave just before this call.
            sendData.put("deptEmployee", assigntoTask);// list
            sendData.put("description", duebyStr);
            sendData.put("description", strDisc);
            sendData.put("notes", strNotes);
            sendData.put("fromMethod", "save");
            sendData.put("frequencyToUpdateGoal", strFreQuncyToD);


            // Weekly days are sent as numbers from Sunday = 1 to Saturday = 7, so Weekly with
            // "Tuesday" sends 3. An unmatched day, such as the empty string left by the "Select"
            // placeholder, adds no frequencyOnUpdateGoal key at all.
            if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {

                if (strFreDue.equalsIgnoreCase("Sunday")) {
                    sendData.put("frequencyOnUpdateGoal", 1);
                } else if (strFreDue.equalsIgnoreCase("Monday")) {
                    sendData.put("frequencyOnUpdateGoal", 2);
                } else if (strFreDue.equalsIgnoreCase("Tuesday")) {
                    sendData.put("frequencyOnUpdateGoal", 3);
                } else if (strFreDue.equalsIgnoreCase("Wednesday")) {
                    sendData.put("frequencyOnUpdateGoal", 4);
                } else if (strFreDue.equalsIgnoreCase("Thursday")) {
                    sendData.put("frequencyOnUpdateGoal", 5);
                } else if (strFreDue.equalsIgnoreCase("Friday")) {
                    sendData.put("frequencyOnUpdateGoal", 6);
                } else if (strFreDue.equalsIgnoreCase("Saturday")) {
                    sendData.put("frequencyOnUpdateGoal", 7);
                }
            } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                // "Last Day Of Month" is sent as 29, and other monthly choices as their shown
                // text. viewTaskDetails reverses both the weekly and the monthly mapping.
                if (strFreDue.equalsIgnoreCase("Last Day Of Month")) {
                    sendData.put("frequencyOnUpdateGoal", 29);

                } else {
                    sendData.put("frequencyOnUpdateGoal", strFreDue);
                }
            } else {
                // Daily choices and any other frequency send the "on" text unchanged.
                sendData.put("frequencyOnUpdateGoal", strFreDue);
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
     * Posts a new task to saveTask and maps the reply to Success, Fail or Unavailable by the same
     * rules as MytaskList. The parsed model's message is used for the final alert.
     */
    private class SaveTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String results = "";
            try {
                results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveTask", sendData);
                System.out.println("resp:" + results);
                Log.v("TAG", "SENDDATA" + sendData + results);

                longInfo(results);
                if (results.equalsIgnoreCase("Unavailable") || (results.equals(""))) {
                    results = "Unavailable";
                } else {
                    // The save reply is parsed with the same model type as the view reply.
                    viewTaskModel = new ViewTaskModel(results);
                    String status = viewTaskModel.getStatusCode();
                    if (status.equalsIgnoreCase("200")) {
                        if (viewTaskModel.getStatus().equalsIgnoreCase("success")) {
                            results = "Success";

                        } else {

                            results = "Fail";

                        }
                    } else {
                        results = "Fail";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                results = "Unavailable";
            }
            return results;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String results) {
            super.onPostExecute(results);
            progressDialog.dismiss();
            // On success the message is shown in an alert whose OK closes the screen. For a
            // non-English language, DeeplLanguageDForAlerts translates the message first and shows
            // that alert itself.
            if (results.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeeplLanguageDForAlerts().execute(viewTaskModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(viewTaskModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }

            } else if (results.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddTaskActivity.this, viewTaskModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(viewTaskModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }
            } else if (results.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }


    /**
     * Builds the view-mode request for one task of the goal and starts viewTask if a connection is
     * present.
     */
    private void viewTaskRequest() {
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
            // taskId from the extras selects which task editGoal returns.
            sendData.put("taskId", taskId);
            sendData.put("fromMethod", "viewTask");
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
     * Loads the task being viewed from "editGoal" (fromMethod "viewTask"). The model parsed here
     * is later replaced by updateTask with the model of its own reply.
     */
    private class viewTask extends AsyncTask<Void, Void, String> {

        /**
         * Maps the editGoal reply to Success, Fail or Unavailable by the same rules as MytaskList.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String results = "";
            try {
                results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                System.out.println("resp:" + results);
                Log.v("TAG", "SENDDATA" + results);

                longInfo(results);
                if (results.equalsIgnoreCase("Unavailable") || (results.equals(""))) {
                    results = "Unavailable";
                } else {
                    viewTaskModel = new ViewTaskModel(results);
                    String status = viewTaskModel.getStatusCode();
                    if (status.equalsIgnoreCase("200")) {
                        if (viewTaskModel.getStatus().equalsIgnoreCase("success")) {
                            results = "Success";

                        } else {

                            results = "Fail";

                        }
                    } else {
                        results = "Fail";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                results = "Unavailable";
            }
            return results;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String results) {
            super.onPostExecute(results);
            progressDialog.dismiss();
            // Success fills the form. On failure, the English alert's OK closes the screen.
            if (results.equalsIgnoreCase("Success")) {
                viewTaskDetails();

            } else if (results.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddTaskActivity.this, viewTaskModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(viewTaskModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }
            } else if (results.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Fills the form and every spinner from the viewed task, preselecting stored values by key or
     * label and turning stored frequency numbers back into day names.
     */
    private void viewTaskDetails() {

        departmentArray = new ArrayList<>();
        empMapArray = new ArrayList<>();
        taskDepartmentArray = new ArrayList<>();
        progressNumberList = new ArrayList<>();
        progressStatusList = new ArrayList<>();

        // The progress row is shown only in view mode.
        layouProgress.setVisibility(View.VISIBLE);

        // In view mode the department list comes from the task reply, not from the goal.
        departmentArray = viewTaskModel.getDepartMetArray();
        empMapArray = viewTaskModel.getEmpDeptArray();
        taskDepartmentArray = viewTaskModel.getTaskDepartmentArray();
        progressStatusList = viewTaskModel.getProgressStatusArray();


        strNotes = viewTaskModel.getNotes();
        taskName = viewTaskModel.getTaskName();
        strDisc = viewTaskModel.getDescreption();
        // The stored dates become startsOnStr and duebyStr as well as the field text, so an update
        // without new picks resends them unchanged.
        startsOnStr = viewTaskModel.getStartsOn();
        duebyStr = viewTaskModel.getDueBy();
        prgress = viewTaskModel.getProgress();
        progressStatus = viewTaskModel.getProgressStatus();

        strFreQuncyToD = viewTaskModel.getFrequencyToUpdateGoal();
        strFreDue = viewTaskModel.getFrequencyOnUpdateGoal();


        // The assigned key is kept as text so it can be compared with the keys of the assign-to
        // rows below.
        strAssigntKey = String.valueOf(viewTaskModel.getDeptAssignedEmp());

        taskNameET.setText(taskName);
        notes.setText(strNotes);
        descreption.setText(strDisc);

        dueOn.setText(duebyStr);
        startOn.setText(startsOnStr);

        // Progress rows are keyed "1" to "100" and labelled with a percent sign, such as key "40"
        // with label "40%".
        for (int i = 1; i <= 100; i++) {
            String num = String.valueOf(i) + "%";
            progressNumberList.add(new KeyValueModel(String.valueOf(i), num));
        }


        int pos = 0;

        if (progressNumberList != null && progressNumberList.size() > 0) {
            // After the "Select" row is prepended, key "40" sits at index 40. A progress value
            // with no matching key leaves pos at 0, the "Select" row.
            progressNumberList.add(0, new KeyValueModel("0", "Select"));
            for (int i = 0; i < progressNumberList.size(); i++) {
                if (progressNumberList.get(i).getKey().equals(prgress)) {
                    pos = i;
                    break;
                }
            }
        }

        // The stored status is matched by key; with no match, the first row is selected.
        int status = 0;
        if (progressStatusList != null && progressStatusList.size() > 0) {
            for (int i = 0; i < progressStatusList.size(); i++) {
                if (progressStatusList.get(i).getKey().equals(progressStatus)) {
                    status = i;
                    break;
                }
            }
        }

        if (progressStatusList != null && progressStatusList.size() > 0) {
            progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
            progressStatusSpinner.setAdapter(progressStatusAdapter);
            progressStatusSpinner.setSelection(status);
        }

        if (progressNumberList != null && progressNumberList.size() > 0) {
            progressNumberAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressNumberList);
            progressNumberSpinner.setAdapter(progressNumberAdapter);
            progressNumberSpinner.setSelection(pos);
        }


        // The stored frequency is matched by its exact label in the resource array; with no match,
        // index 0 is selected.
        frequncyUpdateList = getResources().getStringArray(R.array.frequncy_update);

        int selected = 0;
        if (frequncyUpdateList != null && frequncyUpdateList.length > 0) {

            for (int i = 0; i < frequncyUpdateList.length; i++) {
                if (frequncyUpdateList[i].equals(strFreQuncyToD)) {

                    selected = i;
                    System.out.println("selectedfreQuency::" + selected);
                    break;

                }
            }

            // The frequency spinner gets a fresh adapter before its stored choice is selected.
            ArrayAdapter<CharSequence> gFreQuencyAdapter = ArrayAdapter.createFromResource(this, R.array.frequncy_update, android.R.layout.simple_spinner_item);
            gFreQuencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            frequencyToUpdateSpinner.setAdapter(gFreQuencyAdapter);
            frequencyToUpdateSpinner.setSelection(selected);
            gFreQuencyAdapter.notifyDataSetChanged();
        }


        if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
            frequencyToUpdate = getResources().getStringArray(R.array.weekly_update);

            // Weekly days come back as numbers and are turned back into the names that
            // saveTaskSelection maps from. They are then matched in the weekly list; with no
            // match, the first day is selected.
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

                int selectedDay = 0;
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {

                        selectedDay = i;
                        System.out.println("selectedfreQuencyValue::" + selectedDay);
                        break;


                    }
                }


                ArrayAdapter<CharSequence> FreQuencyAdapter = ArrayAdapter.createFromResource(this, R.array.weekly_update, android.R.layout.simple_spinner_item);
                FreQuencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                onSpinner.setAdapter(FreQuencyAdapter);
                onSpinner.setSelection(selectedDay);
                FreQuencyAdapter.notifyDataSetChanged();
            }
        } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
            frequencyToUpdate = getResources().getStringArray(R.array.monthly_update);

            // 29 is shown as "Last Day Of Month", the reverse of the save mapping.
            if (strFreDue != null && strFreDue.equalsIgnoreCase(String.valueOf(29))) {
                strFreDue = "Last Day Of Month";
            }

            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {

                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {

                        selected = i;
                        System.out.println("selectedfreQuencyTo::" + selected);
                        break;


                    }
                }


                ArrayAdapter<CharSequence> FreQuencyAdapter = ArrayAdapter.createFromResource(this, R.array.monthly_update, android.R.layout.simple_spinner_item);
                FreQuencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                onSpinner.setAdapter(FreQuencyAdapter);
                onSpinner.setSelection(selected);
                FreQuencyAdapter.notifyDataSetChanged();
            }


        } else if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
            frequencyToUpdate = getResources().getStringArray(R.array.daily_update);
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {

                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {

                        selected = i;
                        System.out.println("selectedfreQuencyTo::" + selected);
                        break;


                    }
                }


                ArrayAdapter<CharSequence> FreQuencyAdapter = ArrayAdapter.createFromResource(this, R.array.daily_update, android.R.layout.simple_spinner_item);
                FreQuencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                onSpinner.setAdapter(FreQuencyAdapter);
                onSpinner.setSelection(selected);
                FreQuencyAdapter.notifyDataSetChanged();
            }

        }


        // Index of "All", found as in addTaskDetails.
        int allDept = 0;
        if (departmentArray != null && departmentArray.size() > 0) {
            for (int i = 0; i < departmentArray.size(); i++) {

                if (departmentArray.get(i).getValue().equals("All")) {
                    allDept = i;
                    break;
                }
            }
        }

        int dept = 0;

        // Finds the assign-to row whose key equals the stored assignee. This list gets no "Select"
        // row here, so the index is used as it is.
        if (taskDepartmentArray != null && taskDepartmentArray.size() > 0) {
            for (int i = 0; i < taskDepartmentArray.size(); i++) {
                if (taskDepartmentArray.get(i).getKey().equals(strAssigntKey)) {
                    dept = i;

                    break;
                }

            }
        }
        // Same department fill as addTaskDetails, including adding the preselected entry to
        // selectedDeptTags.
        if (departmentArray != null && departmentArray.size() > 0) {
            deprtmentAdapter = new TaskDepartmentAdapter(getApplicationContext(),
                    departmentArray);
            departmentSpinner.setAdapter(deprtmentAdapter);
            departmentSpinner.setSelection(allDept);
            selectedDeptTags.add(departmentArray.get(allDept));

        } else if (empMapArray != null && empMapArray.size() > 0) {
            departmentArray = empMapArray;
            deprtmentAdapter = new TaskDepartmentAdapter(getApplicationContext(),
                    empMapArray);
            departmentSpinner.setAdapter(deprtmentAdapter);
            departmentSpinner.setSelection(0);
            selectedDeptTags.add(empMapArray.get(0));
        }

        if (taskDepartmentArray != null && taskDepartmentArray.size() > 0) {

            GoalTypeSearchableAdapter departmentAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), taskDepartmentArray);
            assigntoSpinner.setAdapter(departmentAdapter);
            // In view mode the assign-to listener keeps this selection and records its row in
            // tagListArry. updateTaskSelection reads the assignee from there.
            assigntoSpinner.setSelection(dept);

        }
    }


    /**
     * Runs the same checks in the same order as validateSave, without the assignee requirement;
     * the assignee for an update comes from the selected assign-to row. Passing forms go to
     * updateTaskSelection.
     */
    private void validateUpdate() {


        if (strFreDue.equalsIgnoreCase("Select")) {
            strFreDue = "";
        }
        if (strFreQuncyToD.equalsIgnoreCase("Select")) {
            strFreQuncyToD = "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt, Locale.US);
        Date startOnStrSelected = null;
        Date duebyStrSelected = null;

        try {

            if (startsOnStr != null && !startsOnStr.isEmpty() && duebyStr != null && !duebyStr.isEmpty()) {
                startOnStrSelected = dateFormat.parse(startsOnStr);
                duebyStrSelected = dateFormat.parse(duebyStr);
                System.out.println("FromDate:" + startOnStrSelected);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        taskName = taskNameET.getText().toString();
        strNotes = notes.getText().toString();
        strDisc = descreption.getText().toString();


        if (taskName.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Tasknameisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (taskName.length() > 500) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.TaskNameshouldnotexceedfivehuncharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!taskName.matches("[a-zA-Z][a-zA-Z0-9',.\\- ]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.TaskNamestartsAlphabetwithNumericacceptsthefollowingcharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (startsOnStr == null || startsOnStr.isEmpty() || duebyStr == null || duebyStr.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.StartsonandDuebyRequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        } else if (!strNotes.isEmpty() && strNotes.length() > 500) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Notesshouldnotexceedfivehuncharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strNotes.isEmpty() && !strNotes.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,500}")) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.NotesstartsAlphabetwithNumericacceptsthefollowingcharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        } else if (!strDisc.isEmpty() && strDisc.length() > 1000) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Descriptionshouldnotexceedonethoucharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (!strDisc.isEmpty() && !strDisc.matches("[a-zA-Z][a-zA-Z0-9', \\-.,$&amp;@\\s#\\%\\(\\)\\[\\]\\_\\/\\:\\?\\+\\*\\=\\;]{0,1000}")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.DescriptionstartsAlphabetwithNumericacceptsthefollowingcharacters);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else {

            if (duebyStrSelected != null && startOnStrSelected != null) {


                if (duebyStrSelected.before(startOnStrSelected)) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.DuebyshouldbegreaterthanStartson);
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {

                    updateTaskSelection();


                }
            }
        }
    }

    /**
     * Builds the update body for taskId, with one assignee number and the progress values, and
     * starts updateTask if a connection is present.
     */
    private void updateTaskSelection() {


        tagListArry.remove("0");
        for (int i = 0; i < selectedDeptTags.size(); i++) {
            if (!objectArray.contains(selectedDeptTags.get(i).getKey())) {
                objectArray.add(selectedDeptTags.get(i).getKey());
            }
        }
        // Each new assignee key is added to assigntoTask and parsed into assignToDept, so the last
        // new key wins. Example: keys "0" then "12" leave assignToDept at 12.
        for (int i = 0; i < tagListArry.size(); i++) {
            assigntoTask.remove("0");
            if (!assigntoTask.contains(tagListArry.get(i).getKey())) {
                assigntoTask.add(tagListArry.get(i).getKey());
                assignToDept = Integer.parseInt(tagListArry.get(i).getKey());

            }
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
            sendData.put("taskId", taskId);
            sendData.put("name", taskName);
            sendData.put("startsOn", startsOnStr);
            sendData.put("dueBy", duebyStr);
            // An update sends a single assignee number, unlike the key list that a save sends.
            sendData.put("deptAssignedEmp", assignToDept);
            sendData.put("description", duebyStr);
            sendData.put("description", strDisc);
            sendData.put("notes", strNotes);
            sendData.put("frequencyToUpdateGoal", strFreQuncyToD);

            if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {

                if (strFreDue.equalsIgnoreCase("Sunday")) {
                    sendData.put("frequencyOnUpdateGoal", 1);
                } else if (strFreDue.equalsIgnoreCase("Monday")) {
                    sendData.put("frequencyOnUpdateGoal", 2);
                } else if (strFreDue.equalsIgnoreCase("Tuesday")) {
                    sendData.put("frequencyOnUpdateGoal", 3);
                } else if (strFreDue.equalsIgnoreCase("Wednesday")) {
                    sendData.put("frequencyOnUpdateGoal", 4);
                } else if (strFreDue.equalsIgnoreCase("Thursday")) {
                    sendData.put("frequencyOnUpdateGoal", 5);
                } else if (strFreDue.equalsIgnoreCase("Friday")) {
                    sendData.put("frequencyOnUpdateGoal", 6);
                } else if (strFreDue.equalsIgnoreCase("Saturday")) {
                    sendData.put("frequencyOnUpdateGoal", 7);
                }
            } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                if (strFreDue.equalsIgnoreCase("Last Day Of Month")) {
                    sendData.put("frequencyOnUpdateGoal", 29);

                } else {
                    sendData.put("frequencyOnUpdateGoal", strFreDue);
                }
            } else {
                sendData.put("frequencyOnUpdateGoal", strFreDue);
            }

            sendData.put("deviceType", "android");
            // "status" and "progress" carry the values last set from the status and progress
            // spinners.
            sendData.put("status", progressStatus);
            sendData.put("progress", prgress);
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
     * Posts the update to "saveTask". The reply text is logged and parsed for its outcome and
     * message.
     */
    private class updateTask extends AsyncTask<Void, Void, String> {

        /**
         * Posts to saveTask and maps the reply by the same three-outcome rules as the other tasks.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String results = "";
            try {
                results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveTask", sendData);
                System.out.println("resp:" + results);
                Log.v("TAG", "SENDDATA" + sendData + results);

                longInfo(results);
                if (results.equalsIgnoreCase("Unavailable") || (results.equals(""))) {
                    results = "Unavailable";
                } else {
                    // The status is read from the model of the update reply
                    viewTaskModel = new ViewTaskModel(results);
                    if (viewTaskModel.getStatusCode().equalsIgnoreCase("200")) {
                        if (viewTaskModel.getStatus().equalsIgnoreCase("success")) {
                            results = "Success";

                        } else {

                            results = "Fail";

                        }
                    } else {
                        results = "Fail";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                results = "Unavailable";
            }
            return results;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String results) {
            super.onPostExecute(results);
            progressDialog.dismiss();
            // Success and failure both end with an alert whose OK closes the screen. A non-English
            // success message goes through DeeplLanguageDForAlertsUpdate first.
            if (results.equalsIgnoreCase("Success")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeeplLanguageDForAlertsUpdate().execute(viewTaskModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(viewTaskModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }


            } else if (results.equalsIgnoreCase("Fail")) {


                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddTaskActivity.this, viewTaskModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(viewTaskModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }


            } else if (results.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }


    // Translates the server message through DeepL before showing it
    private class DeeplLanguageDForAlertsUpdate extends AsyncTask<String, Void, String> {
        /**
         * Holds the translated text, or the message if translation fails, between doInBackground
         * and onPostExecute.
         */
        String text = "";

        /**
         * Builds a body holding the message as a one-element "text" array plus a target language.
         * Spanish, French, German, Hungarian and the two Chinese variants get their codes, any
         * other language gets "en", and a null language sends none.
         */
        @Override
        protected String doInBackground(String... params) {

            String results = "Unavailable";
            JSONObject jsonObject = new JSONObject();
            try {

                JSONArray jsonArray = new JSONArray();
                jsonArray.put(params[0]);
                text = params[0];
                jsonObject.put("text", jsonArray);


                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            jsonObject.put("target_lang", "es");
                            break;
                        case "French":
                            jsonObject.put("target_lang", "fr");
                            break;
                        case "German":
                            jsonObject.put("target_lang", "de");
                            break;
                        case "Hungarian":
                            jsonObject.put("target_lang", "hu");
                            break;
                        case "Chinese (Traditional)":
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            jsonObject.put("target_lang", "zh-Hans");
                            break;
                        default:
                            jsonObject.put("target_lang", "en");
                    }
                }


            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            HttpURLConnection connection = null;
            try {
                // Posts the body as JSON to the translation service's translate endpoint.
                URL url = new URL("https://api-free.deepl.com/v2/translate");

                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                // The body is written before the response code is read, because reading the code
                // completes the request.
                os.write(jsonObject.toString().getBytes());
                os.flush();
                os.close();

                String response = "";
                // Only a 200 reply is read. Any other code leaves the response empty, which maps
                // to "fail" and keeps the untranslated text.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder responseBuilder = new StringBuilder();
                    String line;

                    // Lines are joined without separators, which does not change the meaning of a
                    // JSON body.
                    while ((line = reader.readLine()) != null) {
                        responseBuilder.append(line);
                    }

                    reader.close();
                    response = responseBuilder.toString();
                }
                if (response.equalsIgnoreCase("Unavailable") || (response.equals(""))) {
                    results = "fail";
                } else {
                    JSONObject responseObject = new JSONObject(response);
                    JSONArray translations = responseObject.getJSONArray("translations");
                    // One text was sent, so the first translation is the only one read.
                    JSONObject translation = translations.getJSONObject(0);
                    text = translation.getString("text");
                    results = "Success";
                }
            } catch (Exception e) {
                // Any network or parse error leaves results as "Unavailable" and text as it was;
                // the connection is still closed in finally.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return results;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String results) {

            super.onPostExecute(results);
            progressDialog.dismiss();

            // A failed translation shows the untranslated message.
            if (text != null) {

                // The alert is titled Success whatever the translation result, and its OK closes
                // the screen.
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

    /**
     * Translates the save success message and shows it in the final alert. It uses the same
     * request, fallback and language codes as DeeplLanguageDForAlertsUpdate, but closes its
     * streams with try-with-resources even when a write or read fails.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        /**
         * Starts as the untranslated message and is replaced only by a successful translation.
         */
        String text = "";

        @Override
        protected String doInBackground(String... params) {

            String results = "Unavailable";
            JSONObject jsonObject = new JSONObject();
            try {

                JSONArray jsonArray = new JSONArray();
                jsonArray.put(params[0]);
                text = params[0];
                jsonObject.put("text", jsonArray);


                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            jsonObject.put("target_lang", "es");
                            break;
                        case "French":
                            jsonObject.put("target_lang", "fr");
                            break;
                        case "German":
                            jsonObject.put("target_lang", "de");
                            break;
                        case "Hungarian":
                            jsonObject.put("target_lang", "hu");
                            break;
                        case "Chinese (Traditional)":
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            jsonObject.put("target_lang", "zh-Hans");
                            break;
                        default:
                            jsonObject.put("target_lang", "en");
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
                    os.write(jsonObject.toString().getBytes());
                    os.flush();
                }

                String response = "";
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        StringBuilder responseBuilder = new StringBuilder();
                        String line;

                        while ((line = reader.readLine()) != null) {
                            responseBuilder.append(line);
                        }

                        response = responseBuilder.toString();
                    }
                }
                // Same outcome rules as the update variant: an empty or non-200 reply gives
                // "fail", and a parsed first translation gives "Success".
                if (response.equalsIgnoreCase("Unavailable") || (response.equals(""))) {
                    results = "fail";
                } else {
                    JSONObject responseObject = new JSONObject(response);
                    JSONArray translations = responseObject.getJSONArray("translations");
                    JSONObject translation = translations.getJSONObject(0);
                    text = translation.getString("text");
                    results = "Success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return results;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String results) {

            super.onPostExecute(results);
            progressDialog.dismiss();

            // text is null only if the message passed in was null and no translation replaced it;
            // in that case no alert appears.
            if (text != null) {

                // Titled Success, with OK closing the screen, like the English path in SaveTask.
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
}
