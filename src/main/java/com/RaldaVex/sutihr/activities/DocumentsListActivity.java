/*
 * Shows the logged-in user's documents, fetched from the server when the screen opens, and lets
 * the user switch between general and e-sign tabs, open a filter dialog for the active tab, and
 * pick a file in an upload dialog. onCreate reads the server URL and language, then initilizeUi
 * binds the views and calls createRequestObjectForDocuments, which builds the JSON request and,
 * when online, runs GetDocumentsTask. Its onPostExecute either fills the list or shows an alert. A
 * picked file comes back through onActivityResult, which sizes it, keeps an open stream in
 * targetFile and passes the name to addDoumentsToUI; closeTargetFile releases that stream before
 * each new pick and in onDestroy.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.DocumentsAdapter;
import com.RaldaVex.sutihr.models.DocumentsDataModel;
import com.RaldaVex.sutihr.models.DocumentsModel;
import com.RaldaVex.sutihr.models.FileDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageFilePath;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class DocumentsListActivity extends AppCompatActivity {
    ListView documents_lv;
    ArrayList<DocumentsModel> documentsList;
    Dialog progressDialog;
    AlertDialog.Builder alertDialog;
    /**
     * Request body built by createRequestObjectForDocuments and read by GetDocumentsTask on its
     * background thread, so it must be filled before the task starts.
     */
    JSONObject sendData;
    ConnectionDetector connectionDetector;
    String userServerUrl;
    boolean isInternetPresent;
    /**
     * Set in doInBackground only after a non-empty reply arrives; onPostExecute reads its message
     * and list from it.
     */
    DocumentsDataModel documentsDataModel;
    String message;
    DocumentsAdapter documentsAdapter;
    /**
     * Stored UI language read once in onCreate; any value other than English (compared
     * case-insensitively) sends server failure messages through DeepLanguage instead of the shared
     * alert.
     */
    String Language;
    TextView documentNameET;
    /**
     * Rebound each time showUploadPopup runs, so onActivityResult writes the chosen name into the
     * most recently opened upload dialog.
     */
    EditText uploadET;
    Button browseBtn;
    TextView typeOfFiles;
    CheckBox allowManagrToViewDocumentCB;
    RadioGroup documentsFilterRadioGP;
    RadioButton assignedCompanyLibraryDocumentsRB,approval;
    RadioButton  pendingEsignDocumentsForOthers;
    CheckBox signedCB,pendingSignatureCB;
    RadioButton uploadedByelfRB,onboardingDocuments;
    RadioButton  uploadedByHrManagerRB,onboardingDocumentsRB;
    Button searchDocumentsbtn,resetDocumentsbtn;
    TextView uploadDocuments,eSignTV,generalTV;
    View esignView,generalView;
    ImageView filterDocumentsIcon;
    File sourceFile;
    /**
     * Stream on the picked file, kept open after onActivityResult returns; only closeTargetFile
     * closes it and resets it to null.
     */
    InputStream targetFile;
    /**
     * fileSizeToDisplay holds text such as "(350.00 kB)"; extension is the picked name's text
     * after its last dot.
     */
    String fileSizeToDisplay,extension;
    String fileSize;
    /**
     * True while the general tab is active; the filter icon uses it to choose between the general
     * and e-sign filter dialogs.
     */
    boolean general=true;
    /**
     * Request code passed to the file picker and matched in onActivityResult to recognise its
     * reply.
     */
    private static final int PICKFILE_RESULT_CODE = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentlistview);
        connectionDetector = new ConnectionDetector(this);
        // The server base URL is read once here; GetDocumentsTask appends the service path to it
        // for every request.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        final SharedPreferences prefs =this.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        // initilizeUi must run first because it finds the views that setItemClickLiteners attaches
        // listeners to; it also starts the document fetch.
        initilizeUi();
        setItemClickLiteners();
    }
    private void setItemClickLiteners() {
        // The two tab listeners show one underline view, hide the other and set general, keeping
        // the filter icon's choice in step with the visible tab.
        eSignTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                esignView.setVisibility(View.VISIBLE);
                generalView.setVisibility(View.GONE);
                general=false;
            }
        });
        generalTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalView.setVisibility(View.VISIBLE);
                esignView.setVisibility(View.GONE);
                general=true;
            }
        });
        filterDocumentsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(general==true){
                    showFilterPopup();
                }else{
                    showEsignFilterPopup();
                }

            }
        });
        documents_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // The toolbar upload text opens the upload dialog; the file picker is reached from inside
        // that dialog.
        uploadDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUploadPopup();
            }
        });
    }
    public void initilizeUi() {
        // One progress dialog is created here and reused by every GetDocumentsTask run.
        progressDialog = RaldavexProgress.CustomProgress(DocumentsListActivity.this);
        documents_lv = (ListView) findViewById(R.id.documentslv);
        documentsList = new ArrayList<DocumentsModel>();
        Toolbar documents_toolbar = (Toolbar) findViewById(R.id.documents_toolbar);
        setSupportActionBar(documents_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // A single builder serves every alert on this screen, so each use sets title, message and
        // positive button again; otherwise the last alert's values, including a listener that
        // calls finish(), would carry over. Not cancelable, so alerts close only through their
        // buttons.
        alertDialog = new AlertDialog.Builder(DocumentsListActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
       filterDocumentsIcon = (ImageView) findViewById(R.id.filterDocuments);
       generalTV = (TextView)findViewById(R.id.generalTV);
        eSignTV = (TextView)findViewById(R.id.esignTV);
        generalView = (View)findViewById(R.id.generalView);
        esignView = (View)findViewById(R.id.esignView);
        uploadDocuments = (TextView) findViewById(R.id.uploadDocuments);
        // The list is asked from the server on open; the reply fills it.
        createRequestObjectForDocuments();
    }
    public void createRequestObjectForDocuments() {
        // A fresh object is built on each call, so no keys from an earlier request remain.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When offline no task is started and the list stays empty; the alert's OK button only
        // closes the alert.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetDocumentsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Reports one of three strings, "success", "Fail" or "Unavailable", which onPostExecute maps
     * to filling the list or to an alert.
     */
    public class GetDocumentsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... voids) {
            // Starting at "Unavailable" means any exception below, whether from the network call
            // or from parsing the reply, is reported as unavailable.
            String resultString = "Unavailable";
            try {
                String servergetSalarySlipMonthListResponse = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl+"DocumentList", sendData);
                // An empty reply and the literal "Unavailable" from the HTTP helper both count as
                // no service.
                if (servergetSalarySlipMonthListResponse.equalsIgnoreCase("Unavailable") || servergetSalarySlipMonthListResponse.equals("")) {
                    resultString = "Unavailable";
                } else {
                    documentsDataModel = new DocumentsDataModel(servergetSalarySlipMonthListResponse);
                    // Success needs both statusCode "200" and status "success", compared
                    // case-insensitively; any other parsed reply is "Fail" and keeps its message
                    // for display.
                    if (documentsDataModel.getStatusCode().equalsIgnoreCase("200") && documentsDataModel.getStatus().equalsIgnoreCase("success")) {
                        resultString = "success";
                    } else {
                        resultString = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultString;
        }
        @Override
        protected void onPostExecute(String response) {
            progressDialog.dismiss();
            super.onPostExecute(response);
            progressDialog.dismiss();
            // Compared case-insensitively, so the "success" set in doInBackground matches here.
            if (response.equalsIgnoreCase("Success")) {
                setDataToAnouncementsList();
            } else if (response.equalsIgnoreCase("Fail")) {
                // For a non-English language the server message goes to DeepLanguage; the English
                // branch shows it in an alert whose OK closes this screen.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(DocumentsListActivity.this, documentsDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(documentsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            return;
                        }
                    });
                    alertDialog.show();
                }
            } else if (response.equalsIgnoreCase("Unavailable")) {
                // When the service is unavailable, pressing OK also finishes the activity, so the
                // user returns to the previous screen.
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
     * Each call appends the rows of the server's reply to documentsList and builds a fresh adapter.
     */
    public void setDataToAnouncementsList() {
        documentsList.addAll(documentsDataModel.getAnnouncementList());
        // The adapter is rebuilt over the whole accumulated list rather than notified of the added
        // rows.
        documentsAdapter = new DocumentsAdapter(DocumentsListActivity.this, documentsList);
        documents_lv.setAdapter(documentsAdapter);
    }
    public void showFilterPopup() {
        // A new dialog is built on each tap, and the filter fields are rebound to its views, so
        // they always point at the newest dialog.
        final Dialog filterDialog = new Dialog(this);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setCanceledOnTouchOutside(false);
        filterDialog.setContentView(R.layout.documents_filter_popup);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = filterDialog.getWindow();
        // Copying the window's current attributes first keeps the theme's other settings and
        // changes only the width and height.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        documentsFilterRadioGP = (RadioGroup) filterDialog.findViewById(R.id.documentsFilterRadioGP);
        assignedCompanyLibraryDocumentsRB = (RadioButton) filterDialog.findViewById(R.id.assignedCompanyLibraryDocuments);
        uploadedByelfRB = (RadioButton) filterDialog.findViewById(R.id.uploadedByelf);
        uploadedByHrManagerRB = (RadioButton) filterDialog.findViewById(R.id.uploadedByHrManager);
        onboardingDocumentsRB = (RadioButton) filterDialog.findViewById(R.id.onboardingDocuments);
        searchDocumentsbtn = (Button) filterDialog.findViewById(R.id.searchDocuments);
        resetDocumentsbtn = (Button) filterDialog.findViewById(R.id.resetDocuments);
        // The close icon is the only control given a listener here.
        ImageView cs = (ImageView) filterDialog.findViewById(R.id.imgClose);
        cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.dismiss();
            }
        });
        filterDialog.show();
    }
    public void showEsignFilterPopup() {
        // Not cancelable, unlike the general filter dialog, so the back key does not close it;
        // only the close icon dismisses it.
        final Dialog esignfilterDialog = new Dialog(this);
        esignfilterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        esignfilterDialog.setCanceledOnTouchOutside(false);
        esignfilterDialog.setContentView(R.layout.esignature_documents_popup);
        esignfilterDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = esignfilterDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        documentsFilterRadioGP = (RadioGroup) esignfilterDialog.findViewById(R.id.documentsFilterRadioGP);
        // The e-sign layout uses the same view ids as the general filter layout, so these lookups
        // share id names but bind to views in esignature_documents_popup.
        approval = (RadioButton) esignfilterDialog.findViewById(R.id.assignedCompanyLibraryDocuments);
        pendingEsignDocumentsForOthers = (RadioButton) esignfilterDialog.findViewById(R.id.uploadedByelf);
        onboardingDocuments = (RadioButton) esignfilterDialog.findViewById(R.id.uploadedByHrManager);
        signedCB = (CheckBox) esignfilterDialog.findViewById(R.id.signedCB);
        pendingSignatureCB = (CheckBox) esignfilterDialog.findViewById(R.id.pendingSignature);
        searchDocumentsbtn = (Button) esignfilterDialog.findViewById(R.id.searchDocuments);
        resetDocumentsbtn = (Button) esignfilterDialog.findViewById(R.id.resetDocuments);
        ImageView cs = (ImageView) esignfilterDialog.findViewById(R.id.imgClose);
        cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                esignfilterDialog.dismiss();
            }
        });
        esignfilterDialog.show();
    }
    public void showUploadPopup() {
        // Built with the PauseDialog style and not cancelable, so only the cancel button closes
        // it.
        final Dialog uploadDialog = new Dialog(this, R.style.PauseDialog);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setContentView(R.layout.uploaddoc);
        uploadDialog.setTitle(getResources().getString(R.string.UploadDocument));
        uploadDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = uploadDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        uploadET = (EditText) uploadDialog.findViewById(R.id.uploadET);
        documentNameET = (EditText) uploadDialog.findViewById(R.id.documentNameET);
        allowManagrToViewDocumentCB = (CheckBox) uploadDialog.findViewById(R.id.allowManagrToViewDocumentCB);
        browseBtn = (Button) uploadDialog.findViewById(R.id.browseBtn);
        typeOfFiles = (TextView) uploadDialog.findViewById(R.id.typeOfFiles);
        Button cancelDocuments = (Button) uploadDialog.findViewById(R.id.cancelDocuments);
        Button uploadDocuments = (Button) uploadDialog.findViewById(R.id.uploadDocuments);
        browseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chooseFile;
                // Asks for any openable content of any type; the chosen item comes back in
                // onActivityResult under PICKFILE_RESULT_CODE.
                chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                // Setting local-only to false lets providers offer files that are not on the
                // device yet.
                chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, false);
                chooseFile.setType("*/*");
                startActivityForResult(chooseFile, PICKFILE_RESULT_CODE);
            }
        });
        uploadDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed but the file field is not; the name is checked first, so
                // with both empty only the name alert appears.
                String docName = documentNameET.getText().toString().trim();
                String docFile = uploadET.getText().toString();
                if (docName.isEmpty()) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.Nameisrequired);
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else if(docFile.isEmpty()){
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(R.string.Pleaseuploadfile);
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            }
        });
        cancelDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadDialog.cancel();
            }
        });
        // Fills in the accepted-types hint from a string resource each time the dialog opens.
        typeOfFiles.setText(getResources().getString(R.string.accepts));
        uploadDialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled picker, is ignored and leaves the current
        // selection as it was.
        if (requestCode == PICKFILE_RESULT_CODE && resultCode == RESULT_OK) {
            ArrayList<FileDataModel> list = new ArrayList<>();
            String fileNameWithExtension;
            try {
                // getFileName throws IllegalArgumentException when the provider returns no row or
                // lacks a needed column; the toast and return leave the earlier selection in
                // place.
                fileNameWithExtension = getFileName(data.getData());
            } catch (IllegalArgumentException e) {
                Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                return;
            }
            // With no dot, lastIndexOf gives -1 and the whole name becomes the extension:
            // "report.final.pdf" gives "pdf", while "README" gives "README", which addDoumentsToUI
            // then rejects.
            this.extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf(".") + 1);
            try {
                // The content URI is resolved to a file path so its size can be read and a
                // FileInputStream opened; any failure shows the same toast.
                String pathURI = ImageFilePath.getPath(this, data.getData(), fileNameWithExtension);
                this.sourceFile = new File(pathURI);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                return;
            }
            // Sizes use decimal units: 2,500,000 bytes gives 2500 kB and 2.50 MB, shown as "(2.50
            // MB)"; 350,000 bytes gives 0.35 MB, shown as "(350.00 kB)". Exactly 1,000,000 bytes
            // matches neither branch and leaves fileSizeToDisplay unchanged. Formatting uses the
            // default locale, so the decimal separator follows device settings.
            double file_size = (double) this.sourceFile.length();
            double file_sizeKB = file_size / 1000.0d;
            double fileSizeMB = file_sizeKB / 1000.0d;
            this.fileSize = String.format("%.2f", Double.valueOf(fileSizeMB));
            if (fileSizeMB < 1.0d) {
                this.fileSizeToDisplay = "(" + String.format("%.2f", Double.valueOf(file_sizeKB)) + " kB)";
            } else if (fileSizeMB > 1.0d) {
                this.fileSizeToDisplay = "(" + String.format("%.2f", Double.valueOf(fileSizeMB)) + " MB)";
            }
            // Files over 10 MB are turned away before any stream is opened, with a message that
            // includes the formatted size; a 10.5 MB file stops here.
            if (fileSizeMB > 10.0d) {
                this.alertDialog.setTitle(getResources().getString(R.string.Alert));
                this.alertDialog.setMessage("2131821333" + this.fileSize + " MB> 10.00 MB)");
                this.alertDialog.setPositiveButton(R.string.OK, null);
                this.alertDialog.show();
                return;
            }
            try {
                // The previous pick's stream is closed before targetFile is replaced.
                closeTargetFile();
                this.targetFile = new FileInputStream(this.sourceFile);
                // Opening and then closing the content stream makes an unreadable URI fail here,
                // landing in the IOException branch with the toast.
                InputStream contentStream = getContentResolver().openInputStream(data.getData());
                if (contentStream != null) {
                    contentStream.close();
                }
                list.add(new FileDataModel(fileNameWithExtension, this.extension, this.targetFile));
            } catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                return;
            }
            // The extension check runs only after the stream is opened, so a rejected format still
            // holds targetFile open until the next pick or onDestroy.
            addDoumentsToUI(fileNameWithExtension);
        }
    }

    private String getFileName(Uri uri) throws IllegalArgumentException {
        // Queries every column of the picked item; a null or empty cursor becomes an
        // IllegalArgumentException that onActivityResult catches.
        Cursor query = getContentResolver().query(uri, null, null, null, null);
        if (query == null) {
            throw new IllegalArgumentException("Can't obtain file name, cursor is null");
        }
        if (query.getCount() <= 0) {
            // Closed before throwing, so the empty-cursor case does not leave the cursor open.
            query.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }
        query.moveToFirst();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, which
        // the caller handles like an unreadable file.
        String fileName = query.getString(query.getColumnIndexOrThrow("_display_name"));
        // The size value is not used, but the lookup still throws when the provider has no size
        // column, so such a pick is refused.
        query.getString(query.getColumnIndexOrThrow("_size"));
        query.close();
        return fileName;
    }
    public void addDoumentsToUI(String fileName) {
        // Case-insensitive check against ten extensions, so "Scan.JPG" is accepted; on a match the
        // name fills the upload field, otherwise an alert appears and the field keeps its previous
        // text.
        if (this.extension.equalsIgnoreCase("png") || this.extension.equalsIgnoreCase("pdf") ||
                this.extension.equalsIgnoreCase("xls") || this.extension.equalsIgnoreCase("xlsx") ||
                this.extension.equalsIgnoreCase("doc") || this.extension.equalsIgnoreCase("rtf") ||
                this.extension.equalsIgnoreCase("docx") || this.extension.equalsIgnoreCase("jpg") ||
                this.extension.equalsIgnoreCase("jpeg") || this.extension.equalsIgnoreCase("zip")) {
            uploadET.setText(fileName);
        } else {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Selectedfileformatisnotsupported);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    void openPdfFromRaw(String FILENAME) throws IOException {
        // The success toast appears before any file or intent work is done.
        Toast.makeText(getApplicationContext(), "Downloaded successfully", Toast.LENGTH_SHORT).show();

        // The file path is built under the public downloads folder from the given name.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+ FILENAME);

        MimeTypeMap map = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = map.getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            // When isSamsung() is true, the vendor file manager is launched at the downloads path;
            // otherwise the generic view-downloads intent is sent.
            if (isSamsung()) {
                Intent intent1 = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.myfiles");
                intent1.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
                intent1.putExtra("samsung.myfiles.intent.extra.START_PATH", getDownloadsFile().getPath());
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent("android.intent.action.VIEW_DOWNLOADS");
                intent1.putExtra("android.content.extra.SHOW_ADVANCED", true);
                intent1.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent1);
            }
        } catch (Exception exception) {

        }
    }
    public static File getDownloadsFile() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
    /**
     * Close errors are only logged; resetting to null makes repeated calls do nothing.
     */
    private void closeTargetFile() {
        if (targetFile != null) {
            try {
                targetFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            targetFile = null;
        }
    }
    @Override
    protected void onDestroy() {
        // Releases any stream still held from the last pick before the activity goes away.
        closeTargetFile();
        super.onDestroy();
    }
    /**
     * Compares the lowercased Build.MANUFACTURER with "samsung", returning false when the value is
     * null.
     */
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.toLowerCase().equals("samsung");
        }
        return false;
    }
}
