/*
 * Parses a goal comments response into a status code, status, message and a list of CommentList
 * entries, one for each element of the "goalCommentsList" array.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDataModel {
    String statusCode,status,message;
    /**
     * commentLists is public, so callers can replace or change it directly as well as read it
     * through getCommentLists.
     */
    public ArrayList<CommentList> commentLists;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CommentList> getCommentLists() {
        return commentLists;
    }

    public CommentDataModel(String result) {
        try {
            JSONObject jsonObjectTotal = new JSONObject(result);
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
            // The list is created before the array is read. If "goalCommentsList" is missing, the
            // exception is caught and commentLists is left empty rather than null, while the three
            // status strings are already set.
            commentLists = new ArrayList<>();
            JSONArray jsonArray = jsonObjectTotal.getJSONArray("goalCommentsList");

            for (int i = 0; i < jsonArray.length(); i++) {
                commentLists.add(new CommentList(jsonArray.get(i).toString()));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
