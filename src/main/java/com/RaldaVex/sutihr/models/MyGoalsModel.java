/*
 * Builds a flat goal record from the text of one JSON object. The constructor reads each key once,
 * and the values are then exposed through getters and setters. A null or absent key becomes an
 * empty string for text fields and 0 for the three integer fields. The parsed JSONObject is kept
 * in a field, but no shown method reads it again.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGoalsModel {
    JSONObject jsonObjectTotal;
    /**
     * These ints are 0 both when their key is null or missing and when parsing stops before they
     * are reached, so a value of 0 alone cannot tell those cases apart.
     */
    int goalProgress, goalId, goalKpiId;
    String goalOwner, goalName, goalDescreption, goalTarget, startDate, targetDate, ratingMgrValue,actualTargetValue;
    /**
     * belongsTo, isEmpKpiPermissions and ratingEmpValue have getters but no setters, so only the
     * constructor ever gives them a value.
     */
    String metricType, isKpiRequired, ratingEmpValue, isEmpKpiPermissions, belongsTo;
    public String getGoalOwner() {
        return goalOwner;
    }

    public String getRatingEmpValue() {
        return ratingEmpValue;
    }

    public void setGoalOwner(String goalOwner) {
        this.goalOwner = goalOwner;
    }

    public String getGoalName() {
        return goalName;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public String getGoalDescreption() {
        return goalDescreption;
    }

    public void setGoalDescreption(String goalDescreption) {
        this.goalDescreption = goalDescreption;
    }


    public String getBelongsTo() {
        return belongsTo;
    }

    public String getMetricType() {
        return metricType;
    }

    public void setMetricType(String metricType) {
        this.metricType = metricType;
    }

    public String getIsKpiRequired() {
        return isKpiRequired;
    }

    public void setIsKpiRequired(String isKpiRequired) {
        this.isKpiRequired = isKpiRequired;
    }

    public String getRatingMgrValue() {
        return ratingMgrValue;
    }

    public void setRatingMgrValue(String ratingMgrValue) {
        this.ratingMgrValue = ratingMgrValue;
    }

    public String getActualTargetValue() {
        return actualTargetValue;
    }

    public void setActualTargetValue(String actualTargetValue) {
        this.actualTargetValue = actualTargetValue;
    }

    public int getGoalProgress() {
        return goalProgress;
    }

    public void setGoalProgress(int goalProgress) {
        this.goalProgress = goalProgress;
    }

    public String getIsEmpKpiPermissions() {
        return isEmpKpiPermissions;
    }

    public String getGoalTarget() {
        return goalTarget;
    }

    public void setGoalTarget(String goalTarget) {
        this.goalTarget = goalTarget;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public int getGoalId() {
        return goalId;
    }

    public void setGoalId(int goalId) {
        this.goalId = goalId;
    }

    public int getGoalKpiId() {
        return goalKpiId;
    }

    public void setGoalKpiId(int goalKpiId) {
        this.goalKpiId = goalKpiId;
    }

    /**
     * Parses resp in one pass, one key per line. isNull is true for a missing key as well as for a
     * JSON null, so it guards each typed getter. If resp is not a JSON object or a typed getter
     * throws, the fields set before that point keep their values and the rest stay at Java
     * defaults: null for strings and 0 for ints. For example, a "goalId" value that cannot be read
     * as an int leaves goalProgress through goalName set, but actualTargetValue and every field
     * after it unset.
     */
    public MyGoalsModel(String resp) {

        try {
            jsonObjectTotal = new JSONObject(resp);
            goalProgress = jsonObjectTotal.isNull("progress") ? 0 : jsonObjectTotal.getInt("progress");
            goalOwner = jsonObjectTotal.isNull("goalOwner") ? "" : jsonObjectTotal.getString("goalOwner");
            goalDescreption = jsonObjectTotal.isNull("goalDescription") ? "" : jsonObjectTotal.getString("goalDescription");
            goalName = jsonObjectTotal.isNull("name") ? "" : jsonObjectTotal.getString("name");
            goalId = jsonObjectTotal.isNull("goalId") ? 0 : jsonObjectTotal.getInt("goalId");
            actualTargetValue = jsonObjectTotal.isNull("actualTargetValue") ? "" : jsonObjectTotal.getString("actualTargetValue");
            // The manager rating comes from the key "empScoreScale", not from a key named after
            // the field.
            ratingMgrValue = jsonObjectTotal.isNull("empScoreScale") ? "" : jsonObjectTotal.getString("empScoreScale");
            ratingEmpValue = jsonObjectTotal.isNull("ratingEmpValue") ? "" : jsonObjectTotal.getString("ratingEmpValue");
            goalTarget = jsonObjectTotal.isNull("targetValue") ? "" : jsonObjectTotal.getString("targetValue");
            startDate = jsonObjectTotal.isNull("startDate") ? "" : jsonObjectTotal.getString("startDate");
            targetDate = jsonObjectTotal.isNull("targetDate") ? "" : jsonObjectTotal.getString("targetDate");
            isKpiRequired = jsonObjectTotal.isNull("isKpiRequired") ? "" : jsonObjectTotal.getString("isKpiRequired");
            metricType = jsonObjectTotal.isNull("metricType") ? "" : jsonObjectTotal.getString("metricType");
            isEmpKpiPermissions = jsonObjectTotal.isNull("isEmpKpiPermissions") ? "" : jsonObjectTotal.getString("isEmpKpiPermissions");
            belongsTo = jsonObjectTotal.isNull("belongsTo") ? "" : jsonObjectTotal.getString("belongsTo");
            goalKpiId = jsonObjectTotal.isNull("goalKpiId") ? 0 : jsonObjectTotal.getInt("goalKpiId");

        } catch (JSONException e) {
            // The error is printed and not rethrown, so after a JSONException the constructor
            // returns a partly filled object.
            e.printStackTrace();
        }
    }
}
