/*
 * Gates entry to MainActivity behind a four-digit PIN kept in HRSharedPreferences. The intent
 * extra "camefrom" picks the mode: coming from LoginActivity, the user sets a new PIN by typing it
 * twice; otherwise a single field is checked against the stored PIN. The newPingeneration flag set
 * in onCreate drives both initializeUi and newPinGenerationCheck. The forgot-PIN dialog flips that
 * flag to true once the stored login password is entered, so the next confirm saves a new PIN.
 * Either successful path starts MainActivity and finishes this activity.
 */
package com.RaldaVex.sutihr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.RaldaVex.sutihr.utils.CustomInputField;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.Validation;

/**
 * Secure Activity which asks for the user's Pin.
 * <ul>
 * <li>If User enters correct Pin , then only he will be navigated to Next screen</li>
 * <li><b>id forgotPinTextView</b> - For User if they forgot Pin.</li>
 * <li><b>id logInButton</b> - For confirming the Pin.</li>
 * </ul>
 */
public class SecureActivity extends Activity {

    /**
     * Entered PIN and its repeat; in check mode only reEnteredPinValue is used, holding the single
     * PIN typed.
     */
    String enteredPinValue,reEnteredPinValue;
    TextView dialogMsgTextView, forgotPinTextView ,loginHeadingTextView;
    Button confirmPinButton;
    AlertDialog.Builder alertDialog;
    CustomInputField pinEditView;
    CustomInputField reEnterPinEditView;
    /**
     * True means the user is setting a PIN and false means checking one; a correct password in the
     * forgot-PIN dialog also sets it to true.
     */
    boolean newPingeneration = false;
    String classCameFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secure_pin);
        // default Alert dialog
        alertDialog = new AlertDialog.Builder(SecureActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        // Screen this activity was opened from
        classCameFrom = getIntent().getStringExtra("camefrom");
        // Compared ignoring case; the flag must be set here, before initializeUi, because that
        // method picks the visible fields and hints from it.
        if(classCameFrom.equalsIgnoreCase("LoginActivity")){
            /*
             * Fresh Login So we will go for New Pin generation
             */
            newPingeneration = true;

        }

        /*
         * Initialise The UI components
         */
        initializeUi();

        /*
         * Writing OnClick Actions for UI Components
         */
        uIOnClickActions();


    }

    /**
     * Initialize the UI Components
     */
    public void initializeUi() {

        // This field holds the first PIN entry; the second field below holds the repeat, or the
        // only PIN in check mode.
        pinEditView = (CustomInputField) findViewById(R.id.userNameEditView);
        pinEditView.setHintForPin(R.string.pintext_hint);
        pinEditView.setImageResource(R.drawable.key);
        // Numeric keyboard with masked digits; the max length caps the entry at four characters
        // but allows fewer, so newPinGenerationCheck still tests the length.
        pinEditView.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinEditView.setEditTextMaxLength(4);

        reEnterPinEditView = (CustomInputField) findViewById(R.id.passwordEditView);
        reEnterPinEditView.setHintForPin(R.string.reenter_pintext_hint);
        reEnterPinEditView.setImageResource(R.drawable.key);
        reEnterPinEditView.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        reEnterPinEditView.setEditTextMaxLength(4);

        forgotPinTextView = (TextView)findViewById(R.id.forgotPinTextView);
        loginHeadingTextView = (TextView)findViewById(R.id.loginHeadingTextView);
        // Check mode hides the first field, reuses the second as the single PIN field with the
        // plain hint, and shows the forgot-PIN link; set mode shows both fields and hides the
        // link.
        if(!newPingeneration){
            loginHeadingTextView.setText(getResources().getString(R.string.app_name));
            reEnterPinEditView.setHintForPin(R.string.pintext_hint);
            pinEditView.setVisibility(View.GONE);
            forgotPinTextView.setVisibility(View.VISIBLE);
        }else{
            loginHeadingTextView.setText(getResources().getString(R.string.securePin));
            pinEditView.setVisibility(View.VISIBLE);
            reEnterPinEditView.setHintForPin(R.string.reenter_pintext_hint);
            forgotPinTextView.setVisibility(View.GONE);
        }


        confirmPinButton = (Button) findViewById(R.id.logInButton);
        confirmPinButton.setText(getResources().getString(R.string.confirm));
    }



    /**
     * Writing OnClick Actions for UI Components.
     */
    public void uIOnClickActions() {

        confirmPinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newPinGenerationCheck();
            }
        });

        // Pressing Done on the keyboard in the second field runs the same check as the confirm
        // button; returning false leaves the event unconsumed so the editor's default Done
        // handling also runs.
        reEnterPinEditView.inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    newPinGenerationCheck();
                }
                return false;
            }
        });

        forgotPinTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlert();
            }
        });


    }

    /**
     * Check whether it is Login activity or simple request.
     */
    public void newPinGenerationCheck(){
        reEnteredPinValue = reEnterPinEditView.getText();
        if(!newPingeneration){
            //pin only check
            if(Validation.isNotNull(reEnteredPinValue)){

                if(reEnteredPinValue.length()!=4){
                    alertDialog.setMessage(getResources().getString(R.string.Pleaseenterfourdigitsforpin));
                    alertDialog.setPositiveButton(R.string.OK, null);
                    alertDialog.show();
                }else{
                    validatePin();
                }
            }else{
                alertDialog.setMessage(getResources().getString(R.string.PleaseEnterfourDigitPinNumber));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }

        }else{

            // Set mode checks the first field for empty, then the second for empty, then the first
            // field's length; the second field's length is not tested here, but a mismatch is
            // caught in saveNewPin. Example: "1234" and "123" pass these checks and fail the
            // match, while "123" twice stops at the four-digit message.
            enteredPinValue = pinEditView.getText();
            if(!Validation.isNotNull(enteredPinValue)){
                alertDialog.setMessage(getResources().getString(R.string.PleaseEnterfourDigitPinNumber));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }else if(!Validation.isNotNull(reEnteredPinValue)){
                alertDialog.setMessage(getResources().getString(R.string.ReEnterPinfieldshouldnotbeempty));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }else if(enteredPinValue.length()!=4){
                alertDialog.setMessage(getResources().getString(R.string.Pleaseenterfourdigitsforpin));
                alertDialog.setPositiveButton(R.string.OK, null);
                alertDialog.show();
            }else {
                saveNewPin();
            }
        }
    }

    /**
     * Simple pin check
     */
    public void validatePin() {
        // Compares the stored PIN with the typed one; on a match MainActivity opens and finish()
        // removes this screen so Back does not return to it.
        String pinvalue = HRSharedPreferences.getUserGeneratedPin(SecureActivity.this);
        if(pinvalue.equalsIgnoreCase(reEnteredPinValue)){
            Intent loginIntent = new Intent();
            loginIntent.setClass(SecureActivity.this, MainActivity.class);
            startActivity(loginIntent);
            finish();
        }else{
            alertDialog.setMessage(R.string.InvalidPin);
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }

    /**
     * Save new Pin after login completely.
     */
    public void saveNewPin(){
        // Digits have no case, so equalsIgnoreCase acts as an exact match here.
        if(reEnteredPinValue.equalsIgnoreCase(enteredPinValue)){
            /*
             * Entered and ReEnered PIn is matched
             * Now storing the generated pin in to sharedPreference.
             */
            HRSharedPreferences.saveUserGeneratedPin(SecureActivity.this, enteredPinValue);
            /*
             *Now Navigating To Main Activity
             *
             */
            Intent loginIntent = new Intent();
            loginIntent.setClass(SecureActivity.this, MainActivity.class);
            startActivity(loginIntent);
            finish();
        }else{
            //raise an alert
            alertDialog.setMessage(getResources().getString(R.string.PinandReEnterPinaremissmatching));
            alertDialog.setPositiveButton(R.string.OK, null);
            alertDialog.show();
        }
    }
    /**To open popup dialog for an user to enter the password
     * if forgets pin*/
    private void openAlert(){
        // A new Dialog is built on each tap of the forgot-PIN link; its first layout asks for the
        // login password.
        final Dialog dialog = new Dialog(SecureActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forgot_pin_alertdialog);
        dialogMsgTextView = (TextView) dialog.findViewById(R.id.dialogMsgTextView);
        final EditText pinAlertEditText = (EditText) dialog.findViewById(R.id.pinAlertEditText);
        // Limits the password entry to 15 characters.
        pinAlertEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});

        TextView forgotPasswordTextView = (TextView) dialog.findViewById(R.id.forgotPasswordTextView);
        Button alertOkButton=(Button)dialog.findViewById(R.id.alertOkButton);
        Button alertCancelButton=(Button)dialog.findViewById(R.id.alertCancelButton);

        forgotPasswordTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Swaps the dialog's content for the forgot-password layout inside the same
                // dialog; the cancel button of that layout dismisses the whole dialog.
                dialog.setContentView(R.layout.forgot_password_alertdialog);
                final TextView dialogPwdMsgTextView = (TextView) dialog.findViewById(R.id.dialogPwdMsgTextView);
                final EditText userNameAlertEditText = (EditText) dialog.findViewById(R.id.userNameAlertEditText);

                Button alertPwdOkButton=(Button)dialog.findViewById(R.id.alertPwdOkButton);
                Button alertPwdCancelButton=(Button)dialog.findViewById(R.id.alertPwdCancelButton);
                if ((userNameAlertEditText == null) || (userNameAlertEditText.length() == 0)) {
                    Toast.makeText(SecureActivity.this,"UserName Field should not be empty", Toast.LENGTH_SHORT).show();

                }
                alertPwdOkButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });

                alertPwdCancelButton.setOnClickListener(new OnClickListener(){

                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
            }
        });

        alertOkButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                // The typed text is compared exactly with the stored login password, case
                // included.
                String ansswerPin = pinAlertEditText.getText().toString();
                String nPass = HRSharedPreferences.getLoggedInUserPassword(SecureActivity.this);


                if(ansswerPin !=null && ansswerPin.length() != 0){

                    // A correct password switches the screen into set mode: the first field
                    // returns, the hints change, the forgot link hides and the flag becomes true,
                    // so the next confirm goes through saveNewPin instead of validatePin.
                    if(ansswerPin.equals(nPass)){
                        pinEditView.setVisibility(View.VISIBLE);
                        pinEditView.requestFocus();
                        pinEditView.setHintForPin(R.string.pintext_hint);
                        reEnterPinEditView.setHintForPin(R.string.reenter_pintext_hint);
                        forgotPinTextView.setVisibility(View.GONE);
                        newPingeneration = true;
                        dialog.dismiss();

                    }else{
                        Toast.makeText(SecureActivity.this, "Invalid Password",Toast.LENGTH_LONG).show();
                    }

                }else{
                    Toast.makeText(SecureActivity.this, "Password Field should not be empty",Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertCancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
