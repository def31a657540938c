/*
 * Tests the timesheet fragment shown in Screens.Host against a freshly started server, signed in
 * before the fragment loads. The first test edits a day's holiday hours through the popup and
 * moves to an earlier period. There it checks that the period total equals the sum of the day rows
 * and opens a break popup. The second test adds fourteen days of holidays from today, rebuilds the
 * fragment and checks which days offer a checkbox. It then unticks all but the last and sends the
 * rest for approval.
 */
package com.RaldaVex.sutihr.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.RaldaVex.sutihr.models.EmpTimeSheetModel;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import hrserver.HrServer;

/** Jobs: my timesheet for a pay period, its totals, moving between periods, sending it for approval. */
@RunWith(RobolectricTestRunner.class)
public class MyTimesheetTest {
    private HrServer server;
    private Screens.Host host;
    /**
     * The second test replaces both host and list when it rebuilds the fragment.
     */
    private ListView list;

    @Before
    public void openTimesheet() throws Exception {
        server = HrServer.start(0);
        Screens.signIn(server, "emily", "emily123");
        host = Screens.host(new TimeSheetFragment());
        list = host.findViewById(R.id.timesheet_lv);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Turns "hh:mm" into minutes, for example "08:30" gives 8 * 60 + 30 = 510. Text without a
     * number before or after the colon throws NumberFormatException.
     */
    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    @Test
    public void editsHolidayHoursAndShowsAnEarlierPeriodWithItsTotalsAndBreaks() throws Exception {
        View first = list.getAdapter().getView(0, null, list);
        // The tap goes to the holidayhrs view of a row built by the adapter, which opens the
        // holiday-hours popup.
        first.findViewById(R.id.holidayhrs).performClick();
        // The popup counts as ready once the latest dialog holds an update button.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.holidayHours_et)).setText("02:00");
        popup.findViewById(R.id.update).performClick();
        // An update without a reason is refused.
        assertEquals("Reason is required", Screens.alertMessage());
        ((EditText) popup.findViewById(R.id.reason)).setText("Training day");
        popup.findViewById(R.id.update).performClick();
        assertEquals("Holiday hours updated successfully.", Screens.alertMessage());

        String period = text(R.id.monthandyeartv);
        host.findViewById(R.id.previousmonthtimeoff).performClick();
        // Waits until the period label changes, which shows that the earlier period has loaded.
        Screens.waitFor(() -> !text(R.id.monthandyeartv).equals(period));
        // worked sums the minutes of every row whose hours contain a colon; at becomes the first
        // such row with more than zero minutes.
        int worked = 0, at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String hours = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.workhours)).getText().toString();
            if (hours.contains(":")) worked += minutes(hours);
            if (at < 0 && hours.contains(":") && minutes(hours) > 0) at = i;
        }
        // The period total must equal the row sum, for example rows of 08:00 and 07:30 give 480 +
        // 450 = 930, shown as 15:30.
        assertEquals(worked, minutes(text(R.id.workhours)));
        list.getAdapter().getView(at, null, list).findViewById(R.id.breakHoursLayout).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        // The break popup's body and title are joined so both the break line and the total line
        // can be found.
        String breaks = Screens.texts(ShadowDialog.getLatestDialog().findViewById(R.id.mainLayout)) + Screens.texts(ShadowDialog.getLatestDialog().findViewById(R.id.title));
        assertTrue(breaks, breaks.contains("Break 1") && breaks.contains("Total break hours"));
    }

    @Test
    public void sendsOnlyTheTickedPastDaysForApproval() throws Exception {
        // days off from today on (with holiday hours): today's is open for approval, those ahead are not yet
        LocalDate today = LocalDate.now(ZoneId.of("America/New_York"));
        // Holidays are added for today and the thirteen days after it, each stored by month and
        // day as strings, with field names as the store keeps them.
        for (int d = 0; d < 14; d++) {
            JsonObject off = new JsonObject();
            off.addProperty("unitId", "1");
            off.addProperty("month", String.valueOf(today.plusDays(d).getMonthValue()));
            off.addProperty("day", String.valueOf(today.plusDays(d).getDayOfMonth()));
            off.addProperty("occation", "Shutdown");
            server.store().collection("holidays").add(off);
        }
        // A new host loads the fragment again, so the added holidays are fetched.
        host = Screens.host(new TimeSheetFragment());
        list = host.findViewById(R.id.timesheet_lv);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // every day offered is ticked; all but the last are unticked
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CheckBox box = list.getAdapter().getView(i, null, list).findViewById(R.id.statusCheckBox);
            // Only rows with a visible checkbox are offered for approval.
            if (box.getVisibility() != View.VISIBLE) continue;
            LocalDate day = LocalDate.parse(((EmpTimeSheetModel) list.getAdapter().getItem(i)).getTimeSheetDate(), DateTimeFormatter.ofPattern("MM/dd/yyyy"));
            // No offered day may lie after today.
            assertTrue(day + " is offered", !day.isAfter(today));
            assertTrue(day + " is not ticked", box.isChecked());
            boxes.add(box);
        }
        // Clicking a ticked box unticks it, so only the last offered day stays ticked.
        for (CheckBox box : boxes.subList(0, boxes.size() - 1)) box.performClick();
        host.findViewById(R.id.sendForApproval).performClick();
        // Exactly one day must be sent.
        assertEquals("1 timesheet has been sent for approval.", Screens.alertMessage());
    }
}
