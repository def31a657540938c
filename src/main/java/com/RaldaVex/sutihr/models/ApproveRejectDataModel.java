/*
 * Parses an approve or reject response into statusCode, status, message and an int
 * approvalTimeOffCount. Absent or JSON-null strings become "", and an absent or null count becomes
 * 0.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONObject;

public class ApproveRejectDataModel {
    String statusCode;
    String status;
    String message;
    int  approvalTimeOffCount;

    public ApproveRejectDataModel(String data){
        // The catch takes every Exception and prints nothing. A malformed body therefore leaves
        // all three strings null and the count 0, while a failure on the count alone keeps the
        // strings already read.
        try{
            JSONObject obj=new JSONObject(data);
            statusCode=obj.isNull("statusCode")?"":obj.getString("statusCode");
            status=obj.isNull("status")?"":obj.getString("status");
            message=obj.isNull("message")?"":obj.getString("message");
            approvalTimeOffCount=obj.isNull("approvalTimeOffCount")?0:obj.getInt("approvalTimeOffCount");

        }catch (Exception e){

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getApprovalTimeOffCount() {
        return approvalTimeOffCount;
    }

    public void setApprovalTimeOffCount(int approvalTimeOffCount) {
        this.approvalTimeOffCount = approvalTimeOffCount;
    }
}
