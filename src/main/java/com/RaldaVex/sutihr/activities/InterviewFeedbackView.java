/*
 * Shows and saves feedback for one interview. On creation it posts the logged-in user's details
 * and the feedback id from the launching intent to the server's view endpoint, then fills three
 * searchable spinners (status, rating, comment) from the reply. On submit it validates the choices
 * and posts them to the save endpoint. Both calls run as AsyncTasks that store the parsed reply in
 * the shared interviewFeedbackViewDataModel field in the background and read it back on the main
 * thread. Results go through one reused AlertDialog.Builder, and server messages are translated
 * first when the saved language is not English.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.InterviewFeedBacSearchablekAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.InterviewFeedbackModel;
import com.RaldaVex.sutihr.models.InterviewFeedbackViewDataModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The call order is onCreate, then initilizeUi, then createRequestObjectForView; the save path
 * starts only from the submit button's click listener.
 */
public class InterviewFeedbackView extends AppCompatActivity {



    RelativeLayout mainLayout;
    SearchableSpinner statusspinner,ratingspinner,commentsspinner;;
    EditText descreption ;
    Button submit;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    /**
     * interviewfeedbackid comes from the intent extra "interViewFeedbackId" and is sent in both
     * the view and the save request.
     */
    String userServerUrl,interviewfeedbackid;
    Dialog progressDialog;
    /**
     * One builder is reused for every dialog: title, message and positive button are set again
     * before each show(), while setCancelable(false), set once in initilizeUi, carries over to all
     * of them.
     */
    android.app.AlertDialog.Builder alertDialog;;
    /**
     * sendData feeds the view request and submitData the save request; the tasks read these
     * fields, so each must be built before its task is executed.
     */
    JSONObject sendData,submitData;
    /**
     * Written in doInBackground by whichever task ran last and read in onPostExecute, so the
     * message shown always belongs to the most recent reply.
     */
    InterviewFeedbackViewDataModel interviewFeedbackViewDataModel;
    TextView interviewfeedbackname;
    ArrayList<InterviewFeedbackModel> interviewfeedbackList;
    InterviewFeedBacSearchablekAdapter interviewFeedBackAdapter,interviewFeedBackAdapter1,interviewFeedBackAdapter2;
    /**
     * commentDescriptionList pairs comment ids with their description text (held in getShift),
     * used to prefill the description box.
     */
    ArrayList<ShiftTypeModel> statusList,commentDescriptionList;
    ArrayList<ShiftTypeModel> ratingList;
    ArrayList<ShiftTypeModel> commentsList;
    TextView errorMessage ;
    /**
     * Snapshot of the description taken in checkValidation and sent as feedbackDesc, so the
     * validated text is the text submitted.
     */
    String descre;
    /**
     * Any value other than "English" (case-insensitive), including the empty default, sends server
     * messages down the translation paths.
     */
    String Language;

