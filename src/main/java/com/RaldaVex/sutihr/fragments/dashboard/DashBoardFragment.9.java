package com.RaldaVex.sutihr.fragments.dashboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.LocationsAdapter;
import com.RaldaVex.sutihr.models.GeofenceModel;
import com.RaldaVex.sutihr.utils.ClockOutReminderService;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.LocationMonitoringService;
import com.RaldaVex.sutihr.utils.ReminderService;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard fragment that runs the clock-in and clock-out location dialog, its map callback, and
 * the reminder and location services.
 */
public class DashBoardFragment extends Fragment implements OnMapReadyCallback
{
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    AlertDialog.Builder alertDialog;
    private boolean mAlreadyStartedService;
    Dialog dialog1;
    String otherLocationText;
    EditText commentsForOverriddingLocation,otherLocation;
    TextView newLocationtextview,textViewForOtherLocation,latLongInfo;
    TextView textViewForDifferentLocation,versionOfApp;
    LinearLayout otherlocationLayout;
    LinearLayout commentLayout,buttonsLayout;

    Button continueButton,overrideButton,submitButton;
    /**
     * Copy of isLocationMatched, taken whenever the dialog opens or is reset.
     */
    Boolean previousValue;
    String locationPopupTitle;
    String appVersion;
    int i;
    String deviceModel;
    JSONObject sendData;
    String loginEmployeeId, usn, unitId;
    Spinner locationsSpinner;
    ArrayList<GeofenceModel> matchedGeoLocations;
    ArrayList<GeofenceModel> unMatchedGeoLocations;
    String unitHoursFormat,dateFmt;
    String showORhideLongLatOnMap,currentAddress;
    String userServerUrl,clockInOutType;
    Double currentLocationLatitude;
    Double currentLocationLongitude;
    Boolean isLocationMatched;
    /**
     * "1" for a verified location, "0" for an overridden or unmatched one.
     */
    String geoLocationVerifiedStatus;
    String geoLocationIdSelected,geoLocationComments;
    String clickedClockButton,selectedUnAuthorizedLocation;
    Calendar c;
    ViewGroup container1;
    String isShiftAssigned;
    private View mapView;
    boolean showunMatchedLocationspinner;
    boolean isMapOpen;



    public void showMapWithCurrentLocationToClockInClockOut()
    {
        isMapOpen=true;
        previousValue=isLocationMatched;

        // The map view is built once and reused across later openings of the dialog.
        if (mapView == null)
        {
            createMapaviewObject(container1);
        }
        dialog1.setContentView(mapView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog1.getWindow().getAttributes());
        // The dialog takes 95% of each screen dimension, truncated: a 1080 x 2340 display gives
        // 1026 x 2223.
        lp.width = (int) (width * 0.95f);
        lp.height = (int) (height * 0.95f);
        dialog1.getWindow().setAttributes(lp);
        TextView dialogTitle = (TextView) dialog1.findViewById(R.id.textDialog);
        TextView closeDialog = (TextView) dialog1.findViewById(R.id.closeDialog);
        dialogTitle.setText(locationPopupTitle);

        dialog1.show();

        buttonsLayout=(LinearLayout)dialog1.findViewById(R.id.buttonsLayout);
        otherlocationLayout=(LinearLayout)dialog1.findViewById(R.id.otherlocationLayout);
        newLocationtextview=(TextView)dialog1.findViewById(R.id.newLocationtextview);
        textViewForOtherLocation=(TextView)dialog1.findViewById(R.id.textViewForOtherLocation);
        commentLayout=(LinearLayout)dialog1.findViewById(R.id.commentLayout);

        continueButton=(Button)dialog1.findViewById(R.id.continueButton);
        overrideButton=(Button)dialog1.findViewById(R.id.overrideButton);
        submitButton=(Button)dialog1.findViewById(R.id.submitButton);
        versionOfApp=(TextView)dialog1.findViewById(R.id.versionOfApp);
        versionOfApp.setText("SutiHR v"+HRSharedPreferences.getAppVersion(getActivity()));
        latLongInfo=(TextView) dialog1.findViewById(R.id.latLongInfo);
        otherLocation=(EditText)dialog1.findViewById(R.id.otherlocation);
        commentsForOverriddingLocation=(EditText)dialog1.findViewById(R.id.commentsForOverriddingLocation);
        commentsForOverriddingLocation.setText("");
        locationsSpinner=(Spinner)dialog1.findViewById(R.id.locationlistSpinner);
        textViewForDifferentLocation=(TextView)dialog1.findViewById(R.id.textViewForDifferentLocation);
        textViewForDifferentLocation.setVisibility(View.GONE);

        // The fragment with id map1 must already be in this fragment manager, otherwise
        // findFragmentById returns null. onMapReady on this fragment receives the map.
        SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map1);
        mapFragment.getMapAsync(this);

