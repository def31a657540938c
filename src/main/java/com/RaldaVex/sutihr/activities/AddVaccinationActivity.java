/*
 * Creates a vaccination record, or shows an existing one for editing when the ISFROMDETAILS extra
 * is true. Each server call fills the shared sendData object or the multipart builder, checks
 * connectivity, then starts an AsyncTask that posts it and parses the reply into a model field
 * that onPostExecute reads. Picked documents stay as open streams in uplodedFilesList until they
 * are sent or closed. Server attachments and boosters become rows whose icons map back to model
 * lists by position. Downloads are Base64 decoded into the Downloads folder, and with a
 * non-English setting server messages go through translation before display.
 */
package com.RaldaVex.sutihr.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.BoosterAdapter;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AttachmentsDtoListModel;
import com.RaldaVex.sutihr.models.BoosterDataModel;
import com.RaldaVex.sutihr.models.BoosterList;
import com.RaldaVex.sutihr.models.CovidDetailsDataModel;
import com.RaldaVex.sutihr.models.FileDataModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.VaccinameModel;
import com.RaldaVex.sutihr.models.VaccinationModel;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddVaccinationActivity extends AppCompatActivity {

    /**
     * Date fields for the four shots. Clicking one opens a DatePickerDialog seeded from
     * myCalendar. The matching helper (firstShot, secondShot, thirdShot or boosterShot) then
     * writes the formatted date into the field and into the corresponding vcn string. In view mode
     * only the first three are filled from the server, so editBoosterShot starts empty there.
     */
    private TextInputEditText editfirstShot, editSecondShot, editthirdShot, editBoosterShot;
    /**
     * One Calendar shared by every date picker on the screen, including the booster edit dialog.
     * Each picker writes the chosen year, month and day into it and opens at its current value.
     * After picking 5 March for the first shot, the second-shot picker also opens on 5 March
     * rather than on its own field's date.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * A single builder reused for every alert. Each use sets the title, message and positive
     * button before show(), and show() creates a fresh dialog from whatever the builder holds at
     * that moment.
     */
    AlertDialog.Builder alertDialog;
    /**
     * Shot dates as strings in the user's date format. In add mode validateVaccineSave reads them
     * from the edit fields at save time. In view mode showUpdateScreen loads them from the server
     * and the picker helpers overwrite them, and updateValidate parses these fields rather than
     * the edit texts.
     */
    private  String vcnfirstShot, vcnSecondShot, vcnBoosterShot, vcnThirdShot;
     /**
      * Body of the most recent plain request. Each create method replaces it, and the task it
      * starts sends whatever the field holds when its doInBackground runs.
      */
     JSONObject sendData;
    private Dialog progressDialog, addTestDialog,addNewDialog;
    private CovidDetailsDataModel covidDataModl;
    ConnectionDetector connectionDetector;
    String userServerUrl;
    String dateFormat;
    private  String strBoosterEdit;
    EditText editUploadVaccine;
    File sourceFile;
    /**
     * Documents picked in this session, each holding an open InputStream plus its name, extension
     * and content Uri. Entries are appended in onActivityResult in the same order their rows are
     * added to documentsNamesLayout, which lets the row remove button use the row's position as
     * the list index. Streams are closed when an entry is removed and in onDestroy.
     */
    ArrayList<FileDataModel> uplodedFilesList = new ArrayList<>();
    LinearLayout updateLayout, saveLayout, updateNamesLayout, documentsNamesLayout, boostersListLayout, boosterheadingLayout;
    /**
     * Items for the vaccine spinner as key and display value. After each load a KeyValueModel with
     * key "0" and value "Select" is inserted at position 0 as the placeholder, and both validators
     * treat that entry as no vaccine chosen.
     */
    ArrayList<KeyValueModel> vaccineNameList;
    GoalTypeSearchableAdapter vaccineNameAdapter;
    private SearchableSpinner vaccinNameSpinner;
    String extension;
    TextView filenametv;
    private  String strVaccineId;
    private Button btnCancel, btnSave, btnDownloadAll;
    /**
     * Request code passed with the file chooser intent. onActivityResult only acts on results that
     * carry this code together with RESULT_OK.
     */
    private static final int PICKFILE_RESULT_CODE = 1;
    private static final int PICKFILE_UPDATE_CODE = 2;

    private  boolean  isFromDelete;
     InputStream targetFile;
    String fileSizeToDisplay;
    private  String selectedFileExtension, selectedFileName, detailsVaccineName;
    private VaccinameModel vaccinameModel;
    /**
     * Comma-separated ids of server attachments the user removed in view mode. The first id is
     * appended bare and later ones with a leading comma, so removing attachments 7 and then 12
     * yields "7,12". It is sent with an update only when delete is true.
     */
    StringBuffer deleteDocumentsIds;
    private  int deleteDocumentsFilesIds;
    /**
     * True only while a "download all" request is being built. It switches
     * createRequestObjectForPrintDoc from the single-attachment id to vaccinationDetailsId, and is
     * reset once that request is built.
     */
    private  boolean vaccinDocDonload;
    /**
     * File names of attachments removed in view mode. onActivityResult checks this list so that a
     * picked file sharing a removed attachment's name is not rejected as already attached.
     */
    ArrayList<String>  deletedDocumentList;
    private Button updatebtn;
    String fileSize;
    private  ListView listviewBooster;
    private  VaccineDetailsModel vaccineDetailsModel;
    /**
     * Server attachments of the loaded record. Rows are drawn in this order, and deleteiconsList
     * and downloadIconsList receive their icons in the same order, so an icon's position in those
     * lists is its attachment's index here.
     */
    ArrayList<AttachmentsDtoListModel> attachmentsDtoListModelArrayList;
    /**
     * Booster entries of the loaded record, parallel to deleteBoostericonsList and
     * viewBoostericonsList: the n-th remove icon and the n-th view icon belong to the n-th entry.
     */
    ArrayList<BoosterList> boosterDataModelArrayList;
    private  BoosterDataModel boosterDataModel;
    private   BoosterAdapter boosterAdapter;
    private  TextView txtToolTitle, txtBooster, bluebarTitle,boosterEdit;
    private  LinearLayout layoutSecondShot, layoutFisrShot, layoutBoosterShot;
    boolean isFromList;
    /**
     * Extension keys matched case-insensitively by addDoumentsToUI. documentIcons holds the
     * drawable for the same index, so both arrays must keep equal length and order; for example
     * index 1 is "docx" and maps to word_icon.
     */
    String[] documentIconString;
    int[] documentIcons;
    /**
     * Set when any server attachment is marked for removal. update() adds deleteDocumentsFilesIds
     * to the request only while this is true.
     */
    private  boolean delete;
    private Dialog boosterDialog;
    /**
     * vaccinationId starts from the intent extra and is replaced by the id returned with the
     * details; vaccinationDetails and update send it as the record id. vaccinationDetailsId is
     * reused: showUpdateScreen leaves it at the last attachment's value, which download-all sends,
     * and a booster remove click overwrites it with that booster's id before createDeleteObject.
     * The other two are set just before the booster update and the single-attachment download.
     */
    private  int vaccinationId,vaccinationDetailsId,vaccinationBoosterDetailsId,vaccinationDetailsAttachmentsId;
    ImageView imgClose,viewBooster;
    /**
     * Icon views kept in the order their rows were created. Click handlers search these lists by
     * identity to get a position, then read the same position from the matching model list.
     */
    ArrayList<ImageView> deleteiconsList,deleteBoostericonsList,viewBoostericonsList,downloadIconsList;
    String ext;
    String Language;
    private   VaccineDetailsModel deleteModel;
    String message;
    boolean isInternetPresent;
    /**
     * Multipart body for save and update. It is created fresh by createRequestNewVaccineSave and
     * update and read by their tasks.
     */
    MultipartEntityBuilder builder;

    /**
     * Only inflates the layout and hands all setup to registerView; nothing is restored from
     * savedInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addvaccination_details_popup);
        registerView();
    }

    /**
     * Releases the stream of every picked document still in the list, because entries keep their
     * stream open between picking and sending.
     */
    @Override
    protected void onDestroy() {
        for (FileDataModel model : uplodedFilesList) {
            closeQuietly(model.getFile());
        }
        super.onDestroy();
    }

    /**
     * Closes a stream and ignores null. An IOException is logged instead of thrown, so one failing
     * close does not stop onDestroy from closing the remaining streams.
     */
    private void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the whole screen: icon tables, toolbar, shared dialogs, view references and picker
     * listeners, then branches on ISFROMDETAILS. View mode starts the details request and wires
     * update and download-all. Add mode starts the vaccine-list request and wires save and cancel.
     * The first network call is therefore made during onCreate.
     */
    private void registerView() {
        uplodedFilesList = new ArrayList<>();
        // Types without a drawable of their own share one: spreadsheets, slides, OpenDocument
        // files and csv all use xls_icon, and txt uses word_icon. A lookup miss falls back to
        // index 0, the doc icon.
        documentIcons = new int[]{R.drawable.word_icon, R.drawable.word_icon,
                R.drawable.pdf_icon, R.drawable.rtf_icon,
                R.drawable.xls_icon, R.drawable.xls_icon,
                R.drawable.xls_icon, R.drawable.xls_icon,
                R.drawable.xls_icon, R.drawable.xls_icon,
                R.drawable.xls_icon, R.drawable.xls_icon,R.drawable.word_icon};

        documentIconString = new String[]{"doc", "docx",
                "pdf", "rtf",
                "xls", "xlsx",
                "ppt", "pptx",
                "odt", "ods",
                "odp", "csv","txt"};

        // Base of every endpoint URL built here; each task appends ServiceUrls.subUrl and an
        // operation name to it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        Toolbar toolbar = findViewById(R.id.covid_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        // Non-cancelable, so back presses and outside touches do not dismiss alerts. Several
        // alerts finish the activity from their OK handler.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        connectionDetector = new ConnectionDetector(this);
        progressDialog = RaldavexProgress.CustomProgress(this);
        boostersListLayout = findViewById(R.id.boostersListLayout);
        boosterheadingLayout = findViewById(R.id.boosterheadingLayout);
        editfirstShot = findViewById(R.id.editfirstShot);
        editUploadVaccine = findViewById(R.id.editUploadVaccine);
        editSecondShot = findViewById(R.id.editSecondShot);
        editBoosterShot = findViewById(R.id.editBoosterShot);
        editthirdShot = findViewById(R.id.editthirdShot);
        layoutFisrShot = findViewById(R.id.layoutFisrShot);
        btnDownloadAll = findViewById(R.id.btnDownloadAll);
        txtToolTitle = findViewById(R.id.txtToolTitle);
        vaccinNameSpinner = findViewById(R.id.vaccinNameSpinner);
        saveLayout = findViewById(R.id.saveLayout);
        updateLayout = findViewById(R.id.updateLayout);
        documentsNamesLayout = findViewById(R.id.documentsNamesLayout);
        updateNamesLayout = findViewById(R.id.updateNamesLayout);
        listviewBooster = findViewById(R.id.listviewBooster);
        txtBooster = findViewById(R.id.txtBooster);
        bluebarTitle = findViewById(R.id.bluebarTitle);
        ScrollView scroll=findViewById(R.id.scroll);
        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);
        updatebtn  =  findViewById(R.id.btnUpdate);
        imgClose=findViewById(R.id.imgClose);
        dateFormat = HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat();

        viewBoostericonsList = new ArrayList<>();
        deleteBoostericonsList = new ArrayList<>();
        // Display language name read from preferences. Any non-null value other than "English"
        // (compared ignoring case) routes result messages through DeepLanguage or the translation
        // tasks.
        SharedPreferences language = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = language.getString("Language", "");
        // Record id for view mode, read under the extra name "vaccinationDetailsId" with 0 as the
        // default. The add-mode save request does not include it.
        vaccinationId = getIntent().getIntExtra("vaccinationDetailsId",0);

        isFromList=getIntent().getBooleanExtra("ISFROMDETAILS",false);
        if(isFromList){
            txtToolTitle.setText(getResources().getString(R.string.ViewVaccinationDetails));
            bluebarTitle.setText(getResources().getString(R.string.ViewVaccinationDetails));
            boosterheadingLayout.setVisibility(View.VISIBLE);
            boostersListLayout.setVisibility(View.VISIBLE);
        }
        // Opens the system chooser for any openable document of any type. The result comes back to
        // onActivityResult with PICKFILE_RESULT_CODE, and the format check happens only later, in
        // addDoumentsToUI.
        editUploadVaccine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chooseFile;

                chooseFile = new Intent(Intent.ACTION_GET_CONTENT);
                chooseFile.addCategory(Intent.CATEGORY_OPENABLE);
                chooseFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chooseFile.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                chooseFile.putExtra(Intent.EXTRA_LOCAL_ONLY, false);
                chooseFile.setType("*/*");
                startActivityForResult(chooseFile, PICKFILE_RESULT_CODE);
            }
        });
        // Picker callback for the first shot. It writes the three fields into myCalendar before
        // calling the helper, because the helper formats myCalendar. The other three listeners
        // below follow the same pattern for their fields.
        DatePickerDialog.OnDateSetListener firstShot = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
               firstShot();

            }

        };
        DatePickerDialog.OnDateSetListener secondShot = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                secondShot();
            }

        };

        DatePickerDialog.OnDateSetListener booster = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                boosterShot();
            }

        };
        DatePickerDialog.OnDateSetListener thirdShot = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                thirdShot();
            }

        };
        editfirstShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the picker at myCalendar's current date. That is the last date chosen in
                // any field, or today if none has been chosen yet.
                new DatePickerDialog(AddVaccinationActivity.this, R.style.MyDatePickerStyle, firstShot, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        editSecondShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(AddVaccinationActivity.this, R.style.MyDatePickerStyle, secondShot, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        editthirdShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(AddVaccinationActivity.this, R.style.MyDatePickerStyle, thirdShot, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        editBoosterShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new DatePickerDialog(AddVaccinationActivity.this, R.style.MyDatePickerStyle, booster, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Keeps both the key and the label of the chosen vaccine. The key is sent as
        // vaccineTypeId. The label is what updateValidate checks against "select" and what
        // showUpdateScreen matches to restore the spinner position.
        vaccinNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                strVaccineId = vaccineNameList.get(i).getKey();
                detailsVaccineName= vaccineNameList.get(i).getValue();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // View mode hides the save row and shows the update row before the details request starts.
        // The listeners are attached right away, so a click works with whatever state the request
        // has filled in by then.
        if(isFromList){
            saveLayout.setVisibility(View.GONE);
            updateLayout.setVisibility(View.VISIBLE);
            vaccinationDetails();
            updatebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    updateValidate();
                }
            });
            btnDownloadAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag must be set before the call. createRequestObjectForPrintDoc reads
                    // it to choose between the record id and a single attachment id.
                    vaccinDocDonload=true;
                    createRequestObjectForPrintDoc();
                }
            });

        }
        else{
            // Add mode requests the vaccine list so the spinner can be filled before the user
            // saves.
            saveLayout.setVisibility(View.VISIBLE);
            updateLayout.setVisibility(View.GONE);
            createRequestNewVaccineListObject();
            btnSave.setText(getResources().getString(R.string.Save));
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateVaccineSave();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears both static flags on CovidVaccinationActivity before closing. A
                    // successful save or update sets callOnResume to true instead.
                    CovidVaccinationActivity.callOnResume=false;
                    CovidVaccinationActivity.fromTestDetailsScreen=false;
                    finish();
                }
            });
        }
    }

    /**
     * Builds the identity fields that every request here shares: user name, server URL, unit,
     * employee, user and company ids, app version, device and date format. No record id is added,
     * and the fields are posted to getVaccinationDetails to load the vaccine names for a new
     * record. A JSONException is only logged, and the request is still sent with whatever fields
     * were added.
     */
    private void createRequestNewVaccineListObject() {
        sendData = new JSONObject();
        try {

            sendData.put("usn",HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ",HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion",  HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checks connectivity right before starting the task. Without a connection only the
        // no-network alert is shown and no request is made.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new NewVaccineListTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Loads the vaccine type list for add mode. doInBackground yields only "success" or
     * "Unavailable": an empty or "Unavailable" reply, or any exception from the call or from
     * parsing VaccinameModel, leaves "Unavailable".
     */
    private class NewVaccineListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... arg1) {
            String status = "Unavailable";
            try {
                String genrateURL = userServerUrl + ServiceUrls.subUrl+ "getVaccinationDetails";
                String resp = CustomHttpClient.executeHttpPost(genrateURL, sendData);
                longInfo(resp);
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")){
                    status = "Unavailable";
                }else{

                    vaccinameModel = new VaccinameModel(resp);
                    System.out.println("resp:" + resp);

                    status = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Results are compared ignoring case, so the "success" returned by doInBackground
            // matches "Success".
            if (result.equalsIgnoreCase("Success")) {


                vaccineNameList = new ArrayList<>();
                vaccineNameList =  vaccinameModel.getVaccineNameList();
                // The placeholder is inserted after the server's entries are read. It therefore
                // sits at position 0, and the list holds at least one item when the size check
                // runs.
                vaccineNameList.add(0, new KeyValueModel("0", "Select"));
                if (vaccineNameList.size() > 0) {
                    vaccineNameAdapter = new GoalTypeSearchableAdapter(AddVaccinationActivity.this,
                            vaccineNameList);
                    vaccinNameSpinner.setAdapter(vaccineNameAdapter);
                    vaccinNameSpinner.setSelection(0);
                }
            }else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, covidDataModl.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(covidDataModl.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            }
            else  if (result.equalsIgnoreCase("Unavailable")){
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }
    }

    /**
     * Validates the add form and sends the save if every check passes. Checks run in order and
     * stop at the first failure: vaccine chosen, then first < second, second < third, third <
     * booster. Each comparison uses >= 0, so equal dates are rejected too. With format dd-MM-yyyy,
     * a first shot of 10-03-2021 and a second of 10-03-2021 fail the first date check.
     */
    private void validateVaccineSave() {
        vcnfirstShot = editfirstShot.getText().toString();
        vcnSecondShot = editSecondShot.getText().toString();
        vcnBoosterShot = editBoosterShot.getText().toString();
        vcnThirdShot = editthirdShot.getText().toString();
        SimpleDateFormat format = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat(), Locale.US);
        Date strtDate = null,endDate = null,boosterDate = null,thirdDate = null;
        // All four parses share one try block, so the first field that fails to parse leaves its
        // own date and every later one null. With an empty second-shot field only strtDate is set,
        // and none of the order checks below can fire.
        try {
            strtDate = format.parse(vcnfirstShot);
            endDate = format.parse(vcnSecondShot);
            thirdDate=format.parse(vcnThirdShot);
            boosterDate=format.parse(vcnBoosterShot);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The placeholder key "0" means no vaccine is selected. This check comes before any date
        // check.
        if (strVaccineId.equalsIgnoreCase("0")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.VaccineNameisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
        else  if (strtDate != null && endDate != null && strtDate.compareTo(endDate) >= 0) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.FirstShotOnshouldbelessthanSecondShotOn);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
        else  if (endDate != null && thirdDate != null && endDate.compareTo(thirdDate) >= 0) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.SecondShotOnshouldbelessthanThirdShotOn);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
        else  if (thirdDate != null && boosterDate != null && thirdDate.compareTo(boosterDate) >= 0) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.ThirdShotOnshouldbelessthanBoosterShotOn);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
        else{
            // The vaccine key is passed as the first argument and sent as vaccineTypeId.
            createRequestNewVaccineSave(strVaccineId,vcnfirstShot,vcnSecondShot,vcnBoosterShot,vcnThirdShot);
        }
    }

    /**
     * Assembles the multipart save. One text part named "request" holds the identity fields, the
     * vaccine key and the four dates, and it is followed by one part named "file" for each picked
     * document that has a stream. Each part's content type comes from the stored extension; for
     * example "xlsx" maps to the OOXML spreadsheet type and "csv" to "text/csv". The task starts
     * only if the body was built without a FileNotFoundException.
     */
    private void createRequestNewVaccineSave(String vaccineName, String firstShot, String SecondShot, String BoosterShot, String ThirdShot) {
        builder = MultipartEntityBuilder.create();
        sendData = new JSONObject();
        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion",  HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
            sendData.put("vaccineTypeId", vaccineName);
            sendData.put("firstShotOn", firstShot);
            sendData.put("secondShotOn", SecondShot);
            sendData.put("boosterShotOn", BoosterShot);
            sendData.put("thirdShotOn", ThirdShot);
            // The JSON goes as a plain-text part named "request" alongside the file parts, not as
            // a JSON body.
            builder.addPart("request", new StringBody(sendData.toString(), ContentType.TEXT_PLAIN));
            for (int i = 0; i < uplodedFilesList.size(); i++) {
                // Lower-case keys map to the MIME types below. "pdf" becomes "application/" plus
                // the extension as picked, for example "application/pdf".
                String extension1 = uplodedFilesList.get(i).getExtension();

                if (extension1 != null) {
                    if (extension1.equalsIgnoreCase("xls")) {

                        extension1 = "application/vnd.ms-excel";
                    } else if (extension1.equalsIgnoreCase("xlsx")) {
                        extension1 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    } else if (extension1.equalsIgnoreCase("docx") || extension1.equalsIgnoreCase("doc")) {
                        extension1 = extension1.equalsIgnoreCase("doc") ? "application/msword" : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    } else if (extension1.equalsIgnoreCase("pdf")) {
                        extension1 = "application/" + extension1;
                    } else if (extension1.equalsIgnoreCase("txt")) {
                        extension1 = "text/plain";
                    } else if (extension1.equalsIgnoreCase("ppt")) {
                        extension1 = "application/vnd.ms-powerpoint";
                    } else if (extension1.equalsIgnoreCase("pptx")) {
                        extension1 = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    } else if (extension1.equalsIgnoreCase("odt")) {
                        extension1 = "application/vnd.oasis.opendocument.text";
                    } else if (extension1.equalsIgnoreCase("ods")) {
                        extension1 = "application/vnd.oasis.opendocument.spreadsheet";
                    } else if (extension1.equalsIgnoreCase("odp")) {
                        extension1 = "application/vnd.oasis.opendocument.presentation";
                    } else if (extension1.equalsIgnoreCase("csv")) {
                        extension1 = "text/csv";
                    } else if (extension1.equalsIgnoreCase("rtf")) {
                        extension1 = "application/rtf";
                    } else if (extension1.equalsIgnoreCase("txt")) {
                        extension1 = "text/plain";
                    }
                }
                // Entries without a stream are skipped, so the list may hold more entries than
                // file parts sent. A send reads the stream to its end and closes it, so each save
                // sends the picked file opened again.
                if (uplodedFilesList.get(i).getFile() != null) {
                    uplodedFilesList.get(i).reopen(getContentResolver());
                    builder.addBinaryBody("file", uplodedFilesList.get(i).getFile(), ContentType.create(extension1), uplodedFilesList.get(i).getName());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            // A FileNotFoundException from reopen aborts the whole save. A toast is shown and no
            // task is started, even if other files opened.
            Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
            return;
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new NewVaccineSave().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Posts the multipart save to saveOrUpdateVaccinationDetails. A reply counts as "success" only
     * when its status code is "200" and its status is "success". Any other parsed reply is "Fail",
     * and an empty reply or an exception gives "Unavailable".
     */
    private class NewVaccineSave extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... arg1) {
            String status = "Unavailable";
            try {
                String genrateURL = userServerUrl + ServiceUrls.subUrl+ "saveOrUpdateVaccinationDetails";
                String resp = CustomHttpClient.executeHttoPostmulti(genrateURL,builder);
                System.out.println("url:" + builder);
                longInfo(resp);
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")){
                    status = "Unavailable";
                }else{

                    vaccinameModel = new VaccinameModel(resp);
                    System.out.println("resp:" + resp);

                    status = (vaccinameModel.getStatusCode().equalsIgnoreCase("200") && vaccinameModel.getStatus().equalsIgnoreCase("success")) ? "success" : "Fail";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On success with a non-English setting, the translation task shows the message and
            // finishes the screen. Otherwise the alert's OK sets callOnResume and finishes.
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeeplLanguageDForAlertsSave().execute(vaccinameModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(vaccinameModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CovidVaccinationActivity.callOnResume=true;
                            CovidVaccinationActivity.fromTestDetailsScreen=false;
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // A failed save shows the server message, and OK closes the screen without setting
                // callOnResume.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, vaccinameModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(vaccinameModel.getMessage());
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
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }
    }

    /**
     * Uses the same endpoint as the vaccine-list load, but with vaccinationDetailsId set, so the
     * full record is returned. It is called when view mode opens and again after a booster is
     * deleted or updated, so the screen is redrawn from the server each time.
     */
    private void vaccinationDetails() {
        sendData = new JSONObject();
        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion",  HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("vaccinationDetailsId", vaccinationId);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new vaccineDetails().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Loads the record for view mode into vaccineDetailsModel. As with the list task, only
     * "success" or "Unavailable" can come out of doInBackground.
     */
    private class vaccineDetails extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... arg1) {
            String status = "Unavailable";
            try {
                String genrateURL = userServerUrl + ServiceUrls.subUrl+ "getVaccinationDetails";
                String resp = CustomHttpClient.executeHttpPost(genrateURL,sendData);
                longInfo(resp);
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")){
                    status = "Unavailable";
                }else{

                    vaccineDetailsModel = new VaccineDetailsModel(resp);
                    System.out.println("resp:" + resp);

                    status = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // Redraws every part of the view-mode screen from vaccineDetailsModel.
                showUpdateScreen();

            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, vaccineDetailsModel.getMessage());

                } else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(vaccineDetailsModel.getMessage());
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
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }
    }

    /**
     * Rebuilds view mode from vaccineDetailsModel. It first empties the icon lists, booster rows
     * and pending-removal names and ids, so positions in the rebuilt lists line up with the
     * freshly drawn rows; attachment removals marked before a reload are dropped. Only the first
     * vaccination model and the first booster model of the reply are used.
     */
    private void showUpdateScreen() {
        downloadIconsList = new ArrayList<>();
        deleteiconsList = new ArrayList<>();
        deletedDocumentList  = new ArrayList<>();
        deleteDocumentsIds = new StringBuffer();
        boostersListLayout.removeAllViews();
        deleteBoostericonsList.clear();
        viewBoostericonsList.clear();
        vaccineNameList = new ArrayList<>();
        boosterDataModelArrayList = new ArrayList<>();
        attachmentsDtoListModelArrayList = new ArrayList<>();
        vaccineNameList = vaccineDetailsModel.getVaccineNameList();
        vaccineNameList.add(0, new KeyValueModel("0", "Select"));

        // The list was just created, so this branch always runs. The empty list is replaced by the
        // first booster model's entries, which means getBoosterModel() must return at least one
        // element.
        if(boosterDataModelArrayList != null){
            boosterDataModelArrayList.clear();
            boosterDataModelArrayList = vaccineDetailsModel.getBoosterModel().get(0).getBooterLists();
        }
        ArrayList<VaccinationModel> vaccinationModelArrayList = vaccineDetailsModel.getVaccinationModels();
        // Fields, spinner position and attachments are filled only when the reply holds a
        // vaccination. editBoosterShot is not filled here, because boosters appear as rows below.
        if (vaccinationModelArrayList != null &&  !vaccinationModelArrayList.isEmpty()) {
            detailsVaccineName = vaccinationModelArrayList.get(0).getVaccineName();
            vcnfirstShot = vaccinationModelArrayList.get(0).getFirstShotOn();
            vcnSecondShot  =vaccinationModelArrayList.get(0).getSecondShotOn();
            vcnBoosterShot = vaccinationModelArrayList.get(0).getBoosterShotOn();
            vcnThirdShot = vaccinationModelArrayList.get(0).getThirdShotOn();
            vaccinationId = vaccinationModelArrayList.get(0).getVaccinationDetailsId();
            attachmentsDtoListModelArrayList =



            vaccineDetailsModel.getVaccinationModels().get(0).getAttachmentsDtoListModelArrayList();
            int vaccineNameSpinnerPosition = 0;

            // Restores the spinner by matching the stored vaccine label against each value. With
            // [Select, A, B] and a stored name "B", the position is 2. No match keeps 0, the
            // placeholder.
            if (vaccineNameList != null && vaccineNameList.size() > 0){
                for (int i = 0; i < vaccineNameList.size(); i++){
                    if (vaccineNameList.get(i).getValue().equals(detailsVaccineName)){
                        vaccineNameSpinnerPosition = i;
                        break;
                    }
                }
            }
            if (vaccineNameList.size() > 0) {
                vaccineNameAdapter = new GoalTypeSearchableAdapter(AddVaccinationActivity.this, vaccineNameList);
                vaccinNameSpinner.setAdapter(vaccineNameAdapter);
                vaccinNameSpinner.setSelection(vaccineNameSpinnerPosition);
            }
            // Download-all is offered only when there are two or more attachments. A single
            // attachment is fetched with its own download icon.
            if (this.attachmentsDtoListModelArrayList != null && this.attachmentsDtoListModelArrayList.size() > 1)
                btnDownloadAll.setVisibility(View.VISIBLE);
            else
                btnDownloadAll.setVisibility(View.GONE);
            editfirstShot.setText(vcnfirstShot);
            editSecondShot.setText(vcnSecondShot);
            editthirdShot.setText(vcnThirdShot);

        }
        if (updateNamesLayout != null) {
            updateNamesLayout.removeAllViews();
        }
        // Draws one row per attachment in list order. vaccinationDetailsId is overwritten on each
        // pass and ends at the last attachment's value, which download-all sends. The loop also
        // runs when the reply held no vaccination, using the empty list created above.
        for (int i = 0 ; i < attachmentsDtoListModelArrayList.size() ; i++){
            String fileName = attachmentsDtoListModelArrayList.get(i).getFileNameWithExt();
            vaccinationDetailsId  = attachmentsDtoListModelArrayList.get(i).getVaccinationDetailsId();
            addDoumentsUpdateoUI(fileName);
        }

        // add booster shot dates

        if(boosterDataModelArrayList.size()>0){
            // Each booster row is a RelativeLayout holding the date text, a remove icon at the
            // right edge and a view icon to its left. A 10-pixel white spacer follows each row.
            for(int i=0;i<boosterDataModelArrayList.size();i++) {
                RelativeLayout rl = new RelativeLayout(this);
                rl.setBackgroundColor(getResources().getColor(R.color.editTimesheet));

                RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                rp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                TextView tv4 = new TextView(getApplicationContext());
                tv4.setPadding(10, 10, 0, 10);
                tv4.setText(getResources().getString(R.string.BoosterShotOn) + "     "
                        + boosterDataModelArrayList.get(i).getBoosterShotOn());
                tv4.setTextColor(Color.BLACK);
                tv4.setTextSize(16);

                // adding boosters delete   button
                ImageView closeBtn = new ImageView(this);
                closeBtn.setLayoutParams(rp1);
                closeBtn.setImageResource(R.drawable.remove);
                closeBtn.setPadding(0, 10, 30, 10);
                // Ids start at 1 because the view icon's LEFT_OF rule names this id as its anchor,
                // and RelativeLayout reads an anchor of 0 as no rule.
                int id = i + 1;
                closeBtn.setId(id);
                // Remove asks for confirmation first. On OK the booster's position is found by
                // identity in deleteBoostericonsList, its id is written into vaccinationDetailsId,
                // and createDeleteObject sends that id.
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        alertDialog.setTitle(getResources().getString(R.string.ConfirmToDelete));
                        alertDialog.setMessage(getResources().getString(R.string.ClickonOKdeletetherecord));
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                int index = 0;
                                for (int m = 0; m < deleteBoostericonsList.size(); m++) {
                                    if (v.equals(deleteBoostericonsList.get(m))) {
                                        index = m;
                                        break;
                                    }
                                }
                                // createDeleteObject reads vaccinationDetailsId, so this
                                // assignment must come right before the call.
                                vaccinationDetailsId = boosterDataModelArrayList.get(index).getVaccinationBoosterDetailsId();
                                createDeleteObject();
                                dialog.cancel();
                            }

                        });

                        alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    }
                });


                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Positioned against the remove icon's id set above, so the two icons sit side by
                // side.
                relativeParams.addRule(RelativeLayout.LEFT_OF, closeBtn.getId());
                relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);


                viewBooster = new ImageView(this);
                viewBooster.setLayoutParams(relativeParams);
                viewBooster.setImageResource(R.drawable.view_img);
                viewBooster.setPadding(0, 10, 30, 10);
                // Finds the clicked view's position in viewBoostericonsList, stores that booster's
                // id and date, and opens the edit popup prefilled with the date.
                viewBooster.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewBooster != null) {
                            int index = 0;
                            for (int i = 0; i < viewBoostericonsList.size(); i++) {
                                if (v.equals(viewBoostericonsList.get(i))) {
                                    index = i;
                                    break;
                                }
                            }
                            vaccinationBoosterDetailsId = boosterDataModelArrayList.get(index).getVaccinationBoosterDetailsId();
                            strBoosterEdit = boosterDataModelArrayList.get(index).getBoosterShotOn();
                            boosterpopup();
                        }
                    }
                });
                // A 10-pixel white bar that separates booster rows.
                TextView view1 = new TextView(this);
                view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
                view1.setBackgroundColor(Color.WHITE);

                // adding all views to relative Layout
                rl.addView(tv4);
                rl.addView(closeBtn);
                rl.addView(viewBooster);
                // adding relative Layout to screen
                boostersListLayout.addView(rl);
                boostersListLayout.addView(view1);
                // Icons are added in the loop's order, so their positions stay equal to the
                // booster indexes.
                deleteBoostericonsList.add(closeBtn);
                viewBoostericonsList.add(viewBooster);

            }}
        else{
            // With no boosters, a single centered message row replaces the list.
            TextView tv4 = new TextView(getApplicationContext());
            tv4.setPadding(10, 10, 0, 10);
            tv4.setText(getResources().getString(R.string.Noboosterstaken));
            tv4.setTextColor(Color.BLACK);
            tv4.setTextSize(16);
            tv4.setGravity(Gravity.CENTER_HORIZONTAL);
            boostersListLayout.addView(tv4);
        }

    }

    /**
     * Validates the view-mode form with the same date ordering as validateVaccineSave. It reads
     * the vcn strings instead of the edit fields and checks the vaccine by its label. The booster
     * date checked is the one loaded from the server unless a booster date has been picked on this
     * screen.
     */
    private void updateValidate() {
        SimpleDateFormat format = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat(), Locale.US);
        Date strtDate = null,endDate = null,boosterDate = null,thirdDate = null;
        try {
            // Dates are parsed with Locale.US, the locale the pickers format them with.
            strtDate = format.parse(vcnfirstShot);
            endDate = format.parse(vcnSecondShot);
            thirdDate=format.parse(vcnThirdShot);
            boosterDate=format.parse(vcnBoosterShot);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The label is compared against "select" ignoring case, so the placeholder's value
        // "Select" fails here.
        if (!detailsVaccineName.isEmpty() && detailsVaccineName.equalsIgnoreCase("select")) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.VaccineNameisrequired);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
        else  if (strtDate != null && endDate != null && strtDate.compareTo(endDate) >= 0) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.FirstShotOnshouldbelessthanSecondShotOn);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
        else  if (endDate != null && thirdDate != null && endDate.compareTo(thirdDate) >= 0) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.SecondShotOnshouldbelessthanThirdShotOn);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
        else  if (thirdDate != null && boosterDate != null && thirdDate.compareTo(boosterDate) >= 0) {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.ThirdShotOnshouldbelessthanBoosterShotOn);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
        else{
            // Sends the spinner key set by the selection listener as vaccineTypeId.
            update(strVaccineId,vcnfirstShot,vcnSecondShot,vcnBoosterShot,vcnThirdShot);
        }
    }


    /**
     * Uses the same multipart layout as createRequestNewVaccineSave, plus the record id and, once
     * any attachment has been removed, the pending ids. Newly picked files go as extra "file"
     * parts, so one update can add and remove attachments together.
     */
    private void update(String vaccineName, String firstShot, String SecondShot, String BoosterShot, String ThirdShot) {
        builder = MultipartEntityBuilder.create();
        sendData = new JSONObject();
        try {

            sendData.put("usn",HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ",HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion",  HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
            sendData.put("vaccineTypeId", vaccineName);
            sendData.put("firstShotOn", firstShot);
            sendData.put("secondShotOn", SecondShot);
            sendData.put("boosterShotOn", BoosterShot);
            sendData.put("thirdShotOn", ThirdShot);
            sendData.put("vaccinationDetailsId", vaccinationId);
            if(delete){

                // deleteDocumentsIds is a StringBuffer. When the JSON is turned into text it is
                // written as its contents in quotes, for example "7,12".
                sendData.put("deleteDocumentsFilesIds", deleteDocumentsIds);
                System.out.println("deleteDocumentsIds" + deleteDocumentsIds);
            }
            builder.addPart("request", new StringBody(sendData.toString(), ContentType.TEXT_PLAIN));
            for (int i = 0; i < uplodedFilesList.size(); i++) {
                String extension1 = uplodedFilesList.get(i).getExtension();

                if (extension1 != null) {
                    if (extension1.equalsIgnoreCase("xls")) {

                        extension1 = "application/vnd.ms-excel";
                    } else if (extension1.equalsIgnoreCase("xlsx")) {
                        extension1 = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                    } else if (extension1.equalsIgnoreCase("docx") || extension1.equalsIgnoreCase("doc")) {
                        extension1 = extension1.equalsIgnoreCase("doc") ? "application/msword" : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    } else if (extension1.equalsIgnoreCase("pdf")) {
                        extension1 = "application/" + extension1;
                    } else if (extension1.equalsIgnoreCase("txt")) {
                        extension1 = "text/plain";
                    } else if (extension1.equalsIgnoreCase("ppt")) {
                        extension1 = "application/vnd.ms-powerpoint";
                    } else if (extension1.equalsIgnoreCase("pptx")) {
                        extension1 = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    } else if (extension1.equalsIgnoreCase("odt")) {
                        extension1 = "application/vnd.oasis.opendocument.text";
                    } else if (extension1.equalsIgnoreCase("ods")) {
                        extension1 = "application/vnd.oasis.opendocument.spreadsheet";
                    } else if (extension1.equalsIgnoreCase("odp")) {
                        extension1 = "application/vnd.oasis.opendocument.presentation";
                    } else if (extension1.equalsIgnoreCase("csv")) {
                        extension1 = "text/csv";
                    } else if (extension1.equalsIgnoreCase("rtf")) {
                        extension1 = "application/rtf";
                    } else if (extension1.equalsIgnoreCase("txt")) {
                        extension1 = "text/plain";
                    }
                }
                if (uplodedFilesList.get(i).getFile() != null) {
                    uplodedFilesList.get(i).reopen(getContentResolver());
                    builder.addBinaryBody("file", uplodedFilesList.get(i).getFile(), ContentType.create(extension1), uplodedFilesList.get(i).getName());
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
            new updateVacineTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts the update to the same saveOrUpdateVaccinationDetails endpoint as the save and applies
     * the same "200" plus "success" rule to its result.
     */
    private class updateVacineTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... arg1) {
            String status = "Unavailable";
            try {
                String genrateURL = userServerUrl + ServiceUrls.subUrl+ "saveOrUpdateVaccinationDetails";
                String resp = CustomHttpClient.executeHttoPostmulti(genrateURL,builder);
                longInfo(resp);
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")){
                    status = "Unavailable";
                }else{

                    vaccinameModel = new VaccinameModel(resp);
                    System.out.println("resp:" + resp);

                    status = (vaccinameModel.getStatusCode().equalsIgnoreCase("200") && vaccinameModel.getStatus().equalsIgnoreCase("success")) ? "success" : "Fail";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Success closes the screen with callOnResume set, either through the translation task
            // or through the alert's OK.
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeeplLanguageDForAlertsUpdate().execute(vaccinameModel.getMessage());
                }else{
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(vaccinameModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CovidVaccinationActivity.callOnResume=true;
                        CovidVaccinationActivity.fromTestDetailsScreen=false;
                        finish();
                    }
                });
                alertDialog.show();}

            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, vaccinameModel.getMessage());

                } else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(vaccinameModel.getMessage());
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
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }
    }

    /**
     * Formats myCalendar with the user's date pattern and writes the text both into the field and
     * into vcnfirstShot. With pattern dd/MM/yyyy and the picker returning year 2021, month index 2
     * and day 5, both become "05/03/2021", because Calendar months start at 0.
     */
    private  void firstShot(){
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editfirstShot.setText(sdf.format(myCalendar.getTime()));
        vcnfirstShot = sdf.format(myCalendar.getTime());
    }
    /**
     * Works like firstShot, for the second-shot field and vcnSecondShot.
     */
    private  void secondShot(){
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editSecondShot.setText(sdf.format(myCalendar.getTime()));
        vcnSecondShot = sdf.format(myCalendar.getTime());
    }
    /**
     * Works like firstShot, for the third-shot field and vcnThirdShot.
     */
    private  void thirdShot(){
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editthirdShot.setText(sdf.format(myCalendar.getTime()));
        vcnThirdShot = sdf.format(myCalendar.getTime());
    }
    /**
     * Works like firstShot, for the booster field. In view mode the value it sets is the one
     * updateValidate compares against the third shot.
     */
    private  void boosterShot(){
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editBoosterShot.setText(sdf.format(myCalendar.getTime()));
        vcnBoosterShot = sdf.format(myCalendar.getTime());
    }

    /**
     * Opens the booster edit dialog at full width, with its date field prefilled from
     * strBoosterEdit. Tapping the date opens a picker that writes back through boosterEdit(). Save
     * sends the field through validateBooster, and Cancel just closes the dialog. The dialog stays
     * open until the update succeeds and the success alert's OK cancels it.
     */
    public void boosterpopup(){
        boosterDialog = new Dialog(this);
        boosterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        boosterDialog.setContentView(R.layout.booster_edit);
        LayoutParams layoutParams = new  LayoutParams();
        Window window= boosterDialog.getWindow();
        // Copies the window's current attributes first, so only the width and height change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
         // Kept in a field because boosterEdit() and validateBooster read the date from it after
         // the dialog is built.
         boosterEdit = (TextView)boosterDialog.findViewById(R.id.boosterEdit);
        Button  btnCancel = boosterDialog.findViewById(R.id.btnCancel);
        Button  btnSave = boosterDialog.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                validateBooster();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boosterDialog.cancel();
            }
        });

        // Writes into the shared myCalendar, so this picker also opens at the last date picked
        // anywhere on the screen.
        DatePickerDialog.OnDateSetListener booster = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                boosterEdit();
            }

        };

        boosterEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(AddVaccinationActivity.this, R.style.MyDatePickerStyle, booster, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        boosterEdit.setText(strBoosterEdit);

        boosterDialog.show();
    }
    /**
     * Formats the picked booster date with the user's pattern in US locale and stores it in the
     * dialog field and in strBoosterEdit.
     */
    private  void boosterEdit(){
        String myFormat = HRSharedPreferences.getLoggedInUserDetails(AddVaccinationActivity.this).getDateFormat();
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        boosterEdit.setText(sdf.format(myCalendar.getTime()));
        strBoosterEdit = sdf.format(myCalendar.getTime()) ;
    }
    /**
     * Posts the current vaccinationBoosterDetailsId to updateBoosterDetails with no booster date.
     * The boosterDetails task's result handler then shows strBoosterEdit in txtBooster.
     */
    private void boosterDetails() {
        sendData = new JSONObject();
        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion",  HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("vaccinationBoosterDetailsId", vaccinationBoosterDetailsId);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new boosterDetails().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts to updateBoosterDetails and parses the reply into boosterDataModel. Only "success" or
     * "Unavailable" come out of doInBackground.
     */
    private class boosterDetails extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... arg1) {
            String status = "Unavailable";
            try {
                String genrateURL = userServerUrl + ServiceUrls.subUrl+ "updateBoosterDetails";
                String resp = CustomHttpClient.executeHttpPost(genrateURL,sendData);
                longInfo(resp);
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")){
                    status = "Unavailable";
                }else{

                    boosterDataModel = new  BoosterDataModel(resp);
                    System.out.println("resp:" + resp);

                    status = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // The loop leaves strBoosterEdit at the date of the last booster in the list,
                // which is the one shown in txtBooster. An empty or null list keeps its previous
                // value.
                if (boosterDataModelArrayList != null && !boosterDataModelArrayList.isEmpty()) {
                    for(int i=0;i<boosterDataModelArrayList.size();i++){
                        strBoosterEdit=boosterDataModelArrayList.get(i).getBoosterShotOn();
                    }
                }
                txtBooster.setText(strBoosterEdit);

            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, boosterDataModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(boosterDataModel.getMessage());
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
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }
    }

    /**
     * Sends the id currently in vaccinationDetailsId under the key vaccinationBoosterDetailsId to
     * delete one booster. The caller must put the booster's id into vaccinationDetailsId first, as
     * the remove icon's OK handler does.
     */
    private void createDeleteObject() {
        sendData = new JSONObject();
        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion",  HRSharedPreferences.getAppVersion(this));
            sendData.put("vaccinationBoosterDetailsId", vaccinationDetailsId);
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new deleteTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Deletes a booster and, on success, reloads the record so the rows are rebuilt.
     */
    private class deleteTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // show() can throw BadTokenException when the activity's window is no longer valid.
            // The exception is logged, and the task continues without a progress dialog.
            try{
                progressDialog.show();}
            catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

        }
        @Override
        protected String doInBackground(Void... arg1) {
            // status starts as "success" and changes only for an empty reply or for a reply
            // without status code "200" and status "success". It is copied into result only after
            // the whole try body finishes, so an exception anywhere returns "Unavailable".
            String status = "success";
            String result = "Unavailable";
            try {
                String genrateURL = userServerUrl + ServiceUrls.subUrl + "deleteBoosterDetails";
                String resp = CustomHttpClient.executeHttpPost(genrateURL, sendData);
                longInfo(resp);
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")) {
                    status = "Unavailable";
                } else {

                    deleteModel = new VaccineDetailsModel(resp);

                    if (!(deleteModel.getStatusCode().equalsIgnoreCase("200") && deleteModel.getStatus().equalsIgnoreCase("success"))) {

                        status = "Fail";
                    }
                }
                result = status;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, deleteModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(deleteModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK reloads the record through vaccinationDetails, which rebuilds the
                            // booster rows without the deleted one.
                            vaccinationDetails();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, deleteModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(deleteModel.getMessage());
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
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }

    /**
     * No checks are made here. Whatever the dialog's date field holds, including the date it was
     * opened with, is sent.
     */
    private void validateBooster() {
        strBoosterEdit = boosterEdit.getText().toString();

        updateBooster(strBoosterEdit);
    }


    /**
     * Sends the booster id chosen by the view icon, with the new date, to updateBoosterDetails.
     */
    private void updateBooster(String shotOn) {
        sendData = new JSONObject();
        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion",  HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("vaccinationBoosterDetailsId", vaccinationBoosterDetailsId);
            sendData.put("boosterShotOn", shotOn);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new updateBooster().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Only "success" or "Unavailable" come out of doInBackground. On success the alert's OK closes
     * the booster dialog and reloads the record.
     */
    private class updateBooster extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... arg1) {
            String status = "Unavailable";
            try {
                String genrateURL = userServerUrl + ServiceUrls.subUrl+ "updateBoosterDetails";
                String resp = CustomHttpClient.executeHttpPost(genrateURL,sendData);
                longInfo(resp);
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")){
                    status = "Unavailable";
                }else{

                    boosterDataModel = new  BoosterDataModel(resp);
                    System.out.println("resp:" + resp);

                    status = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, boosterDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(boosterDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boosterDialog.cancel();
                            vaccinationDetails();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(AddVaccinationActivity.this, boosterDataModel.getMessage());
                }else {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(boosterDataModel.getMessage());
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
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }
    }

    /**
     * Handles a picked document. It reads the display name and rejects names already picked or
     * already attached on the server. It then opens a stream, from a file path when one resolves
     * and otherwise straight from the content Uri, and rejects files over 20 MB. Finally it
     * appends a FileDataModel and draws the file's row. Results with other request codes or
     * without RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (requestCode == PICKFILE_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            String fileName = getFileName(resultData.getData());
            // Takes everything after the last dot. With no dot, lastIndexOf gives -1 and the whole
            // name is taken: "scan.final.pdf" gives "pdf", and "notes" gives "notes".
            extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            // 0 means the file can be added. 1 means the same name, ignoring case, is already in
            // uplodedFilesList, and 2 means it matches an attachment already on the server.
            int flag = 0;
            if (uplodedFilesList.size() > 0) {
                for (int i = 0; i < uplodedFilesList.size(); i++) {
                    if (fileName.equalsIgnoreCase(uplodedFilesList.get(i).getName())) {
                        flag = 1;
                        break;
                    }
                }
            }
            // A name matching an attachment removed in this session skips the server-attachment
            // check, so that file can be picked again.
            boolean present = false;
            if (deletedDocumentList != null && deletedDocumentList.size() > 0) {
                for (int i = 0; i < deletedDocumentList.size(); i++) {
                    if (deletedDocumentList.get(i).equalsIgnoreCase(fileName)) {
                        present = true;
                        break;
                    }
                }
            }
            // Skipped when present is true or when no attachments are loaded, as in add mode,
            // where the list is still null.
            if (attachmentsDtoListModelArrayList != null && !present && attachmentsDtoListModelArrayList.size() > 0){
                for (int i = 0; i < attachmentsDtoListModelArrayList.size(); i++){
                    if (attachmentsDtoListModelArrayList.get(i).getFileNameWithExt().equalsIgnoreCase(fileName)){
                        flag = 2;
                        break;
                    }
                }
            }
            if (flag == 0) {
                sourceFile = null;
                String filePath = null;
                InputStream stream = null;
                try {
                    // Any exception while resolving a path, including new File receiving a null
                    // path, switches to opening the content Uri directly. sourceFile then stays
                    // null, and the size comes from the provider instead.
                    filePath = ImageFilePath.getPath(this, resultData.getData(), fileName);
                    sourceFile = new File(filePath);
                } catch (Exception e) {
                    try {
                        stream = getContentResolver().openInputStream(resultData.getData());
                    } catch (FileNotFoundException exception) {
                        exception.printStackTrace();
                        Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Size in bytes, taken from the file when a path resolved and otherwise from the
                // provider's SIZE column. It is divided by 1000 twice: 2,500,000 bytes give
                // 2500.00 kB and 2.50 MB, shown as "(2.50 MB)". 750,000 bytes give 0.75 MB, shown
                // as "(750.00 kB)".
                double imageFileSizeInKb;
                if (sourceFile != null) {
                    imageFileSizeInKb = sourceFile.length();
                } else {
                    imageFileSizeInKb = Double.parseDouble(getFileSize(resultData.getData()));
                }
                imageFileSizeInKb = imageFileSizeInKb / 1000;
                double imageFileSizeInMb = imageFileSizeInKb / 1000;
                fileSize = String.format("%.2f", imageFileSizeInMb);

                // Below 1 MB the kB figure is shown, and above 1 MB the MB figure.
                if (imageFileSizeInMb < 1) {

                    fileSizeToDisplay = "(" + String.format("%.2f", imageFileSizeInKb) + " kB)";
                } else if (imageFileSizeInMb > 1) {
                    fileSizeToDisplay = "(" + String.format("%.2f", imageFileSizeInMb) + " MB)";

                }
                // Files above 20 MB in these decimal units are refused; 20,000,001 bytes gives
                // 20.000001 MB. The fallback stream, if one was opened, is closed before
                // returning. On the path branch no stream exists yet.
                if (imageFileSizeInMb > 20) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(getResources().getString(R.string.Filesizeisnotgreaterthan) + fileSize + " MB> 20.00 MB)");
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                    closeQuietly(stream);
                    return;
                }

                // The stream stored with the entry stays open until the entry is removed or the
                // activity is destroyed.
                try {
                    if (sourceFile != null) {
                        targetFile = new FileInputStream(sourceFile);
                    } else {
                        targetFile = stream;
                    }

                    // The Uri is stored next to the stream so the entry can be opened again later
                    // through the content resolver.
                    uplodedFilesList.add(new FileDataModel(fileName, extension, targetFile, resultData.getData()));


                } catch (FileNotFoundException e) {
                    // The second attempt to open a stream runs only on API 30 and above. On older
                    // versions the file is refused with a toast, so no row is drawn without its
                    // list entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            targetFile = getContentResolver().openInputStream(resultData.getData());
                        } catch (FileNotFoundException exception) {
                            exception.printStackTrace();
                            Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                            return;
                        }

                        uplodedFilesList.add(new FileDataModel(fileName, extension, targetFile, resultData.getData()));
                    } else {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "file does not exist", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The row is added after the list entry, which keeps row positions in
                // documentsNamesLayout equal to indexes in uplodedFilesList.
                addDoumentsToUI(fileName);
            } else if (flag == 1){
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.Thisfilehasalreadybeenselected);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (flag == 2){
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.Thisfilehasalreadybeenselected);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
    }
}


/**
 * Reads the provider's display name for the picked Uri. An empty cursor is closed and turned into
 * an IllegalArgumentException, which propagates out of onActivityResult. The SIZE column is looked
 * up but its value is dropped, so a provider without that column also makes getColumnIndexOrThrow
 * throw here.
 */
private  String getFileName(Uri uri) throws IllegalArgumentException {
    // Obtain a cursor with information regarding this uri
    Cursor cursor = getContentResolver().query(uri, null, null, null, null);

    if (cursor.getCount() <= 0) {
        cursor.close();
        throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
    }

    cursor.moveToFirst();

    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));


    cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
    String filePath = cursor.getString(0);
    System.out.println("filePath" + filePath);
    cursor.close();
    return fileName;
}

    /**
     * Returns the provider's SIZE column as a string. onActivityResult parses it with
     * Double.parseDouble as a byte count.
     */
    private  String getFileSize(Uri uri) throws IllegalArgumentException {
        // Obtain a cursor with information regarding this uri
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }

        cursor.moveToFirst();
        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        String  fileSize = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
        String filePath = cursor.getString(0);
        System.out.println("filePath" + filePath);
        cursor.close();
        return fileSize;
    }
 /**
  * Draws the row for a newly picked document if its extension is one of the 13 supported types.
  * The row has a remove icon at the right, plus the type icon and the name with its size. For any
  * other extension an alert is shown, and its OK removes and closes the last list entry, the one
  * onActivityResult just appended.
  */
 public void addDoumentsToUI(final String fileName) {

    extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        if (extension.equalsIgnoreCase("pdf")|| extension.equalsIgnoreCase("xls")
            || extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("doc")
            || extension.equalsIgnoreCase("rtf") ||extension.equalsIgnoreCase("docx")
            || extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")
            || extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("odt")
                || extension.equalsIgnoreCase("ods") || extension.equalsIgnoreCase("odp")
                || extension.equalsIgnoreCase("csv")) {
        RelativeLayout rl = new RelativeLayout(this);

        RelativeLayout.LayoutParams layoutParamsnew = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(layoutParamsnew);
        ImageView closeBtn = new ImageView(this);
        closeBtn.setImageResource(R.drawable.remove);
            layoutParamsnew.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParamsnew.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            layoutParamsnew.setMargins(0, 0, 10, 0);
            closeBtn.setLayoutParams(layoutParamsnew);
            rl.addView(closeBtn);
            closeBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row's position among documentsNamesLayout's children is its index in
                    // uplodedFilesList, because rows and entries are added and removed together.
                    // That entry is removed and its stream closed.
                    int count = documentsNamesLayout.getChildCount();
                    int index = 0;
                    for (int m = 0; m < count; m++) {
                        if (documentsNamesLayout.getChildAt(m).equals(rl)) {
                            index = m;

                        }
                    }
                    documentsNamesLayout.removeView(rl);
                    closeQuietly(uplodedFilesList.remove(index).getFile());
                }
            });
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            LinearLayout rlnew = new LinearLayout(this);
            rlnew.setOrientation(LinearLayout.HORIZONTAL);
            rlnew.setGravity(Gravity.CENTER_VERTICAL);
            rlnew.setPadding(10, 8, 0, 0);

            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            relativeParams.addRule(RelativeLayout.LEFT_OF, closeBtn.getId());
            rlnew.setLayoutParams(relativeParams);
            ImageView icon = new ImageView(this);
            int iconPosition=0;
            // Searches documentIconString in order, ignoring case, and leaves index 0 on no match.
            // "XLSX" matches index 5 and shows xls_icon.
            for(int i=0;i<documentIconString.length;i++){
                if (extension.equalsIgnoreCase(documentIconString[i])) {
                    iconPosition=i;
                    break;
                }
            }
            icon.setImageResource(documentIcons[iconPosition]);
            filenametv = new TextView(this);
            filenametv.setPadding(10, 0, 40, 10);
            // fileSizeToDisplay still holds the size text that onActivityResult computed for this
            // file just before this call.
            filenametv.setText(fileName +""+ fileSizeToDisplay);
            filenametv.setTextColor(getResources().getColor(R.color.black));

            rlnew.addView(icon);
            rlnew.addView(filenametv);
            rl.addView(rlnew);
            documentsNamesLayout.addView(rl);
        } else {
            alertDialog.setTitle(getResources().getString(R.string.Alert));
            alertDialog.setMessage(R.string.Selectedfileformatisnotsupported);
            alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (uplodedFilesList.size() > 0)
                        closeQuietly(uplodedFilesList.remove(uplodedFilesList.size() - 1).getFile());
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Draws a row for an attachment already on the server. Its remove icon only marks the
     * attachment: the id goes into deleteDocumentsIds, the name into deletedDocumentList, and the
     * row disappears, but nothing is sent until update. Its download icon fetches that one
     * attachment.
     */
    public void addDoumentsUpdateoUI(final String fileName){

        RelativeLayout rl = new RelativeLayout(this);

        RelativeLayout.LayoutParams layoutParamsnew = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl.setLayoutParams(layoutParamsnew);
        ImageView closeBtn = new ImageView(this);
        closeBtn.setImageResource(R.drawable.remove);
        layoutParamsnew.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParamsnew.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParamsnew.setMargins(0, 0, 10, 0);
        closeBtn.setLayoutParams(layoutParamsnew);
        rl.addView(closeBtn);
        // Appended in attachment order, so the remove handler can find its position here.
        deleteiconsList.add(closeBtn);


        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                int  index = 0;
                for(int m=0;m<deleteiconsList.size();m++){
                    if(closeBtn.equals(deleteiconsList.get(m))){
                        index = m;
                        break;
                    }
                }
                // The index found above addresses attachmentsDtoListModelArrayList, which has the
                // same order as deleteiconsList.
                deleteDocumentsFilesIds =  attachmentsDtoListModelArrayList.get(index).getVaccinationDetailsAttachmentsId();
                // A comma goes only before the second and later ids, as in "7,12".
                if(deleteDocumentsIds.length() > 0){
                    deleteDocumentsIds.append(","+deleteDocumentsFilesIds);

                }
                else{
                    deleteDocumentsIds.append(deleteDocumentsFilesIds);
                }
                System.out.println("delete" + deleteDocumentsFilesIds);
                // Enables sending deleteDocumentsFilesIds with the next update.
                delete = true;
                deletedDocumentList.add(attachmentsDtoListModelArrayList.get(index).getFileNameWithExt());
               updateNamesLayout.removeView(rl);
            }
        });
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LinearLayout rlnew = new LinearLayout(this);
        rlnew.setOrientation(LinearLayout.HORIZONTAL);
        rlnew.setGravity(Gravity.CENTER_VERTICAL);
        rlnew.setPadding(10, 8, 0, 0);

        relativeParams.addRule(RelativeLayout.LEFT_OF, closeBtn.getId());
        rlnew.setLayoutParams(relativeParams);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.download_icon);
        // downloadIconsList is filled in attachment order, so the position found on click is that
        // attachment's index.
        downloadIconsList.add(icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = 0;
                for(int m=0;m<downloadIconsList.size();m++){
                    if(icon.equals(downloadIconsList.get(m))){
                        index = m;
                        break;
                    }
                }
                // createRequestObjectForPrintDoc sends this id because vaccinDocDonload is false
                // outside a download-all request.
                vaccinationDetailsAttachmentsId = attachmentsDtoListModelArrayList.get(index).getVaccinationDetailsAttachmentsId();

                createRequestObjectForPrintDoc();
            }
        });
        TextView filenametv = new TextView(this);
        filenametv.setPadding(10, 0, 40, 10);
        filenametv.setText(fileName);
        filenametv.setTextColor(getResources().getColor(R.color.black));

        rlnew.addView(icon);
        rlnew.addView(filenametv);
        updateNamesLayout.setVisibility(View.VISIBLE);
        rl.addView(rlnew);
        updateNamesLayout.addView(rl);
    }

    /**
     * Builds the download request around the id chosen by vaccinDocDonload, plus the usual
     * identity fields, and starts donloadVaccination.
     */
    public void createRequestObjectForPrintDoc() {

        sendData = new JSONObject();
        try {
            System.out.println("called print document");
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            if(vaccinDocDonload)
                sendData.put("vaccinationDetailsId", vaccinationDetailsId);
            else
                sendData.put("vaccinationDetailsAttachmentsId", vaccinationDetailsAttachmentsId);
            vaccinDocDonload = false;
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new donloadVaccination().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Fetches the document into vaccineDetailsModel, replacing the loaded record model. On success
     * the file is saved only if write permission is already held. Otherwise permission is
     * requested and this download is not saved.
     */
    private class donloadVaccination extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected String doInBackground(Void... arg1) {
            String status ="Unavailable";
            try {
                String genrateURL = userServerUrl + ServiceUrls.subUrl + "downloadVaccinationDocument";
                String resp = CustomHttpClient.executeHttpPost(genrateURL, sendData);
                longInfo(resp);
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")) {
                    status = "Unavailable";
                } else {

                    vaccineDetailsModel = new VaccineDetailsModel(resp);
                    System.out.println("resp:" + resp);

                            status = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                vaccinDocDonload = false;
                if (isStoragePermissionGranted()){
                    storePdf();
                }

            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(AddVaccinationActivity.this, vaccineDetailsModel.getMessage());

                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(vaccineDetailsModel.getMessage());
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
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }
    /**
     * Before API 23 the permission is granted at install, so this returns true. From API 23 a
     * missing grant triggers a request with code 1 and returns false at once, without waiting for
     * the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("tag", "Permission is granted");
                return true;
            } else {
                Log.v("tag", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("tag", "Permission is granted");
            return true;
        }
    }

    /**
     * Writes the downloaded document into the public Downloads folder under the name from the
     * reply. The canonical path must stay inside that folder; a name like "../x.pdf" resolves
     * outside it and nothing is written. The Base64 data is decoded and written, the stream is
     * closed in finally, and then openPdfFromRaw shows the Downloads location.
     */
    public void storePdf() {
        String filename = vaccineDetailsModel.getFileName();
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadsDir + "/" +filename);
        try {
            if (!file.getCanonicalPath().startsWith(downloadsDir.getCanonicalPath() + File.separator)) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        byte[] decodedString = Base64.decode(vaccineDetailsModel.getFileData(), Base64.NO_WRAP);
        try {
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(decodedString);

            } finally {
                stream.close();

            }

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try

        {
            openPdfFromRaw(filename);
        } catch (
                IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a toast and opens a file browser on the Downloads folder rather than on the file. When
     * isSamsung() holds, a manufacturer file app is launched by package with its start path set to
     * Downloads; otherwise the system downloads view opens. Any exception is swallowed, for
     * example a null launch intent when that app is absent.
     */
    void openPdfFromRaw(String filename) throws IOException {
        Toast.makeText(getApplicationContext(), "Downloaded successfully", Toast.LENGTH_SHORT).show();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" +filename);

        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        String mimeType = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        Intent newIntent = new Intent(Intent.ACTION_VIEW);
        try {
            if (isSamsung()) {
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.myfiles");
                intent.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
                intent.putExtra("samsung.myfiles.intent.extra.START_PATH", getDownloadsFile().getPath());
                startActivity(intent);
            } else {
                Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }
        } catch (Exception ex) {
        }


    }
    /**
     * The public Downloads directory, the same folder storePdf writes into.
     */
    public static File getDownloadsFile() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Compares Build.MANUFACTURER, lowercased, against one fixed name. A null manufacturer gives
     * false.
     */
    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.toLowerCase().equals("samsung");
        }
        return false;
    }

    /**
     * Translates a success message after an update. The request is
     * {"text":[message],"target_lang":code}, with the code chosen from the Language name, for
     * example "German" gives "de" and any unlisted name gives "en". A 200 reply is read as
     * translations[0].text into the text field. Any other status, an empty body or an exception
     * leaves the result not "Success".
     */
    private class DeeplLanguageDForAlertsUpdate extends AsyncTask<String, Void, String> {
        String text = "";
        @Override
        protected String doInBackground(String... strings) {
            String result = "Unavailable";
            JSONObject requestObject = new JSONObject();
            try {
                JSONArray textObject = new JSONArray();
                textObject.put(strings[0]);
                requestObject.put("text",textObject);
                // With a null Language no target_lang is added.
                if(Language!=null) {

                    switch (Language) {
                        case "Spanish":
                            requestObject.put("target_lang","es");
                            break;
                        case "Hungarian":
                            requestObject.put("target_lang","hu");
                            break;
                        case "French":
                            requestObject.put("target_lang","fr");
                            break;
                        case "German":
                            requestObject.put("target_lang","de");
                            break;
                        case "Chinese (Traditional)":
                            requestObject.put("target_lang","zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            requestObject.put("target_lang","zh-Hans");
                            break;
                        default:
                            requestObject.put("target_lang","en");
                            break;
                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            HttpURLConnection con = null;
            try{

                URL url = new URL("https://api-free.deepl.com/v2/translate");
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                con.setDoOutput(true);
                try (OutputStream outputStream = con.getOutputStream()) {
                    outputStream.write(requestObject.toString().getBytes());
                    outputStream.flush();
                }
                String resp = "";
                // Only a 200 status is read. Any other code leaves resp empty, which gives "fail".
                int responseCode = con.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Read the response
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {

                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        resp = response.toString();
                    }
                } else {
                    resp = "";
                }
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")){
                    result = "fail";
                }else {
                    // Only the first translation is used, matching the single text that was sent.
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONArray translationsObject = jsonObject.getJSONArray("translations");
                    JSONObject translations = translationsObject.getJSONObject(0);
                    String  text = translations.getString("text");
                    this.text = text;
                    result = "Success";

                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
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
            super.onPostExecute(result);
            progressDialog.dismiss();
            // When the translation fails, the original server message is shown instead.
            if (!result.equalsIgnoreCase("Success")) {
                text = vaccinameModel.getMessage();
                result = "Success";
            }
            // After the fallback above this is always true, so the success alert is shown either
            // way. Its OK sets callOnResume and finishes the screen.
            if (result.equalsIgnoreCase("Success")){
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CovidVaccinationActivity.callOnResume=true;
                        CovidVaccinationActivity.fromTestDetailsScreen=false;
                        finish();
                    }
                });
                alertDialog.show();

            }
        }

    }

    /**
     * Sends the same request and uses the same fallback as DeeplLanguageDForAlertsUpdate, but
     * after a save. Its alert's OK also sets callOnResume and finishes.
     */
    private class DeeplLanguageDForAlertsSave extends AsyncTask<String, Void, String> {
        String text = "";
        @Override
        protected String doInBackground(String... strings) {
            String result = "Unavailable";
            JSONObject requestObject = new JSONObject();
            try {
                JSONArray textObject = new JSONArray();
                textObject.put(strings[0]);
                requestObject.put("text",textObject);
                if(Language != null) {

                    switch (Language) {
                        case "Spanish":
                            requestObject.put("target_lang","es");
                            break;
                        case "Hungarian":
                            requestObject.put("target_lang","hu");
                            break;
                        case "French":
                            requestObject.put("target_lang","fr");
                            break;
                        case "German":
                            requestObject.put("target_lang","de");
                            break;
                        case "Chinese (Traditional)":
                            requestObject.put("target_lang","zh-Hant");
                            break;
                        case "Chinese (Simplified)":
                            requestObject.put("target_lang","zh-Hans");
                            break;
                        default:
                            requestObject.put("target_lang","en");
                            break;
                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            HttpURLConnection con = null;
            try{

                URL url = new URL("https://api-free.deepl.com/v2/translate");
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                con.setDoOutput(true);
                try (OutputStream outputStream = con.getOutputStream()) {
                    outputStream.write(requestObject.toString().getBytes());
                    outputStream.flush();
                }
                String resp = "";
                int responseCode = con.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Read the response
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {

                        StringBuilder response = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        resp = response.toString();
                    }
                } else {
                    resp = "";
                }
                if (resp.equalsIgnoreCase("Unavailable") || resp.equals("")){
                    result = "fail";
                }else {
                    JSONObject jsonObject = new JSONObject(resp);
                    JSONArray translationsObject = jsonObject.getJSONArray("translations");
                    JSONObject translations = translationsObject.getJSONObject(0);
                    String  text = translations.getString("text");
                    this.text = text;
                    result = "Success";

                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) {
                    con.disconnect();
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
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (!result.equalsIgnoreCase("Success")) {
                text = vaccinameModel.getMessage();
                result = "Success";
            }
            if (result.equalsIgnoreCase("Success")){
                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CovidVaccinationActivity.callOnResume=true;
                        CovidVaccinationActivity.fromTestDetailsScreen=false;
                        finish();
                    }
                });
                alertDialog.show();

            }
        }
    }


    /**
     * Logs a long string under tag "kpilist" in 1000-character slices. For 2500 characters the
     * loop runs for i = 0, 1 and 2 and logs [0,1000), [1000,2000) and [2000,2500). For exactly
     * 2000 characters it also runs three times, and the last slice is empty.
     */
    public static void longInfo(String str) {
        // log in chunks of 1000 characters
        for(int i=0; i <= str.length()/1000; i++) {
            int start = i * 1000;
            int end = (i+1) * 1000;
            end = end > str.length() ? str.length() : end;
            Log.v("kpilist", str.substring(start, end));
        }
    }
    /**
     * The toolbar's up arrow closes the screen the same way Cancel does, clearing both
     * CovidVaccinationActivity flags. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            case android.R.id.home:
                CovidVaccinationActivity.callOnResume=false;
                CovidVaccinationActivity.fromTestDetailsScreen=false;
                finish();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
