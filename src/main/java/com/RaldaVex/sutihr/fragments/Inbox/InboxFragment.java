/*
 * A screen, built as an activity, that lists the pending time-off requests the logged-in user must
 * act on and opens ApproveRejectActivity for the request that is tapped. onCreate binds the views,
 * attaches the item click listener and calls showInboxListView. That method builds the sendData
 * request from the stored login details, checks connectivity and runs GetInboxTask. The task posts
 * to the "showReportingPersonPendingTimeOffs" service and parses the reply into inboxDataModel,
 * which its onPostExecute then uses to fill inboxList or show an alert. When the screen is opened
 * from a notification, the matching request is opened automatically after loading, and back or up
 * navigation starts MainActivity.
 */
package com.RaldaVex.sutihr.fragments.Inbox;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.CustomAdapterForLeaveType;
import com.RaldaVex.sutihr.adapters.CustomAdapterForStatusSpinner;
import com.RaldaVex.sutihr.adapters.InboxAdapter;
import com.RaldaVex.sutihr.models.CancelTimeOffDataModel;
import com.RaldaVex.sutihr.models.InboxDataModel;
import com.RaldaVex.sutihr.models.InboxModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class InboxFragment extends AppCompatActivity {

    boolean isInternetPresent;

    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;

    ListView inboxListView;
    InboxAdapter inboxAdapter;
    InboxDataModel inboxDataModel;
    ArrayList<InboxModel> inboxList;
    JSONObject sendData;
    JSONObject sendDataForCancel;
    String userServerUrl, photoUrl,Language;
    Dialog progressDialog;
    String leaveTypeId, statusId, leaveTypeName, stautsName, toDate, fromDate;
    boolean isProductionServerUrl = false;
    private static final int REQUEST_GET_DATA_FROM_SOME_ACTIVITY = 1;
    boolean isFilter = false;
    CustomAdapterForLeaveType leaveTypeAdapter;
    CustomAdapterForStatusSpinner statusSpinnerAdapter;
    boolean isCancelTimeOff = false;
    CancelTimeOffDataModel cancelTimeOffDataModel;
    TextView noListDataToDisplayTextView, subtitle;
    String message;
    View view;
    boolean visible = false;
    /**
     * Taken from the "requestLeaveId" extra. It stays 0 when no extras were passed and is compared
     * with each loaded item's getRequestLeaveId.
     */
    int leaveTypeIdFromNoti;
    /**
     * True when the screen was opened from a notification. It decides whether back navigation
     * starts MainActivity and whether the matching request is opened automatically.
     */
    boolean Notification;
    /**
     * Static, so one value is shared by every instance. onResume reloads the list only after some
     * code has set it to false.
     */
    public static boolean isfirstscreen = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.inboxlayout);
        progressDialog = RaldavexProgress.CustomProgress(this);


        connectionDetector = new ConnectionDetector(InboxFragment.this);
        alertDialog = new AlertDialog.Builder(InboxFragment.this,
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        inboxList = new ArrayList<InboxModel>();
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(
                getApplicationContext()).getuserServerURL();
        photoUrl = HRSharedPreferences.getLoggedInUserDetails(
                getApplicationContext()).getPhotoUrl();

        // The chosen language is read from private preferences. An empty default is not "English",
        // so failure messages then go through DeepLanguage.
        SharedPreferences prefs =getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
       Language =  prefs.getString("Language", "");
        // Order matters here: initializeUi finds inboxListView before uIOnClickActions attaches a
        // listener to it, and the first load runs only after both are done.
        initializeUi();
        uIOnClickActions();
        showInboxListView();
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so this guard avoids a second request on first
        // launch while the flag is still true.
        if (isfirstscreen == false) {
            showInboxListView();
        }
        super.onResume();
    }

    // initializing Ui elements
    public void initializeUi() {
        inboxListView = (ListView) findViewById(R.id.allTimeOffList);
        noListDataToDisplayTextView = (TextView) findViewById(R.id.noListDataToDisplayTextView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        subtitle = (TextView)findViewById(R.id.subtitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // The extras are present when a notification opens the screen. Without them, the request
        // id stays 0 and Notification stays false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            leaveTypeIdFromNoti = bundle.getInt("requestLeaveId");
            Notification=bundle.getBoolean("Notification");

        }
    }

    // onclick actions
    public void uIOnClickActions() {
        inboxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped item is sent as a Gson JSON string, along with the notification
                // request id under the key "leaveTypeId". The index matches because the adapter is
                // built on this same inboxList.
                Bundle data = new Bundle();
                data.putString("selectedTimeOffObject",
                        new Gson().toJson(inboxList.get(position)));
                data.putInt("leaveTypeId", leaveTypeIdFromNoti);
                Intent intent = new Intent(InboxFragment.this,
                        ApproveRejectActivity.class);
                intent.putExtras(data);
                startActivity(intent);

            }
        });
    }

    // on back pressed
    @Override
    public void onBackPressed() {
        // For a notification launch, MainActivity is started in addition to the default back
        // handling. Otherwise finish is called after super.onBackPressed.
        super.onBackPressed();
        if (Notification==true) {
            Intent intent= new Intent(InboxFragment.this,MainActivity.class);
            startActivity(intent);

        }
        else {

            finish();
        }
    }

    // back arrow to redirect main activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like back and returns true to consume the event.
            case android.R.id.home:
                if (Notification==true){
                    Intent intent= new Intent(InboxFragment.this,MainActivity.class);
                    startActivity(intent);

                }
                else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // fetching data from server and calls a method to display on list view
    public void showInboxListView() {

        // A new request body is built on each call. GetInboxTask reads this field on its
        // background thread, so it must be complete before execute is called.
        sendData = new JSONObject();
        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(
                    getApplicationContext()).getDateFormat());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(
                    getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(
                    getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",
                    HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("unitHoursFormat", HRSharedPreferences.getLoggedInUserDetails(
                    getApplicationContext()).getUnitHoursFormat());
            sendData.put("timeSheetFormat", HRSharedPreferences.getLoggedInUserDetails(
                    getApplicationContext()).getUnitHoursFormat());
        } catch (Exception e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        // When there is no connection, only the no-network alert is shown, and the task and
        // progress dialog are never started.
        if (isInternetPresent) {
            new GetInboxTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog
                    .setMessage(getResources()
                            .getString(
                                    R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    // posts the request and loads the pending time offs
    public class GetInboxTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // The result starts as "Unavailable". If the post or parsing throws, the catch keeps
            // that value, and the user sees the service-unavailable alert.
            String result = "Unavailable";
            try {
                String response = CustomHttpClient
                        .executeHttpPost(
                                userServerUrl + ServiceUrls.subUrl
                                        + "showReportingPersonPendingTimeOffs",
                                sendData);

                // While this flag is false, the request URL and raw response are printed to
                // standard output.
                if (isProductionServerUrl == false) {
                    System.out.println("Inbox  Url is-->"
                            + userServerUrl + ServiceUrls.subUrl
                            + "showReportingPersonPendingTimeOffs");
                    System.out.println("InboxResponse " + response);
                }

                // An empty reply, or the literal "Unavailable" in any case, is treated as service
                // unavailable without being parsed.
                if (response
                        .equalsIgnoreCase("Unavailable") || response.equals("")) {
                    result = "Unavailable";
                } else {
                    // The parsed model is kept in a field so that onPostExecute and
                    // setDataToAllTimeOffList can read it on the UI thread. Success needs status
                    // code "200" and status "success", ignoring case; anything else becomes
                    // "Fail", and the status text is shown.
                    inboxDataModel = new InboxDataModel(response);
                    if (inboxDataModel.getStatusCode().equalsIgnoreCase("200")
                            && inboxDataModel.getStatus()
                            .equalsIgnoreCase("success")) {
                        result = "success";

                    } else {
                        result = "Fail";

                    }

                }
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
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The comparison ignores case, so the "success" returned by doInBackground matches
            // here.
            if (result.equalsIgnoreCase("Success")) {
                setDataToAllTimeOffList();

            } else if (result.equalsIgnoreCase("Fail")) {
                // For any language other than English, the server's status text is passed to
                // DeepLanguage. For English, it is shown as is in an alert.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(InboxFragment.this, inboxDataModel
                            .getStatus());
                }else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(inboxDataModel
                            .getStatus());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();




                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(
                        R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }

        // sets the fetched data to the list view
        public void setDataToAllTimeOffList() {
            // The subtitle becomes visible only after a successful load.
            subtitle.setVisibility(View.VISIBLE);
            // The list is cleared and refilled instead of replaced, so the item click listener,
            // which indexes inboxList, always sees the same entries as the adapter.
            inboxList.clear();
            inboxList
                    .addAll(inboxDataModel
                            .getAllTimeOffList());
            // A new adapter is built on every successful load, using the application context and
            // the stored photo URL.
            inboxAdapter = new InboxAdapter(
                    getApplicationContext(),
                    inboxList,photoUrl);
            inboxListView.setAdapter(inboxAdapter);

            noListDataToDisplayTextView
                    .setVisibility(View.VISIBLE);
            // Registered as the empty view, so the ListView shows this text only while the adapter
            // has no items.
            inboxListView
                    .setEmptyView(noListDataToDisplayTextView);
            inboxAdapter.notifyDataSetChanged();
            notificationNavigation();
        }

        /**
         * Runs after each successful load. When Notification is true, it scans the list and starts
         * ApproveRejectActivity for each item whose request id equals the one from the
         * notification. For example, if the id is 42 and the item at index 3 has id 42, only that
         * item is opened.
         */
        private void notificationNavigation() {
            if (Notification==true){
                for (int i=0;i<inboxList.size();i++){
                    // A bundle is built for every item, but it is used only when the ids match,
                    // and it also carries the Notification flag to the next screen.
                    Bundle data = new Bundle();
                    data.putString("selectedTimeOffObject",new Gson().toJson(inboxList.get(i)));
                    data.putBoolean("Notification",Notification);
                    if (inboxList.get(i).getRequestLeaveId()== leaveTypeIdFromNoti){
                        Intent intent = new Intent(InboxFragment.this, ApproveRejectActivity.class);
                        intent.putExtras(data);
                        startActivity(intent);
                    }
                }
            }
        }

    }
}
