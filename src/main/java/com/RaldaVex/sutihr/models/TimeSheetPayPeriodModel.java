/*
 * Parses one employee pay-period entry from a JSON string into seven String fields: the period
 * bounds, employee id, code and name, timesheet status and job title. Null or missing keys become
 * empty strings, and each value is echoed to standard output as it is read. After construction,
 * the getters and setters only read or replace single fields.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeSheetPayPeriodModel {
	String fromDate,toDate,employeeName,empId,empCode,timeSheetStatus,jobTitle;

    
	
	/**
	 * On malformed JSON the JSONException is caught and printed, so construction still succeeds.
	 * Fields not yet reached stay null instead of empty; for example, all seven stay null when the
	 * text does not parse at all.
	 */
	public TimeSheetPayPeriodModel(String empInfo){
		JSONObject jsonObject;
		try {
			
			jsonObject = new JSONObject(empInfo);
			fromDate = jsonObject.isNull("fromDate")? "" : jsonObject.getString("fromDate");
            System.out.println("fromDate "+fromDate);
			toDate = jsonObject.isNull("toDate")? "" : jsonObject.getString("toDate");
            System.out.println("toDate "+toDate);
			empId = jsonObject.isNull("empId")? "" : jsonObject.getString("empId");
            System.out.println("empId"+empId);

			employeeName = jsonObject.isNull("employeeName")? "" : jsonObject.getString("employeeName");
			System.out.println("employeeName"+employeeName);

			empCode = jsonObject.isNull("empCode")? "" : jsonObject.getString("empCode");
            System.out.println("empCode "+empCode);


			timeSheetStatus = jsonObject.isNull("timeSheetStatus")? "" : jsonObject.getString("timeSheetStatus");
			System.out.println("timeSheetStatus "+timeSheetStatus);

			jobTitle = jsonObject.isNull("jobTitle")? "" : jsonObject.getString("jobTitle");
			System.out.println("jobTitle "+jobTitle);

			
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	
	public String getFromDate() {
		return fromDate;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public String getToDate() {
		return toDate;
	}
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	public String getEmployeeName() {
		return employeeName;
	}
	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
	public String getEmpId() {
		return empId;
	}
	public void setEmpId(String empId) {
		this.empId = empId;
	}
	public String getEmpCode() {
		return empCode;
	}
	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}




	public String getTimeSheetStatus() {
		return timeSheetStatus;
	}

	public void setTimeSheetStatus(String timeSheetStatus) {
		this.timeSheetStatus = timeSheetStatus;
	}
}
