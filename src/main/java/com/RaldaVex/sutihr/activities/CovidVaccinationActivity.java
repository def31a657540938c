/*
 * Shows an employee's vaccination records and COVID test records in two tabs, and sends deletes
 * for single records to the server. Both lists come from the same "getCovidComplianceDetails"
 * endpoint and differ only in the "fromMethod" value sent. Each request takes one path: a builder
 * method fills the shared sendData JSON with the logged-in user's details and checks connectivity.
 * It then starts an AsyncTask that posts sendData off the UI thread, parses the reply into a model
 * field, and returns "success", "Fail" or "Unavailable" to onPostExecute. On success the matching
 * show method rebinds its ListView; otherwise the shared AlertDialog.Builder or DeepLanguage shows
 * a message. Row taps and the shared add button open other activities, and onResume reloads one
 * list according to two static flags.
 */
package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.adapters.BoosterAdapter;
import com.RaldaVex.sutihr.adapters.CovidDetailsAdapter;
import com.RaldaVex.sutihr.adapters.GoalTypeSearchableAdapter;
import com.RaldaVex.sutihr.adapters.VaccinationAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.AttachmentsDtoListModel;
import com.RaldaVex.sutihr.models.BoosterDataModel;
import com.RaldaVex.sutihr.models.ComplinceModel;
import com.RaldaVex.sutihr.models.CovidDetailsDataModel;
import com.RaldaVex.sutihr.models.CovidDetailsList;
import com.RaldaVex.sutihr.models.CovidTestViewDataModel;
import com.RaldaVex.sutihr.models.FileDataModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.VaccinameModel;
import com.RaldaVex.sutihr.models.VaccinationDataModelList;
import com.RaldaVex.sutihr.models.VaccinationModel;
import com.RaldaVex.sutihr.models.VaccineDetailsModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts both tabs at once. showingCovidDetails decides where the add button goes, and
 * isVaccine/isCovid record the tab last chosen. The tab styling and the visibility of each layout
 * are set by hand in the tab listeners, in onResume and in the show methods.
 */
public class CovidVaccinationActivity extends AppCompatActivity {

