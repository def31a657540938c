/*
 * Holds one entry of a list of day events, with an isSection flag that the caller passes in
 * alongside the JSON text. The constructor fills the employee, date, colour, status and manager
 * fields from the JSON. isHoliday and timeOffStatus are never read from it and only get values
 * through their setters. Some accessor names differ from their fields: getTodayStatus reads
 * dayStatus, and getdateOftheMonth starts with a lowercase d.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsModel {
    /**
     * dayOftheWeek is filled from the JSON key dayOfWeek, so that field's name and its key differ;
     * every other parsed field uses its own name as the key.
     */
    String employeeName,monthName,day,isHoliday,textColor,timeOffStatus,dateOftheMonth,dayOftheWeek,empId,eventStatus,dayStatus,manager;
    boolean isSection;

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    /**
     * Copies the flag, then parses the text and reads ten string keys, each missing or null key
     * giving an empty string. A JSONException is printed and swallowed. Unparsable text therefore
     * yields an object whose flag is set but whose string fields are all null. A failure partway
     * leaves the remaining fields null.
     */
    public EventsModel(String object, boolean isSectionname) {

        // Assigned ahead of the try, so the caller's flag holds even when the JSON text fails to
        // parse.
        isSection = isSectionname;
        try {
            JSONObject jsonObject = new JSONObject(object);
            empId = jsonObject.isNull("empId")?"":jsonObject.getString("empId");
            employeeName = jsonObject.isNull("employeeName")?"":jsonObject.getString("employeeName");
            monthName = jsonObject.isNull("monthName")?"":jsonObject.getString("monthName");
            dateOftheMonth = jsonObject.isNull("dateOftheMonth")?"":jsonObject.getString("dateOftheMonth");
            day = jsonObject.isNull("day")?"":jsonObject.getString("day");
            dayOftheWeek = jsonObject.isNull("dayOfWeek")?"":jsonObject.getString("dayOfWeek");
            textColor = jsonObject.isNull("textColor")?"":jsonObject.getString("textColor");
            eventStatus = jsonObject.isNull("eventStatus")?"":jsonObject.getString("eventStatus");
            dayStatus = jsonObject.isNull("dayStatus")?"":jsonObject.getString("dayStatus");
            manager = jsonObject.isNull("manager")?"":jsonObject.getString("manager");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getDayOftheWeek() {
        return dayOftheWeek;
    }

    public void setDayOftheWeek(String dayOftheWeek) {
        this.dayOftheWeek = dayOftheWeek;
    }

    public String getdateOftheMonth() {
        return dateOftheMonth;
    }

    public void setdateOftheMonth(String dateOftheMonth) {
        this.dateOftheMonth = dateOftheMonth;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getTimeOffStatus() {
        return timeOffStatus;
    }

    public void setTimeOffStatus(String timeOffStatus) {
        this.timeOffStatus = timeOffStatus;
    }

    /**
     * Not set by the constructor, so it is null until setIsHoliday is called; it is kept as a
     * String, not a boolean.
     */
    public String getIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String eventType) {
        this.employeeName = eventType;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String startDate) {
        this.day = startDate;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String endTime) {
        this.eventStatus = endTime;
    }

    /**
     * Returns dayStatus, which the constructor filled from the dayStatus key.
     */
    public String getTodayStatus() {
        return dayStatus;
    }

    public void setTodayStatus(String dayName) {
        this.dayStatus = dayName;
    }
}
