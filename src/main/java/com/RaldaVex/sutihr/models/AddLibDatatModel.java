/*
 * Reads a status triple and one goal library entry, nested under jObj, from a JSON response inside
 * the constructor; the getters only return what was parsed.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLibDatatModel {

	private String statusCode;
	private String status;
	private String message;
	private String goalLibName;
	private String goalLibDesc;
	private int goalLibId;
	

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getGoalLibName() {
		return goalLibName;
	}

	public String getGoalLibDesc() {
		return goalLibDesc;
	}


	public int getGoalLibId() {
		return goalLibId;
	}

	public AddLibDatatModel(String response) {
		try {

			JSONObject jsonObjectTotal = new JSONObject(response);
			statusCode = jsonObjectTotal.isNull("statusCode") ? ""
					: jsonObjectTotal.getString("statusCode");
			status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal
					.getString("status");
			message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal
					.getString("message");

			// A missing jObj throws here and is caught, which leaves the name and description null
			// and goalLibId at the int default of 0.
			JSONObject jbj = jsonObjectTotal.getJSONObject("jObj");
			goalLibName = jbj.isNull("goalLibName") ? "" : jbj.getString("goalLibName");
			goalLibDesc = jbj.isNull("goalLibDesc") ? "" :  jbj.getString("goalLibDesc");
			// A missing or null goalLibId also gives 0, so a value of 0 cannot tell an absent id
			// apart from a stored id of 0.
			goalLibId = jbj.isNull("goalLibId") ? 0 :  jbj.getInt("goalLibId");



		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
