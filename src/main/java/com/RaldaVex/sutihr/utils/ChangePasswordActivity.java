package com.RaldaVex.sutihr.utils;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ChangepwdDataModel;
import com.RaldaVex.sutihr.models.LoginDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {

	EditText work_email_et, newPassword_et, confirmPassword_et; 
	Button submit_btn, chngePassword_btn, cancel_btn;
	TextInputLayout work_emailLayout, newPasswordLayout, confirmPasswordLayout;

	String newPassword, userName, password, skipRequestString;

	Dialog changePasswordDialog, progressDialog;

	JSONObject sendData;
	ChangepwdDataModel changePasswordDataModel;
	AlertDialog.Builder alertDialog;

	ConnectionDetector connectionDetector;
	boolean isInternetPresent ;

	ActionBar actionBar;
	SubmitTask asyncTask1;	
	SkipTask skipRequestTask;
	ChangePasswordActivity activity;
	boolean isProductionServerUrl = false;
	LoginDataModel loginDataModel;
	String isUpdatedversion = "false";

	boolean checkBoxBool;

	final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
			"[a-zA-Z0-9+._%-+]{1,256}@[a-zA-Z0-9][a-zA-Z0-9-]{0,64}"+"(\\.[a-zA-Z0-9][a-zA-Z0-9-]{0,25})+");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);

		activity = ChangePasswordActivity.this;
		progressDialog =RaldavexProgress.CustomProgress(ChangePasswordActivity.this);
		alertDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		alertDialog.setCancelable(false);
		connectionDetector = new ConnectionDetector(activity);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Intent incomingIntent = getIntent();
		userName = incomingIntent.getStringExtra("userName");
		password = incomingIntent.getStringExtra("password");
		checkBoxBool = incomingIntent.getExtras().getBoolean("checkBoxBool");
		skipRequestTask = new SkipTask();
		initializeUi();
		uIOnClickActions();
	}

	public void initializeUi(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

		work_emailLayout = (TextInputLayout) findViewById(R.id.work_emailLayout);
		newPasswordLayout = (TextInputLayout) findViewById(R.id.newPasswordLayout);
		confirmPasswordLayout = (TextInputLayout) findViewById(R.id.confirmPasswordLayout);


		work_email_et = (EditText) findViewById(R.id.work_email);
		newPassword_et = (EditText) findViewById(R.id.newPassword);
		confirmPassword_et = (EditText) findViewById(R.id.confirmPassword);

		submit_btn = (Button) findViewById(R.id.submit);
	}

	public void uIOnClickActions(){

		submit_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String work_email = work_email_et.getText().toString().trim();
				newPassword = newPassword_et.getText().toString().trim();
				String confirmPassword = confirmPassword_et.getText().toString().trim();


				if (!work_email.isEmpty()) {
					if (isValidEmail(work_email)) {
						if (newPassword.isEmpty() && confirmPassword.isEmpty()) {

							showChangePasswordPopup();

						} else if((newPassword.isEmpty())&&(confirmPassword.isEmpty()==false)) {

							alertDialog.setTitle(getResources().getString(R.string.Alert));
							alertDialog.setMessage(R.string.PleaseenterNewPassword);
							alertDialog.setPositiveButton(R.string.OK, null);
							alertDialog.show();

						} else if ((newPassword.isEmpty()==false) && (confirmPassword.isEmpty())) {

							alertDialog.setTitle(getResources().getString(R.string.Alert));
							alertDialog.setMessage(R.string.PleaseenterConfirmNewPassword);
							alertDialog.setPositiveButton(R.string.OK, null);
							alertDialog.show();

						} else {

							if((newPassword.length() >= 6) && (confirmPassword.length() >= 6)){

								if(newPassword.equals(confirmPassword)){

									//creating request object
									createRequestObjectChangePassword();

								}else{

									alertDialog.setTitle(getResources().getString(R.string.Alert));
									alertDialog.setMessage(R.string.NewPasswordandConfirmNewPasswordshouldmatch);
									alertDialog.setPositiveButton(R.string.OK, null);
									alertDialog.show();

								}

							}else{

								if(newPassword.length() < 6){
									newPasswordLayout.setError(getResources().getString(R.string.NewPasswordrangeshouldbetocharacters));
								}

								if(confirmPassword.length() < 6){
									confirmPasswordLayout.setError(getResources().getString(R.string.ConfirmPasswordrangeshouldbetocharacters));
								}

							}
						}
					} else {
						alertDialog.setTitle(getResources().getString(R.string.Alert));
						alertDialog.setMessage(R.string.WorkEmailisinvalid);
						alertDialog.setPositiveButton(R.string.OK, null);
						alertDialog.show();
					}
				} else {
					work_emailLayout.setError(getResources().getString(R.string.WorkEmailisrequired));
				}
			}
		});

		work_email_et.addTextChangedListener(new MyTextWatcher(work_email_et));
		newPassword_et.addTextChangedListener(new MyTextWatcher(newPassword_et));
		confirmPassword_et.addTextChangedListener(new MyTextWatcher(confirmPassword_et));
	}

	public void createRequestObjectChangePassword(){


		sendData = new JSONObject();
		try {
			sendData.put("usn", userName);
			sendData.put("pwd", password);
			sendData.put("workEmailId", work_email_et.getText().toString().trim());
			sendData.put("fromMethod", "updatePassword");
			sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplication()));
			sendData.put("deviceType", "android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));

			sendData.put("newPassword", newPassword);
			skipRequestString = sendData.toString();
		} 
		catch (JSONException e) {
			skipRequestString ="";
			e.printStackTrace();
		}

		isInternetPresent = connectionDetector.isConnectingToInternet();

		if(isInternetPresent){

			asyncTask1 = new SubmitTask();
			asyncTask1.execute();
		}
		else{

			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();

		}
	}
	//Action Bar 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private class SubmitTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog.show(); 			
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = "Unavailable";
			try {

				String versionResponse= CustomHttpClient.executeHttpPost(ServiceUrls.Url +"changePassword", sendData);
				if( ! isProductionServerUrl){
					System.out.println(ServiceUrls.Url +"changePassword");
				}
				if ((!versionResponse.equalsIgnoreCase("Unavailable")) && (!versionResponse.equals(""))) {
					changePasswordDataModel = new ChangepwdDataModel(versionResponse, activity);
					if((changePasswordDataModel.getStatusCode().equalsIgnoreCase("200")) && (changePasswordDataModel.getStatus().equalsIgnoreCase("success"))){
						result = "success";
					}else{
						result = "Fail";
					}
				}else{
					result = "Unavailable";	
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				alertDialog.setTitle(getResources().getString(R.string.Success));
				alertDialog.setMessage(changePasswordDataModel.getMessage());
				alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						finish();

					}
				});
				alertDialog.show();
			}


			else if (result.equalsIgnoreCase("Fail")) {
				alertDialog.setTitle(getResources().getString(R.string.Alert));
				alertDialog.setMessage(changePasswordDataModel.getMessage());
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();				

			} else if (result.equalsIgnoreCase("Exception in Loading Xml")) {
				alertDialog.setTitle(getResources().getString(R.string.ChangepasswordFailed));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();

			} else if (result.equalsIgnoreCase("Unavailable")){
				System.out.println("inside dialog");
				//dialog
				alertDialog.setTitle(getResources().getString(R.string.ChangepasswordFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();

			}
		}

	}
	public void setSkipRequestObject(){


		sendData = new JSONObject();
		try {
			sendData.put("usn", userName);
			sendData.put("pwd", password);
			sendData.put("fromMethod", "skipPassword");
			sendData.put("workEmailId", work_email_et.getText().toString().trim());
			sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplication()));
			sendData.put("deviceType", "android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
			skipRequestString = sendData.toString();
		} 
		catch (JSONException e) {
			skipRequestString = "";
			e.printStackTrace();
		}
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if(isInternetPresent) {


			skipRequestTask = new SkipTask();
			skipRequestTask.execute();
		}
		else{

			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();

		}
	}

	public void showChangePasswordPopup(){

		changePasswordDialog = new Dialog(this);
		changePasswordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		changePasswordDialog.setContentView(R.layout.change_pwd_popup);

		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		final Window window = changePasswordDialog.getWindow();
		params.copyFrom(window.getAttributes());
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		chngePassword_btn = (Button) changePasswordDialog.findViewById(R.id.changePassword);
		chngePassword_btn.setTransformationMethod(null);

		cancel_btn = (Button) changePasswordDialog.findViewById(R.id.cancel);
		cancel_btn.setTransformationMethod(null);

		chngePassword_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				changePasswordDialog.dismiss();

			}
		});

		cancel_btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				changePasswordDialog.dismiss();
				setSkipRequestObject();

			}
		});

		changePasswordDialog.show();
	}


	//application store launch 
	public void showUpdateAppAlert() {


		alertDialog.setTitle(getResources().getString(R.string.UpdateAvailable));
		alertDialog.setMessage(getResources().getString(R.string.newandimprovedversionofSutiHRisavailablenowDoyouwanttoupdate));
		alertDialog.setPositiveButton(R.string.Update, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
				System.out.println("appPackageName" + appPackageName);
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
				dialog.dismiss();
				finish();
			}
		});
		alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {


				//save one time to other activities having accesseble login data saved in shared pref
				HRSharedPreferences.saveLoggedInUserName(activity, userName);
				//Save Password only if the Checkbox was checked 
				if(checkBoxBool){
					HRSharedPreferences.saveLoggedInUserPassword(activity, password);
					HRSharedPreferences.saveRememberCheckBoxIsChecked(activity, true);
				}else{									
					HRSharedPreferences.removeLoggedInUserPassword(activity);								
					HRSharedPreferences.saveRememberCheckBoxIsChecked(activity, false);
				}
				HRSharedPreferences.saveLoggedInUserDetails(activity, loginDataModel);
				//Switch to Main Account Activity
				sendUserIntoApp();	
			}
		});
		alertDialog.show();

	}

	private class SkipTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progressDialog.show(); 			
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = "Unavailable";
			try {
				String skipPasswordResponse= CustomHttpClient.executeHttpPost(ServiceUrls.Url +"changePassword", sendData);
				if( ! isProductionServerUrl){
					System.out.println(ServiceUrls.Url +"changePassword");
				}
				if ((!skipPasswordResponse.equalsIgnoreCase("Unavailable")) && (!skipPasswordResponse.equals(""))) {

					loginDataModel = new LoginDataModel(skipPasswordResponse, activity);
					if((loginDataModel.getStatusCode().equalsIgnoreCase("200")) && (loginDataModel.getStatus().equalsIgnoreCase("success"))){
						result = "success";
					}else{
						result = "Fail";
					}
				}else{
					result = "Unavailable";	
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			progressDialog.dismiss();
			if (result.equalsIgnoreCase("success")) {
				isUpdatedversion = loginDataModel.getIsUpdatedVersion();


				if(isUpdatedversion.equals("false")){


					//Call Dialog to Navigate Application
					showUpdateAppAlert();

				}else{


					//save one time to other activities having accesseble login data saved in shared pref
					HRSharedPreferences.saveLoggedInUserName(activity, userName);
					HRSharedPreferences.saveLoggedInUserDetails(activity, loginDataModel);
					//Save Password only if the Checkbox was checked 
					if(checkBoxBool){
						HRSharedPreferences.saveLoggedInUserPassword(activity, password);
						HRSharedPreferences.saveRememberCheckBoxIsChecked(activity, true);
					}else{									
						HRSharedPreferences.removeLoggedInUserPassword(activity);								
						HRSharedPreferences.saveRememberCheckBoxIsChecked(activity, false);
					}

					//Switch to Main Account Activity
					sendUserIntoApp();
				}

			}else if (result.equalsIgnoreCase("Fail")) {
				alertDialog.setTitle(getResources().getString(R.string.Alert));
				alertDialog.setMessage(loginDataModel.getMessage());
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();			

			} else if (result.equalsIgnoreCase("Exception in Loading Xml")) {
				alertDialog.setTitle(getResources().getString(R.string.LoginFailed));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();

			} else if (result.equalsIgnoreCase("Unavailable")) {
				System.out.println("inside dialog");
				//dialog
				alertDialog.setTitle(getResources().getString(R.string.LoginFailed));
				alertDialog.setMessage(R.string.ServiceTemporarilyUnavailable);
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}

	}
	public void sendUserIntoApp() {
		Intent nav = new Intent();
		nav.setClass(activity, MainActivity.class);
		nav.putExtra("camefrom", "LoginActivity");
		startActivity(nav);
		finish();
	}
	private boolean isValidEmail(String email) {

		if (work_email_et.getText().toString().trim().isEmpty()) {
			work_emailLayout.setError(getString(R.string.workemail));
			return false;        	 
		} else {
			work_emailLayout.setErrorEnabled(false);

			Matcher matcher = EMAIL_ADDRESS_PATTERN.matcher(email);
			return matcher.matches();
		}
	}


	private boolean validateNewPassword() {

		if (newPassword_et.getText().toString().trim().length() < 6) {
			newPasswordLayout.setError(getString(R.string.newPassword));
			requestFocus(newPassword_et);
			return false;
		} else {
			newPasswordLayout.setErrorEnabled(false);
		}

		return true;
	}

	private boolean validateConfirmPassword() {

		if (confirmPassword_et.getText().toString().trim().length() < 6) {
			confirmPasswordLayout.setError(getString(R.string.confirmPassword));
			requestFocus(confirmPassword_et);
			return false;
		} else {
			confirmPasswordLayout.setErrorEnabled(false);
		}

		return true;
	}

	private void requestFocus(View view) {
		if (view.requestFocus()) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	public class MyTextWatcher implements TextWatcher {

		private View view;

		private MyTextWatcher(View view) {
			this.view = view;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void afterTextChanged(Editable editable) {
			switch (view.getId()) {
			case R.id.work_email:
				isValidEmail(work_email_et.getText().toString().trim());
				break;
			case R.id.newPassword:
				validateNewPassword();
				break;
			case R.id.confirmPassword:
				validateConfirmPassword();
				break;
			}
		}
	}

	public void createObjectForUpdatePassword(){
	}

}
