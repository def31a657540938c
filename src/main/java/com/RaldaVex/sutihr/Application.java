package com.RaldaVex.sutihr;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * The app's Application class (android:name in the manifest). It holds the last clock-in/out
 * time for the running process; MainActivity clears it on exit and on logout. It starts Firebase
 * (Crashlytics, Analytics) with the project's options, which the screens use from their start.
 */
public class Application extends android.app.Application {

    private String clockInOutTime;

    @Override
    public void onCreate() {
        super.onCreate();
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.firebase_app_id))
                    .setApiKey(getString(R.string.firebase_api_key))
                    .setProjectId(getString(R.string.firebase_project_id))
                    .build());
        }
    }

    public void setClockInOutTime(String clockInOutTime) {
        this.clockInOutTime = clockInOutTime;
    }
}
