/*
 * Parses a response into status strings and a list of VaccinationModel records, one for each
 * element of the vaccinationList array. Each element is turned back into text and parsed again by
 * VaccinationModel. Errors are printed, not thrown.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VaccinationDataModelList
{
    private ArrayList<CovidDetailsList> covidDetailsLists;
    private ArrayList<VaccinationModel> vaccinationModelArrayList;//vaccinationList
    String statusCode,status,message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }


    public ArrayList<VaccinationModel> getVaccinationModelArrayList()
    {
        return vaccinationModelArrayList;
    }
    public ArrayList<CovidDetailsList> getCovidDetailsLists() {
        return covidDetailsLists;
    }

    public VaccinationDataModelList(String response)
    {
       try
       {
           JSONObject retJson = new JSONObject(response);

           statusCode = retJson.isNull("statusCode") ? "" : retJson.getString("statusCode");
           status = retJson.isNull("status") ? "" : retJson.getString("status");
           message = retJson.isNull("message") ? "" : retJson.getString("message");

           {
               // Created before the array is read, so a missing vaccinationList yields an empty
               // list; it stays null only when parsing fails before this point.
               vaccinationModelArrayList = new ArrayList<VaccinationModel>();
               JSONArray arrayObject = retJson.getJSONArray("vaccinationList");

               for (int i = 0; i < arrayObject.length() ; i++)
               {
                   // A non-object element still adds an entry, because VaccinationModel catches
                   // its own parse error and leaves its fields unset.
                   VaccinationModel vaccinationModel = new VaccinationModel(arrayObject.get(i).toString());
                   vaccinationModelArrayList.add(vaccinationModel);
               }
           }


       }     catch (JSONException e){
        e.printStackTrace();
        }
    }
}
