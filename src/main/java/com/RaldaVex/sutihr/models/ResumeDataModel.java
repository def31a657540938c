/*
 * Parses a JSON response string into three status fields, an optional file name and data pair, and
 * an optional list of nested records. The nested records are built by
 * CommonForMultipleClassesDataModel, one from each element of the "recResumeDTOs" array. All
 * parsing happens in the constructor; the getters and setters only expose or replace the parsed
 * values. A JSONException anywhere is caught and printed, and every field not yet assigned at that
 * point stays null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeDataModel {
    String statusCode;
    String status;
    String message;
    String fileName;
    String fileData;
    /**
     * Reassigned for each array element, so after construction it holds the last record parsed, or
     * null when the array is absent or empty.
     */
    CommonForMultipleClassesDataModel commonForMultipleClassesDataModel;
    ArrayList<CommonForMultipleClassesDataModel> resumeArrayList;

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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public ArrayList<CommonForMultipleClassesDataModel> getResumeArrayList() {
        return resumeArrayList;
    }

    /**
     * statusCode, status and message become "" when missing or JSON null. fileName and fileData
     * instead stay null when "documentData" is absent, and resumeArrayList stays null when
     * "recResumeDTOs" is absent but is empty for an empty array.
     */
    public ResumeDataModel(String jsonobject) {
        try {
            JSONObject jsonObject = new JSONObject(jsonobject);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            if (!jsonObject.isNull("documentData")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("documentData");
                fileName = jsonObject1.isNull("fileName") ? "" : jsonObject1.getString("fileName");
                fileData = jsonObject1.isNull("fileData") ? "" : jsonObject1.getString("fileData");
            }
            if (!jsonObject.isNull("recResumeDTOs")) {
                resumeArrayList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("recResumeDTOs");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into text and re-parsed by the nested model's
                    // own constructor.
                    commonForMultipleClassesDataModel = new CommonForMultipleClassesDataModel(jsonArray.get(i).toString());
                    resumeArrayList.add(commonForMultipleClassesDataModel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
