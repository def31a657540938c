/*
 * Lets a user record a new COVID test, or view and update one, with attached documents.
 * registerView reads the ISFROMDETAILS extra: if true, testDetails fetches the record and
 * detailsCovidTest fills the form; otherwise Save runs saveValiedate and then
 * createRequestSaveTestDetails. Each request is first built into the shared sendData or builder
 * field, and then an AsyncTask reads that field in the background, so building must finish before
 * execute. Picked files go from onActivityResult into uplodedFilesList and out as multipart parts.
 * For users whose language is not English, success messages are translated before the final
 * dialog.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AttachmentsDtoListModel;
import com.RaldaVex.sutihr.models.CovidDetailsDataModel;
import com.RaldaVex.sutihr.models.CovidDetailsList;
import com.RaldaVex.sutihr.models.CovidTestViewDataModel;
import com.RaldaVex.sutihr.models.FileDataModel;
import com.RaldaVex.sutihr.models.VaccinameModel;
import com.RaldaVex.sutihr.models.VaccineDetailsModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageFilePath;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each background task writes covidTestViewDataModel or vaccinameModel in doInBackground and reads
 * it back in onPostExecute on the main thread. The next task replaces it, so each dialog shows the
 * reply of the task that just finished.
 */
public class AddCovidTestDetailsActivity extends AppCompatActivity {

    private SearchableSpinner resultSpinner;
    private SearchableSpinner restricTypeSpinner;
    private TextInputEditText editTestedOn;
    private TextInputEditText editsickDays;
    private TextInputEditText editSymptoms;
    private TextInputEditText editNumberHDS;
    EditText editUploadTestDetils;
    private LinearLayout documentsNamesLayout;
    private LinearLayout updateNamesLayout;
    TextView bluebarTitle;
    TextView txtToolTitle;
    /**
     * Index into R.array.restrictionType chosen by detailsCovidTest. It stays 0, the first entry,
     * when the stored value matches no entry.
     */
    int selectedrestrictionPosition;
    private String selectedFileName;
    /**
     * Request code for the document picker started from the upload field. onActivityResult only
     * acts on this code together with RESULT_OK.
     */
    private static final int PICKFILE_RESULT_CODE = 1;
    private static final int PICKFILE_UPDATE_CODE = 2;
    private String detailsVaccineName;
    /**
     * Parallel to documentIconString: the icon at index i is used for the extension at index i, so
     * "pdf" at index 2 picks pdf_icon.
     */
    int[] documentIcons;
    private int vaccinationDetailsAttachmentsId;
    String[] documentIconString;
    private Button btnCancel;
    private Button btnSave;
    private String strTestedOn;
    String message;
    /**
     * True when the screen is opened with ISFROMDETAILS. This switches it to view/update mode,
     * with an Update button and a Download All button.
     */
    private boolean isFrom;
    /**
     * Starts as the covidDetailsId extra, or 0 if that is absent. detailsCovidTest overwrites it
     * with each attachment's parent id. The fetch, update and Download All requests send it.
     */
    private int covidTestDetailsId;
    int selectedresulttypeposition;
    private String strSickDays;
    private String strSymptoms;
    private String strNHDAYS;
    View whitespace;
    private String strResult;
    private String strRestricType;
    /**
     * Id of the attachment most recently removed in update mode, held until it is appended to
     * deleteDocumentsIds.
     */
    private int deleteDocumentsFilesIds;
    private int covidTestDetailsAttachmentsId;
    /**
     * Set once any server attachment is removed. Only then does update send
     * deleteDocumentsFilesIds.
     */
    private boolean delete;
    StringBuffer deleteDocumentsIds;
    /**
     * Names of server attachments removed in this session. onActivityResult lets a file with one
     * of these names be picked again instead of refusing it as a duplicate.
     */
    ArrayList<String> deletedDocumentList;
    /**
     * deleteiconsList and downloadIconsList get one entry per server attachment row, in the same
     * order as attachmentsDtoListModelArrayList, so a clicked icon's index is also the
     * attachment's index. Entries are never removed, which keeps that match after a row is
     * deleted.
     */
    ArrayList<ImageView> deleteiconsList;
    ArrayList<ImageView> downloadIconsList;
    private boolean vaccinDocDonload;
    /**
     * When true, the next document request asks for the whole record by covidTestDetailsId. When
     * false, it asks for the single attachment in covidTestDetailsAttachmentsId. It is reset to
     * false as soon as a request is built.
     */
    boolean covidTestDocDonload;
    Dialog progressDialog;
    private boolean Touched;
    private boolean changed;
    private CovidTestViewDataModel covidTestViewDataModel;
    /**
     * Attachments already stored on the server for the record in view, filled by detailsCovidTest.
     * It stays null in add mode, and the duplicate check in onActivityResult allows for that.
     */
    ArrayList<AttachmentsDtoListModel> attachmentsDtoListModelArrayList;
    /**
     * Request JSON shared with whichever AsyncTask runs next. Each request method replaces it
     * before starting its task.
     */
    JSONObject sendData;
    private VaccinameModel vaccinameModel;
    private CovidDetailsDataModel covidDataModl;
    private VaccineDetailsModel vaccineDetailsModel;
    private int covidComplianceStatusId;

    AlertDialog.Builder alertDialog;
    boolean isInternetPresent;
    ConnectionDetector connectionDetector;
    String userServerUrl;
    /**
     * Multipart body for save or update: a "request" text part holding sendData, plus one "file"
     * part per picked document.
     */
    MultipartEntityBuilder builder;
    String ext;
    String extension;
    /**
     * Files picked in this session, in the same order as the rows in documentsNamesLayout. Each
     * entry holds an open stream, which is closed when its row is removed, when the file is
     * rejected, or in onDestroy.
     */
    ArrayList<FileDataModel> uplodedFilesList = new ArrayList<>();
    InputStream targetFile;
    File sourceFile;
    TextView filenametv;
    /**
     * Size label for the most recent pick, such as "(800.00 kB)". onActivityResult sets it and
     * addDoumentsToUI appends it to the file name.
     */
    String fileSizeToDisplay;
    String fileSize;
     /**
      * Display language read from MY_PREFS_NAME. Any value other than "English" (ignoring case)
      * sends success messages through translation.
      */
     String Language;

