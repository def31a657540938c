/*
 * Reads one meeting from a JSON object into five strings and two integer ids, exposed through
 * getters only. A missing or null key becomes an empty string or 0.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingModel {
    String startsOn;
    String dueBy;
    String meetingTitle;
    String assignTo;
    String meetingLocation;
    private int meetingId;
    private int goalId;
    JSONObject jsonObjectTotal;

    public String getStartsOn() {
        return startsOn;
    }

    public String getDueBy() {
        return dueBy;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public String getMeetingLocation() {
        return meetingLocation;
    }

    public int getMeetingId() {
        return meetingId;
    }

    public int getGoalId() {
        return goalId;
    }

    public MeetingModel(String json) {
        try {
            jsonObjectTotal = new JSONObject(json);
            // Keys are read in this order. A failure partway keeps the earlier fields, leaves
            // later strings null, and leaves any id not yet read at 0.
            meetingLocation = jsonObjectTotal.isNull("meetingLocation") ? "" : jsonObjectTotal.getString("meetingLocation");
            startsOn = jsonObjectTotal.isNull("startsOn") ? "" : jsonObjectTotal.getString("startsOn");
            meetingTitle = jsonObjectTotal.isNull("meetingTitle") ? "" : jsonObjectTotal.getString("meetingTitle");
            dueBy = jsonObjectTotal.isNull("dueBy") ? "" : jsonObjectTotal.getString("dueBy");
            assignTo = jsonObjectTotal.isNull("assignTo") ? "" : jsonObjectTotal.getString("assignTo");
            // getInt takes a number or a numeric string, so "12" gives 12 while "abc" throws. The
            // catch below handles it, and goalId also stays 0.
            meetingId = jsonObjectTotal.isNull("meetingId") ? 0 : jsonObjectTotal.getInt("meetingId");
            goalId = jsonObjectTotal.isNull("goalId") ? 0 : jsonObjectTotal.getInt("goalId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
