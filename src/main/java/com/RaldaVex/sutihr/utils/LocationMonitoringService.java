/*
 * Registers itself as the listener of the GPS and network providers, for whichever are enabled
 * when a start command arrives, and turns each fix into a local broadcast with latitude and
 * longitude as strings. onStartCommand first promotes the service to the foreground and then asks
 * for updates; onDestroy removes them, so stopping the service ends the tracking. Returning
 * START_STICKY asks the system to recreate the service if its process is killed.
 */
package com.RaldaVex.sutihr.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.RaldaVex.sutihr.R;

/**
 * Tracks the device's position while the employee is clocked in (the dashboard starts it after a
 * clock-in when geo tracking is on, and stops it at clock-out). It runs in the foreground and
 * passes every new fix to the app as a local broadcast ACTION_LOCATION_BROADCAST with
 * EXTRA_LATITUDE and EXTRA_LONGITUDE.
 */
public class LocationMonitoringService extends Service implements LocationListener {

    /**
     * The suffix is appended directly, with no separator; receivers must register for this exact
     * string.
     */
    public static final String ACTION_LOCATION_BROADCAST = LocationMonitoringService.class.getName() + "LocationBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";

    /**
     * Minimum time between requested updates, in milliseconds; LOCATION_DISTANCE is the minimum
     * movement in meters before a new fix is delivered.
     */
    private static final long LOCATION_INTERVAL = 10000;
    private static final float LOCATION_DISTANCE = 10f;

    private LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * No permission check runs here: a missing location permission surfaces as the
     * SecurityException caught below, which leaves the service in the foreground with no updates.
     */
    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Made foreground before anything else, so the ongoing notification is up even when no
        // provider is enabled.
        startMyOwnForeground();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Each enabled provider is registered separately with the same listener, so with both
            // on, fixes from both arrive and each is broadcast; with neither on, nothing is
            // requested and no broadcast follows.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, this);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, this);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    private void startMyOwnForeground() {
        String NOTIFICATION_CHANNEL_ID = "com.RaldaVex.sutihr.location";
        // Notification channels exist only from Android O; on older versions the builder's channel
        // id is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeated
            // start commands can run this.
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Location tracking", NotificationManager.IMPORTANCE_NONE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
        }
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(R.drawable.inouticon)
                .setContentTitle(getString(R.string.app_name))
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        // 3 is the id of the ongoing notification; startForeground requires it to be non-zero.
        startForeground(3, notification);
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        // Sent as strings, so receivers read them with getStringExtra, not getDoubleExtra.
        intent.putExtra(EXTRA_LATITUDE, String.valueOf(location.getLatitude()));
        intent.putExtra(EXTRA_LONGITUDE, String.valueOf(location.getLongitude()));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Null when the service is destroyed before any start command.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Provider changes after start are ignored: a provider switched on later is registered only at
     * the next start command.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
