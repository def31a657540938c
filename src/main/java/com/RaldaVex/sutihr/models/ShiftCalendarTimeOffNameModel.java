/*
 * Parses a JSON object string into a time-off date and name. Each value becomes an empty string
 * when its key is missing or holds JSON null.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiftCalendarTimeOffNameModel {
    String timeOffDate,timeOffName;

    public String getTimeOffDate() {
        return timeOffDate;
    }

    public void setTimeOffDate(String timeOffDate) {
        this.timeOffDate = timeOffDate;
    }

    public String getTimeOffName() {
        return timeOffName;
    }

    public void setTimeOffName(String timeOffName) {
        this.timeOffName = timeOffName;
    }


    public ShiftCalendarTimeOffNameModel(String timeOffJSONObj) {

        try {
            JSONObject jsonObject2 = new JSONObject(timeOffJSONObj);

            this.timeOffDate = jsonObject2.isNull("timeOffDate") ? "" : jsonObject2.getString("timeOffDate");
            this.timeOffName = jsonObject2.isNull("timeOffName") ? "" : jsonObject2.getString("timeOffName");

        } catch (JSONException e) {
            // On malformed JSON the exception is only printed, so both fields stay null instead of
            // empty, and the caller still gets an object.
            e.printStackTrace();
        }

    }
}
