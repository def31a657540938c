/*
 * Turns one answered-question JSON record into typed values for showing a form answer. It holds
 * plain strings for the respondent and the answer text, lists of FieldModel for option fields,
 * string lists for chosen values, and maps for text and matrix answers. The package-private
 * constructor does all the parsing in a fixed sequence of optional blocks. Each block runs only
 * when its key is present, so fields for absent keys stay null. A JSONException at any step is
 * logged and ends parsing, leaving that step and every later one unassigned. The getters and
 * setters only read or replace the stored references.
 */
package com.RaldaVex.sutihr.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherResponseModel {
    String employeeName,answeredDate,questionId,givenComments,empImagePath,employeeId;
    String employeeJobTitle,empType;
    ArrayList<FieldModel> checkBoxArrayList;
    ArrayList<RadioButtonModel> radioButtonArrayList;
    ArrayList<FieldModel> selectOptionArraylist;
    HashMap<String,String> multipleTextValues;
    HashMap<String,List<String> >matrixHashMAp;
    ArrayList<FieldModel> multipleTextArrayList;
    ArrayList<FieldModel> ratingoptionArrayList;
    List<String> checkBoxValues;
    List<String> radioBoxValue;
    String response;
    public List<String> getSelectedMatrixList() {
        return selectedMatrixList;
    }
    public void setSelectedMatrixList(List<String> selectedMatrixList) {
        this.selectedMatrixList = selectedMatrixList;
    }
    /**
     * After construction this points to the same list object as the last entry put into
     * matrixHashMAp, not to a merged list. Changes made through it also change that map entry.
     */
    List<String> selectedMatrixList;
    int selectedRadioButtonId;
    /**
     * jsonObjectTotal keeps the whole parsed record. selectJsonObject is the placeholder option
     * built at the start of the constructor.
     */
    JSONObject jsonObjectTotal,selectJsonObject,matrixMap;
    public JSONObject getSelectJsonObject() {
        return selectJsonObject;
    }
    public void setSelectJsonObject(JSONObject selectJsonObject) {
        this.selectJsonObject = selectJsonObject;
    }

    public List<String> getSelelectedOptionList() {
        return selelectedOptionList;
    }

    public void setSelelectedOptionList(List<String> selelectedOptionList) {
        this.selelectedOptionList = selelectedOptionList;
    }

    /**
     * Filled in the order of the selectedOptionsList array; it is null when that key is absent.
     */
    List<String> selelectedOptionList;

    public HashMap<String, String> getSkillMatrixValues() {
        return skillMatrixValues;
    }

    public void setSkillMatrixValues(HashMap<String, String> skillMatrixValues) {
        this.skillMatrixValues = skillMatrixValues;
    }

    /**
     * Like selectedMatrixList, this ends up as the inner map of whichever MatrixTextMap key was
     * processed last, and it is shared with skillMatrixHashMap.
     */
    HashMap<String,String> skillMatrixValues;
    HashMap<String,HashMap<String,String>>skillMatrixHashMap;

    public HashMap<String, HashMap<String, String>> getSkillMatrixHashMap() {
        return skillMatrixHashMap;
    }

    public void setSkillMatrixHashMap(HashMap<String, HashMap<String, String>> skillMatrixHashMap) {
        this.skillMatrixHashMap = skillMatrixHashMap;
    }
    public int getSelectedRadioButtonId() {
        return selectedRadioButtonId;
    }

    public void setSelectedRadioButtonId(int selectedRadioButtonId) {
        this.selectedRadioButtonId = selectedRadioButtonId;
    }

    public String getResponse() {
        return response;
    }
    public void setResponse(String response) {
        this.response = response;
    }

    public String getEmpType() {
        return empType;
    }
    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getAnsweredDate() {
        return answeredDate;
    }

    public void setAnsweredDate(String answeredDate) {
        this.answeredDate = answeredDate;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getGivenComments() {
        return givenComments;
    }

    public void setGivenComments(String givenComments) {
        this.givenComments = givenComments;
    }

    public String getEmpImagePath() {
        return empImagePath;
    }

    public void setEmpImagePath(String empImagePath) {
        this.empImagePath = empImagePath;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeJobTitle() {
        return employeeJobTitle;
    }

    public void setEmployeeJobTitle(String employeeJobTitle) {
        this.employeeJobTitle = employeeJobTitle;
    }

    public HashMap<String, List<String>> getMatrixHashMAp() {
        return matrixHashMAp;
    }

    public void setMatrixHashMAp(HashMap<String, List<String>> matrixHashMAp) {
        this.matrixHashMAp = matrixHashMAp;
    }

    public HashMap<String, String> getMultipleTextValues() {
        return multipleTextValues;
    }

    public void setMultipleTextValues(HashMap<String, String> multipleTextValues) {
        this.multipleTextValues = multipleTextValues;
    }

    public ArrayList<FieldModel> getCheckBoxArrayList() {
        return checkBoxArrayList;
    }

    public void setCheckBoxArrayList(ArrayList<FieldModel> checkBoxArrayList) {
        this.checkBoxArrayList = checkBoxArrayList;
    }

    public ArrayList<RadioButtonModel> getRadioButtonArrayList() {
        return radioButtonArrayList;
    }

    public void setRadioButtonArrayList(ArrayList<RadioButtonModel> radioButtonArrayList) {
        this.radioButtonArrayList = radioButtonArrayList;
    }

    public ArrayList<FieldModel> getSelectOptionArraylist() {
        return selectOptionArraylist;
    }

    public void setSelectOptionArraylist(ArrayList<FieldModel> selectOptionArraylist) {
        this.selectOptionArraylist = selectOptionArraylist;
    }

    public ArrayList<FieldModel> getMultipleTextArrayList() {
        return multipleTextArrayList;
    }

    public void setMultipleTextArrayList(ArrayList<FieldModel> multipleTextArrayList) {
        this.multipleTextArrayList = multipleTextArrayList;
    }

    public ArrayList<FieldModel> getRatingoptionArrayList() {
        return ratingoptionArrayList;
    }

    public void setRatingoptionArrayList(ArrayList<FieldModel> ratingoptionArrayList) {
        this.ratingoptionArrayList = ratingoptionArrayList;
    }

    public List<String> getRadioBoxValue() {
        return radioBoxValue;
    }

    public void setRadioBoxValue(List<String> radioBoxValue) {
        this.radioBoxValue = radioBoxValue;
    }

    public List<String> getCheckBoxValues() {
        return checkBoxValues;
    }
    public void setCheckBoxValues(List<String> checkBoxValues) {
        this.checkBoxValues = checkBoxValues;
    }

    /**
     * Each block below tests has() rather than isNull(). A key that is present with a JSON null
     * value still enters its block, and the getJSONArray or getJSONObject call then throws, which
     * ends parsing.
     */
    OtherResponseModel(String response)
    {
        try {
             // The placeholder is built before the record is parsed, so it exists even when the
             // response is not valid JSON. The ratingOptionList block uses it as its first entry.
             selectJsonObject=new JSONObject();
            selectJsonObject.put("statusId", "1");
            selectJsonObject.put("fieldOptionDetailsId","-1");
            selectJsonObject.put("optionText","--Select--");

            // Invalid JSON throws here, leaving every field except selectJsonObject null.
            jsonObjectTotal = new JSONObject(response);
            employeeName = jsonObjectTotal.isNull("employeeName") ? "" : jsonObjectTotal.getString("employeeName");
            empType=jsonObjectTotal.isNull("empType")?"":jsonObjectTotal.getString("empType");
            answeredDate = jsonObjectTotal.isNull("answeredDate") ? "" : jsonObjectTotal.getString("answeredDate");
            questionId = jsonObjectTotal.isNull("questionId") ? "" : jsonObjectTotal.getString("questionId");
            givenComments = jsonObjectTotal.isNull("givenComments") ? "" : jsonObjectTotal.getString("givenComments");
            empImagePath = jsonObjectTotal.isNull("empImagePath") ? "" : jsonObjectTotal.getString("empImagePath");
            employeeId = jsonObjectTotal.isNull("employeeId") ? "" : jsonObjectTotal.getString("employeeId");
            employeeJobTitle = jsonObjectTotal.isNull("employeeJobTitle")? "" : jsonObjectTotal.getString("employeeJobTitle");
            // The nested "response" value is read as a string into this.response, while the
            // constructor parameter of the same name is the whole record.
            this.response=jsonObjectTotal.isNull("response")?"":jsonObjectTotal.getString("response");

            // matrixMap maps each key to an array of strings; for example,
            // {"r1":["a","b"],"r2":["c"]} gives {r1=[a, b], r2=[c]}. Key order follows
            // JSONObject.keys(), so which key is processed last should not be relied on.
            if(jsonObjectTotal.has("matrixMap")) {
                matrixHashMAp = new HashMap<>();
                JSONObject jsonObject = jsonObjectTotal.getJSONObject("matrixMap");
                Iterator<String> iteratorKeys = jsonObject.keys();
                while (iteratorKeys.hasNext()) {
                    String key = iteratorKeys.next();
                    System.out.println("key "+key);
                    JSONArray array = jsonObject.getJSONArray(key);
                    // A new list for each key is needed; reusing one list would make every map
                    // entry share the same values.
                    selectedMatrixList = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                       selectedMatrixList.add(array.getString(j));
                    }
                    matrixHashMAp.put(key,selectedMatrixList);
                }
            }
            if(jsonObjectTotal.has("multipleTextMap")) {
                multipleTextValues = new HashMap<>();
                JSONObject jsonObject = jsonObjectTotal.getJSONObject("multipleTextMap");
                Iterator<String> keys = null;
                // For an empty object, keys stays null and the loop is skipped, giving an empty
                // but non-null map. For example, {"q1":"yes"} gives {q1=yes}.
                if (jsonObject.length() > 0) {
                    keys = jsonObject.keys();
                }
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        System.out.println("key " + key);
                        String value = jsonObject.getString(key);
                        multipleTextValues.put(key, value);
                    }
                }
            }

                // Each element must be a JSON object. It is turned back into text with toString()
                // and passed to FieldModel, so an element such as a bare string throws and stops
                // all the remaining blocks.
                if (jsonObjectTotal.has("CheckBoxList")) {
                JSONArray checkBoxlist = jsonObjectTotal.getJSONArray("CheckBoxList");

                checkBoxArrayList = new ArrayList<>();
                for (int i = 0; i < checkBoxlist.length(); i++) {
                    JSONObject jsonObject = checkBoxlist.getJSONObject(i);
                    checkBoxArrayList.add(new FieldModel(jsonObject.toString()));
                }
            }
            // radioValueList is read twice: here for the numeric selected id, and again below as
            // strings into radioBoxValue.
            if (jsonObjectTotal.has("radioValueList")) {
                JSONArray radioButtonList = jsonObjectTotal.getJSONArray("radioValueList");
                radioButtonArrayList = new ArrayList<>();
                // Only the first entry is kept as the selected id. An empty array (no option chosen)
                // leaves it 0.
                if (radioButtonList.length() > 0) {
                    // getInt needs a value that parses as a number; for example, ["3","5"] gives
                    // 3. A non-numeric first entry throws, which skips every later block,
                    // including radioBoxValue.
                    selectedRadioButtonId = radioButtonList.getInt(0);
                }
            }
            // Entries are read as strings in array order; for example, ["12","15"] gives [12, 15].
            if(jsonObjectTotal.has("selectedOptionsList")){
                selelectedOptionList=new ArrayList<>();
                JSONArray selectedOptionArray=jsonObjectTotal.getJSONArray("selectedOptionsList");
                for(int i=0;i<selectedOptionArray.length();i++){
                    selelectedOptionList.add(selectedOptionArray.getString(i));
                }
            }
            // Uses the same conversion as CheckBoxList: each object element becomes one
            // FieldModel, in array order.
            if (jsonObjectTotal.has("MultipleTextList")) {
                JSONArray multipleTextList = jsonObjectTotal.getJSONArray("MultipleTextList");
                multipleTextArrayList = new ArrayList<>();
                for (int i = 0; i < multipleTextList.length(); i++) {
                    JSONObject jsonObject = multipleTextList.getJSONObject(i);
                    multipleTextArrayList.add(new FieldModel(jsonObject.toString()));
                }
            }
            if (jsonObjectTotal.has("ratingOptionList")) {
                JSONArray ratingOption = jsonObjectTotal.getJSONArray("ratingOptionList");
                ratingoptionArrayList = new ArrayList<>();
                // The "--Select--" placeholder goes first, so server options start at index 1. Two
                // rating options give a list of three, and an empty array still gives one entry.
                ratingoptionArrayList.add(new FieldModel(selectJsonObject.toString()));
                for (int i = 0; i < ratingOption.length(); i++) {
                    JSONObject jsonObject = ratingOption.getJSONObject(i);
                    ratingoptionArrayList.add(new FieldModel(jsonObject.toString()));
                }
            }
            // checkBoxValueList holds the chosen values as strings, separate from CheckBoxList,
            // which holds the FieldModel options.
            if(jsonObjectTotal.has("checkBoxValueList")){
                checkBoxValues=new ArrayList<>();
                JSONArray checkboxArray=jsonObjectTotal.getJSONArray("checkBoxValueList");
                for (int i=0;i<checkboxArray.length();i++) {
                    checkBoxValues.add(checkboxArray.getString(i));
                }
            }
            // Re-reads the same array as the selected-id block; for example, ["3","5"] gives
            // radioBoxValue [3, 5] alongside selectedRadioButtonId 3.
            if(jsonObjectTotal.has("radioValueList")){
                radioBoxValue=new ArrayList<>();
                JSONArray radioArray=jsonObjectTotal.getJSONArray("radioValueList");
                for (int i=0;i<radioArray.length();i++){
                    radioBoxValue.add(radioArray.getString(i));
                }
            }
            // MatrixTextMap is two levels deep: each row key maps to an object of column keys to
            // strings. For example, {"row1":{"c1":"x","c2":"y"}} gives {row1={c1=x, c2=y}}.
            if(jsonObjectTotal.has("MatrixTextMap")) {
                skillMatrixHashMap=new HashMap<>();
                JSONObject matrixObject=jsonObjectTotal.getJSONObject("MatrixTextMap");
                Iterator<String> keys = null;
                if (matrixObject.length() > 0) {
                    keys = matrixObject.keys();
                }
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        System.out.println("key " + key);
                        JSONObject jsonObject=matrixObject.getJSONObject(key);
                        Iterator<String> keys2 = null;
                        if (jsonObject.length() > 0) {
                            keys2 = jsonObject.keys();
                        }
                        // A new inner map for each row keeps the rows independent. An empty row
                        // object still gets an empty map, so every row key appears in
                        // skillMatrixHashMap.
                        skillMatrixValues=new HashMap<>();
                        if (keys2 != null) {
                            while (keys2.hasNext()) {
                                String key1 = keys2.next();
                                System.out.println("key " + key1);
                                String value = jsonObject.getString(key1);
                                skillMatrixValues.put(key1, value);
                            }
                        }
                        skillMatrixHashMap.put(key,skillMatrixValues);

                    }
                }
            }
        } catch (JSONException e) {
            // Errors are only printed and no flag is set, so callers can detect a failed parse
            // only through null fields.
            e.printStackTrace();
        }
    }

}
