/*
 * Reads statusCode and status from a JSON response string, storing an empty string for each
 * missing or null key.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONObject;

public class CancelTimeOffDataModel {

    String statusCode, status;

    public CancelTimeOffDataModel(String jsonObj) {

        try {
            // Any exception thrown here is swallowed without logging, so input that cannot be
            // parsed leaves both fields null.
            JSONObject jsonObject = new JSONObject(jsonObj);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");

        } catch (Exception e) {
        }
    }
}
