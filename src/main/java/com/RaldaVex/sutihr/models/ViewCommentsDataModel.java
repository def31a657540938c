/*
 * Parses a response into status strings and a list of ViewCommentsModel entries, one for each
 * element of the inpersonReviewcomments array. Each element is passed as text to
 * ViewCommentsModel, which reads its own fields. Errors are printed, and the object is still
 * built.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewCommentsDataModel
{

    String statusCode, status, message;
    ArrayList<ViewCommentsModel> commentsList;

    public ArrayList<ViewCommentsModel> getCommentsList() {
        return commentsList;
    }

    /**
     * Replaces the list that getCommentsList returns; the list passed in is stored by reference.
     */
    public void setStatusList(ArrayList<ViewCommentsModel> commentsList) {
        this.commentsList = commentsList;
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

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }


    public ViewCommentsDataModel(String response)
    {
        try
        {
            JSONObject retJson = new JSONObject(response);
            statusCode = retJson.isNull("statusCode") ? "" : retJson.getString("statusCode");
            status = retJson.isNull("status") ? "" : retJson.getString("status");
            message = retJson.isNull("message") ? "" : retJson.getString("message");


            // Created before the key checks, so a missing or null inpersonReviewcomments gives an
            // empty list; the list is null only when parsing fails earlier.
            commentsList = new ArrayList<ViewCommentsModel>();

            if (retJson.has("inpersonReviewcomments"))
            {
                // has() alone would pass a key set to JSON null, and getJSONArray would then
                // throw; this check skips that case.
                if (!retJson.isNull("inpersonReviewcomments"))
                {

                    // A value that is not an array throws into the catch, and the list stays
                    // empty.
                    JSONArray commentHistoryList = retJson.getJSONArray("inpersonReviewcomments");

                    for (int i = 0; i < commentHistoryList.length(); i++) {
                        ViewCommentsModel viewCommentsModel = new ViewCommentsModel(commentHistoryList.get(i).toString());
                        commentsList.add(viewCommentsModel);
                    }


                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
