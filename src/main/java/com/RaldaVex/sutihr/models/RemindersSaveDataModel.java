/*
 * Parses a save-reminders response into status strings and a reminderExist flag read from the
 * nested saveremindersFlag object.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindersSaveDataModel {
    String statusCode, status, message;
    boolean reminderExist;
    public ArrayList<ReminderList> reminderLists;

    public ArrayList<ReminderList> getReminderLists() {
        return reminderLists;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isReminderExist() {
        return reminderExist;
    }

    public RemindersSaveDataModel(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");

            // getJSONObject throws if saveremindersFlag is missing, which leaves reminderExist at
            // its default false.
            JSONObject savereminders = jsonObject.getJSONObject("saveremindersFlag");
            // parseBoolean returns true only for "true" in any letter case, so the "" from an
            // absent or null key, or any other text, gives false.
            reminderExist = Boolean.parseBoolean(savereminders.isNull("reminderExist") ? "" : savereminders.getString("reminderExist"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
