/*
 * Builds a form for entering a goal or KPI and fills it with fixed sample values from local lists
 * and string resources. onCreate runs three steps in order: find the views, attach date pickers,
 * then build the shared sendData request. If a connection is present, the form is filled;
 * otherwise a no-network alert is shown. Both date fields share one Calendar, so the date picked
 * for one field becomes the starting date of the other field's picker. An AsyncTask is defined
 * that posts sendData to the getMyGoals service and reports success, failure or unavailability
 * through the shared alert builder.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AddKPIActivity extends AppCompatActivity {


    EditText goalNameET, startOn, dueOn;
    EditText owner;
    SearchableSpinner goalTypeSpinner, scoreScaleSpinner, goalStatusSpinner, effortToSpinner, prioritySpinner, metricTypeSpinner;
    RadioButton self, onBeHalfOf, publicRB, privateRB;
    TextInputEditText goalDescreptionET;
    Button updateGoalBtn;
    /**
     * One builder serves every alert in this activity, so a title, message or button set for one
     * alert stays on it until it is overwritten.
     */
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    Dialog progressDialog;
    ArrayList<KeyValueModel> goalTypeList, scoreScaleList, goalStatusList, effortList, priorityList, metricTypeList;
    /**
     * Built once in createRequestObject and read by the background task, so it must be filled
     * before that task runs.
     */
    JSONObject sendData;
    GoalTypeSearchableAdapter goalTypeSearchableAdapter, alignToSearchableAdapter, goalStatusSearchableAdapter, scoreScaleSearchableAdapter, prioritySearchableAdapter, metricTypeSpinnerAdapter;
    String userServerUrl;
    /**
     * Shared by both date listeners and both pickers, so the last date chosen in either field
     * seeds the next picker that opens.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Read from preferences in onCreate; the failure branch of the task compares it with English,
     * ignoring case, to choose how the server message is shown.
     */
    String Language;
    String message;

    /**
     * The steps run in a fixed order: initilizeUI must come first because the listeners need the
     * views, and the request needs userServerUrl and connectionDetector.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.addkpi);
        SharedPreferences pref = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = pref.getString("Language", "");
        initilizeUI();
        setOnClickListners();
        createRequestObject();


    }

    /**
     * This method is use to initialize the UI elements
     */
    public void initilizeUI() {
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);
        // Server base address for the logged-in user, read once here and used both in the request
        // body and in the task's service URL.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        Toolbar toolbar = (Toolbar) findViewById(R.id.goalDetails_toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home by closing
        // the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        goalNameET = (EditText) findViewById(R.id.goalNameET);
        owner = (EditText) findViewById(R.id.owner);
        goalTypeSpinner = (SearchableSpinner) findViewById(R.id.goleType);
        scoreScaleSpinner = (SearchableSpinner) findViewById(R.id.scoreScale);
        goalStatusSpinner = (SearchableSpinner) findViewById(R.id.goalStatus);

        effortToSpinner = (SearchableSpinner) findViewById(R.id.effort);
        prioritySpinner = (SearchableSpinner) findViewById(R.id.priority);
        metricTypeSpinner = (SearchableSpinner) findViewById(R.id.metricType);
        self = (RadioButton) findViewById(R.id.self);
        startOn = (EditText) findViewById(R.id.startOn);
        dueOn = (EditText) findViewById(R.id.dueOn);
        updateGoalBtn = (Button) findViewById(R.id.updateGoalBtn);
        publicRB = (RadioButton) findViewById(R.id.publicRB);
        privateRB = (RadioButton) findViewById(R.id.privateRB);

        goalDescreptionET = (TextInputEditText) findViewById(R.id.goalDescreptionET);

    }

    /**
     * This method is use to setListeners
     */
    public void setOnClickListners() {
        // Start-date listener: it writes the picked day into the shared calendar and then writes
        // the formatted value into startOn.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker reports months zero-based, as Calendar.MONTH does, so the values go
                // in unchanged; for example, monthOfYear 2 is March in both.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        // Due-date listener: the same steps as the start listener, but the result is written to
        // dueOn.
        final DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelTodate();
            }
        };
        startOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at whatever date the shared calendar holds now, which is today
                // until either field has been set.
                new DatePickerDialog(AddKPIActivity.this, 5, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        dueOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(AddKPIActivity.this, 5, todate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }


    /**
     * Formats with the user's saved date pattern, read fresh on each call; Locale.US fixes month
     * names and digits to English whatever the device locale is.
     */
    private void updateLabel() {
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(myFormat, Locale.US);

        startOn.setText(inputDateFormat.format(myCalendar.getTime()));
    }
    /**
     * Same formatting as updateLabel, but it writes to the due-date field.
     */
    private void updateLabelTodate() {
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(myFormat, Locale.US);

        dueOn.setText(inputDateFormat.format(myCalendar.getTime()));
    }

    /**
     * The up arrow just closes the activity; any other menu item is handled by the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * This method is to create a JSON request
     */
    private void createRequestObject() {
        // The same keys go into every request, taken from the logged-in user's stored details;
        // fromMethod is a single space here.
        sendData = new JSONObject();
        // If any put fails, the stack trace is printed and the object is kept with the keys added
        // so far; the connectivity check below still runs.
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("fromMethod", " ");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The connection is checked only once, at startup; when offline, the form stays empty and
        // only the alert is shown.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            addGoalDetailsToUI();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // A null listener means OK only closes the alert and the activity stays open.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();

        }
    }

    /**
     * This method is to add Goal Details to UI
     ***/

    public void addGoalDetailsToUI() {

        // The goal name and, at the end, the description come from string resources.
        goalNameET.setText(R.string.PMSImplementation);

        // New lists are made on each call, so calling this again replaces the adapters and does
        // not add to them.
        goalTypeList = new ArrayList<>();
        scoreScaleList = new ArrayList<>();
        goalStatusList = new ArrayList<>();
        effortList = new ArrayList<>();
        priorityList = new ArrayList<>();
        metricTypeList = new ArrayList<>();
        // Each list gets exactly one entry, keyed "1", so every spinner below offers a single
        // choice.
        goalTypeList.add(new KeyValueModel("1", "business"));
        scoreScaleList.add(new KeyValueModel("1", "7 point scale"));
        goalStatusList.add(new KeyValueModel("1", "new"));
        effortList.add(new KeyValueModel("1", "business goal"));
        metricTypeList.add(new KeyValueModel("1", "text"));
        priorityList.add(new KeyValueModel("1", "text"));


        // Each block sets its spinner's adapter only when its list has entries, then selects the
        // first entry; with the lists above, all six blocks run.
        if (goalTypeList.size() > 0) {
            goalTypeSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalTypeList);
            goalTypeSpinner.setAdapter(goalTypeSearchableAdapter);
            goalTypeSpinner.setSelection(0);
        }
        if (goalStatusList.size() > 0) {
            goalStatusSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), goalStatusList);
            goalStatusSpinner.setAdapter(goalStatusSearchableAdapter);
            goalStatusSpinner.setSelection(0);
        }
        if (scoreScaleList.size() > 0) {
            scoreScaleSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), scoreScaleList);
            scoreScaleSpinner.setAdapter(scoreScaleSearchableAdapter);
            scoreScaleSpinner.setSelection(0);
        }
        if (effortList.size() > 0) {
            // The effort list feeds effortToSpinner through the adapter field named
            // alignToSearchableAdapter.
            alignToSearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), effortList);
            effortToSpinner.setAdapter(alignToSearchableAdapter);
            effortToSpinner.setSelection(0);
        }
        if (metricTypeList.size() > 0) {
            metricTypeSpinnerAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), metricTypeList);
            metricTypeSpinner.setAdapter(metricTypeSpinnerAdapter);
            metricTypeSpinner.setSelection(0);
        }
        if (priorityList.size() > 0) {
            prioritySearchableAdapter = new GoalTypeSearchableAdapter(getApplicationContext(), priorityList);
            prioritySpinner.setAdapter(prioritySearchableAdapter);
            prioritySpinner.setSelection(0);
        }
        goalDescreptionET.setText(R.string.goaldescreption);
    }
    /**
     * This class is used for webservice calling.
     ***/

    private class MyGoalsDetailsTask extends AsyncTask<Void, Void, String> {

        /**
         * Shows the progress dialog on the UI thread before the request runs; onPostExecute
         * dismisses it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        protected String doInBackground(Void... param) {
            // Stays Unavailable unless a reply arrives that is neither Unavailable nor empty; an
            // exception also leaves it at Unavailable.
            String result = "Unavailable";

            try {

                //getting the response from the http call.
                String response1 = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "getMyGoals", sendData);
                System.out.println("resp:" + response1);

                // Any non-empty reply other than Unavailable counts as success; the body is not
                // parsed.
                if (!response1.equalsIgnoreCase("Unavailable") && !response1.equals("")) {
                    result = "success";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The comparison ignores case, so the lowercase success returned by doInBackground
            // matches here.
            if (s.equalsIgnoreCase("Success")) {
                addGoalDetailsToUI();
            } else if (s.equalsIgnoreCase("Fail")) {
                // For any stored language other than English, the message goes to DeepLanguage;
                // for English, an alert is shown whose OK button closes the activity.
                if(Language != null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(AddKPIActivity.this, message);

                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();

                        }
                    });
                    alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                // The service-unavailable alert has a null OK listener, so the user stays on the
                // form.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
}
