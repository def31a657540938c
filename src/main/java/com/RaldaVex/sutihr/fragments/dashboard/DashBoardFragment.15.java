package com.RaldaVex.sutihr.fragments.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.ClockInClockOutModel;
import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.models.UnitAccessModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardFragment extends Fragment implements OnMapReadyCallback {
    private RelativeLayout layoutTimeOff;
    private RelativeLayout layoutReload;
    private LoginDataModel loginDataModel;
    AlertDialog.Builder alertDialog;
    private Dialog switchdialog1;
    private String otherAccessUnitId;
    private ImageView close;
    String Language;
    boolean onresumeCalled;
    Dialog departmentdialog;
    String strSwichUnit;
    ArrayList<UnitAccessModel> unitAccessList;
    LinearLayout myLinearLayout;
    boolean isProductionServerUrl;
    String userServerUrl;
    String reason;
    Dialog progressDialog;
    EditText estimatedInTime,previousDayClockOutDate,previousDayClockOutTime;
    JSONObject sendData;
    String employeeType;
    ClockInClockOutModel clockInClockOutModel;
    int i;

    /**
     *  General Service to switch unit.
     *   {@link LoginDataModel}
     */

    private class unitSaveTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {


            String result = "Unavailable";

            try {
                String response = CustomHttpClient.executeHttpPost(
                        userServerUrl + ServiceUrls.subUrl + "accessUnit",
                        sendData);
                // An empty reply or the literal "Unavailable" counts as a failed call. A thrown
                // exception also leaves result as "Unavailable", so network errors show the
                // unavailable alert.
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    result = "Unavailable";
                } else {

                    // loginDataModel is assigned on the background thread and read in
                    // onPostExecute, which AsyncTask runs on the UI thread after this returns.
                    loginDataModel = new LoginDataModel(response, getActivity());
                    result = "success";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the request starts; onPostExecute dismisses it for
            // every result.
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            progressDialog.dismiss();

            // Matched case-insensitively, so the "success" set above takes this branch.
            if (result.equalsIgnoreCase("Success")) {
                unitAccessList.clear();
                HRSharedPreferences.saveLoggedInUserDetails(getActivity(), loginDataModel);
                // The id is read back from the saved copy so the field matches what was just
                // stored.
                otherAccessUnitId = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getOtherAccessUnitId();
                onresumeCalled = true;

                if (switchdialog1.isShowing())
                    switchdialog1.dismiss();

                // A null Language is treated as English. For other languages the translation task
                // shows the success dialog itself, with the translated text.
                if (Language != null && !Language.equalsIgnoreCase("English")){

                    DeeplLanguageDForAlerts translationTask = new DeeplLanguageDForAlerts();
                    translationTask.execute(loginDataModel.getMessage());
                }
                else {
                    // alertDialog is one shared builder: each branch sets title, message and
                    // button again, since the previous values stay otherwise.
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    // setCancelable(false) stays on the shared builder for every later alert built
                    // from it unless it is set back.
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(loginDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            strSwichUnit = loginDataModel.getOtherAccessUnitId();
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            startActivity(intent);

                            // employeeType must be non-null here. Only these two types, compared
                            // case-insensitively, get the time-off layout.
                            if (employeeType.equalsIgnoreCase("REPORTINGANDHRADMIN") ||
                                    employeeType.equalsIgnoreCase("HRADMIN"))
                                layoutTimeOff.setVisibility(View.VISIBLE);
                            else
                                layoutTimeOff.setVisibility(View.GONE);

                            layoutReload.setVisibility(View.GONE);

                        }
                    });
                    alertDialog.show();

                }

            } else if (result.equalsIgnoreCase("Fail")) {


                if (Language != null && !Language.equalsIgnoreCase("English"))
                    new DeepLanguage(getActivity(), loginDataModel.getMessage());
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(loginDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            /**
                             * Close Switch unit Dialog
                             * on Failure
                             */
                            if (switchdialog1.isShowing())
                                switchdialog1.dismiss();

                        }
                    });
                    alertDialog.show();
                }

            }

            else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
                /**
                 * Close Switch unit Dialog
                 * on Service Unavailable
                 */
                if (switchdialog1.isShowing())
                    switchdialog1.dismiss();
            }
        }

        /**
         * Translates the alert message into the selected language before showing it.
         */
        public class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
            String text = "";

            @Override
            protected String doInBackground(String... params) {
                String result = "Unavailable";
                JSONObject jsonBody = new JSONObject();

                try {
                    JSONArray textArray = new JSONArray();
                    textArray.put(params[0]);
                    // The text is sent as a one-element array, e.g. {"text":["Unit
                    // switched"],"target_lang":"es"}.
                    jsonBody.put("text", textArray);

                    // Maps the display language name to a target_lang code, e.g. "French" becomes
                    // "fr". Any unlisted name falls back to "en". When Language is null no
                    // target_lang key is added at all.
                    if (Language != null) {
                        switch (Language) {
                            case "Spanish":
                                jsonBody.put("target_lang", "es");
                                break;
                            case "French":
                                jsonBody.put("target_lang", "fr");
                                break;
                            case "German":
                                jsonBody.put("target_lang", "de");
                                break;
                            case "Hungarian":
                                jsonBody.put("target_lang", "hu");
                                break;
                            case "Chinese (Traditional)":
                                jsonBody.put("target_lang", "zh-Hant");
                                break;
                            case "Chinese (Simplified)":
                                jsonBody.put("target_lang", "zh-Hans");
                                break;
                            default:
                                jsonBody.put("target_lang", "en");
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // Rethrown rather than caught below, so a JSON build error escapes
                    // doInBackground instead of becoming a result string.
                    throw new RuntimeException(e);
                }

                try {
                    URL urlObject = new URL("https://api-free.deepl.com/v2/translate");
                    HttpURLConnection connection = (HttpURLConnection) urlObject.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                    connection.setDoOutput(true);

                    OutputStream outputStream = connection.getOutputStream();
                    // Output is written with getBytes() in the platform default charset, while the
                    // Content-Type header names JSON only; the body holds only text and
                    // target_lang.
                    outputStream.write(jsonBody.toString().getBytes());
                    outputStream.flush();
                    outputStream.close();

                    String response = "";
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        StringBuilder response2 = new StringBuilder();

                        while ((line = reader.readLine()) != null) {
                            response2.append(line);
                        }

                        reader.close();
                        response = response2.toString();
                    }

                    // A non-200 reply leaves response empty, so it ends as "fail"; any thrown
                    // error (I/O or JSON parsing) leaves it "Unavailable". onPostExecute acts only
                    // on "Success", so either way no dialog is shown from here.
                    if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                        result = "fail";
                    } else {
                        JSONObject responseObject = new JSONObject(response);
                        JSONArray translations = responseObject.getJSONArray("translations");
                        // One string is sent, so only the first entry of translations is read.
                        JSONObject translation = translations.getJSONObject(0);
                        text = translation.getString("text");
                        result = "Success";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                return result;
            }


            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                progressDialog.dismiss();

                if (result.equalsIgnoreCase("Success")) {
                    unitAccessList.clear();
                    HRSharedPreferences.saveLoggedInUserDetails(getActivity(), loginDataModel);
                    otherAccessUnitId = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getOtherAccessUnitId();
                    onresumeCalled = true;

                    // The success dialog is built only when the switch dialog is not showing;
                    // otherwise the dialog is just dismissed.
                    if (switchdialog1.isShowing())
                        switchdialog1.dismiss();
                    else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(text);
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                strSwichUnit = loginDataModel.getOtherAccessUnitId();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);

                                if (employeeType.equalsIgnoreCase("REPORTINGANDHRADMIN") ||
                                        employeeType.equalsIgnoreCase("HRADMIN"))
                                    layoutTimeOff.setVisibility(View.VISIBLE);
                                else
                                    layoutTimeOff.setVisibility(View.GONE);

                                layoutReload.setVisibility(View.GONE);

                            }
                        });
                        alertDialog.show();
                    }

                }

            }

        }

    }

    /**
     * General Service to load Team TimeOff information.
     */

    private class TeamTimeOffCalendar extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {


            String result = "Unavailable";

            try {
                String response = CustomHttpClient.executeHttpPost(
                        userServerUrl + ServiceUrls.subUrl + "teamTimeOffCalendar",
                        sendData);
                // Responses are printed only when not on the production server.
                if (!isProductionServerUrl) {
                    System.out.println("team timeoff url" + response);
                }
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    result = "Unavailable";
                } else {

                    clockInClockOutModel = new ClockInClockOutModel(response);
                    // Success needs both statusCode "200" and status "success", each compared
                    // case-insensitively; anything else is "Fail".
                    if (clockInClockOutModel.getStatusCode().equalsIgnoreCase("200") &&
                            clockInClockOutModel.getStatus().equalsIgnoreCase("success"))
                        result = "Success";
                    else
                        result = "Fail";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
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

            // The layout is shown whatever the result, before the progress dialog is dismissed.
            myLinearLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();


            if (result.equalsIgnoreCase("Success")) {

                // nothing to show on success

            } else if (result.equalsIgnoreCase("Fail")) {

                // departmentdialog is dismissed only on a "Fail" result.
                departmentdialog.dismiss();
                // Non-English messages are handed to DeepLanguage instead of the local alert.
                if ((Language != null) && !Language.equalsIgnoreCase("English"))
                    new DeepLanguage(getActivity(), clockInClockOutModel.getMessage());
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Fail));
                    alertDialog.setMessage(clockInClockOutModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);

                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);

                alertDialog.show();
            }
        }

    }

    public class MyTextWatcher implements TextWatcher{

        private View view;

        /**
         * Private, so watchers are only created inside DashBoardFragment, one per watched view.
         */
        private MyTextWatcher(View view)
        {
            this.view=view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Picks the validator by the id of the view this watcher was built for. Views with any
            // other id are ignored.
            switch (view.getId())
            {
                case R.id.reason:
                    validateReason();
                    break;
                case R.id.estimatedInTime:
                    validateEstimatedInTime();
                    break;
                case R.id.previousDayClockOutDate:
                    validateClockDate();
                    break;
                case R.id.previousDayClockOutTime:
                    validateClockTime();
                    break;
            }
        }

    }

}
