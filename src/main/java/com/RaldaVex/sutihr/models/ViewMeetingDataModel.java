/*
 * Parses a meeting-details response into status strings, the meeting's own fields and four lists
 * of KeyValueModel pairs. The constructor first reads the meetingDetails object for the meeting
 * fields and the selectedMeetingEmpMap pairs. It then reads goalDeptList, empMap and
 * meetingDepartment from the top level. Each entry of a map, with its key and string value,
 * becomes one pair. All reads share one try block, so the first required object that is missing
 * stops parsing and leaves every later field null; the exception is printed and the object is
 * still built.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewMeetingDataModel
{

    String statusCode, status, message;

    String meetingNotes;
    String meetingLocation;
    String startsOn ;
    String endOn;
    String endTime;
    String meetingAssignTo;
    String assignToName;
    /**
     * Stays 0 when statusId is missing or null, or when parsing stops before it is read.
     */
    int statusId;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAssignToName() {
        return assignToName;
    }

    public String getMeetingLocation() {
        return meetingLocation;
    }

    /**
     * Returns the text of the remindHours key.
     */
    public String getReminder() {
        return reminder;
    }

    public String getMeetingNotes() {
        return meetingNotes;
    }

    public String getMeetingAssignTo() {
        return meetingAssignTo;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStartsOn() {
        return startsOn;
    }

    /**
     * Returns the value read from the dueBy key.
     */
    public String getEndOn() {
        return endOn;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the value read from the recurrenceTo key, while getRecurrenceTo returns the value of
     * recurrenceOn.
     */
    public String getRecurrenceFrom() {
        return recurrenceFrom;
    }

    public String getRecurrenceTo() {
        return recurrenceTo;
    }

    public String getMeetingTitle() {
        return meetingTitle;
    }

    String startTime;
    String meetingTitle;
    String recurrenceTo;
    String reminder;
    String recurrenceFrom;
    /**
     * Each list is built only when its JSON object is found; a missing object leaves its own list
     * and every list after it null.
     */
    ArrayList<KeyValueModel> goalDeptListArray,empMapArray,taskDepartmentArray,selectedMeetingEmpMap;

    public ArrayList<KeyValueModel> getGoalDeptListArray() {
        return goalDeptListArray;
    }

    public ArrayList<KeyValueModel> getEmpMapArray() {
        return empMapArray;
    }

    public ArrayList<KeyValueModel> getTaskDepartmentArray() {
        return taskDepartmentArray;
    }

    public ArrayList<KeyValueModel> getSelectedMeetingEmpMap()
    {
        return selectedMeetingEmpMap;
    }

    public int getStatusId() {
        return statusId;
    }


    public ViewMeetingDataModel(String result)
    {
        try
        {
            JSONObject retJson = new JSONObject(result);
            statusCode = retJson.isNull("statusCode") ? "" : retJson.getString("statusCode");
            status = retJson.isNull("status") ? "" : retJson.getString("status");
            message = retJson.isNull("message") ? "" : retJson.getString("message");


            // meetingDetails is required: if it is missing, only the three status strings are set,
            // statusId stays 0 and all four lists stay null.
            JSONObject full = retJson.getJSONObject("meetingDetails");
            meetingNotes = full.isNull("meetingNotes") ? "" : full.getString("meetingNotes");
            meetingLocation = full.isNull("meetingLocation") ? "" : full.getString("meetingLocation");
            startsOn = full.isNull("startsOn") ? "" : full.getString("startsOn");
            // endOn takes its value from dueBy.
            endOn = full.isNull("dueBy") ? "" : full.getString("dueBy");
            endTime = full.isNull("endTime") ? "" : full.getString("endTime");
            meetingAssignTo = full.isNull("meetingAssignTo") ? "" : full.getString("meetingAssignTo");
            assignToName = full.isNull("assignToName") ? "" : full.getString("assignToName");
            startTime = full.isNull("startTime") ? "" : full.getString("startTime");
            meetingTitle = full.isNull("meetingTitle") ? "" : full.getString("meetingTitle");
            // recurrenceTo is read from recurrenceOn, and recurrenceFrom is read from
            // recurrenceTo.
            recurrenceTo = full.isNull("recurrenceOn") ? "" : full.getString("recurrenceOn");
            recurrenceFrom = full.isNull("recurrenceTo") ? "" : full.getString("recurrenceTo");
            reminder = full.isNull("remindHours") ? "" : full.getString("remindHours");
            // getInt throws on a non-numeric value, which stops parsing before any list is built.
            statusId = full.isNull("statusId") ? 0 : full.getInt("statusId");


            {

                // Unlike the other three maps, this one sits inside meetingDetails.
                JSONObject cjObj = full.getJSONObject("selectedMeetingEmpMap");

                selectedMeetingEmpMap = new ArrayList<KeyValueModel>();

                for (Iterator<String> iter = cjObj.keys(); iter.hasNext(); )
                {
                    String key = iter.next();
                    try
                    {
                        // A value that cannot be read as a string drops just that pair.
                        String value = cjObj.getString(key);
                        KeyValueModel clientListModel = new KeyValueModel(key, value);
                        selectedMeetingEmpMap.add(clientListModel);
                    } catch (JSONException e)
                    {
                        // skip entries that can't be read
                    }
                }
            }

            {

                // For example, if goalDeptList is absent, selectedMeetingEmpMap is already filled,
                // but goalDeptListArray, empMapArray and taskDepartmentArray all stay null,
                // because each list is created only after its lookup succeeds.
                JSONObject cjObj = retJson.getJSONObject("goalDeptList");

                goalDeptListArray = new ArrayList<KeyValueModel>();

                for (Iterator<String> iter = cjObj.keys(); iter.hasNext(); )
                {
                    String key = iter.next();
                    try
                    {
                        String value = cjObj.getString(key);
                        KeyValueModel clientListModel = new KeyValueModel(key, value);
                        goalDeptListArray.add(clientListModel);
                    } catch (JSONException e)
                    {
                        // skip entries that can't be read
                    }
                }
            }

            {

                // Read only after goalDeptList has been found.
                JSONObject cjObj = retJson.getJSONObject("empMap");

                empMapArray = new ArrayList<KeyValueModel>();

                for (Iterator<String> iter = cjObj.keys(); iter.hasNext(); )
                {
                    String key = iter.next();
                    try
                    {
                        String value = cjObj.getString(key);
                        KeyValueModel clientListModel = new KeyValueModel(key, value);
                        empMapArray.add(clientListModel);
                    } catch (JSONException e)
                    {
                        // skip entries that can't be read
                    }
                }
            }

            {

                // meetingDepartment fills taskDepartmentArray, the last list built.
                JSONObject cjObj =retJson.getJSONObject("meetingDepartment");

                taskDepartmentArray = new ArrayList<KeyValueModel>();

                for (Iterator<String> iter = cjObj.keys(); iter.hasNext(); )
                {
                    String key = iter.next();
                    try
                    {
                        String value = cjObj.getString(key);
                        KeyValueModel clientListModel = new KeyValueModel(key, value);
                        taskDepartmentArray.add(clientListModel);
                    } catch (JSONException e)
                    {
                        // skip entries that can't be read
                    }
                }
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
