/*
 * Drives the follow-up screens of goal 1 against the server started by the base class. Most tests
 * open a screen with open(), act on its views, wait for requests with settle(), and then check the
 * message of the dialog left showing or the rows and records in server.store(). goal() supplies
 * the extras these screens read, and ok() dismisses the current alert so the next step starts
 * without it. planAMeetingAt() fills the meeting form through time() and the inherited pick().
 * Tests that change the default time zone or the spinner system property restore both in finally
 * blocks.
 */
package com.RaldaVex.sutihr.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.AddMeetingActivity;
import com.RaldaVex.sutihr.activities.MeetingAuditActivity;
import com.RaldaVex.sutihr.fragments.goals.AuditListActivity;
import com.RaldaVex.sutihr.fragments.goals.CommentsListActivity;
import com.RaldaVex.sutihr.fragments.goals.MailLogActivity;
import com.RaldaVex.sutihr.fragments.goals.MeetingsActivity;
import com.RaldaVex.sutihr.fragments.goals.RemindersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.TimeZone;

import hrserver.Json;

/** Job: meetings (cancel, audit log), comments (add, edit), reminders, and the goal's audit and mail logs. */
@RunWith(RobolectricTestRunner.class)
public class GoalFollowUpTest extends GoalsScreens {

    /**
     * Builds the extras for goal 1 with a start and target date; the 2098 days that
     * planAMeetingAt() picks fall between them.
     */
    private static Bundle goal() {
        Bundle extras = new Bundle();
        extras.putInt("goalId", 1);
        extras.putString("startDate", "01/01/2020");
        extras.putString("targetDate", "12/31/2099");
        return extras;
    }

    /**
     * Taps the positive button of the latest dialog and waits again; the cast fails if that dialog
     * is not an AlertDialog, so call it only while a reply alert is showing.
     */
    private void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Counts the rows that the adapter of the ListView with resource id list holds right now.
     */
    private static int rows(android.app.Activity screen, int list) {
        return screen.<ListView>findViewById(list).getAdapter().getCount();
    }

    @Test
    public void addsAndEditsComments() {
        CommentsListActivity comments = open(CommentsListActivity.class, goal());
        comments.<EditText>findViewById(R.id.newComments).setText("Store review passed.");
        comments.findViewById(R.id.save).performClick();
        settle();
        assertEquals("Comment saved successfully.", shownMessage());
        ok();
        ListView list = comments.findViewById(R.id.taskListView);
        // Three rows after one save means the list held two before, and the list refreshed after
        // the alert was dismissed.
        assertEquals(3, list.getAdapter().getCount());

        // Tapping the first row's layout loads that comment into the form, so the next save
        // updates it instead of adding one.
        list.getAdapter().getView(0, null, list).findViewById(R.id.layoutRelative).performClick();
        comments.<EditText>findViewById(R.id.newComments).setText("The beta went very well.");
        comments.findViewById(R.id.save).performClick();
        settle();
        assertEquals("Comment updated successfully.", shownMessage());
        // Holds the store's lock while reading it.
        synchronized (server.store()) {
            // The first row is expected to be goalCommentId 1, so its stored text must now be the
            // edited one.
            assertEquals("The beta went very well.", Json.str(server.store().find("goalComments", "goalCommentId", "1"), "comments"));
        }
    }

    @Test
    public void aCommentAddedAfterAnEditIsANewOne() {
        CommentsListActivity comments = open(CommentsListActivity.class, goal());
        ListView list = comments.findViewById(R.id.taskListView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.layoutRelative).performClick();
        comments.<EditText>findViewById(R.id.newComments).setText("The beta went very well.");
        comments.findViewById(R.id.save).performClick();
        settle();
        // Dismisses the update reply so that the next save starts from the form the edit left
        // behind.
        ok();

        comments.<EditText>findViewById(R.id.newComments).setText("Launch date is set.");
        comments.findViewById(R.id.save).performClick();
        settle();
        assertEquals("Comment saved successfully.", shownMessage());
        synchronized (server.store()) {
            // Still three for goal 1: the edit added no record, and the later save added exactly
            // one.
            assertEquals(3, server.store().where("goalComments", "goalId", "1").size());
            // Comment 1 keeps its edited text, so the second save did not overwrite the comment
            // that was edited before.
            assertEquals("The beta went very well.", Json.str(server.store().find("goalComments", "goalCommentId", "1"), "comments"));
        }
    }

