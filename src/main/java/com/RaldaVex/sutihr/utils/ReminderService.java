/*
 * Runs as a foreground service that, on a fixed timer, checks whether the device is inside one of
 * the stored geofences and, while it is, asks the server for the employee's shift and clock-in
 * state and reminds the employee to clock in. onStartCommand loads the logged-in user's details
 * from HRSharedPreferences and starts a Timer whose task hops onto the main-thread Handler. Each
 * tick runs checkCurrrentLocation and then callApi, whose GetClockDetails task writes the server's
 * reply back into shared fields. Because the request is asynchronous, the reminder decision on a
 * tick reads the reply to an earlier request. A reminder is a dialog activity when the app is in
 * the foreground and a notification otherwise, and the service stops when the configured count is
 * reached, when no geofence matches, or when the server reports the clock-in done.
 */
package com.RaldaVex.sutihr.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.RaldaVex.sutihr.LoginActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.MyClockinReminderDialogActivity;
import com.RaldaVex.sutihr.fragments.dashboard.DashBoardFragment;
import com.RaldaVex.sutihr.models.GeofenceModel;
import com.RaldaVex.sutihr.models.ReminderDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ReminderService extends Service {
    /**
     * Kept as a field so onDestroy can cancel the scheduled task.
     */
    TimerTask doAsynchronousTask;
    /**
     * Upper limit on reminders per start, parsed from noOfRemaindersToDisplay; 0 means no reminder
     * is ever shown.
     */
    int noofreminders;
    String usn,appVersion,deviceModel,shiftEndTime,loginEmpUserId,userServerUrl,
            shiftStartTime,unitId,loginEmployeeId,isreminderEnabledInMobile = "true",dateFmt,loginUserId,
            unitHoursFormat,localTime,geoFenceClkInMin,noOfRemaindersToDisplay,isShiftStarted,
            previousGeoLocationStatus = "",currentGeoLocationStatus,isShiftEnded,employeeDoneClockIn,deviceToken;
    /**
     * Timer period in seconds, derived from geoFenceClkInMin; when it is still null after loading,
     * onStartCommand stops the service instead of scheduling.
     */
    Double tracInterval;
    Handler handler ;
    Timer timer ;
    AlertDialog.Builder alertDialog;
    boolean isInternetPresent,canGetLocation,isLocationMatched,shiftendTime;
    ConnectionDetector connectionDetector;
    JSONObject json;
    boolean shiftTimngsStarted;
    public static final String ANDROID_CHANNEL_ID = "10002";
    /**
     * Replaced with a fresh copy from preferences on every checkCurrrentLocation call.
     */
    ArrayList<GeofenceModel> geofenceLocationsList = new ArrayList<>();
    ArrayList<GeofenceModel> unMatchedGeoLocations;
    ArrayList<GeofenceModel> matchedGeoLocations;
    GPSTracker gpsTracker;
    GetClockDetails getClockDetailsTask;
    Location currentLocation = new Location("");
    /**
     * Hold "true" or "false" as text because they go straight into the request JSON.
     */
    String isEmpInShiftTimings,isDeviceLocationOnOrOff;
    /**
     * Counts ticks that qualified for a reminder; onStartCommand does not reset it, so a repeated
     * start on the same instance continues the count.
     */
    int reminderCount = 0;
    /**
     * Written by GetClockDetails.doInBackground and read by onPostExecute.
     */
    ReminderDataModel remainderDataModel;
    public ReminderService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        alertDialog = new AlertDialog.Builder(getApplicationContext(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        System.out.println("inside on start command");
        // START_STICKY lets the system recreate the service with a null intent, so the extra is
        // read only when an intent exists.
        String value = intent != null ? intent.getStringExtra("clockin") : null;
        System.out.println("value :"+value);
        // Cancelling the previous Timer keeps a repeated start command from running two schedules
        // at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The Handler binds to the thread running onStartCommand, the main thread, so everything
        // the timer posts runs there.
        handler = new Handler();
            // A started service must go to the foreground promptly; both branches use notification
            // id 2.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startMyOwnForeground();
            } else {
                startForeground(2, new NotificationCompat.Builder(this)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText("SmartTracker is Running...")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .build());
            }
            connectionDetector = new ConnectionDetector(this);
            // These values are read once per start and become the body of each clock-in request in
            // callApi.
            employeeDoneClockIn = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEmployeeDoneClockIn();
            geofenceLocationsList = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getGeofenceLocationsList();
            userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
            shiftEndTime = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShiftEndTime();
            shiftStartTime=  HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShiftStartTime();
            unitId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId();
            loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId();
            loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(getApplication()).getLoginEmpUserId();
            dateFmt = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
            deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
            usn = HRSharedPreferences.getLoggedInUserName(getApplicationContext());
            appVersion = HRSharedPreferences.getAppVersion(getApplication());
            unitHoursFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitHoursFormat();
            deviceToken = HRSharedPreferences.getToken(getApplication());
            loginUserId =  HRSharedPreferences.getLoggedInUserDetails(getApplication()).getLoginEmpUserId();
            isreminderEnabledInMobile = HRSharedPreferences.getIsEnabledRemainder(getApplicationContext());
            geoFenceClkInMin =  HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getGeoFenceClkInMin();
            noOfRemaindersToDisplay = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getNoOfRemaindersToDisplay();
        // For example "3" gives 3 and "3.0" fails Integer.parseInt and is truncated through a
        // double to 3; an empty value gives 0, and any other text throws out of onStartCommand.
        if (!noOfRemaindersToDisplay.isEmpty()) {
            try {
                noofreminders = Integer.parseInt(noOfRemaindersToDisplay);
            } catch (Exception e) {
                noofreminders = (int) Double.parseDouble(noOfRemaindersToDisplay);
                System.out.println("noofreminders" + noofreminders);
            }
        } else {
            noofreminders = 0;
        }
        // Minutes become seconds, e.g. "2.5" gives 150.0; an empty value leaves tracInterval as it
        // was, which is null on a fresh instance.
        if(!geoFenceClkInMin.isEmpty()){
            Double min = Double.parseDouble(geoFenceClkInMin);
            tracInterval = min * 60d;
        }

            SimpleDateFormat formatter;
            if (unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
                formatter = new SimpleDateFormat("HH:mm");
            } else {
                formatter = new SimpleDateFormat("hh:mm a");
            }
            java.util.Calendar now = Calendar.getInstance();
        // The task runs on the Timer's own thread and only posts to the Handler, so location
        // reads, activity starts and AsyncTask launches all happen on the main thread.
        doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (checkCurrrentLocation()) {
                                // Starts the request and returns at once; its reply lands in the
                                // shared fields later, not before the check below.
                                callApi();
                                // These three fields come from the reply to an earlier request;
                                // before any reply arrives isShiftStarted is null, the exception
                                // ends in the empty catch, and the tick shows nothing.
                                if (isShiftStarted.equalsIgnoreCase("true") && isShiftEnded.equalsIgnoreCase("false") && employeeDoneClockIn.equalsIgnoreCase("false")) {
                                    // Parsed again because onPostExecute may have replaced
                                    // noOfRemaindersToDisplay with the server's value.
                                    if (!noOfRemaindersToDisplay.isEmpty()) {
                                        try {
                                            noofreminders = Integer.parseInt(noOfRemaindersToDisplay);
                                        } catch (Exception e) {
                                            noofreminders = (int) Double.parseDouble(noOfRemaindersToDisplay);
                                        }
                                    } else {
                                        noofreminders = 0;
                                    }
                                    // With noofreminders 3, qualifying ticks count 1, 2 and 3,
                                    // each shows a reminder and the third stops the service; with
                                    // 0 the count starts above the limit and nothing is shown.
                                    reminderCount++;
                                    if (reminderCount <= noofreminders) {
                                        // A service has no task of its own, so starting an
                                        // activity from it needs FLAG_ACTIVITY_NEW_TASK.
                                        if (isAppForground(ReminderService.this)) {
                                            Intent intent = new Intent();
                                            intent.setClass(ReminderService.this, MyClockinReminderDialogActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("camefrom", "broadcast");
                                            // Tells the dialog activity whether the dashboard
                                            // screen is currently visible.
                                            if (DashBoardFragment.isDashBoardInforeground) {
                                                intent.putExtra("dashboard", "true");
                                            } else {
                                                intent.putExtra("dashboard", "false");
                                            }
                                            startActivity(intent);
                                        } else {
                                            showNotification();
                                        }
                                        // The last allowed reminder ends the service so no further
                                        // ticks run.
                                        if (reminderCount == noofreminders) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                stopForeground(true);
                                            }
                                            stopSelf();
                                        }
                                    }
                                }

                            } else {
                                // No matching geofence (or no stored fences) ends the service on
                                // the first such tick.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    stopForeground(true);
                                }
                                stopSelf();
                            }
                        }catch (Exception e){}
                    }
                });
            }
        };

        // The first run is immediate and later runs repeat every tracInterval seconds, e.g. 150.0
        // gives 150000 ms; a later change to tracInterval does not alter this schedule.
        if (tracInterval != null) {
            timer.schedule(doAsynchronousTask, 0,(long)(tracInterval*1000));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }
            stopSelf();
        }
        System.out.println("inside");
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // method again.
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("ondestroy called from ");
        // Cancelling the task, timer, pending posts and request keeps any tick or reply from
        // acting after the service is gone.
        if (doAsynchronousTask != null) {
            doAsynchronousTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (getClockDetailsTask != null) {
            // cancel(true) also interrupts the request thread if it is running.
            getClockDetailsTask.cancel(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            stopForeground(true);
        }
        stopSelf();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns true when the end time is earlier on the clock than the start, i.e. the shift wraps
     * past midnight: "22:00" and "06:00" give true, "09:00" and "18:00" give false, and text that
     * does not match the unit's format gives false.
     */
    private boolean checktimings(String shiftStartTime,String shiftEndTime){
        SimpleDateFormat sdf;
        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            sdf = new SimpleDateFormat("HH:mm");
        } else {
            sdf = new SimpleDateFormat("hh:mm a");
        }
        Date date1,date2;
        try {
            date1 = sdf.parse(shiftStartTime);
            date2 = sdf.parse(shiftEndTime);
            boolean after = date2.before(date1);
            if(after){
                return true;
            }
            else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns whether the current fix lies inside any stored geofence, also recording whether
     * location is available for the request body.
     */
    public boolean checkCurrrentLocation(){
        geofenceLocationsList = new ArrayList<>();
        matchedGeoLocations = new ArrayList<>();
        unMatchedGeoLocations = new ArrayList<>();
        // A new tracker is built each call, so the fix and availability are read fresh every tick.
        gpsTracker = new GPSTracker(getApplicationContext());
        geofenceLocationsList = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getGeofenceLocationsList();
        canGetLocation = gpsTracker.canGetLocation();
        isDeviceLocationOnOrOff = String.valueOf(canGetLocation);
        currentLocation = gpsTracker.getLocation();
        if(!geofenceLocationsList.isEmpty()){
            // With no fix, isLocationMatched keeps whatever the previous call left in it.
            if (currentLocation == null) {
            } else {
                for(int i =0; i<geofenceLocationsList.size(); i++) {
                    Location location = new Location("");
                        float radius = 0;
                        // An empty radius stays 0, and no distance is below 0, so that fence never
                        // matches.
                        if(!geofenceLocationsList.get(i).getRadius().isEmpty()){
                            radius = Float.parseFloat(geofenceLocationsList.get(i).getRadius());
                        }
                        location.setLatitude(Double.parseDouble(geofenceLocationsList.get(i).getLatitude()));
                        location.setLongitude(Double.parseDouble(geofenceLocationsList.get(i).getLongitude()));
                        // distanceTo gives metres; with radius "100" and a fix 80 m away the fence
                        // matches and the loop stops at the first match.
                        float distance = location.distanceTo(currentLocation);
                        if (distance <radius) {
                            isLocationMatched =true;
                            break;
                        }
                        else{
                            isLocationMatched =false;
                        }
                    }
                }
            }
        else {
            // No stored fences always counts as outside.
            isLocationMatched =false;
        }
        return isLocationMatched;
    }

    /**
     * Builds the request body from the fields loaded in onStartCommand plus the latest location
     * availability, then starts GetClockDetails, which reads this same json field.
     */
    private void callApi() {
        json = new JSONObject();
        try {

                json.put("usn", usn);
                System.out.println("usn:"+usn);
                json.put("unitId", unitId);
                json.put("dateFmt", dateFmt);
                json.put("userServerURL", userServerUrl);
                // The key loginEmpUserId takes loginUserId, which onStartCommand loads from the
                // same getter as loginEmpUserId.
                json.put("loginEmpUserId", loginUserId);
                json.put("loginEmployeeId", loginEmployeeId);
                json.put("isDeviceLocationOnOrOff", isDeviceLocationOnOrOff);
                json.put("appversion", appVersion);
                json.put("isDeviceLocationOnOrOff", isDeviceLocationOnOrOff);
                json.put("deviceType", "android");
                json.put("deviceModel", deviceModel);
                json.put("deviceId", deviceToken);
                System.out.println("json:" + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a connection no request is made and the shared fields keep the last reply.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // Internet Connection is Present
            // make HTTP requests
            getClockDetailsTask = new GetClockDetails();
            getClockDetailsTask.execute();
        }
    }

    /**
     * Posts a clock-in reminder that opens LoginActivity with its parent stack. Only Android O and
     * later need its channel.
     */
    private void showNotification() {
        // A new id each call makes every reminder a separate notification instead of replacing the
        // previous one.
        int id = getID();
        Intent intent = new Intent(this, LoginActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(intent);

        // Request code 0 with FLAG_UPDATE_CURRENT means all reminders share one PendingIntent,
        // updated in place.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        NotificationManager notifManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "10001";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created only the first time; later calls reuse it.
                if (notifManager.getNotificationChannel(channelId) == null) {
                    NotificationChannel channel = new NotificationChannel(channelId, "Default Channel", NotificationManager.IMPORTANCE_HIGH);
                    channel.enableVibration(false);
                    notifManager.createNotificationChannel(channel);
                }
        }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationBuilder.setContentTitle("Reminder-Clock In")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText("Your shift has started, but you have not Clocked In yet.Don\u2019t forget to Clock In today."))
                        .setContentText("Your shift has started, but you have not Clocked In yet.Don\u2019t forget to Clock In today.")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true);
                notifManager.notify(id, notificationBuilder.build());
    }
    /**
     * Ids start at 1 and increase for the life of this service instance.
     */
    public int getID() {
        return idCounter.incrementAndGet();
    }
    AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Works on the geofence list and fix left by the last checkCurrrentLocation call, notifies on
     * a match, and stores the verified or unverified result in preferences.
     */
    public void checkVerifidUnverified(){
        previousGeoLocationStatus = "";
        if(!geofenceLocationsList.isEmpty()){
            for(int i =0; i<geofenceLocationsList.size(); i++) {
                Location location = new Location("");
                float radius = 0;
                if(!geofenceLocationsList.get(i).getRadius().isEmpty()){
                    radius = Float.parseFloat(geofenceLocationsList.get(i).getRadius());
                }
                location.setLatitude(Double.parseDouble(geofenceLocationsList.get(i).getLatitude()));
                location.setLongitude(Double.parseDouble(geofenceLocationsList.get(i).getLongitude()));
                float distance = location.distanceTo(currentLocation);

                if (distance <radius) {
                    isLocationMatched =true;
                    break;
                }
                else{
                    isLocationMatched =false;
                }
            }
            // A matching fence posts the same clock-in notification.
            if(isLocationMatched){
                // verified location
                showNotification();
            }
        }
        gpsTracker = new GPSTracker(this);
        canGetLocation = gpsTracker.canGetLocation();
        // With location unavailable and the app in the foreground, the request is sent and the
        // settings prompt is shown.
        if(!canGetLocation){
            if(isAppForground(this)){
                callApi();
                gpsTracker.showSettingsAlert();
            }
        }
        isDeviceLocationOnOrOff = String.valueOf(canGetLocation);
        if(!isLocationMatched){ currentGeoLocationStatus="unVerified";}
        else if(isLocationMatched){currentGeoLocationStatus="verified";}
        // The stored status is read before being overwritten, so previousGeoLocationStatus
        // reflects the prior run; "unverified" in any case becomes "unVerified".
        String prevGeoLocationStatus = HRSharedPreferences.getgeoLocationVerifiedStatus(getApplicationContext());
        if(prevGeoLocationStatus.isEmpty()){previousGeoLocationStatus = "";}
        else if(prevGeoLocationStatus.equalsIgnoreCase("unverified")){previousGeoLocationStatus="unVerified";}
        if(prevGeoLocationStatus.equalsIgnoreCase("verified")){previousGeoLocationStatus="verified";}
        // The status computed on this call becomes the stored one for the next call.
        HRSharedPreferences.savegeoLocationVerifiedStatus(getApplicationContext(), currentGeoLocationStatus);
    }
    /**
     * Used on Android O and later: a channel with no importance carries the ongoing notification
     * required to stay in the foreground.
     */
    private void startMyOwnForeground(){
        String NOTIFICATION_CHANNEL_ID = "com.example.simpleapp";
        String channelName = "My Background Service";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.inouticon)
                .setContentTitle("App is running in background")
                .setPriority(NotificationManager.IMPORTANCE_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // Id 2 matches the pre-O branch, so both paths own the same foreground notification.
        startForeground(2, notification);
    }
    /**
     * Checks whether this app's process has foreground importance; if it is not listed it counts as
     * in the background.
     */
    public boolean isAppForground(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list is treated as background.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The app's main process is the one named after its package.
                if (process.processName.equals(mContext.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
    /**
     * Posts the prepared json to the clock-in notification endpoint and returns "Success", "Fail"
     * or "Unavailable" for onPostExecute.
     */
    private class GetClockDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String f = "Unavailable";
            try {
                // The endpoint is built from the user's server URL, the shared sub-path and a
                // fixed name.
                String url = userServerUrl + ServiceUrls.subUrl + "geoFenceClkInNotification";
                String strResponse = CustomHttpClient.executeHttpPost(url, json);
                System.out.println("called uri" + strResponse);
                // An empty body or the literal "Unavailable" from the HTTP client is treated as no
                // reply.
                if (!strResponse.equalsIgnoreCase("Unavailable") && !strResponse.equals("")) {
                    remainderDataModel = new ReminderDataModel(strResponse);
                    // Success needs both a "200" status code and a "success" status; any other
                    // parsed reply is "Fail".
                    if (remainderDataModel.getStatusCode().equalsIgnoreCase("200") && remainderDataModel.getStatus().equalsIgnoreCase("success")) {
                        f = "Success";
                    } else {
                        f = "Fail";
                    }
                } else {
                    f = "Unavailable";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return f;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only a successful reply updates the shared fields; "Fail" and "Unavailable" leave
            // the previous values in place.
            if (result.equalsIgnoreCase("Success")) {
              geoFenceClkInMin =  remainderDataModel.getGeoFenceClkInMin(); // time to set the notification after how many mins
                // tracInterval is updated here, but the Timer keeps the period set in
                // onStartCommand.
                if(!geoFenceClkInMin.isEmpty()){
                    Double min = Double.parseDouble(geoFenceClkInMin);
                    tracInterval = min * 60d;
                }
                employeeDoneClockIn =   remainderDataModel.getEmployeeDoneClockIn();
                // Takes effect on the next tick, which parses it again into noofreminders.
                noOfRemaindersToDisplay =  remainderDataModel.getNoOfRemaindersToDisplay();
                isShiftStarted = remainderDataModel.getShiftStartTimeStatus();
                isShiftEnded = remainderDataModel.getShiftEndTimeStatus();
                // 1)donot show remainder if employee done clockin.
                if(employeeDoneClockIn.equalsIgnoreCase("true")){
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                         stopForeground(true);
                        }
                          stopSelf();

                }
            } else if (result.equalsIgnoreCase("Fail")) {
            } else if (result.equalsIgnoreCase("Unavailable")) {
            }
        }
    }


}
