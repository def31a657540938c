/*
 * Runs a Geocoder reverse lookup on a new thread for each call and joins the first match's address
 * lines with ", " into one string. The finally block sends the reply message whether or not the
 * lookup throws, so each call ends in one message to the given handler.
 */
package com.RaldaVex.sutihr.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the street address of a position on a background thread and hands it to the caller's
 * Handler: what == 1 with the address under "address", or what == 0 when none was found.
 */
public class LocationAddress {

    /**
     * Returns at once; the answer arrives later on the thread of the handler's looper, not on the
     * caller's thread.
     */
    public void getAddressFromLocation(final double latitude, final double longitude,
                                       final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                try {
                    // Asks for at most one result; a null or empty list leaves result null, which
                    // becomes what == 0 below.
                    List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        StringBuilder sb = new StringBuilder();
                        // getMaxAddressLineIndex is the last valid index, hence <=; when it is -1
                        // the loop is skipped and result is an empty string, which is still sent
                        // as what == 1.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            if (i > 0) {
                                sb.append(", ");
                            }
                            sb.append(address.getAddressLine(i));
                        }
                        result = sb.toString();
                    }
                } catch (Exception e) {
                    // A failing lookup, such as an IOException when the geocoder cannot be
                    // reached, is only logged; result stays null, so the handler gets what == 0.
                    e.printStackTrace();
                } finally {
                    // Message.obtain takes a pooled message; setTarget is what lets sendToTarget
                    // deliver it to handler.
                    Message message = Message.obtain();
                    message.setTarget(handler);
                    if (result != null) {
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        message.setData(bundle);
                    } else {
                        message.what = 0;
                    }
                    message.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
