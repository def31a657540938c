/*
 * Holds one review-form question built from a JSON string. The package-private constructor parses
 * the text once and fills each field whose key is present. Getters and setters then give plain
 * access to the stored values. Nested arrays become lists of child models: each element's string
 * form is passed to the RowDetailsModel, ColumnDeatailsModel, OtherResponseModel, FieldModel or
 * RadioButtonModel constructor. Answer arrays and maps become lists and maps of strings, while
 * per-role visibility and fill flags stay as strings. Each setter replaces one field and never
 * updates its raw or typed counterpart.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable holder with no validation. Every collection and map getter returns the stored reference
 * itself, so a caller that adds to or removes from the returned list or map changes this object's
 * state directly.
 */
public class ReviewFormFieldsModel {

    /**
     * The isFillFor and isVisibleFor pairs carry one string flag per role: direct report,
     * dotted-line manager, reviewer, peer, manager and employee. The constructor reads each flag
     * from the JSON key of the same name and stores an empty string when that key is missing or
     * null.
     */
    public String getIsFillForDirectReport() {
        return isFillForDirectReport;
    }

    public void setIsFillForDirectReport(String isFillForDirectReport) {
        this.isFillForDirectReport = isFillForDirectReport;
    }

    public String getIsVisibleForDottedLineManager() {
        return isVisibleForDottedLineManager;
    }

    public void setIsVisibleForDottedLineManager(String isVisibleForDottedLineManager) {
        this.isVisibleForDottedLineManager = isVisibleForDottedLineManager;
    }

    public String getIsFillForDottedLineManager() {
        return isFillForDottedLineManager;
    }

    public void setIsFillForDottedLineManager(String isFillForDottedLineManager) {
        this.isFillForDottedLineManager = isFillForDottedLineManager;
    }

    public String getIsVisibleForDirectReport() {
        return isVisibleForDirectReport;
    }

    public void setIsVisibleForDirectReport(String isVisibleForDirectReport) {
        this.isVisibleForDirectReport = isVisibleForDirectReport;
    }

    /**
     * requiredResponses and maxRequiredResponses are kept as text. A caller that compares them as
     * counts has to parse them itself and must expect an empty string when the key was absent or
     * null.
     */
    public String getMaxRequiredResponses() {
        return maxRequiredResponses;
    }

    public void setMaxRequiredResponses(String maxRequiredResponses) {
        this.maxRequiredResponses = maxRequiredResponses;
    }

    public String getReviewerComments() {
        return reviewerComments;
    }

    public void setReviewerComments(String reviewerComments) {
        this.reviewerComments = reviewerComments;
    }

    public String getRequiredResponses() {
        return requiredResponses;
    }

    public void setRequiredResponses(String requiredResponses) {
        this.requiredResponses = requiredResponses;
    }

    /**
     * Scalar string fields. The constructor gives every one of them a non-null value, using an
     * empty string for a missing or JSON-null key. This happens only once parsing reaches its
     * final block; if a JSONException is thrown before or during that block, each field not yet
     * reached stays null.
     */
    String statusId, questionId,isVisibleForDirectReport,isFillForDirectReport,isVisibleForDottedLineManager,isFillForDottedLineManager,isVisibleForReviewer, fieldName, givenComments, isFillForReviewer,
            isFillForPeer,fieldType, fieldDescription,isManadatory,buttons, isFillForManager, isCommentsFieldRequired, isFillForEmployee, currencyType,currentQues,requiredResponses,maxRequiredResponses,
            isVisibleForEmployee, isVisibleForPeer, isVisibleForManager,reviewerComments;

    /**
     * Returns the raw rowDetailsList array as parsed. The constructor fills it together with
     * rowdetailsArrayList, but setting either one afterwards does not change the other.
     */
    public JSONArray getRowDetailsListArray() {
        return rowDetailsListArray;
    }

    public void setRowDetailsListArray(JSONArray rowDetailsListArray) {
        this.rowDetailsListArray = rowDetailsListArray;
    }

    public String getCurrentQues() {
        return currentQues;
    }

