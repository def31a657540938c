/*
 * Builds one goal's edit details from a single JSON response string. The constructor reads the
 * top-level status fields and copies the scalar goal fields out of the nested "editgoal" object.
 * It then turns ten top-level JSON objects into lists of KeyValueModel pairs. All reads happen in
 * one pass inside one try block, so their order matters: the first JSONException outside a per-key
 * handler abandons every later step and leaves those fields null. The getters and setters expose
 * the results directly, and the list getters hand out the stored list itself, so a caller's edits
 * show up in this object.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GoalDetailsDataModel {

    /**
     * Scalar values, mostly from the "editgoal" object; the constructor stores "" for any key that
     * is absent or JSON null, so after a complete parse none of them is null. Some names differ
     * from their JSON keys: goalTypeValue comes from "goalType", statusValue from the nested
     * "status", dueon from "dueBy". The fields have no access modifier, so other classes in this
     * package can read and change them directly.
     */
    String statusCode,status,goalName,goalDescription,
            rangeFrom,rangeTo,goalOwnerName,assignToName,goalId,goalProgressStatusId,
            goalTypeValue,scoreScaleFormat,alignTo,statusValue,dueon,
            startsOn,progessStatus,progress,priority,effort,extendedDueBy,ownerType,
    onBehalfGoalOwner,assignTo,isKpiRequired,visibility;
    String message;
    /**
     * Read with getInt; a missing or null key gives 0, while a value that cannot be read as a
     * number stops the whole parse at that point.
     */
    int alignedToList,selectedGoalName;
    /**
     * Read with optBoolean, so a missing key or a value that is not a boolean gives false instead
     * of an error; the strings "true" and "false" are also accepted.
     */
    boolean displayGoalAddToLib;
    /**
     * Created empty by the constructor and never filled there; entries arrive only through
     * setGoalsList or by adding to the list that getGoalsList returns.
     */
    ArrayList<MyGoalsModel> goalsList;
    /**
     * Each list is built from one top-level JSON object by turning every key and its string value
     * into a KeyValueModel. They are filled in the order lookUpArray, lookupDetails,
     * goalTypeArray, scoreScaleArray, statusDetailsArray, progressStatusArray, alignToArray, then
     * the business, team and department lists. A list the parse never reached stays null rather
     * than empty, so a caller cannot assume a non-null list.
     */
    ArrayList<KeyValueModel> lookupDetails,lookUpArray,goalTypeArray,scoreScaleArray,statusDetailsArray,progressStatusArray,alignToArray
            , businessAlignToGoalArray, teamAlignToGoalArray, departmentAlignToGoalArray;


    public ArrayList<KeyValueModel> getGoalTypeArray() {
        return goalTypeArray;
    }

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
    public String getGoalProgressStatusId() {
        return goalProgressStatusId;
    }

    public void setGoalProgressStatusId(String goalProgressStatusId) {
        this.goalProgressStatusId = goalProgressStatusId;
    }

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

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Like priority, effort and the other fields further down that have getters but no setters,
     * visibility gets its value only from the constructor or from direct field access within the
     * package.
     */
    public String getVisibility() {
        return visibility;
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
     * Returns 0 both when the response held 0 and when the key was missing or null, so the two
     * cases cannot be told apart from here.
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

    public boolean isDisplayGoalAddToLib() {
        return displayGoalAddToLib;
    }

    /**
     * Parses jsonPredictList as a JSON object. If the string is not a valid JSON object, the outer
     * handler catches the error, prints the stack trace and leaves every field at its Java default
     * (null, 0 or false). Nothing is thrown to the caller, so a failed parse shows only through
     * null fields; for example, getStatusCode() returns null rather than "".
     */
    public GoalDetailsDataModel(String jsonPredictList) {

        try {
            JSONObject jsonObject = new JSONObject(jsonPredictList);

            // Created before any key is read, so goalsList is non-null whenever the outer JSON
            // object parsed, even if a later step fails.
            goalsList = new ArrayList<MyGoalsModel>();

            // For these top-level keys, isNull is true both for a missing key and for an explicit
            // JSON null, and either case yields "".
            this.statusCode =  jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            this.status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            this.message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            // getJSONObject throws when "editgoal" is missing or not an object. That jumps to the
            // outer catch, so statusCode, status, message and goalsList are set, but every goal
            // field and every option list stays null.
            JSONObject object = jsonObject.getJSONObject("editgoal");
            this.goalName = object.isNull("goalName") ? "" : object.getString("goalName");
            this.goalDescription = object.isNull("goalDescription") ? "" : object.getString("goalDescription");
            this.rangeFrom = object.isNull("rangeFrom") ? "" : object.getString("rangeFrom");
            this.rangeTo = object.isNull("rangeTo") ? "" : object.getString("rangeTo");
            this.goalOwnerName = object.isNull("goalOwnerName") ? "" : object.getString("goalOwnerName");
            this.assignToName = object.isNull("assignToName") ? "" : object.getString("assignToName");
            this.goalId = object.isNull("goalId") ? "" : object.getString("goalId");
            this.goalProgressStatusId = object.isNull("goalProgressStatusId") ? "" : object.getString("goalProgressStatusId");
            // The nested "goalType" value lands in goalTypeValue, which is separate from the
            // top-level "goalType" object that fills goalTypeArray below.
            this.goalTypeValue = object.isNull("goalType") ? "" : object.getString("goalType");
            this.scoreScaleFormat = object.isNull("scoreScaleFormat") ? "" : object.getString("scoreScaleFormat");
            // The nested "alignTo" value is a plain string here, while the top-level "alignTo"
            // object of the same name becomes alignToArray.
            this.alignTo = object.isNull("alignTo") ? "" : object.getString("alignTo");
            // The goal's own "status" inside "editgoal", which is distinct from the response-level
            // "status" read earlier into status.
            this.statusValue = object.isNull("status") ? "" : object.getString("status");
            this.dueon = object.isNull("dueBy") ? "" : object.getString("dueBy");
            this.startsOn = object.isNull("startsOn") ? "" : object.getString("startsOn");
            this.progessStatus = object.isNull("progessStatus") ? "" : object.getString("progessStatus");
            this.progress = object.isNull("progress") ? "" : object.getString("progress");
            this.priority = object.isNull("priority") ? "" : object.getString("priority");
            this.effort = object.isNull("effort") ? "" : object.getString("effort");
            this.extendedDueBy = object.isNull("extendedDueBy") ? "" : object.getString("extendedDueBy");
            this.ownerType = object.isNull("ownerType") ? "" : object.getString("ownerType");
            this.onBehalfGoalOwner = object.isNull("onBehalfGoalOwner") ? "" : object.getString("onBehalfGoalOwner");
            // getInt fails on a non-numeric value such as "abc", which skips every remaining
            // assignment and all option lists; a numeric string such as "3" is accepted as 3.
            this.alignedToList = object.isNull("alignedToList") ? 0 : object.getInt("alignedToList");
            this.selectedGoalName = object.isNull("selectedGoalName") ? 0 : object.getInt("selectedGoalName");
            this.assignTo = object.isNull("assignTo") ? "" : object.getString("assignTo");
            this.isKpiRequired = object.isNull("isKpiRequired") ? "" : object.getString("isKpiRequired");
            this.visibility = object.isNull("visibility") ? "" : object.getString("visibility");
            this.displayGoalAddToLib = object.optBoolean("displayGoalAddToLib");

            // Each block below repeats one pattern: fetch a required top-level object, start a
            // fresh list, and append one KeyValueModel per key in the order the key iterator
            // yields them. A missing object aborts the rest of the parse through the outer catch,
            // so the order of these blocks decides which lists survive a response that lacks one
            // of them.
            JSONObject lookupMap= jsonObject.getJSONObject("lookupMap");
            lookUpArray=new ArrayList<KeyValueModel>();
            Iterator<String> lookUpmapIterator = lookupMap.keys();
            while (lookUpmapIterator.hasNext()) {
                String key = lookUpmapIterator.next();
                // The inner try keeps one bad entry from ending the loop: if getString throws for
                // a key's value, that key is left out and iteration continues with the next key.
                try {
                    String value = lookupMap.getString(key);
                    lookUpArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }


            // "lookupdetails" is a different top-level key from "lookupMap" above; it fills
            // lookupDetails, not lookUpArray.
            JSONObject jsonObject1 = jsonObject.getJSONObject("lookupdetails");
            lookupDetails = new ArrayList<KeyValueModel>();
            Iterator<String> reasonsIter = jsonObject1.keys();
            while (reasonsIter.hasNext()) {
                String key = reasonsIter.next();
                try {
                    String value = jsonObject1.getString(key);
                    lookupDetails.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }

            JSONObject goalType = jsonObject.getJSONObject("goalType");
            goalTypeArray = new ArrayList<KeyValueModel>();
            Iterator<String> goalTypeIterator = goalType.keys();
            while (goalTypeIterator.hasNext()) {
                String key = goalTypeIterator.next();
                try {
                    String value = goalType.getString(key);
                    goalTypeArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }

            JSONObject scoreScale = jsonObject.getJSONObject("scoreScale");
            Iterator<String> scoreScaleIterator = scoreScale.keys();
            scoreScaleArray = new ArrayList<KeyValueModel>();
            while (scoreScaleIterator.hasNext()) {
                String key = scoreScaleIterator.next();
                try {
                    String value = scoreScale.getString(key);
                    scoreScaleArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }

            JSONObject statusDetails = jsonObject.getJSONObject("statusDetails");
            statusDetailsArray = new ArrayList<KeyValueModel>();
            Iterator<String> statusDetailsIterator = statusDetails.keys();
            while (statusDetailsIterator.hasNext()) {
                String key = statusDetailsIterator.next();
                try {
                    String value = statusDetails.getString(key);
                    statusDetailsArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }


            // The response key is spelled "progessStatusDetails", while the list it fills is
            // progressStatusArray.
            JSONObject progessStatusDetails = jsonObject.getJSONObject("progessStatusDetails");
            progressStatusArray = new ArrayList<KeyValueModel>();
            Iterator<String> msgDetailsIterator2 = progessStatusDetails.keys();
            while (msgDetailsIterator2.hasNext()) {
                String key = msgDetailsIterator2.next();
                try {
                    String value = progessStatusDetails.getString(key);
                    progressStatusArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }

            JSONObject alignToObject = jsonObject.getJSONObject("alignTo");
            Iterator<String> reasonsIter2 = alignToObject.keys();
            alignToArray=new ArrayList<KeyValueModel>();
            while (reasonsIter2.hasNext()) {
                String key = reasonsIter2.next();
                try {
                    String value = alignToObject.getString(key);
                    alignToArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }

            // The business, team and department alignment lists come from three separate top-level
            // objects. Because departmentAlignToGoal is read last, it is lost whenever any earlier
            // required object is missing.
            JSONObject businessAlignToGoalObject = jsonObject.getJSONObject("businessAlignToGoal");
            Iterator<String> bAlignToGoalIter = businessAlignToGoalObject.keys();
            businessAlignToGoalArray=new ArrayList<KeyValueModel>();
            while (bAlignToGoalIter.hasNext()) {
                String key = bAlignToGoalIter.next();
                try {
                    String value = businessAlignToGoalObject.getString(key);
                    businessAlignToGoalArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }

            JSONObject teamAlignToGoalObject = jsonObject.getJSONObject("teamAlignToGoal");
            Iterator<String> tAlignToGoalIter = teamAlignToGoalObject.keys();
            teamAlignToGoalArray=new ArrayList<KeyValueModel>();
            while (tAlignToGoalIter.hasNext()) {
                String key = tAlignToGoalIter.next();
                try {
                    String value = teamAlignToGoalObject.getString(key);
                    teamAlignToGoalArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }

            JSONObject departmentAlignToGoalObject = jsonObject.getJSONObject("departmentAlignToGoal");
            Iterator<String> dAlignToGoalIter = departmentAlignToGoalObject.keys();
            departmentAlignToGoalArray=new ArrayList<KeyValueModel>();
            while (dAlignToGoalIter.hasNext()) {
                String key = dAlignToGoalIter.next();
                try {
                    String value = departmentAlignToGoalObject.getString(key);
                    departmentAlignToGoalArray.add(new KeyValueModel(key, value));
                } catch (JSONException e) {

                }

            }

        } catch (
                JSONException e) {
            // Any JSONException outside the per-key handlers ends up here. It is printed and
            // swallowed, so the constructor returns normally and the caller receives a partly
            // filled model.
            e.printStackTrace();
        }
    }

}
