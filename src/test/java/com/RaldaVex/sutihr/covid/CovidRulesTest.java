/*
 * Checks the rules the COVID screens enforce. Each test builds one screen afresh, against a server
 * and stored sign-in prepared before it. Refusals made on the device are read through shown(), and
 * the server's refusals through alert(). Some tests also look in the server's store to prove that
 * nothing was written. Others change the store mid-test so that the server refuses a request for a
 * valid-looking one.
 */
package com.RaldaVex.sutihr.covid;

import static com.RaldaVex.sutihr.covid.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.AddCovidTestDetailsActivity;
import com.RaldaVex.sutihr.activities.AddVaccinationActivity;
import com.RaldaVex.sutihr.activities.ComplinceActivty;
import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import hrserver.HrServer;

/** The rules the COVID screens rest on: required fields, shot order, the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class CovidRulesTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "michael", "michael123");
        freshStart();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aVaccinationNeedsItsVaccine() throws Exception {
        AddVaccinationActivity form = Robolectric.buildActivity(AddVaccinationActivity.class).setup().get();
        Spinner names = form.findViewById(R.id.vaccinNameSpinner);
        // The vaccine spinner is filled from a request, so the test waits for its adapter before
        // using the form.
        waitFor(() -> names.getAdapter() != null);
        ((TextView) form.findViewById(R.id.editfirstShot)).setText("02/10/2022");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Vaccine Name is required", shown());
        // After the refused save, this employee's vaccination count in the store is asserted to be
        // 2, so no record was added.
        assertEquals(2, server.store().all("covidVaccinations").stream().filter(v -> v.get("empId").getAsString().equals("1002")).count());
    }

    @Test
    public void shotsComeInOrder() throws Exception {
        AddVaccinationActivity form = Robolectric.buildActivity(AddVaccinationActivity.class).setup().get();
        Spinner names = form.findViewById(R.id.vaccinNameSpinner);
        waitFor(() -> names.getAdapter() != null);
        // setSelection may be applied later, so the wait below idles the looper until position 1
        // is reported.
        names.setSelection(1);
        ((TextView) form.findViewById(R.id.editfirstShot)).setText("05/03/2021");
        ((TextView) form.findViewById(R.id.editSecondShot)).setText("04/12/2021");
        waitFor(() -> names.getSelectedItemPosition() == 1);
        form.findViewById(R.id.btnSave).performClick();
        // Dates are month/day/year: 05/03/2021 is May 3 and 04/12/2021 is April 12, so the first
        // shot falls after the second. Read as day/month, the order would be valid.
        assertEquals("First Shot On should be less than Second Shot On", shown());
    }

    @Test
    public void aVaccinationTheServerRefusesIsNotShownAsSaved() throws Exception {
        AddVaccinationActivity form = Robolectric.buildActivity(AddVaccinationActivity.class).setup().get();
        Spinner names = form.findViewById(R.id.vaccinNameSpinner);
        waitFor(() -> names.getAdapter() != null);
        names.setSelection(1);
        waitFor(() -> names.getSelectedItemPosition() == 1);
        form.findViewById(R.id.btnSave).performClick(); // no first shot: the server asks for it
        // The missing first shot is caught by the server, not by the form, so the message comes as
        // an alert.
        assertEquals("First Shot On is required.", alert());
        assertEquals("Alert", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ok();
        // After the alert is dismissed the static callOnResume flag stays false, so the list is
        // not told to reload as if a record had been saved.
        assertFalse(CovidVaccinationActivity.callOnResume);
    }

    @Test
    public void aTestNeedsItsResult() throws Exception {
        AddCovidTestDetailsActivity form = Robolectric.buildActivity(AddCovidTestDetailsActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.editTestedOn)).setText("03/14/2023");
        form.findViewById(R.id.btnSave).performClick();
        // Only the tested-on date is set, so the missing result is refused on the device.
        assertEquals("Result is required", shown());
    }

    @Test
    public void aStatusLeftUnpickedIsRefusedByTheServer() throws Exception {
        // Built with no intent, so no status is picked when save is clicked.
        ComplinceActivty form = Robolectric.buildActivity(ComplinceActivty.class).setup().get();
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Compliance Status is required.", alert());
        // The refused save leaves this employee with no compliance status in the store.
        assertEquals(0, server.store().all("covidComplianceStatuses").stream().filter(c -> c.get("empId").getAsString().equals("1002")).count());
    }

    @Test
    public void aRefusedListShowsTheServersMessage() throws Exception {
        // The user is removed while holding the store's monitor, so the removal is made under the
        // same lock as any other synchronized access to the store.
        synchronized (server.store()) { // the account is removed on the web meanwhile
            server.store().collection("users").remove(server.store().user("michael"));
        }
        // Setup alone triggers the list request; the removed account makes the server answer with
        // a session error.
        Robolectric.buildActivity(CovidVaccinationActivity.class).setup();
        assertEquals("Your session is not valid. Please sign in again.", alert());
    }

    @Test
    public void aRefusedDeleteShowsTheServersMessage() throws Exception {
        CovidVaccinationActivity list = Robolectric.buildActivity(CovidVaccinationActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.testListView);
        list.findViewById(R.id.txtCovid).performClick();
        // The wait ends only when both test rows are listed, so the second row exists before its
        // record is removed.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        synchronized (server.store()) { // meanwhile deleted on the web
            server.store().collection("covidTests").remove(server.store().find("covidTests", "covidTestDetailsId", "2"));
        }
        // getView builds the second row's view outside the list, and its close icon starts the
        // delete. ok() confirms it, and the server's not-found answer follows.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.imgClose).performClick();
        ok();
        assertEquals("COVID test details not found.", alert());
    }
}