    public void setCurrentQues(String currentQues) {
        this.currentQues = currentQues;
    }
    /**
     * Raw JSONArray copies of nested lists, each assigned only when its key is present. The typed
     * lists below are built from the arrays the constructor reads, one element at a time, so right
     * after construction both forms describe the same items in the same order.
     */
    JSONArray columnDetailsListArray,otherResponseArray,booleanListArray,checkBoxListArray,radioButtonListArray,
            selectoptionListArray,multipleTextListArray, ratingoptionsListArray,selectListArray,rowDetailsListArray;
    /**
     * The whole parsed input object, kept after construction. Through getJsonObjectTotal, callers
     * can read keys that this class does not map to fields.
     */
    JSONObject jsonObjectTotal;

    /**
     * Returns the placeholder option object built at the start of the constructor. That object is
     * the source of the first entry in both the select-option list and the rating-option list.
     */
    public JSONObject getSelectJsonObject() {
        return selectJsonObject;
    }

    public void setSelectJsonObject(JSONObject selectJsonObject) {
        this.selectJsonObject = selectJsonObject;
    }

    public String getButtons() {
        return buttons;
    }

    public void setButtons(String buttons) {
        this.buttons = buttons;
    }

    JSONObject selectJsonObject;
    /**
     * The constructor never reads the page title and description, nor the row and column cell
     * values declared on the next line. They stay null until their setters are called.
     */
    String pageTitle, pageDescription;
    String rowValue, fieldRowDetailsId, statusMapId, fieldColDetailsId, colValue, colValueType;
    /**
     * Built from MatrixTextMap. Each outer key maps to a map from inner key to string value.
     */
    HashMap<String, HashMap<String, String>> skillMatrixHashMap;
    /**
     * multipleTextValues comes from multipleTextMap. skillMatrixValues is a working map that the
     * constructor reassigns once per MatrixTextMap key. Afterwards it refers to the inner map of
     * the last key visited, which is the same object stored under that key in skillMatrixHashMap.
     */
    HashMap<String, String> multipleTextValues, skillMatrixValues;

    public HashMap<String, HashMap<String, String>> getSkillMatrixHashMap() {
        return skillMatrixHashMap;
    }

    public void setSkillMatrixHashMap(HashMap<String, HashMap<String, String>> skillMatrixHashMap) {
        this.skillMatrixHashMap = skillMatrixHashMap;
    }

    public HashMap<String, String> getMultipleTextValues() {
        return multipleTextValues;
    }

    public void setMultipleTextValues(HashMap<String, String> multipleTextValues) {
        this.multipleTextValues = multipleTextValues;
    }

    /**
     * Read from the response key, with an empty string when that key is absent or null. It is kept
     * apart from the list and map answers.
     */
    String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Answer lists of strings. checkBoxValues, radioBoxValue and selelectedOptionList come from
     * checkBoxValueList, radioValueList and selectedOptionsList. selectedMatrixList is reassigned
     * for each MatrixMap key and ends as the same list object stored under the last key in
     * matrixHashMAp.
     */
    List<String> selectedMatrixList, checkBoxValues, radioBoxValue, selelectedOptionList;

    public List<String> getCheckBoxValues() {
        return checkBoxValues;
    }

    public void setCheckBoxValues(List<String> checkBoxValues) {
        this.checkBoxValues = checkBoxValues;
    }

    public List<String> getSelelectedOptionList() {
        return selelectedOptionList;
    }

    public void setSelelectedOptionList(List<String> selelectedOptionList) {
        this.selelectedOptionList = selelectedOptionList;
    }

    public List<String> getRadioBoxValue() {
        return radioBoxValue;
    }

    public void setRadioBoxValue(List<String> radioBoxValue) {
        this.radioBoxValue = radioBoxValue;
    }

    /**
     * Built from MatrixMap. Each key maps to its own list holding that key's array entries in
     * array order.
     */
    HashMap<String, List<String>> matrixHashMAp;

    public HashMap<String, List<String>> getMatrixHashMAp() {
        return matrixHashMAp;
    }

    public void setMatrixHashMAp(HashMap<String, List<String>> matrixHashMAp) {
        this.matrixHashMAp = matrixHashMAp;
    }

