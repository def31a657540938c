/*
 * Tests the plain day editor, EditTimeSheetActivity, opened by tapping the first day of the
 * timesheet fragment. The fragment sits in a Screens.Host kept as an ActivityController, so the
 * host can be paused while the editor is open and resumed afterwards. Setup starts a server
 * without holidays, signs in, waits for the list, goes back a period if needed and opens the
 * editor. One test saves in and out times, returns to the list to see the day's hours and reopens
 * the day to read its times. The other saves with no clock-out and expects a refusal.
 */
package com.RaldaVex.sutihr.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.EditTimeSheetActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import hrserver.HrServer;

/** Job: a tapped day of my timesheet opens its editor with the day's times; a saved day shows in the list, a day without times is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditTimesheetDayTest {
    private HrServer server;
    /**
     * The controller, not just the activity, is kept so the tests can drive the host's pause and
     * resume.
     */
    private ActivityController<Screens.Host> host;
    private ListView list;
    private EditTimeSheetActivity editor;

    @Before
    public void openFirstDay() throws Exception {
        server = Screens.serverWithoutHolidays(); // a worked first day, also when a holiday starts the period
        Screens.signIn(server, "emily", "emily123");
        host = Robolectric.buildActivity(Screens.Host.class).setup();
        // commitNow attaches the fragment at once, so the list exists on the next line.
        host.get().getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new TimeSheetFragment()).commitNow();
        list = host.get().findViewById(R.id.timesheet_lv);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Screens.showDaysBeforeToday(host.get());
        editor = openFirstDayEditor();
    }

    /**
     * Both setup and savesTheDay use this to open the first day, so it works on whichever list the
     * host shows at the time.
     */
    private EditTimeSheetActivity openFirstDayEditor() throws Exception {
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(EditTimeSheetActivity.class.getName(), next.getComponent().getClassName());
        // The host is paused as a real launch would pause it, so the later host.resume() has a
        // paused host to bring back.
        host.pause();
        EditTimeSheetActivity opened = Robolectric.buildActivity(EditTimeSheetActivity.class, next).setup().get();
        // The editor counts as ready once its title starts with Edit Timesheet.
        Screens.waitFor(() -> opened.getTitle().toString().startsWith("Edit Timesheet"));
        return opened;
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
        // A successful save closes the editor.
        assertTrue(editor.isFinishing());

        // back on my timesheet, the day shows the saved hours; opened again, its times
        host.resume();
        // 08:00 AM to 04:30 PM is 8 h 30 min, so the reloaded first row must show "08:30" in
        // workhours.
        Screens.waitFor(() -> ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.workhours)).getText().toString().equals("08:30"));
        // Reopening the day reads the saved times back.
        EditTimeSheetActivity again = openFirstDayEditor();
        assertEquals("08:00 AM", ((EditText) again.findViewById(R.id.clockInTime)).getText().toString());
        assertEquals("04:30 PM", ((EditText) again.findViewById(R.id.clockOutTime)).getText().toString());
    }

    @Test
    public void refusesADayWithoutClockOut() throws Exception {
        ((EditText) editor.findViewById(R.id.clockInTime)).setText("08:00 AM");
        ((EditText) editor.findViewById(R.id.clockOutTime)).setText("");
        editor.findViewById(R.id.saveTimesheet).performClick();
        // Saving with an empty clock-out is refused with the app's "enter clock-in and clock-out
        // time" string.
        assertEquals(editor.getString(R.string.Pleaseenterclockinandclockouttime), Screens.alertMessage());
    }
}
