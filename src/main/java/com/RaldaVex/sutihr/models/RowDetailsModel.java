/*
 * Parses one row object into an id, a value, a weightage, a goal description, a status map id and
 * two editability flags. The constructor is package-private, so only code in this package creates
 * rows. String fields default to "" when their key is missing or JSON null; the flags default to
 * false.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class RowDetailsModel {
    /**
     * Keeps the parsed row object after construction.
     */
    JSONObject jsonobject;
    String fieldRowDetailsId;
    String rowValue;
    /**
     * Filled from the key "isWeightageFieldEditable" and exposed through isWeightage and
     * setWeightage.
     */
    boolean isWeightage;
    boolean isGoalDescriptionFieldEditable;
    String rowWeightage;
    String goalDescription;
    String statusMapId;

    public String getRowWeightage() {
        return rowWeightage;
    }

    public void setRowWeightage(String rowWeightage) {
        this.rowWeightage = rowWeightage;
    }

    public String getGoalDescription() {
        return goalDescription;
    }

    public void setGoalDescription(String goalDescription) {
        this.goalDescription = goalDescription;
    }

    public String getFieldRowDetailsId() {
        return fieldRowDetailsId;
    }

    public void setFieldRowDetailsId(String fieldRowDetailsId) {
        this.fieldRowDetailsId = fieldRowDetailsId;
    }

    public String getRowValue() {
        return rowValue;
    }

    public void setRowValue(String rowValue) {
        this.rowValue = rowValue;
    }

    public String getStatusMapId() {
        return statusMapId;
    }

    public void setStatusMapId(String statusMapId) {
        this.statusMapId = statusMapId;
    }

    public boolean isWeightage() {
        return isWeightage;
    }

    public void setWeightage(boolean weightage) {
        isWeightage = weightage;
    }

    public boolean isGoalDescriptionFieldEditable() {
        return isGoalDescriptionFieldEditable;
    }

    public void setGoalDescriptionFieldEditable(boolean goalDescriptionFieldEditable) {
        isGoalDescriptionFieldEditable = goalDescriptionFieldEditable;
    }


    /**
     * On a JSONException the stack trace is printed, fields set before the failure keep their
     * values, the later strings stay null and the flags stay false.
     */
    RowDetailsModel(String rowDetailsResponse) {
        try {
            jsonobject = new JSONObject(rowDetailsResponse);
            fieldRowDetailsId = jsonobject.isNull("fieldRowDetailsId") ? "" : jsonobject.getString("fieldRowDetailsId");
            rowValue = jsonobject.isNull("rowValue") ? "" : jsonobject.getString("rowValue");
            rowWeightage = jsonobject.isNull("rowWeightage") ? "" : jsonobject.getString("rowWeightage");
            goalDescription = jsonobject.isNull("goalDescription") ? "" : jsonobject.getString("goalDescription");
            // Boolean.parseBoolean gives true only for "true" ignoring case: "TRUE" gives true,
            // while "yes", "1" and the "" used for a missing key all give false.
            isWeightage = Boolean.parseBoolean(jsonobject.isNull("isWeightageFieldEditable") ? "" : jsonobject.getString("isWeightageFieldEditable"));
            isGoalDescriptionFieldEditable = Boolean.parseBoolean(jsonobject.isNull("isGoalDescriptionFieldEditable") ? "" : jsonobject.getString("isGoalDescriptionFieldEditable"));
            statusMapId = jsonobject.isNull("statusMapId") ? "" : jsonobject.getString("statusMapId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