    /**
     * When ratingOptionList is present, index 0 of this list is the --Select-- placeholder and the
     * real options start at index 1. For example, three options give a list of size 4.
     */
    public ArrayList<FieldModel> getRatingoptionArrayList() {
        return ratingoptionArrayList;
    }

    public void setRatingoptionArrayList(ArrayList<FieldModel> ratingoptionArrayList) {
        this.ratingoptionArrayList = ratingoptionArrayList;
    }

    ArrayList<FieldModel> ratingoptionArrayList;

    public JSONObject getJsonObjectTotal() {
        return jsonObjectTotal;
    }

    public void setJsonObjectTotal(JSONObject jsonObjectTotal) {
        this.jsonObjectTotal = jsonObjectTotal;
    }

    public String getFieldRowDetailsId() {
        return fieldRowDetailsId;
    }

    public void setFieldRowDetailsId(String fieldRowDetailsId) {
        this.fieldRowDetailsId = fieldRowDetailsId;
    }

    public String getRowValue() {
        return rowValue;
    }

    public void setRowValue(String rowValue) {
        this.rowValue = rowValue;
    }

    public String getStatusMapId() {
        return statusMapId;
    }

    public void setStatusMapId(String statusMapId) {
        this.statusMapId = statusMapId;
    }

    public String getFieldColDetailsId() {
        return fieldColDetailsId;
    }

    public void setFieldColDetailsId(String fieldColDetailsId) {
        this.fieldColDetailsId = fieldColDetailsId;
    }

    public String getColValue() {
        return colValue;
    }

    public void setColValue(String colValue) {
        this.colValue = colValue;
    }

    public String getColValueType() {
        return colValueType;
    }

