/*
 * Parses one clock-in/clock-out record into a clock-in time, clock-out time and date, using "" for
 * any key that is absent or JSON null. The "LogTime" getters and setters read and write the
 * clockInTime and clockOutTime fields, which are filled from the keys "clockInTime" and
 * "clockOutTime". Unparseable text is printed and leaves all three fields null.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockInOutListModel {

    String clockInTime, clockOutTime, dateOfClockInOut;

    public ClockInOutListModel(String respone) {

        try {
            JSONObject jsonObject = new JSONObject(respone);
            clockInTime = jsonObject.isNull("clockInTime") ? "" : jsonObject.getString("clockInTime");
            clockOutTime = jsonObject.isNull("clockOutTime") ? "" : jsonObject.getString("clockOutTime");
            dateOfClockInOut = jsonObject.isNull("dateOfClockInOut") ? "" : jsonObject.getString("dateOfClockInOut");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setClockinLogTime(String clockInTime) {
        this.clockInTime = clockInTime;
    }

    public String getClockInLogTime() {
        return clockInTime;
    }


    public void setClockOutLogTime(String clockOutLogTime) {
        this.clockOutTime = clockOutLogTime;
    }

    public String getClockOutLogTime() {
        return clockOutTime;
    }

    public void setDateOfClockInOut(String dateOfClockInOut) {
        this.dateOfClockInOut = dateOfClockInOut;
    }

    public String getDateOfClockInOut() {
        return dateOfClockInOut;
    }
}
