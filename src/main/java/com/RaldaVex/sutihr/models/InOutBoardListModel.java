package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One colleague's row of the in/out board, from an element of inOutStatusDTO: who it is, the
 * photo file name (shown under the login's photoUrl), the in/out status, and the reason, out time,
 * expected return and location given when the status was set.
 */
public class InOutBoardListModel {

    String empName, photo, inOutBoardStatus, reason, outTime, estimatedInTime, locationName;

    /**
     * Missing or null keys become "". Invalid JSON is only printed and leaves the fields null.
     */
    public InOutBoardListModel(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            empName = jsonObject.isNull("empName") ? "" : jsonObject.getString("empName");
            photo = jsonObject.isNull("photo") ? "" : jsonObject.getString("photo");
            inOutBoardStatus = jsonObject.isNull("inOutBoardStatus") ? "" : jsonObject.getString("inOutBoardStatus");
            reason = jsonObject.isNull("reason") ? "" : jsonObject.getString("reason");
            outTime = jsonObject.isNull("outTime") ? "" : jsonObject.getString("outTime");
            estimatedInTime = jsonObject.isNull("estimatedInTime") ? "" : jsonObject.getString("estimatedInTime");
            locationName = jsonObject.isNull("locationName") ? "" : jsonObject.getString("locationName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getEmpName() {
        return empName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getInOutBoardStatus() {
        return inOutBoardStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getOutTime() {
        return outTime;
    }

    public String getEstimatedInTime() {
        return estimatedInTime;
    }

    /**
     * Shown only when the reply's locationStatus is true.
     */
    public String getLocationName() {
        return locationName;
    }
}
