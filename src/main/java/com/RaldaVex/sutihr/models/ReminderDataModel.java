/*
 * Parses a flat reminder and shift-status response into String fields read through getters. An
 * absent or null key becomes "", and a JSONException is printed and swallowed. Fields are assigned
 * directly in the constructor's order, so a failure leaves the fields read before it set and the
 * rest null. The parsed object itself is kept in jsonObjectTotal.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ReminderDataModel {
    JSONObject jsonObjectTotal;
    /**
     * Clock-in, shift and count values are all strings. Flags such as employeeDoneClockIn must be
     * compared as text, and an absent key reads as "" rather than false.
     */
    String geoFenceClkInMin, status, isEmpInShiftTimings,
            employeeDoneClockIn, shiftStartTimeStatus, shiftEndTimeStatus,statusCode, employeeDoneClockOut, isShiftEndTimeAfterStatus,
    noOfRemaindersToDisplay;

    /**
     * Returned as text. Integer.parseInt on the "" that a missing key yields throws
     * NumberFormatException, so callers must check for empty before converting.
     */
    public String getNoOfRemaindersToDisplay() {
        return noOfRemaindersToDisplay;
    }

    public void setNoOfRemaindersToDisplay(String noOfRemaindersToDisplay) {
        this.noOfRemaindersToDisplay = noOfRemaindersToDisplay;
    }

    public String getIsShiftEndTimeAfterStatus() {
        return isShiftEndTimeAfterStatus;
    }

    public void setIsShiftEndTimeAfterStatus(String isShiftEndTimeAfterStatus) {
        this.isShiftEndTimeAfterStatus = isShiftEndTimeAfterStatus;
    }

    public String getEmployeeDoneClockOut() {
        return employeeDoneClockOut;
    }

    public void setEmployeeDoneClockOut(String employeeDoneClockOut) {
        this.employeeDoneClockOut = employeeDoneClockOut;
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

    /**
     * Also a number held as text, with the same empty-string case to guard against before parsing.
     */
    public String getGeoFenceClkInMin() {
        return geoFenceClkInMin;
    }

    public void setGeoFenceClkInMin(String geoFenceClkInMin) {
        this.geoFenceClkInMin = geoFenceClkInMin;
    }

    public String getIsEmpInShiftTimings() {
        return isEmpInShiftTimings;
    }

    public void setIsEmpInShiftTimings(String isEmpInShiftTimings) {
        this.isEmpInShiftTimings = isEmpInShiftTimings;
    }

    public String getEmployeeDoneClockIn() {
        return employeeDoneClockIn;
    }

    public void setEmployeeDoneClockIn(String employeeDoneClockIn) {
        this.employeeDoneClockIn = employeeDoneClockIn;
    }

    public String getShiftStartTimeStatus() {
        return shiftStartTimeStatus;
    }

    public void setShiftStartTimeStatus(String shiftStartTimeStatus) {
        this.shiftStartTimeStatus = shiftStartTimeStatus;
    }

    public String getShiftEndTimeStatus() {
        return shiftEndTimeStatus;
    }

    public void setShiftEndTimeStatus(String shiftEndTimeStatus) {
        this.shiftEndTimeStatus = shiftEndTimeStatus;
    }

    /**
     * data must be one JSON object's text; malformed text throws before any field is set, leaving
     * jsonObjectTotal and every field null.
     */
    public ReminderDataModel(String data) {
        try {
            jsonObjectTotal = new JSONObject(data);
            // Assignment order differs from the declaration order. A failure on status leaves
            // isShiftEndTimeAfterStatus, statusCode, geoFenceClkInMin and employeeDoneClockIn set,
            // and leaves status and the four fields read after it null.
            isShiftEndTimeAfterStatus   =jsonObjectTotal.isNull("isShiftEndTimeAfterStatus")?"":jsonObjectTotal.getString("isShiftEndTimeAfterStatus");
            statusCode       =jsonObjectTotal.isNull("statusCode")?"":jsonObjectTotal.getString("statusCode");
            geoFenceClkInMin =jsonObjectTotal.isNull("geoFenceClkInMin")?"":jsonObjectTotal.getString("geoFenceClkInMin");
            employeeDoneClockIn     =jsonObjectTotal.isNull("employeeDoneClockIn")?"":jsonObjectTotal.getString("employeeDoneClockIn");
            status           =jsonObjectTotal.isNull("status")?"":jsonObjectTotal.getString("status");
            shiftStartTimeStatus    =jsonObjectTotal.isNull("shiftStartTimeStatus")?"":jsonObjectTotal.getString("shiftStartTimeStatus");
            shiftEndTimeStatus      =jsonObjectTotal.isNull("shiftEndTimeStatus")?"":jsonObjectTotal.getString("shiftEndTimeStatus");
            employeeDoneClockOut    =jsonObjectTotal.isNull("employeeDoneClockOut")?"":jsonObjectTotal.getString("employeeDoneClockOut");
            noOfRemaindersToDisplay =jsonObjectTotal.isNull("noOfRemaindersToDisplay")?"":jsonObjectTotal.getString("noOfRemaindersToDisplay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
