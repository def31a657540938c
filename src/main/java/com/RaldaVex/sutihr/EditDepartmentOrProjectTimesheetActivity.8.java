package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.adapters.DepartmentsAdapter;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.models.ClockInOutValuesFromTimesheetModel;
import com.RaldaVex.sutihr.models.DeptClockInOutValues;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EmpCategoryModel;
import com.RaldaVex.sutihr.models.EmpDepartmentModel;
import com.RaldaVex.sutihr.models.ShiftTypeModel;
import com.RaldaVex.sutihr.models.TimesheetDeptProjectSelectedIDs;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {

    EditTimeSheetDataModel editTimeSheetDataModel;
    LinearLayout clocinoutlayout,hoursAndMinutsLayout,departmentLayout;
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    String timesheetId,userServerUrl,calendarStartDate,calendarEndDate,enableWrkHrsInTimesheetorNot,
            shiftId, unitHoursFormat,selectedhoursvalue="00",selectedMinutsvalue="00",
            managerEmailId,clockInOutRequestString,comments;

    boolean isInternetPresent, hoursBoolValue,minutsBoolValue,deptboolvalue,activityspinnerTocuh=false;
    EditText clockin,clockout;
    ArrayList<EmpDepartmentModel> departmentList;
    ArrayList<EmpCategoryModel> jobCategoryList;
    ArrayList<TimesheetDeptProjectSelectedIDs> depcategoryLayoutIds;
    ArrayList<ArrayList<EmpCategoryModel>> storeJobcategoryList;
    JSONObject deptprojectOuterObject,sendData;
    DepartmentsAdapter departmentsAdapter;


    ArrayList<String> clockinValuesList,clockOutValuesList;
    DeptClockInOutValues deptClockInOutValues;
    ArrayList<ClockInOutValuesFromTimesheetModel> clocklist;

    /**
     * Reads every row under depclockInoutView into deptprojectOuterObject and then builds the
     * update request.
     */
    public void callelseMethod(){
        LinearLayout linearLayout=(LinearLayout)findViewById(R.id.depclockInoutView);
        // These values carry over from one row to the next when a row does not set them.
        String activity = null;
        String projectId = null;
        String departmentNokiaId = null;
        String lastClockIn = null;
        String lastClockOut = null;
        String clockInTime = null;
        String clockOutTime = null;
        for(int newi=0;newi<linearLayout.getChildCount();newi++)
        {
            JSONObject newJsonObject = new JSONObject();
            System.out.println("child count"+linearLayout.getChildCount());
            LinearLayout newlayout = (LinearLayout) linearLayout.getChildAt(newi);
            hoursAndMinutsLayout=(LinearLayout)newlayout.findViewById(R.id.hoursAndMinutsLayout);
            hoursAndMinutsLayout.setPadding(0,-10,0,-10);
            clocinoutlayout=(LinearLayout)newlayout.findViewById(R.id.clocinoutlayout);
            clocinoutlayout.setPadding(0,-5,0,-5);
            departmentLayout=(LinearLayout)newlayout.findViewById(R.id.departmentLayout);
            departmentLayout.setPadding(0,-5,0,-15);
            SearchableSpinner departmentSpinner=(SearchableSpinner) newlayout.findViewById(R.id.departmentSpinner);
            SearchableSpinner projectSpinner=(SearchableSpinner)newlayout.findViewById(R.id.jobCodeSpinner);
            clockin = (EditText) newlayout.findViewById(R.id.clockinedit);
            clockout = (EditText) newlayout.findViewById(R.id.clockoutedit);
            MaterialSpinner hours=(MaterialSpinner)newlayout.findViewById(R.id.hours);
            MaterialSpinner mins=(MaterialSpinner)newlayout.findViewById(R.id.minuts);
            MaterialSpinner nokiaSpinner=(MaterialSpinner)newlayout.findViewById(R.id.spinner);
            String dept="";
            String departmentId="";
            String empClockinoutProjectsId="";
            TextInputLayout commentLayout=(TextInputLayout)newlayout.findViewById(R.id.commentLayout);
            EditText commentsEdit=(EditText)newlayout.findViewById(R.id.comments);
            TextInputLayout managerMailIdLayout=(TextInputLayout)newlayout.findViewById(R.id.managerMailIdLayout);
            EditText managerMailId=(EditText)newlayout.findViewById(R.id.managerMailId);

            TextInputLayout siteLayout=(TextInputLayout)newlayout.findViewById(R.id.siteLayout);
            EditText siteIdEdit=(EditText)newlayout.findViewById(R.id.siteId);


            try {
                // The "select" placeholder (any case) counts as no department. Any exception, such
                // as a null selection, also clears both the name and the id.
                dept=(String)departmentSpinner.getSelectedItem();
                if(dept.equalsIgnoreCase("select")){
                    dept="";
                }
                Log.d("TAG", "callelseMethod1: "+dept);
                if(!dept.isEmpty()) {
                    // The id comes from the first department whose name matches, ignoring case. If
                    // nothing matches, the id stays empty.
                    for (int m = 0; m < departmentList.size(); m++) {
                        EmpDepartmentModel projectActivityCategoryModel = departmentList.get(m);
                        if (dept.equalsIgnoreCase(projectActivityCategoryModel.getDepartment())) {
                            departmentId = projectActivityCategoryModel.getId();
                            break;
                        }
                    }
                }else{
                    departmentId="";
                }
            }catch (Exception e){
                dept="";
                departmentId="";
            }
            try {
                // The value is only refreshed when the flag is set and the selection can be read.
                // A failed read is swallowed, so departmentNokiaId keeps the previous row's value.
                if(showNokiafield){
                    EmpCategoryModel projectActivityCategoryModel = (EmpCategoryModel)nokiaSpinner.getSelectedItem();
                    projectActivityCategoryModel.getCategory();
                    departmentNokiaId = projectActivityCategoryModel.getId();
                }
            } catch (Exception e) {

            }
            // Per-row data is matched to the child views by position, so row newi uses entry newi
            // of depcategoryLayoutIds, storeJobcategoryList and the clock value lists. Rows past
            // the end of depcategoryLayoutIds get empty ids, comments and manager email.
            if(depcategoryLayoutIds.size()>newi) {
                empClockinoutProjectsId=depcategoryLayoutIds.get(newi).getEmpClockinoutProjectsId();
                comments= depcategoryLayoutIds.get(newi).getComments();
                managerEmailId= depcategoryLayoutIds.get(newi).getManagerEmailId();
            }else{
                comments="";
                managerEmailId="";
                empClockinoutProjectsId="";
            }
            Log.d("TAG", "callelseMethod2: "+dept+departmentId);
            // When the activity spinner is empty or shows "select", activity and projectId are not
            // reset. They keep the previous row's values, or stay null on the first row.
            if(!projectSpinner.getSelectedItem().toString().isEmpty()&&!projectSpinner.getSelectedItem().toString().equalsIgnoreCase("select")) {
                activity = (String)projectSpinner.getSelectedItem();
                // This index is not range-checked. storeJobcategoryList must hold an entry for
                // every row whose activity spinner has a real selection.
                jobCategoryList = storeJobcategoryList.get(newi);
                System.out.println("storeJobcategoryListsize:"+storeJobcategoryList.size());
                if (jobCategoryList != null) {
                    for (int k = 0; k < jobCategoryList.size(); k++) {
                        EmpCategoryModel projectActivityCategoryModel1 = jobCategoryList.get(k);
                        if (activity.equalsIgnoreCase(projectActivityCategoryModel1.getCategory())) {
                            projectId = projectActivityCategoryModel1.getId();
                            break;
                        }
                    }
                }
            }
            String clockInWithDate;
            String clockOutWithDate;
            // When this is "true", clock values come from clockinValuesList/clockOutValuesList
            // rather than from the row's edit fields.
            if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true")){
                if(clockinValuesList.size() > newi) {
                    clockInWithDate=clockinValuesList.get(newi);
                    clockOutWithDate=clockOutValuesList.get(newi);
                }else{
                    clockInWithDate=null;
                    clockOutWithDate=null;
                }
            }else {
                clockInWithDate=clockin.getText().toString();
                clockOutWithDate=clockout.getText().toString();
            }
            hours.getSelectedItem().toString();
            mins.getSelectedItem().toString();
            if (unitHoursFormat.equalsIgnoreCase("12hrsFormat")){
                // A value with three space-separated parts is read as date, time, AM/PM; with two
                // parts it is read as time, AM/PM. For example "09:30 AM" gives clockIn "09:30"
                // and clockInShift "AM". Putting a date in front makes three parts and moves the
                // time to index 1. A value with fewer than two parts throws
                // ArrayIndexOutOfBoundsException, and a null value throws NullPointerException.
                String[] foo = clockInWithDate.split(" ");
                String[] foo1 = clockOutWithDate.split(" ");
                clockInTime=foo.length==3?foo[1]:foo[0];
                String  clockInShift=foo.length==3?foo[2]:foo[1];
                String  clockOutShift=" ";
                // An empty clock-out is sent as empty strings, with clockOutShift left as a single
                // space.
                if(!clockOutWithDate.isEmpty()){
                    if(foo1.length==3) {
                        clockOutTime = foo1[1];
                        clockOutShift= foo1[2];
                    }else{
                        clockOutTime = foo1[0];
                        clockOutShift= foo1[1];
                    }
                }else{
                    clockOutTime="";
                    clockOutWithDate="";
                }
                try {
                    if (editTimeSheetDataModel.getClockInOutTypeOption().equalsIgnoreCase("clockinoutwithproject")){
                        newJsonObject.put("projectId", departmentId);
                        newJsonObject.put("phaseActivityId", projectId);
                        newJsonObject.put("projectName", dept);
                        newJsonObject.put("phaseActivity", activity);
                        newJsonObject.put("managerEmailId", managerEmailId);
                    }else{
                        newJsonObject.put("departmentId", departmentId);
                        newJsonObject.put("jobCategoryId", projectId);
                        newJsonObject.put("departmentName", dept);
                        newJsonObject.put("jobategoryName", activity);
                        newJsonObject.put("nokiaWbs", departmentNokiaId);
                        newJsonObject.put("managerEmailId",managerMailId.getText().toString().trim());
                        newJsonObject.put("siteId",siteIdEdit.getText().toString().trim());
                    }
                    if(commentsEdit!=null) {
                        newJsonObject.put("comments",commentsEdit.getText().toString().trim());
                    }
                    newJsonObject.put("empClockinoutProjectsId",empClockinoutProjectsId);
                    newJsonObject.put("clockInWithDate", clockInWithDate.trim());
                    newJsonObject.put("clockOutWithDate", clockOutWithDate.trim());
                    newJsonObject.put("clockIn", clockInTime.trim());
                    newJsonObject.put("clockOut", clockOutTime.trim());
                    newJsonObject.put("clockInShift", clockInShift);
                    newJsonObject.put("clockOutShift", clockOutShift);
                    JSONArray jsonArray=new JSONArray();
                    jsonArray.put(newJsonObject);
                    // The key is the row index as a string ("0", "1", ...). The value is the row
                    // object serialized to a string, not a nested JSON object.
                    deptprojectOuterObject.put(newi+"",newJsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                // When the list has no stored value for this row, clock-in repeats the previous
                // row's clock-in. Clock-out, clockIn and clockOut also keep the previous row's
                // values.
                if(enableWrkHrsInTimesheetorNot.equalsIgnoreCase("true")){
                    if(clockinValuesList.size() <= newi) {
                        clockInWithDate=lastClockIn;
                    }else{
                        clockInWithDate=clockinValuesList.get(newi).trim();
                        lastClockOut=clockOutValuesList.get(newi).trim();
                        clockInTime=clockInWithDate;
                        clockOutTime=lastClockOut;
                    }
                }else {
                    clockInWithDate=clockin.getText().toString().trim();
                    lastClockOut=clockout.getText().toString().trim();
                    clockInTime=clockInWithDate;
                    clockOutTime=lastClockOut;
                }
                clockOutWithDate=lastClockOut;
                try {
                    // The option decides the key names. "clockinoutwithproject" sends
                    // project/phase keys and the manager email stored for the row. Any other value
                    // sends department/job category keys and the email typed into the row's field.
                    if (editTimeSheetDataModel.getClockInOutTypeOption().equalsIgnoreCase("clockinoutwithproject")){
                        newJsonObject.put("projectId", departmentId);
                        newJsonObject.put("phaseActivityId", projectId);
                        newJsonObject.put("projectName", dept);
                        newJsonObject.put("phaseActivity", activity);
                        newJsonObject.put("managerEmailId", managerEmailId);
                    }else{
                        newJsonObject.put("departmentId", departmentId);
                        newJsonObject.put("jobCategoryId", projectId);
                        newJsonObject.put("departmentName", dept);
                        newJsonObject.put("jobategoryName", activity);
                        newJsonObject.put("nokiaWbs", departmentNokiaId);
                        newJsonObject.put("managerEmailId",managerMailId.getText().toString().trim());
                        newJsonObject.put("siteId",siteIdEdit.getText().toString().trim());
                    }
                    if(commentsEdit!=null) {
                        newJsonObject.put("comments",commentsEdit.getText().toString().trim());
                    }
                    newJsonObject.put("empClockinoutProjectsId",empClockinoutProjectsId);
                    newJsonObject.put("clockInWithDate", clockInWithDate.trim());
                    newJsonObject.put("clockOutWithDate", clockOutWithDate.trim());
                    newJsonObject.put("clockIn", clockInTime.trim());
                    newJsonObject.put("clockOut", clockOutTime.trim());
                    // Shift fields are always empty outside the 12-hour format.
                    newJsonObject.put("clockInShift", "");
                    newJsonObject.put("clockOutShift", "");
                    JSONArray jsonArray=new JSONArray();
                    jsonArray.put(newJsonObject);
                    deptprojectOuterObject.put(newi+"",newJsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // These carry into the next row and are used only by the fallback path for rows
            // without stored values.
            lastClockIn=clockInWithDate;
            lastClockOut=clockOutWithDate;
        }

        // After collecting all rows, build the update request.
        setRequestObjectForUpdateTimeSheet();
    }
    boolean showNokiafield=false ;
    /**
     * Returns the position of the first department whose trimmed name equals myValue exactly
     * (case-sensitive), or -1. A null name in the list or a null myValue throws.
     */
    public int getIndexOfDepartment(ArrayList<EmpDepartmentModel> myList, String myValue) {
        for (EmpDepartmentModel object : myList) {
            if (object.getDepartment().trim().equals(myValue.trim()))
                return myList.indexOf(object);
        }
        return -1;
    }

    /**
     * Matches ids against the shiftId field, not a parameter. Returns -1 when none match.
     */
    public int getIndexOfShiftType(ArrayList<ShiftTypeModel> myList) {
        for (ShiftTypeModel object : myList) {
            if (object.getId().equals(shiftId))
                return myList.indexOf(object);
        }
        return -1;
    }

    /**
     * Compares ids ignoring case but without trimming. Returns -1 when none match.
     */
    public int getIndexOfNokia(ArrayList<EmpCategoryModel> myList, String NokiaWbs) {
        for (EmpCategoryModel object : myList) {
            if (object.getId().equalsIgnoreCase(NokiaWbs))
                return myList.indexOf(object);
        }
        return -1;
    }

    /**
     * Compares trimmed category names ignoring case. Returns -1 when none match.
     */
    public int getIndexOfJobCategory(ArrayList<EmpCategoryModel> myList, String jobCategory) {
        for (EmpCategoryModel object : myList) {
            if (object.getCategory().trim().equalsIgnoreCase(jobCategory.trim()))
                return myList.indexOf(object);
        }
        return -1;
    }

    /**
     * Sets all three flags to true together.
     */
    public void cahangebooValue(){
        hoursBoolValue=true;
        deptboolvalue=true;
        minutsBoolValue=true;
    }

    /**
     * clocklist needs at least as many entries as there are rows, or get(i) throws. After this
     * runs, both value lists mirror the whole clocklist, whatever the row count.
     */
    public void displayValuesInClockInClockOut(){
        clocklist = new ArrayList<>();
        clocklist.addAll(deptClockInOutValues.getClockValuesList());
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.depclockInoutView);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) linearLayout.getChildAt(i);
            EditText clockin = (EditText) layout.findViewById(R.id.clockinedit);
            EditText clockout = (EditText) layout.findViewById(R.id.clockoutedit);
            MaterialSpinner hours=(MaterialSpinner)layout.findViewById(R.id.hours);
            MaterialSpinner mins=(MaterialSpinner)layout.findViewById(R.id.minuts);

            clockin.setText(clocklist.get(i).getClockIn());
            clockout.setText(clocklist.get(i).getClockOut());

            clockinValuesList.clear();
            clockOutValuesList.clear();
            for(int m=0;m<clocklist.size();m++) {
                    clockinValuesList.add(clocklist.get(m).getClockIn());
                    clockOutValuesList.add(clocklist.get(m).getClockOut());
            }
        }
    }

    public void createRequestObjectToSendTimeSheet(){
        // Keys differ from the project/activity request, for example "loginEmpId" here versus
        // "loginEmployeeId" there.
        sendData = new JSONObject();
        try {
            sendData.put("usn",HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("userServerURL",userServerUrl);
            sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmpId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("loginUserId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("selectedTimeSheetIds",timesheetId);
            sendData.put("calendarStartDate",calendarStartDate);
            sendData.put("calendarEndDate",calendarEndDate);
            sendData.put("deviceType","android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("unitDateFormat",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("unitTimeZone",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The send task runs only with a connection. Otherwise the shared dialog builder shows a
        // "no network" message.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if(isInternetPresent) {
            new SendTimeSheetForApprovalTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void addValues(){
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.depclockInoutView);
        StringBuffer hoursValuesList=new StringBuffer();
        StringBuffer minutsValulesList=new StringBuffer();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            int hoursinitvalues=0;
            int minutsinitvalues=0;
            LinearLayout layout = (LinearLayout) linearLayout.getChildAt(i);
            MaterialSpinner hours=(MaterialSpinner)layout.findViewById(R.id.hours);
            MaterialSpinner mins=(MaterialSpinner)layout.findViewById(R.id.minuts);

            if(hours.getSelectedItem().toString()==null || hours.getSelectedItem().toString().equals("")){
                hoursinitvalues=0;
            }
            else{
                try{
                    hoursinitvalues=  Integer.valueOf(hours.getSelectedItem().toString());
                }catch (Exception e){
                    hoursinitvalues=0;
                }

            }

            if(mins.getSelectedItem().toString()==null || mins.getSelectedItem().toString().equals("")){
                minutsinitvalues=0;
            }
            else{
                try{
                    minutsinitvalues=  Integer.valueOf(mins.getSelectedItem().toString());
                }catch (Exception e){
                    minutsinitvalues=0;
                }

            }

            hoursValuesList.append(hoursinitvalues+"@@@");
            minutsValulesList.append(minutsinitvalues+"@@@");
            System.out.println(hoursValuesList);
            System.out.println(minutsValulesList);
        }
        selectedhoursvalue=hoursValuesList.toString();
        selectedMinutsvalue=minutsValulesList.toString();
        createRequestObjectForClockInOutValues();
    }

    /**
     * Allows letters, digits, Unicode space characters and the punctuation , . ? only.
     */
    private static boolean isCharAllowed(char ch) {
        boolean result = Character.isLetterOrDigit(ch) || Character.isSpaceChar(ch);
        if(!result) {
            //Append your Special Characters
            result = ",.?".contains(String.valueOf(ch));
        }
        return result;
    }

    /**
     * Logcat cuts very long entries, so the text is logged in 4000-character chunks. A
     * 9000-character string logs as 4000, 4000 and 1000.
     */
    public static void longInfo(String str) {
        if(str.length() > 4000) {
            Log.i("edit timesheet", str.substring(0, 4000));
            longInfo(str.substring(4000));
        } else
            Log.i("edit timesheet", str);
    }

    public void createRequestObjectForProjectActivity(){
        sendData = new JSONObject();

        try {

            sendData.put("userServerURL",userServerUrl);
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
            sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
            sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
            sendData.put("unitDateFormat",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("timesheetId",timesheetId);
            sendData.put("projectId","");
            sendData.put("loginUserId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmpUserId());
            sendData.put("appversion",HRSharedPreferences.getAppVersion(getApplicationContext()));
            sendData.put("deviceType","android");
            sendData.put("deviceModel",HRSharedPreferences.getDeviceModel(getApplication()));
            sendData.put("dateFmt",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
            sendData.put("loginPerson",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginPerson());

            // The request string is kept in a field for the background task. It is set to "" if
            // building the JSON fails.
            clockInOutRequestString = sendData.toString();
            Log.v("clockInOutRequestString",clockInOutRequestString);
        } catch (JSONException e) {
            clockInOutRequestString="";
            e.printStackTrace();
        }

        // The request is only started when a connection is present. Otherwise a "no network"
        // dialog is shown and nothing is sent.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if(isInternetPresent) {
            new GetProjectActivityTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    public void assignValuesToProjectSpinner(String selectedValue, boolean deptboolvalue, SearchableSpinner projectSpinner){
        Log.d("TAG", "assignValuesToProjectSpinner1: "+selectedValue);
        this.deptboolvalue=deptboolvalue;
        // The list is cleared first so repeated calls do not add duplicates. If the model has no
        // department list, the list stays empty and the spinner is left unchanged.
        departmentList.clear();
        if (editTimeSheetDataModel.getDepartmentList() != null) {
            departmentList.addAll(editTimeSheetDataModel.getDepartmentList());
            if (departmentList != null && departmentList.size() > 1) {
                Collections.sort(departmentList, new Comparator<EmpDepartmentModel>() {
                    @Override
                    public int compare(EmpDepartmentModel lhs, EmpDepartmentModel rhs) {
                        return lhs.getDepartment().compareTo(rhs.getDepartment());
                    }
                });
            }
            // The placeholder is inserted after sorting so it always stays at position 0. Sorting
            // is by name, case-sensitive.
            departmentList.add(0, new EmpDepartmentModel("0", "Select"));
            // The lookup runs after the placeholder is inserted, so the index matches the
            // adapter's positions. It is -1 when selectedValue is not found.
            int indexOfDepartment = getIndexOfDepartment(departmentList, selectedValue);
            if (!departmentList.isEmpty()) {
                projectSpinner.setAdapter(departmentsAdapter = new DepartmentsAdapter(this, departmentList));
                projectSpinner.setSelection(indexOfDepartment);
                projectSpinner.setTag(1);
                activityspinnerTocuh = true;
            } else {
                projectSpinner.setAdapter(departmentsAdapter = new DepartmentsAdapter(this, departmentList));
                projectSpinner.setSelection(indexOfDepartment);
                projectSpinner.setTag(0);
                activityspinnerTocuh = true;
            }
        }
    }

    public void touchthespinner(SearchableSpinner departmentSpinner){
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;
        int metaState = 0;
        // Builds a synthetic ACTION_UP at view coordinates (0,0), timed 100 ms after the down
        // time, and delivers it to the spinner as a touch.
        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime,
                MotionEvent.ACTION_UP,
                0,
                0,
                metaState
        );
        System.out.println("kkkkkkkkkkkkkkkkkkkkkkkk");
        departmentSpinner.dispatchTouchEvent(motionEvent);
    }

}
