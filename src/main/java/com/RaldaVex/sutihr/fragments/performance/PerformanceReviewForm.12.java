package com.RaldaVex.sutihr.fragments.performance;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.RadioButtonModel;
import com.RaldaVex.sutihr.models.ReviewFormFieldsModel;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the answers on one review page into jsonArrayTotal. There is one get* method per field
 * type, and each adds one JSON entry for the question at pageQuesIndex. Each returns whether that
 * question may count as answered.
 */
public class PerformanceReviewForm extends AppCompatActivity {
    /**
     * Holds one JSON object per question, appended in call order.
     */
    JSONArray jsonArrayTotal;

    ScrollView scrollView;

    /**
     * Shared by every get* method. Each call resets it and returns its final value.
     */
    boolean filledAnswer = true;

    /**
     * isManadatory and isCommentsFieldRequired are matched against "y" without case. fromMethod is
     * matched against "next" and "submit".
     */
    String isManadatory, isCommentsFieldRequired, fromMethod;

    ArrayList<ReviewFormFieldsModel> pagefieldsList;
    ArrayList<RadioButtonModel> radioButtonArrayList;
    /**
     * The option lists are indexed in the same order as the rows built for the current question.
     */
    ArrayList<FieldModel> checkBoxArrayList, multipleTextArrayList;
    /**
     * viewInstance, mandatoryTV and commentsList are indexed by the same pageQuesIndex as
     * pagefieldsList. Each must hold an entry for every question the methods are called for. An
     * empty viewInstance means no input views exist.
     */
    ArrayList<View> viewInstance, mandatoryTV, commentsList;

