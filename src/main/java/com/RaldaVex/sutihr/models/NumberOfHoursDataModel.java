/*
 * Parses an hours response into status strings, an hour count and a list of SelectedDatesModel
 * built from "dateList". Scalar keys that are missing or JSON null become "".
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NumberOfHoursDataModel {
    String statusCode;
    String status;

    public String getNoOfHours() {
        return noOfHours;
    }

    public void setNoOfHours(String noOfHours) {
        this.noOfHours = noOfHours;
    }

    /**
     * Read from the "noOfHours" key as a string; it is not converted to a number.
     */
    String noOfHours;

    public ArrayList<SelectedDatesModel> getDatesList() {
        return datesList;
    }

    public void setDatesList(ArrayList<SelectedDatesModel> datesList) {
        this.datesList = datesList;
    }

    ArrayList<SelectedDatesModel> datesList;


    String message;

    public NumberOfHoursDataModel(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            noOfHours = jsonObject.isNull("noOfHours") ? "" : jsonObject.getString("noOfHours");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // The list starts empty, so it is empty rather than null when "dateList" is absent.
            datesList = new ArrayList<>();
            // A "dateList" key holding JSON null passes this check, then makes getJSONArray throw
            // into the catch below.
            if (jsonObject.has("dateList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("dateList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    datesList.add(new SelectedDatesModel(jsonArray.get(i).toString()));
                }
            }
        } catch (JSONException e) {
            // Only printed; fields after the failing step keep their earlier values or null.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
