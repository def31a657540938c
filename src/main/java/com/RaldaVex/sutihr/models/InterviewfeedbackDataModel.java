/*
 * Parses a response holding a list of interview feedback entries. Each element of the
 * "interviewFeedbackObj" array is converted back to text and parsed by InterviewFeedbackModel.
 * Callers read the result through getInterviewFeedbackModelArrayList, plus the status fields.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewfeedbackDataModel {
    String statusCode;
    String status;
    String message;
    /**
     * After parsing, this holds the last element built, or null when the array is empty or absent.
     */
    InterviewFeedbackModel interviewFeedbackModel;
    /**
     * This is null when "interviewFeedbackObj" is missing or null, and empty for an empty array.
     */
    ArrayList<InterviewFeedbackModel> interviewFeedbackModelArrayList;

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

    public ArrayList<InterviewFeedbackModel> getInterviewFeedbackModelArrayList() {
        return interviewFeedbackModelArrayList;
    }

    public InterviewfeedbackDataModel(String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            if (!jsonObject.isNull("interviewFeedbackObj")) {
                interviewFeedbackModelArrayList = new ArrayList<>();
                // Despite its name, the "interviewFeedbackObj" key must hold an array. Any other
                // value throws, leaving the already created list empty.
                JSONArray interviewFeedbackObjArray = jsonObject.getJSONArray("interviewFeedbackObj");
                for (int i = 0; i < interviewFeedbackObjArray.length(); i++) {
                    // Each entry is parsed on its own, so a bad entry only leaves that one model's
                    // fields unset and does not stop the loop.
                    interviewFeedbackModel = new InterviewFeedbackModel(interviewFeedbackObjArray.get(i).toString());
                    interviewFeedbackModelArrayList.add(interviewFeedbackModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
