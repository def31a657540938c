/*
 * Builds a goal form model from one JSON response. The top level gives the status strings. The
 * nested "creategoal" object gives the goal's own fields, and eight further top-level maps each
 * become a list of KeyValueModel pairs for choices and lookups. The constructor reads these in a
 * fixed order inside one try block. A missing required object stops parsing at that point and
 * leaves the fields after it at null, 0 or false. After construction, callers read values through
 * getters and can replace many of them through setters.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatGoalDataModel {

    /**
     * These lists are filled from the response maps "mobAlignTo", "mobScoreScale" and
     * "mobGoalType" respectively, not from keys matching the field names.
     */
    ArrayList<KeyValueModel> alignToArray;
    ArrayList<KeyValueModel> scoreScaleArray;
    ArrayList<KeyValueModel> goalTypeArray;
    /**
     * The constructor sets this to an empty list and never fills it. Only setGoalsList puts goals
     * into it.
     */
    ArrayList<MyGoalsModel> goalsList;
    ArrayList<KeyValueModel> progressStatusArray;
    ArrayList<KeyValueModel> statusDetailsArray;




    /**
     * These three lists are filled from "businessAlignToGoal", "teamAlignToGoal" and
     * "departmentAlignToGoal", in that order and after all other lists. Any earlier failure
     * therefore leaves all three null.
     */
    ArrayList<KeyValueModel> businessAlignToGoalArray;
    ArrayList<KeyValueModel> teamAlignToGoalArray;
    ArrayList<KeyValueModel> departmentAlignToGoalArray;

    public ArrayList<KeyValueModel> getGoalTypeArray() {
        return goalTypeArray;
    }

    /**
     * The setter stores the caller's list object itself, so later changes the caller makes to that
     * list show through getGoalTypeArray.
     */
    public void setGoalTypeArray(ArrayList<KeyValueModel> goalTypeArray) {
        this.goalTypeArray = goalTypeArray;
    }

    public ArrayList<KeyValueModel> getScoreScaleArray() {
        return scoreScaleArray;
    }

    public void setScoreScaleArray(ArrayList<KeyValueModel> scoreScaleArray) {
        this.scoreScaleArray = scoreScaleArray;
    }

    public ArrayList<KeyValueModel> getAlignToArray() {
        return alignToArray;
    }

    public void setAlignToArray(ArrayList<KeyValueModel> alignToArray) {
        this.alignToArray = alignToArray;
    }

    /**
     * This list holds pairs from the "lookupMap" object. It is separate from lookupDetails, which
     * comes from "lookupdetails".
     */
    ArrayList<KeyValueModel> lookUpArray;


    public ArrayList<KeyValueModel> getLookUpArray() {
        return lookUpArray;
    }

    public void setLookUpArray(ArrayList<KeyValueModel> lookUpArray) {
        this.lookUpArray = lookUpArray;
    }

    public ArrayList<KeyValueModel> getBusinessAlignToGoalArray() {
        return businessAlignToGoalArray;
    }

    public void setBusinessAlignToGoalArray(ArrayList<KeyValueModel> businessAlignToGoalArray) {
        this.businessAlignToGoalArray = businessAlignToGoalArray;
    }

    public ArrayList<KeyValueModel> getTeamAlignToGoalArray() {
        return teamAlignToGoalArray;
    }

    public void setTeamAlignToGoalArray(ArrayList<KeyValueModel> teamAlignToGoalArray) {
        this.teamAlignToGoalArray = teamAlignToGoalArray;
    }

    public ArrayList<KeyValueModel> getDepartmentAlignToGoalArray() {
        return departmentAlignToGoalArray;
    }

    public void setDepartmentAlignToGoalArray(ArrayList<KeyValueModel> departmentAlignToGoalArray) {
        this.departmentAlignToGoalArray = departmentAlignToGoalArray;
    }

    public ArrayList<KeyValueModel> getStatusDetailsArray() {
        return statusDetailsArray;
    }



    public void setStatusDetailsArray(ArrayList<KeyValueModel> statusDetailsArray) {
        this.statusDetailsArray = statusDetailsArray;
    }




    /**
     * statusCode and status come from the top level of the response. The goal fields declared
     * after them come from the nested "creategoal" object.
     */
    String statusCode;
    String status;
    String progress;
    /**
     * This field is read from the key spelled "progessStatus", so the JSON key must use that exact
     * spelling to be picked up.
     */
    String progessStatus;
    String goalId;
    String rangeFrom;
    String rangeTo;
    String goalOwnerName;
    String assignToName;
    String goalName;
    String goalDescription;
    String goalProgressStatusId;

    public String getGoalProgressStatusId() {
        return goalProgressStatusId;
    }

    public void setGoalProgressStatusId(String goalProgressStatusId) {
        this.goalProgressStatusId = goalProgressStatusId;
    }

    /**
     * goalTypeValue is read from "goalType". goalTypeArray holds the available choices.
     */
    String goalTypeValue;
    String scoreScaleFormat;
    String startsOn;
    /**
     * dueon is read from the "dueBy" key.
     */
    String dueon;
    String alignTo;
    /**
     * statusValue is taken from "status" inside "creategoal". The field status reads the top-level
     * "status" instead, so the two can differ.
     */
    String statusValue;
    String message;
    String priority;
    String effort;
    String extendedDueBy;
    String ownerType;
    String onBehalfGoalOwner;
    /**
     * alignedToList and selectedGoalName are read with getInt and default to 0 when missing or
     * null. A non-numeric value throws and ends parsing before assignTo and every lookup list are
     * set.
     */
    int alignedToList;
    int selectedGoalName;
    String assignTo;
    String isKpiRequired;
    String goalOwner;
    String visibility;
    /**
     * This flag is read with optBoolean, so a missing key gives false instead of an exception.
     */
    boolean displayGoalAddToLib;

    ArrayList<KeyValueModel> lookupDetails;

    /**
     * goalLibName, goalLibDesc and goalLibId are never read from the response here. They keep null
     * and 0.
     */
    String goalLibName;
    String goalLibDesc;
    int goalLibId;

    public String getGoalTypeValue() {
        return goalTypeValue;
    }

    public void setGoalTypeValue(String goalTypeValue) {
        this.goalTypeValue = goalTypeValue;
    }

    public String getScoreScaleFormat() {
        return scoreScaleFormat;
    }

    public void setScoreScaleFormat(String scoreScaleFormat) {
        this.scoreScaleFormat = scoreScaleFormat;
    }

    public ArrayList<KeyValueModel> getProgressStatusArray() {
        return progressStatusArray;
    }

    public void setProgressStatusArray(ArrayList<KeyValueModel> progressStatusArray) {
        this.progressStatusArray = progressStatusArray;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Setters like this overwrite the parsed value. The constructor does not read them back, so
     * they only change what later getters return.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getProgessStatus() {
        return progessStatus;
    }

    public void setProgessStatus(String progessStatus) {
        this.progessStatus = progessStatus;
    }


    public String getStartsOn() {
        return startsOn;
    }

    public void setStartsOn(String startsOn) {
        this.startsOn = startsOn;
    }

    public String getDueon() {
        return dueon;
    }

    public void setDueon(String dueon) {
        this.dueon = dueon;
    }

    public String getAlignTo() {
        return alignTo;
    }

    public void setAlignTo(String alignTo) {
        this.alignTo = alignTo;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getRangeFrom() {
        return rangeFrom;
    }

    public void setRangeFrom(String rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public String getRangeTo() {
        return rangeTo;
    }

    public void setRangeTo(String rangeTo) {
        this.rangeTo = rangeTo;
    }

    public String getGoalOwnerName() {
        return goalOwnerName;
    }

    public void setGoalOwnerName(String goalOwnerName) {
        this.goalOwnerName = goalOwnerName;
    }

    public String getAssignToName() {
        return assignToName;
    }

    public void setAssignToName(String assignToName) {
        this.assignToName = assignToName;
    }

    public String getGoalName() {
        return goalName;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public String getGoalDescription() {
        return goalDescription;
    }

    public void setGoalDescription(String goalDescription) {
        this.goalDescription = goalDescription;
    }

    public ArrayList<MyGoalsModel> getGoalsList() {
        return goalsList;
    }

    public ArrayList<KeyValueModel> getLookupDetails() {
        return lookupDetails;
    }

    public void setLookupDetails(ArrayList<KeyValueModel> lookupDetails) {
        this.lookupDetails = lookupDetails;
    }

    /**
     * This setter is the only way goalsList gets entries, because the constructor leaves it empty.
     */
    public void setGoalsList(ArrayList<MyGoalsModel> goalsList) {
        this.goalsList = goalsList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPriority() {
        return priority;
    }

    public String getEffort() {
        return effort;
    }

    public String getExtendedDueBy() {
        return extendedDueBy;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getOnBehalfGoalOwner() {
        return onBehalfGoalOwner;
    }

    /**
     * A result of 0 means either a real 0 in the response or that the key was missing or JSON
     * null. The two cases cannot be told apart.
     */
    public int getAlignedToList() {
        return alignedToList;
    }

    public int getSelectedGoalName() {
        return selectedGoalName;
    }


    public String getAssignTo() {
        return assignTo;
    }

    public String getIsKpiRequired() {
        return isKpiRequired;
    }

    public String getGoalLibName() {
        return goalLibName;
    }

    public String getGoalLibDesc() {
        return goalLibDesc;
    }

    public int getGoalLibId() {
        return goalLibId;
    }

    public String getGoalOwner() {
        return goalOwner;
    }

    public String getVisibility() {
        return visibility;
    }

    public boolean isDisplayGoalAddToLib() {
        return displayGoalAddToLib;
    }

    /**
     * Parsing follows a fixed order: top-level status, the required "creategoal" object, then
     * eight required maps. The first JSONException is printed, and every field after it keeps its
     * default. Example: if "mobScoreScale" is missing, lookUpArray, lookupDetails and
     * goalTypeArray are filled, while scoreScaleArray, alignToArray and the three AlignToGoal
     * lists stay null.
     */
    public CreatGoalDataModel(String data) {

        try {

            JSONObject jsonObjectTotal = new JSONObject(data);

            // goalsList is created right after the text parses as JSON and before any required key
            // is fetched. As a result getGoalsList is non-null even when a later key is missing;
            // it is null only when data itself is not valid JSON.
            goalsList = new ArrayList<MyGoalsModel>();

            statusCode = jsonObjectTotal.isNull("statusCode") ? "" : jsonObjectTotal.getString("statusCode");
            status = jsonObjectTotal.isNull("status") ? "" : jsonObjectTotal.getString("status");
            message = jsonObjectTotal.isNull("message") ? "" : jsonObjectTotal.getString("message");


            // getJSONObject throws if "creategoal" is missing or not an object. In that case every
            // goal field and every lookup list stays unset, while statusCode, status and message
            // keep their values.
            JSONObject jsonObjectTop = jsonObjectTotal.getJSONObject("creategoal");

            // Each string here uses the same rule: a missing key or JSON null becomes "". Only a
            // failure earlier in parsing leaves one of these null.
            goalName = jsonObjectTop.isNull("goalName") ? "" : jsonObjectTop.getString("goalName");
            goalDescription = jsonObjectTop.isNull("goalDescription") ? "" : jsonObjectTop.getString("goalDescription");
            rangeFrom = jsonObjectTop.isNull("rangeFrom") ? "" : jsonObjectTop.getString("rangeFrom");
            rangeTo = jsonObjectTop.isNull("rangeTo") ? "" : jsonObjectTop.getString("rangeTo");
            goalOwnerName = jsonObjectTop.isNull("goalOwnerName") ? "" : jsonObjectTop.getString("goalOwnerName");
            assignToName = jsonObjectTop.isNull("assignToName") ? "" : jsonObjectTop.getString("assignToName");

            goalId = jsonObjectTop.isNull("goalId") ? "" : jsonObjectTop.getString("goalId");
            goalProgressStatusId = jsonObjectTop.isNull("goalProgressStatusId") ? "" : jsonObjectTop.getString("goalProgressStatusId");
            goalTypeValue = jsonObjectTop.isNull("goalType") ? "" : jsonObjectTop.getString("goalType");
            scoreScaleFormat = jsonObjectTop.isNull("scoreScaleFormat") ? "" : jsonObjectTop.getString("scoreScaleFormat");
            alignTo = jsonObjectTop.isNull("alignTo") ? "" : jsonObjectTop.getString("alignTo");
            statusValue = jsonObjectTop.isNull("status") ? "" : jsonObjectTop.getString("status");
            dueon = jsonObjectTop.isNull("dueBy") ? "" : jsonObjectTop.getString("dueBy");
            startsOn = jsonObjectTop.isNull("startsOn") ? "" : jsonObjectTop.getString("startsOn");
            progessStatus = jsonObjectTop.isNull("progessStatus") ? "" : jsonObjectTop.getString("progessStatus");
            progress = jsonObjectTop.isNull("progress") ? "" : jsonObjectTop.getString("progress");
            priority = jsonObjectTop.isNull("priority") ? "" : jsonObjectTop.getString("priority");
            effort = jsonObjectTop.isNull("effort") ? "" : jsonObjectTop.getString("effort");
            extendedDueBy = jsonObjectTop.isNull("extendedDueBy") ? "" : jsonObjectTop.getString("extendedDueBy");
            ownerType = jsonObjectTop.isNull("ownerType") ? "" : jsonObjectTop.getString("ownerType");
            onBehalfGoalOwner = jsonObjectTop.isNull("onBehalfGoalOwner") ? "" : jsonObjectTop.getString("onBehalfGoalOwner");

            alignedToList = jsonObjectTop.isNull("alignedToList") ? 0 : jsonObjectTop.getInt("alignedToList");
            selectedGoalName = jsonObjectTop.isNull("selectedGoalName") ? 0 : jsonObjectTop.getInt("selectedGoalName");

            assignTo = jsonObjectTop.isNull("assignTo") ? "" : jsonObjectTop.getString("assignTo");
            goalOwner = jsonObjectTop.isNull("goalOwner") ? "" : jsonObjectTop.getString("goalOwner");
            isKpiRequired = jsonObjectTop.isNull("isKpiRequired") ? "" : jsonObjectTop.getString("isKpiRequired");
            visibility = jsonObjectTop.isNull("visibility") ? "" : jsonObjectTop.getString("visibility");
            displayGoalAddToLib = jsonObjectTop.optBoolean("displayGoalAddToLib");


            //lookupMap

            JSONObject jsonObjectLookup = jsonObjectTotal.getJSONObject("lookupMap");
            // Each map becomes one KeyValueModel per key, in the order keys() yields them. A
            // JSONObject is unordered, so the list order need not match the order of keys in the
            // response text.
            lookUpArray = new ArrayList<KeyValueModel>();

            for (Iterator<String> iterator = jsonObjectLookup.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                // This inner try drops only the pair whose value getString rejects and keeps
                // iterating. By contrast, a whole missing map throws to the outer catch and stops
                // everything after it.
                try {

                    String value = jsonObjectLookup.getString(key);
                    lookUpArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }


            //lookupdetails
            JSONObject jsonObjectlookupDetails = jsonObjectTotal.getJSONObject("lookupdetails");
            // This applies the same per-key pattern to "lookupdetails". A failure here leaves
            // lookUpArray filled but this list and every later list null.
            lookupDetails = new ArrayList<>();
            for (Iterator<String> iterator = jsonObjectlookupDetails.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                try {

                    String value = jsonObjectlookupDetails.getString(key);
                    lookupDetails.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }


            //mobGoalType

            JSONObject jsonObjectGoalType = jsonObjectTotal.getJSONObject("mobGoalType");
            // Pairs from "mobGoalType" supply the goal-type choices. The selected type for this
            // goal is in goalTypeValue.
            goalTypeArray = new ArrayList();

            for (Iterator<String> iterator = jsonObjectGoalType.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                try {

                    String value = jsonObjectGoalType.getString(key);
                    goalTypeArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }
            //mobScoreScale

            JSONObject jsonObjectScoreScale = jsonObjectTotal.getJSONObject("mobScoreScale");
            // Pairs from "mobScoreScale" are added in the same way. The goal's own format is in
            // scoreScaleFormat.
            scoreScaleArray = new ArrayList();
            for (Iterator<String> iterator = jsonObjectScoreScale.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                try {

                    String value = jsonObjectScoreScale.getString(key);
                    scoreScaleArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            //mobAlignTo

            JSONObject jsonObjectAlignTo = jsonObjectTotal.getJSONObject("mobAlignTo");

            // Pairs from "mobAlignTo" are added in the same way. The goal's chosen value is in
            // alignTo.
            alignToArray = new ArrayList();
            for (Iterator<String> iterator = jsonObjectAlignTo.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                try {

                    String value = jsonObjectAlignTo.getString(key);
                    alignToArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }


            // businessAlignToGoal

            JSONObject jsonObjectBusinessAlignToGoal = jsonObjectTotal.getJSONObject("businessAlignToGoal");


            // The three AlignToGoal maps are read last. A response missing "businessAlignToGoal"
            // leaves this list and the team and department lists null, while all earlier lists are
            // filled.
            businessAlignToGoalArray = new ArrayList();
            for (Iterator<String> iterator = jsonObjectBusinessAlignToGoal.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                try {

                    String value = jsonObjectBusinessAlignToGoal.getString(key);
                    businessAlignToGoalArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            // teamAlignToGoal

            JSONObject jsonObjectTeamAlignToGoal = jsonObjectTotal.getJSONObject("teamAlignToGoal");

            teamAlignToGoalArray = new ArrayList();
            for (Iterator<String> iterator = jsonObjectTeamAlignToGoal.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                try {

                    String value = jsonObjectTeamAlignToGoal.getString(key);
                    teamAlignToGoalArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }

            //departmentAlignToGoal


            JSONObject jsonObjectDepartmentAlignToGoal = jsonObjectTotal.getJSONObject("departmentAlignToGoal");

            departmentAlignToGoalArray = new ArrayList();
            for (Iterator<String> iterator = jsonObjectDepartmentAlignToGoal.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                try {

                    String value = jsonObjectDepartmentAlignToGoal.getString(key);
                    departmentAlignToGoalArray.add(new KeyValueModel(key, value));

                } catch (JSONException e) {
                    // Something went wrong!
                }
            }


        } catch (JSONException e) {
            // The exception is only printed and the constructor still returns, so callers get a
            // partly filled object and should check lists for null.
            e.printStackTrace();
        }


    }


}
