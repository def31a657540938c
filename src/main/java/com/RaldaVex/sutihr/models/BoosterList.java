/*
 * Holds one booster entry parsed from a JSON object string: the shot date as text, empty when its
 * key is missing or null, and two ids that default to 0. The parsed object stays available through
 * getJsonObjectTotal.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class BoosterList {

    private String boosterShotOn;

    private int vaccinationDetailsId , vaccinationBoosterDetailsId;

    public int getVaccinationBoosterDetailsId() {
        return vaccinationBoosterDetailsId;
    }

    public int getVaccinationDetailsId() {
        return vaccinationDetailsId;
    }

    public String getBoosterShotOn() {
        return boosterShotOn;
    }

    public JSONObject getJsonObjectTotal() {
        return jsonObjectTotal;
    }

    JSONObject jsonObjectTotal;

    public BoosterList(String jsonObj) {

        try {
            // If jsonObj is not valid JSON, the error is printed and jsonObjectTotal, the date and
            // both ids keep their defaults of null and 0.
            jsonObjectTotal = new JSONObject(jsonObj);

            boosterShotOn = jsonObjectTotal.isNull("boosterShotOn") ? "" : jsonObjectTotal.getString("boosterShotOn");

            vaccinationDetailsId = jsonObjectTotal.isNull("vaccinationDetailsId") ? 0 : jsonObjectTotal.getInt("vaccinationDetailsId");

            vaccinationBoosterDetailsId = jsonObjectTotal.isNull("vaccinationBoosterDetailsId") ? 0 : jsonObjectTotal.getInt("vaccinationBoosterDetailsId");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
