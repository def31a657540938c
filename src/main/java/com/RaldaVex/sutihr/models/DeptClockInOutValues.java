/*
 * Parses a JSON response into a status code, status and message, plus a list of clock-in/out
 * entries, each built by ClockInOutValuesFromTimesheetModel from one element of the clockInOutMap
 * array. The clock-in time, clock-out time and date fields are not read from the response; they
 * stay null until their setters are called.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptClockInOutValues {
    String clockInTime, clockOutTime, dateOfClockInOut, statusCode, status, message;
    ArrayList<ClockInOutValuesFromTimesheetModel> clockValuesList;

    public ArrayList<ClockInOutValuesFromTimesheetModel> getClockValuesList() {
        return clockValuesList;
    }

    public void setClockValuesList(ArrayList<ClockInOutValuesFromTimesheetModel> clockValuesList) {
        this.clockValuesList = clockValuesList;
    }

    public DeptClockInOutValues(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // clockInOutMap is read as a JSON array; when it is missing or null, clockValuesList
            // stays null.
            if (!jsonObject.isNull("clockInOutMap")) {
                clockValuesList = new ArrayList<ClockInOutValuesFromTimesheetModel>();
                JSONArray jsonArray = jsonObject.getJSONArray("clockInOutMap");
                for (int k = 0; k < jsonArray.length(); k++) {
                    // Each element must be an object, and it is turned back into JSON text because
                    // the entry model's constructor takes a string.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                    clockValuesList.add(new ClockInOutValuesFromTimesheetModel(jsonObject1.toString()));
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed, so an element that is not an object ends the loop
            // and leaves the list holding only the entries before it.
            e.printStackTrace();
        }
    }

    public void setClockinTime(String clockinTime) {
        this.clockInTime = clockinTime;
    }

    public String getClockInTime() {
        return this.clockInTime;
    }

    public void setClockOutTime(String clockOutTime) {
        this.clockOutTime = clockOutTime;
    }

    public String getClockOutTime() {
        return this.clockOutTime;
    }

    public void setDateOfClockInOut(String dateOfClockInOut) {
        this.dateOfClockInOut = dateOfClockInOut;
    }

    public String getDateOfClockInOut() {
        return this.dateOfClockInOut;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
