/*
 * Shows one paystub as a PDF. On creation it reads the paystub ids from the launching intent,
 * builds a JSON request from the stored user details and, if a connection is present, runs a
 * background task that posts the request to the compensation service. The task parses the reply
 * into a DownloadpdfDataModel held in a field, then on the UI thread either renders its Base64
 * file data in the PDF view or shows an alert. The request and the parsed model are shared through
 * fields, so the request must be built before the task starts, and the model is read only after
 * the task finishes.
 */
package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadWorker extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 100;
    ProgressBar progressbar;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    Dialog progressDialog;
    AlertDialog.Builder alertDialog;
    WebView webview;
    String pdfBase64String;
    PdfDownloadViewTask asyncTask, asyncTask1;
    JSONObject sendData;
    String importCpiPayrollId,importPayrollPaystubId;
    DownloadpdfDataModel downloadpdfDataModel;

    private PDFView pdfView;
    private ProgressBar progressBar;
    String companyName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_web_view);
        pdfView = findViewById(R.id.pdfView);
        // Without extras both ids stay null, so the request has no paystub id to send.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
             importPayrollPaystubId = extras.getString("importPayrollPaystubId");
            importCpiPayrollId = extras.getString("importCpiPayrollId");}
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitle("Paystub View");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        connectionDetector = new ConnectionDetector(this);

        alertDialog = new AlertDialog.Builder(DownloadWorker.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog = RaldavexProgress.CustomProgress(this);
        progressbar = findViewById(R.id.progressbar);
        // Called last because the request path uses the connection detector, the alert builder and
        // the progress dialog created above.
        pdfDownloadView();

    }

    private void pdfDownloadView() {
        // The company name decides which of the two intent ids is sent below.
        companyName=HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCompanyName();
        sendData = new JSONObject();
        try {
            sendData.put("dateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            // The stored server URL is sent with a trailing slash appended.
            sendData.put("serverURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL() + "/");
            sendData.put("unitAPIKey", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCompansationUnitAPIKey());
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplicationContext()));
            sendData.put("referenceType", "empPayStubs");
            sendData.put("deviceType", "android");
            sendData.put("companyName", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCompanyName());
            sendData.put("unitCity", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitCity());
            sendData.put("currencyFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCurrencyFormat());
            sendData.put("unitState", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitState());
            sendData.put("payrollCountryName", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitCountry());
            sendData.put("unitStateAbbr", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitStateAbbr());
            sendData.put("unitZip", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitZip());
            sendData.put("unitAddress", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitAddress());
            sendData.put("unitCountry", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitCountry());
            // When the company name contains this fixed text, the value passed as
            // importCpiPayrollId is sent under the importPayrollPaystubId key. For every other
            // company the importPayrollPaystubId extra is sent, so the server always sees the same
            // single key.
            if (companyName.contains("Northwind Holdings")== true)
            {
                sendData.put("importPayrollPaystubId", importCpiPayrollId);
            }
            else {
                sendData.put("importPayrollPaystubId", importPayrollPaystubId);}
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When offline, no task is started and the screen stays open behind a plain alert.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            asyncTask = new PdfDownloadViewTask();
            asyncTask.execute();
        } else {
            alertDialog.setTitle("Alert");
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Runs the post off the UI thread and returns one of three status words, which onPostExecute
     * turns into a render or an alert.
     */
    private class PdfDownloadViewTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String response = "";
            // Starts as Unavailable, so any exception thrown below leaves this value and ends in
            // the service-unavailable alert. That includes an exception from reading the parsed
            // reply.
            String status = "Unavailable";
            try {
                response = CustomHttpClient.executeHttpPostForCompensation(ServiceUrls.comUrl + "downloadPayrolPaystub", sendData);
                System.out.println("response length:" + response.length());
                // A reply that is literally Unavailable, in any letter case, or one that is empty
                // counts as the service being down and is not parsed.
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    response = "";
                    status = "Unavailable";
                } else {
                    // Stored in the activity field so that renderPdf and the failure alert can
                    // read it later on the UI thread.
                    downloadpdfDataModel = new DownloadpdfDataModel(response);
                    System.out.println("status::" + downloadpdfDataModel.getStatus());
                    // If the reply was not valid JSON, the model's status stays null and this call
                    // throws. The catch then leaves the status as Unavailable.
                    if (downloadpdfDataModel.getStatus().equalsIgnoreCase("Success")) {
                        // Lowercase success still matches, because onPostExecute checks for
                        // Success ignoring case.
                        status = "success";
                    } else {
                        status = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPreExecute();
            // Dismissed before branching, so each outcome, including the render, happens without
            // the spinner.
            progressDialog.dismiss();
            if (status.equalsIgnoreCase("Success")) {
                renderPdf();
            } else if (status.equalsIgnoreCase("Fail")) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                // Shows the server's own message, which is empty if the reply had none.
                alertDialog.setMessage(downloadpdfDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing this alert also closes the screen, unlike the offline and
                        // unavailable alerts, which leave it open.
                        finish();
                    }
                });
                alertDialog.show();
            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Decodes the Base64 fileData held by the model into raw PDF bytes and hands them to the PDF
     * view. It is reached only after a Success status, so the model has been set.
     */
    private void renderPdf() {
        try {
            // An empty fileData decodes to no bytes, and decode or
            // render errors are only logged.
            byte[] Pdfasbytes = Base64.decode(downloadpdfDataModel.getByteCode(), Base64.DEFAULT);
            pdfView.fromBytes(Pdfasbytes)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                        }
                    })
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
