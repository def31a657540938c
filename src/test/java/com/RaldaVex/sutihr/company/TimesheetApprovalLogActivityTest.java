/*
 * Opens the timesheet approval log with the extras a timesheet screen passes and checks the rows
 * of the reply, newest first. A second test stops the server and holds the screen's background
 * work in a paused executor. It then destroys the screen and only afterward lets the failing
 * request run, checking that no alert comes up.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.TimesheetApprovalLogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import hrserver.HrServer;

/** Job: the approval log of my timesheet's pay period, newest action first. */
@RunWith(RobolectricTestRunner.class)
public class TimesheetApprovalLogActivityTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "emily", "emily123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheApprovalLogOfMyTimesheet() throws Exception {
        // as TimeSheetFragment's log button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimesheetApprovalLogActivity.class);
        // These extras name the calling screen, the pay period's first and last day, and the
        // employee whose log is shown.
        intent.putExtra("fromScreen", "emptimesheet");
        intent.putExtra("calendarStartDate", "11/01/2025");
        intent.putExtra("calendarEndDate", "11/14/2025");
        intent.putExtra("empId", "1001");
        TimesheetApprovalLogActivity screen = Robolectric.buildActivity(TimesheetApprovalLogActivity.class, intent).setup().get();
        ListView log = screen.findViewById(R.id.approvalsLogList);
        Screens.until(() -> log.getAdapter() != null);
        // Three actions come back, listed most recent first, so row 0 holds the rejection.
        assertEquals(3, log.getAdapter().getCount());
        View newest = log.getAdapter().getView(0, null, log);
        assertEquals("Rejected", ((TextView) newest.findViewById(R.id.action)).getText().toString());
        assertEquals("11/04/2025", ((TextView) newest.findViewById(R.id.timesheetDate)).getText().toString());
    }

    @Test
    public void aLogLeftWhileItLoadsShowsNothingOnItsClosedWindow() {
        // Stopping the server first makes the request fail when it finally runs.
        server.stop();
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work now waits in this executor until runAll, so the screen can be destroyed
        // while its request is still pending.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Robolectric.buildActivity(TimesheetApprovalLogActivity.class, new Intent(RuntimeEnvironment.getApplication(), TimesheetApprovalLogActivity.class)
                .putExtra("fromScreen", "emptimesheet").putExtra("empId", "1001")).setup().pause().stop().destroy();
        // the request fails only now, after the screen is gone: a device would crash on the alert it shows
        background.runAll();
        // Runs the posted result on the main thread, where any alert from the failed request would
        // be created.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
