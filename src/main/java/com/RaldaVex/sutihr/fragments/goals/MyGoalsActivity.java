/*
 * Shows a menu with four goal filters, and each tap opens GoalsListActivity with a different
 * "goalType" extra. onCreate loads R.layout.goals, then intializeUI finds the toolbar and the four
 * TextViews, and setClickActions attaches their listeners. That order matters, because the
 * listeners are set on fields that intializeUI assigns. The toolbar's up arrow closes the screen.
 */
package com.RaldaVex.sutihr.fragments.goals;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RaldaVex.sutihr.R;

public class MyGoalsActivity extends AppCompatActivity {

    /**
     * Assigned in intializeUI, and they must be set before setClickActions uses them.
     */
    TextView currentGoalsTV,pastGoalsTV,FutureGoalsTV,allGoalsTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.goals);
        intializeUI();
        // Must follow intializeUI, or every listener call would be made on a null field.
        setClickActions();
    }

    private  void setClickActions() {
        currentGoalsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyGoalsActivity.this, GoalsListActivity.class);
                // GoalsListActivity gets the filter only through this "goalType" string.
                intent.putExtra("goalType", "currentGoals");
                startActivity(intent);
            }
        });
        pastGoalsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyGoalsActivity.this, GoalsListActivity.class);
                intent.putExtra("goalType", "pastGoals");
                startActivity(intent);
            }
        });
        FutureGoalsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyGoalsActivity.this, GoalsListActivity.class);
                intent.putExtra("goalType", "futureGoals");
                startActivity(intent);
            }
        });
        allGoalsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyGoalsActivity.this, GoalsListActivity.class);
                // This value is passed exactly as written, "All Goals", with a space and capital
                // letters.
                intent.putExtra("goalType", "All Goals");
                startActivity(intent);
            }
        });
    }

    private void intializeUI() {
        Toolbar toolbar=(Toolbar)findViewById(R.id.goals_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // No custom home indicator is set here, so the toolbar shows the default up arrow.
        getSupportActionBar().setHomeButtonEnabled(true);
        currentGoalsTV = (TextView) findViewById(R.id.currentGoals);
        pastGoalsTV = (TextView) findViewById(R.id.pastGoals);
        FutureGoalsTV = (TextView) findViewById(R.id.futureGoals);
        allGoalsTV = (TextView) findViewById(R.id.allGoals);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
