/*
 * Lists announcements fetched from the logged-in user's server, with pull-to-refresh. onCreate
 * reads the server URL and the stored language name, builds the views and dialogs, and wires the
 * listeners. It then calls createRequestObjectForAnnouncements, which fills the sendData JSON from
 * stored user and device details. If a connection is present it starts GetAnnouncementsTask;
 * otherwise it shows a no-network alert. The task posts sendData on a background thread, keeps the
 * parsed reply in announcementDataModel and returns a status word. onPostExecute, back on the UI
 * thread, turns that word into a filled list or an alert, so both shared fields must be set before
 * the step that reads them.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.AnnouncementAdapter;
import com.RaldaVex.sutihr.models.AnnouncementDataModel;
import com.RaldaVex.sutihr.models.AnnouncementModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONObject;

public class AnnouncementsActivity extends AppCompatActivity {

    String userServerUrl;
    ConnectionDetector connectionDetector;
    /**
     * One builder is reused for every alert, so title, message and button are set again before
     * each show(); setCancelable(false) means each alert can only be closed with its button.
     */
    AlertDialog.Builder alertDialog;
    boolean isInternetPresent;
    String message;

    AnnouncementDataModel announcementDataModel;
    JSONObject sendData;
    Dialog progressDialog;
    ListView announcement_lv;
    ArrayList<AnnouncementModel> announcementsList;
    AnnouncementAdapter announcementAdapter;
    TextView noListDataToDisplayTextView;
    SwipeRefreshLayout pullToRefresh;
    /**
     * Holds the language display name such as "English" or "French", not the short key; it decides
     * how a failed response's message is shown.
     */
    String Language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcementlayout);
        connectionDetector = new ConnectionDetector(AnnouncementsActivity.this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        SharedPreferences sharedPreferencess = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = sharedPreferencess.getString("Language", "");

        // initilizeUi must run first, because the listeners and the request use the views, dialogs
        // and list it creates.
        initilizeUi();
        setItemClickLiteners();
        createRequestObjectForAnnouncements();
    }

    public void initilizeUi() {
        progressDialog = RaldavexProgress.CustomProgress(this);
        // Touching outside does not close the progress overlay while a request is running.
        progressDialog.setCanceledOnTouchOutside(false);
        announcementsList = new ArrayList<>();
        announcement_lv = (ListView) findViewById(R.id.announcementsList);
        Toolbar toolbar = (Toolbar) findViewById(R.id.announcements_toolbar);
        noListDataToDisplayTextView = (TextView) findViewById(R.id.noListDataToDisplayTextView);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // THEME_DEVICE_DEFAULT_LIGHT gives these alerts the device's light dialog style.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
    }

    public void setItemClickLiteners() {

        announcement_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clears the old rows before the new fetch when a connection is present. The swipe
                // spinner stops at once, and the progress dialog covers the wait instead.
                if (connectionDetector.isConnectingToInternet()) {
                    announcement_lv.setAdapter(null);
                }
                createRequestObjectForAnnouncements();
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void createRequestObjectForAnnouncements() {
        // A fresh object is built on every call, including each refresh, so no values carry over
        // from an earlier request. If a put throws, the later keys are skipped but the request
        // still goes out with what was added.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            // The device type is fixed text, while the device model comes from the value the
            // splash screen saved.
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Connectivity is checked again on each call; when offline, the alert's OK button has no
        // listener, so the activity stays open on its current list.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetAnnouncementsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Returns "success", "Fail" or "Unavailable"; onPostExecute compares these ignoring case.
     */
    public class GetAnnouncementsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "success";
            // Stays "Unavailable" when the request or parsing throws
            String outcome = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost((userServerUrl + ServiceUrls.subUrl + "announcements"), sendData);
                System.out.println("response::::::::" + sendData + " " + response);
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    result = "Unavailable";
                } else {
                    announcementDataModel = new AnnouncementDataModel(response);
                    // Both checks ignore case, and either mismatch counts as failure; the parsed
                    // model is kept so onPostExecute can show its message.
                    if (!announcementDataModel.getStatusCode().equalsIgnoreCase("200") || !announcementDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "Fail";
                    }
                }
                outcome = result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return outcome;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog covers the whole request.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The default "success" matches "Success" here because the comparison ignores case.
            if (result.equalsIgnoreCase("Success")) {
                setDataToAnouncementsList();
            } else if (result.equalsIgnoreCase("Fail")) {
                // For English, or when no language was read, the server's own message is shown,
                // and OK closes the activity. For any other language, the message is handed to
                // DeepLanguage with this activity.
                if (Language == null || Language.equalsIgnoreCase("English")) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(announcementDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                } else {
                    new DeepLanguage(AnnouncementsActivity.this, announcementDataModel.getMessage());
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // The service could not be reached or its reply could not be used; OK closes the
                // activity.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            }
        }

        /**
         * Replaces the list contents with the parsed announcements and attaches a new adapter.
         * setEmptyView then lets the ListView show the "no data" text only while the adapter is
         * empty and hide it otherwise.
         */
        public void setDataToAnouncementsList() {
            announcementsList.clear();
            announcementsList.addAll(announcementDataModel.getAnnouncementList());
            announcementAdapter = new AnnouncementAdapter(AnnouncementsActivity.this, announcementsList);
            announcement_lv.setAdapter(announcementAdapter);
            noListDataToDisplayTextView.setVisibility(View.VISIBLE);
            announcement_lv.setEmptyView(noListDataToDisplayTextView);
            announcementAdapter.notifyDataSetChanged();
        }
    }
}
