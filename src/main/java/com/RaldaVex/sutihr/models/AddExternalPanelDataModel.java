/*
 * Parses a JSON response string into three status strings and a list of ShiftTypeModel key/value
 * pairs, all inside the constructor; the getters and setters then only read or replace those
 * fields. If the response is not a valid JSON object, the constructor prints the exception and
 * every field stays null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AddExternalPanelDataModel {

	String statusCode;
	String status;
	String message;
	JSONObject jsonObj;
	ArrayList<ShiftTypeModel> externalPanalMembersList;
	
	
	
	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<ShiftTypeModel> getExternalPanalMembersList() {
		return externalPanalMembersList;
	}

	public void setExternalPanalMembersList(
			ArrayList<ShiftTypeModel> externalPanalMembersList) {
		this.externalPanalMembersList = externalPanalMembersList;
	}

	public AddExternalPanelDataModel(String response) {
		
		try {
			jsonObj = new JSONObject(response);
			
			// isNull is true for a missing key as well as for a JSON null, so an absent status
			// field becomes an empty string rather than null.
			statusCode = jsonObj.isNull("statusCode") ? "" : jsonObj.getString("statusCode");
			status = jsonObj.isNull("status") ? "" : jsonObj.getString("status");
			
			message = jsonObj.isNull("message") ? "" : jsonObj.getString("message");
			// A missing externalPanelMembers object throws here and is caught below, which leaves
			// externalPanalMembersList null while the status fields above stay set.
			JSONObject externalPanelJson = jsonObj.getJSONObject("externalPanelMembers");
			Iterator<?> keys = externalPanelJson.keys();
			externalPanalMembersList = new ArrayList<ShiftTypeModel>();
			while( keys.hasNext() ) { 
				String key = (String)keys.next();
				System.out.println("key " + key);
				String value = externalPanelJson.isNull(key) ? "" : externalPanelJson.getString(key);
				System.out.println("value " + value);
				externalPanalMembersList.add(new ShiftTypeModel(key, value));
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