    public void setColValueType(String colValueType) {
        this.colValueType = colValueType;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getIsVisibleForReviewer() {
        return isVisibleForReviewer;
    }

    public void setIsVisibleForReviewer(String isVisibleForReviewer) {
        this.isVisibleForReviewer = isVisibleForReviewer;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getGivenComments() {
        return givenComments;
    }

    public void setGivenComments(String givenComments) {
        this.givenComments = givenComments;
    }

    public String getIsFillForReviewer() {
        return isFillForReviewer;
    }

    public void setIsFillForReviewer(String isFillForReviewer) {
        this.isFillForReviewer = isFillForReviewer;
    }

    public String getIsFillForPeer() {
        return isFillForPeer;
    }

    public void setIsFillForPeer(String isFillForPeer) {
        this.isFillForPeer = isFillForPeer;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getIsFillForManager() {
        return isFillForManager;
    }

    public void setIsFillForManager(String isFillForManager) {
        this.isFillForManager = isFillForManager;
    }

    public String getIsCommentsFieldRequired() {
        return isCommentsFieldRequired;
    }

    public void setIsCommentsFieldRequired(String isCommentsFieldRequired) {
        this.isCommentsFieldRequired = isCommentsFieldRequired;
    }

    public String getIsFillForEmployee() {
        return isFillForEmployee;
    }

    public void setIsFillForEmployee(String isFillForEmployee) {
        this.isFillForEmployee = isFillForEmployee;
    }

    public String getIsVisibleForEmployee() {
        return isVisibleForEmployee;
    }

    public void setIsVisibleForEmployee(String isVisibleForEmployee) {
        this.isVisibleForEmployee = isVisibleForEmployee;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getIsManadatory() {
        return isManadatory;
    }

    public void setIsManadatory(String isManadatory) {
        this.isManadatory = isManadatory;
    }

    public String getIsVisibleForPeer() {
        return isVisibleForPeer;
    }

    public void setIsVisibleForPeer(String isVisibleForPeer) {
        this.isVisibleForPeer = isVisibleForPeer;
    }

    public String getIsVisibleForManager() {
        return isVisibleForManager;
    }

    public void setIsVisibleForManager(String isVisibleForManager) {
        this.isVisibleForManager = isVisibleForManager;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    /**
     * Null when the input had no rowDetailsList key, and empty when the key held an empty array.
     * The column, other-response, check-box, radio and multiple-text lists follow the same rule.
     */
    public ArrayList<RowDetailsModel> getRowdetailsArrayList() {
        return rowdetailsArrayList;
    }

    public void setRowdetailsArrayList(ArrayList<RowDetailsModel> rowdetailsArrayList) {
        this.rowdetailsArrayList = rowdetailsArrayList;
    }

    ArrayList<RowDetailsModel> rowdetailsArrayList;

    public ArrayList<ColumnDeatailsModel> getColumnDetailsArrayList() {
        return columnDetailsArrayList;
    }

    public void setColumnDetailsArrayList(ArrayList<ColumnDeatailsModel> columnDetailsArrayList) {
        this.columnDetailsArrayList = columnDetailsArrayList;
    }

    ArrayList<ColumnDeatailsModel> columnDetailsArrayList;
    ArrayList<OtherResponseModel> otherResponseDetailslList;

    public ArrayList<OtherResponseModel> getOtherResponseDetailslList() {
        return otherResponseDetailslList;
    }

    public void setOtherResponseDetailslList(ArrayList<OtherResponseModel> otherResponseDetailslList) {
        this.otherResponseDetailslList = otherResponseDetailslList;
    }

    public ArrayList<FieldModel> getCheckBoxArrayList() {
        return checkBoxArrayList;
    }

    public void setCheckBoxArrayList(ArrayList<FieldModel> checkBoxArrayList) {
        this.checkBoxArrayList = checkBoxArrayList;
    }

    public ArrayList<FieldModel> getMultipleTextArrayList() {
        return multipleTextArrayList;
    }

    public void setMultipleTextArrayList(ArrayList<FieldModel> multipleTextArrayList) {
        this.multipleTextArrayList = multipleTextArrayList;
    }

    /**
     * When SelectOptionList was present, index 0 holds the placeholder, as in the rating list. An
     * array of n options therefore yields n + 1 entries, and an empty array yields a single entry.
     */
    public ArrayList<FieldModel> getSelectOptionArraylist() {
        return selectOptionArraylist;
    }

    public void setSelectOptionArraylist(ArrayList<FieldModel> selectOptionArraylist) {
        this.selectOptionArraylist = selectOptionArraylist;
    }

    ArrayList<FieldModel> checkBoxArrayList;
    ArrayList<RadioButtonModel> radioButtonArrayList;

    public ArrayList<RadioButtonModel> getRadioButtonArrayList() {
        return radioButtonArrayList;
    }

    public void setRadioButtonArrayList(ArrayList<RadioButtonModel> radioButtonArrayList) {
        this.radioButtonArrayList = radioButtonArrayList;
    }

    ArrayList<FieldModel> multipleTextArrayList;
    ArrayList<FieldModel> selectOptionArraylist;

    /**
     * Parses jsonString in a fixed order: first the placeholder option, then each optional nested
     * list or map, then all scalar fields. Everything sits in one try block, so the first
     * malformed or wrongly typed value stops parsing at that point and nothing after it is read.
     */
    ReviewFormFieldsModel(String jsonString) {
        JSONObject jsonObject1;
        try {
            // If the text is not a JSON object, this throws at once and leaves every field null,
            // jsonObjectTotal included.
            jsonObjectTotal = new JSONObject(jsonString);
            // Placeholder with optionText --Select-- and fieldOptionDetailsId -1. It is later
            // turned into a FieldModel through its string form, exactly as real entries are.
            selectJsonObject = new JSONObject();
            selectJsonObject.put("statusId", "1");
            selectJsonObject.put("fieldOptionDetailsId", "-1");
            selectJsonObject.put("optionText", "--Select--");
            // Each optional block below runs only when its key is present, so a missing key leaves
            // the matching list null rather than empty. has() is also true for a key holding JSON
            // null; in that case getJSONArray throws and parsing stops here.
            if (jsonObjectTotal.has("rowDetailsList")) {
                rowDetailsListArray = jsonObjectTotal.getJSONArray("rowDetailsList");
                rowdetailsArrayList = new ArrayList<>();
                for (int i = 0; i < rowDetailsListArray.length(); i++) {
                    jsonObject1 = rowDetailsListArray.getJSONObject(i);
                    // Child models take a string, so each element is serialized back to text and
                    // parsed again by the child constructor.
                    RowDetailsModel rowDetailsModel = new RowDetailsModel(jsonObject1.toString());
                    rowdetailsArrayList.add(rowDetailsModel);
                }
            }
            if (jsonObjectTotal.has("columnDetailsList")) {
                columnDetailsListArray = jsonObjectTotal.getJSONArray("columnDetailsList");
                columnDetailsArrayList = new ArrayList<>();
                for (int i = 0; i < columnDetailsListArray.length(); i++) {
                    jsonObject1 = columnDetailsListArray.getJSONObject(i);
                    ColumnDeatailsModel columnDeatailsModel = new ColumnDeatailsModel(jsonObject1.toString());
                    columnDetailsArrayList.add(columnDeatailsModel);
                }
            }
            // The JSON key names differ in form and case from the field names (othersResponse,
            // CheckBoxList, RadioList). Renaming a key in the input requires changing the matching
            // string literal here.
            if (jsonObjectTotal.has("othersResponse")) {
                otherResponseArray = jsonObjectTotal.getJSONArray("othersResponse");
                otherResponseDetailslList = new ArrayList<>();
                for (int i = 0; i < otherResponseArray.length(); i++) {
                    jsonObject1 = otherResponseArray.getJSONObject(i);
                    OtherResponseModel otherResponseModel = new OtherResponseModel(jsonObject1.toString());
                    otherResponseDetailslList.add(otherResponseModel);
                }
            }
            if (jsonObjectTotal.has("CheckBoxList")) {
                checkBoxListArray = jsonObjectTotal.getJSONArray("CheckBoxList");
                checkBoxArrayList = new ArrayList<>();
                for (int i = 0; i < checkBoxListArray.length(); i++) {
                    jsonObject1 = checkBoxListArray.getJSONObject(i);
                    FieldModel fieldModel = new FieldModel(jsonObject1.toString());
                    checkBoxArrayList.add(fieldModel);
                }
            }
            if (jsonObjectTotal.has("RadioList")) {
                radioButtonListArray = jsonObjectTotal.getJSONArray("RadioList");
                radioButtonArrayList = new ArrayList<>();
                for (int i = 0; i < radioButtonListArray.length(); i++) {
                    jsonObject1 = radioButtonListArray.getJSONObject(i);
                    RadioButtonModel radioButtonModel = new RadioButtonModel(jsonObject1.toString());
                    radioButtonArrayList.add(radioButtonModel);
                }
            }
            if (jsonObjectTotal.has("SelectOptionList")) {
                selectoptionListArray = jsonObjectTotal.getJSONArray("SelectOptionList");
                selectOptionArraylist = new ArrayList<>();
                // The placeholder is added before the loop, so it always sits at index 0, ahead of
                // the options taken from the array.
                selectOptionArraylist.add(new FieldModel(selectJsonObject.toString()));
                for (int i = 0; i < selectoptionListArray.length(); i++) {
                    jsonObject1 = selectoptionListArray.getJSONObject(i);
                    FieldModel fieldModel = new FieldModel(jsonObject1.toString());
                    selectOptionArraylist.add(fieldModel);
                }
            }
            if (jsonObjectTotal.has("MultipleTextList")) {
                multipleTextListArray = jsonObjectTotal.getJSONArray("MultipleTextList");
                multipleTextArrayList = new ArrayList<>();
                for (int i = 0; i < multipleTextListArray.length(); i++) {
                    jsonObject1 = multipleTextListArray.getJSONObject(i);
                    FieldModel fieldModel = new FieldModel(jsonObject1.toString());
                    multipleTextArrayList.add(fieldModel);
                }
            }
            if (jsonObjectTotal.has("ratingOptionList")) {
                ratingoptionsListArray = jsonObjectTotal.getJSONArray("ratingOptionList");
                ratingoptionArrayList = new ArrayList<>();
                // Follows the same placeholder-first rule as the select-option list. Each of the
                // two lists gets its own FieldModel, both built from the same placeholder object.
                ratingoptionArrayList.add(new FieldModel(selectJsonObject.toString()));
                for (int i = 0; i < ratingoptionsListArray.length(); i++) {
                    jsonObject1 = ratingoptionsListArray.getJSONObject(i);
                    FieldModel fieldModel = new FieldModel(jsonObject1.toString());
                    ratingoptionArrayList.add(fieldModel);
                }
            }
            // Visits the MatrixMap keys in whatever order JSONObject.keys() yields them. Each
            // value must be an array; a key whose value is not an array throws and ends parsing,
            // leaving the map partly filled.
            if (jsonObjectTotal.has("MatrixMap")) {
                matrixHashMAp = new HashMap<>();
                JSONObject jsonObject = jsonObjectTotal.getJSONObject("MatrixMap");
                Iterator<String> ite = jsonObject.keys();
                while (ite.hasNext()) {
                    String key = ite.next();
                    System.out.println("key " + key);
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    // A new list is created per key. Reusing one list would make every map entry
                    // share the same contents.
                    selectedMatrixList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        selectedMatrixList.add(jsonArray.getString(i));
                    }
                    matrixHashMAp.put(key, selectedMatrixList);
                }
            }
            // The three answer lists below copy their arrays element by element as strings,
            // keeping array order. For example, radioValueList ["2"] gives radioBoxValue a single
            // entry, 2.
            if (jsonObjectTotal.has("checkBoxValueList")) {
                checkBoxValues = new ArrayList<>();
                JSONArray jsonArray = jsonObjectTotal.getJSONArray("checkBoxValueList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    checkBoxValues.add(jsonArray.getString(i));
                }
            }
            if (jsonObjectTotal.has("radioValueList")) {
                radioBoxValue = new ArrayList<>();
                JSONArray jsonArray = jsonObjectTotal.getJSONArray("radioValueList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    radioBoxValue.add(jsonArray.getString(i));
                }
            }
            if (jsonObjectTotal.has("selectedOptionsList")) {
                selelectedOptionList = new ArrayList<>();
                JSONArray jsonArray = jsonObjectTotal.getJSONArray("selectedOptionsList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    selelectedOptionList.add(jsonArray.getString(i));
                }
            }

            // An empty multipleTextMap object still produces an empty map. The map is allocated
            // before the length check, and the iterator is simply left null.
            if (jsonObjectTotal.has("multipleTextMap") ) {
                multipleTextValues = new HashMap<>();
                JSONObject jsonObject = jsonObjectTotal.getJSONObject("multipleTextMap");
                Iterator<String> iterator = null;
                if (jsonObject.length() > 0) {
                    iterator = jsonObject.keys();
                }
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        System.out.println("key " + key);
                        String str = jsonObject.getString(key);
                        multipleTextValues.put(key, str);
                    }
                }
            }
            // Two-level map. MatrixTextMap must hold objects whose values are read as strings:
            // outer keys become skillMatrixHashMap keys, and each inner object becomes its own
            // HashMap.
            if (jsonObjectTotal.has("MatrixTextMap") ) {
                skillMatrixHashMap = new HashMap<>();
                JSONObject jsonObject = jsonObjectTotal.getJSONObject("MatrixTextMap");
                Iterator<String> iterator = null;
                if (jsonObject.length() > 0) {
                    iterator = jsonObject.keys();
                }
                Iterator<String> iteratorInt = null;
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        System.out.println("key " + key);
                        JSONObject object = jsonObject.getJSONObject(key);
                        // The guard tests the outer object's length, which is at least 1 inside
                        // this loop. So iteratorInt is set from the current inner object for every
                        // key, and an empty inner object gives an empty inner map.
                        if (jsonObject.length() > 0) {
                            iteratorInt = object.keys();
                        }
                        // A fresh inner map per outer key keeps the entries for different keys
                        // separate.
                        skillMatrixValues = new HashMap<>();
                        if (iteratorInt != null) {
                            while (iteratorInt.hasNext()) {
                                String keyInt = iteratorInt.next();
                                System.out.println("key " + keyInt);
                                String str = object.getString(keyInt);
                                skillMatrixValues.put(keyInt, str);
                            }
                        }

                        skillMatrixHashMap.put(key, skillMatrixValues);
                    }
                }
            }


            // Scalars are read last. isNull is true both for a missing key and for an explicit
            // JSON null, so each field ends as the value's string or an empty string, never null,
            // once its line runs.
            statusId = jsonObjectTotal.isNull("statusId") ? "" : jsonObjectTotal.getString("statusId");
            questionId = jsonObjectTotal.isNull("questionId") ? "" : jsonObjectTotal.getString("questionId");
            isVisibleForReviewer = jsonObjectTotal.isNull("isVisibleForReviewer") ? "" : jsonObjectTotal.getString("isVisibleForReviewer");
            fieldName = jsonObjectTotal.isNull("fieldName") ? "" : jsonObjectTotal.getString("fieldName");
            givenComments = jsonObjectTotal.isNull("givenComments") ? "" : jsonObjectTotal.getString("givenComments");
            isFillForReviewer = jsonObjectTotal.isNull("isFillForReviewer") ? "" : jsonObjectTotal.getString("isFillForReviewer");
            isFillForPeer = jsonObjectTotal.isNull("isFillForPeer") ? "" : jsonObjectTotal.getString("isFillForPeer");
            isVisibleForDottedLineManager = jsonObjectTotal.isNull("isVisibleForDottedLineManager") ? "" : jsonObjectTotal.getString("isVisibleForDottedLineManager");
            isFillForDottedLineManager = jsonObjectTotal.isNull("isFillForDottedLineManager") ? "" : jsonObjectTotal.getString("isFillForDottedLineManager");
            isVisibleForDirectReport = jsonObjectTotal.isNull("isVisibleForDirectReport") ? "" : jsonObjectTotal.getString("isVisibleForDirectReport");
            isFillForDirectReport = jsonObjectTotal.isNull("isFillForDirectReport") ? "" : jsonObjectTotal.getString("isFillForDirectReport");
            fieldDescription = jsonObjectTotal.isNull("fieldDescription") ? "" : jsonObjectTotal.getString("fieldDescription");
            isFillForManager = jsonObjectTotal.isNull("isFillForManager") ? "" : jsonObjectTotal.getString("isFillForManager");
            isCommentsFieldRequired = jsonObjectTotal.isNull("isCommentsFieldRequired") ? "" : jsonObjectTotal.getString("isCommentsFieldRequired");
            isFillForEmployee = jsonObjectTotal.isNull("isFillForEmployee") ? "" : jsonObjectTotal.getString("isFillForEmployee");
            fieldType = jsonObjectTotal.isNull("fieldType") ? "" : jsonObjectTotal.getString("fieldType");
            isVisibleForEmployee = jsonObjectTotal.isNull("isVisibleForEmployee") ? "" : jsonObjectTotal.getString("isVisibleForEmployee");
            isManadatory = jsonObjectTotal.isNull("isManadatory") ? "" : jsonObjectTotal.getString("isManadatory");
            // The JSON key here is capitalized (Buttons) while the field is lower-case. A
            // lower-case buttons key in the input is not read, so this field gets an empty string.
            buttons = jsonObjectTotal.isNull("Buttons") ? "" : jsonObjectTotal.getString("Buttons");
            requiredResponses = jsonObjectTotal.isNull("requiredResponses") ? "" : jsonObjectTotal.getString("requiredResponses");
            maxRequiredResponses = jsonObjectTotal.isNull("maxRequiredResponses") ? "" : jsonObjectTotal.getString("maxRequiredResponses");
            currentQues = jsonObjectTotal.isNull("currentQues") ? "" : jsonObjectTotal.getString("currentQues");
            currencyType = jsonObjectTotal.isNull("currencyType") ? "" : jsonObjectTotal.getString("currencyType");
            isVisibleForPeer = jsonObjectTotal.isNull("isVisibleForPeer") ? "" : jsonObjectTotal.getString("isVisibleForPeer");
            response = jsonObjectTotal.isNull("response") ? "" : jsonObjectTotal.getString("response");

            isVisibleForManager = jsonObjectTotal.isNull("isVisibleForManager") ? "" : jsonObjectTotal.getString("isVisibleForManager");
            reviewerComments = jsonObjectTotal.isNull("reviewerComments") ? "" : jsonObjectTotal.getString("reviewerComments");

        } catch (JSONException ex) {
            // Only JSONException is caught. The stack trace is printed and the constructor returns
            // normally, so the caller gets no signal that parsing failed. Fields set before the
            // failure keep their values and later ones stay null, so a caller that needs to detect
            // bad input has to inspect the fields.
            ex.printStackTrace();
        }
    }

}
