/*
 * Holds one review comment parsed from JSON text: who approved the schedule, the comments, the
 * scheduled date and a review status. Missing or null keys become empty strings, and the setters
 * allow later changes.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewCommentsModel
{
    /**
     * Filled from the scheduleApprovedBy key, not from a key called name.
     */
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public String getScheduledOnDate() {
        return scheduledOnDate;
    }

    public void setScheduledOnDate(String scheduledOnDate) {
        this.scheduledOnDate = scheduledOnDate;
    }

    public String getScheduleApprovedComments() {
        return scheduleApprovedComments;
    }

    public void setScheduleApprovedComments(String scheduleApprovedComments) {
        this.scheduleApprovedComments = scheduleApprovedComments;
    }

    String scheduledOnDate;
    String scheduleApprovedComments;

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * Filled from the element's status key.
     */
    String reviewStatus;

    public ViewCommentsModel(String response)
    {


        try
        {
            // If the text is not a JSON object, the exception is printed and all four fields stay
            // null.
            JSONObject retJson = new JSONObject(response);

            name = retJson.isNull("scheduleApprovedBy") ? "" : retJson.getString("scheduleApprovedBy");
            scheduleApprovedComments = retJson.isNull("scheduleApprovedComments") ? "" : retJson.getString("scheduleApprovedComments");
            scheduledOnDate = retJson.isNull("scheduledOnDate") ? "" : retJson.getString("scheduledOnDate");
            reviewStatus = retJson.isNull("status") ? "" : retJson.getString("status");


        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
