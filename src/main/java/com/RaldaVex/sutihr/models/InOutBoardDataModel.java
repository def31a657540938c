/*
 * Parses an in/out board response from a JSON string. The result holds status fields, two boolean
 * flags, a list of InOutBoardListModel entries and a list of location key/value pairs. All reading
 * happens in the constructor; the remaining methods are plain accessors. message, currentTime and
 * unitHoursFormat are never read from the JSON here, so they stay null unless a setter is called.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InOutBoardDataModel {
    String statusCode;
    String message;
    String status;
    String currentTime;
    String unitHoursFormat;
    /**
     * Filled from the JSON key locationStatus, not from a key of its own name. It is false when
     * that key is missing or null, as is locationSearchFieldStatus.
     */
    boolean isShowLocation;
    boolean locationSearchFieldStatus;
    ArrayList<EmpCategoryModel> locationList;
    ArrayList<InOutBoardListModel> inOutBoardList;

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public void setShowLocation(boolean showLocation) {
        isShowLocation = showLocation;
    }

    public boolean isLocationSearchFieldStatus() {
        return locationSearchFieldStatus;
    }

    public void setLocationSearchFieldStatus(boolean locationSearchFieldStatus) {
        this.locationSearchFieldStatus = locationSearchFieldStatus;
    }

    public ArrayList<EmpCategoryModel> getLocationList() {
        return locationList;
    }

    public void setLocationList(ArrayList<EmpCategoryModel> locationList) {
        this.locationList = locationList;
    }

    public ArrayList<InOutBoardListModel> getInOutBoardList() {
        return inOutBoardList;
    }

    public void setInOutBoardList(ArrayList<InOutBoardListModel> inOutBoardList) {
        this.inOutBoardList = inOutBoardList;
    }

    public InOutBoardDataModel(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            locationSearchFieldStatus = jsonObject.isNull("locationSearchFieldStatus") ? false : jsonObject.getBoolean("locationSearchFieldStatus");
            isShowLocation = jsonObject.isNull("locationStatus") ? false : jsonObject.getBoolean("locationStatus");


            // A missing or null inOutStatusDTO leaves inOutBoardList null, while an empty array
            // gives an empty list. Each element is turned back into JSON text and passed to the
            // InOutBoardListModel constructor.
            if (!jsonObject.isNull("inOutStatusDTO")) {
                inOutBoardList = new ArrayList<>();
                JSONArray inOutBoardListJSON = jsonObject.getJSONArray("inOutStatusDTO");
                for (int i = 0; i < inOutBoardListJSON.length(); i++) {
                    InOutBoardListModel inOutBoard = new InOutBoardListModel(inOutBoardListJSON.get(i).toString());
                    inOutBoardList.add(inOutBoard);
                }
            }

            // Each key of locationMap is paired with its value; a null value becomes "" and
            // surrounding spaces are trimmed. For example, {"7":" Head Office "} yields one
            // EmpCategoryModel built from "7" and "Head Office". Entries follow the order returned
            // by the object's key iterator.
            if (!jsonObject.isNull("locationMap")) {
                locationList = new ArrayList<EmpCategoryModel>();
                JSONObject empCategoryListJson = jsonObject.getJSONObject("locationMap");
                Iterator<String> keys = empCategoryListJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each key and value is printed to standard output as it is read.
                    System.out.println("key " + key);
                    String value = empCategoryListJson.isNull(key) ? "" : empCategoryListJson.getString(key);
                    System.out.println("value " + value);
                    EmpCategoryModel approverModel = new EmpCategoryModel(key, value.trim());
                    locationList.add(approverModel);
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught, so any other exception thrown while building the
            // entries propagates out of the constructor. Fields set before a JSON error keep their
            // values.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
}
