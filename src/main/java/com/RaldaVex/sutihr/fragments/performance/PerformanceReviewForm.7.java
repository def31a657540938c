package com.RaldaVex.sutihr.fragments.performance;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.SpinnerDropDownAdapter;
import com.RaldaVex.sutihr.adapters.StringAdapter;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import com.RaldaVex.sutihr.utils.InputFilterMinMax;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds review form fields at runtime from field models and the saved response, adding each to
 * contentsLayout in call order.
 */
public class PerformanceReviewForm extends AppCompatActivity {
    /**
     * When true, the goal-description and weightage columns follow the per-row editability flags;
     * otherwise those flags are ignored.
     */
    public boolean isGoalMatrix = false;
    String response;
    // skills matrix
    ArrayList<ColumnDeatailsModel> columnDetails;
    ArrayList<RowDetailsModel> rowDetails;
    HashMap<String, HashMap<String, String>> skillMatrixmap;
    LinearLayout createskillmatrixlayout;
    private LinearLayout contentsLayout;
    LinearLayout wholeLinearLayout;

    //boolean field
    ArrayList<String> booleanListArray;

    //Select field
    ArrayList<String> selectListArray;

    //rating list
    ArrayList<FieldModel> ratinglist;
    Spinner spinner;
    ArrayList<View> viewInstance;
    /**
     * Parallel to goalMatrixWeightageMandatory: one entry per weightage cell in the order the
     * cells are built.
     */
    ArrayList<EditText> goalMatrixWeightageFiledsSum;
    ArrayList<String> goalMatrixWeightageMandatory;
    ArrayList<View> maxAndMinLayoutList;
    EditText textAreaEditText, textfieldeditText, numberfieldEditText, percentageeditText;
    LinearLayout multipletextlayout;
    ArrayList<FieldModel> multipleTextArrayList;
    HashMap<String, String> multipleTextValues;
    /**
     * True builds fields the user can edit and registers them in viewInstance; false builds them
     * read-only and registers their containers in maxAndMinLayoutList.
     */
    boolean addFieldToView = true;

