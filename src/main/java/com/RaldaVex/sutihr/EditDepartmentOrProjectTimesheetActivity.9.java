package com.RaldaVex.sutihr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.activities.IndividualTimesheetApprovalActivity;
import com.RaldaVex.sutihr.customSpinner.SearchableSpinner;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.RaldaVex.sutihr.models.ClearTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EditTimeSheetDataModel;
import com.RaldaVex.sutihr.models.EmpDepartmentModel;
import com.RaldaVex.sutihr.models.VerifyTimeSheetDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import java.util.ArrayList;
import org.json.JSONObject;

// Activity for editing department or project timesheets: spinner handling that builds a job code
// request, and the async tasks that clear, verify, save and load timesheet data and report the
// results to the user.
public class EditDepartmentOrProjectTimesheetActivity extends AppCompatActivity
{
    JSONObject sendData;
    boolean jobcategeryclicked=false;
    AlertDialog.Builder alertDialog;
    Dialog progressDialog;
    EditTimeSheetDataModel editTimeSheetDataModel;
    VerifyTimeSheetDataModel verifyTimeSheetDataModel;
    ClearTimeSheetDataModel clearTimeSheetDataModel;
    boolean sendForApprovalBtnClicked  = false;
    String fromWhichScreen,departmentName,projectName,departmentId,projectId;
    ArrayList<EmpDepartmentModel>departmentList;
    boolean deptboolvalue;
    SearchableSpinner currentSelectedCategorySpinner;
    int check1=0;
    String Language;
    String userServerUrl;
    boolean isProductionServerUrl=false;
    boolean checkchange =false;

    /**
     * Handles a selection from a department/project spinner. Calls are counted in check1, and the
     * first call does nothing; only from the second call on, and only while deptboolvalue is true,
     * is a selection applied. check1 is never reset here, so only the very first call is skipped.
     */
    private void getdataforjobcodespinner(int selectedPosition, SearchableSpinner spinner,boolean categoryClicked) {

        jobcategeryclicked=categoryClicked;
        check1++;
        if(check1>1){
            if(deptboolvalue){
                // selectedPosition must be a valid index into departmentList; negative positions
                // are ignored.
                if (selectedPosition>=0) {
                    // The clock-in/out option, matched case-insensitively, decides whether the
                    // list entry is a project or a department. A null option is treated as
                    // department mode.
                    if (editTimeSheetDataModel.getClockInOutTypeOption() != null && editTimeSheetDataModel.getClockInOutTypeOption().equalsIgnoreCase("clockinoutwithproject")) {
                        projectName = departmentList.get(selectedPosition).getDepartment();
                        projectId = departmentList.get(selectedPosition).getId();
                        // Project and department are exclusive: choosing a project clears
                        // departmentId.
                        departmentId="";
                        // Name and id are stored on every selection, but the job category request
                        // is only built while checkchange is true.
                        if(checkchange){
                            currentSelectedCategorySpinner = spinner;
                            // The "select" placeholder entry (any case) never triggers a request.
                            if (projectName != null && !projectName.equalsIgnoreCase("select")) {
                                createRequestObjectForJobCategory();
                                showSendForApprovalButtonwithBottomLayout();

                            }}

                    } else {
                        departmentName = departmentList.get(selectedPosition).getDepartment();
                        departmentId = departmentList.get(selectedPosition).getId();
                        // Department mode clears projectId, mirroring the project branch.
                        projectId="";
                        String zero="0";
                        if(projectId.equals(zero)){
                            projectId="";
                        }
                        if(checkchange){
                            currentSelectedCategorySpinner = spinner;
                            if (departmentName != null && !departmentName.equalsIgnoreCase("select")) {
                                createRequestObjectForJobCategory();
                                showSendForApprovalButtonwithBottomLayout();
                            }}


                    }
                }
            }
        }
    }

    public void assignValuesToHoursArray() {
    }



    //Async task for Saving timesheet *********************************************************


