package com.RaldaVex.sutihr.utils;

public class ConstantKeys {

    /**
     * Desired interval, in milliseconds, between location updates for automatic clock in/out.
     */
    public static final long LOCATION_INTERVAL = 60 * 1000;
}
