/*
 * Keeps the best recent position for callers that need coordinates. The constructor runs
 * getLocation, which registers the tracker as listener with each enabled provider and seeds the
 * kept fix from their last known positions; later fixes arrive through onLocationChanged, and both
 * paths pass through keep. getLatitude and getLongitude read from the kept fix. Updates keep
 * coming until stopUsingGPS unregisters the tracker, so each owner should call it when done.
 */
package com.RaldaVex.sutihr.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.RaldaVex.sutihr.R;

/**
 * The device's position from Android's location service. On creation it asks the GPS and network
 * providers for updates and keeps the freshest last-known fix; canGetLocation() is false when both
 * providers are off. Callers need the ACCESS_FINE_LOCATION permission.
 */
public class GPSTracker implements LocationListener {

    /**
     * Providers report a new fix only after the device moves at least 10 metres and at least 60000
     * ms (one minute) have passed.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

    private final Context mContext;
    private LocationManager locationManager;
    private Location location;
    private boolean canGetLocation = false;
    /**
     * Last coordinates copied from a fix; both stay 0.0 until one arrives.
     */
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * The latest fix, or null when no provider is on or none has a fix yet.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Set from the provider switches only, so it can be true while location is still null.
            canGetLocation = isGPSEnabled || isNetworkEnabled;
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                // Network is read before GPS, so when both last fixes carry the same time the GPS
                // one wins the >= test in keep.
                keep(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                keep(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
        } catch (Exception e) {
            // A SecurityException when the permission is missing lands here; the fix already kept,
            // possibly null, is still returned.
            e.printStackTrace();
        }
        return location;
    }

    // A fix replaces the kept one only when it is newer.
    private void keep(Location fix) {
        // Fix times are milliseconds since the epoch: a kept fix at 5000 is replaced by one at
        // 5000 or later, but not by one at 4000.
        if (fix != null && (location == null || fix.getTime() >= location.getTime())) {
            location = fix;
            latitude = fix.getLatitude();
            longitude = fix.getLongitude();
        }
    }

    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    /**
     * Not refreshed by the empty provider callbacks below; it changes only when getLocation runs
     * again.
     */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    /**
     * Tells the user location is off and offers the location settings screen.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(mContext.getResources().getString(R.string.Locationisoff));
        alertDialog.setMessage(mContext.getResources().getString(R.string.Turnonlocationinsettingstocontinue));
        alertDialog.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Needed because mContext may not be an Activity, and starting an activity from
                // another context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location fix) {
        keep(fix);
    }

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
