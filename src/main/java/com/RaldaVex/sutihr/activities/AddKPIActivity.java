package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.AddKpiLookupAdapter;
import com.RaldaVex.sutihr.adapters.GoalLookupAdapter;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AutoScoringDetailsList;
import com.RaldaVex.sutihr.models.CategoryKpiModel;
import com.RaldaVex.sutihr.models.KPIModel;
import com.RaldaVex.sutihr.models.KapiLookupMapModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.KpiDetailsModel;
import com.RaldaVex.sutihr.models.KpiLookUp;
import com.RaldaVex.sutihr.models.NewSaveKpiModel;
import com.RaldaVex.sutihr.models.SaveCategoryModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for adding a KPI or showing the details of one, depending on the intent extras. Whether
 * it says KPI or KRA depends on the logged-in user's customized KPI name.
 */
public class AddKPIActivity extends AppCompatActivity {
    private SearchableSpinner KpiTpySpinner;
    String Language;
    public TextInputEditText Messarmentedit;
    private String NotifyMe;
    public String StrprogressStatus;
    int achive;
    MyAdapterKpi adapter;
    Button addKpSaveBtn;
    private TextView addKpi;
    private AddKpiLookupAdapter addKpiLookupAdapter;
    private CategoryKpiModel addKpiModel;
    private Dialog addNewDialog;
    public boolean addkpi;
    AlertDialog.Builder alertDialog;
    private String appversion;
    public String assign;
    EditText assignTo;
    public String assignToName;
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsLists;
    private Button btnAddToLibrary;
    private Button btnSave;
    Calendar c;
    Calendar c1;
    Button canelGoalBtn;
    private SearchableSpinner categorySpinner;
    private String companyId;
    ConnectionDetector connectionDetector;
    private LinearLayout container;
    private String dateFmt;
    private String deviceModel;
    EditText dueOn;
    public String duebyStr;
    EditText editAchieveTarget;
    private EditText editAchivedScore;
    private TextInputEditText editCategory;
    EditText editCategoryfromSave;
    private EditText editInvist;
    private TextInputEditText editKpiName;
    private EditText editMessarment;
    EditText editTarget;
    EditText editWeightage;
    private TextInputEditText editdesc;
    ArrayList<KeyValueModel> effortList;
    GoalTypeSearchableAdapter effortToSearchableAdapter;
    SearchableSpinner effortToSpinner;
    String[] frequencyToUpdate;
    private String[] frequncyToUpdateList;
    private String[] frequncyUpdateList;
    TextInputEditText goalDescreptionET;
    public int goalId;
    public int goalKpiId;
    Dialog goalLibraryDialog;
    private GoalLookupAdapter goalLookupAdapter;
    EditText goalNameET;
    public TextInputLayout goalNameInputLayout;
    private String goalStartDate;
    ArrayList<KeyValueModel> goalStatusList;
    int goalStatusPossition;
    GoalTypeSearchableAdapter goalStatusSearchableAdapter;
    SearchableSpinner goalStatusSpinner;
    ArrayList<KeyValueModel> goalTypeList;
    GoalTypeSearchableAdapter goalTypeSearchableAdapter;
    private ImageView imgAdd;
    private ImageView imgClose;
    private ImageView imgProgressinfo;
    private boolean includeLibrary;
    public TextInputLayout inplayoutAssign;
    public TextInputLayout inputLaayoutOwner;
    private boolean isAdd;
    private boolean isAutoScoring;
    public boolean isFromKpi;
    boolean isInternetPresent;
    int k;
    KpiDetailsModel kpiDetailsModel;
    public int kpiId;
    public int kpiIdFromCategrySave;
    ArrayList<KpiLookUp> kpiLookUp;
    ArrayList<KeyValueModel> kpiLookUpDes;
    KPIModel kpiModel;
    SearchableSpinner kpiTypeSpinner;
    ArrayList<KapiLookupMapModel> kpilookpuModel;
    public LinearLayout layouProgress;
    public LinearLayout layoutAchieveTarget;
    public LinearLayout layoutAchivedScorePoint;
    public LinearLayout layoutCategory;
    private LinearLayout layoutEffort;
    public LinearLayout layoutInitiatives;
    public LinearLayout layoutKpiQuantiMessarment;
    public LinearLayout layoutKpiType;
    public LinearLayout layoutKpisStatus;
    public LinearLayout layoutMetric;
    private LinearLayout layoutMetricType;
    private LinearLayout layoutPriority;
    public LinearLayout layoutScoreScale;
    public LinearLayout layoutTarget;
    private LinearLayout layoutpopupMessarment;
    private LayoutInflater linf;
    private ListView listVIew;
    ListView listViewlookup;
    private String loginCompanyId;
    private String loginEmpUserId;
    private String loginEmployeeId;
    ArrayList<KeyValueModel> lookUpArry;
    private LookupAdapter lookupAdapter;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mMonth;
    private int mYear;
    private TextView main_toolbar_title;
    String message;
    ArrayList<KeyValueModel> metricTypeList;
    SearchableSpinner metricTypeSpinner;
    GoalTypeSearchableAdapter metricTypeSpinnerAdapter;
    private SearchableSpinner metricsSpinner;
    long millis;
    private ArrayList<KeyValueModel> mobKpiDepartment;
    private ArrayList<KeyValueModel> mobKpiTypeMap;
    private ArrayList<KeyValueModel> mobMetricTypeMap;
    private TextView monthandyeartv;
    public boolean newGoalCreate;
    private NewSaveKpiModel newSaveKpiModel;
    private TextView noDataToDisplayTextView;
    RadioButton onBeHalfOf;
    public String own;
    EditText owner;
    private GoalTypeSearchableAdapter popupDepartmentAdapter;
    private GoalTypeSearchableAdapter popupKpiAdapter;
    private GoalTypeSearchableAdapter popupMetricTypeAdapter;
    ArrayList<KeyValueModel> priorityList;
    GoalTypeSearchableAdapter prioritySearchableAdapter;
    SearchableSpinner prioritySpinner;
    RadioButton privateRB;
    public String progress;
    Dialog progressDialog;
    GoalTypeSearchableAdapter progressNumberAdapter;
    ArrayList<KeyValueModel> progressNumberList;
    SearchableSpinner progressNumberSpinner;
    int progressStatus;
    GoalTypeSearchableAdapter progressStatusAdapter;
    ArrayList<KeyValueModel> progressStatusList;
    SearchableSpinner progressStatusSpinner;
    RadioButton publicRB;
    private String rangeFrom;
    int rangePint;
    private String rangeTo;
    int roundValue;
    private SaveCategoryModel saveCategoryModel;
    ArrayList<KeyValueModel> scoreScaleList;
    GoalTypeSearchableAdapter scoreScaleSearchableAdapter;
    SearchableSpinner scoreScaleSpinner;
    private TextView searchGoal;
    RadioButton self;
    JSONObject sendData;
    private SearchableSpinner spinnerFromFrequency;
    private SearchableSpinner spinnerToFrequency;
    EditText startOn;
    public String startsOnStr;
    private String strAchivedScorePoint;
    private String strAcomplish;
    public String strDesc;
    public String strEffort;
    private String strFreDue;
    private String strFreQuncyToD;
    public String strGoalStatus;
    public String strKpiName;
    public String strKpiType;
    public String strMessarment;
    public String strMetricType;
    public String strPopupCategory;
    public String strPopupCategoryValue;
    public String strPopupDesc;
    public String strPoupCat;
    public String strPrority;
    public String strPupKpiType;
    public String strPupMetricType;
    public String strScoreScaleFormat;
    public String stractualTargetValue;
    public String strfrequencyOnUpdateGoal;
    public String strfrequencyToUpdateGoal;
    public String strkpiCategory;
    public String strngPopupName;
    private String strratingScaleType;
    public String strtargetValue;
    public String strweightage;
    public SwitchCompat swOnOff;
    int target;
    EditText txtAchieveTargetMetric;
    public TextInputLayout txtInputCategory;
    private TextInputLayout txtInputDisc;
    private TextView txtKPIType;
    private TextView txtKpiStatus;
    EditText txtTargetMetric;
    private String unitId;
    Button updateGoalBtn;
    String userServerUrl;
    private String usn;
    public String valu;
    int value;
    private View viewCtegory;
    public String visibility;
    /**
     * Holds the time at which the activity object was constructed until something changes it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * metricInt, kpiInt and categoryInt all start at 0 before any selection is made.
     */
    int metricInt = 0;
    int kpiInt = 0;
    int categoryInt = 0;
    /**
     * Starts empty, not null.
     */
    JSONArray jsonArray = new JSONArray();
    boolean Touched = false;
    /**
     * Starts at 0 to match the initial selection of spinnerToFrequency at position 0 in
     * initilizeUI.
     */
    int selctedToFrequncy = 0;
    private boolean actionable = false;
    /**
     * Starts false; nothing in this file sets it.
     */
    private boolean goalsApprovalProcess = false;

