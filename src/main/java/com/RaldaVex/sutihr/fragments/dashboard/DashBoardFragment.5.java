package com.RaldaVex.sutihr.fragments.dashboard;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.CategoryAdapter;
import com.RaldaVex.sutihr.adapters.LocationsAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.ClockInClockOutModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.GeofenceModel;
import com.RaldaVex.sutihr.models.InOutBoardModel;
import com.RaldaVex.sutihr.utils.GPSTracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DashBoardFragment extends Fragment implements OnMapReadyCallback {


    SearchableSpinner popuplocationSpinner;
    GPSTracker gpsTracker;
    private GoogleMap map;
    AlertDialog.Builder dialogBuilder, alertDialog;
    AlertDialog locationsAlertDialog;
    View dialogView;

    ArrayList<GeofenceModel> geofenceLocationsList;
    ArrayList<GeofenceModel> matchedGeoLocations;
    ArrayList<GeofenceModel> unMatchedGeoLocations;

    private Location currentLocation;

    String geoLocationIdSelected, clockInOutType, restrictClockInFromUnverifiedLocation,
    unVerifiedClockInMessage,geoLocationIdSelectedForAutoClockout, clickedClockButton,isThereAtleastSinglevalidLocation,Language;
    Double currentLocationLatitude, currentLocationLongitude;
    Boolean isLocationMatched;
    ClockInClockOutModel clockInClockOutModel;
    String currentAddress;
    EditText otherLocation;
    TextView latLongInfo;

    //in out board variables
    EditText estimatedInTime, reason_et;
    TextView closePopupInOutBoard;
    String inOutBoardlocationName, inOutBoardlocationId, reasonLableName;
    ArrayList<EmpCategoryModel> inOutBoardLocationList;

    String AM_PM;
    SimpleDateFormat parser,parserFor24HourFormat;
    String frommethod;

    String estimatedIntime;
    String hoursFormat;

    Date outtime, estimatedtime;

    String geoLocationVerifiedStatus;
    String location;
    Dialog dialog1;
    boolean isMapOpen, submitbuttonhit;

    Boolean previousValue;

    boolean callingInOutBoardFirstTime, calledAutoClockin;

    InOutBoardModel inOotBoardModel;

    String geoLocationComments;

    String reason,outTime;

    TextInputLayout estimatedInTimeLayout,reasonLayout,outTimeLayout;

    int i;

    /**
     * Re-runs the matching field's validation after every edit, chosen by the id of the view it
     * was built for. Views with any other id are ignored, so one class serves every field.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;
        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Switching on resource ids works only while R ids are compile-time constants, as they
            // are in an application module.
            switch (view.getId()) {
             case R.id.estimatedInTime:
                    validateEstimatedInTime();
                    break;
                case R.id.previousDayClockOutDate:
                    validateClockDate();
                    break;
                case R.id.previousDayClockOutTime:
                    validateClockTime();
                    break;
                case R.id.reason:
                    validateReason();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks the current GPS fix against every geofence and then shows the map, the
     * unverified-location flow, or a map refresh. The match lists are rebuilt on every call, so
     * nothing carries over between calls except previousValue.
     */
    public void validate() {
        isLocationMatched = false;

        geofenceLocationsList = new ArrayList<>();
        matchedGeoLocations = new ArrayList<>();
        unMatchedGeoLocations = new ArrayList<>();

        currentLocation = gpsTracker.getLocation();

        geofenceLocationsList = clockInClockOutModel.getGeofenceLocationsList();


            // With no geofences nothing happens here: no map, no dialog and no request.
            if (!geofenceLocationsList.isEmpty()) {

                    // Without a GPS fix no distance can be measured, so the user picks a location
                    // and must give a comment instead.
                    if (currentLocation == null) {
                        //show popup with locations list to select.
                        showDropdownToSelectLocation();
                    } else {
                        double lat;
                        double lon;
                        String locationAddress;
                        for (int i = 0; i < geofenceLocationsList.size(); i++) {
                            Location selectedLocation = new Location("");
                            locationAddress = geofenceLocationsList.get(i).getAddress();
                            // allowed radius of this geofence; 0 when no radius is set
                            float distance = 0;
                            if (!geofenceLocationsList.get(i).getRadius().isEmpty())
                                distance = Float.parseFloat(geofenceLocationsList.get(i).getRadius());

                            lat = Double.parseDouble(geofenceLocationsList.get(i).getLatitude());
                            lon = Double.parseDouble(geofenceLocationsList.get(i).getLongitude());

                            selectedLocation.setLatitude(lat);
                            selectedLocation.setLongitude(lon);

                            // The distance is in meters. It is stored on the model as text, for
                            // example "42.5", so it can be shown later.
                            float distanceInMeters = selectedLocation.distanceTo(currentLocation);

                            try {
                                String distance1 = String.valueOf(distanceInMeters);
                                geofenceLocationsList.get(i).setDistance(distance1);
                            } catch (Exception ex) {

                            }


                            // The test is strict: a point exactly on the radius counts as outside.
                            // With a radius of "100", 99.9 m matches and 100.0 m does not.
                            if (distanceInMeters < distance) {

                                isLocationMatched = true;
                                System.err.println("location address: " + locationAddress);
                                matchedGeoLocations.add(geofenceLocationsList.get(i));
                                // If several geofences match, the last one in list order wins for
                                // auto clock-out.
                                geoLocationIdSelectedForAutoClockout = geofenceLocationsList.get(i).getLocationId();

                                // During an auto clock-in, any match marks the punch verified
                                // ("1") and counts as a submit press.
                                if (calledAutoClockin) {
                                    submitbuttonhit = true;
                                    geoLocationVerifiedStatus = "1";
                                }
                                // we found in atleast single location
                                isThereAtleastSinglevalidLocation = "true";

                            } else {
                                unMatchedGeoLocations.add(geofenceLocationsList.get(i));
                            }
                        }


                        // On the first check the outcome decides what to show. When the map is
                        // already open, the result only updates the map.
                        if (!isMapOpen) {
                            // Only when unverified punches are restricted is a match required
                            // before the map opens. Otherwise the map opens either way.
                            if ((restrictClockInFromUnverifiedLocation.equalsIgnoreCase("true"))) {


                                if (isLocationMatched) {
                                    showMapWithCurrentLocationToClockInClockOut();
                                } else {

                                    alertDialog.setTitle(getResources().getString(R.string.Alert));


                                    if (clickedClockButton.equalsIgnoreCase("clockin")) {
                                        // For a language other than English, the message goes
                                        // through DeepLanguage. For English or an unset language,
                                        // the unverified location is saved directly. Clock-in and
                                        // clock-out take the same path.
                                        if(Language!=null && !Language.equalsIgnoreCase("English")) {
                                            new DeepLanguage(getActivity(), unVerifiedClockInMessage);

                                        }
                                        else {
                                            setRequestObjectToSaveUnVerifiedLocation();

                                        }

                                    } else if (clickedClockButton.equalsIgnoreCase("clockout")) {
                                        if(Language!=null && !Language.equalsIgnoreCase("English")) {
                                            new DeepLanguage(getActivity(), unVerifiedClockInMessage);
                                        }
                                        else {
                                            setRequestObjectToSaveUnVerifiedLocation();
                                        }
                                    }

                                }

                            } else {
                                showMapWithCurrentLocationToClockInClockOut();
                            }
                        } else {

                            // redraw the map only when the match state changed
                            int t = isLocationMatched.compareTo(previousValue);
                            if (t < 0 || t > 0) {
                                editMap();
                            }
                        }
                    }
            }



    }

    /**
     * Fallback used when no GPS fix exists. The user must choose a geofence and enter a comment,
     * and the punch is then sent as unverified ("0").
     */
    public void showDropdownToSelectLocation() {

        dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        dialogView = inflater.inflate(R.layout.selectlocationspinnerpopup, null);
        dialogBuilder.setView(dialogView);

        final LocationsAdapter locationsAdapter = new LocationsAdapter(getActivity(), geofenceLocationsList);

        final Spinner locationSpinner = (Spinner) dialogView.findViewById(R.id.locationSpinnerone);
        locationSpinner.setGravity(0x11);
        locationSpinner.setAdapter(locationsAdapter);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions map straight to list indexes because the adapter is built on
                // this same list with no placeholder row.
                geoLocationIdSelected = geofenceLocationsList.get(position).getLocationId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button cancelButton = (Button) dialogView.findViewById(R.id.Cancelbutton);
        Button okButton = (Button) dialogView.findViewById(R.id.okbutton);

        final EditText comment = (EditText) dialogView.findViewById(R.id.comment);

        locationsAlertDialog = dialogBuilder.create();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationsAlertDialog.cancel();


            }
        });
        // Showing the dialog before the OK listener is attached is harmless. Both happen on the
        // main thread before the user can tap.
        locationsAlertDialog.show();


        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // An empty comment blocks the submit and keeps the dialog open. A comment of only
                // spaces is accepted.
                if (comment.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.Pleaseentercomment), Toast.LENGTH_LONG).show();
                } else {

                    geoLocationVerifiedStatus = "0";
                    geoLocationComments = comment.getText().toString();
                    // The department/job-category and project modes build the same request. Every
                    // other mode uses the plain clock-in request.
                    if (clockInOutType.equalsIgnoreCase("clockinoutwithdepartmentjobcategory")) {
                        createRequestObjectForDepartmentClockIn();
                    } else if (clockInOutType.equalsIgnoreCase("clockinoutwithproject")) {
                        createRequestObjectForDepartmentClockIn();
                    } else {
                        setClockInRequestObject();
                    }
                    locationsAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reverse-geocodes the current fix into currentAddress. Only the first result is used, and all
     * of its address lines are joined with newlines.
     */
    public void getAddress() {
        try {
            Geocoder geocoder = new Geocoder(getActivity().getApplicationContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(
                    currentLocation.getLatitude(), currentLocation.getLongitude(), 1);

            Address obj = addresses.get(0);
            StringBuilder stringBuilder = new StringBuilder("");
            if (obj != null) {


                for (int i = 0; i <= obj.getMaxAddressLineIndex(); i++) {
                    stringBuilder.append(obj.getAddressLine(i)).append("\n");
                }

                currentAddress = stringBuilder.toString();
            }

        } catch (IOException e) {
            // On a geocoder I/O failure currentAddress keeps its previous value, and the marker is
            // still refreshed below.
            e.printStackTrace();
        }
        updateMarker();


    }

    /**
     * Takes a fresh fix, redraws the single marker with the address and centers the camera. When
     * the map is open it also re-runs the geofence check, so the map follows the match state.
     */
    public void updateMarker() {
        System.out.println("called update marker");
        currentLocation = gpsTracker.getLocation();
        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        if (map != null) {
            map.clear();
        }

        map.addMarker(new MarkerOptions()
                .position(latLng)
                .title("Location")
                .snippet(currentAddress)
                .anchor(0.4f, 0.4f))
                .showInfoWindow();


        // Only an unmatched location pre-fills the free-text location with the looked-up address.
        if (!isLocationMatched) {
            otherLocation.setText(currentAddress.trim());
        }

        latLongInfo.setText(currentLocationLatitude + ", " + currentLocationLongitude);

        // The move is instant and the zoom is animated, so the camera jumps to the point and then
        // zooms to level 12.
        CameraUpdate zoom = CameraUpdateFactory.zoomTo(12);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        map.animateCamera(zoom);

        if (isMapOpen) {
            validate();
        }
    }

    /**
     * Builds and shows the in/out board dialog: out time, estimated in time, reason and an
     * optional location.
     */
    public void showInOutBoardPopUP() {

        inOutBoardLocationList = new ArrayList<>();
        final boolean locationsRequired = inOotBoardModel.isShowLocation();
        reasonLableName = inOotBoardModel.getReasonLabelName();
        if (inOotBoardModel.getLocationList() != null) {
            inOutBoardLocationList.addAll(inOotBoardModel.getLocationList());
            // A "Select" placeholder with id "0" takes index 0, so real locations start at index
            // 1. The spinner listener reads the same list, so positions still line up.
            inOutBoardLocationList.add(0, new EmpCategoryModel("0", "Select"));
        }

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.inoutboardpopup);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();

        // The window attributes are copied, then widened to full width. Only the size changes; the
        // rest keeps the dialog's defaults.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        final EditText inOutText = (EditText) dialog.findViewById(R.id.outTime);
        inOutText.setText(inOotBoardModel.getCurrentTime());

        estimatedInTime = (EditText) dialog.findViewById(R.id.estimatedInTime);
        estimatedInTimeLayout = (TextInputLayout) dialog.findViewById(R.id.estimatedInTimeLayout);
        outTimeLayout = (TextInputLayout) dialog.findViewById(R.id.outTimeLayout);
        reasonLayout = (TextInputLayout) dialog.findViewById(R.id.reasonLayout);
        LinearLayout popuplocationLayout = (LinearLayout) dialog.findViewById(R.id.popuplocationLayout);
        popuplocationSpinner = (SearchableSpinner) dialog.findViewById(R.id.popuplocationSpinner);
        closePopupInOutBoard = (TextView) dialog.findViewById(R.id.closePopupInOutBoard);
        reason_et= ( EditText) dialog.findViewById(R.id.reason);
        reason_et.setHint(reasonLableName);
        if (locationsRequired) {
            popuplocationLayout.setVisibility(View.VISIBLE);
        } else {
            popuplocationLayout.setVisibility(View.GONE);
        }

        if (!inOutBoardLocationList.isEmpty()) {
            CategoryAdapter adapter = new CategoryAdapter(getActivity(), inOutBoardLocationList);
            popuplocationSpinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }


        popuplocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                inOutBoardlocationName = inOutBoardLocationList.get(position).getCategory();
                inOutBoardlocationId = inOutBoardLocationList.get(position).getId();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        closePopupInOutBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        estimatedInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean is24hrsFormat = true;
                if (inOotBoardModel.getUnitHoursFormat().equalsIgnoreCase("12hrsFormat")) {
                    is24hrsFormat = false;
                }
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int mint = c.get(Calendar.MINUTE);


                // The submit handler parses the field text with these formatters. The text written
                // by the picker below must keep the same patterns.
                parser = new SimpleDateFormat("hh:mm aa");
                parserFor24HourFormat = new SimpleDateFormat("HH:mm");
                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                if (inOotBoardModel.getUnitHoursFormat().equalsIgnoreCase("12hrsFormat")) {
                                    // Converts a 0–23 hour to 12-hour form. For example 0:30
                                    // becomes "12:30 AM", 12:15 becomes "12:15 PM", 13:05 becomes
                                    // "01:05 PM" and 9:07 becomes "09:07 AM".
                                    if (hourOfDay > 12) {
                                        hourOfDay -= 12;
                                        AM_PM = "PM";

                                    } else if (hourOfDay == 0) {
                                        hourOfDay += 12;
                                        AM_PM = "AM";


                                    } else if (hourOfDay == 12) {

                                        AM_PM = "PM";

                                    } else {
                                        AM_PM = "AM";

                                    }
                                    estimatedInTime.setText(String.format("%02d", hourOfDay)
                                            + ":" + String.format("%02d", minute)+" "+AM_PM);
                                } else {
                                    // In 24-hour mode the text is zero-padded, for example 9:07
                                    // becomes "09:07", to match the "HH:mm" pattern.
                                    estimatedInTime.setText(String.format("%02d", hourOfDay)
                                            + ":" + String.format("%02d", minute));
                                }


                            }


                        }, hour, mint, is24hrsFormat);
                timePickerDialog.setTitle(getResources().getString(R.string.SelectTime));
                timePickerDialog.show();

            }
        });


        inOutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean is24hrsFormat = true;
                if (inOotBoardModel.getUnitHoursFormat().equalsIgnoreCase("12hrsFormat")) {
                    is24hrsFormat = false;
                }
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int mint = c.get(Calendar.MINUTE);


                parser = new SimpleDateFormat("hh:mm aa");
                parserFor24HourFormat = new SimpleDateFormat("HH:mm");
                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Same 12-hour conversion as the estimated-in picker, so both
                                // fields parse with the same pattern on submit.
                                if (inOotBoardModel.getUnitHoursFormat().equalsIgnoreCase("12hrsFormat")) {
                                    if (hourOfDay > 12) {
                                        hourOfDay -= 12;
                                        AM_PM = "PM";

                                    } else if (hourOfDay == 0) {
                                        hourOfDay += 12;
                                        AM_PM = "AM";


                                    } else if (hourOfDay == 12) {

                                        AM_PM = "PM";

                                    } else {
                                        AM_PM = "AM";

                                    }
                                    inOutText.setText(String.format("%02d", hourOfDay)
                                            + ":" + String.format("%02d", minute)+" "+AM_PM);
                                } else {
                                    inOutText.setText(String.format("%02d", hourOfDay)
                                            + ":" + String.format("%02d", minute));
                                }


                            }


                        }, hour, mint, is24hrsFormat);
                timePickerDialog.setTitle(getResources().getString(R.string.SelectTime));
                timePickerDialog.show();

            }
        });


        Button submit = (Button) dialog.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callingInOutBoardFirstTime = false;
                frommethod = "save";

                // The out time sent with the request comes from the model, not from the edited
                // field. The field is used only for the comparison below.
                outTime = inOotBoardModel.getCurrentTime();
                hoursFormat = inOotBoardModel.getUnitHoursFormat();
                estimatedIntime=estimatedInTime.getText().toString().trim();
                reason = reason_et.getText().toString().trim();

                if (estimatedInTime.getText().toString().isEmpty()) {
                    estimatedInTimeLayout.setError(getResources().getString(R.string.Estimatedintimeisrequired));
                } else {
                    try {
                        // Both times are parsed without a date, so they land on the same day and
                        // only the time of day is compared. For example, an out time of "11:00 PM"
                        // with an estimated in time of "01:00 AM" is rejected.
                        if (!inOutText.getText().toString().isEmpty() && !estimatedInTime.getText().toString().isEmpty()) {
                            if (inOotBoardModel.getUnitHoursFormat().equalsIgnoreCase("12hrsFormat")) {
                                outtime = parser.parse(inOutText.getText().toString());
                                estimatedtime = parser.parse(estimatedInTime.getText().toString());
                            }
                            else {
                                outtime = parserFor24HourFormat.parse(inOutText.getText().toString());
                                estimatedtime = parserFor24HourFormat.parse(estimatedInTime.getText().toString());
                            }
                        }
                    } catch (ParseException e) {

                    }

                    if (estimatedtime != null) {




                        // The estimated in time must be strictly later than the out time. Equal
                        // times are rejected on both fields.
                        if(estimatedtime.before(outtime) || estimatedtime.equals(outtime)){
                            estimatedInTimeLayout.setError(getResources().getString(R.string.EstimatedInTimemustbegreaterthanOutTime));
                            outTimeLayout.setError(getResources().getString(R.string.OutTimemustbelessthanEstimatedInTime));
                            requestFocus(estimatedInTime);

                        }
                        else if (estimatedtime.after(outtime)) {




                            // The dialog is closed before the request is built, and only after the
                            // times pass the check.
                            dialog.dismiss();

                            setinOutBoardRequestObject();
                        }
                    }
                }


                // The field watchers are attached only after a submit attempt. Validation messages
                // therefore start showing while typing only after the first submit.
                estimatedInTime.addTextChangedListener(new MyTextWatcher(estimatedInTime));
                reason_et.addTextChangedListener(new MyTextWatcher(reason_et));


            }
        });
        dialog.show();
    }

}
