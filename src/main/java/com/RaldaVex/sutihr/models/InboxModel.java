/*
 * Builds one inbox request entry from a JSON string, using the single String constructor. The
 * constructor parses the text once and copies each scalar key into a field. A null or missing key
 * becomes "" for text fields and 0 for int fields. Three nested arrays become lists of
 * ApproversModel, DocDataModel and DatesModel. After that, callers use the getters and setters; no
 * parsing happens outside the constructor. A JSONException at any step is printed and then
 * swallowed. Fields assigned before the failing step keep their parsed values, and later fields
 * keep Java defaults (null or 0).
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parsed values live in the declared fields. The constructor never calls put, so the
 * JSONObject entries inherited through the implicit super() stay empty.
 */
public class InboxModel extends JSONObject {
    String noOfDays;
    int requestLeaveId;
    int empId;
    String toDate;
    String requestedOn;
    String workFlowName;
    String employeeName;
    /**
     * The constructor never reads workEmailId, requestCancelEligible or dayOrHours from the JSON.
     * They stay null until their setters are called.
     */
    String workEmailId;
    String createDate;
    String requestCancelEligible;
    /**
     * This stays null when "workFlowApproversList" is missing or null, and is an empty list when
     * the JSON array has no elements.
     */
    ArrayList<ApproversModel> workFlowApproversList;
    ArrayList<DocDataModel> leaveDocList1;
    String dayOrHours;
    int statusId;
    int screenId;
    String leaveTypeName;
    String createdType;
    String createdBy;
    String fromDate;
    String description;
    String statusValue;
    String requestedBy;
    String approverDepartmentName;

    public String getShowUseTimeOffFor() {
        return showUseTimeOffFor;
    }

    public void setShowUseTimeOffFor(String showUseTimeOffFor) {
        this.showUseTimeOffFor = showUseTimeOffFor;
    }

    String showUseTimeOffFor;

    public String getLeaveTypeId() {
        return LeaveTypeId;
    }

    public void setLeaveTypeId(String leaveTypeId) {
        LeaveTypeId = leaveTypeId;
    }

    /**
     * Filled from the lower-case JSON key "leaveTypeId", and read as a String even though the name
     * suggests an id.
     */
    String LeaveTypeId;

    public String getAnotherTimeOffName() {
        return anotherTimeOffName;
    }

    public void setAnotherTimeOffName(String anotherTimeOffName) {
        this.anotherTimeOffName = anotherTimeOffName;
    }

    String anotherTimeOffName;

    public String getHalfDayDate() {
        return halfDayDate;
    }

    public void setHalfDayDate(String halfDayDate) {
        this.halfDayDate = halfDayDate;
    }

    String halfDayDate;

    /**
     * Paired with setLeaveDocList1 despite the different name. It returns the stored list itself,
     * so changes made through it affect this model.
     */
    public ArrayList<DocDataModel> getLeaveDocList() {
        return leaveDocList1;
    }

    public void setLeaveDocList1(ArrayList<DocDataModel> leaveDocList1) {
        this.leaveDocList1 = leaveDocList1;
    }

    public String getApproverDepartmentName() {
        return approverDepartmentName;
    }

