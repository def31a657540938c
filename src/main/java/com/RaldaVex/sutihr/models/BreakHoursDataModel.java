/*
 * Parses a response holding status text, a message, a screen title and a customFieldsList array
 * whose elements become EmpBreakHoursModel objects. Strings whose keys are missing or null become
 * empty, and every field also has a setter.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BreakHoursDataModel {

    /**
     * The constructor does not read loginUnitId from JSON, so it stays null until setLoginUnitId
     * is called.
     */
    String statusCode, status, loginUnitId, message, screenTitle;

    public BreakHoursDataModel(String jsonObj) {

        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            screenTitle = jsonObject.isNull("screenTitle") ? "" : jsonObject.getString("screenTitle");

            // The list exists only when customFieldsList is present and not null; otherwise
            // getCustomFieldsList returns null. A non-array value makes getJSONArray throw after
            // the list is created, leaving it empty.
            if (!jsonObject.isNull("customFieldsList")) {
                customFieldsList = new ArrayList<>();

                JSONArray jArr = jsonObject.getJSONArray("customFieldsList");

                for (int i = 0; i < jArr.length(); i++) {
                    // Each element is passed on as its JSON text for EmpBreakHoursModel to parse.
                    EmpBreakHoursModel taskModel = new EmpBreakHoursModel(jArr.get(i).toString());
                    customFieldsList.add(taskModel);
                }
            }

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

    ArrayList<EmpBreakHoursModel> customFieldsList;

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }
}
