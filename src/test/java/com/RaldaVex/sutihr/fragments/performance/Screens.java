package com.RaldaVex.sutihr.fragments.performance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.RaldaVex.sutihr.SignedIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import hrserver.HrServer;

/** Test helper for the reviews screens: sign-in, opening screens, waiting for their replies, finding views. */
final class Screens {
    private Screens() {
    }

    /**
     * Signs usn in on server, with English as the app language (as SplashActivity leaves it), and the
     * waiting-evaluations screen's reload flag, which lives as long as the process, unset: another
     * screen (MakeARequest on logout) may have left it set, and then that screen loads its list twice
     * at start, the late reply resetting the review type picked meanwhile.
     */
    static void signIn(HrServer server, String usn) throws Exception {
        WaitningEvalutionsActivity.fromNextScreen = false;
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("Language", "English").commit();
        SignedIn.as(server, usn, usn + "123");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * External storage laid out as on a device, with the public Downloads folder inside it (Robolectric
     * keeps the two apart), and FileProvider's roots, which it keeps for the whole run, read again from
     * this test's folders.
     */
    static void deviceStorage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (the screens' tasks wait on the real server). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("The screen did not get there in time");
            Thread.sleep(20);
        }
    }

    /** Waits for a dialog showing text anywhere in it, and returns it. */
    static Dialog dialogWith(String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow() != null && find(d.getWindow().getDecorView(), TextView.class, text) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Presses a dialog's OK (positive) button. */
    static void ok(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that class under root whose text contains text (null text: any). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || (root instanceof TextView && ((TextView) root).getText().toString().contains(text)))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T t = find(group.getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The nth (from 0) view of that class under root, in layout order. */
    static <T extends View> T nth(View root, Class<T> type, int n) {
        int[] left = {n};
        return nth(root, type, left);
    }

    private static <T extends View> T nth(View root, Class<T> type, int[] left) {
        if (type.isInstance(root) && left[0]-- == 0) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T t = nth(group.getChildAt(i), type, left);
                if (t != null) return t;
            }
        }
        return null;
    }
}
