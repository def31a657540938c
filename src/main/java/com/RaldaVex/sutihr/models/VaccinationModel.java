/*
 * Parses one vaccination record from JSON text into ten string fields, three integer ids and two
 * attachment lists, and also keeps the whole parsed object. Strings default to empty and ids to 0
 * when a key is missing or null. All fields are filled in order inside one try block, so a failing
 * read stops everything after it; the exception is printed and the object is still built.
 * VaccinationDataModelList and VaccineDetailsModel create these objects from their own response
 * text.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VaccinationModel
{
    private String vaccineName;
    private String totalSickDays;//totalSickDays
    private String statusValue;//statusValue
    private String firstShotOn;//firstShotOn
    private String secondShotOn;//secondShotOn
    private String thirdShotOn;
    private String testedOn;//testedOn
    private String employeeName;//employeeName
    private String boosterShotOn;//boosterShotOn
    private String symptoms;//symptoms
    /**
     * These three ids are public and also have getters; both paths read the same field.
     */
    public int empId;
    public int vaccinationDetailsId;
    public int covidComplianceStatusId;
    ArrayList<AttachmentsDtoListModel> attachmentsDtoListModelArrayList;
    ArrayList<AttachmentsDtoListModel> covidComplianceStatusAttachmentsDtoList;
    private String result;

    public ArrayList<AttachmentsDtoListModel> getCovidComplianceStatusAttachmentsDtoList() {
        return covidComplianceStatusAttachmentsDtoList;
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

    public ArrayList<AttachmentsDtoListModel> getAttachmentsDtoListModelArrayList() {
        return attachmentsDtoListModelArrayList;
    }

    public String getThirdShotOn() {
        return thirdShotOn;
    }

    /**
     * Holds the whole parsed record, so callers can read keys that are not copied into fields.
     */
    JSONObject jsonObjectTotal;


    public JSONObject getJsonObjectTotal() {
        return jsonObjectTotal;
    }

    public VaccinationModel(String response)
    {


       try
		{
            // Assigned first, so it is set even when a later read throws; it stays null only when
            // the text is not a JSON object.
            jsonObjectTotal = new JSONObject(response);
            // Prints the full record, including the employee name and symptoms, to standard output
            // on every parse.
            System.out.println("response::::" + jsonObjectTotal);

             vaccineName = jsonObjectTotal.isNull("vaccineName") ? "" : jsonObjectTotal.getString("vaccineName");
             totalSickDays = jsonObjectTotal.isNull("totalSickDays") ? "" : jsonObjectTotal.getString("totalSickDays");
             statusValue = jsonObjectTotal.isNull("statusValue") ? "" : jsonObjectTotal.getString("statusValue");
             firstShotOn = jsonObjectTotal.isNull("firstShotOn") ? "" : jsonObjectTotal.getString("firstShotOn");
             secondShotOn = jsonObjectTotal.isNull("secondShotOn") ? "" : jsonObjectTotal.getString("secondShotOn");
             thirdShotOn = jsonObjectTotal.isNull("thirdShotOn") ? "" : jsonObjectTotal.getString("thirdShotOn");
             testedOn = jsonObjectTotal.isNull("testedOn") ? "" : jsonObjectTotal.getString("testedOn");
             employeeName = jsonObjectTotal.isNull("employeeName") ? "" : jsonObjectTotal.getString("employeeName");
             boosterShotOn = jsonObjectTotal.isNull("boosterShotOn") ? "" : jsonObjectTotal.getString("boosterShotOn");
             symptoms = jsonObjectTotal.isNull("symptoms") ? "" : jsonObjectTotal.getString("symptoms");

             // A non-numeric value throws here. For example, an empId of "abc" stops parsing,
             // leaving vaccinationDetailsId and covidComplianceStatusId at 0 and both attachment
             // lists null.
             empId = jsonObjectTotal.isNull("empId") ? 0 : jsonObjectTotal.getInt("empId");
             vaccinationDetailsId = jsonObjectTotal.isNull("vaccinationDetailsId") ? 0 : jsonObjectTotal.getInt("vaccinationDetailsId");
             covidComplianceStatusId = jsonObjectTotal.isNull("covidComplianceStatusId") ? 0 : jsonObjectTotal.getInt("covidComplianceStatusId");
            {
                // This list is created before its array is read. If attachmentsDtoList is missing,
                // it stays empty and the compliance list below is still read.
                attachmentsDtoListModelArrayList = new ArrayList<AttachmentsDtoListModel>();

                // optJSONArray returns null for a missing key or a non-array value, and the loop
                // condition checks for that null before calling length.
                JSONArray arrayObject = jsonObjectTotal.optJSONArray("attachmentsDtoList");
                for (int i=0;arrayObject != null && i<arrayObject.length();i++)
                {
                    // The text form of each element is parsed again by AttachmentsDtoListModel.
                    AttachmentsDtoListModel attachmentsDtoListModel = new AttachmentsDtoListModel(arrayObject.get(i).toString());
                    attachmentsDtoListModelArrayList.add(attachmentsDtoListModel);
                }
            }

            {
                // Created before the required getJSONArray call, so once parsing reaches this
                // block the list is never null.
                covidComplianceStatusAttachmentsDtoList = new ArrayList<AttachmentsDtoListModel>();


                // A missing key here leaves covidComplianceStatusAttachmentsDtoList empty while
                // attachmentsDtoListModelArrayList keeps its entries.
                JSONArray arrayObject = jsonObjectTotal.getJSONArray("covidComplianceStatusAttachmentsDtoList");
                for (int i=0;i<arrayObject.length();i++)
                {
                    AttachmentsDtoListModel aDtoListModel = new AttachmentsDtoListModel(arrayObject.get(i).toString());
                    covidComplianceStatusAttachmentsDtoList.add(aDtoListModel);
                }
            }

        } catch (JSONException e)
		{
		    e.printStackTrace();
		}
    }

}
