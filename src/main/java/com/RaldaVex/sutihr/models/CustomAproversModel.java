/*
 * Builds one approver record from a JSON object string, accepting either of two key names for the
 * department, the employee id and the workflow type. The constructor reads each value once and
 * prints most of them to standard output; the getters and setters then expose the fields. A
 * JSONException ends parsing and leaves the remaining fields null.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAproversModel {
    /**
     * The constructor fills neither workflow nor workFlowApproverType, and status starts as the
     * literal text "status".
     */
    String departement,workflow,approverOrder,approverEmpCode,approverEmployeeId,approverName,status,workFlowType,approverReason,approverStatusValue,workFlowApproverType;

    public CustomAproversModel(String data) {
        // Set before the try, so it keeps this value whatever the JSON holds; no status key is
        // read.
        status="status";
        try {
            JSONObject   jsonObject = new JSONObject(data);
            // The first key found wins: with both departement and approverDepartmentName present
            // only departement is used, and with neither, departement stays null rather than "".
            if(jsonObject.has("departement")){
                departement = jsonObject.isNull("departement") ? "" : jsonObject.getString("departement");
            }else if(jsonObject.has("approverDepartmentName")){
            departement = jsonObject.isNull("approverDepartmentName") ? "" : jsonObject.getString("approverDepartmentName");
            }
            System.out.println("departement  "+departement);

            // isNull is also true for a missing key, so approverOrder, approverEmpCode and
            // approverName become "" rather than null when absent.
            approverOrder = jsonObject.isNull("approverOrder") ? "" : jsonObject.getString("approverOrder");
            System.out.println("approverOrder "+approverOrder);

            approverEmpCode = jsonObject.isNull("approverEmpCode") ? "" : jsonObject.getString("approverEmpCode");
            System.out.println("approverEmpCode "+approverEmpCode);

            // Same fallback as for the department: approverEmployeeId first, then approverEmpId,
            // otherwise null.
            if(jsonObject.has("approverEmployeeId")){
                approverEmployeeId = jsonObject.isNull("approverEmployeeId") ? "" : jsonObject.getString("approverEmployeeId");
            }else if(jsonObject.has("approverEmpId")){
                approverEmployeeId = jsonObject.isNull("approverEmpId") ? "" : jsonObject.getString("approverEmpId");
            }
            System.out.println("approverEmployeeId "+approverEmployeeId);

            // Unlike the fields read with isNull alone, approverStatusValue and approverReason
            // stay null when their keys are absent.
            if(jsonObject.has("approverStatusValue")){
                approverStatusValue = jsonObject.isNull("approverStatusValue") ? "" : jsonObject.getString("approverStatusValue");
            }

            if(jsonObject.has("approverReason")){
                approverReason = jsonObject.isNull("approverReason") ? "" : jsonObject.getString("approverReason");
            }
            approverName = jsonObject.isNull("approverName") ? "" : jsonObject.getString("approverName");
            System.out.println("approverName" + approverName);

            // Falls back to the workFlowApproverType key but stores its value in workFlowType.
            if(jsonObject.has("workFlowType")){
                workFlowType = jsonObject.isNull("workFlowType") ? "" : jsonObject.getString("workFlowType");
            }else if(jsonObject.has("workFlowApproverType")){
                workFlowType = jsonObject.isNull("workFlowApproverType") ? "" : jsonObject.getString("workFlowApproverType");
            }
            System.out.println("workFlowType "+workFlowType);

        } catch (JSONException e) {
            // Only printed; the object is still built, with the fields after the failing step left
            // null.
            e.printStackTrace();
        }

    }

    public String getApproverReason() {
        return approverReason;
    }

    public void setApproverReason(String approverReason) {
        this.approverReason = approverReason;
    }

    public String getApproverStatusValue() {
        return approverStatusValue;
    }

    public void setApproverStatusValue(String approverStatusValue) {
        this.approverStatusValue = approverStatusValue;
    }

    public String getDepartement() {
        return departement;
    }

    public void setDepartement(String departement) {
        this.departement = departement;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public String getWorkFlowType() {
        return workFlowType;
    }

    public void setWorkFlowType(String workFlowType) {
        this.workFlowType = workFlowType;
    }

    public String getApproverOrder() {
        return approverOrder;
    }

    public void setApproverOrder(String approverOrder) {
        this.approverOrder = approverOrder;
    }

    public String getApproverEmpCode() {
        return approverEmpCode;
    }

    public void setApproverEmpCode(String approverEmpCode) {
        this.approverEmpCode = approverEmpCode;
    }

    public String getApproverEmployeeId() {
        return approverEmployeeId;
    }

    public void setApproverEmployeeId(String approverEmployeeId) {
        this.approverEmployeeId = approverEmployeeId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }
}
