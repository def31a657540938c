/*
 * Holds an employee's timesheet entry as strings: name, id, code, date, clock-in, clock-out, total
 * and break hours. It is filled either through setters after the no-argument constructor or from
 * JSON text. It reads the same keys as EmployeesDetailsModel except holidayhours, and it maps each
 * missing or null key to an empty string.
 */
package com.RaldaVex.sutihr.models;

import java.nio.charset.Charset;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeesModel {

    /**
     * All eight fields stay null until a setter or the JSON constructor assigns them. They are
     * package-private, so classes in this package can also reach them directly.
     */
    String empname,empId,timeSheetDate,clockout,clockin,totalhours,totalbreakhours,empcode;

    public EmployeesModel(String empname, String empId) {

    }

    /**
     * Leaves every field null, so a caller builds the entry up one value at a time through the
     * setters.
     */
    public EmployeesModel() {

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
     * Parses the text and reads the eight keys in the order written, each absent or null key
     * giving an empty string. On a JSONException the stack trace is printed and construction still
     * completes. Text that is not a JSON object leaves every field null. A failure partway leaves
     * the failing field and the ones read after it null, while earlier fields keep their parsed
     * values.
     */
    public EmployeesModel(String jsonObject) {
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

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDepartmentName() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Charset toLowerCase(Locale locale) {
        return null;
    }

    public String getDesignation() {
        return null;
    }
}
