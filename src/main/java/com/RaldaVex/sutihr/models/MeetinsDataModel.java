/*
 * Parses a meetings response into status strings and a list of MeetingModel objects. There is one
 * object per element of the goalMeetingsList array, in array order.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetinsDataModel {
    String statusCode;
    String status;
    String message;
    ArrayList<MeetingModel> meetingModelArrayList;

    public String getStatusCode() {
        return statusCode;
    }

    public ArrayList<MeetingModel> getMeetingModelArrayList() {
        return meetingModelArrayList;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MeetinsDataModel(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // The list is created before the array lookup, so a missing goalMeetingsList yields an
            // empty list, not null. A malformed element is still added, because MeetingModel
            // catches its own parse errors and only that element's fields stay unset.
            meetingModelArrayList = new ArrayList();
            JSONArray jsonArray = jsonObject.getJSONArray("goalMeetingsList");
            for (int i = 0; i < jsonArray.length(); i++) {
                meetingModelArrayList.add(new MeetingModel(jsonArray.get(i).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
