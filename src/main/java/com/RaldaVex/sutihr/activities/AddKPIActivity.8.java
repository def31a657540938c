package com.RaldaVex.sutihr.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.CategoryKpiModel;
import com.RaldaVex.sutihr.models.KPIModel;
import com.RaldaVex.sutihr.models.KpiDetailsModel;
import com.RaldaVex.sutihr.models.NewSaveKpiModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that builds a KPI request in sendData and posts it to the server through one of several
 * AsyncTasks, reporting the outcome in the shared alertDialog builder.
 */
public class AddKPIActivity extends AppCompatActivity {

    Dialog progressDialog;
    AlertDialog.Builder alertDialog;
    public String progress, StrprogressStatus, own, assign, strtargetValue, visibility, strGoalStatus, strPupKpiType, strEffort, strPupMetricType, strPopupCategoryValue, strPrority;
    JSONObject sendData;
    /**
     * Sent as "autoScoring" only when the KPI type is SMART. It is not cleared here, so it carries
     * whatever was added to it before the request is built.
     */
    JSONArray jsonArray = new JSONArray();
    public int goalId, kpiIdFromCategrySave, goalKpiId;
    private String strFreQuncyToD, strFreDue;
    private CategoryKpiModel addKpiModel;
    String userServerUrl;
    private String usn, companyId, loginCompanyId, unitId, loginEmployeeId, loginEmpUserId, appversion, deviceModel, dateFmt, strratingScaleType, NotifyMe;
    ConnectionDetector connectionDetector;
    private TextView addKpi;
    KpiDetailsModel kpiDetailsModel;
    String Language;
    KPIModel kpiModel;
    private NewSaveKpiModel newSaveKpiModel;
    boolean isInternetPresent;
    public boolean newGoalCreate;


