/*
 * Tests of the goal wizard screens: CreateGoalActivity, KpiListActivity, MetricsActivity and
 * FinishGoalActivity. Each step is opened with the extras of the Intent the step before it
 * recorded, so the new goal's id is carried from one screen to the next as in the app. After a
 * save, the test runs the inherited settle step, reads the shown message, presses the dialog's
 * positive button, and only then looks for the next started activity. Other tests stop the server
 * or change the store between filling and saving, and check that the wizard shows the message and
 * does not move on.
 */
package com.RaldaVex.sutihr.goals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.CreateGoalActivity;
import com.RaldaVex.sutihr.activities.FinishGoalActivity;
import com.RaldaVex.sutihr.activities.MetricsActivity;
import com.RaldaVex.sutihr.activities.MyGoalsActivity;
import com.RaldaVex.sutihr.fragments.goals.GoalsListActivity;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** Job: create a goal through the wizard (goal, KPIs, metrics, finish) and see it in my list. */
@RunWith(RobolectricTestRunner.class)
public class CreateGoalTest extends GoalsScreens {

    /**
     * The CreateGoal flag opens an empty wizard for a new goal, unlike the onPrevious bundle
     * further down, which reloads an existing one.
     */
    private CreateGoalActivity openWizard() {
        Bundle extras = new Bundle();
        extras.putBoolean("CreateGoal", true);
        return open(CreateGoalActivity.class, extras);
    }

