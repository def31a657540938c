/*
 * Turns a JSON response text into three status strings, a list of test records, an optional
 * compliance entry and a list of vaccine key-value pairs, all set once by the constructor and then
 * read through getters. Each "testList" element goes to CovidDetailsList as JSON text and is
 * parsed there again. Parsing runs in one try block, so the first JSONException stops it: fields
 * set before it keep their values and the rest stay null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CovidDetailsDataModel {

    JSONObject jsonObjectTotal;
    String statusCode;
    String status;
    String message;
    private ArrayList<CovidDetailsList> covidDetailsLists;
    private ArrayList<ComplinceModel> complianceStatus;
    ArrayList<KeyValueModel> vaccineNameList;


    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }


    public ArrayList<ComplinceModel> getComplianceStatus() {
        return complianceStatus;
    }

    public ArrayList<CovidDetailsList> getCovidDetailsLists() {
        return covidDetailsLists;
    }

    public ArrayList<KeyValueModel> getVaccineNameList() {
        return vaccineNameList;
    }

    /**
     * Order matters here. "testList" is read before "vaccineTypeMap", and both keys are required.
     * A response without "testList" therefore gets an empty test list, while complianceStatus and
     * vaccineNameList stay null.
     */
    public CovidDetailsDataModel(String data) {
        try {


            jsonObjectTotal = new JSONObject(data);

            // isNull is true for a missing key as well as for JSON null, so both cases give ""
            // rather than null.
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");


            covidDetailsLists = new ArrayList<CovidDetailsList>();
            JSONArray jsonArray = jsonObjectTotal.getJSONArray("testList");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                CovidDetailsList module = new CovidDetailsList(jsonArray.get(i).toString());
                covidDetailsLists.add(module);
            }

            if (jsonObjectTotal.has("complianceStatus")) {
                complianceStatus = new ArrayList<ComplinceModel>();
                JSONObject jsonObjectTop = jsonObjectTotal.getJSONObject("complianceStatus");
                // The list holds at most one entry. An empty object {} leaves it empty, and a
                // response without the key leaves it null.
                if (jsonObjectTop.length() > 0) {
                    ComplinceModel module = new ComplinceModel(jsonObjectTop.toString());
                    complianceStatus.add(module);
                }

            }

            JSONObject jsonObjectVaccineNames = jsonObjectTotal.getJSONObject("vaccineTypeMap");


            vaccineNameList = new ArrayList<KeyValueModel>();

            for (Iterator<String> iterator = jsonObjectVaccineNames.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                // This inner try skips only a key whose value getString rejects, so the remaining
                // pairs are still added.
                try {

                    String value = jsonObjectVaccineNames.getString(key);
                    vaccineNameList.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
