package com.RaldaVex.sutihr.fragments.dashboard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.ClockinWebViewActivity;
import com.RaldaVex.sutihr.models.TimeOffBalanceDataModel;
import com.RaldaVex.sutihr.models.TimeOffBalanceModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.GPSTracker;
import com.RaldaVex.sutihr.utils.GraphValueFormatter;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.LocationAddress;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Dashboard screen: shows the time-off balance rows and chart, and toggles between the clock-in
 * and clock-out buttons. A clock tap gathers location, IP address and device id before the clock
 * request object is built.
 */
public class DashBoardFragment extends Fragment implements OnMapReadyCallback {

    int i;
    String usn, unitId, unitTimeZone, loginEmployeeId, loginUserId;
    String dateFmt, userServerUrl, appVersion, deviceModel;
    GPSTracker gpsTracker;
    boolean callingInOutBoardFirstTime;
    String clockType;
    String geoLocationComments;
    Double currentLocationLatitude, currentLocationLongitude;
    String networkIpAddress;
    String location;
    String actionDate, clockTime, geoLocationIdSelected, selectedUnAuthorizedLocation;
    String clockInOutType;
    String deviceId;
    AlertDialog.Builder alertDialog, showPopupToOpenWebview;
    String geoLocationVerifiedStatus;
    boolean autoClockIn;
    SimpleDateFormat dateFormat;
    String isShiftAssigned;
    boolean showunMatchedLocationspinner;
    Boolean isLocationMatched;
    JSONObject sendData;
    String clickedClockButton;
    WifiManager wm;
    TimeOffBalanceDataModel timeOffBalanceDataModel;
    LinearLayout clockOutLayout, clockInLayout, balanceLayout, inOutBoardStatusLayoutone;
    TextView tv;
    String empDoingFirstClockInForTheDay;
    Context context;
    boolean canGetLocation;
    BarChart barChart;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    ArrayList<TimeOffBalanceModel> timeOFFBalanceValuesList;
    boolean navigatedToWebViewScreen;
    String clockInMandatoryUrlClick;
    String clockInMandDesc;
    String locationPopupTitle;
    String otherLocationText;
    String unverifiedPopupTitle;
    boolean clockInStatus;
    String clockInActionType;
    boolean isMapOpen;

