/*
 * Parses a timesheet-interval approvals response. The constructor reads six status and title
 * strings, then builds a list of TimesheetApprovalsModel1, one per element of the
 * "timesheetIntervalList" array, passing each element as JSON text. Missing or JSON-null strings
 * become "". A JSONException is printed, and fields not yet reached stay null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalIntervalDataModel {
    String statusCode;
    String status;
    String screenTitle;
    String loginUnitId;
    String message;
    String subTitle;

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    /**
     * Filled from the key "timesheetIntervalList", not from a key matching this field's name. It
     * is null when that key is absent or null, and empty when the array has no elements.
     */
    ArrayList<TimesheetApprovalsModel1> timesheetIntervalsApprovalsList;

    public ApprovalIntervalDataModel(String data){
        try{
            JSONObject obj=new JSONObject(data);
            statusCode=obj.isNull("statusCode")?"":obj.getString("statusCode");
            status=obj.isNull("status")?"":obj.getString("status");
            screenTitle=obj.isNull("screenTitle")?"":obj.getString("screenTitle");
            loginUnitId=obj.isNull("loginUnitId")?"":obj.getString("loginUnitId");
            message=obj.isNull("message")?"":obj.getString("message");
            subTitle=obj.isNull("subTitle")?"":obj.getString("subTitle");

            if (!obj.isNull("timesheetIntervalList")){
                // Created before the array is fetched, so a present value that is not an array
                // leaves this list empty rather than null.
                timesheetIntervalsApprovalsList = new ArrayList<>();

                JSONArray recordsArray = obj.getJSONArray("timesheetIntervalList");
                for (int i = 0; i < recordsArray.length(); i++){
                    // Each element's text is handed to TimesheetApprovalsModel1. If that
                    // constructor throws a JSONException, the loop stops there and the entries
                    // already added remain in the list.
                    timesheetIntervalsApprovalsList.add(new TimesheetApprovalsModel1(recordsArray.get(i).toString()));
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }
    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setloginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<TimesheetApprovalsModel1> getTimesheetIntervalsApprovalsList() {
        return timesheetIntervalsApprovalsList;
    }

    public void setTimesheetIntervalsApprovalsList(ArrayList<TimesheetApprovalsModel1> timesheetIntervalsApprovalsList) {
        this.timesheetIntervalsApprovalsList = timesheetIntervalsApprovalsList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
