/*
 * Shows one employee's timesheet entries (date, weekday, clock-in and clock-out, total, break and
 * holiday hours) for a month-sized date range, and lets the user step back or forward one month at
 * a time. onCreate builds the first range from the month, year and day passed in the intent.
 * intializeUI writes that range into the start and end text views, UIClickActions wires the two
 * arrows, and EmployeeRequestObject sends the request. The previous arrow moves the two Calendar
 * fields, while the next arrow works from the endDate string; both then write the text views,
 * which EmployeeRequestObject reads back as fromDate and toDate. EmployeeListDetails posts the
 * JSON off the main thread, keeps the parsed response in employeeDetailsDataModel, and on success
 * hands its list to EmployeeAdapter for display.
 */
package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.EmployeeDetailsDataModel;
import com.RaldaVex.sutihr.models.EmployeesDetailsModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in package-level fields shared by onCreate, the arrow click listeners and the
 * inner AsyncTask; only doInBackground touches them off the main thread.
 */
public class EmployeeClockInOutDetails extends AppCompatActivity {
    ListView employeeDetailslistView;
    Toolbar toolbar;
    /**
     * fromcalendar and toDatecalendar hold the first and last day of the shown range; the previous
     * arrow shifts both by a month and then re-clamps the end to that month's last day.
     */
    Calendar fromcalendar, currentDateCalendar, toDatecalendar;
    TextView EmployeeDataToDisplayTextView, dateRangeTextView, startDateText, endDateText;
    ConnectionDetector connectionDetector;
    String userServerUrl;
    String currentDateStr, formattedDates;
    int i = 0;
    /**
     * startDate and endDate hold the shown range as dd/MM/yyyy strings; the next arrow parses
     * endDate to work out the following month, so it must stay in that format.
     */
    String month = "", year = "", endDate = "", startDate = "";
    AlertDialog.Builder alertDialog;
    ImageView nextMonthIcon, previousMonthIcon;
    int fromMonth = 0;
    /**
     * Built fresh by EmployeeRequestObject and read by EmployeeListDetails.doInBackground, so it
     * has to be filled before the task is executed.
     */
    JSONObject sendData;
    boolean isInternetPresent;
    ArrayList<EmployeesDetailsModel> timeSheetList;
    /**
     * Months are zero-based as Calendar uses them (0 is January); month1 is the device's current
     * month, compared with TLselectedMonth to decide whether the first range is cut at the
     * passed-in day.
     */
    int TLselectedMonth = 0, TLselectedDate = 0, TLselectedYear = 0, month1 = 0;
    Dialog progressDialog;
    String fromDateValue, empname, empId, Language;

