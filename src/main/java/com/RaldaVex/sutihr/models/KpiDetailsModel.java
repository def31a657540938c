/*
 * Turns one JSON response for editing a KPI goal into a flat object. The constructor parses the
 * text once and keeps the parsed root. It copies the scalar fields of the nested editGoalKpi
 * object into strings and converts each named lookup map into a list of KeyValueModel pairs.
 * Everything is filled in a fixed order inside a single try block, so a JSONException at any step
 * stops parsing there. Fields set before the failure keep their values; the rest stay at Java
 * defaults (null, 0, false).
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KpiDetailsModel {

    /**
     * Filled from the editGoalKpi object. A key that is absent or JSON null becomes the empty
     * string rather than null, unless parsing failed before the field was reached.
     */
    public String kpiName , kpiDescription, startsOn, dueBy, alignTo,goalOwner,goalOwnerName,assignTo,assignToName,metricType,
    effort,priority,kpiType,status,scoreScaleFormat,progressStatus,progress,weightage,kpiCategory,targetValue,actualTargetValue,
    frequencyOnUpdateGoal,frequencyToUpdateGoal,aquantifiableMeasurement,accomplishmentsInitiatives,autoScoringRequired;
    /**
     * statusCode, message and goalStartDate come from the root object, not from editGoalKpi, and
     * default to the empty string.
     */
    private String statusCode;
    private String message;
    /**
     * goalStatus is not assigned by the constructor; it holds whatever a caller stores in it and
     * is null otherwise.
     */
    public String goalStatus;
    /**
     * rangePoint is read from editGoalKpi like the other strings.
     */
    public String rangePoint;
    private String goalStartDate;

    /**
     * Each list mirrors one lookup object of the response as key/value pairs. The order is the one
     * jsonObject.keys() yields, which org.json does not tie to the order in the source text.
     */
    ArrayList<KeyValueModel> effortTypeArray;
    ArrayList<KeyValueModel> metricTypeArray;
    ArrayList<KeyValueModel> priorityTypeArray;
    ArrayList<KeyValueModel> kpiLookUpDes;
    ArrayList<KeyValueModel> kpiLookMapArray;
    ArrayList<KeyValueModel> scoreTypeArray;
    ArrayList<KeyValueModel> kpiTypeArray;
    ArrayList<KeyValueModel> statusMap;
    ArrayList<KeyValueModel> progressStattus;
    /**
     * Holds at most one entry, built from editGoalKpi, and is null if parsing failed before it was
     * reached.
     */
    ArrayList<KpiViewModel> kpiViewModels;
    /**
     * 0 when kpiId is absent or null.
     */
    int kpiId;
    /**
     * true only when the goalsApprovalProcess text equals "true" ignoring case; absent, null or
     * any other text gives false.
     */
    public boolean goalsApprovalProcess;

    /**
     * null when the response has no autoScoringDetailsList or it is JSON null; otherwise it has
     * one entry per array element.
     */
    ArrayList<AutoScoringDetailsList> autoScoringDetailsList;

    /**
     * Parsed root of the response, kept so callers can read keys that are not copied into fields.
     */
    JSONObject jsonObjectTotal;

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

    public String getStatus() {
        return status;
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

    public String getAquantifiableMeasurement() {
        return aquantifiableMeasurement;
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

    public int getKpiId() {
        return kpiId;
    }

    public boolean isGoalsApprovalProcess() {
        return goalsApprovalProcess;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public JSONObject getJsonObjectTotal() {
        return jsonObjectTotal;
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

    public ArrayList<KeyValueModel> getKpiLookMapArray() {
        return kpiLookMapArray;
    }

    public ArrayList<KpiViewModel> getKpiViewModels() {
        return kpiViewModels;
    }

    public ArrayList<KeyValueModel> getKpiLookUpDes() {
        return kpiLookUpDes;
    }

    public ArrayList<KeyValueModel> getProgressStattus() {
        return progressStattus;
    }

    public ArrayList<AutoScoringDetailsList> getAutoScoringDetailsList() {
        return autoScoringDetailsList;
    }

    public String getAccomplishmentsInitiatives() {
        return accomplishmentsInitiatives;
    }

    public String getMessage() {
        return message;
    }

    public String getRangePoint() {
        return rangePoint;
    }

    public String getGoalStartDate() {
        return goalStartDate;
    }

    /**
     * Malformed text fails at the first step and leaves every field at its default. The steps run
     * in sequence and share one try block, so their order decides how much survives a failure.
     * editGoalKpi and each map are fetched with getJSONObject, which throws when the key is
     * missing or its value is not an object.
     */
    public KpiDetailsModel(String jsonString) {
        JSONObject jsonObject;
        try {

            jsonObjectTotal = new JSONObject(jsonString);

            // isNull is true for a missing key as well as an explicit null, so both give an empty
            // string.
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
            goalStartDate = jsonObjectTotal.isNull("goalStartDate") ? "" : jsonObjectTotal.getString("goalStartDate");

            // Required: a missing editGoalKpi throws here and leaves all KPI fields and lists
            // unset.
            jsonObject = jsonObjectTotal.getJSONObject("editGoalKpi");

            kpiName = jsonObject.isNull("kpiName") ? "" : jsonObject.getString("kpiName");
            kpiDescription = jsonObject.isNull("kpiDescription") ? "" : jsonObject.getString("kpiDescription");
            startsOn = jsonObject.isNull("startsOn") ? "" : jsonObject.getString("startsOn");
            dueBy = jsonObject.isNull("dueBy") ? "" : jsonObject.getString("dueBy");
            alignTo = jsonObject.isNull("alignTo") ? "" : jsonObject.getString("alignTo");
            goalOwner = jsonObject.isNull("goalOwner") ? "" : jsonObject.getString("goalOwner");
            goalOwnerName = jsonObject.isNull("goalOwnerName") ? "" : jsonObject.getString("goalOwnerName");
            assignTo = jsonObject.isNull("assignTo") ? "" : jsonObject.getString("assignTo");
            assignToName = jsonObject.isNull("assignToName") ? "" : jsonObject.getString("assignToName");
            metricType = jsonObject.isNull("metricType") ? "" : jsonObject.getString("metricType");
            effort = jsonObject.isNull("effort") ? "" : jsonObject.getString("effort");
            priority = jsonObject.isNull("priority") ? "" : jsonObject.getString("priority");
            kpiType = jsonObject.isNull("kpiType") ? "" : jsonObject.getString("kpiType");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            scoreScaleFormat = jsonObject.isNull("scoreScaleFormat") ? "" : jsonObject.getString("scoreScaleFormat");
            // Reads the key progessStatus, as spelled here, into progressStatus; changing the key
            // string changes which response entry is read.
            progressStatus = jsonObject.isNull("progessStatus") ? "" : jsonObject.getString("progessStatus");
            progress = jsonObject.isNull("progress") ? "" : jsonObject.getString("progress");
            // The weightage field is fed from the kpiWeightage key.
            weightage = jsonObject.isNull("kpiWeightage") ? "" : jsonObject.getString("kpiWeightage");
            kpiCategory = jsonObject.isNull("kpiCategory") ? "" : jsonObject.getString("kpiCategory");
            targetValue = jsonObject.isNull("targetValue") ? "" : jsonObject.getString("targetValue");
            actualTargetValue = jsonObject.isNull("actualTargetValue") ? "" : jsonObject.getString("actualTargetValue");
            frequencyOnUpdateGoal = jsonObject.isNull("frequencyOnUpdateGoal") ? "" : jsonObject.getString("frequencyOnUpdateGoal");
            frequencyToUpdateGoal = jsonObject.isNull("frequencyToUpdateGoal") ? "" : jsonObject.getString("frequencyToUpdateGoal");
            aquantifiableMeasurement = jsonObject.isNull("aquantifiableMeasurement") ? "" : jsonObject.getString("aquantifiableMeasurement");
            accomplishmentsInitiatives = jsonObject.isNull("accomplishmentsInitiatives") ? "" : jsonObject.getString("accomplishmentsInitiatives");
            autoScoringRequired = jsonObject.isNull("autoScoringRequired") ? "" : jsonObject.getString("autoScoringRequired");
            rangePoint = jsonObject.isNull("rangePoint") ? "" : jsonObject.getString("rangePoint");
            // getInt also accepts numeric text, so "42" gives 42; non-numeric text throws and ends
            // parsing.
            kpiId = jsonObject.isNull("kpiId") ? 0 : jsonObject.getInt("kpiId");
            // Read as text and then parsed: "true" or "TRUE" gives true, while "" (absent or null)
            // and "yes" give false.
            goalsApprovalProcess = Boolean.parseBoolean(jsonObject.isNull("goalsApprovalProcess") ? "" : jsonObject.getString("goalsApprovalProcess"));

            // Each map is copied entry by entry. The inner try skips only an entry whose value
            // getString rejects, so the remaining pairs are still added.
            jsonObject = jsonObjectTotal.getJSONObject("effortTypeMap");
            effortTypeArray = new ArrayList<KeyValueModel>();
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    effortTypeArray.add(new KeyValueModel(key, jsonObject.getString(key)));
                } catch (JSONException e) {
                }
            }
            jsonObject = jsonObjectTotal.getJSONObject("metricTypeMap");
            metricTypeArray = new ArrayList<>();
            iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    metricTypeArray.add(new KeyValueModel(key, jsonObject.getString(key)));
                } catch (JSONException e) {
                }
            }
            // The key is PriorityTypeMap with a capital P. A missing key throws and leaves this
            // list and every later one null.
            jsonObject = jsonObjectTotal.getJSONObject("PriorityTypeMap");
            priorityTypeArray = new ArrayList<>();
            iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    priorityTypeArray.add(new KeyValueModel(key, jsonObject.getString(key)));
                } catch (JSONException e) {
                }
            }
            jsonObject = jsonObjectTotal.getJSONObject("kpiLookUp");
            kpiLookUpDes = new ArrayList<>();
            iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    kpiLookUpDes.add(new KeyValueModel(key, jsonObject.getString(key)));

                } catch (JSONException e) {
                }
            }

            // kpiLookupWithCategory fills kpiLookMapArray, while kpiLookUp above fills
            // kpiLookUpDes.
            jsonObject = jsonObjectTotal.getJSONObject("kpiLookupWithCategory");
            kpiLookMapArray = new ArrayList<>();
            iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    kpiLookMapArray.add(new KeyValueModel(key, jsonObject.getString(key)));

                } catch (JSONException e) {
                }
            }
            // scoreScaleMap fills scoreTypeArray.
            jsonObject = jsonObjectTotal.getJSONObject("scoreScaleMap");

            scoreTypeArray = new ArrayList<KeyValueModel>();
            iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    scoreTypeArray.add(new KeyValueModel(key, jsonObject.getString(key)));
                } catch (JSONException e) {

                }
            }

            jsonObject = jsonObjectTotal.getJSONObject("kpiTypeMap");
            kpiTypeArray = new ArrayList<KeyValueModel>();
            iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    kpiTypeArray.add(new KeyValueModel(key, jsonObject.getString(key)));
                } catch (JSONException e) {

                }
            }
            // Statusmapdetails and progessStatusDetails are the last two required maps; a failure
            // here still leaves the earlier lists filled.
            jsonObject = jsonObjectTotal.getJSONObject("Statusmapdetails");
            statusMap = new ArrayList<KeyValueModel>();
            iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    statusMap.add(new KeyValueModel(key, jsonObject.getString(key)));
                } catch (JSONException e) {
                }
            }
            jsonObject = jsonObjectTotal.getJSONObject("progessStatusDetails");
            progressStattus = new ArrayList<KeyValueModel>();
            iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    progressStattus.add(new KeyValueModel(key, jsonObject.getString(key)));
                } catch (JSONException e) {
                }
            }

            // Wraps editGoalKpi again, as JSON text, in a KpiViewModel. When that object has no
            // keys, as with {}, the list is created but stays empty.
            if (jsonObjectTotal.has("editGoalKpi")) {
                kpiViewModels = new ArrayList<>();
                JSONObject jsonObject1 = jsonObjectTotal.getJSONObject("editGoalKpi");
                if (jsonObject1.length() > 0) {
                    kpiViewModels.add(new KpiViewModel(jsonObject1.toString()));
                }
            }
            // Optional: unlike the maps above, this is skipped when the key is missing or null, so
            // its absence never aborts parsing.
            if (!jsonObjectTotal.isNull("autoScoringDetailsList")) {
                autoScoringDetailsList = new ArrayList<>();
                JSONArray jsonArray = jsonObjectTotal.getJSONArray("autoScoringDetailsList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is passed on as its JSON text, so an object element reaches
                    // AutoScoringDetailsList in serialized form.
                    autoScoringDetailsList.add(new AutoScoringDetailsList(jsonArray.get(i).toString()));
                }
            }


        } catch (JSONException e) {
            // Failures are only printed, and the constructor still returns a partly filled object,
            // so callers should check fields such as the lists for null.
            e.printStackTrace();
        }


    }
}
