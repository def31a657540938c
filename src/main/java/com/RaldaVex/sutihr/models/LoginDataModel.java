/*
 * Parses a login response body, given as JSON text, into one flat holder of employee, unit,
 * feature-switch and geolocation settings that callers then read through getters. The constructor
 * does all the work in a single pass: each key is read behind an isNull check, so a missing key or
 * a JSON null becomes an empty string, or 0 or false for the few int and boolean fields. Two
 * arrays become lists of UnitAccessModel and GeofenceModel objects, each built from one element's
 * JSON text. A JSONException stops parsing at the failing key and is only printed, so every field
 * after that point keeps its Java default. Setters let callers overwrite any value after
 * construction, and no other call order is needed.
 */
package com.RaldaVex.sutihr.models;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only constructor shown takes the response body, so an instance always starts from parsed
 * JSON, and every field reflects that one body until a setter changes it.
 */
public class LoginDataModel {

    /**
     * After a parse that completes, each String field declared from here down to showUnitSwitch
     * holds either the key's text or "" when the key is absent or JSON null. Callers can therefore
     * test for "" instead of null. If parsing stops early, the fields not yet reached stay null.
     */
    String statusCode,loginUnitId,compansationUnitAPIKey,companyName,currencyFormat,currencySymbol,payrollCountryName,unitAddress;
    String unitCity,unitCountry,unitState,unitStateAbbr,unitZip,unitHoursFormat,dateFormat,employeeLastName;
    /**
     * myPayStubs and status are kept as the raw server text, with no conversion to boolean or
     * number. A comparison against them must match the exact text the server sends.
     */
    String employeeGender,loginEmployeeId,employeeFirstName,employeeCode,myPayStubs,status;
    String  clockInoutType,isEligibleToClkInClkOut,workEmailId,dateOfBirth,workPhone,mobile;
    /**
     * Read with getInt, so a numeric string such as "3" becomes 3, while text that cannot be read
     * as an int throws JSONException and ends parsing there. Absent or null gives 0, which cannot
     * be told apart from a real count of zero.
     */
    int approvalTimeOffCount;
    /**
     * Filled from the JSON key "photo", not "photoUrl". photoUrl below is a separate field read
     * from its own key, so the two image values can differ.
     */
    String  imageUrl;
    /**
     * Kept as server text like the other flags. An absent key gives "", not a false value.
     */
    String isShiftAssigned;//shift allocated
    //geofence locations
    ArrayList<GeofenceModel>  geofenceLocationsList = new ArrayList<>();
    //multi access
    ArrayList<UnitAccessModel> otherUnitAccess=new ArrayList<>();
    String  userServerURL;
    /**
     * Several of these come from differently named keys. isUpdatedVersion is read from
     * "isUserUsingUpdatedVersion" and encryptedotp from "userTwoWayFactorStr", which is stored
     * exactly as received with no processing here.
     */
    String unitLogo,unitApiKey,employeeType,isUpdatedVersion,userTwoWayFactorFlag,encryptedotp,photoUrl,loginEmpUserId,displayTimeLog,isEligibleToApplyTimeOff,isEligibleToDisplayGraph,havingTmgmtModule,isTimeOffRequest;
    /**
     * LoginTypeName, AccessType and LoginEmmReportPerson start with a capital, but their JSON keys
     * begin in lower case ("loginTypeName", "accessType", "loginEmmReportPerson"). empType and the
     * employeeType field above are read from two different keys.
     */
    String  unitTimeZone,empUniqueId,inOutBoard,inOutBoardStatus,inOutBoardListIcon,LoginTypeName,empType,AccessType,LoginEmmReportPerson,message,loginCompanyId,loginPerson;
    /**
     * showTimeSheet is filled from the JSON key "timeSheetIcon". The other names here match their
     * keys.
     */
    String  showTimeSheet,clockType,geoFence,userName,enableShiftScheduling,showMonthView,shiftStartTime,shiftEndTime,showTimeOffApproval,enableGeoLocationTracking;
    /**
     * The tracking interval and its unit are kept as two separate unparsed strings, one pair for
     * the employee and one pair for the default. Any caller that needs a duration must combine and
     * convert them itself.
     */
    String empGeoLocationTrackEvery,defaultGeoLocationTrackEvery,empGeoLocationTrackSecOrMin;
    String empGeoLocation,defaultGeoLocation,defaultGeoLocationTrackSecOrMin,employeeDoneClockIn,enableBirthdayList,enableHolidayList,enableAddressBook,enableAllTimeOff;
    String interviewFeedbackCount, showInterviewFeedback;
    /**
     * Read with getBoolean, unlike most flags, which are strings. The value must be a JSON boolean
     * or the text "true"/"false". Something like "yes" throws JSONException and stops parsing of
     * every later key.
     */
    boolean enableAnnounceMents;
    /**
     * enableAnniversaryList is read from "enableAnniversarydayList", and
     * allowToClockinFromUnveriedLocation is read from "unverifiedGeoLocationRestriction". The
     * field names do not match their keys.
     */
    String enableAnniversaryList,unVerifiedGeoLocationCInAlertMessage,unVerifiedGeoLocationCOutAlertMessage,allowToClockinFromUnveriedLocation,geoFenceClkInMin;
    String timesheetApprovalRequired, isChatbotEnabled, isAutoClockOutEnabled, isAutoClockInEnabled,geoFenceClkInNotification, noOfRemaindersToDisplay;
    String empClockOutStatus;
    String newResumeCount,showNewResume,enableTimeOffBalance,showTeamTimeoffCalendar,showPerformanceModule;
    String clockInMandDesc,clockInMandatoryUrlClick,clockInMandUrl,empDoingFirstClockInForTheDay;
    String showApprovalsToProjectManager,showGoalModule,showCovid,customizeKpiName,customizeGoalName;
    /**
     * Parsed with Boolean.parseBoolean, so it never throws. Only text equal to "true", ignoring
     * case, gives true; "1", "yes", "" and an absent key all give false.
     */
    boolean hradminRateGoalAndKPI;
    String otherAccessUnitId,showUnitSwitch;
    /**
     * Points at the last UnitAccessModel built from the otherUnitAccess array. It stays null when
     * that array is absent, null or empty.
     */
    UnitAccessModel unitAccessModel;

