/*
 * Holds four identifier strings and an option text parsed from one JSON object. The constructor
 * fills them once, and the setters can overwrite any of them afterwards. Each absent or null key
 * becomes an empty string.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class FieldModel {

    /**
     * Keeps the parsed JSONObject after construction; it stays null if the text could not be
     * parsed.
     */
    JSONObject jsonObject2;
    String statusId,fieldOptionDetailsId,optionText,matrixFieldOptionDetailsid,fieldColumnDetailsId;

    public String getFieldColumnDetailsId() {
        return fieldColumnDetailsId;
    }

    public void setFieldColumnDetailsId(String fieldColumnDetailsId) {
        this.fieldColumnDetailsId = fieldColumnDetailsId;
    }

    public String getMatrixFieldOptionDetailsid() {
        return matrixFieldOptionDetailsid;
    }

    public void setMatrixFieldOptionDetailsid(String matrixFieldOptionDetailsid) {
        this.matrixFieldOptionDetailsid = matrixFieldOptionDetailsid;
    }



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

    /**
     * Reads five keys from the parsed object. JSON keys are case-sensitive, so
     * matrixFieldOptionDetailsid must end in a lowercase "id" in the payload; any other spelling
     * counts as absent and yields an empty string. A JSONException is printed and swallowed,
     * leaving the fields not yet read null.
     */
    public FieldModel(String jsonObject) {
        try {
            jsonObject2 = new JSONObject(jsonObject);
            statusId = jsonObject2.isNull ("statusId")?"":jsonObject2.getString("statusId") ;
            fieldOptionDetailsId = jsonObject2.isNull("fieldOptionDetailsId")?"":jsonObject2.getString("fieldOptionDetailsId") ;
            optionText = jsonObject2.isNull("optionText")?"":jsonObject2.getString("optionText") ;
            matrixFieldOptionDetailsid = jsonObject2.isNull("matrixFieldOptionDetailsid")?"":jsonObject2.getString("matrixFieldOptionDetailsid") ;
            fieldColumnDetailsId = jsonObject2.isNull("fieldColumnDetailsId")?"":jsonObject2.getString("fieldColumnDetailsId") ;

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
