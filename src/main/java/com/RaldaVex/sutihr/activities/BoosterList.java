/*
 * Parses one vaccination booster record from a JSON string and keeps the parsed object. A missing
 * or null key gives "" for boosterShotOn and 0 for either id. Text that is not valid JSON leaves
 * every field at its Java default, null or 0. If an id is present but not numeric, getInt throws,
 * and that field and any field after it keep their defaults.
 */
package com.RaldaVex.sutihr.activities;

import org.json.JSONException;
import org.json.JSONObject;

public class BoosterList {

    private int vaccinationBoosterDetailsId;

    public int getVaccinationBoosterDetailsId() {
        return vaccinationBoosterDetailsId;
    }

    public int getVaccinationDetailsId() {
        return vaccinationDetailsId;
    }

    public String getBoosterShotOn() {
        return boosterShotOn;
    }

    private int vaccinationDetailsId;
    private String boosterShotOn;
    JSONObject jsonObjectTotal;

    public JSONObject getJsonObjectTotal() {
        return jsonObjectTotal;
    }

    public BoosterList(String x) {
        try {
            // Parsed first, so getJsonObjectTotal stays null when the whole string fails to parse.
            jsonObjectTotal = new JSONObject(x);
            boosterShotOn = jsonObjectTotal.isNull("boosterShotOn") ? "" : jsonObjectTotal.getString("boosterShotOn");
            vaccinationDetailsId = jsonObjectTotal.isNull("vaccinationDetailsId") ? 0 : jsonObjectTotal.getInt("vaccinationDetailsId");
            vaccinationBoosterDetailsId = jsonObjectTotal.isNull("vaccinationBoosterDetailsId") ? 0 : jsonObjectTotal.getInt("vaccinationBoosterDetailsId");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
