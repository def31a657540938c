/*
 * Parses a clear-timesheet response into a status code, status and message, each "" when its key
 * is absent or JSON null. loginUnitId is not read from the response: it starts null and changes
 * only through its setter. Unparseable text leaves all fields null, because the exception is
 * caught and only printed.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ClearTimeSheetDataModel {

    String statusCode, status,loginUnitId,message;

    public ClearTimeSheetDataModel(String respone) {

        try {
            JSONObject jsonObjectTotal = new JSONObject(respone);
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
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
}
