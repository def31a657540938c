/*
 * Runs as a foreground service that, on a repeating timer, checks whether the device is inside one
 * of the user's stored geofences and, if so, asks the server for the user's shift and clock state.
 * When the server reports that the shift has ended, the employee has clocked in and has not
 * clocked out, it shows a clock-out reminder. The reminder is a dialog activity if the app is in
 * the foreground, and a notification otherwise. Login details come from HRSharedPreferences in
 * onStartCommand, and timer ticks are posted to a main-thread Handler. GetClockDetails writes the
 * server's answers back into the shared fields. The service stops itself once the reminder count
 * is used up or the server reports a clock-out.
 */
package com.RaldaVex.sutihr.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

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
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Started-only service; all state lives in instance fields shared between the timer tick, callApi
 * and GetClockDetails callbacks.
 */
public class ClockOutReminderService extends Service {



    String dateFmt;
    int noofreminders;
    /**
     * geoFenceClkInMin holds a minute count as text and becomes tracInterval in seconds;
     * noOfRemaindersToDisplay is text parsed into noofreminders.
     */
    String geoFenceClkInMin, loginEmpUserId,noOfRemaindersToDisplay, deviceModel;
    String usn, appVersion;
    String unitHoursFormat,isDeviceLocationOnOrOff;
    String userServerUrl,shiftStartTime,shiftEndTime,unitId,loginUserId,loginEmployeeId,deviceToken;
    /**
     * String flags compared case-insensitively against "true"/"false"; apart from
     * employeeDoneClockIn, all are filled only by GetClockDetails.onPostExecute.
     */
    String isShiftStarted,isShiftEnded,employeeDoneClockIn,employeeDoneClockOut,isEmpInShiftTimings,isShiftEndTimeAfterStatus;
    boolean shiftendTime,shiftTimngsStarted;

    /**
     * Written on the AsyncTask worker thread in doInBackground and read on the main thread in
     * onPostExecute.
     */
    ReminderDataModel remainderDataModel1;

    ConnectionDetector connectionDetector;

    /**
     * Stays null when geoFenceClkInMin is empty, which makes onStartCommand stop instead of
     * scheduling.
     */
    Double tracInterval;        // in seconds
    Timer timer;
    TimerTask doAsynchronousTask;
    android.os.Handler handler;

    /**
     * Kept so onDestroy can cancel the request still in flight.
     */
    GetClockDetails getClockDetailsTask;
    AtomicInteger idCounter = new AtomicInteger(0);
    String isreminderEnabled = "true";

    public static final String ANDROID_CHANNEL_ID = "10002";
    // Essential Variable Declarations
    ArrayList<GeofenceModel> geofenceLocationsList = new ArrayList<>();

    ArrayList<GeofenceModel> matchedGeoLocations;
    ArrayList<GeofenceModel> unMatchedGeoLocations;
    String currentGeoLocationStatus;
    String previousGeoLocationStatus = "";
    boolean isLocationMatched;

    /**
     * Replaced on each checkCurrrentLocation call by the GPS reading, which may be null.
     */
    Location currentLocation = new Location("");

    GPSTracker gpsTracker;
    boolean canGetLocation;
    boolean isInternetPresent;

