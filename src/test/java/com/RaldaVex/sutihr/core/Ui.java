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

    /** Lets the screen's background work run and idles the main looper until done holds (or 10 s pass). */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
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
