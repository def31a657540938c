/*
 * Shows the logged-in user's time-off requests in a list loaded from the allTimeOffs service, with
 * a filter panel for from and to dates, status and leave type. onCreateView reads the user details
 * and preferences and binds the views, onActivityCreated wires the listeners, and onResume posts
 * the list request while the static flag allows it. GetAllTimeOffList and CancelTimeOff each POST
 * a JSON body prepared beforehand in sendData or sendDataForCancel, parse the reply into the
 * shared allTimeOffDataModel, and on success rebuild the row and spinner adapters. The list
 * adapter is handed this fragment, so cancel and edit requests can come back through
 * cancelTimeoffRequest and closeFragment.
 */
package com.RaldaVex.sutihr.fragments.alltimeoff;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.CustomAdapterForLeaveType;
import com.RaldaVex.sutihr.adapters.CustomAdapterForStatusSpinner;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.fragments.newtimeoff.NewTimeOffActivity;
import com.RaldaVex.sutihr.models.AllTimeOffDataModel;
import com.RaldaVex.sutihr.models.AllTimeOffModel;
import com.RaldaVex.sutihr.models.CancelTimeOffDataModel;
import com.RaldaVex.sutihr.models.LeaveTypeModel;
import com.RaldaVex.sutihr.models.StatusModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONObject;

public class AllTimeOffFragment extends Fragment 
{

	FloatingActionButton fab;
	View newTimeOfRequestbtn;
	String userServerUrl;
	 /**
	  * Nothing shown assigns this, so while it stays false both tasks print the request URL and
	  * the raw service response to standard output.
	  */
	 boolean isProductionServerUrl = false;
	 ListView AllTimOffListView;
	 AllTimeOffAdapter allTimeOffAdapter;
	 CustomAdapterForStatusSpinner statusSpinnerAdapter;
	 CustomAdapterForLeaveType leaveTypeAdapter;
	 /**
	  * These three lists keep their identity for the fragment's life: each load clears and refills
	  * them, and new adapters are then built over them.
	  */
	 ArrayList<AllTimeOffModel> allTimeOffLIst;
	 ArrayList<LeaveTypeModel> leaveTypeList;
	 ArrayList<StatusModel> statusList;
	 AllTimeOffModel allTimeOffModel;
	 /**
	  * Written by doInBackground of both tasks and read by their onPostExecute and the list
	  * builders, so it holds the reply of whichever task finished last.
	  */
	 AllTimeOffDataModel allTimeOffDataModel;
	 CancelTimeOffDataModel cancelTimeOffDataModel;
	ConnectionDetector connectionDetector;
	Dialog progressDialog;
	GetAllTimeOffList getAllTimeOffList;
	CancelTimeOff cancelTimeOff;
	boolean isInternetPresent;
	AlertDialog.Builder alertDialog;
	JSONObject sendData;
	JSONObject sendDataForCancel;
	String isEligibleToApplyTimeOff;
	String isTimeOffRequest;
	LinearLayout searchLayout;
	EditText filterFromdate,filterTodate;
	SearchableSpinner statusSpinner,leaveTypeSpinner;
	Button search,reset;
	TextView closepopup, noListDataToDisplayTextView,timeoffHeading;
	/**
	 * statusId and leaveTypeId stay null until a spinner pick or a Search press, and a picked id
	 * of "0" is stored as an empty string.
	 */
	String fromDate,toDate,statusId,leaveTypeId;
	String Language,stautsName,leaveTypeName;
	Calendar formCalendar = Calendar.getInstance();
	Calendar toCalendar = Calendar.getInstance();
	SimpleDateFormat format;
	ArrayList<StatusModel> noduplicates;
	ArrayList<LeaveTypeModel> noduplicateslist;
	String message;
	/**
	 * Each spinner listener ignores its first onItemSelected call, which a Spinner makes once an
	 * adapter is set. The counts run for the fragment's life, not per adapter.
	 */
	int check=0,check1=0;
	/**
	 * Once Search sets isFilter, every later list load, onResume ones included, sends the filter
	 * fields and keeps the existing spinner adapters. isCancelTimeOff is set by a successful reply
	 * from either task.
	 */
	boolean isFilter = false,isCancelTimeOff = false;
	/**
	 * Public and static, so another screen can change it. onResume reloads the list only while it
	 * is true.
	 */
	public static boolean isClickBackBtnFrmoNewTimeOffScreen = true;
	View filterIcon;
	/**
	 * Starts false, so the first tap on the filter icon shows the panel and the next one hides it.
	 */
	boolean visible=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// With a null parent, the root view's layout_ attributes are not applied against the
		// container.
		View view = inflater.inflate(R.layout.alltimeoff_fragment, null);
		
