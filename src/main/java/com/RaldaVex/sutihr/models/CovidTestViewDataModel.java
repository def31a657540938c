/*
 * Parses a response that carries status strings, a file name, file data and at most one test
 * record under "testData". That record is wrapped in a list of CovidDetailsList, so it is read the
 * same way as in the multi-record response. A JSONException is printed and leaves every field not
 * yet set as null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CovidTestViewDataModel {
    String statusCode;
    String status;
    String message;
    String fileName;
    String fileData;
    private ArrayList<CovidDetailsList> covidDetailsLists;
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

    public String getFileName() {
        return fileName;
    }

    public String getFileData() {
        return fileData;
    }

    public ArrayList<CovidDetailsList> getCovidDetailsLists() {
        return covidDetailsLists;
    }


    public ArrayList<KeyValueModel> getVaccineNameList() {
        return vaccineNameList;
    }

    public CovidTestViewDataModel(String data) {

        try {

            // If data is not valid JSON the constructor throws here, before any field is set, so
            // all getters return null.
            JSONObject jsonObjectTotal = new JSONObject(data);

            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
            // fileData and fileName follow the same rule as the status strings: a missing key or
            // JSON null gives "".
            fileData = jsonObjectTotal.isNull("fileData") ? "" : jsonObjectTotal.getString("fileData");
            fileName = jsonObjectTotal.isNull("fileName") ? "" : jsonObjectTotal.getString("fileName");

            // Without "testData" the list stays null rather than empty, so callers must check for
            // null. With the key present and holding an object, the list holds exactly one record.
            if (jsonObjectTotal.has("testData")) {

                covidDetailsLists = new ArrayList<CovidDetailsList>();
                // getJSONObject throws if "testData" holds JSON null or a non-object, which leaves
                // covidDetailsLists as an empty list.
                JSONObject jsonObject = jsonObjectTotal.getJSONObject("testData");


                CovidDetailsList module = new CovidDetailsList(jsonObject.toString());
                covidDetailsLists.add(module);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
