/*
 * Exercises the department-and-job timesheet editor for the first worked day, with the signed-in
 * user's clock type set to clockinoutwithdepartment. Setup starts a server without holidays and
 * opens the timesheet fragment in Screens.Host, going back a period if needed. It taps the first
 * day and builds the editor from the intent the fragment started, keeping that intent so a test
 * can reopen the same day. The tests read the shown rows, add a row, delete rows or change a
 * clock-out, then save and look for the result in the clockEvents collection of the server's
 * store. Every save needs text in the edit box whose hint starts with Reason.
 */
package com.RaldaVex.sutihr.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.RaldaVex.sutihr.EditDepartmentOrProjectTimesheetActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.TimeSheet.TimeSheetFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import hrserver.HrServer;

/** Job, as in EditTimesheetDayTest, with the department clock type: a day's in/out rows by department and job, a row added to them; clearing needs a reason. */
@RunWith(RobolectricTestRunner.class)
public class EditDepartmentDayTest {
    private HrServer server;
    /**
     * The editor under test; the delete test replaces it when it reopens the day.
     */
    private EditDepartmentOrProjectTimesheetActivity editor;
    /**
     * The intent that opened the first day, reused to build a second editor on the same day.
     */
    private Intent opened;

    @Before
    public void openFirstDay() throws Exception {
        server = Screens.serverWithoutHolidays(); // a worked first day, also when a holiday starts the period
        JsonObject user = server.store().user("emily");
        // An empty loginFlags object is added when the seeded user has none, so the next line
        // never reads a missing object.
        if (!user.has("loginFlags")) user.add("loginFlags", new JsonObject());
        // With this clock type, tapping a day must start EditDepartmentOrProjectTimesheetActivity,
        // which the assertion below checks.
        user.getAsJsonObject("loginFlags").addProperty("clockInoutType", "clockinoutwithdepartment");
        Screens.signIn(server, "emily", "emily123");
        Screens.Host host = Screens.host(new TimeSheetFragment());
        ListView list = host.findViewById(R.id.timesheet_lv);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        Screens.showDaysBeforeToday(host);
        // Clicking with a null view and id 0 just calls the list's item listener for position 0,
        // which the helper above ensures is a day before today.
        list.performItemClick(null, 0, 0);
        // Robolectric records the started intent but does not launch it, so the editor is built by
        // hand from the same intent.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(EditDepartmentOrProjectTimesheetActivity.class.getName(), next.getComponent().getClassName());
        opened = next;
        editor = Robolectric.buildActivity(EditDepartmentOrProjectTimesheetActivity.class, next).setup().get();
        // The condition only turns true when the clock passes two seconds from now, so this pumps
        // the main looper for a fixed two seconds while the editor's server calls return.
        long end = System.currentTimeMillis() + 2000;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheRowsByDepartmentAndJobAndClearingNeedsAReason() throws Exception {
        // texts puts every shown text on its own line; collapsing runs of newlines removes the
        // blank lines that empty TextViews leave, so the prefix compare does not depend on them.
        String shown = Screens.texts(editor.findViewById(R.id.scrollViewEditTimeSheet)).replaceAll("\n+", "\n");
        assertTrue(shown, shown.startsWith("Attendance - Department\nDepartment*\nEngineering\nDevelopment\nJob Category*\n"));
        // Splitting on the literal label gives one more piece than there are labels, so
        // subtracting one counts them: text with two "Job Category*" labels splits into three
        // pieces, which means two rows.
        assertEquals(2, shown.split("Job Category\\*").length - 1);
        editor.findViewById(R.id.clearTimesheet).performClick();
        // Clear with an empty reason is refused with this alert.
        assertEquals("Reason is required", Screens.alertMessage());
    }

    @Test
    public void addsAThirdRowFillsItAndSaves() throws Exception {
        // Each child of depclockInoutView is one in/out row.
        LinearLayout rows = editor.findViewById(R.id.depclockInoutView);
        // The part before the first space of row 1's clock-out is its date, which the new row's
        // times reuse; for example "<date> 04:30 PM" gives "<date>".
        String day = ((EditText) rows.getChildAt(1).findViewById(R.id.clockoutedit)).getText().toString().split(" ")[0];
        // The activity's user-interaction callback is called as a real touch would call it, before
        // the add button is tapped.
        editor.onUserInteraction();
        // addButton searches from mainLayout for the button beside the Attendance title.
        addButton(editor.findViewById(R.id.mainLayout)).performClick();
        assertEquals(3, rows.getChildCount());
        // Adding a row must not raise any alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        View row = rows.getChildAt(2);
        Spinner department = row.findViewById(R.id.departmentSpinner), job = row.findViewById(R.id.jobCodeSpinner);
        // Choosing a department reloads the job spinner, so the test waits for its three entries
        // before choosing position 1.
        department.setSelection(1);
        Screens.waitFor(() -> job.getAdapter().getCount() == 3);
        assertEquals("Engineering", department.getSelectedItem().toString());
        job.setSelection(1);
        ((EditText) row.findViewById(R.id.clockinedit)).setText(day + " 06:00 PM");
        ((EditText) row.findViewById(R.id.clockoutedit)).setText(day + " 07:15 PM");
        // String.valueOf turns a missing hint into "null", so boxes without a hint are skipped
        // without a NullPointerException. get() throws if no box has a Reason hint.
        Screens.editTexts(editor.findViewById(R.id.ChaildLayout)).stream()
                .filter(e -> String.valueOf(e.getHint()).startsWith("Reason")).findFirst().get().setText("Stayed for the release");
        editor.findViewById(R.id.saveEditedTimesheet).performClick();
        String message = Screens.alertMessage();
        assertTrue(message, message.matches("The timesheet for .* has been saved successfully."));
        // The store must now hold an out event for employee 1001 at 07:15 PM under the job that
        // was chosen in the spinner.
        assertTrue(server.store().all("clockEvents").stream().anyMatch(e -> e.get("employeeId").getAsString().equals("1001")
                && e.get("actionType").getAsString().equals("out") && e.get("time").getAsString().equals("07:15 PM")
                && e.get("jobCategoryName").getAsString().equals(job.getSelectedItem().toString())));
    }

    @Test
    public void deletesTheFirstAndLastOfThreeRowsAndSaves() throws Exception {
        // The day gets a third row, saved, and is opened again.
        LinearLayout rows = editor.findViewById(R.id.depclockInoutView);
        // This is the same date taken from row 1, reused for the added row.
        String day = ((EditText) rows.getChildAt(1).findViewById(R.id.clockoutedit)).getText().toString().split(" ")[0];
        editor.onUserInteraction();
        addButton(editor.findViewById(R.id.mainLayout)).performClick();
        View added = rows.getChildAt(2);
        Spinner department = added.findViewById(R.id.departmentSpinner), job = added.findViewById(R.id.jobCodeSpinner);
        department.setSelection(1);
        Screens.waitFor(() -> job.getAdapter().getCount() == 3);
        job.setSelection(1);
        ((EditText) added.findViewById(R.id.clockinedit)).setText(day + " 06:00 PM");
        ((EditText) added.findViewById(R.id.clockoutedit)).setText(day + " 07:15 PM");
        // The reason is required for the first save as well as the later one.
        reasonField().setText("Stayed for the release");
        editor.findViewById(R.id.saveEditedTimesheet).performClick();
        assertTrue(Screens.alertMessage().endsWith("has been saved successfully."));
        // A new editor built from the saved intent loads the day again from the server, now with
        // three rows.
        editor = Robolectric.buildActivity(EditDepartmentOrProjectTimesheetActivity.class, opened).setup().get();
        LinearLayout three = editor.findViewById(R.id.depclockInoutView);
        Screens.waitFor(() -> three.getChildCount() == 3);
        // The middle row's times are recorded because it is the only row that the deletions below
        // leave.
        String keptIn = ((EditText) three.getChildAt(1).findViewById(R.id.clockinedit)).getText().toString();
        String keptOut = ((EditText) three.getChildAt(1).findViewById(R.id.clockoutedit)).getText().toString();

        // The user deletes the first row, then the last.
        for (int which : new int[] {0, 1}) {
            // Deleting index 0 first shifts the old middle row to index 0 and the added row to
            // index 1, so the second pass with 1 removes the added row.
            three.getChildAt(which).findViewById(R.id.removeLayout).performClick();
            // Each delete asks for confirmation, and the looper is idled so the row is gone before
            // the next index is read.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, three.getChildCount());
        reasonField().setText("Only the afternoon");
        // The day is saved with only the middle row left.
        editor.findViewById(R.id.saveEditedTimesheet).performClick();
        String message = Screens.alertMessage();
        assertTrue(message, message.matches("The timesheet for .* has been saved successfully."));
        // Saving replaces the day's clock rows with the ones sent.
        List<String> left = server.store().all("clockEvents").stream()
                .filter(e -> e.get("employeeId").getAsString().equals("1001") && e.has("source") && e.get("source").getAsString().equals("timesheet"))
                .map(e -> e.get("actionType").getAsString() + " " + e.get("time").getAsString()).collect(Collectors.toList());
        // substring after the first space drops the date, leaving for example "04:30 PM". The list
        // must equal exactly one in and one out event, in that order, so employee 1001 keeps only
        // the middle row's pair among its timesheet-sourced events.
        assertEquals(Arrays.asList("in " + keptIn.substring(keptIn.indexOf(' ') + 1), "out " + keptOut.substring(keptOut.indexOf(' ') + 1)), left);
    }

    /**
     * This is the same Reason search that the add test writes inline.
     */
    private EditText reasonField() {
        return Screens.editTexts(editor.findViewById(R.id.ChaildLayout)).stream()
                .filter(e -> String.valueOf(e.getHint()).startsWith("Reason")).findFirst().get();
    }

    /** The add button beside the "Attendance - Department" title. */
    private static View addButton(View view) {
        // The search is depth first and returns the second child of the first RelativeLayout whose
        // texts begin with Attendance. A leaf view gives null, and null comes back when no child
        // matches.
        if (view instanceof RelativeLayout && Screens.texts(view).startsWith("Attendance")) return ((RelativeLayout) view).getChildAt(1);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = addButton(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void changesTheLastRowAndSaves() throws Exception {
        // This snapshot of every clock event shows later that the save changed the store.
        String before = server.store().all("clockEvents").toString();
        LinearLayout rows = editor.findViewById(R.id.depclockInoutView);
        EditText out = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.clockoutedit);
        String was = out.getText().toString();
        // The new time always differs from the old one: a clock-out such as "... 04:30 PM" becomes
        // 03:45, and one such as "... 05:00 PM" becomes 04:00.
        String newOut = was.contains(" 04:") ? "03:45" : "04:00";
        // Only the first hh:mm run is replaced, so the date, which has slashes, and the AM/PM
        // suffix are kept.
        out.setText(was.replaceFirst("\\d\\d:\\d\\d", newOut));
        EditText reason = Screens.editTexts(editor.findViewById(R.id.ChaildLayout)).stream()
                .filter(e -> String.valueOf(e.getHint()).startsWith("Reason")).findFirst().get();
        reason.setText("Left early");
        editor.findViewById(R.id.saveEditedTimesheet).performClick();
        String message = Screens.alertMessage();
        assertTrue(message, message.matches("The timesheet for .* has been saved successfully."));
        assertNotEquals(before, server.store().all("clockEvents").toString());
        // A timesheet-sourced out event for employee 1001 must start with the new time.
        assertTrue(server.store().all("clockEvents").stream().anyMatch(e -> e.get("employeeId").getAsString().equals("1001")
                && e.get("actionType").getAsString().equals("out") && e.has("source")
                && e.get("source").getAsString().equals("timesheet") && e.get("time").getAsString().startsWith(newOut)));
    }
}
