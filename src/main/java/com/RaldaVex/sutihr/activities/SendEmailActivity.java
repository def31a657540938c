/*
 * Composes an email to a job candidate and posts it to the HR server. onCreate reads the candidate
 * and process values from the launching intent, looks up the views and attaches their listeners.
 * When the caller asks for reply-to options, it first loads reply-to details with
 * GetSendEmailPopupdetailsTask to fill the two spinners. Pressing send checks the candidate
 * address and subject, converts the body to HTML, asks for confirmation, then builds the request
 * in createRequestObjectSendMail and posts it with SendEmailTask. Both tasks read the shared
 * sendData, progress dialog and alert builder, and report "success", "Fail" or "Unavailable";
 * success text for a non-English language goes through a DeepL translation task before the final
 * alert.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.ResumeEmployeeSearchableAdapter;
import com.RaldaVex.sutihr.adapters.StringSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.ResumeEmployeeModel;
import com.RaldaVex.sutihr.models.SendEmailDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendEmailActivity extends AppCompatActivity {
    /**
     * Wraps the reply-to address field; its hint switches between the employee wording and the
     * other-address wording as the reply-to choice changes.
     */
    TextInputLayout employeemail;
    /**
     * employeeMailId and employeeMailIdET are both bound to the same view, R.id.employeeMailId, in
     * initilizeUi, so writes through either name change one field.
     */
    EditText subjectET, mailBodyET, employeeMailId, employeeMailIdET, candidateNameET, candidateEmailIdET;
    TextView mailSubjectError, employeeSpinnerTextView, candidtaeEmailError;
    View employeeTVView;
    Button sendbtn;
    ScrollView scrollView;
    LinearLayout replyToLayout;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    /**
     * alertDialog is reused for every result and error alert, and each use resets the title,
     * message and positive button before show. confirmationAlertDialog only backs the send
     * confirmation. Both are made non-cancelable in onCreate.
     */
    AlertDialog.Builder alertDialog,confirmationAlertDialog;
    Dialog progressDialog;
    /**
     * Request body for whichever task runs next. Each request builder replaces it with a new
     * object, and the task's doInBackground posts it.
     */
    JSONObject sendData;
    String userServerUrl;
    SearchableSpinner replyToSpinner, employeeSpinner;
    ArrayList<String> replyToList;
    ArrayList<ResumeEmployeeModel> employeeList;
    /**
     * replyToOptions holds "employee" or "otheraddress" from the reply-to spinner, or the server's
     * replyTo value after details load; createRequestObjectSendMail picks the reply-to field to
     * send from it.
     */
    String selectionProcessId, resumeId, requisitionId, replyToOptions, replyToEmpId, htmlEncodedString, replyTo,
            showReplyTo, otherEmailId, replyEmployeeId, otherMailId, showreplyToOption,candidateName,candidateEmail,Language;
    SendEmailDataModel sendEmailDataModel, sendEmailToCandidateDataModel;
    String message;
    /**
     * Starts true and is only recomputed when the candidate address field is non-empty at send
     * time.
     */
    boolean isValidEmail = true;
    /**
     * Count selection callbacks of employeeSpinner (check) and replyToSpinner (check1); only
     * callbacks after the first one act. Both are reset to 0 when reply-to details load.
     */
    int check = 0, check1 = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendemail);
        // The intent supplies the ids sent with every request and the candidate's name and address
        // used to fill the form.
        selectionProcessId = getIntent().getStringExtra("selectionProcessId");
        resumeId = getIntent().getStringExtra("resumeId");
        requisitionId = getIntent().getStringExtra("requisitionId");
        candidateName = getIntent().getStringExtra("name");
        candidateEmail = getIntent().getStringExtra("emailId");
        // Compared with "true" ignoring case; any other value hides the reply-to controls and
        // sends empty reply-to fields.
        showreplyToOption= getIntent().getStringExtra("showreplyToOption");
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        confirmationAlertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        confirmationAlertDialog.setCancelable(false);
        alertDialog.setCancelable(false);
        progressDialog = RaldavexProgress.CustomProgress(this);
        connectionDetector = new ConnectionDetector(this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        // The stored language name, defaulting to an empty string, decides whether result messages
        // go through translation.
        SharedPreferences shared = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = (shared.getString("Language", ""));

        // initilizeUi must run before setItemClickLiteners, because the listeners are attached to
        // the views it looks up.
        initilizeUi();
        setItemClickLiteners();
        if(showreplyToOption.equalsIgnoreCase("true")){
            createRequestObjectToGetDetails();
        }else {
            replyToSpinner.setVisibility(View.GONE);
            employeeSpinner.setVisibility(View.GONE);
            employeeMailIdET.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the toolbar with a back arrow, fills the fixed reply-to choices, binds every view
     * field and fills the candidate fields from the intent values.
     */
    public void initilizeUi() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.email_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // Order matters: position 0 is "Employee" and position 1 is "Other Address", which the
        // reply-to listener and the setSelection(0/1) calls depend on.
        replyToList = new ArrayList<>();
        replyToList.add("Employee");
        replyToList.add("Other Address");

        candidateNameET = findViewById(R.id.candidateName);
        candidateEmailIdET = findViewById(R.id.candidateEmail);
        replyToSpinner = findViewById(R.id.replyTo);
        employeeSpinner = findViewById(R.id.employeespinner);
        employeeSpinnerTextView = findViewById(R.id.employeeSpinnerTextView);
        employeeTVView = (View) findViewById(R.id.employeeTVView);
        employeeMailId = findViewById(R.id.employeeMailId);
        employeeList = new ArrayList<>();
        employeemail = findViewById(R.id.employeemail);
        employeeMailIdET = findViewById(R.id.employeeMailId);
        replyToLayout = findViewById(R.id.replyToLayout);
        scrollView = findViewById(R.id.scrollView);
        subjectET = findViewById(R.id.subjectET);
        mailSubjectError = findViewById(R.id.mailSubjectError);
        candidtaeEmailError = findViewById(R.id.candidtaeEmailError);
        mailBodyET = findViewById(R.id.mailbody);
        sendbtn = findViewById(R.id.savebtn);
        candidateNameET.setText(candidateName);
        // A caller-supplied address is shown and made non-focusable so it cannot be edited; an
        // empty one leaves the field open for typing.
        if(!candidateEmail.equalsIgnoreCase("")){
            candidateEmailIdET.setText(candidateEmail);
            candidateEmailIdET.setFocusable(false);
        }
    }
    /**
     * The toolbar's home arrow closes the screen; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Attaches listeners that hide error labels on typing, react to the two spinners, and run
     * validation and confirmation on the send button.
     */
    public void setItemClickLiteners() {
        // Any edit of the candidate address hides its error label, so a shown error lasts only
        // until the next change.
        candidateEmailIdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                candidtaeEmailError.setVisibility(View.GONE);
            }
        });
        // Any edit of the subject hides the missing-subject error in the same way.
        subjectET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mailSubjectError.setVisibility(View.GONE);
            }
        });

        // Switches the address field between an employee picker and a free-typed other address.
        replyToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignore the selection events fired while the spinner is being set up
                check1 += 1;
                if (check1 > 1) {
                    if (position >= 0) {

                        // "Other Address" hides the employee picker and fills the field with
                        // otherEmailId from the loaded details, which is null if details never
                        // loaded.
                        if (position == 1) {
                            replyToOptions = "otheraddress";
                            employeemail.setHint(getResources().getString(R.string.OthermailAddress));
                            employeeSpinner.setVisibility(View.GONE);
                            employeeSpinnerTextView.setVisibility(View.GONE);
                            employeeTVView.setVisibility(View.GONE);
                            employeeMailIdET.setText(otherEmailId);
                        } else {
                            // "Employee" rebuilds the employee adapter, resets the picker to the
                            // "Select" entry at index 0 and clears the address, so an employee
                            // must be picked again.
                            ResumeEmployeeSearchableAdapter employeeAdapter = new ResumeEmployeeSearchableAdapter(SendEmailActivity.this.getApplicationContext(), employeeList);
                            employeeSpinner.setAdapter(employeeAdapter);
                            employeeSpinner.setVisibility(View.VISIBLE);
                            employeeSpinnerTextView.setVisibility(View.VISIBLE);
                            employeeTVView.setVisibility(View.VISIBLE);
                            employeeMailIdET.setVisibility(View.VISIBLE);
                            employeeSpinner.setSelection(0, false);
                            employeeMailIdET.setText("");
                            employeemail.setHint(getResources().getString(R.string.EmployeeEmailId));
                            replyToOptions = "employee";
                        }
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Positions index straight into employeeList, which after details load starts with the
        // "Select" placeholder; picking it sets replyToEmpId to "-1" and clears the address.
        employeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                check += 1;
                if (check > 1) {
                    if (position >= 0) {
                        replyToEmpId = employeeList.get(position).getId();
                        employeeMailIdET.setText(employeeList.get(position).getEmail());
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Checks run in order: missing candidate address, then a bad format, then a missing
        // subject; only when all pass is the confirmation shown.
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validity is only recomputed for non-empty input, so an empty field leaves
                // isValidEmail at its previous value.
                if(!candidateEmailIdET.getText().toString().isEmpty()){
                    isValidEmail = isValidEmail(candidateEmailIdET.getText().toString());
                }
                // An empty address shows the error label and moves focus to the field.
                if (candidateEmailIdET.getText().toString().isEmpty())  {
                    candidtaeEmailError.setVisibility(View.VISIBLE);
                    candidateEmailIdET.requestFocus();
                    focusOnView();
                } else if(!isValidEmail && candidateEmail.isEmpty()){
                    candidtaeEmailError.setText(R.string.Pleaseenteravalidemailaddress);
                    candidtaeEmailError.setVisibility(View.VISIBLE);
                }else if (subjectET.getText().toString().isEmpty()) {
                    mailSubjectError.setVisibility(View.VISIBLE);
                    mailSubjectError.requestFocus();
                }else {
                        // Html.toHtml turns the body's styling spans into HTML tags, and the
                        // result is kept in htmlEncodedString for the request.
                        Editable editable = mailBodyET.getText();
                        htmlEncodedString = Html.toHtml(editable);
                        confirmationAlertDialog.setTitle(getResources().getString(R.string.Confirmation));
                        confirmationAlertDialog.setMessage(getResources().getString(R.string.Pleaseconfirmtosendemail));
                        // Only the OK button builds and sends the request; Cancel just closes the
                        // dialog and nothing is posted.
                        confirmationAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                createRequestObjectSendMail();
                            }
                        });
                        confirmationAlertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                            }

                        });
                        confirmationAlertDialog.show();
                }
            }
        });
    }
    /**
     * Posted to the view's queue so it runs after pending layout work, then scrolls the candidate
     * address field using its top offset.
     */
    private final void focusOnView() {
        candidateEmailIdET.post(new Runnable() {
            @Override
            public void run() {
                candidateEmailIdET.scrollTo(0, candidateEmailIdET.getTop());
            }
        });
    }
    /**
     * Builds the send request from the logged-in user's details, the resume id, subject, HTML body
     * and reply-to choice, then starts SendEmailTask if a network is present.
     */
    public void createRequestObjectSendMail() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("companyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
            // The candidate address is only sent when the caller supplied none, that is, when the
            // user typed it.
            if(candidateEmail.equalsIgnoreCase("")){
                sendData.put("candidateEmailId", candidateEmailIdET.getText().toString());
            }
            sendData.put("subject", subjectET.getText().toString());
            sendData.put("mailContent", htmlEncodedString);
            // With reply-to shown, "otheraddress" sends the typed address as otherAddressMailId
            // and any other value sends replyToEmpId, which is the spinner's pick or the server's.
            if(showreplyToOption.equalsIgnoreCase("true")){
                sendData.put("replyToOptions", replyToOptions);
                if (replyToOptions.equalsIgnoreCase("otheraddress")){
                    sendData.put("otherAddressMailId", employeeMailIdET.getText().toString());
                }else {
                    sendData.put("replyToEmpId", replyToEmpId);
                }
            }else{
                // Without reply-to, both reply-to keys are sent as empty strings.
                sendData.put("replyToEmpId", "");
                sendData.put("replyToOptions", "");
            }
        } catch (Exception r) {
            r.printStackTrace();
        }
        // Connectivity is checked before starting the task; with no network a non-cancelable alert
        // is shown and nothing is sent.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new SendEmailTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Null or empty input gives false; otherwise the whole string must match
     * Patterns.EMAIL_ADDRESS, so "abc" fails because it has no "@".
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    /**
     * Builds the details request with the same user and resume fields but no subject, body or
     * reply-to keys, then starts GetSendEmailPopupdetailsTask if a network is present.
     */
    public void createRequestObjectToGetDetails() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("companyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
        } catch (Exception r) {
            r.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetSendEmailPopupdetailsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Posts sendData to the sendGeneralEMailToCandidate service and shows the outcome; success
     * closes the screen after the alert.
     */
    public class SendEmailTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            // Stays "Unavailable" when the response is "Unavailable" or empty, or when any
            // exception is thrown.
            String output = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "sendGeneralEMailToCandidate", sendData);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    sendEmailToCandidateDataModel = new SendEmailDataModel(response);
                    // Success needs both status code "200" and status "success"; any other code or
                    // status gives "Fail".
                    if (sendEmailToCandidateDataModel.getStatusCode().equalsIgnoreCase("200")) {
                        if (sendEmailToCandidateDataModel.getStatus().equalsIgnoreCase("success")) {
                            output = "success";
                        } else
                            output = "Fail";
                    } else
                        output = "Fail";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return output;
        }
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            // Matched ignoring case, so the "success" returned by doInBackground takes this
            // branch.
            if (result.equalsIgnoreCase("Success")) {
                // Any stored language other than English (case-insensitive) sends the server
                // message through translation. That task shows the success alert and closes the
                // screen, falling back to the untranslated message if translation fails.
                if(Language != null && !Language.isEmpty() && !Language.equalsIgnoreCase("English")){
                    DeeplLanguageDForAlerts tt = new DeeplLanguageDForAlerts();
                    tt.execute(sendEmailToCandidateDataModel.getMessage());
                }else {
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(sendEmailToCandidateDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();}
            } else if (result.equalsIgnoreCase("Fail")) {
                // Unlike the success branch, an empty stored language also counts as non-English
                // here; the server's failure message and this activity are passed to a new
                // DeepLanguage instead of showing the alert below.
                if(Language != null && !Language.equalsIgnoreCase("English")){
                    DeepLanguage tt = new DeepLanguage(SendEmailActivity.this,sendEmailToCandidateDataModel.getMessage());
                }else{
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(sendEmailToCandidateDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();}
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // A server that cannot be reached gives an alert that leaves the form open, so the
                // user can retry.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Loads the reply-to setup (current choice, other address, employee list) from
     * sendGeneralCandidateEmailDetails and fills the reply-to controls from it.
     */
    public class GetSendEmailPopupdetailsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... params) {
            String output = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "sendGeneralCandidateEmailDetails", sendData);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    sendEmailDataModel = new SendEmailDataModel(response);
                    if (sendEmailDataModel.getStatusCode().equalsIgnoreCase("200")) {
                        if (sendEmailDataModel.getStatus().equalsIgnoreCase("success")) {
                            output = "success";
                        } else
                            output = "Fail";
                    } else
                        output = "Fail";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return output;
        }
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The counters are reset so the setSelection calls below start from a known count.
            if (result.equalsIgnoreCase("Success")) {
                check = 0;
                check1 = 0;
                // replyToOptions and replyToEmpId take the server's values, so sending without
                // touching the spinners keeps the server's reply-to choice.
                replyTo = sendEmailDataModel.getReplyTo();
                replyToOptions = sendEmailDataModel.getReplyTo();
                otherEmailId = sendEmailDataModel.getOtherEmailId();
                showReplyTo = sendEmailDataModel.getShowReplyTo();
                replyEmployeeId = sendEmailDataModel.getReplyEmployeeId();
                replyToEmpId = sendEmailDataModel.getReplyEmployeeId();
                employeeList = sendEmailDataModel.getEmployeeList();
                // Names are compared with String.compareTo, which is case-sensitive, so upper-case
                // names sort before lower-case ones.
                if (employeeList.size() > 1) {
                    Collections.sort(employeeList, new Comparator<ResumeEmployeeModel>() {
                        @Override
                        public int compare(ResumeEmployeeModel o1, ResumeEmployeeModel o2) {
                            return o1.getEname().compareTo(o2.getEname());
                        }
                    });
                }
                // The placeholder is inserted after sorting so it always stays at index 0, the
                // position the spinner resets to.
                ResumeEmployeeModel resumeEmployeeModel = new ResumeEmployeeModel("-1", "Select", "");
                employeeList.add(0, resumeEmployeeModel);
                if (showReplyTo.equalsIgnoreCase("true")) {
                    StringSearchableAdapter replyToAdapter = new StringSearchableAdapter(SendEmailActivity.this, replyToList);
                    replyToSpinner.setAdapter(replyToAdapter);
                    // Finds the server's reply employee in the list; with [Select, A(id 7), B(id
                    // 9)] and replyEmployeeId "9", value becomes 2 and B's address fills the
                    // field.
                    if (replyTo.equalsIgnoreCase("employee")) {
                        ResumeEmployeeSearchableAdapter employeeAdapter = new ResumeEmployeeSearchableAdapter(SendEmailActivity.this.getApplicationContext(), employeeList);
                        employeeSpinner.setAdapter(employeeAdapter);
                        int value = 0;
                        for (int i = 0; i < employeeList.size(); i++) {
                            if (employeeList.get(i).getId().equalsIgnoreCase(replyEmployeeId)) {
                                value = i;
                                break;
                            }
                        }
                        // If no id matches, value stays 0 and the placeholder with its empty
                        // address is shown.
                        employeeSpinner.setSelection(value, false);
                        employeeMailIdET.setText(employeeList.get(value).getEmail());
                        replyToSpinner.setSelection(0, false);
                        replyToLayout.setVisibility(View.VISIBLE);
                    } else {
                        replyToLayout.setVisibility(View.VISIBLE);
                        // For any replyTo other than "employee", "Other Address" is selected and a
                        // non-empty server address fills the field.
                        replyToSpinner.setSelection(1, false);
                        employeeSpinner.setVisibility(View.GONE);
                        employeemail.setHint(getResources().getString(R.string.OtherEmailAddress));
                        if (!otherEmailId.equalsIgnoreCase("")) {
                            employeeMailIdET.setText(otherEmailId);
                        }

                    }
                } else {
                    // When the server says not to show reply-to, the spinners and address field
                    // are hidden even though the caller asked for them.
                    replyToSpinner.setVisibility(View.GONE);
                    employeeSpinner.setVisibility(View.GONE);
                    employeeMailIdET.setVisibility(View.GONE);
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // For English, the alert's OK closes the screen, because the form cannot be set up
                // without the details.
                if(Language != null && !Language.equalsIgnoreCase("English")){
                    DeepLanguage tt = new DeepLanguage(SendEmailActivity.this,sendEmailDataModel.getMessage());
                }else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(sendEmailDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();}
            } else if (result.equalsIgnoreCase("Unavailable")) {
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
    }
    /**
     * Translates one alert message with the DeepL v2 translate endpoint and shows it as the
     * success alert. On a non-200 reply or an exception, the untranslated message is shown.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        /**
         * Holds the translated text; on failure it is replaced with the untranslated server
         * message before display.
         */
        String text="";
        @Override
        protected String doInBackground(String... strings) {
            String output = "Unavailable";
            String apiKey = "YOUR_DEEPL_API_KEY"; // Replace with your DeepL API key
            String apiUrl = "https://api-free.deepl.com/v2/translate";

            // The body is a JSON object whose "text" array holds the single message, plus a
            // "target_lang" code picked from the stored language.
            JSONObject requestData = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                textArray.put(strings[0]);
                requestData.put("text", textArray);
                if(Language != null){

                    String language = Language;
                    // Names match exactly and case-sensitively; a name not listed, such as
                    // "Italian", falls to the default "en".
                    switch ((language != null) ? language : "") {
                        case "German":
                            requestData.put("target_lang", "de");
                            break;
                        case "French":
                            requestData.put("target_lang", "fr");
                            break;
                        case "Spanish":
                            requestData.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            requestData.put("target_lang", "hu");
                            break;
                        case "Chinese (Traditional)":
                            requestData.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            requestData.put("target_lang", "zh-Hans");
                            break;
                        default:
                            requestData.put("target_lang", "en");
                            break;
                    }
                }
            } catch (JSONException e) {
                // A JSON building failure is rethrown as a RuntimeException, which leaves
                // doInBackground without returning a result.
                throw new RuntimeException(e);
            }

            HttpURLConnection connection = null;
            try {

                URL url = new URL(apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                // The key is sent in the Authorization header with the "DeepL-Auth-Key " prefix.
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key " + apiKey);

                connection.setDoOutput(true);
                try (OutputStream outputStream = connection.getOutputStream()) {
                    // getBytes uses the platform's default charset to encode the JSON body.
                    outputStream.write(requestData.toString().getBytes());
                    outputStream.flush();
                }


                String responseString = "";
                // The body is only read for HTTP 200; any other code leaves responseString empty,
                // which gives "fail".
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }

                        responseString = response.toString();
                    }
                }

                // Takes the "text" of the first entry in the reply's "translations" array as the
                // message to show.
                if (!responseString.equalsIgnoreCase("Unavailable") && !responseString.equals("")) {
                    JSONObject r = new JSONObject(responseString);
                  JSONArray translationsArray = r.getJSONArray("translations");
                  JSONObject firstTranslation = translationsArray.getJSONObject(0);
                  text = firstTranslation.getString("text");
                  output = "Success";

                }else{
                    output = "fail";
                }
            }catch (Exception e) {
                // Any network or parse exception is only logged, so output stays "Unavailable" and
                // the untranslated message is shown.
                e.printStackTrace();
            } finally {
                // The connection is released in finally whether the request worked or not.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return output;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String result) {
            // The alert is titled Success in every case, because this task only runs after the
            // email was sent successfully; OK closes the screen.
            progressDialog.dismiss();
            super.onPostExecute(result);
            // A successful translation shows the translated text. On "fail" or "Unavailable", the
            // untranslated message is shown instead.
            if (!result.equalsIgnoreCase("Success")) {
                text = sendEmailToCandidateDataModel.getMessage();
            }
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.show();
        }
    }
}
