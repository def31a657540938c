package com.RaldaVex.sutihr.fragments.performance;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.ReviewFormFieldsModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceReviewForm extends AppCompatActivity {

    ArrayList<ReviewFormFieldsModel> pagefieldsList;
    String isCommentsFieldRequired, fromMethod,isManadatory;
    ScrollView scrollView;
    JSONArray jsonArrayTotal;

    boolean filledAnswer = true;
    ArrayList<ColumnDeatailsModel> columnDetails;
    ArrayList<RowDetailsModel> rowDetails;

    LinearLayout createMatrixRadiolayout;
    ArrayList<View> mandatoryTV;
    ArrayList<View> viewInstance;
    ArrayList<View> commentsList;


    /**
     * Reads the matrix radio answers for the field at pageIndex, appends one JSON object for it to
     * jsonArrayTotal, and returns whether the field passes the mandatory check. viewInstance,
     * pagefieldsList, commentsList and mandatoryTV must all be indexed by the same pageIndex.
     */
    public boolean getMatrixRadio(String feildType, int pageIndex) {

        createMatrixRadiolayout = (LinearLayout) viewInstance.get(pageIndex);

        JSONArray rowDetailsArray = new JSONArray();
        JSONArray columnArray = new JSONArray();
        JSONObject rowObject = new JSONObject();
        JSONObject columnObject = new JSONObject();
        JSONObject matrixObject = new JSONObject();
        int selected = 0;

        String feildId = pagefieldsList.get(pageIndex).getQuestionId();
        String fieldName = pagefieldsList.get(pageIndex).getFieldName();

        try {

            matrixObject.put("questionId", feildId);
            matrixObject.put("fieldType", feildType);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        System.out.println("child count : " + createMatrixRadiolayout.getChildCount());
        // radio groups sit at every second child of the layout, starting at index 1
        int h = 1;
        for (int k = 0; k < rowDetails.size(); k++) {

            // Fallback used when the child at h is not a RadioGroup: it has no buttons, so that
            // row is stored with an empty columnDetails and counts as unanswered.
            RadioGroup radioGroup = new RadioGroup(PerformanceReviewForm.this);

            try {

                filledAnswer = false;

                columnArray = new JSONArray();
                rowObject = new JSONObject();
                rowObject.put("rowId", rowDetails.get(k).getFieldRowDetailsId());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ((createMatrixRadiolayout.getChildAt(h)) instanceof RadioGroup) {
                radioGroup = (RadioGroup) createMatrixRadiolayout.getChildAt(h);
            }

            // Button i is matched to columnDetails.get(i), so the buttons must be added to the
            // group in column order.
            for (int i = 0; i < columnDetails.size(); i++) {

                if (radioGroup.getChildAt(i) instanceof RadioButton) {

                    if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {

                        // Counts checked buttons across all rows; it equals the number of answered
                        // rows only while each group has at most one checked button.
                        selected++;

                        try {
                            filledAnswer = true;
                            JSONObject columnOb = new JSONObject();
                            columnOb.put("columnId", columnDetails.get(i).getFieldColDetailsId());
                            columnOb.put("value",
                                    columnDetails.get(i).getColValue());
                            columnOb.put("type", "radio");
                            columnArray.put(columnOb);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }


            try {
                rowObject.put("columnDetails", columnArray);


                rowDetailsArray.put(rowObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            h = h + 2;
        }

        try {

            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList
                        .get(pageIndex);
                String encStr = "";
                try {
                    // Base64.DEFAULT adds line breaks to the output. If encoding fails, an empty
                    // string is stored.
                    encStr = Base64.encodeToString(
                            comments.getText().toString().trim()
                                    .getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                matrixObject.put("comments", encStr);
            }

            matrixObject.put("matrixDetails", rowDetailsArray);

            // Appended on every call, before and whatever the result of the mandatory check.
            jsonArrayTotal.put(matrixObject);
            System.out.println("matrix object  " + matrixObject.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        // This block always overwrites filledAnswer, so only "next" or "submit" on a mandatory
        // field can return false.
        if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
            if (isManadatory.equalsIgnoreCase("y")) {
                if (selected != rowDetails.size()) {

                    mandatoryTV.get(pageIndex).setVisibility(View.VISIBLE);

                    // Scrolls up to the mandatory label so the user sees which field is
                    // incomplete.
                    scrollView.smoothScrollTo(0, mandatoryTV.get(pageIndex).getTop());

                    filledAnswer = false;
                } else {

                    mandatoryTV.get(pageIndex).setVisibility(View.GONE);
                    filledAnswer = true;
                }

            } else {
                filledAnswer = true;
            }
        } else {
            filledAnswer = true;
        }

        return filledAnswer;
    }

}
