/*
 * Robolectric tests that start an HR server and sign in before each test, open the announcements
 * screen, and wait for its list to fill. One test adds an announcement to the server's store and
 * triggers a refresh, expecting it as the new first row; another removes the network before
 * refreshing and expects the three rows to stay; the third stops the server first and expects the
 * unavailable-service alert.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.AnnouncementsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import hrserver.HrServer;

/** Job: read the announcements of my unit, newest first, and pull to refresh them. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsActivityTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        // Each test gets a fresh server and session; stop() shuts it down so no state carries into
        // the next test.
        server = HrServer.start(0);
        SignedIn.as(server, "michael", "michael123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void readsAndRefreshesTheAnnouncements() throws Exception {
        AnnouncementsActivity screen = Robolectric.buildActivity(AnnouncementsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.announcementsList);
        // Loading runs in the background, so Screens.until polls until the adapter holds the three
        // announcements the server starts with.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        TextView firstTitle = list.getAdapter().getView(0, null, list).findViewById(R.id.title);
        // Row 0 must be the newest of the announcements the server starts with.
        assertEquals("Year-end party", firstTitle.getText().toString());

        // HR publishes one more; the user pulls the list down.
        JsonObject added = new JsonObject();
        added.addProperty("unitId", "1");
        added.addProperty("announcementTitle", "Holiday schedule");
        added.addProperty("description", "<p>The office closes at noon on December 24.</p>");
        added.addProperty("createdBy", "Hannah Lee");
        added.addProperty("createdOn", "2025-12-05");
        // Written straight into the server's store as if HR had published it; the screen learns of
        // it only by loading again.
        server.store().insert("announcements", "announcementId", added);
        SwipeRefreshLayout pull = screen.findViewById(R.id.pullToRefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection and calling onRefresh runs what a pull gesture would run, without faking
        // touch events. A rename of that field in the library breaks this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();

        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // getView builds a new row for position 0, so the title read reflects the reloaded
        // adapter.
        firstTitle = list.getAdapter().getView(0, null, list).findViewById(R.id.title);
        assertEquals("Holiday schedule", firstTitle.getText().toString());
    }

    @Test
    public void aRefreshWithoutNetworkKeepsTheList() throws Exception {
        AnnouncementsActivity screen = Robolectric.buildActivity(AnnouncementsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.announcementsList);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // the connection drops; the user pulls the list down
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the refresh is expected to end in an alert and to leave the
        // adapter as it was.
        shadowOf(cm).setActiveNetworkInfo(null);
        SwipeRefreshLayout pull = screen.findViewById(R.id.pullToRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // A missing adapter counts as zero rows, so a cleared list fails the assertion instead of
        // throwing.
        assertEquals(3, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
    }

    @Test
    public void anUnreachableServerSaysSo() throws Exception {
        // Stopped before the screen opens, so the first load cannot connect; the alert's message
        // view is read directly to check its text.
        server.stop();
        AnnouncementsActivity screen = Robolectric.buildActivity(AnnouncementsActivity.class).setup().get();
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Service Temporarily Unavailable",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
