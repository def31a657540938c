package com.RaldaVex.sutihr.models;

/**
 * The text typed into one Textbox field of an edited timesheet row, keyed by the field's
 * fieldKey.
 */
public class TimesheetEditJsonRequestObjectModel {
    String fieldKey;
    String fieldValue;

    public TimesheetEditJsonRequestObjectModel(String fieldKey, String fieldValue) {
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
    }
}
