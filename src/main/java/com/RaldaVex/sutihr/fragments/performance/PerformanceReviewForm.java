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
import android.os.Handler;
import android.view.LayoutInflater;
import org.json.JSONException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.RaldaVex.sutihr.adapters.StringAdapter;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import com.RaldaVex.sutihr.adapters.SelectOptionAdapter;
import com.RaldaVex.sutihr.adapters.SpinnerDropDownAdapter;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import androidx.core.graphics.drawable.DrawableCompat;
import com.RaldaVex.sutihr.utils.InputFilterMinMax;
import java.nio.charset.StandardCharsets;
import android.widget.DatePicker;
import com.RaldaVex.sutihr.utils.CurrencyEditText;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import com.RaldaVex.sutihr.utils.EchoWebSocketListener;
import java.util.concurrent.RejectedExecutionException;
import okhttp3.Request;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.webkit.WebViewClient;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import android.text.Editable;
import android.text.TextWatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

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
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        submitAlertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        saveAlertdialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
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

    /**
     * Screen for filling a performance review page by page, with save, next, previous, submit and
     * probation extend or complete actions.
     */


// Sets the click handlers of the form's buttons
 public void UIClickActions(){
     // Every button field must be assigned before this method runs, because each one is
     // dereferenced here.
     extendprobition_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Execue this on when user clicks this button
             hideSoftKeyboard(PerformanceReviewForm.this);

             //Popup asking for the extended probation date and comments
             LayoutInflater inflater = LayoutInflater.from(PerformanceReviewForm.this);
             // With a null root, the layout's own root layout parameters are not applied.
             View popupView1 = inflater.inflate(R.layout.extendprobationpopup, null);
              AlertDialog dialog1 = new AlertDialog.Builder(PerformanceReviewForm.this).create();
              // Back presses and outside touches do not close this popup. The close view dismisses
              // it.
              dialog1.setCancelable(false);
             dialog1.setView(popupView1);
             TextView closePopupx = popupView1.findViewById(R.id.closePopupExtendProbation);
             EditText extendDate = popupView1.findViewById(R.id.extendDate);
             EditText extendProbationComments = popupView1.findViewById(R.id.extendProbationComments);
             Button ok_btn = popupView1.findViewById(R.id.ok_btn);

             // Avoid multiple clicks on this button.
             save_btn.setEnabled(false);
             completeProbation_btn.setEnabled(false);
             previous_btn.setEnabled(false);
             extendprobition_btn.setEnabled(false);
             // The buttons come back after 2000 ms even if a dialog is still open. This only
             // limits repeated taps.
             new Handler().postDelayed(new Runnable(){
                 public void run() {
                     // Actions to do after 2 seconds
                     save_btn.setEnabled(true);
                     completeProbation_btn.setEnabled(true);
                     previous_btn.setEnabled(true);
                     extendprobition_btn.setEnabled(true);
                 }
             }, 2000);

             jsonArray = new JSONArray();
             fromMethod = "Extend Probattion";

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             if (jsonArray.length() > 0 && filledAnswer) {

                 //the popup is shown only when no mandatory field of any page is left unfilled
                 int totalPages = 0;
                 int isAllFilledCount = 0;

                 // With an empty page list no page is checked, and the popup opens directly.
                 while (totalPages != pageNavigationDetailsList.size()) {
                     JSONObject jsonObject = null;
                     try {
                         pageNavigationDetailsList.get(totalPages).getString("pageTitle");

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }

                     JSONArray jsonArray = null;
                     try {
                         jsonArray = pageNavigationDetailsList.get(totalPages).getJSONArray("fieldsList");
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     for (int i = 0; i < jsonArray.length(); i++) {

                         try {

                             jsonObject = jsonArray.getJSONObject(i);
                             // The key is spelled "isManadatory" as in the page data. Only "y" in
                             // any case marks a field as mandatory.
                             if(jsonObject.getString("isManadatory").equalsIgnoreCase("y")) {

                                 // isFilled is compared as text. Only "false" in any case counts
                                 // as unfilled, and any other value passes.
                                 if (jsonObject.getString("isFilled").equalsIgnoreCase("false")) {
                                     alertDialog.setTitle(getResources().getString(R.string.Alert));
                                     alertDialog.setMessage(getResources().getString(R.string.Thisquestionismandatory));
                                     alertDialog.setPositiveButton(R.string.OK, null);
                                     alertDialog.show();
                                     // isAllFilledCount works as a 0/1 flag. Setting it and
                                     // breaking stops both loops at the first unfilled mandatory
                                     // field, so the alert appears once.
                                     isAllFilledCount = 1;
                                     break;
                                 }
                             }
                         } catch (JSONException e) {

                             e.printStackTrace();
                         }

                     }
                     if(isAllFilledCount==1){
                         break;
                     }
                     totalPages++;
                 }
                 // The extension popup opens only when every page passed the mandatory check.
                 if (isAllFilledCount == 0) {
                     dialog1.show();
                 }
             }

             // A new listener is attached to the new popup's button on each click, so it captures
             // this popup's own fields.
             ok_btn.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     extendedProbationDate = extendDate.getText().toString().trim();
                     probationComments = extendProbationComments.getText().toString().trim();
                     // An empty date keeps the popup open and marks the field with an error. The
                     // comments may be empty.
                     if(!extendedProbationDate.isEmpty()) {

                         alertDialog.setTitle(PerformanceReviewForm.this.getResources().getString(R.string.Alert));
                         alertDialog.setMessage(PerformanceReviewForm.this.getResources().getString(R.string.Youareabouttosubmittheprobationaryreviewof)+empname+getResources().getString(R.string.forthereviewperiod)+reviewPeriod+ PerformanceReviewForm.this.getResources().getString(R.string.ClickonOKtosubmitthePerformanceReviewandextendtheprobationforemployeeClickonCanceltoreviewagainorendtheprobation));
                         // alertDialog is one shared builder. Title, message and buttons set by an
                         // earlier use stay until they are replaced, so each use sets everything
                         // it shows.
                         alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 submitRequestObjectForSendingData();

                             }
                         }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                             }
                         }).show();
                     }
                     else {
                         extendDate.setError(getResources().getString(R.string.Peaseenterthedate));
                     }

                 }
             });





             // The date is picked from a calendar, so the soft keyboard is hidden first.
             extendDate.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     hideSoftKeyboard(PerformanceReviewForm.this);
                     showCalendar(extendDate);
                 }
             });


             // Closing the popup discards the entered date and comments without submitting.
             closePopupx.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {

                     dialog1.dismiss();
                 }
             });
}
     });

     completeProbation_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Execue this on when user clicks this button
             hideSoftKeyboard(PerformanceReviewForm.this);
             save_btn.setEnabled(false);
             completeProbation_btn.setEnabled(false);
             previous_btn.setEnabled(false);
             extendprobition_btn.setEnabled(false);
             new Handler().postDelayed(new Runnable(){
                 public void run() {
                     // Actions to do after 2 seconds
                     save_btn.setEnabled(true);
                     completeProbation_btn.setEnabled(true);
                     previous_btn.setEnabled(true);
                     extendprobition_btn.setEnabled(true);
                 }
             }, 2000);

             jsonArray = new JSONArray();
             fromMethod = "Complete Probattion";

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             if (jsonArray.length() > 0 && filledAnswer) {

                 //find the first unfilled mandatory question, if any, before submitting
                 int totalPages = 0;
                 String currentPage="";
                 // True means no unfilled mandatory field was found on any page.
                 boolean isAllFilledCount = true;
                 boolean mustView = false;
                 int questionCount=0;
                 while (totalPages != pageNavigationDetailsList.size()) {
                     JSONObject jsonObject = null;
                     try {
                         currentPage = pageNavigationDetailsList.get(totalPages).getString("pageTitle");

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }

                     JSONArray jsonArray = null;
                     try {
                         jsonArray = pageNavigationDetailsList.get(totalPages).getJSONArray("fieldsList");
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     for (int i = 0; i < jsonArray.length(); i++) {

                         try {

                             jsonObject = jsonArray.getJSONObject(i);
                             if(jsonObject.getString("isManadatory").equalsIgnoreCase("y")) {

                                 if (jsonObject.getString("isFilled").equalsIgnoreCase("false")) {
                                     // questionCount is 1-based for the message. An unfilled third
                                     // field gives 3, and currentPage keeps the title of the page
                                     // where the search stopped.
                                     questionCount=i+                    1;
                                     isAllFilledCount = false;
                                     mustView = true;
                                     break;
                                 } else {
                                     // The flag becomes false only together with the break. If no
                                     // field is mandatory, it stays true and confirmation is
                                     // offered.
                                     isAllFilledCount = true;
                                 }
                             }
                         } catch (JSONException e) {

                             e.printStackTrace();
                         }

                     }
                     if(mustView){
                         break;
                     }
                     totalPages++;
                 }
                 if (isAllFilledCount) {

                     alertDialog.setTitle(PerformanceReviewForm.this.getResources().getString(R.string.ConfirmReviewProcess));

                     // empname and reviewPeriod are inserted between resource strings, so they
                     // appear in the text exactly as stored.
                     alertDialog.setMessage(PerformanceReviewForm.this.getResources().getString(R.string.Youareabouttosubmittheprobationaryreviewof)+empname+getResources().getString(R.string.forthereviewperiod)+reviewPeriod+ PerformanceReviewForm.this.getResources().getString(R.string.ClickonOKtosubmitthePerformanceReviewandextendtheprobationforemployeeClickonCanceltoreviewagainorendtheprobation));
                     alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             submitRequestObjectForSendingData();
                             dialog.dismiss();

                         }
                     }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     }).show();

                     // Prints the request object to standard output on each confirmed attempt.
                     System.out.println("jsonObject: " + jsonFormDtaObject.toString());
                 }
                 else {
                     alertDialog.setTitle(PerformanceReviewForm.this.getResources().getString(R.string.Alert));
                     // The message is built from resource strings around the question number and
                     // page title. The order of the concatenation sets the wording.
                     alertDialog.setMessage(PerformanceReviewForm.this.getResources().getString(R.string.PleaseClickonsavebuttontosavethisquestionandfillquestionnumber)+questionCount+ PerformanceReviewForm.this.getResources().getString(R.string.in) +currentPage+ PerformanceReviewForm.this.getResources().getString(R.string.tosubmittheform));
                     alertDialog.setPositiveButton(R.string.OK, null);
                     alertDialog.show();
                 }
             }
         }
     });

     save_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideSoftKeyboard(PerformanceReviewForm.this);
             save_btn.setEnabled(false);

             next_btn.setEnabled(false);
             previous_btn.setEnabled(false);

             // Avoid double clicks.
             Handler handler = new Handler();
             handler.postDelayed(new Runnable() {
                 public void run() {
                     save_btn.setEnabled(true);
                     next_btn.setEnabled(true);
                     previous_btn.setEnabled(true);

                 }
             }, 2000);



             jsonArray = new JSONArray();
             fromMethod = "save";
             // String.valueOf of a resource id gives the id as decimal digits, not the translated
             // text.
             fromMethodForLanguageSupport = String.valueOf(R.string.Save);

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             // Save skips the filledAnswer check that next, submit, extend and complete apply, so
             // a page with unanswered questions can still be saved.
             if (jsonArray.length() > 0) {

                 // Goal matrix forms go through reviewValidation instead of building the request
                 // directly.
                 if (isGoalMatrix){
                     reviewValidation();
                 }else {
                     createRequestObjectForSendingData();
                 }

             }

         }
     });
     next_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideSoftKeyboard(PerformanceReviewForm.this);
             // Avoid double clicks.
             save_btn.setEnabled(false);
             next_btn.setEnabled(false);
             previous_btn.setEnabled(false);

             Handler handler = new Handler();
             handler.postDelayed(new Runnable() {
                 public void run() {

                     save_btn.setEnabled(true);
                     next_btn.setEnabled(true);
                     previous_btn.setEnabled(true);

                 }
             }, 2000);



             jsonArray = new JSONArray();
             fromMethod = "next";
             fromMethodForLanguageSupport = String.valueOf(R.string.Next);

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             if (jsonArray.length() > 0 && filledAnswer) {
                 // The position moves before the request is built, so the request builders run
                 // after currentQuestion and currentPageNumber already point at the next question.
                 currentQuestion++;
                 // After the last question of a page, move to the first question of the next page
                 if (currentQuestion == Integer.parseInt(totalFields.get(currentPageNumber))) {
                     currentQuestion = 0;

                     // totalPages is a String holding the page count. Example: "3" with
                     // currentPageNumber 1 gives 3 > 2, so the page advances to 2. On page 2, 3 >
                     // 3 is false, so the page stays and the question wraps to 0 of the last page.
                     if (Integer.parseInt(totalPages) > currentPageNumber + 1) {
                         currentPageNumber++;


                     }
                 }

                 if (isGoalMatrix) {
                     reviewValidation();
                 }else {
                     createRequestObjectForSendingData();
                 }

                 System.out.println("jsonObject: " + jsonFormDtaObject.toString());
             }
         }
     });

     previous_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             hideSoftKeyboard(PerformanceReviewForm.this);
             save_btn.setEnabled(false);
             next_btn.setEnabled(false);
             previous_btn.setEnabled(false);

             // Avoid double clicks.
             Handler handler = new Handler();
             handler.postDelayed(new Runnable() {
                 public void run() {

                     save_btn.setEnabled(true);
                     next_btn.setEnabled(true);
                     previous_btn.setEnabled(true);

                 }
             }, 2000);

             // The position moves here, before the user confirms. The Cancel handler below does
             // not move it back.
             if (currentQuestion != 0) {
                 currentQuestion--;
             } else {
                 // On question 0 of page 0 nothing changes, but the confirmation is still shown.
                 if (currentPageNumber > 0) {
                     currentPageNumber--;
                     // Jump to the last question of the previous page. Example: a count of "4"
                     // gives index 3.
                     currentQuestion = Integer.parseInt(totalFields.get(currentPageNumber));
                     currentQuestion--;


                 }
             }

             fromMethod = "previous";
             fromMethodForLanguageSupport = String.valueOf(R.string.Previous);

             alertDialog.setTitle(getResources().getString(R.string.Alert));
             alertDialog.setMessage(getResources().getString(R.string.Areyousureyouwanttonavigatetothepreviousquestion));
             alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     dialog.cancel();
                     if (isGoalMatrix) {
                         reviewValidation();
                     }else {
                         createRequestObjectForSendingData();
                     }
                 }
             });
             alertDialog.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     dialog.cancel();
                 }
             });
             alertDialog.show();
         }
     });

     submit_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            hideSoftKeyboard(PerformanceReviewForm.this);
             jsonArray = new JSONArray();
             fromMethod = "submit";
             fromMethodForLanguageSupport = String.valueOf(R.string.submit);

             // since we need to validate
             jsonArray = getValuesFromForm();
             jsonFormDtaObject = new JSONObject();
             // Submit has no 2-second button lock, unlike the other handlers.
             if (jsonArray.length() > 0 && filledAnswer) {

                 //find the first unfilled mandatory question, if any, before submitting
                 int totalPages =0;
                 String currentPage="";
                 boolean isAllFilledCount = true;
                 boolean mustView = false;
                 int questionCount =0;
                 while (totalPages != pageNavigationDetailsList.size()) {
                     JSONObject jsonObject = null;
                     try {
                         currentPage = pageNavigationDetailsList.get(totalPages).getString("pageTitle");

                     } catch (JSONException e) {
                         e.printStackTrace();
                     }

                     JSONArray jsonArray = null;
                     try {
                         jsonArray = pageNavigationDetailsList.get(totalPages).getJSONArray("fieldsList");
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     for (int i = 0; i < jsonArray.length(); i++) {

                         try {

                             jsonObject = jsonArray.getJSONObject(i);
                             if(jsonObject.getString("isManadatory").equalsIgnoreCase("y")) {

                                 if (String.valueOf(filledAnswer).equalsIgnoreCase("false")) {
                                     questionCount=i+                    1;
                                     isAllFilledCount = false;
                                     mustView = true;
                                     break;
                                 } else {
                                     isAllFilledCount = true;
                                 }
                             }
                         } catch (JSONException e) {

                             e.printStackTrace();
                         }

                     }
                     if(mustView){
                         break;
                     }
                     totalPages++;
                 }
                 if (isAllFilledCount) {


                     alertDialog.setTitle(PerformanceReviewForm.this.getResources().getString(R.string.ConfirmReviewProcess));

                     // This confirmation says the responses cannot be changed after OK, which then
                     // sends the whole form.
                     alertDialog.setMessage(PerformanceReviewForm.this.getResources().getString(R.string.ThiscompletestheperformancereviewassessmentIfyouaresatisfiedwithyourresponsespleaseclickontheOKbuttontosubmitotherwiseclickonCanceltomakechangesYouwillnotbeabletochangeyourresponsesonceyouclickonOK));
                     alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             submitRequestObjectForSendingData();
                             dialog.dismiss();

                         }
                     }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                         }
                     }).show();

                     System.out.println("jsonObject: " + jsonFormDtaObject.toString());
                 }
                 else {
                     alertDialog.setTitle(getResources().getString(R.string.Alert));
                     alertDialog.setMessage(getResources().getString(R.string.PleaseClickonsavebuttontosavethisquestionandfillquestionnumber)+questionCount+ PerformanceReviewForm.this.getResources().getString(R.string.in) +currentPage+ PerformanceReviewForm.this.getResources().getString(R.string.tosubmittheform));
                     alertDialog.setPositiveButton(R.string.OK, null);
                     alertDialog.show();
                 }
             }
         }
     });

 }



	/**
	 * This must run before createRequestObjectForReviewForm, which puts userServerUrl into the
	 * request.
	 */
	public void getValuesFromSharedPreferences() {
		userServerUrl = HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getuserServerURL();
	}

	public void createRequestObjectForReviewForm() {

		sendData = new JSONObject();
		// A JSONException is only printed. The request is still sent with the fields added before
		// the failure.
		try {
			sendData.put("usn", HRSharedPreferences.getLoggedInUserName(PerformanceReviewForm.this));
			sendData.put("userServerURL", userServerUrl);
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmpUserId());
			sendData.put("appversion", HRSharedPreferences.getAppVersion(PerformanceReviewForm.this));
			sendData.put("deviceType", "android");

			// data1 selects the source model: "waitingEvalutionScreen" (compared ignoring case)
			// reads from pendingReviewsDataModel, and anything else reads from
			// performanceListModel. A null data1 throws here.
			if(data1.equalsIgnoreCase("waitingEvalutionScreen")){
				sendData.put("scheduledId", pendingReviewsDataModel.getPerformanceScheduleId());
				sendData.put("scheduledEmpId", pendingReviewsDataModel.getPerfScheduleEmpId());
				sendData.put("eSignRequestId", pendingReviewsDataModel.geteSignRequestId());
				sendData.put("fromMethod", mFromMethod);
				sendData.put("workEmailId", pendingReviewsDataModel.getWorkEmailId());
			}else{
				sendData.put("scheduledId", performanceListModel.getScheduledId());
				sendData.put("scheduledEmpId", performanceListModel.getScheduledEmpId());
				sendData.put("allowEmpToFillReview", performanceListModel.getAllowEmpToFillReview());

				if (performanceListModel.getStatus().equalsIgnoreCase("esign pending")) {
					mFromMethod = "esign";
					sendData.put("fromMethod", "esign");
				} else {
					// mFromMethod keeps a single space, while the request below carries an empty
					// string.
					mFromMethod = " ";
					sendData.put("fromMethod", "");
				}
			}

			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(PerformanceReviewForm.this.getApplication()));
			sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getDateFormat());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The request is built before the network check, so mFromMethod is updated even when
		// offline.
		isInternetPresent = connectionDetector.isConnectingToInternet();

		if (isInternetPresent) {

			new GetReviewFormTask().execute();

		} else {
			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();

		}
	}

	private void reviewValidation() {
		// An empty array does nothing: no alert is shown and nothing is sent.
		if (jsonArray.length() > 0) {
			boolean weightageFieldMandatory = isWeightageFieldMandatory();
			// The above-100 alert takes precedence. Data is sent only when neither check is true.
			boolean isWeightageValueAbove100 = isWeightageValueAboveHundred();
			if (isWeightageValueAbove100) {
				alertDialog.setTitle(getResources().getString(R.string.Alert));
				alertDialog.setMessage(getResources().getString(R.string.invalidweightagevalue));
				alertDialog.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.show();
			} else if (!weightageFieldMandatory) {

				createRequestObjectForSendingData();
			}

		}
	}


    /**
     * This activity builds one page of a performance review form in code from currentReviewDataModel.
     * Most data flows through fields rather than parameters: showReviewForm assigns the current
     * field's values to fields such as response, radioBoxValue or matrixHashMAp, then calls a create
     * helper that receives only the comment flag.
     */



    /**
     * This rebuilds the review details header, instructions, page contents table, page title, page
     * description and every question field of the current page, then calls start() if
     * webSocketOpend is false. It requires the list fields, imageLoader, the layouts and the
     * spinnerParams and textParams layout params to be set already. The model's string getters
     * used with equalsIgnoreCase or isEmpty must return non-null values.
     */
    public void showReviewForm() {
        if (pageContentsLayout != null) {
            pageContentsLayout.removeAllViews();
        }
        // These lists are cleared before any view is built, so entries from an earlier render do
        // not mix with the views built now. spinnerList, mandatoryTV and totalFields are refilled
        // further down.
        expandbleIconList.clear();
        dateFields.clear();
        maxAndMinLayoutList.clear();
        answerList.clear();
        hidecommentsList.clear();
        totalFields.clear();

        framedHRURL = currentReviewDataModel.getFramedHRURL();
        reviewPeriod = currentReviewDataModel.getReviewPeriod();
        mgrReviewNewId = currentReviewDataModel.getMgrReviewNewId();
        totalPages = currentReviewDataModel.getTotalPages();
        jsonArrayTotal = new JSONArray();

        spinnerList.clear();
        mandatoryTV.clear();
        commentsList.clear();

        type = currentReviewDataModel.getType();

        empType = currentReviewDataModel.getEmpType();
        selfReviewId = currentReviewDataModel.getSelfReviewId();
        // The employee id is appended directly to photoURL with no separator, and loader is passed
        // along with it.
        imageLoader.DisplayImage(photoURL + currentReviewDataModel.getEmpId(), loader, profile_image);
        empNameTV.setText(currentReviewDataModel.getEmpName());
        empname = currentReviewDataModel.getEmpName();
        designationTV.setText(currentReviewDataModel.getDesignation());
        emailId = currentReviewDataModel.getEmailId();
        surveyURL = currentReviewDataModel.getSurveyURL();
        perfSchEmpId = currentReviewDataModel.getPerfSchEmpId();
        randomId = currentReviewDataModel.getRandomId();
        verticalLayout = new LinearLayout(this);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout empdetailsLayout = new LinearLayout(this);
        empdetailsLayout.setOrientation(LinearLayout.VERTICAL);


        reviewHeading.setText(currentReviewDataModel.getFormHeading());
        screenHeading.setVisibility(View.VISIBLE);

        detailsList = currentReviewDataModel.getDetailsList();

        reviewStartDateEndDate = currentReviewDataModel.getReviewStartDateEndDate();
        webSocketURL = currentReviewDataModel.getWebSocketURLString();
        // Only a non-empty URL is saved, so a response without one leaves the previously saved URL
        // in HRSharedPreferences. The getter must not return null, since isEmpty is called on the
        // result.
        if (!webSocketURL.isEmpty()) {
            HRSharedPreferences.saveWebsocketUrl(this, webSocketURL);
        }

        currentPageNumber = currentReviewDataModel.getCurrentPage();
        isNumberRequired = currentReviewDataModel.getIsNumberRequired();
        ListOfPages = currentReviewDataModel.getNoofpagesList();
        pagefieldsList = new ArrayList<>();
        // If ListOfPages is null or page is out of range, the exception is swallowed and
        // pagefieldsList stays the empty list created above. The page then shows its headers and
        // navigation but no question fields.
        try {
            pagefieldsList = ListOfPages.get(page);
        } catch (Exception e) {
        }
        relativeLayout = new RelativeLayout(this);

        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams imagelayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        imagelayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imagelayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // iconLayoutParams is one object shared by relativeLayout, the contents-table arrow
        // imageView1 and every field-description arrow. These 10 px side margins and its
        // right-aligned, vertically centred rules apply to all of them.
        iconLayoutParams.setMargins(10, 0, 10, 0);
        relativeLayout.setLayoutParams(iconLayoutParams);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(imagelayoutParams);
        imageView.setImageResource(R.drawable.down_arrow);
        imageView.setPadding(0, 0, 5, 0);
        TextView textView = new TextView(this);
        textViewParams.setMargins(0, 0, 0, 0);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(textViewParams);
        textView.setText(R.string.ReviewDetails);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(17);
        relativeLayout.addView(textView);

        relativeLayout.addView(imageView);
        reviewdetailsLayout.addView(relativeLayout);
        // This hides or shows every row in empInformationList, from both the summary and the
        // collapsible section, together with the Show All link.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // down_arrow marks an expanded section and up_arrow a collapsed one. Every toggle
                // in this method follows that convention and keeps its state in a boolean field.
                if (dataVisisble) {
                    for (int i = 0; i < empInformationList.size(); i++) {
                        empInformationList.get(i).setVisibility(View.GONE);
                    }
                    showMoreTV.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.up_arrow);
                    dataVisisble = false;
                } else {
                    for (int i = 0; i < empInformationList.size(); i++) {
                        empInformationList.get(i).setVisibility(View.VISIBLE);
                    }
                    showMoreTV.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.down_arrow);
                    dataVisisble = true;
                }
            }
        });

        // Only these four keys, matched case-insensitively, go into the always-visible summary, in
        // the order they appear in detailsList.
        for (int i = 0; i < detailsList.size(); i++) {
            if (detailsList.get(i).getKey().equalsIgnoreCase("Employee Name")||detailsList.get(i).getKey().equalsIgnoreCase("Total Experience")||detailsList.get(i).getKey().equalsIgnoreCase("Employee ID")||detailsList.get(i).getKey().equalsIgnoreCase("Review Period")) {
                detailsLayout = new LinearLayout(this);
                detailsLayout.setPadding(0, 5, 0, 5);
                // These params go to verticalLayout, not detailsLayout. The margins set two lines
                // below still take effect because the same object is changed before any layout
                // pass.
                LinearLayout.LayoutParams columnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                verticalLayout.setLayoutParams(columnLayoutParams);
                columnLayoutParams.setMargins(10, 0, 10, 5);
                detailsLayout.setGravity(Gravity.FILL_HORIZONTAL);
                verticalLayout.setPadding(10, 10, 10, 10);
                TextView key = new TextView(this);
                // Width 0 with weight 0.5 on both key and value splits the row evenly, half each.
                key.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));

                TextView value = new TextView(this);
                value.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
                key.setText(detailsList.get(i).getKey());
                value.setText(detailsList.get(i).getValue());
                value.setTextColor(getResources().getColor(R.color.textcolor));
                key.setTextColor(getResources().getColor(R.color.black));
                detailsLayout.addView(key);
                detailsLayout.addView(value);
                empInformationList.add(detailsLayout);
                verticalLayout.addView(detailsLayout);
            }
        }
        // showMoreTV is recreated on every render, and its click listener is attached further
        // down, after the collapsible section is built.
        showMoreTV = new TextView(this);
        showMoreTV.setText(R.string.ShowAllDetails);
        showMoreTV.setTextColor(getResources().getColor(R.color.bluebarcolor));
        verticalLayout.addView(showMoreTV);

        // remaining details go to the collapsible section, skipping the summary keys shown above
        for (int i = 4; i < detailsList.size(); i++) {
            // This key list must stay identical to the one in the summary loop above. A key
            // changed in only one of them would be shown in both sections or in neither.
            if (!(detailsList.get(i).getKey().equalsIgnoreCase("Employee Name")||detailsList.get(i).getKey().equalsIgnoreCase("Total Experience")||detailsList.get(i).getKey().equalsIgnoreCase("Employee ID")||detailsList.get(i).getKey().equalsIgnoreCase("Review Period"))) {
                detailsLayout1 = new LinearLayout(this);
                detailsLayout1.setPadding(0, 5, 0, 5);
                LinearLayout.LayoutParams columnLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                verticalLayout.setLayoutParams(columnLayoutParams);
                columnLayoutParams.setMargins(10, 0, 10, 5);
                detailsLayout1.setGravity(Gravity.FILL_HORIZONTAL);
                verticalLayout.setPadding(10, 10, 10, 10);

                TextView key = new TextView(this);
                key.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));

                TextView value = new TextView(this);
                value.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
                key.setText(detailsList.get(i).getKey());
                value.setTextColor(getResources().getColor(R.color.textcolor));
                key.setTextColor(getResources().getColor(R.color.black));
                value.setText(detailsList.get(i).getValue());
                detailsLayout1.addView(key);
                detailsLayout1.addView(value);
                empInformationList.add(detailsLayout1);
                empdetailsLayout.addView(detailsLayout1);
            }
        }
        // The collapsible section starts hidden, and showMoreTV toggles it.
        verticalLayout.addView(empdetailsLayout);
        empdetailsLayout.setVisibility(View.GONE);
        reviewdetailsLayout.addView(verticalLayout);
        // The current state is read from the label itself, compared with the ShowAllDetails
        // resource string. The label must only ever be set to ShowAllDetails or HideDetails for
        // this toggle to keep working.
        showMoreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreTV.getText().toString().equalsIgnoreCase(getResources().getString(R.string.ShowAllDetails))) {
                    empdetailsLayout.setVisibility(View.VISIBLE);
                    showMoreTV.setText(R.string.HideDetails);
                } else {
                    empdetailsLayout.setVisibility(View.GONE);
                    showMoreTV.setText(R.string.ShowAllDetails);
                }
            }
        });
        RelativeLayout pageTitleLayout = new RelativeLayout(this);
        LinearLayout.LayoutParams textViewParamsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        pageTitleLayout.setLayoutParams(textViewParamsone);
        textViewParamsone.setMargins(10, 5, 10, 0);
        TextView textViewone = new TextView(this);
        textViewone.setText(currentReviewDataModel.getPageTitle());
        textViewone.setTextSize(17);
        textViewone.setPadding(10, 10, 0, 10);
        pageTitleLayout.setBackgroundColor(getResources().getColor(R.color.graph_blue));
        textViewone.setTextColor(getResources().getColor(R.color.white));
        pageTitleLayout.addView(textViewone);

        String desc = currentReviewDataModel.getDescription();
        // The instructions block is built only when the description is non-null and non-empty.
        if (desc != (null)) {
            if (!desc.isEmpty()) {
                RelativeLayout.LayoutParams iconLayoutParamsone = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                iconLayoutParamsone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                iconLayoutParamsone.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                RelativeLayout.LayoutParams imagelayoutParamsone = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams textViewParamstwo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                imagelayoutParamsone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                imagelayoutParamsone.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                RelativeLayout relativeLayoutone = new RelativeLayout(this);
                iconLayoutParamsone.setMargins(10, 0, 10, 0);
                relativeLayoutone.setLayoutParams(iconLayoutParamsone);
                relativeLayoutone.setBackground(getResources().getDrawable(R.color.formbackground));
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams webViewParamsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ImageView imageviewone = new ImageView(this);
                imageviewone.setLayoutParams(imagelayoutParamsone);
                imageviewone.setImageResource(R.drawable.down_arrow);
                imageviewone.setPadding(0, 0, 5, 0);
                imageviewone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (instructionsDataVisible) {
                            linearLayout.setVisibility(View.GONE);
                            imageviewone.setImageResource(R.drawable.up_arrow);
                            instructionsDataVisible = false;
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                            imageviewone.setImageResource(R.drawable.down_arrow);
                            instructionsDataVisible = true;
                        }
                    }
                });
                TextView textViewoneone = new TextView(this);
                textViewoneone.setText(R.string.Instructions);
                textViewoneone.setLayoutParams(textViewParamstwo);
                textViewoneone.setTextColor(getResources().getColor(R.color.black));
                textViewoneone.setPadding(10, 10, 10, 10);
                textViewoneone.setTextSize(17);

                webViewParamsone.setMargins(10, 0, 10, 5);
                linearLayout.setLayoutParams(webViewParamsone);
                relativeLayoutone.addView(textViewoneone);

                relativeLayoutone.addView(imageviewone);
                System.out.println("instructions descreption" + desc);
                WebView webView = new WebView(this);
                webView.setLayoutParams(webViewParamsone);
                // The instructions HTML comes from the model and is shown with JavaScript turned
                // off.
                webView.getSettings().setJavaScriptEnabled(false);
                // A null base URL makes the WebView treat the content as about:blank, so relative
                // links or image paths in the HTML have nothing to resolve against.
                webView.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
                linearLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
                webView.setPadding(0, 5, 10, 5);
                linearLayout.addView(webView);
                reviewdetailsLayout.addView(relativeLayoutone);
                reviewdetailsLayout.addView(linearLayout);
            }
        }

        String pagedesc = currentReviewDataModel.getPageDescription();
        if (pagedesc != null) {
            pagedesc.trim();
            if (!pagedesc.isEmpty()) {
                // This is assigned only when the page has a description, and contentsLayout
                // receives it later only if it is non-null.
                pagedescreptionLayout = new LinearLayout(this);
                pagedescreptionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                LinearLayout.LayoutParams pagewebviewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams pagewebviewLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                pagewebviewLayoutParams1.setMargins(5, 0, 5, 5);
                pagewebviewLayoutParams.setMargins(10, 0, 10, 5);
                pagedescreptionLayout.setLayoutParams(pagewebviewLayoutParams);

                WebView pagerwebView = new WebView(this);
                pagerwebView.setLayoutParams(pagewebviewLayoutParams1);
                // This uses the same settings as the instructions WebView: JavaScript off and a
                // null base URL.
                pagerwebView.getSettings().setJavaScriptEnabled(false);
                pagerwebView.loadDataWithBaseURL(null, pagedesc, "text/html", "utf-8", null);
                pagerwebView.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
                pagerwebView.setPadding(0, 5, 10, 5);
                pagedescreptionLayout.addView(pagerwebView);
            }
        }

        // The model's list replaces the one just created, so the value may be null; the block
        // below checks for that.
        pageNavigationDetailsList = new ArrayList<>();
        pageNavigationDetailsList = currentReviewDataModel.getNavigationPageArrayList();

        pageContentsHeadingLayout = new LinearLayout(this);

        pageContentsLayout = new LinearLayout(this);

        pageContentsLayout1 = new LinearLayout(this);
        // The contents table is built only for a non-null, non-empty navigation list. Otherwise
        // pageContentsLayout is still added to contentsLayout below, with no children.
        if (pageNavigationDetailsList != null) {
            if (!pageNavigationDetailsList.isEmpty()) {

                pageContentsLayout.setOrientation(LinearLayout.VERTICAL);
                pageContentsLayout1.setBackground(getResources().getDrawable(R.drawable.customformbackground));
                LinearLayout.LayoutParams pagecontentsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                pagecontentsLayoutParams.setMargins(10, 0, 10, 5);

                pageContentsHeadingLayout.setOrientation(LinearLayout.HORIZONTAL);

                commentslparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                commentslparams.setMargins(2, 0, 2, 5);
                pageContentsHeadingLayout.setLayoutParams(commentslparams);
                pageContentsHeadingLayout.setBackgroundResource(R.drawable.review_header_drawble);

                relativeLoT = new RelativeLayout(this);
                RelativeLayout.LayoutParams iconPagecontentsLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                iconPagecontentsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                iconPagecontentsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                TextView textViewpagetwo = new TextView(this);
                textViewpagetwo.setText(R.string.ContentsOfReviewForm);

                textViewpagetwo.setTextSize(17);
                textViewpagetwo.setTextColor(getResources().getColor(R.color.black));
                textViewpagetwo.setPadding(10, 10, 10, 10);

                ImageView imageView1 = new ImageView(this);
                imageView1.setLayoutParams(iconLayoutParams);
                imageView1.setImageResource(R.drawable.down_arrow);
                imageView1.setPadding(2, 2, 0, 2);

                relativeLoT.addView(textViewpagetwo);
                relativeLoT.addView(imageView1);

                TextView textViewpagetwoone = new TextView(this);
                textViewpagetwoone.setText(R.string.PageName);
                textViewpagetwoone.setTextColor(getResources().getColor(R.color.black));
                textViewpagetwoone.setPadding(10, 10, 10, 10);
                // textParams and spinnerParams are fields set outside this method and must be
                // initialized before it runs. The heading's column widths come from them.
                textViewpagetwoone.setLayoutParams(textParams);
                textViewpagetwoone.setGravity(Gravity.CENTER_VERTICAL);

                TextView questionnum = new TextView(this);
                questionnum.setText(R.string.QuestionNumber);
                questionnum.setTextColor(getResources().getColor(R.color.black));
                questionnum.setPadding(5, 10, 0, 10);
                questionnum.setLayoutParams(spinnerParams);

                TextView progress = new TextView(this);
                progress.setText(R.string.Progress);
                progress.setTextColor(getResources().getColor(R.color.black));
                progress.setPadding(10, 10, 10, 10);
                progress.setLayoutParams(textParams);

                pageContentsHeadingLayout.addView(textViewpagetwoone);
                pageContentsHeadingLayout.setGravity(Gravity.CENTER_VERTICAL);
                pageContentsHeadingLayout.addView(questionnum);
                pageContentsHeadingLayout.addView(progress);


                pageContentsLayout.setLayoutParams(pagecontentsLayoutParams);
                pageContentsLayout.addView(relativeLoT);
                pageContentsLayout.addView(pageContentsHeadingLayout);

                verticalPageContentsLayout = new LinearLayout(this);

                verticalPageContentsLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));

                for (int i = 0; i < pageNavigationDetailsList.size(); i++) {

                    JSONObject pageNavigationDetailsobj = pageNavigationDetailsList.get(i);

                    try {

                        LinearLayout linearLayoutSp;

                        linearLayoutSp = new LinearLayout(this);

                        LinearLayout.LayoutParams PageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                        PageLayoutParams.setMargins(0, 0, 0, 2);
                        LinearLayout.LayoutParams PageverticalLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
                        PageverticalLayoutParams.setMargins(5, 0, 5, 0);
                        // spinnerParams is one object shared by the heading's question-number
                        // label and by every row's spinner and spinner container. These margins
                        // therefore apply to all of them, and setting them again on each iteration
                        // changes nothing further.
                        spinnerParams.setMargins(5, 8, 5, 8);
                        linearLayoutSp.setLayoutParams(spinnerParams);
                        horizontalLayout = new LinearLayout(this);
                        horizontalLayout.setLayoutParams(PageLayoutParams);
                        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);


                        horizontalLayout.setPadding(5, 8, 5, 8);
                        if (i != 0) {
                            if (i % 2 == 0) {
                                horizontalLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            } else {
                                horizontalLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            horizontalLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        verticalPageContentsLayout.setOrientation(LinearLayout.VERTICAL);

                        // This reassigns the same field that held the review details. After the
                        // loop, verticalLayout refers to the last row's progress column.
                        verticalLayout = new LinearLayout(this);
                        verticalLayout.setLayoutParams(PageverticalLayoutParams);
                        verticalLayout.setOrientation(LinearLayout.VERTICAL);

                        // A row with no totalFields still adds an empty string, which keeps
                        // totalFields index-aligned with the navigation rows.
                        String totalfields = "";
                        if (!pageNavigationDetailsobj.isNull("totalFields")) {
                            totalfields = pageNavigationDetailsobj.getString("totalFields");
                            totalFields.add(totalfields);
                        } else {
                            totalFields.add(totalfields);
                        }
                        String pagetitle = "";
                        if (!pageNavigationDetailsobj.isNull("pageTitle")) {
                            pagetitle = pageNavigationDetailsobj.getString("pageTitle");
                        }
                        String progresss = "";
                        if (!pageNavigationDetailsobj.isNull("progress")) {
                            progresss = pageNavigationDetailsobj.getString("progress");
                        }
                        String progressstring = "";
                        if (!pageNavigationDetailsobj.isNull("progressText")) {
                            progressstring = pageNavigationDetailsobj.getString("progressText");
                        }
                        TextView pageTitle = new TextView(this);
                        pageTitle.setText(pagetitle);
                        pageTitle.setTextColor(getResources().getColor(R.color.textcolor));
                        pageTitle.setLayoutParams(PageverticalLayoutParams);
                        pageTitle.setGravity(Gravity.CENTER_VERTICAL);

                        // totalFields must be a decimal integer string. A NumberFormatException is
                        // not caught by the JSONException handler below and leaves showReviewForm.
                        // For "3" the list is [--Select--, 1, 2, 3]: position 0 is the placeholder
                        // and position p is question p.
                        int questionnum1 = Integer.parseInt(totalfields);
                        ArrayList<String> NoofQuestions = new ArrayList<String>();
                        for (int j = 0; j < questionnum1 + 1; j++) {
                            if (j == 0) {
                                NoofQuestions.add("--Select--");
                            } else {
                                NoofQuestions.add(String.valueOf(j));
                            }
                        }

                        questionspinner = new Spinner(this);
                        questionspinner.setLayoutParams(spinnerParams);

                        linearLayoutSp.addView(questionspinner);
                        linearLayoutSp.setGravity(Gravity.CENTER_VERTICAL);

                        // The spinner's id is its navigation row index i, starting at 0.
                        questionspinner.setId(i);
                        questionspinner.setBackground(getResources().getDrawable(R.drawable.dropdownbackground));
                        StringAdapter spinnerAdapter = new StringAdapter(this, NoofQuestions);

                        questionspinner.setAdapter(spinnerAdapter);

                        // Only the row for currentPageNumber gets a preselection. Position
                        // currentQuestion + 1 holds the question number currentQuestion + 1,
                        // matching the label on the question fields: currentQuestion 2 selects
                        // position 3, item "3". A currentQuestion of 0 or below selects position
                        // 1. At this point currentQuestion still holds the value left by the
                        // previous render's field loop, or 0 on the first render.
                        if (i == currentPageNumber) {
                            if (currentQuestion > 0) {
                                questionspinner.setSelection(currentQuestion + 1);
                            } else {
                                questionspinner.setSelection(1);
                            }
                        }
                        spinnerList.add(questionspinner);

                        int postion = spinnerList.size();

                        callSpinner(questionspinner, NoofQuestions, currentPageNumber);
                        // This is a horizontal-style ProgressBar with the default maximum of 100,
                        // so progress is a percentage: "40" fills 40 percent of the bar.
                        ProgressBar pr = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
                        TextView textView2 = new TextView(this);
                        textView2.setTextSize(14);
                        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView2.setText(progressstring);
                        // progress must also be an integer string. As with totalFields, a parse
                        // failure is not caught here.
                        pr.setProgress(Integer.parseInt(progresss));
                        pr.getProgressDrawable().setColorFilter(getResources().getColor(R.color.greencolor), PorterDuff.Mode.SRC_IN);
                        verticalLayout.setLayoutParams(PageverticalLayoutParams);
                        verticalLayout.addView(pr);
                        verticalLayout.addView(textView2);

                        horizontalLayout.addView(pageTitle);
                        horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
                        horizontalLayout.addView(linearLayoutSp);
                        horizontalLayout.addView(verticalLayout);
                        verticalPageContentsLayout.addView(horizontalLayout);

                        // This listener is assigned on every row, always with the same behaviour,
                        // and the last assignment stays. It gets set at all only because the list
                        // was checked to be non-empty.
                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (pageContentvisible) {
                                    pageContentvisible = false;
                                    pageContentsHeadingLayout.setVisibility(View.GONE);
                                    verticalPageContentsLayout.setVisibility(View.GONE);
                                    imageView1.setImageResource(R.drawable.up_arrow);
                                } else {
                                    pageContentvisible = true;
                                    pageContentsHeadingLayout.setVisibility(View.VISIBLE);
                                    verticalPageContentsLayout.setVisibility(View.VISIBLE);
                                    imageView1.setImageResource(R.drawable.down_arrow);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // This is null only when no render so far has built a contents table.
        if (verticalPageContentsLayout != null) {
            pageContentsLayout.addView(verticalPageContentsLayout);
        }
        // Sections are added to the page in this order: contents table, page title, page
        // description, then one block per question field.
        contentsLayout.addView(pageContentsLayout);
        contentsLayout.addView(pageTitleLayout);
        if (pagedescreptionLayout != null) {
            contentsLayout.addView(pagedescreptionLayout);
        }
        // This loop builds one block per field. The visibility and fill flags are fields
        // overwritten for each field, so code reading them sees the values of the field being
        // built.
        for (int i = 0; i < pagefieldsList.size(); i++) {
            isVisibleForManager = pagefieldsList.get(i).getIsVisibleForManager();
            isVisibleForEmployee = pagefieldsList.get(i).getIsVisibleForEmployee();
            isVisibleForPeer = pagefieldsList.get(i).getIsVisibleForPeer();
            isVisibleForReviewer = pagefieldsList.get(i).getIsVisibleForReviewer();
            isVisibleForDirectReport = pagefieldsList.get(i).getIsVisibleForDirectReport();
            isVisibleForDottedLineManager = pagefieldsList.get(i).getIsVisibleForDottedLineManager();
            String buttonsView = pagefieldsList.get(i).getButtons();
            // getCurrentQues must be an integer string. The value is zero-based, as the label
            // below shows currentQuestion + 1.
            currentQuestion = Integer.parseInt(pagefieldsList.get(i).getCurrentQues());
            // This is called once per field with that field's buttons string, before any of the
            // field's views are added.
            createButtons(buttonsView);
            String Description = pagefieldsList.get(i).getFieldDescription();
            isMandatoryQuestion = pagefieldsList.get(i).getIsManadatory();
            LinearLayout.LayoutParams answerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            answerlayoutParams.setMargins(10, 0, 10, 5);
            // Each question gets its own mandatory warning, hidden at first and added to
            // mandatoryTV in field order. It sits above the question label.
            mandatory = new TextView(this);
            mandatory.setText(getResources().getString(R.string.Thisquestionismandatory));
            mandatory.setPadding(10, 0, 0, 0);
            mandatory.setTextColor(getResources().getColor(R.color.red));
            mandatory.setVisibility(View.GONE);
            mandatoryTV.add(mandatory);

            TextView question = new TextView(this);
            question.setTextSize(17);

            // textViewParamsone is the same object used by the page title bar and the Answer
            // label. All three share its weight of 1.0 and margins of 10, 5, 10, 0.
            question.setLayoutParams(textViewParamsone);
            // isNumberRequired "Y" (any case) shows the number, and a mandatory field adds " *". A
            // mandatory field with currentQuestion 4 reads "Question 5 *"; without numbering it
            // reads "Question *". Both flags must not be null.
            if (isNumberRequired.equalsIgnoreCase(("Y"))) {
                if (isMandatoryQuestion.equalsIgnoreCase("y")) {
                    question.setText(getResources().getString(R.string.Question) + " " + (currentQuestion + 1) + " *");
                } else {
                    question.setText(getResources().getString(R.string.Question) + " " + (currentQuestion + 1));
                }
            } else {
                if (isMandatoryQuestion.equalsIgnoreCase("y")) {
                    question.setText(getResources().getString(R.string.Question) + " *");
                } else {
                    question.setText(getResources().getString(R.string.Question));
                }
            }
            question.setTextColor(getResources().getColor(R.color.black));
            question.setPadding(5, 5, 10, 5);
            TextView answerDetails = new TextView(this);
            answerDetails.setText(pagefieldsList.get(i).getFieldName());
            answerDetails.setPadding(15, 20, 10, 25);
            answerDetails.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
            answerDetails.setTextColor(getResources().getColor(R.color.textcolor));
            answerDetails.setLayoutParams(answerlayoutParams);
            contentsLayout.addView(mandatory);
            contentsLayout.addView(question);
            contentsLayout.addView(answerDetails);

            // Description must not be null. An empty string skips the collapsible description
            // block.
            if (!Description.isEmpty()) {
                relativeLT = new RelativeLayout(this);
                RelativeLayout.LayoutParams iconLayoutParamsone = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                iconLayoutParamsone.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                iconLayoutParamsone.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams textParamsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams complextParamsone = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                textParamsone.setMargins(10, 5, 10, 5);
                linearLayout.setLayoutParams(textParamsone);
                System.out.println("field descreption" + Description);

                TextView textViewGoaltwo = new TextView(this);
                textViewGoaltwo.setLayoutParams(textParamsone);
                textViewGoaltwo.setText(R.string.FieldDescreption);
                textViewGoaltwo.setTextColor(getResources().getColor(R.color.graph_blue));
                textViewGoaltwo.setPadding(2, 5, 5, 10);
                textViewGoaltwo.setTextSize(17);

                ImageView imageViewtwo = new ImageView(this);
                imageViewtwo.setLayoutParams(iconLayoutParams);
                imageViewtwo.setImageResource(R.drawable.down_arrow);
                imageViewtwo.setPadding(2, 2, 2, 2);

                relativeLT.addView(textViewGoaltwo);
                relativeLT.addView(imageViewtwo);
                View view = new View(this);
                // This is a 2 px gray divider between the description header and its WebView.
                LinearLayout.LayoutParams viewParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                view.setLayoutParams(viewParms);
                view.setBackgroundColor(Color.parseColor("#B3B3B3"));
                WebView webView = new WebView(this);
                webView.setLayoutParams(textParamsone);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.loadDataWithBaseURL(null, Description, "text/html", "utf-8", null);

                imageViewtwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sectionDataVisible) {
                            webView.setVisibility(View.GONE);
                            imageViewtwo.setImageResource(R.drawable.up_arrow);
                            sectionDataVisible = false;
                        } else {
                            webView.setVisibility(View.VISIBLE);
                            imageViewtwo.setImageResource(R.drawable.down_arrow);
                            sectionDataVisible = true;
                        }
                    }
                });
                linearLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
                linearLayout.addView(relativeLT);
                linearLayout.addView(view);
                linearLayout.addView(webView);
                contentsLayout.addView(linearLayout);
            }


            isFillForManager = pagefieldsList.get(i).getIsFillForManager();
            isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
            isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
            isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
            isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
            isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();


            TextView answer = new TextView(this);
            answer.setLayoutParams(textViewParamsone);
            answer.setText(R.string.Answer);
            answer.setTextSize(17);
            answer.setTextColor(getResources().getColor(R.color.black));
            answer.setPadding(5, 15, 10, 15);
            // The Answer label is added when the viewer's role, empType compared
            // case-insensitively, may fill this field. The checks are split into two chains, but
            // empType can equal only one role string, so at most one addView runs. Adding the same
            // TextView a second time would throw IllegalStateException because it would already
            // have a parent.
            if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            }
            if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                contentsLayout.addView(answer);
            }

            String fieldType = pagefieldsList.get(i).getFieldType();
            isGoalMatrix = false;
            // Switching on a String uses equals, so field types match case-sensitively, unlike the
            // role checks, and a null fieldType throws NullPointerException. An unknown type falls
            // to default and shows only the question label, field name, description and Answer
            // label.
            switch (fieldType) {

                // Every case follows the same three steps. First the viewer's own input is built
                // when their role may fill the field. Then each other person's response is shown
                // when the viewer's role may view it. Last comes a reviewer comment field when the
                // viewer is a reviewer with fill rights. The reviewer role is absent from the
                // first chain, so a reviewer gets no own input here, only the comment field at the
                // end.
                case "RADIO": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    radioButtonArrayList = pagefieldsList.get(i).getRadioButtonArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();
                    radioBoxValue = pagefieldsList.get(i).getRadioBoxValue();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    // The values createRadio shows are not passed as arguments. radioBoxValue
                    // holds this field's own values here and is replaced inside the loop below, so
                    // the viewer's own input has to be built before that loop runs.
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    // getOtherResponseDetailslList must return a non-null list. Each response
                    // replaces the shared values before its helper calls, so after the loop those
                    // values hold the last response's data.
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            radioBoxValue = otherResponseDetailslList.get(j).getRadioBoxValue();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            // For other people's responses the comment flag follows the data, not
                            // the field setting: an empty comment gives "N", any other text gives
                            // "Y". getGivenComments must not return null, since isEmpty is called
                            // on it.
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            // In this chain visibility decides, not fill rights, and the reviewer
                            // role is included. Each response's header is added before its input
                            // and comment.
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    // The reviewer's own comment always uses the comment flag "y" and sets
                    // addFieldToView back to true after the responses loop cleared it.
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }

                // Date answers go through the response field: this field's own response for the
                // viewer's input, then each other person's response inside the loop.
                case "DATEFORMAT": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();
                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createDateFormat(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createDateFormat(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // currencyType comes from the field and stays the same for every response shown.
                // The answer itself goes through response, as in DATEFORMAT.
                case "CURRENCY": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    currencyType = pagefieldsList.get(i).getCurrencyType();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createCurrency(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();

                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCurrency(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // The options come from the field and are shared by every response; only
                // selelectedOptionList is swapped per response.
                case "SELECTOPTION": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    selectOptionArrayList = pagefieldsList.get(i).getSelectOptionArraylist();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    selelectedOptionList = pagefieldsList.get(i).getSelelectedOptionList();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createSelectOption(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            selelectedOptionList = otherResponseDetailslList.get(j).getSelelectedOptionList();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSelectOption(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // checkBoxArrayList holds the field's boxes and stays fixed. checkBoxValueList
                // holds the ticked values and is swapped for each response.
                case "CHECKBOX": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    checkBoxArrayList = pagefieldsList.get(i).getCheckBoxArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    checkBoxValueList = pagefieldsList.get(i).getCheckBoxValues();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            checkBoxValueList = otherResponseDetailslList.get(j).getCheckBoxValues();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // multipleTextArrayList defines the inputs and stays fixed. multipleTextValues is
                // swapped for each response.
                case "MULTIPLETEXT": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    multipleTextArrayList = pagefieldsList.get(i).getMultipleTextArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    multipleTextValues = pagefieldsList.get(i).getMultipleTextValues();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createMultipleText(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            multipleTextValues = otherResponseDetailslList.get(j).getMultipleTextValues();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMultipleText(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // The answer goes through response, as in PERCENTAGE, TEXTFIELD and TEXTAREA.
                case "NUMBERFIELD": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createNumberField(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createNumberField(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "PERCENTAGE": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createPercentageField(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createPercentageField(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "TEXTFIELD": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createTextField(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextField(isCommentsFieldRequired);
                                createCommentField(comments);
                            }

                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "TEXTAREA": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    response = pagefieldsList.get(i).getResponse();
                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createTextArea(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            response = otherResponseDetailslList.get(j).getResponse();
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createTextArea(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // Rows and columns come from the field and stay the same for every response.
                // Answers are read from skillMatrixmap, the same map SKILLMATRIX and GOALMATRIX
                // use, and it is swapped per response.
                case "MATRIXTEXT": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();
                    skillMatrixmap = pagefieldsList.get(i).getSkillMatrixHashMap();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createMatrixText(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            skillMatrixmap = otherResponseDetailslList.get(j).getSkillMatrixHashMap();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixText(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // MATRIXRADIO and MATRIXCHECKBOX answers go through matrixHashMAp, a map from key
                // to a list of values, swapped per response. Rows and columns stay fixed.
                case "MATRIXRADIO": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    matrixHashMAp = pagefieldsList.get(i).getMatrixHashMAp();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createMatrixRadio(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            matrixHashMAp = otherResponseDetailslList.get(j).getMatrixHashMAp();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixRadio(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "MATRIXCHECKBOX": {
                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    matrixHashMAp = pagefieldsList.get(i).getMatrixHashMAp();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createMatrixCheckBox(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            matrixHashMAp = otherResponseDetailslList.get(j).getMatrixHashMAp();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createMatrixCheckBox(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                // skillMatrixmap maps a key to an inner key/value map. It is replaced for each
                // other response, while rows and columns stay those of the field.
                case "SKILLMATRIX": {

                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    skillMatrixmap = pagefieldsList.get(i).getSkillMatrixHashMap();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        createSkillMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            skillMatrixmap = otherResponseDetailslList.get(j).getSkillMatrixHashMap();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                case "GOALMATRIX": {
                    // New lists are created for each goal matrix field. After a page with two goal
                    // matrices, these references hold only the second one's weightage fields and
                    // mandatory flags.
                    goalMatrixWeightageFiledsSum = new ArrayList<EditText>();
                    goalMatrixWeightageMandatory = new ArrayList<>();

                    // This is set before goalMatrix and createCommentField run, so both see true.
                    // The next field resets it at the top of the switch.
                    isGoalMatrix = true;

                    isFillForManager = pagefieldsList.get(i).getIsFillForManager();
                    isFillForemployee = pagefieldsList.get(i).getIsFillForEmployee();
                    isFillForPeer = pagefieldsList.get(i).getIsFillForPeer();
                    isFillForReviewer = pagefieldsList.get(i).getIsFillForReviewer();
                    isFillForDottedLineManager = pagefieldsList.get(i).getIsFillForDottedLineManager();
                    isFillForDirectReport = pagefieldsList.get(i).getIsFillForDirectReport();

                    addFieldToView = true;
                    rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                    columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                    isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();
                    skillMatrixmap = pagefieldsList.get(i).getSkillMatrixHashMap();
                    String comments = pagefieldsList.get(i).getGivenComments();
                    String reviewerComments = pagefieldsList.get(i).getReviewerComments();

                    otherResponseDetailslList = pagefieldsList.get(i).getOtherResponseDetailslList();
                    if (empType.equalsIgnoreCase("manager") && isFillForManager.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("employee") && isFillForemployee.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("peer") && isFillForPeer.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("dottedLineMgr") && isFillForDottedLineManager.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    } else if (empType.equalsIgnoreCase("directReports") && isFillForDirectReport.equalsIgnoreCase("y")) {
                        goalMatrix(isCommentsFieldRequired);
                        createCommentField(comments);
                    }
                    if (otherResponseDetailslList.size() > 0) {
                        addFieldToView = false;
                        for (int j = 0; j < otherResponseDetailslList.size(); j++) {
                            skillMatrixmap = otherResponseDetailslList.get(j).getSkillMatrixHashMap();
                            comments = otherResponseDetailslList.get(j).getGivenComments();
                            if (comments.isEmpty()) {
                                isCommentsFieldRequired = "N";
                            } else {
                                isCommentsFieldRequired = "Y";
                            }
                            if (empType.equalsIgnoreCase("manager") && isVisibleForManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                // Other people's goal matrix responses are drawn with
                                // createSkillMatrix from their skillMatrixmap, not with
                                // goalMatrix.
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);
                            } else if (empType.equalsIgnoreCase("employee") && isVisibleForEmployee.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("peer") && isVisibleForPeer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("reviewer") && isVisibleForReviewer.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("dottedLineMgr") && isVisibleForDottedLineManager.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);

                            } else if (empType.equalsIgnoreCase("directReports") && isVisibleForDirectReport.equalsIgnoreCase("y")) {
                                showReviewFilledEmpDetailsLayout(otherResponseDetailslList.get(j));
                                createSkillMatrix(isCommentsFieldRequired);
                                createCommentField(comments);
                            }
                        }
                    }
                    if (empType.equalsIgnoreCase("reviewer") && isFillForReviewer.equalsIgnoreCase("y")) {
                        addFieldToView = true;
                        isCommentsFieldRequired = "y";
                        createReviewerCommentField(reviewerComments);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // This runs only after every field is built. Because webSocketOpend is static, start() is
        // skipped on later renders, and in other instances of this activity, for as long as the
        // flag stays true.
        if (!webSocketOpend) {
            start();
        }


    }


    /**
     * Builds review questions as views at runtime. Each create method reads the shared option and
     * answer fields, which must be filled before the call, builds one container and appends it to
     * contentsLayout. The container is then recorded in viewInstance when addFieldToView is true, or
     * in maxAndMinLayoutList when it is false.
     */


    public void createMatrixCheckBox(String question) {
        createMatrixcheckboxlayout = new LinearLayout(PerformanceReviewForm.this);
        createMatrixcheckboxlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 5);
        createMatrixcheckboxlayout.setLayoutParams(layoutParams);
        for (int i = 0; i < rowDetails.size(); i++) {
            TextView rowTv = new TextView(PerformanceReviewForm.this);
            rowTv.setText(rowDetails.get(i).getRowValue());
            rowTv.setPadding(15, 0, 0, 0);
            rowTv.setTextColor(getResources().getColor(R.color.textcolor));
            rowTv.setTypeface(null, Typeface.BOLD);
            List<String> rowTags = null;
            // A row with no entry keeps rowTags null, so all its boxes stay unchecked.
            if (matrixHashMAp.containsKey(rowDetails.get(i).getFieldRowDetailsId())) {
                rowTags = matrixHashMAp.get(rowDetails.get(i).getFieldRowDetailsId());
            }

            // Labels and check boxes go straight into one vertical layout, so each row label is
            // followed by one line per column, with no per-row container.
            createMatrixcheckboxlayout.addView(rowTv);
            for (int j = 0; j < columnDetails.size(); j++) {
                // The field is reassigned for every column, so afterwards it holds the line of the
                // last column of the last row.
                checkBoxlinearLayout = new LinearLayout(PerformanceReviewForm.this);
                checkBoxlinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                checkBoxlinearLayout.setPadding(10, 0, 0, 10);
                checkBoxlinearLayout.setGravity(Gravity.LEFT | Gravity.RIGHT);

                TextView tv = new TextView(PerformanceReviewForm.this);
                CheckBox checkBox = new CheckBox(PerformanceReviewForm.this);
                CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));
                if (rowTags != null) {
                    if (rowTags.contains(columnDetails.get(j).getFieldColDetailsId())) {
                        checkBox.setChecked(true);
                    }
                }
                checkBoxlinearLayout.addView(checkBox);
                // Option text is shown without its HTML tags
                checkBox.setText(Html.fromHtml(columnDetails.get(j).getColValue().toString().replaceAll("\\<.*?\\>", "")));
                checkBox.setTextColor(getResources().getColor(R.color.textcolor));

                if (!addFieldToView) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }
                createMatrixcheckboxlayout.addView(checkBoxlinearLayout);
            }
        }
        if (addFieldToView) {
            viewInstance.add(createMatrixcheckboxlayout);
        } else {
            maxAndMinLayoutList.add(createMatrixcheckboxlayout);
        }
        contentsLayout.addView(createMatrixcheckboxlayout);
    }

    public void createMatrixRadio(String question) {
        createMatrixRadiolayout = new LinearLayout(PerformanceReviewForm.this);
        createMatrixRadiolayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        createMatrixRadiolayout.setLayoutParams(layoutParams);
        createMatrixRadiolayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        for (int i = 0; i < rowDetails.size(); i++) {
            List<String> tag = null;
            TextView row = new TextView(PerformanceReviewForm.this);
            row.setText(rowDetails.get(i).getRowValue());
            row.setTextColor(getResources().getColor(R.color.textcolor));
            row.setTypeface(null, Typeface.BOLD);
            row.setPadding(15, 0, 0, 0);
            if (matrixHashMAp.containsKey(rowDetails.get(i).getFieldRowDetailsId())) {
                tag = matrixHashMAp.get(rowDetails.get(i).getFieldRowDetailsId());
            }

            createMatrixRadiolayout.addView(row);
            // One RadioGroup per row makes the columns of a row mutually exclusive while rows stay
            // independent of each other.
            RadioGroup radioGroup = new RadioGroup(PerformanceReviewForm.this);
            for (int j = 0; j < columnDetails.size(); j++) {
                LinearLayout layoutPadding = new LinearLayout(PerformanceReviewForm.this);
                layoutPadding.setPadding(10, 5, 5, 5);
                layoutPadding.setGravity(Gravity.LEFT | Gravity.RIGHT);
                RadioButton rb = new RadioButton(PerformanceReviewForm.this);
                // The button joins the group before setChecked, so the group keeps one checked
                // button per row. If the saved ids match several columns, each later match
                // unchecks the earlier one and the last match stays checked.
                radioGroup.addView(rb);
                rb.setText(columnDetails.get(j).getColValue());
                rb.setTextColor(getResources().getColor(R.color.textcolor));

                if (tag != null) {
                    if (tag.contains(columnDetails.get(j).getFieldColDetailsId())) {
                        rb.setChecked(true);
                    }
                }
                if (!addFieldToView) {
                    rb.setEnabled(false);
                } else {
                    rb.setEnabled(true);
                }

            }
            createMatrixRadiolayout.addView(radioGroup);
        }
        if (addFieldToView) {
            viewInstance.add(createMatrixRadiolayout);
        } else {
            maxAndMinLayoutList.add(createMatrixRadiolayout);
        }
        contentsLayout.addView(createMatrixRadiolayout);
    }

    public void createCheckBox(String question) {

        createCheckBoxlayout = new LinearLayout(PerformanceReviewForm.this);
        createCheckBoxlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        createCheckBoxlayout.setLayoutParams(layoutParams);
        createCheckBoxlayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        for (int i = 0; i < checkBoxArrayList.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(PerformanceReviewForm.this);
            linearLayout.setPadding(10, 0, 0, 10);
            linearLayout.setGravity(Gravity.LEFT | Gravity.RIGHT);
            CheckBox checkBox = new CheckBox(PerformanceReviewForm.this);
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));

            linearLayout.addView(checkBox);
            // Tags are stripped first and Html.fromHtml then decodes entities, so "<b>Q &amp;
            // A</b>" is shown as "Q & A".
            checkBox.setText(Html.fromHtml(checkBoxArrayList.get(i).getOptionText().toString().replaceAll("\\<.*?\\>", "")));
            checkBox.setTextColor(getResources().getColor(R.color.textcolor));

            // Matched by option id, so the order of the saved list does not matter.
            if (checkBoxValueList.contains(checkBoxArrayList.get(i).getFieldOptionDetailsId())) {
                checkBox.setChecked(true);
            }

            if (!addFieldToView) {
                checkBox.setEnabled(false);
                maxAndMinLayoutList.add(createCheckBoxlayout);
            } else {
                checkBox.setEnabled(true);
            }
            createCheckBoxlayout.addView(linearLayout);
        }
        viewInstance.add(createCheckBoxlayout);
        contentsLayout.addView(createCheckBoxlayout);
    }

    public void createRadio(String question) {
        createRadiolayout = new LinearLayout(PerformanceReviewForm.this);
        createRadiolayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        createRadiolayout.setLayoutParams(layoutParams);
        createRadiolayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        RadioGroup radioGroup = new RadioGroup(PerformanceReviewForm.this);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < radioButtonArrayList.size(); i++) {
            RadioButton rb = new RadioButton(PerformanceReviewForm.this);
            // All options share one group, so only one can be checked; when radioBoxValue matches
            // several options, the last match wins.
            radioGroup.addView(rb);
            rb.setText(Html.fromHtml(radioButtonArrayList.get(i).getOptionText().toString().replaceAll("\\<.*?\\>", "")));
            rb.setTextColor(getResources().getColor(R.color.textcolor));
            if (radioBoxValue != null) {
                if (radioBoxValue.contains(radioButtonArrayList.get(i).getFieldOptionDetailsId())) {
                    rb.setChecked(true);
                }
            }
            if (!addFieldToView) {
                rb.setEnabled(false);
            } else {
                rb.setEnabled(true);
            }


        }

        createRadiolayout.addView(radioGroup);

        if (addFieldToView) {
            // In editable mode the RadioGroup itself is registered, not its wrapper, so whatever
            // reads viewInstance gets the group directly; read-only mode registers the wrapper
            // instead.
            viewInstance.add(radioGroup);
        } else {
            maxAndMinLayoutList.add(createRadiolayout);
        }
        contentsLayout.addView(createRadiolayout);
    }

    public void createSelectOption(String question) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout selectLayout = new LinearLayout(PerformanceReviewForm.this);
        layoutParams.setMargins(10, 0, 10, 5);
        selectLayout.setLayoutParams(layoutParams);
        spinner = new Spinner(PerformanceReviewForm.this);
        // The same LayoutParams object is given to the wrapper and the spinner, so both get the
        // 10/0/10/5 margins and changing one changes the other.
        spinner.setLayoutParams(layoutParams);
        spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));

        SelectOptionAdapter adapter = new SelectOptionAdapter(PerformanceReviewForm.this, selectOptionArrayList);

        selectLayout.addView(spinner);
        spinner.setAdapter(adapter);
        if (!selelectedOptionList.isEmpty()) {
            // Select the first saved option, or the first entry when it is not found
            int position = 0;
            for (int i = 0; i < selectOptionArrayList.size(); i++) {
                // Saved and option ids are compared ignoring case.
                if (selectOptionArrayList.get(i).getFieldOptionDetailsId().equalsIgnoreCase(selelectedOptionList.get(0))) {
                    position = i;
                    break;
                }
            }
            spinner.setSelection(position);
        }
        if (!addFieldToView) {
            spinner.setEnabled(false);
        } else {
            spinner.setEnabled(true);
        }
        contentsLayout.addView(selectLayout);
        if (addFieldToView) {
            viewInstance.add(spinner);
        } else {
            maxAndMinLayoutList.add(selectLayout);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes selectOptionArrayList, the same list the adapter shows, so the
                // two must stay in step. Spinner reports its selection during layout, so this also
                // runs for the preselected or default first item even though the listener is
                // attached after setSelection.
                selectedSpinnerItemId = selectOptionArrayList.get(position).getFieldOptionDetailsId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void createMatrixText(String question) {
        creatematrixtextlayout = new LinearLayout(PerformanceReviewForm.this);
        creatematrixtextlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        creatematrixtextlayout.setLayoutParams(layoutParams);
        // Each row adds its bold label, then a framed box holding one cell per column.
        for (int i = 0; i < rowDetails.size(); i++) {
            wholeLinearLayout = new LinearLayout(PerformanceReviewForm.this);
            wholeLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // Each row box reuses the outer layoutParams object, so it gets the same 10/0/10/15
            // margins as the whole matrix.
            wholeLinearLayout.setLayoutParams(layoutParams);
            wholeLinearLayout.setBackground(getResources().getDrawable(R.drawable.matrixframe));
            // Rows with no saved answers keep this empty map, so their inputs stay blank or on the
            // first entry.
            HashMap<String, String> skilltaglist = new HashMap<>();
            TextView tv2 = new TextView(PerformanceReviewForm.this);
            tv2.setPadding(15, 5, 10, 0);
            tv2.setText(rowDetails.get(i).getRowValue());
            tv2.setTypeface(null, Typeface.BOLD);
            tv2.setTextColor(getResources().getColor(R.color.textcolor));
            creatematrixtextlayout.addView(tv2);

            if (skillMatrixmap != null) {
                if (skillMatrixmap.containsKey(rowDetails.get(i).getFieldRowDetailsId())) {
                    skilltaglist = skillMatrixmap.get(rowDetails.get(i).getFieldRowDetailsId());
                }
            }
            for (int j = 0; j < columnDetails.size(); j++) {
                LinearLayout linearLayout = new LinearLayout(PerformanceReviewForm.this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(10, 8, 10, 8);
                linearLayout.setPadding(15, 10, 10, 10);
                linearLayout.setLayoutParams(layoutParams1);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                TextView colValue = new TextView(PerformanceReviewForm.this);
                colValue.setTextColor(getResources().getColor(R.color.textcolor));
                String withLine = columnDetails.get(j).getColValue();
                // These column labels are marked with an asterisk
                if (withLine.equalsIgnoreCase("Very Satisfied") || withLine.equalsIgnoreCase("Worse") ||
                        withLine.equalsIgnoreCase("Much Worse") || withLine.equalsIgnoreCase("somewhat dissatisfied")) {
                    colValue.setText(withLine + "*");
                } else {
                    colValue.setText(withLine);
                }
                linearLayout.addView(colValue);

                String colValueType = columnDetails.get(j).getColValueType();
                // This is a separate if, not part of the chain below; the type names are distinct,
                // so a Boolean Field cell gets only its spinner.
                if (colValueType.equalsIgnoreCase("Boolean Field")) {
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    booleanListArray = columnDetails.get(j).getBooleanArrayList();
                    StringAdapter adapter = new StringAdapter(PerformanceReviewForm.this, booleanListArray);
                    spinner.setAdapter(adapter);
                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag8 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            // There is no break, so if several entries match the saved value
                            // case-insensitively the last one is selected. A saved value that
                            // matches none leaves the spinner on its default first entry.
                            for (int k = 0; k < booleanListArray.size(); k++) {
                                if (booleanListArray.get(k).equalsIgnoreCase(tag8)) {
                                    spinner.setSelection(k);
                                }
                            }
                        } else {
                            spinner.setSelection(0);
                        }

                    } else {
                        spinner.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinner.setEnabled(false);
                    } else {
                        spinner.setEnabled(true);
                    }
                    adapter.notifyDataSetChanged();
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    // Each cell is built as label, input, then this hidden please-select message,
                    // in that order.
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(spinner);
                    linearLayout.addView(textView);
                }
                if (colValueType.equalsIgnoreCase("Select Field")) {
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    selectListArray = columnDetails.get(j).getSelectArrayList();
                    StringAdapter adapter = new StringAdapter(PerformanceReviewForm.this, selectListArray);
                    spinner.setAdapter(adapter);
                    if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                        String tag8 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                        for (int k = 0; k < selectListArray.size(); k++) {
                            if (selectListArray.get(k).equalsIgnoreCase(tag8)) {
                                spinner.setSelection(k);
                            }
                        }
                    } else {
                        spinner.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinner.setEnabled(false);
                    } else {
                        spinner.setEnabled(true);
                    }
                    adapter.notifyDataSetChanged();
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(spinner);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Text Field")) {
                    EditText editText = new EditText(PerformanceReviewForm.this);
                    editText.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    editText.setPadding(10, 10, 10, 10);
                    editText.setMinLines(2);
                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag8 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            editText.setText(tag8);
                        }
                    }

                    if (!addFieldToView) {
                        editText.setEnabled(false);
                    } else {
                        editText.setEnabled(true);
                    }
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(editText);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Number Field")) {
                    EditText editText = new EditText(PerformanceReviewForm.this);
                    editText.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    // TYPE_CLASS_NUMBER without signed or decimal flags limits the keyboard to
                    // digits, so only whole numbers of zero or more can be typed.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setPadding(10, 10, 10, 10);
                    // The length filter also applies to text set in code, so the accepted range is
                    // 0 to 999999 and a saved value of "1234567" is shown as "123456".
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag9 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            editText.setText(tag9);
                        }
                    }

                    if (!addFieldToView) {
                        editText.setEnabled(false);
                    } else {
                        editText.setEnabled(true);
                    }
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(editText);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Date Field")) {
                    final EditText finalEt = new EditText(PerformanceReviewForm.this);
                    finalEt.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    // Not focusable, so a tap runs the click listener instead of raising the
                    // keyboard. In editable mode the date can only be set through showCalendar;
                    // read-only mode gets no listener.
                    finalEt.setFocusable(false);
                    finalEt.setPadding(10, 10, 10, 10);
                    Drawable rightDrawable3 = ContextCompat.getDrawable(PerformanceReviewForm.this, R.drawable.calendar_icon);
                    finalEt.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            rightDrawable3, null);

                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag9 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            finalEt.setText(tag9);
                        }
                    }

                    if (!addFieldToView) {
                        finalEt.setEnabled(false);
                    } else {
                        finalEt.setEnabled(true);
                        finalEt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCalendar(finalEt);
                            }
                        });
                    }
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(finalEt);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Rating Field")) {
                    ratinglist = new ArrayList<>();
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    ratinglist = columnDetails.get(j).getRatingOptionList();
                    SpinnerDropDownAdapter adapter = new SpinnerDropDownAdapter(PerformanceReviewForm.this, ratinglist);
                    spinner.setAdapter(adapter);
                    if (skilltaglist != null) {
                        // Editable forms store option ids, read-only forms store option texts
                        if (addFieldToView) {
                            if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                                String tag11 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                                for (int k = 0; k < ratinglist.size(); k++) {
                                    // Stops at the first option whose id matches, ignoring case.
                                    if (ratinglist.get(k).getMatrixFieldOptionDetailsid().equalsIgnoreCase(tag11)) {
                                        spinner.setSelection(k);
                                        break;
                                    }
                                }
                            } else {
                                spinner.setSelection(0);
                            }
                        } else {
                            if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                                String tag12 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                                for (int k = 0; k < ratinglist.size(); k++) {
                                    // Read-only forms match by option text, ignoring case; the
                                    // first match wins.
                                    if (ratinglist.get(k).getOptionText().equalsIgnoreCase(tag12)) {
                                        spinner.setSelection(k);
                                        break;
                                    }
                                }
                            } else {
                                spinner.setSelection(0);
                            }
                        }
                    } else {
                        spinner.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinner.setEnabled(false);
                    } else {
                        spinner.setEnabled(true);
                    }
                    adapter.notifyDataSetChanged();
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(spinner);
                    linearLayout.addView(textView);
                } else if (colValueType.equalsIgnoreCase("Weightage Field")) {
                    TextView textView1 = new TextView(PerformanceReviewForm.this);
                    textView1.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    textView1.setTextColor(getResources().getColor(R.color.black));
                    textView1.setFocusable(false);
                    textView1.setPadding(10, 10, 10, 10);
                    if (skilltaglist != null) {
                        if (skilltaglist.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String tag9 = skilltaglist.get(columnDetails.get(j).getFieldColDetailsId());
                            textView1.setText(tag9);
                        }
                    }

                    textView1.setEnabled(!addFieldToView);
                    TextView textView = new TextView(PerformanceReviewForm.this);
                    textView.setVisibility(View.GONE);
                    textView.setText(R.string.Pleaseselectvalue);
                    linearLayout.addView(textView1);
                    linearLayout.addView(textView);
                }
                wholeLinearLayout.addView(linearLayout);

            }
            creatematrixtextlayout.addView(wholeLinearLayout);
        }
        if (addFieldToView) {
            viewInstance.add(creatematrixtextlayout);
        } else {
            for (int k = 0; k < creatematrixtextlayout.getChildCount(); k++) {
                if (creatematrixtextlayout.getChildAt(k) instanceof LinearLayout) {
                    // Row boxes are the only LinearLayout children here; the bold row labels are
                    // TextViews and are skipped. Child 1 of a box is the cell of its second
                    // column, itself a LinearLayout holding label, input and hidden message.
                    View editText = ((LinearLayout) creatematrixtextlayout.getChildAt(k)).getChildAt(1);
                    editText.setFocusableInTouchMode(false);
                    editText.setFocusable(false);
                    editText.setEnabled(false);
                }
            }
            maxAndMinLayoutList.add(creatematrixtextlayout);
            filledAnswer = true;
        }

        contentsLayout.addView(creatematrixtextlayout);
    }


    /**
     * Builds the skill matrix grid of the performance review screen,
     * creating one row per skill and one input widget per column. The result is
     * added to the editable view list, or to the read-only list with its inputs disabled.
     */


    /**
     * Builds one bordered block per row, headed by the row title, with one labelled input per
     * column. Adds the result to the contents layout. rowDetails, columnDetails, contentsLayout
     * and both view lists must be set before calling, and every column type must be non-null.
     */
    public void createSkillMatrix(String titleName) {

        // A new outer layout is created on each call, so the field holds only the most recently
        // built grid.
        createskillmatrixlayout = new LinearLayout(this);
        createskillmatrixlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lpp.setMargins(10, 00, 10, 10);
        createskillmatrixlayout.setLayoutParams(lpp);
        for (int rowcount = 0; rowcount < rowDetails.size(); rowcount++) {
            wholeLinearLayout = new LinearLayout(this);
            wholeLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // The same LayoutParams instance is shared by the outer layout and every row, so
            // changing its margins changes all of them.
            wholeLinearLayout.setLayoutParams(lpp);
            wholeLinearLayout.setBackground(getResources().getDrawable(R.drawable.matrixframe));
            // Starts as an empty map so rows with no saved entry fall through to the default
            // selection. It is replaced by that row's saved map when one is keyed by the row id.
            HashMap<String, String> savedvaluesMap = new HashMap<>();
            TextView textView = new TextView(this);
            textView.setText(rowDetails.get(rowcount).getRowValue());
            textView.setPadding(15, 0, 10, 0);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(getResources().getColor(R.color.textcolor));
            createskillmatrixlayout.addView(textView);
            if (skillMatrixmap != null) {
                if (skillMatrixmap.containsKey(rowDetails.get(rowcount).getFieldRowDetailsId())) {
                    // The outer saved map is keyed by row detail id. Each inner map is keyed by
                    // column detail id and holds the saved value as a string.
                    savedvaluesMap = skillMatrixmap.get(rowDetails.get(rowcount).getFieldRowDetailsId());
                }
            }
            for (int colcount = 0; colcount < columnDetails.size(); colcount++) {

                LinearLayout skillMetrixcolumnlayout = new LinearLayout(this);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(10, 8, 10, 8);
                skillMetrixcolumnlayout.setPadding(15, 10, 10, 10);
                skillMetrixcolumnlayout.setLayoutParams(lp1);
                skillMetrixcolumnlayout.setOrientation(LinearLayout.VERTICAL);
                TextView textviewmatrix = new TextView(this);
                textviewmatrix.setText(columnDetails.get(colcount).getColValue());
                textviewmatrix.setTextColor(getResources().getColor(R.color.textcolor));
                // The label must stay the first child of the column box, because the read-only
                // pass reads the input at child index 1.
                skillMetrixcolumnlayout.addView(textviewmatrix);
                String coltype = columnDetails.get(colcount).getColValueType();
                // Column types are matched ignoring case. A type that matches none of the branches
                // gets only its label in the column box.
                if (coltype.equalsIgnoreCase("Boolean Field")) {

                    Spinner spinnerSubmit = new Spinner(this);
                    LinearLayout.LayoutParams spinnerlp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                    spinnerlp.setMargins(0, 10, 0, 0);
                    spinnerSubmit.setLayoutParams(spinnerlp);
                    spinnerSubmit.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    // The field is reassigned for each Boolean column, so after the build it holds
                    // the list of the last such column.
                    booleanListArray = columnDetails.get(colcount).getBooleanArrayList();
                    StringAdapter dataAdapter = new StringAdapter(this, booleanListArray);
                    spinnerSubmit.setAdapter(dataAdapter);

                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            String savedValue = savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId());
                            // The saved value is compared ignoring case. If no option matches, the
                            // spinner stays on its default first item.
                            for (int i = 0; i < booleanListArray.size(); i++) {
                                if (booleanListArray.get(i).equalsIgnoreCase(savedValue)) {
                                    spinnerSubmit.setSelection(i);
                                }
                            }
                        } else {
                            spinnerSubmit.setSelection(0);
                        }
                    } else {
                        spinnerSubmit.setSelection(0);
                    }

                    if (!addFieldToView) {
                        spinnerSubmit.setEnabled(false);
                    } else {
                        spinnerSubmit.setEnabled(true);
                    }
                    // Called after the selection is set, so the adapter refreshes with the chosen
                    // item in place.
                    dataAdapter.notifyDataSetChanged();
                    TextView errorshowrText = new TextView(this);
                    // The error text starts hidden and is the third child of the column box; only
                    // its visibility needs to change to show the message.
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(spinnerSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                }
                if (coltype.equalsIgnoreCase("Select Field")) {
                    Spinner spinnerSubmit = new Spinner(this);
                    spinnerSubmit.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    selectListArray = columnDetails.get(colcount).getSelectArrayList();
                    StringAdapter dataAdapter = new StringAdapter(this, selectListArray);
                    spinnerSubmit.setAdapter(dataAdapter);
                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            String savedValue = savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId());
                            for (int i = 0; i < selectListArray.size(); i++) {
                                if (selectListArray.get(i).equalsIgnoreCase(savedValue)) {
                                    spinnerSubmit.setSelection(i);
                                }
                            }
                        } else {
                            spinnerSubmit.setSelection(0);
                        }
                    } else {
                        spinnerSubmit.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinnerSubmit.setEnabled(false);
                    } else {
                        spinnerSubmit.setEnabled(true);
                    }
                    dataAdapter.notifyDataSetChanged();
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(spinnerSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                }
                // Boolean and Select are checked as separate ifs, while Text through Weightage
                // form one else-if chain, so each column adds at most one input widget.
                if (coltype.equalsIgnoreCase("Text Field")) {
                    EditText editTextSubmit = new EditText(this);
                    editTextSubmit.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    editTextSubmit.setPadding(10, 10, 10, 10);
                    editTextSubmit.setMinLines(2);
                    if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                        editTextSubmit.setText(savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId()));
                    }
                    if (!addFieldToView) {
                        editTextSubmit.setEnabled(false);
                    } else {
                        editTextSubmit.setEnabled(true);
                    }
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(editTextSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                } else if (coltype.equalsIgnoreCase("Number Field")) {
                    EditText editTextSubmit = new EditText(this);
                    editTextSubmit.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    editTextSubmit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editTextSubmit.setPadding(10, 10, 10, 10);
                    InputFilter[] FilterArray = new InputFilter[1];
                    // With TYPE_CLASS_NUMBER this allows at most six digits, so the largest value
                    // that can be typed is 999999. Signs and decimals are not accepted.
                    FilterArray[0] = new InputFilter.LengthFilter(6);
                    // setFilters replaces the whole filter array, so any other filter has to be
                    // added to this array.
                    editTextSubmit.setFilters(FilterArray);
                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            editTextSubmit.setText(savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId()));
                        }
                    }
                    if (!addFieldToView) {
                        editTextSubmit.setEnabled(false);
                    } else {
                        editTextSubmit.setEnabled(true);
                    }
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(editTextSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                } else if (coltype.equalsIgnoreCase("Date Field")) {
                    EditText finalEt = new EditText(this);
                    finalEt.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    // Not focusable, so the soft keyboard never opens; the value is set only
                    // through the calendar opened on click.
                    finalEt.setFocusable(false);
                    finalEt.setPadding(10, 10, 10, 10);
                    finalEt.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.calendar_icon), null);
                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            finalEt.setText(savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId()));
                        }
                    }
                    if (!addFieldToView) {
                        finalEt.setEnabled(false);
                    } else {
                        finalEt.setEnabled(true);
                        finalEt.setEnabled(true);
                        // The click listener is attached only in editable mode, so a read-only
                        // date field never opens the calendar.
                        finalEt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCalendar(finalEt);

                            }
                        });


                    }
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);

                    skillMetrixcolumnlayout.addView(finalEt);
                    skillMetrixcolumnlayout.addView(errorshowrText);

                } else if (coltype.equalsIgnoreCase("Rating Field")) {
                    // This empty list is replaced on the next assignment by the column's own
                    // rating options.
                    ratinglist = new ArrayList<>();
                    final Spinner spinnerSubmit = new Spinner(this);
                    spinnerSubmit.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));

                    ratinglist = columnDetails.get(colcount).getRatingOptionList();
                    SpinnerDropDownAdapter dataAdapter = new SpinnerDropDownAdapter(this, ratinglist);
                    spinnerSubmit.setAdapter(dataAdapter);
                    if (savedvaluesMap != null) {
                        if (addFieldToView) {
                            if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                                String savedValue = savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId());
                                for (int i = 0; i < ratinglist.size(); i++) {
                                    // In editable mode the saved value is compared with the option
                                    // id, and in read-only mode with the option text, so the saved
                                    // map must hold the matching form for each mode.
                                    if (ratinglist.get(i).getMatrixFieldOptionDetailsid().equalsIgnoreCase(savedValue)) {
                                        spinnerSubmit.setSelection(i);
                                        // The rating lookup stops at the first match. The Boolean
                                        // and Select lookups have no break, so when several
                                        // options match there, the last one wins.
                                        break;
                                    }
                                }
                            } else {
                                spinnerSubmit.setSelection(0);
                            }
                        } else {
                            if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                                String savedValue = savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId());
                                for (int i = 0; i < ratinglist.size(); i++) {
                                    if (ratinglist.get(i).getOptionText().equalsIgnoreCase(savedValue)) {
                                        spinnerSubmit.setSelection(i);
                                        break;
                                    }
                                }
                            } else {
                                spinnerSubmit.setSelection(0);
                            }
                        }
                    } else {
                        spinnerSubmit.setSelection(0);
                    }
                    if (!addFieldToView) {
                        spinnerSubmit.setEnabled(false);
                    } else {
                        spinnerSubmit.setEnabled(true);
                    }
                    dataAdapter.notifyDataSetChanged();
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    errorshowrText.setText(R.string.Pleaseselectvalue);
                    skillMetrixcolumnlayout.addView(spinnerSubmit);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                } else if (coltype.equalsIgnoreCase("Weightage Field")) {
                    TextView weightagefield = new TextView(this);
                    weightagefield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    weightagefield.setTextColor(getResources().getColor(R.color.black));
                    weightagefield.setFocusable(false);
                    weightagefield.setPadding(10, 10, 10, 10);
                    if (savedvaluesMap != null) {
                        if (savedvaluesMap.containsKey(columnDetails.get(colcount).getFieldColDetailsId())) {
                            weightagefield.setText(savedvaluesMap.get(columnDetails.get(colcount).getFieldColDetailsId()));
                        }
                    }
                    if (!addFieldToView) {
                        weightagefield.setEnabled(true);
                    } else {
                        weightagefield.setEnabled(false);
                    }
                    TextView errorshowrText = new TextView(this);
                    errorshowrText.setVisibility(View.GONE);
                    skillMetrixcolumnlayout.addView(weightagefield);
                    skillMetrixcolumnlayout.addView(errorshowrText);
                }
                wholeLinearLayout.addView(skillMetrixcolumnlayout);
            }
            createskillmatrixlayout.addView(wholeLinearLayout);
        }
        // With no rows, a placeholder message is shown in place of the grid, centered
        // horizontally.
        if (rowDetails.size() == 0) {
            TextView noSkillsText = new TextView(this);
            noSkillsText.setText(R.string.NoSkills);
            noSkillsText.setPadding(10, 10, 10, 10);
            createskillmatrixlayout.addView(noSkillsText);
            createskillmatrixlayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Editable grids go to the view list and read-only grids to the read-only list; either way
        // the same layout is also added to the contents layout below.
        if (addFieldToView) {
            viewInstance.add(createskillmatrixlayout);
        } else {
            maxAndMinLayoutList.add(createskillmatrixlayout);
            // Disable the input widget (second child) of every column box in each row
            for (int i = 0; i < createskillmatrixlayout.getChildCount(); i++) {
                // The row titles are TextViews added straight to the outer layout, and so is the
                // no-skills message; this check skips them and visits only the row layouts.
                if (createskillmatrixlayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout cbNew = (LinearLayout) createskillmatrixlayout.getChildAt(i);
                    for (int k = 0; k < cbNew.getChildCount(); k++) {
                        // This cast assumes every child of a row is a column box, which holds
                        // because the loop above adds nothing else to a row.
                        LinearLayout colmbox = (LinearLayout) cbNew.getChildAt(k);
                        // Index 1 is the input widget only because every column box adds its label
                        // first, then the input, then the error text; changing that order makes
                        // this pass disable the wrong view.
                        View edittxet = colmbox.getChildAt(1);
                        // Focus is removed as well as the enabled state, so a disabled input
                        // cannot take focus from touch or the keyboard.
                        edittxet.setFocusableInTouchMode(false);
                        edittxet.setFocusable(false);
                        edittxet.setEnabled(false);

                    }
                }
            }

        }
        contentsLayout.addView(createskillmatrixlayout);

    }


    /**
     * Builds review form fields at runtime from field models and the saved response, adding each to
     * contentsLayout in call order.
     */


    /**
     * Builds one card per row with one cell per column, choosing the input widget from the
     * column's type string and prefilling it from skillMatrixmap keyed by row id then column id.
     */
    public void goalMatrix(String header) {
        createskillmatrixlayout = new LinearLayout(PerformanceReviewForm.this);
        createskillmatrixlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 10);
        createskillmatrixlayout.setLayoutParams(layoutParams);
        // The same layoutParams instance is shared by the outer matrix layout and every row card,
        // so they all get the same 10/0/10/10 margins.
        for (int i = 0; i < rowDetails.size(); i++) {
            wholeLinearLayout = new LinearLayout(PerformanceReviewForm.this);
            wholeLinearLayout.setOrientation(LinearLayout.VERTICAL);
            wholeLinearLayout.setLayoutParams(layoutParams);
            wholeLinearLayout.setBackground(getResources().getDrawable(R.drawable.matrixframe));
            HashMap<String, String> cellDataMap = new HashMap<>();
            TextView rowTextView = new TextView(PerformanceReviewForm.this);
            rowTextView.setText(rowDetails.get(i).getRowValue());
            rowTextView.setPadding(15, 0, 10, 0);
            rowTextView.setTypeface(null, Typeface.BOLD);
            rowTextView.setTextColor(getResources().getColor(R.color.textcolor));
            createskillmatrixlayout.addView(rowTextView);

            // cellDataMap starts as an empty map and is replaced only when saved data exists for
            // this row id, so cells of an unsaved row fall through to their defaults.
            if (skillMatrixmap != null && skillMatrixmap.containsKey(rowDetails.get(i).getFieldRowDetailsId()))
                cellDataMap = skillMatrixmap.get(rowDetails.get(i).getFieldRowDetailsId());

            for (int j = 0; j < columnDetails.size(); j++) {
                LinearLayout cellLinearLayout = new LinearLayout(PerformanceReviewForm.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 8, 10, 8);
                cellLinearLayout.setPadding(15, 10, 10, 10);
                cellLinearLayout.setLayoutParams(params);
                cellLinearLayout.setOrientation(LinearLayout.VERTICAL);
                TextView columnTextView = new TextView(PerformanceReviewForm.this);
                columnTextView.setText(columnDetails.get(j).getColValue());
                columnTextView.setTextColor(getResources().getColor(R.color.textcolor));
                cellLinearLayout.addView(columnTextView);
                String columnType = columnDetails.get(j).getColValueType();
                // Column types are matched ignoring case; a type matching none of the branches
                // leaves the cell with just its caption.
                if (columnType.equalsIgnoreCase("Boolean Field")) {
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
                    layoutParams1.setMargins(0, 10, 0, 0);
                    spinner.setLayoutParams(layoutParams1);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    booleanListArray = columnDetails.get(j).getBooleanArrayList();
                    StringAdapter booleanSpinnerAdapter = new StringAdapter(PerformanceReviewForm.this, booleanListArray);
                    spinner.setAdapter(booleanSpinnerAdapter);
                    // Without saved data for the row, the first option is selected.
                    if (cellDataMap == null)
                        spinner.setSelection(0);
                    else {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String cellBooleanData = cellDataMap.get(columnDetails.get(j).getFieldColDetailsId());
                            for (int m = 0; m < booleanListArray.size(); m++) {
                                // No break here, so if several options equal the stored value
                                // ignoring case, the last matching index is selected; an unmatched
                                // value leaves the spinner at its default position.
                                if (booleanListArray.get(m).equalsIgnoreCase(cellBooleanData))
                                    spinner.setSelection(m);
                            }
                        } else
                            spinner.setSelection(0);
                    }
                    if (!addFieldToView)
                        spinner.setEnabled(false);
                    else
                        spinner.setEnabled(true);
                    // The adapter is already attached with its full list, so this only requests a
                    // redraw of the current options.
                    booleanSpinnerAdapter.notifyDataSetChanged();
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(spinner);
                    cellLinearLayout.addView(errorTextView);
                }

                if (columnType.equalsIgnoreCase("Select Field")) {
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    selectListArray = columnDetails.get(j).getSelectArrayList();
                    StringAdapter selectSpinnerAdapter = new StringAdapter(PerformanceReviewForm.this, selectListArray);
                    spinner.setAdapter(selectSpinnerAdapter);
                    if (cellDataMap == null)
                        spinner.setSelection(0);
                    else {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                            String cellSelectData = cellDataMap.get(columnDetails.get(j).getFieldColDetailsId());
                            for (int m = 0; m < selectListArray.size(); m++) {
                                if (selectListArray.get(m).equalsIgnoreCase(cellSelectData))
                                    spinner.setSelection(m);
                            }
                        } else {
                            spinner.setSelection(0);
                        }
                    }
                    if (!addFieldToView)
                        spinner.setEnabled(false);
                    else
                        spinner.setEnabled(true);
                    selectSpinnerAdapter.notifyDataSetChanged();
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(spinner);
                    cellLinearLayout.addView(errorTextView);
                }

                if (columnType.equalsIgnoreCase("Text Field")) {
                    EditText skillmatrixedittextfield = new EditText(PerformanceReviewForm.this);
                    skillmatrixedittextfield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    skillmatrixedittextfield.setPadding(10, 10, 10, 10);
                    skillmatrixedittextfield.setMinLines(2);
                    if(cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId()))
                        skillmatrixedittextfield.setText(cellDataMap.get(columnDetails.get(j).getFieldColDetailsId()));
                    else if(!rowDetails.get(i).getGoalDescription().isEmpty() && (j == 0))
                        skillmatrixedittextfield.setText(rowDetails.get(i).getGoalDescription());

                    // Nullable flag: when it is null, or outside goal-matrix mode, the field's
                    // enabled state is left untouched here.
                    Boolean isEditable = rowDetails.get(i).isGoalDescriptionFieldEditable();
                    if (isGoalMatrix)
                    {
                        if (isEditable != null)
                        {
                            // Only the first column, which holds the goal description, is locked
                            // when the description is not editable; other text columns in the row
                            // stay enabled.
                            if (!isEditable && (j == 0)) {
                                skillmatrixedittextfield.setBackgroundColor(Color.parseColor("#F8F8F8"));
                                skillmatrixedittextfield.setTextColor(getResources().getColor(R.color.black));
                                skillmatrixedittextfield.setEnabled(false);
                            } else
                                skillmatrixedittextfield.setEnabled(true);
                        }
                    }

                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(skillmatrixedittextfield);
                    cellLinearLayout.addView(errorTextView);
                } else if (columnType.equalsIgnoreCase("Number Field")) {
                    EditText skillmatrixnumberedittextfield = new EditText(PerformanceReviewForm.this);
                    skillmatrixnumberedittextfield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    skillmatrixnumberedittextfield.setInputType(InputType.TYPE_CLASS_NUMBER);
                    skillmatrixnumberedittextfield.setPadding(10, 10, 10, 10);
                    // Caps input at 6 characters, so the largest value that fits is 999999.
                    skillmatrixnumberedittextfield.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                    if (cellDataMap != null) {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId()))
                            skillmatrixnumberedittextfield.setText(cellDataMap.get(columnDetails.get(j).getFieldColDetailsId()));
                    }
                    if (!addFieldToView)
                        skillmatrixnumberedittextfield.setEnabled(false);
                    else
                        skillmatrixnumberedittextfield.setEnabled(true);
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(skillmatrixnumberedittextfield);
                    cellLinearLayout.addView(errorTextView);
                } else if (columnType.equalsIgnoreCase("Date Field")) {
                    EditText skillmatrixdateedittextfield = new EditText(PerformanceReviewForm.this);
                    skillmatrixdateedittextfield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    // Not focusable, so tapping does not raise the keyboard; in editable mode the
                    // click opens showCalendar for this field instead.
                    skillmatrixdateedittextfield.setFocusable(false);
                    skillmatrixdateedittextfield.setPadding(10, 10, 10, 10);
                    skillmatrixdateedittextfield.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.calendar_icon), null);
                    if (cellDataMap != null) {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId()))
                            skillmatrixdateedittextfield.setText(cellDataMap.get(columnDetails.get(j).getFieldColDetailsId()));
                    }
                    if (!addFieldToView)
                        skillmatrixdateedittextfield.setEnabled(false);
                    else {
                        skillmatrixdateedittextfield.setEnabled(true);
                        skillmatrixdateedittextfield.setEnabled(true);
                        skillmatrixdateedittextfield.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCalendar(skillmatrixdateedittextfield);
                            }
                        });
                    }
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(skillmatrixdateedittextfield);
                    cellLinearLayout.addView(errorTextView);
                } else if (columnType.equalsIgnoreCase("Rating Field")) {
                    ratinglist = new ArrayList<>();
                    Spinner spinner = new Spinner(PerformanceReviewForm.this);
                    spinner.setBackground(getResources().getDrawable(R.drawable.spinnerbackground));
                    ratinglist = columnDetails.get(j).getRatingOptionList();
                    SpinnerDropDownAdapter ratingSpinnerDropDownAdapter = new SpinnerDropDownAdapter(PerformanceReviewForm.this, ratinglist);
                    spinner.setAdapter(ratingSpinnerDropDownAdapter);
                    if (cellDataMap != null) {
                        if(addFieldToView) {
                            if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                                String cellRatingData = cellDataMap.get(columnDetails.get(j).getFieldColDetailsId());
                                for (int m = 0; m < ratinglist.size(); m++) {
                                    // In editable mode the stored cell value is matched against
                                    // the option id, but in read-only mode (below) it is matched
                                    // against the option text, so the stored value's meaning
                                    // differs by mode; the first match wins because of the break.
                                    if (ratinglist.get(m).getMatrixFieldOptionDetailsid().equalsIgnoreCase(cellRatingData)) {
                                        spinner.setSelection(m);
                                        break;
                                    }
                                }
                            } else
                                spinner.setSelection(0);
                        }
                        else{
                            if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId())) {
                                String cellRatingData = cellDataMap.get(columnDetails.get(j).getFieldColDetailsId());
                                for (int m = 0; m < ratinglist.size(); m++) {
                                    if (ratinglist.get(m).getOptionText().equalsIgnoreCase(cellRatingData)) {
                                        spinner.setSelection(m);
                                        break;
                                    }
                                }
                            } else
                                spinner.setSelection(0);
                        }
                    } else
                        spinner.setSelection(0);
                    if (!addFieldToView)
                        spinner.setEnabled(false);
                    else
                        spinner.setEnabled(true);
                    ratingSpinnerDropDownAdapter.notifyDataSetChanged();
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    errorTextView.setText(R.string.Pleaseselectvalue);
                    cellLinearLayout.addView(spinner);
                    cellLinearLayout.addView(errorTextView);
                } else if (columnType.equalsIgnoreCase("Weightage Field")) {
                    EditText skillmatrixweightagefield = new EditText(PerformanceReviewForm.this);
                    skillmatrixweightagefield.setBackground(getResources().getDrawable(R.drawable.recangleborder));
                    skillmatrixweightagefield.setTextColor(getResources().getColor(R.color.black));
                    skillmatrixweightagefield.setPadding(10, 10, 10, 10);
                    // Weightage fields and their mandatory flags are appended in the same order,
                    // so index k of goalMatrixWeightageFiledsSum pairs with index k of
                    // goalMatrixWeightageMandatory; both lists must already exist and are not
                    // cleared here, so each call adds to what earlier calls left.
                    goalMatrixWeightageFiledsSum.add(skillmatrixweightagefield);

                    goalMatrixWeightageMandatory.add(columnDetails.get(j).getIsColumnMandatory());

                    if(cellDataMap != null) {
                        if (cellDataMap.containsKey(columnDetails.get(j).getFieldColDetailsId()))
                            skillmatrixweightagefield.setText(cellDataMap.get(columnDetails.get(j).getFieldColDetailsId()));
                        else {
                            // Saved cell data wins over the row's default weightage; the numeric
                            // input type is applied only when there is no default weightage text
                            // to show.
                            if (!rowDetails.get(i).getRowWeightage().isEmpty())
                                skillmatrixweightagefield.setText(rowDetails.get(i).getRowWeightage());
                            else
                                skillmatrixweightagefield.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                    }
                    else {
                        if (!rowDetails.get(i).getRowWeightage().isEmpty())
                            skillmatrixweightagefield.setText(rowDetails.get(i).getRowWeightage());
                        else
                            skillmatrixweightagefield.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    // Nullable flag: a null value, or a non-goal matrix, leaves the weightage
                    // field's enabled state as constructed.
                    Boolean isWeightage = rowDetails.get(i).isWeightage();
                    if(isGoalMatrix) {
                        if (isWeightage != null) {
                            if (!isWeightage) {
                                skillmatrixweightagefield.setBackgroundColor(Color.parseColor("#F8F8F8"));
                                skillmatrixweightagefield.setTextColor(getResources().getColor(R.color.black));
                                skillmatrixweightagefield.setEnabled(false);
                            } else
                                skillmatrixweightagefield.setEnabled(true);
                        }
                    }
                    // Unlike the other cell types, the weightage error label gets no text here.
                    TextView errorTextView = new TextView(PerformanceReviewForm.this);
                    errorTextView.setVisibility(View.GONE);
                    cellLinearLayout.addView(skillmatrixweightagefield);
                    cellLinearLayout.addView(errorTextView);
                }
                wholeLinearLayout.addView(cellLinearLayout);
            }
            createskillmatrixlayout.addView(wholeLinearLayout);
        }
        // With no rows, the matrix shows only the NoSkills message, centered.
        if (rowDetails.size() == 0) {
            TextView norecordtextview = new TextView(PerformanceReviewForm.this);
            norecordtextview.setText(R.string.NoSkills);
            norecordtextview.setPadding(10, 10, 10, 10);
            createskillmatrixlayout.addView(norecordtextview);
            createskillmatrixlayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // In editable mode the whole matrix layout is registered in viewInstance; otherwise it
        // goes to maxAndMinLayoutList and every cell input is disabled below.
        if(addFieldToView)
            viewInstance.add(createskillmatrixlayout);
        else {
            maxAndMinLayoutList.add(createskillmatrixlayout);
            // Children of the matrix layout alternate between a row title TextView and its row
            // container; the instanceof check skips the titles so only row containers are walked.
            for (int param = 0; param < createskillmatrixlayout.getChildCount(); param++) {
                if (createskillmatrixlayout.getChildAt(param) instanceof LinearLayout) {
                    LinearLayout wholeLayout = (LinearLayout) createskillmatrixlayout.getChildAt(param);
                    for (int i = 0; i < wholeLayout.getChildCount(); i++) {
                        // Every child of a row container is a cell built above, where index 0 is
                        // the column caption, index 1 the input widget and index 2 its error
                        // label; this read-only pass relies on that order to disable only the
                        // input.
                        LinearLayout cellLayout = (LinearLayout) wholeLayout.getChildAt(i);
                        View cellViewLayout = cellLayout.getChildAt(1);
                        cellViewLayout.setFocusableInTouchMode(false);
                        cellViewLayout.setFocusable(false);
                        cellViewLayout.setEnabled(false);
                    }
                }
            }
        }
        contentsLayout.addView(createskillmatrixlayout);
    }


    /**
     * Builds one question label and answer box per option, prefilled from multipleTextValues keyed
     * by option id.
     */
    public void createMultipleText(String header) {
        multipletextlayout = new LinearLayout(PerformanceReviewForm.this);
        multipletextlayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 0, 10, 15);
        multipletextlayout.setLayoutParams(layoutParams);
        multipletextlayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        for (int i = 0; i < multipleTextArrayList.size(); i++) {
            LinearLayout cellLinearLayout = new LinearLayout(PerformanceReviewForm.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 8, 10, 8);
            cellLinearLayout.setPadding(15, 10, 10, 10);
            cellLinearLayout.setLayoutParams(params);
            cellLinearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView questionTextView = new TextView(PerformanceReviewForm.this);
            EditText textfieldeditText = new EditText(PerformanceReviewForm.this);
            textfieldeditText.setBackground(getResources().getDrawable(R.drawable.recangleborder));
            textfieldeditText.setPadding(10, 10, 10, 10);
            if(multipleTextValues != null) {
                if (multipleTextValues.containsKey(multipleTextArrayList.get(i).getFieldOptionDetailsId()))
                    textfieldeditText.setText((multipleTextValues.get(multipleTextArrayList.get(i).getFieldOptionDetailsId())));
            }
            cellLinearLayout.addView(questionTextView);
            cellLinearLayout.addView(textfieldeditText);
            // Tags are stripped with a non-greedy match before Html.fromHtml, so only entities are
            // left to decode, e.g. "<b>Q1 &amp; Q2</b>" shows as "Q1 & Q2".
            questionTextView.setText(Html.fromHtml(multipleTextArrayList.get(i).getOptionText().toString().replaceAll("\\<.*?\\>", "")));
            multipletextlayout.addView(cellLinearLayout);
        }
        // In editable mode the container is registered in viewInstance; otherwise it goes to
        // maxAndMinLayoutList and each answer box is disabled below.
        if(addFieldToView)
            viewInstance.add(multipletextlayout);
        else {
            maxAndMinLayoutList.add(multipletextlayout);
            for (int param = 0; param < multipletextlayout.getChildCount(); param++) {
                if (multipletextlayout.getChildAt(param) instanceof LinearLayout) {
                    LinearLayout cellLayout = (LinearLayout) multipletextlayout.getChildAt(param);
                    // Index 1 is the answer EditText; index 0 is the question label added first in
                    // the loop above.
                    View cellViewLayout = cellLayout.getChildAt(1);
                    cellViewLayout.setFocusableInTouchMode(false);
                    cellViewLayout.setFocusable(false);
                    cellViewLayout.setEnabled(false);
                }
            }
        }
        contentsLayout.addView(multipletextlayout);
    }

    /**
     * Builds a single numeric input prefilled from response; in read-only mode only focus is
     * removed and the field stays enabled.
     */
    public void createNumberField(String header) {
        LinearLayout numberfieldLayout = new LinearLayout(PerformanceReviewForm.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(10, 2, 10, 15);
        numberfieldLayout.setLayoutParams(layoutParams);
        numberfieldLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        numberfieldLayout.setGravity(Gravity.FILL_HORIZONTAL);
        numberfieldEditText = new EditText(PerformanceReviewForm.this);
        numberfieldEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        numberfieldEditText.setLayoutParams(layoutParams1);
        numberfieldEditText.setPadding(10, 10, 10, 10);
        // Tinting the EditText background transparent hides its default underline inside the white
        // container.
        DrawableCompat.setTint(numberfieldEditText.getBackground(), ContextCompat.getColor(this, R.color.transperent));
        // Passes 6 as the maximum length, matching the number cells in the matrix.
        setEditTextMaxLength(numberfieldEditText, 6);
        if(!response.isEmpty())
            numberfieldEditText.setText(response);
        numberfieldLayout.addView(numberfieldEditText);
        // viewInstance receives the EditText itself, while maxAndMinLayoutList receives its
        // container layout.
        if(addFieldToView)
            viewInstance.add(numberfieldEditText);
        else
        {
            maxAndMinLayoutList.add(numberfieldLayout);
            numberfieldEditText.setFocusableInTouchMode(false);
            numberfieldEditText.setFocusable(false);
        }
        contentsLayout.addView(numberfieldLayout);
    }

    /**
     * Builds a decimal input with a fixed " % " label on its right, taking an 85/15 share of the
     * row width.
     */
    public void createPercentageField(String header)
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(10, 0, 10, 15);
        LinearLayout percentageLayout = new LinearLayout(PerformanceReviewForm.this);
        percentageLayout.setPadding(2,2,2,2);
        percentageLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        percentageLayout.setOrientation(LinearLayout.HORIZONTAL);
        percentageLayout.setLayoutParams(layoutParams);
        percentageeditText = new EditText(PerformanceReviewForm.this);
        percentageeditText.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.85f);
        percentageeditText.setLayoutParams(layoutParams1);
        // The decimal flag allows fractional values such as 12.5.
        percentageeditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        percentageeditText.setPadding(10, 10, 10, 10);
        // setFilters replaces any existing filters, so the min/max filter with bounds "0.0" and
        // "100.0" is the only one on this field.
        percentageeditText.setFilters(new InputFilter[]{new InputFilterMinMax("0.0", "100.0")});
        if(!response.isEmpty())
            percentageeditText.setText(response);

        TextView percentTextView = new TextView(this);
        percentTextView.setPadding(20,6,20,7);
        LinearLayout.LayoutParams percentparams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.15f);
        percentTextView.setLayoutParams(percentparams);
        percentTextView.setText(" % ");
        percentTextView.setTextSize(20);

        percentageLayout.addView(percentageeditText);
        percentageLayout.addView(percentTextView);
        if(addFieldToView)
            viewInstance.add(percentageeditText);
        else
        {
            percentageeditText.setFocusableInTouchMode(false);
            percentageeditText.setFocusable(false);
        }
        contentsLayout.addView(percentageLayout);
    }

    /**
     * Builds a single-line text input prefilled from response when it is non-null and non-empty.
     */
    public void createTextField(String header) {
        LinearLayout textFieldLayout = new LinearLayout(PerformanceReviewForm.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(10, 2, 10, 15);
        textFieldLayout.setLayoutParams(params);
        textFieldLayout.setPadding(10, 10, 10, 20);
        textFieldLayout.setGravity(Gravity.FILL_HORIZONTAL);
        textFieldLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        textfieldeditText = new EditText(PerformanceReviewForm.this);
        textfieldeditText.setTextColor(getResources().getColor(R.color.black));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        textfieldeditText.setLayoutParams(layoutParams1);
        DrawableCompat.setTint(textfieldeditText.getBackground(), ContextCompat.getColor(this, R.color.transperent));
        textfieldeditText.setPadding(10, 10, 10, 10);
        if(response != null && !response.isEmpty())
            textfieldeditText.setText(response);
        textFieldLayout.addView(textfieldeditText);
        if(addFieldToView)
            viewInstance.add(textfieldeditText);
        else
        {
            maxAndMinLayoutList.add(textFieldLayout);
            textfieldeditText.setFocusableInTouchMode(false);
            textfieldeditText.setFocusable(false);
        }
        contentsLayout.addView(textFieldLayout);
    }

    /**
     * Builds a multi-line input of at least 3 lines, prefilled from the Base64-decoded response.
     */
    public void createTextArea(String header) {
        LinearLayout textAreaLayout = new LinearLayout(PerformanceReviewForm.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(10, 2, 10, 15);
        textAreaLayout.setLayoutParams(layoutParams);
        textAreaLayout.setGravity(Gravity.FILL_HORIZONTAL);
        textAreaLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        textAreaEditText = new EditText(PerformanceReviewForm.this);
        textAreaEditText.setTextColor(getResources().getColor(R.color.black));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        textAreaEditText.setLayoutParams(layoutParams1);
        textAreaEditText.setPadding(15, 10, 10, 10);
        textAreaEditText.setMinLines(3);
        DrawableCompat.setTint(textAreaEditText.getBackground(), ContextCompat.getColor(this, R.color.transperent));
        // Caps the text area at 1500 characters.
        textAreaEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1500)});
        // stored text area content is Base64 encoded
        if(!response.isEmpty()) {
            String textAreaData = "";
            try {
                // Stored text area content is Base64 of UTF-8 text, e.g. "SGk=" shows as "Hi"; if
                // decoding throws, the field is set to an empty string rather than the raw
                // response.
                byte[] data = Base64.decode(response, Base64.DEFAULT);
                textAreaData = new String(data, StandardCharsets.UTF_8);
            } catch (Exception exception) {}
            textAreaEditText.setText(textAreaData);
        }
        textAreaLayout.addView(textAreaEditText);
        if(addFieldToView)
            viewInstance.add(textAreaEditText);
        else
        {
            maxAndMinLayoutList.add(textAreaLayout);
            textAreaEditText.setFocusableInTouchMode(false);
            textAreaEditText.setFocusable(false);
        }
        contentsLayout.addView(textAreaLayout);
    }



    public void createDateFormat(String contentsName){
        new EditText(PerformanceReviewForm.this);


        LinearLayout dateFormatLayout = new LinearLayout(PerformanceReviewForm.this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
        layoutParams.setMargins(10, 2, 10, 15);
        dateFormatLayout.setLayoutParams(layoutParams);
        dateFormatLayout.setPadding(10,10,10,20);
        dateFormatLayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));
        dateFormatLayout.setGravity(Gravity.FILL_HORIZONTAL);


        dateET =new EditText(PerformanceReviewForm.this);

        // Not focusable, so a tap runs the click listener and opens the picker instead of the
        // keyboard.
        dateET.setFocusable(false);

        LinearLayout.LayoutParams dateETlayoutParams=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);
        dateET.setLayoutParams(dateETlayoutParams);
        dateET.setPadding(10, 10, 10, 10);


        DrawableCompat.setTint(dateET.getBackground(), ContextCompat.getColor(PerformanceReviewForm.this, R.color.transperent));
        dateET.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(PerformanceReviewForm.this, R.drawable.calendar_icon), null);
        // response must be non-null. Unlike the currency and comment values, a date is shown as
        // stored, without Base64 decoding.
        if(!response.isEmpty()){
            dateET.setText(response);
        }

        dateFormatLayout.addView(dateET);


        if(addFieldToView){
            viewInstance.add(dateET);
            final EditText finalEt=dateET;
            dateET.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCalendar(finalEt);
                }
            });
        }else {
            maxAndMinLayoutList.add(dateFormatLayout);
            dateET.setFocusableInTouchMode(false);
            dateET.setFocusable(false);
            dateET.setEnabled(false);
        }

        contentsLayout.addView(dateFormatLayout);
        // Every date field is recorded here, whether it is editable or read-only.
        dateFields.add(dateET);


    }
    public void createCurrency (String contentsName){

        currencylinearLayout = new LinearLayout(PerformanceReviewForm.this);
        currencylinearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
        layoutParams.setMargins(10, 2, 10, 15);
        currencylinearLayout.setLayoutParams(layoutParams);
        currencylinearLayout.setPadding(10, 0, 10, 0);
        currencylinearLayout.setGravity(Gravity.FILL_HORIZONTAL);


        CurrencyEditText currencyEditText = new CurrencyEditText(PerformanceReviewForm.this);
        currencyEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        LinearLayout.LayoutParams currencyETParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.4f);
        currencyEditText.setLayoutParams(currencyETParams);

        currencylinearLayout.setBackground(getResources().getDrawable(
                R.drawable.custombackwhite));
        currencyEditText.setBackgroundColor(getResources().getColor(R.color.white));
        currencyEditText.setPadding(5, 10, 10, 10);
        currencyEditText.setDelimiter(false);
        currencyEditText.setSpacing(false);
        currencyEditText.setDecimals(true);
        currencyEditText.setSeparator(".");


        if(!response.isEmpty()){
            String s = "";
            try {
                // Base64.decode throws on malformed input. The catch then leaves s empty, so an
                // undecodable stored value shows as a blank field.
                byte[] data = Base64.decode(response, Base64.DEFAULT);
                s = new String(data, StandardCharsets.UTF_8);
            }catch (Exception e){

            }
            currencyEditText.setText(s);
        }


        TextView currencyTV = new TextView(PerformanceReviewForm.this);
        currencyTV.setPadding(20, 15, 20, 15);
        currencyTV.setText(currencyType);
        // The amount box is added before the currency label, so the label appears to its right.
        currencylinearLayout.addView(currencyEditText);


        if(addFieldToView){
            viewInstance.add(currencyEditText);
        }else {
            // The read-only currency box loses focus but stays enabled, unlike the read-only date
            // field.
            maxAndMinLayoutList.add(currencylinearLayout);
            currencyEditText.setFocusableInTouchMode(false);
            currencyEditText.setFocusable(false);
        }



        currencylinearLayout.addView(currencyTV);
        contentsLayout.addView(currencylinearLayout);

    }
    public void  createCommentField(String comment){


        // A null flag builds nothing, not even the placeholder below, so no list gains an entry
        // for this field.
        if(isCommentsFieldRequired!=null){
            if (isCommentsFieldRequired.equalsIgnoreCase("y")) {
                // commentslparams is one shared object used by every comment container. Changing
                // its margins here also changes containers built earlier.
                commentslparams.setMargins(0, 15, 0, 15);

                LinearLayout commentfieldlayout = new LinearLayout(PerformanceReviewForm.this);
                commentfieldlayout.setOrientation(LinearLayout.VERTICAL);
                commentfieldlayout.setLayoutParams(commentslparams);

                TextView commentHeadingTV = new TextView(PerformanceReviewForm.this);
                commentHeadingTV.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                commentHeadingTV.setText(R.string.Comments);
                commentHeadingTV.setTextColor(getResources().getColor(R.color.black));
                commentHeadingTV.setPadding(10, 0, 0, 0);
                commentfieldlayout.addView(commentHeadingTV);



                EditText commentEDT = new EditText(PerformanceReviewForm.this);
                LinearLayout.LayoutParams commentEDTparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                commentEDTparams.setMargins(10, 5, 10, 5);
                commentEDT.setLayoutParams(commentEDTparams);
                commentEDT.setMinLines(2);
                commentEDT.setPadding(15, 10, 10, 10);

                commentEDT.setBackground(getResources().getDrawable(R.drawable.custombackwhite));

                // comment must be non-null. It is stored Base64-encoded and decoded here, and an
                // undecodable value shows as empty.
                if(!comment.isEmpty())
                {
                    String s = "";

                    try {
                        byte[] data = Base64.decode(comment, Base64.DEFAULT);
                        s = new String(data, StandardCharsets.UTF_8);
                    }catch (Exception e){

                    }
                    commentEDT.setText(s);
                }

                commentfieldlayout.addView(commentEDT);
                contentsLayout.addView(commentfieldlayout);



                // Read-only comments go to hidecommentsList as whole containers; editable ones go
                // to commentsList as the EditText itself.
                if(!addFieldToView){
                    commentEDT.setFocusable(false);
                    commentEDT.setFocusableInTouchMode(false);

                    hidecommentsList.add(commentfieldlayout);

                }else {
                    commentsList.add(commentEDT);
                }



            }
            else {
                // The placeholder is never attached to the screen. It gives hidecommentsList an
                // entry for this field even without a comment box.
                if (!addFieldToView) {
                    LinearLayout linearLayout = new LinearLayout(PerformanceReviewForm.this);
                    hidecommentsList.add(linearLayout);
                }
            }
        }


    }
    public void  createReviewerCommentField(String reviewerComment){
        // Unlike createCommentField, there is no null check; isCommentsFieldRequired must be
        // non-null here.
        if (isCommentsFieldRequired.equalsIgnoreCase("y")) {
            // These margins apply to the shared commentslparams, so they also change any comment
            // container already using it.
            commentslparams.setMargins(10, 10, 10, 15);

            LinearLayout commentfieldlayout = new LinearLayout(PerformanceReviewForm.this);
            commentfieldlayout.setOrientation(LinearLayout.HORIZONTAL);
            commentfieldlayout.setLayoutParams(commentslparams);
            commentfieldlayout.setBackground(getResources().getDrawable(R.drawable.custombackwhite));

            TextView commentHeadingTV = new TextView(PerformanceReviewForm.this);
            LinearLayout.LayoutParams commentHeadingTVlparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.3f);

            commentHeadingTV.setLayoutParams(commentHeadingTVlparams);
            commentHeadingTV.setText(R.string.ReviewerComments);
            commentHeadingTV.setPadding(10, 0, 0, 0);


            commentfieldlayout.addView(commentHeadingTV);


            EditText reviewerCommentEDT = new EditText(PerformanceReviewForm.this);
            LinearLayout.LayoutParams reviewerCommentEDTparams = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,0.7f);
            reviewerCommentEDTparams.setMargins(5, 5, 5, 5);
            reviewerCommentEDT.setLayoutParams(reviewerCommentEDTparams);
            reviewerCommentEDT.setMinLines(2);

            reviewerCommentEDT.setPadding(10, 10, 10, 10);


            reviewerCommentEDT.setBackground(getResources().getDrawable(R.drawable.recangleborder));

            if(!reviewerComment.isEmpty()){
                String text = "";
                try {
                    byte[] data = Base64.decode(reviewerComment, Base64.DEFAULT);
                    text = new String(data, StandardCharsets.UTF_8);

                }catch (Exception e){

                }
                reviewerCommentEDT.setText(text);
            }
            commentfieldlayout.addView(reviewerCommentEDT);
            contentsLayout.addView(commentfieldlayout);


            // A read-only reviewer comment is not added to commentsList, so the reviewer branch of
            // getValuesFromForm falls back to an empty comment.
            if(!addFieldToView){
                reviewerCommentEDT.setFocusable(false);
                reviewerCommentEDT.setFocusableInTouchMode(false);

            }else {
                commentsList.add(reviewerCommentEDT);
            }



        }


    }
    public void showCalendar(final EditText edittext){
        hideSoftKeyboard(PerformanceReviewForm.this);
        // This must be set before show(), because the Clear button reads selecteddateET.
        selecteddateET = edittext;

        // The picker always opens on today's date, not on the date already in the field.
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerWithNeutral = new DatePickerWithNeutral(PerformanceReviewForm.this, 5, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                // The output is a two-digit day, the abbreviated month name and a four-digit year.
                // The month name follows the device's default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                edittext.setText(dateFormat.format(calendar.getTime()));


            }
        }, year, month, day);

        datePickerWithNeutral.show();
    }


    public JSONArray getValuesFromForm(){

        EditText reviewerEDT;
        jsonArrayTotal = new JSONArray();
        JSONObject reviewerCommnetObj;
        String comment ="";
        // The loop stops at the first field that fails its check, so jsonArrayTotal then holds
        // only the entries collected up to that field.
        for (int i = 0; i <pagefieldsList.size() ; i++) {
            String fieldType = pagefieldsList.get(i).getFieldType();

            // In reviewer mode the field type is ignored. Every question gets a reviewerComments
            // entry built from the first comment box, so all questions carry the same text.
            if(empType.equalsIgnoreCase("reviewer")){
                reviewerCommnetObj =new JSONObject();

                if(!commentsList.isEmpty()){
                    reviewerEDT = (EditText)commentsList.get(0);
                }else {
                    // With no comment boxes, a new empty EditText stands in, so each question is
                    // sent an empty comment rather than being skipped.
                    reviewerEDT = new EditText(PerformanceReviewForm.this);
                }

                String reviewerEDTID = pagefieldsList.get(i).getQuestionId();



                try {


                    reviewerCommnetObj.put("questionId",reviewerEDTID);

                    try{
                         // Base64.DEFAULT wraps long output and ends it with a newline, so the
                         // stored text is not a bare Base64 string. The matching decode with
                         // DEFAULT accepts this.
                         comment = Base64
                                .encodeToString(reviewerEDT.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    reviewerCommnetObj.put("reviewerComments",comment);

                    jsonArrayTotal.put(reviewerCommnetObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }




            else if(fieldType.equalsIgnoreCase("MATRIXCHECKBOX")){


                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();

                // The helpers read these instance fields, so they must be refreshed for each field
                // before the helper call.
                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();


                if(!getValuesforMatrixCheckbox(fieldType,i,isManadatory,isCommentsFieldRequired)){
                    stopCallingAPI=false;
                    break;

                }
            }
            else if(fieldType.equalsIgnoreCase("MATRIXRADIO")){

                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                // matrix radio

                if(!getMatrixRadio(fieldType,i)){
                    stopCallingAPI=false;
                    break;
                }
            }

            else if(fieldType.equalsIgnoreCase("CHECKBOX")){

                checkBoxArrayList =pagefieldsList.get(i).getCheckBoxArrayList();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                if(!getCheckBox(fieldType,i))
                    break;
                // check box
            }
            else if(fieldType.equalsIgnoreCase("RADIO")){
                radioButtonArrayList =pagefieldsList.get(i).getRadioButtonArrayList();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                if(!getRadio(fieldType,i)){
                    stopCallingAPI=false;
                    break;
                }
                //radio button
            }
            else if(fieldType.equalsIgnoreCase("SELECTOPTION")){

                selectOptionArrayList =pagefieldsList.get(i).getSelectOptionArraylist();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                if(!getSelectOption(i)){
                    stopCallingAPI=false;
                    break;
                }
            }
            else if(fieldType.equalsIgnoreCase("CURRENCY")){

                currencyType = pagefieldsList.get(i).getCurrencyType();

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();

                if(!getCurrency(i)){
                    stopCallingAPI=false;
                    break;
                }
            }
            else if(fieldType.equalsIgnoreCase("DATEFORMAT")){

                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getDateFormat(i)){
                    stopCallingAPI=false;
                    break;
                }
            }
            else if(fieldType.equalsIgnoreCase("NUMBERFIELD")){
                isManadatory = pagefieldsList.get(i).getIsManadatory();

                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getNumberField(i)){
                    stopCallingAPI=false;
                    break;
                }
            }
            else if(fieldType.equalsIgnoreCase("PERCENTAGE")){
                isManadatory = pagefieldsList.get(i).getIsManadatory();

                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getPercentageField(i)){
                    stopCallingAPI=false;
                    break;
                }
                //percentage
            }
            else if(fieldType.equalsIgnoreCase("TEXTAREA")){
                isManadatory = pagefieldsList.get(i).getIsManadatory();

                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getTextArea(i)){
                    stopCallingAPI=false;
                    break;
                }
                //textarea
            }
            else if(fieldType.equalsIgnoreCase("TEXTFIELD")){
                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired=pagefieldsList.get(i).getIsCommentsFieldRequired();
                if(!getTextField(i)) {
                    stopCallingAPI=false;
                    break;
                }
                //textfield
            }


            else if(fieldType.equalsIgnoreCase("SKILLMATRIX")) {
                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                isManadatory = pagefieldsList.get(i).getIsManadatory();
                // minResponseRequired and maxRequiredResponses are instance fields. For a
                // non-mandatory matrix they keep whatever values the last mandatory matrix set;
                // they are not reset to "0".
                if (isManadatory.equalsIgnoreCase("y")) {
                    minResponseRequired = pagefieldsList.get(i).getRequiredResponses();
                    maxRequiredResponses = pagefieldsList.get(i).getMaxRequiredResponses();

                }

                isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();


                if (!getSkillMatrix(i)){
                    stopCallingAPI=false;
                    break;
                }

            }

            else if(fieldType.equalsIgnoreCase("MATRIXTEXT")) {
                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                isManadatory = pagefieldsList.get(i).getIsManadatory();

                if (isManadatory.equalsIgnoreCase("y")) {
                    minResponseRequired = pagefieldsList.get(i).getRequiredResponses();
                    maxRequiredResponses = pagefieldsList.get(i).getMaxRequiredResponses();

                }

                isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();


                if (!getMatrixText(i)){
                    stopCallingAPI=false;
                    break;
                }


            }

            else if(fieldType.equalsIgnoreCase("MULTIPLETEXT")) {


                isManadatory = pagefieldsList.get(i).getIsManadatory();
                isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();

                if (!getMultipleText(i)){
                    stopCallingAPI=false;
                    break;
                }


            }

            else if(fieldType.equalsIgnoreCase("GOALMATRIX")) {
                rowDetails = pagefieldsList.get(i).getRowdetailsArrayList();
                columnDetails = pagefieldsList.get(i).getColumnDetailsArrayList();
                isManadatory = pagefieldsList.get(i).getIsManadatory();
                if (isManadatory.equalsIgnoreCase("y")) {
                    minResponseRequired = pagefieldsList.get(i).getRequiredResponses();
                    maxRequiredResponses = pagefieldsList.get(i).getMaxRequiredResponses();

                }

                isCommentsFieldRequired = pagefieldsList.get(i).getIsCommentsFieldRequired();


                // GOALMATRIX values are collected by the same routine as SKILLMATRIX.
                if (!getSkillMatrix(i)){
                    stopCallingAPI=false;
                    break;
                }

            }
            else if(fieldType.equalsIgnoreCase("")){
                if(!getDateFormat(i)){
                    stopCallingAPI=false;
                    break;
                }

            }



        }



        return jsonArrayTotal;
    }


    public boolean getValuesforMatrixCheckbox(String fieldType,int i, String isManadatory,String isCommentsFieldRequired){

        // Index i is the field's position in pagefieldsList. viewInstance must therefore hold one
        // view per field in the same order, and for this field that view must be the matrix
        // LinearLayout.
        createMatrixcheckboxlayout = (LinearLayout) viewInstance.get(i);
        JSONObject matrixCheckBoxObj = new JSONObject();
        JSONObject rowDetailsMatrixObj = new JSONObject();
        JSONArray rowDetailsMatrixArray = new JSONArray();
        JSONArray columnDetailsArr = new JSONArray();



        String matrixCheckBoxQuestionID = pagefieldsList.get(i).getQuestionId();
        pagefieldsList.get(i).getFieldName();




        try{

            matrixCheckBoxObj.put("questionId",matrixCheckBoxQuestionID);
            matrixCheckBoxObj.put("fieldType",fieldType);

        }catch (JSONException e){
            e.printStackTrace();
        }

        System.out.println("child count : "+createMatrixcheckboxlayout.getChildCount());
        // j walks the layout's children: it advances past each cell layout and once more per row
        for (int j = 1,row = 0; row<rowDetails.size();row++,j++ ){


            try {
                // filledAnswer is reset at the start of every row, so the value returned reflects
                // only whether the last row had a checked box.
                filledAnswer=false;
                columnDetailsArr = new JSONArray();
                rowDetailsMatrixObj  = new JSONObject();
                rowDetailsMatrixObj.put("rowId",rowDetails.get(row).getFieldRowDetailsId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int col = 0; col <columnDetails.size() ; col++) {
                if( createMatrixcheckboxlayout.getChildAt(j) instanceof LinearLayout){
                    LinearLayout linearLayout = (LinearLayout) createMatrixcheckboxlayout.getChildAt(j);
                    if(linearLayout.getChildAt(0) instanceof CheckBox){
                        CheckBox checkBox = (CheckBox) linearLayout.getChildAt(0);
                        if(checkBox.isChecked()){
                            try {
                                filledAnswer=true;
                                JSONObject colObj = new JSONObject();
                                colObj.put("columnId",columnDetails.get(col).getFieldColDetailsId());
                                colObj.put("value",columnDetails.get(col).getColValue());
                                colObj.put("type","checkbox");
                                columnDetailsArr.put(colObj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                    j++;

                }

            }
            try {
                rowDetailsMatrixObj.put("columnDetails",columnDetailsArr);
                rowDetailsMatrixArray.put(rowDetailsMatrixObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {


            if(isCommentsFieldRequired.equalsIgnoreCase("Y")){

                EditText commentEDT;
                // commentsList is also read by the field index i, so it must have an entry at that
                // position for every field before this one. This requires the comment field to
                // have been built in editable mode.
                commentEDT = (EditText) commentsList.get(i);

                String comment ="";
                try{
                    comment = Base64
                            .encodeToString(commentEDT.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                matrixCheckBoxObj.put("comments",comment);

            }




            matrixCheckBoxObj.put("matrixDetails",rowDetailsMatrixArray);
            jsonArrayTotal.put(matrixCheckBoxObj);
            System.out.println("matrix object  "+matrixCheckBoxObj.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Mandatory checks run only when leaving the page through "next" or "submit". Any other
        // caller always gets true, even when nothing is ticked.
        if(fromMethod.equalsIgnoreCase("next")|| fromMethod.equalsIgnoreCase("submit")){

            if(isManadatory.equalsIgnoreCase("y")) {
                if (!filledAnswer) {
                    // The warning label is shown and scrolled into view. The form is not changed,
                    // so the user can tick a box and try again.
                    mandatoryTV.get(i).setVisibility(View.VISIBLE);
                    scrollView.smoothScrollTo(0,mandatoryTV.get(i).getTop());
                } else {
                    mandatoryTV.get(i).setVisibility(View.GONE);
                }
            }else {
                // Non-mandatory matrices always pass, whatever was ticked.
                filledAnswer=true;
            }

        }else {
            filledAnswer=true;
        }


        return filledAnswer;
    }




    /**
     * Reads the matrix radio answers for the field at pageIndex, appends one JSON object for it to
     * jsonArrayTotal, and returns whether the field passes the mandatory check. viewInstance,
     * pagefieldsList, commentsList and mandatoryTV must all be indexed by the same pageIndex.
     */
    public boolean getMatrixRadio(String feildType, int pageIndex) {

        createMatrixRadiolayout = (LinearLayout) viewInstance.get(pageIndex);

        JSONArray rowDetailsArray = new JSONArray();
        JSONArray columnArray = new JSONArray();
        JSONObject rowObject = new JSONObject();
        JSONObject columnObject = new JSONObject();
        JSONObject matrixObject = new JSONObject();
        int selected = 0;

        String feildId = pagefieldsList.get(pageIndex).getQuestionId();
        String fieldName = pagefieldsList.get(pageIndex).getFieldName();

        try {

            matrixObject.put("questionId", feildId);
            matrixObject.put("fieldType", feildType);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        System.out.println("child count : " + createMatrixRadiolayout.getChildCount());
        // radio groups sit at every second child of the layout, starting at index 1
        int h = 1;
        for (int k = 0; k < rowDetails.size(); k++) {

            // Fallback used when the child at h is not a RadioGroup: it has no buttons, so that
            // row is stored with an empty columnDetails and counts as unanswered.
            RadioGroup radioGroup = new RadioGroup(PerformanceReviewForm.this);

            try {

                filledAnswer = false;

                columnArray = new JSONArray();
                rowObject = new JSONObject();
                rowObject.put("rowId", rowDetails.get(k).getFieldRowDetailsId());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ((createMatrixRadiolayout.getChildAt(h)) instanceof RadioGroup) {
                radioGroup = (RadioGroup) createMatrixRadiolayout.getChildAt(h);
            }

            // Button i is matched to columnDetails.get(i), so the buttons must be added to the
            // group in column order.
            for (int i = 0; i < columnDetails.size(); i++) {

                if (radioGroup.getChildAt(i) instanceof RadioButton) {

                    if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {

                        // Counts checked buttons across all rows; it equals the number of answered
                        // rows only while each group has at most one checked button.
                        selected++;

                        try {
                            filledAnswer = true;
                            JSONObject columnOb = new JSONObject();
                            columnOb.put("columnId", columnDetails.get(i).getFieldColDetailsId());
                            columnOb.put("value",
                                    columnDetails.get(i).getColValue());
                            columnOb.put("type", "radio");
                            columnArray.put(columnOb);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }


            try {
                rowObject.put("columnDetails", columnArray);


                rowDetailsArray.put(rowObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            h = h + 2;
        }

        try {

            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList
                        .get(pageIndex);
                String encStr = "";
                try {
                    // Base64.DEFAULT adds line breaks to the output. If encoding fails, an empty
                    // string is stored.
                    encStr = Base64.encodeToString(
                            comments.getText().toString().trim()
                                    .getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                matrixObject.put("comments", encStr);
            }

            matrixObject.put("matrixDetails", rowDetailsArray);

            // Appended on every call, before and whatever the result of the mandatory check.
            jsonArrayTotal.put(matrixObject);
            System.out.println("matrix object  " + matrixObject.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        // This block always overwrites filledAnswer, so only "next" or "submit" on a mandatory
        // field can return false.
        if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
            if (isManadatory.equalsIgnoreCase("y")) {
                if (selected != rowDetails.size()) {

                    mandatoryTV.get(pageIndex).setVisibility(View.VISIBLE);

                    // Scrolls up to the mandatory label so the user sees which field is
                    // incomplete.
                    scrollView.smoothScrollTo(0, mandatoryTV.get(pageIndex).getTop());

                    filledAnswer = false;
                } else {

                    mandatoryTV.get(pageIndex).setVisibility(View.GONE);
                    filledAnswer = true;
                }

            } else {
                filledAnswer = true;
            }
        } else {
            filledAnswer = true;
        }

        return filledAnswer;
    }



  /**
   * Reads the matrix question on page pageNo into a JSON object and returns whether the page may
   * be left. Checks run only when fromMethod is "next" or "submit" and the question is mandatory.
   * In every other case the result is true.
   */
  public boolean getMatrixText(int pageNo) {
    int size = rowDetails.size();
    int rowCount = 0;
    ArrayList<Integer> id = new ArrayList<>();
    ArrayList<LinearLayout> primaryLinears = new ArrayList<>();
    // Starts false, so only the passing branches below can make the result true.
    filledAnswer = false;
    LinearLayout primaryLayout = (LinearLayout) viewInstance.get(pageNo);
    JSONObject matrixRowObject = new JSONObject();
    JSONObject matixCellObject1 = new JSONObject();
    JSONArray matrixCellArray = new JSONArray();
    JSONArray matrixRowArray = new JSONArray();
    JSONObject queJson = new JSONObject();
    String queID = pagefieldsList.get(pageNo).getQuestionId();
    pagefieldsList.get(pageNo).getFieldName();
    String queFieldType = pagefieldsList.get(pageNo).getFieldType();
    try {
      queJson.put("questionId", queID);
      queJson.put("fieldType", queFieldType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Row layouts sit at children 1, 3, 5 and so on of the page layout. The pointer starts at 1
    // and steps by 2 per row, so row i is read from child 2*i + 1.
    int childPointer = 1;
    LinearLayout secondaryLayout = null;
    int cellCount = 0;
    int totalRows = 0;
    boolean isResponseLess = false;
    // set once any row is only partly filled
    boolean hasPartialRow = false;
    for (int i = 0; i < rowDetails.size(); i++) {
      // When the expected child is not a LinearLayout, secondaryLayout keeps the previous row's
      // layout, and that row's cells are read again for row i.
      if (primaryLayout.getChildAt(childPointer) instanceof LinearLayout) {
        secondaryLayout = (LinearLayout) primaryLayout.getChildAt(childPointer);
      }
      try {
        matrixCellArray = new JSONArray();
        matrixRowObject = new JSONObject();
        matrixRowObject.put("rowId", rowDetails.get(i).getFieldRowDetailsId());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (viewInstance.size() > 0) {
        cellCount = 0;
        for (int j = 0; j < columnDetails.size(); j++) {
          // Cell j of a row matches columnDetails entry j. Inside each cell, the input widget is
          // child 1 and the mandatory tag is child 2.
          if (secondaryLayout.getChildAt(j) instanceof LinearLayout) {
            LinearLayout textLayout = (LinearLayout) secondaryLayout.getChildAt(j);
            if (textLayout.getChildAt(1) instanceof EditText) {
              EditText edvText = (EditText) textLayout.getChildAt(1);
              columnDetails.get(j).getIsColumnMandatory();
              try {
                matixCellObject1 = new JSONObject();
                matixCellObject1.put("columnId", columnDetails.get(j).getFieldColDetailsId());
                matixCellObject1.put("value", edvText.getText().toString().trim());
                matixCellObject1.put("type", columnDetails.get(j).getColValueType());
                matrixCellArray.put(matixCellObject1);
                // Text cells count as filled only for "next" or "submit", while spinner cells
                // below always count. The counts are only used for those two actions.
                if (fromMethod.equalsIgnoreCase("next") ||
                    fromMethod.equalsIgnoreCase("submit")) {
                  if (!edvText.getText().toString().trim().isEmpty()) {
                    ++cellCount;
                  }
                }
              } catch (JSONException e) {
                e.printStackTrace();

              }
            } else if (textLayout.getChildAt(1) instanceof Spinner) {
              Spinner edvText = (Spinner) textLayout.getChildAt(1);
              columnDetails.get(j).getIsColumnMandatory();

              String value;
              // Option models send their option id. Plain string items send the text itself, with
              // the "--Select--" placeholder sent as "-1".
              if (edvText.getSelectedItem() instanceof FieldModel) {
                value = ((FieldModel) edvText.getSelectedItem()).getMatrixFieldOptionDetailsid();
              } else {
                value = (String) edvText.getSelectedItem();
                if (value.equalsIgnoreCase("--Select--")) {
                  value = "-1";
                }
              }


              try {
                matixCellObject1 = new JSONObject();
                matixCellObject1.put("columnId", columnDetails.get(j).getFieldColDetailsId());
                matixCellObject1.put("value", value);
                matixCellObject1.put("type", columnDetails.get(j).getColValueType());
                matrixCellArray.put(matixCellObject1);

                // "-1" is the placeholder, so it is sent with the row but not counted as filled.
                if (!value.isEmpty()) {
                  if (!value.equalsIgnoreCase("-1")) {
                    ++cellCount;
                  }

                }


              }

              catch (JSONException e) {
                e.printStackTrace();
              }


            }
          }
        }
        // A row is complete only when every column is filled. With no columns, cellCount 0 equals
        // the size, so every row counts as complete. isResponseLess ends up reflecting the last
        // row that was complete or partial, and fully empty rows leave it unchanged.
        if (cellCount == columnDetails.size()) {
          isResponseLess = true;
          ++rowCount;
          ++totalRows;
        } else {
          // Empty rows are counted nowhere. Partial rows are kept so their empty mandatory cells
          // can be tagged below. totalRows counts complete and partial rows together.
          if (cellCount > 0 && cellCount < columnDetails.size()) {
            ++totalRows;
            id.add(pageNo);
            primaryLinears.add(secondaryLayout);
            isResponseLess = false;
            hasPartialRow = true;
          }

        }

        try {
          matrixRowObject.put("columnDetails", matrixCellArray);
          matrixRowArray.put(matrixRowObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        childPointer = childPointer + 2;
      } else {
        try {
          matrixRowObject.put("columnDetails", matrixCellArray);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        matrixRowArray.put(matrixRowObject);
        filledAnswer = true;
      }
    }
    try {
      // Comments are sent Base64-encoded from the trimmed UTF-8 text. Base64.DEFAULT wraps long
      // output and ends it with a newline. If encoding fails, the comment is sent as an empty
      // string.
      if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
        EditText edtComments = (EditText) commentsList.get(pageNo);
        String commentText = "";
        try {
          commentText = Base64.encodeToString(edtComments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        queJson.put("comments", commentText);
      }
      queJson.put("matrixDetails", matrixRowArray);
      // Appended before validation, so a call that returns false still leaves its entry in
      // jsonArrayTotal.
      jsonArrayTotal.put(queJson);
      System.out.println("matrix object  "+queJson.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }



    if (viewInstance.size() > 0) {
      if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
        if (isManadatory.equalsIgnoreCase("y")) {

          int minResponse = 0;
          // Empty limits count as 0. A non-numeric limit throws NumberFormatException, which is
          // not caught here.
          if (!minResponseRequired.isEmpty()) {
            minResponse = Integer.parseInt(minResponseRequired);
          }
          int maxResponse = 0;
          if (!maxRequiredResponses.isEmpty()) {
            maxResponse = Integer.parseInt(maxRequiredResponses);
          }
          // Taken only when at least one row is complete and no row is partial.
          if (isResponseLess & !hasPartialRow) {

            // For example, min 2 and max 4 with 3 complete rows passes.
            if (rowCount >= minResponse && rowCount <= maxResponse) {

              mandatoryTV.get(pageNo).setVisibility(View.GONE);
              filledAnswer = (true);


            } else if (maxResponse == minResponse && (rowCount < minResponse || rowCount > maxResponse)) {
              mandatoryTV.remove(mandatory);
              mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");

              mandatoryTV.add(mandatory);
              mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
              scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
            } else if (rowCount < minResponse) {
              mandatoryTV.remove(mandatory);
              mandatory.setText(getResources().getString(minResponse + 2131821432) + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");

              mandatoryTV.add(mandatory);
              mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
              scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
            } else if (rowCount > maxResponse) {
              // A maximum of 0 acts as no upper limit, so any count above it passes.
              if (maxResponse == 0) {
                mandatoryTV.get(pageNo).setVisibility(View.GONE);
                filledAnswer = (true);

              } else {

                mandatoryTV.remove(mandatory);
                mandatory.setText(getResources().getString(R.string.MaximumResonsesRequiredare) + maxRequiredResponses + " only");

                mandatoryTV.add(mandatory);
                mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
              }
            } else if (rowCount != minResponse) {
              if (maxResponse == minResponse && (rowCount < minResponse || rowCount > maxResponse)) {
                mandatoryTV.remove(mandatory);
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");
                mandatoryTV.add(mandatory);
              } else if (rowCount < minResponse) {
                mandatoryTV.remove(mandatory);
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");
                mandatoryTV.add(mandatory);
              } else if (rowCount > maxResponse) {
                mandatoryTV.remove(mandatory);
                mandatory.setText(getResources().getString(R.string.MaximumResonsesRequiredare) + maxRequiredResponses + " only");
                mandatoryTV.add(mandatory);
              }
              mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
              scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
              filledAnswer = false;
            }


          } else {
            // Reached when some row is partial or no row is filled at all. From here totalRows,
            // which includes partial rows, is checked against the limits. With both limits at 0
            // and nothing filled, the min == max branch sets a message and the result stays false.
            mandatoryTV.remove(mandatory);
            boolean isSetMatrixMessages = false;

            // A count strictly between the limits passes without tagging, even when rows are
            // partial. For example, min 1 and max 5 with 3 touched rows passes.
            if ((totalRows > minResponse) && (totalRows < maxResponse)) {
              isSetMatrixMessages = true;
            } else if (minResponse == maxResponse) {
              mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rows) + ".");
            } else if (totalRows < minResponse) {

              if (maxResponse == 0) {
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rows) + ".");
              } else {
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rowsandupto) + " " + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");
              }
            } else if (totalRows == minResponse) {

              // At exactly the minimum, the empty mandatory cells of partial rows are tagged. The
              // page passes only if no tag was made visible. A cell without a TextView at child 2
              // cannot block the result.
              mandatory.setText(R.string.Pleasefillmandatoryfields);
              isSetMatrixMessages = true;
              for (int x = 0; x < primaryLinears.size(); x++) {
                LinearLayout valueTV = primaryLinears.get(x);

                for (int y = 0; y < columnDetails.size(); y++) {
                  if (valueTV.getChildAt(y) instanceof LinearLayout) {
                    LinearLayout textLayout = (LinearLayout) valueTV.getChildAt(y);
                    if (textLayout.getChildAt(1) instanceof EditText) {
                      EditText edvText = (EditText) textLayout.getChildAt(1);
                      String mandType = columnDetails.get(y).getIsColumnMandatory();
                      if (mandType.equalsIgnoreCase("y")) {
                        if (edvText.getText().toString().trim().isEmpty()) {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.VISIBLE);
                            isSetMatrixMessages = false;
                          }
                        } else {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.GONE);
                          }

                        }

                      } else {
                        if (textLayout.getChildAt(2) instanceof TextView) {
                          TextView mandTag = (TextView) textLayout.getChildAt(2);
                          mandTag.setTextColor(getResources().getColor(R.color.error_color));
                          mandTag.setVisibility(View.GONE);
                        }

                      }

                    } else if (textLayout.getChildAt(1) instanceof Spinner) {
                      Spinner edvText = (Spinner) textLayout.getChildAt(1);
                      String mandType = columnDetails.get(y).getIsColumnMandatory();
                      String value = "";
                      if (edvText.getSelectedItem() instanceof FieldModel) {
                        value = ((FieldModel) edvText.getSelectedItem()).getMatrixFieldOptionDetailsid();
                      } else {
                        value = (String) edvText.getSelectedItem();
                        if (value.equals("--Select--")) {
                          value = "-1";
                        }
                      }
                      if (mandType.equalsIgnoreCase("y")) {
                        if (value.isEmpty()) {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.VISIBLE);
                            isSetMatrixMessages = false;
                          }

                        } else {
                          //--Select--
                          if (value.equalsIgnoreCase("-1")) {
                            if (textLayout.getChildAt(2) instanceof TextView) {
                              TextView mandTag = (TextView) textLayout.getChildAt(2);
                              mandTag.setTextColor(getResources().getColor(R.color.error_color));
                              mandTag.setVisibility(View.VISIBLE);
                              isSetMatrixMessages = false;
                            }

                          } else {
                            if (textLayout.getChildAt(2) instanceof TextView) {
                              TextView mandTag = (TextView) textLayout.getChildAt(2);
                              mandTag.setTextColor(getResources().getColor(R.color.error_color));
                              mandTag.setVisibility(View.GONE);
                            }

                          }
                        }

                      } else {
                        if (textLayout.getChildAt(2) instanceof TextView) {
                          TextView mandTag = (TextView) textLayout.getChildAt(2);
                          mandTag.setTextColor(getResources().getColor(R.color.error_color));
                          mandTag.setVisibility(View.GONE);
                        }

                      }

                    }
                  }
                }
              }
            } else if (maxResponse == 0 && totalRows < minResponse) {
              if (maxResponse == 0) {
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rows) + getResources().getString(R.string.outof) + size + getResources().getString(R.string.rows) + ".");
              } else {
                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + minResponse + " " + getResources().getString(R.string.rows) + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.rows) + ".");
              }

            } else if (totalRows > maxResponse && maxResponse != 0) {

              mandatory.setText("2131820972" + maxRequiredResponses + "2131821766");
            } else if (totalRows == maxResponse || (maxResponse == 0 && totalRows > maxResponse)) {
              // The same tagging applies when the count equals the maximum, or when the maximum is
              // 0 and any row is touched.
              isSetMatrixMessages = true;
              mandatory.setText(R.string.Pleasefillinthehighlightedformfields);
              for (int x = 0; x < primaryLinears.size(); x++) {
                LinearLayout valueTV = primaryLinears.get(x);

                for (int y = 0; y < columnDetails.size(); y++) {
                  if (valueTV.getChildAt(y) instanceof LinearLayout) {
                    LinearLayout textLayout = (LinearLayout) valueTV.getChildAt(y);
                    if (textLayout.getChildAt(1) instanceof EditText) {
                      EditText edvText = (EditText) textLayout.getChildAt(1);
                      String mandType = columnDetails.get(y).getIsColumnMandatory();
                      if (mandType.equalsIgnoreCase("y")) {
                        if (edvText.getText().toString().trim().isEmpty()) {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.VISIBLE);
                            isSetMatrixMessages = false;
                          }
                        } else {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.GONE);
                          }

                        }

                      } else {
                        if (textLayout.getChildAt(2) instanceof TextView) {
                          TextView mandTag = (TextView) textLayout.getChildAt(2);
                          mandTag.setTextColor(getResources().getColor(R.color.error_color));
                          mandTag.setVisibility(View.GONE);
                        }

                      }

                    } else if (textLayout.getChildAt(1) instanceof Spinner) {
                      Spinner edvText = (Spinner) textLayout.getChildAt(1);
                      String mandType = columnDetails.get(y).getIsColumnMandatory();
                      String value = "";
                      if (edvText.getSelectedItem() instanceof FieldModel) {
                        value = ((FieldModel) edvText.getSelectedItem()).getMatrixFieldOptionDetailsid();
                      } else {
                        value = (String) edvText.getSelectedItem();
                        if (value.equals("--Select--")) {
                          value = "-1";
                        }
                      }
                      if (mandType.equalsIgnoreCase("y")) {
                        if (value.isEmpty()) {
                          if (textLayout.getChildAt(2) instanceof TextView) {
                            TextView mandTag = (TextView) textLayout.getChildAt(2);
                            mandTag.setTextColor(getResources().getColor(R.color.error_color));
                            mandTag.setVisibility(View.VISIBLE);
                            isSetMatrixMessages = false;
                          }

                        } else {
                          //--Select--
                          if (value.equalsIgnoreCase("-1")) {
                            if (textLayout.getChildAt(2) instanceof TextView) {
                              TextView mandTag = (TextView) textLayout.getChildAt(2);
                              mandTag.setTextColor(getResources().getColor(R.color.error_color));
                              mandTag.setVisibility(View.VISIBLE);
                              isSetMatrixMessages = false;
                            }

                          } else {
                            if (textLayout.getChildAt(2) instanceof TextView) {
                              TextView mandTag = (TextView) textLayout.getChildAt(2);
                              mandTag.setTextColor(getResources().getColor(R.color.error_color));
                              mandTag.setVisibility(View.GONE);
                            }

                          }
                        }

                      } else {
                        if (textLayout.getChildAt(2) instanceof TextView) {
                          TextView mandTag = (TextView) textLayout.getChildAt(2);
                          mandTag.setTextColor(getResources().getColor(R.color.error_color));
                          mandTag.setVisibility(View.GONE);
                        }

                      }

                    }
                  }
                }
              }

            } else {
              isSetMatrixMessages = true;
            }
            // The message is shown and scrolled to first, then hidden again when the checks
            // passed.
            mandatoryTV.add(mandatory);
            mandatoryTV.get(pageNo).setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, mandatoryTV.get(pageNo).getTop());
            if (isSetMatrixMessages) {
              mandatoryTV.get(pageNo).setVisibility(View.GONE);
              filledAnswer = (true);
            }
          }
        } else {
          // Optional matrices always pass, whatever was filled.
          filledAnswer = (true);
        }
      } else {
        // Actions other than "next" or "submit" skip validation.
        filledAnswer = (true);
      }
    }
    return filledAnswer;
  }


    /**
     * Holds the state of one review form page. Fields read by getSkillMatrix must be set before it is
     * called. viewInstance, mandatoryTV and commentsList are indexed by the same position as
     * pagefieldsList.
     */




    /**
     * Builds the JSON answer for the matrix question at position and appends it to jsonArrayTotal.
     * When fromMethod is "next" or "submit" and the question is mandatory, it also checks the
     * number of filled rows against minResponseRequired and maxRequiredResponses. Returns whether
     * the answer passes. viewInstance.get(position) must be a LinearLayout, and rowDetails and
     * columnDetails must describe this question.
     */
    public boolean getSkillMatrix(int position) {

        int rowCount = rowDetails.size();
        int mandatorycount = 0, totalRowsCount = 0;
        ArrayList<Integer> fieldPostions = new ArrayList<Integer>();
        ArrayList<View> filledlayouts = new ArrayList<View>();
        boolean atleastfill1row = false, mandatoryrows = false;
        // Reset so that only an explicit pass path below returns true, and no result from an
        // earlier call carries over.
        filledAnswer = false;

        LinearLayout matrixlayout = (LinearLayout) viewInstance.get(position);
        JSONObject matrixobject = new JSONObject();
        JSONArray column = new JSONArray();
        JSONArray rows = new JSONArray();

        JSONObject matrixtotlobjct = new JSONObject();

        String questionId = pagefieldsList.get(position).getQuestionId();
        String label = pagefieldsList.get(position).getFieldName();
        String fieldType = pagefieldsList.get(position).getFieldType();

        try {
            matrixtotlobjct.put("questionId", questionId);
            matrixtotlobjct.put("fieldType", fieldType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no rows this stays true for the whole call. The later row-count checks on this path
        // only ever set filledAnswer to true, so the method returns true even when the row-count
        // message is shown.
        if (rowDetails.size() == 0)
            filledAnswer = true;

        LinearLayout singlecolumn = null, spinnerEdittextLinearLayout = null;
        // Row layouts sit at the odd children of the matrix layout. Row j is read from child 1 +
        // 2*j, so the third row (j = 2) is child 5.
        for (int j = 0, index = 1; j < rowDetails.size(); j++, index = index + 2) {   // out row

            if (matrixlayout.getChildAt(index) instanceof LinearLayout) {
                singlecolumn = (LinearLayout) matrixlayout.getChildAt(index);
            }
            try {

                // Fresh objects per row keep each row's columns out of the other rows.
                column = new JSONArray();
                matrixobject = new JSONObject();

                matrixobject.put("rowId", rowDetails.get(j).getFieldRowDetailsId());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            int mandtryEmpty = 0;
            if (viewInstance.size() > 0) {

                // Cell k of a row layout corresponds to columnDetails.get(k).
                for (int k = 0; k < columnDetails.size(); k++) {
                    if (singlecolumn.getChildAt(k) instanceof LinearLayout) {

                        spinnerEdittextLinearLayout = (LinearLayout) singlecolumn.getChildAt(k);

                        // Each cell layout holds its input at child 1 and, when present, an error
                        // TextView at child 2.
                        if (spinnerEdittextLinearLayout.getChildAt(1) instanceof EditText) {

                            EditText matrixeditTextvi = (EditText) spinnerEdittextLinearLayout.getChildAt(1);

                            String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                            try {

                                JSONObject colmnobj = new JSONObject();
                                colmnobj.put("columnId", columnDetails.get(k).getFieldColDetailsId());
                                colmnobj.put("value", matrixeditTextvi.getText().toString().trim());
                                colmnobj.put("type", columnDetails.get(k).getColValueType());

                                column.put(colmnobj);

                                // Text cells count as filled only when fromMethod is "next" or
                                // "submit". Spinner cells below count regardless of fromMethod.
                                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {

                                    if (!matrixeditTextvi.getText().toString().trim().isEmpty())
                                        mandtryEmpty++;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (spinnerEdittextLinearLayout.getChildAt(1) instanceof Spinner) {

                            Spinner matrixSpinnervi = (Spinner) spinnerEdittextLinearLayout.getChildAt(1);

                            String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                            String val = "";

                            // A FieldModel item contributes its option id. A plain string is used
                            // as is, with the placeholder turned into "-1" so it reads as
                            // unfilled.
                            if (matrixSpinnervi.getSelectedItem() instanceof FieldModel) { // Selected value in Spinner view

                                val = ((FieldModel) matrixSpinnervi.getSelectedItem()).getMatrixFieldOptionDetailsid();

                            } else {
                                val = (String) matrixSpinnervi.getSelectedItem();

                                if (val.equalsIgnoreCase("--Select--")) {
                                    val = "-1";
                                }
                            }

                            try {

                                JSONObject colmnobj = new JSONObject();
                                colmnobj.put("columnId", columnDetails.get(k).getFieldColDetailsId());
                                colmnobj.put("value", val);
                                colmnobj.put("type", columnDetails.get(k).getColValueType());

                                column.put(colmnobj);
                                // An empty value or "-1" counts as unfilled.
                                if (!val.isEmpty() && !val.equalsIgnoreCase("-1"))
                                    mandtryEmpty++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                // mandtryEmpty counts filled cells in the row, not mandatory ones. With 3 columns,
                // 3 filled is a complete row, 1 or 2 filled is a partial row, and 0 filled is
                // ignored for counting but still written to the JSON.
                if (mandtryEmpty == columnDetails.size()) {
                    mandatorycount++;
                    totalRowsCount++;
                    mandatoryrows = true;

                } else if (mandtryEmpty > 0 && mandtryEmpty < columnDetails.size()) {
                    totalRowsCount++;
                    fieldPostions.add(position);
                    filledlayouts.add(singlecolumn);
                    atleastfill1row = true;
                }


                // Every row, empty or not, is added, so matrixDetails has one entry per row in
                // rowDetails.
                try {

                    matrixobject.put("columnDetails", column);
                    rows.put(matrixobject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    matrixobject.put("columnDetails", column);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                rows.put(matrixobject);
                filledAnswer = true;
            }

        }
        try {
            // Comments are sent as Base64 of the trimmed UTF-8 text. The DEFAULT flag wraps the
            // output with line breaks. commentsList.get(position) must be an EditText.
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText editTextobj = (EditText) commentsList.get(position);
                String commentsText = "";
                try {
                    commentsText = Base64.encodeToString(editTextobj.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);

                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }

                matrixtotlobjct.put("comments", commentsText);
            }
            matrixtotlobjct.put("matrixDetails", rows);
            // One object is appended to jsonArrayTotal on every call, whatever the validation
            // result. Calling this twice for the same position adds the question twice.
            jsonArrayTotal.put(matrixtotlobjct);
            System.out.println("matrix object  " + matrixtotlobjct.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (viewInstance.size() > 0) {

            // Validation runs only for "next" or "submit". Any other fromMethod passes without
            // checks.
            if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                if (isManadatory.equalsIgnoreCase("y")) {
                    // Empty bounds count as 0. A non-numeric bound throws NumberFormatException,
                    // which is not caught here.
                    int responseMin = 0, responseMax = 0;
                    if (!minResponseRequired.isEmpty())
                        responseMin = Integer.parseInt(minResponseRequired);
                    if (!maxRequiredResponses.isEmpty())
                        responseMax = Integer.parseInt(maxRequiredResponses);

                    // This path is taken only when at least one row is complete and no row is
                    // partial. Any partial row, or no complete row at all, goes to the else
                    // branch.
                    if (mandatoryrows & !atleastfill1row) {

                        // Both bounds are inclusive here. With min 2 and max 4, counts 2, 3 and 4
                        // pass.
                        if (mandatorycount >= responseMin && (mandatorycount <= responseMax)) {
                            mandatoryTV.get(position).setVisibility(View.GONE);
                            filledAnswer = true;
                        } else if ((responseMax == responseMin) && (mandatorycount < responseMin || mandatorycount > responseMax)) {

                            mandatoryTV.remove(mandatory);
                            mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                            mandatoryTV.add(mandatory);
                            mandatoryTV.get(position).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());
                        } else if (mandatorycount < responseMin) {

                            mandatoryTV.remove(mandatory);
                            mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                            mandatoryTV.add(mandatory);
                            mandatoryTV.get(position).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());
                        } else if (mandatorycount > responseMax) {

                            // On this path a maximum of 0 means no upper limit, so any count above
                            // the minimum passes.
                            if (responseMax == 0) {
                                mandatoryTV.get(position).setVisibility(View.GONE);
                                filledAnswer = true;
                            } else {
                                mandatoryTV.remove(mandatory);
                                mandatory.setText("2131820971" + maxRequiredResponses + " only");
                                mandatoryTV.add(mandatory);
                                mandatoryTV.get(position).setVisibility(View.VISIBLE);
                                scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());
                            }

                        } else if (mandatorycount != responseMin) {

                            if ((responseMax == responseMin) && (mandatorycount < responseMin || mandatorycount > responseMax)) {

                                mandatoryTV.remove(mandatory);
                                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                                mandatoryTV.add(mandatory);
                            } else if (mandatorycount < responseMin) {

                                mandatoryTV.remove(mandatory);
                                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                                mandatoryTV.add(mandatory);
                            } else if (mandatorycount > responseMax) {
                                mandatoryTV.remove(mandatory);
                                mandatory.setText("2131820971" + maxRequiredResponses + " only");
                                mandatoryTV.add(mandatory);
                            }

                            mandatoryTV.get(position).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());
                            filledAnswer = false;
                        }
                    } else {

                        // stays true while the message has to remain visible
                        boolean showmesg = true;
                        // The shared mandatory view is taken out of mandatoryTV here and added
                        // back after its text is chosen.
                        mandatoryTV.remove(mandatory);

                        // Both bounds are strict here. With min 1 and max 3, only 2 passes at this
                        // point; 1 and 3 fall through to the branches below.
                        if (totalRowsCount > responseMin && totalRowsCount < responseMax) {
                            showmesg = false;
                        } else {
                            // When the minimum equals the maximum, the message stays on this path
                            // whatever totalRowsCount is.
                            if (responseMin == responseMax) {
                                mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.row));
                            } else if (totalRowsCount < responseMin) {
                                if (responseMax == 0)
                                    mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.row));
                                else
                                    mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                            } else if (totalRowsCount == responseMin) {
                                mandatory.setText(R.string.Pleasefillmandatoryfields);
                                showmesg = false;
                                // Only partial rows are inspected. Complete rows keep whatever
                                // error state they already had.
                                for (int m = 0; m < filledlayouts.size(); m++) {
                                    LinearLayout s = (LinearLayout) filledlayouts.get(m);

                                    for (int k = 0; k < columnDetails.size(); k++) {
                                        if (s.getChildAt(k) instanceof LinearLayout) {

                                            spinnerEdittextLinearLayout = (LinearLayout) s.getChildAt(k);

                                            if (spinnerEdittextLinearLayout.getChildAt(1) instanceof EditText) {

                                                EditText matrixeditTextvi = (EditText) spinnerEdittextLinearLayout.getChildAt(1);

                                                String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                                                // Error views of cells that are not mandatory are
                                                // always hidden, filled or not.
                                                if (colRequiredType.equalsIgnoreCase("y")) {


                                                    if (!matrixeditTextvi.getText().toString().trim().isEmpty()) {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.GONE); // hide error text
                                                        }
                                                    } else {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color)); // Make error text to error color
                                                            error.setVisibility(View.VISIBLE); // show error
                                                            showmesg = true;
                                                        }
                                                    }

                                                } else {

                                                    if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                        TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                        error.setTextColor(getResources().getColor(R.color.error_color));
                                                        error.setVisibility(View.GONE);  // hide error
                                                    }

                                                }
                                            } else if (spinnerEdittextLinearLayout.getChildAt(1) instanceof Spinner) {

                                                Spinner matrixSpinnervi = (Spinner) spinnerEdittextLinearLayout.getChildAt(1);

                                                String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                                                String val = "";
                                                if (matrixSpinnervi.getSelectedItem() instanceof FieldModel) { // Selected value in Spinner view

                                                    val = ((FieldModel) matrixSpinnervi.getSelectedItem()).getMatrixFieldOptionDetailsid();

                                                } else {
                                                    val = (String) matrixSpinnervi.getSelectedItem();

                                                    if (val.equals("--Select--")) {
                                                        val = "-1";
                                                    }
                                                }

                                                if (colRequiredType.equalsIgnoreCase("y")) {

                                                    if (!val.isEmpty() && (!val.equalsIgnoreCase("-1"))) {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.GONE);  // hide error
                                                        }

                                                    } else {

                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color)); // Make error text to error color
                                                            error.setVisibility(View.VISIBLE);  //Make errot text visible
                                                            showmesg = true;
                                                        }
                                                    }

                                                } else {

                                                    if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) { //Error Icon
                                                        TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                        error.setTextColor(getResources().getColor(R.color.error_color));
                                                        error.setVisibility(View.GONE);  // hide error
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (responseMax == 0 && totalRowsCount < responseMin) {
                                if (responseMax == 0)
                                    mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rows) + getResources().getString(R.string.outof) + rowCount + getResources().getString(R.string.row));
                                else
                                    mandatory.setText(getResources().getString(R.string.Youneedtofillinatleast) + responseMin + " " + getResources().getString(R.string.rowsandupto) + maxRequiredResponses + " " + getResources().getString(R.string.row));
                            } else if (totalRowsCount > responseMax && responseMax != 0) {
                                // More counted rows than a nonzero maximum keeps the message and
                                // fails the question.
                                mandatory.setText(getResources().getString(R.string.MaximumResponsesRequiredare) + maxRequiredResponses + getResources().getString(R.string.only));
                            } else if (totalRowsCount == responseMax || (responseMax == 0 && totalRowsCount > responseMax)) {
                                mandatory.setText(R.string.Pleasefillinthehighlightedformfields);
                                showmesg = false;

                                for (int m = 0; m < filledlayouts.size(); m++) {
                                    LinearLayout s = (LinearLayout) filledlayouts.get(m);

                                    for (int k = 0; k < columnDetails.size(); k++) {

                                        if (s.getChildAt(k) instanceof LinearLayout) {

                                            spinnerEdittextLinearLayout = (LinearLayout) s.getChildAt(k);

                                            if (spinnerEdittextLinearLayout.getChildAt(1) instanceof EditText) {

                                                EditText matrixeditTextvi = (EditText) spinnerEdittextLinearLayout.getChildAt(1);

                                                String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                                                if (colRequiredType.equalsIgnoreCase("y")) {

                                                    if (!matrixeditTextvi.getText().toString().trim().isEmpty()) {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.GONE);
                                                        }
                                                    } else {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.VISIBLE);
                                                            showmesg = true;
                                                        }
                                                    }

                                                } else {

                                                    if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                        TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                        error.setTextColor(getResources().getColor(R.color.error_color));
                                                        error.setVisibility(View.GONE);
                                                    }
                                                }

                                            } else if (spinnerEdittextLinearLayout.getChildAt(1) instanceof Spinner) {

                                                Spinner matrixSpinnervi = (Spinner) spinnerEdittextLinearLayout.getChildAt(1);

                                                String colRequiredType = columnDetails.get(k).getIsColumnMandatory();

                                                String val = "";

                                                if (matrixSpinnervi.getSelectedItem() instanceof FieldModel) {

                                                    val = ((FieldModel) matrixSpinnervi.getSelectedItem()).getMatrixFieldOptionDetailsid();

                                                } else {
                                                    val = (String) matrixSpinnervi.getSelectedItem();

                                                    if (val.equals("--Select--")) {
                                                        val = "-1";
                                                    }
                                                }

                                                if (colRequiredType.equalsIgnoreCase("y")) {

                                                    if (!val.isEmpty() && (!val.equalsIgnoreCase("-1"))) {
                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.GONE);
                                                        }

                                                    } else {

                                                        if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                            TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                            error.setTextColor(getResources().getColor(R.color.error_color));
                                                            error.setVisibility(View.VISIBLE);
                                                            showmesg = true;
                                                        }
                                                    }

                                                } else {

                                                    if (spinnerEdittextLinearLayout.getChildAt(2) instanceof TextView) {
                                                        TextView error = (TextView) spinnerEdittextLinearLayout.getChildAt(2);
                                                        error.setTextColor(getResources().getColor(R.color.error_color));
                                                        error.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            } else {
                                // Any count not matched above passes.
                                showmesg = false;
                            }
                        }

                        mandatoryTV.add(mandatory);
                        // The message is shown and scrolled to before the pass check. On a pass it
                        // is hidden again, but the scroll has still happened.
                        mandatoryTV.get(position).setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, mandatoryTV.get(position).getTop());


                        if (!showmesg) {
                            mandatoryTV.get(position).setVisibility(View.GONE);
                            filledAnswer = true;

                        }

                    }

                } else
                    filledAnswer = true;
            } else
                filledAnswer = true;

        }

        return filledAnswer;
    }


    /**
     * Collects the answers on one review page into jsonArrayTotal. There is one get* method per field
     * type, and each adds one JSON entry for the question at pageQuesIndex. Each returns whether that
     * question may count as answered.
     */


    public boolean getCheckBox(String fieldType, int pageQuesIndex) {
        String comment;
        // filledAnswer is a shared field, so it is reset here. Otherwise the previous question's
        // result would carry over into this one.
        filledAnswer = false;
        JSONObject jsonObject = new JSONObject();
        StringBuffer questionIds = new StringBuffer();
        try {
            // Every key gets a placeholder first, so all entries carry the same key set whatever
            // the field type. A later put under the same key replaces the placeholder.
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", fieldType);
            jsonObject.put("radioBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("result", "");
            jsonObject.put("comments", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (viewInstance.size() > 0) {
            for (int i = 0; i < checkBoxArrayList.size(); i++) {
                // Child i of this question's layout must line up with checkBoxArrayList index i.
                // Each option row is a LinearLayout whose first child is the CheckBox. Children of
                // any other shape are skipped, and their ids are never sent.
                LinearLayout linearLayout = (LinearLayout) viewInstance.get(pageQuesIndex);
                if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(i);
                    if (linearLayout1.getChildAt(0) instanceof CheckBox) {
                        if (((CheckBox) linearLayout1.getChildAt(0)).isChecked()) {
                            filledAnswer = true;
                            questionIds.append(checkBoxArrayList.get(i).getFieldOptionDetailsId() + ",");
                        }
                    }
                }
            }
            try {
                if (questionIds.length() > 1) {
                    // Drops the trailing comma left by the loop. For example, options 12 and 15
                    // build "12,15,", which becomes "12,15". When nothing is checked the buffer
                    // stays empty and is sent as "".
                    questionIds.setLength(questionIds.length() - 1);
                }
                jsonObject.put("checkBoxIds", questionIds);
                if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                    EditText comments = (EditText) commentsList.get(pageQuesIndex);
                    try {
                        // Base64.DEFAULT does not set NO_WRAP, so the encoded comment contains
                        // line breaks and ends with a newline. The receiver must accept that.
                        // Every Java platform must support UTF-8, so the fallback to "" below is
                        // not reached in practice.
                        comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        comment = "";
                    }
                    jsonObject.put("comments", comment);

                }

                // The entry is appended before the mandatory check below, so it goes into
                // jsonArrayTotal even when this call returns false. A second pass over the same
                // page appends a second entry per question instead of replacing the first, unless
                // jsonArrayTotal is replaced between passes.
                jsonArrayTotal.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The mandatory rule is applied only when fromMethod is "next" or "submit", compared
            // without case. Any other value returns true and leaves the required label as it is.
            if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                if (isManadatory.equalsIgnoreCase("y")) {
                    if (filledAnswer == false) {
                        // On a missing mandatory answer, the required label for this question is
                        // shown and the page scrolls to that label's top. Once the question is
                        // answered, the label is hidden again.
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                    } else {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                filledAnswer = true;
            }
        } else {
            // When no views were built, an entry with empty ids is still appended, and the
            // question counts as answered.
            try {
                jsonObject.put("checkBoxIds", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArrayTotal.put(jsonObject);
            filledAnswer = true;
        }

        return filledAnswer;
    }

    public boolean getRadio(String fieldType, int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        StringBuffer questionIds = new StringBuffer();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", fieldType);
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("result", "");
            jsonObject.put("comments", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (viewInstance.size() > 0) {
            RadioGroup radioGroup = (RadioGroup) viewInstance.get(pageQuesIndex);
            for (int i = 0; i < radioButtonArrayList.size(); i++) {
                // The RadioGroup's children must line up with radioButtonArrayList by index. A
                // RadioGroup keeps at most one of its direct RadioButton children checked, so this
                // list normally holds a single id.
                if (radioGroup.getChildAt(i) instanceof RadioButton) {
                    if (((RadioButton) radioGroup.getChildAt(i)).isChecked()) {
                        filledAnswer = true;
                        questionIds.append(radioButtonArrayList.get(i).getFieldOptionDetailsId() + ",");
                    }
                }
            }
            try {
                if (questionIds.length() > 1) {
                    questionIds.setLength(questionIds.length() - 1);
                }
                jsonObject.put("radioBoxIds", questionIds);
                if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                    EditText comments = (EditText) commentsList.get(pageQuesIndex);
                    try {
                        comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        comment = "";
                    }
                    jsonObject.put("comments", comment);
                }
                jsonArrayTotal.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                if (isManadatory.equalsIgnoreCase("y")) {
                    if (filledAnswer == false) {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                    } else {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                filledAnswer = true;
            }
        } else {
            try {
                jsonObject.put("radioBoxIds", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArrayTotal.put(jsonObject);
            filledAnswer = true;
        }

        return filledAnswer;
    }

    public boolean getSelectOption(int pageQuesIndex) {
        String comment;
        filledAnswer = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            // Unlike getCheckBox and getRadio, which take the field type as a parameter, this
            // reads it from the question model.
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");

            if (viewInstance.size() > 0) {
                // The spinner's adapter must hold FieldModel items, because the selected item is
                // cast to that type.
                Spinner selectSpinner = (Spinner) viewInstance.get(pageQuesIndex);
                FieldModel selFieldModel = (FieldModel) selectSpinner.getSelectedItem();
                String optionId = selFieldModel.getFieldOptionDetailsId();
                jsonObject.put("result", optionId);
                // An option id of "-1" marks the spinner entry that is not a real choice. It is
                // still sent as the result, but it leaves the question unanswered.
                if (!optionId.equals("-1")) {
                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (!filledAnswer) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return filledAnswer;
    }

    public boolean getCurrency(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");

            if (viewInstance.size() > 0) {
                EditText currencyEditText = (EditText) viewInstance.get(pageQuesIndex);
                String inputResult = currencyEditText.getText().toString().trim();
                String result;
                try {
                    // Currency and text-area results are sent Base64-encoded. Number, percentage,
                    // date and text-field results are sent as plain trimmed text. Keep each type's
                    // encoding as the receiver expects it.
                    result = Base64.encodeToString(currencyEditText.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    result = "";
                }
                jsonObject.put("result", result);
                if (!inputResult.isEmpty()) {

                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (!filledAnswer) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = false;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filledAnswer;
    }

    public boolean getDateFormat(int pageQuesIndex) {
        String comment;
        filledAnswer = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");


            String result = "";
            if (viewInstance.size() > 0) {
                EditText dateFormatEditText = (EditText) viewInstance.get(pageQuesIndex);
                result = dateFormatEditText.getText().toString().trim();
                jsonObject.put("result", result);
                // The emptiness test here uses the untrimmed text, while the result sent is
                // trimmed.
                if (!dateFormatEditText.getText().toString().isEmpty()) {

                    filledAnswer = true;
                }
                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (filledAnswer == false) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);
            }

            jsonArrayTotal.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return filledAnswer;
    }

    public boolean getMultipleText(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        JSONObject textMapJsonObject = new JSONObject();
        StringBuffer stringBuffer = new StringBuffer();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("comments", "");
            // The comment is attached before the views are inspected. That way even the entry
            // written when no views exist carries it.
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (viewInstance.size() > 0) {
            LinearLayout mainLayout = (LinearLayout) viewInstance.get(pageQuesIndex);
            for (int i = 0; i < multipleTextArrayList.size(); i++) {
                if (mainLayout.getChildAt(i) instanceof LinearLayout) {
                    LinearLayout childLayout = (LinearLayout) mainLayout.getChildAt(i);
                    // Each row must hold its EditText at child index 1; any other view there makes
                    // this cast throw. Every field, whether filled or empty, gets a key in
                    // multipleTextMap.
                    EditText multipleTextFields = (EditText) childLayout.getChildAt(1);
                    if (!multipleTextFields.getText().toString().trim().isEmpty()) {
                        filledAnswer = true;
                    } else {
                        filledAnswer = false;
                    }
                    try {
                        textMapJsonObject.put(multipleTextArrayList.get(i).getFieldOptionDetailsId(), multipleTextFields.getText().toString().trim());
                        // textMapIds lists the same option ids as the keys of multipleTextMap, in
                        // row order, joined by commas, e.g. "3,7".
                        stringBuffer.append(multipleTextArrayList.get(i).getFieldOptionDetailsId() + ",");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            try {
                if (stringBuffer.length() > 1) {
                    stringBuffer.setLength(stringBuffer.length() - 1);
                }

                jsonObject.put("multipleTextMap", textMapJsonObject);
                jsonObject.put("textMapIds", stringBuffer);
                jsonArrayTotal.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                if (isManadatory.equalsIgnoreCase("y")) {
                    if (!filledAnswer) {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                        scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                    } else {
                        mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                filledAnswer = true;
            }
        } else {
            try {
                jsonObject.put("multipleTextMap", textMapJsonObject);
                jsonObject.put("textMapIds", stringBuffer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArrayTotal.put(jsonObject);
            filledAnswer = true;
        }

        return filledAnswer;
    }

    public boolean getNumberField(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            if (viewInstance.size() > 0) {
                EditText numberEditText = (EditText) viewInstance.get(pageQuesIndex);
                // The number is sent as the trimmed text exactly as typed. It is not parsed or
                // range-checked here.
                jsonObject.put("result", numberEditText.getText().toString().trim());
                if (!numberEditText.getText().toString().trim().isEmpty()) {
                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (!filledAnswer) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            jsonObject.put("comments", "");
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filledAnswer;
    }

    public boolean getPercentageField(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            if (viewInstance.size() > 0) {
                EditText percentageEditText = (EditText) viewInstance.get(pageQuesIndex);
                jsonObject.put("result", percentageEditText.getText().toString().trim());
                if (!percentageEditText.getText().toString().trim().isEmpty()) {
                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (filledAnswer == false) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            jsonObject.put("comments", "");
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filledAnswer;
    }

    public boolean getTextField(int pageQuesIndex) {
        String comment;
        filledAnswer = false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");
            if (viewInstance.size() > 0) {
                EditText textFieldEditText = (EditText) viewInstance.get(pageQuesIndex);
                jsonObject.put("result", textFieldEditText.getText().toString().trim());
                if (!textFieldEditText.getText().toString().trim().isEmpty()) {
                    filledAnswer = true;
                }

                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (filledAnswer == false) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);

            }

            jsonArrayTotal.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return filledAnswer;
    }

    public boolean getTextArea(int pageQuesIndex) {
        String comment;
        filledAnswer = false;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId", pagefieldsList.get(pageQuesIndex).getQuestionId());
            jsonObject.put("fieldType", pagefieldsList.get(pageQuesIndex).getFieldType());
            jsonObject.put("checkBoxIds", "");
            jsonObject.put("textMapIds", "");
            jsonObject.put("comments", "");

            if (viewInstance.size() > 0) {
                EditText textEditText = (EditText) viewInstance.get(pageQuesIndex);
                String result = "";
                if (!textEditText.getText().toString().trim().isEmpty()) {
                    try {
                        // Only non-empty text is encoded. Blank input stays "" and leaves the
                        // question unanswered.
                        result = Base64.encodeToString(textEditText.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        result = "";
                    }
                    filledAnswer = true;
                }
                jsonObject.put("result", result);
                if (fromMethod.equalsIgnoreCase("next") || fromMethod.equalsIgnoreCase("submit")) {
                    if (isManadatory.equalsIgnoreCase("y")) {
                        if (filledAnswer == false) {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.VISIBLE);
                            scrollView.smoothScrollTo(0, mandatoryTV.get(pageQuesIndex).getTop());
                            filledAnswer = false;
                        } else {
                            mandatoryTV.get(pageQuesIndex).setVisibility(View.GONE);
                            filledAnswer = true;
                        }
                    } else {
                        filledAnswer = true;
                    }
                } else {
                    filledAnswer = true;
                }
            } else {
                jsonObject.put("result", "");
                filledAnswer = true;
            }
            if (isCommentsFieldRequired.equalsIgnoreCase("Y")) {
                EditText comments = (EditText) commentsList.get(pageQuesIndex);
                try {
                    comment = Base64.encodeToString(comments.getText().toString().trim().getBytes("UTF-8"), Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    comment = "";
                }
                jsonObject.put("comments", comment);
            }
            jsonArrayTotal.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return filledAnswer;
    }


    /*
     * Screen that shows a performance review form. It builds and sends review form
     * requests, sets up the bottom action buttons, handles the page spinner, draws the
     * filled-in employee details, and runs the web socket and weightage helpers.
     */


	public void createRequestObjectForSendingData() {
		sendData = new JSONObject();
		JSONObject reviewDetails = new JSONObject();

		try {
			reviewDetails.put("perfSchEmpId", perfSchEmpId);
			reviewDetails.put("loginEmpId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			reviewDetails.put("empType", empType);
			reviewDetails.put("emailId", emailId);
			reviewDetails.put("fromMethod", fromMethod);
			reviewDetails.put("pageNumber", currentPageNumber);
			reviewDetails.put("questionNumber", currentQuestion);
			reviewDetails.put("surveyURL", surveyURL);
			reviewDetails.put("randomId", randomId);
			reviewDetails.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			reviewDetails.put("responseDetails", jsonArray);


			sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
		    sendData.put("usn", HRSharedPreferences.getLoggedInUserName(PerformanceReviewForm.this));
			sendData.put("userServerURL", userServerUrl);
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmpUserId());
			sendData.put("appversion", HRSharedPreferences.getAppVersion(PerformanceReviewForm.this));
			sendData.put("deviceType", "android");

			// data1 chooses which model supplies the schedule ids, so that model must be set for
			// the screen it came from.
			if(data1.equalsIgnoreCase("waitingEvalutionScreen")){
				sendData.put("scheduledId", pendingReviewsDataModel.getPerformanceScheduleId());
				sendData.put("scheduledEmpId", pendingReviewsDataModel.getPerfScheduleEmpId());

			}else {
				sendData.put("scheduledId", performanceListModel.getScheduledId());
				sendData.put("scheduledEmpId", performanceListModel.getScheduledEmpId());

			}

			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
			sendData.put("dateFmt",   HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getDateFormat());
			sendData.put("reviewDetails", reviewDetails);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// When offline, sendData is still rebuilt and kept, and only the dialog is shown.
		isInternetPresent = connectionDetector.isConnectingToInternet();
		// check for Internet status
		if (isInternetPresent) {// Internet Connection is Present
			// make HTTP requests
			new SendReviewFormDataTask().execute();
		} else {
			// show alert dialog
			alertDialog
					.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog
					.setMessage(getResources()
							.getString(
									R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();
		}
	}

	public void createButtons(String buttons) {
		LinearLayout.LayoutParams params;
		// A string with no comma changes nothing. The split drops trailing empties, so "Save,"
		// gives one entry and weight 1.0. Five or more entries also leave the buttons as they
		// were.
		if (buttons.contains(",")) {

			String[] toFoundButtons = buttons.split(",");
			int buttonsLength = toFoundButtons.length;
			if (buttonsLength == 1) {
				 // Width 0 with a weight makes the LinearLayout share its width by weight: 1.0,
				 // 0.5, 0.3335 or 0.25 for one, two, three or four buttons.
				 params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
				params.setMargins(5, 5, 5, 5);

				// Matching uses contains on the whole string, so a label only has to appear
				// somewhere in it.
				if (buttons.contains("Save")) {
					save_btn.setLayoutParams(params);
					save_btn.setVisibility(View.VISIBLE);
				} else {
					save_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Submit")) {
					submit_btn.setVisibility(View.VISIBLE);
					submit_btn.setLayoutParams(params);
				} else {
					submit_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Previous")) {
					previous_btn.setLayoutParams(params);
					previous_btn.setVisibility(View.VISIBLE);
				} else {
					previous_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Next")) {
					next_btn.setLayoutParams(params);
					next_btn.setVisibility(View.VISIBLE);
				} else {
					next_btn.setVisibility(View.GONE);
				}

			} else if (buttonsLength == 2) {
				 params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
				params.setMargins(5, 5, 5, 5);

				if (buttons.contains("Save")) {
					save_btn.setLayoutParams(params);
					save_btn.setVisibility(View.VISIBLE);
				} else {
					save_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Submit")) {
					submit_btn.setVisibility(View.VISIBLE);
					submit_btn.setLayoutParams(params);
				} else {
					submit_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Previous")) {
					previous_btn.setLayoutParams(params);
					previous_btn.setVisibility(View.VISIBLE);
				} else {
					previous_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Next")) {
					next_btn.setLayoutParams(params);
					next_btn.setVisibility(View.VISIBLE);
				} else {
					next_btn.setVisibility(View.GONE);
				}

			} else if (buttonsLength == 3) {
				params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3335f);
				params.setMargins(5, 5, 5, 5);

				if (buttons.contains("Save")) {
					save_btn.setLayoutParams(params);
					save_btn.setVisibility(View.VISIBLE);
				} else {
					save_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Submit")) {
					submit_btn.setVisibility(View.VISIBLE);
					submit_btn.setLayoutParams(params);
				} else {
					submit_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Previous")) {
					previous_btn.setLayoutParams(params);
					previous_btn.setVisibility(View.VISIBLE);
				} else {
					previous_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Next")) {
					next_btn.setLayoutParams(params);
					next_btn.setVisibility(View.VISIBLE);
				} else {
					next_btn.setVisibility(View.GONE);
				}

				if (buttons.contains("Complete Probation")) {
					completeProbation_btn.setVisibility(View.VISIBLE);
					completeProbation_btn.setLayoutParams(params);
				}
				else {
					completeProbation_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Extend Probation")) {
					extendprobition_btn.setLayoutParams(params);
					extendprobition_btn.setVisibility(View.VISIBLE);
				} else {
					extendprobition_btn.setVisibility(View.GONE);
				}

			} else if (buttonsLength == 4) {

				 params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f);
				params.setMargins(5, 5, 5, 5);

				if (buttons.contains("Save")) {
					save_btn.setLayoutParams(params);
					save_btn.setVisibility(View.VISIBLE);
				} else {
					save_btn.setVisibility(View.GONE);
				}

				if (buttons.contains("Next")) {
					next_btn.setLayoutParams(params);
					next_btn.setVisibility(View.VISIBLE);
				} else {
					next_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Previous")) {
					previous_btn.setLayoutParams(params);
					previous_btn.setVisibility(View.VISIBLE);
				} else {
					previous_btn.setVisibility(View.GONE);
				}

				if (buttons.contains("Complete Probation")) {
					completeProbation_btn.setVisibility(View.VISIBLE);
					completeProbation_btn.setLayoutParams(params);
				}
				else {
					completeProbation_btn.setVisibility(View.GONE);
				}
				if (buttons.contains("Extend Probation")) {
					extendprobition_btn.setLayoutParams(params);
					extendprobition_btn.setVisibility(View.VISIBLE);
				} else {
					extendprobition_btn.setVisibility(View.GONE);
				}

			}

		}
	}

	public void submitRequestObjectForSendingData() {
		sendData = new JSONObject();
		JSONObject reviewDetails = new JSONObject();

		try {
			sendData.put("appversion", HRSharedPreferences.getAppVersion(PerformanceReviewForm.this));
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
			sendData.put("dateFmt",   HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getDateFormat());
			sendData.put("deviceType", "android");
			sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			sendData.put("userServerURL",userServerUrl);
			sendData.put("usn", HRSharedPreferences.getLoggedInUserName(PerformanceReviewForm.this));
			sendData.put("loginEmpUserId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmpUserId());
			if(data1.equalsIgnoreCase("waitingEvalutionScreen")){
				sendData.put("scheduledId", pendingReviewsDataModel.getPerformanceScheduleId());
				sendData.put("scheduledEmpId", pendingReviewsDataModel.getPerfScheduleEmpId());

			}else {
				sendData.put("scheduledId", performanceListModel.getScheduledId());
				sendData.put("scheduledEmpId", performanceListModel.getScheduledEmpId());

			}
			// Extension date and comments are added only when fromMethod equals "Extend
			// Probattion", ignoring case.
			if(fromMethod.equalsIgnoreCase("Extend Probattion")) {
				reviewDetails.put("extendedDate", extendedProbationDate);
				reviewDetails.put("extendedComments", probationComments);
			}

			reviewDetails.put("fromMethod", fromMethod);
			reviewDetails.put("perfSchEmpId", perfSchEmpId);
			reviewDetails.put("loginEmpId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			reviewDetails.put("emailId", emailId);
			reviewDetails.put("empType", empType);
			reviewDetails.put("fromMethod", fromMethod);
			reviewDetails.put("pageNumber", currentPageNumber);
			reviewDetails.put("questionNumber", currentQuestion);
			reviewDetails.put("surveyURL", surveyURL);
			reviewDetails.put("randomId", randomId);
			reviewDetails.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginEmployeeId());
			reviewDetails.put("employeeName", empname);
			reviewDetails.put("unitId", HRSharedPreferences.getLoggedInUserDetails(PerformanceReviewForm.this).getLoginUnitId());
			reviewDetails.put("startTime", "Fri, 19 Jan 2022 16:53:29 GMT+5:30");
			reviewDetails.put("endTime", "Fri, 21 Jan 2022 16:53:29 GMT+5:30");
			reviewDetails.put("type",type );
			reviewDetails.put("reviewPeriod",reviewPeriod );
			reviewDetails.put("framedHRURL",framedHRURL );

			// These five reviewer types send mgrReviewNewId. Every other empType reaches the next
			// branch and sends selfReviewId instead.
			if(empType.equalsIgnoreCase("manager")||empType.equalsIgnoreCase("peer")||empType.equalsIgnoreCase("reviewer")|| empType.equalsIgnoreCase("dottedLineMgr")|| empType.equalsIgnoreCase("directReports")) {
				reviewDetails.put("mgrReviewNewId", mgrReviewNewId);
				reviewDetails.put("employeePassOrNot", "");
			}else if(!empType.equalsIgnoreCase("manager")||!empType.equalsIgnoreCase("peer")||!empType.equalsIgnoreCase("reviewer")|| !empType.equalsIgnoreCase("dottedLineMgr")|| !empType.equalsIgnoreCase("directReports")){
				reviewDetails.put("selfReviewId", selfReviewId);
				reviewDetails.put("employeePassOrNot", "");

			}
			reviewDetails.put("responseDetails", jsonArray);
			sendData.put("reviewDetails", reviewDetails);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		isInternetPresent = connectionDetector.isConnectingToInternet();
		// check for Internet status
		if (isInternetPresent) {// Internet Connection is Present
			// make HTTP requests
			new SubmitReviewFormDataTask().execute();
		} else {
			// show alert dialog
			alertDialog
					.setTitle(getResources().getString(R.string.NoNetwork));
			alertDialog
					.setMessage(getResources()
							.getString(
									R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
			alertDialog.setPositiveButton(R.string.OK, null);
			alertDialog.show();
		}
	}

	public void callSpinner(Spinner viewSpinnerFieldValue, ArrayList<String> totalQuestions, int questionPosition) {
		final Spinner spinner = viewSpinnerFieldValue;


		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				fromMethod = "";
				check = check + 1;
				// the first selections are the spinners' own initial callbacks
				if (check > spinnerList.size()) {
					if(position>0){
						// Spinner entries are 1-based question numbers, so the entry "3" sets
						// currentQuestion to 2. A non-numeric entry throws NumberFormatException.
						// Position 0 never navigates.
						currentQuestion = Integer.valueOf(totalQuestions.get(position)) - 1;

						System.out.println("Question number"+currentQuestion);

						// The page number is the spinner's index in spinnerList. If the spinner is
						// not in the list, currentPageNumber keeps its old value.
						for (int i = 0; i < spinnerList.size(); i++) {
							if (spinner.equals(spinnerList.get(i)))
								currentPageNumber = i;
						}
						jsonArray = new JSONArray();
						jsonArray = getValuesFromForm();

						jsonFormDtaObject = new JSONObject();

						// The request goes out only when the form returned answers. Otherwise
						// fromMethod stays "" from the reset at the top of the callback.
						if (jsonArray.length() > 0) {
							fromMethod = "next";
							createRequestObjectForSendingData();
							System.out.println("jsonObject: "+jsonFormDtaObject.toString());
						}

					}

				}



			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

	}

	public void showReviewFilledEmpDetailsLayout(OtherResponseModel responseList) {

		LinearLayout employeeDetails = new LinearLayout(PerformanceReviewForm.this);
		employeeDetails.setOrientation(LinearLayout.VERTICAL);
		employeeDetails.setPadding(10, 0, 0, 0);

		RelativeLayout EmpDetailsRelativeLayout = new RelativeLayout(PerformanceReviewForm.this);
		EmpDetailsRelativeLayout.setPadding(0, 10, 0, 10);
		RelativeLayout.LayoutParams expandbleIconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ImageView expandbleIcon = new ImageView(PerformanceReviewForm.this);
		expandbleIcon.setImageDrawable(getResources().getDrawable(R.drawable.collapse_icon));
		// The id only has to be unique inside this block's own RelativeLayout, which is created
		// fresh on each call. RIGHT_OF rules need it to be set before they are added.
		expandbleIcon.setId(1);
		expandbleIconLayoutParams.setMargins(20, 0, 10, 0);
		expandbleIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		expandbleIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		expandbleIcon.setLayoutParams(expandbleIconLayoutParams);

		expandbleIconList.add(expandbleIcon);

		RelativeLayout.LayoutParams imageparam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageparam.addRule(RelativeLayout.RIGHT_OF, expandbleIcon.getId());
		imageparam.addRule(RelativeLayout.CENTER_VERTICAL);

		CircleImageView employeeImage = new CircleImageView(PerformanceReviewForm.this);
		employeeImage.setLayoutParams(imageparam);

		imageLoader.DisplayImage(responseList.getEmpImagePath(), loader, employeeImage);
		employeeImage.setId(View.generateViewId());

		expandbleIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// indexNumber is this icon's position in expandbleIconList, and the same index is
				// used in maxAndMinLayoutList, hidecommentsList and answerList. Those lists must
				// be filled in the same order, one entry per employee block.
				int i=0, indexNumber=0;;
				for (i=0; i<expandbleIconList.size();i++) {
					View countView=expandbleIconList.get(i);
					if(expandbleIcon.equals(countView)) {
						indexNumber =i;
					}

				}
				// expandedEmployeeAnswer is a single flag shared by all blocks, so a click toggles
				// from the last state set by any block, not by this one.
				if (expandedEmployeeAnswer) {

					// Collapsing does nothing while maxAndMinLayoutList is empty, and then the
					// flag and icon stay as they are.
					if(maxAndMinLayoutList.size() > 0){
						View maxAndMinLayout = maxAndMinLayoutList.get(indexNumber);
						View hideComment = hidecommentsList.get(indexNumber);
						View answerLayout = answerList.get(indexNumber);
						hideComment.setVisibility(View.GONE);
						maxAndMinLayout.setVisibility(View.GONE);
						answerLayout.setVisibility(View.GONE);
						expandedEmployeeAnswer = false;
						expandbleIcon.setImageDrawable(getResources().getDrawable(R.drawable.expand_icon));
					}
				} else {
					View maxAndMinLayout = maxAndMinLayoutList.get(indexNumber);
					View hideComment = hidecommentsList.get(indexNumber);
					View answerLayout = answerList.get(indexNumber);
					hideComment.setVisibility(View.VISIBLE);
					maxAndMinLayout.setVisibility(View.VISIBLE);
					answerLayout.setVisibility(View.VISIBLE);
					expandedEmployeeAnswer = true;
					expandbleIcon.setImageDrawable(getResources().getDrawable(R.drawable.collapse_icon));
				}
			}
		});

		RelativeLayout.LayoutParams employeeDetailsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		employeeDetailsLayoutParams.addRule(RelativeLayout.RIGHT_OF, employeeImage.getId());
		employeeDetailsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		employeeDetails.setLayoutParams(employeeDetailsLayoutParams);

		TextView employeeNameAndType = new TextView(PerformanceReviewForm.this);
		employeeNameAndType.setText(responseList.getEmployeeName()+" ( "+ responseList.getEmpType()+" ) ");
		employeeNameAndType.setTextColor(getResources().getColor(R.color.textcolor));
		employeeDetails.addView(employeeNameAndType);

		TextView employeeAnsweredOn = new TextView(PerformanceReviewForm.this);
		employeeAnsweredOn.setText(responseList.getAnsweredDate());

		answerHeadingTV = new TextView(PerformanceReviewForm.this);
		answerHeadingTV.setText(R.string.Answer);
		answerHeadingTV.setTextSize(17);
		answerHeadingTV.setTextColor(getResources().getColor(R.color.black));
		answerHeadingTV.setPadding(15, 5, 15, 15);
		answerHeadingTV.setBackground(getResources().getDrawable(R.drawable.custombackwhite));

		employeeDetails.addView(employeeAnsweredOn);
		// All three views must share this RelativeLayout, because the RIGHT_OF rules point at
		// sibling ids.
		EmpDetailsRelativeLayout.addView(expandbleIcon);
		EmpDetailsRelativeLayout.addView(employeeImage);
		EmpDetailsRelativeLayout.addView(employeeDetails);
		contentsLayout.addView(EmpDetailsRelativeLayout);
		contentsLayout.addView(answerHeadingTV);
		// The heading is what this block's icon hides and shows as its answer view, and it goes in
		// at the same index as the icon added above.
		answerList.add(answerHeadingTV);
	}

	public void setEditTextMaxLength(EditText editText, int length) {
		// This replaces every input filter already on the field, not only an earlier length limit.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(length);
		editText.setFilters(FilterArray);
	}

	/**
	 * Function to hide soft keyboard
	 * */
	public void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		// With no focused view, the keyboard is left as it is.
		if (view != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// ####### WEB SOCKET Part Starts ########

	private void start() {
		try {
			client = new OkHttpClient();
			// Example: "loginEmpId=7&perfSchEmpId=12&requestHeader=" followed by the system
			// http.agent property. This string is handed to the listener, not added to the URL.
			String loginEmployeeIdAndRequestHeader = "loginEmpId=" + loginEmpId + "&perfSchEmpId=" + perfSchEmpId + "&requestHeader=" + System.getProperty("http.agent");
			String wsURL = "";
			// An empty webSocketURL falls back to the URL stored in preferences.
			if (webSocketURL.isEmpty()) {
				wsURL = HRSharedPreferences.getWebSocketUrl(PerformanceReviewForm.this);
			} else {
				wsURL = webSocketURL;
			}
			Request request = new Request.Builder().url(wsURL).build();
			EchoWebSocketListener listener = new EchoWebSocketListener(PerformanceReviewForm.this, loginEmployeeIdAndRequestHeader);

			ws = client.newWebSocket(request, listener);

			// Shutting down the dispatcher's executor lets the process exit once the socket
			// closes, but any later async call on this client is rejected. A fresh client is built
			// on every start(), so repeated calls are not affected.
			client.dispatcher().executorService().shutdown();

			webSocketOpend = true;
		} catch (RejectedExecutionException rejectedExecutionException) {
		}
	}

	private String decodeBase64(String coded) {
		// If UTF-8 is unsupported, the result is an empty string. Malformed Base64 and null input
		// are not caught here.
		byte[] valueDecoded = new byte[0];
		try {
			byte[] d = coded.getBytes("UTF-8");
			valueDecoded = Base64.decode(d, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
		}
		// The bytes are decoded with the platform default charset.
		return new String(valueDecoded);
	}

	public void output(final String txt) {
		// Safe to call from any thread, because the print is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("print : " + txt);
			}
		});
	}

	// ####### WEB SOCKET Part Ends ########

	public boolean isWeightageValueAboveHundred() {
		boolean isValueAboveHundred = false;
		try {
			// A null or empty list counts as not above 100.
			if (goalMatrixWeightageFiledsSum != null && goalMatrixWeightageFiledsSum.size() > 0) {
				float sum = 0;
				for (int i = 0; i < goalMatrixWeightageFiledsSum.size(); i++) {
					String weightageWithOutPercentage = goalMatrixWeightageFiledsSum.get(i).getText().toString();
					float valueWithOutPercentage;
					// Text after the first "%" is ignored, so "40%" counts as 40. For example,
					// "40%" plus "60.5" sums to 100.5 and returns true, while exactly 100 returns
					// false.
					if (weightageWithOutPercentage.contains("%")) {
						String[] weightage = weightageWithOutPercentage.split("%");
						valueWithOutPercentage = Float.parseFloat(weightage[0]);
					} else {
						valueWithOutPercentage = Float.parseFloat(weightageWithOutPercentage);
					}
					sum += valueWithOutPercentage;
				}

				// Written as !(sum <= 100) so that a NaN sum, from an entry such as "NaN", also
				// counts as above 100.
				if (!(sum <= 100)) {
					isValueAboveHundred = true;
				} else {
					isValueAboveHundred = false;
				}
			}
		} catch (Exception e) {
			isValueAboveHundred = false;
		}
		return isValueAboveHundred;
	}


    /**
     * Shows one performance review. Three tasks each post sendData to an endpoint under userServerUrl
     * + ServiceUrls.subUrl: one loads, one saves and one submits. They share a single progress dialog.
     */


    /**
     * Loads the review from viewAndEditReview. It returns "Success", "Fail" or "Unavailable", and
     * onPostExecute branches on that string.
     */
    private class GetReviewFormTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";

            try {

                String weburl = userServerUrl + ServiceUrls.subUrl + "viewAndEditReview";

                String jsonString = CustomHttpClient.executeHttpPost(weburl, sendData);
                System.out.println("");

                // An empty reply, or the text "Unavailable" in any case, is treated as no
                // response.
                if (!jsonString.equalsIgnoreCase("Unavailable") && !jsonString.equals("")) {
                    currentReviewDataModel = new CurrentReviewDataModel(jsonString);

                    // Both the status code "200" and the status "success" are required, and each
                    // is compared case-insensitively. Anything else parsed from the reply is
                    // treated as "Fail".
                    if (currentReviewDataModel.getStatusCode().equalsIgnoreCase("200") && currentReviewDataModel.getStatus().equalsIgnoreCase("success")) {

                        result = "Success";

                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            return result;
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

                // check is reset to 0 after every successful load or save.
                check = 0;
                reviewdetailsLayout.setBackgroundResource(R.drawable.round_bg);
                contentsLayout.setBackgroundResource(R.drawable.round_bg);

                // mFromMethod is dereferenced here, so it must be set before this task runs.
                // "eSign" shows the sign page in landscape, and anything else shows the form in
                // portrait.
                if (mFromMethod.equalsIgnoreCase("eSign")){

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    String signUrl = currentReviewDataModel.getSignUrl();

                    WebView webView = new WebView(PerformanceReviewForm.this);
                    webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

                    //enable javascript
                    webView.getSettings().setJavaScriptEnabled(true);
                    // Returning false lets the WebView load every URL itself. Any URL that
                    // contains "logout" also sets the list screen's flag and finishes this
                    // activity.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            System.out.println("url:::" + url);
                            if (url.contains("logout")){
                                WaitningEvalutionsActivity.fromNextScreen = true;
                                finish();
                            }

                            return false;
                        }
                    });

                    //load the url
                    webView.loadUrl(signUrl);

                    // The sign page is added to mainLayout on top of whatever mainLayout already
                    // holds.
                    mainLayout.addView(webView);
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    showReviewForm();
                }



            } else if (result.equalsIgnoreCase("Fail")) {

                // A null Language is handled like English. Any other language hands the server
                // message to DeepLanguage instead of this dialog.
                if (Language != null){
                    if(!Language.equalsIgnoreCase("English")){
                        new DeepLanguage(PerformanceReviewForm.this, currentReviewDataModel.getMessage());
                    }else{
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(currentReviewDataModel.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                finish();
                            }
                        });
                        alertDialog.show();
                    }
                }else{
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(currentReviewDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // When the form cannot be loaded there is nothing to show, so OK closes the
                // screen.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
                alertDialog.show();
            }

        }

    }

    /**
     * Posts sendData to saveReviewDetails. The reply replaces currentReviewDataModel, the same
     * field the load task fills.
     */
    private class SendReviewFormDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";

            try {

                String weburl = userServerUrl + ServiceUrls.subUrl + "saveReviewDetails";

                String jsonString = CustomHttpClient.executeHttpPost(weburl, sendData);
                System.out.println("");

                if (!jsonString.equalsIgnoreCase("Unavailable") && !jsonString.equals("")) {
                    currentReviewDataModel = new CurrentReviewDataModel(jsonString);

                    if (currentReviewDataModel.getStatusCode().equalsIgnoreCase("200") && currentReviewDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "Success";
                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            return result;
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
                check = 0;
                // A "previous" save rebuilds the form at once with no dialog. Any other value
                // shows the success dialog, but only "next" and "save" rebuild the form when OK is
                // pressed. Other values just close the dialog.
                if (!fromMethod.equalsIgnoreCase("previous")){

                    if (Language != null){
                        if(!Language.equalsIgnoreCase("English")){
                          new DeeplLanguageDForAlerts().execute(currentReviewDataModel.getMessage());
                        }else{
                            saveAlertdialog.setTitle(getResources().getString(R.string.Success));
                            saveAlertdialog.setMessage(currentReviewDataModel.getMessage());
                            saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    if (fromMethod.equalsIgnoreCase("next")) {

                                        // Views are removed and the tracking lists are cleared
                                        // before showReviewForm runs again, so the rebuilt form
                                        // does not sit beside stale views or stale list entries.
                                        reviewdetailsLayout.removeAllViews();
                                        contentsLayout.removeAllViews();
                                        viewInstance.clear();
                                        mandatoryTV.clear();
                                        commentsList.clear();

                                        showReviewForm();
                                        // After the rebuild the form scrolls back to its top.
                                        scrollView.smoothScrollTo(0, 0);

                                    } else if (fromMethod.equalsIgnoreCase("save")) {
                                        reviewdetailsLayout.removeAllViews();
                                        contentsLayout.removeAllViews();
                                        viewInstance.clear();
                                        mandatoryTV.clear();
                                        commentsList.clear();

                                        showReviewForm();
                                        scrollView.smoothScrollTo(0, 0);
                                    }
                                }
                            });
                            saveAlertdialog.show();
                        }
                    }else{
                        saveAlertdialog.setTitle(getResources().getString(R.string.Success));
                        saveAlertdialog.setMessage(currentReviewDataModel.getMessage());
                        saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                if (fromMethod.equalsIgnoreCase("next")) {

                                    reviewdetailsLayout.removeAllViews();
                                    contentsLayout.removeAllViews();
                                    viewInstance.clear();
                                    mandatoryTV.clear();
                                    commentsList.clear();

                                    showReviewForm();
                                    scrollView.smoothScrollTo(0, 0);

                                } else if (fromMethod.equalsIgnoreCase("save")) {
                                    reviewdetailsLayout.removeAllViews();
                                    contentsLayout.removeAllViews();
                                    viewInstance.clear();
                                    mandatoryTV.clear();
                                    commentsList.clear();

                                    showReviewForm();
                                    scrollView.smoothScrollTo(0, 0);
                                }
                            }
                        });
                        saveAlertdialog.show();
                    }

                } else {
                    // A "previous" save rebuilds the form straight away, clearing the same views
                    // and lists as the dialog paths do.
                    reviewdetailsLayout.removeAllViews();
                    contentsLayout.removeAllViews();
                    viewInstance.clear();
                    commentsList.clear();
                    mandatoryTV.clear();

                    showReviewForm();
                    scrollView.smoothScrollTo(0, 0);
                }

            }else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null){
                    if(!Language.equalsIgnoreCase("English")){
                        new DeepLanguage(PerformanceReviewForm.this, currentReviewDataModel.getMessage());
                    }else{
                        saveAlertdialog.setTitle(getResources().getString(R.string.Alert));
                        saveAlertdialog.setMessage(currentReviewDataModel.getMessage());
                        saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                finish();
                            }
                        });
                        saveAlertdialog.show();
                    }
                }else{
                    saveAlertdialog.setTitle(getResources().getString(R.string.Alert));
                    saveAlertdialog.setMessage(currentReviewDataModel.getMessage());
                    saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                    saveAlertdialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                saveAlertdialog.setTitle(getResources().getString(R.string.LoadingFailed));
                saveAlertdialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                // A save that gets no usable reply only closes the dialog, so the form and the
                // entered data stay on screen. A "Fail" reply, by contrast, finishes the activity.
                saveAlertdialog.setPositiveButton(R.string.OK, null);
                saveAlertdialog.show();
            }

        }
    }

    /**
     * Posts the form to submitReviewDetails. The reply goes into submitReviewDataModel, which
     * leaves currentReviewDataModel, the loaded form data, unchanged.
     */
    private class SubmitReviewFormDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";

            try {

                String weburl = userServerUrl + ServiceUrls.subUrl + "submitReviewDetails";

                String jsonString = CustomHttpClient.executeHttpPost(weburl, sendData);
                System.out.println("" + jsonString);

                if (!jsonString.equalsIgnoreCase("Unavailable") && !jsonString.equals("")) {
                    submitReviewDataModel = new CurrentReviewDataModel(jsonString);


                    if (submitReviewDataModel.getStatusCode().equalsIgnoreCase("200") && submitReviewDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "Success";
                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            return result;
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

                if (Language != null){
                    if(!Language.equalsIgnoreCase("English")){
                        new DeeplLanguageDForSubmitReviewAlerts().execute(submitReviewDataModel.getMessage());
                    }else{
                        submitAlertDialog.setTitle(getResources().getString(R.string.Success));
                        submitAlertDialog.setMessage(submitReviewDataModel.getMessage());
                        submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // fromWhichScreen defaults to "", so it is never null here. Any
                                // value other than "waitingEvalutionScreen" returns to
                                // MyPerformanceListActivity.
                                if (fromWhichScreen.equalsIgnoreCase("waitingEvalutionScreen")){
                                    Intent intent = new Intent(getApplicationContext(), WaitningEvalutionsActivity.class);
                                    // The static flag is set before startActivity so that the
                                    // target can read it when it comes back to the front.
                                    WaitningEvalutionsActivity.fromNextScreen = true;
                                    // With CLEAR_TOP, if the target is already in the task, the
                                    // activities above it, including this one, are removed.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(getApplicationContext(), MyPerformanceListActivity.class);
                                    MyPerformanceListActivity.fromPerformanceFormFillingActivity = true;
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }
                        });
                        submitAlertDialog.show();
                    }

                }else{
                    submitAlertDialog.setTitle(getResources().getString(R.string.Success));
                    submitAlertDialog.setMessage(submitReviewDataModel.getMessage());
                    submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            if (fromWhichScreen.equalsIgnoreCase("waitingEvalutionScreen")){
                                Intent intent = new Intent(getApplicationContext(), WaitningEvalutionsActivity.class);
                                WaitningEvalutionsActivity.fromNextScreen = true;
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getApplicationContext(), MyPerformanceListActivity.class);
                                MyPerformanceListActivity.fromPerformanceFormFillingActivity = true;
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    });
                    submitAlertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null){
                    if(!Language.equalsIgnoreCase("English")){
                        new DeepLanguage(PerformanceReviewForm.this, submitReviewDataModel.getMessage());
                    }else{
                        submitAlertDialog.setTitle(getResources().getString(R.string.Alert));
                        submitAlertDialog.setMessage(submitReviewDataModel.getMessage());
                        submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // A rejected submit only closes the dialog, so the user stays on
                                // the form and can correct it and submit again.
                                arg0.dismiss();
                            }
                        });
                        submitAlertDialog.show();
                    }

                }else{
                    submitAlertDialog.setTitle(getResources().getString(R.string.Alert));
                    submitAlertDialog.setMessage(submitReviewDataModel.getMessage());
                    submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    submitAlertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                submitAlertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                submitAlertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                submitAlertDialog.setPositiveButton(R.string.OK, null);
                submitAlertDialog.show();
            }
        }
    }


    /**
     * This method is used to check the mandatory fields added in the Goal matrix weightage options for high,medium and low levels.
     * If those are "Y", compulsion is applied to enter amount values in the specified fields. Otherwise, no compulsion is required,
     *
     * @return true if a mandatory weightage field is left empty
     */
    public boolean isWeightageFieldMandatory() {
        boolean boolValue = false;

        try {

            // A null or empty flag list means nothing is mandatory, so the result is false.
            if (goalMatrixWeightageMandatory != null && goalMatrixWeightageMandatory.size() > 0) {

                for (int i = 0; i < goalMatrixWeightageMandatory.size(); i++) {

                    // Fields and flags are paired by index, and the flag list sets the loop count,
                    // so goalMatrixWeightageFiledsSum needs at least as many entries. If it is
                    // shorter, get(i) throws, the catch below swallows it, and the result reached
                    // so far is returned. For example, flags ["Y","N"] with fields ["", ""] gives
                    // true, while flags ["N","Y"] with fields ["", "5"] gives false.
                    String value = goalMatrixWeightageFiledsSum.get(i).getText().toString();
                    String goalMatrixWeightageMandatoryVal = goalMatrixWeightageMandatory.get(i);

                    // Only a truly empty string counts as missing. Text of a single space, such as
                    // the date picker's Clear leaves, counts as filled. The flag is matched
                    // case-insensitively, so "y" and "Y" both mark a field as mandatory.
                    if (value.isEmpty() && goalMatrixWeightageMandatoryVal.equalsIgnoreCase("y")){
                        boolValue = true;
                    }
                }

            }
        } catch (Exception e) {

        }

        return boolValue;
    }



    /**
     * Translates one message through the DeepL translate endpoint into the language named by
     * Language. It shows the result, or the message itself if that fails, in the submit dialog,
     * and OK navigates back to the originating list.
     */
    private class DeeplLanguageDForSubmitReviewAlerts extends AsyncTask<String, Void, String> {

        String text = "";


        @Override
        protected String doInBackground(String... strings) {


            StringBuilder response = new StringBuilder();
            String finalResponse = response.toString();
            String finalResponse1 = "Unavailable";
            HttpURLConnection connection = null;

            JSONObject jsonBody = new JSONObject();
            try {
                JSONArray texts = new JSONArray();
                // Only one text is sent, so the reply is read from translations[0] below.
                texts.put(strings[0]);
                text = strings[0];
                jsonBody.put("text", texts);
                // When Language is null, the body carries only "text" and no target_lang.
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            jsonBody.put("target_lang", "es");
                            break;

                        case "Hungarian":
                            jsonBody.put("target_lang", "hu");
                            break;

                        case "French":
                            jsonBody.put("target_lang", "fr");
                            break;

                        case "German":
                            jsonBody.put("target_lang", "de");
                            break;

                        case "Chinese (Traditional)":
                            jsonBody.put("target_lang", "zh-Hant");
                            break;

                        case "Chinese (Simplified)":
                            jsonBody.put("target_lang", "zh-Hans");
                            break;

                        // Any other name, including "English", maps to "en".
                        default:

                            jsonBody.put("target_lang", "en");

                            break;


                    }
                }

            } catch (JSONException e) {
                // A JSON error while building the body is rethrown unchecked, so the task fails
                // instead of returning "fail".
                throw new RuntimeException(e);
            }

            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);
                try (OutputStream outputStream = connection.getOutputStream()) {
                    byte[] input = jsonBody.toString().getBytes();
                    outputStream.write(input);
                    outputStream.flush();
                }
                // Only a 200 reply is read. Any other status leaves finalResponse empty, which
                // gives "fail".
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        response = new StringBuilder();
                        String responseLine = null;
                        while ((responseLine = br.readLine()) != null) {
                            response.append(responseLine);
                        }
                        finalResponse = response.toString();
                    }
                }
                if (finalResponse == null || finalResponse.equalsIgnoreCase("Unavailable") || finalResponse.equals("")) {
                    finalResponse1 = "fail";
                } else {
                    JSONObject jsonObject = new JSONObject(finalResponse);
                    JSONArray translationsArray = jsonObject.getJSONArray("translations");
                    // Only the first translation is used, matching the single text sent.
                    JSONObject translationObject = translationsArray.getJSONObject(0);
                    text = translationObject.getString("text");
                    finalResponse1 = "Success";
                }


            } catch (Exception e) {
                // Network and parse errors end here. The result then stays "Unavailable", or
                // "fail" if that was already set.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }





            // One of "Success", "fail" or "Unavailable". onPostExecute shows text for any of them.
            return finalResponse1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed on every outcome. On anything but "Success" the untranslated message is
            // shown.
            progressDialog.dismiss();
            if (text != null) {
                submitAlertDialog.setTitle(getResources().getString(R.string.Success));
                submitAlertDialog.setMessage(text);
                submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // fromWhichScreen picks which screen to return to. The static flag on that
                        // screen is set before it is started.
                        if (fromWhichScreen.equalsIgnoreCase("waitingEvalutionScreen")) {
                            Intent intent = new Intent(getApplicationContext(), WaitningEvalutionsActivity.class);
                            WaitningEvalutionsActivity.fromNextScreen = true;
                            // Clear the activity stack
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), MyPerformanceListActivity.class);
                            MyPerformanceListActivity.fromPerformanceFormFillingActivity = true;
                            // Clear the activity stack
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                    }
                });
                submitAlertDialog.show();
            }
        }
    }


    /**
     * Builds the same translation request as the submit variant. It shows the result, or the
     * message itself if that fails, in the save dialog and does not touch progressDialog.
     */
    public class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {

        String text = "";

        @Override
        protected String doInBackground(String... params) {
            StringBuilder response = new StringBuilder();
            String finalResponse = response.toString();
            String finalResponse1 = "Unavailable";
            HttpURLConnection connection = null;

            JSONObject jsonBody = new JSONObject();
            try {
                JSONArray texts = new JSONArray();
                texts.put(params[0]);
                text = params[0];
                jsonBody.put("text", texts);
                if (Language != null) {
                    switch (Language) {
                        case "Spanish":
                            jsonBody.put("target_lang", "es");
                            break;

                        case "Hungarian":
                            jsonBody.put("target_lang", "hu");
                            break;

                        case "French":
                            jsonBody.put("target_lang", "fr");
                            break;

                        case "German":
                            jsonBody.put("target_lang", "de");
                            break;

                        case "Chinese (Traditional)":
                            jsonBody.put("target_lang", "zh-Hant");
                            break;

                        case "Chinese (Simplified)":
                            jsonBody.put("target_lang", "zh-Hans");
                            break;

                        default:

                            jsonBody.put("target_lang", "en");

                            break;


                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            try {
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);
                try (OutputStream outputStream = connection.getOutputStream()) {
                    byte[] input = jsonBody.toString().getBytes();
                    outputStream.write(input);
                    outputStream.flush();
                }
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                        response = new StringBuilder();
                        String responseLine = null;
                        while ((responseLine = br.readLine()) != null) {
                            response.append(responseLine);
                        }
                        finalResponse = response.toString();
                    }
                }
                if (finalResponse == null || finalResponse.equalsIgnoreCase("Unavailable") || finalResponse.equals("")) {
                    finalResponse1 = "fail";
                } else {
                    JSONObject jsonObject = new JSONObject(finalResponse);
                    JSONArray translationsArray = jsonObject.getJSONArray("translations");
                    JSONObject translationObject = translationsArray.getJSONObject(0);
                    text = translationObject.getString("text");
                    finalResponse1 = "Success";
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }





            return finalResponse1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (text != null) {
                saveAlertdialog.setTitle(getResources().getString(R.string.Success));
                saveAlertdialog.setMessage(text);
                saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        // "next" and "save" take the same steps. Any other fromMethod just closes
                        // the dialog. fromMethod must be non-null before OK is pressed.
                        if (fromMethod.equalsIgnoreCase("next")) {
                            // Layouts and the three view lists are emptied before showReviewForm
                            // runs, so the rebuilt form does not stack on the old one.
                            reviewdetailsLayout.removeAllViews();
                            contentsLayout.removeAllViews();
                            viewInstance.clear();
                            mandatoryTV.clear();
                            commentsList.clear();
                            showReviewForm();
                            // Returns to the top of the rebuilt form.
                            scrollView.smoothScrollTo(0, 0);

                        }
                        else if(fromMethod.equalsIgnoreCase("save"))
                        {
                            reviewdetailsLayout.removeAllViews();
                            contentsLayout.removeAllViews();
                            viewInstance.clear();
                            mandatoryTV.clear();
                            commentsList.clear();
                            showReviewForm();
                            scrollView.smoothScrollTo(0, 0);
                        }


                    }
                });
                saveAlertdialog.show();
            }
        }
    }

    /**
     * Reformats the watched field as whole-number currency in the device's default locale after
     * every edit.
     */
    public class MoneyTextWatcher implements TextWatcher {

        // Store weak reference of EditText to avoid any leak.
        private final WeakReference<EditText> editTextWeakReference;
        private String current = "";

        public MoneyTextWatcher(EditText editText) {
            editTextWeakReference = new WeakReference<EditText>(editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Strips everything but digits, parses the rest and writes back the formatted amount.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            //  get the referencing edit text
            EditText editText = editTextWeakReference.get();

            // return if text not changed
            if (editable.toString().equals(current)) {
                // Matches when the text is the value this watcher last wrote, so it is not
                // reformatted again.
                return;
            }

            //  otherwise we remove listener first
            editText.removeTextChangedListener(this);

            //  then format edit text
            // everything but digits (currency symbol, separators, whitespace)
            String ignoreChar = "[^\\d]";

            // clean string
            String cleanString = editable.toString().replaceAll(ignoreChar, "");

            // Input with no digits, e.g. a cleared field, cannot be parsed. parsed stays 0, so the
            // field shows a formatted zero.
            double parsed = 0;
            try {
                // For example, "$1,2345" cleans to "12345" and parses to 12345.0. A typed decimal
                // point is stripped too, so "12.50" becomes 1250.
                parsed = Double.parseDouble(cleanString);
            } catch (NumberFormatException nfe) {
                // nothing to do here, parsed stays 0
            }

            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            // No fraction digits are shown. In a US English locale, 12345 is written as "$12,345".
            formatter.setMaximumFractionDigits(0);
            String formatted = formatter.format(parsed);
            // Recorded before setText so the early-return check sees this exact string.
            current = formatted;
            editText.setText(formatted);
            // Moves the caret to the end so the next typed digit appends after reformatting.
            editText.setSelection(formatted.length());

            // Re-attached only after setText, so this watcher's own edit does not call it again.
            editText.addTextChangedListener(this);



        }
    }

}
