/*
 * Parses the JSON reply of a paystub download into four strings: the status, the status code, the
 * message and the Base64 file data. Parsing happens once, in the constructor. If the text is not a
 * JSON object, the error is printed and all four fields stay null.
 */
package com.RaldaVex.sutihr;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadpdfDataModel {

    String byteCode;
    String status;
    String statusCode;
    String message;

    public String getByteCode() {
        return byteCode;
    }

    public void setByteCode(String byteCode) {
        this.byteCode = byteCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DownloadpdfDataModel(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A key that is absent, or that holds JSON null, becomes an empty string rather than
            // the text null.
            statusCode = jsonObject.isNull("statusCode") == true ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") == true ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") == true ? "" : jsonObject.getString("message");
            byteCode = jsonObject.optString("fileData", ""); // Use optString to handle missing key
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
