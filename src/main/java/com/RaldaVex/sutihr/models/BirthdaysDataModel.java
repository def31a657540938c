/*
 * Parses a birthdays response into status, message and display flags as strings, plus a
 * birthDaysList array whose elements become BirthdaysListModel objects. Flags such as showLocation
 * and hideWorkEmails are kept as the raw text from the server, and each is empty when its key is
 * missing or null. Every field has a setter, so callers may change the model after parsing.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BirthdaysDataModel {

    String statusCode, status , showLocation  ,message;
    String hideWorkEmails;

    public String getHideWorkEmails() {
        return hideWorkEmails;
    }

    public void setHideWorkEmails(String hideWorkEmails) {
        this.hideWorkEmails = hideWorkEmails;
    }

    public String getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(String showLocation) {
        this.showLocation = showLocation;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    String loginUnitId;

    public BirthdaysDataModel(String jsonObj) {

        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            showLocation = jsonObject.isNull("showLocation") ? "" : jsonObject.getString("showLocation");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject.getString("loginUnitId");
            hideWorkEmails = jsonObject.isNull("hideWorkEmails") ? "" : jsonObject.getString("hideWorkEmails");

            // The list is only created when birthDaysList is present and not null, so
            // getBirthdaysListModels returns null in that case and callers must check before
            // iterating. If the key holds a non-array value, getJSONArray throws after the list
            // exists, leaving it empty.
            if (!jsonObject.isNull("birthDaysList")) {
                birthdaysListModels = new ArrayList<>();

                JSONArray jArr = jsonObject.getJSONArray("birthDaysList");

                for (int i = 0; i < jArr.length(); i++) {
                    // Each element is passed on as its JSON text. BirthdaysListModel handles its
                    // own parse errors, so one bad element does not stop the loop.
                    BirthdaysListModel taskModel = new BirthdaysListModel(jArr.get(i).toString());
                    birthdaysListModels.add(taskModel);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setloginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<BirthdaysListModel> getBirthdaysListModels() {
        return birthdaysListModels;
    }

    public void setBirthdaysListModels(ArrayList<BirthdaysListModel> birthdaysListModels) {
        this.birthdaysListModels = birthdaysListModels;
    }

    ArrayList<BirthdaysListModel> birthdaysListModels;


}
