/*
 * Holds one timesheet field descriptor. The constructor parses it from a JSON object string, and
 * getters and setters then read or change each attribute.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class EditTimeShhetModel {

	String fieldKey;
	String maxLength;
	String filedPostion;
	String fieldType;
	int rowOrder;
	String fieldMandatory;
	String fieldName;
	String editField;
	String fieldValue;

	/**
	 * Null or missing values become "", or 0 for rowOrder. A JSONException is printed, which
	 * leaves the attribute being read and every later one at null or 0.
	 */
	public EditTimeShhetModel(String jsonString)
	{
		
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			editField=jsonObject.isNull("editField") ?"":jsonObject.getString("editField");
			fieldName=jsonObject.isNull("fieldName") ?"":jsonObject.getString("fieldName");
			fieldKey=jsonObject.isNull("fieldKey") ?"":jsonObject.getString("fieldKey");
			fieldMandatory=jsonObject.isNull("fieldMandatory") ?"":jsonObject.getString("fieldMandatory");
			System.out.println("manoooo++"+fieldMandatory);
			// rowOrder is the only numeric attribute. A value that getInt cannot read as a number
			// throws here and stops the remaining assignments.
			rowOrder=jsonObject.isNull("rowOrder") ?0:jsonObject.getInt("rowOrder");
			fieldType=jsonObject.isNull("fieldType") ?"":jsonObject.getString("fieldType");
		    filedPostion=jsonObject.isNull("filedPostion") ?"":jsonObject.getString("filedPostion");
			// maxLength is kept as text, so any numeric use needs its own conversion.
			maxLength=jsonObject.isNull("maxLength") ?"":jsonObject.getString("maxLength");
			fieldValue=jsonObject.isNull("fieldValue") ?"":jsonObject.getString("fieldValue");


		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	}
	public String getEditField() {
		return editField;
	}

	public void setEditField(String editField) {
		this.editField = editField;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldMandatory() {
		return fieldMandatory;
	}

	public void setFieldMandatory(String fieldMandatory) {
		this.fieldMandatory = fieldMandatory;
	}

	/**
	 * Returns 0 when rowOrder was missing or null in the source JSON.
	 */
	public int getRowOrder() {
		return rowOrder;
	}

	public void setRowOrder(int rowOrder) {
		this.rowOrder = rowOrder;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFiledPostion() {
		return filedPostion;
	}

	public void setFiledPostion(String filedPostion) {
		this.filedPostion = filedPostion;
	}

	public String getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}

	public String getFieldKey() {
		return fieldKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	
	
}
