package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.AutoScoringDetailsList;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddKPIActivity extends AppCompatActivity {
    String userServerUrl;
    JSONObject sendData;
    private String strFreDue, strFreQuncyToD;
    public SwitchCompat swOnOff;
    private String NotifyMe;
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsLists;
    public String strtargetValue, stractualTargetValue, strkpiCategory, strngPopupName, visibility,
            strGoalStatus, duebyStr, startsOnStr, strMessarment, strMetricType,
            own, strKpiName, progress, strKpiType, assign, strDesc, strPrority, strEffort, strweightage, strPupKpiType;
    private String strAcomplish, strratingScaleType;
    AlertDialog.Builder alertDialog;

    public String StrprogressStatus;
    TextInputEditText goalDescreptionET;
    public TextInputEditText Messarmentedit;
    private String rangeFrom;
    private String rangeTo;

    EditText goalNameET, editAchieveTarget, editTarget, editWeightage;
    private EditText editInvist;
    EditText startOn, dueOn;
    private String dateFmt;
    JSONArray jsonArray = new JSONArray();

    public int goalKpiId;
    public int kpiId;
    public int goalId;
    int achive, target;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;

    public void validateFields() {
        // Placeholders are normalised on the fields themselves, because createRequestObjectUpdate
        // reads the fields, not parameters. "Select" becomes empty, and an effort or priority of
        // "0" is sent as "-1".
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
        // Every check below runs only when both dates are present and parse with dateFmt. If
        // either is empty or unparsable, FD or TD stays null and the method ends with no dialog
        // and no request.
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
        // jsonArray is a field reused on every call, and its instance is later put into the
        // request as autoScoring. Clearing it in place keeps earlier rows from piling up.
        while (jsonArray.length() > 0) {
            jsonArray.remove(0);
        }
        if (autoScoringDetailsLists != null) {
            for (int i = 0; i < autoScoringDetailsLists.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("rangeFrom", autoScoringDetailsLists.get(i).getRangeFrom());
                    jsonObject.put("rangeTo", autoScoringDetailsLists.get(i).getRangeTo());
                    jsonObject.put("rangeValue", autoScoringDetailsLists.get(i).getRangeValue());
                    // On this path descp carries getPoints().
                    jsonObject.put("descp", autoScoringDetailsLists.get(i).getPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            System.out.println("finaldata" + jsonArray.toString());
        }
        strKpiName = goalNameET.getText().toString().trim();
        strDesc = goalDescreptionET.getText().toString().trim();
        strtargetValue = editTarget.getText().toString().trim();
        strweightage = editWeightage.getText().toString().trim();
        strAcomplish = editInvist.getText().toString().trim();
        strMessarment = Messarmentedit.getText().toString().trim();
        if (FD != null && TD != null) {

            if (TD.before(FD)) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.DuebyshouldbegreaterthanStartson);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (!strKpiType.equalsIgnoreCase("SMART")) {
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
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                if (strtargetValue.isEmpty()) {
                    alertDialog.setMessage(R.string.Targetvalueisrequired);
                } else {
                    alertDialog.setMessage(R.string.AchievedTargetvalueisrequired);
                }

                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (achive != 0 && target != 0 && achive > target) {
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
                boolean issorted = false;
                final Gson gson = new GsonBuilder().create();
                // The ranges are round-tripped through Gson so issorted sees exactly what will be
                // sent. An empty jsonArray gives an empty list, which passes.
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
        // On the save path the name is held in strngPopupName, not strKpiName.
        strngPopupName = goalNameET.getText().toString().trim();
        strDesc = goalDescreptionET.getText().toString().trim();
        startsOnStr = startOn.getText().toString().trim();
        duebyStr = dueOn.getText().toString().trim();
        strtargetValue = editTarget.getText().toString().trim();
        strweightage = editWeightage.getText().toString().trim();
        strMessarment = Messarmentedit.getText().toString().trim();
        // visibility is both sent as the request's visibility and used below to tell SMART from
        // other types.
        visibility = strPupKpiType;
        while (jsonArray.length() > 0) {
            jsonArray.remove(0);
        }
        if (autoScoringDetailsLists != null) {
            for (int i = 0; i < autoScoringDetailsLists.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                rangeFrom = autoScoringDetailsLists.get(i).getRangeFrom();
                rangeTo = autoScoringDetailsLists.get(i).getRangeTo();
                try {
                    jsonObject.put("rangeFrom", rangeFrom);
                    jsonObject.put("rangeTo", rangeTo);
                    jsonObject.put("rangeValue", autoScoringDetailsLists.get(i).getRangeValue());
                    // On this path descp carries getRangeValue(), the same value as rangeValue.
                    jsonObject.put("descp", autoScoringDetailsLists.get(i).getRangeValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            System.out.println("finaldata" + jsonArray.toString());
        }
        // Order of checks: name, both dates present, due date not before start date, then
        // type-specific rules. The first failure shows a dialog and stops.
        if (strngPopupName.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            // The message follows the account's customised label: "KPI" shows the KPI wording, and
            // anything else shows the KRA wording.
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
            if (TD.before(FD)) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.DuebyshouldbegreaterthanStartson);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (!strPupKpiType.equalsIgnoreCase("SMART")) {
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
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.TargetvalueRequired);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else {
                // NotifyMe is null-checked here. The request is blocked only when both last-row
                // ranges are empty strings; null ranges do not trigger this.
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
                // Same range check as the update path, applied when the switch is on.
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
        // Example with target 50: 0-10 then 11-20 passes. 0-10 then 10-20 fails because each From
        // must be strictly greater than the previous To. 40-60 passes because only From is
        // compared with the target. An empty list returns true.
        int rangeRyce = 0;
        int nextrangeFrom = 0;
        int previousRangeTo = 0;
        int targetvalue = 0;
        for (int i = 0; i < points.size(); i++) {
            if (points.get(i).getRangeFrom() == null || points.get(i).getRangeFrom().isEmpty() || points.get(i).getRangeTo() == null || points.get(i).getRangeTo().isEmpty()) {
                return false;
            }
            // A non-integer value such as "1.5" makes Integer.parseInt throw
            // NumberFormatException. Neither this method nor its callers catch it.
            rangeRyce = Integer.parseInt(points.get(i).getRangeFrom());
            nextrangeFrom = Integer.parseInt(points.get(i).getRangeTo());
            // strtargetValue is parsed on every pass. Both callers reach this only after rejecting
            // an empty target value.
            targetvalue = Integer.parseInt(strtargetValue);
            if (rangeRyce > targetvalue) {
                return false;

            }
            if (i == 0) {
                if (rangeRyce >= nextrangeFrom) {
                    return false;
                }
            } else {
                if (rangeRyce >= nextrangeFrom || previousRangeTo >= rangeRyce) {
                    return false;
                }
            }
            previousRangeTo = nextrangeFrom;

        }
        return true;
    }

    /**
     * Builds a new sendData on every call and starts updateKpi only when connected. Offline, the
     * request is still built but only the no-network dialog is shown.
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
            // The same company id is sent under both companyId and loginCompanyId.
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
            // The goal status is sent under both kpiStatusValue and status.
            sendData.put("kpiStatusValue", strGoalStatus);
            sendData.put("kpiWeightage", WeightAge);
            sendData.put("kpiCategory", strkpiCategory);
            sendData.put("status", strGoalStatus);
            sendData.put("targetValue", targetValue);
            sendData.put("actualTargetValue", stractualTargetValue);
            sendData.put("accomplishmentsInitiatives", strAcomplish);


            // When the call comes from validateFields, "Select" has already been replaced by an
            // empty string, so the else branch runs.
            if (strFreQuncyToD.equalsIgnoreCase("Select")) {
                sendData.put("frequencyToUpdateGoal", "");
            } else {
                sendData.put("frequencyToUpdateGoal", strFreQuncyToD);
            }

            // Weekly days are sent as numbers, Sunday = 1 through Saturday = 7. A day matching
            // none of these, such as the empty string left by validateFields, adds no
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
                } else if (strFreDue.equalsIgnoreCase("Select")) {
                    sendData.put("frequencyOnUpdateGoal", "");
                }

            } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                // "Last Day Of Month" is sent as the number 29. Any other monthly value is sent as
                // the text itself.
                if (strFreDue.equalsIgnoreCase("Last Day Of Month")) {
                    sendData.put("frequencyOnUpdateGoal", 29);
                } else {
                    sendData.put("frequencyOnUpdateGoal", strFreDue);
                }
            } else {
                sendData.put("frequencyOnUpdateGoal", strFreDue);
            }

            sendData.put("aquantifiableMeasurement", aquantifiableMeasurement);

            // autoScoringRequired and autoScoring are added only for SMART KPIs. autoScoring is
            // included only when NotifyMe is "Y".
            if (strKpiType.equalsIgnoreCase("SMART")) {
                if (NotifyMe.equalsIgnoreCase("Y")) {
                    sendData.put("autoScoringRequired", "Y");
                    // This puts the same jsonArray instance into the request, not a copy. Clearing
                    // or refilling jsonArray afterwards also changes what sendData holds.
                    sendData.put("autoScoring", jsonArray);
                } else {
                    sendData.put("autoScoringRequired", "N");
                }
            }
            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked after the request is built, so sendData is always ready before
        // updateKpi runs.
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

}
