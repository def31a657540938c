/*
 * Exercises the team clock-in/out screen as a manager: the day's list, a date picked in the date
 * dialog, and a row click that starts the details screen for that employee's month. The details
 * screen is built from the intent the first screen started, so the test follows the same hand-off
 * a device would. The second test picks the first day of this month a year ago and checks the
 * shown range and the next-month control.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.EmployeeClockInOutDetails;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.EmployeeClockInClockOut;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

import hrserver.HrServer;

/** Job: my team's clock-in/out log of a day, then one employee's days of that month. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeClockInClockOutTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "michael", "michael123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheTeamLogOfADayAndOneEmployeesMonth() throws Exception {
        EmployeeClockInClockOut screen = Robolectric.buildActivity(EmployeeClockInClockOut.class).setup().get();
        ListView team = screen.findViewById(R.id.emplistView);
        // today: the manager and his three reports, none clocked in yet
        Screens.until(() -> team.getAdapter().getCount() == 4);

        screen.findViewById(R.id.employeedate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 10 is the eleventh month; the date field
        // then shows day/month/year.
        picker.updateDate(2025, 10, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date label changes before the new day's reply arrives, so the wait also checks the
        // clock-in value of the reloaded first row.
        Screens.until(() -> "04/11/2025".equals(((TextView) screen.findViewById(R.id.employeedate)).getText().toString())
                && text(team.getAdapter().getView(0, null, team), R.id.clockinValue).equals(":  09:00 AM"));
        View emily = team.getAdapter().getView(0, null, team);
        assertEquals("Emily Carter", text(emily, R.id.nameuser));
        assertEquals(":  05:30 PM", text(emily, R.id.clockoutValue));
        assertEquals("08:00 Hrs", text(emily, R.id.totalHours));
        View nina = team.getAdapter().getView(3, null, team);
        // A row with no clock-in for that day shows N/A in place of a time.
        assertEquals(":   N/A ", text(nina, R.id.clockinValue));

        // Clicking position 0 makes the started intent carry the first row's employee id.
        team.performItemClick(emily, 0, 0);
        Intent days = shadowOf(screen).getNextStartedActivity();
        assertEquals("1001", days.getStringExtra("empId"));
        EmployeeClockInOutDetails details = Robolectric.buildActivity(EmployeeClockInOutDetails.class, days).setup().get();
        ListView log = details.findViewById(R.id.employeeDetails);
        Screens.until(() -> log.getAdapter() != null);
        // The month view starts at the first day of the picked date's month.
        assertEquals("01/11/2025", text(details.getWindow().getDecorView(), R.id.startDateTextView));
        assertEquals(3, log.getAdapter().getCount());
        View monday = log.getAdapter().getView(0, null, log);
        // Each row shows the day as a short month name and number, with the weekday and the day's
        // hours in their own fields.
        assertEquals("Nov 3", text(monday, R.id.nameuser));
        assertEquals("Monday", text(monday, R.id.iduserid));
        assertEquals(":  08:00", text(monday, R.id.hours));
    }

    @Test
    public void thisMonthOfLastYearShowsTheWholeMonth() throws Exception {
        EmployeeClockInClockOut screen = Robolectric.buildActivity(EmployeeClockInClockOut.class).setup().get();
        ListView team = screen.findViewById(R.id.emplistView);
        Screens.until(() -> team.getAdapter().getCount() == 4);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.DAY_OF_MONTH, 1);
        // Two-digit month and four-digit year; Calendar.MONTH is zero-based, hence the +1, so
        // month index 3 gives 04 followed by the year.
        String month = String.format(Locale.US, "%02d/%d", lastYear.get(Calendar.MONTH) + 1, lastYear.get(Calendar.YEAR));

        screen.findViewById(R.id.employeedate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(lastYear.get(Calendar.YEAR), lastYear.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait also needs the latest dialog to be closed, so the row click below comes only
        // after the screen has settled.
        Screens.until(() -> ("01/" + month).equals(((TextView) screen.findViewById(R.id.employeedate)).getText().toString())
                && !ShadowDialog.getLatestDialog().isShowing());
        team.performItemClick(team.getAdapter().getView(0, null, team), 0, 0);
        EmployeeClockInOutDetails details = Robolectric.buildActivity(EmployeeClockInOutDetails.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        View shown = details.getWindow().getDecorView();
        // the month of a past year runs to its last day, and the next month can be reached
        assertEquals("01/" + month, text(shown, R.id.startDateTextView));
        // getActualMaximum gives the month's length, so a 30-day month expects 30/ followed by the
        // same month and year.
        assertEquals(lastYear.getActualMaximum(Calendar.DAY_OF_MONTH) + "/" + month, text(shown, R.id.endDateTextView));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.nextmonthteamtimeoff).getVisibility());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
