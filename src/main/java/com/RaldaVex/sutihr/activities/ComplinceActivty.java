/*
 * Lets the user set a compliance status from a spinner and attach document files, then posts both
 * as a multipart request to the saveOrUpdateCovidComplianceStatus endpoint. When the intent
 * carries a nonzero covidComplianceStatusId, it also lists the saved attachments, which can be
 * marked for deletion or downloaded. Picked files pass through onActivityResult, which checks for
 * duplicates and a 20 MB limit, stores a FileDataModel holding an open stream in uplodedFilesList,
 * and adds a matching row to documentsNamesLayout. Saving or updating fills the shared builder
 * field and runs an AsyncTask that reports the parsed response through the shared alertDialog. A
 * download posts sendData to another endpoint, writes the base64 file from the response into the
 * public Downloads folder once storage permission is granted, and then opens a downloads viewer.
 */
package com.RaldaVex.sutihr.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AttachmentsDtoListModel;
import com.RaldaVex.sutihr.models.FileDataModel;
import com.RaldaVex.sutihr.models.VaccineDetailsModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageFilePath;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single screen serves both a new record (save) and an existing one (update); which one is
 * decided once in registerView from the intent's covidComplianceStatusId.
 */
public class ComplinceActivty extends AppCompatActivity {
    private SearchableSpinner ComplianceSpinner;
    private EditText editUpload;
    private Button btnSave, btnDownload;
    private String selectFilename;
    /**
     * fileSizeToDisplay is overwritten by each pick in onActivityResult and read by
     * addDoumentsToUI right after, so it always describes the most recent file.
     */
    String ext,fileSizeToDisplay,fileSize;
    /**
     * Holds the files picked in this session, in the same order as the rows in
     * documentsNamesLayout; row removal uses a row's child index as the index into this list.
     */
    ArrayList<FileDataModel> uplodedFilesList = new ArrayList<>();
    /**
     * Names of saved attachments the user removed in update mode; onActivityResult lets these
     * names be picked again.
     */
    ArrayList<String> deletedDocumentList;
    /**
     * Saved attachments from the intent's "parcel" extra; null when the extra is absent, and then
     * no saved rows are built.
     */
    ArrayList<AttachmentsDtoListModel> attachmentsDtoListModelArrayList;
    /**
     * One icon per saved attachment row, appended in attachment order, so an icon's index in these
     * lists equals its attachment's index.
     */
    ArrayList<ImageView> downloadIconsList,deleteiconsList;
    private LinearLayout updateNamesLayout,documentsNamesLayout;
    /**
     * One builder is reused for every dialog, so each caller sets title, message and positive
     * button again before show() to avoid carrying over text or a listener from an earlier dialog.
     */
    AlertDialog.Builder alertDialog;
    private int deleteDocumentsFilesIds;
    /**
     * Last stream opened for a pick; the same stream is also stored in the FileDataModel added to
     * uplodedFilesList.
     */
    InputStream targetFile;
    /**
     * Request code for the file picker; onActivityResult handles only this code.
     */
    private static final int PICKFILE_RESULT_CODE = 1;
    private String strResult;
    /**
     * documentIcons and documentIconString are parallel arrays of 13 entries: the extension at
     * index i uses the icon at index i.
     */
    int[] documentIcons;
    String[] documentIconString;
    boolean isInternetPresent;
    /**
     * Language is read from the MY_PREFS_NAME preferences in onCreate; any value other than
     * English sends response messages to DeepLanguage instead of a dialog.
     */
    String Language,userServerUrl,extension,message;
    ConnectionDetector connectionDetector;
    /**
     * Stays false until the spinner is touched or the list has been loaded once. The first
     * selection event, fired while the screen sets itself up, therefore does not overwrite the
     * status passed in the intent.
     */
    private boolean changed;
    /**
     * JSON request body; the download task posts it directly, while save and update only embed its
     * text as the "request" part of builder.
     */
    JSONObject sendData;
    Dialog progressDialog;
    int covidComplianceStatusAttachmentsId,covidComplianceStatusId;
    /**
     * delete becomes true after a saved attachment is removed, which adds deleteDocumentsFilesIds
     * to the update request; vaccinDocDonload picks which id the download request carries.
     */
    boolean delete,vaccinDocDonload;
    /**
     * Comma separated ids of saved attachments the user removed, built up by the delete icon
     * listeners.
     */
    StringBuffer deleteDocumentsIds;
    TextView filenametv;
    File sourceFile;
    /**
     * Last parsed server response; written on the background thread in doInBackground and read on
     * the UI thread in onPostExecute, onRequestPermissionsResult and storePdf.
     */
    private VaccineDetailsModel vaccineDetailsModel;
    /**
     * Multipart body built by createRequestComplinceSave or createRequestupdate and read by the
     * task they start; each send creates a new builder.
     */
    MultipartEntityBuilder builder;

