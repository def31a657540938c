/*
 * Shows one KPI for viewing and updating, or an empty form for adding one, worded as KPI or KRA by
 * a per-user setting. onCreate reads the login details. initilizeUI binds the views and posts a
 * load request whose task passes the parsed reply to KpiDetails or addKpiDetailsToUI, and
 * setOnClickListners makes spinner listeners copy selections into string fields. validateFields or
 * savecallvalid check those shared fields and build sendData, which the updateKpi or save task
 * posts. showPop and showaddNewPopUp fill the form from a library entry or a newly created KPI.
 */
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
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONException;
import android.graphics.Color;
import android.util.Log;
import android.view.WindowManager;
import java.util.Iterator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.Arrays;
import java.util.List;
import android.os.AsyncTask;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AddKPIActivity extends AppCompatActivity {
    /**
     * Type spinner of the new-KPI dialog, bound in showaddNewPopUp. addKpiCategory gives it a
     * listener that switches the dialog between its metric row and its measurement row, and
     * categorysave later replaces that listener with one that also sets strKpiType.
     */
    private SearchableSpinner KpiTpySpinner;
    /**
     * Language name read in onCreate from the "MY_PREFS_NAME" preferences. When it is non-null and
     * not "English", the task result handlers route server messages through translation instead of
     * showing them directly.
     */
    String Language;
    /**
     * Quantifiable measurement field of the main form. The new-KPI dialog has its own field,
     * editMessarment, which popupValidate reads; this one is read by validateFields and
     * savecallvalid.
     */
    public TextInputEditText Messarmentedit;
    /**
     * Auto-scoring flag, "Y" or "N". It is set by the switch listener, KpiDetails,
     * addKpiDetailsToUI and categorysave, and the update and save request builders read it to fill
     * autoScoringRequired.
     */
    private String NotifyMe;
    /**
     * Key of the chosen progress status. It is set from the progress status spinner, from the
     * loaded KPI, and by the automatic status choice in the progress and achieved-target
     * listeners.
     */
    public String StrprogressStatus;
    /**
     * Last achieved value parsed as a whole number, either from the achieved target field or from
     * the chosen progress percentage. validateFields compares it with target instead of re-reading
     * the field.
     */
    int achive;
    /**
     * Adapter over autoScoringDetailsLists shown in listVIew. It is rebuilt each time the range
     * rows are put on screen by KpiDetails, addKpiDetailsToUI or categorysave.
     */
    MyAdapterKpi adapter;
    Button addKpSaveBtn;
    private TextView addKpi;
    private AddKpiLookupAdapter addKpiLookupAdapter;
    /**
     * Parsed reply of the category request. It supplies the type, category and metric lists of the
     * new-KPI dialog and the flag that decides whether the add-to-library button appears.
     */
    private CategoryKpiModel addKpiModel;
    private Dialog addNewDialog;
    /**
     * Intent extra. When true, the achieved target row stays hidden after a SMART KPI is picked
     * from the library or created in the dialog, whatever newGoalCreate says.
     */
    public boolean addkpi;
    /**
     * One builder shared by every alert on the screen. Each use overwrites the title, message and
     * positive button, so a show that sets only some of them repeats the rest from the previous
     * alert.
     */
    AlertDialog.Builder alertDialog;
    private String appversion;
    /**
     * Assignee name from the loaded data. It is compared with own to decide editability and is
     * sent back as assignTo.
     */
    public String assign;
    /**
     * Assignee text field, filled from the load and displayed on a grey background.
     */
    EditText assignTo;
    /**
     * Copy of the assignee name used only to fill assignTo in view mode.
     */
    public String assignToName;
    /**
     * Auto-scoring range rows from the loaded reply. Validation serializes them into jsonArray,
     * and with auto scoring on their order is checked with issorted.
     */
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsLists;
    private Button btnAddToLibrary;
    private Button btnSave;
    /**
     * Calendar behind the date pickers. Each click resets it to today and then moves it to the
     * goal start date when one is known; the picked day is written back into it.
     */
    Calendar c;
    /**
     * Second calendar reset on each picker click; the pickers read nothing from it.
     */
    Calendar c1;
    Button canelGoalBtn;
    private SearchableSpinner categorySpinner;
    private String companyId;
    ConnectionDetector connectionDetector;
    private LinearLayout container;
    /**
     * Date pattern from the login details. It parses startsOnStr and duebyStr during validation
     * and is sent as dateFmt in each request.
     */
    private String dateFmt;
    private String deviceModel;
    /**
     * Due date field; its click listener opens the due-date picker.
     */
    EditText dueOn;
    /**
     * Due date text as set by the loaded KPI or the due-date picker; validation parses it with
     * dateFmt.
     */
    public String duebyStr;
    /**
     * Achieved value field. Its watcher recomputes progress and both statuses on every change.
     */
    EditText editAchieveTarget;
    private EditText editAchivedScore;
    private TextInputEditText editCategory;
    EditText editCategoryfromSave;
    private EditText editInvist;
    private TextInputEditText editKpiName;
    private EditText editMessarment;
    /**
     * Target value field. It is read only at validation; the achieved-target watcher divides by
     * the loaded target instead.
     */
    EditText editTarget;
    /**
     * Weightage field. Validation rejects numbers above 100 and sends an empty value unchanged.
     */
    EditText editWeightage;
    private TextInputEditText editdesc;
    ArrayList<KeyValueModel> effortList;
    GoalTypeSearchableAdapter effortToSearchableAdapter;
    SearchableSpinner effortToSpinner;
    String[] frequencyToUpdate;
    private String[] frequncyToUpdateList;
    /**
     * String array of the frequency list loaded last. It is set from the weekly, monthly or daily
     * resources when the user changes the from-frequency, and from frequncy_update in KpiDetails.
     */
    private String[] frequncyUpdateList;
    TextInputEditText goalDescreptionET;
    /**
     * Goal id from the intent extras, sent with the add lookup, update and save requests. On a
     * successful save while a goal is being created, it is replaced by the goal id in the reply.
     */
    public int goalId;
    /**
     * Intent extra identifying the KPI within its goal. It is the only record key the view request
     * sends, and it is sent again with update and save.
     */
    public int goalKpiId;
    Dialog goalLibraryDialog;
    private GoalLookupAdapter goalLookupAdapter;
    EditText goalNameET;
    public TextInputLayout goalNameInputLayout;
    /**
     * Start date of the goal, in the user's date format, from the loaded reply. Both date pickers
     * open on it and use it as their earliest selectable day.
     */
    private String goalStartDate;
    /**
     * Goal status choices as key and display value pairs. The status searches run over it by key
     * in the achieved-target watcher and by display value in the progress listener.
     */
    ArrayList<KeyValueModel> goalStatusList;
    /**
     * Index into goalStatusList found by the status searches. When a search finds no match, the
     * index from the previous search is reused.
     */
    int goalStatusPossition;
    GoalTypeSearchableAdapter goalStatusSearchableAdapter;
    SearchableSpinner goalStatusSpinner;
    /**
     * KPI type choices, keyed by type name such as "SMART" or "Actionable"; the type spinner's
     * listener copies the key into strKpiType.
     */
    ArrayList<KeyValueModel> goalTypeList;
    GoalTypeSearchableAdapter goalTypeSearchableAdapter;
    private ImageView imgAdd;
    private ImageView imgClose;
    private ImageView imgProgressinfo;
    /**
     * Set by the dialog's two buttons just before popupValidate. The category save request sends
     * includeLibrary "Y" only for the add-to-library button.
     */
    private boolean includeLibrary;
    public TextInputLayout inplayoutAssign;
    public TextInputLayout inputLaayoutOwner;
    /**
     * True after the plus icon in the new-KPI dialog switches the category from a spinner to a
     * typed name. Only a successful category save clears it, so it survives closing and reopening
     * the dialog.
     */
    private boolean isAdd;
    /**
     * Switch state stored in preferences by the switch listener, read once in initilizeUI.
     */
    private boolean isAutoScoring;
    /**
     * Intent extra selecting the mode. True loads an existing KPI and updates it; false loads
     * lookup data and saves a new KPI.
     */
    public boolean isFromKpi;
    boolean isInternetPresent;
    int k;
    /**
     * Parsed view reply. KpiDetails fills the form from it and showKpiList takes the library from
     * it in view mode.
     */
    KpiDetailsModel kpiDetailsModel;
    /**
     * KPI id from the intent, replaced by the id in the loaded details and sent as kpiId in the
     * update request.
     */
    public int kpiId;
    /**
     * KPI id sent by the save request. It is set when a library entry is picked, from the key of
     * its kpiLookUpDes row, or when the new-KPI dialog saves successfully.
     */
    public int kpiIdFromCategrySave;
    ArrayList<KpiLookUp> kpiLookUp;
    /**
     * Library entry details. The value of each row is a JSON object with metricType, kpiCategory,
     * kpiType and description, and the key must parse as an integer id.
     */
    ArrayList<KeyValueModel> kpiLookUpDes;
    /**
     * Parsed reply of the update or save request, whichever ran last. Its message is shown, and
     * the save path also reads the new goal id from it.
     */
    KPIModel kpiModel;
    SearchableSpinner kpiTypeSpinner;
    /**
     * Flattened library rows built by showKpiList: a section row per group, followed by one row
     * per entry of that group.
     */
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
    /**
     * List of auto-scoring range rows on the main form, shown while the switch is on.
     */
    private ListView listVIew;
    /**
     * List inside the library dialog, rebound on each showPop call.
     */
    ListView listViewlookup;
    private String loginCompanyId;
    private String loginEmpUserId;
    private String loginEmployeeId;
    /**
     * Library groups from the reply. Each key is a group name and each value a JSON object of that
     * group's entries.
     */
    ArrayList<KeyValueModel> lookUpArry;
    /**
     * Adapter of the library dialog. It is created by showKpiList, and the search icon filters
     * through it.
     */
    private LookupAdapter lookupAdapter;
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mMonth;
    private int mYear;
    private TextView main_toolbar_title;
    String message;
    /**
     * Metric type choices; in add mode a "Select" row with key "0" is placed first.
     */
    ArrayList<KeyValueModel> metricTypeList;
    SearchableSpinner metricTypeSpinner;
    GoalTypeSearchableAdapter metricTypeSpinnerAdapter;
    private SearchableSpinner metricsSpinner;
    long millis;
    /**
     * Type choices of the new-KPI dialog, from the category reply; categorysave replaces it with
     * an empty list.
     */
    private ArrayList<KeyValueModel> mobKpiDepartment;
    /**
     * Category choices of the new-KPI dialog, headed by a "Select" row with key "0".
     */
    private ArrayList<KeyValueModel> mobKpiTypeMap;
    /**
     * Metric choices of the new-KPI dialog; the default selection is the "%" entry.
     */
    private ArrayList<KeyValueModel> mobMetricTypeMap;
    private TextView monthandyeartv;
    /**
     * Intent extra for adding a KPI while a goal is being created. It hides the achieved target
     * row, adds fromMethod "fromCreateGoal" to the save request and marks KpiListActivity for
     * refresh after saving.
     */
    public boolean newGoalCreate;
    /**
     * Parsed add-mode lookup reply. addKpiDetailsToUI fills the form from it and showKpiList takes
     * the library from it in add mode.
     */
    private NewSaveKpiModel newSaveKpiModel;
    private TextView noDataToDisplayTextView;
    RadioButton onBeHalfOf;
    /**
     * Owner name from the loaded data. It is compared with assign, ignoring letter case, to choose
     * which fields stay editable.
     */
    public String own;
    EditText owner;
    private GoalTypeSearchableAdapter popupDepartmentAdapter;
    private GoalTypeSearchableAdapter popupKpiAdapter;
    private GoalTypeSearchableAdapter popupMetricTypeAdapter;
    /**
     * Priority choices with a "Select" row of key "0" placed first at load.
     */
    ArrayList<KeyValueModel> priorityList;
    GoalTypeSearchableAdapter prioritySearchableAdapter;
    SearchableSpinner prioritySpinner;
    RadioButton privateRB;
    /**
     * Progress percentage as text. It may be a key from the progress spinner, the loaded value, or
     * the percentage computed by the watcher, which can exceed 100.
     */
    public String progress;
    /**
     * Progress dialog shown by every server task in onPreExecute and dismissed in onPostExecute.
     */
    Dialog progressDialog;
    GoalTypeSearchableAdapter progressNumberAdapter;
    /**
     * Progress choices with keys "1" to "100" and labels such as "40%", plus a "Select" row of key
     * "0" at index 0, so each index equals its percentage.
     */
    ArrayList<KeyValueModel> progressNumberList;
    SearchableSpinner progressNumberSpinner;
    /**
     * Index into progressStatusList found by the status searches. Like goalStatusPossition, it
     * keeps the previous index when no match is found.
     */
    int progressStatus;
    GoalTypeSearchableAdapter progressStatusAdapter;
    /**
     * Progress status choices as key and display value pairs.
     */
    ArrayList<KeyValueModel> progressStatusList;
    SearchableSpinner progressStatusSpinner;
    RadioButton publicRB;
    /**
     * Range start of the last auto-scoring row seen by savecallvalid. Together with rangeTo it
     * decides the empty-range alert.
     */
    private String rangeFrom;
    /**
     * Achieved score points parsed from the loaded KPI. A value of 1 or more shows the achieved
     * score row.
     */
    int rangePint;
    private String rangeTo;
    /**
     * Achieved percentage computed by the achieved-target watcher. It is also used directly as the
     * progress spinner index.
     */
    int roundValue;
    /**
     * Parsed reply of the library save. categorysave copies the created KPI's name, description,
     * category, metric and id from it.
     */
    private SaveCategoryModel saveCategoryModel;
    /**
     * Score scale choices; the form opens on the loaded scale.
     */
    ArrayList<KeyValueModel> scoreScaleList;
    GoalTypeSearchableAdapter scoreScaleSearchableAdapter;
    SearchableSpinner scoreScaleSpinner;
    private TextView searchGoal;
    RadioButton self;
    /**
     * Request body shared by all request builders. Each builder replaces it and then starts one
     * task that posts it, so a builder's request must be posted before another builder replaces
     * it.
     */
    JSONObject sendData;
    private SearchableSpinner spinnerFromFrequency;
    private SearchableSpinner spinnerToFrequency;
    EditText startOn;
    /**
     * Start date text as set by the loaded KPI or the start-date picker; validation parses it with
     * dateFmt.
     */
    public String startsOnStr;
    /**
     * Achieved score points as text from the loaded KPI, shown with the word "Point" after it.
     */
    private String strAchivedScorePoint;
    /**
     * Accomplishments and initiatives text, loaded into editInvist and re-read at update.
     */
    private String strAcomplish;
    public String strDesc;
    public String strEffort;
    /**
     * Day within the update frequency as text: a weekday name, a month day, "Last Day Of Month" or
     * a daily option. The request builders turn weekday names and the last-day option into
     * numbers.
     */
    private String strFreDue;
    /**
     * Update frequency kind from the from-frequency spinner, such as "Weekly", "Monthly" or
     * "Daily". It chooses which list fills the to-frequency spinner and how strFreDue is encoded.
     */
    private String strFreQuncyToD;
    /**
     * Goal status, normally a key from goalStatusList. The progress listener for actionable KPIs
     * stores the display text it searched for, such as "Closed".
     */
    public String strGoalStatus;
    public String strKpiName;
    /**
     * KPI type key of the form. It drives the SMART and Actionable branches of the progress
     * listener, KpiDetails and validateFields.
     */
    public String strKpiType;
    public String strMessarment;
    public String strMetricType;
    /**
     * Category of the new-KPI dialog: the chosen key, or the typed name after the plus icon. A key
     * of "0" means "Select" and is rejected.
     */
    public String strPopupCategory;
    /**
     * Display name of the chosen category, sent as type for an existing category and as
     * kpiCategory when saving the KPI.
     */
    public String strPopupCategoryValue;
    public String strPopupDesc;
    public String strPoupCat;
    public String strPrority;
    /**
     * Type of the KPI picked from the library or created in the dialog. savecallvalid and
     * createRequestObjectSave branch on it.
     */
    public String strPupKpiType;
    /**
     * Metric type of the picked or created KPI; a SMART KPI sends it with the library save and the
     * KPI save.
     */
    public String strPupMetricType;
    public String strScoreScaleFormat;
    /**
     * Achieved value text. It is taken from the load and from the achieved field on every change,
     * and sent as actualTargetValue.
     */
    public String stractualTargetValue;
    public String strfrequencyOnUpdateGoal;
    public String strfrequencyToUpdateGoal;
    public String strkpiCategory;
    /**
     * Name used by the add path, read from the dialog's name field or the main name field
     * depending on the caller.
     */
    public String strngPopupName;
    private String strratingScaleType;
    /**
     * Target value text. It is taken from the load and re-read from the target field at
     * validation; issorted parses it as the bound for range starts.
     */
    public String strtargetValue;
    /**
     * Weightage text, re-read and trimmed at validation, then checked against 100 when non-empty.
     */
    public String strweightage;
    /**
     * Auto-scoring switch. Its checked-change listener saves the state to preferences and shows or
     * hides the range list.
     */
    public SwitchCompat swOnOff;
    /**
     * Target value parsed as a whole number, from the loaded KPI in KpiDetails or by the
     * achieved-target watcher.
     */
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
    /**
     * KPI type sent as "visibility". savecallvalid copies it from strPupKpiType before choosing
     * the SMART checks.
     */
    public String visibility;
    /**
     * Calendar written by the two date listeners built at the top of setOnClickListners.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Index of the library entry's metric type in metricTypeList. It is kept between picks, so an
     * entry whose metric is not found selects the previously found index.
     */
    int metricInt = 0;
    /**
     * Same as metricInt, for the KPI type in goalTypeList.
     */
    int kpiInt = 0;
    int categoryInt = 0;
    /**
     * Auto-scoring rows serialized for sending. It is emptied and rebuilt at each validation, so
     * rows from an earlier attempt are not sent twice.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * Set by the first touch on the from-frequency spinner. Until then its selection listener
     * leaves the to-frequency list alone, so selections made in code while loading do not replace
     * the list KpiDetails set up.
     */
    boolean Touched = false;
    int selctedToFrequncy = 0;
    /**
     * Set by a touch on the progress spinner, so progress selections made in code during loading
     * do not change the statuses.
     */
    private boolean actionable = false;
    /**
     * Loaded flag. When true, goalStatusApprovalStage locks the form after everything else has
     * been set.
     */
    private boolean goalsApprovalProcess = false;

    public void changetouchvalue() {
        Touched = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView installs the layout.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.addkpi);
        linf = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        linf = LayoutInflater.from(this);
        // Login values are read once here and reused by most request builders;
        // createRequestObjectUpdate reads them from preferences again instead.
        usn = HRSharedPreferences.getLoggedInUserName(this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId();
        companyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        // initilizeUI must run first because it binds the views that setOnClickListners attaches
        // listeners to. Its load request finishes on the main thread only after onCreate returns,
        // so the listeners are already in place when the loaded data is applied.
        initilizeUI();
        setOnClickListners();

    }

    public void initilizeUI() {
        // A missing extras bundle leaves the ids at 0 and every flag false, which opens the screen
        // in add mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goalKpiId = bundle.getInt("goalKpiId");
            goalId = bundle.getInt("goalId");
            kpiId = bundle.getInt("kpiId");
            isFromKpi = bundle.getBoolean("isFromKpi");
            newGoalCreate = bundle.getBoolean("newGoalCreate");
            addkpi = bundle.getBoolean("addkpi");
        }
        goalLibraryDialog = new Dialog(this, R.style.PauseDialog);

        // Builder and connectivity checker shared by every alert and request on the screen.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        // Custom progress dialog that every server task shows and dismisses.
        progressDialog = RaldavexProgress.CustomProgress(this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();


        setSupportActionBar((Toolbar) findViewById(R.id.goalDetails_toolbar));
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
        // editCategory is bound to the main layout here, but showaddNewPopUp later rebinds the
        // field to the dialog's view.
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
        // The from-frequency spinner starts on the first entry of the frequency list and the
        // to-frequency spinner on the weekly list. KpiDetails replaces both adapters for an
        // existing KPI.
        adapterCat.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinnerFromFrequency.setAdapter(adapterCat);
        spinnerFromFrequency.setSelection(0);

        ArrayAdapter<CharSequence> adapterCatfrequncy = ArrayAdapter.createFromResource(this,
                R.array.weekly_update, android.R.layout.simple_spinner_item);
        adapterCatfrequncy.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinnerToFrequency.setAdapter(adapterCatfrequncy);
        spinnerToFrequency.setSelection(0);


        // View mode requests the KPI's details and add mode requests the lookup data for a new
        // KPI. Either reply arrives through its task after this method has finished.
        if (isFromKpi) {
            createRequestObject();
            // The customizable name chooses KPI or KRA wording. Any value other than "KPI", in any
            // letter case, gives the KRA strings.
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

        // The switch is set before setOnClickListners registers its change listener, so this does
        // not write the preference back or change the range list's visibility.
        isAutoScoring = HRSharedPreferences.getNotificationswitchsChecked(AddKPIActivity.this);

        if (isAutoScoring) {
            swOnOff.setChecked(true);
        } else {
            swOnOff.setChecked(false);
        }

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

    public void isActionalbleTrue() {
        actionable = true;
    }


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
        // Start-date picker: it opens on the goal start date when known, otherwise on today, and
        // that same day is the earliest selectable date.
        startOn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                c = Calendar.getInstance();
                c1 = Calendar.getInstance();
                String dateFormat = HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getDateFormat();
                SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                Date d1 = null;
                Date fDate = null;
                // A goalStartDate that does not match the user's pattern throws ParseException,
                // which is only logged; c then stays at today.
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
                // Milliseconds of c, used as the earliest date the picker allows.
                long value = c.getTime().getTime();
                DatePickerDialog.OnDateSetListener date;
                date = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(
                                AddKPIActivity.this).getDateFormat();
                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                        // The picked date is written into the shared calendar and formatted with
                        // the user's pattern in a fixed US locale. startsOnStr is what validation
                        // parses later.
                        c.set(year, monthOfYear, dayOfMonth);
                        startOn.setText(sdf.format(c.getTime()));
                        startsOnStr = sdf.format(c.getTime());
                    }
                };
                DatePickerDialog d = new DatePickerDialog(AddKPIActivity.this, R.style.MyDatePickerStyle,
                        date, mYear, mMonth, mDay);

                d.getDatePicker().setMinDate(value);
                d.show();

            }
        });
        // Due-date picker with the same setup, so its earliest day is also the goal start date or
        // today rather than the chosen start date. A due date before the start date is caught at
        // validation.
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
                long value = c.getTime().getTime();
                DatePickerDialog.OnDateSetListener date;
                date = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(
                                AddKPIActivity.this).getDateFormat();
                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
                        // duebyStr holds the same text the field shows; validation compares it
                        // with startsOnStr.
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
        // Opens the dialog for creating a new KPI, which also starts the request for its lists.
        addKpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showaddNewPopUp();
            }
        });
        // Opens the library list for picking an existing KPI.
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
        // Shows the progress information text in KPI or KRA wording on the shared builder.
        imgProgressinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.setTitle(getResources().getString(R.string.Information));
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
        // Copies the chosen type key. goalTypeList is filled by the load, and the spinner has no
        // adapter before that.
        kpiTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strKpiType = goalTypeList.get(position).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Score scale key, used by the auto-scoring checks and sent as scoreScaleFormat.
        scoreScaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                strratingScaleType = scoreScaleList.get(position).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Goal status key, sent as both kpiStatusValue and status.
        goalStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strGoalStatus = goalStatusList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // "0" is the key of the "Select" row inserted at load, which validation turns into "-1".
        effortToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strEffort = effortList.get(position).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Priority key; like effort, the "Select" key "0" becomes "-1" at validation.
        prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPrority = priorityList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Returning false lets the spinner handle the touch as usual; the flag only records that
        // the user, not the code, is choosing.
        progressNumberSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("Real touch felt.");
                isActionalbleTrue();
                return false;
            }
        });

        // Progress selection handler. The key is the percentage as text, "1" to "100", or "0" for
        // the "Select" row.
        progressNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                progress = progressNumberList.get(position).getKey();

                // for actionable KPIs the chosen progress drives the goal and progress status
                if (actionable && strKpiType.equalsIgnoreCase("Actionable")) {
                    try {
                        // The status rules need a progress status already known; with none loaded,
                        // nothing is changed.
                        if (progress != null && StrprogressStatus != null) {
                            // Worked examples: "100" selects goal status "Closed" and progress
                            // status "Completed"; "30" gives "In Process" and "On Track"; "75"
                            // gives "In Process" and "Behind". "0" from "Select" falls into the
                            // up-to-50 case.
                            achive = Integer.parseInt(progress);
                            if (achive >= 100) {
                                // These searches match on the display value, unlike the
                                // achieved-target watcher, which matches on key. A value not in
                                // the list leaves the previous index.
                                if (goalStatusList.size() > 0) {
                                    strGoalStatus = "Closed";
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
                                // From 1 to 50 percent, and 0 for "Select", the goal stays "In
                                // Process" and progress is reported as "On Track".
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
                                // From 51 to 99 percent the goal stays "In Process" and progress
                                // is reported as "Behind".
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
                        // A non-numeric key leaves every status as it was.
                        System.out.println("not a number");
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Copies the progress status key chosen on the spinner.
        progressStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StrprogressStatus = progressStatusList.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // From-frequency handler. It always records the text, but rebuilds the to-frequency list
        // only after a user touch: "Weekly", "Monthly" and "Daily" pick their lists, and any other
        // text, such as "Select", keeps the current list.
        spinnerFromFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strFreQuncyToD = spinnerFromFrequency.getSelectedItem().toString();
                if (Touched) {
                    if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                        ArrayAdapter<CharSequence> adater;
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
        // Marks that the user has touched the spinner; returning false keeps the normal spinner
        // handling.
        spinnerFromFrequency.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changetouchvalue();
                return false;
            }
        });
        // Records the chosen day as its display text. The request builders convert weekday names
        // and "Last Day Of Month" into numbers.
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
        // Checked-change handler. It stores the state in preferences for the next opening of the
        // screen, sets NotifyMe and shows or hides the range list; in view mode, turning it off
        // also hides the achieved score row.
        swOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    HRSharedPreferences.saveNotificationSwitchChecked(AddKPIActivity.this, true);
                    NotifyMe = "Y";
                    listVIew.setVisibility(View.VISIBLE);
                } else {
                    HRSharedPreferences.saveNotificationSwitchChecked(AddKPIActivity.this, false);
                    NotifyMe = "N";

                    listVIew.setVisibility(View.GONE);
                    if(isFromKpi){
                    layoutAchivedScorePoint.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Watcher that derives progress and both statuses from the achieved value. It divides by
        // the loaded target, strtargetValue, so an edit to the target field is not seen until
        // validateFields reads it.
        editAchieveTarget.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                stractualTargetValue = editAchieveTarget.getText().toString();
                // An emptied field is ignored, leaving the earlier progress and statuses.
                if (s.length() != 0) {
                    try {
                        target = Integer.parseInt(strtargetValue);
                        achive = Integer.parseInt(stractualTargetValue);
                        // The integer division happens before the float conversion, so the
                        // percentage is truncated: achieved 7 of target 8 gives 700 / 8 = 87, not
                        // 87.5. A target of 0 throws ArithmeticException, which is caught below.
                        float pr = ((achive * 100) / target);
                        roundValue = Math.round(pr);
                        // At 100 percent or more, goal status key "5" and progress status key "18"
                        // are selected; for example, achieved 10 of target 8 gives 125.
                        if (roundValue >= 100) {
                            progress = String.valueOf(roundValue);
                            System.out.println("RoundedValued:"+progress);
                            if (goalStatusList.size() > 0) {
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
                            // The index equals the percentage because the progress list holds
                            // "Select" at index 0 followed by 1 to 100, so index 100 is "100%".
                            // Above 100 there is no row, and no selection is made.
                            if (progressNumberList != null && progressNumberList.size() > 0) {

                                progressNumberAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressNumberList);
                                progressNumberSpinner.setAdapter(progressNumberAdapter);
                                if(roundValue<=100) {
                                    progressNumberSpinner.setSelection(roundValue);
                                }
                            }
                        } else if (roundValue<=50) {
                            // At 50 percent or less, goal status key "17" and progress status key
                            // "80" are selected; for example, 3 of 8 gives 300 / 8 = 37.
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
                                progressNumberSpinner.setSelection(roundValue);
                            }
                        } else {
                            // Between 51 and 99 percent, for example 6 of 8 giving 75, goal status
                            // key "17" and progress status key "82" are selected.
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
                        // Non-numeric text in either value, or a zero target, leaves progress and
                        // statuses as they were.
                        System.out.println("not a number");
                    }


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the achieved value equals a positive target, for example 8 of 8, both value
                // fields stop taking focus. The values compared are those parsed by the last
                // onTextChanged call.
                if (achive == target && target > 0) {
                    editAchieveTarget.setFocusable(false);
                    editTarget.setFocusable(false);

                }
            }
        });
        // View mode gets update and cancel buttons, with update wired to validateFields; add mode
        // gets the save button wired to savecallvalid.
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

    private void updateLabel() {
        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        startOn.setText(sdf.format(myCalendar.getTime()));
        startsOnStr = sdf.format(myCalendar.getTime());
    }

    private void updateLabelTodate() {
        String dateFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        dueOn.setText(sdf.format(myCalendar.getTime()));
        duebyStr = sdf.format(myCalendar.getTime());
    }

    /**
     * The up arrow closes the screen; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    /**
     * Builds the view request for the KPI identified by goalKpiId, marked fromMethod "viewKPI".
     * kpiDetails posts it to the "editGoal" service and hands the parsed reply to KpiDetails.
     */
    private void createRequestObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("fromMethod", "viewKPI");
            sendData.put("deviceType", "android");
            sendData.put("goalKpiId", goalKpiId);
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // check for Internet status
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // Without a connection only an alert is shown and nothing is loaded, so the form stays
        // empty.
        if (isInternetPresent) {
            // Internet Connection is Present
            new kpiDetails().execute();

        } else {
            // no Internet Connection, show dialog
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    /**
     * Fills the screen with the loaded KPI's details: lookup lists, text fields,
     * frequency and score spinners, and the layouts shown for the KPI type and ownership.
     */
    public void KpiDetails() {

        goalTypeList = new ArrayList<>();
        scoreScaleList = new ArrayList<>();
        goalStatusList = new ArrayList<>();
        effortList = new ArrayList<>();
        priorityList = new ArrayList<>();
        metricTypeList = new ArrayList<>();
        lookUpArry = new ArrayList<>();
        kpiLookUpDes = new ArrayList<>();
        progressNumberList = new ArrayList<>();
        progressStatusList = new ArrayList<>();
        autoScoringDetailsLists = new ArrayList<>();

        // The lookup lists are taken from the loaded model. Later steps in this method add
        // "Select" rows to effortList, priorityList and progressNumberList.
        effortList = kpiDetailsModel.getEffortTypeArray();
        scoreScaleList = kpiDetailsModel.getScoreTypeArray();
        metricTypeList = kpiDetailsModel.getMetricTypeArray();
        priorityList = kpiDetailsModel.getPriorityTypeArray();
        goalTypeList = kpiDetailsModel.getKpiTypeArray();
        goalStatusList = kpiDetailsModel.getStatusMap();
        lookUpArry = kpiDetailsModel.getKpiLookMapArray();
        kpiLookUpDes = kpiDetailsModel.getKpiLookUpDes();
        progressStatusList = kpiDetailsModel.getProgressStattus();

        autoScoringDetailsLists= kpiDetailsModel.getAutoScoringDetailsList();
        layouProgress.setVisibility(View.VISIBLE);
        // Progress choices get keys "1" to "100" and labels such as "40%"; the "Select" row
        // inserted at index 0 further down makes each index equal its percentage.
        for (int i = 1; i <= 100; i++) {
            String s = String.valueOf(i) + "%";
            progressNumberList.add(new KeyValueModel(String.valueOf(i), s));
        }

        strKpiName = kpiDetailsModel.getKpiName();
        strDesc = kpiDetailsModel.getKpiDescription();
        startsOnStr = kpiDetailsModel.getStartsOn();
        duebyStr = kpiDetailsModel.getDueBy();
        kpiDetailsModel.getAlignTo();
        own = kpiDetailsModel.getGoalOwnerName();
        assign = kpiDetailsModel.getAssignToName();
        // The owner and assignee names decide editability below, compared without regard to letter
        // case.
        assignToName = kpiDetailsModel.getAssignToName();

        strMetricType = kpiDetailsModel.getMetricType();
        strEffort = kpiDetailsModel.getEffort();
        strPrority = kpiDetailsModel.getPriority();
        strKpiType = kpiDetailsModel.getKpiType();
        strGoalStatus = kpiDetailsModel.getStatus();
        strratingScaleType = kpiDetailsModel.getScoreScaleFormat();
        StrprogressStatus = kpiDetailsModel.getProgressStatus();
        progress = kpiDetailsModel.getProgress();
        strweightage = kpiDetailsModel.getWeightage();
        strkpiCategory = kpiDetailsModel.getKpiCategory();
        strtargetValue = kpiDetailsModel.getTargetValue();
        stractualTargetValue = kpiDetailsModel.getActualTargetValue();
        strFreDue = kpiDetailsModel.getFrequencyOnUpdateGoal();
        strFreQuncyToD = kpiDetailsModel.getFrequencyToUpdateGoal();
        strMessarment = kpiDetailsModel.getAquantifiableMeasurement();
        kpiId  = kpiDetailsModel.getKpiId();
        goalsApprovalProcess =kpiDetailsModel.isGoalsApprovalProcess();
        strAchivedScorePoint = kpiDetailsModel.getRangePoint();

        goalStartDate = kpiDetailsModel.getGoalStartDate();

       // "Y" or "N" from the server; the auto-scoring block below may overwrite it.
       NotifyMe = kpiDetailsModel.getAutoScoringRequired();

        strAcomplish =kpiDetailsModel.getAccomplishmentsInitiatives();

        // target is parsed only when a value is present. Text that is not a whole number, such as
        // "12.5", makes parseInt throw; that is caught and, like an empty value, keeps the
        // previous target, which is 0 on the first call.
        if (strtargetValue != null && !strtargetValue.isEmpty()) {
            try {
                target = Integer.parseInt(strtargetValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        goalNameET.setText(strKpiName);
        goalDescreptionET.setText(strDesc);
        startOn.setText(startsOnStr);
        dueOn.setText(duebyStr);
        assignTo.setText(assignToName);
        owner.setText(own);

        editTarget.setText(strtargetValue);
        if (strweightage!= null&&!strweightage.isEmpty()) {
            editWeightage.setText(strweightage);
        }
        // A currency metric shows "$" beside both target fields; any other metric shows its own
        // name there.
        if (strMetricType.equalsIgnoreCase("Currency")) {
            txtTargetMetric.setText("$");
            txtAchieveTargetMetric.setText("$");

        } else {
            txtTargetMetric.setText(strMetricType);
            txtAchieveTargetMetric.setText(strMetricType);
        }
        // The unit labels and the category are display-only in view mode.
        txtAchieveTargetMetric.setFocusable(false);
        txtTargetMetric.setFocusable(false);
        editCategoryfromSave.setFocusable(false);
        editCategoryfromSave.setText(strkpiCategory);
        editAchieveTarget.setText(stractualTargetValue);
        Messarmentedit.setText(strMessarment);
        editInvist.setText(strAcomplish);
        editAchivedScore.setText(strAchivedScorePoint + " Point");
        // The points are parsed so that the score row can be shown only when at least 1 point was
        // reached.
        if (strAchivedScorePoint != null && !strAchivedScorePoint.isEmpty()) {
            rangePint = Integer.parseInt(strAchivedScorePoint);
        }
        inputLaayoutOwner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inplayoutAssign.setBackgroundColor(getResources().getColor(R.color.light_gray));
        // When owner and assignee names match, most fields stay editable. Otherwise clicablefalse
        // locks everything except the status spinners and, for non-SMART types, the progress
        // spinner.
        if (own.equalsIgnoreCase(assign)) {
            clicableTrue();
        } else {
            clicablefalse();
        }
        if (strratingScaleType!=null) {
            // Auto scoring is only offered for SMART KPIs on a point scale
            if ((strratingScaleType.equalsIgnoreCase("10-Point Scale") ||
                    strratingScaleType.equalsIgnoreCase("3-Point Scale") ||
                    strratingScaleType.equalsIgnoreCase("4-Point Scale") ||
                    strratingScaleType.equalsIgnoreCase("5-Point Scale") ||
                    strratingScaleType.equalsIgnoreCase("6-Point Scale") ||
                    strratingScaleType.equalsIgnoreCase("7-Point Scale")) &&
                    strKpiType.equalsIgnoreCase("SMART")) {

                swOnOff.setVisibility(View.VISIBLE);
                if(autoScoringDetailsLists!= null){
                    swOnOff.setVisibility(View.VISIBLE);
                    // When this changes the switch state, the change listener set in
                    // setOnClickListners also runs, saving the state to preferences and setting
                    // NotifyMe and the list's visibility again.
                    if (NotifyMe.equalsIgnoreCase("Y")) {
                        NotifyMe = "Y";
                        listVIew.setVisibility(View.VISIBLE);
                        adapter = new MyAdapterKpi(this, autoScoringDetailsLists);
                        listVIew.setAdapter(adapter);
                        swOnOff.setChecked(true);
                    } else {
                        swOnOff.setChecked(false);
                        NotifyMe = "N";
                        adapter = new MyAdapterKpi(this, autoScoringDetailsLists);
                        listVIew.setAdapter(adapter);
                    }
                    if (rangePint >= 1) {
                        layoutAchivedScorePoint.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Without range rows from the server, the switch and the score row are hidden
                    // and auto scoring is off.
                    listVIew.setVisibility(View.GONE);
                    swOnOff.setChecked(false);
                    swOnOff.setVisibility(View.GONE);
                    layoutAchivedScorePoint.setVisibility(View.GONE);
                    NotifyMe = "N";
                }
            } else {
                // Other scales or types offer no auto scoring.
                swOnOff.setChecked(false);
                swOnOff.setVisibility(View.GONE);
                NotifyMe = "N";
            }
        }
        int selectedfreQuency = 0;
        int selectedfreQuencyTo = 0;
        // The from-frequency index is the first exact match of the loaded frequency text, or 0
        // when none matches.
        frequncyUpdateList = getResources().getStringArray(R.array.frequncy_update);
        selectedfreQuency = 0;
        if (frequncyUpdateList != null && frequncyUpdateList.length > 0) {
            for (int i = 0; i < frequncyUpdateList.length; i++) {
                if (frequncyUpdateList[i].equals(strFreQuncyToD)) {
                    selectedfreQuency = i;
                    System.out.println("selectedfreQuency::" + selectedfreQuency);
                    break;
                }
            }
            ArrayAdapter<CharSequence> adapterFrom = ArrayAdapter
                    .createFromResource(this, R.array.frequncy_update, android.R.layout.simple_spinner_item);
            adapterFrom
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerFromFrequency.setAdapter(adapterFrom);

            // Touched is still false here, so if the from-frequency listener runs for this
            // selection it keeps the to-frequency list set up below.
            spinnerFromFrequency.setSelection(selectedfreQuency);
            adapterFrom.notifyDataSetChanged();
        }
        // Monthly and daily selections fall back to the "from" frequency position when no match is found
        selectedfreQuencyTo = selectedfreQuency;

        // The server stores a weekly day as "1" to "7"; it is turned into the name in the weekly
        // list, for example "3" into "Tuesday", and createRequestObjectUpdate turns it back.
        // Unlike the other two kinds, an unmatched weekly day selects index 0.
        if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
            int selectedfreQuencyValue = 0;

            frequencyToUpdate = getResources().getStringArray(
                    R.array.weekly_update);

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
            }else if (strFreDue.equalsIgnoreCase(String.valueOf(7))) {
                strFreDue = "Saturday";
            }
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        System.out.println("selectedfreQuencyValue::" + i);
                        selectedfreQuencyValue = i;
                        break;
                    }
                }
                ArrayAdapter<CharSequence> adapterfreQuencyTo = ArrayAdapter
                        .createFromResource(this, R.array.weekly_update, android.R.layout.simple_spinner_item);
                adapterfreQuencyTo
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerToFrequency.setAdapter(adapterfreQuencyTo);
                spinnerToFrequency.setSelection(selectedfreQuencyValue);
                adapterfreQuencyTo.notifyDataSetChanged();
            }
        } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
            frequencyToUpdate = getResources().getStringArray(
                    R.array.monthly_update);

            // The code maps day "29" to "Last Day Of Month" so that it matches the monthly list;
            // createRequestObjectUpdate sends it back as 29.
            if (strFreDue != null
                    &&strFreDue.equalsIgnoreCase(String.valueOf(29))) {
                strFreDue = "Last Day Of Month";
            }
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        System.out.println("selectedfreQuencyTo::" + i);
                        selectedfreQuencyTo = i;
                        break;
                    }
                }
                ArrayAdapter<CharSequence> adapterfreQuencyTo = ArrayAdapter
                        .createFromResource(this, R.array.monthly_update, android.R.layout.simple_spinner_item);
                adapterfreQuencyTo
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerToFrequency.setAdapter(adapterfreQuencyTo);
                spinnerToFrequency.setSelection(selectedfreQuencyTo);
                adapterfreQuencyTo.notifyDataSetChanged();
            }
        } else if (strFreQuncyToD.equalsIgnoreCase("Daily")) {
            // Daily options are matched exactly as stored.
            frequencyToUpdate = getResources().getStringArray(
                    R.array.daily_update);
            if (frequencyToUpdate != null && frequencyToUpdate.length > 0) {
                for (int i = 0; i < frequencyToUpdate.length; i++) {
                    if (frequencyToUpdate[i].equals(strFreDue)) {
                        System.out.println("selectedfreQuencyTo::" + i);
                        selectedfreQuencyTo = i;
                        break;
                    }
                }
                ArrayAdapter<CharSequence> adapterfreQuencyTo = ArrayAdapter
                        .createFromResource(this, R.array.daily_update, android.R.layout.simple_spinner_item);
                adapterfreQuencyTo
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerToFrequency.setAdapter(adapterfreQuencyTo);
                spinnerToFrequency.setSelection(selectedfreQuencyTo);
                adapterfreQuencyTo.notifyDataSetChanged();
            }
        }

        // Each spinner below opens on the entry whose key matches the loaded value, or on index 0
        // when none matches.
        int selectedMetricType = 0;
        if (metricTypeList != null && metricTypeList.size() > 0) {
            for (int i = 0; i < metricTypeList.size(); i++) {
                if (metricTypeList.get(i).getKey().equals(strMetricType)) {
                    selectedMetricType = i;
                    break;
                }
            }
        }

        int selectedEffortType = 0;
        if (effortList != null && effortList.size() > 0) {
            // The "Select" row is inserted before the search, so an unset or unknown effort opens
            // on "Select", whose key "0" validation sends as "-1".
            effortList.add(0, (new KeyValueModel("0", "Select")));
            for (int i = 0; i < effortList.size(); i++) {
                if (effortList.get(i).getKey().equals(strEffort)) {
                    selectedEffortType = i;
                    break;
                }
            }
        }

        int selectedPriorityType = 0;
        if (priorityList != null && priorityList.size() > 0) {
            priorityList.add(0, (new KeyValueModel("0", "Select")));
            for (int i = 0; i < priorityList.size(); i++) {
                if (priorityList.get(i).getKey().equals(strPrority)) {
                    selectedPriorityType = i;
                    break;
                }
            }
        }

        int selectedGoalType = 0;
        if (goalTypeList != null && goalTypeList.size() > 0) {
            for (int i = 0; i < goalTypeList.size(); i++) {
                if (goalTypeList.get(i).getKey().equals(strKpiType)) {
                    selectedGoalType = i;
                    break;
                }
            }
        }

        int selectedGoalStatus = 0;
        if (goalStatusList != null && goalStatusList.size() > 0) {
            for (int i = 0; i < goalStatusList.size(); i++) {
                if (goalStatusList.get(i).getKey().equals(strGoalStatus)) {
                    selectedGoalStatus = i;
                    break;
                }
            }
        }
        int selectedScoreType = 0;
        int selectedprogressNumber = 0;
        int selectedprogressStatus = 0;
        // The progress "Select" row is inserted only inside this block, so it exists only when the
        // score scale list is non-empty. With it in place, a loaded progress of "40" opens at
        // index 40.
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                if (scoreScaleList.get(i).getKey()
                        .equals(strratingScaleType)) {
                    selectedScoreType = i;
                    break;
                }
            }
            if (progressNumberList != null && progressNumberList.size() > 0) {
                progressNumberList.add(0, (new KeyValueModel("0", "Select")));
                for (int i = 0; i < progressNumberList.size(); i++) {
                    if (progressNumberList.get(i).getKey()
                            .equals(progress)) {
                        selectedprogressNumber = i;
                        break;
                    }
                }
            }
            if (progressStatusList != null && progressStatusList.size() > 0) {
                for (int i = 0; i < progressStatusList.size(); i++) {
                    if (progressStatusList.get(i).getKey()
                            .equals(StrprogressStatus)) {
                        selectedprogressStatus = i;
                        break;
                    }
                }
            }
        }

        // Adapters are set only for non-empty lists; an empty list leaves the spinner's earlier
        // adapter in place.
        if (goalTypeList.size() > 0) {

            goalTypeSearchableAdapter = new GoalTypeSearchableAdapter(
                    getApplicationContext(), goalTypeList);
            kpiTypeSpinner
                    .setAdapter(goalTypeSearchableAdapter);
            kpiTypeSpinner
                    .setSelection(selectedGoalType);
        }

        if (goalStatusList.size() > 0) {

            goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(
                    getApplicationContext(), goalStatusList);
            goalStatusSpinner
                    .setAdapter(goalStatusSearchableAdapter);
            goalStatusSpinner.setSelection(selectedGoalStatus);
        }
        if (scoreScaleList.size() > 0) {
            scoreScaleSearchableAdapter = new GoalTypeSearchableAdapter(
                    getApplicationContext(), scoreScaleList);
            scoreScaleSpinner.setAdapter(scoreScaleSearchableAdapter);
            scoreScaleSpinner.setSelection(selectedScoreType);
        }

        if (effortList.size() > 0) {

            effortToSearchableAdapter = new GoalTypeSearchableAdapter(
                    getApplicationContext(), effortList);
            effortToSpinner.setAdapter(effortToSearchableAdapter);
            effortToSpinner.setSelection(selectedEffortType);
        }
        if (metricTypeList.size() > 0) {

            metricTypeSpinnerAdapter = new GoalTypeSearchableAdapter(
                    getApplicationContext(), metricTypeList);
            metricTypeSpinner.setAdapter(metricTypeSpinnerAdapter);
            metricTypeSpinner.setSelection(selectedMetricType);
        }

        if (priorityList.size() > 0) {
            prioritySearchableAdapter = new GoalTypeSearchableAdapter(
                    getApplicationContext(), priorityList);
            prioritySpinner.setAdapter(prioritySearchableAdapter);
            prioritySpinner.setSelection(selectedPriorityType);
        }
        if (progressNumberList != null && progressNumberList.size() > 0) {
            progressNumberAdapter = new GoalTypeSearchableAdapter(
                    getApplicationContext(), progressNumberList);
            progressNumberSpinner.setAdapter(progressNumberAdapter);
            progressNumberSpinner.setSelection(selectedprogressNumber);
        }

        if (progressStatusList != null && progressStatusList.size() > 0) {
            progressStatusAdapter = new GoalTypeSearchableAdapter(
                    getApplicationContext(), progressStatusList);
            progressStatusSpinner.setAdapter(progressStatusAdapter);
            progressStatusSpinner.setSelection(selectedprogressStatus);
        }
        // Actionable KPIs take progress from the spinner instead of a target. When owner and
        // assignee match, the progress spinner is opened, and the target rows give way to the
        // measurement and initiatives rows.
        if (strKpiType.equalsIgnoreCase("Actionable")) {
            if (own.equalsIgnoreCase(assign)) {
                progressNumberSpinner.setEnabled(true);
                progressNumberSpinner.setClickable(true);
                layoutAchieveTarget.setVisibility(View.GONE);
                layoutMetric.setVisibility(View.GONE);

                layoutTarget.setVisibility(View.GONE);
                layoutKpiQuantiMessarment.setVisibility(View.VISIBLE);
                layoutInitiatives.setVisibility(View.VISIBLE);


                progressNumberSpinner.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            // Other types derive progress from achieved versus target, so the progress spinner is
            // locked and greyed and the target rows are shown.
            progressNumberSpinner.setEnabled(false);
            progressNumberSpinner.setClickable(false);
            layoutAchieveTarget.setVisibility(View.VISIBLE);
            layoutTarget.setVisibility(View.VISIBLE);
            layoutKpiQuantiMessarment.setVisibility(View.GONE);
            layoutInitiatives.setVisibility(View.GONE);
            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
            txtTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
            txtAchieveTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
        }
        // Runs last so that an ongoing approval overrides the editability set above.
        goalStatusApprovalStage();



    }

    /**
     * Method for activating the editable fields
     */
    private void clicableTrue(){
    addKpi.setClickable(true);
    searchGoal.setClickable(true);
    editTarget.setClickable(true);
    startOn.setClickable(true);
    dueOn.setClickable(true);
    // Score scale, metric, type and progress stay locked even for the owner; KpiDetails reopens
    // progress afterwards for Actionable KPIs.
    scoreScaleSpinner.setClickable(false);
    scoreScaleSpinner.setEnabled(false);
    metricTypeSpinner.setEnabled(false);
    metricTypeSpinner.setClickable(false);
    kpiTypeSpinner.setEnabled(false);
    kpiTypeSpinner.setClickable(false);
    progressNumberSpinner.setClickable(false);
    progressNumberSpinner.setEnabled(false);
    prioritySpinner.setEnabled(true);
    prioritySpinner.setClickable(true);
    effortToSpinner.setEnabled(true);
    effortToSpinner.setClickable(true);
    spinnerFromFrequency.setEnabled(true);
    spinnerFromFrequency.setClickable(true);
    spinnerToFrequency.setClickable(true);
    spinnerToFrequency.setEnabled(true);
    editWeightage.setClickable(true);
    goalDescreptionET.setEnabled(true);
    progressStatusSpinner.setClickable(true);
    progressStatusSpinner.setEnabled(true);
    goalStatusSpinner.setClickable(true);
    goalStatusSpinner.setEnabled(true);
    editAchieveTarget.setClickable(true);
    layoutAchieveTarget.setVisibility(View.VISIBLE);
    layoutKpisStatus.setVisibility(View.VISIBLE);
    layoutScoreScale.setBackgroundColor(getResources().getColor(R.color.light_gray));
    layoutMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
    layoutKpiType.setBackgroundColor(getResources().getColor(R.color.light_gray));
    goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
    progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
    layoutCategory.setBackgroundColor(getResources().getColor(R.color.light_gray));
}

    /**
     * Method for deactivating the fields, leaving the status spinners active
     */
    private void clicablefalse(){
        addKpi.setClickable(false);
        searchGoal.setClickable(false);
        editTarget.setClickable(false);
        startOn.setClickable(false);
        dueOn.setClickable(false);
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);
        kpiTypeSpinner.setEnabled(false);
        kpiTypeSpinner.setClickable(false);
        metricTypeSpinner.setEnabled(false);
        metricTypeSpinner.setClickable(false);
        progressNumberSpinner.setClickable(false);
        progressNumberSpinner.setEnabled(false);
        prioritySpinner.setEnabled(false);
        prioritySpinner.setClickable(false);
        effortToSpinner.setEnabled(false);
        effortToSpinner.setClickable(false);
        spinnerFromFrequency.setEnabled(false);
        spinnerFromFrequency.setClickable(false);
        spinnerToFrequency.setClickable(false);
        spinnerToFrequency.setEnabled(false);
        editWeightage.setClickable(false);
        goalDescreptionET.setEnabled(false);
        // The two status spinners stay usable when owner and assignee differ.
        progressStatusSpinner.setClickable(true);
        progressStatusSpinner.setEnabled(true);
        goalStatusSpinner.setClickable(true);
        goalStatusSpinner.setEnabled(true);
        layoutAchieveTarget.setVisibility(View.VISIBLE);
        layoutKpisStatus.setVisibility(View.VISIBLE);
        layoutScoreScale.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutKpiType.setBackgroundColor(getResources().getColor(R.color.light_gray));
        goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
        editTarget.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutPriority.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutEffort.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutCategory.setBackgroundColor(getResources().getColor(R.color.light_gray));
        // SMART progress stays locked and grey. For other types the progress spinner is opened,
        // because its value is the progress, and the achieved target row is hidden.
        if(strKpiType.equalsIgnoreCase("SMART"))
            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        else{
            progressNumberSpinner.setClickable(true);
            progressNumberSpinner.setEnabled(true);
            layoutAchieveTarget.setVisibility(View.GONE);}
    }

    /**
     * Method for De-activation of fields, When approval process is in progress
     */
    private void goalStatusApprovalStage() {
            // Unlike clicablefalse, this also locks both status spinners and the achieved field.
            // The update button stays visible but stops taking clicks.
            if (goalsApprovalProcess) {
                addKpi.setClickable(false);
                searchGoal.setClickable(false);
                editTarget.setClickable(false);
                startOn.setClickable(false);
                dueOn.setClickable(false);
                scoreScaleSpinner.setClickable(false);
                scoreScaleSpinner.setEnabled(false);
                kpiTypeSpinner.setEnabled(false);
                kpiTypeSpinner.setClickable(false);
                metricTypeSpinner.setEnabled(false);
                metricTypeSpinner.setClickable(false);
                progressNumberSpinner.setClickable(false);
                progressNumberSpinner.setEnabled(false);
                prioritySpinner.setEnabled(false);
                prioritySpinner.setClickable(false);
                effortToSpinner.setEnabled(false);
                effortToSpinner.setClickable(false);
                spinnerFromFrequency.setEnabled(false);
                spinnerFromFrequency.setClickable(false);
                spinnerToFrequency.setClickable(false);
                spinnerToFrequency.setEnabled(false);
                editWeightage.setClickable(false);
                goalDescreptionET.setEnabled(false);
                progressStatusSpinner.setClickable(false);
                progressStatusSpinner.setEnabled(false);
                goalStatusSpinner.setClickable(false);
                goalStatusSpinner.setEnabled(false);
                editAchieveTarget.setClickable(false);
                layoutAchieveTarget.setVisibility(View.VISIBLE);
                layoutKpisStatus.setVisibility(View.VISIBLE);
                updateGoalBtn.setClickable(false);
            }

    }

    /** Logs a long string in chunks of 1000 characters */
    public static void longInfo(String str) {
        // Logs under the "viewKpi" tag in pieces of 1000 characters. A 2500-character string gives
        // i = 0 to 2 and pieces 0–1000, 1000–2000 and 2000–2500; exactly 2000 characters logs a
        // third, empty piece. A null string throws, which the calling tasks' catch blocks turn
        // into "Unavailable".
        for (int i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > str.length() ? str.length() : end;
            Log.v("viewKpi", str.substring(start, end));
        }
    }

    /**
     * Dialog pop up Goal selection From Library
     */
    public void showPop() {
        // A fresh untitled dialog is built on each call, replacing the themed one created in
        // initilizeUI.
        goalLibraryDialog = new Dialog(this);
        goalLibraryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goalLibraryDialog.setContentView(R.layout.lookup_kpi_lyout);

        // Stretches the dialog to the screen width while its height follows its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = goalLibraryDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        LinearLayout goalLayout = (LinearLayout) goalLibraryDialog.findViewById(R.id.goalLayout);
        TextView dialogHeaderTextView = goalLibraryDialog.findViewById(R.id.dialogHeaderTextView);
        ImageView imgClose = (ImageView) goalLibraryDialog.findViewById(R.id.imgClose);
        listViewlookup = (ListView) goalLibraryDialog.findViewById(R.id.listViewlookup);
        noDataToDisplayTextView = goalLibraryDialog.findViewById(R.id.noDataToDisplayTextView);
        ImageView imgSearch = (ImageView) goalLibraryDialog.findViewById(R.id.imgSearch);
        TextInputEditText editSearch = (TextInputEditText) goalLibraryDialog.findViewById(R.id.editSearch);

        if (HRSharedPreferences.getLoggedInUserDetails(this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
            dialogHeaderTextView.setText(getResources().getString(R.string.KPILibrary));
        } else {
            dialogHeaderTextView.setText(getResources().getString(R.string.KRALibrary));
        }
        // showKpiList must run before the search icon is used, since it creates lookupAdapter and
        // binds it to listViewlookup.
        showKpiList();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalLibraryDialog.cancel();
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter filters on the typed text when the search icon is tapped.
                lookupAdapter.getFilter().filter(editSearch.getText().toString());
            }
        });
        //Listeners
        listViewlookup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Section header rows do nothing when tapped.
                if (kpilookpuModel.get(position).getSection() == false) {
                    // The same position indexes both kpilookpuModel and kpiLookUpDes, so
                    // kpiLookUpDes must have a row at every position of the flattened list,
                    // headers included. A key that is not an integer throws NumberFormatException
                    // here.
                    kpiIdFromCategrySave = Integer.parseInt(kpiLookUpDes.get(position).getKey());
                    try {
                        // Each field is parsed in its own try, so a missing key skips only that
                        // field and leaves the value from the previous pick.
                        JSONObject strData = new JSONObject(kpiLookUpDes.get(position).getValue());
                        strPupMetricType = strData.getString("metricType");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        JSONObject strData = new JSONObject(kpiLookUpDes.get(position).getValue());
                        strPopupCategoryValue = strData.getString("kpiCategory");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        JSONObject strData = new JSONObject(kpiLookUpDes.get(position).getValue());
                        strPupKpiType = strData.getString("kpiType");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        JSONObject strData = new JSONObject(kpiLookUpDes.get(position).getValue());
                        strDesc = strData.getString("description");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    // A metric or type that is not found keeps the index from the previous pick,
                    // since metricInt and kpiInt are fields.
                    if (metricTypeList != null&&metricTypeList.size() > 0) {
                        for (int i = 0; i < metricTypeList.size(); i++) {
                            if (metricTypeList.get(i).getKey().equals(strPupMetricType)) {
                                metricInt = i;
                                break;
                            }
                        }
                    }
                    if(goalTypeList!=null&&goalTypeList.size() > 0){
                        for (int i = 0; i < goalTypeList.size(); i++) {
                            if (goalTypeList.get(i).getKey().equals(strPupKpiType)) {
                                kpiInt = i;
                                break;
                            }
                        }}
                    // The picked entry fixes the metric and type, so after selecting them both
                    // spinners are locked and greyed.
                    if (metricTypeList.size() > 0) {
                        metricTypeSpinnerAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), metricTypeList);
                        metricTypeSpinner.setAdapter(metricTypeSpinnerAdapter);
                        metricTypeSpinner.setSelection(metricInt);
                    }
                    //SETTING VALUES TO SPINNERS
                    if (goalTypeList.size() > 0) {
                        goalTypeSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalTypeList);
                        kpiTypeSpinner.setAdapter(goalTypeSearchableAdapter);
                        kpiTypeSpinner.setSelection(kpiInt);
                    }

                    //SETTING FILED NOT EDITABLE
                    metricTypeSpinner.setClickable(false);
                    metricTypeSpinner.setEnabled(false);
                    kpiTypeSpinner.setClickable(false);
                    kpiTypeSpinner.setEnabled(false);
                    layoutKpiType.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    editCategoryfromSave.setText(strPopupCategoryValue);
                    goalDescreptionET.setText(strDesc);
                    layoutCategory.setBackgroundColor(getResources().getColor(R.color.light_gray));

                    // A SMART entry shows the metric and target rows. Any other type shows the
                    // measurement row and hides the target rows and the auto-scoring switch.
                    if (strPupKpiType.equalsIgnoreCase("SMART")) {
                        layoutMetric.setVisibility(View.VISIBLE);
                        layoutTarget.setVisibility(View.VISIBLE);
                        layoutMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                        txtTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                        if (strPupMetricType.equalsIgnoreCase("Currency ")) {
                            txtTargetMetric.setText("$");
                        } else {
                            txtTargetMetric.setText(strPupMetricType);
                        }
                        layoutKpiQuantiMessarment.setVisibility(View.GONE);
                        layoutInitiatives.setVisibility(View.GONE);
                        if (isFromKpi) {
                            txtAchieveTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            if (strPupMetricType.equalsIgnoreCase("Currency ")) {
                                txtAchieveTargetMetric.setText("$");
                            } else {
                                txtAchieveTargetMetric.setText(strPupMetricType);
                            }
                        }
                        // Both checks run in order, so addkpi hides the achieved row even when
                        // newGoalCreate is false.
                        if(newGoalCreate==false)
                            layoutAchieveTarget.setVisibility(View.VISIBLE);
                        if (addkpi == true)
                            layoutAchieveTarget.setVisibility(View.GONE);

                    } else {
                        layoutMetric.setVisibility(View.GONE);
                        layoutKpiQuantiMessarment.setVisibility(View.VISIBLE);
                        if (isFromKpi) {
                            layoutInitiatives.setVisibility(View.VISIBLE);
                        }
                        Messarmentedit.setText(strMessarment);

                        layoutTarget.setVisibility(View.GONE);
                        layoutAchieveTarget.setVisibility(View.GONE);
                        swOnOff.setVisibility(View.GONE);
                    }
                    goalLibraryDialog.cancel();
                }
            }
        });

        goalLibraryDialog.create();
        goalLibraryDialog.show();
    }

    /**
     * To Show List Of kpis for Selection From Kpi library popup
     */

    public void showKpiList() {
        // View mode takes the library from the KPI details, add mode from the new-KPI lookup
        // reply.
        if (isFromKpi) {
            lookUpArry = kpiDetailsModel.getKpiLookMapArray();
        } else {
            lookUpArry = newSaveKpiModel.getKpiLookMapArray();

        }
        kpilookpuModel = new ArrayList<>();
        // A null library gives an empty list and leaves the no-data text untouched.
        if(lookUpArry!=null)
            for (int i = 0; i < lookUpArry.size(); i++) {

                try {
                    KapiLookupMapModel object = new KapiLookupMapModel();
                    object.setSection(true);
                    object.setKey(lookUpArry.get(i).getKey());
                    object.setSectionName(lookUpArry.get(i).getKey());
                    kpilookpuModel.add(object);    //For that section name added as a section header to list items.

                    // Entry rows swap the JSON pair: the JSON value becomes the row key and the
                    // JSON key its value, so {"a":"b"} gives a row with key "b" and value "a",
                    // filed under its group's name.
                    JSONObject jsonObject = new JSONObject(lookUpArry.get(i).getValue());
                    Iterator<String> keys = jsonObject.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        try {
                            String value = jsonObject.getString(key);
                            KapiLookupMapModel object1 = new KapiLookupMapModel();
                            object1.setKey(value);
                            object1.setValue(key);
                            object1.setSection(false);
                            object1.setSectionName(lookUpArry.get(i).getKey());
                            kpilookpuModel.add(object1);
                        } catch (JSONException e) {
                        }
                    }
                } catch (JSONException e) {
                    // A group whose value is not a JSON object keeps its header row but gets no
                    // entries.
                    e.printStackTrace();
                }
            }
        // Debug logging of every row with its key, section and header flag.
        for (int i = 0; i < kpilookpuModel.size(); i++) {
            Log.d("testttttt",
                    "showKpiList: " + kpilookpuModel.get(i).getKey() + "-" + kpilookpuModel.get(i).getSectionName() + "-" + kpilookpuModel.get(i).getSection());
        }
        lookupAdapter = new LookupAdapter(AddKPIActivity.this, kpilookpuModel, kpiLookUpDes);

        listViewlookup.setAdapter(lookupAdapter);

        lookupAdapter.notifyDataSetChanged();
        // An empty library shows the no-records text; a non-empty one hides it.
        if (lookUpArry != null) {
            if (lookUpArry.isEmpty()) {
                noDataToDisplayTextView.setText(R.string.noRecordsInList);
                noDataToDisplayTextView.setVisibility(View.VISIBLE);
            } else {
                noDataToDisplayTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Update path validation. The "Select" texts of both frequency spinners become empty and the
     * "Select" keys of effort and priority become "-1" before any check, so they change even when
     * a check later fails.
     */
    public void validateFields() {
        if (strFreDue.equalsIgnoreCase("Select")) {
            strFreDue = "";
        }
        if (strFreQuncyToD.equalsIgnoreCase("Select")) {
            strFreQuncyToD = "";
        }
        if (strEffort.equalsIgnoreCase("0")) {
            strEffort = "-1";
        }
        if (strPrority.equalsIgnoreCase("0")) {
            strPrority = "-1";
        }
        Date FD = null, TD = null;
        // The dates are parsed with the user's pattern. If either is empty or unparseable, FD or
        // TD stays null and the method ends without any alert or request.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt);
        try {
            if (startsOnStr != null && !startsOnStr.isEmpty() && duebyStr != null && !duebyStr.isEmpty()) {
                FD = dateFormat.parse(startsOnStr);
                TD = dateFormat.parse(duebyStr);
                System.out.println("FromDate:" + FD);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        stractualTargetValue = editAchieveTarget.getText().toString();
        // Empties the shared array before refilling it, so repeated taps do not accumulate rows.
        while (jsonArray.length() > 0) {
            jsonArray.remove(0);
        }
        if (autoScoringDetailsLists != null) {
            for (int i = 0; i < autoScoringDetailsLists.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Each range row becomes rangeFrom, rangeTo, rangeValue and descp, with descp
                    // taken from the row's points.
                    jsonObject.put("rangeFrom", autoScoringDetailsLists.get(i).getRangeFrom());
                    jsonObject.put("rangeTo", autoScoringDetailsLists.get(i).getRangeTo());
                    jsonObject.put("rangeValue", autoScoringDetailsLists.get(i).getRangeValue());
                    jsonObject.put("descp", autoScoringDetailsLists.get(i).getPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            System.out.println("finaldata" + jsonArray.toString());
        }
        // The text fields are read and trimmed here; the dates, by contrast, come from the values
        // stored by the pickers or the load.
        strKpiName = goalNameET.getText().toString().trim();
        strDesc = goalDescreptionET.getText().toString().trim();
        strtargetValue = editTarget.getText().toString().trim();
        strweightage = editWeightage.getText().toString().trim();
        strAcomplish = editInvist.getText().toString().trim();
        strMessarment = Messarmentedit.getText().toString().trim();
        if (FD != null && TD != null) {

            // before() is strict, so a due date equal to the start date passes.
            if (TD.before(FD)) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.DuebyshouldbegreaterthanStartson);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (!strKpiType.equalsIgnoreCase("SMART")) {
                // Non-SMART KPIs check only the weightage: "100" passes, "100.5" is rejected, and
                // text that is not a number is only logged, with nothing sent. An empty weightage
                // is sent as it is.
                if (!strweightage.isEmpty()) {
                    try {
                        float f = Float.parseFloat(strweightage.trim());
                        if (f > 100.00) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.weightageshouldnotbegreaterthan));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        } else {
                            createRequestObjectUpdate(strKpiName, strDesc, strMessarment, strtargetValue, strweightage);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();

                    }
                } else {
                    createRequestObjectUpdate(strKpiName, strDesc, strMessarment, strtargetValue, strweightage);
                }
            } else if (stractualTargetValue.isEmpty() || strtargetValue.isEmpty()) {
                // SMART KPIs need both the target and the achieved value; the target message is
                // shown when both are missing.
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                if (strtargetValue.isEmpty()) {
                    alertDialog.setMessage(R.string.Targetvalueisrequired);
                } else {
                    alertDialog.setMessage(R.string.AchievedTargetvalueisrequired);
                }

                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (achive != 0 && target != 0 && achive > target) {
                // achive and target hold the values last parsed by the achieved-target watcher,
                // the progress listener or the load, not the text read above; a zero in either
                // skips this check. Target 8 with achieved 10 is rejected here.
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.achievedtargetvalueisexceedsthetargetvalue));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                });
                alertDialog.show();
            } else if (strKpiType.equalsIgnoreCase("SMART") && swOnOff.isChecked()) {
                // With auto scoring on, the ranges go through Gson back into objects and must pass
                // issorted. A SMART KPI on this branch skips the weightage limit.
                boolean issorted = false;
                final Gson gson = new GsonBuilder().create();
                List<AutoScoringDetailsList> POJOs = Arrays.asList(gson.fromJson(jsonArray.toString(), AutoScoringDetailsList[].class));
                issorted = issorted(POJOs);
                if (issorted) {
                    createRequestObjectUpdate(strKpiName, strDesc, strMessarment, strtargetValue, strweightage);
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.FromrangeshouldbealwayssmallerthanthetargetvalueandFrom);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }

                    });

                    alertDialog.show();

                }
            } else {
                // SMART without auto scoring gets the same weightage limit as the non-SMART
                // branch.
                if (!strweightage.isEmpty()) {
                    try {
                        float f = Float.parseFloat(strweightage.trim());
                        if (f > 100.00) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.weightageshouldnotbegreaterthan));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        } else {
                            createRequestObjectUpdate(strKpiName, strDesc, strMessarment, strtargetValue, strweightage);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();

                    }
                } else {
                    createRequestObjectUpdate(strKpiName, strDesc, strMessarment, strtargetValue, strweightage);
                }
            }
        }
    }

    /**
     * Add path validation, beginning with the same frequency, effort and priority clean-up as
     * validateFields.
     */
    public void savecallvalid() {
        if (strFreDue.equalsIgnoreCase("Select")) {
            strFreDue = "";
        }
        if (strFreQuncyToD.equalsIgnoreCase("Select")) {
            strFreQuncyToD = "";
        }
        if (strEffort.equalsIgnoreCase("0")) {
            strEffort = "-1";
        }
        if (strPrority.equalsIgnoreCase("0")) {
            strPrority = "-1";
        }
        Date FD = null, TD = null;
        // The dates are parsed before the fields below are re-read from the text boxes, so they
        // use the values the pickers stored.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFmt);
        try {
            if (startsOnStr != null && !startsOnStr.isEmpty() && duebyStr != null && !duebyStr.isEmpty()) {
                FD = dateFormat.parse(startsOnStr);
                TD = dateFormat.parse(duebyStr);
                System.out.println("FromDate:" + FD);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        strngPopupName = goalNameET.getText().toString().trim();
        strDesc = goalDescreptionET.getText().toString().trim();
        startsOnStr = startOn.getText().toString().trim();
        duebyStr = dueOn.getText().toString().trim();
        strtargetValue = editTarget.getText().toString().trim();
        strweightage = editWeightage.getText().toString().trim();
        strMessarment = Messarmentedit.getText().toString().trim();
        // The type of the KPI picked from the library or created in the dialog drives every type
        // check below.
        visibility = strPupKpiType;
        while (jsonArray.length() > 0) {
            jsonArray.remove(0);
        }
        if (autoScoringDetailsLists != null) {
            for (int i = 0; i < autoScoringDetailsLists.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                // The loop leaves the last row's range in these fields, which the empty-range
                // check uses.
                rangeFrom = autoScoringDetailsLists.get(i).getRangeFrom();
                rangeTo = autoScoringDetailsLists.get(i).getRangeTo();
                try {
                    jsonObject.put("rangeFrom", rangeFrom);
                    jsonObject.put("rangeTo", rangeTo);
                    jsonObject.put("rangeValue", autoScoringDetailsLists.get(i).getRangeValue());
                    // On this path descp repeats the row's range value.
                    jsonObject.put("descp", autoScoringDetailsLists.get(i).getRangeValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            System.out.println("finaldata" + jsonArray.toString());
        }
        // Checks run in order: name, both dates, date order, then type-specific rules; the first
        // failure shows its alert and stops.
        if (strngPopupName.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            if (HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
                alertDialog.setMessage(R.string.KPINameRequired);
            } else {
                alertDialog.setMessage(R.string.KRANameRequired);
            }
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (startsOnStr.isEmpty() || duebyStr.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.StartsonandDuebyRequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (FD != null && TD != null) {
            // Dates that are filled in but do not parse leave FD or TD null, and nothing past this
            // point runs.
            if (TD.before(FD)) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.DuebyshouldbegreaterthanStartson);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (!strPupKpiType.equalsIgnoreCase("SMART")) {
                // Non-SMART KPIs get only the weightage limit, as in validateFields.
                if (!strweightage.isEmpty()) {
                    try {
                        float f = Float.parseFloat(strweightage.trim());
                        if (f > 100.00) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.weightageshouldnotbegreaterthan));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        } else {
                            createRequestObjectSave(strngPopupName, strDesc, startsOnStr, duebyStr, strtargetValue, strweightage, strMessarment);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();

                    }
                } else {
                    createRequestObjectSave(strngPopupName, strDesc, startsOnStr, duebyStr, strtargetValue, strweightage, strMessarment);
                }
            } else if (strtargetValue != null && strtargetValue.isEmpty()) {
                // SMART KPIs need a target value.
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.TargetvalueRequired);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else {
                // With auto scoring on, only the last range row is tested here: both ends empty
                // shows the range alert and returns. A null end passes this test and is caught by
                // issorted instead.
                if (NotifyMe != null && NotifyMe.equalsIgnoreCase("Y") && visibility.equalsIgnoreCase("SMART")) {
                    if (rangeFrom != null && rangeFrom.isEmpty() && rangeTo != null && rangeTo.isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.RangeFromandRangToisrequired);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }

                        });
                        alertDialog.show();
                        return;
                    }
                }
                // With the switch on, the ranges must pass issorted; otherwise the weightage limit
                // applies before saving.
                if (visibility.equalsIgnoreCase("SMART") && swOnOff.isChecked()) {
                    boolean issorted = false;
                    final Gson gson = new GsonBuilder().create();
                    List<AutoScoringDetailsList> POJOs = Arrays.asList(gson.fromJson(jsonArray.toString(), AutoScoringDetailsList[].class));
                    issorted = issorted(POJOs);
                    if (issorted) {
                        createRequestObjectSave(strngPopupName, strDesc, startsOnStr, duebyStr, strtargetValue, strweightage, strMessarment);
                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.Fromrangeshouldbealwayssmallerthanthetargetvalueand);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }

                        });

                        alertDialog.show();

                    }
                } else {
                    if (!strweightage.isEmpty()) {
                        try {
                            float f = Float.parseFloat(strweightage.trim());
                            if (f > 100.00) {
                                alertDialog.setTitle(getResources().getString(R.string.Alert));
                                alertDialog.setMessage(getResources().getString(R.string.weightageshouldnotbegreaterthan));
                                alertDialog.setPositiveButton(R.string.OK, null);
                                alertDialog.show();
                            } else {
                                createRequestObjectSave(strngPopupName, strDesc, startsOnStr, duebyStr, strtargetValue, strweightage, strMessarment);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();

                        }
                    } else {
                        createRequestObjectSave(strngPopupName, strDesc, startsOnStr, duebyStr, strtargetValue, strweightage, strMessarment);
                    }
                }
            }
        }
    }

    // Ranges must be filled, start below their end, not exceed the target and follow the previous range
    private boolean issorted(List<AutoScoringDetailsList> points) {
        // With target 100: rows 0–40, 41–70, 71–100 pass; rows 0–40 then 40–70 fail, because 40 is
        // not above the previous end of 40; a row starting at 120 fails as above the target. An
        // empty list passes.
        double currentRangeFrom = 0;
        double currentRangeTo = 0;
        double previousRangeTo = 0;
        double targetvalue = 0;
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).getRangeFrom() == null || points.get(i).getRangeFrom().isEmpty() || points.get(i).getRangeTo() == null || points.get(i).getRangeTo().isEmpty()) {
                return false;
            }
            // Values are parsed as decimals, so a value such as "1.5" is compared as it is.
            currentRangeFrom = Double.parseDouble(points.get(i).getRangeFrom());
            currentRangeTo = Double.parseDouble(points.get(i).getRangeTo());
            // The target is parsed from strtargetValue on every row. Only each row's start is held
            // to it, so an end above the target passes.
            targetvalue = Double.parseDouble(strtargetValue);
            if (currentRangeFrom > targetvalue) {
                return false;

            }
            // The first row has no previous end to compare with, so only its own order is checked.
            if (i == 0) {
                if (currentRangeFrom >= currentRangeTo) {
                    return false;
                }
            } else {
                if (currentRangeFrom >= currentRangeTo || previousRangeTo >= currentRangeFrom) {
                    return false;
                }
            }
            previousRangeTo = currentRangeTo;

        }
        return true;
    }

    /**
     * Builds the update request from the parameters and the shared selection fields, then posts it
     * with updateKpi to the "updateKPI" service. Login values are read from preferences again here
     * rather than from the cached fields.
     */
    public void createRequestObjectUpdate(final String kpiName, final String kpiDesc, final String aquantifiableMeasurement, final String targetValue, final String WeightAge) {
        sendData = new JSONObject();

        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("companyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("unitDateFmt", "yyyy-mm-dd");
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
            sendData.put("goalKpiId", goalKpiId);
            sendData.put("goalId", goalId);
            sendData.put("kpiId", kpiId);
            sendData.put("visibility", visibility);
            sendData.put("kpiName", kpiName);
            sendData.put("kpiDescription", kpiDesc);
            sendData.put("kpiType", strKpiType);
            // assign and own are sent back as the names loaded with the KPI.
            sendData.put("assignTo", assign);
            sendData.put("progress", progress);
            sendData.put("progessStatus", StrprogressStatus);
            sendData.put("goalOwnerName", own);
            sendData.put("scoreScaleFormat", strratingScaleType);
            sendData.put("startsOn", startsOnStr);
            sendData.put("dueBy", duebyStr);
            sendData.put("priority", strPrority);
            sendData.put("effort", strEffort);
            sendData.put("metricType", strMetricType);
            // The goal status goes out under both kpiStatusValue and status.
            sendData.put("kpiStatusValue", strGoalStatus);
            sendData.put("kpiWeightage", WeightAge);
            sendData.put("kpiCategory", strkpiCategory);
            sendData.put("status", strGoalStatus);
            sendData.put("targetValue", targetValue);
            sendData.put("actualTargetValue", stractualTargetValue);
            sendData.put("accomplishmentsInitiatives", strAcomplish);


            if (strFreQuncyToD.equalsIgnoreCase("Select")) {
                sendData.put("frequencyToUpdateGoal", "");
            } else {
                sendData.put("frequencyToUpdateGoal", strFreQuncyToD);
            }

            // Weekly days go out as numbers, Sunday 1 to Saturday 7, the reverse of KpiDetails. A
            // day matching none of the names adds no frequencyOnUpdateGoal key.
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
                } else if (strFreDue.equalsIgnoreCase("Select")) {
                    sendData.put("frequencyOnUpdateGoal", "");
                }

            } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                // Monthly "Last Day Of Month" becomes 29; other monthly days and every daily value
                // go out as text.
                if (strFreDue.equalsIgnoreCase("Last Day Of Month")) {
                    sendData.put("frequencyOnUpdateGoal", 29);
                } else {
                    sendData.put("frequencyOnUpdateGoal", strFreDue);
                }
            } else {
                sendData.put("frequencyOnUpdateGoal", strFreDue);
            }

            sendData.put("aquantifiableMeasurement", aquantifiableMeasurement);

            // Auto-scoring keys are sent only for SMART KPIs, and the range array only when
            // NotifyMe is "Y".
            if (strKpiType.equalsIgnoreCase("SMART")) {
                if (NotifyMe.equalsIgnoreCase("Y")) {
                    sendData.put("autoScoringRequired", "Y");
                    sendData.put("autoScoring", jsonArray);
                } else {
                    sendData.put("autoScoringRequired", "N");
                }
            }
            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Offline, only an alert is shown and the edits stay on screen.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new updateKpi().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    /**
     * Fills the add form from the lookup reply: lookup lists, owner and assignee, default
     * selections and the editability that follows from ownership.
     */
    public void addKpiDetailsToUI() {
        frequncyUpdateList = getResources().getStringArray(R.array.weekly_update);
        goalTypeList = new ArrayList<>();
        scoreScaleList = new ArrayList<>();
        goalStatusList = new ArrayList<>();
        effortList = new ArrayList<>();
        priorityList = new ArrayList<>();
        metricTypeList = new ArrayList<>();
        lookUpArry = new ArrayList<>();
        kpiLookUpDes = new ArrayList<>();
        progressNumberList = new ArrayList<>();
        progressStatusList = new ArrayList<>();
        autoScoringDetailsLists = new ArrayList<>();


        effortList = newSaveKpiModel.getEffortTypeArray();
        scoreScaleList = newSaveKpiModel.getScoreTypeArray();
        metricTypeList = newSaveKpiModel.getMetricTypeArray();
        priorityList = newSaveKpiModel.getPriorityTypeArray();
        goalTypeList = newSaveKpiModel.getKpiTypeArray();
        goalStatusList = newSaveKpiModel.getStatusMap();
        lookUpArry = newSaveKpiModel.getKpiLookMapArray();
        progressStatusList = newSaveKpiModel.getProgressStattus();
        kpiLookUpDes = newSaveKpiModel.getKpiLookUpDes();
        autoScoringDetailsLists = newSaveKpiModel.getAutoScoringDetailsList();
        goalStartDate = newSaveKpiModel.getGoalStartDate();
        own = newSaveKpiModel.getGoalOwnerName();
        assign = newSaveKpiModel.getAssignToName();
        stractualTargetValue = newSaveKpiModel.getActualTargetValue();
        strfrequencyOnUpdateGoal = newSaveKpiModel.getFrequencyOnUpdateGoal();
        strfrequencyToUpdateGoal = newSaveKpiModel.getFrequencyToUpdateGoal();
        progress = newSaveKpiModel.getProgress();
        strratingScaleType =  newSaveKpiModel.getScoreScaleFormat();

        assignTo.setText(assign);
        owner.setText(own);
        // The target and weightage are read from the still-empty fields at load time;
        // savecallvalid reads them again before sending.
        strtargetValue = editTarget.getText().toString().trim();
        strweightage = editWeightage.getText().toString().trim();

        // With a known owner, a different assignee locks the fields that shape the KPI and a
        // matching one opens them. With no owner name, nothing changes here.
        if(own != null){
            if(!own.equalsIgnoreCase(assign)){
                addKpi.setClickable(false);
                searchGoal.setClickable(false);
                editTarget.setClickable(false);
                startOn.setClickable(false);
                dueOn.setClickable(false);
                scoreScaleSpinner.setClickable(false);
                metricTypeSpinner.setClickable(false);
                progressNumberSpinner.setClickable(false);
                prioritySpinner.setClickable(false);
                effortToSpinner.setClickable(false);
                spinnerFromFrequency.setClickable(false);
                spinnerToFrequency.setClickable(false);

            }else{
                addKpi.setClickable(true);
                searchGoal.setClickable(true);
                editTarget.setClickable(true);
                startOn.setClickable(true);
                dueOn.setClickable(true);
                scoreScaleSpinner.setClickable(false);
                metricTypeSpinner.setClickable(true);
                progressNumberSpinner.setClickable(true);
                prioritySpinner.setClickable(true);
                effortToSpinner.setClickable(true);
                spinnerToFrequency.setClickable(true);
                spinnerFromFrequency.setClickable(true);
            }
        }
        // Score scale and progress end locked whatever the ownership check above decided, since
        // these lines run after it.
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);
        progressNumberSpinner.setClickable(false);
        progressNumberSpinner.setEnabled(false);
        progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inplayoutAssign.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inputLaayoutOwner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutScoreScale.setBackgroundColor(getResources().getColor(R.color.light_gray));
        goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
        int defaultScale = 0;
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                if (scoreScaleList.get(i).getKey().equals(strratingScaleType)) {
                    defaultScale = i;
                    break;
                }
            }
        }
        // A new KPI defaults to the "SMART" type, or to the first type when no type has that key.
        int defaultselected = 0;
        if (goalTypeList != null && goalTypeList.size() > 0) {
            for (int i = 0; i < goalTypeList.size(); i++) {
                if (goalTypeList.get(i).getKey().equals("SMART")) {
                    defaultselected = i;
                    break;
                }
            }
        }
        // For a new goal the achieved row is hidden and, on a point scale with range rows, the
        // auto-scoring switch is offered switched off.
        if (newGoalCreate) {
            layoutAchieveTarget.setVisibility(View.GONE);
            if (strratingScaleType != null) {
                if (strratingScaleType.equalsIgnoreCase("10-Point Scale") || strratingScaleType.equalsIgnoreCase("3-Point Scale") || strratingScaleType.equalsIgnoreCase("4-Point Scale") || strratingScaleType.equalsIgnoreCase("5-Point Scale") || strratingScaleType.equalsIgnoreCase("6-Point Scale") || strratingScaleType.equalsIgnoreCase("7-Point Scale")) {
                    if (autoScoringDetailsLists != null) {
                        swOnOff.setVisibility(View.VISIBLE);
                        // Because the change listener is registered by now, unchecking here also
                        // stores false in preferences when the switch was on.
                        swOnOff.setChecked(false);
                        NotifyMe = "N";
                        listVIew.setVisibility(View.GONE);
                        adapter = new MyAdapterKpi(AddKPIActivity.this, autoScoringDetailsLists);
                        listVIew.setAdapter(adapter);
                    } else {
                        listVIew.setVisibility(View.GONE);
                        swOnOff.setChecked(false);
                        swOnOff.setVisibility(View.GONE);
                    }
                } else {
                    swOnOff.setChecked(false);
                    swOnOff.setVisibility(View.GONE);
                    NotifyMe = "N";
                }
            }
        }
        // Same progress keys "1" to "100" as KpiDetails; the "Select" row added below makes each
        // index equal its percentage.
        for (int i = 1; i <= 100; i++) {
            String strProgressNumber = String.valueOf(i) + "%";
            progressNumberList.add(new KeyValueModel(String.valueOf(i), strProgressNumber));
        }
        if (goalTypeList != null && goalTypeList.size() > 0) {
            goalTypeSearchableAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), goalTypeList);
            kpiTypeSpinner.setAdapter(goalTypeSearchableAdapter);
            kpiTypeSpinner.setSelection(defaultselected);
        }
        if (goalStatusList != null && goalStatusList.size() > 0) {
            goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), goalStatusList);
            goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
            goalStatusSpinner.setSelection(0);
        }
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            scoreScaleSearchableAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), scoreScaleList);
            scoreScaleSpinner.setAdapter(scoreScaleSearchableAdapter);
            scoreScaleSpinner.setSelection(defaultScale);
        }
        // Effort, metric, priority and progress get a "Select" row with key "0" at the top and
        // open on it; type, status and score do not.
        if (effortList != null && effortList.size() > 0) {
            effortList.add(0,new KeyValueModel("0","Select"));
            effortToSearchableAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), effortList);
            effortToSpinner.setAdapter(effortToSearchableAdapter);
            effortToSpinner.setSelection(0);
        }
        if (metricTypeList != null && metricTypeList.size() > 0) {
            metricTypeList.add(0,new KeyValueModel("0","Select"));
            metricTypeSpinnerAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), metricTypeList);
            metricTypeSpinner.setAdapter(metricTypeSpinnerAdapter);
            metricTypeSpinner.setSelection(0);
        }
        if (priorityList != null && priorityList.size() > 0) {
            priorityList.add(0,new KeyValueModel("0","Select"));
            prioritySearchableAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), priorityList);
            prioritySpinner.setAdapter(prioritySearchableAdapter);
            prioritySpinner.setSelection(0);
        }
        if (progressNumberList != null && progressNumberList.size() > 0) {
            progressNumberList.add(0,new KeyValueModel("0","Select"));
            progressNumberAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), progressNumberList);
            progressNumberSpinner.setAdapter(progressNumberAdapter);
            progressNumberSpinner.setSelection(0);
        }
        if(progressStatusList != null && progressStatusList.size() >0){
            progressStatusAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), progressStatusList);
            progressStatusSpinner.setAdapter(progressStatusAdapter);
            progressStatusSpinner.setSelection(0);
        }
    }

    /**
     * Lookup request for a new KPI, marked fromMethod "addKPI" and carrying goalId. addKpi posts
     * it to the same "editGoal" service as the view request and hands the reply to
     * addKpiDetailsToUI.
     */
    public void createRequestObjectaddKpi() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId", companyId);
            sendData.put("loginCompanyId", loginCompanyId);
            sendData.put("fromMethod", "addKPI");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("unitDateFmt", "yyyy-mm-dd");
            sendData.put("dateFmt", dateFmt);
            sendData.put("goalId",goalId);

            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new addKpi().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Request for the new-KPI dialog's lists, marked "addKpiLib" and carrying no goal or KPI ids.
     * The category task posts it and calls addKpiCategory on success.
     */
    public void createRequestObjectcategory() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId", companyId);
            sendData.put("loginCompanyId", loginCompanyId);
            sendData.put("fromMethod", "addKpiLib");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("unitDateFmt", "yyyy-mm-dd");
            sendData.put("dateFmt", dateFmt);

            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new category().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Fills the new-KPI dialog once the category request succeeds; the dialog's views were bound
     * by showaddNewPopUp beforehand.
     */
    private void addKpiCategory(){
        mobKpiTypeMap = new ArrayList<>();
        mobKpiDepartment = new ArrayList<>();
        mobMetricTypeMap = new ArrayList<>();

        mobKpiTypeMap = addKpiModel.getMobKpiTypeMap();
        mobKpiDepartment = addKpiModel.getMobKpiDepartment();
        mobMetricTypeMap = addKpiModel.getMobMetricTypeMap();
        // The server's flag decides whether the add-to-library button appears.
        if(addKpiModel.isDisplayAddToLibrary()){
            btnAddToLibrary.setVisibility(View.VISIBLE);
        }else {
            btnAddToLibrary.setVisibility(View.GONE);
        }


        // SMART shows the metric row and Actionable the measurement row; any other type value
        // leaves both rows as they were.
        KpiTpySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPupKpiType = mobKpiTypeMap.get(position).getKey();
                String value = mobKpiTypeMap.get(position).getValue();
                if(value.equalsIgnoreCase("SMART")){
                    layoutMetricType.setVisibility(View.VISIBLE);
                    layoutpopupMessarment.setVisibility(View.GONE);
                }if(value.equalsIgnoreCase("Actionable")){
                    layoutMetricType.setVisibility(View.GONE);
                    layoutpopupMessarment.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The category key is later sent as groupName and its display value as type.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPopupCategory = mobKpiDepartment.get(position).getKey();
                strPopupCategoryValue = mobKpiDepartment.get(position).getValue();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        metricsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPupMetricType = mobMetricTypeMap.get(position).getKey();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Defaults are the "SMART" type and the "%" metric, or index 0 when either is absent.
        int defaultKpiTypeValue = 0;
        if (mobKpiTypeMap != null && mobKpiTypeMap.size() > 0) {
            for (int i = 0; i < mobKpiTypeMap.size(); i++) {
                if (mobKpiTypeMap.get(i).getKey().equals("SMART")) {
                    defaultKpiTypeValue = i;
                    break;
                }
            }
        }

        int defaultMetricValue = 0;
        if (mobMetricTypeMap != null && mobMetricTypeMap.size() > 0) {
            for (int i = 0; i < mobMetricTypeMap.size(); i++) {
                if (mobMetricTypeMap.get(i).getKey().equals("%")) {
                    defaultMetricValue = i;
                    break;
                }
            }
        }

        if (mobKpiTypeMap.size() >0 ) {
            popupKpiAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), mobKpiTypeMap);
            KpiTpySpinner.setAdapter(popupKpiAdapter);
            KpiTpySpinner.setSelection(defaultKpiTypeValue);
        }
        if (mobKpiDepartment != null && mobKpiDepartment.size() > 0) {
            // "Select" with key "0" heads the category list, and popupValidate rejects that key.
            mobKpiDepartment.add(0,new KeyValueModel("0","Select"));
            popupDepartmentAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), mobKpiDepartment);
            categorySpinner.setAdapter(popupDepartmentAdapter);
            categorySpinner.setSelection(0);
        }
        if (mobMetricTypeMap.size() >0 ) {
            popupMetricTypeAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), mobMetricTypeMap);
            metricsSpinner.setAdapter(popupMetricTypeAdapter);
            metricsSpinner.setSelection(defaultMetricValue);
        }
    }

    private void popupValidate() {
        // The name is checked only for being empty, untrimmed, so a name of spaces passes and is
        // sent as typed.
        strngPopupName = editKpiName.getText().toString();
        strPopupDesc = editdesc.getText().toString().trim();
        strMessarment = editMessarment.getText().toString().trim();
        if (strngPopupName != null && strngPopupName.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));

            if (HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI"))
                alertDialog.setMessage(R.string.KPINameisrequired);
            else
                alertDialog.setMessage(R.string.KRANameisrequired);

            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (isAdd) {
            // A typed category, after the plus icon, must be non-empty; otherwise the category
            // spinner must not be on "Select".
            strPopupCategory = editCategory.getText().toString().trim();
            if (strPopupCategory != null && strPopupCategory.isEmpty()) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));

                if (HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI"))
                    alertDialog.setMessage(R.string.KPICategoryisrequired);
                else
                    alertDialog.setMessage(R.string.KRACategoryisrequired);

                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else {
                createRequestObjectcategorySave(strngPopupName, strPopupDesc, strMessarment);
            }
        } else {
            if (strPopupCategory.equalsIgnoreCase("0")) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));

                if (HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI"))
                    alertDialog.setMessage(R.string.KPICategoryisrequired);
                else
                    alertDialog.setMessage(R.string.KRACategoryisrequired);

                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else {
                createRequestObjectcategorySave(strngPopupName, strPopupDesc, strMessarment);
            }
        }
    }

    /**
     * Builds a fresh dialog on each call and binds its views into fields, so later code reaches
     * the dialog's views through those fields.
     */
    public void showaddNewPopUp() {
        addNewDialog = new Dialog(this);
        addNewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addNewDialog.setContentView(R.layout.add_new_kpi);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = addNewDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        editKpiName = addNewDialog.findViewById(R.id.editKpiName);
        // From here on editCategory refers to the dialog's field, not the main layout's.
        editCategory = addNewDialog.findViewById(R.id.editCategory);
        TextView dialogHeaderTextView = addNewDialog.findViewById(R.id.dialogHeaderTextView);
        TextView txtDisc = addNewDialog.findViewById(R.id.txtDisc);
        TextView txtKPIType = addNewDialog.findViewById(R.id.txtKPIType);

        TextInputLayout nameInput = addNewDialog.findViewById(R.id.nameInput);

        editdesc = addNewDialog.findViewById(R.id.editdesc);
        metricsSpinner = addNewDialog.findViewById(R.id.metricsSpinner);
        categorySpinner = addNewDialog.findViewById(R.id.categorySpinner);
        KpiTpySpinner = addNewDialog.findViewById(R.id.KpiTpySpinner);

        btnAddToLibrary = addNewDialog.findViewById(R.id.btnAddToLibrary);
        btnSave = addNewDialog.findViewById(R.id.btnSave);
        imgClose = addNewDialog.findViewById(R.id.imgClose);
        imgAdd = addNewDialog.findViewById(R.id.imgAdd);
        viewCtegory = addNewDialog.findViewById(R.id.viewCtegory);

        editMessarment = addNewDialog.findViewById(R.id.editMessarment);
        layoutpopupMessarment = addNewDialog.findViewById(R.id.layoutpopupMessarment);
        layoutMetricType = addNewDialog.findViewById(R.id.layoutMetricType);

        if (HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
            dialogHeaderTextView.setText(getResources().getString(R.string.NewKPI));
            nameInput.setHint(getResources().getString(R.string.KPIName));
            editdesc.setHint(getResources().getString(R.string.Description));
            txtDisc.setText(getResources().getString(R.string.KPICategory));
            txtKPIType.setText(getResources().getString(R.string.KPIType));
        } else {
            dialogHeaderTextView.setText(getResources().getString(R.string.NewKRA));
            nameInput.setHint(getResources().getString(R.string.KRAName));
            editdesc.setHint(getResources().getString(R.string.Description));
            txtDisc.setText(getResources().getString(R.string.KRACategory));
            txtKPIType.setText(getResources().getString(R.string.KRAType));

        }

        // The plus icon swaps the category spinner for a text field and marks the category as new.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categorySpinner.setVisibility(View.GONE);
                imgAdd.setVisibility(View.GONE);
                viewCtegory.setVisibility(View.VISIBLE);
                editCategory.setVisibility(View.VISIBLE);
                isAdd = true;
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewDialog.dismiss();
            }
        });

        btnAddToLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                includeLibrary = true;
                popupValidate();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                includeLibrary = false;
                popupValidate();
            }
        });
        // The lists are requested before the dialog shows, and addKpiCategory fills the spinners
        // when the category task returns. Offline, the dialog still opens next to a connection
        // alert, with no lists.
        createRequestObjectcategory();
        addNewDialog.show();
    }

    /**
     * Request that creates a library KPI from the dialog; categorySave posts it to the
     * "saveKpiLib" service.
     */
    public void createRequestObjectcategorySave(String strngPopupName, String strPopupDesc, String strMessarment) {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId", companyId);
            sendData.put("loginCompanyId", loginCompanyId);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("unitDateFmt", "yyyy-mm-dd");
            sendData.put("dateFmt", dateFmt);
            sendData.put("name", strngPopupName);

            if (includeLibrary)
                sendData.put("includeLibrary", "Y");
            else
                sendData.put("includeLibrary", "N");

            // A new category is sent as groupName -1 with its typed name as type; an existing one
            // as its key and display value.
            if (isAdd) {
                sendData.put("groupName", -1);
                sendData.put("type", strPopupCategory);
            } else {
                sendData.put("groupName", strPopupCategory);
                sendData.put("type", strPopupCategoryValue);
            }

            sendData.put("kpiType", strPupKpiType);
            // SMART KPIs carry their metric type; other types carry their measurement text
            // instead.
            if (strPupKpiType.equalsIgnoreCase("SMART")) {
                sendData.put("metricType", strPupMetricType);
            } else {
                sendData.put("aquantifiableMeasurement", strMessarment);
            }
            sendData.put("description", strPopupDesc);
            System.out.println("request object" + sendData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            new categorySave().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Applies the KPI returned by the library save to the main form, then sets auto scoring,
     * spinner selections and locks from its type.
     */
    private void categorysave() {

        strngPopupName = saveCategoryModel.getKpiName();
        strPopupDesc = saveCategoryModel.getKpiDescription();
        strPopupCategoryValue = saveCategoryModel.getKpiCategoryName();
        strPupMetricType = saveCategoryModel.getMetricType();
        kpiIdFromCategrySave = saveCategoryModel.getKpiId();
        goalNameET.setText(strngPopupName);
        goalDescreptionET.setText(strPopupDesc);
        editCategoryfromSave.setText(strPopupCategoryValue);

        if (strPupMetricType.equalsIgnoreCase("Currency "))
            txtTargetMetric.setText("$");
        else
            txtTargetMetric.setText(strPupMetricType);

        addNewDialog.dismiss();
        int posKPIType = 0;
        int posMetric = 0;

        mobMetricTypeMap = new ArrayList<KeyValueModel>();
        mobKpiTypeMap = new ArrayList<KeyValueModel>();

        // Positions of the returned type and metric in the main lists, 0 when absent.
        if (goalTypeList != null && goalTypeList.size() > 0) {
            for (int i = 0; i < goalTypeList.size(); i++) {
                if (goalTypeList.get(i).getKey().equals(strPupKpiType)) {
                    posKPIType = i;
                    break;
                }
            }
        }
        if (metricTypeList != null && metricTypeList.size() > 0) {
            for (int j = 0; j < metricTypeList.size(); j++) {
                if (metricTypeList.get(j).getKey().equals(strPupMetricType)) {
                    posMetric = j;
                    break;
                }
            }
        }


        KpiTpySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPupKpiType = mobKpiTypeMap.get(position).getKey();
                strKpiType = mobKpiTypeMap.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        metricsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strPupMetricType = mobMetricTypeMap.get(position).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A SMART KPI on a point scale starts with auto scoring on and NotifyMe "Y"; anything else
        // hides the switch and the container.
        if ((strratingScaleType.equalsIgnoreCase("10-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("3-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("4-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("5-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("6-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("7-Point Scale")) &&
                strPupKpiType.equalsIgnoreCase("SMART")) {
            swOnOff.setVisibility(View.VISIBLE);
            swOnOff.setChecked(true);
            if (autoScoringDetailsLists != null) {
                listVIew.setVisibility(View.VISIBLE);
                adapter = new MyAdapterKpi(AddKPIActivity.this, autoScoringDetailsLists);
                listVIew.setAdapter(adapter);
            } else
                listVIew.setVisibility(View.GONE);

            NotifyMe = "Y";
        } else {
            swOnOff.setChecked(false);
            swOnOff.setVisibility(View.GONE);
            NotifyMe = "N";
            container.setVisibility(View.GONE);
        }

        if (goalTypeList.size() > 0) {
            popupKpiAdapter = new GoalTypeSearchableAdapter(getApplicationContext(),
                    goalTypeList);
            kpiTypeSpinner.setAdapter(popupKpiAdapter);
            kpiTypeSpinner.setSelection(posKPIType);
        }

        if (metricTypeList.size()>0) {
            popupMetricTypeAdapter = new GoalTypeSearchableAdapter(getApplicationContext(),
                    metricTypeList);
            metricTypeSpinner.setAdapter(popupMetricTypeAdapter);
            metricTypeSpinner.setSelection(posMetric);
        }

        kpiTypeSpinner.setClickable(false);
        kpiTypeSpinner.setEnabled(false);
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);
        metricTypeSpinner.setClickable(false);
        metricTypeSpinner.setEnabled(false);
        progressNumberSpinner.setClickable(false);
        progressNumberSpinner.setEnabled(false);

        // SMART shows the metric and target rows with progress locked; other types show the
        // measurement row and open the progress spinner.
        if (strPupKpiType.equalsIgnoreCase("SMART")) {
            layoutMetric.setVisibility(View.VISIBLE);
            layoutTarget.setVisibility(View.VISIBLE);
            layoutKpiQuantiMessarment.setVisibility(View.GONE);
            layoutInitiatives.setVisibility(View.GONE);
            progressNumberSpinner.setClickable(false);
            progressNumberSpinner.setEnabled(false);
            // addkpi is checked second, so it wins over newGoalCreate.
            if (!newGoalCreate) {
                layoutAchieveTarget.setVisibility(View.VISIBLE);
            }
            if (addkpi) {
                layoutAchieveTarget.setVisibility(View.GONE);
            }
            progressNumberSpinner.setBackgroundColor(Color.TRANSPARENT);
        } else {
            layoutMetric.setVisibility(View.GONE);
            layoutKpiQuantiMessarment.setVisibility(View.VISIBLE);
            if (isFromKpi)
                layoutInitiatives.setVisibility(View.VISIBLE);

            Messarmentedit.setText(strMessarment);
            layoutTarget.setVisibility(View.GONE);
            progressNumberSpinner.setClickable(true);
            progressNumberSpinner.setEnabled(true);
            layoutAchieveTarget.setVisibility(View.GONE);
            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        }

    }


    /**
     * Builds the save request for a new KPI from the validated texts and the shared fields; save
     * posts it to the "saveKPI" service.
     */
    public void createRequestObjectSave(String strNewKpiName, String strNewKpiDescription, String tvNewStartsOn, String tvNewDueBy, String strtv__Targetvalue, String weightage, String qunityMess) {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId", companyId);
            sendData.put("loginCompanyId", loginCompanyId);
            // fromMethod is added only when the KPI is saved during goal creation.
            if (newGoalCreate) {
                sendData.put("fromMethod", "fromCreateGoal");
            }
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("unitDateFmt", "yyyy-mm-dd");
            sendData.put("dateFmt", dateFmt);
            sendData.put("goalKpiId", goalKpiId);
            sendData.put("goalId", goalId);
            // The KPI id comes from the library pick or the dialog save, not from kpiId.
            sendData.put("kpiId", kpiIdFromCategrySave);
            sendData.put("visibility", visibility);
            sendData.put("kpiName", strNewKpiName);
            sendData.put("kpiDescription", strNewKpiDescription);
            sendData.put("kpiType", strPupKpiType);
            sendData.put("assignTo", assign);
            sendData.put("progress", progress);
            sendData.put("progessStatus", StrprogressStatus);
            sendData.put("goalOwnerName", own);
            sendData.put("scoreScaleFormat", strratingScaleType);
            sendData.put("startsOn", tvNewStartsOn);
            sendData.put("dueBy", tvNewDueBy);
            sendData.put("priority", strPrority);
            sendData.put("effort", strEffort);
            sendData.put("metricType", strPupMetricType);
            sendData.put("kpiStatusValue", strGoalStatus);
            sendData.put("kpiWeightage", weightage);
            sendData.put("kpiCategory", strPopupCategoryValue);
            sendData.put("targetValue", strtv__Targetvalue);
            sendData.put("status", strGoalStatus);
            sendData.put("actualTargetValue", stractualTargetValue);
            // savecallvalid has already replaced "Select" with an empty string.
            sendData.put("frequencyToUpdateGoal", strFreQuncyToD);

            // Weekly due days are sent as 1 (Sunday) to 7 (Saturday); monthly "last day" as 29
            if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                // A weekly day matching none of the names, such as an empty one, adds no
                // frequencyOnUpdateGoal key.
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
            sendData.put("aquantifiableMeasurement", qunityMess);
            // SMART saves always include the range array; autoScoringRequired is added only when
            // NotifyMe has been set.
            if (strPupKpiType.equalsIgnoreCase("SMART")) {
                sendData.put("autoScoring", jsonArray);
                if (NotifyMe != null) {
                    if (NotifyMe.equalsIgnoreCase("Y")) {
                        sendData.put("autoScoringRequired", "Y");
                    } else {
                        sendData.put("autoScoringRequired", "N");
                    }
                }
            }
            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new save().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Background load of an existing KPI. Any reply that is non-empty and not "Unavailable" counts
     * as success once KpiDetailsModel parses it; an exception, including one from parsing, leaves
     * "Unavailable".
     */
    private class kpiDetails extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            try {
                // The view and the add lookup post to the same "editGoal" service and differ in
                // fromMethod and ids.
                String URL_Address = userServerUrl + ServiceUrls.subUrl + "editGoal";
                String resp = CustomHttpClient.executeHttpPost(URL_Address, sendData);
                longInfo(resp);
                if ((!resp.equalsIgnoreCase("Unavailable")) && (!resp.equals(""))) {
                    kpiDetailsModel = new KpiDetailsModel(resp);
                    System.out.println("resp:" + resp);
                    result = "success";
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
            // equalsIgnoreCase lets the lowercase "success" set above match.
            if (result.equalsIgnoreCase("Success")) {
                KpiDetails();
            } else if (result.equalsIgnoreCase("Fail")) {
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeepLanguage(AddKPIActivity.this, kpiDetailsModel.getMessage());
                }
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(kpiDetailsModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Posts the update. Success needs only a non-empty reply that KPIModel can parse, and the
     * server's outcome is shown through its message.
     */
    private class updateKpi extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            try {
                String URL_Address = userServerUrl + ServiceUrls.subUrl + "updateKPI";
                String resp = CustomHttpClient.executeHttpPost(URL_Address, sendData);
                longInfo(resp);
                if ((!resp.equalsIgnoreCase("Unavailable")) && (!resp.equals(""))) {
                    kpiModel = new KPIModel(resp);
                    System.out.println("response" + resp);
                    result = "success";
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
                // The success message is translated when the language is not English; either way,
                // OK closes the screen.
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeeplLanguageDForAlertsUpdate().execute(kpiModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(kpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeepLanguage(AddKPIActivity.this, kpiModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(kpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Posts the add-mode lookup to "editGoal" and parses the reply as NewSaveKpiModel.
     */
    private class addKpi extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            try {
                String URL_Address = userServerUrl + ServiceUrls.subUrl + "editGoal";
                String resp = CustomHttpClient.executeHttpPost(URL_Address, sendData);
                System.out.println("resp:" + resp);
                longInfo(resp);
                if ((!resp.equalsIgnoreCase("Unavailable")) && (!resp.equals(""))) {
                    newSaveKpiModel = new NewSaveKpiModel(resp);
                    System.out.println("response" + resp);
                    result = "success";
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
                addKpiDetailsToUI();
            } else if (result.equalsIgnoreCase("Fail")) {
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeepLanguage(AddKPIActivity.this, newSaveKpiModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(newSaveKpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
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
     * Loads the dialog's lists. Unlike the load tasks, success also needs statusCode "200" and
     * status "success"; any other parsed reply gives "Fail".
     */
    private class category extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            try {
                String URL_Address = userServerUrl + ServiceUrls.subUrl + "editGoal";
                String resp = CustomHttpClient.executeHttpPost(URL_Address, sendData);
                longInfo(resp);
                if ((!resp.equalsIgnoreCase("Unavailable")) && (!resp.equals(""))) {
                    addKpiModel = new CategoryKpiModel(resp);
                    System.out.println("response" + resp);
                    if ((addKpiModel.getStatusCode().equalsIgnoreCase("200")) && (addKpiModel.getStatus().equalsIgnoreCase("success"))) {
                        result = "Success";
                    } else {
                        result = "Fail";
                    }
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
                addKpiCategory();
            } else if (result.equalsIgnoreCase("Fail")) {
                // A failure starts the translation and also shows the alert; its OK closes the
                // whole screen, not just the dialog.
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeepLanguage(AddKPIActivity.this, addKpiModel.getMessage());
                }
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(addKpiModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // The title and message come from the builder's last use.
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }


    /**
     * Saves the dialog's KPI to the library with the same "200" and "success" test as the category
     * task.
     */
    private class categorySave extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String status = "Unavailable";
            try {

                String serviceResponce;
                    String strURL = userServerUrl + ServiceUrls.subUrl + "saveKpiLib";

                    serviceResponce = CustomHttpClient.executeHttpPost(strURL, sendData);
                    longInfo(serviceResponce);
                if ((serviceResponce.equalsIgnoreCase("Unavailable") || serviceResponce.equals(""))) {
                    status = "Unavailable";
                } else {
                    saveCategoryModel = new SaveCategoryModel(serviceResponce);
                    System.out.println("response" + serviceResponce);
                    if (saveCategoryModel.getStatusCode().equalsIgnoreCase("200")&&
                            saveCategoryModel.getStatus().equalsIgnoreCase("success")){

                        status="success";
                    }
                    else {

                        status="Fail";
                    }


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
        protected void onPostExecute(String integers) {
            super.onPostExecute(integers);
            progressDialog.dismiss();

            if (integers.equalsIgnoreCase("Success")) {
                // Applied after the success alert is acknowledged, or at once when translating.
                // categorysave fills the form; then Actionable KPIs get an open progress spinner
                // without auto scoring, and other types get their target fields greyed.
                DialogInterface.OnClickListener applyKpi = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the typed-category mode so that the next dialog starts from the
                        // category spinner.
                        isAdd = false;
                        categorysave();
                        layoutKpiType.setBackgroundColor(getResources().getColor(R.color.light_gray));
                        layoutCategory.setBackgroundColor(getResources().getColor(R.color.light_gray));
                        if (strPupKpiType.equalsIgnoreCase("Actionable")) {
                            progressNumberSpinner.setBackgroundColor(Color.TRANSPARENT);
                            progressNumberSpinner.setEnabled(true);
                            progressNumberSpinner.setClickable(true);
                            swOnOff.setVisibility(View.GONE);
                        } else {
                            progressNumberSpinner.setEnabled(false);
                            progressNumberSpinner.setClickable(false);
                            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            layoutMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            layoutKpiType.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            txtTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            if (isFromKpi) {
                                txtAchieveTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            }
                        }
                    }
                };
                // A null Language falls through to the untranslated English dialog. The translated
                // message needs no answer, so the saved KPI is applied at once.
                if (Language!=null && !Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(AddKPIActivity.this,saveCategoryModel.getMessage());
                    // The listener ignores its arguments, so a null dialog can be passed here.
                    applyKpi.onClick(null, 0);
                }
                else
                {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(saveCategoryModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, applyKpi);
                    alertDialog.show();
                }
            } else if (integers.equalsIgnoreCase("fail")) {
                // Failure keeps the dialog open; in English the OK only closes the alert.
                if (Language!=null && !Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(AddKPIActivity.this,saveCategoryModel.getMessage());
                }
                else
                {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(saveCategoryModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    alertDialog.show();
                }


            } else if (integers.equalsIgnoreCase("Unavailable")) {
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }


        }
    }

    /**
     * Posts the new KPI. Success means a non-empty reply that KPIModel can parse.
     */
    private class save extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String status = "Unavailable";
            try {

                String serviceResponce;
                String strURL = userServerUrl + ServiceUrls.subUrl + "saveKPI";
                serviceResponce = CustomHttpClient.executeHttpPost(strURL, sendData);
                longInfo(serviceResponce);
                if ((serviceResponce.equalsIgnoreCase("Unavailable") || serviceResponce.equals(""))) {

                } else {
                    kpiModel = new KPIModel(serviceResponce);
                    status = "success";
                    System.out.println("response" + serviceResponce);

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
        protected void onPostExecute(String integers) {
            super.onPostExecute(integers);
            progressDialog.dismiss();

            if (integers.equalsIgnoreCase("Success")) {
                if (Language!=null && !Language.equalsIgnoreCase("English"))
                {
                    new DeeplLanguageDForAlerts().execute(kpiModel.getMessage());
                }
                else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(kpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {


                            // While a goal is being created, KpiListActivity.callOnResume is set
                            // and the goal id is taken from the reply before closing.
                            if (newGoalCreate) {
                                KpiListActivity.callOnResume = true;
                                goalId = kpiModel.getGoalId();
                            }
                            finish();
                        }

                    });
                    alertDialog.show();
                }
            } else if (integers.equalsIgnoreCase("Fail")) {
                if (Language!=null && !Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(AddKPIActivity.this,kpiModel.getMessage());

                }
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(kpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });

                    alertDialog.show();
                }
            } else if (integers.equalsIgnoreCase("Unavailable")) {
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }


        }
    }

    /**
     * Sends one message to the translation endpoint and shows the translated text, or the message
     * itself if that fails, in a dialog whose OK finishes the activity.
     */
    private class DeeplLanguageDForAlertsUpdate extends AsyncTask<String, Void, String> {
        /**
         * Starts as the message passed in and becomes the translated text only on success, so the
         * dialog falls back to the original message.
         */
        String text = "";

        @Override
        protected String doInBackground(String... strings) {
            String status = "Unavailable";
            String serviceResponse = "";
            JSONObject payload = new JSONObject();

            try {

                JSONArray textArrayForDF = new JSONArray();
                textArrayForDF.put(strings[0]);
                text = strings[0];
                payload.put("text", textArrayForDF);                    //TEXT TO TRANSLATE
                // Known language names map to target codes; any other non-null name asks for "en",
                // and a null language sends no target.
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            payload.put("target_lang", "es");             //SPANISH
                            break;

                        case "Hungarian":
                            payload.put("target_lang", "hu");             //HUNGARIAN
                            break;
                        case "French":
                            payload.put("target_lang", "fr");             //FRENCH
                            break;
                        case "German":
                            payload.put("target_lang", "de");             //GERMAN
                            break;

                        case "Chinese (Traditional)":
                            payload.put("target_lang", "zh-Hant");             //CHINESE (TRADITIONAL)
                            break;

                        case "Chinese (Simplified)":
                            payload.put("target_lang", "zh-Hans");             //CHINESE (SIMPLIFIED)
                            break;
                        default:
                            payload.put("target_lang", "en");             //ENGLISH
                            break;


                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            HttpURLConnection conn = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");            //CONTENT TYPE JSON
                conn.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");   //API KEY
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(payload.toString().getBytes());
                    os.flush();
                }
                // Only a 200 reply is read. Any other code leaves the response empty, which
                // becomes "fail" with the original text.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        serviceResponse = response.toString();
                    }
                }
                if ((serviceResponse.equalsIgnoreCase("Unavailable") || serviceResponse.equals(""))) {
                    status = "fail";  //UNAVAILABLE
                } else {
                    // The translation is the text of the first entry in the translations array.
                    JSONObject responseJson = new JSONObject(serviceResponse);
                    text = responseJson.getJSONArray("translations").getJSONObject(0).getString("text");
                    status = "Success"; //SUCCESS

                }

            } catch (Exception e) {
                // Any network or parse error leaves the status "Unavailable" and the text as the
                // original message.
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
        protected void onPostExecute(String integers) {
            super.onPostExecute(integers);
            // text is null only when the message passed in was null, and then no dialog appears.
            progressDialog.dismiss();

            // On "fail" or "Unavailable" the dialog shows the untranslated message.
            if (text != null) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                alertDialog.show();

            }


        }
    }

    /**
     * Translates the save success message in the same way as DeeplLanguageDForAlertsUpdate. When a
     * goal is being created, its dialog's OK also marks KpiListActivity for refresh and takes the
     * new goal id before closing.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... strings) {
            String status = "Unavailable";
            String serviceResponse = "";
            JSONObject payload = new JSONObject();

            try {

                JSONArray textArrayForDF = new JSONArray();
                textArrayForDF.put(strings[0]);
                text = strings[0];
                payload.put("text", textArrayForDF);                    //TEXT TO TRANSLATE
                // Same language-to-code table as the update variant: unknown names ask for "en",
                // and a null language sends no target.
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            payload.put("target_lang", "es");             //SPANISH
                            break;

                        case "Hungarian":
                            payload.put("target_lang", "hu");             //HUNGARIAN
                            break;
                        case "French":
                            payload.put("target_lang", "fr");             //FRENCH
                            break;
                        case "German":
                            payload.put("target_lang", "de");             //GERMAN
                            break;

                        case "Chinese (Traditional)":
                            payload.put("target_lang", "zh-Hant");             //CHINESE (TRADITIONAL)
                            break;

                        case "Chinese (Simplified)":
                            payload.put("target_lang", "zh-Hans");             //CHINESE (SIMPLIFIED)
                            break;
                        default:
                            payload.put("target_lang", "en");             //ENGLISH
                            break;


                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            HttpURLConnection conn = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");            //CONTENT TYPE JSON
                conn.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");   //API KEY
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(payload.toString().getBytes());
                    os.flush();
                }
                // As in the update variant, a reply other than 200 leaves the response empty and
                // the original text in place.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        serviceResponse = response.toString();
                    }
                }
                if ((serviceResponse.equalsIgnoreCase("Unavailable") || serviceResponse.equals(""))) {
                    status = "fail";  //UNAVAILABLE
                } else {
                    JSONObject responseJson = new JSONObject(serviceResponse);
                    text = responseJson.getJSONArray("translations").getJSONObject(0).getString("text");
                    status = "Success"; //SUCCESS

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
        protected void onPostExecute(String integers) {
            super.onPostExecute(integers);
            // text is null only for a null message, in which case no dialog appears.
            progressDialog.dismiss();

            // Any result other than "Success" shows the untranslated message.
            if (text != null) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // goalId is read from the save reply held in kpiModel.
                        if (newGoalCreate) {
                            KpiListActivity.callOnResume = true;
                            goalId = kpiModel.getGoalId();
                        }
                        finish();
                    }
                });
                alertDialog.show();

            }

        }
    }
}
