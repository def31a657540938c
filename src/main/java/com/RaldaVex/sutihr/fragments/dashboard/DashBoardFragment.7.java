package com.RaldaVex.sutihr.fragments.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.TimeOffBalanceDataModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.textfield.TextInputLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard screen. All outgoing requests are built in the one shared sendData field, and every
 * builder replaces it with a new object before filling it. Every request is sent only when the
 * connection check passes; otherwise the shared alertDialog builder shows a no-network message.
 */
public class DashBoardFragment extends Fragment implements OnMapReadyCallback {

    TextView titleTextView;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    SearchableSpinner departmentSpinner;
    String unitId,loginEmployeeId,usn,activityId,categoryId,departmentId,activityName,categoryName,deviceModel,userServerUrl,projectId,interviewFeedbackcount,newresumesCount;
    Button alertCancelButton,alertOkButton;
    String geoLocationVerifiedStatus,geoLocationIdSelected;
    AlertDialog.Builder alertDialog;
    TextInputLayout reasonLayout,estimatedInTimeLayout,clockoutDateLayout,clockoutTimeLayout;
    EditText reason_et,estimatedInTime,previousDayClockOutDate,previousDayClockOutTime;
    TextView announcements,approvalsCount,myReviewsTV,pendingReviewsTV,timesheetRequestsCount;
    TimeOffBalanceDataModel timeOffBalanceDataModel;
    private LinearLayout covidLayout;
    private String showCovid;
    private View viewBelowCovid;
    String unitTimeZone,loginUserId,appVersion,dateFmt,clockInOutType,clockType,networkIpAddress,clockStatus,location,locationAddress,clockTime,clockInActionType,clockInOutRequestString,formatedDate,clockInOutLogRequestString,previousDayClockOutDateAndTime,geoLocationIdSelectedForAutoClockout,geoLocationComments,selectedUnAuthorizedLocation,showInteviewFeedBack,showNewResumes;
    Double currentLocationLatitude,currentLocationLongitude;
    /**
     * Shared by every request builder below. Each call replaces it, so only the most recently
     * built request survives.
     */
    JSONObject sendData;
    Dialog departmentdialog;
    private ImageView close;
    boolean autoClockIn,submitbuttonhit,clickForpreviousDayClockOut,clockInForCurrentday;
    /**
     * Both are reset to 0, with departmentId and categoryId reset to "0", when the department
     * popup is cancelled.
     */
    int check1,check2;

//Method for creating request object for clock in/out's, also used for auto clock in/out ................................
    private void setClockInRequestObject() {
        // Builds the clock in/out request and, when online, starts ClockInOutTask. On
        // JSONException the request string is set to "" before the connection check.
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("unitId", unitId);
            sendData.put("dateFmt", dateFmt);
            sendData.put("actionType", clockInActionType);
            sendData.put("actionTime", clockTime);
            sendData.put("deviceIp", networkIpAddress);

            // Auto flags are only added for a clockType of "ClockIn" or "ClockOut", in any case.
            // Any other clockType sends no auto flags. clockType must be non-null whenever
            // autoClockIn is true.
            if (autoClockIn) {
                if (clockType.equalsIgnoreCase("ClockIn")) {
                    sendData.put("fromAutoClockIn", "true");
                    sendData.put("fromAutoClockOut", "false");
                    sendData.put("isCalledFromAutoClockInOut", "true");

                } else if (clockType.equalsIgnoreCase("ClockOut")) {
                    sendData.put("fromAutoClockIn", "false");
                    sendData.put("fromAutoClockOut", "true");
                    sendData.put("isCalledFromAutoClockInOut", "true");
                }
            }

            sendData.put("clockInoutType", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getclockInoutType());

            // Only latitude is null-checked, and longitude is sent with it as is. Real coordinates
            // go out as numbers, but the fallback sends the strings "0.0".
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
            sendData.put("UnitTimeZone", unitTimeZone);
            sendData.put("LoginUserId", loginUserId);
            sendData.put("clockStatus", clockStatus);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", appVersion);

            sendData.put("geoLocationComments", geoLocationComments);
            // One-shot flag. It is cleared as soon as it is read, so the next request falls back
            // to geoLocationIdSelected unless the flag is set again.
            if (submitbuttonhit) {
                sendData.put("geoLocationIdSelected", geoLocationIdSelectedForAutoClockout);
                submitbuttonhit = false;
            } else {
                sendData.put("geoLocationIdSelected", geoLocationIdSelected);
            }
            sendData.put("geoLocationVerifiedStatus", geoLocationVerifiedStatus);

            // selectedUnAuthorizedLocation must be non-null here. Only the value "true", in any
            // case, adds the unverified address, which repeats the location field.
            if (selectedUnAuthorizedLocation.equalsIgnoreCase("true")) {
                sendData.put("unverifiedAddress", location);
            }
            // Three exclusive states, checked in this order, so a previous-day clock-out wins over
            // clockInForCurrentday. previous-day clock-out sends ignorePreviousDay "no" with the
            // date fields. Current-day clock-in sends "yes" with empty dates. Otherwise all three
            // fields are empty strings.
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

        // Checked after building, so offline the request string is still updated but no task runs.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new ClockInOutTask().execute();
        } else {
            // The builder is shared, so title, message and button are set again on every use to
            // replace the previous dialog's content.
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    //Create request object for getting clockIn/out data ................................................................................
    public void setLoginRequestObjectForClockInOutLog() {
        // Log requests always use the fixed "MM/dd/yyyy" format, not the user's dateFmt. usn is
        // read from preferences rather than the usn field.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("unitId", unitId);
            sendData.put("dateFmt", "MM/dd/yyyy");
            sendData.put("loginEmployeeId", loginEmployeeId);

            clockInOutLogRequestString = sendData.toString();

        } catch (JSONException e) {
            clockInOutLogRequestString = "";
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new getClockInOutLogTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

///Method for creating request object for approvals count ............................................................
    public void createRequestObjectForApprovalsCount() {
        // Every value except deviceModel is read from preferences. Unlike the other builders, no
        // request string is derived here; only sendData is filled before GetApprovalsCountTask
        // starts.
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);


        } catch (Exception e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new DashBoardFragment.GetApprovalsCountTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        }
    }

