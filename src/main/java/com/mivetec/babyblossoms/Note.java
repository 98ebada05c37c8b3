/*
 * Keeps one text note in a fixed file. Save overwrites that file with the field's text as UTF-8,
 * Read replaces the field with the file's whole content, and Clear only empties the field without
 * touching the file. Errors show as short toasts.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A note kept in a file in the app folder: Save writes it, Read loads it back, Clear empties the
 * field and Close leaves.
 */
public class Note extends Activity {
	static final String NOTE_FILE = "/sdcard/Baby Blossoms/note.txt";
	EditText txtData;
	Button btnWriteSDFile;
	Button btnReadSDFile;
	Button btnClearScreen;
	Button btnClose;
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note);
		txtData = (EditText) findViewById(R.id.txtData);

		btnWriteSDFile = (Button) findViewById(R.id.btnWriteSDFile);
		btnWriteSDFile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String note = txtData.getText().toString();
				// An empty field is refused, so Save never writes an empty file.
				if (note.equals("")) {
					alert.showAlertDialog(Note.this, " ", "Please write a note to save", false);
				} else {
					try {
						// The file is opened without append, so each save replaces the previous
						// note.
						FileOutputStream out = new FileOutputStream(NOTE_FILE);
						out.write(note.getBytes("UTF-8"));
						out.close();
						Toast.makeText(getBaseContext(), "Note saved", Toast.LENGTH_SHORT).show();
					} catch (IOException e) {
						// Shows the exception's own message, such as for a missing folder, instead
						// of a fixed text.
						Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		btnReadSDFile = (Button) findViewById(R.id.btnReadSDFile);
		btnReadSDFile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					File file = new File(NOTE_FILE);
					// The buffer is sized from the file's length so that readFully reads the whole
					// note in one call. A missing file has length 0, but the stream constructor
					// then throws.
					byte[] note = new byte[(int) file.length()];
					DataInputStream in = new DataInputStream(new FileInputStream(file));
					in.readFully(note);
					in.close();
					txtData.setText(new String(note, "UTF-8"));
				} catch (IOException e) {
					// Any read failure, including a missing file, gets the same message.
					Toast.makeText(getBaseContext(), "No saved note", Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnClearScreen = (Button) findViewById(R.id.btnClearScreen);
		btnClearScreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				txtData.setText("");
			}
		});
		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
