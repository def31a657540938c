package com.RaldaVex.sutihr;

/**
 * The app's Application class (android:name in the manifest). It holds the last clock-in/out
 * time for the running process; MainActivity clears it on exit and on logout.
 */
public class Application extends android.app.Application {

    private String clockInOutTime;

    public void setClockInOutTime(String clockInOutTime) {
        this.clockInOutTime = clockInOutTime;
    }
}
