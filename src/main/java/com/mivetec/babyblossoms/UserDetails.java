/*
 * Collects a new baby's name, birth date, gender and optional gallery photo, stores them as one
 * database row and then moves on to ShowUser. onCreate finds the views and wires three handlers.
 * Tapping the date field shows the dialog built by onCreateDialog, and its listener writes the
 * chosen date back into that field in ShowUser.DATE_FORMAT. The upload button starts a gallery
 * pick, and onActivityResult keeps the result in image. Submit reads the name, date, checked
 * gender and image, derives the age and inserts the row. The mYear, mMonth and mDay fields carry
 * the date between onCreate, the listener and onCreateDialog.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Adds a baby: name, date of birth from a date picker, gender and an optional photo from the
 * gallery. Submit stores it and opens ShowUser.
 */
public class UserDetails extends Activity {

	/**
	 * Dialog id passed to showDialog and checked in onCreateDialog. It has the same value as
	 * PICK_IMAGE without a clash, because dialog ids and activity request codes are matched in
	 * separate places.
	 */
	static final int DATE_DIALOG_ID = 1;
	/**
	 * Request code for the gallery pick; onActivityResult acts only on results that carry it.
	 */
	static final int PICK_IMAGE = 1;

	EditText medtName, medtDate;
	RadioGroup mGender;
	ImageView mPhoto;
	Button btnUpload, btnSubmit;
	/** The picked photo's URI as text; null keeps the default image. */
	String image;
	/**
	 * Assigned anew on each successful submit, so it is null until the first one.
	 */
	DatabaseHandlernew db;
	AlertDialogManager alert = new AlertDialogManager();

	/**
	 * Date used to build the picker: the year, the zero-based Calendar month and the day. onCreate
	 * sets them to today and mDateSetListener sets them to the date picked.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_new);
		medtName = (EditText) findViewById(R.id.edtBabyName);
		medtDate = (EditText) findViewById(R.id.edtDate);
		mGender = (RadioGroup) findViewById(R.id.radioGender);
		mPhoto = (ImageView) findViewById(R.id.photo);
		btnUpload = (Button) findViewById(R.id.btnUpload);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);

		// The picker opens on today's date.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		medtDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		btnUpload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pick, PICK_IMAGE);
			}
		});

		btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = medtName.getText().toString().trim();
				String dob = medtDate.getText().toString();
				// Name is trimmed, so a name of only spaces counts as missing; with either value
				// missing the alert shows and nothing is stored.
				if (name.length() == 0 || dob.length() == 0) {
					alert.showAlertDialog(UserDetails.this, " ",
							"Please enter the baby's name and date of birth", false);
					return;
				}
				// Any checked id other than radioFemale, including no choice at all (-1), is
				// stored as "Male".
				String gender = mGender.getCheckedRadioButtonId() == R.id.radioFemale ? "Female" : "Male";
				// Age in days since dob, stored twice below: as a label and as a number. A dob 30
				// days back gives "30 days" and 30.
				int days = ShowUser.ageInDays(dob);

				db = new DatabaseHandlernew(UserDetails.this);
				// The database must exist before open; if it can't be created, the IOException
				// becomes an Error that ends the app.
				try {
					db.createDataBase();
				} catch (IOException e) {
					throw new Error("Unable to create database");
				}
				db.open();
				// image is still null when no photo was picked, which keeps the default picture.
				db.insertContact(days + " days", image, dob, name, days, gender);
				db.close();

				startActivity(new Intent(UserDetails.this, ShowUser.class));
				// finish removes the form, so Back from ShowUser does not return to it.
				finish();
			}
		});
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			Calendar born = Calendar.getInstance();
			// Only the date fields are set; the time of day stays at now, and the format drops it.
			// monthOfYear is zero-based, so 10 is November.
			born.set(year, monthOfYear, dayOfMonth);
			medtDate.setText(new SimpleDateFormat(ShowUser.DATE_FORMAT).format(born.getTime()));
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID builds a dialog; any other id gets null.
		if (id == DATE_DIALOG_ID) {
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result with no URI leaves the earlier image and photo as they
		// were.
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			Uri picked = data.getData();
			image = picked.toString();
			mPhoto.setImageURI(picked);
		}
	}
}
