/*
 * Parses a time-off listing response into status text, two filter lists and a list of requests.
 * The allTimeOffNames and allTimeOffStatusMap objects each become a list that starts with a
 * synthetic ("0", "All") entry followed by one entry per key. Each allTimeOffList element is
 * parsed again by AllTimeOffModel. Each block is skipped when its key is missing or null, which
 * leaves that list null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTimeOffDataModel {

	/**
	 * cancelTimeOffStatus is never read from the response; it stays null until
	 * setCancelTimeOffStatus is called.
	 */
	String statusCode, status, message, loginUnitId, cancelTimeOffStatus;
	/**
	 * Holds the raw allTimeOffNames object after construction; the constructor's local variable of
	 * the same name shadows it, hence the this. prefix.
	 */
	JSONObject jsonObject;
	ArrayList<LeaveTypeModel> leaveTypeNamesList;
	JSONObject statusJsonObject;
	ArrayList<StatusModel> statusList;
	ArrayList<AllTimeOffModel> allTimeOffList;

	public AllTimeOffDataModel(String responseString) {
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
			status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
			message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
			loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject.getString("loginUnitId");

			if (!jsonObject.isNull("allTimeOffNames")) {
				this.jsonObject = jsonObject.getJSONObject("allTimeOffNames");
				leaveTypeNamesList = new ArrayList<>();

				Iterator iter = this.jsonObject.keys();
				// Added before the loop so "All" with id "0" comes first; for allTimeOffNames
				// {"3":"Sick"} the list is [0/All, 3/Sick].
				leaveTypeNamesList.add(new LeaveTypeModel("0", "All"));
				while (iter.hasNext()) {
					String key = (String) iter.next();
					System.out.println("key " + key);
					// A null value becomes "" instead of dropping the entry, and each key and
					// value is printed to standard output.
					String value = this.jsonObject.isNull(key) ? "" : this.jsonObject.getString(key);

					System.out.println("value " + value);

					leaveTypeNamesList.add(new LeaveTypeModel(key, value));
				}
			}

			if (!jsonObject.isNull("allTimeOffStatusMap")) {
				statusJsonObject = jsonObject.getJSONObject("allTimeOffStatusMap");
				statusList = new ArrayList<>();

				Iterator iter = statusJsonObject.keys();
				// The same "All" entry as for leave types, so this list also begins with id "0".
				statusList.add(new StatusModel("0", "All"));
				while (iter.hasNext()) {
					String key = (String) iter.next();
					System.out.println("key " + key);

					String value = statusJsonObject.isNull(key) ? "" : statusJsonObject.getString(key);

					System.out.println("value " + value);

					statusList.add(new StatusModel(key, value));
				}
			}

			if (!jsonObject.isNull("allTimeOffList")) {
				allTimeOffList = new ArrayList<>();

				JSONArray jsonArray = jsonObject.getJSONArray("allTimeOffList");
				for (int i = 0; i < jsonArray.length(); i++) {

					// Each element is serialised back to text and parsed again by AllTimeOffModel.
					allTimeOffList.add(new AllTimeOffModel(jsonArray.get(i).toString()));

				}
			}

		} catch (JSONException e) {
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

	public String getLoginUnitId() {
		return loginUnitId;
	}

	public void setloginUnitId(String loginUnitId) {
		this.loginUnitId = loginUnitId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<AllTimeOffModel> getAllTimeOffList() {
		return allTimeOffList;
	}

	public void setAllTimeOffList(ArrayList<AllTimeOffModel> allTimeOffList) {
		this.allTimeOffList = allTimeOffList;
	}

	public ArrayList<StatusModel> getStatusList() {
		return statusList;
	}

	public void setStatusList(ArrayList<StatusModel> statusList) {
		this.statusList = statusList;
	}

	public ArrayList<LeaveTypeModel> getleaveTypeNamesList() {
		return leaveTypeNamesList;
	}

	public void setLeaveTypeNameList(ArrayList<LeaveTypeModel> leaveTypeNamesList) {
		this.leaveTypeNamesList = leaveTypeNamesList;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCancelTimeOffStatus() {
		return cancelTimeOffStatus;
	}

	public void setCancelTimeOffStatus(String cancelTimeOffStatus) {
		this.cancelTimeOffStatus = cancelTimeOffStatus;
	}

}
