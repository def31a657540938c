/*
 * Shows and edits the metric settings of one goal, chosen by the goalId intent extra, against a
 * server reached through CustomHttpClient. With NewMetrics or MetricPrevious set, createMetrics
 * loads defaults into newMetricsDetails, and Save runs validateSaveMetric, saveMetricObject and
 * saveMetric. Otherwise createRequestObject loads the stored metric into metricsAddDetails, and
 * Update runs validate, createUpdateObject and updateMetric. Ratings flow through
 * createrateGetObject, getRate, showPop and createrateUpdateRateObject. These steps share fields:
 * sendData is rebuilt for each request, the str* strings carry selections written by listeners and
 * read by the builders, and jsonArray is refilled before each save.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;
import com.RaldaVex.sutihr.models.AutoScoringDetailsList;
import com.RaldaVex.sutihr.models.CreateMetricDataModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.MetricDataModel;
import com.RaldaVex.sutihr.models.MetricRatingModel;
import com.RaldaVex.sutihr.models.RatingDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.RaldaVex.sutihr.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetricsActivity extends AppCompatActivity {

    /**
     * The searchable spinners get their adapters from server lists in metricsAddDetails or
     * newMetricsDetails. The two frequency spinners use string-array resources instead, and the
     * choice in spinnerFromFrequency decides which array spinnerToFrequency shows.
     */
    private SearchableSpinner effortSpinner,progressNumberSpinner,spinnerMetric,spinnerToFrequency,spinnerFromFrequency,prioritySpinner,scoreScaleSpinner,progressStatusSpinner;
    private TextView txtTargetMetric, txtEditTarget,txtKpi,main_toolbar_title,goaltxt;
    private LinearLayout layoutMetrGreen,layoutMetrGray,layoutKpiGreen,layoutKpiGray,layouGoalGreen,layoutGoalGray,layoutEmployee,layoutAchivedScorePoint,layoutAchive,layoutScore,layoutHrAdmin,layoutMeasurement,layoutProgress,layoutTarget,layoutRating,layoutInitiatives,layoutFinish;

    private RatingBar ratingEmployee,ratingManager,ratingAdmin;
    private RadioButton publicRB,privateRB;
    private RadioGroup radiGroup;
    private ConnectionDetector connectionDetector;
    private EditText editTarget,editRangeFrom,editRangeTo,editDescription,editMessarment,editInvist,editAchivetarget,editPoints,editAchivedScore;
    private SwitchCompat swOnOff;
    private TextView txtHrRating, txtEmpRating,txtMgrRating;
    private ImageView imgAddKpi,imgGoal,imgMetrics,imgFinish,imgProgressinfo;
    private LayoutInflater linf;
    /**
     * Lookup lists returned by the server. A spinner position indexes the list its adapter was
     * built from. metricsAddDetails and newMetricsDetails prepend a "Select" entry with key "0" to
     * the effort and priority lists, so index 0 there is the unselected state.
     */
    ArrayList<KeyValueModel> scoreScaleList;
    ArrayList<KeyValueModel> effortList;
    ArrayList<KeyValueModel> priorityList;
    ArrayList<KeyValueModel> progressNumberList;
    ArrayList<KeyValueModel> progressStatusList;
    /**
     * Metric types, such as the entry with key "%". Only newMetricsDetails fills this list, so the
     * metric spinner has items only in the create flow.
     */
    ArrayList<KeyValueModel> metricModel;
    private AlertDialog.Builder alertDialog;
    private Dialog progressDialog,goalLibraryDialog;
    /**
     * Request body shared by all the request builders. Each builder replaces it with a new object
     * just before it starts its task, and that task's doInBackground reads it. The last builder to
     * run therefore decides what is posted.
     */
    private JSONObject sendData;
    private LinearLayout container;
    /**
     * Login and device details copied from HRSharedPreferences in onCreate and repeated in every
     * request body. validateSaveMetric sets rangeFrom and rangeTo, and after its loop they hold
     * the values of the last auto-scoring row.
     */
    private String usn, unitId, loginEmployeeId, loginEmpUserId, companyId, loginCompanyId, appversion, deviceModel, dateFmt,userServerUrl, rangeFrom,rangeTo;
    String Language;
    GoalTypeSearchableAdapter frequncyAdapter, effortScoreScaleAdapter, scoreScaleSearchableAdapter, priortyAdapter, progressNumberAdapter, progressStatusAdapter, metricAdapter;
    /**
     * Current form state as text. strEffort, strpriority, strMeticType, strScoreScaleFormat and
     * strProgressStatus hold lookup keys written by spinner listeners. strFreQuncyToD and
     * strFreDue hold the displayed frequency text, and NotifyMe holds "Y" or "N" from the
     * auto-scoring switch. The loaders seed these from the server reply and the request builders
     * read them.
     */
    private String strFreDue, strFreQuncyToD, strScoreScaleFormat, strpriority, strEffort, strProgress,strProgressStatus,strActualTargetValue,strMeticType,strRangTo,strTargetValue,NotifyMe,owner,assignTo,strAchivedScorePoint,strPogressChangeValue,strPoints,strRangeFrom;
    /**
     * Achieved score points parsed from the server's range point. A value of 1 or more shows the
     * achieved-score row. With a Numeric scale and auto-scoring on, it also replaces the three
     * rating texts with "points/ratingEnd".
     */
    int rangePint;
    private String[] frequncyUpdateList;
    String[] frequencyToUpdate;
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsLists;
    private CreateMetricDataModel createMetricDataModel;
    private MetricDataModel metricDataModel;
    MetricRatingModel metricRatingModel;
    RatingDataModel ratingDataModels;
    MyAdapter adapter;
    private ListView listVIew;
    private boolean isAutoScoring;
    private ArrayList<String> dumlist;
    private String strratingScaleType;
    /**
     * roundValue is the progress percent computed by the achieved-value watcher. progressStatus is
     * the status spinner position found for the wanted status; when no entry matches, it keeps the
     * position from the previous search.
     */
    private int roundValue,progressStatus;
    private String strMessurment,strAchiveInsentive,strDescr;
    String rating,message;
    /**
     * goalId comes from the intent extras, is 0 when the extra is absent, and is sent with every
     * request. achive and target hold the values last parsed by the achieved-value watcher or the
     * progress spinner, and validate compares them.
     */
    private int goalId,achive;
    int target;
    private String visibility,ratingHrValue,ratingMgrValu,ratingEmpValu;

    /**
     * Mode flags from the intent: NewMetrics or MetricPrevious selects the create flow, and
     * editKpi clears both so the edit flow runs. isRateGoal and goalsApprovalProcess come from the
     * edit reply and gate the rating popup and the locking of fields.
     */
    private boolean isInternetPresent,MetricPrevious,isRateGoal,goalsApprovalProcess,NewMetrics,editKpi;
    private View viewTarget,viewAchive,viewsetMetrics;
    private int ratingEnd;
    private HorizontalScrollView  horizontalScrollView;
    private RelativeLayout goalLayout;
    private Button btnUpdate,prevBtn;
    /**
     * Auto-scoring rows in the shape the server expects, with the keys rangeFrom, rangeTo,
     * rangeValue and descp. validate and validateSaveMetric empty and refill this same object
     * before a save, and the request builders send it as "autoScoring".
     */
    JSONArray jsonArray =new JSONArray();
    /**
     * Set true by the first touch on spinnerFromFrequency, and nothing in this class sets it back
     * to false. Until then, selections made from code do not rebuild the due-day list.
     */
    boolean Touched=false;
    int autoRangeFrom,autoRangeTO;
    private int value;
    /**
     * Set true by the first touch on progressNumberSpinner. Until then, selections made from code,
     * such as those in metricsAddDetails, do not derive a progress status.
     */
    boolean actionable=false;
    boolean achivedTargetboolen=false;
    JSONObject jsonObject;
    /**
     * Rating choices returned by getRate and drawn as rows by showPop. The key of the tapped row
     * becomes the rating sent to the server.
     */
    ArrayList<KeyValueModel> lookUpArry;


    /**
     * Called from the touch listener of spinnerFromFrequency. After it has run, every later
     * selection of Weekly, Monthly or Daily there replaces the due-day list shown by
     * spinnerToFrequency.
     */
    public void changetouchvalue(){
        Touched=true;
    }

    /**
     * Called from the touch listener of progressNumberSpinner. It turns on the mapping from
     * percent to status in that spinner's selection listener.
     */
    public void isActionalbleTrue(){
        actionable=true;
    }
    /**
     * The login, device and date-format details are read before intializUi and setOnClickListners
     * run. setOnClickListners starts the first server request, and its body is built from these
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.layout_metrics);
        linf = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This second assignment replaces the inflater obtained on the previous line with one
        // bound to the activity.
        linf = LayoutInflater.from(this);
        usn = HRSharedPreferences.getLoggedInUserName(MetricsActivity.this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(MetricsActivity.this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId();
        companyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();
        // The language defaults to an empty string, which is not "English". Without a stored
        // value, the result tasks therefore take the DeepLanguage path instead of showing their
        // own alert.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        intializUi();
        setOnClickListners();

    }

    /**
     * Reads the mode flags from the intent, binds the views, sets the toolbar labels from the
     * customized KPI name, and fills the two frequency spinners with their default resource
     * arrays. The flags must be settled here because setOnClickListners reads them to pick the
     * flow.
     */
    private void intializUi() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the extra is missing, so in that case the requests
            // carry goalId 0.
            goalId = bundle.getInt("goalId");

            NewMetrics = bundle.getBoolean("NewMetrics", false);

            MetricPrevious = bundle.getBoolean("MetricPrevious", false);
            System.out.println("goalideditgoal"+goalId);
            editKpi = bundle.getBoolean("editKpi",false);
        }
        // editKpi overrides the other flags. Clearing both sends setOnClickListners down the edit
        // path, which loads the stored metric with createRequestObject.
        if (editKpi){
            NewMetrics=false;
            MetricPrevious=false;
        }
        dumlist = new ArrayList<>();
        // One dialog reused by showPop. Each call to showPop sets its content view again, so rows
        // from an earlier call are replaced rather than added to.
        goalLibraryDialog = new Dialog(this, R.style.PauseDialog);


        Toolbar layout_toolbar = findViewById(R.id.goalDetails_toolbar);
        setSupportActionBar(layout_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // One builder shared by all the alerts in this class. Each use sets the title, message and
        // buttons it needs and then calls show.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(MetricsActivity.this).getuserServerURL();
        effortSpinner = (SearchableSpinner) findViewById(R.id.effortSpinner);
        prioritySpinner = (SearchableSpinner) findViewById(R.id.prioritySpinner);
        scoreScaleSpinner = (SearchableSpinner) findViewById(R.id.scoreScaleSpinner);
        spinnerToFrequency = (SearchableSpinner) findViewById(R.id.spinnerToFrequency);
        spinnerFromFrequency = (SearchableSpinner) findViewById(R.id.spinnerFromFrequency);
        progressNumberSpinner = (SearchableSpinner) findViewById(R.id.progressNumberSpinner);
        progressStatusSpinner = (SearchableSpinner) findViewById(R.id.progressStatusSpinner);
        txtEmpRating = (TextView) findViewById(R.id.txtEmployee);
        txtHrRating = (TextView) findViewById(R.id.txtHrAdmin);
        txtMgrRating = (TextView) findViewById(R.id.txtManager);
        privateRB = (RadioButton) findViewById(R.id.privateRB);
        publicRB = (RadioButton) findViewById(R.id.publicRB);
        container = (LinearLayout) findViewById(R.id.container);
        layoutEmployee = (LinearLayout) findViewById(R.id.layoutEmployee);
        layoutHrAdmin = (LinearLayout) findViewById(R.id.layoutHrAdmin);
        swOnOff = (SwitchCompat) findViewById(R.id.swOnOff);
        editTarget = (EditText) findViewById(R.id.editTarget);
        editAchivetarget = (EditText) findViewById(R.id.editAchivetarget);
        editMessarment = (EditText) findViewById(R.id.editMessarment);
        editInvist = (EditText) findViewById(R.id.editInvist);
        btnUpdate = (Button) findViewById(R.id.btnUpdate);
        txtTargetMetric = (TextView) findViewById(R.id.txtTargetMetric);
        txtEditTarget = (TextView) findViewById(R.id.txtEditTarget);
        layoutScore = (LinearLayout) findViewById(R.id.layoutScore);
        listVIew = (ListView) findViewById(R.id.listVIew);
        ratingManager = findViewById(R.id.ratingManager);
        ratingEmployee = findViewById(R.id.ratingEmployee);
        ratingAdmin = findViewById(R.id.ratingAdmin);
        layoutTarget = (LinearLayout) findViewById(R.id.layoutTarget);
        layoutAchive = (LinearLayout) findViewById(R.id.layoutAchive);
        layoutMeasurement = (LinearLayout) findViewById(R.id.layoutMeasurement);
        spinnerMetric = (SearchableSpinner) findViewById(R.id.spinnerMetric);
        layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);
        layoutRating = (LinearLayout) findViewById(R.id.layoutRating);
        layoutInitiatives = (LinearLayout) findViewById(R.id.layoutInitiatives);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        goalLayout = (RelativeLayout) findViewById(R.id.goalLayout);
        viewsetMetrics = (View) findViewById(R.id.viewsetMetrics);
        radiGroup = findViewById(R.id.radiGroup);
        prevBtn = (Button) findViewById(R.id.prevBtn);
        imgGoal = (ImageView) findViewById(R.id.imgGoal);
        imgAddKpi = (ImageView) findViewById(R.id.imgAddKpi);
        imgMetrics = (ImageView) findViewById(R.id.imgMetrics);
        imgFinish = (ImageView) findViewById(R.id.imgFinish);
        layoutAchivedScorePoint = (LinearLayout) findViewById(R.id.layoutAchivedScorePoint);
        editAchivedScore = (EditText) findViewById(R.id.editAchivedScore);
        imgProgressinfo = (ImageView) findViewById(R.id.imgProgressinfo);
        goaltxt = (TextView) findViewById(R.id.goaltxt);
        txtKpi = (TextView) findViewById(R.id.txtKpi);
        main_toolbar_title = (TextView) findViewById(R.id.main_toolbar_title);
        layouGoalGreen = (LinearLayout) findViewById(R.id.layouGoalGreen);
        layoutKpiGreen = (LinearLayout) findViewById(R.id.layoutKpiGreen);
        layoutMetrGreen = (LinearLayout) findViewById(R.id.layoutMetrGreen);
        layoutGoalGray= (LinearLayout) findViewById(R.id.layoutGoalGray);
        layoutKpiGray = (LinearLayout) findViewById(R.id.layoutKpiGray);
        layoutMetrGray = (LinearLayout) findViewById(R.id.layoutMetrGray);
        viewTarget = (View)findViewById(R.id.viewTarget);
        viewAchive = (View)findViewById(R.id.viewAchive);
        layoutFinish = (LinearLayout) findViewById(R.id.layoutFinish);

        // A customized name of "KPI", in any case, gives Goal and KPI labels; any other name gives
        // Objective and KRA labels. Under "KPI", both title branches set the same SetMetrics
        // string.
        if (HRSharedPreferences.getLoggedInUserDetails(this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
            goaltxt.setText(getResources().getString(R.string.Goal));

            if (NewMetrics) {
                main_toolbar_title.setText(getResources().getString(R.string.SetMetrics));
            } else {
                main_toolbar_title.setText(getResources().getString(R.string.SetMetrics));

            }
            txtKpi.setText(getResources().getString(R.string.AddKPIs));
            imgAddKpi.setImageResource(R.drawable.create_kpi);
        } else {
            goaltxt.setText(getResources().getString(R.string.Objective));
            if (NewMetrics) {
                main_toolbar_title.setText(getResources().getString(R.string.Objective));
            } else {
                main_toolbar_title.setText(getResources().getString(R.string.SetMetrics));

            }
            txtKpi.setText(getResources().getString(R.string.AddKRAs));
            imgAddKpi.setImageResource(R.drawable.kra);
        }
        // Until the loaders run, the due-day list is the weekly one, matching the adapter set on
        // spinnerToFrequency below.
        frequncyUpdateList = getResources().getStringArray(R.array.weekly_update);
        // The switch starts from the value its listener last saved. That change listener is
        // attached later in setOnClickListners, so this setChecked does not write the preference
        // back.
        isAutoScoring =HRSharedPreferences.getNotificationswitchsChecked(MetricsActivity.this);
        swOnOff.setChecked(isAutoScoring);
        // This local ArrayAdapter shadows the field of the same name, and the field keeps its own
        // value.
        ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.frequncy_update, android.R.layout.simple_spinner_item);
        frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFromFrequency.setAdapter(frequncyAdapter);
        // Both spinners start at their first entry. metricsAddDetails, and the MetricPrevious part
        // of newMetricsDetails, later set adapters and selections from the server's frequency.
        spinnerFromFrequency.setSelection(0);

        ArrayAdapter<CharSequence> frequncyAdapter1 = ArrayAdapter.createFromResource(this, R.array.weekly_update, android.R.layout.simple_spinner_item);
        frequncyAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerToFrequency.setAdapter(frequncyAdapter1);
        spinnerToFrequency.setSelection(0);

    }

    /**
     * Attaches the view listeners and starts the first request for the mode chosen in intializUi.
     * The request runs as an AsyncTask whose onPostExecute runs on the main thread after this
     * method returns. Every listener below is therefore in place before the loader fills the
     * spinners and fields.
     */
    public  void  setOnClickListners() {

        scoreScaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes scoreScaleList because this spinner's adapter is built from
                // that same list, so the stored value is the scale's key.
                strScoreScaleFormat = scoreScaleList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Create flow: load the defaults for a new metric. The Previous and Save buttons for this
        // flow are set at the end of this method.
        if (NewMetrics || MetricPrevious) {
            createMetrics();

            // A RadioGroup keeps one change listener. The create branch at the end of this method
            // registers another, so that later listener is the one in effect.
            radiGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The label of the checked button decides the type. "SMART", in any case,
                    // shows the target block and hides the measurement block. Any other label sets
                    // "Actionable" and hides the auto-scoring switch.
                    RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
                    visibility = String.valueOf(checkedRadioButton.getText());
                    if (visibility.equalsIgnoreCase("SMART")) {
                        visibility = "SMART";
                        layoutTarget.setVisibility(View.VISIBLE);
                        layoutMeasurement.setVisibility(View.GONE);
                        if (strScoreScaleFormat.contains("Point Scale")) {
                            swOnOff.setVisibility(View.VISIBLE);
                        }
                    } else {
                        visibility = "Actionable";
                        layoutTarget.setVisibility(View.GONE);
                        layoutMeasurement.setVisibility(View.VISIBLE);
                        swOnOff.setVisibility(View.GONE);
                    }
                }
            });


        } else {
            // Edit flow: load the stored metric. The Cancel button closes the screen without
            // saving.
            createRequestObject();
            prevBtn.setText(getResources().getString(R.string.Cancel));

            prevBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();


                }
            });
        }

        // Returning false lets the spinner still handle the touch and open its list, while the
        // flag records that the user has touched it.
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
                // Keys run from "1" to "100", with "0" for the "Select" entry that
                // metricsAddDetails prepends, so the key is the percent as text.
                strProgress =progressNumberList.get(position).getKey();


                // The status is derived from the chosen percent only for the Actionable type and
                // only after a real touch. The selection metricsAddDetails makes from code
                // therefore keeps the server's status.
                if(actionable) {
                    if (visibility.equalsIgnoreCase("Actionable")) {
                        try {


                            // Examples: "100" parses to 100, which is at least 100, so the status
                            // displayed as "Completed" is chosen. "75" lies between 50 and 100 and
                            // picks "Behind". The "Select" key "0" is at most 50 and picks "On
                            // Track". These branches match on getValue, the displayed text.
                            achive = Integer.parseInt(strProgress);
                            if (achive >= 100) {
                                // If no entry carries the wanted text, progressStatus keeps the
                                // position found the last time.
                                if (progressStatusList.size() > 0) {
                                    strProgressStatus = "Completed";
                                    for (int i = 0; i < progressStatusList.size(); i++) {
                                        if (progressStatusList.get(i).getValue().equals(strProgressStatus)) {
                                            progressStatus = i;
                                            break;
                                        }
                                    }

                                }


                                if (progressStatusList != null && progressStatusList.size() > 0) {
                                    // The new adapter is set before the selection so the spinner
                                    // shows the list from its start. When the spinner reports the
                                    // selection, its listener stores that item's key in
                                    // strProgressStatus, replacing the text assigned above.
                                    progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
                                    progressStatusSpinner.setAdapter(progressStatusAdapter);
                                    progressStatusSpinner.setSelection(progressStatus);
                                }

                            } else if (achive <= 50) {
                                if (progressStatusList.size() > 0) {
                                    strProgressStatus = "On Track";
                                    for (int i = 0; i < progressStatusList.size(); i++) {
                                        if (progressStatusList.get(i).getValue().equals(strProgressStatus)) {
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
                                if (progressStatusList.size() > 0) {
                                    strProgressStatus = "Behind";
                                    for (int i = 0; i < progressStatusList.size(); i++) {
                                        if (progressStatusList.get(i).getValue().equals(strProgressStatus)) {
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
                        }catch (NumberFormatException e) {
                            System.out.println("not a number");
                        }
                        }
                    }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Explains the not-started status, worded for KPI or KRA according to the customized name.
        imgProgressinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.setTitle(getResources().getString(R.string.Information));
                if (HRSharedPreferences.getLoggedInUserDetails(MetricsActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                    alertDialog.setMessage(R.string.NotStartedTheKPIstartdatehasnotyetpassed);
                    }
                else{
                    alertDialog.setMessage(R.string.NotStartedTheKRAstartdatehasnotyetpassed);
                }
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });
                alertDialog.show();
            }

        });
        progressStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the key, not the displayed text. The request builders send it as
                // "progessStatus".
                strProgressStatus = progressStatusList.get(position).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The key "0" marks the prepended "Select" entry. validate and saveMetricObject
                // send it as "-1".
                strpriority = priorityList.get(position).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerMetric.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only newMetricsDetails fills metricModel, so this spinner has items only in the
                // create flow.
                strMeticType = metricModel.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        effortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with priority, the key "0" of the "Select" entry is sent as "-1".
                strEffort = effortList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        layoutEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRateGoal comes from the edit reply. metricsAddDetails also makes this row
                // unclickable under the approval process or when auto-scored points are shown.
                if (isRateGoal) {
                    createrateGetObject();
                }
            }
        });

        spinnerFromFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the displayed text, such as "Weekly", which the loaders and request
                // builders compare against.
                strFreQuncyToD = spinnerFromFrequency.getSelectedItem().toString();
                // only rebuild the due-day list after a real user touch
                if (Touched) {

                    // After a touch, picking Weekly, Monthly or Daily swaps in the matching
                    // due-day array. Other entries, such as "Select", leave the current due-day
                    // list in place. Setting a new adapter restarts spinnerToFrequency at its
                    // first entry.
                    if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.weekly_update);
                        ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(MetricsActivity.this, R.array.weekly_update, android.R.layout.simple_spinner_item);
                        frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerToFrequency.setAdapter(frequncyAdapter);
                    }
                    if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.monthly_update);
                        ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(MetricsActivity.this, R.array.monthly_update, android.R.layout.simple_spinner_item);
                        frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerToFrequency.setAdapter(frequncyAdapter);

                    }
                    if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
                        frequncyUpdateList = getResources().getStringArray(R.array.daily_update);
                        ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(MetricsActivity.this, R.array.daily_update, android.R.layout.simple_spinner_item);
                        frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerToFrequency.setAdapter(frequncyAdapter);

                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerFromFrequency.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)
            {
                // Records a real user touch. Returning false keeps the spinner's own touch
                // handling.
                changetouchvalue();
                return false;
            }
        });


        spinnerToFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Holds displayed text such as "Monday" or "Last Day Of Month". The request
                // builders turn weekday names into 1 to 7 and "Last Day Of Month" into 29.
                strFreDue = spinnerToFrequency.getSelectedItem().toString();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Clicks need no handling here, because the checked-state listener below reacts to the
        // change.
        swOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        swOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is saved in preferences, so intializUi starts the switch in this state
                // next time. The list of auto-scoring rows shows only while the switch is on.
                if (isChecked) {
                    HRSharedPreferences.saveNotificationSwitchChecked(MetricsActivity.this,true);
                    NotifyMe="Y";
                    listVIew.setVisibility(View.VISIBLE);
                } else {
                    HRSharedPreferences.saveNotificationSwitchChecked(MetricsActivity.this,false);
                    NotifyMe="N";
                    listVIew.setVisibility(View.GONE);
                    // This condition is false only when NewMetrics and MetricPrevious are both
                    // set. In every other case, switching off also hides the achieved-score row.
                    if (!NewMetrics || !MetricPrevious) {
                        layoutAchivedScorePoint.setVisibility(View.GONE);
                    }
                }
            }
        });

        editAchivetarget.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged below, so it sees the values that call
                // just parsed. Example: target 40 with achieved 40 locks both fields and grays
                // them out. Target 0 does not lock them.
                if (achive == target && target >0) {
                editAchivetarget.setFocusable(false);
                editTarget.setFocusable(false);
                editAchivetarget.setBackgroundColor(getResources().getColor(R.color.light_gray));
                editTarget.setBackgroundColor(getResources().getColor(R.color.light_gray));
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Kept untrimmed here; validate trims the field text before sending.
                strActualTargetValue= editAchivetarget.getText().toString();
                // Clearing the field skips the computation and leaves progress and status as they
                // were.
                if (s.length() != 0){
                    try {
                        // Both values are parsed again on every keystroke. An empty or non-numeric
                        // target or achieved value, or a zero target, lands in the handler below
                        // and leaves progress and status as they were.
                        target = Integer.parseInt(editTarget.getText().toString().trim());
                        achive = Integer.parseInt(strActualTargetValue);
                       // The division is done in integer arithmetic before the conversion to
                       // float, so the remainder is dropped. Achieved 7 with target 8 gives 700 /
                       // 8 = 87, and Math.round returns 87. A zero target throws
                       // ArithmeticException, which the handler below catches.
                       float percent =achive * 100 / target;
                        roundValue = Math.round(percent);
                    // At 100 percent or more the status with key "18" is chosen, at 50 or below
                    // the key "80", and between them the key "82". strProgress takes the rounded
                    // percent as text.
                    if (roundValue>= 100){

                        strProgress= String.valueOf(roundValue);
                        System.out.println("RoundedValued:"+strProgress);
                       if (progressStatusList.size() > 0) {
                            strProgressStatus = "18";
                            // Finds the position of the wanted key. If no entry has it,
                            // progressStatus keeps its previous position.
                            for (int i = 0; i < progressStatusList.size(); i++) {
                                if (progressStatusList.get(i).getKey().equals(strProgressStatus)) {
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
                            // Once "Select" sits at index 0, positions equal percents, so 100
                            // selects "100%". A percent above 100, such as 150, leaves the
                            // selection as it was.
                            if (roundValue <= 100) {
                                progressNumberSpinner.setSelection(roundValue);
                            }
                        }
                    }
                    else if(roundValue <= 50){

                       strProgress= String.valueOf(roundValue);
                        System.out.println("RoundedValued:"+strProgress);

                        if (progressStatusList.size() > 0) {
                            strProgressStatus = "80";
                            for (int i = 0; i < progressStatusList.size(); i++) {
                                if (progressStatusList.get(i).getKey().equals(strProgressStatus)) {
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
                            // Selects the position equal to the percent; for example, 30 selects
                            // "30%".
                            progressNumberSpinner.setSelection(roundValue);
                        }

                   }
                    else{

                        strProgress= String.valueOf(roundValue);
                        System.out.println("RoundedValued:"+strProgress);

                        // Percents from 51 to 99 land here. The number spinner moves first, then
                        // the status spinner moves to the key "82".
                        if (progressNumberList != null && progressNumberList.size() > 0) {
                            progressNumberAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressNumberList);
                            progressNumberSpinner.setAdapter(progressNumberAdapter);
                            progressNumberSpinner.setSelection(roundValue);
                        }
                        if (progressStatusList.size() > 0) {
                            strProgressStatus = "82";
                            for (int i = 0; i < progressStatusList.size(); i++) {
                                if (progressStatusList.get(i).getKey().equals(strProgressStatus)) {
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

        });
        // After confirmation, going back to the goal step discards the metric form. Both
        // "newGoalId" and "goalId" carry the goal to CreateGoalActivity, and MetricPrevious is
        // forwarded only when it is set.
        imgGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.TheMetricsyouhavedefinedfortheGoalwillnotbesaveddoyouwanttocontinue);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MetricsActivity.this, CreateGoalActivity.class);
                        intent.putExtra("KPI", true);
                        if (MetricPrevious) {
                            intent.putExtra("MetricPrevious", true);
                        }
                        intent.putExtra("newGoalId", goalId);
                        intent.putExtra("goalId",goalId);
                        startActivity(intent);
                        finish();

                    }
                });
                alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                alertDialog.show();

            }

        });

            // After confirmation, goes back to the KPI list, passing the goal as "newGoalId" and
            // forwarding MetricPrevious when it is set. This screen then finishes.
            imgAddKpi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.TheMetricsyouhavedefinedfortheGoalwillnotbesaveddoyouwanttocontinue);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MetricsActivity.this,KpiListActivity.class);
                            intent.putExtra("KPI", true);
                            if (MetricPrevious) {
                                intent.putExtra("MetricPrevious", true);
                            }

                            intent.putExtra("newGoalId", goalId);
                            startActivity(intent);
                            finish();

                        }
                    });
                    alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });
                    alertDialog.show();

                }

            });

        // In the MetricPrevious flow, the progress strip shows the metrics step as done and hides
        // the finish step.
        if (MetricPrevious) {
            viewsetMetrics.setVisibility(View.GONE);
            layoutMetrGreen.setVisibility(View.VISIBLE);
            layoutMetrGray.setVisibility(View.GONE);
            layoutFinish.setVisibility(View.GONE);

        }


        // Edit flow: Update runs validate, which posts to updateMetrics. Create flow: the type
        // listener, Previous and Save are wired for a new metric.
        if (!NewMetrics && !MetricPrevious) {
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    validate();

                }

            });
        } else {
            radiGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedRadioButton = (RadioButton) findViewById(checkedId);
                    visibility = String.valueOf(checkedRadioButton.getText());
                    if (visibility.equalsIgnoreCase("SMART")) {
                        visibility = "SMART";
                        layoutTarget.setVisibility(View.VISIBLE);
                        layoutMeasurement.setVisibility(View.GONE);
                        // strScoreScaleFormat stays null until newMetricsDetails stores the scale,
                        // so the null check lets the radio change work before the reply arrives.
                        if (strScoreScaleFormat != null && strScoreScaleFormat.contains("Point Scale")) {
                            swOnOff.setVisibility(View.VISIBLE);
                        }
                    } else {
                        visibility = "Actionable";
                        layoutTarget.setVisibility(View.GONE);
                        layoutMeasurement.setVisibility(View.VISIBLE);
                        swOnOff.setVisibility(View.GONE);
                    }
                }
            });
            // The create flow shows the step strip instead of the goal header.
            horizontalScrollView.setVisibility(View.VISIBLE);
            goalLayout.setVisibility(View.GONE);
            prevBtn.setText(getResources().getString(R.string.Previous));
            // Same confirmation and destination as tapping the KPI step icon.
            prevBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.TheMetricsyouhavedefinedfortheGoalwillnotbesaveddoyouwanttocontinue);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(MetricsActivity.this,KpiListActivity.class);
                            intent.putExtra("KPI", true);
                            if (MetricPrevious) {
                                intent.putExtra("MetricPrevious", true);
                            }

                            intent.putExtra("newGoalId", goalId);
                            startActivity(intent);
                            finish();

                        }
                    });
                    alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });
                    alertDialog.show();

                }
            });

            btnUpdate.setText(getResources().getString(R.string.Save));
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validates the form and, if the checks pass, posts the new metric through
                    // saveMetricObject.
                    validateSaveMetric();

                }

            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes this screen without saving.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Builds the edit-mode load request, with fromMethod "metrics", which MyMetricTask posts to
     * editGoal. It also reloads the form after a rating update succeeds.
     */
    private void createRequestObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("appversion", appversion);
            sendData.put("goalId",goalId);
            sendData.put("fromMethod", "metrics");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When offline, only the no-network alert is shown and no task starts, so the form stays
        // empty until a later reload.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new MyMetricTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    // Logs the text in chunks of 1000 characters
    public static void longInfo(String str) {
        // Worked example: a 2500-character text runs chunks 0, 1 and 2 and logs the ranges 0–1000,
        // 1000–2000 and 2000–2500. A length that is an exact multiple, such as 2000, logs a final
        // empty piece, and an empty text logs one empty line. A null text throws here, inside the
        // callers' try blocks, which leaves their status at "Unavailable".
        int chunk = 0;
        while (chunk <= str.length() / 1000) {
            int start = chunk * 1000;
            chunk++;
            int end = chunk * 1000;
            if (end > str.length()) {
                end = str.length();
            }
            Log.v("kpilist", str.substring(start, end));
        }
    }

    /**
     * Posts sendData to editGoal off the main thread. An exception, an empty reply or the literal
     * "Unavailable" leaves the status at "Unavailable". Otherwise the reply is parsed into
     * metricDataModel and the status becomes "success" for statusCode "200" with status "success",
     * else "Fail", which shows the server's message.
     */
    private class MyMetricTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String status = "Unavailable";
            try {
                // The URL joins the user's server URL, ServiceUrls.subUrl and the action name. The
                // body is the sendData built by createRequestObject.
                String res = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                longInfo(res);
                if (!res.equalsIgnoreCase("Unavailable") && !res.equals("")) {
                    metricDataModel = new MetricDataModel(res);
                    status = metricDataModel.getStatusCode().equalsIgnoreCase("200") && metricDataModel.getStatus().equalsIgnoreCase("success") ? "success" : "Fail";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String status) {
            // The activity may be closing by the time the reply arrives, and in that case the
            // views and dialogs are left alone.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            super.onPostExecute(status);
            progressDialog.dismiss();
            // The "success" returned by doInBackground matches "Success" because the comparison
            // ignores case.
            if (status.equalsIgnoreCase("Success")) {
                metricsAddDetails();

            } else if (status.equalsIgnoreCase("Fail")) {
                // When the stored language is not English, the message goes to DeepLanguage and no
                // alert from this class appears. The finish in the OK handler below is then not
                // used.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MetricsActivity.this, metricDataModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(metricDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }
        }
    }

    /**
     * Applies the edit-mode reply. It copies the lookup lists and current values into fields,
     * fills the text fields, and selects the frequency spinners. It then applies the owner, type
     * and rating-scale rules to the views, sets the lookup spinners, and finally locks fields
     * under the approval process. The spinner selections come late so they replace those the
     * achieved-value watcher made while the text fields were filled.
     */
    private void metricsAddDetails() {
        txtTargetMetric.setVisibility(View.VISIBLE);
        viewTarget.setVisibility(View.GONE);
        viewAchive.setVisibility(View.GONE);
        // The next lines replace these empty lists with the model's lists. Only progressNumberList
        // stays this new list, and it is filled below.
        scoreScaleList = new ArrayList<>();
        effortList = new ArrayList<>();
        priorityList = new ArrayList<>();
        progressNumberList = new ArrayList<>();
        progressStatusList = new ArrayList<>();
        metricModel =new ArrayList<>();
        autoScoringDetailsLists = new ArrayList<>();
        scoreScaleList=metricDataModel.getScoreTypeArray();
        effortList=metricDataModel.getEffortTypeArray();
        priorityList=metricDataModel.getPriorityTypeArray();
        progressStatusList=metricDataModel.getProgressStattus();
        autoScoringDetailsLists=metricDataModel.getAutoScoringDetailsList();
        goalsApprovalProcess =metricDataModel.getGoalsApprovalProcess();

        // Builds 100 entries with keys "1" to "100" and values "1%" to "100%". After "Select" with
        // key "0" is prepended further down, position n shows n percent.
        for (int index = 1; index <= 100; index++) {
            String indexNumber1 = String.valueOf(index) +"%";
            progressNumberList.add(new KeyValueModel(String.valueOf(index), indexNumber1));
        }

        // The rating values are kept as text, and the text-rating branch below compares them with
        // "0".
        ratingMgrValu=metricDataModel.getRatingMgrValue();
        ratingEmpValu=metricDataModel.getRatingEmpValue();
        ratingHrValue=metricDataModel.getRatingHrAdminValue();
        strTargetValue=metricDataModel.getTargetValue();
        strAchiveInsentive=metricDataModel.getAccomplishmentsInitiatives();
        strActualTargetValue=metricDataModel.getActualTargetValue();
        strMessurment=metricDataModel.getAquantifiableMeasurement();
        strProgress=metricDataModel.getProgress();
        strProgressStatus=metricDataModel.getProgressStatus();
        strFreDue=metricDataModel.getFrequencyOnUpdateGoal();
        strFreQuncyToD=metricDataModel.getFrequencyToUpdateGoal();
        strScoreScaleFormat=metricDataModel.getScoreScaleFormat();
        strpriority=metricDataModel.getPriority();
        strEffort=metricDataModel.getEffort();
        strratingScaleType=metricDataModel.getRatingScaleType();
        NotifyMe=metricDataModel.getAutoScoringRequired();
        isRateGoal=metricDataModel.isRateGoal();
        visibility=metricDataModel.getType();
        strMeticType=metricDataModel.getMetricType();
        ratingEnd=metricDataModel.getRatingEnd();
        assignTo=metricDataModel.getAssignTo();
        owner=metricDataModel.getGoalOwner();
        strAchivedScorePoint=metricDataModel.getRangePoint();

        // target keeps its previous value when the server sends no target or a decimal one.
        if (strTargetValue !=null && !strTargetValue.isEmpty()) {
            try {
                target = Integer.parseInt(strTargetValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (strAchivedScorePoint !=null && !strAchivedScorePoint.isEmpty()) {
            // When no range point is sent, rangePint keeps its previous value, which is 0 at
            // first.
            rangePint = Integer.parseInt(strAchivedScorePoint);

        }
        txtEditTarget.setText(strMeticType);
        txtTargetMetric.setText(strMeticType);
        editTarget.setText(strTargetValue);
        // Setting this text fires the achieved-value TextWatcher. The watcher parses
        // the target field and can overwrite strProgress and strProgressStatus from the computed
        // percentage, so editTarget, progressNumberList and progressStatusList are set
        // before this line. The spinner adapters the watcher sets are replaced further down in
        // this method.
        editAchivetarget.setText(strActualTargetValue);
        editMessarment.setText(strMessurment);
        editInvist.setText(strAchiveInsentive);
        // Shows the raw point text followed by " Point", for example "3 Point".
        editAchivedScore.setText(strAchivedScorePoint + " Point");
        // The main frequency text from the server is matched exactly against the resource array;
        // with no match, index 0 is selected.
        frequncyUpdateList = getResources().getStringArray(R.array.frequncy_update);
        int selectedfreQuency = 0;
        if (frequncyUpdateList != null && frequncyUpdateList.length > 0) {
            for (int i = 0; i < frequncyUpdateList.length; i++) {
                if (frequncyUpdateList[i].equals(strFreQuncyToD)) {
                    selectedfreQuency = i;
                    System.out.println("selectedfreQuency::"+selectedfreQuency);
                    break;
                }
            }
            ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.frequncy_update, android.R.layout.simple_spinner_item);
            frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerFromFrequency.setAdapter(frequncyAdapter);
            spinnerFromFrequency.setSelection(selectedfreQuency);
            frequncyAdapter.notifyDataSetChanged();
        }
       // The weekly due day arrives as a number and becomes a weekday name, 1 for Sunday through 7
       // for Saturday, so it can be matched against the weekly array; for example, "3" becomes
       // "Tuesday". Any other value is left as it is, and with no match index 0 is selected.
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
            int selectedfreQuency1 = 0;
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        selectedfreQuency1 = i;
                        System.out.println("selectedfreQuencyValue::" + selectedfreQuency1);
                        break;
                    }
                }
                ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.weekly_update, android.R.layout.simple_spinner_item);
                frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerToFrequency.setAdapter(frequncyAdapter);
                spinnerToFrequency.setSelection(selectedfreQuency1);
                frequncyAdapter.notifyDataSetChanged();
            }
        }else if(strFreQuncyToD.equalsIgnoreCase("Monthly")){
            frequencyToUpdate = getResources().getStringArray(R.array.monthly_update);
            // The monthly value 29 stands for "Last Day Of Month" in both directions;
            // createUpdateObject turns the name back into 29.
            if (strFreDue != null && strFreDue.equalsIgnoreCase(String.valueOf(29))) {
                strFreDue = "Last Day Of Month";
            }
            // falls back to the selected frequency index when no due day matches
            int selectedfreQuency1 = selectedfreQuency;
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        selectedfreQuency1 = i;
                        System.out.println("selectedfreQuencyTo::" + selectedfreQuency1);
                        break;
                    }
                }
                ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.monthly_update, android.R.layout.simple_spinner_item);
                frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerToFrequency.setAdapter(frequncyAdapter);
                spinnerToFrequency.setSelection(selectedfreQuency1);
                frequncyAdapter.notifyDataSetChanged();
            }
        }else if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
            frequencyToUpdate = getResources().getStringArray(R.array.daily_update);
            // As in the monthly branch, an unmatched due day falls back to the main frequency's
            // index rather than to 0.
            int selectedfreQuency1 = selectedfreQuency;
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        selectedfreQuency1 = i;
                        System.out.println("selectedfreQuencyTo::" + selectedfreQuency1);
                        break;
                    }
                }
                ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.daily_update, android.R.layout.simple_spinner_item);
                frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerToFrequency.setAdapter(frequncyAdapter);
                spinnerToFrequency.setSelection(selectedfreQuency1);
                frequncyAdapter.notifyDataSetChanged();
            }

        }


        // When the assignee and owner text match, ignoring case, frequency, priority and effort
        // are enabled; otherwise only the progress status stays editable. Both branches disable
        // the progress number spinner, and the type block below may enable it again.
        if (assignTo.equalsIgnoreCase(owner)) {

            spinnerToFrequency.setClickable(true);
            spinnerToFrequency.setEnabled(true);
            spinnerFromFrequency.setClickable(true);
            spinnerFromFrequency.setEnabled(true);
            prioritySpinner.setEnabled(true);
            prioritySpinner.setClickable(true);
            effortSpinner.setEnabled(true);
            effortSpinner.setClickable(true);
            progressStatusSpinner.setEnabled(true);
            progressStatusSpinner.setClickable(true);
            progressNumberSpinner.setEnabled(false);
            progressNumberSpinner.setClickable(false);
            editTarget.setClickable(true);
            editAchivetarget.setClickable(true);
        }
        else{
            spinnerToFrequency.setClickable(false);
            spinnerToFrequency.setEnabled(false);
            spinnerFromFrequency.setClickable(false);
            spinnerFromFrequency.setEnabled(false);
            prioritySpinner.setEnabled(false);
            prioritySpinner.setClickable(false);
            effortSpinner.setEnabled(false);
            effortSpinner.setClickable(false);
            progressStatusSpinner.setEnabled(true);
            progressStatusSpinner.setClickable(true);
            progressNumberSpinner.setEnabled(false);
            progressNumberSpinner.setClickable(false);

        }

        // Actionable metrics record progress by hand. The measurement fields show, and the
        // progress number spinner is enabled whether or not the user is the owner.
        if (visibility.equalsIgnoreCase("Actionable")) {
            privateRB.setChecked(true);
            editMessarment.setVisibility(View.VISIBLE);
            editInvist.setVisibility(View.VISIBLE);
            layoutAchive.setVisibility(View.GONE);
            layoutTarget.setVisibility(View.GONE);
            layoutMeasurement.setVisibility(View.VISIBLE);
            if (assignTo.equalsIgnoreCase(owner)) {
                progressNumberSpinner.setEnabled(true);
                progressNumberSpinner.setClickable(true);
            }else{
                progressNumberSpinner.setEnabled(true);
                progressNumberSpinner.setClickable(true);

            }

        } else {
            // SMART metrics derive progress from the target and achieved values through the
            // watcher, so the progress number spinner is disabled and grayed.
            publicRB.setChecked(true);
            editMessarment.setVisibility(View.GONE);
            editInvist.setVisibility(View.GONE);
            layoutAchive.setVisibility(View.VISIBLE);
            layoutTarget.setVisibility(View.VISIBLE);
            txtTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
            txtEditTarget.setBackgroundColor(getResources().getColor(R.color.light_gray));
            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
            layoutMeasurement.setVisibility(View.GONE);
           progressNumberSpinner.setEnabled(false);
           progressNumberSpinner.setClickable(false);
            if (MetricPrevious) {
                txtTargetMetric.setVisibility(View.GONE);
            }
        }

        // Auto-scoring applies to a Numeric rating scale with the SMART type. setChecked runs the
        // switch's change listener when the state changes, and that listener saves the preference,
        // sets NotifyMe, and shows or hides the row list.
        if (strratingScaleType.equalsIgnoreCase("Numeric") && visibility.equalsIgnoreCase("SMART")) {
            swOnOff.setVisibility(View.VISIBLE);
            if (autoScoringDetailsLists != null) {

                // Both branches load the rows into the list; while auto-scoring is off, the switch
                // listener keeps the list hidden.
                if (NotifyMe.equalsIgnoreCase("Y")) {
                    NotifyMe="Y";
                    swOnOff.setChecked(true);
                    listVIew.setVisibility(View.VISIBLE);
                    adapter = new MyAdapter(MetricsActivity.this, autoScoringDetailsLists);
                    listVIew.setAdapter(adapter);

                } else {
                    swOnOff.setChecked(false);
                    NotifyMe="N";
                    adapter = new MyAdapter(MetricsActivity.this, autoScoringDetailsLists);
                    listVIew.setAdapter(adapter);
                }
                // An achieved score of at least 1 point shows the achieved-score row.
                if(rangePint>=1){

                    layoutAchivedScorePoint.setVisibility(View.VISIBLE);
                }
            } else {
                listVIew.setVisibility(View.GONE);
                layoutAchivedScorePoint.setVisibility(View.GONE);
            }
        } else{
            swOnOff.setChecked(false);
            swOnOff.setVisibility(View.GONE);
            listVIew.setVisibility(View.GONE);
        }
        // Star and Likert Scale show rating bars with ratingEnd stars; other scales show the
        // ratings as text. A rating not yet given (empty) shows no stars.
        if (strratingScaleType.equalsIgnoreCase("Star") || strratingScaleType.equalsIgnoreCase("Likert Scale")) {
            ratingManager.setVisibility(View.VISIBLE);
            ratingEmployee.setVisibility(View.VISIBLE);
            ratingAdmin.setVisibility(View.VISIBLE);
            txtMgrRating.setVisibility(View.GONE);
            txtEmpRating.setVisibility(View.GONE);
            txtHrRating.setVisibility(View.GONE);
            ratingManager.setNumStars(ratingEnd);
            ratingEmployee.setNumStars(ratingEnd);
            ratingAdmin.setNumStars(ratingEnd);
            // A 3-star scale, and scales above 3 other than 10, use quarter steps, while 10 uses
            // step size 0. A ratingEnd below 3 matches no branch, so the bars show ratingEnd stars
            // with no rating set.
            if (ratingEnd == 3) {
                ratingEmployee.setStepSize(.25f);
                ratingManager.setStepSize(.25f);
                ratingAdmin.setStepSize(.25f);
                ratingManager.setRating(Utils.rating(metricDataModel.getRatingMgrValue()));
                ratingEmployee.setRating(Utils.rating(metricDataModel.getRatingEmpValue()));
                ratingAdmin.setRating(Utils.rating(metricDataModel.getRatingHrAdminValue()));

            } else if (ratingEnd == 10) {
                ratingEmployee.setStepSize(0);
                ratingManager.setStepSize(0);
                ratingAdmin.setStepSize(0);
                ratingManager.setRating(Utils.rating(metricDataModel.getRatingMgrValue()));
                ratingEmployee.setRating(Utils.rating(metricDataModel.getRatingEmpValue()));
                ratingAdmin.setRating(Utils.rating(metricDataModel.getRatingHrAdminValue()));
            } else if (ratingEnd > 3) {
                ratingEmployee.setStepSize(.25f);
                ratingManager.setStepSize(.25f);
                ratingAdmin.setStepSize(.25f);
                ratingManager.setRating(Utils.rating(metricDataModel.getRatingMgrValue()));
                ratingEmployee.setRating(Utils.rating(metricDataModel.getRatingEmpValue()));
                ratingAdmin.setRating(Utils.rating(metricDataModel.getRatingHrAdminValue()));
            }

        } else {
            ratingManager.setVisibility(View.GONE);
            ratingEmployee.setVisibility(View.GONE);
            ratingAdmin.setVisibility(View.GONE);
            txtMgrRating.setVisibility(View.VISIBLE);
            txtEmpRating.setVisibility(View.VISIBLE);
            txtHrRating.setVisibility(View.VISIBLE);

            // A rating of "0" shows "---"; any other value is shown after " :  ", for example " :
            // 4".
            if (ratingMgrValu.equalsIgnoreCase(String.valueOf(0))) {
                txtMgrRating.setText("---");
            } else {
                txtMgrRating.setText(" :  " + ratingMgrValu);
            }
            if (ratingEmpValu.equalsIgnoreCase(String.valueOf(0))) {
                txtEmpRating.setText("---");
            } else {
                txtEmpRating.setText(" :  " + ratingEmpValu);
            }

            if (ratingHrValue.equalsIgnoreCase(String.valueOf(0))) {
                txtHrRating.setText("---");
            } else {
                txtHrRating.setText(" :  " + ratingHrValue);
            }
        }
        // With auto-scored points on a Numeric scale, the three texts show the points out of the
        // scale end; for example, rangePint 3 and ratingEnd 5 give "3/5". The employee row then
        // cannot open the rating popup.
        if (strratingScaleType.contains("Numeric") &&  rangePint>=1 && NotifyMe.equalsIgnoreCase("Y")) {
            txtMgrRating.setText(rangePint+"/"+ratingEnd);
            txtEmpRating.setText(rangePint+"/"+ratingEnd);
            txtHrRating.setText(rangePint+"/"+ratingEnd);
            layoutEmployee.setClickable(false);
        }

        // The HR admin rating row follows the login's setting that lets HR admins rate goals and
        // KPIs.
        if (HRSharedPreferences.getLoggedInUserDetails(this).isHradminRateGoalAndKPI()) {
            layoutHrAdmin.setVisibility(View.VISIBLE);
        } else {
            layoutHrAdmin.setVisibility(View.GONE);
        }
        // Effort and priority get a "Select" entry with key "0" at index 0, and then the stored
        // key is looked up; with no match, "Select" is selected. The score scale and progress
        // status get no such entry.
        int selectedEffort = 0;
        if (effortList != null && effortList.size() > 0) {
            effortList.add(0, new KeyValueModel("0", "Select"));
            for (int i = 0; i < effortList.size(); i++) {
                if (effortList.get(i).getKey().equals(strEffort)) {
                    selectedEffort = i;
                    break;
                }
            }
        }
        // The score scale has no "Select" entry, so an unmatched key selects the first real scale.
        int selectedScoreScale = 0;
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                if (scoreScaleList.get(i).getKey().equals(strScoreScaleFormat)) {
                    selectedScoreScale = i;
                    break;
                }
            }
        }
        int selectedPriority = 0;
        if (priorityList != null && priorityList.size() > 0) {
            priorityList.add(0, new KeyValueModel("0", "Select"));
            for (int i = 0; i < priorityList.size(); i++) {
                if (priorityList.get(i).getKey().equals(strpriority)) {
                    selectedPriority = i;
                    break;
                }
            }
        }
        int selectedProgessStatus=0;
        if (progressStatusList!=null && progressStatusList.size()>0){
            for (int i=0;i<progressStatusList.size();i++){
                // strProgressStatus here may already be the key the achieved-value watcher chose
                // during setText rather than the server's value.
                if (progressStatusList.get(i).getKey().equals(strProgressStatus)){
                    selectedProgessStatus=i;
                    break;
                }
            }
        }

        // Prepending "Select" makes position equal percent: strProgress "40" is found at index 40,
        // and a null or unmatched value selects "Select".
        progressNumberList.add(0, new KeyValueModel("0", "Select"));

        int selectedprogressNumber=0;
        if (progressNumberList.size()>0){

            for (int i=0;i<progressNumberList.size();i++){
                if (progressNumberList.get(i).getKey().equals(strProgress)){
                    selectedprogressNumber=i;
                    break;
                }
            }
        }
        // The adapters and selections set here replace those the watcher set while the text fields
        // were filled.
        if (scoreScaleList.size() > 0) {
            scoreScaleSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), scoreScaleList);
            scoreScaleSpinner.setAdapter(scoreScaleSearchableAdapter);
            scoreScaleSpinner.setSelection(selectedScoreScale);
        }
        if (effortList.size() > 0) {
            effortScoreScaleAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), effortList);
            effortSpinner.setAdapter(effortScoreScaleAdapter);
            effortSpinner.setSelection(selectedEffort);
        }
        if (priorityList.size() > 0) {

            priortyAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), priorityList);
            prioritySpinner.setAdapter(priortyAdapter);
            prioritySpinner.setSelection(selectedPriority);

        }
        if (progressNumberList != null && progressNumberList.size() > 0) {

            progressNumberAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressNumberList);
            progressNumberSpinner.setAdapter(progressNumberAdapter);
            progressNumberSpinner.setSelection(selectedprogressNumber);
        }
        if (progressStatusList != null && progressStatusList.size() > 0) {

            progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
            progressStatusSpinner.setAdapter(progressStatusAdapter);
            progressStatusSpinner.setSelection(selectedProgessStatus);
        }
        // Once a metric exists, its score scale is fixed, so the spinner is disabled and its row
        // grayed.
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);
        layoutScore.setBackgroundColor(getResources().getColor(R.color.light_gray));
        // Under the goals approval process, only the progress status stays editable. Frequency,
        // priority, effort, the target fields, the rating row and the score scale are locked.
        if (goalsApprovalProcess ) {

            spinnerToFrequency.setClickable(false);
            spinnerToFrequency.setEnabled(false);
            spinnerFromFrequency.setClickable(false);
            spinnerFromFrequency.setEnabled(false);
            prioritySpinner.setEnabled(false);
            prioritySpinner.setClickable(false);
            effortSpinner.setEnabled(false);
            effortSpinner.setClickable(false);
            progressStatusSpinner.setEnabled(true);
            progressStatusSpinner.setClickable(true);
            progressNumberSpinner.setEnabled(false);
            progressNumberSpinner.setClickable(false);
            editTarget.setClickable(false);
            editAchivetarget.setClickable(false);
            layoutEmployee.setClickable(false);
            scoreScaleSpinner.setEnabled(false);
            scoreScaleSpinner.setClickable(false);

        }

        // In the MetricPrevious flow, the achievement, progress and rating sections are hidden.
        if (MetricPrevious ) {

            layoutAchive.setVisibility(View.GONE);
            layoutProgress.setVisibility(View.GONE);
            layoutRating.setVisibility(View.GONE);


        }

    }

    /**
     * Builds the rating lookup request, with fromMethod "viewMetricsRating", which getRate posts
     * to editGoal.
     */
    private void createrateGetObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("appversion", appversion);
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "viewMetricsRating");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new getRate().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Fetches the rating choices off the main thread. Status handling mirrors MyMetricTask, with
     * the reply parsed into metricRatingModel.
     */
    private class getRate extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String status = "Unavailable";
            try {
                // This request posts to editGoal like the load request; only the fromMethod
                // "viewMetricsRating" in its body differs.
                String res = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                longInfo(res);
                if (!res.equalsIgnoreCase("Unavailable") && !res.equals("")) {
                    metricRatingModel = new MetricRatingModel(res);

                    status = metricRatingModel.getStatusCode().equalsIgnoreCase("200") && metricRatingModel.getStatus().equalsIgnoreCase("success") ? "success" : "Fail";

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing the progress dialog can throw BadTokenException when the window is not
            // attached, and the task then runs without the dialog.
            try {
                progressDialog.show();

            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String status) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            super.onPostExecute(status);
            progressDialog.dismiss();
            if (status.equalsIgnoreCase("Success")) {
                // The new list is replaced at once by the reply's rating map, which showPop reads.
                lookUpArry = new ArrayList<KeyValueModel>();
                lookUpArry = metricRatingModel.getMetricratingMap();
                showPop();
            } else if (status.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MetricsActivity.this, metricRatingModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(metricRatingModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        // The OK handler does nothing, so the alert just closes and the screen
                        // stays open.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }

            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }
        }
    }
    /**
     * Fills the reused dialog with one text row and one gray divider for each rating choice.
     * Tapping a row stores its key in rating and posts the update, and the close button cancels
     * the dialog. A null or empty choice list shows the dialog with no rows.
     */
    public void showPop() {
        goalLibraryDialog.setTitle(getResources().getString(R.string.RatingLibrary));
        goalLibraryDialog.setCanceledOnTouchOutside(false);
        goalLibraryDialog.setContentView(R.layout.employe_rating_layout);
        LinearLayout goalLayout = (LinearLayout) goalLibraryDialog.findViewById(R.id.goalLayout);
        TextView ubtn = (TextView) goalLibraryDialog.findViewById(R.id.ubtn);
        if (lookUpArry != null && !lookUpArry.isEmpty()) {
            for (int k = 0; k < lookUpArry.size(); k++) {
                TextView textView = new TextView(this);
                textView.setTextSize(16);
                textView.setPadding(10, 10, 10, 10);
                textView.setText(lookUpArry.get(k).getValue());
                goalLayout.addView(textView);
                // The divider is 1 pixel high, since LayoutParams sizes are given in pixels.
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                View v = new View(this);
                v.setLayoutParams(viewParams);
                v.setBackgroundColor(Color.GRAY);
                goalLayout.addView(v);
                // k is copied into a final local so the click listener can use it.
                final int finalK = k;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The key, not the displayed text, is sent as ratingValue.
                        rating = lookUpArry.get(finalK).getKey();
                        createrateUpdateRateObject();
                    }
                });

            }

        }
        ubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalLibraryDialog.cancel();
            }
        });
        goalLibraryDialog.create();
        goalLibraryDialog.show();
    }

    /**
     * Builds the rating update request with the chosen rating and no fromMethod, which updatetRate
     * posts to updateMetricRating.
     */
    private void createrateUpdateRateObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("appversion", appversion);
            sendData.put("goalId", goalId);
            sendData.put("ratingValue", rating);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new updatetRate().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the chosen rating. On success, the OK button reloads the metric and closes the rating
     * dialog.
     */
    private class updatetRate extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String status = "Unavailable";
            try {
                String res = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "updateMetricRating", sendData);
                longInfo(res);
                if (!res.equalsIgnoreCase("Unavailable") && !res.equals("")) {
                    metricRatingModel = new MetricRatingModel(res);
                    status = metricRatingModel.getStatusCode().equalsIgnoreCase("200") && metricRatingModel.getStatus().equalsIgnoreCase("success") ? "success" : "Fail";

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.show();

            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String status) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            super.onPostExecute(status);
            progressDialog.dismiss();
            if (status.equalsIgnoreCase("Success")) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(R.string.MetricdetailsupdatedSuccessfully);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Reloading through createRequestObject refreshes the ratings shown from
                        // the server, and then the popup is closed.
                        createRequestObject();
                        goalLibraryDialog.cancel();
                    }
                });
                alertDialog.show();
            } else if (status.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MetricsActivity.this, metricRatingModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(metricRatingModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        // The empty handler keeps the rating dialog open so another choice can be
                        // tried.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }

            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }
        }
    }

    /**
     * Builds the edit-mode update body and posts it with updateMetric. The parameters shadow the
     * fields of the same names, and validate passes the trimmed field values. Weekly due days go
     * out as 1 to 7 ("Friday" as 6), monthly "Last Day Of Month" goes out as 29, and other due
     * days go out as their text.
     */
    private void createUpdateObject(String strTargetValue,String strActualTargetValue,String strMessurment,String strAchiveInsentive) {

        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("appversion", appversion);
            sendData.put("goalId", goalId);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            sendData.put("type", visibility);
            sendData.put("targetValue", strTargetValue);
            sendData.put("scoreScaleFormat", strScoreScaleFormat);
            sendData.put("effort",strEffort);
            sendData.put("priority", strpriority);
            sendData.put("frequencyToUpdateGoal", strFreQuncyToD);
            // A weekly due day that is not a weekday name, such as an empty one, adds no
            // frequencyOnUpdateGoal key.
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

            // The key is spelled "progessStatus" here and in saveMetricObject. The value is the
            // status key from the spinner or the watcher.
            sendData.put("progessStatus", strProgressStatus);
            sendData.put("progress", strProgress);
            sendData.put("aquantifiableMeasurement", strMessurment);
            sendData.put("accomplishmentsInitiatives", strAchiveInsentive);
            sendData.put("actualTargetValue", strActualTargetValue);
            // jsonArray holds the copy of the auto-scoring rows that validate built just before
            // this call.
            sendData.put("autoScoring",jsonArray);
            // Any NotifyMe other than "Y", ignoring case, goes out as "N".
            if (NotifyMe.equalsIgnoreCase("Y")){
                sendData.put("autoScoringRequired","Y");
            }else {
                sendData.put("autoScoringRequired","N");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new updateMetric().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the edit-mode update to updateMetrics. On OK, both the success alert and the failure
     * alert close the screen.
     */
    private class updateMetric extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String status = "Unavailable";
            try {
                String res = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "updateMetrics", sendData);
                longInfo(res);
                if (!res.equalsIgnoreCase("Unavailable") && !res.equals("")) {
                    metricDataModel = new MetricDataModel(res);
                    System.out.println("response" + res);
                    // The reply replaces the loaded metricDataModel, and its message is what the
                    // alerts below show.
                    status = metricDataModel.getStatusCode().equalsIgnoreCase("200") && metricDataModel.getStatus().equalsIgnoreCase("success") ? "success" : "Fail";

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String status) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            super.onPostExecute(status);
            progressDialog.dismiss();
            // On success the server's message is shown. When the language is not English,
            // DeepLanguage receives it and the finishing OK handler below is not used.
            if (status.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MetricsActivity.this, metricDataModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(metricDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (status.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MetricsActivity.this, metricDataModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(metricDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                        }
                    });
                    alertDialog.show();

                }
            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }


    /**
     * Edit-mode save. It normalizes the type, the placeholder keys and the frequency text, reads
     * the text fields, and rebuilds jsonArray from the auto-scoring rows. For SMART it then checks
     * the target, the achieved value, their order and, with auto-scoring on, the ranges before
     * calling createUpdateObject. Actionable skips those checks.
     */
    private void validate() {


        // The checked radio button decides the type that is sent; with neither checked, visibility
        // keeps the value from the reply.
        if (publicRB.isChecked()) {
            visibility = "SMART";
        } else if (privateRB.isChecked()) {
            visibility = "Actionable";
        }
        // The "Select" key "0" is sent as "-1".
        if (strEffort.equalsIgnoreCase("0")) {
            strEffort = "-1";
        }
        if (strpriority.equalsIgnoreCase("0")) {
            strpriority = "-1";
        }
        // A "Select" frequency or due day is sent as an empty string.
        if (strFreDue.equalsIgnoreCase("Select")) {
            strFreDue = "";
        }
        if (strFreQuncyToD.equalsIgnoreCase("Select")) {
            strFreQuncyToD = "";
        }
        strTargetValue= editTarget.getText().toString().trim();
        strActualTargetValue= editAchivetarget.getText().toString().trim();
        strMessurment= editMessarment.getText().toString().trim();
        strAchiveInsentive= editInvist.getText().toString().trim();
        String userMessageL=strAchiveInsentive;
        Log.d("LAG","message"+userMessageL);
        // jsonArray is a shared field, so it is emptied in place before the rows are added again;
        // otherwise rows from an earlier attempt would be sent twice.
        while (jsonArray.length() > 0) {
            jsonArray.remove(0);
        }
       if (autoScoringDetailsLists !=null){
            for (int i=0;i<autoScoringDetailsLists.size();i++){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("rangeFrom",autoScoringDetailsLists.get(i).getRangeFrom());
                    jsonObject.put("rangeTo",autoScoringDetailsLists.get(i).getRangeTo());
                    jsonObject.put("rangeValue",autoScoringDetailsLists.get(i).getRangeValue());
                    // The row's points go out under the key "descp".
                    jsonObject.put("descp",autoScoringDetailsLists.get(i).getPoints());

                }catch (JSONException e) {
                    e.printStackTrace();
                }
               jsonArray.put(jsonObject);

            }
            System.out.println( "finaldata"+jsonArray.toString());
        }

        if (visibility.equalsIgnoreCase("SMART")) {
            if (strTargetValue.isEmpty()) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.TargetvalueRequired);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });
                alertDialog.show();
            } else if (strActualTargetValue.isEmpty()) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.AchievedTargetValueRequired);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });
                alertDialog.show();
            }
            else if (achive!=0 && target!=0 && achive > target){
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage("Actual target value is exceeds the target value.");
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });
                alertDialog.show();

            }

                else {
                if (visibility.equalsIgnoreCase("SMART") && swOnOff.isChecked()) {

                    // The rows are read back from jsonArray into AutoScoringDetailsList objects,
                    // so issorted checks exactly what would be sent.
                    Gson gson = new GsonBuilder().create();
                    AutoScoringDetailsList[] autoScoringDetailsLists = gson.fromJson(jsonArray.toString(), AutoScoringDetailsList[].class);
                    if (issorted(Arrays.asList(autoScoringDetailsLists))) {
                        createUpdateObject(strTargetValue,strActualTargetValue,strMessurment,strAchiveInsentive);

                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.Fromrangeshouldbesmallerthanthetargetvalueand);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();

                            }
                        });
                        alertDialog.show();

                    }
                } else {

                    createUpdateObject(strTargetValue,strActualTargetValue,strMessurment,strAchiveInsentive);
                }

            }
        } else {

            // Actionable metrics have no target, so they are posted without these checks.
            createUpdateObject(strTargetValue,strActualTargetValue,strMessurment,strAchiveInsentive);
        }
    }

    /**
     * Builds the create-mode request, with fromMethod "createGoalMetricsDetails", which
     * CretaeMetricsTask posts to editGoal.
     */
    private void createMetrics() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("appversion", appversion);
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "createGoalMetricsDetails");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new CretaeMetricsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Loads the defaults for a new metric into createMetricDataModel. On success newMetricsDetails
     * fills the form; on failure the OK button closes the screen.
     */
    private class CretaeMetricsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String status = "Unavailable";
            try {
                String res = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                longInfo(res);
                if (!res.equalsIgnoreCase("Unavailable") && !res.equals("")) {
                    // The reply is kept in createMetricDataModel, which newMetricsDetails reads
                    // and the failure alert takes its message from.
                    createMetricDataModel = new CreateMetricDataModel(res);
                    status = createMetricDataModel.getStatusCode().equalsIgnoreCase("200") && createMetricDataModel.getStatus().equalsIgnoreCase("success") ? "success" : "Fail";

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String status) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            super.onPostExecute(status);
            progressDialog.dismiss();
            if (status.equalsIgnoreCase("Success")) {
                newMetricsDetails();

            } else if (status.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MetricsActivity.this, createMetricDataModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(createMetricDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }
        }
    }

    /**
     * Applies the create-mode reply. It shows the metric step and hides the achievement, progress,
     * rating, measurement and initiative sections. It then sets the type blocks, decides whether
     * the auto-scoring switch shows, and sets the score scale, effort, priority and metric type
     * spinners. In the MetricPrevious flow it restores the earlier entries from the reply,
     * including the target and the frequencies.
     */
    private void newMetricsDetails() {
        goalLayout.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.VISIBLE);
        scoreScaleList = new ArrayList<>();
        effortList = new ArrayList<>();
        priorityList = new ArrayList<>();
        metricModel = new ArrayList<>();
        autoScoringDetailsLists = new ArrayList<>();
        scoreScaleList = createMetricDataModel.getScoreTypeArray();
        effortList = createMetricDataModel.getEffortTypeArray();
        priorityList = createMetricDataModel.getPriorityTypeArray();
        strScoreScaleFormat = createMetricDataModel.getScoreScaleFormat();
        metricModel = createMetricDataModel.getMetricTypeArray();
        autoScoringDetailsLists = createMetricDataModel.getAutoScoringDetailsList();
        spinnerMetric.setVisibility(View.VISIBLE);
        layoutAchive.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.GONE);
        layoutRating.setVisibility(View.GONE);
        layoutMeasurement.setVisibility(View.GONE);
        layoutInitiatives.setVisibility(View.GONE);
        txtTargetMetric.setVisibility(View.GONE);
        publicRB.setClickable(true);
        privateRB.setClickable(true);
        // The radio state at this moment picks the type blocks; the reply's type is read only
        // further down.
        if (publicRB.isChecked()) {
            visibility = "SMART";
            layoutTarget.setVisibility(View.VISIBLE);
            layoutMeasurement.setVisibility(View.GONE);
        } else if (privateRB.isChecked()) {
            visibility = "Actionable";
            layoutTarget.setVisibility(View.GONE);
            layoutMeasurement.setVisibility(View.VISIBLE);
        }
        if (visibility.equalsIgnoreCase("SMART")) {
            layoutTarget.setVisibility(View.VISIBLE);
            layoutMeasurement.setVisibility(View.GONE);
        } else {
            layoutTarget.setVisibility(View.GONE);
            layoutMeasurement.setVisibility(View.VISIBLE);
        }

        int selectedSCoreTpe = 0;
        if (scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                if (scoreScaleList.get(i).getKey().equals(strScoreScaleFormat)) {
                    selectedSCoreTpe = i;
                    break;
                }
            }
        }
        // Point scales of 3 to 7 or 10 points with the SMART type show the auto-scoring switch,
        // turned off. If it was on, turning it off runs its listener, which saves the off state.
        // The rows are loaded into the list but stay hidden until the switch is turned on.
        if((strScoreScaleFormat.equalsIgnoreCase("10-Point Scale") ||strScoreScaleFormat.equalsIgnoreCase("3-Point Scale") || strScoreScaleFormat.equalsIgnoreCase("4-Point Scale") ||strScoreScaleFormat.equalsIgnoreCase("5-Point Scale")|| strScoreScaleFormat.equalsIgnoreCase("6-Point Scale")|| strScoreScaleFormat.equalsIgnoreCase("7-Point Scale")) && visibility.equalsIgnoreCase("SMART")) {
                swOnOff.setVisibility(View.VISIBLE);
                swOnOff.setChecked(false);
                NotifyMe="N";
                if (autoScoringDetailsLists != null) {

                    listVIew.setVisibility(View.GONE);

                    adapter = new MyAdapter(MetricsActivity.this, autoScoringDetailsLists);
                    listVIew.setAdapter(adapter);
                }
                else{
                    listVIew.setVisibility(View.GONE);
                }

        } else {
            swOnOff.setChecked(false);
            swOnOff.setVisibility(View.GONE);
            listVIew.setVisibility(View.GONE);
        }




        // These locals shadow the strEffort and strTargetValue fields, so the fields are left for
        // the spinner listener and validateSaveMetric to set.
        String strEffort = createMetricDataModel.getEffort();
        String strPriority = createMetricDataModel.getPriority();
        strFreDue = createMetricDataModel.getFrequencyOnUpdateGoal();
        strFreQuncyToD = createMetricDataModel.getFrequencyToUpdateGoal();
        String strMeticType1 = createMetricDataModel.getMetricType();
        String strTargetValue = createMetricDataModel.getTargetValue();
        visibility = createMetricDataModel.getType();
        strMessurment = createMetricDataModel.getAquantifiableMeasurement();
        assignTo=createMetricDataModel.getAssignTo();
        owner=createMetricDataModel.getGoalOwner();
        layoutScore.setBackgroundColor(getResources().getColor(R.color.light_gray));

        if (scoreScaleList.size() > 0) {
            scoreScaleSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), scoreScaleList);
            scoreScaleSpinner.setAdapter(scoreScaleSearchableAdapter);
            scoreScaleSpinner.setSelection(selectedSCoreTpe);
        }

        // A new metric starts at the "Select" entry for effort and priority.
        int defaultselectedEFfort = 0;

        if (effortList != null && effortList.size() > 0) {
            effortList.add(0, new KeyValueModel("0", "Select"));
            effortScoreScaleAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), effortList);
            effortSpinner.setAdapter(effortScoreScaleAdapter);
            effortSpinner.setSelection(defaultselectedEFfort);
        }
        int defaultselectedPriority = 0;

        if (priorityList != null && priorityList.size() > 0) {
            priorityList.add(0, new KeyValueModel("0", "Select"));
            priortyAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), priorityList);
            prioritySpinner.setAdapter(priortyAdapter);
            prioritySpinner.setSelection(defaultselectedPriority);
        }
        // The metric type defaults to the entry with key "%", or to the first entry when none has
        // that key.
        int selectedMetType = 0;
        if (metricModel.size() > 0) {
            for (int i = 0; i < metricModel.size(); i++) {
                if (metricModel.get(i).getKey().equals("%")) {
                    selectedMetType = i;
                    break;
                }
            }
        }
        if (metricModel.size() > 0) {
            metricAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), metricModel);
            spinnerMetric.setAdapter(metricAdapter);
            spinnerMetric.setSelection(selectedMetType);
        }
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);



        // In the MetricPrevious flow, the earlier choices come back from the reply: the type
        // radio, measurement, effort, priority, metric type, target and both frequencies. The due
        // days use the same conversions as metricsAddDetails.
        if (MetricPrevious) {

            // Checking a radio button runs the type listener registered in setOnClickListners,
            // which shows the matching blocks.
            if (visibility.equalsIgnoreCase("SMART")) {
                publicRB.setChecked(true);
            } else {
                privateRB.setChecked(true);
            }
            editMessarment.setText(strMessurment);
            int defaultselectedEfforts = 0;
            if (effortList.size() > 0) {
                for (int i = 0; i < effortList.size(); i++) {
                    // The lookup runs after "Select" was prepended, so the positions match the
                    // adapter built below.
                    if (effortList.get(i).getKey().equals(strEffort)) {
                        defaultselectedEfforts = i;
                        break;
                    }
                }
            }
            int defaultselectedPrioritys = 0;
            if (priorityList.size() > 0) {
                for (int i = 0; i < priorityList.size(); i++) {
                    if (priorityList.get(i).getKey().equals(strPriority)) {
                        defaultselectedPrioritys = i;
                        break;
                    }
                }
            }
            if (metricModel.size() > 0) {
                for (int i = 0; i < metricModel.size(); i++) {
                    if (metricModel.get(i).getKey().equals(strMeticType1)) {
                        selectedMetType = i;
                        break;
                    }
                }
            }
            if (effortList.size() > 0) {
                effortScoreScaleAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), effortList);
                effortSpinner.setAdapter(effortScoreScaleAdapter);
                effortSpinner.setSelection(defaultselectedEfforts);
            }
            if (priorityList.size() > 0) {

                priortyAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), priorityList);
                prioritySpinner.setAdapter(priortyAdapter);
                prioritySpinner.setSelection(defaultselectedPrioritys);

            }
            if (metricModel.size() > 0) {
                metricAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), metricModel);
                spinnerMetric.setAdapter(metricAdapter);
                spinnerMetric.setSelection(selectedMetType);
            }
            // Setting the target only fills the field. The achieved-value watcher is attached to a
            // different field, so no progress is derived here.
            editTarget.setText(strTargetValue);
            frequncyUpdateList = getResources().getStringArray(R.array.frequncy_update);
            int selectedfreQuency = 0;
            if (frequncyUpdateList != null && frequncyUpdateList.length > 0) {
                for (int i = 0; i < frequncyUpdateList.length; i++) {
                    if (frequncyUpdateList[i].equals(strFreQuncyToD)) {
                        selectedfreQuency = i;
                        System.out.println("selectedfreQuency::" + selectedfreQuency);
                        break;
                    }
                }
                ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.frequncy_update, android.R.layout.simple_spinner_item);
                frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerFromFrequency.setAdapter(frequncyAdapter);
                spinnerFromFrequency.setSelection(selectedfreQuency);
                frequncyAdapter.notifyDataSetChanged();
            }


            if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                frequencyToUpdate = getResources().getStringArray(R.array.weekly_update);
                // As in metricsAddDetails, the numbers 1 to 7 become Sunday to Saturday; for
                // example, "7" becomes "Saturday".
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
                int selectedfreQuency1 = 0;
                if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                    for (int i = 0; i < frequencyToUpdate.length; i++) {
                        if (frequencyToUpdate[i].equals(strFreDue)) {
                            selectedfreQuency1 = i;
                            System.out.println("selectedfreQuencyValue::" + selectedfreQuency1);
                            break;
                        }
                    }
                    ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.weekly_update, android.R.layout.simple_spinner_item);
                    frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerToFrequency.setAdapter(frequncyAdapter);
                    spinnerToFrequency.setSelection(selectedfreQuency1);
                    frequncyAdapter.notifyDataSetChanged();
                }
            } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                frequencyToUpdate = getResources().getStringArray(R.array.monthly_update);
                if (strFreDue != null && strFreDue.equalsIgnoreCase(String.valueOf(29))) {
                    strFreDue = "Last Day Of Month";
                }
                // falls back to the selected frequency index when no due day matches
                int selectedfreQuency1 = selectedfreQuency;
                if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                    for (int i = 0; i < frequencyToUpdate.length; i++) {
                        if (frequencyToUpdate[i].equals(strFreDue)) {
                            selectedfreQuency1 = i;
                            System.out.println("selectedfreQuencyTo::" + selectedfreQuency1);
                            break;
                        }
                    }
                    ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.monthly_update, android.R.layout.simple_spinner_item);
                    frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerToFrequency.setAdapter(frequncyAdapter);
                    spinnerToFrequency.setSelection(selectedfreQuency1);
                    frequncyAdapter.notifyDataSetChanged();
                }
            } else if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
                frequencyToUpdate = getResources().getStringArray(R.array.daily_update);
                int selectedfreQuency1 = selectedfreQuency;
                if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                    for (int i = 0; i < frequencyToUpdate.length; i++) {
                        if (frequencyToUpdate[i].equals(strFreDue)) {
                            selectedfreQuency1 = i;
                            System.out.println("selectedfreQuencyTo::" + selectedfreQuency1);
                            break;
                        }
                    }
                    ArrayAdapter<CharSequence> frequncyAdapter = ArrayAdapter.createFromResource(this, R.array.daily_update, android.R.layout.simple_spinner_item);
                    frequncyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerToFrequency.setAdapter(frequncyAdapter);
                    spinnerToFrequency.setSelection(selectedfreQuency1);
                    frequncyAdapter.notifyDataSetChanged();
                }

            }


        }

    }


    /**
     * Create-mode save. It normalizes the type and the frequency placeholders, reads the target
     * and measurement, and rebuilds jsonArray. It then checks the ranges and the target before
     * calling saveMetricObject. A null NotifyMe takes the else branch at the end, which checks
     * only the target.
     */
    private void validateSaveMetric() {


         if (publicRB.isChecked()) {
             visibility = "SMART";
         } else if (privateRB.isChecked()) {
             visibility = "Actionable";
         }

         if (strFreDue.equalsIgnoreCase("Select")) {
             strFreDue = "";
         }
         if (strFreQuncyToD.equalsIgnoreCase("Select")) {
             strFreQuncyToD = "";
         }
         // The text is not trimmed, so a target made only of spaces is not empty for the check
         // below.
         strTargetValue = editTarget.getText().toString();
         strMessurment = editMessarment.getText().toString().trim();



         while (jsonArray.length() > 0) {
             jsonArray.remove(0);
         }
         if (autoScoringDetailsLists !=null){
         for (int i=0;i<autoScoringDetailsLists.size();i++){


             // temp refers to the same list object, so this set writes each element back onto
             // itself.
             ArrayList<AutoScoringDetailsList>temp=autoScoringDetailsLists;
             autoScoringDetailsLists.set(i, temp.get(i));

             JSONObject jsonObject = new JSONObject();
               // After the loop, rangeFrom and rangeTo hold the last row's values, which the
               // emptiness check below reads.
               rangeFrom = autoScoringDetailsLists.get(i).getRangeFrom();
               rangeTo = autoScoringDetailsLists.get(i).getRangeTo();
             try {
                 jsonObject.put("rangeFrom", rangeFrom);
                 jsonObject.put("rangeTo", rangeTo);
                 jsonObject.put("rangeValue", autoScoringDetailsLists.get(i).getRangeValue());
                 jsonObject.put("descp", autoScoringDetailsLists.get(i).getPoints());


             } catch (JSONException e) {
                 e.printStackTrace();
             }
             jsonArray.put(jsonObject);

         }
     }


         if (NotifyMe != null) {

             if (NotifyMe.equalsIgnoreCase("Y") && visibility.equalsIgnoreCase("SMART")) {
                 // This applies only with NotifyMe "Y" and the SMART type, and only the last row's
                 // values are checked. If both are empty, the alert shows and the save stops. A
                 // null value, or one empty end with the other filled, goes on to the later
                 // checks.
                 if (rangeFrom!=null && rangeFrom.isEmpty() ) {
                     if (rangeTo!=null &&rangeTo .isEmpty()) {
                         alertDialog.setTitle(getResources().getString(R.string.Alert));
                         alertDialog.setMessage(R.string.RangeFromandRangToisrequired);
                         alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int which) {

                                 dialog.cancel();

                             }
                         });
                         alertDialog.show();
                         return;
                     }
                 }



             }

             // The SMART type needs a target; Actionable is saved without one.
             if (visibility.equalsIgnoreCase("SMART")) {
                 if (strTargetValue.isEmpty()) {
                     alertDialog.setTitle(getResources().getString(R.string.Alert));
                     alertDialog.setMessage(R.string.Targetvalueisrequired);
                     alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int which) {

                             dialog.cancel();

                         }
                     });
                     alertDialog.show();
                 }


                 else  {

                     if (visibility.equalsIgnoreCase("SMART") && swOnOff.isChecked()) {
                         Gson gson = new GsonBuilder().create();
                         AutoScoringDetailsList[] autoScoringDetailsLists = gson.fromJson(jsonArray.toString(), AutoScoringDetailsList[].class);




                                 // Ranges that fail issorted, for example ones that overlap or
                                 // start above the target, show an alert, and nothing is sent.
                                 if (issorted(Arrays.asList(autoScoringDetailsLists))) {
                                     saveMetricObject(strTargetValue);
                                 } else {

                                     alertDialog.setTitle(getResources().getString(R.string.Alert));
                                     alertDialog.setMessage(R.string.Fromrangeshouldbealwayssmallerthanthetargetvalue);
                                     alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                                         public void onClick(DialogInterface dialog, int which) {

                                             dialog.cancel();

                                         }
                                     });
                                     alertDialog.show();

                                 }


                     }

                     else {
                         saveMetricObject(strTargetValue);

                     }

                 }

             } else {
                 saveMetricObject(strTargetValue);

             }
         }

         else{
             // Without a NotifyMe value, the same target rule applies, but the auto-scoring ranges
             // are not checked.
             if (visibility.equalsIgnoreCase("SMART")) {
                 if (strTargetValue.isEmpty()) {
                     alertDialog.setTitle(getResources().getString(R.string.Alert));
                     alertDialog.setMessage(R.string.Targetvalueisrequired);
                     alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int which) {

                             dialog.cancel();

                         }
                     });
                     alertDialog.show();
                 } else {
                     saveMetricObject(strTargetValue);
                 }

             } else {
                 saveMetricObject(strTargetValue);

             }

         }

    }


    /**
     * Checks the rows in order against the target held in strTargetValue. Every row needs both
     * ends, its start may not exceed the target, and its start must be below its end. From the
     * second row on, its start must also exceed the previous row's end. With target 100, the
     * ranges 0–40, 41–70 and 71–100 pass, while 0–40 followed by 40–70 fails because 40 is not
     * above 40. An empty list passes.
     */
    private boolean issorted(List<AutoScoringDetailsList> list) {
        double compare = 0;

        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getRangeFrom()==null || list.get(i).getRangeFrom().isEmpty()){
                return false;

            }
            if(list.get(i).getRangeTo()==null || list.get(i).getRangeTo().isEmpty()){
                return false;

            }

            // The ends are read as decimals. Text that Double.parseDouble cannot read, in a row or
            // in the target, throws NumberFormatException out of this method.
            double min =Double.parseDouble(list.get(i).getRangeFrom());
            double max = Double.parseDouble(list.get(i).getRangeTo());

            // A start above the target fails, while a start equal to the target passes this test.
            if(min >Double.parseDouble(strTargetValue)){
                return false;
            }
            // The first row has no predecessor, so only its own order is checked. compare starts
            // at 0 but is first used at the second row.
            if (i == 0) {
                if (min >= max) return false;

            } else {

                // each range must start above the end of the previous one
                if (min >= max || compare >= min)
                    return false;

            }
            // This row's end becomes the bound that the next row's start must exceed.
            compare = max;

        }

        return true;
    }


    /**
     * Builds the create-mode save body, with fromMethod "saveMetrics", and saveMetric posts it to
     * updateMetrics. The placeholder key "0" for effort and priority becomes "-1", and the
     * frequency conversion matches createUpdateObject. This body sends metricType but no achieved
     * value or initiatives.
     */
    private void saveMetricObject(String strTargetValue) {
        if (strEffort.equalsIgnoreCase("0")) {
            strEffort = "-1";
        }
        if (strpriority.equalsIgnoreCase("0")) {
            strpriority = "-1";
        }


        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("appversion", appversion);
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "saveMetrics");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            sendData.put("type", visibility);
            sendData.put("targetValue", strTargetValue);
            sendData.put("scoreScaleFormat", strScoreScaleFormat);
            sendData.put("effort", strEffort);
            sendData.put("priority", strpriority);
            sendData.put("metricType", strMeticType);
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
                else if (strFreDue.equalsIgnoreCase("Select")) {
                    sendData.put("frequencyOnUpdateGoal", "");
                }
            }
            else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                if (strFreDue.equalsIgnoreCase("Last Day Of Month")) {
                    sendData.put("frequencyOnUpdateGoal", 29);
                } else {

                    sendData.put("frequencyOnUpdateGoal", strFreDue);
                }
            } else {
                sendData.put("frequencyOnUpdateGoal", strFreDue);

            }
            sendData.put("progessStatus", strProgressStatus);
            sendData.put("progress", strProgress);
            sendData.put("aquantifiableMeasurement", strMessurment);
            sendData.put("autoScoring",jsonArray);
            // When NotifyMe is null, the body has no autoScoringRequired key.
            if (NotifyMe != null) {

            if (NotifyMe.equalsIgnoreCase("Y")){
                sendData.put("autoScoringRequired","Y");
            }else {
                sendData.put("autoScoringRequired","N");
            }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new saveMetric().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the new metric. On success, OK opens FinishGoalActivity with the goalId and closes
     * this screen; on failure, OK closes the screen.
     */
    private class saveMetric extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String status = "Unavailable";
            try {
                String res = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "updateMetrics", sendData);
                longInfo(res);
                if (!res.equalsIgnoreCase("Unavailable") && !res.equals("")) {
                    // The reply replaces metricDataModel, and its message is what the alerts below
                    // show.
                    metricDataModel = new MetricDataModel(res);
                    System.out.println("response" + res);
                    status = metricDataModel.getStatusCode().equalsIgnoreCase("200") && metricDataModel.getStatus().equalsIgnoreCase("success") ? "success" : "Fail";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String status) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            super.onPostExecute(status);
            progressDialog.dismiss();
            // When the language is not English, DeepLanguage receives the message, and the OK
            // handler that opens FinishGoalActivity is not used.
            if (status.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MetricsActivity.this, metricDataModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(metricDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(MetricsActivity.this,FinishGoalActivity.class);
                            intent.putExtra("goalId",goalId);
                            startActivity(intent);
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (status.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MetricsActivity.this, metricDataModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(metricDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            finish();
                        }
                    });
                    alertDialog.show();

                }
            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

}
