/*
 * Shows one calendar period of the logged-in employee's timesheets, fetched from the server. The
 * user can page to earlier or later periods, open a day in an editor screen, select days and send
 * them for approval, view a day's break hours and edit its holiday hours. Each request builder
 * fills the shared sendData object, checks connectivity and starts one AsyncTask. That task reads
 * sendData in the background, stores the parsed response in a model field and updates the UI in
 * onPostExecute. The period bounds, kindOfAction, requestType, showUpdateMessage and fromMethod
 * fields carry state from one request to the next.
 */
package com.RaldaVex.sutihr.fragments.TimeSheet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.EditDepartmentOrProjectTimesheetActivity;
import com.RaldaVex.sutihr.EditTimeSheetActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.activities.TimesheetApprovalLogActivity;
import com.RaldaVex.sutihr.adapters.TimeSheetAdapter;
import com.RaldaVex.sutihr.models.BreakHoursDataModel;
import com.RaldaVex.sutihr.models.EmpBreakHoursModel;
import com.RaldaVex.sutihr.models.EmpTimeSheetModel;
import com.RaldaVex.sutihr.models.HolidayHoursDataModel;
import com.RaldaVex.sutihr.models.SendTimeSheetDataModel;
import com.RaldaVex.sutihr.models.TimeSheetDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class TimeSheetFragment extends Fragment{
	/**
	 * One builder is shared by every alert. Each use resets the title, message and positive button
	 * before show(), which builds a new dialog from the builder's current settings. A null button
	 * listener just dismisses the dialog.
	 */
	AlertDialog.Builder alertDialog;
	boolean isInternetPresent;
	ConnectionDetector connectionDetector;
	/**
	 * empId starts empty and is refilled from the first row of each loaded list. It is passed only
	 * to the approval log screen.
	 */
	String usn,unitId,empId="",loginEmployeeId;
	String appversion,userServerUrl , dateFmt;
	Dialog progressDialog;
	/**
	 * While this is false, every task prints its URL and raw response to standard output.
	 */
	boolean isProductionServerUrl = false;
	View refreshButton;
	ListView timesheet_lv;
	TextView monthandyeartv;
	ImageView previousmonthtimeoff,nextmonthtimeoff;
	/**
	 * This single request body is replaced by whichever builder ran last and is read later by the
	 * task that builder started. A builder must therefore run immediately before its own task
	 * executes.
	 */
	JSONObject sendData;
	ArrayList<EmpTimeSheetModel> timeSheetList;
	TimeSheetDataModel timeSheetDataModel ;
	SendTimeSheetDataModel sendTimeSheetDataModel;
	/**
	 * requestType is "initial" only until the first successful load clears it. The calendar dates
	 * are empty on the first request and afterwards hold the bounds the server returned last.
	 */
	String requestType = "initial",calendarStartDate="",calendarEndDate=""; 
	RelativeLayout parentLayout;
	TextView totalWorkedhrs,totalTimeoff,totalHolidayhrs,totalPaidhrs;
	Button timesheetLog,sendForApproval;
	TimeSheetAdapter timeSheetAdapter;
	Intent intent;
	ArrayList<String> sendForApprovalIds;
	/**
	 * This is replaced by the adapter's list of selected timesheet IDs on each send-for-approval
	 * tap.
	 */
	ArrayList<String> timesheetIDs;
	/**
	 * listString is the comma-joined selection sent to the server. The *Hours fields remember
	 * which row the holiday popup belongs to, so an update can resend the same identifiers.
	 */
	String kindOfAction="",listString="",empIdHours,timesheetIdhours,timesheetDateHours,unitHoursFormat;
	/**
	 * Set after a successful send for approval. The reload that follows then keeps the send task's
	 * progress dialog instead of showing its own, and it shows the send response message once the
	 * list is redrawn.
	 */
	boolean showUpdateMessage=false;
	ArrayList<EmpBreakHoursModel> breakHoursList; 
	BreakHoursDataModel breakHoursDataModel;
	HolidayHoursDataModel holidayHoursDataModel;
	EditText reason,holidayHours_et;
	/**
	 * fromMethod is "view" to fetch holiday hours and "update" to save the hours and reason typed
	 * in the popup. holidayHours and enteredReason are sent on every holiday request, including
	 * views.
	 */
	String enteredReason="",fromMethod="view",holidayHours="";
	AlertDialog holidayHoursPopup;
	String message,deviceModel,Language;
	/**
	 * On resume, a true value triggers exactly one reload and is then cleared.
	 */
	public static boolean fromEditScreen; 
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.timesheet,null);
		progressDialog = RaldavexProgress.CustomProgress(getActivity());
		connectionDetector=new ConnectionDetector(getActivity());
		alertDialog = new AlertDialog.Builder(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		userServerUrl=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL();
		usn=HRSharedPreferences.getLoggedInUserName(getActivity());
		unitId=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId();
		loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId();
		deviceModel = HRSharedPreferences.getDeviceModel(getActivity());
		appversion=HRSharedPreferences.getAppVersion(getActivity());
		dateFmt = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat();
		timeSheetList = new ArrayList<EmpTimeSheetModel>();
		breakHoursList = new ArrayList<EmpBreakHoursModel>();
		sendForApprovalIds = new ArrayList<String>();
		timesheetIDs = new ArrayList<String>();
		// Language defaults to the empty string, so it is never null here. Any value other than
		// "English", including that empty default, sends server messages to DeepLanguage instead
		// of the shared alert.
		SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
		Language = prefs.getString("Language", "");
		// Views must be looked up before listeners are attached to them. intializeUI also starts
		// the first load.
		intializeUI(view);
		UIClickActions();
		return view;
	}

	public void intializeUI(View view) {
		parentLayout=(RelativeLayout) view.findViewById(R.id.parentLayout);
		timesheet_lv=(ListView) view.findViewById(R.id.timesheet_lv);
		monthandyeartv=(TextView) view.findViewById(R.id.monthandyeartv);
		totalWorkedhrs=(TextView) view.findViewById(R.id.workhours);
		totalHolidayhrs=(TextView) view.findViewById(R.id.holidayhrs);
		totalTimeoff=(TextView) view.findViewById(R.id.timeoff);
		totalPaidhrs=(TextView) view.findViewById(R.id.totalhrs);
		sendForApproval=(Button) view.findViewById(R.id.sendForApproval);
		timesheetLog=(Button) view.findViewById(R.id.timesheetLog);
		previousmonthtimeoff=(ImageView) view.findViewById(R.id.previousmonthtimeoff);
		nextmonthtimeoff=(ImageView) view.findViewById(R.id.nextmonthtimeoff);
		// This view comes from the host activity's layout, not the fragment's. The listener set
		// later replaces any listener already on that activity view.
		refreshButton = getActivity().findViewById(R.id.fragmentReloadImageView);
		// The first call sends requestType "initial", an empty kindOfAction and empty period
		// bounds.
		createRequestObjectToShowTimeSheet();
	}
	@SuppressLint("NewApi")
	public void UIClickActions(){
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				createRequestObjectToShowTimeSheet();
			}
		});
		timesheet_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The logged-in user's clock-in type picks the editor. "simpleclockinout"
				// (case-insensitive) opens EditTimeSheetActivity, and any other value opens the
				// department or project editor.
				if(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getclockInoutType().equalsIgnoreCase("simpleclockinout")){
					intent=new Intent(getActivity(),EditTimeSheetActivity.class);
				}else{
					intent=new Intent(getActivity(),EditDepartmentOrProjectTimesheetActivity.class);
				}
				// The bundle carries the tapped row's identifiers plus the current period bounds
				// and date format, so the editor works on the same period.
				Bundle bundle = new Bundle();
				bundle.putString("timesheetId", timeSheetList.get(position).getTimesheetId());
				bundle.putString("sheetDate", timeSheetList.get(position).getTimeSheetDate());
				bundle.putString("isAlreadySaved", timeSheetList.get(position).getIsAlreadySaved());
				bundle.putString("clockInoutTypeOption", timeSheetList.get(position).getClockInOutTypeOption());
				bundle.putString("isExemptedEmployee", timeSheetList.get(position).getIsExemptedEmployee());
				bundle.putString("exemptedAttendenceOption", timeSheetList.get(position).getExemptedAttendenceOption());
				bundle.putString("calendarStartDate", calendarStartDate);
				bundle.putString("calendarEndDate", calendarEndDate);
				bundle.putString("unitDateFormat", dateFmt);
				bundle.putString("shiftId", timeSheetList.get(position).getShiftId());
				bundle.putString("UnitHoursFormat", timeSheetList.get(position).getUnitHoursFormat());
				bundle.putString("fromWhichScreen", "timesheet");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		previousmonthtimeoff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The move is sent together with the current bounds. It is cleared only when
				// GetTimeSheetTask gets a success or fail response, so if the load is unavailable
				// or offline, the next reload (for example a refresh) sends the same move again.
				kindOfAction="back";
				createRequestObjectToShowTimeSheet();
			}
		});
		nextmonthtimeoff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kindOfAction = "forward";
				createRequestObjectToShowTimeSheet();
			}
		});
		timesheetLog.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent  intent = new Intent(getActivity(), TimesheetApprovalLogActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("fromScreen", "emptimesheet");
				bundle.putString("calendarStartDate", calendarStartDate);
				bundle.putString("calendarEndDate", calendarEndDate);
				// This is the employee ID from the first row of the last loaded list, or empty if
				// no list has loaded yet.
				bundle.putString("empId", empId);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		sendForApproval.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v){
				// The button is disabled for 2000 ms to absorb repeated taps. The handler
				// re-enables it on the UI thread whatever the request's outcome.
				sendForApproval.setEnabled(false); 
				Handler handler=new Handler();
				Runnable runnable = new Runnable()
				{
				    public void run()
				    {
				    	sendForApproval.setEnabled(true); 
				    }
				};
				handler.postDelayed(runnable, 2000);
				// The adapter only exists after showTimeSheetList has run, and it supplies the IDs
				// the user has checked.
				timesheetIDs = timeSheetAdapter.timesheetIDsList();
				if(timesheetIDs.isEmpty()){
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(R.string.Youneedtoselectatleastonetimesheetinordertosendforapproval);
					alertDialog.setPositiveButton(R.string.OK,null);
					alertDialog.show();  
				}else{
					// The IDs are joined with a trailing comma, which the substring then removes.
					// For example ["5","9"] gives "5,9," and then "5,9". The list is non-empty
					// here, so there is always a comma to strip.
					listString="";
					for(String id:timesheetIDs){
						listString=listString+id+",";
					}
					listString=listString.substring(0,listString.length()-1);
					createRequestObjectToSendTimeSheet();
				}
			}
		});
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// The static flag is read and cleared on the UI thread, so a pending reload fires once per
		// resume at most.
		if(fromEditScreen)
		{
			fromEditScreen = false;
			createRequestObjectToShowTimeSheet();
		}
	}
	//send request
	public void createRequestObjectToSendTimeSheet(){
		// The request names the selected IDs and the current period bounds.
		sendData = new JSONObject();
		try {
			sendData.put("usn", usn);
			sendData.put("userServerURL", userServerUrl );
			sendData.put("unitId",unitId);
			sendData.put("loginEmpId",loginEmployeeId);
			sendData.put("loginUserId",HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmpUserId());
			sendData.put("appversion",appversion);
			sendData.put("selectedTimeSheetIds",listString);
			sendData.put("calendarStartDate",calendarStartDate);
			sendData.put("calendarEndDate",calendarEndDate);
			sendData.put("deviceType","android");
			sendData.put("deviceModel", deviceModel);
			sendData.put("unitDateFormat", dateFmt);
			sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// isInternetPresent is also read by SendTimeSheetForApprovalTask after it calls
		// createRequestObjectToShowTimeSheet, which overwrites this value with a fresh check.
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if(isInternetPresent){
			new SendTimeSheetForApprovalTask().execute();
		}else{
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation) );
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();
		}
	}
	/**
	 * The request for the current period sends the bounds from the last response together with
	 * kindOfAction. The server's reply decides which period comes back.
	 */
	public void createRequestObjectToShowTimeSheet(){
		sendData = new JSONObject();
		try {
			sendData.put("usn", usn);
			sendData.put("userServerURL", userServerUrl );
			sendData.put("requestType",requestType);
			sendData.put("unitId",unitId);
			sendData.put("loginEmployeeId",loginEmployeeId);
			sendData.put("kindOfAction",kindOfAction);
			sendData.put("appversion",appversion);
			sendData.put("deviceType","android");
			sendData.put("deviceModel", deviceModel);
			sendData.put("dateFmt", dateFmt);
			sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone());
			sendData.put("calendarStartDate", calendarStartDate);
			sendData.put("calendarEndDate", calendarEndDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if(isInternetPresent){
			new GetTimeSheetTask().execute();
		}else{
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation) );
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();
		}
	}
	
	/**
	 * Called with a row's identifiers. The identifiers are stored before the request is built, so
	 * the popup's update button can call this again with them. fromMethod tells the server whether
	 * to return the hours or save them.
	 */
	public void setRequestObjectForHolidayHours(String timesheetId,String timesheetDate,String empId,String unitHoursFormat){
		sendData = new JSONObject();
		try {
			this.timesheetIdhours = timesheetId;
			this.timesheetDateHours = timesheetDate;
			this.empIdHours = empId;
			this.unitHoursFormat = unitHoursFormat;
			sendData.put("usn", usn);
			sendData.put("userServerURL", userServerUrl );
			sendData.put("requestType",requestType);
			sendData.put("unitId",unitId);
			sendData.put("loginEmployeeId",loginEmployeeId);
			sendData.put("timeSheetId",timesheetId);
			sendData.put("empId",empId);
			sendData.put("timesheetDate",timesheetDate);
			sendData.put("holidayHours",holidayHours);
			sendData.put("reason",enteredReason);
			sendData.put("clockInOutTypeOption",HRSharedPreferences.getLoggedInUserDetails(getActivity()).getclockInoutType());
			sendData.put("unitHoursFormat",this.unitHoursFormat);
			sendData.put("fromMethod",fromMethod);
			sendData.put("appversion",appversion);
			sendData.put("deviceType","android");
			sendData.put("deviceModel", deviceModel);
			sendData.put("dateFmt", dateFmt);
			sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if(isInternetPresent){
			new GetHolidayHoursTask().execute();
		}else{
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation) );
			alertDialog.setPositiveButton(R.string.OK,null);
			alertDialog.show();
		}
	}
	
	/**
	 * Fetches the break-hour fields for one day. Nothing is stored in fields; a successful
	 * response is shown in a read-only popup.
	 */
	public void setRequestObjectForBreakHours(String timesheetId,String timesheetDate,String isExemptedEmployee,String timeFormat,String exemptedAttendanceOption){
		sendData = new JSONObject();
		try {
			System.out.println("timesheet id"+timesheetId);
			System.out.println("timesheet date"+timesheetDate);
			sendData.put("usn", usn);
			sendData.put("userServerURL", userServerUrl );
			sendData.put("requestType",requestType);
			sendData.put("unitId",unitId);
			sendData.put("loginEmployeeId",loginEmployeeId);
			sendData.put("timeSheetId",timesheetId);
			sendData.put("timeSheetDate",timesheetDate);
			sendData.put("timeFormat",timeFormat);
			sendData.put("isExemptedEmployee",isExemptedEmployee);
			sendData.put("exemptedAttendanceOption",exemptedAttendanceOption);
			sendData.put("appversion",appversion);
			sendData.put("deviceType","android");
			sendData.put("deviceModel", deviceModel);
			sendData.put("dateFmt", dateFmt);
			sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		isInternetPresent = connectionDetector.isConnectingToInternet();
		if(isInternetPresent){
			new GetBreakTimeTask().execute();
		}else{
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation) );
			alertDialog.setPositiveButton(R.string.OK,null);
			alertDialog.show();
		}
	}
	
	/**
	 * Applies timeSheetDataModel on the UI thread: it sets button visibility from string flags,
	 * stores the new period bounds, fills the totals and rebuilds the list. A new adapter is
	 * created on every call, so earlier selections are not carried over.
	 */
	public void showTimeSheetList(){
		parentLayout.setVisibility(View.VISIBLE);
		if(timeSheetDataModel.getEditTimeSheet().equalsIgnoreCase("true")){
		}
		// The button is hidden only for "false", compared case-insensitively; any other value
		// shows it. The forward arrow is hidden only for "true".
		if(timeSheetDataModel.getShowSendForApprovalButton().equalsIgnoreCase("false")){
			sendForApproval.setVisibility(View.GONE);
		}else{
			sendForApproval.setVisibility(View.VISIBLE);
		}
		if(timeSheetDataModel.getDisabledForwardBtn().equalsIgnoreCase("true")){
			nextmonthtimeoff.setVisibility(View.GONE);
		}else{
			nextmonthtimeoff.setVisibility(View.VISIBLE);
		}
		// These bounds are echoed back in the next timesheet, send or editor request, and
		// kindOfAction moves relative to them.
		calendarStartDate = timeSheetDataModel.getCalenderStartDate();
		calendarEndDate = timeSheetDataModel.getCalenderEndDate();
		monthandyeartv.setText(timeSheetDataModel.getDisplayString());
		totalWorkedhrs.setText(timeSheetDataModel.getTotalWorkedHours());
		totalTimeoff.setText(timeSheetDataModel.getTotalPaidTimeoffHours());
		totalHolidayhrs.setText(timeSheetDataModel.getTotalHolidayHours());
		totalPaidhrs.setText(timeSheetDataModel.getTotalPaidHours());
		timeSheetList.clear();
		timeSheetList.addAll(timeSheetDataModel.getCalendarDtoList());
		// empId for the log screen comes from the first row of the new list.
		empId = timeSheetList.get(0).getEmpId();
		// The adapter is given this fragment as well as the list. The send button later reads the
		// selected IDs from it.
		timeSheetAdapter = new TimeSheetAdapter(getActivity(),timeSheetList,this);
		timesheet_lv.setAdapter(timeSheetAdapter);
		timeSheetAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Fills breakHoursList from the response and builds a fresh popup. Each call inflates a new
	 * layout, so rows from an earlier popup never carry over. The dialog is not cancelable, so
	 * only the close text dismisses it.
	 */
	public void showBreakHoursPopup(){
		breakHoursList.clear();
		breakHoursList.addAll(breakHoursDataModel.getCustomFieldsList());
		View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.breakhourspopup, null);
		LinearLayout mainLayout=(LinearLayout)layoutView.findViewById(R.id.mainLayout);
		TextView title = (TextView) layoutView.findViewById(R.id.title);
		TextView close = (TextView) layoutView.findViewById(R.id.close);
		final AlertDialog deletedialog = new AlertDialog.Builder(getActivity()).create();
		deletedialog.setView(layoutView);
		deletedialog.setCancelable(false);
		title.setText(breakHoursDataModel.getScreenTitle());
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deletedialog.dismiss();
			}
		});
		// Each field becomes one horizontal row holding a name view and a value view. Padding is
		// in pixels, and setTextSize(14) is in scaled pixels, set only on the value.
		for(int i=0;i<breakHoursList.size();i++){
			LinearLayout break_hours_layout = new LinearLayout(getActivity());
			LinearLayout.LayoutParams headerLayoutParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			headerLayoutParmas.gravity = Gravity.CENTER;
			break_hours_layout.setOrientation(LinearLayout.HORIZONTAL);
			break_hours_layout.setLayoutParams(headerLayoutParmas);
			TextView fieldName = new TextView(getActivity());
			fieldName.setPadding(20, 10, 10, 10);
			TextView fieldValue = new TextView(getActivity());
			fieldValue.setPadding(20, 10, 10, 10);
			fieldName.setText(breakHoursList.get(i).getFieldName());
			fieldValue.setText(breakHoursList.get(i).getFieldValue());
			fieldValue.setTextColor(getResources().getColor(R.color.black));
			fieldName.setTextColor(getResources().getColor(R.color.black));
			fieldValue.setTextSize(14);
			break_hours_layout.addView(fieldName);
			break_hours_layout.addView(fieldValue);
			mainLayout.addView(break_hours_layout);
		}
		deletedialog.show();
	}
	
	/**
	 * The popup is prefilled with the server's hours and an empty reason. Update checks the hh:mm
	 * format first and then requires a reason before it saves. The popup stays open until a
	 * successful update closes it.
	 */
	public void showHolidayHoursPopup(){
		View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.holidayhourspopup, null);
		holidayHoursPopup = new AlertDialog.Builder(getActivity()).create();
		TextView titleView=(TextView)layoutView.findViewById(R.id.titleView);
		TextView closePopup = (TextView) layoutView.findViewById(R.id.closePopup);
		reason = (EditText)layoutView.findViewById(R.id.reason);
		Button update = (Button)layoutView.findViewById(R.id.update);
		holidayHours_et = (EditText)layoutView.findViewById(R.id.holidayHours_et); 
		titleView.setText(holidayHoursDataModel.getScreenTitle());
		holidayHours_et.setText(holidayHoursDataModel.getHolidayHours());
		// Moves the cursor to the end of the prefilled hours so typing appends.
		holidayHours_et.setSelection(holidayHours_et.getText().length());
		holidayHoursPopup.setView(layoutView);
		holidayHoursPopup.setCancelable(false);
		holidayHoursPopup.show();
		closePopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holidayHoursPopup.dismiss();
			}
		});
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holidayHours = holidayHours_et.getText().toString();
				enteredReason=reason.getText().toString();
				// Example: "7:30" with reason "shift swap" is sent. "24:00" gets the format toast.
				// "7:30" with an empty reason gets the reason-required alert.
				if(!isHoursMinutsValid(holidayHours)){
					Toast.makeText(getActivity(), "Please enter the time in hh:mm format",Toast.LENGTH_LONG).show();
				}else if(!enteredReason.isEmpty()){
					// The update reuses the row identifiers stored when the popup was first
					// requested.
					fromMethod = "update";
					setRequestObjectForHolidayHours(timesheetIdhours,timesheetDateHours,empIdHours,unitHoursFormat);
				}else{
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(R.string.Reasonisrequired);
					alertDialog.setPositiveButton(R.string.OK,null);
					alertDialog.show();
				}
				
				
			}
		});
	}

	//send for approval aynctask
	private class SendTimeSheetForApprovalTask extends AsyncTask<Void, Void, String> {             
		/**
		 * Posts sendData to the timesheetSendForApproval endpoint. The result is "Success" when
		 * statusCode is "200" and status is "success", and "Fail" for any other parsed response.
		 * It is "Unavailable" for an empty or "Unavailable" response, and also when any exception
		 * is thrown, since the initial value is returned unchanged.
		 */
		@Override
		protected String doInBackground(Void... arg0) {
			String result="Unavailable";
			try{ 
				
				String urlForValidatingUserName =  userServerUrl  +ServiceUrls.subUrl+ "timesheetSendForApproval";
				String timeSheetResponse=CustomHttpClient.executeHttpPost(urlForValidatingUserName,sendData);
				if(!isProductionServerUrl){
					System.out.println("send time sheet for approval url "+urlForValidatingUserName);
					System.out.println("send time sheet for approval response"+timeSheetResponse);  
				}
				if(timeSheetResponse.equalsIgnoreCase("Unavailable")||timeSheetResponse.equals("")){    
					result="Unavailable";
				}else{
					sendTimeSheetDataModel = new SendTimeSheetDataModel(timeSheetResponse);
					if(sendTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") && sendTimeSheetDataModel.getStatus().equalsIgnoreCase("success")){	 
						result = "Success";
					}else{
						result = "Fail";
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return 	result;
		}   
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.show();
		}
		@Override  
		protected void onPostExecute(String result) {  
			super.onPostExecute(result);
			// On success the progress dialog is left showing. showUpdateMessage makes the reload
			// skip its own dialog, dismiss this one at the end and show the send message. If the
			// connectivity check in the reload finds no network, the flag is reset and the dialog
			// is dismissed here.
			if(result.equalsIgnoreCase("Success")){
				// Resets the joined IDs to a single space after the request completes.
				listString = " ";
				showUpdateMessage=true;
				createRequestObjectToShowTimeSheet();
				if(!isInternetPresent){
					showUpdateMessage=false;
					progressDialog.dismiss();
				}
			}else if(result.equalsIgnoreCase("Fail")){
				progressDialog.dismiss();
				listString = " ";
				fromMethod = "view";
				// The failure message comes from the send response model.
				if(Language!=null && !Language.equalsIgnoreCase("English")){
					new DeepLanguage(getActivity(),sendTimeSheetDataModel.getMessage());
				}else{
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(sendTimeSheetDataModel.getMessage());
					alertDialog.setPositiveButton(R.string.OK,null);
					alertDialog.show();
				}
			}else  if(result.equalsIgnoreCase("Unavailable")){
				progressDialog.dismiss();
				alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}  
	}
	//send for approval end   
	 
	//gettimesheet aynctask  
	private class GetTimeSheetTask extends AsyncTask<Void, Void, String> {             
		/**
		 * Posts sendData to the timeSheets endpoint and parses the reply into timeSheetDataModel,
		 * which showTimeSheetList reads on the UI thread. The result strings follow the same
		 * three-way rule as the send task.
		 */
		@Override
		protected String doInBackground(Void... arg0) {
			String result="Unavailable";
			try{ 
				
				String urlForValidatingUserName =  userServerUrl  +ServiceUrls.subUrl+ "timeSheets";
				String timeSheetResponse=CustomHttpClient.executeHttpPost(urlForValidatingUserName,sendData);
				if(!isProductionServerUrl){
					System.out.println("timesheet url "+urlForValidatingUserName);  
					System.out.println("timesheet response"+timeSheetResponse);    
				}
				if(timeSheetResponse.equalsIgnoreCase("Unavailable")||timeSheetResponse.equals("")){    
					result="Unavailable";
				}else{
					timeSheetDataModel = new TimeSheetDataModel(timeSheetResponse);
					if(timeSheetDataModel.getStatusCode().equalsIgnoreCase("200") && timeSheetDataModel.getStatus().equalsIgnoreCase("success")){	 
						result = "Success";
					}else{
						result = "Fail";
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return 	result;
		}   
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// When showUpdateMessage is set, the send task's dialog is still showing, so it is not
			// shown a second time.
			if(!showUpdateMessage){
				progressDialog.show();
			}
		}
		@Override  
		protected void onPostExecute(String result) {  
			super.onPostExecute(result);
			// This dismisses whichever progress dialog is open, including the one left by the send
			// task.
			if(progressDialog!=null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			if(result.equalsIgnoreCase("Success")){   
				// After a success, later reloads stay on the period just shown and are no longer
				// marked initial.
				kindOfAction = "";
				requestType = "";
				showTimeSheetList();
				// This message is the one from the send-for-approval response, not from the
				// timesheet response, so the user sees the send outcome on top of the refreshed
				// list.
				if(showUpdateMessage){
					showUpdateMessage=false;
					if(Language!=null && !Language.equalsIgnoreCase("English")){
						new DeepLanguage(getActivity(),sendTimeSheetDataModel.getMessage());
					}else{
						alertDialog.setTitle(getResources().getString(R.string.Success));
						alertDialog.setMessage(sendTimeSheetDataModel.getMessage());
						alertDialog.setPositiveButton(R.string.OK,null);
						alertDialog.show();
					}
				}
			}else if(result.equalsIgnoreCase("Fail")){
				// On failure the move is dropped, but requestType is kept, so a first load that
				// fails is retried as "initial".
				showUpdateMessage=false;
				kindOfAction = "";
				fromMethod = "view"; 
				if(Language!=null && !Language.equalsIgnoreCase("English")){
					new DeepLanguage(getActivity(),timeSheetDataModel.getMessage());
				}else{
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(timeSheetDataModel.getMessage());
					alertDialog.setPositiveButton(R.string.OK, null);
					alertDialog.show();
				}
			}else  if(result.equalsIgnoreCase("Unavailable")){ 
				// On unavailable, only the flag is reset; kindOfAction and requestType keep their
				// values for the next reload.
				showUpdateMessage=false;
				alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}  
	}
	
	//gettimesheet end
	
	//get holiday hours and update holiday hours aynctask
	private class GetHolidayHoursTask extends AsyncTask<Void, Void, String> {             
		/**
		 * One endpoint serves both viewing and saving holiday hours. The fromMethod value inside
		 * sendData decides which, and the reply is parsed into holidayHoursDataModel.
		 */
		@Override
		protected String doInBackground(Void... arg0) {
			String result="Unavailable";
			try{ 
				
				String urlForValidatingUserName =  userServerUrl  +ServiceUrls.subUrl+ "editAndUpdateHolidayHours";
				String timeSheetResponse=CustomHttpClient.executeHttpPost(urlForValidatingUserName,sendData);
				if(!isProductionServerUrl){
					System.out.println("holiday hours "+urlForValidatingUserName);
					System.out.println("holiday hours response"+timeSheetResponse);
				}
				if(timeSheetResponse.equalsIgnoreCase("Unavailable")||timeSheetResponse.equals("")){    
					result="Unavailable";
				}else{
					holidayHoursDataModel = new HolidayHoursDataModel(timeSheetResponse);
					if(holidayHoursDataModel.getStatusCode().equalsIgnoreCase("200") && holidayHoursDataModel.getStatus().equalsIgnoreCase("success")){	 
						result = "Success";
					}else{
						result = "Fail";
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return 	result;
		}   
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!showUpdateMessage){
				progressDialog.show(); 
			}
		}
		@Override  
		protected void onPostExecute(String result) {  
			super.onPostExecute(result);
			// The progress dialog is dismissed for every outcome before the result is handled.
			progressDialog.dismiss();
			if(result.equalsIgnoreCase("Success")){   
				// After a saved update, the popup is closed and the list reloaded to show the new
				// totals. In the English branch this happens only when the alert's OK is tapped,
				// and in the other branch it happens immediately.
				if(fromMethod.equals("update")){
					fromMethod = "view";
					if(Language!=null && !Language.equalsIgnoreCase("English")){
						new DeepLanguage(getActivity(),holidayHoursDataModel.getMessage());
						holidayHoursPopup.dismiss();
						createRequestObjectToShowTimeSheet();
					}else{
						alertDialog.setTitle(getResources().getString(R.string.Alert));
						alertDialog.setMessage(holidayHoursDataModel.getMessage());
						alertDialog.setPositiveButton(R.string.OK,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								holidayHoursPopup.dismiss();
								createRequestObjectToShowTimeSheet();
							}
						});
						alertDialog.show();
					}
				}else{
					// A successful view opens the popup, prefilled from holidayHoursDataModel.
					showHolidayHoursPopup();
				}
			}else if(result.equalsIgnoreCase("Fail")){
				// After a failure, the next request from the adapter fetches again instead of
				// saving.
				fromMethod = "view";
				 fromMethod = "view";
				 if(Language!=null && !Language.equalsIgnoreCase("English")){
						new DeepLanguage(getActivity(),holidayHoursDataModel.getMessage());
				}else{
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(holidayHoursDataModel.getMessage());
					alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertDialog.show();
				}
			}else  if(result.equalsIgnoreCase("Unavailable")){ 
				alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}  
	}
	//get holiday hours aynctask end
	
	//get break time aynctask
	private class GetBreakTimeTask extends AsyncTask<Void, Void, String> {             
		/**
		 * Posts sendData to the showBreakHoursPopup endpoint and parses the reply into
		 * breakHoursDataModel. It uses the same Success, Fail and Unavailable rule as the other
		 * tasks.
		 */
		@Override
		protected String doInBackground(Void... arg0) {
			String result="Unavailable";
			try{ 
				
				String urlForValidatingUserName =  userServerUrl  +ServiceUrls.subUrl+ "showBreakHoursPopup";
				String timeSheetResponse=CustomHttpClient.executeHttpPost(urlForValidatingUserName,sendData);
				if(!isProductionServerUrl){
					System.out.println("break time url "+urlForValidatingUserName);  
					System.out.println("break time response"+timeSheetResponse);
				}
				if(timeSheetResponse.equalsIgnoreCase("Unavailable")||timeSheetResponse.equals("")){    
					result="Unavailable";
				}else{
					breakHoursDataModel = new BreakHoursDataModel(timeSheetResponse);
					if(breakHoursDataModel.getStatusCode().equalsIgnoreCase("200") && breakHoursDataModel.getStatus().equalsIgnoreCase("success")){	 
						result = "Success";
					}else{
						result = "Fail";
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}  
			return 	result;
		}   
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!showUpdateMessage){
				progressDialog.show();
			}
		}
		@Override  
		protected void onPostExecute(String result) {  
			super.onPostExecute(result);
			// The progress dialog is dismissed before either the popup or an alert appears.
			progressDialog.dismiss();
			if(result.equalsIgnoreCase("Success")){
				// The popup reads breakHoursDataModel, which was set in the background just before
				// this call.
				showBreakHoursPopup();
			}else if(result.equalsIgnoreCase("Fail")){
				fromMethod = "view";
				if(Language!=null && !Language.equalsIgnoreCase("English")){
					new DeepLanguage(getActivity(),breakHoursDataModel.getMessage());
				}else{
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog.setMessage(breakHoursDataModel.getMessage());
					alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					alertDialog.show();
				}
			}else  if(result.equalsIgnoreCase("Unavailable")){ 
				alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
				alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
				alertDialog.setPositiveButton(R.string.OK, null);
				alertDialog.show();
			}
		}  
	}
	//get break time aynctask end
	public boolean isHoursMinutsValid(String inputStr)
	{
		// matches() must cover the whole input. Hours may be one digit or two digits from 00 to
		// 23, and minutes must be exactly two digits from 00 to 59. For example "7:05", "07:05"
		// and "23:59" pass, while "24:00", "7:5" and "123:00" fail.
		return inputStr.matches("^([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]$");
	}
}
