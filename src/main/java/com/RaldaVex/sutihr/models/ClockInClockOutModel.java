/*
 * Parses a clock-in/clock-out response into status fields, display and clock settings, the
 * formatted date, the previous-day clock-out value and a list of geofence locations. The
 * constructor reads only those keys. The other date and time parts, the two offsets and the
 * clock-in/out location lists start as null or 0 and change only through their setters. Each
 * geofence entry is turned back into JSON text and given to GeofenceModel, so that class owns the
 * per-location format. A parse failure is printed, and the fields after the failing step stay
 * unset.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClockInClockOutModel {

    /**
     * Of this group, the constructor fills only statusCode, status and previousDayDate. The other
     * fields stay null until their setters are called.
     */
    String statusCode, status, previousDayDate,  previousDayhours, previousDayseconds, previousDaymonth, previousDayyear, previousDayminutes;

    /**
     * Only formatedDate is parsed from the response. The rest of this group depends on the
     * setters.
     */
    String previousDaytime, previousDayday,formatedDate,formatedHours,formatedTime;

    String formatedMonth,formatedYear,formatedMinutes,formatedSeconds;

    /**
     * Stays 0 until setFormatedTimezoneOffset is called, just as previousDaytimezoneOffset does.
     */
    int formatedTimezoneOffset;

    String formatedDay;

    int previousDaytimezoneOffset;

    String message;

    public ArrayList<GeofenceModel> getEmpClockInLocations() {
        return empClockInLocations;
    }

    public void setEmpClockInLocations(ArrayList<GeofenceModel> empClockInLocations) {
        this.empClockInLocations = empClockInLocations;
    }

    public ArrayList<GeofenceModel> getEmpClockOutLocations() {
        return empClockOutLocations;
    }

    public void setEmpClockOutLocations(ArrayList<GeofenceModel> empClockOutLocations) {
        this.empClockOutLocations = empClockOutLocations;
    }

    /**
     * Never filled from the response, so both lists stay null until a caller sets them.
     */
    ArrayList<GeofenceModel> empClockInLocations;
    ArrayList<GeofenceModel> empClockOutLocations;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Each field becomes "" when its key is absent or JSON null.
     */
    String unitHoursFormat, displayInfo,clockType,geoFence,geoLocationIdSelected;

    /**
     * Null when "geoFenceAddress" is absent. An empty array gives an empty list.
     */
    ArrayList<GeofenceModel> geofenceLocationsList;

    public ClockInClockOutModel(String respone) {

        try {
            // Text that is not a JSON object throws here, so every field keeps its default value.
            JSONObject jsonObject = new JSONObject(respone);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");



            unitHoursFormat = jsonObject.isNull("unitHoursFormat") ? "" : jsonObject.getString("unitHoursFormat");
            displayInfo = jsonObject.isNull("displayInfo") ? "" : jsonObject.getString("displayInfo");
            formatedDate = jsonObject.isNull("formatedDate") ? "" : jsonObject.getString("formatedDate");
            // previousDayDate is filled from the key "previousDayClockOut", which the getter and
            // setter also expose under the date name.
            previousDayDate = jsonObject.isNull("previousDayClockOut") ? "" : jsonObject.getString("previousDayClockOut");

            clockType = jsonObject.isNull("clockType") ? "" : jsonObject.getString("clockType");
            geoFence = jsonObject.isNull("geoFence") ? "" : jsonObject.getString("geoFence");
            geoLocationIdSelected = jsonObject.isNull("geoLocationIdSelected") ? "" : jsonObject.getString("geoLocationIdSelected");


            // Unlike isNull, has is true for a key whose value is JSON null. In that case
            // getJSONArray throws, and the outer catch leaves geofenceLocationsList null.
            if(jsonObject.has("geoFenceAddress")) {
                JSONArray jsonArray = jsonObject.getJSONArray("geoFenceAddress");

                // The list is assigned before the loop, so a failing element keeps the locations
                // added before it. With three entries and a bad second one, the list holds one
                // model.
                geofenceLocationsList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws when an element is not an object. toString gives
                    // GeofenceModel that element's own JSON text to parse.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    GeofenceModel cm = new GeofenceModel(jsonObject1.toString());
                    geofenceLocationsList.add(cm);
                }
            }


        } catch (JSONException e) {
            // Errors are only printed, so callers must null-check the location lists and expect
            // empty strings for missing keys.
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

    public void setStatus(String status) {
        this.status = status;
    }


    public String getPreviousDayDate() {
        return previousDayDate;
    }

    public void setPreviousDayDate(String previousDayDate) {
        this.previousDayDate = previousDayDate;
    }


    public String getPreviousDayhours() {
        return previousDayhours;
    }

    public void setPreviousDayhours(String previousDayhours) {
        this.previousDayhours = previousDayhours;
    }

    public String getPreviousDayseconds() {
        return previousDayseconds;
    }

    public void setPreviousDayseconds(String previousDayseconds) {
        this.previousDayseconds = previousDayseconds;
    }

    public String getPreviousDaymonth() {
        return previousDaymonth;
    }

    public void setPreviousDaymonth(String previousDaymonth) {
        this.previousDaymonth = previousDaymonth;
    }

    public int getPreviousDaytimezoneOffset() {
        return previousDaytimezoneOffset;
    }

    public void setPreviousDaytimezoneOffset(int previousDaytimezoneOffset) {
        this.previousDaytimezoneOffset = previousDaytimezoneOffset;
    }

    public String getPreviousDayyear() {
        return previousDayyear;
    }

    public void setPreviousDayyear(String previousDayyear) {
        this.previousDayyear = previousDayyear;
    }

    public String getPreviousDayminutes() {
        return previousDayminutes;
    }

    public void setPreviousDayminutes(String previousDayminutes) {
        this.previousDayminutes = previousDayminutes;
    }

    public String getPreviousDaytime() {
        return previousDaytime;
    }

    public void setPreviousDaytime(String previousDaytime) {
        this.previousDaytime = previousDaytime;
    }

    public String getPreviousDayday() {
        return previousDayday;
    }

    public void setPreviousDayday(String previousDayday) {
        this.previousDayday = previousDayday;
    }

    public String getFormatedDate() {
        return formatedDate;
    }

    public void setFormatedDate(String formatedDate) {
        this.formatedDate = formatedDate;
    }

    public String getFormatedHours() {
        return formatedHours;
    }

    public void setFormatedHours(String formatedHours) {
        this.formatedHours = formatedHours;
    }

    public String getFormatedMonth() {
        return formatedMonth;
    }

    public void setFormatedMonth(String formatedMonth) {
        this.formatedMonth = formatedMonth;
    }

    public int getFormatedTimezoneOffset() {
        return formatedTimezoneOffset;
    }

    public void setFormatedTimezoneOffset(int formatedTimezoneOffset) {
        this.formatedTimezoneOffset = formatedTimezoneOffset;
    }

    public String getFormatedYear() {
        return formatedYear;
    }

    public void setFormatedYear(String formatedYear) {
        this.formatedYear = formatedYear;
    }

    public String getFormatedMinutes() {
        return formatedMinutes;
    }

    public void setFormatedMinutes(String formatedMinutes) {
        this.formatedMinutes = formatedMinutes;
    }

    public String getFormatedSeconds() {
        return formatedSeconds;
    }

    public void setFormatedSeconds(String formatedSeconds) {
        this.formatedSeconds = formatedSeconds;
    }

    public String getFormatedTime() {
        return formatedTime;
    }

    public void setFormatedTime(String formatedTime) {
        this.formatedTime = formatedTime;
    }

    public String getFormatedDay() {
        return formatedDay;
    }

    public void setFormatedDay(String formatedDay) {
        this.formatedDay = formatedDay;
    }

    public String getUnitHoursFormat() {
        return unitHoursFormat;
    }

    public void setUnitHoursFormat(String unitHoursFormat) {
        this.unitHoursFormat = unitHoursFormat;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public ArrayList<GeofenceModel> getGeofenceLocationsList() {
        return geofenceLocationsList;
    }


    public void setGeofenceLocationsList(ArrayList<GeofenceModel> geofenceLocationsList) {
        this.geofenceLocationsList = geofenceLocationsList;
    }

    public String getGeoFence() {
        return geoFence;
    }

    public void setGeoFence(String geoFence) {
        this.geoFence = geoFence;
    }
}
