/*
 * Parses one person's vaccination summary: the vaccine name, dates for up to three shots and a
 * booster, a vaccination id, a message, and a boosterDtoList array whose elements become
 * BoosterList entries. String keys that are missing or null become empty strings, and the id
 * becomes 0. The parsed JSONObject is kept and exposed through getJsonObjectTotal, so callers can
 * read keys this class does not map.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoosterDataModel {

    private String vaccineName;
    private String firstShotOn;
    private String secondShotOn;
    private String thirdShotOn;
    private String boosterShotOn;

    private int vaccinationDetailsId;
    private String message;

    /**
     * Created in the constructor before the array is read, so it is non-null whenever parsing got
     * that far.
     */
    private ArrayList<BoosterList> booterLists;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public String getFirstShotOn() {
        return firstShotOn;
    }

    public String getSecondShotOn() {
        return secondShotOn;
    }

    public String getThirdShotOn() {
        return thirdShotOn;
    }

    public int getVaccinationDetailsId() {
        return vaccinationDetailsId;
    }

    public String getBoosterShotOn() {
        return boosterShotOn;
    }

    public ArrayList<BoosterList> getBooterLists() {
        return booterLists;
    }

    public JSONObject getJsonObjectTotal() {
        return jsonObjectTotal;
    }

    JSONObject jsonObjectTotal;

    public BoosterDataModel(String jsonObj) {

        try {
            jsonObjectTotal = new JSONObject(jsonObj);

            vaccineName = jsonObjectTotal.isNull("vaccineName") ? "" : jsonObjectTotal.getString("vaccineName");

            firstShotOn = jsonObjectTotal.isNull("firstShotOn") ? "" : jsonObjectTotal.getString("firstShotOn");

            secondShotOn = jsonObjectTotal.isNull("secondShotOn") ? "" : jsonObjectTotal.getString("secondShotOn");

            thirdShotOn = jsonObjectTotal.isNull("thirdShotOn") ? "" : jsonObjectTotal.getString("thirdShotOn");

            boosterShotOn = jsonObjectTotal.isNull("boosterShotOn") ? "" : jsonObjectTotal.getString("boosterShotOn");

            vaccinationDetailsId = jsonObjectTotal.isNull("vaccinationDetailsId") ? 0 : jsonObjectTotal.getInt("vaccinationDetailsId");

            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
            booterLists = new ArrayList<>();

            // getJSONArray throws if boosterDtoList is missing or null. The exception is caught
            // below, the list stays empty, and the fields assigned above keep their values.
            JSONArray jArr = jsonObjectTotal.getJSONArray("boosterDtoList");
            for (int i = 0; i < jArr.length(); i++) {
                BoosterList taskModel = new BoosterList(jArr.get(i).toString());
                booterLists.add(taskModel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
