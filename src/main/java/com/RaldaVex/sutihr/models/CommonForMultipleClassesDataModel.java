/*
 * Holds one candidate record parsed from JSON: personal details, requisition and recruiter data,
 * resume and cover-letter names, and a set of show flags for buttons and options. The constructor
 * reads every field, and the getters and setters only expose them; nothing is derived or checked.
 * Each string defaults to an empty string when its key is absent or JSON null.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonForMultipleClassesDataModel {

    /**
     * All values, including the ids and the show flags, are kept as strings exactly as the JSON
     * gives them, so callers compare text rather than booleans or numbers.
     */
    String name,code,appliedOn,requisitionName,firstName,lastName,emailId,docResume,coverLetterName,recruiterName,
    mobile,dateOfBirth,departmentName,gender,srcResume,hiringManager,showSendMailButton,
    showNotesButton,showRejectButton,showShortlistButton,selectionProcessId,showScheduleButton,
            requisitionId,showReplyToOption,resumeId,statusId;
    /**
     * Holds the parsed input after construction; there is no accessor for it.
     */
    JSONObject jsonObject;

    /**
     * Returns the value read from the "resumeFullName" key, not from a "name" key.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the value read from the "createdOn" key.
     */
    public String getAppliedOn() {
        return appliedOn;
    }

    /**
     * The setters replace only the field. Nothing is written back to jsonObject, so it keeps the
     * values as first parsed.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setAppliedOn(String appliedOn) {
        this.appliedOn = appliedOn;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public void setRequisitionName(String requisitionName) {
        this.requisitionName = requisitionName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setDocResume(String docResume) {
        this.docResume = docResume;
    }

    public void setRecruiterName(String recruiterName) {
        this.recruiterName = recruiterName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Like the other show flags, this returns the raw text from the JSON, or an empty string when
     * the key was absent. The caller decides which text means shown.
     */
    public String getShowReplyToOption() {
        return showReplyToOption;
    }

    public void setShowReplyToOption(String showReplyToOption) {
        this.showReplyToOption = showReplyToOption;
    }

    /**
     * requisitionId is text, so an id that is absent gives an empty string, not 0.
     */
    public String getRequisitionId() {
        return requisitionId;
    }

    public void setRequisitionId(String requisitionId) {
        this.requisitionId = requisitionId;
    }

    /**
     * The show flags are independent of one another; each comes from its own key of the same name.
     */
    public String getShowSendMailButton() {
        return showSendMailButton;
    }

    public void setShowSendMailButton(String showSendMailButton) {
        this.showSendMailButton = showSendMailButton;
    }

    public String getShowNotesButton() {
        return showNotesButton;
    }

    public void setShowNotesButton(String showNotesButton) {
        this.showNotesButton = showNotesButton;
    }

    public String getShowRejectButton() {
        return showRejectButton;
    }

    public void setShowRejectButton(String showRejectButton) {
        this.showRejectButton = showRejectButton;
    }

    public String getShowShortlistButton() {
        return showShortlistButton;
    }

    public void setShowShortlistButton(String showShortlistButton) {
        this.showShortlistButton = showShortlistButton;
    }

    public String getShowScheduleButton() {
        return showScheduleButton;
    }

    public void setShowScheduleButton(String showScheduleButton) {
        this.showScheduleButton = showScheduleButton;
    }

    /**
     * resumeId is read from the "resumeId" key as text, and an empty string means the key was
     * absent or null.
     */
    public String getResumeId() {
        return resumeId;
    }

    public String getRequisitionName() {
        return requisitionName;
    }

    public String getCode() {
        return code;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getDocResume() {
        return docResume;
    }

    public String getRecruiterName() {
        return recruiterName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * selectionProcessId is kept as a string, like every other id in this class.
     */
    public String getSelectionProcessId() {
        return selectionProcessId;
    }

    public void setSelectionProcessId(String selectionProcessId) {
        this.selectionProcessId = selectionProcessId;
    }

    /**
     * This value comes from the JSON key spelled "hiringMangerName", which differs from the field
     * name.
     */
    public String getHiringManager() {
        return hiringManager;
    }

    public void setHiringManager(String hiringManager) {
        this.hiringManager = hiringManager;
    }

    public String getSrcResume() {
        return srcResume;
    }

    public void setSrcResume(String srcResume) {
        this.srcResume = srcResume;
    }

    public String getCoverLetterName() {
        return coverLetterName;
    }

    public void setCoverLetterName(String coverLetterName) {
        this.coverLetterName = coverLetterName;
    }

    /**
     * statusId is text; compare it as a string, not as a number.
     */
    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getGender() {
        return gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    /**
     * The keys are read in a fixed order. If a read throws, the catch stops there, so the fields
     * before it hold values and the rest stay null.
     */
    public CommonForMultipleClassesDataModel(String result) {
        try {
            jsonObject=new JSONObject(result);
            // The name comes from "resumeFullName", so it is the full name as sent and is not
            // built from firstName and lastName.
            name=jsonObject.isNull("resumeFullName")?"":jsonObject.getString("resumeFullName");
            code=jsonObject.isNull("code")?"":jsonObject.getString("code");
            // appliedOn is filled from "createdOn", so getAppliedOn returns the creation time the
            // server sent.
            appliedOn=jsonObject.isNull("createdOn")?"":jsonObject.getString("createdOn");
            requisitionName=jsonObject.isNull("requisitionName")?"":jsonObject.getString("requisitionName");
            firstName=jsonObject.isNull("firstName")?"":jsonObject.getString("firstName");
            lastName=jsonObject.isNull("lastName")?"":jsonObject.getString("lastName");
            emailId=jsonObject.isNull("emailId")?"":jsonObject.getString("emailId");
            docResume=jsonObject.isNull("docResume")?"":jsonObject.getString("docResume");
            coverLetterName=jsonObject.isNull("coverLetterName")?"":jsonObject.getString("coverLetterName");
            recruiterName=jsonObject.isNull("recruiterName")?"":jsonObject.getString("recruiterName");
            mobile=jsonObject.isNull("mobile")?"":jsonObject.getString("mobile");
            dateOfBirth=jsonObject.isNull("dateOfBirth")?"":jsonObject.getString("dateOfBirth");
            departmentName=jsonObject.isNull("departmentName")?"":jsonObject.getString("departmentName");
            gender=jsonObject.isNull("gender")?"":jsonObject.getString("gender");
            srcResume=jsonObject.isNull("srcResume")?"":jsonObject.getString("srcResume");
            // The key is read as "hiringMangerName". Changing this string to match the field name
            // would leave hiringManager empty for input that uses this spelling.
            hiringManager=jsonObject.isNull("hiringMangerName")?"":jsonObject.getString("hiringMangerName");
            showSendMailButton=jsonObject.isNull("showSendMailButton")?"":jsonObject.getString("showSendMailButton");
            showNotesButton=jsonObject.isNull("showNotesButton")?"":jsonObject.getString("showNotesButton");
            showRejectButton=jsonObject.isNull("showRejectButton")?"":jsonObject.getString("showRejectButton");
            showShortlistButton=jsonObject.isNull("showShortlistButton")?"":jsonObject.getString("showShortlistButton");
            selectionProcessId=jsonObject.isNull("selectionProcessId")?"":jsonObject.getString("selectionProcessId");
            showScheduleButton=jsonObject.isNull("showScheduleButton")?"":jsonObject.getString("showScheduleButton");
            requisitionId=jsonObject.isNull("requisitionId")?"":jsonObject.getString("requisitionId");
            showReplyToOption=jsonObject.isNull("showReplyToOption")?"":jsonObject.getString("showReplyToOption");
            resumeId=jsonObject.isNull("resumeId")?"":jsonObject.getString("resumeId");
            // statusId is the last key read, so it is also the first field to stay null if an
            // earlier read fails.
            statusId=jsonObject.isNull("statusId")?"":jsonObject.getString("statusId");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }



}
