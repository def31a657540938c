/*
 * Parses a meeting form response into three status strings, a start date and an assignee name,
 * then turns three JSON objects into lists of KeyValueModel key/value pairs. The constructor does
 * all the work and the getters only return the results. The lists are built in the order
 * goalDeptList, empMap, meetingDepartment, and a failure on one of them stops the rest.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMeetingDataModel {

	String statusCode;
	String status;
	String message;
	String goalStartDate;
	String assignToName;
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

	public String getAssignToName() {
		return assignToName;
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

	public AddMeetingDataModel(String response) {

		try {
			JSONObject jsonObjectTotal = new JSONObject(response);

			statusCode = jsonObjectTotal.isNull("statusCode") ? ""
					: jsonObjectTotal.getString("statusCode");
			status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal
					.getString("status");
			message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal
					.getString("message");
			goalStartDate = jsonObjectTotal.isNull("goalStartDate") ? ""
					: jsonObjectTotal.getString("goalStartDate");
			assignToName = jsonObjectTotal.isNull("assignToName") ? ""
					: jsonObjectTotal.getString("assignToName");

			// Storing res in GoalDeptListArray
			JSONObject goalDeptListjsObj = jsonObjectTotal
					.getJSONObject("goalDeptList");
			// goalDeptList is fetched before this list is created, so if that key is missing the
			// outer catch runs and this list and both later lists stay null.
			goalDeptListArray = new ArrayList<KeyValueModel>();

			Iterator<?> keys1 = goalDeptListjsObj.keys();

			while (keys1.hasNext()) {

				String key = (String) keys1.next();
				// Value recieved from jsonobject should be in try-catch method.
				try {

					// A key whose value getString rejects is skipped by the empty catch, so the
					// list may hold fewer pairs than the object has keys while the loop goes on.
					String value1 = goalDeptListjsObj.getString(key);
					goalDeptListArray.add(new KeyValueModel(key, value1));

				}

				catch (JSONException e) {

				}

			}

			// Storing res in empMapArray
			JSONObject empMapjsonobj = jsonObjectTotal.getJSONObject("empMap");
			// Same pattern as above for empMap; each pair keeps the key and its value as strings,
			// in the order keys() yields them.
			empMapArray = new ArrayList<KeyValueModel>();

			Iterator<?> keys2 = empMapjsonobj.keys();

			while (keys2.hasNext()) {

				String key = (String) keys2.next();
				// Value recieved from jsonobject should be in try-catch method.
				try {

					String value2 = empMapjsonobj.getString(key);
					empMapArray.add(new KeyValueModel(key, value2));

				}

				catch (JSONException e) {

				}

			}

			// Storing res in taskDepartmentArray
			JSONObject taskDepartmentjsonobj = jsonObjectTotal
					.getJSONObject("meetingDepartment");
			// taskDepartmentArray is filled from the meetingDepartment object, not from a key
			// named taskDepartment.
			taskDepartmentArray = new ArrayList<KeyValueModel>();

			Iterator<?> keys3 = taskDepartmentjsonobj.keys();

			while (keys3.hasNext()) {

				String key = (String) keys3.next();
				// Value recieved from jsonobject should be in try-catch method.
				try {

					String value3 = taskDepartmentjsonobj.getString(key);
					taskDepartmentArray.add(new KeyValueModel(key, value3));

				}

				catch (JSONException e) {

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
