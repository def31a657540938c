package com.RaldaVex.sutihr.fragments.performance;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.SpinnerDropDownAdapter;
import com.RaldaVex.sutihr.adapters.StringAdapter;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the skill matrix grid of the performance review screen,
 * creating one row per skill and one input widget per column. The result is
 * added to the editable view list, or to the read-only list with its inputs disabled.
 */
public class PerformanceReviewForm extends AppCompatActivity {
    LinearLayout wholeLinearLayout;
    LinearLayout createskillmatrixlayout;

    private LinearLayout contentsLayout;
    ArrayList<String> booleanListArray;
    ArrayList<String> selectListArray;
    ArrayList<FieldModel> ratinglist;
    Spinner spinner;
    ArrayList<View> viewInstance, maxAndMinLayoutList;
    boolean addFieldToView = true;
    HashMap<String, HashMap<String, String>> skillMatrixmap;
    ArrayList<RowDetailsModel> rowDetails;
    ArrayList<ColumnDeatailsModel> columnDetails;

    /**
     * Builds one bordered block per row, headed by the row title, with one labelled input per
     * column. Adds the result to the contents layout. rowDetails, columnDetails, contentsLayout
     * and both view lists must be set before calling, and every column type must be non-null.
     */
    public void createSkillMatrix(String titleName) {

        // A new outer layout is created on each call, so the field holds only the most recently
        // built grid.
        createskillmatrixlayout = new LinearLayout(this);
        createskillmatrixlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpp.setMargins(10, 00, 10, 10);
        createskillmatrixlayout.setLayoutParams(lpp);
        for (int rowcount = 0; rowcount < rowDetails.size(); rowcount++) {
            wholeLinearLayout = new LinearLayout(this);
            wholeLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // The same LayoutParams instance is shared by the outer layout and every row, so
            // changing its margins changes all of them.
            wholeLinearLayout.setLayoutParams(lpp);
            wholeLinearLayout.setBackground(getResources().getDrawable(R.drawable.matrixframe));
            // Starts as an empty map so rows with no saved entry fall through to the default
            // selection. It is replaced by that row's saved map when one is keyed by the row id.
            HashMap<String, String> savedvaluesMap = new HashMap<>();
            TextView textView = new TextView(this);
            textView.setText(rowDetails.get(rowcount).getRowValue());
            textView.setPadding(15, 0, 10, 0);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(getResources().getColor(R.color.textcolor));
            createskillmatrixlayout.addView(textView);
            if (skillMatrixmap != null) {
                if (skillMatrixmap.containsKey(rowDetails.get(rowcount).getFieldRowDetailsId())) {
                    // The outer saved map is keyed by row detail id. Each inner map is keyed by
                    // column detail id and holds the saved value as a string.
                    savedvaluesMap = skillMatrixmap.get(rowDetails.get(rowcount).getFieldRowDetailsId());
                }
            }
            for (int colcount = 0; colcount < columnDetails.size(); colcount++) {

                LinearLayout skillMetrixcolumnlayout = new LinearLayout(this);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(10, 8, 10, 8);
                skillMetrixcolumnlayout.setPadding(15, 10, 10, 10);
                skillMetrixcolumnlayout.setLayoutParams(lp1);
                skillMetrixcolumnlayout.setOrientation(LinearLayout.VERTICAL);
                TextView textviewmatrix = new TextView(this);
                textviewmatrix.setText(columnDetails.get(colcount).getColValue());
                textviewmatrix.setTextColor(getResources().getColor(R.color.textcolor));
                // The label must stay the first child of the column box, because the read-only
                // pass reads the input at child index 1.
                skillMetrixcolumnlayout.addView(textviewmatrix);
                String coltype = columnDetails.get(colcount).getColValueType();
                // Column types are matched ignoring case. A type that matches none of the branches
                // gets only its label in the column box.
                if (coltype.equalsIgnoreCase("Boolean Field")) {

                    Spinner spinnerSubmit = new Spinner(this);
                    LinearLayout.LayoutParams spinnerlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                    spinnerlp.setMargins(0, 10, 0, 0);
                    spinnerSubmit.setLayoutParams(spinnerlp);
                    spinnerSubmit.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    // The field is reassigned for each Boolean column, so after the build it holds
                    // the list of the last such column.
                    booleanListArray = columnDetails.get(colcount).getBooleanArrayList();
                    StringAdapter dataAdapter = new StringAdapter(this, booleanListArray);
                    spinnerSubmit.setAdapter(dataAdapter);

                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            String savedValue = savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId());
                            // The saved value is compared ignoring case. If no option matches, the
                            // spinner stays on its default first item.
                            for (int i = 0; i < booleanListArray.size(); i++) {
                                if (booleanListArray.get(i).equalsIgnoreCase(savedValue)) {
                                    spinnerSubmit.setSelection(i);
                                }
                            }
                        } else {
                            spinnerSubmit.setSelection(0);
                        }
                    } else {
                        spinnerSubmit.setSelection(0);
                    }

                    if (!addFieldToView) {
                        spinnerSubmit.setEnabled(false);
                    } else {
                        spinnerSubmit.setEnabled(true);
                    }
                    // Called after the selection is set, so the adapter refreshes with the chosen
                    // item in place.
                    dataAdapter.notifyDataSetChanged();
                    TextView errorshowrText = new TextView(this);
                    // The error text starts hidden and is the third child of the column box; only
                    // its visibility needs to change to show the message.
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(spinnerSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                }
                if (coltype.equalsIgnoreCase("Select Field")) {
                    Spinner spinnerSubmit = new Spinner(this);
                    spinnerSubmit.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    selectListArray = columnDetails.get(colcount).getSelectArrayList();
                    StringAdapter dataAdapter = new StringAdapter(this, selectListArray);
                    spinnerSubmit.setAdapter(dataAdapter);
                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            String savedValue = savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId());
                            for (int i = 0; i < selectListArray.size(); i++) {
                                if (selectListArray.get(i).equalsIgnoreCase(savedValue)) {
                                    spinnerSubmit.setSelection(i);
                                }
                            }
                        } else {
                            spinnerSubmit.setSelection(0);
                        }
                    } else {
                        spinnerSubmit.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinnerSubmit.setEnabled(false);
                    } else {
                        spinnerSubmit.setEnabled(true);
                    }
                    dataAdapter.notifyDataSetChanged();
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(spinnerSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                }
                // Boolean and Select are checked as separate ifs, while Text through Weightage
                // form one else-if chain, so each column adds at most one input widget.
                if (coltype.equalsIgnoreCase("Text Field")) {
                    EditText editTextSubmit = new EditText(this);
                    editTextSubmit.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    editTextSubmit.setPadding(10, 10, 10, 10);
                    editTextSubmit.setMinLines(2);
                    if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                        editTextSubmit.setText(savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId()));
                    }
                    if (!addFieldToView) {
                        editTextSubmit.setEnabled(false);
                    } else {
                        editTextSubmit.setEnabled(true);
                    }
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(editTextSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                } else if (coltype.equalsIgnoreCase("Number Field")) {
                    EditText editTextSubmit = new EditText(this);
                    editTextSubmit.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    editTextSubmit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editTextSubmit.setPadding(10, 10, 10, 10);
                    InputFilter[] FilterArray = new InputFilter[1];
                    // With TYPE_CLASS_NUMBER this allows at most six digits, so the largest value
                    // that can be typed is 999999. Signs and decimals are not accepted.
                    FilterArray[0] = new InputFilter.LengthFilter(6);
                    // setFilters replaces the whole filter array, so any other filter has to be
                    // added to this array.
                    editTextSubmit.setFilters(FilterArray);
                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            editTextSubmit.setText(savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId()));
                        }
                    }
                    if (!addFieldToView) {
                        editTextSubmit.setEnabled(false);
                    } else {
                        editTextSubmit.setEnabled(true);
                    }
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(editTextSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                } else if (coltype.equalsIgnoreCase("Date Field")) {
                    EditText finalEt = new EditText(this);
                    finalEt.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    // Not focusable, so the soft keyboard never opens; the value is set only
                    // through the calendar opened on click.
                    finalEt.setFocusable(false);
                    finalEt.setPadding(10, 10, 10, 10);
                    finalEt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.calendar_icon), null);
                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            finalEt.setText(savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId()));
                        }
                    }
                    if (!addFieldToView) {
                        finalEt.setEnabled(false);
                    } else {
                        finalEt.setEnabled(true);
                        finalEt.setEnabled(true);
                        // The click listener is attached only in editable mode, so a read-only
                        // date field never opens the calendar.
                        finalEt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCalendar(finalEt);

                            }
                        });


                    }
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);

                    skillMetrixcolumnlayout.addView(finalEt);
                    skillMetrixcolumnlayout.addView(errorshowrText);

                } else if (coltype.equalsIgnoreCase("Rating Field")) {
                    // This empty list is replaced on the next assignment by the column's own
                    // rating options.
                    ratinglist = new ArrayList<>();
                    final Spinner spinnerSubmit = new Spinner(this);
                    spinnerSubmit.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));

                    ratinglist = columnDetails.get(colcount).getRatingOptionList();
                    SpinnerDropDownAdapter dataAdapter = new SpinnerDropDownAdapter(this, ratinglist);
                    spinnerSubmit.setAdapter(dataAdapter);
                    if (savedvaluesMap != null) {
                        if (addFieldToView) {
                            if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                                String savedValue = savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId());
                                for (int i = 0; i < ratinglist.size(); i++) {
                                    // In editable mode the saved value is compared with the option
                                    // id, and in read-only mode with the option text, so the saved
                                    // map must hold the matching form for each mode.
                                    if (ratinglist.get(i).getMatrixFieldOptionDetailsid().equalsIgnoreCase(savedValue)) {
                                        spinnerSubmit.setSelection(i);
                                        // The rating lookup stops at the first match. The Boolean
                                        // and Select lookups have no break, so when several
                                        // options match there, the last one wins.
                                        break;
                                    }
                                }
                            } else {
                                spinnerSubmit.setSelection(0);
                            }
                        } else {
                            if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                                String savedValue = savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId());
                                for (int i = 0; i < ratinglist.size(); i++) {
                                    if (ratinglist.get(i).getOptionText().equalsIgnoreCase(savedValue)) {
                                        spinnerSubmit.setSelection(i);
                                        break;
                                    }
                                }
                            } else {
                                spinnerSubmit.setSelection(0);
                            }
                        }
                    } else {
                        spinnerSubmit.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinnerSubmit.setEnabled(false);
                    } else {
                        spinnerSubmit.setEnabled(true);
                    }
                    dataAdapter.notifyDataSetChanged();
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(spinnerSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                } else if (coltype.equalsIgnoreCase("Weightage Field")) {
                    TextView weightagefield = new TextView(this);
                    weightagefield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    weightagefield.setTextColor(getResources().getColor(R.color.black));
                    weightagefield.setFocusable(false);
                    weightagefield.setPadding(10, 10, 10, 10);
                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            weightagefield.setText(savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId()));
                        }
                    }
                    if (!addFieldToView) {
                        weightagefield.setEnabled(true);
                    } else {
                        weightagefield.setEnabled(false);
                    }
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    skillMetrixcolumnlayout.addView(weightagefield);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                }
                wholeLinearLayout.addView(skillMetrixcolumnlayout);
            }
            createskillmatrixlayout.addView(wholeLinearLayout);
        }
        // With no rows, a placeholder message is shown in place of the grid, centered
        // horizontally.
        if (rowDetails.size() == 0) {
            TextView noSkillsText = new TextView(this);
            noSkillsText.setText(R.string.NoSkills);
            noSkillsText.setPadding(10, 10, 10, 10);
            createskillmatrixlayout.addView(noSkillsText);
            createskillmatrixlayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Editable grids go to the view list and read-only grids to the read-only list; either way
        // the same layout is also added to the contents layout below.
        if (addFieldToView) {
            viewInstance.add(createskillmatrixlayout);
        } else {
            maxAndMinLayoutList.add(createskillmatrixlayout);
            // Disable the input widget (second child) of every column box in each row
            for (int i = 0; i < createskillmatrixlayout.getChildCount(); i++) {
                // The row titles are TextViews added straight to the outer layout, and so is the
                // no-skills message; this check skips them and visits only the row layouts.
                if (createskillmatrixlayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout cbNew = (LinearLayout) createskillmatrixlayout.getChildAt(i);
                    for (int k = 0; k < cbNew.getChildCount(); k++) {
                        // This cast assumes every child of a row is a column box, which holds
                        // because the loop above adds nothing else to a row.
                        LinearLayout colmbox = (LinearLayout) cbNew.getChildAt(k);
                        // Index 1 is the input widget only because every column box adds its label
                        // first, then the input, then the error text; changing that order makes
                        // this pass disable the wrong view.
                        View edittxet = colmbox.getChildAt(1);
                        // Focus is removed as well as the enabled state, so a disabled input
                        // cannot take focus from touch or the keyboard.
                        edittxet.setFocusableInTouchMode(false);
                        edittxet.setFocusable(false);
                        edittxet.setEnabled(false);

                    }
                }
            }

        }
        contentsLayout.addView(createskillmatrixlayout);

    }

}
