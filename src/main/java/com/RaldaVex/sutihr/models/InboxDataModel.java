/*
 * Parses an inbox response from a JSON string into status fields and a list of InboxModel entries
 * built from the allTimeOffList array. Parsing is done in the constructor. cancelTimeOffStatus is
 * never read from the JSON, so it remains null unless setCancelTimeOffStatus is called.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxDataModel {
    String statusCode;
    String status;
    String loginUnitId;
    String cancelTimeOffStatus;
    ArrayList<InboxModel> allTimeOffList;

    public String getCancelTimeOffStatus() {
        return cancelTimeOffStatus;
    }

    public void setCancelTimeOffStatus(String cancelTimeOffStatus) {
        this.cancelTimeOffStatus = cancelTimeOffStatus;
    }

    public InboxDataModel(String data) {

        try {
            JSONObject jsonObject = new JSONObject(data);

            // An absent key or an explicit JSON null gives "" for each of these three fields.
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject.getString("loginUnitId");

            // allTimeOffList stays null when the key is missing or null, and is empty for an empty
            // array. Each element is passed as JSON text to the InboxModel constructor.
            if (!jsonObject.isNull("allTimeOffList")) {
                allTimeOffList = new ArrayList<>();
                JSONArray arrayAllTimeOffList = jsonObject.getJSONArray("allTimeOffList");
                for (int i = 0; i < arrayAllTimeOffList.length(); i++) {
                    InboxModel noticeModel = new InboxModel(arrayAllTimeOffList.get(i).toString());
                    allTimeOffList.add(noticeModel);
                }
            }


        } catch (JSONException e) {
            // Only JSONException is caught and printed; fields parsed before the error keep their
            // values.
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

    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setloginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<InboxModel> getAllTimeOffList() {
        return allTimeOffList;
    }

    public void setAllTimeOffList(ArrayList<InboxModel> allTimeOffList) {
        this.allTimeOffList = allTimeOffList;
    }

}
