/*
 * Parses a rating response: the status fields from the root, plus each key of the "rateDetails"
 * object turned into a KeyValueModel in the order keys() yields them. Setters exist for the status
 * fields only, and the rating list is filled by the constructor alone.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MetricRatingModel {
    String statusCode;
    String status;
    String message;
    ArrayList<KeyValueModel> metricratingMap;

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

    public ArrayList<KeyValueModel> getMetricratingMap() {
        return metricratingMap;
    }

    /**
     * If "rateDetails" is missing or not an object, getJSONObject throws after the status fields
     * are set, and metricratingMap stays null.
     */
    public MetricRatingModel(String metricRatingData) {
        try {
            JSONObject jsonObject = new JSONObject(metricRatingData);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            JSONObject jsonObject1 = jsonObject.getJSONObject("rateDetails");
            KeyValueModel keyValueModel;
            metricratingMap = new ArrayList<KeyValueModel>();
            Iterator<String> iter = jsonObject1.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // A key whose value getString rejects is skipped, and the loop goes on with the
                // remaining keys.
                try {
                    String value = jsonObject1.getString(key);
                    keyValueModel = new KeyValueModel(key,value);
                    metricratingMap.add(keyValueModel);
                } catch (JSONException e) {

                    // Something went wrong!
                }
            }



        }catch (JSONException e){
            // Printed only; the constructor returns normally with the fields set before the
            // failure.
            e.printStackTrace();
        }
    }

}
