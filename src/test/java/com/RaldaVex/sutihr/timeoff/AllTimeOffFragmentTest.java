/*
 * Tests the all-time-off list for a signed-in employee, hosting AllTimeOffFragment through the
 * Screens helpers instead of the recruiting base class, against an HrServer started for each test.
 * Setup waits until the list shows all three requests. Each test then filters, cancels or reopens
 * the screen and waits again with Screens.waitFor until the list reaches the expected state. The
 * cases cover filtering by dates, status and type, dates in a unit format with month names under a
 * French default locale, cancelling in Spanish, a list reply that arrives after the screen was
 * replaced, and a cancel without a reason.
 */
package com.RaldaVex.sutihr.timeoff;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.fragments.alltimeoff.AllTimeOffFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import hrserver.HrServer;

/** Job: filter my time off by dates, status and type, and cancel a request with a reason. */
@RunWith(RobolectricTestRunner.class)
public class AllTimeOffFragmentTest {
    private HrServer server;
    private Screens.Host host;
    private ListView list;

    @Before
    public void openAllTimeOff() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "emily", "emily123");
        Screens.english();
        host = Screens.host(new AllTimeOffFragment());
        list = host.findViewById(R.id.allTimeOffList);
        // The adapter may still be null while the first load runs, so the condition checks it
        // before counting.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes a month from 1 and converts it to the 0-based month DatePickerDialog expects, so
     * (2026, 3, 1) becomes updateDate(2026, 2, 1), which is 1 March. Idling the main looper lets
     * the date-set callback fill the field before the next step.
     */
    private void pickDate(int field, int year, int month, int day) {
        host.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Compares each position's spinner_item text with the label. With no match the selection is
     * left as it was, and with duplicates the last match wins.
     */
    private static void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((TextView) spinner.getAdapter().getView(i, null, spinner).findViewById(R.id.spinner_item)).getText().toString().equals(label)) {
                spinner.setSelection(i);
            }
        }
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void filtersAndCancelsARequest() throws Exception {
        host.findViewById(R.id.filterAllTimeOff).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.searchLayout).getVisibility());
        pickDate(R.id.filterFromDate, 2026, 1, 1);
        pickDate(R.id.filterToDate, 2026, 12, 31);
        select(host.findViewById(R.id.statusSpinner), "Approved");
        select(host.findViewById(R.id.leaveTypeSpinner), "Paid Time Off");
        // Runs the posted selection callbacks so the filter holds the chosen status and type
        // before search is pressed.
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.search).performClick();
        // Of the three requests, only one in 2026 is approved paid time off.
        Screens.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("03/09/2026 to 03/11/2026", text(row, R.id.fromToDate));
        assertEquals("Approved", text(row, R.id.status));

        row.findViewById(R.id.cancelText).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.cancelReason)).setText("Trip called off");
        cancel.findViewById(R.id.cancelreasonButton).performClick();
        assertEquals("Paid Time Off request cancelled successfully.", Screens.alertMessage());
        // After the cancel, the row is found again by its dates rather than by its position in the
        // reloaded list.
        View cancelled = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            if (text(r, R.id.fromToDate).equals("03/09/2026 to 03/11/2026")) {
                cancelled = r;
            }
        }
        assertEquals("Cancelled", text(cancelled, R.id.status));
        // A cancelled request no longer shows its cancel action.
        assertEquals(View.GONE, cancelled.findViewById(R.id.cancelLayout).getVisibility());
    }

    @Test
    public void searchesByDatesWithMonthNamesOnAFrenchDevice() throws Exception {
        synchronized (server.store()) {
            server.store().unit("1").addProperty("dateFormat", "dd MMM yyyy");
        }
        SignedIn.as(server, "emily", "emily123");
        Locale device = Locale.getDefault();
        // The default locale is shared by the whole JVM, so it is restored in finally whatever the
        // outcome. The asserts expect English month abbreviations even with a French default.
        Locale.setDefault(Locale.FRANCE);
        try {
            host = Screens.host(new AllTimeOffFragment());
            list = host.findViewById(R.id.allTimeOffList);
            Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
            pickDate(R.id.filterFromDate, 2026, 3, 1);
            pickDate(R.id.filterToDate, 2026, 3, 31);
            // Day 1 of month 3 shows as 01 Mar 2026 in the unit's dd MMM yyyy format.
            assertEquals("01 Mar 2026", ((EditText) host.findViewById(R.id.filterFromDate)).getText().toString());
            host.findViewById(R.id.search).performClick();
            Screens.waitFor(() -> list.getAdapter().getCount() == 1);
            assertEquals("09 Mar 2026 to 11 Mar 2026", text(list.getAdapter().getView(0, null, list), R.id.fromToDate));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void aCancelInAnotherLanguageShowsTheRequestCancelled() throws Exception {
        // The Spanish language preference is set before a new fragment replaces the one hosted in
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE)
                .edit().putString("Language", "Spanish").commit();
        host = Screens.host(new AllTimeOffFragment());
        list = host.findViewById(R.id.allTimeOffList);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            // With several matches, the last row still sent for approval is taken.
            if (text(r, R.id.status).equals("Sent for Approval")) {
                row = r;
            }
        }
        // The dates identify the same request after the list reloads.
        String dates = text(row, R.id.fromToDate);
        row.findViewById(R.id.cancelText).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.cancelReason)).setText("No longer needed");
        cancel.findViewById(R.id.cancelreasonButton).performClick();
        // Polls until that request's row reads Cancelled. While no row has those dates, the
        // condition is false and polling continues.
        Screens.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View r = list.getAdapter().getView(i, null, list);
                if (text(r, R.id.fromToDate).equals(dates)) {
                    return text(r, R.id.status).equals("Cancelled");
                }
            }
            return false;
        });
    }

    @Test
    public void aListReplyAfterTheScreenIsLeftIsDropped() throws Exception {
        // Both replacements commit at once, so the first new fragment is gone while its list
        // request may still be answering. The list shown afterwards must still reach its three
        // rows.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new AllTimeOffFragment()).commitNow();
        // left while its list is loading, then opened again
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new AllTimeOffFragment()).commitNow();
        ListView shown = host.findViewById(R.id.allTimeOffList);
        Screens.waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == 3);
    }

    @Test
    public void aCancelWithoutAReasonIsNotSent() throws Exception {
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            if (text(r, R.id.status).equals("Sent for Approval")) {
                row = r;
            }
        }
        row.findViewById(R.id.cancelText).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        // Pressed with the reason left empty.
        cancel.findViewById(R.id.cancelreasonButton).performClick();
        EditText reason = cancel.findViewById(R.id.cancelReason);
        assertEquals("Please enter comment", String.valueOf(reason.getError()));
        assertEquals(true, cancel.isShowing());
        // No alert dialog was created during the test, so no result was reported.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
