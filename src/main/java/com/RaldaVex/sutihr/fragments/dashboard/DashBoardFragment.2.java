package com.RaldaVex.sutihr.fragments.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.TimeSheetApproveIntervalActivity;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.EmpDepartmentModel;
import com.RaldaVex.sutihr.models.TimeOffBalanceModel;
import com.RaldaVex.sutihr.models.UnitAccessModel;
import com.RaldaVex.sutihr.services.Encrypt;
import com.RaldaVex.sutihr.services.MyFirebaseInstanceIDService;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomUI;
import com.RaldaVex.sutihr.utils.ExternalStorageOperations;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;
import com.RaldaVex.sutihr.utils.LocationMonitoringService;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Dashboard screen. Every user flag is read from HRSharedPreferences once, in onCreateView, so
 * changes saved later are not seen until the view is created again. Flags are compared as strings
 * with equalsIgnoreCase("true").
 */
public class DashBoardFragment extends Fragment implements OnMapReadyCallback {
    CustomUI customToast;
    SimpleDateFormat dateFormat;
    public ImageLoader imageLoader;
    AlertDialog.Builder alertDialog;
    AlertDialog.Builder alertDialogForClockout;
    AlertDialog.Builder showPopupToOpenWebview;
    ConnectionDetector connectionDetector;

    String appVersion, deviceToken, deviceModel, usn, loginUserId, loginEmployeeId, unitId, dateFmt, interviewFeedbackcount, newresumesCount;

    String isEligibleForClkinClkout, showInteviewFeedBack, showNewResumes, isAutoClockInEnabled, isAutoClockOutEnabled;
    String isEligibleToDisplayGraph, showGoalsModule;
    double lat1, lon1, lat2, lon2;
    private String otherAccessUnitId;
    Context context;
    Location loc1, loc2;
    String clockInOutType, isEligibleToApplyTimeOff, clockType, unitTimeZone,
            shiftEndTime, isInOutBoardListIcon, showTimeOffApproval,
             camefrom, isEnableTimeoffbalance, defaultGeoLocationTrack,
            unitHoursFormat, empGeoLocationTrack, showORhideLongLatOnMap, isEnableGeoLocationTracking;
    boolean showAnnouncements;
     String inOutBoard;
    ArrayList<TimeOffBalanceModel> timeOFFBalanceValuesList;
    ArrayList<EmpDepartmentModel> departmentList;
    ArrayList<EmpCategoryModel> jobCategoryList;
    ArrayList<UnitAccessModel> unitAccessList;
    private boolean activityCreated;
    Dialog progressDialog;

    String isTimeOffRequest;
    String havingTmgmtModule;

    boolean foregroundPermissionGranted;
    String isShiftAssigned;

     Dialog dialog1;
     String restrictClockInFromUnverifiedLocation, unVerifiedClockInMessage, unVerifiedClockOutMessage, geoFenceClkInNotification;
     FirebaseAnalytics mFirebaseAnalytics;
      String Language;

      boolean permissionGranted;

     LinearLayout timesheetapprovals;
      String getTimesheetApprovalRequired;

    Dialog saveTokeDialog;
    private Dialog switchdialog1;

    ExternalStorageOperations externalStorageOperations;
     String showPerformanceModule, clockInMandatoryUrlClick, clockInMandDesc, clockInMandUrl;

    View refreshbtn, inOutBoardListIcon;
    ImageView imgSwitch;

    String frommethod, employeeType, userServerUrl;

    String showApprovalsToProjectManager, showTimeLogButton, myPayStubs;

    private String showCovid, showUnitSwitch;

    private View mapView;
    ViewGroup container1;

    String empDoingFirstClockInForTheDay;

