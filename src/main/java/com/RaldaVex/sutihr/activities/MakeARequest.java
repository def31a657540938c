/*
 * Shows a progress dialog, then opens a fixed approval page in a full-size WebView with JavaScript
 * enabled inside the activity's main layout. The background step does no work, so the dialog is
 * dismissed as soon as the task reaches onPostExecute. When the page navigates to any URL
 * containing logout, the activity sets a static flag on WaitningEvalutionsActivity and finishes.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.performance.WaitningEvalutionsActivity;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import org.json.JSONObject;

public class MakeARequest extends AppCompatActivity{

    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    RelativeLayout mainLayout;

    private LinearLayout reviewdetailsLayout;
    private LinearLayout contentsLayout;
    Dialog progressDialog;
    AlertDialog.Builder alertDialog;
    String userServerUrl;
    JSONObject sendData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.makearequest);

        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog = RaldavexProgress.CustomProgress(MakeARequest.this);

        reviewdetailsLayout = (LinearLayout) findViewById(R.id.reviewdetailsLayout);
        contentsLayout = (LinearLayout) findViewById(R.id.contentsLayout);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

        // Reads the server URL from the logged-in user's stored details.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();


        // The task must start after the layouts are looked up, because onPostExecute adds the
        // WebView to mainLayout.
        new GetReviewFormTask().execute();

    }


    private class GetReviewFormTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // onPostExecute runs on the main thread, which is where the WebView has to be created
            // and attached.
            WebView wv = new WebView(MakeARequest.this);
            wv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            wv.getSettings().setJavaScriptEnabled(true);
            wv.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    System.out.println("url:::"+url);
                    // The static flag is set before finish; the logout URL is still handed to the
                    // WebView because false is returned.
                    if(url.contains("logout")){
                        WaitningEvalutionsActivity.fromNextScreen=true;
                        finish();
                    }
                    return false; // let the WebView load the URL itself
                }
            });

            wv.loadUrl("https://approvals.example/approvalMailController.action?requestId=REQUEST_ID_PLACEHOLDER&workEmailId=user@mail.example");
            mainLayout.addView(wv);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Nothing runs in the background; the task only orders showing the progress dialog,
            // dismissing it and building the WebView.
            return null;
        }
    }



}
