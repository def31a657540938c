/*
 * Parses an approval-log response in the constructor into status strings and a list of
 * ApprovalsLogModel, one per element of "approvalLogList". Missing or JSON-null strings become "".
 * A JSONException is printed, and fields not yet reached stay null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalLogDataModel {
    String statusCode;
    String status;
    String message;
    String loginUnitId;
    /**
     * The constructor does not read this, so it stays null until setCancelTimeOffStatus is called.
     */
    String cancelTimeOffStatus;
    ArrayList<ApprovalsLogModel> approvallogList;
    JSONObject jsonObject ;
    JSONObject statusJsonObject ;

    public ArrayList<ApprovalsLogModel> getApprovallogList() {
        return approvallogList;
    }

    public void setApprovallogList(ArrayList<ApprovalsLogModel> approvallogList) {
        this.approvallogList = approvallogList;
    }

    public ApprovalLogDataModel(String data){
        try{
            JSONObject obj=new JSONObject(data);
            statusCode=obj.isNull("statusCode")?"":obj.getString("statusCode");
            status=obj.isNull("status")?"":obj.getString("status");
            message=obj.isNull("message")?"":obj.getString("message");
            loginUnitId=obj.isNull("loginUnitId")?"":obj.getString("loginUnitId");
            if (!obj.isNull("approvalLogList")){
                // The list exists before the array is fetched. An absent or null "approvalLogList"
                // leaves it null, and a present non-array value leaves it empty.
                approvallogList = new ArrayList<>();

                JSONArray recordsArray = obj.getJSONArray("approvalLogList");
                for (int i = 0; i < recordsArray.length(); i++){
                    // ApprovalsLogModel catches its own JSONException, so an element that is not a
                    // JSON object still adds an entry, with its fields null.
                    approvallogList.add(new ApprovalsLogModel(recordsArray.get(i).toString()));
                }
            }

        }catch (JSONException e){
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
    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setloginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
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

    public String getCancelTimeOffStatus() {
        return cancelTimeOffStatus;
    }

    public void setCancelTimeOffStatus(String cancelTimeOffStatus) {
        this.cancelTimeOffStatus = cancelTimeOffStatus;
    }
}
