/*
 * Turns one JSON response text into a read-only holder of metric settings: scalar values under
 * metricDetails, several lookup tables of key/value pairs, an optional auto-scoring list and a
 * single parsed detail model. The constructor does all the work in one pass, and the getters only
 * hand back what it stored, with no setters to change it afterwards. Parsing runs in a fixed order
 * inside one try block, so a JSONException at any step stops the pass and leaves every later field
 * at its Java default. Missing or null scalar keys become an empty string, zero or false instead.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateMetricDataModel {

    /**
     * statusCode, status and message are the only scalar fields read from the top level of the
     * response; every other scalar comes from the metricDetails object.
     */
    private String statusCode;
    private String status;
    private String ratingMgrValue;
    private String ratingEmpValue;
    private String ratingHrAdminValue;
    private String actualTargetValue;
    private String targetValue;
    private String progress;
    private String progressStatus;
    private String aquantifiableMeasurement;
    private String accomplishmentsInitiatives;
    private String frequencyOnUpdateGoal;
    private String frequencyToUpdateGoal;
    private String priority;
    private String effort;
    private String scoreScaleFormat;
    private String ratingScaleType;
    private String autoScoringRequired;
    private String type;
    private String metricType;
    private boolean rateGoal;
    /**
     * Package-private, unlike its neighbours, so classes in the same package can read or set it
     * directly; it is 0 when metricDetails has no ratingEnd.
     */
    int ratingEnd;
    private String goalOwner;
    private String assignTo;
    private String goalStatus;
    private boolean goalsApprovalProcess;
    private String message;

    /**
     * Each lookup list keeps one KeyValueModel per key of its source object, in the order that
     * object's keys() iterator yields them.
     */
    private ArrayList<KeyValueModel> effortTypeArray;
    private ArrayList<KeyValueModel> priorityTypeArray;
    private ArrayList<KeyValueModel> metricTypeArray;
    private ArrayList<KeyValueModel> scoreTypeArray;
    /**
     * Public and left null when the response has no autoScoringDetailsList, so callers must check
     * for null before use; an empty array gives an empty list instead.
     */
    public ArrayList<AutoScoringDetailsList> autoScoringDetailsList;
    private ArrayList<KeyValueModel> progressStattus;
    /**
     * Public; holds at most one model, built from the same metricDetails object whose values fill
     * the scalar fields above.
     */
    public ArrayList<MetricDetailsModel> metricDetailsModels;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getRatingMgrValue() {
        return ratingMgrValue;
    }

    public String getRatingEmpValue() {
        return ratingEmpValue;
    }

    public String getRatingHrAdminValue() {
        return ratingHrAdminValue;
    }

    public String getActualTargetValue() {
        return actualTargetValue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getProgress() {
        return progress;
    }

    public String getProgressStatus() {
        return this.progressStatus;
    }

    public String getAquantifiableMeasurement() {
        return aquantifiableMeasurement;
    }

    public String getAccomplishmentsInitiatives() {
        return accomplishmentsInitiatives;
    }

    public String getFrequencyToUpdateGoal() {
        return frequencyToUpdateGoal;
    }


    public String getFrequencyOnUpdateGoal() {
        return frequencyOnUpdateGoal;
    }

    public String getPriority() {
        return priority;
    }

    public String getEffort() {
        return effort;
    }

    public String getScoreScaleFormat() {
        return scoreScaleFormat;
    }

    public String getRatingScaleType() {
        return ratingScaleType;
    }

    public String getAutoScoringRequired() {
        return autoScoringRequired;
    }

    public String getType() {
        return type;
    }

    public String getMetricType() {
        return metricType;
    }

    public boolean isRateGoal() {
        return rateGoal;
    }

    public int getRatingEnd() {
        return ratingEnd;
    }

    public String getGoalOwner() {
        return goalOwner;
    }

    public String getAssignTo() {
        return assignTo;
    }

    public String getGoalStatus() {
        return goalStatus;
    }

    public boolean getGoalsApprovalProcess() {
        return goalsApprovalProcess;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The getters hand back the stored lists themselves, so a caller that adds or removes items
     * changes this object's state too.
     */
    public ArrayList<KeyValueModel> getEffortTypeArray() {
        return effortTypeArray;
    }

    public ArrayList<KeyValueModel> getPriorityTypeArray() {
        return priorityTypeArray;
    }

    public ArrayList<KeyValueModel> getProgressStattus() {
        return progressStattus;
    }

    public ArrayList<KeyValueModel> getScoreTypeArray() {
        return scoreTypeArray;
    }

    public ArrayList<MetricDetailsModel> getMetricDetailsModels() {
        return this.metricDetailsModels;
    }

    public ArrayList<AutoScoringDetailsList> getAutoScoringDetailsList() {
        return this.autoScoringDetailsList;
    }

    public ArrayList<KeyValueModel> getMetricTypeArray() {
        return metricTypeArray;
    }


    /**
     * A JSONException during parsing is caught and printed rather than thrown, so a caller gets a
     * partly filled object and must check fields such as the lists for null.
     */
    public CreateMetricDataModel(String jsonString) {

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonString);
            // isNull is true both for a missing key and for a JSON null, so either case yields an
            // empty string rather than null.
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");


            // metricDetails must be present and be an object; otherwise getJSONObject throws, and
            // only the three top-level values above are kept.
            JSONObject metricDetails = jsonObject.getJSONObject("metricDetails");
            ratingMgrValue = metricDetails.isNull("ratingMgrValue") ? "" : metricDetails.getString("ratingMgrValue");
            ratingEmpValue = metricDetails.isNull("ratingEmpValue") ? "" : metricDetails.getString("ratingEmpValue");
            ratingHrAdminValue = metricDetails.isNull("ratingHrAdminValue") ? "" : metricDetails.getString("ratingHrAdminValue");
            actualTargetValue = metricDetails.isNull("actualTargetValue") ? "" : metricDetails.getString("actualTargetValue");
            targetValue = metricDetails.isNull("targetValue") ? "" : metricDetails.getString("targetValue");
            progress = metricDetails.isNull("progress") ? "" : metricDetails.getString("progress");
            // The value comes from the key progessStatus, whose spelling differs from the field
            // name; changing the key string here would change which entry is read.
            progressStatus = metricDetails.isNull("progessStatus") ? "" : metricDetails.getString("progessStatus");
            aquantifiableMeasurement = metricDetails.isNull("aquantifiableMeasurement") ? "" : metricDetails.getString("aquantifiableMeasurement");
            accomplishmentsInitiatives = metricDetails.isNull("accomplishmentsInitiatives") ? "" : metricDetails.getString("accomplishmentsInitiatives");
            frequencyOnUpdateGoal = metricDetails.isNull("frequencyOnUpdateGoal") ? "" : metricDetails.getString("frequencyOnUpdateGoal");
            frequencyToUpdateGoal = metricDetails.isNull("frequencyToUpdateGoal") ? "" : metricDetails.getString("frequencyToUpdateGoal");
            priority = metricDetails.isNull("priority") ? "" : metricDetails.getString("priority");
            effort = metricDetails.isNull("effort") ? "" : metricDetails.getString("effort");
            scoreScaleFormat = metricDetails.isNull("scoreScaleFormat") ? "" : metricDetails.getString("scoreScaleFormat");
            ratingScaleType = metricDetails.isNull("ratingScaleType") ? "" : metricDetails.getString("ratingScaleType");
            autoScoringRequired = metricDetails.isNull("autoScoringRequired") ? "" : metricDetails.getString("autoScoringRequired");
            type = metricDetails.isNull("type") ? "" : metricDetails.getString("type");
            metricType = metricDetails.isNull("metricType") ? "" : metricDetails.getString("metricType");
            // Boolean.parseBoolean returns true only for the text true in any letter case, so
            // "TRUE" gives true while "yes", "1" or the empty string from a null entry give false.
            rateGoal = Boolean.parseBoolean(metricDetails.isNull("rateGoal") ? "" : metricDetails.getString("rateGoal"));
            // getInt throws when the value is not numeric, which ends the whole pass; a missing or
            // null entry gives 0.
            ratingEnd = metricDetails.isNull("ratingEnd") ? 0 : metricDetails.getInt("ratingEnd");
            goalOwner = metricDetails.isNull("goalOwner") ? "" : metricDetails.getString("goalOwner");
            assignTo = metricDetails.isNull("assignTo") ? "" : metricDetails.getString("assignTo");
            goalStatus = metricDetails.isNull("goalStatus") ? "" : metricDetails.getString("goalStatus");
            goalsApprovalProcess = Boolean.parseBoolean(metricDetails.isNull("goalsApprovalProcess") ? "" : metricDetails.getString("goalsApprovalProcess"));

            // effortMap, priorityMap, metricTypes, scoreScaleFormatMap and progessStatusDetailsMob
            // are all required; the first one missing stops parsing and leaves its list and every
            // list built after it null.
            JSONObject effortMap = jsonObject.getJSONObject("effortMap");

            effortTypeArray = new ArrayList<KeyValueModel>();
            for (Iterator iterator = effortMap.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                // The inner catch drops only the entry whose value cannot be read as a string and
                // lets the loop go on with the next key.
                try {
                    String value = effortMap.getString(key);
                    effortTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            JSONObject priorityMap = jsonObject.getJSONObject("priorityMap");

            priorityTypeArray = new ArrayList<KeyValueModel>();
            for (Iterator iterator = priorityMap.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    String value = priorityMap.getString(key);
                    priorityTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            JSONObject metricTypes = jsonObject.getJSONObject("metricTypes");

            metricTypeArray = new ArrayList<KeyValueModel>();
            for (Iterator iterator = metricTypes.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    String value = metricTypes.getString(key);
                    metricTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            JSONObject scoreScaleFormatMap = jsonObject.getJSONObject("scoreScaleFormatMap");

            scoreTypeArray = new ArrayList<KeyValueModel>();
            for (Iterator iterator = scoreScaleFormatMap.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    String value = scoreScaleFormatMap.getString(key);
                    scoreTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            // Unlike the maps, this list is optional: an absent or null key skips it and parsing
            // continues with progessStatusDetailsMob.
            if (!jsonObject.isNull("autoScoringDetailsList")) {

                autoScoringDetailsList = new ArrayList<AutoScoringDetailsList>();
                JSONArray jsonArray = jsonObject.getJSONArray("autoScoringDetailsList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is passed on as its JSON text, so AutoScoringDetailsList parses
                    // it again; with three elements the list gets three entries in array order.
                    autoScoringDetailsList.add(new AutoScoringDetailsList(jsonArray.get(i).toString()));
                }
            }

            // These pairs fill progressStattus, which getProgressStattus returns; it is separate
            // from the progressStatus string read from metricDetails.
            JSONObject progessStatusDetailsMob = jsonObject.getJSONObject("progessStatusDetailsMob");

            progressStattus = new ArrayList<KeyValueModel>();
            for (Iterator iterator = progessStatusDetailsMob.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                try {
                    String value = progessStatusDetailsMob.getString(key);
                    progressStattus.add(new KeyValueModel(key, value));
                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            // A metricDetails object with no keys leaves an empty list here rather than null.
            if (jsonObject.has("metricDetails")) {
                this.metricDetailsModels = new ArrayList<MetricDetailsModel>();
                JSONObject jsonObject1 = jsonObject.getJSONObject("metricDetails");
                // one model built from the whole metricDetails object when it holds any key
                if (jsonObject1.length() > 0) {
                    // For example, a metricDetails object with 25 keys yields one model, parsed
                    // from its text.
                    this.metricDetailsModels.add(new MetricDetailsModel(jsonObject1.toString()));
                }
            }


        } catch (JSONException e) {
            // Only the stack trace is printed; fields assigned before the failing step keep their
            // values and all later ones stay at their defaults.
            e.printStackTrace();
        }
    }


}
