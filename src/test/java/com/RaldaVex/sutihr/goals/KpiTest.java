/*
 * Exercises KPIs on goals 1 and 4. The tests add KPIs through the library lookup or the new-KPI
 * popup, edit and delete them, fill score ranges, and check audit logs, permissions, the wizard's
 * switch, and star ratings. openKpis() and addKpi() build the extras each screen reads and walk
 * the form, and each test then checks the shown message, the list rows, or the store. Dates go
 * through the inherited pick(), whose months count from zero.
 */
package com.RaldaVex.sutihr.goals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.AddKPIActivity;
import com.RaldaVex.sutihr.activities.KpiAuditActivity;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: add, edit and delete a KPI; see its audit log. */
@RunWith(RobolectricTestRunner.class)
public class KpiTest extends GoalsScreens {

    /**
     * Opens the KPI list as its owner with KPI permission set to Y and editing on;
     * withoutTheRightAGoalWithNoKpisOffersNoAdding changes exactly these extras.
     */
    private KpiListActivity openKpis(int goalId) {
        Bundle extras = new Bundle();
        extras.putInt("goalId", goalId);
        extras.putInt("goalKpiId", 1);
        extras.putString("belongs", "1002");
        extras.putString("goalOwner", "1002");
        extras.putString("isEmpKpiPermission", "Y");
        extras.putBoolean("editKpi", true);
        return open(KpiListActivity.class, extras);
    }

    /**
     * Adds a KPI to goal 1 by picking row libraryRow from the lookup dialog and setting the
     * weightage. It then picks a June start and due date and saves, returning the form with the
     * reply dialog still showing.
     */
    private AddKPIActivity addKpi(int libraryRow, String weightage) {
        Bundle extras = new Bundle();
        extras.putInt("goalId", 1);
        extras.putInt("goalKpiId", 1);
        extras.putBoolean("addkpi", true);
        AddKPIActivity form = open(AddKPIActivity.class, extras);
        form.findViewById(R.id.searchGoal).performClick();
        // The lookup opens as a dialog; its list is read from that dialog, not from the form.
        ListView library = ShadowDialog.getLatestDialog().findViewById(R.id.listViewlookup);
        library.getAdapter().getView(libraryRow, null, library).performClick();
        form.<EditText>findViewById(R.id.editWeightage).setText(weightage);
        pick(form, R.id.startOn, 2024, 5, 1);
        pick(form, R.id.dueOn, 2098, 5, 1);
        form.findViewById(R.id.addKpSaveBtn).performClick();
        settle();
        return form;
    }

