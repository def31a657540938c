/*
 * Drives ShiftCalanderFragment against a live HrServer started for each test, with each test
 * signing in as the user it needs. monthView changes that user's showMonthView flag in the store
 * before sign-in, which decides whether the test sees the week view or the month view. The people
 * and shifts helpers read every child row of the week's ExpandableListView into sets, so filter
 * results can be compared without regard to order. The tests cover a search sent before the filter
 * data arrives, a refresh that must clear ticked shift boxes, a department filter followed by
 * taking an open Weekend shift, and emily's monthly day list.
 */
package com.RaldaVex.sutihr.timeoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.fragments.ShiftCalanderFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import hrserver.HrServer;

/** Job: the team shift calendar by week and by month, with its filters, and taking an open shift. */
@RunWith(RobolectricTestRunner.class)
public class ShiftCalanderFragmentTest {
    private HrServer server;

    /**
     * No user signs in here, because some tests must change login flags before signing in.
     */
    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
        Screens.english();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The flag is stored as the string "true" or "false", and the change is made while holding the
     * store's monitor. Every caller runs it before SignedIn.as, so the value is already set when
     * the user signs in.
     */
    private void monthView(String usn, boolean on) {
        synchronized (server.store()) {
            JsonObject user = server.store().user(usn);
            user.getAsJsonObject("loginFlags").addProperty("showMonthView", on ? "true" : "false");
        }
    }

    /**
     * Names that repeat over days collapse into one entry, so only who appears is compared, not
     * how often.
     */
    private static Set<String> people(ExpandableListView week) {
        ExpandableListAdapter days = week.getExpandableListAdapter();
        Set<String> out = new HashSet<>();
        for (int g = 0; g < days.getGroupCount(); g++) {
            for (int c = 0; c < days.getChildrenCount(g); c++) {
                out.add(((TextView) days.getChildView(g, c, false, null, week).findViewById(R.id.addPersonNameTextview)).getText().toString());
            }
        }
        return out;
    }

