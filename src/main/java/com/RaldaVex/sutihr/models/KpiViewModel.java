/*
 * Turns one JSON object text describing a KPI into string fields plus an integer id, exposed
 * through getters. The constructor does all the work. It parses the text once, keeps the parsed
 * object in jsonObjectTotal, and copies each known key into its field. A key that is missing or
 * holds JSON null becomes an empty string. Nothing is computed after construction.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the implicit no-argument superclass constructor runs, so the inherited JSONObject map stays
 * empty. The parsed data lives in jsonObjectTotal and in the fields, and those are what the
 * getters return.
 */
public class KpiViewModel extends JSONObject {
    public String kpiName;
    public String kpiDescription;
    public String startsOn;
    public String dueBy;
    public String alignTo;
    public String goalOwner;
    public String goalOwnerName;
    public String assignTo;
    public String assignToName;
    public String metricType;
    public String effort;
    public String priority;
    public String kpiType;
    public String status;
    public String goalStatus;
    public String scoreScaleFormat;
    public String progressStatus;
    public String progress;
    public String weightage;
    /**
     * Package-private with no setter. It stays 0 when the key is absent or null, or when an
     * earlier step threw before it was reached.
     */
    int kpiId;
    public String kpiCategory;
    public String targetValue;
    public String actualTargetValue;
    public String frequencyOnUpdateGoal;
    public String frequencyToUpdateGoal;
    public String aquantifiableMeasurement;
    public String autoScoringRequired;
    /**
     * Holds the whole parsed object, so keys beyond those copied into fields can still be read
     * from inside the package.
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

    public String getGoalOwnerName() {
        return goalOwnerName;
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

    public String getPriority() {
        return priority;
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

    public String getStatus() {
        return status;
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

    public int getKpiId() {
        return kpiId;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getKpiCategory() {

        return kpiCategory;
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

    public String getAssignToName() {
        return assignToName;
    }

    /**
     * Fields are filled in the order written. If a getString or getInt call throws, the fields
     * assigned before it keep their values, later string fields stay null rather than empty, and
     * kpiId stays 0. For example, {"kpiName":"Sales","kpiId":7} gives kpiName "Sales", kpiId 7,
     * and an empty string in every other field this constructor assigns.
     */
    public KpiViewModel(String json) {
        try {
            // Malformed text throws here, before any field is set, so every string field stays
            // null and kpiId stays 0.
            jsonObjectTotal = new JSONObject(json);
            kpiName = jsonObjectTotal.isNull("kpiName") ? "" : jsonObjectTotal.getString("kpiName");
            kpiDescription = jsonObjectTotal.isNull("kpiDescription") ? "".trim() : jsonObjectTotal.getString("kpiDescription");
            startsOn = jsonObjectTotal.isNull("startsOn") ? "" : jsonObjectTotal.getString("startsOn");
            dueBy = jsonObjectTotal.isNull("dueBy") ? "" : jsonObjectTotal.getString("dueBy");
            alignTo = jsonObjectTotal.isNull("alignTo") ? "" : jsonObjectTotal.getString("alignTo");
            goalOwner = jsonObjectTotal.isNull("goalOwner") ? "" : jsonObjectTotal.getString("goalOwner");
            goalOwnerName = jsonObjectTotal.isNull("goalOwnerName") ? "" : jsonObjectTotal.getString("goalOwnerName");
            assignTo = jsonObjectTotal.isNull("assignTo") ? "" : jsonObjectTotal.getString("assignTo");
            assignToName = jsonObjectTotal.isNull("assignToName") ? "" : jsonObjectTotal.getString("assignToName");
            metricType = jsonObjectTotal.isNull("metricType") ? "" : jsonObjectTotal.getString("metricType");
            effort = jsonObjectTotal.isNull("effort") ? "" : jsonObjectTotal.getString("effort");
            priority = jsonObjectTotal.isNull("priority") ? "" : jsonObjectTotal.getString("priority");
            kpiType = jsonObjectTotal.isNull("kpiType") ? "" : jsonObjectTotal.getString("kpiType");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            scoreScaleFormat = jsonObjectTotal.isNull("scoreScaleFormat") ? "" : jsonObjectTotal.getString("scoreScaleFormat");
            // The progress status is read from the key spelled progessStatus, so a payload
            // carrying only progressStatus leaves this field empty.
            progressStatus = jsonObjectTotal.isNull("progessStatus") ? "" : jsonObjectTotal.getString("progessStatus");
            progress = jsonObjectTotal.isNull("progress") ? "" : jsonObjectTotal.getString("progress");
            // This field is filled from the kpiWeightage key, not from a key named weightage.
            weightage = jsonObjectTotal.isNull("kpiWeightage") ? "" : jsonObjectTotal.getString("kpiWeightage");
            kpiCategory = jsonObjectTotal.isNull("kpiCategory") ? "" : jsonObjectTotal.getString("kpiCategory");
            targetValue = jsonObjectTotal.isNull("targetValue") ? "" : jsonObjectTotal.getString("targetValue");
            actualTargetValue = jsonObjectTotal.isNull("actualTargetValue") ? "" : jsonObjectTotal.getString("actualTargetValue");
            frequencyOnUpdateGoal = jsonObjectTotal.isNull("frequencyOnUpdateGoal") ? "" : jsonObjectTotal.getString("frequencyOnUpdateGoal");
            frequencyToUpdateGoal = jsonObjectTotal.isNull("frequencyToUpdateGoal") ? "" : jsonObjectTotal.getString("frequencyToUpdateGoal");
            aquantifiableMeasurement = jsonObjectTotal.isNull("aquantifiableMeasurement") ? "" : jsonObjectTotal.getString("aquantifiableMeasurement");
            autoScoringRequired = jsonObjectTotal.isNull("autoScoringRequired") ? "" : jsonObjectTotal.getString("autoScoringRequired");
            // getInt accepts a number or a numeric string. Any other value throws, the catch below
            // handles it, and kpiId stays 0.
            kpiId = jsonObjectTotal.isNull("kpiId") ? 0 : jsonObjectTotal.getInt("kpiId");
        } catch (JSONException e) {
            // The exception is only printed, not rethrown, so construction never fails on bad
            // JSON. Callers receive the partially filled state described above.
            e.printStackTrace();
        }
    }
}
