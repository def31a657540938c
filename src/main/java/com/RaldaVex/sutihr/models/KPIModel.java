/*
 * Builds one KPI entry from a JSON object string. It reads scalar text and id fields, several
 * lookup maps turned into KeyValueModel lists, an optional edit-view object and an optional
 * auto-scoring array. Everything happens in the constructor in a fixed order: scalars first, then
 * the nine maps, then the two optional parts. One JSONException anywhere aborts the steps after
 * it. Because of that order, a missing map leaves the scalars filled but later lists null.
 * KPIListDataModel creates one instance per element of its "teamGoalKpiForm" array.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KPIModel
{
    /**
     * Keeps the parsed root object after construction. It is not read again by the getters.
     */
    JSONObject jsonObjectTotal;
    String kpiName;
    String metrics;
    String progress;
    String dueTo;
    String rating;
    String weightage;
    String ratingScaleType;
    String mobStatusColorCode;

    /**
     * Filled from the JSON key "progress". The field named progress is filled from "progessStatus"
     * instead, so the two must not be confused when renaming.
     */
    private String progressPer;
    String metricTypeName;

    String targetValue;

    private String statusCode;
    private String message;


    public String getEmpAvgScore()
    {
        return empAvgScore;
    }

    public String getEmpAvgWeightageScore()
    {
        return empAvgWeightageScore;
    }

    public String getHrAdminAvgScore()
    {
        return hrAdminAvgScore;
    }

    public String getHrAdminAvgWeightageScore()
    {
        return hrAdminAvgWeightageScore;
    }

    public String getMgrAvgScore()
    {
        return mgrAvgScore;
    }

    public String getMgrAvgWeightageScore()
    {
        return mgrAvgWeightageScore;
    }

    private String empAvgScore;
    private String empAvgWeightageScore;
    private String hrAdminAvgScore;
    private String hrAdminAvgWeightageScore;
    private String mgrAvgScore;
    private String mgrAvgWeightageScore;
    private String autoScoringRequired;
    /**
     * Set by Boolean.parseBoolean, so it is true only for the text "true" in any letter case.
     * Absent, null or any other text gives false.
     */
    private boolean hradminRateGoalAndKPI;
    /**
     * Like the int ids below, it defaults to 0 when the key is absent or JSON null.
     */
    private int rangePoint;

    String ratingMgrValue;
    String ratingEmpValue;
    String ratingHrAdminValue;
    private String status;
    private String isEmpKpiPermissions;


    /**
     * A value of 0 can mean either a real 0 or a missing key; the parser does not tell them apart.
     */
    int goalKpiId;
    int goalId;
    int kpiId;
    int ratingEnd;


    /**
     * Each list keeps the entries of one JSON map as key/value pairs. A list stays null if its map
     * is never reached because an earlier step threw.
     */
    ArrayList<KeyValueModel> effortTypeArray;
    ArrayList<KeyValueModel> metricTypeArray;
    ArrayList<KeyValueModel> priorityTypeArray;
    ArrayList<KeyValueModel> kpiLookUpDes;
    ArrayList<KeyValueModel> kpiLookMapArray;
    ArrayList<KeyValueModel> scoreTypeArray;
    ArrayList<KeyValueModel> kpiTypeArray;
    ArrayList<KeyValueModel> statusMap;
    ArrayList<KeyValueModel> progressStattus;
    /**
     * Holds at most one element. It is null when "editGoalKpi" is absent, and empty when that
     * object has no keys.
     */
    ArrayList<KpiViewModel> kpiViewModels;
    /**
     * Null when "autoScoringDetailsList" is absent or JSON null; otherwise one entry per array
     * element.
     */
    ArrayList<AutoScoringDetailsList> autoScoringDetailsList;
    private String assignToName;

    public String getStartsOn()
    {
        return startsOn;
    }

    private String startsOn;
    private String kpidiscripTion;

    public String getKpiName()
    {
        return kpiName;
    }

    public void setKpiName(String kpiName)
    {
        this.kpiName = kpiName;
    }

    public String getMetrics()
    {
        return metrics;
    }

    public void setMetrics(String metrics)
    {
        this.metrics = metrics;
    }

    public String getProgress()
    {
        return progress;
    }

    public void setProgress(String progress)
    {
        this.progress = progress;
    }

    public String getDueTo()
    {
        return dueTo;
    }

    public void setDueTo(String dueTo)
    {
        this.dueTo = dueTo;
    }

    public String getRating()
    {
        return rating;
    }

    public void setRating(String rating)
    {
        this.rating = rating;
    }

    public String getMobStatusColorCode()
    {
        return mobStatusColorCode;
    }

    public int getGoalKpiId()
    {
        return goalKpiId;
    }

    public void setGoalKpiId(int goalKpiId)
    {
        this.goalKpiId = goalKpiId;
    }

    public String getKpidiscripTion()
    {
        return kpidiscripTion;
    }

    public String getProgressPer()
    {
        return progressPer;
    }

    public String getMetricTypeName()
    {
        return metricTypeName;
    }

    public void setMetricTypeName(String metricTypeName)
    {
        this.metricTypeName = metricTypeName;
    }

    public String getTargetValue()
    {
        return targetValue;
    }

    public void setTargetValue(String targetValue)
    {
        this.targetValue = targetValue;
    }

    public String getRatingScaleType()
    {
        return ratingScaleType;
    }

    public void setRatingScaleType(String ratingScaleType)
    {
        this.ratingScaleType = ratingScaleType;
    }

    public String getWeightage()
    {
        return weightage;
    }

    public void setWeightage(String weightage)
    {
        this.weightage = weightage;
    }

    public int getGoalId()
    {
        return goalId;
    }

    public int getKpiId()
    {
        return kpiId;
    }

    public String getRatingMgrValue()
    {
        return ratingMgrValue;
    }

    public String getRatingEmpValue()
    {
        return ratingEmpValue;
    }

    public String getRatingHrAdminValue()
    {
        return ratingHrAdminValue;
    }

    public int getRatingEnd()
    {
        return ratingEnd;
    }

    public String getStatus()
    {
        return status;
    }

    public String getIsEmpKpiPermissions()
    {
        return isEmpKpiPermissions;
    }

    public ArrayList<KeyValueModel> getEffortTypeArray()
    {
        return effortTypeArray;
    }

    public ArrayList<KeyValueModel> getMetricTypeArray()
    {
        return metricTypeArray;
    }

    public ArrayList<KeyValueModel> getScoreTypeArray()
    {
        return scoreTypeArray;
    }

    public ArrayList<KeyValueModel> getPriorityTypeArray()
    {
        return priorityTypeArray;
    }

    public ArrayList<KeyValueModel> getKpiTypeArray()
    {
        return kpiTypeArray;
    }

    public ArrayList<KeyValueModel> getStatusMap()
    {
        return statusMap;
    }

    public ArrayList<KeyValueModel> getKpiLookMapArray()
    {
        return kpiLookMapArray;
    }

    public ArrayList<KpiViewModel> getKpiViewModels()
    {
        return kpiViewModels;
    }

    public ArrayList<KeyValueModel> getKpiLookUpDes()
    {
        return kpiLookUpDes;
    }

    public ArrayList<KeyValueModel> getProgressStattus()
    {
        return progressStattus;
    }

    public ArrayList<AutoScoringDetailsList> getAutoScoringDetailsList()
    {
        return autoScoringDetailsList;
    }
    public String getAssignToName()
    {
        return assignToName;
    }

    public String getMessage()
    {
        return message;
    }
    public int getRangePoint()
    {
        return rangePoint;
    }

    public String getAutoScoringRequired()
    {
        return autoScoringRequired;
    }

    public boolean getHradminRateGoalAndKPI()
    {
        return hradminRateGoalAndKPI;
    }

    /**
     * Parsing runs strictly top to bottom inside one try block. A JSONException at step N leaves
     * every field after N at its Java default: null, 0 or false. The exception is only printed.
     */
    public KPIModel(String data)
    {
        try
        {
            jsonObjectTotal = new JSONObject(data);

            // String fields use the pattern isNull ? "" : getString. A missing key and an explicit
            // JSON null both become "", never null.
            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");
            kpiName = jsonObjectTotal.isNull("kpiName") ? "" : jsonObjectTotal.getString("kpiName");
            assignToName = jsonObjectTotal.isNull("assignToName") ? "" : jsonObjectTotal.getString("assignToName");
            kpidiscripTion = jsonObjectTotal.isNull("kpiDescription") ? "" : jsonObjectTotal.getString("kpiDescription");
            metricTypeName = jsonObjectTotal.isNull("metricTypeName") ? "" : jsonObjectTotal.getString("metricTypeName");
            targetValue = jsonObjectTotal.isNull("targetValue") ? "" : jsonObjectTotal.getString("targetValue");
            metrics = jsonObjectTotal.isNull("metrics") ? "" : jsonObjectTotal.getString("metrics");
            // The misspelled key "progessStatus" is the one read here; correcting it would leave
            // progress as "" unless the JSON changes too.
            progress = jsonObjectTotal.isNull("progessStatus") ? "" : jsonObjectTotal.getString("progessStatus");
            dueTo = jsonObjectTotal.isNull("dueBy") ? "" : jsonObjectTotal.getString("dueBy");
            rating = jsonObjectTotal.isNull("rating") ? "" : jsonObjectTotal.getString("rating");
            weightage = jsonObjectTotal.isNull("kpiWeightage") ? "" : jsonObjectTotal.getString("kpiWeightage");
            ratingScaleType = jsonObjectTotal.isNull("ratingScaleType") ? "" : jsonObjectTotal.getString("ratingScaleType");
            mobStatusColorCode = jsonObjectTotal.isNull("mobStatusColorCode") ? "" : jsonObjectTotal.getString("mobStatusColorCode");
            progressPer = jsonObjectTotal.isNull("progress") ? "" : jsonObjectTotal.getString("progress");
            ratingMgrValue = jsonObjectTotal.isNull("ratingMgrValue") ? "" : jsonObjectTotal.getString("ratingMgrValue");
            ratingEmpValue = jsonObjectTotal.isNull("ratingEmpValue") ? "" : jsonObjectTotal.getString("ratingEmpValue");
            ratingHrAdminValue = jsonObjectTotal.isNull("ratingHrAdminValue") ? "" : jsonObjectTotal.getString("ratingHrAdminValue");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            isEmpKpiPermissions = jsonObjectTotal.isNull("isEmpKpiPermissions") ? "" : jsonObjectTotal.getString("isEmpKpiPermissions");
            // getInt throws if the value is present but not numeric. That aborts everything after
            // this line, including all the maps.
            goalKpiId = jsonObjectTotal.isNull("goalKpiId") ? 0 : jsonObjectTotal.getInt("goalKpiId");
            goalId = jsonObjectTotal.isNull("goalId") ? 0 : jsonObjectTotal.getInt("goalId");
            kpiId = jsonObjectTotal.isNull("kpiId") ? 0 : jsonObjectTotal.getInt("kpiId");
            ratingEnd = jsonObjectTotal.isNull("ratingEnd") ? 0 : jsonObjectTotal.getInt("ratingEnd");
            startsOn = jsonObjectTotal.isNull("startsOn") ? "" : jsonObjectTotal.getString("startsOn");
            empAvgScore = jsonObjectTotal.isNull("empAvgScore") ? "" : jsonObjectTotal.getString("empAvgScore");
            empAvgWeightageScore = jsonObjectTotal.isNull("empAvgWeightageScore") ? "" : jsonObjectTotal.getString("empAvgWeightageScore");
            hrAdminAvgScore = jsonObjectTotal.isNull("hrAdminAvgScore") ? "" : jsonObjectTotal.getString("hrAdminAvgScore");
            hrAdminAvgWeightageScore = jsonObjectTotal.isNull("hrAdminAvgWeightageScore") ? "" : jsonObjectTotal.getString("hrAdminAvgWeightageScore");
            mgrAvgScore = jsonObjectTotal.isNull("mgrAvgScore") ? "" : jsonObjectTotal.getString("mgrAvgScore");
            mgrAvgWeightageScore = jsonObjectTotal.isNull("mgrAvgWeightageScore") ? "" : jsonObjectTotal.getString("mgrAvgWeightageScore");
            autoScoringRequired = jsonObjectTotal.isNull("autoScoringRequired") ? "" : jsonObjectTotal.getString("autoScoringRequired");
            // The "" fallback feeds parseBoolean, which turns it into false. For example, "True"
            // gives true and "1" gives false.
            hradminRateGoalAndKPI = Boolean.parseBoolean(jsonObjectTotal.isNull("hradminRateGoalAndKPI") ? "" : jsonObjectTotal.getString("hradminRateGoalAndKPI"));
            rangePoint = jsonObjectTotal.isNull("rangePoint") ? 0 : jsonObjectTotal.getInt("rangePoint");

            // Every map from here on is required. A missing "effortTypeMap" throws, and all later
            // maps and optional parts stay null.
            JSONObject jsonObject = jsonObjectTotal.getJSONObject("effortTypeMap");
            effortTypeArray = new ArrayList<>();
            Iterator<String> keys = jsonObject.keys();
            // Entries are added in the order keys() yields them.
            while (keys.hasNext())
            {
                String key = keys.next();
                String value = null;
                // The per-entry try drops only the one pair whose value getString rejects, so the
                // loop goes on with the remaining keys.
                try
                {
                    value = jsonObject.getString(key);
                    effortTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }


            // Same key-to-KeyValueModel pattern; a missing "metricTypeMap" leaves this and every
            // later list null.
            JSONObject jsonObjectMetric = jsonObjectTotal.getJSONObject("metricTypeMap");
            metricTypeArray = new ArrayList<>();
            Iterator<String> metricKeys = jsonObjectMetric.keys();
            while (metricKeys.hasNext())
            {
                String key = metricKeys.next();
                String value = null;
                try
                {
                    value = jsonObjectMetric.getString(key);
                    metricTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }

            // The key is read with a capital P, "PriorityTypeMap", and must match the JSON
            // exactly.
            JSONObject jsonObjectPriorityType = jsonObjectTotal.getJSONObject("PriorityTypeMap");
            priorityTypeArray = new ArrayList<>();
            Iterator<String> priorityTypeKeys = jsonObjectPriorityType.keys();
            while (priorityTypeKeys.hasNext())
            {
                String key = priorityTypeKeys.next();
                String value = null;
                try
                {
                    value = jsonObjectPriorityType.getString(key);
                    priorityTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }

            // Stored in kpiLookUpDes. It is separate from the "kpiLookMap" list that follows,
            // which has a different key.
            JSONObject jsonObjectkpiLookUpType = jsonObjectTotal.getJSONObject("kpiLookUp");
            kpiLookUpDes = new ArrayList<>();
            Iterator<String> kpiLookUpKeys = jsonObjectkpiLookUpType.keys();
            while (kpiLookUpKeys.hasNext())
            {
                String key = kpiLookUpKeys.next();
                String value = null;
                try
                {
                    value = jsonObjectkpiLookUpType.getString(key);
                    kpiLookUpDes.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }

            // Required like the others; its absence skips the score, type, status and progress
            // maps too.
            JSONObject jsonObjectkpiLookMap = jsonObjectTotal.getJSONObject("kpiLookMap");
            kpiLookMapArray = new ArrayList<>();
            Iterator<String> kpiLookMapKeys = jsonObjectkpiLookMap.keys();
            while (kpiLookMapKeys.hasNext())
            {
                String key = kpiLookMapKeys.next();
                String value = null;
                try
                {
                    value = jsonObjectkpiLookMap.getString(key);
                    kpiLookMapArray.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }

            // The JSON key "scoreScaleMap" is stored in scoreTypeArray.
            JSONObject jsonObjectscoreMap = jsonObjectTotal.getJSONObject("scoreScaleMap");
            scoreTypeArray = new ArrayList<>();
            Iterator<String> scoreScaleMap = jsonObjectscoreMap.keys();
            while (scoreScaleMap.hasNext())
            {
                String key = scoreScaleMap.next();
                String value = null;
                try
                {
                    value = jsonObjectscoreMap.getString(key);
                    scoreTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }

            // Same pattern again, filling kpiTypeArray from "kpiTypeMap".
            JSONObject jsonObjectKpiType = jsonObjectTotal.getJSONObject("kpiTypeMap");
            kpiTypeArray = new ArrayList<>();
            Iterator<String> kpiTypeMap = jsonObjectKpiType.keys();
            while (kpiTypeMap.hasNext())
            {
                String key = kpiTypeMap.next();
                String value = null;
                try
                {
                    value = jsonObjectKpiType.getString(key);
                    kpiTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }

            // The key "Statusmapdetails" has this exact casing.
            JSONObject jsonObjectstatusMap = jsonObjectTotal.getJSONObject("Statusmapdetails");
            statusMap = new ArrayList<>();
            Iterator<String> statusScaleMap = jsonObjectstatusMap.keys();
            while (statusScaleMap.hasNext())
            {
                String key = statusScaleMap.next();
                String value = null;
                try
                {
                    value = jsonObjectstatusMap.getString(key);
                    statusMap.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }

            // Last required map; it uses the same misspelled "progess" prefix as the progress
            // field above.
            JSONObject jsonObjectProgressStattus = jsonObjectTotal.getJSONObject("progessStatusDetails");
            progressStattus = new ArrayList<>();
            Iterator<String> progressStattusTypeMap = jsonObjectProgressStattus.keys();
            while (progressStattusTypeMap.hasNext())
            {
                String key = progressStattusTypeMap.next();
                String value = null;
                try
                {
                    value = jsonObjectProgressStattus.getString(key);
                    progressStattus.add(new KeyValueModel(key, value));
                } catch (JSONException e)
                {
                }
            }

            // has() is true even when the value is JSON null. In that case getJSONObject throws,
            // and the auto-scoring list below is skipped.
            if (jsonObjectTotal.has("editGoalKpi"))
            {
                kpiViewModels = new ArrayList<>();
                JSONObject jsonObjectGoalKpi = jsonObjectTotal.getJSONObject("editGoalKpi");

                // An empty object adds nothing, leaving kpiViewModels as an empty list rather than
                // null.
                if (jsonObjectGoalKpi.length() > 0)
                {
                    kpiViewModels.add(new KpiViewModel(jsonObjectGoalKpi.toString()));
                }
            }

            // Unlike the maps, this part is optional: isNull covers both a missing key and an
            // explicit null.
            if (!jsonObjectTotal.isNull("autoScoringDetailsList"))
            {
                autoScoringDetailsList = new ArrayList<>();
                JSONArray jsonArray = jsonObjectTotal.getJSONArray("autoScoringDetailsList");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // Each element is turned back into text and parsed by AutoScoringDetailsList.
                    // A failure there ends the loop, and the items already added are kept.
                    autoScoringDetailsList.add(new AutoScoringDetailsList(jsonArray.get(i).toString()));
                }
            }

        } catch (JSONException e)
        {
            // The instance is still returned to the caller with whatever fields were set before
            // the failure.
            e.printStackTrace();
        }
    }
}