    /**
     * This collects only the shift names, so a week can be checked to contain just the ticked
     * shift types.
     */
    private static Set<String> shifts(ExpandableListView week) {
        ExpandableListAdapter days = week.getExpandableListAdapter();
        Set<String> out = new HashSet<>();
        for (int g = 0; g < days.getGroupCount(); g++) {
            for (int c = 0; c < days.getChildrenCount(g); c++) {
                out.add(((TextView) days.getChildView(g, c, false, null, week).findViewById(R.id.shiftName)).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void searchesBeforeTheFilterDataHasLoaded() throws Exception {
        monthView("michael", false);
        SignedIn.as(server, "michael", "michael123");
        Screens.Host host = Screens.host(new ShiftCalanderFragment());
        // Search at once, before the first load has brought the filter chips
        ((EditText) host.findViewById(R.id.empName)).setText("Hannah");
        host.findViewById(R.id.searchBtn).performClick();
        // Let the first load and the search go out before the first reply runs on the main thread
        // and starts the filter request; the tasks run one after another on the serial executor.
        CountDownLatch sent = new CountDownLatch(1);
        // A task queued on the serial executor runs only after the ones queued before it, so once
        // the latch opens, the first load and the search have run off the main thread. await
        // returns false on timeout, which fails the assertTrue.
        AsyncTask.SERIAL_EXECUTOR.execute(sent::countDown);
        assertTrue(sent.await(15, TimeUnit.SECONDS));
        ExpandableListView week = host.findViewById(R.id.expandableListView);
        // Hannah must appear and Emily must not, so the search result, not the first unfiltered
        // load, is what ends up shown.
        Screens.waitFor(() -> week.getExpandableListAdapter() != null && people(week).contains("Hannah Lee [EMP1003]")
                && !people(week).contains("Emily Carter [EMP1001]"));
    }

    @Test
    public void refreshClearsTheTickedShifts() throws Exception {
        monthView("michael", false);
        SignedIn.as(server, "michael", "michael123");
        Screens.Host host = Screens.host(new ShiftCalanderFragment());
        ExpandableListView week = host.findViewById(R.id.expandableListView);
        LinearLayout shiftBoxes = host.findViewById(R.id.shiftLayout);
        // Shift boxes: All Shift(s), Evening, Morning, Weekend
        Screens.waitFor(() -> week.getExpandableListAdapter() != null && shiftBoxes.getChildCount() == 4);
        // Tags are looked up as Integer values; the next line pins tag 52 to Morning, and later
        // tag 51 is pinned to Evening.
        CheckBox morning = shiftBoxes.findViewWithTag(52);
        assertEquals("Morning", morning.getText().toString());
        morning.performClick();
        // The week must then hold only Morning shifts.
        Screens.waitFor(() -> shifts(week).equals(Set.of("Morning")));

        // The old box object is kept so the wait after the refresh can tell that the boxes have
        // been rebuilt.
        CheckBox before = shiftBoxes.findViewWithTag(51);
        host.findViewById(R.id.fragmentReloadImageView).performClick();
        // Weekend shifts showing again means the Morning filter no longer applies after the
        // refresh.
        Screens.waitFor(() -> shiftBoxes.findViewWithTag(51) != before && shifts(week).contains("Weekend"));
        CheckBox evening = shiftBoxes.findViewWithTag(51);
        assertEquals("Evening", evening.getText().toString());
        evening.performClick();
        Screens.waitFor(() -> !shifts(week).contains("Weekend"));
        // Only Evening may remain. If the refresh had kept Morning ticked, the set would also
        // contain Morning.
        assertEquals(Set.of("Evening"), shifts(week));
    }

    @Test
    public void filtersTheWeekAndTakesAnOpenShift() throws Exception {
        monthView("michael", false);
        SignedIn.as(server, "michael", "michael123");
        Screens.Host host = Screens.host(new ShiftCalanderFragment());
        ExpandableListView week = host.findViewById(R.id.expandableListView);
        Screens.waitFor(() -> week.getExpandableListAdapter() != null);
        assertTrue(people(week).contains("Emily Carter [EMP1001]"));
        // Advanced search: Human Resources only
        ListView departments = host.findViewById(R.id.cvTagDepartment).findViewById(R.id.lvList);
        // The rows are built fresh from the adapter, and the one labelled Human Resources is
        // ticked.
        for (int i = 0; i < departments.getAdapter().getCount(); i++) {
            CheckBox box = departments.getAdapter().getView(i, null, departments).findViewById(R.id.cbCheck);
            if (box.getText().toString().equals("Human Resources")) {
                box.setChecked(true);
            }
        }
        ExpandableListAdapter all = week.getExpandableListAdapter();
        host.findViewById(R.id.searchBtn).performClick();
        // The search swaps in a new adapter, so a change of object marks its reply.
        Screens.waitFor(() -> week.getExpandableListAdapter() != all);
        assertTrue(people(week).contains("Hannah Lee [EMP1003]"));
        assertFalse(people(week).contains("Emily Carter [EMP1001]"));

        ExpandableListAdapter days = week.getExpandableListAdapter();
        View open = null;
        String openDay = null;
        // The outer loop stops after the first group that holds a match. Within that group the
        // last matching Weekend open shift is kept, with the group's label as its day.
        for (int g = 0; g < days.getGroupCount() && open == null; g++) {
            for (int c = 0; c < days.getChildrenCount(g); c++) {
                View child = days.getChildView(g, c, false, null, week);
                if (((TextView) child.findViewById(R.id.addPersonNameTextview)).getText().toString().startsWith("Open Shift")
                        && ((TextView) child.findViewById(R.id.shiftName)).getText().toString().equals("Weekend")) {
                    open = child;
                    openDay = days.getGroup(g).toString();
                }
            }
        }
        assertNotNull(open);
        assertEquals(View.VISIBLE, open.findViewById(R.id.takeShiftButton).getVisibility());
        ((Button) open.findViewById(R.id.takeShiftButton)).performClick();
        String message = Screens.alertMessage();
        // Only the start and end of the message are fixed, since the date in the middle depends on
        // the week shown.
        assertTrue(message, message.startsWith("Weekend shift on ") && message.endsWith(" is assigned to you."));
        synchronized (server.store()) {
            // The first assignment stored for employee 1002 must carry a date equal to the first
            // ten characters of the day label.
            assertEquals(openDay.substring(0, 10), server.store().where("shiftAssignments", "employeeId", "1002").get(0).get("date").getAsString());
        }
    }

    @Test
    public void showsTheDaysShiftsOfTheMonth() throws Exception {
        // emily's showMonthView flag is left as the store has it, and the assertions below expect
        // the monthly layout.
        SignedIn.as(server, "emily", "emily123");
        Screens.Host host = Screens.host(new ShiftCalanderFragment());
        ListView day = host.findViewById(R.id.monthlyListView);
        Screens.waitFor(() -> day.getAdapter() != null);
        assertEquals(View.VISIBLE, host.findViewById(R.id.monthlyCalendarViewLayout).getVisibility());
        // The day label is expected as today's date in the default locale, for example "Mar 05,
        // 2024" for the pattern MMM dd, yyyy.
        String today = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date());
        assertEquals(today, ((TextView) host.findViewById(R.id.dayOfMonth)).getText().toString());
        // At least one shift must be listed for today.
        assertTrue(day.getAdapter().getCount() > 0);
    }
}
