/*
 * Fetches the mail log entries for one goal and shows them in a list. onCreate reads the saved
 * language, then initilizeUI sets up the views and helpers, and createRequestObject builds the
 * JSON body. If the device is online, createRequestObject starts MailLogListTask, which posts that
 * body to the editGoal endpoint on a background thread and parses the reply into mailLogDataModel.
 * On the UI thread, onPostExecute then either fills the list through showKpiList or shows a
 * dialog. sendData and mailLogDataModel are the state shared between the activity and the task,
 * and initilizeUI must run before createRequestObject because it creates the helpers that method
 * uses.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.MailLogAdapter;
import com.RaldaVex.sutihr.models.MailLogDataModel;
import com.RaldaVex.sutihr.models.MailLogList;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MailLogActivity extends AppCompatActivity {

    ListView taskListView;
    AlertDialog.Builder alertDialog;
    ArrayList<MailLogList> taskList;
    MailLogAdapter auditAdapter;
    JSONObject sendData;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    Dialog progressDialog;
    /**
     * Written by MailLogListTask on the background thread and read on the UI thread in showKpiList
     * and the failure branch. AsyncTask runs doInBackground before onPostExecute, so those reads
     * see the parsed reply. It stays null if the post or the parse threw.
     */
    MailLogDataModel mailLogDataModel;
    /**
     * Stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when the key is
     * missing. That 0 is sent to the server unchanged.
     */
    private int goalId;
    private TextView noDataToDisplayTextView;
    String userServerUrl,message;
    String Language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.mailloglist);
        // onPostExecute compares Language with "English" to decide how a server failure message is
        // shown.
        SharedPreferences sharedPreferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = sharedPreferences.getString("Language", "");
        // initilizeUI sets userServerUrl, connectionDetector, alertDialog and progressDialog,
        // which createRequestObject and the task both need, so it must run first.
        initilizeUI();
        setOnClickListners();
        createRequestObject();

    }

    private void initilizeUI() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goalId = bundle.getInt("goalId");
        }

        // This is the base of the request URL; the task appends ServiceUrls.subUrl and "editGoal"
        // to it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        Toolbar toolbar=(Toolbar)findViewById(R.id.audit_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // The same builder is reused for every dialog in this screen, so each show() uses whatever
        // title, message and button were set on it last.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);
        taskList = new ArrayList<MailLogList>();
        taskListView = (ListView) findViewById(R.id.taskListView);
        noDataToDisplayTextView = (TextView) findViewById(R.id.noDataToDisplayTextView);
}


    private void setOnClickListners() {

        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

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
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            // fromMethod and fromGoal mark this editGoal call as a request for the mail logs of
            // goalId.
            sendData.put("fromMethod", "mailLogs");
            sendData.put("goalId", goalId);
            sendData.put("fromGoal", "fromGoal");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",  HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked only here, once per creation. When offline, only the dialog
        // appears, and no later call retries the load.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new MailLogListTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Replaces taskList with the parsed list and builds a new adapter on every call. The
     * empty-state text shows only when the list has no entries and is hidden otherwise.
     */
    public  void showKpiList() {
        taskList =mailLogDataModel.getMailLogLists();
        auditAdapter = new MailLogAdapter(getApplicationContext(),taskList);
        taskListView.setAdapter(auditAdapter);
        auditAdapter.notifyDataSetChanged();
        if (taskList.isEmpty()){
            noDataToDisplayTextView.setText(getResources().getString(R.string.NoMailLogtoDisplay));
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        }else {
            noDataToDisplayTextView.setVisibility(View.GONE);
        }
    }

    private class MailLogListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String response;
            // Because result starts as "Unavailable", any exception in the try block (a failed
            // post, a null response, or a parse error) falls through to the service-unavailable
            // dialog.
            String result = "Unavailable";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", sendData);
                System.out.println("resp:" + response);
                Log.v("TAG", "SENDDATA" + sendData + " " + response);
                // A reply of "Unavailable" in any letter case, or an empty reply, means there is
                // no usable response. Anything else is parsed.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    mailLogDataModel = new MailLogDataModel(response);
                    // Both checks ignore case and both must pass. For example, statusCode "200"
                    // with status "failure" gives "Fail", and the server's message is shown.
                    if (mailLogDataModel.getStatusCode().equalsIgnoreCase("200") && mailLogDataModel.getStatus().equalsIgnoreCase("success"))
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
            // doInBackground returns lower-case "success", and equalsIgnoreCase lets it match
            // "Success".
            if (result.equalsIgnoreCase("Success")) {

                showKpiList();

            } else if (result.equalsIgnoreCase("Fail")) {

                // When no Language is saved, the empty default is not "English", so the message
                // goes to DeepLanguage.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(MailLogActivity.this,mailLogDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(mailLogDataModel.getMessage());
                    // In the English path, pressing OK closes the activity, because there is no
                    // list to show.
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // In this case OK only dismisses the dialog, and the activity stays open with an
                // empty list.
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
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
