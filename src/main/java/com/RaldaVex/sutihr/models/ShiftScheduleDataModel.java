/*
 * Parses a JSON shift-calendar response once, in the constructor, into status fields, two
 * name-sorted filter lists, and a map from each day key to its groups of shifts for an expandable
 * list. Each filter list is headed by an "All" entry. Day keys from the assigned and open shift
 * maps are merged, duplicates dropped and the result sorted; that list (listWithoutDuplicates)
 * holds the keys of expandableListDetail in display order. For each day, open shifts come first,
 * one single-shift group each, followed by one group per sorted sub-key of the assigned map. The
 * other members only read or replace fields, and no setter rebuilds the derived lists or the map.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShiftScheduleDataModel {

    String title;
    /**
     * Maps a day key to its groups of shifts, where each inner list is one child row. It starts
     * empty rather than null, so a response without assignedShiftCalendarList yields an empty map.
     */
    HashMap<String, ArrayList<ArrayList<OpenShiftModel>>> expandableListDetail = new HashMap<String, ArrayList<ArrayList<OpenShiftModel>>>();
    String statusCode;
    String status;
    String message;
    boolean divisionAndJobLocation;
    /**
     * After construction this holds only the last group the constructor built, not all open
     * shifts; it is null if no group was built.
     */
    ArrayList<OpenShiftModel> openShiftssArrayList;
    ArrayList<JobTitlesShiftCalanderModel> jobTitlesArray;
    ArrayList<LocationsShiftCalanderModel> locationsArrayList;
    ArrayList<ArrayList<ShiftCalanderModel>> shifsChildsList;
    /**
     * Reassigned for each day key in the constructor, and the map keeps each day's instance.
     * Afterwards it refers to the last day's list, or to this initial empty list when no day was
     * processed.
     */
    ArrayList<ArrayList<OpenShiftModel>> assignedShiftsArrayList = new ArrayList<>();
    ArrayList<ShiftCalanderModel> shiftTypeModelArrayList;
    /**
     * Raw day keys, those of the assigned map followed by those of the open map, with duplicates
     * kept; null unless assignedShiftCalendarList is present.
     */
    public ArrayList<String> expandableListTitle;
    /**
     * Sorted sub-keys of the last day that had assigned shifts.
     */
    public ArrayList<String> singleDaykeys;
    public ArrayList<String> listWithoutDuplicates;


    /**
     * A JSONException is caught and printed, so malformed JSON does not make construction throw
     * it. Fields read before the failure keep their values, later ones stay at their defaults
     * (null, false, or the initial empty map and list), and expandableListDetail may hold only the
     * days processed so far.
     */
    public ShiftScheduleDataModel(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            // In org.json, isNull is true both for an absent key and for JSON null, so each status
            // field falls back to "" rather than null.
            this.statusCode=jsonObject.isNull("statusCode")?"":jsonObject.getString("statusCode");
            this.status=jsonObject.isNull("status")?"":jsonObject.getString("status");
            this.message=jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            this.title=jsonObject.isNull("title") ? "" : jsonObject.getString("title");
            // An absent or null flag becomes "", which parseBoolean turns into false; any text
            // other than "true" (ignoring case) is also false.
            this.divisionAndJobLocation=Boolean.parseBoolean(jsonObject.isNull("divisionAndJobLocation") ? "": jsonObject.getString("divisionAndJobLocation"));

            // The map is keyed by id, with the display name as the value.
            if(jsonObject.has("jobTitleList") && !jsonObject.isNull("jobTitleList")){
                jobTitlesArray=new ArrayList<JobTitlesShiftCalanderModel>();
                JSONObject subOrdinatesJsonObject = jsonObject.getJSONObject("jobTitleList");
                Iterator<String> keys = subOrdinatesJsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    System.out.println("key " + key);
                    String value = subOrdinatesJsonObject.isNull(key)?"":subOrdinatesJsonObject.getString(key);
                    System.out.println("value "+value);
                    jobTitlesArray.add(new JobTitlesShiftCalanderModel(key,value));
                }
                // JSONObject key order is not guaranteed, so entries are sorted by name, ignoring
                // case, to give a stable order.
                Collections.sort(jobTitlesArray, new Comparator<JobTitlesShiftCalanderModel>() {
                    public int compare(JobTitlesShiftCalanderModel leaveNameResponseModel, JobTitlesShiftCalanderModel leaveNameResponseModel1) {
                        return leaveNameResponseModel.getJsobtitleName().compareToIgnoreCase(leaveNameResponseModel1.getJsobtitleName());
                    }
                });
                // Inserted after sorting so the "0" catch-all stays first. For example, names
                // Nurse, admin and Cook sort to admin, Cook, Nurse, and the list then becomes All
                // Position(s), admin, Cook, Nurse.
                jobTitlesArray.add(0, new JobTitlesShiftCalanderModel("0", "All Position(s)"));
            }
            if(jsonObject.has("locationMap") && !jsonObject.isNull("locationMap")) {
                locationsArrayList = new ArrayList<LocationsShiftCalanderModel>();
                JSONObject subOrdinatesJsonObject = jsonObject.getJSONObject("locationMap");
                Iterator<String> keys = subOrdinatesJsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    System.out.println("key " + key);
                    String value = subOrdinatesJsonObject.isNull(key)?"":subOrdinatesJsonObject.getString(key);
                    System.out.println("value " + value);
                    locationsArrayList.add(new LocationsShiftCalanderModel(key,value));
                }
                Collections.sort(locationsArrayList, new Comparator<LocationsShiftCalanderModel>() {
                    public int compare(LocationsShiftCalanderModel leaveNameResponseModel, LocationsShiftCalanderModel leaveNameResponseModel1) {
                        return leaveNameResponseModel.getLocationName().compareToIgnoreCase(leaveNameResponseModel1.getLocationName());
                    }
                });
                // Same pattern as job titles: the catch-all location with id "0" is placed first,
                // after the case-insensitive sort.
                locationsArrayList.add(0, new LocationsShiftCalanderModel("0", "All Location(s)"));
            }
            // Open shifts are read only inside this branch, so a response with openShiftMap but no
            // assignedShiftCalendarList builds no day keys and leaves expandableListDetail empty.
            if(jsonObject.has("assignedShiftCalendarList") && !jsonObject.isNull("assignedShiftCalendarList")) {
                JSONObject subOrdinatesJsonObject = jsonObject.getJSONObject("assignedShiftCalendarList");
                Iterator<String> keys = subOrdinatesJsonObject.keys();
                shifsChildsList = new ArrayList<>();
                shiftTypeModelArrayList = new ArrayList<ShiftCalanderModel>();
                expandableListTitle = new ArrayList<>();
                while (keys.hasNext()) {
                    String key = keys.next();
                    expandableListTitle.add(key);
                }
                // A day may have open shifts and no assigned ones, so its keys are added too; a
                // day present in both maps appears twice in the raw list.
                if(jsonObject.has("openShiftMap") && !jsonObject.isNull("openShiftMap")) {
                    JSONObject jsonObjectOpenShifts = jsonObject.getJSONObject("openShiftMap");
                    Iterator<String> keysOpenShifts = jsonObjectOpenShifts.keys();
                    while (keysOpenShifts.hasNext()) {
                        String key = keysOpenShifts.next();
                        expandableListTitle.add(key);
                    }
                }
                // The HashSet removes repeats, and the sort uses plain String comparison, so for
                // example "10" sorts before "9".
                ArrayList<String> listWithoutDuplicates = new ArrayList<String>(new HashSet<String>(expandableListTitle));
                Collections.sort(listWithoutDuplicates);
                this.listWithoutDuplicates = listWithoutDuplicates;
                // Per date: open shifts first (one group each), then assigned shifts grouped by sorted sub-key
                for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                    String key = listWithoutDuplicates.get(i);
                    System.out.println("key " + key);
                    // A fresh list per day; reusing one list would make every map entry share the
                    // same groups.
                    assignedShiftsArrayList = new ArrayList<>();
                    if(jsonObject.has("openShiftMap") && !jsonObject.isNull("openShiftMap")) {
                        JSONObject subOrdinatesJsonObjectOpenShifts = jsonObject.getJSONObject("openShiftMap");
                        if(subOrdinatesJsonObjectOpenShifts.has(key)){
                            JSONArray jsonArrayOpenShifts = subOrdinatesJsonObjectOpenShifts.getJSONArray(key);
                            // Each open shift gets its own one-element group, so three open shifts
                            // on a day become three child rows.
                            for (int j = 0; j < jsonArrayOpenShifts.length(); j++) {
                                openShiftssArrayList = new ArrayList<OpenShiftModel>();
                                JSONObject obj = jsonArrayOpenShifts.getJSONObject(j);
                                openShiftssArrayList.add(new OpenShiftModel(obj.toString()));
                                assignedShiftsArrayList.add(openShiftssArrayList);
                            }
                        }
                    }
                    // The day's assigned entry is an object mapping sub-keys to shift arrays. The
                    // sub-keys are sorted because JSONObject iteration order is not fixed.
                    if(subOrdinatesJsonObject.has(key)){
                        JSONObject subOrdinatesJsonObject1 = subOrdinatesJsonObject.getJSONObject(key);
                        Iterator<String> singleDaykey = subOrdinatesJsonObject1.keys();
                        singleDaykeys = new ArrayList<>();
                        while (singleDaykey.hasNext()) {
                            String singleDaykey1= singleDaykey.next();
                            singleDaykeys.add(singleDaykey1);
                        }
                        Collections.sort(singleDaykeys);
                        // Unlike open shifts, all shifts under one sub-key form a single group.
                        for (int j = 0; j < singleDaykeys.size(); j++) {
                            String keySingleDay = singleDaykeys.get(j);
                            JSONArray jsonArray = subOrdinatesJsonObject1.getJSONArray(keySingleDay);
                            openShiftssArrayList = new ArrayList<>();
                            for (int d = 0; d < jsonArray.length(); d++) {
                                JSONObject obj = jsonArray.getJSONObject(d);
                                openShiftssArrayList.add(new OpenShiftModel(obj.toString()));
                            }assignedShiftsArrayList.add(openShiftssArrayList);

                        }
                    }
                    // Example: assigned {"b":{"x":[a1,a2]}} and open {"a":[o1],"b":[o2,o3]} give
                    // keys a and b, with a → [[o1]] and b → [[o2],[o3],[a1,a2]].
                    expandableListDetail.put(key, assignedShiftsArrayList);
                    shiftTypeModelArrayList = new ArrayList<ShiftCalanderModel>();
                }
                System.out.println("array list" + expandableListDetail);
            }

        }
        catch (JSONException e) {
                e.printStackTrace();
        }
    }

    /**
     * The first entry is the "0" All Position(s) placeholder; null when jobTitleList was absent or
     * null.
     */
    public ArrayList<JobTitlesShiftCalanderModel> getJobTitlesArray() {
        return jobTitlesArray;
    }

    public void setJobTitlesArray(ArrayList<JobTitlesShiftCalanderModel> jobTitlesArray) {
        this.jobTitlesArray = jobTitlesArray;
    }


    public ArrayList<OpenShiftModel> getOpenShiftssArrayList() {
        return openShiftssArrayList;
    }

    public void setOpenShiftssArrayList(ArrayList<OpenShiftModel> openShiftssArrayList) {
        this.openShiftssArrayList = openShiftssArrayList;
    }

    /**
     * The first entry is the "0" All Location(s) placeholder; null when locationMap was absent or
     * null.
     */
    public ArrayList<LocationsShiftCalanderModel> getLocationsArrayList() {
        return locationsArrayList;
    }

    public void setLocationsArrayList(ArrayList<LocationsShiftCalanderModel> locationsArrayList) {
        this.locationsArrayList = locationsArrayList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Raw keys, possibly duplicated; getListWithoutDuplicates gives them unique and in order.
     */
    public ArrayList<String> getExpandableListTitle() {
        return expandableListTitle;
    }

    public void setExpandableListTitle(ArrayList<String> expandableListTitle) {
        this.expandableListTitle = expandableListTitle;
    }

    /**
     * Keys of getExpandableListDetail in display order; null when the response had no
     * assignedShiftCalendarList.
     */
    public ArrayList<String> getListWithoutDuplicates() {
        return listWithoutDuplicates;
    }

    public void setListWithoutDuplicates(ArrayList<String> listWithoutDuplicates) {
        this.listWithoutDuplicates = listWithoutDuplicates;
    }

    /**
     * Returns the field itself, so changes made by the caller affect this model.
     */
    public HashMap<String, ArrayList<ArrayList<OpenShiftModel>>> getExpandableListDetail() {
        return expandableListDetail;
    }

    /**
     * Replaces only the map; listWithoutDuplicates is not updated to match.
     */
    public void setExpandableListDetail(HashMap<String, ArrayList<ArrayList<OpenShiftModel>>> expandableListDetail) {
        this.expandableListDetail = expandableListDetail;
    }

    public ArrayList<ArrayList<ShiftCalanderModel>> getShifsChildsList() {
        return shifsChildsList;
    }

    public void setShifsChildsList(ArrayList<ArrayList<ShiftCalanderModel>> shifsChildsList) {
        this.shifsChildsList = shifsChildsList;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * False when the flag was missing, null or not "true".
     */
    public boolean isDivisionAndJobLocation() {
        return divisionAndJobLocation;
    }
}
