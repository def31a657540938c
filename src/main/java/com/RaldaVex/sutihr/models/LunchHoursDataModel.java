/*
 * Parses a status response whose optional dateList array becomes one DatesModel per element, in
 * array order. Setters let the status values and the list be replaced later.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LunchHoursDataModel {
    String statusCode;
    String status;
    ArrayList<DatesModel> datesList;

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

    public ArrayList<DatesModel> getDatesList() {
        return datesList;
    }

    public void setDatesList(ArrayList<DatesModel> datesList) {
        this.datesList = datesList;
    }

    public LunchHoursDataModel(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            // datesList stays null when the key is absent, so callers must check for null. A
            // present but non-array value makes getJSONArray throw, which is caught and leaves an
            // empty list.
            if (jsonObject.has("dateList")) {
                datesList = new ArrayList();
                JSONArray jsonArray = jsonObject.getJSONArray("dateList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into JSON text with toString and handed to
                    // DatesModel.
                    datesList.add(new DatesModel(jsonArray.get(i).toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
