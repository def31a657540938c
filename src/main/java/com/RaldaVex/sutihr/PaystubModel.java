/*
 * Holds one paystub entry parsed from a JSON object string. The constructor reads every field from
 * the top level, using an empty string when a key is absent. When a nested employee object exists,
 * its firstName, lastName and empCode take the place of the top-level values, falling back to them
 * for missing keys. The getters and setters only read and write these fields.
 */
package com.RaldaVex.sutihr;

import org.json.JSONException;
import org.json.JSONObject;

public class PaystubModel {

    String periodFromDisplay;
    String periodToDisplay;
    String payDateDisplay;
    String net;
    String firstName;
    String lastName;
    String payrollCheckNo;
    String empCode;
    String ddep,importPayrollPaystubId,importCpiPayrollId;

    public String getPeriodFromDisplay() {
        return periodFromDisplay;
    }

    public void setPeriodFromDisplay(String periodFromDisplay) {
        this.periodFromDisplay = periodFromDisplay;
    }

    public String getPeriodToDisplay() {
        return periodToDisplay;
    }

    public void setPeriodToDisplay(String periodToDisplay) {
        this.periodToDisplay = periodToDisplay;
    }
    public String getEmpCode() {
        return empCode;
    }
    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getPayDateDisplay() {
        return payDateDisplay;
    }

    public void setPayDateDisplay(String payDateDisplay) {
        this.payDateDisplay = payDateDisplay;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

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
    public String getPayrollCheckNo() {
        return payrollCheckNo;
    }

    public void setPayrollCheckNo(String payrollCheckNo) {
        this.payrollCheckNo = payrollCheckNo;
    }

    public String getDdep() {
        return ddep;
    }

    public void setDdep(String ddep) {
        this.ddep = ddep;
    }

    public String getImportPayrollPaystubId() {
        return importPayrollPaystubId;
    }

    public void setImportPayrollPaystubId(String importPayrollPaystubId) {
        this.importPayrollPaystubId = importPayrollPaystubId;
    }

    public String getImportCpiPayrollId() {
        return importCpiPayrollId;
    }

    public void setImportCpiPayrollId(String importCpiPayrollId) {
        this.importCpiPayrollId = importCpiPayrollId;
    }

    /**
     * If the text is not valid JSON, the JSONException is caught and printed, and every field
     * stays null rather than empty.
     */
    public PaystubModel(String json){
        try {
            JSONObject employee;
            JSONObject rootObj = new JSONObject(json);

            firstName = rootObj.optString("firstName", "");
            lastName = rootObj.optString("lastName", "");
            empCode = rootObj.optString("empCode", "");
            payDateDisplay = rootObj.optString("payDateDisplay", "");
            periodFromDisplay = rootObj.optString("periodFromDisplay", "");
            periodToDisplay = rootObj.optString("periodToDisplay", "");
            // optString turns non-string values into text, so a numeric net such as 1250.5 is
            // stored as "1250.5".
            net = rootObj.optString("net", "");
            payrollCheckNo = rootObj.optString("payrollCheckNo", "");
            ddep = rootObj.optString("ddep", "");
            importPayrollPaystubId = rootObj.optString("importPayrollPaystubId", "");
            importCpiPayrollId = rootObj.optString("importCpiPayrollId", "");
            System.out.println("importPayrollPaystubId" + importPayrollPaystubId);
            // Employee details, when nested, override the top-level values
            employee = rootObj.optJSONObject("employee");
            if (employee != null){
                // The current value is passed as the fallback, so a key missing from employee
                // keeps the top-level value, e.g. top-level firstName "A" with no firstName in
                // employee stays "A".
                firstName = employee.optString("firstName", firstName);
                lastName =  employee.optString("lastName", lastName);
                empCode =  employee.optString("empCode", empCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
