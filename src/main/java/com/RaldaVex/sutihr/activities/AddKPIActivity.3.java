package com.RaldaVex.sutihr.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AutoScoringDetailsList;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.KpiDetailsModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;

/**
 * Screen for viewing and editing one KPI. KpiDetails() copies kpiDetailsModel into the form, so
 * kpiDetailsModel and every view field must be set before it is called.
 */
public class AddKPIActivity extends AppCompatActivity {
    EditText assignTo, owner, startOn, dueOn, goalNameET,
            editWeightage;
    EditText editAchieveTarget;
    EditText editTarget;
    private EditText editAchivedScore, editInvist;
    KpiDetailsModel kpiDetailsModel;
    ArrayList<KeyValueModel> effortList, goalTypeList, metricTypeList,
            goalStatusList;
    ArrayList<KeyValueModel> scoreScaleList;
    ArrayList<KeyValueModel> priorityList, lookUpArry, kpiLookUpDes,
            progressNumberList, progressStatusList;
    GoalTypeSearchableAdapter effortToSearchableAdapter,
            goalTypeSearchableAdapter, metricTypeSpinnerAdapter,
            prioritySearchableAdapter, progressNumberAdapter,
            scoreScaleSearchableAdapter, progressStatusAdapter,
            goalStatusSearchableAdapter;
    SearchableSpinner effortToSpinner, metricTypeSpinner,
            kpiTypeSpinner, goalStatusSpinner, prioritySpinner,
            scoreScaleSpinner, progressNumberSpinner, progressStatusSpinner;
    private SearchableSpinner spinnerToFrequency;
    private SearchableSpinner spinnerFromFrequency;
    TextInputEditText goalDescreptionET;
    public int kpiId;
    public TextInputEditText Messarmentedit;
    private ListView listVIew;
    public SwitchCompat swOnOff;
    public TextInputLayout inputLaayoutOwner, inplayoutAssign;
    public LinearLayout layoutAchieveTarget,
            layoutAchivedScorePoint, layoutKpiQuantiMessarment,
            layoutInitiatives, layoutTarget, layoutMetric, layouProgress;
    private String[] frequncyUpdateList;
    String[] frequencyToUpdate;
    EditText txtTargetMetric, txtAchieveTargetMetric,
            editCategoryfromSave;
    MyAdapterKpi adapter;
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsLists;
    int rangePint;
    private String NotifyMe;
    public String strGoalStatus, strkpiCategory, strtargetValue,
            strPrority, progress, strMetricType, strEffort, strDesc,
            startsOnStr, assignToName, strKpiName, duebyStr,
            assign, strKpiType, own;
    public String stractualTargetValue;
    private String strFreDue;
    private String strFreQuncyToD;
    public String StrprogressStatus;
    public String strMessarment;
    private String strAcomplish;
    private String goalStartDate;
    private String strAchivedScorePoint;
    private String strratingScaleType;
    public String strweightage;
    private boolean goalsApprovalProcess = false;
    int target;


