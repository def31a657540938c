/*
 * Shows the tasks under one goal. It reads the goal id from the launching intent, posts a request
 * built from the logged-in user's stored details, and fills a ListView with the task models parsed
 * from the reply. Control runs from onCreate through initilizeUI, setOnClickListners and
 * createRequestObject. That last step checks connectivity and starts MytaskList, whose
 * onPostExecute either renders the rows through showKpiList or shows an alert. The fields
 * sendData, taskListDataModel and taskList carry the request, the parsed reply and the shown rows
 * between these steps, and onResume resends the request so the list is rebuilt after
 * AddTaskActivity returns.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.TaskListAdapter;
import com.RaldaVex.sutihr.models.TaskListDataModel;
import com.RaldaVex.sutihr.models.TaskModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskListActivity extends AppCompatActivity {

    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    Dialog progressDialog;
    /**
     * Written by each createRequestObject call and read only right after, to choose between
     * fetching and the no-network alert.
     */
    boolean isInternetPresent;

    private String usn;
    private String unitId;
    private String loginEmployeeId;
    private String loginEmpUserId;
    private String loginCompanyId;
    private String companyId;
    private String dateFmt;
    private String appversion;
    private String deviceModel;
    private LinearLayout addTaskLayout;
    /**
     * Stays 0 when the activity starts without extras; it is sent as the request's goalId and
     * forwarded when adding a task.
     */
    private int goalId;
    JSONObject sendData;
    TaskListAdapter taskListAdapter;
    ArrayList<TaskModel> taskList;
    TaskListDataModel taskListDataModel;
    ListView taskListView;
    private TextView noDataToDisplayTextView;
    TextView addTask;
    String userServerUrl;

    /**
     * Language is read once in onCreate and is only compared with "English", to pick how a server
     * failure message is shown.
     */
    String Language,message;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this order cannot change.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.tasklist);

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");

        // initilizeUI must run first: the listeners and createRequestObject use the views,
        // connectionDetector, alertDialog and progressDialog it creates.
        initilizeUI();
        setOnClickListners();
        createRequestObject();
    }

    private void initilizeUI() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, the same value goalId keeps when
            // there is no bundle.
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

        Toolbar toolbar = findViewById(R.id.kpi_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only because it was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // One builder serves every alert; each use sets the title, message and positive button
        // again before show, so no earlier setting carries over.
        alertDialog = new AlertDialog.Builder(TaskListActivity.this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(TaskListActivity.this);
        progressDialog = RaldavexProgress.CustomProgress(TaskListActivity.this);
        taskList = new ArrayList<TaskModel>();

        addTask = findViewById(R.id.addTasktv);
        taskListView = findViewById(R.id.taskListView);
        noDataToDisplayTextView = findViewById(R.id.noDataToDisplayTextView);
        addTaskLayout = findViewById(R.id.addTaskLayout);
    }

    private void setOnClickListners() {
        addTaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding passes only the current goal id, while tapping a row also passes taskId
                // and ViewTask=true to open that task for viewing.
                Intent intent=new Intent(TaskListActivity.this,AddTaskActivity.class);
                intent.putExtra("goalId",goalId);
                startActivity(intent);
            }
        });

        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(TaskListActivity.this,AddTaskActivity.class);
                // taskList is the same list handed to the adapter in showKpiList, so position i is
                // the tapped row; the goal id comes from the task itself.
                intent.putExtra("goalId",taskList.get(i).getGoalId());
                intent.putExtra("taskId",taskList.get(i).getTaskId());
                intent.putExtra("ViewTask",true);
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
            // The body is posted to the editGoal endpoint in doInBackground, and this is the only
            // field that names the task list.
            sendData.put("fromMethod", "tasksList");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            // A JSONException leaves sendData partly filled, but the code below still checks the
            // network and sends it.
            e.printStackTrace();
        }
        // Connectivity is checked once per call; when offline only the alert is shown and the list
        // keeps its earlier rows.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // A new task object is needed on each call because an AsyncTask instance can execute
            // only once.
            new MytaskList().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    //Fetches the goal's task list from the server
    private class MytaskList extends AsyncTask<Void, Void, String> {
        // The body as built for this task: onResume builds the next one while this one may not have sent yet.
        private final JSONObject request = sendData;

        @Override
        protected String doInBackground(Void... params) {

            String response;
            String status = "success";
            // result is overwritten only at the end of the try block, so any exception while
            // posting or parsing returns "Unavailable" and onPostExecute shows the service alert.
            String result = "Unavailable";
            try {
                response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editGoal", request);
                System.out.println("resp:" + response);
                // The full reply goes to logcat in chunks through longInfo.
                longInfo(response);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    // Assigned on the background thread and read by onPostExecute and showKpiList
                    // on the main thread after this method returns.
                    taskListDataModel = new TaskListDataModel(response);
                    // Both checks must pass: a reply with code 200 but status "error" is a Fail,
                    // and so is status "success" with code 500.
                    if (!taskListDataModel.getStatusCode().equalsIgnoreCase("200") || !taskListDataModel.getStatus().equalsIgnoreCase("success"))
                        status = "Fail";
                    else
                        status = "Success";
                } else {
                    status = "Unavailable";
                }

                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;

        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog covers the whole
            // request and is dismissed first in onPostExecute.
            progressDialog.show();
        }

        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            progressDialog.dismiss();
            if(status.equalsIgnoreCase("Success")){
                showKpiList();
            }else if (status.equalsIgnoreCase("Fail")){
                // For non-English users the server message goes to DeepLanguage; the English
                // branch instead finishes the activity when OK is pressed, leaving the screen
                // after a failed load.
                if(Language!=null&&!Language.equalsIgnoreCase("English")){
                    DeepLanguage deepLanguage=new DeepLanguage(TaskListActivity.this,taskListDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(taskListDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }else if(status.equalsIgnoreCase("Unavailable")){
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                // A null listener only closes the alert, so the screen stays open with its earlier
                // rows.
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a first launch starts two fetches; coming
        // back from AddTaskActivity starts one, which reloads the list.
        createRequestObject();
    }
    /**
     * Same rendering as showKpiList except that the empty-state view keeps whatever text it
     * already has.
     */
    public void shownewGoalKpiList() {
        taskList = taskListDataModel.getTaskModelArrayList();
        // A new adapter is built around the freshly parsed list each time rather than updating the
        // old one, so the item-click lookup and the visible rows use the same list.
        taskListAdapter=new TaskListAdapter(TaskListActivity.this,taskList);
        taskListView.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
        if (taskList.isEmpty()) {
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else {
            noDataToDisplayTextView.setVisibility(View.GONE);
        }
    }

    public void showKpiList() {

        taskList = taskListDataModel.getTaskModelArrayList();
        taskListAdapter=new TaskListAdapter(TaskListActivity.this,taskList);
        taskListView.setAdapter(taskListAdapter);
        taskListAdapter.notifyDataSetChanged();
        if (taskList.isEmpty()) {
            // The empty-list text is set only here, just before the view is shown.
            noDataToDisplayTextView.setText(R.string.noRecordsInList);
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else {
            noDataToDisplayTextView.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the back-arrow toolbar button set up in initilizeUI.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Logs str under the tag "kpilist" in 1000-character pieces so a long reply is not cut off in
     * a single logcat entry. For 2500 characters, chunkCount is 2 and the passes log [0,1000),
     * [1000,2000) and [2000,2500); text under 1000 characters is logged whole.
     */
    public static void longInfo(String str) {
        if (str.length() >= 1000) {
            int chunkCount = str.length() / 1000;     // integer division
            for (int i = 0; i <= chunkCount; i++) {
                int max = 1000 * (i + 1);
                // Clamps the last piece to the string's end so substring never goes past it.
                if (max >= str.length()) {

                    Log.v("kpilist", str.substring(1000 * i, str.length()));
                } else {
                    Log.v("kpilist", str.substring(1000 * i, max));
                }
            }
        } else {
            Log.v("kpilist", str);
        }
    }

}
