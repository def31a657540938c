package com.RaldaVex.sutihr.fragments.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.GeofenceModel;
import com.RaldaVex.sutihr.models.InOutBoardModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.GPSTracker;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import org.json.JSONObject;

public class DashBoardFragment extends Fragment implements OnMapReadyCallback {

    Button submitButton, continueButton;
    EditText otherLocation;
    JSONObject sendData, tokensendData;
    Button overrideButton;
    String frommethod;
    LinearLayout myLinearLayout;
    AlertDialog.Builder alertDialog;
    InOutBoardModel inOotBoardModel;
    Dialog dialog1;
    int i;
    Double currentLocationLatitude, currentLocationLongitude;
    LinearLayout buttonsLayout;
    Spinner locationsSpinner;
    LinearLayout commentLayout, otherlocationLayout;
    EditText commentsForOverriddingLocation;
    TextView textViewForOtherLocation, newLocationtextview, versionOfApp;
    TextView latLongInfo, textViewForDifferentLocation;
    String unverifiedPopupTitle;
    boolean submitbuttonhit;
    String showORhideLongLatOnMap;
    boolean isProductionServerUrl;
    String currentAddress;
    Boolean isLocationMatched;
    String selectedUnAuthorizedLocation;
    ArrayList<LatLng> points;
    ArrayList<GeofenceModel> geofenceLocationsList;
    GPSTracker gpsTracker;
    boolean isMapOpen;
    private double latitude;
    private double longitude;
    ViewGroup container1;
    private GoogleMap map;
    private View mapView;
    Boolean previousValue;
    Dialog progressDialog;
    boolean calledAutoClockin;
    String userServerUrl, Language;

    /**
     * Opens the map dialog for an unverified clock-in or clock-out. The current match flag is
     * saved in previousValue first so it can be compared later. The map view is built only once
     * and then reused, so every field in the dialog must be reset here.
     */
    public void showMapWithCurrentLocationToUnverifiedClockInClockOut() {
        isMapOpen = true;
        previousValue = isLocationMatched;
        if (mapView == null) {
            createMapaviewObject(container1);
        }
        dialog1.setContentView(mapView);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current window attributes first keeps the dialog's other settings; only the
        // size is overridden.
        lp.copyFrom(dialog1.getWindow().getAttributes());
        // The dialog takes 95% of each screen dimension. For example, on a 1080x2340 display it is
        // 1026x2223 pixels.
        lp.width = (int) (width * 0.95f);
        lp.height = (int) (height * 0.95f);
        dialog1.getWindow().setAttributes(lp);


        TextView dialogHeading = dialog1.findViewById(R.id.textDialog);
        TextView dialogCloseButton = dialog1.findViewById(R.id.closeDialog);
        dialogHeading.setText(unverifiedPopupTitle);
        // In auto clock-in mode with the submit flag set, the request is built straight away and
        // the method returns before any view is bound. The flag is cleared so the next call
        // behaves normally. With auto clock-in on and no submit, the dialog is not shown, but its
        // views are still filled in.
        if (calledAutoClockin == false) {

            dialog1.show();
        } else {
            if (submitbuttonhit == true) {
                setClockInRequestObject();
                calledAutoClockin = false;
                return;
            }
        }
        points = new ArrayList<>();
        buttonsLayout = dialog1.findViewById(R.id.buttonsLayout);
        otherlocationLayout = dialog1.findViewById(R.id.otherlocationLayout);
        newLocationtextview = dialog1.findViewById(R.id.newLocationtextview);
        textViewForOtherLocation = dialog1.findViewById(R.id.textViewForOtherLocation);
        commentLayout = dialog1.findViewById(R.id.commentLayout);
        continueButton = dialog1.findViewById(R.id.continueButton);
        overrideButton = dialog1.findViewById(R.id.overrideButton);
        submitButton = dialog1.findViewById(R.id.submitButton);
        latLongInfo = dialog1.findViewById(R.id.latLongInfo);
        otherLocation = dialog1.findViewById(R.id.otherlocation);
        commentsForOverriddingLocation = dialog1.findViewById(R.id.commentsForOverriddingLocation);
        // The view is reused between openings, so text left from a previous override would
        // otherwise remain.
        commentsForOverriddingLocation.setText("");
        ((TextView) dialog1.findViewById(R.id.versionOfApp))
                .setText("PeopleDesk v" + HRSharedPreferences.getAppVersion(getActivity()));
        locationsSpinner = dialog1.findViewById(R.id.locationlistSpinner);
        textViewForDifferentLocation = dialog1.findViewById(R.id.textViewForDifferentLocation);
        textViewForDifferentLocation.setVisibility(View.GONE);

        // The map fragment lives inside the reused view. Its map arrives later through this
        // class's onMapReady callback.
        SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map1);
        mapFragment.getMapAsync(this);
        // When the flag is missing, coordinates are shown. When it is set, only a case-insensitive
        // "true" shows them.
        if (showORhideLongLatOnMap != null) {
            if (showORhideLongLatOnMap.equalsIgnoreCase("true")) {
                latLongInfo.setVisibility(View.VISIBLE);
            } else {
                latLongInfo.setVisibility(View.GONE);
            }
        } else {
            latLongInfo.setVisibility(View.VISIBLE);
        }

