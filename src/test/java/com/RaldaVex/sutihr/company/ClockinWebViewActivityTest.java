/*
 * Sets the unit's login flags in the server store to require a form before clock-in, signs in
 * directly and drives the dashboard: tapping Clock In shows an alert with the form's description,
 * and its positive button starts ClockinWebViewActivity. The started intent is then built into
 * that activity to check that JavaScript is on and which address its web view loaded last. Running
 * the helper twice with different addresses checks that each new sign-in picks up the unit's
 * current form.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.ClockinWebViewActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import hrserver.HrServer;

/** Job: the mandatory pre-clock-in form opens in its web view, with JavaScript on, at the address the server gives. */
@RunWith(RobolectricTestRunner.class)
public class ClockinWebViewActivityTest {

    private HrServer server;

    @Before
    public void startServer() throws Exception {
        // One server serves both sign-ins of the test; the helper changes its flags and signs in
        // again each time.
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void opensTheClockInForm() throws Exception {
        assertEquals("https://forms.example.test/site-safety", formOpenedWith("https://forms.example.test/site-safety"));
        // the unit's form changes on the server: the next sign-in opens the new one
        assertEquals("https://forms.example.test/ppe-check", formOpenedWith("https://forms.example.test/ppe-check"));
    }

    /** With the unit asking for a form at url before the first clock-in: sign in, Clock In, "Click Here"; the address the form loads. */
    private String formOpenedWith(String url) throws Exception {
        // The three flags are changed while holding the store's lock, so code that also
        // synchronizes on the store sees them change together.
        synchronized (server.store()) {
            JsonObject flags = server.store().unit("1").getAsJsonObject("loginFlags");
            flags.addProperty("clockInMandatoryUrlClick", "true");
            flags.addProperty("clockInMandDesc", "Fill in the site safety form");
            flags.addProperty("clockInMandUrl", url);
        }
        // direct() also saves the server URL, the same-unit flag and the unit that the dashboard
        // reads.
        SignedIn.direct(server, "michael", "michael123");
        Screens.language("English");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("camefrom", "LoginActivity")).setup().get();
        ViewGroup balances = main.findViewById(R.id.balanceLayout);
        // Waits for the balances to appear as a sign that the dashboard's startup requests have
        // returned before Clock In is tapped.
        Screens.until(() -> balances.getChildCount() > 0);
        main.findViewById(R.id.clockInLayout).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fill in the site safety form", shadowOf(alert).getMessage().toString());
        // Starts queued by the dashboard are dropped so the next started activity can only be the
        // form's.
        shadowOf(main).clearNextStartedActivities(); // the dashboard's permission requests
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The form may be started only after a request returns, so the test polls until an
        // activity has been started.
        Screens.until(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ClockinWebViewActivity.class.getName(), started.getComponent().getClassName());
        ClockinWebViewActivity form = Robolectric.buildActivity(ClockinWebViewActivity.class, started).setup().get();
        WebView web = form.findViewById(R.id.webview1);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The address last passed to loadUrl is returned for the caller to compare with the url it
        // set.
        return shadowOf(web).getLastLoadedUrl();
    }
}
