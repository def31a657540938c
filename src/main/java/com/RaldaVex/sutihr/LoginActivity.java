/*
 * Runs the sign-in screen. On start it restores the saved server URL, user name, password and
 * remember flag into the fields, and can offer a biometric prompt that logs in with whatever the
 * fields hold. A login or forgot-password request is built as JSON in the shared sendData field
 * and posted by an AsyncTask to ServiceUrls.Url plus an endpoint name, so ServiceUrls.Url must be
 * set from the url field before the task runs. The parsed response decides whether the user goes
 * to OTP verification, the main screen, password change, an update prompt or an alert. When a
 * non-English language is saved, server messages go through a translation step before being shown.
 */
package com.RaldaVex.sutihr;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.ForgotPasswordDataModel;
import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ChangePasswordActivity;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomInputField;
import com.RaldaVex.sutihr.utils.CustomPasswordField;
import com.RaldaVex.sutihr.utils.CustomUI;
import com.RaldaVex.sutihr.utils.GPSTracker;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.SSOLogin;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.RaldaVex.sutihr.utils.Validation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is Login Activity class
 **/
public class LoginActivity extends AppCompatActivity {

    /**
     * Read from HRSharedPreferences in onCreate, then used by initializeUi to prefill both the
     * custom fields and the plain usrid/pwdtxt fields.
     */
    String userNameFromSharedpreferences, pwdFromSharedPreferences;
    boolean rememberPwdCheckBoxIsChecked;
    ActionBar actionBar;
    TextView url, actionBarTitleTextview, copyRight, showLogiURL, applicationVersion;
    EditText userNameAlertEditText;
    CheckBox chkRememberPwd;
    LinearLayout mainLayout;
    String message = "", titlse = "";

    /**
     * Touch coordinates: x1/y1 are recorded on ACTION_DOWN and x2/y2 on ACTION_UP, so onTouchEvent
     * can detect a leftward swipe.
     */
    float x1, x2, y1, y2;
    /**
     * Assigned on the SignInTask worker thread and read afterwards on the main thread by
     * onPostExecute, showUpdateAppAlert and sendUserIntoApp.
     */
    LoginDataModel loginDataModel;
    Button logInButton, forgotPwdOkButton, forgotPwdCancelButton;
    /**
     * Request body shared by both request builders and both tasks; each builder replaces it just
     * before it starts its task.
     */
    JSONObject sendData;
    ForgotPasswordDataModel forgotPasswordDataModel;
    CustomUI customToast;
    LoginActivity activity;
    /**
     * Server base URL restored from preferences; initializeUi falls back to a default host when it
     * is null or empty.
     */
    String userLoggidinServerURL = "", userLoggedInfirstTime = "false";
    ScrollView scroll;
    /**
     * userName and password are captured at validation or biometric success, then reused after the
     * response to save preferences and fill intent extras.
     */
    String loginRequestString, userName, password, Language = "", LanguageKey = "";
    CustomInputField userNameEditView;
    CustomPasswordField passwordEditView;
    CustomPasswordField showPassword;
    /**
     * Loaded in biometricAuthentication; only when true is the biometric prompt built and shown.
     */
    boolean fingerPrintEnable;
    BiometricManager biometricManager;
    boolean fingerPrintSwitch;

    int canAuthenticate;
    /**
     * alertDialog is one builder reused for every alert, so each caller sets the title, message
     * and positive button again before calling show.
     */
    AlertDialog.Builder alertDialog, pushNotificationalertDialog;
    ConnectionDetector connectionDetector;
    Dialog forgotPassworddialog;
    boolean isInternetPresent;
    /**
     * defaultTextDisplayed seeds the url field when the hidden server-URL entry is revealed from
     * the user-id box.
     */
    String forgotPasswordUserName, defaultTextDisplayed = "https://", deviceToken, deviceId;
    GPSTracker gpsTracker;
    double currentLocationLatitude, currentLocationLongitude;
    /**
     * While false, ForgotPasswordTask prints the raw forgot-password response to standard output.
     */
    boolean isProductionServerUrl = false;
    SignInTask asyncTask;
    SearchableSpinner languageSpinner;
    LinearLayout changeLanguageLayout;
    ForgotPasswordTask forgotpasswordTask;
    String networkIpAddress;
    Dialog progressDialog;
    TextView forgotPasswordTextView;
    String serverUrl;
    String isUpdatedversion = "false";
    ImageView navigationMenuImageView;
    /**
     * True while the plain password field is masked; each tap on its right-hand icon flips it.
     */
    boolean showpassword = true;
    /**
     * isBiometricLogin is sent as the string "true" or "false" in the login body; only "true" adds
     * the biometricSource key.
     */
    String appVersion, encryptedotp, isBiometricLogin = "false";
    SharedPreferences preferences;
    public static boolean callAPIforSavingDeviceToke;

