/*
 * Shows a team shift calendar loaded from the server in one of three forms: a weekly expandable
 * list of assigned shifts, a list of unassigned shifts, or a month calendar with a list for the
 * chosen day, used when the logged-in user's showMonthView value is "true". onCreateView reads
 * session values, finds the views and sends the first schedule request, and onActivityCreated then
 * attaches every listener. Each request method rebuilds the shared sendData JSON body and starts
 * an AsyncTask that posts it, parses the reply into a model field and renders the result on the UI
 * thread. The first successful schedule load also fetches the filter data once, and that reply
 * builds the filter widgets before the schedule is drawn. Filter choices, the date range and the
 * flags recording which list loaded last are kept in fields that every later request reads.
 */
package com.RaldaVex.sutihr.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.widget.CompoundButtonCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.adapters.CustomExpandableShiftCalendarListAdapter;
import com.RaldaVex.sutihr.adapters.ShiftMonthlyListAdapter;
import com.RaldaVex.sutihr.adapters.ShiftTypeAdapter;
import com.RaldaVex.sutihr.adapters.SimpleChipAdapter;
import com.RaldaVex.sutihr.adapters.StringAdapter;
import com.RaldaVex.sutihr.adapters.UnAssignedShiftCalanderAdapter;
import com.RaldaVex.sutihr.adapters.UnAssignedShiftCalanderDataModel;
import com.RaldaVex.sutihr.models.JobTitlesShiftCalanderModel;
import com.RaldaVex.sutihr.models.LocationsShiftCalanderModel;
import com.RaldaVex.sutihr.models.OpenShiftAssignmentDataModel;
import com.RaldaVex.sutihr.models.OpenShiftModel;
import com.RaldaVex.sutihr.models.ShiftFilterDataModel;
import com.RaldaVex.sutihr.models.ShiftScheduleDataModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.models.UnAssignedShiftModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.Encrypt;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ChipView;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomUI;
import com.RaldaVex.sutihr.utils.ExternalStorageOperations;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.RaldavexProgress;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The fragment owns all screen state and passes itself to
 * CustomExpandableShiftCalendarListAdapter. Its public getShiftId takes a shift id and a date and
 * starts the open-shift assignment request.
 */
public class ShiftCalanderFragment extends Fragment {


    /**
     * Schedule rows keyed by group title. In month view the key looked up is built from
     * month_name, day and year, for example "Mar 05, " followed by the year. This field and
     * expandableListTitle are both replaced from shiftScheduleDataModel on every render.
     */
    HashMap<String, ArrayList<ArrayList<OpenShiftModel>>> expandableListDetail;
    /**
     * Group titles in display order, taken from the model's duplicate-free list and handed to the
     * weekly list adapter together with expandableListDetail.
     */
    ArrayList<String> expandableListTitle;
    String message;
    /**
     * Found with the same view id as refreshBtn, so both fields reach the activity's reload icon.
     * This field receives the click listener, while refreshBtn is only made visible.
     */
    View refreshButton;
    View refreshBtn;
    String dateFormatFromLoginResponse;
    ExpandableListAdapter expandableListAdapter;
    /**
     * The sliding filter panel inside mDrawerLayout. The filter icon toggles it, and Search and
     * Refresh close it before sending their request.
     */
    LinearLayout _drawerLayout;
    private DrawerLayout mDrawerLayout;
    TextView title, shiftname;
    /**
     * One builder is reused for every alert. Each use sets the title, message and positive button
     * again before show(), so an earlier button listener, such as the reload set in
     * GetAssignShiftTask, is replaced the next time.
     */
    AlertDialog.Builder alertDialog;
    ExpandableListView expandableListView;
    LinearLayout assignedListbtn, unAssignedListbtn, titleLayout1;
    RelativeLayout weeklyLayout;
    ListView unAssigned_listview, monthlyListView;
    ImageView leftArrow, rightArrow;
    TextView search;
    Button searchBtn, resetBtn;
    TextView assigntxt, unassigntxt;
    LinearLayout shiftLayout, searchLayout, monthlyCalendarViewLayout, shiftToSpinnerLayout, shiftFromSpinnerLayout;
    /**
     * Date range sent as fromDate and toDate. Both start empty, so the first request sends empty
     * strings. The week arrows set both as yyyy-MM-dd, while the month listener sets only
     * startDate, as MM/dd/yyyy.
     */
    String startDate = "", endDate = "";
    EditText empName, empId, shiftFromStartTime, shiftEndTime;
    /**
     * Chip adapters for shifts (adapter), departments (adapter1) and employee types (adapter3).
     * They stay null until setDataToFilterScreen runs, and Search reads the selected ids from
     * them.
     */
    SimpleChipAdapter adapter, adapter1, adapter3;
    ShiftFilterDataModel shiftFilterDataModel;
    /**
     * Filter choices from the filter-data reply. shiftsList also feeds the shift check boxes;
     * while it is null, setShiftSchedulingDataToUI builds no check boxes at all.
     */
    ArrayList<ShiftTypeModel> shiftsList, departmentsList, shiftTimeConditionsList, employeeTypesList;
    ChipView cvTagShift, cvTagDepartment, cvTagEmployeeType;
    boolean divisionAndJobLocation;
    MaterialCalendarView simpleCalendarView;
    /**
     * The selected day for month view is held as year, a two-digit day string and a short month
     * name in the default locale; together they form the lookup key for expandableListDetail.
     */
    int year;
    /**
     * currentMonthName keeps the month name at creation, so the month listener can tell when the
     * calendar pages back to it.
     */
    String day, month_name, currentMonthName;
    SimpleDateFormat month_date;
    /**
     * Shared with the calendar listeners, which move it to the chosen date. The month listener may
     * replace it with a fresh instance set to today.
     */
    Calendar calendar;
    /**
     * Filter values are copied from the inputs only when Search is pressed, and Refresh clears
     * them. Typing without pressing Search changes no request.
     */
    String employeeName = "", employeeId = "", shiftEndingTime = "", shiftStartTime = "", selectedShiftToTimeId = "", selectedShiftFromTimeId = "";
    /**
     * Selected ids from the chips or check boxes. The shift list is written both by Search, from
     * the chip adapter, and by the shift check boxes, and both paths end in shiftsSelectedIds.
     */
    ArrayList<String> selectedSiftsIdsList = new ArrayList<>(), selectedDepartmentIdsList = new ArrayList<>(), selecteEmployeeTypeIdsList = new ArrayList<>();
    List<View> views = new ArrayList<>();
    ShiftTypeAdapter shiftTypeAdapter, shiftTypeAdapterTo;
    Spinner shiftFromSpinnner, shiftToSpinner;
    /**
     * AM or PM suffix set by the time pickers when the unit uses the 12-hour format.
     */
    String AM_PM;
    SimpleDateFormat parser, parserFor24HourFormat;
    /**
     * unitHoursFormat is null until the filter data loads. Only the value "12hrsFormat", compared
     * ignoring case, switches the pickers and their text to 12-hour form. photoUrl is passed to
     * every list adapter.
     */
    String unitHoursFormat, photoUrl;
    /**
     * Comma-joined ids sent in the request filter; for example, ids "3" and "7" give "3,7". When
     * nothing is chosen, an empty buffer is sent.
     */
    StringBuffer shiftsSelectedIds = new StringBuffer();
    StringBuffer selectedDepartmentsIds = new StringBuffer();
    StringBuffer selectedEmployeeIds = new StringBuffer();
    ConnectionDetector connectionDetector;
    Dialog progressDialog;
    boolean isInternetPresent;
    /**
     * Request body shared by all four request methods. Each method replaces it and then starts its
     * task, whose doInBackground posts the field as it stands at that moment.
     */
    JSONObject sendData;
    UnAssignedShiftCalanderDataModel unAssignedShiftCalanderDataModel;
    /**
     * Backing list of the unassigned adapter; each load clears and refills it in place.
     */
    ArrayList<UnAssignedShiftModel> unAssignedShiftList;
    UnAssignedShiftCalanderAdapter unAssignedShiftCalanderAdapter;
    ShiftScheduleDataModel shiftScheduleDataModel;
    /**
     * True at creation and after Refresh. Ticking or unticking a job title or location box also
     * sets it false.
     */
    boolean callingServiceFirstTime = true;
    ArrayList<String> searchDropdownItems;
    Spinner searchSpinner;
    /**
     * Read from the "MY_PREFS_NAME" preferences, with "" as the default. Server messages go to an
     * AlertDialog only when this is null or "English", ignoring case. Any other value, including
     * the empty default, hands the message to DeepLanguage instead.
     */
    String Language;
    /**
     * Set by getShiftId and sent by setRequestObjectForAssignOpenShift as shiftTypeIds and
     * selectedDate.
     */
    String selectedShiftId = "", selectedShiftDate = "";
    CustomUI customToast;
    TextView noRecordsToDisplayTextView;
    ArrayList<LocationsShiftCalanderModel> locationsList;
    ArrayList<JobTitlesShiftCalanderModel> jobTitlesList;
    /**
     * While true, the first job title or location box (the "all" entry) is created checked.
     * Picking a specific entry sets the flag false, so a later rebuild would leave the first box
     * unchecked. Refresh sets both flags back to true.
     */
    boolean isJobTitlesAllPositionsSelected = true, isLocationsAllPositionsSelected = true;
    /**
     * The same rule for the first shift check box, tag 50.
     */
    boolean isAllShiftsSelected = true;
    LinearLayout jobtitleLayout;
    /**
     * References to the "all" boxes, set only when those boxes were created checked. The untick
     * handlers re-check them when the last specific entry is removed.
     */
    CheckBox firstLocationcheckBox = null;
    CheckBox firstAllshiftcheckBox = null;
    CheckBox firtAlljobtitlesCheckBox = null;
    /**
     * Ids chosen through the job title and location check boxes, joined with commas into the
     * buffers below for the request filter.
     */
    ArrayList<String> selectedJobTitlesList, selectedLocationsList;
    StringBuffer jobTitlesSelected = new StringBuffer(), locationsSelected = new StringBuffer();
    int j;
    /**
     * Set just before code unticks an "all" box, so that box's own untick handler skips its work,
     * and reset before the follow-up request is sent. There is one flag each for job titles,
     * shifts and locations.
     */
    boolean calleduncheckedFirstCheckBox = false;
    boolean calleduncheckedFirstCheckBoxshift = false;
    boolean calleduncheckedFirstCheckBoxlocation = false;
    ExternalStorageOperations externalStorageOperations;
    String userServerUrl;
    ArrayList<Integer> selectedGroupPositions;
    TextView dayOfMonthTV, dayOfMonth, emptyTextFormonthlyListview, shiftFromTV, shiftToTV, employeeTypeTV, employeeNameTV, employeeIdTV;
    View actionBarTitleTextview;
    TextView jobTitle;
    /**
     * The string "true", compared ignoring case, selects month view. The schedule request then
     * asks for resultsType "month", and replies are rendered by setMonthlyDataToUI instead of the
     * weekly list.
     */
    String showMonthlyView = "false";
    /**
     * The activity's filter icon, which this fragment makes visible and uses to toggle the drawer.
     */
    View filterIcon;
    ShiftCalanderFragment shiftCalanderFragment;
    boolean displayOnlineData = true;
    OpenShiftAssignmentDataModel openShiftAssignmentDataModel;
    /**
     * False until the first successful schedule load starts the filter-data request. Refresh sets
     * it false again, so the filter data is fetched anew.
     */
    boolean getFilterdata = false;
    /**
     * Records which list the last successful load showed. Refresh, Search, the week arrows and the
     * check boxes all resend that request. The flags change only in onPostExecute on success, so a
     * failed switch keeps the previous target.
     */
    boolean calledAssignedList = true, calledUnAssignedLlist = false;
    /**
     * Week offset from the current week. The left arrow subtracts one and the right arrow adds one
     * before the week range is rebuilt; Refresh does not reset it.
     */
    int numberofClicks = 0;

