/*
 * Holds one announcement's creator, code, link, id, title, description, type and creation time as
 * strings. It can be filled directly through the six-argument constructor or by parsing one JSON
 * object's text, and every field can be replaced by its setter.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentsModel {
    /**
     * Every field is a string; createdOn is kept as received, with no date parsing.
     */
    String createdBy, announcementCode, annLink, announcementId, announcementTitle, description, announcementType, createdOn;

    /**
     * Sets six fields and leaves announcementType and createdOn null, unlike the parsing
     * constructor, which gives them "" when absent.
     */
    public DocumentsModel(String createdBy, String announcementCode, String annLink, String announcementId, String announcementTitle,
                          String description) {
        this.createdBy = createdBy;
        this.announcementCode = announcementCode;
        this.annLink = annLink;
        this.announcementId = announcementId;
        this.announcementTitle = announcementTitle;
        this.description = description;
    }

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

    /**
     * Reads each of the eight keys and stores "" when a key is missing or JSON null, so a fully
     * parsed object has no null fields.
     */
    public DocumentsModel(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            createdBy = jsonObject.isNull("createdBy") ? "" : jsonObject.getString("createdBy");
            announcementCode = jsonObject.isNull("announcementCode") ? "" : jsonObject.getString("announcementCode");
            annLink = jsonObject.isNull("annLink") ? "" : jsonObject.getString("annLink");
            announcementId = jsonObject.isNull("announcementId") ? "" : jsonObject.getString("announcementId");
            announcementTitle = jsonObject.isNull("announcementTitle") ? "" : jsonObject.getString("announcementTitle");
            description = jsonObject.isNull("description") ? "" : jsonObject.getString("description");
            announcementType = jsonObject.isNull("announcementType") ? "" : jsonObject.getString("announcementType");
            createdOn = jsonObject.isNull("createdOn") ? "" : jsonObject.getString("createdOn");

        } catch (JSONException e) {
            // A failure is only printed. Text that is not a JSON object leaves all eight fields
            // null, and a failure partway keeps the fields read before it.
            e.printStackTrace();
        }
    }

}
