/*
 * Parses a goal save response into the status fields and the new goal id read from the nested
 * "jObj" object; the fields are private and have only getters.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveGoalDataModel {
    private String statusCode;
    private String status;
    private String message;
    private int newGoalId;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getNewGoalId() {
        return newGoalId;
    }

    public SaveGoalDataModel(String goalresponse) {
        try {
            JSONObject jsonObject = new JSONObject(goalresponse);

            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            JSONObject jObj = jsonObject.getJSONObject("jObj");
            // newGoalId is 0 both when the key is missing or JSON null and when "jObj" itself is
            // missing, because the thrown exception leaves the int at its default.
            newGoalId = jObj.isNull("newGoalId") ? 0 : jObj.getInt("newGoalId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
