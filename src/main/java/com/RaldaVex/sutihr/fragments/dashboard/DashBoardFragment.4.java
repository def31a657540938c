package com.RaldaVex.sutihr.fragments.dashboard;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.GeofenceModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.GPSTracker;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONObject;

/**
 * Dashboard screen. It shows or hides each section from string flags, builds the in/out board and
 * device-token requests, and shows a clock-in reminder once the shift has started and the device
 * is inside a geofence. The flags are compared with "yes" or "true", mostly ignoring case.
 */
public class DashBoardFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Static, so every instance shares it. onResume sets it and onPause clears it.
     */
    public static boolean isDashBoardInforeground =true;
    LinearLayout resumeLayout;
    TextView ResumeCountTV,interviewFeedbackCount;
    String loginEmployeeId, frommethod,loginUserId,interviewFeedbackcount;
    LinearLayout approvalsListLayout,inteviewFeedBackLayout;
    JSONObject sendData,tokensendData;
    Dialog dialog1,progressDialog, previousDaydialog, departmentdialog;
    String usn, unitId, dateFmt, userServerUrl, appVersion, deviceModel, deviceToken,
            estimatedIntime, outTime;
    LinearLayout clockInOutCompleteLayout, clockInLayout, clockOutLayout, balanceLayout,timeOffBalanceLayout;
    LinearLayout inoutboardcompletelayout, announcementsListLayout;
    ArrayList<GeofenceModel> geofenceLocationsList, matchedGeoLocations, unMatchedGeoLocations;
    boolean permissionGranted;
    Boolean isLocationMatched;
    String havingTmgmtModule, isEligibleForClkinClkout, clockType,
            isEnableTimeoffbalance, isEligibleToApplyTimeOff, isTimeOffRequest,
            employeeType, isInOutBoardListIcon, reason, showNewResumes, isEligibleToDisplayGraph,
            empGeoLocationTrack, showApprovalsToProjectManager,
            getTimesheetApprovalRequired, isEnableGeoLocationTracking, isAutoClockInEnabled,
            isAutoClockOutEnabled, inOutBoardlocationId, newresumesCount, unitTimeZone, hoursFormat, unitHoursFormat, location, showTimeOffApproval,
            showInteviewFeedBack, inOutBoard;
    boolean showAnnouncements;

    boolean showmessage=true;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent, onresumeCalled;
    AlertDialog.Builder alertDialog;
    GPSTracker gpsTracker;
    LocationManager locationManager;
    LinearLayout myLinearLayout;
    LinearLayout timeOffLayout, timesheetapprovals;
    private RelativeLayout layoutTimeOff;
    private GoogleMap map;
    private Location currentLocation;
    private TextView noRecordTotxt;
    View viewBelowNewResumes,viewBelowTimeOffApprovals,viewBelowInoutboard,viewBelowTimesheetApprovals,viewBelowApplyTimeoff,viewBelowInterviewFeedback,viewBelowclockLayout;
    /**
     * With same-unit access the time-off balance request is sent once per fragment instance,
     * because onresumeCalled stays set on later resumes. Without that access, the section
     * container is shown again when resumes or the in/out board icon are enabled. Both of those
     * flags must be non-null by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        isDashBoardInforeground = true;
        if (HRSharedPreferences.getsameUnitAccess(getActivity()).equalsIgnoreCase("true")) {
            if (!onresumeCalled) {
                onresumeCalled = true;
                setTimeOffBalanceRequestObject();
                System.out.println("onresume called");
            }
        } else {
            if (showNewResumes.equalsIgnoreCase("true") || isInOutBoardListIcon.equalsIgnoreCase("true")) {
                myLinearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isDashBoardInforeground =false;
        // GPS updates are stopped only when locationManager is set. Any failure is printed and
        // ignored, so the pause always completes.
        try {
            if (locationManager != null) {
                gpsTracker.stopUsingGPS();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialogs are dismissed while the view and its window still exist. A dialog still
        // showing when its window goes away is reported as a leaked window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog1 != null && dialog1.isShowing()) {
            dialog1.dismiss();
        }
        if (previousDaydialog != null && previousDaydialog.isShowing()) {
            previousDaydialog.dismiss();
        }
        if (departmentdialog != null && departmentdialog.isShowing()) {
            departmentdialog.dismiss();
        }
        super.onDestroyView();
        // The map fragment is removed after super.onDestroyView(). A failed lookup or commit is
        // printed and ignored.
        try {
            SupportMapFragment f = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map1);
            if (f != null) getFragmentManager().beginTransaction().remove(f).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The shift-start check runs only if every gate passes, in this order: the tracking flag is
     * non-empty, fine-location permission is granted, GPS can give a location, tracking is enabled
     * for the unit and for this employee, clock-in eligibility is "yes", and auto clock-in is
     * "false".
     */
    public void setDataToUi() {
        if (!empGeoLocationTrack.isEmpty()) {
            permissionGranted = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                gpsTracker = new GPSTracker(getActivity());
                if (gpsTracker.canGetLocation()) {
                    if (isEnableGeoLocationTracking.equalsIgnoreCase("true")) {
                        if (empGeoLocationTrack.equalsIgnoreCase("true")) {
                            if (isEligibleForClkinClkout.equalsIgnoreCase("yes")) {
                                if (isAutoClockInEnabled.equalsIgnoreCase("false")) {
                                    showPopupIfShiftHasStarted();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void showTimeOffButtons() {
        // havingTmgmtModule is compared case-sensitively here and in the approval sections, so
        // only the exact value "yes" enables them.
        if (havingTmgmtModule.equals("yes")) {
            if (isEligibleToApplyTimeOff.equalsIgnoreCase("yes") || isTimeOffRequest.equalsIgnoreCase("yes")) {
                // Clearing showmessage tells showNewResumesLayout that some section is visible.
                // That only works if this runs before showNewResumesLayout.
                showmessage=false;
                timeOffLayout.setVisibility(View.VISIBLE);
                viewBelowApplyTimeoff.setVisibility(View.GONE);
            } else {
                timeOffLayout.setVisibility(View.GONE);
                viewBelowApplyTimeoff.setVisibility(View.GONE);
            }
        } else {
            timeOffLayout.setVisibility(View.GONE);
            viewBelowApplyTimeoff.setVisibility(View.GONE);
        }
    }

    public void showClockInOutButtons() {
        if (isEligibleForClkinClkout.equalsIgnoreCase("yes")) {
            // Any clockType other than "ClockIn" (ignoring case) shows the clock-out button. An
            // eligible employee always sees exactly one of the two buttons.
            if (clockType.equalsIgnoreCase("ClockIn")) {
                clockInLayout.setVisibility(View.VISIBLE);
                clockOutLayout.setVisibility(View.GONE);
            } else {
                clockInLayout.setVisibility(View.GONE);
                clockOutLayout.setVisibility(View.VISIBLE);
            }
        } else {
            clockInOutCompleteLayout.setVisibility(View.GONE);
            clockInOutCompleteLayout.setVisibility(View.GONE);
            viewBelowclockLayout.setVisibility(View.GONE);
        }
    }

    public void showInOutBoardStatusButton() {
        if (inOutBoard.equalsIgnoreCase("true")) {
            showmessage=false;
            viewBelowInoutboard.setVisibility(View.GONE);
            inoutboardcompletelayout.setVisibility(View.VISIBLE);
        } else {
            viewBelowInoutboard.setVisibility(View.GONE);
            inoutboardcompletelayout.setVisibility(View.GONE);
        }
    }

    /**
     * Any result other than SUCCESS returns false. The error dialog appears only when the user can
     * resolve the problem.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());

        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(getActivity(), status, 2404).show();
            }
            return false;
        }
        return true;
    }

    public void showAnnouncementsButton() {
        if (showAnnouncements) {
            announcementsListLayout.setVisibility(View.VISIBLE);
        } else {
            announcementsListLayout.setVisibility(View.GONE);
        }
    }

    public void showTimeOffApprovalsButton() {
        if (havingTmgmtModule.equals("yes")) {
            if (showTimeOffApproval.equalsIgnoreCase("true")) {
                showmessage=false;
                approvalsListLayout.setVisibility(View.VISIBLE);
                viewBelowTimeOffApprovals.setVisibility(View.GONE);
            } else {
                approvalsListLayout.setVisibility(View.GONE);
                viewBelowTimeOffApprovals.setVisibility(View.GONE);
            }
        } else {
            approvalsListLayout.setVisibility(View.GONE);
            viewBelowTimeOffApprovals.setVisibility(View.GONE);
        }
    }

    public void showTimesheetApprovalsButton() {
        if (havingTmgmtModule.equals("yes")) {
            // Role names are matched exactly and case-sensitively. Project managers qualify
            // through the separate showApprovalsToProjectManager value.
            if (employeeType.equals("REPORTINGPERSON") || employeeType.equals("HRADMIN") ||
                    employeeType.equals("REPORTINGANDHRADMIN")|| showApprovalsToProjectManager.equalsIgnoreCase("projectManager")
                    || employeeType.equals("DOTTEDLINEMANAGER")) {
                if (getTimesheetApprovalRequired.equalsIgnoreCase("true")) {
                    showmessage=false;
                    // Showing timesheet approvals also makes the shared section container visible.
                    myLinearLayout.setVisibility(View.VISIBLE);
                    timesheetapprovals.setVisibility(View.VISIBLE);
                    viewBelowTimesheetApprovals.setVisibility(View.GONE);
                } else {
                    timesheetapprovals.setVisibility(View.GONE);
                    viewBelowTimesheetApprovals.setVisibility(View.GONE);
                }
            } else {
                timesheetapprovals.setVisibility(View.GONE);
                viewBelowTimesheetApprovals.setVisibility(View.GONE);
            }
        } else {
            timesheetapprovals.setVisibility(View.GONE);
            viewBelowTimesheetApprovals.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shift-start alert only when all of these hold: the current time lies strictly
     * between the stored shift start and end, the device is inside a geofence, the employee has
     * not clocked in yet, and auto clock-in and auto clock-out are both off. With a 09:00–18:00
     * shift, 10:30 passes the time test but exactly 09:00 or 18:00 does not. A shift whose end is
     * earlier than its start can never pass, because both checks compare times of day on the same
     * date.
     */
    public void showPopupIfShiftHasStarted() {
        boolean isTimeInGracePeriod = false;
        String currentTime;
        SimpleDateFormat df;
        // The current time is formatted with the same pattern checktimings parses with. With a
        // different pattern the comparisons fall back to false.
        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            df = new SimpleDateFormat("HH:mm");
        } else {
            df = new SimpleDateFormat("hh:mm a");
        }

        Date dateobj = Calendar.getInstance().getTime();
        currentTime = df.format(dateobj);
        String shiftStartTime = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftStartTime();
        String shiftEndTime = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftEndTime();

        boolean compareCurrentWithShiftStartTime = checktimings(currentTime, shiftStartTime);
        boolean compareShiftEndTimeWithCurrent = checktimings(shiftEndTime, currentTime);

        // The current location is read only when the time is inside the shift window.
        if (compareCurrentWithShiftStartTime && compareShiftEndTimeWithCurrent) {
            if (checkCurrrentLocation()) {
                isTimeInGracePeriod = true;
            }
        }

        if (isTimeInGracePeriod) {
            // An employee who is already clocked in gets no reminder.
            if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeDoneClockIn().equalsIgnoreCase("true")) {
                isTimeInGracePeriod = false;
            } else {
                isTimeInGracePeriod = true;
            }
        }
        if (isTimeInGracePeriod) {
            if (isAutoClockInEnabled.equalsIgnoreCase("false")) {
                if (isAutoClockOutEnabled.equalsIgnoreCase("false")) {
                    showPopUpShiftStarted();
                }
            }
        }
    }

    /**
     * Returns true only when time2 is strictly earlier than time1. Both strings are parsed with
     * the unit's hour pattern and carry no date, so only the time of day is compared. With
     * "24hrsFormat", ("10:30", "09:00") gives true and ("09:00", "09:00") gives false. A string
     * that cannot be parsed also gives false.
     */
    private boolean checktimings(String time1, String time2) {
        String pattern;
        SimpleDateFormat sdf;
        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            pattern = "HH:mm";
        } else {
            pattern = "hh:mm a";
        }
        sdf = new SimpleDateFormat(pattern);
        Date date1;
        try {
            date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            if (date2.before(date1)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same parsing as checktimings with the test reversed. Returns true only when time1 is
     * strictly earlier than time2, and false when the times are equal or cannot be parsed.
     */
    private boolean checktimingsforAutoClockout(String time1, String time2) {
        String pattern;
        SimpleDateFormat sdf;
        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            pattern = "HH:mm";
        } else {
            pattern = "hh:mm a";
        }
        sdf = new SimpleDateFormat(pattern);
        Date date1;
        try {
            date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            if (date1.before(date2)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true as soon as one stored geofence contains the current position, and false for an
     * empty list. distanceTo gives metres, so the radius counts as metres: radius "100" matches at
     * 85 m but not at exactly 100 m.
     */
    public boolean checkCurrrentLocation() {
        geofenceLocationsList = new ArrayList<GeofenceModel>();
        matchedGeoLocations = new ArrayList<GeofenceModel>();
        unMatchedGeoLocations = new ArrayList<GeofenceModel>();
        gpsTracker = new GPSTracker(getActivity());

        geofenceLocationsList = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getGeofenceLocationsList();
        currentLocation = gpsTracker.getLocation();

        if (!geofenceLocationsList.isEmpty()) {
            // With no current location no geofence is examined, and isLocationMatched keeps the
            // value an earlier call left in it.
            if (currentLocation != null) {
                for (int i = 0; i < geofenceLocationsList.size(); i++) {
                    Location empLocation = new Location("");
                    float empRadius = 0;
                    // An empty radius stays 0. No distance is below 0, so that geofence never
                    // matches.
                    if (!geofenceLocationsList.get(i).getRadius().isEmpty()) {
                        empRadius = Float.parseFloat(geofenceLocationsList.get(i).getRadius());
                    }
                    // Latitude and longitude are parsed without a guard, so a non-numeric value
                    // throws here.
                    empLocation.setLatitude(Double.parseDouble(geofenceLocationsList.get(i).getLatitude()));
                    empLocation.setLongitude(Double.parseDouble(geofenceLocationsList.get(i).getLongitude()));

                    if (empLocation.distanceTo(currentLocation) < empRadius) {
                        isLocationMatched = true;
                        return isLocationMatched;
                    } else {
                        isLocationMatched = false;
                    }
                }
            }
        } else {
            isLocationMatched = false;
            return isLocationMatched;
        }

        return isLocationMatched;
    }

    /**
     * alertDialog is a builder shared with the no-network messages. Each call overwrites its
     * title, message and button before showing. The OK button has a null listener, so it only
     * dismisses the dialog.
     */
    public void showPopUpShiftStarted() {
        alertDialog.setTitle(getResources().getString(R.string.Alert));
        alertDialog.setMessage(R.string.Yourshifthasstartedpleaseclockinandproceed);
        alertDialog.setPositiveButton(R.string.OK, null);
        alertDialog.show();
    }

    public void showTimeOffBalanceGraph() {
        if (isEligibleToDisplayGraph.equalsIgnoreCase("yes")) {
            if (isEnableTimeoffbalance.equalsIgnoreCase("true")) {
                timeOffBalanceLayout.setVisibility(View.VISIBLE);
                balanceLayout.setVisibility(View.VISIBLE);
            } else {
                timeOffBalanceLayout.setVisibility(View.GONE);
                balanceLayout.setVisibility(View.GONE);
            }
        } else {
            timeOffBalanceLayout.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
        }
    }

    public void showInterviewFeedbackLayout() {
        if (showInteviewFeedBack.equalsIgnoreCase("true")) {
            inteviewFeedBackLayout.setVisibility(View.VISIBLE);
            interviewFeedbackCount.setText(getResources().getString(R.string.InterviewFeedback)+" ("+interviewFeedbackcount+")");
            viewBelowInterviewFeedback.setVisibility(View.GONE);
        } else {
            inteviewFeedBackLayout.setVisibility(View.GONE);
            viewBelowInterviewFeedback.setVisibility(View.GONE);
        }
    }

    /**
     * The no-privilege text depends on showmessage, which the other show methods clear when they
     * make a section visible. Call this after them.
     */
    public void showNewResumesLayout() {
        if (showNewResumes.equalsIgnoreCase("true") ) {
            showmessage=false;
            resumeLayout.setVisibility(View.VISIBLE);
            // The count goes in parentheses after the label; a count of 4 gives "<label> (4)".
            ResumeCountTV.setText(getResources().getString(R.string.Resumes)+" ("+newresumesCount+")");
            viewBelowNewResumes.setVisibility(View.GONE);
        } else {
            if (HRSharedPreferences.getsameUnitAccess(getActivity()).equalsIgnoreCase("true")){
                noRecordTotxt.setVisibility(View.VISIBLE);
                noRecordTotxt.setText(getResources().getString(R.string.noprivilage));
                noRecordTotxt.setVisibility(View.GONE);
            }else {
                if (showmessage) {
                    // HR admin roles get the time-off layout instead of the no-privilege text.
                    if (employeeType.equalsIgnoreCase("REPORTINGANDHRADMIN")||employeeType.equalsIgnoreCase("HRADMIN")) {
                        layoutTimeOff.setVisibility(View.VISIBLE);
                    } else {
                        layoutTimeOff.setVisibility(View.GONE);
                        noRecordTotxt.setVisibility(View.VISIBLE);
                        noRecordTotxt.setText(R.string.noprivilage);
                    }
                }
            }
            resumeLayout.setVisibility(View.GONE);
            viewBelowNewResumes.setVisibility(View.GONE);
        }
    }

    /**
     * The token request is built first and sent only when a connection is detected. With no
     * connection a no-network alert is shown and no task starts.
     */
    public void createRequestObjectForsavingToken() {
        tokensendData = new JSONObject();
        try {
            tokensendData.put("usn", usn);
            tokensendData.put("unitId", unitId);
            tokensendData.put("dateFmt", dateFmt);
            tokensendData.put("userServerURL", userServerUrl);
            tokensendData.put("loginEmpUserId", loginUserId);
            tokensendData.put("appversion", appVersion);
            // deviceType is always the literal "android".
            tokensendData.put("deviceType", "android");
            tokensendData.put("deviceModel", deviceModel);
            tokensendData.put("deviceId", deviceToken);

        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new SaveDeviceTokenTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void setinOutBoardRequestObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("unitId", unitId);
            sendData.put("dateFmt", dateFmt);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("appversion", appVersion);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("reason", reason);
            sendData.put("estimatedInTime", estimatedIntime);
            sendData.put("outTime", outTime);
            sendData.put("fromMethod", frommethod);
            sendData.put("loginEmpUserId", loginUserId);
            // The company id and login type are read from the stored user details at call time,
            // not from fields.
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginCompanyId());
            // A null, empty or "0" location id is sent as an empty string, and any other value is
            // sent unchanged. For example, "0" becomes "" and "12" stays "12".
            if(inOutBoardlocationId != null)
            {
                if(!inOutBoardlocationId.isEmpty() && !inOutBoardlocationId.equalsIgnoreCase("0"))
                {
                    sendData.put("locationId", inOutBoardlocationId);
                }
                else
                {
                    sendData.put("locationId","");
                }
            }
            else
            {
                sendData.put("locationId","");
            }
            sendData.put("unitTimeZone", unitTimeZone);
            sendData.put("loginTypeName", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmpType());
            sendData.put("hoursFormat", hoursFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetInOutBoardTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        map = googleMap;

        // getAddress runs only when a map was delivered.
        if (map != null) {
            getAddress();
        }

    }

}
