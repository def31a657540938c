package com.RaldaVex.sutihr.services;

import android.content.Context;

import com.RaldaVex.sutihr.utils.HRSharedPreferences;

/**
 * Receives the device's push token. A new token is saved (HRSharedPreferences.saveToken) and
 * callAPIforSavingDeviceToke is raised, so the dashboard sends it to the server
 * (saveDeviceDetailsForPushNotification) and lowers the flag again.
 * Firebase Cloud Messaging is not in this build, so nothing calls onNewToken here.
 */
public class MyFirebaseInstanceIDService {

    public static boolean callAPIforSavingDeviceToke = false;

    public static void onNewToken(Context context, String token) {
        HRSharedPreferences.saveToken(context, token);
        callAPIforSavingDeviceToke = true;
    }
}
