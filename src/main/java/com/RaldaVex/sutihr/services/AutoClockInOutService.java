/*
 * Runs as a foreground service that clocks the logged-in employee in or out automatically when a
 * location fix arrives inside the shift window. onStartCommand loads the saved user, shift and
 * geofence details and connects the fused-location client, which then feeds fixes to
 * onLocationChanged. On a fix, the service picks a clock-in or clock-out case, and
 * createRequestObjectForAutoClockIn builds a JSON request that ClockInOutTask posts in the
 * background. When the reply has geofence "1", a second phase begins: the reply's fence list
 * replaces the saved one, and the request is sent again with fromMethod "save" once the device is
 * inside a fence. The flags apiCalledOnce, calledSecondAPI and updatedGeofenceList are shared by
 * the location callback and the task, and they keep each phase from sending twice. A successful
 * reply posts a notification, then either stops the service after a clock-in or re-arms it for a
 * clock-out.
 */
package com.RaldaVex.sutihr.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.RaldaVex.sutihr.LoginActivity;
import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.ClockInClockOutModel;
import com.RaldaVex.sutihr.models.GeofenceModel;
import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.ConstantKeys;
import com.RaldaVex.sutihr.utils.GPSTracker;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.LocationAddress;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.random.Random;
import kotlin.random.RandomKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service is its own GoogleApiClient connection listener and its own fused-location listener,
 * so each location fix lands in onLocationChanged on this instance.
 */
public class AutoClockInOutService extends Service implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener, LocationListener{
    public static final String ANDROID_CHANNEL_ID = "10001";
    Handler handler;
    Handler handler1;
    Timer timer;
    String channelName = "My Background Service";
    String networkIpAddress;
    double latitude1,longitude1;
    Intent resultIntent;
    String usn;
    String deviceModel;
    String dateFmt;
    String unitId;
    String unitHoursFormat;
    JSONObject sendData;
    boolean isInternetPresent;
    ProgressDialog progressDialog;
    String userServerUrl,shiftStartTime,shiftEndTime;
    /**
     * updatedGeofenceList and calledSecondAPI drive the second phase. updatedGeofenceList is set
     * once the reply's fence list is loaded, and calledSecondAPI is set once the "save" request
     * has gone out.
     */
    boolean isLocationMatched,updatedGeofenceList=false,verified=false,calledSecondAPI=false;
    ClockInClockOutModel clockInClockOutModel;
    String clockType,locationAddress="",isAutoClockOutEnabled="",location,
            autoclocktype="",isShiftAssigned,message,isDeviceLocationOnOrOff;
    ConnectionDetector connectionDetector;
    String unitTimeZone;
    String appVersion;
    String isEmployeeDoneClockIn;
    String loginUserId;
    String loginEmpUserId;
    String loginEmployeeId;
    String loginRequestString;
    LoginDataModel saveDataModel;
    GPSTracker gpsTracker;
    String sendNotificationAs;
    boolean successfullClockin=false;
    boolean canGetLocation;
    /**
     * callingfrom is "onlocationchanged" for the first request and "aftergettingresponse" during
     * the geofence phase. It decides whether a matched fence id is kept and whether fromMethod is
     * "view" or "save".
     */
    String callingfrom="",loginClockType;
    /**
     * Pattern letter k gives the hour as 1 to 24, so a time five minutes after midnight is
     * formatted with hour 24, not 00.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy:k:mm:ss");
    /**
     * These hold the last fix as text and are copied into the request; they stay "0" until the
     * first fix arrives.
     */
    String lat = "0", longitude = "0";

