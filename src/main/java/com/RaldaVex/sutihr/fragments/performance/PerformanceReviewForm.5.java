package com.RaldaVex.sutihr.fragments.performance;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.SelectOptionAdapter;
import com.RaldaVex.sutihr.adapters.SpinnerDropDownAdapter;
import com.RaldaVex.sutihr.adapters.StringAdapter;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.RadioButtonModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds review questions as views at runtime. Each create method reads the shared option and
 * answer fields, which must be filled before the call, builds one container and appends it to
 * contentsLayout. The container is then recorded in viewInstance when addFieldToView is true, or
 * in maxAndMinLayoutList when it is false.
 */
public class PerformanceReviewForm extends AppCompatActivity {

    ArrayList<String> booleanListArray;
    ArrayList<FieldModel> checkBoxArrayList;
    /**
     * Saved option ids for createCheckBox; must be non-null.
     */
    List<String> checkBoxValueList;
    LinearLayout checkBoxlinearLayout;
    ArrayList<ColumnDeatailsModel> columnDetails;
    private LinearLayout contentsLayout;
    LinearLayout createCheckBoxlayout;
    LinearLayout createMatrixRadiolayout;
    LinearLayout createMatrixcheckboxlayout;
    LinearLayout createRadiolayout;
    LinearLayout creatematrixtextlayout;
    /**
     * Maps a row id to the ids of the columns chosen in that row. Both matrix choice builders read
     * it without a null check.
     */
    HashMap<String, List<String>> matrixHashMAp;
    ArrayList<View> maxAndMinLayoutList;
    /**
     * Saved option ids for createRadio; may be null, which leaves every button unchecked.
     */
    List<String> radioBoxValue;
    ArrayList<RadioButtonModel> radioButtonArrayList;
    ArrayList<FieldModel> ratinglist;
    ArrayList<RowDetailsModel> rowDetails;
    ArrayList<String> selectListArray;
    ArrayList<FieldModel> selectOptionArrayList;
    /**
     * Id of the option currently selected in the spinner built by createSelectOption.
     */
    String selectedSpinnerItemId;
    /**
     * Saved option ids for createSelectOption; must be non-null, and only its first entry is used.
     */
    List<String> selelectedOptionList;
    /**
     * Maps a row id to a map from column id to the saved cell value; may be null, which leaves
     * every cell blank.
     */
    HashMap<String, HashMap<String, String>> skillMatrixmap;
    Spinner spinner;
    ArrayList<View> viewInstance;
    LinearLayout wholeLinearLayout;
    boolean filledAnswer = true;
    /**
     * When false, every input is built disabled and pre-filled from the saved answers for
     * read-only display.
     */
    boolean addFieldToView = true;

    public void createMatrixCheckBox(String question) {
        createMatrixcheckboxlayout = new LinearLayout(PerformanceReviewForm.this);
        createMatrixcheckboxlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 5);
        createMatrixcheckboxlayout.setLayoutParams(layoutParams);
        for (int i = 0; i < rowDetails.size(); i++) {
            TextView rowTv = new TextView(PerformanceReviewForm.this);
            rowTv.setText(rowDetails.get(i).getRowValue());
            rowTv.setPadding(15, 0, 0, 0);
            rowTv.setTextColor(getResources().getColor(R.color.textcolor));
            rowTv.setTypeface(null, Typeface.BOLD);
            List<String> rowTags = null;
            // A row with no entry keeps rowTags null, so all its boxes stay unchecked.
            if (matrixHashMAp.containsKey(rowDetails.get(i).getFieldRowDetailsId())) {
                rowTags = matrixHashMAp.get(rowDetails.get(i).getFieldRowDetailsId());
            }

            // Labels and check boxes go straight into one vertical layout, so each row label is
            // followed by one line per column, with no per-row container.
            createMatrixcheckboxlayout.addView(rowTv);
            for (int j = 0; j < columnDetails.size(); j++) {
                // The field is reassigned for every column, so afterwards it holds the line of the
                // last column of the last row.
                checkBoxlinearLayout = new LinearLayout(PerformanceReviewForm.this);
                checkBoxlinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                checkBoxlinearLayout.setPadding(10, 0, 0, 10);
                checkBoxlinearLayout.setGravity(Gravity.LEFT | Gravity.RIGHT);

                TextView tv = new TextView(PerformanceReviewForm.this);
                CheckBox checkBox = new CheckBox(PerformanceReviewForm.this);
                CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));
                if (rowTags != null) {
                    if (rowTags.contains(columnDetails.get(j).getFieldColDetailsId())) {
                        checkBox.setChecked(true);
                    }
                }
                checkBoxlinearLayout.addView(checkBox);
                // Option text is shown without its HTML tags
                checkBox.setText(Html.fromHtml(columnDetails.get(j).getColValue().toString().replaceAll("\\<.*?\\>", "")));
                checkBox.setTextColor(getResources().getColor(R.color.textcolor));

