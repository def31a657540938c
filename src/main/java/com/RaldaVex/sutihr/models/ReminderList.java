/*
 * Wraps one reminder entry by reading only remindDaysTo from JSON text; the value is "" for an
 * absent or null key and null if parsing failed.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderList {
    private String remindDaysTo;
    JSONObject jsonObjectTotal;


    public ReminderList(String data){
        try {
            jsonObjectTotal = new JSONObject(data);
            remindDaysTo =jsonObjectTotal.isNull("remindDaysTo")?"":jsonObjectTotal.getString("remindDaysTo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getRemindDaysTo() {
        return remindDaysTo;
    }

}
