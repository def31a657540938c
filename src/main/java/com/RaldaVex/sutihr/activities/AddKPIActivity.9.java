package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;
import com.RaldaVex.sutihr.models.KPIModel;
import com.RaldaVex.sutihr.models.SaveCategoryModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a KPI. The background tasks post sendData to the server and report the outcome
 * through the shared alertDialog builder, translating server messages when Language is set to
 * something other than English.
 */
public class AddKPIActivity extends AppCompatActivity {
    public int goalId;
    public LinearLayout layoutKpiType;
    public LinearLayout layoutMetric;
    public boolean newGoalCreate;
    public LinearLayout layoutCategory;
    public String strPupKpiType;
    public SwitchCompat swOnOff;
    public boolean isFromKpi;
    String Language;
    private boolean isAdd;
    private SaveCategoryModel saveCategoryModel;
    JSONObject sendData;
    SearchableSpinner progressNumberSpinner;
    Dialog progressDialog;
    AlertDialog.Builder alertDialog;
    EditText txtTargetMetric;
    EditText txtAchieveTargetMetric;
    KPIModel kpiModel;

    String userServerUrl;

    /**
     * Saves a KPI library entry to "saveKpiLib". The result is one of "success", "Fail" or
     * "Unavailable", and onPostExecute compares it ignoring case.
     */
    private class categorySave extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            // If an exception is thrown before any other assignment, this value is what gets
            // returned.
            String status = "Unavailable";
            try {

                String serviceResponce;
                    String strURL = userServerUrl + ServiceUrls.subUrl + "saveKpiLib";

                    serviceResponce = CustomHttpClient.executeHttpPost(strURL, sendData);
                    longInfo(serviceResponce);
                // The HTTP client reports no response as either "Unavailable" or an empty string,
                // and both are treated the same way.
                if ((serviceResponce.equalsIgnoreCase("Unavailable") || serviceResponce.equals(""))) {
                    status = "Unavailable";
                } else {
                    saveCategoryModel = new SaveCategoryModel(serviceResponce);
                    System.out.println("response" + serviceResponce);
                    // Both checks must pass. A 200 code with any status other than "success" still
                    // counts as "Fail".
                    if (saveCategoryModel.getStatusCode().equalsIgnoreCase("200")&&
                            saveCategoryModel.getStatus().equalsIgnoreCase("success")){

                        status="success";
                    }
                    else {

                        status="Fail";
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            return status;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String integers) {
            super.onPostExecute(integers);
            progressDialog.dismiss();

            // The task returns "success" in lower case, so this check only works because it
            // ignores case.
            if (integers.equalsIgnoreCase("Success")) {
                // A null Language falls through to the untranslated English dialog.
                if (Language!=null && !Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(AddKPIActivity.this,saveCategoryModel.getMessage());
                }
                else
                {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(saveCategoryModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // isAdd is cleared before categorysave() runs. The fields below are
                            // then greyed out to match the chosen KPI type.
                            isAdd = false;
                            categorysave();
                            layoutKpiType.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            layoutCategory.setBackgroundColor(getResources().getColor(R.color.light_gray));
                            // Only "Actionable" KPIs keep the progress spinner editable. For
                            // those, the on/off switch is hidden.
                            if (strPupKpiType.equalsIgnoreCase("Actionable")) {
                                progressNumberSpinner.setBackgroundColor(Color.TRANSPARENT);
                                progressNumberSpinner.setEnabled(true);
                                progressNumberSpinner.setClickable(true);
                                swOnOff.setVisibility(View.GONE);
                            } else {
                                progressNumberSpinner.setEnabled(false);
                                progressNumberSpinner.setClickable(false);
                                progressNumberSpinner.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                layoutMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                layoutKpiType.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                txtTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                // The achieved-target field is greyed only when the screen was
                                // opened from a KPI.
                                if (isFromKpi) {
                                    txtAchieveTargetMetric.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                }
                            }
                        }
                    });
                    alertDialog.show();
                }
            } else if (integers.equalsIgnoreCase("fail")) {
                if (Language!=null && !Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(AddKPIActivity.this,saveCategoryModel.getMessage());
                }
                else
                {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(saveCategoryModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    alertDialog.show();
                }


            } else if (integers.equalsIgnoreCase("Unavailable")) {
                // The builder keeps whatever title and message it was last given, so this dialog
                // shows those values alongside a plain OK.
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }


        }
    }

    /**
     * Saves the KPI itself to "saveKPI". Any non-empty response is parsed into kpiModel and
     * counted as "success".
     */
    private class save extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String status = "Unavailable";
            try {

                String serviceResponce;
                String strURL = userServerUrl + ServiceUrls.subUrl + "saveKPI";
                serviceResponce = CustomHttpClient.executeHttpPost(strURL, sendData);
                longInfo(serviceResponce);
                // This branch leaves status as "Unavailable".
                if ((serviceResponce.equalsIgnoreCase("Unavailable") || serviceResponce.equals(""))) {

                } else {
                    kpiModel = new KPIModel(serviceResponce);
                    status = "success";
                    System.out.println("response" + serviceResponce);

                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String integers) {
            super.onPostExecute(integers);
            progressDialog.dismiss();

            // The comparison ignores case, so the lower-case "success" returned above matches
            // here.
            if (integers.equalsIgnoreCase("Success")) {
                if (Language!=null && !Language.equalsIgnoreCase("English"))
                {
                    // The translated path shows its own success dialog. That dialog repeats the
                    // newGoalCreate handling before finishing.
                    new DeeplLanguageDForAlerts().execute(kpiModel.getMessage());
                }
                else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(kpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {


                            // These values are set before finish() so they are in place when this
                            // activity closes.
                            if (newGoalCreate) {
                                KpiListActivity.callOnResume = true;
                                goalId = kpiModel.getGoalId();
                            }
                            finish();
                        }

                    });
                    alertDialog.show();
                }
            } else if (integers.equalsIgnoreCase("Fail")) {
                if (Language!=null && !Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(AddKPIActivity.this,kpiModel.getMessage());

                }
                else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(kpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });

