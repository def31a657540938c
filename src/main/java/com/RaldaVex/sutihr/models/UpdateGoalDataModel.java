/*
 * Parses a goal-update JSON response into status strings and a new goal id, read once in the
 * constructor and exposed only through getters. Missing or null status keys become empty strings,
 * and a parse error is printed rather than thrown.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateGoalDataModel
{
    private String statusCode,status,message;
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

    public UpdateGoalDataModel(String response)
    {
       try{

       JSONObject retJson = new JSONObject(response);

           statusCode = retJson.isNull("statusCode") ? "" : retJson.getString("statusCode");
            status = retJson.isNull("status") ? "" : retJson.getString("status");
           message = retJson.isNull("message") ? "" : retJson.getString("message");

           // jObj is required: if it is absent, getJSONObject throws into the catch after the
           // status strings are set, so newGoalId stays 0.
           JSONObject jObj = retJson.getJSONObject("jObj");
            newGoalId = jObj.isNull("goalId") ? 0 : jObj.getInt("goalId");
       } catch (JSONException e) {
           e.printStackTrace();
       }
    }
}