    public class SaveTimesheetTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Posts sendData to saveTimeSheet and returns "success", "Fail" or "Unavailable". result
         * starts as "Unavailable", so any exception while posting or parsing reports the service
         * as unavailable.
         */
        @Override
        protected String doInBackground(Void... param) {
            String status = "success";
            String result = "Unavailable";

            try {
                System.out.println("senddata savetimesheet"+sendData);
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "saveTimeSheet", sendData);
                // The URL and response are only logged when not pointed at the production server.
                if (!isProductionServerUrl) {
                    System.out.println("saveTimeSheet  Url is-->" + userServerUrl + ServiceUrls.subUrl + "saveTimeSheet");
                    System.out.println("saveTimeSheet response " + response);

                }

                // A literal "Unavailable" (any case) or empty response counts as unreachable.
                // "Fail" needs both a "200" status code and a "success" status to be avoided.
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    // Shared with GetUpdateTimesheetTask. The Fail and success branches below read
                    // the model this task just stored.
                    verifyTimeSheetDataModel = new VerifyTimeSheetDataModel(response);
                    if (!verifyTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") || !verifyTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The case-insensitive compare matches the lowercase "success" set in doInBackground.
            if (result.equalsIgnoreCase("Success")) {

                // In the send-for-approval flow a successful save goes straight on to sending,
                // with no success dialog.
                if (sendForApprovalBtnClicked) {
                    createRequestObjectToSendTimeSheet();



                } else {
                    // A null Language is treated as English. Any other language sends the message
                    // through DeeplLanguageDForAlerts instead of the dialog below.
                    if(Language!=null && !Language.equalsIgnoreCase("English")){
                        new DeeplLanguageDForAlerts().execute(verifyTimeSheetDataModel.getMessage());
                    }else {
                        alertDialog.setTitle(getResources().getString(R.string.Success));
                        alertDialog.setMessage(verifyTimeSheetDataModel.getMessage());

                        // setPositiveButton replaces any listener left on the shared builder by an
                        // earlier result. Both screens' flags are set here before the activity
                        // closes.
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                TimeSheetFragment.fromEditScreen = true;
                                IndividualTimesheetApprovalActivity.fromEditScreen = true;
                                finish();
                            }
                        });

                        alertDialog.show();

                    }

                }


            } else if (result.equalsIgnoreCase("Fail")) {
                // Fail is only returned after the model was built, so its message is available
                // here.
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this,verifyTimeSheetDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(verifyTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {

                // The unavailable message comes from string resources and is never passed through
                // translation.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }
        }

    }



    //Async task for get edited timesheet********************************************


    public class GetEditTimesheetTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Posts the current sendData to editTimeSheet. The status rules and the "Unavailable"
         * default on exception match SaveTimesheetTask.
         */
        @Override
        protected String doInBackground(Void... param) {
            String status = "success";
            String result = "Unavailable";

            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "editTimeSheet", sendData);
                EditDepartmentOrProjectTimesheetActivity.longInfo(response);
                if (!isProductionServerUrl) {
                    System.out.println("Edittimesheet  Url is-->" + userServerUrl + ServiceUrls.subUrl + "editTimeSheet");
                    System.out.println("Edittimesheet response " + response);

                }

                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    // Replaces the model that the spinner handler reads for the clock-in/out
                    // option.
                    editTimeSheetDataModel = new EditTimeSheetDataModel(response);
                    if (!editTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") || !editTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {

                // A successful load goes on to building the project/activity request rather than
                // showing a dialog.
                createRequestObjectForProjectActivity();


            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this,editTimeSheetDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(editTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {

                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }
        }

    }

    //Async task for ClearTimeSheet*********************************************************


    public class ClearTimeSheetTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Posts sendData to clearTimeSheet. A response of "Unavailable" or empty, or any
         * exception, gives "Unavailable"; a parsed response lacking code "200" and status
         * "success" gives "Fail".
         */
        @Override
        protected String doInBackground(Void... param) {
            String status = "success";
            String result = "Unavailable";

            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "clearTimeSheet", sendData);
                if (!isProductionServerUrl) {
                    System.out.println("clear timesheet  Url is-->" + userServerUrl + ServiceUrls.subUrl + "clearTimeSheet");
                    System.out.println("clear timesheet response " + response);

                }
                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {
                    clearTimeSheetDataModel = new ClearTimeSheetDataModel(response);
                    if (!clearTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") || !clearTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    // Non-English users get the clear confirmation through
                    // DeeplLanguageDForAlertsClear.
                    new DeeplLanguageDForAlertsClear().execute(clearTimeSheetDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(clearTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Unlike save, only the calling screen's flag is set, so
                            // fromWhichScreen must be non-null when OK is pressed. Any value other
                            // than "timesheet" sets the approval screen's flag.
                            if (fromWhichScreen.equalsIgnoreCase("timesheet")) {
                                TimeSheetFragment.fromEditScreen = true;
                            } else {
                                IndividualTimesheetApprovalActivity.fromEditScreen = true;
                            }
                            finish();
                        }
                    });
                    alertDialog.show();
                }


            } else if (result.equalsIgnoreCase("Fail")) {
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this,clearTimeSheetDataModel.getMessage());
                }else {

                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(clearTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {

                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();

            }
        }

    }




    //Async task for verifyTimesheet ******************************************************************


    public class GetUpdateTimesheetTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        /**
         * Posts sendData to verifyTimeSheet and fills the same verifyTimeSheetDataModel that the
         * save task later overwrites.
         */
        @Override
        protected String doInBackground(Void... param) {
            String status = "success";
            String result = "Unavailable";

            try {
                String response = CustomHttpClient.executeHttpPost(userServerUrl + ServiceUrls.subUrl + "verifyTimeSheet", sendData);
                System.out.println("senddata verifyTimeSheet"+sendData);

                if (!isProductionServerUrl) {
                    System.out.println("Edittimesheet  Url is-->" + userServerUrl + ServiceUrls.subUrl + "verifyTimeSheet");
                    System.out.println("Edittimesheet response " + response);

                }

                if (!response.equalsIgnoreCase("Unavailable") && !response.equals("")) {

                    verifyTimeSheetDataModel = new VerifyTimeSheetDataModel(response);
                    if (!verifyTimeSheetDataModel.getStatusCode().equalsIgnoreCase("200") || !verifyTimeSheetDataModel.getStatus().equalsIgnoreCase("success")) {
                        status = "Fail";
                    }

                } else {
                    status = "Unavailable";
                }
                result = status;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                // Save only follows a successful verify: this builds the save request from the
                // verified state.
                setRequestObjectToSave();


            } else if (result.equalsIgnoreCase("Fail")) {
                // The verify failure message is shown as-is for English, or handed to DeepLanguage
                // otherwise.
                if(Language!=null && !Language.equalsIgnoreCase("English")){
                    new DeepLanguage(EditDepartmentOrProjectTimesheetActivity.this,verifyTimeSheetDataModel.getMessage());
                }else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(verifyTimeSheetDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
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