                    alertDialog.show();
                }
            } else if (integers.equalsIgnoreCase("Unavailable")) {
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }


        }
    }

    /**
     * Sends one message to the translation endpoint and, on success, shows the translated text in
     * a dialog whose OK finishes the activity.
     */
    private class DeeplLanguageDForAlertsUpdate extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... strings) {
            String status = "Unavailable";
            String serviceResponse = "";
            JSONObject payload = new JSONObject();

            try {

                JSONArray textArrayForDF = new JSONArray();
                textArrayForDF.put(strings[0]);
                payload.put("text", textArrayForDF);                    //TEXT TO TRANSLATE
                // If Language is null, no target_lang is sent. Any name not listed here is mapped
                // to "en".
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            payload.put("target_lang", "es");             //SPANISH
                            break;

                        case "Hungarian":
                            payload.put("target_lang", "hu");             //HUNGARIAN
                            break;
                        case "French":
                            payload.put("target_lang", "fr");             //FRENCH
                            break;
                        case "German":
                            payload.put("target_lang", "de");             //GERMAN
                            break;

                        case "Chinese (Traditional)":
                            payload.put("target_lang", "zh-Hant");             //CHINESE (TRADITIONAL)
                            break;

                        case "Chinese (Simplified)":
                            payload.put("target_lang", "zh-Hans");             //CHINESE (SIMPLIFIED)
                            break;
                        default:
                            payload.put("target_lang", "en");             //ENGLISH
                            break;


                    }
                }

            } catch (JSONException e) {
                // JSON errors are rethrown unchecked, so they escape doInBackground instead of
                // producing a status.
                throw new RuntimeException(e);
            }
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");            //CONTENT TYPE JSON
                conn.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");   //API KEY
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                // On Android the default charset is UTF-8, so the JSON body is sent as UTF-8.
                // Example body: {"text":["Saved"],"target_lang":"es"}.
                os.write(payload.toString().getBytes());
                os.flush();
                os.close();
                // For any code other than 200, serviceResponse stays empty and the task reports
                // "fail".
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    serviceResponse = response.toString();
                }
                if ((serviceResponse.equalsIgnoreCase("Unavailable") || serviceResponse.equals(""))) {
                    status = "fail";  //UNAVAILABLE
                } else {
                    JSONObject responseJson = new JSONObject(serviceResponse);
                    // Only the first entry of "translations" is read, matching the single text
                    // sent in the request.
                    text = responseJson.getJSONArray("translations").getJSONObject(0).getString("text");
                    status = "Success"; //SUCCESS

                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            return status;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String integers) {
            super.onPostExecute(integers);
            progressDialog.dismiss();

            // Only "Success" shows a dialog. For "fail" or "Unavailable" the progress dialog is
            // dismissed and nothing else appears.
            if (integers.equalsIgnoreCase("Success")) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });
                alertDialog.show();

            }


        }
    }

    /**
     * Same request as the update variant. On OK it also records the goal for a new goal before
     * finishing.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... strings) {
            String status = "Unavailable";
            String serviceResponse = "";
            JSONObject payload = new JSONObject();

            try {

                JSONArray textArrayForDF = new JSONArray();
                textArrayForDF.put(strings[0]);
                payload.put("text", textArrayForDF);                    //TEXT TO TRANSLATE
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            payload.put("target_lang", "es");             //SPANISH
                            break;

                        case "Hungarian":
                            payload.put("target_lang", "hu");             //HUNGARIAN
                            break;
                        case "French":
                            payload.put("target_lang", "fr");             //FRENCH
                            break;
                        case "German":
                            payload.put("target_lang", "de");             //GERMAN
                            break;

                        case "Chinese (Traditional)":
                            payload.put("target_lang", "zh-Hant");             //CHINESE (TRADITIONAL)
                            break;

                        case "Chinese (Simplified)":
                            payload.put("target_lang", "zh-Hans");             //CHINESE (SIMPLIFIED)
                            break;
                        default:
                            payload.put("target_lang", "en");             //ENGLISH
                            break;


                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");            //CONTENT TYPE JSON
                conn.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");   //API KEY
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write(payload.toString().getBytes());
                os.flush();
                os.close();
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    serviceResponse = response.toString();
                }
                // An empty body here means the HTTP code was not 200.
                if ((serviceResponse.equalsIgnoreCase("Unavailable") || serviceResponse.equals(""))) {
                    status = "fail";  //UNAVAILABLE
                } else {
                    JSONObject responseJson = new JSONObject(serviceResponse);
                    text = responseJson.getJSONArray("translations").getJSONObject(0).getString("text");
                    status = "Success"; //SUCCESS

                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            return status;


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String integers) {
            super.onPostExecute(integers);
            progressDialog.dismiss();

            // Any result other than "Success" ends with no dialog shown.
            if (integers.equalsIgnoreCase("Success")) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // kpiModel is the one set by the save task that started this translation.
                        if (newGoalCreate) {
                            KpiListActivity.callOnResume = true;
                            goalId = kpiModel.getGoalId();
                        }
                        finish();
                    }
                });
                alertDialog.show();

            }

        }
    }
}