    @Test
    public void createsAGoalAndFindsItInMyList() {
        CreateGoalActivity wizard = openWizard();
        wizard.<EditText>findViewById(R.id.goalNameET).setText("Mentor a new hire");
        // A 2024 start and a 2098 due date keep the due date after the start, so the save passes
        // the date check.
        pick(wizard, R.id.rangefromDate, 2024, 5, 1);
        pick(wizard, R.id.rangeToDate, 2098, 5, 1);
        wizard.findViewById(R.id.saveGoalBtn).performClick();
        settle();
        // The KPI step starts only after this success dialog is confirmed, so no Intent is
        // expected before the press.
        assertEquals("Goal saved successfully.", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent kpis = shadowOf(wizard).getNextStartedActivity();
        assertEquals(KpiListActivity.class.getName(), kpis.getComponent().getClassName());
        int goalId = kpis.getIntExtra("newGoalId", 0);
        // The new goal gets id 6, and the store checks after the metrics step look up that same
        // id.
        assertEquals(6, goalId);

        KpiListActivity step2 = open(KpiListActivity.class, kpis.getExtras());
        // Switching KPIs off asks for confirmation, and the store later shows isKpiRequired as
        // "N".
        step2.<SwitchCompat>findViewById(R.id.swOnOff).setChecked(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        step2.findViewById(R.id.continueButton).performClick();
        Intent metrics = shadowOf(step2).getNextStartedActivity();

        MetricsActivity step3 = open(MetricsActivity.class, metrics.getExtras());
        // The visibility choice and the measurement text are sent by Update, and the text is
        // stored under aquantifiableMeasurement.
        step3.<RadioButton>findViewById(R.id.privateRB).setChecked(true);
        step3.<EditText>findViewById(R.id.editMessarment).setText("Weekly one-to-ones held");
        step3.findViewById(R.id.btnUpdate).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent finish = shadowOf(step3).getNextStartedActivity();
        // The finish step must receive the same goal id that step one produced.
        assertEquals(goalId, finish.getIntExtra("goalId", 0));
        synchronized (server.store()) {
            assertEquals("N", hrserver.Json.str(server.store().find("goals", "goalId", "6"), "isKpiRequired"));
            assertEquals("Weekly one-to-ones held", hrserver.Json.str(server.store().find("goals", "goalId", "6"), "aquantifiableMeasurement"));
        }

        FinishGoalActivity last = open(FinishGoalActivity.class, finish.getExtras());
        assertEquals("Mentor a new hire", last.<TextView>findViewById(R.id.txtGoalName).getText().toString());
        last.findViewById(R.id.btnFinish).performClick();
        // Finish leads back to the goals menu.
        assertEquals(MyGoalsActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());

        Bundle all = new Bundle();
        all.putString("goalType", "All Goals");
        ListView rows = open(GoalsListActivity.class, all).findViewById(R.id.goalsListView);
        // The new goal appears as the fifth and last row of All Goals.
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("Mentor a new hire", ((TextView) rows.getAdapter().getView(4, null, rows).findViewById(R.id.goalName)).getText().toString());
    }

    @Test
    public void aWidenedLibrarySearchShowsTheGoalsAgain() {
        CreateGoalActivity wizard = openWizard();
        wizard.findViewById(R.id.searchGoal).performClick();
        Dialog library = ShadowDialog.getLatestDialog();
        ListView goals = library.findViewById(R.id.listViewlookup);
        // The library opens with two goals, and "Reduce" narrows it to one. Searching again with
        // an empty box has to bring both back rather than keep the narrowed list.
        assertEquals(2, goals.getAdapter().getCount());

        library.<EditText>findViewById(R.id.editSearch).setText("Reduce");
        library.findViewById(R.id.imgSearch).performClick();
        settle();
        assertEquals(1, goals.getAdapter().getCount());
        library.<EditText>findViewById(R.id.editSearch).setText("");
        library.findViewById(R.id.imgSearch).performClick();
        settle();
        assertEquals(2, goals.getAdapter().getCount());
    }

    @Test
    public void aDueDateBeforeTheStartIsRefusedOnAnyDeviceLanguage() throws Exception {
        // The unit's month-name format and a German default locale make the dates display with
        // locale-dependent month names, and the refusal must still come from comparing the dates.
        // Sign-in happens after the change so the session gets the new format.
        synchronized (server.store()) { // the unit shows month names
            server.store().unit("1").addProperty("dateFormat", "dd-MMM-yyyy");
        }
        SignedIn.as(server, "michael", "michael123");
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            CreateGoalActivity wizard = openWizard();
            wizard.<EditText>findViewById(R.id.goalNameET).setText("Mentor a new hire");
            pick(wizard, R.id.rangefromDate, 2098, 4, 1);
            // The start is set later than the due date, so the save must be refused with the app's
            // own message.
            pick(wizard, R.id.rangeToDate, 2024, 4, 1);
            wizard.findViewById(R.id.saveGoalBtn).performClick();
            settle();
            assertEquals(wizard.getString(R.string.DuebyshouldbegreaterthanStartson), shownMessage());
        } finally {
            // The default locale is restored even when an assertion fails, so later tests keep
            // theirs.
            Locale.setDefault(before);
        }
    }

    @Test
    public void theGoalLinksOpenAfterTheFormFailedToLoad() {
        // With the server stopped the form's load fails. The new-goal and library links must still
        // open, with Add to Library hidden and the library showing its empty view.
        server.stop();
        CreateGoalActivity wizard = openWizard();
        assertEquals(wizard.getString(R.string.ServiceTemporarilyUnavailable), shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        wizard.findViewById(R.id.addGoal).performClick();
        Dialog newGoal = ShadowDialog.getLatestDialog();
        assertTrue(newGoal.isShowing());
        assertEquals(View.GONE, newGoal.findViewById(R.id.btnAddToLibrary).getVisibility());
        newGoal.dismiss();

        wizard.findViewById(R.id.searchGoal).performClick();
        Dialog library = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, library.findViewById(R.id.noDataToDisplayTextView).getVisibility());
    }

    @Test
    public void theLastStepGoesBackToTheKpisWhenTheGoalDidNotLoad() {
        // The finish step's load fails the same way, and Previous must still lead back to the KPI
        // list.
        server.stop();
        Bundle goal = new Bundle();
        goal.putInt("goalId", 1);
        FinishGoalActivity last = open(FinishGoalActivity.class, goal);
        assertEquals(last.getString(R.string.ServiceTemporarilyUnavailable), shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        last.findViewById(R.id.btnprevious).performClick();
        assertEquals(KpiListActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGoalNeedsAName() {
        CreateGoalActivity wizard = openWizard();
        // With no name the refusal appears without a settle step, before any request is made.
        wizard.findViewById(R.id.saveGoalBtn).performClick();
        assertEquals(wizard.getString(R.string.GoalNameisrequired), shownMessage());
    }

    @Test
    public void aRefusedSaveStaysOffTheKpis() {
        CreateGoalActivity wizard = openWizard();
        wizard.<EditText>findViewById(R.id.goalNameET).setText("Mentor a new hire");
        pick(wizard, R.id.rangefromDate, 2024, 5, 1);
        pick(wizard, R.id.rangeToDate, 2098, 5, 1);
        synchronized (server.store()) { // the employee is removed on the web meanwhile
            // Removing the signed-in employee between filling and saving makes the server refuse
            // with a session message. A null next activity after the OK press shows the wizard
            // stayed off the KPI step.
            server.store().collection("employees").remove(server.store().employee("1002"));
        }
        wizard.findViewById(R.id.saveGoalBtn).performClick();
        settle();
        assertEquals("Your session has expired. Please sign in again.", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(shadowOf(wizard).getNextStartedActivity());
    }

    @Test
    public void aRefusedUpdateStaysOffTheKpis() {
        // onPrevious with goalId 1 reloads that goal into the form, which the name check confirms
        // before the goal is deleted.
        Bundle back = new Bundle(); // Previous on the KPI list
        back.putInt("goalId", 1);
        back.putBoolean("onPrevious", true);
        back.putString("IsKPIRequired", "Y");
        CreateGoalActivity wizard = open(CreateGoalActivity.class, back);
        assertEquals("Ship the mobile release", wizard.<EditText>findViewById(R.id.goalNameET).getText().toString());
        synchronized (server.store()) { // the goal is deleted on the web meanwhile
            server.store().collection("goals").remove(server.store().find("goals", "goalId", "1"));
        }
        wizard.findViewById(R.id.saveGoalBtn).performClick();
        settle();
        // The message comes from the server, and again no next activity is started after it is
        // confirmed.
        assertEquals("The goal was not found.", shownMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(shadowOf(wizard).getNextStartedActivity());
    }
}
