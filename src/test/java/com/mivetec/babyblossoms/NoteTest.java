/*
 * Drives the Note screen through its buttons: saving txtData to note.txt in the Baby Blossoms
 * folder, clearing the field, reading the file back and closing, and refusing an empty note with
 * an alert.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NoteTest {
	/**
	 * Both tests look at this one file, and removeNote deletes it after each test so neither
	 * starts with the other's note.
	 */
	File noteFile = new File("/sdcard/Baby Blossoms/note.txt");

	@After
	public void removeNote() {
		noteFile.delete();
	}

	@Test
	public void aSavedNoteIsReadBackAfterClearingAndCloseLeaves() {
		// mkdirs makes the folder the note is written into, and does nothing if it already exists.
		new File("/sdcard/Baby Blossoms/").mkdirs();
		Note note = Robolectric.buildActivity(Note.class).setup().get();
		EditText text = (EditText) note.findViewById(R.id.txtData);
		text.setText("first tooth");
		note.findViewById(R.id.btnWriteSDFile).performClick();
		note.findViewById(R.id.btnClearScreen).performClick();
		assertEquals("", text.getText().toString());
		note.findViewById(R.id.btnReadSDFile).performClick();
		assertEquals("first tooth", text.getText().toString());
		note.findViewById(R.id.btnClose).performClick();
		assertTrue(note.isFinishing());
	}

	@Test
	public void savingAnEmptyNoteAlertsAndWritesNothing() {
		Note note = Robolectric.buildActivity(Note.class).setup().get();
		note.findViewById(R.id.btnWriteSDFile).performClick();
		assertEquals("Please write a note to save", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Because of the after-each delete, a file here could only have come from this test's
		// click.
		assertFalse(noteFile.exists());
	}
}
