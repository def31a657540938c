/*
 * Parses a single goal comment from JSON into its text, who gave it and when, last-modified
 * details, a goalCheck value and a numeric comment id.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentList {
    /**
     * Holds the parsed input object after construction; it has no getter.
     */
    JSONObject jsonObjectTotal;
    private String lastModifiedBy, lastModifiedOn, comments, givenBy, givenOn, goalCheck;
    private int goalCommentId;

    public int getGoalCommentId() {
        return goalCommentId;
    }

    public String getComments() {
        return comments;
    }

    public String getGivenBy() {
        return givenBy;
    }
    public String getGivenOn() {
        return givenOn;
    }
    public String getLastModifiedBy() {
        return lastModifiedBy;
    }
    public String getLastModifiedOn() {
        return lastModifiedOn;
    }
    public String getGoalCheck() {
        return goalCheck;
    }

    /**
     * If result is not valid JSON, the exception is printed and the fields keep their defaults:
     * null strings and an id of 0.
     */
    public CommentList(String result) {
        try {
            jsonObjectTotal=new JSONObject(result);

            // Each text field falls back to an empty string when its key is absent or JSON null.
            lastModifiedBy = jsonObjectTotal.isNull("lastModifiedBy") ? "" :jsonObjectTotal.getString("lastModifiedBy");
            lastModifiedOn = jsonObjectTotal.isNull("lastModifiedOn") ? "" :jsonObjectTotal.getString("lastModifiedOn");
            comments = jsonObjectTotal.isNull("comments") ? "" :jsonObjectTotal.getString("comments");
            givenBy = jsonObjectTotal.isNull("givenBy") ? "" :jsonObjectTotal.getString("givenBy");
            givenOn = jsonObjectTotal.isNull("givenOn") ? "" :jsonObjectTotal.getString("givenOn");
           goalCheck = jsonObjectTotal.isNull("goalCheck") ? "" :jsonObjectTotal.getString("goalCheck");

            // goalCommentId defaults to 0 when the key is absent or null, so a real id of 0 cannot
            // be told apart from a missing one.
            goalCommentId=jsonObjectTotal.isNull("goalCommentId") ? 0 :jsonObjectTotal.getInt("goalCommentId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