    /**
     * "-1" means nothing chosen and matches the placeholder entry's id, so checkValidation blocks
     * the submit while either of the first two is still "-1"; commentsId stays null until a real
     * comment is picked.
     */
    String statusId = "-1",ratingId = "-1",commentsId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interviewfeedbackviewlayout);

        connectionDetector = new ConnectionDetector(this);
        // Base server URL read once; both tasks append ServiceUrls.subUrl and an endpoint name to
        // it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();


        SharedPreferences languagePref = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = languagePref.getString("Language", "");

        // initilizeUi must run first: it reads the feedback id and builds alertDialog, and
        // createRequestObjectForView needs both, the dialog for its offline branch.
        initilizeUi();
        createRequestObjectForView();
    }

    public  void  initilizeUi(){
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);


        this.progressDialog = RaldavexProgress.CustomProgress(this);
        interviewfeedbackid = getIntent().getStringExtra("interViewFeedbackId");
        statusspinner = findViewById(R.id.statusspinner);
        ratingspinner = findViewById(R.id.ratingspinner);
        commentsspinner = findViewById(R.id.commentsspinner);
        interviewfeedbackname = findViewById(R.id.interviewfeedbackname);
        descreption = findViewById(R.id.descreption);
        errorMessage = findViewById(R.id.descerrorMessage);
        submit = findViewById(R.id.submit);
        mainLayout = findViewById(R.id.mainLayout);


        // Builder created here so every later branch, including the offline alert in onCreate, has
        // it ready.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);

        descreption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any edit to the description hides its error label, including text set by the
                // comment spinner.
                errorMessage.setVisibility(View.GONE);

            }
        });
        statusspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is accepted, and after setDataToAnouncementsList that is the
                // placeholder with id "-1", so picking it again returns statusId to "not chosen".
                if(position>=0) {
                    statusId = statusList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ratingspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same rule as status: the placeholder at index 0 sets ratingId back to "-1".
                if(position>=0) {
                    ratingId = ratingList.get(position).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        commentsspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Unlike the other two spinners, position 0 counts as no comment: the else branch
                // clears commentsId and empties the description.
                if(position>0) {
                    commentsId = commentsList.get(position).getId();


                    boolean isEqual =false;

                    int position1=0;
                    // Linear search by id; for example, picking a comment with id "7" whose entry
                    // sits at index 3 of commentDescriptionList puts that entry's text in the box,
                    // and with no match the box is cleared.
                    for(int a=0; a<commentDescriptionList.size(); a++){
                       if(commentsId.equals(commentDescriptionList.get(a).getId())) {
                           isEqual = true;
                           position1=a;
                           break;
                       }
                       else{
                           isEqual = false;
                       }

                    }
                    if(isEqual){

                        String desc = commentDescriptionList.get(position1).getShift();
                        descreption.setText(desc);


                    }
                    else{

                            descreption.setText("");

                    }


                }
                else {

                    commentsId = null;
                    descreption.setText("");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking only validates; the request is built and sent from checkValidation when
                // all checks pass.
                checkValidation();
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled, and it closes the screen; every item still
        // returns true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    public void checkValidation(){
        descre = descreption.getText().toString();


        // The checks run in order status, rating, description and stop at the first gap; a
        // description of only spaces is not equal to "" and passes.
        if(statusId.equalsIgnoreCase("-1")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.StatusisRequired);
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }else if(ratingId.equalsIgnoreCase("-1")){
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.RatingisRequired);
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }else if(descre.equalsIgnoreCase("")){
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Descriptionisrequired);
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }else{
            // All three checks passed, so the save request is built and, if online, sent.
            createRequestObjectSubmit();
        }


    }

    public void createRequestObjectSubmit(){
        // A fresh object per submit, so nothing from an earlier attempt carries into the new
        // request.
        submitData = new JSONObject();

        try {
            submitData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            submitData.put("usn",HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            submitData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            submitData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            submitData.put("appversion",HRSharedPreferences.getAppVersion(getApplicationContext()));
            // The company id is sent only with the save request, and it is read with the activity
            // context rather than the application context.
            submitData.put("loginCompanyId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            submitData.put("userServerURL",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            submitData.put("deviceType","android");
            submitData.put("interviewFeedbackId",interviewfeedbackid);
            submitData.put("statusId",statusId);
            submitData.put("ratingId",ratingId);
            // commentsId is null when no comment was chosen; Android's JSONObject.put removes the
            // mapping for a null value, so the request then has no feedbackComments key.
            submitData.put("feedbackComments",commentsId);
            submitData.put("feedbackDesc",descre);



        } catch (JSONException e) {
            // A JSON error is only logged; the request still goes out with whatever fields were
            // put before it.
            e.printStackTrace();
        }
        // Connectivity is checked after the body is built; when offline an alert is shown and
        // nothing is sent.
        isInternetPresent = connectionDetector
                .isConnectingToInternet();
        if (isInternetPresent){
            new SubmitInterviewFeedbackTask().execute();
        }
        else{
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }

    }





    public void createRequestObjectForView() {
        // Carries the same user fields as the save request, minus the company id and the chosen
        // values.
        sendData = new JSONObject();

        try {
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn",HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType","android");
            sendData.put("interviewFeedbackId",interviewfeedbackid);



        } catch (Exception e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector
                .isConnectingToInternet();
        if (isInternetPresent){
            new GetInterviewFeedBackListTask().execute();
        }
        else{
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK,null);
            alertDialog.show();
        }

    }

    public class SubmitInterviewFeedbackTask extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog opened here is dismissed in onPostExecute whatever the result.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // result stays "Unavailable" when the reply is "Unavailable" or empty, or when the
            // post or the parsing throws. "success" needs status code "200" and status "success";
            // any other parsed reply gives "Fail".
            String result = "Unavailable";
            String response = "Unavailable";
            try {
                String url = userServerUrl+ ServiceUrls.subUrl+"saveInterviewFeedback";
                response = CustomHttpClient
                        .executeHttpPost(url,submitData);
                System.out.println("aresponse :"+response);
                if(!response.equalsIgnoreCase("Unavailable")&&!response.equals("")) {
                    // The model is built from the raw reply on the background thread and kept in
                    // the shared field for onPostExecute.
                    interviewFeedbackViewDataModel = new InterviewFeedbackViewDataModel(response);
                    if (interviewFeedbackViewDataModel.getStatusCode().equalsIgnoreCase("200") && interviewFeedbackViewDataModel.getStatus().equalsIgnoreCase("success")) {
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
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Compared ignoring case, so the lowercase "success" set in doInBackground matches.
            if (result.equalsIgnoreCase("Success")) {

                // For a non-English language no dialog is built here; DeeplLanguageDForAlerts
                // shows the success dialog once translation finishes.
                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    new DeeplLanguageDForAlerts().execute(interviewFeedbackViewDataModel.getMessage());



                }

                else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(interviewFeedbackViewDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Raises the static callOnRessume flag on
                            // InterviewFeedbackListActivity before closing this screen.
                            InterviewFeedbackListActivity.callOnRessume = true;
                            finish();
                        }
                    });
                    alertDialog.show();

                }


            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    String msg = interviewFeedbackViewDataModel.getMessage();

                    // The failure message is handed to DeepLanguage together with this activity,
                    // and this branch builds no dialog of its own.
                    new DeepLanguage(InterviewFeedbackView.this, msg);

                }

                else {

                    // In English the failure dialog closes the screen when OK is pressed, so the
                    // user cannot retry from here.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(interviewFeedbackViewDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();

                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Network failures, empty replies and exceptions all end here, and OK closes the
                // screen.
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

    public class GetInterviewFeedBackListTask extends AsyncTask<Void, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            String result = "Unavailable";
            String response = "Unavailable";
            try {
                // Same reply handling as the save task, but against the view endpoint and with
                // sendData as the body.
                String url = userServerUrl+ ServiceUrls.subUrl+"viewInterviewFeedback";
                response = CustomHttpClient
                        .executeHttpPost(url,sendData);
                System.out.println("aresponse :"+response);
                if(!response.equalsIgnoreCase("Unavailable")&&!response.equals("")) {
                    interviewFeedbackViewDataModel = new InterviewFeedbackViewDataModel(response);
                    if (interviewFeedbackViewDataModel.getStatusCode().equalsIgnoreCase("200") && interviewFeedbackViewDataModel.getStatus().equalsIgnoreCase("success")) {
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
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // Only a successful load fills the form and makes the main layout visible.
                setDataToAnouncementsList();
            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")){

                    String msg = interviewFeedbackViewDataModel.getMessage();
                    new DeepLanguage(InterviewFeedbackView.this, msg);


                }
                else
                {

                    // A failed load closes the screen on OK, because no spinners were filled.
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(interviewFeedbackViewDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();

                }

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

        /**
         * Builds the three spinners from the model. Each list is sorted by display text and its
         * "-1" placeholder is then moved to the top, so selecting index 0 selects the placeholder.
         * The empty lists created first are replaced by the model's lists.
         */
        public void setDataToAnouncementsList() {
            statusList = new ArrayList<ShiftTypeModel>();
            commentsList = new ArrayList<ShiftTypeModel>();
            ratingList = new ArrayList<ShiftTypeModel>();
            commentDescriptionList= new ArrayList<>();


            mainLayout.setVisibility(View.VISIBLE);
            // Header text joins the FeedbackFor string, a space and the candidate's full name from
            // the reply.
            String fullname = getResources().getString(R.string.FeedbackFor)+" "+interviewFeedbackViewDataModel.getFullName();
            interviewfeedbackname.setText(fullname);

            statusList = interviewFeedbackViewDataModel.getStatusList();

           // A null list hides the spinner; an empty list leaves it visible with no adapter set.
           if(statusList!=null) {

               // Example: entries Good, Select (id "-1") and Average sort to Average, Good,
               // Select, and the loop below then yields Select, Average, Good.
               if (statusList.size() > 0)
                   Collections.sort(statusList, new Comparator<ShiftTypeModel>() {
                       public int compare(ShiftTypeModel s1, ShiftTypeModel s2) {
                           return s1.getShift().compareTo(s2.getShift());
                       }
                   });
               // Move the placeholder entry (id "-1") to the top
               if (statusList.size() > 0) {
                   for (int a = 0; a < statusList.size(); a++) {
                       if (statusList.get(a).getId().equals("-1")) {
                           ShiftTypeModel obj = statusList.get(a);
                           statusList.remove(a);
                           statusList.add(0, obj);
                           break;
                       }

                   }

               }






               if (statusList.size() > 0) {

                   interviewFeedBackAdapter = new InterviewFeedBacSearchablekAdapter(getApplicationContext(), statusList);
                   statusspinner.setAdapter(interviewFeedBackAdapter);
                   statusspinner.setSelection(0);


               }
           }
           else{
               statusspinner.setVisibility(View.GONE);
           }


            // Same sort and placeholder rule as status, except that the adapter is set even when
            // the list is empty.
            ratingList = interviewFeedbackViewDataModel.getRatingList();
            if(ratingList!=null) {

                if (ratingList.size() > 0)
                    Collections.sort(ratingList, new Comparator<ShiftTypeModel>() {
                        public int compare(ShiftTypeModel s1, ShiftTypeModel s2) {
                            return s1.getShift().compareTo(s2.getShift());
                        }
                    });
                if (ratingList.size() > 0) {
                    for (int a = 0; a < ratingList.size(); a++) {
                        if (ratingList.get(a).getId().equals("-1")) {
                            ShiftTypeModel obj = ratingList.get(a);
                            ratingList.remove(a);
                            ratingList.add(0, obj);
                            break;
                        }

                    }

                }


                // index 0 is the placeholder when one exists, so the starting state is "no rating
                // chosen".
                interviewFeedBackAdapter1 = new InterviewFeedBacSearchablekAdapter(getApplicationContext(), ratingList);
                ratingspinner.setAdapter(interviewFeedBackAdapter1);
                ratingspinner.setSelection(0);


            }else{
                ratingspinner.setVisibility(View.GONE);
            }



            // Same rules again; here the comment listener treats position 0 as no comment at all
            // rather than as id "-1".
            commentsList = interviewFeedbackViewDataModel.getCommentsList();

            if(commentsList!=null) {
                if (commentsList.size() > 0)
                    Collections.sort(commentsList, new Comparator<ShiftTypeModel>() {
                        public int compare(ShiftTypeModel s1, ShiftTypeModel s2) {
                            return s1.getShift().compareTo(s2.getShift());
                        }
                    });
                if (commentsList.size() > 0) {
                    for (int a = 0; a < commentsList.size(); a++) {
                        if (commentsList.get(a).getId().equals("-1")) {
                            ShiftTypeModel obj = commentsList.get(a);
                            commentsList.remove(a);
                            commentsList.add(0, obj);
                            break;
                        }

                    }

                }

                interviewFeedBackAdapter2 = new InterviewFeedBacSearchablekAdapter(getApplicationContext(), commentsList);
                commentsspinner.setAdapter(interviewFeedBackAdapter2);
                commentsspinner.setSelection(0);
            }
            else{
                commentsspinner.setVisibility(View.GONE);
            }

            // Assigned last; the comment spinner's listener reads it to prefill the description.
            commentDescriptionList = interviewFeedbackViewDataModel.getCommentDescriptionList();


        }

    }
    /**
     * Translates one server message into the saved language and shows it in the success dialog.
     * Its result is "Success", "fail" or "Unavailable". On any result the success dialog is shown,
     * with the untranslated message when the translation did not succeed.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        /**
         * Starts as the untranslated message and is replaced only by a successful translation, so
         * onPostExecute shows one or the other.
         */
        String text = "";

        @Override
        protected String doInBackground(String... args) {
            String result = "Unavailable";
            String apiKey = "YOUR_DEEPL_AUTH_KEY";
            // Exactly one message is passed in, and it is sent as a one-element "text" array.
            text = args[0];

            JSONObject jsonBody = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();
                textArray.put(args[0]);

                jsonBody.put("text", textArray);


                // Saved language names map to target codes; any name not listed falls back to
                // "en", and a null language leaves target_lang unset.
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            // for spanish
                            jsonBody.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            // for hungarian
                            jsonBody.put("target_lang", "hu");
                            break;
                        case "French":
                            jsonBody.put("target_lang", "fr");
                            break;
                        case "Chinese (Traditional)":
                            jsonBody.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            jsonBody.put("target_lang", "zh-Hans");
                            break;
                        case "German":
                            // code for german
                            jsonBody.put("target_lang", "de");
                            break;
                        default:
                            jsonBody.put("target_lang", "en");
                            break;
                    }
                }
            } catch (JSONException e) {
                // A JSON building error is rethrown unchecked instead of going on to the request.
                throw new RuntimeException(e);
            }

            java.net.HttpURLConnection connection = null;
            try {
                // Posts the JSON body to a translation web service, with the key sent in the
                // Authorization header.
                java.net.URL url = new java.net.URL("https://api-free.deepl.com/v2/translate");
                connection = (java.net.HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key " + apiKey);
                connection.setDoOutput(true);

                // The body is written and the stream closed before the response code is read.
                java.io.OutputStream os = connection.getOutputStream();
                try {
                    os.write(jsonBody.toString().getBytes());
                    os.flush();
                } finally {
                    os.close();
                }

                String responseBody = "";
                // Only an HTTP 200 reply is read; any other code leaves responseBody empty, which
                // gives "fail" below.
                if (connection.getResponseCode() == java.net.HttpURLConnection.HTTP_OK) {
                    java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(connection.getInputStream()));
                    StringBuilder responseStringBuilder = new StringBuilder();
                    try {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            responseStringBuilder.append(line);
                        }
                    } finally {
                        reader.close();
                    }
                    responseBody = responseStringBuilder.toString();
                }

                if (responseBody.equalsIgnoreCase("Unavailable") || responseBody.equals("")) {
                    result = "fail";
                } else {
                    JSONObject jsonResponse = new JSONObject(responseBody);
                    // Reads the first translation, for example
                    // {"translations":[{"text":"Guardado"}]} gives "Guardado".
                    String translatedText = jsonResponse.getJSONArray("translations").getJSONObject(0).getString("text");

                    text = translatedText;
                    result = "Success";
                }
            } catch (Exception e) {
                // Network or parsing errors are only logged: result stays "Unavailable" and text
                // keeps the original message.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // The connection is closed on every path once it has been opened.
                    connection.disconnect();
                }
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // Also clears the progress dialog in case it is still open when the translated message
            // arrives.
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (result != null) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                // OK behaves as on the English success path: it raises callOnRessume and closes
                // the screen.
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InterviewFeedbackListActivity.callOnRessume = true;
                        finish();
                    }
                });
                alertDialog.show();

            }
        }
    }


}