    /**
     * Builds the view, reads session settings and sends the first schedule request before
     * returning. initializeUi must run first, because the reply's rendering touches the views it
     * finds. Listeners are attached later, in onActivityCreated.
     */
    public View onCreateView(LayoutInflater inflate, ViewGroup contrainer, Bundle bundle) {
        View view = inflate.inflate(R.layout.shiftschedulecalander, null);
        // Arguments are optional; without them displayOnlineData keeps its default of true.
        Bundle bundler = getArguments();
        if (bundler != null) {
            displayOnlineData = bundler.getBoolean("DisplayOnlineData");
        }
        connectionDetector = new ConnectionDetector(getActivity());
        customToast = new CustomUI(getActivity(), "toast");
        unAssignedShiftList = new ArrayList<UnAssignedShiftModel>();
        progressDialog = RaldavexProgress.CustomProgress(getActivity());
        alertDialog = new AlertDialog.Builder(getActivity());

        // These views belong to the host activity's action bar, not to this layout, so they are
        // looked up through getActivity().
        actionBarTitleTextview = getActivity().findViewById(R.id.actionBarTitleTextview);
        ((TextView) actionBarTitleTextview).setText((getResources().getString(R.string.TeamShiftCalendar)));
        filterIcon = getActivity().findViewById(R.id.filterAllTimeOff);
        refreshBtn = getActivity().findViewById(R.id.fragmentReloadImageView);
        refreshBtn.setVisibility(View.VISIBLE);
        filterIcon.setVisibility(View.VISIBLE);

        String filePath = new Encrypt().encrypt("ContactsFile");
        externalStorageOperations = new ExternalStorageOperations(filePath);
        // Server base URL that every task puts in front of ServiceUrls.subUrl and the method name.
        userServerUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getuserServerURL();
        dateFormatFromLoginResponse = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat();
        // Chosen once per view creation; it decides between month and week presentation for every
        // later load.
        showMonthlyView = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getShowMonthView();
        refreshButton = (View) getActivity().findViewById(R.id.fragmentReloadImageView);
        expandableListTitle = new ArrayList<String>();
        expandableListDetail = new HashMap<String, ArrayList<ArrayList<OpenShiftModel>>>();

        SharedPreferences prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = prefs.getString("Language", "");


        initializeUi(view);

        // startDate and endDate are still empty here, so the first request sends empty fromDate
        // and toDate.
        createRequestObjectForShiftScheduleData();
        return view;
    }

