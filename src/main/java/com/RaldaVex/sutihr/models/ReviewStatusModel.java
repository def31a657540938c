/*
 * Holds one review status row parsed from a JSON object; the constructor maps "empName",
 * "empType", "lastUpdateOn" and "status" onto name, employeeType, lastUpdatedOn and reviewStatus,
 * with "" for missing or JSON null keys.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewStatusModel {
    String name;
    String lastUpdatedOn;
    String employeeType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    String reviewStatus;

    /**
     * If the text is not a JSON object, the exception is caught and printed, and all four fields
     * stay null.
     */
    public ReviewStatusModel(String model) {
        try {
            JSONObject jsonObject = new JSONObject(model);

            name = jsonObject.isNull("empName") ? "" : jsonObject.getString("empName");
            employeeType = jsonObject.isNull("empType") ? "" : jsonObject.getString("empType");
            // The key is spelled "lastUpdateOn", not like the field; the value is kept as raw text
            // with no date parsing.
            lastUpdatedOn = jsonObject.isNull("lastUpdateOn") ? "" : jsonObject.getString("lastUpdateOn");
            reviewStatus = jsonObject.isNull("status") ? "" : jsonObject.getString("status");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
