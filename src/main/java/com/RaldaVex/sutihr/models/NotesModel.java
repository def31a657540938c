/*
 * Reads one note from a JSON object string into six string fields, each "" when its key is missing
 * or JSON null. A few fields take their value from a key with a different name.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class NotesModel {
    /**
     * The parsed source object is kept as a field after construction.
     */
    JSONObject jsonObject1;
    String notes;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    String createdDate;
    String createdBy;

    public String getNoteType() {
        return noteType;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    String noteType;
    String notesId;

    public String getVisibiltyType() {
        return visibiltyType;
    }

    public void setVisibiltyType(String visibiltyType) {
        this.visibiltyType = visibiltyType;
    }

    String visibiltyType;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotesId() {
        return notesId;
    }

    public void setNotesId(String notesId) {
        this.notesId = notesId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public NotesModel(String strRes) {

        try {
            jsonObject1 = new JSONObject(strRes);
            // The note text comes from the "description" key.
            notes = jsonObject1.isNull("description") ? "" : jsonObject1.getString("description");
            createdBy = jsonObject1.isNull("createdBy") ? "" : jsonObject1.getString("createdBy");
            // The creation time comes from the "createdOn" key.
            createdDate = jsonObject1.isNull("createdOn") ? "" : jsonObject1.getString("createdOn");
            noteType = jsonObject1.isNull("noteType") ? "" : jsonObject1.getString("noteType");
            // The JSON key is "visibilityType", while the field and its accessors are spelled
            // "visibilty".
            visibiltyType = jsonObject1.isNull("visibilityType") ? "" : jsonObject1.getString("visibilityType");
            notesId = jsonObject1.isNull("notesId") ? "" : jsonObject1.getString("notesId");
        } catch (JSONException e) {
            // On a parse error, the fields from the failing one onward stay null.
            e.printStackTrace();
        }
    }
}
