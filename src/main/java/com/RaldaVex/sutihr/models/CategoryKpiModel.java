/*
 * Parses a KPI category response into status strings, three key/value lists and an optional list
 * of saved KPI entries. The constructor does all the work in a fixed order: the status fields
 * first, then the three maps, then the "jObj" object, which is passed as text to CatgrySaveModel.
 * If a JSONException escapes a step, the rest of parsing stops, and every field read after that
 * step stays null.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryKpiModel {

    private int kpiId;
    private String statusCode;
    private String status;
    private String message;
    private boolean displayKpiAddToLibrary;

    public boolean isDisplayAddToLibrary() {
        return displayKpiAddToLibrary;
    }

    public String getStatusCode(){
        return statusCode;
    }

    public String getStatus(){
        return status;
    }

    public String getMessage(){
        return  message;
    }
    /**
     * Parsed root of the response, kept after construction.
     */
    JSONObject jsonObjectTotal;

    public int getKpiId() {
        return kpiId;
    }

    public ArrayList<CatgrySaveModel> getCatgrySaveModels() {
        return catgrySaveModels;
    }

    ArrayList<CatgrySaveModel> catgrySaveModels;
    ArrayList<KeyValueModel> mobKpiTypeMap,mobKpiDepartment,mobMetricTypeMap;

    public ArrayList<KeyValueModel> getMobKpiTypeMap() {
        return mobKpiTypeMap;
    }

    public ArrayList<KeyValueModel> getMobKpiDepartment() {
        return mobKpiDepartment;
    }

    public ArrayList<KeyValueModel> getMobMetricTypeMap() {
        return mobMetricTypeMap;
    }


    /**
     * A status field whose key is absent or JSON null becomes an empty string, not null, because
     * isNull is true in both cases.
     */
    public CategoryKpiModel(String respone) {

        try {
            jsonObjectTotal = new JSONObject(respone);
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");

           // getJSONObject throws when "mobKpiTypeMap" is missing or not an object. The outer
           // catch then leaves all three lists and catgrySaveModels null, while the status fields
           // keep their values.
           JSONObject jsonObject1=jsonObjectTotal.getJSONObject("mobKpiTypeMap");
            mobKpiTypeMap=new ArrayList<>();
            // Each key becomes one KeyValueModel that holds the key and its value as a string, so
            // {"1":"A","2":"B"} yields two entries.
            Iterator<String> iter = jsonObject1.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // A JSONException for one key drops only that entry, and the loop goes on with the
                // next key.
                try {

                    String value = jsonObject1.getString(key);
                    KeyValueModel model = new KeyValueModel(key,value);
                    mobKpiTypeMap.add(model);

                } catch (JSONException e) {
                }
            }


            // Same key-to-pair conversion for the department map. This map must also be present,
            // or parsing stops here.
            JSONObject jsonObject2=jsonObjectTotal.getJSONObject("mobKpiDepartment");
            mobKpiDepartment=new ArrayList<>();
            Iterator<String> iter2 = jsonObject2.keys();
            while (iter2.hasNext()) {
                String key = iter2.next();
                try {

                    String value = jsonObject2.getString(key);
                    KeyValueModel model = new KeyValueModel(key,value);
                    mobKpiDepartment.add(model);

                } catch (JSONException e) {
                }
            }


            // Same conversion for the metric type map, with the same rule that the key must be
            // present.
            JSONObject jsonObject3=jsonObjectTotal.getJSONObject("mobMetricTypeMap");
            mobMetricTypeMap=new ArrayList<>();
            Iterator<String> iter3 = jsonObject3.keys();
            while (iter3.hasNext()) {
                String key = iter3.next();
                try {

                    String value = jsonObject3.getString(key);
                    KeyValueModel model = new KeyValueModel(key,value);
                    mobMetricTypeMap.add(model);

                } catch (JSONException e) {
                }
            }



            // catgrySaveModels stays null when "jObj" is absent and becomes an empty list when
            // "jObj" is {}. Otherwise it holds one CatgrySaveModel built from the object's JSON
            // text.
            if (jsonObjectTotal.has("jObj")) {
                catgrySaveModels = new ArrayList<>();
                // A "jObj" that is present but null or not an object makes getJSONObject throw.
                // The list just assigned then stays empty.
                JSONObject jObj = jsonObjectTotal.getJSONObject("jObj");
                if (jObj.length() > 0) {
                    CatgrySaveModel cm = new CatgrySaveModel(jObj.toString());
                    catgrySaveModels.add(cm);
                }
            }
            if (jsonObjectTotal.has("jObj")) {
                catgrySaveModels = new ArrayList<>();
                JSONObject jObj = jsonObjectTotal.getJSONObject("jObj");
                if (jObj.length() > 0) {
                    CatgrySaveModel cm = new CatgrySaveModel(jObj.toString());
                    catgrySaveModels.add(cm);
                }
            }


        } catch (JSONException e) {
            // Errors are only printed, so the caller gets a partly filled model and must
            // null-check the lists.
            e.printStackTrace();
        }
    }

}
