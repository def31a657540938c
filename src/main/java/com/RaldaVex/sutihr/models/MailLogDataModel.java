/*
 * Parses a mail log response into status strings and a list of MailLogList entries. The entries
 * are built from the mailLogsList array, keeping array order.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MailLogDataModel {
    String statusCode;
    String status;
    String message;
    ArrayList<MailLogList> mailLogLists;

    public String getStatusCode() {
        return statusCode;
    }

    public ArrayList<MailLogList> getMailLogLists() {
        return mailLogLists;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MailLogDataModel(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // The list is created before the array lookup, so a missing or non-array mailLogsList
            // leaves it empty rather than null. It is null only when an earlier line throws.
            mailLogLists = new ArrayList<>();
            JSONArray mailLogsJsonArray = jsonObject.getJSONArray("mailLogsList");
            for (int i = 0; i < mailLogsJsonArray.length(); i++) {
                // Each element goes back to text and is parsed again by MailLogList.
                mailLogLists.add(new MailLogList(mailLogsJsonArray.get(i).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
