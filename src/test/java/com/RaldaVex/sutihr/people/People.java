package com.RaldaVex.sutihr.people;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Test helpers: a signed-in user on the main screen, a drawer item opened, and waiting for the real HTTP replies. */
final class People {
    private People() {
    }

    /** Signed in as LoginActivity leaves a direct sign-in (same unit, server URL, unit), in English; then the main screen. */
    static MainActivity main(hrserver.HrServer server, String usn, String pwd) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.direct(server, usn, pwd);
        context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit()
                .putString("Language", "English").putString("LanguageKey", "en").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("camefrom", "LoginActivity")).setup().get();
        settle();
        return main;
    }

    /** Taps a drawer item, as the user does, and returns the fragment it shows. */
    static Fragment open(MainActivity main, String item) {
        ListView menu = main.findViewById(R.id.menuListView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(texts(menu.getAdapter().getView(i, null, menu)).trim())) {
                main.findViewById(R.id.navigationMenuImageView).performClick();
                shadowOf(menu).populateItems();
                shadowOf(menu).performItemClick(i);
                settle();
                return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            }
        }
        throw new AssertionError(item + " is not in the drawer");
    }

    /** Opens a list screen and recreates it, as on a rotation, before the list's reply is back; then the new list. */
    static ListView recreatedWhileItLoads(hrserver.HrServer server, int screen, int list) throws Exception {
        MainActivity main = main(server, "michael", "michael123");
        main.displayView(main.getString(screen));
        main.recreate();

        settle();
        ListView recreated = MainActivity.activityContext.findViewById(list);
        waitFor(() -> recreated.getAdapter() != null);
        return recreated;
    }

    /** Idles the main looper until done holds (or 10 s pass), letting the real HTTP replies come back. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            sleep();
        }
    }

    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Every text a view and its shown children show, one per line. */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(texts(group.getChildAt(i)));
        }
        return sb.toString();
    }

    /** The rows a list shows, one text block each. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)).replace('\n', ' ').trim()).append('|');
        }
        return sb.toString();
    }
}
