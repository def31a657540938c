/*
 * Parses an announcements response string in the constructor into three status strings and a list
 * of AnnouncementModel entries; the getters and setters only expose or replace what it stored. A
 * missing or JSON-null status key becomes "". A JSONException is printed, and every field not yet
 * assigned stays null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementDataModel {
    String statusCode;
    String status;
    String message;
    ArrayList<AnnouncementModel> announcementList;
    /**
     * Reused for each parsed element, so after construction it points at the last entry. It stays
     * null when the list is absent or empty.
     */
    AnnouncementModel   announcementModel;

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

    public ArrayList<AnnouncementModel> getAnnouncementList() {
        return announcementList;
    }

    public void setAnnouncementList(ArrayList<AnnouncementModel> announcementList) {
        this.announcementList = announcementList;
    }

    public AnnouncementDataModel(String data){
        try{
            JSONObject obj=new JSONObject(data);
            statusCode=obj.isNull("statusCode")?"":obj.getString("statusCode");
            status=obj.isNull("status")?"":obj.getString("status");
            message=obj.isNull("message")?"":obj.getString("message");
            if (!obj.isNull("announcementList")){
                // The list is created before the array is fetched. An "announcementList" value
                // that is present but not an array therefore leaves an empty list, while an absent
                // or null key leaves it null.
                announcementList = new ArrayList<>();
                JSONArray recordsArray = obj.getJSONArray("announcementList");
                for (int i = 0; i < recordsArray.length(); i++){
                    announcementModel = new AnnouncementModel(recordsArray.get(i).toString());
                    announcementList.add(announcementModel);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }
}
