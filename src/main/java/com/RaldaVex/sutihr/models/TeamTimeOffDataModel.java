/*
 * Parses a team time-off reply into status and filter strings, lists of ShiftTypeModel pairs, a
 * map of such lists and a flat list of day events. Scalar strings are read first, then the
 * optional sections divisionMap, divisionList, departmentList and monthList in that order. Each
 * section is left null when its key is missing or JSON null. monthList needs monthName, read
 * earlier, to build its day keys, and a JSONException is printed and stops parsing, so every
 * section after the failure stays null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamTimeOffDataModel {
	
	String showDivisionFilterFlag;
	ArrayList<ShiftTypeModel> divisionList;
	HashMap<String,ArrayList<ShiftTypeModel>> departmentHashMap;
	/**
	 * Reassigned for every inner property while divisionList is read, so afterwards it refers to
	 * the list built for the last property processed, the same list stored in the map under that
	 * name.
	 */
	ArrayList<ShiftTypeModel> departmentListFromKey;
	
	public String getShowDivisionFilterFlag() {
		return showDivisionFilterFlag;
	}

	public void setShowDivisionFilterFlag(String showDivisionFilterFlag) {
		this.showDivisionFilterFlag = showDivisionFilterFlag;
	}

	public HashMap<String, ArrayList<ShiftTypeModel>> getDepartmentHashMap() {
		return departmentHashMap;
	}

	public void setDepartmentHashMap(
			HashMap<String, ArrayList<ShiftTypeModel>> departmentHashMap) {
		this.departmentHashMap = departmentHashMap;
	}

	/**
	 * Returns the list of ShiftTypeModel pairs built from the divisionMap object, or null when
	 * that key was absent.
	 */
	public ArrayList<ShiftTypeModel> getDivisionMap() {
		return divisionMap;
	}

	public void setDivisionMap(ArrayList<ShiftTypeModel> divisionMap) {
		this.divisionMap = divisionMap;
	}

	ArrayList<ShiftTypeModel> divisionMap;

	String statusCode;
	String status;
	String loginUnitId;
	String message;
	String monthName;
	String year;
	String departmentName;
	String departmentId;
	String selectOtherDepartment;

	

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

	public String getLoginUnitId() {
		return loginUnitId;
	}

	public void setLoginUnitId(String loginUnitId) {
		this.loginUnitId = loginUnitId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<EventsModel> getTeamTimeOffArrayList() {
		return teamTimeOffArrayList;
	}

	public void setTeamTimeOffArrayList(
			ArrayList<EventsModel> teamTimeOffArrayList) {
		this.teamTimeOffArrayList = teamTimeOffArrayList;
	}

	public String getMonthName() {
		return monthName;
	}

	public void setMonthName(String monthName) {
		this.monthName = monthName;
	}

	public ArrayList<ShiftTypeModel> getDepartmentList() {
		return departmentList;
	}

	public void setDepartmentList(ArrayList<ShiftTypeModel> departmentList) {
		this.departmentList = departmentList;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getSelectOtherDepartment() {
		return selectOtherDepartment;
	}

	public void setSelectOtherDepartment(String selectOtherDepartment) {
		this.selectOtherDepartment = selectOtherDepartment;
	}



	ArrayList<ShiftTypeModel> departmentList;
	ArrayList<EventsModel> teamTimeOffArrayList;

	public TeamTimeOffDataModel(String jsonData) {
		super();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject
					.getString("statusCode");
			status = jsonObject.isNull("status") ? "" : jsonObject
					.getString("status");
			message = jsonObject.isNull("message") ? "" : jsonObject
					.getString("message");
			loginUnitId = jsonObject.isNull("loginUnitId") ? "" : jsonObject
					.getString("loginUnitId");
			monthName = jsonObject.isNull("monthName") ? "" : jsonObject
					.getString("monthName");
			year = jsonObject.isNull("year") ? "" : jsonObject
					.getString("year");
			departmentName = jsonObject.isNull("departmentName") ? "" : jsonObject
					.getString("departmentName");
			departmentId = jsonObject.isNull("departmentId") ? "" : jsonObject
					.getString("departmentId");
			selectOtherDepartment = jsonObject.isNull("selectOtherDepartment") ? "" : jsonObject
					.getString("selectOtherDepartment");
			showDivisionFilterFlag = jsonObject.isNull("showDivisionFilterFlag") ? "" : jsonObject
					.getString("showDivisionFilterFlag");
			
			
			// Each property of divisionMap becomes one ShiftTypeModel of its name and string
			// value, in keys() order, with a JSON-null value stored as "". The key and value are
			// also printed to standard output.
			if(!jsonObject.isNull("divisionMap")){
				JSONObject timeOfJsonObject = jsonObject
						.getJSONObject("divisionMap");
				divisionMap = new ArrayList<ShiftTypeModel>();
				Iterator iter = timeOfJsonObject.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					System.out.println("key " + key);
					String value = timeOfJsonObject.isNull(key) ? "" : timeOfJsonObject
							.getString(key);
					System.out.println("value " + value);
					divisionMap.add(new ShiftTypeModel(key, value));
				}
			}
			
			
			
			// divisionList is an array of objects whose properties must each hold an object. That
			// inner object's properties become the list stored under the property name, so
			// [{"7":{"a":"x","b":"y"}}] maps "7" to two pairs. A non-object property throws and
			// ends parsing, and a name repeated in a later element replaces the earlier list, as
			// HashMap.put overwrites.
			if(!jsonObject.isNull("divisionList")){
				  departmentHashMap = new HashMap<String, ArrayList<ShiftTypeModel>>();
				 
				JSONArray timeOfJsonArray = jsonObject
						.getJSONArray("divisionList");
			      for(int i=0;timeOfJsonArray.length()>i;i++){
                  	JSONObject insideJsonObj=timeOfJsonArray.getJSONObject(i);
                  	 Iterator iterInside = insideJsonObj.keys();
                  
                  		 while(iterInside.hasNext()){
                  			 String valueId=(String)iterInside.next();
                 			JSONObject departmentInsideJsonObject=insideJsonObj.getJSONObject(valueId);

 						Iterator iterDepartmentList = departmentInsideJsonObject.keys();
 						 // A fresh list per property keeps each map entry's pairs separate; one
 						 // shared list would collect the pairs of every property.
 						 departmentListFromKey = new ArrayList<ShiftTypeModel>();
 						while (iterDepartmentList.hasNext()) {
 							String key = (String) iterDepartmentList.next();
 							String value = departmentInsideJsonObject.isNull(key) ? "" : departmentInsideJsonObject
 									.getString(key);
 							departmentListFromKey.add(new ShiftTypeModel(key, value));
 						}
 						
 						 departmentHashMap.put(valueId, departmentListFromKey);
                  		 }
                  	
                  }
			}
			
			// Same pattern as divisionMap: the departmentList object becomes ShiftTypeModel pairs,
			// with null values as "" and each pair printed.
			if(!jsonObject.isNull("departmentList")){
				JSONObject timeOfJsonObject = jsonObject
						.getJSONObject("departmentList");
				departmentList = new ArrayList<ShiftTypeModel>();
				Iterator iter = timeOfJsonObject.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					System.out.println("key " + key);
					String value = timeOfJsonObject.isNull(key) ? "" : timeOfJsonObject
							.getString(key);
					System.out.println("value " + value);
					departmentList.add(new ShiftTypeModel(key, value));
				}
			}
			
			
			
			// Only the day keys "<monthName> 1" to "<monthName> 31" are read, so with monthName
			// "March" that is "March 1" through "March 31". Other keys in monthList are ignored,
			// and days with a missing or null key are skipped. An absent monthName is "", giving
			// keys " 1" to " 31".
			if(!jsonObject.isNull("monthList")){
				teamTimeOffArrayList = new ArrayList<EventsModel>();
				JSONObject monthListJsonObject = jsonObject
						.getJSONObject("monthList");

				for (int i = 1; i <= 31; i++) {
					String dateNameKey = monthName + " " + i;
					if (!monthListJsonObject.isNull(dateNameKey)) {

						JSONArray jsonArray = monthListJsonObject
								.getJSONArray(dateNameKey);
						for (int j = 0; j < jsonArray.length(); j++) {

							// The first event of each day is added twice, first with the flag true
							// and then with false, so a day with 3 events contributes 4 items. For
							// example, "March 2" with [e0,e1,e2] yields e0(true), e0(false),
							// e1(false), e2(false).
							if (j == 0) {
								teamTimeOffArrayList.add(new EventsModel(jsonArray
										.get(j).toString(), true));
							}
							teamTimeOffArrayList.add(new EventsModel(jsonArray.get(j).toString(),
									false));

						}
					}
				}
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
