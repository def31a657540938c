package com.RaldaVex.sutihr;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.activities.IndividualTimesheetApprovalActivity;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {
    String fromWhichScreen;
    AlertDialog.Builder alertDialog;
    Dialog progressDialog;
    boolean sendForApprovalBtnClicked = false;
    String Language;


    /**
     * Translates one message and, on success, either continues the send-for-approval flow or shows
     * the text in a success alert whose OK closes this activity.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";
        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... strings) {
            String responseaalertsmessage = "Unavailable";
            JSONObject jsonObject = new JSONObject();

            JSONArray textArray;
            try {
                textArray = new JSONArray();
                // Exactly one text is sent, so only translations[0] is read back. strings must
                // hold at least one element.
                textArray.put(strings[0]);
                jsonObject.put("text", textArray);
                int languageCodeint = -1;
                // Only when Language is set is a target_lang key added; with a null Language the
                // request carries the text alone. The check also keeps the string switch below
                // from throwing on null.
                if (Language != null) {
                    String langcode = Language;
                    // Names are matched exactly and case-sensitively; any other value leaves
                    // languageCodeint at -1, which the next switch turns into "en".
                    switch (langcode) {
                        case  "Hungarian":
                            languageCodeint = 1;
                            break;
                        case "Spanish":
                            languageCodeint = 0;
                            break;
                        case "Chinese (Traditional)":
                            languageCodeint = 4;
                            break;
                        case "Chinese (Simplified)":
                            languageCodeint = 5;
                            break;
                        case "French":
                            languageCodeint = 2;
                            break;
                        case "German":
                            languageCodeint = 3;
                            break;
                    }
                    // The numbers only link the two switches, e.g. "French" -> 2 -> "fr" and
                    // "Chinese (Traditional)" -> 4 -> "zh-Hant".
                    switch (languageCodeint){
                        case 0:
                            jsonObject.put("target_lang", "es");
                            break;
                        case 1:
                            jsonObject.put("target_lang", "hu");
                            break;
                        case 2:
                            jsonObject.put("target_lang", "fr");
                            break;
                        case 3:
                            jsonObject.put("target_lang", "de");
                            break;
                        case 4:
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case 5:
                            jsonObject.put("target_lang", "zh-Hans");
                            break;
                        default:
                            jsonObject.put("target_lang", "en");
                            break;
                    }
                }

            } catch (JSONException e) {
                // A JSON error here escapes doInBackground, because the network try below has not
                // been entered yet.
                throw new RuntimeException(e);
            }

            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                httpURLConnection.setDoOutput(true);

                OutputStream outputStream = httpURLConnection.getOutputStream();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                outputStream.write(jsonObject.toString().getBytes());
                outputStream.flush();
                outputStream.close();

                int responseCode = httpURLConnection.getResponseCode();
                String response = "";
                // Any status other than 200 leaves response empty, and the check below turns that
                // into "fail".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    // readLine drops line breaks; the body is JSON, so the joined lines still
                    // parse.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    bufferedReader.close();
                    response = stringBuilder.toString();
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray cjsonArray = jsonObject1.getJSONArray("translations");
                    JSONObject cjsonObject = cjsonArray.getJSONObject(0);
                    // text is written on the background thread and read in onPostExecute;
                    // AsyncTask makes the write visible on the UI thread.
                    text = cjsonObject.getString("text");
                    responseaalertsmessage = "Success";
                } else {
                    responseaalertsmessage = "fail";
                }
            } catch (Exception e) {
                // Handle any exceptions
                e.printStackTrace();
            }
            // This is "Success" only after a translation was parsed, "fail" for a non-200 status
            // or an empty body, and still "Unavailable" when the connection or the parsing threw.
            return responseaalertsmessage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before the result is checked, so the progress dialog also closes on "fail"
            // and "Unavailable", where nothing else is shown.
            progressDialog.dismiss();
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Only "Success" leads anywhere; every other result ends here with no message.
            if(s.equalsIgnoreCase("Success")){
                // After a send-for-approval click the translated text is not shown;
                // createRequestObjectToSendTimeSheet runs instead.
                if (sendForApprovalBtnClicked) {
                    createRequestObjectToSendTimeSheet();
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(text);
                    // alertDialog is one shared builder; setting the button again replaces the
                    // listener left by an earlier run.
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Both flags are raised here, whatever fromWhichScreen holds.
                            TimeSheetFragment.fromEditScreen=true;
                            IndividualTimesheetApprovalActivity.fromEditScreen=true;
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }
        }
    }


    /**
     * Translates one message and shows it in a success alert; OK raises only the flag for the
     * screen named by fromWhichScreen, then closes this activity. This task does not dismiss
     * progressDialog.
     */
    private class DeeplLanguageDForAlertssend extends AsyncTask<String, Void, String> {
        String text = "";
        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... strings) {
            String responseaalertsmessage = "Unavailable";
            JSONObject jsonObject = new JSONObject();

            JSONArray textArray;
            try {
                textArray = new JSONArray();
                textArray.put(strings[0]);
                jsonObject.put("text", textArray);
                int languageCodeint = -1;
                if (Language != null) {
                    String langcode = Language;
                    switch (langcode) {
                        case  "Hungarian":
                            languageCodeint = 1;
                            break;
                        case "Spanish":
                            languageCodeint = 0;
                            break;
                        case "Chinese (Traditional)":
                            languageCodeint = 4;
                            break;
                        case "Chinese (Simplified)":
                            languageCodeint = 5;
                            break;
                        case "French":
                            languageCodeint = 2;
                            break;
                        case "German":
                            languageCodeint = 3;
                            break;
                    }
                    switch (languageCodeint){
                        case 0:
                            jsonObject.put("target_lang", "es");
                            break;
                        case 1:
                            jsonObject.put("target_lang", "hu");
                            break;
                        case 2:
                            jsonObject.put("target_lang", "fr");
                            break;
                        case 3:
                            jsonObject.put("target_lang", "de");
                            break;
                        case 4:
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case 5:
                            jsonObject.put("target_lang", "zh-Hans");
                            break;
                        default:
                            jsonObject.put("target_lang", "en");
                            break;
                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                httpURLConnection.setDoOutput(true);

                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(jsonObject.toString().getBytes());
                outputStream.flush();
                outputStream.close();

                int responseCode = httpURLConnection.getResponseCode();
                String response = "";
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    bufferedReader.close();
                    response = stringBuilder.toString();
                }
                // An exception before this point skips the check, so the result stays
                // "Unavailable".
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray cjsonArray = jsonObject1.getJSONArray("translations");
                    JSONObject cjsonObject = cjsonArray.getJSONObject(0);
                    text = cjsonObject.getString("text");
                    responseaalertsmessage = "Success";
                } else {
                    responseaalertsmessage = "fail";
                }
            } catch (Exception e) {
                // Handle any exceptions
                e.printStackTrace();
            }
            return responseaalertsmessage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            if(s.equalsIgnoreCase("Success")){
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // fromWhichScreen must be non-null by the time OK is pressed; any value
                        // other than "timesheet", compared case-insensitively, marks
                        // IndividualTimesheetApprovalActivity.
                        if(fromWhichScreen.equalsIgnoreCase("timesheet")){
                            TimeSheetFragment.fromEditScreen=true;
                        }else {
                            IndividualTimesheetApprovalActivity.fromEditScreen=true;
                        }
                        finish();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Same request and alert as the send task, but progressDialog is dismissed before the result
     * is checked.
     */
    private class DeeplLanguageDForAlertsClear extends AsyncTask<String, Void, String> {
        String text = "";
        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... strings) {
            String responseaalertsmessage = "Unavailable";
            JSONObject jsonObject = new JSONObject();

            JSONArray textArray;
            try {
                textArray = new JSONArray();
                textArray.put(strings[0]);
                jsonObject.put("text", textArray);
                int languageCodeint = -1;
                if (Language != null) {
                    String langcode = Language;
                    switch (langcode) {
                        case  "Hungarian":
                            languageCodeint = 1;
                            break;
                        case "Spanish":
                            languageCodeint = 0;
                            break;
                        case "Chinese (Traditional)":
                            languageCodeint = 4;
                            break;
                        case "Chinese (Simplified)":
                            languageCodeint = 5;
                            break;
                        case "French":
                            languageCodeint = 2;
                            break;
                        case "German":
                            languageCodeint = 3;
                            break;
                    }
                    switch (languageCodeint){
                        case 0:
                            jsonObject.put("target_lang", "es");
                            break;
                        case 1:
                            jsonObject.put("target_lang", "hu");
                            break;
                        case 2:
                            jsonObject.put("target_lang", "fr");
                            break;
                        case 3:
                            jsonObject.put("target_lang", "de");
                            break;
                        case 4:
                            jsonObject.put("target_lang", "zh-Hant");
                            break;
                        case 5:
                            jsonObject.put("target_lang", "zh-Hans");
                            break;
                        default:
                            jsonObject.put("target_lang", "en");
                            break;
                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                httpURLConnection.setDoOutput(true);

                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(jsonObject.toString().getBytes());
                outputStream.flush();
                outputStream.close();

                int responseCode = httpURLConnection.getResponseCode();
                String response = "";
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;

                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }

                    bufferedReader.close();
                    response = stringBuilder.toString();
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray cjsonArray = jsonObject1.getJSONArray("translations");
                    JSONObject cjsonObject = cjsonArray.getJSONObject(0);
                    text = cjsonObject.getString("text");
                    responseaalertsmessage = "Success";
                } else {
                    responseaalertsmessage = "fail";
                }
            } catch (Exception e) {
                // Handle any exceptions
                e.printStackTrace();
            }
            return responseaalertsmessage;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before the result check so a failed translation does not leave the
            // progress dialog open.
            progressDialog.dismiss();
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s.equalsIgnoreCase("Success")){
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // fromWhichScreen must be non-null here; only "timesheet", compared
                        // case-insensitively, marks TimeSheetFragment, and any other value marks
                        // IndividualTimesheetApprovalActivity.
                        if(fromWhichScreen.equalsIgnoreCase("timesheet")){
                            TimeSheetFragment.fromEditScreen=true;
                        }else {
                            IndividualTimesheetApprovalActivity.fromEditScreen=true;
                        }
                        finish();
                    }
                });
                alertDialog.show();
            }
        }
    }
}