    /**
     * Plain text fields that mirror the custom fields; validateInputFields takes its credentials
     * from these.
     */
    private EditText usrid;
    private EditText pwdtxt;

    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Below API 26 the window goes full screen and is locked to portrait; newer versions keep
        // the defaults.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        activity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        customToast = new CustomUI(activity, "toast");
        // The prompt is requested before initializeUi runs. Its success callback reads url and the
        // custom fields later, on the main executor, by which time initializeUi has assigned them.
        biometricAuthentication();
// for language change//
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // Language decides later whether server messages are shown as they are ("English" or
        // empty) or handed to a translator.
        Language = prefs.getString("Language", "");
        LanguageKey = prefs.getString("LanguageKey", "");


// default alert dialog//
        progressDialog = RaldavexProgress.CustomProgress(LoginActivity.this);
        pushNotificationalertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Alerts built from this builder can't be dismissed by back or by an outside tap; the user
        // must press a button.
        alertDialog.setCancelable(false);

        connectionDetector = new ConnectionDetector(activity);
        userLoggidinServerURL = HRSharedPreferences.getUserServerUrl(activity);
        showLogiURL = findViewById(R.id.showLogiURL);
        userNameFromSharedpreferences = HRSharedPreferences.getLoggedInUserNameToLoginAgain(activity);
        userLoggedInfirstTime = HRSharedPreferences.gUserFirsttimeLogintoApp(activity);
        // An empty but non-null "login again" name falls back to the plain saved user name; a null
        // value stays null and leaves the field blank.
        if (userNameFromSharedpreferences != null && userNameFromSharedpreferences.isEmpty()) {
            userNameFromSharedpreferences = HRSharedPreferences.getLoggedInUserName(activity);
        }

        pwdFromSharedPreferences = HRSharedPreferences.getLoggedInUserPassword(activity);
        rememberPwdCheckBoxIsChecked = HRSharedPreferences.getRememberCheckBoxIsChecked(activity);

