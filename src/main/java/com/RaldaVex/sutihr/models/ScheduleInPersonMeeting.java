/*
 * Parses a flat JSON response into three status fields and eight schedule strings: date, job
 * title, review name, department, comments, employee name, and a from and to time. All values are
 * read from the top level of one object. Every value stays the text the response sent; nothing is
 * parsed as a date or time. The setters let callers overwrite any field after construction.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleInPersonMeeting {
    String statusCode;
    String status;
    String message;
    String scheduledOn;
    String jobTitle;
    String reviewName;
    String department;
    String scheduledComments;
    String empName;
    String scheduledFromTime;
    String scheduledToTime;

    public String getScheduledToTime() {
        return scheduledToTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        this.scheduledToTime = scheduledToTime;
    }

    public String getScheduledFromTime() {
        return scheduledFromTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        this.scheduledFromTime = scheduledFromTime;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getScheduledOn() {
        return scheduledOn;
    }

    public void setScheduledOn(String scheduledOn) {
        this.scheduledOn = scheduledOn;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getReviewName() {
        return reviewName;
    }

    public void setReviewName(String reviewName) {
        this.reviewName = reviewName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getScheduledComments() {
        return scheduledComments;
    }

    public void setScheduledComments(String scheduledComments) {
        this.scheduledComments = scheduledComments;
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

    /**
     * Each key that is missing or JSON null becomes ""; if the text is not a JSON object, the
     * caught exception leaves every field null.
     */
    public ScheduleInPersonMeeting(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Fields are read in this order, so a JSONException from any read leaves that field
            // and all later ones null, while earlier ones keep their values.
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");

            scheduledOn = jsonObject.isNull("scheduledOn") ? "" : jsonObject.getString("scheduledOn");
            jobTitle = jsonObject.isNull("jobTitle") ? "" : jsonObject.getString("jobTitle");
            reviewName = jsonObject.isNull("reviewName") ? "" : jsonObject.getString("reviewName");
            department = jsonObject.isNull("department") ? "" : jsonObject.getString("department");
            scheduledComments = jsonObject.isNull("scheduledComments") ? "" : jsonObject.getString("scheduledComments");
            empName = jsonObject.isNull("empName") ? "" : jsonObject.getString("empName");

            // The from and to times are stored independently; nothing checks that both are present
            // or that one comes before the other.
            scheduledFromTime = jsonObject.isNull("scheduledFromTime") ? "" : jsonObject.getString("scheduledFromTime");
            scheduledToTime = jsonObject.isNull("scheduledToTime") ? "" : jsonObject.getString("scheduledToTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
