/*
 * Parses a JSON response into status strings, one flat list of eligible time-off entries and a
 * pick list of subordinates, all inside the constructor. Status keys that are missing or null
 * become "". Each key under "eligibleTimeOffs" names a group that holds an array, and every array
 * element is parsed by EligibleTimeOffsModel from its JSON text. Entries of "subordinatesMap"
 * become SubOrdinatesModel id/name pairs behind a leading placeholder. The list fields stay null
 * when their source key is absent or null, so callers must check for null before use.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EligibleTimeOffDataModel {
    String statusCode;
    String status;
    String message;
    String havingSubOrdinates;
    /**
     * Holds the entries of every group in one list, group after group, so it does not record which
     * group an entry came from; for example {"A":[x,y],"B":[z]} gives [x,y,z].
     */
    ArrayList<EligibleTimeOffsModel> eligibleTimeOffList;
    ArrayList<SubOrdinatesModel> subOrdinatesList;
    /**
     * Group names from "eligibleTimeOffs", one per key, including keys whose value is null and so
     * add no entries; for the example above it is [A,B].
     */
    ArrayList<String> keysList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<SubOrdinatesModel> getSubOrdinatesList() {
        return subOrdinatesList;
    }

    public void setSubOrdinatesList(ArrayList<SubOrdinatesModel> subOrdinatesList) {
        this.subOrdinatesList = subOrdinatesList;
    }

    public String getHavingSubOrdinates() {
        return havingSubOrdinates;
    }

    public void setHavingSubOrdinates(String havingSubOrdinates) {
        this.havingSubOrdinates = havingSubOrdinates;
    }

    /**
     * A JSONException is caught and printed, so the object is still built: fields read before the
     * failing value keep their values and the rest stay null, and malformed input leaves every
     * field null.
     */
    public EligibleTimeOffDataModel(String jsonObj) {
        try {
            JSONObject jObj = new JSONObject(jsonObj);
            statusCode = jObj.isNull("statusCode") ? "" : jObj.getString("statusCode");
            status = jObj.isNull("status") ? "" : jObj.getString("status");
            message = jObj.isNull("message") ? "" : jObj.getString("message");
            havingSubOrdinates = jObj.isNull("havingSubOrdinates") ? "" : jObj.getString("havingSubOrdinates");

            // eligibleTimeOffList and keysList are created only here, so both remain null when
            // "eligibleTimeOffs" is absent or null.
            if (!jObj.isNull("eligibleTimeOffs")) {
                eligibleTimeOffList = new ArrayList<EligibleTimeOffsModel>();
                keysList = new ArrayList<>();
                JSONObject eligibleTimeOffs = jObj.getJSONObject("eligibleTimeOffs");

                Iterator temp = eligibleTimeOffs.keys();
                while (temp.hasNext()) {
                    String keyValue = (String) temp.next();
                    keysList.add(keyValue);
                    System.out.println("key name "+keyValue);
                    if (!eligibleTimeOffs.isNull(keyValue)) {
                        JSONArray jArray = eligibleTimeOffs.getJSONArray(keyValue);
                        for (int i = 0; i < jArray.length(); i++) {
                            // Each element is turned back into JSON text and parsed again by the
                            // entry model's own constructor.
                            eligibleTimeOffList.add(new EligibleTimeOffsModel(jArray.get(i).toString()));
                            System.out.println("array elements"+jArray.get(i).toString());
                        }
                    }
                }
            }
            if (!jObj.isNull("subordinatesMap")) {
                JSONObject subOrdinatesMap = jObj.getJSONObject("subordinatesMap");
                subOrdinatesList = new ArrayList<SubOrdinatesModel>();
                Iterator tempSubOrdinatesMap = subOrdinatesMap.keys();
                // The placeholder with id "0" is added before any map entry, so it always sits at
                // index 0 and the list size is the map size plus one; two subordinates give three
                // items.
                subOrdinatesList.add(new SubOrdinatesModel("0", "--Select--"));
                while (tempSubOrdinatesMap.hasNext()) {
                    String keyValue = (String) tempSubOrdinatesMap.next();
                    System.out.println("key "+keyValue);
                    // A null name is stored as "" so that the id still gets an item in the list.
                    String empName = subOrdinatesMap.isNull(keyValue) ? "" : subOrdinatesMap.getString(keyValue);
                    System.out.println("value "+empName);
                    subOrdinatesList.add(new SubOrdinatesModel(keyValue, empName));
                }
                System.out.println("subordinate list size"+subOrdinatesList.size());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    public ArrayList<EligibleTimeOffsModel> getEligibleTimeOffList() {
        return eligibleTimeOffList;
    }

    public void setEligibleTimeOffList(ArrayList<EligibleTimeOffsModel> eligibleTimeOffList) {
        this.eligibleTimeOffList = eligibleTimeOffList;
    }

    public ArrayList<String> keysList() {
        return keysList;
    }

    public void setkeysListList(ArrayList<String> keysList) {
        this.keysList = keysList;
    }
}