    /**
     * Written on the background thread by doInBackground and read on the main thread in
     * onPostExecute and setDetailsDataToTimeSheet after the task reports its result.
     */
    EmployeeDetailsDataModel employeeDetailsDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_clock_in_out_details);
        toolbar = findViewById(R.id.employeedetails_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);
        getSupportActionBar();
        // calendar stays at the current date; it supplies the current month here and the current
        // year in the check below.
        Calendar calendar = Calendar.getInstance();
        month1 = calendar.get(Calendar.MONTH);


        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 0, which means January for the month and year 0 for the
            // year.
            TLselectedMonth = intent.getIntExtra("selectedMonth", 0);
            TLselectedDate = intent.getIntExtra("selectedDate", 0); // Default value is 0
            TLselectedYear = intent.getIntExtra("selectedYear", 0);
            System.out.println("TLselectedDate11" + TLselectedDate);
            empname = intent.getStringExtra("employeeName");
            empId = intent.getStringExtra("empId");


        }
        fromcalendar = Calendar.getInstance();
        // The day is set to 1 before the month and year, so a current day such as 31 cannot roll
        // the date into the following month when the target month is shorter. toDatecalendar does
        // the same below before its real end day is set.
        fromcalendar.set(Calendar.DAY_OF_MONTH, 1);
        fromcalendar.set(Calendar.MONTH, TLselectedMonth);
        fromcalendar.set(Calendar.YEAR, TLselectedYear);

        toDatecalendar = Calendar.getInstance();
        toDatecalendar.set(Calendar.DAY_OF_MONTH, 1);
        toDatecalendar.set(Calendar.YEAR, TLselectedYear);
        toDatecalendar.set(Calendar.MONTH, TLselectedMonth);
        // The month and year are compared. When they match the current month, the
        // range ends on the passed-in day instead of the month's last day.
        if (month1 == TLselectedMonth && calendar.get(Calendar.YEAR) == TLselectedYear) {
            toDatecalendar.set(Calendar.DAY_OF_MONTH, TLselectedDate);
        } else {

            // Example: with TLselectedMonth 1 (February) in a non-leap year, getActualMaximum
            // gives 28, so the range ends on the 28th. In the current month with TLselectedDate
            // 15, it ends on the 15th instead.
            toDatecalendar.set(Calendar.DAY_OF_MONTH, toDatecalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        }


        toDatecalendar.set(Calendar.YEAR, TLselectedYear);

        // Every date string in this class uses dd/MM/yyyy, both for display and for the request's
        // fromDate and toDate.
        SimpleDateFormat sdformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // fromDateValue only seeds the start text view; later navigation updates startDate
        // instead.
        fromDateValue = sdformat.format(fromcalendar.getTime());
        endDate = sdformat.format(toDatecalendar.getTime());

        TextView main_toolbar_title = (TextView) findViewById(R.id.main_toolbar_title);
        main_toolbar_title.setText(empname);

        // Kept for the background task, which builds the endpoint from it.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL();

        SharedPreferences mySharedPreferences = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        // Empty when no language has been saved; it is used only to choose how a failure message
        // is shown.
        Language = mySharedPreferences.getString("Language", "");
        // Order matters: intializeUI fills the date text views that EmployeeRequestObject then
        // reads, so the request has to come last.
        intializeUI();
        UIClickActions();
        EmployeeRequestObject();
    }

    private void intializeUI() {
        // Created once; setDetailsDataToTimeSheet clears and refills this same list on each
        // successful load.
        timeSheetList = new ArrayList<>();
        EmployeeDataToDisplayTextView = (TextView) findViewById(R.id.noEmployeeDataToDisplayTextView);
        employeeDetailslistView = (ListView) findViewById(R.id.employeeDetails);
        // The progress dialog and the alert builder are created once and reused by every request.
        progressDialog = RaldavexProgress.CustomProgress(this);
        connectionDetector = new ConnectionDetector(this);
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        previousMonthIcon = (ImageView) findViewById(R.id.previousmonthteamtimeoff);
        nextMonthIcon = (ImageView) findViewById(R.id.nextmonthteamtimeoff);
        dateRangeTextView = (TextView) findViewById(R.id.monthandyeartv);
        // Same current-month test as in onCreate: the next arrow is hidden when the first range
        // already reaches the current month, so the user cannot page into the future.
        if (month1 == TLselectedMonth && Calendar.getInstance().get(Calendar.YEAR) == TLselectedYear) {
            nextMonthIcon.setVisibility(View.GONE);
        } else {
            nextMonthIcon.setVisibility(View.VISIBLE);
        }
        startDateText = (TextView) findViewById(R.id.startDateTextView);
        endDateText = (TextView) findViewById(R.id.endDateTextView);
        System.out.println("fromDateValue" + fromDateValue);
        System.out.println("endDate" + endDate);

        startDateText.setText(fromDateValue);
        endDateText.setText(endDate);

    }

    /**
     * Each arrow recomputes the range, writes it into the text views and then calls
     * EmployeeRequestObject, which reads the dates back from those views.
     */
    private void UIClickActions() {

        previousMonthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i++;

                SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                try {
                    // Move the start date to the previous month
                    fromcalendar.add(Calendar.MONTH, -1); // Subtract one month

                    // Set the end of the month for toDatecalendar
                    toDatecalendar.add(Calendar.MONTH, -1);
                    // add(MONTH, -1) clamps the day when needed, e.g. 31 March becomes 28 or 29
                    // February, so the day is then forced to the new month's actual last day. From
                    // 30 April it moves to 30 March, and this line lifts it to 31.
                    toDatecalendar.set(Calendar.DAY_OF_MONTH, toDatecalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                    startDate = mdformat.format(fromcalendar.getTime());
                    endDate = mdformat.format(toDatecalendar.getTime());

                    // Update UI elements with the corrected dates
                    startDateText.setText(startDate);
                    endDateText.setText(endDate);
                    // After stepping back the range lies in the past, so the next arrow is shown
                    // again.
                    nextMonthIcon.setVisibility(View.VISIBLE);
                    // Continue with other actions
                    EmployeeRequestObject();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Unlike the previous arrow, this listener derives the new range from the endDate string
        // and today's date rather than from the two Calendar fields. The clamps below keep the
        // computed range from ending after today.
        nextMonthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get the current date
                Calendar currentDate = Calendar.getInstance();
                SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

                try {
                    // Increase the calendar instances by one month
                    fromcalendar.add(Calendar.MONTH, 1); // Add one month
                    toDatecalendar.add(Calendar.MONTH, 1);

                    // Start from the currently shown end date
                    Date endDateObj = mdformat.parse(endDate);
                    currentDate.setTime(endDateObj);

                    // Get the current date without time
                    Calendar today = Calendar.getInstance();
                    // Zeroing the time puts today at midnight, so an endDate equal to today's date
                    // (parsed at midnight) does not count as after today, and navigation still
                    // proceeds.
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);
                    today.set(Calendar.MILLISECOND, 0);

                    if (endDateObj.after(today.getTime())) {
                        // Do not navigate if toDate is after the current date
                        return;
                    }
                    // Set the calendar to the first day of the next month
                    currentDate.set(Calendar.DAY_OF_MONTH, 1);


                    // Example: with endDate 31/01 and today 15/03, the calendar goes 31/01 → 01/01
                    // → 01/02. Setting day 1 before adding avoids the clamp that adding a month to
                    // day 31 would cause.
                    currentDate.add(Calendar.MONTH, 1);
                    Date monthStartDate = currentDate.getTime();

                    // This clamp applies when the month after endDate starts later than today.
                    if (monthStartDate.after(today.getTime())) {
                        monthStartDate = today.getTime();
                    }


                    // Set the calendar to the last day of the next month
                    currentDate.setTime(monthStartDate);
                    // Continuing the example, 01/02 becomes 28/02 (29 in a leap year), which is
                    // not after 15/03, so the range is 01/02 to 28/02 and the next arrow stays
                    // visible. A further click gives 01/03 to 31/03, cut to 15/03.
                    currentDate.set(Calendar.DAY_OF_MONTH, currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                    Date monthEndDate = currentDate.getTime();

                    // If the end date of the next month is after the current date, set it to the current date
                    if (monthEndDate.after(today.getTime())) {
                        monthEndDate = today.getTime();
                    }

                    // Update the UI with the formatted dates
                    if (today.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)
                            && today.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
                        // When the new month is the current one, the range shown runs from the 1st
                        // of this month through today, e.g. 01/03 to 15/03, and the next arrow is
                        // hidden because there is nothing later to show.
                        startDateText.setText("01/" + String.format(Locale.getDefault(), "%02d", today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR));
                        endDateText.setText(mdformat.format(today.getTime()));
                        nextMonthIcon.setVisibility(View.GONE);

                    } else {
                        startDateText.setText(mdformat.format(monthStartDate));
                        endDateText.setText(mdformat.format(monthEndDate));
                        nextMonthIcon.setVisibility(View.VISIBLE);

                    }
                    // Remember the new range for the next navigation
                    startDate = mdformat.format(monthStartDate);
                    endDate = mdformat.format(monthEndDate);

                    // Call the method to fetch and set the timesheet list for the new dates
                    EmployeeRequestObject();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the request body from the logged-in user's stored details, the shown range and the
     * employee passed in the intent. It starts the task only when a connection is present;
     * otherwise it shows a no-network alert and makes no request.
     */
    public void EmployeeRequestObject() {
        sendData = new JSONObject();
        try {

            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(this));
            sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmployeeId());
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(this).getLoginEmpUserId());
            sendData.put("loginPerson", HRSharedPreferences.getLoggedInUserDetails(this).getLoginPerson());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(this));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            // fromDate and toDate come from the text views, so callers must update those views
            // before calling this method.
            sendData.put("fromDate", startDateText.getText().toString().trim());
            sendData.put("toDate", endDateText.getText().toString().trim());
            sendData.put("employeeName", empname);
            sendData.put("empId", empId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new EmployeeListDetails().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            // The builder is shared, so this null button replaces any finish listener set by an
            // earlier failure alert.
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Runs the timesheet request off the main thread and reduces the outcome to a result string:
     * success, Fail, Fail (Null Value) or Unavailable. onPostExecute then maps that string to what
     * the screen shows.
     */
    public class EmployeeListDetails extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Stays Unavailable when the response is Unavailable or empty, or when an exception
            // occurs before another value is assigned.
            String EmployeeDetailsResult = "Unavailable";
            try {

                // Posts sendData to the timesheetsdata endpoint under the user's server URL.
                String employeeJsonString = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "timesheetsdata", sendData);
                System.out.println("resp:" + employeeJsonString);
                Log.v("TAG", "SENDDATA" + sendData + employeeJsonString);
                if (!employeeJsonString.equalsIgnoreCase("Unavailable") && !employeeJsonString.equals("")) {
                    employeeDetailsDataModel = new EmployeeDetailsDataModel(employeeJsonString);
                    if (employeeDetailsDataModel != null) {
                        // Only a status code of 200 counts as success. Any other code gives Fail
                        // when a status is present and Fail (Null Value) when it is not.
                        if (employeeDetailsDataModel.getStatusCode().equalsIgnoreCase("200")) {
                            EmployeeDetailsResult = "success";
                        } else if (employeeDetailsDataModel.getStatus() != null) {
                            EmployeeDetailsResult = "Fail";
                        } else {
                            EmployeeDetailsResult = "Fail (Null Value)";
                        }
                    } else {
                        if (employeeDetailsDataModel.getStatusCode() != null && employeeDetailsDataModel.getStatus() != null) {
                            EmployeeDetailsResult = "Fail";
                        } else {
                            EmployeeDetailsResult = "Fail (Null Value)";
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return EmployeeDetailsResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work and dismissed first thing in onPostExecute,
            // whatever the result.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The comparison ignores case, so the lowercase success string from doInBackground
            // matches here. Results not handled below, such as Fail (Null Value), only dismiss the
            // progress dialog.
            if (result.equalsIgnoreCase("Success")) {
                setDetailsDataToTimeSheet();
            } else if (result.equalsIgnoreCase("Fail")) {
                // For any saved language other than English, the server message is handed to
                // DeepLanguage. Otherwise it is shown in an alert whose OK button closes this
                // screen.
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    DeepLanguage Deep = new DeepLanguage(EmployeeClockInOutDetails.this, employeeDetailsDataModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(employeeDetailsDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Here OK only closes the alert; the screen stays open, and the arrows can trigger
                // another request.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }

        /**
         * Refills the shared list in place and sets a new adapter on each load. With an empty
         * list, the ListView shows EmployeeDataToDisplayTextView through setEmptyView instead of
         * rows.
         */
        private void setDetailsDataToTimeSheet() {
            timeSheetList.clear();
            timeSheetList.addAll(employeeDetailsDataModel.getTimesheetdataList());
            EmployeeAdapter employeeAdapter = new EmployeeAdapter(EmployeeClockInOutDetails.this, timeSheetList);
            employeeDetailslistView.setAdapter(employeeAdapter);
            EmployeeDataToDisplayTextView.setVisibility(View.VISIBLE);
            employeeDetailslistView.setEmptyView(EmployeeDataToDisplayTextView);
            employeeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's back arrow, enabled in onCreate, closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter for the timesheet rows. The activity passes it timeSheetList, and getView reads each
     * row from that same activity field.
     */
    public class EmployeeAdapter extends BaseAdapter {
        Context context;
        List<EmployeesDetailsModel> employeeList;

        public EmployeeAdapter(Context context, ArrayList<EmployeesDetailsModel> employeeList) {
            this.context = context;
            this.employeeList = employeeList;
        }

        /**
         * Replaces the list used by getCount and getItem and redraws.
         */
        public void setEmployeeList(List<EmployeesDetailsModel> employeeList) {
            this.employeeList = employeeList;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return employeeList.size();
        }

        @Override
        public Object getItem(int position) {
            return employeeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the rows carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View employeeViewItem;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // otherwise; the values below are then written over it.
            if (view == null) {
                employeeViewItem = inflater.inflate(R.layout.employee_list_itemdetails, null);
            } else {
                employeeViewItem = view;
            }
            LinearLayout holidaysLayout = (LinearLayout) employeeViewItem.findViewById(R.id.holidayslayout);
            TextView timeSheetdateTextView = (TextView) employeeViewItem.findViewById(R.id.nameuser);
            TextView timeSheethoursTextView = (TextView) employeeViewItem.findViewById(R.id.hours);
            TextView timeSheetdayTextView = (TextView) employeeViewItem.findViewById(R.id.iduserid);
            TextView timeSheetclockin = (TextView) employeeViewItem.findViewById(R.id.clockin);
            TextView timeSheetbreakhours = (TextView) employeeViewItem.findViewById(R.id.breakhours);
            TextView title7 = (TextView) employeeViewItem.findViewById(R.id.breakTime);
            TextView timeSheetholidayhours = (TextView) employeeViewItem.findViewById(R.id.holidayhours);
            TextView title5 = (TextView) employeeViewItem.findViewById(R.id.empty);
            TextView clockout = (TextView) employeeViewItem.findViewById(R.id.clockout);
            TextView timeSheetClockIn = (TextView) employeeViewItem.findViewById(R.id.clockinValue);
            TextView timeSheetClockOut = (TextView) employeeViewItem.findViewById(R.id.clockoutValue);

            EmployeesDetailsModel timeList = timeSheetList.get(position);
            String timeSheetDate = (timeList.getTimeSheetDate());
            String empID = (timeList.getEmpId());
            String empName = (timeList.getEmpname());
            String totalhours = (timeList.getTotalhours());
            String clockinvalue = (timeList.getClockin());
            String breakhourreadValue = (timeList.getTotalbreakhours());
            String clockOutvalue = (timeList.getClockout());
            String holidayhoursreadValue = (timeList.getHolidayhours());

            String timeSheetDayofMonth;
            String timeSheetDayofWeek;

            // Specify the input date format
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            try {
                // Parse the input date string
                Date date = inputFormat.parse(timeSheetDate);

                // Output format for month and day
                SimpleDateFormat monthdayFormatter = new SimpleDateFormat("MMM", Locale.US);
                SimpleDateFormat daynumberFormatter = new SimpleDateFormat(" d", Locale.US);

                // Format the date
                timeSheetDayofMonth = monthdayFormatter.format(date) + daynumberFormatter.format(date);
                timeSheetdateTextView.setText(timeSheetDayofMonth);

                SimpleDateFormat dayofWeekformmater = new SimpleDateFormat("EEEE", Locale.US);
                timeSheetDayofWeek = dayofWeekformmater.format(date);
                timeSheetdayTextView.setText(timeSheetDayofWeek);

            } catch (ParseException e) {
                // A date that does not parse is rethrown unchecked, which stops getView for that
                // row.
                throw new RuntimeException(e);
            }

            timeSheethoursTextView.setText(totalhours);
            timeSheetdateTextView.setText(timeSheetDayofMonth);
            timeSheethoursTextView.setText(totalhours);
            timeSheetdayTextView.setText(timeSheetDayofWeek);

            // The values below are written only when the row layout contains holidayslayout.
            if (holidaysLayout != null) {

                // The holiday line appears only when holiday hours are present; otherwise the
                // whole holiday layout is hidden.
                if (holidayhoursreadValue != null && !holidayhoursreadValue.isEmpty()) {
                    timeSheetholidayhours.setText(" :  " + holidayhoursreadValue);
                    holidaysLayout.setVisibility(View.VISIBLE);
                } else {
                    holidaysLayout.setVisibility(View.GONE);
                }
                // Blank or missing break and total hours display as 00:00, and missing clock-in or
                // clock-out times as N/A, so these fields are never left empty.
                if (breakhourreadValue != null && !breakhourreadValue.trim().isEmpty()) {
                    timeSheetbreakhours.setText(":  " + breakhourreadValue);
                } else {
                    timeSheetbreakhours.setText(":  00:00");
                }
                if (totalhours != null && !totalhours.trim().isEmpty()) {
                    timeSheethoursTextView.setText(":  " + totalhours);
                } else {
                    timeSheethoursTextView.setText(":  00:00");
                }
                if (clockinvalue != null && !clockinvalue.trim().isEmpty()) {
                    timeSheetClockIn.setText(":  " + clockinvalue);
                } else {
                    timeSheetClockIn.setText(":   N/A ");
                }

                if (clockOutvalue != null && !clockOutvalue.trim().isEmpty()) {
                    timeSheetClockOut.setText(":  " + clockOutvalue);
                } else {
                    timeSheetClockOut.setText(":   N/A ");
                }
            }

            return employeeViewItem;
        }

    }
}
