/*
 * Builds one open-shift record from the text of a JSON object. The constructor reads fourteen keys
 * into string fields, using "" for any key that is missing or JSON null, and the getters and
 * setters then expose them. Two fields read keys with other names: shift comes from "shiftName"
 * and shiftId from "shiftTypeId", so renaming a field does not change the key it reads. Parsing
 * happens only once, in the constructor; later setter calls only replace the stored strings.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenShiftModel {
    /**
     * Every value is kept as the raw string from the response, including counts, dates and times
     * such as maxCount, shiftDate and shiftFrom. Callers convert them as needed.
     */
    String firstName,lastName,colorCode,shift,empCode,empId,maxCount,shiftDate,jobTitle,shiftFrom,shiftTo,shiftId,timeOffName,locationName;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getShiftDate() {
        return shiftDate;
    }

    public void setShiftDate(String shiftDate) {
        this.shiftDate = shiftDate;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getShiftFrom() {
        return shiftFrom;
    }

    public void setShiftFrom(String shiftFrom) {
        this.shiftFrom = shiftFrom;
    }

    public String getShiftTo() {
        return shiftTo;
    }

    public void setShiftTo(String shiftTo) {
        this.shiftTo = shiftTo;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getTimeOffName() {
        return timeOffName;
    }

    public void setTimeOffName(String timeOffName) {
        this.timeOffName = timeOffName;
    }

    /**
     * locationName has a getter but no setter, so its value comes only from the constructor.
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * Holds the parsed response object after construction. It is assigned before any field is
     * read, so it is set whenever the text itself is valid JSON.
     */
    JSONObject openShiftObject;
    public OpenShiftModel(String response)
    {
        try {
            // If the text is not valid JSON, this throws and the exception is only logged. Every
            // field then stays null rather than "", so callers may see both null and empty
            // strings.
            openShiftObject = new JSONObject(response);
            firstName = openShiftObject.isNull("firstName") ? "" : openShiftObject.getString("firstName");
            lastName = openShiftObject.isNull("lastName") ? "" : openShiftObject.getString("lastName");
            colorCode = openShiftObject.isNull("colorCode") ? "" : openShiftObject.getString("colorCode");
            shift = openShiftObject.isNull("shiftName") ? "" : openShiftObject.getString("shiftName");
            empCode = openShiftObject.isNull("empCode") ? "" : openShiftObject.getString("empCode");
            empId = openShiftObject.isNull("empId") ? "" : openShiftObject.getString("empId");
            maxCount = openShiftObject.isNull("maxCount") ? "" : openShiftObject.getString("maxCount");
            shiftDate = openShiftObject.isNull("shiftDate") ? "" : openShiftObject.getString("shiftDate");
            jobTitle = openShiftObject.isNull("jobTitle") ? "" : openShiftObject.getString("jobTitle");
            shiftFrom = openShiftObject.isNull("shiftFrom") ? "" : openShiftObject.getString("shiftFrom");
            shiftTo = openShiftObject.isNull("shiftTo") ? "" : openShiftObject.getString("shiftTo");
            // shiftId comes from the key "shiftTypeId"; for example, {"shiftTypeId":"7"} makes
            // getShiftId() return "7".
            shiftId = openShiftObject.isNull("shiftTypeId") ? "" : openShiftObject.getString("shiftTypeId");
            timeOffName = openShiftObject.isNull("timeOffName") ? "" : openShiftObject.getString("timeOffName");
            locationName = openShiftObject.isNull("locationName") ? "" : openShiftObject.getString("locationName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
