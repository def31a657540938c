/*
 * Loads the signed-in user's pending performance-review work from the server, groups it by review
 * type in a spinner, and lists the entries of the chosen type; tapping an entry opens
 * PerformanceReviewForm with that entry serialized to JSON. Every server call follows one pattern:
 * a request method fills the shared sendData field, checks connectivity, and starts an AsyncTask
 * that posts sendData in doInBackground, parses the reply into a model field, and lets
 * onPostExecute act on it on the UI thread. openPopUp drives an in-person meeting dialog whose
 * schedule, view, feedback and complete modes all pass through createSceduleRequestObject and
 * ViewScheduleTask, steered by the schedulefromMethod field. A separate path fetches a Base64 PDF,
 * gets storage permission when needed, writes it to Downloads and hands it to a viewer app.
 * Because sendData and the model fields are shared, each task reads whatever the most recent
 * request method stored.
 */
package com.RaldaVex.sutihr.fragments.performance;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.PendingReviewsListAdapter;
import com.RaldaVex.sutihr.adapters.StringAdapter1;
import com.RaldaVex.sutihr.models.MyPerformanceDataModel;
import com.RaldaVex.sutihr.models.PdfDataModel;
import com.RaldaVex.sutihr.models.PendingReviewsDataModel;
import com.RaldaVex.sutihr.models.ScheduleInPersonMeeting;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * openPopUp, callRequestObject and createRequestObjectForPrintDoc are not called inside this
 * class; their flows start only when they are invoked from outside it.
 */
public class WaitningEvalutionsActivity extends AppCompatActivity{

    /**
     * Refreshed from ConnectionDetector right before every request, so it reflects connectivity at
     * the moment the request was attempted.
     */
    boolean isInternetPresent=false;
    ConnectionDetector connectionDetector;
    /**
     * One progress dialog shared by all three tasks: shown in each onPreExecute and dismissed
     * first thing in each onPostExecute.
     */
    Dialog progressDialog;
    /**
     * A single builder reused for every alert in the activity; each use sets title, message and
     * positive button again, so a new use must set all three or it inherits the previous alert's
     * button action.
     */
    AlertDialog.Builder alertDialog;
    /**
     * The meeting popup. It is created only in openPopUp's "schedule" branch or in
     * assignDataToPopup, and the close button and the OK of a successful save dismiss it.
     */
    AlertDialog alertDialog1;
    String userServerUrl;
    /**
     * Read in onCreate with a default of "", so it is never null there; any value other than
     * "English" (ignoring case), including "", sends server messages to DeepLanguage instead of
     * the English alert.
     */
    String Language;
    ListView waitingEvalutionsListView;
    String photoUrl;

    EditText reviewNameET, employeeET, departmentET,dateET,jobTitleET,fromtimeET,totimeET;
    TextView commentsTV;
    EditText comentsET;

    PendingReviewsDataModel pendingReviewsDataModel;
    PendingReviewsListAdapter pendingReviewsListAdapter;
    Spinner reviewsSpinner;
    /**
     * Request body shared by all tasks; each request method replaces it with a new object before
     * starting its task, and doInBackground reads the field as it is at that time.
     */
    JSONObject sendData;
    TextView noDataToDisplayTextView;
    ArrayList<String> reviewsList;
    /**
     * Maps each review-type name to its JSON object, which carries a "count" and a "list" array of
     * review entries; it is taken from the parsed response in showPerformanceList.
     */
    HashMap<String,JSONObject> pendingReviewsHM;
    /**
     * The server's order of review types; it fixes the spinner order and which type is shown
     * first.
     */
    String[] reviewTypesList;
    String selectedItem;
    String selectedListItem;
    /**
     * Counts onItemSelected calls; only from the second call on does the spinner listener rebuild
     * the adapter, because the first call comes from the spinner's initial selection, whose list
     * showPerformanceList already displayed.
     */
    int check = 0;
    MyPerformanceDataModel myPerformanceDataModel;
    /**
     * Holds the entries of whichever review type is currently selected, not only manager reviews;
     * the ListView adapter and the item click both index into this one list.
     */
    ArrayList<PendingReviewsDataModel> managerPendingReviewsList;
    ArrayList<PendingReviewsDataModel> topDownPendingReviewsList;
    AlertDialog.Builder dialogBuilder;

    Button schedule_btn;
    LinearLayout buttonsLayout;

    String reviewName, employeeName, departmentName,date,comments,fromTime,toTime;

    Calendar calendar;
    DatePickerDialog datePickerDialog;

    ScheduleInPersonMeeting scheduleInPersonMeeting;

    /**
     * schedulefromMethod is the mode sent as "fromMethod" and also decides how ViewScheduleTask's
     * success is handled; feedbackAction starts as "" and is sent on every meeting request,
     * becoming "approve" or "reject" after those buttons are pressed.
     */
    String schedulefromMethod,scheduledEmpId,perfSheduleId, message, feedbackAction = "", schedule, perfInPersonReviewMeetingScheduleId,
            inPersonReviewMeetingScheduleSlotsId;

