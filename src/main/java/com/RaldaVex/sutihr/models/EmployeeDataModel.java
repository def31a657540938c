/*
 * Parses an employee list response into status strings, a unit id and the "timesheetdata" array,
 * each element of which is parsed by EmployeesModel from its JSON text. Missing or null status
 * keys become "". The list stays null when "timesheetdata" is absent or null, so callers must
 * check for null rather than for an empty list.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeDataModel {
    String statusCode;
    String status;
    String message;
    String loginUnitId;
    /**
     * The field is public as well as having a getter and setter, so outside code can read or
     * replace the list directly.
     */
    public ArrayList<EmployeesModel> timesheetdataList;

    public ArrayList<EmployeesModel> getTimesheetdataList() {
        return timesheetdataList;
    }

    public void setTimesheetdataList(ArrayList<EmployeesModel> timesheetdataList) {
        this.timesheetdataList = timesheetdataList;
    }

    /**
     * A JSONException is caught and printed; if it is thrown while the array is read, the list
     * keeps the entries added before the failure.
     */
    public EmployeeDataModel(String jsonObj) {
        try {
            JSONObject jObj = new JSONObject(jsonObj);
            statusCode = jObj.isNull("statusCode") ? "" : jObj.getString("statusCode");
            status = jObj.isNull("status") ? "" : jObj.getString("status");
            message = jObj.isNull("message") ? "" : jObj.getString("message");
            loginUnitId = jObj.isNull("loginUnitId") ? "" : jObj.getString("loginUnitId");
            if (!jObj.isNull("timesheetdata")) {
                timesheetdataList = new ArrayList<EmployeesModel>();
                JSONArray jArray = jObj.getJSONArray("timesheetdata");
                // An empty array gives an empty list that is not null.
                for (int i = 0; i < jArray.length(); i++) {
                    timesheetdataList.add(new EmployeesModel(jArray.get(i).toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setLoginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getItemDescription() {
        return false;
    } public boolean getItemName() {
        return false;
    }

}
