/*
 * Parses a response holding one candidate's interview feedback view. statusCode, status and
 * message come from the top level. The "interviewFeedback" object supplies fullName and four
 * key-to-text maps. Each map is flattened into a list of ShiftTypeModel key/value pairs, so
 * statusList, commentsList, ratingList and commentDescriptionList can be used as pick lists. Each
 * pair is also printed to standard output.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewFeedbackViewDataModel {
    String statusCode;
    String status;
    String message;
    String fullName;
    /**
     * All four lists are null when "interviewFeedback" is absent or null. Otherwise each is
     * non-null, though possibly empty.
     */
    ArrayList<ShiftTypeModel> statusList, ratingList, commentsList, commentDescriptionList;
    /**
     * Neither interviewFeedbackModel nor interviewFeedbackModelArrayList is assigned in this
     * class's constructor.
     */
    InterviewFeedbackModel interviewFeedbackModel;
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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public ArrayList<ShiftTypeModel> getStatusList() {
        return statusList;
    }

    public void setStatusList(ArrayList<ShiftTypeModel> statusList) {
        this.statusList = statusList;
    }

    public ArrayList<ShiftTypeModel> getRatingList() {
        return ratingList;
    }

    public void setRatingList(ArrayList<ShiftTypeModel> ratingList) {
        this.ratingList = ratingList;
    }

    public ArrayList<ShiftTypeModel> getCommentsList() {
        return commentsList;
    }

    public void setCommentsList(ArrayList<ShiftTypeModel> commentsList) {
        this.commentsList = commentsList;
    }

    public ArrayList<ShiftTypeModel> getCommentDescriptionList() {
        return commentDescriptionList;
    }

    public void setCommentDescriptionList(ArrayList<ShiftTypeModel> commentDescriptionList) {
        this.commentDescriptionList = commentDescriptionList;
    }

    public ArrayList<InterviewFeedbackModel> getInterviewFeedbackModelArrayList() {
        return interviewFeedbackModelArrayList;
    }

    /**
     * Parsing errors are printed and swallowed. Lists created before the error keep whatever
     * entries were added up to that point.
     */
    public InterviewFeedbackViewDataModel(String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            // Null or missing top-level strings become "".
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            if (!jsonObject.isNull("interviewFeedback")) {
                statusList = new ArrayList<>();
                ratingList = new ArrayList<>();
                commentsList = new ArrayList<>();
                commentDescriptionList = new ArrayList<>();
                // getJSONObject throws if the value is present but not an object. fullName and all
                // four lists are then left unfilled, though the lists already exist and are empty.
                JSONObject interviewFeedbackObj = jsonObject.getJSONObject("interviewFeedback");

                JSONObject statusJsonObj = !interviewFeedbackObj.isNull("interviewStatus") ? interviewFeedbackObj.getJSONObject("interviewStatus") : new JSONObject();
                JSONObject commentsJsonObj = !interviewFeedbackObj.isNull("commentsMap") ? interviewFeedbackObj.getJSONObject("commentsMap") : new JSONObject();
                JSONObject ratingsJsonObj = !interviewFeedbackObj.isNull("ratingsMap") ? interviewFeedbackObj.getJSONObject("ratingsMap") : new JSONObject();
                JSONObject commentDescriptionJsonObj = !interviewFeedbackObj.isNull("commentDescription") ? interviewFeedbackObj.getJSONObject("commentDescription") : new JSONObject();
                // fullName comes from inside interviewFeedback, not from the top level, and is
                // only set when that object exists.
                fullName = interviewFeedbackObj.isNull("fullName") ? "" : interviewFeedbackObj.getString("fullName");
                // The loops below use all four objects; a missing or null interviewStatus,
                // commentsMap, ratingsMap or commentDescription is read as an empty object, so
                // its list stays empty.
                Iterator<String> statuisiterator = statusJsonObj.keys();
                while (statuisiterator.hasNext()) {
                    String key = statuisiterator.next();
                    System.out.println("key " + key);
                    // A JSON null under a key yields "" rather than the text "null".
                    String value = statusJsonObj.isNull(key) ? "" : statusJsonObj.getString(key);
                    System.out.println("value " + value);
                    statusList.add(new ShiftTypeModel(key, value));
                }
                Iterator<String> commentsiterator = commentsJsonObj.keys();
                while (commentsiterator.hasNext()) {
                    String key = commentsiterator.next();
                    System.out.println("key " + key);
                    String value = commentsJsonObj.isNull(key) ? "" : commentsJsonObj.getString(key);
                    System.out.println("value " + value);
                    commentsList.add(new ShiftTypeModel(key, value));
                }
                Iterator<String> ratingsiterator = ratingsJsonObj.keys();
                while (ratingsiterator.hasNext()) {
                    String key = ratingsiterator.next();
                    System.out.println("key " + key);
                    String value = ratingsJsonObj.isNull(key) ? "" : ratingsJsonObj.getString(key);
                    System.out.println("value " + value);
                    ratingList.add(new ShiftTypeModel(key, value));
                }
                // Same key/value flattening as the loops above, here filling
                // commentDescriptionList from the commentDescription map.
                Iterator<String> commentDescripionIterator = commentDescriptionJsonObj.keys();
                while (commentDescripionIterator.hasNext()) {
                    String key = commentDescripionIterator.next();
                    System.out.println("key " + key);
                    String value = commentDescriptionJsonObj.isNull(key) ? "" : commentDescriptionJsonObj.getString(key);
                    System.out.println("value " + value);
                    commentDescriptionList.add(new ShiftTypeModel(key, value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
