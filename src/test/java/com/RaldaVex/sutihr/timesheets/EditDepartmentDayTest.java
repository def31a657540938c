package com.RaldaVex.sutihr.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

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

import hrserver.HrServer;

/** Job 2 with the department clock type: a day's in/out rows by department and job; clearing needs a reason. */
@RunWith(RobolectricTestRunner.class)
public class EditDepartmentDayTest {
    private HrServer server;
    private EditDepartmentOrProjectTimesheetActivity editor;

    @Before
    public void openFirstDay() throws Exception {
        server = HrServer.start(0);
        JsonObject user = server.store().user("emily");
        if (!user.has("loginFlags")) user.add("loginFlags", new JsonObject());
        user.getAsJsonObject("loginFlags").addProperty("clockInoutType", "clockinoutwithdepartment");
        Screens.signIn(server, "emily", "emily123");
        Screens.Host host = Screens.host(new TimeSheetFragment());
        ListView list = host.findViewById(R.id.timesheet_lv);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(EditDepartmentOrProjectTimesheetActivity.class.getName(), next.getComponent().getClassName());
        editor = Robolectric.buildActivity(EditDepartmentOrProjectTimesheetActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 2000;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheRowsByDepartmentAndJobAndClearingNeedsAReason() throws Exception {
        String shown = Screens.texts(editor.findViewById(R.id.scrollViewEditTimeSheet)).replaceAll("\n+", "\n");
        assertTrue(shown, shown.startsWith("Attendance - Department\nDepartment*\nEngineering\nDevelopment\nJob Category*\n"));
        assertEquals(2, shown.split("Job Category\\*").length - 1);
        editor.findViewById(R.id.clearTimesheet).performClick();
        assertEquals("Reason is required", Screens.alertMessage());
    }

    @Test
    public void changesTheLastRowAndSaves() throws Exception {
        String before = server.store().all("clockEvents").toString();
        LinearLayout rows = editor.findViewById(R.id.depclockInoutView);
        EditText out = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.clockoutedit);
        String was = out.getText().toString();
        String newOut = was.contains(" 04:") ? "03:45" : "04:00";
        out.setText(was.replaceFirst("\\d\\d:\\d\\d", newOut));
        EditText reason = Screens.editTexts(editor.findViewById(R.id.ChaildLayout)).stream()
                .filter(e -> String.valueOf(e.getHint()).startsWith("Reason")).findFirst().get();
        reason.setText("Left early");
        editor.findViewById(R.id.saveEditedTimesheet).performClick();
        String message = Screens.alertMessage();
        assertTrue(message, message.matches("The timesheet for .* has been saved successfully."));
        assertNotEquals(before, server.store().all("clockEvents").toString());
        assertTrue(server.store().all("clockEvents").stream().anyMatch(e -> e.get("employeeId").getAsString().equals("1001")
                && e.get("actionType").getAsString().equals("out") && e.has("source")
                && e.get("source").getAsString().equals("timesheet") && e.get("time").getAsString().startsWith(newOut)));
    }
}
