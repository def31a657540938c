/*
 * Shows the last step of the goal-creation flow: it loads one goal from the server and lets the
 * user jump back to earlier steps or finish. onCreate reads the logged-in user's details from
 * preferences into fields, binds the views, attaches listeners and then calls finishGoalObject,
 * which builds the JSON request and, when online, starts finishGoalTask. The task posts to the
 * editGoal endpoint and parses the reply into finishGoalDataModel. Its UI-thread callback then
 * fills the goal name, date and description, shows the KPI list and stores kpiRequired. That flag
 * later decides where the navigation buttons and step icons lead.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.FinishKpiAdaptetr;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;
import com.RaldaVex.sutihr.models.FinishGoalDataModel;
import com.RaldaVex.sutihr.models.KPIModel;
import com.RaldaVex.sutihr.models.MetricDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishGoalActivity extends AppCompatActivity{


    private Dialog progressDialog;
    private AlertDialog.Builder alertDialog;
    private ConnectionDetector connectionDetector;
    private boolean isInternetPresent;
    /**
     * Request body built by finishGoalObject and read by finishGoalTask on its worker thread, so
     * it must be fully built before the task starts.
     */
    private JSONObject sendData;
    /**
     * Written on the background thread and read afterwards in onPostExecute and
     * shownewGoalKpiList; it stays null if the request or parsing fails.
     */
    private FinishGoalDataModel finishGoalDataModel;
    private ArrayList<KPIModel> kpiList;

    private TextView txtGoalDate, txtGoalName, txtDescription, txtKPIName, txtname;
    private TextView txtKPIDate, txtKPIDiscr,txtKpi,goaltxt;
    private Button btnFinish, btnprevious;
    private ImageView imgAddKpi, imgGoal,imgMetrics,imgFinish;
    private ListView kpiListView;
    private View viewKpi;
    private LinearLayout layoutKpi;

    /**
     * Starts as the id passed in the intent (0 if none) and is replaced by the server's goal id
     * after a successful load; every navigation intent forwards the current value.
     */
    private int goalId;
    private MetricDataModel metricDataModel;
    private FinishKpiAdaptetr finishKpiAdaptetr;
    /**
     * kpiRequired stays null until a successful response sets it, so the navigation listeners
     * treat it as "not N" until then.
     */
    private String usn, userServerUrl, loginEmployeeId,kpiRequired;
    private String unitId,loginEmpUserId,appversion,companyId,dateFmt,deviceModel,loginCompanyId;
    private TextView main_toolbar_title;
    String Language;
    String message;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish_create_goal_layout);

        // One builder is reused for every alert; each use sets title, message and positive button
        // again before show, so an earlier listener never carries over.
        alertDialog = new AlertDialog.Builder(FinishGoalActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(FinishGoalActivity.this);
        progressDialog = RaldavexProgress.CustomProgress(FinishGoalActivity.this);
        kpiList = new ArrayList<KPIModel>();

        Toolbar mToolbar =(Toolbar)findViewById(R.id.goalDetails_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(FinishGoalActivity.this).getuserServerURL();
        usn = HRSharedPreferences.getLoggedInUserName(FinishGoalActivity.this);
        unitId = HRSharedPreferences.getLoggedInUserDetails(FinishGoalActivity.this).getLoginUnitId();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(FinishGoalActivity.this).getLoginEmployeeId();
        loginEmpUserId = HRSharedPreferences.getLoggedInUserDetails(FinishGoalActivity.this).getLoginEmpUserId();
        companyId = HRSharedPreferences.getLoggedInUserDetails(FinishGoalActivity.this).getLoginCompanyId();
        loginCompanyId = HRSharedPreferences.getLoggedInUserDetails(FinishGoalActivity.this).getLoginCompanyId();
        appversion = HRSharedPreferences.getAppVersion(FinishGoalActivity.this);
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());
        dateFmt = HRSharedPreferences.getLoggedInUserDetails(FinishGoalActivity.this).getDateFormat();
        // Defaults to an empty string when the key is unset, so Language is not null from this
        // read; any value other than "English" (ignoring case) sends server messages through
        // DeepLanguage.
        SharedPreferences sh = FinishGoalActivity.this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = sh.getString("Language", "");

        // Views must be bound before listeners are attached, and the request runs last so its
        // callback finds every view ready.
        intializUi();
        setOnClick();
        finishGoalObject();

    }

    // Logs the string in chunks of 1000 characters
    public  static  void longInfo(String str) {
        int chunkCount = str.length() / 1000;     // integer division
        for (int i = 0; i <= chunkCount; i++) {
            int max = 1000 * (i + 1);
            if (max >= str.length()) {
                Log.v("kpilist", str.substring(1000 * i, str.length()));
            } else {
                Log.v("kpilist", str.substring(1000 * i, max));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Check if this is the event we want to handle
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen without starting another one.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void intializUi() {

        // With no extras, goalId keeps its default of 0; getInt also returns 0 when the key is
        // absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            goalId = extras.getInt("goalId");
            System.out.println("goalideditgoal" + goalId);
        }
        btnprevious = (Button) findViewById(R.id.btnprevious);
        btnFinish = (Button) findViewById(R.id.btnFinish);
        layoutKpi = (LinearLayout) findViewById(R.id.layoutKpi);
        viewKpi = (View)findViewById(R.id.viewKpi);

        txtGoalDate = (TextView) findViewById(R.id.txtGoalDate);
        txtGoalName = (TextView) findViewById(R.id.txtGoalName);
        txtDescription = (TextView) findViewById(R.id.txtDescription);

        kpiListView = (ListView) findViewById(R.id.kpiListView);

        imgGoal = (ImageView) findViewById(R.id.imgGoal);
        imgAddKpi = (ImageView) findViewById(R.id.imgAddKpi);
        imgMetrics=(ImageView)findViewById(R.id.imgMetrics);
        imgFinish=(ImageView)findViewById(R.id.imgFinish);
        txtKpi=(TextView)findViewById(R.id.txtKpi);
        goaltxt=(TextView)findViewById(R.id.goaltxt);
        main_toolbar_title=(TextView)findViewById(R.id.main_toolbar_title);
        txtname=(TextView)findViewById(R.id.txtname);
        // The company's custom name for KPIs picks the label set: "KPI" (ignoring case) gives KPI
        // and Goal wording with the KPI icon, and any other value gives KRA and Objective wording
        // with the KRA icon.
        if (HRSharedPreferences.getLoggedInUserDetails(FinishGoalActivity.this).getCustomizeKpiName().equalsIgnoreCase("KPI")) {
            txtKpi.setText(getResources().getString(R.string.AddKPIs));
            goaltxt.setText(getResources().getString(R.string.Goal));
            main_toolbar_title.setText(getResources().getString(R.string.Goal));
            txtname.setText(getResources().getString(R.string.GoalName));
            imgAddKpi.setImageResource(R.drawable.create_kpi);
        } else {
            txtKpi.setText(getResources().getString(R.string.AddKRAs));
            goaltxt.setText(getResources().getString(R.string.Objective));
            main_toolbar_title.setText(getResources().getString(R.string.Objective));
            txtname.setText(getResources().getString(R.string.ObjectiveName));
            imgAddKpi.setImageResource(R.drawable.kra);
        }
    }

    private void setOnClick() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing opens the goals list and closes this screen, so back does not return
                // here.
                Intent mygoals = new Intent(FinishGoalActivity.this, MyGoalsActivity.class);
                startActivity(mygoals);
                finish();
            }
        });

        btnprevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With kpiRequired "N", Previous goes back to the metrics step under the key
                // "goalId". Any other value, including null before the response arrives, goes to
                // the KPI list under "newGoalId" with the KPI flag.
                if("N".equalsIgnoreCase(kpiRequired)) {
                    Intent intent= new Intent(FinishGoalActivity.this,MetricsActivity.class);
                    intent.putExtra("goalId", goalId);
                    intent.putExtra("MetricPrevious", true);
                    startActivity(intent);
                    finish();
                }
                else {
                    // The intent starts as null and is then assigned straight away.
                    Intent intent = null;
                    intent = new Intent(FinishGoalActivity.this, KpiListActivity.class);
                    intent.putExtra("newGoalId", goalId);
                    intent.putExtra("FinishPrevious", true);
                    intent.putExtra("KPI", true);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Both branches reopen the goal form. The "N" branch also marks MetricPrevious, while the
        // other branch sends the id under both keys and sets the KPI flag.
        imgGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("N".equalsIgnoreCase(kpiRequired)) {
                    Intent intent = new Intent(FinishGoalActivity.this, CreateGoalActivity.class);
                    intent.putExtra("goalId", goalId);
                    intent.putExtra("MetricPrevious", true);
                    intent.putExtra("FinishPrevious", true);
                    startActivity(intent);
                    finish();
                }
                else {
                    Intent intent = new Intent(FinishGoalActivity.this, CreateGoalActivity.class);
                    intent.putExtra("newGoalId", goalId);
                    intent.putExtra("goalId", goalId);
                    intent.putExtra("FinishPrevious", true);
                    intent.putExtra("KPI", true);
                    startActivity(intent);
                    finish();
                }
            }
        });

        imgAddKpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the KPI list with the same id and flags; the "N" branch only
                // adds MetricPrevious.
                if("N".equalsIgnoreCase(kpiRequired)) {
                    Intent intentKpi = new Intent(FinishGoalActivity.this, KpiListActivity.class);
                    intentKpi.putExtra("newGoalId", goalId);
                    intentKpi.putExtra("MetricPrevious",true);
                    intentKpi.putExtra("FinishPrevious", true);
                    intentKpi.putExtra("KPI", true);
                    startActivity(intentKpi);
                    finish();
                }
                else {
                    Intent intentKpi = new Intent(FinishGoalActivity.this, KpiListActivity.class);
                    intentKpi.putExtra("newGoalId", goalId);
                    intentKpi.putExtra("FinishPrevious", true);
                    intentKpi.putExtra("KPI", true);
                    startActivity(intentKpi);
                    finish();
                }
            }
        });
        imgMetrics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The metrics icon reacts only when kpiRequired is "N"; otherwise, and before the
                // goal has loaded, a tap does nothing.
                if("N".equalsIgnoreCase(kpiRequired)) {
                    Intent intent = new Intent(FinishGoalActivity.this, MetricsActivity.class);
                    intent.putExtra("goalId", goalId);
                    intent.putExtra("MetricPrevious", true);
                    intent.putExtra("FinishPrevious", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void finishGoalObject() {
        // A fresh object is built on each call, so values from an earlier request never remain.
        sendData = new JSONObject();
        try {
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("companyId ", companyId);
            sendData.put("loginCompanyId ", loginCompanyId);
            sendData.put("appversion", appversion);
            sendData.put("goalId", goalId);
            sendData.put("fromMethod", "finishGoal");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            sendData.put("dateFmt", dateFmt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked once; when offline no request is sent and the views keep their
        // layout defaults.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new finishGoalTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // A null listener just dismisses the alert and leaves this screen open.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void shownewGoalKpiList() {
        // The field is replaced by the model's list, and a new adapter is built on each call
        // instead of refreshing the old one.
        kpiList = finishGoalDataModel.getKpiList();
        finishKpiAdaptetr = new FinishKpiAdaptetr(FinishGoalActivity.this, kpiList);
        kpiListView.setAdapter(finishKpiAdaptetr);
        finishKpiAdaptetr.notifyDataSetChanged();
    }

    /**
     * The progress dialog is shown on the UI thread before the request. The HTTP call and parsing
     * run on a worker thread, and the views are updated back on the UI thread.
     */
    private class finishGoalTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Stays "Unavailable" unless the reply is non-empty, is not "Unavailable" (ignoring
            // case) and parses without throwing. Any exception is printed and this default is
            // returned.
            String response = "Unavailable";
            try {
                // The endpoint is the user's own server URL plus the shared sub-path plus
                // "editGoal".
                String url = userServerUrl + ServiceUrls.subUrl + "editGoal";
                String serverResponse = CustomHttpClient.executeHttpPost(url, sendData);
                // The raw reply is logged in chunks before it is checked, so empty or
                // "Unavailable" replies are logged too.
                longInfo(serverResponse);
                if (!serverResponse.equalsIgnoreCase("Unavailable") && !serverResponse.equals("")) {
                    finishGoalDataModel = new FinishGoalDataModel(serverResponse);
                    System.out.println("response" + serverResponse);
                    // Lowercase "success" still matches the check in onPostExecute because that
                    // check ignores case.
                    response = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before any branch so it never stays over an alert or the
            // loaded data.
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                 // The server's id replaces the intent value so later navigation uses the id the
                 // server confirmed.
                 goalId = finishGoalDataModel.getGoalId();
                // Each empty text field is shown as "---" so a blank line never looks like a
                // missing view.
                if (finishGoalDataModel.getGoalName().isEmpty()) {
                    txtGoalName.setText("---");
                } else {
                    txtGoalName.setText(finishGoalDataModel.getGoalName());
                }
                if (finishGoalDataModel.getGoalStartsOn().isEmpty()) {
                    txtGoalDate.setText("---");
                } else {
                    txtGoalDate.setText(finishGoalDataModel.getGoalStartsOn());
                }
                if (finishGoalDataModel.getDescription().isEmpty()) {
                    txtDescription.setText("---");
                } else {
                    txtDescription.setText(finishGoalDataModel.getDescription());
                }

                // Stored here so the listeners set up in onCreate can route by it once the goal
                // has loaded.
                kpiRequired=finishGoalDataModel.getKpiRequired();

                // A null or empty list hides both the KPI section and its divider view.
                if(finishGoalDataModel.getKpiList()!=null&&!finishGoalDataModel.getKpiList().isEmpty()){
                    shownewGoalKpiList();
                }
                else{
                    layoutKpi.setVisibility(View.GONE);
                    viewKpi.setVisibility(View.GONE);
                }


            } else if (result.equalsIgnoreCase("Fail")) {

                // For a non-English language the server message is passed to DeepLanguage. For
                // English it is shown in an alert whose OK closes this screen.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(FinishGoalActivity.this, finishGoalDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(finishGoalDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            finish();
                        }
                    });
                    alertDialog.show();
                }}
                else if (result.equalsIgnoreCase("Unavailable")) {
                // This failure alert's OK only dismisses it, so the screen stays open with its
                // unfilled views.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
}
