/*
 * Parses a response holding status fields and an "interviewFeedback" object into reply settings
 * and three lists: employee entries, per-template subject and content pairs, and template id and
 * name pairs. The constructor does all the work in a fixed order. "interviewFeedback",
 * "templateIdwithSubjectandContent" and "templateNames" must be JSON objects; otherwise
 * getJSONObject throws, the exception is caught and printed, and every field assigned later stays
 * null. Only "employeeList" is checked for presence before it is read. Keys and template names are
 * printed to standard output while parsing.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeRejectDataModel {
    String statusCode;
    String status;
    String message;
    String otherEmailId;
    String replyTo;
    String replyEmployeeId;
    String defaultTemplateId;
    String showReplyTo;
    /**
     * Keeps the whole parsed response after construction; the constructor parameter of the same
     * name shadows it, which is why the constructor writes this.jsonObject.
     */
    JSONObject jsonObject;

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

    public String getOtherEmailId() {
        return otherEmailId;
    }

    public void setOtherEmailId(String otherEmailId) {
        this.otherEmailId = otherEmailId;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getReplyEmployeeId() {
        return replyEmployeeId;
    }

    public void setReplyEmployeeId(String replyEmployeeId) {
        this.replyEmployeeId = replyEmployeeId;
    }

    public String getDefaultTemplateId() {
        return defaultTemplateId;
    }

    public void setDefaultTemplateId(String defaultTemplateId) {
        this.defaultTemplateId = defaultTemplateId;
    }

    public String getShowReplyTo() {
        return showReplyTo;
    }

    public void setShowReplyTo(String showReplyTo) {
        this.showReplyTo = showReplyTo;
    }

    public ArrayList<ShiftTypeModel> getTempateList() {
        return tempateList;
    }

    public void setTempateList(ArrayList<ShiftTypeModel> tempateList) {
        this.tempateList = tempateList;
    }

    public ArrayList<ResumeEmployeeModel> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(ArrayList<ResumeEmployeeModel> employeeList) {
        this.employeeList = employeeList;
    }

    public ArrayList<ResumeEmployeeModel> getSubjectandcontentList() {
        return subjectandcontentList;
    }

    public void setSubjectandcontentList(ArrayList<ResumeEmployeeModel> subjectandcontentList) {
        this.subjectandcontentList = subjectandcontentList;
    }

    /**
     * Stays null when "interviewFeedback" has no "employeeList"; otherwise holds one
     * ResumeEmployeeModel per employee key whose value is a non-empty object.
     */
    ArrayList<ResumeEmployeeModel> employeeList;
    /**
     * Filled last, so it stays null if any earlier nested lookup throws.
     */
    ArrayList<ShiftTypeModel> tempateList;
    ArrayList<ResumeEmployeeModel> subjectandcontentList;
    public ResumeRejectDataModel(String jsonObject) {
        try {
            this.jsonObject = new JSONObject(jsonObject);
            statusCode = this.jsonObject.isNull("statusCode") ? "" : this.jsonObject.getString("statusCode");
            status = this.jsonObject.isNull("status") ? "" : this.jsonObject.getString("status");
            message = this.jsonObject.isNull("message") ? "" : this.jsonObject.getString("message");

            // A missing or non-object "interviewFeedback" throws here, after the three status
            // fields are set but before any reply setting or list is touched.
            JSONObject interviewFeedback = this.jsonObject.getJSONObject("interviewFeedback");
            showReplyTo = interviewFeedback.isNull("showReplyTo") ? "" : interviewFeedback.getString("showReplyTo");
            replyEmployeeId = interviewFeedback.isNull("replyEmployeeId") ? "" : interviewFeedback.getString("replyEmployeeId");
            defaultTemplateId = interviewFeedback.isNull("defaultTemplateId") ? "" : interviewFeedback.getString("defaultTemplateId");
            replyTo = interviewFeedback.isNull("replyTo") ? "" : interviewFeedback.getString("replyTo");
            otherEmailId = interviewFeedback.isNull("otherEmailId") ? "" : interviewFeedback.getString("otherEmailId");

            if (interviewFeedback.has("employeeList")) {
                JSONObject employeeList_object = interviewFeedback.getJSONObject("employeeList");
                employeeList = new ArrayList<>();
                Iterator<String> iterator = employeeList_object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    System.out.println("key " + key);
                    // Example: {"e1": {"k": "v"}, "e2": {}, "e3": null} yields one entry ("e1",
                    // "k", "v"); e2 is empty and e3 is JSON null, so both are skipped.
                    JSONObject value = employeeList_object.isNull(key) ? null : employeeList_object.getJSONObject(key);
                    if (value == null || value.length() == 0) {
                        continue;
                    }
                    // only the first entry of each employee object is used
                    String key_ = value.keys().next();
                    // A JSON null inner value is passed on as null rather than "", unlike the
                    // template name handling below.
                    String value_ = value.isNull(key_) ? null : value.getString(key_);
                    employeeList.add(new ResumeEmployeeModel(key, key_, value_));
                }
            }
            JSONObject templateIdwithSubjectandContent = interviewFeedback.getJSONObject("templateIdwithSubjectandContent");
            Iterator<String> contents = templateIdwithSubjectandContent.keys();
            subjectandcontentList = new ArrayList<>();
            while (contents.hasNext()) {
                String key = contents.next();
                // A JSON null template entry is replaced by an empty object, so it still yields an
                // entry instead of throwing in getJSONObject.
                JSONObject value = templateIdwithSubjectandContent.isNull(key) ? new JSONObject() : templateIdwithSubjectandContent.getJSONObject(key);
                Iterator<String> subjectcontent = value.keys();
                String key_;
                String value_;
                // An empty or null inner object still adds an entry, with "" for both key and value.
                if (subjectcontent.hasNext()) {
                    key_ = subjectcontent.next();
                    // As with employees, an inner value that is JSON null arrives as null, while
                    // an empty inner object gives "" through the else branch.
                    value_ = value.isNull(key_) ? null : value.getString(key_);
                } else {
                    key_ = "";
                    value_ = "";
                }
                subjectandcontentList.add(new ResumeEmployeeModel(key, key_, value_));
            }
// get templateNames from getJSONObject
            JSONObject templateNames = interviewFeedback.getJSONObject("templateNames");
            tempateList = new ArrayList<>();
            Iterator<String> itr_templatenames = templateNames.keys();
            while (itr_templatenames.hasNext()) {
                String key = itr_templatenames.next();
                System.out.println("key " + key);
                // Each template id becomes the first ShiftTypeModel argument and its name the
                // second; a JSON null name becomes "".
                String value = templateNames.isNull(key) ? "" : templateNames.getString(key);
                System.out.println("value " + value);
                tempateList.add(new ShiftTypeModel(key, value));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
