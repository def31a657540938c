/*
 * Collects a goal, or an objective, for the first step of a multi-step wizard and sends it to the
 * server to be created or updated. On start it reads the login details, lays out the form, and
 * then either fetches lookup lists for a blank form or fetches the saved goal named by the goalId
 * extra. Each server call follows one pattern: a builder method fills the shared sendData object,
 * checks connectivity, and starts an AsyncTask that posts sendData and parses the reply into a
 * model field, which onPostExecute then reads on the UI thread. Spinner listeners and date pickers
 * store the chosen keys and date strings in fields, which the validate methods check and the save
 * and update builders send. sendData is a single field, so each task posts whatever the most
 * recent builder stored in it.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.GoalLookupAdapter;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;
import com.RaldaVex.sutihr.models.AddLibDatatModel;
import com.RaldaVex.sutihr.models.CreatGoalDataModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.SaveGoalDataModel;
import com.RaldaVex.sutihr.models.UpdateGoalDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields that UI callbacks and background tasks share. The four model fields
 * are assigned inside doInBackground, then read in onPostExecute or in later click handlers, so
 * each of them stays null until its task has run at least once.
 */
public class CreateGoalActivity extends AppCompatActivity {
    /**
     * These lookup lists stay null until a fetch succeeds and copies them out of
     * creatGoalDataModel. Spinner listeners index them by position, and that is consistent only
     * because each adapter is built from the same list it indexes.
     */
    ArrayList<KeyValueModel> goalTypeList;
    ArrayList<KeyValueModel> scoreScaleList;
    ArrayList<KeyValueModel> goalStatusList;
    ArrayList<KeyValueModel> alignToList;
    ArrayList<KeyValueModel> progressStatusList;
    ArrayList<KeyValueModel> progressNumberList;
    /**
     * Before display, the team, department and business lists each get a "Select" entry with key
     * "0" at index 0, so spinner position 0 never stands for a real goal.
     */
    ArrayList<KeyValueModel> teamAlignToGoalArray;
    ArrayList<KeyValueModel> departmentAlignToGoalArray;
    ArrayList<KeyValueModel> businessAlignToGoal;
    ArrayList<KeyValueModel> lookupDetails;
    /**
     * Request body shared by every builder method. Each builder replaces it with a new object just
     * before starting its task, and the task posts whatever object is here when doInBackground
     * runs.
     */
    JSONObject sendData;
    /**
     * A single builder serves every alert in the screen. A builder keeps its last title, message
     * and button, so every use sets all three again before show(). A message left over from an
     * earlier alert shows if a path forgets to set one.
     */
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    /**
     * Library goal id sent as "selectedGoalName" on save and update. It is 0 by default, comes
     * from the saved goal on the edit path, and is replaced after a goal is added to the library.
     */
    public int selectedGoalName;
    SearchableSpinner goalTypeSpinner, scoreScaleSpinner, alignToSpinner, businessAlignSpinner, departmentAlignSpinner, teamAlignToGoalSpinner;
    GoalTypeSearchableAdapter goalTypeSearchableAdapter, scoreScaleSearchableAdapter, alignToSearchableAdapter, goalStatusSearchableAdapter, progressStatusAdapter, progressNumberAdapter, teamAlignToGoalAdapter, businessAlignGoalAdapter, departmentAlignToGoalAdapter;
    /**
     * goalType, scoreScaleFormat and alignTo hold spinner keys. alignSelectedValue holds the
     * align-to display value, which is what goes out as "alignTo" and what picks the alignment
     * spinner to show. visibility holds "public" or "private" from the radio buttons.
     */
    String goalType, scoreScaleFormat, alignTo, alignSelectedValue, status, visibility, message;
    TextView searchGoal, addGoal, dynamicTV;
    TextInputEditText goalDescreptionET;
    private TextInputEditText editDescription,editGoalName;
    /**
     * Start and due dates as text in the user's dateFmt pattern. The pickers set them, or the
     * fetched goal does. Validation parses them back with the same pattern to check their order.
     */
    private String strFromDate, strToDate, onBehalfGoalOwner, progessStatus, progress, goalName, goalDescreption;
    RadioButton onBeHalfOf, self, publicRB, privateRB;
    EditText goalNameET, rangefromDate, rangeToDate, ownerET, assignTo;
    Button saveGoalBtn;
    private Button canelGoalBtn,btnSave,btnAddToLibrary;
    /**
     * Key of the chosen business, department or team goal. Each of the three alignment spinners
     * writes it, so the last one to fire wins. It is sent as "alignedToList".
     */
    private String usn, companyId, loginCompanyId, deviceModel, unitId, loginEmployeeId, loginEmpUserId, appversion, alignedToList;
    private CreatGoalDataModel creatGoalDataModel;
    private SaveGoalDataModel saveGoalDataModel;
    private UpdateGoalDataModel updateGoalDataModel;
    private AddLibDatatModel addLibDatatModel;
    ArrayList<KeyValueModel> lookUpArry;
    String userServerUrl;
    View dynamicTvView;
    public TextInputLayout goalNameInputLayout,inputLayoutAssign,inputLayoutOwner;
    private LinearLayout layoutGolaType, layoutProgress, layoutGoalStatus,layoutGoal,layoutFinish,layoutMetrics;
    Dialog progressDialog;
    private Dialog addNewDialog;
    /**
     * Both date pickers share one Calendar. Opening the due-date picker therefore starts at
     * whichever date was picked last, in either picker.
     */
    final Calendar myCalendar = Calendar.getInstance();
    Dialog goalLibraryDialog;
    private GoalLookupAdapter goalLookupAdapter;
    ListView listViewlookup;
    private CreateGoalLookupAdapter createGoalLookupAdapter;
    private TextView noDataToDisplayTextView;
    private ImageView imgClose;

    private TextView txtKpi,monthandyeartv,goaltxt,main_toolbar_title,txtGoalType;
    ImageView imgGoal;
    private ImageView imgAddKpi,imgMetrics,imgFinish,imginfo,imgDynamicViewinfo;
    private View viewCreateGoal, viewAddKpi, viewsetMetrics;
    private TextInputLayout   txtInputDisciption;
    /**
     * The Previous flags come from the launching intent. When any of them is true the screen loads
     * and updates the existing goal goalId, and when all are false it creates a new one.
     */
    private boolean onPrevious, FinishPrevious,MetricPrevious,CreateGoal,createGoal;
    /**
     * Stays 0 until read from the intent or set after a successful save. The wizard-step icons
     * treat any value <= 0 as meaning no goal exists yet.
     */
    int goalId;
    private LinearLayout layoutKpiGreen,layouGoalGreen,layoutMetrGreen,layoutGoalGray,layoutKpiGray,layoutMetrGray;

