/*
 * Shows the comments on one goal, lets the user add a new comment and can switch into an edit mode
 * that updates an existing one. onCreate reads the goal id and login details, then
 * createRequestObject fills the shared sendData body and starts MyCommentsListTask, whose parsed
 * CommentDataModel feeds showKpiList and the list adapter. Saving goes validate →
 * createRequestCommentObject → CommentsTask; editing goes setUpdateComment → updatevalidate →
 * createRequestUpdateComment → updateCommentsTask. Each task posts sendData in the background and
 * maps the reply to success, fail or unavailable for a dialog. For a language other than English,
 * the success message is translated by a second task before it is shown, and confirming a success
 * reloads the list.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.CommentsListAdapter;
import com.RaldaVex.sutihr.models.CommentDataModel;
import com.RaldaVex.sutihr.models.CommentList;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity holds all screen state. Each builder method overwrites the single sendData field
 * just before starting its task, so a request always carries the body built last.
 */
public class CommentsListActivity extends AppCompatActivity {
    ListView taskListView;
    /**
     * Starts empty and is replaced by the list held in the parsed model each time showKpiList
     * runs.
     */
    ArrayList<CommentList> taskList;
    CommentsListAdapter commentsListAdapter;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    AlertDialog.Builder alertDialog;
    /**
     * Request body shared by every task. It is rebuilt by createRequestObject,
     * createRequestCommentObject or createRequestUpdateComment, then read on the background thread
     * by the task each of them starts.
     */
    JSONObject sendData;
    /**
     * Shown in onPreExecute of the three server tasks and dismissed in their onPostExecute. The
     * translation tasks dismiss it again.
     */
    Dialog progressDialog;

