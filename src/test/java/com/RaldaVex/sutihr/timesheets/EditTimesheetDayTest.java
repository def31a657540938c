package com.RaldaVex.sutihr.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.RaldaVex.sutihr.EditTimeSheetActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hrserver.HrServer;

/** Job 2: a tapped day of my timesheet opens its editor; a saved day is stored, a day without times is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditTimesheetDayTest {
    private HrServer server;
    private EditTimeSheetActivity editor;

    @Before
    public void openFirstDay() throws Exception {
        server = HrServer.start(0);
        Screens.signIn(server, "emily", "emily123");
        Screens.Host host = Screens.host(new TimeSheetFragment());
        ListView list = host.findViewById(R.id.timesheet_lv);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(EditTimeSheetActivity.class.getName(), next.getComponent().getClassName());
        editor = Robolectric.buildActivity(EditTimeSheetActivity.class, next).setup().get();
        Screens.waitFor(() -> editor.getTitle().toString().startsWith("Edit Timesheet"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void savesTheDay() throws Exception {
        ((EditText) editor.findViewById(R.id.clockInTime)).setText("08:00 AM");
        ((EditText) editor.findViewById(R.id.clockOutTime)).setText("04:30 PM");
        ((EditText) editor.findViewById(R.id.editReason)).setText("Started early");
        editor.findViewById(R.id.saveTimesheet).performClick();
        String message = Screens.alertMessage();
        assertTrue(message, message.matches("The timesheet for .* has been saved successfully."));
    }

    @Test
    public void refusesADayWithoutClockOut() throws Exception {
        ((EditText) editor.findViewById(R.id.clockInTime)).setText("08:00 AM");
        editor.findViewById(R.id.saveTimesheet).performClick();
        assertEquals(editor.getString(R.string.Pleaseenterclockinandclockouttime), Screens.alertMessage());
    }
}
