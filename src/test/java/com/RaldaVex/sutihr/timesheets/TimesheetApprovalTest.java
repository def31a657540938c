/*
 * Robolectric tests of timesheet approval against an HrServer without holidays. Before each test,
 * openFirstPendingPeriod signs in as michael, opens the pay-period list and expects 20 pending
 * timesheets. It then opens the first period and keeps that PayPeriodApprovalsListActivity and its
 * employee list in fields. openDays clicks a row of that list and builds the employee's day
 * screen, so it works only after that setup. The tests reject chosen days, approve project entries
 * and read one entry's log, edit a day after paging months, check that screens closed while
 * loading show no alert, and approve the whole period.
 */
package com.RaldaVex.sutihr.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.EditTimeSheetActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.IndividualTimesheetApprovalActivity;
import com.RaldaVex.sutihr.activities.PayPeriodApprovalsListActivity;
import com.RaldaVex.sutihr.activities.TimeSheetApproveIntervalActivity;
import com.RaldaVex.sutihr.activities.TimesheetApprovalLogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import hrserver.HrServer;

/** Job: a manager opens the pay periods with pending timesheets, the employees in one, one employee's days (or project entries and their log). */
@RunWith(RobolectricTestRunner.class)
public class TimesheetApprovalTest {
    private HrServer server;
    /**
     * Set by openFirstPendingPeriod and reused by every test and by openDays, which start new
     * screens from clicks on this screen's list.
     */
    private PayPeriodApprovalsListActivity period;
    private ListView people;

