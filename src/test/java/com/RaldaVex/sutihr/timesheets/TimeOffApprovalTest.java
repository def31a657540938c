/*
 * Robolectric tests that walk a manager through approving and rejecting time off against an
 * HrServer, which start opens and stop closes around each test. The helper open signs in as
 * michael and launches the InboxFragment activity. It waits for the three pending requests, clicks
 * the row that holds the wanted employee, and builds ApproveRejectActivity from the intent that
 * click recorded. One test downloads Oscar's attachment and approves; the other checks that
 * rejecting Emily's leave needs a comment and that Emily then sees the request as rejected.
 */
package com.RaldaVex.sutihr.timesheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.Inbox.ApproveRejectActivity;
import com.RaldaVex.sutihr.fragments.Inbox.InboxFragment;
import com.RaldaVex.sutihr.fragments.alltimeoff.AllTimeOffFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import hrserver.HrServer;

/** Job: a manager sees the pending time off of the team, downloads an attachment, approves or rejects. */
@RunWith(RobolectricTestRunner.class)
public class TimeOffApprovalTest {
    private HrServer server;

    @Before
    public void start() throws Exception {
        server = HrServer.start(0);
        // A static field keeps its value from one test to the next, so it is set before every test
        // rather than left as an earlier test changed it.
        InboxFragment.isfirstscreen = true;
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Dashboard "time-off approvals" opens the inbox; a tapped row opens ApproveRejectActivity with it. */
    private ApproveRejectActivity open(String employee) throws Exception {
        Screens.signIn(server, "michael", "michael123");
        InboxFragment inbox = Robolectric.buildActivity(InboxFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), InboxFragment.class)).setup().get();
        ListView list = inbox.findViewById(R.id.allTimeOffList);
        // Exactly three rows are expected, one each for Emily Carter, Oscar Diaz and Nina Patel,
        // as the next assertion checks.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        String rows = Screens.rows(list);
        assertTrue(rows, rows.contains("Emily Carter\nSick Leave") && rows.contains("Oscar Diaz") && rows.contains("Nina Patel"));
        // Besides the two-day duration, no row may contain the text null, which a missing value
        // turned into text would show.
        assertTrue(rows, rows.contains("(2 Days)") && !rows.contains("null"));
        // Searches row by row for the first row whose texts contain the name; the loop has no
        // other end, so the name must be among the listed rows.
        int at = 0;
        while (!Screens.texts(list.getAdapter().getView(at, null, list)).contains(employee)) at++;
        list.performItemClick(null, at, at);
        // Robolectric only records started activities, so the recorded intent, with whatever the
        // click put in it, is taken here and the next screen is built from it by hand.
        Intent next = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ApproveRejectActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ApproveRejectActivity.class, next).setup().get();
    }

    @Test
    public void downloadsTheAttachmentAndApproves() throws Exception {
        ApproveRejectActivity screen = open("Oscar Diaz");
        assertTrue(Screens.texts(screen.findViewById(R.id.documentsNamesLayout)).contains("invitation.txt"));
        LinearLayout row = (LinearLayout) ((LinearLayout) screen.findViewById(R.id.documentsNamesLayout)).getChildAt(0);
        // The row's third child (index 2) is the control the test clicks to download the
        // attachment.
        row.getChildAt(2).performClick();
        // The download counts as done once the screen starts an ACTION_VIEW_DOWNLOADS intent; peek
        // leaves that intent queued.
        Screens.waitFor(() -> {
            Intent i = shadowOf(screen).peekNextStartedActivity();
            return i != null && DownloadManager.ACTION_VIEW_DOWNLOADS.equals(i.getAction());
        });
        // The file must land in the public Downloads directory under its attachment name, holding
        // the text the server sent.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "invitation.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("wedding of Oscar Diaz"));

        screen.findViewById(R.id.approve).performClick();
        assertEquals("Paid Time Off request of Oscar Diaz approved.", Screens.alertMessage());
    }

    @Test
    public void aRejectNeedsAReasonAndTheEmployeeSeesIt() throws Exception {
        ApproveRejectActivity screen = open("Emily Carter");
        EditText comment = screen.findViewById(R.id.commentText);
        screen.findViewById(R.id.reject).performClick();
        // With an empty comment the reject click only sets an error on the field; String.valueOf
        // turns the CharSequence, or null, into text for the comparison.
        assertEquals("Please provide the reason before you reject", String.valueOf(comment.getError()));

        comment.setText("Clinic can see you on Friday");
        screen.findViewById(R.id.reject).performClick();
        assertEquals("Sick Leave request of Emily Carter rejected.", Screens.alertMessage());

        // The same server still holds the rejection, so Emily, signed in, sees her three requests
        // with one marked Rejected.
        Screens.signIn(server, "emily", "emily123");
        Screens.Host host = Screens.host(new AllTimeOffFragment());
        ListView mine = host.findViewById(R.id.allTimeOffList);
        Screens.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3);
        assertTrue(Screens.rows(mine), Screens.rows(mine).contains("Rejected"));
    }
}
