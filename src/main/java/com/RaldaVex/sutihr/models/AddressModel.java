/*
 * Builds one address-book entry from the JSON text of a single employee object. Most fields take
 * one of three states: the key's string value, "" when the key holds JSON null, or the text
 * "false" when the key is absent. Only employeeId, lastName, firstName, imageUrl and location skip
 * that presence check, so for them a missing key gives "" just like a null one. Three fields take
 * their data from keys with other names: phone from mobile, hireDate from hiredDate and imageUrl
 * from photo.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressModel {

	/**
	 * All fields hold strings, dates and ids included, exactly as getString returns them.
	 */
	String employeeId, dateOfBirth, lastName, workPhone, extension;
	String phone, designation, gender, firstName, workEmailId, departmentName;
	String empCode, contactAddress, nickName, manager, hireDate, imageUrl, location;

	public String getHireDate() {
		return hireDate;
	}

	public void setHireDate(String hireDate) {
		this.hireDate = hireDate;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Fields are filled top to bottom; a JSONException, such as one from malformed text, is
	 * printed and leaves every later field null, so getters can return null as well as "" or
	 * "false".
	 */
	public AddressModel(String responseString) {

		try {
			JSONObject jsonObject = new JSONObject(responseString);
			employeeId = jsonObject.isNull("employeeId") ? "" : jsonObject.getString("employeeId");

			// "false" marks a field the response does not contain at all
			if (jsonObject.has("dateOfBirth")) {
				// Present but null gives "": {"dateOfBirth":null} yields "" while {} yields
				// "false".
				dateOfBirth = jsonObject.isNull("dateOfBirth") ? "" : jsonObject.getString("dateOfBirth");
			} else
				dateOfBirth="false";

			lastName = jsonObject.isNull("lastName") ? "" : jsonObject.getString("lastName");
			if (jsonObject.has("workPhone")) {
				workPhone = jsonObject.isNull("workPhone") ? "" : jsonObject.getString("workPhone");
			} else
				workPhone="false";

			if (jsonObject.has("extension")) {
				extension = jsonObject.isNull("extension") ? "" : jsonObject.getString("extension");
			} else
				extension="false";

			if (jsonObject.has("mobile")) {
				// Read from the mobile key but stored as phone, which getPhone returns.
				phone = jsonObject.isNull("mobile") ? "" : jsonObject.getString("mobile");
			} else
				phone="false";

			if (jsonObject.has("designation")) {
				designation = jsonObject.isNull("designation") ? "" : jsonObject.getString("designation");
			} else
				designation="false";

			if (jsonObject.has("gender")) {
				gender = jsonObject.isNull("gender") ? "" : jsonObject.getString("gender");
			} else
				gender="false";

			// Prints the parsed gender to standard output on every construction, including the
			// "false" marker.
			System.out.println("gender model class"+gender);

			firstName = jsonObject.isNull("firstName") ? "" : jsonObject.getString("firstName");
			if (jsonObject.has("workEmailId")) {
				workEmailId = jsonObject.isNull("workEmailId") ? "" : jsonObject.getString("workEmailId");
			}else
				workEmailId="false";

			if (jsonObject.has("departmentName")) {
				departmentName = jsonObject.isNull("departmentName") ? "" : jsonObject.getString("departmentName");
			}else
				departmentName="false";

			if (jsonObject.has("empCode")) {
				empCode = jsonObject.isNull("empCode") ? "" : jsonObject.getString("empCode");
			}else
				empCode="false";

			if (jsonObject.has("contactAddress")) {
				contactAddress = jsonObject.isNull("contactAddress") ? "" : jsonObject.getString("contactAddress");
			}else
				contactAddress="false";

			if (jsonObject.has("nickName")) {
				nickName = jsonObject.isNull("nickName") ? "" : jsonObject.getString("nickName");
			}else
				nickName="false";

			if (jsonObject.has("manager")) {
				manager = jsonObject.isNull("manager") ? "" : jsonObject.getString("manager");
			}else
				manager="false";

			// The response key is hiredDate while the field and getter use hireDate; a response
			// that spells the key hireDate gets "false" here.
			if (jsonObject.has("hiredDate")) {
				hireDate = jsonObject.isNull("hiredDate") ? "" : jsonObject.getString("hiredDate");
			}else
				hireDate="false";

			// The JSON key is photo, and with no presence check a missing photo gives "" rather
			// than "false".
			imageUrl = jsonObject.isNull("photo") ? "" : jsonObject.getString("photo");

			location = jsonObject.isNull("location") ? "" : jsonObject.getString("location");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getWorkEmailId() {
		return workEmailId;
	}

	public void setWorkEmailId(String workEmailId) {
		this.workEmailId = workEmailId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns "false" when the response had no extension key and "" when it was null.
	 */
	public String getextension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Returns "" for a null manager and "false" when the key is missing.
	 */
	public String getManager() {
		return manager;
	}

}
