/*
 * Shows the signed-in employee's profile and lets them change app settings: display language, a
 * map coordinate toggle, biometric login, and a feedback rating sent to the server. onCreateView
 * copies session values from HRSharedPreferences into fields. It then calls intializeUI,
 * setDataToUi and UIOnclickActions in that order, because each step reads the views or fields set
 * by the one before it. Settings live in three separate SharedPreferences stores: "MY_PREFS_NAME"
 * for language, "My_prefs_name" for the fingerprint flag, and the default preferences for the
 * biometric type. Rating flows from showratingPopUp through requestObjetToSendRating, which builds
 * sendData and starts RateusTask; after a successful high rating the task offers the store
 * listing.
 */
package com.RaldaVex.sutihr.fragments.userprofle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.RateUsDataModel;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileFragment extends Fragment {
    CircleImageView userProfileImageView;
    TextView userNameTextView, userIDTextView, userGenderTextView, userDOBTextView, userWorkEmailTextView,
            userWorkPhoneTextView, userMobileTextView, geoLocationHeading;
    String userName, userId, userGender, userDOB, userEmail, userWorkPhone, userMobile;
    public ImageLoader imageLoader;
    /**
     * Points at the most recently created instance; onCreateView reassigns it each time a view is
     * built.
     */
    public static UserProfileFragment activityContext;
    SearchableSpinner languageSpinner;
    Button updateLanguageBtn;
    /**
     * Hold the display name and code of the saved language, read from "MY_PREFS_NAME" in
     * setDataToUi and re-read after the update dialog writes new values.
     */
    String Language = "", LanguageKey = "";
    /**
     * Parallel resource arrays: index i of languages_code is the code for the name at index i of
     * languages_array, which also backs the spinner adapter.
     */
    String[] languages_array, languages_code;
    Switch longLatSwitch,fingerprintSwitch, FaceIdSwitch;
    AlertDialog.Builder alertDialog;
    AlertDialog dialog;
    /**
     * Built by requestObjetToSendRating on the UI thread and read by RateusTask.doInBackground, so
     * it must be filled before the task is executed.
     */
    JSONObject sendData;
    /**
     * Session values captured once in onCreateView and copied into the feedback JSON; they keep
     * those values for the fragment's lifetime.
     */
    String appversion, deviceType, deviceModel, serverURL, companyName, companyId,rating, ratingComments,dateFmt,
            loginCompanyId,Username,loginEmpUserId,loginEmployeeId,unitId,unitTimeZone,usn,loginPerson;

    LinearLayout rateusLayout;
    Button submit_rating_btn;
    EditText comment;
    RatingBar ratingbar;
    RateusTask asyncTask;
    Dialog progressDialog;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    RateUsDataModel rateUsDataModel;
    Switch reminderSwitch;
    /**
     * String flags from the saved login details and preferences; geoFence holds "true" or "false"
     * as written by the coordinate switch.
     */
    String geoFencefromLoginResponse, geoFence, workEmailId, geoFenceClkInNotification;
    LinearLayout bioAuthLayout;
    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means layout parameters on the layout's root element are not resolved
        // against container.
        View root = inflater.inflate(R.layout.user_profile, null);
        // Built with the application context rather than the activity.
        imageLoader = new ImageLoader(getActivity().getApplicationContext());
        activityContext = this;

        // Both arrays must be loaded before setDataToUi, which matches the saved code against
        // languages_code by adapter position.
        languages_array = getResources().getStringArray(R.array.languages_array);
        languages_code = getResources().getStringArray(R.array.languages_code_array);
        appversion= HRSharedPreferences.getAppVersion(getContext());
        // Fixed platform label sent as deviceType in the rating payload.
        deviceType="android";
        deviceModel=HRSharedPreferences.getDeviceModel(getContext());
        // Each getter call fetches the logged-in details again; the values end up in the fields
        // used by requestObjetToSendRating.
        serverURL=HRSharedPreferences.getLoggedInUserDetails(getContext()).getuserServerURL();
        companyName=HRSharedPreferences.getLoggedInUserDetails(getContext()).getCompanyName();
        Username=HRSharedPreferences.getLoggedInUserDetails(getContext()).getUserName();
        workEmailId= HRSharedPreferences.getLoggedInUserDetails(getContext()).getworkEmailId();
        companyId=HRSharedPreferences.getLoggedInUserDetails(getContext()).getLoginCompanyId();
        dateFmt=HRSharedPreferences.getLoggedInUserDetails(getContext()).getDateFormat();
        loginCompanyId=HRSharedPreferences.getLoggedInUserDetails(getContext()).getLoginCompanyId();
        loginEmpUserId=HRSharedPreferences.getLoggedInUserDetails(getContext()).getLoginEmpUserId();
        loginEmployeeId=HRSharedPreferences.getLoggedInUserDetails(getContext()).getLoginEmployeeId();
        unitId=HRSharedPreferences.getLoggedInUserDetails(getContext()).getLoginUnitId();
        unitTimeZone=HRSharedPreferences.getLoggedInUserDetails(getContext()).getUnitTimeZone();
        usn=HRSharedPreferences.getLoggedInUserDetails(getContext()).getUserName();
        loginPerson = HRSharedPreferences.getLoggedInUserDetails(getContext()).getLoginPerson();


        // Order matters: setDataToUi needs the bound views and geofence fields, and
        // UIOnclickActions attaches listeners only after the switches have their restored state.
        intializeUI(root);
        setDataToUi();
        UIOnclickActions();
        return root;

    }



    /**
     * Finds every view used later and reads the three geofence values from preferences; the views
     * are bound to fields, so a later call would rebind them to the new root.
     */
    private void intializeUI(View root) {
        userProfileImageView = (CircleImageView) root.findViewById(R.id.userProfileImageView);
        userNameTextView = (TextView) root.findViewById(R.id.userNameTextView);
        userIDTextView = (TextView) root.findViewById(R.id.userIDTextView);
        userGenderTextView = (TextView) root.findViewById(R.id.userGenderTextView);
        userDOBTextView = (TextView) root.findViewById(R.id.userDOBTextView);
        userWorkEmailTextView = (TextView) root.findViewById(R.id.userWorkEmailTextView);
        userWorkPhoneTextView = (TextView) root.findViewById(R.id.userWorkPhoneTextView);
        userMobileTextView = (TextView) root.findViewById(R.id.userMobileTextView);
        geoLocationHeading=(TextView)root.findViewById(R.id.geoLocationHeading);
        languageSpinner = (SearchableSpinner) root.findViewById(R.id.languageSpinner);
        updateLanguageBtn = (Button) root.findViewById(R.id.languageUpdateBtn);
        longLatSwitch = (Switch) root.findViewById(R.id.longLatSwitch);
        fingerprintSwitch = (Switch) root.findViewById(R.id.touchidloginSwitch);
        rateusLayout = (LinearLayout) root.findViewById(R.id.rateusLayout);
        bioAuthLayout=(LinearLayout) root.findViewById(R.id.biomericAuthentication);
        // Compared with "1" in setDataToUi to decide whether the coordinate option is shown at
        // all.
        geoFencefromLoginResponse = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getGeoFence();
        // Restores the saved switch state; null means nothing has been saved yet.
        geoFence = HRSharedPreferences.getToShowORhidelatlongOnMap(getActivity());
        geoFenceClkInNotification = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getGeoFenceClkInNotification();

    }

    public void setDataToUi() {
        // Anonymous adapter forces black text on the view returned by getView; getDropDownView is
        // not overridden, so dropdown rows keep the default style.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, languages_array) {
            @Override

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                ((TextView) v).setTextColor(Color.BLACK);
                return v;
            }
        };


        languageSpinner.setAdapter(adapter);

        // Only a login flag equal to "1", ignoring case, shows the heading and switch; any other
        // value hides both.
        if (geoFencefromLoginResponse.equalsIgnoreCase("1")) {
            geoLocationHeading.setVisibility(View.VISIBLE);
            longLatSwitch.setVisibility(View.VISIBLE);
        } else {
            geoLocationHeading.setVisibility(View.GONE);
            longLatSwitch.setVisibility(View.GONE);
        }
        // A null value leaves the switch as laid out; any non-null value other than "false",
        // ignoring case, checks it, so "TRUE" and "yes" both count as on.
        if (geoFence!=null)
        {
            if (geoFence.equalsIgnoreCase("false"))
            {
                longLatSwitch.setChecked(false);
            }
            else
            {
                longLatSwitch.setChecked(true);
            }
        }


        // First and last name are joined with a single space.
        userNameTextView.setText(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeFirstName() + " " + HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeLastName());
        // Same store and keys that the language update dialog writes; both default to an empty
        // string when unset.
        SharedPreferences pref = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = pref.getString("Language", "");
        LanguageKey = pref.getString("LanguageKey", "");

        // Loops over the adapter count, which is the length of languages_array, and indexes
        // languages_code with the same i, so the code array must be at least as long. If no code
        // matches, the spinner keeps its default selection; the first match stops the loop.
        for (int i = 0; i < languageSpinner.getAdapter().getCount(); i++) {
            if (LanguageKey.equalsIgnoreCase(languages_code[i])) {
                languageSpinner.setSelection(i);
                break;
            }
        }

        // Each contact field shows "---" when its stored value is empty; calling isEmpty means the
        // getters must return non-null strings.
        if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeCode().isEmpty()) {
            userIDTextView.setText("---");
        } else {
            userIDTextView.setText(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeCode());
        }
        if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeGender().isEmpty()) {
            userGenderTextView.setText("---");
        } else {
            userGenderTextView.setText(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeGender());
        }
        if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getdateOfBirth().isEmpty()) {
            userDOBTextView.setText("---");
        } else {
            userDOBTextView.setText(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getdateOfBirth());
        }
        if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getworkEmailId().isEmpty()) {
            userWorkEmailTextView.setText("---");
        } else {
            userWorkEmailTextView.setText(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getworkEmailId());
        }
        if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getdworkPhone().isEmpty()) {
            userWorkPhoneTextView.setText("---");
        } else {
            userWorkPhoneTextView.setText(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getdworkPhone());
        }
        if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getmobile().isEmpty()) {
            userMobileTextView.setText("---");
        } else {
            userMobileTextView.setText(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getmobile());

        }

        // Passes the stored image URL together with the default avatar resource and the target
        // view.
        imageLoader.DisplayImage(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getImageUrl(), R.drawable.user_default, userProfileImageView);
    }



    /**
     * Sets up biometric labels, restores the fingerprint switch, and attaches listeners for the
     * fingerprint switch, coordinate switch, rating row and language button.
     */
    public void UIOnclickActions() {
        SharedPreferences.Editor authEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();

        // FingerprintManager exists only from API 23, so the field stays null on older devices and
        // the check below fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) this.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        }
        keyguardManager = (KeyguardManager) this.getContext().getSystemService(Context.KEYGUARD_SERVICE);

        // The biometric section stays visible only when every condition holds: API 23 or later,
        // both system services present, fingerprint hardware, at least one enrolled fingerprint,
        // and a secured device. Otherwise the whole layout is hidden and no biometric_type is
        // written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintManager != null && keyguardManager != null &&
                fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints() && keyguardManager.isDeviceSecure()) {

            String message = "";

            // The outer check already requires detected hardware and a secure device, and API 23
            // is above LOLLIPOP, so the choice here turns on hasFaceId: with the face feature the
            // switch label and stored type become "FaceOrTouch", without it "Touch".
            if (fingerprintManager.isHardwareDetected() && keyguardManager.isDeviceSecure() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    hasFaceId()) {
                message = getResources().getString(R.string.UsetouchidtoLogin);
                authEditor.putString("biometric_type", "FaceOrTouch");
            } else if (fingerprintManager.isHardwareDetected()) {
                authEditor.putString("biometric_type", "Touch");
                message = getResources().getString(R.string.TouchIDtoLogIn);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasFaceId()) {
                authEditor.putString("biometric_type", "Face");
                message = getResources().getString(R.string.UseFaceIDtoLogIn);
            }
            fingerprintSwitch.setText(message);


        } else {
            bioAuthLayout.setVisibility(View.GONE);
        }
        // Commits biometric_type to the default preferences asynchronously; when the section was
        // hidden the editor holds no changes.
        authEditor.apply();

        // This store name differs in case from "MY_PREFS_NAME", so it is a separate preferences
        // file holding only the fingerprint flag.
        SharedPreferences myPrefs = getActivity().getSharedPreferences("My_prefs_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();

        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger a write; the flag defaults to false.
        fingerprintSwitch.setChecked(myPrefs.getBoolean("fingerprint_enabled", false));

        // The one editor captured here is reused for every toggle, and each change is applied
        // immediately.
        fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editor.putBoolean("fingerprint_enabled", isChecked);
                editor.apply();
            }
        });


        // Writes the "true"/"false" strings that intializeUI reads back into geoFence; setDataToUi
        // set the checked state before this listener existed, so the restore did not rewrite it.
        longLatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HRSharedPreferences.saveToshowORhidelatlongOnMap(getActivity(), "true");


                } else {
                    HRSharedPreferences.saveToshowORhidelatlongOnMap(getActivity(), "false");

                }


            }
        });
        // Tapping the rating row opens the rating dialog, which also creates the connection
        // checker, alert builder and progress dialog that the submit path relies on.
        rateusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showratingPopUp();


            }
        });

        // Changing language needs an explicit confirmation; setCancelable(false) leaves only the
        // Yes and Cancel buttons to close the dialog.
        updateLanguageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SharedPreferences pref = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = pref.edit();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setMessage(getResources().getString(R.string.Areyousureyouwanttolanguage));
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selected position maps to a fixed name and code pair for positions 0
                        // to 6; any other position writes nothing and the previous values stay.
                        // For example, position 5 stores "zh-Hans", which changeAppLanguage turns
                        // into the zh_CN locale.
                        if (languageSpinner.getSelectedItemPosition() == 0) {
                            editor.putString("Language", "English");
                            editor.putString("LanguageKey", "en");
                        } else if (languageSpinner.getSelectedItemPosition() == 1) {
                            editor.putString("Language", "French");
                            editor.putString("LanguageKey", "fr");
                        } else if (languageSpinner.getSelectedItemPosition() == 2) {
                            editor.putString("Language", "German");
                            editor.putString("LanguageKey", "de");
                        } else if (languageSpinner.getSelectedItemPosition() == 3) {
                            editor.putString("Language", "Hungarian");
                            editor.putString("LanguageKey", "hu");
                        } else if (languageSpinner.getSelectedItemPosition() == 4) {
                            editor.putString("Language", "Spanish");
                            editor.putString("LanguageKey", "es");
                        } else if (languageSpinner.getSelectedItemPosition() == 5) {
                            editor.putString("Language", "Chinese (Simplified)");
                            editor.putString("LanguageKey", "zh-Hans");
                        } else if (languageSpinner.getSelectedItemPosition() == 6) {
                            editor.putString("Language", "Chinese (Traditional)");
                            editor.putString("LanguageKey", "zh-Hant");
                        }
                        // apply updates the in-memory preferences at once, so the reads that
                        // follow already see the new values before the disk write finishes.
                        editor.apply();
                        Language = pref.getString("Language", "");
                        LanguageKey = pref.getString("LanguageKey", "");
                        changeAppLanguage(LanguageKey);
                    }
                });
                builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel restores the spinner by comparing adapter items with the stored
                        // name, such as "French". It moves only when an item equals that name
                        // exactly, and with no break the last match wins.
                        Language = pref.getString("Language", "");

                        for (int i = 0; i < languageSpinner.getAdapter().getCount(); i++) {
                            if (languageSpinner.getAdapter().getItem(i).equals(Language)) {
                                languageSpinner.setSelection(i);
                            }
                        }
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Builds and shows the rating dialog, then wires its submit button. The fields set here
     * (connectionDetector, alertDialog, progressDialog) are used later by requestObjetToSendRating
     * and RateusTask, so this must run before a rating is sent.
     */
    public void showratingPopUp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_rateus_layout, null);
        builder.setView(dialogView);//attaching dialogView to builder
        final AlertDialog ratingdialog = builder.create();
        ratingdialog.setCanceledOnTouchOutside(false);
        ratingdialog.show();
        ratingbar = (RatingBar) dialogView.findViewById(R.id.ratingBar);
        LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();
        // The cast assumes the bar's progress drawable is a LayerDrawable with at least three
        // layers; layer index 2 is tinted yellow.
        stars.getDrawable(2).setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
        comment = (EditText) dialogView.findViewById(R.id.rating_comments);
        connectionDetector = new ConnectionDetector(getActivity());
        alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog = RaldavexProgress.CustomProgress(getActivity());
        submit_rating_btn = (Button) dialogView.findViewById(R.id.submit_rating);

        submit_rating_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf of the float gives values like "4.0" or "4.5", which
                // onPostExecute compares as exact strings.
                rating = String.valueOf(ratingbar.getRating());
                ratingComments = comment.getText().toString();
                // A zero rating is rejected with a toast and the dialog stays open; the comment
                // may be empty.
                if (ratingbar.getRating() == 0) {
                    Toast.makeText(getContext(), "Please select Rating", Toast.LENGTH_SHORT).show();
                } else {
                    // The request is built and started before the dialog closes; the rating and
                    // comment were already copied into fields.
                    requestObjetToSendRating();
                    ratingdialog.cancel();
                }
            }
        });
    }

    /**
     * Reports whether the device declares the system face-authentication feature.
     */
    private boolean hasFaceId() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FACE);
    }
    /**
     * Switches the app locale and restarts the main screen. The two Chinese codes map to region
     * locales (zh_CN and zh_TW); any other code, e.g. "fr", becomes a language-only Locale.
     */
    private void changeAppLanguage(String languageCode_Language) {
        Locale locale = null;

        if (languageCode_Language.equals("zh-Hans")) {
            locale = new Locale("zh", "CN");
        } else if (languageCode_Language.equals("zh-Hant")) {
            locale = new Locale("zh", "TW");
        } else {
            locale = new Locale(languageCode_Language);
        }

        Configuration config = new Configuration(getResources().getConfiguration());

        // If the current configuration already has that locale nothing happens, so confirming the
        // same language does not restart anything.
        if (!config.locale.equals(locale)) {
            // Changes the process default locale as well as the resources configuration before
            // relaunching.
            Locale.setDefault(locale);
            config.setLocale(locale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());

            // Relaunches MainActivity with CLEAR_TOP and the "camefrom" extra set to
            // "LoginActivity", so activities above an existing MainActivity are cleared and the
            // screens reload in the new language.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("camefrom", "LoginActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Fills sendData from the session fields plus the current rating and comment, then sends it
     * only when a connection is detected. A JSONException is printed and the method carries on
     * with whatever was added.
     */
    private void requestObjetToSendRating() {


        sendData = new JSONObject();
        try {
            sendData.put("appversion", appversion);
            sendData.put("deviceType", deviceType);
            sendData.put("deviceModel", deviceModel);
            sendData.put("userServerURL", serverURL);
            sendData.put("companyName", companyName);
            sendData.put("companyId", companyId);
            sendData.put("loginPerson", loginPerson);
            sendData.put("rating", rating);
            sendData.put("Comments", ratingComments);
            sendData.put("dateFmt", dateFmt);
            sendData.put("loginCompanyId", loginCompanyId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("unitId", unitId);
            sendData.put("unitTimeZone", unitTimeZone);
            sendData.put("usn", usn);
            // Subject and mail routing values are fixed strings sent with every rating.
            sendData.put("subject", "Feedback Received for SutiHR Mobile App");
            sendData.put("from", "noreply@mailer.example");
            sendData.put("to", "support@helpdesk.example");
            System.out.println(sendData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Offline, the shared alertDialog builder shows a connection message and no task starts.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // A new task instance is needed each time, since an AsyncTask can be executed only
            // once.
            asyncTask = new RateusTask();
            asyncTask.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Posts sendData to the mobileAppRatingFeedBack service and reports "success", "Fail" or
     * "Unavailable"; onPostExecute compares these ignoring case, so "success" matches "Success".
     */
    private class RateusTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress dialog on the UI thread before the background post starts.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Stays "Unavailable" when the server reply is "Unavailable" or empty, or when an
            // exception is thrown before a status is set.
            String status = "Unavailable";
            try {
                String sendDataResponse = null;
                String methodName = "mobileAppRatingFeedBack";
                sendDataResponse = CustomHttpClient.executeHttpPost(ServiceUrls.Url + methodName, sendData);
                System.out.println("response:" + sendDataResponse);
                if (!sendDataResponse.equalsIgnoreCase("Unavailable") && !sendDataResponse.equals("")) {

                    // Parsed into a field so that onPostExecute, on the UI thread, can read the
                    // server message.
                    rateUsDataModel = new RateUsDataModel(sendDataResponse);
                    System.out.println("sendData::" + sendDataResponse);
                    if (rateUsDataModel.getStatus().equalsIgnoreCase("Success")) {
                        status = "success";
                    } else {

                        status = "Fail";
                    }

                }
            } catch (Exception exception) {
                // Any exception, including a parse failure, is only printed; the status keeps the
                // last value assigned.
                exception.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPreExecute();
            // Runs on the UI thread and dismisses the progress dialog before showing the result.
            progressDialog.dismiss();
            if (response.equalsIgnoreCase("Success")) {

                // On success a rating under 4.0 only shows the server message, e.g. "3.5". The
                // exact strings "4.0", "4.5" and "5.0" show the message and then the store popup.
                if (Float.parseFloat(rating) < 4.0) {
                    Toast.makeText(getContext(), rateUsDataModel.getMessage(), Toast.LENGTH_SHORT).show();

                } else if (rating.equals("4.0") || rating.equals("4.5") || rating.equals("5.0")) {
                    Toast.makeText(getContext(), rateUsDataModel.getMessage(), Toast.LENGTH_SHORT).show();
                    showPopUpForPlaystore();
                }
            } else if (response.equalsIgnoreCase("Fail")) {
                // A non-success status from the server shows its message in an alert.
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(rateUsDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            } else if (response.equalsIgnoreCase("Unavailable")) {
                // No usable reply shows a generic loading failure.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }

        /**
         * Shows the store prompt; the dialog is kept in the outer field so openAppRating can close
         * it after launching the store.
         */
        public void showPopUpForPlaystore() {

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.ratingplaystorepopup, null);
            builder.setView(dialogView);//attaching dialogView to builder
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            WindowManager wm = getActivity().getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Button rateNowButton = (Button) dialogView.findViewById(R.id.rateNow);
            Button cancel = (Button) dialogView.findViewById(R.id.cancel);
            // Rate Now opens the store listing, and Cancel just closes this popup.
            rateNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAppRating(getContext());
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
        }

        /**
         * Builds a market URI from the app's own package name and launches it only through the
         * com.android.vending handler. If no installed handler has that package, nothing starts
         * and the popup stays open.
         */
        public void openAppRating(Context context) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));

            // find all applications able to handle our rateIntent
            final List<ResolveInfo> otherApps = context.getPackageManager()
                    .queryIntentActivities(rateIntent, 0);
            for (ResolveInfo otherApp : otherApps) {
                // look for Google Play application
                if (otherApp.activityInfo.applicationInfo.packageName
                        .equals("com.android.vending")) {

                    ActivityInfo otherAppActivity = otherApp.activityInfo;
                    ComponentName componentName = new ComponentName(
                            otherAppActivity.applicationInfo.packageName,
                            otherAppActivity.name
                    );
                    // open in a new task, resetting that task if needed
                    rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // this make sure only the Google Play app is allowed to
                    // intercept the intent
                    rateIntent.setComponent(componentName);
                    // After the store opens, the popup is cancelled and the loop stops at the
                    // first matching handler.
                    context.startActivity(rateIntent);
                    dialog.cancel();
                    break;
                }
            }


        }
    }
}