    public void setApproverDepartmentName(String approverDepartmentName) {
        this.approverDepartmentName = approverDepartmentName;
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

    public ArrayList<DatesModel> getDatesList() {
        return datesList;
    }

    public void setDatesList(ArrayList<DatesModel> datesList) {
        this.datesList = datesList;
    }

    /**
     * This stays null when the JSON has no "dateList" key.
     */
    ArrayList<DatesModel> datesList;

    /**
     * Expects the whole entry as JSON text. Nested elements are passed on as strings and parsed
     * again by their own model constructors.
     */
    public InboxModel(String object) {
        JSONObject jsonObject = null;
        try {
            // If the text is not a valid JSON object, the exception is thrown here. Every field
            // then stays null or 0, including the lists.
            jsonObject = new JSONObject(object);
            // regular types initialise
            noOfDays = jsonObject.isNull("noOfDays") ? "" : jsonObject.getString("noOfDays");
            // getInt also accepts a numeric string. A non-numeric value throws, which skips every
            // assignment after it. For example, with "empId":"abc", requestLeaveId is set, but
            // toDate onward stay null.
            requestLeaveId = jsonObject.isNull("requestLeaveId") ? 0 : jsonObject.getInt("requestLeaveId");
            empId = jsonObject.isNull("empId") ? 0 : jsonObject.getInt("empId");
            toDate = jsonObject.isNull("toDate") ? "" : jsonObject.getString("toDate");
            requestedOn = jsonObject.isNull("requestedOn") ? "" : jsonObject.getString("requestedOn");
            workFlowName = jsonObject.isNull("workFlowName") ? "" : jsonObject.getString("workFlowName");
            employeeName = jsonObject.isNull("employeeName") ? "" : jsonObject.getString("employeeName");
            statusId = jsonObject.isNull("statusId") ? 0 : jsonObject.getInt("statusId");
            screenId = jsonObject.isNull("screenId") ? 0 : jsonObject.getInt("screenId");
            leaveTypeName = jsonObject.isNull("leaveTypeName") ? "" : jsonObject.getString("leaveTypeName");
            createdType = jsonObject.isNull("createdType") ? "" : jsonObject.getString("createdType");
            createdBy = jsonObject.isNull("createdBy") ? "" : jsonObject.getString("createdBy");
            fromDate = jsonObject.isNull("fromDate") ? "" : jsonObject.getString("fromDate");
            description = jsonObject.isNull("description") ? "" : jsonObject.getString("description");
            statusValue = jsonObject.isNull("statusValue") ? "" : jsonObject.getString("statusValue");
            createDate = jsonObject.isNull("createDate") ? "" : jsonObject.getString("createDate");
            requestedBy = jsonObject.isNull("requestedBy") ? "" : jsonObject.getString("requestedBy");
            approverDepartmentName = jsonObject.isNull("approverDepartmentName") ? "" : jsonObject.getString("approverDepartmentName");
            showUseTimeOffFor = jsonObject.isNull("showUseTimeOffFor") ? "" : jsonObject.getString("showUseTimeOffFor");
            anotherTimeOffName = jsonObject.isNull("anotherTimeOffName") ? "" : jsonObject.getString("anotherTimeOffName");
            LeaveTypeId = jsonObject.isNull("leaveTypeId") ? "" : jsonObject.getString("leaveTypeId");
            halfDayDate = jsonObject.isNull("halfDayDate") ? "" : jsonObject.getString("halfDayDate");


            // array list iniitlise
            if (!jsonObject.isNull("workFlowApproversList")) {
                // The list is created before getJSONArray. If the value exists but is not an
                // array, the list stays empty instead of null.
                workFlowApproversList = new ArrayList<>();
                JSONArray workFlowApproversListArray = jsonObject.getJSONArray("workFlowApproversList");
                for (int i = 0; i < workFlowApproversListArray.length(); i++) {
                    // Each element is turned back into text so ApproversModel can parse it on its
                    // own.
                    workFlowApproversList.add(new ApproversModel(workFlowApproversListArray.get(i).toString()));
                }
            }
            if (!jsonObject.isNull("leaveDoc")) {
                // Here getJSONArray runs before the list is created. If the value is not an array,
                // leaveDocList1 stays null.
                JSONArray leaveDocArray = jsonObject.getJSONArray("leaveDoc");
                leaveDocList1 = new ArrayList<>();
                for (int i = 0; i < leaveDocArray.length(); i++) {
                    // Every element must be a JSON object. A plain value here throws and ends all
                    // remaining parsing.
                    JSONObject leaveDocJsonObject = leaveDocArray.getJSONObject(i);
                    String extension = leaveDocJsonObject.isNull("extension") ? "" : leaveDocJsonObject.getString("extension");
                    String requestLeaveDocId = leaveDocJsonObject.isNull("requestLeaveDocId") ? "" : leaveDocJsonObject.getString("requestLeaveDocId");
                    String name = leaveDocJsonObject.isNull("name") ? "" : leaveDocJsonObject.getString("name");

                    // Argument order is name, then requestLeaveDocId, then extension, which
                    // differs from the read order above.
                    leaveDocList1.add(new DocDataModel(name, requestLeaveDocId, extension));
                }
            }

            // This check uses has rather than isNull, so an explicit "dateList":null passes it.
            // getJSONArray then throws, leaving datesList as the empty list created just before.
            if (jsonObject.has("dateList")) {
                datesList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("dateList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesModel datamodel = new DatesModel(jsonArray.get(i).toString());
                    datesList.add(datamodel);
                }
            }

        } catch (JSONException e) {
            // The error is only printed. The half-filled object is still returned to the caller.
            e.printStackTrace();
        }


    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getScreenId() {
        return screenId;
    }

    public void setScreenId(int screenId) {
        this.screenId = screenId;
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

    public String getDayOrHours() {
        return dayOrHours;
    }

    public void setDayOrHours(String dayOrHours) {
        this.dayOrHours = dayOrHours;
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

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public ArrayList<ApproversModel> getWorkFlowApproversList() {
        return workFlowApproversList;
    }

    public void setWorkFlowApproversList(ArrayList<ApproversModel> workFlowApproversList) {
        this.workFlowApproversList = workFlowApproversList;
    }

}
