/*
 * Builds one task from a JSON object, copying each text property into a string field and goalId
 * and taskId into ints. A missing or JSON-null key gives "" for a string and 0 for an id. If the
 * text is not a valid object, or a value cannot be converted, the exception is printed. Every
 * field not yet assigned then keeps its Java default, null or 0.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskModel {
	String taskName;
	String startsOn;
	String progress;
	String dueBy;
	String assignedTo;
	String descreption;
	String notes;
	String assignTo;
	String status;
	/**
	 * Keeps the whole parsed object after construction; it stays null when the text could not be
	 * parsed at the first step.
	 */
	JSONObject jsonObjectTotal;
	private int goalId;

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(final String taskName) {
		this.taskName = taskName;
	}

	public String getStartsOn() {
		return startsOn;
	}

	public void setStartsOn(final String startsOn) {
		this.startsOn = startsOn;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getDueBy() {
		return dueBy;
	}

	public void setDueBy(String dueBy) {
		this.dueBy = dueBy;
	}

	public String getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		this.assignedTo = assignedTo;
	}

	public String getDescreption() {
		return descreption;
	}

	public void setDescreption(String descreption) {
		this.descreption = descreption;
	}

	public String getNotes() {
		return notes;
	}

	public String getAssignTo() {
		return assignTo;
	}

	public String getStatus() {
		return status;
	}

	public int getTaskId() {
		return taskId;
	}

	public int getGoalId() {
		return goalId;
	}

	/**
	 * taskId is set only by the constructor; it has no setter, unlike the text fields above.
	 */
	private int taskId;


	public TaskModel(String jsonData) {
		super();
		try {
			jsonObjectTotal = new JSONObject(jsonData);

			taskName = jsonObjectTotal.isNull("name") ? "" : jsonObjectTotal.getString("name");
			startsOn = jsonObjectTotal.isNull("startsOn") ? "" : jsonObjectTotal
					.getString("startsOn");
			progress = jsonObjectTotal.isNull("progress") ? "" : jsonObjectTotal
					.getString("progress");
			dueBy = jsonObjectTotal.isNull("dueBy") ? "" : jsonObjectTotal
					.getString("dueBy");
			// assignedTo and assignTo are both read from the assignTo key, so after parsing they
			// hold the same value.
			assignedTo = jsonObjectTotal.isNull("assignTo") ? "" :jsonObjectTotal
					.getString("assignTo");
			descreption = jsonObjectTotal.isNull("description") ? "" : jsonObjectTotal
					.getString("description");
			notes = jsonObjectTotal.isNull("notes") ? "" : jsonObjectTotal
					.getString("notes");
			assignTo = jsonObjectTotal.isNull("assignTo") ? "" : jsonObjectTotal
					.getString("assignTo");
		    status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
			// A goalId that getInt cannot convert throws here, leaving taskId at 0 because it is
			// read afterwards.
			goalId = jsonObjectTotal.isNull("goalId") ? 0 : jsonObjectTotal
					.getInt("goalId");
			taskId = jsonObjectTotal.isNull("taskId") ? 0 : jsonObjectTotal
					.getInt("taskId");
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
	}
}