        // A missing setting shows the coordinates; once the setting exists, only "true" in any
        // case shows them.
        if(showORhideLongLatOnMap!=null)
        {
            if (showORhideLongLatOnMap.equalsIgnoreCase("true"))
            {
                latLongInfo.setVisibility(View.VISIBLE);
            }
            else
            {
                latLongInfo.setVisibility(View.GONE);
            }
        }
        else
        {
            latLongInfo.setVisibility(View.VISIBLE);
        }

        // A null coordinate is printed as "null".
        latLongInfo.setText(currentLocationLatitude + ", "+currentLocationLongitude);

        textViewForOtherLocation.setText(otherLocationText);
        otherlocationLayout.setVisibility(View.GONE);
        // Removing the key listener keeps the address visible but not editable.
        otherLocation.setKeyListener(null);
        continueButton.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        locationsSpinner.setVisibility(View.VISIBLE);
        overrideButton.setVisibility(View.VISIBLE);

        // Without unmatched locations there is nothing to override to, so Submit replaces Continue
        // and Override.
        if(unMatchedGeoLocations.isEmpty())
        {
            overrideButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);

        }
        else
        {
            overrideButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
        }

        // isLocationMatched is a Boolean and is unboxed here, so it must be set before the dialog
        // opens. When unmatched, the spinner is hidden, the current address fills the read-only
        // field, and currentAddress must be non-null.
        if(isLocationMatched)
        {
            LocationsAdapter adapter = new LocationsAdapter(getActivity(),matchedGeoLocations);
            locationsSpinner.setAdapter(adapter);

        }
        else
        {
            // Kept as the string "true" or "false", not a boolean.
            selectedUnAuthorizedLocation="true";
            locationsSpinner.setVisibility(View.GONE);
            otherlocationLayout.setVisibility(View.VISIBLE);
            otherLocation.setText(currentAddress.trim());
            commentLayout.setVisibility(View.VISIBLE);

        }

        // Position indexes whichever list the adapter was built from, so
        // showunMatchedLocationspinner must track the adapter: true after Override switches to the
        // unmatched list, false otherwise. Setting a listener on each opening replaces the
        // previous one.
        locationsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if(showunMatchedLocationspinner)
                {
                    if(!unMatchedGeoLocations.isEmpty())
                    {
                        geoLocationIdSelected=unMatchedGeoLocations.get(position).getLocationId();

                    }
                }
                else
                {
                    if(!matchedGeoLocations.isEmpty())
                    {
                        geoLocationIdSelected=matchedGeoLocations.get(position).getLocationId();
                    }
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }

        });
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog1.cancel();
            }
        });
        // Map overrideButton
        overrideButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Override switches the spinner to the unmatched locations and requires a reason
                // before Submit.
                selectedUnAuthorizedLocation="false";
                showunMatchedLocationspinner=true;
                LocationsAdapter adapter = new LocationsAdapter(getActivity(),unMatchedGeoLocations);
                locationsSpinner.setAdapter(adapter);
                locationsSpinner.setVisibility(View.VISIBLE);
                continueButton.setVisibility(View.GONE);
                commentsForOverriddingLocation.setText("");
                commentLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                textViewForDifferentLocation.setVisibility(View.VISIBLE);

                // clickedClockButton must be non-null. A value other than clockin or clockout
                // leaves the previous prompt text in place.
                if(clickedClockButton.equalsIgnoreCase("clockin"))
                {
                    textViewForDifferentLocation.setText(getResources().getString(R.string.Youseemtobeclockinginfromdifferentlocationstateareason));

                }
                else if(clickedClockButton.equalsIgnoreCase("clockout"))
                {

                    textViewForDifferentLocation.setText(getResources().getString(R.string.YouseemtobeclockingoutfromadifferentlocationPleasestatereason));
                }

                otherlocationLayout.setVisibility(View.GONE);
                overrideButton.setVisibility(View.GONE);
            }
        });


        // Map Continue Button
        continueButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                showunMatchedLocationspinner=false;

                // 0 is View.VISIBLE, so a reason is demanded only while the comment box is shown.
                // The check does not trim, so a reason of only spaces passes.
                if(commentLayout.getVisibility()==0)
                {
                    if(commentsForOverriddingLocation.getText().toString().isEmpty())
                    {
                        Toast.makeText(getActivity(),""+getResources().getString(R.string.Pleaseenterreason), Toast.LENGTH_SHORT).show();

                    }
                    else
                    {
                        // Status "1" means the position matched a known location; the typed reason
                        // is kept only with status "0".
                        if(isLocationMatched)
                        {
                            geoLocationVerifiedStatus="1";

                        }
                        else
                        {
                            geoLocationVerifiedStatus="0";
                            geoLocationComments=commentsForOverriddingLocation.getText().toString();

                        }

                        dialog1.dismiss();
                        // Department-job-category and project modes build the same department
                        // request. Any other mode, including an unrecognised one, sends the plain
                        // clock-in request. A null clockInOutType throws here.
                        if(clockInOutType.equalsIgnoreCase("clockinoutwithdepartmentjobcategory"))
                        {
                            createRequestObjectForDepartmentClockIn();
                        }
                        else if(clockInOutType.equalsIgnoreCase("clockinoutwithproject"))
                        {
                            createRequestObjectForDepartmentClockIn();
                        }
                        else
                        {
                            setClockInRequestObject();
                        }
                    }
                }
                else
                {
                    if(isLocationMatched)
                    {
                        geoLocationVerifiedStatus="1";

                    }
                    else
                    {
                        geoLocationVerifiedStatus="0";
                        geoLocationComments=commentsForOverriddingLocation.getText().toString();
                    }

                    dialog1.dismiss();
                    if(clockInOutType.equalsIgnoreCase("clockinoutwithdepartmentjobcategory"))
                    {
                        createRequestObjectForDepartmentClockIn();
                    }
                    else if(clockInOutType.equalsIgnoreCase("clockinoutwithproject"))
                    {
                        createRequestObjectForDepartmentClockIn();
                    }
                    else
                    {
                        setClockInRequestObject();
                    }

                }
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                if(commentLayout.getVisibility()==0)
                {
                    if(commentsForOverriddingLocation.getText().toString().isEmpty())
                    {
                        Toast.makeText(getActivity(),""+getResources().getString(R.string.Pleaseenterreason), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        showunMatchedLocationspinner=false;

                        // Here the status follows whether any unmatched locations exist, not
                        // isLocationMatched. With an empty unmatched list the status is "1" and
                        // the typed reason is not stored.
                        if(unMatchedGeoLocations.isEmpty())
                        {
                            geoLocationVerifiedStatus="1";
                        }
                        else
                        {
                            geoLocationVerifiedStatus="0";
                            geoLocationComments=commentsForOverriddingLocation.getText().toString();
                        }
                        dialog1.dismiss();
                        if(clockInOutType.equalsIgnoreCase("clockinoutwithdepartmentjobcategory"))
                        {
                            createRequestObjectForDepartmentClockIn();
                        }
                        else if(clockInOutType.equalsIgnoreCase("clockinoutwithproject"))
                        {
                            createRequestObjectForDepartmentClockIn();
                        }
                        else
                        {
                            setClockInRequestObject();
                        }
                    }
                }
                else
                {
                    showunMatchedLocationspinner=false;

                    if(unMatchedGeoLocations.isEmpty())
                    {
                        geoLocationVerifiedStatus="1";
                    }
                    else
                    {
                        geoLocationVerifiedStatus="0";
                        geoLocationComments=commentsForOverriddingLocation.getText().toString();
                    }
                    dialog1.dismiss();
                    if(clockInOutType.equalsIgnoreCase("clockinoutwithdepartmentjobcategory"))
                    {
                        createRequestObjectForDepartmentClockIn();
                    }
                    else if(clockInOutType.equalsIgnoreCase("clockinoutwithproject"))
                    {
                        createRequestObjectForDepartmentClockIn();
                    }
                    else
                    {
                        setClockInRequestObject();
                    }
                }
            }
        });
    }

    /**
     * Resets the open dialog to its initial state without re-inflating it.
     * showMapWithCurrentLocationToClockInClockOut must have run first so the widget fields are
     * bound. The visibility rules match those used when the dialog opens.
     */
    public void editMap()
    {
        previousValue=isLocationMatched;
        otherlocationLayout.setVisibility(View.GONE);
        continueButton.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        locationsSpinner.setVisibility(View.VISIBLE);
        overrideButton.setVisibility(View.VISIBLE);

        if(unMatchedGeoLocations.isEmpty())
        {
            overrideButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);

        }
        else
        {
            overrideButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
        }

        if(isLocationMatched)
        {
            LocationsAdapter adapter = new LocationsAdapter(getActivity(),matchedGeoLocations);
            locationsSpinner.setAdapter(adapter);

        }
        else
        {
            selectedUnAuthorizedLocation="true";
            locationsSpinner.setVisibility(View.GONE);
            otherlocationLayout.setVisibility(View.VISIBLE);
            otherLocation.setText(currentAddress.trim());
            commentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds sendData, then starts TeamTimeOffCalendar only when online. A JSONException is only
     * printed, so the request may go out partly filled. org.json drops keys whose value is null.
     */
    public void createRequestObjectForTeamTimeOffCalender() {

        sendData = new JSONObject();
        try
        {
            sendData.put("usn", usn);
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmpId",loginEmployeeId);
            sendData.put("loginPerson",HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginTypeName());
            sendData.put("loginEmmReportPerson","true");
            sendData.put("loginCompanyId",HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginCompanyId());
            sendData.put("departmentId","");
            sendData.put("appversion", appVersion);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent)
        {
            new TeamTimeOffCalendar().execute();
        } else {
            // The shared builder is reconfigured on each call, so title, message and button are
            // overwritten rather than added.
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources().getString(R.string. YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * mAlreadyStartedService is an instance field, so the guard holds only for this fragment
     * instance; a recreated fragment starts the service again. From Android 8.0 a service started
     * with startForegroundService must call startForeground within a few seconds.
     */
    private void startStep3()
    {
        // Start the location monitoring service only once
        if (!mAlreadyStartedService)
        {
            Intent intent = new Intent(getActivity(), LocationMonitoringService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                getActivity().startForegroundService(intent);
            }
            else
            {
                getActivity().startService(intent);
            }
            mAlreadyStartedService = true;
        }
    }

    /**
     * Matches by fully qualified class name. From Android 8.0 getRunningServices reports only the
     * caller's own services, which covers the app's own classes checked here.
     */
    boolean isMyServiceRunning(Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            if (serviceClass.getName().equals(service.service.getClassName()))
            {
                Log.i("isMyServiceRunning?", "true");
                return true;
            }
        }
        Log.i("isMyServiceRunning?", "false");
        return false;
    }

    /**
     * Starts ReminderService with a "clockin" extra unless it is already running. unitHoursFormat
     * must be non-null: "24hrsFormat" selects the HH:mm pattern, and anything else selects hh:mm
     * a.
     */
    public void showclockinReminder()
    {

        Calendar calendar = Calendar.getInstance();
        String tim=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftStartTime();
        SimpleDateFormat sdf  = null;
        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat"))
        {
            sdf = new SimpleDateFormat("HH:mm");
        }
        else
        {
            sdf = new SimpleDateFormat("hh:mm a");
        }

        SimpleDateFormat dt = sdf;
        String currentTime = dt.format(calendar.getTime());
        checktimings(currentTime,tim);
        Integer hours = null;
        Integer min = null;


        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
        // Both formats use the device's default locale, so the AM/PM marker in stored times must
        // match that locale's form.
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");

        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat"))
        {
            if(tim!=null&&!tim.isEmpty())
            {
                // Expects "HH:mm". A value without a colon throws ArrayIndexOutOfBoundsException,
                // and non-digits throw NumberFormatException.
                String[] splitTime = tim.split(":");

                hours=Integer.valueOf(splitTime[0]);
                min=Integer.valueOf(splitTime[1]);
            }
        }

        else
        {
            Date date = null;
            try {
                // Converts a 12-hour shift time to 24-hour before splitting, e.g. "02:30 PM"
                // becomes "14:30", giving hours 14 and min 30. On a parse failure date stays null,
                // so hours and min stay null.
                date = parseFormat.parse(tim);
                tim = displayFormat.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(date!=null)
            {
                if(tim!=null&&!tim.isEmpty())
                {
                    String[] splitTime = tim.split(":");

                    hours=Integer.parseInt(splitTime[0]);
                    System.out.println("hoursssss"+hours);
                    min=Integer.parseInt(splitTime[1]);
                    System.out.println("minutsssss"+min);
                }
            }
        }



        long startReminderTime = calendar.getTimeInMillis();
        System.out.println("shift start:"+startReminderTime);

        Intent notificationIntent = new Intent(getActivity(), ReminderService.class);
        notificationIntent.putExtra("clockin","clockin");

        // Skipping a service that is already running avoids another onStartCommand delivery with
        // the same intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            if(!isMyServiceRunning(ReminderService.class))
            {
                getActivity().startForegroundService(notificationIntent);
            }

        }
        else
        {
            if(!isMyServiceRunning(ReminderService.class))
            {
                getActivity().startService(notificationIntent);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent pendingIntent = PendingIntent.getForegroundService(
                    getActivity().getApplicationContext(),
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
            );
        }
    }

    /**
     * Clock-out counterpart. It reads the shift end time and starts ClockOutReminderService with a
     * "clockout" extra unless that service is already running.
     */
    public void showclockoutReminder()
    {

        Calendar calendar = Calendar.getInstance();
        String tim=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftEndTime();
      SimpleDateFormat sdf1 ;

        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat"))
        {
            sdf1 = new SimpleDateFormat("HH:mm");
        }
        else
        {
            sdf1 = new SimpleDateFormat("hh:mm a");
        }

        Integer hours = null;
        Integer min = null;

        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");


        if (unitHoursFormat.equalsIgnoreCase("24hrsFormat"))
        {
            if(tim!=null&&!tim.isEmpty())
            {
                String[] splitTime = tim.split(":");

                hours=Integer.valueOf(splitTime[0]);
                min=Integer.valueOf(splitTime[1]);
            }
        }

        else
        {
            Date date = null;
            try {
                date = parseFormat.parse(tim);
                tim = displayFormat.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(date!=null)
            {
                if(tim!=null&&!tim.isEmpty())
                {
                    String[] splitTime = tim.split(":");

                    hours=Integer.parseInt(splitTime[0]);
                    min=Integer.parseInt(splitTime[1]);
            }
        }
        }


        calendar.getTime();
        System.out.println("hoursccc"+hours);
        System.out.println("minutsccc"+min);

        long endReminderTime = calendar.getTimeInMillis();
        System.out.println("shift start:"+endReminderTime);

        Intent notificationIntent = new Intent(getActivity(), ClockOutReminderService.class);
        notificationIntent.putExtra("clockout", "clockout");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            if(!isMyServiceRunning(ClockOutReminderService.class))
            {
                getActivity().startForegroundService(notificationIntent);
            }

        }
        else
        {
            if(!isMyServiceRunning(ClockOutReminderService.class))
            {
                getActivity().startService(notificationIntent);
            }
        }


    }




    /**
     * Logcat truncates long entries, so the text is logged in 4000-character pieces: 9500
     * characters log as 4000, 4000 and 1500. Each piece adds one recursion level, and a null str
     * throws.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.i("clockin response", str.substring(0, 4000));
            longInfo(str.substring(4000));
        }
        else
            Log.i("clockin response", str);
    }



    private WebView mWebview ;


    /**
     * mWebview must be assigned before this is called.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void callWebView()
    {
        mWebview.getSettings().setJavaScriptEnabled(true);
        final Activity activity = getActivity();
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            // On API 23 and later the system calls this overload, which also reports subresource
            // failures, so those raise the same toast.
            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated onReceivedError
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });

        // From Android 9, a plain http URL loads only if the app permits cleartext traffic.
        mWebview .loadUrl("http://www.google.com");
    }



    /**
     * True only when isShiftAssigned is exactly "true" (case-sensitive, unlike the other string
     * flags) and both checktimings calls hold. The second call puts the end time first and the
     * current time second.
     */
    public boolean checkIsEmployeeShiftstartedforAutoClockIn()
    {
        boolean  isTrue=false;

        String shiftStartTime=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftStartTime();
        String shiftEndTimes=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShiftEndTime();

        Calendar calendarCurrent = Calendar.getInstance();

        SimpleDateFormat sdf;
        if(unitHoursFormat.equalsIgnoreCase("24hrsFormat"))
        {
            sdf = new SimpleDateFormat("HH:mm");
        }
        else
        {
            sdf = new SimpleDateFormat("hh:mm a");
        }

        // The current time uses the same pattern as the stored shift times, so both checktimings
        // arguments share one format.
        String currentTime = sdf.format(calendarCurrent.getTime());
        if(isShiftAssigned.equals("true"))
        {
            boolean  isStarted=checktimings(currentTime,shiftStartTime);
            boolean  isEnd=checktimings(shiftEndTimes,currentTime);
            if(isStarted&&isEnd)
            {
                isTrue=true;
            }
        }
        return isTrue;
    }

}
