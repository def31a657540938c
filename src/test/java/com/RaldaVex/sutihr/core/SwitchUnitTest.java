/*
 * Walks the unit switch from the dashboard: Ui.signedIn stores a direct sign-in,
 * ClockTest.dashboard opens MainActivity, the more button opens a dialog listing the units, and
 * picking one asks for confirmation. Confirming sends the switch to the server, whose answer
 * arrives as a new alert, and the new unit id ends up in the stored user details.
 */
package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import hrserver.HrServer;

/** Job: switch to another unit from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SwitchUnitTest {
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
    public void switchesToTheOtherUnit() throws Exception {
        Ui.signedIn(server, "michael", "michael123");
        MainActivity main = ClockTest.dashboard();
        main.findViewById(R.id.imgMore).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        ListView list = units.findViewById(R.id.unitListView);
        // This account belongs to two units, so the list has two rows.
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the second unit, the one the user is not signed in to.
        shadowOf(list).performItemClick(1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to switch to West Coast Branch Unit", Ui.message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation stays the latest alert until the server's answer replaces it, so the
        // wait compares by identity rather than checking for any alert.
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);

        assertEquals("You have switched to the West Coast Branch unit.", Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
        // The stored login unit id changes to "2" only after the switch succeeds.
        assertEquals("2", HRSharedPreferences.getLoggedInUserDetails(RuntimeEnvironment.getApplication()).getLoginUnitId());
    }
}
