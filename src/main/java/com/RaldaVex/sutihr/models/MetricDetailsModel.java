/*
 * Parses the string form of one metric details JSON object into string, boolean and int fields,
 * reading each key from the separately held jsonObjectTotal. The inherited JSONObject contents are
 * never filled by the constructor. Missing or JSON-null keys become "", false or 0, matching how
 * MetricDataModel reads the same keys, and only the constructor assigns the fields.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class MetricDetailsModel extends JSONObject {
    /**
     * Set by the constructor from metricStr; it stays null if metricStr itself cannot be parsed.
     */
    JSONObject jsonObjectTotal;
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
    /**
     * Set from "ratingEnd", defaulting to 0 when that key is missing or null.
     */
    int ratingEnd;
    private String goalOwner;
    private String assignTo;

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

    public boolean isRateGoal() {
        return rateGoal;
    }

    public String getAutoScoringRequired() {
        return autoScoringRequired;
    }

    public String getType() {
        return type;
    }
    /**
     * Returns the parsed object itself rather than a copy, so caller changes to it are visible
     * through this model.
     */
    public JSONObject getJsonObjectTotal() {
        return jsonObjectTotal;
    }

    public String getMetricType() {
        return metricType;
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

    /**
     * Fields are read in declaration order, and the first getString or getInt that throws stops
     * the rest. Example: "ratingEnd": "abc" fills everything through rateGoal, then getInt throws,
     * leaving ratingEnd 0 and goalOwner and assignTo null.
     */
    public MetricDetailsModel(String metricStr) {

        try {
            jsonObjectTotal = new JSONObject(metricStr);
            // isNull covers both a missing key and JSON null, so either case yields "" rather than
            // an exception.
            ratingMgrValue = jsonObjectTotal.isNull("ratingMgrValue") ? "" : jsonObjectTotal.getString("ratingMgrValue");
            ratingEmpValue = jsonObjectTotal.isNull("ratingEmpValue") ? "" : jsonObjectTotal.getString("ratingEmpValue");
            ratingHrAdminValue = jsonObjectTotal.isNull("ratingHrAdminValue") ? "" : jsonObjectTotal.getString("ratingHrAdminValue");
            actualTargetValue = jsonObjectTotal.isNull("actualTargetValue") ? "" : jsonObjectTotal.getString("actualTargetValue");
            targetValue = jsonObjectTotal.isNull("targetValue") ? "" : jsonObjectTotal.getString("targetValue");
            progress = jsonObjectTotal.isNull("progress") ? "" : jsonObjectTotal.getString("progress");
            // Reads the key "progessStatus", the same key MetricDataModel uses for its
            // progressStatus field.
            progressStatus = jsonObjectTotal.isNull("progessStatus") ? "" : jsonObjectTotal.getString("progessStatus");
            aquantifiableMeasurement = jsonObjectTotal.isNull("aquantifiableMeasurement") ? "" : jsonObjectTotal.getString("aquantifiableMeasurement");
            accomplishmentsInitiatives = jsonObjectTotal.isNull("accomplishmentsInitiatives") ? "" : jsonObjectTotal.getString("accomplishmentsInitiatives");
            frequencyOnUpdateGoal = jsonObjectTotal.isNull("frequencyOnUpdateGoal") ? "" : jsonObjectTotal.getString("frequencyOnUpdateGoal");
            frequencyToUpdateGoal = jsonObjectTotal.isNull("frequencyToUpdateGoal") ? "" : jsonObjectTotal.getString("frequencyToUpdateGoal");
            priority = jsonObjectTotal.isNull("priority") ? "" : jsonObjectTotal.getString("priority");
            effort = jsonObjectTotal.isNull("effort") ? "" : jsonObjectTotal.getString("effort");
            scoreScaleFormat = jsonObjectTotal.isNull("scoreScaleFormat") ? "" : jsonObjectTotal.getString("scoreScaleFormat");
            ratingScaleType = jsonObjectTotal.isNull("ratingScaleType") ? "" : jsonObjectTotal.getString("ratingScaleType");
            autoScoringRequired = jsonObjectTotal.isNull("autoScoringRequired") ? "" : jsonObjectTotal.getString("autoScoringRequired");
            type = jsonObjectTotal.isNull("type") ? "" : jsonObjectTotal.getString("type");
            metricType = jsonObjectTotal.isNull("metricType") ? "" : jsonObjectTotal.getString("metricType");
            // parseBoolean returns true only for "true" in any case; "" from a missing or null
            // value gives false.
            rateGoal = Boolean.parseBoolean(jsonObjectTotal.isNull("rateGoal") ? "" : jsonObjectTotal.getString("rateGoal"));
            ratingEnd = jsonObjectTotal.isNull("ratingEnd") ? 0 : jsonObjectTotal.getInt("ratingEnd");
            goalOwner = jsonObjectTotal.isNull("goalOwner") ? "" : jsonObjectTotal.getString("goalOwner");
            assignTo = jsonObjectTotal.isNull("assignTo") ? "" : jsonObjectTotal.getString("assignTo");

        } catch (JSONException e) {
            // The exception is only printed, so the object is returned partly filled.
            e.printStackTrace();


        }
    }


}
