/*
 * Parses an email-sending response into status fields, reply-to settings and a list of employees.
 * The constructor reads the top level, then requires an interviewFeedback object. Without that
 * object a JSONException is caught and printed, and the reply fields and employeeList stay null.
 * Employees come from a two-level employeeList object. Each outer key becomes the first
 * ResumeEmployeeModel argument, and the first inner pair supplies the other two.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SendEmailDataModel {
    JSONObject jsonObject;
    String statusCode;
    String status;
    String message;
    String showReplyTo;
    String replyTo;
    String replyEmployeeId;

    public String getOtherEmailId() {
        return otherEmailId;
    }

    public void setOtherEmailId(String otherEmailId) {
        this.otherEmailId = otherEmailId;
    }

    /**
     * Like the other reply fields, this is "" when its key is missing or JSON null.
     */
    String otherEmailId;

    ArrayList<ResumeEmployeeModel> employeeList;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getShowReplyTo() {
        return showReplyTo;
    }

    public void setShowReplyTo(String showReplyTo) {
        this.showReplyTo = showReplyTo;
    }

    public ArrayList<ResumeEmployeeModel> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(ArrayList<ResumeEmployeeModel> employeeList) {
        this.employeeList = employeeList;
    }

    public String getReplyEmployeeId() {
        return replyEmployeeId;
    }

    public void setReplyEmployeeId(String replyEmployeeId) {
        this.replyEmployeeId = replyEmployeeId;
    }

    public SendEmailDataModel(String response) {

        try {
            jsonObject=new JSONObject(response);
            statusCode=jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status=jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message=jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // getJSONObject throws when interviewFeedback is missing or null, so the four reply
            // fields below are set only when it exists.
            JSONObject jsonObject1=jsonObject.getJSONObject("interviewFeedback");
            showReplyTo=jsonObject1.isNull("showReplyTo") ? "" : jsonObject1.getString("showReplyTo");
            replyTo=jsonObject1.isNull("replyTo") ? "" : jsonObject1.getString("replyTo");
            otherEmailId=jsonObject1.isNull("otherEmailId") ? "" : jsonObject1.getString("otherEmailId");
            replyEmployeeId=jsonObject1.isNull("replyEmployeeId") ? "" : jsonObject1.getString("replyEmployeeId");

            // employeeList stays null when this key is absent, so callers must check it before
            // iterating.
            if (jsonObject1.has("employeeList")) {
                JSONObject jsonObject2 = jsonObject1.getJSONObject("employeeList");
                employeeList =new ArrayList<>();
                Iterator<String> mappedKeys = jsonObject2.keys();
                while (mappedKeys.hasNext()) {
                    String mappedKey = mappedKeys.next();
                    System.out.println("key " + mappedKey);
                    JSONObject mappedObject = jsonObject2.isNull(mappedKey) ? null : jsonObject2.getJSONObject(mappedKey);
                    // Null or empty inner objects are skipped, so the list can be shorter than the
                    // number of outer keys.
                    if (mappedObject == null || mappedObject.length() == 0) {
                        continue;
                    }
                    // only the first entry of each employee object is used
                    String key1 = mappedObject.keys().next();
                    // A JSON-null value is passed on as null, not "".
                    String value = mappedObject.isNull(key1) ? null : mappedObject.getString(key1);
                    // For example, {"7":{"a":"b"}} adds ResumeEmployeeModel("7","a","b").
                    employeeList.add(new ResumeEmployeeModel(mappedKey, key1,value));
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