    /**
     * Listeners are attached here, once onCreateView has run initializeUi and found every view
     * they use.
     */
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        UIOnclickActions();
    }


    /**
     * Sets the selected date to today, finds every view in the fragment layout and fills the
     * search-mode spinner. It sends no request.
     */
    public void initializeUi(View view) {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));


        // Pads single-digit days, so 7 becomes "07" and the key built in setMonthlyDataToUI reads
        // like "Mar 07, " followed by the year.
        if (day.length() == 1) {
            day = "0" + day;
        }


        // "MMM" in the default locale gives a short month name such as "Mar" in English.
        // currentMonthName keeps it for the month listener's comparison.
        month_date = new SimpleDateFormat("MMM");
        month_name = month_date.format(calendar.getTime());
        currentMonthName = month_name;


        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);
        noRecordsToDisplayTextView = (TextView) view.findViewById(R.id.noRecordsToDisplayTextView);
        monthlyListView = (ListView) view.findViewById(R.id.monthlyListView);
        simpleCalendarView = (MaterialCalendarView) view.findViewById(R.id.simpleCalendarView);
        // Today is marked selected before any calendar listener is attached.
        simpleCalendarView.setDateSelected(calendar.getTime(), true);
        simpleCalendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        mDrawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        _drawerLayout = (LinearLayout) view.findViewById(R.id.list_slidermenu);

        photoUrl = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getPhotoUrl();
        leftArrow = (ImageView) view.findViewById(R.id.leftArrow);
        rightArrow = (ImageView) view.findViewById(R.id.rightArrow);
        title = (TextView) view.findViewById(R.id.title);
        shiftname = (TextView) view.findViewById(R.id.shiftname);
        cvTagShift = (ChipView) view.findViewById(R.id.cvTagShift);
        cvTagDepartment = (ChipView) view.findViewById(R.id.cvTagDepartment);
        cvTagEmployeeType = (ChipView) view.findViewById(R.id.cvTagEmployeeType);
        assignedListbtn = (LinearLayout) view.findViewById(R.id.assignedListbtn);
        unAssignedListbtn = (LinearLayout) view.findViewById(R.id.unassignedListbtn);
        unAssigned_listview = (ListView) view.findViewById(R.id.unAssigned_listview);
        jobtitleLayout = (LinearLayout) view.findViewById(R.id.jobtitleLayout);
        shiftLayout = (LinearLayout) view.findViewById(R.id.shiftLayout);
        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        shiftFromSpinnner = (Spinner) view.findViewById(R.id.shiftFrom);
        shiftToSpinner = (Spinner) view.findViewById(R.id.shiftTo);
        shiftFromStartTime = (EditText) view.findViewById(R.id.shiftFromStartTime);
        shiftEndTime = (EditText) view.findViewById(R.id.shiftEndTime);
        searchBtn = (Button) view.findViewById(R.id.searchBtn);
        resetBtn = (Button) view.findViewById(R.id.resetBtn);
        empName = (EditText) view.findViewById(R.id.empName);
        empId = (EditText) view.findViewById(R.id.empId);
        dayOfMonthTV = (TextView) view.findViewById(R.id.dayOfMonthTV);
        dayOfMonth = (TextView) view.findViewById(R.id.dayOfMonth);
        emptyTextFormonthlyListview = (TextView) view.findViewById(R.id.emptyTextFormonthlyListview);
        titleLayout1 = (LinearLayout) view.findViewById(R.id.titleLayout1);
        shiftFromTV = (TextView) view.findViewById(R.id.shiftFromTV);
        shiftToTV = (TextView) view.findViewById(R.id.shiftToTV);
        employeeTypeTV = (TextView) view.findViewById(R.id.employeeTypeTV);
        employeeNameTV = (TextView) view.findViewById(R.id.employeeNameTV);
        employeeIdTV = (TextView) view.findViewById(R.id.employeeIdTV);
        shiftToSpinnerLayout = (LinearLayout) view.findViewById(R.id.shiftToSpinnerLayout);
        shiftFromSpinnerLayout = (LinearLayout) view.findViewById(R.id.shiftFromSpinnerLayout);
        monthlyCalendarViewLayout = (LinearLayout) view.findViewById(R.id.monthlyCalendarViewLayout);
        weeklyLayout = (RelativeLayout) view.findViewById(R.id.weeklyLayout);
        searchSpinner = (Spinner) view.findViewById(R.id.searchSpinner);
        assigntxt = (TextView) view.findViewById(R.id.assigntxt);
        unassigntxt = (TextView) view.findViewById(R.id.unassigntxt);
        // The spinner's entries. UIOnclickActions matches these same literals, ignoring case, to
        // pick the filter panel, so any change must be made in both places.
        searchDropdownItems = new ArrayList<String>();
        searchDropdownItems.add("Job Title");
        searchDropdownItems.add("Advanced Search");
        searchDropdownItems.add("Shifts");

        StringAdapter stringAdapter = new StringAdapter(getActivity(), searchDropdownItems);
        searchSpinner.setAdapter(stringAdapter);

    }

    /**
     * Attaches the listeners for the search-mode spinner, drawer toggle, Refresh, both time
     * pickers, the assigned/unassigned switch, the week arrows, Search, Reset and both calendar
     * events. Many of them end by resending whichever list request calledAssignedList or
     * calledUnAssignedLlist names.
     */
    public void UIOnclickActions() {
        searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Shows exactly one of the three filter panels. A Spinner also reports its first
                // selection, so the job title panel is shown at start.
                String name = searchDropdownItems.get(pos);
                if (name.equalsIgnoreCase("Job Title")) {
                    jobtitleLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    shiftLayout.setVisibility(View.GONE);


                } else if (name.equalsIgnoreCase("Advanced Search")) {
                    searchLayout.setVisibility(View.VISIBLE);
                    jobtitleLayout.setVisibility(View.GONE);
                    shiftLayout.setVisibility(View.GONE);
                } else if (name.equalsIgnoreCase("Shifts")) {
                    searchLayout.setVisibility(View.GONE);
                    jobtitleLayout.setVisibility(View.GONE);
                    shiftLayout.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        // Returning false lets the ExpandableListView expand or collapse the group as usual.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView exListView, View view, int position, long id) {
                return false;
            }
        });

        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon toggles the filter drawer open or closed.
                if (mDrawerLayout.isDrawerOpen(_drawerLayout)) {
                    mDrawerLayout.closeDrawer(_drawerLayout);
                } else {
                    mDrawerLayout.openDrawer(_drawerLayout);
                }

            }
        });

        // Refresh clears every filter and resends the last list request for the same date range,
        // because startDate, endDate and numberofClicks are kept.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mDrawerLayout.isDrawerOpen(_drawerLayout)) {

                    mDrawerLayout.closeDrawer(_drawerLayout);

                }
                // These flags make the next rendered schedule rebuild the check boxes with each
                // "all" box checked. Setting getFilterdata to false below makes the next schedule
                // success fetch the filter data again.
                isAllShiftsSelected = true;
                isJobTitlesAllPositionsSelected = true;
                isLocationsAllPositionsSelected = true;
                callingServiceFirstTime = true;
                empName.setText("");
                empId.setText("");
                shiftFromStartTime.setText("");
                shiftStartTime = "";
                shiftEndTime.setText("");
                shiftEndingTime = "";

                // Each buffer is replaced rather than emptied, so the next request sends empty
                // strings for these filters.
                selectedDepartmentsIds = new StringBuffer();
                cvTagEmployeeType.removeViewsFromFlexBox();
                selectedEmployeeIds = new StringBuffer();
                cvTagShift.removeViewsFromFlexBox();
                cvTagDepartment.removeViewsFromFlexBox();
                shiftsSelectedIds = new StringBuffer();
                // Selecting a spinner position fires its listener, which writes
                // selectedShiftFromTimeId or selectedShiftToTimeId. Those ids are sent only while
                // a time text is set, and both times are cleared above.
                shiftFromSpinnner.setSelection(1);
                shiftToSpinner.setSelection(1);

                getFilterdata = false;

                jobTitlesSelected = new StringBuffer();
                locationsSelected = new StringBuffer();

                selectedShiftFromTimeId = "";
                selectedShiftToTimeId = "";
                selectedDepartmentsIds = new StringBuffer();
                selectedEmployeeIds = new StringBuffer();
                shiftsSelectedIds = new StringBuffer();
                selectedSiftsIdsList = new ArrayList<>();
                employeeName = "";
                employeeId = "";

                // calledAssignedList starts true, so before any successful load this resends the
                // schedule request.
                if (calledAssignedList) {
                    createRequestObjectForShiftScheduleData();
                } else if (calledUnAssignedLlist) {
                    createRequestObjectForUnAssignedList();
                }


            }
        });


        // Opens a time picker at the current time and writes the chosen time into the start-time
        // field. The value reaches a request only when Search copies it into shiftStartTime.
        shiftFromStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean is24TimeFormat;
                // This uses the loaded unit hours format, and shows 24-hour time until the filter
                // data has loaded.
                is24TimeFormat = !"12hrsFormat".equalsIgnoreCase(unitHoursFormat);
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                parser = new SimpleDateFormat("hh:mm aa");
                parserFor24HourFormat = new SimpleDateFormat("HH:mm");

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), R.style.MyDatePickerStyle, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                        // 12-hour conversion: hour 0 becomes 12 AM, 1 to 11 stay AM, 12 stays 12
                        // PM, and 13 to 23 lose 12 and become PM, so 15:05 is shown as "03:05 PM".
                        if ("12hrsFormat".equalsIgnoreCase(unitHoursFormat)) {
                            if (hours > 12) {
                                hours = hours - 12;
                                AM_PM = "PM";
                            } else if (hours == 0) {
                                hours += 12;
                                AM_PM = "AM";
                            } else if (hours == 12)
                                AM_PM = "PM";
                            else
                                AM_PM = "AM";
                            // Both parts are zero-padded; the 24-hour branch below gives, for
                            // example, "07:05".
                            shiftFromStartTime.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + " " + AM_PM);
                        } else
                            shiftFromStartTime.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes));
                    }
                }, hour, minute, is24TimeFormat);

                mTimePicker.setTitle(getResources().getString(R.string.SelectTime));
                mTimePicker.show();
            }
        });


        // Works like the start-time picker and writes into shiftEndTime, which Search copies into
        // shiftEndingTime.
        shiftEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean is24TimeFormat;
                is24TimeFormat = !"12hrsFormat".equalsIgnoreCase(unitHoursFormat);
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                parser = new SimpleDateFormat("hh:mm aa");
                parserFor24HourFormat = new SimpleDateFormat("HH:mm");

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), R.style.MyDatePickerStyle, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {

                        // Same hour conversion as the start picker: hour 0 shows as 12 AM and hour
                        // 23 as 11 PM.
                        if ("12hrsFormat".equalsIgnoreCase(unitHoursFormat)) {
                            if (hours > 12) {
                                hours = hours - 12;
                                AM_PM = "PM";
                            } else if (hours == 0) {
                                hours += 12;
                                AM_PM = "AM";
                            } else if (hours == 12)
                                AM_PM = "PM";
                            else
                                AM_PM = "AM";
                            shiftEndTime.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + " " + AM_PM);
                        } else
                            shiftEndTime.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes));


                    }
                }, hour, minute, is24TimeFormat);

                mTimePicker.setTitle(getResources().getString(R.string.SelectTime));
                mTimePicker.show();
            }
        });

        // The assigned tab starts highlighted, matching calledAssignedList starting true.
        assigntxt.setTextColor(getResources().getColor(R.color.white));
        assignedListbtn.setBackground(getResources().getDrawable(R.drawable.rightside_rounded_rectanguler));
        // Shows the assigned list and requests it. calledAssignedList changes only when that
        // request succeeds.
        assignedListbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assignedListbtn.setBackground(getResources().getDrawable(R.drawable.rightside_rounded_rectanguler));
                assigntxt.setTextColor(getResources().getColor(R.color.white));
                unAssignedListbtn.setBackground(getResources().getDrawable(R.drawable.one_side_corner_rectangler));
                unassigntxt.setTextColor(getResources().getColor(R.color.black));
                expandableListView.setVisibility(View.VISIBLE);
                unAssigned_listview.setVisibility(View.GONE);
                createRequestObjectForShiftScheduleData();
                unAssigned_listview.setAdapter(null);

            }
        });

        // Mirror of the assigned tab: shows the unassigned list, requests it and detaches the
        // expandable list's adapter.
        unAssignedListbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unassigntxt.setTextColor(getResources().getColor(R.color.white));
                unAssignedListbtn.setBackground(getResources().getDrawable(R.drawable.rounded_left_corenre));
                assignedListbtn.setBackground(getResources().getDrawable(R.drawable.rectanguler_white_solid));
                assigntxt.setTextColor(getResources().getColor(R.color.black));
                expandableListView.setVisibility(View.GONE);
                unAssigned_listview.setVisibility(View.VISIBLE);

                createRequestObjectForUnAssignedList();
                expandableListView.setAdapter((ExpandableListAdapter) null);
            }
        });

        // Steps one week back from the current offset and reloads. From offset 0, one click gives
        // -1, the previous Sunday-to-Saturday week.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberofClicks--;

                getpreviousweek(numberofClicks);
            }
        });

        // Steps one week forward; from offset -1, one click returns to 0, the current week.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberofClicks++;
                getNextweek(numberofClicks);
            }
        });

        // Copies the typed values and chip selections into the filter fields, closes the drawer
        // and resends the last list request with them.
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                employeeName = empName.getText().toString().trim();
                employeeId = empId.getText().toString().trim();
                shiftStartTime = shiftFromStartTime.getText().toString().trim();
                shiftEndingTime = shiftEndTime.getText().toString().trim();

                // adapter, adapter1 and adapter3 exist only after setDataToFilterScreen has run,
                // so before that no chip ids are sent.
                selectedSiftsIdsList = adapter != null ? adapter.getIds() : new ArrayList<String>();
                // Joins the ids with a comma after each, then cuts the last character: ["4", "9"]
                // becomes "4,9," and then "4,9". An empty list leaves the buffer empty, so the cut
                // is skipped.
                shiftsSelectedIds = new StringBuffer();
                for (int i = 0; i < selectedSiftsIdsList.size(); i++) {
                    shiftsSelectedIds.append(selectedSiftsIdsList.get(i));
                    shiftsSelectedIds.append(",");
                }
                if (shiftsSelectedIds.length() > 0) {
                    shiftsSelectedIds.setLength(shiftsSelectedIds.length() - 1);
                }

                // Same join for the department chips.
                selectedDepartmentIdsList = adapter1 != null ? adapter1.getIds() : new ArrayList<String>();
                selectedDepartmentsIds = new StringBuffer();
                for (int i = 0; i < selectedDepartmentIdsList.size(); i++) {
                    selectedDepartmentsIds.append(selectedDepartmentIdsList.get(i));
                    selectedDepartmentsIds.append(",");
                }
                if (selectedDepartmentsIds.length() > 0) {
                    selectedDepartmentsIds.setLength(selectedDepartmentsIds.length() - 1);
                }

                // Same join for the employee type chips.
                selecteEmployeeTypeIdsList = adapter3 != null ? adapter3.getIds() : new ArrayList<String>();
                selectedEmployeeIds = new StringBuffer();
                for (int i = 0; i < selecteEmployeeTypeIdsList.size(); i++) {
                    selectedEmployeeIds.append(selecteEmployeeTypeIdsList.get(i));
                    selectedEmployeeIds.append(",");
                }
                if (selectedEmployeeIds.length() > 0) {
                    selectedEmployeeIds.setLength(selectedEmployeeIds.length() - 1);
                }


                if (mDrawerLayout.isDrawerOpen(_drawerLayout)) {
                    mDrawerLayout.closeDrawer(_drawerLayout);
                }

                if (calledAssignedList) {
                    createRequestObjectForShiftScheduleData();
                } else if (calledUnAssignedLlist) {
                    createRequestObjectForUnAssignedList();
                }

            }
        });

        // Clears the typed inputs and rebuilds the department and employee type chips with new
        // adapters over the loaded lists, which Search then reads. It sends no request, and fields
        // such as employeeName keep their last searched values until Search runs again.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                empName.setText("");
                empId.setText("");
                shiftFromStartTime.setText("");
                shiftEndTime.setText("");

                cvTagDepartment.removeViewsFromFlexBox();
                // The lists are null until the filter data has loaded; until then only the inputs
                // are cleared.
                if (departmentsList != null) {
                    adapter1 = new SimpleChipAdapter(departmentsList);
                    cvTagDepartment.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                    cvTagDepartment.notifyDataSetChanged();
                }
                selectedDepartmentsIds = new StringBuffer();

                cvTagEmployeeType.removeViewsFromFlexBox();
                if (employeeTypesList != null) {
                    adapter3 = new SimpleChipAdapter(employeeTypesList);
                    cvTagEmployeeType.setAdapter(adapter3);
                    cvTagEmployeeType.notifyDataSetChanged();
                }
                selectedEmployeeIds = new StringBuffer();

                shiftsSelectedIds = new StringBuffer();
                // Resets both spinners to position 0, whose listeners then store that entry's id.
                shiftFromSpinnner.setSelection(0);
                shiftToSpinner.setSelection(0);
            }
        });

        // Moves the shared calendar to the tapped day, updates the date labels and redraws the day
        // list from the model already loaded, without a new request.
        simpleCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                System.out.println("date changed " + date.toString());

                calendar.set(Calendar.MONTH, date.getMonth());
                calendar.set(Calendar.YEAR, date.getYear());
                calendar.set(Calendar.DATE, date.getDay());
                // year, day and month_name are recomputed as in initializeUi, so the lookup key in
                // setMonthlyDataToUI follows the tapped day.
                year = calendar.get(Calendar.YEAR);
                day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                if (day.length() == 1) {
                    day = "0" + day;
                }
                month_date = new SimpleDateFormat("MMM");
                month_name = month_date.format(calendar.getTime());
                String dateString = month_name + " " + day + ", " + year;
                dayOfMonthTV.setText(dateString);
                dayOfMonth.setText(dateString);
                setMonthlyDataToUI();
            }
        });

        // Acts only in month view. It moves the selection to the day the widget passes for the new
        // month, or to today when the view returns to today's month and year, then sets startDate
        // and requests that month's schedule.
        simpleCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                if (showMonthlyView.equalsIgnoreCase("true")) {

                    calendar.set(Calendar.MONTH, date.getMonth());
                    calendar.set(Calendar.YEAR, date.getYear());
                    calendar.set(Calendar.DATE, date.getDay());
                    year = calendar.get(Calendar.YEAR);
                    day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                    if (day.length() == 1) {
                        day = "0" + day;
                    }

                    month_date = new SimpleDateFormat("MMM");
                    month_name = month_date.format(calendar.getTime());
                    // The "MMM" names and the years are compared. When the view returns to today's month,
                    // today is selected instead of the day the widget passed in.
                    if (!currentMonthName.equalsIgnoreCase(month_name) || year != Calendar.getInstance().get(Calendar.YEAR)) {
                        simpleCalendarView.clearSelection();
                        simpleCalendarView.setDateSelected(calendar.getTime(), true);
                    } else {
                        // Back in the current month: select today
                        calendar = Calendar.getInstance();
                        simpleCalendarView.clearSelection();
                        simpleCalendarView.setDateSelected(calendar.getTime(), true);
                        year = calendar.get(Calendar.YEAR);
                        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                    }
                    System.out.println("month changed");

                    // The English locale keeps the digits fixed; the fifth day of the third month
                    // gives "03/05/" followed by the four-digit year. This differs from the
                    // yyyy-MM-dd format the week arrows use.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                    String formattedDate = sdf.format(calendar.getTime());

                    // Only startDate changes here; endDate keeps any value set by the week arrows,
                    // or stays empty.
                    startDate = sdf.format(calendar.getTime());
                    String dateString = month_name + " " + day + ", " + year;
                    dayOfMonthTV.setText(dateString);
                    dayOfMonth.setText(dateString);

                    // The reply is drawn by setMonthlyDataToUI, or by GetShiftFilterTask on the
                    // first load, for the day chosen above.
                    createRequestObjectForShiftScheduleData();
                }

            }
        });
    }

    /**
     * Stores the shift id and date, then builds and sends the assignment request at once. On
     * success, the English alert's OK button reloads the schedule.
     */
    public void getShiftId(String shiftID, String shiftDate) {
        selectedShiftId = shiftID;
        selectedShiftDate = shiftDate;
        setRequestObjectForAssignOpenShift();
    }

    /**
     * Both arrows pass the signed week offset, so getpreviousweek and getNextweek produce the same
     * range for the same offset.
     */
    protected void getpreviousweek(int i) {
        // Sunday-based week, offset by the given number of weeks from the current one
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // Calendar sets Sunday within the current week, which is made to start on Sunday
        // here. The offset then moves it by whole weeks. For example, i = -1 gives the
        // Sunday-to-Saturday range one week earlier.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.add(Calendar.DATE, i * 7);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        List<String> week = new ArrayList<>();
        // Formats seven consecutive days from that Sunday; only the first and the last are used.
        for (int day = 0; day < 7; day++) {
            week.add(sdf.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        // For offset -1 the range runs from Sunday to Saturday of the previous week, both as
        // yyyy-MM-dd with English digits.
        startDate = week.get(0);
        endDate = week.get(6);
        if (calledAssignedList) {
            createRequestObjectForShiftScheduleData();
        } else if (calledUnAssignedLlist) {
            createRequestObjectForUnAssignedList();
        }
    }

    /**
     * Same computation as getpreviousweek; an offset of 1 gives the Sunday-to-Saturday week after
     * the current one.
     */
    protected void getNextweek(int i) {

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.add(Calendar.DATE, i * 7);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        List<String> week = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            week.add(sdf.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        startDate = week.get(0);
        endDate = week.get(6);
        if (calledAssignedList) {
            createRequestObjectForShiftScheduleData();
        } else if (calledUnAssignedLlist) {
            createRequestObjectForUnAssignedList();
        }

    }

    /**
     * Builds the unassigned-list body from the session fields, fromMethod "UnAssigned", the date
     * range and a filter object holding every current filter value. It posts to the same
     * getTimesheetShiftCalender method as the schedule request, and sends nothing when offline.
     */
    private void createRequestObjectForUnAssignedList() {
        JSONObject sendDataFilter = new JSONObject();
        sendData = new JSONObject();
        try
        {
            // Session values are read from HRSharedPreferences on each request rather than kept in
            // fields, apart from userServerUrl.
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getActivity()));
            // This key and clockInoutTypeOption set this body apart from the schedule request,
            // which calls the same server method.
            sendData.put("fromMethod", "UnAssigned");
            sendData.put("fromDate", startDate);
            sendData.put("toDate", endDate);
            sendData.put("clockInoutTypeOption", "");
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone());
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmpUserId());
            sendData.put("loginPerson", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginPerson());
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginCompanyId());

            // jobTitle and location carry the comma-joined ids from the check boxes; they are
            // empty buffers while the "all" boxes are in effect.
            sendDataFilter.put("jobTitle", jobTitlesSelected);
            sendDataFilter.put("location", locationsSelected);
            // The spinner's time-condition id is sent only when a start time was searched, so a
            // leftover spinner choice has no effect on its own; an empty shiftStartTime gives
            // searchFrom "".
            if (shiftStartTime.isEmpty()) {
                sendDataFilter.put("searchFrom", "");
            } else {
                sendDataFilter.put("searchFrom", selectedShiftFromTimeId);
            }

            if (shiftEndingTime.isEmpty()) {
                sendDataFilter.put("searchTo", "");
            } else {
                sendDataFilter.put("searchTo", selectedShiftToTimeId);
            }
            sendDataFilter.put("shiftFrom", shiftStartTime);
            sendDataFilter.put("shiftTo", shiftEndingTime);
            sendDataFilter.put("department", selectedDepartmentsIds);
            sendDataFilter.put("employeeType", selectedEmployeeIds);
            sendDataFilter.put("shiftTypeIds", shiftsSelectedIds);
            sendDataFilter.put("employeeName", employeeName);
            sendDataFilter.put("employeeCode", employeeId);

            // The filter is nested as a JSON string through toString(), not as an object.
            sendData.put("filter", sendDataFilter.toString());

        }
        catch(Exception e)
        {
            // An exception while filling the body is only printed; the request below is still sent
            // with whatever fields were set.
            e.printStackTrace();
        }
        // When offline, no task starts and a No Network alert is shown; the filter fields stay as
        // they were set.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if(isInternetPresent) {
            new GetUnAssignedListTask().execute();
        }
        else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Posts sendData on a background thread and reduces the reply to "success", "Fail" or
     * "Unavailable". onPostExecute then renders the list or shows an alert on the UI thread.
     */
    private class GetUnAssignedListTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // Stays "Unavailable" if the post or the parsing throws, because result is assigned
            // only after the model has been checked.
            String result = "Unavailable";
            String webServicesStatus = "success";
            try {
                String results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "getTimesheetShiftCalender", sendData);
                Log.v("unassigned response",results);
                // An empty reply or the literal "Unavailable" is treated as the service being
                // unavailable.
                if (results.equalsIgnoreCase("Unavailable") || results.equals("")) {
                    webServicesStatus = "Unavailable";
                } else {
                    unAssignedShiftCalanderDataModel = new UnAssignedShiftCalanderDataModel(results);

                    // Success needs both statusCode "200" and status "success", each compared
                    // ignoring case. Anything else is "Fail", and the model's message is shown.
                    if (unAssignedShiftCalanderDataModel.getStatusCode().equalsIgnoreCase("200")) {
                        if (!unAssignedShiftCalanderDataModel.getStatus().equalsIgnoreCase("success"))
                            webServicesStatus = "Fail";
                    } else
                        webServicesStatus = "Fail";
                }
                result = webServicesStatus;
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
            // Only a successful load switches the flags, so later reloads then target the
            // unassigned list.
            if (result.equalsIgnoreCase("Success")) {
                calledUnAssignedLlist = true;
                calledAssignedList = false;
                setUnassignedListToUI();
            } else if (result.equalsIgnoreCase("Fail")) {
                // On "Fail", English users get the model's message in an alert; other languages
                // pass it to DeepLanguage.
                if (Language == null || Language.equalsIgnoreCase("English")) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(unAssignedShiftCalanderDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    DeepLanguage deeplanguage=new DeepLanguage(getActivity(),unAssignedShiftCalanderDataModel.getMessage());
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // A missing or failed reply shows a generic loading-failed alert with no server
                // message.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }

        /**
         * Hides the weekly list, refills unAssignedShiftList in place and attaches a new adapter
         * over it. setEmptyView then has the ListView show noRecordsToDisplayTextView only while
         * the adapter is empty.
         */
        public void setUnassignedListToUI() {
            expandableListView.setVisibility(View.INVISIBLE);
            title.setText(unAssignedShiftCalanderDataModel.getTitle());
            unAssignedShiftList.clear();
            unAssignedShiftList.addAll(unAssignedShiftCalanderDataModel.getUnassignedShiftList());
            unAssignedShiftCalanderAdapter = new UnAssignedShiftCalanderAdapter(getActivity(), unAssignedShiftList, photoUrl);
            unAssigned_listview.setAdapter(unAssignedShiftCalanderAdapter);
            unAssignedShiftCalanderAdapter.notifyDataSetChanged();
            noRecordsToDisplayTextView.setVisibility(View.VISIBLE);
            unAssigned_listview.setEmptyView(noRecordsToDisplayTextView);
        }
    }


    /**
     * Builds the schedule body from the session fields, the date range, resultsType and the same
     * filter object as the unassigned request, then starts GetShiftScheduleTask when online.
     */
    public void createRequestObjectForShiftScheduleData() {

        sendData = new JSONObject();
        JSONObject sendDataFilter = new JSONObject();

        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getActivity()));
            sendData.put("fromDate", startDate);
            sendData.put("toDate", endDate);
            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone());
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmpUserId());
            sendData.put("loginPerson", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginPerson());
            // Day taps in month view send no request; they look the day up in the model this
            // request loads.
            if (showMonthlyView.equalsIgnoreCase("true")) {
                //result type filter
                sendData.put("resultsType", "month");
            } else {
                sendData.put("resultsType", "");
            }
            sendData.put("loginCompanyId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginCompanyId());

            sendDataFilter.put("jobTitle", jobTitlesSelected);
            sendDataFilter.put("location", locationsSelected);


            // Same rule as in the unassigned request: a time-condition id is sent only together
            // with a searched time.
            if (shiftStartTime.isEmpty()) {
                sendDataFilter.put("searchFrom", "");
            } else {
                sendDataFilter.put("searchFrom", selectedShiftFromTimeId);
            }

            if (shiftEndingTime.isEmpty()) {
                sendDataFilter.put("searchTo", "");
            } else {
                sendDataFilter.put("searchTo", selectedShiftToTimeId);
            }
            sendDataFilter.put("shiftFrom", shiftStartTime);
            sendDataFilter.put("shiftTo", shiftEndingTime);
            sendDataFilter.put("department", selectedDepartmentsIds);
            sendDataFilter.put("employeeType", selectedEmployeeIds);
            sendDataFilter.put("shiftTypeIds", shiftsSelectedIds);
            sendDataFilter.put("employeeName", employeeName);
            sendDataFilter.put("employeeCode ", employeeId);

            // Nested as a string, as in the unassigned request.
            sendData.put("filter", sendDataFilter.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        // When offline, the same No Network alert is shown and no task starts.
        if (isInternetPresent) {
            new GetShiftScheduleTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    /**
     * Builds the open-shift assignment body from the session fields plus selectedShiftId and
     * selectedShiftDate, which getShiftId sets. It carries no filter and no date range.
     */
    public void setRequestObjectForAssignOpenShift() {
        sendData = new JSONObject();

        try {

            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getActivity()));

            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone());
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmpUserId());
            sendData.put("shiftTypeIds", selectedShiftId);
            sendData.put("loginPerson", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginPerson());
            sendData.put("selectedDate", selectedShiftDate);
            // This body names the company as companyId, where the list requests use
            // loginCompanyId.
            sendData.put("companyId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginCompanyId());


        } catch (Exception e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetAssignShiftTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * The filter-data request carries only session fields. Its reply supplies the shift,
     * department, time-condition and employee-type lists and the unit's hour format.
     */
    public void setRequestObjectForFilterData() {
        sendData = new JSONObject();

        try {
            sendData.put("dateFmt", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
            sendData.put("userServerURL", userServerUrl);
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getActivity()));

            sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getUnitTimeZone());
            sendData.put("loginUserId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmpUserId());
            sendData.put("loginPerson", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginPerson());

        } catch (Exception e) {
            e.printStackTrace();
        }

        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new GetShiftFilterTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }


    /**
     * Copies the filter lists and the hour format out of shiftFilterDataModel, then binds the two
     * time-condition spinners and the three chip views. It must run after GetShiftFilterTask
     * succeeds and before setShiftSchedulingDataToUI, which needs shiftsList to build the shift
     * check boxes.
     */
    public void setDataToFilterScreen() {

        shiftsList = new ArrayList<ShiftTypeModel>();
        departmentsList = new ArrayList<ShiftTypeModel>();
        shiftTimeConditionsList = new ArrayList<ShiftTypeModel>();
        employeeTypesList = new ArrayList<ShiftTypeModel>();

        shiftsList = shiftFilterDataModel.getShiftsList();
        // In month view the first entry of the shift list is dropped before the chips and check
        // boxes are built from it.
        if (showMonthlyView.equalsIgnoreCase("true")) {
            shiftsList.remove(0);
        }
        departmentsList = shiftFilterDataModel.getDepartmentsList();
        shiftTimeConditionsList = shiftFilterDataModel.getShiftTimeConditionsList();
        employeeTypesList = shiftFilterDataModel.getEmployeeTypesList();
        // From here on the pickers follow the unit's format; before this, unitHoursFormat is null
        // and they use 24-hour time.
        unitHoursFormat = shiftFilterDataModel.getUnitHoursFormat();


        // Each spinner gets its own adapter over the same time-condition list, so a position in
        // either one maps to the same entry.
        shiftTypeAdapter = new ShiftTypeAdapter(getActivity(), shiftTimeConditionsList);
        shiftFromSpinnner.setAdapter(shiftTypeAdapter);
        shiftTypeAdapter.notifyDataSetChanged();

        shiftTypeAdapterTo = new ShiftTypeAdapter(getActivity(), shiftTimeConditionsList);
        shiftToSpinner.setAdapter(shiftTypeAdapterTo);
        shiftTypeAdapterTo.notifyDataSetChanged();

        // Stores the id of the chosen end condition, which is sent as searchTo only when an end
        // time is searched.
        shiftToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String shiftTypeIdToSend = shiftTimeConditionsList.get(pos).getShift();
                selectedShiftToTimeId = shiftTimeConditionsList.get(pos).getId();
                System.out.println("selected shift To :" + selectedShiftToTimeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Stores the id of the chosen start condition, which is sent as searchFrom only when a
        // start time is searched.
        shiftFromSpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String shiftTypeIdToSend = shiftTimeConditionsList.get(pos).getShift();
                selectedShiftFromTimeId = shiftTimeConditionsList.get(pos).getId();
                System.out.println("selected shift To:" + selectedShiftFromTimeId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A new adapter is made on each filter load, and Search reads the chosen ids from it
        // through getIds().
        adapter = new SimpleChipAdapter(shiftsList);
        cvTagShift.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        cvTagShift.notifyDataSetChanged();


        adapter1 = new SimpleChipAdapter(departmentsList);
        cvTagDepartment.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();
        cvTagDepartment.notifyDataSetChanged();

        adapter3 = new SimpleChipAdapter(employeeTypesList);
        cvTagEmployeeType.setAdapter(adapter3);
        adapter3.notifyDataSetChanged();
        cvTagEmployeeType.notifyDataSetChanged();
    }

    /**
     * Switches to the month layout, shows the search drawer with its name, id, employee type, time
     * spinner and job title parts hidden, and lists the selected day's shifts from
     * shiftScheduleDataModel. It sends no request, so it shows whatever the last successful
     * schedule reply held.
     */
    public void setMonthlyDataToUI() {

        dayOfMonthTV.setVisibility(View.VISIBLE);
        monthlyCalendarViewLayout.setVisibility(View.VISIBLE);
        weeklyLayout.setVisibility(View.GONE);

        resetBtn.setVisibility(View.GONE);
        titleLayout1.setVisibility(View.GONE);
        // searchLayout is shown while resetBtn, the labels and several inputs below are hidden.
        searchLayout.setVisibility(View.VISIBLE);

        shiftFromTV.setVisibility(View.GONE);
        shiftToTV.setVisibility(View.GONE);
        employeeTypeTV.setVisibility(View.GONE);
        employeeNameTV.setVisibility(View.GONE);
        employeeIdTV.setVisibility(View.GONE);

        empName.setVisibility(View.GONE);
        empId.setVisibility(View.GONE);
        shiftToSpinnerLayout.setVisibility(View.GONE);
        shiftFromSpinnerLayout.setVisibility(View.GONE);

        cvTagEmployeeType.setVisibility(View.GONE);
        jobtitleLayout.setVisibility(View.GONE);

        expandableListDetail = shiftScheduleDataModel.getExpandableListDetail();
        expandableListTitle = shiftScheduleDataModel.getListWithoutDuplicates();

        // The key follows month_name, day and year; for month "Mar" and day "05" it reads "Mar 05,
        // " followed by the year. A key with no entry is treated as a day without shifts.
        String dateString = month_name + " " + day + ", " + year;

        ArrayList<ArrayList<OpenShiftModel>> shiftsDataList = expandableListDetail.get(dateString);
        if (shiftsDataList != null) {
            if (!shiftsDataList.isEmpty()) {
                // A non-empty day shows its row count after the date, so three rows give "(Total -
                // 3)".
                dayOfMonthTV.setText(dateString + "  (Total - " + shiftsDataList.size() + ")");
                dayOfMonth.setText(dateString);
            } else {
                dayOfMonthTV.setText(dateString);
                dayOfMonth.setText(dateString);
            }
        } else {
            dayOfMonthTV.setText(dateString);
            dayOfMonth.setText(dateString);
        }

        // A present but empty list still gets an adapter; only a missing key clears the adapter
        // and shows the empty text.
        if (shiftsDataList != null) {
            ShiftMonthlyListAdapter shiftMonthlyListAdapter = new ShiftMonthlyListAdapter(getActivity(), shiftsDataList, photoUrl);
            monthlyListView.setAdapter(shiftMonthlyListAdapter);
            shiftMonthlyListAdapter.notifyDataSetChanged();
            emptyTextFormonthlyListview.setVisibility(View.GONE);
        } else {
            monthlyListView.setAdapter(null);
            emptyTextFormonthlyListview.setVisibility(View.VISIBLE);
            monthlyListView.setEmptyView(emptyTextFormonthlyListview);
        }
    }

    /**
     * Shows the weekly layout and attaches a new expandable-list adapter over the latest model. On
     * the first render after creation or Refresh, it also builds the job title, location and shift
     * check boxes in the filter drawer.
     */
    public void setShiftSchedulingDataToUI() {
        unAssigned_listview.setVisibility(View.GONE);
        shiftname.setVisibility(View.GONE);
        cvTagShift.setVisibility(View.GONE);
        weeklyLayout.setVisibility(View.VISIBLE);
        monthlyCalendarViewLayout.setVisibility(View.GONE);
        title.setText(shiftScheduleDataModel.getTitle());
        // Decides whether the location section is added to the drawer; it is also passed to the
        // list adapter.
        divisionAndJobLocation = shiftScheduleDataModel.isDivisionAndJobLocation();
        rightArrow.setVisibility(View.VISIBLE);
        leftArrow.setVisibility(View.VISIBLE);

        expandableListDetail = shiftScheduleDataModel.getExpandableListDetail();
        expandableListTitle = shiftScheduleDataModel.getListWithoutDuplicates();
        // The adapter receives this fragment and divisionAndJobLocation along with the titles,
        // rows and photo URL.
        expandableListAdapter = new CustomExpandableShiftCalendarListAdapter(getActivity(), expandableListTitle, expandableListDetail, photoUrl, ShiftCalanderFragment.this,divisionAndJobLocation);
        expandableListView.setAdapter(expandableListAdapter);
		expandableListView.setEmptyView(noRecordsToDisplayTextView);


        // Check boxes are built only on the first load after creation or refresh. Later loads keep
        // the existing boxes and whatever the user has ticked. A load that lands before the filter
        // data (after an early search) waits for it: GetShiftFilterTask builds them.
        if (callingServiceFirstTime && shiftsList != null) {
            selectedJobTitlesList = new ArrayList<>();
            selectedLocationsList = new ArrayList<>();
            jobTitlesList = shiftScheduleDataModel.getJobTitlesArray();
            locationsList = new ArrayList<>();
            locationsList = shiftScheduleDataModel.getLocationsArrayList();
            // Removes earlier boxes, so a rebuild after Refresh does not stack new boxes below the
            // old ones.
            jobtitleLayout.removeAllViews();
            // Job title check boxes are tagged 0..n-1; tag 0 is the "all" entry
            for (int i = 0; i < jobTitlesList.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                final CheckBox checkBox = new CheckBox(getActivity());
                checkBox.setTextColor(getResources().getColor(R.color.black));
                CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));
                checkBox.setTag(i);
                // Tag 0 is created checked only while isJobTitlesAllPositionsSelected is true.
                if (i == 0 && isJobTitlesAllPositionsSelected) {
                    firtAlljobtitlesCheckBox = checkBox;
                    CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));
                    checkBox.setChecked(true);
                }
                // Ticking "all" clears the selection, unticks every other job title and reloads
                // once. Ticking a specific title adds its id, unticks "all" with
                // calleduncheckedFirstCheckBox set so that untick is ignored, and reloads.
                // Unticking a title removes its id and reloads, or ticks "all" again when no title
                // is left.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (checkBox.isChecked()) {
                            callingServiceFirstTime = false;
                            if (checkBox.getTag().toString().equals("0")) {
                                // The box is already checked, so this call changes nothing and
                                // fires no second callback.
                                checkBox.setChecked(true);
                                selectedJobTitlesList.clear();
                                jobTitlesSelected = new StringBuffer();
                                // Each untick here runs that box's own listener, which finds the
                                // list already empty and sends no request. Re-ticking the checked
                                // "all" box fires nothing, so only the one reload below is sent.
                                for (int i = 1; i < jobTitlesList.size(); i++) {
                                    CheckBox unChecktBox = (CheckBox) getView().findViewWithTag(i);
                                    if (unChecktBox.isChecked()) {
                                        unChecktBox.setChecked(false);
                                    }
                                }

                                if (calledAssignedList) {
                                    createRequestObjectForShiftScheduleData();
                                } else if (calledUnAssignedLlist) {
                                    createRequestObjectForUnAssignedList();
                                }
                            } else {
                                CheckBox firstCheckBox = (CheckBox) getView().findViewWithTag(0);
                                // The tag is the index into jobTitlesList.
                                int j = Integer.parseInt(checkBox.getTag().toString());
                                System.out.println("jobtitle id :" + jobTitlesList.get(j).getJobTitleId());
                                selectedJobTitlesList.add(jobTitlesList.get(j).getJobTitleId());
                                jobTitlesSelected = new StringBuffer();
                                // Rebuilds the whole string each time; with ids "11" and "15"
                                // selected it becomes "11,15".
                                for (int i = 0; i < selectedJobTitlesList.size(); i++) {
                                    isJobTitlesAllPositionsSelected = false;
                                    jobTitlesSelected.append(selectedJobTitlesList.get(i));
                                    jobTitlesSelected.append(",");
                                }
                                if (jobTitlesSelected.length() > 0) {
                                    jobTitlesSelected.setLength(jobTitlesSelected.length() - 1);
                                }

                                // The flag makes the "all" box's untick handler skip, so it
                                // neither removes an id nor reloads.
                                if (firstCheckBox.isChecked()) {
                                    calleduncheckedFirstCheckBox = true;
                                    firstCheckBox.setChecked(false);
                                }

                                // The list is non-empty right after an add, so this branch clears
                                // the flag and reloads.
                                if (!selectedJobTitlesList.isEmpty()) {
                                    if (calledAssignedList) {
                                        calleduncheckedFirstCheckBox = false;
                                        createRequestObjectForShiftScheduleData();
                                    } else if (calledUnAssignedLlist) {
                                        calleduncheckedFirstCheckBox = false;
                                        createRequestObjectForUnAssignedList();
                                    }
                                }
                            }
                        } else {
                            if (!calleduncheckedFirstCheckBox) {
                                callingServiceFirstTime = false;
                                int j = Integer.parseInt(checkBox.getTag().toString());
                                System.out.println("jobtitle id :" + jobTitlesList.get(j).getJobTitleId());
                                // Removes by value, so the id string must equal the one added on
                                // tick.
                                selectedJobTitlesList.remove(jobTitlesList.get(j).getJobTitleId());
                                jobTitlesSelected = new StringBuffer();
                                for (int i = 0; i < selectedJobTitlesList.size(); i++) {
                                    jobTitlesSelected.append(selectedJobTitlesList.get(i));
                                    jobTitlesSelected.append(",");
                                }
                                if (jobTitlesSelected.length() > 0) {
                                    jobTitlesSelected.setLength(jobTitlesSelected.length() - 1);
                                }
                                // When no title is left, the "all" box is ticked again; its
                                // listener then clears the buffer and reloads.
                                if (!selectedJobTitlesList.isEmpty()) {
                                    if (calledAssignedList) {
                                        createRequestObjectForShiftScheduleData();
                                    } else if (calledUnAssignedLlist) {
                                        createRequestObjectForUnAssignedList();
                                    }
                                } else
                                    firtAlljobtitlesCheckBox.setChecked(true);
                            }
                        }
                    }
                });
                checkBox.setText(jobTitlesList.get(i).getJsobtitleName());
                linearLayout.addView(checkBox);
                jobtitleLayout.addView(linearLayout);
            }

            TextView locationsTextview = new TextView(getActivity());
            locationsTextview.setText(getResources().getString(R.string.Location));
            locationsTextview.setTextColor(getResources().getColor(R.color.black));
            locationsTextview.setBackgroundColor(getResources().getColor(R.color.lightHash));
            locationsTextview.setPadding(10, 5, 5, 5);
            if (divisionAndJobLocation)
                jobtitleLayout.addView(locationsTextview);

            // Location check boxes are tagged after the job titles
            for (int i = 0; i < locationsList.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                final CheckBox checkBox = new CheckBox(getActivity());
                checkBox.setTextColor(getResources().getColor(R.color.black));
                CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));
                // Location tags continue after the job titles: with 3 job titles the locations get
                // tags 3, 4, 5 and on, and tag 3 is the "all" location box.
                checkBox.setTag(jobTitlesList.size() + i);
                if (i == 0 && isLocationsAllPositionsSelected) {
                    firstLocationcheckBox = checkBox;
                    firstLocationcheckBox.setChecked(true);
                    CompoundButtonCompat.setButtonTintList(firstLocationcheckBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (checkBox.isChecked()) {
                            callingServiceFirstTime = false;
                            // The "all" location box is recognised by reference to
                            // firstLocationcheckBox, not by its tag.
                            if (checkBox.equals(firstLocationcheckBox)) {
                                checkBox.setChecked(true);
                                selectedLocationsList.clear();
                                locationsSelected = new StringBuffer();
                                // Starts one past the first location tag; with 3 job titles and 4
                                // locations it unticks tags 4, 5 and 6.
                                for (int i = jobTitlesList.size() + 1; i < locationsList.size() + jobTitlesList.size(); i++) {
                                    CheckBox uncheckBox = (CheckBox) getView().findViewWithTag(i);
                                    if (uncheckBox.isChecked()) {
                                        uncheckBox.setChecked(false);
                                    }
                                }
                                if (calledAssignedList) {
                                    createRequestObjectForShiftScheduleData();
                                } else if (calledUnAssignedLlist) {
                                    createRequestObjectForUnAssignedList();
                                }
                            } else {
                                // Subtracting the job title count turns the tag back into a
                                // location index; tag 5 with 3 job titles gives index 2.
                                int j = Integer.parseInt(checkBox.getTag().toString()) - jobTitlesList.size();
                                System.out.println("location id :" + locationsList.get(j).getLocationId());
                                selectedLocationsList.add(locationsList.get(j).getLocationId());
                                locationsSelected = new StringBuffer();
                                for (int i = 0; i < selectedLocationsList.size(); i++) {
                                    isLocationsAllPositionsSelected = false;
                                    locationsSelected.append(selectedLocationsList.get(i));
                                    locationsSelected.append(",");
                                }
                                if (locationsSelected.length() > 0) {
                                    locationsSelected.setLength(locationsSelected.length() - 1);
                                }
                                // Same suppression as for job titles, through
                                // calleduncheckedFirstCheckBoxlocation.
                                if (firstLocationcheckBox.isChecked()) {
                                    calleduncheckedFirstCheckBoxlocation = true;
                                    firstLocationcheckBox.setChecked(false);
                                }

                            }
                            // After the "all" branch the list is empty here, so only its own
                            // request is sent; for a specific location, this sends the single
                            // reload.
                            if (!selectedLocationsList.isEmpty()) {
                                if (calledAssignedList) {
                                    calleduncheckedFirstCheckBoxlocation = false;
                                    createRequestObjectForShiftScheduleData();
                                } else if (calledUnAssignedLlist) {
                                    calleduncheckedFirstCheckBoxlocation = false;
                                    createRequestObjectForUnAssignedList();
                                }
                            }
                        } else {
                            if (!calleduncheckedFirstCheckBoxlocation) {
                                callingServiceFirstTime = false;
                                int j = Integer.parseInt(checkBox.getTag().toString()) - jobTitlesList.size();
                                System.out.println("location id :" + locationsList.get(j).getLocationId());
                                selectedLocationsList.remove(locationsList.get(j).getLocationId());
                                locationsSelected = new StringBuffer();
                                for (int i = 0; i < selectedLocationsList.size(); i++) {
                                    locationsSelected.append(selectedLocationsList.get(i));
                                    locationsSelected.append(",");
                                }
                                if (locationsSelected.length() > 0) {
                                    locationsSelected.setLength(locationsSelected.length() - 1);
                                }
                                // When no location is left, the "all" location box is ticked
                                // again, which clears the buffer and reloads.
                                if (!selectedLocationsList.isEmpty()) {
                                    if (calledAssignedList) {
                                        createRequestObjectForShiftScheduleData();
                                    } else if (calledUnAssignedLlist) {
                                        createRequestObjectForUnAssignedList();
                                    }
                                } else
                                    firstLocationcheckBox.setChecked(true);
                            }
                        }
                    }
                });
                TextView textView = new TextView(getActivity());
                textView.setPadding(10, 10, 10, 10);
                checkBox.setText(locationsList.get(i).getLocationName());
                linearLayout.addView(checkBox);
                // Location rows join the drawer only when divisionAndJobLocation is true.
                if (divisionAndJobLocation)
                    jobtitleLayout.addView(linearLayout);
            }
                // This clears shiftLayout once, before every shift box is built again.
                shiftLayout.removeAllViews();


                // Shift check boxes are tagged from 50; tag 50 is the "all" entry
                for (int j = 0; j < shiftsList.size(); j++) {
                    LinearLayout linearLayout1 = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout1.setLayoutParams(params1);
                    linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                    CheckBox checkbox = new CheckBox(getActivity());
                    checkbox.setTextColor(getResources().getColor(R.color.black));
                    CompoundButtonCompat.setButtonTintList(checkbox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));
                    // Both branches give tag 50 + j, so the first shift box has tag 50 whether or
                    // not it starts checked.
                    if (j == 0 && isAllShiftsSelected) {
                        firstAllshiftcheckBox = checkbox;
                        checkbox.setChecked(true);
                        checkbox.setTag(50);
                        CompoundButtonCompat.setButtonTintList(firstAllshiftcheckBox, ColorStateList.valueOf(getResources().getColor(R.color.calender_color)));
                    } else {
                        checkbox.setTag(50 + j);
                    }

                    // Follows the same three cases as the job title boxes, keyed by tags from 50
                    // and guarded by calleduncheckedFirstCheckBoxshift. These handlers write
                    // selectedSiftsIdsList and shiftsSelectedIds, the same fields Search fills
                    // from the shift chips.
                    checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (checkbox.isChecked()) {
                                if (checkbox.getTag().toString().equals("50")) {
                                    checkbox.setChecked(true);
                                    selectedSiftsIdsList.clear();
                                    shiftsSelectedIds = new StringBuffer();
                                    // Unticks tags 51 up to 49 plus the shift count.
                                    for (int i = 1; i < shiftsList.size(); i++) {
                                        CheckBox unCheckbox = (CheckBox) getView().findViewWithTag(50 + i);
                                        if (unCheckbox.isChecked())
                                            unCheckbox.setChecked(false);

                                    }
                                    if (calledAssignedList) {
                                        createRequestObjectForShiftScheduleData();
                                    } else if (calledUnAssignedLlist) {
                                        createRequestObjectForUnAssignedList();
                                    }
                                } else {
                                    int j = Integer.parseInt(checkbox.getTag().toString());
                                    int i;
                                    if (j == 50) {
                                        selectedSiftsIdsList.add("0");
                                    } else {
                                        System.out.println("shift id :" + shiftsList.get(j - 50).getId());
                                        // The tag minus 50 is the index into shiftsList; tag 53
                                        // gives index 3.
                                        selectedSiftsIdsList.add(shiftsList.get(j - 50).getId());
                                    }

                                    shiftsSelectedIds = new StringBuffer();
                                    for (i = 0; i < selectedSiftsIdsList.size(); i++) {
                                        isAllShiftsSelected = false;
                                        shiftsSelectedIds.append(selectedSiftsIdsList.get(i));
                                        shiftsSelectedIds.append(",");
                                    }
                                    if (shiftsSelectedIds.length() > 0) {
                                        shiftsSelectedIds.setLength(shiftsSelectedIds.length() - 1);
                                    }
                                    // The "all" shift box is found by tag 50, then unticked with
                                    // the suppression flag set.
                                    CheckBox firstShift = (CheckBox) getView().findViewWithTag(50);
                                    if (firstShift.isChecked()) {
                                        calleduncheckedFirstCheckBoxshift = true;
                                        firstShift.setChecked(false);
                                    }
                                }
                                // After a specific shift is added the list is non-empty, so the
                                // flag is cleared and one reload is sent.
                                if (!selectedSiftsIdsList.isEmpty()) {
                                    if (calledAssignedList) {
                                        calleduncheckedFirstCheckBoxshift = false;
                                        createRequestObjectForShiftScheduleData();
                                    } else if (calledUnAssignedLlist) {
                                        calleduncheckedFirstCheckBoxshift = false;
                                        createRequestObjectForUnAssignedList();
                                    }
                                }
                            } else {
                                if (!calleduncheckedFirstCheckBoxshift) {
                                    int j = Integer.parseInt(checkbox.getTag().toString());
                                    System.out.println("shift id :" + shiftsList.get(j - 50).getId());
                                    // Removes by value, so the id must equal the one added when
                                    // the box was ticked.
                                    selectedSiftsIdsList.remove(shiftsList.get(j - 50).getId());
                                    shiftsSelectedIds = new StringBuffer();
                                    for (int i = 0; i < selectedSiftsIdsList.size(); i++) {
                                        shiftsSelectedIds.append(selectedSiftsIdsList.get(i));
                                        shiftsSelectedIds.append(",");
                                    }
                                    if (shiftsSelectedIds.length() > 0) {
                                        shiftsSelectedIds.setLength(shiftsSelectedIds.length() - 1);
                                    }

                                    if (!selectedSiftsIdsList.isEmpty()) {
                                        if (calledAssignedList) {
                                            createRequestObjectForShiftScheduleData();
                                        } else if (calledUnAssignedLlist) {
                                            createRequestObjectForUnAssignedList();
                                        }
                                    } else {
                                        // With no shift left, the "all" box is ticked again, and
                                        // its listener clears the buffer and reloads.
                                        firstAllshiftcheckBox.setChecked(true);
                                    }
                                }
                            }
                        }
                    });
                    checkbox.setText(shiftsList.get(j).getShift());
                    linearLayout1.addView(checkbox);
                    shiftLayout.addView(linearLayout1);
                }
            // Later loads skip the whole build while this stays false, so the drawer keeps the
            // existing boxes and their ticks.
            callingServiceFirstTime = false;
        }
    }

    public void loadFilterJobTitlesAndLocations(){
    }

    /**
     * Posts the schedule body and parses the reply into shiftScheduleDataModel, which the render
     * methods and GetShiftFilterTask read afterwards.
     */
    private class GetShiftScheduleTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";
            String webServicesStatus = "success";
            System.out.println("calling from shiftschedule task");
            try {
                String results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "getTimesheetShiftCalender", sendData);
                System.out.println("parameters shftschedule:" + results);
                if (results.equalsIgnoreCase("Unavailable") || results.equals("")) {
                    webServicesStatus = "Unavailable";
                } else {
                    // The model field is written on the background thread and read only from
                    // onPostExecute and later UI-thread calls.
                    shiftScheduleDataModel = new ShiftScheduleDataModel(results);
                    if (shiftScheduleDataModel.getStatusCode().equalsIgnoreCase("200")) {
                        if (!shiftScheduleDataModel.getStatus().equalsIgnoreCase("success"))
                            webServicesStatus = "Fail";
                    } else
                        webServicesStatus = "Fail";
                }
                result = webServicesStatus;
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
            // On the first success, and on the first after Refresh, the filter-data request is
            // sent instead of rendering, and GetShiftFilterTask renders this same model once the
            // filter widgets are built. getFilterdata is set before that reply arrives, so later
            // loads do not retry a failed filter fetch until Refresh.
            if (result.equalsIgnoreCase("Success")) {
                calledUnAssignedLlist = false;
                calledAssignedList = true;
                // Month view draws the selected day; week view draws the expandable list.
                if (showMonthlyView.equalsIgnoreCase("true")) {
                if(!getFilterdata) {
                    setRequestObjectForFilterData();
                    getFilterdata = true;
                }
                else
                    setMonthlyDataToUI();
                }
                else
                {
                    if(!getFilterdata)
                    {
                        setRequestObjectForFilterData();
                        getFilterdata = true;
                    }
                else
                    setShiftSchedulingDataToUI();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // On "Fail", English users get the model's message in an alert; other languages
                // pass it to DeepLanguage.
                if (Language == null || Language.equalsIgnoreCase("English")) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(shiftScheduleDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    DeepLanguage deeplanguage=new DeepLanguage(getActivity(),shiftScheduleDataModel.getMessage());
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // No reply, or a thrown error, shows the generic loading-failed alert.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }


    /**
     * Posts the body from setRequestObjectForAssignOpenShift to assignOpenShiftToEmployee and
     * reports the outcome. It leaves the list flags unchanged.
     */
    private class GetAssignShiftTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";
            String webServicesStatus = "success";
            try {
                String results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "assignOpenShiftToEmployee", sendData);
                Log.v("assigned response",results);
                if (results.equalsIgnoreCase("Unavailable") || results.equals("")) {
                    webServicesStatus = "Unavailable";
                } else {
                    openShiftAssignmentDataModel = new OpenShiftAssignmentDataModel(results);
                    if (openShiftAssignmentDataModel.getStatusCode().equalsIgnoreCase("200")) {
                        if (!openShiftAssignmentDataModel.getStatus().equalsIgnoreCase("success"))
                            webServicesStatus = "Fail";
                    } else
                        webServicesStatus = "Fail";
                }
                result = webServicesStatus;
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
            // In English the success alert's OK button reloads the schedule; the DeepLanguage path
            // shows the message without that reload.
            if (result.equalsIgnoreCase("Success")) {
                if (Language == null || Language.equalsIgnoreCase("English")) {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(openShiftAssignmentDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            createRequestObjectForShiftScheduleData();
                        }
                    });
                    alertDialog.show();
                } else {
                    DeepLanguage deeplanguage=new DeepLanguage(getActivity(),openShiftAssignmentDataModel.getMessage());
                }

            } else if (result.equalsIgnoreCase("Fail")) {
                if (Language == null || Language.equalsIgnoreCase("English")) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(openShiftAssignmentDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    DeepLanguage deeplanguage=new DeepLanguage(getActivity(),openShiftAssignmentDataModel.getMessage());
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
     * Posts the filter-data body to viewShiftAdvanceSearch. On success it builds the filter
     * widgets, then renders the schedule model that was already loaded.
     */
    private class GetShiftFilterTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";
            String webServicesStatus = "success";
            try {
                String results = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "viewShiftAdvanceSearch", sendData);
                System.out.println("parameters shift filter" + sendData);
                if (results.equalsIgnoreCase("Unavailable") || results.equals("")) {
                    webServicesStatus = "Unavailable";
                } else {
                        shiftFilterDataModel=new ShiftFilterDataModel(results);
                        if (shiftFilterDataModel.getStatusCode().equalsIgnoreCase("200")) {
                            if (!shiftFilterDataModel.getStatus().equalsIgnoreCase("success"))
                                webServicesStatus = "Fail";
                        } else
                            webServicesStatus = "Fail";
                }
                result = webServicesStatus;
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
                // setDataToFilterScreen comes first in both branches: it fills shiftsList, which
                // setShiftSchedulingDataToUI needs to build the check boxes, and in month view it
                // drops the first shift entry before that.
                if (showMonthlyView.equalsIgnoreCase("true")) {
                    setDataToFilterScreen();
                    setMonthlyDataToUI();
                } else {
                    setDataToFilterScreen();
                    setShiftSchedulingDataToUI();

                }
            } else if (result.equalsIgnoreCase("Fail")) {
                // On failure this reply renders nothing. Because getFilterdata is already true,
                // the next successful schedule load renders directly.
                if (Language == null || Language.equalsIgnoreCase("English")) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(shiftFilterDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    DeepLanguage deeplanguage=new DeepLanguage(getActivity(),shiftFilterDataModel.getMessage());
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
}
