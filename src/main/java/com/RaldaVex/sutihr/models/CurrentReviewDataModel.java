/*
 * Turns a review-form JSON response into flat text fields, an ordered list of review header
 * key/value pairs, and one list of ReviewFormFieldsModel per survey page. All parsing happens
 * once, in the constructor. It reads the top-level status fields first. Only when reviewResponse
 * is present does it read that object's identifiers, navigation pages, header details and raw page
 * objects. A final page loop converts each page's fiedsList entries, and a JSONException at any
 * step ends parsing but keeps whatever was already assigned; the getters hand back the live lists
 * rather than copies.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentReviewDataModel {
   /**
    * Fields the constructor reads through isNull hold "" when the key is missing or JSON null,
    * since isNull is true in both cases; fields it never reaches, for example when reviewResponse
    * is absent, stay null.
    */
   String Department,empId, empName,Designation, empType, selfReviewId,type,description,totalPages,isNumberRequired,
    webSocketURLString, formHeading, perfSchEmpId, emailId, mgrReviewNewId, randomId,pageDescription,pageTitle,surveyURL,signUrl,framedHRURL,statusCode,status,message;
   /**
    * Zero when surveyPageDetailsJson has no currentPage or holds null there.
    */
   int currentPage;
    /**
     * Filled in header order: the order given by sortedHeaderDetails, or else the reviewDetails
     * key order.
     */
    ArrayList<KeyValueModel>  detailsList;  //details list
    /**
     * Index p holds the field models of the p-th object in pageList, in the order of that page's
     * fiedsList array.
     */
    ArrayList<ArrayList<ReviewFormFieldsModel>>   noofpagesList;
    /**
     * Reassigned for each page, so after construction it is the same list object as the last
     * element of noofpagesList, or the empty list made at the start when there are no pages.
     */
    ArrayList<ReviewFormFieldsModel> fieldDetailsJsonobjectList;
    /**
     * Raw page objects from surveyPageDetailsJson.pagesList in keys() iteration order; the page
     * keys themselves are not kept.
     */
    ArrayList<JSONObject>  pageList ;
/**
 * One entry per object in pageDetailsForNavigation.pagesList; stays null when reviewResponse is
 * missing.
 */
ArrayList<JSONObject>  navigationPageArrayList ;
/**
 * Comma-separated reviewDetails key names that fix the order of detailsList; an empty value means
 * every key is used in the order keys() yields them.
 */