    String defaulttime;
    long userSelectedDefaultTime;
    long employeTrackingTime;
    long tempEmpTrackTimimngs;
    CountDownTimer employeeCountDownTimer = null;
    CountDownTimer defaultCountDownTimer = null;
    Location currentLocation=new Location("");
    LocationRequest mLocationRequest = new LocationRequest();
    GoogleApiClient mLocationClient;
    ArrayList<GeofenceModel> geofenceLocationsList = new ArrayList<>();
    String employeTrackTime;
    boolean calledLocationChanged=false;
    String previousGeoLocationStatus = "";
    String currentGeoLocationStatus;
    /**
     * This stays empty except when checkVerifidUnverified matches a fence during the
     * "aftergettingresponse" phase; it is sent as geoLocationIdSelected.
     */
    String geoLocationIdSelected="";
    boolean callingEmpService;
    boolean callingEmpservicefirstTime=true;
    int i=0;
    boolean changedEmpTrackTimings=false;
    String Language;
    /**
     * apiCalledOnce is set as soon as a first-phase request is built. While it is set,
     * onLocationChanged only considers the second-phase request. It is cleared when the device is
     * offline or after a clock-out notification.
     */
    boolean apiCalledOnce=false;
    JSONObject empSendDAta;
    WifiManager wm;

