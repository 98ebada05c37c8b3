/*
 * Fills the UserDetails form the way a user would, through the date picker, the Female radio
 * button and a picked gallery image. It then checks that submit opens ShowUser and stores one row
 * with the name, the date, an age of 30 days, the photo URI and the gender; an empty name must
 * instead raise an alert and store nothing.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {

	@Test
	public void submitStoresNamePickedDateGenderAndGalleryPhotoThenOpensTheList() {
		UserDetails form = Robolectric.buildActivity(UserDetails.class).setup().get();
		((EditText) form.findViewById(R.id.edtBabyName)).setText("Mia");
		form.findViewById(R.id.edtDate).performClick();
		Calendar born = Calendar.getInstance();
		born.add(Calendar.DATE, -30);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Both sides use Calendar's zero-based month, so the picker gets the same day as born.
		picker.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.radioFemale).performClick();

		ImageView photo = (ImageView) form.findViewById(R.id.photo);
		form.findViewById(R.id.btnUpload).performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A gallery returns a content URI; a resource URI stands in for one that the host can open.
		Uri picked = Uri.parse("android.resource://com.mivetec.babyblossoms/" + R.drawable.success);
		// receiveResult hands the pick intent's result back to the form, RESULT_OK with the URI as
		// data, as if the gallery had answered.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(R.drawable.success, shadowOf(photo.getDrawable()).getCreatedFromResId());

		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals(ShowUser.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		// The column reads follow getUser with no move call, so they rely on the cursor it returns
		// already sitting on the stored row.
		Cursor c = new DatabaseHandlernew(form).getUser();
		assertEquals(1, c.getCount());
		assertEquals("Mia", c.getString(1));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(born.getTime()), c.getString(2));
		// Column 4 holds the age in days, 30 for a date 30 days back; columns 1, 2, 5 and 6 hold
		// the name, the date, the photo URI and the gender.
		assertEquals(30, c.getInt(4));
		assertEquals(picked.toString(), c.getString(5));
		assertEquals("Female", c.getString(6));
	}

	@Test
	public void anEmptyNameAlertsAndStoresNothing() throws Exception {
		UserDetails form = Robolectric.buildActivity(UserDetails.class).setup().get();
		((EditText) form.findViewById(R.id.edtDate)).setText("01-12-2026");
		form.findViewById(R.id.btnSubmit).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(form).getNextStartedActivity());
		DatabaseHandlernew db = new DatabaseHandlernew(form);
		db.createDataBase();
		assertEquals(0, db.getContactsCount().getCount());
	}
}
