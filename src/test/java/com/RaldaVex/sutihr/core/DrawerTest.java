/*
 * Checks the dashboard's navigation drawer and tiles. The drawer must list exactly the rows
 * expected for michael, each row must put the expected fragment into frame_container, and Log Out
 * must end the session and return to LoginActivity. Each dashboard tile must start its activity.
 * Rows are found by their text through label, and open clicks a row the way a user would, opening
 * the drawer first. Tests sign in through Ui and reach the dashboard through ClockTest.dashboard;
 * records for other areas are put straight into the store with record before sign-in.
 */
package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.RaldaVex.sutihr.LoginActivity;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ServerUrl;
import com.google.gson.JsonObject;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import hrserver.HrServer;

/** Job: the drawer lists the signed-in user's parts and opens each one. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The text a drawer row shows. */
    static String label(ListView menu, int i) {
        // A fresh row view is built from the adapter for position i, without the list being laid
        // out, and its text is taken through Ui.texts and trimmed.
        return Ui.texts(menu.getAdapter().getView(i, null, menu)).trim();
    }

    /**
     * Finds the row whose label equals item, taps it, and returns the simple class name of the
     * fragment left in frame_container; an item not found fails the test with an AssertionError.
     */
    static String open(MainActivity main, String item) {
        ListView menu = main.findViewById(R.id.menuListView);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(label(menu, i))) {
                main.findViewById(R.id.navigationMenuImageView).performClick();
                // The drawer button is clicked first, and populateItems makes the ListView create
                // its child rows, which performItemClick works on.
                shadowOf(menu).populateItems();
                shadowOf(menu).performItemClick(i);
                Ui.settle();
                return main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass().getSimpleName();
            }
        }
        throw new AssertionError(item + " is not in the drawer");
    }

    @Test
    public void opensEachPartItLists() throws Exception {
        Ui.signedIn(server, "michael", "michael123");
        // A chatbot server is started and its url placed in the static ServerUrl.endpointurl
        // before the dashboard opens; Ask Suti is one of the parts opened below.
        chatbot.ChatbotServer bot = chatbot.ChatbotServer.start(0);
        ServerUrl.endpointurl = bot.url();
        MainActivity main = ClockTest.dashboard();
        ListView menu = main.findViewById(R.id.menuListView);
        StringBuilder items = new StringBuilder();
        // Each row's label is joined with "|", including a trailing one, so the comparison also
        // fixes the order and number of rows.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) items.append(label(menu, i)).append('|');
        assertEquals("Dashboard|Address Book|Birthday List|Holidays|All Time Off|Timesheet|Team Shift Calendar|Settings|Ask Suti|Log Out|SutiHR v18.5|",
                items.toString());
        assertEquals("AddressBookFragment", open(main, "Address Book"));
        assertEquals("BirthDaysListFragment", open(main, "Birthday List"));
        assertEquals("HolidaysListFragment", open(main, "Holidays"));
        assertEquals("AllTimeOffFragment", open(main, "All Time Off"));
        assertEquals("ShiftCalanderFragment", open(main, "Team Shift Calendar"));
        assertEquals("TimeSheetFragment", open(main, "Timesheet"));
        assertEquals("UserProfileFragment", open(main, "Settings"));
        assertEquals("Chatbotvoice", open(main, "Ask Suti"));
        // Dashboard is opened last, which brings the frame back to DashBoardFragment after the
        // other parts.
        assertEquals("DashBoardFragment", open(main, "Dashboard"));
        bot.stop();
    }

    @Test
    public void logOutReturnsToTheLoginScreenWithTheSessionCleared() throws Exception {
        Ui.signedIn(server, "emily", "emily123");
        MainActivity main = ClockTest.dashboard();
        ListView menu = main.findViewById(R.id.menuListView);
        main.findViewById(R.id.navigationMenuImageView).performClick();
        shadowOf(menu).populateItems();
        int logOut = -1;
        // The index of the Log Out row is kept; if several rows matched, the last would win.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) if ("Log Out".equals(label(menu, i))) logOut = i;
        shadowOf(menu).performItemClick(logOut);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout", Ui.message(confirm));
        // Confirming with the positive button starts the log-out.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Ui.waitFor(() -> main.isFinishing());

        Intent next = shadowOf(main).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored logged-in flag must be false after log-out.
        assertFalse(HRSharedPreferences.getisuserLoggedIn(main));
    }

    @Test
    public void eachDashboardTileOpensItsScreen() throws Exception {
        // a review of and by Michael, an interview he has to rate, a new resume (other areas' records)
        record("reviews", "employeeId", "1002", "reviewerId", "1002", "status", "Pending");
        record("interviews", "panelistId", "1002", "feedback", "");
        record("resumes", "status", "New");
        Ui.signedIn(server, "michael", "michael123");
        MainActivity main = ClockTest.dashboard();
        // Pairs each tile's view id with the class name, after the package prefix, that its click
        // should start.
        Object[][] tiles = {
                {R.id.timeOffLayout, "fragments.newtimeoff.NewTimeOffActivity"},
                {R.id.approvalsListLayout, "fragments.Inbox.InboxFragment"},
                {R.id.timesheetapprovals, "activities.TimeSheetApproveIntervalActivity"},
                {R.id.announcementsListLayout, "activities.AnnouncementsActivity"},
                {R.id.myPerformance, "fragments.performance.MyPerformanceListActivity"},
                {R.id.waitingvelutionLT, "fragments.performance.WaitningEvalutionsActivity"},
                {R.id.myGoalsLT, "activities.MyGoalsActivity"},
                {R.id.inteviewFeedBackLayout, "activities.InterviewFeedbackListActivity"},
                {R.id.resumeLayout, "activities.ResumeListActivity"},
                {R.id.covidLayout, "activities.CovidVaccinationActivity"},
                {R.id.paystubsLayout, "MyPaystubsActivity"},
                {R.id.documentsLayout, "activities.DocumentsListActivity"},
                {R.id.inOutBoardIconLayout, "InOutBoardListActivity"},
                {R.id.employeeClockInOutIconLayout, "activities.EmployeeClockInClockOut"},
                {R.id.makearequestLayout, "activities.MakeARequest"},
                {R.id.layoutTimeOff, "fragments.teamTimeOff.TeamTimeOffCalenderListViewActivity"},
        };
        for (Object[] tile : tiles) {
            // Intents left from earlier clicks are drained so only this tile's intent is checked;
            // all the loop's work is in its condition.
            while (shadowOf(main).getNextStartedActivity() != null) {
                // earlier screens
            }
            main.findViewById((Integer) tile[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            while (next != null && next.getComponent() == null) next = shadowOf(main).getNextStartedActivity();
            // A click that starts nothing gives null, which fails the comparison against the
            // expected class name.
            assertEquals("com.RaldaVex.sutihr." + tile[1], next == null ? null : next.getComponent().getClassName());
        }
    }

    private void record(String collection, String... keysAndValues) {
        JsonObject o = new JsonObject();
        // Arguments alternate key and value; with an odd count, index i + 1 runs past the end and
        // throws.
        for (int i = 0; i < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        server.store().insert(collection, "id", o);
    }
}
