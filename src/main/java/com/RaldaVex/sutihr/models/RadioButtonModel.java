/*
 * Parses one radio-button option from JSON text into three String fields. An absent or null key
 * gives "", and a JSONException is printed and swallowed.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioButtonModel {
    String  statusId, fieldOptionDetailsId,  optionText;
    /**
     * Keeps the parsed object after construction; it is null if the text could not be parsed.
     */
    JSONObject jsonObject2;
    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getFieldOptionDetailsId() {
        return fieldOptionDetailsId;
    }

    public void setFieldOptionDetailsId(String fieldOptionDetailsId) {
        this.fieldOptionDetailsId = fieldOptionDetailsId;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public RadioButtonModel(String data) {
        try {
            jsonObject2 = new JSONObject(data);
                // Fields are assigned one at a time, so a failure on optionText still leaves
                // statusId and fieldOptionDetailsId set.
                statusId = jsonObject2.isNull("statusId") ? "" : jsonObject2.getString("statusId");

            fieldOptionDetailsId = jsonObject2.isNull("fieldOptionDetailsId") ? "" : jsonObject2.getString("fieldOptionDetailsId");
            optionText = jsonObject2.isNull("optionText") ? "" : jsonObject2.getString("optionText");
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
