/*
 * Turns one JSON summary of timesheet approvals into String fields: the interval and its date
 * range, employee and expected-timesheet counts, whether approval is required with its count, and
 * three generic field labels. The constructor does all the parsing and maps null or missing keys
 * to empty strings. The accessors only read or replace fields, and two of them use names that
 * differ from their field or JSON key.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class TimesheetApprovalsModel1 {
	/**
	 * Counts such as noOfEmployees stay as text, so any arithmetic needs the caller to parse them
	 * first.
	 */
	String interval,fromDate,toDate,noOfEmployees,approvalRequired,approvalRequiredValue,fieldName1,fieldName2,fieldName3,expetedTimeSheetsValue;
	/**
	 * A parse failure is printed and swallowed, so fields after the failing read stay null instead
	 * of holding an empty string.
	 */
	public TimesheetApprovalsModel1(String empInfo){
		JSONObject jsonObject;
		try {
			
			jsonObject = new JSONObject(empInfo);


			fieldName1 = jsonObject.isNull("fieldName1")? "" : jsonObject.getString("fieldName1");
			fieldName2 = jsonObject.isNull("fieldName2")? "" : jsonObject.getString("fieldName2");
			fieldName3 = jsonObject.isNull("fieldName3")? "" : jsonObject.getString("fieldName3");
			interval = jsonObject.isNull("interval")? "" : jsonObject.getString("interval");
			System.out.println("interval  "+interval);
			fromDate = jsonObject.isNull("fromDate")? "" : jsonObject.getString("fromDate");
            System.out.println("fromDate "+fromDate);
			toDate = jsonObject.isNull("toDate")? "" : jsonObject.getString("toDate");
            System.out.println("toDate "+toDate);
			noOfEmployees = jsonObject.isNull("noOfEmployees")? "" : jsonObject.getString("noOfEmployees");
            System.out.println("noOfEmployees"+noOfEmployees);
			// The JSON key keeps this spelling, and the value is exposed through
			// getExpetedTimeSheets and setExpetedTimeSheets rather than accessors named after the
			// field.
			expetedTimeSheetsValue = jsonObject.isNull("expetedTimeSheetsValue")? "" : jsonObject.getString("expetedTimeSheetsValue");
			System.out.println("expetedTimeSheetsValue"+expetedTimeSheetsValue);

			approvalRequired = jsonObject.isNull("approvalRequired")? "" : jsonObject.getString("approvalRequired");
			System.out.println("approvalRequired "+approvalRequired);
			// approvalRequiredValue is filled from the noOfTimesheets key, not a key of its own
			// name, so a response with "noOfTimesheets":"12" makes getApprovalRequiredValue return
			// "12".
			approvalRequiredValue = jsonObject.isNull("noOfTimesheets")? "" : jsonObject.getString("noOfTimesheets");
			System.out.println("noOfTimesheets "+approvalRequiredValue);
			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	
	public String getInterval() {
		return interval;
	}
	public void setInterval(String interval) {
		this.interval = interval;
	}
	public String getFromDate() {
		return fromDate;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public String getExpetedTimeSheets() {
		return expetedTimeSheetsValue;
	}
	public void setExpetedTimeSheets(String expetedTimeSheets) {
		this.expetedTimeSheetsValue = expetedTimeSheets;
	}
	public String getApprovalRequired() {
		return approvalRequired;
	}
	public void setApprovalRequired(String approvalRequired) {
		this.approvalRequired = approvalRequired;
	}
	public String getApprovalRequiredValue() {
		return approvalRequiredValue;
	}
	public void setApprovalRequiredValue(String approvalRequiredValue) {
		this.approvalRequiredValue = approvalRequiredValue;
	}
	public String getToDate() {
		return toDate;
	}
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	public String getNoOfEmployees() {
		return noOfEmployees;
	}

	public void setNoOfEmployees(String noOfEmployees) {
		this.noOfEmployees = noOfEmployees;
	}

	public String getFieldName1() {
		return fieldName1;
	}

	public void setFieldName1(String fieldName1) {
		this.fieldName1 = fieldName1;
	}

	public String getFieldName2() {
		return fieldName2;
	}

	public void setFieldName2(String fieldName2) {
		this.fieldName2 = fieldName2;
	}

	public String getFieldName3() {
		return fieldName3;
	}

	public void setFieldName3(String fieldName3) {
		this.fieldName3 = fieldName3;
	}
}