    private LinearLayout layoutVaccinationStatus, layoutCompliance, documentsNamesLayout, updateNamesLayout;
    private TextView txtNewVaccine, VaccinationSatusTab, txtCovid, noListDataToDisplayTextView, txtVacinationStatusCount, btnCompalinece;
    private ListView vaccineListView, listviewBooster, testListView;
    private EditText editUpload, editBoosterShot, editNumberHDS, editUploadTestDetils, editSymptoms,
            editTestedOn, editsickDays, editfirstShot, editSecondShot, editthirdShot, editUploadVaccine;
    private LinearLayout layoutFisrShot, layoutSecondShot, layoutCovidDatils, layoutBoosterShot;
    private SearchableSpinner ComplianceSpinner, vaccinNameSpinner, restricTypeSpinner, resultSpinner;
    /**
     * Request payload shared by the four builder methods and the tasks they start. Each builder
     * replaces it with a fresh object, and a task reads the field only when its doInBackground
     * runs.
     */
    JSONObject sendData;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    private VaccinationDataModelList vaccinationDataModelList;
    private VaccinationAdapter vaccinationAdapter;
    private CovidDetailsAdapter covidDetailsAdapter;
    private BoosterAdapter boosterAdapter;
    TextView txtBooster;
    TextView boosterEdit;
    private TextView toolbar_title;
    String userServerUrl;
    private CovidDetailsDataModel covidDataModl;
    private BoosterDataModel boosterDataModel;
    private Button btnSave, btnDownload;
    boolean isNew;
    private boolean isList;
    private boolean isCovid;
    private boolean isVaccine;
    private boolean isFromList;
    private boolean isFfromTest;
    /**
     * Static, so it is shared by every instance and can be set from other classes; onResume
     * reloads a list only while it is true.
     */
    public static boolean callOnResume;
    /**
     * Read only when callOnResume is true: true reloads and shows the COVID test list on resume,
     * false reloads the vaccination list.
     */
    public static boolean fromTestDetailsScreen;
    private VaccinameModel deleteModel;
    private VaccinameModel vaccinameModel;
    private CovidTestViewDataModel covidTestViewDataModel;
    private VaccineDetailsModel vaccineDetailsModel;
    private ImageView imgClose;
    private boolean isNewPop, Touched;
    GoalTypeSearchableAdapter vaccineNameAdapter;
    ArrayList<KeyValueModel> vaccineNameList;
    private int vaccinationId;
    /**
     * After a successful vaccination load this holds the id of the last row in the reply, and it
     * is handed to each new VaccinationAdapter.
     */
    private int vaccinationDetailsId;
    private int vaccinationDetailsAttachmentsId;
    /**
     * Set from the booster row the user taps in the add-vaccine popup, together with that row's
     * shot date in strBoosterEdit.
     */
    private int vaccinationBoosterDetailsId;
    private String strTestedOn, strResult, strSickDays, strRestricType, strSymptoms, strNHDAYS;
    private String strBoosterEdit;
    /**
     * Holds the integer parsed from the key of the vaccine name picked in vaccinNameSpinner, not a
     * text value.
     */
    private int strVaccineName;
    /**
     * One builder reused by every alert. Title, message and positive button are set again before
     * each show, because a builder keeps whatever was set on it last.
     */
    AlertDialog.Builder alertDialog ;
    private Dialog addNewDialog, addTestDialog, boosterDialog;
    private String detailsVaccineName;
    private boolean delete;
    private int deleteDocumentsFilesIds;
    String complianceStatus;
    private String selectedFileName, selectedFileExtension, vcnfirstShot, vcnSecondShot, vcnThirdShot, vcnBoosterShot;
    boolean isUpdate;
    private ArrayList<ComplinceModel> complianceStatusList;
    private boolean changed;
    ArrayList<VaccinationModel> vaccinationModelArrayList;
    ArrayList<com.RaldaVex.sutihr.models.BoosterList> boosterDataModelArrayList;
    ArrayList<CovidDetailsList> covidDetailsLists;
    ArrayList<AttachmentsDtoListModel> covidComplianceStatusAttachmentsDtoList;
    ArrayList<AttachmentsDtoListModel> attachmentsDtoListModelArrayList;
    /**
     * Copied from the first compliance status in the last COVID load and passed to the compliance
     * screen; it keeps the int default 0 until a status arrives.
     */
    private int covidComplianceStatusId;
    private int covidTestDetailsId;
    private int covidTestDetailsAttachmentsId;
    private TextView txtcovidTestDetails;
    // File Upload
    private static final int PICKFILE_RESULT_CODE = 1;
    private static final int PICKFILE_UPDATE_CODE = 2;
    ArrayList<FileDataModel> uplodedFilesList = new ArrayList<>();
    TextView filenametv;
    String extension, ext, fileSize, fileSizeToDisplay, message;
    boolean covidTestDocDonload, vaccinDocDonload;
    ArrayList<ImageView> downloadImageList;
    int[] documentIcons;
    String[] documentIconString;
    /**
     * Starts at the current date and is shared by the date pickers in both popups, so a date
     * picked in one becomes the starting date of the next picker.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.covid_main_layout);
        registerView();
        SharedPreferences settings = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // Language is read after registerView has already started the first list task, but
        // onPostExecute runs on the main thread only after onCreate returns, so the value is in
        // place when a result is handled.
        Language = settings.getString("Language", "");
    }

    private void registerView() {


        // Defaults to false when the launching intent carries no "ISFROMTEST" extra.
        isFfromTest = getIntent().getBooleanExtra("ISFROMTEST", false);

        // documentIcons and documentIconString are parallel arrays: index i of one matches index i
        // of the other, so "pdf" at index 2 pairs with pdf_icon. Both must keep the same length
        // and order.
        documentIcons = new int[]{R.drawable.word_icon, R.drawable.wordx_icon, R.drawable.pdf_icon, R.drawable.rtf_icon,
                R.drawable.xls_icon, R.drawable.xlsx_icon};
        documentIconString = new String[]{"doc", "docx", "pdf", "rtf", "xls", "xlsx"};

        // Base address of the server; each task appends ServiceUrls.subUrl and an endpoint name to
        // it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        Toolbar toolbar = findViewById(R.id.covid_toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        vaccinationModelArrayList = new ArrayList<>();
        covidDetailsLists = new ArrayList<>();
        uplodedFilesList = new ArrayList<>();
        // Not cancelable, so every alert built from it can only be closed with its button, which
        // is where follow-up actions such as finish() or a reload are attached.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);
        connectionDetector = new ConnectionDetector(this);
        // One progress dialog is shared by all the tasks, and each task shows it in onPreExecute
        // and dismisses it in onPostExecute.
        progressDialog = RaldavexProgress.CustomProgress(this);


        layoutVaccinationStatus = findViewById(R.id.layoutVaccinationStatus);
        layoutCompliance = findViewById(R.id.layoutCompliance);
        txtNewVaccine = findViewById(R.id.txtNewVaccine);
        VaccinationSatusTab = findViewById(R.id.VaccinationSatusTab);
        txtCovid = findViewById(R.id.txtCovid);
        vaccineListView = findViewById(R.id.vaccineListView);
        testListView = findViewById(R.id.testListView);
        editUpload = findViewById(R.id.editUpload);
        ComplianceSpinner = findViewById(R.id.ComplianceSpinner);
        btnSave = findViewById(R.id.btnSave);
        btnDownload = findViewById(R.id.btnDownload);
        noListDataToDisplayTextView = findViewById(R.id.noListDataToDisplayTextView);
        btnCompalinece = findViewById(R.id.btnCompalinece);
        txtVacinationStatusCount = findViewById(R.id.txtVacinationStatusCount);

        // The first screen styles the vaccination tab as selected, which matches the vaccination
        // list that createRequestObject loads below.
        VaccinationSatusTab.setBackground(getResources().getDrawable(R.drawable.rightside_rounded_rectanguler));
        VaccinationSatusTab.setTextColor(getResources().getColor(R.color.white));
        txtCovid.setBackground(getResources().getDrawable(R.drawable.one_side_corner_rectangler));
        txtCovid.setTextColor(getResources().getColor(R.color.black));

        uiClickActions();
        // Initial load of the vaccination list; its reply fills the list through
        // VaccinationListTask and showVaccinationList.
        createRequestObject();
    }

    MultipartEntityBuilder builder;

    private void uiClickActions() {
        VaccinationSatusTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the shared add button back to AddVaccinationActivity.
                showingCovidDetails = false;
                txtCovid.setBackground(getResources().getDrawable(R.drawable.one_side_corner_rectangler));
                txtCovid.setTextColor(getResources().getColor(R.color.black));
                VaccinationSatusTab.setBackground(getResources().getDrawable(R.drawable.rightside_rounded_rectanguler));
                VaccinationSatusTab.setTextColor(getResources().getColor(R.color.white));
                layoutVaccinationStatus.setVisibility(View.VISIBLE);
                layoutCompliance.setVisibility(View.GONE);

                isVaccine = true;
                isCovid = false;
                // Only the test list is hidden here; the vaccine list is made visible by
                // showVaccinationList once the reply arrives.
                testListView.setVisibility(View.GONE);
                btnCompalinece.setVisibility(View.GONE);
                // Reloads from the server on every tap, even when this tab is already showing.
                createRequestObject();
            }
        });

        txtCovid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the shared add button open AddCovidTestDetailsActivity instead.
                showingCovidDetails = true;

                txtCovid.setBackground(getResources().getDrawable(R.drawable.rounded_left_corenre));
                txtCovid.setTextColor(getResources().getColor(R.color.white));
                VaccinationSatusTab.setBackground(getResources().getDrawable(R.drawable.rectanguler_white_solid));
                VaccinationSatusTab.setTextColor(getResources().getColor(R.color.black));
                layoutVaccinationStatus.setVisibility(View.GONE);
                layoutCompliance.setVisibility(View.VISIBLE);
                isVaccine = false;
                isCovid = true;
                // The test list is not shown here; showCovidList shows it after a successful
                // reply.
                vaccineListView.setVisibility(View.GONE);
                btnCompalinece.setVisibility(View.VISIBLE);
                createRequestCovidObject();


            }
        });

        testListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(CovidVaccinationActivity.this, AddCovidTestDetailsActivity.class);
                intent.putExtra("ISFROMDETAILS", true);
                // covidDetailsLists is the same list object handed to CovidDetailsAdapter in
                // showCovidList, so the tapped position indexes the row the user sees.
                intent.putExtra("covidDetailsId", covidDetailsLists.get(position).getCovidTestDetailsId());
                startActivity(intent);


            }
        });

        vaccineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //pasing values to next screen
                Intent intent = new Intent(CovidVaccinationActivity.this, AddVaccinationActivity.class);
                intent.putExtra("ISFROMDETAILS", true);
                // vaccinationModelArrayList is the list the current VaccinationAdapter was built
                // with, so position maps straight to the tapped record.
                intent.putExtra("vaccinationDetailsId", vaccinationModelArrayList.get(position).getVaccinationDetailsId());
                startActivity(intent);
            }

        });

        txtNewVaccine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label also follows the tab: showVaccinationList and showCovidList
                // each set their own text when they rebind.
                if (!showingCovidDetails) {
                    isNewPop = true;
                    startActivity(new Intent(CovidVaccinationActivity.this, AddVaccinationActivity.class));
                } else {
                    isList = false;
                    startActivity(new Intent(CovidVaccinationActivity.this, AddCovidTestDetailsActivity.class));
                }
            }

        });

        btnCompalinece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //passing values to next screen
                Intent intent;
                intent = new Intent(CovidVaccinationActivity.this, ComplinceActivty.class);
                // These three extras come from the first compliance status of the last COVID load.
                // Before any load they are 0, null and null.
                intent.putExtra("covidComplianceStatusId", covidComplianceStatusId);
                intent.putExtra("complianceStatus", complianceStatus);
                intent.putParcelableArrayListExtra("parcel", covidComplianceStatusAttachmentsDtoList);
                startActivity(intent);
            }
        });

        editUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar's up arrow just closes this screen; no result is returned.
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // onResume also runs after onCreate. Neither flag is cleared here, so the same branch runs
        // again on each later resume until other code changes them.
        if(callOnResume){
            if(fromTestDetailsScreen){


                testListView.setVisibility(View.VISIBLE);
                vaccineListView.setVisibility(View.GONE);
                txtCovid.setBackground(getResources().getDrawable(R.drawable.rounded_left_corenre));
                txtCovid.setTextColor(getResources().getColor(R.color.white));
                VaccinationSatusTab.setBackground(getResources().getDrawable(R.drawable.rectanguler_white_solid));
                VaccinationSatusTab.setTextColor(getResources().getColor(R.color.black));
                // Only the list, its visibility and the tab styling are switched here; the
                // compliance layout and the add-button target keep their current state.
                createRequestCovidObject();

            }else {
                testListView.setVisibility(View.GONE);
                vaccineListView.setVisibility(View.VISIBLE);

                layoutVaccinationStatus.setVisibility(View.VISIBLE);
                btnCompalinece.setVisibility(View.GONE);
                layoutCompliance.setVisibility(View.GONE);

                // Restores the vaccination layout before the reload so the list shows as soon as
                // the reply is bound.
                createRequestObject();
            }
        }
        super.onResume();
    }

    private void createRequestObject() {
        // A new object each time, so keys added by an earlier builder, such as a delete id, never
        // leak into this request.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            // The same endpoint serves both tabs; "vaccination" here and "test" in
            // createRequestCovidObject pick which data comes back.
            sendData.put("fromMethod", "vaccination");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked before any task starts. When offline, no request is sent and
        // sendData stays built but unused.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            // The task reads sendData when its background work runs, so it sends the payload built
            // just above unless another builder replaces it first.
            new VaccinationListTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // Passing null clears any listener left on the shared builder, such as a finish() or
            // reload handler, so this OK just closes the alert.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }


    }

    public void showVaccinationList() {
        // Empties the list that the old adapter holds and then switches the field to the list from
        // the new reply, so the old adapter is not left with stale rows.
        vaccinationModelArrayList.clear();
        vaccinationModelArrayList = vaccinationDataModelList.getVaccinationModelArrayList();

        // A new adapter is built on each load instead of updating the old one, so it always gets
        // the current list and the last row's id.
        vaccinationAdapter = new VaccinationAdapter(this, vaccinationModelArrayList, vaccinationDetailsId);
        vaccineListView.setAdapter(vaccinationAdapter);
        // The count comes from the new list. With three records the label reads the
        // AllVaccinationStatus text followed by "  (3)".
        txtVacinationStatusCount.setText(getResources().getString(R.string.AllVaccinationStatus)+ "  (" + vaccinationModelArrayList.size() + ")");
        txtNewVaccine.setText(getResources().getString(R.string.AddVaccinationDetails));
        vaccinationAdapter.notifyDataSetChanged();
        vaccineListView.setVisibility(View.VISIBLE);
        testListView.setVisibility(View.GONE);
        // An empty reply still binds an empty adapter, and the placeholder text is shown in place
        // of rows.
        if (vaccinationModelArrayList.isEmpty()) {
            noListDataToDisplayTextView.setText(R.string.noRecordsInList);
            noListDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else {
            noListDataToDisplayTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the delete payload for one COVID test record from the given id and starts
     * deleteTsestDetailsTask. On success that task reloads the test list after the alert is
     * confirmed.
     */
    public void createDeleteObjectTestDetails(int coviidTestDetails) {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            // The record to delete is named only by this id, sent beside the same user fields as
            // the list request.
            sendData.put("covidTestDetailsId", coviidTestDetails);
            sendData.put("fromMethod", "deleteKpi");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(this));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new deleteTsestDetailsTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Builds the delete payload for one vaccination record and starts deleteTask. Unlike the other
     * builders, it sends no "fromMethod" key.
     */
    public void createDeleteObject(int vaccinationDetailsId) {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("vaccinationDetailsId", vaccinationDetailsId);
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
     * Read from "MY_PREFS_NAME" in onCreate. Any value other than null or "English"
     * (case-insensitive) sends server messages to DeepLanguage instead of the plain alert.
     */
    String Language;
    /**
     * Created in registerView and shared by all four tasks.
     */
    Dialog progressDialog;

    /**
     * Loads the vaccination list. The parsed reply is kept in vaccinationDataModelList so
     * onPostExecute and showVaccinationList can read it on the UI thread.
     */
    private class VaccinationListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // This returns "success", "Fail" or "Unavailable". A null or unparsable response lands
            // in the catch and keeps "Unavailable".
            String status = "Unavailable";
            try {
                // Endpoint is the user's server URL + ServiceUrls.subUrl +
                // "getCovidComplianceDetails", the same one CovidListTask calls with a different
                // fromMethod.
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "getCovidComplianceDetails", sendData);
                // Either the literal "Unavailable" or an empty body skips parsing, so status stays
                // "Unavailable".
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    vaccinationDataModelList = new VaccinationDataModelList(response);
                    System.out.println("resp:" + response);
                    // Both checks must pass: a reply with statusCode "200" but status "failure"
                    // becomes "Fail", and so does status "success" with any other code.
                    if (vaccinationDataModelList.getStatusCode().equalsIgnoreCase("200") &&
                            vaccinationDataModelList.getStatus().equalsIgnoreCase("success")) {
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
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // equalsIgnoreCase lets "Success" match the lowercase "success" set in doInBackground.
            if (result.equalsIgnoreCase("Success")) {
                // Each pass overwrites the id, so after the loop it holds the last row's id. For
                // rows with ids 5, 9 and 12 it ends at 12; with no rows it keeps its earlier
                // value.
                for (int i = 0; i < vaccinationDataModelList.getVaccinationModelArrayList().size(); i++) {
                    vaccinationDetailsId = vaccinationDataModelList.getVaccinationModelArrayList().get(i).getVaccinationDetailsId();
                }
                isNew = true;
                showVaccinationList();
            } else if (result.equalsIgnoreCase("Fail")) {

                // A null Language, when no preference is stored, takes the English alert path.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(CovidVaccinationActivity.this, vaccinationDataModelList.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(vaccinationDataModelList.getMessage());
                    // A refused load closes the whole screen once the user taps OK.
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Service-unavailable errors leave the screen open with the earlier list, if any,
                // still showing.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }


        }


    }



    /**
     * Deletes one COVID test record. The reply is parsed into deleteModel, whose message is shown
     * to the user in both the success and the fail case.
     */
    private class deleteTsestDetailsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String status = "success";
            // status holds the outcome and rstatus is what is returned. rstatus is copied from
            // status only after the whole try block finishes, so any exception, such as a null
            // response or a parse error, returns "Unavailable".
            String rstatus = "Unavailable";
            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "deleteCovidTestDetails", sendData);

                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    status = "Unavailable";
                } else {
                    deleteModel = new VaccinameModel(response);
                    if (deleteModel.getStatusCode().equalsIgnoreCase("200") &&
                            deleteModel.getStatus().equalsIgnoreCase("success")) {
                        status = "success";
                    } else {
                        status = "Fail";
                    }
                }
                rstatus = status;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rstatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // show() throws BadTokenException when the activity's window is no longer valid;
            // catching it lets the delete request go ahead without the dialog.
            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On the English path the test list is reloaded when OK is tapped; the DeepLanguage
            // path gets the server message and starts no reload here.
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(CovidVaccinationActivity.this, deleteModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(deleteModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            createRequestCovidObject();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(CovidVaccinationActivity.this, deleteModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(deleteModel.getMessage());
                    // An empty listener replaces any handler left on the shared builder, so OK
                    // only closes this alert.
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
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
     * Deletes one vaccination record. It follows the same status and rstatus scheme as
     * deleteTsestDetailsTask, but calls "deleteVaccinationDetails" and reloads the vaccination
     * list instead.
     */
    private class deleteTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String status = "success";
            String rstatus = "Unavailable";
            try {
                // Any exception from this call or from parsing skips the copy into rstatus, so the
                // task returns "Unavailable".
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "deleteVaccinationDetails", sendData);

                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    status = "Unavailable";
                } else {
                    deleteModel = new VaccinameModel(response);
                    if (deleteModel.getStatusCode().equalsIgnoreCase("200") &&
                            deleteModel.getStatus().equalsIgnoreCase("success")) {
                        status = "success";
                    } else {
                        status = "Fail";
                    }
                }
                rstatus = status;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rstatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(CovidVaccinationActivity.this, deleteModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(deleteModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The vaccination list is rebuilt from the server after confirmation,
                            // so the deleted row disappears only once the new reply is bound.
                            createRequestObject();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(CovidVaccinationActivity.this, deleteModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage((deleteModel.getMessage()));
                    // null resets the shared builder's button, so an earlier finish() or reload
                    // handler does not fire on this OK.
                    alertDialog.setPositiveButton(R.string.OK, null);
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
     * Builds the COVID test list request and starts CovidListTask. Its reply also carries the
     * compliance status used by the compliance button.
     */
    private void createRequestCovidObject() {
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("companyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("loginCompanyId ", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            // "test" makes the shared endpoint return test details and compliance status instead
            // of vaccination rows.
            sendData.put("fromMethod", "test");
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            new CovidListTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }


    }

    /**
     * Set only by the tab listeners; false sends the add button to the vaccination screen and true
     * to the test-details screen.
     */
    boolean showingCovidDetails = false;

    /**
     * Only the first compliance status is read. With none (the user has no status record yet), the
     * compliance button keeps its earlier extras (on a first load id 0 and no status), with no
     * attachments.
     */
    public void showCovidList() {
        // Clears the old list first, because the test-list click handler and the old adapter both
        // hold it, then switches to the new reply's list.
        covidDetailsLists.clear();
        covidDetailsLists = covidDataModl.getCovidDetailsLists();
        complianceStatusList = new ArrayList<>();
        covidComplianceStatusAttachmentsDtoList = new ArrayList<>();
        complianceStatusList = covidDataModl.getComplianceStatus();
        // With two test records the header reads the COVIDTestDetails text followed by "  (2)".
        txtVacinationStatusCount.setText(getResources().getString(R.string.COVIDTestDetails) + "  (" + covidDetailsLists.size() + ")");
        txtNewVaccine.setText(getResources().getString(R.string.AddTestDetails));
        covidDetailsAdapter = new CovidDetailsAdapter(this, covidDetailsLists);
        testListView.setAdapter(covidDetailsAdapter);
        covidDetailsAdapter.notifyDataSetChanged();


        // The list is shown here because the COVID tab listener leaves it hidden until data
        // arrives.
        testListView.setVisibility(View.VISIBLE);
        if (!complianceStatusList.isEmpty()) {
            covidComplianceStatusAttachmentsDtoList = complianceStatusList.get(0).getCovidComplianceStatusAttachmentsDtoList();
            covidComplianceStatusId = complianceStatusList.get(0).getCovidComplianceStatusId();
            complianceStatus = complianceStatusList.get(0).getComplianceStatus();
        }

        // An empty test list keeps the placeholder text visible, while the compliance values above
        // may still be updated.
        if (covidDetailsLists.isEmpty()) {
            noListDataToDisplayTextView.setText(R.string.noRecordsInList);
            noListDataToDisplayTextView.setVisibility(View.VISIBLE);
        } else {
            noListDataToDisplayTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Loads COVID test details and compliance status into covidDataModl. It maps the reply to the
     * same three results as VaccinationListTask.
     */
    private class CovidListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String status = "Unavailable";
            try {
                // An empty or "Unavailable" body, or any exception in the call or the parse,
                // leaves the result at "Unavailable".
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "getCovidComplianceDetails", sendData);
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    covidDataModl = new CovidDetailsDataModel(response);
                    System.out.println("resp:" + response);
                    if (covidDataModl.getStatusCode().equalsIgnoreCase("200") &&
                            covidDataModl.getStatus().equalsIgnoreCase("success")) {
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
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // isCovid is set before showCovidList rebinds, matching the tab that this load
                // serves.
                isCovid = true;
                showCovidList();
            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(CovidVaccinationActivity.this, covidDataModl.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(covidDataModl.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // As with the vaccination list, a refused load closes the screen after
                            // OK.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Builds and shows the add-vaccine dialog. Its views are stored in activity fields, so each
     * call replaces the references from the previous dialog.
     */
    public void showaddNewVaccinePopUp() {

        addNewDialog = new Dialog(this);
        addNewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addNewDialog.setContentView(R.layout.addvaccination_details_popup);

        // Copies the window's current attributes and then widens it to the screen width, with
        // height following the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = addNewDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        editfirstShot = addNewDialog.findViewById(R.id.editfirstShot);
        editUploadVaccine = addNewDialog.findViewById(R.id.editUploadVaccine);
        editSecondShot = addNewDialog.findViewById(R.id.editSecondShot);
        editBoosterShot = addNewDialog.findViewById(R.id.editBoosterShot);
        editthirdShot = addNewDialog.findViewById(R.id.editthirdShot);
        layoutFisrShot = addNewDialog.findViewById(R.id.layoutFisrShot);
        vaccinNameSpinner = addNewDialog.findViewById(R.id.vaccinNameSpinner);
        documentsNamesLayout = addNewDialog.findViewById(R.id.documentsNamesLayout);
        updateNamesLayout = addNewDialog.findViewById(R.id.updateNamesLayout);
        listviewBooster = addNewDialog.findViewById(R.id.listviewBooster);
        txtBooster = addNewDialog.findViewById(R.id.txtBooster);
        ScrollView scroll = addNewDialog.findViewById(R.id.scroll);


        Button btnCancel = addNewDialog.findViewById(R.id.btnCancel);
        Button btnsave = addNewDialog.findViewById(R.id.btnSave);
        ImageView imgClose = addNewDialog.findViewById(R.id.imgClose);

        // The booster list sits inside a ScrollView. Asking the parent not to intercept on DOWN
        // and MOVE lets the list scroll by itself.
        listviewBooster.setOnTouchListener(new ListView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    // Disallow ScrollView to intercept touch events.
                    scroll.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the ListView still scrolls and
                // handles taps as usual.
                return false;
            }
        });

        listviewBooster.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // boosterDataModelArrayList must be in the same order as the rows shown in
                // listviewBooster, or the wrong booster is picked.
                vaccinationBoosterDetailsId = boosterDataModelArrayList.get(position).getVaccinationBoosterDetailsId();
                strBoosterEdit = boosterDataModelArrayList.get(position).getBoosterShotOn();
            }
        });

        // This listener only moves the shared myCalendar to the picked date; it writes no text
        // field.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            }

        };

        vaccinNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The key must be a numeric string: "3" gives 3, and a non-numeric key throws
                // NumberFormatException from the UI callback.
                strVaccineName = Integer.parseInt(vaccineNameList.get(position).getKey());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewDialog.dismiss();
            }
        });


        editUploadVaccine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the system content picker for any openable file type, including ones not
                // stored on the device.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, false);
                intent.setType("*/*");
                // The chosen file comes back through onActivityResult with request code
                // PICKFILE_RESULT_CODE (1).
                startActivityForResult(intent, PICKFILE_RESULT_CODE);

            }
        });


        // Shown only after every view and listener is set up, so no early tap reaches a listener
        // that is not yet attached.
        addNewDialog.show();
    }

    public void covidTestPopup() ///in this method add popup of covidnewTest
    {


        addTestDialog = new Dialog(this);
        addTestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addTestDialog.setContentView(R.layout.add_testdetails_dailog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = addTestDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        editTestedOn = addTestDialog.findViewById(R.id.editTestedOn);
        editSymptoms = addTestDialog.findViewById(R.id.editSymptoms);
        editsickDays = addTestDialog.findViewById(R.id.editsickDays);
        editNumberHDS = addTestDialog.findViewById(R.id.editNumberHDS);
        editUploadTestDetils = addTestDialog.findViewById(R.id.editUploadTestDetils);
        restricTypeSpinner = addTestDialog.findViewById(R.id.restricTypeSpinner);
        resultSpinner = addTestDialog.findViewById(R.id.resultSpinner);
        Button btnCancel = addTestDialog.findViewById(R.id.btnCancel);
        Button btnsave = addTestDialog.findViewById(R.id.btnSave);
        ImageView imgClose = addTestDialog.findViewById(R.id.imgClose);
        documentsNamesLayout = addTestDialog.findViewById(R.id.documentsNamesLayout);


        // Writes the picked date only into the shared myCalendar, so the next picker opens on that
        // date.
        DatePickerDialog.OnDateSetListener testedOn = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            }

        };
        editTestedOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is seeded from myCalendar: the current date at first, then the last
                // date picked in either popup.
                new DatePickerDialog(CovidVaccinationActivity.this, R.style.MyDatePickerStyle, testedOn, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        resultSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the display text of the chosen result item, via toString, not its
                // position.
                strResult = resultSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    File sourceFile;
    InputStream targetFile;


    int position;

}
