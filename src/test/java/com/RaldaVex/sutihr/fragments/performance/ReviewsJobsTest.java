/*
 * Exercises the performance-review screens through Robolectric against an HrServer that is started
 * before each test and stopped after it; each test signs in on its own, with the account it needs.
 * Screens are opened with open and their server replies awaited with waitFor. Dialogs are found by
 * their text with dialogWith and closed with ok. The tests cover an employee's completed reviews
 * with comments, status and a PDF saved to Downloads, and the same PDF asked for before storage is
 * allowed. They also cover a manager's reviews awaiting evaluation with a PDF and meeting dialog,
 * and a three-page review form that is saved as a draft, reopened and submitted, with the result
 * checked in the server's store.
 */
package com.RaldaVex.sutihr.fragments.performance;

import static com.RaldaVex.sutihr.fragments.performance.Screens.dialogWith;
import static com.RaldaVex.sutihr.fragments.performance.Screens.find;
import static com.RaldaVex.sutihr.fragments.performance.Screens.nth;
import static com.RaldaVex.sutihr.fragments.performance.Screens.ok;
import static com.RaldaVex.sutihr.fragments.performance.Screens.open;
import static com.RaldaVex.sutihr.fragments.performance.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import hrserver.HrServer;

/** The reviews part's jobs, driven through its screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsJobsTest {
    /**
     * Server for the running test; a new one is started before each test.
     */
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        // Only the server is shared setup; sign-in is left to each test because they use different
        // accounts.
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myReviewsByCategoryWithCommentsStatusAndPdf() throws Exception {
        Screens.signIn(server, "emily");
        MyPerformanceListActivity categories = open(MyPerformanceListActivity.class, new Intent());
        ListView categoryList = categories.findViewById(R.id.perfomanceListView);
        // Three categories must be loaded before one can be picked by position.
        waitFor(() -> categoryList.getAdapter() != null && categoryList.getAdapter().getCount() == 3);

        // No view is passed; the position alone picks the category at index 2.
        categoryList.performItemClick(null, 2, 0);
        Intent completed = shadowOf(categories).getNextStartedActivity();
        MyReviewsListActivity reviews = open(MyReviewsListActivity.class, completed);
        ListView list = reviews.findViewById(R.id.reviewsListView);
        // Asserted without a wait, so the list must already be filled when open returns.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Annual Performance Review 2025", ((TextView) row.findViewById(R.id.scheduleName)).getText().toString());
        // The rating label keeps the leading colon and two spaces as the row shows them.
        assertEquals(":  4.3", ((TextView) row.findViewById(R.id.rating)).getText().toString());

        row.findViewById(R.id.viewComments).performClick();
        // The comments icon shows a dialog with the review's comment, found by that text and
        // closed with ok.
        Screens.ok(dialogWith("We agreed on a mentoring plan for 2026."));
        row.findViewById(R.id.showreviewStatus).performClick();
        // The status dialog is found by the reviewer's name and only dismissed.
        dialogWith("Michael Brown").dismiss();

        // Storage is allowed first, so tapping the row saves the PDF without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.performItemClick(row, 0, 0);
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Annual_Performance_Review_2025_Emily_Carter.pdf");
        waitFor(pdf::exists);
        // Read as ISO-8859-1 so each byte maps to one char and the %PDF header compares exactly.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // After saving, the app opens the file with an ACTION_VIEW Intent typed as PDF.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void aReviewPdfAskedForBeforeStorageIsAllowedIsSavedOnceItIsGranted() throws Exception {
        Screens.signIn(server, "emily");
        MyPerformanceListActivity categories = open(MyPerformanceListActivity.class, new Intent());
        ListView categoryList = categories.findViewById(R.id.perfomanceListView);
        waitFor(() -> categoryList.getAdapter() != null && categoryList.getAdapter().getCount() == 3);
        categoryList.performItemClick(null, 2, 0);
        MyReviewsListActivity reviews = open(MyReviewsListActivity.class, shadowOf(categories).getNextStartedActivity());
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Annual_Performance_Review_2025_Emily_Carter.pdf");
        // Removes any file left by an earlier test, so exists() below can only see this run's
        // save.
        pdf.delete();
        // Storage is denied, so the tap below has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ListView) reviews.findViewById(R.id.reviewsListView)).performItemClick(null, 0, 0);
        // The tap asks for the permission instead of saving.
        waitFor(() -> shadowOf(reviews).getLastRequestedPermission() != null);
        // Nothing is written while the permission is missing.
        assertFalse(pdf.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the result callback directly, as if the user allowed storage under request code 1.
        reviews.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // Checked without a wait, so the file must be written within the callback itself.
        assertTrue(pdf.exists());
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void managerSeesReviewsWaitingForEvaluationAndTheInPersonMeeting() throws Exception {
        Screens.signIn(server, "michael");
        WaitningEvalutionsActivity waiting = open(WaitningEvalutionsActivity.class, new Intent());
        ListView list = waiting.findViewById(R.id.evalutionsListView);
        // The list is read once its adapter is set, whatever its length.
        waitFor(() -> list.getAdapter() != null);
        StringBuilder names = new StringBuilder();
        // Joins every row's name with a ';' after each, so the order of two neighbours can be
        // checked as one substring.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.empName)).getText()).append(';');
        }
        // The joined names are the failure message, so a failed check shows the whole list.
        assertTrue(names.toString(), names.toString().contains("Oscar Diaz;Nina Patel;"));

        Spinner types = waiting.findViewById(R.id.reviewsSpinner);
        // Spinner position 1 switches the list to the other review type, which holds two rows.
        types.setSelection(1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View oscar = list.getAdapter().getView(0, null, list);
        // The meeting scheduling layout is hidden for this row.
        assertEquals(View.GONE, oscar.findViewById(R.id.scheduleinpersonreviewmeetinglayout).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.deviceStorage();
        oscar.findViewById(R.id.downLoadpdf).performClick();
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Annual_Performance_Review_2025_Oscar_Diaz.pdf");
        // The download control saves this row's PDF under the title and employee name.
        waitFor(pdf::exists);
        // The viewer gets a content Uri, not a file Uri.
        assertEquals("content", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
        oscar.findViewById(R.id.reschedulemeeting).performClick();
        Dialog meeting = dialogWith("Oscar Diaz");
        // The reschedule dialog is filled in from the stored meeting's date, start time and
        // comment.
        assertEquals("02/10/2026", ((EditText) meeting.findViewById(R.id.dateET)).getText().toString());
        assertEquals("02:00 PM", ((EditText) meeting.findViewById(R.id.fromtimeET)).getText().toString());
        assertEquals("Go over your 2025 ratings", ((EditText) meeting.findViewById(R.id.comentsET)).getText().toString());
    }

    @Test
    public void fillSaveFindAgainAndSubmitAReviewForm() throws Exception {
        Screens.signIn(server, "emily");
        // The form's Intent is kept so the same form can be opened twice.
        Intent toForm = formOfFirstCurrentReview();
        PerformanceReviewForm form = open(PerformanceReviewForm.class, toForm);
        LinearLayout page = form.findViewById(R.id.contentsLayout);
        // The questions come from the server; this radio button showing up means page 1 is built.
        waitFor(() -> find(page, RadioButton.class, "Met my goals") != null);
        // page 1: a rating (the three page spinners come first), a radio group, check boxes, a select, comments
        nth(page, Spinner.class, 3).setSelection(4);
        find(page, RadioButton.class, "Met my goals").performClick();
        find(page, CheckBox.class, "Mentoring").performClick();
        nth(page, Spinner.class, 6).setSelection(2);
        // EditText 4 is the comments box on page 1.
        nth(page, EditText.class, 4).setText("A good year for the team");
        form.findViewById(R.id.save_btn).performClick();
        // Saving as a draft keeps page 1 open, and the wait below covers its rebuild.
        ok(dialogWith("Your answers have been saved as a draft."));
        waitFor(() -> find(page, RadioButton.class, "Met my goals") != null);
        assertTrue(find(page, RadioButton.class, "Met my goals").isChecked());

        // A second form from the same Intent has to load the draft back from the server.
        PerformanceReviewForm again = open(PerformanceReviewForm.class, toForm);
        LinearLayout saved = again.findViewById(R.id.contentsLayout);
        waitFor(() -> find(saved, CheckBox.class, "Mentoring") != null);
        assertTrue(find(saved, RadioButton.class, "Met my goals").isChecked());
        assertTrue(find(saved, CheckBox.class, "Mentoring").isChecked());
        assertEquals(4, nth(saved, Spinner.class, 3).getSelectedItemPosition());
        assertEquals(2, nth(saved, Spinner.class, 6).getSelectedItemPosition());
        assertEquals("A good year for the team", nth(saved, EditText.class, 4).getText().toString());

        // Next saves page 1 and moves on; the page-2 label shows the switch is done.
        again.findViewById(R.id.next_btn).performClick();
        ok(dialogWith("Your answers have been saved."));
        waitFor(() -> find(saved, TextView.class, "Your main achievement this year") != null);
        // page 2: text, number, percentage, currency, date, text area, several texts
        String[] typed = {"Shipped the review screens", "4", "80", "1500", "16-Dec-2026", "Learned a lot", "Focus", "Care", "Speed"};
        for (int i = 0; i < typed.length; i++) nth(saved, EditText.class, i).setText(typed[i]);
        again.findViewById(R.id.next_btn).performClick();
        ok(dialogWith("Your answers have been saved."));
        waitFor(() -> find(saved, TextView.class, "How often do you show our values?") != null);
        // page 3: a radio matrix, a check box matrix, a text matrix
        nth(saved, RadioButton.class, 2).performClick();
        nth(saved, RadioButton.class, 5).performClick();
        nth(saved, CheckBox.class, 1).performClick();
        nth(saved, EditText.class, 0).setText("Lead a project");
        // Submit first shows the app's confirmation text from its resources, then the server's
        // reply.
        again.findViewById(R.id.submit_btn).performClick();
        ok(dialogWith(again.getString(R.string.ThiscompletestheperformancereviewassessmentIfyouaresatisfiedwithyourresponsespleaseclickontheOKbuttontosubmitotherwiseclickonCanceltomakechangesYouwillnotbeabletochangeyourresponsesonceyouclickonOK)));
        ok(dialogWith("Your performance review has been submitted to Michael Brown."));

        // After submitting, the form goes back to the categories screen.
        assertEquals(MyPerformanceListActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.store()) {
            // The stored review's status must now be Completed.
            assertEquals("Completed", server.store().find("perfReviews", "scheduledEmpId", "501").get("empStatus").getAsString());
            JsonObject currency = server.store().find("perfAnswers", "questionId", "204");
            // Answers are stored as Base64, which the MIME decoder reads even with line breaks;
            // question 204 holds the currency answer typed as 1500.
            assertEquals("1500", new String(Base64.getMimeDecoder().decode(currency.get("result").getAsString()), "UTF-8"));
        }
    }

    /** The Intent MyReviewsListActivity builds for the first current review, reached from the categories. */
    private Intent formOfFirstCurrentReview() throws Exception {
        MyPerformanceListActivity categories = open(MyPerformanceListActivity.class, new Intent());
        ListView categoryList = categories.findViewById(R.id.perfomanceListView);
        waitFor(() -> categoryList.getAdapter() != null && categoryList.getAdapter().getCount() == 3);
        // Category index 0 holds the review the form is opened for.
        categoryList.performItemClick(null, 0, 0);
        MyReviewsListActivity reviews = open(MyReviewsListActivity.class, shadowOf(categories).getNextStartedActivity());
        ((ListView) reviews.findViewById(R.id.reviewsListView)).performItemClick(null, 0, 0);
        // Returns the Intent without opening the form, so the caller can open it more than once.
        return shadowOf(reviews).getNextStartedActivity();
    }
}
