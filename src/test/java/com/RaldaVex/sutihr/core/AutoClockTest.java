/*
 * Tests automatic clock-in and clock-out and the clock-in and clock-out reminders against a local
 * HrServer. Each test first edits the stored user's login flags and then signs in. Tests open the
 * dashboard, start the services directly through Robolectric's service controllers and hand them
 * location fixes, or do both. They then wait for a dashboard layout, a posted notification or a
 * started activity, and read back the stored clock events. The default Locale that one test
 * changes is restored in a finally block.
 */
package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.view.View;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.MyClockinReminderDialogActivity;
import com.RaldaVex.sutihr.services.AutoClockInOutService;
import com.RaldaVex.sutihr.utils.ClockOutReminderService;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;
import com.RaldaVex.sutihr.utils.ReminderService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import hrserver.HrServer;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Locale;

/** Job: automatic clock-in and clock-out. */
@RunWith(RobolectricTestRunner.class)
public class AutoClockTest {
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Michael's unit clocks him in and out by itself, and his shift runs all day. */
    private void automaticAllDay() {
        // The store object is the lock for every edit and read in these tests, so these accesses
        // do not interleave with other code that synchronizes on it.
        synchronized (server.store()) {
            JsonObject flags = server.store().user("michael").getAsJsonObject("loginFlags");
            flags.addProperty("isAutoClockInEnabled", "true");
            flags.addProperty("isAutoClockOutEnabled", "true");
            // 12:00 AM to 11:59 PM covers the day up to its last minute, so the time the test runs
            // falls inside the shift at nearly any hour.
            flags.addProperty("shiftStartTime", "12:00 AM");
            flags.addProperty("shiftEndTime", "11:59 PM");
        }
    }

