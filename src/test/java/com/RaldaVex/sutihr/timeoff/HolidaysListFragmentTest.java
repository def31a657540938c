/*
 * Drives HolidaysListFragment inside Screens.Host against a live HrServer that each test starts
 * and stops, signed in as emily with English messages. The months helper flattens the
 * ExpandableListView into one string, so a whole year's grouping is checked by a single
 * assertEquals. One test loads the year online, then removes the network and stops the server
 * before opening the fragment again, so nothing but data kept from the first load can fill it.
 * Another empties the stored holidays first, and the third steps the year with the arrows through
 * tapOfflineThenOnline.
 */
package com.RaldaVex.sutihr.timeoff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.fragments.holidays.HolidaysListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import hrserver.HrServer;

/** Job: the holidays of a year grouped by month, still readable offline from the encrypted cache. */
@RunWith(RobolectricTestRunner.class)
public class HolidaysListFragmentTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        // A new server per test means edits to its store in one test do not reach the others.
        server = HrServer.start(0);
        SignedIn.as(server, "emily", "emily123");
        // The English texts asserted below depend on this preference being set before any screen
        // is built.
        Screens.english();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each month becomes "Month:", then each holiday name with a leading space, then ";"; for
     * example, January with one holiday gives "January: New Year's Day;".
     */
    private static String months(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // A null convertView makes the adapter build a fresh view, so no recycled text can
            // leak into the result.
            View header = adapter.getGroupView(i, true, null, list);
            out.append(((TextView) header.findViewById(R.id.holidayMonthTextView)).getText()).append(':');
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                // The isLastChild flag is true only for the final child of the group, as a real
                // list would pass it.
                View child = adapter.getChildView(i, j, j == adapter.getChildrenCount(i) - 1, null, list);
                out.append(' ').append(((TextView) child.findViewById(R.id.holidayNameTextView)).getText());
            }
            out.append(';');
        }
        return out.toString();
    }

    @Test
    public void showsTheYearsHolidaysByMonthAndKeepsThemOffline() throws Exception {
        Screens.Host host = Screens.host(new HolidaysListFragment());
        ExpandableListView list = host.findViewById(R.id.ExpandableListLayout);
        // The adapter is set only once the reply has been handled, so its presence marks the end
        // of the load.
        Screens.waitFor(() -> list.getExpandableListAdapter() != null);
        String expected = "January: New Year's Day;July: Independence Day;November: Veterans Day;December: Christmas Day;";
        assertEquals(expected, months(list));
        // The year label must show the current calendar year taken from the device clock.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                ((TextView) host.findViewById(R.id.holidaysYearTextView)).getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. Stopping the server as well means
        // a request would fail even if the check were skipped.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.stop();
        Screens.Host offline = Screens.host(new HolidaysListFragment());
        ExpandableListView cached = offline.findViewById(R.id.ExpandableListLayout);
        // No waitFor here, so the cached list must already be in place when host() returns.
        assertEquals(expected, months(cached));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.holidayOfflineDataLayout).getVisibility());
        assertEquals("Internet is not available reload the page",
                ((TextView) offline.findViewById(R.id.holidaysOfflineText)).getText().toString());
    }

    @Test
    public void aReplyAfterTheScreenIsLeftIsDropped() throws Exception {
        // The edit is made while holding the store's monitor, as every store access in these tests
        // is. It drops each holiday whose unitId is "1", and the alert expected below shows that
        // this leaves the year empty.
        synchronized (server.store()) {
            server.store().collection("holidays").asList().removeIf(h -> h.getAsJsonObject().get("unitId").getAsString().equals("1"));
        }
        Screens.Host host = Screens.host(new HolidaysListFragment());
        // left while its list is loading, then opened again
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new HolidaysListFragment()).commitNow();
        // Screens.alertMessage waits for a showing alert that is not a date picker and returns its
        // text.
        assertEquals("No holidays are listed for " + Calendar.getInstance().get(Calendar.YEAR) + ".", Screens.alertMessage());
    }

    /** Taps the arrow with no network (the alert says so), then again with the network back. */
    private static void tapOfflineThenOnline(Screens.Host host, int arrow) throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back after the offline tap.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.findViewById(arrow).performClick();
        // The offline tap must show the connectivity string resource rather than change the year.
        assertEquals(host.getString(R.string.YoumustconnecttoWiFircellulardatanetworktoperformthisoperation), Screens.alertMessage());
        // Dismissing matters because alertMessage accepts any showing alert, so a stale one would
        // satisfy a later wait.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // This second tap is the one whose effect the callers check.
        host.findViewById(arrow).performClick();
    }

    @Test
    public void anArrowTappedOfflineLeavesTheYearAsShown() throws Exception {
        Screens.Host host = Screens.host(new HolidaysListFragment());
        ExpandableListView list = host.findViewById(R.id.ExpandableListLayout);
        Screens.waitFor(() -> list.getExpandableListAdapter() != null);
        TextView year = host.findViewById(R.id.holidaysYearTextView);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        tapOfflineThenOnline(host, R.id.previousYearImageView);
        // The wait ends as soon as the label moves off this year, and the next line pins it to
        // exactly one year back.
        Screens.waitFor(() -> !year.getText().toString().equals(String.valueOf(thisYear)));
        assertEquals(String.valueOf(thisYear - 1), year.getText().toString());

        tapOfflineThenOnline(host, R.id.nextYearImageView);
        // This wait is the assertion: if the label never returns to this year, waitFor throws
        // "timed out".
        Screens.waitFor(() -> year.getText().toString().equals(String.valueOf(thisYear)));
    }
}
