/*
 * Exercises the in/out board status popup opened from emily's dashboard; her entries are stored
 * under employeeId 1001. The first test goes out without an estimated in time and sees the field
 * error. It then sets one and finds the Out status, the reason and the time in the store. The
 * second test sets an in time earlier than the out time under a Spanish default locale and expects
 * the ordering error.
 */
package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hrserver.HrServer;

import java.util.Locale;

/** Job: set my in/out board status from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class InOutBoardTest {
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
    public void goingOutNeedsAnEstimatedInTimeThenIsStored() throws Exception {
        Ui.signedIn(server, "emily", "emily123");
        MainActivity main = ClockTest.dashboard();
        main.findViewById(R.id.inOutBoardStatusLayoutone).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        Dialog popup = ShadowDialog.getLatestDialog();

        ((EditText) popup.findViewById(R.id.reason)).setText("Dentist");
        // Submitting with only a reason leaves the estimated in time empty, which the popup
        // reports as an error on its layout instead of saving.
        popup.findViewById(R.id.submit).performClick();
        assertEquals("Estimated in time is required",
                String.valueOf(((TextInputLayout) popup.findViewById(R.id.estimatedInTimeLayout)).getError()));

        popup.findViewById(R.id.estimatedInTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker takes 23:59 on a 24-hour clock, and the entry is expected to store it as
        // 11:59 PM.
        picker.updateTime(23, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor(() -> true);
        popup.findViewById(R.id.submit).performClick();
        // The store is checked repeatedly, under its lock, until a record for 1001 exists; it is
        // then read once more to check the record's fields.
        Ui.waitFor(() -> {
            synchronized (server.store()) {
                return server.store().find("inOutBoard", "employeeId", "1001") != null;
            }
        });
        synchronized (server.store()) {
            JsonObject mine = server.store().find("inOutBoard", "employeeId", "1001");
            assertEquals("Out", mine.get("inOutBoardStatus").getAsString());
            assertEquals("Dentist", mine.get("reason").getAsString());
            assertEquals("11:59 PM", mine.get("estimatedInTime").getAsString());
        }
    }

    @Test
    public void anEstimatedInTimeBeforeTheOutTimeIsRejectedWhereTheDeviceWritesAmPmOtherwise() throws Exception {
        Ui.signedIn(server, "emily", "emily123");
        MainActivity main = ClockTest.dashboard();
        main.findViewById(R.id.inOutBoardStatusLayoutone).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The device locale is kept so it can be put back afterwards.
        Locale device = Locale.getDefault();
        // a Spanish device writes AM/PM as "a. m."/"p. m."; the pickers still write "AM"/"PM"
        Locale.setDefault(new Locale("es"));
        try {
            popup.findViewById(R.id.outTime).performClick();
            TimePickerDialog out = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Out at 18:00 and an estimated in time of 9:00 put the in time nine hours before the
            // out time, which must be rejected.
            out.updateTime(18, 0);
            out.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            popup.findViewById(R.id.estimatedInTime).performClick();
            TimePickerDialog in = (TimePickerDialog) ShadowDialog.getLatestDialog();
            in.updateTime(9, 0);
            in.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Ui.waitFor(() -> true);
            popup.findViewById(R.id.submit).performClick();
        } finally {
            // The locale is restored in finally so the Spanish setting cannot leak into later
            // tests, even when a click throws.
            Locale.setDefault(device);
        }
        // The check runs after the locale is restored; the error itself was set while Spanish was
        // the default.
        assertEquals("Estimated In Time must be greater than Out Time",
                String.valueOf(((TextInputLayout) popup.findViewById(R.id.estimatedInTimeLayout)).getError()));
    }
}
