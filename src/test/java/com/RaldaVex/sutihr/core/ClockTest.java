package com.RaldaVex.sutihr.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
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

/** Job 7: clock in and out from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The device stands at latitude, longitude, with location on and allowed. */
    static void standAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    static MainActivity dashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("camefrom", "LoginActivity")).setup().get();
        Ui.waitFor(() -> Ui.texts(main.findViewById(R.id.balanceLayout)).length() > 0);
        return main;
    }

    @Test
    public void clockInInsideTheGeofence() throws Exception {
        Ui.signedIn(server, "michael", "michael123");
        standAt(40.7501, -73.9971);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        // the server asks for the location: the map shows where I am, and I continue from there
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.continueButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.continueButton).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertTrue(Ui.message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You have clocked in successfully"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.clockOutLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.clockInLayout).getVisibility());
    }

    @Test
    public void yesterdaysOpenClockInAsksForItsClockOut() throws Exception {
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
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.displayInfo) != null);

        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.displayInfo);
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("You did not clock out on "));
    }

    @Test
    public void clockInFromAnUnverifiedLocationNeedsAReason() throws Exception {
        Ui.signedIn(server, "michael", "michael123");
        standAt(34.0522, -118.2437);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.continueButton) != null);
        Dialog map = ShadowDialog.getLatestDialog();

        map.findViewById(R.id.continueButton).performClick();
        assertEquals("Please enter reason", ShadowToast.getTextOfLatestToast());

        ((EditText) map.findViewById(R.id.commentsForOverriddingLocation)).setText("Working from the client's office");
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
    public void clockInWithDepartmentAndJob() throws Exception {
        synchronized (server.store()) {
            server.store().user("michael").getAsJsonObject("loginFlags").addProperty("clockInoutType", "clockinoutwithdepartmentjobcategory");
        }
        Ui.signedIn(server, "michael", "michael123");
        standAt(40.7501, -73.9971);
        MainActivity main = dashboard();
        main.findViewById(R.id.clockInLayout).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alertOkButton) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        Spinner departments = picker.findViewById(R.id.departmentSpinner);
        assertEquals("Engineering", departments.getSelectedItem());
        picker.findViewById(R.id.alertOkButton).performClick();
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().findViewById(R.id.continueButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.continueButton).performClick();
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertTrue(Ui.message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("You have clocked in successfully"));
        synchronized (server.store()) {
            JsonObject stored = Ui.last(server.store().where("clockEvents", "employeeId", "1002"));
            assertEquals("10", stored.get("selectedDeptId").getAsString());
            assertEquals("101", stored.get("selectedJobId").getAsString());
        }
    }

    @Test
    public void clockInWithProjectAndActivity() throws Exception {
        synchronized (server.store()) {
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
        projects.setSelection(1);
        Ui.waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getCount() > 1);
        laidOut(picker);
        activities.setSelection(2);
        Ui.settle();
        picker.findViewById(R.id.alertOkButton).performClick();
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
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        Ui.settle();
    }
}
