package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.adapters.CategoryAdapter;
import com.RaldaVex.sutihr.adapters.DepartmentsAdapter;
import com.RaldaVex.sutihr.adapters.ShiftTypeAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.CategoryWiseClockInOutDataModel;
import com.RaldaVex.sutihr.models.ClockInOutValuesModel;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.EmpDepartmentModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.models.TimesheetDeptProjectSelectedIDs;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import fr.ganfra.materialspinner.MaterialSpinner;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {

    LinearLayout hoursAndMinutsLayout, bottomLayout1, clocinoutlayout, departmentLayout;
    ArrayList<EmpDepartmentModel> departmentList;
    boolean jobcategeryclicked = false;
    EditText clockin, clockout;
    DepartmentsAdapter departmentsAdapter;
    CategoryAdapter categoryAdapter;
    String[] hours;
    SearchableSpinner currentSelectedCategorySpinner;
    Button clearTimesheet_btn, updateTimesheet_btn, sendForApproval;
    ClockInOutValuesModel clockInOutValuesModel;
    CategoryWiseClockInOutDataModel categoryWiseClockInOutDataModel;
    ArrayList<ShiftTypeModel> shiftTypeList;
    ArrayList<ArrayList<EmpCategoryModel>> storeJobcategoryList;
    ShiftTypeAdapter shiftTypeAdapter;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    String userServerUrl, clockInOutRequestString, empId, fromWhichScreen, departmentId, projectId, shiftName, shiftId;
    TimesheetDeptProjectSelectedIDs categoriesListOfObject;
    JSONObject sendData;
    AlertDialog.Builder alertDialog;
    boolean sendForApprovalVisible = false;
    MaterialSpinner shiftSpinner;
    EditTimeSheetDataModel editTimeSheetDataModel;
    int check1 = 0;
    String selectedhoursvalue = "00";
    boolean checkchange = false;
    boolean deptboolvalue, hoursBoolValue;
    boolean departmentspinnerTocuh = false;

    public void assignValuesToClockInOut() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.depclockInoutView);
        int childCount = layout.getChildCount();
        String clock_out = null;
        Calendar clock_optionl = null;
        for (int i = 0; i < childCount; i++) {
            JSONObject obj = new JSONObject();
            View child = layout.getChildAt(i);
            System.out.println("child count" + layout.getChildCount());
            LinearLayout layout_one = (LinearLayout) child;
            hoursAndMinutsLayout = (LinearLayout) layout_one.findViewById(R.id.hoursAndMinutsLayout);
            hoursAndMinutsLayout.setPadding(0, -10, 0, -10);
            clocinoutlayout = (LinearLayout) layout_one.findViewById(R.id.clocinoutlayout);
            clocinoutlayout.setPadding(0, -5, 0, -5);
            departmentLayout = (LinearLayout)layout_one.findViewById(R.id.departmentLayout);
            departmentLayout.setPadding(0, -5, 0, -15);
            clockin = (EditText) layout_one.findViewById(R.id.clockin);
            clockin.setTextColor(getResources().getColor(R.color.black));
            clockout = (EditText) layout_one.findViewById(R.id.clockout);
            clockout.setTextColor(getResources().getColor(R.color.black));
            MaterialSpinner hours = (MaterialSpinner) layout_one.findViewById(R.id.hours);
            MaterialSpinner minuts = (MaterialSpinner) layout_one.findViewById(R.id.minuts);
            if (i == 0) {
                clockin.setText(clockInOutValuesModel.getClockInTime());
                clockout.setText(clockInOutValuesModel.getClockOutTime());
                clock_out = clockout.getText().toString();
            } else {
                // clock_out is assigned only when i is 0, so every later row starts from the first
                // row's clock out, not from the row directly above.
                clockin.setText(clock_out);
                // Later rows need numeric items selected in both the hour and minute spinners, or
                // parseInt throws NumberFormatException.
                String hour = hours.getSelectedItem().toString();
                String minute = minuts.getSelectedItem().toString();
                int hr = Integer.parseInt(hour);
                int minu = Integer.parseInt(minute);
                String time1 = clock_out;
                SimpleDateFormat df = new SimpleDateFormat("hh:mm");
                Date d1 = null;
                try {
                    d1 = df.parse(time1);
                    clock_optionl = Calendar.getInstance();
                    clock_optionl.setTime(d1);
                    clock_optionl.add(Calendar.HOUR, hr);
                    clock_optionl.add(Calendar.MINUTE, minu);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // clock out = previous clock out plus the hours and minutes picked in this row
                clockout.setText(String.valueOf(clock_optionl.getTime()));
            }
        }
    }

    public void assignValuesToJobCategorySpinner(String value, SearchableSpinner currentJobCategypoSpinner, boolean jobcategeryclicked, int position, boolean fillspinnerwithdata) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.depclockInoutView);
        View parentView = null;
        int clickedposition = 0;
        // find the row that holds the given job category spinner
        for (int i = 0; i < layout.getChildCount(); i++) {
            parentView = layout.getChildAt(i);
            LinearLayout childLayout = (LinearLayout) parentView;
            SearchableSpinner currentselectedspinnerid = (SearchableSpinner) childLayout.findViewById(R.id.jobCodeSpinner);
            if (currentJobCategypoSpinner.equals(currentselectedspinnerid)) {
                clickedposition = i;
                break;
            }
        }
        ArrayList<EmpCategoryModel> categories = new ArrayList<>();
        if (!categories.isEmpty()) {
            categories.clear();
        }
        // Categories are loaded only when the flag is false and there is either a value or a
        // non-zero position. Otherwise the spinner gets just the "Select" entry. value must not be
        // null, because isEmpty is called on it.
        if (jobcategeryclicked == false && (!value.isEmpty() || position != 0)) {
            if (categoryWiseClockInOutDataModel != null) {
                if (categoryWiseClockInOutDataModel.getCategoryList() != null) {
                    categories.addAll(categoryWiseClockInOutDataModel.getCategoryList());
                    if (categories.size() > 1) {
                        // This sorts by category name with String.compareTo, which is
                        // case-sensitive, so upper-case names come before lower-case ones.
                        Collections.sort(categories, new Comparator<EmpCategoryModel>() {
                            @Override
                            public int compare(EmpCategoryModel lhs, EmpCategoryModel rhs) {
                                return lhs.getCategory().compareTo(rhs.getCategory());
                            }
                        });
                    }
                    // "Select" is inserted after sorting so it always stays at index 0, and real
                    // categories start at 1.
                    categories.add(0, new EmpCategoryModel("0", "Select"));
                    if (!categories.isEmpty()) {
                        if (storeJobcategoryList != null) {
                            // storeJobcategoryList keeps one category list per row. A row other
                            // than 0 replaces its slot when that slot exists. Otherwise the list
                            // is appended, which puts it at the end rather than at the row's
                            // index. Row 0 appends unless fillspinnerwithdata is true, in which
                            // case it replaces slot 0 when one exists.
                            if (storeJobcategoryList.size() > clickedposition && clickedposition != 0) {
                                storeJobcategoryList.set(clickedposition, categories);
                            } else {
                                if (clickedposition == 0 && fillspinnerwithdata != true) {
                                    storeJobcategoryList.add(categories);
                                } else if (clickedposition == 0 && fillspinnerwithdata == true) {
                                    if (storeJobcategoryList.size() > 0) {
                                        storeJobcategoryList.set(clickedposition, categories);
                                    } else {
                                        storeJobcategoryList.add(categories);
                                    }
                                } else {
                                    storeJobcategoryList.add(categories);
                                }
                            }
                        }
                        int pos = getIndexOfJobCategory(categories, value);
                        categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
                        currentJobCategypoSpinner.setAdapter(categoryAdapter);
                        currentJobCategypoSpinner.setSelection(pos);
                        categoryAdapter.notifyDataSetChanged();
                        // The per-category response is used once. Clearing it makes the next call
                        // fall back to categoriesListOfObject.
                        categoryWiseClockInOutDataModel = null;
                        if (fillspinnerwithdata == true) {
                            // A tag of 1 marks a spinner that was filled from existing timesheet
                            // data.
                            currentJobCategypoSpinner.setTag(1);
                        }
                    }
                }
            } else {
                if (categoriesListOfObject != null) {
                    if (categoriesListOfObject.getCategoryList() != null) {
                        if (!categoriesListOfObject.getCategoryList().isEmpty()) {
                            categories.addAll(categoriesListOfObject.getCategoryList());
                            if (categories.size() > 1) {
                                Collections.sort(categories, new Comparator<EmpCategoryModel>() {
                                    @Override
                                    public int compare(EmpCategoryModel lhs, EmpCategoryModel rhs) {
                                        return lhs.getCategory().compareTo(rhs.getCategory());
                                    }
                                });
                            }
                            categories.add(0, new EmpCategoryModel("0", "Select"));
                            int pos = getIndexOfJobCategory(categories, value);
                            if (!categories.isEmpty()) {
                                if (storeJobcategoryList != null) {
                                    if (storeJobcategoryList.size() > clickedposition && clickedposition != 0) {
                                        storeJobcategoryList.set(clickedposition, categories);
                                    } else {
                                        if (clickedposition == 0 && fillspinnerwithdata != true) {
                                            storeJobcategoryList.add(categories);
                                        } else if (clickedposition == 0 && fillspinnerwithdata == true) {
                                            if (storeJobcategoryList.size() > 0) {
                                                storeJobcategoryList.set(clickedposition, categories);
                                            } else {
                                                storeJobcategoryList.add(categories);
                                            }
                                        } else {
                                            storeJobcategoryList.add(categories);
                                        }
                                    }
                                }
                                categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
                                currentJobCategypoSpinner.setAdapter(categoryAdapter);
                                currentJobCategypoSpinner.setSelection(pos);
                                categoryAdapter.notifyDataSetChanged();
                            }
                            if (fillspinnerwithdata == true) {
                                currentJobCategypoSpinner.setTag(1);
                            }
                        }
                    } else {
                        categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
                        currentJobCategypoSpinner.setAdapter(categoryAdapter);
                        currentJobCategypoSpinner.setSelection(0);
                        categoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no stored category object the list is empty, so this adapter has no
                    // entries, not even "Select".
                    categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
                    currentJobCategypoSpinner.setAdapter(categoryAdapter);
                    currentJobCategypoSpinner.setSelection(0);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        } else {
            categories.add(new EmpCategoryModel("0", "Select"));
            categoryAdapter = new CategoryAdapter(EditDepartmentOrProjectTimesheetActivity.this, categories);
            currentJobCategypoSpinner.setAdapter(categoryAdapter);
            currentJobCategypoSpinner.setSelection(0);
            categoryAdapter.notifyDataSetChanged();
        }
        // This reads the field jobcategeryclicked, not the parameter of the same name. The
        // parameter only decides which list is loaded above.
        if (fillspinnerwithdata == true && this.jobcategeryclicked == true) {
            touchthespinner(currentJobCategypoSpinner);
        }
        // This listener only advances the shared check1 counter, which shifts when the other
        // spinners' listeners start acting.
        currentJobCategypoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                check1++;
                // check1 is one counter shared by every spinner listener in this activity, so only
                // the very first selection callback across all of them is ignored. After that,
                // every callback counts, including ones fired by setAdapter or setSelection.
                if (check1 > 1) {
                    if (deptboolvalue) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }


    /**
     * departmentList must already be created, because clear is called on it. When the model has no
     * department list, the spinner is left as it was, but the listener is still replaced.
     */
    public void assignValuesToDepartmentSpinner(String department, boolean val, SearchableSpinner currentdepartmentSpinner, SearchableSpinner currentJobCatogeryspinner) {
        deptboolvalue = val;
        int position = 0;
        departmentList.clear();
        if (editTimeSheetDataModel.getDepartmentList() != null) {
            departmentList.addAll(editTimeSheetDataModel.getDepartmentList());
            if (departmentList != null && departmentList.size() > 1) {
                Collections.sort(departmentList, new Comparator<EmpDepartmentModel>() {
                    @Override
                    public int compare(EmpDepartmentModel lhs, EmpDepartmentModel rhs) {
                        return lhs.getDepartment().compareTo(rhs.getDepartment());
                    }
                });
            }
            // "Select" goes in after sorting so it stays first, and a department that is not found
            // can map to the placeholder.
            departmentList.add(0, new EmpDepartmentModel("0", "Select"));
            position = getIndexOfDepartment(departmentList, department);
            if (departmentList.isEmpty()) {
                departmentsAdapter = new DepartmentsAdapter(EditDepartmentOrProjectTimesheetActivity.this, departmentList);
                currentdepartmentSpinner.setAdapter(departmentsAdapter);
                currentdepartmentSpinner.setSelection(position);
                departmentsAdapter.notifyDataSetChanged();
            } else {
                departmentsAdapter = new DepartmentsAdapter(EditDepartmentOrProjectTimesheetActivity.this, departmentList);
                currentdepartmentSpinner.setAdapter(departmentsAdapter);
                currentdepartmentSpinner.setSelection(position);
                currentSelectedCategorySpinner = currentJobCatogeryspinner;
                departmentsAdapter.notifyDataSetChanged();
            }
        }
        // This is a one-element array so the anonymous listener can update the last seen
        // selection, which a plain local variable would not allow.
        final String[] validationValue = {""};
        if (currentdepartmentSpinner.getSelectedItem() != null) {
            validationValue[0] = currentdepartmentSpinner.getSelectedItem().toString();
        }
        currentdepartmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                check1++;
                // deptboolvalue is a field that each call to this method overwrites, so every
                // department listener uses the flag from the most recent call, not the one it was
                // created with.
                if (check1 > 1) {
                    if (deptboolvalue) {
                        // Job codes are reloaded only when editing is allowed, checkchange is set
                        // and the selection differs from the last one seen. This avoids a reload
                        // when the same department is reported again.
                        if (checkchange) {
                            departmentspinnerTocuh = true;
                            if (!validationValue[0].equals(currentdepartmentSpinner.getSelectedItem())) {
                                validationValue[0] = currentdepartmentSpinner.getSelectedItem().toString();
                                getdataforjobcodespinner(position, currentJobCatogeryspinner, false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }



        });
    }
    public void showSendForApprovalButtonwithBottomLayout() {
        // Both flags must be non-null, or equalsIgnoreCase throws. The button bar is rebuilt only
        // when saving is not offered and sending for approval is.
        if (!editTimeSheetDataModel.getSaveButton().equalsIgnoreCase("true")) {
            if (editTimeSheetDataModel.getSentForApprovalButton().equalsIgnoreCase("true")) {
                // sendForApprovalVisible makes the rebuild happen once. Adding the same buttons
                // again would fail, because a view can have only one parent.
                if (!sendForApprovalVisible) {
                    sendForApprovalVisible = true;
                    bottomLayout1.removeAllViews();
                    View teamblueline = new View(this);
                    View teamblueline1 = new View(this);
                    teamblueline.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                    teamblueline1.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(8, 3, 8, 3);
                    // The order is Update, divider, Clear, divider, Send for approval. The
                    // dividers are 2 px wide and as tall as the bar.
                    bottomLayout1.addView(updateTimesheet_btn);
                    bottomLayout1.addView(teamblueline);
                    bottomLayout1.addView(clearTimesheet_btn);
                    bottomLayout1.addView(teamblueline1);
                    bottomLayout1.addView(sendForApproval);
                }
            }
        }
    }

    public void createRequestObjectForJobCategory() {
        sendData = new JSONObject();
        try {
            sendData.put("userServerURL", userServerUrl);
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            // On the individual timesheet screen the request is made for empId. On every other
            // screen it is made for the logged-in employee.
            if (fromWhichScreen.equalsIgnoreCase("individualTimesheet")) {
                sendData.put("loginEmployeeId", empId);
            } else {
                sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            }
            sendData.put("departmentId", departmentId);
            sendData.put("projectId", projectId);
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            clockInOutRequestString = sendData.toString();
            Log.v("clockInOutRequestString", clockInOutRequestString);
        } catch (JSONException e) {
            // If building the JSON fails, the request string is empty, but the task below still
            // runs when online.
            clockInOutRequestString = "";
            e.printStackTrace();
        }
        // When offline, only a dialog is shown and no request is sent.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            GetJobCatogeryValuesTask getJobCatogeryValuesTask = new GetJobCatogeryValuesTask();
            getJobCatogeryValuesTask.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void assignValuesToShiftSpinner() {
        shiftTypeList.clear();
        int position = 0;
        if (editTimeSheetDataModel != null) {
            if (editTimeSheetDataModel.getShiftTypeList() != null) {
                shiftTypeList.addAll(editTimeSheetDataModel.getShiftTypeList());
                position = getIndexOfShiftType(shiftTypeList);
            } else {
                shiftTypeList.add(new ShiftTypeModel("0", "select"));
                shiftTypeAdapter = new ShiftTypeAdapter(EditDepartmentOrProjectTimesheetActivity.this, shiftTypeList);
                shiftSpinner.setAdapter(shiftTypeAdapter);
                // With no shift list, the spinner holds only the single "select" entry, and
                // position stays 0, so the selection is 1.
                shiftSpinner.setSelection(position+1);
                shiftTypeAdapter.notifyDataSetChanged();
            }
        }
        if (!shiftTypeList.isEmpty()) {
            shiftTypeAdapter = new ShiftTypeAdapter(EditDepartmentOrProjectTimesheetActivity.this, shiftTypeList);
            shiftSpinner.setAdapter(shiftTypeAdapter);
            shiftSpinner.setSelection(position+1);
            shiftTypeAdapter.notifyDataSetChanged();
        }
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check1++;
                if (check1 > 1) {
                    if (position >= 0) {
                        // The position is used directly as a list index. For the first entry,
                        // shiftName and shiftId come from item 0.
                        shiftName = shiftTypeList.get(position).getShift();
                        shiftId = shiftTypeList.get(position).getId();
                        System.out.println("shiftId" + shiftId);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void assingValuesToHoursSpinner(String hourvalue, boolean val, MaterialSpinner currentHourspinner, MaterialSpinner currentMinSpinnner) {
        hoursBoolValue = val;
        String hoursvalue = hourvalue;
        int selectedPosition = Arrays.asList(hours).indexOf(hoursvalue);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditDepartmentOrProjectTimesheetActivity.this, R.layout.timesheetspinner, hours);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currentHourspinner.setAdapter(adapter);
        // The selection is one past the index in hours. An unknown hourvalue gives -1, so it
        // selects 0; a value at index 2 selects 3.
        currentHourspinner.setSelection(selectedPosition+1);
        adapter.notifyDataSetChanged();
        currentHourspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check1++;
                if (check1 > 1) {
                    // hoursBoolValue is a single field rewritten on every call, so all hour
                    // spinners follow the value passed most recently.
                    if (hoursBoolValue) {
                        if (position >= 0) {
                            // Here the position indexes hours directly, without the +1 used when
                            // the selection was set.
                            selectedhoursvalue = hours[position];
                            System.out.println("hoursvalue" + selectedhoursvalue);
                            // Values are recorded and the bottom bar is refreshed only after
                            // checkchange is set. Before that, only selectedhoursvalue changes.
                            if (checkchange) {
                                addValues();
                                showSendForApprovalButtonwithBottomLayout();
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }



}