    /**
     * Holds the date shown in the picker: today at first, then the last date chosen.
     */
    final Calendar myCalendar = Calendar.getInstance();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_testdetails_dailog);
        // registerView may start the detail fetch, whose onPostExecute reads Language. That
        // callback runs on the main thread after onCreate returns, so Language is already set
        // below.
        registerView();

        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
    }

    @Override
    protected void onDestroy() {
        // Closes every stream still held by picked files, so none stay open once the screen goes
        // away.
        for (FileDataModel model : uplodedFilesList) {
            closeQuietly(model.getFile());
        }
        super.onDestroy();
    }


    /**
     * Logs a long string in 1000-character pieces. For length 2500 the loop runs i = 0..2 and logs
     * [0,1000), [1000,2000) and [2000,2500). For length 2000 the third pass logs an empty piece.
     */
    public static void longInfo(String str) {
        for (int i = 0; i <= str.length() / 1000; i++) {
            int start = i * 1000;
            int end = (i + 1) * 1000;
            if (end > str.length()) {
                end = str.length();
            }
            Log.v("kpilist", str.substring(start, end));
        }
    }

    /**
     * Reads the launch extras, binds views, fills both spinners from resources and wires the
     * buttons for either add mode or view/update mode. It also installs the listeners that keep
     * strResult, strRestricType and strTestedOn in step with the form.
     */
    private void registerView() {
        uplodedFilesList = new ArrayList<FileDataModel>();
        Intent intent = getIntent();
        isFrom = intent.getBooleanExtra("ISFROMDETAILS",false);
        covidTestDetailsId = getIntent().getIntExtra("covidDetailsId",0);
        // These thirteen extensions are the same ones addDoumentsToUI accepts, so every accepted
        // file finds an icon.
        documentIcons = new int[]{R.drawable.word_icon,R.drawable.word_icon,R.drawable.pdf_icon,R.drawable.rtf_icon,R.drawable.xls_icon,R.drawable.xls_icon,R.drawable.xls_icon,R.drawable.xls_icon,R.drawable.xls_icon,R.drawable.xls_icon,R.drawable.xls_icon,R.drawable.xls_icon,R.drawable.word_icon};
        documentIconString = new String[]{"doc","docx","pdf","rtf","xls","xlsx","ppt","pptx","odt","ods","odp","csv","txt"};
        // Base URL for every request in this screen. Each endpoint name is appended after
        // ServiceUrls.subUrl.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getuserServerURL();
        Toolbar toolbar = (Toolbar) findViewById(R.id.covid_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // One builder is reused for every alert, so each use sets the title, message and positive
        // button again. Without that, a dialog would keep the previous button's listener, such as
        // one that calls finish.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);

        connectionDetector = new ConnectionDetector(this);

        // A single progress dialog, shown in each task's onPreExecute and dismissed in its
        // onPostExecute.
        progressDialog = RaldavexProgress.CustomProgress(this);
        txtToolTitle = findViewById(R.id.txtToolTitle);
        bluebarTitle = findViewById(R.id.bluebarTitle);
        editTestedOn = findViewById(R.id.editTestedOn);
        editSymptoms = findViewById(R.id.editSymptoms);
        editsickDays = findViewById(R.id.editsickDays);
        editNumberHDS = findViewById(R.id.editNumberHDS);
        editUploadTestDetils = findViewById(R.id.editUploadTestDetils);
        restricTypeSpinner = findViewById(R.id.restricTypeSpinner);
        resultSpinner = findViewById(R.id.resultSpinner);
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);
        whitespace = (View) findViewById(R.id.whitespace);
        documentsNamesLayout = (LinearLayout) findViewById(R.id.documentsNamesLayout);
        updateNamesLayout = (LinearLayout) findViewById(R.id.updateNamesLayout);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AddCovidTestDetailsActivity.this,
                R.array.result, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        resultSpinner.setAdapter(adapter);
        resultSpinner.setSelection(0);
        // View mode retitles both the toolbar and the blue bar.
        if (isFrom){
            txtToolTitle.setText(getResources().getString(R.string.ViewTestDetails));
            bluebarTitle.setText(getResources().getString(R.string.ViewTestDetails));
        }

        ArrayAdapter<CharSequence> adaptern = ArrayAdapter.createFromResource(AddCovidTestDetailsActivity.this,
                R.array.restrictionType, android.R.layout.simple_spinner_item);
        adaptern.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        restricTypeSpinner.setAdapter(adaptern);
        restricTypeSpinner.setSelection(0);

        // updates the tested-on date when a date is picked
        final DatePickerDialog.OnDateSetListener testedOn = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Writes the picked date into myCalendar. testedOn then formats it for both the
                // field and strTestedOn.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                testedOn();
            }

        };

        editTestedOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the picker from myCalendar, so it reopens on the last picked date, or on
                // today the first time.
                int y = myCalendar.get(Calendar.YEAR);
                int m = myCalendar.get(Calendar.MONTH);
                int d = myCalendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(AddCovidTestDetailsActivity.this, R.style.MyDatePickerStyle, testedOn,
                        y, m, d).show();



            }

        });


        resultSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // strResult holds the displayed text of the selection. Validation rejects it while
                // it equals "select" in any case.
                strResult = resultSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        restricTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // strRestricType follows the same rule: validation rejects it while it equals
                // "select" in any case.
                strRestricType = restricTypeSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        editUploadTestDetils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent covidintent = new Intent(Intent.ACTION_GET_CONTENT);
                covidintent.addCategory(Intent.CATEGORY_OPENABLE);
                covidintent.putExtra(Intent.EXTRA_LOCAL_ONLY, false);
                covidintent.setType("*/*");
                startActivityForResult(covidintent, PICKFILE_RESULT_CODE);
            }
        });

        if (isFrom){
            // Starts the fetch of the stored record. The form is filled only when that task
            // finishes.
            CovidTestDetails();
            btnSave.setText(getResources().getString(R.string.Update));
            // In view mode Save becomes Update and goes through updateCovidTestValidate.
            btnSave.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    updateCovidTestValidate();
                }
            });
            // The Cancel button becomes Download All here. detailsCovidTest later hides it when
            // the record has fewer than two attachments.
            btnCancel.setText(getResources().getString(R.string.DownloadAll));
            btnCancel.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Marks the next document request as a whole-record download rather than a
                    // single-attachment download.
                    covidTestDocDonload = true;
                    createRequestObjectForCovidTestDoc();
                }
            });


        } else {
            btnSave.setText(getResources().getString(R.string.Save));
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    saveValiedate();
                }
            });


            btnCancel.setText(getResources().getString(R.string.Cancel));
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel in add mode starts CovidVaccinationActivity again and closes this
                    // screen, dropping any unsaved input.
                    Intent backIntent = new Intent(AddCovidTestDetailsActivity.this, CovidVaccinationActivity.class);
                    startActivity(backIntent);
                    finish();
                }
            });



        }
    }

    public void changetouchvalue(){
        Touched = true;
    }

    public void  resricValuChanged(){
        changed = true;
    }

    /**
     * Formats myCalendar with the user's stored date format. Locale.US keeps digits and month
     * names independent of the device locale, so every device sends the same text. Update mode
     * sends this strTestedOn as it is, because updateCovidTestValidate does not re-read the field.
     */
    private void testedOn() {
        String mDateFormat = HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(mDateFormat, Locale.US);

                    editTestedOn.setText(sdf.format(myCalendar.getTime()));
                    strTestedOn = sdf.format(myCalendar.getTime());

    }

    /**
     * Handles a document picked through PICKFILE_RESULT_CODE: it refuses duplicates and files over
     * 20 MB, opens a stream for the upload and adds a row. The checks come before the upload
     * stream is opened, so a refused pick leaves at most the fallback content stream to close.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == PICKFILE_RESULT_CODE) && (resultCode == RESULT_OK)) {
            String fileName = getFileName(data.getData());
            // Takes everything after the last dot, so "report.final.PDF" gives "PDF"; later
            // comparisons ignore case. A name with no dot yields the whole name, because
            // lastIndexOf returns -1.
            extension = fileName.substring(fileName.lastIndexOf(".") + 1);

            // A name matching a file already picked in this session, ignoring case, is refused.
            if (uplodedFilesList.size() > 0) {
                for (int i = 0; i < uplodedFilesList.size(); i++) {
                    if (fileName.equalsIgnoreCase(uplodedFilesList.get(i).getName())) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.Thisfilehasalreadybeenselected);

                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();

                        return;
                    }
                }
            }

            boolean fileExst = false;
            // A name the user removed from the server list in this session may be picked again, so
            // it skips the server-side duplicate check below.
            if (deletedDocumentList != null && deletedDocumentList.size() > 0) {
                for (int i = 0; i < deletedDocumentList.size(); i++) {
                    if (deletedDocumentList.get(i).equalsIgnoreCase(fileName)) {
                        fileExst = true;
                        break;
                    }
                }
            }

            // Otherwise, a name matching an attachment already stored on the server is refused. In
            // add mode the list is null and this check is skipped.
            if (attachmentsDtoListModelArrayList != null && !fileExst && attachmentsDtoListModelArrayList.size() > 0) {
                for (int i = 0; i < attachmentsDtoListModelArrayList.size(); i++) {
                    if (attachmentsDtoListModelArrayList.get(i).getFileNameWithExt().equalsIgnoreCase(fileName)) {
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(R.string.Thisfilehasalreadybeenselected);

                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();

                        return;
                    }

                }
            }
            InputStream targetStream = null;
            sourceFile = null;
            try {
                // Prefers a real file path. If ImageFilePath.getPath throws, the content resolver
                // stream is used instead and sourceFile stays null.
                String path = ImageFilePath.getPath(AddCovidTestDetailsActivity.this, data.getData(), fileName);
                sourceFile = new File(path);
            } catch (Exception ex) {
                try {
                    // If the provider cannot open the URI either, the pick is abandoned with a
                    // toast and no entry is added.
                    targetStream = getContentResolver().openInputStream(data.getData());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // The size comes from the file when a path was found, otherwise from the provider's
            // SIZE column, in decimal units. For example, 1,500,000 bytes gives 1500 kB and 1.50
            // MB, shown as "(1.50 MB)"; 800,000 bytes gives 0.80 MB, shown as "(800.00 kB)".
            double bytes = sourceFile != null ? (double) sourceFile.length() : Double.parseDouble(getFileSize(data.getData()));
            double kiloBytes = (bytes / 1000);
            double megaBytes = kiloBytes / 1000;
            fileSize = String.format("%.2f",megaBytes);
            // Below 1 MB the size is shown in kB with two decimals; above 1 MB it is shown in MB.
            if (megaBytes < 1) {
                fileSizeToDisplay = "(" + String.format("%.2f", kiloBytes) + " kB" + ")";
            } else if (megaBytes > 1) {
                fileSizeToDisplay = "(" + String.format("%.2f", megaBytes) + " MB" + ")";
            }

            // Files above 20 MB are refused. closeQuietly ignores the null stream left when the
            // path route was taken.
            if (megaBytes > 20) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                // The alert quotes fileSize with two decimals, for example 23.40 for a
                // 23,400,000-byte file.
                alertDialog.setMessage(getResources().getString(R.string.File_size_is) + fileSize + " MB> 20.00 MB)");
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

                closeQuietly(targetStream);
                return;

            }

            try {
                if (sourceFile != null) {
                    // With a real path, a fresh FileInputStream is opened. Otherwise the content
                    // stream opened above becomes the entry's stream.
                    targetFile = new FileInputStream(sourceFile);
                } else {
                    targetFile = targetStream;
                }
                // The entry keeps the name, extension, open stream and URI. Its index must match
                // the row that addDoumentsToUI adds next.
                uplodedFilesList.add(new FileDataModel(fileName, extension, targetFile, data.getData()));
            } catch (FileNotFoundException e) {
                // On Android 11+ the file path may not be readable, so fall back to the content resolver
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        targetStream = getContentResolver().openInputStream(data.getData());
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                        return;
                    }
                    targetFile = targetStream;
                    uplodedFilesList.add(new FileDataModel(fileName, extension, targetFile, data.getData()));
                } else {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The format check happens inside addDoumentsToUI, after the entry has been added.
            // That is why that method removes the list's last entry when it refuses a file.
            addDoumentsToUI(fileName);
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row the content provider returns for the URI. An empty
     * cursor raises IllegalArgumentException.
     */
    private String getFileName(Uri uri) throws IllegalArgumentException {
        // Obtain a cursor with information regarding this uri
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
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
     * Runs the same query as getFileName but returns the SIZE column as text. onActivityResult
     * parses it with Double.parseDouble when no file path was found.
     */
    private String getFileSize(Uri uri) throws IllegalArgumentException {
        // Obtain a cursor with information regarding this uri
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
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
     * Closes a stream if there is one. Null is allowed and a failing close is only logged, so
     * callers can pass any entry's stream.
     */
    private void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a row for a newly picked file to documentsNamesLayout when its extension is one of
     * thirteen supported formats. For any other extension it shows an alert and adds no row.
     */
    public void addDoumentsToUI(String fileName) {
        // Recomputes the shared extension field from this name, so the icon lookup below uses this
        // file's extension.
        extension = fileName.substring(fileName.lastIndexOf(".") + 1);

        if (extension.equalsIgnoreCase("pdf") ||
                extension.equalsIgnoreCase("xls") ||
                extension.equalsIgnoreCase("xlsx") ||
                extension.equalsIgnoreCase("doc") ||
                extension.equalsIgnoreCase("rtf") ||
                extension.equalsIgnoreCase("docx") ||
                extension.equalsIgnoreCase("ppt") ||
                extension.equalsIgnoreCase("pptx") ||
                extension.equalsIgnoreCase("txt") ||
                extension.equalsIgnoreCase("odt") ||
                extension.equalsIgnoreCase("ods") ||
                extension.equalsIgnoreCase("odp") ||
                extension.equalsIgnoreCase("csv")) {


        // Each row is a RelativeLayout holding the remove icon and a horizontal layout with the
        // type icon and the name.
        final RelativeLayout relativeLayout = new RelativeLayout(AddCovidTestDetailsActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(params);

        final ImageView image = new ImageView(AddCovidTestDetailsActivity.this);
        image.setImageResource(R.drawable.remove);

        // The remove icon sits at the right edge, centred vertically, with a 10px right margin.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.setMargins(0, 0, 10, 0);

        image.setLayoutParams(params);

        relativeLayout.addView(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds this row's current index among documentsNamesLayout's children. Rows and
                // uplodedFilesList entries are added and removed together, so the same index names
                // the picked file, whose stream is closed before the entry goes. For example,
                // removing the second of three rows removes entry 1, and the third row becomes
                // index 1 for later clicks.
                int adapterPos=0;
                for(int i=0; i < documentsNamesLayout.getChildCount(); i++) {
                    View view = documentsNamesLayout.getChildAt(i);
                    if (view.equals(relativeLayout)) {
                        adapterPos = i;
                    }
                }
                documentsNamesLayout.removeView(relativeLayout);
                closeQuietly(uplodedFilesList.get(adapterPos).getFile());
                uplodedFilesList.remove(adapterPos);
            }
        });


        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        LinearLayout fileLayout = new LinearLayout(AddCovidTestDetailsActivity.this);
        fileLayout.setOrientation(LinearLayout.HORIZONTAL);
        fileLayout.setGravity(Gravity.CENTER_VERTICAL);

        fileLayout.setPadding(10, 8, 0,0);


        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params1.addRule(RelativeLayout.LEFT_OF, image.getId());

        fileLayout.setLayoutParams(params1);

        ImageView documentIcon = new ImageView(AddCovidTestDetailsActivity.this);
        // Linear lookup in the parallel arrays. A supported extension always matches one entry;
        // for example, "CSV" matches "csv" at index 11 and gets xls_icon.
        for (int i = 0; i < documentIconString.length; i++) {
            if (extension.equalsIgnoreCase(documentIconString[i])) {
                documentIcon.setImageResource(documentIcons[i]);
            }
        }


        filenametv = new TextView(AddCovidTestDetailsActivity.this);
        filenametv.setPadding(10,0,40,10);
        // fileSizeToDisplay was set by onActivityResult for this same pick.
        filenametv.setText(fileName + fileSizeToDisplay);
        filenametv.setTextColor(getResources().getColor(R.color.black));

        fileLayout.addView(documentIcon);
        fileLayout.addView(filenametv);
        relativeLayout.addView(fileLayout);
        documentsNamesLayout.addView(relativeLayout);
        }else {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Selectedfileformatisnotsupported);
            // Closing the alert drops the entry onActivityResult just appended, which is the
            // list's last one, and closes its stream. No row was added for it.
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (uplodedFilesList.size() > 0) {
                        closeQuietly(uplodedFilesList.get(uplodedFilesList.size() - 1).getFile());
                        uplodedFilesList.remove(uplodedFilesList.size() - 1);
                    }
                }
            });
            alertDialog.show();



        }
    }


    /**
     * Adds a row for a server attachment to updateNamesLayout, with a download icon before the
     * name and a remove icon at the right. detailsCovidTest calls it once per attachment, in list
     * order.
     */
    public void addDoumentsTestUpdateoUI(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

        final RelativeLayout relativeLayout = new RelativeLayout(AddCovidTestDetailsActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(params);

        final ImageView image = new ImageView(AddCovidTestDetailsActivity.this);
        image.setImageResource(R.drawable.remove);

        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.setMargins(0, 0, 10, 0);

        image.setLayoutParams(params);

        relativeLayout.addView(image);
        // Registered at the same position as this attachment in attachmentsDtoListModelArrayList,
        // which the click handler below relies on.
        deleteiconsList.add(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An identity search in deleteiconsList gives this row's attachment index.
                int adapterPos=0;
                for(int i=0; i < deleteiconsList.size(); i++) {
                    if (image.equals(deleteiconsList.get(i))) {
                        adapterPos = i;
                        break;
                    }
                }

                //This for deleting the particular file
                deleteDocumentsFilesIds = attachmentsDtoListModelArrayList.get(adapterPos).getCovidTestDetailsAttachmentsId();
                // Ids are joined with commas in deleteDocumentsIds, which the update request sends:
                // first "12", then "12,15".
                if (deleteDocumentsIds.length() > 0) {
                    deleteDocumentsIds.append("," + deleteDocumentsFilesIds);
                }else {
                    deleteDocumentsIds.append(deleteDocumentsFilesIds);
                }
                System.out.println("delete"+deleteDocumentsFilesIds);
                // Tells update to send the collected ids, and lets onActivityResult accept the
                // same file name again.
                delete = true;
                deletedDocumentList.add(attachmentsDtoListModelArrayList.get(adapterPos).getFileNameWithExt());

                // Only the row is removed. The icon stays in deleteiconsList, so later rows keep
                // their indices.
                updateNamesLayout.removeView(relativeLayout);
            }
        });


        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        LinearLayout fileLayout = new LinearLayout(AddCovidTestDetailsActivity.this);
        fileLayout.setOrientation(LinearLayout.HORIZONTAL);
        fileLayout.setGravity(Gravity.CENTER_VERTICAL);

        fileLayout.setPadding(10, 8, 0,0);


        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params1.addRule(RelativeLayout.LEFT_OF, image.getId());

        fileLayout.setLayoutParams(params1);

        ImageView downloadIcon = new ImageView(AddCovidTestDetailsActivity.this);
        // Registered in the same order as the rows, so its index is the attachment's index.
        downloadIconsList.add(downloadIcon);
        downloadIcon.setImageResource(R.drawable.download_icon);

        downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPos=0;
                for(int i=0; i < downloadIconsList.size(); i++) {
                    if (downloadIcon.equals(downloadIconsList.get(i))) {
                        adapterPos = i;
                        break;
                    }
                }

                //This for downloading the particular file
                covidTestDetailsAttachmentsId = attachmentsDtoListModelArrayList.get(adapterPos).getCovidTestDetailsAttachmentsId();
                // covidTestDocDonload is false here, so the request asks for this one attachment
                // by covidTestDetailsAttachmentsId.
                createRequestObjectForCovidTestDoc();

            }
        });


        final TextView filenametv= new TextView(AddCovidTestDetailsActivity.this);
        filenametv.setPadding(10,0,40,10);
        filenametv.setText(fileName);
        filenametv.setTextColor(getResources().getColor(R.color.black));

        fileLayout.addView(downloadIcon);
        fileLayout.addView(filenametv);
        // The list area becomes visible once there is at least one attachment row.
        updateNamesLayout.setVisibility(View.VISIBLE);
        relativeLayout.addView(fileLayout);
        updateNamesLayout.addView(relativeLayout);
    }


    /**
     * Returns true when writing to shared storage is allowed. From API 23 it checks
     * WRITE_EXTERNAL_STORAGE at run time. If the permission is missing, it asks for it with
     * request code 1 and returns false, and donloadtestDoc then skips saving that download.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("tag","Permission is granted");
                return true;
            } else {

                Log.v("tag","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("tag","Permission is granted");
            return true;
        }
    }

     /**
      * Shows a success toast, then opens a file browser on the Downloads folder where storeTestPdf
      * wrote the file. On devices for which isSamsung is true it launches the file manager package
      * named below at that path; elsewhere it opens the system downloads view. Any failure to open
      * it, such as a null launch intent when that package is absent, is swallowed, and the saved
      * file stays.
      */
     void openPdfFromRaw(String fileName1) throws IOException {
        Toast.makeText(getApplicationContext(), "Downloaded successfully", Toast.LENGTH_SHORT).show();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"/"+fileName1);
        String url = file.getName();
        String newUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension( newUrl );
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);

        try
        {
            if (AddCovidTestDetailsActivity.isSamsung())
            {
                Intent i = getPackageManager()
                        .getLaunchIntentForPackage("com.sec.android.app.myfiles");
                i.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
                i.putExtra("samsung.myfiles.intent.extra.START_PATH",
                        AddCovidTestDetailsActivity.getDownloadsFile().getPath());
                startActivity(i);
            }
            else
            {
                Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                i.putExtra("android.content.extra.SHOW_ADVANCED", true);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(i);
            }
        }
        catch (Exception e) {

        }
    }
    public static File getDownloadsFile()
    {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
    /**
     * Compares the manufacturer string in lower case, so any casing of the name matches. A null
     * manufacturer gives false.
     */
    public static boolean isSamsung()
    {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null)
            return manufacturer.toLowerCase().equals("samsung");
        return false;
    }


    /**
     * Validates the update form in this order: tested-on date, then result, then restriction type.
     * Only the first failure is shown. Symptoms, sick days and hospital days are optional and are
     * read as typed.
     */
    private void updateCovidTestValidate() {
        strSymptoms = editSymptoms.getText().toString();
        strSickDays = editsickDays.getText().toString();
        strNHDAYS = editNumberHDS.getText().toString();

        // strTestedOn comes from the fetched record or from the date picker, not from the text
        // field.
        if (strTestedOn == null || strTestedOn.isEmpty()){
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.TestedOnisrequired);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();


        }  else if (strResult.equalsIgnoreCase("select")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Resultisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strRestricType.equalsIgnoreCase("select")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.RestrictionTypeisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else {
            update(strTestedOn,strResult,strRestricType,strSymptoms,strSickDays,strNHDAYS);
        }
    }

    /**
     * Builds the multipart update body: the JSON request with the record id, plus one "file" part
     * for each newly picked document. It then starts updateTask if a network is present.
     */
    private void update(String strTestedOn, String strResult, String strRestricType, String strSymptoms,
                         String strSickDays, String strNHDAYS) {
        builder = MultipartEntityBuilder.create();
        sendData = new JSONObject();
        try {
            // The same identity and device fields head every request in this screen. dateFmt
            // carries the same format that testedOn() used to write testedOn.
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(AddCovidTestDetailsActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(AddCovidTestDetailsActivity.this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(AddCovidTestDetailsActivity.this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getDateFormat());
            sendData.put("testedOn",strTestedOn);
            sendData.put("result",strResult);
            sendData.put("restrictionType",strRestricType);
            sendData.put("symptoms",strSymptoms);
            sendData.put("totalSickDays",strSickDays);
            sendData.put("numberOfDaysInHospital",strNHDAYS);
            sendData.put("covidTestDetailsId",covidTestDetailsId);
             // The comma-joined ids of removed server attachments are sent only after at least one
             // removal.
             if (delete){
                sendData.put("deleteDocumentsFilesIds",deleteDocumentsIds);
            }

            builder.addPart("request", new StringBody(sendData.toString(), ContentType.TEXT_PLAIN));

            for(int i = 0 ; i < uplodedFilesList.size(); i++) {
                String extensionType = uplodedFilesList.get(i).getExtension();
                // Maps the stored extension to a content type. Extensions not listed keep their
                // raw text as the type.
                if (extensionType != null) {
                    if (extensionType.equalsIgnoreCase("xls")) {
                        extensionType = "application/vnd.ms-excel";
                    } else if (extensionType.equalsIgnoreCase("xlsx")) {
                        extensionType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    } else if (extensionType.equalsIgnoreCase("docx")) {
                        extensionType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    } else if (extensionType.equalsIgnoreCase("doc")) {
                        extensionType = "application/msword";
                    } else if (extensionType.equalsIgnoreCase("pdf")) {
                        // For example, "pdf" becomes "application/pdf".
                        extensionType = "application/" + extensionType;
                    } else if (extensionType.equalsIgnoreCase("txt")) {
                        extensionType = "text/plain";
                    } else if (extensionType.equalsIgnoreCase("ppt")) {
                        extensionType = "application/vnd.ms-powerpoint";
                    } else if (extensionType.equalsIgnoreCase("pptx")) {
                        extensionType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    } else if (extensionType.equalsIgnoreCase("odt")) {
                        extensionType = "application/vnd.oasis.opendocument.text";
                    } else if (extensionType.equalsIgnoreCase("ods")) {
                        extensionType = "application/vnd.oasis.opendocument.spreadsheet";
                    } else if (extensionType.equalsIgnoreCase("odp")) {
                        extensionType = "application/vnd.oasis.opendocument.presentation";
                    } else if (extensionType.equalsIgnoreCase("csv")) {
                        extensionType = "text/csv";
                    } else if (extensionType.equalsIgnoreCase("rtf")) {
                        extensionType = "application/rtf";
                    }else if (extensionType.equalsIgnoreCase("txt")) {
                        extensionType = "text/plain";
                    }
                }

                // A send reads the stream to its end and closes it, so each send opens the picked
                // file again.
                if (uplodedFilesList.get(i).getFile() != null) {
                    uplodedFilesList.get(i).reopen(getContentResolver());
                    // All parts share the field name "file" and carry the picked name as their
                    // file name.
                    builder.addBinaryBody("file", uplodedFilesList.get(i).getFile(), ContentType.create(extensionType), uplodedFilesList.get(i).getName());
                }
            }

        } catch ( JSONException e) {
            e.printStackTrace();

        } catch (FileNotFoundException e) {
            // A file that cannot be reopened stops the whole update before any request is sent.
            Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
            return;
        }
        // Without a connection the body is built but never sent; only an alert is shown.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new AddCovidTestDetailsActivity.updateTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));

            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Builds the fetch request for the record in covidTestDetailsId and starts testDetails, which
     * hands the parsed record to detailsCovidTest.
     */
    private void CovidTestDetails(){
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(AddCovidTestDetailsActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(AddCovidTestDetailsActivity.this));
            sendData.put("deviceType", "android");
            sendData.put("covidTestDetailsId", covidTestDetailsId);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(AddCovidTestDetailsActivity.this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();

        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new AddCovidTestDetailsActivity.testDetails().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));

            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Fills the view-mode form from the first record of the fetched data and rebuilds the
     * attachment rows. The icon lists, deleted-name list and id buffer are recreated first, so
     * after a refetch the indices start again at 0, in step with the new attachment list.
     */
    private void detailsCovidTest(){
        downloadIconsList = new ArrayList<ImageView>();
        deleteiconsList = new ArrayList<ImageView>();
        deletedDocumentList = new ArrayList<String>();
        deleteDocumentsIds = new StringBuffer();
        attachmentsDtoListModelArrayList = new ArrayList<AttachmentsDtoListModel>();
        ArrayList<CovidDetailsList> covidTestDetailsArrayList = new ArrayList<CovidDetailsList>();
        covidTestDetailsArrayList = covidTestViewDataModel.getCovidDetailsLists();

        // With no records, the form stays empty and the attachment list stays the empty list
        // created above.
        if (covidTestDetailsArrayList != null && !covidTestDetailsArrayList.isEmpty()){
            strTestedOn = covidTestDetailsArrayList.get(0).getTestedOn();
            strResult = covidTestDetailsArrayList.get(0).getResult();
            strRestricType = covidTestDetailsArrayList.get(0).getRestrictionType();
            strSickDays = covidTestDetailsArrayList.get(0).getTotalSickDays();
            strSymptoms = covidTestDetailsArrayList.get(0).getSymptoms();
            strNHDAYS = covidTestDetailsArrayList.get(0).getNumberOfDaysInHospital();
            attachmentsDtoListModelArrayList = covidTestViewDataModel.getCovidDetailsLists().get(0).getAttachmentsDtoListModelArrayList();

            // Download All is offered only with two or more attachments. With zero or one, the
            // cancel button and the spacer are hidden.
            if (attachmentsDtoListModelArrayList.size() > 1) {
                whitespace.setVisibility(View.VISIBLE);
                if (isFrom){
                    btnCancel.setVisibility(View.VISIBLE);
                }
            }else {
                whitespace.setVisibility(View.GONE);
                if (isFrom){
                    btnCancel.setVisibility(View.GONE);
                }
            }

            String[] restrictionType = getResources().getStringArray(R.array.restrictionType);
            String[] result = getResources().getStringArray(R.array.result);

            // Finds the spinner position by an exact, case-sensitive match against the resource
            // array; a stored value equal to entry 2 selects index 2. A value that matches nothing
            // keeps the earlier position, which is 0 on first load.
            if (restrictionType != null && restrictionType.length > 0) {
                for (int index = 0; index < restrictionType.length; index++) {
                    if (restrictionType[index].equals(strRestricType)) {
                        selectedrestrictionPosition = index;
                        System.out.println("selectedrestrictionPosition::"+index);
                        break;
                    }

                }
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AddCovidTestDetailsActivity.this,
                        R.array.restrictionType, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // A fresh adapter plus setSelection puts the stored value on screen.
                restricTypeSpinner.setAdapter(adapter);
                restricTypeSpinner.setSelection(selectedrestrictionPosition);
                adapter.notifyDataSetChanged();
            }

            if (result != null && result.length > 0) {
                for (int index = 0; index < result.length; index++) {
                    if (result[index].equals(strResult)) {
                        selectedresulttypeposition = index;
                        System.out.println("selectedresulttypeposition::"+index);
                        break;
                    }

                }
                ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(AddCovidTestDetailsActivity.this,
                        R.array.result, android.R.layout.simple_spinner_item);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                resultSpinner.setAdapter(adapter);
                resultSpinner.setSelection(selectedresulttypeposition);
                adapter.notifyDataSetChanged();
            }

            // The date text is shown as received. myCalendar is not updated, so the picker still
            // opens on today.
            editTestedOn.setText(strTestedOn);
            // A "0" from the server is shown as an empty field rather than as 0.
            if (strSickDays.equalsIgnoreCase("0")){
                editsickDays.setText("");
            } else {
                editsickDays.setText(strSickDays);
            }
            if (strNHDAYS.equalsIgnoreCase("0")){
                editNumberHDS.setText("");
            } else {
            editNumberHDS.setText(strNHDAYS);}
            editSymptoms.setText(strSymptoms);

        }


        // Clears old rows, so a refetch does not show attachments twice.
        if (attachmentsDtoListModelArrayList != null && updateNamesLayout != null) {
            updateNamesLayout.removeAllViews();
        }

        for (int i = 0; i < attachmentsDtoListModelArrayList.size(); i++) {
            String fileName = attachmentsDtoListModelArrayList.get(i).getFileNameWithExt();
            // Each attachment's parent id overwrites covidTestDetailsId, so the last attachment's
            // value is the one that update and Download All later send.
            covidTestDetailsId = attachmentsDtoListModelArrayList.get(i).getCovidTestDetailsId();
            addDoumentsTestUpdateoUI(fileName);
        }


    }

    /**
     * Validates the add form in the same order as updateCovidTestValidate, but reads the tested-on
     * date from the text field, which the date picker fills.
     */
    private void saveValiedate() {
        strSymptoms = editSymptoms.getText().toString();
        strTestedOn = editTestedOn.getText().toString();
        strSickDays = editsickDays.getText().toString();
        strNHDAYS = editNumberHDS.getText().toString();

        if (strTestedOn == null || strTestedOn.isEmpty()){
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.TestedOnisrequired);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();


        } else if (strResult.equalsIgnoreCase("select")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Resultisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else if (strRestricType.equalsIgnoreCase("select")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.RestrictionTypeisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        } else {
            createRequestSaveTestDetails(strTestedOn,strSymptoms,strSickDays,strNHDAYS);
        }
    }

    /**
     * Builds the multipart save body like update does, but without covidTestDetailsId or deletion
     * ids. It then starts saveTestDetials if a network is present.
     */
    private void createRequestSaveTestDetails(String strTestedOn, String strSymptoms, String strSickDays, String strNHDAYS) {
        builder = MultipartEntityBuilder.create();
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(AddCovidTestDetailsActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(AddCovidTestDetailsActivity.this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(AddCovidTestDetailsActivity.this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getDateFormat());
            sendData.put("testedOn",strTestedOn);
            // result and restrictionType come from the fields that the spinner listeners keep
            // current, not from parameters.
            sendData.put("result",strResult);
            sendData.put("restrictionType",strRestricType);
            sendData.put("symptoms",strSymptoms);
            sendData.put("totalSickDays",strSickDays);
            sendData.put("numberOfDaysInHospital",strNHDAYS);

            // The JSON goes as a plain-text part named "request", ahead of the file parts.
            builder.addPart("request", new StringBody(sendData.toString(), ContentType.TEXT_PLAIN));

            for(int i = 0 ; i < uplodedFilesList.size(); i++) {
                String extensionType = uplodedFilesList.get(i).getExtension();
                if (extensionType != null) {
                    if (extensionType.equalsIgnoreCase("xls")) {
                        extensionType = "application/vnd.ms-excel";
                    } else if (extensionType.equalsIgnoreCase("xlsx")) {
                        extensionType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    } else if (extensionType.equalsIgnoreCase("docx")) {
                        extensionType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    } else if (extensionType.equalsIgnoreCase("doc")) {
                        extensionType = "application/msword";
                    } else if (extensionType.equalsIgnoreCase("pdf")) {
                        extensionType = "application/" + extensionType;
                    } else if (extensionType.equalsIgnoreCase("txt")) {
                        extensionType = "text/plain";
                    } else if (extensionType.equalsIgnoreCase("ppt")) {
                        extensionType = "application/vnd.ms-powerpoint";
                    } else if (extensionType.equalsIgnoreCase("pptx")) {
                        extensionType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    } else if (extensionType.equalsIgnoreCase("odt")) {
                        extensionType = "application/vnd.oasis.opendocument.text";
                    } else if (extensionType.equalsIgnoreCase("ods")) {
                        extensionType = "application/vnd.oasis.opendocument.spreadsheet";
                    } else if (extensionType.equalsIgnoreCase("odp")) {
                        extensionType = "application/vnd.oasis.opendocument.presentation";
                    } else if (extensionType.equalsIgnoreCase("csv")) {
                        extensionType = "text/csv";
                    } else if (extensionType.equalsIgnoreCase("rtf")) {
                        extensionType = "application/rtf";
                    }else if (extensionType.equalsIgnoreCase("txt")) {
                        extensionType = "text/plain";
                    }
                }

                // A send reads the stream to its end and closes it, so each send opens the picked
                // file again.
                if (uplodedFilesList.get(i).getFile() != null) {
                    uplodedFilesList.get(i).reopen(getContentResolver());
                    builder.addBinaryBody("file", uplodedFilesList.get(i).getFile(), ContentType.create(extensionType), uplodedFilesList.get(i).getName());
                }
            }

        } catch ( JSONException e) {
            e.printStackTrace();

        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
            return;
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new AddCovidTestDetailsActivity.saveTestDetials().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));

            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the multipart update body to saveOrUpdateTestDetails and reports "success", "Fail" or
     * "Unavailable".
     */
    private class updateTask extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... values) {
            // Stays "Unavailable" when the reply is empty, equals "Unavailable" in any case, or
            // any step throws, parsing included.
            String data = "Unavailable";
            try
            { String response = CustomHttpClient.executeHttoPostmulti(userServerUrl+ServiceUrls.subUrl+"saveOrUpdateTestDetails",builder);
                longInfo(response);
                if(!response.equalsIgnoreCase("Unavailable") && !response.equals("")){
                    covidTestViewDataModel = new CovidTestViewDataModel(response);
                    System.out.println("resp:"+response);
                    // Success needs both status code "200" and status "success". Any other parsed
                    // reply is "Fail".
                    data = (covidTestViewDataModel.getStatusCode().equalsIgnoreCase("200") && covidTestViewDataModel.getStatus().equalsIgnoreCase("success")) ? "success" : "Fail";
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog covers the screen until onPostExecute dismisses it.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // The comparison ignores case, so the lowercase "success" from doInBackground matches.
            if (result.equalsIgnoreCase("Success")){

                // For a non-English user, the translation task shows the success dialog itself,
                // with the same flags and finish on OK.
                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    DeeplLanguageDForAlertsUpdate dealLanguage = new DeeplLanguageDForAlertsUpdate();
                    dealLanguage.execute(covidTestViewDataModel.getMessage());

                } else {
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(covidTestViewDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets both static flags on CovidVaccinationActivity to true before
                        // closing. The back arrow sets callOnResume to false instead.
                        CovidVaccinationActivity.callOnResume = true;
                        CovidVaccinationActivity.fromTestDetailsScreen = true;
                        finish();
                    }
                });
                alertDialog.show();
            }}else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    // DeepLanguage receives the activity and the server message. The English
                    // branch instead shows the message here and closes the screen on OK.
                    DeepLanguage deepLanguage = new DeepLanguage(AddCovidTestDetailsActivity.this, covidTestViewDataModel.getMessage());

                }else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(covidTestViewDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();

                    }
                });
                alertDialog.show();

            }}else if (result.equalsIgnoreCase("Unavailable")) {
                // Unavailable leaves the screen open, with its form and picks intact, so the user
                // can try again.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Posts sendData to getCovidTestDetails. Any non-empty reply is treated as success and parsed
     * into covidTestViewDataModel, so this task produces only "success" or "Unavailable".
     */
    private class testDetails extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... values) {
            String data = "Unavailable";
            try
            { String response = CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl+"getCovidTestDetails",sendData);
                // The whole reply is logged in pieces by longInfo before it is parsed.
                longInfo(response);
                if(!response.equalsIgnoreCase("Unavailable") && !response.equals("")){
                    covidTestViewDataModel = new CovidTestViewDataModel(response);
                    System.out.println("resp:"+response);
                    data = "success";
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // On success the form is filled. detailsCovidTest runs here, on the main thread,
            // because it changes views.
            if (result.equalsIgnoreCase("Success")){
                detailsCovidTest();
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    DeepLanguage deepLanguage = new DeepLanguage(AddCovidTestDetailsActivity.this, covidTestViewDataModel.getMessage());

                }else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(covidTestViewDataModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            }}else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Posts the multipart save body to saveOrUpdateTestDetails. The reply is parsed as
     * VaccinameModel, which the save dialogs and DeeplLanguageDForAlerts read.
     */
    private class saveTestDetials extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... values) {
            String data = "Unavailable";
            try
            { String response = CustomHttpClient.executeHttoPostmulti(userServerUrl+ServiceUrls.subUrl+"saveOrUpdateTestDetails",builder);
                System.out.println("SendData:"+sendData);
                longInfo(response);
                if(!response.equalsIgnoreCase("Unavailable") && !response.equals("")){
                    vaccinameModel = new VaccinameModel(response);
                    System.out.println("resp:"+response);
                    // Same rule as updateTask: status code "200" and status "success" together
                    // mean success.
                    data = (vaccinameModel.getStatusCode().equalsIgnoreCase("200") && vaccinameModel.getStatus().equalsIgnoreCase("success")) ? "success" : "Fail";
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();


            if (result.equalsIgnoreCase("Success")){


                // For a non-English user, DeeplLanguageDForAlerts shows the translated message, or
                // vaccinameModel's own text if translation fails.
                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    DeeplLanguageDForAlerts dealLanguage = new DeeplLanguageDForAlerts();
                    dealLanguage.execute(vaccinameModel.getMessage());

                } else {
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(vaccinameModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CovidVaccinationActivity.callOnResume = true;
                        CovidVaccinationActivity.fromTestDetailsScreen = true;
                        finish();
                    }
                });
                alertDialog.show();
            }} else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    DeepLanguage deepLanguage = new DeepLanguage(AddCovidTestDetailsActivity.this, vaccinameModel.getMessage());

                }else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(vaccinameModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            }}else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }


    /**
     * Builds the document download request: the whole record by covidTestDetailsId when
     * covidTestDocDonload is set, otherwise one attachment by covidTestDetailsAttachmentsId. It
     * then starts donloadtestDoc.
     */
    public void createRequestObjectForCovidTestDoc(){
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(AddCovidTestDetailsActivity.this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this).getLoginCompanyId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(AddCovidTestDetailsActivity.this));
            if (covidTestDocDonload) {
                sendData.put("covidTestDetailsId", covidTestDetailsId);
            } else {
                sendData.put("covidTestDetailsAttachmentsId", covidTestDetailsAttachmentsId);
            }
            // Cleared at once, so a later single-attachment download is not sent as a whole-record
            // one.
            covidTestDocDonload = false;
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", (HRSharedPreferences.getLoggedInUserDetails(AddCovidTestDetailsActivity.this)).getDateFormat());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new AddCovidTestDetailsActivity.donloadtestDoc().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));

            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the download request to downloadCovidTestDocument. The reply, parsed into
     * covidTestViewDataModel, carries the file name and the Base64 file data that storeTestPdf
     * writes.
     */
    private class donloadtestDoc extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... values) {
            String data = "Unavailable";
            try
            { String response = CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl+"downloadCovidTestDocument",sendData);
                longInfo(response);
                if(!response.equalsIgnoreCase("Unavailable") && !response.equals("")){
                    covidTestViewDataModel = new CovidTestViewDataModel(response);
                    System.out.println("resp:"+response);
                    // Any non-empty reply counts as success, so only "success" or "Unavailable"
                    // come back.
                    data = "success";
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (result.equalsIgnoreCase("Success")){
                // The file is written only if storage permission is already held. When the
                // permission has to be requested, this download is not saved.
                boolean isGranted = isStoragePermissionGranted();
                covidTestDocDonload = false;
                if (isGranted){
                    storeTestPdf();
                }
            }else if(result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {

                    DeepLanguage deepLanguage = new DeepLanguage(AddCovidTestDetailsActivity.this, vaccineDetailsModel.getMessage());

                }else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(vaccineDetailsModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            }}else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }

        /**
         * Decodes the Base64 file data from the reply and writes it into the public Downloads
         * folder under the name the server gave, then opens a file browser there.
         */
        public void storeTestPdf() {
            String fileName = covidTestViewDataModel.getFileName();
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(downloadsDir,"/"+fileName);
            try {
                // The canonical path must lie inside Downloads; a name such as "../x" resolves
                // outside it, and nothing is written. Appending the separator also rejects a path
                // equal to the folder itself.
                if (!file.getCanonicalPath().startsWith(downloadsDir.getCanonicalPath() + File.separator)) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The whole file is decoded into memory before anything is written.
            byte[] pdfData= Base64.decode(covidTestViewDataModel.getFileData(), Base64.NO_WRAP);
            try {

                // An existing file with the same name is overwritten. A write failure shows a
                // toast and skips opening the folder.
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(pdfData);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                // openPdfFromRaw opens the folder rather than the file itself. Its IOException is
                // only logged.
                openPdfFromRaw(fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The back arrow sets fromTestDetailsScreen but leaves callOnResume false, unlike the save and
     * update success paths, then closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                CovidVaccinationActivity.callOnResume = false;
                CovidVaccinationActivity.fromTestDetailsScreen = true;
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Translates an update success message into the stored Language, then shows it in a success
     * dialog that closes the screen. It is started only from updateTask's success branch, with the
     * message as its single parameter.
     */
    private class DeeplLanguageDForAlertsUpdate extends AsyncTask<String, Void, String> {
        String text = "";

        @Override
        protected String doInBackground(String... params) {
            String response = "Unavailable";
            // The request body has the form {"text":[message],"target_lang":code}.
            JSONObject jsonRequest = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                array.put(params[0]);
                jsonRequest.put("text", array);
                if (Language != null) {
                    // Maps the six named languages to target codes. Any other non-null name falls
                    // back to "en", so "Italian" sends "en".
                    switch (Language) {
                        case "Spanish":
                            jsonRequest.put("target_lang", "es");
                            break;
                        case "French":
                            jsonRequest.put("target_lang", "fr");
                            break;
                        case "German":
                            jsonRequest.put("target_lang", "de");
                            break;
                        case "Chinese (Traditional)":
                            jsonRequest.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            jsonRequest.put("target_lang", "zh-Hans");
                            break;
                        case "Hungarian":
                            jsonRequest.put("target_lang", "hu");
                            break;
                        default:
                            jsonRequest.put("target_lang", "en");
                            break;
                    }
                }
            } catch (JSONException e) {
                // A JSON build failure is rethrown and ends the task with an exception instead of
                // a result.
                throw new RuntimeException(e);
            }

            HttpURLConnection con = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                con.setDoOutput(true);
                try (OutputStream os = con.getOutputStream()) {

                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    os.write(jsonRequest.toString().getBytes());
                    os.flush();
                }
                // The body is read only for HTTP 200. Any other status leaves response as
                // "Unavailable", which becomes "fail" below.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {

                        String inputLine;
                        StringBuilder res = new StringBuilder();
                        while ((inputLine = in.readLine()) != null) {
                            res.append(inputLine);
                        }
                        response = res.toString();
                    }
                }

                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    response = "fail";
                } else {

                    JSONObject json = new JSONObject(response);
                    JSONArray translations = json.getJSONArray("translations");
                    // Only the first translation is used, matching the single text sent.
                    JSONObject translation = translations.getJSONObject(0);
                    text = translation.getString("text");
                    response = "Success";
                }


            } catch (Exception e) {
                // On a network or parse failure, response is not set to "Success", so
                // onPostExecute shows the original message.
                e.printStackTrace();
            } finally {
                if (con != null) {
                    // The connection is released in every outcome.
                    con.disconnect();
                }
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The title is always Success, because this task only follows a successful update.
            progressDialog.dismiss();
            // For any result other than "Success", the untranslated message is shown.
            if (!result.equalsIgnoreCase("Success")) {
                text = covidTestViewDataModel.getMessage();
            }
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CovidVaccinationActivity.callOnResume = true;
                    CovidVaccinationActivity.fromTestDetailsScreen = true;
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Runs the same translation flow as DeeplLanguageDForAlertsUpdate, but is started from
     * saveTestDetials' success branch. Its fallback text comes from vaccinameModel instead of
     * covidTestViewDataModel.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";
        @Override
        protected  String doInBackground(String... params) {
            String response = "Unavailable";
            JSONObject jsonRequest = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                array.put(params[0]);
                jsonRequest.put("text", array);
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            jsonRequest.put("target_lang", "es");
                            break;
                        case "French":
                            jsonRequest.put("target_lang", "fr");
                            break;
                        case "German":
                            jsonRequest.put("target_lang", "de");
                            break;
                        case "Chinese (Traditional)":
                            jsonRequest.put("target_lang", "zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            jsonRequest.put("target_lang", "zh-Hans");
                            break;
                        case "Hungarian":
                            jsonRequest.put("target_lang", "hu");
                            break;
                        default:
                            jsonRequest.put("target_lang", "en");
                            break;
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            HttpURLConnection con = null;
            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                con.setDoOutput(true);
                try (OutputStream os = con.getOutputStream()) {

                    os.write(jsonRequest.toString().getBytes());
                    os.flush();
                }
                // Non-200 replies leave "Unavailable", which becomes "fail" and so leads to the
                // untranslated message.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {

                        String inputLine;
                        StringBuilder res = new StringBuilder();
                        while ((inputLine = in.readLine()) != null) {
                            res.append(inputLine);
                        }
                        response = res.toString();
                    }
                }

                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    response = "fail";
                } else {

                    JSONObject json = new JSONObject(response);
                    JSONArray translations = json.getJSONArray("translations");
                    JSONObject translation = translations.getJSONObject(0);
                    text = translation.getString("text");
                    response = "Success";
                }



            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Any result other than "Success" shows the save reply's own message.
            if (!result.equalsIgnoreCase("Success")) {
                text = vaccinameModel.getMessage();
            }
            alertDialog.setTitle(getResources().getString(R.string.Success));
            alertDialog.setMessage(text);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CovidVaccinationActivity.callOnResume = true;
                    CovidVaccinationActivity.fromTestDetailsScreen = true;
                    finish();
                }
            });
            alertDialog.show();
        }
    }


}
