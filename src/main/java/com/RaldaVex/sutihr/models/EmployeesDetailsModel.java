/*
 * Holds one employee's timesheet entry as strings: name, id, code, date, clock-in and clock-out,
 * total, break and holiday hours. The JSON-text constructor fills the fields from matching keys,
 * and the getters and setters then read or replace single values. Nothing here parses times or
 * numbers, so the hours stay as the text they arrived as.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeesDetailsModel {
    /**
     * Package-private, so classes in this package can read or write these fields directly as well
     * as through the accessors.
     */
    String empname,empId,timeSheetDate,clockout,clockin,totalhours,totalbreakhours,empcode,holidayhours;

    public String getHolidayhours() {
        return holidayhours;
    }

    public void setHolidayhours(String holidayhours) {
        this.holidayhours = holidayhours;
    }

    public EmployeesDetailsModel(String name, String empId) {

    }

    public String getEmpcode() {
        return empcode;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public String getTotalbreakhours() {
        return totalbreakhours;
    }

    public void setTotalbreakhours(String totalbreakhours) {
        this.totalbreakhours = totalbreakhours;
    }

    public String getTotalhours() {
        return totalhours;
    }

    public void setTotalhours(String totalhours) {
        this.totalhours = totalhours;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getTimeSheetDate() {
        return timeSheetDate;
    }

    public void setTimeSheetDate(String timeSheetDate) {
        this.timeSheetDate = timeSheetDate;
    }

    public String getClockout() {
        return clockout;
    }

    public void setClockout(String clockout) {
        this.clockout = clockout;
    }

    public String getClockin() {
        return clockin;
    }

    public void setClockin(String clockin) {
        this.clockin = clockin;
    }


    /**
     * Parses the text as a JSON object and reads nine keys in the order written below, turning
     * each missing or null key into an empty string rather than null. A JSONException prints its
     * stack trace and the object is still created. Text that is not a JSON object leaves all nine
     * fields null. A failure on one key leaves that field and every field read after it null,
     * while the fields read earlier keep their values; a failure at clockout, for example, keeps
     * empname, empId and timeSheetDate.
     */
    public EmployeesDetailsModel(String jsonObject) {
        try {
            JSONObject jsonObject1 = new JSONObject(jsonObject);
            empname = jsonObject1.isNull("empname")?"":jsonObject1.getString("empname");
            empId = jsonObject1.isNull("empId")?"":jsonObject1.getString("empId");
            timeSheetDate = jsonObject1.isNull("timeSheetDate")?"":jsonObject1.getString("timeSheetDate");
            clockout = jsonObject1.isNull("clockout")?"":jsonObject1.getString("clockout");
            totalbreakhours = jsonObject1.isNull("totalbreakhours")?"":jsonObject1.getString("totalbreakhours");
            totalhours = jsonObject1.isNull("totalhours")?"":jsonObject1.getString("totalhours");
            empcode = jsonObject1.isNull("empcode")?"":jsonObject1.getString("empcode");
            clockin = jsonObject1.isNull("clockin")?"":jsonObject1.getString("clockin");
            holidayhours = jsonObject1.isNull("holidayhours")?"":jsonObject1.getString("holidayhours");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
