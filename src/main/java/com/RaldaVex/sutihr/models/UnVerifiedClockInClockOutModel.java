package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to saveUnverifiedlocationDetails. The dashboard builds it but reads nothing from it: the
 * unverified-location popup opens whatever the outcome.
 */
public class UnVerifiedClockInClockOutModel {

    String statusCode, status, message;

    /**
     * statusCode, status and message become "" when missing or null. Invalid JSON is only printed
     * and leaves them null.
     */
    public UnVerifiedClockInClockOutModel(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