    /**
     * Fills sendData from the arguments and the activity fields, then starts the save task only
     * when a connection is present. strFreQuncyToD, strFreDue and strPupKpiType must be non-null.
     * The equalsIgnoreCase calls on them would throw NullPointerException, which the JSONException
     * catch does not handle.
     */
    public void createRequestObjectSave(String strNewKpiName, String strNewKpiDescription, String tvNewStartsOn, String tvNewDueBy, String strtv__Targetvalue, String weightage, String qunityMess) {
        sendData = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so any field that is still null
            // is left out of the request rather than sent as null.
            sendData.put("usn", usn);
            sendData.put("userServerURL", userServerUrl);
            sendData.put("unitId", unitId);
            sendData.put("loginEmployeeId", loginEmployeeId);
            sendData.put("loginEmpUserId", loginEmpUserId);
            sendData.put("appversion", appversion);
            sendData.put("companyId", companyId);
            sendData.put("loginCompanyId", loginCompanyId);
            // "fromMethod" is present only for a new goal; otherwise the key is absent.
            if (newGoalCreate) {
                sendData.put("fromMethod", "fromCreateGoal");
            }
            sendData.put("deviceType", "android");
            sendData.put("deviceModel", deviceModel);
            // A fixed literal, independent of the user's dateFmt sent on the next line.
            sendData.put("unitDateFmt", "yyyy-mm-dd");
            sendData.put("dateFmt", dateFmt);
            sendData.put("goalKpiId", goalKpiId);
            sendData.put("goalId", goalId);
            sendData.put("kpiId", kpiIdFromCategrySave);
            sendData.put("visibility", visibility);
            sendData.put("kpiName", strNewKpiName);
            sendData.put("kpiDescription", strNewKpiDescription);
            sendData.put("kpiType", strPupKpiType);
            sendData.put("assignTo", assign);
            sendData.put("progress", progress);
            sendData.put("progessStatus", StrprogressStatus);
            sendData.put("goalOwnerName", own);
            sendData.put("scoreScaleFormat", strratingScaleType);
            sendData.put("startsOn", tvNewStartsOn);
            sendData.put("dueBy", tvNewDueBy);
            sendData.put("priority", strPrority);
            sendData.put("effort", strEffort);
            sendData.put("metricType", strPupMetricType);
            // strGoalStatus is sent twice, as "kpiStatusValue" here and as "status" below.
            sendData.put("kpiStatusValue", strGoalStatus);
            sendData.put("kpiWeightage", weightage);
            sendData.put("kpiCategory", strPopupCategoryValue);
            sendData.put("targetValue", strtv__Targetvalue);
            sendData.put("status", strGoalStatus);
            sendData.put("actualTargetValue", strtargetValue);
            sendData.put("frequencyToUpdateGoal", strFreQuncyToD);

            // Weekly due days are sent as 1 (Sunday) to 7 (Saturday); monthly "last day" as 29
            if (strFreQuncyToD.equalsIgnoreCase("Weekly")) {
                if (strFreDue.equalsIgnoreCase("Sunday")) {
                    sendData.put("frequencyOnUpdateGoal", 1);
                } else if (strFreDue.equalsIgnoreCase("Monday")) {
                    sendData.put("frequencyOnUpdateGoal", 2);
                } else if (strFreDue.equalsIgnoreCase("Tuesday")) {
                    sendData.put("frequencyOnUpdateGoal", 3);
                } else if (strFreDue.equalsIgnoreCase("Wednesday")) {
                    sendData.put("frequencyOnUpdateGoal", 4);
                } else if (strFreDue.equalsIgnoreCase("Thursday")) {
                    sendData.put("frequencyOnUpdateGoal", 5);
                } else if (strFreDue.equalsIgnoreCase("Friday")) {
                    sendData.put("frequencyOnUpdateGoal", 6);
                } else if (strFreDue.equalsIgnoreCase("Saturday")) {
                    sendData.put("frequencyOnUpdateGoal", 7);
                }
            } else if (strFreQuncyToD.equalsIgnoreCase("Monthly")) {
                if (strFreDue.equalsIgnoreCase("Last Day Of Month")) {
                    sendData.put("frequencyOnUpdateGoal", 29);
                } else {
                    // Any monthly choice other than the last day goes out as the raw string, not a
                    // number.
                    sendData.put("frequencyOnUpdateGoal", strFreDue);
                }
            } else {
                sendData.put("frequencyOnUpdateGoal", strFreDue);
            }
            sendData.put("aquantifiableMeasurement", qunityMess);
            // autoScoringRequired is added only when NotifyMe is non-null. Any value other than
            // "Y" (any case) is sent as "N".
            if (strPupKpiType.equalsIgnoreCase("SMART")) {
                sendData.put("autoScoring", jsonArray);
                if (NotifyMe != null) {
                    if (NotifyMe.equalsIgnoreCase("Y")) {
                        sendData.put("autoScoringRequired", "Y");
                    } else {
                        sendData.put("autoScoringRequired", "N");
                    }
                }
            }
            // Prints the whole request, including login and company ids, to standard output.
            System.out.println("request object" + sendData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The connection is checked only after sendData is built. When offline, the built object
        // stays in sendData and nothing is sent.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new save().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }

    }

    /**
     * Posts sendData to "editGoal" and parses the reply as KpiDetailsModel. Any exception,
     * including one thrown while parsing, leaves the result as "Unavailable".
     */
    private class kpiDetails extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            try {
                String URL_Address = userServerUrl + ServiceUrls.subUrl + "editGoal";
                // sendData is read when the task runs, so a later createRequestObjectSave call
                // replaces what a pending task sends. All four tasks share this field.
                String resp = CustomHttpClient.executeHttpPost(URL_Address, sendData);
                longInfo(resp);
                if ((!resp.equalsIgnoreCase("Unavailable")) && (!resp.equals(""))) {
                    kpiDetailsModel = new KpiDetailsModel(resp);
                    System.out.println("resp:" + resp);
                    result = "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work and dismissed first thing in onPostExecute for
            // every result, so each show is paired with one dismiss.
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The comparison ignores case, so the "success" set in doInBackground matches here.
            if (result.equalsIgnoreCase("Success")) {
                KpiDetails();
            } else if (result.equalsIgnoreCase("Fail")) {
                // The alert below is shown for every language, whether or not a DeepLanguage was
                // created.
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeepLanguage(AddKPIActivity.this, kpiDetailsModel.getMessage());
                }
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(kpiDetailsModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing the alert also closes this screen.
                        finish();
                    }
                });
                alertDialog.show();
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Posts sendData to "updateKPI" and parses the reply as KPIModel. Unlike the editGoal tasks,
     * this one shows the server message on success.
     */
    private class updateKpi extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            try {
                String URL_Address = userServerUrl + ServiceUrls.subUrl + "updateKPI";
                String resp = CustomHttpClient.executeHttpPost(URL_Address, sendData);
                longInfo(resp);
                if ((!resp.equalsIgnoreCase("Unavailable")) && (!resp.equals(""))) {
                    kpiModel = new KPIModel(resp);
                    System.out.println("response" + resp);
                    result = "success";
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
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    // For a non-English language, the message is handed to
                    // DeeplLanguageDForAlertsUpdate instead of showing the success alert here.
                    new DeeplLanguageDForAlertsUpdate().execute(kpiModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(kpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeepLanguage(AddKPIActivity.this, kpiModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(kpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // No title is set here, so the builder shows whatever title it was last given.
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }

    /**
     * Uses the same "editGoal" endpoint as kpiDetails and category, but parses the reply as
     * NewSaveKpiModel and fills the screen through addKpiDetailsToUI.
     */
    private class addKpi extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            try {
                String URL_Address = userServerUrl + ServiceUrls.subUrl + "editGoal";
                String resp = CustomHttpClient.executeHttpPost(URL_Address, sendData);
                System.out.println("resp:" + resp);
                longInfo(resp);
                if ((!resp.equalsIgnoreCase("Unavailable")) && (!resp.equals(""))) {
                    newSaveKpiModel = new NewSaveKpiModel(resp);
                    System.out.println("response" + resp);
                    result = "success";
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
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                addKpiDetailsToUI();
            } else if (result.equalsIgnoreCase("Fail")) {
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeepLanguage(AddKPIActivity.this, newSaveKpiModel.getMessage());
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(newSaveKpiModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // Only the button is set, so the shared builder shows the title and message it
                // last held.
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }
    }


    /**
     * The only task that inspects the reply itself. "Success" requires both statusCode "200" and
     * status "success", compared ignoring case. Any other parsed reply becomes "Fail", so
     * addKpiModel is set whenever the "Fail" branch runs.
     */
    private class category extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";
            try {
                String URL_Address = userServerUrl + ServiceUrls.subUrl + "editGoal";
                String resp = CustomHttpClient.executeHttpPost(URL_Address, sendData);
                longInfo(resp);
                if ((!resp.equalsIgnoreCase("Unavailable")) && (!resp.equals(""))) {
                    addKpiModel = new CategoryKpiModel(resp);
                    System.out.println("response" + resp);
                    if ((addKpiModel.getStatusCode().equalsIgnoreCase("200")) && (addKpiModel.getStatus().equalsIgnoreCase("success"))) {
                        result = "Success";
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
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Success")) {
                addKpiCategory();
            } else if (result.equalsIgnoreCase("Fail")) {
                if ((Language != null) && (!Language.equalsIgnoreCase("English"))) {
                    new DeepLanguage(AddKPIActivity.this, addKpiModel.getMessage());
                }
                alertDialog.setTitle(getResources().getString(R.string.Alert));
                alertDialog.setMessage(addKpiModel.getMessage());
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.show();
            } else if (result.equalsIgnoreCase("Unavailable")) {
                // As in addKpi, the title and message come from the builder's last use.
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }
    }
}
