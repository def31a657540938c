/*
 * Parses one row of a performance review list from JSON text into String fields exposed through
 * plain getters and setters. Every value, including dates, ratings and flag-like fields, is kept
 * as the raw string from the JSON with no conversion. An absent or JSON-null key becomes an empty
 * string. All values are read into locals before any field is assigned, so a JSONException leaves
 * every field null while the object is still returned.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceListModel {
    /**
     * Package-private, so classes in this package can read or write these fields directly without
     * the setters; null in any of them means the constructor's parse failed.
     */
    String scheduleName, empId,  lastModifiedDate, reviewType, reviewStartDate, customizedReviewType,reviewPeriodTo,empStatus,empName,action,colorCode,reviewProcess,
            scheduledEmpId,scheduledId,eSignRequestId,status,reviewEndDate,viewReviewStatus,download,viewReviewComments,overalRating,reviewPeriodFrom,allowEmpToFillReview;

    /**
     * Returns the rating exactly as it appeared in the JSON. A caller that needs a number must
     * parse it and handle "", which makes Float.parseFloat throw NumberFormatException.
     */
    public String getOveralRating() {
        return overalRating;
    }

    public void setOveralRating(String overalRating) {
        this.overalRating = overalRating;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     * Dates are opaque strings with no format check, so String comparison on them is lexical, not
     * chronological.
     */
    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public String getReviewStartDate() {
        return reviewStartDate;
    }

    public void setReviewStartDate(String reviewStartDate) {
        this.reviewStartDate = reviewStartDate;
    }

    public String getCustomizedReviewType() {
        return customizedReviewType;
    }

    public void setCustomizedReviewType(String customizedReviewType) {
        this.customizedReviewType = customizedReviewType;
    }

    public String getReviewPeriodTo() {
        return reviewPeriodTo;
    }

    public void setReviewPeriodTo(String reviewPeriodTo) {
        this.reviewPeriodTo = reviewPeriodTo;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    /**
     * Stored verbatim; nothing in this class checks its format.
     */
    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getReviewProcess() {
        return reviewProcess;
    }

    public void setReviewProcess(String reviewProcess) {
        this.reviewProcess = reviewProcess;
    }

    /**
     * Held as text rather than a boolean and never normalised, so any check must compare against
     * the exact string in the JSON, and an absent key reads as "".
     */
    public String getAllowEmpToFillReview() {
        return allowEmpToFillReview;
    }

    public void setAllowEmpToFillReview(String allowEmpToFillReview) {
        this.allowEmpToFillReview = allowEmpToFillReview;
    }

    public String getReviewPeriodFrom() {
        return reviewPeriodFrom;
    }

    public void setReviewPeriodFrom(String reviewPeriodFrom) {
        this.reviewPeriodFrom = reviewPeriodFrom;
    }

    public String getViewReviewComments() {
        return viewReviewComments;
    }

    public void setViewReviewComments(String viewReviewComments) {
        this.viewReviewComments = viewReviewComments;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getViewReviewStatus() {
        return viewReviewStatus;
    }

    public void setViewReviewStatus(String viewReviewStatus) {
        this.viewReviewStatus = viewReviewStatus;
    }

    public String geteSignRequestId() {
        return eSignRequestId;
    }

    public void seteSignRequestId(String eSignRequestId) {
        this.eSignRequestId = eSignRequestId;
    }

    public String getReviewEndDate() {
        return reviewEndDate;
    }

    public void setReviewEndDate(String reviewEndDate) {
        this.reviewEndDate = reviewEndDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * scheduledId and scheduledEmpId come from their own keys, independent of scheduleName, so an
     * entry can have a name with empty ids or the reverse.
     */
    public String getScheduledId() {
        return scheduledId;
    }

    public void setScheduledId(String scheduledId) {
        this.scheduledId = scheduledId;
    }

    public String getScheduledEmpId() {
        return scheduledEmpId;
    }

    public void setScheduledEmpId(String scheduledEmpId) {
        this.scheduledEmpId = scheduledEmpId;
    }

    /**
     * Each key is looked up under the same name as its field, and isNull covers both a missing key
     * and an explicit null.
     */
    public PerformanceListModel(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
             // Reading into locals first makes the constructor all-or-nothing. If the value for
             // status cannot be read, the locals already read, such as empName, are discarded, and
             // every field stays null, not just status and the fields after it.
             String scheduleName=jsonObject.isNull("scheduleName")?"":jsonObject.getString("scheduleName");
            String empId=jsonObject.isNull("empId")?"":jsonObject.getString("empId");
            String lastModifiedDate=jsonObject.isNull("lastModifiedDate")?"":jsonObject.getString("lastModifiedDate");
            String reviewType=jsonObject.isNull("reviewType")?"":jsonObject.getString("reviewType");
            String reviewStartDate =jsonObject.isNull("reviewStartDate")?"":jsonObject.getString("reviewStartDate");
            String customizedReviewType =jsonObject.isNull("customizedReviewType")?"":jsonObject.getString("customizedReviewType");
            String reviewPeriodTo =jsonObject.isNull("reviewPeriodTo")?"":jsonObject.getString("reviewPeriodTo");
            String empStatus=jsonObject.isNull("empStatus")?"":jsonObject.getString("empStatus");
            String empName=jsonObject.isNull("empName")?"":jsonObject.getString("empName");
            String action=jsonObject.isNull("action")?"":jsonObject.getString("action");
            String colorCode=jsonObject.isNull("colorCode")?"":jsonObject.getString("colorCode");
            String reviewProcess  =jsonObject.isNull("reviewProcess")?"":jsonObject.getString("reviewProcess");
            String scheduledEmpId =jsonObject.isNull("scheduledEmpId")?"":jsonObject.getString("scheduledEmpId");
            String scheduledId =jsonObject.isNull("scheduledId")?"":jsonObject.getString("scheduledId");
            String eSignRequestId =jsonObject.isNull("eSignRequestId")?"":jsonObject.getString("eSignRequestId");
            String status=jsonObject.isNull("status")?"":jsonObject.getString("status");


            // The reads continue in the same pattern, and their order does not matter because
            // nothing is stored until all of them have succeeded.
            String reviewEndDate =jsonObject.isNull("reviewEndDate")?"":jsonObject.getString("reviewEndDate");
            String viewReviewStatus =jsonObject.isNull("viewReviewStatus")?"":jsonObject.getString("viewReviewStatus");
            String download =jsonObject.isNull("download")?"":jsonObject.getString("download");
            String viewReviewComments =jsonObject.isNull("viewReviewComments")?"":jsonObject.getString("viewReviewComments");
            String overalRating =jsonObject.isNull("overalRating")?"":jsonObject.getString("overalRating");
            String reviewPeriodFrom =jsonObject.isNull("reviewPeriodFrom")?"":jsonObject.getString("reviewPeriodFrom");
            String allowEmpToFillReview =jsonObject.isNull("allowEmpToFillReview")?"":jsonObject.getString("allowEmpToFillReview");

            // Reached only after every read above succeeded, so from here each field holds either
            // the JSON string or "", never null.
            this.scheduleName = scheduleName;
            this.empId = empId;
            this.lastModifiedDate = lastModifiedDate;
            this.reviewType = reviewType;
            this.reviewStartDate = reviewStartDate;
            this.customizedReviewType = customizedReviewType;
            this.reviewPeriodTo = reviewPeriodTo;
            this.empStatus = empStatus;
            this.empName = empName;
            this.action = action;
            this.colorCode = colorCode;
            this.reviewProcess = reviewProcess;
            this.scheduledEmpId = scheduledEmpId;
            this.scheduledId = scheduledId;
            this.eSignRequestId = eSignRequestId;
            this.status= status;
            this.reviewEndDate= reviewEndDate;
            this.viewReviewStatus= viewReviewStatus;
            this.download= download;
            this.viewReviewComments= viewReviewComments;
            this.overalRating= overalRating;
            this.reviewPeriodFrom= reviewPeriodFrom;
            this.allowEmpToFillReview= allowEmpToFillReview;
        } catch (JSONException e) {
            // Because the exception is swallowed, a bad row still yields an object, and a list
            // built from these can contain entries whose fields are all null.
            e.printStackTrace();
        }
    }
}