    @Test
    public void savesAReminderOnce() {
        RemindersActivity reminders = open(RemindersActivity.class, goal());
        // Two reminders exist before the save.
        assertEquals(2, rows(reminders, R.id.remidnListView));
        // The reminder value goes into the field with id newComments on this screen.
        reminders.<EditText>findViewById(R.id.newComments).setText("3");
        reminders.findViewById(R.id.save).performClick();
        settle();
        assertEquals("Reminder saved successfully.", shownMessage());
        ok();
        // One more row confirms that the first save was stored.
        assertEquals(3, rows(reminders, R.id.remidnListView));

        // Saving the same value again must be refused rather than stored twice.
        reminders.<EditText>findViewById(R.id.newComments).setText("3");
        reminders.findViewById(R.id.save).performClick();
        settle();
        // Compared with the string resource, which resolves to English because the base class
        // stores that language.
        assertEquals(reminders.getString(R.string.AlreadyReminderConfigured), shownMessage());
    }

    @Test
    public void addsAMeeting() {
        assertEquals("Meeting saved successfully.", planAMeetingAt(20));
        // The meeting list for goal 1 grows from two rows to three.
        assertEquals(3, rows(open(MeetingsActivity.class, goal()), R.id.MettingListView));
        synchronized (server.store()) {
            // Index 2 is the third mail; readsTheGoalsAuditAndMailLogs shows two mails before this
            // one, so the new mail is the meeting's invitation, with its title in the subject.
            assertEquals("Meeting: Launch review", Json.str(server.store().all("goalMails").get(2), "subject"));
        }
    }

    @Test
    public void aMeetingOnALaterDayMayStartEarlierInTheDayThanNow() {
        // Start hour 8 is earlier than the local 9:00 set in planAMeetingAt(), but the day is in
        // 2098, so the time check must not compare the hour alone.
        assertEquals("Meeting saved successfully.", planAMeetingAt(8));
    }