    //Methods for setting the resoponse values to layouts in dashboard .....
    public void setValueToReviews(){
        // Each label reads as the resource text followed by the count in parentheses, e.g. a count
        // of 3 gives "My Reviews (3)". A null count is concatenated as "null".
        myReviewsTV.setText(getResources().getString(R.string.MyReviews)+" ("+timeOffBalanceDataModel.getMyReviewsCount()+")");
        pendingReviewsTV.setText(getResources().getString(R.string.PendingReviews)+" ("+timeOffBalanceDataModel.getPendingReviewsCount()+")");
    }
    //Methods for setting the resoponse values to layouts in dashboard .....
    public void setValuesToInterviewFeedback(){
        // Stores both values in fields before showInterviewFeedbackLayout runs, which is why this
        // order matters.
        showInteviewFeedBack=timeOffBalanceDataModel.getShowInterviewFeedback();
        interviewFeedbackcount=timeOffBalanceDataModel.getInterviewFeedbackCount();
        showInterviewFeedbackLayout();
    }

    public void setValuesToNewResume(){
        // Stores both values in fields before showNewResumesLayout runs, which is why this order
        // matters.
        showNewResumes=timeOffBalanceDataModel.getShowNewResume();
        newresumesCount=timeOffBalanceDataModel.getNewResumeCount();
        showNewResumesLayout();
    }
    //Methods for setting the resoponse values to layouts in dashboard .....
    public void setCovidButton(){
        // showCovid must be non-null. Any value other than "true", in any case, hides the layout.
        // The view below stays hidden in both branches.
        if(showCovid.equalsIgnoreCase("true"))
        {
            covidLayout.setVisibility(View.VISIBLE);
            viewBelowCovid.setVisibility(View.GONE);
        }
        else
        {
            covidLayout.setVisibility(View.GONE);
            viewBelowCovid.setVisibility(View.GONE);
        }

    }
    //Methods for setting the resoponse values to layouts in dashboard .....
    public void setValueToApprovalsButton(){
        approvalsCount.setText(getResources().getString(R.string.TimeOffApprovals)+" ("+timeOffBalanceDataModel.getApprovalTimeOffCount()+")");
    }
    //Methods for setting the resoponse values to layouts in dashboard .....
    public void setValueToTimesheet() {
        timesheetRequestsCount.setText(getResources().getString(R.string.TimesheetApprovals)+" ("+timeOffBalanceDataModel.getTimesheetApprovalCount()+")");
}
    //Methods for setting the resoponse values to layouts in dashboard .....
    public void setAnnouncements() {

        announcements.setText(getResources().getString(R.string.Announcements)+" ("+timeOffBalanceDataModel.getAnnouncementListSize()+")");
    }


    //Methods for validations ............................................................................................
    public boolean validateReason() {
        // Whitespace-only input counts as empty. On success, disabling the error also removes the
        // space it held.
        if (reason_et.getText().toString().trim().isEmpty()) {
            reasonLayout.setError(getString(R.string.reasonforinout));
            return false;
        } else {
            reasonLayout.setErrorEnabled(false);
        }
        return true;
    }

    public boolean validateEstimatedInTime() {
        if (estimatedInTime.getText().toString().trim().isEmpty()) {
            estimatedInTimeLayout.setError(getString(R.string.estimateintime));
            return false;
        } else {
            estimatedInTimeLayout.setErrorEnabled(false);
        }
        return true;
    }
    public boolean validateClockDate() {
        if (previousDayClockOutDate.getText().toString().trim().isEmpty()) {
            clockoutDateLayout.setError(getString(R.string.clockoudate));
            return false;
        } else {
            clockoutDateLayout.setErrorEnabled(false);
        }
        return true;
    }
    public boolean validateClockTime() {
        if (previousDayClockOutTime.getText().toString().trim().isEmpty()) {
            clockoutTimeLayout.setError(getString(R.string.clockouttime));
            return false;
        } else {
            clockoutTimeLayout.setErrorEnabled(false);
        }
        return true;
    }

