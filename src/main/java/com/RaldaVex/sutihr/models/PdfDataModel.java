package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A printed review from printDocument: the file name and the PDF as Base64 text in fileData.
 */
public class PdfDataModel {

    String statusCode, status, message, fileName, fileData;

    /**
     * Missing or null keys become "". Invalid JSON is only printed and leaves the fields null.
     */
    public PdfDataModel(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            fileName = jsonObject.isNull("fileName") ? "" : jsonObject.getString("fileName");
            fileData = jsonObject.isNull("fileData") ? "" : jsonObject.getString("fileData");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileData() {
        return fileData;
    }
}