    /**
     * Touched starts false and is only set to true here. Nothing in this file sets it back.
     */
    public void changetouchvalue() {
        Touched = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView on the next line; the
        // platform throws if a feature is requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.addkpi);
        linf = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // The inflater taken from the activity context carries the activity theme. It replaces the
        // one from the application context on the line above.
        linf = LayoutInflater.from(this);
        usn = HRSharedPreferences.getLoggedInUserName(this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId();
        // companyId and loginCompanyId are filled from the same login detail, so they hold the
        // same value after onCreate.
        companyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        // The date format comes from the logged-in user's details.
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // Falls back to an empty string when no language has been saved.
        Language = prefs.getString("Language", "");
        // initilizeUI looks up every view field, so it runs before the listeners are attached.
        // Until it has run, those fields are null.
        initilizeUI();
        setOnClickListners();

    }

    public void initilizeUI() {
        // The extras are read before the dialogs and views are set up, because isFromKpi decides
        // further down which request object and which titles are used.
        Bundle bundle = getIntent().getExtras();
        // With no extras, goalKpiId, goalId and kpiId stay 0 and every flag stays false, so the
        // screen opens in add mode with no parent goal.
        if (bundle != null) {
            // Bundle.getInt returns 0 and getBoolean returns false for a missing key, so a
            // partially filled intent behaves the same as a missing one for those fields.
            goalKpiId = bundle.getInt("goalKpiId");
            goalId = bundle.getInt("goalId");
            kpiId = bundle.getInt("kpiId");
            isFromKpi = bundle.getBoolean("isFromKpi");
            newGoalCreate = bundle.getBoolean("newGoalCreate");
            addkpi = bundle.getBoolean("addkpi");
        }
        // The goal library dialog is built once per initialization with the PauseDialog style.
        goalLibraryDialog = new Dialog(this, R.style.PauseDialog);

        alertDialog = new AlertDialog.Builder(this, 5);
        connectionDetector = new ConnectionDetector(this);
        // The progress dialog is created here but not shown.
        progressDialog = RaldavexProgress.CustomProgress(this);
        // The server URL is read from the stored login details when the screen is initialized.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();


        setSupportActionBar((Toolbar) findViewById(R.id.goalDetails_toolbar));
        // getSupportActionBar returns the toolbar registered on the line above.
        // R.id.goalDetails_toolbar must exist in the addkpi layout, or this call gets no action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        goalNameET = (EditText) findViewById(R.id.goalNameET);
        owner = (EditText) findViewById(R.id.owner);
        assignTo = (EditText) findViewById(R.id.assignTo);
        kpiTypeSpinner = (SearchableSpinner) findViewById(R.id.kpiType);
        scoreScaleSpinner = (SearchableSpinner) findViewById(R.id.scoreScale);
        goalStatusSpinner = (SearchableSpinner) findViewById(R.id.goalStatus);
        effortToSpinner = (SearchableSpinner) findViewById(R.id.effort);
        prioritySpinner = (SearchableSpinner) findViewById(R.id.priority);
        metricTypeSpinner = (SearchableSpinner) findViewById(R.id.metricType);
        progressNumberSpinner = (SearchableSpinner) findViewById(R.id.progressNumberSpinner);
        progressStatusSpinner = (SearchableSpinner) findViewById(R.id.progressStatusSpinner);

        goalNameInputLayout = (TextInputLayout) findViewById(R.id.goalNameInputLayout);
        inputLaayoutOwner = (TextInputLayout) findViewById(R.id.inputLaayoutOwner);
        inplayoutAssign = (TextInputLayout) findViewById(R.id.inplayoutAssign);
        txtInputCategory = (TextInputLayout) findViewById(R.id.txtInputCategory);


        self = (RadioButton) findViewById(R.id.self);
        startOn = (EditText) findViewById(R.id.startOn);
        dueOn = (EditText) findViewById(R.id.dueOn);
        updateGoalBtn = (Button) findViewById(R.id.updateGoalBtn);
        canelGoalBtn = (Button) findViewById(R.id.canelGoalBtn);
        addKpSaveBtn = (Button) findViewById(R.id.addKpSaveBtn);

        publicRB = (RadioButton) findViewById(R.id.publicRB);
        privateRB = (RadioButton) findViewById(R.id.privateRB);
        goalDescreptionET = (TextInputEditText) findViewById(R.id.goalDescreptionET);
        addKpi = (TextView) findViewById(R.id.addKpi);
        searchGoal = (TextView) findViewById(R.id.searchGoal);
        layoutKpiType = (LinearLayout) findViewById(R.id.layoutKpiType);
        layoutMetric = (LinearLayout) findViewById(R.id.layoutMetric);
        layoutAchivedScorePoint = (LinearLayout) findViewById(R.id.layoutAchivedScorePoint);
        layoutScoreScale = (LinearLayout) findViewById(R.id.layoutScoreScale);
        layouProgress = (LinearLayout) findViewById(R.id.layouProgress);
        txtTargetMetric = (EditText) findViewById(R.id.txtTargetMetric);
        txtAchieveTargetMetric = (EditText) findViewById(R.id.txtAchieveTargetMetric);
        editCategoryfromSave = (EditText) findViewById(R.id.editCategoryfromSave);
        editCategory = (TextInputEditText) findViewById(R.id.editCategory);
        editTarget = (EditText) findViewById(R.id.editTarget);
        editAchieveTarget = (EditText) findViewById(R.id.editAchieveTarget);
        editWeightage = (EditText) findViewById(R.id.editWeightage);
        main_toolbar_title = (TextView) findViewById(R.id.main_toolbar_title);
        monthandyeartv = (TextView) findViewById(R.id.monthandyeartv);
        spinnerFromFrequency = (SearchableSpinner) findViewById(R.id.spinnerFromFrequency);
        spinnerToFrequency = (SearchableSpinner) findViewById(R.id.spinnerToFrequency);
        container = (LinearLayout) findViewById(R.id.container);
        Messarmentedit = (TextInputEditText) findViewById(R.id.editMessarment);
        swOnOff = (SwitchCompat) findViewById(R.id.swOnOff);

        listVIew = (ListView) findViewById(R.id.listVIew);
        layoutTarget = (LinearLayout) findViewById(R.id.layoutTarget);
        layoutAchieveTarget = (LinearLayout) findViewById(R.id.layoutAchieveTarget);
        layoutCategory = (LinearLayout) findViewById(R.id.layoutCategory);
        layoutKpisStatus = (LinearLayout) findViewById(R.id.layoutKpisStatus);
        layoutEffort = (LinearLayout) findViewById(R.id.layoutEffort);
        layoutPriority = (LinearLayout) findViewById(R.id.layoutPriority);
        editAchivedScore = (EditText) findViewById(R.id.editAchivedScore);
        imgProgressinfo = (ImageView) findViewById(R.id.imgProgressinfo);
        txtKPIType = (TextView) findViewById(R.id.txtKPIType);
        txtKpiStatus = (TextView) findViewById(R.id.txtKpiStatus);
        txtInputDisc = (TextInputLayout) findViewById(R.id.txtInputDisc);
        editInvist = (EditText) findViewById(R.id.editInvist);
        layoutInitiatives = (LinearLayout) findViewById(R.id.layoutInitiatives);
        layoutKpiQuantiMessarment = (LinearLayout) findViewById(R.id.layoutKpiQuantiMessarment);


        // start for  frequency update

        ArrayAdapter<CharSequence> adapterCat = ArrayAdapter.createFromResource(this,
                R.array.frequncy_update, android.R.layout.simple_spinner_item);
        adapterCat.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinnerFromFrequency.setAdapter(adapterCat);
        // Both frequency spinners start at their first entry. The "from" spinner lists
        // frequncy_update and the "to" spinner lists weekly_update, so a position means different
        // things in each.
        spinnerFromFrequency.setSelection(0);

        ArrayAdapter<CharSequence> adapterCatfrequncy = ArrayAdapter.createFromResource(this,
                R.array.weekly_update, android.R.layout.simple_spinner_item);
        adapterCatfrequncy.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinnerToFrequency.setAdapter(adapterCatfrequncy);
        spinnerToFrequency.setSelection(0);


        // isFromKpi picks the mode. True loads an existing item through createRequestObject;
        // false, including when the intent carried no extras, builds the add request through
        // createRequestObjectaddKpi.
        if (isFromKpi) {
            createRequestObject();
            // Only a customized name equal to "KPI", ignoring case, gives the KPI titles. Any
            // other value, including an empty one, gives the KRA titles. The name must not be
            // null, since equalsIgnoreCase is called on it.
            if (HRSharedPreferences.getLoggedInUserDetails(this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                main_toolbar_title.setText(getResources().getString(R.string.KPIDetails));
                monthandyeartv.setText(getResources().getString(R.string.KPIDetails));
            } else {
                main_toolbar_title.setText(getResources().getString(R.string.KRAsDetails));
                monthandyeartv.setText(getResources().getString(R.string.KRAsDetails));
            }
        } else {
            createRequestObjectaddKpi();
            if (HRSharedPreferences.getLoggedInUserDetails(this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                main_toolbar_title.setText(getResources().getString(R.string.AddKPI));
                monthandyeartv.setText(getResources().getString(R.string.AddKPI));
            } else {
                main_toolbar_title.setText(getResources().getString(R.string.AddKRA));
                monthandyeartv.setText(getResources().getString(R.string.AddKRA));
            }
        }

        // The auto scoring switch mirrors the value saved in shared preferences, so it shows the
        // last stored choice rather than a default each time the screen opens.
        isAutoScoring = HRSharedPreferences.getNotificationswitchsChecked(AddKPIActivity.this);

        if (isAutoScoring) {
            swOnOff.setChecked(true);
        } else {
            swOnOff.setChecked(false);
        }

        // The labels follow the same rule as the toolbar title, so the title and the field hints
        // always use the same term.
        if (HRSharedPreferences.getLoggedInUserDetails(this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
            goalNameInputLayout.setHint(getResources().getString(R.string.KPIName));
            txtKPIType.setText(getResources().getString(R.string.KPIType));
            txtKpiStatus.setText(getResources().getString(R.string.KPIStatus));
            addKpi.setText(getResources().getString(R.string.AddKpi));
            txtInputCategory.setHint(getResources().getString(R.string.KPICategory));
            txtInputDisc.setHint(getResources().getString(R.string.KPIDescreption));
        } else {
            goalNameInputLayout.setHint(getResources().getString(R.string.KRAName));
            txtKPIType.setText(getResources().getString(R.string.KRAType));
            txtKpiStatus.setText(getResources().getString(R.string.KRAStatus));
            addKpi.setText(getResources().getString(R.string.AddKRA));
            txtInputCategory.setHint(getResources().getString(R.string.KRACategory));
            txtInputDisc.setHint(getResources().getString(R.string.KRADescreption));
        }


    }

    /**
     * Flips actionable from its initial false. Nothing in this file clears it again.
     */
    public void isActionalbleTrue() {
        actionable = true;
    }
}