    ArrayList<PendingReviewsDataModel> eSignPendingReviewsList,inPersonPendingReviewsList,inPersonFeedbackPendingReviewsList
            ,peerPendingReviewsList,probationPendingReviewsList,adjustPendingReviewsList;
    /**
     * Static flag checked in onResume: when true the list is fetched again and the flag is reset,
     * so one request follows each time it is set.
     */
    public static boolean fromNextScreen;
    /**
     * Passed as the "fromMethod" extra when an entry is tapped; it follows the first review type
     * in showPerformanceList and the spinner selection afterwards, and starts as "peer".
     */
    String mfromMethod = "peer";
    String[] hours = new String[12];
    /**
     * Filled by GetPrintDocumentask; onRequestPermissionsResult stores a PDF only when it is
     * non-null, so a granted permission with no fetched document does nothing.
     */
    PdfDataModel pdfDataModel;
    SimpleDateFormat dateFormatwithTime,parser,parserFor24HourFormat;
    /**
     * "12hrsFormat" (ignoring case) selects a 12-hour picker and AM/PM text; any other value gives
     * a 24-hour picker and HH:mm text. It must be non-null when a time field is tapped.
     */
    String unitHoursFormat;
    String AM_PM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView; Android throws if a window feature is
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.waitingevalutions);

        // The language preference is read before anything else so that result handlers can choose
        // between DeepLanguage and the English alert.
        SharedPreferences settings = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = settings.getString("Language", "");

        // intializeUI creates the connection detector, progress dialog and alert builder, and
        // getValuesFromSharedPreferences sets userServerUrl; both must run before
        // requestObjectForMyApprovalsList, and UIClickActions needs the ListView that intializeUI
        // finds.
        intializeUI();
        getValuesFromSharedPreferences();
        UIClickActions();
        requestObjectForMyApprovalsList();
    }

    public void getValuesFromSharedPreferences(){
        // userServerUrl is the base that every service path in this activity is appended to.
        userServerUrl=HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
    }

    public void intializeUI(){
        // Builder for the meeting popup; openPopUp gives it a newly inflated view on each call,
        // and every create() after that builds a dialog on that latest view.
        dialogBuilder = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        setSupportActionBar((Toolbar) findViewById(R.id.waitingevelutions_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        connectionDetector=new ConnectionDetector(this);
        progressDialog= RaldavexProgress.CustomProgress(this);
        noDataToDisplayTextView=(TextView)findViewById(R.id.noDataToDisplayTextView);
        managerPendingReviewsList=new ArrayList<>();
        pendingReviewsHM=new HashMap<String,JSONObject>();
        reviewsList=new ArrayList<>();
        alertDialog=new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        waitingEvalutionsListView=(ListView)findViewById(R.id.evalutionsListView);
        reviewsSpinner=(Spinner)findViewById(R.id.reviewsSpinner);
        photoUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getPhotoUrl();
        // The user's date pattern with " HH:mm" appended; for a pattern "dd/MM/yyyy" this gives
        // "dd/MM/yyyy HH:mm".
        dateFormatwithTime = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat()+" HH:mm");
        unitHoursFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitHoursFormat();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow closes this screen and returns to the previous one without
        // refreshing anything.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The click handler does not call the server; it serializes the tapped entry with Gson and
     * hands it and the current mfromMethod to PerformanceReviewForm.
     */
    public void UIClickActions(){
        //Setting Click Listener to the ListView items
        waitingEvalutionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                Gson gson = new Gson();

                // position is valid for managerPendingReviewsList because each adapter set on the
                // ListView is built on that same list.
                pendingReviewsDataModel = managerPendingReviewsList.get(position);
                String reviewsString = gson.toJson(pendingReviewsDataModel);

                // The form receives three extras: cameFrom marking this screen, fromMethod from
                // mfromMethod, and selectedperformance as the entry's JSON.
                b.putString("cameFrom","waitingEvalutionScreen");
                b.putString("fromMethod", mfromMethod);
                b.putString("selectedperformance",reviewsString);
                Intent intent=new Intent(WaitningEvalutionsActivity.this, PerformanceReviewForm.class);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from another screen refetches only when the static flag was set; ordinary
        // resumes keep the list as it was.
        if(fromNextScreen) {
            requestObjectForMyApprovalsList();
            fromNextScreen = false;
        }
    }

    /**
     * Builds the common identity fields into sendData and starts MyPerformanceListTask; when
     * offline it only shows the no-network alert and the current list stays as it is.
     */
    public void requestObjectForMyApprovalsList(){
        // A new object each time, so keys added for meeting or PDF requests are not sent along
        // with the list request.
        sendData=new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("companyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            // A JSONException only prints the trace; connectivity is still checked and the task is
            // still started with whatever keys were added before the failure.
            e.printStackTrace();
        }

        // Connectivity is checked at request time; without it no task is started and the progress
        // dialog is not shown.
        isInternetPresent=connectionDetector.isConnectingToInternet();
        if(isInternetPresent) {
            new MyPerformanceListTask().execute();
        }else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    //Call The Request Object and navigate to the next screen
    public void callRequestObject(final PendingReviewsDataModel performanceReview){

        Bundle b=new Bundle();
        Gson gson = new Gson();
        String reviewsString = gson.toJson(performanceReview);
        b.putString("cameFrom","waitingEvalutionScreen");
        // Unlike the list's item click, this path always sends the fixed fromMethod
        // "viewManagerAssesment", whatever type the spinner shows.
        b.putString("fromMethod","viewManagerAssesment");
        b.putString("selectedperformance",reviewsString);

        Intent intent=new Intent(WaitningEvalutionsActivity.this, PerformanceReviewForm.class);
        intent.putExtras(b);
        startActivity(intent);

    }

    //If Sucess showPerformanceList will call
    public void showPerformanceList(){

        // Runs after a successful list fetch; reviewCountList is filled in step with reviewsList,
        // so index i of one holds the count for the type at index i of the other.
        ArrayList<String> reviewCountList = new ArrayList<>();
        reviewsList.clear();

        // The old map is cleared before the field is pointed at the new model's map.
        if(pendingReviewsHM != null)
            pendingReviewsHM.clear();

        pendingReviewsHM = myPerformanceDataModel.getHashmap();
        reviewTypesList = myPerformanceDataModel.getReviewTypesList();

        // The spinner is made visible only when the server sent at least one review type;
        // otherwise it keeps its layout visibility.
        if(reviewTypesList != null && reviewTypesList.length > 0){
            reviewsSpinner.setVisibility(View.VISIBLE);

            for(int i = 0; i < reviewTypesList.length; i++){
                reviewsList.add(reviewTypesList[i]);

                JSONObject reviewCounts = pendingReviewsHM.get(reviewTypesList[i]);
                // A count that is JSON null, or a read that throws, leaves the default "0", so
                // every type still gets an entry in the count list.
                String reviewCount = "0";
                try {
                    if(!reviewCounts.isNull("count"))
                        reviewCount = reviewCounts.getString("count");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                reviewCountList.add(reviewCount);
            }
        }

        StringAdapter1 stringAdapter = null;

        // Cleared before refilling so entries of a previous fetch do not remain when the first
        // type's list is loaded.
        managerPendingReviewsList.clear();

        if(reviewsList.size()>0){

            // The first type is shown without waiting for a spinner event, which is why the
            // listener below skips its first call.
            JSONObject reviews = pendingReviewsHM.get(reviewsList.get(0));
            // Sets mfromMethod for the first type; a first type that is none of these six labels
            // leaves mfromMethod at its previous value.
            if(reviewsList.get(0).equalsIgnoreCase("Performance Reviews (Manager)")){
                mfromMethod = "manager";
            }else if(reviewsList.get(0).equalsIgnoreCase("Performance Review Requiring Signature")){
                mfromMethod = "eSign";
            }else if(reviewsList.get(0).equalsIgnoreCase("Performance Reviews (Peer)")) {
                mfromMethod = "peer";
            }else if(reviewsList.get(0).equalsIgnoreCase("Performance Reviews (Reviewer)")) {
                mfromMethod = "reviewer";
            }else if(reviewsList.get(0).equalsIgnoreCase("Performance Reviews (Direct Reports)")){
                mfromMethod = "directReports";
            }else if(reviewsList.get(0).equalsIgnoreCase("Performance Reviews (Dotted Line Manager)")){
                mfromMethod = "dottedLineMgr";
            }
            try {
                // getJSONArray throws when "list" is missing; the catch keeps any entries added
                // before the failure and the adapter is still built.
                JSONArray reviewsArray = reviews.getJSONArray("list");

                for(int i = 0; i < reviewsArray.length(); i++){
                    JSONObject jsonObject = reviewsArray.getJSONObject(i);
                    managerPendingReviewsList.add(new PendingReviewsDataModel(jsonObject.toString()));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The adapter is created only when types exist; with no types the ListView receives
            // the adapter from an earlier fetch, or null on the first one.
            pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList,photoUrl,"");
        }

        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
        // With entries the adapter is told to redraw; with none a no-records message is shown and
        // set as the ListView's empty view.
        if(managerPendingReviewsList.size()>0){
            pendingReviewsListAdapter.notifyDataSetChanged();
        }
        else{
            noDataToDisplayTextView.setText(R.string.noRecordsInList);
            noDataToDisplayTextView.setVisibility(View.VISIBLE);
            waitingEvalutionsListView.setEmptyView(noDataToDisplayTextView);
        }

        // StringAdapter1 is given both the names and the counts, in the same order as
        // reviewTypesList.
        stringAdapter = new StringAdapter1(WaitningEvalutionsActivity.this,reviewsList, reviewCountList);
        // The listener is attached after the adapter, so the spinner's initial selection still
        // reaches onItemSelected and is counted by check.
        reviewsSpinner.setAdapter(stringAdapter);
        //Setting click listener to the spinner
        reviewsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	selectedItem = reviewsList.get(position);
                // Each selection reloads managerPendingReviewsList from the map entry for that
                // type, even on the first call, which does not rebuild the adapter.
                JSONObject reviews = pendingReviewsHM.get(reviewsList.get(position));

                try {
                    JSONArray reviewsArray = reviews.getJSONArray("list");

                    // Cleared only after getJSONArray succeeds, so when "list" is missing the
                    // previous type's entries stay in the list.
                    managerPendingReviewsList.clear();
                    for(int i = 0; i < reviewsArray.length(); i++){
                        JSONObject jsonObject = reviewsArray.getJSONObject(i);
                        managerPendingReviewsList.add(new PendingReviewsDataModel(jsonObject.toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // check only grows here; for example, opening the screen gives check 1 and nothing
                // is rebuilt, then choosing "Performance Reviews (Peer)" gives check 2, a new
                // adapter, and mfromMethod "peer".
                check++;

                if (check > 1) {
                    // Each branch builds a new adapter whose last argument selects a row mode ("",
                    // "esignreviews", "inpersonpendingreviews", "inPersonreviewmeetingself" or
                    // "inPersonFeedbackPendingReviews"); labels that match no branch keep the
                    // current adapter.
                    if (selectedItem.equalsIgnoreCase("Performance Reviews (Manager)")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList,photoUrl,"");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                        mfromMethod = "manager";
                    } else if (selectedItem.equalsIgnoreCase("Performance Review Requiring Signature")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList, photoUrl, "esignreviews");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                        mfromMethod = "eSign";
                    } else if (selectedItem.equalsIgnoreCase("Reviews - Top Down")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList,photoUrl,"");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                    } else if (selectedItem.contains("In-Person Review Meeting (Team)")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList, photoUrl, "inpersonpendingreviews");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                    } else if (selectedItem.contains("In-Person Review Meeting (Self)")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList, photoUrl, "inPersonreviewmeetingself");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                    } else if (selectedItem.equalsIgnoreCase("In-Person Review Meeting Feedback")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList, photoUrl, "inPersonFeedbackPendingReviews");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                    } else if (selectedItem.equalsIgnoreCase("Performance Reviews (Peer)")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList,photoUrl,"");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                        mfromMethod = "peer";
                    } else if (selectedItem.equalsIgnoreCase("Performance Reviews (Reviewer)")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList,photoUrl,"");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                        mfromMethod = "reviewer";
                    }else if(selectedItem.equalsIgnoreCase("In-Person Review Meeting Confirmation")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList,photoUrl,"");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                    }else if(selectedItem.equalsIgnoreCase("Performance Reviews (Direct Reports)")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList,photoUrl,"");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                        mfromMethod = "directReports";
                    }else if(selectedItem.equalsIgnoreCase("Performance Reviews (Dotted Line Manager)")) {
                        pendingReviewsListAdapter = new PendingReviewsListAdapter(WaitningEvalutionsActivity.this, managerPendingReviewsList,photoUrl,"");
                        waitingEvalutionsListView.setAdapter(pendingReviewsListAdapter);
                        pendingReviewsListAdapter.notifyDataSetChanged();
                        mfromMethod = "dottedLineMgr";
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }



    /**
     * Fetches the pending-review groups; doInBackground leaves the parsed response in
     * myPerformanceDataModel and returns a status word that onPostExecute branches on.
     */
    private class MyPerformanceListTask extends AsyncTask<Void, Void, String> {

        // can use UI thread here
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final Void... args) {

            // The default "success" is lower case; onPostExecute compares with "Success" ignoring
            // case, so the two match.
            String finalresult = "success", result = "Unavailable";

            try {

                // The endpoint is userServerUrl, then ServiceUrls.subUrl, then
                // "waitingEvalutionList", posted with the sendData built by
                // requestObjectForMyApprovalsList.
                result = CustomHttpClient.executeHttpPost(userServerUrl+ ServiceUrls.subUrl +"waitingEvalutionList",sendData);
                System.out.println("resp:" + result);
                // "Unavailable" (ignoring case) or an empty body counts as no service; a null body
                // would throw here and end in the catch, with the same result.
                if (result.equalsIgnoreCase("Unavailable") || result.equals("")) {
                    finalresult = "Unavailable";
                } else {
                    myPerformanceDataModel = new MyPerformanceDataModel(result);

                    // Success needs both statusCode "200" and status "success"; anything else is
                    // "Fail" and keeps the model so its message can be shown.
                    if(myPerformanceDataModel.getStatusCode().equalsIgnoreCase("200") && myPerformanceDataModel.getStatus().equalsIgnoreCase("success")) {

                    }else{
                        finalresult = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a parse failure inside the model, is reported as
                // "Unavailable" rather than "Fail".
                finalresult = "Unavailable";
            }
            return finalresult;
        }

        // can use UI thread here
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);

            // Dismissed before any branch, so the progress dialog closes even when the result
            // matches none of the three words.
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                showPerformanceList();
            } else if (result.equalsIgnoreCase("Fail")) {
                // On "Fail", the English alert's OK closes the activity, because there is no list
                // to show.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    @SuppressWarnings("unused")
                    DeepLanguage deepLanguage=new DeepLanguage(WaitningEvalutionsActivity.this,myPerformanceDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(myPerformanceDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        public void onClick(final DialogInterface dialog, final int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // On "Unavailable" the alert has no action and the screen stays open with its
                // previous list.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Stores the meeting ids in fields for later requests, inflates a new popup view and binds its
     * fields, then acts on from: "schedule" shows the popup at once, while the view, feedback and
     * complete modes first call the server.
     */
    public void openPopUp(String scheduledEmpId, String perfSheduleId, String from, String perfInPersonReviewMeetingScheduleId,
                          String employeeName, String reviewName, String departmentName, String jobTitleName, String inPersonReviewMeetingScheduleSlotsId){


        this.inPersonReviewMeetingScheduleSlotsId = inPersonReviewMeetingScheduleSlotsId;
        this.perfInPersonReviewMeetingScheduleId = perfInPersonReviewMeetingScheduleId;
        // Placeholder mode; each from value below sets its own mode, and the button handlers
        // overwrite it before sending.
        schedulefromMethod = "view";
        this.scheduledEmpId = scheduledEmpId;
        this.perfSheduleId = perfSheduleId;

        LayoutInflater inflater = getLayoutInflater();
        // A new view on each call, so the EditText fields always refer to the most recent popup;
        // assignDataToPopup depends on that binding.
        View dialogView = inflater.inflate(R.layout.schedulinpersonreviewmeeting, null);
        dialogBuilder.setView(dialogView);

        buttonsLayout = (LinearLayout) dialogView.findViewById(R.id.approveRejectbuttonsLayout);
        reviewNameET = (EditText) dialogView.findViewById(R.id.reviewNameET);
        // Review, employee, department and job title fields are not focusable, so they display
        // server values and cannot be typed into.
        reviewNameET.setFocusable(false);
        employeeET = (EditText) dialogView.findViewById(R.id.employeeET);
        employeeET.setFocusable(false);
        departmentET = (EditText) dialogView.findViewById(R.id.departmentET);
        departmentET.setFocusable(false);
        dateET = (EditText) dialogView.findViewById(R.id.dateET);
        fromtimeET = (EditText) dialogView.findViewById(R.id.fromtimeET);
        totimeET = (EditText) dialogView.findViewById(R.id.totimeET);
        jobTitleET = (EditText) dialogView.findViewById(R.id.jobTitleET);
        jobTitleET.setFocusable(false);
        commentsTV = (TextView) dialogView.findViewById(R.id.commentsTV);
        comentsET = (EditText) dialogView.findViewById(R.id.comentsET);

        final TextView closeButton = (TextView) dialogView.findViewById(R.id.closeDialog);
        schedule_btn = (Button) dialogView.findViewById(R.id.schedule_btn);
        final Button approveFeedback = (Button) dialogView.findViewById(R.id.approveFeedback);
        final Button rejectFeedback = (Button) dialogView.findViewById(R.id.rejectFeedback);

        // Not focusable, so a tap opens the date picker through the click listener instead of the
        // keyboard.
        dateET.setFocusable(false);

        dateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendar(dateET);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // alertDialog1 is the dialog created from this view, either in the "schedule"
               // branch or in assignDataToPopup after the server answers.
               alertDialog1.dismiss();
            }
        });

        approveFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing schedulefromMethod makes the request carry only the common keys and
                // feedbackAction, and makes ViewScheduleTask show its result through the
                // empty-mode branch.
                schedulefromMethod = "";
                feedbackAction = "approve";
                createSceduleRequestObject();
            }
        });

        rejectFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                schedulefromMethod = "";
                feedbackAction = "reject";
                createSceduleRequestObject();
            }
        });

        fromtimeET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Process to get Current Time
                boolean is24HourViewSystem = false;
                // The picker uses 24-hour mode for any format other than "12hrsFormat", matching
                // the text format written by onTimeSet.
                if(!unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
                is24HourViewSystem = true;
                }
                final Calendar c = Calendar.getInstance();
                // The picker opens at the current time of day, not at a time already typed in the
                // field.
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                 parser = new SimpleDateFormat("hh:mm aa");
                 parserFor24HourFormat = new SimpleDateFormat("HH:mm");
                // Launch Time Picker Dialog

                TimePickerDialog tpd = new TimePickerDialog(WaitningEvalutionsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                        // Converts the 0–23 hour to 12-hour text: 0 gives "12 AM", 12 gives "12
                        // PM", 15 gives "03 PM", 9 gives "09 AM"; for example 15:05 becomes "03:05
                        // PM".
                        if(unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
                            if (sHour > 12) {
                                sHour -= 12;
                                AM_PM = "PM";
                            } else if (sHour == 0) {
                                sHour += 12;
                                AM_PM = "AM";
                            } else if (sHour == 12)
                                AM_PM = "PM";
                            else
                                AM_PM = "AM";
                            fromtimeET.setText(String.format("%02d",sHour) + ":" +
                                    String.format("%02d", sMinute) + " " + AM_PM);
                        }else{
                        
                            // In 24-hour mode the hour is kept as picked, so 15:05 is written as
                            // "15:05".
                            fromtimeET.setText(String.format("%02d", sHour) + ":" +
                                    String.format("%02d", sMinute));
                        }
                    }
                }, hour, minute, is24HourViewSystem);
                tpd.setTitle(getResources().getString(R.string.SelectTime));
                tpd.show();
            }
        });

        totimeET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Time
                boolean is24HourViewSystem = false;
                // Same rule as the from-time field: anything other than "12hrsFormat" gives a
                // 24-hour picker.
                if(!unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
                    is24HourViewSystem = true;
                }
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                parser = new SimpleDateFormat("hh:mm aa");
                parserFor24HourFormat = new SimpleDateFormat("HH:mm");
                // Launch Time Picker Dialog

                TimePickerDialog tpd = new TimePickerDialog(WaitningEvalutionsActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                        // Same 12-hour conversion as the from-time field, so both times reach the
                        // server in the same text format.
                        if(unitHoursFormat.equalsIgnoreCase("12hrsFormat")) {
                            if (sHour > 12) {
                                sHour -= 12;
                                AM_PM = "PM";
                            } else if (sHour == 0) {
                                sHour += 12;
                                AM_PM = "AM";
                            } else if (sHour == 12)
                                AM_PM = "PM";
                            else
                                AM_PM = "AM";
                            totimeET.setText(String.format("%02d",sHour) + ":" +
                                    String.format("%02d", sMinute) + " " + AM_PM);
                        }else{

                            totimeET.setText(String.format("%02d", sHour) + ":" +
                                    String.format("%02d", sMinute));
                        }
                    }
                }, hour, minute, is24HourViewSystem);
                tpd.setTitle(getResources().getString(R.string.SelectTime));
                tpd.show();
            }
        });

        schedule_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode depends on the button's displayed text: the viewFeedback path sets it
                // from R.string.Submit, and when that text equals "submit" ignoring case the
                // request saves feedback rather than a schedule.
                if(schedule_btn.getText().toString().equalsIgnoreCase("submit")){
                    schedulefromMethod = "saveFeedback";
                }else{
                    schedulefromMethod = "save";
                }
                // Copied into fields because createSceduleRequestObject reads date, times and
                // comments from them, not from the views.
                WaitningEvalutionsActivity.this.reviewName = reviewNameET.getText().toString();
                WaitningEvalutionsActivity.this.employeeName = employeeET.getText().toString();
                WaitningEvalutionsActivity.this.departmentName = departmentET.getText().toString();
                date = dateET.getText().toString();
                fromTime = fromtimeET.getText().toString();
                toTime = totimeET.getText().toString();
                comments = comentsET.getText().toString();

                // Date, from time and to time are checked in that order and only the first missing
                // one is reported; comments may be empty.
                if(dateET.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"Date is required.", Toast.LENGTH_SHORT).show();
                }else if(fromTime.isEmpty()){
                    Toast.makeText(getApplicationContext(),"From time is required.", Toast.LENGTH_SHORT).show();
                }else if(toTime.isEmpty()){
                    Toast.makeText(getApplicationContext(),"To time is required.", Toast.LENGTH_SHORT).show();
                }else{
                    createSceduleRequestObject();
                }
            }
        });


        // In "schedule" mode the popup shows the values passed in, without a server call; the
        // other modes show it only after ViewScheduleTask succeeds.
        if(from.equalsIgnoreCase("schedule")){
            schedule_btn.setText(R.string.ScheduleandNotify);
            employeeET.setText(employeeName);
            reviewNameET.setText(reviewName);
            departmentET.setText(departmentName);
            jobTitleET.setText(jobTitleName);

            alertDialog1 = dialogBuilder.create();
            alertDialog1.show();

        }
        // "view" and "viewFeedback" both fetch the meeting, and a successful result calls
        // assignDataToPopup, which fills and shows the popup.
        if(from.equalsIgnoreCase("view")){
            schedulefromMethod = "view";
            createSceduleRequestObject();
        }

        // In viewFeedback the comments label reads Feedback and the button reads Submit, which the
        // schedule button handler then turns into "saveFeedback".
        if (from.equalsIgnoreCase("viewFeedback")) {
            commentsTV.setText(R.string.Feedback);
            schedulefromMethod = "viewFeedback";
            schedule_btn.setText(R.string.Submit);
            createSceduleRequestObject();
        }

        // Fetches with mode "view" so the popup is filled and shown, with the schedule button
        // hidden and the approve/reject buttons shown instead.
        if(from.equalsIgnoreCase("approverejectfeedback")){
            commentsTV.setText(R.string.Feedback);
            schedulefromMethod = "view";
            schedule_btn.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
            createSceduleRequestObject();
        }else if(from.equalsIgnoreCase("complete")){
            schedulefromMethod = "complete";
            createSceduleRequestObject();
        }

    }


    /**
     * Builds one request for every meeting mode: common identity keys, then fields that depend on
     * schedulefromMethod, then the ids and feedbackAction that openPopUp and the buttons stored.
     */
    public void createSceduleRequestObject(){
        sendData=new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("companyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

            // "save" sends the chosen date, times, comments and the slot id; "saveFeedback" below
            // sends the same date and times but puts comments under "feedBack" and omits the slot
            // id.
            if(schedulefromMethod.equalsIgnoreCase("save")){
                sendData.put("scheduledOn",date);
                sendData.put("scheduledFromTime", fromTime);
                sendData.put("scheduledToTime", toTime);
                sendData.put("scheduledComments", comments);
                sendData.put("inPersonReviewMeetingScheduleSlotsId", inPersonReviewMeetingScheduleSlotsId);
            }

            if(schedulefromMethod.equalsIgnoreCase("saveFeedback")){
                sendData.put("scheduledOn",date);
                sendData.put("scheduledFromTime", fromTime);
                sendData.put("scheduledToTime", toTime);
                sendData.put("feedBack", comments);
            }

            // These keys go with every mode; org.json's put with a null value removes the key, so
            // an id passed in as null is simply left out.
            sendData.put("fromMethod", schedulefromMethod);
            sendData.put("scheduledId",perfSheduleId);
            sendData.put("scheduledEmpId",scheduledEmpId);
            sendData.put("perfInPersonReviewMeetingScheduleId", perfInPersonReviewMeetingScheduleId);
            sendData.put("feedbackAction", feedbackAction);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Offline, the alert is shown and no task starts; the popup, if open, stays open.
        isInternetPresent=connectionDetector.isConnectingToInternet();
        if(isInternetPresent) {
            new ViewScheduleTask().execute();
        }else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    /**
     * Posts every meeting request to one endpoint, "viewInprocessMeeting", and leaves the parsed
     * reply in scheduleInPersonMeeting for onPostExecute.
     */
    private class ViewScheduleTask extends AsyncTask<Void, Void, String> {

        // can use UI thread here
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final Void... args) {

            // As in the list task, lower-case "success" matches the "Success" check ignoring case.
            String finalresult = "success", result = "Unavailable";

            try {

                result = CustomHttpClient.executeHttpPost(userServerUrl+ ServiceUrls.subUrl +"viewInprocessMeeting",sendData);
                System.out.println("resp:" + result);
                if (result.equalsIgnoreCase("Unavailable") || result.equals("")) {
                    finalresult = "Unavailable";
                } else {
                    scheduleInPersonMeeting = new ScheduleInPersonMeeting(result);

                    // Success again needs statusCode "200" and status "success"; otherwise the
                    // parsed model is kept so its message can be shown.
                    if(scheduleInPersonMeeting.getStatusCode().equalsIgnoreCase("200") && scheduleInPersonMeeting.getStatus().equalsIgnoreCase("success")) {

                    }else{
                        finalresult = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                finalresult = "Unavailable";
            }
            return finalresult;
        }

        // can use UI thread here
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);

            // The progress dialog is dismissed first; what follows depends on both the result word
            // and the current schedulefromMethod.
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // After a successful save, the English alert's OK also dismisses the meeting
                // popup; the DeepLanguage path leaves the popup open.
                if(schedulefromMethod.equalsIgnoreCase("save")) {
                    if (Language != null && !Language.equalsIgnoreCase("English")) {
                        @SuppressWarnings("unused")
                        DeepLanguage deepLanguage=new DeepLanguage(WaitningEvalutionsActivity.this,scheduleInPersonMeeting.getMessage());
                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(scheduleInPersonMeeting.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                            public void onClick(final DialogInterface dialog, final int which) {
                                alertDialog1.dismiss();
                            }
                        });
                        alertDialog.show();
                    }

                }
                // Viewing modes fill the popup with the fetched meeting and show it only now.
                if(schedulefromMethod.equalsIgnoreCase("view")||schedulefromMethod.equalsIgnoreCase("viewFeedback")){
                    assignDataToPopup();
                }
                // An empty mode means approve or reject was pressed; the message is shown over the
                // popup, which stays open.
                if (schedulefromMethod.isEmpty()) {
                    if (Language != null && !Language.equalsIgnoreCase("English")) {
                        @SuppressWarnings("unused")
                        DeepLanguage deepLanguage=new DeepLanguage(WaitningEvalutionsActivity.this, scheduleInPersonMeeting.getMessage());
                    } else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(scheduleInPersonMeeting.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }
                }

            } else if (result.equalsIgnoreCase("Fail")) {
                // Unlike the list and PDF tasks, this failure alert's OK only closes the alert, so
                // the activity and popup remain.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    @SuppressWarnings("unused")
                    DeepLanguage deepLanguage=new DeepLanguage(WaitningEvalutionsActivity.this,scheduleInPersonMeeting.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(scheduleInPersonMeeting.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // No service: an alert with no action, and the popup stays as it was.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }



    /**
     * Shows a date picker starting at today and writes the picked date into the given field using
     * the user's date pattern.
     */
    public void showCalendar(final EditText editText){
        // The calendar is kept in a field so the callback can change it and format it.
        calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String dateFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
                // Locale.US keeps month names and digits in one fixed form whatever the device
                // language, so the server receives the same text for the same date.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
                // DatePicker months are zero-based, like Calendar.MONTH, so the picked month is
                // set without adjustment.
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                editText.setText(simpleDateFormat.format(calendar.getTime()));


            }
        },year, month, day);
        datePickerDialog.show();
    }


    /**
     * Needs openPopUp to have bound the fields to the current view and the task to have set
     * scheduleInPersonMeeting; it fills every field from the response, then creates and shows the
     * popup.
     */
    public void assignDataToPopup() {
        reviewNameET.setText(scheduleInPersonMeeting.getReviewName());
        employeeET.setText(scheduleInPersonMeeting.getEmpName());
        departmentET.setText(scheduleInPersonMeeting.getDepartment());
        dateET.setText(scheduleInPersonMeeting.getScheduledOn());
        fromtimeET.setText(scheduleInPersonMeeting.getScheduledFromTime());
        totimeET.setText(scheduleInPersonMeeting.getScheduledToTime());
        jobTitleET.setText(scheduleInPersonMeeting.getJobTitle());
        comentsET.setText(scheduleInPersonMeeting.getScheduledComments());
        // A new dialog is created from the builder's current view on each call instead of reusing
        // alertDialog1.
        alertDialog1 = dialogBuilder.create();
        alertDialog1.show();
    }

    /**
     * Builds the PDF request and starts GetPrintDocumentask; cameFrom is sent as "pdfAction", and
     * unlike the other requests no companyId is added.
     */
    public void createRequestObjectForPrintDoc(String schedularId, String scheduledEmpId, String cameFrom) {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("scheduledId", schedularId);
            sendData.put("scheduledEmpId", scheduledEmpId);
            // pdfAction tells the server which document to produce for the given schedule and
            // employee.
            sendData.put("pdfAction", cameFrom);
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Offline, only the no-network alert appears and no PDF work starts.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetPrintDocumentask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    //To write permission in android while storing the pdf.
    public boolean isStoragePermissionGranted() {
        // From API 23 the write permission is checked at run time; when missing, a request with
        // code 1 is made and false is returned, and storing continues in
        // onRequestPermissionsResult. Below 23 the permission was granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("tag","Permission is granted");
                return true;
            } else {

                Log.v("tag","Permission is revoked");
                // Request code 1 is the value onRequestPermissionsResult checks before storing the
                // PDF.
                ActivityCompat.requestPermissions(WaitningEvalutionsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("tag","Permission is granted");
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to request code 1 and only when a PDF response is held, so the stored
        // pdfDataModel from the last fetch is what gets written.
        if (requestCode == 1 && pdfDataModel != null) {
            // An empty grantResults, as when the request is cancelled, counts as denied and shows
            // the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                storePdf();
            } else {
                Toast.makeText(this, "Permission denied to write to external storage", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //To store the pdf
    public void storePdf(){

        // Writes the PDF from the last response to Downloads and opens it; it runs only after
        // permission is known to be granted.
        String fileName = pdfDataModel.getFileName();

        // fileName comes from the server response and names a file in the Downloads folder.
        // openPdfFromRaw builds the same path, so both must change together.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName + ".pdf");
        // The canonical-path check stops names that climb out of Downloads; for example, a name
        // "../report" resolves to the parent folder, the check fails, and the method returns
        // without writing or a message.
        if (!isUnderDownloadsPath(file)) {
            return;
        }
        // The file content arrives as Base64 text in the response and is decoded in memory before
        // any file is opened.
        byte[] pdfBytes = Base64.decode(pdfDataModel.getFileData(), Base64.NO_WRAP);
        FileOutputStream fos = null;
        try {
            // FileOutputStream creates the file or truncates an existing one with the same name,
            // so a repeated download replaces the earlier copy.
            fos = new FileOutputStream(file);
            fos.write(pdfBytes);
            // The stream is closed in the try and again in finally; closing an already closed
            // FileOutputStream does nothing, and the finally covers a failed write.
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save the PDF file.", Toast.LENGTH_SHORT).show();
            // A failed write returns before opening, so the viewer is not pointed at an incomplete
            // file.
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Opening comes only after a successful write; an IOException from opening is only
            // printed.
            openPdfFromRaw(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares canonical paths so ".." segments and links are resolved before the prefix test; a
     * canonicalization failure returns false and stops the write.
     */
    private boolean isUnderDownloadsPath(File file) {
        try {
            String base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getCanonicalPath();
            // The test is a text prefix match on the canonical Downloads path.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    //to open the pdf which will be store in mobile
    void openPdfFromRaw(String fileName) throws IOException  {
        // Must match the path built in storePdf, or the viewer is pointed at a file that was never
        // written.
        // The authority is the one declared for the FileProvider, which gives the viewer a content
        // URI where a file URI would throw on Android 7 and later.
        Uri path = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName + ".pdf"));
        // The viewer is chosen by the system from the ACTION_VIEW action and the "application/pdf"
        // type.
        Intent objIntent = new Intent(Intent.ACTION_VIEW);
        // CLEAR_TOP only affects an existing instance of the viewer activity in its task.
        objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        objIntent.setDataAndType(path, "application/pdf");
        // The viewer reads the file through the content URI only, so it needs this read grant.
        objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // NEW_TASK is required because the intent is started from the application context,
            // which has no task of its own.
            objIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(objIntent);
        } catch (ActivityNotFoundException e) {
            // With no app able to show PDFs, only a toast appears; the file remains in Downloads.
            Toast.makeText(this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Fetches the document described by the sendData from createRequestObjectForPrintDoc and keeps
     * the parsed reply in pdfDataModel, where storePdf and onRequestPermissionsResult read it.
     */
    private class GetPrintDocumentask extends AsyncTask<Void, Void, String> {

        // can use UI thread here
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(final Void... args) {

            String finalresult = "success", result = "Unavailable";

            try {

                // Posts to the "printDocument" endpoint with the same status rules as the other
                // two tasks.
                result = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "printDocument", sendData);
                System.out.println("");
                if (result.equalsIgnoreCase("Unavailable") || result.equals("")) {
                    finalresult = "Unavailable";
                } else {
                    // The model is stored even on failure so its message can be shown, which also
                    // makes it non-null for onRequestPermissionsResult.
                    pdfDataModel = new PdfDataModel(result);

                    if (pdfDataModel.getStatusCode().equalsIgnoreCase("200") && pdfDataModel.getStatus().equalsIgnoreCase("success")) {

                    } else {
                        finalresult = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                finalresult = "Unavailable";
            }
            return finalresult;
        }

        // can use UI thread here
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // With permission the file is stored at once; otherwise the permission request is
                // pending and storing happens in onRequestPermissionsResult with the same
                // pdfDataModel.
                if(isStoragePermissionGranted()) {
                    storePdf();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // As in the list task, the English failure alert's OK closes the activity; the
                // DeepLanguage path does not.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    @SuppressWarnings("unused")
                    DeepLanguage deepLanguage = new DeepLanguage(WaitningEvalutionsActivity.this, pdfDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(pdfDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        public void onClick(final DialogInterface dialog, final int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // No service: an alert with no action, and nothing is written.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
}