    /**
     * registerView wires all views and listeners before the language preference is read;
     * registerView itself does not use Language.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compliance_layout);
        registerView();
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
    }
    /**
     * Called from the spinner's touch listener so that later selection events store the chosen
     * text as the status.
     */
    public void resricValuChanged() {
        changed = true;
    }
    /**
     * Reads the intent extras, finds the views, sets the toolbar and attaches every listener; the
     * Save or Update behaviour of btnSave is fixed here for the life of the screen.
     */
    private void registerView() {
        deleteDocumentsIds=new StringBuffer();
        downloadIconsList=new ArrayList<>();
        deletedDocumentList=new ArrayList<>();
        deleteiconsList=new ArrayList<>();
        // 0 is both the default and the marker for a record that does not exist yet, which selects
        // save mode further down.
        covidComplianceStatusId=getIntent().getIntExtra("covidComplianceStatusId",0);
        strResult=getIntent().getStringExtra("complianceStatus");
        btnDownload=findViewById(R.id.btnDownload);
        if (getIntent().getExtras() != null) {
            attachmentsDtoListModelArrayList = getIntent().getParcelableArrayListExtra("parcel");
            // The download-all button shows only with more than one saved attachment; a single
            // attachment is reached through its own download icon in its row.
            if(attachmentsDtoListModelArrayList!=null && attachmentsDtoListModelArrayList.size()>1){
                btnDownload.setVisibility(View.VISIBLE);
            }else {
                btnDownload.setVisibility(View.GONE);
            }
        }
        uplodedFilesList = new ArrayList<>();
        // Lookup example: "xlsx" is at index 5, which maps to xls_icon; "csv" at 11 also maps to
        // xls_icon and "txt" at 12 to word_icon.
        documentIcons = new int[]{R.drawable.word_icon, R.drawable.word_icon, R.drawable.pdf_icon, R.drawable.rtf_icon, R.drawable.xls_icon, R.drawable.xls_icon, R.drawable.ppt_icon, R.drawable.ppt_icon, R.drawable.odt_icon, R.drawable.ods_icon, R.drawable.odp_icon, R.drawable.xls_icon,  R.drawable.word_icon};
        documentIconString = new String[] {"doc", "docx", "pdf", "rtf", "xls", "xlsx", "ppt", "pptx", "odt", "ods", "odp", "csv", "txt" };
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getuserServerURL();
        // Not cancelable, so each alert closes only through its positive button, which is where
        // some of them remove a list entry or finish the screen.
        alertDialog = new AlertDialog.Builder(ComplinceActivty.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        connectionDetector = new ConnectionDetector(ComplinceActivty.this);
        progressDialog = RaldavexProgress.CustomProgress(ComplinceActivty.this);
        ComplianceSpinner = findViewById(R.id.ComplianceSpinner);
        editUpload = findViewById(R.id.editUpload);
        btnSave = findViewById(R.id.btnSave);
        updateNamesLayout=findViewById(R.id.updateNamesLayout);
        documentsNamesLayout=findViewById(R.id.documentsNamesLayout);
        setSupportActionBar(findViewById(R.id.covid_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // Returning false lets the spinner still consume the touch and open its drop-down after
        // the flag is set.
        ComplianceSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                System.out.println("Real touch felt.");
                resricValuChanged();
                return false;
            }
        });
        ComplianceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // After a real touch, the chosen text becomes the status to send. Before that, the
                // adapter is loaded from R.array.Compliance_status once and the entry equal to the
                // status from the intent is selected.
                if (changed) {
                    strResult = ComplianceSpinner.getSelectedItem().toString();
                } else {
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(ComplinceActivty.this, R.array.Compliance_status, android.R.layout.simple_spinner_item);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ComplianceSpinner.setAdapter(adapter);
                    // ArrayAdapter.getPosition returns -1 when strResult is not one of the entries
                    // in R.array.Compliance_status.
                    int Cat = adapter.getPosition(strResult);
                    ComplianceSpinner.setSelection(Cat, true);
                    // With the flag now set, the selection event triggered by setSelection takes
                    // the first branch and stores the selected entry's text in strResult.
                    changed = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Tapping the upload field opens the system picker for any MIME type; the picked uri comes
        // back in onActivityResult under PICKFILE_RESULT_CODE.
        editUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chooseFile;
                chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                // EXTRA_LOCAL_ONLY false lets the picker offer documents that are not yet stored
                // on the device.
                chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, false);
                chooseFile.setType("*/*");
                startActivityForResult(chooseFile, PICKFILE_RESULT_CODE);
            }
        });
        // New record: no saved rows are built and btnDownload gets no click listener.
        if(covidComplianceStatusId==0){
            btnSave.setText(R.string.Save);

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createRequestComplinceSave();

                }
            });
        }else {
            // Clears any earlier rows before one row per saved attachment is added.
            if (attachmentsDtoListModelArrayList != null && updateNamesLayout!= null) {
                    updateNamesLayout.removeAllViews();
            }
            if(attachmentsDtoListModelArrayList!=null){
                // Rows, delete icons and download icons are created in attachment order, which is
                // what lets their listeners map an icon back to its attachment by index.
                for(int i=0;i<attachmentsDtoListModelArrayList.size();i++){
                    addDoumentsUpdateoUI(attachmentsDtoListModelArrayList.get(i).getFileNameWithExt());
                }
            }
            btnSave.setText(R.string.Update);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createRequestupdate();
                }
            });
            // Download-all: vaccinDocDonload true makes the request carry covidComplianceStatusId
            // instead of a single attachment id.
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vaccinDocDonload=true;
                    createRequestObjectForPrintDoc();
                }
            });
        }
    }
    /**
     * The toolbar's up arrow closes the screen with CovidVaccinationActivity.callOnResume set to
     * false; only a successful save or update in English sets it to true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                CovidVaccinationActivity.callOnResume=false;
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates a picked file and, if accepted, appends it to uplodedFilesList and adds its row;
     * each rejection returns before anything is added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case PICKFILE_RESULT_CODE:
                if (resultCode == RESULT_OK) {
                    String FilePath = null;
                    // getFileName throws IllegalArgumentException when the provider returns no
                    // rows; it is not caught here.
                    String fileName = getFileName(intent.getData());
                    // Text after the last dot: "report.final.pdf" gives "pdf"; a name without a
                    // dot gives the whole name, because lastIndexOf returns -1 and substring
                    // starts at 0.
                    extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                    // Case-insensitive name match, so "Scan.PDF" counts as a duplicate of an
                    // already picked "scan.pdf".
                    for (int i = 0; i < uplodedFilesList.size(); i++) {
                        if (fileName.equalsIgnoreCase(uplodedFilesList.get(i).getName())) {
                            alertDialog.setTitle(getResources().
                                    getString(R.string.Alert));
                            alertDialog.setMessage(R.string.Thisfilehasalreadybeenselected);
                            alertDialog.setPositiveButton(R.string.OK, null);
                            alertDialog.show();
                            return;
                        }
                    }
                    // a file that was deleted from the saved attachments may be picked again
                    boolean namePresent=false;
                    if (deletedDocumentList != null && deletedDocumentList.size()>0) {
                        for (int i = 0; i < deletedDocumentList.size(); i++) {
                            if (deletedDocumentList.get(i).equalsIgnoreCase(fileName)) {
                                namePresent=true;
                                break;
                            }
                        }
                    }
                    // A name found in deletedDocumentList skips this check, so a removed saved
                    // attachment can be uploaded again under the same name.
                    if (attachmentsDtoListModelArrayList != null && !namePresent && attachmentsDtoListModelArrayList.size()>0) {
                        for (int i = 0; i < attachmentsDtoListModelArrayList.size(); i++) {
                            if (attachmentsDtoListModelArrayList.get(i).getFileNameWithExt().equalsIgnoreCase(fileName)) {
                                alertDialog.setTitle(getResources().
                                        getString(R.string.Alert));
                                alertDialog.setMessage(R.string.Thisfilehasalreadybeenselected);
                                alertDialog.setPositiveButton(R.string.OK, null);
                                alertDialog.show();
                                return;
                            }
                        }
                    }
                    // Only set when the path lookup below fails; the stream then becomes the
                    // file's data source.
                    InputStream inputStream=null;
                    try {
                        // Tries to resolve a file system path first; any exception switches to
                        // reading through the content resolver, and a null sourceFile marks that
                        // fallback for the code below.
                        FilePath = ImageFilePath.getPath(ComplinceActivty.this, intent.getData(),fileName);
                        this.sourceFile = new File(FilePath);

                    }catch (Exception e){
                        this.sourceFile = null;
                        try {
                            inputStream= getContentResolver().openInputStream(intent.getData());
                        } catch (FileNotFoundException fileNotFoundException) {
                            fileNotFoundException.printStackTrace();
                            Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // The size comes from the file length when a path was resolved, else from the
                    // provider's SIZE column; a null SIZE counts as 0 bytes.
                    String sizeText = sourceFile!=null?null:getFileSize(intent.getData());
                    double file = sourceFile!=null?(double) sourceFile.length():(sizeText!=null?Double.parseDouble(sizeText):0);
                    // Decimal units, dividing by 1000 twice: 2,500,000 bytes gives fileKb 2500.00
                    // and file 2.50, shown as "(2.50 MB)"; 800,000 bytes gives 0.80, under 1, so
                    // it is shown as "(800.00 kB)".
                    file=file/1000;
                    double fileKb=file;
                    file=(file/1000);
                    fileSize=String.format("%.2f", file);
                    if(file<1){
                        fileSizeToDisplay="("+String.format("%.2f", fileKb)+" kB"+")";
                    }else{
                        fileSizeToDisplay="("+String.format("%.2f", file)+" MB"+")";
                    }
                    // The limit is strictly above 20 MB: 20,000,000 bytes (20.00) is accepted,
                    // while 20,000,001 bytes is rejected although fileSize prints as "20.00".
                    if (file > 20) {
                        alertDialog.setTitle(getResources().
                                getString(R.string.Alert));
                        alertDialog.setMessage("2131821333" +fileSize+" MB> 20.00 MB)");
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                        // Only the fallback stream can be open at this point, and no list entry
                        // keeps it, so it is closed here; when sourceFile is set no stream has
                        // been opened yet.
                        closeStream(inputStream);
                        return;
                    } else {
                        try {
                            // The stream is kept open inside FileDataModel until a send, which
                            // closes it and sends the file opened again from its uri.
                            if(sourceFile!=null){
                                this.targetFile = new FileInputStream(this.sourceFile);
                            }else {
                                this.targetFile=inputStream;
                            }
                            uplodedFilesList.add(new FileDataModel(fileName, extension, this.targetFile, intent.getData()));
                        } catch (FileNotFoundException e) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                try {
                                    inputStream= getContentResolver().openInputStream(intent.getData());
                                } catch (FileNotFoundException fileNotFoundException) {
                                    fileNotFoundException.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                this.targetFile=inputStream;
                                uplodedFilesList.add(new FileDataModel(fileName, extension, this.targetFile, intent.getData()));
                            } else {
                                Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }

                    }
                    // The row is added only after the list entry, keeping row order and list order
                    // aligned.
                    addDoumentsToUI(fileName);
                }
                break;
        }
    }
    /**
     * Queries the uri's provider and returns the DISPLAY_NAME of its first row; an empty result
     * closes the cursor and throws IllegalArgumentException.
     */
    private String getFileName(Uri uri) throws IllegalArgumentException {
        Cursor cursor = getContentResolver().query(uri, null,
                null, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }
        cursor.moveToFirst();
        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        String fileSize = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
        cursor.close();
        return fileName;
    }
    /**
     * Same provider query as getFileName, but returns the SIZE column as text, which
     * onActivityResult parses with Double.parseDouble.
     */
    private String getFileSize(Uri uri) throws IllegalArgumentException {
        Cursor cursor = getContentResolver().query(uri, null,
                null, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }
        cursor.moveToFirst();
        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        String fileSize = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
        cursor.close();
        return fileSize;
    }
    /**
     * Adds a row with the type icon, name and size for a just-picked file; an unsupported
     * extension shows an alert instead, whose OK button drops and closes the entry
     * onActivityResult just appended.
     */
    public void addDoumentsToUI(String fileName) {
        extension = fileName.substring(fileName.lastIndexOf(".") + 1);

        // Exactly the 13 extensions in documentIconString, so the icon search below always finds
        // the extension's own index for an accepted file.
        if (extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("rtf") || extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("odt") || extension.equalsIgnoreCase("ods") || extension.equalsIgnoreCase("odp") || extension.equalsIgnoreCase("csv")) {
            final RelativeLayout relativeLayout = new RelativeLayout(ComplinceActivty.this);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(relativeParams);
            final ImageView removeicon = new ImageView(ComplinceActivty.this);
            removeicon.setImageResource(R.drawable.remove);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            relativeParams.setMargins(0, 0, 10, 0);
            removeicon.setLayoutParams(relativeParams);
            relativeLayout.addView(removeicon);
            // Finds this row's current child index in documentsNamesLayout and removes the list
            // entry at the same index, closing its stream; earlier removals shift both indexes
            // equally, so they stay aligned.
            removeicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = 0;
                    for (int i = 0; i < documentsNamesLayout.getChildCount(); i++) {
                        if (documentsNamesLayout.getChildAt(i).equals(relativeLayout)) {
                            pos = i;
                        }
                    }
                    documentsNamesLayout.removeView(relativeLayout);
                    closeStream(uplodedFilesList.remove(pos).getFile());
                }
            });
            RelativeLayout.LayoutParams Lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            LinearLayout layout = new LinearLayout(ComplinceActivty.this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(10,8,0,0);
            Lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            Lparams.addRule(RelativeLayout.LEFT_OF, removeicon.getId());
            layout.setLayoutParams(Lparams);
            ImageView forwardIcon = new ImageView(ComplinceActivty.this);
            // Starts at index 0 (word_icon), the icon used if no entry matches.
            int tempCount = 0;
            for (int j = 0; j < documentIconString.length; j++) {
                if (extension.equalsIgnoreCase(documentIconString[j])) {
                    tempCount = j;
                    break;
                }
            }
            forwardIcon.setImageResource(documentIcons[tempCount]);
            filenametv = new TextView(ComplinceActivty.this);
            filenametv.setPadding(10, 0, 40, 10);
            // fileSizeToDisplay was set by onActivityResult for this same file just before this
            // call.
            filenametv.setText(fileName+fileSizeToDisplay);
            filenametv.setTextColor(getResources().getColor(R.color.black));
            layout.addView(forwardIcon);
            layout.addView(filenametv);
            relativeLayout.addView(layout);
            documentsNamesLayout.addView(relativeLayout);
        } else {
            alertDialog.setTitle(getResources().
                    getString(R.string.Alert));
            alertDialog.setMessage(R.string.Selectedfileformatisnotsupported);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The size check keeps OK from failing on an empty list.
                    if (uplodedFilesList.size() > 0) {
                        closeStream(uplodedFilesList.remove(uplodedFilesList.size() - 1).getFile());
                    }
                }
            });
            alertDialog.show();
        }

    }
    /**
     * Sends the new status together with the picked files. resultData stays "Unavailable" on an
     * exception, an empty body, or the literal "Unavailable". Any other response is parsed and
     * reported as "success" when its status code is "200" and its status "success", else "Fail".
     */
    private class saveComplince extends AsyncTask<Void, Void, String> {
        String resultData = "Unavailable";
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Posts the multipart body that createRequestComplinceSave prepared in builder.
                String savelici = CustomHttpClient.executeHttoPostmulti(userServerUrl + ServiceUrls.subUrl + "saveOrUpdateCovidComplianceStatus", builder);
                // A null response makes longInfo throw, which the catch below turns into the
                // default "Unavailable".
                longInfo(savelici);
                if (!savelici.equalsIgnoreCase("Unavailable") && !savelici.equals("")) {
                    vaccineDetailsModel=new VaccineDetailsModel(savelici);
                    System.out.println("resp:"+savelici);
                    if (vaccineDetailsModel.getStatusCode().equalsIgnoreCase("200") &&
                            vaccineDetailsModel.getStatus().equalsIgnoreCase("success")) {
                        resultData = "success";
                    } else {
                        resultData = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            // equalsIgnoreCase matches the "success" set in doInBackground.
            if (result.equalsIgnoreCase("Success")) {
                // Outside English the message goes to DeepLanguage, and the dialog, the
                // CovidVaccinationActivity flags and finish() below are not reached from this
                // method.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(ComplinceActivty.this, vaccineDetailsModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().
                            getString(R.string.Success));
                    alertDialog.setMessage(vaccineDetailsModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Both static flags are set only on this English success path, just
                            // before the screen closes.
                            CovidVaccinationActivity.callOnResume=true;
                            CovidVaccinationActivity.fromTestDetailsScreen=true;
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(ComplinceActivty.this, vaccineDetailsModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().
                            getString(R.string.Alert));
                    alertDialog.setMessage(vaccineDetailsModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The screen closes after a failure message, so the user's picks are
                            // not kept for a retry.
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().
                        getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().
                        getString(R.string.ServiceTemporarilyUnavailable));
                // No listener: the screen stays open with its picks, so the user can tap Save
                // again.
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * Runs like saveComplince, but posts the body built by createRequestupdate and also prints the
     * request URL.
     */
    private class updateTask extends AsyncTask<Void, Void, String> {
        String resultData = "Unavailable";

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Same endpoint as the save task; the update is distinguished only by the
                // covidComplianceStatusId and deletion fields in the request part.
                String savelici = CustomHttpClient.executeHttoPostmulti(userServerUrl + ServiceUrls.subUrl+"saveOrUpdateCovidComplianceStatus", builder);
                System.out.println("updateUrl:"+userServerUrl + ServiceUrls.subUrl+"saveOrUpdateCovidComplianceStatus");
                longInfo(savelici);
                if (!savelici.equalsIgnoreCase("Unavailable") && !savelici.equals("")) {
                    vaccineDetailsModel=new VaccineDetailsModel(savelici);
                    System.out.println("resp:"+savelici);
                    if (vaccineDetailsModel.getStatusCode().equalsIgnoreCase("200") &&
                            vaccineDetailsModel.getStatus().equalsIgnoreCase("success")) {
                        resultData = "success";
                    } else {
                        resultData = "Fail";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(ComplinceActivty.this, vaccineDetailsModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().
                            getString(R.string.Success));
                    alertDialog.setMessage(vaccineDetailsModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                             CovidVaccinationActivity.callOnResume=true;
                             CovidVaccinationActivity.fromTestDetailsScreen=true;
                            finish();

                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(ComplinceActivty.this, vaccineDetailsModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().
                            getString(R.string.Alert));
                    alertDialog.setMessage(vaccineDetailsModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().
                        getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().
                        getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * Posts sendData as plain JSON, not multipart, to the download endpoint; on success
     * vaccineDetailsModel keeps the response whose file name and base64 data storePdf writes out.
     */
    private class donloadVaccination extends AsyncTask<Void, Void, String> {
        String resultData = "Unavailable";

        @Override
        protected String doInBackground(Void... params) {
            try {
                // sendData was filled by createRequestObjectForPrintDoc with either the record id
                // or a single attachment id.
                String savelici = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl+"downloadCovidComplianceStatusDocument", sendData);
                System.out.println("url:"+userServerUrl + ServiceUrls.subUrl+"downloadCovidComplianceStatusDocument");
                longInfo(savelici);
                if (!savelici.equalsIgnoreCase("Unavailable") && !savelici.equals("")) {
                    vaccineDetailsModel=new VaccineDetailsModel(savelici);
                    System.out.println("resp:"+savelici);
                    if (vaccineDetailsModel.getStatusCode().equalsIgnoreCase("200") &&
                            vaccineDetailsModel.getStatus().equalsIgnoreCase("success")) {
                        resultData = "success";
                    } else {
                        resultData = "Fail";
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultData;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {

                Toast.makeText(ComplinceActivty.this, "success", Toast.LENGTH_SHORT).show();
                // When the permission has to be requested, this returns false and the response is
                // saved once the user grants it.
                if(isStoragePermissionGranted()){
                    storePdf();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // Fail here also closes the screen after the English message, as in the save and
                // update tasks.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage deepLanguage = new DeepLanguage(ComplinceActivty.this, vaccineDetailsModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().
                            getString(R.string.Alert));
                    alertDialog.setMessage(vaccineDetailsModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().
                        getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().
                        getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
    /**
     * Builds a new multipart body: the JSON fields as a text part named "request", then one part
     * named "file" per picked file, and starts saveComplince when a connection is available.
     */
    private void createRequestComplinceSave() {
        builder=MultipartEntityBuilder.create();
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(ComplinceActivty.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginCompanyId());
            sendData.put("loginCompanyId ",HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(ComplinceActivty.this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(ComplinceActivty.this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getDateFormat());
            // strResult holds the intent's status until the spinner stores a selected entry.
            sendData.put("complianceStatus",strResult);
            builder.addPart("request",new StringBody(sendData.toString(), ContentType.TEXT_PLAIN));
            for(int i=0;i<uplodedFilesList.size();i++){
                // Maps the stored extension to a MIME type; for example "xlsx" becomes the
                // spreadsheetml type and "doc" becomes "application/msword".
                String mimeType=uplodedFilesList.get(i).getExtension();
                if(mimeType!=null){
                    if(mimeType.equalsIgnoreCase("xls")){
                        mimeType="application/vnd.ms-excel";
                    }else if(mimeType.equalsIgnoreCase("xlsx")){
                        mimeType="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    }else if(mimeType.equalsIgnoreCase("docx") || mimeType.equalsIgnoreCase("doc")){
                        // Shared branch for both Word extensions; the ternary picks the older type
                        // for "doc" and the Open XML type for "docx".
                        mimeType=mimeType.equalsIgnoreCase("doc")?"application/msword":"application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    }else if(mimeType.equalsIgnoreCase("pdf")){
                        mimeType="application/"+mimeType;
                    } else if(mimeType.equalsIgnoreCase("txt")){
                        mimeType="text/plain";
                    }else if(mimeType.equalsIgnoreCase("ppt")){
                        mimeType="application/vnd.ms-powerpoint";
                    }else if(mimeType.equalsIgnoreCase("pptx")){
                        mimeType="application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    }else if(mimeType.equalsIgnoreCase("odt")){
                        mimeType="application/vnd.oasis.opendocument.text";
                    }else if(mimeType.equalsIgnoreCase("ods")){
                        mimeType="application/vnd.oasis.opendocument.spreadsheet";
                    }else if(mimeType.equalsIgnoreCase("odp")){
                        mimeType="application/vnd.oasis.opendocument.presentation";
                    }else if(mimeType.equalsIgnoreCase("csv")){
                        mimeType="text/csv";
                    }else if(mimeType.equalsIgnoreCase("rtf")){
                        mimeType="application/rtf";
                    }else if(mimeType.equalsIgnoreCase("txt")){
                        mimeType="text/plain";
                    }
                }
                // Entries without a stream are left out of the request. A send reads the stream to
                // its end and closes it, so each send opens the picked file again.
                if (uplodedFilesList.get(i).getFile() != null) {
                    uplodedFilesList.get(i).reopen(getContentResolver());
                    // Every file part uses the same field name "file", with the picked display
                    // name as the part's file name.
                    builder.addBinaryBody("file", uplodedFilesList.get(i).getFile(), ContentType.create(mimeType), uplodedFilesList.get(i).getName());
                }
            }

            System.out.println("url:" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
            return;
        }

        // Connectivity is checked after the body is built; without a network the body is
        // discarded, and the next tap builds a new one.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new saveComplince().execute();

        }else {
            alertDialog.setTitle(getResources().
                    getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().
                    getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }
    /**
     * Same body as the save request, plus covidComplianceStatusId and, after any removal, the
     * comma separated ids of saved attachments to delete; it starts updateTask.
     */
    private void createRequestupdate() {
        builder=MultipartEntityBuilder.create();
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(ComplinceActivty.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginCompanyId());
            sendData.put("loginCompanyId ",HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(ComplinceActivty.this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(ComplinceActivty.this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getDateFormat());
            sendData.put("complianceStatus",strResult);
            sendData.put("covidComplianceStatusId",covidComplianceStatusId);
            if(delete){
                // The StringBuffer is serialized as its text, so removing attachments with ids 12
                // and then 15 sends "12,15".
                sendData.put("deleteDocumentsFilesIds",deleteDocumentsIds);
            }
            builder.addPart("request",new StringBody(sendData.toString(), ContentType.TEXT_PLAIN));
            // The same extension to MIME mapping as in createRequestComplinceSave; only files
            // picked in this session are attached.
            for(int i=0;i<uplodedFilesList.size();i++){
                String mimeType=uplodedFilesList.get(i).getExtension();
                if(mimeType!=null){
                    if(mimeType.equalsIgnoreCase("xls")){
                        mimeType="application/vnd.ms-excel";
                    }else if(mimeType.equalsIgnoreCase("xlsx")){
                        mimeType="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    }else if(mimeType.equalsIgnoreCase("docx") || mimeType.equalsIgnoreCase("doc")){
                        mimeType=mimeType.equalsIgnoreCase("doc")?"application/msword":"application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    }else if(mimeType.equalsIgnoreCase("pdf")){
                        mimeType="application/"+mimeType;
                    } else if(mimeType.equalsIgnoreCase("txt")){
                        mimeType="text/plain";
                    }else if(mimeType.equalsIgnoreCase("ppt")){
                        mimeType="application/vnd.ms-powerpoint";
                    }else if(mimeType.equalsIgnoreCase("pptx")){
                        mimeType="application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    }else if(mimeType.equalsIgnoreCase("odt")){
                        mimeType="application/vnd.oasis.opendocument.text";
                    }else if(mimeType.equalsIgnoreCase("ods")){
                        mimeType="application/vnd.oasis.opendocument.spreadsheet";
                    }else if(mimeType.equalsIgnoreCase("odp")){
                        mimeType="application/vnd.oasis.opendocument.presentation";
                    }else if(mimeType.equalsIgnoreCase("csv")){
                        mimeType="text/csv";
                    }else if(mimeType.equalsIgnoreCase("rtf")){
                        mimeType="application/rtf";
                    }else if(mimeType.equalsIgnoreCase("txt")){
                        mimeType="text/plain";
                    }
                }
                if (uplodedFilesList.get(i).getFile() != null) {
                    uplodedFilesList.get(i).reopen(getContentResolver());
                    builder.addBinaryBody("file", uplodedFilesList.get(i).getFile(), ContentType.create(mimeType), uplodedFilesList.get(i).getName());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
            return;
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new updateTask().execute();

        }else {
            alertDialog.setTitle(getResources().
                    getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().
                    getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    // logs long text in chunks of 1000 characters
    public static void longInfo(String str) {
        // Chunks of 1000 characters: 2500 characters log [0,1000), [1000,2000) and [2000,2500); a
        // length that is an exact multiple of 1000 also logs one empty last chunk.
        for (int i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            end = end > str.length() ? str.length() : end;
            Log.v("kpilist", str.substring(start, end));
        }
    }
    /**
     * Builds the row for a saved attachment with a download icon, its name and a delete icon; png
     * is accepted here as well as the 13 upload extensions.
     */
    public void addDoumentsUpdateoUI(String fileName){
        final String tempExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (tempExtension.equalsIgnoreCase("png") || tempExtension.equalsIgnoreCase("pdf") || tempExtension.equalsIgnoreCase("xls") || tempExtension.equalsIgnoreCase("xlsx") || tempExtension.equalsIgnoreCase("doc") || tempExtension.equalsIgnoreCase("rtf") || tempExtension.equalsIgnoreCase("docx") || tempExtension.equalsIgnoreCase("ppt") || tempExtension.equalsIgnoreCase("pptx") || tempExtension.equalsIgnoreCase("txt") || tempExtension.equalsIgnoreCase("odt") || tempExtension.equalsIgnoreCase("ods") || tempExtension.equalsIgnoreCase("odp") || tempExtension.equalsIgnoreCase("csv")) {
            RelativeLayout relativeLayout = new RelativeLayout(ComplinceActivty.this);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.setLayoutParams(relativeParams);
            final ImageView deleteIcon = new ImageView(ComplinceActivty.this);
            deleteIcon.setImageResource(R.drawable.remove);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            relativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            relativeParams.setMargins(0, 0, 10, 10);
            deleteIcon.setLayoutParams(relativeParams);
            relativeLayout.addView(deleteIcon);
            // Icons are appended even though rows can later be removed, and nothing is ever
            // removed from this list, so an icon's index keeps matching its attachment's index.
            deleteiconsList.add(deleteIcon);
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = 0;
                    // Identity search for this row's icon; its index selects the attachment whose
                    // id is queued for deletion.
                    for (int i = 0; i < deleteiconsList.size(); i++) {
                        if (deleteIcon.equals(deleteiconsList.get(i))) {
                            pos = i;
                            break;
                        }
                    }
                    deleteDocumentsFilesIds =attachmentsDtoListModelArrayList.get(pos).getCovidComplianceStatusAttachmentsId();
                    // ids are sent as a comma separated list
                    if(deleteDocumentsIds.length()>0){
                        // Separators go only between ids: the first id is appended alone, every
                        // later one with a leading comma.
                        deleteDocumentsIds.append(","+deleteDocumentsFilesIds);
                    }else {
                        deleteDocumentsIds.append(deleteDocumentsFilesIds);
                    }
                    // Recording the name lets onActivityResult accept a new pick of the same file.
                    deletedDocumentList.add(attachmentsDtoListModelArrayList.get(pos).getFileNameWithExt());
                    updateNamesLayout.removeView(relativeLayout);
                    // From now on createRequestupdate sends deleteDocumentsFilesIds; the removal
                    // happens on the server only when Update is tapped.
                    delete = true;
                }
            });
            RelativeLayout.LayoutParams Lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            LinearLayout layout = new LinearLayout(ComplinceActivty.this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(10,8,0,0);
            Lparams.addRule(RelativeLayout.LEFT_OF, deleteIcon.getId());
            layout.setLayoutParams(Lparams);
            int tempCount = 0;
            ImageView downloadIcon = new ImageView(ComplinceActivty.this);
            for (int i = 0; i < documentIconString.length; i++) {
                if (tempExtension.equalsIgnoreCase(documentIconString[i])) {
                    tempCount = i;
                    break;
                }
            }
            downloadIcon.setImageResource(R.drawable.download_icon);
            downloadIconsList.add(downloadIcon);
            // Downloads just this attachment: the index of its icon in downloadIconsList picks the
            // attachment id, and vaccinDocDonload false puts that id in the request.
            downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = 0;
                    for (int i = 0; i < downloadIconsList.size(); i++) {
                        if (downloadIcon.equals(downloadIconsList.get(i))) {
                            pos = i;
                            break;
                        }
                    }
                    covidComplianceStatusAttachmentsId = attachmentsDtoListModelArrayList.get(pos).getCovidComplianceStatusAttachmentsId();
                    vaccinDocDonload=false;
                    createRequestObjectForPrintDoc();
                }
            });
            TextView filenametv = new TextView(ComplinceActivty.this);
            filenametv.setPadding(10, 0, 40, 10);
            filenametv.setText(fileName);
            filenametv.setTextColor(getResources().getColor(R.color.black));
            layout.addView(downloadIcon);
            layout.addView(filenametv);
            // Shown on the first saved row, so updateNamesLayout keeps its layout default until
            // there is something to list.
            updateNamesLayout.setVisibility(View.VISIBLE);
            relativeLayout.addView(layout);
            updateNamesLayout.addView(relativeLayout);

        } else {
            alertDialog.setTitle(getResources().
                    getString(R.string.Alert));
            alertDialog.setMessage(R.string.Selectedfileformatisnotsupported);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This method runs only from registerView, before any file is picked, so
                    // uplodedFilesList is empty then and the check makes OK do nothing.
                    if (uplodedFilesList.size() > 0) {
                        uplodedFilesList.remove(uplodedFilesList.size() - 1);
                    }
                }
            });
            alertDialog.show();
        }
    }
    /**
     * Builds the download request; callers set vaccinDocDonload just before, which decides whether
     * covidComplianceStatusId or covidComplianceStatusAttachmentsId is sent, and starts
     * donloadVaccination when online.
     */
    public void createRequestObjectForPrintDoc() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(ComplinceActivty.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginCompanyId());
            sendData.put("loginCompanyId ",HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(ComplinceActivty.this));
            if(vaccinDocDonload){
                sendData.put("covidComplianceStatusId",covidComplianceStatusId);
            }else {
                sendData.put("covidComplianceStatusAttachmentsId",covidComplianceStatusAttachmentsId);
            }
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(ComplinceActivty.this).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new donloadVaccination().execute();

        }else {
            alertDialog.setTitle(getResources().
                    getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().
                    getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * On API 23 (M) and later a missing permission is requested with request code 1 and false is
     * returned, so the caller waits for onRequestPermissionsResult; earlier versions grant it at
     * install and return true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("tag","Permission is granted");
                return true;
            } else {

                Log.v("tag","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {
            Log.v("tag","Permission is granted");
            return true;
        }
    }
    /**
     * Request code 1 is the permission request from isStoragePermissionGranted; the null check
     * ensures a downloaded response exists to write.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && vaccineDetailsModel != null) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                storePdf();
            } else {
                Toast.makeText(this, "Permission denied to write to external storage", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Writes the downloaded file into the public Downloads folder under the name from the
     * response, then opens a downloads viewer; a name that resolves outside that folder is
     * rejected before anything is decoded or written.
     */
    public void storePdf(){
        String fileName= vaccineDetailsModel.getFileName();
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadsDir + "/" + fileName);
        try {
            // A name like "../x.pdf" resolves to a canonical path outside Downloads and is refused
            // here.
            if (!isInsideFolder(downloadsDir, file)) {
                Log.v("tag", "File name does not resolve inside the Downloads folder");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        String base64 = vaccineDetailsModel.getFileData();
        // NO_WRAP decodes data without line breaks; malformed base64 makes Base64.decode throw
        // IllegalArgumentException, which propagates out of storePdf.
        byte[] pdfAsBytes =  Base64.decode(base64, Base64.NO_WRAP);
        FileOutputStream os = null;
        try
        {
            os = new FileOutputStream(file);
            os.write(pdfAsBytes);
            // The close on success is inside the try; if the write throws, the catch below closes
            // the stream instead.
            os.close();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
            // A failed write returns before the success toast in openPdfFromRaw.
            return;
        }
        try {
            // Runs only after the bytes were written and the stream closed.
            openPdfFromRaw(fileName);
        } catch (IOException e){
            e.printStackTrace();
        }
    }
    /**
     * Canonical paths resolve "..", "." and symbolic links before comparing; appending the
     * separator keeps "/x/Download2/a.pdf" from matching a base of "/x/Download", and a file equal
     * to the base itself returns false.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath + File.separator);
    }
    /**
     * Null-safe close that only logs an IOException, so callers can close entries whose stream may
     * be null.
     */
    private static void closeStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Closes every stream still held by picked files; entries removed earlier were already closed
     * when removed.
     */
    @Override
    protected void onDestroy() {
        for (int i = 0; i < uplodedFilesList.size(); i++) {
            closeStream(uplodedFilesList.get(i).getFile());
        }
        super.onDestroy();
    }
    /**
     * Shows the success toast and then opens a view of the Downloads folder rather than the file
     * itself; any exception while launching is swallowed, so only the toast remains.
     */
    void openPdfFromRaw(String fileName) throws IOException {
        Toast.makeText(getApplicationContext(), "Downloaded successfully",
                Toast.LENGTH_SHORT).show();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // getLaunchIntentForPackage returns null when that package is not installed; the
            // following call then throws, and the catch below absorbs it.
            if (isSamsung()) {
                Intent samsung = getPackageManager().getLaunchIntentForPackage(ComplinceActivty.MY_FILES_PACKAGE_NAME);
                samsung.setAction(ComplinceActivty.MY_FILES_ACTION_LAUNCH_APP);
                samsung.putExtra(ComplinceActivty.MY_FILES_EXTRA_START_PATH, getDownloadsFile().getPath());
                startActivity(samsung);
            } else {
                // Other devices get the system downloads list; SHOW_ADVANCED is an extra that asks
                // the system document UI to show advanced storage.
                Intent downloadManager = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                downloadManager.putExtra("android.content.extra.SHOW_ADVANCED",true);
                downloadManager.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(downloadManager);
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Action, extra key and package name used to start the device maker's file manager at a given
     * folder.
     */
    private static final String
    MY_FILES_ACTION_LAUNCH_APP = "samsung.myfiles.intent.action.LAUNCH_MY_FILES";
    private static final String MY_FILES_EXTRA_START_PATH = "samsung.myfiles.intent.extra.START_PATH";
    private static final String MY_FILES_PACKAGE_NAME = "com.sec.android.app.myfiles";
    /**
     * The same public Downloads folder that storePdf writes into.
     */
    public static File getDownloadsFile() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
    /**
     * True only when Build.MANUFACTURER, lowercased, equals the single name compared here; a null
     * manufacturer gives false.
     */
    public static boolean isSamsung() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer != null) return manufacturer.toLowerCase().equals("samsung");
        return false;
    }
}
