/*
 * Maps one interview feedback entry from JSON text onto four String fields. The JSON keys differ
 * from the field names: resumeName fills name, scheduledDate fills scheduleDate and createdOn
 * fills createdDate. Null or missing keys become "".
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewFeedbackModel {
    String name;
    String scheduleDate;
    String createdDate;
    String inteviewFeedbackId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getInteviewFeedbackId() {
        return inteviewFeedbackId;
    }

    public void setInteviewFeedbackId(String inteviewFeedbackId) {
        this.inteviewFeedbackId = inteviewFeedbackId;
    }

    /**
     * Holds the parsed object. It stays null if the text could not be parsed.
     */
    JSONObject jsonObject;

    /**
     * Other models call this per array element, passing each element converted back to text.
     */
    public InterviewFeedbackModel(String object) {
        try {
            jsonObject = new JSONObject(object);
            // On a JSONException, fields assigned before the failure keep their values, and the
            // rest stay null.
            name = jsonObject.isNull("resumeName") ? "" : jsonObject.getString("resumeName");
            scheduleDate = jsonObject.isNull("scheduledDate") ? "" : jsonObject.getString("scheduledDate");
            createdDate = jsonObject.isNull("createdOn") ? "" : jsonObject.getString("createdOn");
            // The JSON key keeps the same spelling as the field, "inteviewFeedbackId".
            inteviewFeedbackId = jsonObject.isNull("inteviewFeedbackId") ? "" : jsonObject.getString("inteviewFeedbackId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