    public boolean getCheckBox(String fieldType, int pageQuesIndex) {
        String comment;
        // filledAnswer is a shared field, so it is reset here. Otherwise the previous question's
        // result would carry over into this one.
        filledAnswer = false;
        JSONObject jsonObject = new JSONObject();
        StringBuffer questionIds = new StringBuffer();
        try {
            // Every key gets a placeholder first, so all entries carry the same key set whatever
            // the field type. A later put under the same key replaces the placeholder.
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", fieldType);
            jsonObject.put("radioBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("result", "");
            jsonObject.put("comments", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (viewInstance.size() > 0) {
            for (int i = 0; i < checkBoxArrayList.size(); i++) {
                // Child i of this question's layout must line up with checkBoxArrayList index i.
                // Each option row is a LinearLayout whose first child is the CheckBox. Children of
                // any other shape are skipped, and their ids are never sent.
                LinearLayout linearLayout = (LinearLayout) viewInstance.get(pageQuesIndex);
                if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
                    if (linearLayout1.getChildAt(0) instanceof CheckBox) {
                        if (((CheckBox) linearLayout1.getChildAt(0)).isChecked()) {
                            filledAnswer = true;
                            questionIds.append(checkBoxArrayList.get(i).getFieldOptionDetailsId() + ",");
                        }
                    }
                }
            }
            try {
                if (questionIds.length() > 1) {
                    // Drops the trailing comma left by the loop. For example, options 12 and 15
                    // build "12,15,", which becomes "12,15". When nothing is checked the buffer
                    // stays empty and is sent as "".
                    questionIds.setLength(questionIds.length() - 1);
                }
                jsonObject.put("checkBoxIds", questionIds);
                if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                    EditText comments = (EditText) commentsList.get(pageQuesIndex);
                    try {
                        // Base64.DEFAULT does not set NO_WRAP, so the encoded comment contains
                        // line breaks and ends with a newline. The receiver must accept that.
                        // Every Java platform must support UTF-8, so the fallback to "" below is
                        // not reached in practice.
                        comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        comment = "";
                    }
                    jsonObject.put("comments", comment);

                }

                // The entry is appended before the mandatory check below, so it goes into
                // jsonArrayTotal even when this call returns false. A second pass over the same
                // page appends a second entry per question instead of replacing the first, unless
                // jsonArrayTotal is replaced between passes.
                jsonArrayTotal.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The mandatory rule is applied only when fromMethod is "next" or "submit", compared
            // without case. Any other value returns true and leaves the required label as it is.
            if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                if (isManadatory.equalsIgnoreCase("y")) {
                    if (filledAnswer == false) {
                        // On a missing mandatory answer, the required label for this question is
                        // shown and the page scrolls to that label's top. Once the question is
                        // answered, the label is hidden again.
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                    } else {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                filledAnswer = true;
            }
        } else {
            // When no views were built, an entry with empty ids is still appended, and the
            // question counts as answered.
            try {
                jsonObject.put("checkBoxIds", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArrayTotal.put(jsonObject);
            filledAnswer = true;
        }

        return filledAnswer;
    }

    public boolean getRadio(String fieldType, int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        StringBuffer questionIds = new StringBuffer();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", fieldType);
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("result", "");
            jsonObject.put("comments", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (viewInstance.size() > 0) {
            RadioGroup radioGroup = (RadioGroup) viewInstance.get(pageQuesIndex);
            for (int i = 0; i < radioButtonArrayList.size(); i++) {
                // The RadioGroup's children must line up with radioButtonArrayList by index. A
                // RadioGroup keeps at most one of its direct RadioButton children checked, so this
                // list normally holds a single id.
                if (radioGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                        filledAnswer = true;
                        questionIds.append(radioButtonArrayList.get(i).getFieldOptionDetailsId() + ",");
                    }
                }
            }
            try {
                if (questionIds.length() > 1) {
                    questionIds.setLength(questionIds.length() - 1);
                }
                jsonObject.put("radioBoxIds", questionIds);
                if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                    EditText comments = (EditText) commentsList.get(pageQuesIndex);
                    try {
                        comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        comment = "";
                    }
                    jsonObject.put("comments", comment);
                }
                jsonArrayTotal.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                if (isManadatory.equalsIgnoreCase("y")) {
                    if (filledAnswer == false) {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                    } else {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                filledAnswer = true;
            }
        } else {
            try {
                jsonObject.put("radioBoxIds", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArrayTotal.put(jsonObject);
            filledAnswer = true;
        }

        return filledAnswer;
    }

    public boolean getSelectOption(int pageQuesIndex) {
        String comment;
        filledAnswer = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            // Unlike getCheckBox and getRadio, which take the field type as a parameter, this
            // reads it from the question model.
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");

            if (viewInstance.size() > 0) {
                // The spinner's adapter must hold FieldModel items, because the selected item is
                // cast to that type.
                Spinner selectSpinner = (Spinner) viewInstance.get(pageQuesIndex);
                FieldModel selFieldModel = (FieldModel) selectSpinner.getSelectedItem();
                String optionId = selFieldModel.getFieldOptionDetailsId();
                jsonObject.put("result", optionId);
                // An option id of "-1" marks the spinner entry that is not a real choice. It is
                // still sent as the result, but it leaves the question unanswered.
                if (!optionId.equals("-1")) {
                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (!filledAnswer) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return filledAnswer;
    }

    public boolean getCurrency(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");

            if (viewInstance.size() > 0) {
                EditText currencyEditText = (EditText) viewInstance.get(pageQuesIndex);
                String inputResult = currencyEditText.getText().toString().trim();
                String result;
                try {
                    // Currency and text-area results are sent Base64-encoded. Number, percentage,
                    // date and text-field results are sent as plain trimmed text. Keep each type's
                    // encoding as the receiver expects it.
                    result = Base64.encodeToString(currencyEditText.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    result = "";
                }
                jsonObject.put("result", result);
                if (!inputResult.isEmpty()) {

                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (!filledAnswer) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = false;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filledAnswer;
    }

    public boolean getDateFormat(int pageQuesIndex) {
        String comment;
        filledAnswer = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");


            String result = "";
            if (viewInstance.size() > 0) {
                EditText dateFormatEditText = (EditText) viewInstance.get(pageQuesIndex);
                result = dateFormatEditText.getText().toString().trim();
                jsonObject.put("result", result);
                // The emptiness test here uses the untrimmed text, while the result sent is
                // trimmed.
                if (!dateFormatEditText.getText().toString().isEmpty()) {

                    filledAnswer = true;
                }
                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (filledAnswer == false) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);
            }

            jsonArrayTotal.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return filledAnswer;
    }

    public boolean getMultipleText(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        JSONObject textMapJsonObject = new JSONObject();
        StringBuffer stringBuffer = new StringBuffer();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("comments", "");
            // The comment is attached before the views are inspected. That way even the entry
            // written when no views exist carries it.
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (viewInstance.size() > 0) {
            LinearLayout mainLayout = (LinearLayout) viewInstance.get(pageQuesIndex);
            for (int i = 0; i < multipleTextArrayList.size(); i++) {
                if (mainLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout childLayout = (LinearLayout) mainLayout.getChildAt(i);
                    // Each row must hold its EditText at child index 1; any other view there makes
                    // this cast throw. Every field, whether filled or empty, gets a key in
                    // multipleTextMap.
                    EditText multipleTextFields = (EditText) childLayout.getChildAt(1);
                    if (!multipleTextFields.getText().toString().trim().isEmpty()) {
                        filledAnswer = true;
                    } else {
                        filledAnswer = false;
                    }
                    try {
                        textMapJsonObject.put(multipleTextArrayList.get(i).getFieldOptionDetailsId(), multipleTextFields.getText().toString().trim());
                        // textMapIds lists the same option ids as the keys of multipleTextMap, in
                        // row order, joined by commas, e.g. "3,7".
                        stringBuffer.append(multipleTextArrayList.get(i).getFieldOptionDetailsId() + ",");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            try {
                if (stringBuffer.length() > 1) {
                    stringBuffer.setLength(stringBuffer.length() - 1);
                }

                jsonObject.put("multipleTextMap", textMapJsonObject);
                jsonObject.put("textMapIds", stringBuffer);
                jsonArrayTotal.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                if (isManadatory.equalsIgnoreCase("y")) {
                    if (!filledAnswer) {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                    } else {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                filledAnswer = true;
            }
        } else {
            try {
                jsonObject.put("multipleTextMap", textMapJsonObject);
                jsonObject.put("textMapIds", stringBuffer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArrayTotal.put(jsonObject);
            filledAnswer = true;
        }

        return filledAnswer;
    }

    public boolean getNumberField(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            if (viewInstance.size() > 0) {
                EditText numberEditText = (EditText) viewInstance.get(pageQuesIndex);
                // The number is sent as the trimmed text exactly as typed. It is not parsed or
                // range-checked here.
                jsonObject.put("result", numberEditText.getText().toString().trim());
                if (!numberEditText.getText().toString().trim().isEmpty()) {
                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (!filledAnswer) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            jsonObject.put("comments", "");
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filledAnswer;
    }

    public boolean getPercentageField(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            if (viewInstance.size() > 0) {
                EditText percentageEditText = (EditText) viewInstance.get(pageQuesIndex);
                jsonObject.put("result", percentageEditText.getText().toString().trim());
                if (!percentageEditText.getText().toString().trim().isEmpty()) {
                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (filledAnswer == false) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            jsonObject.put("comments", "");
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filledAnswer;
    }

    public boolean getTextField(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");
            if (viewInstance.size() > 0) {
                EditText textFieldEditText = (EditText) viewInstance.get(pageQuesIndex);
                jsonObject.put("result", textFieldEditText.getText().toString().trim());
                if (!textFieldEditText.getText().toString().trim().isEmpty()) {
                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (filledAnswer == false) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filledAnswer;
    }

    public boolean getTextArea(int pageQuesIndex) {
        String comment;
        filledAnswer = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");

            if (viewInstance.size() > 0) {
                EditText textEditText = (EditText) viewInstance.get(pageQuesIndex);
                String result = "";
                if (!textEditText.getText().toString().trim().isEmpty()) {
                    try {
                        // Only non-empty text is encoded. Blank input stays "" and leaves the
                        // question unanswered.
                        result = Base64.encodeToString(textEditText.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        result = "";
                    }
                    filledAnswer = true;
                }
                jsonObject.put("result", result);
                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (filledAnswer == false) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                            filledAnswer = false;
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                            filledAnswer = true;
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);
            }
            jsonArrayTotal.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filledAnswer;
    }
}
