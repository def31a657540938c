package com.RaldaVex.sutihr.recruiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.InterviewFeedbackListActivity;
import com.RaldaVex.sutihr.activities.ScheduleInterviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scheduling an interview, opened from the shortlist's row menu with the extras it puts. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleInterviewActivityTest extends RecruitingScreens {

    /** Ticks a member in a chip view's search list, as the user does after tapping its search box. */
    private static void pick(View chipView, String member) {
        ListView members = chipView.findViewById(R.id.lvList);
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            CheckBox box = (CheckBox) ((android.view.ViewGroup) members.getAdapter().getView(i, null, members)).getChildAt(0);
            if (box.getText().toString().equals(member)) box.setChecked(true);
        }
        settle();
    }

    private static void choose(View screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        settle();
    }

    /** Adds Grace Lee (EXT-3, America/New_York) as an external panel member through the add dialog. */
    private static void addGraceLee(ScheduleInterviewActivity schedule) {
        click(schedule.findViewById(R.id.addExternalPanelMember));
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.code)).setText("EXT-3");
        ((EditText) add.findViewById(R.id.firstName)).setText("Grace");
        ((EditText) add.findViewById(R.id.lastName)).setText("Lee");
        ((EditText) add.findViewById(R.id.emailId)).setText("grace.lee@partner.example");
        choose(add.getWindow().getDecorView(), R.id.timeZoneSpinner, 2); // America/New_York
        click(add.findViewById(R.id.savebtn));
    }

    /**
     * Sets a row of the extra internal panel to position in its department (line 0) or employee (line 1) spinner.
     * The two-argument setSelection reports the change once, at layout, as a device does.
     */
    private static void pickInRow(View row, int line, int position) {
        ViewGroup lines = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        ((Spinner) ((ViewGroup) lines.getChildAt(line)).getChildAt(1)).setSelection(position, false);
        settle();
    }

    /** Adds a row to the extra internal panel and picks its department and employee (0 leaves "Select"). */
    private static View addPanelRow(ScheduleInterviewActivity schedule, int department, int employee) {
        click(schedule.findViewById(R.id.addInternalPanelMember));
        ViewGroup rows = schedule.findViewById(R.id.addInternalPanelMembersLT);
        View row = rows.getChildAt(rows.getChildCount() - 1);
        pickInRow(row, 0, department);
        pickInRow(row, 1, employee);
        return row;
    }

    /** Schedules the filled-in interview and returns the internal panel the server stored. */
    private String scheduledInternalPanel(ScheduleInterviewActivity schedule) {
        click(schedule.findViewById(R.id.schedulebtn));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        synchronized (server.store()) {
            return server.store().find("interviewSchedules", "scheduleId", "3").get("interviewPanelMembers").toString();
        }
    }

    /** Opens the screen for Priya Nair and fills in an HR video interview on 12/18/2026 with Michael Brown on the panel. */
    private ScheduleInterviewActivity openFilledIn() {
        Intent intent = new Intent(context, ScheduleInterviewActivity.class).putExtra("resumeId", "9004").putExtra("selectionProcessId", "71")
                .putExtra("requisitionId", "501").putExtra("name", "Priya Nair").putExtra("emailId", "priya.nair@mail.example");
        ScheduleInterviewActivity schedule = Robolectric.buildActivity(ScheduleInterviewActivity.class, intent).setup().get();
        settle();
        View screen = schedule.getWindow().getDecorView();
        ((EditText) schedule.findViewById(R.id.interviewDate)).setText("12/18/2026");
        ((EditText) schedule.findViewById(R.id.interviewTime)).setText("10:30 AM");
        choose(screen, R.id.interview, 1);          // HR Interview
        choose(screen, R.id.interviewType, 3);      // Video
        choose(screen, R.id.interViewPanelSpinner, 1); // Engineering Panel
        pick(schedule.findViewById(R.id.internalPanelMembersChipView), "Michael Brown");
        return schedule;
    }

    @Test
    public void schedulesAnInterviewThatThePanelMemberThenFinds() {
        ScheduleInterviewActivity schedule = openFilledIn();
        View screen = schedule.getWindow().getDecorView();

        addGraceLee(schedule);
        assertEquals("Grace Lee has been added as an external panel member.", message(alert()));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        pick(schedule.findViewById(R.id.externalPanelMembersChipView), "Grace Lee");

        click(schedule.findViewById(R.id.sendEmailNotificationCheckBox)); // the mail preview
        assertEquals("Interview invitation: Android Developer", text(screen, R.id.subject));
        assertTrue(text(screen, R.id.mail).contains("HR Interview for Android Developer on 12/18/2026 at 10:30 AM"));

        click(schedule.findViewById(R.id.schedulebtn));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("The interview with Priya Nair has been scheduled for 12/18/2026 10:30 AM.", message(alert()));
        synchronized (server.store()) {
            assertEquals("Interview invitation: Android Developer", server.store().find("outbox", "to", "priya.nair@mail.example").get("subject").getAsString());
            assertEquals("[\"3\"]", server.store().find("interviewSchedules", "scheduleId", "3").get("externalPanelMembers").toString());
        }

        InterviewFeedbackListActivity feedback = Robolectric.buildActivity(InterviewFeedbackListActivity.class,
                new Intent(context, InterviewFeedbackListActivity.class)).setup().get();
        settle();
        View scheduled = row(feedback.findViewById(R.id.interviewfeedbacklist), 2);
        assertEquals("Priya Nair - HR Interview", text(scheduled, R.id.name));
        assertEquals("12/18/2026 10:30 AM", text(scheduled, R.id.scheduledDate));
    }

    @Test
    public void schedulesWithTheCommentsWhenTheCandidateIsNotMailed() {
        ScheduleInterviewActivity schedule = openFilledIn();
        ((EditText) schedule.findViewById(R.id.comments)).setText("Bring the portfolio");

        click(schedule.findViewById(R.id.schedulebtn)); // the mail box never ticked
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("The interview with Priya Nair has been scheduled for 12/18/2026 10:30 AM.", message(alert()));
        synchronized (server.store()) {
            assertEquals("Bring the portfolio", server.store().find("interviewSchedules", "scheduleId", "3").get("comments").getAsString());
        }
    }

    @Test
    public void takesEachPanelRowsEmployeeFromItsOwnDepartment() {
        ScheduleInterviewActivity schedule = openFilledIn();
        View engineering = addPanelRow(schedule, 1, 0); // Engineering, employee still "Select"
        addPanelRow(schedule, 2, 1);                     // Human Resources: Hannah Lee
        pickInRow(engineering, 1, 4);                    // Oscar Diaz

        assertEquals("[\"1002\",\"1004\",\"1003\"]", scheduledInternalPanel(schedule));
    }

    @Test
    public void keepsThePanelRowsInStepWhenRowsAreDeleted() {
        ScheduleInterviewActivity schedule = openFilledIn();
        addPanelRow(schedule, 0, 0);                       // left at "Select"
        View engineering = addPanelRow(schedule, 1, 3);    // Engineering: Nina Patel
        View unused = addPanelRow(schedule, 0, 0);
        View hr = addPanelRow(schedule, 2, 1);             // Human Resources: Hannah Lee
        click(((ViewGroup) unused).getChildAt(1));         // the row's delete icon
        click(((ViewGroup) hr).getChildAt(1));
        pickInRow(engineering, 1, 4);                      // Oscar Diaz instead

        assertEquals("[\"1002\",\"1004\"]", scheduledInternalPanel(schedule));
    }

    @Test
    public void listsANewExternalMemberForAUserInAnotherLanguage() {
        context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("Language", "Spanish").commit();
        ScheduleInterviewActivity schedule = openFilledIn();

        addGraceLee(schedule);
        assertEquals("Grace Lee has been added as an external panel member.", message(alert())); // untranslated: no DeepL here
        press(alert(), AlertDialog.BUTTON_POSITIVE);

        ListView members = schedule.findViewById(R.id.externalPanelMembersChipView).findViewById(R.id.lvList);
        assertNotNull(withText(row(members, 1), "Grace Lee")); // between Anna Berg and Robert Hayes
    }

    @Test
    public void showsEachPanelRowOneSelectAboveTheDepartmentsEmployees() {
        ScheduleInterviewActivity schedule = openFilledIn();
        View first = addPanelRow(schedule, 1, 4);          // Engineering: Oscar Diaz
        addPanelRow(schedule, 1, 0);                       // Engineering again in another row

        Spinner employees = (Spinner) ((ViewGroup) ((ViewGroup) ((ViewGroup) first).getChildAt(0)).getChildAt(1)).getChildAt(1);
        assertEquals(5, employees.getAdapter().getCount()); // "Select" and the four engineers
    }
}
