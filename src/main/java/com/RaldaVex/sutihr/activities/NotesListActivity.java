/*
 * Shows the notes attached to one resume and lets the user add, edit and delete them through a
 * backend reached at the logged-in user's server URL. onCreate reads the resume id and display
 * name from the launching intent and starts a list request. Each action builds a JSON body into
 * the shared sendData field, runs an AsyncTask that posts it and parses the reply into
 * notesDataModel, then reports the outcome in onPostExecute. The list reply also supplies the
 * visibility and note-type choices, so the add/edit popup only gets spinner entries after a list
 * load has succeeded. Successful saves and deletes reload the list from their OK button, and when
 * the stored Language is not English their success message is first sent to a translation service.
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
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.InterviewFeedBackAdapter;
import com.RaldaVex.sutihr.adapters.NotesListAdapter;
import com.RaldaVex.sutihr.models.NotesListDataModel;
import com.RaldaVex.sutihr.models.NotesModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesListActivity extends AppCompatActivity {

    ImageView add;
    /**
     * notesId holds the id of the note open in the popup, empty for a new note. The two selected
     * keys hold the chosen list entry ids, with "-1" meaning the Select entry. Language is read
     * from preferences in onCreate and picks between plain and translated alerts.
     */
    String resumeId, userServerUrl, notesId, selectedVisibilityKey, selectedNotesTypeKey, message, descreption, empName, Language;
    /**
     * Request body shared by all three request builders and their tasks. Each builder replaces it
     * just before starting its task, and the task reads it on the background thread, so it must be
     * set before execute is called.
     */
    JSONObject sendData;
    EditText descreptionET;
    /**
     * Parsed reply of the most recent save, delete or list task. It is written in doInBackground
     * and read later in onPostExecute and by the translation tasks when they fall back to the
     * untranslated message.
     */
    NotesListDataModel notesDataModel;
    /**
     * Spinner sources built by setDataToNotesList, each with a Select entry of id "-1" at index 0.
     * Both stay null until the first list load succeeds.
     */
    ArrayList<ShiftTypeModel> visibilityTypeList, notesTypeList;
    InterviewFeedBackAdapter interviewFeedBackAdapter, interviewFeedBackAdapter1;
    NotesListAdapter notesListAdapter;
    /**
     * dialog is the add/edit popup most recently opened, and SaveTask dismisses it on success.
     * progressDialog is shown in each request task's onPreExecute and dismissed in its
     * onPostExecute.
     */
    Dialog dialog, progressDialog;
    ListView notesListView;
    MaterialSpinner notesSpinner, visibilitySpinner;
    /**
     * Both builders are reused for every alert, so each use sets the title, message and buttons
     * again and replaces the listeners from the previous use.
     */
    AlertDialog.Builder alertDialog, deleteAlertDialog;
    /**
     * callOnresume makes onResume reload the list once. save decides whether the save body carries
     * the popup's notesId or an empty one.
     */
    boolean isInternetPresent, callOnresume = false, save = false;
    ConnectionDetector connectionDetector;
    Button savebtn, cancelbtn;
    TextView noListDataToDisplayTextView, noteName, descerrorMessage;
    /**
     * check and value count spinner selection callbacks for the notes-type and visibility
     * spinners.
     */
    int check = 0, value = 0, visibilityselectId, notesTypeselectId;
    String selectedVisibilityIdForUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initilizeUi looks up its views.
        setContentView(R.layout.noteslistlayout);

        connectionDetector = new ConnectionDetector(this);
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        deleteAlertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        deleteAlertDialog.setCancelable(false);
        alertDialog.setCancelable(false);
        // Every endpoint in the request tasks is built on this server URL, which is read once
        // here.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        SharedPreferences settings = this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // A Language missing from preferences reads as empty. That is not "English", so it also
        // takes the translated-alert paths and maps to "en" in the translation switch.
        Language = settings.getString("Language", "");
        // initilizeUi must run before the first request, because it sets resumeId and
        // progressDialog, and the list task's onPreExecute shows progressDialog.
        initilizeUi();
        createRequestObjectForResumeList();
    }

    public void initilizeUi() {
        // resumeId goes into every request body. If the extra is absent it is null, and org.json's
        // put with a null value leaves the key out of the body.
        resumeId = getIntent().getStringExtra("resumeId");
        // empName is only used in the popup title.
        empName = getIntent().getStringExtra("name");
        progressDialog = RaldavexProgress.CustomProgress(NotesListActivity.this);
        notesListView = findViewById(R.id.notesListView);
        add = findViewById(R.id.add);
        Toolbar toolbar = findViewById(R.id.interviewfeedback_toolbar);
        noListDataToDisplayTextView = (TextView) findViewById(R.id.noListDataToDisplayTextView);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just set, so these calls act on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty id and type names with isNewNotes true open a blank popup. The empty
                // notesId is what a new-note save then sends.
                showAddNotesPopup("", true, "", "", "");

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow closes the activity rather than navigating up.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so one set flag gives exactly one refresh on the
        // next resume.
        if (callOnresume) {
            createRequestObjectForResumeList();
            callOnresume = false;
        }
    }

    public void delete(String notesid) {

        // The shared builder is set up again on each call, so its OK listener always captures the
        // notesid passed to this call.
        deleteAlertDialog.setTitle(getResources().getString(R.string.Confirmtodelete));
        deleteAlertDialog.setMessage(getResources().getString(R.string.ClickonOKtodeletetherecord));
        deleteAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The delete request is only built and sent after OK; Cancel just closes the
                // confirmation.
                createRequestObjectToDelete(notesid);
            }
        });

        deleteAlertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        deleteAlertDialog.show();
    }

    public void showAddNotesPopup(String notesId, boolean isNewNotes, String visibilitytype, String noteType, String description) {
        // A fresh popup is made for each open, and the dialog field then refers to it for the
        // Cancel button and SaveTask.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.addnotes);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        // Copies the window's current attributes and overrides only the size, so the popup spans
        // the screen width and wraps its height.
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // The popup only closes through Cancel or a successful save.
        dialog.setCancelable(false);
        // Kept in a field because createRequestObjectToSave reads it later, when Save is pressed.
        this.notesId = notesId;
        visibilitySpinner = dialog.findViewById(R.id.visibilityTypeSpinner);
        noteName = dialog.findViewById(R.id.notename);
        noteName.setText(getResources().getString(R.string.NewNotefor) + " " + empName);
        notesSpinner = dialog.findViewById(R.id.notesTypeSpinner);
        descreptionET = dialog.findViewById(R.id.descreption);
        descerrorMessage = dialog.findViewById(R.id.descerrorMessage);
        savebtn = dialog.findViewById(R.id.save);
        cancelbtn = dialog.findViewById(R.id.cancel);
        descreptionET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editing the description hides the empty-description error shown by Save.
                descerrorMessage.setVisibility(View.GONE);
            }
        });


        // Before the first successful list load the list is null, so the spinner gets no adapter
        // and no entries.
        if (visibilityTypeList != null) {
            interviewFeedBackAdapter = new InterviewFeedBackAdapter(getApplicationContext(), visibilityTypeList);
            visibilitySpinner.setAdapter(interviewFeedBackAdapter);
            if (isNewNotes) {
                // A new note starts with position 1 selected instead of position 0, and the
                // selection listener then sets the key from that position.
                visibilitySpinner.setSelection(1);
            }
        }
        // Same setup for the note-type spinner, using its own adapter instance over notesTypeList.
        if (notesTypeList != null) {
            interviewFeedBackAdapter1 = new InterviewFeedBackAdapter(getApplicationContext(), notesTypeList);
            notesSpinner.setAdapter(interviewFeedBackAdapter1);
            if (isNewNotes) {
                notesSpinner.setSelection(1);
            }
        }

        // Edit mode matches the stored names to list entries case-insensitively. The first match
        // wins, and its key is set here so Save has it even before a listener fires. If nothing
        // matches, the key is reset to the Select entry, so one must be picked before Update passes.
        if (!isNewNotes) {
            // The same Save button sends an update in edit mode; only its label changes here.
            savebtn.setText(R.string.Update);
            selectedVisibilityKey = "-1";
            selectedNotesTypeKey = "-1";
            if (visibilityTypeList.size() > 0) {
                for (int i = 0; i < visibilityTypeList.size(); i++) {
                    // Example: with entries Select(-1), A(3), B(5) and a stored visibility of "b",
                    // the match is at i = 2. That sets the key to "5" and the spinner to position
                    // 3 without animation.
                    if (visibilityTypeList.get(i).getShift().equalsIgnoreCase(visibilitytype)) {
                        selectedVisibilityKey = visibilityTypeList.get(i).getId();
                        visibilitySpinner.setSelection(i + 1, false);
                        break;
                    }
                }
            }
            if (notesTypeList.size() > 0) {
                for (int i = 0; i < notesTypeList.size(); i++) {
                    if (notesTypeList.get(i).getShift().equalsIgnoreCase(noteType)) {
                        selectedNotesTypeKey = notesTypeList.get(i).getId();
                        notesSpinner.setSelection(i + 1, false);
                        break;
                    }
                }
            }
            // Only edit mode pre-fills the description; a new note starts empty.
            descreptionET.setText(description);
        }
        descerrorMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A change to the error label's own text also hides the label.
                descerrorMessage.setVisibility(View.GONE);
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; nothing is sent and the typed values are dropped
                // with it.
                dialog.dismiss();
            }
        });
        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: visibility, then note type, then description. Only the
                // first failing check shows its error, and a request is built only when all three
                // pass.
                if (selectedVisibilityKey == null || selectedVisibilityKey.equalsIgnoreCase("-1")) {
                    visibilitySpinner.setError(getResources().getString(R.string.PleaseSelectVisisbilityType));
                } else if (selectedNotesTypeKey == null || selectedNotesTypeKey.equalsIgnoreCase("-1")) {
                    notesSpinner.setError(getResources().getString(R.string.PleaseSelectNoteType));
                } else if (descreptionET.getText().toString().equalsIgnoreCase("")) {
                    descerrorMessage.setVisibility(View.VISIBLE);
                } else {
                    // The popup stays open while the request runs; SaveTask closes it only on
                    // success.
                    createRequestObjectToSave();
                }
            }
        });
        visibilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The counter grows on every callback. A negative position leaves the stored key
                // unchanged.
                value = value + 1;
                if (value > 0 && position >= 0) {
                    // The key comes from the same list the adapter was built on, so it matches the
                    // entry shown at that position.
                    selectedVisibilityKey = visibilityTypeList.get(position).getId();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // When no item is selected
            }
        });
        notesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                check = check + 1;
                if (check > 0 && position >= 0) {
                    // The note-type key is taken from notesTypeList at the reported position, the
                    // same way as the visibility key.
                    selectedNotesTypeKey = notesTypeList.get(position).getId();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // When no item is selected
            }
        });
        // Listeners are attached before show, so the first selection callback after showing
        // updates the keys.
        dialog.show();

    }

    public void createRequestObjectToSave() {
        // A fresh body replaces any earlier list or delete body in the shared field.
        sendData = new JSONObject();
        try {
            // The session fields come from the stored login details and match those sent by the
            // other two request builders. The note fields below are added on top of them.
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(NotesListActivity.this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(NotesListActivity.this).getLoginCompanyId());
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
            // The description is read from the popup at send time, not from the value passed in
            // when it opened.
            sendData.put("description", descreptionET.getText().toString());
            sendData.put("noteType", selectedNotesTypeKey);
            sendData.put("visibilityType", selectedVisibilityKey);
            // While save is false, the popup's notesId goes out: empty for a new note, the note's
            // id when editing.
            if (!save) {
                sendData.put("notesId", notesId);
            } else {
                sendData.put("notesId", "");
            }

        } catch (Exception e) {
            // A failure here is only printed. The body is still sent, holding whatever keys were
            // put before the failure.
            e.printStackTrace();
        }

        // Connectivity is checked after the body is built. When offline only the alert is shown,
        // nothing is sent and the popup stays open.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new SaveTask().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }


    }

    public void createRequestObjectToDelete(String notesId) {
        // The delete body carries the session fields plus the resume id and the id of the note to
        // remove.
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(NotesListActivity.this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
            // This is the parameter from the confirmed delete, not the notesId field set by the
            // popup.
            sendData.put("notesId", notesId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline nothing is deleted and the list is left as it is.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new DeleteNotesTask().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void createRequestObjectForResumeList() {
        // The list body carries only the session fields and the resume id.
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(NotesListActivity.this).getLoginCompanyId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(NotesListActivity.this).getLoginCompanyId());
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list request runs from onCreate, after each successful save or delete OK, and from
        // onResume when flagged.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetResumeFeedbackList().execute();

        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the delete body and turns the reply into one of three outcomes: "success", "Fail" or
     * "Unavailable". Each outcome gets its own alert.
     */
    public class DeleteNotesTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the progress dialog is visible before the
            // background post starts.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The default also stands when the post or the parsing throws, so any exception is
            // reported as unavailable.
            String response = "Unavailable";
            try {
                String result = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "deleteResumeNotes", sendData);

                // The HTTP client's "Unavailable" marker and an empty body both count as the
                // service being down.
                if ((result.equalsIgnoreCase("Unavailable")) || (result.equals(""))) {
                    response = "Unavailable";
                } else {
                    notesDataModel = new NotesListDataModel(result);
                    // Success needs both a status code of "200" and a status of "success". For
                    // example, code "200" with status "failure" gives "Fail".
                    if (!notesDataModel.getStatusCode().equalsIgnoreCase("200") || !notesDataModel.getStatus().equalsIgnoreCase("success")) {
                        response = "Fail";
                    } else {
                        response = "success";
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            progressDialog.dismiss();
            super.onPostExecute(response);
            progressDialog.dismiss();
            // The background result is lower-case "success", and the case-insensitive compare
            // still matches it.
            if (response.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    // The translation task shows the success alert itself, and its OK reloads the
                    // list.
                    new NotesListActivity.DeeplLanguageDForAlertsDelete().execute(notesDataModel.getMessage());

                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(notesDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Reloading from OK refreshes the list without the deleted note.
                            createRequestObjectForResumeList();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            } else if (response.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    String message = notesDataModel.getMessage();
                    // Non-English failures hand the server message to DeepLanguage instead of
                    // showing the alert below.
                    new DeepLanguage(NotesListActivity.this, message);

                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(notesDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // After a failed delete, OK closes the whole activity rather than
                            // returning to the list.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (response.equalsIgnoreCase("Unavailable")) {
                // Unavailable is reported with fixed strings, because there is no parsed reply to
                // take a message from.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Posts the add/edit body and maps the reply to the same three outcomes as the delete task.
     */
    public class SaveTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String response = "Unavailable";
            try {
                // The same endpoint serves adds and edits; only the notesId in the body differs.
                String result = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveOrUpdateResumeNote", sendData);

                if ((result.equalsIgnoreCase("Unavailable")) || (result.equals(""))) {
                    response = "Unavailable";
                } else {
                    // The parsed reply replaces the model from the last list load. Its message is
                    // what the alerts show, and notesList is rebuilt only by the next list load.
                    notesDataModel = new NotesListDataModel(result);
                    if (!notesDataModel.getStatusCode().equalsIgnoreCase("200") || !notesDataModel.getStatus().equalsIgnoreCase("success")) {
                        response = "Fail";
                    } else {
                        response = "success";
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            progressDialog.dismiss();
            super.onPostExecute(response);
            progressDialog.dismiss();
            if (response.equalsIgnoreCase("Success")) {
                // The popup is closed only on success. On Fail or Unavailable it stays behind the
                // alert, whose OK then finishes the activity.
                dialog.dismiss();
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    // The translated path also ends in a success alert whose OK reloads the list.
                    new NotesListActivity.DeeplLanguageDForAlertsSave().execute(notesDataModel.getMessage());

                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(notesDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // OK reloads the list so the saved note appears. The builder closes
                            // the alert on its own.
                            createRequestObjectForResumeList();
                        }
                    });
                    alertDialog.show();
                }
            } else if (response.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    String message = notesDataModel.getMessage();
                    new DeepLanguage(NotesListActivity.this, message);

                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(notesDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // After a failed save, OK closes the whole activity, discarding the
                            // open popup with it.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (response.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Loads the notes list and the two choice lists for the resume. On success it hands them to
     * setDataToNotesList.
     */
    public class GetResumeFeedbackList extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String response = "Unavailable";
            try {
                // This reply holds the notes and both spinner sources, which the other two
                // endpoints do not.
                String result = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "resumeNotesList", sendData);

                if ((result.equalsIgnoreCase("Unavailable")) || (result.equals(""))) {
                    response = "Unavailable";
                } else {
                    notesDataModel = new NotesListDataModel(result);
                    if (!notesDataModel.getStatusCode().equalsIgnoreCase("200") || !notesDataModel.getStatus().equalsIgnoreCase("success")) {
                        response = "Fail";
                    } else {
                        response = "success";
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            progressDialog.dismiss();
            super.onPostExecute(response);
            progressDialog.dismiss();
            if (response.equalsIgnoreCase("Success")) {

                // Only a successful load replaces the list and spinner sources; failures leave the
                // previous ones in place.
                setDataToNotesList();
            } else if (response.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    // Non-English failures pass the server message to DeepLanguage; English ones
                    // get the alert below.
                    new DeepLanguage(NotesListActivity.this, notesDataModel.getMessage());

                } else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(notesDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // A failed list load leaves nothing to show, so OK closes the
                            // activity.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (response.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            }
        }

        /**
         * Rebuilds the notes list and both spinner sources from the latest list reply, then binds
         * a new adapter to the list view.
         */
        public void setDataToNotesList() {
            ArrayList<NotesModel> notesList = new ArrayList<>();
            // New list objects are created here, so a popup opened earlier keeps its adapter over
            // the old lists.
            visibilityTypeList = new ArrayList<>();
            notesTypeList = new ArrayList<>();
            notesList.addAll(notesDataModel.getNotesModelArrayList());
            visibilityTypeList.addAll(notesDataModel.getVisibilityTypeArrayList());
            // Visibility entries are added first and Select is inserted in front of them, while
            // note types get Select first and their entries after. Both lists end up with Select
            // at index 0.
            visibilityTypeList.add(0, new ShiftTypeModel("-1", "Select"));
            // The "-1" id of this entry is what the Save check rejects as no choice made.
            notesTypeList.add(0, new ShiftTypeModel("-1", "Select"));


            notesTypeList.addAll(notesDataModel.getNoteTypeArrayList());
            notesListAdapter = new NotesListAdapter(NotesListActivity.this, notesList);
            notesListView.setAdapter(notesListAdapter);
            // setEmptyView then shows the text view or the list depending on whether the adapter
            // has items.
            noListDataToDisplayTextView.setVisibility(View.VISIBLE);
            notesListView.setEmptyView(noListDataToDisplayTextView);
            notesListAdapter.notifyDataSetChanged();


        }
    }

    /**
     * Translates the success message after a save and shows it. On any other status the
     * untranslated message is shown instead, and OK still reloads the list.
     */
    private class DeeplLanguageDForAlertsSave extends AsyncTask<String, Void, String> {
        /**
         * status stays "Unavailable" if anything below throws, which makes onPostExecute fall back
         * to the untranslated message. text holds the translation once one is read.
         */
        String status = "Unavailable";
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            // The body holds a text array with the single message and a target_lang code.
            JSONObject requestData = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();

                // Only the first argument is sent; execute is called with one message.
                textArray.put(params[0]); // Add the text from doInBackground to the 'text' array

                requestData.put("text", textArray);
                if (Language != null) {
                    // The switch maps the Language names to codes, e.g. "German" gives "de". Any
                    // other name, including an unset one, falls to "en".
                    switch (Language) {
                        case "Spanish":
                            requestData.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            requestData.put("target_lang", "hu");
                            break;
                        case "French":
                            requestData.put("target_lang", "fr");
                            break;
                        case "German":
                            requestData.put("target_lang", "de");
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
                // A JSON error while building the body is rethrown unchecked instead of becoming a
                // status.
                throw new RuntimeException(e);
            }
            HttpURLConnection connection = null;
            try {
                // The request goes straight from the app to the translation service over HTTPS,
                // not through the HR backend.
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                // Output must be enabled before getOutputStream is called to write the POST body.
                connection.setDoOutput(true);

                try (OutputStream os = connection.getOutputStream()) {
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    os.write(requestData.toString().getBytes());
                    os.flush();
                }

                // getResponseCode waits for the reply status. Only a 200 reply is read below.
                int responseCode = connection.getResponseCode();
                String responseString = "";
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        StringBuilder response = new StringBuilder();
                        String inputLine;

                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                        responseString = response.toString();
                    }
                }
                // An empty body (any non-200 reply) gives "fail". Otherwise the reply must be JSON
                // with a translations array.
                if ((responseString.equalsIgnoreCase("Unavailable")) || (responseString.equals(""))) {
                    status = "fail";
                } else {
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONArray translationsArray = jsonObject.getJSONArray("translations");

                    // Only the first translation is used, matching the single text that was sent.
                    text = translationsArray.getJSONObject(0).getString("text");
                    status = "Success";
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // The connection is released whether the request succeeded, failed or threw.
                    connection.disconnect();
                }
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String responseString) {
            // The request task's progress dialog was already dismissed; these calls only make sure
            // it is hidden.
            progressDialog.dismiss();
            super.onPostExecute(responseString);
            progressDialog.dismiss();
            // For any result other than "Success", the untranslated message is shown.
            if (!responseString.equalsIgnoreCase("Success")) {
                // The fallback is the server's own message from the save reply.
                text = notesDataModel.getMessage();
            }
            // This closes the add/edit popup, which SaveTask also dismissed before starting this
            // task.
            dialog.dismiss();
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // As in the English path, OK reloads the list so the saved note shows.
                    createRequestObjectForResumeList();


                }
            });
            alertDialog.show();
        }
    }

    /**
     * Same translation request and fallback as the save variant. Unlike it, this one has no popup
     * to close, and its OK also dismisses the alert.
     */
    private class DeeplLanguageDForAlertsDelete extends AsyncTask<String, Void, String> {
        String status = "Unavailable";
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            JSONObject requestData = new JSONObject();
            try {
                JSONArray textArray = new JSONArray();

                // The message passed to execute is the delete reply's message.
                textArray.put(params[0]); // Add the text from doInBackground to the 'text' array

                requestData.put("text", textArray);
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            requestData.put("target_lang", "es");
                            break;
                        case "Hungarian":
                            requestData.put("target_lang", "hu");
                            break;
                        case "French":
                            requestData.put("target_lang", "fr");
                            break;
                        case "German":
                            requestData.put("target_lang", "de");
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
                // As in the save variant, a JSON error while building the body is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
            HttpURLConnection connection = null;
            try {
                // Same translation endpoint, headers and body layout as the save variant.
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);

                try (OutputStream os = connection.getOutputStream()) {
                    os.write(requestData.toString().getBytes());
                    os.flush();
                }

                int responseCode = connection.getResponseCode();
                // A non-200 response leaves this empty, which gives "fail", so the untranslated
                // message is shown.
                String responseString = "";
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        StringBuilder response = new StringBuilder();
                        String inputLine;

                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }
                        responseString = response.toString();
                    }
                }
                if ((responseString.equalsIgnoreCase("Unavailable")) || (responseString.equals(""))) {
                    status = "fail";
                } else {
                    // A 200 reply without a translations array throws here and leaves status
                    // "Unavailable", which shows the untranslated text.
                    JSONObject jsonObject = new JSONObject(responseString);
                    JSONArray translationsArray = jsonObject.getJSONArray("translations");

                    // The first translation's text replaces the default empty text.
                    text = translationsArray.getJSONObject(0).getString("text");
                    status = "Success";
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // Releases the connection on every outcome.
                    connection.disconnect();
                }
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String responseString) {
            // The delete task's progress dialog is already gone; dismissing again leaves it
            // hidden.
            progressDialog.dismiss();
            super.onPostExecute(responseString);
            progressDialog.dismiss();
            // For any result other than "Success", the untranslated message is shown.
            if (!responseString.equalsIgnoreCase("Success")) {
                // Falls back to the server's message from the delete reply.
                text = notesDataModel.getMessage();
            }
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Reloading here refreshes the list after the delete, as in the English path.
                    createRequestObjectForResumeList();
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }
}