    private int goalId;
    /**
     * Assigned on the background thread by whichever server task parsed a reply last. It is then
     * read in onPostExecute and showKpiList for the list and for the message text.
     */
    CommentDataModel commentDataModel;
    /**
     * Holds the text from the "comment" extra until validate or updatevalidate overwrites it with
     * the current input field text.
     */
    private String StrComment;
    private Button cancel, save;
    private EditText newComments;
    String Language;
    String message;
    private boolean updateComment;
    /**
     * Starts from the "goalCommentId" extra and is replaced when setUpdateComment is called.
     * createRequestUpdateComment sends it as the id of the comment to change.
     */
    private int goalCommentId;
    private LinearLayout layoutList;
    /**
     * Base server address from the logged-in user's details. Each task appends ServiceUrls.subUrl
     * and an endpoint name to it.
     */
    String userServerUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android rejects window features
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.commentslist);
        // An unset preference gives "", which is not "English". The later checks therefore send
        // such users down the translation path, where the language switch falls to its "en"
        // default.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        // The order matters: initilizeUI finds the views, reads goalId and userServerUrl and
        // creates the connection detector, all of which the listener setup and the first request
        // use.
        initilizeUI();
        setOnClickListners();

        // Loads the comment list as soon as the screen opens.
        createRequestObject();
    }

    private void initilizeUI() {
        Bundle bn = getIntent().getExtras();
        if (bn != null) {
            // Without extras goalId keeps its default of 0, and 0 is what the list and save
            // requests then send.
            goalId = bn.getInt("goalId");
            goalCommentId = bn.getInt("goalCommentId");
            StrComment = bn.getString("comment");
            updateComment = bn.getBoolean("updateComment",false);
        }
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        setSupportActionBar((Toolbar) findViewById(R.id.kpi_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // A single builder is reused for every dialog on this screen. Each use sets title, message
        // and positive button again, so nothing from a previous dialog is carried over unless it
        // is left unset.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        connectionDetector = new ConnectionDetector(CommentsListActivity.this);
        progressDialog = RaldavexProgress.CustomProgress(CommentsListActivity.this);
        taskList = new ArrayList<>();

        newComments = (EditText) findViewById(R.id.newComments);
        save = (Button) findViewById(R.id.save);
        cancel = (Button) findViewById(R.id.cancel);
        layoutList = (LinearLayout) findViewById(R.id.layoutList);
        taskListView = (ListView) findViewById((R.id.taskListView));
    }

    private void setOnClickListners() {
        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            }
        });

        // The button starts in add mode. setUpdateComment switches it to update mode, and a
        // successful list reload switches it back.
        save.setText(getResources().getString(R.string.add));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




    }


    /**
     * Builds the list-fetch body, marked with fromMethod "comments" and the goalId, and starts
     * MyCommentsListTask. It runs from onCreate and again from the OK button after a successful
     * save or update, which is how the list refreshes.
     */
    private void createRequestObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(CommentsListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("fromMethod", "comments");
            sendData.put("deviceType", "android");
            sendData.put("goalId",goalId);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            // A JSON failure is only logged. The request still goes out with whatever keys were
            // put before the failure.
            e.printStackTrace();
        }
        // Connectivity is checked at call time. When offline, only a dialog is shown and no task
        // starts, so the list keeps its previous contents.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new MyCommentsListTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // A null listener lets the OK button just dismiss the dialog.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Switches the screen into edit mode for one existing comment. It prefills the input and
     * remembers goalCommentId, and it rebinds Save to the update flow instead of the add flow.
     */
    public void setUpdateComment(final String comment, int goalCommentId){
        // The list is hidden so that only the comment being edited stays on screen.
        layoutList.setVisibility(View.GONE);
        save.setText(getResources().getString(R.string.Update));
        newComments.setText(comment);
        this.goalCommentId = goalCommentId;

        // Replacing the listener is what turns Save from an add into an update. MyCommentsListTask
        // restores the add listener after its next successful load.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatevalidate();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds the comments from the last parsed reply. It must run only after a successful
     * MyCommentsListTask, because commentDataModel is read without a null check.
     */
    public void showKpiList() {
        taskList = commentDataModel.getCommentLists();
        // The list area is shown only when there is at least one comment. An empty list hides it
        // and leaves just the input area.
        if (!taskList.isEmpty()) {
            layoutList.setVisibility(View.VISIBLE);

        } else {
            layoutList.setVisibility(View.GONE);
        }
        // A new adapter is built on each reload, and it gets the activity and goalId along with
        // the list.
        commentsListAdapter = new CommentsListAdapter(CommentsListActivity.this, taskList,goalId);
        taskListView.setAdapter(commentsListAdapter);
        commentsListAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar back arrow closes the screen the same way Cancel does.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The only check is for an empty string, so input made only of spaces passes and is sent as
     * the comment.
     */
    private void validate() {
        StrComment = newComments.getText().toString();
        if (StrComment.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Commentisrequired);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling dismisses the alert and keeps the typed state, so the user can
                    // keep typing.
                    dialog.cancel();
                }
            });
            alertDialog.show();
        } else {
            createRequestCommentObject();
        }
    }

    /**
     * Builds the save body with the goalId and the validated goalComment text, without fromMethod,
     * then starts CommentsTask if the device is online.
     */
    private void createRequestCommentObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(CommentsListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("goalId", goalId);
            sendData.put("goalComment", StrComment);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new CommentsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    /**
     * Same empty-text check as validate, but on success it leads to the update request instead of
     * a new comment.
     */
    private void updatevalidate() {
        StrComment = newComments.getText().toString();
        if (StrComment.isEmpty()) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Commentisrequired);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        } else {
            createRequestUpdateComment();
        }
    }

    /**
     * The update body identifies the comment by goalCommentId and carries the new goalComment
     * text. Unlike the save body it has no goalId.
     */
    private void createRequestUpdateComment() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(CommentsListActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(CommentsListActivity.this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("goalComment", StrComment);
            sendData.put("goalCommentId", goalCommentId);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new updateCommentsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Loads the goal's comments from the "editGoal" endpoint and, on success, fills the list and
     * puts Save back into add mode.
     */
    private class MyCommentsListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... arg0) {
            // The local constants are lowercase or mixed case, but onPostExecute compares them
            // with equalsIgnoreCase, so "success" still matches "Success".
            final String Success = "success", Fail = "Fail", Unavailable = "Unavailable";
            // Starts as Unavailable, so any exception in the try block, for example a null reply
            // failing the equalsIgnoreCase call, is reported as a service outage.
            String res = Unavailable;
            try {
                String url = userServerUrl + ServiceUrls.subUrl + "editGoal";
                String result = CustomHttpClient.executeHttpPost(url, sendData);
                System.out.println("comments" + result);
                // The literal "Unavailable" (in any case) or an empty body counts as an outage and
                // is never parsed.
                if (result.equalsIgnoreCase("Unavailable") || result.equals("")) {
                    res = Unavailable;
                } else {
                    commentDataModel = new CommentDataModel(result);
                    // Both checks must pass: statusCode "200" with status "success" gives Success,
                    // but statusCode "200" with status "error", or "500" with "success", gives
                    // Fail.
                    if (commentDataModel.getStatusCode().equalsIgnoreCase("200") &&
                            commentDataModel.getStatus().equalsIgnoreCase("success")) {
                        res = Success;
                    } else {
                        res = Fail;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return res;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            progressDialog.dismiss();
            if (res.equalsIgnoreCase("Success")) {
                // The list is bound before the button is reset, so after an edit the list becomes
                // visible again and Save goes back to adding.
                showKpiList();
                save.setText(getResources().getString(R.string.add));
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validate();
                    }
                });
            } else if (res.equalsIgnoreCase("Fail")) {
                // For any language other than English, including an unset preference, the server
                // message goes to DeepLanguage and no dialog from this class is shown.
                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    new DeepLanguage(CommentsListActivity.this,  commentDataModel.getMessage());

                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(commentDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On a failed load, confirming the alert closes the screen, because
                            // there is no list to show.
                            finish();
                        }
                    });
                    alertDialog.show();

                }
            } else if (res.equalsIgnoreCase("Unavailable")) {
                // Only this branch leaves the screen open after a failure, with a dismiss-only
                // dialog.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }

    /**
     * Posts a new comment to the "saveComment" endpoint and reports the server's message.
     * Confirming the success dialog reloads the list and clears the input.
     */
    private class CommentsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... arg0) {
            final String Success = "success", Fail = "Fail", Unavailable = "Unavailable";
            String res = Unavailable;
            try {
                String url = userServerUrl + ServiceUrls.subUrl + "saveComment";
                String result = CustomHttpClient.executeHttpPost(url, sendData);
                // Logs both the request body and the raw reply to standard output.
                System.out.println("comments" + sendData+result);
                if (result.equalsIgnoreCase("Unavailable") || result.equals("")) {
                    res = Unavailable;
                } else {
                    commentDataModel = new CommentDataModel(result);
                    // Same rule as the list load: both statusCode "200" and status "success" are
                    // needed.
                    if (commentDataModel.getStatusCode().equalsIgnoreCase("200") &&
                            commentDataModel.getStatus().equalsIgnoreCase("success")) {
                        res = Success;
                    } else {
                        res = Fail;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return res;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            progressDialog.dismiss();
            if (res.equalsIgnoreCase("Success")) {

                  if (Language != null && !Language.equalsIgnoreCase("English")) {
                    // The server message is passed through the translation task, and its
                    // onPostExecute shows the success dialog and does the reload.
                    new DeeplLanguageDForAlertsUpdate().execute(commentDataModel.getMessage());
                } else {

                      alertDialog.setTitle(getResources().getString(R.string.Success));
                      alertDialog.setMessage(commentDataModel.getMessage());
                      alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {

                              // Reloading through createRequestObject rebuilds sendData, so the
                              // save body is dropped before the list request goes out.
                              createRequestObject();
                              newComments.setText("");

                          }
                      });
                      alertDialog.show();
                }

            } else if (res.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    new DeepLanguage(CommentsListActivity.this,  commentDataModel.getMessage());

               } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(commentDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A failed save closes the screen when the alert is confirmed, and the
                            // typed text is lost.
                            finish();
                        }
                    });
                    alertDialog.show();

                }



            } else if (res.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }

    /**
     * Sends an edited comment to the "updateComment" endpoint. Its result handling matches
     * CommentsTask, except that a translated success goes through DeeplLanguageDForAlerts.
     */
    private class updateCommentsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... arg0) {
            final String Success = "success", Fail = "Fail", Unavailable = "Unavailable";
            String res = Unavailable;
            try {
                String url = userServerUrl + ServiceUrls.subUrl + "updateComment";
                String result = CustomHttpClient.executeHttpPost(url, sendData);
                // Logs the request body and the raw reply together.
                System.out.println("comments" + sendData+result);
                if (result.equalsIgnoreCase("Unavailable") || result.equals("")) {
                    res = Unavailable;
                } else {
                    commentDataModel = new CommentDataModel(result);
                    if (commentDataModel.getStatusCode().equalsIgnoreCase("200") &&
                            commentDataModel.getStatus().equalsIgnoreCase("success")) {
                        res = Success;
                    } else {
                        res = Fail;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return res;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            progressDialog.dismiss();
            if (res.equalsIgnoreCase("Success")) {


                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    // The two translation tasks match in their success dialog and reload. They
                    // differ only in how they handle a JSON error while building the request.
                    new DeeplLanguageDForAlerts().execute(commentDataModel.getMessage());
                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(commentDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Reloading the list after an update also returns the button to add
                            // mode, through MyCommentsListTask's success branch.
                            createRequestObject();
                            newComments.setText("");

                        }
                    });
                    alertDialog.show();
                }

            } else if (res.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    new DeepLanguage(CommentsListActivity.this,  commentDataModel.getMessage());

               } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(commentDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();

                }
            } else if (res.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }




    // Translates the server message into the user's language via DeepL before showing it
    private class DeeplLanguageDForAlertsUpdate extends AsyncTask<String, Void, String> {
        /**
         * Starts as "", takes the original message at the start of doInBackground, and is replaced
         * only when a translation is parsed. onPostExecute shows whatever it holds at that point.
         */
        String text="";
        @Override
        protected String doInBackground(String... arg0) {
            // The returned result is not read by onPostExecute, which relies only on the text
            // field.
            final String Success = "success", Fail = "fail", Unavailable = "Unavailable";
            String res = Unavailable;
            String language;
            String response="";
            JSONObject requestObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                // The translation request takes an array of texts. Only one message is sent, so
                // only the first entry of the reply is read later.
                jsonArray.put(arg0[0]);
                text = arg0[0];
                requestObject.put("text", jsonArray);
                // Maps the stored display name to a target language code. For example "German"
                // becomes "de", and any name not listed, including "", falls to "en".
                if(Language!=null){
                    switch (Language) {
                        case "Spanish":
                            language = "es";
                            requestObject.put("target_lang", language);
                            break;
                        case "Hungarian":
                            language = "hu";
                            requestObject.put("target_lang", language);
                            break;
                        case "French":
                            language = "fr";
                            requestObject.put("target_lang", language);
                            break;
                        case "German":
                            language = "de";
                            requestObject.put("target_lang", language);
                            break;
                        case "Chinese (Traditional)":
                            language = "zh-Hant";
                            requestObject.put("target_lang", language);
                            break;
                        case "Chinese (Simplified)":
                            language = "zh-Hans";
                            requestObject.put("target_lang", language);
                            break;
                        default:
                            language = "en";
                            requestObject.put("target_lang", language);
                            break;
                    }
                }

            } catch (JSONException e) {
                // A JSON error here is logged. The request is still sent, possibly without
                // target_lang.
                e.printStackTrace();
            }
            try {
                // Fixed public endpoint of the translation API. The body is JSON with "text" and
                // "target_lang".
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type","application/json");
                urlConnection.setRequestProperty("Authorization", "DeepL-Auth-Key " + "YOUR_DEEPL_AUTH_KEY");
                // setDoOutput must be set before getOutputStream so the connection can send a
                // request body with the POST.
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                os.write(requestObject.toString().getBytes());
                os.flush();
                os.close();
                int responseCode = urlConnection.getResponseCode();
                // Only a 200 reply is read. Any other code leaves response empty, which becomes
                // Fail below, and onPostExecute shows the untranslated message for Fail.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Read the response
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String inputLine;
                    StringBuilder content = new StringBuilder();
                    // readLine drops line breaks, so multi-line JSON is joined into one string,
                    // which JSONObject still parses.
                    while ((inputLine = in.readLine()) != null) {
                        content.append(inputLine);

                    }
                    in.close();
                    response = content.toString();



                }
                } finally {
                    // The connection is released whether or not writing, reading or the response
                    // code threw.
                    urlConnection.disconnect();
                }

            if(response.equalsIgnoreCase("Unavailable") || response.equals("")){
                res = Fail;
            }else{
                // Any parsing error, for example a missing "translations" key, jumps to the catch
                // with text still holding the untranslated message.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("translations");

                // Takes the first translation because exactly one text was sent in the request
                // array.
                JSONObject text1 = jsonArray.getJSONObject(0);

                 text = text1.getString("text");


                    res = Success;

                }


            } catch (Exception e) {
                e.printStackTrace();

            }
            return res;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The calling task already dismissed the dialog, so this second dismiss has no visible
            // effect.
            progressDialog.dismiss();
            // text is shown as the success message either way: translated when the reply parsed,
            // otherwise the original server text.
            if (text != null) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming reloads the list with a fresh request body and clears the
                        // input, as the English path does.
                        createRequestObject();
                        newComments.setText("");

                    }
                });
                alertDialog.show();
            }

        }

    }



    // Translates the server message into the user's language via DeepL before showing it
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        /**
         * Same role as text in the other translation task: the original message until a
         * translation replaces it.
         */
        String text="";
        @Override
        protected String doInBackground(String... arg0) {
            final String Success = "success", Fail = "fail", Unavailable = "Unavailable";
            String res = Unavailable;
            String language;
            String response="";
            JSONObject requestObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(arg0[0]);
                text = arg0[0];
                requestObject.put("text", jsonArray);
                if(Language!=null){
                    switch (Language) {
                        case "Spanish":
                            language = "es";
                            requestObject.put("target_lang", language);
                            break;
                        case "Hungarian":
                            language = "hu";
                            requestObject.put("target_lang", language);
                            break;
                        case "French":
                            language = "fr";
                            requestObject.put("target_lang", language);
                            break;
                        case "German":
                            language = "de";
                            requestObject.put("target_lang", language);
                            break;
                        case "Chinese (Traditional)":
                            language = "zh-Hant";
                            requestObject.put("target_lang", language);
                            break;
                        case "Chinese (Simplified)":
                            language = "zh-Hans";
                            requestObject.put("target_lang", language);
                            break;
                        default:
                            language = "en";
                            requestObject.put("target_lang", language);
                            break;
                    }
                }

            } catch (JSONException e) {
                // Unlike the other translation task, a JSON error while building the request is
                // rethrown here instead of being logged.
                throw new RuntimeException(e);
            }
            try {
                // Same endpoint and body shape as the other translation task.
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type","application/json");
                urlConnection.setRequestProperty("Authorization", "DeepL-Auth-Key " + "YOUR_DEEPL_AUTH_KEY");
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                os.write(requestObject.toString().getBytes());
                os.flush();
                os.close();
                int responseCode = urlConnection.getResponseCode();
                // Only a 200 reply is read. For any other code the response stays "".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Read the response
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String inputLine;
                    StringBuilder content = new StringBuilder();
                    while ((inputLine = in.readLine()) != null) {
                        content.append(inputLine);

                    }
                    in.close();
                    response = content.toString();



                }
                } finally {
                    urlConnection.disconnect();
                }

                // An empty body means a non-200 reply. It maps to Fail, for which the untranslated
                // message is shown.
                if(response.equalsIgnoreCase("Unavailable") || response.equals("")){
                    res = Fail;
                }else{
                    // A parse failure jumps to the catch, and onPostExecute then shows the
                    // untranslated message.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("translations");

                    JSONObject text1 = jsonArray.getJSONObject(0);

                    // Replaces the original message with the first translated text.
                    text = text1.getString("text");


                    res = Success;

                }


            } catch (Exception e) {
                e.printStackTrace();

            }
            return res;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The update task dismissed the dialog before starting this one, so this dismiss
            // repeats that step.
            progressDialog.dismiss();
            if (text != null) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming reloads the list, which also restores add mode after the
                        // edit, and clears the input.
                        createRequestObject();
                        newComments.setText("");

                    }
                });
                alertDialog.show();
            }

        }

    }




}