    String projectId="";
    String activityId="";
    String projectName="";
    String activityName="";
    String jobCategoryId="";
    String deptId="";
    String departmentName="";
    String jobCategoryName="";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("called auto clockin service");
        // On API 26 and later, the channel must exist before a notification that names it can be
        // shown; IMPORTANCE_NONE keeps this ongoing notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(
                    ANDROID_CHANNEL_ID,
                    channelName, NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
             Notification notification =
                    new Notification.Builder(this, ANDROID_CHANNEL_ID)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText("")
                            .setAutoCancel(true)
                            .build();
            startForeground(1, notification);
        }
        else{
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true);

            // Language is read only on this pre-O branch. On API 26 and later it stays null, so
            // onPostExecute takes the createNotification path.
            SharedPreferences sharedPreference=getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
            Language=sharedPreference.getString("Language","");
            Notification notification = notificationBuilder.build();
            startForeground(1, notification);
        }
        System.out.println("called from autoclockin service");
        // Every value the requests and shift checks need is copied from the saved login details at
        // each start, so a restart picks up changed settings.
        geofenceLocationsList = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getGeofenceLocationsList();
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        shiftEndTime = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShiftEndTime();
        shiftStartTime = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShiftStartTime();
        unitId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(getApplication()).getLoginEmpUserId();
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        usn = HRSharedPreferences.getLoggedInUserName(getApplicationContext());
        unitTimeZone = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone();
        appVersion = HRSharedPreferences.getAppVersion(getApplication());
        loginUserId = HRSharedPreferences.getLoggedInUserDetails(getApplication()).getLoginEmpUserId();
        clockType = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getClockType();
        unitHoursFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitHoursFormat();
        isAutoClockOutEnabled=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getIsAutoClockOutEnabled();
        isShiftAssigned=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getisShiftAssigned();
        isEmployeeDoneClockIn = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEmployeeDoneClockIn();
        loginClockType=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getclockInoutType();
        projectId=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getProjectId();
        activityId=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getActivityId();
        projectName=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getProjectName();
        activityName=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getActivityName();
        jobCategoryId=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getJobCategoryId();
        deptId=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDeptId();
        departmentName=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDepartmentName();
        jobCategoryName=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getJobCategoryName();

        autoclocktype = HRSharedPreferences.getAutoClockType(getApplicationContext());

        // A pending auto clock-out means the employee is already clocked in. Forcing this to
        // "true" keeps the clock-in branch in onLocationChanged from being taken.
        if(autoclocktype.equalsIgnoreCase("clockOut")){
            isEmployeeDoneClockIn="true";
        }

        connectionDetector = new ConnectionDetector(getApplicationContext());

        gpsTracker = new GPSTracker(this);

        // The request carries GPS availability as the text "true" or "false"; onLocationChanged
        // refreshes it on every fix.
        canGetLocation = gpsTracker.canGetLocation();
        isDeviceLocationOnOrOff=String.valueOf(canGetLocation);



        // connect() is asynchronous. Location updates are requested only later, in onConnected,
        // once the client is connected.
        mLocationClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // The fastest interval is 50000 ms, so fixes arrive at most once every 50 seconds even
        // when other apps request location more often.
        mLocationRequest.setInterval(ConstantKeys.LOCATION_INTERVAL);
        mLocationRequest.setFastestInterval(50000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationClient.connect();

        // START_NOT_STICKY means that if the service is killed, it won't be recreated on its own.
        return START_NOT_STICKY;
    }



    @Override
    public void onConnected(Bundle bundle) {
        // If neither fine nor coarse location is granted, no updates are requested, so
        // onLocationChanged never runs and the service sends nothing.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("TAG", "== Error On onConnected() Permission not granted");
            //Permission not granted by user so cancel the further execution.

            return;
        }
        // Passing this as the listener routes every fix to onLocationChanged. The subscription
        // lasts until stopLocationUpdates removes it.
        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);
        Log.d("TAG", "Connected to Google API");
    }

    @Override
    public void onConnectionSuspended(int i) {

        Log.d("TAG", "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Each non-null fix first updates the shared location fields, then tries the first-phase
     * request, or the second-phase request once the first has gone out.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d("TAG", "Location changed");

        if(location!=null){
            System.out.println("called on location changed from service");
            gpsTracker = new GPSTracker(this);

            canGetLocation = gpsTracker.canGetLocation();
            isDeviceLocationOnOrOff=String.valueOf(canGetLocation);
            currentLocation=location;
            lat = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            latitude1=location.getLatitude();
            longitude1=location.getLongitude();
            calledLocationChanged=true;


            // The first matching case wins. A pending auto clock-out comes first, then a clock-in
            // the employee hasn't done yet, then an auto clock-out taken from the clock type.
            if(!apiCalledOnce) {

                // Auto clock-out needs the current time to be at or after both the shift start and
                // the shift end.
                if (autoclocktype != "" && autoclocktype.equalsIgnoreCase("clockOut") && isAutoClockOutEnabled.equalsIgnoreCase("true")) {

                    callingfrom="onlocationchanged";

                    boolean shiftStarted = checkIsEmployeeShiftstartedforAutoClockOut();


                    if (shiftStarted) {
                        createRequestObjectForAutoClockIn();
                    }
                } else if (clockType.equalsIgnoreCase("ClockIn") && isEmployeeDoneClockIn.equalsIgnoreCase("false")) {

                    callingfrom="onlocationchanged";


                    // Clock-in needs the current time to lie between the shift start and the shift
                    // end, both ends included.
                    boolean shiftStarted = checkIsEmployeeShiftstartedforAutoClockIn();

                    if (shiftStarted) {
                        createRequestObjectForAutoClockIn();
                    }
                }else if (clockType.equalsIgnoreCase("ClockOut") && isAutoClockOutEnabled.equalsIgnoreCase("true")) {

                    callingfrom="onlocationchanged";


                    // Here the time must be at or after the shift end, as in the first case.
                    boolean shiftStarted = checkIsEmployeeShiftstartedforAutoClockOut();

                    if (shiftStarted) {
                        // The id is cleared so that a fence matched for an earlier clock-in isn't
                        // sent with this clock-out.
                        geoLocationIdSelected="";
                        createRequestObjectForAutoClockIn();
                    }
                }
            }else{
                // The second request waits until the reply's fence list has been loaded and a fix
                // falls inside one of those fences; calledSecondAPI then keeps it to a single
                // send.
                if(!calledSecondAPI) {
                    if (checkVerifidUnverified()) {
                        if(updatedGeofenceList){
                            System.out.println("calle from onlocation second api");
                            calledSecondAPI = true;
                            createRequestObjectForAutoClockIn();

                        }
                    }
                }
            }
        }
    }
    /**
     * Builds the request from the shared fields, then sends it through ClockInOutTask.
     * apiCalledOnce is set first so that fixes arriving while the task runs don't start a second
     * first-phase request.
     */
    private void createRequestObjectForAutoClockIn() {
        apiCalledOnce=true;
        String actionType="out";
        getDeviceIP();
        sendData = new JSONObject();
        // actionType is "in" only when no auto clock-out is pending and the clock type is ClockIn.
        // For example, a pending "clockOut" gives "out" even when clockType is ClockIn.
        if(autoclocktype=="" || !autoclocktype.equalsIgnoreCase("clockOut")) {
            if(clockType.equalsIgnoreCase("ClockIn")){
                actionType = "in";
            }
        }
        // The action time is the device's local time at build time, in the MM/dd/yyyy:k:mm:ss
        // pattern above.
        String actionTime = dateFormat.format(new Date());
        try {
            sendData.put("usn", usn);
            sendData.put("unitId", unitId);
            sendData.put("dateFmt", dateFmt);
            sendData.put("actionType", actionType);
            sendData.put("actionTime", actionTime);
            sendData.put("deviceIp", networkIpAddress);
            // The flags follow the same precedence as onLocationChanged, so the auto clock-out
            // case beats the clock type.
            if(autoclocktype!="" && autoclocktype.equalsIgnoreCase("clockOut")) {
                sendData.put("fromAutoClockOut", "true");
                sendData.put("fromAutoClockIn", "false");
                sendData.put("isCalledFromAutoClockInOut", "true");
            }
            else if(clockType.equalsIgnoreCase("ClockIn")) {
                sendData.put("fromAutoClockIn", "true");
                sendData.put("fromAutoClockOut", "false");
                sendData.put("isCalledFromAutoClockInOut", "true");
            }else if(clockType.equalsIgnoreCase("ClockOut")) {
                sendData.put("fromAutoClockOut", "true");
                sendData.put("fromAutoClockIn", "false");
                sendData.put("isCalledFromAutoClockInOut", "true");
            }
            if (lat != null) {
                sendData.put("latitude", lat);
                sendData.put("longitude", longitude);
            } else {
                sendData.put("latitude", "0.0");
                sendData.put("longitude", "0.0");
            }

            // Project and department modes send their saved selections. fromMethod is "view" on
            // the first request and "save" on the second-phase request sent after the geofence
            // reply.
            if (loginClockType.equalsIgnoreCase("clockinoutwithproject")) {
                if(callingfrom.equalsIgnoreCase("aftergettingresponse")){
                    sendData.put("selectedProjectId" ,projectId );
                    sendData.put("selectedActivityId" ,activityId );
                    sendData.put("empProjectName" ,projectName );
                    sendData.put("phaseActivityName" ,activityName );
                    sendData.put("fromMethod" ,"save" );
                }else {
                    sendData.put("selectedProjectId" ,projectId );
                    sendData.put("selectedActivityId" ,activityId );
                    sendData.put("empProjectName" ,projectName);
                    sendData.put("phaseActivityName" ,activityName);
                    sendData.put("fromMethod" ,"view" );
                }
            }
            if (loginClockType.equalsIgnoreCase("clockinoutwithdepartmentjobcategory")) {
                if(callingfrom.equalsIgnoreCase("aftergettingresponse")){
                    sendData.put("selectedDeptId" ,deptId );
                    sendData.put("selectedJobId" ,jobCategoryId );
                    sendData.put("empProjectName" ,departmentName );
                    sendData.put("phaseActivityName" ,jobCategoryName );
                    sendData.put("fromMethod" ,"save" );
                }else {
                    sendData.put("selectedDeptId" ,deptId );
                    sendData.put("selectedJobId" ,jobCategoryId );
                    sendData.put("empProjectName" ,departmentName);
                    sendData.put("phaseActivityName" ,jobCategoryName);
                    sendData.put("fromMethod" ,"view" );
                }
            }
            // geoLocationVerifiedStatus is always "1", and the previous-day fields are always
            // empty in this request.
            sendData.put("isDeviceLocationOnOrOff", isDeviceLocationOnOrOff);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("clockInoutType", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getclockInoutType());
            sendData.put("locationAddress", locationAddress);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("UnitTimeZone", unitTimeZone);
            sendData.put("LoginUserId", loginUserId);
            sendData.put("clockStatus", actionType);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", appVersion);
            sendData.put("geoLocationComments", "");
            sendData.put("geoLocationIdSelected", geoLocationIdSelected);
            sendData.put("geoLocationVerifiedStatus", "1");
            sendData.put("previousDayClockOut", "");
            sendData.put("formatedDate", "");
            sendData.put("ignorePreviousDay", "");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // The assignment inside the condition records connectivity in isInternetPresent. When
        // offline, nothing is sent, so the flag set for this request is cleared again and a later
        // fix sends it.
        if (isInternetPresent = connectionDetector.isConnectingToInternet()) {
            new ClockInOutTask().execute();
        } else if (callingfrom.equalsIgnoreCase("aftergettingresponse")) {
            calledSecondAPI = false;
        } else {
            apiCalledOnce = false;
        }
    }


    /**
     * Returns whether currentLocation lies inside any geofence in the list, stopping at the first
     * match. On an empty list the loop is skipped and the isLocationMatched value left by the last
     * call is returned, which starts as false.
     */
    public boolean checkVerifidUnverified() {

        previousGeoLocationStatus= "";

        if (!geofenceLocationsList.isEmpty()) {

            for (int i = 0; i < geofenceLocationsList.size(); i++) {
                Location locationB = new Location("");
                float fence_radius = 0;
                // An empty radius leaves 0, and since distances are never negative, that fence
                // can't match.
                if (!geofenceLocationsList.get(i).getRadius().isEmpty())
                    fence_radius = Float.parseFloat(geofenceLocationsList.get(i).getRadius());

                locationB.setLatitude(Double.parseDouble(geofenceLocationsList.get(i).getLatitude()));
                locationB.setLongitude(Double.parseDouble(geofenceLocationsList.get(i).getLongitude()));

                // distanceTo gives meters. With radius "100", a fix 80 m from the centre matches,
                // while one at 120 m does not, and the loop goes on to the next fence.
                float distance = locationB.distanceTo(currentLocation);
                if (distance < fence_radius) {
                    isLocationMatched=true;
                    // The fence id is kept only in the geofence phase, for the "save" request.
                    if(callingfrom.equalsIgnoreCase("aftergettingresponse")) {
                        geoLocationIdSelected = geofenceLocationsList.get(i).getLocationId();
                    }else {
                        geoLocationIdSelected = "";
                    }
                    break;
                } else {
                    isLocationMatched=false;
                }
            }
        }
        System.out.println("called location matched"+isLocationMatched);
        return isLocationMatched;
    }
    /**
     * Posts sendData off the main thread and hands a status word to onPostExecute, which reads the
     * parsed reply from clockInClockOutModel.
     */
    private class ClockInOutTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... strings) {
            System.out.println("called do in background");
            // The status stays "Unavailable" unless a non-empty reply is parsed. Any exception,
            // including a JSON or network failure, also leaves "Unavailable", which stops the
            // service.
            String status = "Unavailable";
            String result;

            try {
                Log.v("clockinclockout", "clockinclockout  url is-->" + userServerUrl + ServiceUrls.subUrl + "simpleClockInOut");
                // The Geocoder lookup blocks, so it runs here off the main thread, for the position
                // the request carries, and yields "" when it throws IOException or finds no address.
                sendData.put("location", getLocationAddress(sendData.getDouble("latitude"), sendData.getDouble("longitude")));
                System.out.println("autoclockinout request object"+sendData);
                // Project and department modes post to their own endpoint; every other mode posts
                // to the simple clock endpoint.
                if(loginClockType.equalsIgnoreCase("clockinoutwithproject") || loginClockType.equalsIgnoreCase("clockinoutwithdepartmentjobcategory")){
                    result = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl+"clockInClockOutDeptAndProject" , sendData);
                }else{
                    result = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl+"simpleClockInOut" , sendData);
                }
                System.out.println("auto response"+result);
                // A parsed reply gives "Success" only when its status code is "200". Any other
                // code gives "Fail", and onPostExecute checks that code for 401 or 403.
                if (!result.equalsIgnoreCase("Unavailable")) {
                    if (result != null && !result.equals("")) {
                        clockInClockOutModel = new ClockInClockOutModel(result);
                        if (clockInClockOutModel.getStatusCode().equalsIgnoreCase("200"))
                            status = "Success";
                        else
                            status = "Fail";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return status;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread, so it can update the shared flags without racing
            // onLocationChanged.
            if (result.equalsIgnoreCase("Success")) {
                // Geofence "1" means the clock action needs a fence check. The reply's fence list
                // replaces the saved one, and the request is sent again at once if the current fix
                // is already inside a fence.
                if(clockInClockOutModel.getGeoFence().equals("1")){
                    callingfrom="aftergettingresponse";
                    geofenceLocationsList = clockInClockOutModel.getGeofenceLocationsList();
                    verified=checkVerifidUnverified();
                    updatedGeofenceList=true;
                    // When the fix is outside every fence, updatedGeofenceList lets
                    // onLocationChanged send the second request on a later fix that lands inside.
                    if(verified) {
                        calledSecondAPI = true;
                        System.out.println("calle from resposnse second api");
                        createRequestObjectForAutoClockIn();
                    }
                }else {
                    // When Language is set and isn't English, the reply message goes to
                    // DeepLanguage instead of being shown through createNotification here.
                    successfullClockin=true;
                    if(Language!=null && !Language.equalsIgnoreCase("English")) {
                        new DeepLanguage(AutoClockInOutService.this,clockInClockOutModel.getMessage());
                    }else {
                        createNotification(clockInClockOutModel.getMessage());
                    }
                }
            }else if (result.equalsIgnoreCase("Fail") && clockInClockOutModel.getStatusCode().contains("401")) {
                // A 401 or 403 reply stops the service. Any other Fail code leaves it running with
                // apiCalledOnce still set, so later fixes send no new first-phase request.
                stopForeground(true);
                stopSelf();
            }else if (result.equalsIgnoreCase("fail") && clockInClockOutModel.getStatusCode().contains("403")) {
                stopForeground(true);
                stopSelf();
            }else if (result.equalsIgnoreCase("Unavailable")) {
                // A missing, empty or failed reply also ends the service.
                stopForeground(true);
                stopSelf();
            }

        }
    }

    /**
     * Starts the foreground with notification id 2 on its own channel, separate from id 1 and the
     * channel used in onStartCommand.
     */
    private void startMyOwnForeground(){

        String NOTIFICATION_CHANNEL_ID = "com.example.simpleapp";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Background Service",
                    NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);


        Notification notification = notificationBuilder.build();
        startForeground(2, notification);
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Used only in case of bound services.
        return null;
    }
    /**
     * Returns the address text for a position, or an empty string when the Geocoder finds nothing
     * or throws IOException.
     */
    public String getLocationAddress(double latitude, double longitude) {
        StringBuilder result = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(getApplicationContext().getApplicationContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude,1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        result.append(address.getAddressLine(i)).append(",");
                }
                result.append(address.getAddressLine(0));

            }

        } catch (IOException e) {
            Log.e("tag", e.getMessage());

        }

        return result.toString();
    }
    /**
     * Looks up the GPSTracker position and starts an async address lookup whose result reaches
     * locationAddress through GeocoderHandler.
     */
    public void getGPSLocation() {

        final double latitude = gpsTracker.getLatitude();
        final double longitude = gpsTracker.getLongitude();

        location = getLocationAddress(latitude,longitude);

        if(location!=null){

            LocationAddress locationAddress2 = new LocationAddress();
            locationAddress2.getAddressFromLocation(latitude, longitude,getApplicationContext(), new GeocoderHandler());
        }
    }
    /**
     * Message code 1 carries the address in the bundle under "address"; any other code clears
     * locationAddress to null, which the request then sends.
     */
    private class  GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress=null;
            }
        }
    }

    /**
     * Fills networkIpAddress with the Wi-Fi address when Wi-Fi is the active network, and
     * otherwise with an IPv4 address taken from the network interfaces.
     */
    public void getDeviceIP() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean wifiCheck = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;

        if(wifiCheck){
            wm = (WifiManager) getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            networkIpAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        }else{
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                // Every non-loopback IPv4 address overwrites the last one, so the last one
                // enumerated is kept. If none is found, the previous value stays, which is null
                // before the first call.
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {

                            networkIpAddress = inetAddress.getHostAddress();
                        }
                    }
                }

            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        }

    }
    /**
     * Posts the server message as a notification, tells an open UI, then either stops the service
     * after a clock-in or re-arms it so the next fix can send a clock-out.
     */
    private void createNotification(String message) {
        System.out.println("called create notification");

        NotificationManager notificationManager= null;
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            String NOTIFICATION_CHANNEL_ID = "my_channel_01";

            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Simplified Coding Notification",
                    NotificationManager.IMPORTANCE_HIGH); // Importance Heigh means make sound and appear as headup notification);

            // Configure the notification channel.
            notificationChannel.setDescription("www.simplifiedcoding.net");
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        HRSharedPreferences.getisuserLoggedIn(getApplicationContext());
        Intent intent;

        // Tapping opens MainActivity when the app process is listed as running, and LoginActivity
        // otherwise.
        if (isAppRunning(getApplicationContext())) {
            //If the app is open (whether in background or foreground)
            intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else //app is closed
        {
            intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its target
        // on each call.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "my_channel_01")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("SutiHR")
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setContentText(message);
            notification = builder.build();
        } else
        {
            Log.d("TAG", "NotifcationmessageBody");
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle("SutiHR")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentText(message);
        }


        NotificationManager notificationManager2 = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (null != notificationManager2)
        {
            // This check matches the builder branch above. Each branch
            // fills only its own variable, and the other stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // The same SDK check picks whichever notification was built above, since only that
                // one is non-null.
                notificationManager2.notify(getID(), notification);
            }
            else
            {
                notificationManager2.notify(getID(), notificationBuilder.build());
            }

            // The broadcast lets an open screen refresh its clock state with the reply's clock
            // type.
            if (isAppRunning(getApplicationContext())) {
                //If the app is open (whether in background or foreground)
                notifyFragment(clockInClockOutModel.getClockType());
            }
        }

        // After a clock-in the service is done. After a clock-out, apiCalledOnce is cleared and
        // clockType becomes "clockOut", so the next fix goes through the ClockOut case in
        // onLocationChanged when auto clock-out is enabled.
        if(clockInClockOutModel.getClockType().equalsIgnoreCase("ClockIn")){
            stopSelf();
            stopForeground(true);
        }else{
            apiCalledOnce=false;
            clockType="clockOut";
            System.out.println("called api calledonce"+apiCalledOnce);
        }

    }

    /**
     * Seeds a new generator with the current milliseconds and returns 0 to 999, so two calls in
     * the same millisecond return the same id and the second notification replaces the first.
     */
    public static int getID()
    {
        Random rn = RandomKt.Random(System.currentTimeMillis());
        return rn.nextInt(1000);
    }
    /**
     * Returns true when a process with the app's package name appears in the running-process list,
     * and false when the list is null or has no such entry.
     */
    public static boolean isAppRunning(final Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos != null)
        {
            for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals("com.RaldaVex.sutihr")) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Sends a local broadcast with action "nameOfTheAction" and the clock type under "clockType";
     * receivers must register for that action.
     */
    private void notifyFragment(String clocktype){
        Intent intent = new Intent("nameOfTheAction");
        Bundle bundle = new Bundle();
        bundle.putString("clockType", clocktype);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    /**
     * Removes this listener before disconnecting, and does nothing when the client was never built
     * or isn't connected.
     */
    public void stopLocationUpdates() {
        Log.d("TAG", "Location update stoping...");
        if (null != mLocationClient && mLocationClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, this);
            mLocationClient.disconnect();
        }
    }
    /**
     * Tears down the foreground state and location updates when the service ends, for example
     * after stopSelf in onPostExecute or createNotification.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        System.out.println("called ondestroy");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        // mLocationClient is built in onStartCommand, so this call assumes the service was started
        // through it.
        if(mLocationClient.isConnected()){
            stopLocationUpdates();
        }

        stopSelf();
    }
    /**
     * Returns true when the current time lies between the shift start and end, both included. For
     * example, with a 09:00 to 17:00 shift, 10:30 passes and 17:30 fails; an overnight 22:00 to
     * 06:00 shift fails at 23:00, because times are compared within a single day.
     */
    public boolean checkIsEmployeeShiftstartedforAutoClockIn() {
        SimpleDateFormat df;

        if (DateFormat.is24HourFormat(this)) {
            df = new SimpleDateFormat("HH:mm");
        } else {
            df = new SimpleDateFormat("hh:mm a");
        }
        Calendar c = Calendar.getInstance();
        String timevalue = null;
        // The unit's hour format overrides the device setting picked above, so the current time is
        // formatted the same way as the stored shift times.
        if(unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            df = new SimpleDateFormat("HH:mm");
            timevalue = df.format(c.getTime());
        }else {
            df = new SimpleDateFormat("hh:mm a", Locale.US);
            timevalue = df.format(c.getTime());
        }
        boolean shiftStart=false;
        boolean stTime;
        boolean edTime;
        // Without an assigned shift, the result is false and no automatic clock-in happens.
        if(isShiftAssigned.equals("true")){
            stTime=checktimings(timevalue, shiftStartTime);
            edTime=checktimings(shiftEndTime, timevalue);
            if(stTime && edTime) {
                shiftStart = true;
            }
        }
        System.out.println("called shiftStarted"+shiftStart);
        return shiftStart;
    }
    /**
     * Returns true when the second time is at or before the first. A time that fails to parse
     * gives false.
     */
    private  boolean checktimings(String currTime, String time) {
        String st=null;
        if(unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            st = "HH:mm";
        }else {
            // The stored shift times carry English am/pm markers, so they are parsed in
            // Locale.US whatever the device locale is.
            st = "hh:mm a";
        }
        boolean stTime=false;
        SimpleDateFormat parseFormat = new SimpleDateFormat(st, Locale.US);
        Date date1 = null;
        try {
            date1 = parseFormat.parse(currTime);
            Date date2 = parseFormat.parse(time);
            // Both values carry only hours and minutes, so they share one day and only the clock
            // time is compared.
            if (date2.before(date1) || date2.equals(date1)) {
                stTime = true;
            } else {
                stTime = false;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stTime;
    }
    /**
     * Returns true when the current time is at or after both the shift start and the shift end.
     * For example, with a 09:00 to 17:00 shift, 17:15 passes and 12:00 fails.
     */
    public boolean checkIsEmployeeShiftstartedforAutoClockOut() {
        // The shift times are reread from the saved details into locals, and these hide the fields
        // loaded in onStartCommand.
        String shiftStartTime = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShiftStartTime();
        String shiftEndTime = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShiftEndTime();
        SimpleDateFormat df;
        Calendar c = Calendar.getInstance();
        String timevalue = null;
        if(unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            df = new SimpleDateFormat("HH:mm");
            timevalue = df.format(c.getTime());
        }else {
            df = new SimpleDateFormat("hh:mm a", Locale.US);
            timevalue = df.format(c.getTime());
        }
        boolean shiftStart=false;
        boolean stTime;
        boolean edTime;
        if(isShiftAssigned.equals("true")){
            stTime=checktimings(timevalue, shiftStartTime);
            // This compares the other way round from checktimings: the shift end must be at or
            // before the current time.
            edTime=checktimingsforAutoClockout(shiftEndTime, timevalue);
            if(stTime && edTime) {
                shiftStart = true;
            }
        }
        return shiftStart;
    }

    /**
     * Returns true when the first time is at or before the second, and false on a parse failure.
     */
    private  boolean checktimingsforAutoClockout(String currTime, String time) {
        String st=null;
        if(unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            st = "HH:mm";
        }else {
            st = "hh:mm a";
        }
        boolean stTime=false;
        SimpleDateFormat parseFormat = new SimpleDateFormat(st, Locale.US);
        Date date1 = null;
        try {
            date1 = parseFormat.parse(currTime);
            Date date2 = parseFormat.parse(time);
            if (date1.before(date2) || date1.equals(date2)) {
                stTime = true;
            } else {
                stTime = false;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stTime;
    }
}