		progressDialog = RaldavexProgress.CustomProgress(getActivity());
		connectionDetector = new ConnectionDetector(getActivity());
		alertDialog = new AlertDialog.Builder(getActivity());
		
		allTimeOffLIst = new ArrayList<AllTimeOffModel>();
		leaveTypeList = new ArrayList<LeaveTypeModel>();
		statusList = new ArrayList<StatusModel>();
		// This view is looked up in the host activity's layout, not the fragment's, so the
		// activity must contain that id.
		newTimeOfRequestbtn = getActivity().findViewById(R.id.newtimeoff);
		// These three values are read once per view creation. Later changes to the stored user
		// details are only seen when the view is recreated.
		isEligibleToApplyTimeOff = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getIsEligibleToApplyTimeOff();
		isTimeOffRequest =  HRSharedPreferences.getLoggedInUserDetails(getActivity()).getIsTimeOffRequest();
		userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL();
		 
		// Falls back to "" when unset, and the tasks treat "" as non-English, so messages then go
		// to DeepLanguage instead of an alert.
		Language = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("Language","");
		
		initializeUi(view);
		
		return view;
	} 

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The filter icon also belongs to the activity, and uIOnClickActions needs it together
		// with the views bound in initializeUi, so the listeners are wired here rather than in
		// onCreateView.
		filterIcon = (View)getActivity().findViewById(R.id.filterAllTimeOff);

		uIOnClickActions();
		
		// Reset on each activity creation so the first onResume after it loads the list.
		isClickBackBtnFrmoNewTimeOffScreen = true; 
		
	}
	
	@Override
	public void onResume() {
		// onResume follows onActivityCreated, so this also performs the first load of the list.
		if(isClickBackBtnFrmoNewTimeOffScreen)
		showAllTImeOffListView();
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		// A list or cancel request still running is cancelled with its progress dialog, so it
		// never touches this fragment once its view is gone; onResume loads the list again when
		// the view comes back.
		if (getAllTimeOffList != null) {
			getAllTimeOffList.cancel(true);
		}
		if (cancelTimeOff != null) {
			cancelTimeOff.cancel(true);
		}
		progressDialog.dismiss();
		super.onDestroyView();
	}
	
	public void initializeUi(View view)
	{
		AllTimOffListView = (ListView)view.findViewById(R.id.allTimeOffList);
		searchLayout = (LinearLayout)view.findViewById(R.id.searchLayout);
		fab = (FloatingActionButton) view.findViewById(R.id.fab1);
		filterFromdate = (EditText)view.findViewById(R.id.filterFromDate);
		filterTodate = (EditText)view.findViewById(R.id.filterToDate);
		statusSpinner = (SearchableSpinner)view.findViewById(R.id.statusSpinner);
		leaveTypeSpinner = (SearchableSpinner)view.findViewById(R.id.leaveTypeSpinner);
		search = (Button)view.findViewById(R.id.search);
		reset = (Button)view.findViewById(R.id.reset);
		closepopup = (TextView) view.findViewById(R.id.closepopup);
		timeoffHeading = (TextView)view.findViewById(R.id.details);
		timeoffHeading.setVisibility(View.GONE);
		
		noListDataToDisplayTextView = (TextView)view.findViewById(R.id.noListDataToDisplayTextView);
		
		// Uses the user's pattern in Locale.US. Search parses the date fields with it, and the
		// labels are written with the same pattern and locale.
		format = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat(), Locale.US);
		
		// Either flag equal to "yes", ignoring case, is enough to show the new-request button.
		if(isEligibleToApplyTimeOff.equalsIgnoreCase("yes") || isTimeOffRequest.equalsIgnoreCase("yes"))
		{
			newTimeOfRequestbtn.setVisibility(View.VISIBLE);
		}else {
			newTimeOfRequestbtn.setVisibility(View.GONE);
		}
	}
		
	public void uIOnClickActions()
	{
		// Opens the new-request screen with no extras, unlike closeFragment, which passes an
		// existing request.
		newTimeOfRequestbtn.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
			{
				Intent intent=new Intent(getActivity(),NewTimeOffActivity.class);
				startActivity(intent);
			}
		});
		
		filterFromdate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				 // The picker opens on formCalendar's date, which is today at creation or the last
				 // date picked.
				 new DatePickerDialog(getActivity(),R.style.MyDatePickerStyle, fromdate, formCalendar
                         .get(Calendar.YEAR), formCalendar.get(Calendar.MONTH),
                         formCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		
		filterTodate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				 new DatePickerDialog(getActivity(),R.style.MyDatePickerStyle, todate, toCalendar
                         .get(Calendar.YEAR), toCalendar.get(Calendar.MONTH),
                         toCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		
		search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Set before the checks, so a search stopped by the date-order alert still leaves
				// the filter active with the new from and to values.
				isFilter = true;
				// Cleared on each press so that an emptied field sends "" instead of its previous
				// value.
				fromDate = "";
				toDate = "";
				if(!filterFromdate.getText().toString().equals(""))
				{
					 fromDate = filterFromdate.getText().toString().trim();
				}
				if(!filterTodate.getText().toString().equals(""))
				{
					 toDate = filterTodate.getText().toString().trim();
				}
				// Null becomes "" so that JSONObject.put keeps the key, since org.json drops a key
				// when put is given null.
				if(statusId == null)
				{
					statusId = "";
				}
				if(leaveTypeId == null)
				{
					leaveTypeId = "";
				}
				
				// Order is checked only when both dates are filled. A one-sided range loads at
				// once.
				if(!filterFromdate.getText().toString().equals("") && !filterTodate.getText().toString().equals(""))	
				{
					String startDate = filterFromdate.getText().toString();
		            String endDate = filterTodate.getText().toString();
			         
			         try 
			         {
			            // after() is false for equal dates, so the same day on both sides passes
			            // the check.
			            if (format.parse(startDate).after(format.parse(endDate)))
			            {
			                alertDialog.setTitle(getResources().getString(R.string.Alert));
			                alertDialog.setMessage(getResources().getString(R.string.FromDateShouldbelessthanToDate));
			                alertDialog.setPositiveButton(R.string.OK, null);
			                alertDialog.show();
			            }
			            else
			            {
			            	showAllTImeOffListView();
			            
			            }
			            
			         }
			         catch (ParseException e)
			         {
			             // A field that does not match the user's pattern ends up here, with
			             // neither a load nor an alert.
			             e.printStackTrace();
			         }
				}else {
					
					showAllTImeOffListView();
				}
				
			}
		});
		
		
		reset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Only the inputs are cleared. The stored ids and dates stay as they are until the
				// next Search reads the fields again.
				filterFromdate.setText("");
				filterTodate.setText("");
				// When the position changes, this fires the spinner listener, which then takes the
				// id of the first sorted entry, or "" if that id is "0".
				statusSpinner.setSelection(0);
				leaveTypeSpinner.setSelection(0);

			}
		});
		
		
		closepopup.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				searchLayout.setVisibility(View.GONE);
				// Returning false lets the touch carry on to other handlers. Hiding runs on each
				// touch event, which is harmless since it repeats the same state.
				return false;
			}
		});
		
		
		statusSpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) 
			{
				// The first call only bumps the counter, so the spinner's initial selection never
				// sets statusId.
				check++;
				if(check > 1)
				{
					if(position >= 0)
					{
						if(statusList != null && !statusList.isEmpty())
						{
							// The position indexes statusList directly because the spinner adapter
							// was built from that same sorted list. The loop then takes the id of
							// the first entry whose name matches, ignoring case, so duplicate
							// names resolve to the earlier entry.
							stautsName = statusList.get(position).getStatus();
						
							for(int i=0;i<statusList.size();i++)
							{
								if(stautsName.equalsIgnoreCase(statusList.get(i).getStatus()))
								{
									statusId = statusList.get(i).getId();
									break;
								}
							}
							
							// An id of "0" becomes "", the same value that is sent when no status
							// is chosen.
							if(statusId.equals("0"))
							{
								statusId="";
							}
							System.out.println("subordinateName"+stautsName );
							System.out.println("statusId"+statusId );
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}	
			
		});
		
		
		filterIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(visible)
				{
					visible=false;
					searchLayout.setVisibility(View.GONE);
				}else {
					visible = true;
					searchLayout.setVisibility(View.VISIBLE);
				}
				
			}
		});
		
		leaveTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) 
			{
				// Same first-call skip as the status spinner, using its own counter.
				check1++;
				if(check1 > 1)
				{
					if(position >= 0)
					{
						
						// The position maps into leaveTypeList for the same reason: the leave-type
						// adapter was built from this sorted list.
						leaveTypeName = leaveTypeList.get(position).getLeaveTypeName();
								
						for(int i=0;i<leaveTypeList.size();i++)
						{
							if(leaveTypeName.equalsIgnoreCase(leaveTypeList.get(i).getLeaveTypeName()))
							{
								leaveTypeId = leaveTypeList.get(i).getId();
								break;
							}
						}
						
						if(leaveTypeId.equals("0"))
						{
							leaveTypeId="";
						}
						System.out.println("leaveTypeName"+leaveTypeName );
						System.out.println("leaveTypeId"+leaveTypeId );
					
					}
				}	
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}	
			
		});
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // The icon's clicks are handled by the listener in uIOnClickActions. This handler only
	    // logs and consumes the menu event.
	    if (item.getItemId() == R.id.filterAllTimeOff) 
	    {
	        Log.i("clicked filter", "Save from fragment");
	        System.out.print("clicked filter ");
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Writes formCalendar into the from field using the user's date pattern in Locale.US, which
	 * keeps it parseable by the search check.
	 */
	public void setFromDate() 
	{
	      SimpleDateFormat dateFormat = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat(), Locale.US);
	      
	      String fromDateTime = dateFormat.format(formCalendar.getTime());
	      filterFromdate.setText(fromDateTime);
	}
	
	/**
	 * Same as setFromDate, but for toCalendar and the to field.
	 */
	public void setToDate() 
	{
	      SimpleDateFormat dateFormat = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat(), Locale.US);
	      
	      String toDateTime = dateFormat.format(toCalendar.getTime());
		  filterTodate.setText(toDateTime);
	}
	
	
	/**
	 * Stores the picked day in formCalendar so that the next picker opens on it, then refreshes
	 * the field text.
	 */
	DatePickerDialog.OnDateSetListener fromdate = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			formCalendar.set(Calendar.YEAR, year);
			formCalendar.set(Calendar.MONTH, monthOfYear);
			formCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updateLabel();
			
		}
	};
	
	/**
	 * Does the same for the to date with toCalendar.
	 */
	DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			toCalendar.set(Calendar.YEAR, year);
			toCalendar.set(Calendar.MONTH, monthOfYear);
			toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			updatetoLabel();
			
		}
	};
		
	private void updateLabel()
	{
        // The pattern is read again on each call, so the label matches the format the search check
        // parses with.
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        filterFromdate.setText(sdf.format(formCalendar.getTime()));
      }
	
	private void updatetoLabel()
	{
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        filterTodate.setText(sdf.format(toCalendar.getTime()));
    }
	
	
	/**
	 * The leaveTypeId parameter hides the field of the same name, so the request carries the row's
	 * leave type, not the filter's. Put failures are only logged, so the task still runs with
	 * whatever keys were added.
	 */
	public void cancelTimeoffRequest(String cancelRequestReason,int requestedLeaveId,int screenId,int leaveTypeId)
	{
		System.out.println("you clicked on cancel" + leaveTypeId+"screen Id"+screenId);
		
		sendDataForCancel = new JSONObject();

		try 
		{
			sendDataForCancel.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
			sendDataForCancel.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
			sendDataForCancel.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL());
			sendDataForCancel.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
			sendDataForCancel.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
			sendDataForCancel.put("requestLeaveId",requestedLeaveId);
			sendDataForCancel.put("reason",cancelRequestReason);
			sendDataForCancel.put("screenId", screenId);
			sendDataForCancel.put("leaveTypeId", leaveTypeId);
			sendDataForCancel.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
			sendDataForCancel.put("deviceType", "android");
			sendDataForCancel.put("deviceModel",HRSharedPreferences.getDeviceModel(getActivity()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		// Connectivity is checked only after the body is built. Without a connection, an alert is
		// shown and no task starts.
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent)
		{
			cancelTimeOff = new CancelTimeOff();
			cancelTimeOff.execute();
		} else
		{
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();

		}
		
		
	}
	
	/**
	 * Starts NewTimeOffActivity for an existing request and leaves this fragment in place.
	 * createdOn goes under the "createdBy" key, and callingFromAllTimeOff tells the screen where
	 * it was opened from.
	 */
	public void closeFragment(String leaveType,String status,int requestedLeaveId,int  screenId,String createdOn) {
		
		Intent newTimeOff = new Intent(getActivity(),NewTimeOffActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("leaveType",leaveType);
		bundle.putInt("requestLeaveId",requestedLeaveId);
		bundle.putInt("screenId",screenId);
		bundle.putString("createdBy",createdOn);
		bundle.putString("StatusValue",status);
		bundle.putBoolean("callingFromAllTimeOff", true);
		newTimeOff.putExtras(bundle);
		startActivity(newTimeOff);
	}
	
	
	/**
	 * Posts sendDataForCancel to the cancelTimeOff service. On success it shows the reply message
	 * and refills the rows from that same reply.
	 */
	public class CancelTimeOff extends AsyncTask<Void, Void, String>
	{

		@Override
		protected String doInBackground(Void... params) 
		{
			// Any exception leaves this default, so network and parse errors both show the
			// unavailable alert.
			String result = "Unavailable";
			try
			{
				String service_url = ServiceUrls.subUrl+"cancelTimeOff";
				String serviceresponse = CustomHttpClient.executeHttpPost(userServerUrl+service_url, sendDataForCancel);
				
				if (!isProductionServerUrl)
				{
					System.out.println("CancelTimeOff  Url is-->" + userServerUrl +service_url);
					System.out.println("CancelTimeOffresponse " + serviceresponse);
				}
				
				// Only a non-empty reply that is not "Unavailable" is parsed.
				if(!serviceresponse.equalsIgnoreCase("Unavailable") && !serviceresponse.equals("")) 
				{
					allTimeOffDataModel = new AllTimeOffDataModel(serviceresponse);
					
					// Success needs both statusCode "200" and status "success", each compared
					// ignoring case. Any other parsed reply is "Fail" and shows the server's
					// message.
					if(allTimeOffDataModel.getStatusCode().equalsIgnoreCase("200") && allTimeOffDataModel.getStatus().equalsIgnoreCase("success"))
					{
						// Set here, before onPostExecute, so that the task's own
						// setDataToAllTimeOffList then skips merging the spinner lists.
						isCancelTimeOff = true;
						result = "Success";
					} else {
						
						result = "Fail";
					}
				
				}else {
					
					result = "Unavailable";
				}
			}catch (Exception e) {
				e.printStackTrace();
				
			}
			return result;
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog.show();
		}
		
		@Override
		protected void onPostExecute(String results)
		{
			progressDialog.dismiss();
			super.onPostExecute(results);
			progressDialog.dismiss();
			
			if (results.equalsIgnoreCase("Success"))
			{
				// For a non-English language, the message goes to DeepLanguage instead of the alert.
				// Either way the rows are reloaded from the cancel response.
				if(Language != null && !Language.equalsIgnoreCase("English"))
				{
					new DeepLanguage(getActivity(),allTimeOffDataModel.getMessage());
					
				}else {
					
					alertDialog.setTitle(getResources().getString(R.string.Success));
					alertDialog.setMessage(allTimeOffDataModel.getMessage());
					alertDialog.setPositiveButton(R.string.OK,  null);
					alertDialog.show();
				}
				// This resolves to the task's own method, which hides the fragment's method of the
				// same name.
				setDataToAllTimeOffList();
				
			}else if (results.equalsIgnoreCase("Fail"))
			{
				if(Language != null && !Language.equalsIgnoreCase("English"))
				{
					new DeepLanguage(getActivity(),allTimeOffDataModel.getMessage());
					
				}else {
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(allTimeOffDataModel.getMessage());
					alertDialog.setPositiveButton(R.string.OK,  null);
					alertDialog.show();
				}
				
			}else if(results.equalsIgnoreCase("Unavailable"))
			{
				// A failed service call changes neither the list nor the spinners.
				alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}
		
		/**
		 * Reached only after doInBackground has set isCancelTimeOff, so on this path the rows are
		 * replaced while the spinner lists keep their current entries.
		 */
		public void setDataToAllTimeOffList()
		{
			allTimeOffLIst.clear();
			
			allTimeOffLIst.addAll(allTimeOffDataModel.getAllTimeOffList());
			
			if(!isCancelTimeOff)
			{
				leaveTypeList.addAll(allTimeOffDataModel.getleaveTypeNamesList());
				if(leaveTypeList != null && leaveTypeList.size()>0)
				{
					Collections.sort(leaveTypeList,new Comparator<LeaveTypeModel>() {
						public int compare(LeaveTypeModel v1, LeaveTypeModel v2) {
							return v1.getLeaveTypeName().compareTo(v2.getLeaveTypeName());
						}
					});
				}
				
				statusList.addAll(allTimeOffDataModel.getStatusList());
				if(statusList != null && statusList.size() > 0)
				{
					Collections.sort(statusList,new Comparator<StatusModel>() {
						public int compare(StatusModel c1, StatusModel c2) 
						{
							return c1.getStatus().compareTo(c2.getStatus());
						}
					});
				}
			}
			
			// A new adapter is built on each refill and given this fragment as a reference.
			allTimeOffAdapter = new AllTimeOffAdapter(getActivity(),allTimeOffLIst,AllTimeOffFragment.this);
		 
			AllTimOffListView.setAdapter(allTimeOffAdapter);
		 
			allTimeOffAdapter.notifyDataSetChanged();
			
			// While a filter is active, the spinner adapters are left alone, so the user's
			// selections remain visible.
			if(!isFilter)
			{	
				if(!statusList.isEmpty())
				{
					statusSpinnerAdapter = new CustomAdapterForStatusSpinner(getActivity(), statusList);
						statusSpinner.setAdapter(statusSpinnerAdapter);
				}
				
				if(!leaveTypeList.isEmpty())
				{
					leaveTypeAdapter = new CustomAdapterForLeaveType(getActivity(), leaveTypeList);
						leaveTypeSpinner.setAdapter(leaveTypeAdapter);
				}
			}
		}
	}
	
	
	/**
	 * Builds the list request. The four filter keys are added only when isFilter is set, with the
	 * leave type sent as "timeOffId".
	 */
	public void showAllTImeOffListView()
	{
		sendData = new JSONObject();

		try 
		{
			sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
			sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
			sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
			sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
			sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL());
			sendData.put("deviceType", "android");
			sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getActivity()));
			if(isFilter)
			{
				sendData.put("fromDate", fromDate);
				sendData.put("toDate", toDate);
				sendData.put("statusId", statusId);
				sendData.put("timeOffId", leaveTypeId);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if (isInternetPresent)
		{
			// Each call makes a new task and replaces the reference, so onDestroyView can cancel
			// only the most recent one.
			getAllTimeOffList = new GetAllTimeOffList();
			getAllTimeOffList.execute();
		} else
		{
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();

		}
	}
	
	
	public class GetAllTimeOffList extends AsyncTask<Void, Void, String>
	{

		@Override
		protected String doInBackground(Void... params) 
		{
			// Same default as CancelTimeOff, so exceptions are reported as unavailable.
			String result = "Unavailable";
			try
			{
				String service_url = ServiceUrls.subUrl+"allTimeOffs";
				String serviceresponse = CustomHttpClient.executeHttpPost(userServerUrl+service_url, sendData);
				
				if (!isProductionServerUrl)
				{
					System.out.println("AllTimeoff  Url is-->" + userServerUrl +service_url);
					System.out.println("AllTimeoffResponse " + serviceresponse);
				}
				
				if(!serviceresponse.equalsIgnoreCase("Unavailable") && !serviceresponse.equals("")) 
				{
					allTimeOffDataModel = new AllTimeOffDataModel(serviceresponse);
					
					// Same success test as the cancel task. It also sets isCancelTimeOff, which
					// later affects the cancel task's refill.
					if(allTimeOffDataModel.getStatusCode().equalsIgnoreCase("200") && allTimeOffDataModel.getStatus().equalsIgnoreCase("success"))
					{
						isCancelTimeOff = true;
						result = "Success";
					} else {
						
						result = "Fail";
					}
				
				}else {
					
					result = "Unavailable";
				}
			}catch (Exception e) {
				e.printStackTrace();
				
			}
			return result;
		}
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog.show();
		}
		
		@Override
		protected void onPostExecute(String results)
		{
			progressDialog.dismiss();
			super.onPostExecute(results);
			progressDialog.dismiss();
			
			if (results.equalsIgnoreCase("Success"))
			{
				setDataToAllTimeOffList();
				
			}else if (results.equalsIgnoreCase("Fail"))
			{
				if(Language != null && !Language.equalsIgnoreCase("English"))
				{
					new DeepLanguage(getActivity(),allTimeOffDataModel.getMessage());
					
				}else {
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(allTimeOffDataModel.getMessage());
					// The empty view is attached here only on the English path.
					AllTimOffListView.setEmptyView(noListDataToDisplayTextView);
					alertDialog.setPositiveButton(R.string.OK,  null);
					alertDialog.show();
				}
				
			}else if(results.equalsIgnoreCase("Unavailable"))
			{
				alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}
	}
	
	/**
	 * Replaces all three lists with the latest reply. Both the status and leave-type lists are
	 * sorted by name with String.compareTo, which is case-sensitive, so "Zeta" sorts before
	 * "annual".
	 */
	public void setDataToAllTimeOffList()
	{
		// Clearing before addAll keeps duplicates out across repeated loads.
		allTimeOffLIst.clear();
		statusList.clear();
		leaveTypeList.clear();
		
		allTimeOffLIst.addAll(allTimeOffDataModel.getAllTimeOffList());
		leaveTypeList.addAll(allTimeOffDataModel.getleaveTypeNamesList());
		if(leaveTypeList != null && leaveTypeList.size()>0)
		{
			Collections.sort(leaveTypeList,new Comparator<LeaveTypeModel>() {
				public int compare(LeaveTypeModel v1, LeaveTypeModel v2) {
					return v1.getLeaveTypeName().compareTo(v2.getLeaveTypeName());
				}
			});
		}
		
		statusList.addAll(allTimeOffDataModel.getStatusList());
		if(statusList != null && statusList.size() > 0)
		{
			Collections.sort(statusList,new Comparator<StatusModel>() {
				public int compare(StatusModel c1, StatusModel c2) 
				{
					return c1.getStatus().compareTo(c2.getStatus());
				}
			});
		}
	 
		
		allTimeOffAdapter = new AllTimeOffAdapter(getActivity(),allTimeOffLIst,AllTimeOffFragment.this);
	 
		AllTimOffListView.setAdapter(allTimeOffAdapter);
		// Once it is the empty view, the ListView shows or hides it according to the adapter's
		// count, so an empty reply shows the text.
		noListDataToDisplayTextView.setVisibility(View.VISIBLE);
		AllTimOffListView.setEmptyView(noListDataToDisplayTextView);
	 
		allTimeOffAdapter.notifyDataSetChanged();
		// Spinner adapters are rebuilt only when no filter is active and the list has entries.
		// This keeps the user's current picks during filtered loads.
		if(!isFilter)
		{
			if(!statusList.isEmpty())
			{
				statusSpinnerAdapter = new CustomAdapterForStatusSpinner(getActivity(), statusList);
					statusSpinner.setAdapter(statusSpinnerAdapter);
			}
			
			if(!leaveTypeList.isEmpty())
			{
				leaveTypeAdapter = new CustomAdapterForLeaveType(getActivity(), leaveTypeList);
					leaveTypeSpinner.setAdapter(leaveTypeAdapter);
			}
		}
	}
	
	
}
