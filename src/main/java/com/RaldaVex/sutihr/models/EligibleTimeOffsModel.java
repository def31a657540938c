/*
 * Parses one eligible time-off entry from a JSON object string into two integer ids, unit fields,
 * a name, a balance and a criteria type. EligibleTimeOffDataModel builds one of these for each
 * array element it finds. Missing or null keys give 0 for the integers and "" for the strings, and
 * the balance is kept as text rather than a number.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class EligibleTimeOffsModel {
    /**
     * Both default to 0 when the key is absent, when it is null and when parsing stops early, so 0
     * alone does not show whether an id was sent.
     */
    int screenId, leaveTypeId;
    String unitName, name, unitId;
    String requestSubcategoryTypeId, timeOffBalance, criteriaType;

    public String getTimeOffBalance() {
        return timeOffBalance;
    }

    public void setTimeOffBalance(String timeOffBalance) {
        this.timeOffBalance = timeOffBalance;
    }

    public String getCriteriaType() {
        return criteriaType;
    }

    public void setCriteriaType(String criteriaType) {
        this.criteriaType = criteriaType;
    }

    /**
     * A JSONException is caught and printed; the field whose read threw and every field after it
     * keep their defaults of 0 or null.
     */
    public EligibleTimeOffsModel(String jsonObj) {
        try {
            JSONObject jObj = new JSONObject(jsonObj);
            // A value that cannot be read as an int raises JSONException here, which ends parsing
            // before any string field is set.
            screenId = jObj.isNull("screenId") ? 0 : jObj.getInt("screenId");
            leaveTypeId = jObj.isNull("leaveTypeId") ? 0 : jObj.getInt("leaveTypeId");
            unitName = jObj.isNull("unitName") ? "" : jObj.getString("unitName");
            name = jObj.isNull("name") ? "" : jObj.getString("name");
            unitId = jObj.isNull("unitId") ? "" : jObj.getString("unitId");
            requestSubcategoryTypeId = jObj.isNull("requestSubcategoryTypeId") ? "" : jObj.getString("requestSubcategoryTypeId");
            timeOffBalance = jObj.isNull("timeOffBalance") ? "" : jObj.getString("timeOffBalance");
            criteriaType = jObj.isNull("criteriaType") ? "" : jObj.getString("criteriaType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getScreenId() {
        return screenId;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    public int getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(int leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getRequestSubcategoryTypeId() {
        return requestSubcategoryTypeId;
    }

    public void setRequestSubcategoryTypeId(String requestSubcategoryTypeId) {
        this.requestSubcategoryTypeId = requestSubcategoryTypeId;
    }
}
