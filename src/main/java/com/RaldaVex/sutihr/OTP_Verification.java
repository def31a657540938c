/*
 * Runs the second step of login, where the user enters a one-time code or asks for a new one. It
 * takes the username, password, server address and encrypted OTP token from the caller and posts
 * them to the server's login endpoint. Both buttons go through setLoginRequestObject, which builds
 * the JSON body and starts the VerifyOTP background task. The shared isresendOTP flag tells the
 * request builder and the result handler which of the two actions is running. A 90-second
 * countdown leaves only Continue usable until it ends, then only Send OTP. A successful
 * verification saves the session in HRSharedPreferences and opens MainActivity, unless the server
 * marks the installed version as outdated.
 */
package com.RaldaVex.sutihr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.utils.ChangePasswordActivity;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class OTP_Verification extends AppCompatActivity {

    AlertDialog.Builder alertDialog;
    String Language;
    ConnectionDetector connectionDetector;
    String deviceToken, message;
    Dialog progressDialog;
    /**
     * Built by setLoginRequestObject and read by VerifyOTP.doInBackground, so it must be filled
     * before the task is executed.
     */
    JSONObject sendData;
    String loginRequestString;
    LoginDataModel loginDataModel;
    VerifyOTP verifyOTP;
    boolean isInternetPresent;
    /**
     * Overwritten from the server response on a successful verification; the string "false" there
     * triggers the update prompt.
     */
    String isUpdatedversion = "false";
    /**
     * encryptedotp starts as the token passed in by the caller and is replaced by the token
     * returned after each successful resend.
     */
    String userName = "", password = "", serverURL = "", encryptedotp = "";
    /**
     * isresendOTP is set by whichever button was pressed last and read both when the request is
     * built and when its result is handled.
     */
    boolean rememberme = false, isresendOTP = false;
    EditText usernameedttext, otp;
    TextView timertxt, errortxt;
    Button continuebtn;
    Button sendotpbtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        usernameedttext = findViewById(R.id.username);
        otp = findViewById(R.id.otp);
        timertxt = findViewById(R.id.timertext);
        errortxt = findViewById(R.id.errortext);
        continuebtn = findViewById(R.id.continueButton);
        sendotpbtn = findViewById(R.id.sendOtpButton);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        TextView copyRight = (TextView) findViewById(R.id.copyRight);
        copyRight.setText("© " + year + " RaldaVex, Inc. All Rights Reserved - v" + HRSharedPreferences.getAppVersion(getApplication()));
        deviceToken = HRSharedPreferences.getToken(OTP_Verification.this);
        connectionDetector = new ConnectionDetector(this);
        Intent getintent = getIntent();
        userName = getintent.getStringExtra("userName");
        password = getintent.getStringExtra("passWord");
        serverURL = getintent.getStringExtra("serverURL");
        encryptedotp = getintent.getStringExtra("encryptedotp");
        // Defaults to false when the caller passes no rememberMe extra.
        rememberme = getintent.getBooleanExtra("rememberMe", false);
        usernameedttext.setText(userName);
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        progressDialog = RaldavexProgress.CustomProgress(OTP_Verification.this);
        // The countdown starts at once, so the code delivered before this screen opened is timed
        // from the moment the screen appears.
        startTimer();

        // A missing token is turned into an empty string so the request's deviceId field is always
        // a string.
        if (deviceToken == null) {
            deviceToken = "";
        } else {
            if (!deviceToken.isEmpty()) {
                // The regex removes one leading and one trailing double quote. The check below
                // strips a second pair if one remains, e.g. ""abc"" becomes "abc" after the regex
                // and abc after the substring.
                deviceToken = deviceToken.replaceAll("^\"|\"$", "");
                if (deviceToken.charAt(0) == '"' && deviceToken.charAt(deviceToken.length() - 1) == '"') {
                    deviceToken = deviceToken.substring(1, deviceToken.length() - 1);
                }
            }
        }

        sendotpbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // The flag must be set before the request is built so that the resend keys are
                // used instead of the OTP keys.
                isresendOTP = true;
                setLoginRequestObject();
            }
        });

        continuebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                isresendOTP = false;
                // Only a fully empty field is blocked here. Whitespace-only input passes and is
                // trimmed to an empty OTP when the request is built.
                if (otp.getText().toString().isEmpty()) {
                    otp.requestFocus();
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.OTPisrequired));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    setLoginRequestObject();
                }
            }
        });
    }

    /**
     * Posts sendData on a background thread and reduces the outcome to "success", "Fail" or
     * "Unavailable", which onPostExecute turns into UI actions on the main thread.
     */
    private class VerifyOTP extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {

            try {
                // The base URL must end with a separator because "login" is appended directly,
                // e.g. "base/" gives "base/login".
                String serviceLoginURL = serverURL + "login";
                String postGetDataFromServer = CustomHttpClient.executeHttpPost(serviceLoginURL, sendData);
                LoginActivity.longInfo(postGetDataFromServer);

                // The HTTP helper's "Unavailable" marker and an empty body are both treated as the
                // service being down.
                if (postGetDataFromServer.equalsIgnoreCase("Unavailable") || postGetDataFromServer.equals("")) {
                    return "Unavailable";

                } else {

                    // Stored in a field so onPostExecute can read the parsed status, version flag
                    // and new OTP token.
                    loginDataModel = new LoginDataModel(postGetDataFromServer, OTP_Verification.this);
                    String statusCode = loginDataModel.getStatusCode();
                    String status = loginDataModel.getStatus();

                    // Both checks must pass, case-insensitively; a 200 status code whose status
                    // text is not "success" still counts as "Fail".
                    if (statusCode.equalsIgnoreCase("200") && status.equalsIgnoreCase("success")) {
                        return "success";

                    } else {
                        return "Fail";
                    }
                }

            } catch (Exception e) {
                // Any exception, including a parse failure, is reported as "Unavailable", so the
                // user sees the service-unavailable alert.
                e.printStackTrace();
                return "Unavailable";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed before branching so the progress dialog never stays over any of the result
            // dialogs.
            progressDialog.dismiss();

            if (result.equalsIgnoreCase("success")) {

                // A verification request, not a resend, so a success means the OTP was accepted
                // and the session can be saved.
                if (isresendOTP == false) {
                    isUpdatedversion = loginDataModel.getIsUpdatedVersion();

                    // Only the exact string "false" shows the update prompt; any other value goes
                    // straight into the app.
                    if (isUpdatedversion.equals("false")) {

                        showUpdateAppAlert();

                    } else {

                        HRSharedPreferences.saveLoggedInUserNameToLoginAgain(OTP_Verification.this, userName);
                        HRSharedPreferences.saveLoggedInUserName(OTP_Verification.this, userName);
                        HRSharedPreferences.saveLoggedInUserDetails(OTP_Verification.this, loginDataModel);
                        HRSharedPreferences.saveServiceCalled(OTP_Verification.this, "false");

                        if (rememberme == true) {
                            HRSharedPreferences.saveLoggedInUserPassword(OTP_Verification.this, password);
                            HRSharedPreferences.saveRememberCheckBoxIsChecked(OTP_Verification.this, true);

                        } else {
                            HRSharedPreferences.removeLoggedInUserPassword(OTP_Verification.this);
                            HRSharedPreferences.saveRememberCheckBoxIsChecked(OTP_Verification.this, false);
                        }

                        sendUserIntoApp();
                    }
                } else {
                    // After a resend the server's new encrypted token replaces the old one, and
                    // the next Continue sends it as userTwoWayFactorStr alongside the typed code;
                    // the countdown restarts.
                    encryptedotp = loginDataModel.getEncryptedotp();
                    startTimer();
                    Toast.makeText(OTP_Verification.this, "OTP sent successfully", Toast.LENGTH_SHORT).show();
                }

            } else if (result.equalsIgnoreCase("Fail")) {

                // The "Fail" result is returned only after loginDataModel was assigned, so it is
                // set here.
                String statusCode = loginDataModel.getStatusCode();

                // A 422 code opens the change-password screen with the credentials and remember-me
                // choice; this screen is not finished, so back returns to it.
                if (statusCode.equalsIgnoreCase("422")) {

                    Intent intent = new Intent(OTP_Verification.this, ChangePasswordActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("password", password);
                    intent.putExtra("checkBoxBool", rememberme);
                    startActivity(intent);

                } else if (Language != null && !Language.equalsIgnoreCase("English")) {

                    // For any language other than English, including an empty setting, the
                    // server's status text is handed to DeepLanguage instead of being shown in the
                    // plain alert.
                    DeepLanguage deepLanguage = new DeepLanguage(OTP_Verification.this, loginDataModel.getStatus());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(loginDataModel.getStatus());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Exception in Loading Xml")) {
                alertDialog.setTitle(getResources().getString(R.string.LoginFailed));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Covers network errors, empty responses and exceptions from doInBackground.
                alertDialog.setTitle(getResources().getString(R.string.LoginFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }

    }


    private void startTimer() {
        // 90-second OTP validity timer
        sendotpbtn.setClickable(false);
        sendotpbtn.setEnabled(false);
        sendotpbtn.setAlpha((float) .4);
        continuebtn.setClickable(true);
        continuebtn.setEnabled(true);
        continuebtn.setAlpha(1);

        // Runs 90000 ms in total with a tick every 1000 ms.
        new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timertxt.setTextColor(getResources().getColor(R.color.black));
                // Whole seconds left, padded to two digits only when a single digit, e.g. 7000 ms
                // gives "07" and 45000 ms gives "45".
                long finishedSeconds = millisUntilFinished / 1000;
                String min = String.valueOf(finishedSeconds);
                if (min.length() == 1) {
                    min = "0" + String.valueOf(finishedSeconds);
                }
                timertxt.setVisibility(View.VISIBLE);
                errortxt.setVisibility(View.GONE);
                String time = "2131821052 " + min + " 2131821843";
                timertxt.setText(time);
            }

            @Override
            public void onFinish() {
                sendotpbtn.setClickable(true);
                sendotpbtn.setEnabled(true);
                sendotpbtn.setAlpha(1);
                continuebtn.setClickable(false);
                continuebtn.setEnabled(false);
                continuebtn.setAlpha((float) .4);
                errortxt.setVisibility(View.VISIBLE);
                timertxt.setVisibility(View.GONE);
            }
        }.start();
    }

    // Builds the login/OTP request and sends it when a connection is available
    public void setLoginRequestObject() {
        // A fresh object on each call keeps the verify-only keys out of a resend request and the
        // resend key out of a verify request.
        sendData = new JSONObject();
        try {
            sendData.put("usn", userName);
            sendData.put("pwd", password);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplication()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("deviceId", deviceToken);
            sendData.put("userTwoWayFactorFlag", "true");
            // A resend carries only the resend flag; a verification carries the stored encrypted
            // token plus the trimmed typed code.
            if (isresendOTP) {
                sendData.put("resendUserTwoWayFactorOTP", "true");
            } else {
                sendData.put("userTwoWayFactorStr", encryptedotp);
                sendData.put("userTwoWayFactorOTP", otp.getText().toString().trim());
            }

            loginRequestString = sendData.toString();
            Log.d("TAG", "setLoginRequestObject");

        } catch (JSONException e) {
            loginRequestString = "";
            e.printStackTrace();
        }

        // Connectivity is checked only after the body is built; when offline, an alert is shown
        // and no task starts.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // A new task instance is created each time because an AsyncTask can be executed only
            // once.
            verifyOTP = new VerifyOTP();
            verifyOTP.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    //------------------------------------------UPDATE VERSION IS AVILABLE---------------------------------------------------
    public void showUpdateAppAlert() {

        alertDialog.setTitle(getResources().getString(R.string.UpdateAvailable));
        alertDialog.setMessage(getResources().getString(R.string.newimprovedversionofSutiHRisavailablenoDoyouwanttoupdate));
        alertDialog.setPositiveButton(R.string.Update, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Tries the store app through the market scheme first and falls back to the
                // store's web page when no app handles that intent. It then closes this screen
                // without saving the session.
                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                dialog.dismiss();
                finish();
            }
        });

        alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel saves the same session data as the normal success path and then enters
                // the app on the current version.
                HRSharedPreferences.saveLoggedInUserNameToLoginAgain(OTP_Verification.this, userName);
                HRSharedPreferences.saveLoggedInUserName(OTP_Verification.this, userName);
                if (rememberme == true) {
                    HRSharedPreferences.saveLoggedInUserPassword(OTP_Verification.this, password);
                    HRSharedPreferences.saveRememberCheckBoxIsChecked(OTP_Verification.this, true);

                } else {
                    HRSharedPreferences.removeLoggedInUserPassword(OTP_Verification.this);
                    HRSharedPreferences.saveRememberCheckBoxIsChecked(OTP_Verification.this, false);
                }
                HRSharedPreferences.saveLoggedInUserDetails(OTP_Verification.this, loginDataModel);
                HRSharedPreferences.saveServiceCalled(OTP_Verification.this, "false");

                sendUserIntoApp();
            }
        });
        alertDialog.show();
    }

    //---------------------------------------------SENDING USER INTO SPECIFIC APP---------------------------------------------------
    public void sendUserIntoApp() {
        // finish() after starting MainActivity removes this screen from the back stack, so back
        // does not return to OTP entry.
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("camefrom", "LoginActivity");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always opens a new LoginActivity marked as coming from the splash screen, then
        // closes this one.
        Intent intent = new Intent(OTP_Verification.this, LoginActivity.class);
        intent.putExtra("camefrom", "SplashActivity");
        startActivity(intent);
        finish();
    }


}
