/*
 * Parses one column's details from JSON: its ids, value, value type, mandatory flag and up to
 * three option lists for rating, boolean and select values. Each list that is present starts with
 * a "--Select--" entry, so index 0 is always the placeholder and real options begin at index 1. A
 * list whose key is absent stays null. The constructor does all the parsing, and the accessors
 * only read or replace the results.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnDeatailsModel {
    String fieldColDetailsId,colValue,colValueType,statusMapId,isColumnMandatory;
    /**
     * jsonObject keeps the parsed input, and selectJsonObject is the placeholder rating option
     * that is built before parsing.
     */
    JSONObject jsonObject,selectJsonObject;
    ArrayList<String> booleanArrayList,selectArrayList;
    public String getIsColumnMandatory() {
        return isColumnMandatory;
    }

    public void setIsColumnMandatory(String isColumnMandatory) {
        this.isColumnMandatory = isColumnMandatory;
    }

    public ArrayList<String> getBooleanArrayList() {
        return booleanArrayList;
    }

    public void setBooleanArrayList(ArrayList<String> booleanArrayList) {
        this.booleanArrayList = booleanArrayList;
    }

    public ArrayList<String> getSelectArrayList() {
        return selectArrayList;
    }

    public void setSelectArrayList(ArrayList<String> selectArrayList) {
        this.selectArrayList = selectArrayList;
    }

    public ArrayList<FieldModel> getRatingOptionList() {
        return ratingOptionList;
    }

    public void setRatingOptionList(ArrayList<FieldModel> ratingOptionList) {
        this.ratingOptionList = ratingOptionList;
    }

    /**
     * This field is null unless the JSON has a "ratingOptionList" key.
     */
    ArrayList<FieldModel>ratingOptionList;

    public String getFieldColDetailsId() {
        return fieldColDetailsId;
    }

    public void setFieldColDetailsId(String fieldColDetailsId) {
        this.fieldColDetailsId = fieldColDetailsId;
    }

    public String getColValue() {
        return colValue;
    }

    public void setColValue(String colValue) {
        this.colValue = colValue;
    }

    public String getColValueType() {
        return colValueType;
    }

    public void setColValueType(String colValueType) {
        this.colValueType = colValueType;
    }

    public String getStatusMapId() {
        return statusMapId;
    }

    public void setStatusMapId(String statusMapId) {
        this.statusMapId = statusMapId;
    }

    public ColumnDeatailsModel(String result) {
        try {
            // placeholder "--Select--" entry shown first in the rating options
            selectJsonObject=new JSONObject();
            selectJsonObject.put("statusId","1");
            // The placeholder is passed to FieldModel as a JSON string, just like a server option,
            // so it goes through the same parsing as the real options.
            selectJsonObject.put("fieldOptionDetailsId","-1");
            selectJsonObject.put("optionText","--Select--");
            // The placeholder is built before the input is parsed. If result is invalid, the
            // exception is caught here and every list stays null.
            jsonObject=new JSONObject(result);
            fieldColDetailsId=jsonObject.isNull("fieldColDetailsId")?"":jsonObject.getString("fieldColDetailsId");
            colValue=jsonObject.isNull("colValue")?"":jsonObject.getString("colValue");
            colValueType=jsonObject.isNull("colValueType")?"":jsonObject.getString("colValueType");
            statusMapId=jsonObject.isNull("statusMapId")?"":jsonObject.getString("statusMapId");
            isColumnMandatory=jsonObject.isNull("isColumnMandatory")?"":jsonObject.getString("isColumnMandatory");
            String status="";

            // has() is true even when the key holds JSON null. In that case getJSONArray throws,
            // the catch ends parsing, and booleanList and selectList are never read.
            if(jsonObject.has("ratingOptionList")){
                ratingOptionList = new ArrayList<>();
                // Example: a ratingOptionList with two options yields three FieldModels, with the
                // placeholder at index 0 and the options at 1 and 2.
                ratingOptionList.add(new FieldModel(selectJsonObject.toString()));
                JSONArray jsonArray = jsonObject.getJSONArray("ratingOptionList");
                for (int i = 0; i < jsonArray.length(); i++) {
                        ratingOptionList.add(new FieldModel(jsonArray.getJSONObject(i).toString()));
                }
            }
            if(jsonObject.has("booleanList")){
                JSONArray jsonArray = jsonObject.getJSONArray("booleanList");
                booleanArrayList = new ArrayList<>();
                // Example: a booleanList of ["true","false"] becomes
                // ["--Select--","true","false"].
                booleanArrayList.add("--Select--");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // status is a scratch variable that both loops share.
                    status = jsonArray.getString(i);
                    booleanArrayList.add(status);
                }
            }if(jsonObject.has("selectList")){
                JSONArray jsonArray = jsonObject.getJSONArray("selectList");
                selectArrayList = new ArrayList<>();
                selectArrayList.add("--Select--");
                for (int i = 0; i < jsonArray.length(); i++) {
                    status = jsonArray.getString(i);
                    selectArrayList.add(status);
                }
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
}
