/*
 * Holds one employee occasion entry parsed from a JSON object string, storing each missing or null
 * key as an empty string. Besides the raw date and month, it builds a birthdate display label by
 * adding an English ordinal suffix to the day, padding single-digit days to two characters, and
 * then appending the month. sectionName is never read from JSON and is filled only through its
 * setter.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthdaysListModel {
    String employeeId, lastName, phone, department, designation, isTodayBirthDay, firstName, workEmailId, imageUrl, date, month, type, wishes;

    String birthdate, location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public BirthdaysListModel(String jsonObj) {

        try {
            JSONObject jsonObject = new JSONObject(jsonObj);
            employeeId = jsonObject.isNull("employeeId") ? "" : jsonObject.getString("employeeId");
            lastName = jsonObject.isNull("lastName") ? "" : jsonObject.getString("lastName");
            phone = jsonObject.isNull("phone") ? "" : jsonObject.getString("phone");
            department = jsonObject.isNull("department") ? "" : jsonObject.getString("department");
            designation = jsonObject.isNull("designation") ? "" : jsonObject.getString("designation");
            isTodayBirthDay = jsonObject.isNull("isTodayBirthDay") ? "" : jsonObject.getString("isTodayBirthDay");
            firstName = jsonObject.isNull("firstName") ? "" : jsonObject.getString("firstName");
            workEmailId = jsonObject.isNull("workEmailId") ? "" : jsonObject.getString("workEmailId");
            // The image link is read from the "photo" key, not from a key named imageUrl.
            imageUrl = jsonObject.isNull("photo") ? "" : jsonObject.getString("photo");
            workEmailId = jsonObject.isNull("workEmailId") ? "" : jsonObject.getString("workEmailId");

            location = jsonObject.isNull("location") ? "" : jsonObject.getString("location");
            date = jsonObject.isNull("date") ? "" : jsonObject.getString("date");
            month = jsonObject.isNull("month") ? "" : jsonObject.getString("month");
            type = jsonObject.isNull("type") ? "" : jsonObject.getString("type");
            wishes = jsonObject.isNull("wishes") ? "" : jsonObject.getString("wishes");

            // The suffix is chosen from the unpadded day text: "1", "21" and "31" give st; "2" and
            // "22" give nd; "3" and "23" give rd. Every other value, including "11", "12", "13"
            // and an empty date, gives th. This must run before padding, because a padded "01"
            // matches none of the cases and would get th.
            String suffix = date.equalsIgnoreCase("1") || date.equalsIgnoreCase("21") ||
                    date.equalsIgnoreCase("31") ? "st" : date.equalsIgnoreCase("2") || date.equalsIgnoreCase("22") ? "nd" :
                    date.equalsIgnoreCase("3") || date.equalsIgnoreCase("23") ? "rd" : "th";

            // Only one-character days are padded, so "7" becomes "07" while "17" and an empty
            // string are left as they are. getDate then returns the padded value.
            if (date.length() == 1) {
                date = "0" + date;
            }

            // For date "2" and month value M, the label is "02nd M". With an empty date it is "th
            // M". If a JSONException is thrown earlier, birthdate stays null.
            birthdate = date + suffix + " " + month;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field null, so the setters must fill any value a caller later reads.
     */
    public BirthdaysListModel() {

    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getIsTodayBirthDay() {
        return isTodayBirthDay;
    }

    public void setIsTodayBirthDay(String isTodayBirthDay) {
        this.isTodayBirthDay = isTodayBirthDay;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getWorkEmailId() {
        return workEmailId;
    }

    public void setWorkEmailId(String workEmailId) {
        this.workEmailId = workEmailId;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getType() {
        return type;
    }

    public String getWishes() {
        return wishes;
    }

    /**
     * Not set by either constructor, so it stays null until setSectionName is called.
     */
    String sectionName;

}
