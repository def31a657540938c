/*
 * Covers rating a goal's metrics and a KPI, and updating the goal's target and achieved value.
 * rate() taps a choice in the rating picker and returns the reply's message after confirming it,
 * and the tests check that message, the shown text, or the values in the store. The last two tests
 * change the store under the open screen to check how unrated stars and a goal deleted meanwhile
 * are shown.
 */
package com.RaldaVex.sutihr.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.MetricsActivity;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hrserver.Json;

/** Job: rate metrics and KPIs. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest extends GoalsScreens {

    /** Taps the choice in the rating picker, then OK on the reply. */
    private String rate(String choice) {
        // The choices are TextViews inside the picker dialog's goalLayout.
        LinearLayout choices = ShadowDialog.getLatestDialog().findViewById(R.id.goalLayout);
        for (int i = 0; i < choices.getChildCount(); i++) {
            // Every child whose text equals choice is tapped; if none matches, nothing is tapped
            // and the message read below is whatever the latest dialog shows.
            if (choices.getChildAt(i) instanceof TextView && ((TextView) choices.getChildAt(i)).getText().toString().equals(choice)) {
                choices.getChildAt(i).performClick();
            }
        }
        settle();
        // Read before OK is tapped, while the reply is still the latest dialog; returns "" if it
        // has no message view.
        String message = shownMessage();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return message;
    }

    @Test
    public void ratesAGoalsMetricsAndAKpi() {
        Bundle goal = new Bundle();
        goal.putInt("goalId", 2);
        goal.putBoolean("editKpi", true);
        MetricsActivity metrics = open(MetricsActivity.class, goal);
        metrics.findViewById(R.id.layoutEmployee).performClick();
        settle();
        // Compared with the string resource, which is English because of the language the base
        // class stores.
        assertEquals(metrics.getString(R.string.MetricdetailsupdatedSuccessfully), rate("Excellent"));
        // Excellent is shown as 5.
        assertEquals(" :  5", metrics.<TextView>findViewById(R.id.txtEmployee).getText().toString());

        Bundle kpis = new Bundle();
        kpis.putInt("goalId", 1);
        kpis.putBoolean("editKpi", true);
        KpiListActivity list = open(KpiListActivity.class, kpis);
        ListView rows = list.findViewById(R.id.kpiListView);
        // The second KPI row is goalKpiId 2, whose stored rating is checked below.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.layoutEmployee).performClick();
        settle();
        assertEquals("Rating updated successfully.", rate("Good"));
        synchronized (server.store()) {
            // Good is stored as 3.
            assertEquals("3", Json.str(server.store().find("goalKpis", "goalKpiId", "2"), "ratingEmpValue"));
        }
    }

    @Test
    public void measuresTheAchievedValueAgainstANewTarget() {
        Bundle goal = new Bundle();
        goal.putInt("goalId", 2);
        goal.putBoolean("editKpi", true);
        MetricsActivity metrics = open(MetricsActivity.class, goal);
        // loaded with target 2 and 1 achieved; the target is raised before the achieved value is typed
        metrics.<EditText>findViewById(R.id.editTarget).setText("4");
        // The id is spelt editAchivetarget in the layout.
        metrics.<EditText>findViewById(R.id.editAchivetarget).setText("3");
        metrics.findViewById(R.id.btnUpdate).performClick();
        settle();
        assertEquals("Metrics updated successfully.", shownMessage());
        synchronized (server.store()) {
            assertEquals("4", Json.str(server.store().find("goals", "goalId", "2"), "targetValue"));
            assertEquals("3", Json.str(server.store().find("goals", "goalId", "2"), "actualTargetValue"));
            // Progress is measured against the new target: 3 of 4 is 75, while against the loaded
            // target of 2 it would be 150.
            assertEquals("75", Json.str(server.store().find("goals", "goalId", "2"), "progress"));
        }
    }

    @Test
    public void showsAStarGoalTheEmployeeHasNotRatedYet() {
        synchronized (server.store()) { // "Grow the team": rated 3 by the manager, not yet by the employee
            // Switches goal 2 to the Star format in the store before the screen loads it.
            server.store().find("goals", "goalId", "2").addProperty("scoreScaleFormat", "Star");
        }
        Bundle goal = new Bundle();
        goal.putInt("goalId", 2);
        goal.putBoolean("editKpi", true);
        MetricsActivity metrics = open(MetricsActivity.class, goal);
        assertEquals(3f, metrics.<RatingBar>findViewById(R.id.ratingManager).getRating(), 0f);
        // An employee who has not rated yet shows zero stars.
        assertEquals(0f, metrics.<RatingBar>findViewById(R.id.ratingEmployee).getRating(), 0f);
    }

    @Test
    public void aRefusedMetricsSaveStaysOffTheFinishStep() {
        Bundle goal = new Bundle(); // as KpiListActivity's Continue opens it
        goal.putInt("goalId", 2);
        goal.putBoolean("NewMetrics", true);
        MetricsActivity metrics = open(MetricsActivity.class, goal);
        // Fills what the save needs: private visibility and a measurement.
        metrics.<RadioButton>findViewById(R.id.privateRB).setChecked(true);
        metrics.<EditText>findViewById(R.id.editMessarment).setText("Weekly one-to-ones held");
        synchronized (server.store()) { // the goal is deleted on the web meanwhile
            // Deleted under the store's lock after the screen has loaded, so the save reaches a
            // server that no longer has goal 2.
            server.store().collection("goals").remove(server.store().find("goals", "goalId", "2"));
        }
        metrics.findViewById(R.id.btnUpdate).performClick();
        settle();
        assertEquals("The goal was not found.", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After OK the screen must not start the next step of the wizard.
        assertNull(shadowOf(metrics).getNextStartedActivity());
    }
}
