/*
 * Collects clock-in and clock-out values from a JSON object by scanning its keys for substrings,
 * not by looking up fixed key names.
 */
package com.RaldaVex.sutihr.models;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ClockInOutValuesFromTimesheetModel {
     String clockIn,clockOut;

    public ClockInOutValuesFromTimesheetModel(String result) {
        try {
            JSONObject jsonObjectTotal = new JSONObject(result);
            // JSONObject key order is not fixed, so when several keys contain "clockIn" or
            // "clockOut", whichever is iterated last sets the field.
            Iterator<String> iterator = jsonObjectTotal.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                System.out.println("key "+key);
                // The match is by substring and the two ifs are independent, so a key containing
                // both words, such as "clockInOut", sets both fields.
                if(key.contains("clockOut")){
                    clockOut =jsonObjectTotal.getString(key);
                }
                if(key.contains("clockIn")){
                    clockIn =jsonObjectTotal.getString(key);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public String getClockIn() {
        return clockIn;
    }

    public void setClockIn(String clockIn) {
        this.clockIn = clockIn;
    }

    public String getClockOut() {
        return clockOut;
    }

    public void setClockOut(String clockOut) {
        this.clockOut = clockOut;
    }
}
