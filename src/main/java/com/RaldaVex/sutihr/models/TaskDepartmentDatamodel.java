/*
 * Parses a JSON reply into three status strings and a list of key/value pairs read from the object
 * at deptEmployee.taskDepartment. The status fields are read first, so they keep their values when
 * that nested path is absent. In that case the outer catch leaves taskDepartmentArray null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDepartmentDatamodel {
	
	String statusCode;
	String status;
	String message;
	
	private ArrayList<KeyValueModel> taskDepartmentArray ;

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public ArrayList<KeyValueModel> getTaskDepartmentArray() {
		return taskDepartmentArray;
	}

	

	public TaskDepartmentDatamodel(String jsonData) {
	
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject
					.getString("statusCode");
			status = jsonObject.isNull("status") ? "" : jsonObject
					.getString("status");
			message = jsonObject.isNull("message") ? "" : jsonObject
					.getString("message");

			JSONObject taskDepartmentJsonObject = jsonObject
					.getJSONObject("deptEmployee").getJSONObject(
							"taskDepartment");
			taskDepartmentArray = new ArrayList<KeyValueModel>();
			Iterator iter = taskDepartmentJsonObject.keys();

			// Each property of taskDepartment becomes one KeyValueModel, in keys() order; a value
			// that getString rejects is dropped without stopping the loop.
			while (iter.hasNext()) {
				String key = (String) iter.next();
				try {
					String value = taskDepartmentJsonObject.getString(key);
					taskDepartmentArray.add(new KeyValueModel(key, value));
				} catch (JSONException e) {

					// Something went wrong!
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	


}
