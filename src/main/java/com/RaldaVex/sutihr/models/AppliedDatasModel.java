/*
 * Holds one applied-day record parsed from a JSON object string: the constructor reads eleven keys
 * into string fields, and the getters and setters only pass them through. Missing or JSON-null
 * keys become "". Nothing is converted to a number or a time, so values such as maxAllowed or
 * noDays keep the response's text.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AppliedDatasModel {
    /**
     * maxAllowed and noDays are text, so a caller that does arithmetic on them must parse them
     * itself and handle "" for an absent key.
     */
    String maxAllowed;
    String date;
    String statusOfTheDay;
    String timeOffDuration;
    String halfDayType;
    /**
     * fromTimeDay and toTimeDay are read from their own keys, separately from fromTime and toTime,
     * and nothing here checks that the pairs agree.
     */
    String fromTimeDay;
    String fromTime;
    String toTimeDay;
    String noDays;
    String criteriaType;
    String toTime;

    public String getHalfDayType() {
        return halfDayType;
    }


    public void setHalfDayType(String halfDayType) {
        this.halfDayType = halfDayType;
    }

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

    public String getStatusOfTheDay() {
        return statusOfTheDay;
    }

    public void setStatusOfTheDay(String statusOfTheDay) {
        this.statusOfTheDay = statusOfTheDay;
    }

    public String getNoDays() {
        return noDays;
    }

    public void setNoDays(String noDays) {
        this.noDays = noDays;
    }

    public String getCriteriaType() {
        return criteriaType;
    }

    public void setCriteriaType(String criteriaType) {
        this.criteriaType = criteriaType;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getMaxAllowed() {
        return maxAllowed;
    }

    public void setMaxAllowed(String maxAllowed) {
        this.maxAllowed = maxAllowed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
    public AppliedDatasModel(String data) {
        // Keys are read in the order listed. If new JSONObject or a lookup throws JSONException,
        // the catch prints it and every field from that point on stays null. For example, a
        // failure on "halfDayType" leaves maxAllowed, date, statusOfTheDay and timeOffDuration set
        // and the remaining seven fields null.
        try {
            JSONObject obj = new JSONObject(data);
            maxAllowed = obj.isNull("maxAllowed") ? "" : obj.getString("maxAllowed");
            date = obj.isNull("date") ? "" : obj.getString("date");
            statusOfTheDay = obj.isNull("statusOfTheDay") ? "" : obj.getString("statusOfTheDay");
            timeOffDuration = obj.isNull("timeOffDuration") ? "" : obj.getString("timeOffDuration");
            halfDayType=obj.isNull("halfDayType")?"":obj.getString("halfDayType");
            fromTimeDay=obj.isNull("fromTimeDay")?"":obj.getString("fromTimeDay");
            fromTime=obj.isNull("fromTime")?"":obj.getString("fromTime");
            toTimeDay=obj.isNull("toTimeDay")?"":obj.getString("toTimeDay");
            noDays=obj.isNull("noDays")?"":obj.getString("noDays");
            criteriaType=obj.isNull("criteriaType")?"":obj.getString("criteriaType");
            toTime=obj.isNull("toTime")?"":obj.getString("toTime");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
