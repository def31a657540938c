/*
 * Lists the performance reviews handed over by the starting Intent as a JSON string, and acts on
 * the one the user taps. A completed review triggers a print request to the user's server; the
 * returned Base64 document is written as a PDF into the public Downloads folder and handed to a
 * PDF viewer. Any other review opens the review form screen. Each request builder fills the shared
 * sendData field with the logged-in user's details plus the review ids, checks connectivity, then
 * starts an AsyncTask that posts sendData and reduces the reply to "success", "Fail" or
 * "Unavailable" for its onPostExecute. Status and comment replies are drawn as rows in a dialog
 * built in code.
 */
package com.RaldaVex.sutihr.fragments.performance;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.ReviewsListAdapter;
import com.RaldaVex.sutihr.models.CurrentReviewDataModel;
import com.RaldaVex.sutihr.models.MyPerformanceDataModel;
import com.RaldaVex.sutihr.models.PdfDataModel;
import com.RaldaVex.sutihr.models.PerformanceListModel;
import com.RaldaVex.sutihr.models.ReviewStatusDataModel;
import com.RaldaVex.sutihr.models.ReviewStatusModel;
import com.RaldaVex.sutihr.models.ViewCommentsDataModel;
import com.RaldaVex.sutihr.models.ViewCommentsModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parsed reply models are fields rather than locals. Each task's doInBackground stores its
 * model on the worker thread, and the matching onPostExecute, popup builder or storePdf reads it
 * back on the main thread afterwards.
 */
