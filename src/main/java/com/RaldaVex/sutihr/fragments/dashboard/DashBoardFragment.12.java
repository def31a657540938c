package com.RaldaVex.sutihr.fragments.dashboard;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.ClockInClockOutModel;
import com.RaldaVex.sutihr.models.TimeOffBalanceDataModel;
import com.RaldaVex.sutihr.services.AutoClockInOutService;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.LocationMonitoringService;
import com.google.android.gms.maps.OnMapReadyCallback;
import org.json.JSONObject;

public class DashBoardFragment extends Fragment implements OnMapReadyCallback {
    private RelativeLayout layoutTimeOff, layoutReload;
    AlertDialog.Builder alertDialog;
    Dialog progressDialog;
    Dialog previousDaydialog;

    private String showCovid;

    LinearLayout clockInLayout;
    LinearLayout clockOutLayout;

    LinearLayout myLinearLayout;
    String empDoingFirstClockInForTheDay;
    String clockInMandatoryUrlClick, clockInMandUrl, clockInMandDesc;
    JSONObject sendData;
    String message;

    String userServerUrl;
    TimeOffBalanceDataModel timeOffBalanceDataModel;
    ClockInClockOutModel clockInClockOutModel;
    String showTimeOffApproval, myReviewsCount, pendingReviewsCount;
    String Language;
    boolean isProductionServerUrl, clickForpreviousDayClockOut, clockInForCurrentday;
    String clockStatus;
    String clockType;
    private boolean mAlreadyStartedService;
    boolean isPreviousDayPopUpOpen;
    boolean isMapOpen;
    String isEnableGeoLocationTracking, empGeoLocationTrack, defaultGeoLocationTrack;
    boolean permissionGranted;
    String locationAddress;

    String geoFence = "";
    boolean autoClockIn;

