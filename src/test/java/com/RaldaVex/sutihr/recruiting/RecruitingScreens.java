package com.RaldaVex.sutihr.recruiting;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import hrserver.HrServer;

/** Test helper: michael (hiring manager, panel member) signed in to the stand-in server, English messages. */
public abstract class RecruitingScreens {
    protected HrServer server;
    protected Context context;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        context = RuntimeEnvironment.getApplication();
        SignedIn.as(server, "michael", "michael123");
        context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("Language", "English").commit();
        // The screens' AsyncTasks run their request when started; their results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs what the main looper has, layout passes included. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Presses the alert's button (AlertDialog.BUTTON_POSITIVE...) and lets the screen react. */
    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    /** The row the list shows at position, as the user sees it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The TextView with this text inside parent (menu entries built in code). */
    protected static TextView withText(View parent, String text) {
        if (parent instanceof TextView && ((TextView) parent).getText().toString().equals(text)) return (TextView) parent;
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) parent).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