    /**
     * Read from the "MY_PREFS_NAME" preferences. When it is null or "English" (ignoring case),
     * server messages show directly in alerts. Any other value sends them through the translation
     * path first.
     */
    String Language;
    /**
     * dateFmt is the user's date pattern. It formats the picker dates, parses them back in
     * validation, and goes out in every request.
     */
    private String dateFmt,effort,priority,KPIRequired,extendedDueBy,isKpiRequired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, because Android throws once content
        // has been added to the window.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.create_goal_layout);
        // The login values are read once here and copied into every request body. Changes made to
        // the stored login after onCreate don't reach this screen.
        usn = HRSharedPreferences.getLoggedInUserName(CreateGoalActivity.this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getLoginEmpUserId();
        companyId = HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(CreateGoalActivity.this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getDateFormat();
        SharedPreferences sh = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = sh.getString("Language", "");
        // initilizeUI must run first, because setOnClickListners attaches to the views it finds
        // and branches on the intent flags it reads.
        initilizeUI();
        setOnClickListners();
    }

    public void initilizeUI() {
        // When the screen is launched without extras, goalId stays 0 and every flag stays false,
        // so it takes the create path.
        if (getIntent().getExtras() != null) {
            goalId = getIntent().getIntExtra("goalId", 0);
            onPrevious = getIntent().getBooleanExtra("onPrevious", false);
            MetricPrevious = getIntent().getBooleanExtra("MetricPrevious", false);
            FinishPrevious = getIntent().getBooleanExtra("FinishPrevious", false);
            CreateGoal = getIntent().getBooleanExtra("CreateGoal", false);
            // Passed through unchanged to KpiListActivity on the Next and update paths.
            KPIRequired = getIntent().getStringExtra("IsKPIRequired");

        }
        // showPop replaces this dialog with a new one each time it opens, so this instance serves
        // only until the library is first opened.
        goalLibraryDialog = new Dialog(CreateGoalActivity.this, R.style.PauseDialog);
        alertDialog = new AlertDialog.Builder(CreateGoalActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(CreateGoalActivity.this);
        // One progress dialog for all tasks. Each task's onPreExecute shows it and its
        // onPostExecute dismisses it.
        progressDialog = RaldavexProgress.CustomProgress(this);
        // Base address of every request. Each task appends ServiceUrls.subUrl and an endpoint name
        // to it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getuserServerURL();
       Toolbar toolbar = (Toolbar) findViewById(R.id.goalDetails_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here, because the toolbar was set as the action bar on
        // the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        goalNameET = (EditText) findViewById(R.id.goalNameET);
        goalTypeSpinner = (SearchableSpinner) findViewById(R.id.goleType);
        scoreScaleSpinner = (SearchableSpinner) findViewById(R.id.scoreScale);
        alignToSpinner = (SearchableSpinner) findViewById(R.id.alignTo);
        businessAlignSpinner = (SearchableSpinner) findViewById(R.id.businessAlignSpinner);
        departmentAlignSpinner = (SearchableSpinner) findViewById(R.id.departmentAlignSpinner);
        teamAlignToGoalSpinner = (SearchableSpinner) findViewById(R.id.teamAlignToGoalSpinner);
        searchGoal = (TextView) findViewById(R.id.searchGoal);
        addGoal = (TextView) findViewById(R.id.addGoal);
        dynamicTV = (TextView) findViewById(R.id.dynamicTV);
        self = (RadioButton) findViewById(R.id.self);
        rangefromDate = (EditText) findViewById(R.id.rangefromDate);
        rangeToDate = (EditText) findViewById(R.id.rangeToDate);
        saveGoalBtn = (Button) findViewById(R.id.saveGoalBtn);
        publicRB = (RadioButton) findViewById(R.id.publicRB);
        privateRB = (RadioButton) findViewById(R.id.privateRB);
        goalDescreptionET = (TextInputEditText) findViewById(R.id.goalDescreptionET);
        ownerET = (EditText) findViewById(R.id.owner);
        assignTo = (EditText) findViewById(R.id.assignTo);
        dynamicTvView = findViewById(R.id.dynamicTvView);
        canelGoalBtn = (Button) findViewById(R.id.canelGoalBtn);
        layoutGolaType = (LinearLayout) findViewById(R.id.layoutGolaType);
        layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);
        layoutGoalStatus = (LinearLayout) findViewById(R.id.layoutGoalStatus);
        goalNameInputLayout =(TextInputLayout)findViewById(R.id.goalNameInputLayout);
        inputLayoutAssign =(TextInputLayout)findViewById(R.id.inputLayoutAssign);
        inputLayoutOwner =(TextInputLayout)findViewById(R.id.inputLayoutOwner);
        imgAddKpi =(ImageView) findViewById(R.id.imgAddKpi);

        viewCreateGoal =(View)findViewById(R.id.viewCreateGoal);
        viewAddKpi =(View)findViewById(R.id.viewAddKpi);
        viewsetMetrics =(View)findViewById(R.id.viewsetMetrics);
        imgGoal =(ImageView)findViewById(R.id.imgGoal);
        imgMetrics=(ImageView)findViewById(R.id.imgMetrics);
        imgFinish=(ImageView)findViewById(R.id.imgFinish);
        imgDynamicViewinfo=(ImageView)findViewById(R.id.imgDynamicViewinfo);
        imginfo=(ImageView)findViewById(R.id.imginfo);
        monthandyeartv=(TextView)findViewById(R.id.monthandyeartv);
        goaltxt=(TextView)findViewById(R.id.goaltxt);
        main_toolbar_title=(TextView)findViewById(R.id.main_toolbar_title);
        txtGoalType=(TextView)findViewById(R.id.txtGoalType);
        txtInputDisciption=(TextInputLayout) findViewById(R.id.txtInputDisciption);
        txtKpi=(TextView)findViewById(R.id.txtKpi);
        layouGoalGreen=(LinearLayout)findViewById(R.id.layouGoalGreen);
        layoutKpiGreen=(LinearLayout)findViewById(R.id.layoutKpiGreen);
        layoutMetrGreen=(LinearLayout)findViewById(R.id.layoutMetrGreen);
        layoutGoalGray=(LinearLayout)findViewById(R.id.layoutGoalGray);
        layoutKpiGray=(LinearLayout)findViewById(R.id.layoutKpiGray);
        layoutMetrGray=(LinearLayout)findViewById(R.id.layoutMetrGray);
        layoutFinish=(LinearLayout)findViewById(R.id.layoutFinish);
        layoutMetrics=(LinearLayout)findViewById(R.id.layoutMetrics);
        layoutGoal=(LinearLayout)findViewById(R.id.layoutGoal);


        // The customized goal name picks the wording. "Goal", compared ignoring case, gives the
        // Goal and KPI strings, and any other value gives the Objective and KRA strings. Each
        // dialog below repeats the same test.
        if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
            //textviews
            monthandyeartv.setText(getResources().getString(R.string.CreateGoal));
            goaltxt.setText(getResources().getString(R.string.Goal));
            main_toolbar_title.setText(getResources().getString(R.string.Goal));
            goalNameInputLayout.setHint(getResources().getString(R.string.GoalName));
            txtGoalType.setText(getResources().getString(R.string.GoalType));
            txtInputDisciption.setHint(getResources().getString(R.string.GoalDescription));
            addGoal.setText(getResources().getString(R.string.NewGoal));
            txtKpi.setText(getResources().getString(R.string.AddKPIs));
            imgAddKpi.setImageResource(R.drawable.create_kpi);
        } else {
            monthandyeartv.setText(getResources().getString(R.string.CreateObjective));
            goaltxt.setText(getResources().getString(R.string.Objective));
            main_toolbar_title.setText(getResources().getString(R.string.Objective));
            goalNameInputLayout.setHint(getResources().getString(R.string.ObjectiveName));
            txtGoalType.setText(getResources().getString(R.string.ObjectiveType));
            txtInputDisciption.setHint(getResources().getString(R.string.ObjectiveDescription));
            addGoal.setText(getResources().getString(R.string.NewObjective));
            txtKpi.setText(getResources().getString(R.string.AddKRAs));
            imgAddKpi.setImageResource(R.drawable.kra);
        }
        // With all three flags false, createGoalRequestObject fetches the lists for a blank form.
        // Otherwise goalDetailsRequestObject fetches goalId's saved values. Both post to the same
        // endpoint and differ only in fromMethod and goalId, and the spinners fill only when the
        // reply arrives.
        if (onPrevious == false && MetricPrevious == false && FinishPrevious == false) {
            createGoalRequestObject();
        }else {
            goalDetailsRequestObject();
        }
        // Entering from the metrics or finish step marks all three progress steps green, and hides
        // their gray versions, the connector views and the step layouts.
        if(MetricPrevious==true || FinishPrevious==true){
            viewCreateGoal.setVisibility(View.GONE);
            viewAddKpi.setVisibility(View.GONE);
            viewsetMetrics.setVisibility(View.GONE);
            layouGoalGreen.setVisibility(View.VISIBLE);
            layoutKpiGreen.setVisibility(View.VISIBLE);
            layoutMetrGreen.setVisibility(View.VISIBLE);
            layoutGoalGray.setVisibility(View.GONE);
            layoutKpiGray.setVisibility(View.GONE);
            layoutMetrGray.setVisibility(View.GONE);
            layoutFinish.setVisibility(View.GONE);
            layoutMetrics.setVisibility(View.GONE);
            layoutGoal.setVisibility(View.GONE);
        }
        // CreateGoal clears the flags after the fetch was already chosen above. The saved details
        // still load, but setOnClickListners then wires Save instead of Update. For example,
        // CreateGoal with onPrevious loads goalId and then saves it as new.
        if(CreateGoal==true)
        {
            onPrevious=false;
            MetricPrevious = false;
            FinishPrevious=false;

        }
    }

    /**
     * Wires every handler on the screen. Its single branch on the Previous flags decides whether
     * the main button saves a new goal or updates goalId, and whether a Next button appears.
     */
    public void setOnClickListners() {
        addGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showaddNewPopUp();
            }
        });
        searchGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        // All flags false means create mode: the button validates and saves. The else branch
        // switches to edit mode.
        if (onPrevious == false && FinishPrevious == false && MetricPrevious == false) {
            saveGoalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateFields();
                }
            });
        }else {

            // Edit mode marks the goal step as done and turns the cancel button into "Next", which
            // goes on to the KPI list without saving.
            layouGoalGreen.setVisibility(View.VISIBLE);
            layoutGoalGray.setVisibility(View.GONE);
            layoutGoal.setVisibility(View.GONE);
            canelGoalBtn.setVisibility(View.VISIBLE);

            saveGoalBtn.setText(getResources().getString(R.string.Update));
            saveGoalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateUpdateFields();
                }
            });
            canelGoalBtn.setText(getResources().getString(R.string.Next));
            canelGoalBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Carries goalId as "newGoalId", adds each step flag only when it is true, and
                    // passes KPIRequired through. finish() takes this screen off the back stack.
                    Intent intent = new Intent(CreateGoalActivity.this, KpiListActivity.class);
                    intent.putExtra("KPI", true);
                    if (MetricPrevious == true) {
                        intent.putExtra("MetricPrevious", true);
                    }
                    if (FinishPrevious == true) {
                        intent.putExtra("FinishPrevious", true);
                    }
                    intent.putExtra("newGoalId", goalId);
                    intent.putExtra("IsKPIRequired", KPIRequired);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // Reads goalTypeList at the selected position. That is valid because the adapter was built
        // from this same list.
        goalTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                goalType = goalTypeList.get(arg2).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        scoreScaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                scoreScaleFormat = scoreScaleList.get(pos).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // A key of "none" (ignoring case) hides every alignment view. Otherwise the display value
        // picks one spinner: for example, "Department Goal" shows departmentAlignSpinner and hides
        // the team and business spinners. A value that matches none of the three still sets the
        // label text but leaves visibility as it was.
        alignToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                alignTo = alignToList.get(pos).getKey();
                alignSelectedValue=alignToList.get(pos).getValue();
                if(alignToList.get(pos).getKey().equalsIgnoreCase("none")){
                    dynamicTV.setVisibility(View.GONE);
                    dynamicTvView.setVisibility(View.GONE);
                    teamAlignToGoalSpinner.setVisibility(View.GONE);
                    businessAlignSpinner.setVisibility(View.GONE);
                    departmentAlignSpinner.setVisibility(View.GONE);
                    imgDynamicViewinfo.setVisibility(View.GONE);
                }else {
                    // The label above the alignment spinner shows the chosen align-to value word
                    // for word.
                    dynamicTV.setText(alignSelectedValue);
                    if(alignSelectedValue.equalsIgnoreCase("Business Goal")){
                        dynamicTV.setVisibility(View.VISIBLE);
                        dynamicTvView.setVisibility(View.VISIBLE);
                        businessAlignSpinner.setVisibility(View.VISIBLE);
                        teamAlignToGoalSpinner.setVisibility(View.GONE);
                        departmentAlignSpinner.setVisibility(View.GONE);
                        imgDynamicViewinfo.setVisibility(View.VISIBLE);

                    }
                    if(alignSelectedValue.equalsIgnoreCase("Department Goal")){
                        dynamicTV.setVisibility(View.VISIBLE);
                        dynamicTvView.setVisibility(View.VISIBLE);
                        teamAlignToGoalSpinner.setVisibility(View.GONE);
                        businessAlignSpinner.setVisibility(View.GONE);
                        departmentAlignSpinner.setVisibility(View.VISIBLE);
                        imgDynamicViewinfo.setVisibility(View.VISIBLE);

                    }
                    if(alignSelectedValue.equalsIgnoreCase("Team")){
                        dynamicTV.setVisibility(View.VISIBLE);
                        dynamicTvView.setVisibility(View.VISIBLE);
                        teamAlignToGoalSpinner.setVisibility(View.VISIBLE);
                        businessAlignSpinner.setVisibility(View.GONE);
                        departmentAlignSpinner.setVisibility(View.GONE);
                        imgDynamicViewinfo.setVisibility(View.VISIBLE);

                    }
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Explains the private visibility option, with wording that follows the customized goal
        // name.
        imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.setTitle(getResources().getString(R.string.Information));
                if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                    alertDialog.setMessage(getResources().getString(R.string.privateOnlythegoal));
                }else {
                    alertDialog.setMessage(getResources().getString(R.string.privateOnlytheobjective));

                }
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // This icon is visible only after an alignment other than "none" is chosen, so
        // alignSelectedValue has been set by the time it is tapped. The message depends on both
        // the alignment and the goal name.
        imgDynamicViewinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.setTitle(getResources().getString(R.string.Information));
                if(alignSelectedValue.equalsIgnoreCase("Business Goal")){
                    if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(getResources().getString(R.string.TheGoalwillbealignedtotheBusinessGoalthatyouselectedfromthedropdown));
                    }else {
                        alertDialog.setMessage(getResources().getString(R.string.ThObjectivwilbalignetthBusinesObjectivthayoselectefrothdropdown));
                    }

                }
                else if(alignSelectedValue.equalsIgnoreCase("Department Goal")){
                    if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(getResources().getString(R.string.TheGoalwillbealignedtotheDepartmentGoalthatyouselectedfromthedropdown));
                    }else {
                        alertDialog.setMessage(getResources().getString(R.string.TheObjectivewillbealignedtotheDepartmentObjectivethatyouselectedfromthedropdown));
                    }
                }
                else if(alignSelectedValue.equalsIgnoreCase("Team")){
                    if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(R.string.TheGoalwillbealignedtotheTeamGoalthatyouselectedfromthedropdown);
                    }else {
                        alertDialog.setMessage(R.string.TheObjectivewillbealignedtotheTeamObjectivethatyouselectedfromthedropdown);
                    }
                }
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            }
        });
        // All three alignment listeners write into alignedToList. Picking position 0 stores "0",
        // the key of the inserted "Select" entry.
        businessAlignSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                alignedToList = businessAlignToGoal.get(pos).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        teamAlignToGoalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                alignedToList = teamAlignToGoalArray.get(pos).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        departmentAlignSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
                alignedToList = departmentAlignToGoalArray.get(pos).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Both picker callbacks write the picked year, month and day into the shared myCalendar,
        // then format it into their own field and string.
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
        DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelTodate();
            }
        };
        rangefromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at myCalendar's current date. Calendar and DatePickerDialog
                // both count months from zero, so the month passes straight through.
                new DatePickerDialog(CreateGoalActivity.this, R.style.MyDatePickerStyle, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        rangeToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CreateGoalActivity.this,R.style.MyDatePickerStyle, todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // goalId <= 0 means no goal has been saved yet, so a tap only shows an alert. Otherwise
        // the tap opens the KPI list exactly as the Next button does.
        imgAddKpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goalId <= 0) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(R.string.InordertoaddKPIsyouhavetofillintheGoaldetailsfirstPleasefillintheKPIdetailsandproceed);
                   }else {
                        alertDialog.setMessage(R.string.InordertoaddKRAsyouhavetofillintheObjectivedetailsfirstPleasefillintheKRAdetailsandproceed);
                    }
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                } else {
                    Intent intent = new Intent(CreateGoalActivity.this, KpiListActivity.class);
                    intent.putExtra("KPI", true);
                    if (MetricPrevious == true) {
                        intent.putExtra("MetricPrevious", true);
                    }
                    if (FinishPrevious == true) {
                        intent.putExtra("FinishPrevious", true);
                    }
                    intent.putExtra("newGoalId", goalId);
                    intent.putExtra("IsKPIRequired", KPIRequired);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // With a saved goal, this icon always shows the "already added" alert and never navigates.
        imgMetrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goalId <= 0) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(R.string.InordertosetmetricsyouhavetofillintheGoaldetailsfirstPleasefillintheGoaldetailsandproceed);
                    }else {
                        alertDialog.setMessage(R.string.InordertosetmetricsyouhavetofillintheObjectivedetailsfirstPleasefillintheObjectivedetailsandproceed);
                    }
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(R.string.YouhavealreadyaddedKPIstothisGoalyoucantsetmetrics);
                    }else {
                        alertDialog.setMessage(R.string.YouhavealreadyaddedKRAstothisObjectiveyoucantsetmetrics);

                    }
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // Acts only while no goal exists, by showing an alert. When goalId > 0 a tap does nothing.
        imgFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goalId <= 0) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                     if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(R.string.InordertocompletetheGoalcreationprocessyouhavetofillintheGoaldetailsfirst);
                    }else {
                        alertDialog.setMessage(R.string.InordertocompletetheObjectivecreationprocessyouhavetofillintheObjectivedetailsfirst);
                    }
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Formats myCalendar with the user's pattern in Locale.US. With "dd/MM/yyyy", day 5 of month
     * index 2 shows as "05/03/…", because MM counts months from one while Calendar counts them
     * from zero.
     */
    private void updateLabel() {
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The field text and strFromDate come from the same pattern and date, so validation parses
        // exactly the text the user sees.
        rangefromDate.setText(sdf.format(myCalendar.getTime()));
        strFromDate = sdf.format(myCalendar.getTime());
    }

    /**
     * Same as updateLabel, but fills the due-date field and strToDate.
     */
    private void updateLabelTodate() {
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        rangeToDate.setText(sdf.format(myCalendar.getTime()));
        strToDate = sdf.format(myCalendar.getTime());
    }

    /**
     * The toolbar back arrow finishes the screen without saving anything.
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

    /**
     * Runs when the blank-form fetch succeeds. It copies the lookup lists from creatGoalDataModel,
     * preselects fixed default keys, and inserts "Select" into the alignment lists. A default key
     * that isn't in its list leaves that spinner at position 0.
     */
    public void addcreateGoalToUI() {
        goalTypeList = new ArrayList<>();
        scoreScaleList = new ArrayList<>();
        goalStatusList = new ArrayList<>();
        alignToList = new ArrayList<>();
        progressStatusList = new ArrayList<>();
        progressNumberList = new ArrayList<>();
        teamAlignToGoalArray = new ArrayList<>();
        departmentAlignToGoalArray = new ArrayList<>();
        businessAlignToGoal = new ArrayList<>();
        lookUpArry = new ArrayList<>();
        lookupDetails = new ArrayList<>();

        goalTypeList = creatGoalDataModel.getGoalTypeArray();
        scoreScaleList = creatGoalDataModel.getScoreScaleArray();
        goalStatusList = creatGoalDataModel.getStatusDetailsArray();
        alignToList = creatGoalDataModel.getAlignToArray();
        progressStatusList = creatGoalDataModel.getProgressStatusArray();
        businessAlignToGoal = creatGoalDataModel.getBusinessAlignToGoalArray();
        teamAlignToGoalArray = creatGoalDataModel.getTeamAlignToGoalArray();
        departmentAlignToGoalArray = creatGoalDataModel.getDepartmentAlignToGoalArray();
        lookUpArry = creatGoalDataModel.getLookUpArray();
        lookupDetails = creatGoalDataModel.getLookupDetails();
        lookupDetails = creatGoalDataModel.getLookupDetails();
        // Converted to text with String.valueOf, because the alignment spinners compare it with
        // String keys.
        alignedToList = String.valueOf(creatGoalDataModel.getAlignedToList());
        System.out.println("alignToList"+alignToList);
        ownerET.setText(creatGoalDataModel.getGoalOwnerName());
        assignTo.setText(creatGoalDataModel.getAssignToName());
        // A gray background marks the owner and assignee fields filled from the server.
        inputLayoutAssign.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inputLayoutOwner.setBackgroundColor(getResources().getColor(R.color.light_gray));

        // These defaults are the keys searched for below. They also stand as the field values
        // until a spinner listener overwrites them.
        goalType = "Individual";
        scoreScaleFormat = "3-Star Rating Scale";
        alignTo = "None";


        String goalTypeCompareValue = goalType;
        String scoreScaleCompareValue = scoreScaleFormat;
        String alignToValue = alignTo;

        int goalTypeSpinnerPosition = 0;
        int scoreScaleSpinnerPosition = 0;
        int alignToSpinnerPosition = 0;

        // A linear search with case-sensitive equals, unlike the ignoring-case checks elsewhere.
        // For keys ["Team", "Individual"] and the default "Individual", the position is 1. When
        // nothing matches, the position stays 0.
        if (goalTypeList != null && goalTypeList.size() > 0) {
            for (int i = 0; i < goalTypeList.size(); i++) {
                if ((goalTypeList.get(i)).getKey().equals(goalTypeCompareValue)) {
                    goalTypeSpinnerPosition = i;
                    break;
                }
            }
        }
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                if ((scoreScaleList.get(i)).getKey().equals(scoreScaleCompareValue)) {
                    scoreScaleSpinnerPosition = i;
                    break;
                }
            }
        }
        if (alignToList != null && alignToList.size() > 0) {
            for (int i = 0; i < alignToList.size(); i++) {
                if ((alignToList.get(i)).getKey().equals(alignToValue)) {
                    alignToSpinnerPosition = i;
                    break;
                }
            }
        }


        // An adapter is set only when its list is non-empty. An empty or null list leaves the
        // spinner without one, and the field keeps its default key.
        if (goalTypeList != null && goalTypeList.size() > 0) {
            goalTypeSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalTypeList);
            goalTypeSpinner.setAdapter(goalTypeSearchableAdapter);
            goalTypeSpinner.setSelection(goalTypeSpinnerPosition);
        }
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            scoreScaleSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), scoreScaleList);
            scoreScaleSpinner.setAdapter(scoreScaleSearchableAdapter);
            scoreScaleSpinner.setSelection(scoreScaleSpinnerPosition);
        }
        if (alignToList != null && alignToList.size() > 0) {
            alignToSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), alignToList);
            alignToSpinner.setAdapter(alignToSearchableAdapter);
            alignToSpinner.setSelection(alignToSpinnerPosition);
        }
        // Inserting "Select" at index 0 shifts every real entry up by one. The spinner then starts
        // on "Select", so until the user picks an entry, the listener stores key "0".
        if(teamAlignToGoalArray!=null) {
            if (!teamAlignToGoalArray.isEmpty() && teamAlignToGoalArray.size() > 0) {
                int i = 0;
                teamAlignToGoalArray.add(i, new KeyValueModel("0", "Select"));
                teamAlignToGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), teamAlignToGoalArray);
                teamAlignToGoalSpinner.setAdapter(teamAlignToGoalAdapter);
                teamAlignToGoalSpinner.setSelection(i);
            }
        }
        if(businessAlignToGoal!=null){
            if (!businessAlignToGoal.isEmpty() && businessAlignToGoal.size() > 0) {
                int i=0;
                businessAlignToGoal.add(i, new KeyValueModel("0", "Select"));
                businessAlignGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), businessAlignToGoal);
                businessAlignSpinner.setAdapter(businessAlignGoalAdapter);
                businessAlignSpinner.setSelection(i);
            }
        }
        if(departmentAlignToGoalArray!=null){
            if (!departmentAlignToGoalArray.isEmpty() && departmentAlignToGoalArray.size() > 0) {
                int i=0;
                departmentAlignToGoalArray.add(i, new KeyValueModel("0", "Select"));
                departmentAlignToGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), departmentAlignToGoalArray);
                departmentAlignSpinner.setAdapter(departmentAlignToGoalAdapter);
                departmentAlignSpinner.setSelection(i);

            }
        }


    }
    /**
     * Runs when the saved-goal fetch succeeds. It fills the form from creatGoalDataModel, then
     * restores every spinner, including the three alignment spinners, by searching each list for
     * its saved key.
     */
    public void addGoalDetails() {
        goalTypeList = new ArrayList<>();
        scoreScaleList = new ArrayList<>();
        goalStatusList = new ArrayList<>();
        alignToList = new ArrayList<>();
        teamAlignToGoalArray = new ArrayList<>();
        departmentAlignToGoalArray = new ArrayList<>();
        businessAlignToGoal = new ArrayList<>();
        lookUpArry = new ArrayList<>();
        lookupDetails = new ArrayList<>();

        goalTypeList = creatGoalDataModel.getGoalTypeArray();
        scoreScaleList = creatGoalDataModel.getScoreScaleArray();
        goalStatusList = creatGoalDataModel.getStatusDetailsArray();
        alignToList = creatGoalDataModel.getAlignToArray();
        businessAlignToGoal = creatGoalDataModel.getBusinessAlignToGoalArray();
        teamAlignToGoalArray = creatGoalDataModel.getTeamAlignToGoalArray();
        departmentAlignToGoalArray = creatGoalDataModel.getDepartmentAlignToGoalArray();
        lookUpArry = creatGoalDataModel.getLookUpArray();
        lookupDetails = creatGoalDataModel.getLookupDetails();
        alignedToList = String.valueOf(creatGoalDataModel.getAlignedToList());
        System.out.println("alignToList"+alignToList);


        // These are the saved goal's values. They also serve as the initial field values that
        // createGoalUpdate sends if the user changes nothing.
        status=creatGoalDataModel.getStatusValue();
        alignTo = creatGoalDataModel.getAlignTo();
        goalType = creatGoalDataModel.getGoalTypeValue();
        scoreScaleFormat = creatGoalDataModel.getScoreScaleFormat();
        progessStatus = creatGoalDataModel.getProgessStatus();
        progress = creatGoalDataModel.getProgress();
         selectedGoalName=creatGoalDataModel.getSelectedGoalName();
         visibility=creatGoalDataModel.getVisibility();

        ownerET.setText(creatGoalDataModel.getGoalOwnerName());
        assignTo.setText(creatGoalDataModel.getAssignToName());
        goalName =creatGoalDataModel.getGoalName();
        goalDescreption=creatGoalDataModel.getGoalDescription();
        strFromDate=creatGoalDataModel.getStartsOn();
        strToDate=creatGoalDataModel.getDueon();

        // Anything other than "private" (ignoring case) checks Public.
        if(visibility.equalsIgnoreCase("private")){
            privateRB.setChecked(true);
        }else {
            publicRB.setChecked(true);
        }
        goalNameET.setText(goalName);
        goalDescreptionET.setText(goalDescreption);
        // The saved dates are put in as text. validateUpdateFields parses them with dateFmt, so
        // they have to follow that pattern.
        rangefromDate.setText(strFromDate);
        rangeToDate.setText(strToDate);

        inputLayoutAssign.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inputLayoutOwner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        // On this path the goal name field also gets the gray background used for values filled
        // from the server.
        goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));




        String goalTypeCompareValue = goalType;
        String scoreScaleCompareValue = scoreScaleFormat;
        String alignToValue = alignTo;

        int goalTypeSpinnerPosition = 0;
        int scoreScaleSpinnerPosition = 0;
        int alignToSpinnerPosition = 0;
        int teamAlignToSpinnerPosition = 0;
        int businessAlignToSpinnerPosition = 0;
        int departmentAlignToSpinnerPosition = 0;

        // Same case-sensitive search as in addcreateGoalToUI, but it looks for the saved keys
        // instead of fixed defaults. When no key matches, the position stays 0.
        if (goalTypeList != null && goalTypeList.size() > 0) {
            for (int i = 0; i < goalTypeList.size(); i++) {
                if ((goalTypeList.get(i)).getKey().equals(goalTypeCompareValue)) {
                    goalTypeSpinnerPosition = i;
                    break;
                }
            }
        }
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                if ((scoreScaleList.get(i)).getKey().equals(scoreScaleCompareValue)) {
                    scoreScaleSpinnerPosition = i;
                    break;
                }
            }
        }
        if (alignToList != null && alignToList.size() > 0) {
            for (int i = 0; i < alignToList.size(); i++) {
                if ((alignToList.get(i)).getKey().equals(alignToValue)) {
                    alignToSpinnerPosition = i;
                    break;
                }
            }
        }

        // The "Select" entry goes first, so positions are looked up after it is added
        if (teamAlignToGoalArray != null && teamAlignToGoalArray.size() > 0) {
            // Searched after the insertion, so positions count "Select" too. With keys ["0", "17",
            // "23"] and a saved alignedToList of "23", the spinner selects position 2.
            teamAlignToGoalArray.add(0, new KeyValueModel("0", "Select"));
            for (int j = 0; j < teamAlignToGoalArray.size(); j++) {
                if ((teamAlignToGoalArray.get(j)).getKey().equals(alignedToList)) {
                    teamAlignToSpinnerPosition = j;
                    break;
                }
            }
        }
        // Same as the team list: insert "Select" first, then find the saved key's shifted
        // position.
        if (businessAlignToGoal != null && businessAlignToGoal.size() > 0) {
            businessAlignToGoal.add(0, new KeyValueModel("0", "Select"));
            for (int j = 0; j < businessAlignToGoal.size(); j++) {
                if ((businessAlignToGoal.get(j)).getKey().equals(alignedToList)) {
                    businessAlignToSpinnerPosition = j;
                    break;
                }
            }
        }
        // Same as the team list: insert "Select" first, then find the saved key's shifted
        // position.
        if (departmentAlignToGoalArray != null && departmentAlignToGoalArray.size() > 0) {
            departmentAlignToGoalArray.add(0, new KeyValueModel("0", "Select"));
            for (int j = 0; j < departmentAlignToGoalArray.size(); j++) {
                if ((departmentAlignToGoalArray.get(j)).getKey().equals(alignedToList)) {
                    departmentAlignToSpinnerPosition = j;
                    break;
                }
            }
        }



        // Each adapter is built from the list that was searched, so every selected position points
        // at the matching key.
        if (goalTypeList != null && goalTypeList.size() > 0) {
            goalTypeSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalTypeList);
            goalTypeSpinner.setAdapter(goalTypeSearchableAdapter);
            goalTypeSpinner.setSelection(goalTypeSpinnerPosition);
        }
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            scoreScaleSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), scoreScaleList);
            scoreScaleSpinner.setAdapter(scoreScaleSearchableAdapter);
            scoreScaleSpinner.setSelection(scoreScaleSpinnerPosition);
        }
        if (alignToList != null && alignToList.size() > 0) {
            alignToSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), alignToList);
            alignToSpinner.setAdapter(alignToSearchableAdapter);
            alignToSpinner.setSelection(alignToSpinnerPosition);
        }
        if (teamAlignToGoalArray != null && teamAlignToGoalArray.size() > 0) {
            teamAlignToGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), teamAlignToGoalArray);
            teamAlignToGoalSpinner.setAdapter(teamAlignToGoalAdapter);
            teamAlignToGoalSpinner.setSelection(teamAlignToSpinnerPosition);
        }
        if (businessAlignToGoal != null && businessAlignToGoal.size() > 0) {
            businessAlignGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), businessAlignToGoal);
            businessAlignSpinner.setAdapter(businessAlignGoalAdapter);
            businessAlignSpinner.setSelection(businessAlignToSpinnerPosition);
        }
        if (departmentAlignToGoalArray != null && departmentAlignToGoalArray.size() > 0) {
            departmentAlignToGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), departmentAlignToGoalArray);
            departmentAlignSpinner.setAdapter(departmentAlignToGoalAdapter);
            departmentAlignSpinner.setSelection(departmentAlignToSpinnerPosition);
        }


    }

    /**
     * Builds a new library dialog on every tap. listViewlookup and noDataToDisplayTextView must be
     * found before showKpiList runs, because it writes into them.
     */
    public void showPop() {
        goalLibraryDialog  = new Dialog(CreateGoalActivity.this);
        // Remove the Dialog Title
        goalLibraryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflate the custom layout/view
        goalLibraryDialog.setContentView(R.layout.goallibrarylist);
        // Full width, height wrapping the content
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes, then widens the dialog to full width and lets
        // its height follow the content.
        Window window = goalLibraryDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        LinearLayout goalLayout = (LinearLayout) goalLibraryDialog.findViewById(R.id.goalLayout);
        final TextView okBtn = (TextView) goalLibraryDialog.findViewById(R.id.okbtn);
        final TextView headerTextView = (TextView) goalLibraryDialog.findViewById(R.id.dialogHeaderTextView);
        final ImageView closeImage = (ImageView) goalLibraryDialog.findViewById(R.id.imgClose);
        final ImageView searchImage = (ImageView) goalLibraryDialog.findViewById(R.id.imgSearch);
        final TextInputEditText editSearch = (TextInputEditText) goalLibraryDialog.findViewById(R.id.editSearch);
        listViewlookup = (ListView) goalLibraryDialog.findViewById(R.id.listViewlookup);
        noDataToDisplayTextView = (TextView) goalLibraryDialog.findViewById(R.id.noDataToDisplayTextView);

        // The list fills from whatever creatGoalDataModel holds now. It is empty when no fetch has
        // succeeded.
        showKpiList();
        if (HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
            headerTextView.setText(getResources().getString(R.string.GoalLibrary));
        }else {
            headerTextView.setText(getResources().getString(R.string.ObjectiveLibrary));
        }
        // Filtering runs only when the search icon is tapped, not while the user types. The typed
        // text goes to the adapter's filter.
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textEnter=editSearch.getText().toString();
                createGoalLookupAdapter.getFilter().filter(textEnter);

            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalLibraryDialog.cancel();
            }
        });
        goalLibraryDialog.create();
        goalLibraryDialog.show();
    }
    /**
     * Reads the name and description from the new-goal popup, so it depends on showaddNewPopUp
     * having assigned editGoalName and editDescription. Its result goes through saveGoalTask to
     * saveGoalLib.
     */
    public void createRequestObjectToSaveGoal(){
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("name", editGoalName.getText().toString());
            sendData.put("description", editDescription.getText().toString());
            sendData.put("deviceType", "android");
            // "N" is the only difference from createRequestObjectToAddTOLib, which sends "Y".
            sendData.put("addGoalToLibrary", "N");
            sendData.put("deviceModel",deviceModel);
            sendData.put("dateFmt",dateFmt);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When offline, no request is made. The popup's buttons dismiss the popup either way.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            new saveGoalTask().execute();
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Identical to createRequestObjectToSaveGoal except that it sends "Y" for "addGoalToLibrary".
     * Both go through saveGoalTask.
     */
    public void createRequestObjectToAddTOLib(){
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("name", editGoalName.getText().toString());
            sendData.put("description", editDescription.getText().toString());
            sendData.put("deviceType", "android");
            sendData.put("addGoalToLibrary", "Y");
            sendData.put("deviceModel",deviceModel);
            sendData.put("dateFmt",dateFmt);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            new saveGoalTask().execute();
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Logs the text in chunks of 3000 characters. A length of 7000 gives chunks [0,3000),
     * [3000,6000) and [6000,7000). A length of exactly 6000 runs the loop three times, and the
     * last chunk is empty.
     */
    public static void longInfo(String str) {
        for(int i = 0; i <= str.length() / 3000; i++) {
            int start = i * 3000;
            int end = (i+1) * 3000;
            end = end > str.length() ? str.length() : end;
            Log.v("goalDetails", str.substring(start, end));
        }
    }
    /**
     * Builds the "new goal" popup. editGoalName, editDescription and the buttons point into this
     * dialog, and the request builders read them from there. The add-to-library button's
     * visibility depends on creatGoalDataModel and stays hidden when no fetch has succeeded.
     */
    public void showaddNewPopUp() {
        // Each call builds a new popup and points editGoalName, editDescription and the two
        // buttons at it.
        addNewDialog  = new Dialog(CreateGoalActivity.this);
        // Remove the Dialog Title
        addNewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflate the custom layout/view
        addNewDialog.setContentView(R.layout.add_to_new_goal_popup);
        // Full width, height wrapping the content
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = addNewDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        TextInputLayout txtInpuName = (TextInputLayout) addNewDialog.findViewById(R.id.txtInpuName);
        TextInputLayout txtInpuDisc = (TextInputLayout) addNewDialog.findViewById(R.id.txtInpuDisc);
        editGoalName = (TextInputEditText) addNewDialog.findViewById(R.id.editGoalName);
        final TextView headerTextView = (TextView) addNewDialog.findViewById(R.id.dialogHeaderTextView);
        editDescription = (TextInputEditText) addNewDialog.findViewById(R.id.editDescription);
        btnAddToLibrary = (Button) addNewDialog.findViewById(R.id.btnAddToLibrary);
        btnSave = (Button) addNewDialog.findViewById(R.id.btnSave);
        imgClose = (ImageView) addNewDialog.findViewById(R.id.imgClose);
        if (HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
            headerTextView.setText(getResources().getString(R.string.NewGoal));
            txtInpuName.setHint(getResources().getString(R.string.GoalName));
            txtInpuDisc.setHint(getResources().getString(R.string.GoalDescription));
        }else {
            headerTextView.setText(getResources().getString(R.string.NewObjective));
            txtInpuName.setHint(getResources().getString(R.string.ObjectiveName));
            txtInpuDisc.setHint(getResources().getString(R.string.ObjectiveDescription));
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewDialog.dismiss();
            }
        });
        btnAddToLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the raw text without trimming, unlike validateFields. A non-empty name
                // sends the library request and closes the popup.
                if (!editGoalName.getText().toString().isEmpty()) {
                    createRequestObjectToAddTOLib();
                    addNewDialog.dismiss();
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if (HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(getResources().getString(R.string.GoalNameRequired));
                    }else {
                        alertDialog.setMessage(getResources().getString(R.string.ObjectiveNameRequired));
                    }
                    // Pressing OK on the missing-name alert also dismisses the popup.
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            addNewDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                }
            }
        });

       if(creatGoalDataModel != null && creatGoalDataModel.isDisplayGoalAddToLib()){
           btnAddToLibrary.setVisibility(View.VISIBLE);
       }else {
           btnAddToLibrary.setVisibility(View.GONE);
       }

        // Same check as Add to Library, but this button sends "addGoalToLibrary" as "N".
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editGoalName.getText().toString().isEmpty()) {
                    createRequestObjectToSaveGoal();
                    addNewDialog.dismiss();
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if (HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                        alertDialog.setMessage(getResources().getString(R.string.GoalNameRequired));
                    }else {
                        alertDialog.setMessage(getResources().getString(R.string.ObjectiveNameRequired));
                    }
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            addNewDialog.dismiss();
                        }
                    });
                    alertDialog.show();

                }
            }
        });
        addNewDialog.show();
    }

