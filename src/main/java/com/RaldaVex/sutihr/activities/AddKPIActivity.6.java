package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AutoScoringDetailsList;
import com.RaldaVex.sutihr.models.CategoryKpiModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.NewSaveKpiModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a KPI to a goal. addKpiDetailsToUI fills the main form from newSaveKpiModel,
 * and addKpiCategory fills the add-to-library popup from addKpiModel.
 */
public class AddKPIActivity extends AppCompatActivity {
    private SearchableSpinner KpiTpySpinner;
    /**
     * Flag for the auto-scoring switch. Every place in this file that resets the switch to off and
     * sets this flag sets it to "N".
     */
    private String NotifyMe;
    MyAdapterKpi adapter;
    private TextView addKpi;
    private CategoryKpiModel addKpiModel;
    AlertDialog.Builder alertDialog;
    private String appversion;
    public String assign;
    EditText assignTo;
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsLists;
    private Button btnAddToLibrary;
    private SearchableSpinner categorySpinner;
    private String companyId;
    ConnectionDetector connectionDetector;
    private String dateFmt;
    private String deviceModel;
    EditText dueOn;
    EditText editTarget;
    EditText editWeightage;
    ArrayList<KeyValueModel> effortList;
    GoalTypeSearchableAdapter effortToSearchableAdapter;
    SearchableSpinner effortToSpinner;
    private String[] frequncyUpdateList;
    public int goalId;
    public TextInputLayout goalNameInputLayout;
    private String goalStartDate;
    ArrayList<KeyValueModel> goalStatusList;
    GoalTypeSearchableAdapter goalStatusSearchableAdapter;
    SearchableSpinner goalStatusSpinner;
    ArrayList<KeyValueModel> goalTypeList;
    GoalTypeSearchableAdapter goalTypeSearchableAdapter;
    public TextInputLayout inplayoutAssign;
    public TextInputLayout inputLaayoutOwner;
    boolean isInternetPresent;
    ArrayList<KeyValueModel> kpiLookUpDes;
    SearchableSpinner kpiTypeSpinner;
    public LinearLayout layoutAchieveTarget;
    private LinearLayout layoutMetricType;
    public LinearLayout layoutScoreScale;
    private LinearLayout layoutpopupMessarment;
    private ListView listVIew;
    private String loginCompanyId;
    private String loginEmpUserId;
    private String loginEmployeeId;
    ArrayList<KeyValueModel> lookUpArry;
    ArrayList<KeyValueModel> metricTypeList;
    SearchableSpinner metricTypeSpinner;
    GoalTypeSearchableAdapter metricTypeSpinnerAdapter;
    private SearchableSpinner metricsSpinner;
    private ArrayList<KeyValueModel> mobKpiDepartment;
    private ArrayList<KeyValueModel> mobKpiTypeMap;
    private ArrayList<KeyValueModel> mobMetricTypeMap;
    public boolean newGoalCreate;
    private NewSaveKpiModel newSaveKpiModel;
    public String own;
    EditText owner;
    private GoalTypeSearchableAdapter popupDepartmentAdapter;
    private GoalTypeSearchableAdapter popupKpiAdapter;
    private GoalTypeSearchableAdapter popupMetricTypeAdapter;
    ArrayList<KeyValueModel> priorityList;
    GoalTypeSearchableAdapter prioritySearchableAdapter;
    SearchableSpinner prioritySpinner;
    public String progress;
    GoalTypeSearchableAdapter progressNumberAdapter;
    ArrayList<KeyValueModel> progressNumberList;
    SearchableSpinner progressNumberSpinner;
    GoalTypeSearchableAdapter progressStatusAdapter;
    ArrayList<KeyValueModel> progressStatusList;
    SearchableSpinner progressStatusSpinner;
    ArrayList<KeyValueModel> scoreScaleList;
    GoalTypeSearchableAdapter scoreScaleSearchableAdapter;
    SearchableSpinner scoreScaleSpinner;
    private TextView searchGoal;
    /**
     * Holds the request being built. It is replaced on every call to createRequestObjectaddKpi or
     * createRequestObjectcategory, so the most recent call decides its contents.
     */
    JSONObject sendData;
    private SearchableSpinner spinnerFromFrequency;
    private SearchableSpinner spinnerToFrequency;
    EditText startOn;
    public String strPopupCategory;
    public String strPopupCategoryValue;
    public String strPupKpiType;
    public String strPupMetricType;
    public String stractualTargetValue;
    public String strfrequencyOnUpdateGoal;
    public String strfrequencyToUpdateGoal;
    private String strratingScaleType;
    public String strtargetValue;
    public String strweightage;
    public SwitchCompat swOnOff;
    private String unitId;
    String userServerUrl;
    private String usn;
    int value;

