/*
 * Parses a JSON response text into a status code, status and message, storing each as a string
 * that falls back to "" when its key is missing or JSON null. The setters let callers change any
 * field after construction.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenShiftAssignmentDataModel {
    String statusCode,status,loginUnitId,message;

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

    public OpenShiftAssignmentDataModel(String response)
    {
        JSONObject jsonObject;
        try
        {
            // Text that is not valid JSON throws here. The JSONException is only logged, so all
            // three parsed fields stay null instead of "".
            jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