    /**
     * Builds one card per row with one cell per column, choosing the input widget from the
     * column's type string and prefilling it from skillMatrixmap keyed by row id then column id.
     */
    public void goalMatrix(String header) {
        createskillmatrixlayout = new LinearLayout(PerformanceReviewForm.this);
        createskillmatrixlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 10);
        createskillmatrixlayout.setLayoutParams(layoutParams);
        // The same layoutParams instance is shared by the outer matrix layout and every row card,
        // so they all get the same 10/0/10/10 margins.
        for (int i = 0; i < rowDetails.size(); i++) {
            wholeLinearLayout = new LinearLayout(PerformanceReviewForm.this);
            wholeLinearLayout.setOrientation(LinearLayout.VERTICAL);
            wholeLinearLayout.setLayoutParams(layoutParams);
            wholeLinearLayout.setBackground(getResources().getDrawable(R.drawable.matrixframe));
            HashMap<String, String> cellDataMap = new HashMap<>();
            TextView rowTextView = new TextView(PerformanceReviewForm.this);
            rowTextView.setText(rowDetails.get(i).getRowValue());
            rowTextView.setPadding(15, 0, 10, 0);
            rowTextView.setTypeface(null, Typeface.BOLD);
            rowTextView.setTextColor(getResources().getColor(R.color.textcolor));
            createskillmatrixlayout.addView(rowTextView);

            // cellDataMap starts as an empty map and is replaced only when saved data exists for
            // this row id, so cells of an unsaved row fall through to their defaults.
            if (skillMatrixmap != null && skillMatrixmap.containsKey(rowDetails.get(i).getFieldRowDetailsId()))
                cellDataMap = skillMatrixmap.get(rowDetails.get(i).getFieldRowDetailsId());

            for (int j = 0; j < columnDetails.size(); j++) {
                LinearLayout cellLinearLayout = new LinearLayout(PerformanceReviewForm.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 8, 10, 8);
                cellLinearLayout.setPadding(15, 10, 10, 10);
                cellLinearLayout.setLayoutParams(params);
                cellLinearLayout.setOrientation(LinearLayout.VERTICAL);
                TextView columnTextView = new TextView(PerformanceReviewForm.this);
                columnTextView.setText(columnDetails.get(j).getColValue());
                columnTextView.setTextColor(getResources().getColor(R.color.textcolor));
                cellLinearLayout.addView(columnTextView);
                String columnType = columnDetails.get(j).getColValueType();
                // Column types are matched ignoring case; a type matching none of the branches
                // leaves the cell with just its caption.
                if (columnType.equalsIgnoreCase("Boolean Field")) {
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                    layoutParams1.setMargins(0, 10, 0, 0);
                    spinner.setLayoutParams(layoutParams1);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    booleanListArray = columnDetails.get(j).getBooleanArrayList();
                    StringAdapter booleanSpinnerAdapter = new StringAdapter(PerformanceReviewForm.this, booleanListArray);
                    spinner.setAdapter(booleanSpinnerAdapter);
                    // Without saved data for the row, the first option is selected.
                    if (cellDataMap == null)
                        spinner.setSelection(0);
                    else {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String cellBooleanData = cellDataMap.get(columnDetails.get(j).getFieldColDetailsId());
                            for (int m = 0; m < booleanListArray.size(); m++) {
                                // No break here, so if several options equal the stored value
                                // ignoring case, the last matching index is selected; an unmatched
                                // value leaves the spinner at its default position.
                                if (booleanListArray.get(m).equalsIgnoreCase(cellBooleanData))
                                    spinner.setSelection(m);
                            }
                        } else
                            spinner.setSelection(0);
                    }
                    if (!addFieldToView)
                        spinner.setEnabled(false);
                    else
                        spinner.setEnabled(true);
                    // The adapter is already attached with its full list, so this only requests a
                    // redraw of the current options.
                    booleanSpinnerAdapter.notifyDataSetChanged();
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(spinner);
                    cellLinearLayout.addView(errorTextView);
                }

                if (columnType.equalsIgnoreCase("Select Field")) {
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    selectListArray = columnDetails.get(j).getSelectArrayList();
                    StringAdapter selectSpinnerAdapter = new StringAdapter(PerformanceReviewForm.this, selectListArray);
                    spinner.setAdapter(selectSpinnerAdapter);
                    if (cellDataMap == null)
                        spinner.setSelection(0);
                    else {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String cellSelectData = cellDataMap.get(columnDetails.get(j).getFieldColDetailsId());
                            for (int m = 0; m < selectListArray.size(); m++) {
                                if (selectListArray.get(m).equalsIgnoreCase(cellSelectData))
                                    spinner.setSelection(m);
                            }
                        } else {
                            spinner.setSelection(0);
                        }
                    }
                    if (!addFieldToView)
                        spinner.setEnabled(false);
                    else
                        spinner.setEnabled(true);
                    selectSpinnerAdapter.notifyDataSetChanged();
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(spinner);
                    cellLinearLayout.addView(errorTextView);
                }

                if (columnType.equalsIgnoreCase("Text Field")) {
                    EditText skillmatrixedittextfield = new EditText(PerformanceReviewForm.this);
                    skillmatrixedittextfield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    skillmatrixedittextfield.setPadding(10, 10, 10, 10);
                    skillmatrixedittextfield.setMinLines(2);
                    if(cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId()))
                        skillmatrixedittextfield.setText(cellDataMap.get(columnDetails.get(j).getFieldColDetailsId()));
                    else if(!rowDetails.get(i).getGoalDescription().isEmpty() && (j == 0))
                        skillmatrixedittextfield.setText(rowDetails.get(i).getGoalDescription());

