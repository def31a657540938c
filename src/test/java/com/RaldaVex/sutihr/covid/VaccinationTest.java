/*
 * Drives the vaccination screens through Robolectric against an HrServer that is started and
 * signed into before each test and stopped after it. The first test adds a vaccination with a
 * certificate and finds it listed. It then adds a booster through the date picker, changes and
 * deletes that booster, downloads the certificate and deletes the record. The second test makes
 * the first save reach a plain socket that accepts the connection and closes it. It then restarts
 * the server on that port with the same store and checks that the retried save stores the whole
 * certificate.
 */
package com.RaldaVex.sutihr.covid;

import static com.RaldaVex.sutihr.covid.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.AddVaccinationActivity;
import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import hrserver.HrServer;

/** Job (vaccinations): record, list, edit, boosters, download, delete. */
@RunWith(RobolectricTestRunner.class)
public class VaccinationTest {
    /**
     * Server for the running test; a new one is started before each test.
     */
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "michael", "michael123");
        // Clears the COVID screen's process-wide flags, which would otherwise carry over from an
        // earlier test.
        freshStart();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void recordsAVaccinationWithItsCertificate() throws Exception {
        ActivityController<CovidVaccinationActivity> list = Robolectric.buildActivity(CovidVaccinationActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.vaccineListView);
        // The vaccinations list loads without a tab click; two records must already be stored for
        // this account.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);

        // record: vaccine, first shot, the certificate
        list.get().findViewById(R.id.txtNewVaccine).performClick();
        AddVaccinationActivity form = Robolectric.buildActivity(AddVaccinationActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        Spinner names = form.findViewById(R.id.vaccinNameSpinner);
        // The names spinner is filled from the server, so a selection made before its adapter
        // exists would be lost.
        waitFor(() -> names.getAdapter() != null);
        // Position 4 is the entry the list later shows as Novavax.
        names.setSelection(4);
        ((TextView) form.findViewById(R.id.editfirstShot)).setText("02/10/2022");
        attach(form, form.findViewById(R.id.editUploadVaccine), "novavax_card.pdf", "%PDF-1.4 Novavax card");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Vaccination details saved successfully.", alert());
        ok();
        assertTrue(form.isFinishing());

        // listed
        list.pause().resume();
        // The reload puts the new record at index 2.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("Novavax", text(rows, 2, R.id.vaccinName));
        assertEquals("02/10/2022", text(rows, 2, R.id.txtFirstDose));

        // edit: add a booster picked in the date picker
        shadowOf(rows).performItemClick(2);
        Intent details = shadowOf(list.get()).getNextStartedActivity();
        form = Robolectric.buildActivity(AddVaccinationActivity.class, details).setup().get();
        LinearLayout boosters = form.findViewById(R.id.boostersListLayout);
        LinearLayout files = form.findViewById(R.id.updateNamesLayout);
        // The booster list is filled once the record has loaded, so the file list is checked only
        // after this wait.
        waitFor(() -> boosters.getChildCount() > 0);
        // One attachment: the certificate saved above.
        assertEquals(1, files.getChildCount());
        form.findViewById(R.id.editBoosterShot).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Zero-based month 9 shows as month 10 in the booster row.
        picker.updateDate(2022, 9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // An existing record is saved with btnUpdate rather than btnSave.
        form.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Vaccination details updated successfully.", alert());
        ok();

        // the booster is there; change its date, then delete it
        form = Robolectric.buildActivity(AddVaccinationActivity.class, details).setup().get();
        LinearLayout boosters2 = form.findViewById(R.id.boostersListLayout);
        // Two children once the booster is stored; after the booster is deleted the wait below
        // expects one.
        waitFor(() -> boosters2.getChildCount() == 2);
        // The label and date are joined by five spaces in the row's text.
        assertEquals("Booster Shot On     10/05/2022", boosterText(boosters2));
        ((ViewGroup) boosters2.getChildAt(0)).getChildAt(2).performClick();
        // Child 2 of the booster row opened an edit dialog; that dialog's date field then opens
        // its own picker.
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.boosterEdit).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the day changes, so the row should end with the new day.
        picker.updateDate(2022, 9, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Booster details updated successfully.", alert());
        ok();
        waitFor(() -> boosterText(boosters2).endsWith("10/12/2022"));
        ((ViewGroup) boosters2.getChildAt(0)).getChildAt(1).performClick();
        // Child 1 of the booster row was the delete control; this OK answers its prompt before the
        // server's reply.
        ok();
        assertEquals("Booster details deleted successfully.", alert());
        ok();
        waitFor(() -> boosters2.getChildCount() == 1);
        // With no boosters the list holds a single text child that carries this message.
        assertEquals("No boosters taken", ((TextView) boosters2.getChildAt(0)).getText().toString());

        // download the certificate
        grantStorage();
        // Child 1 of the first file row holds the download control at its child 0.
        ViewGroup file = (ViewGroup) ((ViewGroup) ((LinearLayout) form.findViewById(R.id.updateNamesLayout)).getChildAt(0)).getChildAt(1);
        file.getChildAt(0).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "novavax_card.pdf");
        waitFor(saved::exists);
        assertEquals("%PDF-1.4 Novavax card", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // A toast confirms the download once the file is written.
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());

        // delete the record
        Object before = rows.getAdapter();
        list.pause().resume();
        waitFor(() -> rows.getAdapter() != before);
        // The delete icon of the record at index 2.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.imgClose).performClick();
        ok();
        assertEquals("Vaccination details deleted successfully.", alert());
        ok();
        // The list drops back to the two records it began with.
        waitFor(() -> rows.getAdapter().getCount() == 2);
    }

    @Test
    public void aSaveTriedAgainAfterTheLineDroppedSendsTheWholeCertificate() throws Exception {
        // Built without an Intent, so the form adds a new record.
        AddVaccinationActivity form = Robolectric.buildActivity(AddVaccinationActivity.class).setup().get();
        Spinner names = form.findViewById(R.id.vaccinNameSpinner);
        waitFor(() -> names.getAdapter() != null);
        names.setSelection(4);
        ((TextView) form.findViewById(R.id.editfirstShot)).setText("02/10/2022");
        attach(form, form.findViewById(R.id.editUploadVaccine), "novavax_card.pdf", "%PDF-1.4 Novavax card");

        // the first save reaches a server that takes the upload and hangs up without a reply
        int port = server.port();
        server.stop();
        // A plain socket on the server's host and port, with a backlog of one, takes the app's
        // connection in place of the server.
        try (ServerSocket hangsUp = new ServerSocket(port, 1, InetAddress.getByName(HrServer.HOST))) {
            form.findViewById(R.id.btnSave).performClick();
            // accept waits for the app to connect; closing right away ends the exchange with no
            // reply.
            hangsUp.accept().close();
        }
        // The app reports the dropped connection with this message.
        assertEquals("Service Temporarily Unavailable", alert());
        ok();
        // Restarted on the same port with the old store, so the retry reaches the same data.
        server = HrServer.start(port, server.store());

        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Vaccination details saved successfully.", alert());
        // fileData holds the upload as Base64; decoding it must give back the whole text that
        // attach served.
        String sent = server.store().find("covidVaccinationFiles", "fileNameWithExt", "novavax_card.pdf").get("fileData").getAsString();
        assertEquals("%PDF-1.4 Novavax card", new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8));
    }

    /**
     * Text of the first child of the first booster row, the label with the date.
     */
    private static String boosterText(LinearLayout boosters) {
        return ((TextView) ((ViewGroup) boosters.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /**
     * Builds a new row view for the position on each call and reads one TextView from it.
     */
    private static String text(ListView rows, int position, int id) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(id)).getText().toString();
    }
}
