/*
 * Shows the goals menu screen, with a toolbar, labels and tappable entries that each open another
 * activity. onCreate first requests the action-bar window feature, then sets the layout. It then
 * finds the views, which must happen before listeners are attached to them. Labels read "Goals" or
 * "Objectives" depending on a name stored in HRSharedPreferences for the logged-in user. Each list
 * entry starts GoalsListActivity with a different "goalType" string, and the add button starts
 * CreateGoalActivity.
 */
package com.RaldaVex.sutihr.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.goals.GoalsListActivity;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

public class MyGoalsActivity extends AppCompatActivity {

  TextView currentGoalsTV, pastGoalsTV, FutureGoalsTV, allGoalsTV;
  private RelativeLayout createGoalLayout;
  private TextView txtCreateGoal, monthandyeartv;
  private LinearLayout addGoalLayout;
  private TextView main_toolbar_title;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Android requires requestFeature before setContentView; called afterwards it throws.
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
    setContentView(R.layout.goals);

    intializeUI();

    // Must follow intializeUI, because the listeners are set on fields that are still null until
    // findViewById fills them.
    setClickActions();
  }

  /**
   * Each listener only builds an intent and starts an activity; this screen keeps no state of its
   * own about goals.
   */
  private void setClickActions() {

    addGoalLayout.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        Intent intent = new Intent(MyGoalsActivity.this, CreateGoalActivity.class);
        // A boolean extra; CreateGoalActivity decides what the true value means.
        intent.putExtra("CreateGoal", true);
        startActivity(intent);
      }
    });

    currentGoalsTV.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        Intent i = new Intent(MyGoalsActivity.this, GoalsListActivity.class);
        // The receiver gets this exact key, so any change to a goalType string must also be made
        // in GoalsListActivity.
        i.putExtra("goalType", "currentGoals");
        startActivity(i);

      }
    });

    pastGoalsTV.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        Intent i = new Intent(MyGoalsActivity.this, GoalsListActivity.class);
        i.putExtra("goalType", "pastGoals");
        startActivity(i);

      }
    });

    FutureGoalsTV.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        Intent i = new Intent(MyGoalsActivity.this, GoalsListActivity.class);
        i.putExtra("goalType", "futureGoals");
        startActivity(i);

      }
    });

    allGoalsTV.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        Intent i = new Intent(MyGoalsActivity.this, GoalsListActivity.class);
        // Unlike the other three camel-case values, this one has a space and capitals ("All
        // Goals").
        i.putExtra("goalType", "All Goals");
        startActivity(i);

      }
    });

  }

  private void intializeUI() {

    Toolbar toolbar = (Toolbar) findViewById(R.id.goals_toolbar);
    setSupportActionBar(toolbar);
    // setSupportActionBar just above means the action bar is non-null here; the up arrow is
    // handled in onOptionsItemSelected.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.backarrow);

    currentGoalsTV = (TextView) findViewById(R.id.currentGoals);
    pastGoalsTV = (TextView) findViewById(R.id.pastGoals);
    FutureGoalsTV = (TextView) findViewById(R.id.futureGoals);
    allGoalsTV = (TextView) findViewById(R.id.allGoals);
    createGoalLayout = (RelativeLayout) findViewById(R.id.createGoalLayout);
    txtCreateGoal = (TextView) findViewById(R.id.txtCreateGoal);
    monthandyeartv = (TextView) findViewById(R.id.monthandyeartv);
    addGoalLayout = (LinearLayout) findViewById(R.id.addGoalLayout);
    main_toolbar_title = (TextView) findViewById(R.id.main_toolbar_title);

    // label the screen as goals or objectives based on configuration
    if (HRSharedPreferences.getLoggedInUserDetails(MyGoalsActivity.this).getCustomizeGoalName().equalsIgnoreCase("Goal")) {
      // Reached only when the stored name equals "Goal" ignoring case (e.g. "goal"); any other
      // value, including an empty one, takes the objectives branch.
      monthandyeartv.setText(MyGoalsActivity.this.getResources().getString(R.string.MyGoals));
      // The heading and the toolbar title get the same string.
      main_toolbar_title.setText(MyGoalsActivity.this.getResources().getString(R.string.MyGoals));
      allGoalsTV.setText(MyGoalsActivity.this.getResources().getString(R.string.AllGoals));
      currentGoalsTV.setText(MyGoalsActivity.this.getResources().getString(R.string.CurrentGoals));
      pastGoalsTV.setText(MyGoalsActivity.this.getResources().getString(R.string.PastGoals));
      FutureGoalsTV.setText(MyGoalsActivity.this.getResources().getString(R.string.FutureGoals));
      txtCreateGoal.setText(MyGoalsActivity.this.getResources().getString(R.string.CreateGoal));
    } else {
      // Sets the same seven views as the goal branch, so both branches must stay in step when a
      // label view is added.
      monthandyeartv.setText(MyGoalsActivity.this.getResources().getString(R.string.MyObjectives));
      main_toolbar_title.setText(MyGoalsActivity.this.getResources().getString(R.string.MyObjectives));
      allGoalsTV.setText(MyGoalsActivity.this.getResources().getString(R.string.AllObjectives));
      currentGoalsTV.setText(MyGoalsActivity.this.getResources().getString(R.string.CurrentObjectives));
      pastGoalsTV.setText(MyGoalsActivity.this.getResources().getString(R.string.PastObjectives));
      FutureGoalsTV.setText(MyGoalsActivity.this.getResources().getString(R.string.FutureObjectives));
      txtCreateGoal.setText(MyGoalsActivity.this.getResources().getString(R.string.CreateObjective));
    }
  }

  /**
   * The home item (the up arrow enabled in intializeUI) closes this activity and returns to
   * whatever screen is under it; other items go to the superclass.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
