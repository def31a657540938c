/*
 * Parses a response with status fields and a "statusList" array, building one ReviewStatusModel
 * per array element by passing the element's text to that model's constructor. Missing or JSON
 * null status fields become "".
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewStatusDataModel {
    String statusCode;
    String status;
    String message;
    ArrayList<ReviewStatusModel> statusList;


    public ArrayList<ReviewStatusModel> getStatusList() {
        return statusList;
    }

    public void setStatusList(ArrayList<ReviewStatusModel> statusList) {
        this.statusList = statusList;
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

    public ReviewStatusDataModel(String reviewStatusresponse) {
        try {
            JSONObject jsonObject = new JSONObject(reviewStatusresponse);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");

            // Created before the array check, so once the three status fields are read, the list
            // is never null: it is empty when "statusList" is missing or JSON null.
            statusList = new ArrayList<>();
            if (jsonObject.has("statusList") && !jsonObject.isNull("statusList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("statusList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An element that is not an object makes ReviewStatusModel's own parse fail,
                    // which that constructor catches, so the entry is still added with null
                    // fields.
                    statusList.add(new ReviewStatusModel(jsonArray.get(i).toString()));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
