package com.RaldaVex.sutihr.fragments.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.UnitAdapter;
import com.RaldaVex.sutihr.models.UnitAccessModel;
import com.RaldaVex.sutihr.services.AutoClockInOutService;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.GPSTracker;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.LocationAddress;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardFragment extends Fragment implements OnMapReadyCallback{

	GPSTracker gpsTracker;

	SimpleDateFormat dateFormat;
	AlertDialog.Builder alertDialog;
	ConnectionDetector connectionDetector;
	WifiManager wm;
	String networkIpAddress;
	JSONObject sendData;


	Double currentLocationLatitude, currentLocationLongitude;
	String location, clockTime, deviceId, geoLocationIdSelected, geoLocationVerifiedStatus, geoLocationComments;
	int i;
	boolean isInternetPresent, permissionGranted, foregroundPermissionGranted;

	Boolean isLocationMatched;
	String selectedUnAuthorizedLocation;
	boolean showunMatchedLocationspinner;
	boolean isMapOpen;

	private Dialog switchdialog1;
	String userServerUrl,unitHoursFormat;
	private BroadcastReceiver onJsonReceived;
	LocalBroadcastManager bm;
	Context context;

	ArrayList<UnitAccessModel> unitAccessList;
	private String unitValue,otherAccessUnitId;

	//Auto clickin clickout
	String camefrom;
	boolean clockInStatus;
	String clockType,clockInActionType,isAutoClockInEnabled,isAutoClockOutEnabled,isShiftAssigned,
			clickedClockButton,clockInOutType;
	boolean autoClockIn,calledAutoClockin;

    /**
     * what == 1 carries the resolved text under the "address" key; any other code clears
     * locationAddress. The no-argument Handler binds to the creating thread's Looper, so it must
     * be created on a thread that has one.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                locationAddress = null;
                break;
            }
        }
    }

	/**
	 * Returns true only when a shift is assigned, both time checks pass and the stored clock-in
	 * flag is "true". The two checks take the current time in opposite argument positions.
	 */
	public boolean checkIsEmployeeShiftstartedforAutoClockOut() {

		String shiftstarttime = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftStartTime();
		String shiftendtime = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftEndTime();

		Calendar calendar_Instance = Calendar.getInstance();
		String currentinttime;
		boolean isEmpInShiftStartTime = false, isEmpInShiftEndTime = false;
		SimpleDateFormat time_Formatter;
		// This pattern must match how the shift times are stored: "24hrsFormat" gives "14:05",
		// otherwise "02:05 PM". A null unitHoursFormat throws here.
		if (unitHoursFormat.equalsIgnoreCase("24hrsFormat")) {
			time_Formatter = new SimpleDateFormat("HH:mm");
		} else {
			time_Formatter = new SimpleDateFormat("hh:mm a");
		}
		currentinttime = time_Formatter.format(calendar_Instance.getTime());

		//Check If employee is assigned to shift or not.
		if (isShiftAssigned.equals("true")) {

			isEmpInShiftStartTime = checktimings(currentinttime, shiftstarttime);
			isEmpInShiftEndTime = checktimingsforAutoClockout(shiftendtime, currentinttime);

			if (isEmpInShiftStartTime && isEmpInShiftEndTime) {
                String getEmployeeDoneClockIn = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeDoneClockIn();
				if(getEmployeeDoneClockIn.equalsIgnoreCase("true")) {
					return true;
				}else{
					return false;
				}

			}

		}

		return false;
	}
	/**
	 * Resets per-attempt location state and records clockTime before any network or GPS check.
	 */
	public void autoClockInOutEmployee() {

		isMapOpen = false;
		showunMatchedLocationspinner = false;
		isLocationMatched = false;
		selectedUnAuthorizedLocation = "false";
		gpsTracker = new GPSTracker(getActivity());
		geoLocationVerifiedStatus = "";
		geoLocationIdSelected = "";
		geoLocationComments = "";
		clockTime = dateFormat.format(new Date());
		isInternetPresent = connectionDetector.isConnectingToInternet();

		if (isInternetPresent) {
            if (isShiftAssigned.equals("true")) {

                if (gpsTracker.canGetLocation()) {
                    getGPSLocationForAutoClockInOut();
                } else {
                    // can't get location
                    // GPS or Network is not enabled
                    // Ask user to enable GPS/network in settings
                    gpsTracker.showSettingsAlert();
                }
            } else {

                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog
                        .setMessage(R.string.YouhavenotbeenassignedtoanyoftheshiftsPleasecontactyourHRadministrato);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        } else {

            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
		// clockInStatus flips on every path here, including when the no-network or no-shift alert
		// is shown instead of clocking.
		clockInStatus = !clockInStatus;
	}

	public void getGPSLocationForAutoClockInOut() {

		currentLocationLatitude = gpsTracker.getLatitude();
		currentLocationLongitude = gpsTracker.getLongitude();
		location = getLocationAddress(currentLocationLatitude,
				currentLocationLongitude);

		if(location!=null){
			// resolve the location name asynchronously
			LocationAddress locationAddress = new LocationAddress();
			// The address lookup finishes later through GeocoderHandler, so the IP and request
			// steps below run without waiting for it.
			locationAddress.getAddressFromLocation(currentLocationLatitude,
					currentLocationLongitude, getActivity(),
					new GeocoderHandler());
		}

		checkWifiAndGetIpForAutoClockOut();
	}

	public void checkWifiAndGetIpForAutoClockOut() {
		boolean connected = false;
		ConnectivityManager connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			connected = true;
		} else {
			connected = false;
		}
		if(connected) {
			//Get IP If Wifi is ON.
			wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			networkIpAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

		}else {

			try {
				// Scans every interface and keeps the last non-loopback IPv4 address found. If
				// none is found, networkIpAddress keeps its previous value. A SocketException is
				// only logged.
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<java.net.InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
							networkIpAddress = inetAddress.getHostAddress();
						}
					}
				}

			} catch (SocketException ex) {
				ex.printStackTrace();
			}
		}
		// ANDROID_ID is read on every call, just before the clock request object is built.
		deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

		setClockInRequestObject();

	}

	public void autoclockstartBackgroundService(){

		bm = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter iff = new IntentFilter();
		iff.addAction("nameOfTheAction");
		// The receiver is registered before the service starts so early broadcasts reach it.
		// Repeated calls add more registrations; the single unregister in onDetach removes all of
		// them for this receiver.
		bm.registerReceiver(onJsonReceived, iff);
		Intent serviceIntent = new Intent(getActivity(), AutoClockInOutService.class);
		System.out.println("exicuted service");
		// From API 26 a service started with startForegroundService must call startForeground
		// shortly after starting.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			getActivity().startForegroundService(serviceIntent);
		}
		else{
			getActivity().startService(serviceIntent);
		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (bm != null) {
			bm.unregisterReceiver(onJsonReceived);
		}
	}

	public String getOpenActivity(){
		String openActivity="";
		ActivityManager am = (ActivityManager)context.getSystemService(Activity.ACTIVITY_SERVICE);
		// On current platforms only the caller's own tasks are listed. get(0) throws when the list
		// is empty, and the context field must be set before this call.
		ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
		String foregroundTaskPackageName = foregroundTaskInfo .topActivity.toString();
		openActivity=foregroundTaskPackageName;
		return openActivity;
	}
	public boolean getIsVisible(){
		// Visible only while this fragment and every DashBoardFragment ancestor are visible. The
		// recursion stops at the first parent of another type.
		if(getParentFragment()!=null && (getParentFragment() instanceof DashBoardFragment)){
			return isVisible() && ((DashBoardFragment) getParentFragment()).getIsVisible();
		} else{
			return isVisible();
		}
	}

	public void callautoclockinout() {

		// Flags arrive as the strings "true"/"false". Only a login arrival triggers the auto flow,
		// and the saved auto clock type is cleared first.
		if (isAutoClockInEnabled.equalsIgnoreCase("true") || isAutoClockOutEnabled.equalsIgnoreCase("true")){
			HRSharedPreferences.saveAutoClockType(getActivity(), "");

			if (camefrom.equalsIgnoreCase("LoginActivity")) {
				if (isShiftAssigned.equals("true")) {
					permissionGranted = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
					foregroundPermissionGranted = ActivityCompat.checkSelfPermission(getActivity(),  Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_GRANTED;
					gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.canGetLocation()) {
						String getEmployeeDoneClockIn = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeDoneClockIn();
						if (clockType.equalsIgnoreCase("clockIn") && isAutoClockInEnabled.equalsIgnoreCase("true") && getEmployeeDoneClockIn.equalsIgnoreCase("false")) {
							// When the location or shift check fails, the service is started
							// (unless already running) so it can retry later.
							if (checkCurrrentLocation() && checkIsEmployeeShiftstartedforAutoClockIn()) {
								clickedClockButton = "clockin";
								clockInActionType = "in";
								calledAutoClockin = true;
								autoClockIn = true;
								if(clockInOutType.equalsIgnoreCase("simpleclockinout")){
									autoClockInOutEmployee();
								}else{
									autoclockstartBackgroundService();
								}

							} else {
								if (getEmployeeDoneClockIn.equalsIgnoreCase("false")) {
									System.out.println("exicuted auto clocin");
									if (!isMyServiceRunning(AutoClockInOutService.class)) {
										autoclockstartBackgroundService();
									}
								}
							}
						} else if (clockType.equalsIgnoreCase("clockOut") && isAutoClockOutEnabled.equalsIgnoreCase("true")) {
							// The clock-out check also requires the stored clock-in flag to be
							// "true", so this branch acts only after a recorded clock-in.
							if(checkCurrrentLocation() && checkIsEmployeeShiftstartedforAutoClockOut()){
								clickedClockButton = "clockout";
								clockInActionType 	= "out";
								calledAutoClockin = true;
								autoClockIn = true;
								if(clockInOutType.equalsIgnoreCase("simpleclockinout")){
									autoClockInOutEmployee();
								}else{
									autoclockstartBackgroundService();
								}
							}else{
								System.out.println("exicuted auto clockout");
								if (clockType.equalsIgnoreCase("clockOut") ) {
									if (!isMyServiceRunning(AutoClockInOutService.class)) {
										autoclockstartBackgroundService();
									}
								}
							}
						}

					} else {
						// can't get location
						// GPS or Network is not enabled
						// Ask user to enable GPS/network in settings
						gpsTracker.showSettingsAlert();
					}


				} else {
					alertDialog.setTitle(getResources().getString(R.string.Alert));
					alertDialog
							.setMessage(R.string.YouhavenotbeenassignedtoanyoftheshiftsPleasecontactyourHRadministrato);
					alertDialog.setPositiveButton(R.string.OK, null);
					alertDialog.show();
				}
			}

		}
	}

	private void unitDailog() {

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		// switchdialog1 must already hold a layout with these ids. The full-width parameters are
		// applied just before show().
		Window window1 = switchdialog1.getWindow();
		layoutParams.copyFrom(window1.getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		ListView unitListView = (ListView) switchdialog1.findViewById(R.id.unitListView);
		TextView noDataToDisplayTextView = (TextView)switchdialog1.findViewById(R.id.noDataToDisplayTextView);
		ImageView imgClose=(ImageView)switchdialog1.findViewById(R.id.imgClose);
		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchdialog1.dismiss();
			}
		});

		UnitAdapter unitAdapter = new UnitAdapter(getActivity(),unitAccessList, otherAccessUnitId);
		unitListView.setAdapter(unitAdapter);
		// An empty list still shows the dialog, with the no-records text.
		if (unitAccessList.isEmpty()) {
			noDataToDisplayTextView.setText(R.string.noRecordsInList);
			noDataToDisplayTextView.setVisibility(View.VISIBLE);
		} else {
			noDataToDisplayTextView.setVisibility(View.GONE);
		}
		unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				unitValue = unitAccessList.get(i).getUnitId();
				String isSameUnit = unitAccessList.get(i).getIsSameUnit();
				// The isSameUnit flag is saved on selection, before the user confirms or cancels.
				HRSharedPreferences.SavesameunitAccess(getActivity(), isSameUnit);
				// Picking the unit already in use just closes the list. Any other unit asks for
				// confirmation first.
				if (!unitValue.equalsIgnoreCase(otherAccessUnitId)) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), 5);
					if (!isSameUnit.equalsIgnoreCase("true")) {
						alertDialog.setTitle(getResources().getString(R.string.Confirmation)).setMessage(getResources().getString(R.string.Areyousureyouwanttoswitchto) + " " + unitAccessList.get(i).getName() + " " + getResources().getString(R.string.unit)).setCancelable(false).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Reads the unitValue field at click time, which holds the most
								// recently selected unit.
								createUnitSetting(unitValue, isSameUnit);
								dialog.dismiss();
							}
						}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
					} else {
						// "true" means switching back to the home account, so a different message
						// is shown.
						alertDialog.setTitle(getResources().getString(R.string.Confirmation)).setMessage(getResources().getString(R.string.switchtobackhomeaccount)).setCancelable(false).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								createUnitSetting(unitValue, isSameUnit);
								dialog.dismiss();
							}
						}).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
					}
					AlertDialog alert11 = alertDialog.create();
					alert11.show();
		}
                else {
                    if(switchdialog1.isShowing()) {
                        switchdialog1.dismiss();
                        }
                }
			}
		});

		window1.setAttributes(layoutParams);
		switchdialog1.show();
	}

	/**
	 * Builds the switch request from the logged-in user's stored details. A JSONException is only
	 * logged, and the request may still be sent with the fields put so far.
	 */
	private void createUnitSetting(String unitId, String isSameUnit){
		sendData = new JSONObject();
		try {
			sendData.put("usn",HRSharedPreferences.getLoggedInUserName(getActivity()));
			sendData.put("userServerURL",userServerUrl);
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
			sendData.put("loginEmployeeId",
					HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
			sendData.put("loginEmpUserId",
					HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmpUserId());
			sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginCompanyId());
			sendData.put("loginCompanyId ",
					HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginCompanyId());
			sendData.put("appversion",HRSharedPreferences.getAppVersion(getActivity()));
			sendData.put("accessUnitId",unitId);
			sendData.put("isSameUnit", isSameUnit);
			sendData.put("deviceType", "android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getActivity()));
			sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(
							getActivity()).getDateFormat());

		} catch (JSONException e) {

			e.printStackTrace();
		}
		isInternetPresent = connectionDetector
				.isConnectingToInternet();
		// The network is checked after the payload is built, so the payload is prepared even when
		// offline.
		if (isInternetPresent) {
			new unitSaveTask().execute();
		} else {
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog
					.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();
		}

	}

	private void checkMediaPermission() {
		try {
			// Activity.requestPermissions is looked up reflectively for the pre-Tiramisu path
			Method method = Activity.class.getMethod("requestPermissions", String[].class, int.class);

			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
					ActivityCompat.requestPermissions(getActivity(),new String[]{
							Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION }, 200);
			} else {
				// The result arrives at the activity's permission callback under this request
				// code, which differs from the 200 used above.
				method.invoke(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 74565);
			}
		} catch (Exception ex) {

		}
	}
}
