package com.RaldaVex.sutihr.company;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test helper: waits for a screen's AsyncTask, whose reply comes over real HTTP from the stand-in server. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get there in time");
            }
            Thread.sleep(20);
        }
    }

    /** The user's language setting, as the Settings screen saves it. */
    static void language(String language) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
                .edit().putString("Language", language).commit();
    }
}
