/*
 * Shows a menu screen for a single goal, where each row opens another screen about that goal. The
 * goal's id, KPI id, owner, permission flag and date range come from the launching intent's extras
 * and are kept in fields. initilizeUI reads those extras, binds the rows and sets the labels.
 * uiClicKActions then attaches listeners that copy the fields into each new intent. The
 * isKpiRequired flag decides whether the KPI row or the metrics row is shown, and the toolbar's up
 * arrow closes the screen.
 */
package com.RaldaVex.sutihr.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.goals.AuditListActivity;
import com.RaldaVex.sutihr.fragments.goals.CommentsListActivity;
import com.RaldaVex.sutihr.fragments.goals.GoalDetailsActivity;
import com.RaldaVex.sutihr.fragments.goals.KpiListActivity;
import com.RaldaVex.sutihr.fragments.goals.MailLogActivity;
import com.RaldaVex.sutihr.fragments.goals.MeetingsActivity;
import com.RaldaVex.sutihr.fragments.goals.RemindersActivity;
import com.RaldaVex.sutihr.fragments.goals.TaskListActivity;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

public class EditGoalActivity extends AppCompatActivity {


    /**
     * Row views bound in initilizeUI; each clickable one launches its own activity for the current
     * goal.
     */
    RelativeLayout detailsLayout, addKpiLayout, taskLayout, metricsLayout,
            remindersLayout, commentsLayout, meetingsLayout, auditLogLayout, mailLogLayout,
            createGoalLayout;
    /**
     * Read with Bundle.getInt, so both stay 0 when the extras or the key are absent.
     */
    int goalId, goalKpiId;
    /**
     * Filled from string extras and left null when a key is missing; isKpiRequired must be
     * supplied, because initilizeUI calls equalsIgnoreCase on it.
     */
    private String isKpiRequired, belongs, goalOwner, isEmpKpiPermission, startDate, targetDate;
    private TextView main_toolbar_title, monthandyeartv, txtKPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this call has to stay first.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.editgoals);

        // initilizeUI has to run before uiClicKActions, since the listeners are attached to views
        // that are only looked up there and would still be null otherwise.
        initilizeUI();
        uiClicKActions();
    }

    private void uiClicKActions() {
        // Each listener reads goalId and the other fields at click time, so it forwards whatever
        // values initilizeUI loaded.
        detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailsIntent = new Intent(EditGoalActivity.this, GoalDetailsActivity.class);
                detailsIntent.putExtra("goalId", goalId);
                detailsIntent.putExtra("goalKpiId", goalKpiId);
                startActivity(detailsIntent);
            }
        });
        // The KPI list gets the ownership and permission strings in addition to both ids, and
        // editKpi true opens it in edit mode.
        addKpiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent kpIintent = new Intent(EditGoalActivity.this, KpiListActivity.class);
                kpIintent.putExtra("goalId", goalId);
                kpIintent.putExtra("goalKpiId", goalKpiId);
                kpIintent.putExtra("belongs", belongs);
                kpIintent.putExtra("goalOwner", goalOwner);
                kpIintent.putExtra("isEmpKpiPermission", isEmpKpiPermission);
                kpIintent.putExtra("editKpi", true);
                startActivity(kpIintent);
            }
        });
        taskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tkIntent = new Intent(EditGoalActivity.this, TaskListActivity.class);
                tkIntent.putExtra("goalId", goalId);
                startActivity(tkIntent);
            }
        });
        commentsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cmntsIntent = new Intent(EditGoalActivity.this, CommentsListActivity.class);
                cmntsIntent.putExtra("goalId", goalId);
                startActivity(cmntsIntent);
            }
        });
        // Reminders also receive the goal's start and target date strings exactly as they arrived,
        // which may be null.
        remindersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent reindersIntent = new Intent(EditGoalActivity.this, RemindersActivity.class);
                reindersIntent.putExtra("goalId", goalId);
                reindersIntent.putExtra("startDate", startDate);
                reindersIntent.putExtra("targetDate", targetDate);
                startActivity(reindersIntent);
            }
        });
        meetingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent meetingsIntent = new Intent(EditGoalActivity.this, MeetingsActivity.class);
                meetingsIntent.putExtra("goalId", goalId);
                startActivity(meetingsIntent);
            }
        });
        auditLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent auditIntent = new Intent(EditGoalActivity.this, AuditListActivity.class);
                auditIntent.putExtra("goalId", goalId);
                startActivity(auditIntent);
            }
        });
        mailLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent maReindersIntent = new Intent(EditGoalActivity.this, MailLogActivity.class);
                maReindersIntent.putExtra("goalId", goalId);
                startActivity(maReindersIntent);
            }
        });
        // Reachable only when isKpiRequired is not Y, because initilizeUI hides this row
        // otherwise; it passes both ids with editKpi true.
        metricsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent metricsIntent = new Intent(EditGoalActivity.this, MetricsActivity.class);
                metricsIntent.putExtra("goalId", goalId);
                metricsIntent.putExtra("goalKpiId", goalKpiId);
                metricsIntent.putExtra("editKpi", true);
                startActivity(metricsIntent);
            }
        });
    }

    private void initilizeUI() {
        // getExtras returns null when the activity was started without extras, and in that case
        // every field keeps its default.
        Bundle getGoal = getIntent().getExtras();
        if (getGoal != null) {
            goalId = getGoal.getInt("goalId");
            goalKpiId = getGoal.getInt("goalKpiId");
            isKpiRequired = getGoal.getString("isKpiRequired");
            isEmpKpiPermission = getGoal.getString("isEmpKpiPermission");
            belongs = getGoal.getString("belongs");
            goalOwner = getGoal.getString("goalOwner");
            startDate = getGoal.getString("startDate");
            targetDate = getGoal.getString("targetDate");
            System.out.println("goalideditgoal" + goalId);
        }
        Toolbar editgoaltoolbar = (Toolbar) findViewById(R.id.editgoal_toolbar);
        setSupportActionBar(editgoaltoolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here; the
        // custom drawable replaces the default up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

        detailsLayout = (RelativeLayout) findViewById(R.id.detailsLayout);
        addKpiLayout = (RelativeLayout) findViewById(R.id.addKpiLayout);
        taskLayout = (RelativeLayout) findViewById(R.id.taskLayout);
        commentsLayout = (RelativeLayout) findViewById(R.id.commentslayout);
        remindersLayout = (RelativeLayout) findViewById(R.id.remindersLayout);
        auditLogLayout = (RelativeLayout) findViewById(R.id.auditLogLayout);
        mailLogLayout = (RelativeLayout) findViewById(R.id.mailLogLayout);
        meetingsLayout = (RelativeLayout) findViewById(R.id.meetingsLayout);
        metricsLayout = (RelativeLayout) findViewById(R.id.metricsLayout);
        main_toolbar_title = (TextView) findViewById(R.id.main_toolbar_title);
        monthandyeartv = (TextView) findViewById(R.id.monthandyeartv);
        txtKPI = (TextView) findViewById(R.id.txtKPI);
        // Only the exact name KPI, in any letter case, gives the KPIs label, so "kpi" shows KPIs
        // while any other value, such as "KRA", shows KRAs.
        String customizeKpiName = HRSharedPreferences.getLoggedInUserDetails(EditGoalActivity.this).getCustomizeKpiName();
        if (customizeKpiName.equalsIgnoreCase("KPI")) {
            txtKPI.setText(getResources().getString(R.string.KPIs));
        } else {
            txtKPI.setText(getResources().getString(R.string.KRAs));
        }

        // The same rule applies to the goal name: "goal" or "GOAL" selects the goal title, and any
        // other name selects the objectives title, for both the toolbar and the header text.
        String goalName = HRSharedPreferences.getLoggedInUserDetails(EditGoalActivity.this).getCustomizeGoalName();
        if (goalName.equalsIgnoreCase("Goal")) {
            main_toolbar_title.setText(getResources().getString(R.string.EditViewGoal));
            monthandyeartv.setText(getResources().getString(R.string.EditViewGoal));
        } else {
            main_toolbar_title.setText(getResources().getString(R.string.EditViewObjectives));
            monthandyeartv.setText(getResources().getString(R.string.EditViewObjectives));
        }


        // Goals that require KPIs show the KPI list; others show metrics instead
        if (isKpiRequired.equalsIgnoreCase("Y")) {
            // For example, "y" shows the KPI row and removes the metrics row from the layout,
            // while "N" or any other value does the reverse; GONE also frees the row's space.
            addKpiLayout.setVisibility(View.VISIBLE);
            metricsLayout.setVisibility(View.GONE);
        } else {
            addKpiLayout.setVisibility(View.GONE);
            metricsLayout.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow set up in initilizeUI is reported with the home id, and finish returns
            // to the screen that launched this one.
            case android.R.id.home:

                finish();
                return true;

        }

        // Any other item goes to the default handling, which returns false when nothing consumes
        // it.
        return super.onOptionsItemSelected(item);
    }


}
