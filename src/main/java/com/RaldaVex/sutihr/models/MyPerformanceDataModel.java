/*
 * Parses one performance-review response into status strings, a map of review-type sections, three
 * review-summary lists and several pending-review lists. The constructor works in a fixed order.
 * It reads the header strings first, then builds the review-type map unless requestApi is
 * getEmpPerfReviewsApi. Next it creates every list empty, and finally it reads each known section
 * key into its list. Each array element is handed to PerformanceListModel or
 * PendingReviewsDataModel as JSON text, so those classes parse it again. A JSONException stops all
 * later steps.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPerformanceDataModel {
    /**
     * Keys are the names in reviewTypesList, and each value is the top-level JSON object stored
     * under that same name. This stays null when the map step is skipped or finds no names.
     */
    HashMap<String,JSONObject> hashmap;
    String statusCode, status, message, reviewTypes,requestApi;
    /**
     * Split form of reviewTypes. It stays null when reviewTypes is empty or when requestApi is
     * getEmpPerfReviewsApi.
     */
    String[] reviewTypesList;
    /**
     * Filled in array order from the completedReviews, overDueReviews and currentReviews arrays.
     */
    ArrayList<PerformanceListModel> overDueReviewsList, currentReviewsList, completedReviewsList;
    /**
     * One list per named section of the response. Each is empty rather than null once the
     * constructor gets past the point where the lists are created.
     */
    ArrayList<PendingReviewsDataModel> peerPendingReviewsList, eSignPendingReviewsList, dottedLineReviewsList, directReportsReviewsList, inPersonPendingReviewsList, topDownPendingReviewsList, probationPendingReviewsList, inPersonFeedbackPendingReviewsList, adjustPendingReviewsList, managerPendingReviewsList, reviewerPendingReviewsList;

    /**
     * Getters return the stored references, so a caller that changes a returned map or list
     * changes this object's data.
     */
    public HashMap<String, JSONObject> getHashmap() {
        return hashmap;
    }

    public void setHashmap(HashMap<String, JSONObject> hashmap) {
        this.hashmap = hashmap;
    }

    public String[] getReviewTypesList() {
        return reviewTypesList;
    }

    public void setReviewTypesList(String[] reviewTypesList) {
        this.reviewTypesList = reviewTypesList;
    }

    public ArrayList<PendingReviewsDataModel> getPeerPendingReviewsList() {
        return peerPendingReviewsList;
    }

    public void setPeerPendingReviewsList(ArrayList<PendingReviewsDataModel> peerPendingReviewsList) {
        this.peerPendingReviewsList = peerPendingReviewsList;
    }

    public ArrayList<PendingReviewsDataModel> geteSignPendingReviewsList() {
        return eSignPendingReviewsList;
    }

    public void seteSignPendingReviewsList(ArrayList<PendingReviewsDataModel> eSignPendingReviewsList) {
        this.eSignPendingReviewsList = eSignPendingReviewsList;
    }

    public ArrayList<PendingReviewsDataModel> getInPersonPendingReviewsList() {
        return inPersonPendingReviewsList;
    }

    public void setInPersonPendingReviewsList(ArrayList<PendingReviewsDataModel> inPersonPendingReviewsList) {
        this.inPersonPendingReviewsList = inPersonPendingReviewsList;
    }

    public ArrayList<PendingReviewsDataModel> getTopDownPendingReviewsList() {
        return topDownPendingReviewsList;
    }

    public void setTopDownPendingReviewsList(ArrayList<PendingReviewsDataModel> topDownPendingReviewsList) {
        this.topDownPendingReviewsList = topDownPendingReviewsList;
    }

    public ArrayList<PendingReviewsDataModel> getProbationPendingReviewsList() {
        return probationPendingReviewsList;
    }

    public void setProbationPendingReviewsList(ArrayList<PendingReviewsDataModel> probationPendingReviewsList) {
        this.probationPendingReviewsList = probationPendingReviewsList;
    }

    public ArrayList<PendingReviewsDataModel> getInPersonFeedbackPendingReviewsList() {
        return inPersonFeedbackPendingReviewsList;
    }

    public void setInPersonFeedbackPendingReviewsList(ArrayList<PendingReviewsDataModel> inPersonFeedbackPendingReviewsList) {
        this.inPersonFeedbackPendingReviewsList = inPersonFeedbackPendingReviewsList;
    }

    public ArrayList<PendingReviewsDataModel> getAdjustPendingReviewsList() {
        return adjustPendingReviewsList;
    }

    public void setAdjustPendingReviewsList(ArrayList<PendingReviewsDataModel> adjustPendingReviewsList) {
        this.adjustPendingReviewsList = adjustPendingReviewsList;
    }

    public ArrayList<PendingReviewsDataModel> getManagerPendingReviewsList() {
        return managerPendingReviewsList;
    }

    public void setManagerPendingReviewsList(ArrayList<PendingReviewsDataModel> managerPendingReviewsList) {
        this.managerPendingReviewsList = managerPendingReviewsList;
    }

    public ArrayList<PerformanceListModel> getOverDueReviewsList() {
        return overDueReviewsList;
    }

    public void setOverDueReviewsList(ArrayList<PerformanceListModel> overDueReviewsList) {
        this.overDueReviewsList = overDueReviewsList;
    }

    public ArrayList<PerformanceListModel> getCurrentReviewsList() {
        return currentReviewsList;
    }

    public void setCurrentReviewsList(ArrayList<PerformanceListModel> currentReviewsList) {
        this.currentReviewsList = currentReviewsList;
    }

    public ArrayList<PerformanceListModel> getCompletedReviewsList() {
        return completedReviewsList;
    }

    public void setCompletedReviewsList(ArrayList<PerformanceListModel> completedReviewsList) {
        this.completedReviewsList = completedReviewsList;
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

    ArrayList<PendingReviewsDataModel> reviewsArryList;
    /**
     * successResult must be the text of a JSON object. The header fields below use isNull, so a
     * missing or null value becomes "" and the string calls that follow never act on null.
     */
    public MyPerformanceDataModel(String successResult) {

        try {
            JSONObject jsonObject = new JSONObject(successResult);
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            reviewTypes = jsonObject.isNull("reviewTypes") ? "" : jsonObject.getString("reviewTypes");
            // requestApi decides whether the review-type map is built, so it must be read before
            // the check below.
            requestApi = jsonObject.isNull("requestApi") ? "" : jsonObject.getString("requestApi");
            // The comparison ignores case. A match skips the whole map step and leaves hashmap and
            // reviewTypesList null.
            if(!(requestApi.equalsIgnoreCase("getEmpPerfReviewsApi"))) {
                // Splits on commas without trimming. "Goals,Skills" gives "Goals" and "Skills",
                // but "Goals, Skills" gives "Goals" and " Skills" with a leading space. That exact
                // string is then used as a lookup key.
                if (reviewTypes.contains(",")) {
                    reviewTypesList = reviewTypes.split(",");
                } else if(!(reviewTypes.isEmpty())){
                    reviewTypesList = new String[1];
                    reviewTypesList[0] = reviewTypes.toString();
                }
                if (reviewTypesList != null && reviewTypesList.length > 0) {
                    hashmap = new HashMap<>();
                    for (int k = 0; k < reviewTypesList.length; k++) {
                        // getJSONObject throws a JSONException when a listed name is missing or
                        // does not hold an object. That ends the constructor before any list is
                        // created, so every list getter then returns null. A repeated name just
                        // puts the same object again.
                        hashmap.put(reviewTypesList[k], jsonObject.getJSONObject(reviewTypesList[k]));
                    }
                }
            }
            // The lists are created only after the header and map steps succeed. From here on, an
            // absent section simply leaves its list empty.
            peerPendingReviewsList = new ArrayList<>();
            eSignPendingReviewsList = new ArrayList<>();
            dottedLineReviewsList = new ArrayList<>();
            directReportsReviewsList = new ArrayList<>();
            inPersonPendingReviewsList = new ArrayList<>();
            topDownPendingReviewsList = new ArrayList<>();
            probationPendingReviewsList = new ArrayList<>();
            inPersonFeedbackPendingReviewsList = new ArrayList<>();
            adjustPendingReviewsList = new ArrayList<>();
            managerPendingReviewsList = new ArrayList<>();
            reviewerPendingReviewsList = new ArrayList<>();
            overDueReviewsList = new ArrayList<>();
            currentReviewsList = new ArrayList<>();
            completedReviewsList = new ArrayList<>();

            // has is true even when the value is a JSON null, so a present key must hold an array.
            // Otherwise getJSONArray throws and no later section is read.
            if (jsonObject.has("completedReviews")) {
                JSONArray performanceListArray = jsonObject.getJSONArray("completedReviews");
                for (int j = 0; j < performanceListArray.length(); j++) {
                    JSONObject jsonObject1 = performanceListArray.getJSONObject(j);
                    // Each element is turned back into JSON text and parsed again by
                    // PerformanceListModel.
                    completedReviewsList.add(new PerformanceListModel(jsonObject1.toString()));
                }
            }
            if (jsonObject.has("overDueReviews")) {
                JSONArray performanceListArray = jsonObject.getJSONArray("overDueReviews");
                for (int j = 0; j < performanceListArray.length(); j++) {
                    JSONObject jsonObject1 = performanceListArray.getJSONObject(j);
                    overDueReviewsList.add(new PerformanceListModel(jsonObject1.toString()));
                }
            }
            if (jsonObject.has("currentReviews")) {
                JSONArray performanceListArray = jsonObject.getJSONArray("currentReviews");
                for (int j = 0; j < performanceListArray.length(); j++) {
                    JSONObject jsonObject1 = performanceListArray.getJSONObject(j);
                    currentReviewsList.add(new PerformanceListModel(jsonObject1.toString()));
                }
            }
            // isNull skips a section that is missing or null. A present section must be an object
            // with a "list" array; if it is not, the JSONException leaves this and every later
            // pending list empty.
            if(!(jsonObject.isNull("Performance Reviews (Peer)"))) {
                JSONObject Peer = jsonObject.getJSONObject("Performance Reviews (Peer)");
                JSONArray PeerArray = Peer.getJSONArray("list");

                for (int p = 0; p < PeerArray.length(); p++) {
                    JSONObject jsonObject3 = PeerArray.getJSONObject(p);
                    peerPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }
            if(!(jsonObject.isNull("Performance Reviews to Sign"))) {
                JSONObject eSignObject = jsonObject.getJSONObject("Performance Reviews to Sign");
                JSONArray eSignJsonArray = eSignObject.getJSONArray("list");
                for (int s = 0; s < eSignJsonArray.length(); s++) {
                    JSONObject jsonObject3 = eSignJsonArray.getJSONObject(s);
                    eSignPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }

            // Follows the same section pattern as above. Section order matters only when one
            // fails, because the sections after it are then left empty.
            if(!(jsonObject.isNull("Performance Reviews (Dotted Line Manager)"))) {
                JSONObject dottedLineObject = jsonObject.getJSONObject("Performance Reviews (Dotted Line Manager)");
                JSONArray dottedLineArray = dottedLineObject.getJSONArray("list");
                for (int dots = 0; dots < dottedLineArray.length(); dots++) {
                    JSONObject jsonObject3 = dottedLineArray.getJSONObject(dots);
                    dottedLineReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }

            if(!(jsonObject.isNull("Performance Reviews (Direct Reports)"))) {
                JSONObject dottedLineObject = jsonObject.getJSONObject("Performance Reviews (Direct Reports)");
                JSONArray directReportsLineArray = dottedLineObject.getJSONArray("list");
                for (int direcs = 0; direcs < directReportsLineArray.length(); direcs++) {
                    JSONObject jsonObject3 = directReportsLineArray.getJSONObject(direcs);
                    directReportsReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }


            // "Schedule In-Person Review Meeting" fills inPersonPendingReviewsList, while the
            // similar key "In-Person Review Meeting Feedback" further down fills
            // inPersonFeedbackPendingReviewsList. Each key must match the response exactly, or its
            // items go into neither list.
            if(!(jsonObject.isNull("Schedule In-Person Review Meeting"))) {
                JSONObject ipRevMeetObject = jsonObject.getJSONObject("Schedule In-Person Review Meeting");
                JSONArray ipRevMeetJsonArray = ipRevMeetObject.getJSONArray("list");
                for (int s = 0; s < ipRevMeetJsonArray.length(); s++) {
                    JSONObject jsonObject3 = ipRevMeetJsonArray.getJSONObject(s);
                    inPersonPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }
            // The block declares its own locals, so reusing the name ipRevMeetObject from the
            // block above does not carry any state over.
            if(!(jsonObject.isNull("Probation Extension"))) {
                JSONObject ipRevMeetObject = jsonObject.getJSONObject("Probation Extension");
                JSONArray probationReviewArray = ipRevMeetObject.getJSONArray("list");
                for (int s = 0; s < probationReviewArray.length(); s++) {
                    JSONObject jsonObject3 = probationReviewArray.getJSONObject(s);
                    probationPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }

            if(!(jsonObject.isNull("Performance Reviews (Reviewer)"))) {
                JSONObject pendRevJsonObjectObject = jsonObject.getJSONObject("Performance Reviews (Reviewer)");
                JSONArray pendingReviewsArray = pendRevJsonObjectObject.getJSONArray("list");
                for (int s = 0; s < pendingReviewsArray.length(); s++) {
                    JSONObject jsonObject3 = pendingReviewsArray.getJSONObject(s);
                    reviewerPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }
            if(!(jsonObject.isNull("Reviews - Top Down"))) {
                JSONObject topDownObject = jsonObject.getJSONObject("Reviews - Top Down");
                JSONArray topDownArray = topDownObject.getJSONArray("list");
                for (int s = 0; s < topDownArray.length(); s++) {
                    JSONObject jsonObject3 = topDownArray.getJSONObject(s);
                    topDownPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }
            // Manager items keep the order of the "list" array, as do the items in every other
            // section.
            if(!(jsonObject.isNull("Performance Reviews (Manager)"))) {
                JSONObject pManagerObject = jsonObject.getJSONObject("Performance Reviews (Manager)");
                JSONArray pManagerArray = pManagerObject.getJSONArray("list");
                for (int s = 0; s < pManagerArray.length(); s++) {
                    JSONObject jsonObject3 = pManagerArray.getJSONObject(s);
                    managerPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }

            if(!(jsonObject.isNull("In-Person Review Meeting Feedback"))) {
                JSONObject meetingFeedObject = jsonObject.getJSONObject("In-Person Review Meeting Feedback");
                JSONArray meetingFeedArray = meetingFeedObject.getJSONArray("list");
                for (int s = 0; s < meetingFeedArray.length(); s++) {
                    JSONObject jsonObject3 = meetingFeedArray.getJSONObject(s);
                    inPersonFeedbackPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }
            // Last section read. A failure here leaves every earlier list already filled.
            if(!(jsonObject.isNull("Adjust Employee Reviews"))) {
                JSONObject adjEmpObject = jsonObject.getJSONObject("Adjust Employee Reviews");
                JSONArray adjEmpArray = adjEmpObject.getJSONArray("list");
                for (int s = 0; s < adjEmpArray.length(); s++) {
                    JSONObject jsonObject3 = adjEmpArray.getJSONObject(s);
                    adjustPendingReviewsList.add(new PendingReviewsDataModel(jsonObject3.toString()));
                }
            }

        } catch (JSONException e) {
            // The exception is printed and not rethrown, so the object keeps whatever the steps
            // before the failure filled in.
            e.printStackTrace();
        }
    }
}
