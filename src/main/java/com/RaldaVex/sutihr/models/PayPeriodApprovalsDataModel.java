/*
 * Parses the response for a pay-period approvals screen. It stores eleven string fields for
 * status, titles, icons, the approve-button flag and the date range, plus a list of
 * TimeSheetPayPeriodModel rows, one for each element of payPeriodApprovalList. The constructor
 * does all the parsing: missing or null string keys become "", while the list is created only when
 * its key holds a value. A JSONException is logged and leaves every field not yet assigned null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayPeriodApprovalsDataModel {
    /**
     * Every value, including the approve-button flag and the dates, is the raw string from the
     * server; for example, displayApproveButton is text, not a boolean.
     */
    String statusCode,status,loginUnitId,screenTitle,displayApproveButton,message,backIcon,forwardIcon,subTitle,fromDate,toDate;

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

    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public ArrayList<TimeSheetPayPeriodModel> getTimesheetPayperiodApprovals() {
        return timesheetPayperiodApprovals;
    }

    public void setTimesheetPayperiodApprovals(ArrayList<TimeSheetPayPeriodModel> timesheetPayperiodApprovals) {
        this.timesheetPayperiodApprovals = timesheetPayperiodApprovals;
    }

    /**
     * Null when payPeriodApprovalList is missing or JSON null; an empty array gives an empty list,
     * so callers must tell null apart from empty.
     */
    ArrayList<TimeSheetPayPeriodModel> timesheetPayperiodApprovals;

    public String getDisplayApproveButton() {
        return displayApproveButton;
    }

    public void setDisplayApproveButton(String displayApproveButton) {
        this.displayApproveButton = displayApproveButton;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBackIcon() {
        return backIcon;
    }

    public void setBackIcon(String backIcon) {
        this.backIcon = backIcon;
    }

    public String getForwardIcon() {
        return forwardIcon;
    }

    public void setForwardIcon(String forwardIcon) {
        this.forwardIcon = forwardIcon;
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


    public PayPeriodApprovalsDataModel(String json)
    {
        JSONObject jsonObject;
        try
        {
            jsonObject=new JSONObject(json);
            statusCode=jsonObject.isNull("statusCode")?"":jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject.getString("loginUnitId");
            screenTitle = jsonObject.isNull("screenTitle") ? "" : jsonObject.getString("screenTitle");
            displayApproveButton = jsonObject.isNull("displayApproveButton")? "" : jsonObject.getString("displayApproveButton");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            backIcon =jsonObject.isNull("backIcon")? "" : jsonObject.getString("backIcon");
            forwardIcon = jsonObject.isNull("forwardIcon")? "" : jsonObject.getString("forwardIcon");
            subTitle = jsonObject.isNull("subTitle") ? "" : jsonObject.getString("subTitle");
            fromDate = jsonObject.isNull("fromDate") ? "" : jsonObject.getString("fromDate");
            toDate = jsonObject.isNull("toDate") ? "" : jsonObject.getString("toDate");
            // isNull is true for both a missing key and a JSON null, so either case skips the
            // list. Any other non-array value makes getJSONArray throw after the list was created,
            // ending parsing with that list empty.
            if(jsonObject.isNull("payPeriodApprovalList")){
            }else{
                timesheetPayperiodApprovals=new ArrayList<>();
                JSONArray jsonArray=jsonObject.getJSONArray("payPeriodApprovalList");
                for (int i=0;i<jsonArray.length();i++) {
                    // Each element is turned back into text and parsed again by
                    // TimeSheetPayPeriodModel; for a JSONObject element, toString() gives its JSON
                    // text. For example, a two-object array gives two models in array order.
                    TimeSheetPayPeriodModel FlagsBean=new TimeSheetPayPeriodModel(jsonArray.get(i).toString());
                    timesheetPayperiodApprovals.add(FlagsBean);
                }
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