    public String getNoOfRemaindersToDisplay() {
        return noOfRemaindersToDisplay;
    }

    public void setNoOfRemaindersToDisplay(String noOfRemaindersToDisplay) {
        this.noOfRemaindersToDisplay = noOfRemaindersToDisplay;
    }

    public String getTimesheetApprovalRequired() {
        return timesheetApprovalRequired;
    }

    public void setTimesheetApprovalRequired(String timesheetApprovalRequired) {
        this.timesheetApprovalRequired = timesheetApprovalRequired;
    }

    public String getIsAutoClockOutEnabled() {
        return isAutoClockOutEnabled;
    }

    public void setIsAutoClockOutEnabled(String isAutoClockOutEnabled) {
        this.isAutoClockOutEnabled = isAutoClockOutEnabled;
    }

    public String getIsAutoClockInEnabled() {
        return isAutoClockInEnabled;
    }

    public void setIsAutoClockInEnabled(String isAutoClockInEnabled) {
        this.isAutoClockInEnabled = isAutoClockInEnabled;
    }

    /**
     * Set only when the body contains a projectName key. Without it, all four stay null instead of
     * "", so callers should be ready for null here.
     */
    String projectName,projectId,activityName,activityId;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Set only inside the departmentName block of the constructor. The fields stay null when the
     * body has no departmentName key.
     */
    String departmentName,deptId;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * Filled in the same departmentName block, so a body with jobCategory keys but no
     * departmentName leaves both of these null.
     */
    String jobCategoryName,jobCategoryId;

    public String getJobCategoryId() {
        return jobCategoryId;
    }

    public void setJobCategoryId(String jobCategoryId) {
        this.jobCategoryId = jobCategoryId;
    }

    public String getJobCategoryName() {
        return jobCategoryName;
    }

    public void setJobCategoryName(String jobCategoryName) {
        this.jobCategoryName = jobCategoryName;
    }

    public String getDisplayTimeLog() {
        return displayTimeLog;
    }

    public void setDisplayTimeLog(String displayTimeLog) {
        this.displayTimeLog = displayTimeLog;
    }

    /**
     * Returns the model's own list, not a copy. Adding or removing entries through the result
     * changes what later callers of this getter see.
     */
    public ArrayList<UnitAccessModel> getOtherUnitAccess() {
        return otherUnitAccess;
    }

    /**
     * Returns the last entry parsed from otherUnitAccess, which is also the last element of
     * getOtherUnitAccess() right after construction. It returns null when there were no entries.
     */
    public UnitAccessModel getUnitAccessModel() {
        return unitAccessModel;
    }

    /**
     * Replaces the list reference. getUnitAccessModel keeps pointing at whatever entry the
     * constructor parsed last, even if that entry is not in the new list.
     */
    public void setOtherUnitAccess(ArrayList<UnitAccessModel> otherUnitAccess) {
        this.otherUnitAccess = otherUnitAccess;
    }

    public String getOtherAccessUnitId() {
        return otherAccessUnitId;
    }

    public void setOtherAccessUnitId(String otherAccessUnitId) {
        this.otherAccessUnitId = otherAccessUnitId;
    }

    public String getShowUnitSwitch() {
        return showUnitSwitch;
    }

    public void setShowUnitSwitch(String showUnitSwitch) {
        this.showUnitSwitch = showUnitSwitch;
    }

    /**
     * False unless the server sent text equal to "true" ignoring case, as the parseBoolean step in
     * the constructor decides.
     */
    public boolean isHradminRateGoalAndKPI() {
        return hradminRateGoalAndKPI;
    }

    public void setHradminRateGoalAndKPI(boolean hradminRateGoalAndKPI) {
        this.hradminRateGoalAndKPI = hradminRateGoalAndKPI;
    }

    public String getCustomizeKpiName() {
        return customizeKpiName;
    }

    public void setCustomizeKpiName(String customizeKpiName) {
        this.customizeKpiName = customizeKpiName;
    }

    public String getCustomizeGoalName() {
        return customizeGoalName;
    }

    public void setCustomizeGoalName(String customizeGoalName) {
        this.customizeGoalName = customizeGoalName;
    }

    public String getShowApprovalsToProjectManager() {
        return showApprovalsToProjectManager;
    }

    public void setShowApprovalsToProjectManager(String showApprovalsToProjectManager) {
        this.showApprovalsToProjectManager = showApprovalsToProjectManager;
    }

    public String getEmpDoingFirstClockInForTheDay() {
        return empDoingFirstClockInForTheDay;
    }

    public void setEmpDoingFirstClockInForTheDay(String empDoingFirstClockInForTheDay) {
        this.empDoingFirstClockInForTheDay = empDoingFirstClockInForTheDay;
    }

    public String getClockInMandUrl() {
        return clockInMandUrl;
    }

    public void setClockInMandUrl(String clockInMandUrl) {
        this.clockInMandUrl = clockInMandUrl;
    }

    public String getClockInMandDesc() {
        return clockInMandDesc;
    }

    public void setClockInMandDesc(String clockInMandDesc) {
        this.clockInMandDesc = clockInMandDesc;
    }

    public String getClockInMandatoryUrlClick() {
        return clockInMandatoryUrlClick;
    }

    public void setClockInMandatoryUrlClick(String clockInMandatoryUrlClick) {
        this.clockInMandatoryUrlClick = clockInMandatoryUrlClick;
    }

    public String getGeoFenceClkInMin() {
        return geoFenceClkInMin;
    }

    public void setGeoFenceClkInMin(String geoFenceClkInMin) {
        this.geoFenceClkInMin = geoFenceClkInMin;
    }

    public String getGeoFenceClkInNotification() {
        return geoFenceClkInNotification;
    }

    public void setGeoFenceClkInNotification(String geoFenceClkInNotification) {
        this.geoFenceClkInNotification = geoFenceClkInNotification;
    }

    /**
     * Returns the text read from the "unverifiedGeoLocationRestriction" key, or "" when that key
     * was absent or null.
     */
    public String getAllowToClockinFromUnveriedLocation() {
        return allowToClockinFromUnveriedLocation;
    }

    public void setAllowToClockinFromUnveriedLocation(String allowToClockinFromUnveriedLocation) {
        this.allowToClockinFromUnveriedLocation = allowToClockinFromUnveriedLocation;
    }

