/*
 * Parses a response carrying three status strings and an integer approvalTimeOffCount; missing or
 * JSON-null keys give "" or 0. Any exception is swallowed without output, so a malformed body
 * shows up only as null strings with a count of 0.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONObject;

public class ApprovalsCountModel {

    String statusCode;
    String status;
    String message;
    int  approvalTimeOffCount;

    public ApprovalsCountModel(String data){
        try{
            JSONObject obj=new JSONObject(data);
            statusCode=obj.isNull("statusCode")?"":obj.getString("statusCode");
            status=obj.isNull("status")?"":obj.getString("status");
            message=obj.isNull("message")?"":obj.getString("message");
            // A count that cannot be read as an int throws, and the exception is swallowed. For
            // example, {"statusCode":"200","approvalTimeOffCount":"x"} keeps statusCode "200" with
            // status and message "", and leaves the count at 0.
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
