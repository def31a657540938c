/*
 * Drives the dashboard's clock-in and clock-out flows under Robolectric against an HrServer that
 * is started before each test and stopped after it. Each test may seed or edit the server's store,
 * signs a user in through Ui, places the device with standAt and opens the dashboard with
 * dashboard(). It then clicks through the map, picker and prompt dialogs, taking each one as the
 * latest dialog shown. Results are checked in two places: in the UI (the alert text and which
 * clock layout is visible) and in the last clockEvents record stored for the employee, read while
 * holding the store's lock. The other test classes in this package call dashboard() as well.
 */
package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hrserver.HrServer;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/** Job: clock in and out from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    /**
     * The server for the current test; the tests and previousDayPrompt read and edit its store
     * directly.
     */
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        // Stopping after every test, pass or fail, keeps one test's server from running on into
        // the next.
        server.stop();
    }

    /** The device stands at latitude, longitude, with location on and allowed. */
    static void standAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Reading a GPS fix needs the fine-location permission, so it is granted before the
        // location is set.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on as well as permitted, which is the "location on" case
        // the helper stands for.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time; a Location left at time 0 would carry the
        // epoch as its time, far older than any real fix.
        here.setTime(System.currentTimeMillis());
        // Only a last known location is set; no location updates are delivered to listeners.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    static MainActivity dashboard() {
        // The camefrom extra makes the launch look like it comes from the login screen, and
        // setup() takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("camefrom", "LoginActivity")).setup().get();
        // The method returns only once the balance area shows some text, which the tests treat as
        // the sign that the dashboard's server data has arrived; later clicks would otherwise act
        // on a screen that has not loaded.
        Ui.waitFor(() -> Ui.texts(main.findViewById(R.id.balanceLayout)).length() > 0);
        return main;
    }

    @Test
    public void clockInInsideTheGeofence() throws Exception {
        // Michael's clock events are stored under employeeId 1002, as the store queries in the
        // later tests show.
        Ui.signedIn(server, "michael", "michael123");
        // These coordinates give a verified clock-in; the unverified tests use 34.0522, -118.2437
        // instead.
        standAt(40.7501, -73.9971);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        // the server asks for the location: the map shows where I am, and I continue from there
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.continueButton) != null);
        // Continue on the map dialog submits the clock-in, and the result comes back as an alert
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.continueButton).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertTrue(Ui.message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You have clocked in successfully"));
        // A successful clock-in swaps the layouts: Clock Out becomes visible and Clock In is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.clockOutLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.clockInLayout).getVisibility());
    }

    /** Michael never clocked out of his clock-in of two days ago: Clock In, confirmed on the map, asks for that clock-out. */
    private MainActivity previousDayPrompt() throws Exception {
        // This seeds an open "in" event, dated two days before today at 09:00 AM, with no matching
        // "out". It is inserted before sign-in, so the store already holds it when Clock In is
        // pressed.
        JsonObject open = new JsonObject();
        open.addProperty("employeeId", "1002");
        open.addProperty("actionType", "in");
        open.addProperty("date", LocalDate.now().minusDays(2).toString());
        open.addProperty("time", "09:00 AM");
        server.store().insert("clockEvents", "id", open);
        Ui.signedIn(server, "michael", "michael123");
        standAt(40.7501, -73.9971);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.continueButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.continueButton).performClick();
        // Instead of ending at an alert, the flow stops at the dialog that holds displayInfo; this
        // is the previous-day prompt that both callers act on.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.displayInfo) != null);
        return main;
    }

    private static void waitForMessage(String start) {
        // The check matches on how the message starts, not just on an alert being present, because
        // an alert left over from an earlier step would pass a plain non-null check.
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && Ui.message(ShadowAlertDialog.getLatestAlertDialog()).startsWith(start));
    }

    @Test
    public void yesterdaysOpenClockInAsksForItsClockOut() throws Exception {
        MainActivity main = previousDayPrompt();
        Dialog prompt = ShadowDialog.getLatestDialog();
        LocalDate open = LocalDate.now().minusDays(2);
        // The prompt writes the day as MM/dd/yyyy, so the expected text is built from the seeded
        // date with the same pattern.
        String day = open.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        TextView info = prompt.findViewById(R.id.displayInfo);
        assertEquals("You did not clock out on " + day + ". Please enter your clock-out time for that day.", info.getText().toString());

        // that day in the date picker, 5:30 PM in the time picker
        prompt.findViewById(R.id.previousDayClockOutDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so LocalDate's month (1 to 12) is lowered by one;
        // month 3 is passed as 2.
        date.updateDate(open.getYear(), open.getMonthValue() - 1, open.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        prompt.findViewById(R.id.previousDayClockOutTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker takes 17:30 on a 24-hour clock, and the app is expected to return it as 05:30
        // PM, both in the alert and in the stored time.
        time.updateTime(17, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
        // The chosen date must show in the prompt's date field in the same MM/dd/yyyy form.
        assertEquals(day, ((TextView) prompt.findViewById(R.id.previousDayClockOutDate)).getText().toString());
        prompt.findViewById(R.id.submitForPreviousDay).performClick();
        waitForMessage("You have clocked out");

        assertEquals("You have clocked out successfully at 05:30 PM.", Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clockInLayout).getVisibility());
        // Store reads hold the store's monitor, the same object the tests lock when they edit it.
        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            assertEquals("out", stored.get("actionType").getAsString());
            // The clock-out is filed under the open day, two days back, not under today.
            assertEquals(open.toString(), stored.get("date").getAsString());
            assertEquals("05:30 PM", stored.get("time").getAsString());
        }
    }

    @Test
    public void clockInForTodayFromThePreviousDayPrompt() throws Exception {
        MainActivity main = previousDayPrompt();
        // This button skips the previous-day clock-out and clocks in for today straight from the
        // prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.clockInForCurrentDay).performClick();
        waitForMessage("You have clocked in");

        assertTrue(Ui.message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You have clocked in successfully"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clockOutLayout).getVisibility());
        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            assertEquals("in", stored.get("actionType").getAsString());
            // The expected date is today in America/New_York, not in the device's zone; near
            // midnight the two dates differ, and the stored date must follow the New York one.
            assertEquals(LocalDate.now(ZoneId.of("America/New_York")).toString(), stored.get("date").getAsString());
        }
    }

    @Test
    public void clockInFromAnUnverifiedLocationNeedsAReason() throws Exception {
        Ui.signedIn(server, "michael", "michael123");
        // Away from the verified coordinates, Continue on the map requires a reason.
        standAt(34.0522, -118.2437);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.continueButton) != null);
        Dialog map = ShadowDialog.getLatestDialog();

        // Continue with the reason field empty is refused with a toast, and no clock-in happens.
        map.findViewById(R.id.continueButton).performClick();
        assertEquals("Please enter reason", ShadowToast.getTextOfLatestToast());

        ((EditText) map.findViewById(R.id.commentsForOverriddingLocation)).setText("Working from the client's office");
        // Once a reason is entered, the same Continue button submits; the record keeps status "0"
        // and stores the reason as geoLocationComments.
        map.findViewById(R.id.continueButton).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(Ui.message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You have clocked in successfully"));
        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            assertEquals("0", stored.get("geoLocationVerifiedStatus").getAsString());
            assertEquals("Working from the client's office", stored.get("geoLocationComments").getAsString());
        }
    }

    @Test
    public void clockInFromAnUnverifiedLocationWhereTheUnitRestrictsIt() throws Exception {
        synchronized (server.store()) {
            // The restriction flag is set under the store's lock before sign-in, so michael signs
            // in with it already in his loginFlags.
            server.store().user("michael").getAsJsonObject("loginFlags").addProperty("unverifiedGeoLocationRestriction", "true");
        }
        Ui.signedIn(server, "michael", "michael123");
        standAt(34.0522, -118.2437);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        // With the restriction on, the flow ends at a popup holding unverifiedText instead of at
        // the map's Continue button.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.unverifiedText) != null);
        Dialog popup = ShadowDialog.getLatestDialog();

        assertEquals("You are clocking in from an unverified location.", ((TextView) popup.findViewById(R.id.unverifiedText)).getText().toString());
        assertEquals("34.0522", ((TextView) popup.findViewById(R.id.lat)).getText().toString());
        // The unverified clock-in is already stored while the popup is still open, before any of
        // its buttons is pressed.
        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            assertEquals("in", stored.get("actionType").getAsString());
            assertEquals("0", stored.get("geoLocationVerifiedStatus").getAsString());
        }
        // The authorized-locations button opens a dialog listing the addresses assigned to the
        // user.
        popup.findViewById(R.id.authorized_locations_btn).performClick();
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().findViewById(R.id.assignedLocationsForUnverfiedLocation)).contains("100 Main Street, New York, NY 10001"));
        // Both buttons are clicked on the same popup, so it still stands after the locations
        // dialog; this one opens a map labelled with the current location.
        popup.findViewById(R.id.show_on_map_btn).performClick();
        assertEquals("Your Current Location", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.newLocationtextview)).getText().toString());
    }

    @Test
    public void clockInWithDepartmentAndJob() throws Exception {
        // Daniel's events are stored under employeeId 1006, and his clock-in opens a department
        // and job picker instead of the map.
        Ui.signedIn(server, "daniel", "daniel123");
        standAt(37.7936, -122.3965);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alertOkButton) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner departments = picker.findViewById(R.id.departmentSpinner);
        Spinner jobs = picker.findViewById(R.id.jobcategorySpinner);
        // Support is the department selected when the picker opens.
        assertEquals("Support", departments.getSelectedItem());
        laidOut(picker);
        // another department brings its own jobs, and OK asks for one until it is picked
        departments.setSelection(1);
        // Changing the department reloads the job adapter; the wait ends once "Payroll" sits at
        // position 1 of the new list.
        Ui.waitFor(() -> jobs.getAdapter() != null && "Payroll".equals(jobs.getAdapter().getItem(1)));
        laidOut(picker);
        // Pressing OK with no job chosen shows the PleaseselectCategory alert instead of clocking
        // in.
        picker.findViewById(R.id.alertOkButton).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.PleaseselectCategory), Ui.message(ShadowAlertDialog.getLatestAlertDialog()));
        // Picking position 2 here leads to a stored record with department 20 and job 201.
        jobs.setSelection(2);
        Ui.settle();
        picker.findViewById(R.id.alertOkButton).performClick();
        waitForMessage("You have clocked in");

        assertTrue(Ui.message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You have clocked in successfully"));
        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1006"));
            assertEquals("20", stored.get("selectedDeptId").getAsString());
            assertEquals("201", stored.get("selectedJobId").getAsString());
        }
    }

    @Test
    public void clockInWithProjectAndActivity() throws Exception {
        synchronized (server.store()) {
            // This switches michael's login flags to project mode, in which the same two spinners
            // carry projects and activities.
            server.store().user("michael").getAsJsonObject("loginFlags").addProperty("clockInoutType", "clockinoutwithproject");
        }
        Ui.signedIn(server, "michael", "michael123");
        standAt(40.7501, -73.9971);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alertOkButton) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner projects = picker.findViewById(R.id.departmentSpinner);
        Spinner activities = picker.findViewById(R.id.jobcategorySpinner);
        laidOut(picker);
        // Project position 1, followed by activity position 2, leads to the stored ids 501 and
        // 5012.
        projects.setSelection(1);
        Ui.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getCount() > 1);
        laidOut(picker);
        activities.setSelection(2);
        Ui.settle();
        picker.findViewById(R.id.alertOkButton).performClick();
        // After OK, a map dialog follows; requiring a dialog other than picker makes sure the wait
        // ends on that new dialog.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().findViewById(R.id.continueButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.continueButton).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertTrue(Ui.message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You have clocked in successfully"));
        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            assertEquals("501", stored.get("selectedProjectId").getAsString());
            assertEquals("5012", stored.get("selectedActivityId").getAsString());
        }
    }

    /** Lays a dialog out as the screen would, so its spinners report their first selection. */
    private static void laidOut(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        // The dialog is measured at an exact width of 1080 pixels and a height of at most 1920,
        // then laid out at the size it measured.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        Ui.settle();
    }
}
