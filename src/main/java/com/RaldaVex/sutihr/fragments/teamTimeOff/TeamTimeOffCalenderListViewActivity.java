/*
 * Shows one month of team time-off entries, with optional division and department chip filters.
 * onCreate sets up state, intializeUI binds the views and sends a first request with empty month,
 * year and id strings, and UIClickActions wires the listeners. Every request goes through
 * createRequestObjectForTeamTimeOffCalender, which builds sendData and runs TeamTimeOffCalendar.
 * That task posts the data, keeps the parsed reply in teamTimeOffDataModel and, on success, calls
 * showTeamTimeOffList. Filter adapters are built from replies only until the search button is
 * first used; later replies refresh just the list and the month header, and the month arrows work
 * out their month from the last reply's month name.
 */
package com.RaldaVex.sutihr.fragments.teamTimeOff;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.DepartmentChipAdapter;
import com.RaldaVex.sutihr.adapters.DepartmentsAdapter;
import com.RaldaVex.sutihr.adapters.TeamTimeOffAdapter;
import com.RaldaVex.sutihr.adapters.TimeoffChipAdapter;
import com.RaldaVex.sutihr.models.EventsModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.models.TeamTimeOffDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.DepartmentChipView;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamTimeOffCalenderListViewActivity extends AppCompatActivity {
    ListView teamtimeoff_lv;
    Toolbar toolbar;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    AlertDialog.Builder alertDialog;
    View aboveView, start, end;
    ArrayList<EventsModel> teamTimeOffArrayList;
    TeamTimeOffAdapter teamTimeOffAdapter;
    TeamTimeOffDataModel teamTimeOffDataModel;
    Dialog progressDialog;
    String message;
    /**
     * Set by the first search click and never cleared, so from then on showTeamTimeOffList keeps
     * the existing filter adapters instead of rebuilding them from each reply.
     */
    boolean clickedSearchButton = false;
    ArrayList<ShiftTypeModel> departmentList;
    ArrayList<ShiftTypeModel> departmentChipList;
    /**
     * Sent as-is in every request; both stay empty until a month arrow is tapped, and they then
     * hold the 1-based month and the reply's year.
     */
    String month = "", year = "";
    LinearLayout divisionLayout, teamTimeOffLayout;
    Button searchbtn;
    TextView divisiontv, departmentTV, noDataToDisplayTextView, monthandyeartv;
    DepartmentChipView departmentChipView, divisionChipView;
    /**
     * Holds the departments of each division, keyed by a division id; addorRemoveId matches the
     * keys, ignoring case, against the ids selected in divisionAdapter.
     */
    HashMap<String, ArrayList<ShiftTypeModel>> departmentHashmap;
    ArrayList<ShiftTypeModel> departmentArrayList;
    ArrayList<String> selectedDepartmentList = new ArrayList<>();
    ArrayList<String> selectedDivisiontList = new ArrayList<>();
    /**
     * Both buffers hold the selected ids joined by commas, such as "4,7", and go into every
     * request; they are empty until a search finds selections.
     */
    StringBuffer selectedDivisionIds;
    StringBuffer selectedDepartmentIds;
    String departmentId = "";
    JSONObject sendData;
    String userServerUrl;
    DepartmentChipAdapter departmentAdapter;
    String departmentName;
    /**
     * Stays null until the first successful reply sets it; the search button does nothing while it
     * is null, and only the text "true" turns the division filter on.
     */
    String showDivisionFilter;
    ImageView previousMonthIcon, nextMonthIcon;
    boolean isProductionServerUrl = false;
    Spinner departmentSpinner;
    DepartmentsAdapter departmentSpinnerAdapter;
    /**
     * Index of the reply's department within departmentList after that list is sorted by name.
     */
    int position;
    public static ArrayList<String> divisionids = new ArrayList<String>();
    TimeoffChipAdapter divisionAdapter;
    NestedScrollView scrollView;
    ArrayList<ShiftTypeModel> divisionMap;
    int check1 = 0;
    ArrayList<Integer> positionArray;
    String Language="";
    /**
     * Reads the saved language before any request runs, because a failed reply is shown through
     * DeepLanguage unless that language is "English". The views are bound before UIClickActions
     * attaches listeners to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android rejects the request
        // once content has been set.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.teamtimeoffone);
        connectionDetector = new ConnectionDetector(this);
        // This single builder serves every alert here, so each use sets its own title, message and
        // button again.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog = RaldavexProgress.CustomProgress(this);
        teamTimeOffArrayList = new ArrayList<>();
        departmentList = new ArrayList<>();
        departmentChipList = new ArrayList<>();
        departmentHashmap = new HashMap<>();
        departmentArrayList = new ArrayList<>();
        positionArray = new ArrayList<Integer>();
        selectedDivisionIds = new StringBuffer();
        selectedDepartmentIds = new StringBuffer();
        SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = prefs.getString("Language", "");
        intializeUI();
        UIClickActions();
    }

    public void intializeUI() {
        start = findViewById(R.id.start);
        end = findViewById(R.id.end);
        aboveView = findViewById(R.id.aboveView);
        scrollView = (NestedScrollView) findViewById(R.id.teamtimeoffScrollView);
        divisionLayout = (LinearLayout) findViewById(R.id.divisionLayout);
        searchbtn = (Button) findViewById(R.id.search);
        // Needed before the request below, which uses this URL both as the service address and as
        // a field of the request body.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(this).getuserServerURL();
        noDataToDisplayTextView = (TextView) findViewById(R.id.noAddressDataToDisplayTextView);
        teamTimeOffLayout = (LinearLayout) findViewById(R.id.teamTimeOffLayout);
        previousMonthIcon = (ImageView) findViewById(R.id.previousmonthteamtimeoff);
        nextMonthIcon = (ImageView) findViewById(R.id.nextmonthteamtimeoff);
        divisionChipView = (DepartmentChipView) findViewById(R.id.divisionChipView);
        departmentChipView = (DepartmentChipView) findViewById(R.id.departmentChipView);
        departmentSpinner = (Spinner) findViewById(R.id.departmentSpinner);
        divisiontv = (TextView) findViewById(R.id.division);
        departmentTV = (TextView) findViewById(R.id.department);
        teamtimeoff_lv = (ListView) findViewById(R.id.teamtimeoff_list);
        toolbar = (Toolbar) findViewById(R.id.teamtimeoff_toolbar);
        monthandyeartv = (TextView) findViewById(R.id.monthandyeartv);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        divisionMap = new ArrayList<>();
        // First load: month, year and both id buffers are still empty here.
        createRequestObjectForTeamTimeOffCalender();

    }


    public void UIClickActions() {


        // Tapping the list, the start, end and upper spacer views or either label closes both chip
        // dropdowns.
        teamtimeoff_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                departmentChipView.hideList();
                divisionChipView.hideList();
            }
        });
        divisionChipView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("focus changed");
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentChipView.hideList();
                divisionChipView.hideList();
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentChipView.hideList();
                divisionChipView.hideList();
            }
        });
        aboveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentChipView.hideList();
                divisionChipView.hideList();
            }
        });
        departmentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentChipView.hideList();
                divisionChipView.hideList();
            }
        });
        divisiontv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                departmentChipView.hideList();
                divisionChipView.hideList();
            }
        });

        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard using the department chip view's window token, and the
                // division view's only when the department view is null.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (departmentChipView != null) {
                        imm.hideSoftInputFromWindow(departmentChipView.getWindowToken(), 0);
                    } else {
                        if (divisionChipView != null) {
                            imm.hideSoftInputFromWindow(divisionChipView.getWindowToken(), 0);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Before a successful reply the filter adapters have not been built, so a search
                // would have nothing to read.
                if (showDivisionFilter == null) {
                    return;
                }
                clickedSearchButton = true;
                selectedDivisionIds = new StringBuffer();
                if (showDivisionFilter.equals("true")) {
                    // Example: selected ids "4" and "7" become "4,7,", and the trailing comma is
                    // then cut off to give "4,7".
                    selectedDivisiontList = divisionAdapter.getIds();
                    for (int i = 0; i < selectedDivisiontList.size(); i++) {
                        selectedDivisionIds.append(selectedDivisiontList.get(i));
                        selectedDivisionIds.append(",");
                    }
                    if (selectedDivisionIds.length() > 0) {
                        selectedDivisionIds.setLength(selectedDivisionIds.length() - 1);
                    }
                }
                selectedDepartmentList = departmentAdapter.getIds();
                selectedDepartmentIds = new StringBuffer();
                for (int i = 0; i < selectedDepartmentList.size(); i++) {
                    selectedDepartmentIds.append(selectedDepartmentList.get(i));
                    selectedDepartmentIds.append(",");
                }
                if (selectedDepartmentIds.length() > 0) {
                    selectedDepartmentIds.setLength(selectedDepartmentIds.length() - 1);
                }

                // With nothing selected in either filter, both chip views are cleared and
                // removeViewsFromFlexBox is also called on each; otherwise they are only cleared
                // and closed.
                if (selectedDepartmentIds.length() == 0 && selectedDivisionIds.length() == 0) {
                    if (departmentChipView != null) {
                        departmentChipView.clear();
                        departmentChipView.hideList();
                        departmentChipView.removeViewsFromFlexBox();
                    }
                    if (divisionChipView != null) {
                        divisionChipView.clear();
                        divisionChipView.hideList();
                        divisionChipView.removeViewsFromFlexBox();
                    }
                } else {
                    if (departmentChipView != null) {
                        departmentChipView.clear();
                        departmentChipView.hideList();
                    }
                    if (divisionChipView != null) {
                        divisionChipView.clear();
                        divisionChipView.hideList();
                    }
                }
                // Sends the current month and year with the new id strings, so a search stays on
                // the month now shown.
                createRequestObjectForTeamTimeOffCalender();
            }
        });


        previousMonthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new month comes from the month name in the last reply, not from the month
                // field. Nothing happens before a reply exists or when the name does not parse.
                // SimpleDateFormat parses in the device's default locale, so the name must be
                // spelled in that locale.
                Date d = null;
                try {
                    if (teamTimeOffDataModel == null) {
                        return;
                    }
                    String strMonth = teamTimeOffDataModel.getMonthName(); //Your string month in String format, If in three letter only then just add ( 'MMM' ) in DateFormat
                    d = new SimpleDateFormat("MMMM").parse(strMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (d == null) {
                    return;
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);
                // Calendar.MONTH counts from 0, so the parsed month's own index is already the
                // previous month counted from 1: for "March" it is 2, which the request reads as
                // February. For January this sends "0" with the year unchanged, which the server
                // reads as December of the year before.
                int month = (cal.get(Calendar.MONTH));

                TeamTimeOffCalenderListViewActivity.this.month = String.valueOf(month);
                // The reply's year is sent unchanged even when the month goes below 1 or above 12.
                year = teamTimeOffDataModel.getYear();

                createRequestObjectForTeamTimeOffCalender();
            }
        });

        nextMonthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works the same way as the previous-month arrow, but moves the month forward.
                Date d = null;
                try {
                    if (teamTimeOffDataModel == null) {
                        return;
                    }
                    String strMonth = teamTimeOffDataModel.getMonthName(); //Your string month in String format, If in three letter only then just add ( 'MMM' ) in DateFormat
                    d = new SimpleDateFormat("MMMM").parse(strMonth);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar cal = Calendar.getInstance();
                if (d == null) {
                    return;
                }
                cal.setTime(d);
                // Adding 2 turns the 0-based index into the following month counted from 1:
                // "March" gives 2 + 2 = 4, April. For December this sends "13" with the year
                // unchanged, which the server reads as January of the year after.
                int month = (cal.get(Calendar.MONTH)) + 2;

                TeamTimeOffCalenderListViewActivity.this.month = String.valueOf(month);
                year = teamTimeOffDataModel.getYear();

                createRequestObjectForTeamTimeOffCalender();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's back arrow hides the keyboard and then closes the activity.
            case android.R.id.home:

                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (departmentChipView != null) {
                        imm.hideSoftInputFromWindow(departmentChipView.getWindowToken(), 0);
                    } else {
                        if (divisionChipView != null) {
                            imm.hideSoftInputFromWindow(divisionChipView.getWindowToken(), 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


    public void createRequestObjectForTeamTimeOffCalender() {
        // A new object each time; the task reads this field when its background step runs, so it
        // posts whatever sendData holds at that moment.
        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmpId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("month", month);
            sendData.put("year", year);
            sendData.put("loginPerson", HRSharedPreferences.getLoggedInUserDetails(this).getLoginPerson());
            sendData.put("loginEmmReportPerson", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmmReportPerson());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginCompanyId());
            // Always sent empty; the department filter travels in deptString instead.
            sendData.put("departmentId", "");
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(this).getDateFormat());
            // The buffers hold the comma-joined ids that the search button built, and stay empty
            // when nothing is selected.
            sendData.put("divisionString", selectedDivisionIds);
            sendData.put("deptString", selectedDepartmentIds);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Connectivity is checked only after the body is built. Without a network an alert is
        // shown and the screen keeps its current data.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new TeamTimeOffCalendar().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts sendData to the team time off calendar service. Returns "success", "Fail" or "Unavailable";
     * the parsed response is kept in teamTimeOffDataModel for onPostExecute.
     */
    private class TeamTimeOffCalendar extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Returned as-is when the reply is empty or "Unavailable", or when anything in the try
            // block throws.
            String isSuccess = "Unavailable";
            try {
                String responseData = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "teamTimeOffCalendar", sendData);

                // The flag starts false and this code never sets it, so the URL and the raw reply
                // are printed.
                if (!isProductionServerUrl) {
                    System.out.println("team timeoff url " + userServerUrl + ServiceUrls.subUrl + "teamTimeOffCalendar");
                    System.out.println("team timeoff url" + responseData);
                }
                // A reply is a success only with status code "200" and status "success"; any other
                // reply is "Fail", which shows the server's message. A failed post or a response
                // that cannot be parsed throws and leaves "Unavailable".
                if (!responseData.equalsIgnoreCase("Unavailable") && !responseData.equals("")) {
                    // Replaced on both success and failure, so a failure message is read from this
                    // model. It is assigned on the background thread and then read on the main
                    // thread in onPostExecute and by the month arrows.
                    teamTimeOffDataModel = new TeamTimeOffDataModel(responseData);
                    if (teamTimeOffDataModel.getStatusCode().equalsIgnoreCase("200")
                            && teamTimeOffDataModel.getStatus().equalsIgnoreCase("success")) {
                        isSuccess = "success";
                    } else {
                        isSuccess = "Fail";
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return isSuccess;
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
            // The comparison ignores case, so the "success" set in doInBackground matches here.
            if (result.equalsIgnoreCase("Success")) {
                check1 = 0;
                showTeamTimeOffList();
            } else if (result.equalsIgnoreCase("Fail")) {
                // When the saved language is anything other than English, the server message goes
                // to DeepLanguage. Otherwise a plain alert is shown, and its OK button closes the
                // activity.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(TeamTimeOffCalenderListViewActivity.this, teamTimeOffDataModel.getMessage());

                } else {
                    alertDialog.setTitle(TeamTimeOffCalenderListViewActivity.this.getResources().getString(R.string.Alert));
                    alertDialog.setMessage(teamTimeOffDataModel.getMessage());

                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // A failed or unreadable call leaves the activity open with its current data and
                // only shows a notice.
                alertDialog.setTitle(TeamTimeOffCalenderListViewActivity.this.getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(TeamTimeOffCalenderListViewActivity.this.getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Rebuilds the department choices from the divisions now selected. It reads
     * showDivisionFilter, so it expects a successful reply to have set that flag first. It does
     * nothing unless the flag is "true".
     */
    public void addorRemoveId(String id, String deptName) {

        if (this.showDivisionFilter.equals("true")) {
            ArrayList<String> selectedDivisionList = new ArrayList<String>();
            selectedDivisionList = this.divisionAdapter.getIds();
            System.out.println("size" + selectedDivisionList);
            this.departmentArrayList.clear();
            // Collects the departments of every division whose key matches a selected id, ignoring
            // case; a department listed under two selected divisions is added twice here.
            for (String key : this.departmentHashmap.keySet()) {
                for (int i = 0; i < selectedDivisionList.size(); i++) {
                    if (key.equalsIgnoreCase(selectedDivisionList.get(i))) {
                        ArrayList<ShiftTypeModel> tempList = this.departmentHashmap.get(key);
                        for (int j = 0; j < tempList.size(); j++) {
                            departmentArrayList.add(tempList.get(j));
                        }
                    }
                }
            }

            // Removes the department chips already shown when the old adapter still had
            // selections, since those may belong to divisions no longer chosen.
            if (departmentAdapter != null && departmentAdapter.getIds().size() > 0) {
                departmentChipView.removeViewsFromFlexBox();
            }
            if (departmentArrayList != null && !departmentArrayList.isEmpty()) {

                // Sorted by name before duplicates are dropped, so the deduplicated list keeps
                // name order.
                Collections.sort(departmentArrayList, new Comparator<ShiftTypeModel>() {
                    public int compare(ShiftTypeModel v1, ShiftTypeModel v2) {

                        return v1.getShift().compareTo(v2.getShift());

                    }
                });
                departmentArrayList = removeDuplicates(departmentArrayList);
                departmentAdapter = new DepartmentChipAdapter(departmentArrayList, this);

            } else {
                // No division selected, or none with departments, falls back to the full
                // department list from the reply.
                departmentAdapter = new DepartmentChipAdapter(departmentList, this);

            }
            // The department view always gets a fresh adapter, so earlier department selections
            // are not carried over.
            departmentChipView.setAdapter(departmentAdapter);
        }
    }


    public void showTeamTimeOffList() {
        // Filters are rebuilt from each successful reply only until the first search click; after
        // that only the list and header below are refreshed.
        if (!clickedSearchButton) {


            // Divisions are sorted by name before they reach the chip adapter.
            divisionMap = teamTimeOffDataModel.getDivisionMap();
            if (divisionMap != null && !divisionMap.isEmpty()) {
                Collections.sort(divisionMap, new Comparator<ShiftTypeModel>() {
                    public int compare(ShiftTypeModel v1, ShiftTypeModel v2) {

                        return v1.getShift().compareTo(v2.getShift());

                    }
                });

            }

            divisionAdapter = new TimeoffChipAdapter(divisionMap, this);
            divisionChipView.setAdapter(divisionAdapter);
            divisionAdapter.notifyDataSetChanged();

            departmentHashmap = teamTimeOffDataModel.getDepartmentHashMap();
            showDivisionFilter = teamTimeOffDataModel.getShowDivisionFilterFlag();
            departmentList.clear();
            departmentList.addAll(teamTimeOffDataModel.getDepartmentList());

            // Drops only the first entry named "all", ignoring case, and the break stops the loop
            // there; a second such entry would stay.
            for (int i = 0; i < departmentList.size(); i++) {
                if (departmentList.get(i).getShift().equalsIgnoreCase("all")) {
                    departmentList.remove(i);
                    break;
                }

            }

            // Both branches build the same department adapter; the flag only decides whether the
            // division layout is made visible.
            if (showDivisionFilter.equals("true")) {

                divisionLayout.setVisibility(View.VISIBLE);

                departmentAdapter = new DepartmentChipAdapter(departmentList, this);
                departmentChipView.setAdapter(departmentAdapter);
                departmentAdapter.notifyDataSetChanged();
            } else {
                departmentAdapter = new DepartmentChipAdapter(departmentList, this);
                departmentChipView.setAdapter(departmentAdapter);
                departmentAdapter.notifyDataSetChanged();
            }
        }


        teamTimeOffLayout.setVisibility(View.VISIBLE);

        // Kept from each reply; it is not part of the request built above, which always sends an
        // empty departmentId.
        departmentId = teamTimeOffDataModel.getDepartmentId();
        teamTimeOffArrayList.clear();

        monthandyeartv.setText(teamTimeOffDataModel.getMonthName() + " " + teamTimeOffDataModel.getYear());


        if (!departmentList.isEmpty()) {


            // Re-sorts departmentList by name on every successful reply, including after searches,
            // when the filter setup above is skipped.
            Collections.sort(departmentList, new Comparator<ShiftTypeModel>() {
                public int compare(ShiftTypeModel v1, ShiftTypeModel v2) {

                    return v1.getShift().compareTo(v2.getShift());
                }
            });
            // Keeps the last index whose name matches the reply's department name, ignoring case;
            // if none matches, position keeps its old value.
            for (int i = 0; i < departmentList.size(); i++) {

                if (teamTimeOffDataModel.getDepartmentName().equalsIgnoreCase(departmentList.get(i).getShift())) {

                    position = i;
                }
            }


        }

        // The list was cleared above, so it now holds only this reply's entries; a new adapter is
        // created for them each time.
        teamTimeOffArrayList.addAll(teamTimeOffDataModel.getTeamTimeOffArrayList());

        teamTimeOffAdapter = new TeamTimeOffAdapter(getApplicationContext(), teamTimeOffArrayList);
        teamtimeoff_lv.setAdapter(teamTimeOffAdapter);
        // The list sits inside a NestedScrollView, so it is given a fixed height that shows every
        // row instead of scrolling by itself.
        setListViewHeightBasedOnChildren(teamtimeoff_lv);

        // Posted so the scroll runs after the new list height has been laid out, bringing the
        // screen back to the top.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });

        // Made visible here, but setEmptyView lets the ListView hide this text again whenever the
        // adapter has rows.
        noDataToDisplayTextView.setText(R.string.noRecordsInList);
        noDataToDisplayTextView.setVisibility(View.VISIBLE);
        teamtimeoff_lv.setEmptyView(noDataToDisplayTextView);
        teamTimeOffAdapter.notifyDataSetChanged();
    }


    /**
     * Reads the asset "hj.json" into a buffer sized by available() and decodes it as UTF-8; it
     * returns null on an IOException.
     */
    public String res() {
        try {
            InputStream is = getAssets().open("hj.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a list from a TreeSet whose comparator returns 0 when the ids match, ignoring case,
     * and 1 otherwise.
     */
    public ArrayList<ShiftTypeModel> removeDuplicates(ArrayList<ShiftTypeModel> list) {

        // Create a new TreeSet
        Set<ShiftTypeModel> set = new TreeSet<ShiftTypeModel>(new Comparator<Object>() {
            @Override
            public int compare(Object s1, Object s2) {
                // Never returning a negative value makes each new element compare as larger than
                // the ones it meets, so the set keeps the order the elements arrive in. An element
                // is dropped when a comparison along its search meets an element with the same id.
                if (((ShiftTypeModel) s1).getId().equalsIgnoreCase(((ShiftTypeModel) s2).getId())) {
                    return 0;
                }
                return 1;
            }
        });

        // Add the elements to set
        set.addAll(list);

        // return the list
        return new ArrayList(set);
    }


    /**
     * Sums the measured height of every row plus the dividers between them. Example: 3 rows of 100
     * px each with a 2 px divider give 300 + 2 × 2 = 304 px. It returns without change when the
     * list has no adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Uses the list's current width with an UNSPECIFIED mode, so the rows are measured without
        // a width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row back as the convertView, so the adapter can reuse a single
            // view for all measurements.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                // Only the first row needs layout params; later rows reuse that same view when the
                // adapter recycles it.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Counts one divider fewer than the number of rows, since dividers sit only between rows.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setNestedScrollingEnabled(true);
        listView.setLayoutParams(params);

        listView.requestLayout();
        listView.setFocusable(false);
    }

    /**
     * Inflates the departmentchipview layout with no parent and hands that layout's window token
     * to the input method manager; the activity argument is not read.
     */
    public void hideSoftKeyboard(Activity activity) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.departmentchipview, null);

        if (layout != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
        }

    }

    /**
     * Closes only the department dropdown; the division dropdown is left as it is.
     */
    public void showalert() {
        departmentChipView.hideList();
    }



}
