/*
 * Shows the web page whose URL arrives in the "clockInMandUrl" intent extra, with JavaScript on
 * and the page zoomed out to fit the screen width. Links stay inside this WebView:
 * shouldOverrideUrlLoading shows the progress dialog, loads the URL itself and returns true.
 * onPageFinished then dismisses the dialog. The first load at the end of onCreate does not pass
 * through the override, so no dialog is shown for it.
 */
package com.RaldaVex.sutihr.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

public class ClockinWebViewActivity extends Activity {


    Activity activity;
    private WebView webView;
    private Dialog progDailog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_clockin);

        activity = this;

        progDailog = RaldavexProgress.CustomProgress(ClockinWebViewActivity.this);
        // Back cannot close the dialog while a page is loading; only onPageFinished or onDestroy
        // removes it.
        progDailog.setCancelable(false);

        webView = (WebView) findViewById(R.id.webview1);
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport below, this scales a wide page down so it fits the
        // screen at first display.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progDailog.show();
                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // The dialog is dismissed here once the page has loaded.
                progDailog.dismiss();
            }

        });

        webView.loadUrl(getIntent().getStringExtra("clockInMandUrl"));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super so a dialog still on screen is not left attached to a destroyed
        // window.
        if (progDailog != null && progDailog.isShowing()) {
            progDailog.dismiss();
        }
        super.onDestroy();
    }
}
