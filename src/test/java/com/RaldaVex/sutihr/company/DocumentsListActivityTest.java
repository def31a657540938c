/*
 * Drives the documents screen against a local HrServer, signed in as one employee. It waits for
 * the list reply and checks the rows, then opens the filter dialog on each tab, then checks the
 * upload dialog's two validation alerts. The server is started and signed in before each test and
 * stopped after it, so every test gets its own server.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.DocumentsListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import hrserver.HrServer;

/** Job: my documents from the server, the general and e-signature filters, and the upload dialog's checks. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsListActivityTest {
    private HrServer server;
    private DocumentsListActivity screen;

    @Before
    public void open() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "emily", "emily123");
        // Built only after SignedIn.as, so the screen's first load goes out with that sign-in
        // already in place.
        screen = Robolectric.buildActivity(DocumentsListActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheDocumentsAndTheirFilters() throws Exception {
        ListView list = screen.findViewById(R.id.documentslv);
        // Screens.until idles the main looper every 20 ms for up to 15 s, so the adapter can
        // arrive from the request before any row is read.
        Screens.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals(": Benefits enrollment form", ((TextView) row.findViewById(R.id.nameValue)).getText().toString());
        assertEquals(": Hannah Lee on 12/02/2025", ((TextView) row.findViewById(R.id.uploaded_ByValue)).getText().toString());
        row = list.getAdapter().getView(1, null, list);
        assertEquals(": Employee handbook acknowledgement", ((TextView) row.findViewById(R.id.nameValue)).getText().toString());

        screen.findViewById(R.id.filterDocuments).performClick();
        Dialog general = ShadowDialog.getLatestDialog();
        assertNotNull(general.findViewById(R.id.onboardingDocuments));
        // The general filter dialog is closed first, so the next getLatestDialog call returns the
        // e-signature one.
        general.findViewById(R.id.imgClose).performClick();

        // Switching to the e-signature tab changes which filter dialog the same button opens: it
        // then has the signed and pending-signature boxes.
        screen.findViewById(R.id.esignTV).performClick();
        screen.findViewById(R.id.filterDocuments).performClick();
        Dialog esign = ShadowDialog.getLatestDialog();
        assertNotNull(esign.findViewById(R.id.signedCB));
        assertNotNull(esign.findViewById(R.id.pendingSignature));
    }

    @Test
    public void uploadNeedsANameAndAFile() {
        screen.findViewById(R.id.uploadDocuments).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.uploadDocuments).performClick();
        // Running the looper lets the alert be shown before message() reads the newest one.
        ShadowLooper.idleMainLooper();
        assertEquals("Name is required", message());

        ((EditText) upload.findViewById(R.id.documentNameET)).setText("W-4 form");
        // With a name but no file, the second click gets past the name check and stops at the file
        // check.
        upload.findViewById(R.id.uploadDocuments).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please upload file", message());
    }

    private static String message() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
