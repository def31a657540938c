/*
 * Reads statusCode, status and message from a JSON response string, each as "" when missing or
 * JSON null; invalid JSON is printed and leaves all three null.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class SendTimeSheetDataModel {
    /**
     * loginUnitId is never read from the response. It changes only through its setter.
     */
    String statusCode,status,message,loginUnitId;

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

    public SendTimeSheetDataModel(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            statusCode=jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status=jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message=jsonObject.isNull("message") ? "" : jsonObject.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
