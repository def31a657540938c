/*
 * Parses a JSON reply of counters, flags and texts into fields, plus a list of TimeOffBalanceModel
 * built from the timeOffBalancesMap object. The constructor reads every scalar first and creates
 * the balance list only after them. The list is therefore null if parsing failed earlier, and
 * empty when timeOffBalancesMap is missing or JSON null. A JSONException is printed and stops
 * parsing, leaving every later field at its Java default.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeOffBalanceDataModel {

	String statusCode;
	String status;
	String message;
	/**
	 * Only approvalTimeOffCount, timesheetApprovalCount and announcementListSize are ints; the
	 * other count fields, such as myReviewsCount, are held as strings and default to "" rather
	 * than 0.
	 */
	String showTimeOffApproval;
	int approvalTimeOffCount;
	int timesheetApprovalCount;
	int announcementListSize;
	String clockType;
	String myReviewsCount;
	String pendingReviewsCount;
	String interviewFeedbackCount;
	String showInterviewFeedback;
	String newResumeCount;
	String showNewResume;
	String clockInMandDesc;
	String clockInMandatoryUrlClick;
	String clockInMandUrl;
	String empDoingFirstClockInForTheDay;
	String showCovid;
	

	public String getShowCovid() {
		return showCovid;
	}

	public void setShowCovid(String showCovid) {
		this.showCovid = showCovid;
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

	public String getClockInMandUrl() {
		return clockInMandUrl;
	}

	public void setClockInMandUrl(String clockInMandUrl) {
		this.clockInMandUrl = clockInMandUrl;
	}

	public String getEmpDoingFirstClockInForTheDay() {
		return empDoingFirstClockInForTheDay;
	}

	public void setEmpDoingFirstClockInForTheDay(
			String empDoingFirstClockInForTheDay) {
		this.empDoingFirstClockInForTheDay = empDoingFirstClockInForTheDay;
	}

	public String getNewResumeCount() {
		return newResumeCount;
	}

	public void setNewResumeCount(String newResumeCount) {
		this.newResumeCount = newResumeCount;
	}

	public String getShowNewResume() {
		return showNewResume;
	}

	public void setShowNewResume(String showNewResume) {
		this.showNewResume = showNewResume;
	}

	public String getMyReviewsCount() {
		return myReviewsCount;
	}

	public void setMyReviewsCount(String myReviewsCount) {
		this.myReviewsCount = myReviewsCount;
	}

	public String getPendingReviewsCount() {
		return pendingReviewsCount;
	}

	public void setPendingReviewsCount(String pendingReviewsCount) {
		this.pendingReviewsCount = pendingReviewsCount;
	}

	public String getShowTimeOffApproval() {
		return showTimeOffApproval;
	}

	public void setShowTimeOffApproval(String showTimeOffApproval) {
		this.showTimeOffApproval = showTimeOffApproval;
	}

	public int getAnnouncementListSize() {
		return announcementListSize;
	}

	public void setAnnouncementListSize(int announcementListSize) {
		this.announcementListSize = announcementListSize;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getShowInterviewFeedback() {
		return showInterviewFeedback;
	}

	public void setShowInterviewFeedback(String showInterviewFeedback) {
		this.showInterviewFeedback = showInterviewFeedback;
	}

	public String getInterviewFeedbackCount() {
		return interviewFeedbackCount;
	}

	public void setInterviewFeedbackCount(String interviewFeedbackCount) {
		this.interviewFeedbackCount = interviewFeedbackCount;
	}


	/**
	 * Filled only by the constructor; getTimeOfBalanceList returns this same list object, so
	 * changes one caller makes to it are seen by later callers.
	 */
	ArrayList<TimeOffBalanceModel> timeOfBalanceModelList;

	public TimeOffBalanceDataModel(String jsonData) {
		super();
		try {
			// A jsonData that is not a JSON object throws here, so every field stays null or 0,
			// including the balance list.
			JSONObject jsonObject = new JSONObject(jsonData);
			// Status code, status and message are read first, so they keep their values even when
			// a later value fails to convert.
			statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject
					.getString("statusCode");
			status = jsonObject.isNull("status") ? "" : jsonObject
					.getString("status");
			message = jsonObject.isNull("message") ? "" : jsonObject
					.getString("message");
			showTimeOffApproval = jsonObject.isNull("showTimeOffApproval") ? ""
					: jsonObject.getString("showTimeOffApproval");
			// Filled from the reply key approvalCount, not approvalTimeOffCount. A value getInt
			// cannot convert throws and ends parsing, leaving all later fields unset and the
			// balance list null.
			approvalTimeOffCount = jsonObject.isNull("approvalCount") ? 0
					: jsonObject.getInt("approvalCount");
			// A missing timesheetApprovalCount gives 0, the same as a reply value of 0, so the two
			// cases cannot be told apart afterwards.
			timesheetApprovalCount = jsonObject
					.isNull("timesheetApprovalCount") ? 0 : jsonObject
					.getInt("timesheetApprovalCount");
			announcementListSize = jsonObject.isNull("announcementListSize") ? 0
					: jsonObject.getInt("announcementListSize");
			clockType = jsonObject.isNull("clockType") ? "" : jsonObject
					.getString("clockType");
			
			myReviewsCount = jsonObject.isNull("myReviewsCount") ? "" : jsonObject
					.getString("myReviewsCount");
			pendingReviewsCount = jsonObject.isNull("pendingReviewsCount") ? "" : jsonObject
					.getString("pendingReviewsCount");
	      interviewFeedbackCount=	jsonObject.isNull("interviewFeedbackCount") ? "" : jsonObject
					.getString("interviewFeedbackCount");
	      showInterviewFeedback=	jsonObject.isNull("showInterviewFeedback") ? "" : jsonObject
					.getString("showInterviewFeedback");
	      newResumeCount=	jsonObject.isNull("newResumeCount") ? "" : jsonObject
					.getString("newResumeCount");
	      showNewResume=	jsonObject.isNull("showNewResume") ? "" : jsonObject
					.getString("showNewResume");
	      clockInMandDesc=	jsonObject.isNull("clockInMandDesc") ? "" : jsonObject
					.getString("clockInMandDesc");
	      clockInMandatoryUrlClick=	jsonObject.isNull("clockInMandatoryUrlClick") ? "" : jsonObject
					.getString("clockInMandatoryUrlClick");
	      clockInMandUrl=	jsonObject.isNull("clockInMandUrl") ? "" : jsonObject
					.getString("clockInMandUrl");
	      empDoingFirstClockInForTheDay=	jsonObject.isNull("empDoingFirstClockInForTheDay") ? "" : jsonObject
					.getString("empDoingFirstClockInForTheDay");
	      showCovid=	jsonObject.isNull("showCovid") ? "" : jsonObject
					.getString("showCovid");
			

			// Created before the optional section so callers get an empty list, not null, when
			// timeOffBalancesMap is missing or JSON null.
			timeOfBalanceModelList = new ArrayList<TimeOffBalanceModel>();
			if (!jsonObject.isNull("timeOffBalancesMap")) {
				JSONObject timeOfJsonObject = jsonObject
						.getJSONObject("timeOffBalancesMap");
				// Each property of timeOffBalancesMap that holds an object becomes one
				// TimeOffBalanceModel; the property names are only printed and not kept, so
				// {"a":{...},"b":null} yields one model.
				Iterator iter = timeOfJsonObject.keys();
				while (iter.hasNext()) {
					String key = (String) iter.next();
					System.out.println("key " + key);
					// A null or non-object entry is skipped, so later balances are still read.
					JSONObject insiderJsonObject = timeOfJsonObject
							.optJSONObject(key);
					

					if (insiderJsonObject != null) {
						insiderJsonObject.keys();
						// The object is turned back into text and parsed again by
						// TimeOffBalanceModel, which reads leaveName, addedCriteriaType and
						// availableBalance from it.
						timeOfBalanceModelList
								.add(new TimeOffBalanceModel(insiderJsonObject
										.toString()));
					}
				}
				// Prints the number of balances read, which is lower than the number of properties
				// when some were skipped.
				System.out.println("time of balance list size"+timeOfBalanceModelList.size());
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

	public void setStatus(String status) {
		this.status = status;
	}

	

	public ArrayList<TimeOffBalanceModel> getTimeOfBalanceList() {
		return timeOfBalanceModelList;
	}

	public void setTimeoffBalanceList(
			ArrayList<AddressModel> timeoffBalanceList) {
		this.timeOfBalanceModelList = timeOfBalanceModelList;
	}

	public int getApprovalTimeOffCount() {
		return approvalTimeOffCount;
	}

	public void setApprovalTimeOffCount(int approvalTimeOffCount) {
		this.approvalTimeOffCount = approvalTimeOffCount;
	}

	public int getTimesheetApprovalCount() {
		return timesheetApprovalCount;
	}

	public void setTimesheetApprovalCount(int timesheetApprovalCount) {
		this.timesheetApprovalCount = timesheetApprovalCount;
	}

	public String getClockType() {
		return clockType;
	}

	public void setClockType(String clockType) {
		this.clockType = clockType;
	}

}
