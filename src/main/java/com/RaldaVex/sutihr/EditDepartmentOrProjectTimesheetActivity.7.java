package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.EditTimeShhetModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.TimesheetEditJsonRequestObjectModel;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Edit screen for a department or project timesheet: it validates every entry row on screen and,
 * once all rows pass, runs the reason check before the update continues.
 */
public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {
    String clockInoutTypeOption, hoursHintText;
    LinearLayout clocinoutlayout;
    EditText clockin,clockout;
    /**
     * One JSON array of field definitions per UI row. Row i here must match row i of reason_et.
     */
    ArrayList<JSONArray> UIRows;
    LinearLayout departmentLayout;
    /**
     * Indexed [row][field]. The field index must follow the order of the entries in that row's
     * JSON array.
     */
    TextInputEditText[][] reason_et;
    String reason,isReasonMandatory;
    boolean showNokiafield=false;
   String enableWrkHrsInTimesheetorNot,unitHoursFormat;
    String  isCommentMandatery,isNokiaFieldManadatory;

    /**
     * Collects the text of every "Textbox" field in every row into jsonRequestList. Each call
     * appends to jsonRequestList without clearing it first. After the loop, reason holds the text
     * of the last Textbox field read, and getLayoutValues checks only that value.
     */
    public void getShiftAndReasonValues() {
        for (int i = 0; i < UIRows.size(); i++) {
            // Cleared for each row so that index k lines up with reason_et[i][k] for the current
            // row.
            editTimeSheetList.clear();
            JSONArray editTimeSheetRows = UIRows.get(i);
            for (int j = 0; j < editTimeSheetRows.length(); j++) {
                try {
                    // If an entry fails to parse, it is skipped and this list gets shorter than
                    // the row's array.
                    editTimeSheetList.add( new EditTimeShhetModel(editTimeSheetRows.get(j).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int k = 0; k < editTimeSheetList.size(); k++) {
                // Only Textbox fields have an edit box in reason_et. Other field types are not
                // read.
                if (editTimeSheetList.get(k).getFieldType().equalsIgnoreCase("Textbox")) {
                    reason = reason_et[i][k].getText().toString();
                    jsonRequestList.add(new TimesheetEditJsonRequestObjectModel( editTimeSheetList.get(k).getFieldKey(), reason));

                    System.out.println("size" + jsonRequestList.size());
                }
            }
        }
    }
    ArrayList<TimesheetEditJsonRequestObjectModel> jsonRequestList;
    ArrayList<EditTimeShhetModel>  editTimeSheetList;
    boolean showClockInClockLayout;

    /**
     * Validates the rows from top to bottom. The first row that fails shows one alert naming that
     * row, 1-based (index 0 shows "1"), and ends the method. getLayoutValues runs only when the
     * last row passes. Because every earlier failure returns, that means all rows passed. With no
     * rows, nothing runs and no alert is shown.
     */
    public void checkValidationsForUpdate() {
        SimpleDateFormat simpleDateFormat;
        // The pattern is the user's date format plus a time part: " hh:mm a" (for example 02:30
        // PM) when the setting is "12hrsFormat", otherwise " HH:mm" (14:30).
        if (unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
             simpleDateFormat = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat()+" hh:mm a");

        }
        else simpleDateFormat = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat()+" HH:mm");
        LinearLayout depclockInoutView = findViewById(R.id.depclockInoutView);
        // When this flag is false, rows take a duration from the hours/minutes spinners. When it
        // is true, rows take clock-in and clock-out times instead.
        if (!showClockInClockLayout) {
            for (int i = 0; i < depclockInoutView.getChildCount(); i++) {
                System.out.println("child count" + depclockInoutView.getChildCount());

                LinearLayout innerLayout = (LinearLayout) depclockInoutView.getChildAt(i);
                hoursAndMinutsLayout = (LinearLayout) innerLayout.findViewById(R.id.hoursAndMinutsLayout);
                clocinoutlayout = (LinearLayout) innerLayout.findViewById(R.id.clocinoutlayout);
                departmentLayout = (LinearLayout) innerLayout.findViewById(R.id.departmentLayout);
                // setPadding sets absolute values, so running validation again does not add to the
                // padding.
                hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
                clocinoutlayout.setPadding(0, -5, 0, -5);
                departmentLayout.setPadding(0, -5, 0, -15);
                SearchableSpinner sp_dept = (SearchableSpinner) innerLayout.findViewById(R.id.departmentSpinner);
                SearchableSpinner sp_jobcode = (SearchableSpinner) innerLayout.findViewById(R.id.jobCodeSpinner);
                clockin = (EditText) innerLayout.findViewById(R.id.clockinedit);
                clockout = (EditText) innerLayout.findViewById(R.id.clockoutedit);
                MaterialSpinner sp_Hours = (MaterialSpinner) innerLayout.findViewById(R.id.hours);
                MaterialSpinner sp_mins = (MaterialSpinner) innerLayout.findViewById(R.id.minuts);
                MaterialSpinner spinner = (MaterialSpinner) innerLayout.findViewById(R.id.spinner);

                TextInputLayout commentLayout = (TextInputLayout) innerLayout.findViewById(R.id.commentLayout);
                EditText comments = (EditText) innerLayout.findViewById(R.id.comments);
                ImageView  tscomments=(ImageView)innerLayout.findViewById(R.id.timesheetCommentsicon);
                TextInputLayout managerMailIdLayout = (TextInputLayout) innerLayout.findViewById(R.id.managerMailIdLayout);
                EditText managerMailId = (EditText) innerLayout.findViewById(R.id.managerMailId);
                TextInputLayout siteLayout = (TextInputLayout) innerLayout.findViewById(R.id.siteLayout);
                EditText siteId = (EditText) innerLayout.findViewById(R.id.siteId);
                // Defaults cover any row whose spinners cannot be read. An id of "0" means no
                // category is selected.
                String department="",jobcode="",empcategory="",empcategoryId="0";
                try {
                    // Any failure here, such as no selection or an item that is not a String,
                    // leaves department empty. The row is then reported as missing a department.
                    department = (String) sp_dept.getSelectedItem();

                    // The "select" placeholder item counts as no choice.
                    if(department.equalsIgnoreCase("select")) department="";

                }
                catch (Exception e) {
                    department="";

                }

                try {
                    jobcode = (String) sp_jobcode.getSelectedItem();

                    if(jobcode.equalsIgnoreCase("select")) jobcode="";

                }
                catch (Exception e) {
                    jobcode="";

                }


                Log.d("TAG", "callelseMethod12: "+department);
                try {
                    // The category spinner is read only when the extra field is shown. Otherwise
                    // empcategory stays "" and its id stays "0".
                    if (showNokiafield) {
                        EmpCategoryModel selectedEmpCategory = (EmpCategoryModel) spinner.getSelectedItem();
                        empcategory = selectedEmpCategory.getCategory();
                        empcategoryId = selectedEmpCategory.getId();

                    }

                }
                catch (Exception e){
                    // An unreadable selection is treated the same as no selection.
                    empcategory="";
                    empcategoryId="0";
                }


                // Checks run in this order: department, job code, hours (hoursHintText is the
                // spinner hint, so selecting it counts as not chosen), mandatory comment, then the
                // category field.
                if (department.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    // The alert wording depends on this setting: "true" uses the project/activity
                    // strings, anything else uses the department/job-category strings.
                    if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true"))
                    alertDialog.setMessage(getResources().getString(R.string.PleaseselectProjectatrow) + " " + (i + 1));
                   else alertDialog.setMessage(getResources().getString(R.string.PleaseselectDepartmentatrow) + " " + (i + 1));

                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                } else if (jobcode.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true")) alertDialog.setMessage(getResources().getString(R.string.PleaseselectActivityatrow) + " " + (i + 1));
                   else alertDialog.setMessage(getResources().getString(R.string.PleaseselectJobCategoryatrow) + " " + (i + 1));

                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else  if (sp_Hours.getSelectedItem().toString().equalsIgnoreCase(hoursHintText)) {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.PleaseselectHoursatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if (isCommentMandatery.equalsIgnoreCase("true") && comments.getText().toString().trim().isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.Pleaseentercommentsatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if(showNokiafield){
                    if(isNokiaFieldManadatory.equalsIgnoreCase("true")) {
                        // When the field is mandatory, an empty name or an id of "0" both count as
                        // not selected.
                        if (empcategory.toString().isEmpty() || empcategoryId.equalsIgnoreCase("0")) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.PleaseselectNokiaWBSatrow) + " " + (i + 1));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                            return;
                        } else {
                            // Reached only on the last row. Earlier rows fall through to the next
                            // loop iteration.
                            if (depclockInoutView.getChildCount() - 1 == i) {
                                getLayoutValues();
                            }
                        }
                    }
                    else {
                        if (depclockInoutView.getChildCount() - 1 == i) {
                            getLayoutValues();
                        }
                    }
                }
                else {
                    if (depclockInoutView.getChildCount() - 1 == i) {
                        getLayoutValues();
                    }
                }
            }
        }else {
            // Clock-in/out mode. It uses the same department, job-code, comment and category
            // checks, but clock times replace the hours spinner.
            for (int i = 0; i < depclockInoutView.getChildCount(); i++) {
                System.out.println("child count" + depclockInoutView.getChildCount());

                LinearLayout innerLayout = (LinearLayout) depclockInoutView.getChildAt(i);
                hoursAndMinutsLayout = (LinearLayout) innerLayout.findViewById(R.id.hoursAndMinutsLayout);
                clocinoutlayout = (LinearLayout) innerLayout.findViewById(R.id.clocinoutlayout);
                departmentLayout = (LinearLayout) innerLayout.findViewById(R.id.departmentLayout);
                hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
                clocinoutlayout.setPadding(0, -5, 0, -5);
                departmentLayout.setPadding(0, -5, 0, -15);
                SearchableSpinner sp_dept = (SearchableSpinner) innerLayout.findViewById(R.id.departmentSpinner);
                SearchableSpinner sp_jobcode = (SearchableSpinner) innerLayout.findViewById(R.id.jobCodeSpinner);
                clockin = (EditText) innerLayout.findViewById(R.id.clockinedit);
                clockout = (EditText) innerLayout.findViewById(R.id.clockoutedit);
                MaterialSpinner sp_Hours = (MaterialSpinner) innerLayout.findViewById(R.id.hours);
                MaterialSpinner sp_mins = (MaterialSpinner) innerLayout.findViewById(R.id.minuts);
                MaterialSpinner spinner = (MaterialSpinner) innerLayout.findViewById(R.id.spinner);

                TextInputLayout commentLayout = (TextInputLayout) innerLayout.findViewById(R.id.commentLayout);
                EditText comments = (EditText) innerLayout.findViewById(R.id.comments);
                TextInputLayout managerMailIdLayout = (TextInputLayout) innerLayout.findViewById(R.id.managerMailIdLayout);
                EditText managerMailId = (EditText) innerLayout.findViewById(R.id.managerMailId);
                TextInputLayout siteLayout = (TextInputLayout) innerLayout.findViewById(R.id.siteLayout);
                EditText siteId = (EditText) innerLayout.findViewById(R.id.siteId);
                String department="",jobcode="",empcategory="",empcategoryId="0";
                try {
                    // Unlike the other branch, any item type is accepted here because toString()
                    // is used instead of a String cast.
                    department = sp_dept.getSelectedItem().toString();
                    if(department.equalsIgnoreCase("select")) department="";

                }
                catch (Exception e) {
                    department="";

                }

                try {
                    jobcode = (String) sp_jobcode.getSelectedItem();
                    if(jobcode.equalsIgnoreCase("select")) jobcode="";

                }
                catch (Exception e) {
                    jobcode="";

                }


                Log.d("TAG", "callelseMethod12: "+department);
                try {
                    if (showNokiafield) {
                        EmpCategoryModel selectedEmpCategory = (EmpCategoryModel) spinner.getSelectedItem();
                        empcategory = selectedEmpCategory.getCategory();
                        empcategoryId = selectedEmpCategory.getId();

                    }

                }
                catch (Exception e){
                    empcategory="";
                    empcategoryId="0";
                }

                if (!clockin.getText().toString().isEmpty() && !clockout.getText().toString().isEmpty()) {
                    try {
                        String clockIn = clockin.getText().toString();
                        String clockOut = clockout.getText().toString();
                        Date dateClockIn = simpleDateFormat.parse(clockin.getText().toString());
                        Date dateClockOut = simpleDateFormat.parse(clockout.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                // In this mode the alert wording depends on clockInoutTypeOption being
                // "clockinoutwithproject", not on the work-hours setting.
                if (department.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if(clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject"))
                    alertDialog.setMessage(getResources().getString(R.string.Pleaseselectprojectatrow) + " " + (i + 1));
                   else alertDialog.setMessage(getResources().getString(R.string.PleaseselectDepartmentatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                } else if (jobcode.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    if(clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject"))
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectActivityatrow) + " " + (i + 1));
                    else alertDialog.setMessage(getResources().getString(R.string.PleaseselectJobCategoryatrow) + " " + (i + 1));

                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                } else if (clockin.getText().toString().isEmpty()) {
                    // Clock-in is required on every row.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.PleaseselectClockInHoursatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if (clockout.getText().toString().isEmpty() && clockout.isEnabled()) {
                    // Clock-out is checked only while its field is enabled, so a disabled, empty
                    // clock-out passes.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.PleaseselectClockOutHoursatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if (isCommentMandatery.equalsIgnoreCase("true") && comments.getText().toString().trim().isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.Pleaseentercommentsatrow) + " " + (i + 1));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    return;
                }
                else if(showNokiafield){
                    if(isNokiaFieldManadatory.equalsIgnoreCase("true")) {
                        if (empcategory.toString().isEmpty() || empcategoryId.equalsIgnoreCase("0")) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.PleaseselectNokiaWBSatrow) + " " + (i + 1));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                            return;
                        } else {
                            if (depclockInoutView.getChildCount() - 1 == i) {
                                getLayoutValues();
                            }
                        }
                    }
                    else {
                        if (depclockInoutView.getChildCount() - 1 == i) {
                            getLayoutValues();
                        }
                    }
                }
                else {
                    if (depclockInoutView.getChildCount() - 1 == i) {
                        getLayoutValues();
                    }
                }
            }
        }
    }
    /**
     * The last step after all rows pass. A null reason means no Textbox value was read, and the
     * update goes ahead. An empty reason blocks the update only when isReasonMandatory is "true".
     */
    public void getLayoutValues() {

        if (reason!=null) {
            if (!reason.isEmpty()) {
                callelseMethod();
            } else if (reason.isEmpty() && isReasonMandatory.equalsIgnoreCase("true")) {
                // Stops here. callelseMethod is not reached until a reason is entered.
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(getResources().getString(R.string.Reasonisrequired));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
                return;
            } else {
                callelseMethod();
            }
        }
        else callelseMethod();
    }

    LinearLayout  hoursAndMinutsLayout;
    /**
     * One builder is shared by every alert. Each check sets the title, message and button again
     * before show(), so no text is left over from an earlier alert. The null listener just closes
     * the dialog.
     */
    AlertDialog.Builder alertDialog;
}
