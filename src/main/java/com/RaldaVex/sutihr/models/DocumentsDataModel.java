/*
 * Parses a JSON response into a status code, status, message and a list of DocumentsModel items
 * taken from the announcementList array, with each element parsed by DocumentsModel itself.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentsDataModel {
    String statusCode, status, message;
    /**
     * Holds the last item parsed by the constructor, which is also the final entry of
     * announcementList.
     */
    DocumentsModel documentsModel;
    ArrayList<DocumentsModel> announcementList;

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

    public ArrayList<DocumentsModel> getAnnouncementList() {
        return announcementList;
    }

    public void setAnnouncementList(ArrayList<DocumentsModel> announcementList) {
        this.announcementList = announcementList;
    }

    public DocumentsDataModel(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // A missing or null announcementList leaves the list null, while an empty array gives
            // an empty list.
            if (!jsonObject.isNull("announcementList")) {
                announcementList = new ArrayList<DocumentsModel>();
                JSONArray jsonArray = jsonObject.getJSONArray("announcementList");
                for (int k = 0; k < jsonArray.length(); k++) {
                     // Each element's text is passed on. An element that is not a JSON object
                     // still yields an entry, since DocumentsModel catches its own parse error and
                     // leaves its fields null.
                     documentsModel = new DocumentsModel(jsonArray.get(k).toString());
                    announcementList.add(documentsModel);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