String sortedHeaderDetails;
ArrayList<KeyValueModel> sortedReviewDetails;

    String Assessor;
    String DirectManager;
    /**
     * Filled from the "Review Period" key of reviewDetails, not from the similarly named
     * ReviewPeriod field below.
     */
    String reviewPeriod;
    String scheduleCode;
    String employeeID;
    String EmployeeName;
    String designation;
    String ReviewType;
    String reviewProcess;
    String ReviewStartDate,totalExperience,reviewStartDateEndDate,
            CurrentCompanyExperience, reviewer ,ReviewPeriod, ReviewedDate;

    /**
     * Text read with getString from pageDetailsForNavigation, not parsed as a number.
     */
    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getFramedHRURL() {
        return framedHRURL;
    }

    public void setFramedHRURL(String framedHRURL) {
        this.framedHRURL = framedHRURL;
    }

    public String getMgrReviewNewId() {
        return mgrReviewNewId;
    }

    public void setMgrReviewNewId(String mgrReviewNewId) {
        this.mgrReviewNewId = mgrReviewNewId;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this model.
     */
    public ArrayList<JSONObject> getNavigationPageArrayList() {
        return navigationPageArrayList;
    }

    public void setNavigationPageArrayList(ArrayList<JSONObject> navigationPageArrayList) {
        this.navigationPageArrayList = navigationPageArrayList;
    }




    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReviewStartDateEndDate() {
        return reviewStartDateEndDate;
    }

    public void setReviewStartDateEndDate(String reviewStartDateEndDate) {
        this.reviewStartDateEndDate = reviewStartDateEndDate;
    }

    public String getReviewPeriod() {
        return reviewPeriod;
    }

    public void setReviewPeriod(String reviewPeriod) {
        this.reviewPeriod = reviewPeriod;
    }

    public String getSelfReviewId() {
        return selfReviewId;
    }

    public void setSelfReviewId(String selfReviewId) {
        this.selfReviewId = selfReviewId;
    }
    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public String getIsNumberRequired() {
        return isNumberRequired;
    }

    public void setIsNumberRequired(String isNumberRequired) {
        this.isNumberRequired = isNumberRequired;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getDesignation() {
        return Designation;
    }

    /**
     * Writes the capitalized Designation field that the getter reads and the constructor fills;
     * the lowercase designation field is a separate one.
     */
    public void setDesignation(String designation) {
        Designation = designation;
    }

    /**
     * After construction this holds the pageDescription of the last page in pageList, because the
     * page loop overwrites it on each pass; it stays null when there are no pages.
     */
    public String getPageDescription() {
        return pageDescription;
    }

    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }
    /**
     * Outer index follows the page order of pageList; inner order follows each page's fiedsList
     * array.
     */
    public ArrayList<ArrayList<ReviewFormFieldsModel>> getNoofpagesList() {
        return noofpagesList;
    }

    public void setNoofpagesList(ArrayList<ArrayList<ReviewFormFieldsModel>> noofpagesList) {
        this.noofpagesList = noofpagesList;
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

    public String getWebSocketURLString() {
        return webSocketURLString;
    }

    public void setWebSocketURLString(String webSocketURLString) {
        this.webSocketURLString = webSocketURLString;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Like pageDescription, holds only the last page's title once the constructor finishes.
     */
    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public String getSurveyURL() {
        return surveyURL;
    }

    public void setSurveyURL(String surveyURL) {
        this.surveyURL = surveyURL;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPerfSchEmpId() {
        return perfSchEmpId;
    }

    public void setPerfSchEmpId(String perfSchEmpId) {
        this.perfSchEmpId = perfSchEmpId;
    }
public String getFormHeading() {
    return formHeading;
}

    public void setFormHeading(String formHeading) {
        this.formHeading = formHeading;
    }

    public ArrayList<KeyValueModel> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(ArrayList<KeyValueModel> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * Parses the whole response at construction time; with malformed jsonData the object is still
     * created, holding the fields set before the failure and null for the rest.
     */
    public CurrentReviewDataModel(String jsonData) {
        // When sortedHeaderDetails is empty or absent, this array is replaced below by the
        // reviewDetails keys.
        String[] sortedHeaderArray=new String[10];

        try {
            JSONObject jsonObject= new JSONObject(jsonData);
            // Read before the reviewResponse check, so status, message and the two URLs are
            // available even for responses that carry no review.
            statusCode = jsonObject.isNull("statusCode") ? "" : jsonObject.getString("statusCode");
            status = jsonObject.isNull("status") ? "" : jsonObject.getString("status");
            message = jsonObject.isNull("message") ? "" : jsonObject.getString("message");
            signUrl = jsonObject.isNull("signUrl") ? "" : jsonObject.getString("signUrl");
            surveyURL = jsonObject.isNull("surveyURL") ? "" : jsonObject.getString("surveyURL");
            // Created before the reviewResponse branch so a response without it still yields
            // empty, non-null lists; jsonData that fails to parse at all leaves them null.
            fieldDetailsJsonobjectList= new ArrayList<>();
            pageList= new ArrayList<>();
            detailsList= new ArrayList<>();
            noofpagesList= new ArrayList<>();
            if (jsonObject.has("reviewResponse")) {
                JSONObject reviewResponseObject = jsonObject.getJSONObject("reviewResponse");
                webSocketURLString = reviewResponseObject.isNull("webSocketURLString") ? "" : reviewResponseObject.getString("webSocketURLString");
                formHeading = reviewResponseObject.isNull("formHeading") ? "" : reviewResponseObject.getString("formHeading");
                perfSchEmpId = reviewResponseObject.isNull("perfSchEmpId") ? "" : reviewResponseObject.getString("perfSchEmpId");
                emailId = reviewResponseObject.isNull("emailId") ? "" : reviewResponseObject.getString("emailId");
                mgrReviewNewId = reviewResponseObject.isNull("mgrReviewNewId") ? "" : reviewResponseObject.getString("mgrReviewNewId");
                randomId = reviewResponseObject.isNull("randomId") ? "" : reviewResponseObject.getString("randomId");
                empType = reviewResponseObject.isNull("empType") ? "" : reviewResponseObject.getString("empType");
                type = reviewResponseObject.isNull("type") ? "" : reviewResponseObject.getString("type");
                selfReviewId = reviewResponseObject.isNull("selfReviewId") ? "" : reviewResponseObject.getString("selfReviewId");
                framedHRURL = reviewResponseObject.isNull("framedHRURL") ? "" : reviewResponseObject.getString("framedHRURL");

                // getJSONObject throws when surveyPageDetailsJson, reviewDetails or
                // pageDetailsForNavigation is missing, which skips all later parsing including the
                // page loop, leaving the lists empty.
                JSONObject surveyPageDetailsJsonObject = reviewResponseObject.getJSONObject("surveyPageDetailsJson");
                sortedHeaderDetails = reviewResponseObject.isNull("sortedHeaderDetails") ? "" : reviewResponseObject.getString("sortedHeaderDetails");

                // split keeps surrounding spaces, so "Employee Name, Designation" yields "Employee
                // Name" and " Designation", and the second will not match a reviewDetails key.
                if(!sortedHeaderDetails.isEmpty()){
                    sortedHeaderArray = sortedHeaderDetails.split(",");
                }
                JSONObject reviewDetailsJsonObject = reviewResponseObject.getJSONObject("reviewDetails");
                JSONObject pageListJsonObject = surveyPageDetailsJsonObject.getJSONObject("pagesList");
                JSONObject pageDetailsForNavigation=reviewResponseObject.getJSONObject("pageDetailsForNavigation");
                totalPages=pageDetailsForNavigation.getString("totalPages");

                JSONObject pageListForNavigationJsonObject = pageDetailsForNavigation.getJSONObject("pagesList");
                // Values are collected in keys() order and the keys are dropped; a value that is
                // not an object makes getJSONObject throw.
                Iterator<String> keys = pageListForNavigationJsonObject.keys();
                navigationPageArrayList=new ArrayList<>();

                while (keys.hasNext()) {
                    String key = keys.next();
                    System.out.println("pagekey " + key);
                    JSONObject pageObj1 = pageListForNavigationJsonObject.getJSONObject(key);
                    navigationPageArrayList.add(pageObj1);
                }

             // These keys contain spaces and a slash and must match reviewDetails exactly; a
             // missing key gives "".
             empName = reviewDetailsJsonObject.isNull("Employee Name") ? "" : reviewDetailsJsonObject.getString("Employee Name");
             Designation = reviewDetailsJsonObject.isNull("Designation") ? "" : reviewDetailsJsonObject.getString("Designation");
                reviewPeriod = reviewDetailsJsonObject.isNull("Review Period") ? "" : reviewDetailsJsonObject.getString("Review Period");
                reviewStartDateEndDate = reviewDetailsJsonObject.isNull("Review Start Date/End Date") ? "" : reviewDetailsJsonObject.getString("Review Start Date/End Date");
                description = surveyPageDetailsJsonObject.isNull("description") ? "" : surveyPageDetailsJsonObject.getString("description");
                currentPage = surveyPageDetailsJsonObject.isNull("currentPage") ? 0 : surveyPageDetailsJsonObject.getInt("currentPage");
                isNumberRequired = surveyPageDetailsJsonObject.isNull("isNumberRequired") ? "" : surveyPageDetailsJsonObject.getString("isNumberRequired");
                // Obtained here but consumed only when sortedHeaderDetails is empty.
                Iterator<?> dynamicKey = reviewDetailsJsonObject.keys();
                Iterator<String> keys1 = pageListJsonObject.keys();

                while( keys1.hasNext() ){
                    String key = keys1.next();

                    System.out.println("key "+ key );
                    JSONObject pageObj = pageListJsonObject.getJSONObject(key);
                    pageList.add(pageObj);

                }

               // Without an explicit order, every reviewDetails key becomes a header, in keys()
               // order.
               if (sortedHeaderDetails.isEmpty()) {
                   ArrayList<String> detailKeys = new ArrayList<>();
                   while (dynamicKey.hasNext()) {
                       detailKeys.add((String) dynamicKey.next());
                   }
                   sortedHeaderArray = detailKeys.toArray(new String[0]);
               }
               // the first header missing from the review details ends the list
               try{for (int i=0; i<sortedHeaderArray.length;i++){
                    String key = sortedHeaderArray[i];
                    System.out.println("key "+ key );
                   String value=reviewDetailsJsonObject.getString(sortedHeaderArray[i]);
                    KeyValueModel keyValueModelObject= new KeyValueModel(key,value);
                    detailsList.add(keyValueModelObject);
                }}catch (Exception e){

               }
            }
            // Runs even when reviewResponse was absent; pageList is then empty and nothing is
            // added.
            for (int p=0;p<pageList.size();p++) {
                JSONObject pageJsonObject = pageList.get(p);
                // A fresh list per page keeps pages from sharing one list of field models.
                fieldDetailsJsonobjectList = new ArrayList<>();
                pageDescription = pageJsonObject.isNull("pageDescription") ? "" : pageJsonObject.getString("pageDescription");
                pageTitle = pageJsonObject.isNull("pageTitle") ? "" : pageJsonObject.getString("pageTitle");
                // getJSONArray throws when a page lacks this array, which drops that page and
                // every later one while keeping the pages already added.
                JSONArray pageJSONArray = pageJsonObject.getJSONArray("fiedsList");
                for (int i = 0; i < pageJSONArray.length(); i++) {
                    JSONObject fiedsList_obj = pageJSONArray.getJSONObject(i);

                    // Each field object is serialized back to JSON text for ReviewFormFieldsModel
                    // to parse on its own.
                    ReviewFormFieldsModel reviewFormFieldsModelObject = new ReviewFormFieldsModel(fiedsList_obj.toString());
                    fieldDetailsJsonobjectList.add(reviewFormFieldsModelObject);
                }
                noofpagesList.add(fieldDetailsJsonobjectList);
            }

        } catch (JSONException e) {
            // Errors are only printed and the constructor returns normally, so callers can tell a
            // partial parse from a full one only by inspecting the fields.
            e.printStackTrace();
        }
    }
}
