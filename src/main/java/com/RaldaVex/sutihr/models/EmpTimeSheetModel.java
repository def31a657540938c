/*
 * Parses one timesheet row from a JSON object string into many string fields covering hours, clock
 * times, holiday and leave flags, edit-icon flags, project and activity details and ids. Every
 * value is read with the same pattern: a missing or JSON-null key gives "", otherwise the string
 * value. All the work happens in the constructor, and each getter and setter only reads or
 * replaces one field. Several fields are filled from keys with other names or other letter case,
 * so anyone matching server keys must check the constructor rather than the field name.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpTimeSheetModel {

    /**
     * day is filled from the "dayOfWeek" key, not from a "day" key.
     */
    String day, scheduledHours, workedHours, totalHours, date;
    /**
     * timeSheetId is read from "timeSheetId" with a capital S and is kept apart from
     * holtimesheetId and timesheetIdStr.
     */
    String breakHours, weekOffStr, checkTimeSheetStatus, timeSheetId, editLockIcon, paidTimeoffHours;
    String empClockIn, empClockOut, totalPaidHours, isLeaveApplied, holidayStr, holidayName, approvalCheckbox;
    /**
     * timesheetIdStr comes from its own "timesheetIdStr" key and is separate from the other two
     * timesheet ids.
     */
    String hideEditAndLockIcon, editIcon, holidayHours, isAlreadySaved, clockInOutTypeOption,timesheetIdStr,comments;
    /**
     * timeSheetDate reads "timeSheetDate" while projectAndActivityTimesheetDate reads
     * "timesheetDate"; the keys differ only in the case of one letter, so both can arrive with
     * different values.
     */
    String timeSheetDate,projectAndActivityTimesheetDate,checkProjectEntryStatus;
    String empId, isExemptedEmployee, exemptedAttendenceOption, unitHoursFormat;
    /**
     * activity is read from "phaseActivity", and holtimesheetId from "timesheetId" with a
     * lower-case s.
     */
    String shiftId, projectName, activity, projectManagerInfo, timesheetStatusValue, clockIn, clockOut, empClockinoutProjectsId,holtimesheetId;
    String timeOffName;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTimesheetIdStr() {
        return timesheetIdStr;
    }

    public void setTimesheetIdStr(String timesheetIdStr) {
        this.timesheetIdStr = timesheetIdStr;
    }

    public String getCheckProjectEntryStatus() {
        return checkProjectEntryStatus;
    }

    public void setCheckProjectEntryStatus(String checkProjectEntryStatus) {
        this.checkProjectEntryStatus = checkProjectEntryStatus;
    }

    /**
     * Keys are read in a fixed order inside one try block; a JSONException from any read is caught
     * and printed, which leaves that field and every later one null while earlier ones keep their
     * values. For example, if the read of "holidayName" throws, holidayName and every field read
     * after it stay null, so getters can return null as well as "".
     */
    public EmpTimeSheetModel(String jsonObj) {
        try {
            JSONObject jObj = new JSONObject(jsonObj);
            // The day name comes from the "dayOfWeek" key.
            day = jObj.isNull("dayOfWeek") ? "" : jObj.getString("dayOfWeek");
            // Hour values are stored as the strings received, "" when absent, so any arithmetic
            // needs parsing by the caller.
            scheduledHours = jObj.isNull("scheduledHours") ? "" : jObj.getString("scheduledHours");
            workedHours = jObj.isNull("workedHours") ? "" : jObj.getString("workedHours");

            unitHoursFormat = jObj.isNull("unitHoursFormat") ? "" : jObj.getString("unitHoursFormat");

            breakHours = jObj.isNull("breakHours") ? "" : jObj.getString("breakHours");
            weekOffStr = jObj.isNull("weekOffStr") ? "" : jObj.getString("weekOffStr");
            checkTimeSheetStatus = jObj.isNull("checkTimeSheetStatus") ? "" : jObj.getString("checkTimeSheetStatus");
            date = jObj.isNull("date") ? "" : jObj.getString("date");
            // The capital-S "timeSheetId" key fills timeSheetId, exposed through getTimesheetId;
            // the lower-case "timesheetId" key is read later into holtimesheetId.
            timeSheetId = jObj.isNull("timeSheetId") ? "" : jObj.getString("timeSheetId");
            totalPaidHours = jObj.isNull("totalPaidHours") ? "" : jObj.getString("totalPaidHours");
            empClockIn = jObj.isNull("empClockIn") ? "" : jObj.getString("empClockIn");
            empClockOut = jObj.isNull("empClockOut") ? "" : jObj.getString("empClockOut");
            approvalCheckbox = jObj.isNull("approvalCheckbox") ? "" : jObj.getString("approvalCheckbox");
            paidTimeoffHours = jObj.isNull("paidTimeoffHours") ? "" : jObj.getString("paidTimeoffHours");
            // Flags such as this one stay as raw strings, "" when absent, so callers compare text
            // rather than test a boolean.
            isLeaveApplied = jObj.isNull("isLeaveApplied") ? "" : jObj.getString("isLeaveApplied");
            holidayStr = jObj.isNull("holidayStr") ? "" : jObj.getString("holidayStr");
            holidayName = jObj.isNull("holidayName") ? "" : jObj.getString("holidayName");
            holidayHours = jObj.isNull("holidayHours") ? "" : jObj.getString("holidayHours");
            editLockIcon = jObj.isNull("editLockIcon") ? "" : jObj.getString("editLockIcon");
            editIcon = jObj.isNull("editIcon") ? "" : jObj.getString("editIcon");
            isAlreadySaved = jObj.isNull("isAlreadySaved") ? "" : jObj.getString("isAlreadySaved");
            hideEditAndLockIcon = jObj.isNull("hideEditAndLockIcon") ? "" : jObj.getString("hideEditAndLockIcon");
            clockInOutTypeOption = jObj.isNull("clockInOutTypeOption") ? "" : jObj.getString("clockInOutTypeOption");
            timeSheetDate = jObj.isNull("timeSheetDate") ? "" : jObj.getString("timeSheetDate");
            empId = jObj.isNull("empId") ? "" : jObj.getString("empId");
            isExemptedEmployee = jObj.isNull("isExemptedEmployee") ? "" : jObj.getString("isExemptedEmployee");
            exemptedAttendenceOption = jObj.isNull("exemptedAttendenceOption") ? "" : jObj.getString("exemptedAttendenceOption");
            shiftId = jObj.isNull("shiftId") ? "" : jObj.getString("shiftId");
            projectName = jObj.isNull("projectName") ? "" : jObj.getString("projectName");
            // The activity comes from the "phaseActivity" key.
            activity = jObj.isNull("phaseActivity") ? "" : jObj.getString("phaseActivity");
            projectManagerInfo = jObj.isNull("projectManagerInfo") ? "" : jObj.getString("projectManagerInfo");
            timesheetStatusValue = jObj.isNull("timesheetStatusValue") ? "" : jObj.getString("timesheetStatusValue");
            clockIn = jObj.isNull("clockIn") ? "" : jObj.getString("clockIn");
            clockOut = jObj.isNull("clockOut") ? "" : jObj.getString("clockOut");
            empClockinoutProjectsId = jObj.isNull("empClockinoutProjectsId") ? "" : jObj.getString("empClockinoutProjectsId");

            // The lower-case "timesheetId" key goes to holtimesheetId, not to timeSheetId, which
            // was read from "timeSheetId" above.
            holtimesheetId = jObj.isNull("timesheetId") ? "" : jObj.getString("timesheetId");
            // The "timesheetDate" key goes to projectAndActivityTimesheetDate, apart from
            // timeSheetDate, which was read from "timeSheetDate".
            projectAndActivityTimesheetDate = jObj.isNull("timesheetDate") ? "" : jObj.getString("timesheetDate");
            checkProjectEntryStatus = jObj.isNull("checkProjectEntryStatus") ? "" : jObj.getString("checkProjectEntryStatus");
            timeOffName = jObj.isNull("timeOffName") ? "" : jObj.getString("timeOffName");
            // timesheetIdStr and comments are read last, so they are the first to stay null when
            // any earlier read throws.
            timesheetIdStr = jObj.isNull("timesheetIdStr") ? "" : jObj.getString("timesheetIdStr");
            comments = jObj.isNull("comments") ? "" : jObj.getString("comments");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the value read from "dayOfWeek".
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * The text is returned as received, with no unit conversion; unitHoursFormat is a separate
     * field.
     */
    public String getScheduledHours() {
        return scheduledHours;
    }

    public void setScheduledHours(String scheduledHours) {
        this.scheduledHours = scheduledHours;
    }

    public String getWorkedHours() {
        return workedHours;
    }

    public void setWorkedHours(String workedHours) {
        this.workedHours = workedHours;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBreakHours() {
        return breakHours;
    }

    public void setBreakHours(String breakHours) {
        this.breakHours = breakHours;
    }

    public String getWeekOffStr() {
        return weekOffStr;
    }

    public void setWeekOffStr(String weekOffStr) {
        this.weekOffStr = weekOffStr;
    }

    public String getCheckTimeSheetStatus() {
        return checkTimeSheetStatus;
    }

    public void setCheckTimeSheetStatus(String checkTimeSheetStatus) {
        this.checkTimeSheetStatus = checkTimeSheetStatus;
    }

    /**
     * Returns timeSheetId, the value of the capital-S "timeSheetId" key, despite the lower-case s
     * in this getter's name; holtimesheetId is a different field.
     */
    public String getTimesheetId() {
        return timeSheetId;
    }

    /**
     * Replaces only timeSheetId; holtimesheetId and timesheetIdStr are unchanged.
     */
    public void setTimesheetId(String timeSheetId) {
        this.timeSheetId = timeSheetId;
    }

    public String getEditLockIcon() {
        return editLockIcon;
    }

    public void setEditLockIcon(String editLockIcon) {
        this.editLockIcon = editLockIcon;
    }

    public String getPaidTimeoffHours() {
        return paidTimeoffHours;
    }

    public void setPaidTimeoffHours(String paidTimeoffHours) {
        this.paidTimeoffHours = paidTimeoffHours;
    }

    public String getEmpClockIn() {
        return empClockIn;
    }

    public void setEmpClockIn(String empClockIn) {
        this.empClockIn = empClockIn;
    }

    public String getEmpClockOut() {
        return empClockOut;
    }

    public void setEmpClockOut(String empClockOut) {
        this.empClockOut = empClockOut;
    }

    public String getTotalPaidHours() {
        return totalPaidHours;
    }

    public void setTotalPaidHours(String totalPaidHours) {
        this.totalPaidHours = totalPaidHours;
    }

    /**
     * The flag is the raw string from the JSON, or "" when absent.
     */
    public String getIsLeaveApplied() {
        return isLeaveApplied;
    }

    public void setIsLeaveApplied(String isLeaveApplied) {
        this.isLeaveApplied = isLeaveApplied;
    }

    public String getHolidayStr() {
        return holidayStr;
    }

    public void setHolidayStr(String holidayStr) {
        this.holidayStr = holidayStr;
    }

    public String getHolidayName() {
        return holidayName;
    }

    public void setHolidayName(String holidayName) {
        this.holidayName = holidayName;
    }

    public String getApprovalCheckbox() {
        return approvalCheckbox;
    }

    public void setApprovalCheckbox(String approvalCheckbox) {
        this.approvalCheckbox = approvalCheckbox;
    }

    public String getHideEditAndLockIcon() {
        return hideEditAndLockIcon;
    }

    public void setHideEditAndLockIcon(String hideEditAndLockIcon) {
        this.hideEditAndLockIcon = hideEditAndLockIcon;
    }

    public String getEditIcon() {
        return editIcon;
    }

    public void setEditIcon(String editIcon) {
        this.editIcon = editIcon;
    }

    public String getHolidayHours() {
        return holidayHours;
    }

    public void setHolidayHours(String holidayHours) {
        this.holidayHours = holidayHours;
    }

    public String getIsAlreadySaved() {
        return isAlreadySaved;
    }

    public void setIsAlreadySaved(String isAlreadySaved) {
        this.isAlreadySaved = isAlreadySaved;
    }

    public String getClockInOutTypeOption() {
        return clockInOutTypeOption;
    }

    public void setClockInOutTypeOption(String clockInOutTypeOption) {
        this.clockInOutTypeOption = clockInOutTypeOption;
    }

    /**
     * Holds the "timeSheetDate" value, not the "timesheetDate" value kept in
     * projectAndActivityTimesheetDate.
     */
    public String getTimeSheetDate() {
        return timeSheetDate;
    }

    public void setTimeSheetDate(String timeSheetDate) {
        this.timeSheetDate = timeSheetDate;
    }

    public String getIsExemptedEmployee() {
        return isExemptedEmployee;
    }

    public void setIsExemptedEmployee(String isExemptedEmployee) {
        this.isExemptedEmployee = isExemptedEmployee;
    }

    public String getExemptedAttendenceOption() {
        return exemptedAttendenceOption;
    }

    public void setExemptedAttendenceOption(String exemptedAttendenceOption) {
        this.exemptedAttendenceOption = exemptedAttendenceOption;
    }

    public String getUnitHoursFormat() {
        return unitHoursFormat;
    }

    public void setUnitHoursFormat(String unitHoursFormat) {
        this.unitHoursFormat = unitHoursFormat;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Holds the value read from "phaseActivity".
     */
    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getProjectManagerInfo() {
        return projectManagerInfo;
    }

    public void setProjectManagerInfo(String projectManagerInfo) {
        this.projectManagerInfo = projectManagerInfo;
    }

    public String getTimesheetStatusValue() {
        return timesheetStatusValue;
    }

    public void setTimesheetStatusValue(String timesheetStatusValue) {
        this.timesheetStatusValue = timesheetStatusValue;
    }

    public String getClockIn() {
        return clockIn;
    }

    public void setClockIn(String clockIn) {
        this.clockIn = clockIn;
    }

    public String getClockOut() {
        return clockOut;
    }

    public void setClockOut(String clockOut) {
        this.clockOut = clockOut;
    }

    public String getEmpClockinoutProjectsId() {
        return empClockinoutProjectsId;
    }

    public void setEmpClockinoutProjectsId(String empClockinoutProjectsId) {
        this.empClockinoutProjectsId = empClockinoutProjectsId;
    }

    /**
     * Holds the value read from the lower-case "timesheetId" key.
     */
    public String getHoltimesheetId() {
        return holtimesheetId;
    }

    public void setHoltimesheetId(String holtimesheetId) {
        this.holtimesheetId = holtimesheetId;
    }

    /**
     * Holds the value read from "timesheetDate".
     */
    public String getProjectAndActivityTimesheetDate() {
        return projectAndActivityTimesheetDate;
    }

    public void setProjectAndActivityTimesheetDate(String projectAndActivityTimesheetDate) {
        this.projectAndActivityTimesheetDate = projectAndActivityTimesheetDate;
    }

    public String getTimeOffName() {
        return timeOffName;
    }

    public void setTimeOffName(String timeOffName) {
        this.timeOffName = timeOffName;
    }

}
