/*
 * Parses an address-book response in its constructor into status text, a login unit id, a set of
 * display flags and a list of entries, each handed to AddressModel as its own JSON text. Every
 * scalar is read as a string, with "" for a missing or null key. The list is built only when
 * addressBookList is present and not null, so callers must handle a null list as well as an empty
 * one. Setters let callers overwrite some of the parsed values afterwards.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookDataModel {

	/**
	 * The flag fields below keep the server's text rather than a boolean, so any check on them
	 * must compare against that text.
	 */
	String statusCode, status, message, showLocation, loginUnitId;
	String showEmailPopup;
	String enableEmpId, enableJobTitle, enableDepartment, enableManager;
	String enableWorkMail, enableWorkPhone, enableDob, enableMobile;
	String enableNickName, enableLocation, enabledateOfHiring;

	ArrayList<AddressModel> addressBookList;

	public String getEnabledateOfHiring() {
		return enabledateOfHiring;
	}

	public void setEnabledateOfHiring(String enabledateOfHiring) {
		this.enabledateOfHiring = enabledateOfHiring;
	}

	public String getShowEmailPopup() {
		return showEmailPopup;
	}

	public void setShowEmailPopup(String showEmailPopup) {
		this.showEmailPopup = showEmailPopup;
	}

	/**
	 * Assignments run top to bottom, so a JSONException part way through leaves that field and all
	 * later ones null, including the list; the exception is only printed.
	 */
	public AddressBookDataModel(String responseString) {

		try {
			JSONObject jsonObject = new JSONObject(responseString);
			statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
			status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
			message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
			showLocation = jsonObject.isNull("showLocation") ? "" : jsonObject.getString("showLocation");
			loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject.getString("loginUnitId");

			showEmailPopup = jsonObject.isNull("showEmailPopup") ? "" : jsonObject.getString("showEmailPopup");
			enableEmpId = jsonObject.isNull("enableEmpId") ? "" : jsonObject.getString("enableEmpId");
			enableJobTitle = jsonObject.isNull("enableJobTitle") ? "" : jsonObject.getString("enableJobTitle");
			enableDepartment = jsonObject.isNull("enableDepartment") ? "" : jsonObject.getString("enableDepartment");
			enableManager = jsonObject.isNull("enableManager") ? "" : jsonObject.getString("enableManager");
			enableWorkMail = jsonObject.isNull("enableWorkMail") ? "" : jsonObject.getString("enableWorkMail");
			enableWorkPhone = jsonObject.isNull("enableWorkPhone") ? "" : jsonObject.getString("enableWorkPhone");
			enableDob = jsonObject.isNull("enableDob") ? "" : jsonObject.getString("enableDob");
			enableMobile = jsonObject.isNull("enableMobile") ? "" : jsonObject.getString("enableMobile");
			enableNickName = jsonObject.isNull("enableNickName") ? "" : jsonObject.getString("enableNickName");
			enableLocation = jsonObject.isNull("enableLocation") ? "" : jsonObject.getString("enableLocation");

			// Read under the key enabledateOfHiring, with a lower-case d, matching the field name.
			enabledateOfHiring = jsonObject.isNull("enabledateOfHiring") ? ""
					: jsonObject.getString("enabledateOfHiring");

			// A missing key and an explicit null both skip this block and leave the list null,
			// while an empty array gives an empty list.
			if (!jsonObject.isNull("addressBookList")) {
				addressBookList = new ArrayList<>();

				JSONArray jsonArray = jsonObject.getJSONArray("addressBookList");
				for (int i = 0; i < jsonArray.length(); i++) {

					// Each element is turned back into JSON text and parsed again by AddressModel;
					// for example {"firstName":"A"} gives an entry with firstName "A" and the
					// "false" marker in fields such as workPhone.
					addressBookList.add(new AddressModel(jsonArray.get(i).toString()));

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

	/**
	 * Returns the list itself, so changes made by the caller show up in this model.
	 */
	public ArrayList<AddressModel> getAddressBookList() {
		return addressBookList;
	}

	public void setAddressBookList(ArrayList<AddressModel> addressBookList) {
		this.addressBookList = addressBookList;
	}

	public String getShowLocation() {
		return showLocation;
	}

	public void setShowLocation(String showLocation) {
		this.showLocation = showLocation;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getEnableEmpId() {
		return enableEmpId;
	}

	public String getEnableJobTitle() {
		return enableJobTitle;
	}

	public String getEnableDepartment() {
		return enableDepartment;
	}

	public String getEnableManager() {
		return enableManager;
	}

	public String getEnableWorkMail() {
		return enableWorkMail;
	}

	public String getEnableWorkPhone() {
		return enableWorkPhone;
	}

	public String getEnableDob() {
		return enableDob;
	}

	public String getEnableMobile() {
		return enableMobile;
	}

	public String getEnableNickName() {
		return enableNickName;
	}

	public String getEnableLocation() {
		return enableLocation;
	}

}
