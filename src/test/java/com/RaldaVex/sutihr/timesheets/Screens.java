package com.RaldaVex.sutihr.timesheets;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.IndividualTimesheetApprovalActivity;
import com.RaldaVex.sutihr.activities.PayPeriodApprovalsListActivity;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.RaldaVex.sutihr.models.EmpTimeSheetModel;

import com.google.gson.JsonArray;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import hrserver.HrServer;
import hrserver.Store;

/** Test helpers: signing in, a plain activity hosting a fragment as MainActivity does, waiting for the real HTTP replies. */
final class Screens {
    private Screens() {
    }

    /** MainActivity's part that the fragments use: the action-bar views and frame_container. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(this);
            title.setId(R.id.actionBarTitleTextview);
            root.addView(title);
            for (int id : new int[] {R.id.newtimeoff, R.id.filterAllTimeOff, R.id.fragmentReloadImageView}) {
                ImageView icon = new ImageView(this);
                icon.setId(id);
                root.addView(icon);
            }
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frame_container);
            root.addView(frame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        }
    }

    /** Signed in as LoginActivity leaves it, in English as the splash sets it; the screens' static reload flags down, as at a fresh start. */
    static void signIn(HrServer server, String usn, String pwd) throws Exception {
        TimeSheetFragment.fromEditScreen = false;
        IndividualTimesheetApprovalActivity.fromEditScreen = false;
        PayPeriodApprovalsListActivity.fromIndividualTimesheetScreen = false;
        SignedIn.as(server, usn, pwd);
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
                .edit().putString("Language", "English").commit();
    }

    /** The stand-in from its seed without holidays: every weekday of the seeded pay periods is worked, on whatever day this runs. */
    static HrServer serverWithoutHolidays() throws Exception {
        Store seeded = Store.load(HrServer.seedPath());
        JsonArray holidays = seeded.collection("holidays");
        while (holidays.size() > 0) holidays.remove(0);
        return HrServer.start(0, seeded);
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        return host;
    }

    /**
     * My timesheet opens on the pay period holding today; on its first day that period has no day before today,
     * so the user goes back to the one before (the seed's open worked days run up to yesterday).
     */
    static void showDaysBeforeToday(Host host) throws InterruptedException {
        ListView list = host.findViewById(R.id.timesheet_lv);
        String first = ((EmpTimeSheetModel) list.getAdapter().getItem(0)).getTimeSheetDate();
        if (LocalDate.parse(first, DateTimeFormatter.ofPattern("MM/dd/yyyy")).isBefore(LocalDate.now(ZoneId.of("America/New_York")))) return;
        TextView period = host.findViewById(R.id.monthandyeartv);
        String shown = period.getText().toString();
        host.findViewById(R.id.previousmonthtimeoff).performClick();
        waitFor(() -> !period.getText().toString().equals(shown));
    }

    /** The message of the next alert the screen shows; the user then taps OK. */
    static String alertMessage() throws InterruptedException {
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing();
        });
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(shown).getMessage());
        if (shown.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        shown.dismiss();
        return message;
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

    /** Every edit box under a view, in order. */
    static java.util.List<android.widget.EditText> editTexts(android.view.View view) {
        java.util.List<android.widget.EditText> out = new java.util.ArrayList<>();
        if (view instanceof android.widget.EditText) out.add((android.widget.EditText) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(editTexts(group.getChildAt(i)));
        }
        return out;
    }

    /** The texts of every row of a list. */
    static String rows(android.widget.AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list))).append("--\n");
        }
        return sb.toString();
    }

    /** Runs the main looper until done holds (the AsyncTasks talk to the real server), 15 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
