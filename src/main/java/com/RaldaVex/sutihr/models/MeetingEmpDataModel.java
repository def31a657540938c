/*
 * Parses a response whose deptEmployee.taskDepartment object maps keys to values. Each pair
 * becomes a KeyValueModel in one list, stored alongside the status strings.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingEmpDataModel {
    String statusCode;
    String status;
    String message;
    private ArrayList<KeyValueModel> taskDepartmentArray;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<KeyValueModel> getTaskDepartmentArray() {
        return taskDepartmentArray;
    }

    public MeetingEmpDataModel(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // Both nested objects are required. If either is missing, the outer catch runs before
            // the list is created, so getTaskDepartmentArray returns null.
            JSONObject jsonObject1 = jsonObject.getJSONObject("deptEmployee");
            JSONObject jsonObject2 = jsonObject1.getJSONObject("taskDepartment");
            taskDepartmentArray = new ArrayList<>();
            // Pairs are added in the order keys() yields them, which need not match their order in
            // the source text.
            Iterator<String> iterator = jsonObject2.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A value that getString rejects is skipped by this empty catch. One bad entry
                // drops only itself, not the whole list.
                try {
                    String values = jsonObject2.getString(key);
                    taskDepartmentArray.add(new KeyValueModel(key, values));
                } catch (JSONException e) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
