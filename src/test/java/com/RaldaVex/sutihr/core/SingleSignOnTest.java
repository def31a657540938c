/*
 * Covers single sign-on: a leftward swipe on the login screen opens SSOLogin, SSOLogin passes the
 * typed portal URL on to ClientWebViewLogin, and ClientWebViewLogin ends through closeActivity
 * with either an encrypted sign-in or a failure. The server started for each test supplies a real
 * sign-in response. The test encrypts it and passes it to closeActivity as the client page would,
 * and checks that MainActivity follows.
 */
package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.RaldaVex.sutihr.LoginActivity;
import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.services.CustomHttpClient;
import com.RaldaVex.sutihr.services.Encrypt;
import com.RaldaVex.sutihr.utils.ClientWebViewLogin;
import com.RaldaVex.sutihr.utils.CustomInputField;
import com.RaldaVex.sutihr.utils.SSOLogin;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import hrserver.HrServer;

/** Job: single sign-on, reached by a swipe on the login screen, through the client's login page. */
@RunWith(RobolectricTestRunner.class)
public class SingleSignOnTest {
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
    public void aRightToLeftSwipeOnTheLoginScreenOpensSingleSignOn() {
        LoginActivity login = SignInTest.fromLauncher();
        // The swipe runs along one height, from x 280 to x 40 in 150 ms, a move of 240 px to the
        // left.
        int y = login.getWindow().getDecorView().getHeight() - 10; // below the form
        long t = SystemClock.uptimeMillis();
        // Only a down and an up event are sent, with no move events in between, so the screen must
        // recognise the swipe from these two points alone.
        login.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 280, y, 0));
        login.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 40, y, 0));
        assertEquals(SSOLogin.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theClientPageSignsMeIn() throws Exception {
        // SSOLogin is built with no intent, as the swipe would start it.
        SSOLogin sso = Robolectric.buildActivity(SSOLogin.class).setup().get();
        ((CustomInputField) sso.findViewById(R.id.urlEditText)).setText("https://acme.hr-portal.example");
        sso.findViewById(R.id.logInButtonForSSO).performClick();
        // A valid portal address starts the web login screen at once, with no network wait, and
        // passes the address in the "userEnteredUrl" extra.
        Intent page = shadowOf(sso).getNextStartedActivity();
        assertEquals(ClientWebViewLogin.class.getName(), page.getComponent().getClassName());
        assertEquals("https://acme.hr-portal.example", page.getStringExtra("userEnteredUrl"));

        // the page answers through the MobileSSOInterface bridge with the encrypted sign-in
        ClientWebViewLogin web = Robolectric.buildActivity(ClientWebViewLogin.class, page).setup().get();
        // Posts straight to the server's login route to get the response body a sign-in returns
        // for this account; the client page would relay the same body.
        JSONObject request = new JSONObject().put("usn", "michael").put("pwd", "michael123").put("appversion", "18.5");
        String signIn = CustomHttpClient.executeHttpPost(server.baseUrl() + "/ws/mapp/login", request);
        // the client page hands it over in standard Base64
        String handedOver = android.util.Base64.encodeToString(
                android.util.Base64.decode(new Encrypt().encrypt(signIn), android.util.Base64.URL_SAFE), android.util.Base64.NO_WRAP);
        // A "success" status with the payload is what the bridge call delivers; the screen must
        // then start MainActivity.
        web.closeActivity("success", handedOver);
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailFromTheClientPageAsksForAValidUrl() throws Exception {
        // Built from an intent carrying only the URL extra, the one value SSOLogin passes.
        ClientWebViewLogin web = Robolectric.buildActivity(ClientWebViewLogin.class,
                new Intent().putExtra("userEnteredUrl", "https://acme.hr-portal.example")).setup().get();
        // the page calls the bridge on the WebView's own thread, not on the UI thread
        Thread bridge = new Thread(() -> web.closeActivity("fail", ""));
        bridge.start();
        // join makes sure closeActivity has returned before the wait. waitFor then idles the main
        // looper so any work it posted to the UI thread runs and raises the alert.
        bridge.join();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please enter valid single sign on SSO URL", Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void anUrlOutsideThePortalIsRefused() {
        SSOLogin sso = Robolectric.buildActivity(SSOLogin.class).setup().get();
        ((CustomInputField) sso.findViewById(R.id.urlEditText)).setText("http://acme.example.com");
        sso.findViewById(R.id.logInButtonForSSO).performClick();
        // No wait is needed: the refusal alert is already the latest once the click returns,
        // because a non-portal http address is rejected before any request is made.
        assertEquals("Please enter valid URL", Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
    }
}
