/*
 * Checks the birthday list against an HrServer started fresh for each test. birthdays opens the
 * list from the drawer and waits for its adapter. The tests then check the section headers, tap a
 * person's row to start BirthdayWishesActivity, recreate the screen while it loads, and reload it
 * offline from the cache.
 */
package com.RaldaVex.sutihr.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.birthdays.BirthdayWishesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hrserver.HrServer;

/** Job: the birthday and anniversary lists, offline too, and a wish opened from a row. */
@RunWith(RobolectricTestRunner.class)
public class BirthdaysTest {
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static ListView birthdays(MainActivity main) {
        ListView list = People.open(main, "Birthday List").getView().findViewById(R.id.birthdaysListView);
        // If no reply comes within waitFor's 10 s, the list is returned with a null adapter.
        People.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void seeTheListAndOpenAWish() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        ListView list = birthdays(main);
        String rows = People.rows(list);
        // Row 0 is the "Today's" section header, so the first person is at position 1, and
        // "Upcoming" is a header row further down.
        assertTrue(rows, rows.startsWith("Today's Birthday List|Aaron Walsh Sales Manager Sales "));
        assertTrue(rows, rows.contains("|Upcoming Birthday List|"));

        int aaron = 0;
        while (!People.texts(list.getAdapter().getView(aaron, null, list)).contains("Aaron Walsh")) aaron++;
        // The index comes from scanning the adapter, because the header rows shift where a person
        // sits.
        shadowOf(list).performItemClick(aaron);
        Intent wish = shadowOf(main).getNextStartedActivity();
        assertEquals(BirthdayWishesActivity.class.getName(), wish.getComponent().getClassName());
        // The wish screen receives the person through the "BirthdayUser" extra.
        assertTrue(wish.getStringExtra("BirthdayUser").contains("Aaron"));
    }

    @Test
    public void theListComesBackWhenTheScreenIsRecreatedWhileItLoads() throws Exception {
        ListView list = People.recreatedWhileItLoads(server, R.string.BirthdayList, R.id.birthdaysListView);
        assertTrue(People.rows(list), People.rows(list).startsWith("Today's Birthday List|Aaron Walsh "));
    }

    @Test
    public void offlineTheListComesFromTheCache() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        String online = People.rows(birthdays(main));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clearing the network and stopping the server means only the cache can fill the list on
        // reload.
        server.stop();

        main.findViewById(R.id.fragmentReloadImageView).performClick();
        People.settle();
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        // The birthday screen shows its own offline marker, birthdayOfflineDataLayout, when it
        // reads from the cache.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.birthdayOfflineDataLayout).getVisibility());
        assertEquals(online, People.rows(screen.findViewById(R.id.birthdaysListView)));
    }
}
