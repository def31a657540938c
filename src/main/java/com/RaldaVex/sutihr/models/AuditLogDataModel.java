/*
 * Parses an audit-log response into status, statusCode and message strings, with an empty string
 * for each missing or null key. It also reads an auditLogDetailsList array, and each element is
 * turned back into JSON text and handed to AuditListModel.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditLogDataModel {
    String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    String status;
    String message;

    public ArrayList<AuditListModel> getTaskModelArrayList() {
        return taskModelArrayList;
    }

     ArrayList<AuditListModel> taskModelArrayList;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AuditLogDataModel(String jsonObj) {

        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");

            // The list is created before the array is fetched. If auditLogDetailsList is missing,
            // null or not an array, getJSONArray throws, and the getter then returns an empty list
            // rather than null.
            taskModelArrayList = new ArrayList<>();
            JSONArray jArr = jsonObject.getJSONArray("auditLogDetailsList");
            for (int i = 0; i < jArr.length(); i++) {
                // AuditListModel catches its own parse errors, so a bad element still adds an
                // entry and the loop goes on.
                AuditListModel taskModel = new AuditListModel(jArr.get(i).toString());
                taskModelArrayList.add(taskModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
