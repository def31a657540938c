/*
 * Shows one day's clock-in and clock-out records for employees, lets the user pick another day,
 * filter the list by name or code, and open one employee's details. onCreate sets today as the
 * day, wires the listeners, then calls EmployeeRequestObject. That method builds a JSON request
 * from the stored login details and, when online, runs EmployeeListDetails to post it in the
 * background. On success setDataToTimeSheet copies the returned rows into timeSheetList and puts a
 * new EmployeeAdapter on the list. The adapter, its filter and the item click handler all read the
 * shared field filteredData, and picking a date sends the request again.
 */
package com.RaldaVex.sutihr.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.EmployeeClockInOutDetails;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.EmployeeDataModel;
import com.RaldaVex.sutihr.models.EmployeesModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeClockInClockOut extends AppCompatActivity {

    boolean designation = true;
    boolean isInternetPresent;
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    EmployeeAdapter employeeAdapter;
    JSONObject sendData;
    String userServerUrl;
    Dialog progressDialog;
    TextView noRecordsFoundText;
    TextView EmployeeDataToDisplayTextView;
    EmployeeDataModel employeeDataModel;
    EmployeeAdapter adapter;
    EditText inputSearch;
    ArrayList<EmployeesModel> employeesModels;
    EditText extendDate;
    Calendar calendar;
    EditText selecteddateET;
    String firstDayOfMonthStr;
    String[] alphabitStringArray = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    String Language;
    /**
     * Day, month and year of the day being shown. The month is the zero-based Calendar value, so
     * March is 2, and it is passed to the details screen in that form.
     */
    int TLselectedMonth = 0, TLselectedYear = 0, TLselectedDate = 0;
    List<EmployeeDataModel> listOfItems;
    ListView employeelistView;
    ArrayList<EmployeesModel> timeSheetList;
    /**
     * Shared by the activity and EmployeeAdapter. The adapter constructor points it at the list it
     * wraps, and each filter pass replaces it with the matching rows. Row views and item clicks
     * index into it.
     */
    private List<EmployeesModel> filteredData = null;
    /**
     * The day sent as both fromDate and toDate, in dd/MM/yyyy form; a new date pick replaces it.
     */
    String formatDate = "";
    boolean search = false;
    ImageView cleartext;
    RelativeLayout searchLayout;

    DatePickerWithNeutral datePickerWithNeutral;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_clock_in_out);
        Toolbar toolbar = (Toolbar) findViewById(R.id.employee_toolbar);
        EmployeeDataToDisplayTextView = (TextView) findViewById(R.id.noEmployeeDataToDisplayTextView);
        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        cleartext = (ImageView) findViewById(R.id.cleartext);
        noRecordsFoundText = (TextView) findViewById(R.id.noRecordsFound);

        extendDate = (EditText) findViewById(R.id.employeedate);
        timeSheetList = new ArrayList<>();


        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        listOfItems = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        Language = sp.getString("Language", "");
        employeelistView = (ListView) findViewById(R.id.emplistView);
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();

        //Get Current Date
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        TLselectedDate = calendar.get(Calendar.DATE);
        System.out.println("TLselectedDatesss" + TLselectedDate);
        TLselectedMonth = calendar.get(Calendar.MONTH);
        TLselectedYear = calendar.get(Calendar.YEAR);
        System.out.println("selectedMonth" + TLselectedMonth);
        firstDayOfMonthStr = sdf.format(calendar.getTime()); //Current Date

        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // The dd-MM-yyyy text becomes dd/MM/yyyy below by swapping the separators. A fifth day in
        // month index 2 gives "05-03-" and then "05/03/", which matches the format formatDate(int,
        // int, int) produces.
        currentDateStr = df.format(currentDate);

        if (currentDateStr != null) {
            formatDate = currentDateStr.replace("-", "/");
            extendDate.setText(formatDate);
        }

        inputSearch = (EditText) findViewById(R.id.inputSearch);
        // The adapter wraps timeSheetList, which is still empty here. It fills only after the
        // request below succeeds.
        employeeAdapter = new EmployeeAdapter(this, timeSheetList);
        progressDialog = RaldavexProgress.CustomProgress(this);
        connectionDetector = new ConnectionDetector(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);


        employeelistView.setAdapter(employeeAdapter);


        uIOnClickActions();
        // Called last, so the list, adapter and dialogs it uses already exist when its result
        // comes back.
        EmployeeRequestObject();
    }

    public void uIOnClickActions() {
        cleartext.setVisibility(View.GONE);
        cleartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSearch.setText("");
                hideSoftKeyboard(EmployeeClockInClockOut.this);
            }
        });

        extendDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Turning off focus and key input keeps the keyboard from opening on this field. A
                // tap then only opens the date picker.
                extendDate.setFocusable(false);
                extendDate.setClickable(true);
                extendDate.setInputType(InputType.TYPE_NULL);
                showCalendar(extendDate);
            }
        });


        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters on the trimmed text. The filter matches against the data
                // the current adapter wraps, because employeeAdapter is the field that
                // setDataToTimeSheet replaces.
                employeeAdapter.getFilter().filter(s.toString().trim());
                if (s.length() > 0) {
                    cleartext.setVisibility(View.VISIBLE);
                } else {
                    cleartext.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        employeelistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When a filter has left rows in filteredData, the position refers to that list.
                // Otherwise it falls back to timeSheetList. Before any search, filteredData is the
                // same list object as timeSheetList.
                EmployeesModel dataModel = null;
                if (filteredData != null && filteredData.size() > 0) {
                    dataModel = filteredData.get(position);
                } else {
                    dataModel = timeSheetList.get(position);
                }
                Intent intent = new Intent(EmployeeClockInClockOut.this, EmployeeClockInOutDetails.class);
                // The details screen gets the chosen day, the zero-based month, the year, and the
                // employee's name and id.
                intent.putExtra("selectedDate", TLselectedDate);
                System.out.println("TLselectedDate" + TLselectedDate);
                intent.putExtra("selectedMonth", TLselectedMonth);
                intent.putExtra("selectedYear", TLselectedYear);
                intent.putExtra("employeeName", dataModel.getEmpname());
                intent.putExtra("empId", dataModel.getEmpId());
                startActivity(intent);


            }
        });

    }


    /**
     * Takes an index into alphabitStringArray and scrolls to the first employee whose name starts
     * with that letter, ignoring case. If no name matches, it moves on to the next letter. For
     * index 1 ("B"), with no B names and the first C name at row 4, it calls itself with 2 and
     * scrolls to row 4. Past "Z" it scrolls to the end of the list. An index outside 0 to 25
     * throws.
     */
    public void searchBasedOnAlphabets(int length) {
        boolean isDataPresent = false;
        String alphabet = alphabitStringArray[length];
        for (int i = 0; i < timeSheetList.size(); i++) {
            String dName = timeSheetList.get(i).getEmpname().toLowerCase();
            if (dName.startsWith(alphabet.toLowerCase())) {
                employeelistView.smoothScrollToPositionFromTop(i, 0);
                isDataPresent = true;
                break;
            }
        }
        if (!isDataPresent) {
            if ((length + 1) < alphabitStringArray.length) {
                searchBasedOnAlphabets(length + 1);
            } else {
                employeelistView.smoothScrollToPosition(timeSheetList.size());
            }
        }
    }

    String currentDateStr;

    /**
     * Fills sendData from the stored login details, device data and formatDate, then starts a
     * fresh EmployeeListDetails when a connection is present. fromDate and toDate carry the same
     * value, so each request covers one day. Without a connection only an alert is shown, and the
     * list keeps its old rows.
     */
    public void EmployeeRequestObject() {

        sendData = new JSONObject();
        try {
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(EmployeeClockInClockOut.this));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL()); // these details are show in get shared preferences
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(EmployeeClockInClockOut.this).getLoginUnitId()); // these details are show in get shared preferences
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(EmployeeClockInClockOut.this).getLoginEmployeeId()); // these details are show in get shared preferences
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(EmployeeClockInClockOut.this).getLoginEmpUserId()); // these details are show in get shared preferences
            sendData.put("loginPerson", HRSharedPreferences.getLoggedInUserDetails(EmployeeClockInClockOut.this).getLoginPerson()); // these details are show in get shared preferences
            sendData.put("appversion", HRSharedPreferences.getAppVersion(EmployeeClockInClockOut.this)); //  these details are show in get shared preferences
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat()); // these details are show in get shared preferences
            sendData.put("fromDate", formatDate);
            sendData.put("toDate", formatDate);
            sendData.put("employeeName", "");
            sendData.put("empId", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is an assignment, not a comparison: the connectivity check's result is stored in
        // isInternetPresent and then tested.
        if (isInternetPresent = connectionDetector.isConnectingToInternet()) {
            EmployeeListDetails employeeListDetails = new EmployeeListDetails();
            employeeListDetails.execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Copies the response rows into timeSheetList and wraps them in a new adapter. The new adapter
     * resets filteredData to the full list, so text still in the search box is not applied until
     * it changes. The empty view set here is noRecordsFoundText. After any filter pass,
     * EmployeeDataToDisplayTextView takes its place.
     */
    public void setDataToTimeSheet() {
        timeSheetList.clear();
        timeSheetList.addAll(employeeDataModel.getTimesheetdataList());
        employeeAdapter = new EmployeeAdapter(EmployeeClockInClockOut.this, timeSheetList);
        employeelistView.setAdapter(employeeAdapter);

        noRecordsFoundText.setVisibility(View.VISIBLE);
        employeelistView.setEmptyView(noRecordsFoundText);
        employeeAdapter.notifyDataSetChanged();
    }


    /**
     * Calendar.set takes a zero-based month and SimpleDateFormat prints it one-based. A
     * monthOfYear of 2 and a day of 5 give "05/03/" followed by the year.
     */
    private String formatDate(int year, int month, int day) {
        String retVal = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        retVal = sdf.format(calendar.getTime());
        return retVal;
    }

    /**
     * The keyboard is hidden through the focused view's window token. With no focused view,
     * nothing happens.
     */
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Posts sendData to the timesheets service off the main thread. It hands onPostExecute one of
     * the strings "success", "Fail", "Fail (Null Value)" or "Unavailable". The progress dialog is
     * shown before the work starts and dismissed when the result arrives.
     */
    public class EmployeeListDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays "Unavailable" when the reply is "Unavailable" or empty, and when any exception
            // is thrown. A null reply throws at the equalsIgnoreCase call and lands in the catch,
            // so it ends the same way.
            String serviceResponse = "Unavailable";
            try {
                String tempUrl = userServerUrl + ServiceUrls.subUrl + "timesheetsdata";
                String resp = CustomHttpClient.executeHttpPost(tempUrl, sendData);
                System.out.println("resp:" + resp);
                Log.v("TAG", "SENDDATA" + sendData + resp);
                if (!resp.equalsIgnoreCase("Unavailable") && !resp.equals("")) {
                    // The parsed reply is kept in the activity field, because setDataToTimeSheet
                    // and the failure dialogs read it later on the main thread.
                    employeeDataModel = new EmployeeDataModel(resp);
                    System.out.println("StatusCode: " + employeeDataModel.getStatusCode());
                    System.out.println("Status: " + employeeDataModel.getStatus());
                    if (employeeDataModel != null) {
                        // Only status code "200" counts as success. Any other code returns "Fail",
                        // and onPostExecute then shows the server's message.
                        if (employeeDataModel.getStatusCode().equalsIgnoreCase("200")) {
                            serviceResponse = "success";
                        } else {
                            serviceResponse = "Fail";
                        }
                    } else {
                        String code = employeeDataModel.getStatusCode();
                        String status = employeeDataModel.getStatus();
                        if (code != null && status != null) {
                            serviceResponse = "Fail";
                        } else {
                            serviceResponse = "Fail (Null Value)";
                        }
                    }
                    System.out.println("Result: " + serviceResponse);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return serviceResponse;
        }

        @Override
        protected void onPostExecute(String Result) {
            super.onPostExecute(Result);
            progressDialog.dismiss();

            // A null result ends here
            if (Result == null) {
                return;
            }

            // equalsIgnoreCase lets "Success" match the "success" returned above. Any string other
            // than the three checked here shows nothing.
            if (Result.equalsIgnoreCase("Success")) {
                setDataToTimeSheet();
            } else if (Result.equalsIgnoreCase("Fail")) {
                // A language setting other than English passes the server message to DeepLanguage.
                // English shows it in an alert whose OK button closes this screen.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(EmployeeClockInClockOut.this, employeeDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(employeeDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (Result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                // No listener is set, so the screen stays open. Because the builder is shared,
                // this also replaces a finish listener left from an earlier failure.
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Keeps the field in selecteddateET for the dialog's clear button. The picker always opens on
     * today, not on the day already shown. Future days are blocked by the max date below.
     * Confirming a day stores its parts, shows it, and requests that day's records again.
     */
    public void showCalendar(final EditText selecteddateET) {
        hideSoftKeyboard(this);
        EmployeeClockInClockOut.this.selecteddateET = selecteddateET;
        calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerWithNeutral = new DatePickerWithNeutral(this, AlertDialog.THEME_DEVICE_DEFAULT_DARK, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String selectedDate = formatDate(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                TLselectedDate = dayOfMonth;
                TLselectedMonth = monthOfYear;
                TLselectedYear = year;
                extendDate.setText(selectedDate);
                formatDate = selectedDate;
                EmployeeRequestObject();
            }
        }, mYear, mMonth, mDay);
        datePickerWithNeutral.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerWithNeutral.show();
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public static boolean isSecondscreen = false;

    /**
     * List adapter that shows filteredData rather than the list passed in, which it keeps as
     * originalData for filtering. Because originalData is the same object as timeSheetList, a
     * later clear and addAll on that list are seen by the next filter pass.
     */
    public class EmployeeAdapter extends BaseAdapter implements Filterable {

        ArrayList<EmployeesModel> totalDataList;
        List<EmployeesModel> employeeList;
        public List<EmployeesModel> filteredEmployeeList;
        List<EmployeesModel> timeSheetList;
        Context context;
        EmployeeFilter mFilter = new EmployeeFilter();
        private List<EmployeesModel> originalData = null;

        public EmployeeAdapter(Context context, List<EmployeesModel> timeSheetlist) {
            this.context = context;
            this.originalData = timeSheetlist;
            filteredData = this.originalData;
        }


        @Override
        public Filter getFilter() {
            return mFilter;
        }

        /**
         * Stores the list in employeeList and reruns the filter with an empty string, which puts
         * every original row back into filteredData.
         */
        public void setEmployeeList(List<EmployeesModel> originalList) {
            this.employeeList = originalList;
            getFilter().filter("");
        }


        @Override
        public int getCount() {
            // Counts the shared filteredData. It is 0 only while that field is null.
            return (filteredData != null) ? filteredData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return filteredData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View rowView;
            if (convertView == null) {
                rowView = inflater.inflate(R.layout.employee_list_item, null);
            } else {
                rowView = convertView;
            }

            TextView nameuser = (TextView) rowView.findViewById(R.id.nameuser);
            TextView totalHoursText = (TextView) rowView.findViewById(R.id.hours);
            TextView totalHour = (TextView) rowView.findViewById(R.id.totalHours);
            TextView empCodeText = (TextView) rowView.findViewById(R.id.iduserid);
            TextView clockInText = (TextView) rowView.findViewById(R.id.clockin);
            TextView breakHoursText = (TextView) rowView.findViewById(R.id.breakhours);
            TextView breakTime = (TextView) rowView.findViewById(R.id.breakTime);
            TextView emptyText = (TextView) rowView.findViewById(R.id.empty);
            TextView clockOutText = (TextView) rowView.findViewById(R.id.clockout);
            TextView clockinValue = (TextView) rowView.findViewById(R.id.clockinValue);
            TextView clockoutValue = (TextView) rowView.findViewById(R.id.clockoutValue);

            EmployeesModel dataModel = filteredData.get(position);

            String empName = dataModel.getEmpname();
            String totalhours = dataModel.getTotalhours();
            String empcode = dataModel.getEmpcode();
            String ClockIn = dataModel.getClockin();
            String totalbreakhours = dataModel.getTotalbreakhours();
            String ClockOut = dataModel.getClockout();

            nameuser.setText(empName);
            totalHour.setText(totalhours);
            empCodeText.setText(empcode);
            if (totalbreakhours != null && !totalbreakhours.trim().isEmpty()) {
                breakHoursText.setText(":  " + totalbreakhours);
            } else {
                breakHoursText.setText(":  " + "00:00");
            }
            if (totalhours != null && !totalhours.trim().isEmpty()) {
                // This replaces the plain total set a few lines above, adding the "Hrs" suffix, or
                // "00:00 Hrs" when the total is blank.
                totalHour.setText(totalhours + " Hrs");
            } else {
                totalHour.setText("00:00" + " Hrs ");
            }
            totalHour.setTextColor(Color.rgb(135, 206, 235));
            if (ClockIn != null && !ClockIn.trim().isEmpty()) {
                clockinValue.setText(":  " + ClockIn);
            } else {
                clockinValue.setText(":   N/A ");
            }
            if (ClockOut != null && !ClockOut.trim().isEmpty()) {
                clockoutValue.setText(":  " + ClockOut);
            } else {
                clockoutValue.setText(":   N/A ");
            }


            return rowView;
        }


        private class EmployeeFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Only the name and the employee code are matched, case-insensitively. An empty
                // constraint keeps every row, because contains("") is always true. Each of the six
                // fields is lower-cased, so a row with a null name or code throws here.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                final int count = originalData.size();
                final ArrayList<EmployeesModel> nlist = new ArrayList<EmployeesModel>(count);

                EmployeesModel timesheetsDataModel;
                for (int i = 0; i < count; i++) {
                    timesheetsDataModel = originalData.get(i);
                    String name = timesheetsDataModel.getEmpname().toLowerCase();
                    String name1 = String.valueOf(timesheetsDataModel.getTotalhours()).toLowerCase();
                    String name2 = timesheetsDataModel.getEmpcode().toLowerCase();
                    String name3 = String.valueOf(timesheetsDataModel.getClockin()).toLowerCase();
                    String name4 = String.valueOf(timesheetsDataModel.getTotalbreakhours()).toLowerCase();
                    String name5 = String.valueOf(timesheetsDataModel.getClockout()).toLowerCase();
                    if (name.contains(filterString) || name2.contains(filterString)) {
                        nlist.add(timesheetsDataModel);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after each filter pass. It swaps filteredData for the
                // matching rows and refreshes the adapter currently stored in the field, not
                // necessarily this instance.
                search = true;

                filteredData = (ArrayList<EmployeesModel>) results.values;
                employeeAdapter.notifyDataSetChanged();
                employeelistView.setEmptyView(EmployeeDataToDisplayTextView);
            }
        }
    }

    /**
     * Date picker dialog whose OK and cancel buttons use the dialog's own handling. The neutral
     * "clear" button puts a single space into selecteddateET. Clearing changes neither formatDate
     * nor the day fields, and sends no new request.
     */
    public class DatePickerWithNeutral extends DatePickerDialog {

        public DatePickerWithNeutral(Context context, int theme, DatePickerDialog.OnDateSetListener callBack,
                                     int year, int monthOfYear, int dayOfMonth) {

            // setButton runs after the superclass constructor, so these labels and listeners
            // replace the ones it set up.
            super(context, theme, callBack, year, monthOfYear, dayOfMonth);
            setButton(BUTTON_POSITIVE, "Ok", this);
            setButton(BUTTON_NEUTRAL, "clear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (selecteddateET != null) {
                        selecteddateET.setText(" ");
                    }
                }
            });
            setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), this);
        }
    }


}
