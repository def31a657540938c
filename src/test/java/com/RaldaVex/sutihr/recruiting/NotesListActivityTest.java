/*
 * Exercises the candidate notes screen under Robolectric, signed in through the base class against
 * the HrServer it starts. Each test opens the screen with open() and acts through the base
 * helpers, which run the main looper after every click or button press. It then checks list rows,
 * alert messages or the records in server.store(). The cases cover adding, editing and deleting a
 * note, an empty note, a delete the server refuses, a save while offline, and the note type kept
 * when a note is edited after another note's popup was opened and cancelled.
 */
package com.RaldaVex.sutihr.recruiting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.activities.NotesListActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notes on a candidate, opened from the resume list's row menu (extras resumeId and name). */
@RunWith(RobolectricTestRunner.class)
public class NotesListActivityTest extends RecruitingScreens {

    private NotesListActivity open() {
        // The resumeId extra selects whose notes load; 9001 is the same key the tests later query
        // in the store's resumeNotes collection.
        Intent intent = new Intent(context, NotesListActivity.class).putExtra("resumeId", "9001").putExtra("name", "Daniel Kim");
        NotesListActivity notes = Robolectric.buildActivity(NotesListActivity.class, intent).setup().get();
        // setup() runs the activity to resumed. settle() then delivers the loaded notes, which the
        // base class's executor override fetches at once but posts to the main looper.
        settle();
        return notes;
    }

    private ListView list(NotesListActivity notes) {
        return notes.findViewById(R.id.notesListView);
    }

    /** Fills the open note popup; visibility and type are list items (1 = Everyone, 1 = General). */
    private Dialog fill(String note) {
        // Takes the latest dialog, so it must be called after the add or edit popup has opened.
        // Position 2 is chosen in both spinners, and settle() lets their selection listeners run
        // before save is clicked.
        Dialog popup = dialog();
        ((MaterialSpinner) popup.findViewById(R.id.visibilityTypeSpinner)).setSelection(2);
        ((MaterialSpinner) popup.findViewById(R.id.notesTypeSpinner)).setSelection(2);
        ((EditText) popup.findViewById(R.id.descreption)).setText(note);
        settle();
        return popup;
    }

    @Test
    public void addsEditsAndDeletesANote() {
        NotesListActivity notes = open();
        assertEquals(2, list(notes).getAdapter().getCount()); // hannah's private note is not shown

        click(notes.findViewById(R.id.add));
        click(fill("Good portfolio").findViewById(R.id.save));
        assertEquals("The note has been added.", message(alert()));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        // The added note appears as the third row, at position 2, after the two rows shown when
        // the screen opened.
        View added = row(list(notes), 2);
        assertEquals("Good portfolio", text(added, R.id.notes));
        assertEquals("General", text(added, R.id.notesType));

        // Reopening the row fills the popup from the stored note, so only the text is replaced
        // before saving.
        click(added.findViewById(R.id.viewLayout));
        ((EditText) dialog().findViewById(R.id.descreption)).setText("Very good portfolio");
        click(dialog().findViewById(R.id.save));
        assertEquals("The note has been updated.", message(alert()));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Very good portfolio", text(row(list(notes), 2), R.id.notes));

        // Delete asks for confirmation first: the first press confirms and the second dismisses
        // the result alert.
        click(row(list(notes), 2).findViewById(R.id.deleteLayout));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("The note has been deleted.", message(alert()));
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, list(notes).getAdapter().getCount());
    }

    @Test
    public void refusesANoteWithoutText() {
        NotesListActivity notes = open();
        click(notes.findViewById(R.id.add));
        Dialog popup = fill("");
        click(popup.findViewById(R.id.save));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.descerrorMessage).getVisibility());
        // The store still holds its three notes for the resume, so the empty text stopped the save
        // before any request.
        assertEquals(3, server.store().where("resumeNotes", "resumeId", "9001").size());
    }

    @Test
    public void showsTheServersRefusalToDeleteSomeoneElsesNote() {
        NotesListActivity notes = open();
        click(row(list(notes), 0).findViewById(R.id.deleteLayout)); // hannah's note
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("You can only delete the notes you added.", message(alert()));
        // The refused note, id 1, is still stored.
        assertNotNull(server.store().find("resumeNotes", "notesId", "1"));
    }

    @Test
    public void offlineSaveKeepsThePopupOpenInsteadOfCrashing() {
        // With no active network the screen's loads fail from the start, and the test dismisses an
        // alert before it can tap add.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NotesListActivity notes = open(); // the type lists never load
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        click(notes.findViewById(R.id.add));
        Dialog popup = dialog();
        ((EditText) popup.findViewById(R.id.descreption)).setText("Good portfolio");
        click(popup.findViewById(R.id.save));
        // Save ran with no type lists loaded, and the popup is still showing.
        assertTrue(popup.isShowing());
    }

    @Test
    public void editingANoteOfAWithdrawnTypeDoesNotTakeTheLastPopupsType() {
        // Removes note type 1 before the screen opens, so the type list the screen loads no longer
        // offers it.
        synchronized (server.store()) { // "General", the type of michael's note, is no longer offered
            server.store().collection("resumeNoteTypes").remove(server.store().find("resumeNoteTypes", "id", "1"));
        }
        NotesListActivity notes = open();
        click(row(list(notes), 0).findViewById(R.id.viewLayout)); // hannah's "Phone Screen" note
        click(dialog().findViewById(R.id.cancel));
        // The test first opens and cancels another note's popup, then saves this note unchanged.
        // After that, noteTypeId in the store must still be 1.
        click(row(list(notes), 1).findViewById(R.id.viewLayout));
        click(dialog().findViewById(R.id.save));
        assertEquals("1", server.store().find("resumeNotes", "notesId", "2").get("noteTypeId").getAsString());
    }
}
