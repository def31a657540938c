package com.RaldaVex.sutihr.activities;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.RaldaVex.sutihr.models.KapiLookupMapModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.KpiDetailsModel;
import com.RaldaVex.sutihr.models.NewSaveKpiModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class AddKPIActivity extends AppCompatActivity {
    Dialog goalLibraryDialog;

    public boolean addkpi;
    ListView listViewlookup;
    public TextInputLayout goalNameInputLayout;
    private TextView addKpi, noDataToDisplayTextView, searchGoal;
    public LinearLayout layoutAchieveTarget, layoutInitiatives, layoutKpiQuantiMessarment, layoutMetric, layoutKpiType, layoutScoreScale,
            layoutKpisStatus, layoutTarget, layoutCategory;
    private LinearLayout layoutPriority, layoutEffort;
    private SearchableSpinner spinnerToFrequency, spinnerFromFrequency;
    public SwitchCompat swOnOff;
    public TextInputEditText Messarmentedit;
    public String strMessarment, strKpiType, strPupMetricType, strPopupCategoryValue, strPupKpiType, strDesc;

    TextInputEditText goalDescreptionET;
    EditText txtTargetMetric, txtAchieveTargetMetric, editTarget, startOn, dueOn, editAchieveTarget, editWeightage, editCategoryfromSave;
    private ImageView imgClose;
    public int kpiIdFromCategrySave;
    private LookupAdapter lookupAdapter;
    KpiDetailsModel kpiDetailsModel;
    private NewSaveKpiModel newSaveKpiModel;
    SearchableSpinner scoreScaleSpinner, metricTypeSpinner, kpiTypeSpinner, effortToSpinner, prioritySpinner, progressStatusSpinner,
            progressNumberSpinner, goalStatusSpinner;
    Button updateGoalBtn;
    ArrayList<KeyValueModel> goalTypeList, metricTypeList;
    public boolean isFromKpi;
    ArrayList<KeyValueModel> lookUpArry;
    ArrayList<KapiLookupMapModel> kpilookpuModel;
    ArrayList<KeyValueModel> kpiLookUpDes;
    public boolean newGoalCreate;
    GoalTypeSearchableAdapter metricTypeSpinnerAdapter, goalTypeSearchableAdapter;
    int metricInt=0,kpiInt=0;
    /**
     * Method for activating the editable fields
     */
    private void clicableTrue(){
    addKpi.setClickable(true);
    searchGoal.setClickable(true);
    editTarget.setClickable(true);
    startOn.setClickable(true);
    dueOn.setClickable(true);
    // Score scale, metric type, KPI type and progress number stay locked even in this editable
    // mode, since their values come from the chosen library item.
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
        // The status spinners stay usable so progress can still be updated while everything else
        // is read-only.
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
        // strKpiType must be non-null here. For SMART the progress number stays locked and grey.
        // Any other type unlocks it and hides the achieve-target row that was shown above.
        if(strKpiType.equalsIgnoreCase("SMART"))
            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        else{
            progressNumberSpinner.setClickable(true);
            progressNumberSpinner.setEnabled(true);
            layoutAchieveTarget.setVisibility(View.GONE);}
    }

    private boolean goalsApprovalProcess = false;


    /**
     * Method for De-activation of fields, When approval process is in progress
     */
    private void goalStatusApprovalStage() {
            // Nothing changes when no approval is in progress, and no field that was disabled
            // earlier is re-enabled.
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
                // The update button is made unclickable as well, so no change can be submitted
                // during approval.
                updateGoalBtn.setClickable(false);
            }

    }
    /** Logs a long string in chunks of 1000 characters */
    public static void longInfo(String str) {
        // The loop runs length/1000 + 1 times. For example, 2500 characters log as 0–1000,
        // 1000–2000 and 2000–2500. An exact multiple such as 2000 also logs a final empty chunk,
        // and an empty string logs one empty line.
        for (int i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            // The last chunk is clamped to the string's length so substring never goes past the
            // end.
            end = end > str.length() ? str.length() : end;
            Log.v("viewKpi", str.substring(start, end));
        }
    }


    /**
     * Dialog pop up Goal selection From Library
     */
    public void showPop() {
        goalLibraryDialog = new Dialog(this);
        goalLibraryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before any findViewById call on the dialog, or those
        // lookups find nothing.
        goalLibraryDialog.setContentView(R.layout.lookup_kpi_lyout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = goalLibraryDialog.getWindow();
        // The current window attributes are copied first so that only width and height are
        // overridden.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        LinearLayout goalLayout = (LinearLayout) goalLibraryDialog.findViewById(R.id.goalLayout);
        TextView dialogHeaderTextView = goalLibraryDialog.findViewById(R.id.dialogHeaderTextView);
        ImageView imgClose = (ImageView) goalLibraryDialog.findViewById(R.id.imgClose);
        // listViewlookup and noDataToDisplayTextView must be assigned before showKpiList runs,
        // because that method sets the adapter and the empty message on them.
        listViewlookup = (ListView) goalLibraryDialog.findViewById(R.id.listViewlookup);
        noDataToDisplayTextView = goalLibraryDialog.findViewById(R.id.noDataToDisplayTextView);
        ImageView imgSearch = (ImageView) goalLibraryDialog.findViewById(R.id.imgSearch);
        TextInputEditText editSearch = (TextInputEditText) goalLibraryDialog.findViewById(R.id.editSearch);

        // Any customized name other than "KPI" (ignoring case) gets the KRA library title.
        if (HRSharedPreferences.getLoggedInUserDetails(this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
            dialogHeaderTextView.setText(getResources().getString(R.string.KPILibrary));
        } else {
            dialogHeaderTextView.setText(getResources().getString(R.string.KRALibrary));
        }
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
                // Filtering runs only when the search icon is tapped, not while the user types.
                lookupAdapter.getFilter().filter(editSearch.getText().toString());
            }
        });
        //Listeners
        listViewlookup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on section headers are ignored and leave the dialog open. Only item rows
                // are handled, and the same position is used to index both kpilookpuModel and
                // kpiLookUpDes, so the two lists must stay aligned row for row.
                if (kpilookpuModel.get(position).getSection() == false) {
                    // The key of the picked entry must be numeric text, or parseInt throws before
                    // any field is read.
                    kpiIdFromCategrySave = Integer.parseInt(kpiLookUpDes.get(position).getKey());
                    // Each field is parsed in its own try block, so a missing key skips only that
                    // field. The field then keeps whatever value an earlier selection left in it.
                    try {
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
                    // If no entry matches, metricInt keeps its previous value (0 at first), so the
                    // spinner falls back to the last or first item.
                    if (metricTypeList != null&&metricTypeList.size() > 0) {
                        for (int i = 0; i < metricTypeList.size(); i++) {
                            if (metricTypeList.get(i).getKey().equals(strPupMetricType)) {
                                metricInt = i;
                                break;
                            }
                        }
                    }
                    // kpiInt follows the same rule: with no match it keeps its previous value or
                    // 0.
                    if(goalTypeList!=null&&goalTypeList.size() > 0){
                        for (int i = 0; i < goalTypeList.size(); i++) {
                            if (goalTypeList.get(i).getKey().equals(strPupKpiType)) {
                                kpiInt = i;
                                break;
                            }
                        }}
                    // The adapter is rebuilt on every selection, and setSelection is called after
                    // setAdapter so the index applies to the new list.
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

                    // strPupKpiType must have been read by now, because this comparison is made on
                    // it directly.
                    if (strPupKpiType.equalsIgnoreCase("SMART")) {
                        layoutMetric.setVisibility(View.VISIBLE);
                        layoutTarget.setVisibility(View.VISIBLE);
                        layoutMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                        txtTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                        // The comparison includes the trailing space, so only a metric type of
                        // exactly "Currency " (any case) shows "$". Any other value is shown as it
                        // is.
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
                        // Order matters here: the addkpi check runs second, so when addkpi is true
                        // the achieve-target row is hidden even if it was just made visible.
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
                    // The dialog closes only after an item row has been applied to the form.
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
        // isFromKpi decides which model supplies the library, and only that model needs to be
        // non-null.
        if (isFromKpi) {
            lookUpArry = kpiDetailsModel.getKpiLookMapArray();
        } else {
            lookUpArry = newSaveKpiModel.getKpiLookMapArray();

        }
        // The list is flattened into one header row per library group, followed by one row per
        // entry in that group's JSON.
        kpilookpuModel = new ArrayList<>();
        if(lookUpArry!=null)
            for (int i = 0; i < lookUpArry.size(); i++) {

                try {
                    KapiLookupMapModel object = new KapiLookupMapModel();
                    object.setSection(true);
                    object.setKey(lookUpArry.get(i).getKey());
                    object.setSectionName(lookUpArry.get(i).getKey());
                    // The header is added before its value is parsed. If the JSON is invalid, the
                    // header stays in the list with no rows under it.
                    kpilookpuModel.add(object);    //For that section name added as a section header to list items.

                    JSONObject jsonObject = new JSONObject(lookUpArry.get(i).getValue());
                    Iterator<String> keys = jsonObject.keys();

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        try {
                            // An entry whose value cannot be read as a string is skipped silently,
                            // while the other entries in the group are still added.
                            String value = jsonObject.getString(key);
                            KapiLookupMapModel object1 = new KapiLookupMapModel();
                            // Key and value are swapped here: the JSON value becomes the row key
                            // and the JSON name becomes the row value.
                            object1.setKey(value);
                            object1.setValue(key);
                            object1.setSection(false);
                            object1.setSectionName(lookUpArry.get(i).getKey());
                            kpilookpuModel.add(object1);
                        } catch (JSONException e) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        // Debug output only; it lists every row's key, section name and header flag.
        for (int i = 0; i < kpilookpuModel.size(); i++) {
            Log.d("testttttt",
                    "showKpiList: " + kpilookpuModel.get(i).getKey() + "-" + kpilookpuModel.get(i).getSectionName() + "-" + kpilookpuModel.get(i).getSection());
        }
        // The adapter gets kpiLookUpDes as it stands, because this method does not fill that list.
        lookupAdapter = new LookupAdapter(AddKPIActivity.this, kpilookpuModel, kpiLookUpDes);

        listViewlookup.setAdapter(lookupAdapter);

        lookupAdapter.notifyDataSetChanged();
        // The empty-list message is shown only when the list exists and is empty. When it is null,
        // the text view's visibility is left unchanged.
        if (lookUpArry != null) {
            if (lookUpArry.isEmpty()) {
                noDataToDisplayTextView.setText(R.string.noRecordsInList);
                noDataToDisplayTextView.setVisibility(View.VISIBLE);
            } else {
                noDataToDisplayTextView.setVisibility(View.GONE);
            }
        }
    }
}