    private final void focusOnView() {
        // Posting defers the scroll until after layout, so getBottom returns the measured position
        // rather than 0.
        reasonLayout.post(new Runnable() {
            @Override
            public void run() {
                reasonLayout.scrollTo(0, reasonLayout.getBottom());
            }
        });
    }


//Create request object for getting department values..........
    public void createRequestObjectForDepartment() {
        // Writes the same clockInOutRequestString field as the clock-in request, so whichever
        // builder runs last decides what that string holds. The "selected" ids are all empty, with
        // fromMethod "view".
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmpId", loginEmployeeId);
            sendData.put("clockInoutType", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getclockInoutType());
            sendData.put("selectedDeptId", "");
            sendData.put("selectedJobId", "");
            sendData.put("selectedProjectId", "");
            sendData.put("selectedActivityId", "");
            sendData.put("fromMethod", "view");
            sendData.put("LoginUserId", loginUserId);
            sendData.put("clockStatus", clockStatus);
            sendData.put("appversion", appVersion);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
            sendData.put("actionType", clockInActionType);
            sendData.put("deviceIp", networkIpAddress);
            clockInOutRequestString = sendData.toString();
            Log.v("clockInOutRequestString", clockInOutRequestString);
        } catch (JSONException e) {
            clockInOutRequestString = "";
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetDepartmentValuesTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    //Method for department
    public void showDepartmentPopUp() {
        // The current window attributes are copied first, so only width and height change. They
        // are applied before show.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        final Window window = departmentdialog.getWindow();
        params.copyFrom(window.getAttributes());

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView departmentORprojectName = departmentdialog.findViewById(R.id.departmentORprojectName);
        TextView categoryORActivityName = departmentdialog.findViewById(R.id.categoryORActivityName);
        // Labels switch to Project/Activity only in project mode. Otherwise the layout's own
        // labels stay.
        if(clockInOutType.equalsIgnoreCase("clockinoutwithproject")){
            departmentORprojectName.setText(getResources().getString(R.string.Project));
            categoryORActivityName.setText(getResources().getString(R.string.Activity));
        }
        titleTextView = departmentdialog.findViewById(R.id.titleTextView);
        departmentSpinner = departmentdialog.findViewById(R.id.departmentSpinner);
        alertCancelButton = departmentdialog.findViewById(R.id.alertCancelButton);
        alertOkButton = departmentdialog.findViewById(R.id.alertOkButton);
        close=departmentdialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentdialog.dismiss();
            }
        });


        alertCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling resets the selection to "0", which the OK check treats as nothing
                // selected.
                departmentId="0";
                categoryId="0";
                check1=0;
                check2=0;
                departmentdialog.dismiss();
            }
        });
        window.setAttributes(params);
        departmentdialog.show();

        // Runs after show, once the dialog views found above exist on screen.
        assignValuesToDepartmentSpinner();

        // Listeners are assigned again on every call, replacing those set by an earlier popup.
        alertOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clockInOutType.equalsIgnoreCase("clockinoutwithproject")){
                    if (projectId != null) {
                        if (projectId.equals("")) {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(R.string.PleaseselectProject);
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        } else {
                            if (activityId != null) {
                                // activityName must be non-null once activityId is set. An id of
                                // "0" or an empty name both count as no activity.
                                if (activityId.equals("0") || activityName.isEmpty()) {
                                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                                    alertDialog.setMessage(R.string.PleaseselectActivity);
                                    alertDialog.setPositiveButton(R.string.OK, null);
                                    alertDialog.show();
                                } else {
                                    createRequestObjectForDepartmentClockIn();
                                }
                            } else {
                                alertDialog.setTitle(getResources().getString(R.string.Alert));
                                alertDialog.setMessage(R.string.PleaseselectActivity);
                                alertDialog.setPositiveButton(R.string.OK, null);
                                alertDialog.show();
                            }

                        }
                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.PleaseselectProject);
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }
                }else {
                        if (categoryId != null) {
                            // categoryName must be non-null once categoryId is set. An id of "0"
                            // or an empty name both count as no category.
                            if (categoryId.equals("0") || categoryName.isEmpty()) {
                                alertDialog.setTitle(getResources().getString(R.string.Alert));
                                alertDialog.setMessage(R.string.PleaseselectCategory);
                                alertDialog.setPositiveButton(R.string.OK, null);
                                alertDialog.show();
                            } else {
                                createRequestObjectForDepartmentClockIn();
                            }
                        } else {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(R.string.PleaseselectCategory);
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        }

                    }
            }
        });
    }
}
