/*
 * Reads a holiday-hours response from a JSON string into five string fields, each set to "" when
 * its key is missing or null, and exposes them through getters and setters.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayHoursDataModel {

    String statusCode,status,screenTitle,holidayHours,message;
    /**
     * The constructor does not touch customFieldsList or loginUnitId, so both stay null until
     * their setters are called.
     */
    ArrayList<EmpBreakHoursModel> customFieldsList;
    String loginUnitId;

    /**
     * A string that is not valid JSON is caught below: the stack trace is printed, all fields
     * remain null instead of "", and no exception reaches the caller.
     */
    public HolidayHoursDataModel(String jsonPredictList) {

        try {

            JSONObject jsonObject1 = new JSONObject(jsonPredictList);

            this.statusCode =  jsonObject1.isNull("statusCode") ? "" : jsonObject1.getString("statusCode");
            this.status = jsonObject1.isNull("status") ? "" : jsonObject1.getString("status");
            this.message = jsonObject1.isNull("message") ? "" : jsonObject1.getString("message");
            this.screenTitle = jsonObject1.isNull("screenTitle") ? "" : jsonObject1.getString("screenTitle");
            // holidayHours is kept as text; nothing here checks or converts it, so a value such as
            // "8.5" is stored as a string.
            this.holidayHours = jsonObject1.isNull("holidayHours") ? "" : jsonObject1.getString("holidayHours");

        } catch (JSONException e) {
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

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setLoginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<EmpBreakHoursModel> getCustomFieldsList() {
        return customFieldsList;
    }

    public void setCustomFieldsList(ArrayList<EmpBreakHoursModel> customFieldsList) {
        this.customFieldsList = customFieldsList;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public String getHolidayHours() {
        return holidayHours;
    }

    public void setHolidayHours(String holidayHours) {
        this.holidayHours = holidayHours;
    }
}
