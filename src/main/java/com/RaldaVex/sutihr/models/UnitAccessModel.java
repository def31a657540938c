/*
 * Holds one unit entry parsed from JSON: whether it is the same unit, its name and its id, each an
 * empty string when null or missing.
 */
package com.RaldaVex.sutihr.models;

import org.json.JSONException;
import org.json.JSONObject;

public class UnitAccessModel {

    public String getIsSameUnit() {
        return isSameUnit;
    }

    public String getName() {
        return name;
    }

    public String getUnitId() {
        return unitId;
    }

    String isSameUnit,name,unitId;

    /**
     * Package-private, so only classes in this package can build one; malformed JSON is printed
     * and leaves all three fields null.
     */
    UnitAccessModel(String jsonObject){
        try {
            JSONObject jsonObject1 = new JSONObject(jsonObject);
            isSameUnit = jsonObject1.isNull("isSameUnit")?"": jsonObject1.getString("isSameUnit");
            name = jsonObject1.isNull("name")?"": jsonObject1.getString("name");
            unitId = jsonObject1.isNull("unitId")?"": jsonObject1.getString("unitId");
        } catch(JSONException e){
            e.printStackTrace();
        }
    }

}