        latLongInfo.setText(currentLocationLatitude + ", " + currentLocationLongitude);
        textViewForOtherLocation.setText("Your Current Location");
        // Removing the key listener makes the address field read-only while it still shows the
        // text.
        otherLocation.setKeyListener(null);
        newLocationtextview.setText("Your Current Location");
        overrideButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        selectedUnAuthorizedLocation = "true";
        locationsSpinner.setVisibility(View.GONE);
        otherlocationLayout.setVisibility(View.VISIBLE);
        // currentAddress must be non-null here, because trim is called on it directly.
        otherLocation.setText(currentAddress.trim());
        commentLayout.setVisibility(View.GONE);
        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.cancel();
            }
        });


    }

    /**
     * Builds a new dialog on each call. It has one row per geofence entry, each row preceded by a
     * grey divider. The list must be non-null, and an empty list gives a dialog with no rows.
     */
    public void showAssignedLocations() {


        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        View layout1 = getLayoutInflater().inflate(R.layout.assigned_locations_custom_dialog, null);
        dialogBuilder.setView(layout1);


        RelativeLayout layout = layout1.findViewById(R.id.assigndLocationsTV);
        layout.setVisibility(View.VISIBLE);

        LinearLayout layout3 = (LinearLayout) layout1.findViewById(R.id.assignedLocationsForUnverfiedLocation);
        layout3.removeAllViews();
        layout3.setVisibility(View.VISIBLE);


        for (int k = 0; k < geofenceLocationsList.size(); k++) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,
                    LinearLayout.LayoutParams.MATCH_PARENT , 1.0f);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(10, 10, 10, 10);
            params1.weight = 0.85f;
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            imageParams.weight = 0.15f;

            String address = geofenceLocationsList.get(k).getAddress();
            geofenceLocationsList.get(k).getTagName();


            LinearLayout layout2 = new LinearLayout(getActivity());
            layout2.setLayoutParams(params);
            layout2.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout imageLlayout = new LinearLayout(getActivity());
            imageLlayout.setLayoutParams(imageParams);
            imageLlayout.setOrientation(LinearLayout.HORIZONTAL);
            imageLlayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);


            final TextView tv = new TextView(getActivity());
            tv.setTextSize(15);
            tv.setPadding(20, 0, 0, 10);
            tv.setText(address);
            tv.setLayoutParams(params1);
            tv.setTextColor(getResources().getColor(R.color.black));
            layout2.addView(tv);

            final ImageView tv1 = new ImageView(getActivity());
            LinearLayout.LayoutParams imageViewLayoutParmas = new LinearLayout.LayoutParams(80, 80);
            imageViewLayoutParmas.setMargins(0, 0, 20, 0);
            tv1.setLayoutParams(imageViewLayoutParmas);
            // The view id is set to the list index so the click handler can find its entry again.
            // The list must keep the same order and size until the dialog closes.
            tv1.setId(k);
            tv1.setImageResource(R.drawable.location_icon);
            imageLlayout.addView(tv1);


            layout2.addView(imageLlayout);

            View view = new View(getActivity());
            view.setBackgroundColor(Color.parseColor("#B3B3B3"));
            view.setMinimumHeight(5);
            view.setPadding(10, 0, 0, 10);
            layout3.addView(view);
            layout3.addView(layout2);
            ((TextView) layout1.findViewById(R.id.versionOfApp))
                    .setText("PeopleDesk v" + HRSharedPreferences.getAppVersion(getActivity()));
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int buttonId = tv1.getId();
                    // Geofence coordinates are stored as strings. A null or non-numeric value
                    // throws inside the click handler.
                    double latddd = Double.parseDouble(geofenceLocationsList.get(buttonId)
                            .getLatitude());
                    double longdddd = Double.parseDouble(geofenceLocationsList.get(buttonId)
                            .getLongitude());
                    double latdddds = gpsTracker.getLatitude();
                    double longdddds = gpsTracker.getLongitude();
                    System.out.println("longitude"+gpsTracker.getLongitude());
                    geofenceLocationsList.get(buttonId).getTagName();
                    new LatLng(Double.parseDouble(geofenceLocationsList.get(buttonId).getLatitude()), Double.parseDouble(geofenceLocationsList.get(buttonId).getLongitude()));
                    // Builds a Google Maps directions link from the current GPS fix to the
                    // geofence. For example, saddr=12.5,77.6&daddr=12.9,77.5.
                    final String url = "http://maps.google.com/maps?saddr=" + latdddds +"," + longdddds + "&daddr=" + latddd + "," + longdddd;
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The intent starts only if an app can handle it; otherwise the tap does
                    // nothing.
                    if (intent.resolveActivity(requireActivity().getPackageManager())!=null){
                        startActivity(intent);
                    }
                }
            });

        }

        TextView dialogCloseButton = layout1.findViewById(R.id.closeDialog);
        // The dialog is created after all rows are added. The close handler cancels this
        // particular instance.
        final android.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

    }


    /**
     * Rebuilds the route from points. Clearing the map first means the route is the only overlay
     * left, and points must be non-null.
     */
    private void redrawLine() {

        map.clear();//clears all Markers and Polylines

        // With geodesic set, each segment follows the great-circle path instead of a straight
        // screen line.
        PolylineOptions options = new PolylineOptions().width(15).color(Color.BLUE).geodesic(true);
        for (int i = 0; i < points.size(); i++) {
            LatLng point = points.get(i);
            options.add(point);

        }
        map.addPolyline(options); //add Polyline
    }


    public void showAlert() {

    }

    public void refreshAfterAutoclockinout() {
    }

    /**
     * Registers the device for push notifications. The result only reveals the main layout;
     * success and failure look the same to the user.
     */
    private class SaveDeviceTokenTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(Void... params) {
            // The status stays "Unavailable" on an exception or on an empty or "Unavailable"
            // reply. A null reply throws on equalsIgnoreCase, and the catch turns that into
            // "Unavailable" too.
            String status = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveDeviceDetailsForPushNotification", tokensendData);

                if (!isProductionServerUrl) {
                    System.out.println("inoutboard response" + response);
                }

                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    // This task and the status task both write this shared field from a background
                    // thread.
                    inOotBoardModel = new InOutBoardModel(response);
                    // The result is "success" only when both the status code is 200 and the status
                    // is success; anything else parsed is "Fail".
                    if ((inOotBoardModel.getStatusCode().equalsIgnoreCase("200")) && (inOotBoardModel
                            .getStatus().equalsIgnoreCase("success"))) {
                        status = "success";
                    } else {
                        status = "Fail";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return status;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myLinearLayout.setVisibility(View.VISIBLE);

            // The comparison ignores case, so the lowercase "success" set above matches.
            if (result.equalsIgnoreCase("Success")) {
            } else if (result.equalsIgnoreCase("Fail")) {
            } else if (result.equalsIgnoreCase("Unavailable")) {
            }
        }
    }

    /**
     * Fetches the in/out board status. A progress dialog stays up from onPreExecute until
     * onPostExecute.
     */
    private class GetInOutBoardTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String status = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "inOutBoardStatus", sendData);

                if (!isProductionServerUrl) {
                    System.out.println("inoutboard response" + response);
                }

                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    inOotBoardModel = new InOutBoardModel(response);
                    if ((inOotBoardModel.getStatusCode().equalsIgnoreCase("200")) && (inOotBoardModel
                            .getStatus().equalsIgnoreCase("success"))) {
                        status = "success";
                    } else {
                        status = "Fail";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            myLinearLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // The saved status is replaced only when the server sends a non-empty value.
                if (!inOotBoardModel.getInOutBoardStatus().isEmpty()) {
                    frommethod = inOotBoardModel.getInOutBoardStatus();
                    HRSharedPreferences.saveInOutBoardStatus(getActivity(), inOotBoardModel.getInOutBoardStatus());
                }

                if (inOotBoardModel.getInOutStatusPopUp().equalsIgnoreCase("true")) {
                    showInOutBoardPopUP();
                    // For any language other than English, the server message is passed to
                    // DeepLanguage. A null Language counts as English.
                    if(Language != null && !Language.equalsIgnoreCase("English")) {
                        DeepLanguage deepLanguage = new DeepLanguage(getActivity(), inOotBoardModel.getMessage());
                    }
                }


            } else if (result.equalsIgnoreCase("Fail")) {
                // On failure, the status falls back to the one stored with the logged-in user's
                // details. The model is non-null here, because "Fail" is only set after it was
                // built.
                frommethod = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInOutBoardStatus();
                if(Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(getActivity(), inOotBoardModel.getMessage());
                }else {
                    // The shared builder is reused, so title, message and button are set again
                    // before each show.
                    alertDialog.setTitle(getResources().getString(R.string.InOutBoardStatus));
                    alertDialog.setMessage(inOotBoardModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Only fixed strings are used here, because the model may be null or left over
                // from an earlier call.
                frommethod = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInOutBoardStatus();
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);

                alertDialog.show();
            }
        }
    }
}