    /**
     * Renders the row at position and returns the text of its TextView field.
     */
    private static String row(ListView rows, int position, int field) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(field)).getText().toString();
    }

    @Test
    public void addsDeletesAndAuditsKpis() {
        // Library row 3 becomes "Store rating", checked below in the third list row.
        addKpi(3, "10");
        assertEquals("KPI saved successfully.", shownMessage());

        KpiListActivity kpis = openKpis(1);
        ListView rows = kpis.findViewById(R.id.kpiListView);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("Store rating", row(rows, 2, R.id.kpiName));
        // The new KPI is assigned to the signed-in user.
        assertEquals("Michael Brown", row(rows, 2, R.id.txtAssignTo));

        // The close icon of the new row asks for confirmation; the positive button confirms the
        // delete.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.imgClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("KPI deleted successfully.", shownMessage());
        synchronized (server.store()) {
            // Back to the two KPIs that goal 1 started with.
            assertEquals(2, server.store().where("goalKpis", "goalId", "1").size());
        }

        // The audit icon of the first row starts KpiAuditActivity; its extras are passed on
        // through open().
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.audit).performClick();
        Intent audit = shadowOf(kpis).getNextStartedActivity();
        ListView log = open(KpiAuditActivity.class, audit.getExtras()).findViewById(R.id.taskListView);
        assertEquals(2, log.getAdapter().getCount());
    }

    @Test
    public void editsAKpi() {
        Bundle extras = new Bundle();
        extras.putInt("goalKpiId", 1);
        extras.putInt("goalId", 1);
        extras.putInt("kpiId", 1);
        extras.putBoolean("isFromKpi", true);
        // isFromKpi with kpiId 1 loads the existing KPI, so the update button is used instead of
        // the add button.
        AddKPIActivity form = open(AddKPIActivity.class, extras);
        assertEquals("Crash-free sessions", form.<EditText>findViewById(R.id.goalNameET).getText().toString());
        form.<EditText>findViewById(R.id.editWeightage).setText("50");
        form.findViewById(R.id.updateGoalBtn).performClick();
        settle();
        assertEquals("KPI updated successfully.", shownMessage());
        synchronized (server.store()) {
            // The store keeps the weightage as the text "50".
            assertEquals("50", hrserver.Json.str(server.store().find("goalKpis", "goalKpiId", "1"), "kpiWeightage"));
        }
    }

    @Test
    public void opensAKpiWithADecimalTarget() {
        Bundle extras = new Bundle();
        extras.putInt("goalKpiId", 2);
        extras.putInt("goalId", 1);
        extras.putInt("kpiId", 2);
        extras.putBoolean("isFromKpi", true);
        AddKPIActivity form = open(AddKPIActivity.class, extras); // "Store rating", target 4.5
        assertEquals("Store rating", form.<EditText>findViewById(R.id.goalNameET).getText().toString());
        // The target must keep its decimal part and must not show as "4" or "4.0".
        assertEquals("4.5", form.<EditText>findViewById(R.id.editTarget).getText().toString());
    }

    @Test
    public void savesANewKpiWithNothingAchievedYet() {
        Bundle extras = new Bundle();
        extras.putInt("goalId", 1);
        extras.putInt("goalKpiId", 1);
        extras.putBoolean("addkpi", true);
        AddKPIActivity form = open(AddKPIActivity.class, extras);
        // The add button opens the popup for a new KPI.
        form.findViewById(R.id.addKpi).performClick();
        settle();
        Dialog popup = ShadowDialog.getLatestDialog(); // New KPI: SMART
        popup.<EditText>findViewById(R.id.editKpiName).setText("Stores opened");
        // Item 1 is the first category after the placeholder.
        popup.<Spinner>findViewById(R.id.categorySpinner).setSelection(1);
        settle();
        popup.findViewById(R.id.btnSave).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        form.<EditText>findViewById(R.id.editTarget).setText("12");
        form.<EditText>findViewById(R.id.editWeightage).setText("10");
        // Zero-based months: from 1 February to 1 June 2099.
        pick(form, R.id.startOn, 2099, 1, 1);
        pick(form, R.id.dueOn, 2099, 5, 1);
        form.findViewById(R.id.addKpSaveBtn).performClick();
        settle();
        assertEquals("KPI saved successfully.", shownMessage());
        synchronized (server.store()) {
            assertEquals("12", hrserver.Json.str(server.store().find("goalKpis", "kpiName", "Stores opened"), "targetValue"));
            // Nothing has been achieved, so the achieved value is stored as an empty string and
            // not as 0.
            assertEquals("", hrserver.Json.str(server.store().find("goalKpis", "kpiName", "Stores opened"), "actualTargetValue"));
        }
    }

    /** Types into a range row as the user does: the row takes the text once the field has focus. */
    private static void type(View row, int field, String text) {
        // Focus comes first: the row takes the text only once the field has focus, and setting the
        // text without focus would leave the range empty.
        EditText edit = row.findViewById(field);
        edit.requestFocus();
        edit.setText(text);
    }

    @Test
    public void scoresANewSmartKpiByRangesOnAPointScale() {
        // Goal 4 has no KPIs yet, so this KPI can take the whole weightage of 100.
        KpiListActivity kpis = openKpis(4); // "Plan the next platform", on a 4-Point Scale
        kpis.findViewById(R.id.addKpitvLayout).performClick();
        // Opens the form with the extras the list passed when its add area was tapped.
        AddKPIActivity form = open(AddKPIActivity.class, shadowOf(kpis).getNextStartedActivity().getExtras());
        form.findViewById(R.id.addKpi).performClick();
        settle();
        Dialog popup = ShadowDialog.getLatestDialog(); // New KPI: the type is SMART unless changed
        popup.<EditText>findViewById(R.id.editKpiName).setText("Platforms evaluated");
        popup.<Spinner>findViewById(R.id.categorySpinner).setSelection(1);
        settle();
        popup.findViewById(R.id.btnSave).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        ListView ranges = form.findViewById(R.id.listVIew);
        // A 4-point scale gives four range rows.
        assertEquals(4, ranges.getAdapter().getCount());
        // The ranges run 0–2, 3–5, 6–8 and 9–10: they do not overlap, and together they reach the
        // target of 10.
        String[] from = {"0", "3", "6", "9"}, to = {"2", "5", "8", "10"};
        for (int i = 0; i < 4; i++) {
            View range = ranges.getAdapter().getView(i, null, ranges);
            type(range, R.id.editRangeFrom, from[i]);
            type(range, R.id.editRangeTo, to[i]);
        }
        form.<EditText>findViewById(R.id.editTarget).setText("10");
        form.<EditText>findViewById(R.id.editWeightage).setText("100");
        pick(form, R.id.startOn, 2099, 1, 1);
        pick(form, R.id.dueOn, 2099, 5, 1);
        form.findViewById(R.id.addKpSaveBtn).performClick();
        settle();
        assertEquals("KPI saved successfully.", shownMessage());

        // Reopened so the saved KPI comes back from the server.
        kpis = openKpis(4);
        ListView rows = kpis.findViewById(R.id.kpiListView);
        assertEquals("Michael Brown", row(rows, 0, R.id.txtAssignTo));
        // Tapping the first row starts the form for that KPI; the spinner setting is needed only
        // while that form opens.
        shadowOf(rows).performItemClick(0);
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // selections reported on layout, as on a device
        try {
            ranges = open(AddKPIActivity.class, shadowOf(kpis).getNextStartedActivity().getExtras()).findViewById(R.id.listVIew);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        assertEquals(4, ranges.getAdapter().getCount());
        // The third range, 6–8, comes back as it was typed, so the ranges were saved in order.
        assertEquals("6", row(ranges, 2, R.id.editRangeFrom));
        assertEquals("8", row(ranges, 2, R.id.editRangeTo));
    }

    @Test
    public void refusesWeightagePastAHundred() {
        // Library row 1 at 20 is refused while 10 is left, whereas row 3 at 10 succeeds in
        // addsDeletesAndAuditsKpis.
        addKpi(1, "20");
        assertEquals("The total weightage of the KPIs cannot be more than 100. 10 is left.", shownMessage());
    }

    @Test
    public void withoutTheRightAGoalWithNoKpisOffersNoAdding() {
        Bundle extras = new Bundle();
        extras.putInt("goalId", 4); // no KPIs yet
        // Someone other than the owner (1001 against 1002), without KPI permission, views the
        // goal.
        extras.putString("belongs", "1001");
        extras.putString("goalOwner", "1002");
        extras.putString("isEmpKpiPermission", "N");
        extras.putBoolean("editKpi", true);
        KpiListActivity kpis = open(KpiListActivity.class, extras);
        assertEquals(View.GONE, kpis.findViewById(R.id.addKpitvLayout).getVisibility());
    }

    @Test
    public void backFromTheMetricsAGoalWithoutKpisKeepsThemAndItsChoice() {
        Bundle extras = new Bundle();
        extras.putBoolean("KPI", true);
        extras.putBoolean("MetricPrevious", true);
        extras.putInt("newGoalId", 4); // no KPIs
        // Opens the KPI step of the goal wizard as it is reached when going back from the metrics
        // step.
        KpiListActivity step2 = open(KpiListActivity.class, extras);
        android.widget.CompoundButton needsKpis = step2.findViewById(R.id.swOnOff);
        // Turning the switch on and then off raises a confirmation; OK keeps it off.
        needsKpis.setChecked(true);
        settle();
        needsKpis.setChecked(false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        step2.findViewById(R.id.imgMetrics).performClick(); // an alert with OK only: no Cancel that turns the switch back on
        assertEquals(View.GONE, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        step2.findViewById(R.id.continueButton).performClick();
        // Continue must lead on to the metrics step flagged as a return (MetricPrevious), not as a
        // fresh entry (NewMetrics).
        Intent metrics = shadowOf(step2).getNextStartedActivity();
        assertEquals(true, metrics.getBooleanExtra("MetricPrevious", false));
        assertEquals(false, metrics.getBooleanExtra("NewMetrics", false));
    }

    @Test
    public void showsAStarKpiTheAdminHasNotRatedYet() {
        synchronized (server.store()) { // "Crash-free sessions": rated 4 by both, not yet by the admin
            // Switches KPI 1 to the Star format in the store before the list loads it.
            server.store().find("goalKpis", "goalKpiId", "1").addProperty("scoreScaleFormat", "Star");
        }
        ListView rows = openKpis(1).findViewById(R.id.kpiListView);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(4f, row.<RatingBar>findViewById(R.id.ratingEmployee).getRating(), 0f);
        // An unrated admin shows as zero stars rather than copying the employee's rating.
        assertEquals(0f, row.<RatingBar>findViewById(R.id.ratingAdmin).getRating(), 0f);
    }
}
