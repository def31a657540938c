/*
 * Tests the interview feedback screens, using the context, server and view helpers inherited from
 * RecruitingScreens. openFirst starts the list activity, checks that it holds two entries and taps
 * the first. It then builds InterviewFeedbackView from the intent the list started, since
 * Robolectric does not launch started activities itself. The tests pick spinner positions, submit,
 * and check the alert text and the feedback stored on the server.
 */
package com.RaldaVex.sutihr.recruiting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.InterviewFeedbackListActivity;
import com.RaldaVex.sutihr.activities.InterviewFeedbackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My interview feedback (dashboard tile "Interview feedback"): the list, one entry, the feedback saved. */
@RunWith(RobolectricTestRunner.class)
public class InterviewFeedbackTest extends RecruitingScreens {
    /**
     * Kept as a field so a test can pause and resume the same list activity after saving.
     */
    private ActivityController<InterviewFeedbackListActivity> list;

    private InterviewFeedbackView openFirst() {
        list = Robolectric.buildActivity(InterviewFeedbackListActivity.class, new Intent(context, InterviewFeedbackListActivity.class)).setup();
        settle();
        ListView entries = list.get().findViewById(R.id.interviewfeedbacklist);
        // The list starts with two entries, and the first one is the interview that the tests give
        // feedback on.
        assertEquals(2, entries.getAdapter().getCount());
        assertEquals("Priya Nair - Technical Interview", text(row(entries, 0), R.id.name));
        shadowOf(entries).performItemClick(0);
        InterviewFeedbackView view = Robolectric.buildActivity(InterviewFeedbackView.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("Feedback For Priya Nair", text(view.getWindow().getDecorView(), R.id.interviewfeedbackname));
        return view;
    }

    private static void choose(InterviewFeedbackView view, int spinner, int position) {
        ((Spinner) view.findViewById(spinner)).setSelection(position);
        settle();
    }

    @Test
    public void savesFeedbackOnAnInterview() {
        InterviewFeedbackView view = openFirst();
        choose(view, R.id.statusspinner, 3);   // Selected
        choose(view, R.id.ratingspinner, 4);   // 4 - Very Good
        choose(view, R.id.commentsspinner, 3); // Strong technical skills
        // Picking a comment fills the description field with that comment's sentence.
        assertEquals("The candidate showed strong technical skills.", text(view.getWindow().getDecorView(), R.id.descreption));
        click(view.findViewById(R.id.submit));

        assertEquals("Your feedback on Priya Nair has been saved.", message(alert()));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        // Pausing and resuming the list makes it load again. The count drops from 2 to 1 once the
        // saved entry has left the list.
        list.pause().resume();
        settle();
        assertEquals(1, ((ListView) list.get().findViewById(R.id.interviewfeedbacklist)).getAdapter().getCount());
    }

    @Test
    public void savesNoCommentOnceTheCommentIsUnpicked() {
        InterviewFeedbackView view = openFirst();
        choose(view, R.id.statusspinner, 3);   // Selected
        choose(view, R.id.ratingspinner, 4);   // 4 - Very Good
        choose(view, R.id.commentsspinner, 3); // Strong technical skills
        // Setting the comment back to position 0 must clear it. The stored feedbackComments is
        // then empty while the typed description is kept.
        choose(view, R.id.commentsspinner, 0); // back to no comment
        ((EditText) view.findViewById(R.id.descreption)).setText("Solid on algorithms.");
        click(view.findViewById(R.id.submit));

        assertEquals("Your feedback on Priya Nair has been saved.", message(alert()));
        assertEquals("", server.store().find("interviewFeedbacks", "inteviewFeedbackId", "1").get("feedbackComments").getAsString());
        assertEquals("Solid on algorithms.", server.store().find("interviewFeedbacks", "inteviewFeedbackId", "1").get("feedbackDesc").getAsString());
    }

    @Test
    public void refusesFeedbackWithoutAStatus() {
        InterviewFeedbackView view = openFirst();
        click(view.findViewById(R.id.submit));
        assertEquals("Status is Required", message(alert()));
        // With no status the submit is refused, so the stored entry's submitted flag still prints
        // as false.
        assertEquals("false", server.store().find("interviewFeedbacks", "inteviewFeedbackId", "1").get("submitted").toString());
    }
}