    public String getUnVerifiedGeoLocationCInAlertMessage() {
        return unVerifiedGeoLocationCInAlertMessage;
    }

    public void setUnVerifiedGeoLocationCInAlertMessage(String unVerifiedGeoLocationCInAlertMessage) {
        this.unVerifiedGeoLocationCInAlertMessage = unVerifiedGeoLocationCInAlertMessage;
    }

    public String getUnVerifiedGeoLocationCOutAlertMessage() {
        return unVerifiedGeoLocationCOutAlertMessage;
    }

    public void setUnVerifiedGeoLocationCOutAlertMessage(String unVerifiedGeoLocationCOutAlertMessage) {
        this.unVerifiedGeoLocationCOutAlertMessage = unVerifiedGeoLocationCOutAlertMessage;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public String getShowCovid() {
        return showCovid;
    }

    public void setShowCovid(String showCovid) {
        this.showCovid = showCovid;
    }

    public String getShowGoalModule() {
        return showGoalModule;
    }

    public void setShowGoalModule(String showGoalModule) {
        this.showGoalModule = showGoalModule;
    }

    public String getShowNewResume() {
        return showNewResume;
    }

    public void setShowNewResume(String showNewResume) {
        this.showNewResume = showNewResume;
    }

    public String getNewResumeCount() {
        return newResumeCount;
    }

    public void setNewResumeCount(String newResumeCount) {
        this.newResumeCount = newResumeCount;
    }

    public String getInterviewFeedbackCount() {
        return interviewFeedbackCount;
    }

    public void setInterviewFeedbackCount(String interviewFeedbackCount) {
        this.interviewFeedbackCount = interviewFeedbackCount;
    }

    public String getShowInterviewFeedback() {
        return showInterviewFeedback;
    }

    public void setShowInterviewFeedback(String showInterviewFeedback) {
        this.showInterviewFeedback = showInterviewFeedback;
    }

    public String getIsChatbotEnabled() {
        return isChatbotEnabled;
    }

    public void setIsChatbotEnabled(String isChatbotEnabled) {
        this.isChatbotEnabled = isChatbotEnabled;
    }

    public String getShowTeamTimeoffCalendar() {
        return showTeamTimeoffCalendar;
    }

    public void setShowTeamTimeoffCalendar(String showTeamTimeoffCalendar) {
        this.showTeamTimeoffCalendar = showTeamTimeoffCalendar;
    }

    public String getShowPerformanceModule() {
        return showPerformanceModule;
    }

    public void setShowPerformanceModule(String showPerformanceModule) {
        this.showPerformanceModule = showPerformanceModule;
    }

    public String getEnableTimeOffBalance() {
        return enableTimeOffBalance;
    }

    public void setEnableTimeOffBalance(String enableTimeOffBalance) {
        this.enableTimeOffBalance = enableTimeOffBalance;
    }

    public String getEmpClockOutStatus() {
        return empClockOutStatus;
    }

    public void setEmpClockOutStatus(String empClockOutStatus) {
        this.empClockOutStatus = empClockOutStatus;
    }

    public String getUnitHoursFormat() {
        return unitHoursFormat;
    }

    public void setUnitHoursFormat(String unitHoursFormat) {
        this.unitHoursFormat = unitHoursFormat;
    }

    /**
     * Returns false both when the server sent false and when the key was absent or JSON null.
     */
    public boolean getEnableAnnounceMents() {
        return enableAnnounceMents;
    }

    public void setEnableAnnounceMents(boolean enableAnnounceMents) {
        this.enableAnnounceMents = enableAnnounceMents;
    }

    public String getEnableAllTimeOff() {
        return enableAllTimeOff;
    }

    public void setEnableAllTimeOff(String enableAllTimeOff) {
        this.enableAllTimeOff = enableAllTimeOff;
    }

    public String getEnableBirthdayList() {
        return enableBirthdayList;
    }

    public void setEnableBirthdayList(String enableBirthdayList) {
        this.enableBirthdayList = enableBirthdayList;
    }

    public String getEnableHolidayList() {
        return enableHolidayList;
    }

    public void setEnableHolidayList(String enableHolidayList) {
        this.enableHolidayList = enableHolidayList;
    }

    public String getEnableAddressBook() {
        return enableAddressBook;
    }

    public void setEnableAddressBook(String enableAddressBook) {
        this.enableAddressBook = enableAddressBook;
    }

    public String getEmployeeDoneClockIn() {
        return employeeDoneClockIn;
    }

    public void setEmployeeDoneClockIn(String employeeDoneClockIn) {
        this.employeeDoneClockIn = employeeDoneClockIn;
    }

    public String getEmpGeoLocation() {
        return empGeoLocation;
    }

    public void setEmpGeoLocation(String empGeoLocation) {
        this.empGeoLocation = empGeoLocation;
    }

    public String getDefaultGeoLocation() {
        return defaultGeoLocation;
    }

    public void setDefaultGeoLocation(String defaultGeoLocation) {
        this.defaultGeoLocation = defaultGeoLocation;
    }

    public String getDefaultGeoLocationTrackSecOrMin() {
        return defaultGeoLocationTrackSecOrMin;
    }

    public void setDefaultGeoLocationTrackSecOrMin(String defaultGeoLocationTrackSecOrMin) {
        this.defaultGeoLocationTrackSecOrMin = defaultGeoLocationTrackSecOrMin;
    }

    public String getEmpGeoLocationTrackSecOrMin() {
        return empGeoLocationTrackSecOrMin;
    }

    public void setEmpGeoLocationTrackSecOrMin(String empGeoLocationTrackSecOrMin) {
        this.empGeoLocationTrackSecOrMin = empGeoLocationTrackSecOrMin;
    }

    public String getDefaultGeoLocationTrackEvery() {
        return defaultGeoLocationTrackEvery;
    }

    public void setDefaultGeoLocationTrackEvery(String defaultGeoLocationTrackEvery) {
        this.defaultGeoLocationTrackEvery = defaultGeoLocationTrackEvery;
    }

    public String getEmpGeoLocationTrackEvery() {
        return empGeoLocationTrackEvery;
    }

    public void setEmpGeoLocationTrackEvery(String empGeoLocationTrackEvery) {
        this.empGeoLocationTrackEvery = empGeoLocationTrackEvery;
    }

    /**
     * Returns the live list, so changes made by a caller are visible through this model. After a
     * parse without geoFenceAddress, it is the empty list from the field initializer.
     */
    public ArrayList<GeofenceModel> getGeofenceLocationsList() {
        return geofenceLocationsList;
    }

    /**
     * Replaces the list wholesale. Passing null makes the getter return null, unlike after
     * construction, where it is never null unless set this way.
     */
    public void setGeofenceLocationsList(ArrayList<GeofenceModel> geofenceLocationsList) {
        this.geofenceLocationsList = geofenceLocationsList;
    }

    public String getEnableGeoLocationTracking() {
        return enableGeoLocationTracking;
    }

    public void setEnableGeoLocationTracking(String enableGeoLocationTracking) {
        this.enableGeoLocationTracking = enableGeoLocationTracking;
    }

    public String getShowTimeOffApproval() {
        return showTimeOffApproval;
    }

    public void setShowTimeOffApproval(String showTimeOffApproval) {
        this.showTimeOffApproval = showTimeOffApproval;
    }

    public String getShiftStartTime() {
        return shiftStartTime;
    }

    public void setShiftStartTime(String shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public String getShiftEndTime() {
        return shiftEndTime;
    }

    public void setShiftEndTime(String shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public String getShowMonthView() {
        return showMonthView;
    }

    public void setShowMonthView(String showMonthView) {
        this.showMonthView = showMonthView;
    }

    public String getEnableShiftScheduling() {
        return enableShiftScheduling;
    }

    public void setEnableShiftScheduling(String enableShiftScheduling) {
        this.enableShiftScheduling = enableShiftScheduling;
    }

    public String getMyPayStubs() {
        return myPayStubs;
    }

    public void setMyPayStubs(String myPayStubs) {
        this.myPayStubs = myPayStubs;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUnitApiKey() {
        return unitApiKey;
    }

    public void setUnitApiKey(String unitApiKey) {
        this.unitApiKey = unitApiKey;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompansationUnitAPIKey() {
        return compansationUnitAPIKey;
    }

    public void setCompansationUnitAPIKey(String compansationUnitAPIKey) {
        this.compansationUnitAPIKey = compansationUnitAPIKey;
    }

    public String getUnitZip() {
        return unitZip;
    }

    public void setUnitZip(String unitZip) {
        this.unitZip = unitZip;
    }

    public String getUnitStateAbbr() {
        return unitStateAbbr;
    }

    public void setUnitStateAbbr(String unitStateAbbr) {
        this.unitStateAbbr = unitStateAbbr;
    }

    public String getUnitState() {
        return unitState;
    }

    public void setUnitState(String unitState) {
        this.unitState = unitState;
    }

    public String getUnitCountry() {
        return unitCountry;
    }

    public void setUnitCountry(String unitCountry) {
        this.unitCountry = unitCountry;
    }

    public String getUnitCity() {
        return unitCity;
    }

    public void setUnitCity(String unitCity) {
        this.unitCity = unitCity;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public String getPayrollCountryName() {
        return payrollCountryName;
    }

    public void setPayrollCountryName(String payrollCountryName) {
        this.payrollCountryName = payrollCountryName;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(String currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    /**
     * Parses the body once, top to bottom. Because a JSONException at any key jumps to the catch,
     * the order of the reads decides which fields are filled when the body is partly malformed.
     * Context is accepted but not read in the constructor.
     */
    public LoginDataModel(String body, Context context) {
        JSONObject jsonResponse;

        try {

            // Malformed or empty body text throws here, before any field is assigned. The object
            // is then returned with every String null, approvalTimeOffCount 0, both booleans false
            // and both lists empty.
            jsonResponse = new JSONObject(body);


            // isNull is true both for a missing key and for JSON null, so each "x ? "" :
            // getString" line turns either case into "". On Android's org.json, getString turns a
            // number or boolean into its text, for example 200 becomes "200".
            statusCode = jsonResponse.isNull("statusCode") ? "" : jsonResponse.getString("statusCode");
            loginUnitId = jsonResponse.isNull("loginUnitId") ? "" : jsonResponse.getString("loginUnitId");
            compansationUnitAPIKey = jsonResponse.isNull("compansationUnitAPIKey") ? "" : jsonResponse.getString("compansationUnitAPIKey");
            companyName = jsonResponse.isNull("companyName") ? "" : jsonResponse.getString("companyName");
            currencyFormat = jsonResponse.isNull("currencyFormat") ? "" : jsonResponse.getString("currencyFormat");
            currencySymbol = jsonResponse.isNull("currencySymbol") ? "" : jsonResponse.getString("currencySymbol");
            payrollCountryName = jsonResponse.isNull("payrollCountryName") ? "" : jsonResponse.getString("payrollCountryName");
            unitAddress = jsonResponse.isNull("unitAddress") ? "" : jsonResponse.getString("unitAddress");
            unitCity = jsonResponse.isNull("unitCity") ? "" : jsonResponse.getString("unitCity");
            unitCountry = jsonResponse.isNull("unitCountry") ? "" : jsonResponse.getString("unitCountry");
            unitState = jsonResponse.isNull("unitState") ? "" : jsonResponse.getString("unitState");
            unitStateAbbr = jsonResponse.isNull("unitStateAbbr") ? "" : jsonResponse.getString("unitStateAbbr");
            unitZip = jsonResponse.isNull("unitZip") ? "" : jsonResponse.getString("unitZip");
            unitHoursFormat = jsonResponse.isNull("unitHoursFormat") ? "" : jsonResponse.getString("unitHoursFormat");
            dateFormat = jsonResponse.isNull("dateFormat") ? "" : jsonResponse.getString("dateFormat");
            // The employee name, gender and code keys carry an "emp" prefix ("empLastName",
            // "empGender", "empFirstName", "empCode"), while the fields use "employee".
            employeeLastName = jsonResponse.isNull("empLastName") ? "" : jsonResponse.getString("empLastName");
            employeeGender = jsonResponse.isNull("empGender") ? "" : jsonResponse.getString("empGender");
            loginEmployeeId = jsonResponse.isNull("loginEmployeeId") ? "" : jsonResponse.getString("loginEmployeeId");
            employeeFirstName = jsonResponse.isNull("empFirstName") ? "" : jsonResponse.getString("empFirstName");
            employeeCode = jsonResponse.isNull("empCode") ? "" : jsonResponse.getString("empCode");
            myPayStubs = jsonResponse.isNull("myPayStubs") ? "" : jsonResponse.getString("myPayStubs");
            status = jsonResponse.isNull("status") ? "" : jsonResponse.getString("status");
            clockInoutType = jsonResponse.isNull("clockInoutType") ? "" : jsonResponse.getString("clockInoutType");
            isEligibleToClkInClkOut = jsonResponse.isNull("isEligibleToClkInClkOut") ? "" : jsonResponse.getString("isEligibleToClkInClkOut");
            workEmailId = jsonResponse.isNull("workEmailId") ? "" : jsonResponse.getString("workEmailId");
            dateOfBirth = jsonResponse.isNull("dateOfBirth") ? "" : jsonResponse.getString("dateOfBirth");
            workPhone = jsonResponse.isNull("workPhone") ? "" : jsonResponse.getString("workPhone");
            mobile = jsonResponse.isNull("mobile") ? "" : jsonResponse.getString("mobile");
            // A value that getInt cannot read, for example "abc", throws JSONException. That skips
            // every later assignment, including the arrays at the end.
            approvalTimeOffCount = jsonResponse.isNull("approvalTimeOffCount") ? 0 : jsonResponse.getInt("approvalTimeOffCount");
            // The "photo" key feeds imageUrl. The "photoUrl" key is read separately a few lines
            // below.
            imageUrl = jsonResponse.isNull("photo") ? "" : jsonResponse.getString("photo");
            isShiftAssigned = jsonResponse.isNull("isShiftAssigned") ? "" : jsonResponse.getString("isShiftAssigned");
            userServerURL = jsonResponse.isNull("userServerURL") ? "" : jsonResponse.getString("userServerURL");
            unitLogo = jsonResponse.isNull("unitLogo") ? "" : jsonResponse.getString("unitLogo");
            System.out.println("unitLogo" + unitLogo);

            unitApiKey = jsonResponse.isNull("unitApiKey") ? "" : jsonResponse.getString("unitApiKey");
            employeeType = jsonResponse.isNull("employeeType") ? "" : jsonResponse.getString("employeeType");
            // The key is "isUserUsingUpdatedVersion", stored under the shorter field name.
            isUpdatedVersion = jsonResponse.isNull("isUserUsingUpdatedVersion") ? "" : jsonResponse.getString("isUserUsingUpdatedVersion");
            userTwoWayFactorFlag = jsonResponse.isNull("userTwoWayFactorFlag") ? "" : jsonResponse.getString("userTwoWayFactorFlag");
            // Stores the two-factor string exactly as sent, with no decoding in this class.
            encryptedotp = jsonResponse.isNull("userTwoWayFactorStr") ? "" : jsonResponse.getString("userTwoWayFactorStr");
            photoUrl = jsonResponse.isNull("photoUrl") ? "" : jsonResponse.getString("photoUrl");
            loginEmpUserId = jsonResponse.isNull("loginEmpUserId") ? "" : jsonResponse.getString("loginEmpUserId");
            displayTimeLog = jsonResponse.isNull("displayTimeLog") ? "" : jsonResponse.getString("displayTimeLog");
            isEligibleToApplyTimeOff = jsonResponse.isNull("isEligibleToApplyTimeOff") ? "" : jsonResponse.getString("isEligibleToApplyTimeOff");

            isEligibleToDisplayGraph = jsonResponse.isNull("isEligibleToDisplayGraph") ? "" : jsonResponse.getString("isEligibleToDisplayGraph");

            havingTmgmtModule = jsonResponse.isNull("havingTmgmtModule") ? "" : jsonResponse.getString("havingTmgmtModule");
            isTimeOffRequest = jsonResponse.isNull("isTimeOffRequest") ? "" : jsonResponse.getString("isTimeOffRequest");
            unitTimeZone = jsonResponse.isNull("unitTimeZone") ? "" : jsonResponse.getString("unitTimeZone");
            empUniqueId = jsonResponse.isNull("empUniqueId") ? "" : jsonResponse.getString("empUniqueId");
            inOutBoard = jsonResponse.isNull("inOutBoard") ? "" : jsonResponse.getString("inOutBoard");
            inOutBoardStatus = jsonResponse.isNull("inOutBoardStatus") ? "" : jsonResponse.getString("inOutBoardStatus");
            inOutBoardListIcon = jsonResponse.isNull("inOutBoardListIcon") ? "" : jsonResponse.getString("inOutBoardListIcon");
            // The key starts in lower case, while the field it fills starts with a capital.
            LoginTypeName = jsonResponse.isNull("loginTypeName") ? "" : jsonResponse.getString("loginTypeName");
            empType = jsonResponse.isNull("empType") ? "" : jsonResponse.getString("empType");
            AccessType = jsonResponse.isNull("accessType") ? "" : jsonResponse.getString("accessType");
            LoginEmmReportPerson = jsonResponse.isNull("loginEmmReportPerson") ? "" : jsonResponse.getString("loginEmmReportPerson");
            message = jsonResponse.isNull("message") ? "" : jsonResponse.getString("message");
            loginCompanyId = jsonResponse.isNull("loginCompanyId") ? "" : jsonResponse.getString("loginCompanyId");
            loginPerson = jsonResponse.isNull("loginPerson") ? "" : jsonResponse.getString("loginPerson");
            // The JSON key "timeSheetIcon" fills showTimeSheet. Renaming either side breaks the
            // link between them.
            showTimeSheet = jsonResponse.isNull("timeSheetIcon") ? "" : jsonResponse.getString("timeSheetIcon");
            clockType = jsonResponse.isNull("clockType") ? "" : jsonResponse.getString("clockType");
            geoFence = jsonResponse.isNull("geoFence") ? "" : jsonResponse.getString("geoFence");
            userName = jsonResponse.isNull("userName") ? "" : jsonResponse.getString("userName");
            enableShiftScheduling = jsonResponse.isNull("enableShiftScheduling") ? "" : jsonResponse.getString("enableShiftScheduling");
            showMonthView = jsonResponse.isNull("showMonthView") ? "" : jsonResponse.getString("showMonthView");
            shiftStartTime = jsonResponse.isNull("shiftStartTime") ? "" : jsonResponse.getString("shiftStartTime");
            shiftEndTime = jsonResponse.isNull("shiftEndTime") ? "" : jsonResponse.getString("shiftEndTime");
            showTimeOffApproval = jsonResponse.isNull("showTimeOffApproval") ? "" : jsonResponse.getString("showTimeOffApproval");
            enableGeoLocationTracking = jsonResponse.isNull("enableGeoLocationTracking") ? "" : jsonResponse.getString("enableGeoLocationTracking");
            empGeoLocationTrackEvery = jsonResponse.isNull("empGeoLocationTrackEvery") ? "" : jsonResponse.getString("empGeoLocationTrackEvery");
            defaultGeoLocationTrackEvery = jsonResponse.isNull("defaultGeoLocationTrackEvery") ? "" : jsonResponse.getString("defaultGeoLocationTrackEvery");
            empGeoLocationTrackSecOrMin = jsonResponse.isNull("empGeoLocationTrackSecOrMin") ? "" : jsonResponse.getString("empGeoLocationTrackSecOrMin");
            empGeoLocation = jsonResponse.isNull("empGeoLocation") ? "" : jsonResponse.getString("empGeoLocation");
            defaultGeoLocation = jsonResponse.isNull("defaultGeoLocation") ? "" : jsonResponse.getString("defaultGeoLocation");
            defaultGeoLocationTrackSecOrMin = jsonResponse.isNull("defaultGeoLocationTrackSecOrMin") ? "" : jsonResponse.getString("defaultGeoLocationTrackSecOrMin");
            employeeDoneClockIn = jsonResponse.isNull("employeeDoneClockIn") ? "" : jsonResponse.getString("employeeDoneClockIn");
            enableBirthdayList = jsonResponse.isNull("enableBirthdayList") ? "" : jsonResponse.getString("enableBirthdayList");
            enableHolidayList = jsonResponse.isNull("enableHolidayList") ? "" : jsonResponse.getString("enableHolidayList");
            enableAddressBook = jsonResponse.isNull("enableAddressBook") ? "" : jsonResponse.getString("enableAddressBook");
            enableAllTimeOff = jsonResponse.isNull("enableAllTimeOff") ? "" : jsonResponse.getString("enableAllTimeOff");
            interviewFeedbackCount = jsonResponse.isNull("interviewFeedbackCount") ? "" : jsonResponse.getString("interviewFeedbackCount");
            showInterviewFeedback = jsonResponse.isNull("showInterviewFeedback") ? "" : jsonResponse.getString("showInterviewFeedback");
            // The isNull guard covers a missing or null key. A present but non-boolean value such
            // as "yes" still throws and stops the parse here.
            enableAnnounceMents = jsonResponse.isNull("enableAnnounceMents") ? false : jsonResponse.getBoolean("enableAnnounceMents");
            // Reads "enableAnniversarydayList", spelled with "day", into enableAnniversaryList.
            enableAnniversaryList = jsonResponse.isNull("enableAnniversarydayList") ? "" : jsonResponse.getString("enableAnniversarydayList");
            unVerifiedGeoLocationCInAlertMessage = jsonResponse.isNull("unVerifiedGeoLocationCInAlertMessage") ? "" : jsonResponse.getString("unVerifiedGeoLocationCInAlertMessage");
            unVerifiedGeoLocationCOutAlertMessage = jsonResponse.isNull("unVerifiedGeoLocationCOutAlertMessage") ? "" : jsonResponse.getString("unVerifiedGeoLocationCOutAlertMessage");
            // The key "unverifiedGeoLocationRestriction" fills a field named for allowing clock-in
            // from an unverified location.
            allowToClockinFromUnveriedLocation = jsonResponse.isNull("unverifiedGeoLocationRestriction") ? "" : jsonResponse.getString("unverifiedGeoLocationRestriction");
            geoFenceClkInMin = jsonResponse.isNull("geoFenceClkInMin") ? "" : jsonResponse.getString("geoFenceClkInMin");
            timesheetApprovalRequired = jsonResponse.isNull("timesheetApprovalRequired") ? "" : jsonResponse.getString("timesheetApprovalRequired");

            // Both paths give the same result as the plain isNull pattern: an absent key and a
            // JSON null each leave "".
            if (jsonResponse.has("isChatbotEnabled")) {
                isChatbotEnabled = jsonResponse.isNull("isChatbotEnabled") ? "" : jsonResponse.getString("isChatbotEnabled");
            } else {
                isChatbotEnabled = "";
            }

            isAutoClockOutEnabled = jsonResponse.isNull("isAutoClockOutEnabled") ? "" : jsonResponse.getString("isAutoClockOutEnabled");
            isAutoClockInEnabled = jsonResponse.isNull("isAutoClockInEnabled") ? "" : jsonResponse.getString("isAutoClockInEnabled");
            geoFenceClkInNotification = jsonResponse.isNull("geoFenceClkInNotification") ? "" : jsonResponse.getString("geoFenceClkInNotification");
            noOfRemaindersToDisplay = jsonResponse.isNull("noOfRemaindersToDisplay") ? "" : jsonResponse.getString("noOfRemaindersToDisplay");
            empClockOutStatus = jsonResponse.isNull("empClockOutStatus") ? "" : jsonResponse.getString("empClockOutStatus");
            newResumeCount = jsonResponse.isNull("newResumeCount") ? "" : jsonResponse.getString("newResumeCount");
            showNewResume = jsonResponse.isNull("showNewResume") ? "" : jsonResponse.getString("showNewResume");
            enableTimeOffBalance = jsonResponse.isNull("enableTimeOffBalance") ? "" : jsonResponse.getString("enableTimeOffBalance");
            showTeamTimeoffCalendar = jsonResponse.isNull("showTeamTimeoffCalendar") ? "" : jsonResponse.getString("showTeamTimeoffCalendar");
            showPerformanceModule = jsonResponse.isNull("showPerformanceModule") ? "" : jsonResponse.getString("showPerformanceModule");
            clockInMandDesc = jsonResponse.isNull("clockInMandDesc") ? "" : jsonResponse.getString("clockInMandDesc");
            clockInMandatoryUrlClick = jsonResponse.isNull("clockInMandatoryUrlClick") ? "" : jsonResponse.getString("clockInMandatoryUrlClick");
            clockInMandUrl = jsonResponse.isNull("clockInMandUrl") ? "" : jsonResponse.getString("clockInMandUrl");
            empDoingFirstClockInForTheDay = jsonResponse.isNull("empDoingFirstClockInForTheDay") ? "" : jsonResponse.getString("empDoingFirstClockInForTheDay");
            showApprovalsToProjectManager = jsonResponse.isNull("showApprovalsToProjectManager") ? "" : jsonResponse.getString("showApprovalsToProjectManager");
            showGoalModule = jsonResponse.isNull("showGoalModule") ? "" : jsonResponse.getString("showGoalModule");
            showCovid = jsonResponse.isNull("showCovid") ? "" : jsonResponse.getString("showCovid");
            customizeKpiName = jsonResponse.isNull("customizeKpiName") ? "" : jsonResponse.getString("customizeKpiName");
            customizeGoalName = jsonResponse.isNull("customizeGoalName") ? "" : jsonResponse.getString("customizeGoalName");
            // Going through getString and parseBoolean means any value is accepted without
            // throwing. For example, true or "TRUE" gives true, while "false", "1" or an absent
            // key gives false.
            hradminRateGoalAndKPI = Boolean.parseBoolean(jsonResponse.isNull("hradminRateGoalAndKPI") ? "" : jsonResponse.getString("hradminRateGoalAndKPI"));
            otherAccessUnitId = jsonResponse.isNull("otherAccessUnitId") ? "" : jsonResponse.getString("otherAccessUnitId");
            showUnitSwitch = jsonResponse.isNull("showUnitSwitch") ? "" : jsonResponse.getString("showUnitSwitch");

            // Guarded by isNull, so an absent or null key keeps the empty initial list. A present
            // value that is not an array makes getJSONArray throw.
            if(!jsonResponse.isNull("otherUnitAccess")){
                otherUnitAccess=new ArrayList<>();
                JSONArray jsonArray=jsonResponse.getJSONArray("otherUnitAccess");
                for(int i=0;i<jsonArray.length();i++){
                    // Each element's JSON text is handed to UnitAccessModel. The field is
                    // overwritten on each pass, so after the loop it holds the last entry; with
                    // three entries, it is the one at index 2.
                    unitAccessModel=new UnitAccessModel(jsonArray.get(i).toString());
                    otherUnitAccess.add(unitAccessModel);
                }
            }
            // The presence of projectName decides whether any of the four project and activity
            // fields are read. Inside the block, a missing projectId or activity key still gives
            // "".
            if(jsonResponse.has("projectName")){
                projectName = jsonResponse.isNull("projectName")?"":jsonResponse.getString("projectName");
                projectId = jsonResponse.isNull("projectId")?"":jsonResponse.getString("projectId");
                activityName = jsonResponse.isNull("activityName")?"":jsonResponse.getString("activityName");
                activityId = jsonResponse.isNull("activityId")?"":jsonResponse.getString("activityId");
            }
            // The presence of departmentName alone controls whether the department and job
            // category fields are set. With it present and jobCategoryId missing, jobCategoryId
            // becomes "".
            if(jsonResponse.has("departmentName")){
                departmentName = jsonResponse.isNull("departmentName")?"":jsonResponse.getString("departmentName");
                deptId = jsonResponse.isNull("deptId")?"":jsonResponse.getString("deptId");
                jobCategoryName = jsonResponse.isNull("jobCategoryName")?"":jsonResponse.getString("jobCategoryName");
                jobCategoryId = jsonResponse.isNull("jobCategoryId")?"":jsonResponse.getString("jobCategoryId");
            }
            //geo fence locations
            if(jsonResponse.has("geoFenceAddress")){
                // This block checks only has, not isNull, so a key holding JSON null reaches
                // getJSONArray and throws. Because it is the last step, all earlier fields are
                // already set when that happens.
                JSONArray jsonArray=jsonResponse.getJSONArray("geoFenceAddress");
                geofenceLocationsList = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    // getJSONObject requires each element to be an object and throws otherwise.
                    // The otherUnitAccess loop instead accepts any element through
                    // get(i).toString().
                    JSONObject jsonObject =jsonArray.getJSONObject(i);
                    geofenceLocationsList.add(new GeofenceModel(jsonObject.toString()));
                }
            }

        } catch (JSONException e) {
            // The exception is printed and then dropped, so the caller gets a partly filled object
            // with no error signal. statusCode or message staying "" or null is the only trace
            // left in the fields.
            e.printStackTrace();
        }

    }

    /**
     * Holds the server's statusCode as text, for example "200". It is "" when the key was absent
     * and null only if parsing failed before this first assignment.
     */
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

    public String getEmployeeLastName() {
        return employeeLastName;
    }

    public void setEmployeeLastName(String employeeLastName) {
        this.employeeLastName = employeeLastName;
    }

    public String getEmployeeGender() {
        return employeeGender;
    }

    public void setEmployeeGender(String employeeGender) {
        this.employeeGender = employeeGender;
    }

    public String getLoginEmployeeId() {
        return loginEmployeeId;
    }

    public void setLoginEmployeeId(String loginEmployeeId) {
        this.loginEmployeeId = loginEmployeeId;
    }

    public String getEmployeeFirstName() {
        return employeeFirstName;
    }

    public void setEmployeeFirstName(String employeeFirstName) {
        this.employeeFirstName = employeeFirstName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    /**
     * The lower-case accessor names here, such as getworkEmailId and getdateOfBirth, are the only
     * accessors for these fields, so callers must use them as spelled.
     */
    public String getworkEmailId() {
        return workEmailId;
    }

    public void setworkEmailId(String workEmailId) {
        this.workEmailId = workEmailId;
    }

    public String getdateOfBirth() {
        return dateOfBirth;
    }

    public void setdateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * getdworkPhone returns workPhone. Its matching setter is setworkPhone, without the "d".
     */
    public String getdworkPhone() {
        return workPhone;
    }

    public void setworkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getmobile() {
        return mobile;
    }

    public void setmobile(String mobile) {
        this.mobile = mobile;
    }

    public String getclockInoutType() {
        return clockInoutType;
    }

    public void setclockInoutType(String clockInoutType) {
        this.clockInoutType = clockInoutType;
    }

    /**
     * The setter is named with a lower-case "is" while the getter below uses
     * getIsEligibleToClkInClkOut. Both touch the same field.
     */
    public void setisEligibleToClkInClkOut(String isEligibleToClkInClkOut) {
        this.isEligibleToClkInClkOut = isEligibleToClkInClkOut;
    }

    public String getIsEligibleToClkInClkOut(){
        return isEligibleToClkInClkOut;
    }

    public void setisShiftAssigned(String isShiftAssigned){
        this.isShiftAssigned = isShiftAssigned;
    }
    public String getisShiftAssigned(){
        return isShiftAssigned;
    }
    public void setuserServerURL(String userServerURL){
        this.userServerURL = userServerURL;
    }
    public String getuserServerURL(){
        return userServerURL;
    }

    public String getunitLogo(){
        return unitLogo;
    }

    public void setunitLogo(String unitLogo){
        this.unitLogo = unitLogo;
    }

    public void setemployeeType(String employeeType){
        this.employeeType = employeeType;
    }

    public String getemployeeType(){
        return employeeType;
    }

    public String getIsUpdatedVersion() {
        return isUpdatedVersion;
    }

    public void setisUpdatedVersion(String isUpdatedVersion) {
        this.isUpdatedVersion = isUpdatedVersion;
    }

    public String getUserTwoWayFactorFlag() {
        return userTwoWayFactorFlag;
    }

    public void setUserTwoWayFactorFlag(String userTwoWayFactorFlag) {
        this.userTwoWayFactorFlag = userTwoWayFactorFlag;
    }

    public String getEncryptedotp() {
        return encryptedotp;
    }

    public void setEncryptedotp(String encryptedotp) {
        this.encryptedotp = encryptedotp;
    }


    /**
     * Returns 0 both for a real zero and for a missing or null key, because the constructor uses 0
     * as its fallback.
     */
    public int getApprovalTimeOffCount() {
        return approvalTimeOffCount;
    }

    public void setApprovalTimeOffCount(int approvalTimeOffCount) {
        this.approvalTimeOffCount = approvalTimeOffCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getLoginEmpUserId() {
        return loginEmpUserId;
    }

    public void setLoginEmpUserId(String loginEmpUserId) {
        this.loginEmpUserId = loginEmpUserId;
    }


    public String getIsEligibleToApplyTimeOff() {
        return isEligibleToApplyTimeOff;
    }

    public void setIsEligibleToApplyTimeOff(String isEligibleToApplyTimeOff) {
        this.isEligibleToApplyTimeOff = isEligibleToApplyTimeOff;
    }

    public String getIsEligibleToDisplayGraph() {
        return isEligibleToDisplayGraph;
    }

    public void setIsEligibleToDisplayGraph(String isEligibleToDisplayGraph) {
        this.isEligibleToDisplayGraph = isEligibleToDisplayGraph;
    }

    public String getIsTimeOffRequest() {
        return isTimeOffRequest;
    }

    public void setIsTimeOffRequest(String isTimeOffRequest) {
        this.isTimeOffRequest = isTimeOffRequest;
    }

    public String getUnitTimeZone() {
        return unitTimeZone;
    }

    public void setUnitTimeZone(String unitTimeZone) {
        this.unitTimeZone = unitTimeZone;
    }

    public String getEmpUniqueId() {
        return empUniqueId;
    }

    public void setEmpUniqueId(String empUniqueId) {
        this.empUniqueId = empUniqueId;
    }

    public String getHavingTmgmtModule() {
        return havingTmgmtModule;
    }

    public void setHavingTmgmtModule(String havingTmgmtModule) {
        this.havingTmgmtModule = havingTmgmtModule;
    }

    public String getInOutBoard() {
        return inOutBoard;
    }

    public void setInOutBoard(String inOutBoard) {
        this.inOutBoard = inOutBoard;
    }

    public String getInOutBoardStatus() {
        return inOutBoardStatus;
    }

    public void setInOutBoardStatus(String inOutBoardStatus) {
        this.inOutBoardStatus = inOutBoardStatus;
    }
    public String getInOutBoardListIcon() {
        return inOutBoardListIcon;
    }

    public void setInOutBoardListIcon(String inOutBoardListIcon) {
        this.inOutBoardListIcon = inOutBoardListIcon;
    }

    public String getLoginTypeName() {
        return LoginTypeName;
    }

    /**
     * Assigns the capitalized field directly. No parameter shadows it, so this sets the same value
     * the constructor read from "loginTypeName".
     */
    public void setLoginTypeName(String loginTypeName) {
        LoginTypeName = loginTypeName;
    }

    public String getAccessType() {
        return AccessType;
    }

    /**
     * Writes the capitalized AccessType field, which the constructor filled from the lower-case
     * "accessType" key.
     */
    public void setAccessType(String accessType) {
        this.AccessType = accessType;
    }


    public String getLoginEmmReportPerson() {
        return LoginEmmReportPerson;
    }

    /**
     * Like setLoginTypeName, assigns the capitalized field without "this", because the parameter
     * name differs in case.
     */
    public void setLoginEmmReportPerson(String loginEmmReportPerson) {
        LoginEmmReportPerson = loginEmmReportPerson;
    }
    public String getLoginCompanyId() {
        return loginCompanyId;
    }

    public void setLoginCompanyId(String loginCompanyId) {
        this.loginCompanyId = loginCompanyId;
    }

    public String getLoginPerson() {
        return loginPerson;
    }

    public void setLoginPerson(String loginPerson) {
        this.loginPerson = loginPerson;
    }
    public String getShowTimeSheet() {
        return showTimeSheet;
    }

    public void setShowTimeSheet(String showTimeSheet) {
        this.showTimeSheet = showTimeSheet;
    }
    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public String getGeoFence() {
        return geoFence;
    }

    public void setGeoFence(String geoFence) {
        this.geoFence = geoFence;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the value read from the "enableAnniversarydayList" key. No setter for this field
     * appears here, so it changes only through the constructor.
     */
    public String getEnableAnniversaryList() {
        return enableAnniversaryList;
    }
}
