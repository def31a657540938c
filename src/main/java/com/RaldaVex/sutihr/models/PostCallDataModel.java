package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outcome of sending birthday or anniversary wishes.
 */
public class PostCallDataModel {

    String statusCode, status;

    /**
     * statusCode and status become "" when missing or null. Invalid JSON is only printed and
     * leaves them null.
     */
    public PostCallDataModel(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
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
}
