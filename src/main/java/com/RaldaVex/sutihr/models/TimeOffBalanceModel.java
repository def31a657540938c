/*
 * Reads one time-off balance from a JSON object into three strings, printing the object's property
 * count and each value to standard output. A missing or JSON-null key gives "", and text that is
 * not a valid object leaves all three null. The getters use other names: getName returns
 * leaveName, getValue returns availableBalance and getType returns addedCriteriaType, each with a
 * matching setter.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeOffBalanceModel {
	
	String leaveName;
	String addedCriteriaType;
	String availableBalance;
	
	public TimeOffBalanceModel(String jsonData) {
		super();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			System.out.println("json object length"+jsonObject.length());
			leaveName=jsonObject.isNull("leaveName") ? "" : jsonObject
					.getString("leaveName");
			 System.out.println("leaveName"+leaveName);
			addedCriteriaType=jsonObject.isNull("addedCriteriaType") ? "" : jsonObject
					.getString("addedCriteriaType");
			System.out.println("addedCriteriaType"+addedCriteriaType);
			availableBalance=jsonObject.isNull("availableBalance") ? "" : jsonObject
					.getString("availableBalance");
			System.out.println("availableBalance"+availableBalance);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getName() {
		return leaveName;
	}

	public void setName(String leaveName) {
		this.leaveName = leaveName;
	}

	public String getValue() {
		return availableBalance;
	}

	public void setValue(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public String getType() {
		return addedCriteriaType;
	}

	public void setType(String addedCriteriaType) {
		this.addedCriteriaType = addedCriteriaType;
	}

}
