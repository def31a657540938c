package com.RaldaVex.sutihr.fragments.performance;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.ColumnDeatailsModel;
import com.RaldaVex.sutihr.models.CurrentReviewDataModel;
import com.RaldaVex.sutihr.models.FieldModel;
import com.RaldaVex.sutihr.models.KeyValueModel;
import com.RaldaVex.sutihr.models.OtherResponseModel;
import com.RaldaVex.sutihr.models.PendingReviewsDataModel;
import com.RaldaVex.sutihr.models.PerformanceListModel;
import com.RaldaVex.sutihr.models.RadioButtonModel;
import com.RaldaVex.sutihr.models.ReviewFormFieldsModel;
import com.RaldaVex.sutihr.models.RowDetailsModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Activity that shows a performance review form. It holds the date picker with a
 * clear button, the form state, and the screen setup done in onCreate.
 */
public class PerformanceReviewForm extends AppCompatActivity {
    /**
     * Static, so the flag is shared by every instance of this screen and stays true after the
     * first pause that closes a socket.
     */
    public static boolean onPauseCalled = false;
    AlertDialog.Builder alertDialog, submitAlertDialog, saveAlertdialog;
    JSONArray jsonArray, jsonArrayTotal, coloumnDetailsArray, rowDetalsArray;
    RelativeLayout relativeLayout, relativeLT, relativeLoT;
    Button save_btn, submit_btn;

    String Language;

    Dialog progressDialog;
    ArrayList<OtherResponseModel> otherResponseDetailslList;
    LinearLayout verticalPageContentsLayout, pageContentsLayout1, pagedescreptionLayout, pageContentsHeadingLayout, pageContentsLayout;
    private LinearLayout contentsLayout, reviewdetailsLayout;
    RelativeLayout screenHeading;
    TextView reviewHeading, designationTV, empNameTV, showMoreTV, mandatory, answerHeadingTV;
    public ImageLoader imageLoader;
    int loader = R.drawable.user_default;
    CircleImageView profile_image;
    ArrayList<View> viewInstance;
    ArrayList<View> mandatoryTV;
    ArrayList<View> commentsList, answerList;
    LinearLayout createRadiolayout, createCheckBoxlayout, createMatrixcheckboxlayout, createMatrixRadiolayout, creatematrixtextlayout, multipletextlayout,
            detailsLayout, detailsLayout1, currencylinearLayout, createskillmatrixlayout;
    ArrayList<String> selectListArray, booleanListArray;

    ArrayList<EditText> dateFields;

    ScrollView scrollView;

    ArrayList<String> goalMatrixWeightageMandatory;

    CurrentReviewDataModel currentReviewDataModel;

    String reviewPeriod, reviewStartDate, reviewEndDate, startDate, endDate;

    String empname, reviewStartDateEndDate, totalPages, perfSchEmpId;

    int currentPageNumber, currentQuestion;

    ArrayList<ReviewFormFieldsModel> pagefieldsList;

    String emailId, type;

    LinearLayout.LayoutParams commentslparams, textParams, spinnerParams;

    ArrayList<KeyValueModel> detailsList;

    ArrayList<Spinner> spinnerList;
    Calendar calendar;

    public boolean isGoalMatrix = false;

    EditText textfieldeditText, percentageeditText;

    ArrayList<View> maxAndMinLayoutList, hidecommentsList;
    ArrayList<View> expandbleIconList;
    boolean expandedEmployeeAnswer = true, instructionsDataVisible = true, dataVisisble = true, sectionDataVisible = true, pageContentvisible = true;
    int page = 0;
    boolean filledAnswer = true, stopCallingAPI = true;
    LinearLayout horizontalLayout,buttonsLayout;

    int check = 0;

    boolean addFieldToView = true;
    String mFromMethod;