    JSONObject json;
    String localTime;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; clients can only start the service.
        return null;
    }

    /**
     * Counts reminders across ticks; onStartCommand does not reset it, so repeated start commands
     * share one count.
     */
    int shownReminders = 0;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("inside on start command");
        // Cancelling the old timer first keeps repeated start commands from stacking several
        // ticking tasks.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // onStartCommand runs on the main thread, so this Handler posts tick work to the main
        // looper, where startActivity and AsyncTask.execute are called.
        handler = new Handler();
        // From Android O a notification needs a channel, which startMyOwnForeground creates; older
        // versions build one without a channel. Both use id 2.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            startMyOwnForeground();
        }else{
            startForeground(2, new NotificationCompat.Builder(this).setContentTitle(getString(R.string.app_name)).setContentText("SmartTracker is Running...").setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(true).build());
        }




        connectionDetector = new ConnectionDetector(ClockOutReminderService.this);

        // Initial value from preferences; later ticks use the value the server returns.
        employeeDoneClockIn = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEmployeeDoneClockIn();


        geofenceLocationsList = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getGeofenceLocationsList();

        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        shiftEndTime = (HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShiftEndTime());
        shiftStartTime = (HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getShiftStartTime());
        unitId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId();
        loginEmpUserId = (HRSharedPreferences.getLoggedInUserDetails(getApplication())).getLoginEmpUserId();
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        usn = HRSharedPreferences.getLoggedInUserName(getApplicationContext());
        appVersion = HRSharedPreferences.getAppVersion(getApplication());
        unitHoursFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitHoursFormat();
        deviceToken = HRSharedPreferences.getToken(getApplication());
        loginUserId = (HRSharedPreferences.getLoggedInUserDetails(getApplication())).getLoginEmpUserId();
        isreminderEnabled = HRSharedPreferences.getIsEnabledRemainder(getApplicationContext());


        // Minutes to seconds, e.g. "5" gives 300.0 seconds, so the timer period below becomes
        // 300000 ms.
        geoFenceClkInMin = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getGeoFenceClkInMin();
        if (!geoFenceClkInMin.isEmpty()) {
            tracInterval = Double.parseDouble(geoFenceClkInMin);
            tracInterval = tracInterval * 60;
        }


        noOfRemaindersToDisplay = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getNoOfRemaindersToDisplay();
        // "3" parses to 3 and empty gives 0; "3.0" throws, and the fallback parses it as a double
        // and truncates it to 3. A non-numeric value also throws from the fallback, out of
        // onStartCommand.
        try{
            noofreminders =  noOfRemaindersToDisplay.isEmpty() ? 0 : Integer.parseInt(noOfRemaindersToDisplay) ;
        }
        catch(Exception e){
            noofreminders = (int)Double.parseDouble(noOfRemaindersToDisplay);
            System.out.println("noofreminders"+noofreminders);
        }

        if (!geoFenceClkInMin.isEmpty()) {
            tracInterval = Double.parseDouble(geoFenceClkInMin);
            tracInterval = tracInterval * 60;
        }

        SimpleDateFormat sdf;

        if(unitHoursFormat.equalsIgnoreCase("24hrsFormat"))
        {
            sdf = new SimpleDateFormat("HH:mm");

        }else{

            sdf = new SimpleDateFormat("hh:mm a");
        }

        //for timer
        doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Nothing is requested or shown on a tick unless the device is inside
                            // a geofence.
                            if(checkCurrrentLocation())
                            {
                                callApi();
                                // Parsed again because onPostExecute may have replaced
                                // noOfRemaindersToDisplay with the server's value.
                                if (!noOfRemaindersToDisplay.isEmpty()) {
                                    try{
                                        noofreminders =  Integer.parseInt(noOfRemaindersToDisplay) ;
                                    }
                                    catch(Exception e)
                                    {
                                        noofreminders = (int)Double.parseDouble(noOfRemaindersToDisplay);
                                    }
                                } else {
                                    noofreminders = 0;
                                }
                                // These flags come from the last completed GetClockDetails result,
                                // not from the request just started, because that task finishes on
                                // a later main-thread turn.
                                if (isShiftStarted.equalsIgnoreCase("true") && isShiftEnded.equalsIgnoreCase("true") && isShiftEndTimeAfterStatus.equalsIgnoreCase("true") && employeeDoneClockIn.equalsIgnoreCase("true") && employeeDoneClockOut.equalsIgnoreCase("false")) {
                                    // Incremented before the check: with noofreminders 3, ticks
                                    // one to three show a reminder and the third also stops the
                                    // service; with 0, the first increment already exceeds it, so
                                    // nothing is shown.
                                    shownReminders++;
                                    if (shownReminders <= noofreminders) {

                                        // The dialog is used only when this process has foreground
                                        // importance and the named process is listed; otherwise
                                        // the reminder goes to the notification shade.
                                        if (isAppForground(ClockOutReminderService.this) && isAppRunning(getApplicationContext())) {
                                             Intent myIntent = new Intent();
                                            myIntent.setClass(ClockOutReminderService.this, MyClockinReminderDialogActivity.class);

                                            // Starting an activity from a service context requires
                                            // FLAG_ACTIVITY_NEW_TASK.
                                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            myIntent.putExtra("camefrom","clockout");
                                            if(DashBoardFragment.isDashBoardInforeground)
                                            {
                                                myIntent.putExtra("dashboard","true");
                                            }
                                            else{
                                                myIntent.putExtra("dashboard","false");
                                            }
                                            startActivity(myIntent);
                                        } else {
                                            showNotification();

                                        }
                                        // After the last allowed reminder, the service removes its
                                        // ongoing notification and ends, which runs onDestroy's
                                        // cleanup.
                                        if(shownReminders == noofreminders )
                                        {
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                                stopForeground(true);
                                            }
                                            stopSelf();
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };

        // The TimerTask built above is never scheduled in this case.
        if (tracInterval == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Delay 0 makes the first tick run at once; the period is truncated to whole milliseconds,
        // e.g. 300.0 s gives 300000.
        timer.schedule(doAsynchronousTask, 0L, (long) (tracInterval * 1000));//repeat every tracInterval seconds

        System.out.println("inside");

        // START_NOT_STICKY: if the system kills the process, the service is not recreated until
        // started again.
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels in dependency order: the task and timer stop new ticks,
        // removeCallbacksAndMessages drops ticks already posted, and cancel(true) interrupts the
        // request, so onPostExecute is not delivered.
        if (doAsynchronousTask != null) {
            doAsynchronousTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if(getClockDetailsTask != null){
            getClockDetailsTask.cancel(true);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            stopForeground(true);
        }
        stopSelf();

    }
    /**
     * Returns true when the end time parses earlier than the start time on the same base day, e.g.
     * "22:00" to "06:00". Equal times, a later end or a parse failure give false.
     */
    private boolean checktimings(String startTime,String endTime) {

        SimpleDateFormat sdf;

        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
            sdf = new SimpleDateFormat("HH:mm");

        } else {

            sdf = new SimpleDateFormat("hh:mm a");
        }

        try {
            Date d1 = sdf.parse(startTime);
            Date d2 = sdf.parse(endTime);
            if (d2.before(d1)) {
                return true;
            } else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Reloads the geofences, reads the GPS and returns true at the first fence whose centre is
     * closer than its radius. It also refreshes isDeviceLocationOnOrOff, which callApi then sends,
     * so it must run before callApi. With fences but a null location, no branch assigns
     * isLocationMatched, so the previous call's result is returned.
     */
    public boolean checkCurrrentLocation(){

        geofenceLocationsList = new ArrayList<>();
        matchedGeoLocations = new ArrayList<>();
        unMatchedGeoLocations = new ArrayList<>();

        gpsTracker = new GPSTracker(getApplicationContext());
        canGetLocation = gpsTracker.canGetLocation();
        isDeviceLocationOnOrOff = String.valueOf(canGetLocation);

        geofenceLocationsList = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getGeofenceLocationsList();

       currentLocation = gpsTracker.getLocation();

        if(!geofenceLocationsList.isEmpty()) {
            if (currentLocation != null) {

                for (int i = 0; i < geofenceLocationsList.size(); i++) {
                    Location geofenceLocation = new Location("");
                    // An empty radius leaves 0, and no distance is below 0, so such a fence never
                    // matches.
                    float min = 0;
                    if (!geofenceLocationsList.get(i).getRadius().isEmpty()) {
                        min = Float.parseFloat(geofenceLocationsList.get(i).getRadius());
                    }

                    // Non-numeric coordinates throw NumberFormatException, which the tick's catch
                    // absorbs, skipping that tick.
                    geofenceLocation.setLatitude(Double.parseDouble(geofenceLocationsList.get(i).getLatitude()));
                    geofenceLocation.setLongitude(Double.parseDouble(geofenceLocationsList.get(i).getLongitude()));

                    float distanceInMeters = geofenceLocation.distanceTo(currentLocation);

                    // distanceTo gives metres, so the radius is in metres: radius "100" with a
                    // distance of 80 m matches.
                    if (distanceInMeters < min) //within the radius
                    {
                            isLocationMatched = true;
                            return isLocationMatched;

                    } else {
                        isLocationMatched = false;
                    }
                }
            }
        }else{
            isLocationMatched = false;
        }
        return isLocationMatched;
    }
    /**
     * Builds the request body into the json field that GetClockDetails.doInBackground reads, so it
     * is filled before execute. Without connectivity no request is made and the status fields keep
     * their previous values.
     */
    private void callApi() {

        json = new JSONObject();

        try {
            json.put("usn", usn);
            System.out.println("usn" + ":" + usn);
            json.put("unitId", unitId);
            json.put("dateFmt", dateFmt);
            json.put("userServerURL", userServerUrl);
            // The "loginEmpUserId" key carries loginUserId, which onStartCommand reads from the
            // same getLoginEmpUserId getter.
            json.put("loginEmpUserId", loginUserId);
            json.put("loginEmployeeId", loginEmployeeId);
            json.put("isreminderEnabled", isreminderEnabled);
            json.put("appversion", appVersion);
            json.put("isDeviceLocationOnOrOff", isDeviceLocationOnOrOff);
            json.put("deviceType", "android");
            json.put("deviceModel",deviceModel );
            json.put("deviceId",deviceToken );
            System.out.println("json" + ":" + json.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet(); // true or false


        if (isInternetPresent) {
            // A fresh task is needed each time because an AsyncTask instance can execute only
            // once; only the latest one is kept for onDestroy to cancel.
            getClockDetailsTask = new GetClockDetails();
            getClockDetailsTask.execute();
        }
    }

    private void showNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is needed only on Android O and above. Older versions post the reminder
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            // The channel is created only when missing, so its settings are set once on the first
            // reminder.
            if (notificationManager.getNotificationChannel("default_channel_id") == null) {
                NotificationChannel notificationChannel = new NotificationChannel(
                        "default_channel_id",
                        "Default Channel",
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"default_channel_id");
            builder.setContentTitle("Reminder-"+"Clock Out ")
                    .setSmallIcon(R.drawable.ic_notification) // required
                    .setStyle(new NotificationCompat.BigTextStyle().bigText("Your shift has completed, but you have not Clocked Out yet.Don’t forget to Clock Out today."))
                    .setContentText("Your shift has completed, but you have not Clocked Out yet.Don’t forget to Clock Out today.")
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true);


            Notification notification = builder.build()   ;
            // The id tracks the reminder count, e.g. reminders 1, 2 and 3 post ids 101, 102 and
            // 103, so each stays as its own entry instead of replacing the previous one.
            notificationManager.notify(shownReminders+100, notification);

    }

    public int getID() {
        // Returns 1, 2, 3 and so on, and the atomic increment stays unique across threads.
        return idCounter.incrementAndGet();
    }


    /**
     * Uses currentLocation and geofenceLocationsList as the last checkCurrrentLocation left them.
     * It notifies on a match, prompts for location settings when GPS is off and the app is
     * foreground, and saves "verified" or "unVerified" to preferences.
     */
    public void checkVerifidUnverified() {
        previousGeoLocationStatus = "";

        if (!geofenceLocationsList.isEmpty()) {

            for (int i = 0; i < geofenceLocationsList.size(); i++) {
                Location geofenceLocation = new Location("");
                float min = 0;
                if (!geofenceLocationsList.get(i).getRadius().isEmpty()) {
                    min = Float.parseFloat(geofenceLocationsList.get(i).getRadius());
                }

                geofenceLocation.setLatitude(Double.parseDouble(geofenceLocationsList.get(i).getLatitude()));
                geofenceLocation.setLongitude(Double.parseDouble(geofenceLocationsList.get(i).getLongitude()));

                float distanceInMeters = geofenceLocation.distanceTo(currentLocation);

                if (distanceInMeters < min) //within the radius
                {
                    isLocationMatched = true;

                    break;
                } else {

                    isLocationMatched = false;
                }


            }


            // On an empty list, isLocationMatched keeps whatever value an earlier check left.
            if (isLocationMatched) {
                showNotification();

            }

        }

        gpsTracker = new GPSTracker(ClockOutReminderService.this);
        canGetLocation = gpsTracker.canGetLocation();

        if (!canGetLocation && isAppForground(ClockOutReminderService.this)) {
            callApi();
            // Show Current location not available message.
            gpsTracker.showSettingsAlert();
            // Turn on location  in phone settings.
        }
        isDeviceLocationOnOrOff = String.valueOf(canGetLocation);


        if (!isLocationMatched) {
            currentGeoLocationStatus = "unVerified";
        } else if (isLocationMatched) {
            currentGeoLocationStatus = "verified";
        }


        String existingGeoStstus = HRSharedPreferences.getgeoLocationVerifiedStatus(getApplicationContext());


        if (existingGeoStstus.isEmpty()) {
            previousGeoLocationStatus = "";
        } else if (existingGeoStstus.equalsIgnoreCase("unverified")) {
            previousGeoLocationStatus = "unVerified";
        }

        if (existingGeoStstus.equalsIgnoreCase("verified")) {
            previousGeoLocationStatus = "verified";
        }


        // Saved last, so the next call sees this call's status as the previous one.
        HRSharedPreferences.savegeoLocationVerifiedStatus(getApplicationContext(), currentGeoLocationStatus);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "com.example.simpleapp";
        String channelName = "My Background Service";

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // IMPORTANCE_NONE keeps the ongoing service notification out of sight, and the
            // reminders use their own high-importance channel.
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
        startForeground(2, notification);
    }
    /**
     * Checks whether this process currently has foreground importance.
     */
    public  boolean isAppForground(Context mContext) {
        // Looks up this process by pid; a null process list or no matching pid gives false.
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = activityManager.getRunningAppProcesses();
        if (l == null) {
        return false;

        }

        for (ActivityManager.RunningAppProcessInfo p : l) {
            if (p.pid == android.os.Process.myPid()) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isAppRunning(final Context context) {
        // True as soon as any listed process has exactly the given name; a null list gives false.
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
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
     * Posts the prepared json off the main thread and reduces the reply to "success", "Fail" or
     * "Unavailable". onPostExecute then copies the reply's fields into the service on the main
     * thread.
     */
    public class GetClockDetails  extends AsyncTask<Void, Void, String> {


        @Override
        protected String doInBackground(Void... params) {

            String status = "success";
            String result = "Unavailable";

            try {

                String urii = userServerUrl + ServiceUrls.subUrl+"geoFenceClkInNotification";

                String response = CustomHttpClient.executeHttpPost(urii,json);

                System.out.println("called urii"+response);

                // An empty reply or the literal "Unavailable" is reported as "Unavailable" without
                // parsing.
                if(!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    remainderDataModel1 = new ReminderDataModel(response);

                    // Either a status code other than "200" or a status other than "success" marks
                    // the reply as "Fail".
                    if (!remainderDataModel1.getStatusCode().equalsIgnoreCase("200") || !remainderDataModel1.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }
                }
                else{
                    status =  "Unavailable";
                }
                // result is set only after parsing finishes, so any exception thrown earlier
                // leaves it "Unavailable".
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String message){
            super.onPostExecute(message);
            // Matches the "success" string set in doInBackground, since the comparison ignores
            // case.
            if(message.equalsIgnoreCase("Success"))
            {
                geoFenceClkInMin = remainderDataModel1.getGeoFenceClkInMin();
                employeeDoneClockIn = remainderDataModel1.getEmployeeDoneClockIn();
                employeeDoneClockOut = remainderDataModel1.getEmployeeDoneClockOut();
                isShiftEndTimeAfterStatus = remainderDataModel1.getIsShiftEndTimeAfterStatus();
                noOfRemaindersToDisplay = remainderDataModel1.getNoOfRemaindersToDisplay();


                geoFenceClkInMin = remainderDataModel1.getGeoFenceClkInMin();

                // Converted to seconds as in onStartCommand; the timer already scheduled keeps the
                // period it was given.
                if (!geoFenceClkInMin.isEmpty()) {
                    tracInterval = Double.parseDouble(geoFenceClkInMin);
                    tracInterval = tracInterval * 60;
                }
                isShiftStarted = remainderDataModel1.getShiftStartTimeStatus();
                isShiftEnded = remainderDataModel1.getShiftEndTimeStatus();
                // A reported clock-out ends the service, and onDestroy then cancels the timer so
                // no further reminders fire.
                if(employeeDoneClockOut.equalsIgnoreCase("true")){

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        stopForeground(true);
                    }
                    stopSelf();

                }
            }
            else if(message.equalsIgnoreCase("Fail")){

            }
            else if(message.equalsIgnoreCase("Unavailable")){

            }
        }

    }

}
