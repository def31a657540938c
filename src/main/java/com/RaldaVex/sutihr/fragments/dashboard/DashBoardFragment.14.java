package com.RaldaVex.sutihr.fragments.dashboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.CategoryWiseClockInOutDataModel;
import com.RaldaVex.sutihr.models.ClockInClockOutModel;
import com.RaldaVex.sutihr.models.DepartmentWiseClockInOutDataModel;
import com.RaldaVex.sutihr.models.UnVerifiedClockInClockOutModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.LocationMonitoringService;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.json.JSONObject;

/**
 * Clock-in/clock-out dashboard screen. Its nested AsyncTasks write the response models and flags
 * on this fragment from the background thread, and onPostExecute reads them back on the main
 * thread.
 */
public class DashBoardFragment extends Fragment implements OnMapReadyCallback {

    /**
     * While this is false, the tasks print request URLs and raw server responses to standard
     * output.
     */
    boolean isProductionServerUrl = false;
    int check1, check2;
    boolean isMapOpen;
    LinearLayout clockInLayout, clockOutLayout, myLinearLayout;
    AlertDialog.Builder alertDialog;
    Dialog departmentdialog, progressDialog;
    JSONObject sendData;
    String userServerUrl;
    DepartmentWiseClockInOutDataModel departmentWiseClockInOutDataModel;
    CategoryWiseClockInOutDataModel categoryWiseClockInOutDataModel;
    ClockInClockOutModel clockInClockOutModel;
    UnVerifiedClockInClockOutModel unVerifiedClockInClockOutModel;

    Button button;

