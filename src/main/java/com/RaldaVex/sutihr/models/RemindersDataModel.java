/*
 * Parses a reminders response into status strings plus the Reminders array. Each array element is
 * re-serialised and handed to ReminderList to parse.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemindersDataModel {
    String statusCode, status, message;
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

    public RemindersDataModel(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // The list is created before the array is fetched, so a missing Reminders key throws
            // into the catch and leaves an empty list rather than null.
            reminderLists = new ArrayList<>();

            JSONArray reminders = jsonObject.getJSONArray("Reminders");
            for (int i = 0; i <reminders.length(); i++) {
                // Every element becomes an entry even if it is not an object; ReminderList then
                // catches its own parse error, and its remindDaysTo stays null.
                reminderLists.add(new ReminderList(reminders.get(i).toString()));
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }
}
