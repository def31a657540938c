package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hrserver.HrServer;

/** Job: the dashboard shows my time-off balances and the counts the server keeps for me. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsMyBalancesAndCounts() throws Exception {
        Ui.signedIn(server, "michael", "michael123");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("camefrom", "LoginActivity")).setup().get();
        TextView approvals = main.findViewById(R.id.approvalsCount);
        Ui.waitFor(() -> approvals.getText().toString().contains("("));

        // the seeded time-off requests waiting on Michael in their workflows (his inbox's rows)
        assertEquals("Time Off Approvals (3)", approvals.getText().toString());
        String balances = Ui.texts(main.findViewById(R.id.balanceLayout));
        assertTrue(balances, balances.contains("Vacation") && balances.contains("18") && balances.contains("Sick Leave"));
        // my name shows in the one profile row, not in an empty copy on the dashboard
        assertEquals("Michael Brown", ((TextView) main.findViewById(R.id.dbUserNameTextView)).getText().toString());
    }
}
