package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of customFieldsList in the break hours reply: a label and its value.
 */
public class EmpBreakHoursModel {

    String fieldName, fieldValue;

    /**
     * Missing or null keys become "". Invalid JSON is only printed and leaves both fields null.
     */
    public EmpBreakHoursModel(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            fieldName = jsonObject.isNull("fieldName") ? "" : jsonObject.getString("fieldName");
            fieldValue = jsonObject.isNull("fieldValue") ? "" : jsonObject.getString("fieldValue");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
