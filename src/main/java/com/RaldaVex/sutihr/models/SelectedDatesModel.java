/*
 * Parses one day's booking data from a JSON string: three string fields plus one DatesModel per
 * element of the alreadyAppliedData array. Each DatesModel is built from that element's JSON text.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectedDatesModel {
    String date,maxAllowed,statusOfTheDay;
    JSONObject jsonObject;
    /**
     * Starts empty, so it is never null, even when parsing fails.
     */
    ArrayList<DatesModel> dateList=new ArrayList<>();


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMaxAllowed() {
        return maxAllowed;
    }

    public void setMaxAllowed(String maxAllowed) {
        this.maxAllowed = maxAllowed;
    }

    public String getStatusOfTheDay() {
        return statusOfTheDay;
    }

    public void setStatusOfTheDay(String statusOfTheDay) {
        this.statusOfTheDay = statusOfTheDay;
    }

    public SelectedDatesModel(String response) {

        try {
            jsonObject=new JSONObject(response);
            date=jsonObject.isNull("date") ? "" : jsonObject.getString("date");
            maxAllowed=jsonObject.isNull("maxAllowed") ? "" : jsonObject.getString("maxAllowed");
            statusOfTheDay=jsonObject.isNull("statusOfTheDay") ? "" : jsonObject.getString("statusOfTheDay");
            // The array is required. If it is absent or not an array, getJSONArray throws; the
            // three strings are already set and dateList stays empty.
            JSONArray jsonArray=jsonObject.getJSONArray("alreadyAppliedData");
            for (int i=0;i<jsonArray.length();i++)
            {
              dateList.add(new DatesModel(jsonArray.get(i).toString()));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
