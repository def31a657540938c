/*
 * Parses a filter-options JSON response into four status strings and up to four lists of
 * ShiftTypeModel entries. The lists are built from the objects "shifts", "departments",
 * "shiftTimeConditions" and "employeeTypes", each object key and its value forming one entry.
 * Shifts and departments are sorted case-insensitively by getShift, and shifts also receives a
 * leading entry with id "0". A JSONException is printed and ends parsing, leaving any later field
 * at its default.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ShiftFilterDataModel {
    String statusCode,status,message,unitHoursFormat;
    ArrayList<ShiftTypeModel> shiftsList;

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

    public String getUnitHoursFormat() {
        return unitHoursFormat;
    }

    public void setUnitHoursFormat(String unitHoursFormat) {
        this.unitHoursFormat = unitHoursFormat;
    }

    public ArrayList<ShiftTypeModel> getShiftsList() {
        return shiftsList;
    }

    public void setShiftsList(ArrayList<ShiftTypeModel> shiftsList) {
        this.shiftsList = shiftsList;
    }

    ArrayList<ShiftTypeModel> departmentsList;

    public ArrayList<ShiftTypeModel> getDepartmentsList() {
        return departmentsList;
    }

    public void setDepartmentsList(ArrayList<ShiftTypeModel> departmentsList) {
        this.departmentsList = departmentsList;
    }

    ArrayList<ShiftTypeModel> shiftTimeConditionsList;

    public ArrayList<ShiftTypeModel> getShiftTimeConditionsList() {
        return shiftTimeConditionsList;
    }

    public void setShiftTimeConditionsList(ArrayList<ShiftTypeModel> shiftTimeConditionsList) {
        this.shiftTimeConditionsList = shiftTimeConditionsList;
    }

    ArrayList<ShiftTypeModel> employeeTypesList;

    public ArrayList<ShiftTypeModel> getEmployeeTypesList() {
        return employeeTypesList;
    }

    public void setEmployeeTypesList(ArrayList<ShiftTypeModel> employeeTypesList) {
        this.employeeTypesList = employeeTypesList;
    }

    /**
     * The argument must be the text of a JSON object. If it is not, the constructor throws at the
     * first line of the try block, and every field, including shiftsList, stays null.
     */
    public ShiftFilterDataModel(String leaveList) {
        try {
            JSONObject fullObject = new JSONObject(leaveList);

            // JSONObject.isNull is true both for a missing key and for JSON null, so either case
            // stores "" rather than null.
            statusCode = fullObject.isNull("statusCode") ? "" : fullObject.getString("statusCode");
            status = fullObject.isNull("status") ? "" : fullObject.getString("status");
            message = fullObject.isNull("message") ? "" : fullObject.getString("message");
            unitHoursFormat = fullObject.isNull("unitHoursFormat") ? "" : fullObject.getString("unitHoursFormat");
            // shiftsList is created even when "shifts" is absent. Once parsing reaches this point,
            // getShiftsList is non-null, unlike the other three lists.
            shiftsList = new ArrayList<>();
            // has() is true even when the value is JSON null. getJSONObject then throws, and the
            // catch block skips all remaining lists.
            if (fullObject.has("shifts")) {
                JSONObject objShift = fullObject.getJSONObject("shifts");
                // Keys arrive in whatever order JSONObject yields them, and the sort below makes
                // that order irrelevant for shifts.
                Iterator iterator = objShift.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Each key and value is printed to standard output for debugging.
                    System.out.println("key " + key);
                    String value = objShift.isNull(key) ? "" : objShift.getString(key);
                    System.out.println("value " + value);
                    shiftsList.add(new ShiftTypeModel(key,value));
                }

                // Compares getShift results ignoring case, so labels "beta" and "Alpha" sort as
                // Alpha, beta. Collections.sort is stable, so equal labels keep their iteration
                // order.
                Collections.sort(shiftsList, new Comparator() {
                    public int compare(Object a, Object b) {
                        return ((ShiftTypeModel) a).getShift()
                                .compareToIgnoreCase(((ShiftTypeModel) b).getShift());
                    }
                });

                // Inserted after sorting so it always stays at index 0, whatever its label would
                // sort to.
                shiftsList.add(0, new ShiftTypeModel("0", "All Shift(s)"));
            }

            if(fullObject.has("departments")){

                // Only created when "departments" is present; otherwise getDepartmentsList returns
                // null. Unlike shifts, no leading all-items entry is added.
                departmentsList = new ArrayList<>();

                JSONObject departmentsObj = fullObject.getJSONObject("departments");

                Iterator iterator = departmentsObj.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    System.out.println("key " + key);
                    String value = departmentsObj.isNull(key) ? "" : departmentsObj.getString(key);
                    System.out.println("value " + value);
                    departmentsList.add(new ShiftTypeModel(key,value));
                }

                Collections.sort(departmentsList, new Comparator() {
                    public int compare(Object a, Object b) {
                        return ((ShiftTypeModel) a).getShift()
                                .compareToIgnoreCase(((ShiftTypeModel) b).getShift());
                    }
                });


            }

            if(fullObject.has("shiftTimeConditions")){

                // Condition entries are not sorted, so their order is the JSONObject key order,
                // and no leading entry is added.
                shiftTimeConditionsList = new ArrayList<>();

                JSONObject shiftTimeConditionsObj = fullObject.getJSONObject("shiftTimeConditions");

                Iterator iterator = shiftTimeConditionsObj.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    System.out.println("key " + key);
                    String value = shiftTimeConditionsObj.isNull(key) ? "" : shiftTimeConditionsObj.getString(key);
                    System.out.println("value " + value);
                    shiftTimeConditionsList.add(new ShiftTypeModel(key,value));
                }


            }

            if(fullObject.has("employeeTypes")){

                // Left null when "employeeTypes" is absent. When present, its entries are kept
                // unsorted in key order.
                employeeTypesList = new ArrayList<>();

                JSONObject employeeTypesObj = fullObject.getJSONObject("employeeTypes");

                Iterator iterator = employeeTypesObj.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    System.out.println("key " + key);
                    String value = employeeTypesObj.isNull(key) ? "" : employeeTypesObj.getString(key);
                    System.out.println("value " + value);
                    employeeTypesList.add(new ShiftTypeModel(key,value));
                }


            }



        } catch (JSONException e) {
            // Fields assigned before the failure keep their values. For example, a null
            // "departments" value leaves shiftTimeConditionsList and employeeTypesList null even
            // if the JSON contains them.
            e.printStackTrace();
        }

    }
}
