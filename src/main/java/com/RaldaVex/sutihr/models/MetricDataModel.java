/*
 * Turns one JSON response string into a read-only goal or metric model, with all the work done in
 * the constructor. The top-level status fields come from the root object. Most scalar fields come
 * from the nested "metricDetails" object. Four lookup objects are flattened into KeyValueModel
 * lists. "metricDetails" is also wrapped again as a MetricDetailsModel, and each
 * "autoScoringDetailsList" element becomes an AutoScoringDetailsList. Parsing runs strictly top to
 * bottom, so a JSONException outside the per-key loops leaves every later field at its Java
 * default while earlier ones stay filled.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetricDataModel {
    private String statusCode;
    private String status;
    private String message;
    private String ratingMgrValue;
    private String ratingEmpValue;
    private String ratingHrAdminValue;
    private String actualTargetValue;
    private String targetValue;
    private String progress;
    private String progressStatus;
    private String aquantifiableMeasurement;
    private String accomplishmentsInitiatives;
    private String frequencyOnUpdateGoal;
    private String frequencyToUpdateGoal;
    private String priority;
    private String effort;
    private String scoreScaleFormat;
    private String ratingScaleType;
    private String autoScoringRequired;
    private String type;
    private String metricType;
    private boolean rateGoal;
    private boolean hradminRateGoalAndKPI;
    /**
     * Set from "ratingEnd" with getInt, and 0 when that key is missing or JSON null.
     */
    int ratingEnd;
    private String goalOwner;
    private String assignTo;
    private String goalStatus;
    private boolean goalsApprovalProcess;
    /**
     * The parsed root object, assigned first in the constructor; every other field is read from it
     * or from objects nested in it.
     */
    JSONObject jsonObjectTotal;
    /**
     * Public as well as exposed through getRangePoint, so code outside the constructor can
     * overwrite it; it is "" when the key is missing or null.
     */
    public String rangePoint;
    private ArrayList<KeyValueModel> effortTypeArray;
    private ArrayList<KeyValueModel> priorityTypeArray;
    private ArrayList<KeyValueModel> scoreTypeArray;
    /**
     * Built from the "progessStatusDetailsMob" object; the field name and the key are used exactly
     * as spelled.
     */
    private ArrayList<KeyValueModel> progressStattus;

    /**
     * Holds at most one element, the "metricDetails" object parsed a second time.
     */
    private ArrayList<MetricDetailsModel> metricDetailsModels;
    /**
     * Stays null, not empty, when "autoScoringDetailsList" is missing or JSON null.
     */
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsList;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getRatingMgrValue() {
        return ratingMgrValue;
    }

    public String getRatingEmpValue() {
        return ratingEmpValue;
    }

    public String getRatingHrAdminValue() {
        return ratingHrAdminValue;
    }

    public String getActualTargetValue() {
        return actualTargetValue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getProgress() {
        return progress;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public String getAquantifiableMeasurement() {
        return aquantifiableMeasurement;
    }

    public String getAccomplishmentsInitiatives() {
        return accomplishmentsInitiatives;
    }

    public String getFrequencyToUpdateGoal() {
        return frequencyToUpdateGoal;
    }
    public String getFrequencyOnUpdateGoal() {
        return frequencyOnUpdateGoal;
    }

    public String getPriority() {
        return priority;
    }

    public String getEffort() {
        return effort;
    }

    public String getScoreScaleFormat() {
        return scoreScaleFormat;
    }

    public String getRatingScaleType() {
        return ratingScaleType;
    }

    public String getAutoScoringRequired() {
        return autoScoringRequired;
    }

    public String getType() {
        return type;
    }

    public String getMetricType() {
        return metricType;
    }

    public boolean isRateGoal() {
        return rateGoal;
    }

    public int getRatingEnd() {
        return ratingEnd;
    }

    public String getGoalOwner() {
        return goalOwner;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public String getGoalStatus() {
        return goalStatus;
    }

    public boolean getGoalsApprovalProcess() {
        return goalsApprovalProcess;
    }

    public boolean isHradminRateGoalAndKPI() {
        return hradminRateGoalAndKPI;
    }

    public String getRangePoint() {
        return rangePoint;
    }

    public String getMessage() {
        return message;
    }
    /**
     * Each list getter returns the field itself, so a caller that adds or removes entries changes
     * this model's list.
     */
    public ArrayList<KeyValueModel> getEffortTypeArray() {
        return effortTypeArray;
    }
    public ArrayList<KeyValueModel> getPriorityTypeArray() {
        return priorityTypeArray;
    }
    public ArrayList<KeyValueModel> getProgressStattus() {
        return progressStattus;
    }
    public ArrayList<KeyValueModel> getScoreTypeArray() {
        return scoreTypeArray;
    }
    public ArrayList<MetricDetailsModel> getMetricDetailsModels() {
        return metricDetailsModels;
    }
    public ArrayList<AutoScoringDetailsList> getAutoScoringDetailsList() {
        return autoScoringDetailsList;
    }

    /**
     * Getters may return null after construction if parsing stopped early. Example: a response
     * with no "PriorityTypeMap" fills effortTypeArray, then throws at the priority lookup, leaving
     * priorityTypeArray, scoreTypeArray, progressStattus, metricDetailsModels and
     * autoScoringDetailsList all null.
     */
    public MetricDataModel(String metricStr) {

        try {
            jsonObjectTotal = new JSONObject(metricStr);
            // JSONObject.isNull is true both for a missing key and for an explicit JSON null, so
            // both cases become "" rather than throwing.
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
            // Required: if "metricDetails" is missing or not an object, getJSONObject throws and
            // control jumps to the outer catch. All detail fields, lists and nested models then
            // stay unset, and only the three status fields are filled.
            JSONObject jsonData = jsonObjectTotal.getJSONObject("metricDetails");
            ratingMgrValue = jsonData.isNull("ratingMgrValue") ? "" : jsonData.getString("ratingMgrValue");
            ratingEmpValue = jsonData.isNull("ratingEmpValue") ? "" : jsonData.getString("ratingEmpValue");
            ratingHrAdminValue = jsonData.isNull("ratingHrAdminValue") ? "" : jsonData.getString("ratingHrAdminValue");
            actualTargetValue = jsonData.isNull("actualTargetValue") ? "" : jsonData.getString("actualTargetValue");
            targetValue = jsonData.isNull("targetValue") ? "" : jsonData.getString("targetValue");
            progress = jsonData.isNull("progress") ? "" : jsonData.getString("progress");
            // The key read here is "progessStatus"; it must match the incoming JSON text exactly
            // for this field to be filled.
            progressStatus = jsonData.isNull("progessStatus") ? "" : jsonData.getString("progessStatus");
            aquantifiableMeasurement = jsonData.isNull("aquantifiableMeasurement") ? "" : jsonData.getString("aquantifiableMeasurement");
            accomplishmentsInitiatives = jsonData.isNull("accomplishmentsInitiatives") ? "" : jsonData.getString("accomplishmentsInitiatives");
            frequencyOnUpdateGoal = jsonData.isNull("frequencyOnUpdateGoal") ? "" : jsonData.getString("frequencyOnUpdateGoal");
            frequencyToUpdateGoal = jsonData.isNull("frequencyToUpdateGoal") ? "" : jsonData.getString("frequencyToUpdateGoal");
            priority = jsonData.isNull("priority") ? "" : jsonData.getString("priority");
            effort = jsonData.isNull("effort") ? "" : jsonData.getString("effort");
            scoreScaleFormat = jsonData.isNull("scoreScaleFormat") ? "" : jsonData.getString("scoreScaleFormat");
            ratingScaleType = jsonData.isNull("ratingScaleType") ? "" : jsonData.getString("ratingScaleType");
            autoScoringRequired = jsonData.isNull("autoScoringRequired") ? "" : jsonData.getString("autoScoringRequired");
            type = jsonData.isNull("type") ? "" : jsonData.getString("type");
            metricType = jsonData.isNull("metricType") ? "" : jsonData.getString("metricType");
            // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing or
            // null value ("") and any other text give false.
            rateGoal = Boolean.parseBoolean(jsonData.isNull("rateGoal") ? "" : jsonData.getString("rateGoal"));
            hradminRateGoalAndKPI = Boolean.parseBoolean(jsonData.isNull("hradminRateGoalAndKPI") ? "" : jsonData.getString("hradminRateGoalAndKPI"));
            // A missing or null value gives 0; any value getInt cannot read as a number throws and
            // ends parsing here, leaving goalOwner through rangePoint unset.
            ratingEnd = jsonData.isNull("ratingEnd") ? 0 : jsonData.getInt("ratingEnd");
            goalOwner = jsonData.isNull("goalOwner") ? "" : jsonData.getString("goalOwner");
            assignTo = jsonData.isNull("assignTo") ? "" : jsonData.getString("assignTo");
            goalStatus = jsonData.isNull("goalStatus") ? "" : jsonData.getString("goalStatus");
            goalsApprovalProcess = Boolean.parseBoolean(jsonData.isNull("goalsApprovalProcess") ? "" : jsonData.getString("goalsApprovalProcess"));
            rangePoint = jsonData.isNull("rangePoint") ? "" : jsonData.getString("rangePoint");

            // Required like "metricDetails": its absence throws to the outer catch and skips all
            // four lookup lists and both nested models.
            JSONObject jsonDataDetails = jsonObjectTotal.getJSONObject("effortTypeMap");
            // One variable is reused by all four loops, but each add stores a new KeyValueModel,
            // so entries never share an instance.
            KeyValueModel keyValueModel;
            effortTypeArray = new ArrayList<KeyValueModel>();
            // List order follows whatever order JSONObject.keys() iterates, one KeyValueModel per
            // key.
            Iterator<String> iter = jsonDataDetails.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // Failures are caught per key, so a value getString rejects is dropped silently
                // and the remaining keys are still read.
                try {
                    String value = jsonDataDetails.getString(key);
                    keyValueModel = new KeyValueModel(key,value);
                    effortTypeArray.add(keyValueModel);
                } catch (JSONException e) {

                    // Something went wrong!
                }
            }
            // The key starts with a capital P, unlike the other map keys; if it is missing, the
            // later lists stay null.
            JSONObject jsonObjectPriority = jsonObjectTotal.getJSONObject("PriorityTypeMap");
            priorityTypeArray = new ArrayList<KeyValueModel>();
            Iterator<String> iter1 = jsonObjectPriority.keys();
            while (iter1.hasNext()) {
                String key = iter1.next();
                try {
                    String value = jsonObjectPriority.getString(key);
                    keyValueModel = new KeyValueModel(key,value);
                    priorityTypeArray.add(keyValueModel);
                } catch (JSONException e) {

                    // Something went wrong!
                }
            }
            // Same key-to-list flattening for the score scale lookup; the list stays null if an
            // earlier required object was missing.
            JSONObject jsonObjectScore = jsonObjectTotal.getJSONObject("scoreScaleMap");
            scoreTypeArray = new ArrayList<KeyValueModel>();
            Iterator<String> iter2 = jsonObjectScore.keys();
            while (iter2.hasNext()) {
                String key = iter2.next();
                try {
                    String value = jsonObjectScore.getString(key);
                    keyValueModel = new KeyValueModel(key,value);
                    scoreTypeArray.add(keyValueModel);
                } catch (JSONException e) {

                    // Something went wrong!
                }
            }
            // This lookup is also required, and its absence leaves metricDetailsModels and
            // autoScoringDetailsList null.
            JSONObject jsonObjectProgress = jsonObjectTotal.getJSONObject("progessStatusDetailsMob");
            progressStattus = new ArrayList<KeyValueModel>();
            Iterator<String> iter3 = jsonObjectProgress.keys();
            while (iter3.hasNext()) {
                String key = iter3.next();
                try {
                    String value = jsonObjectProgress.getString(key);
                    keyValueModel = new KeyValueModel(key,value);
                    progressStattus.add(keyValueModel);
                } catch (JSONException e) {

                    // Something went wrong!
                }
            }
            // The object is re-serialized and handed to MetricDetailsModel, which reads the
            // overlapping keys with the same defaults, so the scalar getters here and on that
            // model agree for those keys.
            if(jsonObjectTotal.has("metricDetails")) {
                metricDetailsModels = new ArrayList<MetricDetailsModel>();
                JSONObject jsonObjectMetricDetails = jsonObjectTotal.getJSONObject("metricDetails");
                // An empty "metricDetails" ({}) leaves the list empty instead of holding a model
                // whose fields are all "".
                if (jsonObjectMetricDetails.length() > 0) {
                    MetricDetailsModel metricDetailsModel = new MetricDetailsModel(jsonObjectMetricDetails.toString());
                    metricDetailsModels.add(metricDetailsModel);
                }
            }
            if (!jsonObjectTotal.isNull("autoScoringDetailsList")) {
                autoScoringDetailsList = new ArrayList<AutoScoringDetailsList>();
                // getJSONArray throws if the value is present but not an array, which sends
                // control to the outer catch with the list created but empty.
                JSONArray jsonArray = jsonObjectTotal.getJSONArray("autoScoringDetailsList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is converted back to text for the AutoScoringDetailsList
                    // constructor, which does its own parsing.
                    AutoScoringDetailsList autoScoringDetailsList1 = new AutoScoringDetailsList(jsonArray.get(i).toString());
                    autoScoringDetailsList.add(autoScoringDetailsList1);
                }
            }

        } catch (JSONException e) {
            // The error is only printed; the constructor still returns normally with whatever
            // fields were filled before the failure.
            e.printStackTrace();


        }
    }


}
