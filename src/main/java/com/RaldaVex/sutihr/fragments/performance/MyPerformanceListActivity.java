package com.RaldaVex.sutihr.fragments.performance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.PerformanceListAdapter;
import com.RaldaVex.sutihr.models.MyPerformanceDataModel;
import com.RaldaVex.sutihr.models.PerformanceListModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the current, overdue and completed review categories from the "getEmpPerfReviews" service.
 * Tapping a category opens MyReviewsListActivity with that category's reviews passed as a JSON
 * string.
 */
public class MyPerformanceListActivity extends AppCompatActivity {
	
	ArrayList<String> reviewsList;
	ListView myPerformanceListView;
	PerformanceListAdapter performanceListAdapter;
	ConnectionDetector connectionDetector;
	boolean isInternetPresent;
	JSONObject sendData;
	String userServerUrl;
	Dialog progressDialog;
	MyPerformanceDataModel myPerformanceDataModel;
	ArrayList<PerformanceListModel> currentReviewsList, overDueReviewsList, completedReviewsList;
	AlertDialog.Builder alertDialog;
	TextView noRecordsToDisplayTV;
	/**
	 * Static, so it is shared by every instance and can be set from another screen. While it is
	 * true, each onResume requests the list again.
	 */
	public static boolean fromPerformanceFormFillingActivity = false;
	String message;
	/**
	 * Label of the last tapped category. onItemClick declares a local with the same name, so this
	 * field is only reached there through MyPerformanceListActivity.this.
	 */
	String selectedListItem;
	
	// Selected language read from shared preferences.
	String Language;
	
	/**
	 * The order of steps here matters. requestObjectForMyApprovalsList uses connectionDetector,
	 * alertDialog, the lists and userServerUrl. Calling it before intializeUI and
	 * getValuesFromSharedPreferences would fail on null fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An Android window feature must be requested before setContentView, otherwise the call
		// throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.myperformance);	
		
		// Getting the updated selected Language from shared preferences.
		SharedPreferences shared = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		// Read only once, in onCreate. A language change made while this screen is open takes
		// effect only when it is created again.
		Language = (shared.getString("Language", ""));

		// Method call for initializing views in UI.
		intializeUI();

		// Method call for getting required values from shared preferences.
		getValuesFromSharedPreferences();

		// Method call for UI click actions.
		UIClickActions();

		// Request Object For My Performance List.
		requestObjectForMyApprovalsList();
	}
	
	/**
	 * onResume also runs right after onCreate, not only when returning from another screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Checking whether it is from the performance form filling activity or not.
		// If it is from the performance form filling activity, then perform "requestObjectForMyApprovalsList()" method again.
		if (fromPerformanceFormFillingActivity) {
			
			// Request Object For My Performance List.
			requestObjectForMyApprovalsList();
		}
	}

	/**
	 *  @see Can Get Values From SharedPreferences.
	 */
	public void getValuesFromSharedPreferences() {
		// Base address that the performance request URL is built on.
		userServerUrl = HRSharedPreferences.getLoggedInUserDetails(MyPerformanceListActivity.this).getuserServerURL();
	}
	
