package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.adapters.NokiaAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Edits a timesheet as rows of department or project entries. Each row is inflated by
 * addDepartmentLayout and stacked in depclockInoutLayout, which must always keep at least one row.
 */
public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {
    AlertDialog.Builder alertDialog, alertDialog1;
    ArrayList<EmpCategoryModel> nokiaList;
    LinearLayout departmentLayout, hoursAndMinutsLayout, clocinoutlayout;
    boolean showClockInClockLayout;
    LinearLayout depclockInoutLayout;
    Calendar c, c1;
    EditText clockin, clockout;
    boolean minutsBoolValue;
    String managerIdHint;
    DatePickerDialog datePickerDialog;
    String dipartmentHintText, categoryHintText, clockinHintText, clockoutHintText, hoursHintText, mintesHintText, nokiaHintText, timesheetCommentRestr, commentHint;
    String AM_PM;
    /**
     * Starts at "0", the same id as the "Select" placeholder the Nokia spinner gets when the model
     * has no list.
     */
    String nokiaWBSId = "0";
    boolean showsiteLayout = false;
    String siteHint;
    EditTimeSheetDataModel editTimeSheetDataModel;
    int timesheetCommentRestrLimit;
    SimpleDateFormat parser, parserFor24HourFormat;
    String[] minutes = new String[60];
    String[] hours;
    boolean showNokiafield = false;
    String isNokiaFieldManadatory;
    /**
     * One counter shared by every selection listener in the activity. Only the very first
     * selection event overall is ignored, not the first one per spinner.
     */
    int check1 = 0;
    /**
     * Used until the user actually picks a minute value.
     */
    String selectedMinutsvalue = "00";
    boolean checkchange = false;
    String comments;
    SimpleDateFormat dateFormat;
    boolean showCommentsLayout = false;
    boolean showmanageMailIdLayout = false;


    /**
     * Fills the spinner from the model's Nokia list and preselects the entry matching nokialabel.
     * With no list, or an empty one, the spinner holds a single "Select" item with id "0".
     */
    public void assingValuesToNokiaSpinner(final MaterialSpinner spinner, String nokialabel) {


        int poistion = 0;
        nokiaList.clear();
        if (editTimeSheetDataModel.getNokiaList() != null) {
            nokiaList.addAll(editTimeSheetDataModel.getNokiaList());
            poistion = getIndexOfNokia(nokiaList, nokialabel);
        }
        if (nokiaList.isEmpty()) {
            nokiaList.add(new EmpCategoryModel("0", "Select"));
            NokiaAdapter serviceAdapter = new NokiaAdapter(EditDepartmentOrProjectTimesheetActivity.this, nokiaList);
            spinner.setAdapter(serviceAdapter);
            spinner.setSelection(1);
            serviceAdapter.notifyDataSetChanged();

        } else {
            NokiaAdapter customSpinnerAdapter = new NokiaAdapter(EditDepartmentOrProjectTimesheetActivity.this, nokiaList);
            spinner.setAdapter(customSpinnerAdapter);
            // Selection is the list index plus one, the same offset the minutes spinner uses.
            spinner.setSelection(poistion + 1);
            customSpinnerAdapter.notifyDataSetChanged();
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check1++;
                if (check1 > 1) {
                    // nokiaWBSId changes only while the Nokia field is shown, so a hidden field
                    // keeps "0".
                    if (showNokiafield && i >= 0) {
                        nokiaWBSId = nokiaList.get(i).getId();
                        System.out.println("nokiaWBSId" + nokiaWBSId);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void assingValuesToMinutesSpinner(String minutesvalue, boolean minutesboolvalue, final MaterialSpinner minutsSpinner) {
        // This is a field, not per spinner. Whichever row called this last decides whether every
        // minutes spinner records its selections.
        minutsBoolValue = minutesboolvalue;
        // indexOf gives -1 when the value is absent, for example "", so the selection below
        // becomes 0.
        int position1 = Arrays.asList(minutes).indexOf(minutesvalue);

        ArrayAdapter minutesAdapter = new ArrayAdapter(EditDepartmentOrProjectTimesheetActivity.this, R.layout.timesheetspinner, minutes);
        minutesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minutsSpinner.setAdapter(minutesAdapter);
        minutsSpinner.setSelection(position1 + 1);
        minutesAdapter.notifyDataSetChanged();
        minutsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check1++;
                if (check1 > 1) {
                    if (minutsBoolValue && i >= 0) {
                        selectedMinutsvalue = minutes[i];
                        System.out.println("hoursvalue" + selectedMinutsvalue);
                        // Totals and the approval button are refreshed only once checkchange is
                        // set. Before that, a pick is stored but not applied.
                        if (checkchange) {
                            addValues();
                            showSendForApprovalButtonwithBottomLayout();
                        }

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void showClock(final EditText editText) {
        // A one-element array so the anonymous listener can change it. Taps are ignored for 1000
        // ms after a dialog opens, so a double tap cannot stack two pickers.
        final boolean alertshowed[] = {false};
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!alertshowed[0]) {
                    alertshowed[0] = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertshowed[0] = false;
                        }
                    }, 1000);

                    // Fresh calendars on each tap. c becomes the lower date bound (the timesheet
                    // date) and c1 the upper bound (the next day). A null, blank " " or unparsable
                    // date leaves that bound at today.
                    c = Calendar.getInstance();
                    c1 = Calendar.getInstance();

                    if (editTimeSheetDataModel.getHiddenTimesheetDate() != null && !editTimeSheetDataModel.getHiddenTimesheetDate().equals(" ")) {
                        try {
                            Date d = dateFormat.parse(editTimeSheetDataModel.getHiddenTimesheetDate());
                            c.setTime(d);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    if (editTimeSheetDataModel.getHiddenTimeSheetDatePlusOneDay() != null && !editTimeSheetDataModel.getHiddenTimeSheetDatePlusOneDay().equals(" ")) {
                        try {
                            Date d = dateFormat.parse(editTimeSheetDataModel.getHiddenTimeSheetDatePlusOneDay());
                            c1.setTime(d);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                    // The picker opens on the lower bound, not on today.
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    c1.add(Calendar.DATE, 0); // number of days to add
                    c.add(Calendar.DATE, 0); // number of days to add

                    long minDate = c.getTime().getTime();
                    long maxDate = c1.getTime().getTime();

                    datePickerDialog = new DatePickerDialog(EditDepartmentOrProjectTimesheetActivity.this, R.style.MyDatePickerStyle, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            // The date is written in the user's saved date format with Locale.US.
                            // Whatever the parameter name of showTimePickerDialog says, the string
                            // is not fixed to year-month-day.
                            String dateUtil = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
                            SimpleDateFormat sdf = new SimpleDateFormat(dateUtil, Locale.US);
                            // Writes into the shared field c, which is rebuilt on the next tap.
                            c.set(Calendar.YEAR, year);
                            c.set(Calendar.MONTH, monthOfYear);
                            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            showTimePickerDialog(editText, sdf.format(c.getTime()));

                        }
                    }, year, month, day);
                    //set min and max date to DatePickerDialog
                    datePickerDialog.getDatePicker().setMinDate(minDate);
                    datePickerDialog.getDatePicker().setMaxDate(maxDate);


                    datePickerDialog.show();
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.amount_color_latest));
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.amount_color_latest));

                }


            }
        });
    }


    public void showTimePickerDialog(final EditText clock_in_et, final String yyyymmdd) {
        Calendar.getInstance();
        boolean is24Hrs = false;
        // Without a model, or with any format other than "12hrsFormat", the picker runs in 24-hour
        // mode.
        if (editTimeSheetDataModel == null) {
            is24Hrs = true;
        } else if (!editTimeSheetDataModel.getTimeSheetTimeFormat().equalsIgnoreCase("12hrsFormat")) {
            is24Hrs = true;
        }
        final Calendar mcurrentTime = Calendar.getInstance();
        // The time picker always opens at the current time, not at the field's existing value.
        final int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        final int minute = mcurrentTime.get(Calendar.MINUTE);
        parser = new SimpleDateFormat("hh:mm aa");

        parserFor24HourFormat = new SimpleDateFormat("HH:mm");

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(EditDepartmentOrProjectTimesheetActivity.this, R.style.MyDatePickerStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {


                if (editTimeSheetDataModel.getTimeSheetTimeFormat().equalsIgnoreCase("12hrsFormat")) {
                    // Converts the picker's 0–23 hour to 12-hour form: 13 gives 01 PM, 0 gives 12
                    // AM, 12 gives 12 PM, 9 gives 09 AM.
                    if (selectedHour > 12) {
                        selectedHour = selectedHour - 12;
                        AM_PM = "PM";

                    } else if (selectedHour == 0) {
                        selectedHour = selectedHour + 12;
                        AM_PM = "AM";
                    } else if (selectedHour == 12) {
                        AM_PM = "PM";
                    } else {
                        AM_PM = "AM";
                    }

                    // Produces "<date> hh:mm AM/PM", with hour and minute zero-padded, e.g. 7
                    // gives "07".
                    clock_in_et.setText(yyyymmdd + " " + String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute) + " " + AM_PM);

                } else {
                    // The 24-hour text has no AM/PM suffix, e.g. "<date> 18:05".
                    clock_in_et.setText(yyyymmdd + " " + String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute));

                }


            }
        }, hour, minute, is24Hrs);
        mTimePicker.setTitle(getResources().getString(R.string.SelectTime));

        mTimePicker.show();
    }


    public void addDepartmentLayout() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView = inflater.inflate(R.layout.timesheeteditdepartment, null);

        hoursAndMinutsLayout = (LinearLayout) rowView.findViewById(R.id.hoursAndMinutsLayout);
        hoursAndMinutsLayout.setPadding(0, -10, 0, -10);

        clocinoutlayout = (LinearLayout) rowView.findViewById(R.id.clocinoutlayout);
        clocinoutlayout.setPadding(0, -5, 0, -5);
        final TextInputLayout clockInlayout = (TextInputLayout) rowView.findViewById(R.id.clockInTextInputLayout);
        final TextInputLayout clockOutlayout = (TextInputLayout) rowView.findViewById(R.id.clockOutTextInputLayout);

        // Only ever shown here. When the flag is off, the visibility set in the layout stays.
        if (showClockInClockLayout) {
            clocinoutlayout.setVisibility(View.VISIBLE);
        }

        departmentLayout = (LinearLayout) rowView.findViewById(R.id.departmentLayout);
        departmentLayout.setPadding(0, -5, 0, -10);

        final TextView dipartment = (TextView) rowView.findViewById(R.id.projectorActivity);

        final SearchableSpinner department_spnr = (SearchableSpinner) rowView.findViewById(R.id.departmentSpinner);
        dipartment.setText(dipartmentHintText);

        final SearchableSpinner category_spinner = (SearchableSpinner) rowView.findViewById(R.id.jobCodeSpinner);
        final TextView jobCode_spinner = (TextView) rowView.findViewById(R.id.jobcategoryTV);
        jobCode_spinner.setText(categoryHintText);

        clockin = (EditText) rowView.findViewById(R.id.clockinedit);
        clockin.setTextColor(getResources().getColor(R.color.black));
        clockInlayout.setHint(clockinHintText);

        clockout = (EditText) rowView.findViewById(R.id.clockoutedit);
        clockout.setTextColor(getResources().getColor(R.color.black));

        clockOutlayout.setHint(clockoutHintText);
        MaterialSpinner hoursSpinner = (MaterialSpinner) rowView.findViewById(R.id.hours);
        hoursSpinner.setHint(hoursHintText);
        MaterialSpinner minutesSpinner = (MaterialSpinner) rowView.findViewById(R.id.minuts);
        minutesSpinner.setHint(mintesHintText);

        final MaterialSpinner nokia_spinner = (MaterialSpinner) rowView.findViewById(R.id.spinner);
        if (showNokiafield) {
            nokia_spinner.setVisibility(View.VISIBLE);
            // When showNokiafield is true, isNokiaFieldManadatory must be non-null. A trailing "*"
            // marks the field as required.
            if (isNokiaFieldManadatory.equalsIgnoreCase("true")) {
                nokia_spinner.setHint(nokiaHintText + "*");
            } else {
                nokia_spinner.setHint(nokiaHintText);
            }

        }
        final TextInputLayout commentLayout = (TextInputLayout) rowView.findViewById(R.id.commentLayout);
        ImageView commenticon = (ImageView) rowView.findViewById(R.id.timesheetCommentsicon);
        final EditText comment = (EditText) rowView.findViewById(R.id.comments);
        if (showCommentsLayout) {
            commentLayout.setVisibility(View.VISIBLE);
            // When comments are shown, timesheetCommentRestr must be non-null.
            if (timesheetCommentRestr.equalsIgnoreCase("true")) {
                commenticon.setVisibility(View.VISIBLE);
            } else {
                commenticon.setVisibility(View.GONE);
            }
            commentLayout.setHint(commentHint);
            commenticon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // alertDialog is one builder shared by all rows. Title, message and button are
                    // set again before every show.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.Commentscanbeupto) + " " + timesheetCommentRestrLimit + " characters");
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();

                }
            });
            comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // A limit of 0 turns the restriction off.
                    if (timesheetCommentRestr.equalsIgnoreCase("true") && timesheetCommentRestrLimit != 0) {
                        // Length is counted after trim, so leading and trailing spaces do not
                        // trigger the alert. The LengthFilter below counts raw characters.
                        if (comment.getText().toString().trim().length() > timesheetCommentRestrLimit) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.Commentscanbeupto) + " " + timesheetCommentRestrLimit + " characters");
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        }
                        // Once the trimmed text reaches the limit, e.g. 200, input is capped at
                        // 200 characters. Text already past the limit, e.g. from a paste, is not
                        // shortened; it only raises the alert above. setFilters replaces any
                        // filters set earlier on this field.
                        if (comment.getText().toString().trim().length() >= timesheetCommentRestrLimit) {
                            InputFilter[] fArray = new InputFilter[1];
                            fArray[0] = new InputFilter.LengthFilter(timesheetCommentRestrLimit);
                            comment.setFilters(fArray);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        final TextInputLayout managerMailIdLayout = (TextInputLayout) rowView.findViewById(R.id.managerMailIdLayout);
        EditText managerMailId = (EditText) rowView.findViewById(R.id.managerMailId);
        if (showmanageMailIdLayout) {
            managerMailIdLayout.setVisibility(View.VISIBLE);
            managerMailIdLayout.setHint(managerIdHint);
        }
        final TextInputLayout siteLayout = (TextInputLayout) rowView.findViewById(R.id.siteLayout);
        EditText siteId = (EditText) rowView.findViewById(R.id.siteId);
        if (showsiteLayout) {
            siteLayout.setVisibility(View.VISIBLE);
            siteLayout.setHint(siteHint);
        }
        ImageView removeLayout = (ImageView) rowView.findViewById(R.id.removeLayout);
        removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("child count" + depclockInoutLayout.getChildCount());
                // Counts every child of the container. Deletion is offered only while another row
                // would remain.
                if (depclockInoutLayout.getChildCount() > 1) {
                    alertDialog1.setMessage(getResources().getString(R.string.ClickonOKtodeletetherecord));
                    alertDialog1.setTitle(getResources().getString(R.string.Alert));
                    alertDialog1.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Removes the row this button belongs to, captured when the row was
                            // built.
                            depclockInoutLayout.removeView(rowView);
                        }
                    });
                    alertDialog1.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    alertDialog1.show();
                } else {
                    alertDialog.setMessage(getResources().getString(R.string.Therowcannotbedeletedatleastonerowshouldbepresent));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.show();
                }
            }
        });

        // The category spinner is passed in so a department choice can drive it. Each spinner
        // starts with an empty value, so nothing is preselected from data.
        assignValuesToDepartmentSpinner("", true, department_spnr, category_spinner);
        assignValuesToJobCategorySpinner("", category_spinner, true, -1, false);
        assingValuesToNokiaSpinner(nokia_spinner, "");
        assingValuesToHoursSpinner("", true, hoursSpinner, minutesSpinner);
        assingValuesToMinutesSpinner("", true, minutesSpinner);
        // Both clock fields share one picker flow but keep separate debounce flags, since each
        // showClock call creates its own.
        showClock(clockin);
        showClock(clockout);

        // The row is attached only after all its listeners and spinners are set up.
        depclockInoutLayout.addView(rowView);
        depclockInoutLayout.setBackgroundResource(R.drawable.round_bg);
    }

}
