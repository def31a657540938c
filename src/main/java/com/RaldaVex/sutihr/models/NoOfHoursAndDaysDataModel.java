/*
 * Wraps one JSON response that holds a total day count, a day-or-hour count, a criteria type, a
 * flag for partial options and a list of dates, all parsed once in the constructor. Scalar keys
 * that are missing or JSON null become empty strings. The dates become a list of DatesModel. A
 * JSONException stops parsing and leaves later fields null, and every field has a setter for later
 * overwriting.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoOfHoursAndDaysDataModel {
    String totalNoOfDays;
    String criteriaType;
    String disableFromAndToForPartialOption;
    ArrayList<DatesModel> datesList;
    String statusCode;

    public String getDisableFromAndToForPartialOption() {
        return disableFromAndToForPartialOption;
    }

    public void setDisableFromAndToForPartialOption(String disableFromAndToForPartialOption) {
        this.disableFromAndToForPartialOption = disableFromAndToForPartialOption;
    }

    public String getCriteriaType() {
        return criteriaType;
    }

    public void setCriteriaType(String criteriaType) {
        this.criteriaType = criteriaType;
    }

    String status;

    public String getTotalNoOfDays() {
        return totalNoOfDays;
    }

    public void setTotalNoOfDays(String totalNoOfDays) {
        this.totalNoOfDays = totalNoOfDays;
    }

    public ArrayList<DatesModel> getDatesList() {
        return datesList;
    }

    public void setDatesList(ArrayList<DatesModel> datesList) {
        this.datesList = datesList;
    }

    /**
     * Read from its own key, "numberOfDaysOrHours", separately from totalNoOfDays.
     */
    String numberOfDaysOrHours;
    String message;

    public NoOfHoursAndDaysDataModel(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            totalNoOfDays = jsonObject.isNull("totalNoOfDays") ? "" : jsonObject.getString("totalNoOfDays");
            numberOfDaysOrHours = jsonObject.isNull("numberOfDaysOrHours") ? "" : jsonObject.getString("numberOfDaysOrHours");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            criteriaType = jsonObject.isNull("criteriaType") ? "" : jsonObject.getString("criteriaType");
            disableFromAndToForPartialOption = jsonObject.isNull("disableFromAndToForPartialOption") ? "" : jsonObject.getString("disableFromAndToForPartialOption");
            // Writes the flag to standard output on every construction.
            System.out.println("disableFromAndToForPartialOption " + disableFromAndToForPartialOption);
            // The list is created before the key check, so an absent "dateList" gives an empty
            // list rather than null.
            datesList = new ArrayList<>();
            // has() is also true when the key holds JSON null; getJSONArray then throws, and the
            // catch below leaves the list empty.
            if (jsonObject.has("dateList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("dateList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is passed on as JSON text, one DatesModel per array entry.
                    datesList.add(new DatesModel(jsonArray.get(i).toString()));
                }
            }
        } catch (JSONException e) {
            // Errors are only printed; the object is still returned, partly filled.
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

    public String getNumberOfDaysOrHours() {
        return numberOfDaysOrHours;
    }

    public void setNumberOfDaysOrHours(String numberOfDaysOrHours) {
        this.numberOfDaysOrHours = numberOfDaysOrHours;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