        // Created up front so onBackPressed always has a task to cancel, even before any login
        // attempt.
        asyncTask = new SignInTask();


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
//       The below code is used to get the user's device token..
        deviceToken = HRSharedPreferences.getToken(LoginActivity.this);
        //used the below line to disable Crashlytics collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        if (deviceToken != null) {
            if (!deviceToken.isEmpty()) {
                // Removes at most one leading and one trailing double quote. The check below
                // strips one more pair, so a stored value of two quotes, abc, two quotes ends as
                // abc.
                deviceToken = deviceToken.replaceAll("^\"|\"$", "");

                if (deviceToken.charAt(0) == '"' && deviceToken.charAt(deviceToken.length() - 1) == '"') {

                    deviceToken = deviceToken.substring(1, deviceToken.length() - 1);

                }

            }

        } else {
            // With no stored token, the login body's deviceId is an empty string rather than
            // missing.
            deviceToken = "";
        }
        // Each time the login screen is created, the stored logged-in flag is cleared; it is set
        // back to true only after a successful login.
        HRSharedPreferences.saveisuserLoggedIn(activity, false);
        // Order matters: uIOnClickActions attaches listeners to views that initializeUi looks up,
        // so they would be null if this order were swapped.
        initializeUi();
        uIOnClickActions();


    }

    private void biometricAuthentication() {

        // This file name differs in case from "MY_PREFS_NAME" used in onCreate. Android treats
        // them as separate preference files.
        SharedPreferences pref = getSharedPreferences("My_prefs_name", MODE_PRIVATE);
        fingerPrintEnable = pref.getBoolean("fingerprint_enabled", false);


        if (fingerPrintEnable) {
            BiometricManager biometricManager = BiometricManager.from(LoginActivity.this);
            canAuthenticate = biometricManager.canAuthenticate();
            Executor executor = ContextCompat.getMainExecutor(LoginActivity.this);
            // Error and failure callbacks only call super, leaving the user on the normal login
            // form. Success logs in with the current field contents.
            BiometricPrompt biometricPrompt = new BiometricPrompt(LoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                }

                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    // The same base URL rule as the login button: the typed server URL plus
                    // "/ws/mapp/".
                    ServiceUrls.Url = url.getText().toString().trim().concat("/ws/mapp/");
                    hideSoftKeyboard();
                    // Reads the custom fields rather than usrid/pwdtxt, and skips
                    // validateInputFields, going straight to the request builder.
                    userName = userNameEditView.getText().toString().trim();
                    password = passwordEditView.getText().toString().trim();
                    isBiometricLogin = "true";
                    setLoginRequestObject();
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                }
            });

            // No explicit confirmation is needed after a passive biometric match; the "Cancel"
            // negative button closes the prompt without logging in.
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Authenticate with your biometric").setSubtitle("Login with your biometric credential ").setNegativeButtonText("Cancel").setConfirmationRequired(false).build();

            biometricPrompt.authenticate(promptInfo);
        }

    }

    public void hideSoftKeyboard() {
        // The keyboard is hidden through the focused view's window token, so nothing is done when
        // no view has focus.
        if (LoginActivity.this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void initializeUi() {
        Calendar calendar = Calendar.getInstance();
        int actualcurrentyear = calendar.get(Calendar.YEAR);

        chkRememberPwd = findViewById(R.id.chkRememberPwd);

        url = (EditText) findViewById(R.id.url);

        userLoggedInfirstTime.equalsIgnoreCase("success");

        ((EditText) url).setSelection(url.getText().length());


        userNameEditView = (CustomInputField) findViewById(R.id.userNameEditView);
        userNameEditView.setImageResource(R.drawable.user);
        userNameEditView.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        userNameEditView.setHint(getResources().getString(R.string.Username));
        // set to max length to edit text
        int charachtersLength = 50;
        // Both fields are limited to 50 characters. The second call repeats the same limit with a
        // literal value.
        userNameEditView.setEditTextMaxLength(charachtersLength);
        userNameEditView.setEditTextMaxLength(50);

        passwordEditView = (CustomPasswordField) findViewById(R.id.passwordEditView);
        passwordEditView.setImageResource(R.drawable.key);
        // The password variation masks the characters typed into the custom password field.
        passwordEditView.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditView.setEditTextMaxLength(charachtersLength);
        passwordEditView.setHint(getResources().getString(R.string.Password));
        forgotPasswordTextView = findViewById(R.id.forgotPasswordTextView);


        copyRight = findViewById(R.id.copyRight);
        String appVersion = HRSharedPreferences.getAppVersion(getApplication());
        // Builds the footer as "© <year> ... - v<version>", with the version read from
        // preferences.
        copyRight.setText("\u00A9 " + actualcurrentyear + " Example Soft, Inc. " + getResources().getString(R.string.AllrightsReserved) + " - v" + appVersion);


        logInButton = (Button) findViewById(R.id.logInButton);
        // Uses the saved server URL when one exists; otherwise it writes the default host into
        // both the field and the field variable.
        if (userLoggidinServerURL != null && !userLoggidinServerURL.equalsIgnoreCase("")) {
            url.setText(userLoggidinServerURL);

        } else {
            userLoggidinServerURL = "https://api.hrservice.example";
            url.setText(userLoggidinServerURL);
        }

        // When a name was remembered, focus moves to the password field so the user can type the
        // password straight away.
        if (userNameFromSharedpreferences != null && !userNameFromSharedpreferences.equals("")) {
            userNameEditView.setText(userNameFromSharedpreferences);
            passwordEditView.requestFocus();
        }
        // The password is prefilled only when one was stored, which happens when "remember
        // password" was checked at the last login.
        if (pwdFromSharedPreferences != null && !pwdFromSharedPreferences.equals("")) {
            passwordEditView.setText(pwdFromSharedPreferences);
            passwordEditView.moveCursor(passwordEditView.getText().toString().trim());
            passwordEditView.requestFocusFromTouch();
        }

        // The checkbox mirrors the stored remember flag, so the next login keeps or clears the
        // saved password to match.
        if (rememberPwdCheckBoxIsChecked) {
            chkRememberPwd.setChecked(true);
        } else {
            chkRememberPwd.setChecked(false);

        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the login button's window token so the keyboard starts hidden even when nothing has
        // focus yet.
        imm.hideSoftInputFromWindow(logInButton.getWindowToken(), 0);

        usrid = (EditText) findViewById(R.id.usrid);
        pwdtxt = (EditText) findViewById(R.id.pwd);

        // Repeats the same prefill for the plain fields that validation actually reads.
        if (userNameFromSharedpreferences != null && !userNameFromSharedpreferences.equals("")) {
            usrid.setText(userNameFromSharedpreferences);
            pwdtxt.requestFocus();
        }
        if (pwdFromSharedPreferences != null && !pwdFromSharedPreferences.equals("")) {
            pwdtxt.setText(pwdFromSharedPreferences);
            pwdtxt.requestFocusFromTouch();
        }


    }


    public void uIOnClickActions() {

        logInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServiceUrls.Url = url.getText().toString().trim().concat("/ws/mapp/");
                hideSoftKeyboard();
                validateInputFields();

            }
        });

        passwordEditView.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action on the custom password field also triggers
                // validation. Returning false lets the default Done handling still run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateInputFields();
                }
                return false;
            }
        });

        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordPopUp();
            }
        });


        pwdtxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // index 2 is the right compound drawable (the show/hide icon)
                    if (motionEvent.getRawX() >= pwdtxt.getRight() - pwdtxt.getCompoundDrawables()[2].getBounds().width()) {
                        // A null transformation shows the password as plain text, and the icon is
                        // swapped to match; the opposite branch masks it again.
                        if (showpassword) {
                            pwdtxt.setTransformationMethod(null);
                            pwdtxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.showpassword, 0);
                            showpassword = false;
                        } else {
                            pwdtxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            pwdtxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hidepassword, 0);
                            showpassword = true;
                        }
                        // Consuming the event stops the tap from also moving the cursor or opening
                        // the keyboard.
                        return true;
                    }
                }
                return false;
            }

        });

        pwdtxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (!focused) {
                    pwdtxt.getText().toString().length();
                }
            }
        });

        usrid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (usrid.getText().toString().trim().equalsIgnoreCase("url")) {
                    if (url.length() < defaultTextDisplayed.length()) {
                        url.setText(defaultTextDisplayed);
                    }
                    url.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void changeAppLanguage(String language) {
        Resources resources = getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Returns early when the current locale string already equals the requested one, avoiding
        // an endless recreate loop.
        if (configuration.locale.toString().equals(language)) {
            return;
        }
        Log.d("locale1", "onCreate: " + configuration.locale.toString());
        Locale locale = new Locale(language);
        resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // Writes the new locale into the live resource configuration, then recreates the activity
        // after 1000 ms so its views reload their strings.
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);

        Log.d("locale2", "onCreate: " + configuration.locale.toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recreate();
            }
        }, 1000);
    }

    public void showForgotPasswordPopUp() {
        forgotPassworddialog = new Dialog(this);

        // Untitled dialog stretched to full screen width, with the height wrapping its content.
        forgotPassworddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        forgotPassworddialog.setContentView(R.layout.forgot_password_alertdialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = forgotPassworddialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        userNameAlertEditText = (EditText) forgotPassworddialog.findViewById(R.id.userNameAlertEditText);

        // Prefills the dialog with the custom user-name field's text; the plain usrid field is
        // only trimmed in place.
        userNameAlertEditText.setText(userNameEditView.getText().toString().trim());
        usrid.setText(usrid.getText().toString().trim());
        userNameAlertEditText.setSelection(userNameAlertEditText.getText().length());

        forgotPwdCancelButton = (Button) forgotPassworddialog.findViewById(R.id.alertPwdCancelButton);
        forgotPwdOkButton = (Button) forgotPassworddialog.findViewById(R.id.alertPwdOkButton);

        forgotPwdCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPassworddialog.dismiss();
            }
        });

        forgotPwdOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                forgotPasswordUserName = userNameAlertEditText.getText().toString().trim();
                // The service base is set from the url field here too, because the forgot-password
                // task reads ServiceUrls.Url.
                ServiceUrls.Url = url.getText().toString().trim().concat("/ws/mapp/");
                // An empty name does nothing and leaves the dialog open; only a non-empty name
                // sends the request.
                if (forgotPasswordUserName != null && !forgotPasswordUserName.isEmpty()) {

                    setRequestObjetForgotPassword();
                }

            }
        });

        forgotPassworddialog.show();
    }

    public void setRequestObjetForgotPassword() {
        // Forgot-password body: user name, app version, device model and the fixed device type
        // "android". Unlike login, no password or device token is sent.
        sendData = new JSONObject();

        try {
            sendData.put("usn", forgotPasswordUserName);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplication()));
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            loginRequestString = sendData.toString();

        } catch (JSONException e) {
            // If a put fails, sendData still holds the keys added before the failure, and that
            // partial object is what the task posts.
            loginRequestString = "";
            e.printStackTrace();
        }
        // Connectivity is checked only after the body is built. Offline, the user sees an alert
        // and no task is started.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            forgotpasswordTask = new ForgotPasswordTask();
            forgotpasswordTask.execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        }

    }

    public void validateInputFields() {
        userName = userNameEditView.getText().toString().trim();
        password = passwordEditView.getText().toString().trim();
        // These assignments overwrite the values just read from the custom fields, so the plain
        // usrid/pwdtxt contents are what get validated and sent.
        userName = usrid.getText().toString().trim();
        password = pwdtxt.getText().toString().trim();
        // The user name is checked first, so when both are missing only the user-name alert
        // appears.
        if (!Validation.isNotNull(userName)) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.Usernameisrequired));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        } else if (!Validation.isNotNull(password)) {

            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Passwordisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        } else {
            setLoginRequestObject();
        }
    }

    public void setLoginRequestObject() {
        // biometricSource comes from the default preferences, under a different file from the
        // fingerprint flag, and is empty when never stored.
        String biometricType= PreferenceManager.getDefaultSharedPreferences(getApplication()).getString("biometric_type","");
        sendData = new JSONObject();
        try {
            sendData.put("usn", userName);
            sendData.put("pwd", password);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplication()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            // The cleaned device token from onCreate is sent as deviceId.
            sendData.put("deviceId", deviceToken);
            sendData.put("isBiometricLogin", isBiometricLogin);
            if(isBiometricLogin.equals("true")){
                sendData.put("biometricSource",biometricType);
            }
            loginRequestString = sendData.toString();

        } catch (JSONException e) {
            loginRequestString = "";
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {

            // A fresh SignInTask is made per attempt because an AsyncTask instance can be executed
            // only once.
            asyncTask = new SignInTask();
            asyncTask.execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        }
    }

    public void sendUserIntoApp() {
        // A two-factor flag of "true" sends the credentials, remember choice, server URL and
        // encrypted OTP to OTP_Verification. Any other value goes straight to MainActivity.
        if (loginDataModel.getUserTwoWayFactorFlag().equals("true")) {
            Intent otpClassIntent = new Intent();
            otpClassIntent.setClass(activity, OTP_Verification.class);
            otpClassIntent.putExtra("camefrom", "LoginActivity");
            otpClassIntent.putExtra("userName", userName);
            otpClassIntent.putExtra("passWord", password);
            otpClassIntent.putExtra("rememberMe", chkRememberPwd.isChecked());
            otpClassIntent.putExtra("serverURL", serverUrl);
            otpClassIntent.putExtra("encryptedotp", encryptedotp);
            startActivity(otpClassIntent);
            // finish removes the login screen from the back stack, so Back from the next screen
            // does not return here.
            finish();
        } else {

            Intent mainScreenClassIntent = new Intent();
            mainScreenClassIntent.setClass(activity, MainActivity.class);
            mainScreenClassIntent.putExtra("loginTypeName", loginDataModel.getLoginTypeName());
            mainScreenClassIntent.putExtra("loginEmployeeId", loginDataModel.getLoginEmployeeId());
            mainScreenClassIntent.putExtra("camefrom", "LoginActivity");
            startActivity(mainScreenClassIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the shared progress dialog, then cancels the login task with interruption. A
        // cancelled AsyncTask skips onPostExecute, so no navigation follows.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        asyncTask.cancel(true);
        finish();
        super.onBackPressed();
    }

    public void showUpdateAppAlert() {
        // Shown only from SignInTask's success path when the version flag is "false" and the
        // two-factor flag is not "true".
        alertDialog.setTitle(R.string.UpdateAvailable);
        alertDialog.setMessage(R.string.AnewandimprovedversionofSutiHRisavailablenowDoyouwanttoupdate);
        alertDialog.setPositiveButton(R.string.Update, new Dialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = getPackageName();
                try {
                    // Opens the app's store page through the market scheme and falls back to the
                    // web store URL when no app handles that scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                } catch (ActivityNotFoundException anfe) {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

                }

                dialog.dismiss();
                finish();
            }
        });

        alertDialog.setNegativeButton(R.string.Cancel, new Dialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel keeps the old version and rebuilds the same saved session state that the
                // normal success path writes, then continues into the app.
                if (loginDataModel.getUserTwoWayFactorFlag().equals("true")) {
                    serverUrl = loginDataModel.getuserServerURL().trim().concat("/ws/mapp/");
                    encryptedotp = loginDataModel.getEncryptedotp();
                }

                HRSharedPreferences.saveLoggedInUserNameToLoginAgain(activity, userName);

                HRSharedPreferences.saveLoggedInUserName(activity, userName);

                HRSharedPreferences.saveisuserLoggedIn(activity, true);


                // A checked box stores the password for prefill next time; an unchecked one
                // removes any stored password.
                if (chkRememberPwd.isChecked()) {
                    HRSharedPreferences.saveLoggedInUserPassword(activity, password);
                    HRSharedPreferences.saveRememberCheckBoxIsChecked(activity, true);

                } else {
                    HRSharedPreferences.removeLoggedInUserPassword(activity);
                    HRSharedPreferences.saveRememberCheckBoxIsChecked(activity, false);
                }


                HRSharedPreferences.saveLoggedInUserDetails(activity, loginDataModel);
                HRSharedPreferences.saveServiceCalled(activity, "false");
                sendUserIntoApp();

            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {

        switch (touchevent.getAction()) {

            // when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();

                //if right to left swipe event on screen
                if (x1 - x2 > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    Intent i = new Intent(LoginActivity.this, SSOLogin.class);
                    startActivity(i);
                    overridePendingTransition(R.animator.enter, R.animator.exit);

                    finish();

                }

                break;
            }
        }

        // Returning false leaves the event unconsumed after the swipe check.
        return false;
    }



    ////////////Asynchronous task///////////
    private class SignInTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Any exception below leaves the result as "Unavailable", which onPostExecute shows as
            // a temporarily unavailable service.
            String result = "Unavailable";
            try {
                String url = ServiceUrls.Url.concat("login");
                String xmlResdata = CustomHttpClient.executeHttpPost(url, sendData);

                longInfo(xmlResdata);
                // A response of "Unavailable" (any case) or an empty response is treated as no
                // service. Otherwise the body is parsed, and only status code "200" with status
                // "success" counts as success.
                if (!xmlResdata.equalsIgnoreCase("Unavailable") && !xmlResdata.equals("")) {
                    loginDataModel = new LoginDataModel(xmlResdata, activity);
                    System.out.println("sendData::" + xmlResdata);
                    if (loginDataModel.getStatusCode().equalsIgnoreCase("200") && loginDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "success";
                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Success branches on the version flag. With "false", two-factor users go straight to
            // OTP after saving only the server URL, and other users see the update prompt. Any
            // other value saves the full session state and continues.
            if (result.equalsIgnoreCase("success")) {
                isUpdatedversion = loginDataModel.getIsUpdatedVersion();
                if (isUpdatedversion.equals("false")) {
                    if (loginDataModel.getUserTwoWayFactorFlag().equals("true")) {
                        serverUrl = loginDataModel.getuserServerURL().trim().concat("/ws/mapp/");
                        HRSharedPreferences.saveUserServerUrl(activity, loginDataModel.getuserServerURL().trim());
                        encryptedotp = loginDataModel.getEncryptedotp();
                        sendUserIntoApp();
                    } else {
                        showUpdateAppAlert();
                    }

                } else {

                    if (loginDataModel.getUserTwoWayFactorFlag().equals("true")) {
                        serverUrl = loginDataModel.getuserServerURL().trim().concat("/ws/mapp/");
                        encryptedotp = loginDataModel.getEncryptedotp();
                    }

                    // Marks the first successful login once; later logins find "success" already
                    // stored and skip the write.
                    if (!HRSharedPreferences.gUserFirsttimeLogintoApp(activity).equalsIgnoreCase("success")) {

                        HRSharedPreferences.saveUserFirsttimeLogintoApp(activity, "success");
                    }

                    HRSharedPreferences.saveLoggedInUserNameToLoginAgain(activity, userName);

                    HRSharedPreferences.saveLoggedInUserName(activity, userName);

                    HRSharedPreferences.saveUserServerUrl(activity, loginDataModel.getuserServerURL().trim());

                    HRSharedPreferences.saveLoggedInUserDetails(activity, loginDataModel);
                    HRSharedPreferences.saveServiceCalled(activity, "false");

                    HRSharedPreferences.saveisuserLoggedIn(activity, true);
                    //save that the current login user has same unit access
                    HRSharedPreferences.SavesameunitAccess(activity,"true");
                    //save the other access unit Ids
                    if(loginDataModel.getOtherAccessUnitId()!=null) {
                        HRSharedPreferences.saveunitAccess(activity, loginDataModel.getOtherAccessUnitId());
                    }

                    if (chkRememberPwd.isChecked()) {
                        HRSharedPreferences.saveLoggedInUserPassword(activity, password);
                        HRSharedPreferences.saveRememberCheckBoxIsChecked(activity, true);

                    } else {
                        HRSharedPreferences.removeLoggedInUserPassword(activity);
                        HRSharedPreferences.saveRememberCheckBoxIsChecked(activity, false);
                    }
                    sendUserIntoApp();
                }

            } else if (result.equalsIgnoreCase("Fail")) {
                // status code 422 sends the user to change the password
                if (loginDataModel.getStatusCode().equalsIgnoreCase("422")) {

                    Intent i = new Intent(activity, ChangePasswordActivity.class);
                    i.putExtra("userName", userName);
                    i.putExtra("password", password);
                    i.putExtra("checkBoxBool", chkRememberPwd.isChecked());
                    startActivity(i);

                } else {
                    // Failure text is shown through DeepLanguage for non-English users, and in the
                    // plain alert when Language is null or "English".
                    if (Language != null && !Language.equalsIgnoreCase("English")) {
                        DeepLanguage deepLanguage = new DeepLanguage(LoginActivity.this, loginDataModel.getStatus());

                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(loginDataModel.getStatus());
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }

                }


            } else if (result.equalsIgnoreCase("Exception in Loading Xml")) {

                alertDialog.setTitle(R.string.LoginFailed);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            } else if (result.equalsIgnoreCase("Unavailable")) {

                // Reached when the response was empty or "Unavailable", or when an exception
                // occurred in doInBackground.
                alertDialog.setTitle(R.string.LoginFailed);
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }

    public static void longInfo(String str) {
        // Logs in 4000-character chunks by recursion, e.g. a 9500-character response gives pieces
        // of 4000, 4000 and 1500.
        if (str.length() > 4000) {
            Log.i("Login response", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i("Login response", str);
    }


    public class ForgotPasswordTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";

            try {
                // Mirrors SignInTask: post sendData to ServiceUrls.Url plus "forgotPassword" and
                // reduce the reply to "success", "Fail" or "Unavailable".
                String url = ServiceUrls.Url.concat("forgotPassword");
                String xmlResdata = CustomHttpClient.executeHttpPost(url, sendData);
                if (!isProductionServerUrl) {
                    System.out.println("Response forgotPassword... " + xmlResdata);
                }
                if (!xmlResdata.equalsIgnoreCase("Unavailable") && !xmlResdata.equals("")) {
                    forgotPasswordDataModel = new ForgotPasswordDataModel(xmlResdata, activity);

                    if (forgotPasswordDataModel.getStatusCode().equalsIgnoreCase("200") && forgotPasswordDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "success";
                    } else {
                        result = "Fail";
                    }

                } else {
                    result = "Unavailable";
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress dialog is closed before any translation starts, so the translation
            // request runs without a spinner.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }


            if (result.equalsIgnoreCase("success")) {
                // For non-English users the success message is translated asynchronously. That
                // task's onPostExecute closes the forgot-password dialog and shows the alert.
                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    String str = forgotPasswordDataModel.getMessage();
                    new DeeplLanguageDForAlerts().execute(str);
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    // The input dialog is dismissed only on success; on failure it stays open so
                    // the user can correct the name.
                    forgotPassworddialog.dismiss();
                    alertDialog.setMessage(forgotPasswordDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();

                }

            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    // A failed request with a non-English language hands the message to
                    // DeepLanguage, and no alert is built here.
                    DeepLanguage deepLanguage = new DeepLanguage(LoginActivity.this, forgotPasswordDataModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(forgotPasswordDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {

                alertDialog.setTitle(R.string.LoginFailed);
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }


    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        /**
         * status starts as "Unavailable" and text as empty. Both stay that way if an exception
         * stops doInBackground early.
         */
        String status = "Unavailable", text = "";

        @Override
        protected String doInBackground(String... textToTranslate) {
            // Builds {"text":[message],"target_lang":code}. The body for "French" carries
            // target_lang "fr", and an unrecognised language name gets "en".
            JSONObject sendData = new JSONObject();

            try {
                String str_mssg = textToTranslate[0];
                JSONArray textArray = new JSONArray();
                textArray.put(str_mssg);

                sendData.put("text", textArray);

                // When Language is null, no target_lang key is added at all.
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            sendData.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            sendData.put("target_lang", "hu");
                            break;
                        case "French":
                            sendData.put("target_lang", "fr");
                            break;
                        case "German":
                            sendData.put("target_lang", "de");
                            break;
                        case "Chinese (Traditional)":
                            sendData.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            sendData.put("target_lang", "zh-Hans");
                            break;
                        default:
                            sendData.put("target_lang", "en");
                            break;
                    }
                }
            } catch (JSONException e) {
                // A JSON building failure is rethrown unchecked, which ends the task with an
                // exception instead of a status.
                throw new RuntimeException(e);
            }

            String urlString = "https://api-free.deepl.com/v2/translate";
            HttpURLConnection connection = null;
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                try (OutputStream os = connection.getOutputStream()) {
                    os.write(sendData.toString().getBytes());
                    os.flush();
                }

                String result = "";
                int responseCode = connection.getResponseCode();
                // The body is read only for HTTP 200. Any other code leaves result empty, which
                // becomes status "fail" below.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        String inputLine;
                        StringBuilder response = new StringBuilder();
                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                        result = response.toString();
                    }
                }

                if (result.equalsIgnoreCase("Unavailable") || result.equals("")) {
                    status = "fail";
                } else {

                    // Takes the first entry of the "translations" array and its "text" field; a
                    // reply without that shape throws and is caught below.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("translations");
                    JSONObject resultObject = jsonArray.getJSONObject(0);
                    text = resultObject.getString("text");
                    // "Success" has a capital S, which onPostExecute still accepts because it
                    // compares without regard to case.
                    status = "Success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return status;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            // Closes the progress dialog if it is still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // For any result other than "success", the untranslated message is shown.
            if (!status.equalsIgnoreCase("success")) {
                text = forgotPasswordDataModel.getMessage();
            }
            // The title is always "Success", because this task is started only from
            // ForgotPasswordTask's success branch.
            alertDialog.setTitle(getResources().getString(R.string.Success));
            // Closes the forgot-password input dialog before the result alert opens.
            forgotPassworddialog.dismiss();
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        }

    }


}