    @Before
    public void openFirstPendingPeriod() throws Exception {
        // without holidays the pending period holds ten worked weekdays of Emily and ten of Nina, on whatever day this runs
        server = Screens.serverWithoutHolidays();
        Screens.signIn(server, "michael", "michael123");
        TimeSheetApproveIntervalActivity intervals = Robolectric.buildActivity(TimeSheetApproveIntervalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeSheetApproveIntervalActivity.class)).setup().get();
        ListView list = intervals.findViewById(R.id.allTimeOffList);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The label is followed by the count: ten days of Emily plus ten of Nina give 20.
        assertTrue(Screens.rows(list), Screens.rows(list).contains("Timesheets Pending Approval\n20"));
        list.performItemClick(null, 0, 0);
        // The intent recorded by the click carries the chosen period to the next screen.
        period = Robolectric.buildActivity(PayPeriodApprovalsListActivity.class, shadowOf(intervals).getNextStartedActivity()).setup().get();
        people = period.findViewById(R.id.payPeriodListView);
        Screens.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        // Emily is row 0 and Nina row 1; openDays(0) and openDays(1) depend on this order.
        assertTrue(Screens.rows(people), Screens.rows(people).startsWith("Emily Carter\nSoftware Engineer\n--\nNina Patel"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void rejectsAChosenDayWithAReason() throws Exception {
        IndividualTimesheetApprovalActivity days = openDays(0);
        ListView list = days.findViewById(R.id.individualtimesheet_lv);
        // Emily has ten pending days. After toggling the first day's box, 9 are rejected below,
        // and on reopening day 0 is still sentForApproval while day 1 is Rejected, so this click
        // takes day 0 out of a selection that held all ten.
        list.getAdapter().getView(0, null, list).findViewById(R.id.individualCheckBox).performClick();
        days.findViewById(R.id.rejectLayout).performClick();
        // The reject button opens a dialog asking for a reason, and the newest dialog is that one.
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText reason = popup.findViewById(R.id.cancelReason);
        popup.findViewById(R.id.cancelreasonButton).performClick();
        assertEquals("Please enter comment", String.valueOf(reason.getError()));
        reason.setText("Lunch break missing");
        popup.findViewById(R.id.cancelreasonButton).performClick();
        assertEquals("9 timesheets of Emily Carter rejected.", Screens.alertMessage());
        // A successful reject closes the day screen, so the list is checked again on a fresh one.
        assertTrue(days.isFinishing());

        IndividualTimesheetApprovalActivity again = openDays(0);
        ListView now = again.findViewById(R.id.individualtimesheet_lv);
        String first = Screens.texts(now.getAdapter().getView(0, null, now)), second = Screens.texts(now.getAdapter().getView(1, null, now));
        assertTrue(first + second, first.endsWith("sentForApproval\n") && second.endsWith("Rejected\n"));
    }

    @Test
    public void approvesTheProjectEntriesAndEachEntrysLogListsTheApproval() throws Exception {
        // Michael clocks by project: his approval screen lists the project entries, each with its log
        server.store().user("michael").getAsJsonObject("loginFlags").addProperty("clockInoutType", "clockinoutwithproject");
        // The setup signed in before the flag was changed; signing in again makes the new clock-in
        // type part of the session.
        Screens.signIn(server, "michael", "michael123");
        IndividualTimesheetApprovalActivity days = openDays(1);
        days.findViewById(R.id.approveLayout).performClick();
        String approved = Screens.alertMessage();
        // The count is matched by \d+ since this test does not fix how many project entries Nina
        // has.
        assertTrue(approved, approved.matches("\\d+ timesheets of Nina Patel approved successfully."));

        IndividualTimesheetApprovalActivity again = openDays(1);
        ListView entries = again.findViewById(R.id.individualtimesheet_lv);
        // The second entry's viewLog control starts TimesheetApprovalLogActivity, which is built
        // here from the recorded intent.
        entries.getAdapter().getView(1, null, entries).findViewById(R.id.viewLog).performClick();
        TimesheetApprovalLogActivity log = Robolectric.buildActivity(TimesheetApprovalLogActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        ListView lines = log.findViewById(R.id.approvalsLogList);
        Screens.waitFor(() -> lines.getAdapter() != null);
        // There are two log lines, newest first: the approval just made, then the earlier send for
        // approval.
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("Approved", ((TextView) lines.getAdapter().getView(0, null, lines).findViewById(R.id.action)).getText().toString());
        assertEquals("Sent for approval", ((TextView) lines.getAdapter().getView(1, null, lines).findViewById(R.id.action)).getText().toString());
    }

    @Test
    public void aDayEditedAfterGoingBackAndForthReloadsItsPeriod() throws Exception {
        people.performItemClick(null, 0, 0);
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // around the edit.
        ActivityController<IndividualTimesheetApprovalActivity> screen = Robolectric.buildActivity(IndividualTimesheetApprovalActivity.class,
                shadowOf(period).getNextStartedActivity()).setup();
        IndividualTimesheetApprovalActivity days = screen.get();
        ListView list = days.findViewById(R.id.individualtimesheet_lv);
        TextView shown = days.findViewById(R.id.monthandyeartv);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The month label of the pending period, to compare against after paging back and forth.
        String pending = shown.getText().toString();
        days.findViewById(R.id.previousmonthtimeoff).performClick();
        // Each wait ends when the label changes, first away from the pending period and then back
        // to it.
        Screens.waitFor(() -> !shown.getText().toString().equals(pending));
        days.findViewById(R.id.nextmonthtimeoff).performClick();
        Screens.waitFor(() -> shown.getText().toString().equals(pending));

        list.performItemClick(null, 0, 0);
        Intent edit = shadowOf(days).getNextStartedActivity();
        assertEquals(EditTimeSheetActivity.class.getName(), edit.getComponent().getClassName());
        // Pausing the day screen as the editor opens over it lets the later resume act as the
        // return from the editor.
        screen.pause();
        EditTimeSheetActivity editor = Robolectric.buildActivity(EditTimeSheetActivity.class, edit).setup().get();
        // The editor's title starts with Edit Timesheet once its day is loaded, and the fields are
        // filled only after that.
        Screens.waitFor(() -> editor.getTitle().toString().startsWith("Edit Timesheet"));
        ((EditText) editor.findViewById(R.id.clockInTime)).setText("08:00 AM");
        ((EditText) editor.findViewById(R.id.clockOutTime)).setText("04:30 PM");
        ((EditText) editor.findViewById(R.id.editReason)).setText("Started early");
        editor.findViewById(R.id.saveTimesheet).performClick();
        String saved = Screens.alertMessage();
        assertTrue(saved, saved.matches("The timesheet for .* has been saved successfully."));

        // back on the employee's days, the reload shows the period of the edited day, with its new hours
        screen.resume();
        // The wait ends either when the label moves off the pending period or when the first row
        // shows the new hours; the assertion then makes a reload into the wrong period fail at
        // once rather than by timing out.
        Screens.waitFor(() -> !shown.getText().toString().equals(pending)
                || Screens.texts(list.getAdapter().getView(0, null, list)).contains("08:30"));
        assertEquals(pending, shown.getText().toString());
    }

    /** The days (or project entries) of the employee in that row of the period, once they are listed. */
    private IndividualTimesheetApprovalActivity openDays(int row) throws Exception {
        people.performItemClick(null, row, row);
        IndividualTimesheetApprovalActivity days = Robolectric.buildActivity(IndividualTimesheetApprovalActivity.class,
                shadowOf(period).getNextStartedActivity()).setup().get();
        ListView list = days.findViewById(R.id.individualtimesheet_lv);
        // Waits until at least one day or entry is listed, so callers can click or read rows at
        // once.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return days;
    }

    @Test
    public void screensRotatedWhileTheyLoadShowNothingOnTheirClosedWindows() throws Exception {
        // With the server stopped, every request the screens send fails.
        server.stop();
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work now queues on this executor and runs only when runAll is called, so
        // nothing finishes loading until both screens are destroyed.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // setup, then pause, stop and destroy in that order, as a window that is closed before its
        // data arrives.
        Robolectric.buildActivity(TimeSheetApproveIntervalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeSheetApproveIntervalActivity.class)).setup().pause().stop().destroy();
        // This screen is started directly with fromDate and toDate extras instead of through a
        // click on the interval list.
        Robolectric.buildActivity(PayPeriodApprovalsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayPeriodApprovalsListActivity.class)
                .putExtra("fromDate", "11/30/2026").putExtra("toDate", "12/13/2026")).setup().pause().stop().destroy();
        // the requests fail only now, after both screens are gone: a device would crash on the alerts they show
        background.runAll();
        // Runs what the failed tasks posted to the main thread, where an alert would be shown.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void approvesAll() throws Exception {
        // The approve-all button first asks for confirmation, and its positive button sends the
        // approval.
        period.findViewById(R.id.approvalbtn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The current adapter is kept so the wait below can tell when a reload replaces the list.
        ListAdapter before = people.getAdapter();
        // All 20 pending timesheets, ten each of Emily and Nina, are approved.
        assertEquals("20 timesheets of 2 employees approved successfully.", Screens.alertMessage());
        // its OK reloads the period: the reply comes back before the server stops
        Screens.waitFor(() -> people.getAdapter() != before);
    }
}
