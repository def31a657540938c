/*
 * Parses a COVID compliance record from JSON: vaccine and shot dates, test date, symptoms, sick
 * days, compliance status, the employee name, three numeric ids and a list of attachments. Strings
 * default to an empty string and ids to 0 when a key is absent or JSON null. The attachment list
 * is read last, after every scalar field.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplinceModel {

    private String vaccineName;
    private String totalSickDays;
    public String getVaccineName() {
        return vaccineName;
    }


    public String getTotalSickDays() {
        return totalSickDays;
    }


    public String getStatusValue() {
        return statusValue;
    }

    public String getFirstShotOn() {
        return firstShotOn;
    }

    public String getSecondShotOn() {
        return secondShotOn;
    }

    public String getTestedOn() {
        return testedOn;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getBoosterShotOn() {
        return boosterShotOn;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getComplianceStatus() {
        return complianceStatus;
    }
    public String getResult() {
        return result;
    }
    public String getThirdShotOn() {
        return thirdShotOn;
    }

    public int getEmpId() {
        return empId;
    }
    public int getCovidComplianceStatusId() {
        return covidComplianceStatusId;
    }
    public int getVaccinationDetailsId() {
        return vaccinationDetailsId;
    }

    /**
     * Returns the same JSONObject that was parsed, not a copy, so changes made by a caller affect
     * the object this model holds.
     */
    public JSONObject getJsonObjectTotal() {
        return jsonObjectTotal;
    }

    private String statusValue;
    private String firstShotOn;
    private String secondShotOn;
    private String complianceStatus;
    private String thirdShotOn;
    private String testedOn;
    private String employeeName;
    private String boosterShotOn;
    private String symptoms;
    /**
     * These three ids are public as well as having getters, so callers can change them directly.
     */
    public int empId;
    public int vaccinationDetailsId;
    public int covidComplianceStatusId;
    private String result;
    JSONObject jsonObjectTotal;
    ArrayList<AttachmentsDtoListModel> covidComplianceStatusAttachmentsDtoList;

    public ArrayList<AttachmentsDtoListModel> getCovidComplianceStatusAttachmentsDtoList() {
        return covidComplianceStatusAttachmentsDtoList;
    }


    /**
     * If result is not valid JSON, the exception is printed, the strings stay null and the ids
     * stay 0.
     */
    public ComplinceModel(String result) {
        try {
            jsonObjectTotal = new JSONObject(result);
            vaccineName = jsonObjectTotal.isNull("vaccineName") ? "" :jsonObjectTotal.getString("vaccineName");
            totalSickDays = jsonObjectTotal.isNull("totalSickDays") ? "" :jsonObjectTotal.getString("totalSickDays");
            statusValue = jsonObjectTotal.isNull("statusValue") ? "" :jsonObjectTotal.getString("statusValue");
            firstShotOn = jsonObjectTotal.isNull("firstShotOn") ? "" :jsonObjectTotal.getString("firstShotOn");
            secondShotOn = jsonObjectTotal.isNull("secondShotOn") ? "" :jsonObjectTotal.getString("secondShotOn");
            complianceStatus = jsonObjectTotal.isNull("complianceStatus") ? "" :jsonObjectTotal.getString("complianceStatus");
            thirdShotOn = jsonObjectTotal.isNull("thirdShotOn") ? "" :jsonObjectTotal.getString("thirdShotOn");
            testedOn = jsonObjectTotal.isNull("testedOn") ? "" :jsonObjectTotal.getString("testedOn");
            employeeName = jsonObjectTotal.isNull("employeeName") ? "" :jsonObjectTotal.getString("employeeName");
            boosterShotOn = jsonObjectTotal.isNull("boosterShotOn") ? "" :jsonObjectTotal.getString("boosterShotOn");
            symptoms = jsonObjectTotal.isNull("symptoms") ? "" :jsonObjectTotal.getString("symptoms");
            // Example: {"empId": 42} gives 42, while a missing or null empId gives 0, which cannot
            // be told apart from a real id of 0.
            empId = jsonObjectTotal.isNull("empId")?0:jsonObjectTotal.getInt("empId");
            vaccinationDetailsId = jsonObjectTotal.isNull("vaccinationDetailsId")?0:jsonObjectTotal.getInt("vaccinationDetailsId");
            covidComplianceStatusId = jsonObjectTotal.isNull("covidComplianceStatusId")?0:jsonObjectTotal.getInt("covidComplianceStatusId");
            // The list is created before the array is read. A missing
            // "covidComplianceStatusAttachmentsDtoList" key therefore leaves it empty, not null,
            // and every scalar field is already set by then.
            covidComplianceStatusAttachmentsDtoList = new ArrayList<>();
            JSONArray jsonArray = jsonObjectTotal.getJSONArray("covidComplianceStatusAttachmentsDtoList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into a JSON string and parsed again by
                // AttachmentsDtoListModel.
                covidComplianceStatusAttachmentsDtoList.add(new AttachmentsDtoListModel(jsonArray.get(i).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