    @Test
    public void signingInInsideTheGeofenceClocksMeIn() throws Exception {
        // The flags are set before Ui.signedIn, so they are already stored when sign-in happens.
        automaticAllDay();
        Ui.signedIn(server, "michael", "michael123");
        // These are the same coordinates the service fixes below use as a point inside the
        // geofence.
        ClockTest.standAt(40.7501, -73.9971);
        MainActivity main = ClockTest.dashboard();
        // The clock-out layout becoming visible marks that the automatic clock-in has gone
        // through.
        Ui.waitFor(() -> main.findViewById(R.id.clockOutLayout).getVisibility() == View.VISIBLE);

        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            assertEquals("in", stored.get("actionType").getAsString());
            // The flag is stored as the string true, so it is compared as text.
            assertEquals("true", stored.get("fromAutoClockIn").getAsString());
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.clockOutLayout).getVisibility());
        // the service that will clock me out runs from now on
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService takes the first start request from the queue; here it must be the
        // automatic clock service.
        assertEquals(AutoClockInOutService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void outsideEveryGeofenceTheServiceClocksMeInOnlyOnceIAmInside() throws Exception {
        automaticAllDay();
        Ui.signedIn(server, "michael", "michael123");
        // A point outside the geofence, so the dashboard leaves the clock-in layout showing.
        ClockTest.standAt(34.0522, -118.2437);
        MainActivity main = ClockTest.dashboard();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AutoClockInOutService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clockInLayout).getVisibility());

        // startCommand(0, 1) passes no flags and start id 1, as for the service's first start.
        ServiceController<AutoClockInOutService> controller = Robolectric.buildService(AutoClockInOutService.class).create().startCommand(0, 1);
        // This outside fix comes first, so a clock-in can only follow a later fix from inside.
        controller.get().onLocationChanged(at(34.0522, -118.2437));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the server's reply names the geofences; the service clocks in from the first fix inside one
        Ui.waitFor(() -> {
            // Every pass of the wait sends another inside fix, because early fixes may arrive
            // before the geofences do.
            controller.get().onLocationChanged(at(40.7501, -73.9971));
            return posted(notifications).contains("clocked in");
        });

        // The joined notification text is the assertion message, so a failure lists every
        // notification posted.
        assertTrue(posted(notifications), posted(notifications).contains("You have clocked in successfully"));
        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            // The stored latitude is the inside fix's, not that of the first, outside fix.
            assertEquals("40.7501", stored.get("latitude").getAsString());
            assertEquals("1", stored.get("geoLocationVerifiedStatus").getAsString());
            assertEquals("1", stored.get("geoLocationIdSelected").getAsString());
        }
        controller.destroy();
    }

    @Test
    public void aFixThatCameWhileOfflineStillLetsTheServiceClockMeInOnceOnline() throws Exception {
        automaticAllDay();
        Ui.signedIn(server, "michael", "michael123");
        ClockTest.standAt(40.7501, -73.9971);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back after the offline fix.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        ServiceController<AutoClockInOutService> controller = Robolectric.buildService(AutoClockInOutService.class).create().startCommand(0, 1);
        // A null active network makes the device look offline while the first fix arrives.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller.get().onLocationChanged(at(40.7501, -73.9971));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the network back, fixes are sent again on each pass until the clock-in notification
        // appears.
        Ui.waitFor(() -> {
            controller.get().onLocationChanged(at(40.7501, -73.9971));
            return posted(notifications).contains("clocked in");
        });

        assertTrue(posted(notifications), posted(notifications).contains("You have clocked in successfully"));
        controller.destroy();
    }

    /** A Spanish device writes AM/PM as "a. m."/"p. m."; the unit's shift times still say "AM"/"PM". */
    @Test
    public void onASpanishDeviceTheServiceClocksMeInFromAFixInsideTheGeofence() throws Exception {
        automaticAllDay();
        Ui.signedIn(server, "michael", "michael123");
        ClockTest.standAt(40.7501, -73.9971);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The device locale is saved so the finally block can restore it for the other tests.
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("es"));
        try {
            ServiceController<AutoClockInOutService> controller = Robolectric.buildService(AutoClockInOutService.class).create().startCommand(0, 1);
            controller.get().onLocationChanged(at(40.7501, -73.9971));
            Ui.waitFor(() -> posted(notifications).contains("clocked in"));
            controller.destroy();
        } finally {
            Locale.setDefault(device);
        }
        assertTrue(posted(notifications), posted(notifications).contains("You have clocked in successfully"));
    }

    /**
     * Builds a GPS fix with only latitude and longitude set.
     */
    private static Location at(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        return here;
    }

    @Test
    public void theServiceClocksMeOutAfterMyShiftAndTellsMe() throws Exception {
        automaticAllDay();
        synchronized (server.store()) {
            // A shift ending at 12:00 AM is already over at any later time of the day, so
            // clock-out is due.
            server.store().user("michael").getAsJsonObject("loginFlags").addProperty("shiftEndTime", "12:00 AM");
            JsonObject in = new JsonObject();
            in.addProperty("employeeId", "1002");
            in.addProperty("actionType", "in");
            // The clock-in is dated today in the America/New_York zone, not in the device's zone.
            in.addProperty("date", LocalDate.now(ZoneId.of("America/New_York")).toString());
            in.addProperty("time", "12:00 AM");
            server.store().insert("clockEvents", "id", in);
        }
        Ui.signedIn(server, "michael", "michael123");
        ClockTest.standAt(40.7501, -73.9971);
        // Stored before the service is created, so the type is already set when the fix arrives.
        HRSharedPreferences.saveAutoClockType(RuntimeEnvironment.getApplication(), "clockOut");

        ServiceController<AutoClockInOutService> controller = Robolectric.buildService(AutoClockInOutService.class).create().startCommand(0, 1);
        // One inside fix starts the check; the wait below then polls for the clock-out
        // notification.
        controller.get().onLocationChanged(at(40.7501, -73.9971));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Ui.waitFor(() -> posted(notifications).contains("clocked out"));

        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            assertEquals("out", stored.get("actionType").getAsString());
            assertEquals("true", stored.get("fromAutoClockOut").getAsString());
        }
        assertTrue(posted(notifications), posted(notifications).contains("You have clocked out successfully"));
        controller.destroy();
    }

    /**
     * Joins the text of every posted notification, with a | after each, so one contains call can
     * search them all and a failure message can show them.
     */
    private static String posted(NotificationManager notifications) {
        StringBuilder texts = new StringBuilder();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // A notification without text adds the word null, which none of the searched phrases
            // match.
            texts.append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('|');
        }
        return texts.toString();
    }

    @Test
    public void theClockInReminderComesInsideTheGeofenceOnceMyShiftHasStarted() throws Exception {
        automaticAllDay();
        synchronized (server.store()) {
            JsonObject flags = server.store().user("michael").getAsJsonObject("loginFlags");
            // Automatic clock-in is turned off, so the reminder path is the one under test.
            flags.addProperty("isAutoClockInEnabled", "false");
            flags.addProperty("geoFenceClkInNotification", "true");
            // 0.01 minutes is 0.6 seconds, so the reminder falls due almost at once, and only one
            // is shown.
            flags.addProperty("geoFenceClkInMin", "0.01");
            flags.addProperty("noOfRemaindersToDisplay", "1");
        }
        Ui.signedIn(server, "michael", "michael123");
        ClockTest.standAt(40.7501, -73.9971);

        ServiceController<ReminderService> reminders =
                Robolectric.buildService(ReminderService.class, new Intent().putExtra("clockin", "clockin")).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the intent in the queue, so the next lines can take it and check it.
        Ui.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        // the app is in front, so the reminder comes as a dialog rather than a notification
        Intent reminder = shadowOf(app).getNextStartedActivity();
        assertEquals(MyClockinReminderDialogActivity.class.getName(), reminder.getComponent().getClassName());
        reminders.destroy();
        // Building the dialog activity from that same intent shows the alert whose text is checked
        // next.
        Robolectric.buildActivity(MyClockinReminderDialogActivity.class, reminder).setup();
        assertEquals("Your shift hs started but you have not Clocked In yet Dont forget to Clock In today",
                Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    /** Reminders every 0.6 s, once each, while michael stands inside his geofence. */
    private void remindersDue(String minutes, String count) throws Exception {
        automaticAllDay();
        synchronized (server.store()) {
            JsonObject flags = server.store().user("michael").getAsJsonObject("loginFlags");
            flags.addProperty("isAutoClockInEnabled", "false");
            flags.addProperty("geoFenceClkInNotification", "true");
            flags.addProperty("geoFenceClkInMin", minutes);
            flags.addProperty("noOfRemaindersToDisplay", count);
        }
        Ui.signedIn(server, "michael", "michael123");
        ClockTest.standAt(40.7501, -73.9971);
    }

    @Test
    public void withTheAppInTheBackgroundBothRemindersComeAsNotifications() throws Exception {
        remindersDue("0.01", "1");
        Application app = RuntimeEnvironment.getApplication();
        // only the reminder's foreground service keeps the app's process up
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        // Importance set to foreground service rather than foreground makes the app count as in
        // the background, so the reminders come as notifications.
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE;
        // The shadow ActivityManager now reports this one process as the app's running processes.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        ServiceController<ReminderService> in = Robolectric.buildService(ReminderService.class, new Intent().putExtra("clockin", "clockin")).create().startCommand(0, 1);
        Ui.waitFor(() -> posted(notifications).contains("Clock In today"));
        in.destroy();
        assertTrue(posted(notifications), posted(notifications).contains("Your shift has started, but you have not Clocked In yet"));

        synchronized (server.store()) {
            // A shift ending at 12:00 AM and a stored clock-in for today with no clock-out set up
            // the clock-out reminder.
            server.store().user("michael").getAsJsonObject("loginFlags").addProperty("shiftEndTime", "12:00 AM");
            JsonObject clockedIn = new JsonObject();
            clockedIn.addProperty("employeeId", "1002");
            clockedIn.addProperty("actionType", "in");
            clockedIn.addProperty("date", LocalDate.now(ZoneId.of("America/New_York")).toString());
            server.store().insert("clockEvents", "id", clockedIn);
        }
        ServiceController<ClockOutReminderService> out = Robolectric.buildService(ClockOutReminderService.class, new Intent().putExtra("clockout", "clockout")).create().startCommand(0, 1);
        Ui.waitFor(() -> posted(notifications).contains("Clock Out today"));
        out.destroy();
        assertTrue(posted(notifications), posted(notifications).contains("Your shift has completed, but you have not Clocked Out yet"));
        // No activity was started, so neither reminder came as a dialog.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void emptyReminderSettingsStopTheRemindersInsteadOfCrashingThem() throws Exception {
        // Both reminder settings are empty strings, which are not numbers.
        remindersDue("", "");
        ServiceController<ReminderService> in = Robolectric.buildService(ReminderService.class, new Intent().putExtra("clockin", "clockin")).create().startCommand(0, 1);
        // The service stops itself during its first start instead of throwing.
        assertTrue(shadowOf(in.get()).isStoppedBySelf());
        // the system restarts the sticky service without an intent
        in.get().onStartCommand(null, 0, 2);
        // The clock-out reminder service gets the same check with the same empty settings.
        ServiceController<ClockOutReminderService> out = Robolectric.buildService(ClockOutReminderService.class, new Intent().putExtra("clockout", "clockout")).create().startCommand(0, 1);
        assertTrue(shadowOf(out.get()).isStoppedBySelf());
    }
}
