/*
 * Drives the address book through MainActivity under Robolectric, against an HrServer started with
 * 0 before each test and stopped after it. Each test signs in through People.main and opens the
 * screen with book. It then acts on adapter rows, the details pager and dialogs, and checks the
 * intents the activity starts. Offline cases set the ConnectivityManager shadow's active network
 * to null and stop the server. That leaves only the cache, or an error dialog, to answer the
 * reopened screen.
 */
package com.RaldaVex.sutihr.people;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.utils.CustomTextImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import hrserver.HrServer;

/** Job: the address book, a colleague's details pager, calling, texting and mailing them, offline. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        // Started before every test, so each test talks to a server of its own rather than one a
        // previous test changed or stopped.
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        // This runs even when a test has already stopped the server itself, as the offline and
        // unreachable-server tests do.
        server.stop();
    }

    /** The address book as the drawer opens it, once its list has come back. */
    static ListView book(MainActivity main) {
        ListView list = People.open(main, "Address Book").getView().findViewById(R.id.addressBookListView);
        // The adapter is set only once the list's reply is in. waitFor idles the main looper for
        // up to 10 s. If the reply never comes, waitFor returns quietly and the caller gets a list
        // whose adapter is still null.
        People.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void openAColleaguesDetailsPageOnAndCallThem() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        ListView list = book(main);
        // The assertion message is the whole rows text, so a failure shows what the list held.
        // Each row is its visible texts joined by spaces, and rows are separated by '|'.
        assertTrue(People.rows(list), People.rows(list).startsWith(
                "Aaron Walsh Sales Manager Sales aaron.walsh@raldavex.example 415-555-0101|Alicia Gomez "));

        shadowOf(main).setCurrentFocus(list); // the list the user touches holds the focus
        shadowOf(list).performItemClick(0);
        // settle idles the looper for a fixed 1.5 s so the fragment transaction and the pager's
        // binding finish before the details screen is read.
        People.settle();
        View details = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        // Tapping row 0 must open the pager on its first page, with N being the book's row count:
        // "1 of N" here, then "2 of N" after the right arrow.
        String count = "1 of " + list.getAdapter().getCount();
        assertEquals(count, ((TextView) details.findViewById(R.id.viewPagerCountTextView)).getText().toString());
        details.findViewById(R.id.viewPagerRightImageView).performClick();
        People.settle();
        assertEquals("2 of " + list.getAdapter().getCount(),
                ((TextView) details.findViewById(R.id.viewPagerCountTextView)).getText().toString());
        ViewPager pager = details.findViewById(R.id.contactDetailsPager);
        // A ViewPager keeps neighbouring pages as children, so a child's index need not match the
        // current item. The loop picks the child that actually shows the second row's name.
        View page = pager.getChildAt(pager.getCurrentItem() == 1 ? 1 : 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (People.texts(pager.getChildAt(i)).contains("Alicia Gomez")) page = pager.getChildAt(i);
        }
        // The trailing "\n" makes the name match a whole TextView, because texts ends each view's
        // text with a newline.
        assertTrue(People.texts(page), People.texts(page).contains("Alicia Gomez\n"));
        page.findViewById(R.id.contactWorkPhoneTextView).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The work-phone tap opens the dialer with the second row's number, via ACTION_DIAL rather
        // than placing a call.
        assertEquals("tel:415-555-0102", dial.getDataString());
    }

    @Test
    public void aColleaguesDetailsPageComesBackWhenTheScreenIsRecreated() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        ListView list = book(main);
        shadowOf(main).setCurrentFocus(list);
        shadowOf(list).performItemClick(0);
        People.settle();

        main.recreate(); // as on a rotation: the pages come back through their no-argument constructor
        People.settle();
        // The recreated activity is reached through the static MainActivity.activityContext,
        // because main still points to the instance that recreate replaced.
        View details = MainActivity.activityContext.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        assertTrue(People.texts(details), People.texts(details).contains("Aaron Walsh\n"));
    }

    @Test
    public void textAndMailAColleagueFromTheList() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        ListView list = book(main);
        // getView with a null convertView binds a fresh row outside the list's layout. The test
        // can then drive that row's click listeners directly.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.personPhoneTextView).performClick();
        // A phone tap on a list row opens a dialog. Its send-a-message option starts ACTION_VIEW
        // on an sms: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.sendamessage).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:415-555-0101", sms.getDataString());

        row.findViewById(R.id.personEmailTextView).performClick();
        // The mail tap starts an intent that wraps the real ACTION_SEND in EXTRA_INTENT, as
        // Intent.createChooser does, so the test unwraps it first.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"aaron.walsh@raldavex.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void aRowReusedForAColleagueWithNoJobTitleShowsDashesNotThePreviousTitle() throws Exception {
        // The server's store is edited under its lock and before the app signs in, so the list
        // fetched afterwards already carries the empty title.
        synchronized (server.store()) {
            server.store().employee("1102").addProperty("jobTitle", ""); // Alicia Gomez, second row
        }
        MainActivity main = People.main(server, "michael", "michael123");
        ListView list = book(main);
        View row = list.getAdapter().getView(0, null, list); // Aaron Walsh, Sales Manager
        // Passing row as convertView makes the adapter rebind the same view. The designation must
        // then show "---" instead of the title left over from row 0.
        list.getAdapter().getView(1, row, list); // the same row, scrolled to Alicia Gomez
        assertEquals("---", ((CustomTextImage) row.findViewById(R.id.personDesignationTextView)).getText());
    }

    @Test
    public void tappingAJobTitleWhileASearchIsStillFilteringDoesNotCrash() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        ListView list = book(main);
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        // The filter is taken before the tap. Filter.filter runs on a worker thread and publishes
        // its results through the main looper, so here they land only after the tap has set the
        // header.
        Filter typed = ((Filterable) list.getAdapter()).getFilter(); // what typing in the search box runs
        shadowOf(main).setCurrentFocus(list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.personDesignationTextView).performClick();

        typed.filter("al"); // the search typed just before the tap, finishing on its worker only now
        People.settle();
        assertEquals("Sales Manager", ((TextView) screen.findViewById(R.id.addressListHeadTextView)).getText().toString());
    }

    @Test
    public void theListComesBackWhenTheScreenIsRecreatedWhileItLoads() throws Exception {
        // recreatedWhileItLoads calls displayView and then recreate without settling in between.
        // The first request's reply therefore arrives after the original activity is gone, and the
        // list is looked up in the new one.
        ListView list = People.recreatedWhileItLoads(server, R.string.AddressBook, R.id.addressBookListView);
        assertTrue(People.rows(list), People.rows(list).startsWith("Aaron Walsh Sales Manager "));
    }

    @Test
    public void offlineTheListComesFromTheCache() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        // Snapshot of the online rows, compared exactly with what the cache shows once the app is
        // offline.
        String online = People.rows(book(main));
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop();

        // The reload icon makes the current screen fetch again, now with no network and no server.
        main.findViewById(R.id.fragmentReloadImageView).performClick();
        People.settle();
        View screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.offlineDataLayout).getVisibility());
        assertEquals(online, People.rows(screen.findViewById(R.id.addressBookListView)));
    }

    @Test
    public void offlineWithNothingCachedAsksForANetwork() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The book was never loaded in this test, so there is nothing cached for it when the
        // screen opens offline.
        People.open(main, "Address Book");

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You must connect to Wi Fi r cellular data network to perform this operation",
                shadowOf(alert).getMessage().toString());
    }

    @Test
    public void anUnreachableServerSaysTheServiceIsUnavailable() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        server.stop();
        People.open(main, "Address Book");
        // The dialog appears only after the request to the stopped server fails, so the test waits
        // for it instead of reading it at once.
        People.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("Service Temporarily Unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
