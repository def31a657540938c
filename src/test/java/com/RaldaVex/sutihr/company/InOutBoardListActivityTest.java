/*
 * Loads the in/out board for a signed-in employee and checks one colleague's status and reason. It
 * then picks a location in the spinner and searches, which narrows the list to a single row. Each
 * test runs against its own HrServer, started before and stopped after.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.InOutBoardListActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import hrserver.HrServer;

/** Job: the in/out board of my colleagues, then only those of one location. */
@RunWith(RobolectricTestRunner.class)
public class InOutBoardListActivityTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "emily", "emily123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsColleaguesByLocation() throws Exception {
        InOutBoardListActivity screen = Robolectric.buildActivity(InOutBoardListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.inOutBoardList);
        Screens.until(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        // Row 3 is an employee who is out, and both the status and the reason text are checked.
        View oscar = list.getAdapter().getView(3, null, list);
        assertEquals("Oscar Diaz", text(oscar, R.id.inOutEmpName));
        assertEquals("Out", text(oscar, R.id.inOutStatus));
        assertEquals("Doctor appointment", text(oscar, R.id.inOutReason));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searchLayout).getVisibility());

        Spinner locations = screen.findViewById(R.id.locationSpinner);
        assertEquals("West Coast Branch", locations.getAdapter().getItem(2));
        // The spinner's third entry is one location's name; selecting it and then running the
        // looper lets the selection be handled before the search click.
        locations.setSelection(2);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.search).performClick();
        // The list is refilled by a new reply, so the wait is on the row count rather than on the
        // adapter.
        Screens.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("Nina Patel", text(list.getAdapter().getView(0, null, list), R.id.inOutEmpName));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
