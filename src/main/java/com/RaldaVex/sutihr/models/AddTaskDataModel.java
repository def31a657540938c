/*
 * Parses one JSON response string into status text fields and three key/value lists, all inside
 * the constructor, and exposes them through getters only. Scalar fields become "" when their key
 * is absent or JSON null. The nested objects goalDeptList, empMap and taskDepartment are each
 * flattened the same way: every key becomes a KeyValueModel, with its value read as a string. They
 * are read in that order, so a failure on one leaves that list and every later one null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTaskDataModel {

    /**
     * Set only by the constructor; "" stands for both a missing key and an explicit JSON null.
     */
    String statusCode, status, message, goalStartDate;
    ArrayList<KeyValueModel> goalDeptListArray;
    ArrayList<KeyValueModel> empMapArray;
    ArrayList<KeyValueModel> taskDepartmentArray;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getGoalStartDate() {
        return goalStartDate;
    }

    public ArrayList<KeyValueModel> getGoalDeptListArray() {
        return goalDeptListArray;
    }

    public ArrayList<KeyValueModel> getEmpMapArray() {
        return empMapArray;
    }

    public ArrayList<KeyValueModel> getTaskDepartmentArray() {
        return taskDepartmentArray;
    }

    /**
     * A JSONException from malformed input or a missing nested object is caught and printed, and
     * any field not reached by then keeps null.
     */
    public AddTaskDataModel(String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            goalStartDate = jsonObject.isNull("goalStartDate") ? "" : jsonObject.getString("goalStartDate");

            // getJSONObject throws when goalDeptList is absent or not an object, which jumps to
            // the outer catch and skips all three lists.
            JSONObject jsonObjects = jsonObject.getJSONObject("goalDeptList");
            goalDeptListArray = new ArrayList<>();

            Iterator<String> keys = jsonObjects.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // When getString rejects a value, only that pair is dropped and the loop moves on
                // to the next key.
                try {
                    String value = jsonObjects.getString(key);
                    goalDeptListArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                }
            }

            JSONObject empMapjsonObject = jsonObject.getJSONObject("empMap");
            empMapArray = new ArrayList<>();

            Iterator<String> empMapKeys = empMapjsonObject.keys();
            while (empMapKeys.hasNext()) {
                String key = empMapKeys.next();
                try {
                    String value = empMapjsonObject.getString(key);
                    empMapArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                }
            }

            // Read last, so it stays null whenever either earlier nested lookup threw.
            JSONObject taskDepartmentjsonObject = jsonObject.getJSONObject("taskDepartment");
            taskDepartmentArray = new ArrayList<>();

            Iterator<String> taskDepartmentKeys = taskDepartmentjsonObject.keys();
            while (taskDepartmentKeys.hasNext()) {
                String key = taskDepartmentKeys.next();
                try {
                    String value = taskDepartmentjsonObject.getString(key);
                    taskDepartmentArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
