/*
 * Parses a JSON response for a request form into 32 string fields plus three optional lists, all
 * inside the constructor; the remaining members only get or set those fields. Each string field
 * falls back to "" when its key is missing or null. The subordinates map becomes a list headed by
 * a "0"/"--Select--" placeholder. The approver array becomes one ApproversModel per element, built
 * from that element's JSON text, and the employee map becomes a list of key/value pairs. A list
 * stays null when its key is missing or null, and no setter rebuilds a list from its source
 * object.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubOrdinateDataModel {

    /**
     * Every value, flags and counts included, is kept as a string and never converted here. ""
     * means the key was missing or was JSON null, and callers cannot tell that apart from an
     * explicit empty string in the response.
     */
    String approverSize,statusCode,status,message,requestFor,addedCriteriaType,shiftId,workFlowName,leaveTypeName,screenId,scheduledTime,
            displayInfo,availableLeaves,isTimeoffOtherUnit,carryOverTimeOffBalanceExpiresOn,shiftName,havingSubOrdinates,remainingCarryOverTimeOffBalance,
            isCarryOverExpired,applyUptoToDateStatus,workFlowId,leaveName,leaveTypeId,usedCarryOverTimeOffBalance,leaveAccuredType,isTimeOffEligible,
            configurePeriodHireDate,enabledCustomizedWorkFlow,showCustomWorkFlow,commentsMandatory,showInfo,isNightShift;
    /**
     * Raw JSON objects kept alongside the lists built from them. They are the same references the
     * constructor read, and setting them does not rebuild those lists.
     */
    JSONObject subOrdinatesJsonObject,customApproversObject;
    /**
     * Null when subordinatesMap is missing or null; otherwise index 0 is the --Select--
     * placeholder.
     */
    ArrayList<SubOrdinatesModel> subOrdinatesList;
    /**
     * Null when workFlowApproversList is missing or null; otherwise in the array's order.
     */
    ArrayList<ApproversModel> approversList;
    /**
     * Built from employeeMap; null when that key is missing or null.
     */
    ArrayList<CustomApproversListModel> customApproversList;

    /**
     * Returns "" rather than null when the key was missing or null in the response.
     */
    public String getIsNightShift() {
        return isNightShift;
    }

    public void setIsNightShift(String isNightShift) {
        this.isNightShift = isNightShift;
    }

    /**
     * Returned as the response's text; no numeric parsing is done, so callers convert it before
     * any arithmetic.
     */
    public String getApproverSize() {
        return approverSize;
    }

    public void setApproverSize(String approverSize) {
        this.approverSize = approverSize;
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

    /**
     * Unlike getSubOrdinatesList, this list has no placeholder entry; it keeps the JSON key
     * iteration order.
     */
    public ArrayList<CustomApproversListModel> getCustomApproversList() {
        return customApproversList;
    }

    public void setCustomApproversList(ArrayList<CustomApproversListModel> customApproversList) {
        this.customApproversList = customApproversList;
    }

    public String getShowCustomWorkFlow() {
        return showCustomWorkFlow;
    }

    public void setShowCustomWorkFlow(String showCustomWorkFlow) {
        this.showCustomWorkFlow = showCustomWorkFlow;
    }

    /**
     * Kept as text, so any check against it compares strings, not booleans.
     */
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
     * Scalars are read first, then the three lists, in the order written. A JSONException anywhere
     * stops parsing and is only printed: fields read before the failure keep their values, and
     * every later field and list stays null.
     */
    public SubOrdinateDataModel(String response) {

        try {
            JSONObject jsonObject=new JSONObject(response);
            // In org.json, isNull is true both for an absent key and for JSON null, so each field
            // below becomes "" in either case.
            statusCode = jsonObject.isNull("statusCode")? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            requestFor = jsonObject.isNull("requestFor") ? "" : jsonObject.getString("requestFor");
            addedCriteriaType = jsonObject.isNull("addedCriteriaType") ? "" : jsonObject.getString("addedCriteriaType");
            shiftId = jsonObject.isNull("shiftId") ? "" : jsonObject.getString("shiftId");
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
            System.out.println("havingSubOrdinates from model class "+havingSubOrdinates);
            remainingCarryOverTimeOffBalance = jsonObject.isNull("remainingCarryOverTimeOffBalance") ? "" : jsonObject.getString("remainingCarryOverTimeOffBalance");
            isCarryOverExpired = jsonObject.isNull("isCarryOverExpired") ? "" : jsonObject.getString("isCarryOverExpired");
            applyUptoToDateStatus = jsonObject.isNull("applyUptoToDateStatus") ? "" : jsonObject.getString("applyUptoToDateStatus");
            workFlowId = jsonObject.isNull("workFlowId") ? "" : jsonObject.getString("workFlowId");
            leaveName = jsonObject.isNull("leaveName") ? "" : jsonObject.getString("leaveName");
            leaveTypeId = jsonObject.isNull("leaveTypeId") ? "" : jsonObject.getString("leaveTypeId");
            usedCarryOverTimeOffBalance = jsonObject.isNull("usedCarryOverTimeOffBalance") ? "" : jsonObject.getString("usedCarryOverTimeOffBalance");
            leaveAccuredType = jsonObject.isNull("leaveAccuredType") ? "" : jsonObject.getString("leaveAccuredType");
            isTimeOffEligible = jsonObject.isNull("isTimeOffEligible") ? "" : jsonObject.getString("isTimeOffEligible");
            configurePeriodHireDate = jsonObject.isNull("configurePeriodHireDate") ? "" : jsonObject.getString("configurePeriodHireDate");
            enabledCustomizedWorkFlow = jsonObject.isNull("enabledCustomizedWorkFlow") ? "" : jsonObject.getString("enabledCustomizedWorkFlow");
            showCustomWorkFlow = jsonObject.isNull("showCustomWorkFlow") ? "" : jsonObject.getString("showCustomWorkFlow");
            commentsMandatory = jsonObject.isNull("commentsMandatory") ? "" : jsonObject.getString("commentsMandatory");
            showInfo = jsonObject.isNull("showInfo") ? "" : jsonObject.getString("showInfo");
            approverSize = jsonObject.isNull("approverSize") ? "" : jsonObject.getString("approverSize");
            isNightShift = jsonObject.isNull("isNightShift") ? "" : jsonObject.getString("isNightShift");
            // No has check is needed because isNull also covers a missing key. getJSONObject
            // throws if the value is present but not an object, which ends parsing for the lists
            // that follow.
            if(!jsonObject.isNull("subordinatesMap")) {
                subOrdinatesJsonObject = jsonObject.getJSONObject("subordinatesMap");
                subOrdinatesList = new ArrayList<SubOrdinatesModel>();
                Iterator<String> keys = subOrdinatesJsonObject.keys();
                    // The placeholder with id "0" goes in before any real entry, so index 0 is
                    // always the --Select-- choice and real subordinates start at index 1. For
                    // example, a map with two entries yields a list of size 3.
                    subOrdinatesList.add(new SubOrdinatesModel("0","--Select--"));
                // Entries are appended in the JSONObject's key iteration order, which org.json
                // does not guarantee; no sort is applied here.
                while (keys.hasNext()) {
                    String key = keys.next();
                    System.out.println("key " + key);
                    // A null value is stored as "" so each entry gets a non-null name string.
                    String value = subOrdinatesJsonObject.isNull(key) ? "" : subOrdinatesJsonObject.getString(key);
                    System.out.println("value " + value);
                    subOrdinatesList.add(new SubOrdinatesModel(key, value));
                }
                System.out.println("subordinate list size" + subOrdinatesList.size());
            }
            if(!jsonObject.isNull("workFlowApproversList")) {
                approversList = new ArrayList<>();
                // Each element is passed to ApproversModel as its toString text, so an object
                // element arrives as its JSON string.
                JSONArray jsonArray = jsonObject.getJSONArray("workFlowApproversList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    approversList.add(new ApproversModel(jsonArray.get(i).toString()));
                }
                System.out.println("approversList" + approversList.size());
            }
            if(!jsonObject.isNull("employeeMap")) {
                customApproversObject = jsonObject.getJSONObject("employeeMap");
                customApproversList = new ArrayList<CustomApproversListModel>();
                // Same id-to-name pattern as subordinatesMap, but without a placeholder; an empty
                // map gives an empty list rather than null.
                Iterator<String> jsonKeys = customApproversObject.keys();
                while (jsonKeys.hasNext()) {
                    String key = jsonKeys.next();
                    System.out.println("key " + key);
                    String value = customApproversObject.isNull(key) ? "" : customApproversObject.getString(key);
                    System.out.println("value " + value);
                    customApproversList.add(new CustomApproversListModel(key, value));
                }
                System.out.println("custom approvers list size" + customApproversList.size());
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A string, not a number; "" when the key was missing or null.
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
     * Returns the raw string; "" when the key was missing or null.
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
     * Returns the same JSONObject the subordinate list was built from, not a copy.
     */
    public JSONObject getSubOrdinatesJsonObject() {
        return subOrdinatesJsonObject;
    }

    /**
     * Replacing the object does not rebuild subOrdinatesList, so both must be set if they are to
     * agree.
     */
    public void setSubOrdinatesJsonObject(JSONObject subOrdinatesJsonObject) {
        this.subOrdinatesJsonObject = subOrdinatesJsonObject;
    }

    /**
     * Index 0 is the --Select-- placeholder whenever the list exists; null when the response had
     * no subordinatesMap.
     */
    public ArrayList<SubOrdinatesModel> getSubOrdinatesList() {
        return subOrdinatesList;
    }

    public void setSubOrdinatesList(ArrayList<SubOrdinatesModel> subOrdinatesList) {
        this.subOrdinatesList = subOrdinatesList;
    }

    /**
     * Order matches workFlowApproversList in the response.
     */
    public ArrayList<ApproversModel> getApproversList() {
        return approversList;
    }

    public void setApproversList(ArrayList<ApproversModel> approversList) {
        this.approversList = approversList;
    }

    public String getUsedCarryOverTimeOffBalance() {
        return usedCarryOverTimeOffBalance;
    }

    public void setUsedCarryOverTimeOffBalance(String usedCarryOverTimeOffBalance) {
        this.usedCarryOverTimeOffBalance = usedCarryOverTimeOffBalance;
    }

    public String getLeaveAccuredType() {
        return leaveAccuredType;
    }

    public void setLeaveAccuredType(String leaveAccuredType) {
        this.leaveAccuredType = leaveAccuredType;
    }

    /**
     * Raw string as sent; "" when the key was missing or null.
     */
    public String getIsTimeOffEligible() {
        return isTimeOffEligible;
    }

    public void setIsTimeOffEligible(String isTimeOffEligible) {
        this.isTimeOffEligible = isTimeOffEligible;
    }
}
