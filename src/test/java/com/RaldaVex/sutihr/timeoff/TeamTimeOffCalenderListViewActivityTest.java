/*
 * Drives the team time-off calendar screen under Robolectric against an HR server that each test
 * starts and stops. Setup puts two one-day time-off requests dated today into the server's store,
 * signs in and switches to English, so the screen's first load has names to show. One test checks
 * the month title and the list, then ticks a department and searches. The other two make the first
 * load fail or be refused before the screen is built, and check whether the screen stays open. The
 * names helper reads only the rows the screen would actually show.
 */
package com.RaldaVex.sutihr.timeoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.fragments.teamTimeOff.TeamTimeOffCalenderListViewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import hrserver.HrServer;

/** Job: the team time-off calendar of a month, narrowed by department. */
@RunWith(RobolectricTestRunner.class)
public class TeamTimeOffCalenderListViewActivityTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        // A new server is started for each test and stopped in stopServer, so the store writes
        // here and the flag change in the refusal test start afresh every time.
        server = HrServer.start(0);
        // LocalDate.toString gives the ISO yyyy-MM-dd form, and a request dated today falls in the
        // month the screen opens on.
        String today = LocalDate.now().toString();
        // Time off of two colleagues today, one in Engineering, one in Human Resources.
        for (String[] who : new String[][] {{"1001", "2"}, {"1003", "1"}}) {
            JsonObject q = new JsonObject();
            q.addProperty("empId", who[0]);
            q.addProperty("createdById", who[0]);
            q.addProperty("leaveTypeId", "1");
            q.addProperty("fromDate", today);
            q.addProperty("toDate", today);
            q.addProperty("noOfDays", "1");
            q.addProperty("statusId", who[1]);
            q.addProperty("requestedOn", today);
            // The insert is done while holding the store's monitor, as the refusal test also does,
            // so it does not interleave with other code that locks the same store.
            synchronized (server.store()) {
                server.store().insert("timeOffRequests", "requestLeaveId", q);
            }
        }
        SignedIn.as(server, "michael", "michael123");
        Screens.english();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Rows are built fresh through the adapter with a null convert view, so every row counts even
     * if the ListView has not laid it out. A row whose listItemLayout is anything but VISIBLE is
     * left out. An empty adapter gives an empty list, and callers first wait for the adapter to
     * exist.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.listItemLayout).getVisibility() == View.VISIBLE) {
                out.add(((TextView) row.findViewById(R.id.empName)).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void showsWhoIsOffThisMonthAndFiltersByDepartment() throws Exception {
        // setup() runs create, start and resume, which starts the screen's first load. The empty
        // Intent carries no extras.
        TeamTimeOffCalenderListViewActivity screen = Robolectric.buildActivity(TeamTimeOffCalenderListViewActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.teamtimeoff_list);
        // The reply arrives asynchronously, so the main looper is pumped until the adapter is set.
        Screens.waitFor(() -> list.getAdapter() != null);
        LocalDate today = LocalDate.now();
        // The title must be the full US-English month name, a space and the four-digit year of the
        // current date.
        assertEquals(today.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + today.getYear(),
                ((TextView) screen.findViewById(R.id.monthandyeartv)).getText().toString());
        List<String> off = names(list);
        // The whole list is the failure message, so a failing run shows which names came back.
        assertTrue(off.toString(), off.contains("Emily Carter") && off.contains("Hannah Lee"));

        // The department chip view holds its own ListView of checkboxes; only the box labelled
        // Engineering is ticked.
        ListView departments = screen.findViewById(R.id.departmentChipView).findViewById(R.id.lvList);
        for (int i = 0; i < departments.getAdapter().getCount(); i++) {
            CheckBox box = departments.getAdapter().getView(i, null, departments).findViewById(R.id.cbCheck);
            if (box.getText().toString().equals("Engineering")) {
                box.setChecked(true);
            }
        }
        screen.findViewById(R.id.search).performClick();
        // The test waits until the Human Resources colleague drops out, then checks that the
        // Engineering one is still listed.
        Screens.waitFor(() -> !names(list).contains("Hannah Lee"));
        assertTrue(names(list).contains("Emily Carter"));
    }

    @Test
    public void searchAfterAFailedLoadKeepsTheScreenOpen() throws Exception {
        // With the server stopped before the screen is built, the first load cannot reach it.
        server.stop();
        TeamTimeOffCalenderListViewActivity screen = Robolectric.buildActivity(TeamTimeOffCalenderListViewActivity.class, new Intent()).setup().get();
        assertEquals(screen.getString(R.string.ServiceTemporarilyUnavailable), Screens.alertMessage());
        // The failure alert is dismissed through its positive button before searching.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.findViewById(R.id.search).performClick();
        ShadowLooper.idleMainLooper();
        // A search after the failed load must not close the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRefusalShowsTheServersMessageAndCloses() throws Exception {
        synchronized (server.store()) {
            // The calendar flag is stored as the string "false" in the signed-in user's loginFlags
            // before the screen asks for it.
            server.store().user("michael").getAsJsonObject("loginFlags").addProperty("showTeamTimeoffCalendar", "false");
        }
        TeamTimeOffCalenderListViewActivity screen = Robolectric.buildActivity(TeamTimeOffCalenderListViewActivity.class, new Intent()).setup().get();
        // The alert must carry the server's own refusal text word for word.
        assertEquals("The team time-off calendar is not enabled for you.", Screens.alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After OK is tapped on a refusal, the screen finishes.
        assertTrue(screen.isFinishing());
    }
}
