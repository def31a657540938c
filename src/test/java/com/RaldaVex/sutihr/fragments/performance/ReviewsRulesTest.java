/*
 * Robolectric tests of the performance review screens, each run against a fresh HrServer that the
 * test starts before and stops after. A test signs in through Screens.signIn, opens a screen with
 * a hand-built Intent, and waits with Screens.waitFor, which idles the main looper until the
 * screen has its server reply. The tests then check the visible result (field messages, dialogs, a
 * toast) and also the server's store. Every store read holds the store's monitor, because the
 * server works on it from its own threads.
 */
package com.RaldaVex.sutihr.fragments.performance;

import static com.RaldaVex.sutihr.fragments.performance.Screens.dialogWith;
import static com.RaldaVex.sutihr.fragments.performance.Screens.find;
import static com.RaldaVex.sutihr.fragments.performance.Screens.nth;
import static com.RaldaVex.sutihr.fragments.performance.Screens.open;
import static com.RaldaVex.sutihr.fragments.performance.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.models.PerformanceListModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hrserver.HrServer;

/** The rules the review jobs rest on: required answers, closed reviews, meeting dates, who has a form open. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsRulesTest {
    /**
     * A new server per test, so records one test writes are never seen by the next.
     */
    private HrServer server;

    @Before
    public void startServer() throws Exception {
        server = HrServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRequiredQuestionLeftEmptyIsRefusedWithTheFormsMessage() throws Exception {
        Screens.signIn(server, "emily");
        // The review's scheduledEmpId 501 is the same key the store checks below use, so UI and
        // server facts refer to one review.
        PerformanceListModel review = new PerformanceListModel("{\"scheduledId\":\"50\",\"scheduledEmpId\":\"501\",\"status\":\"Not Started\",\"empStatus\":\"Not Started\"}");
        // The model travels serialized as JSON under "selectedperformance", and cameFrom marks the
        // my-reviews path rather than a notification.
        Intent intent = new Intent().putExtra("selectedperformance", new Gson().toJson(review))
                .putExtra("cameFrom", "myReviewsScreen").putExtra("fromMethod", "");
        PerformanceReviewForm form = open(PerformanceReviewForm.class, intent);
        LinearLayout page = form.findViewById(R.id.contentsLayout);
        // Until this radio option appears the questions have not loaded, and pressing Next would
        // check an empty page.
        waitFor(() -> find(page, RadioButton.class, "Met my goals") != null);

        // Pressing Next with nothing answered is what triggers the required-answer check.
        form.findViewById(R.id.next_btn).performClick();

        // the radio question (the second) shows the form's required-answer message; nothing is sent
        int shown = 0;
        // nth walks the tree again from the root for each index and returns null past the last
        // TextView, which ends the loop. Only visible labels with exactly the mandatory text are
        // counted.
        for (int i = 0; nth(page, TextView.class, i) != null; i++) {
            TextView text = nth(page, TextView.class, i);
            if (text.getVisibility() == View.VISIBLE && text.getText().toString().equals(form.getString(R.string.Thisquestionismandatory))) shown++;
        }
        assertEquals(1, shown);
        // If no dialog is showing, no submit confirmation or progress dialog was opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
        synchronized (server.store()) {
            // No perfAnswers rows for 501 shows the refusal happened before anything reached the
            // server.
            assertTrue(server.store().where("perfAnswers", "scheduledEmpId", "501").isEmpty());
        }
    }

    @Test
    public void aSubmittedReviewOpenedFromANotificationIsRefusedWithTheServersMessage() throws Exception {
        Screens.signIn(server, "emily");
        // A notification carries the ids as plain extras instead of a serialized model, and
        // employee review 503 is one the server holds as already submitted.
        Intent notification = new Intent().putExtra("cameFrom", "notification").putExtra("fromMethod", "employee")
                .putExtra("scheduledId", "40").putExtra("scheduledEmpId", "503").putExtra("allowEmpToFillReview", "Y");
        open(PerformanceReviewForm.class, notification);

        // The exact wording, including the submission date, must come from the server's reply,
        // since dialogWith matches any showing dialog containing it.
        dialogWith("You submitted this review on 01/10/2026. It can no longer be changed.");
    }

    @Test
    public void aMeetingNeedsADateBeforeItIsScheduledAndTheEmployeeNotified() throws Exception {
        Screens.signIn(server, "michael");
        WaitningEvalutionsActivity waiting = open(WaitningEvalutionsActivity.class, new Intent());
        ListView list = waiting.findViewById(R.id.evalutionsListView);
        waitFor(() -> list.getAdapter() != null);
        ((Spinner) waiting.findViewById(R.id.reviewsSpinner)).setSelection(1);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 1 is Nina Patel's, and a hidden reschedule layout means she has no meeting yet.
        View nina = list.getAdapter().getView(1, null, list);
        assertEquals(View.GONE, nina.findViewById(R.id.rescheduleinpersonreviewmeetinglayout).getVisibility());
        nina.findViewById(R.id.schedulemeeting).performClick();
        Dialog popup = dialogWith("Nina Patel");

        // With the date empty the popup refuses with a toast and writes no perfMeetings record for
        // employee 509.
        popup.findViewById(R.id.schedule_btn).performClick();
        assertEquals("Date is required.", ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertNull(server.store().find("perfMeetings", "scheduledEmpId", "509"));
        }

        ((EditText) popup.findViewById(R.id.dateET)).setText("01/12/2027");
        ((EditText) popup.findViewById(R.id.fromtimeET)).setText("09:00 AM");
        ((EditText) popup.findViewById(R.id.totimeET)).setText("09:30 AM");
        // With date and both times filled, the confirmation repeats them exactly as entered.
        popup.findViewById(R.id.schedule_btn).performClick();
        dialogWith("The in-person review meeting with Nina Patel is scheduled for 01/12/2027 09:00 AM - 09:30 AM.");
        synchronized (server.store()) {
            // Scheduling both stores the meeting as Scheduled and queues a notice mail to the
            // employee.
            assertEquals("Scheduled", server.store().find("perfMeetings", "scheduledEmpId", "509").get("status").getAsString());
            assertEquals("nina.patel@raldavex.example", server.store().find("outbox", "subject", "In-person review meeting").get("to").getAsString());
        }
    }

    @Test
    public void theOpenFormTellsTheServerWhoHasTheReviewOpenUntilItIsPaused() throws Exception {
        Screens.signIn(server, "emily");
        PerformanceListModel review = new PerformanceListModel("{\"scheduledId\":\"50\",\"scheduledEmpId\":\"501\",\"status\":\"Not Started\",\"empStatus\":\"Not Started\"}");
        Intent intent = new Intent().putExtra("selectedperformance", new Gson().toJson(review))
                .putExtra("cameFrom", "myReviewsScreen").putExtra("fromMethod", "");
        PerformanceReviewForm.webSocketOpend = false; // static: a form of an earlier test may have left it set
        // The ActivityController is kept, unlike with Screens.open, so the test can pause this
        // form later.
        ActivityController<PerformanceReviewForm> form = Robolectric.buildActivity(PerformanceReviewForm.class, intent).setup();

        // A one-element array lets the lambda hand the found session out to the test.
        JsonObject[] session = new JsonObject[1];
        waitFor(() -> {
            synchronized (server.store()) {
                return (session[0] = server.store().find("reviewSessions", "perfSchEmpId", "501")) != null;
            }
        });
        synchronized (server.store()) {
            assertEquals("1001", session[0].get("loginEmpId").getAsString());
            assertEquals("employee", session[0].get("role").getAsString());
            // String.valueOf turns an unset http.agent into "null", the text the session would
            // then hold.
            assertEquals(String.valueOf(System.getProperty("http.agent")), session[0].get("requestHeader").getAsString());
            // An empty closedAt marks the session as still open.
            assertEquals("", session[0].get("closedAt").getAsString());
        }

        // Pausing should make the form report the close. The wait rereads the same JsonObject, so
        // it depends on the server filling closedAt in place rather than replacing the record.
        form.pause();
        waitFor(() -> {
            synchronized (server.store()) {
                return !session[0].get("closedAt").getAsString().isEmpty();
            }
        });
    }
}
