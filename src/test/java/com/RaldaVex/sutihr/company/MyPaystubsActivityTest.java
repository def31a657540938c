/*
 * Lists paystubs from the payroll path of a local HrServer and checks the newest row's values. It
 * then opens that paystub in the viewer screen, checking the start intent and the title, and saves
 * it, checking the download toast.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.DownloadWorker;
import com.RaldaVex.sutihr.MyPaystubsActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.services.ServiceUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hrserver.HrServer;

/** Job: my paystubs from the payroll service; view one as a PDF, and save it. */
@RunWith(RobolectricTestRunner.class)
public class MyPaystubsActivityTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        // Set before sign-in and before the screen is built, so the paystub requests go to the
        // test server's payroll path.
        ServiceUrls.comUrl = server.baseUrl() + "/payroll/";
        SignedIn.as(server, "michael", "michael123");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsViewsAndSavesAPaystub() throws Exception {
        MyPaystubsActivity screen = Robolectric.buildActivity(MyPaystubsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.paystub_list);
        Screens.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("11/28/2025", ((TextView) newest.findViewById(R.id.getpayDate)).getText().toString());
        // 5450.00 less 12 % tax, 6.2 % and 1.45 % social charges, paid by check
        assertEquals("$4,379.07", ((TextView) newest.findViewById(R.id.getNetPay)).getText().toString());
        assertEquals("100245", ((TextView) newest.findViewById(R.id.getPayrollChck)).getText().toString());

        newest.findViewById(R.id.eyeImage).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        // The eye icon starts the viewer screen with the paystub's id as an extra, here 9003 for
        // the newest row.
        assertEquals(DownloadWorker.class.getName(), view.getComponent().getClassName());
        assertEquals("9003", view.getStringExtra("importPayrollPaystubId"));
        // The viewer is built from the started intent, so it loads the same paystub a device
        // would.
        DownloadWorker viewer = Robolectric.buildActivity(DownloadWorker.class, view).setup().get();
        // The reply's PDF goes to the viewer; no failure is shown.
        Screens.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Paystub View", viewer.getSupportActionBar().getTitle().toString());

        newest.findViewById(R.id.pdfImage).performClick();
        // Saving reports itself with a toast, so the wait is for the first toast to appear.
        Screens.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("PDF downloaded", ShadowToast.getTextOfLatestToast());
    }
}
