/*
 * Parses one test record from its JSON text into strings, two int ids and a list of attachment
 * models. Each attachment is handed on as JSON text to AttachmentsDtoListModel. A missing or
 * JSON-null scalar key becomes "" or 0, so these getters return null only when parsing stopped
 * early.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CovidDetailsList {

    JSONObject jsonObjectTotal;

    public int empId;
    public String numberOfDaysInHospital;
    private String restrictionType;
    private String symptoms;
    private String totalSickDays;
    private String testedOn;
    public int covidTestDetailsId;
    private String result;
    private ArrayList<AttachmentsDtoListModel> attachmentsDtoListModelArrayList;

    public int getEmpId() {
        return empId;
    }

    public String getNumberOfDaysInHospital() {
        return numberOfDaysInHospital;
    }

    public String getRestrictionType() {
        return restrictionType;
    }

    public String getSymptoms() {
        return symptoms;
    }


    public String getTotalSickDays() {
        return totalSickDays;
    }

    public String getTestedOn() {
        return testedOn;
    }

    public int getCovidTestDetailsId() {
        return covidTestDetailsId;
    }

    public String getResult() {
        return result;
    }

    public ArrayList<AttachmentsDtoListModel> getAttachmentsDtoListModelArrayList() {
        return attachmentsDtoListModelArrayList;
    }

    /**
     * A JSONException anywhere is caught and printed, leaving the fields not yet reached at their
     * defaults: null for strings and the list, 0 for ints. For example, text that is not a JSON
     * object leaves every field unset.
     */
    public CovidDetailsList(String data) {
        try {
            jsonObjectTotal = new JSONObject(data);

            restrictionType = jsonObjectTotal.isNull("restrictionType") ? "" : jsonObjectTotal.getString("restrictionType");
            totalSickDays = jsonObjectTotal.isNull("totalSickDays") ? "" : jsonObjectTotal.getString("totalSickDays");
            result = jsonObjectTotal.isNull("result") ? "" : jsonObjectTotal.getString("result");
            testedOn = jsonObjectTotal.isNull("testedOn") ? "" : jsonObjectTotal.getString("testedOn");
            symptoms = jsonObjectTotal.isNull("symptoms") ? "" : jsonObjectTotal.getString("symptoms");
            // getInt throws when the value cannot be read as a number. That ends parsing before
            // covidTestDetailsId, numberOfDaysInHospital and the attachment list are set.
            empId = jsonObjectTotal.isNull("empId") ? 0 : jsonObjectTotal.getInt("empId");
            covidTestDetailsId = jsonObjectTotal.isNull("covidTestDetailsId") ? 0 : jsonObjectTotal.getInt("covidTestDetailsId");
            numberOfDaysInHospital = jsonObjectTotal.isNull("numberOfDaysInHospital") ? "" : jsonObjectTotal.getString("numberOfDaysInHospital");

            // The list is created before the array is fetched. A record without
            // "covidAttachmentsDtoList" therefore still gets an empty list, not null, even though
            // getJSONArray throws.
            attachmentsDtoListModelArrayList = new ArrayList<AttachmentsDtoListModel>();
            JSONArray jsonArray = jsonObjectTotal.getJSONArray("covidAttachmentsDtoList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // get(i).toString() turns each element back into JSON text for the attachment
                // model to parse on its own.
                AttachmentsDtoListModel module = new AttachmentsDtoListModel(jsonArray.get(i).toString());
                attachmentsDtoListModelArrayList.add(module);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
