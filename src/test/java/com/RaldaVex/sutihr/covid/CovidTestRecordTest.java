/*
 * Drives the COVID test screens end to end through Robolectric against an HrServer that is started
 * and signed into before each test and stopped after it. The first test goes from the list screen
 * to the add form and fills it. It attaches a picked document through Screens.attach, checks the
 * new row's labels, saves the attachment to the public Downloads folder and deletes the record.
 * The second test writes two attachment records straight into the server's store, takes both off
 * in the edit form and reads the store back. Every server reply is awaited with Screens.waitFor,
 * because the screens get their data asynchronously.
 */
package com.RaldaVex.sutihr.covid;

import static com.RaldaVex.sutihr.covid.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.AddCovidTestDetailsActivity;
import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import hrserver.HrServer;

/** Job (COVID tests): record one with its file, see it listed, download it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class CovidTestRecordTest {
    /**
     * Server for the running test; a new one is started before each test.
     */
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        // Started before the sign-in, since SignedIn.as needs this server to sign in against.
        server = HrServer.start(0);
        SignedIn.as(server, "michael", "michael123");
        // Resets the language preference and the COVID screen's process-wide flags, so an earlier
        // test in the same process cannot change how this one behaves.
        freshStart();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void recordsATestWithItsFile() throws Exception {
        // setup() takes the list activity through create, start and resume, so its first load is
        // already requested.
        ActivityController<CovidVaccinationActivity> list = Robolectric.buildActivity(CovidVaccinationActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.testListView);
        // Switches to the tests list; the wait below expects two tests already stored for this
        // account.
        list.get().findViewById(R.id.txtCovid).performClick();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        // record: date from the picker, result, restriction, symptoms, the file
        list.get().findViewById(R.id.txtNewVaccine).performClick();
        // The form is built from the Intent the list started, so it gets the extras the list put
        // there.
        AddCovidTestDetailsActivity form = Robolectric.buildActivity(AddCovidTestDetailsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.editTestedOn).performClick();
        // The click above opened the date picker, so it is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 2 is the third month and shows as 03 in
        // the row checked later.
        picker.updateDate(2023, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) form.findViewById(R.id.resultSpinner)).setSelection(1);
        ((Spinner) form.findViewById(R.id.restricTypeSpinner)).setSelection(2);
        ((TextView) form.findViewById(R.id.editSymptoms)).setText("Sore throat");
        ((TextView) form.findViewById(R.id.editsickDays)).setText("5");
        // Runs the main-thread work queued by the picker and the selections before the file is
        // attached and saved.
        ShadowLooper.idleMainLooper();
        attach(form, form.findViewById(R.id.editUploadTestDetils), "antigen_test.pdf", "%PDF-1.4 antigen test");
        form.findViewById(R.id.btnSave).performClick();
        // alert() waits for the save's reply, and ok() then clears it so the next alert() cannot
        // match this one again.
        assertEquals("COVID test details saved successfully.", alert());
        ok();
        // Pressing OK on the success alert closes the form.
        assertTrue(form.isFinishing());

        // listed
        list.pause().resume();
        // The test relies on pause and resume to reload the list, after which the new record is
        // the third row, index 2.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        ViewGroup row = (ViewGroup) rows.getAdapter().getView(2, null, rows);
        assertEquals("03/14/2023", ((TextView) row.findViewById(R.id.txtTestedOn)).getText().toString());
        // Spinner positions come back as labels: result position 1 shows Positive and restriction
        // position 2 shows Quarantine.
        assertEquals("Positive", ((TextView) row.findViewById(R.id.txtResult)).getText().toString());
        assertEquals("Quarantine", ((TextView) row.findViewById(R.id.txtRstTyp)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.txtSickDays)).getText().toString());

        // download its file from the record's screen
        row.findViewById(R.id.imgView).performClick();
        // The view icon starts the form again with this record's Intent, and the form then loads
        // the record's attachments.
        Intent view = shadowOf(list.get()).getNextStartedActivity();
        form = Robolectric.buildActivity(AddCovidTestDetailsActivity.class, view).setup().get();
        LinearLayout files = form.findViewById(R.id.updateNamesLayout);
        // One child per attachment; this waits until the uploaded file is listed.
        waitFor(() -> files.getChildCount() == 1);
        // Granted before the tap so the download is not held back by a permission request.
        grantStorage();
        ((ViewGroup) ((ViewGroup) files.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        // The file is saved to the public Downloads folder under its stored name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "antigen_test.pdf");
        waitFor(saved::exists);
        // The text must match what attach served, so the file made the whole trip to the server
        // and back.
        assertEquals("%PDF-1.4 antigen test", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // delete it
        row.findViewById(R.id.imgClose).performClick();
        // This OK answers the delete prompt; the alert that follows is the server's reply.
        ok();
        assertEquals("COVID test details deleted successfully.", alert());
        ok();
        // The list drops back to the two rows it began with.
        waitFor(() -> rows.getAdapter().getCount() == 2);
    }

    @Test
    public void anUpdateRemovesEveryStoredFileTakenOff() throws Exception {
        // Writes to the store under its lock, since the running server shares that store with the
        // test.
        synchronized (server.store()) { // the second test gets two files
            for (String name : new String[] {"pcr_a.pdf", "pcr_b.pdf"}) {
                JsonObject f = new JsonObject();
                // Both files belong to test record 2, the record the test opens from list row 1
                // below.
                f.addProperty("covidTestDetailsId", "2");
                f.addProperty("fileNameWithExt", name);
                f.addProperty("fileData", "");
                server.store().insert("covidTestFiles", "covidTestDetailsAttachmentsId", f);
            }
        }
        ActivityController<CovidVaccinationActivity> list = Robolectric.buildActivity(CovidVaccinationActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.testListView);
        list.get().findViewById(R.id.txtCovid).performClick();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Opens the second record's form through its view icon.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.imgView).performClick();
        AddCovidTestDetailsActivity form = Robolectric.buildActivity(AddCovidTestDetailsActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        LinearLayout files = form.findViewById(R.id.updateNamesLayout);
        // Both attachments written above must be listed before they can be taken off.
        waitFor(() -> files.getChildCount() == 2);

        // take both off, then Update
        View first = ((ViewGroup) files.getChildAt(0)).getChildAt(0);
        // Child 0 of each file row is clicked as its remove control, so both stored files are
        // marked for removal before the save.
        View second = ((ViewGroup) files.getChildAt(1)).getChildAt(0);
        first.performClick();
        second.performClick();
        // The form was opened for an existing record, so this button sends an update, as the
        // expected message shows.
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("COVID test details updated successfully.", alert());
        synchronized (server.store()) {
            // Read under the same lock: no attachment rows may remain for record 2 after the
            // update.
            assertEquals(0, server.store().where("covidTestFiles", "covidTestDetailsId", "2").size());
        }
    }
}
