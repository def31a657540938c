/*
 * Loads one goal from the server by id, shows it in an editable form and posts changes back.
 * onCreate reads the session values and the saved language, binds views and listeners, then
 * createRequestObject posts an editGoal request. A successful reply fills the spinners and fields
 * through addGoalDetailsToUI. Spinner listeners and date pickers keep the chosen keys and dates in
 * shared fields, and createRequestObjectUpdate sends these as updateGoal once validateFields has
 * checked the dates. A popup posts saveGoalLib to create a library goal and copy it into the form.
 * Each request builder replaces the shared sendData just before starting its task.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.GoalLookupAdapter;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AddLibDatatModel;
import com.RaldaVex.sutihr.models.GoalDetailsDataModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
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

public class GoalDetailsActivity extends AppCompatActivity {

    /**
     * Request body read by the tasks that post to userServerUrl. Each builder method replaces it
     * just before it starts its task, so a task sends whatever the most recent builder put here.
     */
    JSONObject sendData;
    private String loginCompanyId;
    private String dateFmt;
    private String deviceModel;
    private String appversion;
    private String companyId;
    private String unitId;
    private String loginEmployeeId;
    private String loginEmpUserId;
    private String usn;
    String userServerUrl;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    /**
     * Taken from the launching intent's extras; it stays 0 when there are no extras. It is sent as
     * goalId in both the details request and the update request.
     */
    int goalId;
    /**
     * Parsed server reply. It is null until the details task finishes and is replaced again by the
     * update and create tasks. After an update it therefore holds the update reply, whose message
     * the update alerts show.
     */
    GoalDetailsDataModel goalDetailsDataModel;
    /**
     * One builder shared by the alerts in this screen. Each use sets its title, message and
     * positive button again before show, because values set by an earlier alert would otherwise
     * still be on the builder.
     */
    AlertDialog.Builder alertDialog;
    SearchableSpinner goalTypeSpinner, scoreScaleSpinner, goalStatusSpinner, alignToSpinner, progressStatusSpinner, progressNumberSpinner, businessAlignSpinner, departmentAlignSpinner, teamAlignToGoalSpinner;
    /**
     * Option lists behind the spinners. A listener's position argument indexes straight into the
     * matching list, so each list must stay the same object, in the same order, that its adapter
     * was built from in addGoalDetailsToUI.
     */
    ArrayList<KeyValueModel> goalTypeList;
    ArrayList<KeyValueModel> scoreScaleList;
    ArrayList<KeyValueModel> goalStatusList;
    ArrayList<KeyValueModel> progressNumberList;
    ArrayList<KeyValueModel> progressStatusList;
    ArrayList<KeyValueModel> businessAlignToGoal;
    ArrayList<KeyValueModel> teamAlignToGoalArray;
    ArrayList<KeyValueModel> departmentAlignToGoalArray;
    ArrayList<KeyValueModel> lookupDetails;
    TextView addGoal;
    TextView searchGoal;
    private TextView txtGoalType, txtGoalStatus;
    TextView dynamicTV;
    View dynamicTvView;
    private TextView goaltxt;
    /**
     * Current selections, held as the keys of the chosen spinner entries. addGoalDetailsToUI seeds
     * them from the loaded details, the spinner listeners overwrite them, and
     * createRequestObjectUpdate sends them.
     */
    String goalType;
    String visibility;
    private String goalName;
    private String goalDescreption;
    private String isKpiRequired;
    String status;
    String scoreScaleFormat;
    private String priority;
    private String effort;
    private String onBehalfGoalOwner;
    private String extendedDueBy;
    private String progessStatus;
    private String progress;
    /**
     * Key of the chosen business, department or team goal. All three align sub-spinners write this
     * one field, so the last selection among them is the one sent.
     */
    private String alignedToList;
    /**
     * Key of the chosen align-to option. The sub-spinner shown is decided by alignSelectedValue,
     * not by this key.
     */
    String alignTo;
    TextInputEditText goalDescreptionET;
    EditText goalNameET;
    EditText assignTo;
    RadioButton privateRB;
    RadioButton publicRB;
    RadioButton onBeHalfOf;
    RadioButton self;
    public TextInputLayout goalNameInputLayout;
    EditText rangefromDate, rangeToDate;
    EditText ownerET;
    /**
     * Start and due dates as text in the session's date format. They are set from the loaded
     * details or by the pickers, and validateFields parses them back with that same format.
     */
    private String strFromDate;
    private String strToDate;
    Button updateGoalBtn;
    private Button canelGoalBtn;
    private Button btnSave;
    private Button btnAddToLibrary;
    AddLibDatatModel addLibDatatModel;
    ListView listViewlookup;
    private TextView noDataToDisplayTextView;
    Dialog progressDialog, goalLibraryDialog;

    private ImageView imgClose;
    GoalTypeSearchableAdapter alignToSearchableAdapter;
    /**
     * Display value of the chosen align-to option. It picks which sub-spinner is visible, chooses
     * the info text, and is what the update sends under alignTo.
     */
    String alignSelectedValue;

    GoalTypeSearchableAdapter goalTypeSearchableAdapter;
    GoalTypeSearchableAdapter scoreScaleSearchableAdapter;
    GoalTypeSearchableAdapter goalStatusSearchableAdapter;
    GoalTypeSearchableAdapter progressStatusAdapter;
    GoalTypeSearchableAdapter progressNumberAdapter;
    GoalTypeSearchableAdapter teamAlignToGoalAdapter;
    GoalTypeSearchableAdapter businessAlignGoalAdapter;
    GoalTypeSearchableAdapter departmentAlignToGoalAdapter;
    private LinearLayout layoutGolaType, layoutProgress, layoutGoalStatus, layoutScoreScale, layoutAlihgnTo, layoutDynamicView;
    /**
     * Library entries listed in the search popup. showKpiList reloads them from the details model
     * each time the popup opens.
     */
    ArrayList<KeyValueModel> lookUpArry;
    ArrayList<KeyValueModel> alignToList;
    public TextInputLayout inputLayoutAssign, inputLayoutOwner;
    /**
     * Read from the CreateGoal extra, false when the extra is absent.
     */
    private boolean createGoal;
    private Dialog addNewDialog;
    private EditText editGoalName, editDescription;
    String message;
    private TextView monthandyeartv;
    private TextView main_toolbar_title;
    private CreateGoalLookupAdapter createGoalLookupAdapter;
    private GoalLookupAdapter goalLookupAdapter;
    private TextInputLayout txtInputDisciption;
    private TextView txtKpi;
    /**
     * Library goal id. It is loaded with the details, replaced by the id returned when a library
     * goal is saved, and sent as selectedGoalName on update.
     */
    public int selectedGoalName;
    private ImageView imginfo;
    private ImageView imgDynamicViewinfo;
    private ImageView imgProgressinfo;
    /**
     * Language name saved under Language in MY_PREFS_NAME. When it is non-null and not English
     * (case ignored), server messages go to the translation paths instead of plain alerts.
     */
    String Language;
    /**
     * Shared by both date pickers. The to-date picker therefore opens on whatever date the
     * from-date picker last set, and the reverse.
     */
    final Calendar myCalendar = Calendar.getInstance();


    /**
     * The session values are read before initilizeUI, because createRequestObject, called last,
     * puts them into the first request. setOnClickListners must follow initilizeUI because it
     * attaches listeners to the views found there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);


        setContentView(R.layout.goaldetails);


        usn = HRSharedPreferences.getLoggedInUserName(GoalDetailsActivity.this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId();

        // companyId and loginCompanyId hold the same session value; every request built here sends
        // both.
        companyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(GoalDetailsActivity.this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();
        SharedPreferences prefs;
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);

        Language = prefs.getString("Language", "");
        // The order is fixed: views are bound, then listeners are attached, then the details load
        // starts. The load's reply fills those same views.
        initilizeUI();
        setOnClickListners();
        createRequestObject();
    }

    // This method will initialize the UI
    public void initilizeUI() {

        // With no extras, goalId stays 0 and createGoal stays false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            goalId = extras.getInt("goalId");
            createGoal = extras.getBoolean("CreateGoal", false);

        }
        // This dialog is replaced by a new one each time showPop runs.
        goalLibraryDialog = new Dialog(GoalDetailsActivity.this, R.style.PauseDialog);
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(GoalDetailsActivity.this);
        // One progress dialog shared by the server tasks. Each task shows it in onPreExecute and
        // dismisses it in onPostExecute.
        progressDialog = RaldavexProgress.CustomProgress(GoalDetailsActivity.this);

        // Base address for every server call; each task appends ServiceUrls.subUrl and a method
        // name to it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        Toolbar toolbar = (Toolbar) findViewById(R.id.goalDetails_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        goalNameET = (EditText) findViewById(R.id.goalNameET);
        goalTypeSpinner = (SearchableSpinner) findViewById(R.id.goleType);
        scoreScaleSpinner = (SearchableSpinner) findViewById(R.id.scoreScale);
        goalStatusSpinner = (SearchableSpinner) findViewById(R.id.goalStatus);
        alignToSpinner = (SearchableSpinner) findViewById(R.id.alignTo);
        progressStatusSpinner = (SearchableSpinner) findViewById(R.id.progressStatusSpinner);
        progressNumberSpinner = (SearchableSpinner) findViewById(R.id.progressNumberSpinner);
        businessAlignSpinner = (SearchableSpinner) findViewById(R.id.businessAlignSpinner);
        departmentAlignSpinner = (SearchableSpinner) findViewById(R.id.departmentAlignSpinner);
        teamAlignToGoalSpinner = (SearchableSpinner) findViewById(R.id.teamAlignToGoalSpinner);
        searchGoal = (TextView) findViewById(R.id.searchGoal);
        addGoal = (TextView) findViewById(R.id.addGoal);
        dynamicTV = (TextView) findViewById(R.id.dynamicTV);
        self = (RadioButton) findViewById(R.id.self);
        rangefromDate = (EditText) findViewById(R.id.rangefromDate);
        rangeToDate = (EditText) findViewById(R.id.rangeToDate);
        updateGoalBtn = (Button) findViewById(R.id.updateGoalBtn);
        publicRB = (RadioButton) findViewById(R.id.publicRB);
        privateRB = (RadioButton) findViewById(R.id.privateRB);
        goalDescreptionET = (TextInputEditText) findViewById(R.id.goalDescreptionET);
        ownerET = (EditText) findViewById(R.id.owner);
        assignTo = (EditText) findViewById(R.id.assignTo);
        dynamicTvView = (View) findViewById(R.id.dynamicTvView);

        canelGoalBtn = (Button) findViewById(R.id.canelGoalBtn);


        layoutGolaType = (LinearLayout) findViewById(R.id.layoutGolaType);
        layoutProgress = (LinearLayout) findViewById(R.id.layoutProgress);
        layoutGoalStatus = (LinearLayout) findViewById(R.id.layoutGoalStatus);
        goalNameInputLayout = (TextInputLayout) findViewById(R.id.goalNameInputLayout);
        inputLayoutAssign = (TextInputLayout) findViewById(R.id.inputLayoutAssign);
        inputLayoutOwner = (TextInputLayout) findViewById(R.id.inputLayoutOwner);


        layoutScoreScale = (LinearLayout) findViewById(R.id.layoutScoreScale);
        layoutAlihgnTo = (LinearLayout) findViewById(R.id.layoutAlihgnTo);
        layoutDynamicView = (LinearLayout) findViewById(R.id.layoutDynamicView);
        imgDynamicViewinfo = (ImageView) findViewById(R.id.imgDynamicViewinfo);
        imginfo = (ImageView) findViewById(R.id.imginfo);
        imgProgressinfo = (ImageView) findViewById(R.id.imgProgressinfo);


        monthandyeartv = (TextView) findViewById(R.id.monthandyeartv);

        main_toolbar_title = (TextView) findViewById(R.id.main_toolbar_title);

        txtGoalType = (TextView) findViewById(R.id.txtGoalType);
        txtGoalStatus = (TextView) findViewById(R.id.txtGoalStatus);
        txtInputDisciption = (TextInputLayout) findViewById(R.id.txtInputDisciption);

        // When the session's custom name is Goal (case ignored), the labels use goal wording; any
        // other value gives objective wording. The same check decides the wording of the info
        // alerts and the popup headers.
        if (HRSharedPreferences.getLoggedInUserDetails(GoalDetailsActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
            goalNameInputLayout.setHint(getResources().getString(R.string.GoalName));
            txtGoalType.setText(getResources().getString(R.string.GoalType));
            txtGoalStatus.setText(getResources().getString(R.string.GoalStatus));
            txtInputDisciption.setHint(getResources().getString(R.string.GoalDescription));
            addGoal.setText(getResources().getString(R.string.NewGoal));
        } else {
            goalNameInputLayout.setHint(getResources().getString(R.string.ObjectiveName));
            txtGoalType.setText(getResources().getString(R.string.ObjectiveType));
            txtGoalStatus.setText(getResources().getString(R.string.ObjectiveStatus));
            txtInputDisciption.setHint(getResources().getString(R.string.ObjectiveDescription));
            addGoal.setText(getResources().getString(R.string.NewObjective));
        }
    }

    // This method will set OnClick Listener for the view
    public void setOnClickListners() {

        addGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the popup for naming a new goal. That popup can save it, or save it and
                // add it to the library.
                showaddNewPopUp();
            }
        });
        searchGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the library list popup.
                showPop();
            }
        });

        updateGoalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The update request is sent only if the dates pass the check in validateFields.
                validateFields();

            }
        });
        canelGoalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // Selections made by setSelection in addGoalDetailsToUI also reach this listener, so
        // goalType ends up as the key at the shown position. The index i is only valid against
        // goalTypeList as the adapter was built from it.
        goalTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                goalType = goalTypeList.get(i).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Information alert explains the private and public choices. Its wording
                // follows the custom goal name check.
                alertDialog.setTitle(getResources().getString(R.string.Information));
                if (HRSharedPreferences.getLoggedInUserDetails(GoalDetailsActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal"))
                    alertDialog.setMessage(getResources().getString(R.string.PrivateOnlytheGoalownercanviewtheGoalandassociateddetailsPublicEveryonecanseeallthedetailsofGoal));
                else
                    alertDialog.setMessage(getResources().getString(R.string.SelectTiPrivateOnlytheObjectiveownercanviewtheObjectiveandassociateddetails));


                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                alertDialog.show();
            }
        });

        imgProgressinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Explains the progress fields; the wording depends on whether the custom name is
                // Goal.
                alertDialog.setTitle(getResources().getString(R.string.Information));
                if (HRSharedPreferences.getLoggedInUserDetails(GoalDetailsActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal"))
                    alertDialog.setMessage(getResources().getString(R.string.NotStartedTheKPI));
                else
                    alertDialog.setMessage(getResources().getString(R.string.NotStartedTheKRA));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                alertDialog.show();
            }
        });

        scoreScaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                scoreScaleFormat = scoreScaleList.get(i).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Example: an entry whose value is Department Goal shows dynamicTV with that text, plus
        // the department spinner and the info icon, and hides the team and business spinners. A
        // key of none hides all of them. A value matching none of the three names only changes the
        // label text and leaves visibility as it was.
        alignToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                alignTo = alignToList.get(i).getKey();
                alignSelectedValue = alignToList.get(i).getValue();
                // The key is compared with none while the value is compared with the three goal
                // names, so both halves of the entry matter here.
                if (alignToList.get(i).getKey().equalsIgnoreCase("none")) {
                    dynamicTV.setVisibility(View.GONE);
                    dynamicTvView.setVisibility(View.GONE);
                    teamAlignToGoalSpinner.setVisibility(View.GONE);
                    businessAlignSpinner.setVisibility(View.GONE);
                    departmentAlignSpinner.setVisibility(View.GONE);
                    imgDynamicViewinfo.setVisibility(View.GONE);
                } else {
                    dynamicTV.setText(alignSelectedValue);

                    if (alignSelectedValue.equalsIgnoreCase("Business Goal")) {
                        dynamicTV.setVisibility(View.VISIBLE);
                        dynamicTvView.setVisibility(View.VISIBLE);
                        businessAlignSpinner.setVisibility(View.VISIBLE);
                        teamAlignToGoalSpinner.setVisibility(View.GONE);
                        departmentAlignSpinner.setVisibility(View.GONE);
                        imgDynamicViewinfo.setVisibility(View.VISIBLE);
                    }
                    if (alignSelectedValue.equalsIgnoreCase("Department Goal")) {
                        dynamicTV.setVisibility(View.VISIBLE);
                        dynamicTvView.setVisibility(View.VISIBLE);
                        teamAlignToGoalSpinner.setVisibility(View.GONE);
                        businessAlignSpinner.setVisibility(View.GONE);
                        departmentAlignSpinner.setVisibility(View.VISIBLE);
                        imgDynamicViewinfo.setVisibility(View.VISIBLE);
                    }
                    if (alignSelectedValue.equalsIgnoreCase("Team")) {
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The info icon is visible only after one of the three named options has been chosen, so
        // normally one of the branches below sets the message.
        imgDynamicViewinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.setTitle(getResources().getString(R.string.Information));

                if (alignSelectedValue.equalsIgnoreCase("Business Goal")) {
                    if (HRSharedPreferences.getLoggedInUserDetails(GoalDetailsActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal"))
                        alertDialog.setMessage(getResources().getString(R.string.TheGoalwillbealignedtotheBusinessGoalthatyouselectedfromthedropdown));
                    else
                        alertDialog.setMessage(getResources().getString(R.string.TheObjectivewillbealignedtotheBusinessObjectivethatyouselectedfromthedropdown));

                } else if (alignSelectedValue.equalsIgnoreCase("Department Goal")) {
                    if (HRSharedPreferences.getLoggedInUserDetails(GoalDetailsActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal"))
                        alertDialog.setMessage(getResources().getString(R.string.TheGoalwillbealignedtotheDepartmentGoalthatyouselectedfromthedropdown));
                    else
                        alertDialog.setMessage(getResources().getString(R.string.TheObjectivewillbealignedtotheDepartmentObjectivethatyouselectedfromthedropdown));

                } else if (alignSelectedValue.equalsIgnoreCase("Team")) {
                    if (HRSharedPreferences.getLoggedInUserDetails(GoalDetailsActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal"))
                        alertDialog.setMessage(getResources().getString(R.string.TheGoalwillbealignedtotheTeamGoalthatyouselectedfromthedropdown));
                    else
                        alertDialog.setMessage(getResources().getString(R.string.TheObjectivewillbealignedtotheTeamObjectivethatyouselectedfromthedropdown));
                }

                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                alertDialog.show();
            }
        });

        // Index 0 is the Select entry that addGoalDetailsToUI inserts, so choosing it stores key
        // 0.
        businessAlignSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                alignedToList = businessAlignToGoal.get(i).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Writes the same alignedToList field as the business and department spinners.
        teamAlignToGoalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                alignedToList = teamAlignToGoalArray.get(i).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Like the other two align spinners, position 0 here is the inserted Select entry with key
        // 0.
        departmentAlignSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                alignedToList = departmentAlignToGoalArray.get(i).getKey();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Goal status stays editable in both lock states, so this is the one selection that
        // clickableFalse leaves open.
        goalStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GoalDetailsActivity.this.status = goalStatusList.get(i).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The progress spinners are disabled, but the selection that addGoalDetailsToUI sets still
        // reaches this listener. Position 0 is the Select entry with key 0; position k holds key
        // k.
        progressNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GoalDetailsActivity.this.progress = progressNumberList.get(i).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        progressStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                GoalDetailsActivity.this.progessStatus = progressStatusList.get(i).getKey();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Writes the picked day into the shared myCalendar, then formats it into the from field
        // and strFromDate.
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
        // Same as the from listener, but it fills the due field and strToDate.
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
            public void onClick(View view) {
                // The picker opens on myCalendar's date. That is the current time until a date is
                // picked in either field, after which it is the last picked date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(GoalDetailsActivity.this, R.style.MyDatePickerStyle, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // Past days cannot be chosen. Subtracting one second keeps the moment the picker
                // opens at or after its minimum.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });
        rangeToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(GoalDetailsActivity.this, R.style.MyDatePickerStyle, todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // The same rule as the from picker applies, so the due date can be no earlier than
                // today. Ordering against the start date is checked later in validateFields.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });

    }

    /**
     * start date
     */

    private void updateLabel() {

        // The pattern is read from the session each time, and it is the same one validateFields
        // parses with. Locale.US keeps the digits and month names fixed whatever the device locale
        // is.
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        rangefromDate.setText(sdf.format(myCalendar.getTime()));
        strFromDate = sdf.format(myCalendar.getTime());
    }

    /**
     * end date
     */

    private void updateLabelTodate() {

        // Uses the same pattern and locale as updateLabel, so both date strings parse back with
        // one format.
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        rangeToDate.setText(sdf.format(myCalendar.getTime()));
        strToDate = sdf.format(myCalendar.getTime());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen and returns true to mark the item handled.
        // Other items go to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //This method is to create a request Obejct
    private void createRequestObject() {


        // fromMethod editGoal, together with goalId, asks the server for this goal's details. The
        // session fields fill the rest of the body.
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
            sendData.put("fromMethod", "editGoal");
            sendData.put("deviceType", "android");
            sendData.put("goalId", goalId);
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            // Prints the request body to standard output.
            System.out.println("request object" + sendData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked after the body is built. When offline, no task starts and the
        // form stays empty behind the no-network alert.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new MyGoalsDetailsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }


    /**
     * Called on the main thread when the details task succeeds, and requires goalDetailsDataModel
     * to be non-null. It loads the model's lists, finds the position of each loaded key, builds an
     * adapter per non-empty list and selects that position, then fills the text fields and locks
     * or unlocks the form.
     */
    public void addGoalDetailsToUI() {
        // All of these empty lists except progressNumberList are replaced below by the model's own
        // lists. progressNumberList is built here.
        goalTypeList = new ArrayList<>();
        scoreScaleList = new ArrayList<>();
        goalStatusList = new ArrayList<>();
        alignToList = new ArrayList<>();
        progressStatusList = new ArrayList<>();
        progressNumberList = new ArrayList<KeyValueModel>();
        teamAlignToGoalArray = new ArrayList<>();
        departmentAlignToGoalArray = new ArrayList<>();
        businessAlignToGoal = new ArrayList<>();
        lookUpArry = new ArrayList<>();
        lookupDetails = new ArrayList<>();
        goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));


        // The visibility radio buttons are never made clickable by this screen, so visibility
        // keeps its loaded value.
        privateRB.setClickable(false);
        publicRB.setClickable(false);
        goalTypeSpinner.setClickable(true);
        goalTypeSpinner.setEnabled(true);
        progressNumberSpinner.setClickable(false);
        progressNumberSpinner.setEnabled(false);
        progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        progressStatusSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));


        progressStatusSpinner.setClickable(false);
        progressStatusSpinner.setEnabled(false);


        goalTypeList = goalDetailsDataModel.getGoalTypeArray();
        scoreScaleList = goalDetailsDataModel.getScoreScaleArray();
        goalStatusList = goalDetailsDataModel.getStatusDetailsArray();
        alignToList = goalDetailsDataModel.getAlignToArray();
        progressStatusList = goalDetailsDataModel.getProgressStatusArray();

        businessAlignToGoal = goalDetailsDataModel.getBusinessAlignToGoalArray();
        teamAlignToGoalArray = goalDetailsDataModel.getTeamAlignToGoalArray();
        departmentAlignToGoalArray = goalDetailsDataModel.getDepartmentAlignToGoalArray();
        lookUpArry = goalDetailsDataModel.getLookUpArray();

        lookupDetails = goalDetailsDataModel.getLookupDetails();
        // String.valueOf turns the loaded value into text so it can be compared with the string
        // keys of the align sub-spinner lists.
        alignedToList = String.valueOf(goalDetailsDataModel.getAlignedToList());


        visibility = goalDetailsDataModel.getVisibility();
        // A null visibility checks neither button. Any value other than private (case ignored)
        // checks public.
        if (visibility != null) {
            if (visibility.equalsIgnoreCase("private")) {
                privateRB.setChecked(true);
            } else
                publicRB.setChecked(true);
        }

        // Keys 1 to 100 as text, with values such as 37%. Key i sits at index i-1 until the Select
        // entry is inserted at index 0 below; after that, key k sits at position k.
        for (int i = 1; i <= 100; i++) {
            String key = String.valueOf(i);
            String value = key + "%";

            progressNumberList.add(new KeyValueModel(key, value));
        }

        // Seeding these from the model means the update resends the loaded values for any spinner
        // the user never touches.
        status = goalDetailsDataModel.getStatusValue();
        alignTo = goalDetailsDataModel.getAlignTo();
        goalType = goalDetailsDataModel.getGoalTypeValue();
        scoreScaleFormat = goalDetailsDataModel.getScoreScaleFormat();
        progessStatus = goalDetailsDataModel.getProgessStatus();
        progress = goalDetailsDataModel.getProgress();

        // Each variable holds the position to select in its spinner. It stays 0, the first entry,
        // when the loaded key is not found.
        int goaltypezise = 0, goalstatussize = 0, scorescalezize = 0, aligntosize = 0, progresstatussize = 0, progressnumbersize = 0,
                businessalignto = 0, departmentalignto = 0, teamalignto = 0;
        // Example: with list keys A, B, C and goalType B, the loop stops at i equal to 1, and that
        // spinner is later set to position 1. The following loops follow the same pattern.
        if (goalTypeList != null && goalTypeList.size() > 0) {
            for (int i = 0; i < goalTypeList.size(); i++) {
                String key = goalTypeList.get(i).getKey();
                if (key.equals(goalType)) {
                    goaltypezise = i;
                    break;
                }
            }
        }
        if (goalStatusList != null && goalStatusList.size() > 0) {
            for (int i = 0; i < goalStatusList.size(); i++) {
                String key = goalStatusList.get(i).getKey();
                if (key.equals(status)) {
                    goalstatussize = i;
                    break;
                }
            }
        }
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                String key = scoreScaleList.get(i).getKey();
                if (key.equals(scoreScaleFormat)) {
                    scorescalezize = i;
                    break;
                }
            }
        }
        if (alignToList != null && alignToList.size() > 0) {
            for (int i = 0; i < alignToList.size(); i++) {
                String key = alignToList.get(i).getKey();
                if (key.equals(alignTo)) {
                    aligntosize = i;
                    break;
                }
            }
        }
        if (progressStatusList != null && progressStatusList.size() > 0) {
            for (int i = 0; i < progressStatusList.size(); i++) {
                String key = progressStatusList.get(i).getKey();
                if (key.equals(progessStatus)) {
                    progresstatussize = i;
                    break;
                }
            }
        }
        // Select is inserted before the search, so the found position already counts it. With
        // progress 37 the loop stops at position 37; a progress of 0 or null leaves position 0,
        // Select.
        progressNumberList.add(0, new KeyValueModel("0","Select"));
        if (progressNumberList.size() > 0) {
            for (int i = 0; i < progressNumberList.size(); i++) {
                String key = progressNumberList.get(i).getKey();
                if (key.equals(progress)) {
                    progressnumbersize = i;
                    break;
                }
            }
        }
        if (businessAlignToGoal != null && businessAlignToGoal.size() > 0) {
            // Select goes into the model's own list, and only when it is non-empty, before the
            // search. A key at model index 2 therefore ends up at position 3.
            businessAlignToGoal.add(0, new KeyValueModel("0","Select"));
            for (int i = 0; i < businessAlignToGoal.size(); i++) {
                String key = businessAlignToGoal.get(i).getKey();
                if (key.equals(alignedToList)) {
                    businessalignto = i;
                    break;
                }
            }
        }
        if (departmentAlignToGoalArray != null && departmentAlignToGoalArray.size() > 0) {
            // Same insertion as the business list: Select with key 0 at the front, and only when
            // the list has entries.
            departmentAlignToGoalArray.add(0, new KeyValueModel("0","Select"));
            for (int i = 0; i < departmentAlignToGoalArray.size(); i++) {
                String key = departmentAlignToGoalArray.get(i).getKey();
                if (key.equals(alignedToList)) {
                    departmentalignto = i;
                    break;
                }
            }
        }
        if (teamAlignToGoalArray != null && teamAlignToGoalArray.size() > 0) {
            // Same insertion as the other align lists. alignedToList is matched against all three,
            // so whichever list holds that key gets the selection.
            teamAlignToGoalArray.add(0, new KeyValueModel("0","Select"));
            for (int i = 0; i < teamAlignToGoalArray.size(); i++) {
                String key = teamAlignToGoalArray.get(i).getKey();
                if (key.equals(alignedToList)) {
                    teamalignto = i;
                    break;
                }
            }
        }


        // An adapter is built only for a non-empty list. A null or empty list leaves its spinner
        // without an adapter on the first load, and its listener never fires.
        if (goalTypeList != null && goalTypeList.size() > 0) {
            goalTypeSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalTypeList);
            goalTypeSpinner.setAdapter(goalTypeSearchableAdapter);
            goalTypeSpinner.setSelection(goaltypezise);
        }
        if (goalStatusList != null && goalStatusList.size() > 0) {
            goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalStatusList);
            goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
            goalStatusSpinner.setSelection(goalstatussize);
        }
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            scoreScaleSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), scoreScaleList);
            scoreScaleSpinner.setAdapter(scoreScaleSearchableAdapter);
            scoreScaleSpinner.setSelection(scorescalezize);
        }
        if (alignToList != null && alignToList.size() > 0) {
            alignToSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), alignToList);
            alignToSpinner.setAdapter(alignToSearchableAdapter);
            alignToSpinner.setSelection(aligntosize);
        }
        if (progressStatusList != null && progressStatusList.size() > 0) {
            progressStatusAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressStatusList);
            progressStatusSpinner.setAdapter(progressStatusAdapter);
            progressStatusSpinner.setSelection(progresstatussize);
        }
        if (progressNumberList != null && progressNumberList.size() > 0) {
            progressNumberAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), progressNumberList);
            progressNumberSpinner.setAdapter(progressNumberAdapter);
            progressNumberSpinner.setSelection(progressnumbersize);
        }
        if (teamAlignToGoalArray != null && teamAlignToGoalArray.size() > 0) {
            teamAlignToGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), teamAlignToGoalArray);
            teamAlignToGoalSpinner.setAdapter(teamAlignToGoalAdapter);
            teamAlignToGoalSpinner.setSelection(teamalignto);
        }
        if (businessAlignToGoal != null && businessAlignToGoal.size() > 0) {
            businessAlignGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), businessAlignToGoal);
            businessAlignSpinner.setAdapter(businessAlignGoalAdapter);
            businessAlignSpinner.setSelection(businessalignto);
        }
        if (departmentAlignToGoalArray != null && departmentAlignToGoalArray.size() > 0) {
            departmentAlignToGoalAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), departmentAlignToGoalArray);
            departmentAlignSpinner.setAdapter(departmentAlignToGoalAdapter);
            departmentAlignSpinner.setSelection(departmentalignto);
        }


        // The text fields are filled straight from the model. The owner and assignee fields are
        // display only; the update sends the model's assignTo id and the loaded owner value, not
        // this text.
        goalNameET.setText(goalDetailsDataModel.getGoalName());
        goalDescreptionET.setText(goalDetailsDataModel.getGoalDescription());
        strFromDate = goalDetailsDataModel.getStartsOn();
        rangefromDate.setText(strFromDate);
        strToDate = goalDetailsDataModel.getDueon();
        rangeToDate.setText(strToDate);
        ownerET.setText(goalDetailsDataModel.getGoalOwnerName());
        assignTo.setText(goalDetailsDataModel.getAssignToName());
        // These loaded values are not shown in the form, but createRequestObjectUpdate sends them
        // back.
        priority = goalDetailsDataModel.getPriority();
        effort = goalDetailsDataModel.getEffort();
        extendedDueBy = goalDetailsDataModel.getExtendedDueBy();
        onBehalfGoalOwner = goalDetailsDataModel.getOnBehalfGoalOwner();
        selectedGoalName = goalDetailsDataModel.getSelectedGoalName();
        isKpiRequired = goalDetailsDataModel.getIsKpiRequired();

        // The assignee and owner sections are greyed in every case, whichever lock state follows.
        inputLayoutAssign.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inputLayoutOwner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        if (isKpiRequired.equalsIgnoreCase("Y")) {
            progressStatusSpinner.setClickable(false);
            progressStatusSpinner.setEnabled(false);
            progressNumberSpinner.setClickable(false);
            goalTypeSpinner.setClickable(true);
            goalTypeSpinner.setEnabled(true);
            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
            progressStatusSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        } else {

            progressStatusSpinner.setClickable(false);
            progressStatusSpinner.setEnabled(false);
            progressNumberSpinner.setClickable(false);
            goalTypeSpinner.setClickable(true);
            goalTypeSpinner.setEnabled(true);
            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
            progressStatusSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        }


        // The owner and assignee names are compared ignoring case. When they differ,
        // clickableFalse locks most of the form; when they match, clickbaleTrue opens the library
        // actions, alignment, dates and description.
        if (!goalDetailsDataModel.getGoalOwnerName().equalsIgnoreCase(goalDetailsDataModel.getAssignToName())) {
            clickableFalse();
        } else {
            clickbaleTrue();
        }
    }

    /**
     * Opens the library buttons, status, align-to, the two date fields and the description. Score
     * scale and both progress spinners stay disabled.
     */
    private void clickbaleTrue() {
        addGoal.setClickable(true);
        searchGoal.setClickable(true);
        goalTypeSpinner.setClickable(false);
        goalTypeSpinner.setEnabled(true);
        goalStatusSpinner.setClickable(true);
        goalStatusSpinner.setEnabled(true);
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);
        alignToSpinner.setClickable(true);
        alignToSpinner.setEnabled(true);
        progressStatusSpinner.setClickable(false);
        progressStatusSpinner.setEnabled(false);
        progressNumberSpinner.setClickable(false);
        progressNumberSpinner.setEnabled(false);
        rangefromDate.setClickable(true);
        rangeToDate.setClickable(true);
        goalDescreptionET.setEnabled(true);
    }

    /**
     * Locks every input except the status spinner and greys the locked sections. It also disables
     * the three align sub-spinners, which clickbaleTrue does not change.
     */
    private void clickableFalse() {
        addGoal.setClickable(false);
        searchGoal.setClickable(false);
        goalTypeSpinner.setClickable(false);
        goalTypeSpinner.setEnabled(false);
        goalStatusSpinner.setClickable(true);
        goalStatusSpinner.setEnabled(true);
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);
        alignToSpinner.setClickable(false);
        alignToSpinner.setEnabled(false);
        progressStatusSpinner.setClickable(false);
        progressStatusSpinner.setEnabled(false);
        progressNumberSpinner.setClickable(false);
        progressNumberSpinner.setEnabled(false);
        rangefromDate.setClickable(false);
        rangeToDate.setClickable(false);
        goalDescreptionET.setEnabled(false);
        progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        progressStatusSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutGolaType.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutScoreScale.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutAlihgnTo.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutDynamicView.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inputLayoutAssign.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inputLayoutOwner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
        businessAlignSpinner.setEnabled(false);
        businessAlignSpinner.setClickable(false);
        departmentAlignSpinner.setClickable(false);
        departmentAlignSpinner.setEnabled(false);
        teamAlignToGoalSpinner.setClickable(false);
        teamAlignToGoalSpinner.setEnabled(false);

    }

    // This method checks that the due date is not before the start date and then sends the goal update
    public void validateFields() {
        // With neither radio button checked, visibility keeps the value loaded with the details.
        if (publicRB.isChecked()) {
            visibility = "public";
        } else if (privateRB.isChecked()) {
            visibility = "private";

        }

        // Trimmed text is sent, so leading and trailing spaces never reach the server.
        goalName = goalNameET.getText().toString().trim();

        goalDescreption = goalDescreptionET.getText().toString().trim();

        goalDescreption = goalDescreptionET.getText().toString().trim();
        try {

            // Both dates are parsed with the session pattern that formatted them. Only a due date
            // strictly before the start is refused, so equal dates pass.
            final String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
            // Text that does not fit the pattern throws ParseException, which is caught below; in
            // that case no alert is shown and no update is sent.
            Date date1 = sdf.parse(strFromDate);
            Date date2 = sdf.parse(strToDate);
            // Example: start on the tenth and due on the ninth of the same month gives the alert,
            // and the update is not sent. Start and due on the same day go straight to
            // createRequestObjectUpdate.
            if (date1 != null && date2 != null && date2.before(date1)) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.duedateshouldbeafterstartdate));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialog.show();
            }
            else
                createRequestObjectUpdate(goalName, goalDescreption);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    // This method will create a Request object to Update the Goal
    public void createRequestObjectUpdate(String goalName, String goalDescreption) {
        // A zero or empty effort or priority is sent as -1. For example, effort 0 becomes -1 while
        // 3 goes out unchanged. The fields keep -1 afterwards, so a second update sends -1 again.
        if (effort.equalsIgnoreCase("0") || effort.isEmpty()) {
            effort = "-1";
        }
        if (priority.equalsIgnoreCase("0") || priority.isEmpty()) {
            priority = "-1";
        }
        sendData = new JSONObject();
        try {
            // These are stored in the fields as well as sent, so the fields match what went out.
            this.goalName = goalName;
            this.goalDescreption = goalDescreption;
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            // fromMethod updateGoals marks this body as an update, unlike the editGoal body used
            // to load the details.
            sendData.put("fromMethod", "updateGoals");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("unitDateFmt", "yyyy-mm-dd");
            sendData.put("dateFmt", dateFmt);

            sendData.put("goalId", goalId);
            sendData.put("visibility", visibility);
            sendData.put("goalName", goalName);
            sendData.put("goalDescription", goalDescreption);
            sendData.put("goalType", goalType);
            // The update sends the display value held in alignSelectedValue under alignTo, not the
            // key held in the alignTo field.
            sendData.put("alignTo", alignSelectedValue);
            // The assignee id comes from the loaded model, because the assignTo field only shows a
            // name.
            sendData.put("assignTo", goalDetailsDataModel.getAssignTo());
            sendData.put("progress", progress);
            sendData.put("progessStatus", progessStatus);
            sendData.put("goalOwner", onBehalfGoalOwner);
            // The score scale key is sent under two names, scoreScale and scoreScaleFormat.
            sendData.put("scoreScale", scoreScaleFormat);
            sendData.put("scoreScaleFormat", scoreScaleFormat);
            // goalStatus carries the chosen status key. The status entry below carries the model's
            // reply status instead.
            sendData.put("goalStatus", status);
            // Both dates are sent twice, as startsOn and dueBy and again as startdate and
            // targetdate.
            sendData.put("startsOn", strFromDate);
            sendData.put("dueBy", strToDate);
            sendData.put("priority", priority);
            sendData.put("effort", effort);
            sendData.put("extendedDueBy", extendedDueBy);
            sendData.put("alignedToList", alignedToList);
            sendData.put("status", goalDetailsDataModel.getStatus());
            sendData.put("selectedGoalName", selectedGoalName);
            sendData.put("startdate", strFromDate);
            sendData.put("targetdate", strToDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The update task starts only when a connection is present; otherwise the same no-network
        // alert as the load is shown.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new update().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    // This method will show PopUp to add the Existing Goals
    public void showPop() {
        // A new dialog with the default theme replaces the one made in initilizeUI, so every open
        // starts with fresh views.
        goalLibraryDialog = new Dialog(this);
        goalLibraryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goalLibraryDialog.setContentView(R.layout.goallibrarylist);
        // The window attributes are copied first, then widened to full width, so all other dialog
        // window settings are kept.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = goalLibraryDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        LinearLayout dynamicLayout = (LinearLayout) goalLibraryDialog.findViewById(R.id.goalLayout);
        TextView okButton = (TextView) goalLibraryDialog.findViewById(R.id.okbtn);
        ImageView imgCloseBtn = (ImageView) goalLibraryDialog.findViewById(R.id.imgClose);
        ImageView imgSearch = (ImageView) goalLibraryDialog.findViewById(R.id.imgSearch);
        TextView dialogHeaderTextView = (TextView) goalLibraryDialog.findViewById(R.id.dialogHeaderTextView);
        if (HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
            dialogHeaderTextView.setText(getResources().getString(R.string.GoalLibrary));
        } else {
            dialogHeaderTextView.setText(getResources().getString(R.string.ObjectiveLibrary));
        }

        final TextInputEditText editSearch = (TextInputEditText) goalLibraryDialog.findViewById(R.id.editSearch);
        // The list and the no-data text are stored in fields before showKpiList runs, because
        // showKpiList fills them.
        listViewlookup = (ListView) goalLibraryDialog.findViewById(R.id.listViewlookup);
        this.noDataToDisplayTextView = (TextView) goalLibraryDialog.findViewById(R.id.noDataToDisplayTextView);

        showKpiList();


        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filtering runs only when the search icon is tapped, using the text in the field
                // at that moment. It goes through the adapter built by showKpiList.
                createGoalLookupAdapter.getFilter().filter(editSearch.getText().toString());

            }
        });
        imgCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goalLibraryDialog.cancel();

            }
        });

        // create() builds the dialog's views before show() displays it.
        goalLibraryDialog.create();
        goalLibraryDialog.show();
    }

    // This method will show the goal library list
    public void showKpiList() {
        // The library list comes from the loaded details; until they are loaded it is empty. An
        // empty list shows the no-records text instead of rows.
        lookUpArry = goalDetailsDataModel != null ? goalDetailsDataModel.getLookUpArray() : new ArrayList<KeyValueModel>();
        // A new adapter is built on every call and kept in createGoalLookupAdapter, which is the
        // adapter the search icon filters.
        createGoalLookupAdapter = new CreateGoalLookupAdapter(GoalDetailsActivity.this, lookUpArry);
        listViewlookup.setAdapter(createGoalLookupAdapter);
        createGoalLookupAdapter.notifyDataSetChanged();
        if (lookUpArry.isEmpty()) {
            noDataToDisplayTextView.setText(R.string.noRecordsInList);
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else
            noDataToDisplayTextView.setVisibility(View.GONE);

    }

    // This method will create a Request Object to Save the Goal
    public void createRequestObjectToSaveGoal() {

        // Identical to createRequestObjectToAddTOLib except that addGoalToLibrary is N; both are
        // sent to saveGoalLib by saveGoalTask. This body carries the user id as loginUserId,
        // unlike the goal requests.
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
            // Reads the popup's fields, so showaddNewPopUp must already have bound editGoalName
            // and editDescription.
            sendData.put("name", editGoalName.getText().toString());
            sendData.put("description", editDescription.getText().toString());
            sendData.put("deviceType", "android");
            sendData.put("addGoalToLibrary", "N");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same connectivity check as the other builders. When offline, the popup is still
        // dismissed by its caller.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new saveGoalTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    // This method will create a Request Object to add the Goal to the Library
    public void createRequestObjectToAddTOLib() {
        // addGoalToLibrary Y asks the server to keep the new goal in the library too. Everything
        // else matches the save-only body.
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
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new saveGoalTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    // This method writes the string to the verbose log in chunks of 3000 characters
    public static void longInfo(String str) {
        // Example: a 7000-character string gives 3 chunks, covering 0 to 3000, 3000 to 6000 and
        // 6000 to 7000. A 6000-character string also loops 3 times, and its last chunk is empty.
        int chunkCount = str.length() / 3000;     // integer division
        for (int i = 0; i <= chunkCount; i++) {
            // The end is capped at the string length so the last substring never runs past the
            // end.
            int max = 3000 * (i + 1);
            if (max > str.length()) {
                max = str.length();
            }
            Log.v("goalDetails", str.substring(3000 * i, max));
        }
    }

    // This class will make the MyGoalsDetails WS Call
    private class MyGoalsDetailsTask extends AsyncTask<Void, Void, String> {

        /**
         * Runs off the main thread and stores the parsed reply in goalDetailsDataModel, which
         * onPostExecute then reads on the main thread. The result is success only for status code
         * 200 with status success (case ignored). Any other parsed reply is Fail; an empty reply,
         * Unavailable or any exception gives Unavailable.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String result = "success";
            String response = "Unavailable";
            try {
                // The address is the user's server, then the shared sub path, then the method name
                // editGoal.
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                longInfo(response);
                if (!(response.equalsIgnoreCase("Unavailable") || response.equals(""))) {
                    goalDetailsDataModel = new GoalDetailsDataModel(response);
                    if (goalDetailsDataModel.getStatusCode().equalsIgnoreCase("200") && goalDetailsDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "success";
                    } else {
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

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The check ignores case, so the success string returned above matches it.
            if (result.equalsIgnoreCase("Success")) {
                addGoalDetailsToUI();
            } else if (result.equalsIgnoreCase("Fail")) {

                // When the language is not English, the server message goes to DeepLanguage
                // instead of this alert. Only the English alert closes the screen on OK.
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    DeepLanguage deepLanguage = new DeepLanguage(GoalDetailsActivity.this, goalDetailsDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(goalDetailsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // The alert leaves the screen open with the form unfilled; its OK button only
                // closes the alert.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    // This class will make the Update Goal WS Call
    private class update extends AsyncTask<Void, Void, String> {

        /**
         * Same result rules as the details task. Here, though, result starts as Unavailable, so an
         * empty reply or an exception keeps that value.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";
            String response = "";
            try {
                // Posts the body built by createRequestObjectUpdate to the updateGoal method.
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "updateGoal", sendData);
                longInfo(response);
                // A non-empty response that parses is reported as success only with a 200 status
                // code and a success status; otherwise the server's message goes to the Fail path.
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                } else {
                    // The update reply replaces the loaded details model. The alerts below show
                    // its message.
                    goalDetailsDataModel = new GoalDetailsDataModel(response);
                    if (goalDetailsDataModel.getStatusCode().equalsIgnoreCase("200") && goalDetailsDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "success";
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

                // The success message is translated by DeeplLanguageDForAlerts when the language
                // is not English. That task's own alert closes the screen on OK, just as the
                // English alert does here.
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {

                    DeeplLanguageDForAlerts mTask = new DeeplLanguageDForAlerts();
                    mTask.execute(goalDetailsDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(goalDetailsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Fail")) {

                // A failed update closes the screen on OK on the English path, so the user's edits
                // are not kept.
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    DeepLanguage deepLanguage = new DeepLanguage(GoalDetailsActivity.this, goalDetailsDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(goalDetailsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // On Unavailable the screen stays open with the user's edits still in the form.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Translates one message and shows it in a success alert that closes the screen on OK. The
     * field text starts as the original message and is replaced only when a translation is parsed.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";


        @Override
        protected String doInBackground(String... params) {
            String result = "Unavailable";
            String response = "";
            JSONObject json = new JSONObject();

            try {
                // Builds a body of the form text as a one-item array plus target_lang.
                JSONArray jsnTextArray = new JSONArray();
                text = params[0];
                jsnTextArray.put(text);
                json.put("text", jsnTextArray);


                // Language names must match exactly, with case, unlike the English check
                // elsewhere. For example, German gives de, while german falls to the default en. A
                // null language adds no target_lang at all.
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            json.put("target_lang", "es");
                            break;

                        case "Hungarian":
                            json.put("target_lang", "hu");

                            break;

                        case "French":
                            json.put("target_lang", "fr");

                            break;

                        case "German":
                            json.put("target_lang", "de");

                            break;

                        case "Chinese (Traditional)":
                            json.put("target_lang", "zh-Hant");

                            break;
                        case "Chinese (Simplified)":
                            json.put("target_lang", "zh-Hans");

                            break;


                        default:
                            json.put("target_lang", "en");
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Make a POST request to the DeepL API with the JSON payload
            HttpURLConnection connection = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                try (OutputStream os = connection.getOutputStream()) {
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    os.write(json.toString().getBytes());
                    os.flush();
                }

                // Read the response from the server
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Reply lines are joined without line breaks, which is enough for one JSON
                    // object. A status other than 200 leaves response empty, so result becomes
                    // fail.
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String inputLine;
                        StringBuilder response1 = new StringBuilder();
                        while ((inputLine = in.readLine()) != null) {
                            response1.append(inputLine);
                        }

                        response = response1.toString();
                    }
                }


                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    result = "fail";
                } else {
                    // Parse the response JSON object
                    JSONObject jsonResponse = new JSONObject(response);
                    // Only the first translation is used. A reply without translations throws
                    // JSONException, which is caught below, and then text keeps the original
                    // message.
                    JSONArray translationsArray = jsonResponse.getJSONArray("translations");

                    JSONObject Object = translationsArray.getJSONObject(0);
                    String translatedText = Object.getString("text");
                    text = translatedText;

                    result = "Success";
                }

            } catch (Exception e) {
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
            // Dismissing again is harmless here, because the update task has already dismissed
            // this same dialog.
            progressDialog.dismiss();
            // On fail the untranslated message is shown.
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


    // This class will make the save Goal Lib WS call
    private class saveGoalTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Same result rules as the details task: Success only for status code 200 and status
            // Success (case ignored), Fail for any other parsed reply, and Unavailable otherwise.
            String result = "Success";

            String response1 = "Unavailable";
            try {
                // Both the save-only and the add-to-library bodies are posted to the same
                // saveGoalLib method.
                response1 = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveGoalLib", sendData);
                // Prints the raw reply to standard output as well as logging it in chunks.
                System.out.println("save goal resp:" + response1);
                longInfo(response1);
                if (!(response1.equalsIgnoreCase("Unavailable") || response1.equals(""))) {
                    addLibDatatModel = new AddLibDatatModel(response1);
                    if (addLibDatatModel.getStatusCode().equalsIgnoreCase("200") && addLibDatatModel.getStatus().equalsIgnoreCase("Success")) {
                        result = "Success";
                    } else {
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

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On the English path, pressing OK copies the returned library name, description and
            // id into the form. selectedGoalName then goes out with the next update.
            if (result.equalsIgnoreCase("Success")) {

                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    DeepLanguage deepLanguage = new DeepLanguage(GoalDetailsActivity.this, addLibDatatModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));

                    alertDialog.setMessage(addLibDatatModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            goalNameET.setText(addLibDatatModel.getGoalLibName());
                            goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            goalDescreptionET.setText(addLibDatatModel.getGoalLibDesc());
                            selectedGoalName = addLibDatatModel.getGoalLibId();

                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // A failed save only closes the alert, leaving this screen and the form as they
                // were.
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    DeepLanguage deepLanguage = new DeepLanguage(GoalDetailsActivity.this, addLibDatatModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));

                    alertDialog.setMessage(addLibDatatModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.cancel();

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

    // this method will show the Dialog
    public void showaddNewPopUp() {
        // A new dialog is built on each open, and editGoalName and editDescription are pointed at
        // its views. The request builders read those two fields.
        addNewDialog = new Dialog(this);
        addNewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addNewDialog.setContentView(R.layout.add_to_new_goal_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = addNewDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        editGoalName = (EditText) addNewDialog.findViewById(R.id.editGoalName);
        editDescription = (EditText) addNewDialog.findViewById(R.id.editDescription);
        TextInputLayout txtInpuName = (TextInputLayout) addNewDialog.findViewById(R.id.txtInpuName);
        TextInputLayout txtInpuDisc = (TextInputLayout) addNewDialog.findViewById(R.id.txtInpuDisc);
        btnAddToLibrary = (Button) addNewDialog.findViewById(R.id.btnAddToLibrary);
        btnSave = (Button) addNewDialog.findViewById(R.id.btnSave);
        TextView dialogHeaderTextView = (TextView) addNewDialog.findViewById(R.id.dialogHeaderTextView);
        imgClose = (ImageView) addNewDialog.findViewById(R.id.imgClose);

        if (HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
            dialogHeaderTextView.setText(getResources().getString(R.string.NewGoal));
            txtInpuName.setHint(getResources().getString(R.string.GoalName));
            txtInpuDisc.setHint(getResources().getString(R.string.GoalDescription));
        } else {
            dialogHeaderTextView.setText(getResources().getString(R.string.NewObjective));
            txtInpuName.setHint(getResources().getString(R.string.ObjectiveName));
            txtInpuDisc.setHint(getResources().getString(R.string.ObjectiveDescription));
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewDialog.dismiss();
            }
        });
        btnAddToLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty name is refused; the text is not trimmed, so a name of spaces
                // passes. The request reads the popup's fields before the popup is dismissed.
                if (!editGoalName.getText().toString().isEmpty()) {
                    createRequestObjectToAddTOLib();
                    addNewDialog.dismiss();
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));

                    alertDialog.setMessage(R.string.GoalNameRequired);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Pressing OK on the missing-name alert also dismisses the popup, so
                            // the user has to open it again.
                            addNewDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
        // This reads goalDetailsDataModel; until the details call has loaded it, the add to
        // library button stays hidden.
        if (goalDetailsDataModel != null && goalDetailsDataModel.isDisplayGoalAddToLib()) {
            btnAddToLibrary.setVisibility(View.VISIBLE);
        } else {
            btnAddToLibrary.setVisibility(View.GONE);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same name check as the library button, but this body carries addGoalToLibrary N.
                if (!editGoalName.getText().toString().isEmpty()) {
                    createRequestObjectToSaveGoal();
                    addNewDialog.dismiss();
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));

                    alertDialog.setMessage(R.string.GoalNameRequired);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            addNewDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        addNewDialog.show();
    }


    // This method will create a Request Object to create the Goal
    private void createGoalRequestObject() {

        // The body carries fromMethod createGoal and no goalId. createGoalTask posts it to the
        // editGoal method.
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
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new createGoalTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    // This class will make the Create Goal WS call
    private class createGoalTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // Any non-empty reply that is not Unavailable gives success, without checking the
            // reply's status code. An empty reply or an exception leaves Unavailable.
            String result = "Unavailable";
            String response = "";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                longInfo(response);
                if (!(response.equalsIgnoreCase("Unavailable") || response.equals(""))) {
                    // The reply replaces the details model, but addGoalDetailsToUI is not called,
                    // so the form is not refilled from it.
                    goalDetailsDataModel = new GoalDetailsDataModel(response);
                    System.out.println("resp:" + response);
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
                // No alert is shown on success.
            } else if (result.equalsIgnoreCase("Fail")) {
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    DeepLanguage deepLanguage = new DeepLanguage(GoalDetailsActivity.this, goalDetailsDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(goalDetailsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Same unavailable alert as the other tasks; the screen stays open.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
}
