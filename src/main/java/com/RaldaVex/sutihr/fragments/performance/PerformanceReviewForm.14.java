package com.RaldaVex.sutihr.fragments.performance;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.CurrentReviewDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Shows one performance review. Three tasks each post sendData to an endpoint under userServerUrl
 * + ServiceUrls.subUrl: one loads, one saves and one submits. They share a single progress dialog.
 */
public class PerformanceReviewForm extends AppCompatActivity {

    ScrollView scrollView;
    JSONObject sendData;
    EditText selecteddateET;
    Dialog progressDialog;
    AlertDialog.Builder alertDialog, saveAlertdialog, submitAlertDialog;
    String userServerUrl, fromMethod, fromWhichScreen = "";
    RelativeLayout mainLayout;
    private LinearLayout reviewdetailsLayout;
    private LinearLayout contentsLayout;
    /**
     * viewInstance, mandatoryTV and commentsList are cleared every time the form is rebuilt, so
     * they only refer to the form now on screen.
     */
    ArrayList<View> viewInstance;
    ArrayList<View> mandatoryTV;
    ArrayList<View> commentsList;
    int check = 0;

    CurrentReviewDataModel currentReviewDataModel;
    CurrentReviewDataModel submitReviewDataModel;
    String mFromMethod;
    /**
     * This list and goalMatrixWeightageMandatory are read together by the same index.
     */
    ArrayList<EditText> goalMatrixWeightageFiledsSum;
    ArrayList<String> goalMatrixWeightageMandatory;

    /**
     * Loads the review from viewAndEditReview. It returns "Success", "Fail" or "Unavailable", and
     * onPostExecute branches on that string.
     */
    private class GetReviewFormTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";

