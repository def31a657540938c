package com.RaldaVex.sutihr.core;

import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test helper: waits for a screen's real HTTP round trip, and reads what a dialog says. */
final class Ui {
    private Ui() {
    }

    /**
     * A user signed in as LoginActivity leaves it after a direct sign-in (SignedIn, plus the
     * same-unit flag, the server URL and the unit), in English as the splash sets it.
     */
    static void signedIn(hrserver.HrServer server, String usn, String pwd) throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        com.RaldaVex.sutihr.SignedIn.direct(server, usn, pwd);
        context.getSharedPreferences("MY_PREFS_NAME", android.content.Context.MODE_PRIVATE).edit()
                .putString("Language", "English").putString("LanguageKey", "en").commit();
    }

    /** Lets the screen's background work run and idles the main looper until done holds (or 20 s pass). */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Every text a view and its children show, one per line. */
    static String texts(android.view.View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(texts(group.getChildAt(i)));
        }
        return sb.toString();
    }

    static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Lets a screen's requests come back for a moment (about a second). */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The message an AlertDialog shows. */
    static String message(Dialog dialog) {
        if (dialog instanceof android.app.AlertDialog) {
            return String.valueOf(ShadowAlertDialog.getLatestAlertDialog() == dialog
                    ? org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getMessage() : "");
        }
        TextView text = dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }
}
