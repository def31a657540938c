/*
 * Drives the new-resume list and the resume view it opens, signed in through the base class
 * against the HrServer it starts. Tests open the list with openList() and act on rows directly or
 * through act(), which opens a row's menu and taps an entry found by its label. They then check
 * the list count, alert messages, the records in server.store() or the downloaded file.
 * Robolectric only records the activities the list starts, so the tests read the recorded intent
 * and build the next activity from it themselves.
 */
package com.RaldaVex.sutihr.recruiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.ResumeListActivity;
import com.RaldaVex.sutihr.activities.ResumeViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** New resumes (dashboard tile "New resumes"): see them, open one and download its resume. */
@RunWith(RobolectricTestRunner.class)
public class ResumeListActivityTest extends RecruitingScreens {

    private ResumeListActivity openList() {
        ResumeListActivity list = Robolectric.buildActivity(ResumeListActivity.class,
                new Intent(context, ResumeListActivity.class)).setup().get();
        // Lets the list request's result, posted to the main looper, reach the adapter before the
        // test reads rows.
        settle();
        return list;
    }

    @Test
    public void showsNewResumesAndDownloadsTheOneOpened() throws Exception {
        ResumeListActivity list = openList();
        ListView resumes = list.findViewById(R.id.resumeList);
        // The New tab's label carries the count of new resumes, 3 here.
        assertEquals("New(3)", text(list.getWindow().getDecorView(), R.id.newResume));
        assertEquals("Daniel Kim", text(row(resumes, 0), R.id.name));
        assertEquals("Android Developer", text(row(resumes, 0), R.id.requisitionName));

        shadowOf(resumes).performItemClick(0);
        // performItemClick only records the started intent; building ResumeViewActivity from it is
        // how the test follows the navigation.
        Intent view = shadowOf(list).getNextStartedActivity();
        ResumeViewActivity resume = Robolectric.buildActivity(ResumeViewActivity.class, view).setup().get();
        assertEquals("Daniel Kim", text(resume.getWindow().getDecorView(), R.id.firstNameEt) + " " + text(resume.getWindow().getDecorView(), R.id.lastNameEt));
        assertEquals("Daniel_Kim_Resume.pdf", text(resume.getWindow().getDecorView(), R.id.resumeName));

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The download writes into the public Downloads directory, which must exist in the test's
        // file system first.
        downloads.mkdirs();
        click(resume.findViewById(R.id.downloadResume));
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());
        String saved = new String(Files.readAllBytes(new File(downloads, "Daniel_Kim_Resume.pdf").toPath()));
        // The message argument prints the file content if the PDF header or the candidate's text
        // is missing.
        assertTrue(saved, saved.startsWith("%PDF") && saved.contains("Resume of Daniel Kim"));
    }

    /** Opens the row's action menu and picks an entry. */
    private void act(ResumeListActivity list, int position, String action) {
        ListView resumes = list.findViewById(R.id.resumeList);
        click(row(resumes, position).findViewById(R.id.more));
        // The menu entries are built in code without ids, so withText finds the entry by its label
        // inside the dialog's mainLayout.
        click(withText(dialog().findViewById(R.id.mainLayout), action));
    }

    @Test
    public void shortlistsAResume() {
        ResumeListActivity list = openList();
        act(list, 0, "Shortlist");
        // The first press confirms the shortlist; the second dismisses the result alert.
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Daniel Kim has been shortlisted.", message(alert()));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        // The shortlisted resume leaves the new list, so 3 rows become 2.
        assertEquals(2, ((ListView) list.findViewById(R.id.resumeList)).getAdapter().getCount());

        click(list.findViewById(R.id.shortListResume));
        // The shortlist tab's label count includes the moved resume.
        assertEquals("Shortlist(3)", text(list.getWindow().getDecorView(), R.id.shortListResume));
    }

    @Test
    public void rejectsAResumeWithARejectionLetter() {
        ResumeListActivity list = openList();
        act(list, 1, "Reject");
        AlertDialog form = alert();
        // Ticking the mail box shows the letter with its default subject. Choosing template 0 then
        // replaces both subject and body.
        click(form.findViewById(R.id.sendEmailNotificationCheckBox));
        assertEquals("Your application for Android Developer", text(form.getWindow().getDecorView(), R.id.subject));
        ((android.widget.Spinner) form.findViewById(R.id.employeeTemplate)).setSelection(0); // "Position filled", first by name
        settle();
        assertEquals("Android Developer has been filled", text(form.getWindow().getDecorView(), R.id.subject));
        assertTrue(text(form.getWindow().getDecorView(), R.id.mail).contains("The Android Developer position has been filled."));
        ((android.widget.EditText) form.findViewById(R.id.reasonForRejection)).setText("Not enough Android experience");
        click(form.findViewById(R.id.reject));
        // Clicking reject asks for confirmation, which this press gives.
        press(alert(), AlertDialog.BUTTON_POSITIVE);

        assertEquals("Sofia Alvarez has been rejected.", message(alert()));
        synchronized (server.store()) {
            // The sent letter is stored in the outbox under the candidate's address. It carries
            // the chosen template's subject and a salutation filled with the candidate's name.
            com.google.gson.JsonObject mail = server.store().find("outbox", "to", "sofia.alvarez@mail.example");
            assertEquals("Android Developer has been filled", mail.get("subject").getAsString());
            assertTrue(mail.get("body").getAsString().contains("Dear Sofia Alvarez"));
        }
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, ((ListView) list.findViewById(R.id.resumeList)).getAdapter().getCount());
    }

    @Test
    public void opensTheResumeFoundBySearch() throws Exception {
        ResumeListActivity list = openList();
        ListView resumes = list.findViewById(R.id.resumeList);
        ((android.widget.EditText) list.findViewById(R.id.searchResumeET)).setText("QA");
        // Polls up to 100 times, sleeping 20 ms and running the main looper each time, about 2
        // seconds in all. It stops once the filter leaves exactly one row.
        for (int i = 0; i < 100 && resumes.getAdapter().getCount() != 1; i++) { // the filter runs on its own thread
            Thread.sleep(20);
            settle();
        }
        assertEquals("Liam Oconnor", text(row(resumes, 0), R.id.name));
        shadowOf(resumes).performItemClick(0);
        // The row found by the filter opens with its own resumeId, 9003, in the started intent.
        assertEquals("9003", shadowOf(list).getNextStartedActivity().getStringExtra("resumeId"));
    }

    @Test
    public void aReopenedRejectFormLoadsItsLetterAgain() {
        ResumeListActivity list = openList();
        act(list, 1, "Reject");
        click(alert().findViewById(R.id.sendEmailNotificationCheckBox));
        // The form is closed after its letter loaded and then opened again for the same row. The
        // second opening must show the letter section and the default subject again.
        click(alert().findViewById(R.id.close));
        act(list, 1, "Reject");
        AlertDialog form = alert();
        click(form.findViewById(R.id.sendEmailNotificationCheckBox));
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.mainLayoust).getVisibility());
        assertEquals("Your application for Android Developer", text(form.getWindow().getDecorView(), R.id.subject));
    }

    @Test
    public void downloadsAResumeWhoseFileNameHasNoExtension() throws Exception {
        synchronized (server.store()) {
            // The stored resume file name loses its .pdf ending before the list loads, so the view
            // and the download both see a name without an extension.
            server.store().find("resumes", "resumeId", "9001").addProperty("docResume", "Daniel_Kim_Resume");
        }
        ResumeListActivity list = openList();
        shadowOf((ListView) list.findViewById(R.id.resumeList)).performItemClick(0);
        ResumeViewActivity resume = Robolectric.buildActivity(ResumeViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        click(resume.findViewById(R.id.downloadResume));
        assertEquals("Downloaded successfully", ShadowToast.getTextOfLatestToast());
        // The file is saved under the stored name as it is.
        assertTrue(new File(downloads, "Daniel_Kim_Resume").exists());
    }
}
