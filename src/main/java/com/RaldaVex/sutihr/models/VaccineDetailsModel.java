/*
 * Parses a vaccine-details response into status strings, a file name and file data, a map of
 * vaccine keys to names, an optional vaccination record and an optional booster record. Each
 * record is passed as text to VaccinationModel or BoosterDataModel and stored as the single
 * element of a list. vaccineTypeMap is read before both records, so if it is absent parsing ends
 * early. Errors are printed, and fields not yet set stay null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VaccineDetailsModel
{
    /**
     * fileData is kept as the raw string from the response and is not decoded here.
     */
    String statusCode,status,message,fileName,fileData;

    ArrayList<KeyValueModel> vaccineNameList;
    ArrayList<VaccinationModel> vaccinationModels;
    ArrayList<BoosterDataModel> boosterModel;
    ArrayList<AttachmentsDtoListModel> attachmentsDtoListModelArrayList;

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

    public ArrayList<KeyValueModel> getVaccineNameList() {
        return vaccineNameList;
    }

    public ArrayList<VaccinationModel> getVaccinationModels() {
        return vaccinationModels;
    }

    public ArrayList<AttachmentsDtoListModel> getAttachmentsDtoListModelArrayList() {
        return attachmentsDtoListModelArrayList;
    }
    public ArrayList<BoosterDataModel> getBoosterModel() {
        return boosterModel;
    }

    public VaccineDetailsModel(String response)
    {
		try
		{
            JSONObject retjSon = new JSONObject(response);
             statusCode = retjSon.isNull("statusCode") ? "" : retjSon.getString("statusCode");
             status = retjSon.isNull("status") ? "" : retjSon.getString("status");
             message = retjSon.isNull("message") ? "" : retjSon.getString("message");
             fileName = retjSon.isNull("fileName") ? "" : retjSon.getString("fileName");
             fileData = retjSon.isNull("fileData") ? "" : retjSon.getString("fileData");

            {
                // Required: if it is missing, the throw skips both record blocks, leaving
                // vaccinationModels and boosterModel null.
                JSONObject zoneIdArry = retjSon.getJSONObject("vaccineTypeMap");
                vaccineNameList = new ArrayList<KeyValueModel>();

                for(Iterator<String> iter = zoneIdArry.keys(); iter.hasNext();)
                {
                    String key = iter.next();
                    try
                    {
                        // An entry whose value cannot be read as a string is dropped on its own.
                        String value = zoneIdArry.getString(key);
                        KeyValueModel model = new KeyValueModel(key , value);
                        vaccineNameList.add(model);
                    } catch (JSONException e) {
                        // skip entries that can't be read
                    }
                }
            }

            // isNull() is true for a missing key and for a key set to JSON null, so both are
            // skipped.
            if(!retjSon.isNull("vaccineData"))
            {

                // This list exists only when vaccineData is present and not null, and it then
                // holds exactly one record.
                vaccinationModels = new ArrayList<VaccinationModel>();
                JSONObject arrayObject = retjSon.getJSONObject("vaccineData");
                VaccinationModel vaccinationModel = new VaccinationModel(arrayObject.toString());
                vaccinationModels.add(vaccinationModel);
            }

            // has() is true for a key set to JSON null, unlike the isNull check above; such a
            // value makes getJSONObject throw after the list is created, so the list stays empty.
            if(retjSon.has("boosterData"))
            {
                boosterModel = new ArrayList<BoosterDataModel>();
                JSONObject arrayObject = retjSon.getJSONObject("boosterData");
                // An empty boosterData object gives an empty list instead of a model.
                if (arrayObject.length() > 0)
                {
                    BoosterDataModel boosterDataModel = new BoosterDataModel(arrayObject.toString());
                    boosterModel.add(boosterDataModel);
                }
            }

		}
		catch (JSONException e)
		{
		    e.printStackTrace();
		}
    }

}
