package com.RaldaVex.sutihr.fragments.dashboard;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.fragment.app.Fragment;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.ApprovalsCountModel;
import com.RaldaVex.sutihr.models.ClockInClockOutModel;
import com.RaldaVex.sutihr.models.ClockInOutLogDataModel;
import com.RaldaVex.sutihr.models.TimeOffBalanceDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.textfield.TextInputLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONObject;

public class DashBoardFragment extends Fragment implements OnMapReadyCallback {
    String userServerUrl, Language, clockInActionType;
    AlertDialog.Builder alertDialog;
    Dialog previousDaydialog, progressDialog;
    private int mYear, mMonth, mDay, mHour, mMinute;
    EditText previousDayClockOutDate, previousDayClockOutTime;
    TextInputLayout clockoutDateLayout, clockoutTimeLayout;
    Button clockInForCurrentDay, submitForPreviousDay;
    String previousDayClockOutDateAndTime;
    boolean clockInForCurrentday, clickForpreviousDayClockOut;
    String previousDayClockoutDate, previousDayClockoutTime;
    String clockStatus;
    Calendar c, c1;
    String AM_PM;
    SimpleDateFormat parser, dateFormat;
    String formatedDate;
    boolean notClockedOutPreviousDay;
    boolean isPreviousDayPopUpOpen;
    int i;
    JSONObject sendData;
    TimeOffBalanceDataModel timeOffBalanceDataModel;
    ClockInOutLogDataModel clockInOutLogDataModel;
    ClockInClockOutModel clockInClockOutModel;
    ApprovalsCountModel approvalsCountModel;

    /**
     * Holds the popup for a clock-in when the previous day was never clocked out. The user either
     * submits a clock-out date and time for that day or clocks in for today.
     */
    private class ClockInOutTask extends AsyncTask<Void, Void, String> {

