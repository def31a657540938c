/*
 * Shows a splash screen for about two seconds, then opens LoginActivity and closes itself. While
 * it shows, it creates an offline folder, stores the device model, screen size and app version
 * through HRSharedPreferences, and applies the stored language. Any stored language name other
 * than the six it recognises becomes English, with its key written back to "MY_PREFS_NAME". The
 * CountDownTimer in `tim` is the only route to the login screen. onDestroy cancels it, so a splash
 * destroyed early never launches login, and Back is ignored so the timer decides when the screen
 * closes.
 */
package com.RaldaVex.sutihr;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    CountDownTimer tim;
    /**
     * Static and set in onCreate just before saveImageDirectory, which builds its external path
     * from it, so those two calls must keep their order.
     */
    static String root;
    String loggedInUserName;
    SimpleDateFormat dateFormat2, dateFormat;
    String service_current_time;
    long differenceInHours, difference;
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    String deviceModal;
    String appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fullscreen and the portrait lock apply only below API 26 (O); newer devices keep the
        // default window and orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_splash);

        root = Environment.getExternalStorageDirectory().toString();
        saveImageDirectory(this);

        // Must run before the width and height are saved below, or both would be stored as 0.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        appVersion = getAppVersion();
        deviceModal = getDeviceModel();
        HRSharedPreferences.saveDeviceModel(this, deviceModal);
        HRSharedPreferences.saveDeviceWidth(this, displayMetrics.widthPixels);
        HRSharedPreferences.saveDeviceHeight(this, displayMetrics.heightPixels);
        HRSharedPreferences.saveAppVersion(this, appVersion);

        // Rewrites the stored name together with its key, so the two always agree. For example,
        // stored "Hungarian" keeps "Hungarian" and gets key "hu", while a missing or unrecognised
        // name is replaced by "English" and "en".
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        String sharedRetrievedName = prefs.getString("Language", "");
        SharedPreferences.Editor editor = prefs.edit();
        if (sharedRetrievedName.equals("Spanish")) {

            editor.putString("Language", "Spanish");
            editor.putString("LanguageKey", "es");
        } else if (sharedRetrievedName.equals("Hungarian")) {

            editor.putString("Language", "Hungarian");
            editor.putString("LanguageKey", "hu");
        } else if (sharedRetrievedName.equals("French")) {

            editor.putString("Language", "French");
            editor.putString("LanguageKey", "fr");
        } else if (sharedRetrievedName.equals("German")) {

            editor.putString("Language", "German");
            editor.putString("LanguageKey", "de");
        } else if (sharedRetrievedName.equals("Chinese (Simplified)")) {

            editor.putString("Language", "Chinese (Simplified)");
            editor.putString("LanguageKey", "zh-Hans");
        } else if (sharedRetrievedName.equals("Chinese (Traditional)")) {

            editor.putString("Language", "Chinese (Traditional)");
            editor.putString("LanguageKey", "zh-Hant");
        } else {

            editor.putString("Language", "English");
            editor.putString("LanguageKey", "en");
        }
        // apply() updates the in-memory preferences at once, so the read on the next line already
        // sees the key written here, even before it reaches disk.
        editor.apply();
        String language = prefs.getString("LanguageKey", "");

        Log.d("TAG", "onCreate: language changing to "+language);
        changeAppLanguage(language);


        // Counts down 2000 ms with 1000 ms ticks; onTick does nothing, and onFinish, about two
        // seconds after start(), opens the login screen.
        tim = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                closeScreen();
            }
        };
        tim.start();


    }

    /**
     * The two Chinese keys map to the Locale constants with regions, because new Locale("zh-Hans")
     * would treat the whole string as a language code. Other keys such as "fr" become
     * language-only locales. The configuration is updated, and the process default locale set,
     * only when the current locale differs.
     */
    private void changeAppLanguage(String language) {
        Locale locale;
        if(language.equals("zh-Hans")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if(language.equals("zh-Hant")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            locale = new Locale(language);
        }

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if(!configuration.locale.equals(locale)) {
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }

    public String getDeviceModel() {
        // Gives manufacturer, model, release string, then the name of the VERSION_CODES field
        // whose value equals SDK_INT.
        String deviceModel = Build.MANUFACTURER + " " + Build.MODEL + ' ' + Build.VERSION.RELEASE + " " + versionCodeName();
        return deviceModel;
    }

    /**
     * Scans the public fields of Build.VERSION_CODES by reflection and returns the name of the
     * first int field whose value equals SDK_INT; on API 26 that is "O". If no field matches, it
     * returns the number itself, for example "34".
     */
    private static String versionCodeName() {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash screen is showing
    }

    /**
     * finish() after startActivity takes the splash off the back stack, so Back from the login
     * screen does not return here; "camefrom" tells the next screen where it was opened from.
     */
    protected void closeScreen() {
        Intent i = new Intent();
        i.setClass(SplashActivity.this, LoginActivity.class);
        i.putExtra("camefrom", "SplashActivity");
        startActivity(i);
        finish();
    }

    /**
     * Reads versionName from the package's own PackageInfo, requested with flags 0 because no
     * extra sections are needed.
     */
    public String getAppVersion() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName.toString();
        return version;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so onFinish cannot fire after the activity is gone and start
        // LoginActivity from a dead screen.
        if (tim != null) {
            tim.cancel();
        }
        super.onDestroy();
    }


    /**
     * Uses external storage only when its state is MEDIA_MOUNTED, and otherwise the app cache
     * directory. mkdirs also creates any missing parent folders, and the exists check skips the
     * call when the folder is already there.
     */
    public void saveImageDirectory(Context context) {

        String state = Environment.getExternalStorageState();
        File folder = null;

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            folder = new File(root + "/.SutiHROffline");
        } else {
            folder = new File(context.getCacheDir() + "/.SutiHROffline");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
