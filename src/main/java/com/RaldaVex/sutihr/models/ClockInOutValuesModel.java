/*
 * Parses a clock in/out response into a status code, status, message, clock-in time and clock-out
 * time. Each of these defaults to an empty string when its key is absent or JSON null.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockInOutValuesModel {
    /**
     * dateOfClockInOut is not read from the JSON; it stays null until setDateOfClockInOut is
     * called.
     */
    String statusCode,status,message,clockInTime,clockOutTime,dateOfClockInOut;
    public ClockInOutValuesModel(String result) {
        // The fields are assigned in order, so if parsing fails part way, the ones read before the
        // failure keep their values and the rest stay null. An invalid result leaves all of them
        // null.
        try {

            JSONObject jsonObjectTotal= new JSONObject(result);
            statusCode = jsonObjectTotal.isNull("statusCode")?"":jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status")?"":jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message")?"":jsonObjectTotal.getString("message");
            clockInTime = jsonObjectTotal.isNull("clockInTime")?"":jsonObjectTotal.getString("clockInTime");
            clockOutTime = jsonObjectTotal.isNull("clockOutTime")?"":jsonObjectTotal.getString("clockOutTime");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This setter is spelled setClockinTime with a lower-case i, unlike getClockInTime, and
     * callers must use this exact spelling.
     */
    public void setClockinTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public String getClockInTime() {
        return clockInTime;
    }

    public void setClockOutTime(String clockOutTime) {
        this.clockOutTime = clockOutTime;
    }

    public String getClockOutTime() {
        return clockOutTime;
    }

    public void setDateOfClockInOut(String dateOfClockInOut) {
        this.dateOfClockInOut = dateOfClockInOut;
    }

    public String getDateOfClockInOut() {
        return dateOfClockInOut;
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
