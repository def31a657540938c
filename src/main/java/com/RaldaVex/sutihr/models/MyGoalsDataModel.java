/*
 * Parses a goals response into one list of every goal and a second list of those whose
 * "goalStatusValue" equals "Closed" in any case. Each goal JSON object is converted once into a
 * MyGoalsModel, and that same instance is added to both lists, so changes to a completed goal show
 * in both.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGoalsDataModel {
    ArrayList<MyGoalsModel>goalsList;
    ArrayList<MyGoalsModel>completedGoalList;
    String statusCode;
    String status;
   String message;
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

    public ArrayList<MyGoalsModel> getGoalsList() {
        return goalsList;
    }

    public void setGoalsList(ArrayList<MyGoalsModel> goalsList) {
        this.goalsList = goalsList;
    }

    public ArrayList<MyGoalsModel> getCompletedGoalList() {
        return completedGoalList;
    }

    public void setCompletedGoalList(ArrayList<MyGoalsModel> completedGoalList) {
        this.completedGoalList = completedGoalList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    // constructor converts the json object to the modelobject.
    public MyGoalsDataModel(String goalJson){
        try{
            JSONObject jsonObject=new JSONObject(goalJson);
            // Both lists are created before any lookup that can fail, so they are empty rather
            // than null when later parsing throws; they stay null only if goalJson itself does not
            // parse.
            goalsList=new ArrayList<>();
            completedGoalList=new ArrayList<>();
            statusCode=jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status=jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message=jsonObject.isNull("message") ? "" : jsonObject.getString("message");

            // The goals are read from goalsList.goalsDTO; if either level is missing, the
            // exception leaves both lists empty.
            JSONObject jsonObject1=jsonObject.getJSONObject("goalsList");
            JSONArray goalsArray=jsonObject1.getJSONArray("goalsDTO");
            for(int i=0;i<goalsArray.length();i++){
                JSONObject jsonObject2=goalsArray.getJSONObject(i);
                // Only the first goal is printed to standard output.
                if(i==0){
                    System.out.println("jsonobject "+jsonObject2.toString());
                }
                MyGoalsModel myGoalsModel=new MyGoalsModel(jsonObject2.toString());
                // A missing or null status becomes "", which never matches "Closed", so that goal
                // appears only in goalsList.
                String goalStatusValue=jsonObject2.isNull("goalStatusValue")?"":jsonObject2.getString("goalStatusValue");
                goalsList.add(myGoalsModel);
                // Example: statuses "Open" and "closed" give a goalsList of size 2 and a
                // completedGoalList of size 1, holding the second goal's model.
                if(goalStatusValue.equalsIgnoreCase("Closed")){
                    completedGoalList.add(myGoalsModel);
                }

            }
            System.out.println("goal list size "+goalsList.size());
        }catch (JSONException e){
            // Printed only; goals added before the failure remain in both lists.
            e.printStackTrace();
        }
    }
}
