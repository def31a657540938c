/*
 * Lists the signed-in employee's paystubs from the compensation service and lets the user save a
 * chosen stub as a PDF or open it in another screen. onCreate reads the language, server URL and
 * currency symbol, then payStublist builds the request in the shared sendData field and runs
 * PaystubListTask; on success paystublistData binds the returned rows through
 * PayStubEmployeesAdapter. Tapping a row's PDF icon copies that row's ids into activity fields,
 * rebuilds sendData in pdfDownloadView and runs PdfDownloadTask, whose success leads to
 * startDownload writing the decoded bytes to Downloads, asking for storage permission first below
 * Android Q. Both tasks share one progress dialog and one alert builder, so each branch that shows
 * the alert first sets its title, message and button.
 */
package com.RaldaVex.sutihr;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in activity fields shared by the list task, the adapter's click handlers and
 * the PDF task, so the order of calls decides which values each request sees.
 */
public class MyPaystubsActivity extends AppCompatActivity {
    /**
     * Language picks the failure path in PaystubListTask.onPostExecute; currencySymbol is prefixed
     * to every amount the adapter shows.
     */
    String Language, userServerUrl, companyName;
    ProgressDialog progressDialog;
    AlertDialog.Builder alertDialog;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    /**
     * Request body shared by both tasks: payStublist fills it for the list call and
     * pdfDownloadView replaces it for the PDF call, so it must be built before each execute, since
     * doInBackground only reads it.
     */
    JSONObject sendData;
    ArrayList<PaystubModel> employeeDataList;
    /**
     * Holds the last PDF response; startDownload and onRequestPermissionsResult both decode its
     * byte code, so a later permission grant saves whatever response arrived last.
     */
    DownloadpdfDataModel downloadpdfDataModel;
    PaystubListTask asyncTask;
    PdfDownloadTask asyncTask1;
    /**
     * Written by PaystubListTask on the background thread and read afterwards in onPostExecute and
     * paystublistData.
     */
    PaystubDataModel paystubDataModel;
    ListView paystublistview;
    PayStubEmployeesAdapter payStubEmployeesAdapter;
    String currencySymbol;
    /**
     * Set from the tapped row just before pdfDownloadView or the eye screen runs, and read by
     * pdfDownloadView to pick the id it sends.
     */
    String importPayrollPaystubId;
    String importCpiPayrollId;
    String isPdfDownloaded = "false";

    /**
     * Matched in onRequestPermissionsResult to resume the save after the storage prompt.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Each save uses this one display name inside Downloads/MyAppDownloads.
     */
    private static final String PDF_FILE_NAME = "downloaded_paystub.pdf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paystubs_list);

        connectionDetector = new ConnectionDetector(this);
        alertDialog = new AlertDialog.Builder(MyPaystubsActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Touches outside the dialog are ignored, so the loading dialog stays up until the task's
        // onPostExecute dismisses it.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        paystublistview = findViewById(R.id.paystub_list);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        mToolbar.setTitle(getResources().getString(R.string.MyPaystubs));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // A missing language reads as an empty string,
        // which takes the DeepLanguage path on failure.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        // Both values come from the stored login details and are read once here for the life of
        // the screen.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        currencySymbol = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCurrencySymbol();
        // The list request starts as soon as the screen is created, with no user action.
        payStublist();
    }

