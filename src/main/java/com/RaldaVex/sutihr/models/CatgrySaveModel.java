/*
 * Turns one KPI's JSON text into string fields and an integer kpiId, which the getters expose. The
 * constructor parses the text into jsonObjectTotal and reads each key in turn. A key that is
 * absent or JSON null gives "", or 0 for kpiId. The class extends JSONObject, but the constructor
 * stores nothing in the inherited object, so its JSON content stays empty and the data can be
 * reached only through the fields. CategoryKpiModel builds instances from its "jObj" object.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class CatgrySaveModel extends JSONObject {

    private int kpiId;
    /**
     * Parsed copy of the constructor's text, kept after construction.
     */
    JSONObject jsonObjectTotal;
    /**
     * These fields are public and non-final, so callers can read or overwrite them directly as
     * well as through the getters.
     */
    public String kpiName, kpiDescription, startsOn, goalOwner, alignTo, dueBy, effort, priority, kpiType,
            metricType, scoreScaleFormat, assignTo, status, goalStatus, progressStatus,progress,weightage,
                kpiCategory, targetValue,actualTargetValue,frequencyOnUpdateGoal,frequencyToUpdateGoal;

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

    public String getTargetValue() {
        return targetValue;
    }

    public String getKpiCategory() {
        return kpiCategory;
    }

    public String getActualTargetValue(){ return actualTargetValue; }

    public String getFrequencyOnUpdateGoal(){ return frequencyOnUpdateGoal; }

    public String getFrequencyToUpdateGoal() {
        return frequencyToUpdateGoal;
    }

    public int getKpiId() {
        return kpiId;
    }

    public CatgrySaveModel(String respone) {

        try {
            // Text that is not a JSON object throws here, which leaves every string field null and
            // kpiId at 0.
            jsonObjectTotal = new JSONObject(respone);
            // The reads run in sequence. If getString throws for one key, the catch below skips
            // every later read, and those fields stay null.
            kpiName = jsonObjectTotal.isNull("kpiName") ? "" : jsonObjectTotal.getString("kpiName");
            kpiDescription = jsonObjectTotal.isNull("kpiDescription") ? "" : jsonObjectTotal.getString("kpiDescription");
            startsOn = jsonObjectTotal.isNull("startsOn") ? "" : jsonObjectTotal.getString("startsOn");
            dueBy = jsonObjectTotal.isNull("dueBy") ? "" : jsonObjectTotal.getString("dueBy");
            alignTo = jsonObjectTotal.isNull("alignTo") ? "" : jsonObjectTotal.getString("alignTo");
            goalOwner = jsonObjectTotal.isNull("goalOwner") ? "" : jsonObjectTotal.getString("goalOwner");
            assignTo = jsonObjectTotal.isNull("assignTo") ? "" : jsonObjectTotal.getString("assignTo");
            metricType = jsonObjectTotal.isNull("metricType") ? "" : jsonObjectTotal.getString("metricType");

            effort = jsonObjectTotal.isNull("effort") ? "" : jsonObjectTotal.getString("effort");
            priority = jsonObjectTotal.isNull("priority") ? "" : jsonObjectTotal.getString("priority");
            kpiType = jsonObjectTotal.isNull("kpiType") ? "" : jsonObjectTotal.getString("kpiType");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            scoreScaleFormat = jsonObjectTotal.isNull("scoreScaleFormat") ? "" : jsonObjectTotal.getString("scoreScaleFormat");
            // progressStatus is read from the key "progessStatus", and this key must match the
            // response for the value to arrive.
            progressStatus = jsonObjectTotal.isNull("progessStatus") ? "" : jsonObjectTotal.getString("progessStatus");


            progress = jsonObjectTotal.isNull("progress") ? "" : jsonObjectTotal.getString("progress");
            // The weightage field is filled from the key "kpiWeightage", so the field name and the
            // key differ.
            weightage = jsonObjectTotal.isNull("kpiWeightage") ? "" : jsonObjectTotal.getString("kpiWeightage");
            kpiCategory = jsonObjectTotal.isNull("kpiCategory") ? "" : jsonObjectTotal.getString("kpiCategory");
            targetValue = jsonObjectTotal.isNull("targetValue") ? "" : jsonObjectTotal.getString("targetValue");

            actualTargetValue = jsonObjectTotal.isNull("actualTargetValue") ? "" : jsonObjectTotal.getString("actualTargetValue");
            frequencyOnUpdateGoal = jsonObjectTotal.isNull("frequencyOnUpdateGoal") ? "" : jsonObjectTotal.getString("frequencyOnUpdateGoal");
            frequencyToUpdateGoal = jsonObjectTotal.isNull("frequencyToUpdateGoal") ? "" : jsonObjectTotal.getString("frequencyToUpdateGoal");

            // Read last and as an int. A value that getInt cannot convert throws and is caught
            // below. kpiId then stays 0, while every string field is already set.
            kpiId = jsonObjectTotal.isNull("kpiId") ? 0 : jsonObjectTotal.getInt("kpiId");


        } catch (JSONException e) {
            // Errors are printed and swallowed, so construction never throws, and callers may see
            // partly filled fields.
            e.printStackTrace();
        }
    }
}
