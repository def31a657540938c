/*
 * Shows a reminder dialog that an intent can start, with its text and buttons set by two string
 * extras. The "camefrom" extra chooses between clock-out and clock-in wording. The "dashboard"
 * extra decides whether OK also opens MainActivity and whether a Cancel button appears. Each way
 * out of the dialog (OK, Cancel or dismissing it) ends in finish(), so the activity lasts only as
 * long as its dialog.
 */
package com.RaldaVex.sutihr.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;

public class MyClockinReminderDialogActivity extends Activity {

    AlertDialog.Builder alertDialog;

    String dashboard;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Both extras are required: equalsIgnoreCase is later called on each of them directly.
        String camefrom = intent.getStringExtra("camefrom");
        dashboard = intent.getStringExtra("dashboard");

        alertDialog = new AlertDialog.Builder(
                MyClockinReminderDialogActivity.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

        // Any value other than "clockout", ignoring case (e.g. "clockin"), falls through to the
        // clock-in text.
        if (camefrom.equalsIgnoreCase("clockout")) {
            alertDialog.setTitle(getResources().getString(R.string.ReminderClockOut));
            alertDialog.setMessage(getResources().getString(R.string.YourshifthascompletebutyouhavenotClockedOutyeforgettoClockOuttoday));
        } else {
            alertDialog.setTitle(getResources().getString(R.string.ReminderClockIn));
            alertDialog.setMessage(getResources().getString(R.string.YourshifthsstartedbutyouhavenotClockedInyetDontforgettoClockIntoday));
        }
        // OK button click: open the main screen unless shown from the dashboard
        alertDialog.setPositiveButton(R.string.OK,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                        // Matches "true" in any case, so "TRUE" also skips the launch; any other
                        // value starts MainActivity in a new task with camefrom set to
                        // "broadcast".
                        if (!dashboard.equalsIgnoreCase("true")) {

                            Intent intent = new Intent();
                            intent.setClass(MyClockinReminderDialogActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("camefrom", "broadcast");
                            startActivity(intent);
                        }
                        // Runs on both branches, so the reminder activity always closes after OK.
                        finish();
                    }
                });
        // Dashboard dialogs get only the OK button.
        if (!dashboard.equalsIgnoreCase("true")) {
            // Cancel button click
            alertDialog.setNegativeButton(R.string.Cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    });

        }

        // Back press or an outside touch cancels the dialog; dialog.cancel() in the button
        // handlers also fires this listener.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        alertDialog.show();

    }
}
