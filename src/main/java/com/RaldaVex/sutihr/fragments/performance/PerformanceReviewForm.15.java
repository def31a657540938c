package com.RaldaVex.sutihr.fragments.performance;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceReviewForm extends AppCompatActivity {

    private LinearLayout reviewdetailsLayout;

    Dialog progressDialog;
    private LinearLayout contentsLayout;
    ArrayList<View> viewInstance;
    ArrayList<View> commentsList;
    ArrayList<View> mandatoryTV;
    ScrollView scrollView;

    /**
     * Translates one message through the DeepL translate endpoint into the language named by
     * Language. On "Success" it shows the result in the submit dialog, and OK navigates back to
     * the originating list.
     */
    private class DeeplLanguageDForSubmitReviewAlerts extends AsyncTask<String, Void, String> {

        String text = "";


        @Override
        protected String doInBackground(String... strings) {


            StringBuilder response = new StringBuilder();
            String finalResponse = response.toString();
            String finalResponse1 = "Unavailable";
            HttpURLConnection connection = null;

            JSONObject jsonBody = new JSONObject();
            try {
                JSONArray texts = new JSONArray();
                // Only one text is sent, so the reply is read from translations[0] below.
                texts.put(strings[0]);
                jsonBody.put("text", texts);
                // When Language is null, the body carries only "text" and no target_lang.
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            jsonBody.put("target_lang", "es");
                            break;

                        case "Hungarian":
                            jsonBody.put("target_lang", "hu");
                            break;

                        case "French":
                            jsonBody.put("target_lang", "fr");
                            break;

                        case "German":
                            jsonBody.put("target_lang", "de");
                            break;

                        case "Chinese (Traditional)":
                            jsonBody.put("target_lang", "zh-Hant");
                            break;

                        case "Chinese (Simplified)":
                            jsonBody.put("target_lang", "zh-Hans");
                            break;

                        // Any other name, including "English", maps to "en".
                        default:

                            jsonBody.put("target_lang", "en");

                            break;


                    }
                }

            } catch (JSONException e) {
                // A JSON error while building the body is rethrown unchecked, so the task fails
                // instead of returning "fail".
                throw new RuntimeException(e);
            }

            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                byte[] input = jsonBody.toString().getBytes();
                outputStream.write(input);
                outputStream.flush();
                outputStream.close();
                // Only a 200 reply is read. Any other status leaves finalResponse empty, which
                // gives "fail".
                if (connection.getResponseCode() == 200) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    response = new StringBuilder();
                    String responseLine = null;
                    while ((responseLine = br.readLine()) != null) {
                        response.append(responseLine);
                    }
                    br.close();
                    finalResponse = response.toString();
                }
                if (finalResponse == null || finalResponse.equalsIgnoreCase("Unavailable") || finalResponse.equals("")) {
                    finalResponse1 = "fail";
                } else {
                    JSONObject jsonObject = new JSONObject(finalResponse);
                    JSONArray translationsArray = jsonObject.getJSONArray("translations");
                    // Only the first translation is used, matching the single text sent.
                    JSONObject translationObject = translationsArray.getJSONObject(0);
                    text = translationObject.getString("text");
                    finalResponse1 = "Success";
                }


            } catch (Exception e) {
                // Network and parse errors end here. The result then stays "Unavailable", or
                // "fail" if that was already set.
                e.printStackTrace();
            }





            // One of "Success", "fail" or "Unavailable". Only "Success" is acted on in
            // onPostExecute.
            return finalResponse1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed on every outcome. On anything but "Success" no dialog follows.
            progressDialog.dismiss();
            if (s.equalsIgnoreCase("Success")) {
                submitAlertDialog.setTitle(getResources().getString(R.string.Success));
                submitAlertDialog.setMessage(text);
                submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // fromWhichScreen picks which screen to return to. The static flag on that
                        // screen is set before it is started.
                        if (fromWhichScreen.equalsIgnoreCase("waitingEvalutionScreen")) {
                            Intent intent = new Intent(getApplicationContext(), WaitningEvalutionsActivity.class);
                            WaitningEvalutionsActivity.fromNextScreen = true;
                            // Clear the activity stack
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), MyPerformanceListActivity.class);
                            MyPerformanceListActivity.fromPerformanceFormFillingActivity = true;
                            // Clear the activity stack
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                    }
                });
                submitAlertDialog.show();
            }
        }
    }

    AlertDialog.Builder submitAlertDialog, saveAlertdialog;
    String fromMethod;


    /**
     * Builds the same translation request as the submit variant. On success it shows the result in
     * the save dialog and does not touch progressDialog.
     */
    public class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {

        String text = "";

        @Override
        protected String doInBackground(String... params) {
            StringBuilder response = new StringBuilder();
            String finalResponse = response.toString();
            String finalResponse1 = "Unavailable";
            HttpURLConnection connection = null;

            JSONObject jsonBody = new JSONObject();
            try {
                JSONArray texts = new JSONArray();
                texts.put(params[0]);
                jsonBody.put("text", texts);
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            jsonBody.put("target_lang", "es");
                            break;

                        case "Hungarian":
                            jsonBody.put("target_lang", "hu");
                            break;

                        case "French":
                            jsonBody.put("target_lang", "fr");
                            break;

                        case "German":
                            jsonBody.put("target_lang", "de");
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
                throw new RuntimeException(e);
            }

            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                byte[] input = jsonBody.toString().getBytes();
                outputStream.write(input);
                outputStream.flush();
                outputStream.close();
                if (connection.getResponseCode() == 200) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    response = new StringBuilder();
                    String responseLine = null;
                    while ((responseLine = br.readLine()) != null) {
                        response.append(responseLine);
                    }
                    br.close();
                    finalResponse = response.toString();
                }
                if (finalResponse == null || finalResponse.equalsIgnoreCase("Unavailable") || finalResponse.equals("")) {
                    finalResponse1 = "fail";
                } else {
                    JSONObject jsonObject = new JSONObject(finalResponse);
                    JSONArray translationsArray = jsonObject.getJSONArray("translations");
                    JSONObject translationObject = translationsArray.getJSONObject(0);
                    text = translationObject.getString("text");
                    finalResponse1 = "Success";
                }


            } catch (Exception e) {
                e.printStackTrace();
            }





            return finalResponse1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s.equalsIgnoreCase("Success")) {
                saveAlertdialog.setTitle(getResources().getString(R.string.Success));
                saveAlertdialog.setMessage(text);
                saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // "next" and "save" take the same steps. Any other fromMethod just closes
                        // the dialog. fromMethod must be non-null before OK is pressed.
                        if (fromMethod.equalsIgnoreCase("next")) {
                            // Layouts and the three view lists are emptied before showReviewForm
                            // runs, so the rebuilt form does not stack on the old one.
                            reviewdetailsLayout.removeAllViews();
                            contentsLayout.removeAllViews();
                            viewInstance.clear();
                            mandatoryTV.clear();
                            commentsList.clear();
                            showReviewForm();
                            // Returns to the top of the rebuilt form.
                            scrollView.smoothScrollTo(0, 0);

                        }
                        else if(fromMethod.equalsIgnoreCase("save"))
                        {
                            reviewdetailsLayout.removeAllViews();
                            contentsLayout.removeAllViews();
                            viewInstance.clear();
                            mandatoryTV.clear();
                            commentsList.clear();
                            showReviewForm();
                            scrollView.smoothScrollTo(0, 0);
                        }


                    }
                });
                saveAlertdialog.show();
            }
        }
    }

    /**
     * Starts as "" so the equalsIgnoreCase call above has a value. An empty value routes to
     * MyPerformanceListActivity.
     */
    String fromWhichScreen = "";
    /**
     * Display name of the target language, matched exactly by the switch cases above.
     */
    String Language;

    /**
     * Reformats the watched field as whole-number currency in the device's default locale after
     * every edit.
     */
    public class MoneyTextWatcher implements TextWatcher {

        // Store weak reference of EditText to avoid any leak.
        private final WeakReference<EditText> editTextWeakReference;
        private String current = "";

        public MoneyTextWatcher(EditText editText) {
            editTextWeakReference = new WeakReference<EditText>(editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Strips everything but digits, parses the rest and writes back the formatted amount.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            //  get the referencing edit text
            EditText editText = editTextWeakReference.get();

            // return if text not changed
            if (editable.toString().equals(current)) {
                // Matches when the text is the value this watcher last wrote, so it is not
                // reformatted again.
                return;
            }

            //  otherwise we remove listener first
            editText.removeTextChangedListener(this);

            //  then format edit text
            // everything but digits (currency symbol, separators, whitespace)
            String ignoreChar = "[^\\d]";

            // clean string
            String cleanString = editable.toString().replaceAll(ignoreChar, "");

            // Input with no digits, e.g. a cleared field, cannot be parsed. parsed stays 0, so the
            // field shows a formatted zero.
            double parsed = 0;
            try {
                // For example, "$1,2345" cleans to "12345" and parses to 12345.0. A typed decimal
                // point is stripped too, so "12.50" becomes 1250.
                parsed = Double.parseDouble(cleanString);
            } catch (NumberFormatException nfe) {
                // nothing to do here, parsed stays 0
            }

            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            // No fraction digits are shown. In a US English locale, 12345 is written as "$12,345".
            formatter.setMaximumFractionDigits(0);
            String formatted = formatter.format(parsed);
            // Recorded before setText so the early-return check sees this exact string.
            current = formatted;
            editText.setText(formatted);
            // Moves the caret to the end so the next typed digit appends after reformatting.
            editText.setSelection(formatted.length());

            // Re-attached only after setText, so this watcher's own edit does not call it again.
            editText.addTextChangedListener(this);



        }
    }

}
