/*
 * Parses one project clock in/out entry from JSON into String fields: department and job-category
 * ids and names, clock-in and clock-out times with their shift values, the entry id, comments and
 * a manager email. It also builds a list of key/value pairs from a JSON map. Scalars default to
 * empty strings when null or missing. The list comes from employeeCategoryMap or taskMap; both
 * blocks write the same fields, so taskMap wins when both are present. Everything is set once in
 * the constructor, and the accessors only read or overwrite fields.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TimesheetDeptProjectSelectedIDs {
    /**
     * The department and category fields are read from the workDepartmentId, workDepartmentName,
     * workJobCategoryId and workJobCategoryName keys, not from keys matching the field names.
     */
    String deptId, deptName, categoryId,categoryName,clockIn,clockOut,clockInShift,clockOutShift,empClockinoutProjectsId,comments,managerEmailId;
    /**
     * Stays null unless one of the two maps is present; each element is built from one map key and
     * its string value.
     */
    ArrayList<EmpCategoryModel> categoryList;
    /**
     * Keeps the last map parsed, which is taskMap when present, so it matches the map categoryList
     * was built from.
     */
    JSONObject categoriesObject;

    public String getClockInShift() {
        return clockInShift;
    }

    public void setClockInShift(String clockInShift) {
        this.clockInShift = clockInShift;
    }

    public String getClockOutShift() {
        return clockOutShift;
    }

    public void setClockOutShift(String clockOutShift) {
        this.clockOutShift = clockOutShift;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getManagerEmailId() {
        return managerEmailId;
    }

    public void setManagerEmailId(String managerEmailId) {
        this.managerEmailId = managerEmailId;
    }

    /**
     * If parsing throws, the trace is printed and construction still completes with the fields
     * read so far; categoryList can then be partly filled.
     */
    public TimesheetDeptProjectSelectedIDs(String jsonObject){
        try {
            JSONObject jsonObject2 = new JSONObject(jsonObject);
            deptId = jsonObject2.isNull("workDepartmentId")?"": jsonObject2.getString("workDepartmentId");
            deptName = jsonObject2.isNull("workDepartmentName")?"": jsonObject2.getString("workDepartmentName");
            categoryId = jsonObject2.isNull("workJobCategoryId")?"": jsonObject2.getString("workJobCategoryId");
            categoryName = jsonObject2.isNull("workJobCategoryName")?"": jsonObject2.getString("workJobCategoryName");
            clockIn = jsonObject2.isNull("clockIn")?"": jsonObject2.getString("clockIn");
            clockInShift = jsonObject2.isNull("clockInShift")?"": jsonObject2.getString("clockInShift");
            clockOut = jsonObject2.isNull("clockOut")?"": jsonObject2.getString("clockOut");
            clockOutShift = jsonObject2.isNull("clockOutShift")?"": jsonObject2.getString("clockOutShift");
            empClockinoutProjectsId  = jsonObject2.isNull("empClockinoutProjectsId")?"": jsonObject2.getString("empClockinoutProjectsId");
            comments = jsonObject2.isNull("comments")?"": jsonObject2.getString("comments");
            managerEmailId = jsonObject2.isNull("managerEmailId")?"": jsonObject2.getString("managerEmailId");





            // A JSON null value in the map becomes "". List order follows the keys() iterator, and
            // because a JSONObject is unordered, that order need not match the order in the source
            // text.
            if (!jsonObject2.isNull("employeeCategoryMap")) {
                categoriesObject = jsonObject2.getJSONObject("employeeCategoryMap");
                categoryList = new ArrayList<EmpCategoryModel>();
                Iterator<String> keys = categoriesObject.keys();

                while( keys.hasNext() ){
                    String key = keys.next();
                    System.out.println("key "+key);
                    String value = categoriesObject.isNull(key) ? "" : categoriesObject.getString(key);
                    System.out.println("value "+value);

                    categoryList.add(new EmpCategoryModel(key, value));
                }
            }  if (!jsonObject2.isNull("taskMap")) {
                categoriesObject = jsonObject2.getJSONObject("taskMap");
                categoryList = new ArrayList<EmpCategoryModel>();
                Iterator<String> keys = categoriesObject.keys();

                while( keys.hasNext() ){
                    String key = keys.next();
                    System.out.println("key "+key);
                    String value = categoriesObject.isNull(key) ? "" : categoriesObject.getString(key);
                    System.out.println("value "+value);

                    categoryList.add(new EmpCategoryModel(key, value));
                }
            }
        } catch(JSONException e){
            e.printStackTrace();
        }
    }
    public String getEmpClockinoutProjectsId() {
        return empClockinoutProjectsId;
    }

    public void setEmpClockinoutProjectsId(String empClockinoutProjectsId) {
        this.empClockinoutProjectsId = empClockinoutProjectsId;
    }

    /**
     * Returns the list itself, so the caller and this model share it.
     */
    public ArrayList<EmpCategoryModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<EmpCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }

    public String getClockIn() {
        return clockIn;
    }

    public void setClockIn(String clockIn) {
        this.clockIn = clockIn;
    }

    public String getClockOut() {
        return clockOut;
    }

    public void setClockOut(String clockOut) {
        this.clockOut = clockOut;
    }

}
