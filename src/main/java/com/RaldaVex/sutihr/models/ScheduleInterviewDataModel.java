/*
 * Turns a JSON response string about interview scheduling into string fields, flat key/value lists
 * and nested maps that callers read through getters. The constructor does all the parsing. It
 * reads the top-level status fields first, then, only when an "interviewFeedback" object is
 * present, each of that object's sections in a fixed order. A JSONException is caught and printed,
 * so a partly filled object is still returned: fields parsed before the failure keep their values
 * and every later one stays null. Setters only swap references and never parse anything.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleInterviewDataModel {

    /**
     * Each of these becomes "" when its key is missing or JSON null. The last four come from
     * inside interviewFeedback, so they stay null when that object is absent.
     */
    String statusCode,status,message,fullName,showReplyTo,showFeedbacktemplateLabel,dstTimeZone;
    /**
     * Filled from the flat externalPanelMembers section with one ShiftTypeModel per key. JSON-null
     * values are turned into "" before wrapping.
     */
    ArrayList<ShiftTypeModel> externalPanalMembersList;
    /**
     * Each list mirrors one flat JSON object section in the order keys() yields. Key and value go
     * into a KeyValueModel, and JSON-null values become "". A missing section gives an empty list,
     * but every list stays null when interviewFeedback itself is absent.
     */
    ArrayList<KeyValueModel> interViewPanelList,feedbackFormTemplateList,departmentList,interviewTypeArrayList,interviewArrayList,timeZoneList;
    /**
     * Two-level section: each outer key maps to a list built from that key's inner object. Unlike
     * the flat lists, JSON-null inner values are kept as null here.
     */
    HashMap<String,ArrayList<ShiftTypeModel>> internalPanalMembersHashMap;
    /**
     * Same shape as the internal-panel map, built from the departmentWithEmployeeMap section. For
     * example, {"d1":{"e1":"v1"}} gives key "d1" mapped to a one-item list holding
     * ShiftTypeModel("e1","v1").
     */
    HashMap<String, ArrayList<ShiftTypeModel>> departmentWithEmployeeHashMap;
    /**
     * The constructor never fills this list or interviewFeedbackModel; they change only through
     * the setter or direct package access.
     */
    ArrayList<InterviewFeedbackModel> interviewFeedbackModelArrayList;


    InterviewFeedbackModel interviewFeedbackModel;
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

    public ArrayList<KeyValueModel> getTimeZoneList() {
        return timeZoneList;
    }

    public void setTimeZoneList(ArrayList<KeyValueModel> timeZoneList) {
        this.timeZoneList = timeZoneList;
    }

    public String getDstTimeZone() {
        return dstTimeZone;
    }

    public void setDstTimeZone(String dstTimeZone) {
        this.dstTimeZone = dstTimeZone;
    }

    public String getShowReplyTo() {
        return showReplyTo;
    }

    public void setShowReplyTo(String showReplyTo) {
        this.showReplyTo = showReplyTo;
    }

    public String getShowFeedbacktemplateLabel() {
        return showFeedbacktemplateLabel;
    }

    public void setShowFeedbacktemplateLabel(String showFeedbacktemplateLabel) {
        this.showFeedbacktemplateLabel = showFeedbacktemplateLabel;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public ArrayList<ShiftTypeModel> getExternalPanalMembersList() {

        return externalPanalMembersList;
    }

    public void setExternalPanalMembersList(ArrayList<ShiftTypeModel> externalPanalMembersList) {
        this.externalPanalMembersList = externalPanalMembersList;
    }

    public ArrayList<KeyValueModel> getInterViewPanelList() {
        return interViewPanelList;
    }

    public void setInterViewPanelList(ArrayList<KeyValueModel> interViewPanelList) {
        this.interViewPanelList = interViewPanelList;
    }

    public ArrayList<KeyValueModel> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(ArrayList<KeyValueModel> departmentList) {
        this.departmentList = departmentList;
    }

    public ArrayList<KeyValueModel> getFeedbackFormTemplateList() {
        return feedbackFormTemplateList;
    }

    public void setFeedbackFormTemplateList(ArrayList<KeyValueModel> feedbackFormTemplateList) {
        this.feedbackFormTemplateList = feedbackFormTemplateList;
    }

    public ArrayList<KeyValueModel> getInterviewTypeArrayList() {
        return interviewTypeArrayList;
    }

    public void setInterviewTypeArrayList(ArrayList<KeyValueModel> interviewTypeArrayList) {
        this.interviewTypeArrayList = interviewTypeArrayList;
    }

    public ArrayList<KeyValueModel> getInterviewArrayList() {
        return interviewArrayList;
    }

    public void setInterviewArrayList(ArrayList<KeyValueModel> interviewArrayList) {
        this.interviewArrayList = interviewArrayList;
    }

    public HashMap<String, ArrayList<ShiftTypeModel>> getInternalPanalMembersHashMap() {
        return internalPanalMembersHashMap;
    }

    public void setInternalPanalMembersHashMap(HashMap<String, ArrayList<ShiftTypeModel>> internalPanalMembersHashMap) {
        this.internalPanalMembersHashMap = internalPanalMembersHashMap;
    }

    public HashMap<String, ArrayList<ShiftTypeModel>> getDepartmentWithEmployeeHashMap() {
        return departmentWithEmployeeHashMap;
    }

    public void setDepartmentWithEmployeeHashMap(HashMap<String, ArrayList<ShiftTypeModel>> departmentWithEmployeeHashMap) {
        this.departmentWithEmployeeHashMap = departmentWithEmployeeHashMap;
    }


    public void setInterviewFeedbackModelArrayList(ArrayList<InterviewFeedbackModel> interviewFeedbackModelArrayList) {
        this.interviewFeedbackModelArrayList = interviewFeedbackModelArrayList;
    }

    public ArrayList<InterviewFeedbackModel> getInterviewFeedbackModelArrayList() {
        return interviewFeedbackModelArrayList;
    }

    /**
     * If the response is not valid JSON, the first statement throws before any assignment, so
     * every field is left null.
     */
    public ScheduleInterviewDataModel(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Top-level status fields are set before anything else, so they survive a later
            // failure in any section.
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // isNull is true both for a missing key and for an explicit JSON null. Either case
            // skips all sections below and leaves every list and map null.
            if (!jsonObject.isNull("interviewFeedback")) {
                externalPanalMembersList = new ArrayList<>();
                JSONObject jsonObject1 = jsonObject.getJSONObject("interviewFeedback");
                 // Each section is read once up front; a missing or null section gives an empty
                 // object here instead of a JSONException.
                 JSONObject departmentWithEmployeeObject = jsonObject1.isNull("departmentWithEmployeeMap") ? new JSONObject() : jsonObject1.getJSONObject("departmentWithEmployeeMap");
                    JSONObject jsonObject6 = jsonObject1.isNull("externalPanelMembers") ? new JSONObject() : jsonObject1.getJSONObject("externalPanelMembers");
                    JSONObject jsonObject7 = jsonObject1.isNull("feedbackFormTemplate") ? new JSONObject() : jsonObject1.getJSONObject("feedbackFormTemplate");
                    JSONObject jsonObject8 = !jsonObject1.isNull("internalPanelMembers") ? jsonObject1.getJSONObject("internalPanelMembers") : new JSONObject();
                    JSONObject jsonObject9 = jsonObject1.isNull("interviewPanel") ? new JSONObject() : jsonObject1.getJSONObject("interviewPanel");
                    JSONObject jsonObject10 = jsonObject1.isNull("department") ? new JSONObject() : jsonObject1.getJSONObject("department");
                    JSONObject jsonObject11 = jsonObject1.isNull("interviewType") ? new JSONObject() : jsonObject1.getJSONObject("interviewType");
                    JSONObject jsonObject12 = jsonObject1.isNull("interview") ? new JSONObject() : jsonObject1.getJSONObject("interview");
                    JSONObject jsonObject13 = jsonObject1.isNull("timeZoneMap") ? new JSONObject() : jsonObject1.getJSONObject("timeZoneMap");
                    // These four plain strings come from inside interviewFeedback rather than the
                    // top level.
                    fullName = jsonObject1.isNull("fullName") ? "" : jsonObject1.getString("fullName");
                    showReplyTo = jsonObject1.isNull("showReplyTo") ? "" : jsonObject1.getString("showReplyTo");
                    showFeedbacktemplateLabel = jsonObject1.isNull("showFeedbacktemplateLabel") ? "" : jsonObject1.getString("showFeedbacktemplateLabel");
                    dstTimeZone = jsonObject1.isNull("dstTimeZone") ? "" : jsonObject1.getString("dstTimeZone");
                    // Every outer value must be a JSON object or JSON null. Any other type makes
                    // getJSONObject throw, and the catch then skips every section parsed after
                    // this one.
                    Iterator<String> mappedKeys = departmentWithEmployeeObject.keys();
                    departmentWithEmployeeHashMap = new HashMap<>();
                    while (mappedKeys.hasNext()) {
                        String mappedKey = mappedKeys.next();
                        System.out.println("key " + mappedKey);
                        // A JSON-null group still gets a map entry, mapped to an empty list.
                        JSONObject mappedObject = departmentWithEmployeeObject.isNull(mappedKey) ? new JSONObject() : departmentWithEmployeeObject.getJSONObject(mappedKey);
                        Iterator<String> itr = mappedObject.keys();
                        ArrayList<ShiftTypeModel> shiftTypeModelArrayList = new ArrayList<>();
                        while (itr.hasNext()) {
                            String key = itr.next();
                            // Null is kept rather than replaced by "", so readers of these lists
                            // must expect null values.
                            String value = mappedObject.isNull(key) ? null : mappedObject.getString(key);
                            shiftTypeModelArrayList.add(new ShiftTypeModel(key, value));
                        }
                        // A key appears only once in a JSONObject, so put never overwrites an
                        // earlier group here.
                        departmentWithEmployeeHashMap.put(mappedKey, shiftTypeModelArrayList);
                    }





                    // Parse order matters on failure. A bad value in this section or any later one
                    // leaves the department map filled and every later collection null.
                    Iterator<String> jsonObjectKeys = jsonObject6.keys();
                    externalPanalMembersList=new ArrayList<>();
                    while (jsonObjectKeys.hasNext()) {
                        String key = jsonObjectKeys.next();
                        System.out.println("key " + key);
                        String value = jsonObject6.isNull(key) ? "" : jsonObject6.getString(key);
                        System.out.println("value " + value);
                        externalPanalMembersList.add(new ShiftTypeModel(key, value));
                    }

                    Iterator<String> jsonPanelKeys = jsonObject7.keys();
                    feedbackFormTemplateList = new ArrayList<>();
                    while (jsonPanelKeys.hasNext()) {
                        String key = jsonPanelKeys.next();
                        System.out.println("key " + key);
                        String value = jsonObject7.isNull(key) ? "" : jsonObject7.getString(key);
                        System.out.println("value " + value);
                        feedbackFormTemplateList.add(new KeyValueModel(key, value));
                    }
                    // Same two-level handling as the department map: inner JSON-null values stay
                    // null, and a JSON-null group maps to an empty list.
                    Iterator<String> internalPanelKeys = jsonObject8.keys();

                    internalPanalMembersHashMap = new HashMap<>();
                    while (internalPanelKeys.hasNext()) {
                        String mappedKey = internalPanelKeys.next();
                        System.out.println("key " + mappedKey);
                        JSONObject mappedObject = jsonObject8.isNull(mappedKey) ? new JSONObject() : jsonObject8.getJSONObject(mappedKey);
                        Iterator<String> itr = mappedObject.keys();
                        ArrayList<ShiftTypeModel> shiftTypeModelArrayList = new ArrayList<>();
                        while (itr.hasNext()) {
                            String key = itr.next();
                            String value = mappedObject.isNull(key) ? null : mappedObject.getString(key);
                            shiftTypeModelArrayList.add(new ShiftTypeModel(key, value));
                        }
                        internalPanalMembersHashMap.put(mappedKey, shiftTypeModelArrayList);
                    }

                    // The flat sections from here on differ only in source object and target list,
                    // so a new section needs its own loop in this sequence.
                    Iterator<String> jsonPanelKeys1 = jsonObject9.keys();
                    interViewPanelList = new ArrayList<>();
                    while (jsonPanelKeys1.hasNext()) {
                        String key = jsonPanelKeys1.next();
                        System.out.println("key " + key);
                        String value = jsonObject9.isNull(key) ? "" : jsonObject9.getString(key);
                        System.out.println("value " + value);
                        interViewPanelList.add(new KeyValueModel(key, value));
                    }
                    Iterator<String> jsonDepartmentKeys = jsonObject10.keys();
                    departmentList = new ArrayList<>();
                    while (jsonDepartmentKeys.hasNext()) {
                        String key = jsonDepartmentKeys.next();
                        System.out.println("key " + key);
                        String value = jsonObject10.isNull(key) ? "" : jsonObject10.getString(key);
                        System.out.println("value " + value);
                        departmentList.add(new KeyValueModel(key, value));
                    }

                    Iterator<String> jsonTypeKeys = jsonObject11.keys();
                    interviewTypeArrayList = new ArrayList<>();
                    while (jsonTypeKeys.hasNext()) {
                        String key = jsonTypeKeys.next();
                        System.out.println("key " + key);
                        String value = jsonObject11.isNull(key) ? "" : jsonObject11.getString(key);
                        System.out.println("value " + value);
                        interviewTypeArrayList.add(new KeyValueModel(key, value));
                    }
                    Iterator<String> jsonInterviewKeys = jsonObject12.keys();
                    interviewArrayList = new ArrayList<>();
                    while (jsonInterviewKeys.hasNext()) {
                        String key = jsonInterviewKeys.next();
                        System.out.println("key " + key);
                        String value = jsonObject12.isNull(key) ? "" : jsonObject12.getString(key);
                        System.out.println("value " + value);
                        interviewArrayList.add(new KeyValueModel(key, value));
                    }


                    // The time-zone section is the last one read, so any earlier failure leaves
                    // timeZoneList null. dstTimeZone is read separately as a plain string and is
                    // not checked against this list.
                    Iterator<String> jsonTimeZoneKeys = jsonObject13.keys();

                    timeZoneList = new ArrayList<>();
                    while (jsonTimeZoneKeys.hasNext()) {
                        String key = jsonTimeZoneKeys.next();
                        System.out.println("key " + key);
                        String value = jsonObject13.isNull(key) ? "" : jsonObject13.getString(key);
                        System.out.println("value " + value);
                        timeZoneList.add(new KeyValueModel(key, value));
                    }

            }
        } catch (JSONException e) {
            // The exception is printed and swallowed. Callers can only spot a failure through null
            // fields or empty status strings.
            e.printStackTrace();
            System.out.println("error: ");
        }
    }

}
