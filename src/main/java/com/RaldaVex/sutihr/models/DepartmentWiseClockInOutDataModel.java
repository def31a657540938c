/*
 * Turns a JSON response text into an object that holds a status code, status, message and a set of
 * department, job category, project, activity, clock type and login unit strings, plus two lists
 * of id/name pairs. The constructor does all the parsing. It reads the scalar strings from
 * top-level keys, then walks up to four optional key/value maps in a fixed order: departments and
 * projects fill departmentList, and job categories and activities fill empcategoryList. The
 * getters and setters only read and replace fields afterwards, and nothing is parsed again.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentWiseClockInOutDataModel {
    /**
     * Each string is "" when its key is missing or JSON null; a string stays null only when
     * parsing stopped with an exception before reaching it.
     */
    String statusCode, status, message, deptId, departmentName, jobCategoryId, jobCategoryName, projectId, projectName, activityId, activityName, clockType, loginUnitId;
    ArrayList<EmpDepartmentModel> departmentList;
    ArrayList<EmpCategoryModel> empcategoryList;
    /**
     * After construction, jsonObject refers to whichever of the four maps was read last, or stays
     * null when none is present.
     */
    JSONObject jsonObject, departmentsJsonObject;
    public DepartmentWiseClockInOutDataModel(String response) {
        try {
            // This local shadows the jsonObject field, so top-level keys are read through the
            // local and each nested map through this.jsonObject.
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            deptId = jsonObject.isNull("deptId") ? "" : jsonObject.getString("deptId");
            projectId = jsonObject.isNull("projectId") ? "" : jsonObject.getString("projectId");
            projectName = jsonObject.isNull("projectName") ? "" : jsonObject.getString("projectName");
            activityId = jsonObject.isNull("activityId") ? "" : jsonObject.getString("activityId");
            activityName = jsonObject.isNull("activityName") ? "" : jsonObject.getString("activityName");
            departmentName = jsonObject.isNull("departmentName") ? "" : jsonObject.getString("departmentName");
            jobCategoryId = jsonObject.isNull("jobCategoryId") ? "" : jsonObject.getString("jobCategoryId");
            jobCategoryName = jsonObject.isNull("jobCategoryName") ? "" : jsonObject.getString("jobCategoryName");
            clockType = jsonObject.isNull("clockType") ? "" : jsonObject.getString("clockType");
            loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject.getString("loginUnitId");

            // Each entry of empDepartmentMap becomes one EmpDepartmentModel built from its key and
            // value; for example {"10":"Sales","11":null} yields the pairs ("10","Sales") and
            // ("11",""). When the key is absent or null, departmentList stays null rather than
            // empty.
            if (!jsonObject.isNull("empDepartmentMap")) {
                this.jsonObject = jsonObject.getJSONObject("empDepartmentMap");
                departmentList = new ArrayList<EmpDepartmentModel>();
                // The raw Iterator from keys() is cast to String for each key, and entries come in
                // whatever order keys() yields.
                Iterator iterator = this.jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = "";
                    // Every key and value is printed to standard output as it is read.
                    System.out.println("key " + key);
                    // A JSON null value is turned into "", so this loop never passes null to the
                    // model.
                    if (this.jsonObject.isNull(key)) {
                        value = "";
                    } else {
                        value = this.jsonObject.getString(key);
                    }
                    System.out.println("value " + value);
                    departmentList.add(new EmpDepartmentModel(key, value));
                }
            }

            // Job categories follow the same pattern as departments, filling empcategoryList with
            // EmpCategoryModel pairs.
            if (!jsonObject.isNull("empJobCategoryMap")) {
                this.jsonObject = jsonObject.getJSONObject("empJobCategoryMap");
                empcategoryList = new ArrayList<EmpCategoryModel>();
                Iterator iterator = this.jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = "";
                    System.out.println("key " + key);
                    if (this.jsonObject.isNull(key)) {
                        value = "";
                    } else {
                        value = this.jsonObject.getString(key);
                    }
                    System.out.println("value " + value);
                    empcategoryList.add(new EmpCategoryModel(key, value));
                }
            }

            // When empProjectsMap is present, departmentList is replaced by a new list, so any
            // pairs read from empDepartmentMap are discarded and only project pairs remain.
            if (!jsonObject.isNull("empProjectsMap")) {
                this.jsonObject = jsonObject.getJSONObject("empProjectsMap");
                departmentList = new ArrayList<EmpDepartmentModel>();
                Iterator iterator = this.jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = "";
                    System.out.println("key " + key);
                    if (this.jsonObject.isNull(key)) {
                        value = "";
                    } else {
                        value = this.jsonObject.getString(key);
                    }
                    System.out.println("value " + value);
                    departmentList.add(new EmpDepartmentModel(key, value));
                }
            }

            // Likewise, empActivityMap replaces empcategoryList, dropping any job category pairs
            // read earlier.
            if (!jsonObject.isNull("empActivityMap")) {
                this.jsonObject = jsonObject.getJSONObject("empActivityMap");
                empcategoryList = new ArrayList<EmpCategoryModel>();
                Iterator iterator = this.jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = "";
                    System.out.println("key " + key);
                    if (this.jsonObject.isNull(key)) {
                        value = "";
                    } else {
                        value = this.jsonObject.getString(key);
                    }
                    System.out.println("value " + value);
                    empcategoryList.add(new EmpCategoryModel(key, value));
                }
            }

        } catch (JSONException e) {
            // Any JSONException is only printed, and the object is still built. Fields set before
            // the failure are kept, later ones stay null, and a list may hold only the entries
            // read so far.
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

    public String getLoginUnitId() {
        return loginUnitId;
    }

    public void setLoginUnitId(String loginUnitId) {
        this.loginUnitId = loginUnitId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the list itself, not a copy, and returns null when neither empDepartmentMap nor
     * empProjectsMap was present.
     */
    public ArrayList<EmpDepartmentModel> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(ArrayList<EmpDepartmentModel> departmentList) {
        this.departmentList = departmentList;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getJobCategoryId() {
        return jobCategoryId;
    }

    public void setJobCategoryId(String jobCategoryId) {
        this.jobCategoryId = jobCategoryId;
    }

    public String getJobCategoryName() {
        return jobCategoryName;
    }

    public void setJobCategoryName(String jobCategoryName) {
        this.jobCategoryName = jobCategoryName;
    }

    /**
     * Returns null when neither empJobCategoryMap nor empActivityMap was present.
     */
    public ArrayList<EmpCategoryModel> getEmpcategoryList() {
        return empcategoryList;
    }

    public void setEmpcategoryList(ArrayList<EmpCategoryModel> empcategoryList) {
        this.empcategoryList = empcategoryList;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }
}
