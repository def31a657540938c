package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.RaldaVex.sutihr.LoginActivity;
import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import hrserver.HrServer;

import static org.robolectric.Shadows.shadowOf;

/** Job 1: sign in from the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher: the splash hands over to the login screen after its timer. */
    static LoginActivity fromLauncher() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private LoginActivity typeAndLogIn(String usn, String pwd) {
        LoginActivity login = fromLauncher();
        ((EditText) login.findViewById(R.id.url)).setText(server.baseUrl());
        ((EditText) login.findViewById(R.id.usrid)).setText(usn);
        ((EditText) login.findViewById(R.id.pwd)).setText(pwd);
        login.findViewById(R.id.logInButton).performClick();
        Ui.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return login;
    }

    @Test
    public void seededUserReachesTheMainScreen() {
        LoginActivity login = typeAndLogIn("michael", "michael123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        typeAndLogIn("michael", "nope");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid user name or password.", Ui.message(dialog));
    }

    @Test
    public void emptyUserNameIsRefused() {
        typeAndLogIn("", "michael123");
        assertEquals("Username is required", Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
    }
}
