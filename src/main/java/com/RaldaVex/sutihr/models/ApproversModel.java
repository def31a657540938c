/*
 * Parses one approver entry from JSON object text into eleven strings, all in the constructor. Ten
 * of them distinguish three cases: an absent key gives the text "false", a key present with JSON
 * null gives "", and any other value is read as a string. approverType alone skips that check, so
 * absent and null both give "" there.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproversModel {

    /**
     * When the key is missing this holds the text "false", not a boolean. A caller comparing to
     * "false" cannot tell that case from a response that actually sent the string "false".
     */
    String approverStatusValue;
    String approverOrder;
    String approverReason;
    String workFlowApproverType;
    String approverDepartmentName;
    String approverJobTitle;
    String approvedDate;
    String approverName;
    String approverEmpId;
    String approverEmpCode;
    String approverType;


    public ApproversModel(String data) {

        // A JSONException, such as from malformed text, is printed and stops parsing there. Later
        // fields stay null, which differs from both "" and "false". For example, a failure on
        // approvedDate leaves approvedDate through approverType null.
        try {
            JSONObject obj = new JSONObject(data);

            // has() is true even for an explicit JSON null, which is why isNull is checked inside
            // it. For example, {"approverOrder":null} gives approverOrder "", while an object
            // without that key gives "false".
            if (obj.has("approverStatusValue"))
                approverStatusValue = obj.isNull("approverStatusValue") ? "" : obj.getString("approverStatusValue");
            else
                approverStatusValue = "false";


            if (obj.has("approverOrder"))
                approverOrder = obj.isNull("approverOrder") ? "" : obj.getString("approverOrder");
            else
                approverOrder = "false";

            if (obj.has("approverReason"))
                approverReason = obj.isNull("approverReason") ? "" : obj.getString("approverReason");
            else
                approverReason = "false";
            if (obj.has("workFlowApproverType"))
                workFlowApproverType = obj.isNull("workFlowApproverType") ? "" : obj.getString("workFlowApproverType");
            else
                workFlowApproverType = "false";
            if (obj.has("approverDepartmentName"))
                approverDepartmentName = obj.isNull("approverDepartmentName") ? "" : obj.getString("approverDepartmentName");
            else
                approverDepartmentName = "false";
            if (obj.has("approverJobTitle"))
                approverJobTitle = obj.isNull("approverJobTitle") ? "" : obj.getString("approverJobTitle");
            else
                approverJobTitle = "false";
            if (obj.has("approvedDate"))
                approvedDate = obj.isNull("approvedDate") ? "" : obj.getString("approvedDate");
            else
                approvedDate = "false";
            if (obj.has("approverName"))
                approverName = obj.isNull("approverName") ? "" : obj.getString("approverName");
            else
                approverName = "false";
            if (obj.has("approverEmpId"))
                approverEmpId = obj.isNull("approverEmpId") ? "" : obj.getString("approverEmpId");
            else
                approverEmpId = "false";
            if (obj.has("approverEmpCode"))
                approverEmpCode = obj.isNull("approverEmpCode") ? "" : obj.getString("approverEmpCode");
            else
                approverEmpCode = "false";
            // With no has() check, an absent approverType and a null one both give "", never
            // "false".
            approverType = obj.isNull("approverType") ? "" : obj.getString("approverType");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only accessor for approverType; unlike the other ten fields it has no setter, so its
     * value is fixed once the constructor finishes.
     */
    public String getApproverType() {
        return approverType;
    }

    public String getApproverStatusValue() {
        return approverStatusValue;
    }

    public void setApproverStatusValue(String approverStatusValue) {
        this.approverStatusValue = approverStatusValue;
    }

    public String getApproverOrder() {
        return approverOrder;
    }

    public void setApproverOrder(String approverOrder) {
        this.approverOrder = approverOrder;
    }

    public String getApproverReason() {
        return approverReason;
    }

    public void setApproverReason(String approverReason) {
        this.approverReason = approverReason;
    }

    public String getWorkFlowApproverType() {
        return workFlowApproverType;
    }

    public void setWorkFlowApproverType(String workFlowApproverType) {
        this.workFlowApproverType = workFlowApproverType;
    }

    public String getApproverDepartmentName() {
        return approverDepartmentName;
    }

    public void setApproverDepartmentName(String approverDepartmentName) {
        this.approverDepartmentName = approverDepartmentName;
    }

    public String getApproverJobTitle() {
        return approverJobTitle;
    }

    public void setApproverJobTitle(String approverJobTitle) {
        this.approverJobTitle = approverJobTitle;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverEmpCode() {
        return approverEmpCode;
    }

    public void setApproverEmpCode(String approverEmpCode) {
        this.approverEmpCode = approverEmpCode;
    }

    public String getApproverEmpId() {
        return approverEmpId;
    }

    public void setApproverEmpId(String approverEmpId) {
        this.approverEmpId = approverEmpId;
    }
}
