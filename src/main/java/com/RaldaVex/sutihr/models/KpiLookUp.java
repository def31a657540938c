/*
 * Reads one flat KPI lookup record from JSON text into public string fields, each taken straight
 * from the top level of the object. The class extends JSONObject, but the constructor only fills
 * its own fields from a separately parsed object. The inherited JSON contents therefore stay
 * empty, and values are read through the getters.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class KpiLookUp extends JSONObject{

    /**
     * Each field becomes the empty string when its key is absent or null. A few differ from the
     * key name: kpiDescription comes from description, weightage from kpiWeightage and
     * progressStatus from progessStatus.
     */
    public String kpiName , kpiDescription, startsOn, dueBy, alignTo,goalOwner,assignTo,metricType,
            effort,priority,kpiType,status,scoreScaleFormat,progressStatus,progress,weightage,kpiCategory,
            targetValue,actualTargetValue,frequencyOnUpdateGoal,frequencyToUpdateGoal;
    /**
     * Not assigned by the constructor, so it stays null unless a caller sets it.
     */
    public String goalStatus;
    /**
     * Parsed form of the constructor argument; no getter in this class exposes it.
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

    public String getActualTargetValue() {
        return actualTargetValue;
    }

    public String getFrequencyOnUpdateGoal() {
        return frequencyOnUpdateGoal;
    }

    public String getFrequencyToUpdateGoal() {
        return frequencyToUpdateGoal;
    }

    /**
     * Implicitly calls the no-argument JSONObject constructor first, so the object itself holds no
     * keys.
     */
    public KpiLookUp(String jsonString){
        JSONObject jsonObject;
        try {
            // Malformed text throws here and leaves every field null.
            jsonObjectTotal = new JSONObject(jsonString);

            // The assignment only points jsonObject at the root, so every line reads the same
            // top-level object.
            kpiName = (jsonObject = jsonObjectTotal).isNull("kpiName") ? "" :jsonObject.getString("kpiName");
            kpiDescription = (jsonObject = jsonObjectTotal).isNull("description") ? "" :jsonObject.getString("description");
            startsOn = (jsonObject = jsonObjectTotal).isNull("startsOn") ? "" :jsonObject.getString("startsOn");
            dueBy = (jsonObject = jsonObjectTotal).isNull("dueBy") ? "" :jsonObject.getString("dueBy");
            alignTo = (jsonObject = jsonObjectTotal).isNull("alignTo") ? "" :jsonObject.getString("alignTo");
            goalOwner = (jsonObject = jsonObjectTotal).isNull("goalOwner") ? "" :jsonObject.getString("goalOwner");
            assignTo = (jsonObject = jsonObjectTotal).isNull("assignTo") ? "" :jsonObject.getString("assignTo");
            metricType = (jsonObject = jsonObjectTotal).isNull("metricType") ? "" :jsonObject.getString("metricType");
            effort = (jsonObject = jsonObjectTotal).isNull("effort") ? "" :jsonObject.getString("effort");
            priority = (jsonObject = jsonObjectTotal).isNull("priority") ? "" :jsonObject.getString("priority");
            kpiType = (jsonObject = jsonObjectTotal).isNull("kpiType") ? "" :jsonObject.getString("kpiType");
            status =(jsonObject = jsonObjectTotal).isNull("status") ? "" :jsonObject.getString("status");
            scoreScaleFormat =(jsonObject = jsonObjectTotal).isNull("scoreScaleFormat") ? "" :jsonObject.getString("scoreScaleFormat");
            progressStatus = (jsonObject = jsonObjectTotal).isNull("progessStatus") ? "" :jsonObject.getString("progessStatus");
            progress = (jsonObject = jsonObjectTotal).isNull("progress") ? "" :jsonObject.getString("progress");
            weightage = (jsonObject = jsonObjectTotal).isNull("kpiWeightage") ? "" :jsonObject.getString("kpiWeightage");
            kpiCategory = (jsonObject = jsonObjectTotal).isNull("kpiCategory") ? "" :jsonObject.getString("kpiCategory");
            targetValue = (jsonObject = jsonObjectTotal).isNull("targetValue") ? "" :jsonObject.getString("targetValue");
            actualTargetValue = (jsonObject = jsonObjectTotal).isNull("actualTargetValue") ? "" :jsonObject.getString("actualTargetValue");
            frequencyOnUpdateGoal = (jsonObject = jsonObjectTotal).isNull("frequencyOnUpdateGoal") ? "" :jsonObject.getString("frequencyOnUpdateGoal");
            frequencyToUpdateGoal = (jsonObject = jsonObjectTotal).isNull("frequencyToUpdateGoal") ? "" :jsonObject.getString("frequencyToUpdateGoal");



        } catch (JSONException e) {
            // A parse error or a value that getString rejects ends the sequence, and the field
            // being read and every later one stay null.
            e.printStackTrace();
        }
    }

}
