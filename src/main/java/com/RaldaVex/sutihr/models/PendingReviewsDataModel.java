/*
 * Holds one pending review entry parsed from JSON object text. The constructor reads each known
 * key into a String field, and the getters and setters then read or replace those fields. A key
 * that is absent or JSON null becomes an empty string. A JSONException is printed and swallowed,
 * so the object is still built, and every field the parse had not yet reached stays null. The
 * schedule id comes from either of two keys, and the newer key wins whenever it is present.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingReviewsDataModel {
    /**
     * All fields are package-private Strings with no defaults. A null means parsing stopped before
     * the field was reached, and an empty string means the key was absent or null in the JSON.
     */
    String empName, empId,  scheduleName, reviewName,reviewType,perfScheduleEmpId,performanceScheduleId,printReview,
            eSignRequestId,workEmailId,perfInPersonReviewMeetingScheduleId,inPersonReviewMeetingScheduleSlotsId,deptName,jobTitleName;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getInPersonReviewMeetingScheduleSlotsId() {
        return inPersonReviewMeetingScheduleSlotsId;
    }

    public void setInPersonReviewMeetingScheduleSlotsId(String inPersonReviewMeetingScheduleSlotsId) {
        this.inPersonReviewMeetingScheduleSlotsId = inPersonReviewMeetingScheduleSlotsId;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getWorkEmailId() {
        return workEmailId;
    }

    public void setWorkEmailId(String workEmailId) {
        this.workEmailId = workEmailId;
    }

    public String geteSignRequestId() {
        return eSignRequestId;
    }

    public void seteSignRequestId(String eSignRequestId) {
        this.eSignRequestId = eSignRequestId;
    }

    public String getReviewName() {
        return reviewName;
    }

    public void setReviewName(String reviewName) {
        this.reviewName = reviewName;
    }

    public String getPerfInPersonReviewMeetingScheduleId() {
        return perfInPersonReviewMeetingScheduleId;
    }

    public void setPerfInPersonReviewMeetingScheduleId(String perfInPersonReviewMeetingScheduleId) {
        this.perfInPersonReviewMeetingScheduleId = perfInPersonReviewMeetingScheduleId;
    }

    public String getPerfScheduleEmpId() {
        return perfScheduleEmpId;
    }

    public void setPerfScheduleEmpId(String perfScheduleEmpId) {
        this.perfScheduleEmpId = perfScheduleEmpId;
    }

    public String getPerformanceScheduleId() {
        return performanceScheduleId;
    }

    public void setPerformanceScheduleId(String performanceScheduleId) {
        this.performanceScheduleId = performanceScheduleId;
    }

    public String getPrintReview() {
        return printReview;
    }

    public void setPrintReview(String printReview) {
        this.printReview = printReview;
    }

    /**
     * data must be the text of a single JSON object; malformed text, or text that does not start
     * an object, throws inside the try, so every field stays null.
     */
    public PendingReviewsDataModel(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The first six values go into locals and are copied to fields only after all six are
            // read, so a failure here leaves all six null together rather than half filled.
            String empName=jsonObject.isNull("empName")?"":jsonObject.getString("empName");
            String empId=jsonObject.isNull("empId")?"":jsonObject.getString("empId");
            String scheduleName=jsonObject.isNull("scheduleName")?"":jsonObject.getString("scheduleName");
            String reviewName=jsonObject.isNull("reviewName")?"":jsonObject.getString("reviewName");
            String reviewType=jsonObject.isNull("reviewType")?"":jsonObject.getString("reviewType");
            String perfScheduleEmpId=jsonObject.isNull("perfScheduleEmpId")?"":jsonObject.getString("perfScheduleEmpId");

            this.empName = empName;
            this.empId = empId;
            this.scheduleName = scheduleName;
            this.reviewName = reviewName;
            this.reviewType = reviewType;
            this.perfScheduleEmpId = perfScheduleEmpId;

            // Older responses send the schedule id as "perfScheduleId"
            if (jsonObject.has("performanceScheduleId")) {
                // has() is true even when the key maps to JSON null, so
                // {"performanceScheduleId":null,"perfScheduleId":"12"} yields "" and the fallback
                // key is never consulted.
                this.performanceScheduleId = jsonObject.isNull("performanceScheduleId") ? "" : jsonObject.getString("performanceScheduleId");

            }else{

                // Reached only when the newer key is missing, so {"perfScheduleId":"12"} gives
                // "12"; if perfScheduleId is missing too, isNull reports true and the id becomes
                // "".
                this.performanceScheduleId = jsonObject.isNull("perfScheduleId") ? "" : jsonObject.getString("perfScheduleId");

            }


            // From here each field is assigned as soon as it is read. A JSONException at
            // workEmailId therefore keeps printReview and eSignRequestId set, but leaves
            // workEmailId and every field after it null.
            this.printReview = jsonObject.isNull("printReview") ? "" : jsonObject.getString("printReview");
            this.eSignRequestId = jsonObject.isNull("eSignRequestId") ? "" : jsonObject.getString("eSignRequestId");
            this.workEmailId = jsonObject.isNull("workEmailId") ? "" : jsonObject.getString("workEmailId");
            this.perfInPersonReviewMeetingScheduleId = jsonObject.isNull("perfInPersonReviewMeetingScheduleId") ? "" : jsonObject.getString("perfInPersonReviewMeetingScheduleId");
            this.inPersonReviewMeetingScheduleSlotsId = jsonObject.isNull("inPersonReviewMeetingScheduleSlotsId") ? "" : jsonObject.getString("inPersonReviewMeetingScheduleSlotsId");
            this.deptName = jsonObject.isNull("deptName") ? "" : jsonObject.getString("deptName");
            this.jobTitleName = jsonObject.isNull("jobTitleName") ? "" : jsonObject.getString("jobTitleName");
        } catch (JSONException e) {
            // The exception is only printed, so callers receive a constructed object and must
            // treat null fields as a failed parse.
            e.printStackTrace();
        }
    }
}