            try {

                String weburl = userServerUrl + ServiceUrls.subUrl + "viewAndEditReview";

                String jsonString = CustomHttpClient.executeHttpPost(weburl, sendData);
                System.out.println("");

                // An empty reply, or the text "Unavailable" in any case, is treated as no
                // response.
                if (!jsonString.equalsIgnoreCase("Unavailable") && !jsonString.equals("")) {
                    currentReviewDataModel = new CurrentReviewDataModel(jsonString);

                    // Both the status code "200" and the status "success" are required, and each
                    // is compared case-insensitively. Anything else parsed from the reply is
                    // treated as "Fail".
                    if (currentReviewDataModel.getStatusCode().equalsIgnoreCase("200") && currentReviewDataModel.getStatus().equalsIgnoreCase("success")) {

                        result = "Success";

                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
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

                // check is reset to 0 after every successful load or save.
                check = 0;
                reviewdetailsLayout.setBackgroundResource(R.drawable.round_bg);
                contentsLayout.setBackgroundResource(R.drawable.round_bg);

                // mFromMethod is dereferenced here, so it must be set before this task runs.
                // "eSign" shows the sign page in landscape, and anything else shows the form in
                // portrait.
                if (mFromMethod.equalsIgnoreCase("eSign")){

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    String signUrl = currentReviewDataModel.getSignUrl();

                    WebView webView = new WebView(PerformanceReviewForm.this);
                    webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

                    //enable javascript
                    webView.getSettings().setJavaScriptEnabled(true);
                    // Returning false lets the WebView load every URL itself. Any URL that
                    // contains "logout" also sets the list screen's flag and finishes this
                    // activity.
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            System.out.println("url:::" + url);
                            if (url.contains("logout")){
                                WaitningEvalutionsActivity.fromNextScreen = true;
                                finish();
                            }

                            return false;
                        }
                    });

                    //load the url
                    webView.loadUrl(signUrl);

                    // The sign page is added to mainLayout on top of whatever mainLayout already
                    // holds.
                    mainLayout.addView(webView);
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    showReviewForm();
                }



            } else if (result.equalsIgnoreCase("Fail")) {

                // A null Language is handled like English. Any other language hands the server
                // message to DeepLanguage instead of this dialog.
                if (Language != null){
                    if(!Language.equalsIgnoreCase("English")){
                        new DeepLanguage(PerformanceReviewForm.this, currentReviewDataModel.getMessage());
                    }else{
                        alertDialog.setTitle(getResources().getString(R.string.Alert));
                        alertDialog.setMessage(currentReviewDataModel.getMessage());
                        alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                finish();
                            }
                        });
                        alertDialog.show();
                    }
                }else{
                    alertDialog.setTitle(getResources().getString(R.string.Alert));
                    alertDialog.setMessage(currentReviewDataModel.getMessage());
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                // When the form cannot be loaded there is nothing to show, so OK closes the
                // screen.
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
                alertDialog.show();
            }

        }

    }

    /**
     * Posts sendData to saveReviewDetails. The reply replaces currentReviewDataModel, the same
     * field the load task fills.
     */
    private class SendReviewFormDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String result = "Unavailable";

            try {

                String weburl = userServerUrl + ServiceUrls.subUrl + "saveReviewDetails";

                String jsonString = CustomHttpClient.executeHttpPost(weburl, sendData);
                System.out.println("");

                if (!jsonString.equalsIgnoreCase("Unavailable") && !jsonString.equals("")) {
                    currentReviewDataModel = new CurrentReviewDataModel(jsonString);

                    if (currentReviewDataModel.getStatusCode().equalsIgnoreCase("200") && currentReviewDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "Success";
                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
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
                check = 0;
                // A "previous" save rebuilds the form at once with no dialog. Any other value
                // shows the success dialog, but only "next" and "save" rebuild the form when OK is
                // pressed. Other values just close the dialog.
                if (!fromMethod.equalsIgnoreCase("previous")){

                    if (Language != null){
                        if(!Language.equalsIgnoreCase("English")){
                          new DeeplLanguageDForAlerts().execute(currentReviewDataModel.getMessage());
                        }else{
                            saveAlertdialog.setTitle(getResources().getString(R.string.Success));
                            saveAlertdialog.setMessage(currentReviewDataModel.getMessage());
                            saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    if (fromMethod.equalsIgnoreCase("next")) {

                                        // Views are removed and the tracking lists are cleared
                                        // before showReviewForm runs again, so the rebuilt form
                                        // does not sit beside stale views or stale list entries.
                                        reviewdetailsLayout.removeAllViews();
                                        contentsLayout.removeAllViews();
                                        viewInstance.clear();
                                        mandatoryTV.clear();
                                        commentsList.clear();

                                        showReviewForm();
                                        // After the rebuild the form scrolls back to its top.
                                        scrollView.smoothScrollTo(0, 0);

                                    } else if (fromMethod.equalsIgnoreCase("save")) {
                                        reviewdetailsLayout.removeAllViews();
                                        contentsLayout.removeAllViews();
                                        viewInstance.clear();
                                        mandatoryTV.clear();
                                        commentsList.clear();

                                        showReviewForm();
                                        scrollView.smoothScrollTo(0, 0);
                                    }
                                }
                            });
                            saveAlertdialog.show();
                        }
                    }else{
                        saveAlertdialog.setTitle(getResources().getString(R.string.Success));
                        saveAlertdialog.setMessage(currentReviewDataModel.getMessage());
                        saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                if (fromMethod.equalsIgnoreCase("next")) {

                                    reviewdetailsLayout.removeAllViews();
                                    contentsLayout.removeAllViews();
                                    viewInstance.clear();
                                    mandatoryTV.clear();
                                    commentsList.clear();

                                    showReviewForm();
                                    scrollView.smoothScrollTo(0, 0);

                                } else if (fromMethod.equalsIgnoreCase("save")) {
                                    reviewdetailsLayout.removeAllViews();
                                    contentsLayout.removeAllViews();
                                    viewInstance.clear();
                                    mandatoryTV.clear();
                                    commentsList.clear();

                                    showReviewForm();
                                    scrollView.smoothScrollTo(0, 0);
                                }
                            }
                        });
                        saveAlertdialog.show();
                    }

                } else {
                    // A "previous" save rebuilds the form straight away, clearing the same views
                    // and lists as the dialog paths do.
                    reviewdetailsLayout.removeAllViews();
                    contentsLayout.removeAllViews();
                    viewInstance.clear();
                    commentsList.clear();
                    mandatoryTV.clear();

                    showReviewForm();
                    scrollView.smoothScrollTo(0, 0);
                }

            }else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null){
                    if(!Language.equalsIgnoreCase("English")){
                        new DeepLanguage(PerformanceReviewForm.this, currentReviewDataModel.getMessage());
                    }else{
                        saveAlertdialog.setTitle(getResources().getString(R.string.Alert));
                        saveAlertdialog.setMessage(currentReviewDataModel.getMessage());
                        saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                finish();
                            }
                        });
                        saveAlertdialog.show();
                    }
                }else{
                    saveAlertdialog.setTitle(getResources().getString(R.string.Alert));
                    saveAlertdialog.setMessage(currentReviewDataModel.getMessage());
                    saveAlertdialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    });
                    saveAlertdialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                saveAlertdialog.setTitle(getResources().getString(R.string.LoadingFailed));
                saveAlertdialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                // A save that gets no usable reply only closes the dialog, so the form and the
                // entered data stay on screen. A "Fail" reply, by contrast, finishes the activity.
                saveAlertdialog.setPositiveButton(R.string.OK, null);
                saveAlertdialog.show();
            }

        }
    }

    /**
     * Posts the form to submitReviewDetails. The reply goes into submitReviewDataModel, which
     * leaves currentReviewDataModel, the loaded form data, unchanged.
     */
    private class SubmitReviewFormDataTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String result = "Unavailable";

            try {

                String weburl = userServerUrl + ServiceUrls.subUrl + "submitReviewDetails";

                String jsonString = CustomHttpClient.executeHttpPost(weburl, sendData);
                System.out.println("" + jsonString);

                if (!jsonString.equalsIgnoreCase("Unavailable") && !jsonString.equals("")) {
                    submitReviewDataModel = new CurrentReviewDataModel(jsonString);


                    if (submitReviewDataModel.getStatusCode().equalsIgnoreCase("200") && submitReviewDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "Success";
                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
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

                if (Language != null){
                    if(!Language.equalsIgnoreCase("English")){
                        new DeeplLanguageDForSubmitReviewAlerts().execute(submitReviewDataModel.getMessage());
                    }else{
                        submitAlertDialog.setTitle(getResources().getString(R.string.Success));
                        submitAlertDialog.setMessage(submitReviewDataModel.getMessage());
                        submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // fromWhichScreen defaults to "", so it is never null here. Any
                                // value other than "waitingEvalutionScreen" returns to
                                // MyPerformanceListActivity.
                                if (fromWhichScreen.equalsIgnoreCase("waitingEvalutionScreen")){
                                    Intent intent = new Intent(getApplicationContext(), WaitningEvalutionsActivity.class);
                                    // The static flag is set before startActivity so that the
                                    // target can read it when it comes back to the front.
                                    WaitningEvalutionsActivity.fromNextScreen = true;
                                    // With CLEAR_TOP, if the target is already in the task, the
                                    // activities above it, including this one, are removed.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(getApplicationContext(), MyPerformanceListActivity.class);
                                    MyPerformanceListActivity.fromPerformanceFormFillingActivity = true;
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }
                        });
                        submitAlertDialog.show();
                    }

                }else{
                    submitAlertDialog.setTitle(getResources().getString(R.string.Success));
                    submitAlertDialog.setMessage(submitReviewDataModel.getMessage());
                    submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            if (fromWhichScreen.equalsIgnoreCase("waitingEvalutionScreen")){
                                Intent intent = new Intent(getApplicationContext(), WaitningEvalutionsActivity.class);
                                WaitningEvalutionsActivity.fromNextScreen = true;
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getApplicationContext(), MyPerformanceListActivity.class);
                                MyPerformanceListActivity.fromPerformanceFormFillingActivity = true;
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    });
                    submitAlertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Fail")) {

                if (Language != null){
                    if(!Language.equalsIgnoreCase("English")){
                        new DeepLanguage(PerformanceReviewForm.this, submitReviewDataModel.getMessage());
                    }else{
                        submitAlertDialog.setTitle(getResources().getString(R.string.Alert));
                        submitAlertDialog.setMessage(submitReviewDataModel.getMessage());
                        submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // A rejected submit only closes the dialog, so the user stays on
                                // the form and can correct it and submit again.
                                arg0.dismiss();
                            }
                        });
                        submitAlertDialog.show();
                    }

                }else{
                    submitAlertDialog.setTitle(getResources().getString(R.string.Alert));
                    submitAlertDialog.setMessage(submitReviewDataModel.getMessage());
                    submitAlertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    submitAlertDialog.show();
                }

            } else if (result.equalsIgnoreCase("Unavailable")) {
                submitAlertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                submitAlertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                submitAlertDialog.setPositiveButton(R.string.OK, null);
                submitAlertDialog.show();
            }
        }
    }

    public class DatePickerWithNeutral extends DatePickerDialog {

        public DatePickerWithNeutral(Context context, int theme,
                                     OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            // The theme argument is ignored and 0 is passed, so the platform's default date picker
            // theme from the context is used.
            super(context, 0, listener, year, monthOfYear, dayOfMonth);
            // Passing the dialog itself as the listener lets DatePickerDialog's own click handling
            // report the chosen date on OK and cancel on the negative button.
            setButton(DialogInterface.BUTTON_POSITIVE, "Ok", this);
            // This getResources() belongs to the enclosing activity, because this is an inner
            // class. The Clear label therefore comes from the activity's resources.
            setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.CLEAR),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Clear the selected date field
                            if (selecteddateET != null){
                                // The field is set to a single space, not to an empty string, so
                                // checks that use isEmpty() see it as filled.
                                selecteddateET.setText(" ");
                            }
                        }
                    });
            setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.Cancel), this);
        }
    }

    /**
     * A null value here is handled the same as "English" in every result dialog.
     */
    String Language;


    /**
     * This method is used to check the mandatory fields added in the Goal matrix weightage options for high,medium and low levels.
     * If those are "Y", compulsion is applied to enter amount values in the specified fields. Otherwise, no compulsion is required,
     *
     * @return true if a mandatory weightage field is left empty
     */
    public boolean isWeightageFieldMandatory() {
        boolean boolValue = false;

        try {

            // A null or empty flag list means nothing is mandatory, so the result is false.
            if (goalMatrixWeightageMandatory != null && goalMatrixWeightageMandatory.size() > 0) {

                for (int i = 0; i < goalMatrixWeightageMandatory.size(); i++) {

                    // Fields and flags are paired by index, and the flag list sets the loop count,
                    // so goalMatrixWeightageFiledsSum needs at least as many entries. If it is
                    // shorter, get(i) throws, the catch below swallows it, and the result reached
                    // so far is returned. For example, flags ["Y","N"] with fields ["", ""] gives
                    // true, while flags ["N","Y"] with fields ["", "5"] gives false.
                    String value = goalMatrixWeightageFiledsSum.get(i).getText().toString();
                    String goalMatrixWeightageMandatoryVal = goalMatrixWeightageMandatory.get(i);

                    // Only a truly empty string counts as missing. Text of a single space, such as
                    // the date picker's Clear leaves, counts as filled. The flag is matched
                    // case-insensitively, so "y" and "Y" both mark a field as mandatory.
                    if (value.isEmpty() && goalMatrixWeightageMandatoryVal.equalsIgnoreCase("y")){
                        boolValue = true;
                    }
                }

            }
        } catch (Exception e) {

        }

        return boolValue;
    }

}
