/*
 * Parses a save response: status fields come from the top level and KPI fields from the nested
 * "jObj" object, which is then also wrapped in a CatgrySaveModel list. The private fields have
 * only getters, so they cannot change once the constructor returns. A JSONException is caught and
 * printed, leaving later strings null and kpiId at 0.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveCategoryModel {

    private String statusCode;
    private String status;
    private String message;

    private int kpiId;
    private String metricType;
    private String kpiCategory;
    private String kpiCategoryName;
    private String kpiType;
    private String kpiName;
    private String kpiDescription;
    private String kpiQuantifiableMeasurement;
    JSONObject jsonObjectTotal;

    /**
     * Null when parsing stops before "jObj" is read; otherwise holds zero or one CatgrySaveModel.
     */
    ArrayList<CatgrySaveModel> catgrySaveModels;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }


    public int getKpiId() {
        return kpiId;
    }


    public String getKpiCategory() {
        return kpiCategory;
    }

    public String getKpiCategoryName() {
        return kpiCategoryName;
    }

    public String getKpiType() {
        return kpiType;
    }

    public String getKpiName() {
        return kpiName;
    }

    public String getKpiDescription() {
        return kpiDescription;
    }

    public String getKpiQuantifiableMeasurement() {
        return kpiQuantifiableMeasurement;
    }

    public String getMetricType() {
        return metricType;
    }

    public ArrayList<CatgrySaveModel> getCatgrySaveModels() {
        return catgrySaveModels;
    }

    public SaveCategoryModel(String response) {

        try {
            jsonObjectTotal = new JSONObject(response);
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");

            // A missing or non-object "jObj" throws here, so only the three status fields get set.
            JSONObject jObj = jsonObjectTotal.getJSONObject("jObj");
            metricType = jObj.isNull("metricType") ? "" : jObj.getString("metricType");
            kpiCategory = jObj.isNull("kpiCategory") ? "" : jObj.getString("kpiCategory");
            kpiCategoryName = jObj.isNull("kpiCategoryName") ? "" : jObj.getString("kpiCategoryName");
            // A missing or JSON null kpiId becomes 0; a value that cannot be read as an int
            // throws, leaving kpiType and every field after it null.
            kpiId = jObj.isNull("kpiId") ? 0 : jObj.getInt("kpiId");
            kpiType = jObj.isNull("kpiType") ? "" : jObj.getString("kpiType");
            kpiName = jObj.isNull("kpiName") ? "" : jObj.getString("kpiName");
            kpiDescription = jObj.isNull("kpiDescription") ? "" : jObj.getString("kpiDescription");
            kpiQuantifiableMeasurement = jObj.isNull("kpiQuantifiableMeasurement") ? "" : jObj.getString("kpiQuantifiableMeasurement");

            // "jObj" has already been read successfully by this point, so this branch runs
            // whenever parsing reaches it.
            if (jsonObjectTotal.has("jObj")) {
                catgrySaveModels = new ArrayList<>();
                JSONObject catrysaveJsonobject = jsonObjectTotal.getJSONObject("jObj");
                // An empty "jObj" gives an empty list; otherwise its text is re-parsed by
                // CatgrySaveModel as the single element.
                if (catrysaveJsonobject.length() > 0) {
                    catgrySaveModels.add(new CatgrySaveModel(catrysaveJsonobject.toString()));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
