/*
 * Holds one mail log entry read from a JSON object. Each of its six string fields becomes an empty
 * string when its key is missing or JSON null. The fields are private and reached only through
 * getters, so they do not change after construction.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class MailLogList {
    private String empName;
    private String status;
    private String subject;
    private String toAddress;
    private String createdDate;
    private String dateOfAction;
    JSONObject jsonObjectTotal;

    public String getEmpName() {
        return empName;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDateOfAction() {
        return dateOfAction;
    }

    public MailLogList(String json) {
        try {
            // If parsing fails here, every field stays null. A failure on a later key keeps the
            // fields already set and leaves the rest null, since the exception is only printed.
            jsonObjectTotal = new JSONObject(json);
            empName = jsonObjectTotal.isNull("empName") ? "" : jsonObjectTotal.getString("empName");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            subject = jsonObjectTotal.isNull("subject") ? "" : jsonObjectTotal.getString("subject");
            toAddress = jsonObjectTotal.isNull("toAddress") ? "" : jsonObjectTotal.getString("toAddress");
            createdDate = jsonObjectTotal.isNull("createdDate") ? "" : jsonObjectTotal.getString("createdDate");
            dateOfAction = jsonObjectTotal.isNull("dateOfAction") ? "" : jsonObjectTotal.getString("dateOfAction");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
