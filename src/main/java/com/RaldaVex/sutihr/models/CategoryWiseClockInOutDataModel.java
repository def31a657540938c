/*
 * Parses a clock-in/out response by job category into status strings, the job category id and
 * name, the login unit id, and a list of EmpCategoryModel pairs. The list comes from
 * "empJobCategoryMap" or "empActivityMap". When both are present and non-null, the second block
 * runs last and its new list replaces the first. A scalar key that is absent or null becomes "",
 * and the setters let callers overwrite any field after parsing.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryWiseClockInOutDataModel {

    String message;
    String statusCode, status,loginUnitId,jobCategoryId,jobCategoryName;
    /**
     * Null when neither map key holds a value, or when an error occurs before either block runs.
     */
    ArrayList<EmpCategoryModel> categoryList;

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
     * Holds the map parsed most recently and is shared by both blocks.
     */
    JSONObject departmentsJsonObject;

    public CategoryWiseClockInOutDataModel(String respone) {

        try {
            JSONObject jsonObjectTotal = new JSONObject(respone);
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
            jobCategoryId = jsonObjectTotal.isNull("jobCategoryId") ? "" : jsonObjectTotal.getString("jobCategoryId");
            jobCategoryName = jsonObjectTotal.isNull("jobCategoryName") ? "" : jsonObjectTotal.getString("jobCategoryName");
            loginUnitId = jsonObjectTotal.isNull("loginUnitId") ? "" : jsonObjectTotal.getString("loginUnitId");

            // isNull is also true for an absent key, so this block runs only for a present,
            // non-null map.
            if (!jsonObjectTotal.isNull("empJobCategoryMap")) {
                departmentsJsonObject = jsonObjectTotal.getJSONObject("empJobCategoryMap");

                categoryList = new ArrayList<>();
                Iterator<String> iter = departmentsJsonObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    System.out.println("key " + key);
                    String value;
                    // A null entry gives an empty value instead of an exception, so that key still
                    // appears in the list. Values are trimmed, so {"5":" A "} gives the pair
                    // ("5","A").
                    if (departmentsJsonObject.isNull(key)) {
                        value = "";
                    } else {
                        value = departmentsJsonObject.getString(key);
                    }
                    System.out.println("value " + value);
                    EmpCategoryModel model = new EmpCategoryModel(key, value.trim());
                    categoryList.add(model);
                }
            }
            // Same per-key conversion as above, applied to the activity map, with a fresh list.
            if (!jsonObjectTotal.isNull("empActivityMap")) {
                departmentsJsonObject = jsonObjectTotal.getJSONObject("empActivityMap");
                categoryList = new ArrayList<>();
                Iterator<String> iter = departmentsJsonObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    System.out.println("key " + key);
                    String value;
                    if (departmentsJsonObject.isNull(key)) {
                        value = "";
                    } else {
                        value = departmentsJsonObject.getString(key);
                    }
                    System.out.println("value " + value);
                    EmpCategoryModel model = new EmpCategoryModel(key, value.trim());
                    categoryList.add(model);
                }
            }

        } catch (JSONException e) {
            // A failure partway through leaves the earlier fields set and the later ones null. A
            // failure inside a loop keeps the pairs added before it, because the list is assigned
            // before the loop starts.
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

    public ArrayList<EmpCategoryModel> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<EmpCategoryModel> categoryList) {
        this.categoryList = categoryList;
    }
}
