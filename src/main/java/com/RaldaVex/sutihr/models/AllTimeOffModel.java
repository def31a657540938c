/*
 * Parses one time-off request from the JSON text of a single list element. Text fields are read
 * with getString and become "" when missing or null, and the four numeric ids are read with getInt
 * and become 0 in the same case. anotherTimeOffName alone is guarded by a presence check and
 * otherwise keeps its initial "". Parsing runs in source order, so a failure stops at that field.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AllTimeOffModel {

	String noOfDays, fromDate, createdBy, workEmailId, employeeName;
	String toDate, statusValue, createDate, requestCancelEligible, nickName;
	String statusId, workFlowName, leaveTypeName, createdType, requestedOn;
	/**
	 * The "" initializer runs before the constructor body, so anotherTimeOffName is "" rather than
	 * null even when an earlier field throws and the body never reaches it.
	 */
	String anotherTimeOffName = "", cancelTimeoff, dayOrHours, showUseTimeOffFor;
	/**
	 * 0 stands for both a missing and a null id, so a real id of 0 cannot be told apart from an
	 * absent one.
	 */
	int leaveTypeId, screenId, requestLeaveId, empId;

	public String getShowUseTimeOffFor() {
		return showUseTimeOffFor;
	}

	public void setShowUseTimeOffFor(String showUseTimeOffFor) {
		this.showUseTimeOffFor = showUseTimeOffFor;
	}

	public String getAnotherTimeOffName() {
		return anotherTimeOffName;
	}

	public void setAnotherTimeOffName(String anotherTimeOffName) {
		this.anotherTimeOffName = anotherTimeOffName;
	}

	/**
	 * A JSONException, for example from getInt on non-numeric text, is printed; fields before the
	 * failing one keep their values and the rest stay null or 0.
	 */
	public AllTimeOffModel(String responseString) {
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			noOfDays = jsonObject.isNull("noOfDays") ? "" : jsonObject.getString("noOfDays");
			// getInt accepts a number or numeric text: "42" gives 42 and the number 12.7 gives 12,
			// while "abc" throws into the catch below.
			requestLeaveId = jsonObject.isNull("requestLeaveId") ? 0 : jsonObject.getInt("requestLeaveId");
			empId = jsonObject.isNull("empId") ? 0 : jsonObject.getInt("empId");
			toDate = jsonObject.isNull("toDate") ? "" : jsonObject.getString("toDate");
			requestedOn = jsonObject.isNull("requestedOn") ? "" : jsonObject.getString("requestedOn");
			employeeName = jsonObject.isNull("employeeName") ? "" : jsonObject.getString("employeeName");
			workFlowName = jsonObject.isNull("workFlowName") ? "" : jsonObject.getString("workFlowName");
			// statusId is kept as text although the ids around it are ints, so compare it as a
			// string.
			statusId = jsonObject.isNull("statusId") ? "" : jsonObject.getString("statusId");
			screenId = jsonObject.isNull("screenId") ? 0 : jsonObject.getInt("screenId");
			leaveTypeName = jsonObject.isNull("leaveTypeName") ? "" : jsonObject.getString("leaveTypeName");
			createdType = jsonObject.isNull("createdType") ? "" : jsonObject.getString("createdType");
			fromDate = jsonObject.isNull("fromDate") ? "" : jsonObject.getString("fromDate");
			nickName = jsonObject.isNull("nickName") ? "" : jsonObject.getString("nickName");
			createdBy = jsonObject.isNull("createdBy") ? "" : jsonObject.getString("createdBy");
			workEmailId = jsonObject.isNull("workEmailId") ? "" : jsonObject.getString("workEmailId");
			statusValue = jsonObject.isNull("statusValue") ? "" : jsonObject.getString("statusValue");
			createDate = jsonObject.isNull("createDate") ? "" : jsonObject.getString("createDate");
			// requestCancelEligible and cancelTimeoff keep the server's text, so checks on them
			// compare strings.
			requestCancelEligible = jsonObject.isNull("requestCancelEligible") ? ""
					: jsonObject.getString("requestCancelEligible");
			cancelTimeoff = jsonObject.isNull("cancelTimeoff") ? "" : jsonObject.getString("cancelTimeoff");
			leaveTypeId = jsonObject.isNull("leaveTypeId") ? 0 : jsonObject.getInt("leaveTypeId");
			showUseTimeOffFor = jsonObject.isNull("showUseTimeOffFor") ? "" : jsonObject.getString("showUseTimeOffFor");

			// The presence check keeps the "" initializer for a missing key, and a JSON null also
			// gives "".
			if (jsonObject.has("anotherTimeOffName"))
				anotherTimeOffName = jsonObject.isNull("anotherTimeOffName") ? ""
						: jsonObject.getString("anotherTimeOffName");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	/**
	 * Returns 0 when the response had no screenId or a null one.
	 */
	public int getScreenId() {
		return screenId;
	}

	public void setScreenId(int screenId) {
		this.screenId = screenId;
	}

	public int getEmpId() {
		return empId;
	}

	public void setEmpId(int empId) {
		this.empId = empId;
	}

	public String getRequestedOn() {
		return requestedOn;
	}

	public void setRequestedOn(String requestedOn) {
		this.requestedOn = requestedOn;
	}

	public String getWorkFlowName() {
		return workFlowName;
	}

	public void setWorkFlowName(String workFlowName) {
		this.workFlowName = workFlowName;
	}

	public String getLeaveTypeName() {
		return leaveTypeName;
	}

	public void setLeaveTypeName(String leaveTypeName) {
		this.leaveTypeName = leaveTypeName;
	}

	public String getCreatedType() {
		return createdType;
	}

	public void setCreatedType(String createdType) {
		this.createdType = createdType;
	}

	/**
	 * noOfDays is text, so a value such as "1.5" is kept as given, with no numeric check.
	 */
	public String getNoOfDays() {
		return noOfDays;
	}

	public void setNoOfDays(String noOfDays) {
		this.noOfDays = noOfDays;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getWorkEmailId() {
		return workEmailId;
	}

	public void setWorkEmailId(String workEmailId) {
		this.workEmailId = workEmailId;
	}

	public int getRequestLeaveId() {
		return requestLeaveId;
	}

	public void setRequestLeaveId(int requestLeaveId) {
		this.requestLeaveId = requestLeaveId;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getRequestCancelEligible() {
		return requestCancelEligible;
	}

	public void setRequestCancelEligible(String requestCancelEligible) {
		this.requestCancelEligible = requestCancelEligible;
	}

	public int getLeaveTypeId() {
		return leaveTypeId;
	}

	public void setLeaveTypeId(int leaveTypeId) {
		this.leaveTypeId = leaveTypeId;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	/**
	 * Returns "" for a missing or null cancelTimeoff, or null if parsing stopped before reaching
	 * it.
	 */
	public String getCancelTimeoff() {
		return cancelTimeoff;
	}

	public void setCancelTimeoff(String cancelTimeoff) {
		this.cancelTimeoff = cancelTimeoff;
	}

}
