/*
 * Tests the settings screen against an HrServer started fresh for each test. One test switches the
 * language and checks the restart intent, the saved preference and the locale. Another fakes
 * fingerprint hardware to flip the biometric and lat/long switches. The rating tests go through
 * rate and then check the toast, the follow-up dialog and the server's appRatings store. The
 * default Locale is captured when the test instance is made and set back after each test, so a
 * language switch does not carry into later tests.
 */
package com.RaldaVex.sutihr.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Switch;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import hrserver.HrServer;

/** Job: settings: the language, biometric sign-in and the map's lat/long switches, rating the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private HrServer server;
    /**
     * JUnit makes a new instance for each test, so this captures the default in force before that
     * test runs.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
        Locale.setDefault(locale);
    }

    @Test
    public void changeTheLanguageAndTheAppRestartsInIt() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        View settings = People.open(main, "Settings").getView();
        ((Spinner) settings.findViewById(R.id.languageSpinner)).setSelection(1);
        // Spinner position 1 is the entry the test later expects saved as "French", with language
        // code "fr".
        settings.findViewById(R.id.languageUpdateBtn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to language", shadowOf(confirm).getMessage().toString());
        // Drains earlier starts, so the next intent read is the restart.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own earlier starts
        }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One idle runs what the confirm button posted to the main looper.
        ShadowLooper.idleMainLooper();

        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart carries the same camefrom value that People.main uses for a fresh sign-in.
        assertEquals("LoginActivity", restart.getStringExtra("camefrom"));
        assertEquals("French", main.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("Language", ""));
        assertEquals("fr", main.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void switchBiometricSignInAndTheMapsLatLong() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The hardware, the one enrolled fingerprint and the secure keyguard are all set before
        // the main screen is built. Only then is the biometric row shown.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        MainActivity main = People.main(server, "michael", "michael123");
        View settings = People.open(main, "Settings").getView();

        Switch biometric = settings.findViewById(R.id.touchidloginSwitch);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.biomericAuthentication).getVisibility());
        biometric.performClick();
        // This reads the file named My_prefs_name, which is a different preferences file from
        // MY_PREFS_NAME because the names are case-sensitive.
        assertTrue(main.getSharedPreferences("My_prefs_name", Context.MODE_PRIVATE).getBoolean("fingerprint_enabled", false));

        Switch latLong = settings.findViewById(R.id.longLatSwitch);
        assertEquals(View.VISIBLE, latLong.getVisibility());
        String before = String.valueOf(latLong.isChecked());
        latLong.performClick();
        // The preference comes back as a string, so the expected value is the text form of the
        // switch's state flipped. For example, "true" before the click means "false" after it.
        assertEquals(String.valueOf(!Boolean.parseBoolean(before)), HRSharedPreferences.getToShowORhidelatlongOnMap(main));
    }

    /** Opens the rating dialog from Settings, gives stars and a comment, and submits. */
    private static void rate(View settings, float stars, String comment) {
        // Taps the Rate Us row and fills in whichever alert dialog opened last.
        settings.findViewById(R.id.rateusLayout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        ((EditText) dialog.findViewById(R.id.rating_comments)).setText(comment);
        dialog.findViewById(R.id.submit_rating).performClick();
    }

    @Test
    public void aHighRatingIsStoredAndOffersTheStorePage() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        View settings = People.open(main, "Settings").getView();
        rate(settings, 5, "Clocking in is quick");
        // The rateNow dialog appears only after the server answers the submit, so the test waits
        // for it.
        People.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rateNow) != null);

        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rateNow));
        JsonObject stored = server.store().all("appRatings").get(0);
        // The float star count 5 is stored as "5.0".
        assertEquals("5.0", stored.get("rating").getAsString());
        assertEquals("Clocking in is quick", stored.get("Comments").getAsString());
    }

    @Test
    public void aRatingWithoutStarsIsRefused() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        View settings = People.open(main, "Settings").getView();
        rate(settings, 0, "No stars");
        People.settle();

        assertEquals("Please select Rating", ShadowToast.getTextOfLatestToast());
        // A zero-star rating is refused in the app, so nothing reaches the server's store.
        assertTrue(server.store().all("appRatings").isEmpty());
    }
}
