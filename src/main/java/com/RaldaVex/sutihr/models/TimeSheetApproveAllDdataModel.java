/*
 * Parses an approve-all reply into four strings, statusCode, status, loginUnitId and message, each
 * "" when its key is missing or JSON null. If jsonData is not a valid JSON object, the exception
 * is printed and all four stay null. If one value fails getString, the fields read before it keep
 * their values and the rest stay null. The setters let callers overwrite each field afterwards;
 * the one for loginUnitId is spelled setloginUnitId.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeSheetApproveAllDdataModel {

    String statusCode;
    String status;
    String loginUnitId;
    String message;

    public TimeSheetApproveAllDdataModel(String jsonData) {
        super();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject
                    .getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject
                    .getString("status");
            loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject
                    .getString("loginUnitId");
            message = jsonObject.isNull("message") ? "" : jsonObject
                    .getString("message");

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

    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setloginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
