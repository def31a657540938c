package com.RaldaVex.sutihr.goals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.AddKPIActivity;
import com.RaldaVex.sutihr.activities.KpiAuditActivity;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: add, edit and delete a KPI; see its audit log. */
@RunWith(RobolectricTestRunner.class)
public class KpiTest extends GoalsScreens {

    private KpiListActivity openKpis() {
        Bundle extras = new Bundle();
        extras.putInt("goalId", 1);
        extras.putInt("goalKpiId", 1);
        extras.putString("belongs", "1002");
        extras.putString("goalOwner", "1002");
        extras.putString("isEmpKpiPermission", "Y");
        extras.putBoolean("editKpi", true);
        return open(KpiListActivity.class, extras);
    }

    private AddKPIActivity addKpi(int libraryRow, String weightage) {
        Bundle extras = new Bundle();
        extras.putInt("goalId", 1);
        extras.putInt("goalKpiId", 1);
        extras.putBoolean("addkpi", true);
        AddKPIActivity form = open(AddKPIActivity.class, extras);
        form.findViewById(R.id.searchGoal).performClick();
        ListView library = ShadowDialog.getLatestDialog().findViewById(R.id.listViewlookup);
        library.getAdapter().getView(libraryRow, null, library).performClick();
        form.<EditText>findViewById(R.id.editWeightage).setText(weightage);
        pick(form, R.id.startOn, 2024, 5, 1);
        pick(form, R.id.dueOn, 2098, 5, 1);
        form.findViewById(R.id.addKpSaveBtn).performClick();
        settle();
        return form;
    }

    private static String row(ListView rows, int position, int field) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(field)).getText().toString();
    }

    @Test
    public void addsDeletesAndAuditsKpis() {
        addKpi(3, "10");
        assertEquals("KPI saved successfully.", shownMessage());

        KpiListActivity kpis = openKpis();
        ListView rows = kpis.findViewById(R.id.kpiListView);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("Store rating", row(rows, 2, R.id.kpiName));

        rows.getAdapter().getView(2, null, rows).findViewById(R.id.imgClose).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("KPI deleted successfully.", shownMessage());
        synchronized (server.store()) {
            assertEquals(2, server.store().where("goalKpis", "goalId", "1").size());
        }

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
        AddKPIActivity form = open(AddKPIActivity.class, extras);
        assertEquals("Crash-free sessions", form.<EditText>findViewById(R.id.goalNameET).getText().toString());
        form.<EditText>findViewById(R.id.editWeightage).setText("50");
        form.findViewById(R.id.updateGoalBtn).performClick();
        settle();
        assertEquals("KPI updated successfully.", shownMessage());
        synchronized (server.store()) {
            assertEquals("50", hrserver.Json.str(server.store().find("goalKpis", "goalKpiId", "1"), "kpiWeightage"));
        }
    }

    @Test
    public void refusesWeightagePastAHundred() {
        addKpi(1, "20");
        assertEquals("The total weightage of the KPIs cannot be more than 100. 10 is left.", shownMessage());
    }
}
