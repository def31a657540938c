/*
 * Shows a candidate's resume details passed in through intent extras and lets the user save the
 * attached resume or cover letter into the public Downloads folder. Tapping either download icon
 * sets downloadingResume, then createRequestObjectForResumeList builds the JSON body in sendData
 * and, if online, starts GetResumeDownloadTask. The task posts that body to the
 * downloadResumeDocuments endpoint off the UI thread and parses the reply into resumeDataModel,
 * which onPostExecute and storePdf read afterwards on the UI thread. A successful reply is
 * Base64-decoded and written under the file name the server returned.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.CommonForMultipleClassesDataModel;
import com.RaldaVex.sutihr.models.ResumeDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

@SuppressWarnings("serial")
public class ResumeViewActivity extends AppCompatActivity implements Serializable {

    /**
     * Values copied from the launching intent in onCreate; setDataToUI shows them in the matching
     * views.
     */
    String fname, lname, sgender, department, email, hiringManager, recruiter, requsition, sourceOfResume, mobile, dob, resumeDocName, coverLetterName;
    CommonForMultipleClassesDataModel commonForMultipleClassesDataModel;
    ArrayList<CommonForMultipleClassesDataModel> array = new ArrayList<>();
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    AlertDialog.Builder alertDialog;
    String userServerUrl;
    JSONObject sendData;
    Dialog progressDialog;
    /**
     * Written by doInBackground and read by onPostExecute and storePdf, so it only holds a reply
     * once a task has reported Success or Fail.
     */
    ResumeDataModel resumeDataModel;
    ImageView downloadResume, downLoadCoverletter;
    /**
     * Set by whichever icon was tapped just before the request is built: true asks for the resume,
     * false for the cover letter.
     */
    boolean downloadingResume = false;
    EditText fName, lName, mobileNumber, gender, emailET, dateOfBirth, departmentEt, requestionET, hiringManagerET, sourceOfResumeET, recruiterET;
    LinearLayout resumeCoverLetterLayout, coverLetterLayout;
    String Language;
    String message;
    TextView resumeName, coverName;
    /**
     * Sent with every download request as "resumeId".
     */
    String  resumeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resumeview);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        connectionDetector = new ConnectionDetector(ResumeViewActivity.this);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        Intent intent = getIntent();
        fname = intent.getStringExtra("fname");
        lname = intent.getStringExtra("lname");
        mobile = intent.getStringExtra("mobile");
        email = intent.getStringExtra("email");
        sgender = intent.getStringExtra("gender");
        department = intent.getStringExtra("department");
        dob = intent.getStringExtra("dob");
        resumeDocName = intent.getStringExtra("resumeDocName");
        coverLetterName = intent.getStringExtra("coverLetterName");
        hiringManager = intent.getStringExtra("hiringManager");
        sourceOfResume = intent.getStringExtra("sourceOfResume");
        requsition = intent.getStringExtra("requisition");
        recruiter = intent.getStringExtra("recruiter");
        resumeId = intent.getStringExtra("resumeId");
        // An absent key gives an empty string, which counts as non-English, so server failures
        // then go through DeepLanguage instead of the plain alert.
        SharedPreferences preferences = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = preferences.getString("Language", "");

        // The extras must be read first, because setDataToUI copies these fields into the views.
        initializeUi();
    }

    private void initializeUi() {
        // One progress dialog and one alert builder serve every request; each alert path sets its
        // own title, message and button before showing.
        progressDialog = RaldavexProgress.CustomProgress(ResumeViewActivity.this);
        alertDialog = new AlertDialog.Builder(ResumeViewActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        fName = (EditText) findViewById(R.id.firstNameEt);
        lName = (EditText) findViewById(R.id.lastNameEt);
        gender = (EditText) findViewById(R.id.genderEt);
        emailET = (EditText) findViewById(R.id.emailEt);
        mobileNumber = (EditText) findViewById(R.id.mobileEt);
        dateOfBirth = (EditText) findViewById(R.id.dateofbirthEt);
        departmentEt = (EditText) findViewById(R.id.departmentEt);
        requestionET = (EditText) findViewById(R.id.requestionET);
        hiringManagerET = (EditText) findViewById(R.id.hiringManagerET);
        sourceOfResumeET = (EditText) findViewById(R.id.sourceOfResumeET);
        recruiterET = (EditText) findViewById(R.id.recruiterET);
        hiringManagerET = (EditText) findViewById(R.id.hiringManagerET);
        resumeName = (TextView) findViewById(R.id.resumeName);
        coverName = (TextView) findViewById(R.id.coverName);
        downloadResume = (ImageView) findViewById(R.id.downloadResume);
        downLoadCoverletter = (ImageView) findViewById(R.id.downloadCoverLetter);
        resumeCoverLetterLayout = (LinearLayout) findViewById(R.id.resumeCoverLetterLayout);
        coverLetterLayout = (LinearLayout) findViewById(R.id.coverLetterLayout);

        // The up arrow is handled in onOptionsItemSelected, which closes the screen.
        Toolbar mToolBar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);


        setDataToUI();
    }

    private void setDataToUI() {
        fName.setText(fname);
        lName.setText(lname);
        gender.setText(sgender);
        mobileNumber.setText(mobile);
        emailET.setText(email);
        dateOfBirth.setText(dob);
        departmentEt.setText(department);
        sourceOfResumeET.setText(sourceOfResume);
        requestionET.setText(requsition);
        hiringManagerET.setText(hiringManager);
        recruiterET.setText(recruiter);
        // An empty document name hides its whole row, so its download icon cannot be tapped.
        if (resumeDocName.equalsIgnoreCase("")) resumeCoverLetterLayout.setVisibility(View.GONE);
        else resumeName.setText(resumeDocName);
        if (coverLetterName.equalsIgnoreCase("")) coverLetterLayout.setVisibility(View.GONE);
        else coverName.setText(coverLetterName);

        // Both icons share one request builder; the flag set just before the call decides which
        // document is requested.
        downloadResume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                downloadingResume = true;
                createRequestObjectForResumeList();
            }
        });
        downLoadCoverletter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                downloadingResume = false;
                createRequestObjectForResumeList();
            }
        });

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The body combines the logged-in user's stored details with resumeId; for example, tapping
     * the cover letter icon sends typeOfDocument "downloadCoverLetter". If a put throws, the error
     * is printed and the request still goes out with whatever keys were added before it.
     */
    public void createRequestObjectForResumeList() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("resumeId", resumeId);
            if (downloadingResume) sendData.put("typeOfDocument", "downloadResume");
            else sendData.put("typeOfDocument", "downloadCoverLetter");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When offline, the alert's OK only closes the dialog and the screen stays open.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetResumeDownloadTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Shows progress, posts sendData in the background, reduces the outcome to "Success", "Fail"
     * or "Unavailable", and branches on that string on the UI thread.
     */
    public class GetResumeDownloadTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... arg0) {
            // Any exception while fetching or parsing is reported as "Unavailable"
            String results = "Unavailable";
            try {
                // Endpoint = the user's server URL + ServiceUrls.subUrl +
                // "downloadResumeDocuments".
                String url = userServerUrl + ServiceUrls.subUrl + "downloadResumeDocuments";
                String response = CustomHttpClient.executeHttpPost(url, sendData);

                // An "Unavailable" or empty body is treated as a service outage, not as a
                // server-side failure.
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    results = "Unavailable";
                } else {
                    resumeDataModel = new ResumeDataModel(response);
                    // Both checks must pass, ignoring case; a reply with status code "200" but
                    // status "failure" becomes Fail and carries the server's message.
                    if (resumeDataModel.getStatusCode().equalsIgnoreCase("200") && resumeDataModel.getStatus().equalsIgnoreCase("success")) {
                        results = "Success";
                    } else {
                        results = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return results;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Success saves the file; Fail shows the server message and closes the screen on OK;
            // Unavailable shows a generic alert whose OK also closes the screen.
            if (result.equalsIgnoreCase("Success")) {
                storePdf();
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    // Built with the activity and the server message; the instance is not kept.
                    DeepLanguage languageConversion = new DeepLanguage(ResumeViewActivity.this, resumeDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(resumeDataModel.getMessage());

                    alertDialog.setPositiveButton(R.string.OK,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finish();
                                }
                            });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));

                alertDialog.setPositiveButton(R.string.OK,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                alertDialog.show();
            }
        }
    }

    /**
     * Lower-cases the manufacturer before comparing, so "Samsung" and "SAMSUNG" both match; a null
     * manufacturer gives false.
     */
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.toLowerCase().equals("samsung");
        }
        return false;
    }

    public void storePdf() {
        String filename = resumeDataModel.getFileName();
        String[] fileExtensionSplit = filename.split("\\.");
        System.out.println("size:" + fileExtensionSplit.length);
        // The extension is the second dot-separated piece: "cv.pdf" splits into ["cv", "pdf"] and
        // gives "pdf"; a name without a dot gives "".
        String extension = fileExtensionSplit.length > 1 ? fileExtensionSplit[1] : "";
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File pdfFile = new File(downloadDir.toString(), filename);
        try {
            // A name that resolves outside Downloads, such as "../cv.pdf", fails the prefix test
            // and returns without writing or any toast. The appended separator stops a sibling
            // folder sharing the prefix, like "Download2", from passing.
            String basePath = downloadDir.getCanonicalPath() + File.separator;
            if (!pdfFile.getCanonicalPath().startsWith(basePath)) {
                return;
            }
        } catch (IOException e) {
            // A failure to resolve either path also aborts silently after printing.
            e.printStackTrace();
            return;
        }

        // The server sends the file as unwrapped Base64; an existing file with the same name is
        // overwritten.
        byte[] pdfAsBytes = Base64.decode(resumeDataModel.getFileData(), Base64.NO_WRAP);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(pdfFile);
            os.write(pdfAsBytes);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_LONG).show();
            return;
        } finally {
            // The stream is closed on both the success and failure paths; an error while closing
            // is only printed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the write did not throw.
        Toast.makeText(getApplicationContext(), "Downloaded successfully", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a file URI for the name inside Downloads and a MIME type of "application/" plus the
     * extension, e.g. "pdf" gives "application/pdf".
     */
    void openPdfFromRaw(String filename, String fileExtension) throws IOException {
        Uri path = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString(), filename));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(path, "application/" + fileExtension);
        // The first launch uses this activity; a missing handler here is ignored.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        // Then starts again through the application context, which needs FLAG_ACTIVITY_NEW_TASK
        // because it is not an activity; if no app can open the type, a toast names the extension.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ResumeViewActivity.this, "No Application Available to View " + fileExtension + " file", Toast.LENGTH_SHORT).show();
        }
    }
}