//Api calling

    private void createGoalRequestObject() {
        // fromMethod "createGoal" with no goalId asks for the lists of a blank form. A successful
        // reply ends in addcreateGoalToUI.
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("fromMethod", "createGoal");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",deviceModel);
            sendData.put("dateFmt",dateFmt);
            System.out.println("request object" + sendData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            new createGoalTask().execute();
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Runs when Save is tapped in create mode. The checks run in order: the name must be
     * non-empty, both dates must be present, and the due date must not come before the start date.
     * Only after all three pass does createRequestObjectSave send the goal.
     */
    public void validateFields(){

        // When neither radio button is checked, visibility keeps its earlier value, which is null
        // before any fetch.
        if(publicRB.isChecked()){
            visibility="public";
        }else if(privateRB.isChecked()){
            visibility="private";
        }

        // Parses with Locale.US, matching updateLabel, so month-name formats parse on any device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFmt, Locale.US);
        // When parsing fails, the exception is printed and the Dates may stay null. The branch
        // below then sends the request without comparing them.
        Date FromDate = null;
        Date toDate = null;
        try {
            if(strFromDate!=null && !strFromDate.isEmpty() && strToDate!=null && !strToDate.isEmpty()){
                 FromDate = sdf.parse(strFromDate);
                 toDate = sdf.parse(strToDate);
                System.out.println("FromDate:"+FromDate);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
         // Name and description are trimmed, so a name of only spaces counts as empty.
         goalName=goalNameET.getText().toString().trim();
         goalDescreption=goalDescreptionET.getText().toString().trim();

        if(goalName.isEmpty()){
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                alertDialog.setMessage(getResources().getString(R.string.GoalNameisrequired));
            }else {
                alertDialog.setMessage(getResources().getString(R.string.ObjectiveNameisrequired));
            }
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }else {
            if(strFromDate!=null && strToDate!=null && !strFromDate.isEmpty() && !strToDate.isEmpty()){
                if(toDate!=null && FromDate!=null ) {
                    // before() is strict, so a due date equal to the start date passes.
                    if (toDate.before((FromDate))) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.DuebyshouldbegreaterthanStartson));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }else {
                        createRequestObjectSave(goalName,goalDescreption);
                    }
                }else {
                    createRequestObjectSave(goalName,goalDescreption);
                }
            }else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.StartsonandDuebyRequired));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }

    /**
     * Sends the new goal to updateGoal with fromMethod "save", through GoalSave. Every value comes
     * from fields set earlier by the spinners, pickers and fetch. priority and effort go out as
     * the number -1.
     */
    public void createRequestObjectSave(String goalName,String goalDescreption){
        sendData = new JSONObject();
        try {
            this.goalName=goalName;
            this.goalDescreption=goalDescreption;
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("unitDateFmt","yyyy-mm-dd");
            sendData.put("dateFmt",dateFmt);
            sendData.put("visibility",visibility);
            sendData.put("goalName",goalName);
            sendData.put("goalDescription",goalDescreption);
            sendData.put("goalType",goalType);
            sendData.put("startsOn",strFromDate);
            sendData.put("dueBy",strToDate);
            sendData.put("alignTo",alignSelectedValue);
            // Without a loaded model, null is put. org.json treats putting null as removing the
            // key, so assignTo and goalOwner are then left out.
            sendData.put("assignTo",creatGoalDataModel != null ? creatGoalDataModel.getAssignTo() : null);
            sendData.put("goalOwner",creatGoalDataModel != null ? creatGoalDataModel.getGoalOwner() : null);
            sendData.put("scoreScaleFormat",scoreScaleFormat);
            sendData.put("priority",-1);
            sendData.put("effort",-1);
            // Sent even when alignTo is none. In that case it carries whatever value was stored
            // last.
            sendData.put("alignedToList",alignedToList);
            sendData.put("selectedGoalName",selectedGoalName);
            sendData.put("fromMethod","save");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("request object" + sendData);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            new GoalSave().execute();
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Without a loaded creatGoalDataModel the list is empty. An empty lookup list shows the "no
     * records" text instead of rows.
     */
    public void showKpiList() {
        // The adapter gets this list, and the list being empty decides whether the "no records"
        // text shows.
        lookUpArry = creatGoalDataModel != null ? creatGoalDataModel.getLookUpArray() : new ArrayList<KeyValueModel>();
        createGoalLookupAdapter = new CreateGoalLookupAdapter(this, lookUpArry);
        listViewlookup.setAdapter(createGoalLookupAdapter);
        createGoalLookupAdapter.notifyDataSetChanged();
        if (lookUpArry.isEmpty()) {
            noDataToDisplayTextView.setText(R.string.noRecordsInList);
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        }else {
            noDataToDisplayTextView.setVisibility(View.GONE);

        }

    }
// Goal details API

    private void goalDetailsRequestObject() {
        // fromMethod "backCreateGoal" with goalId fetches that goal's saved values. SelectedEmpId
        // is the logged-in employee. A successful reply ends in addGoalDetails.
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("fromMethod", "backCreateGoal");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",deviceModel);
            sendData.put("dateFmt",dateFmt);
            sendData.put("goalId",goalId);
            sendData.put("SelectedEmpId",loginEmployeeId);
            System.out.println("request object" + sendData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            new detailsGoalTask().execute();
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Runs when Update is tapped in edit mode. It makes the same three checks as validateFields,
     * in the same order, then calls createGoalUpdate. A missing date shows a different string
     * resource.
     */
    public void validateUpdateFields(){

        if(publicRB.isChecked()){
            visibility="public";
        }else if(privateRB.isChecked()){
            visibility="private";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFmt, Locale.US);
        Date FromDate = null;
        Date toDate = null;
        try {
            if(strFromDate!=null && !strFromDate.isEmpty() && strToDate!=null && !strToDate.isEmpty()){
                FromDate = sdf.parse(strFromDate);
                toDate = sdf.parse(strToDate);
                System.out.println("FromDate:"+FromDate);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        goalName=goalNameET.getText().toString().trim();
        goalDescreption=goalDescreptionET.getText().toString().trim();

        if(goalName.isEmpty()){
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            if (HRSharedPreferences.getLoggedInUserDetails(CreateGoalActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                alertDialog.setMessage(getResources().getString(R.string.GoalNameisrequired));
            }else {
                alertDialog.setMessage(getResources().getString(R.string.ObjectiveNameisrequired));
            }
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }else {
            if(strFromDate!=null && strToDate!=null && !strFromDate.isEmpty() && !strToDate.isEmpty()){
                if(toDate!=null && FromDate!=null ) {
                    if (toDate.before((FromDate))) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.DuebyshouldbegreaterthanStartson));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }else {
                        createGoalUpdate(goalName,goalDescreption);
                    }
                }else {
                    createGoalUpdate(goalName,goalDescreption);
                }
            }else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.StartsonndDuebyRequired));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }

    /**
     * Like createRequestObjectSave, but with fromMethod "updateCreateGoal" and goalId, and
     * priority and effort go out as the string "-1". It posts through GoaUpdate.
     */
    public void createGoalUpdate(String goalName,String goalDescreption){
        sendData = new JSONObject();
        try {
            this.goalName=goalName;
            this.goalDescreption=goalDescreption;
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("unitDateFmt","yyyy-mm-dd");
            sendData.put("dateFmt",dateFmt);
            sendData.put("visibility",visibility);
            sendData.put("goalName",goalName);
            sendData.put("goalDescription",goalDescreption);
            sendData.put("goalType",goalType);
            sendData.put("startsOn",strFromDate);
            sendData.put("dueBy",strToDate);
            sendData.put("alignTo",alignSelectedValue);
            sendData.put("assignTo",creatGoalDataModel != null ? creatGoalDataModel.getAssignTo() : null);
            sendData.put("goalOwner",creatGoalDataModel != null ? creatGoalDataModel.getGoalOwner() : null);
            sendData.put("scoreScaleFormat",scoreScaleFormat);
            sendData.put("priority","-1");
            sendData.put("effort","-1");
            sendData.put("alignedToList",alignedToList);
            sendData.put("selectedGoalName",selectedGoalName);
            sendData.put("fromMethod","updateCreateGoal");
            sendData.put("goalId",goalId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("request object" + sendData);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // check for Internet status
        if (isInternetPresent) {
            new GoaUpdate().execute();
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Sends a goal from the popup to the library endpoint. The result starts as "success", becomes
     * "Fail" when statusCode isn't "200" or status isn't "success", and becomes "Unavailable" for
     * an empty reply, the text "Unavailable", or any exception.
     */
    private class saveGoalTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... variable) {
            String result = "success";
            String response = "Unavailable";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveGoalLib", sendData);
                System.out.println("save goal resp:" + response);
                longInfo(response);
                // onPostExecute compares the result ignoring case, so the initial "success"
                // matches its "Success" check.
                if (!(response.equalsIgnoreCase("Unavailable")) && !response.equals("")) {
                    // The model is stored even when the status fails, so the failure branch can
                    // show the server's message.
                    addLibDatatModel = new AddLibDatatModel(response);
                    if (!(addLibDatatModel.getStatusCode().equalsIgnoreCase("200") && (addLibDatatModel.getStatus()
                            .equalsIgnoreCase("success")))) {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "Unavailable";
            }
            return result;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On success the main form takes the library goal's name, description and id. On the
            // English path this happens when OK is pressed. On other languages it happens right
            // after the message is handed to DeepLanguage.
            if (result.equalsIgnoreCase("Success")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(CreateGoalActivity.this,addLibDatatModel.getMessage());
                    goalNameET.setText(addLibDatatModel.getGoalLibName());
                    goalDescreptionET.setText(addLibDatatModel.getGoalLibDesc());
                    selectedGoalName=addLibDatatModel.getGoalLibId();
                    goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));

                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(addLibDatatModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            goalNameET.setText(addLibDatatModel.getGoalLibName());
                            goalDescreptionET.setText(addLibDatatModel.getGoalLibDesc());
                            selectedGoalName=addLibDatatModel.getGoalLibId();
                            goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(CreateGoalActivity.this,addLibDatatModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(addLibDatatModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources()
                        .getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * Fetches the lists for a blank form and sorts the reply into the same three results as
     * saveGoalTask. Success fills the spinners through addcreateGoalToUI.
     */
    private class createGoalTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... variable) {
            String result = "success";
            String response ="Unavailable";
            try {
                response = CustomHttpClient.executeHttpPost( userServerUrl + ServiceUrls.subUrl + "editGoal",sendData);
                longInfo(response);
                if (!(response.equalsIgnoreCase("Unavailable")) && !response.equals("")) {
                    // Stored before the status check, so the "Fail" branch can read its message.
                    creatGoalDataModel = new CreatGoalDataModel(response);
                    System.out.println("resp:" + response);
                    if (!(creatGoalDataModel.getStatusCode().equalsIgnoreCase("200") && (creatGoalDataModel.getStatus()
                            .equalsIgnoreCase("success")))) {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "Unavailable";
            }
            return result;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                addcreateGoalToUI();
            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(CreateGoalActivity.this,creatGoalDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(creatGoalDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing OK on a failed load closes the screen, because the form
                            // cannot be filled without its lists.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources()
                        .getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * Success here means a body other than "" or "Unavailable" came back with statusCode "200" and
     * status "success"; any other status gives "Fail", which shows the server's message.
     */
    private class GoalSave extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... variable) {
            // The result starts as "Unavailable", and exceptions leave it there. Only a parsed
            // reply sets "success" or "Fail", and only from its statusCode and status.
            String result = "Unavailable";
            String response ="Unavailable";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "updateGoal", sendData);
                longInfo(response);
                if (!(response.equalsIgnoreCase("Unavailable")) && !response.equals("")) {
                    saveGoalDataModel = new SaveGoalDataModel(response);
                    result = saveGoalDataModel.getStatusCode().equalsIgnoreCase("200") && saveGoalDataModel.getStatus().equalsIgnoreCase("success") ? "success" : "Fail";
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return result;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    // For languages other than English, DeeplLanguageDForAlerts shows the success
                    // dialog and does the navigation, with translated text.
                    new DeeplLanguageDForAlerts().execute(saveGoalDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(saveGoalDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // goalId takes the new goal's id before the KPI list opens with it.
                            // Unlike the update path, this path passes no step flags and no
                            // IsKPIRequired.
                            goalId = saveGoalDataModel.getNewGoalId();
                            Intent intent = new Intent(CreateGoalActivity.this, KpiListActivity.class);
                            intent.putExtra("KPI", true);
                            intent.putExtra("newGoalId", saveGoalDataModel.getNewGoalId());
                            startActivity(intent);
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(CreateGoalActivity.this,saveGoalDataModel.getMessage());
                }else{
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(saveGoalDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing OK on a failed save closes the screen.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources()
                        .getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * Same endpoint and result rules as createGoalTask. It differs only in the body built by
     * goalDetailsRequestObject, and success goes to addGoalDetails.
     */
    private class detailsGoalTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... variable) {
            String result = "success";
            String response ="Unavailable";
            try {
                response = CustomHttpClient.executeHttpPost( userServerUrl + ServiceUrls.subUrl + "editGoal",sendData);
                longInfo(response);
                if (!(response.equalsIgnoreCase("Unavailable")) && !response.equals("")) {
                    creatGoalDataModel = new CreatGoalDataModel(response);
                    System.out.println("resp:" + response);
                    if (!(creatGoalDataModel.getStatusCode().equalsIgnoreCase("200") && (creatGoalDataModel.getStatus()
                            .equalsIgnoreCase("success")))) {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = "Unavailable";
            }
            return result;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                addGoalDetails();
            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(CreateGoalActivity.this,creatGoalDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(creatGoalDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources()
                        .getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * Like GoalSave, success means a non-empty body with statusCode "200" and status "success". On
     * OK it returns to the KPI list, carrying the Previous flags and IsKPIRequired so the wizard
     * resumes from where it was entered.
     */
    private class GoaUpdate extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... variable) {
            // Same result rules as GoalSave: the result starts as "Unavailable" and only a parsed
            // reply changes it.
            String result = "Unavailable";
            String response ="Unavailable";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "updateGoal", sendData);
                longInfo(response);
                if (!(response.equalsIgnoreCase("Unavailable")) && !response.equals("")) {
                    updateGoalDataModel = new UpdateGoalDataModel(response);
                    result = updateGoalDataModel.getStatusCode().equalsIgnoreCase("200") && updateGoalDataModel.getStatus().equalsIgnoreCase("success") ? "success" : "Fail";
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return result;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    // For other languages the message goes to DeepLanguage, and this branch starts
                    // no navigation itself.
                    new DeepLanguage(CreateGoalActivity.this,updateGoalDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(updateGoalDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(CreateGoalActivity.this, KpiListActivity.class);
                            intent.putExtra("KPI", true);
                            if (MetricPrevious == true) {
                                intent.putExtra("MetricPrevious", true);
                            }
                            if (FinishPrevious == true) {
                                intent.putExtra("FinishPrevious", true);
                            }
                            // Goes back to the KPI list with the same goalId, so later steps keep
                            // editing the same goal.
                            intent.putExtra("newGoalId", goalId);
                            intent.putExtra("IsKPIRequired", KPIRequired);
                            startActivity(intent);
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(CreateGoalActivity.this,updateGoalDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(updateGoalDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing OK on a failed update closes the screen.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources()
                        .getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Translates one server message and shows it as the save success dialog, then moves on to the
     * KPI list. The Language name is mapped to a target code, and any name not listed maps to
     * "en". With a null Language no target is put at all. A failed translation shows the original
     * message.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        /**
         * text starts as the original message and is replaced only when translation succeeds, so
         * onPostExecute always has a message to show.
         */
        String result = "success";
        String response = "Unavailable";
        String  text="";

        @Override
        protected String doInBackground(String... strings) {
            // Reset on each run, so a failure before a reply is read leaves "Unavailable".
            result = "Unavailable";
            text = strings[0];
            JSONObject requestData = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                // One message is sent as a one-element text array, so the reply's first
                // translation is that message's translation.
                textArray.put(strings[0]);
                requestData.put("text", textArray);
                // Switching on a null String throws NullPointerException, hence the guard.
                // "French" maps to "fr", and an unlisted name such as "Italian" falls to "en".
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            requestData.put("target_lang", "es");
                            break;
                        case "French":
                            requestData.put("target_lang", "fr");
                            break;
                        case "German":
                            requestData.put("target_lang", "de");
                            break;
                        case "Chinese (Traditional)":
                            requestData.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            requestData.put("target_lang", "zh-Hans");
                            break;
                        case "Hungarian":
                            requestData.put("target_lang", "hu");
                            break;
                        default:
                            requestData.put("target_lang", "en");
                            break;
                    }
                }
            } catch (JSONException e) {
                // This JSONException is rethrown unchecked. It sits outside the try that handles
                // the HTTP call, so that catch does not handle it.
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

                // Send the JSON request
                OutputStream os = connection.getOutputStream();
                // getBytes() uses the platform's default charset, which is UTF-8 on Android.
                os.write(requestData.toString().getBytes());
                os.flush();
                os.close();

                // Get response
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The body is read only for HTTP 200. Any other status leaves response as
                    // "Unavailable", which makes the result "fail".
                    BufferedReader br = new BufferedReader(new InputStreamReader((connection.getInputStream())));
                    StringBuilder responseBuilder = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        responseBuilder.append(line);
                    }
                    br.close();
                    response = responseBuilder.toString();
                }
                // A body that is present but isn't valid JSON, or has no "translations" array,
                // throws into the catch below.
                if (!(response.equalsIgnoreCase("Unavailable")) && !response.equals("")) {
                    // Parse the response to extract the translation
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray translations = jsonResponse.getJSONArray("translations");
                     text = translations.getJSONObject(0).getString("text");

                    result = "Success";
                } else {
                    result = "fail";
                }
            } catch (Exception e) {
                // An exception after result was reset to "Unavailable" leaves it at that value, so
                // onPostExecute shows the untranslated message for it.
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
            // The save dialog was already dismissed in GoalSave. Dismissing again leaves the
            // screen in the same state.
            progressDialog.dismiss();
            // A failed translation still shows the dialog, with the untranslated message.
            if (saveGoalDataModel != null) {
                // Shown only when the save reply was parsed. text holds the translation, or the
                // original message if translation failed.
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same navigation as GoalSave's English path: store the new id, open the
                        // KPI list with it, and finish.
                        goalId = saveGoalDataModel.getNewGoalId();
                        Intent intent = new Intent(CreateGoalActivity.this, KpiListActivity.class);
                        intent.putExtra("KPI", true);
                        intent.putExtra("newGoalId", saveGoalDataModel.getNewGoalId());
                        startActivity(intent);
                        finish();
                    }
                });
                alertDialog.show();
            }
        }

    }

}
