/*
 * Runs a single sign-on login inside a WebView. onCreate posts to a callback path under the URL
 * passed in the intent, and the loaded page reports back by calling closeActivity through the
 * JavaScript bridge named MobileSSOInterface. closeActivity decrypts the result into a
 * LoginDataModel. On a success status with status code 200 it saves the user's name and details,
 * then moves to MainActivity through sendUserIntoApp. A "fail" status, a page load error or a
 * confirmed back press instead returns to SSOLogin and finishes this activity.
 */
package com.RaldaVex.sutihr.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.services.Encrypt;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class ClientWebViewLogin extends Activity implements DialogInterface.OnClickListener, View.OnTouchListener {
	WebView webView;
	public SharedPreferences pref;
	public String response, webUrl;
	boolean isProductionServerUrl = false;
	String isUpdatedversion = "false";
	AlertDialog.Builder alertDialog;
	ClientWebViewLogin activity;
	LoginDataModel loginDataModel;
	private AlertDialog err_alertDialog;
	SharedPreferences.Editor editor;
	public String uRL;
	public static String user;
	JSONObject sendData;
	String loginRequestString, version, logindetails;
	ProgressDialog progressDialog;
	boolean isInternetPresent;
	ConnectionDetector connectionDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weblogin);
		// The starting intent must carry extras; without them getExtras() returns null and this
		// line throws.
		webUrl = getIntent().getExtras().getString("userEnteredUrl");
		connectionDetector = new ConnectionDetector(activity);
		webView = (WebView) findViewById(R.id.webView1);
		ProgressBar progressDialog = (ProgressBar) findViewById(R.id.progressBar1);
		webView.getSettings().setJavaScriptEnabled(true);
		activity = this;
		// This single builder is reused by every onReceivedError call, which resets its title,
		// message and button before showing it.
		alertDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		alertDialog.setCancelable(false);
		version = HRSharedPreferences.getAppVersion(getApplication());

		// Exposes this object's @JavascriptInterface methods (only closeActivity) to page scripts
		// under this name; it is registered before the page is loaded.
		webView.addJavascriptInterface(this, "MobileSSOInterface");
		// Posts an empty UTF-8 body; the query string marks the request as coming from the Android
		// app.
		webView.postUrl(webUrl + "/mscallback.action?requestFromMobile=yes&deviceType=android&appversion=2.0&application=HR",
				EncodingUtils.getBytes("", "UTF-8"));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hides the spinner once any page finishes loading.
				if (progressDialog != null && progressDialog.isShown()) {
					progressDialog.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				alertDialog.setTitle(getResources().getString(R.string.Alert));
				alertDialog.setMessage(R.string.PleaseentervalidsinglesignonSSOURL);
				alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent intent = new Intent(ClientWebViewLogin.this, SSOLogin.class);
						startActivity(intent);
						ClientWebViewLogin.this.finish();
					}
				});
				alertDialog.show();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(R.string.DoyouwanttocanceltheLogin);
		alertDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(ClientWebViewLogin.this, SSOLogin.class);
				startActivity(intent);
				ClientWebViewLogin.this.finish();
			}
		});
		alertDialog.setNegativeButton(R.string.No, null);
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	@JavascriptInterface
	public void closeActivity(String status, String result) {
		String validation = "";
		try {
			byte[] valueDecoded = Base64.decode(result, Base64.DEFAULT);
			String response1 = new String(valueDecoded, "UTF-8");
			// The raw result string is passed to decrypt, not the Base64-decoded bytes.
			response = new Encrypt().decrypt(result.toString());
			if (status.equalsIgnoreCase("success")) {
				loginDataModel = new LoginDataModel(response, activity);
				if (loginDataModel.getStatusCode().equalsIgnoreCase("200")) {
					if (loginDataModel.getStatus().equalsIgnoreCase("success")) {
						validation = "Success";
					} else {
						validation = "Fail";
					}
				}
			} else {
				validation = null;
			}
		} catch (Exception e1) {
			validation = "Unavailable";
			e1.printStackTrace();
		}
		// Unlike the earlier case-insensitive check, this comparison is case-sensitive, so only an
		// exact "fail" shows the dialog. Any other status proceeds only when validation is
		// "Success".
		if (status.equals("fail")) {
			// The bridge calls in on a background thread: the dialog is built and shown on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(ClientWebViewLogin.this);
					alertDialog.setMessage(R.string.PleaseentervalidsinglesignonSSOURL);
					alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(ClientWebViewLogin.this, SSOLogin.class);
							startActivity(intent);
							ClientWebViewLogin.this.finish();
						}
					});
					AlertDialog alert = alertDialog.create();
					alert.show();
				}
			});
		} else {
			// The constant is the receiver, so a null validation yields false instead of throwing.
			if ("Success".equalsIgnoreCase(validation)) {
				// The login data is saved before the app is entered.
				HRSharedPreferences.saveLoggedInUserName(activity, loginDataModel.getUserName());
				HRSharedPreferences.saveLoggedInUserDetails(activity, loginDataModel);
				sendUserIntoApp();
			}
		}
	}

	/**
	 * Starts MainActivity with camefrom set to "LoginActivity", then finishes this screen so back
	 * does not return to it.
	 */
	public void sendUserIntoApp() {
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		intent.putExtra("camefrom", "LoginActivity");
		startActivity(intent);
		finish();
	}

	/**
	 * Required by DialogInterface.OnClickListener; it does nothing because every dialog here uses
	 * its own listener.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events unconsumed.
		return false;
	}
}
