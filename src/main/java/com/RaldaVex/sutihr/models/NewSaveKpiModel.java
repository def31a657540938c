/*
 * Turns one JSON response string into a KPI form model in a single constructor pass. It reads the
 * top-level status fields first, then the scalar KPI fields from the nested addKPI object, then
 * nine key/value lookup objects, each flattened into a list of KeyValueModel, and finally an
 * optional array of auto-scoring entries. Results are exposed through public fields and getters;
 * there are no setters. Parsing runs top to bottom inside one try block, so the first
 * JSONException stops it and every field assigned after that point stays null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSaveKpiModel {


    /**
     * Public KPI fields filled from the nested addKPI object; each is "" when its key is missing
     * or JSON null, and null only if parsing stopped before reaching it.
     */
    public String kpiName;
    public String kpiDescription;
    public String startsOn;
    public String dueBy;
    public String alignTo;
    public String goalOwner;
    public String goalOwnerName;
    public String assignToName;
    public String assignTo;
    public String metricType;
    public String effort;
    public String priority;
    public String kpiType;
    public String scoreScaleFormat;
    public String progressStatus;
    public String progress;
    public String weightage;
    public String kpiCategory;
    public String targetValue;
    public String actualTargetValue;
    public String frequencyOnUpdateGoal;
    public String frequencyToUpdateGoal;
    public String autoScoringRequired;
    /**
     * Top-level response fields, read before addKPI, so they keep their values even when a later
     * step throws.
     */
    private String message;
    private String statusCode;
    /**
     * The parsed root object is kept as a field after the constructor finishes.
     */
    JSONObject jsonObjectTotal;
    ArrayList<AddKpiViewModels> addKpiViewModels;
    /**
     * Filled from the top-level "kpiLookUp" object, not from the kpiLookUp field below.
     */
    ArrayList<KeyValueModel> kpiLookUpDes;
    ArrayList<KeyValueModel> effortTypeArray;
    ArrayList<KeyValueModel> metricTypeArray;
    ArrayList<KeyValueModel> priorityTypeArray;
    /**
     * Filled from the top-level "kpiLookupWithCategory" object.
     */
    ArrayList<KeyValueModel> kpiLookMapArray;
    ArrayList<KeyValueModel> scoreTypeArray;
    ArrayList<KeyValueModel> kpiTypeArray;
    ArrayList<KeyValueModel> statusMap;
    /**
     * Filled from the top-level "progessStatusDetails" object.
     */
    ArrayList<KeyValueModel> progressStattus;
    ArrayList<KpiViewModel> kpiViewModels;
    ArrayList<KpiLookUp> kpiLookUp;

    /**
     * Read from the top level of the response, alongside statusCode and message.
     */
    public String goalStartDate;
    /**
     * Taken from the "status" key inside addKPI, unlike the private status field, which comes from
     * the top level.
     */
    public String goalStatus;
    private String status;

    /**
     * Stays null, not empty, when "autoScoringDetailsList" is missing or JSON null.
     */
    private ArrayList<AutoScoringDetailsList> autoScoringDetailsList;

    public String getKpiName() {
        return kpiName;
    }

    public String getKpiDescription() {
        return kpiDescription;
    }

    public String getStartsOn() {
        return startsOn;
    }

    public String getGoalOwner() {
        return goalOwner;
    }

    public String getAlignTo() {
        return alignTo;
    }

    public String getDueBy() {
        return dueBy;
    }

    public String getEffort() {
        return effort;
    }

    public String getKpiType() {
        return kpiType;
    }

    public String getMetricType() {
        return metricType;
    }

    public String getScoreScaleFormat() {
        return scoreScaleFormat;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public String getPriority() {
        return priority;
    }

    public String getGoalStatus() {
        return goalStatus;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public String getProgress() {
        return progress;
    }

    public String getWeightage() {
        return weightage;
    }

    public String getKpiCategory() {
        return kpiCategory;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getActualTargetValue() {
        return actualTargetValue;
    }

    public String getFrequencyOnUpdateGoal() {
        return frequencyOnUpdateGoal;
    }

    public String getFrequencyToUpdateGoal() {
        return frequencyToUpdateGoal;
    }

    public String getAutoScoringRequired() {
        return autoScoringRequired;
    }

    public String getGoalOwnerName() {
        return goalOwnerName;
    }

    public String getAssignToName() {
        return assignToName;
    }

    /**
     * Returns the list held by this model, so changes made by a caller are seen by every other
     * holder of this model.
     */
    public ArrayList<AddKpiViewModels> getAddKpiViewModels() {
        return addKpiViewModels;
    }

    public ArrayList<KeyValueModel> getEffortTypeArray() {
        return effortTypeArray;
    }

    public ArrayList<KeyValueModel> getMetricTypeArray() {
        return metricTypeArray;
    }

    public ArrayList<KeyValueModel> getScoreTypeArray() {
        return scoreTypeArray;
    }

    public ArrayList<KeyValueModel> getPriorityTypeArray() {
        return priorityTypeArray;
    }

    public ArrayList<KeyValueModel> getKpiTypeArray() {
        return kpiTypeArray;
    }

    public ArrayList<KeyValueModel> getStatusMap() {
        return statusMap;
    }

    public ArrayList<KeyValueModel> getProgressStattus() {
        return progressStattus;
    }

    public ArrayList<KpiViewModel> getKpiViewModels() {
        return kpiViewModels;
    }

    public ArrayList<KeyValueModel> getKpiLookMapArray() {
        return kpiLookMapArray;
    }

    public ArrayList<KeyValueModel> getKpiLookUpDes() {
        return kpiLookUpDes;

    }

    public String getGoalStartDate() {
        return goalStartDate;
    }

    public ArrayList<AutoScoringDetailsList> getAutoScoringDetailsList() {
        return autoScoringDetailsList;
    }

    public ArrayList<KpiLookUp> getKpiLookUp() {
        return kpiLookUp;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * The whole response is parsed here, in the order its blocks appear, and that order decides
     * which fields survive a failure.
     */
    public NewSaveKpiModel(String strRes) {
        try {
            // Input that is not a JSON object throws at once, so every field stays null.
            jsonObjectTotal = new JSONObject(strRes);
            // isNull is true for both a missing key and an explicit JSON null, so both cases give
            // "" here instead of null.
            statusCode=jsonObjectTotal.isNull("statusCode")?"":jsonObjectTotal.getString("statusCode");
            status=jsonObjectTotal.isNull("status")?"":jsonObjectTotal.getString("status");
            message=jsonObjectTotal.isNull("message")?"":jsonObjectTotal.getString("message");
            goalStartDate = jsonObjectTotal.isNull("goalStartDate")?"":jsonObjectTotal.getString("goalStartDate");

            // getJSONObject throws when addKPI is missing or is not an object; the four top-level
            // values above stay set, and everything below stays null.
            JSONObject jsonObject = jsonObjectTotal.getJSONObject("addKPI");
            kpiName = jsonObject.isNull("kpiName") ? "" : jsonObject.getString("kpiName");
            kpiDescription = jsonObject.isNull("kpiDescription") ? "" : jsonObject.getString("kpiDescription");
            startsOn = jsonObject.isNull("startsOn") ? "" : jsonObject.getString("startsOn");
            dueBy = jsonObject.isNull("dueBy") ? "" : jsonObject.getString("dueBy");
            alignTo = jsonObject.isNull("alignTo") ? "" : jsonObject.getString("alignTo");
            goalOwner = jsonObject.isNull("goalOwner") ? "" : jsonObject.getString("goalOwner");
            goalOwnerName = jsonObject.isNull("goalOwnerName") ? "" : jsonObject.getString("goalOwnerName");
            assignToName = jsonObject.isNull("assignToName") ? "" : jsonObject.getString("assignToName");
            assignTo = jsonObject.isNull("assignTo") ? "" : jsonObject.getString("assignTo");
            metricType = jsonObject.isNull("metricType") ? "" : jsonObject.getString("metricType");
            effort = jsonObject.isNull("effort") ? "" : jsonObject.getString("effort");
            priority = jsonObject.isNull("priority") ? "" : jsonObject.getString("priority");
            kpiType = jsonObject.isNull("kpiType") ? "" : jsonObject.getString("kpiType");
            goalStatus = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            scoreScaleFormat = jsonObject.isNull("scoreScaleFormat") ? "" : jsonObject.getString("scoreScaleFormat");
            // The source key is read as "progessStatus", exactly as spelled here; JSON keys are
            // case- and spelling-sensitive.
            progressStatus = jsonObject.isNull("progessStatus") ? "" : jsonObject.getString("progessStatus");
            progress = jsonObject.isNull("progress") ? "" : jsonObject.getString("progress");
            // The KPI weight is read from the "kpiWeightage" key.
            weightage = jsonObject.isNull("kpiWeightage") ? "" : jsonObject.getString("kpiWeightage");
            kpiCategory = jsonObject.isNull("kpiCategory") ? "" : jsonObject.getString("kpiCategory");
            targetValue = jsonObject.isNull("targetValue") ? "" : jsonObject.getString("targetValue");
            actualTargetValue = jsonObject.isNull("actualTargetValue") ? "" : jsonObject.getString("actualTargetValue");
            frequencyOnUpdateGoal = jsonObject.isNull("frequencyOnUpdateGoal") ? "" : jsonObject.getString("frequencyOnUpdateGoal");
            frequencyToUpdateGoal = jsonObject.isNull("frequencyToUpdateGoal") ? "" : jsonObject.getString("frequencyToUpdateGoal");
            autoScoringRequired = jsonObject.isNull("autoScoringRequired") ? "" : jsonObject.getString("autoScoringRequired");

            // The list holds at most one entry: the whole addKPI object, serialized back to text.
            // An empty addKPI object {} gives an empty list.
            if (jsonObjectTotal.has("addKPI")) {
                addKpiViewModels = new ArrayList<>();
                JSONObject jsonObject1 = jsonObjectTotal.getJSONObject("addKPI");
                if (jsonObject1.length() > 0) {
                    addKpiViewModels.add(new AddKpiViewModels(jsonObject1.toString()));
                }
            }

            // Each lookup object becomes one KeyValueModel per key, with the key first and the
            // string value second; for example {"a":"x","b":"y"} gives two entries. They appear in
            // the order the object's keys() iterator returns.
            JSONObject jsonObject1 = jsonObjectTotal.getJSONObject("kpiLookUp");
            kpiLookUpDes = new ArrayList<>();
            for (Iterator<String> iter = jsonObject1.keys(); iter.hasNext(); ) {
                String key = iter.next();
                // An entry whose value getString rejects is dropped, and the loop moves on to the
                // next key.
                try {
                    String value = jsonObject1.getString(key);
                    kpiLookUpDes.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }

            // Each lookup object is required: a missing one throws out to the outer catch, leaving
            // this list and every later one null.
            JSONObject jsonObjectEffortType = jsonObjectTotal.getJSONObject("effortTypeMap");
            effortTypeArray = new ArrayList<>();
            for (Iterator<String> iter = jsonObjectEffortType.keys(); iter.hasNext(); ) {
                String key = iter.next();
                try {
                    String value = jsonObjectEffortType.getString(key);
                    effortTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }

            JSONObject jsonObjectMetricType = jsonObjectTotal.getJSONObject("metricTypeMap");
            metricTypeArray = new ArrayList<>();
            for (Iterator<String> iter = jsonObjectMetricType.keys(); iter.hasNext(); ) {
                String key = iter.next();
                try {
                    String value = jsonObjectMetricType.getString(key);
                    metricTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }

            // The key starts with a capital P; "priorityTypeMap" would not match.
            JSONObject jsonObjectPriorityType = jsonObjectTotal.getJSONObject("PriorityTypeMap");
            priorityTypeArray = new ArrayList<>();
            for (Iterator<String> iter = jsonObjectPriorityType.keys(); iter.hasNext(); ) {
                String key = iter.next();
                try {
                    String value = jsonObjectPriorityType.getString(key);
                    priorityTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }

            // Filled from "kpiLookupWithCategory" into kpiLookMapArray.
            JSONObject jsonObjectKpiLooKMap = jsonObjectTotal.getJSONObject("kpiLookupWithCategory");
            kpiLookMapArray = new ArrayList<>();
            for (Iterator<String> iter = jsonObjectKpiLooKMap.keys(); iter.hasNext(); ) {
                String key = iter.next();
                try {
                    String value = jsonObjectKpiLooKMap.getString(key);
                    kpiLookMapArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }

            JSONObject jsonObjectScoreTypeMap = jsonObjectTotal.getJSONObject("scoreScaleMap");
            scoreTypeArray = new ArrayList<>();
            for (Iterator<String> iter = jsonObjectScoreTypeMap.keys(); iter.hasNext(); ) {
                String key = iter.next();
                try {
                    String value = jsonObjectScoreTypeMap.getString(key);
                    scoreTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }

            JSONObject jsonObjectKpiTypeMap = jsonObjectTotal.getJSONObject("kpiTypeMap");
            kpiTypeArray = new ArrayList<>();
            for (Iterator<String> iter = jsonObjectKpiTypeMap.keys(); iter.hasNext(); ) {
                String key = iter.next();
                try {
                    String value = jsonObjectKpiTypeMap.getString(key);
                    kpiTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }

            // The key is matched exactly as "Statusmapdetails".
            JSONObject jsonObjectStatusMap = jsonObjectTotal.getJSONObject("Statusmapdetails");
            statusMap = new ArrayList<>();
            for (Iterator<String> iter = jsonObjectStatusMap.keys(); iter.hasNext(); ) {
                String key = iter.next();
                try {
                    String value = jsonObjectStatusMap.getString(key);
                    statusMap.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }

            JSONObject jsonObjectProgressStatusMap = jsonObjectTotal.getJSONObject("progessStatusDetails");
            progressStattus = new ArrayList<>();
            for (Iterator<String> iter = jsonObjectProgressStatusMap.keys(); iter.hasNext(); ) {
                String key = iter.next();
                try {
                    String value = jsonObjectProgressStatusMap.getString(key);
                    progressStattus.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }
            }


            // When the key is missing or null, nothing is assigned, so callers must check for null
            // before iterating.
            if (jsonObjectTotal.isNull("autoScoringDetailsList")) {

            } else {
                autoScoringDetailsList = new ArrayList<>();
                JSONArray jsonArray = jsonObjectTotal.getJSONArray("autoScoringDetailsList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is turned back into JSON text and handed to
                    // AutoScoringDetailsList.
                    autoScoringDetailsList.add(new AutoScoringDetailsList(jsonArray.get(i).toString()));
                }

            }
        } catch (JSONException e) {
            // The failure is only printed; the caller still gets the object, with null fields
            // marking where parsing stopped.
            e.printStackTrace();
        }
    }
}