    String mgrReviewNewId = "";
    LinearLayout wholeLinearLayout;
    Button next_btn, previous_btn, completeProbation_btn, extendprobition_btn;
    LinearLayout reviewFormMainLayout;
    String probationComments, loginEmpId;
    RelativeLayout mainLayout;

    PerformanceListModel performanceListModel;
    PendingReviewsDataModel pendingReviewsDataModel;
    String scheduleIdforviewAssesment, scheduleEmpIdforviewAssesment;
    String selfReviewId;
    CurrentReviewDataModel submitReviewDataModel;
    String loginEmployeeType;
    String deviceModel;
    String framedHRURL = " ";
    String webSocketURL = "";
    String message, response;
    ConnectionDetector connectionDetector;
    String minResponseRequired = "0", maxRequiredResponses = "0";
    String empType;
    LinearLayout verticalLayout, checkBoxlinearLayout;

    /**
     * Static, so it describes the last socket opened or closed by any instance, not one tied to
     * this activity.
     */
    public static boolean webSocketOpend = false;
    ArrayList<String> totalFields = new ArrayList<String>();
    ArrayList<FieldModel> selectOptionArrayList, ratinglist, multipleTextArrayList, checkBoxArrayList;
    ArrayList<EditText> goalMatrixWeightageFiledsSum, WeightageArrayList;
    EditText dateET, numberfieldEditText, selecteddateET, textAreaEditText;
    ArrayList<ArrayList<ReviewFormFieldsModel>> ListOfPages;
    int[] selectedSpinnerItems;
    List<String> checkBoxValueList, radioBoxValue, selelectedOptionList;
    HashMap<String, List<String>> matrixHashMAp;

    HashMap<String, HashMap<String, String>> skillMatrixmap;
    HashMap<String, String> multipleTextValues;
    ArrayList<RadioButtonModel> radioButtonArrayList;
    Spinner questionspinner, spinner;
    JSONObject sendData, jsonFormDtaObject;
    String userServerUrl, randomId, fromMethod,
            fromWhichScreen = "", currencyType, extendedProbationDate;

    ArrayList<LinearLayout> empInformationList;

    ArrayList<JSONObject> pageNavigationDetailsList;

    DatePickerWithNeutral datePickerWithNeutral;

    String selectedSpinnerItemId;
    String isFillForemployee, isFillForManager, isFillForDirectReport, isFillForReviewer,
            isFillForDottedLineManager, isFillForPeer, isVisibleForEmployee,
            isVisibleForManager, isVisibleForDirectReport, isVisibleForDottedLineManager,
            isVisibleForPeer, isVisibleForReviewer, isNumberRequired,
            isCommentsFieldRequired, isManadatory, isMandatoryQuestion;

    String data1, photoURL, surveyURL, fromMethodForLanguageSupport;
    boolean isInternetPresent;

    // WebSocket connection
    WebSocket ws;
    private OkHttpClient client;

    /**
     * 1000 is the WebSocket close code for a normal closure.
     */
    private static final int NORMAL_CLOSURE_STATUS = 1000;

    ArrayList<ColumnDeatailsModel> columnDetails;
    ArrayList<RowDetailsModel> rowDetails;

    /**
     * Date picker with a third, neutral button that clears the date field stored in
     * selecteddateET.
     */
    public class DatePickerWithNeutral extends DatePickerDialog {

