/*
 * Parses a JSON response string into status fields and a list of unassigned-shift models sorted by
 * first name. The constructor does all the work. The four top-level strings become "" when missing
 * or null. Each key of the unAssignedShiftCalendarList object yields one model built from that key
 * and the first element of its array. Any exception during parsing is swallowed, so whatever was
 * parsed before the failure is kept and the rest stays at its default.
 */
package com.RaldaVex.sutihr.adapters;

import com.RaldaVex.sutihr.models.UnAssignedShiftModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnAssignedShiftCalanderDataModel {

	/**
	 * Stays null when the response has no unAssignedShiftCalendarList or fails to parse before
	 * reaching it, and the getter then returns null.
	 */
	ArrayList<UnAssignedShiftModel> unassignedShiftList;
	String statusCode, status, message, title;

	public ArrayList<UnAssignedShiftModel> getUnassignedShiftList() {
		return unassignedShiftList;
	}

	public void setUnassignedShiftList(
			ArrayList<UnAssignedShiftModel> unassignedShiftList) {
		this.unassignedShiftList = unassignedShiftList;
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

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public UnAssignedShiftCalanderDataModel(String response) {

		try {
			JSONObject jsonObject = new JSONObject(response);
			// isNull is true both for a missing key and for a JSON null, so either case gives an
			// empty string.
			statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject
					.getString("statusCode");
			status = jsonObject.isNull("status") ? "" : jsonObject
					.getString("status");
			message = jsonObject.isNull("message") ? "" : jsonObject
					.getString("message");
			title = jsonObject.isNull("title") ? "" : jsonObject
					.getString("title");

			if (jsonObject.has("unAssignedShiftCalendarList")) {
				unassignedShiftList = new ArrayList<UnAssignedShiftModel>();
				JSONObject schedulerObject = jsonObject
						.getJSONObject("unAssignedShiftCalendarList");

				// Keys arrive in whatever order the object's iterator gives. The sort below sets
				// the final order.
				Iterator iterator = schedulerObject.keys();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					System.out.println("key " + key);
					JSONArray jsonArray = schedulerObject.getJSONArray(key);
					// Only the first element of each array is used. An empty array throws here,
					// which ends parsing and leaves the models built so far in the list, unsorted.
					JSONObject shiftObject = jsonArray.getJSONObject(0);
					System.out.println("jsonObject " + shiftObject);

					UnAssignedShiftModel unAssignedShiftModel = new UnAssignedShiftModel(key, shiftObject.toString());

					unassignedShiftList.add(unAssignedShiftModel);
				}

				if (unassignedShiftList != null && unassignedShiftList.size() != 0) {
					// Sorts by first name ignoring case, so "a" comes before "B". Equal names keep
					// their relative order because Collections.sort is stable.
					Collections.sort(unassignedShiftList, new Comparator() {
						public int compare(Object o1, Object o2) {
							UnAssignedShiftModel x1 = (UnAssignedShiftModel) o1;
							UnAssignedShiftModel x2 = (UnAssignedShiftModel) o2;
							return x1.getFirstName().compareToIgnoreCase(
									x2.getFirstName());
						}
					});
				}
			}
		} catch (Exception e) {
		}
	}
}
