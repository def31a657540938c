package com.RaldaVex.sutihr.models;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outcome of a forgot-password request from the login screen. The context argument is not read.
 */
public class ForgotPasswordDataModel {

    String statusCode, status, message;

    /**
     * statusCode, status and message become "" when missing or null. Invalid JSON is only printed
     * and leaves them null.
     */
    public ForgotPasswordDataModel(String response, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
