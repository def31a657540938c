/*
 * Tests of GoalDetailsActivity, which is opened with a goalId and a fixed goalKpiId of 1 through
 * GoalsScreens' open. The tests edit a field, press Update, and check both the shown message and
 * the goal as stored on the server. Reopening the screen shows what it loads back. One test stops
 * the server first and checks that the new-goal and library dialogs still open.
 */
package com.RaldaVex.sutihr.goals;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.goals.GoalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: edit a goal's details and save. */
@RunWith(RobolectricTestRunner.class)
public class EditGoalTest extends GoalsScreens {

    /**
     * goalKpiId is always 1 here, and only goalId varies.
     */
    private GoalDetailsActivity openGoal(int goalId) {
        Bundle extras = new Bundle();
        extras.putInt("goalId", goalId);
        extras.putInt("goalKpiId", 1);
        return open(GoalDetailsActivity.class, extras);
    }

    @Test
    public void savesTheEditedGoal() {
        GoalDetailsActivity details = openGoal(1);
        EditText name = details.findViewById(R.id.goalNameET);
        assertEquals("Ship the mobile release", name.getText().toString());

        name.setText("Ship release 19");
        details.findViewById(R.id.updateGoalBtn).performClick();
        settle();

        assertEquals("Goal updated successfully.", shownMessage());
        synchronized (server.store()) {
            assertEquals("Ship release 19", hrserver.Json.str(server.store().find("goals", "goalId", "1"), "goalName"));
        }
        // A second screen reads the goal back from the server, so the new name is what was stored,
        // not what is still in the field.
        assertEquals("Ship release 19", openGoal(1).<EditText>findViewById(R.id.goalNameET).getText().toString());
    }

    @Test
    public void refusesAStartAfterTheDueDate() {
        GoalDetailsActivity details = openGoal(1);
        details.findViewById(R.id.rangefromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2100, 0, 1) is 1 January 2100, shown as
        // "01/01/2100".
        picker.updateDate(2100, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("01/01/2100", details.<EditText>findViewById(R.id.rangefromDate).getText().toString());

        details.findViewById(R.id.updateGoalBtn).performClick();
        settle();
        // The new start falls after the goal's due date, so Update is refused.
        assertEquals(details.getString(R.string.duedateshouldbeafterstartdate), shownMessage());
        synchronized (server.store()) {
            // The stored start date stays at 01/01/2020, so nothing was saved.
            assertEquals("01/01/2020", hrserver.Json.str(server.store().find("goals", "goalId", "1"), "startsOn"));
        }
    }

    @Test
    public void afterAFailedLoadTheNewGoalAndLibraryButtonsStillOpen() {
        // With the server down the details fail to load, but both goal dialogs must still open.
        server.stop();
        GoalDetailsActivity details = openGoal(1);
        assertEquals(details.getString(R.string.ServiceTemporarilyUnavailable), shownMessage());

        details.findViewById(R.id.addGoal).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btnAddToLibrary).getVisibility());
        details.findViewById(R.id.searchGoal).performClick();
        // The library dialog shows the no-records text instead of an empty list.
        assertEquals(details.getString(R.string.noRecordsInList),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.noDataToDisplayTextView)).getText().toString());
    }
}
