/*
 * Fragment that shows the person whose birthday it is, takes a typed wish, checks it and posts it
 * to the server. onCreateView turns the "BirthdayUser" argument from JSON into a
 * BirthdaysListModel, sets up the dialogs, and then wires the views and their listeners. The send
 * button or the keyboard's Done action calls validation, which checks the wish text and both email
 * addresses before setBirthdaysWhishesRequestObject builds the JSON payload and, when a connection
 * is present, starts SendBirthdayWishesTask. The task posts off the UI thread and reduces the
 * reply to "success", "Fail" or "Unavailable", which onPostExecute turns into a dialog or a
 * DeepLanguage message. The fields sendData and wishes are filled before the task starts and are
 * read by it.
 */
package com.RaldaVex.sutihr.fragments.birthdays;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.DeepLanguage;
import com.RaldaVex.sutihr.models.BirthdaysListModel;
import com.RaldaVex.sutihr.models.PostCallDataModel;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.ServiceUrls;
import com.RaldaVex.sutihr.utils.ConnectionDetector;
import com.RaldaVex.sutihr.utils.CustomInputField;
import com.RaldaVex.sutihr.utils.CustomUI;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ImageLoader;
import com.RaldaVex.sutihr.utils.Validation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class BirthDayWishesFragment extends Fragment {
    ProgressDialog progressDialog;
    CustomUI customToast;
    ImageView birthdayPersionImage;
    CustomInputField birthdayWishEditText;
    Button wishesSendButton;
    BirthdaysListModel birthdayListmodel;
    /**
     * Built by setBirthdaysWhishesRequestObject and posted as-is by the background task, so it
     * must be filled before the task is executed.
     */
    JSONObject sendData;
    String birthdaysRequestString;
    AlertDialog.Builder alertDialog;
    ConnectionDetector connectionDetector;
    boolean isInternetPresent;
    public ImageLoader imageLoader;
    String message, wishes;
    /**
     * Read once from preferences in onCreateView; onPostExecute uses it to choose between a
     * DeepLanguage message and the plain success dialog.
     */
    String Language;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.birthday_wishes, null);
        imageLoader = new ImageLoader(getActivity().getApplicationContext());

        Bundle bundle = getArguments();
        // The argument bundle must be present and carry this key as a JSON string, since bundle is
        // dereferenced without a null check.
        String strige = bundle.getString("BirthdayUser");
        ((MainActivity) getActivity()).actionBarTextChange(getResources().getString(R.string.SendBirthDayWishes));
        ((MainActivity) getActivity()).actionBarRefreshVisibility(false);
        SharedPreferences pref4 = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        Language = pref4.getString("Language", "");

        Gson gson = new Gson();
        Type type = new TypeToken<BirthdaysListModel>() {
        }.getType();
        // The parsed model is needed later by initializeUi for the image URL, by validation for
        // the receiver email and by the request builder for the receiver's name.
        birthdayListmodel = gson.fromJson(strige, type);

        connectionDetector = new ConnectionDetector(getActivity());
        customToast = new CustomUI(getActivity(), "toast");

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // One builder is shared by every dialog in this fragment; each use sets its own title and
        // button, so any field a path does not set keeps the value from the previous dialog.
        alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Order matters: initializeUi needs imageLoader and birthdayListmodel set above, and
        // uIOnClickActions needs the views that initializeUi looks up.
        initializeUi(rootView);
        uIOnClickActions();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("inside onresume -----");
        // The root view must be focusable and focused for its OnKeyListener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Back is consumed and replaced by a transaction to BirthDaysListFragment, added
                // to the back stack, rather than letting the activity pop the current entry.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Fragment fragment = new BirthDaysListFragment();
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_container, fragment).addToBackStack(null).commit();
                    return true;
                } else {

                    return false;
                }
            }
        });
    }
    //Initializing the UI
    public void initializeUi(View rootView) {
        birthdayWishEditText = (CustomInputField) rootView.findViewById(R.id.birthdayWishEditText);
        birthdayWishEditText.setHint(getResources().getString(R.string.EnterYourwishes));
        birthdayWishEditText.setTextSize();
        birthdayPersionImage = (ImageView) rootView.findViewById(R.id.birthdayPersionImageView);
        birthdayWishEditText.setImageInvisible();
        wishesSendButton = (Button) rootView.findViewById(R.id.wishesSendButton);
        // Loads the birthday person's picture from the model's URL, showing user_default until it
        // arrives.
        imageLoader.DisplayImage(birthdayListmodel.getImageUrl(), R.drawable.user_default, birthdayPersionImage);

    }
    //UI click Actions
    public void uIOnClickActions() {
        wishesSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
        birthdayWishEditText.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action sends; returning false still lets the input field run its
                // default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validation();
                }
                return false;
            }
        });
    }
    //Validating the edittext fileds
    public void validation() {
        wishes = birthdayWishEditText.getText().toString();
        // Checks run in order (wish text, receiver email, sender email); the first one that fails
        // shows a dialog and nothing is sent.
        if (Validation.isNotNull(wishes)) {
            if (birthdayListmodel.getWorkEmailId().equals("")) {
                alertDialog.setTitle(getResources().getString(R.string.SendingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ReceiveremailIDnotbeempty));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else {
                // The sender's email comes from the logged-in user details stored by
                // HRSharedPreferences, not from the birthday model.
                if (HRSharedPreferences.getLoggedInUserDetails(getActivity()).getworkEmailId().equals("")) {
                    alertDialog.setTitle(getResources().getString(R.string.SendingFailed));
                    alertDialog.setMessage(getResources().getString(R.string.SenderemailIDshouldnotbeempty));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                } else {
                    setBirthdaysWhishesRequestObject();
                }
            }
        } else {
            alertDialog.setTitle(getResources().getString(R.string.Wishesshouldnotbeempty));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    //Building the request and sending the birthday wishes
    public void setBirthdaysWhishesRequestObject() {
        sendData = new JSONObject();
        try {
            // The payload carries the stored login name and password along with the unit and
            // employee ids of the logged-in user.
            sendData.put("usn", HRSharedPreferences.getLoggedInUserName(getActivity()));
            sendData.put("pwd", HRSharedPreferences.getLoggedInUserPassword(getActivity()));
            sendData.put("unitId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginUnitId());
            sendData.put("fromMailId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getworkEmailId());
            System.out.println("fromMailId" + HRSharedPreferences.getLoggedInUserDetails(getActivity()).getworkEmailId());
            sendData.put("toMailId",  birthdayListmodel.getWorkEmailId());
            System.out.println("tomailid" + birthdayListmodel.getWorkEmailId());
            sendData.put("wishes", wishes);
            // First and last names are joined with one space, so "Ana" and "Ruiz" give "Ana Ruiz".
            sendData.put("recieverName",birthdayListmodel.getFirstName()+" "+birthdayListmodel.getLastName());
            sendData.put("loginEmployeeId", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getLoginEmployeeId());
            sendData.put("senderName", HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeFirstName()+" "+ HRSharedPreferences.getLoggedInUserDetails(getActivity()).getEmployeeLastName());
            sendData.put("appversion", HRSharedPreferences.getAppVersion(getActivity()));
            sendData.put("Model", "android");
            birthdaysRequestString = sendData.toString();
        } catch (JSONException e) {
            // On a JSON error, sendData keeps the keys already added, and the connectivity check
            // and send below still run.
            birthdaysRequestString = "";
            e.printStackTrace();
        }
        // Connectivity is checked only after the payload is built; without it the user gets the
        // no-network dialog and no task is started.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            new SendBirthdayWishesTask().execute();
        } else {
            alertDialog.setTitle(getResources().getString(R.string.NoNetwork));
            alertDialog.setMessage(getResources().getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    //Getting the success response from server. It may be fail or success
    private class SendBirthdayWishesTask extends AsyncTask<Void, Void, String> {
        /**
         * Default result; doInBackground overwrites it on every path.
         */
        String result = "Unavailable";
        PostCallDataModel callDataModel;

        @Override
        protected String doInBackground(Void... params) {
            try {
                String responseString = CustomHttpClient.executeHttpPost(ServiceUrls.Url + "sendBirthDayWishes", sendData);
                // A reply of "Unavailable" (any case) or an empty reply is treated as the service
                // being unreachable.
                if (!responseString.equalsIgnoreCase("Unavailable") && !responseString.equals("")) {
                    callDataModel = new PostCallDataModel(responseString);
                    // Both conditions are needed: a statusCode of "200" with a status other than
                    // "success" still counts as "Fail".
                    if (callDataModel.getStatusCode().equalsIgnoreCase("200") && callDataModel.getStatus().equalsIgnoreCase("success")) {
                        result = "success";
                    } else {
                        result = "Fail";
                    }
                } else {
                    result = "Unavailable";
                }
            } catch (Exception e) {
                result = "Unavailable";
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the loading dialog is visible for
            // the whole request.
            progressDialog.setMessage(getResources().getString(R.string.Loading));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            // A reply reaching a screen the user has already left is dropped, not shown on it.
            if (!isAdded()) return;
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The background task returns "success"; the check ignores case, so it matches here.
            if (result.equalsIgnoreCase("Success")) {
                if (Language != null && !Language.equalsIgnoreCase("English")) {
                    message = getResources().getString(R.string.WishesSuccessfullySent);
                    // On this path the success is shown through DeepLanguage and
                    // afterCompleteWishing is not called from here.
                    new DeepLanguage(getActivity(),message);
                } else {
                    alertDialog.setTitle(getResources().getString(R.string.Success));
                    alertDialog.setMessage(R.string.WishesSuccessfullySent);
                    alertDialog.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing OK on the success dialog sends the user back to the
                            // birthdays list.
                            afterCompleteWishing();
                        }
                    });
                    alertDialog.show();
                }
            } else if (result.equalsIgnoreCase("Fail")) {
                alertDialog.setTitle(getResources().getString(R.string.SendingFailed));
                // callDataModel is set whenever the result is "Fail", so the server's own status
                // text is shown as the reason.
                alertDialog.setMessage(callDataModel.getStatus());
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            } else if (result.equalsIgnoreCase("Unavailable")) {
                alertDialog.setTitle(getResources().getString(R.string.LoadingFailed));
                alertDialog.setMessage(getResources().getString(R.string.ServiceTemporarilyUnavailable));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }
        }

    }
     //After sending the birthday wishes, app will redirect to the birthdays listPage.
    public void afterCompleteWishing() {
        ((MainActivity) getActivity()).displayView("BirthDays List");
    }
}
