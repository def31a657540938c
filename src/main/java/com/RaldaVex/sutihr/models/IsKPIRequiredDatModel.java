/*
 * Parses a read-only response that reports, for one goal, whether KPIs are required. Only getters
 * are exposed, so values can change only through the constructor.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class IsKPIRequiredDatModel {
    private String statusCode;
    private String status;
    private String message;
    private int goalId;
    private String kpiRequired;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getKpiRequired() {
        return kpiRequired;
    }

    public int getGoalId() {
        return goalId;
    }

    /**
     * Status fields are set first. If "jObj" is missing or not an object, getJSONObject throws
     * after they are set, leaving goalId at 0 and kpiRequired null.
     */
    public IsKPIRequiredDatModel(String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            JSONObject jsonobject = jsonObject.getJSONObject("jObj");
            // Inside jObj, a null or missing goalId gives 0 and a null or missing kpiRequired
            // gives "".
            goalId = jsonobject.isNull("goalId") ? 0 : jsonobject.getInt("goalId");
            kpiRequired = jsonobject.isNull("kpiRequired") ? "" : jsonobject.getString("kpiRequired");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
