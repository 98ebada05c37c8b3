/*
 * Seeds the baby table through DatabaseHandlernew and checks ShowUser: its rows in insertion
 * order, an age worked out from the date of birth, and a tap that sets Myclass.age and
 * Myclass.b_photo and opens MainListView with that baby's extras. It also checks that Add opens
 * UserDetails, whose submit leads back to a list that holds the new baby as well.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ShowUserTest {

	@Test
	public void listsEveryBabyAndATapOpensItsMenuWithItsAgeInDaysToday() throws Exception {
		// A birth date exactly 30 days ago, formatted dd-MM-yyyy as it is stored.
		Calendar born = Calendar.getInstance();
		born.add(Calendar.DATE, -30);
		String dob = new SimpleDateFormat("dd-MM-yyyy").format(born.getTime());
		DatabaseHandlernew db = new DatabaseHandlernew(RuntimeEnvironment.getApplication());
		db.createDataBase();
		String photo = "android.resource://com.mivetec.babyblossoms/" + R.drawable.success;
		db.insertContact("2 days", photo, "01-01-2026", "Leo", 2, "Male");
		// Mia is stored with the text 1 days but must be listed as 30 days, so the shown age comes
		// from her date of birth, not from that text.
		db.insertContact("1 days", null, dob, "Mia", 1, "Female");
		db.close();

		ShowUser list = Robolectric.buildActivity(ShowUser.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list_user);
		assertEquals(2, rows.getAdapter().getCount());
		View mia = rows.getAdapter().getView(1, null, rows);
		assertEquals("Mia", ((TextView) mia.findViewById(R.id.name)).getText().toString());
		assertEquals("30 days", ((TextView) mia.findViewById(R.id.age)).getText().toString());

		rows.performItemClick(mia, 1, 1);
		assertEquals(30, Myclass.age);
		// Mia was stored with a null photo, so the static b_photo is null after her tap; tapping
		// Leo below overwrites it with his photo string.
		assertNull(Myclass.b_photo);
		Intent menu = shadowOf(list).getNextStartedActivity();
		assertEquals(MainListView.class.getName(), menu.getComponent().getClassName());
		assertEquals("30", menu.getStringExtra("Age"));
		assertEquals(dob, menu.getStringExtra("DOB"));
		// Mia, the second baby inserted, carries Bid 2.
		assertEquals("2", menu.getStringExtra("Bid"));

		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		assertEquals(photo, Myclass.b_photo);
	}

	@Test
	public void addBabyOpensTheFormWhoseSubmitListsBothBabies() throws Exception {
		DatabaseHandlernew db = new DatabaseHandlernew(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.insertContact("1 days", null, "16-12-2026", "Leo", 1, "Male");
		db.close();

		ShowUser list = Robolectric.buildActivity(ShowUser.class).setup().get();
		list.findViewById(R.id.add_user).performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(UserDetails.class.getName(), add.getComponent().getClassName());
		UserDetails form = Robolectric.buildActivity(UserDetails.class, add).setup().get();
		((EditText) form.findViewById(R.id.edtBabyName)).setText("Kiran");
		((EditText) form.findViewById(R.id.edtDate)).setText("01-12-2026");
		form.findViewById(R.id.btnSubmit).performClick();

		list = Robolectric.buildActivity(ShowUser.class, shadowOf(form).getNextStartedActivity()).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list_user);
		assertEquals(2, rows.getAdapter().getCount());
		// Kiran comes after Leo at position 1, so the new baby is added behind those already
		// stored.
		View kiran = rows.getAdapter().getView(1, null, rows);
		assertEquals("Kiran", ((TextView) kiran.findViewById(R.id.name)).getText().toString());
	}
}
