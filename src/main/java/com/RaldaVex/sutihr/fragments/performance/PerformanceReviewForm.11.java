package com.RaldaVex.sutihr.fragments.performance;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.ReviewFormFieldsModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one review form page. Fields read by getSkillMatrix must be set before it is
 * called. viewInstance, mandatoryTV and commentsList are indexed by the same position as
 * pagefieldsList.
 */
public class PerformanceReviewForm extends AppCompatActivity {

    String isManadatory;
    /**
     * Kept as strings and parsed during validation. Empty is treated as 0.
     */
    String minResponseRequired = "0", maxRequiredResponses = "0";
    String fromMethod;
    String isCommentsFieldRequired;
    TextView mandatory;
    ArrayList<ColumnDeatailsModel> columnDetails;
    ArrayList<RowDetailsModel> rowDetails;
    ArrayList<View> viewInstance;
    JSONArray jsonArrayTotal;
    ScrollView scrollView;
    ArrayList<ReviewFormFieldsModel> pagefieldsList;
    /**
     * Result of the last getSkillMatrix call, which is also its return value.
     */
    boolean filledAnswer = true;
    ArrayList<View> mandatoryTV;
    ArrayList<View> commentsList;



    /**
     * Builds the JSON answer for the matrix question at position and appends it to jsonArrayTotal.
     * When fromMethod is "next" or "submit" and the question is mandatory, it also checks the
     * number of filled rows against minResponseRequired and maxRequiredResponses. Returns whether
     * the answer passes. viewInstance.get(position) must be a LinearLayout, and rowDetails and
     * columnDetails must describe this question.
     */
    public boolean getSkillMatrix(int position) {

        int rowCount = rowDetails.size();
        int mandatorycount = 0, totalRowsCount = 0;
        ArrayList<Integer> fieldPostions = new ArrayList<Integer>();
        ArrayList<View> filledlayouts = new ArrayList<View>();
        boolean atleastfill1row = false, mandatoryrows = false;
        // Reset so that only an explicit pass path below returns true, and no result from an
        // earlier call carries over.
        filledAnswer = false;

        LinearLayout matrixlayout = (LinearLayout) viewInstance.get(position);
        JSONObject matrixobject = new JSONObject();
        JSONArray column = new JSONArray();
        JSONArray rows = new JSONArray();

        JSONObject matrixtotlobjct = new JSONObject();

        String questionId = pagefieldsList.get(position).getQuestionId();
        String label = pagefieldsList.get(position).getFieldName();
        String fieldType = pagefieldsList.get(position).getFieldType();

        try {
            matrixtotlobjct.put("questionId", questionId);
            matrixtotlobjct.put("fieldType", fieldType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no rows this stays true for the whole call. The later row-count checks on this path
        // only ever set filledAnswer to true, so the method returns true even when the row-count
        // message is shown.
        if (rowDetails.size() == 0)
            filledAnswer = true;

        LinearLayout singlecolumn = null, spinnerEdittextLinearLayout = null;
        // Row layouts sit at the odd children of the matrix layout. Row j is read from child 1 +
        // 2*j, so the third row (j = 2) is child 5.
        for (int j = 0, index = 1; j < rowDetails.size(); j++, index = index + 2) {   // out row

            if (matrixlayout.getChildAt(index) instanceof LinearLayout) {
                singlecolumn = (LinearLayout) matrixlayout.getChildAt(index);
            }
            try {

                // Fresh objects per row keep each row's columns out of the other rows.
                column = new JSONArray();
                matrixobject = new JSONObject();

                matrixobject.put("rowId", rowDetails.get(j).getFieldRowDetailsId());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            int mandtryEmpty = 0;
            if (viewInstance.size() > 0) {

                // Cell k of a row layout corresponds to columnDetails.get(k).
                for (int k = 0; k < columnDetails.size(); k++) {
                    if (singlecolumn.getChildAt(k) instanceof LinearLayout) {

                        spinnerEdittextLinearLayout = (LinearLayout) singlecolumn.getChildAt(k);

                        // Each cell layout holds its input at child 1 and, when present, an error
                        // TextView at child 2.
                        if (spinnerEdittextLinearLayout.getChildAt(1) instanceof EditText) {

                            EditText matrixeditTextvi = (EditText) spinnerEdittextLinearLayout.getChildAt(1);

                            String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                            try {

                                JSONObject colmnobj = new JSONObject();
                                colmnobj.put("columnId", columnDetails.get(k).getFieldColDetailsId());
                                colmnobj.put("value", matrixeditTextvi.getText().toString().trim());
                                colmnobj.put("type", columnDetails.get(k).getColValueType());

                                column.put(colmnobj);

                                // Text cells count as filled only when fromMethod is "next" or
                                // "submit". Spinner cells below count regardless of fromMethod.
                                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {

                                    if (!matrixeditTextvi.getText().toString().trim().isEmpty())
                                        mandtryEmpty++;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (spinnerEdittextLinearLayout.getChildAt(1) instanceof Spinner) {

                            Spinner matrixSpinnervi = (Spinner) spinnerEdittextLinearLayout.getChildAt(1);

                            String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                            String val = "";

                            // A FieldModel item contributes its option id. A plain string is used
                            // as is, with the placeholder turned into "-1" so it reads as
                            // unfilled.
                            if (matrixSpinnervi.getSelectedItem() instanceof FieldModel) { // Selected value in Spinner view

                                val = ((FieldModel) matrixSpinnervi.getSelectedItem()).getMatrixFieldOptionDetailsid();

                            } else {
                                val = (String) matrixSpinnervi.getSelectedItem();

                                if (val.equalsIgnoreCase("--Select--")) {
                                    val = "-1";
                                }
                            }

                            try {

                                JSONObject colmnobj = new JSONObject();
                                colmnobj.put("columnId", columnDetails.get(k).getFieldColDetailsId());
                                colmnobj.put("value", val);
                                colmnobj.put("type", columnDetails.get(k).getColValueType());

                                column.put(colmnobj);
                                // An empty value or "-1" counts as unfilled.
                                if (!val.isEmpty() && !val.equalsIgnoreCase("-1"))
                                    mandtryEmpty++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                // mandtryEmpty counts filled cells in the row, not mandatory ones. With 3 columns,
                // 3 filled is a complete row, 1 or 2 filled is a partial row, and 0 filled is
                // ignored for counting but still written to the JSON.
                if (mandtryEmpty == columnDetails.size()) {
                    mandatorycount++;
                    totalRowsCount++;
                    mandatoryrows = true;

                } else if (mandtryEmpty > 0 && mandtryEmpty < columnDetails.size()) {
                    totalRowsCount++;
                    fieldPostions.add(position);
                    filledlayouts.add(singlecolumn);
                    atleastfill1row = true;
                }


                // Every row, empty or not, is added, so matrixDetails has one entry per row in
                // rowDetails.
                try {

                    matrixobject.put("columnDetails", column);
                    rows.put(matrixobject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    matrixobject.put("columnDetails", column);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rows.put(matrixobject);
                filledAnswer = true;
            }

        }
        try {
            // Comments are sent as Base64 of the trimmed UTF-8 text. The DEFAULT flag wraps the
            // output with line breaks. commentsList.get(position) must be an EditText.
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText editTextobj = (EditText) commentsList.get(position);
                String commentsText = "";
                try {
                    commentsText = Base64.encodeToString(editTextobj.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);

                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }

                matrixtotlobjct.put("comments", commentsText);
            }
            matrixtotlobjct.put("matrixDetails", rows);
            // One object is appended to jsonArrayTotal on every call, whatever the validation
            // result. Calling this twice for the same position adds the question twice.
            jsonArrayTotal.put(matrixtotlobjct);
            System.out.println("matrix object  " + matrixtotlobjct.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (viewInstance.size() > 0) {

            // Validation runs only for "next" or "submit". Any other fromMethod passes without
            // checks.
            if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                if (isManadatory.equalsIgnoreCase("y")) {
                    // Empty bounds count as 0. A non-numeric bound throws NumberFormatException,
                    // which is not caught here.
                    int responseMin = 0, responseMax = 0;
                    if (!minResponseRequired.isEmpty())
                        responseMin = Integer.parseInt(minResponseRequired);
                    if (!maxRequiredResponses.isEmpty())
                        responseMax = Integer.parseInt(maxRequiredResponses);

                    // This path is taken only when at least one row is complete and no row is
                    // partial. Any partial row, or no complete row at all, goes to the else
                    // branch.
                    if (mandatoryrows & !atleastfill1row) {

                        // Both bounds are inclusive here. With min 2 and max 4, counts 2, 3 and 4
                        // pass.
                        if (mandatorycount >= responseMin && (mandatorycount <= responseMax)) {
                            mandatoryTV.get(position).setVisibility(View.GONE);
                            filledAnswer = true;
                        } else if ((responseMax == responseMin) && (mandatorycount < responseMin || mandatorycount > responseMax)) {

                            mandatoryTV.remove(mandatory);
                            mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                            mandatoryTV.add(mandatory);
                            mandatoryTV.get(position).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());
                        } else if (mandatorycount < responseMin) {

                            mandatoryTV.remove(mandatory);
                            mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                            mandatoryTV.add(mandatory);
                            mandatoryTV.get(position).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());
                        } else if (mandatorycount > responseMax) {

                            // On this path a maximum of 0 means no upper limit, so any count above
                            // the minimum passes.
                            if (responseMax == 0) {
                                mandatoryTV.get(position).setVisibility(View.GONE);
                                filledAnswer = true;
                            } else {
                                mandatoryTV.remove(mandatory);
                                mandatory.setText("2131820971" + maxRequiredResponses + " only");
                                mandatoryTV.add(mandatory);
                                mandatoryTV.get(position).setVisibility(View.VISIBLE);
                                scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());
                            }

                        } else if (mandatorycount != responseMin) {

                            if ((responseMax == responseMin) && (mandatorycount < responseMin || mandatorycount > responseMax)) {

                                mandatoryTV.remove(mandatory);
                                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                                mandatoryTV.add(mandatory);
                            } else if (mandatorycount < responseMin) {

                                mandatoryTV.remove(mandatory);
                                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                                mandatoryTV.add(mandatory);
                            } else if (mandatorycount > responseMax) {
                                mandatoryTV.remove(mandatory);
                                mandatory.setText("2131820971" + maxRequiredResponses + " only");
                                mandatoryTV.add(mandatory);
                            }

                            mandatoryTV.get(position).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());
                            filledAnswer = false;
                        }
                    } else {

                        // stays true while the message has to remain visible
                        boolean showmesg = true;
                        // The shared mandatory view is taken out of mandatoryTV here and added
                        // back after its text is chosen.
                        mandatoryTV.remove(mandatory);

                        // Both bounds are strict here. With min 1 and max 3, only 2 passes at this
                        // point; 1 and 3 fall through to the branches below.
                        if (totalRowsCount > responseMin && totalRowsCount < responseMax) {
                            showmesg = false;
                        } else {
                            // When the minimum equals the maximum, the message stays on this path
                            // whatever totalRowsCount is.
                            if (responseMin == responseMax) {
                                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.row));
                            } else if (totalRowsCount < responseMin) {
                                if (responseMax == 0)
                                    mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.row));
                                else
                                    mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                            } else if (totalRowsCount == responseMin) {
                                mandatory.setText(R.string.Pleasefillmandatoryfields);
                                showmesg = false;
                                // Only partial rows are inspected. Complete rows keep whatever
                                // error state they already had.
                                for (int m = 0; m < filledlayouts.size(); m++) {
                                    LinearLayout s = (LinearLayout) filledlayouts.get(m);

                                    for (int k = 0; k < columnDetails.size(); k++) {
                                        if (s.getChildAt(k) instanceof LinearLayout) {

                                            spinnerEdittextLinearLayout = (LinearLayout) s.getChildAt(k);

                                            if (spinnerEdittextLinearLayout.getChildAt(1) instanceof EditText) {

                                                EditText matrixeditTextvi = (EditText) spinnerEdittextLinearLayout.getChildAt(1);

                                                String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                                                // Error views of cells that are not mandatory are
                                                // always hidden, filled or not.
                                                if (colRequiredType.equalsIgnoreCase("y")) {


                                                    if (!matrixeditTextvi.getText().toString().trim().isEmpty()) {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.GONE); // hide error text
                                                        }
                                                    } else {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color)); // Make error text to error color
                                                            error.setVisibility(View.VISIBLE); // show error
                                                            showmesg = true;
                                                        }
                                                    }

                                                } else {

                                                    if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                        TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                        error.setTextColor(getResources().getColor(R.color.error_color));
                                                        error.setVisibility(View.GONE);  // hide error
                                                    }

                                                }
                                            } else if (spinnerEdittextLinearLayout.getChildAt(1) instanceof Spinner) {

                                                Spinner matrixSpinnervi = (Spinner) spinnerEdittextLinearLayout.getChildAt(1);

                                                String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                                                String val = "";
                                                if (matrixSpinnervi.getSelectedItem() instanceof FieldModel) { // Selected value in Spinner view

                                                    val = ((FieldModel) matrixSpinnervi.getSelectedItem()).getMatrixFieldOptionDetailsid();

                                                } else {
                                                    val = (String) matrixSpinnervi.getSelectedItem();

                                                    if (val.equals("--Select--")) {
                                                        val = "-1";
                                                    }
                                                }

                                                if (colRequiredType.equalsIgnoreCase("y")) {

                                                    if (!val.isEmpty() && (!val.equalsIgnoreCase("-1"))) {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.GONE);  // hide error
                                                        }

                                                    } else {

                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color)); // Make error text to error color
                                                            error.setVisibility(View.VISIBLE);  //Make errot text visible
                                                            showmesg = true;
                                                        }
                                                    }

                                                } else {

                                                    if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                        TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                        error.setTextColor(getResources().getColor(R.color.error_color));
                                                        error.setVisibility(View.GONE);  // hide error
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (responseMax == 0 && totalRowsCount < responseMin) {
                                if (responseMax == 0)
                                    mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rows) + getResources().getString(R.string.outof) + rowCount + getResources().getString(R.string.row));
                                else
                                    mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                            } else if (totalRowsCount > responseMax && responseMax != 0) {
                                // More counted rows than a nonzero maximum keeps the message and
                                // fails the question.
                                mandatory.setText(getResources().getString(R.string.MaximumResponsesRequiredare) + maxRequiredResponses + getResources().getString(R.string.only));
                            } else if (totalRowsCount == responseMax || (responseMax == 0 && totalRowsCount > responseMax)) {
                                mandatory.setText(R.string.Pleasefillinthehighlightedformfields);
                                showmesg = false;

                                for (int m = 0; m < filledlayouts.size(); m++) {
                                    LinearLayout s = (LinearLayout) filledlayouts.get(m);

                                    for (int k = 0; k < columnDetails.size(); k++) {

                                        if (s.getChildAt(k) instanceof LinearLayout) {

                                            spinnerEdittextLinearLayout = (LinearLayout) s.getChildAt(k);

                                            if (spinnerEdittextLinearLayout.getChildAt(1) instanceof EditText) {

                                                EditText matrixeditTextvi = (EditText) spinnerEdittextLinearLayout.getChildAt(1);

                                                String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                                                if (colRequiredType.equalsIgnoreCase("y")) {

                                                    if (!matrixeditTextvi.getText().toString().trim().isEmpty()) {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.GONE);
                                                        }
                                                    } else {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.VISIBLE);
                                                            showmesg = true;
                                                        }
                                                    }

                                                } else {

                                                    if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                        TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                        error.setTextColor(getResources().getColor(R.color.error_color));
                                                        error.setVisibility(View.GONE);
                                                    }
                                                }

                                            } else if (spinnerEdittextLinearLayout.getChildAt(1) instanceof Spinner) {

                                                Spinner matrixSpinnervi = (Spinner) spinnerEdittextLinearLayout.getChildAt(1);

                                                String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                                                String val = "";

                                                if (matrixSpinnervi.getSelectedItem() instanceof FieldModel) {

                                                    val = ((FieldModel) matrixSpinnervi.getSelectedItem()).getMatrixFieldOptionDetailsid();

                                                } else {
                                                    val = (String) matrixSpinnervi.getSelectedItem();

                                                    if (val.equals("--Select--")) {
                                                        val = "-1";
                                                    }
                                                }

                                                if (colRequiredType.equalsIgnoreCase("y")) {

                                                    if (!val.isEmpty() && (!val.equalsIgnoreCase("-1"))) {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.GONE);
                                                        }

                                                    } else {

                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.VISIBLE);
                                                            showmesg = true;
                                                        }
                                                    }

                                                } else {

                                                    if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                        TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                        error.setTextColor(getResources().getColor(R.color.error_color));
                                                        error.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Any count not matched above passes.
                                showmesg = false;
                            }
                        }

                        mandatoryTV.add(mandatory);
                        // The message is shown and scrolled to before the pass check. On a pass it
                        // is hidden again, but the scroll has still happened.
                        mandatoryTV.get(position).setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());


                        if (!showmesg) {
                            mandatoryTV.get(position).setVisibility(View.GONE);
                            filledAnswer = true;

                        }

                    }

                } else
                    filledAnswer = true;
            } else
                filledAnswer = true;

        }

        return filledAnswer;
    }

}
