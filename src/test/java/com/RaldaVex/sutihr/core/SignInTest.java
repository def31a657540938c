/*
 * Drives the sign-in screens under Robolectric against an HrServer that each test starts before it
 * runs and stops after it ends. fromLauncher runs the splash, lets its timer elapse and builds the
 * login screen from the intent the splash started. typeAndLogIn fills that screen with the
 * server's base URL and a user name and password, clicks log in and waits until a next screen is
 * started or an alert appears. The two-factor, forgot-password and expired-password helpers build
 * on these two to reach their own screens. The tests then check the class of the started activity
 * or the text of the latest alert.
 */
package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.RaldaVex.sutihr.LoginActivity;
import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.OTP_Verification;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SplashActivity;
import com.RaldaVex.sutihr.utils.ChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import hrserver.HrServer;
import hrserver.LoginRoutes;

import static org.robolectric.Shadows.shadowOf;

/** Job: sign in from the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A new server for every test, so one test's changes to its store are not seen by the next;
     * the address is always read back through baseUrl().
     */
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        // The port argument is 0 and no test uses a fixed address, so the tests depend on
        // baseUrl() rather than on a known port.
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        // JUnit runs this after every test, including one whose assertion failed, so no server is
        // left running.
        server.stop();
    }

    /** The launcher: the splash hands over to the login screen after its timer. */
    static LoginActivity fromLauncher() {
        // Three seconds of idle main looper let the splash's posted hand-over run before its
        // started intent is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // getNextStartedActivity consumes the intent, so a later call sees only activities started
        // after this one.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the splash's own intent, so any extras the splash passed
        // reach it. SingleSignOnTest reuses this helper.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void turningTheDeviceDuringTheSplashOpensTheLoginScreenOnce() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The device is turned one second in, inside the three seconds fromLauncher allows for the
        // hand-over, so the timer is still pending when the splash is recreated.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // "+land" adds landscape to the current qualifiers, and configurationChange then delivers
        // the new configuration to the splash.
        RuntimeEnvironment.setQualifiers("+land");
        splash.configurationChange();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        int logins = 0;
        // Robolectric records started activities for the whole application, so draining them
        // through the current instance also yields what the first instance started. The loop ends
        // when none are left.
        for (Intent next = shadowOf(splash.get()).getNextStartedActivity(); next != null; next = shadowOf(splash.get()).getNextStartedActivity()) {
            if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) logins++;
        }
        // Exactly one login intent is expected: a recreated splash that also ran the timer would
        // give 2, and a lost hand-over would give 0.
        assertEquals(1, logins);
    }

    /**
     * Each call builds a new login screen through the splash.
     */
    private LoginActivity typeAndLogIn(String usn, String pwd) {
        LoginActivity login = fromLauncher();
        ((EditText) login.findViewById(R.id.url)).setText(server.baseUrl());
        ((EditText) login.findViewById(R.id.usrid)).setText(usn);
        ((EditText) login.findViewById(R.id.pwd)).setText(pwd);
        login.findViewById(R.id.logInButton).performClick();
        // peekNextStartedActivity does not consume the intent, so the caller can still take it
        // with getNextStartedActivity. waitFor returns silently after 20 s, leaving a missed
        // outcome to the caller's assertions.
        Ui.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return login;
    }

    @Test
    public void seededUserReachesTheMainScreen() {
        // With correct credentials this account goes straight to MainActivity, with no OTP or
        // password-change screen in between.
        LoginActivity login = typeAndLogIn("michael", "michael123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        typeAndLogIn("michael", "nope");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The text is compared word for word with what the server returns for a wrong password.
        assertEquals("Invalid user name or password.", Ui.message(dialog));
    }

    @Test
    public void emptyUserNameIsRefused() {
        // The user name is empty here; the alert that ends the wait must carry the required-field
        // message.
        typeAndLogIn("", "michael123");
        assertEquals("Username is required", Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    /** Job: two-factor sign-in. */
    private OTP_Verification otpScreen() {
        // This account has two-factor sign-in, so the login screen hands over to OTP_Verification
        // rather than to MainActivity.
        LoginActivity login = typeAndLogIn("oscar", "oscar123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OTP_Verification.class.getName(), next.getComponent().getClassName());
        // The OTP screen is built from the login screen's intent, so it gets the extras that login
        // passed.
        return Robolectric.buildActivity(OTP_Verification.class, next).setup().get();
    }

    @Test
    public void twoFactorSignInWithAResentOtp() {
        OTP_Verification otp = otpScreen();
        // The resend is clicked first, and the code is read from the server's store only after the
        // toast appears, so the typed code is the one issued last.
        otp.findViewById(R.id.sendOtpButton).performClick();
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("OTP sent successfully", ShadowToast.getTextOfLatestToast());

        ((EditText) otp.findViewById(R.id.otp)).setText(LoginRoutes.currentOtp(server.store(), "oscar"));
        otp.findViewById(R.id.continueButton).performClick();
        // The test waits with a peek and then takes the intent to check its class.
        Ui.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOtpIsRefused() {
        OTP_Verification otp = otpScreen();
        // Reads the valid code only to type a different one. A valid code of "000000" leads to
        // "111111" being typed; any other valid code leads to "000000", so the typed code never
        // matches.
        String right = LoginRoutes.currentOtp(server.store(), "oscar");
        ((EditText) otp.findViewById(R.id.otp)).setText(right.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.continueButton).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid OTP. Please try again.", Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
        // After the refusal the OTP screen has started no activity.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    /** Job: forgot password, asked of the server in the login screen's URL field. */
    private String forgotPassword(String usn) {
        // No user name or password is typed on the login screen; only the URL field is filled,
        // because the forgot-password request goes to that server.
        LoginActivity login = fromLauncher();
        ((EditText) login.findViewById(R.id.url)).setText(server.baseUrl());
        login.findViewById(R.id.forgotPasswordTextView).performClick();
        // The forgot-password link opens a plain Dialog, not an AlertDialog, so it is found
        // through ShadowDialog.
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.userNameAlertEditText)).setText(usn);
        forgot.findViewById(R.id.alertPwdOkButton).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Returns the server's answer, read from the alert that ended the wait.
        return Ui.message(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void forgotPasswordMailsTheResetInstructions() {
        // Only the start of the message is fixed here; the rest names where the instructions went.
        assertTrue(forgotPassword("emily").startsWith("Instructions to reset your password have been sent to "));
    }

    @Test
    public void forgotPasswordOfAnUnknownUserShowsTheServersMessage() {
        // An account that is not registered gets the server's not-registered text.
        assertEquals("The user name you entered is not registered.", forgotPassword("zoe"));
    }

    /** Job: an expired password (statusCode 422) leads to the change screen, which can be skipped. */
    private ChangePasswordActivity changeScreen() {
        // This account's password is expired, so a correct sign-in lands on
        // ChangePasswordActivity.
        LoginActivity login = typeAndLogIn("nina", "nina123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
    }

    @Test
    public void expiredPasswordChangeCanBeSkipped() {
        ChangePasswordActivity change = changeScreen();
        ((EditText) change.findViewById(R.id.work_email)).setText("nina.patel@raldavex.example");
        // Only the work email is filled before submit, and submit then opens a dialog. Its cancel
        // button skips the change and leads to MainActivity.
        change.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        Ui.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredPasswordIsChanged() {
        ChangePasswordActivity change = changeScreen();
        ((EditText) change.findViewById(R.id.work_email)).setText("nina.patel@raldavex.example");
        ((EditText) change.findViewById(R.id.newPassword)).setText("nina456");
        ((EditText) change.findViewById(R.id.confirmPassword)).setText("nina456");
        change.findViewById(R.id.submit).performClick();
        // With matching new and confirm passwords, the server's confirmation arrives as an alert.
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Your password has been changed. Please sign in with your new password.",
                Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void aSpaceTheKeyboardLeavesAfterTheWorkEmailIsNoError() {
        ChangePasswordActivity change = changeScreen();
        ((EditText) change.findViewById(R.id.work_email)).setText("nina.patel@raldavex.example ");
        ((EditText) change.findViewById(R.id.newPassword)).setText("nina456");
        ((EditText) change.findViewById(R.id.confirmPassword)).setText("nina456");
        change.findViewById(R.id.submit).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Your password has been changed. Please sign in with your new password.",
                Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
    }
}
