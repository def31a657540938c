/*
 * Holds one time-off request record, built by parsing a JSON text whose keys are copied one by one
 * into fields. The constructor is the only place that reads JSON. It turns each scalar key into a
 * String (blank when absent or null) or an int (0 when absent or null). It builds typed lists from
 * nested arrays and from key/value objects. Getters return the stored values and lists as they
 * are, and setters replace them. Nothing in the class writes JSON back out.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mutable bean with package-private fields, so classes in the same package can read and write
 * the fields directly and skip the accessors. Some fields are never filled by the constructor and
 * only change through their setters.
 */
public class ViewTimeOffdataModel {
    /**
     * Filled from "statusCode" as text, so a numeric code must be compared as a string, and a
     * missing key reads as "" rather than null.
     */
    String statusCode;
    String status;
    String addedCriteriaType;
    String applyUptoToDateStatus;
    String message;
    String applyMoreThanShiftHours;
    String enablePartialOption;
    String enableFirstAndSecondHalfOption;
    String irrespectiveOfShiftHours;
    String timeOffName;
    String toDate;
    String fromDate;
    String requestFor;
    String applyCriteriaType;
    String isHoursFieldDisabled;
    String shiftId;
    String workFlowName;
    String halfDayDate;
    String workFlowId;
    String createdType;
    String shiftName;
    String noOfDays;
    String description;
    /**
     * The constructor sets empId, statusId and requestLeaveTypeId with getInt, and an absent or
     * null key gives 0. A real 0 from the server therefore looks the same as a missing value.
     */
    int empId;
    int statusId;
    String enableUnPlannedLeave;
    String isUnPlannedLeave;
    String statusValue;
    int requestLeaveTypeId;
    String scheduledTime;
    String leaveTypeId;
    String availableLeaves;
    String carryOverTimeOffBalanceExpiresOn;
    String configurePeriodHireDate;
    String havingSubOrdinates;
    String remainingCarryOverTimeOffBalance;
    String isCarryOverExpired;
    String requestedEmployee;
    String requestedBy;
    String reasonCancel;
    String mailTrigger;
    String fromTime;
    String fromTimeDay;
    String toTime;
    String toTimeDay;
    String checkIfHalfDay;
    String halfDayType;
    String enablePartialTimeOff;
    String enabledCustomizedWorkFlow;

    String approverWorkFlow;
    String approverWorkFlowType;
    String showCustomWorkFlow;
    /**
     * The only boolean read from JSON; it stays false when "showUseTimeOffFor" is absent or null.
     */
    boolean showUseTimeOffFor;
    /**
     * Once the JSON text parses, the constructor always gives this a list, possibly empty. The
     * other lists below stay null when their key is absent or null.
     */
    ArrayList<AppliedDatasModel> datesList;
    /**
     * Built from the "subOrdinateInfo" object, one entry per key, and null when that key is
     * missing; callers must null-check before iterating.
     */
    ArrayList<SubOrdinatesModel> subOrdinatesList;
    /**
     * Built from the "timeOffList" object's key/value pairs, and null when that key is absent or
     * null.
     */
    ArrayList<LeaveTypeModel> swapTimeoffList;
    /**
     * Built from the "leaveDoc" array. It has a getter but no setter, so only the constructor
     * fills it.
     */
    ArrayList<FileDataModel> leaveDocList;

    public String getApplyMoreThanShiftHours() {
        return applyMoreThanShiftHours;
    }

    public void setApplyMoreThanShiftHours(String applyMoreThanShiftHours) {
        this.applyMoreThanShiftHours = applyMoreThanShiftHours;
    }

    public String getEnableUnPlannedLeave() {
        return enableUnPlannedLeave;
    }

    public void setEnableUnPlannedLeave(String enableUnPlannedLeave) {
        this.enableUnPlannedLeave = enableUnPlannedLeave;
    }

    public String getApplyCriteriaType() {
        return applyCriteriaType;
    }

    public void setApplyCriteriaType(String applyCriteriaType) {
        this.applyCriteriaType = applyCriteriaType;
    }

