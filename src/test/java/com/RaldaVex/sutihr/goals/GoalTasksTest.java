/*
 * Covers the tasks of goal 1: adding a task through the list and form and reading its audit log,
 * and saving an existing task after the server has lost it. Each test opens screens with the
 * inherited open(), fills fields, waits with settle(), and checks the shown message, the list
 * rows, or the store. The spinner system property is set before each test and cleared after it, so
 * the form's assign-to spinner behaves the same way in every test.
 */
package com.RaldaVex.sutihr.goals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.TaskAuditActivity;
import com.RaldaVex.sutihr.fragments.goals.AddTaskActivity;
import com.RaldaVex.sutihr.fragments.goals.TaskListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: add and view a goal's tasks, with their audit log. */
@RunWith(RobolectricTestRunner.class)
public class GoalTasksTest extends GoalsScreens {

    // Spinners report a selection when laid out, as on a device (Robolectric's default reports it
    // at once, so the form's "back to Select" in its listener would recurse).
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * The only extra the task screens need here is the goal id.
     */
    private static Bundle goal(int goalId) {
        Bundle extras = new Bundle();
        extras.putInt("goalId", goalId);
        return extras;
    }

    @Test
    public void addsATaskAndReadsItsAuditLog() {
        TaskListActivity tasks = open(TaskListActivity.class, goal(1));
        // Tapping the add area starts AddTaskActivity; the intent is captured so that its extras
        // can be reused.
        tasks.findViewById(R.id.addTaskLayout).performClick();
        Intent add = shadowOf(tasks).getNextStartedActivity();

        AddTaskActivity form = open(AddTaskActivity.class, add.getExtras());
        form.<EditText>findViewById(R.id.taskNameET).setText("Record the demo");
        // Item 1 is the first assignee after "Select"; settle() lets the selection be reported on
        // layout.
        form.<Spinner>findViewById(R.id.assigntoSpinner).setSelection(1);
        settle();
        // Zero-based month: both days are in June, and the start comes before the due date.
        pick(form, R.id.startOn, 2024, 5, 1);
        pick(form, R.id.dueOn, 2098, 5, 1);
        form.findViewById(R.id.saveTaskBtn).performClick();
        settle();
        assertEquals("Task saved successfully.", shownMessage());

        // Reopened so that the list loads from the server again instead of reusing the old
        // adapter.
        ListView rows = open(TaskListActivity.class, goal(1)).findViewById(R.id.taskListView);
        assertEquals(3, rows.getAdapter().getCount());
        // The new task is the last of three rows; its label has the " :  " prefix that the row
        // puts before the name.
        assertEquals(" :  Record the demo", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.taskName)).getText().toString());

        Bundle audit = new Bundle();
        // Task 1's audit log is expected to hold two entries.
        audit.putInt("taskId", 1);
        ListView log = open(TaskAuditActivity.class, audit).findViewById(R.id.taskListView);
        assertEquals(2, log.getAdapter().getCount());
    }

    @Test
    public void aRefusedTaskUpdateShowsTheServersMessage() {
        Bundle view = goal(1);
        view.putInt("taskId", 2);
        // ViewTask with taskId 2 opens the existing task, so Save sends an update.
        view.putBoolean("ViewTask", true);
        AddTaskActivity form = open(AddTaskActivity.class, view);
        assertEquals("Write the release notes", form.<EditText>findViewById(R.id.taskNameET).getText().toString());
        synchronized (server.store()) { // someone deletes the task meanwhile
            // Removed under the store's lock after the form has loaded, so the update reaches a
            // server that no longer has the task.
            server.store().collection("goalTasks").remove(server.store().find("goalTasks", "taskId", "2"));
        }

        form.findViewById(R.id.saveTaskBtn).performClick();
        settle();
        // The form must show the server's own text, not a generic error.
        assertEquals("The task was not found.", shownMessage());
    }
}
