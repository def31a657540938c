/*
 * Tests for browsing goals that drive the screens by hand: a tap records the next Intent on the
 * Robolectric shadow, and the test opens the target activity itself with that Intent's extras.
 * open and the server come from GoalsScreens. The assertions check list headings, row names read
 * through each adapter's getView, and the goalId passed on when a row is tapped.
 */
package com.RaldaVex.sutihr.goals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.EditGoalActivity;
import com.RaldaVex.sutihr.activities.MyGoalsActivity;
import com.RaldaVex.sutihr.fragments.goals.GoalsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: browse my goals (current, past, future) and open one. */
@RunWith(RobolectricTestRunner.class)
public class BrowseGoalsTest extends GoalsScreens {

    @Test
    public void listsCurrentGoalsAndOpensOne() {
        MyGoalsActivity menu = open(MyGoalsActivity.class, null);
        menu.findViewById(R.id.currentGoals).performClick();
        // The started activity is not launched, only recorded, so the test reads its Intent and
        // opens the list itself.
        Intent list = shadowOf(menu).getNextStartedActivity();
        assertEquals("currentGoals", list.getStringExtra("goalType"));

        GoalsListActivity goals = open(GoalsListActivity.class, list.getExtras());
        ListView rows = goals.findViewById(R.id.goalsListView);
        // The heading carries the count of current goals, here two, and row 0 is the first of
        // them.
        assertEquals("Current Goals (2)", ((TextView) goals.findViewById(R.id.goalsHeading)).getText().toString());
        assertEquals("Ship the mobile release", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.goalName)).getText().toString());

        shadowOf(rows).performItemClick(0);
        Intent hub = shadowOf(goals).getNextStartedActivity();
        assertEquals(EditGoalActivity.class.getName(), hub.getComponent().getClassName());
        // Tapping row 0 passes goalId 1, the goal named above.
        assertEquals(1, hub.getIntExtra("goalId", 0));
        // The edit hub only has to open and accept a tap on Add KPI without failing.
        open(EditGoalActivity.class, hub.getExtras()).findViewById(R.id.addKpiLayout).performClick();
    }

    @Test
    public void pastAndFutureGoalsAreKeptApart() {
        Intent past = new Intent();
        past.putExtra("goalType", "pastGoals");
        ListView rows = open(GoalsListActivity.class, past.getExtras()).findViewById(R.id.goalsListView);
        // The past filter yields exactly one row, so past and future goals do not mix into it.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Cut build times", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.goalName)).getText().toString());
        Intent future = new Intent();
        future.putExtra("goalType", "futureGoals");
        rows = open(GoalsListActivity.class, future.getExtras()).findViewById(R.id.goalsListView);
        assertEquals("Plan the next platform", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.goalName)).getText().toString());
    }

    @Test
    public void theCompletedTabOpensTheTappedGoal() {
        Bundle all = new Bundle();
        all.putString("goalType", "All Goals");
        GoalsListActivity goals = open(GoalsListActivity.class, all);
        // The completed tab filters the already loaded list, with no settling step before rows are
        // read.
        goals.findViewById(R.id.completedGoalsLayout).performClick();
        ListView rows = goals.findViewById(R.id.goalsListView);
        assertEquals("Cut build times", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.goalName)).getText().toString());

        shadowOf(rows).performItemClick(0);
        // Completed row 0, "Cut build times", opens goalId 3, the same goal the past list showed.
        assertEquals(3, shadowOf(goals).getNextStartedActivity().getIntExtra("goalId", 0));
    }
}
