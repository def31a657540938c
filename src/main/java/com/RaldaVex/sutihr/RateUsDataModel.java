package com.RaldaVex.sutihr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outcome of sending an app rating (mobileAppRatingFeedBack). Success is status "Success".
 */
public class RateUsDataModel {

    String status;
    String message;

    /**
     * Missing keys and JSON nulls both become an empty string. Invalid JSON is only printed and
     * leaves both fields null.
     */
    public RateUsDataModel(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