        /**
         * The themeResId parameter is accepted, but the super call below passes 0.
         */
        public DatePickerWithNeutral(final Context context, final int themeResId, final OnDateSetListener listener, final int year, final int monthOfYear,
                                     final int dayOfMonth) {

            super(context, 0, listener, year, monthOfYear, dayOfMonth);
            // Passing the dialog itself as the listener keeps the normal DatePickerDialog
            // handling, so the OnDateSetListener still receives the chosen date.
            setButton(DialogInterface.BUTTON_POSITIVE, "Ok", this);
            setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.CLEAR), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clearing only touches the field held in selecteddateET, so that field must
                    // be assigned before the dialog is shown. With no field assigned, the button
                    // just closes the dialog.
                    if (selecteddateET != null) {
                        // A single space is written, so a cleared field is not empty text, and any
                        // empty-text check will not treat it as blank.
                        selecteddateET.setText(" ");
                    }
                }
            });
            setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.reviewform);

        Toolbar toolbar = (Toolbar) findViewById(R.id.review_toolbar);

        reviewHeading = (TextView) findViewById(R.id.reviewHeading);
        screenHeading = (RelativeLayout) findViewById(R.id.screenHeading);
        // Must come before getSupportActionBar(), which returns null until a toolbar or action bar
        // is set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        commentslparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // Width 0 with a weight lets the parent split the row: a 0.30 label next to a 0.40 spinner
        // takes 3/7 and 4/7 of the space when they are the only weighted children.
        textParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.30f);
        spinnerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.40f);
        // Collections are created before intializeUI() and the request at the end of onCreate so
        // that later steps can add to them without null checks.
        ListOfPages = new ArrayList<ArrayList<ReviewFormFieldsModel>>();

        detailsList = new ArrayList<KeyValueModel>();
        booleanListArray = new ArrayList<String>();
        selectListArray = new ArrayList<String>();
        viewInstance = new ArrayList<View>();
        mandatoryTV = new ArrayList<View>();

        commentsList = new ArrayList<View>();
        spinnerList = new ArrayList<Spinner>();
        matrixHashMAp = new HashMap<String, List<String>>();
        checkBoxValueList = new ArrayList<String>();
        maxAndMinLayoutList = new ArrayList<View>();
        hidecommentsList = new ArrayList<View>();
        expandbleIconList = new ArrayList<View>();
        answerList = new ArrayList<View>();
        radioBoxValue = new ArrayList<String>();
        selelectedOptionList = new ArrayList<String>();
        multipleTextValues = new HashMap<String, String>();
        skillMatrixmap = new HashMap<String, HashMap<String, String>>();
        empInformationList = new ArrayList<>();
        dateFields = new ArrayList<>();
        SharedPreferences sharedPreferences = this.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = sharedPreferences.getString("Language", "");

        getValuesFromSharedPreferences();

        intializeUI();
        UIClickActions();
        // When extras exist, "cameFrom" must be present. For notifications "fromMethod" must be
        // present too, because the string comparisons below are called on these values directly.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            data1 = extras.getString("cameFrom");

            if (data1.equalsIgnoreCase("notification")) {
                String scheduledId = extras.getString("scheduledId");
                String scheduledEmpId = extras.getString("scheduledEmpId");
                String allowEmpToFillReview = extras.getString("allowEmpToFillReview");
                // This local shadows the fromMethod field; only mFromMethod carries the value
                // onward.
                String fromMethod = extras.getString("fromMethod");
                String workEmailId = extras.getString("workEmailId");
                String eSignRequestId = extras.getString("eSignRequestId");

                // Employee and e-sign notifications open the reviews flow. The list model is built
                // from the notification ids instead of from serialized JSON.
                if (fromMethod.equals("employee") || fromMethod.equals("esign")) {
                    // data1 is reset so it no longer reads "notification".
                    data1 = "";
                    fromWhichScreen = "reviewsScreen";
                    mFromMethod = fromMethod;
                    performanceListModel = new PerformanceListModel("");
                    performanceListModel.setAllowEmpToFillReview(allowEmpToFillReview);
                    performanceListModel.setScheduledEmpId(scheduledEmpId);
                    performanceListModel.setScheduledId(scheduledId);
                    // An e-sign notification marks the review as "esign pending"; an employee
                    // notification leaves the status empty.
                    if (fromMethod.equals("esign")) {
                        performanceListModel.setStatus("esign pending");
                    } else {
                        performanceListModel.setStatus("");
                    }
                } else {
                    // Any other notification method is handled as a pending evaluation, with the
                    // work email and e-sign request id copied into the pending model.
                    data1 = "waitingEvalutionScreen";
                    fromWhichScreen = "waitingEvalutionScreen";
                    mFromMethod = fromMethod;
                    pendingReviewsDataModel = new PendingReviewsDataModel("");
                    pendingReviewsDataModel.setPerfScheduleEmpId(scheduledEmpId);
                    pendingReviewsDataModel.setPerformanceScheduleId(scheduledId);
                    pendingReviewsDataModel.setWorkEmailId(workEmailId);
                    pendingReviewsDataModel.seteSignRequestId(eSignRequestId);
                }


            } else if (data1.equalsIgnoreCase("waitingEvalutionScreen")) {
                fromWhichScreen = "waitingEvalutionScreen";
                String selectedPerformance = extras.getString("selectedperformance");
                mFromMethod = extras.getString("fromMethod");
                Gson gson = new Gson();
                // "selectedperformance" holds the caller's PendingReviewsDataModel as JSON.
                pendingReviewsDataModel = gson.fromJson(selectedPerformance, new TypeToken<PendingReviewsDataModel>() {
                }.getType());

            } else {
                // Every other "cameFrom" value, including an unrecognised one, falls back to the
                // reviews screen.
                fromWhichScreen = "reviewsScreen";
                String selectedPerformance = extras.getString("selectedperformance");
                mFromMethod = extras.getString("fromMethod");
                Gson gson = new Gson();
                performanceListModel = gson.fromJson(selectedPerformance, new TypeToken<PerformanceListModel>() {
                }.getType());

            }
        }

        // This runs even without extras, in which case neither performanceListModel nor
        // pendingReviewsDataModel has been set here.
        createRequestObjectForReviewForm();
    }

    /**
     * The socket is closed whenever the screen leaves the foreground. The static flags change only
     * when a socket exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ws != null) {
            ws.close(NORMAL_CLOSURE_STATUS, "Goodbye !");
            webSocketOpend=false;
            onPauseCalled=true;
        }
    }

    /**
     * Nothing here reopens the socket closed in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this activity and returns to whatever is below it on the
        // back stack, rather than navigating to a declared parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void intializeUI() {
        imageLoader = new ImageLoader(this);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        photoURL = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getPhotoUrl();
        loginEmployeeType = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getemployeeType();
        deviceModel = HRSharedPreferences.getDeviceModel(this);
        loginEmpId = HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId();
        connectionDetector = new ConnectionDetector(this);
        // The three builders share the same theme argument and are made non-cancelable below.
        alertDialog = new AlertDialog.Builder(this, 5);
        submitAlertDialog = new AlertDialog.Builder(this, 5);
        saveAlertdialog = new AlertDialog.Builder(this, 5);
        // Non-cancelable builders keep the back key and outside taps from dismissing the dialogs,
        // so the user has to pick one of the dialog buttons.
        alertDialog.setCancelable(false);
        submitAlertDialog.setCancelable(false);
        saveAlertdialog.setCancelable(false);
        progressDialog = RaldavexProgress.CustomProgress(this);
        reviewFormMainLayout = (LinearLayout) findViewById(R.id.reviewformmainLayout);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        empNameTV = (TextView) findViewById(R.id.empName);
        designationTV = (TextView) findViewById(R.id.designation);
        buttonsLayout = (LinearLayout) findViewById(R.id.buttonsLayout);
        save_btn = (Button) findViewById(R.id.save_btn);
        previous_btn = (Button) findViewById(R.id.previous_btn);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        next_btn = (Button) findViewById(R.id.next_btn);
        completeProbation_btn = (Button) findViewById(R.id.completeProbation_btn);
        extendprobition_btn = (Button) findViewById(R.id.extendprobition_btn);
        reviewdetailsLayout = (LinearLayout) findViewById(R.id.reviewdetailsLayout);
        contentsLayout = (LinearLayout) findViewById(R.id.contentsLayout);


    }


}
