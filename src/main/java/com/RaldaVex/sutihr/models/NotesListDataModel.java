/*
 * Parses a notes response into status strings, a list of NotesModel built from "resumeNotes", and
 * two key/value lists built from the visibility-type and note-type lookup objects. Each block runs
 * only when its key is present and not JSON null; otherwise its list stays null. All parsing
 * happens in one try, so a JSONException ends it at that point and leaves later lists unset.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesListDataModel {
    String statusCode;
    String status;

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

    public ArrayList<NotesModel> getNotesModelArrayList() {
        return notesModelArrayList;
    }

    public void setNotesModelArrayList(ArrayList<NotesModel> notesModelArrayList) {
        this.notesModelArrayList = notesModelArrayList;
    }

    String message;
    ArrayList<NotesModel> notesModelArrayList;
    ArrayList<ShiftTypeModel> visibilityTypeArrayList;
    ArrayList<ShiftTypeModel> noteTypeArrayList;

    public ArrayList<ShiftTypeModel> getVisibilityTypeArrayList() {
        return visibilityTypeArrayList;
    }

    public void setVisibilityTypeArrayList(ArrayList<ShiftTypeModel> visibilityTypeArrayList) {
        this.visibilityTypeArrayList = visibilityTypeArrayList;
    }

    public ArrayList<ShiftTypeModel> getNoteTypeArrayList() {
        return noteTypeArrayList;
    }

    public void setNoteTypeArrayList(ArrayList<ShiftTypeModel> noteTypeArrayList) {
        this.noteTypeArrayList = noteTypeArrayList;
    }

    /**
     * Holds the last note parsed from the array, or null when there were none.
     */
    NotesModel notesModel;

    public NotesListDataModel(String strRes) {
        try {
            JSONObject jsonObjectTotal = new JSONObject(strRes);
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");

            // A missing or null "resumeNotes" leaves notesModelArrayList null, not empty.
            if (jsonObjectTotal.isNull("resumeNotes")) {

            } else {
                notesModelArrayList = new ArrayList<>();
                JSONArray jsonArray = jsonObjectTotal.getJSONArray("resumeNotes");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each array element is passed to NotesModel as its JSON text.
                    notesModel = new NotesModel((jsonArray.get(i).toString()));
                    notesModelArrayList.add(notesModel);
                }
            }

            // Each key of the lookup object becomes one ShiftTypeModel(key, value), in keys()
            // iteration order.
            if (jsonObjectTotal.isNull("visibilityTypeMap")) {

            } else {
                visibilityTypeArrayList = new ArrayList<>();
                JSONObject jsonObject = jsonObjectTotal.getJSONObject("visibilityTypeMap");
                for (Iterator<String> iter1 = jsonObject.keys(); iter1.hasNext(); ) {
                    String key = iter1.next();
                    // Each key and value is also printed to standard output.
                    System.out.println("key " + key);
                    // A JSON-null value becomes "" instead of throwing. Any other value that
                    // getString rejects throws and stops the whole constructor, because this loop
                    // has no per-entry catch.
                    String value = jsonObject.isNull(key) ? "" : jsonObject.getString(key);
                    System.out.println("value " + value);
                    visibilityTypeArrayList.add(new ShiftTypeModel(key, value));
                }
            }


            // Same pattern as above, for "noteTypeMap" into noteTypeArrayList.
            if (jsonObjectTotal.isNull("noteTypeMap")) {

            } else {
                noteTypeArrayList = new ArrayList<>();
                JSONObject jsonObject = jsonObjectTotal.getJSONObject("noteTypeMap");
                for (Iterator<String> iter1 = jsonObject.keys(); iter1.hasNext(); ) {
                    String key = iter1.next();
                    System.out.println("key " + key);
                    String value = jsonObject.isNull(key) ? "" : jsonObject.getString(key);
                    System.out.println("value " + value);
                    noteTypeArrayList.add(new ShiftTypeModel(key, value));
                }
            }

        } catch (JSONException e) {
            // Errors are only printed; lists not reached stay null.
            e.printStackTrace();
        }
    }

}
