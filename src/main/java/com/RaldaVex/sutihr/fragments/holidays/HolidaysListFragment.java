/*
 * Shows one year's holidays grouped by month in an expandable list. The data comes from the server
 * for the year being browsed, and a cached copy of the current year's response is used when there
 * is no connection. onCreateView sets up the helpers and state, wires the year arrows, then calls
 * setHolidaysListRequestObject, which builds the JSON body and either starts GetHolidayListTask or
 * reads the encrypted cache file. The task parses the response into holidaysDataModel off the main
 * thread, and onPostExecute renders that shared field through setBirthdaysDataToUI.
 * serviceCallingYear is the year asked for, and serviceCallingYearAfterResult is the last year the
 * server answered, kept so a failed call can roll back.
 */
package com.RaldaVex.sutihr.fragments.holidays;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.HolidayModel;
import com.RaldaVex.sutihr.models.HolidaysDataModel;
import com.RaldaVex.sutihr.models.MonthlyHolidaysListModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.Encrypt;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomUI;
import com.RaldaVex.sutihr.utils.ExternalStorageOperations;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidaysListFragment extends Fragment {

    ExpandableListView expListView;
    TextView noListDataTextView;
    HolidaysListAdapter holidaysListAdapter;
    ArrayList<MonthlyHolidaysListModel> monthlyHolidaysListModels;
    HashMap<MonthlyHolidaysListModel, List<HolidayModel>> listDataChild;
    String currentMonth;
    CustomUI customToast;
    ConnectionDetector connectionDetector;
    /**
     * serviceCallingYear only rises through the next arrow while it is below currentYear.
     * serviceCallingYearAfterResult is updated on a Success or Fail answer and restored from on
     * Unavailable.
     */
    int currentYear, serviceCallingYear, serviceCallingYearAfterResult;
    TextView holidaysYearTextView;
    LinearLayout holidaysLayoutHeader;
    ImageView previousYearImageView, nextYearImageView;
    AlertDialog.Builder alertDialog;
    boolean isInternetPresent;
    String holidaysRequestString, userServerUrl,message,Language;
    HolidaysExpandableListAdapter listAdapter;
    int expandableListPosition;
    /**
     * Rebuilt on every request and read by the background task, so each new request replaces the
     * body that the next task will post.
     */
    JSONObject sendData;
    Dialog progressDialog;
    GetHolidayListTask getHolidayListTask;
    HolidaysDataModel holidaysDataModel;
    /**
     * Holds the server's flag as a string, and only the exact value "true" shows the previous-year
     * arrow.
     */
    String isThereHolidaysInPrevYear = "true";
    boolean normalList=true;

    String path="";
    ExternalStorageOperations externalStorageOperations;
    LinearLayout holidayOfflineDataLayout;
    TextView holidaysOfflineText;
    /**
     * Indexed by Calendar.MONTH, which is zero-based, so 0 gives "January" and 11 gives
     * "December".
     */
    String[] monthName ={
            "January","February","March","April",
            "May","June","July","August",
            "September","October","November","December"
    };
    boolean displayOnlineData = true;

    /**
     * While false, the task prints the request URL and the raw response to standard output.
     */
    boolean isProductionServerUrl=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.holidays_fragment, null);

        Bundle bundle = this.getArguments();

        if (bundle != null) {

            // Read only when arguments exist, and Bundle.getBoolean returns false if the key is
            // absent.
            displayOnlineData = bundle.getBoolean("DisplayOnlineData");
        }

        connectionDetector =new ConnectionDetector(getActivity());
        customToast=new CustomUI(getActivity(),"toast");
        progressDialog= RaldavexProgress.CustomProgress(getActivity());
        alertDialog=new AlertDialog.Builder(getActivity(),AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        monthlyHolidaysListModels = new ArrayList<MonthlyHolidaysListModel>();
        Encrypt encrypt = new Encrypt();
        String dfn = encrypt.encrypt("HolidaysFile");
        // Every later readFromFile, removeFile and writeToFile call acts on the file named by this
        // encrypted fixed string.
        externalStorageOperations = new ExternalStorageOperations(dfn);
        // All three year fields start at the calendar year, so the next arrow stays hidden until
        // the user steps back.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        serviceCallingYear = currentYear;
        serviceCallingYearAfterResult = currentYear;
        Calendar calendar1 = Calendar.getInstance();
        int curntMonth_int = calendar1.get(Calendar.MONTH);
        currentMonth =monthName[curntMonth_int];
        // Used both as the base of the request URL and as a field in the request body.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL();
        SharedPreferences sharedPref = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // Falls back to an empty string when nothing is stored, and that value takes the
        // non-English message path later.
        Language = sharedPref.getString("Language", "");

        // The views must be found before listeners are attached and before the first request
        // writes to them.
        initializeUi(rootView);
        uIOnClickActions();
        setHolidaysListRequestObject();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // A holiday request still running is cancelled with its progress dialog, so it never
        // touches this fragment once its view is gone; onCreateView sends it again when the view
        // comes back.
        if (getHolidayListTask != null) {
            getHolidayListTask.cancel(true);
        }
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Sets the starting state: list visible, empty-data text hidden, year label set to
     * currentYear, and the next arrow invisible because the current year is the newest allowed.
     */
    public void initializeUi(View rootView) {

        noListDataTextView = (TextView) rootView
                .findViewById(R.id.noDataToDisplayTextView);
        noListDataTextView.setVisibility(View.GONE);
        expListView = (ExpandableListView) rootView
                .findViewById(R.id.ExpandableListLayout);
        expListView.setVisibility(View.VISIBLE);

        holidaysYearTextView = (TextView) rootView.findViewById(R.id.holidaysYearTextView);
        holidaysYearTextView.setText(Integer.toString(currentYear));
        holidaysLayoutHeader = (LinearLayout) rootView.findViewById(R.id.holidaysLayoutHeader);
        holidaysLayoutHeader.setVisibility(View.VISIBLE);
        previousYearImageView = (ImageView) rootView.findViewById(R.id.previousYearImageView);
        nextYearImageView = (ImageView) rootView.findViewById(R.id.nextYearImageView);
        nextYearImageView.setVisibility(View.INVISIBLE);
        holidayOfflineDataLayout = (LinearLayout) rootView.findViewById(R.id.holidayOfflineDataLayout);
        holidaysOfflineText = (TextView) rootView.findViewById(R.id.holidaysOfflineText);

    }

    public void uIOnClickActions() {

        previousYearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until a result arrives or the offline branch re-enables it, so
                // rapid taps cannot stack several decrements before the first answer.
                previousYearImageView.setEnabled(false);
                serviceCallingYear--;
                isInternetPresent = connectionDetector.isConnectingToInternet();
                if (isInternetPresent) {
                    setHolidaysListRequestObject();
                } else {
                    // No request was started, so the step back is undone and the button is
                    // re-enabled right away.
                    serviceCallingYear++;
                    previousYearImageView.setEnabled(true);
                    alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
                    alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            }
        });

        nextYearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps forward only while browsing a past year. With currentYear Y and
                // serviceCallingYear Y-2 the tap moves to Y-1, and at Y it does nothing.
                if(currentYear>serviceCallingYear){
                    serviceCallingYear++;
                    isInternetPresent = connectionDetector.isConnectingToInternet();
                    if (isInternetPresent) {
                        setHolidaysListRequestObject();
                    } else {
                        // Undone as on the previous arrow; this button is never disabled, so
                        // nothing else needs restoring.
                        serviceCallingYear--;
                        alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
                        alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
                        alertDialog.setPositiveButton(R.string.OK, null);
                        alertDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Collects the logged-in user's details and serviceCallingYear as a string into sendData, then
     * chooses between the network and the cache.
     */
    public void setHolidaysListRequestObject() {
        expandableListPosition = 0;

        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
            sendData.put("year", Integer.toString(serviceCallingYear));
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
            sendData.put("deviceType","android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getActivity()));
            holidaysRequestString = sendData.toString();
        } catch (JSONException e) {
            holidaysRequestString = "";
            e.printStackTrace();
        }

        // Checked again here because onCreateView calls this method directly, without the arrows'
        // own check.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if (isInternetPresent) {
            holidayOfflineDataLayout.setVisibility(View.GONE);
            getHolidayListTask = new GetHolidayListTask();
            getHolidayListTask.execute();
        } else {
            // No task will run to re-enable the arrow on this path, so it is done here.
            previousYearImageView.setEnabled(true);
            holidayOfflineDataLayout.setVisibility(View.VISIBLE);
            holidaysOfflineText.setText(getResources().getString(R.string.Internetisnotavailablereloadthepage));
            path=externalStorageOperations.readFromFile();
            // An empty read leads to the no-network alert; otherwise the stored text is decrypted
            // and parsed like a live response.
            if(path.length()>0){
                Encrypt encrypt=new Encrypt();
                String decryptdata=encrypt.decrypt(path);
                holidaysDataModel = new HolidaysDataModel(decryptdata);
                // Cached data is shown only when it was stored for the logged-in user's unit. On a
                // mismatch the screen keeps what it shows and no alert appears.
                if(holidaysDataModel.getLoginUnitId().equals(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId())){
                    setBirthdaysDataToUI();
                }
            }else{
                previousYearImageView.setEnabled(true);
                    alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
                    alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
            }

        }
    }

    /**
     * Renders holidaysDataModel: updates both arrows, labels the list with serviceCallingYear, and
     * maps each month model to a copy of its holidays for the adapter.
     */
    public void setBirthdaysDataToUI() {
        checkHolidaysNextYear();
        checkHolidaysPreviousYear();
        monthlyHolidaysListModels = new ArrayList<MonthlyHolidaysListModel>();
        holidaysYearTextView.setText(Integer.toString(serviceCallingYear));
        monthlyHolidaysListModels.addAll(holidaysDataModel.getMonthlyHolidaysListModels());
        System.out.println("size" + monthlyHolidaysListModels.size() + "///");
        // Keyed by the same month objects passed to the adapter as groups, so each group finds its
        // own children.
        listDataChild = new HashMap<MonthlyHolidaysListModel, List<HolidayModel>>();
        for (int i = 0; i < monthlyHolidaysListModels.size(); i++) {
            ArrayList<HolidayModel> holidayModels = new ArrayList<HolidayModel>();
            holidayModels.addAll(monthlyHolidaysListModels.get(i).getHolidayModels());
            int s=holidayModels.size();
            System.out.println("size of holiday models"+s+"//");
            listDataChild.put(monthlyHolidaysListModels.get(i),holidayModels);
        }
        // An empty month list swaps the list for the no-records text.
        if(monthlyHolidaysListModels!=null&&monthlyHolidaysListModels.size()>0){
            listAdapter = new HolidaysExpandableListAdapter(getActivity(),monthlyHolidaysListModels,listDataChild);
            expListView.setAdapter(listAdapter);
            expListView.setVisibility(View.VISIBLE);
            // Every month is expanded so all holidays show without tapping.
            for (int i = 0; i < monthlyHolidaysListModels.size(); i++) {
                expListView.expandGroup(i);

            }

            noListDataTextView.setVisibility(View.GONE);
        }else {
            expListView.setVisibility(View.GONE);
            noListDataTextView.setText(R.string.noRecordsInList);
            noListDataTextView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The next arrow is visible only while a year earlier than currentYear is displayed.
     */
    public void checkHolidaysNextYear() {
        if(currentYear>serviceCallingYear){
            nextYearImageView.setVisibility(View.VISIBLE);
        }else{
            nextYearImageView.setVisibility(View.INVISIBLE);
        }
    }
    public void checkHolidaysPreviousYear() {
        // The flag comes from the response being rendered, so cached and live data each decide
        // whether earlier years can be browsed.
        isThereHolidaysInPrevYear=holidaysDataModel.getisThereHolidaysInPrevYear();
        if(isThereHolidaysInPrevYear.equals("true")){
            previousYearImageView.setVisibility(View.VISIBLE);
        }else{
            previousYearImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts sendData off the main thread and reduces the outcome to "Success", "Fail" or
     * "Unavailable" for onPostExecute.
     */
    private class GetHolidayListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // Any exception thrown before result is reassigned leaves this default, so network and
            // parse errors show the unavailable alert.
            String result = "Unavailable";
            try {
                String holiDaysList = CustomHttpClient.executeHttpPost(userServerUrl+ ServiceUrls.subUrl+"holiDaysList", sendData);
                if(!isProductionServerUrl) {
                    System.out.println("HolidaysList url is-->" + userServerUrl + ServiceUrls.subUrl + "holiDaysList");
                    System.out.println("HolidaysList Response -->" + holiDaysList);
                }
                // A body of "Unavailable" or an empty body means no service, not a server-reported
                // failure.
                if (!holiDaysList.equalsIgnoreCase("Unavailable") && !holiDaysList.equals("")) {
                    holidaysDataModel = new HolidaysDataModel(holiDaysList);
                    // Both checks are case-insensitive and both must pass. Any other answer is a
                    // Fail, whose message onPostExecute shows.
                    if (holidaysDataModel.getStatusCode().equalsIgnoreCase("200") && holidaysDataModel.getStatus().equalsIgnoreCase("success")) {
                        // Only the current year's list is cached for offline use
                        if(currentYear==serviceCallingYear){
                            Encrypt encrypt=new Encrypt();
                            String encrptdata=encrypt.encrypt(holiDaysList);
                            // The old file is removed before the encrypted raw response is
                            // written, so the cache holds only the latest current-year answer.
                            externalStorageOperations.removeFile();
                            externalStorageOperations.writeToFile(encrptdata);
                        }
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Re-enables the arrow disabled on tap, whatever the result.
            previousYearImageView.setEnabled(true);
            if (s.equalsIgnoreCase("Success")) {
                // Success and Fail both record the requested year as the last answered one.
                serviceCallingYearAfterResult=serviceCallingYear;
                setBirthdaysDataToUI();
            } else if (s.equalsIgnoreCase("Fail")) {
                checkHolidaysNextYear();
                // checkHolidaysPreviousYear is not run on a failure, so the back arrow is forced
                // visible at the current year to keep earlier years reachable.
                if(serviceCallingYear==currentYear){
                    previousYearImageView.setVisibility(View.VISIBLE);
                }
                serviceCallingYearAfterResult=serviceCallingYear;
                expListView.setVisibility(View.GONE);
                noListDataTextView.setText(R.string.noRecordsInList);
                noListDataTextView.setVisibility(View.VISIBLE);
                holidaysYearTextView.setText(Integer.toString(serviceCallingYear));
                // Any stored language other than English, including the empty default, passes the
                // server message to DeepLanguage instead of the plain alert.
                if(Language!=null&&!Language.equalsIgnoreCase("English")){
                    new DeepLanguage(getActivity(), holidaysDataModel.getMessage());
                }else{
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(holidaysDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (s.equalsIgnoreCase("Unavailable")) {
                // Rolls back to the last answered year, so the label and the next arrow's test
                // match what is still shown. For example, shown year Y, a tap back to Y-1, then
                // Unavailable returns serviceCallingYear to Y.
                serviceCallingYear=serviceCallingYearAfterResult;
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
}
