/*
 * Parses a goal response from JSON text. It reads status code, status and message, then the goal's
 * name, start, description, KPI requirement and numeric id, and builds one KPIModel per element of
 * the kpilist array. The class has getters but no setters, so every value is fixed once the
 * constructor returns.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinishGoalDataModel {


    JSONObject jsonObjectTotal;

    private String statusCode;
    private String status;
    private String message;
    private String goalName;
    private String goalStartsOn;
    private String description;
    private String kpiRequired;
    private int goalId;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getGoalName() {
        return goalName;
    }

    public String getGoalStartsOn() {
        return goalStartsOn;
    }

    public String getDescription() {
        return description;
    }

    public String getKpiRequired() {
        return kpiRequired;
    }

    public int getGoalId() {
        return goalId;
    }

    /**
     * Returns the list object itself, so a caller that adds or removes entries changes this
     * model's list.
     */
    public ArrayList<KPIModel> getKpiList() {
        return kpiList;
    }

    /**
     * Null only when parsing fails before the list is created; after that point it is at least an
     * empty list.
     */
    ArrayList<KPIModel> kpiList;


    public FinishGoalDataModel(String jsonObject) {
        try {
            jsonObjectTotal = new JSONObject(jsonObject);
            statusCode = jsonObjectTotal.isNull("statusCode")?"":jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status")?"":jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message")?"":jsonObjectTotal.getString("message");
            goalName = jsonObjectTotal.isNull("goalName")?"":jsonObjectTotal.getString("goalName");
            goalStartsOn = jsonObjectTotal.isNull("goalStartsOn")?"":jsonObjectTotal.getString("goalStartsOn");
            description = jsonObjectTotal.isNull("description")?"":jsonObjectTotal.getString("description");
            kpiRequired = jsonObjectTotal.isNull("kpiRequired")?"":jsonObjectTotal.getString("kpiRequired");
            // goalId becomes 0 when the key is missing or null, so 0 cannot be told apart from an
            // absent id.
            goalId = jsonObjectTotal.isNull("goalId")?0:jsonObjectTotal.getInt("goalId");

            // Created before the array is read, so a missing kpilist key, which makes getJSONArray
            // throw, leaves an empty list rather than null.
            kpiList = new ArrayList<>();
            JSONArray jsonArray = jsonObjectTotal.getJSONArray("kpilist");
            for (int i = 0;i<jsonArray.length();i++) {
                // Each element is turned back into JSON text with toString and passed to the
                // KPIModel constructor. A nested object keeps its structure in that text.
                KPIModel kpiModel = new KPIModel(jsonArray.get(i).toString());
                kpiList.add(kpiModel);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


}
