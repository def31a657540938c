/*
 * Parses one JSON timesheet-edit response in the constructor into String fields, typed model lists
 * and raw JSON pieces, which getters and setters then expose. Parsing runs in a fixed order:
 * top-level scalars, the calendarDto settings, the projects array, several key/value maps turned
 * into model lists, and finally the numbered custom-field layouts. A missing or null JSON value
 * becomes "" or 0, while a list stays null when its source key is absent. The fields jsonObject,
 * jsonarray and deptObject are scratch slots reused by successive steps, so after construction
 * they hold whatever the last step assigned.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditTimeSheetDataModel {
	String loginUnitId;
	String screenTitle;
	String isSameDay;
	String empApprovalStatus;
	String empTimesheetApprovalEnabled;
	/**
	 * Flattened field descriptors from every numbered group of customFieldsList, ordered by group
	 * number and then by position inside each group's array.
	 */
	ArrayList<EditTimeShhetModel> editTimesheetUIList;
	/**
	 * The raw arrays of customFieldsList, one per numbered group, so index 0 holds group "1".
	 */
	ArrayList<JSONArray> uiObjects;
	/**
	 * Filled from employeeCategoryMap and then replaced outright if taskMap is also present.
	 */
	ArrayList<EmpCategoryModel> categoryList;
	String statusCode;
	String status;
	String message;
	
	String enableWrkHrsInTimesheetorNot;
	String clockInOutTypeOption;
	String timeSheetTimeFormat;
	String timeSheetDate;
	String isNightShift;
	String autoLunchDeduction;
	String timeCalculationFormat;
	String isAlreadySaved;
	String hiddenTimesheetDate;
	String empType;
	String tableName;
	String empUpdateClockIn;
	String isEmployeeAlreadyClockIn;
	String hiddenTimeSheetDatePlusOneDay;
	ArrayList<ShiftTypeModel> shiftTypeList;
	String workDepartmentName;
	String workDepartmentId;
	String workJobCategoryId;
	String workJobCategoryName;
	ArrayList<EmpDepartmentModel> deparmentsForMultipleLayouts;
	ArrayList<EmpCategoryModel> categoriesForMultipleLayouts;
	/**
	 * Filled from empProjectMap and replaced by employeeDepartmentMap when both are present, so
	 * the latter's entries are the ones kept.
	 */
	ArrayList<EmpDepartmentModel> departmentList;
	String saveButton;
	String addButton;
	String sentForApprovalButton;
	String timesheetCommentRestr;
	/**
	 * Left at 0 when timesheetCommentRestrLimit is missing or null in the response.
	 */
	int timesheetCommentRestrLimit;
	/**
	 * Number of numbered groups the constructor reads from customFieldsList, so it is parsed
	 * before that object is walked.
	 */
	int customFieldsListSize;
	ArrayList<TimesheetDeptProjectSelectedIDs> timesheetSelectedDepartments;
	/**
	 * Shared scratch slots reused by several constructor steps rather than holding one fixed part
	 * of the response.
	 */
	JSONArray jsonarray;
	JSONObject jsonObject;
	/**
	 * Each numbered object of customFieldsList2 in key order "1", "2", and so on.
	 */
	ArrayList<JSONObject> departmentLayoutObjects;
	JSONObject deptObject;
	ArrayList<JSONArray> departmentOrProjectArray;
	ArrayList<EditTimeShhetModel> departmentTimesheetUIList;
	ArrayList<EmpCategoryModel> nokiaList;

	public int getTimesheetCommentRestrLimit() {
		return timesheetCommentRestrLimit;
	}

	public void setTimesheetCommentRestrLimit(int timesheetCommentRestrLimit) {
		this.timesheetCommentRestrLimit = timesheetCommentRestrLimit;
	}

	public String getTimesheetCommentRestr() {
		return timesheetCommentRestr;
	}

	public void setTimesheetCommentRestr(String timesheetCommentRestr) {
		this.timesheetCommentRestr = timesheetCommentRestr;
	}

	public ArrayList<EmpCategoryModel> getNokiaList() {
		return nokiaList;
	}

	public void setNokiaList(ArrayList<EmpCategoryModel> nokiaList) {
		this.nokiaList = nokiaList;
	}

	/**
	 * A JSONException is printed and ends parsing at that point. Fields handled earlier keep their
	 * values, and later ones stay at their Java defaults: null for Strings and lists, 0 for ints.
	 */
	public EditTimeSheetDataModel(String jsonString) {

		try {
			JSONObject object = new JSONObject(jsonString);
			// isNull is true both for a missing key and for a JSON null, so either case yields "".
			statusCode=object.isNull("statusCode") ?"":object.getString("statusCode");
			status=object.isNull("status") ?"":object.getString("status");
			message=object.isNull("message") ?"":object.getString("message");
			loginUnitId=object.isNull("loginUnitId") ?"":object.getString("loginUnitId");
			screenTitle=object.isNull("screenTitle") ?"":object.getString("screenTitle");
			enableWrkHrsInTimesheetorNot= object.isNull("enableWrkHrsInTimesheetorNot") ?"":object.getString("enableWrkHrsInTimesheetorNot");
			empTimesheetApprovalEnabled=object.isNull("empTimesheetApprovalEnabled") ?"":object.getString("empTimesheetApprovalEnabled");
			// Must be read before the customFieldsList loop below, which uses it as its upper
			// bound.
			customFieldsListSize=object.isNull("customFieldsListSize") ?0:object.getInt("customFieldsListSize");
			saveButton=object.isNull("saveButton") ?"":object.getString("saveButton");
			System.out.println("saveButton::" + saveButton);
			addButton=object.isNull("addButton") ?"":object.getString("addButton");
			sentForApprovalButton=object.isNull("sentForApprovalButton") ?"":object.getString("sentForApprovalButton");
			timesheetCommentRestr=object.isNull("timesheetCommentRestr") ?"":object.getString("timesheetCommentRestr");
			timesheetCommentRestrLimit=object.isNull("timesheetCommentRestrLimit") ?0:object.getInt("timesheetCommentRestrLimit");
			System.out.println("sentForApprovalButton::" + sentForApprovalButton);
			// Each array element becomes one TimesheetDeptProjectSelectedIDs in array order.
			// Without the key the list stays null rather than empty.
			if (object.has("projectsDtoList") && !object.isNull("projectsDtoList")) {
			JSONArray projectslist = object.getJSONArray("projectsDtoList");
			timesheetSelectedDepartments = new ArrayList<TimesheetDeptProjectSelectedIDs>();
			for (int i = 0; i < projectslist.length(); i++) {
				jsonObject = projectslist.getJSONObject(i);
				// The element is passed as text, so the model parses its own copy of the JSON.
				TimesheetDeptProjectSelectedIDs timesheetDeptProjectSelectedIDs = new TimesheetDeptProjectSelectedIDs(jsonObject.toString());
				timesheetSelectedDepartments.add(timesheetDeptProjectSelectedIDs);
			}
			}

			if (!object.isNull("calendarDto")) {
				
			// Also assigned to the shared jsonObject slot, which the map steps below overwrite.
			JSONObject calanderObject = jsonObject = object.getJSONObject("calendarDto");
			
				isSameDay=calanderObject.isNull("isSameDay") ?"":calanderObject.getString("isSameDay");
				empApprovalStatus=calanderObject.isNull("empApprovalStatus") ?"":calanderObject.getString("empApprovalStatus");
				timeSheetTimeFormat= calanderObject.isNull("timeSheetTimeFormat") ?"":calanderObject.getString("timeSheetTimeFormat");
				timeSheetDate=calanderObject.isNull("timeSheetDate") ?"":calanderObject.getString("timeSheetDate");
				clockInOutTypeOption= calanderObject.isNull("clockInOutTypeOption") ?"":calanderObject.getString("clockInOutTypeOption");
				isNightShift=calanderObject.isNull("isNightShift") ?"":calanderObject.getString("isNightShift");
				autoLunchDeduction= calanderObject.isNull("autoLunchDeduction") ?"":calanderObject.getString("autoLunchDeduction");
				timeCalculationFormat=calanderObject.isNull("timeCalculationFormat") ?"":calanderObject.getString("timeCalculationFormat");
				isAlreadySaved= calanderObject.isNull("isAlreadySaved") ?"":calanderObject.getString("isAlreadySaved");
				hiddenTimesheetDate=calanderObject.isNull("hiddenTimesheetDate") ?"":calanderObject.getString("hiddenTimesheetDate");
				empType= calanderObject.isNull("empType") ?"":calanderObject.getString("empType");
				tableName=calanderObject.isNull("tableName") ?"":calanderObject.getString("tableName");
				empUpdateClockIn= calanderObject.isNull("empUpdateClockIn") ?"":calanderObject.getString("empUpdateClockIn");
				isEmployeeAlreadyClockIn=calanderObject.isNull("isEmployeeAlreadyClockIn") ?"":calanderObject.getString("isEmployeeAlreadyClockIn");
				hiddenTimeSheetDatePlusOneDay= calanderObject.isNull("hiddenTimeSheetDatePlusOneDay") ?"":calanderObject.getString("hiddenTimeSheetDatePlusOneDay");
		
			}
	
			if (!object.isNull("shiftTypeDetails")) {
				jsonObject = object.getJSONObject("shiftTypeDetails");
				shiftTypeList = new ArrayList<ShiftTypeModel>();

				// One ShiftTypeModel per key/value pair, in the key iteration order of the
				// JSONObject, with a null value stored as "".
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					System.out.println("key "+key);
					String Value = jsonObject.isNull(key) ?"":jsonObject.getString(key);
					System.out.println("value "+Value);
					ShiftTypeModel model = new ShiftTypeModel(key, Value);
					shiftTypeList.add(model);
				}

			} 
			if (object.has("empProjectMap") && !object.isNull("empProjectMap")) {
				jsonObject = object.getJSONObject("empProjectMap");
				departmentList = new ArrayList<EmpDepartmentModel>();

				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					System.out.println("key "+key);
					String Value = jsonObject.isNull(key) ?"":jsonObject.getString(key);
					System.out.println("value "+Value);
					// Values are trimmed, so " Sales " is stored as "Sales".
					EmpDepartmentModel model = new EmpDepartmentModel(key,
							Value.trim());
					departmentList.add(model);
				}

			}
			// A fresh list is assigned here, so entries built from empProjectMap are discarded.
			// With both maps present, only employeeDepartmentMap entries remain.
			if (object.has("employeeDepartmentMap") && !object.isNull("employeeDepartmentMap")) {
				jsonObject = object.getJSONObject("employeeDepartmentMap");
				departmentList = new ArrayList<EmpDepartmentModel>();
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					System.out.println("key "+key);
					String Value = jsonObject.isNull(key) ?"":jsonObject.getString(key);
					System.out.println("value "+Value);
					EmpDepartmentModel model = new EmpDepartmentModel(key,
							Value.trim());
					departmentList.add(model);

				}

			}
			if (object.has("employeeCategoryMap") && !object.isNull("employeeCategoryMap")) {
				
				jsonObject = object.getJSONObject("employeeCategoryMap");
				categoryList = new ArrayList<EmpCategoryModel>();
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					System.out.println("key "+key);
					String Value = jsonObject.isNull(key) ?"":jsonObject.getString(key);
					System.out.println("value "+Value);
					// Category values are trimmed the same way as department values.
					EmpCategoryModel model = new EmpCategoryModel(key,Value.trim());
					categoryList.add(model);
				}
			}
		
			// Values here are stored untrimmed and kept in a list separate from categoryList.
			if (object.has("nokiaWBSMap") && !object.isNull("nokiaWBSMap")) {

				jsonObject = object.getJSONObject("nokiaWBSMap");
				nokiaList = new ArrayList<EmpCategoryModel>();
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					System.out.println("key " + key);
					String Value = jsonObject.isNull(key) ? "" : jsonObject.getString(key);
					System.out.println("value " + Value);
					EmpCategoryModel model = new EmpCategoryModel(key,
							Value);
					nokiaList.add(model);
				}
			}
			// Replaces categoryList, so with both employeeCategoryMap and taskMap present only the
			// taskMap entries remain, and these are not trimmed.
			if (object.has("taskMap") && !object.isNull("taskMap")) {

				jsonObject = object.getJSONObject("taskMap");
				categoryList = new ArrayList<EmpCategoryModel>();
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					System.out.println("key " + key);
					String Value = jsonObject.isNull(key) ? "" : jsonObject.getString(key);
					System.out.println("value " + Value);
					EmpCategoryModel model = new EmpCategoryModel(key,
							Value);
					categoryList.add(model);
				}
			}
			// Groups are looked up by the keys "1" through customFieldsListSize; with a size of 2
			// the loop reads "1" and "2". A size of 0 leaves both lists empty. A missing numbered
			// key throws, which ends the constructor before customFieldsList2 is read.
			if (!object.isNull("customFieldsList")) {
			uiObjects=new ArrayList<JSONArray>();
			jsonObject = object.getJSONObject("customFieldsList");
			editTimesheetUIList=new ArrayList<EditTimeShhetModel>();
			for(int i=1;i<customFieldsListSize+1;i++)
			{
			    jsonarray = jsonObject.getJSONArray(String.valueOf(i));
			    uiObjects.add(jsonarray);
				for (int j = 0; j < jsonarray.length(); j++) {
					// Each element is serialized back to text and parsed into its own model,
					// merging all groups into one list.
					EditTimeShhetModel editTimesheetUI=new EditTimeShhetModel(jsonarray.get(j).toString());
					editTimesheetUIList.add(editTimesheetUI);
				}
				System.out.print("size   "+jsonarray.length());

			}
			}
			if (!object.isNull("customFieldsList2")) {
				
				departmentLayoutObjects=new ArrayList<JSONObject>();
				departmentOrProjectArray=new ArrayList<JSONArray>();
				departmentTimesheetUIList = new ArrayList<EditTimeShhetModel>();
				deptObject=new JSONObject();
				jsonObject = object.getJSONObject("customFieldsList2");
				// Keys must run from "1" to the object's length without gaps. Keys "1", "2", "3"
				// give three entries, while keys "1", "3" make getJSONObject("2") throw.
				for(int i=1;i<jsonObject.length()+1;i++)
				{
				    // After the loop, deptObject still refers to the last numbered object read.
				    deptObject = jsonObject.getJSONObject(String.valueOf(i));
				    System.out.println("length"+jsonObject.length());
				    departmentLayoutObjects.add(deptObject);
					

				}
				jsonObject.keys();
				
			}
		
		} catch (JSONException e) {
		
			// The caller receives a partly filled object instead of an exception.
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

	public void setScreenTitle(String screenTitle) {
	}

	/**
	 * Null when the response had no customFieldsList.
	 */
	public ArrayList<EditTimeShhetModel> getEditTimesheetUIList() {
		return editTimesheetUIList;
	}

	public void setEditTimesheetUIList(
			ArrayList<EditTimeShhetModel> editTimesheetUIList) {
		this.editTimesheetUIList = editTimesheetUIList;
	}

	public ArrayList<JSONArray> getUiObjects() {
		return uiObjects;
	}

	public void setUiObjects(ArrayList<JSONArray> uiObjects) {
		this.uiObjects = uiObjects;
	}

	/**
	 * Null when neither employeeCategoryMap nor taskMap was in the response.
	 */
	public ArrayList<EmpCategoryModel> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(ArrayList<EmpCategoryModel> categoryList) {
		this.categoryList = categoryList;
	}

	/**
	 * Null when neither empProjectMap nor employeeDepartmentMap was in the response.
	 */
	public ArrayList<EmpDepartmentModel> getDepartmentList() {
		return departmentList;
	}

	public void setDepartmentList(ArrayList<EmpDepartmentModel> departmentList) {
		this.departmentList = departmentList;
	}

	/**
	 * Null when shiftTypeDetails was missing or null.
	 */
	public ArrayList<ShiftTypeModel> getShiftTypeList() {
		return shiftTypeList;
	}

	public void setShiftTypeList(ArrayList<ShiftTypeModel> shiftTypeList) {
		this.shiftTypeList = shiftTypeList;
	}

	public String getEnableWrkHrsInTimesheetorNot() {
		return enableWrkHrsInTimesheetorNot;
	}

	public void setEnableWrkHrsInTimesheetorNot(
			String enableWrkHrsInTimesheetorNot) {
		this.enableWrkHrsInTimesheetorNot = enableWrkHrsInTimesheetorNot;
	}

	public String getIsSameDay() {
		return isSameDay;
	}

	public void setIsSameDay(String isSameDay) {
		this.isSameDay = isSameDay;
	}
	public String getEmpApprovalStatus() {
		return empApprovalStatus;
	}

	public void setEmpApprovalStatus(String empApprovalStatus) {
		this.empApprovalStatus = empApprovalStatus;
	}

	public String getEmpTimesheetApprovalEnabled() {
		return empTimesheetApprovalEnabled;
	}

	public void setEmpTimesheetApprovalEnabled(String empTimesheetApprovalEnabled) {
		this.empTimesheetApprovalEnabled = empTimesheetApprovalEnabled;
	}

	public String getClockInOutTypeOption() {
		return clockInOutTypeOption;
	}

	public void setClockInOutTypeOption(String clockInOutTypeOption) {
		this.clockInOutTypeOption = clockInOutTypeOption;
	}

	public String getTimeSheetTimeFormat() {
		return timeSheetTimeFormat;
	}

	public void setTimeSheetTimeFormat(String timeSheetTimeFormat) {
		this.timeSheetTimeFormat = timeSheetTimeFormat;
	}

	public String getTimeSheetDate() {
		return timeSheetDate;
	}

	public void setTimeSheetDate(String timeSheetDate) {
		this.timeSheetDate = timeSheetDate;
	}

	public String getScreenTitle() {
		return screenTitle;
	}
	public String getIsNightShift() {
		return isNightShift;
	}

	public void setIsNightShift(String isNightShift) {
		this.isNightShift = isNightShift;
	}

	public String getAutoLunchDeduction() {
		return autoLunchDeduction;
	}

	public void setAutoLunchDeduction(String autoLunchDeduction) {
		this.autoLunchDeduction = autoLunchDeduction;
	}

	public String getTimeCalculationFormat() {
		return timeCalculationFormat;
	}

	public void setTimeCalculationFormat(String timeCalculationFormat) {
		this.timeCalculationFormat = timeCalculationFormat;
	}

	public String getIsAlreadySaved() {
		return isAlreadySaved;
	}

	public void setIsAlreadySaved(String isAlreadySaved) {
		this.isAlreadySaved = isAlreadySaved;
	}

	public String getHiddenTimesheetDate() {
		return hiddenTimesheetDate;
	}

	public void setHiddenTimesheetDate(String hiddenTimesheetDate) {
		this.hiddenTimesheetDate = hiddenTimesheetDate;
	}

	public String getEmpType() {
		return empType;
	}

	public void setEmpType(String empType) {
		this.empType = empType;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getEmpUpdateClockIn() {
		return empUpdateClockIn;
	}

	public void setEmpUpdateClockIn(String empUpdateClockIn) {
		this.empUpdateClockIn = empUpdateClockIn;
	}

	public String getIsEmployeeAlreadyClockIn() {
		return isEmployeeAlreadyClockIn;
	}

	public void setIsEmployeeAlreadyClockIn(String isEmployeeAlreadyClockIn) {
		this.isEmployeeAlreadyClockIn = isEmployeeAlreadyClockIn;
	}

	public String getHiddenTimeSheetDatePlusOneDay() {
		return hiddenTimeSheetDatePlusOneDay;
	}

	public void setHiddenTimeSheetDatePlusOneDay(
			String hiddenTimeSheetDatePlusOneDay) {
		this.hiddenTimeSheetDatePlusOneDay = hiddenTimeSheetDatePlusOneDay;
	}

	public String getWorkDepartmentName() {
		return workDepartmentName;
	}

	public void setWorkDepartmentName(String workDepartmentName) {
		this.workDepartmentName = workDepartmentName;
	}

	public String getWorkDepartmentId() {
		return workDepartmentId;
	}

	public void setWorkDepartmentId(String workDepartmentId) {
		this.workDepartmentId = workDepartmentId;
	}

	public String getWorkJobCategoryId() {
		return workJobCategoryId;
	}

	public void setWorkJobCategoryId(String workJobCategoryId) {
		this.workJobCategoryId = workJobCategoryId;
	}

	public String getWorkJobCategoryName() {
		return workJobCategoryName;
	}

	public void setWorkJobCategoryName(String workJobCategoryName) {
		this.workJobCategoryName = workJobCategoryName;
	}

	public ArrayList<EmpDepartmentModel> getDeparmentsForMultipleLayouts() {
		return deparmentsForMultipleLayouts;
	}

	public void setDeparmentsForMultipleLayouts(
			ArrayList<EmpDepartmentModel> deparmentsForMultipleLayouts) {
		this.deparmentsForMultipleLayouts = deparmentsForMultipleLayouts;
	}

	public ArrayList<EmpCategoryModel> getCategoriesForMultipleLayouts() {
		return categoriesForMultipleLayouts;
	}

	public void setCategoriesForMultipleLayouts(
			ArrayList<EmpCategoryModel> categoriesForMultipleLayouts) {
		this.categoriesForMultipleLayouts = categoriesForMultipleLayouts;
	}

	public ArrayList<JSONArray> getDepartmentOrProjectArray() {
		return departmentOrProjectArray;
	}

	public void setDepartmentOrProjectArray(
			ArrayList<JSONArray> departmentOrProjectArray) {
		this.departmentOrProjectArray = departmentOrProjectArray;
	}

	public ArrayList<EditTimeShhetModel> getDepartmentTimesheetUIList() {
		return departmentTimesheetUIList;
	}

	public void setDepartmentTimesheetUIList(
			ArrayList<EditTimeShhetModel> departmentTimesheetUIList) {
		this.departmentTimesheetUIList = departmentTimesheetUIList;
	}

	public String getSaveButton() {
		return saveButton;
	}

	public void setSaveButton(String saveButton) {
		this.saveButton = saveButton;
	}

	/**
	 * Null unless customFieldsList2 was present.
	 */
	public ArrayList<JSONObject> getDepartmentLayoutObjects() {
		return departmentLayoutObjects;
	}

	public void setDepartmentLayoutObjects(
			ArrayList<JSONObject> departmentLayoutObjects) {
		this.departmentLayoutObjects = departmentLayoutObjects;
	}

	/**
	 * Null unless projectsDtoList was present and not null.
	 */
	public ArrayList<TimesheetDeptProjectSelectedIDs> getTimesheetSelectedDepartments() {
		return timesheetSelectedDepartments;
	}

	public void setTimesheetSelectedDepartments(ArrayList<TimesheetDeptProjectSelectedIDs> timesheetSelectedDepartments) {
		this.timesheetSelectedDepartments = timesheetSelectedDepartments;
	}

	public String getAddButton() {
		return addButton;
	}

	public void setAddButton(String addButton) {
		this.addButton = addButton;
	}

	public String getSentForApprovalButton() {
		return sentForApprovalButton;
	}

	public void setSentForApprovalButton(String sentForApprovalButton) {

		this.sentForApprovalButton = sentForApprovalButton;
	}
}
