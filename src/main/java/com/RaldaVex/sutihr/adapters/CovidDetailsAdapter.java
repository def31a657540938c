/*
 * Shows a list of COVID test records in rows built from covid_details_item, with empty fields
 * shown as "---", and gives each row a delete icon and a view icon. The delete icon opens a
 * confirmation dialog whose OK button hands the record id to the hosting CovidVaccinationActivity.
 * The view icon opens AddCovidTestDetailsActivity with that id. The class also holds its own
 * delete path: createDeleteObject builds a JSON request and starts deteApi, which posts it to the
 * user's server and, on a non-empty reply, reopens CovidVaccinationActivity. That path reads the
 * server URL, dialogs and connection detector that getView creates when it inflates a row.
 */
package com.RaldaVex.sutihr.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.AddCovidTestDetailsActivity;
import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;
import com.RaldaVex.sutihr.models.CovidDetailsList;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CovidDetailsAdapter extends BaseAdapter {
	Context context;
	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	public static class ViewHolder {
		
		public TextView txtTestedOn;
		public TextView txtResult;
		public TextView txtRstTyp;
		public TextView txtSympt;
		public TextView txtSickDays;
		public TextView txtDaysHsp;
		private ImageView imgClose;
		private ImageView imgView;
		
		
	}

	boolean isInternetPresent;
	ConnectionDetector connectionDetector;
	ProgressDialog progressDialog;
	AlertDialog.Builder alertDialog;
	/**
	 * Filled by createDeleteObject and read by deteApi on its background thread, so it must be
	 * built before the task starts.
	 */
	JSONObject sendData;
	CovidVaccinationActivity activity;
	String userServerUrl;
	/**
	 * Set by the delete confirmation's OK button and read by createDeleteObject, so it holds the
	 * id of the last record confirmed for deletion.
	 */
	private int covidTestDetailsId;
	ArrayList<CovidDetailsList> goalsList = new ArrayList<CovidDetailsList>();
	
	/**
	 * The context must be a CovidVaccinationActivity, or the cast throws ClassCastException. The
	 * list is stored as given, not copied.
	 */
	public CovidDetailsAdapter(Context con, ArrayList<CovidDetailsList> goalsList) {
		super();
		this.activity = (CovidVaccinationActivity) con;
		this.context = con;
		this.goalsList = goalsList;
		
	}
	@Override
	public int getCount() {
		
		return goalsList.size();
	}
	
	@Override
	public Object getItem(int position) {
	
		return goalsList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		
		// Ids come from the model's hashCode, so they are only as distinct as that hashCode.
		return goalsList.get(position).hashCode();
	}
	

	
	
	@Override
	public View getView(final int position, View vi, ViewGroup parent) {
		System.out.println("getView " + position + " " + vi);
		final ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A row is inflated only when no recycled view is passed in. The server URL, alert
		// builder, connection detector and progress dialog are also created here, so they exist
		// only once a first row has been built.
		if (vi == null) {

			vi = inflater.inflate(R.layout.covid_details_item, null);
			holder = new ViewHolder();
			userServerUrl = HRSharedPreferences.getLoggedInUserDetails(context).getuserServerURL();
			// Create dialog box here for pop up error message
			alertDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			connectionDetector = new ConnectionDetector(context);
			progressDialog = new ProgressDialog(context);
			progressDialog.setIndeterminate(false);
			
			holder.txtTestedOn = (TextView) vi.findViewById(R.id.txtTestedOn);
			holder.txtResult = (TextView) vi.findViewById(R.id.txtResult);
			holder.txtRstTyp = (TextView) vi.findViewById(R.id.txtRstTyp);
			holder.txtSympt = (TextView) vi.findViewById(R.id.txtSympt);
			holder.txtSickDays = (TextView) vi.findViewById(R.id.txtSickDays);
			holder.txtDaysHsp = (TextView) vi.findViewById(R.id.txtDaysHsp);
			holder.imgClose = (ImageView) vi.findViewById(R.id.imgClose);
			holder.imgView = (ImageView) vi.findViewById(R.id.imgView);

			
			vi.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)vi.getTag();
		}
		
		// Empty strings show as "---". The getter must not return null, or isEmpty throws.
		if (goalsList.get(position).getTestedOn().isEmpty()) 
		{
			holder.txtTestedOn.setText("---");
		}

		else 
		{
			holder.txtTestedOn.setText(goalsList.get(position).getTestedOn());
		}
		if (goalsList.get(position).getSymptoms().isEmpty()) 
		{
			holder.txtSympt.setText("---");
		}

		else 
		{
			holder.txtSympt.setText(goalsList.get(position).getSymptoms());
		}
		
		// A count of "0" is treated like an empty one, so "0" shows "---" while "3" shows "3".
		if (goalsList.get(position).getTotalSickDays().isEmpty()|| goalsList.get(position).getTotalSickDays().equalsIgnoreCase("0")) 
		{
			holder.txtSickDays.setText("---");
		}

		else 
		{
			holder.txtSickDays.setText(goalsList.get(position).getTotalSickDays());
		}

		if (goalsList.get(position).getNumberOfDaysInHospital().isEmpty()|| goalsList.get(position).getNumberOfDaysInHospital().equalsIgnoreCase("0")) 
		{
			holder.txtDaysHsp.setText("---");
		}

		else 
		{
			holder.txtDaysHsp.setText(goalsList.get(position).getNumberOfDaysInHospital());
		}
		
		// Result and restriction type are shown as given, with no placeholder.
		holder.txtResult.setText(goalsList.get(position).getResult());
		holder.txtRstTyp.setText(goalsList.get(position).getRestrictionType());		


		// ask for confirmation before deleting the record
		holder.imgClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The one shared builder gets its title, message and both buttons again on every
				// click before show.
				alertDialog.setTitle(context.getResources().getString(R.string.ConfirmToDelete));
				alertDialog.setMessage(context.getResources().getString(
						R.string.ClickonOKtodeletetherecord));
				alertDialog.setPositiveButton(R.string.OK,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The id is read when OK is pressed, from the position captured
								// for this binding, and the delete itself is left to the activity.
								covidTestDetailsId = goalsList.get(position).getCovidTestDetailsId();
								activity.createDeleteObjectTestDetails(covidTestDetailsId);
								dialog.cancel();
								
								
							}

						});

				alertDialog.setNegativeButton(R.string.Cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.cancel();
							}
						});

				alertDialog.show();
				
			}
		});
		// Listeners are set on every bind, replacing those left from the row's earlier position.
		holder.imgView.setOnClickListener(new View.OnClickListener()
     	{
            @Override
            public void onClick(View v)
            {
            	
            	Intent it = new Intent(context, AddCovidTestDetailsActivity.class);
            	it.putExtra("ISFROMDETAILS", true);
            	it.putExtra("covidDetailsId", goalsList.get(position).getCovidTestDetailsId());
            	context.startActivity(it);
    			
    			
            	
            }
		 });

		return vi;
		
		
	}
	/**
	 * Puts the logged-in user's details, the app and device data and the id last confirmed for
	 * deletion into sendData. It then starts deteApi if a connection is present, or shows a
	 * no-network alert otherwise. A JSONException is only printed, leaving sendData partly filled,
	 * and the request still goes out.
	 */
	private void createDeleteObject() {
		
		sendData = new JSONObject();
		try {
			sendData.put("usn", HRSharedPreferences.getLoggedInUserName(context));
			sendData.put("userServerURL", userServerUrl);
			sendData.put("unitId",
					HRSharedPreferences.getLoggedInUserDetails(context)
							.getLoginUnitId());
			sendData.put("loginEmployeeId",
					HRSharedPreferences.getLoggedInUserDetails(context).getLoginEmployeeId());
			sendData.put("loginEmpUserId",
					HRSharedPreferences.getLoggedInUserDetails(context).getLoginEmpUserId());
			sendData.put("companyId ",
					HRSharedPreferences.getLoggedInUserDetails(context).getLoginCompanyId());
			sendData.put("loginCompanyId ",
					HRSharedPreferences.getLoggedInUserDetails(context).getLoginCompanyId());
			sendData.put("appversion",
					HRSharedPreferences.getAppVersion(context));
			sendData.put("covidTestDetailsId", covidTestDetailsId);
			sendData.put("fromMethod", "deleteKpi");
			sendData.put("deviceType", "android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(context));
			sendData.put("dateFmt",
					HRSharedPreferences.getLoggedInUserDetails(context).getDateFormat());
			
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		isInternetPresent = connectionDetector.isConnectingToInternet();

		if (isInternetPresent) {
			new deteApi().execute();

		} else 
		{

			alertDialog.setTitle(context.getResources().getString(
					R.string.NoNetwork));
			alertDialog
					.setMessage(context.getResources().getString(
							R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();

		}
		
	}
	/**
	 * Logs the string in 1000-character slices under the kpilist tag, since one log entry has a
	 * length limit. A 2500-character string goes out as 0–1000, 1000–2000 and 2000–2500. A null
	 * string throws NullPointerException.
	 */
	public static void longInfo(String str) {
		
		for (int i = 0; i <= str.length() / 1000; i++) {
			int start = i * 1000;
			int end = (i + 1) * 1000;
			// The last slice is clipped to the string's end so substring stays in range.
			end = end > str.length() ? str.length() : end;
			Log.v("kpilist", str.substring(start, end));
		}

	}
	/**
	 * Runs the delete request off the UI thread: onPreExecute shows the progress dialog,
	 * doInBackground posts sendData, and onPostExecute dismisses the dialog and acts on the status
	 * string.
	 */
	private class deteApi extends AsyncTask<Void, Void, String> {

		protected String doInBackground(Void... arg0) {

			// Stays "Unavailable" whenever an exception is thrown, including a null reply reaching
			// longInfo.
			String Status = "Unavailable";

			try {
				String reqUrl_getPerformance = userServerUrl
						+ ServiceUrls.subUrl + "deleteCovidTestDetails";

				String message_response = CustomHttpClient.executeHttpPost(
						reqUrl_getPerformance, sendData);
				longInfo(message_response);

				// Any non-empty reply other than "Unavailable" counts as success, whatever it
				// contains.
				if (message_response.equalsIgnoreCase("Unavailable")
						|| message_response.equals("")) {

					Status = "Unavailable";

				} else {
					Status = "success";
				}

			} catch (Exception e) {
				
				e.printStackTrace();
			}

			return Status;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			
			// Showing progress dialog
			progressDialog.setMessage(context.getResources().getString(
					R.string.Loading));
			// show throws BadTokenException when the context's window is no longer valid; catching
			// it lets the request still run.
			try {
				progressDialog.show();
			} catch (WindowManager.BadTokenException e) {

				e.printStackTrace();
			}

		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			

			progressDialog.dismiss();

			// Matching ignores case, so the "success" set in doInBackground takes this branch and
			// reopens CovidVaccinationActivity with ISFROMTEST set.
			if (result.equalsIgnoreCase("Success")) {
				
				Intent i=new Intent(context, CovidVaccinationActivity.class);
		    	i.putExtra("ISFROMTEST", true);
		    	context.startActivity(i);
				 

			}else if (result.equalsIgnoreCase("Fail")) {
				
				
				alertDialog.setTitle(context.getResources().getString(
													R.string.Alert));
				alertDialog.setPositiveButton(R.string.OK,
		                new DialogInterface.OnClickListener() 
		                {
		                    public void onClick(DialogInterface dialog, int which) 
		                    {
		                    }
		                });
				alertDialog.show();
			} else if (result.equalsIgnoreCase("Unavailable")) {
				
			
				
				// Reached both for an empty or "Unavailable" reply and for a request that threw.
				alertDialog.setTitle(context.getResources().getString(
						R.string.LoadingFailed));
				alertDialog
						.setMessage(context.getResources().getString(
								R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();

			}

		}

	}
}