	/**
	 * @see Can Intialize the Views
	 */
	public void intializeUI() {
		
		// To set action bar
		Toolbar myToolbar = findViewById(R.id.myreviews_toolbar);
		setSupportActionBar(myToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

		connectionDetector = new ConnectionDetector(MyPerformanceListActivity.this);
		// One dialog is reused for every request. It is shown in onPreExecute and dismissed in
		// onPostExecute.
		progressDialog = RaldavexProgress.CustomProgress(MyPerformanceListActivity.this);
		currentReviewsList = new ArrayList<PerformanceListModel>();
		overDueReviewsList = new ArrayList<PerformanceListModel>();
		completedReviewsList = new ArrayList<PerformanceListModel>();
		// Holds the category labels. Row positions index into this list.
		reviewsList = new ArrayList<String>();

		// initializing alert dialog
		alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

		myPerformanceListView = findViewById(R.id.perfomanceListView);
		noRecordsToDisplayTV = findViewById(R.id.noDataToDisplayTextView);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * @see Can Perform UI Click Actions.
	 */
	public void UIClickActions() {
		// Rows are matched by label text, not by position. showPerformanceList only adds the three
		// category strings, so one branch always sets toStart.
		myPerformanceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Bundle bundle=new Bundle();
				String selectedObject = null;
				Intent toStart = null;
				Gson gson = new Gson();

				// Getting the selected list item from the reviewsList
				String selectedListItem = reviewsList.get(position);

				// if current reviews is selected, then get object from currentReviewsList
				// and storing in a string variable named "selectedObject"
				if (selectedListItem.equalsIgnoreCase(getResources().getString(R.string.CurrentReviews))) {
					// The list is serialized with Gson, so the receiving screen has to parse it
					// back as PerformanceListModel items.
					selectedObject = gson.toJson(currentReviewsList);
					MyPerformanceListActivity.this.selectedListItem = getResources().getString(R.string.CurrentReviews);
					toStart = new Intent(MyPerformanceListActivity.this, MyReviewsListActivity.class);
				}

				// if over due reviews is selected, then get object from overDueReviewsList
				// and storing in a string variable named "selectedObject"
				if (selectedListItem.equalsIgnoreCase(getResources().getString(R.string.OverdueReviews))) {
					selectedObject = gson.toJson(overDueReviewsList);
					MyPerformanceListActivity.this.selectedListItem = getResources().getString(R.string.OverdueReviews);
					toStart = new Intent(MyPerformanceListActivity.this, MyReviewsListActivity.class);
				}

				// if completed reviews is selected, then get object from completedReviewsList
				// and storing in a string variable named "selectedObject"
				if (selectedListItem.equalsIgnoreCase(getResources().getString(R.string.CompletedReviews))) {
					selectedObject = gson.toJson(completedReviewsList);
					MyPerformanceListActivity.this.selectedListItem = getResources().getString(R.string.CompletedReviews);
					toStart = new Intent(MyPerformanceListActivity.this, MyReviewsListActivity.class);
				}
				
				// Storing Strings in a bundle to send them to "MyReviewsListActivity.java"
				bundle.putString("selectedperformance", selectedObject);
				// These key names must match the ones MyReviewsListActivity reads.
				bundle.putString("selectedListItem", MyPerformanceListActivity.this.selectedListItem);
				toStart.putExtras(bundle);
				startActivity(toStart);
			}
		});
	}

	/**
	 *  @param  {usn - UserName, userServerURL- ServerUrl, unitId, appversion, deviceType,deviceModel,
	 *  			 loginEmpUserId, loginEmployeeId, dateFmt} as request parameter.
	 *	@see Can perfrom service call to fetch my Performance list
	 */
	public void requestObjectForMyApprovalsList() {
		// sendData is a field that the background task reads. It must be fully built before
		// execute() is called.
		sendData = new JSONObject();
		try {
			sendData.put("usn",HRSharedPreferences.getLoggedInUserName(MyPerformanceListActivity.this));
			sendData.put("userServerURL",userServerUrl);
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(MyPerformanceListActivity.this).getLoginUnitId());
			sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(MyPerformanceListActivity.this).getLoginEmployeeId());
			sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(MyPerformanceListActivity.this).getLoginEmpUserId());
			sendData.put("appversion",HRSharedPreferences.getAppVersion(MyPerformanceListActivity.this));
			sendData.put("deviceType","android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
			sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
		} catch (JSONException e) {
			// If a put fails, the request is still sent with only the fields added before the
			// failure.
			e.printStackTrace();
		}
		// When there is no connection, no task runs and any list already on screen stays as it is.
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent) {
			new MyPerformanceListTask().execute();
		}else {
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();
		}
	}

	private class MyPerformanceListTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			// result starts as "Unavailable", so any exception, such as a null response, is
			// reported as the service being unavailable.
			String response = null , serverUnavilable = "Unavailable" ,serverSuccess = "success",result="Unavailable";
			try {
				response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "getEmpPerfReviews", sendData);
				System.out.println("resp:" + response);
				// The literal "Unavailable" or an empty body both count as no usable server reply.
				if (!response.equalsIgnoreCase(serverUnavilable)&&  !response.equals("")) {
					// Assigned on the background thread and read later in onPostExecute and
					// showPerformanceList.
					myPerformanceDataModel = new MyPerformanceDataModel(response);
					// Success needs both statusCode "200" and status "success". Anything else is
					// "Fail", which shows the server's message.
					if (myPerformanceDataModel.getStatusCode().equalsIgnoreCase("200")) {
						if (myPerformanceDataModel.getStatus().equalsIgnoreCase(serverSuccess)) {
							result = "success";
						}else result = "Fail";
					}else result = "Fail";
				}else result = "Unavailable";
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
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Case-insensitive, so "Success" matches the "success" set in doInBackground.
			if (result.equalsIgnoreCase("Success")) {
				showPerformanceList();
			}else if (result.equalsIgnoreCase("Fail")) {
				// For languages other than English, the server message goes to DeepLanguage.
				// Otherwise it is shown in an alert whose OK closes this screen.
				if (Language != null && !Language.equalsIgnoreCase("English")) {
					new DeepLanguage(MyPerformanceListActivity.this,myPerformanceDataModel.getMessage());
				} else {
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(myPerformanceDataModel.getMessage());
					// Only this alert closes the activity. The offline and unavailable alerts
					// leave it open.
					alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					alertDialog.show();
				}
			}else if (result.equalsIgnoreCase("Unavailable")) {
				alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}
	}

	/**
	 * @see loads the my performance list
	 */
	public void showPerformanceList() {
		// All lists are cleared before refilling, so a reload does not duplicate rows or reviews.
		reviewsList.clear();
		currentReviewsList.clear();
		overDueReviewsList.clear();
		completedReviewsList.clear();

		// A null list from the model leaves that category empty. Its row is still shown below.
		if (myPerformanceDataModel.getCurrentReviewsList() != null) {
			// Adding data into currentReviewsList from getCurrentReviewsList.
			currentReviewsList.addAll(myPerformanceDataModel.getCurrentReviewsList());
		}
		if (myPerformanceDataModel.getOverDueReviewsList() != null) {
			// Adding data into overDueReviewsList from getOverDueReviewslist
			overDueReviewsList.addAll(myPerformanceDataModel.getOverDueReviewsList());
		}
		if (myPerformanceDataModel.getCompletedReviewsList() != null) {
			// Adding data into completedReviewsList from getCompletedReviewsList.
			completedReviewsList.addAll(myPerformanceDataModel.getCompletedReviewsList());
		}
		// Utilizing adapter to show all reviews as a list.
		reviewsList.add(getResources().getString(R.string.CurrentReviews));
		reviewsList.add(getResources().getString(R.string.OverdueReviews));
		reviewsList.add(getResources().getString(R.string.CompletedReviews));
		// All three category rows are always added, even when every category is empty.
		performanceListAdapter = new PerformanceListAdapter(getApplicationContext(), reviewsList);
		myPerformanceListView.setAdapter(performanceListAdapter);

		noRecordsToDisplayTV.setText(R.string.noReviews);
		noRecordsToDisplayTV.setVisibility(View.VISIBLE);
		// ListView shows this view only while the adapter reports no items, overriding the VISIBLE
		// set above.
		myPerformanceListView.setEmptyView(noRecordsToDisplayTV);
		// Notify the data set.
		performanceListAdapter.notifyDataSetChanged();
	}
}
