/*
 * Each DeepLanguage object only starts one background translation. The constructor reads the
 * language preference into Language. The inner task maps that name to a target code, posts the
 * request, and on the main thread passes either the translated text or the original message to
 * showMessage. Callers create it with new and keep no reference, because all the work is started
 * by the constructor.
 */
package com.RaldaVex.sutihr.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.RaldaVex.sutihr.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Shows a server message in the user's language. Screens create it, instead of their English
 * alert, when the language saved in MY_PREFS_NAME/Language is not English: the constructor
 * sends the message to the DeepL translate API in the background and then shows the result in an
 * alert with an OK button. If the translation fails, the message is shown as the server sent it.
 * From a context that is not an Activity (a Service) the text is shown as a toast instead.
 */
public class DeepLanguage {

    private final Context context;
    private final String Language;

    public DeepLanguage(Context context, String message) {
        this.context = context;
        // The language is read again from the same preference the calling screens check.
        this.Language = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("Language", "");
        new DeeplLanguageDForAlerts().execute(message);
    }

    /**
     * Runs on the main thread from onPostExecute. A dialog needs an Activity window, so any other
     * context gets a long toast instead.
     */
    private void showMessage(String text) {
        if (context instanceof Activity) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same request as the screens' own DeeplLanguageDForAlerts tasks: {"text":[message],
     * "target_lang":code}, reading translations[0].text from a 200 reply.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        /**
         * message keeps the original text for the fallback. text is filled only when a translation
         * is parsed.
         */
        String message = "";
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            String result = "Unavailable";
            message = params[0];
            JSONObject jsonBody = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                textArray.put(message);
                jsonBody.put("text", textArray);
                // Each listed language name maps to its code, for example German to de. Any other
                // name, including English or an empty string, maps to en. When Language is null,
                // target_lang is left out of the body.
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
                // A body-building failure is rethrown, so it escapes doInBackground instead of
                // falling back to the original message.
                throw new RuntimeException(e);
            }

            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Connecting and reading may each take up to 30 seconds before an exception ends
                // the attempt.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                String response = "";
                try {
                    // The JSON body is written as UTF-8 bytes. The stream is closed before the
                    // response code is read.
                    try (OutputStream outputStream = connection.getOutputStream()) {
                        outputStream.write(jsonBody.toString().getBytes(StandardCharsets.UTF_8));
                        outputStream.flush();
                    }

                    // Only an HTTP 200 reply is read. Any other code leaves response empty, which
                    // gives fail below.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                            StringBuilder builder = new StringBuilder();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                builder.append(line);
                            }
                            response = builder.toString();
                        }
                    }
                } finally {
                    // The connection is released whether the write or the read succeeded or threw.
                    connection.disconnect();
                }

                // Both fail and the initial Unavailable lead to the original message, because
                // onPostExecute checks only for Success.
                if (response.equals("")) {
                    result = "fail";
                } else {
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray translations = jsonResponse.getJSONArray("translations");
                    // Only the first translation is used. For example, a reply of
                    // {"translations":[{"text":"Bonjour"}]} sets text to Bonjour.
                    text = translations.getJSONObject(0).getString("text");
                    result = "Success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result.equalsIgnoreCase("Success")) {
                showMessage(text);
            } else {
                showMessage(message);
            }
        }
    }
}
