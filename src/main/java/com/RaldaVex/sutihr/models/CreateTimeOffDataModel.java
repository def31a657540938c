/*
 * Parses one JSON response string into a flat model of time-off request settings and exposes each
 * value through getters and setters. The constructor does all the work in one pass: it reads most
 * top-level keys as strings, substituting "" when a key is absent or JSON null, reads one key as a
 * boolean, and turns four optional nested structures into lists of LeaveTypeModel,
 * SubOrdinatesModel, ApproversModel and CustomApproversListModel. If any read throws
 * JSONException, parsing stops at that point and the object keeps whatever had been filled in so
 * far. After construction the fields are plain mutable state, and nothing re-parses or re-syncs
 * them.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateTimeOffDataModel {
    /**
     * Every one of these values, flags included, is kept as text exactly as the JSON returned it,
     * so callers compare strings rather than booleans or numbers. After a successful parse each is
     * non-null (at worst ""). They stay null only if the constructor's parse failed before
     * reaching them.
     */
    String statusCode,status,requestFor,addedCriteriaType,shiftId,workFlowName,leaveTypeName,screenId,scheduledTime,displayInfo,
            availableLeaves,isTimeoffOtherUnit,carryOverTimeOffBalanceExpiresOn,
            shiftName,havingSubOrdinates,applyMoreThanShiftHours,irrespectiveOfShiftHours,enableUnPlannedLeave,
            disableFromAndToForPartialOption,remainingCarryOverTimeOffBalance,enableFirstAndSecondHalfOption,showInfo,
            isCarryOverExpired,applyUptoToDateStatus,
            workFlowId, leaveName, leaveTypeId, leaveAccuredType, isTimeOffEligible, message, approversSize,
            configurePeriodHireDate, mailTrigger, enabledCustomizedWorkFlow, showCustomWorkFlow, commentsMandatory,documentsMandatory,
            isNightShift,enablePartialOption,disableSaveButtonTimeoff,applyCriteriaType,isHoursFieldDisabled;
    /**
     * This is the only flag parsed as a real boolean, through getBoolean. It defaults to false
     * when the key is missing or null.
     */
    boolean showUseTimeOffFor;
    /**
     * Raw "timeOffList" object kept alongside the list built from it, and only set when that key
     * is present and not null.
     */
    JSONObject swapTimeoOffJsonObject;
    /**
     * One LeaveTypeModel per key/value entry of "timeOffList". It is null when the key is missing
     * and empty when the object has no entries.
     */
    ArrayList<LeaveTypeModel> swapTimeoffList;
    /**
     * Raw "subordinatesMap" object. It is exposed through getSubOrdinatesJsonObject, while
     * subOrdinatesList holds its entries as models.
     */
    JSONObject subOrdinatesJsonObject;
    ArrayList<SubOrdinatesModel> subOrdinatesList;
    /**
     * Built from the "workFlowApproversList" array. It is null when that key is missing or null.
     */
    ArrayList<ApproversModel>approversList;
    /**
     * Raw "employeeMap" object, from which customApproversList is built entry by entry.
     */
    JSONObject customApproversObject;
    ArrayList<CustomApproversListModel> customApproversList;

    public String getApplyMoreThanShiftHours() {
        return applyMoreThanShiftHours;
    }

    public void setApplyMoreThanShiftHours(String applyMoreThanShiftHours) {
        this.applyMoreThanShiftHours = applyMoreThanShiftHours;
    }

    public String getIrrespectiveOfShiftHours() {
        return irrespectiveOfShiftHours;
    }

    public void setIrrespectiveOfShiftHours(String irrespectiveOfShiftHours) {
        this.irrespectiveOfShiftHours = irrespectiveOfShiftHours;
    }

    public String getEnableUnPlannedLeave() {
        return enableUnPlannedLeave;
    }

    public void setEnableUnPlannedLeave(String enableUnPlannedLeave) {
        this.enableUnPlannedLeave = enableUnPlannedLeave;
    }

    public String getDisableFromAndToForPartialOption() {
        return disableFromAndToForPartialOption;
    }

    public void setDisableFromAndToForPartialOption(String disableFromAndToForPartialOption) {
        this.disableFromAndToForPartialOption = disableFromAndToForPartialOption;
    }

    /**
     * No setter exists for this value here, so apart from direct field access within the package
     * it only takes the value read in the constructor.
     */
    public String getEnableFirstAndSecondHalfOption() {
        return enableFirstAndSecondHalfOption;
    }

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

    public String getApplyCriteriaType() {
        return applyCriteriaType;
    }

    public void setApplyCriteriaType(String applyCriteriaType) {
        this.applyCriteriaType = applyCriteriaType;
    }

    public String getDisableSaveButtonTimeoff() {
        return disableSaveButtonTimeoff;
    }

    public void setDisableSaveButtonTimeoff(String disableSaveButtonTimeoff) {
        this.disableSaveButtonTimeoff = disableSaveButtonTimeoff;
    }

    public String getEnablePartialOption() {
        return enablePartialOption;
    }

    public void setEnablePartialOption(String enablePartialOption) {
        this.enablePartialOption = enablePartialOption;
    }

    public String getIsNightShift() {
        return isNightShift;
    }

    public void setIsNightShift(String isNightShift) {
        this.isNightShift = isNightShift;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getCommentsMandatory() {
        return commentsMandatory;
    }

    public void setCommentsMandatory(String commentsMandatory) {
        this.commentsMandatory = commentsMandatory;
    }

    public String getShowCustomWorkFlow() {
        return showCustomWorkFlow;
    }

    public void setShowCustomWorkFlow(String showCustomWorkFlow) {
        this.showCustomWorkFlow = showCustomWorkFlow;
    }

    /**
     * Returns a primitive, so a missing key reads as false, never null.
     */
    public boolean getShowUseTimeOffFor() {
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

    public String getConfigurePeriodHireDate() {
        return configurePeriodHireDate;
    }

    public void setConfigurePeriodHireDate(String configurePeriodHireDate) {
        this.configurePeriodHireDate = configurePeriodHireDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the field reference itself, so a caller that adds or removes items changes this
     * model's list.
     */
    public ArrayList<LeaveTypeModel> getSwapTimeoffList() {
        return swapTimeoffList;
    }

    public void setSwapTimeoffList(ArrayList<LeaveTypeModel> swapTimeoffList) {
        this.swapTimeoffList = swapTimeoffList;
    }

    public ArrayList<CustomApproversListModel> getCustomApproversList() {
        return customApproversList;
    }

    public void setCustomApproversList(ArrayList<CustomApproversListModel> customApproversList) {
        this.customApproversList = customApproversList;
    }

    /**
     * The json argument must be a JSON object text. If it is not, the first line throws
     * JSONException, the catch prints it, and every field stays at its Java default (null, and
     * false for showUseTimeOffFor). Keys are read in the order written. A read that throws, for
     * example getJSONObject on a key whose value is not an object, leaves all later fields unset.
     */
    public CreateTimeOffDataModel(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Each scalar read follows the same pattern. isNull is true both for an absent key and
            // for JSON null, so either case yields "" instead of an exception.
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            enablePartialOption= jsonObject.isNull("enablePartialOption") ? "": jsonObject.getString("enablePartialOption");
            enableFirstAndSecondHalfOption= jsonObject.isNull("enableFirstAndSecondHalfOption") ? "": jsonObject.getString("enableFirstAndSecondHalfOption");
            requestFor = jsonObject.isNull("requestFor") ? "" : jsonObject.getString("requestFor");
            addedCriteriaType = jsonObject.isNull("addedCriteriaType") ? "" : jsonObject.getString("addedCriteriaType");
            applyCriteriaType = jsonObject.isNull("applyCriteriaType") ? "" : jsonObject.getString("applyCriteriaType");
            isHoursFieldDisabled = jsonObject.isNull("isHoursFieldDisabled") ? "" : jsonObject.getString("isHoursFieldDisabled");
            shiftId = jsonObject.isNull("shiftId") ? "" : jsonObject.getString("shiftId");
            enableUnPlannedLeave = jsonObject.isNull("enableUnPlannedLeave") ? "" : jsonObject.getString("enableUnPlannedLeave");

            workFlowName = jsonObject.isNull("workFlowName") ? "" : jsonObject.getString("workFlowName");
            leaveTypeName = jsonObject.isNull("leaveTypeName") ? "" : jsonObject.getString("leaveTypeName");
            screenId = jsonObject.isNull("screenId") ? "" : jsonObject.getString("screenId");
            scheduledTime = jsonObject.isNull("scheduledTime") ? "" : jsonObject.getString("scheduledTime");
            displayInfo = jsonObject.isNull("displayInfo") ? "" : jsonObject.getString("displayInfo");
            availableLeaves = jsonObject.isNull("availableLeaves") ? "" : jsonObject.getString("availableLeaves");
            isTimeoffOtherUnit = jsonObject.isNull("isTimeoffOtherUnit") ? "" : jsonObject.getString("isTimeoffOtherUnit");
            carryOverTimeOffBalanceExpiresOn = jsonObject.isNull("carryOverTimeOffBalanceExpiresOn") ? "" : jsonObject.getString("carryOverTimeOffBalanceExpiresOn");
            shiftName = jsonObject.isNull("shiftName") ? "" : jsonObject.getString("shiftName");
            havingSubOrdinates = jsonObject.isNull("havingSubOrdinates") ? "" : jsonObject.getString("havingSubOrdinates");
            disableFromAndToForPartialOption= jsonObject.isNull("disableFromAndToForPartialOption") ? "" : jsonObject.getString("disableFromAndToForPartialOption");
            applyMoreThanShiftHours= jsonObject.isNull("applyMoreThanShiftHours") ? "" : jsonObject.getString("applyMoreThanShiftHours");
            irrespectiveOfShiftHours= jsonObject.isNull("irrespectiveOfShiftHours") ? "" : jsonObject.getString("irrespectiveOfShiftHours");
            remainingCarryOverTimeOffBalance = jsonObject.isNull("remainingCarryOverTimeOffBalance") ? "" : jsonObject.getString("remainingCarryOverTimeOffBalance");
            isCarryOverExpired = jsonObject.isNull("isCarryOverExpired") ? "" : jsonObject.getString("isCarryOverExpired");
            applyUptoToDateStatus = jsonObject.isNull("applyUptoToDateStatus") ? "" : jsonObject.getString("applyUptoToDateStatus");
            workFlowId = jsonObject.isNull("workFlowId") ? "" : jsonObject.getString("workFlowId");
            leaveName = jsonObject.isNull("leaveName") ? "" : jsonObject.getString("leaveName");
            leaveTypeId = jsonObject.isNull("leaveTypeId") ? "" : jsonObject.getString("leaveTypeId");
            leaveAccuredType = jsonObject.isNull("leaveAccuredType") ? "" : jsonObject.getString("leaveAccuredType");
            isTimeOffEligible = jsonObject.isNull("isTimeOffEligible") ? "" : jsonObject.getString("isTimeOffEligible");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // The JSON key here is "approverSize" while the field is approversSize. Renaming
            // either side breaks the mapping silently, and the value then reads as "".
            approversSize = jsonObject.isNull("approverSize") ? "" : jsonObject.getString("approverSize");
            configurePeriodHireDate = jsonObject.isNull("configurePeriodHireDate") ? "" : jsonObject.getString("configurePeriodHireDate");
            mailTrigger = jsonObject.isNull("mailTrigger") ? "" : jsonObject.getString("mailTrigger");
            enabledCustomizedWorkFlow = jsonObject.isNull("enabledCustomizedWorkFlow") ? "" : jsonObject.getString("enabledCustomizedWorkFlow");
            showCustomWorkFlow = jsonObject.isNull("showCustomWorkFlow") ? "" : jsonObject.getString("showCustomWorkFlow");
            // Unlike the string fields, this uses getBoolean, so a value that cannot be read as a
            // boolean throws and ends the parse here.
            showUseTimeOffFor = jsonObject.isNull("showUseTimeOffFor") ? false : jsonObject.getBoolean("showUseTimeOffFor");
            showInfo= jsonObject.isNull("showInfo") ? "" : jsonObject.getString("showInfo");
            commentsMandatory= jsonObject.isNull("commentsMandatory") ? "" : jsonObject.getString("commentsMandatory");
            // The JSON key is "nightShift" but the value lands in isNightShift.
            isNightShift= jsonObject.isNull("nightShift") ? "" : jsonObject.getString("nightShift");
            documentsMandatory= jsonObject.isNull("documentsMandatory") ? "" : jsonObject.getString("documentsMandatory");
            disableSaveButtonTimeoff= jsonObject.isNull("disableSaveButtonTimeoff") ? "" : jsonObject.getString("disableSaveButtonTimeoff");
            // When "timeOffList" is absent, swapTimeoffList stays null rather than empty, so
            // callers must null-check it before iterating.
            if (jsonObject.has("timeOffList") && !jsonObject.isNull("timeOffList")) {
                swapTimeoOffJsonObject = jsonObject.getJSONObject("timeOffList");
                Iterator<String> keys = swapTimeoOffJsonObject.keys();
                swapTimeoffList = new ArrayList<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Null entries become "". For example, {"12":"Sick","13":null} yields two
                    // models: ("12","Sick") and ("13","").
                    String value = swapTimeoOffJsonObject.isNull(key) ? "" : swapTimeoOffJsonObject.getString(key);
                    swapTimeoffList.add(new LeaveTypeModel(key, value));
                }
            }
            // isNull alone covers both a missing key and JSON null here. A present value that is
            // not an object makes getJSONObject throw and stops the remaining parsing.
            if (!jsonObject.isNull("subordinatesMap")) {
                subOrdinatesJsonObject = jsonObject.getJSONObject("subordinatesMap");
                subOrdinatesList = new ArrayList<>();
                Iterator<String> keys = subOrdinatesJsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each key and value is printed to standard output as it is read, along with
                    // the final list size.
                    System.out.println("key " + key);
                    String value = subOrdinatesJsonObject.isNull(key) ? "" : subOrdinatesJsonObject.getString(key);
                    System.out.println("value " + value);
                    subOrdinatesList.add(new SubOrdinatesModel(key, value));
                }
                System.out.println("subordinate list size" + subOrdinatesList.size());
            }
            //for approversList
            if (!jsonObject.isNull("workFlowApproversList")) {
                // The list is created before the array is read, so if getJSONArray throws,
                // approversList is left as an empty list rather than null.
                approversList=new ArrayList<>();
                JSONArray jsonArray1=jsonObject.getJSONArray("workFlowApproversList");
                for(int i=0;i<jsonArray1.length();i++){
                    // Each element is handed to ApproversModel as its string form. For an object
                    // element that is its JSON text, so ApproversModel receives a JSON string to
                    // parse. For example, an array of three objects yields three ApproversModel
                    // entries in array order.
                    approversList.add(new ApproversModel(jsonArray1.get(i).toString()));
                }
                System.out.println("approversList"+approversList.size());

            }
            // Same key-to-model conversion as subordinatesMap, applied to "employeeMap", with null
            // values again mapped to "".
            if (!jsonObject.isNull("employeeMap")) {
                customApproversObject = jsonObject.getJSONObject("employeeMap");
                customApproversList = new ArrayList<>();
                Iterator<String> keys = customApproversObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    System.out.println("key " + key);
                    String value = customApproversObject.isNull(key) ? "" : customApproversObject.getString(key);
                    System.out.println("value " + value);
                    customApproversList.add(new CustomApproversListModel(key, value));
                }
                System.out.println("custom approvers list size" + customApproversList.size());
            }
        } catch (JSONException e) {
            // The exception is only printed and the constructor returns normally. A caller cannot
            // tell a failed parse from a successful one except by fields that are still null.
            e.printStackTrace();
        }
    }

    /**
     * The status code is returned as the raw string from the JSON, or "" when it was absent.
     */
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

    public String getRequestFor() {
        return requestFor;
    }

    public void setRequestFor(String requestFor) {
        this.requestFor = requestFor;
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

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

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

    public String getIsTimeoffOtherUnit() {
        return isTimeoffOtherUnit;
    }

    public void setIsTimeoffOtherUnit(String isTimeoffOtherUnit) {
        this.isTimeoffOtherUnit = isTimeoffOtherUnit;
    }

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
     * The accessor names use a lowercase h after get/set, so callers must use these exact method
     * names.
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

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public String getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(String leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    /**
     * Returns the raw "subordinatesMap" object, or null when that key was absent.
     */
    public JSONObject getSubOrdinatesJsonObject() {
        return subOrdinatesJsonObject;
    }

    public void setSubOrdinatesJsonObject(JSONObject subOrdinatesJsonObject) {
        this.subOrdinatesJsonObject = subOrdinatesJsonObject;
    }

    /**
     * Null when "subordinatesMap" was absent. Otherwise there is one SubOrdinatesModel per map
     * entry.
     */
    public ArrayList<SubOrdinatesModel> getSubOrdinatesList() {
        return subOrdinatesList;
    }

    public void setSubOrdinatesList(ArrayList<SubOrdinatesModel> subOrdinatesList) {
        this.subOrdinatesList = subOrdinatesList;
    }

    /**
     * Null when "workFlowApproversList" was missing or null.
     */
    public ArrayList<ApproversModel> getApproversList() {
        return approversList;
    }

    public void setApproversList(ArrayList<ApproversModel> approversList) {
        this.approversList = approversList;
    }

    public String getLeaveAccuredType() {
        return leaveAccuredType;
    }

    public void setLeaveAccuredType(String leaveAccuredType) {
        this.leaveAccuredType = leaveAccuredType;
    }

    public String getIsTimeOffEligible() {
        return isTimeOffEligible;
    }

    public void setIsTimeOffEligible(String isTimeOffEligible) {
        this.isTimeOffEligible = isTimeOffEligible;
    }

    /**
     * This is the server's "approverSize" string. It is not computed from approversList, so the
     * two can differ.
     */
    public String getApproversSize() {
        return approversSize;
    }

    public void setApproversSize(String approversSize) {
        this.approversSize = approversSize;
    }

    /**
     * The raw "mailTrigger" string, or "" when that key was absent or null.
     */
    public String getMailTrigger() {
        return mailTrigger;
    }

    public void setMailTrigger(String mailTrigger) {
        this.mailTrigger = mailTrigger;
    }
}
