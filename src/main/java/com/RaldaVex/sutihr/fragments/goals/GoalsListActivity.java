/*
 * Fetches the logged-in user's goals from the server for one category, chosen by the "goalType"
 * extra, and shows them in a list. onCreate reads the stored login details and language.
 * initilizeUI then turns the extra into a display title and a value to send to the server, and
 * createRequestObject builds the JSON body and starts MyGoalsListTask if a connection is present.
 * The task posts to the getMyGoals endpoint off the main thread and parses the reply into
 * myGoalsDataModel; on success, onPostExecute calls showGoalsList to bind the goals to the list
 * view. In the all-goals view, two header tabs switch the adapter between goalsList and
 * completedGoalsList, and showingCompletedGoals tells the item click handler which list a tapped
 * position belongs to.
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
import com.RaldaVex.sutihr.activities.EditGoalActivity;
import com.RaldaVex.sutihr.adapters.GoalsListAdapter;
import com.RaldaVex.sutihr.models.MyGoalsDataModel;
import com.RaldaVex.sutihr.models.MyGoalsModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GoalsListActivity extends AppCompatActivity{

    /**
     * Shown in onPreExecute and dismissed in onPostExecute, so it covers the whole network
     * request.
     */
    Dialog progressDialog;

    /**
     * One builder is reused for every alert; each use sets title, message and button again before
     * show, replacing whatever the previous alert set.
     */
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;

    LinearLayout completedGoalsLayout,allGoalsLayout;
    JSONObject sendData;
    String userServerUrl;
    /**
     * goalType holds the server-side category sent as both "fromMethod" and "goalType"; goalType1
     * holds the localized title used in the heading; Language is the stored language preference.
     */
    String message, goalType, goalType1, Language;
    /**
     * Both references are replaced by the parsed model's lists in showGoalsList, so any adapter
     * built before the fetch points at the old, cleared lists.
     */
    ArrayList<MyGoalsModel> goalsList,completedGoalsList;
    MyGoalsDataModel myGoalsDataModel;
    GoalsListAdapter goalsListAdapter;
    TextView noDataToDisplayTextView,goalsHeading,toolbar_title, allGoalsCount, completedGoalsCount;
    private TextView txtGoalAll,txtCompletedGoal;
    View allGoalView,completedGoalView;
    LinearLayout headerLayout;
    /**
     * True only while the list view is bound to completedGoalsList; every place that sets an
     * adapter also sets this flag.
     */
    boolean showingCompletedGoals;

    ListView goalsListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.mygoals);

        // Base server URL taken from stored login details; it is sent in the request body and also
        // prefixes the endpoint URL in doInBackground.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getuserServerURL();

        alertDialog = new AlertDialog.Builder(GoalsListActivity.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        connectionDetector = new ConnectionDetector(GoalsListActivity.this);
        progressDialog = RaldavexProgress.CustomProgress(GoalsListActivity.this);

        goalsList = new ArrayList<MyGoalsModel>();
        completedGoalsList = new ArrayList<MyGoalsModel>();


        // Read here so onPostExecute can choose between a DeepLanguage message and a plain alert
        // on failure.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");

        // initilizeUI must run before createRequestObject, because it sets goalType, which the
        // request sends. It must also run before the listeners below, because it looks up the
        // views they attach to.
        initilizeUI();
        createRequestObject();

        goalsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Passes the tapped goal's fields to the edit screen. The position indexes the
                // list currently bound to the adapter.
                ArrayList<MyGoalsModel> goalsList = showingCompletedGoals ? completedGoalsList : GoalsListActivity.this.goalsList;
                // Each extra is read from the same item, so one goal's id, KPI flags, owner and
                // dates reach EditGoalActivity together.
                Intent intent = new Intent(GoalsListActivity.this, EditGoalActivity.class);
                intent.putExtra("goalId", goalsList.get(position).getGoalId());
                intent.putExtra("goalKpiId", goalsList.get(position).getGoalKpiId());
                intent.putExtra("isKpiRequired", goalsList.get(position).getIsKpiRequired());
                intent.putExtra("isEmpKpiPermission", goalsList.get(position).getIsEmpKpiPermissions());
                intent.putExtra("goalOwner", goalsList.get(position).getGoalOwner());
                intent.putExtra("belongs", goalsList.get(position).getBelongsTo());
                intent.putExtra("startDate", goalsList.get(position).getStartDate());
                intent.putExtra("targetDate", goalsList.get(position).getTargetDate());
                System.out.println("goaldifff"+goalsList.get(position).getGoalId());

                startActivity(intent);
            }
        });



        // The completed tab rebinds the list to completedGoalsList and sets the flag, so later
        // item clicks index the completed list rather than goalsList.
        completedGoalsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allGoalView.setVisibility(View.GONE);
                completedGoalView.setVisibility(View.VISIBLE);
                goalsListAdapter = new GoalsListAdapter(getApplicationContext(), completedGoalsList);
                showingCompletedGoals = true;
                goalsListView.setAdapter(goalsListAdapter);
                goalsListAdapter.notifyDataSetChanged();

                // The selected tab gets white text and the golas_drwable background, the other
                // black text and round_bg; the all-goals handler below applies the mirror image.
                allGoalsCount.setTextColor(getResources().getColor(R.color.black));
                txtGoalAll.setTextColor(getResources().getColor(R.color.black));
                completedGoalsCount.setTextColor(getResources().getColor(R.color.white));
                txtCompletedGoal.setTextColor(getResources().getColor(R.color.white));
                completedGoalsLayout.setBackgroundResource(R.drawable.golas_drwable);
                allGoalsLayout.setBackgroundResource(R.drawable.round_bg);
            }
        });


        // The all-goals tab undoes the completed tab: it rebinds goalsList, clears the flag and
        // swaps the colours and backgrounds back.
        allGoalsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allGoalView.setVisibility(View.VISIBLE);
                completedGoalView.setVisibility(View.GONE);
                goalsListAdapter = new GoalsListAdapter(getApplicationContext(), goalsList);
                showingCompletedGoals = false;
                goalsListView.setAdapter(goalsListAdapter);
                goalsListAdapter.notifyDataSetChanged();

                allGoalsCount.setTextColor(getResources().getColor(R.color.white));
                txtGoalAll.setTextColor(getResources().getColor(R.color.white));
                completedGoalsCount.setTextColor(getResources().getColor(R.color.black));
                txtCompletedGoal.setTextColor(getResources().getColor(R.color.black));
                completedGoalsLayout.setBackgroundResource(R.drawable.round_bg);
                allGoalsLayout.setBackgroundResource(R.drawable.golas_drwable);
            }
        });

    }

    public void initilizeUI(){
        // goalType and goalType1 both start as the raw extra; without extras both stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goalType = bundle.getString("goalType");
            goalType1 = bundle.getString("goalType");
        }

        Toolbar mygoals_toolbar = (Toolbar) findViewById(R.id.mygoals_toolbar);
        toolbar_title= (TextView) findViewById(R.id.toolbar_title);
        txtGoalAll=(TextView)findViewById(R.id.txtGoalAll);
        goalsHeading= (TextView) findViewById(R.id.goalsHeading);
        txtCompletedGoal=(TextView) findViewById(R.id.txtCompletedGoal);
        completedGoalsCount= (TextView) findViewById(R.id.completedGoalsCount);
        allGoalsCount= (TextView) findViewById(R.id.allGoalsCount);
        completedGoalsLayout= (LinearLayout) findViewById(R.id.completedGoalsLayout);
        allGoalsLayout= (LinearLayout) findViewById(R.id.allGoalsLayout);

        // A custom goal name of "Goal" (any case) selects the Goal wording; any other name selects
        // the Objective wording for both tab labels.
        if(HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")){
            txtGoalAll.setText(getResources().getString(R.string.AllGoals));
            txtCompletedGoal.setText(getResources().getString(R.string.CompletedGoals));
        }else{
            txtGoalAll.setText(getResources().getString(R.string.AllObjectives));
            txtCompletedGoal.setText(getResources().getString(R.string.CompletedObjectives));
        }


        // Each recognised raw value sets tab visibility and the toolbar title, and replaces
        // goalType1 with a localized title and goalType with the server form. For example,
        // "pastGoals" with the Goal wording gives goalType "Overdue Goals" and the PastGoals
        // string as goalType1. An unrecognised value leaves the raw extra in both fields.
        if(goalType.equalsIgnoreCase("currentGoals")){
            allGoalsLayout.setVisibility(View.GONE);
            completedGoalsLayout.setVisibility(View.GONE);
            if(HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                toolbar_title.setText(getResources().getString(R.string.CurrentGoals));
                goalType1 = getResources().getString(R.string.CurrentGoals);
                goalType = "Current Goals";
            }else{
                toolbar_title.setText(getResources().getString(R.string.CurrentObjectives));
                goalType1 = getResources().getString(R.string.CurrentObjectives);
                goalType = "Current Objectives";
            }
            System.out.println("goalType"+goalType);


        }else if(goalType.equalsIgnoreCase("futureGoals")){
            allGoalsLayout.setVisibility(View.GONE);
            completedGoalsLayout.setVisibility(View.GONE);
            if(HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                toolbar_title.setText(getResources().getString(R.string.FutureGoals));
                goalType1 = getResources().getString(R.string.FutureGoals);
                goalType = "Future Goals";
            }else{
                toolbar_title.setText(getResources().getString(R.string.FutureObjectives));
                goalType1 = getResources().getString(R.string.FutureObjectives);
                goalType = "Future Objectives";
            }
            System.out.println("goalType"+goalType);


        }else if(goalType.equalsIgnoreCase("pastGoals")){

            allGoalsLayout.setVisibility(View.GONE);
            completedGoalsLayout.setVisibility(View.GONE);

            if(HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                toolbar_title.setText(getResources().getString(R.string.PastGoals));
                goalType1 = getResources().getString(R.string.PastGoals);
                goalType = "Overdue Goals";
            }else{
                toolbar_title.setText(getResources().getString(R.string.PastObjectives));
                goalType1 = getResources().getString(R.string.PastObjectives);
                goalType = "Past Objectives";
            }
            System.out.println("goalType"+goalType);


        }else if(goalType.equalsIgnoreCase("All Goals")){

            allGoalsLayout.setVisibility(View.VISIBLE);
            completedGoalsLayout.setVisibility(View.VISIBLE);
            if(HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                toolbar_title.setText(getResources().getString(R.string.AllGoals));
                goalType1 = getResources().getString(R.string.AllGoals);
                goalType = "All Goals";
            }else{
                toolbar_title.setText(getResources().getString(R.string.AllObjectives));
                goalType1 = getResources().getString(R.string.AllObjectives);
                goalType = "All Objectives";
            }
            System.out.println("goalType"+goalType);


        }

        // Matches the "Overdue Goals" value set in the pastGoals Goal branch, case-insensitively,
        // and hides the tabs again. Every other type uses goalType1 as the heading.
        if(goalType.equalsIgnoreCase("overdue goals")){

            allGoalsLayout.setVisibility(View.GONE);
            completedGoalsLayout.setVisibility(View.GONE);
            goalsHeading.setText(getResources().getString(R.string.PastGoals));
        }else{
            goalsHeading.setText(goalType1);
        }
        goalsListView = (ListView)findViewById(R.id.goalsListView);
        noDataToDisplayTextView = (TextView)findViewById(R.id.noDataToDisplayTextView);
        headerLayout= (LinearLayout) findViewById(R.id.headerLayout);

        // The toolbar becomes the action bar with a back-arrow home button, which
        // onOptionsItemSelected handles by finishing the activity.
        setSupportActionBar(mygoals_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);//set your action bar image

        allGoalView=(View)findViewById(R.id.allGoalView);
        completedGoalView=(View)findViewById(R.id.completedGoalView);
    }

    public void createRequestObject(){
        // A new body is built on each call, with every identity field re-read from stored login
        // details.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(GoalsListActivity.this));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getLoginUnitId());
            sendData.put("companyId ",HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ",HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getLoginCompanyId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getLoginEmpUserId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(GoalsListActivity.this));
            // The same server-form category goes under both keys, e.g. "Current Goals" for a
            // currentGoals extra with the Goal wording.
            sendData.put("fromMethod", goalType);
            sendData.put("deviceType","android");
            sendData.put("goalType", goalType);
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked only here. When offline no task runs, so the list and counts
        // stay unset and only the no-network alert appears.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new MyGoalsListTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The home/back arrow set up in initilizeUI closes the screen; any other item falls
            // through to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void showGoalsList(){
        // The lists the current adapter may hold are emptied first, then both fields are pointed
        // at the model's freshly parsed lists.
        goalsList.clear();
        completedGoalsList.clear();
        goalsList = myGoalsDataModel.getGoalsList();
        completedGoalsList = myGoalsDataModel.getCompletedGoalList();

        // The heading appends the count in parentheses, e.g. title T with 3 goals becomes "T (3)",
        // while an empty or null list gives "T(0)" with no space. The "Overdue Goals" case picks
        // its title again from the goal-name setting instead of using goalType1.
        if(goalsList != null && goalsList.size() > 0){
            if(goalType.equalsIgnoreCase("Overdue Goals")){
                if(HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                    goalsHeading.setText(getResources().getString(R.string.PastGoals) + " (" + goalsList.size() + ")");
                }else{
                    goalsHeading.setText(getResources().getString(R.string.PastObjectives) + " (" + goalsList.size() + ")");
                }
            }else {
                goalsHeading.setText(goalType1 + " ("  + goalsList.size() + ")");
            }
        }else{
            if(goalType.equalsIgnoreCase("Overdue Goals")){
                if(HRSharedPreferences.getLoggedInUserDetails(GoalsListActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
                    goalsHeading.setText(getResources().getString(R.string.PastGoals) + "(0" + ")");
                }else{
                    goalsHeading.setText(getResources().getString(R.string.PastObjectives) + "(0" + ")");
                }
            }else {
                goalsHeading.setText(goalType1 + "(0" +  ")");
            }
        }

        // The completed-count badge shows the list size, or "0" when the list is null or empty.
        if(completedGoalsList != null && completedGoalsList.size() > 0){
            completedGoalsCount.setText(String.valueOf(completedGoalsList.size()));
        }else{
            completedGoalsCount.setText("0");
        }

        // The header with both tabs is shown only for the two all-goals server values; the
        // all-goals count is written only when goalsList has items.
        if(goalType.equalsIgnoreCase("All Goals")||goalType.equalsIgnoreCase("All Objectives")){
            headerLayout.setVisibility(View.VISIBLE);
            if(goalsList != null && goalsList.size() > 0) {
                allGoalsCount.setText(String.valueOf(goalsList.size()));
            }
        }

        // Each successful load starts on goalsList and resets the flag, so item clicks index
        // goalsList until the completed tab is tapped.
        goalsListAdapter = new GoalsListAdapter(getApplicationContext(), goalsList);
        showingCompletedGoals = false;
        goalsListView.setAdapter(goalsListAdapter);
        goalsListAdapter.notifyDataSetChanged();

        // An empty result shows the caught-up message in place of list rows.
        if(goalsList.isEmpty()) {
            noDataToDisplayTextView.setText(getResources().getString(R.string.YouAreAllCaughtup));
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * myGoalsDataModel is set in the background and read only after onPostExecute starts.
     */
    private class MyGoalsListTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        protected String doInBackground(Void... params) {
            // The result stays "Unavailable" unless the reply is non-empty, is not "Unavailable"
            // and parses into the model. Any exception, from the post or the parse, also leaves
            // "Unavailable".
            String responseString = "Unavailable";
            try {
                // The endpoint URL is the user's server URL, then ServiceUrls.subUrl, then
                // "getMyGoals", posted with the body from createRequestObject.
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "getMyGoals", sendData);
                longInfo(response);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    myGoalsDataModel = new MyGoalsDataModel(response);
                    System.out.println("response"+response);
                    responseString = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseString;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // doInBackground returns lowercase "success"; this comparison ignores case, so it
            // matches.
            if (result.equalsIgnoreCase("Success")) {
                showGoalsList();
            } else if (result.equalsIgnoreCase("Fail")) {
                // A stored language other than English hands the server message to DeepLanguage.
                // Otherwise a plain alert shows the message, and its OK button finishes the
                // activity.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(GoalsListActivity.this, myGoalsDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(myGoalsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });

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

    // Logs the string in chunks of 1000 characters
    public static void longInfo(String str) {
        // The loop runs length/1000 + 1 times, and end is clamped to the string length. For length
        // 2500 it logs [0,1000), [1000,2000) and [2000,2500); for exactly 2000 the last pass logs
        // an empty substring.
        for(int i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > str.length() ? str.length() : end;
            Log.v("goallist", str.substring(start, end));
        }
    }
}
