/*
 * Parses a timesheet-verification response into five strings: status code, status, message,
 * message type and a clock-in/out detail string. Each missing or null key becomes an empty string,
 * and the setters let callers replace any value afterwards.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyTimeSheetDataModel
{
    String statusCode, status, message;
    String clockInOutDetailString, messageType;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public VerifyTimeSheetDataModel(String response)
    {
        try
        {
            // If the text is not JSON, all five fields stay null; if one key fails to read, the
            // keys after it stay null.
            JSONObject retJson = new JSONObject(response);
            statusCode = retJson.isNull("statusCode") ? "" : retJson.getString("statusCode");
            status = retJson.isNull("status") ? "" : retJson.getString("status");
            message = retJson.isNull("message") ? "" : retJson.getString("message");
            messageType = retJson.isNull("messageType") ? "" : retJson.getString("messageType");
            // The detail arrives as a single string and is stored as is, without further parsing.
            clockInOutDetailString = retJson.isNull("clockInOutDetailString") ? "" : retJson.getString("clockInOutDetailString");

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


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

    public String getClockInOutDetailString() {
        return clockInOutDetailString;
    }

    public void setClockInOutDetailString(String clockInOutDetailString) {
        this.clockInOutDetailString = clockInOutDetailString;
    }
}
