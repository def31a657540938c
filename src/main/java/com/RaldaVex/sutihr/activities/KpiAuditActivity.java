/*
 * Shows the audit log for one goal KPI, chosen by the int extra goalId, as a list loaded from the
 * server. onCreate reads the saved language, initilizeUI caches login details and builds views,
 * and createRequestObject fills sendData and starts MytaskList when a network is present. onResume
 * calls createRequestObject again, and since it runs after onCreate on each start, the list
 * reloads every time the screen comes to the foreground. MytaskList captures the body, posts it
 * and parses the reply into taskListDataModel. Back on the UI thread it either shows the rows
 * through shownewGoalKpiList or shows an alert.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.TaskAuditAdapter;
import com.RaldaVex.sutihr.models.AuditListModel;
import com.RaldaVex.sutihr.models.AuditLogDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KpiAuditActivity extends AppCompatActivity{

	private String usn;
	private String companyId;
    private String loginCompanyId;
	private String loginEmployeeId;
	private String loginEmpUserId;
	private String unitId;
	private String appversion;
	private String deviceModel;
	/**
	 * Zero unless the goalId extra is present; sent as goalKpiId.
	 */
	private int kpiId;
	private String dateFmt;
	JSONObject sendData;
	String message;
	boolean isInternetPresent;
	ConnectionDetector connectionDetector;
	AlertDialog.Builder alertDialog;
	AuditLogDataModel taskListDataModel;
	ArrayList<AuditListModel> taskList;
	ListView taskListView;
	Dialog progressDialog;
	TaskAuditAdapter taskListAdapter;
	private TextView noDataToDisplayTextView;
	TextView addTask;
	String userServerUrl;
	String Language;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, because Android rejects window features
		// requested after the content is set.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.task_audit_layout);
		SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		Language=prefs.getString("Language","");

		initilizeUI();
		setOnClickListners();
		createRequestObject();
	}

	private void initilizeUI(){
		Bundle msgExtras = getIntent().getExtras();
		if (msgExtras != null) {
			// If there are no extras, kpiId stays 0, and 0 is sent as goalKpiId.
			kpiId = msgExtras.getInt("goalId");
		}
		usn = HRSharedPreferences.getLoggedInUserName(KpiAuditActivity.this);
		unitId = HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginUnitId();
		loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginEmployeeId();
		loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginEmpUserId();
		companyId = HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginCompanyId();
		loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginCompanyId();
		appversion = HRSharedPreferences.getAppVersion(KpiAuditActivity.this);
		deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
		dateFmt = HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getDateFormat();
		// userServerUrl is the base for the request URL built in MytaskList and is also sent in
		// the body.
		userServerUrl = HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getuserServerURL();

		Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.kpi_toolbar);
		setSupportActionBar(mActionBarToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// One builder is reused for all alerts here, so each use sets title, message and button
		// again; it is left cancelable, so Back also dismisses its alerts.
		alertDialog = new AlertDialog.Builder(KpiAuditActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		connectionDetector = new ConnectionDetector(KpiAuditActivity.this);
		progressDialog = RaldavexProgress.CustomProgress(KpiAuditActivity.this);
		taskList = new ArrayList<AuditListModel>();
		taskListView = (ListView) findViewById(R.id.taskListView);
		noDataToDisplayTextView = (TextView) findViewById(R.id.noDataToDisplayTextView);
	}
	private void setOnClickListners(){
		taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

    }
    /**
     * Body fields are read from HRSharedPreferences at each call, except userServerURL and
     * goalKpiId, which come from the fields set in initilizeUI.
     */
    private void createRequestObject(){
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(KpiAuditActivity.this));
            sendData.put("userServerURL",userServerUrl);
			sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginEmpUserId());
            sendData.put("companyId ",HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ",HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(KpiAuditActivity.this));
            sendData.put("goalKpiId", kpiId);
            sendData.put("fromMethod", "kpiAuditlogs");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(KpiAuditActivity.this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        // Offline, no task starts; the alert's OK has no listener, so the screen stays open.
        if (isInternetPresent) {
			new MytaskList().execute();
        } else {
            alertDialog.setTitle(getResources().getString(
                    R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources()
                            .getString(
                                    R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
       // Rebuilds the body and refetches on every resume, including the first one right after
       // onCreate.
       createRequestObject();
    }
	public void shownewGoalKpiList() {
		// taskList is replaced by the model's list rather than refilled, and a fresh adapter is
		// built on it each time.
		taskList = taskListDataModel.getTaskModelArrayList();
		taskListAdapter = new TaskAuditAdapter(KpiAuditActivity.this, taskList);
		taskListView.setAdapter(taskListAdapter);
		taskListAdapter.notifyDataSetChanged();
		// The empty-state text is toggled by hand here rather than through ListView's empty view.
		if(taskList.isEmpty()) {
			noDataToDisplayTextView.setVisibility(View.VISIBLE);
		}else{
			noDataToDisplayTextView.setVisibility(View.GONE);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

 // this is the method to print the long string in chunks of 1000 characters

	public static void longInfo(String str) {
		// Runs length/1000 + 1 times: a 2500-character string logs 0-1000, 1000-2000 and
		// 2000-2500, and at an exact multiple such as 2000 the last pass logs an empty chunk. end
		// is clamped to the length, so substring never runs past the end.
		for (int i = 0; i <= str.length() / 1000; i++) {
			int start = i * 1000;
			int end = (i + 1) * 1000;
			end = end > str.length() ? str.length() : end;
			Log.v("kpilist", str.substring(start, end));
		}

	}
	private class MytaskList extends AsyncTask<Void, Void, String> {
		// The body as built for this task: onResume builds the next one while this one may not have sent yet.
		private final JSONObject request = sendData;
		@Override
		protected String doInBackground(Void... params) {

			String postStatus = "success";
			String result = "Unavailable";
			try {
				// The URL is the user's server base plus ServiceUrls.subUrl and editGoal; the body
				// sets fromMethod to kpiAuditlogs.
				String URL = userServerUrl + ServiceUrls.subUrl + "editGoal";
				String response = CustomHttpClient.executeHttpPost(URL, request);
				System.out.println("resp:"+response);
				Log.v("TAG","SENDDATA"+sendData+response);

				// A null response makes longInfo throw, and the catch then leaves result at
				// Unavailable.
				longInfo(response);
				if ((!response.equalsIgnoreCase("Unavailable"))&&!response.equals("")) {
					taskListDataModel = new AuditLogDataModel(response);
					// Fail means the server replied but its status code is not 200 or its status
					// is not success; the message for the alert stays in taskListDataModel.
					if (!(taskListDataModel.getStatusCode().equalsIgnoreCase(
							"200") && taskListDataModel.getStatus()
							.equalsIgnoreCase("success"))) {
						postStatus = "Fail";
					}
				} else {
					postStatus = "Unavailable";
				}
				result = postStatus;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}

		@Override
		protected void onPostExecute(String postResult) {
			super.onPostExecute(postResult);
			progressDialog.dismiss();
			// Case is ignored, so the lowercase success from doInBackground matches.
			if (postResult.equalsIgnoreCase("Success")) {
				shownewGoalKpiList();
			} else if (postResult.equalsIgnoreCase("Fail")) {
				// Only null or English gets the in-place alert whose OK closes the screen; any
				// other value, including the empty default read in onCreate, is handed to
				// DeepLanguage with the server message.
				if(Language==null||Language.equalsIgnoreCase("English")) {
					alertDialog.setTitle(getResources().getString(R.string.Alert));

					alertDialog.setMessage(taskListDataModel.getMessage());
					alertDialog.setPositiveButton(R.string.OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0, int arg1) {
									finish();
								}
							});
					alertDialog.show();
				}else{
					new DeepLanguage(KpiAuditActivity.this,
							taskListDataModel.getMessage());
				}
			} else if (postResult.equalsIgnoreCase("Unavailable")) {
				alertDialog.setTitle(getResources().getString(
						R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(
						R.string.ServiceTemporarilyUnavailable));
				// Here OK has no listener, so after a service failure the screen stays open, still
				// showing any rows from an earlier load.
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}
	}
}
