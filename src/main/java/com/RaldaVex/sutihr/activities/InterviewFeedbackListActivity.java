/*
 * Shows the logged-in user's interview feedback entries in a list fetched from the server.
 * onCreate reads the saved language, sets up views and listeners, then
 * createRequestObjectForInterviewFeedbackList builds a JSON body from the stored login details
 * and, when a network is present, runs GetInterviewFeedBackListTask. The task posts the body on a
 * background thread and parses the reply into interviewfeedbackDataModel. Back on the UI thread it
 * either refills the shared interviewfeedbackList behind the adapter or shows an alert. Tapping a
 * row opens InterviewFeedbackView with that row's id, and pull-to-refresh or a set callOnRessume
 * flag repeats the whole fetch.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.InterviewFeedbackListAdapter;
import com.RaldaVex.sutihr.models.InterviewFeedbackModel;
import com.RaldaVex.sutihr.models.InterviewfeedbackDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONObject;

public class InterviewFeedbackListActivity extends AppCompatActivity {
    ListView interviewFeedback_lv;
    InterviewFeedbackListAdapter interviewFeedbackListAdapter;
    /**
     * Backing list for the adapter; the same instance is cleared and refilled on each successful
     * load, so positions from the click listener index into what is on screen.
     */
    ArrayList<InterviewFeedbackModel> interviewfeedbackList;
    /**
     * Parsed reply of the latest request; written on the background thread and read in
     * onPostExecute for the rows or the failure message.
     */
    InterviewfeedbackDataModel interviewfeedbackDataModel;
    Dialog progressDialog;
    /**
     * Request body rebuilt by each call to createRequestObjectForInterviewFeedbackList and read by
     * the task when it posts.
     */
    JSONObject sendData;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    /**
     * One builder is reused for every alert here, so each use sets title, message and positive
     * button again; setting the button replaces the previous listener.
     */
    AlertDialog.Builder alertDialog;
    String userServerUrl;
    String message;
    String Language;
    /**
     * Static, so it stays set across instances; when true, the next onResume clears it and reloads
     * the list once.
     */
    public static boolean callOnRessume;
    TextView noListDataToDisplayTextView;
    SwipeRefreshLayout pullToRefresh;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interviewfeedbacklayout);
        connectionDetector=new ConnectionDetector(this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();

        // Language is read once here; an unset key yields the empty string, which onPostExecute
        // treats like English.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language=prefs.getString("Language","");
        // Order matters: initilizeUi creates the views, dialogs and list that the listeners and
        // the request step use.
        initilizeUi();
        setItemClickLiteners();
        createRequestObjectForInterviewFeedbackList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one set triggers exactly one extra fetch.
        if(callOnRessume) {
            callOnRessume = false;
            createRequestObjectForInterviewFeedbackList();
        }
    }

    public void initilizeUi(){
        progressDialog = RaldavexProgress.CustomProgress(InterviewFeedbackListActivity.this);
        interviewfeedbackList=new ArrayList<InterviewFeedbackModel>();
        interviewFeedback_lv=(ListView)findViewById(R.id.interviewfeedbacklist);
        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.interviewfeedback_toolbar);
        noListDataToDisplayTextView = (TextView) findViewById(R.id.noListDataToDisplayTextView);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // The builder is made non-cancelable, so its alerts close only through their button.
        alertDialog = new AlertDialog.Builder(InterviewFeedbackListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);

    }

    public void setItemClickLiteners(){
        interviewFeedback_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent interViewFeedbackViewIntent = new Intent(InterviewFeedbackListActivity.this, InterviewFeedbackView.class);
                // position indexes interviewfeedbackList directly, which holds because the adapter
                // wraps that same list.
                interViewFeedbackViewIntent.putExtra("interViewFeedbackId",interviewfeedbackList.get(position).getInteviewFeedbackId());
                startActivity(interViewFeedbackViewIntent);
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Old rows are cleared only when online; offline, the list stays and the request
                // step shows the no-network alert instead.
                if (connectionDetector.isConnectingToInternet()) {
                    interviewFeedback_lv.setAdapter(null);
                }
                createRequestObjectForInterviewFeedbackList();
                // The swipe spinner stops straight away; progress during the fetch is shown by
                // progressDialog from onPreExecute.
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

    /**
     * Every value is read from HRSharedPreferences at call time, so a refresh picks up the current
     * login details. A JSON error is only logged, and the request still goes out with the keys set
     * before it.
     */
    public void createRequestObjectForInterviewFeedbackList(){
        sendData=new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId",  HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(InterviewFeedbackListActivity.this).getLoginCompanyId());
            sendData.put("userServerURL",  HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType",   "android");
        }catch(Exception e){
            e.printStackTrace();
        }
        // Without a connection no task starts and a plain no-network alert is shown; its OK button
        // has no listener, so the screen stays open.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetInterviewFeedBackListTask().execute();
        }
        else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    public class GetInterviewFeedBackListTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Three outcomes reach onPostExecute: success, Fail when the server answers but its
            // status code is not 200 or its status is not success, and Unavailable.
            String postStatus = "success";
            // Stays Unavailable if anything in the try block throws, since result is only assigned
            // at its end, so a parse error is reported the same as no reply.
            String result = "Unavailable";
            try {
                String URL = userServerUrl+ ServiceUrls.subUrl+"interviewFeedbackList";
                String response = CustomHttpClient.executeHttpPost(URL, sendData);
                // An empty reply or the literal Unavailable string from CustomHttpClient counts as
                // no service.
                if (!response.equalsIgnoreCase("Unavailable")&&!response.equals("")) {
                    interviewfeedbackDataModel = new InterviewfeedbackDataModel(response);
                    if (!(interviewfeedbackDataModel.getStatusCode().equalsIgnoreCase("200") && interviewfeedbackDataModel.getStatus().equalsIgnoreCase("success"))) {
                        postStatus = "Fail";
                    }
                }else{
                    postStatus="Unavailable";
                }
                result =postStatus;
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
        protected void onPostExecute(String postResult) {
            progressDialog.dismiss();
            super.onPostExecute(postResult);
            progressDialog.dismiss();
            // Matching ignores case, so the lowercase success from doInBackground takes this
            // branch.
            if (postResult.equalsIgnoreCase("Success")) {
                setDataToAnouncementsList();
            }
            else if (postResult.equalsIgnoreCase("Fail")) {

                // English or no saved language gets the alert whose OK closes the screen; any
                // other language passes the server message to DeepLanguage.
                if(Language==null||Language.isEmpty()||Language.equalsIgnoreCase("English")) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(interviewfeedbackDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }else{
                    new DeepLanguage(InterviewFeedbackListActivity.this,
                            interviewfeedbackDataModel.getMessage());
                }
            }
            else if (postResult.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
                alertDialog.show();
            }
        }

        /**
         * Runs on the UI thread from onPostExecute and sets a new adapter on each load.
         */
        public void setDataToAnouncementsList() {
            interviewfeedbackList.clear();
            interviewfeedbackList.addAll(interviewfeedbackDataModel.getInterviewFeedbackModelArrayList());
            interviewFeedbackListAdapter = new InterviewFeedbackListAdapter(InterviewFeedbackListActivity.this,interviewfeedbackList);
            interviewFeedback_lv.setAdapter(interviewFeedbackListAdapter);
            // Making the text visible and then registering it as the empty view lets ListView hide
            // it again whenever the adapter has rows, so it shows only for an empty result.
            noListDataToDisplayTextView.setVisibility(View.VISIBLE);
            interviewFeedback_lv.setEmptyView(noListDataToDisplayTextView);
            interviewFeedbackListAdapter.notifyDataSetChanged();
        }
    }
}
