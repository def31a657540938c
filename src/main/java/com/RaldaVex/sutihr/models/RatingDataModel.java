/*
 * Parses a rating response into three status strings, an integer goal id, and two nested JSON
 * objects whose arbitrary keys and values become lists of KeyValueModel pairs. A missing nested
 * object stops parsing at that point. An entry whose value cannot be read as a string is skipped
 * without stopping the rest.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingDataModel {
    String statusCode,status, message;

    /**
     * These lists stay null if parsing failed before they were created. The getters return these
     * same lists, so changes a caller makes are seen by every other holder.
     */
    ArrayList<KeyValueModel> ratingMap, metricratingMap;
    int goalKpiId;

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

    public ArrayList<KeyValueModel> getRatingMap() {
        return ratingMap;
    }

    public int getGoalKpiId() {
        return goalKpiId;
    }

    public ArrayList<KeyValueModel> getMetricratingMap() {
        return metricratingMap;
    }

    public RatingDataModel(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            statusCode  =  jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status  =  jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message  =  jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // 0 stands for both an absent and a JSON-null goalKpiId, so a real id of 0 cannot be
            // told apart from a missing one.
            goalKpiId   =  jsonObject.isNull("goalKpiId") ? 0 : jsonObject.getInt("goalKpiId");
            // Rating keys arrive as dynamic object keys
            JSONObject mapdate = jsonObject.getJSONObject("rateMobGoal");
            ratingMap = new ArrayList<>();
            Iterator iterator = mapdate.keys();
            while (iterator.hasNext()) {
                String currentDynamicKey = (String) iterator.next();
                try {
                    // The inner catch drops only this pair, so three keys with one unreadable
                    // value give a list of two.
                    String currentDynamicValue = mapdate.getString(currentDynamicKey);
                    ratingMap.add(new KeyValueModel(currentDynamicKey, currentDynamicValue));
                }catch (JSONException e){
                }
            }
            // If rateDetails is missing, ratingMap is already filled but metricratingMap stays
            // null.
            mapdate = jsonObject.getJSONObject("rateDetails");
            metricratingMap = new ArrayList<>();
            Iterator iterator2 = mapdate.keys();
            while (iterator2.hasNext()) {
                String currentDynamicKey = (String) iterator2.next();
                try {
                    String currentDynamicValue = mapdate.getString(currentDynamicKey);
                    metricratingMap.add(new KeyValueModel(currentDynamicKey, currentDynamicValue));
                }catch (JSONException e){
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