    /**
     * Builds the list request from the stored login details and starts PaystubListTask, or shows
     * an offline alert instead.
     */
    private void payStublist() {
        sendData = new JSONObject();
        try {
            sendData.put("dateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            // The service receives the server URL with a trailing slash added.
            sendData.put("serverURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL() + "/");
            sendData.put("unitAPIKey", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCompansationUnitAPIKey());
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplicationContext()));
            sendData.put("companyName", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCompanyName());
            sendData.put("loginEmpUniqId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEmpUniqueId());
            sendData.put("referenceType", "empPayStubs");
            sendData.put("deviceType", "android");
        } catch (JSONException e) {
            // A JSON error is only logged; the task below still runs with whichever keys were
            // added before it.
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            asyncTask = new PaystubListTask();
            asyncTask.execute();
        } else {
            alertDialog.setTitle("Alert");
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Returns one of three status strings that onPostExecute branches on: "success", "Fail" or the
     * default "Unavailable".
     */
    private class PaystubListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getResources().getString(R.string.Loading));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String status = "Unavailable";
            try {
                // The list call wraps sendData under "serviceModel", unlike the PDF call, which
                // posts sendData as is.
                JSONObject send = new JSONObject();
                send.put("serviceModel", sendData);
                String response = CustomHttpClient.executeHttpPostForCompensation(ServiceUrls.comUrl + "getPayrollList", send);
                System.out.println("response:" + response);
                // An empty response, the literal "Unavailable" or any exception leaves status at
                // "Unavailable", which maps to the service-unavailable alert.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    paystubDataModel = new PaystubDataModel(response);

                    // Any service status other than "Success", in any letter case, becomes "Fail",
                    // whose alert shows the server's message.
                    if ((paystubDataModel.getStatus()).equalsIgnoreCase("Success")) {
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
            super.onPostExecute(status);
            progressDialog.dismiss();
            // Compared ignoring case, so the lowercase "success" set in doInBackground matches
            // here.
            if (status.equalsIgnoreCase("Success")) {
                paystublistData();
            } else if (status.equalsIgnoreCase("Fail")) {
                // English or a null language fills the builder with the server message and an OK
                // that closes the screen; any other value, the empty string included, hands the
                // message to DeepLanguage and leaves the builder unfilled.
                if (Language != null) {
                    if (Language.equalsIgnoreCase("English")) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(paystubDataModel.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    } else {
                        new DeepLanguage(MyPaystubsActivity.this, paystubDataModel.getMessage());
                    }
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(paystubDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
                // Shown only in the two cases that filled the builder above, so the DeepLanguage
                // path never also shows a stale alert.
                if (Language == null || Language.equalsIgnoreCase("English")) {
                    alertDialog.show();
                }
            } else if (status.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Binds the parsed rows to the list, or shows the "no records" text when the service returned
     * none.
     */
    private void paystublistData() {
        employeeDataList = new ArrayList<PaystubModel>();
        // The list from the model replaces the one just created, so a null from the model reaches
        // the check below.
        employeeDataList = paystubDataModel.getEmployeeDataList();
        TextView emptyText = (TextView) findViewById(R.id.empty_view);

        if (employeeDataList != null && !employeeDataList.isEmpty()) {
            payStubEmployeesAdapter = new PayStubEmployeesAdapter(MyPaystubsActivity.this, employeeDataList);
            paystublistview.setVisibility(View.VISIBLE);
            paystublistview.setAdapter(payStubEmployeesAdapter);
            payStubEmployeesAdapter.notifyDataSetChanged();
        } else {
            // With no rows the list view is left as it was and only the empty text becomes
            // visible.
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getResources().getString(R.string.Norecordstodisplay));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over the parsed paystub rows; each row shows codes, dates and amounts, plus PDF and
     * view icons wired to the activity's download and viewer paths.
     */
    private class PayStubEmployeesAdapter extends BaseAdapter {
        private Context context;
        /**
         * Reassigned on every getView call, so these fields always point at the views of the last
         * row bound.
         */
        LinearLayout ddopLayout, payrollcheckLayout;
        private ArrayList<PaystubModel> employeeDataList;
        private ImageView eyeImageView, pdfImageView;

        public PayStubEmployeesAdapter(Context c, ArrayList<PaystubModel> employeeDataList) {
            context = c;
            this.employeeDataList = employeeDataList;
        }

        @Override
        public int getCount() {
            return employeeDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return employeeDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int index, View view, ViewGroup parent) {

            View vi = view;
            // A recycled row view is reused when one is passed in, so every visibility and text
            // below must be set on every bind to clear the previous row's state.
            if (vi == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.pay_stub_item, parent, false);
            }
            ddopLayout = vi.findViewById(R.id.ddopLayout);
            payrollcheckLayout = vi.findViewById(R.id.payrollCheckLayout);
            TextView getEmployeeId = (TextView) vi.findViewById(R.id.getEmployeeId);
            TextView getEmployeeCode = (TextView) vi.findViewById(R.id.getEmployeeCode);
            TextView getpayDate = (TextView) vi.findViewById(R.id.getpayDate);
            TextView getPeroidFrom = (TextView) vi.findViewById(R.id.getPeroidFrom);
            TextView getPeriodTo = (TextView) vi.findViewById(R.id.getPeriodTo);
            TextView getddep = (TextView) vi.findViewById(R.id.getddep);
            TextView getPayrollChck = (TextView) vi.findViewById(R.id.getPayrollChck);
            TextView getNetPay = (TextView) vi.findViewById(R.id.getNetPay);
            ImageView eyeImage = (ImageView) vi.findViewById(R.id.eyeImage);
            ImageView pdfImage = (ImageView) vi.findViewById(R.id.pdfImage);
            final PaystubModel employee = (PaystubModel) getItem(index);

            if (employee != null) {
                getEmployeeId.setText(employee.getEmpCode());
                getEmployeeCode.setText(employee.getFirstName() + " " + employee.getLastName());
                getpayDate.setText(employee.getPayDateDisplay());
                getPeroidFrom.setText(employee.getPeriodFromDisplay());
                getPeriodTo.setText(employee.getPeriodToDisplay());
                getddep.setText(employee.getDdep());
                getPayrollChck.setText(employee.getPayrollCheckNo());

                // Null values become "" so the equalsIgnoreCase and isEmpty checks below can run
                // on them.
                String ddep = employee.getDdep();
                if (ddep == null) {
                    ddep = "";
                }
                String net = employee.getNet();
                String payrollCheck;
                payrollCheck = employee.getPayrollCheckNo();
                if (payrollCheck == null) {
                    payrollCheck = "";
                }
                // Picks which amount blocks show: no check number hides the check block, no
                // deposit hides the deposit block, both present shows both. For example check "0"
                // and deposit "125.5" shows only the deposit block; check "1042" and deposit
                // "null" shows only the check block.
                if (payrollCheck.equalsIgnoreCase("null") || payrollCheck.isEmpty() || payrollCheck.equalsIgnoreCase("0")) {
                    payrollcheckLayout.setVisibility(View.GONE);
                    ddopLayout.setVisibility(View.VISIBLE);
                } else if (ddep.equalsIgnoreCase("null") || ddep.isEmpty() || ddep.equalsIgnoreCase("0")) {
                    ddopLayout.setVisibility(View.GONE);
                    payrollcheckLayout.setVisibility(View.VISIBLE);
                } else {
                    ddopLayout.setVisibility(View.VISIBLE);
                    payrollcheckLayout.setVisibility(View.VISIBLE);
                }
                String formattedNumber;
                // Net pay is formatted with grouping and at most two decimals, so 1234.5 shows as
                // "1,234.5", 1234.567 as "1,234.57" and 1000 as "1,000", each prefixed with the
                // currency symbol.
                double number = Double.parseDouble(net);
                DecimalFormat formatter = new DecimalFormat("#,###.##");
                formattedNumber = formatter.format(number);
                getNetPay.setText(currencySymbol + formattedNumber);

                // A deposit that is not a number is caught and shown as the currency symbol alone
                // rather than failing the row.
                if (ddep != null && !ddep.isEmpty() && !ddep.equalsIgnoreCase("null")) {
                    try {
                        number = Double.parseDouble(ddep);
                        formatter = new DecimalFormat("#,###.##");
                        formattedNumber = formatter.format(number);
                    } catch (NumberFormatException e) {
                        formattedNumber = "";
                    }
                } else {
                    formattedNumber = "";
                }
                getddep.setText(currencySymbol + formattedNumber);
                // Hides the deposit block again when the deposit is empty, "null" or "0", covering
                // the first branch above: check "" with deposit "0" would otherwise leave it
                // visible, so that row ends up showing neither block.
                if (ddep.equalsIgnoreCase("null") || ddep.isEmpty() || ddep.equalsIgnoreCase("0")) {
                    ddopLayout.setVisibility(View.GONE);
                }
            }
            // Copies this row's ids into the activity fields before pdfDownloadView reads them to
            // build the request.
            pdfImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    importPayrollPaystubId = employee.getImportPayrollPaystubId();
                    importCpiPayrollId = employee.getImportCpiPayrollId();
                    pdfDownloadView();
                }
            });

            eyeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes only one id to DownloadWorker: the paystub id when non-empty,
                    // otherwise the CPI payroll id, and an empty bundle when both are missing.
                    Intent intent = new Intent(MyPaystubsActivity.this, DownloadWorker.class);
                    Bundle bundle = new Bundle();
                    importPayrollPaystubId = employee.getImportPayrollPaystubId();
                    importCpiPayrollId = employee.getImportCpiPayrollId();
                    if (importPayrollPaystubId != null && !importPayrollPaystubId.isEmpty()) {
                        bundle.putString("importPayrollPaystubId", importPayrollPaystubId);
                    } else if (importCpiPayrollId != null && !importCpiPayrollId.isEmpty()) {
                        bundle.putString("importCpiPayrollId", importCpiPayrollId);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            return vi;
        }
    }

    /**
     * Rebuilds sendData for the PDF request with the unit's address and currency details plus the
     * id of the tapped row.
     */
    private void pdfDownloadView() {
        companyName = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getCompanyName();
        sendData = new JSONObject();
        try {
            sendData.put("dateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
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
            // For one specific company name the CPI payroll id is sent under the paystub id key;
            // every other company sends the paystub id itself.
            if (companyName.equalsIgnoreCase("The CPI Group")) {
                sendData.put("importPayrollPaystubId", importCpiPayrollId);
            } else {
                sendData.put("importPayrollPaystubId", importPayrollPaystubId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same connectivity gate as the list request: offline, the PDF task never starts.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            asyncTask1 = new PdfDownloadTask();
            asyncTask1.execute();
        } else {
            alertDialog.setTitle("Alert");
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the PDF request and, on success, hands the base64 body on to startDownload.
     */
    private class PdfDownloadTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String status = "Unavailable";
            try {
                // Unlike the list call, sendData is posted here without a "serviceModel" wrapper.
                String response = CustomHttpClient.executeHttpPostForCompensation(ServiceUrls.comUrl + "downloadPayrolPaystub", sendData);
                System.out.println("response length:" + response.length());
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    downloadpdfDataModel = new DownloadpdfDataModel(response);
                    System.out.println("status::" + downloadpdfDataModel.getStatus());
                    if ((downloadpdfDataModel.getStatus()).equalsIgnoreCase("Success")) {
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
            super.onPostExecute(status);
            progressDialog.dismiss();
            // Success saves the file; "Fail" shows the server message with an OK that closes the
            // whole screen; "Unavailable" shows a generic alert and keeps the screen open.
            if (status.equalsIgnoreCase("Success")) {
                startDownload();
            } else if (status.equalsIgnoreCase("Fail")) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(downloadpdfDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

        /**
         * Decodes the stored base64 body, writes it to public Downloads as paystubs_file.pdf and
         * opens it in a PDF viewer.
         */
        private void OpenStoredPdf() {
            byte[] binaryData = Base64.decode(downloadpdfDataModel.getByteCode(), Base64.DEFAULT);
            File file = saveToExternalStorage(binaryData, "paystubs_file.pdf");
            openPdfFile(file);
        }

        /**
         * Creates the Downloads directory if needed and writes the bytes; an IOException is only
         * logged, and the File path is still returned.
         */
        private File saveToExternalStorage(byte[] binaryData, String fileName) {
            File pdfFile = null;
            try {
                File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }
                pdfFile = new File(storageDir, fileName);

                FileOutputStream fos = new FileOutputStream(pdfFile);
                fos.write(binaryData);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return pdfFile;
        }

        private void openPdfFile(File pdfFile) {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared in the manifest or getUriForFile throws.
            Uri pdfUri = FileProvider.getUriForFile(MyPaystubsActivity.this, getApplicationContext().getPackageName() + ".provider",
                    pdfFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            // Lets the receiving viewer read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(MyPaystubsActivity.this, "No application available to view PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * From Android Q on, MediaStore writes need no permission, so the save runs at once; below Q
     * it first needs WRITE_EXTERNAL_STORAGE and, if asked for, resumes in
     * onRequestPermissionsResult.
     */
    private void startDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePdfFromBase64(downloadpdfDataModel.getByteCode());
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            } else {
                savePdfFromBase64(downloadpdfDataModel.getByteCode());
            }
        }
    }

    /**
     * Decodes the base64 body and writes it under Downloads/MyAppDownloads, using the file system
     * below Q and a new MediaStore Downloads record from Q on; an IOException on either path is
     * logged and reported with a toast.
     */
    private void savePdfFromBase64(String base64Pdf) {
        try {
            byte[] pdfBytes = Base64.decode(base64Pdf, Base64.DEFAULT);

            // These MediaStore values are only used by the insert in the Q and later branch.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, PDF_FILE_NAME);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/MyAppDownloads");

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Below Q the file goes straight to a fixed path, so each save replaces the
                // earlier downloaded_paystub.pdf.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/MyAppDownloads", PDF_FILE_NAME);
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(pdfBytes);
                    Toast.makeText(this, "PDF downloaded", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null URI means the record could not be created; it is turned into an
                // IOException so the shared catch reports the failure.
                Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record");
                }
                // Try-with-resources closes the stream after the write, and a null stream is also
                // reported through the IOException path.
                try (OutputStream os = getContentResolver().openOutputStream(uri)) {
                    if (os == null) {
                        throw new IOException("Failed to get output stream");
                    }
                    os.write(pdfBytes);
                    Toast.makeText(this, "PDF downloaded", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to download PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resumes the save held back by startDownload once the storage permission prompt returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked because startDownload requests a single permission;
            // an empty result array, which a cancelled prompt can give, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePdfFromBase64(downloadpdfDataModel.getByteCode());
            } else {
                Toast.makeText(this, "Permission denied to write to external storage", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
