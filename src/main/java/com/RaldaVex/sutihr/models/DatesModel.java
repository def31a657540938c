/*
 * Parses one day's JSON entry into text fields for the date, its limits and any time-off range,
 * plus a list of AppliedDatasModel built from its alreadyAppliedData array. On a full parse the
 * constructor sets every text field except result to "" when its key is missing or null, then
 * converts each array element in order. A JSONException stops parsing but keeps what was set
 * before it, and the list is never null because it is created with the object.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatesModel {
    String date,result,maxAllowed,statusOfTheDay,timeOffDuration,halfDayType,dateOn,criteriaType,
            fromTimeDay,  fromTime,toTimeDay,  toTime;
/**
 * Created with the object, so it is empty rather than null when alreadyAppliedData is missing or
 * parsing fails earlier.
 */
ArrayList<AppliedDatasModel> appliedDataList=new ArrayList<>();
    public String getFromTimeDay() {
        return fromTimeDay;
    }

    public void setFromTimeDay(String fromTimeDay) {
        this.fromTimeDay = fromTimeDay;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTimeDay() {
        return toTimeDay;
    }

    public void setToTimeDay(String toTimeDay) {
        this.toTimeDay = toTimeDay;
    }

    public String getTimeOffDuration() {
        return timeOffDuration;
    }

    public void setTimeOffDuration(String timeOffDuration) {
        this.timeOffDuration = timeOffDuration;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getHalfDayType() {
        return halfDayType;
    }

    public void setHalfDayType(String halfDayType) {
        this.halfDayType = halfDayType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDateOn() {
        return dateOn;
    }

    public void setDateOn(String dateOn) {
        this.dateOn = dateOn;
    }

    public String getMaxAllowed() {
        return maxAllowed;
    }

    public void setMaxAllowed(String maxAllowed) {
        this.maxAllowed = maxAllowed;
    }

    public String getStatusOfTheDay() {
        return statusOfTheDay;
    }

    public void setStatusOfTheDay(String statusOfTheDay) {
        this.statusOfTheDay = statusOfTheDay;
    }

    public String getCriteriaType() {
        return criteriaType;
    }

    public void setCriteriaType(String criteriaType) {
        this.criteriaType = criteriaType;
    }

    /**
     * Expects jsonData to be the text of a JSON object; a malformed string is caught, leaving
     * every text field null and the list empty.
     */
    public DatesModel (String data){
        try {
            JSONObject jsonObject=new JSONObject(data);
            date = jsonObject.isNull("date") ? "" : jsonObject.getString("date");
            // result is the only text field left null, not "", when its key is absent.
            if(jsonObject.has("result")){
            result = jsonObject.isNull("result") ? "" : jsonObject.getString("result");
            }
            maxAllowed = jsonObject.isNull("maxAllowed") ? "" : jsonObject.getString("maxAllowed");
            statusOfTheDay = jsonObject.isNull("statusOfTheDay") ? "" : jsonObject.getString("statusOfTheDay");
            // For a missing key the has check and its else branch give the same "" that isNull
            // alone would; each optional time field below repeats this pattern.
            if(jsonObject.has("timeOffDuration")){
            timeOffDuration = jsonObject.isNull("timeOffDuration") ? "" : jsonObject.getString("timeOffDuration");
            }else {
                timeOffDuration = "";
            }
            if(jsonObject.has("halfDayType")){
            halfDayType = jsonObject.isNull("halfDayType") ? "" : jsonObject.getString("halfDayType");
            }else {
                halfDayType = "";
            }
            if(jsonObject.has("dateOn")){
                dateOn = jsonObject.isNull("dateOn") ? "" : jsonObject.getString("dateOn");
            }else {
                dateOn = "";
            }
            if(jsonObject.has("criteriaType")){
                criteriaType = jsonObject.isNull("criteriaType") ? "" : jsonObject.getString("criteriaType");
            }else {
                criteriaType = "";
            }
            if(jsonObject.has("fromTimeDay")){
                fromTimeDay = jsonObject.isNull("fromTimeDay") ? "" : jsonObject.getString("fromTimeDay");
            }else {
                fromTimeDay="";
            }
            if(jsonObject.has("fromTime")){
                fromTime = jsonObject.isNull("fromTime") ? "" : jsonObject.getString("fromTime");
            }else {
                fromTime="";
            }
            if(jsonObject.has("toTimeDay")){
                toTimeDay = jsonObject.isNull("toTimeDay") ? "" : jsonObject.getString("toTimeDay");
            }else {
                toTimeDay = "";
            }
            if(jsonObject.has("toTime")){
                toTime = jsonObject.isNull("toTime") ? "" : jsonObject.getString("toTime");
            }else {
                toTime = "";
            }
            // getJSONArray throws when alreadyAppliedData is missing or not an array, which the
            // catch below absorbs after all text fields are already set.
            JSONArray alreadyAppliedDataJSONArray1 = jsonObject.getJSONArray("alreadyAppliedData");
            for (int i = 0; i < alreadyAppliedDataJSONArray1.length(); i++) {
                // Elements are taken as plain Objects and turned back into text, so an object
                // element reaches AppliedDatasModel as JSON text.
                Object alreadyApplied_obj = alreadyAppliedDataJSONArray1.get(i);
                AppliedDatasModel appliedDatasModelObject=new AppliedDatasModel(alreadyApplied_obj.toString());
                appliedDataList.add(appliedDatasModelObject);
            }
        } catch (JSONException e) {
            // Only printed; the constructor still returns, and the list keeps the elements
            // converted before the failure.
            e.printStackTrace();
        }
    }
}
