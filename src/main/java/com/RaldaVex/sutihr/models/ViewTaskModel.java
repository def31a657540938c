package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to viewTask (one goal task with the choices its form needs) and to saveTask, where only
 * statusCode, status and message are read.
 *
 * Keys: statusCode, status, message; taskDetails {name, description, notes, startsOn, dueBy,
 * progress, status (the progress status key), frequencyToUpdateGoal, frequencyOnUpdateGoal,
 * deptAssignedEmp}; and the maps goalDeptList, empMap, taskDepartment and progessStatusDetails,
 * each turned into a KeyValueModel list in the map's key order.
 */
public class ViewTaskModel {

    String statusCode, status, message;
    String taskName, descreption, notes, startsOn, dueBy, progress, progressStatus;
    String frequencyToUpdateGoal, frequencyOnUpdateGoal, deptAssignedEmp;
    ArrayList<KeyValueModel> departMetArray, empDeptArray, taskDepartmentArray, progressStatusArray;

    /**
     * Strings become "" when their key is missing or null. taskDetails and each map are optional:
     * an absent one leaves its fields or list null. Invalid JSON is only printed.
     */
    public ViewTaskModel(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");

            if (!jsonObject.isNull("taskDetails")) {
                JSONObject task = jsonObject.getJSONObject("taskDetails");
                taskName = task.isNull("name") ? "" : task.getString("name");
                descreption = task.isNull("description") ? "" : task.getString("description");
                notes = task.isNull("notes") ? "" : task.getString("notes");
                startsOn = task.isNull("startsOn") ? "" : task.getString("startsOn");
                dueBy = task.isNull("dueBy") ? "" : task.getString("dueBy");
                progress = task.isNull("progress") ? "" : task.getString("progress");
                progressStatus = task.isNull("status") ? "" : task.getString("status");
                frequencyToUpdateGoal = task.isNull("frequencyToUpdateGoal") ? "" : task.getString("frequencyToUpdateGoal");
                frequencyOnUpdateGoal = task.isNull("frequencyOnUpdateGoal") ? "" : task.getString("frequencyOnUpdateGoal");
                deptAssignedEmp = task.isNull("deptAssignedEmp") ? "" : task.getString("deptAssignedEmp");
            }

            departMetArray = toKeyValueList(jsonObject, "goalDeptList");
            empDeptArray = toKeyValueList(jsonObject, "empMap");
            taskDepartmentArray = toKeyValueList(jsonObject, "taskDepartment");
            progressStatusArray = toKeyValueList(jsonObject, "progessStatusDetails");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One KeyValueModel per key of the named map, or null when the map is missing or null. An
     * entry whose value can't be read as a string is skipped.
     */
    private static ArrayList<KeyValueModel> toKeyValueList(JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject.isNull(name)) {
            return null;
        }
        JSONObject map = jsonObject.getJSONObject(name);
        ArrayList<KeyValueModel> list = new ArrayList<KeyValueModel>();
        Iterator<String> keys = map.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                list.add(new KeyValueModel(key, map.getString(key)));
            } catch (JSONException e) {
                // skip entries that can't be read
            }
        }
        return list;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDescreption() {
        return descreption;
    }

    public String getNotes() {
        return notes;
    }

    public String getStartsOn() {
        return startsOn;
    }

    public String getDueBy() {
        return dueBy;
    }

    public String getProgress() {
        return progress;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public String getFrequencyToUpdateGoal() {
        return frequencyToUpdateGoal;
    }

    public String getFrequencyOnUpdateGoal() {
        return frequencyOnUpdateGoal;
    }

    public String getDeptAssignedEmp() {
        return deptAssignedEmp;
    }

    /**
     * Departments of the goal, from goalDeptList.
     */
    public ArrayList<KeyValueModel> getDepartMetArray() {
        return departMetArray;
    }

    /**
     * From empMap; shown as the departments when goalDeptList is empty.
     */
    public ArrayList<KeyValueModel> getEmpDeptArray() {
        return empDeptArray;
    }

    /**
     * The people the task can be assigned to, from taskDepartment; matched by key against
     * deptAssignedEmp.
     */
    public ArrayList<KeyValueModel> getTaskDepartmentArray() {
        return taskDepartmentArray;
    }

    public ArrayList<KeyValueModel> getProgressStatusArray() {
        return progressStatusArray;
    }
}
