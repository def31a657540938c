/*
 * Parses a single in/out status response from a JSON string. The result holds several string
 * fields, one boolean flag and an optional list of location key/value pairs built as
 * EmpCategoryModel objects. All parsing is done once in the constructor, which prints and swallows
 * JSONException; the other methods only get or set the stored values.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InOutBoardModel {
    String statusCode;
    String status;
    String inOutBoardStatus;
    String inOutStatusMatched;
    String inOutStatusPopUp;
    String reasonLabelName;
    String message;
    String currentTime;
    String unitHoursFormat;

    /**
     * Read from the JSON key locationStatus; false when that key is absent or null.
     */
    boolean isShowLocation;

    /**
     * Null when the response has no usable locationMap; otherwise one entry per key of that map.
     */
    ArrayList<EmpCategoryModel> locationList;

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getUnitHoursFormat() {
        return unitHoursFormat;
    }

    public void setUnitHoursFormat(String unitHoursFormat) {
        this.unitHoursFormat = unitHoursFormat;
    }

    public String getReasonLabelName() {
        return reasonLabelName;
    }

    public void setReasonLabelName(String reasonLabelName) {
        this.reasonLabelName = reasonLabelName;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public void setShowLocation(boolean showLocation) {
        isShowLocation = showLocation;
    }

    /**
     * Returns the stored list directly, not a copy, so it may be null and caller changes affect
     * this object.
     */
    public ArrayList<EmpCategoryModel> getLocationList() {
        return locationList;
    }

    public void setLocationList(ArrayList<EmpCategoryModel> locationList) {
        this.locationList = locationList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInOutStatusPopUp() {
        return inOutStatusPopUp;
    }

    public void setInOutStatusPopUp(String inOutStatusPopUp) {
        this.inOutStatusPopUp = inOutStatusPopUp;
    }

    public String getInOutStatusMatched() {
        return inOutStatusMatched;
    }

    public void setInOutStatusMatched(String inOutStatusMatched) {
        this.inOutStatusMatched = inOutStatusMatched;
    }

    public InOutBoardModel(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            // Every string field follows the same rule: an absent key or explicit JSON null
            // becomes "", so the string getters return null only if parsing stopped before that
            // field was reached.
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            currentTime = jsonObject.isNull("currentTime") ? "" : jsonObject.getString("currentTime");
            unitHoursFormat = jsonObject.isNull("unitHoursFormat") ? "" : jsonObject.getString("unitHoursFormat");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            inOutBoardStatus = jsonObject.isNull("inOutBoardStatus") ? "" : jsonObject.getString("inOutBoardStatus");
            inOutStatusMatched = jsonObject.isNull("inOutStatusMatched") ? "" : jsonObject.getString("inOutStatusMatched");
            inOutStatusPopUp = jsonObject.isNull("inOutStatusPopUp") ? "" : jsonObject.getString("inOutStatusPopUp");
            isShowLocation = jsonObject.isNull("locationStatus") ? false : jsonObject.getBoolean("locationStatus");
            reasonLabelName = jsonObject.isNull("reasonLabelName") ? "" : jsonObject.getString("reasonLabelName");

            // Each key of locationMap is paired with its value; a null value becomes "" and
            // surrounding spaces are trimmed. For example, {"3":" Branch "} gives one
            // EmpCategoryModel made from "3" and "Branch". Entries follow the order of the JSON
            // object's key iterator.
            if (!jsonObject.isNull("locationMap")) {
                locationList = new ArrayList<EmpCategoryModel>();
                JSONObject empCategoryListJson = jsonObject.getJSONObject("locationMap");
                Iterator<String> keys = empCategoryListJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // The key and value are echoed to standard output for every entry.
                    System.out.println("key " + key);
                    String value = empCategoryListJson.isNull(key) ? "" : empCategoryListJson.getString(key);
                    System.out.println("value " + value);
                    EmpCategoryModel approverModel = new EmpCategoryModel(key, value.trim());
                    locationList.add(approverModel);
                }
            }

        } catch (JSONException e) {
            // A JSON error stops parsing where it occurs. Fields assigned earlier keep their
            // values, and later ones stay null (false for the flag). Other exception types are not
            // caught here and reach the caller.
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

    public String getInOutBoardStatus() {
        return inOutBoardStatus;
    }

    public void setInOutBoardStatus(String inOutBoardStatus) {
        this.inOutBoardStatus = inOutBoardStatus;
    }

}
