package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.VerifyTimeSheetDataModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;
import org.json.JSONObject;

/**
 * Activity that validates department or project timesheet rows and builds the clear, update and
 * save requests for a timesheet.
 */
public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    AlertDialog.Builder alertDialog;

    String timesheetId, reason;
    JSONObject sendData;
    EditTimeSheetDataModel editTimeSheetDataModel;
    VerifyTimeSheetDataModel verifyTimeSheetDataModel;
    JSONObject deptprojectOuterObject;
    LinearLayout departmentLayout, clocinoutlayout, hoursAndMinutsLayout;
    EditText clockin, clockout;
    String clockInoutTypeOption;
    String hoursHintText, isCommentMandatery;
    boolean showClockInClockLayout;
    /**
     * This is a string flag. The category field is required only when it equals "true", ignoring
     * case.
     */
    String isNokiaFieldManadatory;
    boolean showNokiafield = false;
    String activatedRowsCount = "";
    String empId;
    String isExemptedEmployee;
    String fromWhichScreen, shiftId;
    String fromMethod;

    /**
     * Validates the last row of depclockInoutView and calls addDepartmentLayout() only if it
     * passes. showClockInClockLayout chooses the rule set: hours-based rows when false,
     * clock-in/clock-out rows when true. The first failing check shows one alert and stops.
     */
    public void checkValidations() {
        // nokiaWbs starts as a single space, not empty, and nokiaWbsId starts as "0". The
        // mandatory check below treats id "0" as no selection, so the default alone fails it.
        String department = "", jobCode = "", nokiaWbs = " ", nokiaWbsId = "0";
        LinearLayout outerLayout = (LinearLayout) findViewById(R.id.depclockInoutView);
        SearchableSpinner spinner_dep, spinner_job;
        TextInputLayout commentLayout, managerMailIdLayout, siteLayout;
        EditText comments, managerMailIdED, siteIdED;
        MaterialSpinner hours, minutes, spinner_Nokia;
        ImageView helpIcon;
        if (!showClockInClockLayout) {
            for (int childCount = 0;
                 childCount < outerLayout.getChildCount(); childCount++) {
                System.out.println("child count" + outerLayout.getChildCount());
                LinearLayout childLayout = (LinearLayout) outerLayout
                        .getChildAt(childCount);
                // These are instance fields, so after the loop they point at the last row's views.
                hoursAndMinutsLayout = (LinearLayout) childLayout.findViewById(R.id.hoursAndMinutsLayout);
                // Negative padding pulls the row sections together. It is applied to every row,
                // not only the last, each time validation runs.
                hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
                clocinoutlayout = (LinearLayout) childLayout.findViewById(R.id.clocinoutlayout);
                clocinoutlayout.setPadding(0, -5, 0, -5);
                departmentLayout = (LinearLayout) childLayout.findViewById(R.id.departmentLayout);
                departmentLayout.setPadding(0, -5, 0, -15);

                spinner_dep = (SearchableSpinner) childLayout
                        .findViewById(R.id.departmentSpinner);
                spinner_job = (SearchableSpinner) childLayout
                        .findViewById(R.id.jobCodeSpinner);
                clockin = (EditText) childLayout.findViewById(R.id.clockinedit);
                clockout = (EditText) childLayout.findViewById(R.id.clockoutedit);
                hours = (MaterialSpinner) childLayout.findViewById(R.id.hours);
                minutes = (MaterialSpinner) childLayout.findViewById(R.id.minuts);
                commentLayout = (TextInputLayout) childLayout.findViewById(R.id.commentLayout);
                spinner_Nokia = (MaterialSpinner) childLayout.findViewById(R.id.spinner);
                comments = (EditText) childLayout.findViewById(R.id.comments);
                helpIcon = (ImageView) childLayout.findViewById(R.id.timesheetCommentsicon);
                managerMailIdLayout = (TextInputLayout) childLayout.findViewById(R.id.managerMailIdLayout);
                managerMailIdED = (EditText) childLayout.findViewById(R.id.managerMailId);
                siteLayout = (TextInputLayout) childLayout.findViewById(R.id.siteLayout);
                siteIdED = (EditText) childLayout.findViewById(R.id.siteId);
                // Only the last row is read and validated. Earlier rows only get their padding
                // reset and their views looked up.
                if (childCount == (outerLayout.getChildCount() - 1)) {
                    try {
                        // A null selection, a non-String item and the "select" placeholder (any
                        // case) all end up as "" and fail the department check.
                        department = (String) spinner_dep.getSelectedItem();
                        if (department.equalsIgnoreCase("select")) {
                            department = "";
                        }
                    } catch (Exception e) {
                        department = "";
                    }
                    try {
                        jobCode = (String) spinner_job.getSelectedItem();
                        if (jobCode.equalsIgnoreCase("select")) {
                            jobCode = "";
                        }
                    } catch (Exception e) {
                        jobCode = "";
                    }
                    try {
                        // If the spinner holds no EmpCategoryModel, the cast or getCategory()
                        // throws. nokiaWbs then becomes "" and nokiaWbsId is never assigned, so it
                        // stays "0" and the mandatory check fails.
                        if (showNokiafield) {
                            EmpCategoryModel empCategory = (EmpCategoryModel) spinner_Nokia.getSelectedItem();
                            nokiaWbs = empCategory.getCategory();
                            nokiaWbsId = empCategory.getId();
                        }
                    } catch (Exception e) {
                        nokiaWbs = "";
                    }

                    if (department.isEmpty()) {
                        // The one builder is reused for every alert. Title, message and button are
                        // set again each time so earlier text does not carry over. A null listener
                        // on OK only dismisses the dialog.
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        // childCount + 1 gives the 1-based row number shown in the message. For
                        // example, the third row (childCount 2) is reported as row 3.
                        alertDialog
                                .setMessage(getResources().getString(R.string.PleaseselectDepartmentatrow)
                                        + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                        return;
                    } else if (jobCode.isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectJobCategoryatrow)
                                        + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                        return;
                    } else {
                        // A selection equal to hoursHintText is the hint entry, meaning no hours
                        // were chosen.
                        if (hours.getSelectedItem().toString().equalsIgnoreCase(hoursHintText)) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(getResources().getString(R.string.PleaseselectHoursatrow) + " " + (childCount + 1));
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                            return;
                        } else if (isCommentMandatery.equalsIgnoreCase("true")) {
                            if (comments.getText().toString().trim().isEmpty()) {
                                alertDialog.setTitle(getResources().getString(R.string.Alert));
                                alertDialog.setMessage(getResources().getString(R.string.Pleaseentercommentsatrow) + " " + (childCount + 1));
                                alertDialog.setPositiveButton(R.string.OK, null);
                                alertDialog.show();
                                return;
                            }
                        }
                    }
                    // The checks run in a fixed order: department, job code, hours, comment, then
                    // the category field. The category is checked only when showNokiafield is true
                    // and isNokiaFieldManadatory equals "true" in any case. Otherwise the row is
                    // accepted without it.
                    if (!showNokiafield) {
                        addDepartmentLayout();
                        return;
                    } else if (!isNokiaFieldManadatory.equalsIgnoreCase("true")) {
                        addDepartmentLayout();
                        return;
                    } else if (nokiaWbs.isEmpty() || nokiaWbsId.equals("0")) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectNokiaWBSatrow) + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else {
                        addDepartmentLayout();
                    }
                }
            }
        } else {
            for (int childCount = 0;
                 childCount < outerLayout.getChildCount(); childCount++) {
                System.out.println("child count" + outerLayout.getChildCount());
                LinearLayout childLayout = (LinearLayout) outerLayout
                        .getChildAt(childCount);
                hoursAndMinutsLayout = (LinearLayout) childLayout.findViewById(R.id.hoursAndMinutsLayout);
                hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
                clocinoutlayout = (LinearLayout) childLayout.findViewById(R.id.clocinoutlayout);
                clocinoutlayout.setPadding(0, -5, 0, -5);
                departmentLayout = (LinearLayout) childLayout.findViewById(R.id.departmentLayout);
                departmentLayout.setPadding(0, -5, 0, -15);
                spinner_dep = (SearchableSpinner) childLayout
                        .findViewById(R.id.departmentSpinner);
                spinner_job = (SearchableSpinner) childLayout
                        .findViewById(R.id.jobCodeSpinner);
                clockin = (EditText) childLayout.findViewById(R.id.clockinedit);
                // Clock-in and clock-out text is set to black on every row each time this branch
                // runs.
                clockin.setTextColor(getResources().getColor(R.color.black));
                clockout = (EditText) childLayout.findViewById(R.id.clockoutedit);
                clockout.setTextColor(getResources().getColor(R.color.black));
                hours = (MaterialSpinner) childLayout.findViewById(R.id.hours);
                minutes = (MaterialSpinner) childLayout.findViewById(R.id.minuts);
                spinner_Nokia = (MaterialSpinner) childLayout.findViewById(R.id.spinner);
                commentLayout = (TextInputLayout) childLayout.findViewById(R.id.commentLayout);
                comments = (EditText) childLayout.findViewById(R.id.comments);
                managerMailIdLayout = (TextInputLayout) childLayout.findViewById(R.id.managerMailIdLayout);
                managerMailIdED = (EditText) childLayout.findViewById(R.id.managerMailId);
                siteLayout = (TextInputLayout) childLayout.findViewById(R.id.siteLayout);
                siteIdED = (EditText) childLayout.findViewById(R.id.siteId);
                // Same rule as in the other branch: only the last row is validated.
                if (childCount == (outerLayout.getChildCount() - 1)) {
                    try {
                        // This branch uses toString() rather than a cast, so a non-String item is
                        // accepted by its text. Only a null selection (through the exception) or
                        // "select" becomes "".
                        department = spinner_dep.getSelectedItem().toString();
                        if (department.equalsIgnoreCase("select")) {
                            department = "";
                        }
                    } catch (Exception e) {
                        department = "";
                    }
                    try {
                        jobCode = (String) spinner_job.getSelectedItem();
                        if (jobCode.equalsIgnoreCase("select")) {
                            jobCode = "";
                        }
                    } catch (Exception e) {
                        jobCode = "";
                    }
                    if (department.isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        // "clockinoutwithproject" (any case) switches the wording to
                        // Project/Activity. Every other option uses Department/Job Category. The
                        // rule itself is the same.
                        if (clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject")) {
                            alertDialog
                                    .setMessage(getResources().getString(R.string.PleaseselectProjectatrow)
                                            + " " + (childCount + 1));
                        } else {
                            alertDialog
                                    .setMessage(getResources().getString(R.string.PleaseselectDepartmentatrow)
                                            + " " + (childCount + 1));
                        }

                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else if (jobCode.isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        if (clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject")) {
                            alertDialog
                                    .setMessage(getResources().getString(R.string.PleaseselectActivityatrow)
                                            + " " + (childCount + 1));
                        } else {
                            alertDialog
                                    .setMessage(getResources().getString(R.string.PleaseselectJobCategoryatrow)
                                            + " " + (childCount + 1));
                        }

                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else if (clockin.getText().toString().isEmpty()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectClockInHoursatrow) + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else if (clockout.getText().toString().isEmpty()
                            && clockout.isEnabled()) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(getResources().getString(R.string.PleaseselectClockOutHoursatrow) + " " + (childCount + 1));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    } else {
                        if (isCommentMandatery.equalsIgnoreCase("true")) {
                            if (comments.getText().toString().trim().isEmpty()) {
                                alertDialog.setTitle(getResources().getString(R.string.Alert));
                                alertDialog.setMessage(getResources().getString(R.string.Pleaseentercommentsatrow) + " " + (childCount + 1));
                                alertDialog.setPositiveButton(R.string.OK, null);
                                alertDialog.show();
                                return;
                            }
                        }
                        addDepartmentLayout();
                    }
                }
            }
        }
    }

    /**
     * Builds the clear request into a fresh sendData and starts ClearTimeSheetTask only when a
     * connection is present. Otherwise it shows a no-network alert and starts no task.
     */
    public void setRequestObjectForClearTimeSheet() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            // This request uses "loginEmpId" and "timeSheetId". The update and save requests use
            // "loginEmployeeId" and "timesheetId". JSONObject keys are case-sensitive, so keep
            // each spelling as it is.
            sendData
                    .put("loginEmpId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("timeSheetId", timesheetId);
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("reason", reason);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new ClearTimeSheetTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Builds the update request, including the row map and timesheet settings from
     * editTimeSheetDataModel. It starts GetUpdateTimesheetTask only when online and otherwise
     * shows the no-network alert.
     */
    public void setRequestObjectForUpdateTimeSheet() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData
                    .put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("timesheetId", timesheetId);
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("reason", reason);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            // The map goes in as its JSON text, a string value, not as a nested object.
            sendData.put("departmentClockInClockOutMap", deptprojectOuterObject.toString());
            // Some key spellings here ("timesheetsTimeFormat", "timesheetDate",
            // "clockInOutTypeOption") differ from the save request ("timesheetTimeFormat",
            // "timeSheetDate", "clockInoutTypeOption"). Keep them as they are.
            sendData.put("timesheetsTimeFormat", editTimeSheetDataModel.getTimeSheetTimeFormat());
            sendData.put("timesheetDate", editTimeSheetDataModel.getTimeSheetDate());
            sendData.put("nightShift", editTimeSheetDataModel.getIsNightShift());
            sendData.put("isSameDay", editTimeSheetDataModel.getIsSameDay());
            sendData.put("empApprovalStatus", editTimeSheetDataModel.getEmpApprovalStatus());
            sendData.put("empTimesheetApprovalEnabled", editTimeSheetDataModel.getEmpTimesheetApprovalEnabled());
            sendData.put("clockInOutTypeOption", editTimeSheetDataModel.getClockInOutTypeOption());
        } catch (Exception e) {
            // A failure stops filling the remaining keys, and the partial request is still sent
            // when online.
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetUpdateTimesheetTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Builds the save request from the row map, editTimeSheetDataModel and
     * verifyTimeSheetDataModel. It starts SaveTimesheetTask only when online and otherwise shows
     * the no-network alert.
     */
    public void setRequestObjectToSave() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData
                    .put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("timesheetId", timesheetId);
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("reason", reason);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            // The map is sent as a string of JSON text, as in the update request.
            sendData.put("departmentClockInClockOutMap", deptprojectOuterObject.toString());
            sendData.put("timesheetTimeFormat", editTimeSheetDataModel.getTimeSheetTimeFormat());
            sendData.put("timeSheetDate", editTimeSheetDataModel.getTimeSheetDate());
            sendData.put("nightShift", editTimeSheetDataModel.getIsNightShift());
            sendData.put("activatedRowsCount", activatedRowsCount);
            sendData.put("isExemptedEmployee", isExemptedEmployee);
            sendData.put("fromMethod", fromMethod);
            sendData.put("isSameDay", editTimeSheetDataModel.getIsSameDay());
            sendData.put("autoLunchDeduction", editTimeSheetDataModel.getAutoLunchDeduction());
            sendData.put("timeCalculationFormat", editTimeSheetDataModel.getTimeCalculationFormat());
            sendData.put("isAlreadySaved", editTimeSheetDataModel.getIsAlreadySaved());
            sendData.put("hiddenTimesheetDate", editTimeSheetDataModel.getHiddenTimesheetDate());
            sendData.put("empType", editTimeSheetDataModel.getEmpType());
            sendData.put("tableName", editTimeSheetDataModel.getTableName());
            // personalEmpId is added only for the "individualTimesheet" screen combined with the
            // "clockinoutwithproject" option (both any case).
            if (fromWhichScreen.equalsIgnoreCase("individualTimesheet") && clockInoutTypeOption.equalsIgnoreCase("clockinoutwithproject")) {
                sendData.put("personalEmpId", empId);
            }
            sendData.put("shiftTypeDetails", shiftId);
            sendData.put("enableWrkHrsInTimesheetorNot", editTimeSheetDataModel.getEnableWrkHrsInTimesheetorNot());
            sendData.put("empApprovalStatus", editTimeSheetDataModel.getEmpApprovalStatus());
            sendData.put("empTimesheetApprovalEnabled", editTimeSheetDataModel.getEmpTimesheetApprovalEnabled());
            sendData.put("clockInoutTypeOption", editTimeSheetDataModel.getClockInOutTypeOption());
            sendData.put("empUpdateClockin", editTimeSheetDataModel.getEmpUpdateClockIn());
            sendData.put("isEmployeeAlreadyClockedin", editTimeSheetDataModel.getIsEmployeeAlreadyClockIn());
            sendData.put("hiddenTimesheetDateplusOneDay", editTimeSheetDataModel.getHiddenTimeSheetDatePlusOneDay());
            // This is the only request that reads verifyTimeSheetDataModel.
            sendData.put("clockInOutDetailString", verifyTimeSheetDataModel.getClockInOutDetailString());
            sendData.put("userId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
        } catch (Exception e) {
            // A failure stops filling the remaining keys, and the partial request is still sent
            // when online.
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new SaveTimesheetTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
}
