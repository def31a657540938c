/*
 * Maps one audit entry JSON object to five strings: the label, its new and previous values, and
 * who changed it and when. Each key that is missing or null becomes an empty string.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditListModel {

    private String label;
    private String changedTo;
    private String previousValue;
    private String lastModifiedBy;
    private String lastModifiedOn;

    JSONObject jsonObjectTotal;


    public String getLabel() {
        return label;
    }

    public String getChangedTo() {
        return changedTo;
    }

    public String getPreviousValue() {
        return previousValue;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedOn() {
        return lastModifiedOn;
    }

    public AuditListModel(String jsonObj) {

        try {
            // If jsonObj is not valid JSON, the exception is printed and all five strings stay
            // null rather than empty, so callers cannot rely on non-null getters.
            jsonObjectTotal = new JSONObject(jsonObj);

           label = jsonObjectTotal.isNull("label") ? "" : jsonObjectTotal.getString("label");
           changedTo = jsonObjectTotal.isNull("changedTo") ? "" : jsonObjectTotal.getString("changedTo");
           previousValue = jsonObjectTotal.isNull("previousValue") ? "" : jsonObjectTotal.getString("previousValue");
           lastModifiedBy = jsonObjectTotal.isNull("lastModifiedBy") ? "" : jsonObjectTotal.getString("lastModifiedBy");
           lastModifiedOn = jsonObjectTotal.isNull("lastModifiedOn") ? "" : jsonObjectTotal.getString("lastModifiedOn");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
