/*
 * Holds the fields of one KPI read from a JSON response; the constructor does all the parsing and
 * the getters only return the stored strings. The values are read from jsonObjectTotal, a separate
 * JSONObject built from the response, not from the JSONObject this class extends.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AddKpiViewModels extends JSONObject {

	/**
	 * These are public, so any caller can read or overwrite them after construction; the class
	 * offers getters but no setters.
	 */
	public String kpiName,kpiDescription,startsOn,
	goalOwner,alignTo,dueBy,effort,priority,
	kpiType,metricType,scoreScaleFormat,assignTo,
		status, goalStatus, progressStatus, progress,
			weightage,kpiCategory,targetValue,actualTargetValue,
			frequencyOnUpdateGoal,frequencyToUpdateGoal,autoScoringRequired,
			goalOwnerName,assignToName;
	/**
	 * The parsed response that every field below is read from.
	 */
	JSONObject jsonObjectTotal;
	
	
	public String getKpiName() {
		return kpiName;
	}

	public String getKpiDescription() {
		return kpiDescription;
	}

	public String getStartsOn() {
		return startsOn;
	}

	public String getGoalOwner() {
		return goalOwner;
	}

	public String getAlignTo() {
		return alignTo;
	}

	public String getDueBy() {
		return dueBy;
	}

	public String getEffort() {
		return effort;
	}

	public String getPriority() {
		return priority;
	}

	public String getKpiType() {
		return kpiType;
	}

	public String getMetricType() {
		return metricType;
	}

	public String getScoreScaleFormat() {
		return scoreScaleFormat;
	}

	public String getAssignTo() {
		return assignTo;
	}

	public String getStatus() {
		return status;
	}

	public String getGoalStatus() {
		return goalStatus;
	}

	public String getProgressStatus() {
		return progressStatus;
	}

	public String getProgress() {
		return progress;
	}

	public String getWeightage() {
		return weightage;
	}

	public String getTargetValue() {
		return targetValue;
	}

	public String getKpiCategory() {
		return kpiCategory;
	}

	public String getActualTargetValue() {
		return actualTargetValue;
	}

	public String getFrequencyOnUpdateGoal() {
		return frequencyOnUpdateGoal;
	}

	public String getFrequencyToUpdateGoal() {
		return frequencyToUpdateGoal;
	}

	public String getAutoScoringRequired() {
		return autoScoringRequired;
	}


	public String getGoalOwnerName() {
		return goalOwnerName;
	}

	public String getAssignToName() {
		return assignToName;
	}


	public AddKpiViewModels(String response) {

		try {


			// If the response is not a valid JSON object this throws, the catch prints the
			// exception, and every field stays null rather than empty.
			jsonObjectTotal = new JSONObject(response);

			// Every field follows the same rule: a key that is missing or holds JSON null gives an
			// empty string instead of null.
			kpiName = jsonObjectTotal.isNull("kpiName") ? ""
					: jsonObjectTotal.getString("kpiName");
			kpiDescription = jsonObjectTotal.isNull("kpiDescription") ? ""
					: jsonObjectTotal.getString("kpiDescription");
			startsOn = jsonObjectTotal.isNull("startsOn") ? ""
					: jsonObjectTotal.getString("startsOn");
			dueBy = jsonObjectTotal.isNull("dueBy") ? "" : jsonObjectTotal
					.getString("dueBy");
			alignTo = jsonObjectTotal.isNull("alignTo") ? ""
					: jsonObjectTotal.getString("alignTo");
			goalOwner = jsonObjectTotal.isNull("goalOwner") ? ""
					: jsonObjectTotal.getString("goalOwner");
			// goalOwnerName and assignToName are read from their own keys, apart from goalOwner
			// and assignTo, so a response may fill one of a pair and leave the other empty.
			goalOwnerName = jsonObjectTotal.isNull("goalOwnerName") ? ""
					: jsonObjectTotal.getString("goalOwnerName");
			assignToName = jsonObjectTotal.isNull("assignToName") ? ""
					: jsonObjectTotal.getString("assignToName");
			assignTo = jsonObjectTotal.isNull("assignTo") ? "" : jsonObjectTotal
					.getString("assignTo");
			metricType = jsonObjectTotal.isNull("metricType") ? ""
					: jsonObjectTotal.getString("metricType");
			effort = jsonObjectTotal.isNull("effort") ? "" : jsonObjectTotal
					.getString("effort");
			priority = jsonObjectTotal.isNull("priority") ? ""
					: jsonObjectTotal.getString("priority");
			kpiType = jsonObjectTotal.isNull("kpiType") ? "" : jsonObjectTotal
					.getString("kpiType");
			status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal
					.getString("status");
			scoreScaleFormat = jsonObjectTotal.isNull("scoreScaleFormat") ? ""
					: jsonObjectTotal.getString("scoreScaleFormat");
			// progressStatus is read from the key progessStatus as spelled here, so the response
			// must use that exact spelling or the field stays empty.
			progressStatus = jsonObjectTotal.isNull("progessStatus") ? ""
					: jsonObjectTotal.getString("progessStatus");
			progress = jsonObjectTotal.isNull("progress") ? ""
					: jsonObjectTotal.getString("progress");
			// weightage comes from the key kpiWeightage, not from a key named weightage.
			weightage = jsonObjectTotal.isNull("kpiWeightage") ? ""
					: jsonObjectTotal.getString("kpiWeightage");
			kpiCategory = jsonObjectTotal.isNull("kpiCategory") ? ""
					: jsonObjectTotal.getString("kpiCategory");
			targetValue = jsonObjectTotal.isNull("targetValue") ? ""
					: jsonObjectTotal.getString("targetValue");
			actualTargetValue = jsonObjectTotal.isNull("actualTargetValue") ? ""
					: jsonObjectTotal.getString("actualTargetValue");
			frequencyOnUpdateGoal = jsonObjectTotal
					.isNull("frequencyOnUpdateGoal") ? "" : jsonObjectTotal
					.getString("frequencyOnUpdateGoal");
			frequencyToUpdateGoal = jsonObjectTotal
					.isNull("frequencyToUpdateGoal") ? "" : jsonObjectTotal
					.getString("frequencyToUpdateGoal");
			// autoScoringRequired is stored as a String like the other fields, so callers compare
			// it as text rather than as a boolean.
			autoScoringRequired = jsonObjectTotal.isNull("autoScoringRequired") ? ""
					: jsonObjectTotal.getString("autoScoringRequired");


		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