    /**
     * Fills the screen with the loaded KPI's details: lookup lists, text fields,
     * frequency and score spinners, and the layouts shown for the KPI type and ownership.
     */
    public void KpiDetails() {

        // Only progressNumberList keeps the empty list created here. The others are replaced by
        // whatever the model returns on the following lines, so they can be null when the model
        // has none.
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

        // The placeholder entries inserted further down go into the lists returned by these
        // getters.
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
        // Builds the progress choices "1" to "100" with labels such as "45%". A "Select" entry
        // with key "0" is put in front further down, so a progress of "45" ends up at spinner
        // position 45.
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
        // This flag is stored here and not used anywhere else in this method.
        goalsApprovalProcess =kpiDetailsModel.isGoalsApprovalProcess();
        strAchivedScorePoint = kpiDetailsModel.getRangePoint();

        goalStartDate = kpiDetailsModel.getGoalStartDate();

       NotifyMe = kpiDetailsModel.getAutoScoringRequired();

        strAcomplish =kpiDetailsModel.getAccomplishmentsInitiatives();

        // target is parsed only when a value is present. Text that is not a whole number, such as
        // "12.5", makes parseInt throw. An empty value keeps the previous target, which is 0 on
        // the first call.
        if (strtargetValue != null && !strtargetValue.isEmpty()) {
            target = Integer.parseInt(strtargetValue);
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
        // A "Currency" metric, in any letter case, shows "$" as its unit. Every other metric shows
        // its own name. strMetricType must be non-null here.
        if (strMetricType.equalsIgnoreCase("Currency")) {
            txtTargetMetric.setText("$");
            txtAchieveTargetMetric.setText("$");

        } else {
            txtTargetMetric.setText(strMetricType);
            txtAchieveTargetMetric.setText(strMetricType);
        }
        // The unit labels and the category are for display only and cannot take focus.
        txtAchieveTargetMetric.setFocusable(false);
        txtTargetMetric.setFocusable(false);
        editCategoryfromSave.setFocusable(false);
        editCategoryfromSave.setText(strkpiCategory);
        editAchieveTarget.setText(stractualTargetValue);
        Messarmentedit.setText(strMessarment);
        editInvist.setText(strAcomplish);
        // The score point is shown with a " Point" suffix, so "3" reads "3 Point".
        editAchivedScore.setText(strAchivedScorePoint + " Point");
        // rangePint follows the same rule as target: it is parsed only when present, otherwise it
        // keeps its previous value. It later decides whether the achieved score row appears.
        if (strAchivedScorePoint != null && !strAchivedScorePoint.isEmpty()) {
            rangePint = Integer.parseInt(strAchivedScorePoint);
        }
        inputLaayoutOwner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        inplayoutAssign.setBackgroundColor(getResources().getColor(R.color.light_gray));
        // Owner and assignee are compared by name, ignoring case. own must be non-null here.
        if (own.equalsIgnoreCase(assign)) {
            clicableTrue();
        } else {
            clicablefalse();
        }
        // When the model gives no score scale format, this whole block is skipped. The switch,
        // list and score row then keep whatever state they already had.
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
                // The switch is shown only when the model supplies an auto-scoring list. Without
                // one, the switch, the list and the score row are hidden and NotifyMe is forced to
                // "N".
                if(autoScoringDetailsLists!= null){
                    swOnOff.setVisibility(View.VISIBLE);
                    // NotifyMe is normalised to exactly "Y" or "N" whatever case the model used.
                    // The list is made visible only for "Y". For "N" the adapter is still
                    // attached, but the list's visibility is left unchanged.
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
                    // The achieved score row is shown only for a range point of 1 or more. At 0,
                    // or when no point was given, its visibility is left unchanged.
                    if (rangePint >= 1) {
                        layoutAchivedScorePoint.setVisibility(View.VISIBLE);
                    }
                }else{
                    listVIew.setVisibility(View.GONE);
                    swOnOff.setChecked(false);
                    swOnOff.setVisibility(View.GONE);
                    layoutAchivedScorePoint.setVisibility(View.GONE);
                    NotifyMe = "N";
                }
            } else {
                swOnOff.setChecked(false);
                swOnOff.setVisibility(View.GONE);
                NotifyMe = "N";
            }
        }
        int selectedfreQuency = 0;
        int selectedfreQuencyTo = 0;
        // The "from" spinner position is the first exact match of strFreQuncyToD in
        // R.array.frequncy_update. If nothing matches it stays at 0.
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

            spinnerFromFrequency.setSelection(selectedfreQuency);
            adapterFrom.notifyDataSetChanged();
        }
        // Monthly and daily selections fall back to the "from" frequency position when no match is found
        selectedfreQuencyTo = selectedfreQuency;

        // The frequency comparisons here ignore case, but the lookup in R.array.frequncy_update
        // above is an exact match. strFreQuncyToD must be non-null by this point.
        if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
            int selectedfreQuencyValue = 0;

            frequencyToUpdate = getResources().getStringArray(
                    R.array.weekly_update);

            // Weekly due values arrive as day numbers with 1 as Sunday through 7 as Saturday. For
            // example, "4" becomes "Wednesday" and is then looked up by name in
            // R.array.weekly_update. Any other value is kept as it is, and if it matches no entry
            // the weekly spinner stays at position 0.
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

            // On a monthly schedule, day "29" stands for the "Last Day Of Month" entry. Other day
            // numbers are matched as plain text against R.array.monthly_update.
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
            frequencyToUpdate = getResources().getStringArray(
                    R.array.daily_update);
            // Daily due values are matched directly with no number-to-name mapping. When nothing
            // matches, the "from" frequency position is used.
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

        // The metric type is matched by key. When no key matches, the first entry is selected,
        // because no placeholder is added to this list.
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
            // The "Select" placeholder with key "0" is inserted before the search. A missing or
            // unmatched effort therefore lands on the placeholder, and the model's entry k is
            // found at position k + 1.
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
            // Same placeholder rule as for effort. The model's priority entry k sits at position k
            // + 1, and no match selects "Select".
            priorityList.add(0, (new KeyValueModel("0", "Select")));
            for (int i = 0; i < priorityList.size(); i++) {
                if (priorityList.get(i).getKey().equals(strPrority)) {
                    selectedPriorityType = i;
                    break;
                }
            }
        }

        // Goal type, goal status and score scale have no placeholder either. An unmatched value
        // selects their first entry.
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
        if (scoreScaleList != null && scoreScaleList.size() > 0) {
            for (int i = 0; i < scoreScaleList.size(); i++) {
                if (scoreScaleList.get(i).getKey()
                        .equals(strratingScaleType)) {
                    selectedScoreType = i;
                    break;
                }
            }
            // The "Select" entry and the progress number and progress status lookups only run when
            // scoreScaleList has entries. Without a score scale, the progress spinner has no
            // placeholder and position 0 is "1%".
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

        // goalTypeList, goalStatusList, scoreScaleList, effortList, metricTypeList and
        // priorityList must be non-null here. Only the two progress lists are null-checked before
        // use.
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
        // An Actionable KPI gets an editable progress spinner and the measurement and initiatives
        // rows only when owner and assignee match. If they differ, the layouts keep their current
        // visibility.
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
        goalStatusApprovalStage();



    }



}
