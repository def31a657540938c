/*
 * Holds one approval-log entry parsed from JSON object text, reading twelve keys into strings in
 * the constructor; the rest of the class is getters and setters. Missing or JSON-null keys become
 * "". A JSONException is printed, and fields not yet assigned stay null.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalsLogModel {

    /**
     * The constructor never reads an "employeeName" key, so this stays null unless setEmployeeName
     * is called.
     */
    String employeeName;
    String timesheetDate;
    /**
     * Read from the key "projecTName", spelled exactly as the field is, so only that key name
     * fills it.
     */
    String projecTName;
    String modifiedOn;
    String modifiedBy;
    String activityName;
    /**
     * Clock-in, clock-out and worked-hours values are kept as the response's text. Nothing here
     * checks that workedHours matches the gap between clockInValue and clockOutValue.
     */
    String clockOutValue;
    String clockInValue;
    String workedHours;
    String reason;
    String actionPerformedOn;
    /**
     * actionBy and actionPerformedOn are read from their own keys, independently of modifiedBy and
     * modifiedOn, and each defaults to "" on its own.
     */
    String actionBy;
    String action;

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getProjecTName() {
        return projecTName;
    }

    public void setProjecTName(String projecTName) {
        this.projecTName = projecTName;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getClockOutValue() {
        return clockOutValue;
    }

    public void setClockOutValue(String clockOutValue) {
        this.clockOutValue = clockOutValue;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public String getWorkedHours() {
        return workedHours;
    }

    public void setWorkedHours(String workedHours) {
        this.workedHours = workedHours;
    }

    public String getClockInValue() {
        return clockInValue;
    }

    public void setClockInValue(String clockInValue) {
        this.clockInValue = clockInValue;
    }

    public String getTimesheetDate() {
        return timesheetDate;
    }

    public void setTimesheetDate(String timesheetDate) {
        this.timesheetDate = timesheetDate;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getActionPerformedOn() {
        return actionPerformedOn;
    }

    public void setActionPerformedOn(String actionPerformedOn) {
        this.actionPerformedOn = actionPerformedOn;
    }

    public String getActionBy() {
        return actionBy;
    }

    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    public ApprovalsLogModel(String data){
        // Keys are read from timesheetDate down to action. A JSONException part way, for example
        // on "reason", leaves the eight earlier fields set and reason, actionPerformedOn, actionBy
        // and action null. ApprovalLogDataModel relies on this catch to keep adding entries.
        try{
            JSONObject obj=new JSONObject(data);
            timesheetDate=obj.isNull("timesheetDate")?"":obj.getString("timesheetDate");
            projecTName=obj.isNull("projecTName")?"":obj.getString("projecTName");
            modifiedOn=obj.isNull("modifiedOn")?"":obj.getString("modifiedOn");
            modifiedBy=obj.isNull("modifiedBy")?"":obj.getString("modifiedBy");
            activityName=obj.isNull("activityName")?"":obj.getString("activityName");
            clockOutValue=obj.isNull("clockOutValue")?"":obj.getString("clockOutValue");
            clockInValue=obj.isNull("clockInValue")?"":obj.getString("clockInValue");
            workedHours=obj.isNull("workedHours")?"":obj.getString("workedHours");
            reason=obj.isNull("reason")?"":obj.getString("reason");
            actionPerformedOn=obj.isNull("actionPerformedOn")?"":obj.getString("actionPerformedOn");
            actionBy=obj.isNull("actionBy")?"":obj.getString("actionBy");
            action=obj.isNull("action")?"":obj.getString("action");

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
