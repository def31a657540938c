package com.RaldaVex.sutihr.fragments.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.CategoryAdapter;
import com.RaldaVex.sutihr.adapters.DepartmentsAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.CategoryWiseClockInOutDataModel;
import com.RaldaVex.sutihr.models.ClockInClockOutModel;
import com.RaldaVex.sutihr.models.DepartmentWiseClockInOutDataModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.EmpDepartmentModel;
import com.RaldaVex.sutihr.models.GeofenceModel;
import com.RaldaVex.sutihr.utils.ClockOutReminderService;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ReminderService;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardFragment extends Fragment implements OnMapReadyCallback {

    SearchableSpinner departmentSpinner, jobcategorySpinner;
    DepartmentsAdapter departmentsAdapter;
    CategoryAdapter categoryAdapter;
    ArrayList<EmpDepartmentModel> departmentList;//DepartmentList
    ArrayList<EmpCategoryModel> jobCategoryList;//CategoryList
    JSONObject sendData;
    String clockInOutRequestString;
    String clockInOutType;
    String usn;
    String userServerUrl;
    String unitId;
    String departmentId;
    String categoryId;
    String projectId;
    String loginEmployeeId;
    String loginUserId;
    String appVersion;
    String deviceModel;
    String dateFmt;
    String networkIpAddress;
    boolean isInternetPresent;
    String actionDate;
    String clockTime;
    String locationAddress;
    String location;

    Double currentLocationLatitude;
    Double currentLocationLongitude;
    LinearLayout clockInLayout, clockOutLayout, clockInOutLayout, l1;
    TextView titleTextView, clockInOutTextView;
    ConnectionDetector connectionDetector;
    AlertDialog.Builder alertDialog;
    ClockInClockOutModel clockInClockOutModel;
    boolean clockInForCurrentday;
    String clockInActionType;
    boolean clickForpreviousDayClockOut;
    String geoLocationComments;
    String geoLocationVerifiedStatus;
    String geoLocationIdSelected;
    String unitTimeZone;
    String previousDayClockOutDateAndTime;
    String formatedDate;
    String selectedUnAuthorizedLocation;
    String clockStatus;
    String activityId;
    String activityName;
    int check1;
    ArrayList<GeofenceModel> geofenceLocationsList;
    DepartmentWiseClockInOutDataModel departmentWiseClockInOutDataModel;
    CategoryWiseClockInOutDataModel categoryWiseClockInOutDataModel;
    String departmentName;
    String projectName;
    String categoryName;
    String geoFence="";

    public void assignValuesToDepartmentSpinner() {
        // The same list instance is cleared and refilled, because the item listener below reads
        // positions from this field.
        departmentList.clear();
        int selectedPosition = 0;
        if (clockInActionType.equalsIgnoreCase("in")) {
            departmentList.addAll(departmentWiseClockInOutDataModel.getDepartmentList());
            if (departmentList != null && departmentList.size() > 1) {
                // compareTo is case-sensitive, so uppercase names sort before lowercase ones. For
                // example, "Zeta" comes before "alpha".
                Collections.sort(departmentList, new Comparator<EmpDepartmentModel>() {
                    @Override
                    public int compare(EmpDepartmentModel object1, EmpDepartmentModel object2) {
                        return object1.getDepartment().compareTo(object2.getDepartment());
                    }
                });
            }
            if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {
                projectId = departmentWiseClockInOutDataModel.getProjectId();
                if (departmentWiseClockInOutDataModel.getProjectId().isEmpty()) {
                    // The placeholder is inserted after sorting so it stays at index 0. It is only
                    // added when no project is already assigned.
                    departmentList.add(0, new EmpDepartmentModel("0", "Select Project"));//Select project
                }
            } else {
                departmentId = departmentWiseClockInOutDataModel.getDeptId();
                // This local variable hides the departmentName field, so the field is not changed
                // here. The name is only used to find the spinner position.
                String departmentName = departmentWiseClockInOutDataModel.getDepartmentName();
                if (departmentName != null && !departmentName.isEmpty()) {
                    // The match ignores case, and only the first match is used. If there is no
                    // match, the selection stays at 0.
                    for (int i = 0; i < departmentList.size(); i++) {
                        if (departmentList.get(i).getDepartment().equalsIgnoreCase(departmentName)) {
                            selectedPosition = i;
                            break;
                        }
                    }
                }
            }
        } else {
            // Clock-out shows only the recorded project or department as a single entry, and no
            // selection or check1 change is made.
            if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {
                departmentList.add(new EmpDepartmentModel(departmentWiseClockInOutDataModel.getProjectId(), departmentWiseClockInOutDataModel.getProjectName()));
                projectId = departmentWiseClockInOutDataModel.getProjectId();
            } else {
                departmentList.add(new EmpDepartmentModel(departmentWiseClockInOutDataModel.getDeptId(), departmentWiseClockInOutDataModel.getDepartmentName()));
                departmentId = departmentWiseClockInOutDataModel.getDeptId();
            }
        }
        if (!departmentList.isEmpty()) {
            departmentsAdapter = new DepartmentsAdapter(getActivity(), departmentList);
            departmentSpinner.setAdapter(departmentsAdapter);
            if (clockInActionType.equalsIgnoreCase("in")) {
                // For clock-in check1 is preset to 2 so that the listener's first callback (check1
                // becomes 3) already passes the check1 > 1 test and reloads categories. For
                // clock-out check1 keeps its earlier value, so early callbacks may be ignored.
                departmentSpinner.setSelection(selectedPosition, false);
                check1 = 2;
            }
            departmentsAdapter.notifyDataSetChanged();
        }
        // The category spinner is filled only after the department list and ids are set, because
        // it branches on the same action and clock types.
        assignCategryvaluesToCategorySpinnerWhileClockinorout();
        departmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                check1++;
                if (check1 > 1 && position >= 0) {
                    if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {
                        // In project mode the department fields are cleared, and in department
                        // mode the project fields are cleared. This way the category request
                        // carries only one of the two ids.
                        projectName = departmentList.get(position).getDepartment();
                        projectId = departmentList.get(position).getId();
                        departmentName = "";
                        departmentId = "";
                    } else {
                        departmentName = departmentList.get(position).getDepartment();
                        departmentId = departmentList.get(position).getId();
                        projectName = "";
                        projectId = "";
                        // Id "0" belongs to a placeholder entry and is sent as an empty department
                        // id instead.
                        if (departmentId.equals("0")) {
                            departmentId = "";
                        }
                    }
                    // Every accepted selection refetches the category list for the newly chosen
                    // department or project.
                    createRequestObjectForJobCategory();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void assignCategryvaluesToCategorySpinnerWhileClockinorout() {
        jobCategoryList.clear();
        // Unlike the department method, this check is case-sensitive, so only exactly "in" takes
        // the clock-in branch.
        if (clockInActionType.equals("in")) {
            if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {//phase activity
                // An activity id of "0" or empty means no activity is assigned yet, so only the
                // placeholder is listed.
                if (departmentWiseClockInOutDataModel.getActivityId().equals("0") || departmentWiseClockInOutDataModel.getActivityId().equals("")) {
                    activityId = "0";
                    jobCategoryList.add(0, new EmpCategoryModel("0", "Select Activity"));//Select Activity
                } else {
                    categoryId = departmentWiseClockInOutDataModel.getActivityId();
                    categoryName = departmentWiseClockInOutDataModel.getActivityName();
                    jobCategoryList.add(new EmpCategoryModel(departmentWiseClockInOutDataModel.getActivityId(), departmentWiseClockInOutDataModel.getActivityName()));
                    jobCategoryList.addAll(departmentWiseClockInOutDataModel.getEmpcategoryList());
                    if (jobCategoryList != null && jobCategoryList.size() > 1) {
                        Collections.sort(jobCategoryList, new Comparator<EmpCategoryModel>() {
                            @Override
                            public int compare(EmpCategoryModel object1, EmpCategoryModel object2) {
                                return object1.getCategory().compareTo(object2.getCategory());
                            }
                        });
                    }
                    // Added after the sort so "Select Activity" is always at position 0, above the
                    // current activity and the server list.
                    jobCategoryList.add(0, new EmpCategoryModel("0", "Select Activity"));//Select Activity
                }
            } else {//Job Card
                if (departmentWiseClockInOutDataModel.getJobCategoryId().equals("0")) {
                    categoryId = "0";
                    jobCategoryList.addAll(departmentWiseClockInOutDataModel.getEmpcategoryList());
                    if (jobCategoryList != null && jobCategoryList.size() > 1) {
                        Collections.sort(jobCategoryList, new Comparator<EmpCategoryModel>() {
                            @Override
                            public int compare(EmpCategoryModel object1, EmpCategoryModel object2) {
                                return object1.getCategory().compareTo(object2.getCategory());
                            }
                        });
                    }
                    // Same ordering rule: the placeholder goes in after the sort so it stays
                    // first.
                    jobCategoryList.add(0, new EmpCategoryModel("0", "Select "));//Select Category

                } else {
                    categoryId = departmentWiseClockInOutDataModel.getJobCategoryId();
                    categoryName = departmentWiseClockInOutDataModel.getJobCategoryName();
                    jobCategoryList.add(new EmpCategoryModel(departmentWiseClockInOutDataModel.getJobCategoryId(), departmentWiseClockInOutDataModel.getJobCategoryName()));
                    jobCategoryList.addAll(departmentWiseClockInOutDataModel.getEmpcategoryList());
                    // Removes the first later entry whose name matches the current category,
                    // ignoring case and surrounding spaces. Starting at i > 0 keeps the entry
                    // added just above at index 0, so the current category appears exactly once.
                    if (!categoryId.isEmpty() && !categoryName.isEmpty()) {
                        for (int i = 0; i < jobCategoryList.size(); i++) {
                            if (i > 0) {
                                if (jobCategoryList.get(i).getCategory().trim().equalsIgnoreCase(categoryName.trim())) {
                                    jobCategoryList.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    // Sorting after the removal moves the current category to its alphabetical
                    // place, so it is not necessarily first. No placeholder is added in this
                    // branch.
                    if (jobCategoryList != null && jobCategoryList.size() > 1) {
                        Collections.sort(jobCategoryList, new Comparator<EmpCategoryModel>() {
                            @Override
                            public int compare(EmpCategoryModel object1, EmpCategoryModel object2) {
                                return object1.getCategory().compareTo(object2.getCategory());
                            }
                        });
                    }
                }
            }
            titleTextView.setText(getResources().getString(R.string.ClockIn));
            departmentSpinner.setEnabled(true);
            jobcategorySpinner.setEnabled(true);
        } else {//case for clock out
            // On clock-out the spinner shows just the recorded activity or category, and both
            // spinners are disabled so the user cannot change it.
            if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {//phase activity
                jobCategoryList.add(new EmpCategoryModel(departmentWiseClockInOutDataModel.getActivityId(), departmentWiseClockInOutDataModel.getActivityName()));
                activityId = departmentWiseClockInOutDataModel.getActivityId();
                activityName = departmentWiseClockInOutDataModel.getActivityName();
            } else {//job card
                if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {
                    jobCategoryList.add(new EmpCategoryModel(departmentWiseClockInOutDataModel.getActivityId(), departmentWiseClockInOutDataModel.getActivityName()));
                    categoryId = departmentWiseClockInOutDataModel.getActivityId();
                    categoryName = departmentWiseClockInOutDataModel.getActivityName();
                } else {
                    jobCategoryList.add(new EmpCategoryModel(departmentWiseClockInOutDataModel.getJobCategoryId(), departmentWiseClockInOutDataModel.getJobCategoryName()));
                    categoryId = departmentWiseClockInOutDataModel.getJobCategoryId();
                    categoryName = departmentWiseClockInOutDataModel.getJobCategoryName();
                }
            }
            titleTextView.setText(getResources().getString(R.string.ClockOut));
            departmentSpinner.setEnabled(false);
            jobcategorySpinner.setEnabled(false);
        }
        if (!jobCategoryList.isEmpty()) {
            categoryAdapter = new CategoryAdapter(getActivity(), jobCategoryList);
            jobcategorySpinner.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void assignValuesToJobCategorySpinner() {
        jobCategoryList.clear();
        // The new list starts with a placeholder at index 0, so the ids are reset to "0" to match
        // that entry until the user picks one.
        categoryId = "0";
        activityId = "0";
        jobCategoryList.addAll(categoryWiseClockInOutDataModel.getCategoryList());
        if (jobCategoryList != null && jobCategoryList.size() > 1) {
            Collections.sort(jobCategoryList, new Comparator<EmpCategoryModel>() {
                @Override
                public int compare(EmpCategoryModel object1, EmpCategoryModel object2) {
                    return object1.getCategory().compareTo(object2.getCategory());
                }
            });
        }
        if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {
            jobCategoryList.add(0, new EmpCategoryModel("0", "Select Activity"));//Select Activity
        } else {
            jobCategoryList.add(0, new EmpCategoryModel("0", "Select"));//Select Category
        }
        if (!jobCategoryList.isEmpty()) {
            categoryAdapter = new CategoryAdapter(getActivity(), jobCategoryList);
            jobcategorySpinner.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    public void createRequestObjectForJobCategory() {
        // With org.json, putting a null value removes the key. Any of these fields that are still
        // null are therefore left out of the request instead of being sent as null.
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginUserId", loginUserId);
            sendData.put("departmentId", departmentId);
            sendData.put("projectId", projectId);
            sendData.put("appversion", appVersion);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            sendData.put("userServerURL", userServerUrl);
            clockInOutRequestString = sendData.toString();
            Log.v("clockInOutRequestString", clockInOutRequestString);
        } catch (JSONException e) {
            clockInOutRequestString = "";
            e.printStackTrace();
        }
        // Connectivity is checked only after the request is built. Without a network, a dialog is
        // shown and nothing is sent.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetJobCatogeryValuesTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void createRequestObjectForDepartmentClockIn() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmpId", loginEmployeeId);
            sendData.put("clockInoutType", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getclockInoutType());
            sendData.put("selectedDeptId", departmentId);//departmentModel
            sendData.put("selectedJobId", categoryId);//jobCategoryModel
            sendData.put("selectedProjectId", projectId);
            sendData.put("selectedActivityId", activityId);
            sendData.put("empProjectName", projectName);
            sendData.put("phaseActivityName", activityName);
            sendData.put("fromMethod", "save");
            sendData.put("LoginUserId", loginUserId);
            sendData.put("clockStatus", clockStatus);
            sendData.put("appversion", appVersion);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            sendData.put("actionType", clockInActionType);
            // With no known position, both coordinates are sent as the string "0.0" instead of
            // numbers. Longitude is assumed to be set whenever latitude is.
            if (currentLocationLatitude != null) {
                sendData.put("latitude", currentLocationLatitude);
                sendData.put("longitude", currentLocationLongitude);
            } else {
                sendData.put("latitude", "0.0");
                sendData.put("longitude", "0.0");
            }
            sendData.put("locationAddress", locationAddress);
            sendData.put("location", location);
            sendData.put("geoLocationComments", geoLocationComments);
            sendData.put("geoLocationIdSelected", geoLocationIdSelected);
            sendData.put("geoLocationVerifiedStatus", geoLocationVerifiedStatus);
            // The flag is a string, and unverifiedAddress is added only when it equals "true",
            // ignoring case.
            if (selectedUnAuthorizedLocation.equalsIgnoreCase("true")) {
                sendData.put("unverifiedAddress", location);
            }
            sendData.put("deviceIp", networkIpAddress);

            Log.v("clockInOutRequestString", clockInOutRequestString);
        } catch (JSONException e) {
            clockInOutRequestString = "";
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new DepartmentClockInOut().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    public void setRequestObjectToSaveUnVerifiedLocation() {
        // Convert List<GeofenceModel> to JsonArray, retains attributes
        Gson googleJson = new Gson();
        // geofenceLocationsList must be non-null here, because Gson turns a null list into
        // JsonNull and this cast to JsonArray then fails.
        JsonArray geofenceArrayList = (JsonArray) googleJson.toJsonTree(geofenceLocationsList, new TypeToken<List<GeofenceModel>>() {
        }.getType());

        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("unitId", unitId);
            sendData.put("dateFmt", dateFmt);
            sendData.put("actionType", clockInActionType);
            sendData.put("actionTime", clockTime);
            sendData.put("actionDate", actionDate);
            sendData.put("deviceIp", networkIpAddress);
            sendData.put("clockInoutType", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getclockInoutType());

            // This is a Gson JsonArray, not an org.json JSONArray, so org.json writes it through
            // its toString as a quoted string rather than as a nested array.
            sendData.put("geoFenceAddress", geofenceArrayList);
            sendData.put("geoFence", geoFence);
            if (currentLocationLatitude != null) {
                sendData.put("latitude", currentLocationLatitude);
                sendData.put("longitude", currentLocationLongitude);
            } else {
                sendData.put("latitude", "0.0");
                sendData.put("longitude", "0.0");
            }
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("locationAddress", locationAddress);
            sendData.put("location", location);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("unitTimeZone", unitTimeZone);
            sendData.put("LoginUserId", loginUserId);
            sendData.put("clockStatus", clockStatus);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", appVersion);
            sendData.put("geoLocationComments", geoLocationComments);
            // This request always marks the location as unverified and always includes the typed
            // location as unverifiedAddress.
            sendData.put("geoLocationVerifiedStatus", "0");
            sendData.put("unverifiedAddress", location);
            // A previous-day clock-out takes precedence over the current-day flag. With neither
            // flag set, all three fields are sent empty.
            if (clickForpreviousDayClockOut) {
                sendData.put("previousDayClockOut", previousDayClockOutDateAndTime);
                sendData.put("formatedDate", formatedDate);
                sendData.put("ignorePreviousDay", "no");
            } else if (clockInForCurrentday) {
                sendData.put("previousDayClockOut", "");
                sendData.put("formatedDate", "");
                sendData.put("ignorePreviousDay", "yes");
            } else {
                sendData.put("previousDayClockOut", "");
                sendData.put("formatedDate", "");
                sendData.put("ignorePreviousDay", "");
            }
            clockInOutRequestString = sendData.toString();
            Log.v("clockInOutRequestString", clockInOutRequestString);
        } catch (JSONException e) {
            clockInOutRequestString = "";
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new UnVerifiedClockInOutTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void setClockInOutDataToUI() {
        // Any clock type other than "ClockIn" (ignoring case) is treated as the clock-out state.
        // Only the reminder service for the state just reached is stopped.
        if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockIn")) {
            if (isMyServiceRunning(ReminderService.class)) {
                Intent intent = new Intent(getActivity(), ReminderService.class);
                getActivity().stopService(intent);
            }
            clockInLayout.setVisibility(View.VISIBLE);
            clockOutLayout.setVisibility(View.GONE);
        } else {
            if (isMyServiceRunning(ClockOutReminderService.class)) {
                Intent intent = new Intent(getActivity(), ClockOutReminderService.class);
                getActivity().stopService(intent);
            }
            clockInLayout.setVisibility(View.GONE);
            clockOutLayout.setVisibility(View.VISIBLE);
        }
        // The model's message must be non-null. An empty message hides the message area.
        if (!clockInClockOutModel.getMessage().equals("")) {
            clockInOutLayout.setVisibility(View.VISIBLE);
            clockInOutTextView.setText(clockInClockOutModel.getMessage());
        } else clockInOutLayout.setVisibility(View.GONE);
    }

}