    String frommethod, Language;
    String defaultGeoLocationTrack, empGeoLocationTrack, empDoingFirstClockInForTheDay;
    String isEnableGeoLocationTracking;
    String clickedClockButton, location;
    String unVerifiedClockInMessage, unVerifiedClockOutMessage, unverifiedPopupTitle;
    Double currentLocationLatitude, currentLocationLongitude;
    private boolean mAlreadyStartedService;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Posts sendData to clockInClockOutDeptAndProject and reduces the outcome to "Success", "Fail"
     * or "Unavailable" for onPostExecute.
     */
    private class GetDepartmentValuesTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... strings) {

            // Starts as "Unavailable" so that any exception thrown while posting or parsing falls
            // through to the unavailable alert.
            String result = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl
                        + "clockInClockOutDeptAndProject", sendData);

                if (!isProductionServerUrl) {
                    System.out.println("department wise clockinout response" + response);
                }

                String status;
                // Uses the non-short-circuit & operator, so both checks always run. If response
                // were null, the first call would throw NullPointerException, and the catch below
                // would leave the result "Unavailable".
                if (!response.equalsIgnoreCase("Unavailable") & !response.equals("")) {

                    departmentWiseClockInOutDataModel = new DepartmentWiseClockInOutDataModel(response);

                    // Success needs both statusCode "200" and status "success", compared ignoring
                    // case. Any other pair is "Fail", and its message is shown to the user.
                    if (departmentWiseClockInOutDataModel.getStatusCode().equalsIgnoreCase("200") && departmentWiseClockInOutDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Success";
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "dep clockin");
                        mFirebaseAnalytics.logEvent("depclockin_success_event", bundle);
                    } else {
                        status = "Fail";
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "dep clockin");
                        mFirebaseAnalytics.logEvent("depclockin_success_event", bundle);
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "simple clockin");
                    mFirebaseAnalytics.logEvent("depclockin_fail_event", bundle);
                    status = "Unavailable";

                }
                result = status;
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
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            myLinearLayout.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
            // "Fail" is only produced after the model was built from a non-empty response, so the
            // model is non-null in the Success and Fail branches.
            if (response.equalsIgnoreCase("Success")) {
                // Once the department data loads, the first-clock-in flag is cleared and both
                // check counters are reset before the popup opens.
                empDoingFirstClockInForTheDay = "false";
                check1 = 0;
                check2 = 0;

                // Only a clock type of "ClockIn", ignoring case, shows the clock-in layout. Every
                // other value shows the clock-out layout.
                if (departmentWiseClockInOutDataModel.getClockType().equalsIgnoreCase("ClockIn")) {
                    clockInLayout.setVisibility(View.VISIBLE);
                    clockOutLayout.setVisibility(View.GONE);
                } else {
                    clockInLayout.setVisibility(View.GONE);
                    clockOutLayout.setVisibility(View.VISIBLE);
                }

                showDepartmentPopUp();
            } else if (response.equalsIgnoreCase("Fail")) {
                if (departmentWiseClockInOutDataModel.getClockType().equalsIgnoreCase("ClockIn")) {
                    clockInLayout.setVisibility(View.VISIBLE);
                    clockOutLayout.setVisibility(View.GONE);
                } else {
                    clockInLayout.setVisibility(View.GONE);
                    clockOutLayout.setVisibility(View.VISIBLE);
                }
                frommethod = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInOutBoardStatus();

                // A null Language is treated as English. Any other language hands the server
                // message to DeepLanguage instead of the plain alert.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(getActivity(), departmentWiseClockInOutDataModel.getMessage());
                } else {
                    // alertDialog is one shared builder, so each branch overwrites the title,
                    // message and button left by the previous use.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(departmentWiseClockInOutDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK,
                            null);
                    alertDialog.show();
                }


            } else if (response.equalsIgnoreCase("Unavailable")) {
                frommethod = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInOutBoardStatus();

                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,
                        null);
                alertDialog.show();

            }
        }
    }

    /**
     * Sends the department/project clock action to the same endpoint as GetDepartmentValuesTask,
     * but parses the reply as a ClockInClockOutModel.
     */
    private class DepartmentClockInOut extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... strings) {

            String result = "Unavailable";
            try {

                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl
                        + "clockInClockOutDeptAndProject", sendData);

                String status;
                if (!response.equalsIgnoreCase("Unavailable") & !response.equals("")) {
                    clockInClockOutModel = new ClockInClockOutModel(response);
                    if (clockInClockOutModel.getStatusCode().equalsIgnoreCase("200") && clockInClockOutModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Success";
                    } else {
                        status = "Fail";
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("dep_proj_clockin", "dep_proj_clockin_fail");
                    mFirebaseAnalytics.logEvent("dep_proj_clockin_android", bundle);
                    status = "Unavailable";
                }
                result = status;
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
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            myLinearLayout.setVisibility(View.VISIBLE);

            progressDialog.dismiss();
            if (response.equalsIgnoreCase("Success")) {
                // isMapOpen is reset on every outcome. The department dialog is closed only on
                // Success and Fail.
                isMapOpen = false;
                departmentdialog.dismiss();

                // A geofence value of "1" hands control to validate(). Tracking, the UI refresh
                // and the success message below are then skipped here.
                if (clockInClockOutModel.getGeoFence().equals("1")) {
                    validate();
                } else {
                    // Tracking is considered only when the company flag is "true" and the employee
                    // flag is non-empty. An employee flag of "true" decides by itself. Any other
                    // employee value falls back to defaultGeoLocationTrack.
                    if (isEnableGeoLocationTracking.equalsIgnoreCase("true") && !empGeoLocationTrack.isEmpty()) {
                        if (empGeoLocationTrack.equalsIgnoreCase("true")) {
                            // On ClockIn the LocationMonitoringService is stopped and marked as
                            // not started. On ClockOut step 2 is started, but only if Google Play
                            // services is available.
                            if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockIn")) {

                                Intent intent = new Intent(getActivity(), LocationMonitoringService.class);
                                getActivity().stopService(intent);
                                mAlreadyStartedService = false;
                            }

                            if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockOut")) {
                                if (isGooglePlayServicesAvailable())
                                    startStep2(null);
                                else
                                    Toast.makeText(getActivity(), R.string.no_google_playservice_available,
                                            Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (defaultGeoLocationTrack.equalsIgnoreCase("true")) {
                                if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockIn")) {

                                    Intent intent = new Intent(getActivity(), LocationMonitoringService.class);
                                    getActivity().stopService(intent);
                                    mAlreadyStartedService = false;
                                }
                                if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockOut")) {
                                    if (isGooglePlayServicesAvailable())
                                        startStep2(null);
                                    else
                                        Toast.makeText(getActivity(), R.string.no_google_playservice_available,
                                                Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                    // This runs for every non-geofenced success, whether or not tracking was
                    // changed above.
                    setClockInOutDataToUI();
                    if (Language != null && !Language.equalsIgnoreCase("English")) {
                        new DeepLanguage(getActivity(), clockInClockOutModel.getMessage());
                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(clockInClockOutModel.getMessage());
                        alertDialog.setPositiveButton(R.string.OK,
                                null);
                        alertDialog.show();
                    }

                }
            } else if (response.equalsIgnoreCase("Fail")) {
                isMapOpen = false;
                departmentdialog.dismiss();

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(getActivity(), clockInClockOutModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(clockInClockOutModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK,
                            null);
                    alertDialog.show();
                }
            } else if (response.equalsIgnoreCase("Unavailable")) {
                // Unlike Success and Fail, this branch leaves departmentdialog open.
                isMapOpen = false;
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,
                        null);
                alertDialog.show();
            }
        }
    }

    /**
     * Loads categories and activities from getCategoriesAndActivitiesList. On success it fills the
     * job category spinner.
     */
    private class GetJobCatogeryValuesTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... strings) {

            String result = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl
                        + "getCategoriesAndActivitiesList", sendData);

                String status;
                if (!response.equalsIgnoreCase("Unavailable") & !response.equals("")) {

                    categoryWiseClockInOutDataModel = new CategoryWiseClockInOutDataModel(response);

                    if (categoryWiseClockInOutDataModel.getStatusCode().equalsIgnoreCase("200") && categoryWiseClockInOutDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Success";
                    } else {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;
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
        protected void onPostExecute(String response) {
            super.onPostExecute(response);


            // This task leaves myLinearLayout's visibility unchanged, unlike the department tasks.
            progressDialog.dismiss();
            if (response.equalsIgnoreCase("Success")) {
                assignValuesToJobCategorySpinner();

            } else if (response.equalsIgnoreCase("Fail")) {
                frommethod = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInOutBoardStatus();

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(getActivity(), categoryWiseClockInOutDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(categoryWiseClockInOutDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK,
                            null);
                    alertDialog.show();
                }
            } else if (response.equalsIgnoreCase("Unavailable")) {
                frommethod = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getInOutBoardStatus();

                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,
                        null);
                alertDialog.show();

            }
        }
    }

    /**
     * Saves an unverified location via saveUnverifiedlocationDetails. It returns "success", null
     * for an empty or "Unavailable" reply, or "Unavailable" if an exception is thrown.
     */
    private class UnVerifiedClockInOutTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... strings) {

            String response = "Unavailable";
            try {

                Log.v("clockinclockout", "clockinclockout  url is-->" + userServerUrl + ServiceUrls.subUrl + "saveUnverifiedlocationDetails");
                String serverResponse = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl
                        + "saveUnverifiedlocationDetails", sendData);

                longInfo(serverResponse);

                if (!isProductionServerUrl) {
                    System.out.println("clockinclockout url is---->" + userServerUrl + ServiceUrls.subUrl + "saveUnverifiedlocationDetails");
                    System.out.println("clockinout response" + serverResponse);
                }
                if (!serverResponse.equalsIgnoreCase("Unavailable") & !serverResponse.equals("")) {
                    unVerifiedClockInClockOutModel = new UnVerifiedClockInClockOutModel(serverResponse);
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "simple clockin");
                    response = "success";
                } else {
                    // onPostExecute does not read this value, so the unverified popup opens for
                    // every outcome.
                    response = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);


            // Guards against a missing dialog or one that is already closed before dismissing.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // This local AlertDialog shadows the shared AlertDialog.Builder field of the same name
            // for the rest of this method.
            AlertDialog alertDialog;
            Rect displayRectangle = new Rect();

            // The popup's minimum size is half the visible display frame in each direction. For
            // example, a 1080x1920 frame gives at least 540x960.
            Window window = getActivity().getWindow();
            window.getDecorView()
                    .getWindowVisibleDisplayFrame(displayRectangle);
            View viewer = LayoutInflater.from(getActivity()).inflate(
                    R.layout.unverified_custom_dilog, null);
            viewer.setMinimumWidth((int) (displayRectangle.width() * .5f));
            viewer.setMinimumHeight((int) (displayRectangle.height() * .5f));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    getActivity());

            alertDialogBuilder.setView(viewer);
            TextView textView = viewer.findViewById(R.id.textDialog);
            textView.setText(unverifiedPopupTitle);
            TextView closeTextView = viewer.findViewById(R.id.closeDialog);
            TextView title = viewer.findViewById(R.id.title);
            TextView unverifiedText = viewer.findViewById(R.id.unverifiedText);
            TextView address = viewer.findViewById(R.id.address);
            TextView lat = viewer.findViewById(R.id.lat);
            TextView lang = viewer.findViewById(R.id.lang);
            Button showOnMap = viewer.findViewById(R.id.show_on_map_btn);
            Button authorizedLocBtn = viewer.findViewById(R.id.authorized_locations_btn);
            TextView versionOfApp1 = viewer.findViewById(R.id.versionOfApp1);

            versionOfApp1.setText("SutiHR v" + HRSharedPreferences.getAppVersion(getActivity()));

            // Any clickedClockButton other than "clockin" or "clockout" leaves the layout's own
            // text in unverifiedText.
            if (clickedClockButton.equalsIgnoreCase("clockin")) {
                unverifiedText.setText(unVerifiedClockInMessage);
            } else if (clickedClockButton.equalsIgnoreCase("clockout")) {
                unverifiedText.setText(unVerifiedClockOutMessage);
            }
            // location must be non-null here, because trim() is called on it directly.
            address.setText(location.trim());
            // String.valueOf on a null Double shows the text "null" rather than throwing.
            lat.setText(String.valueOf(currentLocationLatitude)); //latitude
            lang.setText(String.valueOf(currentLocationLongitude));

            alertDialog = alertDialogBuilder.create();

            alertDialog.show();
            showOnMap.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    showMapWithCurrentLocationToUnverifiedClockInClockOut();
                }
            });
            authorizedLocBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showAssignedLocations();
                }
            });
            // The close listener holds this final reference. cancel() runs any cancel listener and
            // then dismisses the popup.
            final AlertDialog finalAlertDialog = alertDialog;
            closeTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finalAlertDialog.cancel();
                }

            });

        }
    }
}