                    // Nullable flag: when it is null, or outside goal-matrix mode, the field's
                    // enabled state is left untouched here.
                    Boolean isEditable = rowDetails.get(i).isGoalDescriptionFieldEditable();
                    if (isGoalMatrix)
                    {
                        if (isEditable != null)
                        {
                            // Only the first column, which holds the goal description, is locked
                            // when the description is not editable; other text columns in the row
                            // stay enabled.
                            if (!isEditable && (j == 0)) {
                                skillmatrixedittextfield.setBackgroundColor(Color.parseColor("#F8F8F8"));
                                skillmatrixedittextfield.setTextColor(getResources().getColor(R.color.black));
                                skillmatrixedittextfield.setEnabled(false);
                            } else
                                skillmatrixedittextfield.setEnabled(true);
                        }
                    }

                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(skillmatrixedittextfield);
                    cellLinearLayout.addView(errorTextView);
                } else if (columnType.equalsIgnoreCase("Number Field")) {
                    EditText skillmatrixnumberedittextfield = new EditText(PerformanceReviewForm.this);
                    skillmatrixnumberedittextfield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    skillmatrixnumberedittextfield.setInputType(InputType.TYPE_CLASS_NUMBER);
                    skillmatrixnumberedittextfield.setPadding(10, 10, 10, 10);
                    // Caps input at 6 characters, so the largest value that fits is 999999.
                    skillmatrixnumberedittextfield.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                    if (cellDataMap != null) {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId()))
                            skillmatrixnumberedittextfield.setText(cellDataMap.get(columnDetails.get(j).getFieldColDetailsId()));
                    }
                    if (!addFieldToView)
                        skillmatrixnumberedittextfield.setEnabled(false);
                    else
                        skillmatrixnumberedittextfield.setEnabled(true);
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(skillmatrixnumberedittextfield);
                    cellLinearLayout.addView(errorTextView);
                } else if (columnType.equalsIgnoreCase("Date Field")) {
                    EditText skillmatrixdateedittextfield = new EditText(PerformanceReviewForm.this);
                    skillmatrixdateedittextfield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    // Not focusable, so tapping does not raise the keyboard; in editable mode the
                    // click opens showCalendar for this field instead.
                    skillmatrixdateedittextfield.setFocusable(false);
                    skillmatrixdateedittextfield.setPadding(10, 10, 10, 10);
                    skillmatrixdateedittextfield.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.calendar_icon), null);
                    if (cellDataMap != null) {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId()))
                            skillmatrixdateedittextfield.setText(cellDataMap.get(columnDetails.get(j).getFieldColDetailsId()));
                    }
                    if (!addFieldToView)
                        skillmatrixdateedittextfield.setEnabled(false);
                    else {
                        skillmatrixdateedittextfield.setEnabled(true);
                        skillmatrixdateedittextfield.setEnabled(true);
                        skillmatrixdateedittextfield.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCalendar(skillmatrixdateedittextfield);
                            }
                        });
                    }
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(skillmatrixdateedittextfield);
                    cellLinearLayout.addView(errorTextView);
                } else if (columnType.equalsIgnoreCase("Rating Field")) {
                    ratinglist = new ArrayList<>();
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    ratinglist = columnDetails.get(j).getRatingOptionList();
                    SpinnerDropDownAdapter ratingSpinnerDropDownAdapter = new SpinnerDropDownAdapter(PerformanceReviewForm.this, ratinglist);
                    spinner.setAdapter(ratingSpinnerDropDownAdapter);
                    if (cellDataMap != null) {
                        if(addFieldToView) {
                            if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                                String cellRatingData = cellDataMap.get(columnDetails.get(j).getFieldColDetailsId());
                                for (int m = 0; m < ratinglist.size(); m++) {
                                    // In editable mode the stored cell value is matched against
                                    // the option id, but in read-only mode (below) it is matched
                                    // against the option text, so the stored value's meaning
                                    // differs by mode; the first match wins because of the break.
                                    if (ratinglist.get(m).getMatrixFieldOptionDetailsid().equalsIgnoreCase(cellRatingData)) {
                                        spinner.setSelection(m);
                                        break;
                                    }
                                }
                            } else
                                spinner.setSelection(0);
                        }
                        else{
                            if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                                String cellRatingData = cellDataMap.get(columnDetails.get(j).getFieldColDetailsId());
                                for (int m = 0; m < ratinglist.size(); m++) {
                                    if (ratinglist.get(m).getOptionText().equalsIgnoreCase(cellRatingData)) {
                                        spinner.setSelection(m);
                                        break;
                                    }
                                }
                            } else
                                spinner.setSelection(0);
                        }
                    } else
                        spinner.setSelection(0);
                    if (!addFieldToView)
                        spinner.setEnabled(false);
                    else
                        spinner.setEnabled(true);
                    ratingSpinnerDropDownAdapter.notifyDataSetChanged();
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(spinner);
                    cellLinearLayout.addView(errorTextView);
                } else if (columnType.equalsIgnoreCase("Weightage Field")) {
                    EditText skillmatrixweightagefield = new EditText(PerformanceReviewForm.this);
                    skillmatrixweightagefield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    skillmatrixweightagefield.setTextColor(getResources().getColor(R.color.black));
                    skillmatrixweightagefield.setPadding(10, 10, 10, 10);
                    // Weightage fields and their mandatory flags are appended in the same order,
                    // so index k of goalMatrixWeightageFiledsSum pairs with index k of
                    // goalMatrixWeightageMandatory; both lists must already exist and are not
                    // cleared here, so each call adds to what earlier calls left.
                    goalMatrixWeightageFiledsSum.add(skillmatrixweightagefield);

                    goalMatrixWeightageMandatory.add(columnDetails.get(j).getIsColumnMandatory());

                    if(cellDataMap != null) {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId()))
                            skillmatrixweightagefield.setText(cellDataMap.get(columnDetails.get(j).getFieldColDetailsId()));
                        else {
                            // Saved cell data wins over the row's default weightage; the numeric
                            // input type is applied only when there is no default weightage text
                            // to show.
                            if (!rowDetails.get(i).getRowWeightage().isEmpty())
                                skillmatrixweightagefield.setText(rowDetails.get(i).getRowWeightage());
                            else
                                skillmatrixweightagefield.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                    }
                    else {
                        if (!rowDetails.get(i).getRowWeightage().isEmpty())
                            skillmatrixweightagefield.setText(rowDetails.get(i).getRowWeightage());
                        else
                            skillmatrixweightagefield.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    // Nullable flag: a null value, or a non-goal matrix, leaves the weightage
                    // field's enabled state as constructed.
                    Boolean isWeightage = rowDetails.get(i).isWeightage();
                    if(isGoalMatrix) {
                        if (isWeightage != null) {
                            if (!isWeightage) {
                                skillmatrixweightagefield.setBackgroundColor(Color.parseColor("#F8F8F8"));
                                skillmatrixweightagefield.setTextColor(getResources().getColor(R.color.black));
                                skillmatrixweightagefield.setEnabled(false);
                            } else
                                skillmatrixweightagefield.setEnabled(true);
                        }
                    }
                    // Unlike the other cell types, the weightage error label gets no text here.
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    cellLinearLayout.addView(skillmatrixweightagefield);
                    cellLinearLayout.addView(errorTextView);
                }
                wholeLinearLayout.addView(cellLinearLayout);
            }
            createskillmatrixlayout.addView(wholeLinearLayout);
        }
        // With no rows, the matrix shows only the NoSkills message, centered.
        if (rowDetails.size() == 0) {
            TextView norecordtextview = new TextView(PerformanceReviewForm.this);
            norecordtextview.setText(R.string.NoSkills);
            norecordtextview.setPadding(10, 10, 10, 10);
            createskillmatrixlayout.addView(norecordtextview);
            createskillmatrixlayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // In editable mode the whole matrix layout is registered in viewInstance; otherwise it
        // goes to maxAndMinLayoutList and every cell input is disabled below.
        if(addFieldToView)
            viewInstance.add(createskillmatrixlayout);
        else {
            maxAndMinLayoutList.add(createskillmatrixlayout);
            // Children of the matrix layout alternate between a row title TextView and its row
            // container; the instanceof check skips the titles so only row containers are walked.
            for (int param = 0; param < createskillmatrixlayout.getChildCount(); param++) {
                if (createskillmatrixlayout.getChildAt(param) instanceof LinearLayout) {
                    LinearLayout wholeLayout = (LinearLayout) createskillmatrixlayout.getChildAt(param);
                    for (int i = 0; i < wholeLayout.getChildCount(); i++) {
                        // Every child of a row container is a cell built above, where index 0 is
                        // the column caption, index 1 the input widget and index 2 its error
                        // label; this read-only pass relies on that order to disable only the
                        // input.
                        LinearLayout cellLayout = (LinearLayout) wholeLayout.getChildAt(i);
                        View cellViewLayout = cellLayout.getChildAt(1);
                        cellViewLayout.setFocusableInTouchMode(false);
                        cellViewLayout.setFocusable(false);
                        cellViewLayout.setEnabled(false);
                    }
                }
            }
        }
        contentsLayout.addView(createskillmatrixlayout);
    }


    /**
     * Builds one question label and answer box per option, prefilled from multipleTextValues keyed
     * by option id.
     */
    public void createMultipleText(String header) {
        multipletextlayout = new LinearLayout(PerformanceReviewForm.this);
        multipletextlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        multipletextlayout.setLayoutParams(layoutParams);
        multipletextlayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        for (int i = 0; i < multipleTextArrayList.size(); i++) {
            LinearLayout cellLinearLayout = new LinearLayout(PerformanceReviewForm.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 8, 10, 8);
            cellLinearLayout.setPadding(15, 10, 10, 10);
            cellLinearLayout.setLayoutParams(params);
            cellLinearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView questionTextView = new TextView(PerformanceReviewForm.this);
            EditText textfieldeditText = new EditText(PerformanceReviewForm.this);
            textfieldeditText.setBackground(getResources().getDrawable(R.drawable.recangleborder));
            textfieldeditText.setPadding(10, 10, 10, 10);
            if(multipleTextValues != null) {
                if (multipleTextValues.containsKey(multipleTextArrayList.get(i).getFieldOptionDetailsId()))
                    textfieldeditText.setText((multipleTextValues.get(multipleTextArrayList.get(i).getFieldOptionDetailsId())));
            }
            cellLinearLayout.addView(questionTextView);
            cellLinearLayout.addView(textfieldeditText);
            // Tags are stripped with a non-greedy match before Html.fromHtml, so only entities are
            // left to decode, e.g. "<b>Q1 &amp; Q2</b>" shows as "Q1 & Q2".
            questionTextView.setText(Html.fromHtml(multipleTextArrayList.get(i).getOptionText().toString().replaceAll("\\<.*?\\>", "")));
            multipletextlayout.addView(cellLinearLayout);
        }
        // In editable mode the container is registered in viewInstance; otherwise it goes to
        // maxAndMinLayoutList and each answer box is disabled below.
        if(addFieldToView)
            viewInstance.add(multipletextlayout);
        else {
            maxAndMinLayoutList.add(multipletextlayout);
            for (int param = 0; param < multipletextlayout.getChildCount(); param++) {
                if (multipletextlayout.getChildAt(param) instanceof LinearLayout) {
                    LinearLayout cellLayout = (LinearLayout) multipletextlayout.getChildAt(param);
                    // Index 1 is the answer EditText; index 0 is the question label added first in
                    // the loop above.
                    View cellViewLayout = cellLayout.getChildAt(1);
                    cellViewLayout.setFocusableInTouchMode(false);
                    cellViewLayout.setFocusable(false);
                    cellViewLayout.setEnabled(false);
                }
            }
        }
        contentsLayout.addView(multipletextlayout);
    }

    /**
     * Builds a single numeric input prefilled from response; in read-only mode only focus is
     * removed and the field stays enabled.
     */
    public void createNumberField(String header) {
        LinearLayout numberfieldLayout = new LinearLayout(PerformanceReviewForm.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(10, 2, 10, 15);
        numberfieldLayout.setLayoutParams(layoutParams);
        numberfieldLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        numberfieldLayout.setGravity(Gravity.FILL_HORIZONTAL);
        numberfieldEditText = new EditText(PerformanceReviewForm.this);
        numberfieldEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        numberfieldEditText.setLayoutParams(layoutParams1);
        numberfieldEditText.setPadding(10, 10, 10, 10);
        // Tinting the EditText background transparent hides its default underline inside the white
        // container.
        DrawableCompat.setTint(numberfieldEditText.getBackground(), ContextCompat.getColor(this, R.color.transperent));
        // Passes 6 as the maximum length, matching the number cells in the matrix.
        setEditTextMaxLength(numberfieldEditText, 6);
        if(!response.isEmpty())
            numberfieldEditText.setText(response);
        numberfieldLayout.addView(numberfieldEditText);
        // viewInstance receives the EditText itself, while maxAndMinLayoutList receives its
        // container layout.
        if(addFieldToView)
            viewInstance.add(numberfieldEditText);
        else
        {
            maxAndMinLayoutList.add(numberfieldLayout);
            numberfieldEditText.setFocusableInTouchMode(false);
            numberfieldEditText.setFocusable(false);
        }
        contentsLayout.addView(numberfieldLayout);
    }

    /**
     * Builds a decimal input with a fixed " % " label on its right, taking an 85/15 share of the
     * row width.
     */
    public void createPercentageField(String header)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(10, 0, 10, 15);
        LinearLayout percentageLayout = new LinearLayout(PerformanceReviewForm.this);
        percentageLayout.setPadding(2,2,2,2);
        percentageLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        percentageLayout.setOrientation(LinearLayout.HORIZONTAL);
        percentageLayout.setLayoutParams(layoutParams);
        percentageeditText = new EditText(PerformanceReviewForm.this);
        percentageeditText.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.85f);
        percentageeditText.setLayoutParams(layoutParams1);
        // The decimal flag allows fractional values such as 12.5.
        percentageeditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        percentageeditText.setPadding(10, 10, 10, 10);
        // setFilters replaces any existing filters, so the min/max filter with bounds "0.0" and
        // "100.0" is the only one on this field.
        percentageeditText.setFilters(new InputFilter[]{new InputFilterMinMax("0.0", "100.0")});
        if(!response.isEmpty())
            percentageeditText.setText(response);

        TextView percentTextView = new TextView(this);
        percentTextView.setPadding(20,6,20,7);
        LinearLayout.LayoutParams percentparams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.15f);
        percentTextView.setLayoutParams(percentparams);
        percentTextView.setText(" % ");
        percentTextView.setTextSize(20);

        percentageLayout.addView(percentageeditText);
        percentageLayout.addView(percentTextView);
        if(addFieldToView)
            viewInstance.add(percentageeditText);
        else
        {
            percentageeditText.setFocusableInTouchMode(false);
            percentageeditText.setFocusable(false);
        }
        contentsLayout.addView(percentageLayout);
    }

    /**
     * Builds a single-line text input prefilled from response when it is non-null and non-empty.
     */
    public void createTextField(String header) {
        LinearLayout textFieldLayout = new LinearLayout(PerformanceReviewForm.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(10, 2, 10, 15);
        textFieldLayout.setLayoutParams(params);
        textFieldLayout.setPadding(10, 10, 10, 20);
        textFieldLayout.setGravity(Gravity.FILL_HORIZONTAL);
        textFieldLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        textfieldeditText = new EditText(PerformanceReviewForm.this);
        textfieldeditText.setTextColor(getResources().getColor(R.color.black));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        textfieldeditText.setLayoutParams(layoutParams1);
        DrawableCompat.setTint(textfieldeditText.getBackground(), ContextCompat.getColor(this, R.color.transperent));
        textfieldeditText.setPadding(10, 10, 10, 10);
        if(response != null && !response.isEmpty())
            textfieldeditText.setText(response);
        textFieldLayout.addView(textfieldeditText);
        if(addFieldToView)
            viewInstance.add(textfieldeditText);
        else
        {
            maxAndMinLayoutList.add(textFieldLayout);
            textfieldeditText.setFocusableInTouchMode(false);
            textfieldeditText.setFocusable(false);
        }
        contentsLayout.addView(textFieldLayout);
    }

    /**
     * Builds a multi-line input of at least 3 lines, prefilled from the Base64-decoded response.
     */
    public void createTextArea(String header) {
        LinearLayout textAreaLayout = new LinearLayout(PerformanceReviewForm.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(10, 2, 10, 15);
        textAreaLayout.setLayoutParams(layoutParams);
        textAreaLayout.setGravity(Gravity.FILL_HORIZONTAL);
        textAreaLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        textAreaEditText = new EditText(PerformanceReviewForm.this);
        textAreaEditText.setTextColor(getResources().getColor(R.color.black));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        textAreaEditText.setLayoutParams(layoutParams1);
        textAreaEditText.setPadding(15, 10, 10, 10);
        textAreaEditText.setMinLines(3);
        DrawableCompat.setTint(textAreaEditText.getBackground(), ContextCompat.getColor(this, R.color.transperent));
        // Caps the text area at 1500 characters.
        textAreaEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1500)});
        // stored text area content is Base64 encoded
        if(!response.isEmpty()) {
            String textAreaData = "";
            try {
                // Stored text area content is Base64 of UTF-8 text, e.g. "SGk=" shows as "Hi"; if
                // decoding throws, the field is set to an empty string rather than the raw
                // response.
                byte[] data = Base64.decode(response, Base64.DEFAULT);
                textAreaData = new String(data, StandardCharsets.UTF_8);
            } catch (Exception exception) {}
            textAreaEditText.setText(textAreaData);
        }
        textAreaLayout.addView(textAreaEditText);
        if(addFieldToView)
            viewInstance.add(textAreaEditText);
        else
        {
            maxAndMinLayoutList.add(textAreaLayout);
            textAreaEditText.setFocusableInTouchMode(false);
            textAreaEditText.setFocusable(false);
        }
        contentsLayout.addView(textAreaLayout);
    }
}