    /**
     * Posts sendData to the timeOffBalances endpoint and fills the dashboard. The background step
     * always returns one of "success", "Fail" or "Unavailable", which onPostExecute matches
     * ignoring case.
     */
    private class GetTimeOffBalanceTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // progressDialog is not null-checked here, so it must be created before the task runs.
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            String status = "success";
            // result only takes the computed status once the whole try block finishes. Any
            // exception, including a null response, reports "Unavailable".
            String result = "Unavailable";
            try {

                String response = CustomHttpClient.executeHttpPost(
                        userServerUrl + ServiceUrls.subUrl
                                + "timeOffBalances", sendData);

                if (!(isProductionServerUrl)) {
                    System.out.println("TimeOfBalance response" + response);
                }

                // A literal "Unavailable" body and an empty body both count as no response, so no
                // model is parsed.
                if (!response.equalsIgnoreCase("Unavailable")
                        && !response.equals("")) {

                    timeOffBalanceDataModel = new TimeOffBalanceDataModel(
                            response);
                    // A response counts as success only if the status code is "200" and the status
                    // is "success". Either mismatch gives "Fail".
                    if (!timeOffBalanceDataModel.getStatusCode().equalsIgnoreCase(
                            "200") || !timeOffBalanceDataModel.getStatus().equalsIgnoreCase("success")) {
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
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dashboard container is shown whatever the outcome. Only the time-off and reload
            // sections depend on success.
            myLinearLayout.setVisibility(View.VISIBLE);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
            if (result.equalsIgnoreCase("Success")) {
                layoutTimeOff.setVisibility(View.VISIBLE);
                layoutReload.setVisibility(View.VISIBLE);
                showTimeOffApproval = timeOffBalanceDataModel
                        .getShowTimeOffApproval();
                myReviewsCount = timeOffBalanceDataModel.getMyReviewsCount();
                pendingReviewsCount = timeOffBalanceDataModel
                        .getPendingReviewsCount();
                empDoingFirstClockInForTheDay = timeOffBalanceDataModel.getEmpDoingFirstClockInForTheDay();
                clockInMandatoryUrlClick = timeOffBalanceDataModel.getClockInMandatoryUrlClick();
                clockInMandUrl = timeOffBalanceDataModel.getClockInMandUrl();
                clockInMandDesc = timeOffBalanceDataModel.getClockInMandDesc();
                showCovid = timeOffBalanceDataModel.getShowCovid();
                showTimeOffApprovalsButton();
                setTimeOfBalanceTOUI();
                setValueToApprovalsButton();
                setValueToTimesheet();
                setAnnouncements();
                setClockInOut();
                setValueToReviews();
                setValuesToInterviewFeedback();
                setValuesToNewResume();
                setCovidButton();


            } else if (result.equalsIgnoreCase("Fail")) {
                // A null Language is treated as English. Any other language shows the server
                // message through DeepLanguage instead of the dialog.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(getActivity(), timeOffBalanceDataModel.getMessage());
                } else {
                    alertDialog
                            .setTitle(getResources().getString(R.string.AvailableTimeOff));
                    alertDialog.setMessage(timeOffBalanceDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }

        }
    }

    // Clock in / clock out service
    private class ClockInOutTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            String status = "Unavailable";
            try {
                Log.v("clockinclockout", "clockinclockout  url is-->" + userServerUrl + ServiceUrls.subUrl
                        + "simpleClockInOut");
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl
                        + "simpleClockInOut", sendData);
                longInfo(response);

                if (!(isProductionServerUrl)) {
                    System.out.println("clockinclockout url is---->" + userServerUrl + ServiceUrls.subUrl
                            + "simpleClockInOut");
                    System.out.println("clockinout response" + response);
                }
                if (!response.equalsIgnoreCase("Unavailable")
                        && !response.equals("")) {

                    clockInClockOutModel = new ClockInClockOutModel(response);

                    // Only the status code decides success here. The response status is not
                    // checked, unlike the time-off task.
                    if (clockInClockOutModel.getStatusCode().equalsIgnoreCase("200")) {
                        status = "success";
                        Bundle params1 = new Bundle();
                        params1.putString("item_name", "simple clockin");


                    } else {
                        status = "Fail";
                        Bundle params2 = new Bundle();
                        params2.putString("item_name", "simple clockin");
                    }
                } else {
                    Bundle params2 = new Bundle();
                    params2.putString("item_name", "simple clockin");

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }
            if (result.equalsIgnoreCase("Success")) {
                empDoingFirstClockInForTheDay = "false";
                isMapOpen = false;
                clickForpreviousDayClockOut = false;
                clockInForCurrentday = false;
                clockStatus = "in";
                // With geoFence "1", the flow continues in validate(). Tracking, the UI refresh
                // and the success dialog below are all skipped.
                if (clockInClockOutModel.getGeoFence().equals("1")) {
                    geoFence = clockInClockOutModel.getGeoFence();
                    validate();
                } else {
                    permissionGranted = ActivityCompat.checkSelfPermission(getActivity(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

                    // Tracking needs the fine-location permission, the feature enabled and a
                    // non-empty employee setting. The default setting is consulted only when the
                    // employee setting is present but not "true".
                    if (permissionGranted == true && isEnableGeoLocationTracking.equalsIgnoreCase("true") && !empGeoLocationTrack.isEmpty()) {
                        if (empGeoLocationTrack.equalsIgnoreCase("true")) {
                            // clockType names the action offered next, as the layout switch in the
                            // 401 branch shows. "ClockIn" here means the user has just clocked
                            // out, so location monitoring stops. "ClockOut" means they just
                            // clocked in, so it starts.
                            if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockIn")) {
                                Intent serviceIntent = new Intent(getActivity(), LocationMonitoringService.class);
                                getActivity().stopService(serviceIntent);
                                mAlreadyStartedService = false;
                            }
                            if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockOut")) {
                                if (isGooglePlayServicesAvailable()) {
                                    startStep2(null);
                                }
                            }
                        } else if (defaultGeoLocationTrack.equalsIgnoreCase("true")) {
                            if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockIn")) {
                                Intent serviceIntent = new Intent(getActivity(), LocationMonitoringService.class);
                                getActivity().stopService(serviceIntent);
                                mAlreadyStartedService = false;
                            }
                            if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockOut")) {
                                if (isGooglePlayServicesAvailable()) {
                                    startStep2(null);
                                }
                            }
                        }
                    }
                    clockType = clockInClockOutModel.getClockType();
                    setClockInOutDataToUI();
                    // A one-shot auto clock-in: the next clock type is saved and the flag cleared,
                    // so the background service is started at most once per attempt.
                    if (autoClockIn && clockInClockOutModel.getClockType().equalsIgnoreCase("clockOut")) {
                        HRSharedPreferences.saveAutoClockType(getActivity(), clockInClockOutModel.getClockType());
                        autoClockIn = false;
                        if (!isMyServiceRunning(AutoClockInOutService.class)) {
                            autoclockstartBackgroundService();
                        }
                    }
                    if (Language != null && !Language.equalsIgnoreCase("English")) {
                        new DeepLanguage(getActivity(), clockInClockOutModel.getMessage());
                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(clockInClockOutModel.getMessage());
                        // If the previous-day popup led to this clock action, OK closes that popup
                        // as well.
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (isPreviousDayPopUpOpen) {
                                    dialog.dismiss();
                                    previousDaydialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }

                            }
                        });
                        alertDialog.show();
                    }
                }
            } else if (result.equalsIgnoreCase("Fail") && clockInClockOutModel.getStatusCode().contains("401")) {
                // A current-day clock-in started from the previous-day popup leaves that popup
                // open, so it is closed here.
                if (clockInForCurrentday) {
                    previousDaydialog.dismiss();
                }
                if (clockInClockOutModel.getClockType().equalsIgnoreCase("ClockIn")) {
                    clockInLayout.setVisibility(View.VISIBLE);
                    clockOutLayout.setVisibility(View.GONE);
                } else {
                    clockInLayout.setVisibility(View.GONE);
                    clockOutLayout.setVisibility(View.VISIBLE);
                }
                isMapOpen = false;
                clickForpreviousDayClockOut = false;
                clockInForCurrentday = false;
                clockStatus = "in";
                setClockInOutDataToUI();
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(getActivity(), clockInClockOutModel.getMessage());
                } else {
                    alertDialog
                            .setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(clockInClockOutModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

                // Unlike the success path, the auto clock service is started here without checking
                // whether it is already running.
                if (autoClockIn) {
                    HRSharedPreferences.saveAutoClockType(getActivity(), clockInClockOutModel.getClockType());
                    System.out.println("clock type from response" + clockInClockOutModel.getClockType());
                    System.out.println("clock type from shared" + HRSharedPreferences.getLoggedInUserDetails(getActivity()).getClockType());
                    autoClockIn = false;
                    autoclockstartBackgroundService();
                }

            } else if (result.equalsIgnoreCase("fail") && clockInClockOutModel.getStatusCode().contains("403")) {
                isMapOpen = false;
                showPreviousDayClockOut();
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Resets the same flags as success, so the next tap starts a fresh clock action
                // rather than a previous-day one.
                isMapOpen = false;
                clickForpreviousDayClockOut = false;
                clockInForCurrentday = false;
                clockStatus = "in";
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.ServiceTemporarilyUnavailable);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }

        }
    }

    /**
     * Receives geocoding results. Only what == 1 carries an address, under the "address" key. Any
     * other code clears locationAddress to null.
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
            }
        }
    }


}
