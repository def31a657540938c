package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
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
import com.RaldaVex.sutihr.models.AutoScoringDetailsList;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.SaveCategoryModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class AddKPIActivity extends AppCompatActivity {

    private ImageView imgClose, imgAdd;
    public TextInputEditText Messarmentedit;
    public String strPopupDesc, strPopupCategoryValue, strMessarment,
            strPupKpiType, strPupMetricType, strKpiType;
    private String usn, unitId, loginEmployeeId, loginEmpUserId,
            companyId, loginCompanyId, appversion, deviceModel, dateFmt;
    String userServerUrl;
    private View viewCtegory;
    AlertDialog.Builder alertDialog;
    public String strPopupCategory, strngPopupName;
    public int kpiIdFromCategrySave;
    private Dialog addNewDialog;
    private TextInputEditText editKpiName, editdesc, editCategory;
    private boolean isAdd = false;
    private boolean includeLibrary = false;
    private Button btnAddToLibrary, btnSave;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    JSONObject sendData;
    private SearchableSpinner metricsSpinner, categorySpinner, KpiTpySpinner;
    private SaveCategoryModel saveCategoryModel;
    private ArrayList<KeyValueModel> mobKpiTypeMap;
    private ArrayList<KeyValueModel> mobMetricTypeMap;
    private GoalTypeSearchableAdapter popupKpiAdapter;
    private GoalTypeSearchableAdapter popupMetricTypeAdapter;
    // for creating new kpi popup
    EditText editCategoryfromSave;
    public LinearLayout layoutMetric, layoutTarget, layoutKpiQuantiMessarment,
            layoutInitiatives, layoutAchieveTarget;
    private LinearLayout layoutpopupMessarment;
    public boolean isFromKpi, newGoalCreate;
    SearchableSpinner kpiTypeSpinner, metricTypeSpinner, progressNumberSpinner,
            scoreScaleSpinner;
    public SwitchCompat swOnOff;
    EditText goalNameET, txtTargetMetric;
    public boolean addkpi;
    private String strratingScaleType;
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsLists;
    private String NotifyMe;
    private LinearLayout container;
    MyAdapterKpi adapter;
    private ListView listVIew;
    private LinearLayout layoutMetricType;
    ArrayList<KeyValueModel> goalTypeList, metricTypeList;
    TextInputEditText goalDescreptionET;
    private TextView txtKPIType;
    private EditText editMessarment;

    /**
     * Reads the popup fields and checks them. The name is required. The category must be typed
     * when isAdd is set, and picked otherwise. Only when both pass is the save request built. The
     * name is not trimmed, unlike the description and measurement.
     */
    private void popupValidate() {
        strngPopupName = editKpiName.getText().toString();
        strPopupDesc = editdesc.getText().toString().trim();
        strMessarment = editMessarment.getText().toString().trim();
        if (strngPopupName != null && strngPopupName.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));

            // Any customised name other than "KPI" (case ignored) gets the KRA wording. The same
            // rule is used for every label and alert in this class.
            if (HRSharedPreferences.getLoggedInUserDetails(AddKPIActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI"))
                alertDialog.setMessage(R.string.KPINameisrequired);
            else
                alertDialog.setMessage(R.string.KRANameisrequired);

            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (isAdd) {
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
            // When the category comes from the spinner, "0" means nothing is chosen.
            // strPopupCategory must already be non-null here, or this call throws.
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

    public void showaddNewPopUp() {
        addNewDialog = new Dialog(this);
        // Android only accepts a window feature request before content is set, so this must stay
        // ahead of setContentView.
        addNewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addNewDialog.setContentView(R.layout.add_new_kpi);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = addNewDialog.getWindow();
        // Copying the current attributes first keeps the dialog's other window settings. Only the
        // width and height below are changed.
        layoutParams.copyFrom(window.getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        editKpiName = addNewDialog.findViewById(R.id.editKpiName);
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

        // Switches the category from the spinner to free text. From then on, validation and the
        // request treat the category as a new one.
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

        // Both buttons go through the same validation. They differ only in includeLibrary, which
        // the request sends as "Y" or "N".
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
        createRequestObjectcategory();
        addNewDialog.show();
    }

    /**
     * Builds the save request from the login fields and the popup values. It is sent only when a
     * connection is found. Offline, an alert is shown and the popup stays open.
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

            // For a new category, groupName is -1 and the typed name goes in "type". For an
            // existing one, groupName carries strPopupCategory and "type" carries
            // strPopupCategoryValue.
            if (isAdd) {
                sendData.put("groupName", -1);
                sendData.put("type", strPopupCategory);
            } else {
                sendData.put("groupName", strPopupCategory);
                sendData.put("type", strPopupCategoryValue);
            }

            sendData.put("kpiType", strPupKpiType);
            // Only one of the two keys is sent. SMART sends metricType and every other type sends
            // the measurement text. strPupKpiType must be non-null here.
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
     * Applies the KPI the server saved to the main form, closes the popup, and locks the fields
     * the KPI now fixes.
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

        // The comparison includes the trailing space. Only that exact metric text (case ignored)
        // is shown as "$". Any other metric is shown as received.
        if (strPupMetricType.equalsIgnoreCase("Currency "))
            txtTargetMetric.setText("$");
        else
            txtTargetMetric.setText(strPupMetricType);

        addNewDialog.dismiss();
        // If no key matches below, index 0 stays, so the first entry of each list is selected.
        int posKPIType = 0;
        int posMetric = 0;

        mobMetricTypeMap = new ArrayList<KeyValueModel>();
        mobKpiTypeMap = new ArrayList<KeyValueModel>();

        if (goalTypeList != null && goalTypeList.size() > 0) {
            for (int i = 0; i < goalTypeList.size(); i++) {
                // Keys are matched with case-sensitive equals, unlike the equalsIgnoreCase checks
                // elsewhere. For example, "smart" would not match "SMART" here.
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

        // The auto-scoring switch is shown, and turned on, only for the listed point scales
        // combined with a SMART type. NotifyMe follows it as "Y" or "N".
        if ((strratingScaleType.equalsIgnoreCase("10-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("3-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("4-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("5-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("6-Point Scale") ||
                strratingScaleType.equalsIgnoreCase("7-Point Scale")) &&
                strPupKpiType.equalsIgnoreCase("SMART")) {
            swOnOff.setVisibility(View.VISIBLE);
            swOnOff.setChecked(true);
            // The scoring rows are listed only when details exist. Otherwise the list is hidden
            // while the switch stays visible.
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

        // An adapter is attached only when its list has entries. The selection then applies the
        // index matched above.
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

        // Type, scale, metric and progress are locked because they come from the saved KPI. The
        // non-SMART branch below re-enables the progress spinner.
        kpiTypeSpinner.setClickable(false);
        kpiTypeSpinner.setEnabled(false);
        scoreScaleSpinner.setClickable(false);
        scoreScaleSpinner.setEnabled(false);
        metricTypeSpinner.setClickable(false);
        metricTypeSpinner.setEnabled(false);
        progressNumberSpinner.setClickable(false);
        progressNumberSpinner.setEnabled(false);

        if (strPupKpiType.equalsIgnoreCase("SMART")) {
            layoutMetric.setVisibility(View.VISIBLE);
            layoutTarget.setVisibility(View.VISIBLE);
            layoutKpiQuantiMessarment.setVisibility(View.GONE);
            layoutInitiatives.setVisibility(View.GONE);
            progressNumberSpinner.setClickable(false);
            progressNumberSpinner.setEnabled(false);
            // addkpi is checked after newGoalCreate, so it hides the achieve-target row even when
            // the first check showed it.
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

            // The measurement text comes from the popup field read during validation, not from
            // saveCategoryModel.
            Messarmentedit.setText(strMessarment);
            layoutTarget.setVisibility(View.GONE);
            progressNumberSpinner.setClickable(true);
            progressNumberSpinner.setEnabled(true);
            layoutAchieveTarget.setVisibility(View.GONE);
            progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
        }

    }
}