    /**
     * Copies the model's lookup lists and values into the form, locks fields by ownership and
     * binds every spinner. The default indexes are found before any "Select" placeholder is
     * inserted.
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


        // These assignments replace the empty lists created above. Only progressNumberList keeps
        // its fresh list, and it is filled locally further down.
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
        strtargetValue = editTarget.getText().toString().trim();
        strweightage = editWeightage.getText().toString().trim();

        // Editing is allowed only when the owner name equals the assignee name, ignoring case.
        // When the owner is null, clickability is left as it was.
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
                // The score scale stays unclickable in both branches.
                scoreScaleSpinner.setClickable(false);
                metricTypeSpinner.setClickable(true);
                progressNumberSpinner.setClickable(true);
                prioritySpinner.setClickable(true);
                effortToSpinner.setClickable(true);
                spinnerToFrequency.setClickable(true);
                spinnerFromFrequency.setClickable(true);
            }
        }
        // These run after the ownership branch and override it: score scale and progress number
        // are always disabled, whoever the owner is.
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);
        progressNumberSpinner.setClickable(false);
        progressNumberSpinner.setEnabled(false);
        progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inplayoutAssign.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inputLaayoutOwner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        layoutScoreScale.setBackgroundColor(getResources().getColor(R.color.light_gray));
        goalNameInputLayout.setBackgroundColor(getResources().getColor(R.color.light_gray));
        // Falls back to index 0 when no key equals the model's scale format, including when that
        // format is null. This is only valid because scoreScaleList never gets a "Select" entry
        // inserted; a placeholder at 0 would shift every index by one.
        int defaultScale = 0;
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                if (scoreScaleList.get(i).getKey().equals(strratingScaleType)) {
                    defaultScale = i;
                    break;
                }
            }
        }
        // Defaults to the entry whose key is exactly "SMART", case-sensitive, or to index 0.
        // goalTypeList also gets no placeholder, so the index stays aligned.
        int defaultselected = 0;
        if (goalTypeList != null && goalTypeList.size() > 0) {
            for (int i = 0; i < goalTypeList.size(); i++) {
                if (goalTypeList.get(i).getKey().equals("SMART")) {
                    defaultselected = i;
                    break;
                }
            }
        }
        // Applies only when creating a new goal. The auto-scoring switch is offered only for the
        // listed point-scale formats, compared ignoring case.
        if (newGoalCreate) {
            layoutAchieveTarget.setVisibility(View.GONE);
            if (strratingScaleType != null) {
                if (strratingScaleType.equalsIgnoreCase("10-Point Scale") || strratingScaleType.equalsIgnoreCase("3-Point Scale") || strratingScaleType.equalsIgnoreCase("4-Point Scale") || strratingScaleType.equalsIgnoreCase("5-Point Scale") || strratingScaleType.equalsIgnoreCase("6-Point Scale") || strratingScaleType.equalsIgnoreCase("7-Point Scale")) {
                    if (autoScoringDetailsLists != null) {
                        // The switch starts off and the scoring list starts hidden, but the
                        // adapter is attached now so the list already has content when it is
                        // shown.
                        swOnOff.setVisibility(View.VISIBLE);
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
        // Builds keys "1".."100" with labels like "25%". After the "Select" insert below, there
        // are 101 entries and position 25 has key "25".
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
        // Effort, metric, priority and progress number get a "Select" placeholder with key "0" at
        // position 0, which is selected by default. It is inserted only into non-empty lists, so
        // an empty list gets no placeholder and no adapter.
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
        // This list is always non-empty here because it was just filled with 100 entries.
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
     * Builds the addKPI request for goalId and starts the addKpi task only when connected. This
     * request differs from the library request only in fromMethod and goalId.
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

            // If a put failed, execution continues and the request is sent with only the keys
            // added before the failure.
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
     * Builds the addKpiLib request (no goalId) and starts the category task only when connected.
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
     * Fills the library popup from addKpiModel and shows the add-to-library button only when the
     * model allows it.
     */
    private void addKpiCategory(){
        mobKpiTypeMap = new ArrayList<>();
        mobKpiDepartment = new ArrayList<>();
        mobMetricTypeMap = new ArrayList<>();

        mobKpiTypeMap = addKpiModel.getMobKpiTypeMap();
        mobKpiDepartment = addKpiModel.getMobKpiDepartment();
        mobMetricTypeMap = addKpiModel.getMobMetricTypeMap();
        if(addKpiModel.isDisplayAddToLibrary()){
            btnAddToLibrary.setVisibility(View.VISIBLE);
        }else {
            btnAddToLibrary.setVisibility(View.GONE);
        }


        // The listeners are attached before the adapters and selections below, so the initial
        // default selection is reported to them and the str* fields get values without user input.
        KpiTpySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored type is the key, but the layout switch tests the value. Because the
                // default selection below matches the key "SMART", the layouts switch as intended
                // only when that entry's value is also "SMART".
                strPupKpiType = mobKpiTypeMap.get(position).getKey();
                String value = mobKpiTypeMap.get(position).getValue();
                // Any value other than "SMART" or "Actionable" leaves both layouts as they were.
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

        // Positions here include the "Select" placeholder inserted below into the same list
        // object, so position 0 yields key "0" and value "Select".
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
                // The metric list gets no placeholder, so positions map straight to server
                // entries.
                strPupMetricType = mobMetricTypeMap.get(position).getKey();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Defaults to the key "SMART", or to index 0 when there is no match.
        int defaultKpiTypeValue = 0;
        if (mobKpiTypeMap != null && mobKpiTypeMap.size() > 0) {
            for (int i = 0; i < mobKpiTypeMap.size(); i++) {
                if (mobKpiTypeMap.get(i).getKey().equals("SMART")) {
                    defaultKpiTypeValue = i;
                    break;
                }
            }
        }

        // Defaults to the metric whose key is "%", or to index 0 when there is no match.
        int defaultMetricValue = 0;
        if (mobMetricTypeMap != null && mobMetricTypeMap.size() > 0) {
            for (int i = 0; i < mobMetricTypeMap.size(); i++) {
                if (mobMetricTypeMap.get(i).getKey().equals("%")) {
                    defaultMetricValue = i;
                    break;
                }
            }
        }

        // The KPI type and metric adapters are bound only when their list is non-empty; otherwise
        // their spinners keep any earlier adapter.
        if (mobKpiTypeMap.size() >0 ) {
            popupKpiAdapter = new GoalTypeSearchableAdapter(AddKPIActivity.this.getApplicationContext(), mobKpiTypeMap);
            KpiTpySpinner.setAdapter(popupKpiAdapter);
            KpiTpySpinner.setSelection(defaultKpiTypeValue);
        }
        // The placeholder is added after the listener is registered. The listener reads the same
        // list, so its positions stay aligned with the adapter.
        if (mobKpiDepartment != null && mobKpiDepartment.size() > 0) {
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
}