    boolean onresumeCalled;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_dash_board, null);
        final View view2 = inflater.inflate(R.layout.user_profile, null);
        inOutBoardListIcon = (View) getActivity().findViewById(R.id.inOutBoardIcon);
        // The pattern letter k gives hours 1 to 24, so half past midnight formats as 24:30:00, not
        // 00:30:00.
        dateFormat = new SimpleDateFormat("MM/dd/yyyy:k:mm:ss");
        connectionDetector = new ConnectionDetector(getActivity());
        customToast = new CustomUI(getActivity(), "toast");
        progressDialog = RaldavexProgress.CustomProgress(getActivity());
        dialog1 = new Dialog(getActivity());
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveTokeDialog = RaldavexProgress.CustomProgress(getActivity());

        departmentList = new ArrayList<>();
        jobCategoryList = new ArrayList<>();
        refreshbtn = (View) getActivity().findViewById(R.id.filterAllTimeOff);
        frommethod= HRSharedPreferences.getInOutBoardStatus(getActivity());
        SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);

        //****** Retrieving the Language From SharedPrefrences *****
         Language = prefs.getString("Language", "");
        isEnableGeoLocationTracking = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEnableGeoLocationTracking();
        showApprovalsToProjectManager = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowApprovalsToProjectManager();
        deviceToken = HRSharedPreferences.getToken(getActivity());
        System.out.println("TAG TOKEN "+deviceToken);
        // Strip surrounding quotes from the stored token
        if (deviceToken != null) {
            if (!deviceToken.isEmpty()) {
                // This removes at most one leading and one trailing quote. For example, "abc"
                // becomes abc.
                deviceToken = deviceToken.replaceAll("^\"|\"$", "");
                // A token quoted twice is still quoted after the regex. For example, ""abc""
                // becomes "abc" and then abc here. A null token becomes "" in the else branch, so
                // later code gets a non-null string.
                if (deviceToken.charAt(0) == '"' && deviceToken.charAt(deviceToken.length() - 1) == '"') {
                    deviceToken = deviceToken.substring(1, deviceToken.length() - 1);
                }
            }
        } else
            deviceToken = "";

        alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialogForClockout = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        showPopupToOpenWebview = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Back presses and outside touches cannot dismiss this popup, so the user must use one of
        // its buttons.
        showPopupToOpenWebview.setCancelable(false);
        employeeType = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getemployeeType();
        isEligibleForClkinClkout = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getIsEligibleToClkInClkOut();

        isShiftAssigned = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getisShiftAssigned();
        timeOFFBalanceValuesList = new ArrayList<>();
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL();
        inOutBoard = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInOutBoard();
        havingTmgmtModule = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getHavingTmgmtModule();
        isEligibleToApplyTimeOff = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getIsEligibleToApplyTimeOff();
        isTimeOffRequest = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getIsTimeOffRequest();
        isEligibleToDisplayGraph = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getIsEligibleToDisplayGraph();


        clockInOutType = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getclockInoutType();
        clockType = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getClockType();
        unitTimeZone = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone();
        shiftEndTime = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftEndTime();
        isInOutBoardListIcon = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInOutBoardListIcon();
        showTimeOffApproval = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowTimeOffApproval();
        showAnnouncements = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEnableAnnounceMents();
        unitHoursFormat = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitHoursFormat();
        empGeoLocationTrack = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmpGeoLocation();
        defaultGeoLocationTrack = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDefaultGeoLocation();

        showPerformanceModule = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowPerformanceModule();



        deviceModel = HRSharedPreferences.getDeviceModel(getActivity());
        loginUserId = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmpUserId();
        unitId = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId();
        usn = HRSharedPreferences.getLoggedInUserName(getActivity());

        dateFmt = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId();
        isEnableTimeoffbalance = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEnableTimeOffBalance();
        appVersion = HRSharedPreferences.getAppVersion(getActivity());

        showInteviewFeedBack = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowInterviewFeedback();
        interviewFeedbackcount = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInterviewFeedbackCount();
        showNewResumes = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowNewResume();
        newresumesCount = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getNewResumeCount();



        restrictClockInFromUnverifiedLocation = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getAllowToClockinFromUnveriedLocation();
        unVerifiedClockInMessage = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnVerifiedGeoLocationCInAlertMessage();
        unVerifiedClockOutMessage = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnVerifiedGeoLocationCOutAlertMessage();
        geoFenceClkInNotification = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getGeoFenceClkInNotification();
        getTimesheetApprovalRequired = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getTimesheetApprovalRequired();

        clockInMandatoryUrlClick = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getClockInMandatoryUrlClick();
        clockInMandDesc = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getClockInMandDesc();
        clockInMandUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getClockInMandUrl();
        empDoingFirstClockInForTheDay = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmpDoingFirstClockInForTheDay();

        showGoalsModule = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowGoalModule();
        showCovid = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowCovid();
        isAutoClockInEnabled = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getIsAutoClockInEnabled();
        isAutoClockOutEnabled = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getIsAutoClockOutEnabled();

        showUnitSwitch = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowUnitSwitch();

        unitAccessList = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getOtherUnitAccess();

        otherAccessUnitId = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getOtherAccessUnitId();

        showTimeLogButton = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDisplayTimeLog();
        myPayStubs = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getMyPayStubs();


        getActivity().findViewById(R.id.toolbar);
        imgSwitch = (ImageView) getActivity().findViewById(R.id.imgMore);




        switchdialog1= new Dialog(getActivity());
        switchdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        switchdialog1.setContentView(R.layout.unit_layouat);
        switchdialog1.setCancelable(false);


        // The icon is shown only when the flag equals "true", ignoring case. An empty flag or any
        // other value hides it. The else-if is therefore reached only for a non-empty "true".
        if (showUnitSwitch.isEmpty() || !showUnitSwitch.equalsIgnoreCase("true")) {

            imgSwitch.setVisibility(View.GONE);
        } else if (showUnitSwitch.isEmpty() || showUnitSwitch.equalsIgnoreCase("true")) {

            imgSwitch.setVisibility(View.VISIBLE);

        }

        imgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                unitDailog();


            }
        });



        // The storage file name is the encrypted form of "ContactsFile", not the literal text. Any
        // code that opens the same file has to use the same encryption.
        Encrypt encryptdecrypt = new Encrypt();
        String fileanme = encryptdecrypt.encrypt("ContactsFile");
        externalStorageOperations = new ExternalStorageOperations(fileanme);
        imageLoader = new ImageLoader(getActivity().getApplicationContext());
        initializeUi(view, view2);
        setDataToUi();
        showClockInOutButtons();
        showTimeOffButtons();
        showTimeOffApprovalsButton();
        showInOutBoardStatusButton();
        showTimesheetApprovalsButton();
        showAnnouncementsButton();
        showTimeOffBalanceGraph();
        showInterviewFeedbackLayout();
        showNewResumesLayout();

        // Runtime permissions exist only from API 23, so the media check runs only on those
        // versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            checkMediaPermission();
        }

        loc1 = new Location("");
        loc1.setLatitude(lat1);
        loc1.setLongitude(lon1);

        loc2 = new Location("");
        loc2.setLatitude(lat2);
        loc2.setLongitude(lon2);

        try {
            // A reused mapView may still be attached to an earlier container. It is detached
            // first, because a view with a parent cannot be added to another one.
            if (mapView != null) {
                final ViewGroup parent = (ViewGroup) mapView.getParent();
                if (parent != null)
                    parent.removeView(mapView);
            }
            // attachToRoot is false, so the map view is inflated but not yet added to the
            // container.
            mapView = getActivity().getLayoutInflater().inflate(R.layout.map_dialog, container, false);
        } catch(InflateException e) {
            // If inflation fails, the container is kept so the map view can be built later.
            container1 = container;
        }


        // requestPermissions is asynchronous. The checks below see the grant state from before the
        // user answers, so a grant made in this prompt is not reflected until the next
        // onCreateView.
        ActivityCompat.requestPermissions(getActivity(),
                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100);
        permissionGranted = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        foregroundPermissionGranted = ActivityCompat.checkSelfPermission(getActivity(), "android.permission.FOREGROUND_SERVICE") == PackageManager.PERMISSION_GRANTED;

        // The location monitoring service starts only when all of these hold: location permission
        // is granted, tracking is enabled for the unit and the employee, clockType is "ClockOut",
        // Play Services is available, and the service is not already running. The last check keeps
        // a second instance from starting.
        if( permissionGranted) {
            if( isEnableGeoLocationTracking.equalsIgnoreCase("true") ) {
                if (!empGeoLocationTrack.isEmpty() && empGeoLocationTrack.equalsIgnoreCase("true") && clockType.equalsIgnoreCase("ClockOut")) {
                    if (isGooglePlayServicesAvailable()) {
                        if (!isMyServiceRunning(LocationMonitoringService.class))
                            startStep2(null);

                    }

                }
            }

        } else {
            // permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
        }

        // This runs after all flags above have been loaded.
        callautoclockinout();

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;

         showORhideLongLatOnMap = HRSharedPreferences.getToShowORhidelatlongOnMap(getActivity());
        context = getActivity();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        boolean callAPIforSavingToke = MyFirebaseInstanceIDService.callAPIforSavingDeviceToke;

        createRequestObjectForsavingToken();

        // The flag is static, so clearing it affects every later reader in the process, not just
        // this fragment.
        MyFirebaseInstanceIDService.callAPIforSavingDeviceToke = false;


        uIOnClickActions();


        timesheetapprovals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is cleared before leaving for the approvals screen.
                onresumeCalled=false;
                Intent intt=new Intent(getActivity(), TimeSheetApproveIntervalActivity.class);
                startActivity(intt);


            }
        });

        // The reminder path requires both permissions, geofence clock-in notifications set to
        // "true", and entry from LoginActivity.
        if (  permissionGranted && foregroundPermissionGranted && geoFenceClkInNotification.equalsIgnoreCase("true") && camefrom.equalsIgnoreCase("LoginActivity") ) {
            // Only the exact value "false", ignoring case, schedules the reminder. The flag is
            // saved as "true" once a reminder is shown, which blocks later reminders.
            if(HRSharedPreferences.getServiceCalled(getActivity()).equalsIgnoreCase("false")) {
                // Show the clock-in/clock-out reminder once, ten seconds after login
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task runs whatever the fragment's state is after ten
                        // seconds. Nothing is shown if the fragment is no longer visible.
                        if (getIsVisible()) {
                            // A reminder appears only when the matching auto clock action is
                            // disabled. If clockType matches neither branch, the flag stays
                            // "false" and the reminder is tried again next time.
                            if (clockType.equalsIgnoreCase("clockIn") && isAutoClockInEnabled.equalsIgnoreCase("false")) {
                                showclockinReminder();
                                HRSharedPreferences.saveServiceCalled(getActivity(), "true");
                            }
                            if (clockType.equalsIgnoreCase("clockOut") && isAutoClockOutEnabled.equalsIgnoreCase("false")) {
                                showclockoutReminder();
                                HRSharedPreferences.saveServiceCalled(getActivity(), "true");
                            }
                        }
                    }
                }, 10000);
            }
        }



    }

    /**
     * This always returns true, whether or not step 3 runs. It moves on only when checkPermissions
     * passes.
     */
    private Boolean startStep2(DialogInterface dialog) {
        if (checkPermissions()) {
            //Permission already granted
            startStep3();
        }
        return true;

    }



    /**
     * Removes the existing map fragment, if any, and inflates a new map view into the given container.
     */
    public void createMapaviewObject(ViewGroup container) {
        try {
            // Inflating a layout that declares a fragment whose id is already in the fragment
            // manager fails with a duplicate-id error. The old map fragment is therefore removed
            // before map_dialog is inflated again.
            SupportMapFragment fragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map1);
            if (fragment != null)
                getFragmentManager().beginTransaction().remove(fragment).commit();

            mapView = getActivity().getLayoutInflater().inflate(R.layout.map_dialog, container, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
