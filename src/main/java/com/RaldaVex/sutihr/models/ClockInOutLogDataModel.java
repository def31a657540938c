/*
 * Parses a JSON response into a status code, a status and a list of ClockInOutListModel entries,
 * one for each element of the "clockInOutLogList" array. The constructor does all the parsing, and
 * the getters and setters only read or replace the parsed fields afterwards.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClockInOutLogDataModel {
    String statusCode,status;
    ArrayList<ClockInOutListModel> clockInOutLogList;
    /**
     * A statusCode or status that is missing or JSON null becomes an empty string. If result is
     * not valid JSON, the exception is printed and every field stays null.
     */
    public ClockInOutLogDataModel(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");

            // isNull is true both when the key is absent and when it holds JSON null, so in either
            // case clockInOutLogList stays null rather than empty, and callers must check for
            // null.
            if (!jsonObject.isNull("clockInOutLogList")) {
                clockInOutLogList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("clockInOutLogList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into a JSON string and parsed again by
                    // ClockInOutListModel.
                    clockInOutLogList.add(new ClockInOutListModel(jsonArray.get(i).toString()));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<ClockInOutListModel> getClockInOutLogList() {
        return clockInOutLogList;
    }

    public void setClockInOutLogList(ArrayList<ClockInOutListModel> clockInOutLogList) {
        this.clockInOutLogList = clockInOutLogList;
    }
}
