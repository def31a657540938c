/*
 * Shows one time-off request from the inbox and lets the logged-in employee approve it, reject it
 * or, as a reviewer, forward it, and download its attachments. onCreate parses the request from an
 * intent extra, then runs initializeUi, uIClickActions and setDataToUI. A button press stores the
 * action in approvalStatus, and createApproveOrRejectObject packs it with session values into
 * sendData. ApproveOrRejectTask posts that body and reports the outcome, translating the message
 * first when the saved language is not English. A download click records the chosen file in fields
 * that DownloadTask reads to save it under Downloads, after which openPdfFromRaw opens the
 * downloads view.
 */
package com.RaldaVex.sutihr.fragments.Inbox;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.ApproveRejectDataModel;
import com.RaldaVex.sutihr.models.ApproversModel;
import com.RaldaVex.sutihr.models.DatesModel;
import com.RaldaVex.sutihr.models.DocDataModel;
import com.RaldaVex.sutihr.models.InboxModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveRejectActivity extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * The request being shown, parsed from the "selectedTimeOffObject" extra in onCreate. Every
     * display method and both server requests read from it, so it must be set before
     * uIClickActions and setDataToUI run.
     */
    InboxModel inboxModel;

    TextView userNameTextView, status, timeOffName, requestedBy, fromDate, halfdayOntv, halfdaytv, duration, requestedDate,
            home;
    private TextView main_toolbar_title;
    CircleImageView profile_image;
    EditText commentText;
    /**
     * Holds one of "forward", "approve" or "reject". The click listeners set it just before
     * createApproveOrRejectObject copies it into the request body.
     */
    String approvalStatus;
    TextView approveTv, rejectTv, jobTitle;

    LinearLayout approverImage, approversLayout, datesOnVerticalLayout, dateOnWholeLayout, timeOffNameUsedForLayout;
    TextView timeOffNameUsedFor;
    ImageView approveImg, rejectImg;

    AlertDialog.Builder alertDialog;
    Dialog progressDialog;

    ConnectionDetector connectionDetector;
    boolean isInternetPresent;

    /**
     * ApproveOrRejectTask writes this on its background thread, and onPostExecute and the
     * approval-count save read it. It is assigned only when the server returned a non-empty reply
     * other than "Unavailable". That is also the only way a "Success" or "Fail" result can arise,
     * so both of those branches can rely on it.
     */
    ApproveRejectDataModel approveRejectDataModel;
    String message, dateFormate, userServerUrl, employeeType, loginEmployeeId,
            usn, unitId, appVersion, loginEmployeeUserId, deviceModel, photoURL, userPhoto, unitHoursFormat, Language;

    TableLayout approversTableLayout;
    LinearLayout documentLayout, documentNamesLayout;
    private RelativeLayout reviewerLayout, rejectLayout, approverLayout1;

    /**
     * Extensions that assignValuesToDocumentsUI matches ignoring case. Each index lines up with
     * the drawable at the same index in documentIcons, so the two arrays must be edited together.
     */
    String[] documentIconString;
    int[] documentIcons;
    /**
     * A download-icon click sets these together with selectedLeaveDocId.
     * createRequestObjectTodownloadFile reads them, and so does DownloadTask on both its
     * background and main-thread steps. A second click before the first download ends overwrites
     * them.
     */
    String selectedFileName, selectedFileExtension;
    private boolean Notification;
    /**
     * The request's attachments. downloadImageList holds the download icon for each entry at the
     * same index, which is how a click is mapped back to its document.
     */
    ArrayList<DocDataModel> uplodedFilesList;
    ArrayList<ImageView> downloadImageList;
    String selectedLeaveDocId;
    TextView reason;

    /**
     * onCreate starts these as empty lists but then replaces them with the model's lists, which
     * may be null. setDataToUI checks for null before using either one.
     */
    ArrayList<DatesModel> datesList;
    ArrayList<ApproversModel> workFolwApproversList;

    /**
     * createApproveOrRejectObject rebuilds this body on each button press, and ApproveOrRejectTask
     * reads it in the background, so the task posts the body from the most recent press.
     */
    JSONObject sendData;
    public ImageLoader imageLoader;
    /**
     * Nothing in this class assigns it again, so ApproveOrRejectTask logs the request URL and the
     * raw response on every call.
     */
    boolean isProductionServerUrl = false;

    /**
     * Stays true until setDataToUI finds the logged-in employee listed as a reviewer. Once it is
     * false, later approver rows no longer change which action buttons are shown.
     */
    private boolean reviewerPerson = true;

    LinearLayout partialTimeHoursLT;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.approvereject);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        connectionDetector = new ConnectionDetector(this);

        // One builder serves every alert on this screen. Each use sets the title, message and
        // positive button again. Because it is not cancelable, the user must press the button to
        // close an alert.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alertDialog.setCancelable(false);

        // photoURL is used as a prefix: an employee id is appended to it to form each profile
        // image address.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        photoURL = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getPhotoUrl();
        Bundle bundle = getIntent().getExtras();

        workFolwApproversList = new ArrayList<>();
        datesList = new ArrayList<>();
        imageLoader = new ImageLoader(ApproveRejectActivity.this);

        // Without extras, nothing is parsed or wired up, and only the inflated layout remains,
        // with no data and no click handlers.
        if (bundle != null) {
            String objStr = bundle.getString("selectedTimeOffObject");
            Notification = bundle.getBoolean("Notification");
            Gson gson = new Gson();
            Type type = new TypeToken<InboxModel>() {
            }.getType();
            inboxModel = gson.fromJson(objStr, type);

            // Replaces the empty lists created above with the model's own lists.
            workFolwApproversList = inboxModel.getWorkFlowApproversList();
            datesList = inboxModel.getDatesList();

            // The saved language decides whether result messages are translated. Only "English",
            // compared ignoring case, skips the translation paths in ApproveOrRejectTask.
            SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
            Language = prefs.getString("Language", "");


            // Order matters here, because uIClickActions and setDataToUI use the views that
            // initializeUi looks up.
            initializeUi();

            uIClickActions();

            setDataToUI();

        }
    }

    /**
     * Looks up the views and loads the session values that the download URL needs. The icon arrays
     * set here must exist before setDataToUI builds the attachment list.
     */
    public void initializeUi() {

        progressDialog = RaldavexProgress.CustomProgress(ApproveRejectActivity.this);

        toolbar = (Toolbar) findViewById(R.id.approveToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        // For example, "pdf" sits at index 5, so it picks documentIcons[5], which is pdf_icon.
        documentIconString = new String[]{"doc", "docx", "jpg", "jpeg", "png", "pdf", "rtf", "zip", "xls", "xlsx"};

        documentIcons = new int[]{R.drawable.word_icon, R.drawable.word_icon, R.drawable.jpg_icon,
                R.drawable.jpg_icon, R.drawable.jpg_icon, R.drawable.pdf_icon, R.drawable.rtf_icon, R.drawable.zip_icon,
                R.drawable.xls_icon, R.drawable.xls_icon};

        userNameTextView = (TextView) findViewById(R.id.userNameTextView);
        reason = (TextView) findViewById(R.id.reason);

        profile_image = (CircleImageView) findViewById(R.id.profile_image);

        status = (TextView) findViewById(R.id.status);
        datesOnVerticalLayout = (LinearLayout) findViewById(R.id.datesOnVertivalLayout);
        dateOnWholeLayout = (LinearLayout) findViewById(R.id.dateOnWholeLayout);
        reviewerLayout = (RelativeLayout) findViewById(R.id.reviewerLayout);
        rejectLayout = (RelativeLayout) findViewById(R.id.rejectLayout);
        approverLayout1 = (RelativeLayout) findViewById(R.id.approverLayout1);

        fromDate = (TextView) findViewById(R.id.fromdate);

        timeOffName = (TextView) findViewById(R.id.timeOffName);
        timeOffNameUsedFor = (TextView) findViewById(R.id.timeOffNameUsedFor);
        timeOffNameUsedForLayout = (LinearLayout) findViewById(R.id.timeOffNameUsedForLayout);
        requestedBy = (TextView) findViewById(R.id.requestedBy);
        duration = (TextView) findViewById(R.id.duration);
        requestedDate = (TextView) findViewById(R.id.requestedDate);

        commentText = (EditText) findViewById(R.id.commentText);
        commentText.setTextColor(getResources().getColor(R.color.black));


        approveTv = findViewById(R.id.approve);
        jobTitle = findViewById(R.id.jobTitle);
        halfdayOntv = findViewById(R.id.halfdayOntv);
        halfdaytv = findViewById(R.id.halfdaytv);
        approveTv.setText(R.string.Approve);
        rejectTv = findViewById(R.id.reject);
        main_toolbar_title = findViewById(R.id.main_toolbar_title);
        rejectTv.setText(R.string.Reject);

        documentLayout = (LinearLayout) findViewById(R.id.documentsLayout);
        documentNamesLayout = (LinearLayout) findViewById(R.id.documentsNamesLayout);

        // These cached values feed the download URL in createRequestObjectTodownloadFile. The
        // approve/reject body instead reads the same values afresh from HRSharedPreferences.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        employeeType = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getemployeeType();
        userPhoto = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getPhotoUrl();
        unitHoursFormat = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitHoursFormat();
        loginEmployeeId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId();
        dateFormate = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat();
        usn = HRSharedPreferences.getLoggedInUserName(getApplicationContext());
        unitId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId();
        appVersion = HRSharedPreferences.getAppVersion(getApplicationContext());
        loginEmployeeUserId = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId();
        deviceModel = HRSharedPreferences.getDeviceModel(getApplication());


    }

    private static boolean isCharAllowed(char ch) {
        return Character.isLetterOrDigit(ch) || Character.isSpaceChar(ch);
    }


    /**
     * Each of the three handlers disables its own button for 2000 ms and re-enables it through a
     * Handler on the main thread. As a result, a double tap within that window sends only one
     * request.
     */
    public void uIClickActions() {

        reviewerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviewerLayout.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reviewerLayout.setEnabled(true);
                    }
                }, 2000);

                // The reviewer layout that receives this click is made visible only by
                // setDataToUI, and only when the logged-in employee is a reviewer on the request.
                approvalStatus = "forward";
                createApproveOrRejectObject();

            }
        });
        approveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approveTv.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        approveTv.setEnabled(true);
                    }
                }, 2000);
                approvalStatus = "approve";
                createApproveOrRejectObject();
            }
        });
        rejectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rejectTv.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rejectTv.setEnabled(true);
                    }
                }, 2000);

                // This is set before validation, so a blocked reject still leaves approvalStatus
                // as "reject" until the next press.
                approvalStatus = "reject";

                // Only a completely empty comment blocks the reject. A comment of spaces passes
                // this check, but createApproveOrRejectObject trims it before sending, so the
                // server receives an empty reason.
                if (commentText.getText().toString().isEmpty()) {

                    commentText.setError(getResources().getString(R.string.Pleaseprovidethereasonbeforeyoureject));
                    commentText.requestFocus();
                } else {
                    createApproveOrRejectObject();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The back arrow sets this to true, whereas a successful submission sets it to
                // false before finishing.
                InboxFragment.isfirstscreen = true;
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fills the header fields from inboxModel, then the attachment list, the per-day breakdown and
     * the approver table. Each string getter is followed by isEmpty, so the model must supply
     * non-null strings. Empty values show "---", except requestedBy, which is left blank.
     */
    public void setDataToUI() {

        // The avatar address is photoURL followed by the employee id, and user_default is the
        // placeholder given to the loader.
        imageLoader.DisplayImage(photoURL + inboxModel.getEmpId(), R.drawable.user_default, profile_image);

        userNameTextView.setText(inboxModel.getEmployeeName());
        jobTitle.setText(inboxModel.getApproverDepartmentName());
        if (!inboxModel.getStatusValue().isEmpty()) {
            status.setText(inboxModel.getStatusValue());
        } else {
            status.setText("---");
        }


        if (!inboxModel.getLeaveTypeName().isEmpty()) {
            timeOffName.setText(inboxModel.getLeaveTypeName());
        } else {
            timeOffName.setText("---");
        }

        // The "used for" row appears only when this flag string equals "true", ignoring case. Any
        // other value hides the row.
        if (inboxModel.getShowUseTimeOffFor().equalsIgnoreCase("true")) {
            timeOffNameUsedForLayout.setVisibility(View.VISIBLE);
            if (inboxModel.getAnotherTimeOffName().isEmpty()) {
                timeOffNameUsedFor.setText("---");
            } else {
                timeOffNameUsedFor.setText(inboxModel.getAnotherTimeOffName());
            }

        } else {
            timeOffNameUsedForLayout.setVisibility(View.GONE);
        }

        if (!inboxModel.getRequestedBy().isEmpty()) {
            requestedBy.setText(inboxModel.getRequestedBy());
        } else {
            requestedBy.setText("");
        }

        if (!inboxModel.getFromDate().isEmpty()) {
            // Only the from-date is checked, so a set from-date with an empty to-date shows text
            // ending in " to ".
            fromDate.setText(inboxModel.getFromDate() + " to " + inboxModel.getToDate());
        } else {
            fromDate.setText("---");
        }
        // The half-day label and its value are shown or hidden together.
        if (!inboxModel.getHalfDayDate().isEmpty()) {
            halfdayOntv.setText(inboxModel.getHalfDayDate());
            halfdayOntv.setVisibility(View.VISIBLE);
            halfdaytv.setVisibility(View.VISIBLE);
        } else {
            halfdayOntv.setVisibility(View.GONE);
            halfdaytv.setVisibility(View.GONE);
        }
        if (!inboxModel.getRequestedOn().isEmpty()) {
            requestedDate.setText(inboxModel.getRequestedOn());
        } else {
            requestedDate.setText("---");
        }
        if (!inboxModel.getNoOfDays().isEmpty()) {
            duration.setText(inboxModel.getNoOfDays());
        } else {
            duration.setText("---");
        }

        if (!inboxModel.getDescription().isEmpty()) {
            reason.setText(inboxModel.getDescription());
        } else {
            reason.setText("---");
        }

        // The dates section is hidden when the list is null or empty and shown otherwise. Its rows
        // are added further down.
        if (datesList != null) {

            if (datesList.size() == 0) {
                dateOnWholeLayout.setVisibility(View.GONE);

            } else {
                dateOnWholeLayout.setVisibility(View.VISIBLE);

            }

        } else {
            dateOnWholeLayout.setVisibility(View.GONE);
        }

        assignValuesToDocumentsUI();

        //Dates on Vertical Layout
        if (inboxModel.getDatesList() != null && inboxModel.getDatesList().size() != 0) {
            // Each date gets one line of the form "dateOn - duration criteriaType  (halfDayType)".
            // A "Partial" entry whose from and to times are both set gets a second line with its
            // time range.
            ArrayList<TextView> timeOffDates = new ArrayList<>();
            ArrayList<DatesModel> datesList = inboxModel.getDatesList();
            for (int i = 0; i < datesList.size(); i++) {
                TextView datesOn = new TextView(this);
                datesOn.setTextColor(getResources().getColor(R.color.black));
                datesOn.setTextSize(12);
                // A numeric duration is reformatted to two decimals in the default locale, so
                // "0.5" becomes "0.50" and "1" becomes "1.00". An empty duration is shown as it
                // is, and a non-numeric one makes Float.parseFloat throw.
                String duration = datesList.get(i).getTimeOffDuration();
                if (!duration.isEmpty()) {
                    float TimeOffDayDuration = Float.parseFloat(duration);
                    duration = String.format("%.2f", TimeOffDayDuration);
                }
                datesOn.setPadding(5, 5, 0, 5);
                datesOn.setText(datesList.get(i).getDateOn() + " - " + duration + " " + datesList.get(i).getCriteriaType() + "  (" + datesList.get(i).getHalfDayType() + ")");
                datesOnVerticalLayout.addView(datesOn);

                if (datesList.get(i).getHalfDayType().equalsIgnoreCase("Partial")) {
                    String fromTime = datesList.get(i).getFromTime();
                    String toTime = datesList.get(i).getToTime();

                    if (!fromTime.isEmpty() && !toTime.isEmpty()) {

                        TextView fromToTime = new TextView(this);

                        String fromDay = "";
                        String toDay = "";

                        // "same" maps to "Same Day" and "next" to "Next Day", ignoring case, and
                        // any other value leaves the marker empty. For example, the line can read
                        // "09:00 Same Day  to 13:00 Next Day ".
                        if (datesList.get(i).getFromTimeDay().equalsIgnoreCase("same")) {
                            fromDay = "Same Day";
                        } else if (datesList.get(i).getFromTimeDay().equalsIgnoreCase("next")) {
                            fromDay = "Next Day";
                        }

                        if (datesList.get(i).getToTimeDay().equalsIgnoreCase("same")) {
                            toDay = "Same Day";
                        } else if (datesList.get(i).getToTimeDay().equalsIgnoreCase("next")) {
                            toDay = "Next Day";
                        }

                        fromToTime.setText(fromTime + " " + fromDay + "  to " + toTime + " " + toDay + " ");

                        fromToTime.setTextSize(12);
                        fromToTime.setPadding(5, 0, 0, 5);


                        fromToTime.setTextColor(getResources().getColor(R.color.black));
                        datesOnVerticalLayout.addView(fromToTime);
                    }

                }
            }
        }

        // Builds one table row per approver: an avatar beside a vertical block holding the name
        // and title, the order, the type and the status.
        if (workFolwApproversList != null && !workFolwApproversList.isEmpty()) {

            approversTableLayout = (TableLayout) findViewById(R.id.approversTableLayout);

            // Avatars are fixed at 80x80 pixels, while the details block takes the remaining width
            // through weight 1.
            TableRow.LayoutParams approverImages = new TableRow.LayoutParams(80, 80);
            TableRow.LayoutParams TableLayoutParam = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);

            for (int i = 0; i < workFolwApproversList.size(); i++) {

                TableRow tablerow = new TableRow(this);
                LinearLayout approverDetailsLinearLayout = new LinearLayout(this);
                approverDetailsLinearLayout.setLayoutParams(layoutParam);

                approverDetailsLinearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout approverStatusLinearLayout = new LinearLayout(this);
                approverStatusLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                CircleImageView approverProfile = new CircleImageView(this);
                approverProfile.setPadding(0, 0, 0, 15);
                approverProfile.setLayoutParams(approverImages);
                System.out.println("photoURL" + photoURL + workFolwApproversList.get(i).getApproverEmpId());

                // An empty approver id skips the image load for that row's avatar.
                if (!workFolwApproversList.get(i).getApproverEmpId().isEmpty()) {
                    imageLoader.DisplayImage(photoURL + workFolwApproversList.get(i).getApproverEmpId(), R.drawable.user_default, approverProfile);
                }

                TextView approverName = new TextView(this);
                TextView approvalComments = new TextView(this);
                TextView statusValue = new TextView(this);
                TextView approverOrder = new TextView(this);
                TextView approverType = new TextView(this);

                // The name line appears only when the job title is neither the literal "false" nor
                // empty. Otherwise the approver's name is not shown at all.
                if (!workFolwApproversList.get(i).getApproverJobTitle().equals("false")) {
                    if (!workFolwApproversList.get(i).getApproverJobTitle().isEmpty()) {
                        approverName.setText(workFolwApproversList.get(i).getApproverName() + ", " + workFolwApproversList.get(i).getApproverJobTitle());
                        approverName.setTextSize(14);
                        approverName.setTextColor(getBaseContext().getResources().getColor(R.color.black));
                        approverDetailsLinearLayout.addView(approverName);
                    }
                }
                // For example, an order of "2" is shown as "Approver-2".
                if (!workFolwApproversList.get(i).getApproverOrder().isEmpty()) {
                    approverOrder.setText("Approver-" + workFolwApproversList.get(i).getApproverOrder());
                    approverOrder.setTextSize(12);
                    approverOrder.setTextColor(getBaseContext().getResources().getColor(R.color.lightgray));
                    approverDetailsLinearLayout.addView(approverOrder);
                }

                // Approved and Reviewed show in green, Rejected in red and any other status in
                // gray. The approver type line is added only for rows that have a status.
                if (!workFolwApproversList.get(i).getApproverStatusValue().isEmpty()) {
                    statusValue.setText(workFolwApproversList.get(i).getApproverStatusValue());

                    if (workFolwApproversList.get(i).getApproverStatusValue().equals("Approved")) {
                        statusValue.setTextColor(getBaseContext().getResources().getColor(R.color.graph_green));
                    } else if (workFolwApproversList.get(i).getApproverStatusValue().equals("Rejected")) {
                        statusValue.setTextColor(getBaseContext().getResources().getColor(R.color.graph_red));
                    } else if (workFolwApproversList.get(i).getApproverStatusValue().equals("Reviewed")) {
                        statusValue.setTextColor(getBaseContext().getResources().getColor(R.color.graph_green));
                    } else {
                        statusValue.setTextColor(getBaseContext().getResources().getColor(R.color.lightgray));
                    }

                    statusValue.setTextSize(12);
                    approverStatusLinearLayout.addView(statusValue);

                    if (!workFolwApproversList.get(i).getApproverType().isEmpty()) {
                        approverType.setText(workFolwApproversList.get(i).getApproverType());
                        approverType.setTextSize(12);
                        approverType.setTextColor(getBaseContext().getResources().getColor(R.color.lightgray));
                        approverDetailsLinearLayout.addView(approverType);
                    }
                } else if (!workFolwApproversList.get(i).getApproverReason().isEmpty()) {
                    // This branch is reached only when the status is empty, so the line reads " -
                    // " followed by the reason, for example " - On leave".
                    approvalComments.setText(workFolwApproversList.get(i).getApproverStatusValue() + " - " + workFolwApproversList.get(i).getApproverReason());
                    approvalComments.setTextColor(getBaseContext().getResources().getColor(R.color.lightgray));
                    approvalComments.setTextSize(12);
                    approverStatusLinearLayout.addView(approvalComments);
                }

                approverDetailsLinearLayout.addView(approverStatusLinearLayout);
                tablerow.addView(approverProfile);
                tablerow.addView(approverDetailsLinearLayout);
                approversTableLayout.addView(tablerow);

                // Show the review action when the logged-in employee is a reviewer in this workflow
                if (reviewerPerson == true) {
                    // The first row listing the logged-in employee as a "Reviewer" shows only the
                    // forward action and the review title, then freezes the choice by clearing
                    // reviewerPerson. Before that, each row with a non-empty workflow type that
                    // does not match shows approve and reject. For rows [approver A, reviewer =
                    // me], the screen ends in reviewer mode, and for [reviewer = me, approver A]
                    // it stays there. If no row has a workflow type, the layouts keep their XML
                    // visibility.
                    if (!workFolwApproversList.get(i).getWorkFlowApproverType().isEmpty()) {
                        if (workFolwApproversList.get(i).getWorkFlowApproverType().equalsIgnoreCase("Reviewer") && workFolwApproversList.get(i).getApproverEmpId().equalsIgnoreCase(HRSharedPreferences.getLoggedInUserDetails(ApproveRejectActivity.this).getLoginEmployeeId())) {
                            reviewerLayout.setVisibility(View.VISIBLE);
                            rejectLayout.setVisibility(View.GONE);
                            approverLayout1.setVisibility(View.GONE);
                            reviewerPerson = false;
                            main_toolbar_title.setText(R.string.reviewTimeOff);

                        } else {
                            reviewerLayout.setVisibility(View.GONE);
                            rejectLayout.setVisibility(View.VISIBLE);
                            approverLayout1.setVisibility(View.VISIBLE);
                            reviewerPerson = true;
                            main_toolbar_title.setText(R.string.ApproveTimeOff);
                        }

                    }

                }
            }

        }
    }

    /**
     * Adds one row per attachment: a type icon, the name, and a download icon whose click
     * downloads that attachment. A null list hides the section, while an empty list leaves its
     * visibility as the layout set it.
     */
    public void assignValuesToDocumentsUI() {

        // Within each row, the type icon and the download icon take weight 0.1 each and the name
        // takes 0.8 of the width.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        LinearLayout.LayoutParams layoutParamIcon = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.1f);
        LinearLayout.LayoutParams layoutParamFileName = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.8f);

        // Each download icon is added to downloadImageList at the same index as its document, and
        // the click handler relies on that alignment.
        uplodedFilesList = inboxModel.getLeaveDocList();

        downloadImageList = new ArrayList<ImageView>();

        if (uplodedFilesList != null) {

            if (uplodedFilesList.size() > 0) {
                documentLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < uplodedFilesList.size(); i++) {

                    String name = uplodedFilesList.get(i).getName();
                    String ID = uplodedFilesList.get(i).getRequestLeaveDocId();
                    String fileExtension = uplodedFilesList.get(i).getExtension();

                    final ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(layoutParamIcon);
                    imageView.setImageResource(R.drawable.download_icon);

                    downloadImageList.add(imageView);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // View equality is identity, so the search finds the index under which
                            // this icon was added. That index then selects the matching document.
                            int imageIndex = 0;

                            for (int j = 0; j < downloadImageList.size(); j++) {
                                if (downloadImageList.get(j).equals(imageView)) {
                                    imageIndex = j;
                                    break;
                                }
                            }
                            selectedLeaveDocId = uplodedFilesList.get(imageIndex).getRequestLeaveDocId();
                            selectedFileName = uplodedFilesList.get(imageIndex).getName();
                            selectedFileExtension = uplodedFilesList.get(imageIndex).getExtension();

                            createRequestObjectTodownloadFile();

                        }
                    });


                    LinearLayout documentNames = new LinearLayout(this);
                    documentNames.setLayoutParams(layoutParam);
                    documentNames.setOrientation(LinearLayout.HORIZONTAL);

                    ImageView documentIcon = new ImageView(this);
                    documentIcon.setLayoutParams(layoutParamIcon);

            /*Document Icon*/
                    int position = 0;
                    // An unknown extension keeps position 0 and so gets the Word icon. For
                    // example, "PDF" matches index 5 and gets pdf_icon, while "txt" gets
                    // word_icon.
                    for (int k = 0; k < documentIconString.length; k++) {

                        if (fileExtension.equalsIgnoreCase(documentIconString[k])) {
                            position = k;
                        }

                    }

                    documentIcon.setImageResource(documentIcons[position]);


            /*Document Name*/
                    TextView leaveDocName = new TextView(this);
                    leaveDocName.setLayoutParams(layoutParamFileName);
                    leaveDocName.setText(name);
                    leaveDocName.setTextColor(getResources().getColor(R.color.black));

                    documentNames.setGravity(Gravity.CENTER_VERTICAL);
                    documentNames.setPadding(0, 10, 0, 10);
                    documentNames.addView(documentIcon);
                    documentNames.addView(leaveDocName);
                    documentNames.addView(imageView);

                    documentNamesLayout.addView(documentNames);
                }
            }
        } else {
            documentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a GET URL carrying the session values and the selected document and request ids, then
     * hands it to DownloadTask. Without a connection, it only shows the no-network alert.
     */
    private void createRequestObjectTodownloadFile() {

        // The request id comes from the shown request, while the document id comes from the last
        // download click.
        int requestLeaveId = inboxModel.getRequestLeaveId();
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            String str1 = userServerUrl + ServiceUrls.subUrl + "downloadLeaveDoc?userServerUrl=" + userServerUrl + "&dateFmt=" + dateFormate + "&usn=" + usn + "&unitId=" + unitId + "&loginEmployeeId=" + loginEmployeeId + "&requestLeaveDocId=" + selectedLeaveDocId + "&requestLeaveId=" + requestLeaveId + "&appversion=" + appVersion + "&loginUserId=" + loginEmployeeUserId + "&deviceModel=" + deviceModel + "&deviceType=android";
            new DownloadTask().execute(str1);
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Streams the URL's body into the file named by selectedFileName in the public Downloads
     * folder. doInBackground returns null on success and "Fail" on any exception, so onPostExecute
     * treats any non-null result as a failure.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, String, String> {
        protected String doInBackground(String... urls) {
            int count;
            try {
                Environment.getExternalStorageDirectory().toString();
                System.out.println("Downloading");
                URL url = new URL(urls[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                // input stream to read file - with 8k buffer
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     // Output stream to write file
                     OutputStream output = new FileOutputStream(resolveDownloadFile(selectedFileName))) {
                // Copies at most 1 KB per read until read returns -1 at the end of the stream, so
                // a 2500-byte file needs at least three reads.
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                }
            } catch (Exception e) {
                Log.e("Error: ", "Download failed", e);
                // Any failure ends here, including a file name that resolveDownloadFile refuses.
                return "Fail";
            }
            return null;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        protected void onPostExecute(String file_url) {
            progressDialog.dismiss();

            // A non-null value means the copy failed. Success shows no message and goes straight
            // to openPdfFromRaw with the same name, where an IOException is only logged.
            if (file_url != null) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
                return;
            }

            try {
                openPdfFromRaw(selectedFileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resolves fileName inside the public Downloads directory and refuses any name whose canonical
     * path leaves it. "report.pdf" resolves to Downloads/report.pdf, while "../report.pdf"
     * canonicalizes outside and throws. Because the check requires a separator after the base
     * path, a sibling folder whose name begins the same way, such as DownloadsOld, is refused too.
     */
    private static File resolveDownloadFile(String fileName) throws IOException {
        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File target = new File(baseDir, fileName);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return target;
    }

    /**
     * Resolves the downloaded file with the same containment check used for the download, so a
     * refused name throws here as well. It then opens the system downloads list, and an exception
     * from that launch is ignored.
     */
    void openPdfFromRaw(String docName) throws IOException {
        File file = resolveDownloadFile(docName);
        MimeTypeMap map = MimeTypeMap.getSingleton();
        // The MIME lookup uses only the extension, so "pdf" gives application/pdf, and an unknown
        // extension falls back to the wildcard type.
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = map.getMimeTypeFromExtension(ext);
        if (type == null)
            type = "*/*";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri data = Uri.fromFile(file);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(data, type);
        PackageManager pm = this.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);

        try {
            Intent intent1 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            startActivity(intent1);
        } catch (Exception e) {

        }
    }

    //Approve Or Reject Button
    public void createApproveOrRejectObject() {

        // Rebuilds the body from scratch on every press, reading session values fresh from
        // HRSharedPreferences along with the current comment and action. A JSON error is only
        // logged, and the partly filled body is still sent. empId and loginEmployeeId carry the
        // same value.
        sendData = new JSONObject();

        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("requestLeaveId", inboxModel.getRequestLeaveId());
            sendData.put("reason", commentText.getText().toString().trim());
            sendData.put("approvalStatus", approvalStatus);
            sendData.put("requestFor", inboxModel.getCreatedType());
            sendData.put("empId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("screenId", inboxModel.getScreenId());
            sendData.put("leaveTypeId", inboxModel.getLeaveTypeId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The connection check comes after the body is built, so an offline press still replaces
        // sendData.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        // check for Internet status
        if (isInternetPresent) {
            new ApproveOrRejectTask().execute();
        } else {
            // Internet Connection is not present
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts sendData and reduces the outcome to "Success", "Fail" or "Unavailable", which
     * onPostExecute switches on. Any exception during the post or the parse leaves the default
     * "Unavailable".
     */
    @SuppressLint("StaticFieldLeak")
    public class ApproveOrRejectTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String finalResult = "Unavailable";
            try {

                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "approveOrRejectTimeOff", sendData);
                if (!isProductionServerUrl) {
                    System.out.println("ApproveReject url is-->" + userServerUrl + ServiceUrls.subUrl + "approveOrRejectTimeOff");
                    System.out.println("ApproveRejectfResponse " + response);
                }

                // A literal "Unavailable" reply or an empty one counts as a service outage.
                // Anything else is parsed by ApproveRejectDataModel.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    approveRejectDataModel = new ApproveRejectDataModel(response);
                    // Success needs a status code of "200" and a status of "success", each
                    // compared ignoring case. Any other combination is "Fail", and the server's
                    // message is shown.
                    if (approveRejectDataModel.getStatusCode().equalsIgnoreCase("200") && approveRejectDataModel.getStatus().equalsIgnoreCase("success")) {
                        finalResult = "Success";
                    } else {
                        finalResult = "Fail";
                    }

                } else {
                    finalResult = "Unavailable";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return finalResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // On success with a non-English language, the message goes to DeeplLanguageDForAlerts,
            // whose dialog finishes the screen. Otherwise the dialog is built here with the same
            // finishing action.
            if (result.equalsIgnoreCase("Success")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeeplLanguageDForAlerts().execute(approveRejectDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(approveRejectDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            InboxFragment.isfirstscreen = false;
                            finish();

                        }
                    });
                    alertDialog.show();
                }
                // The approval count from the reply is saved whichever language path is taken,
                // before the user dismisses the dialog.
                HRSharedPreferences.saveApprovalsCount(ApproveRejectActivity.this, approveRejectDataModel.getApprovalTimeOffCount());
            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    // On failure with a non-English language, the message is handed to
                    // DeepLanguage instead of this screen's dialog.
                    new DeepLanguage(ApproveRejectActivity.this, approveRejectDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(approveRejectDataModel.getMessage());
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
     * Converts a year-month-day string into day, abbreviated month name and year, using the
     * default locale. Input that cannot be parsed is logged, and null is returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "dd-MMM-yyyy";
        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Detaching and reattaching the fragment tagged "InboxFragment" within one transaction makes
     * it rebuild its view.
     */
    public void somemethod() {
        Fragment frg = getSupportFragmentManager().findFragmentByTag("InboxFragment");
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.detach(frg);
        ft.attach(frg);
        ft.commit();

    }

    /**
     * Translates one message through the public translation API and shows it in a success dialog
     * that closes the screen. text is set to the input before the request and is overwritten only
     * after a reply parses.
     */
    private class DeeplLanguageDForAlerts extends AsyncTask<String, Void, String> {
        String text = "";


        @Override
        protected String doInBackground(String... params) {

            String resultString = "Unavailable";
            String result = "";

            JSONObject messageObject = new JSONObject();

            try {
                JSONArray textArray = new JSONArray();
                textArray.put(params[0]);
                text = params[0];
                messageObject.put("text", textArray);
                if (Language != null) {

                    // Maps the language name to a target code in two steps: the name picks a
                    // position, and the position picks the code. For example, "French" gives 2 and
                    // then "fr", while a name that is not listed stays at -1 and gets "en".
                    int selectedLanguagePosition = -1;
                    switch (Language) {
                        case "Spanish":
                            selectedLanguagePosition = 0;
                            break;
                        case "Hungarian":
                            selectedLanguagePosition = 1;
                            break;
                        case "French":
                            selectedLanguagePosition = 2;
                            break;
                        case "German":
                            selectedLanguagePosition = 3;
                            break;
                        case "Chinese (Traditional)":
                            selectedLanguagePosition = 4;
                            break;
                        case "Chinese (Simplified)":
                            selectedLanguagePosition = 5;
                            break;
                    }
                    switch (selectedLanguagePosition) {
                        case 0:
                            messageObject.put("target_lang", "es");
                            break;
                        case 1:
                            messageObject.put("target_lang", "hu");
                            break;
                        case 2:
                            messageObject.put("target_lang", "fr");
                            break;
                        case 3:
                            messageObject.put("target_lang", "de");
                            break;
                        case 4:
                            messageObject.put("target_lang", "zh-Hant");
                            break;
                        case 5:
                            messageObject.put("target_lang", "zh-Hans");
                            break;
                        default:
                            messageObject.put("target_lang", "en");
                    }
                }
            } catch (JSONException e) {
                // A JSON build error is rethrown unchecked here, so it does not reach the later
                // catch, which covers only the network part.
                throw new RuntimeException(e);
            }
            HttpURLConnection connection = null;
            try {
                // The body is {"text":[message],"target_lang":code}, posted as JSON with an
                // authorization header.
                URL url = new URL("https://api-free.deepl.com/v2/translate");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Authorization", "DeepL-Auth-Key YOUR_DEEPL_AUTH_KEY");
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                os.write(messageObject.toString().getBytes());
                os.flush();
                os.close();

                int responseCode = connection.getResponseCode();
                // Only a 200 reply is read. Any other code leaves result empty, which becomes
                // "fail" below.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    result = response.toString();
                    }
                }

                // The translation is taken from translations[0].text. A missing field throws, is
                // logged, and leaves text as the original message.
                if (!result.equalsIgnoreCase("Unavailable") && !result.equals("")) {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray translationsArray = jsonObject.getJSONArray("translations");
                    JSONObject translation = translationsArray.getJSONObject(0);
                    text = translation.getString("text");
                    resultString = "Success";
                } else {
                    resultString = "fail";
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return resultString;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // ApproveOrRejectTask has already dismissed the progress dialog. This method ignores
            // the result string and looks only at text.
            progressDialog.dismiss();
            // On failure the untranslated message is shown.
            if (text != null) {

                alertDialog.setTitle(getResources().getString(R.string.Success));
                alertDialog.setMessage(text);
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        InboxFragment.isfirstscreen = false;
                        finish();

                    }
                });
                alertDialog.show();
            }

        }
    }
}
