package com.RaldaVex.sutihr.goals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.RaldaVex.sutihr.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hrserver.HrServer;

/** Test base of the goals part: michael signed in to the stand-in server; screens opened and waited on. */
public abstract class GoalsScreens {
    protected HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "michael", "michael123");
        // as SplashActivity leaves it on an English device
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("Language", "English").commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens a screen as its caller does, and lets its first request come back. */
    protected <A extends Activity> A open(Class<A> screen, android.os.Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the screen's requests have come back (no busy dialog left). */
    protected void settle() {
        int quiet = 0;
        long end = System.currentTimeMillis() + 8000;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) busy |= d.isShowing() && isBusy(d);
            quiet = busy ? 0 : quiet + 1;
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a day through the date picker that tapping the field opens. */
    protected void pick(Activity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The busy dialog of RaldavexProgress: a ProgressBar and nothing else. */
    private static boolean isBusy(Dialog d) {
        android.view.ViewGroup content = d.findViewById(android.R.id.content);
        return content != null && content.getChildCount() == 1 && content.getChildAt(0) instanceof android.widget.ProgressBar;
    }

    private static void pause() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The message of the dialog now showing. */
    protected static String shownMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null ? null : d.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }
}