                if (!addFieldToView) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }
                createMatrixcheckboxlayout.addView(checkBoxlinearLayout);
            }
        }
        if (addFieldToView) {
            viewInstance.add(createMatrixcheckboxlayout);
        } else {
            maxAndMinLayoutList.add(createMatrixcheckboxlayout);
        }
        contentsLayout.addView(createMatrixcheckboxlayout);
    }

    public void createMatrixRadio(String question) {
        createMatrixRadiolayout = new LinearLayout(PerformanceReviewForm.this);
        createMatrixRadiolayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        createMatrixRadiolayout.setLayoutParams(layoutParams);
        createMatrixRadiolayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        for (int i = 0; i < rowDetails.size(); i++) {
            List<String> tag = null;
            TextView row = new TextView(PerformanceReviewForm.this);
            row.setText(rowDetails.get(i).getRowValue());
            row.setTextColor(getResources().getColor(R.color.textcolor));
            row.setTypeface(null, Typeface.BOLD);
            row.setPadding(15, 0, 0, 0);
            if (matrixHashMAp.containsKey(rowDetails.get(i).getFieldRowDetailsId())) {
                tag = matrixHashMAp.get(rowDetails.get(i).getFieldRowDetailsId());
            }

            createMatrixRadiolayout.addView(row);
            // One RadioGroup per row makes the columns of a row mutually exclusive while rows stay
            // independent of each other.
            RadioGroup radioGroup = new RadioGroup(PerformanceReviewForm.this);
            for (int j = 0; j < columnDetails.size(); j++) {
                LinearLayout layoutPadding = new LinearLayout(PerformanceReviewForm.this);
                layoutPadding.setPadding(10, 5, 5, 5);
                layoutPadding.setGravity(Gravity.LEFT | Gravity.RIGHT);
                RadioButton rb = new RadioButton(PerformanceReviewForm.this);
                // The button joins the group before setChecked, so the group keeps one checked
                // button per row. If the saved ids match several columns, each later match
                // unchecks the earlier one and the last match stays checked.
                radioGroup.addView(rb);
                rb.setText(columnDetails.get(j).getColValue());
                rb.setTextColor(getResources().getColor(R.color.textcolor));

                if (tag != null) {
                    if (tag.contains(columnDetails.get(j).getFieldColDetailsId())) {
                        rb.setChecked(true);
                    }
                }
                if (!addFieldToView) {
                    rb.setEnabled(false);
                } else {
                    rb.setEnabled(true);
                }

            }
            createMatrixRadiolayout.addView(radioGroup);
        }
        if (addFieldToView) {
            viewInstance.add(createMatrixRadiolayout);
        } else {
            maxAndMinLayoutList.add(createMatrixRadiolayout);
        }
        contentsLayout.addView(createMatrixRadiolayout);
    }

    public void createCheckBox(String question) {

        createCheckBoxlayout = new LinearLayout(PerformanceReviewForm.this);
        createCheckBoxlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        createCheckBoxlayout.setLayoutParams(layoutParams);
        createCheckBoxlayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        for (int i = 0; i < checkBoxArrayList.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(PerformanceReviewForm.this);
            linearLayout.setPadding(10, 0, 0, 10);
            linearLayout.setGravity(Gravity.LEFT | Gravity.RIGHT);
            CheckBox checkBox = new CheckBox(PerformanceReviewForm.this);
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));

            linearLayout.addView(checkBox);
            // Tags are stripped first and Html.fromHtml then decodes entities, so "<b>Q &amp;
            // A</b>" is shown as "Q & A".
            checkBox.setText(Html.fromHtml(checkBoxArrayList.get(i).getOptionText().toString().replaceAll("\\<.*?\\>", "")));
            checkBox.setTextColor(getResources().getColor(R.color.textcolor));

            // Matched by option id, so the order of the saved list does not matter.
            if (checkBoxValueList.contains(checkBoxArrayList.get(i).getFieldOptionDetailsId())) {
                checkBox.setChecked(true);
            }

            if (!addFieldToView) {
                checkBox.setEnabled(false);
                maxAndMinLayoutList.add(createCheckBoxlayout);
            } else {
                checkBox.setEnabled(true);
            }
            createCheckBoxlayout.addView(linearLayout);
        }
        viewInstance.add(createCheckBoxlayout);
        contentsLayout.addView(createCheckBoxlayout);
    }

    public void createRadio(String question) {
        createRadiolayout = new LinearLayout(PerformanceReviewForm.this);
        createRadiolayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        createRadiolayout.setLayoutParams(layoutParams);
        createRadiolayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        RadioGroup radioGroup = new RadioGroup(PerformanceReviewForm.this);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < radioButtonArrayList.size(); i++) {
            RadioButton rb = new RadioButton(PerformanceReviewForm.this);
            // All options share one group, so only one can be checked; when radioBoxValue matches
            // several options, the last match wins.
            radioGroup.addView(rb);
            rb.setText(Html.fromHtml(radioButtonArrayList.get(i).getOptionText().toString().replaceAll("\\<.*?\\>", "")));
            rb.setTextColor(getResources().getColor(R.color.textcolor));
            if (radioBoxValue != null) {
                if (radioBoxValue.contains(radioButtonArrayList.get(i).getFieldOptionDetailsId())) {
                    rb.setChecked(true);
                }
            }
            if (!addFieldToView) {
                rb.setEnabled(false);
            } else {
                rb.setEnabled(true);
            }


        }

        createRadiolayout.addView(radioGroup);

        if (addFieldToView) {
            // In editable mode the RadioGroup itself is registered, not its wrapper, so whatever
            // reads viewInstance gets the group directly; read-only mode registers the wrapper
            // instead.
            viewInstance.add(radioGroup);
        } else {
            maxAndMinLayoutList.add(createRadiolayout);
        }
        contentsLayout.addView(createRadiolayout);
    }

    public void createSelectOption(String question) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout selectLayout = new LinearLayout(PerformanceReviewForm.this);
        layoutParams.setMargins(10, 0, 10, 5);
        selectLayout.setLayoutParams(layoutParams);
        spinner = new Spinner(PerformanceReviewForm.this);
        // The same LayoutParams object is given to the wrapper and the spinner, so both get the
        // 10/0/10/5 margins and changing one changes the other.
        spinner.setLayoutParams(layoutParams);
        spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));

        SelectOptionAdapter adapter = new SelectOptionAdapter(PerformanceReviewForm.this, selectOptionArrayList);

        selectLayout.addView(spinner);
        spinner.setAdapter(adapter);
        if (!selelectedOptionList.isEmpty()) {
            // Select the first saved option, or the first entry when it is not found
            int position = 0;
            for (int i = 0; i < selectOptionArrayList.size(); i++) {
                // Saved and option ids are compared ignoring case.
                if (selectOptionArrayList.get(i).getFieldOptionDetailsId().equalsIgnoreCase(selelectedOptionList.get(0))) {
                    position = i;
                    break;
                }
            }
            spinner.setSelection(position);
        }
        if (!addFieldToView) {
            spinner.setEnabled(false);
        } else {
            spinner.setEnabled(true);
        }
        contentsLayout.addView(selectLayout);
        if (addFieldToView) {
            viewInstance.add(spinner);
        } else {
            maxAndMinLayoutList.add(selectLayout);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes selectOptionArrayList, the same list the adapter shows, so the
                // two must stay in step. Spinner reports its selection during layout, so this also
                // runs for the preselected or default first item even though the listener is
                // attached after setSelection.
                selectedSpinnerItemId = selectOptionArrayList.get(position).getFieldOptionDetailsId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void createMatrixText(String question) {
        creatematrixtextlayout = new LinearLayout(PerformanceReviewForm.this);
        creatematrixtextlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        creatematrixtextlayout.setLayoutParams(layoutParams);
        // Each row adds its bold label, then a framed box holding one cell per column.
        for (int i = 0; i < rowDetails.size(); i++) {
            wholeLinearLayout = new LinearLayout(PerformanceReviewForm.this);
            wholeLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // Each row box reuses the outer layoutParams object, so it gets the same 10/0/10/15
            // margins as the whole matrix.
            wholeLinearLayout.setLayoutParams(layoutParams);
            wholeLinearLayout.setBackground(getResources().getDrawable(R.drawable.matrixframe));
            // Rows with no saved answers keep this empty map, so their inputs stay blank or on the
            // first entry.
            HashMap<String, String> skilltaglist = new HashMap<>();
            TextView tv2 = new TextView(PerformanceReviewForm.this);
            tv2.setPadding(15, 5, 10, 0);
            tv2.setText(rowDetails.get(i).getRowValue());
            tv2.setTypeface(null, Typeface.BOLD);
            tv2.setTextColor(getResources().getColor(R.color.textcolor));
            creatematrixtextlayout.addView(tv2);

            if (skillMatrixmap != null) {
                if (skillMatrixmap.containsKey(rowDetails.get(i).getFieldRowDetailsId())) {
                    skilltaglist = skillMatrixmap.get(rowDetails.get(i).getFieldRowDetailsId());
                }
            }
            for (int j = 0; j < columnDetails.size(); j++) {
                LinearLayout linearLayout = new LinearLayout(PerformanceReviewForm.this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(10, 8, 10, 8);
                linearLayout.setPadding(15, 10, 10, 10);
                linearLayout.setLayoutParams(layoutParams1);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                TextView colValue = new TextView(PerformanceReviewForm.this);
                colValue.setTextColor(getResources().getColor(R.color.textcolor));
                String withLine = columnDetails.get(j).getColValue();
                // These column labels are marked with an asterisk
                if (withLine.equalsIgnoreCase("Very Satisfied") || withLine.equalsIgnoreCase("Worse") ||
                        withLine.equalsIgnoreCase("Much Worse") || withLine.equalsIgnoreCase("somewhat dissatisfied")) {
                    colValue.setText(withLine + "*");
                } else {
                    colValue.setText(withLine);
                }
                linearLayout.addView(colValue);

                String colValueType = columnDetails.get(j).getColValueType();
                // This is a separate if, not part of the chain below; the type names are distinct,
                // so a Boolean Field cell gets only its spinner.
                if (colValueType.equalsIgnoreCase("Boolean Field")) {
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    booleanListArray = columnDetails.get(j).getBooleanArrayList();
                    StringAdapter adapter = new StringAdapter(PerformanceReviewForm.this, booleanListArray);
                    spinner.setAdapter(adapter);
                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag8 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            // There is no break, so if several entries match the saved value
                            // case-insensitively the last one is selected. A saved value that
                            // matches none leaves the spinner on its default first entry.
                            for (int k = 0; k < booleanListArray.size(); k++) {
                                if (booleanListArray.get(k).equalsIgnoreCase(tag8)) {
                                    spinner.setSelection(k);
                                }
                            }
                        } else {
                            spinner.setSelection(0);
                        }

                    } else {
                        spinner.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinner.setEnabled(false);
                    } else {
                        spinner.setEnabled(true);
                    }
                    adapter.notifyDataSetChanged();
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    // Each cell is built as label, input, then this hidden please-select message,
                    // in that order.
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(spinner);
                    linearLayout.addView(textView);
                }
                if (colValueType.equalsIgnoreCase("Select Field")) {
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    selectListArray = columnDetails.get(j).getSelectArrayList();
                    StringAdapter adapter = new StringAdapter(PerformanceReviewForm.this, selectListArray);
                    spinner.setAdapter(adapter);
                    if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                        String tag8 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                        for (int k = 0; k < selectListArray.size(); k++) {
                            if (selectListArray.get(k).equalsIgnoreCase(tag8)) {
                                spinner.setSelection(k);
                            }
                        }
                    } else {
                        spinner.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinner.setEnabled(false);
                    } else {
                        spinner.setEnabled(true);
                    }
                    adapter.notifyDataSetChanged();
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(spinner);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Text Field")) {
                    EditText editText = new EditText(PerformanceReviewForm.this);
                    editText.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    editText.setPadding(10, 10, 10, 10);
                    editText.setMinLines(2);
                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag8 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            editText.setText(tag8);
                        }
                    }

                    if (!addFieldToView) {
                        editText.setEnabled(false);
                    } else {
                        editText.setEnabled(true);
                    }
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(editText);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Number Field")) {
                    EditText editText = new EditText(PerformanceReviewForm.this);
                    editText.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    // TYPE_CLASS_NUMBER without signed or decimal flags limits the keyboard to
                    // digits, so only whole numbers of zero or more can be typed.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setPadding(10, 10, 10, 10);
                    // The length filter also applies to text set in code, so the accepted range is
                    // 0 to 999999 and a saved value of "1234567" is shown as "123456".
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag9 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            editText.setText(tag9);
                        }
                    }

                    if (!addFieldToView) {
                        editText.setEnabled(false);
                    } else {
                        editText.setEnabled(true);
                    }
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(editText);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Date Field")) {
                    final EditText finalEt = new EditText(PerformanceReviewForm.this);
                    finalEt.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    // Not focusable, so a tap runs the click listener instead of raising the
                    // keyboard. In editable mode the date can only be set through showCalendar;
                    // read-only mode gets no listener.
                    finalEt.setFocusable(false);
                    finalEt.setPadding(10, 10, 10, 10);
                    Drawable rightDrawable3 = ContextCompat.getDrawable(PerformanceReviewForm.this, R.drawable.calendar_icon);
                    finalEt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            rightDrawable3, null);

                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag9 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            finalEt.setText(tag9);
                        }
                    }

                    if (!addFieldToView) {
                        finalEt.setEnabled(false);
                    } else {
                        finalEt.setEnabled(true);
                        finalEt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCalendar(finalEt);
                            }
                        });
                    }
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(finalEt);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Rating Field")) {
                    ratinglist = new ArrayList<>();
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    ratinglist = columnDetails.get(j).getRatingOptionList();
                    SpinnerDropDownAdapter adapter = new SpinnerDropDownAdapter(PerformanceReviewForm.this, ratinglist);
                    spinner.setAdapter(adapter);
                    if (skilltaglist != null) {
                        // Editable forms store option ids, read-only forms store option texts
                        if (addFieldToView) {
                            if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                                String tag11 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                                for (int k = 0; k < ratinglist.size(); k++) {
                                    // Stops at the first option whose id matches, ignoring case.
                                    if (ratinglist.get(k).getMatrixFieldOptionDetailsid().equalsIgnoreCase(tag11)) {
                                        spinner.setSelection(k);
                                        break;
                                    }
                                }
                            } else {
                                spinner.setSelection(0);
                            }
                        } else {
                            if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                                String tag12 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                                for (int k = 0; k < ratinglist.size(); k++) {
                                    // Read-only forms match by option text, ignoring case; the
                                    // first match wins.
                                    if (ratinglist.get(k).getOptionText().equalsIgnoreCase(tag12)) {
                                        spinner.setSelection(k);
                                        break;
                                    }
                                }
                            } else {
                                spinner.setSelection(0);
                            }
                        }
                    } else {
                        spinner.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinner.setEnabled(false);
                    } else {
                        spinner.setEnabled(true);
                    }
                    adapter.notifyDataSetChanged();
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(spinner);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Weightage Field")) {
                    TextView textView1 = new TextView(PerformanceReviewForm.this);
                    textView1.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    textView1.setTextColor(getResources().getColor(R.color.black));
                    textView1.setFocusable(false);
                    textView1.setPadding(10, 10, 10, 10);
                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag9 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            textView1.setText(tag9);
                        }
                    }

                    textView1.setEnabled(!addFieldToView);
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(textView1);
                    linearLayout.addView(textView);
                }
                wholeLinearLayout.addView(linearLayout);

            }
            creatematrixtextlayout.addView(wholeLinearLayout);
        }
        if (addFieldToView) {
            viewInstance.add(creatematrixtextlayout);
        } else {
            for (int k = 0; k < creatematrixtextlayout.getChildCount(); k++) {
                if (creatematrixtextlayout.getChildAt(k) instanceof LinearLayout) {
                    // Row boxes are the only LinearLayout children here; the bold row labels are
                    // TextViews and are skipped. Child 1 of a box is the cell of its second
                    // column, itself a LinearLayout holding label, input and hidden message.
                    View editText = ((LinearLayout) creatematrixtextlayout.getChildAt(k)).getChildAt(1);
                    editText.setFocusableInTouchMode(false);
                    editText.setFocusable(false);
                    editText.setEnabled(false);
                }
            }
            maxAndMinLayoutList.add(creatematrixtextlayout);
            filledAnswer = true;
        }

        contentsLayout.addView(creatematrixtextlayout);
    }

}
