package com.RaldaVex.sutihr.covid;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helper: waits for the screens' server round trips and answers their dialogs. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper until done holds (the AsyncTasks talk to a real HTTP server). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("the screen did not get there");
    }

    /** Waits for an alert (the first, or the first since the last ok()) and returns its message. */
    static String alert() throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The message of the alert shown last (already on screen). */
    static String shown() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Presses OK on the alert shown last. */
    static void ok() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the upload field and picks a document in the picker it opens. */
    static void attach(Activity activity, View uploadField, String name, String text) throws Exception {
        Uri uri = PickedFiles.pick(name, text);
        uploadField.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The app as freshly started: English (as SplashActivity leaves it, read before server messages
     * are shown) and the COVID screen's reload flags, which live as long as the process, unset.
     */
    static void freshStart() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Activity.MODE_PRIVATE).edit().putString("Language", "English").commit();
        CovidVaccinationActivity.callOnResume = false;
        CovidVaccinationActivity.fromTestDetailsScreen = false;
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
