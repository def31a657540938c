package com.RaldaVex.sutihr.fragments.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;

/**
 * Class to do operations on edit goal.
 */
public class EditGoalActivity extends AppCompatActivity {


    /**
     * Global member variables.
     */
    int goalId;
    RelativeLayout detailsLayout, addKpiLayout, taskLayout, commentsLayout, remindersLayout, auditLogLayout, mailLogLayout, meetingsLayout;

    /**
     * Method called when the activity is starting.
     * @param savedInstanceState receives the previously saved data when the activity is starting.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.editgoals);

        // This must run before uiClicKActions, because the listeners are attached to layouts that
        // initilizeUI assigns. In the other order the layouts are still null.
        initilizeUI();

        uiClicKActions();

    }

    /**
     * Used to define on click functionality for views.
     */
    private void uiClicKActions() {
        detailsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //open the goal details activity on click on goal details button.
                Intent goalDetailsPage = new Intent(EditGoalActivity.this, GoalDetailsActivity.class);
                // The detail, KPI, reminder, audit log and mail log screens all read the goal id
                // under the key "goalId".
                goalDetailsPage.putExtra("goalId", goalId);
                startActivity(goalDetailsPage);
            }
        });

        addKpiLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //open the kpi list page on click on add kpi button.
                Intent kpiList = new Intent(EditGoalActivity.this, KpiListActivity.class);
                kpiList.putExtra("goalId", goalId);
                startActivity(kpiList);
            }
        });

        taskLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //open the task activity on click of task button.
                Intent taskPage = new Intent(EditGoalActivity.this, TaskListActivity.class);
                // No goal id is passed to the task screen.
                startActivity(taskPage);
            }
        });

        commentsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //open the comments list on clicking the comments buttom.
                Intent commentsPage = new Intent(EditGoalActivity.this, CommentsListActivity.class);
                // No goal id is passed to the comments screen.
                startActivity(commentsPage);

            }
        });
        remindersLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //open the remainder list page on clicking the reminders button.
                Intent remindersPage = new Intent(EditGoalActivity.this, RemindersActivity.class);
                remindersPage.putExtra("goalId", goalId);
                startActivity(remindersPage);

            }
        });
        auditLogLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //open the audit log page on clicking of audit log button.
                Intent auditLogPage = new Intent(EditGoalActivity.this, AuditListActivity.class);
                auditLogPage.putExtra("goalId", goalId);
                startActivity(auditLogPage);
            }
        });
        mailLogLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
//open the mail log page on clicking of mail log button.
                Intent mailLogPage = new Intent(EditGoalActivity.this, MailLogActivity.class);
                mailLogPage.putExtra("goalId", goalId);
                startActivity(mailLogPage);
            }
        });
    }

    /**
     * Used to initialize the class variables.
     */
    private void initilizeUI() {
        //receive the goal id from intent.
        Bundle fromKpi =this.getIntent().getExtras();
        // With no extras, goalId keeps its default of 0, and that 0 is what gets forwarded to the
        // other screens.
        if(fromKpi != null){
            // getInt returns 0 when the key is missing, so a bundle without "goalId" also yields
            // 0.
            goalId=fromKpi.getInt("goalId");
            System.out.println("goalideditgoal"+goalId);
        }
        //set the toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.editgoal_toolbar));
        //set the back button in action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // These calls show the up arrow, whose clicks come back as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setHomeButtonEnabled(true);
        //get the reference of views and initilize them.
        detailsLayout = (RelativeLayout) findViewById(R.id.detailsLayout);
        addKpiLayout = (RelativeLayout) findViewById(R.id.addKpiLayout);
        taskLayout = (RelativeLayout) findViewById(R.id.taskLayout);
        commentsLayout = (RelativeLayout) findViewById(R.id.commentslayout);
        remindersLayout = (RelativeLayout) findViewById(R.id.remindersLayout);
        auditLogLayout = (RelativeLayout) findViewById(R.id.auditLogLayout);
        mailLogLayout = (RelativeLayout) findViewById(R.id.mailLogLayout);
        meetingsLayout = (RelativeLayout) findViewById(R.id.meetingsLayout);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up only finishes this activity, which returns to whichever screen started it
                // rather than a declared parent.
                finish();
                return true;

        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
