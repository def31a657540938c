package com.RaldaVex.sutihr;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import org.json.JSONObject;

/**
 * Builds the JSON payloads for loading a timesheet and its clock-in/out values, and starts each
 * request only when a network connection is present.
 */
public class  EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity  {
	JSONObject sendData;
	ConnectionDetector connectionDetector;
	AlertDialog.Builder alertDialog;
	boolean isInternetPresent;
	String timesheetId, sheetDate;
	String shiftId, exemptedAttendanceOption,clockInoutTypeOption,isAlreadySaved,isExemptedEmployee;
	 EditTimeSheetDataModel editTimeSheetDataModel;
	/**
	 * Hour and minute selections start at "00", so a clock-in/out request made before any
	 * selection sends a zero duration.
	 */
	String selectedhoursvalue = "00";
	String selectedMinutsvalue = "00";

    public void setRequestObjectToEditTimesheet(){
       	// A fresh object replaces sendData on each call, so no key from an earlier request is
       	// carried over.
       	sendData = new JSONObject();
    	try {
    		sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
    		sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
    		sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
    		sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
    		sendData.put("timesheetId", timesheetId);
    		
    		sendData.put("sheetDate", sheetDate);

    		sendData.put("isAlreadySaved", isAlreadySaved);
    		sendData.put("clockInoutTypeOption",clockInoutTypeOption);
    		
    		sendData.put("isExemptedEmployee",isExemptedEmployee);
    		sendData.put("exemptedAttendanceOption",exemptedAttendanceOption);
    		
    		sendData.put("loginEmmReportPerson",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmmReportPerson());
    		sendData.put("loginPerson",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginPerson());
    		sendData.put("appvesrsion", HRSharedPreferences.getAppVersion(getApplicationContext()));
    		sendData.put("unitTimeZone", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getUnitTimeZone());
    		sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
    		sendData.put("deviceType", "android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	// Connectivity is checked only after the payload is built; without a network nothing is
    	// sent and a dialog is shown instead.
    	isInternetPresent = connectionDetector.isConnectingToInternet();
   	 if (isInternetPresent) {
 			new GetEditTimesheetTask().execute();
 		} else {
 			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
 			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
 			// A null listener means OK only dismisses the dialog.
 			alertDialog.setPositiveButton(R.string.OK, null);
 			alertDialog.show();
 		}
   }
    /**
     * Unlike the edit request, this one reads several values from editTimeSheetDataModel, so that
     * model must be loaded first.
     */
    public void createRequestObjectForClockInOutValues(){
       	sendData = new JSONObject();
    	try {
    		sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getApplicationContext()));
    		sendData.put("unitId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginUnitId());
    		sendData.put("unitDateFormat", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getDateFormat());
    		sendData.put("loginEmployeeId",HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getLoginEmployeeId());
    		sendData.put("timesheetId", timesheetId);
    		
    		sendData.put("shiftId", shiftId);
    		sendData.put("hours", selectedhoursvalue);
    		sendData.put("minutesData", selectedMinutsvalue);
    		
    		// If editTimeSheetDataModel is null, the exception is caught and this request goes out
    		// with only the keys above.
    		sendData.put("timeCalculationFormat", editTimeSheetDataModel.getTimeCalculationFormat());
    		sendData.put("isAlreadySaved", editTimeSheetDataModel.getIsAlreadySaved());
    		sendData.put("clockInoutTypeOption",clockInoutTypeOption);
    		
    		sendData.put("autoLunchDeduction", editTimeSheetDataModel.getAutoLunchDeduction());
    		sendData.put("timesheetsTimeFormat",editTimeSheetDataModel.getTimeSheetTimeFormat() );
    		
    		sendData.put("userServerURL", HRSharedPreferences.getLoggedInUserDetails(getApplicationContext()).getuserServerURL());
    		sendData.put("appversion", HRSharedPreferences.getAppVersion(getApplicationContext()));
    		sendData.put("deviceType", "android");
			sendData.put("deviceModel", HRSharedPreferences.getDeviceModel(getApplication()));

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	isInternetPresent = connectionDetector.isConnectingToInternet();
   	 if (isInternetPresent) {
 			new GetClockInOutValuesTask().execute();
 		} else {
 			alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
 			alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
 			alertDialog.setPositiveButton(R.string.OK, null);
 			alertDialog.show();
 		}
   }


}