    /** Plans a meeting on 1 June 2098 from startHour to 21:00 where it is 9 in the morning; returns the message shown. */
    private String planAMeetingAt(int startHour) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // selections reported on layout, as on a device
        // Saved here so that the finally block can restore the zone that other tests expect.
        TimeZone zone = TimeZone.getDefault();
        // Finds the offset, in minutes, that makes local time 9:00. The added 36 hours keep the
        // left operand positive, since Java's % keeps the sign of the dividend, and subtracting 12
        // hours puts the result in the range of -720 to 719. For example, at 14:00 UTC (840
        // minutes): (540 − 840 + 2160) % 1440 = 420, and 420 − 720 = −300, which is GMT-05:00, and
        // 14:00 minus 5 hours is 9:00.
        long minutes = (9 * 60 - (System.currentTimeMillis() / 60000) % (24 * 60) + 36 * 60) % (24 * 60) - 12 * 60;
        // Formats the offset as the custom ID that TimeZone.getTimeZone accepts, for example
        // GMT-05:00 for −300 minutes.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        try {
            AddMeetingActivity meeting = open(AddMeetingActivity.class, goal());
            meeting.<EditText>findViewById(R.id.titleET).setText("Launch review");
            meeting.<EditText>findViewById(R.id.locationET).setText("Room 3");
            meeting.<EditText>findViewById(R.id.reminder).setText("1");
            meeting.<EditText>findViewById(R.id.note).setText("Bring the store numbers");
            // Item 0 is "Select", so 1 is the first person who can be invited; settle() lets the
            // spinner report the selection on layout.
            meeting.<Spinner>findViewById(R.id.assigntoSpinner).setSelection(1);
            settle();
            // DatePicker months count from zero, so 5 is June.
            pick(meeting, R.id.startOnDate, 2098, 5, 1);
            pick(meeting, R.id.endsDate, 2098, 5, 1);
            time(meeting, R.id.startTime, startHour);
            // The end time stays at 21:00, so each start hour tried here comes before it.
            time(meeting, R.id.endTime, 21);
            meeting.findViewById(R.id.saveTaskBtn).performClick();
            settle();
            return shownMessage();
        } finally {
            // Cleared and reset even when a step throws, so that later tests get the default
            // spinner behaviour and zone.
            System.clearProperty("robolectric.useRealSpinnerSelection");
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Opens the time picker by tapping the field, sets hour:00 and confirms it, then waits for
     * whatever the form does next.
     */
    private void time(android.app.Activity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0, so the times compared are whole hours.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void cancelsAMeetingAndLogsIt() {
        MeetingsActivity meetings = open(MeetingsActivity.class, goal());
        // Taps the second meeting in the list; the screen answers by starting AddMeetingActivity,
        // which is captured below instead of being launched.
        shadowOf(meetings.<ListView>findViewById(R.id.MettingListView)).performItemClick(1);
        Intent view = shadowOf(meetings).getNextStartedActivity();

        // Opens the form with the extras the list passed, as the real navigation would.
        AddMeetingActivity meeting = open(AddMeetingActivity.class, view.getExtras());
        meeting.findViewById(R.id.cancel).performClick();
        settle();
        assertEquals("Meeting cancelled successfully.", shownMessage());

        Bundle audit = new Bundle();
        // The cancelled meeting is expected to be meeting 2; its audit log must then hold exactly
        // one entry.
        audit.putInt("meetingId", 2);
        assertEquals(1, rows(open(MeetingAuditActivity.class, audit), R.id.taskListView));
    }

    @Test
    public void offersTheOthersToInviteToAMeeting() {
        MeetingsActivity meetings = open(MeetingsActivity.class, goal());
        // Same second meeting as in cancelsAMeetingAndLogsIt; it already has an invitee.
        shadowOf(meetings.<ListView>findViewById(R.id.MettingListView)).performItemClick(1);
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // selections reported on layout, as on a device
        AddMeetingActivity meeting;
        try {
            meeting = open(AddMeetingActivity.class, shadowOf(meetings).getNextStartedActivity().getExtras());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        Spinner assignTo = meeting.findViewById(R.id.assigntoSpinner);
        assertEquals(14, assignTo.getAdapter().getCount()); // "Select" and everyone but Emily Carter, invited already
        assertEquals("Select", assignTo.getAdapter().getItem(0));
        // Checks every entry after "Select", so the invitee must be missing from the whole list
        // and not just from the first position.
        for (int i = 1; i < 14; i++) assertNotEquals("Emily Carter", assignTo.getAdapter().getItem(i));
    }

    @Test
    public void readsTheGoalsAuditAndMailLogs() {
        // Goal 1 starts with two audit entries and two mails.
        assertEquals(2, rows(open(AuditListActivity.class, goal()), R.id.taskListView));
        assertEquals(2, rows(open(MailLogActivity.class, goal()), R.id.taskListView));
    }

    @Test
    public void theAuditLogRotatedWhileItLoadsShowsNothingOnItsClosedWindow() {
        // Stopped before the screen opens, so its first request can only fail.
        server.stop();
        // Holds the AsyncTask background work until runAll(), so the screen's whole lifecycle can
        // finish before the request returns.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Built directly rather than through open(), because open() would wait for the request
        // before the screen could be closed.
        Robolectric.buildActivity(AuditListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AuditListActivity.class).putExtras(goal()))
                .setup().pause().stop().destroy();
        // the request fails only now, after the screen is gone: a device would crash on the alert it shows
        background.runAll();
        // Runs the failure handling that the background task posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // No alert may appear once the screen is destroyed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
