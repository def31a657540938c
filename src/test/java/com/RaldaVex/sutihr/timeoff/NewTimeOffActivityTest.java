/*
 * Drives NewTimeOffActivity end to end against a live HrServer, signed in as emily unless a test
 * switches to michael. chooseType opens a fresh request screen and waits until the chosen type's
 * workflow has loaded. pickDate sets a date through the real DatePickerDialog, so the screen's own
 * date listeners run. The tests check the balance, the workflow and the approver shown, the day or
 * hour total, and the server's refusal text. They also cover a request made by a manager for a
 * report and the read-only view reached from All time off.
 */
package com.RaldaVex.sutihr.timeoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.fragments.alltimeoff.AllTimeOffFragment;
import com.RaldaVex.sutihr.fragments.newtimeoff.NewTimeOffActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import hrserver.HrServer;

/** Job: request time off (type, balance, dates, approvers), submit it, find it in All time off and view it. */
@RunWith(RobolectricTestRunner.class)
public class NewTimeOffActivityTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "emily", "emily123");
        Screens.english();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * DatePicker months run 0 to 11 while LocalDate months run 1 to 12, hence the minus one; March
     * is passed as 2. Idling the looper lets the work posted by the OK click run before the caller
     * reads the screen.
     */
    static void pickDate(NewTimeOffActivity screen, int field, LocalDate date) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * setup() takes the activity through create, start and resume, which starts the loads. Waiting
     * for more than one spinner entry means the type list has arrived. If several entries share
     * the name, the last one is selected; if none match, nothing is selected, and the workflow
     * wait then times out.
     */
    static NewTimeOffActivity chooseType(String name) throws Exception {
        NewTimeOffActivity screen = Robolectric.buildActivity(NewTimeOffActivity.class, new Intent()).setup().get();
        Spinner types = screen.findViewById(R.id.timeOffTypeSpinner);
        Screens.waitFor(() -> types.getCount() > 1);
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getAdapter().getItem(i).equals(name)) {
                types.setSelection(i);
            }
        }
        TextView workflow = screen.findViewById(R.id.workFlowName);
        // The workflow name fills only after the selected type's details come back, so balance and
        // approvers are ready too.
        Screens.waitFor(() -> !workflow.getText().toString().isEmpty());
        return screen;
    }

    @Test
    public void requestsTimeOffAndFindsItInAllTimeOff() throws Exception {
        NewTimeOffActivity screen = chooseType("Paid Time Off");
        assertEquals("12", ((TextView) screen.findViewById(R.id.availableBalance)).getText().toString());
        assertEquals("Manager Approval", ((TextView) screen.findViewById(R.id.workFlowName)).getText().toString());
        ListView approvers = screen.findViewById(R.id.approversListView);
        assertEquals(1, approvers.getAdapter().getCount());
        View approver = approvers.getAdapter().getView(0, null, approvers);
        assertEquals("Michael Brown", ((TextView) approver.findViewById(R.id.approverName)).getText().toString());

        // The date is a year ahead so it stays in the future, on the first Monday on or after
        // March 1; if March 1 is a Thursday, nextOrSame gives March 5. Monday to Wednesday is the
        // "3 Days" awaited below.
        LocalDate monday = LocalDate.now().plusYears(1).withMonth(3).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        pickDate(screen, R.id.fromDate, monday);
        pickDate(screen, R.id.toDate, monday.plusDays(2));
        TextView days = screen.findViewById(R.id.noOfDays);
        Screens.waitFor(() -> days.getText().toString().equals("3 Days"));
        ((TextView) screen.findViewById(R.id.comments)).setText("Spring break");
        screen.findViewById(R.id.submitTimeOff).performClick();
        assertEquals("Time off request submitted successfully for 3 day(s).", Screens.alertMessage());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing OK on the success alert must finish the screen, which is checked after the
        // looper runs.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        Screens.Host host = Screens.host(new AllTimeOffFragment());
        ListView list = host.findViewById(R.id.allTimeOffList);
        // Four rows are expected once the new request has been added to the list.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        String range = DateTimeFormatter.ofPattern("MM/dd/yyyy").format(monday) + " to " + DateTimeFormatter.ofPattern("MM/dd/yyyy").format(monday.plusDays(2));
        View row = null;
        // The loop looks for the row whose date range matches, and if several match, the last one
        // is kept.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            if (((TextView) r.findViewById(R.id.fromToDate)).getText().toString().equals(range)) {
                row = r;
            }
        }
        assertNotNull(row);
        assertEquals("Sent for Approval", ((TextView) row.findViewById(R.id.status)).getText().toString());

        row.findViewById(R.id.viewText).performClick();
        // The View tap does not open a screen here; it leaves an Intent, which is then used to
        // build the activity by hand.
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(NewTimeOffActivity.class.getName(), view.getComponent().getClassName());
        NewTimeOffActivity viewed = Robolectric.buildActivity(NewTimeOffActivity.class, view).setup().get();
        TextView status = viewed.findViewById(R.id.statusValue);
        Screens.waitFor(() -> !status.getText().toString().isEmpty());
        assertEquals("Sent for Approval", status.getText().toString());
        assertEquals("Spring break", ((TextView) viewed.findViewById(R.id.comments)).getText().toString());
        // In view mode the submit button is gone, so a shown request cannot be sent again.
        assertEquals(View.GONE, viewed.findViewById(R.id.submitTimeOff).getVisibility());
    }

    @Test
    public void aRequestBeyondTheBalanceShowsTheServersRefusal() throws Exception {
        NewTimeOffActivity screen = chooseType("Paid Time Off");
        LocalDate monday = LocalDate.now().plusYears(1).withMonth(4).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        pickDate(screen, R.id.fromDate, monday);
        // Monday to the Monday three weeks on spans 22 calendar days. The expected "16 Days"
        // equals the weekdays among them: three weeks of five plus the closing Monday. That
        // exceeds the balance of 12, so the server's refusal is expected.
        pickDate(screen, R.id.toDate, monday.plusWeeks(3));
        TextView days = screen.findViewById(R.id.noOfDays);
        Screens.waitFor(() -> days.getText().toString().equals("16 Days"));
        screen.findViewById(R.id.submitTimeOff).performClick();
        assertEquals("Insufficient balance: 12 day(s) of Paid Time Off available.", Screens.alertMessage());
    }

    @Test
    public void anHoursTypeCountsEachDaysHoursWithTheLunchHour() throws Exception {
        NewTimeOffActivity screen = chooseType("Comp Off");
        // Choosing Comp Off must show both the custom approver section and the swap section.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.customApproverLayout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swapTimeOffLayout).getVisibility());
        LocalDate monday = LocalDate.now().plusYears(1).withMonth(5).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        pickDate(screen, R.id.fromDate, monday);
        pickDate(screen, R.id.toDate, monday.plusDays(1));
        TextView total = screen.findViewById(R.id.noOfDays);
        // Two weekdays giving 16 Hours means 8 per day, and hoursLayout holds one row per day.
        Screens.waitFor(() -> total.getText().toString().equals("16 Hours"));
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.hoursLayout)).getChildCount());
        screen.findViewById(R.id.includeLunchHours).performClick();
        // Counting the lunch hour adds 1 per day, which makes 18. That is more than the 16 hours
        // available, hence the refusal.
        Screens.waitFor(() -> total.getText().toString().equals("18 Hours"));
        screen.findViewById(R.id.submitTimeOff).performClick();
        assertEquals("Insufficient balance: 16 hour(s) of Comp Off available.", Screens.alertMessage());
    }

    @Test
    public void aManagerRequestsTimeOffForAReport() throws Exception {
        SignedIn.as(server, "michael", "michael123");
        NewTimeOffActivity screen = Robolectric.buildActivity(NewTimeOffActivity.class, new Intent()).setup().get();
        Spinner reports = screen.findViewById(R.id.requestForSpinner);
        // The idle after the wait lets the manager's own type list settle. Its adapter object is
        // then kept, so the switch to the report's types can be told apart by object identity.
        Screens.waitFor(() -> reports.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        Spinner types = screen.findViewById(R.id.timeOffTypeSpinner);
        Object ownTypes = types.getAdapter();
        for (int i = 0; i < reports.getCount(); i++) {
            if (reports.getAdapter().getItem(i).equals("Emily Carter")) {
                reports.setSelection(i);
            }
        }
        // Emily's types replace the manager's own.
        Screens.waitFor(() -> types.getAdapter() != ownTypes);
        // Index 2 is checked by text on the next line, so a change in list order fails here rather
        // than later.
        types.setSelection(2);
        assertEquals("Sick Leave", types.getAdapter().getItem(2));
        TextView balance = screen.findViewById(R.id.availableBalance);
        Screens.waitFor(() -> !((TextView) screen.findViewById(R.id.workFlowName)).getText().toString().isEmpty());
        // The balance is read after the workflow appears, because both arrive with the type
        // details.
        assertEquals("7", balance.getText().toString());
        LocalDate monday = LocalDate.now().plusYears(1).withMonth(6).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        pickDate(screen, R.id.fromDate, monday);
        // With only the from date picked, the request covers the single day that the success text
        // reports.
        screen.findViewById(R.id.submitTimeOff).performClick();
        // String.valueOf turns a missing error into "null", so the mismatch shows plainly. This
        // type needs a comment before it can be submitted.
        assertEquals("Please enter comment", String.valueOf(((TextView) screen.findViewById(R.id.comments)).getError()));
        ((TextView) screen.findViewById(R.id.comments)).setText("Flu");
        screen.findViewById(R.id.submitTimeOff).performClick();
        assertEquals("Time off request submitted successfully for 1 day(s).", Screens.alertMessage());
        int id;
        synchronized (server.store()) {
            // The stored request must record createdById 1002 and empId 1001, that is, made by the
            // signed-in manager for the chosen report.
            assertEquals("1002", server.store().find("timeOffRequests", "fromDate", monday.toString()).get("createdById").getAsString());
            assertEquals("1001", server.store().find("timeOffRequests", "fromDate", monday.toString()).get("empId").getAsString());
            id = server.store().find("timeOffRequests", "fromDate", monday.toString()).get("requestLeaveId").getAsInt();
        }

        // Viewed from the manager's All time off, the request names the report it is for.
        Intent view = new Intent().putExtra("requestLeaveId", id).putExtra("screenId", 11).putExtra("callingFromAllTimeOff", true);
        // The extras imitate the tap in All time off: which request to load, a screen id, and a
        // flag saying where the screen was opened from.
        NewTimeOffActivity viewed = Robolectric.buildActivity(NewTimeOffActivity.class, view).setup().get();
        Screens.waitFor(() -> viewed.findViewById(R.id.requestForLayout).getVisibility() == View.VISIBLE);
        Spinner forWhom = viewed.findViewById(R.id.requestForSpinner);
        // The first spinner item is built and read directly, because the spinner should hold the
        // report named on the request.
        assertEquals("Emily Carter", ((TextView) forWhom.getAdapter().getView(0, null, forWhom).findViewById(R.id.spinner_item)).getText().toString());
    }

    @Test
    public void submittingWithoutATypeIsRefused() throws Exception {
        NewTimeOffActivity screen = Robolectric.buildActivity(NewTimeOffActivity.class, new Intent()).setup().get();
        Spinner types = screen.findViewById(R.id.timeOffTypeSpinner);
        // Types have loaded, but none is selected, so submitting must be refused with an alert.
        Screens.waitFor(() -> types.getCount() > 1);
        screen.findViewById(R.id.submitTimeOff).performClick();
        assertEquals("Please select time off type", Screens.alertMessage());
    }
}
