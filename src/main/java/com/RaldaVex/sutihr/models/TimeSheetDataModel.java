/*
 * Holds one timesheet response parsed from a JSON string. The constructor copies the top-level
 * keys into String fields, turning null or missing keys into empty strings. It also builds a list
 * of EmpTimeSheetModel rows, taken from the calendar array or, for project-based clock in/out,
 * from the projects array. All data enters through the constructor; afterwards the getters and
 * setters only read or overwrite single fields, and nothing recomputes totals or flags from the
 * rows. Hours, dates and yes/no options all stay as the text the JSON held.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeSheetDataModel {

	/**
	 * Flags and totals are kept as received text, so callers compare strings, such as the clock
	 * type below, rather than booleans or numbers.
	 */
	String unitHousFormat,isReasonMandatory,screenTitle,showEditTimesheetOption,showReasonWhileReject,showReasonWhileApprove,enableWrkHrsInTimesheetOrNot,empTimesheetApprovalEnabled,clockInoutTypeOption,checkProjectEntryStatus,employeeName,loginUnitId,statusCode,status,message,displayString,totalHolidayHours,totalWorkedHours,totalBreakHours,
	calendarEndDate,calendarStartDate,showSendForApprovalButton,totalPaidHours,disabledForwardBtn,editTimeSheet,totalPaidTimeoffHours;
	
	   
   	/**
   	 * Stays null when the response has no non-null calendarDtoList and the project rule below does
   	 * not apply; otherwise it holds one EmpTimeSheetModel per array element, in array order.
   	 */
   	ArrayList<EmpTimeSheetModel> calendarDtoList;


   	public String getEnableWrkHrsInTimesheetOrNot() {
		return enableWrkHrsInTimesheetOrNot;
	}

	public void setEnableWrkHrsInTimesheetOrNot(String enableWrkHrsInTimesheetOrNot) {
		this.enableWrkHrsInTimesheetOrNot = enableWrkHrsInTimesheetOrNot;
	}

	public String getShowReasonWhileApprove() {
		return showReasonWhileApprove;
	}

	public void setShowReasonWhileApprove(String showReasonWhileApprove) {
		this.showReasonWhileApprove = showReasonWhileApprove;
	}

	public String getShowReasonWhileReject() {
		return showReasonWhileReject;
	}

	public void setShowReasonWhileReject(String showReasonWhileReject) {
		this.showReasonWhileReject = showReasonWhileReject;
	}

	public String getShowEditTimesheetOption() {
		return showEditTimesheetOption;
	}

	public void setShowEditTimesheetOption(String showEditTimesheetOption) {
		this.showEditTimesheetOption = showEditTimesheetOption;
	}



	/**
	 * The value comes from the JSON key unitHoursFormat, not from a key spelled like this field.
	 */
	public String getUnitHousFormat() {
		return unitHousFormat;
	}

	public void setUnitHousFormat(String unitHousFormat) {
		this.unitHousFormat = unitHousFormat;
	}

	public String getIsReasonMandatory() {
		return isReasonMandatory;
	}

	public void setIsReasonMandatory(String isReasonMandatory) {
		this.isReasonMandatory = isReasonMandatory;
	}

	/**
	 * Parses the whole response in one pass. For each scalar, isNull is true both for a missing
	 * key and for an explicit JSON null, and either case stores "", so a successful parse leaves
	 * these fields non-null. If the text is not valid JSON or a read throws JSONException, the
	 * catch only prints the trace. Fields assigned before the failure keep their values, the rest
	 * stay null, and calendarDtoList may be null, so the empty-string rule does not hold after a
	 * bad response.
	 */
	public TimeSheetDataModel(String jsonObject){
		try {
			JSONObject jsonObject2 = new JSONObject(jsonObject);
			statusCode = jsonObject2.isNull("statusCode")?"": jsonObject2.getString("statusCode");
			status = jsonObject2.isNull("status")?"": jsonObject2.getString("status");
			message = jsonObject2.isNull("message")?"": jsonObject2.getString("message");
			loginUnitId = jsonObject2.isNull("loginUnitId")?"": jsonObject2.getString("loginUnitId");
			displayString = jsonObject2.isNull("displayString")?"": jsonObject2.getString("displayString");
			totalHolidayHours = jsonObject2.isNull("totalHolidayHours")?"": jsonObject2.getString("totalHolidayHours");
			totalPaidTimeoffHours = jsonObject2.isNull("totalPaidTimeoffHours")?"": jsonObject2.getString("totalPaidTimeoffHours");
			totalWorkedHours = jsonObject2.isNull("totalWorkedHours")?"": jsonObject2.getString("totalWorkedHours");
			totalBreakHours = jsonObject2.isNull("totalBreakHours")?"": jsonObject2.getString("totalBreakHours");
			calendarEndDate = jsonObject2.isNull("calendarEndDate")?"": jsonObject2.getString("calendarEndDate");
			calendarStartDate = jsonObject2.isNull("calendarStartDate")?"": jsonObject2.getString("calendarStartDate");
			totalPaidHours = jsonObject2.isNull("totalPaidHours")?"": jsonObject2.getString("totalPaidHours");
			showSendForApprovalButton = jsonObject2.isNull("showSendForApprovalButton")?"": jsonObject2.getString("showSendForApprovalButton");
			disabledForwardBtn = jsonObject2.isNull("disabledForwardBtn")?"": jsonObject2.getString("disabledForwardBtn");
			editTimeSheet = jsonObject2.isNull("editTimeSheet")?"": jsonObject2.getString("editTimeSheet");
			employeeName = jsonObject2.isNull("employeeName")?"": jsonObject2.getString("employeeName");
			empTimesheetApprovalEnabled = jsonObject2.isNull("empTimesheetApprovalEnabled")?"": jsonObject2.getString("empTimesheetApprovalEnabled");
			// The row-source choice below reads this value; since it holds either "" or a parsed
			// string, the equalsIgnoreCase call on it cannot hit null after a successful read.
			clockInoutTypeOption = jsonObject2.isNull("clockInoutTypeOption")?"": jsonObject2.getString("clockInoutTypeOption");
			checkProjectEntryStatus = jsonObject2.isNull("checkProjectEntryStatus")?"": jsonObject2.getString("checkProjectEntryStatus");

			// Renaming either the key or the field here changes what is read, because the two
			// spellings differ on purpose in this mapping.
			unitHousFormat = jsonObject2.isNull("unitHoursFormat")? "" : jsonObject2.getString("unitHoursFormat");
			isReasonMandatory = jsonObject2.isNull("isReasonMandatory")? "" : jsonObject2.getString("isReasonMandatory");
			enableWrkHrsInTimesheetOrNot = jsonObject2.isNull("enableWrkHrsInTimesheetOrNot")? "" : jsonObject2.getString("enableWrkHrsInTimesheetOrNot");
			showEditTimesheetOption = jsonObject2.isNull("showEditTimesheetOption")? "" : jsonObject2.getString("showEditTimesheetOption");
			showReasonWhileReject = jsonObject2.isNull("showReasonWhileReject")? "" : jsonObject2.getString("showReasonWhileReject");
			// Both reason flags are echoed to standard output as they are read; this does not
			// change the stored values.
			System.out.println("showReasonWhileReject:" +showReasonWhileReject);
			showReasonWhileApprove = jsonObject2.isNull("showReasonWhileApprove")? "" : jsonObject2.getString("showReasonWhileApprove");
			System.out.println("showReasonWhileApprove:" +showReasonWhileApprove);

            // The list is created only when the key holds a non-null value, so an empty JSON array
            // yields an empty list rather than null.
            if (!jsonObject2.isNull("calendarDtoList")) {
				calendarDtoList = new ArrayList<EmpTimeSheetModel>();
				JSONArray jsonArray = jsonObject2.getJSONArray("calendarDtoList");
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element is passed to EmpTimeSheetModel as its JSON text, so that class
					// parses its own row.
					calendarDtoList.add(new EmpTimeSheetModel(jsonArray.get(i).toString()));
	
				}
			}

			// project-based clock in/out replaces the calendar entries with the project entries
			if(clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject") && !jsonObject2.isNull("projectsDtoList") ){

				// The clock type matches in any letter case, for example "ClockInOutWithProject".
				// When it matches and projectsDtoList is present, a fresh list is built: with 3
				// calendar rows and 2 project rows, the model ends with just the 2 project rows.
				// If projectsDtoList is missing or null, the calendar rows stay.
				calendarDtoList = new ArrayList<EmpTimeSheetModel>();
				JSONArray jsonArray = jsonObject2.getJSONArray("projectsDtoList");
				for (int i = 0; i < jsonArray.length(); i++) {
					calendarDtoList.add(new EmpTimeSheetModel(jsonArray.get(i).toString()));

				}

			}


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Returns the field itself, not a copy, so changes a caller makes to the list are visible
	 * through this model.
	 */
	public ArrayList<EmpTimeSheetModel> getCalendarDtoList() {
		return calendarDtoList;
	}
	public void setCalendarDtoList(ArrayList<EmpTimeSheetModel> calendarDtoList) {
		this.calendarDtoList = calendarDtoList;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getDisplayString() {
		return displayString;
	}
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
	public String getTotalHolidayHours() {
		return totalHolidayHours;
	}
	public void setTotalHolidayHours(String totalHolidayHours) {
		this.totalHolidayHours = totalHolidayHours;
	}
	public String getTotalWorkedHours() {
		return totalWorkedHours;
	}
	public void setTotalWorkedHours(String totalWorkedHours) {
		this.totalWorkedHours = totalWorkedHours;
	}
	public String getTotalBreakHours() {
		return totalBreakHours;
	}
	public void setTotalBreakHours(String totalBreakHours) {
		this.totalBreakHours = totalBreakHours;
	}
	/**
	 * The getters say Calender while the setters say Calendar; both pairs work on the same
	 * calendarEndDate and calendarStartDate fields.
	 */
	public String getCalenderEndDate() {
		return calendarEndDate;
	}
	public void setCalendarEndDate(String calendarEndDate) {
		this.calendarEndDate = calendarEndDate;
	}
	public String getCalenderStartDate() {
		return calendarStartDate;
	}
	public void setCalendarStartDate(String calendarStartDate) {
		this.calendarStartDate = calendarStartDate;
	}
	public String getShowSendForApprovalButton() {
		return showSendForApprovalButton;
	}
	public void setShowSendForApprovalButton(String showSendForApprovalButton) {
		this.showSendForApprovalButton = showSendForApprovalButton;
	}
	public String getTotalPaidHours() {
		return totalPaidHours;
	}
	public void setTotalPaidHours(String totalPaidHours) {
		this.totalPaidHours = totalPaidHours;
	}
	public String getDisabledForwardBtn() {
		return disabledForwardBtn;
	}
	public void setDisabledForwardBtn(String disabledForwardBtn) {
		this.disabledForwardBtn = disabledForwardBtn;
	}
	public String getEditTimeSheet() {
		return editTimeSheet;
	}
	public void setEditTimeSheet(String editTimeSheet) {
		this.editTimeSheet = editTimeSheet;
	}
	public String getTotalPaidTimeoffHours() {
		return totalPaidTimeoffHours;
	}
	public void setTotalPaidTimeoffHours(String totalPaidTimeoffHours) {
		this.totalPaidTimeoffHours = totalPaidTimeoffHours;
	}


	public String getScreenTitle() {
		return screenTitle;
	}

	/**
	 * The constructor never fills screenTitle from JSON, so a freshly parsed model returns null
	 * from getScreenTitle until this setter is called.
	 */
	public void setScreenTitle(String screenTitle) {
		this.screenTitle = screenTitle;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmpTimesheetApprovalEnabled() {
		return empTimesheetApprovalEnabled;
	}

	public void setEmpTimesheetApprovalEnabled(String empTimesheetApprovalEnabled) {
		this.empTimesheetApprovalEnabled = empTimesheetApprovalEnabled;
	}

	public String getClockInoutTypeOption() {
		return clockInoutTypeOption;
	}

	public void setClockInoutTypeOption(String clockInoutTypeOption) {
		this.clockInoutTypeOption = clockInoutTypeOption;
	}

	public String getCheckProjectEntryStatus() {
		return checkProjectEntryStatus;
	}

	public void setCheckProjectEntryStatus(String checkProjectEntryStatus) {
		this.checkProjectEntryStatus = checkProjectEntryStatus;
	}
}
