/*
 * Builds an employee's unassigned-shift record from JSON: first and last name, code and id, plus
 * the employee's time-off entries. Each element of the timeOffMap array is wrapped in a
 * ShiftCalendarTimeOffNameModel, and the resulting list is sorted by its date text. All parsing
 * happens in the constructor; the accessors only read or replace fields.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnAssignedShiftModel {


    String firstName, lastName,empCode,empId;


    ArrayList<ShiftCalendarTimeOffNameModel> timeOffNamesList;
    ArrayList<String> dates;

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

    public ArrayList<ShiftCalendarTimeOffNameModel> getTimeOffNamesList() {
        return timeOffNamesList;
    }

    public void setTimeOffNamesList(ArrayList<ShiftCalendarTimeOffNameModel> timeOffNamesList) {
        this.timeOffNamesList = timeOffNamesList;
    }

    /**
     * Only the second argument is parsed. Any exception, JSON or otherwise, is swallowed without
     * output, so bad input leaves later fields null and the time-off list possibly empty or
     * unsorted.
     */
    public UnAssignedShiftModel(String s, String jsonObject){
        try {
            JSONObject jsonObject2 = new JSONObject(jsonObject);

            firstName = jsonObject2.isNull("firstName")?"": jsonObject2.getString("firstName");
            lastName = jsonObject2.isNull("lastName")?"": jsonObject2.getString("lastName");
            empCode = jsonObject2.isNull("empCode")?"": jsonObject2.getString("empCode");
            empId = jsonObject2.isNull("empId")?"": jsonObject2.getString("empId");
            // has() is also true for an explicit JSON null. In that case getJSONArray throws after
            // the empty list has been created, and the caught exception leaves timeOffNamesList as
            // an empty list.
            if (jsonObject2.has("timeOffMap")) {
                timeOffNamesList = new ArrayList<ShiftCalendarTimeOffNameModel>();


                JSONArray jsonArray = jsonObject2.getJSONArray("timeOffMap");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    timeOffNamesList.add(new ShiftCalendarTimeOffNameModel(jsonObject1.toString()));
                }



                // order time-off entries by date, case-insensitively
                Collections.sort(timeOffNamesList, new Comparator() {
                    // Compares the date strings as text, ignoring case, so a value starting with
                    // "10" sorts before one starting with "9" because '1' precedes '9'. The result
                    // is chronological only when every date is written fixed-width with the most
                    // significant part first. A null date makes this throw, and the outer catch
                    // absorbs it.
                    public int compare(Object o1, Object o2) {

                        String x1 = ((ShiftCalendarTimeOffNameModel) o1).getTimeOffDate();
                        String x2 = ((ShiftCalendarTimeOffNameModel) o2).getTimeOffDate();
                        int sComp = x1.compareToIgnoreCase(x2);

                        return sComp;

                    }


                });


            }



        } catch(Exception ignored){

        }


    }
}