public class MyReviewsListActivity extends AppCompatActivity
{
    ListView reviewsListView;
    /**
     * Rows of the list, in display order. A tapped position indexes straight into this list, so
     * the adapter must be given this same instance.
     */
    ArrayList<PerformanceListModel> reviewsList;
    ArrayList<ReviewStatusModel> statusViewList;
    PerformanceListModel performanceListModel;
    MyPerformanceDataModel myPerformanceDataModel;
    ReviewStatusDataModel reviewStatusDataModel;
    CurrentReviewDataModel currentReviewDataModel;
    ViewCommentsDataModel viewCommentsDataModel;
    PdfDataModel pdfDataModel;
    ReviewsListAdapter reviewsListAdapter;
    /**
     * Language name saved in the "MY_PREFS_NAME" preferences. Any value other than "English"
     * (compared ignoring case) sends server failure messages through DeepLanguage instead of a
     * plain alert.
     */
    String Language;
    Dialog progressDialog;
    ArrayList<ViewCommentsModel> commentsList;
    TextView title, screenHeadingTV;
    /**
     * Label taken from the starting Intent and used both as the toolbar title and as the on-screen
     * heading.
     */
    String selectdeListItem;
    TextView noRecordsToDisplayTV;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    /**
     * One builder is reused by every no-network, failure and unavailable alert. Each use sets its
     * own title, message and OK action before show, because settings from an earlier use would
     * otherwise carry over, such as an OK that finishes the activity.
     */
    AlertDialog.Builder alertDialog;
    /**
     * Holds the dialog currently shown by a popup builder. The close label's click handler is
     * created before the dialog exists and dismisses it through this field.
     */
    AlertDialog alertDialogone;
    public static boolean fromFormScreen=false;
    String userServerUrl,message;
    /**
     * Request body shared with the tasks. Each createRequestObject method replaces it, and the
     * task it starts posts whatever it holds when doInBackground runs.
     */
    JSONObject sendData;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.myreviewslist);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        connectionDetector = new ConnectionDetector(this);
        // One progress dialog serves every task: shown in onPreExecute, dismissed at the start of
        // onPostExecute.
        progressDialog = RaldavexProgress.CustomProgress(MyReviewsListActivity.this);
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.myreviews_toolbar);
        title = (TextView) findViewById(R.id.main_toolbar_title);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        reviewsList=new ArrayList<>();
        statusViewList=new ArrayList<>();
        commentsList=new ArrayList<>();
        SharedPreferences languageNamePref = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = languageNamePref.getString("Language", "");

        // Extras carry the reviews as a JSON array string under "selectedperformance". Gson
        // rebuilds it with a TypeToken so the elements come back as PerformanceListModel rather
        // than generic maps. Without extras, the empty list created above stays and the empty
        // message is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            String selectedPerformance = bundle.getString("selectedperformance");
            selectdeListItem=bundle.getString("selectedListItem");
            reviewsList = new Gson().fromJson(selectedPerformance, new TypeToken<ArrayList<PerformanceListModel>>()
            {
            }.getType());

        }
        // Order matters here. intializeUI needs selectdeListItem, which was read above, and
        // showList binds to the ListView that intializeUI looks up.
        intializeUI();
        getValuesFromSharedPreferences();
        UIClickActions();
        showList();

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Finds the list, heading and empty-message views, and writes the selected item's label into
     * both the toolbar title and the heading.
     */
    public void intializeUI()
    {
        reviewsListView=(ListView)findViewById(R.id.reviewsListView);
        screenHeadingTV=(TextView)findViewById(R.id.screenHeadingTV);
        title.setText(selectdeListItem);
        screenHeadingTV.setText(selectdeListItem);
        noRecordsToDisplayTV = (TextView) findViewById(R.id.noDataToDisplayTextView);
    }

    public void getValuesFromSharedPreferences()
    {
        // Server base URL stored at login. Every task appends ServiceUrls.subUrl and an endpoint
        // name to it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
    }

    public void UIClickActions()
    {
        // Completed reviews open the printed document, others open the review form
        reviewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Status is compared ignoring case, so "Completed" also takes the print path. The
                // empty third argument sends an empty pdfAction with the print request.
                if(reviewsList.get(position).getEmpStatus().equalsIgnoreCase("completed"))
                {
                    String scheduledId=reviewsList.get(position).getScheduledId();
                    String scheduledEmpId=reviewsList.get(position).getScheduledEmpId();
                    createRequestObjectForPrintDoc(scheduledId,scheduledEmpId,"");
                }
                else
                    {
                    // The tapped row is passed on as a single JSON object, not as the array
                    // received here. "cameFrom" tells the form which screen opened it.
                    Bundle bundle = new Bundle();

                    Gson gson = new Gson();
                    performanceListModel = reviewsList.get(position);
                    bundle.putString("selectedperformance", gson.toJson(performanceListModel));
                    bundle.putString("cameFrom", "myReviewsScreen");
                    bundle.putString("fromMethod","");
                    Intent performanceReviewFormObj = new Intent(MyReviewsListActivity.this, com.RaldaVex.sutihr.fragments.performance.PerformanceReviewForm.class);
                    performanceReviewFormObj.putExtras(bundle);
                    startActivity(performanceReviewFormObj);
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            // The up arrow set in onCreate arrives as android.R.id.home, and finishing returns to
            // the previous screen. Other items fall through to the default handling.
            case android.R.id.home:

                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showList()
    {
        // The empty view set below takes over visibility. The ListView shows noRecordsToDisplayTV
        // only while the adapter has no rows, so making it visible first does not keep it over a
        // filled list.
        reviewsListAdapter = new ReviewsListAdapter(this, reviewsList);
        reviewsListView.setAdapter(reviewsListAdapter);
        noRecordsToDisplayTV.setText(R.string.noRecordsInList);
        noRecordsToDisplayTV.setVisibility(View.VISIBLE);
        reviewsListView.setEmptyView(noRecordsToDisplayTV);
        reviewsListAdapter.notifyDataSetChanged();
    }

    public void createRequestObjectForReviewCommentsPopup(String scheduledId,String scheduledEmpId)
    {
        // Comments request body: the common user fields read from stored login details, the two
        // ids, "viewComments" as fromMethod, and the user's date format.
        sendData = new JSONObject();
        try
        {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("scheduledId",scheduledId);
            sendData.put("scheduledEmpId",scheduledEmpId);
            sendData.put("fromMethod","viewComments");
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Connectivity is checked after the body is built, so sendData is replaced even when no
        // task runs. Without a network, only an alert is shown.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent)
        {
            new GetReviewFormTask().execute();
        } else
        {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // Passing null clears any listener an earlier alert left on the shared builder, so OK
            // here only dismisses.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Same shape as the comments request, but it adds deviceModel, sends no fromMethod, and starts
     * GetReviewStatusTask.
     */
    public void createRequestObjectForReviewStatusPopup(String scheduledId, String scheduledEmpId)
    {
        sendData = new JSONObject();
        try
        {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("scheduledId",scheduledId);
            sendData.put("scheduledEmpId",scheduledEmpId);
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent)
        {
            new GetReviewStatusTask().execute();
        } else
        {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Print request body. pdfAction is sent exactly as given, and the list click passes an empty
     * string.
     */
    public void createRequestObjectForPrintDoc(String scheduledId, String scheduledEmpId, String pdfAction)
    {
        sendData = new JSONObject();
        try
        {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginEmpUserId",HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("scheduledId",scheduledId);
            sendData.put("scheduledEmpId",scheduledEmpId);
            sendData.put("pdfAction",pdfAction);
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent)
        {
            new GetPrintDocumentask().execute();
        } else
        {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**
     * Posts sendData to the "viewAndEditReview" endpoint and, on success, shows the comments
     * popup. The returned string carries the outcome from the worker thread to onPostExecute.
     */
    private class GetReviewFormTask extends AsyncTask<Void, Void, String>
    {
        @Override
        protected String doInBackground(Void... params)
        {
            // status starts as "success" and is only lowered. A reply parsed with statusCode "200"
            // and status "Success" returns "success". statusCode "500" gives "Fail". An empty or
            // "Unavailable" reply gives "Unavailable".
            String status = "success";
            // If the post or the parsing throws, the assignment to response is skipped. This
            // initial "Unavailable" is then returned, and the service-unavailable alert follows.
            String response = "Unavailable";
            try
            {
                String strResponse = CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl +"viewAndEditReview", sendData);
                System.out.println(strResponse);

                if (!strResponse.equalsIgnoreCase("Unavailable") && !strResponse.equals("")) {

                    viewCommentsDataModel = new ViewCommentsDataModel(strResponse);
                    // Both conditions must hold for success, so a reply with statusCode "200" but
                    // status "error" still counts as "Fail".
                    if (!viewCommentsDataModel.getStatusCode().equalsIgnoreCase("200") || !viewCommentsDataModel.getStatus().equalsIgnoreCase("success"))
                    {
                        status = "Fail";
                    }
                }
                else
                {
                    status = "Unavailable";
                }
                response = status;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return response;
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // doInBackground returns lower-case "success", and the check ignores case, so the two
            // match.
            if (s.equalsIgnoreCase("Success")) {

                showReviewCommentsPopup();
                System.out.println("success");
            }
            // A result matching "Success" cannot also match "Fail", so starting a new if chain
            // here never runs two branches.
            if (s.equalsIgnoreCase("Fail"))
            {
                // Non-English users get the server message through DeepLanguage. Otherwise a plain
                // alert shows it, and its OK finishes the activity.
                if (Language != null && !Language.equalsIgnoreCase("English"))
                {
                    new DeepLanguage(MyReviewsListActivity.this, viewCommentsDataModel.getMessage());
                } else
                {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(viewCommentsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                // In this task the unavailable alert's OK also finishes the activity. In the
                // status and print tasks, OK only dismisses.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }

                });
                alertDialog.show();
            }
        }
    }
    /**
     * Same outcome mapping as GetReviewFormTask, against the "viewReviewStatus" endpoint. On
     * success, the status popup is built from reviewStatusDataModel.
     */
    private class GetReviewStatusTask extends AsyncTask<Void, Void, String>
    {
        @Override
        protected String doInBackground(Void... params)
        {
            String status = "success";
            String response = "Unavailable";
            try
            {
                String strResponse = CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl +"viewReviewStatus", sendData);
                System.out.println("");

                if (!strResponse.equalsIgnoreCase("Unavailable") && !strResponse.equals("")) {

                    reviewStatusDataModel = new ReviewStatusDataModel(strResponse);
                    if (!reviewStatusDataModel.getStatusCode().equalsIgnoreCase("200") || !reviewStatusDataModel.getStatus().equalsIgnoreCase("success"))
                    {
                        status = "Fail";
                    }
                }
                else
                {
                    status = "Unavailable";
                }
                response = status;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return response;
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s.equalsIgnoreCase("Success"))
            {
                showReviewStatusPopup();
            }
            else if (s.equalsIgnoreCase("Fail"))
            {
                if (Language != null && !Language.equalsIgnoreCase("English"))
                {
                     new DeepLanguage(MyReviewsListActivity.this, reviewStatusDataModel.getMessage());
                } else
                {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(reviewStatusDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                // OK here only dismisses, leaving the list open for another try.
                alertDialog.setPositiveButton(R.string.OK,null);
                alertDialog.show();
            }
        }
    }
    /**
     * Posts to "printDocument". The parsed pdfDataModel holds the file name and the Base64 data
     * that storePdf writes.
     */
    private class GetPrintDocumentask extends AsyncTask<Void, Void, String>
    {
        @Override
        protected String doInBackground(Void... params)
        {
            String status = "success";
            String response = "Unavailable";
            try
            {
                String strResponse = CustomHttpClient.executeHttpPost(userServerUrl+ServiceUrls.subUrl +"printDocument", sendData);
                System.out.println("");

                if (!strResponse.equalsIgnoreCase("Unavailable") && !strResponse.equals("")) {

                    pdfDataModel = new PdfDataModel(strResponse);
                    if (!pdfDataModel.getStatusCode().equalsIgnoreCase("200") || !pdfDataModel.getStatus().equalsIgnoreCase("success"))
                    {
                        status = "Fail";
                    }
                }
                else
                {
                    status = "Unavailable";
                }
                response = status;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return response;
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s.equalsIgnoreCase("Success"))
            {
                // When permission still has to be asked for, nothing is written now. storePdf runs
                // later from onRequestPermissionsResult if the user grants it.
                if(isStoragePermissionGranted())
                storePdf();
            }
            else if (s.equalsIgnoreCase("Fail"))
            {
                if (Language != null && !Language.equalsIgnoreCase("English"))
                {
                     new DeepLanguage(MyReviewsListActivity.this, pdfDataModel.getMessage());
                } else
                {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(pdfDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (s.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK,null);
                alertDialog.show();
            }
        }
    }

    /**
     * Returns true when writing to external storage is already allowed. Otherwise it asks with
     * request code 1 and returns false, leaving the outcome to onRequestPermissionsResult.
     */
    public  boolean isStoragePermissionGranted()
    {
        // Runtime permission checks apply from API 23 (M) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                Log.v("tag","Permission is granted");
                return true;
            }
            else
            {
                Log.v("tag","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else
        { //permission is automatically granted on sdk<23 upon installation
            Log.v("tag","Permission is granted");
            return true;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request in isStoragePermissionGranted. pdfDataModel must
        // exist because storePdf reads the file name and data from it.
        if (requestCode == 1 && pdfDataModel != null)
        {
            // An empty grantResults array, as when the request is cancelled, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                storePdf();
            } else
            {
                Toast.makeText(this, "Permission denied to write to external storage", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Builds the status popup in code. For each entry in the reply, four label/value rows (name,
     * employee type, review status, last updated) and a grey separator are appended to the
     * layout's vertical container. An empty list leaves only the layout's own content.
     */
    public void showReviewStatusPopup()
    {
        statusViewList=reviewStatusDataModel.getStatusList();
        final AlertDialog.Builder alertDialogbuilder= new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);;
        View alertDialogView = getLayoutInflater().inflate(R.layout.reviewstatuspopup, null);

        LinearLayout ll = (LinearLayout)alertDialogView.findViewById(R.id.verticalLayout);

        TextView alertclose = (TextView)alertDialogView.findViewById(R.id.close);
        // The listener reads alertDialogone only when tapped, by which time create() below has set
        // it.
        alertclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {

                alertDialogone.dismiss();
            }
        });
        alertDialogbuilder.setView(alertDialogView);

        // Each entry adds five children to ll. For example, two entries add 2 × (4 rows + 1
        // separator) = 10 views.
        for(int i=0;i<statusViewList.size();i++)
        {
            LinearLayout ll1 = new LinearLayout(this);
            LinearLayout ll2= new LinearLayout(this);
            LinearLayout ll3= new LinearLayout(this);
            LinearLayout ll4= new LinearLayout(this);
            ll1.setOrientation(LinearLayout.HORIZONTAL);
            ll2.setOrientation(LinearLayout.HORIZONTAL);
            ll3.setOrientation(LinearLayout.HORIZONTAL);
            ll4.setOrientation(LinearLayout.HORIZONTAL);
            // Top padding on the first row and bottom padding on the fourth set each entry off as
            // a block.
            ll1.setPadding(20,20,0,0);
            ll2.setPadding(20,0,0,0);
            ll3.setPadding(20,0,0,0);
            ll4.setPadding(20,0,0,20);

            TextView tv_pname=new TextView(this);
            // Trailing spaces in the labels line up the colons across rows whose labels differ in
            // length.
            tv_pname.setText(getResources().getString(R.string.pname)+"                      : ");
            TextView tv_pvalue=new TextView(this);
            tv_pvalue.setText(statusViewList.get(i).getName());

            ll1.addView(tv_pname);
            ll1.addView(tv_pvalue);

            TextView tv_pemptype=new TextView(this);
            tv_pemptype.setText(getResources().getString(R.string.pemptype)+"      : ");
            TextView tv_pevalue=new TextView(this);
            tv_pevalue.setText(statusViewList.get(i).getEmployeeType());

            ll2.addView(tv_pemptype);
            ll2.addView(tv_pevalue);

            TextView tv_pstatus=new TextView(this);
            tv_pstatus.setText(getResources().getString(R.string.pstatus)+"                      : ");
            TextView tv_psvalue=new TextView(this);
            tv_psvalue.setText(statusViewList.get(i).getReviewStatus());
            ll3.addView(tv_pstatus);
            ll3.addView(tv_psvalue);

            TextView tv_plastupdatedon=new TextView(this);
            tv_plastupdatedon.setText(getResources().getString(R.string.plastupdatedon)+": ");
            TextView tv_pluvalue=new TextView(this);
            tv_pluvalue.setText(statusViewList.get(i).getLastUpdatedOn());
            ll4.addView(tv_plastupdatedon);
            ll4.addView(tv_pluvalue);

            ll.addView(ll1);
            ll.addView(ll2);
            ll.addView(ll3);
            ll.addView(ll4);

            View sep1=new View(this);
            sep1.setPadding(0,10,0,10);
            // Full width and a height of 1 pixel make this view a horizontal rule between entries.
            sep1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
            sep1.setBackgroundColor(Color.parseColor("#B3B3B3"));
            ll.addView(sep1);
        }
        // create() runs before show(), so the field is set before the close label can be tapped.
        alertDialogone = alertDialogbuilder.create();
        alertDialogone.show();


    }

    /**
     * Writes the decoded document to Downloads under the server's file name plus ".pdf", then
     * opens it. Any IOException while resolving or writing the file ends the method before
     * opening.
     */
    public void storePdf()
    {
        String fileName=pdfDataModel.getFileName();

        // The document arrives as Base64 text
        byte[] pdfAsBytes = Base64.decode(pdfDataModel.getFileData(), Base64.NO_WRAP);
        FileOutputStream os;
        try
        {
            // Throws IOException for a name that resolves outside Downloads. The catch below turns
            // that into an early return.
            File dwldsPath = pdfFileInDownloads(fileName);
            os = new FileOutputStream(dwldsPath);
            // The finally block closes the stream even when write throws, and that IOException
            // then reaches the outer catch.
            try
            {
                os.write(pdfAsBytes);
            } finally
            {
                os.close();
            }
        } catch (IOException e)
        {
            e.printStackTrace();
            return;
        }

        // Opening is attempted only after writing succeeded.
        try
        {
            openPdfFromRaw(fileName);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Resolves fileName + ".pdf" inside the public Downloads directory and rejects names whose
     * canonical path lands outside it. "report" gives Downloads/report.pdf, while "../report"
     * resolves to the parent folder, fails the prefix test and throws.
     */
    private File pdfFileInDownloads(String fileName) throws IOException
    {
        File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(base, fileName + ".pdf");
        // The separator is appended so that a sibling folder such as "Downloads2" does not pass a
        // plain prefix test on "Downloads".
        if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator))
        {
            throw new IOException("Invalid file name: " + fileName);
        }
        return file;
    }

    void openPdfFromRaw(String fileName) throws IOException
    {
        Uri uri = Uri.fromFile(pdfFileInDownloads(fileName));


        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.setDataAndType(uri, "application/pdf");
        try {
            // Starting an activity from the application context rather than from this activity
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(MyReviewsListActivity.this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reuses the status popup layout with its title changed to ViewComments. A heading and a
     * 2-pixel rule come first. Each comment then adds four rows (employee, date, status, feedback)
     * and a 1-pixel separator.
     */
    public void showReviewCommentsPopup()
    {
        commentsList=viewCommentsDataModel.getCommentsList();
        final AlertDialog.Builder alertDialogbuilder= new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);;
        View alertDialogView = getLayoutInflater().inflate(R.layout.reviewstatuspopup, null);

        LinearLayout ll = (LinearLayout)alertDialogView.findViewById(R.id.verticalLayout);

        TextView alertTitle = (TextView)alertDialogView.findViewById(R.id.title);
        alertTitle.setText(R.string.ViewComments);

        TextView alertclose = (TextView)alertDialogView.findViewById(R.id.close);
        alertclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {

                alertDialogone.dismiss();
            }
        });
        alertDialogbuilder.setView(alertDialogView);

        TextView heading=new TextView(this);
        heading.setText(R.string.InPersonReviewMeetingFeedback);
        heading.setPadding(15,10,10,10);
        heading.setTextSize(18.0f);
        ll.addView(heading);

        View vw=new View(this);
        vw.setPadding(0,0,0,10);
        vw.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
        vw.setBackgroundColor(Color.parseColor("#B3B3B3"));
        ll.addView(vw);

        for(int i=0;i<commentsList.size();i++)
        {
            LinearLayout ll1 = new LinearLayout(this);
            LinearLayout ll2= new LinearLayout(this);
            LinearLayout ll3= new LinearLayout(this);
            LinearLayout ll4= new LinearLayout(this);
            ll1.setOrientation(LinearLayout.HORIZONTAL);
            ll2.setOrientation(LinearLayout.HORIZONTAL);
            ll3.setOrientation(LinearLayout.HORIZONTAL);
            ll4.setOrientation(LinearLayout.HORIZONTAL);
            ll1.setPadding(20,20,0,0);
            ll2.setPadding(20,0,0,0);
            ll3.setPadding(20,0,0,0);
            ll4.setPadding(20,0,0,20);

            TextView tv_pname=new TextView(this);
            // These labels are literal strings padded with spaces for alignment, not string
            // resources as in the status popup.
            tv_pname.setText("Employee    :   ");
            TextView tv_pvalue=new TextView(this);
            tv_pvalue.setText(commentsList.get(i).getName());

            ll1.addView(tv_pname);
            ll1.addView(tv_pvalue);

            TextView tv_pemptype=new TextView(this);
            tv_pemptype.setText("Date             :   ");
            TextView tv_pevalue=new TextView(this);
            tv_pevalue.setText(commentsList.get(i).getScheduledOnDate());

            ll2.addView(tv_pemptype);
            ll2.addView(tv_pevalue);

            TextView tv_pstatus=new TextView(this);
            tv_pstatus.setText("Status          :   ");
            TextView tv_psvalue=new TextView(this);
            tv_psvalue.setText(commentsList.get(i).getReviewStatus());
            ll3.addView(tv_pstatus);
            ll3.addView(tv_psvalue);

            TextView tv_plastupdatedon=new TextView(this);
            tv_plastupdatedon.setText("Feedback    :   ");
            TextView tv_pluvalue=new TextView(this);
            // The feedback row shows the approved comments text of each entry.
            tv_pluvalue.setText(commentsList.get(i).getScheduleApprovedComments());
            ll4.addView(tv_plastupdatedon);
            ll4.addView(tv_pluvalue);

            ll.addView(ll1);
            ll.addView(ll2);
            ll.addView(ll3);
            ll.addView(ll4);

            View sep1=new View(this);
            sep1.setPadding(0,10,0,10);
            sep1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1));
            sep1.setBackgroundColor(Color.parseColor("#B3B3B3"));
            ll.addView(sep1);
        }
        // As in the status popup, the dialog is stored in alertDialogone before it is shown, so
        // the close label can dismiss it.
        alertDialogone = alertDialogbuilder.create();
        alertDialogone.show();

    }


}
