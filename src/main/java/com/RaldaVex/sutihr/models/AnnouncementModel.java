/*
 * Turns one announcement JSON object into eight string fields, reading each key in the
 * constructor; the accessors only pass values through. A key that is missing or JSON null is
 * stored as "", so right after a successful parse none of the getters returns null.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementModel {
    String createdBy;
    String announcementCode;
    String annLink;
    String announcementId;
    String announcementTitle;
    String description;
    String announcementType;
    String createdOn;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getAnnouncementCode() {
        return announcementCode;
    }

    public void setAnnouncementCode(String announcementCode) {
        this.announcementCode = announcementCode;
    }

    public String getAnnLink() {
        return annLink;
    }

    public void setAnnLink(String annLink) {
        this.annLink = annLink;
    }

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public void setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnnouncementType() {
        return announcementType;
    }

    public void setAnnouncementType(String announcementType) {
        this.announcementType = announcementType;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public AnnouncementModel(String data){

        // A JSONException is printed and not rethrown, so a caller such as AnnouncementDataModel
        // still gets an object and adds it to its list. Fields assigned before the failure keep
        // their values, and the rest stay null.
        try{
            // Malformed text throws here, and so does a non-object element such as the "null" text
            // produced from a JSON null in the parent array. In either case all eight fields stay
            // null instead of "".
            JSONObject obj=new JSONObject(data);
            createdBy=obj.isNull("createdBy")?"":obj.getString("createdBy");
            announcementCode=obj.isNull("announcementCode")?"":obj.getString("announcementCode");
            annLink=obj.isNull("annLink")?"":obj.getString("annLink");
            announcementId=obj.isNull("announcementId")?"":obj.getString("announcementId");
            announcementTitle=obj.isNull("announcementTitle")?"":obj.getString("announcementTitle");
            description=obj.isNull("description")?"":obj.getString("description");
            announcementType=obj.isNull("announcementType")?"":obj.getString("announcementType");
            createdOn=obj.isNull("createdOn")?"":obj.getString("createdOn");

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