        public void showPreviousDayClockOut() {
            // Both flags are set before the dialog is built, so they are already true while it is
            // open.
            notClockedOutPreviousDay = true;
            isPreviousDayPopUpOpen = true;
            previousDaydialog = new Dialog(getActivity());
            // Back presses and outside taps cannot close this dialog; it closes through closePopup
            // or other code.
            previousDaydialog.setCancelable(false);
            previousDaydialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            previousDaydialog.setContentView(R.layout.previousdayclockinoutpopup);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = previousDaydialog.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            clockoutTimeLayout = (TextInputLayout) previousDaydialog.findViewById(R.id.clockoutTimeLayout);
            clockoutDateLayout = (TextInputLayout) previousDaydialog.findViewById(R.id.clockoutDateLayout);
            previousDayClockOutDate = (EditText) previousDaydialog.findViewById(R.id.previousDayClockOutDate);
            previousDayClockOutTime = (EditText) previousDaydialog.findViewById(R.id.previousDayClockOutTime);
            TextView displayInfo = (TextView) previousDaydialog.findViewById(R.id.displayInfo);
            submitForPreviousDay = (Button) previousDaydialog.findViewById(R.id.submitForPreviousDay);
            // Removes the button's default text transformation so the label shows exactly as
            // written.
            submitForPreviousDay.setTransformationMethod(null);
            clockInForCurrentDay = (Button) previousDaydialog.findViewById(R.id.clockInForCurrentDay);
            clockInForCurrentDay.setTransformationMethod(null);
            TextView closePopup = (TextView) previousDaydialog.findViewById(R.id.closePopup);
            displayInfo.setText(clockInClockOutModel.getDisplayInfo());
            formatedDate = clockInClockOutModel.getFormatedDate();
            closePopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previousDaydialog.dismiss();
                }
            });


            previousDayClockOutDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    c = Calendar.getInstance();
                    c1 = Calendar.getInstance();
                    SimpleDateFormat dateFormatter = new SimpleDateFormat(HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat());
                    Date firstDate = null;
                    try {
                        // A null previous-day date is skipped, so the picker opens on today.
                        if (clockInClockOutModel.getPreviousDayDate() != null) {
                            firstDate = dateFormatter.parse(clockInClockOutModel.getPreviousDayDate());
                            c.setTime(firstDate);
                        }
                        // Parsed after the previous-day date on purpose: c has already taken that
                        // date as the upper bound, and firstDate is reused to hold the formatted
                        // date for c1.
                        firstDate = dateFormatter.parse(clockInClockOutModel.getFormatedDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        firstDate = null;
                    }
                    c1.setTime(firstDate);
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    c1.add(Calendar.DATE, 0);
                    c.add(Calendar.DATE, 0);
                    // The lower bound comes from the formatted date (c1) and the upper bound from
                    // the previous-day date (c). If no previous-day date is given, c stays at the
                    // current time.
                    long minDateLimit = c1.getTime().getTime();
                    long maxDateLimit = c.getTime().getTime();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    String pattern = HRSharedPreferences.getLoggedInUserDetails(getActivity()).getDateFormat();
                                    // Locale.US keeps digits and month names the same whatever the
                                    // device locale is.
                                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                                    c.set(Calendar.YEAR, year);
                                    c.set(Calendar.MONTH, monthOfYear);
                                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    previousDayClockOutDate.setText(format.format(c.getTime()));
                                }
                            }, mYear, mMonth, mDay);
                    // The date picker only allows dates between these two bounds.
                    datePickerDialog.getDatePicker().setMinDate(minDateLimit);
                    datePickerDialog.getDatePicker().setMaxDate(maxDateLimit);
                    datePickerDialog.show();
                }
            });

            previousDayClockOutTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isSystem24Hour;
                    // Only "12hrsFormat" (any case) gives a 12-hour picker; any other value gives
                    // a 24-hour one.
                    if (clockInClockOutModel.getUnitHoursFormat().equalsIgnoreCase("12hrsFormat")) {
                        isSystem24Hour = false;

                    } else {
                        isSystem24Hour = true;
                    }
                    // Calender object.
                    final Calendar cal = Calendar.getInstance();
                    // The time picker opens at the current device time.
                    mHour = cal.get(Calendar.HOUR_OF_DAY);
                    mMinute = cal.get(Calendar.MINUTE);
                    parser = new SimpleDateFormat("HH:mm");
                    TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hrs, int min) {
                                    if (clockInClockOutModel.getUnitHoursFormat().equalsIgnoreCase("12hrsFormat")) {
                                        // Converts the picker's 0-23 hour to a 12-hour label. For
                                        // example, 13 becomes "01 PM", 0 becomes "12 AM", 12 stays
                                        // "12 PM" and 9 becomes "09 AM".
                                        if (hrs > 12) {
                                            hrs -= 12;
                                            AM_PM = "PM";
                                        } else if (hrs == 0) {
                                            hrs += 12;
                                            AM_PM = "AM";
                                        } else if (hrs == 12) {
                                            AM_PM = "PM";
                                        } else {
                                            AM_PM = "AM";
                                        }
                                        previousDayClockOutTime.setText(String.format("%02d", hrs) + ":" + String.format("%02d", min) + " " + AM_PM);
                                    } else {
                                        previousDayClockOutTime.setText(String.format("%02d", hrs) + ":" + String.format("%02d", min));
                                    }
                                }
                            }, mHour, mMinute, isSystem24Hour);
                    timePickerDialog.setTitle(getResources().getString(R.string.SelectTime));
                    timePickerDialog.show();

                }
            });

            clockInForCurrentDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickForpreviousDayClockOut = false;
                    clockInForCurrentday = true;
                    clockStatus = "in";
                    clockInActionType = "in";
                    setClockInRequestObject();
                }
            });
            submitForPreviousDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the opposite flags to the current-day button; both buttons end in
                    // setClockInRequestObject.
                    clockStatus = "out";
                    clockInActionType = "out";
                    clickForpreviousDayClockOut = true;
                    clockInForCurrentday = false;
                    // Trimmed values are stored before validation. The emptiness checks below read
                    // the field text again.
                    previousDayClockoutDate = previousDayClockOutDate.getText().toString().trim();
                    previousDayClockoutTime = previousDayClockOutTime.getText().toString().trim();
                    // Only one error is shown per click, checking the date first and then the
                    // time.
                    if (previousDayClockOutDate.getText().toString().isEmpty()) {
                        clockoutDateLayout.setError(getResources().getString(R.string.Pleaseenterpreviousdayclockoutdate));
                    } else if (previousDayClockOutTime.getText().toString().isEmpty()) {
                        clockoutTimeLayout.setError(getResources().getString(R.string.Pleaseenterpreviousdayclockouttime));
                    } else {
                        // Joins the date field text, a space, and the time field text. In 12-hour
                        // mode the time keeps its AM/PM suffix, for example "<date> 05:30 PM".
                        previousDayClockOutDateAndTime = previousDayClockoutDate + " " + previousDayClockoutTime;
                        setClockInRequestObject();
                    }
                }
            });

            previousDaydialog.show();
            // Watchers are added after the fields are wired up. A value set from the date or time
            // picker also fires afterTextChanged, so the matching validation reruns on every pick.
            previousDayClockOutDate.addTextChangedListener(new MyTextWatcher(previousDayClockOutDate));
            previousDayClockOutTime.addTextChangedListener(new MyTextWatcher(previousDayClockOutTime));
        }
    }

    /**
     * Posts sendData to the timeOffBalances endpoint on ServiceUrls.Url and shows the progress
     * dialog while it runs.
     */
    private class getClockInOutLogTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected String doInBackground(Void... args) {
            // Any exception leaves the result as "Unavailable", so a failed call shows the same
            // alert as an empty or "Unavailable" response.
            String result = "Unavailable";
            String sutiResult = "success";
            try {
                String res = CustomHttpClient.executeHttpPost(ServiceUrls.Url + "timeOffBalances", sendData);
                Log.v("login url", "" + ServiceUrls.Url + "timeOffBalances");
                System.out.println("Response clockLog " + res);
                if (res.equalsIgnoreCase("Unavailable") || res.equals("")) {
                    result = "Unavailable";
                } else {
                    timeOffBalanceDataModel = new TimeOffBalanceDataModel(res);
                    // Success needs both status code "200" and status "success", compared ignoring
                    // case; anything else is "Fail".
                    if (timeOffBalanceDataModel.getStatusCode().equalsIgnoreCase("200")) {
                        if (timeOffBalanceDataModel.getStatus().equalsIgnoreCase(sutiResult)) {
                            result = sutiResult;
                        } else {
                            result = "Fail";
                        }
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
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed on every outcome, before the result is checked.
            progressDialog.dismiss();
            // A successful result shows nothing here.
            if (result.equalsIgnoreCase("success")) {
            } else if (result.equalsIgnoreCase("Fail")) {
                // A null Language falls into the plain alert branch, the same as "English".
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    new DeepLanguage(getActivity(), clockInOutLogDataModel.getStatus());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(clockInOutLogDataModel.getStatus());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Exception in Loading Xml")) {
                alertDialog.setTitle(getResources().getString(R.string.Failed));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(R.string.ServiceTemporarilyUnavailable);
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }


    /**
     * Posts sendData to the approvalCountTimeOffs endpoint on the user's own server URL plus
     * ServiceUrls.subUrl, not on ServiceUrls.Url.
     */
    public class GetApprovalsCountTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... args) {
            String result = "Unavailable";
            String sutiResult = "success";
            try {
                String res = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "approvalCountTimeOffs", sendData);
                if (res.equalsIgnoreCase("Unavailable") || res.equals("")) {
                    result = "Unavailable";

                } else {
                    approvalsCountModel = new ApprovalsCountModel(res);
                    if (approvalsCountModel.getStatusCode().equalsIgnoreCase("200")) {
                        if (approvalsCountModel.getStatus().equalsIgnoreCase(sutiResult)) {
                            result = sutiResult;
                        } else {
                            result = "Fail";
                        }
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
            super.onPostExecute(result);
            // Runs before the result is checked, so the next request is prepared on every outcome,
            // including "Fail" and "Unavailable".
            setTimeOffBalanceRequestObject();
            // Matches the lowercase "success" returned above because the comparison ignores case.
            if (result.equalsIgnoreCase("Success")) {
                setValueToApprovalsButton();
            } else if (result.equalsIgnoreCase("Fail")) {

            } else if (result.equalsIgnoreCase("Unavailable")) {

            }
        }
    }

    /**
     * Runs the matching field validation whenever the watched edit text changes.
     */
    public class MyTextWatcher implements TextWatcher {

        private View view;

        /**
         * Private, but still usable from the enclosing fragment because it is an inner class.
         */
        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {

            // Views with ids not listed here are ignored.
            switch (view.getId()) {
                case R.id.reason:
                    validateReason();
                    break;
                case R.id.previousDayClockOutDate:
                    validateClockDate();
                    break;
                case R.id.previousDayClockOutTime:
                    validateClockTime();
                    break;
                case R.id.estimatedInTime:
                    validateEstimatedInTime();
                    break;
            }

        }
    }

}
