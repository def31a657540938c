package com.RaldaVex.sutihr.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hrserver.HrServer;

/** Jobs 1 and 3: my timesheet for a pay period, its totals, moving between periods, sending it for approval. */
@RunWith(RobolectricTestRunner.class)
public class MyTimesheetTest {
    private HrServer server;
    private Screens.Host host;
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

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    @Test
    public void editsHolidayHoursAndShowsAnEarlierPeriodWithItsTotalsAndBreaks() throws Exception {
        View first = list.getAdapter().getView(0, null, list);
        first.findViewById(R.id.holidayhrs).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.holidayHours_et)).setText("02:00");
        popup.findViewById(R.id.update).performClick();
        assertEquals("Reason is required", Screens.alertMessage());
        ((EditText) popup.findViewById(R.id.reason)).setText("Training day");
        popup.findViewById(R.id.update).performClick();
        assertEquals("Holiday hours updated successfully.", Screens.alertMessage());

        String period = text(R.id.monthandyeartv);
        host.findViewById(R.id.previousmonthtimeoff).performClick();
        Screens.waitFor(() -> !text(R.id.monthandyeartv).equals(period));
        int worked = 0, at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String hours = ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.workhours)).getText().toString();
            if (hours.contains(":")) worked += minutes(hours);
            if (at < 0 && hours.contains(":") && minutes(hours) > 0) at = i;
        }
        assertEquals(worked, minutes(text(R.id.workhours)));
        list.getAdapter().getView(at, null, list).findViewById(R.id.breakHoursLayout).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.close) != null);
        String breaks = Screens.texts(ShadowDialog.getLatestDialog().findViewById(R.id.mainLayout)) + Screens.texts(ShadowDialog.getLatestDialog().findViewById(R.id.title));
        assertTrue(breaks, breaks.contains("Break 1") && breaks.contains("Total break hours"));
    }

    @Test
    public void sendsMyTimesheetForApproval() throws Exception {
        host.findViewById(R.id.sendForApproval).performClick();
        String message = Screens.alertMessage();
        assertTrue(message, message.matches("\\d+ timesheets? ha(s|ve) been sent for approval."));
    }
}
