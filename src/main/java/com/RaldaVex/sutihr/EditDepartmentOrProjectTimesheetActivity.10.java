package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.activities.IndividualTimesheetApprovalActivity;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.RaldaVex.sutihr.models.CategoryWiseClockInOutDataModel;
import com.RaldaVex.sutihr.models.ClockInOutValuesModel;
import com.RaldaVex.sutihr.models.DeptClockInOutValues;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EmpDepartmentModel;
import com.RaldaVex.sutihr.models.SendTimeSheetDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONObject;

/**
 * Screen for editing a department or project timesheet. Each server call below is an AsyncTask
 * that posts the shared sendData object and ends in "success", "Fail" or "Unavailable".
 * onPostExecute matches these strings ignoring case, so the lowercase "success" start value counts
 * as success.
 */
public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity {

    Dialog progressDialog;
    String fromWhichScreen, Language;
    SearchableSpinner currentSelectedCategorySpinner;
    EditTimeSheetDataModel editTimeSheetDataModel;
    boolean hasDepartmentlist = false;
    String userServerUrl;
    boolean isProductionServerUrl = false;
    /**
     * Every task reads this field on its background thread, so it must hold the request for that
     * call before execute() is called.
     */
    JSONObject sendData;
    DeptClockInOutValues deptClockInOutValues;
    AlertDialog.Builder alertDialog;
    ClockInOutValuesModel clockInOutValuesModel;
    CategoryWiseClockInOutDataModel categoryWiseClockInOutDataModel;
    SendTimeSheetDataModel sendTimeSheetDataModel;

    /**
     * Get Clock In/Clock Out Values From Server based on selected department
     */


    public class GetClockInOutValuesTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // "Unavailable" doubles as the network-failure value. It, an empty body and any
            // exception (including bad JSON or a null status) all end as "Unavailable".
            String response = "Unavailable", result = "success";
            try {
                String clockInoutValuesUrl = userServerUrl + ServiceUrls.subUrl + "timeSheetShiftCalculation";
                response = CustomHttpClient.executeHttpPost(clockInoutValuesUrl, sendData);
                // Request URL and raw response are printed only when not on the production server.
                if (!isProductionServerUrl) {
                    System.out.println("timeSheetShiftCalculation  Url is-->" + userServerUrl + ServiceUrls.subUrl + "timeSheetShiftCalculation");
                    System.out.println("timeSheetShiftCalculation response " + response);
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    deptClockInOutValues = new DeptClockInOutValues(response);
                    // The request counts as successful only when statusCode is "200" and status is
                    // "success", both compared ignoring case. Any other mix, such as "200" with
                    // "failure", gives "Fail".
                    if (!(deptClockInOutValues.getStatusCode().equalsIgnoreCase("200") && deptClockInOutValues.getStatus().equalsIgnoreCase("success"))) {
                        result = "Fail";
                    }
                } else
                    result = "Unavailable";
            } catch (Exception e) {
                result = "Unavailable";
                e.printStackTrace();
            }


            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismissed in onPostExecute on every outcome.
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (result.equalsIgnoreCase("Success")) {
                // Runs only when the fetched values passed the status check.
                displayValuesInClockInClockOut();
            } else if (result.equalsIgnoreCase("Fail")) {

                // A null Language or "English" shows the plain alert. Any other language passes
                // the message to DeepLanguage.
                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(clockInOutValuesModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this, clockInOutValuesModel.getMessage());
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
     * Get All Categories From Server
     */

    private class GetJobCatogeryValuesTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String response = "Unavailable", result = "success";
            try {
                String clockInoutValuesUrl = userServerUrl + ServiceUrls.subUrl + "getCategoriesAndActivitiesList";
                response = CustomHttpClient.executeHttpPost(clockInoutValuesUrl, sendData);
                if (!isProductionServerUrl) {
                    System.out.println("department clockinout url " + userServerUrl + ServiceUrls.subUrl + "getCategoriesAndActivitiesList");
                    System.out.println("department wise clockinout response" + response);
                }
                // An empty body is treated the same as the "Unavailable" sentinel.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    categoryWiseClockInOutDataModel = new CategoryWiseClockInOutDataModel(response);
                    // Same rule as the clock-in/out call: statusCode "200" and status "success"
                    // are both required.
                    if (!(categoryWiseClockInOutDataModel.getStatusCode().equalsIgnoreCase("200") && categoryWiseClockInOutDataModel.getStatus().equalsIgnoreCase("success"))) {
                        result = "Fail";
                    }
                } else
                    result = "Unavailable";
            } catch (Exception e) {
                result = "Unavailable";
                e.printStackTrace();
            }


            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismissed in onPostExecute on every outcome.
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (result.equalsIgnoreCase("Success")) {
                // An unselected spinner passes "" as the current item, so the spinner is filled
                // without a preselected value.
                String selectedCategoryItem = currentSelectedCategorySpinner.getSelectedItem() != null ? currentSelectedCategorySpinner.getSelectedItem().toString() : "";
                // Fills the current spinner with the fetched categories, keeping the previous
                // selection text.
                assignValuesToJobCategorySpinner(selectedCategoryItem, currentSelectedCategorySpinner, false, -1, true);
            } else if (result.equalsIgnoreCase("Fail")) {

                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(categoryWiseClockInOutDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this, categoryWiseClockInOutDataModel.getMessage());

                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                // Same message as the other tasks use when the server cannot be reached.
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                try {
                    alertDialog.show();
                }catch (WindowManager.BadTokenException e){
                    // the activity window is already gone; nothing to show
                }
            }
        }
    }

    /**
     * Send Time Sheet for Approval
     */
    private class SendTimeSheetForApprovalTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String response = "Unavailable", result = "success";
            try {
                String sendTimeSheetForApprovalUrl = userServerUrl + ServiceUrls.subUrl + "timesheetSendForApproval";
                response = CustomHttpClient.executeHttpPost(sendTimeSheetForApprovalUrl, sendData);
                if (!isProductionServerUrl) {
                    System.out.println("send time sheet for approval url " + userServerUrl + ServiceUrls.subUrl + "timesheetSendForApproval");
                    System.out.println("send time sheet for approval response" + response);
                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    sendTimeSheetDataModel = new SendTimeSheetDataModel(response);
                    // Same two-field rule decides whether the approval request succeeded.
                    if (!(sendTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") && sendTimeSheetDataModel.getStatus().equalsIgnoreCase("success"))) {
                        result = "Fail";
                    }
                } else
                    result = "Unavailable";
            } catch (Exception e) {
                result = "Unavailable";
                e.printStackTrace();
            }


            return result;
        }

        @Override
        protected void onPreExecute() {
            // No progress dialog is shown here, yet the Fail and Unavailable branches below
            // dismiss progressDialog and the success branch leaves it as it is.
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result.equalsIgnoreCase("Success")) {

                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(sendTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // fromWhichScreen must be non-null here. Any value other than
                            // "timesheet" sets the flag on IndividualTimesheetApprovalActivity
                            // instead.
                            if (fromWhichScreen.equalsIgnoreCase("timesheet"))
                                TimeSheetFragment.fromEditScreen = true;
                            else
                                IndividualTimesheetApprovalActivity.fromEditScreen = true;

                            // Returns to the screen that opened this one, which can read the flag
                            // set above.
                            finish();


                        }
                    });
                    alertDialog.show();
                } else {
                    // For a non-English Language, the success alert is left to
                    // DeeplLanguageDForAlertssend. This branch never calls finish() or sets either
                    // fromEditScreen flag.
                    new DeeplLanguageDForAlertssend().execute(sendTimeSheetDataModel.getMessage());


                }
            } else if (result.equalsIgnoreCase("Fail")) {
                progressDialog.dismiss();
                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(sendTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this, sendTimeSheetDataModel.getMessage());
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                progressDialog.dismiss();
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Get Project tasks from server
     */
    private class GetProjectActivityTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String response = "Unavailable", result = "success";
            try {
                String projectActivityUrl = userServerUrl + ServiceUrls.subUrl + "getProjectTaskDetails";
                response = CustomHttpClient.executeHttpPost(projectActivityUrl, sendData);
                if (!isProductionServerUrl) {
                    System.out.println("getProjectTaskDetails url " + userServerUrl + ServiceUrls.subUrl + "getProjectTaskDetails");
                    System.out.println("getProjectTaskDetails" + response);
                }
                // An empty body is treated the same as the "Unavailable" sentinel, and neither
                // department list is touched.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    JSONObject jsonObject= new JSONObject(response);

                    // Null values become "" and every value is trimmed. List order follows the key
                    // order of the JSON object.
                    if (jsonObject.has("empProjectMap") && !jsonObject.isNull("empProjectMap")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("empProjectMap");
                        ArrayList<EmpDepartmentModel> empDepartmentModels = new ArrayList<>();
                        Iterator iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            System.out.println("key " + key);
                            String value = "";
                            if (jsonObject1.isNull(key))
                                value = "";
                            else
                                value = jsonObject1.getString(key);
                            System.out.println("value " + value);
                            empDepartmentModels.add(new EmpDepartmentModel(key, value.trim()));
                        }
                        // Replaces the whole department list rather than appending to it.
                        editTimeSheetDataModel.setDepartmentList(empDepartmentModels);
                        // Set from the background thread and later read on the UI thread.
                        hasDepartmentlist = true;

                    }

                    // If both maps are present, this list replaces the one built from
                    // empProjectMap, because it is processed second.
                    if(jsonObject.has("employeeDepartmentMap")&&!jsonObject.isNull("employeeDepartmentMap")) {

                        JSONObject jsonObject1 = jsonObject.getJSONObject("employeeDepartmentMap");

                        ArrayList<EmpDepartmentModel> empDepartmentModels = new ArrayList<>();
                        Iterator iterator = jsonObject1.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            System.out.println("key " + key);
                            String value = "";
                            if (jsonObject1.isNull(key))
                                value = "";
                            else
                                value = jsonObject1.getString(key);
                            System.out.println("value " + value);
                            empDepartmentModels.add(new EmpDepartmentModel(key, value.trim()));
                        }
                        editTimeSheetDataModel.setDepartmentList(empDepartmentModels);
                        hasDepartmentlist = true;



                    }


                    if (!(editTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") && editTimeSheetDataModel.getStatus().equalsIgnoreCase("success"))) {
                        result = "Fail";
                    }
                } else
                    result = "Unavailable";
            } catch (Exception e) {
                result = "Unavailable";
                e.printStackTrace();
            }

return result;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Dismissed in onPostExecute on every outcome.
            progressDialog.show();

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // The form is refreshed on every outcome, before any alert, so a failed fetch still
            // shows the data already held in editTimeSheetDataModel.
            setDataToEditTimeSheetUI();

            if (result.equalsIgnoreCase("Success")) {
            } else if (result.equalsIgnoreCase("Fail")) {

                if (!(Language != null && !Language.equalsIgnoreCase("English"))) {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(categoryWiseClockInOutDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this, categoryWiseClockInOutDataModel.getMessage());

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