    /**
     * The soft keyboard is forced visible only when the view actually takes focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Rebuilds sendData on every call, and the counter i is only used in the log line. If a put
     * throws, the stack trace is printed and the task still runs with whatever keys were added.
     * When offline, the shared alertDialog builder is overwritten with the no-network message and
     * no task starts.
     */
    public void setTimeOffBalanceRequestObject() {
        i = i + 1;
        System.out.println("called request object :" + i);
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("LoginUserId", loginUserId);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("dateFmt", dateFmt);
            sendData.put("appversion", appVersion);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("UnitTimeZone", unitTimeZone);
            System.out.println("inside timeoff balance request object");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Connectivity is checked after the payload is built, so sendData is refreshed even when
        // nothing is sent.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetTimeOffBalanceTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    /**
     * Any clockType other than "ClockIn" (case-insensitive) shows the clock-out button. A null
     * clockType throws NullPointerException.
     */
    public void setClockInOut() {

        clockType = timeOffBalanceDataModel.getClockType();

        if (clockType.equalsIgnoreCase("ClockIn")) {
            clockInLayout.setVisibility(View.VISIBLE);
            clockOutLayout.setVisibility(View.GONE);
        } else {
            clockInLayout.setVisibility(View.GONE);
            clockOutLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds the balance rows from timeOffBalanceDataModel. Weights 5 : 3.5 : 1.5 split each row
     * 50% name, 35% value and 15% type.
     */
    public void setTimeOfBalanceTOUI() {
        // Clearing before addAll keeps repeated loads from duplicating entries.
        timeOFFBalanceValuesList.clear();
        timeOFFBalanceValuesList.addAll(timeOffBalanceDataModel.getTimeOfBalanceList());
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        LinearLayout.LayoutParams mNamedWeight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams styledLayoutParamsForValue = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams styledTextLayoutParamsForType = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        mNamedWeight.weight = 5f;
        styledLayoutParamsForValue.weight = 3.5f;
        styledTextLayoutParamsForType.weight = 1.5f;
        // Old rows are removed first so a reload does not stack new rows under the previous ones.
        balanceLayout.removeAllViews();
        if (timeOFFBalanceValuesList != null && timeOFFBalanceValuesList.size() > 0) {
            balanceLayout.removeAllViews();
            for (int i = 0; i < timeOFFBalanceValuesList.size(); i++) {
                LinearLayout linearlyoutRow = new LinearLayout(context);
                // A 10-pixel white strip added after each row acts as a separator. LayoutParams
                // sizes are in pixels, not dp.
                tv = new TextView(context);
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                tv.setBackgroundColor(Color.WHITE);
                linearlyoutRow.setOrientation(LinearLayout.HORIZONTAL);
                linearlyoutRow.setGravity(Gravity.CENTER);
                linearlyoutRow.setBackgroundResource(R.drawable.baground_color_rectanguler);
                linearlyoutRow.setPadding(10, 10, 10, 10);
                // The three LayoutParams objects are shared by every row, so a margin or weight
                // set here applies to all rows, not just this one.
                mNamedWeight.setMargins(10, 10, 10, 10);
                TextView mName = new TextView(context);
                TextView mValue = new TextView(context);
                TextView mType = new TextView(context);
                mName.setText(timeOFFBalanceValuesList.get(i).getName());
                mName.setTextColor(Color.BLACK);
                mName.setTextSize(16f);
                mName.setPadding(20, 20, 0, 20);
                // A "no time off allocated" entry switches the weights to 10 / 0 / 0, giving the
                // name the whole row width. Because the params are shared and never reset, later
                // rows keep these weights.
                if (timeOFFBalanceValuesList.get(i).getName().contains("no time off allocated")) {
                    mNamedWeight.weight = 10f;
                    styledLayoutParamsForValue.weight = 0f;
                    styledTextLayoutParamsForType.weight = 0f;
                    mName.setLayoutParams(mNamedWeight);
                } else {
                    mName.setLayoutParams(mNamedWeight);
                }
                mValue.setText(timeOFFBalanceValuesList.get(i).getValue());
                mValue.setTextSize(16f);
                mValue.setPadding(0, 20, 15, 20);
                mValue.setTextColor(Color.BLACK);
                mValue.setLayoutParams(styledLayoutParamsForValue);
                mValue.setGravity(Gravity.END);
                mType.setText(timeOFFBalanceValuesList.get(i).getType());
                mType.setTextSize(16f);
                mType.setPadding(5, 20, 10, 20);
                mType.setTextColor(Color.BLACK);
                mType.setLayoutParams(styledTextLayoutParamsForType);
                linearlyoutRow.addView(mName);
                linearlyoutRow.addView(mValue);
                linearlyoutRow.addView(mType);
                balanceLayout.addView(linearlyoutRow);
                balanceLayout.addView(tv);
            }
        } else {
            // An empty list shows a single centred "no balance" message instead of rows.
            TextView mName = new TextView(getActivity());
            mName.setGravity(Gravity.CENTER_HORIZONTAL);
            mName.setText(getResources().getString(R.string.Notimeoffbalanceavailable));
            balanceLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            balanceLayout.addView(mName);
        }
    }

    /**
     * Wires the clock-in, clock-out and in/out board tap handlers.
     */
    public void uIOnClickActions() {
        clockInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled for 2000 ms so a double tap cannot start two clock
                // attempts. Handler() binds to the calling (main) thread's looper.
                clockInLayout.setEnabled(false);
                autoClockIn = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clockInLayout.setEnabled(true);
                    }
                }, 2000);
                // The web-view prompt appears only when the mandatory flag is "true", this is the
                // first clock-in of the day, and the page has not been opened yet. Pressing "Click
                // Here" sets navigatedToWebViewScreen, so the next tap goes on to clock in.
                if (clockInMandatoryUrlClick.equalsIgnoreCase("true") && empDoingFirstClockInForTheDay.equals("true") && !navigatedToWebViewScreen) {
                    showPopupToOpenWebview.setTitle(getResources().getString(R.string.Alert));
                    showPopupToOpenWebview.setMessage(clockInMandDesc);
                    showPopupToOpenWebview.setPositiveButton("Click Here",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent webViewIntent = new Intent(getActivity(), ClockinWebViewActivity.class);
                                    startActivity(webViewIntent);
                                    navigatedToWebViewScreen = true;
                                    dialog.cancel();
                                }
                            });
                    showPopupToOpenWebview.show();
                } else {
                    // Per-attempt state is reset so location choices from an earlier attempt do
                    // not carry over.
                    clickedClockButton = "clockin";
                    isMapOpen = false;
                    showunMatchedLocationspinner = false;
                    isLocationMatched = false;
                    selectedUnAuthorizedLocation = "false";
                    gpsTracker = new GPSTracker(getActivity());
                    geoLocationVerifiedStatus = "";
                    geoLocationIdSelected = "";
                    geoLocationComments = "";
                    clockInActionType = "in";
                    locationPopupTitle = "Clock In - Location Based";
                    unverifiedPopupTitle = "Location-Based Clock In";
                    otherLocationText = "You seem to be clocking in from a new location. Please state a reason.";
                    clockTime = dateFormat.format(new Date());
                    // actionDate uses the logged-in user's date format from shared preferences,
                    // while clockTime uses the fragment's dateFormat.
                    SimpleDateFormat sdf1 = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
                    actionDate = sdf1.format(new Date());
                    System.out.println("actionDate" + actionDate);
                    isInternetPresent = connectionDetector.isConnectingToInternet();
                    if (isInternetPresent) {
                        // isShiftAssigned must equal exactly "true". A null value throws.
                        if (isShiftAssigned.equals("true")) {

                            // Location is read only when the tracker can get it. Otherwise the
                            // settings prompt is shown and no request is built.
                            if (gpsTracker.canGetLocation()) {
                                getGPSLocation();
                            } else {

                                gpsTracker.showSettingsAlert();
                            }
                        } else {
                            alertDialog.setTitle(getResources().getString(R.string.Alert));
                            alertDialog.setMessage(R.string.YouhavenotbeenassignedtoanyoftheshiftsPleasecontactyourHRadministrato);
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                        }
                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
                        alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }
                    // Toggled on every tap that reaches this branch, even when no request was sent
                    // because the device was offline or had no shift.
                    clockInStatus = !clockInStatus;
                }
            }
        });

        clockOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clockOutLayout.setEnabled(false);
                autoClockIn = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clockOutLayout.setEnabled(true);
                    }
                }, 2000);
                // Same flow as clock-in but without the web-view gate, and actionDate is not set
                // here.
                clickedClockButton = "clockout";
                gpsTracker = new GPSTracker(getActivity());
                isMapOpen = false;
                isLocationMatched = false;
                showunMatchedLocationspinner = false;
                selectedUnAuthorizedLocation = "false";
                geoLocationVerifiedStatus = "";
                clockInActionType = "out";
                geoLocationIdSelected = "";
                geoLocationComments = "";
                otherLocationText = "You seem to be clocking out from a new location. Please state a reason.";
                locationPopupTitle = "Clock Out - Location Based";
                unverifiedPopupTitle = "Location-Based Clock Out";
                clockTime = dateFormat.format(new Date());
                isInternetPresent = connectionDetector.isConnectingToInternet();
                if (isInternetPresent) {
                    if (isShiftAssigned.equals("true")) {
                        if (gpsTracker.canGetLocation()) {
                            getGPSLocation();

                        } else {

                            gpsTracker.showSettingsAlert();
                        }
                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.YouhavenotbeenassignedtoanyoftheshiftsPleasecontactyourHRadministrato);
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
                    alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
                clockInStatus = !clockInStatus;

            }
        });
        inOutBoardStatusLayoutone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the request so the in/out board call knows it came from
                // this tap.
                callingInOutBoardFirstTime = true;
                setinOutBoardRequestObject();
            }
        });

    }

    /**
     * Each balance value is parsed with Float.valueOf, so a non-numeric value throws
     * NumberFormatException. Bar i lines up with label i, and labels read "Name(Type)", for
     * example "Vacation(Hours)".
     */
    public void showGraph() {
        int graphGreen = getActivity().getResources().getColor(R.color.graph_green);
        int graphYellow = getActivity().getResources().getColor(R.color.graph_yellow);
        int graphRed = getActivity().getResources().getColor(R.color.graph_red);
        int graphOrange = getActivity().getResources().getColor(R.color.graph_orange);
        int graphPurple = getActivity().getResources().getColor(R.color.graph_purple);
        int graphBlue = getActivity().getResources().getColor(R.color.graph_blue);
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        ArrayList<String> xVals = new ArrayList<>();
        if (timeOFFBalanceValuesList != null && timeOFFBalanceValuesList.size() > 0) {
            for (int i = 0; i < timeOFFBalanceValuesList.size(); i++) {
                yVals.add(new BarEntry(Float.valueOf(timeOFFBalanceValuesList.get(i).getValue()), i));
                xVals.add(timeOFFBalanceValuesList.get(i).getName() + "(" + timeOFFBalanceValuesList.get(i).getType() + ")");
            }
        }
        BarDataSet set1 = new BarDataSet(yVals, "");


        set1.setValueFormatter(new GraphValueFormatter());
        XAxis xAxis = barChart.getXAxis();
        barChart.getXAxis().setLabelsToSkip(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setEnabled(false);
        Legend legend = barChart.getLegend();
        legend.setXEntrySpace(5);
        // Legend and description are hidden, so the x labels are the only key to the bars.
        legend.setEnabled(false);
        barChart.setDescription("");
        set1.setBarSpacePercent(70f);

        set1.setColors(ColorTemplate.COLORFUL_COLORS);
        BarData data = new BarData(xVals, set1);
        barChart.setData(data);
        barChart.animateY(1000);
        barChart.setClickable(true);
        // At most 4 x positions are shown at once; any extra bars are reached by scrolling.
        barChart.setVisibleXRangeMaximum(4);
        barChart.setVisibleXRangeMinimum(0);

    }

    /**
     * Both fine and coarse location must be granted; either one alone returns false.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionState2 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED && permissionState2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the tracker's coordinates and resolves an address synchronously. It then starts the
     * LocationAddress lookup, whose result arrives later through GeocoderHandler. It ends in
     * checkWifiAndGetIp, which builds the clock request.
     */
    public void getGPSLocation() {


        {

            currentLocationLatitude = gpsTracker.getLatitude();
            currentLocationLongitude = gpsTracker.getLongitude();
            location = getLocationAddress(currentLocationLatitude, currentLocationLongitude);
            if (location != null) {
                LocationAddress locationAddress = new LocationAddress();
                locationAddress.getAddressFromLocation(currentLocationLatitude,
                        currentLocationLongitude, getActivity(),
                        new GeocoderHandler());
            }

            checkWifiAndGetIp();
        }

    }


    /**
     * A message with what == 1 carries the address under "address". Any other code sets
     * locationAddress to null.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String loca;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    loca = bundle.getString("address");
                    break;
                default:
                    loca = null;
            }

            locationAddress = loca;

        }

    }

    /**
     * Geocoder.getFromLocation blocks the calling thread while it looks up the address. Returns an
     * empty string when no address is found or an IOException occurs.
     */
    public String getLocationAddress(double lati, double longti) {

        String location1 = "";
        try {

            Geocoder gcd = new Geocoder(getActivity().getApplicationContext(), Locale.getDefault());
            List<Address> adressList = gcd.getFromLocation(lati, longti, 1);
            Address address;
            if (adressList.size() > 0) {
                address = adressList.get(0);
                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    location1 = location1 + address.getAddressLine(i) + ",";
                }
                location1 = location1 + address.getAddressLine(0);

            }

        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }
        return location1;
    }


    /**
     * Picks the device IP, reads ANDROID_ID, then dispatches on clockInOutType.
     * Department-job-category and project types both use createRequestObjectForDepartment, and
     * everything else uses setClockInRequestObject. A null clockInOutType throws.
     */
    public void checkWifiAndGetIp() {
        boolean WIFI = false;
        // No active network counts as not Wi-Fi, so the interface scan below is used.
        if (null != ((ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) {
            WIFI = ((ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
        }
        if (WIFI) {
            // The application context is used for WifiManager so the service does not hold the
            // activity. formatIpAddress turns the int address into dotted-quad text.
            wm = (WifiManager) getActivity().getApplicationContext().getSystemService(getActivity().getApplicationContext().WIFI_SERVICE);
            networkIpAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        } else {
            try {
                // Every interface is scanned and each non-loopback IPv4 address overwrites the
                // last, so the last one found wins. If none is found, networkIpAddress keeps its
                // previous value.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface networkinterface = en.nextElement();
                    for (Enumeration<InetAddress> enumipaddr = networkinterface.getInetAddresses(); enumipaddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumipaddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress instanceof Inet4Address) {
                                networkIpAddress = inetAddress.getHostAddress();
                            }
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (clockInOutType.equalsIgnoreCase("clockinoutwithdepartmentjobcategory")) {
            createRequestObjectForDepartment();
        } else if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {
            createRequestObjectForDepartment();
        } else {
            setClockInRequestObject();
        }


    }

}
