/*
 * Lists the meetings of one goal and opens AddMeetingActivity either to add a meeting or to open
 * an existing one. initilizeUI caches the login details, the language and the views.
 * createRequestObject then builds the JSON body and, when online, starts MytaskList, which posts
 * it to the editGoal endpoint with fromMethod "meetings". onPostExecute then fills the list
 * through showKpiList or shows an error dialog. onResume calls createRequestObject again, so the
 * list is fetched anew each time the screen returns to the foreground. taskList is shared by
 * showKpiList and the row click handler, so a row's position maps to the meeting shown there.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.AddMeetingActivity;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.MeetingAdapter;
import com.RaldaVex.sutihr.models.MeetingModel;
import com.RaldaVex.sutihr.models.MeetinsDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingsActivity extends AppCompatActivity {

    ListView taskListView;
    AlertDialog.Builder alertDialog;
    ArrayList<MeetingModel> taskList;
    MeetingAdapter taskListAdapter;
    JSONObject sendData;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    Dialog progressDialog;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * onPostExecute and showKpiList. It stays null if the post or the parse threw.
     */
    MeetinsDataModel meetinsDataModel;
    private String usn;
    private String unitId;
    private String loginEmployeeId;
    private String loginEmpUserId;
    private String companyId;
    private String appversion;
    private String deviceModel;
    private String loginCompanyId;
    private String dateFmt;
    /**
     * Stays 0 when the intent has no extras or no "goalId" key. That value is both sent to the
     * server and passed on when adding a meeting.
     */
    private int goalId;
    private TextView noDataToDisplayTextView;
    String userServerUrl,message;
    String Language;
    TextView addTask;
    private LinearLayout addMeetingLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.meetingslist);
        initilizeUI();
        setOnClickListners();
        createRequestObject();
    }

    private void initilizeUI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goalId = bundle.getInt("goalId");
        }
        usn = HRSharedPreferences.getLoggedInUserName(this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId();
        companyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        // Needs the toolbar from R.layout.meetingslist, so it must run after setContentView in
        // onCreate.
        Toolbar toolbar=(Toolbar)findViewById(R.id.meetin_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // One builder serves every dialog, and each show() uses the title, message and button set
        // on it last.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);
        taskList = new ArrayList<MeetingModel>();
        addTask = (TextView) findViewById(R.id.addMeeting);
        taskListView = (ListView) findViewById(R.id.MettingListView);
        noDataToDisplayTextView = (TextView) findViewById(R.id.noDataToDisplayTextView);
        addMeetingLayout= (LinearLayout) findViewById(R.id.addMeetingLayout);
        // Read at the end of initilizeUI, before any task can finish, so onPostExecute always has
        // it.
        SharedPreferences sharedPreferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = sharedPreferences.getString("Language", "");
    }

    private void setOnClickListners() {

        // The add action passes only goalId, with no meetingId and no MeetingTask flag.
        addMeetingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MeetingsActivity.this, AddMeetingActivity.class);
                intent.putExtra("goalId", goalId);
                startActivity(intent);
            }
        });
        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A row tap passes that meeting's own goalId and meetingId and sets MeetingTask to
                // true.
                Intent intent = new Intent(MeetingsActivity.this, AddMeetingActivity.class);
                // taskList is the same list handed to the adapter in showKpiList, so position
                // picks the meeting in the tapped row.
                intent.putExtra("goalId", taskList.get(position).getGoalId());
                intent.putExtra("meetingId",taskList.get(position).getMeetingId());
                intent.putExtra("MeetingTask", true);
                startActivity(intent);

            }
        });
    }

    private void createRequestObject() {
        sendData = new JSONObject();

        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("goalId", goalId);
            // fromMethod "meetings" tells the shared editGoal endpoint to return the meetings of
            // goalId.
            sendData.put("fromMethod", "meetings");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",  HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checked on every call, so after being offline, returning to this screen tries the load
        // again.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new MytaskList().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        createRequestObject();
    }

    /**
     * Replaces taskList with the parsed meetings and sets a new adapter on each load. When the
     * list is empty, the no-meetings text is shown in place of rows.
     */
    public void showKpiList() {
        taskList = meetinsDataModel.getMeetingModelArrayList();
        taskListAdapter = new MeetingAdapter(MeetingsActivity.this, taskList);
        taskListView.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
        if (taskList.isEmpty()) {
            noDataToDisplayTextView.setText(getResources().getString(R.string.NoMeetingstodisplay));
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else {
            noDataToDisplayTextView.setVisibility(View.GONE);
        }
    }

    private class MytaskList extends AsyncTask<Void, Void, String> {
        // The body as built for this task: onResume builds the next one while this one may not have sent yet.
        private final JSONObject request = sendData;

        @Override
        protected String doInBackground(Void... voids) {
            String response;
            // Because result starts as "Unavailable", an exception anywhere below (a failed post,
            // a null response, or a parse error) shows the service-unavailable dialog.
            String result = "Unavailable";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", request);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + response);
                // Splits the raw response so a long body is not cut off by the limit on a single
                // logcat entry.
                longInfo(response);
                // "Unavailable" in any letter case, or an empty body, counts as no usable reply.
                // Any other body is parsed.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    meetinsDataModel = new MeetinsDataModel(response);
                    // statusCode must be "200" and status must be "success", both
                    // case-insensitive. Any other pair gives "Fail" and shows the server's
                    // message.
                    if (meetinsDataModel.getStatusCode().equalsIgnoreCase("200") && meetinsDataModel.getStatus().equalsIgnoreCase("success"))
                        result = "success";
                    else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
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
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The lower-case "success" from doInBackground matches here because the comparison
            // ignores case.
            if (result.equalsIgnoreCase("Success")) {
                showKpiList();

            } else if (result.equalsIgnoreCase("Fail")) {

                // A missing Language reads as the empty default, which is not "English", so the
                // message goes to DeepLanguage.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MeetingsActivity.this,meetinsDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(meetinsDataModel.getMessage());
                    // In the English path, OK closes this screen, because the meetings could not
                    // be loaded.
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Here OK only dismisses the dialog, and the screen stays open without a list.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Logs the string in chunks of 1000 characters
    public static void longInfo(String str) {
        // Example: a 2500-character string logs the ranges 0–1000, 1000–2000 and 2000–2500. An
        // empty string logs one empty line.
        int chunk = 0;
        // The loop runs length / 1000 + 1 times with integer division, so a length of exactly 2000
        // also logs a final empty range, 2000–2000.
        while (chunk <= str.length() / 1000) {
            int start = chunk * 1000;
            chunk++;
            int end = chunk * 1000;
            // Shortens the last chunk so substring never goes past the end of the string.
            if (end > str.length()) {
                end = str.length();
            }
            Log.v("kpilist", str.substring(start, end));
        }
    }
}
