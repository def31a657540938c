/*
 * Sends a candidate e-mail from SendEmailActivity, signed in through the base class. It then
 * checks the result alert and the message stored in the server's outbox.
 */
package com.RaldaVex.sutihr.recruiting;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.SendEmailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An e-mail to a candidate, opened from the resume list's row menu with the extras it puts. */
@RunWith(RobolectricTestRunner.class)
public class SendEmailActivityTest extends RecruitingScreens {

    @Test
    public void sendsAnEmailToACandidateWithoutAnAddressOnFile() {
        // An empty emailId extra leaves the address to be typed into candidateEmail, and
        // showreplyToOption set to true shows the reply-to section.
        Intent intent = new Intent(context, SendEmailActivity.class).putExtra("resumeId", "9003").putExtra("selectionProcessId", "72")
                .putExtra("requisitionId", "502").putExtra("name", "Liam Oconnor").putExtra("emailId", "").putExtra("showreplyToOption", "true");
        SendEmailActivity screen = Robolectric.buildActivity(SendEmailActivity.class, intent).setup().get();
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.replyToLayout).getVisibility());
        // The reply-to field shows the signed-in user's address, which is later stored as the
        // message's replyTo.
        assertEquals("michael.brown@raldavex.example", text(screen.getWindow().getDecorView(), R.id.employeeMailId));

        ((EditText) screen.findViewById(R.id.candidateEmail)).setText("liam.oconnor@mail.example");
        ((EditText) screen.findViewById(R.id.subjectET)).setText("Your application for QA Engineer");
        ((EditText) screen.findViewById(R.id.mailbody)).setText("Could you send us your availability?");
        click(screen.findViewById(R.id.savebtn));
        // Sending asks for confirmation; this press confirms it.
        press(alert(), AlertDialog.BUTTON_POSITIVE);

        assertEquals("The email has been sent to Liam Oconnor.", message(alert()));
        synchronized (server.store()) {
            // The stored mail is found by the typed address, since the extras carried none.
            JsonObject mail = server.store().find("outbox", "to", "liam.oconnor@mail.example");
            assertEquals("Your application for QA Engineer", mail.get("subject").getAsString());
            assertEquals("michael.brown@raldavex.example", mail.get("replyTo").getAsString());
        }
    }
}
