/*
 * Parses a JSON reply into status strings and a TaskModel list built from the goalTasks array. The
 * list is created before the array is read, so a missing goalTasks leaves it empty rather than
 * null. Input that does not parse leaves every field null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListDataModel {
	String statusCode;
	String status;
	String message;
	ArrayList<TaskModel>taskModelArrayList;

	public String getStatusCode() {
		return statusCode;
	}

	public ArrayList<TaskModel> getTaskModelArrayList() {
		return taskModelArrayList;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public TaskListDataModel(String jsonData) {
		super();

		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject
					.getString("statusCode");
			status = jsonObject.isNull("status") ? "" : jsonObject
					.getString("status");
			message = jsonObject.isNull("message") ? "" : jsonObject
					.getString("message");
			taskModelArrayList=new ArrayList<TaskModel>();
			JSONArray jsonArray=jsonObject.getJSONArray("goalTasks");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is turned back into text and parsed again by TaskModel; an element
				// that is not an object still adds a TaskModel whose fields stay unset.
				taskModelArrayList.add(new TaskModel(jsonArray.get(i).toString()));
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}




}