    /**
     * Returns the field declared further down, which the constructor fills from the key of the
     * same name.
     */
    public String getDisableFromAndToForPartialOption() {
        return disableFromAndToForPartialOption;
    }

    public void setDisableFromAndToForPartialOption(String disableFromAndToForPartialOption) {
        this.disableFromAndToForPartialOption = disableFromAndToForPartialOption;
    }

    public String getIsUnPlannedLeave() {
        return isUnPlannedLeave;
    }

    public void setIsUnPlannedLeave(String isUnPlannedLeave) {
        this.isUnPlannedLeave = isUnPlannedLeave;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getHalfDayDate() {
        return halfDayDate;
    }

    public void setHalfDayDate(String halfDayDate) {
        this.halfDayDate = halfDayDate;
    }

    public ArrayList<AppliedDatasModel> getDatesList() {
        return datesList;
    }

    public void setDatesList(ArrayList<AppliedDatasModel> datesList) {
        this.datesList = datesList;
    }

    public String getIrrespectiveOfShiftHours() {
        return irrespectiveOfShiftHours;
    }

    public void setIrrespectiveOfShiftHours(String irrespectiveOfShiftHours) {
        this.irrespectiveOfShiftHours = irrespectiveOfShiftHours;
    }

    /**
     * Filled from "documentsMandatory" as a string flag. Callers compare text, not a boolean.
     */
    public String getDocumentsMandatory() {
        return documentsMandatory;
    }

    public void setDocumentsMandatory(String documentsMandatory) {
        this.documentsMandatory = documentsMandatory;
    }

    public String getIsHoursFieldDisabled() {
        return isHoursFieldDisabled;
    }

    public void setIsHoursFieldDisabled(String isHoursFieldDisabled) {
        this.isHoursFieldDisabled = isHoursFieldDisabled;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * object. It is null when the JSON had no "leaveDoc".
     */
    public ArrayList<FileDataModel> getLeaveDocList() {
        return leaveDocList;
    }

    /**
     * Backed by the key "nightShift", not "isNightShift". Renaming the field does not change which
     * key is read.
     */
    public String getIsNightShift() {
        return isNightShift;
    }

    public void setIsNightShift(String isNightShift) {
        this.isNightShift = isNightShift;
    }


    /**
     * Filled from "selectedAnotherTimeoffId", with "" when that key is absent or null.
     */
    String selectedAnotherTimeoffId;
    /**
     * Keeps the raw "timeOffList" object after swapTimeoffList is built from it. The two are not
     * linked, so later changes to one do not show in the other.
     */
    JSONObject swapTimeoOffJsonObject;
    /**
     * Raw "subOrdinateInfo" object kept next to subOrdinatesList, and exposed through its own
     * getter and setter.
     */
    JSONObject subOrdinatesJsonObject;
    ArrayList<ApproversModel> approversList;
    ArrayList<CustomAproversModel> customApproversList;
    ArrayList<CustomApproversListModel> customSpinnerList;

    /**
     * Scratch holder reused inside the customApproversList loop. After parsing it refers to the
     * last array element, or stays null if the array was empty or absent.
     */
    JSONObject customDtoObject;
    /**
     * Raw "empsMap" object that customSpinnerList is built from.
     */
    JSONObject customApproversObject;
    /**
     * Raw "leaveDoc" array kept after its elements have been copied into leaveDocList.
     */
    JSONArray leaveDocjsonArray;
    /**
     * Two fields share one declaration. includeLunchHours comes from the key "includeLunchHours",
     * while isNightShift comes from "nightShift".
     */
    String includeLunchHours, isNightShift;
    String documentsMandatory;
    String disableFromAndToForPartialOption;

    /**
     * The constructor never sets screenId, so it reads 0 until setScreenId is called.
     */
    public int getScreenId() {
        return screenId;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
    }

    int screenId;

    /**
     * Filled from "commentsMandatory" in the constructor, so it is "" when that key is absent or
     * null.
     */
    public String getCommentsMandatory() {
        return commentsMandatory;
    }

    public void setCommentsMandatory(String commentsMandatory) {
        this.commentsMandatory = commentsMandatory;
    }

    String commentsMandatory;

    public String getShowCustomWorkFlow() {
        return showCustomWorkFlow;
    }

    public void setShowCustomWorkFlow(String showCustomWorkFlow) {
        this.showCustomWorkFlow = showCustomWorkFlow;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getFromTimeDay() {
        return fromTimeDay;
    }

    public void setFromTimeDay(String fromTimeDay) {
        this.fromTimeDay = fromTimeDay;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getToTimeDay() {
        return toTimeDay;
    }

    public void setToTimeDay(String toTimeDay) {
        this.toTimeDay = toTimeDay;
    }

    public String getCheckIfHalfDay() {
        return checkIfHalfDay;
    }

    public void setCheckIfHalfDay(String checkIfHalfDay) {
        this.checkIfHalfDay = checkIfHalfDay;
    }

    public String getEnableFirstAndSecondHalfOption() {
        return enableFirstAndSecondHalfOption;
    }




    public String getEnablePartialOption() {
        return enablePartialOption;
    }

    public void setEnablePartialOption(String enablePartialOption) {
        this.enablePartialOption = enablePartialOption;
    }

    public String getIncludeLunchHours() {
        return includeLunchHours;
    }

    public void setIncludeLunchHours(String includeLunchHours) {
        this.includeLunchHours = includeLunchHours;
    }

    public String getHalfDayType() {
        return halfDayType;
    }

    public void setHalfDayType(String halfDayType) {
        this.halfDayType = halfDayType;
    }

    public String getEnablePartialTimeOff() {
        return enablePartialTimeOff;
    }

    public void setEnablePartialTimeOff(String enablePartialTimeOff) {
        this.enablePartialTimeOff = enablePartialTimeOff;
    }

    public String getSelectedAnotherTimeoffId() {
        return selectedAnotherTimeoffId;
    }

    public void setSelectedAnotherTimeoffId(String selectedAnotherTimeoffId) {
        this.selectedAnotherTimeoffId = selectedAnotherTimeoffId;
    }

    public ArrayList<LeaveTypeModel> getSwapTimeoffList() {
        return swapTimeoffList;
    }

    public void setSwapTimeoffList(ArrayList<LeaveTypeModel> swapTimeoffList) {
        this.swapTimeoffList = swapTimeoffList;
    }

    /**
     * Boolean accessor named with "is", unlike the String flags in this class, which use getIs...
     * and hold text.
     */
    public boolean isShowUseTimeOffFor() {
        return showUseTimeOffFor;
    }

    public void setShowUseTimeOffFor(boolean showUseTimeOffFor) {
        this.showUseTimeOffFor = showUseTimeOffFor;
    }

    public String getEnabledCustomizedWorkFlow() {
        return enabledCustomizedWorkFlow;
    }

    public void setEnabledCustomizedWorkFlow(String enabledCustomizedWorkFlow) {
        this.enabledCustomizedWorkFlow = enabledCustomizedWorkFlow;
    }

    public String getApproverWorkFlow() {
        return approverWorkFlow;
    }

    public void setApproverWorkFlow(String approverWorkFlow) {
        this.approverWorkFlow = approverWorkFlow;
    }

    public String getApproverWorkFlowType() {
        return approverWorkFlowType;
    }

    public void setApproverWorkFlowType(String approverWorkFlowType) {
        this.approverWorkFlowType = approverWorkFlowType;
    }

    public ArrayList<CustomApproversListModel> getCustomSpinnerList() {
        return customSpinnerList;
    }

    public void setCustomSpinnerList(ArrayList<CustomApproversListModel> customSpinnerList) {
        this.customSpinnerList = customSpinnerList;
    }

    public ArrayList<CustomAproversModel> getCustomApproversList() {
        return customApproversList;
    }

    public void setCustomApproversList(ArrayList<CustomAproversModel> customApproversList) {
        this.customApproversList = customApproversList;
    }


    public String getConfigurePeriodHireDate() {
        return configurePeriodHireDate;
    }

    public void setConfigurePeriodHireDate(String configurePeriodHireDate) {
        this.configurePeriodHireDate = configurePeriodHireDate;
    }

    /**
     * Backed by the singular JSON key "approverSize", while the field and accessors use the plural
     * name.
     */
    public String getApproversSize() {
        return approversSize;
    }

    public void setApproversSize(String approversSize) {
        this.approversSize = approversSize;
    }

    String approversSize;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRequestLeaveTypeId() {
        return requestLeaveTypeId;
    }

    public void setRequestLeaveTypeId(int requestLeaveTypeId) {
        this.requestLeaveTypeId = requestLeaveTypeId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getEmpId() {
        return empId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public String getRequestedEmployee() {
        return requestedEmployee;
    }

    public void setRequestedEmployee(String requestedEmployee) {
        this.requestedEmployee = requestedEmployee;
    }

    public String getRequestFor() {
        return requestFor;
    }

    public void setRequestFor(String requestFor) {
        this.requestFor = requestFor;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.noOfDays = noOfDays;
    }
    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    /**
     * Parses in a fixed order: the text itself, then "dateList", then the flat fields from
     * statusCode through disableFromAndToForPartialOption, then the nested collections. If any
     * step throws JSONException, the rest is skipped. Fields set before the failure keep their
     * values and the rest keep Java defaults, so the caller always gets an object even when the
     * input is unusable.
     */
    public ViewTimeOffdataModel(String jsonString) {

        try {
            // If the text is not a valid JSON object, the JSONException jumps straight to the
            // catch. In that case datesList stays null too, not empty.
            JSONObject jsonObject = new JSONObject(jsonString);

            // Created before any field is read, so datesList is non-null whenever the text parsed,
            // even if a later key fails.
            datesList = new ArrayList<>();

            // An absent key or an explicit JSON null under "dateList" leaves datesList empty.
            if (!jsonObject.isNull("dateList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("dateList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element goes to AppliedDatasModel as its toString() form. For a nested
                    // object that is its JSON text, so that constructor parses each date entry
                    // again on its own.
                    datesList.add(new AppliedDatasModel(jsonArray.get(i).toString()));
                }
            }


            // Each string field below follows the same rule: isNull is true for both a missing key
            // and a JSON null, and either one gives "". getString is reached only when the key
            // holds a real value. For example, {"status":"ok"} gives status "ok" and message "".
            statusCode = (jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode"));

            status = (jsonObject.isNull("status") ? "" : jsonObject.getString("status"));
            message = (jsonObject.isNull("message") ? "" : jsonObject.getString("message"));
            applyMoreThanShiftHours = (jsonObject.isNull("applyMoreThanShiftHours") ? "" : jsonObject.getString("applyMoreThanShiftHours"));
            enablePartialOption = (jsonObject.isNull("enablePartialOption") ? "" : jsonObject.getString("enablePartialOption"));
            enableFirstAndSecondHalfOption = (jsonObject.isNull("enableFirstAndSecondHalfOption") ? "" : jsonObject.getString("enableFirstAndSecondHalfOption"));
            irrespectiveOfShiftHours = (jsonObject.isNull("irrespectiveOfShiftHours") ? "" : jsonObject.getString("irrespectiveOfShiftHours"));
            timeOffName = (jsonObject.isNull("timeOffName") ? "" : jsonObject.getString("timeOffName"));
            toDate = (jsonObject.isNull("toDate") ? "" : jsonObject.getString("toDate"));
            fromDate = (jsonObject.isNull("fromDate") ? "" : jsonObject.getString("fromDate"));
            requestFor = (jsonObject.isNull("requestFor") ? "" : jsonObject.getString("requestFor"));
            // Reads the key "addedCriteriatype" with a lowercase t. That spelling must match the
            // incoming JSON for this field to fill.
            addedCriteriaType = (jsonObject.isNull("addedCriteriatype") ? "" : jsonObject.getString("addedCriteriatype"));
            applyCriteriaType = (jsonObject.isNull("applyCriteriaType") ? "" : jsonObject.getString("applyCriteriaType"));
            isHoursFieldDisabled = (jsonObject.isNull("isHoursFieldDisabled") ? "" : jsonObject.getString("isHoursFieldDisabled"));
            shiftId = (jsonObject.isNull("shiftId") ? "" : jsonObject.getString("shiftId"));
            workFlowName = (jsonObject.isNull("workFlowName") ? "" : jsonObject.getString("workFlowName"));
            halfDayDate = (jsonObject.isNull("halfDayDate") ? "" : jsonObject.getString("halfDayDate"));
            createdType = (jsonObject.isNull("createdType") ? "" : jsonObject.getString("createdType"));
            shiftName = (jsonObject.isNull("shiftName") ? "" : jsonObject.getString("shiftName"));
            noOfDays = (jsonObject.isNull("noOfDays") ? "" : jsonObject.getString("noOfDays"));
            description = (jsonObject.isNull("description") ? "" : jsonObject.getString("description"));
            // Absent or null gives 0, and a present value goes through getInt. For example, a
            // value of "abc" makes getInt throw here. statusCode through description are already
            // set, while statusId and every field after it keep their defaults.
            empId = (jsonObject.isNull("empId") ? 0 : jsonObject.getInt("empId"));
            statusId = (jsonObject.isNull("statusId") ? 0 : jsonObject.getInt("statusId"));
            enableUnPlannedLeave = (jsonObject.isNull("enableUnPlannedLeave") ? "" : jsonObject.getString("enableUnPlannedLeave"));
            isUnPlannedLeave = (jsonObject.isNull("isUnPlannedLeave") ? "" : jsonObject.getString("isUnPlannedLeave"));
            statusValue = (jsonObject.isNull("statusValue") ? "" : jsonObject.getString("statusValue"));
            requestLeaveTypeId = (jsonObject.isNull("requestLeaveTypeId") ? 0 : jsonObject.getInt("requestLeaveTypeId"));
            scheduledTime = (jsonObject.isNull("scheduledTime") ? "" : jsonObject.getString("scheduledTime"));
            displayInfo = (jsonObject.isNull("displayInfo") ? "" : jsonObject.getString("displayInfo"));
            availableLeaves = (jsonObject.isNull("availableLeaves") ? "" : jsonObject.getString("availableLeaves"));
            carryOverTimeOffBalanceExpiresOn = (jsonObject.isNull("carryOverTimeOffBalanceExpiresOn") ? "" : jsonObject.getString("carryOverTimeOffBalanceExpiresOn"));
            configurePeriodHireDate = (jsonObject.isNull("configurePeriodHireDate") ? "" : jsonObject.getString("configurePeriodHireDate"));
            havingSubOrdinates = (jsonObject.isNull("havingSubOrdinates") ? "" : jsonObject.getString("havingSubOrdinates"));
            remainingCarryOverTimeOffBalance = (jsonObject.isNull("remainingCarryOverTimeOffBalance") ? "" : jsonObject.getString("remainingCarryOverTimeOffBalance"));
            isCarryOverExpired = (jsonObject.isNull("isCarryOverExpired") ? "" : jsonObject.getString("isCarryOverExpired"));
            workFlowId = (jsonObject.isNull("workFlowId") ? "" : jsonObject.getString("workFlowId"));
            leaveTypeId = (jsonObject.isNull("leaveTypeId") ? "" : jsonObject.getString("leaveTypeId"));
            requestedEmployee = (jsonObject.isNull("requestedEmployee") ? "" : jsonObject.getString("requestedEmployee"));
            requestedBy = (jsonObject.isNull("requestedBy") ? "" : jsonObject.getString("requestedBy"));
            // The singular key "approverSize" fills the plural field approversSize.
            approversSize = (jsonObject.isNull("approverSize") ? "" : jsonObject.getString("approverSize"));
            reasonCancel = (jsonObject.isNull("reasonCancel") ? "" : jsonObject.getString("reasonCancel"));
            mailTrigger = (jsonObject.isNull("mailTrigger") ? "" : jsonObject.getString("mailTrigger"));
            fromTime = (jsonObject.isNull("fromTime") ? "" : jsonObject.getString("fromTime"));
            fromTimeDay = (jsonObject.isNull("fromTimeDay") ? "" : jsonObject.getString("fromTimeDay"));
            toTime = (jsonObject.isNull("toTime") ? "" : jsonObject.getString("toTime"));
            toTimeDay = (jsonObject.isNull("toTimeDay") ? "" : jsonObject.getString("toTimeDay"));
            checkIfHalfDay = (jsonObject.isNull("checkIfHalfDay") ? "" : jsonObject.getString("checkIfHalfDay"));
            halfDayType = (jsonObject.isNull("halfDayType") ? "" : jsonObject.getString("halfDayType"));
            enablePartialTimeOff = (jsonObject.isNull("enablePartialTimeOff") ? "" : jsonObject.getString("enablePartialTimeOff"));
            approverWorkFlow = (jsonObject.isNull("approverWorkFlow") ? "" : jsonObject.getString("approverWorkFlow"));
            approverWorkFlowType = (jsonObject.isNull("approverWorkFlowType") ? "" : jsonObject.getString("approverWorkFlowType"));
            enabledCustomizedWorkFlow = (jsonObject.isNull("enabledCustomizedWorkFlow") ? "" : jsonObject.getString("enabledCustomizedWorkFlow"));
            showCustomWorkFlow = (jsonObject.isNull("showCustomWorkFlow") ? "" : jsonObject.getString("showCustomWorkFlow"));

            // getBoolean runs only when the key holds a value. A value it cannot read as a boolean
            // throws and ends parsing at this point.
            showUseTimeOffFor = jsonObject.isNull("showUseTimeOffFor") ? false : jsonObject.getBoolean("showUseTimeOffFor");

            selectedAnotherTimeoffId = (jsonObject.isNull("selectedAnotherTimeoffId") ? "" : jsonObject.getString("selectedAnotherTimeoffId"));
            commentsMandatory = (jsonObject.isNull("commentsMandatory") ? "" : jsonObject.getString("commentsMandatory"));
            includeLunchHours = (jsonObject.isNull("includeLunchHours") ? "" : jsonObject.getString("includeLunchHours"));
            // The key read here is "nightShift", unlike the field name isNightShift.
            isNightShift = (jsonObject.isNull("nightShift") ? "" : jsonObject.getString("nightShift"));
            documentsMandatory = (jsonObject.isNull("documentsMandatory") ? "" : jsonObject.getString("documentsMandatory"));
            disableFromAndToForPartialOption = (jsonObject.isNull("disableFromAndToForPartialOption") ? "" : jsonObject.getString("disableFromAndToForPartialOption"));

            // Each array element must be an object. Its "extension", "requestLeaveDocId" and
            // "name" become strings, with "" when a key is missing or null.
            if (!jsonObject.isNull("leaveDoc")) {
                leaveDocjsonArray = jsonObject.getJSONArray("leaveDoc");
                leaveDocList = new ArrayList<>();
                for (int i = 0; i < leaveDocjsonArray.length(); i++) {
                    // getJSONObject throws if an element is not an object. That stops the loop and
                    // all the collection parsing after it.
                    JSONObject jsonObject1 = leaveDocjsonArray.getJSONObject(i);
                    String leaveDocExtensionValue = (jsonObject1.isNull("extension") ? "" : jsonObject1.getString("extension"));
                    String leaveDocValue = (jsonObject1.isNull("requestLeaveDocId") ? "" : jsonObject1.getString("requestLeaveDocId"));
                    String leaveDocName = (jsonObject1.isNull("name") ? "" : jsonObject1.getString("name"));
                    // FileDataModel receives name, id and extension in that order, which differs
                    // from the order they are read above.
                    leaveDocList.add(new FileDataModel(leaveDocName, leaveDocValue, leaveDocExtensionValue));
                }

            }

            // Here both has and isNull are checked, while the other blocks rely on isNull alone.
            // Either way, a missing or null "timeOffList" leaves swapTimeoffList null.
            if (jsonObject.has("timeOffList") && !jsonObject.isNull("timeOffList")) {
                swapTimeoOffJsonObject = jsonObject.getJSONObject("timeOffList");
                Iterator<String> iterator = swapTimeoOffJsonObject.keys();
                swapTimeoffList = new ArrayList<>();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    // A null value keeps its key with a blank value. For example, {"12":null} adds
                    // LeaveTypeModel("12", "") and does not skip the entry.
                    String value = (swapTimeoOffJsonObject.isNull(key) ? "" : swapTimeoOffJsonObject.getString(key));
                    swapTimeoffList.add(new LeaveTypeModel(key, value));
                }
            }
            // Each key of "subOrdinateInfo" becomes one SubOrdinatesModel with its value read as a
            // string. The list order follows keys() iteration and is not sorted here.
            if (!jsonObject.isNull("subOrdinateInfo")) {
                subOrdinatesJsonObject = jsonObject.getJSONObject("subOrdinateInfo");
                subOrdinatesList = new ArrayList<>();
                Iterator<String> iterator = subOrdinatesJsonObject.keys();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    // Each key and value is written to standard output as it is read, and so is
                    // the final size.
                    System.out.println("key " + key);
                    String value = (subOrdinatesJsonObject.isNull(key) ? "" : subOrdinatesJsonObject.getString(key));
                    System.out.println("value " + value);
                    subOrdinatesList.add(new SubOrdinatesModel(key, value));
                }
                System.out.println("subordinate list size" + subOrdinatesList.size());
            }
            // Like dateList, each element is handed over as its string form for ApproversModel to
            // parse. Unlike datesList, approversList stays null when the key is absent or null.
            if (!jsonObject.isNull("workFlowApproversList")) {
                approversList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("workFlowApproversList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The element's toString() form is passed, so a nested object reaches
                    // ApproversModel as JSON text.
                    approversList.add(new ApproversModel(jsonArray.get(i).toString()));
                }
                System.out.println("approversList" + approversList.size());
            }
            // getJSONObject requires every element to be an object. A non-object element throws,
            // and "empsMap" is then never read.
            if (!jsonObject.isNull("customApproversList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("customApproversList");
                customApproversList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Overwrites the shared field on each pass, so only the last element's object
                    // is left in it.
                    customDtoObject = jsonArray.getJSONObject(i);
                    customApproversList.add(new CustomAproversModel(customDtoObject.toString()));
                }
            }
            // Builds customSpinnerList from the "empsMap" key/value pairs, one
            // CustomApproversListModel per key, with "" for a null value. Its order follows key
            // iteration.
            if (!jsonObject.isNull("empsMap")) {
                customApproversObject = jsonObject.getJSONObject("empsMap");
                customSpinnerList = new ArrayList<>();
                Iterator<String> iterator = customApproversObject.keys();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    System.out.println("key " + key);
                    String value = (customApproversObject.isNull(key) ? "" : customApproversObject.getString(key));
                    System.out.println("value " + value);
                    customSpinnerList.add(new CustomApproversListModel(key, value));
                }
                System.out.println("custom approvers list size" + customSpinnerList.size());
            }


        } catch (JSONException e) {
            // The exception is printed and swallowed, not rethrown. Callers cannot tell a failed
            // parse from a sparse one except by checking for blank or default fields.
            e.printStackTrace();
        }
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


    public String getAddedCriteriaType() {
        return addedCriteriaType;
    }

    public void setAddedCriteriaType(String addedCriteriaType) {
        this.addedCriteriaType = addedCriteriaType;
    }


    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getWorkFlowName() {
        return workFlowName;
    }

    public void setWorkFlowName(String workFlowName) {
        this.workFlowName = workFlowName;
    }




    /**
     * Never read from JSON, so it is null until setLeaveTypeName is called.
     */
    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    String leaveTypeName;


    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    /**
     * Filled from "displayInfo" in the constructor, even though the field is declared after these
     * accessors.
     */
    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getAvailableLeaves() {
        return availableLeaves;
    }

    public void setAvailableLeaves(String availableLeaves) {
        this.availableLeaves = availableLeaves;
    }

    String displayInfo;

    /**
     * No JSON key fills this field, so it stays null unless the setter is called.
     */
    public String getIsTimeoffOtherUnit() {
        return isTimeoffOtherUnit;
    }

    public void setIsTimeoffOtherUnit(String isTimeoffOtherUnit) {
        this.isTimeoffOtherUnit = isTimeoffOtherUnit;
    }

    String isTimeoffOtherUnit;

    public String getCarryOverTimeOffBalanceExpiresOn() {
        return carryOverTimeOffBalanceExpiresOn;
    }

    public void setCarryOverTimeOffBalanceExpiresOn(String carryOverTimeOffBalanceExpiresOn) {
        this.carryOverTimeOffBalanceExpiresOn = carryOverTimeOffBalanceExpiresOn;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    /**
     * The accessor names use a lowercase "h" as they stand. The value is the text of
     * "havingSubOrdinates", not a boolean.
     */
    public String gethavingSubOrdinates() {
        return havingSubOrdinates;
    }

    public void sethavingSubOrdinates(String havingSubOrdinates) {
        this.havingSubOrdinates = havingSubOrdinates;
    }

    public String getRemainingCarryOverTimeOffBalance() {
        return remainingCarryOverTimeOffBalance;
    }

    public void setRemainingCarryOverTimeOffBalance(String remainingCarryOverTimeOffBalance) {
        this.remainingCarryOverTimeOffBalance = remainingCarryOverTimeOffBalance;
    }

    public String getIsCarryOverExpired() {
        return isCarryOverExpired;
    }

    public void setIsCarryOverExpired(String isCarryOverExpired) {
        this.isCarryOverExpired = isCarryOverExpired;
    }

    /**
     * The constructor never assigns applyUptoToDateStatus, so it is null unless set here.
     */
    public String getApplyUptoToDateStatus() {
        return applyUptoToDateStatus;
    }

    public void setApplyUptoToDateStatus(String applyUptoToDateStatus) {
        this.applyUptoToDateStatus = applyUptoToDateStatus;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }

    /**
     * Like leaveTypeName, this is filled only through its setter and is null after parsing.
     */
    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    String leaveName;

    public String getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(String leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    /**
     * Returns the raw "subOrdinateInfo" object, or null when it was absent or null in the JSON.
     */
    public JSONObject getSubOrdinatesJsonObject() {
        return subOrdinatesJsonObject;
    }

    /**
     * Replaces only the raw object; subOrdinatesList is not rebuilt from it.
     */
    public void setSubOrdinatesJsonObject(JSONObject subOrdinatesJsonObject) {
        this.subOrdinatesJsonObject = subOrdinatesJsonObject;
    }

    public ArrayList<SubOrdinatesModel> getSubOrdinatesList() {
        return subOrdinatesList;
    }

    public void setSubOrdinatesList(ArrayList<SubOrdinatesModel> subOrdinatesList) {
        this.subOrdinatesList = subOrdinatesList;
    }

    /**
     * Null unless "workFlowApproversList" held a non-null array when the object was built.
     */
    public ArrayList<ApproversModel> getApproversList() {
        return approversList;
    }

    public void setApproversList(ArrayList<ApproversModel> approversList) {
        this.approversList = approversList;
    }

    public String getCreatedType() {
        return createdType;
    }

    public void setCreatedType(String createdType) {
        this.createdType = createdType;
    }

    public String getTimeOffName() {
        return timeOffName;
    }

    public void setTimeOffName(String timeOffName) {
        this.timeOffName = timeOffName;
    }

    public String getReasonCancel() {
        return reasonCancel;
    }

    public void setReasonCancel(String reasonCancel) {
        this.reasonCancel = reasonCancel;
    }

    public String getMailTrigger() {
        return mailTrigger;
    }

    public void setMailTrigger(String mailTrigger) {
        this.mailTrigger = mailTrigger;
    }
}
