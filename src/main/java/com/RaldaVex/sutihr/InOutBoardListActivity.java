/*
 * Fetches an in/out board status list from the logged-in user's server and shows it in a list,
 * with an optional filter by location. onCreate reads the user's details and language preference,
 * then builds the UI, wires the listeners and makes the first request. showInOutBoardListView
 * builds the JSON body in sendData and starts GetInOutBoardTask when a connection is present. The
 * task posts the body, parses the reply into inOutBoardListModel, and then either fills the list
 * and the location spinner or shows an alert. The spinner listener writes locationId, the next
 * request reads it, and clickedSearchBtn stops the spinner from being rebuilt once a search has
 * been made.
 */
package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.CategoryAdapter;
import com.RaldaVex.sutihr.adapters.InOutBoardAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.InOutBoardDataModel;
import com.RaldaVex.sutihr.models.InOutBoardListModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;

import org.json.JSONObject;

public class InOutBoardListActivity extends AppCompatActivity {

    JSONObject sendData;
    AlertDialog.Builder alertDialog;
    String Language;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent = false;
    Dialog progressDialog;
    InOutBoardAdapter inOutBoardAdapter;
    ListView inOutBoardListView;
    TextView noListDataToDisplayTextView;
    String userServerUrl;
    boolean isProductionServerUrl = false;
    String photoUrl, loginTypeName, loginEmmReportPerson;
    String accessType;
    /**
     * Holds the most recently parsed response. doInBackground writes it, and onPostExecute and
     * setDataToAllTimeOffList read it afterwards on the UI thread.
     */
    InOutBoardDataModel inOutBoardListModel;
    ArrayList<InOutBoardListModel> inOutBoardArryList;
    boolean showLocation, locationSearchFieldStatus;
    ArrayList<EmpCategoryModel> locationList;
    /**
     * Counts the spinner's selection callbacks so the one fired when the adapter is first attached
     * can be ignored.
     */
    int check = 0;
    /**
     * A null or empty value means no location filter is sent. The placeholder row's id "0" is
     * cleared to "" before a search.
     */
    String locationId;
    String locationName;
    String message;
    LinearLayout searchLayout;
    SearchableSpinner locationSpinner;
    Button search, reset;
    /**
     * Once true, later responses refresh only the list, so the spinner keeps its entries and the
     * user's selection.
     */
    boolean clickedSearchBtn = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.inoutboard);
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog = RaldavexProgress.CustomProgress(this);
        connectionDetector = new ConnectionDetector(this);

        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();
        photoUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getPhotoUrl();
        loginTypeName = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginTypeName();
        accessType = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getAccessType();
        loginEmmReportPerson = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmmReportPerson();
        inOutBoardArryList = new ArrayList<>();
        // An empty default counts as English when a failure message is shown in onPostExecute.
        SharedPreferences sharePrefrence1 = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = sharePrefrence1.getString("Language", "");

        initializeUi();
        uIOnClickActions();
        // The first load runs with locationId still null, so the request carries no location
        // filter.
        showInOutBoardListView();


    }

    public void initializeUi() {
        search = findViewById(R.id.search);
        reset = findViewById(R.id.reset);
        inOutBoardListView = findViewById(R.id.inOutBoardList);
        noListDataToDisplayTextView = findViewById(R.id.noListDataToDisplayTextView);
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        searchLayout = findViewById(R.id.searchLayout);
        locationSpinner = findViewById(R.id.locationSpinner);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
    }

    public void uIOnClickActions() {

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is set before reloading so that setDataToAllTimeOffList does not
                // replace the spinner adapter and reset the chosen location.
                clickedSearchBtn = true;
                if (locationId != null) {
                    if (!locationId.isEmpty()) {
                        // "0" is the id of the "Select" row prepended in setDataToAllTimeOffList.
                        // For example, choosing "Select" gives "0", which becomes "", so
                        // locationSearchId is left out and every location is returned.
                        if (locationId.equalsIgnoreCase("0")) {
                            locationId = "";
                            showInOutBoardListView();
                        } else {
                            showInOutBoardListView();
                        }
                    } else {
                        //Selected locationId is "empty" show all data
                        locationId = "";
                        showInOutBoardListView();
                    }
                } else {
                    //No location selected, show all data
                    locationId = "";
                    showInOutBoardListView();
                }
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset does not reload the list. The next Search sees "" or "0", and both are
                // sent as no filter.
                locationSpinner.setSelection(0);
                locationId = "";
            }
        });
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignore the first selection callback fired when the spinner is set up
                check = check + 1;
                // Attaching the adapter fires a callback for index 0, which raises check to 1 and
                // is skipped. A later pick such as index 3 raises check to 2, and that row's name
                // and id are stored.
                if (check > 1) {
                    locationName = locationList.get(i).getCategory();
                    locationId = locationList.get(i).getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            // The toolbar's back arrow, enabled in initializeUi, closes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showInOutBoardListView() {

        // A fresh object on every call stops a locationSearchId from an earlier search carrying
        // over into an unfiltered request.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("loginTypeName", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getEmpType());
            // When no location is chosen the key is left out rather than sent empty.
            if(locationId !=null && !locationId.isEmpty()){
                sendData.put("locationSearchId", locationId);
            }
            sendData.put("accessType", accessType);
            sendData.put("loginEmmReportPerson", loginEmmReportPerson);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        // Without a connection nothing is sent, and the list keeps whatever it showed before.
        if (isInternetPresent) {
            new GetInOutBoardTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Runs the network call off the UI thread. It reads the outer sendData and userServerUrl and
     * leaves the parsed reply in inOutBoardListModel.
     */
    public class GetInOutBoardTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Any exception leaves the result as "Unavailable"
            String result = "Unavailable";
            try {

                // The endpoint is the user's server URL, then ServiceUrls.subUrl, then
                // "inOutBoardStatusList".
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "inOutBoardStatusList", sendData);
                // The URL and the raw response are printed to standard output while
                // isProductionServerUrl is false.
                if (!isProductionServerUrl) {
                    System.out.println("InOutBoard  Url is-->" + userServerUrl + ServiceUrls.subUrl + "inOutBoardStatusList");
                    System.out.println("InOutBoardResponse " + response);
                }

                // A literal "Unavailable" or an empty body counts as unreachable. Any exception,
                // including one from a null response or from parsing, also leaves result as
                // "Unavailable".
                if (response.equalsIgnoreCase("Unavailable") || response.equals("")) {
                    result = "Unavailable";
                } else {
                    inOutBoardListModel = new InOutBoardDataModel(response);
                    // Both the status code "200" and the status "success" are required. Anything
                    // else becomes "Fail", and its status text is shown later.
                    if (inOutBoardListModel.getStatusCode().equalsIgnoreCase("200") && inOutBoardListModel.getStatus().equalsIgnoreCase("success")) {
                        result = "success";
                    } else {
                        result = "Fail";
                    }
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
            // The progress dialog is closed before any alert is shown or the list is updated.
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The lowercase "success" set in doInBackground matches here because the comparison
            // ignores case.
            if (result.equalsIgnoreCase("Success")) {
                setDataToAllTimeOffList();
            } else if (result.equalsIgnoreCase("Fail")) {
                // When the language is unset or English, the server's status text is shown
                // directly. Otherwise the text is passed to DeepLanguage along with this activity.
                if (Language == null || Language.isEmpty() || Language.equalsIgnoreCase("English")) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(inOutBoardListModel.getStatus());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(InOutBoardListActivity.this, inOutBoardListModel.getStatus());
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }

        /**
         * Applies a successful response. The server flags decide whether the search row is shown
         * and whether the adapter displays locations, and then the list contents are replaced.
         */
        public void setDataToAllTimeOffList() {
            locationSearchFieldStatus = inOutBoardListModel.isLocationSearchFieldStatus();
            showLocation = inOutBoardListModel.isShowLocation();
            if (locationSearchFieldStatus) {
                searchLayout.setVisibility(View.VISIBLE);
                // The spinner is only filled before the first search. Rebuilding it later would
                // reset the selection and fire another selection callback.
                if (!clickedSearchBtn) {
                    locationList = new ArrayList<EmpCategoryModel>();
                    locationList.addAll(inOutBoardListModel.getLocationList());
                    // A placeholder row with id "0" is put at index 0, so spinner positions map to
                    // server locations shifted by one. The search handler treats this id as "no
                    // filter".
                    locationList.add(0, new EmpCategoryModel("0", "Select"));
                    if (!locationList.isEmpty()) {
                        CategoryAdapter categoryAdapter = new CategoryAdapter(InOutBoardListActivity.this, locationList);
                        locationSpinner.setAdapter(categoryAdapter);
                        categoryAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                searchLayout.setVisibility(View.GONE);
            }

            // The same list object is cleared and refilled, so it holds only the latest response's
            // rows.
            inOutBoardArryList.clear();
            inOutBoardArryList.addAll(inOutBoardListModel.getInOutBoardList());
            inOutBoardAdapter = new InOutBoardAdapter(getApplicationContext(), inOutBoardArryList, photoUrl, showLocation);
            inOutBoardListView.setAdapter(inOutBoardAdapter);
            // setEmptyView then takes over the visibility of the message, showing it only when the
            // adapter has no rows.
            noListDataToDisplayTextView.setVisibility(View.VISIBLE);
            inOutBoardListView.setEmptyView(noListDataToDisplayTextView);
            inOutBoardAdapter.notifyDataSetChanged();

        }
    }
}
