/*
 * Shows the logged-in user's list of birthdays, anniversaries or both, split into today's and
 * upcoming sections. onCreateView reads the user's settings and sets up helpers. onActivityCreated
 * then builds the request and either posts it through GetBirthdayListTask or, when offline, reads
 * the cached response from a local file. On a successful fetch the task replaces that cache with
 * the encrypted response. setBirthdaysDataToUI then turns the parsed model into one flat row list
 * with section headers. Tapping a row sends that row as JSON to BirthdayWishesActivity.
 */
package com.RaldaVex.sutihr.fragments.birthdays;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.BirthdaysDataModel;
import com.RaldaVex.sutihr.models.BirthdaysListModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.Encrypt;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomUI;
import com.RaldaVex.sutihr.utils.ExternalStorageOperations;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Birthday List page content
 *
 */
public class BirthDaysListFragment extends Fragment {

    /**
     * Request body for the list call; it is built in setBirthdaysListRequestObject just before the
     * task starts, so it always exists when doInBackground posts it.
     */
    JSONObject sendData;
    /**
     * Only the length of this array (two) is used, to drive the section loop, plus a log line; the
     * header texts shown come from the birthday and anniversary flags instead.
     */
    String[] sectionHeader = {"Today's Birthday", "Upcoming Birthday"};
    /**
     * Indexed by the same section number m as sectionHeader: "yes" selects entries for section 0
     * (today) and "no" for section 1 (upcoming), compared exactly against each entry's today flag.
     */
    String[] isBirthdayTodayarry = {"yes", "no"};
    TextView noBirthdaysToDisplayTextView;
    ExternalStorageOperations externalStorageOperations;
    String path = "";
    /**
     * Taken from the fragment arguments; it keeps true only when there are no arguments, since a
     * missing key in a present bundle reads as false.
     */
    boolean displayOnlineData = true;
    AlertDialog.Builder alertDialog;
    ListView birthdayListView;
    LinearLayout birthdayOfflineDataLayout;
    /**
     * Parsed list response, set either on the background thread from the server reply or from the
     * decrypted cache; the UI builder and the failure alerts read it.
     */
    BirthdaysDataModel birthdaysDataModel;
    String userServerUrl;
    String birthdaysRequestString;
    /**
     * Gates the debug printing of the request URL and raw response; those prints run while it is
     * false.
     */
    boolean isProductionServerUrl = false;
    Dialog progressDialog;
    GetBirthdayListTask getBirthdayListTask;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    CustomUI customToast;
    String message;
    /**
     * birthday and anniversary are "true"/other strings from the login details and choose every
     * title and header text; Language decides how a failed response is reported.
     */
    String anniversary, birthday,Language;
    String hideWorkEmails;
    // Adapters for the birthdays list
    BirthdaysListAdapter todaybirthdaysListAdapter;
    /**
     * Holds the one adapter actually set on the list view, built over allBirthdayslist, so it
     * covers both sections.
     */
    BirthdaysListAdapter upComingbirthdaysListAdapter;
    // Today's birthdays, all list rows (section headers and entries) and upcoming birthdays
    ArrayList<BirthdaysListModel> todaybirthdaysListModels,allBirthdayslist,upComingbirthdaysListModels;
    // Section header row
    BirthdaysListModel sectionModel;
    LinearLayout todayBirthdayLayout, upComingBirthdayLayout;
    private TextView txtBirthday;
    LinearLayout blueBarLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.birthdayslist_fragment, null);
        Bundle mBundle = this.getArguments();
        if (mBundle != null) {
            // A missing key reads as false once a bundle is present.
            displayOnlineData = mBundle.getBoolean("DisplayOnlineData");
        }
        connectionDetector = new ConnectionDetector(getActivity());
        customToast = new CustomUI(getActivity(),"toast");
        progressDialog = RaldavexProgress.CustomProgress(getActivity());
        alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // The lists are allocated afresh for each view because setBirthdaysDataToUI only appends
        // to them; reusing them would duplicate rows.
        todaybirthdaysListModels = new ArrayList<>();
        allBirthdayslist = new ArrayList<>();
        upComingbirthdaysListModels = new ArrayList<>();
        //writing offline file address
        String BirthdayFilename = new Encrypt().encrypt("BirthdaysFile");
        externalStorageOperations = new ExternalStorageOperations(BirthdayFilename);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL();
        birthday=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEnableBirthdayList();
        anniversary=HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEnableAnniversaryList();
        SharedPreferences getPrefs5 = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // An empty or missing language counts as non-English, which routes server failure messages
        // to DeepLanguage.
        Language = getPrefs5.getString("Language", "");
        initializeUi(mView);
        return mView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the list view and layouts found in initializeUi exist before
        // the listener and the request touch them.
        uIOnClickActions();
        setBirthdaysListRequestObject();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags true picks the combined title, only birthday picks the birthday title, and
        // every other case, both false included, falls back to the anniversary title.
        if(birthday.equalsIgnoreCase("true") && anniversary.equalsIgnoreCase("true")){
            ((MainActivity) getActivity()).actionBarTextChange(getResources().getString(R.string.BirthdayList));
        }
        else if(birthday.equalsIgnoreCase("true")) {
            ((MainActivity) getActivity()).actionBarTextChange(getResources().getString(R.string.Birthdaylist));
        }
        else {
            ((MainActivity) getActivity()).actionBarTextChange(getResources().getString(R.string.aniversary));
        }
        ((MainActivity) getActivity()).actionBarRefreshVisibility(true);
    }

    @Override
    public void onDestroyView() {
        // A list request still running is cancelled with its progress dialog, so it never
        // touches this fragment once its view is gone; onActivityCreated sends it again when the
        // view comes back.
        if (getBirthdayListTask != null) {
            getBirthdayListTask.cancel(true);
        }
        // Also runs on the offline path, where the dialog was never shown.
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Initializes all the UI Components(Views) and objects of needed classes.
     */
    public void initializeUi(View mView) {

        birthdayListView = (ListView) mView.findViewById(R.id.birthdaysListView);
        birthdayOfflineDataLayout = (LinearLayout) mView.findViewById(R.id.birthdayOfflineDataLayout);
        blueBarLayout = (LinearLayout)mView.findViewById(R.id.blueBarLayout);
        txtBirthday = (TextView)mView.findViewById(R.id.birthday);
        noBirthdaysToDisplayTextView = (TextView) mView.findViewById(R.id.noBirthdaysToDisplayTextView);
        // Kept hidden until the data arrives; setBirthdaysDataToUI decides its visibility.
        noBirthdaysToDisplayTextView.setVisibility(View.GONE);

    }


    public void uIOnClickActions() {
        birthdayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Fragment mFragment = new BirthDayWishesFragment();
                Bundle bundle = new Bundle();

                Gson gson = new Gson();
                // The position indexes allBirthdayslist directly because the adapter is built over
                // that same list, header rows included.
                String json = gson.toJson(allBirthdayslist.get(position));
                Log.v("loadedFragmentsJson", json + " ");
                bundle.putString("BirthdayUser", json);
                Intent intent = new Intent(getActivity(), BirthdayWishesActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * This method is to set the values to BirthdaysList request object
     */
    public void setBirthdaysListRequestObject() {
        // Every field is read from the stored login details at call time, so the request reflects
        // the current user and unit.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getActivity()));
            birthdaysRequestString = sendData.toString();
        } catch (JSONException e) {
            birthdaysRequestString = "";
            e.printStackTrace();
        }
        // Online, the task fetches and caches the data; offline, the last cached response is shown
        // and the offline banner is made visible.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            birthdayOfflineDataLayout.setVisibility(View.GONE);
            getBirthdayListTask = new GetBirthdayListTask();
            getBirthdayListTask.execute();
        } else {
            birthdayOfflineDataLayout.setVisibility(View.VISIBLE);
            path = externalStorageOperations.readFromFile();
            // An empty read means no cache exists yet, so the no-network alert is shown instead of
            // a list.
            if (path.length() > 0) {
                String decryptedData = new Encrypt().decrypt(path);
                birthdaysDataModel = new BirthdaysDataModel(decryptedData);
                System.out.println("offline id"+birthdaysDataModel.getLoginUnitId());
                System.out.println("unit id live"+HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
                // Cached data is shown only if it belongs to the currently logged-in unit; a cache
                // from another unit leaves the list empty without an alert.
                if(birthdaysDataModel.getLoginUnitId().equals(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId())){
                    setBirthdaysDataToUI();
                 }

            } else {
                alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
                alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * This method is to set the birthday list data to the UI.
     */
    public void setBirthdaysDataToUI() {
        if(birthday.equalsIgnoreCase("true") && anniversary.equalsIgnoreCase("true")){
            txtBirthday.setText(getResources().getString(R.string.BirthdayList));
        }
        else if(birthday.equalsIgnoreCase("true")) {
            txtBirthday.setText(getResources().getString(R.string.Birthdaylist));
        }
        else {
            txtBirthday.setText(getResources().getString(R.string.aniversary));
        }
        // Passed to the adapter together with the show-location flag to control how rows are
        // displayed.
        hideWorkEmails= birthdaysDataModel.getHideWorkEmails();

        blueBarLayout.setVisibility(View.VISIBLE);
        // setEmptyView below also shows this text when the adapter has no rows.
        if (birthdaysDataModel.getBirthdaysListModels().size() > 0) {
            noBirthdaysToDisplayTextView.setVisibility(View.GONE);
        } else {
            noBirthdaysToDisplayTextView.setVisibility(View.VISIBLE);
        }
        // Splits entries case-insensitively into today's and upcoming lists; these lists only
        // decide whether each section header is added.
        for(int i=0;i<birthdaysDataModel.getBirthdaysListModels().size();i++){
            if(birthdaysDataModel.getBirthdaysListModels().get(i).getIsTodayBirthDay().equalsIgnoreCase("yes")){
                todaybirthdaysListModels.add(birthdaysDataModel.getBirthdaysListModels().get(i));
            }else{
                upComingbirthdaysListModels.add(birthdaysDataModel.getBirthdaysListModels().get(i));
            }

        }

        Log.v("list size",""+ birthdaysDataModel.getBirthdaysListModels().size());

       // Builds the rows: a header per section followed by the entries of that section
       for(int m=0;m<sectionHeader.length;m++) {
           for (int i = 0; i <(birthdaysDataModel.getBirthdaysListModels().size()+ 1); i++) {
               sectionModel = new BirthdaysListModel();
               if (i == 0) {
                   if(m == 0 && i == 0) {
                       // Header rows carry only a section name; the name, department and birth
                       // date are set to empty strings.
                       if(todaybirthdaysListModels.size() > 0) {
                           if(birthday.equalsIgnoreCase("true") && anniversary.equalsIgnoreCase("true")){
                               sectionModel.setSectionName("Today's " +getResources().getString(R.string.BirthdayList));
                           }
                           else if(birthday.equalsIgnoreCase("true")) {
                              sectionModel.setSectionName("Today's Birthdays");
                           }
                           else{
                              sectionModel.setSectionName("Today's Anniversaries");
                           }
                           Log.v("section name", sectionHeader[m]);
                           sectionModel.setFirstName("");
                           sectionModel.setDepartment("");
                           sectionModel.setBirthdate("");
                        allBirthdayslist.add(sectionModel);


                    }
                }
                   if (m==1 && i == 0) {
                       if(upComingbirthdaysListModels.size() > 0) {
                           if(birthday.equalsIgnoreCase("true") && anniversary.equalsIgnoreCase("true")){
                               sectionModel.setSectionName("Upcoming " +getResources().getString(R.string.BirthdayList));
                           }
                           else if(birthday.equalsIgnoreCase("true")) {
                               sectionModel.setSectionName("Upcoming Birthdays");
                           }
                           else{
                               sectionModel.setSectionName("Upcoming Anniversaries");
                           }
                           Log.v("section name", sectionHeader[m]);
                           sectionModel.setFirstName("");
                           sectionModel.setDepartment("");
                           sectionModel.setBirthdate("");
                        allBirthdayslist.add(sectionModel);
                    }
                }
            } else if(isBirthdayTodayarry[m].equals(birthdaysDataModel.getBirthdaysListModels().get(i - 1).getIsTodayBirthDay())){
                   // Entries go into the row list only when their flag equals this section's
                   // "yes"/"no" exactly.
                   allBirthdayslist.add(birthdaysDataModel.getBirthdaysListModels().get(i - 1));
               }

           }
        }
        upComingbirthdaysListAdapter = new BirthdaysListAdapter(getActivity(), allBirthdayslist, birthdaysDataModel.getShowLocation(),hideWorkEmails);
        birthdayListView.setEmptyView(noBirthdaysToDisplayTextView);
        birthdayListView.setAdapter(upComingbirthdaysListAdapter);
    }

    /**
     * This AsyncTask class is used to get birthday list from server
     */
    private class GetBirthdayListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute or onDestroyView dismisses it.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String status, subUrl = "birthDaysList", urlPath;
            urlPath = "";
            status = "success";
            String response = "Unavailable";
            try {
                String newResponse = ServiceUrls.subUrl;
                // The URL is the user's own server URL, then the shared service path, then the
                // endpoint name.
                urlPath = userServerUrl + newResponse + subUrl;
                response = CustomHttpClient.executeHttpPost(urlPath, sendData);
                if(!isProductionServerUrl) {
                    System.out.println("birthday list url is-->" + userServerUrl + newResponse + subUrl);
                    System.out.println("birthdayList response " + response);
                    Log.d("TAG", "wishes" + response);
                }
                // An "Unavailable" or empty reply yields "Unavailable"; any exception, parsing
                // included, is caught below with the same result.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    birthdaysDataModel = new BirthdaysDataModel(response);
                    // Both the status code "200" and the status "success" are needed; anything
                    // else yields "Fail", whose message comes from the model.
                    if (birthdaysDataModel.getStatusCode().equalsIgnoreCase("200") && birthdaysDataModel.getStatus().equalsIgnoreCase("success")) {
                        String encryptedResponse = new Encrypt().encrypt(response);
                        // The old cache is removed before the new encrypted response is written,
                        // so the offline path always reads the latest successful reply.
                        externalStorageOperations.removeFile();
                        externalStorageOperations.writeToFile(encryptedResponse);
                    } else {
                        status = "Fail";
                    }
                } else {
                    status = "Unavailable";
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = "Unavailable";
            }
            return status;
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            progressDialog.dismiss();
            // The initial status is "success", and the check is case-insensitive, so it matches
            // here.
            if (status.equalsIgnoreCase("Success")) {
                setBirthdaysDataToUI();
            } else if (status.equalsIgnoreCase("Fail")) {
                // For non-English users the server message goes to DeepLanguage; English users get
                // a plain alert showing the same message.
                if(Language != null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(getActivity(),birthdaysDataModel.getMessage());
                }else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    birthdayListView.setVisibility(View.VISIBLE);
                    birthdayListView.setEmptyView(noBirthdaysToDisplayTextView);
                    alertDialog.setMessage(birthdaysDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            } else if (status.equalsIgnoreCase("Unavailable")) {
                // Covers an empty or unavailable reply and any exception thrown while fetching or
                // parsing.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

}
