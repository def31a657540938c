/*
 * Exercises the compliance form reached from the COVID vaccination list, using the Screens helpers
 * for waiting, alerts, attachments and storage permission. Before each test a server is started, a
 * sign-in is stored and freshStart is run. The first test saves a status with a document, reopens
 * the form from the reloaded list and downloads that document into Downloads. The second test
 * downloads all documents as a zip first and then checks that a single download still yields the
 * chosen document.
 */
package com.RaldaVex.sutihr.covid;

import static com.RaldaVex.sutihr.covid.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.activities.ComplinceActivty;
import com.RaldaVex.sutihr.activities.CovidVaccinationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import hrserver.HrServer;

/** Job (compliance): set my compliance status with its document, then download it. */
@RunWith(RobolectricTestRunner.class)
public class ComplianceTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        // The sign-in is stored before freshStart, and both happen before any screen is built.
        SignedIn.as(server, "michael", "michael123");
        freshStart();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void setsMyStatusWithItsDocument() throws Exception {
        // The controller is kept, not just the activity, so the list can later be paused and
        // resumed to reload.
        ActivityController<CovidVaccinationActivity> list = Robolectric.buildActivity(CovidVaccinationActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.testListView);
        // Rows are fetched only after the txtCovid tab is clicked; the wait ends once an adapter
        // is set.
        list.get().findViewById(R.id.txtCovid).performClick();
        waitFor(() -> rows.getAdapter() != null);

        list.get().findViewById(R.id.btnCompalinece).performClick();
        ComplinceActivty form = Robolectric.buildActivity(ComplinceActivty.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        // Position 1 is the status that the reopened form later shows as "Compliant".
        pick(form.findViewById(R.id.ComplianceSpinner), 1);
        // The attached bytes are read back unchanged from the downloaded file at the end of the
        // test.
        attach(form, form.findViewById(R.id.editUpload), "vaccination_proof.pdf", "%PDF-1.4 proof");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Compliance status saved successfully.", alert());
        ok();

        // opened again from the list: the status and its document, downloaded
        Object before = rows.getAdapter();
        // Pausing and resuming makes the list fetch again, so the reopened form gets the saved
        // status in its intent extras.
        list.pause().resume();
        waitFor(() -> rows.getAdapter() != before);
        list.get().findViewById(R.id.btnCompalinece).performClick();
        Intent again = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("Compliant", again.getStringExtra("complianceStatus"));
        form = Robolectric.buildActivity(ComplinceActivty.class, again).setup().get();
        // Idling lets the form apply its extras and lay out the document rows before they are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Compliant", ((Spinner) form.findViewById(R.id.ComplianceSpinner)).getSelectedItem().toString());
        LinearLayout files = form.findViewById(R.id.updateNamesLayout);
        // One row for the one document uploaded above.
        assertEquals(1, files.getChildCount());
        // Storage access is granted before the click that writes into the public Downloads folder.
        grantStorage();
        ((ViewGroup) ((ViewGroup) files.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        // The downloaded file keeps the name it was uploaded with.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vaccination_proof.pdf");
        waitFor(saved::exists);
        assertEquals("%PDF-1.4 proof", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aDocumentDownloadedAfterDownloadAllIsThatDocument() throws Exception {
        // This sign-in replaces the one made before the test, so the list and form belong to this
        // account.
        SignedIn.as(server, "emily", "emily123"); // her status has two documents
        ActivityController<CovidVaccinationActivity> list = Robolectric.buildActivity(CovidVaccinationActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.testListView);
        list.get().findViewById(R.id.txtCovid).performClick();
        waitFor(() -> rows.getAdapter() != null);
        list.get().findViewById(R.id.btnCompalinece).performClick();
        ComplinceActivty form = Robolectric.buildActivity(ComplinceActivty.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        grantStorage();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        form.findViewById(R.id.btnDownload).performClick();
        // Download-all writes a zip, and the test waits for it first so the single download after
        // it is checked on its own.
        waitFor(new File(downloads, "compliance_documents.zip")::exists);
        LinearLayout files = form.findViewById(R.id.updateNamesLayout);
        ((ViewGroup) ((ViewGroup) files.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();
        // The second row, index 1, must give its own file and content, not the zip or the first
        // document.
        File saved = new File(downloads, "exemption_letter.pdf");
        waitFor(saved::exists);
        assertEquals("%PDF-1.4\n% Letter, Emily Carter\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** A user's pick: the touch that opens the spinner, then the item. */
    private static void pick(Spinner spinner, int position) {
        // The touch down at (1, 1) is sent before setSelection, so the spinner has been touched
        // when the selection changes; idling then runs the selection callback.
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }
}
