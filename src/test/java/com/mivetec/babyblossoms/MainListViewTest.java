/*
 * Covers the baby menu, MainListView, under Robolectric. open starts it with a fixed baby's Age,
 * Name and DOB and a chosen Bid. next builds the activity that a screen has just started, which
 * lets a test follow a chain of screens. tapRowAndOk taps a menu row and confirms its dialog. The
 * tests check the photo, deleting the baby whose Bid is passed, including after a trip through the
 * vaccination screens, and the reminder alarm.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainListViewTest {

	private static MainListView open(String bid) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), MainListView.class);
		in.putExtra("Age", "30").putExtra("Name", "Mia").putExtra("DOB", "17-11-2026").putExtra("Bid", bid);
		return Robolectric.buildActivity(MainListView.class, in).setup().get();
	}

	/**
	 * Builds the activity from the next intent that from started; the caller names its class.
	 */
	private static <A extends Activity> A next(Activity from, Class<A> to) {
		return Robolectric.buildActivity(to, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * Row 0 of the menu opens Vaccinate.
	 */
	private static Vaccinate vaccination(MainListView menu) {
		ListView rows = (ListView) menu.findViewById(R.id.listviews);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		return next(menu, Vaccinate.class);
	}

	/**
	 * Idling after the click runs the button's posted handler, so what follows sees its effects.
	 */
	private static void tapRowAndOk(MainListView menu, int row) {
		ListView rows = (ListView) menu.findViewById(R.id.listviews);
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuShowsTheBabysPhotoOrTheDefaultImageAndFiveRows() {
		// Myclass.b_photo is static and outlives one activity, so each case sets it; null gives
		// the default user drawable.
		Myclass.b_photo = null;
		MainListView menu = open("1");
		ImageView photo = (ImageView) menu.findViewById(R.id.img_photo);
		assertEquals(R.drawable.user, shadowOf(photo.getDrawable()).getCreatedFromResId());
		assertEquals(5, ((ListView) menu.findViewById(R.id.listviews)).getAdapter().getCount());

		// A resource URI given as the photo is what the ImageView shows.
		Myclass.b_photo = "android.resource://com.mivetec.babyblossoms/" + R.drawable.success;
		photo = (ImageView) open("2").findViewById(R.id.img_photo);
		assertEquals(R.drawable.success, shadowOf(photo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void deleteRemovesThatBabyAloneAndOpensTheList() throws Exception {
		DatabaseHandlernew db = new DatabaseHandlernew(RuntimeEnvironment.getApplication());
		db.createDataBase();
		// Two identical rows get ids 1 and 2; deleting with Bid 2 must leave only id 1, which is
		// column 0.
		db.insertContact("30 days", null, "17-11-2026", "Mia", 30, "Female");
		db.insertContact("30 days", null, "17-11-2026", "Mia", 30, "Female");
		db.close();

		MainListView menu = open("2");
		tapRowAndOk(menu, 4);

		assertEquals(ShowUser.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		Cursor c = db.getUser();
		assertEquals(1, c.getCount());
		assertEquals(1, c.getInt(0));
	}

	@Test
	public void deleteOnTheMenuThatTheVaccinationScreensReopenRemovesThatBabyAlone() throws Exception {
		DatabaseHandlernew db = new DatabaseHandlernew(RuntimeEnvironment.getApplication());
		db.createDataBase();
		// Rows get ids 1 Kiran, 2 Mia and 3 Kiran. The first path deletes id 1 after Upcoming and
		// Back; the second deletes id 3 after Previous, a dose's details and several Backs. Only
		// Mia remains, as column 1.
		db.insertContact("100 days", null, "09-09-2026", "Kiran", 100, "Male");
		db.insertContact("30 days", null, "17-11-2026", "Mia", 30, "Female");
		db.insertContact("100 days", null, "09-09-2026", "Kiran", 100, "Male");
		db.close();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), MainListView.class);
		in.putExtra("Age", "100").putExtra("Name", "Kiran").putExtra("DOB", "09-09-2026").putExtra("Bid", "1");

		Vaccinate vaccinate = vaccination(Robolectric.buildActivity(MainListView.class, in).setup().get());
		vaccinate.findViewById(R.id.tab1).performClick();
		Vaccinationlatest upcoming = next(vaccinate, Vaccinationlatest.class);
		upcoming.onBackPressed();
		tapRowAndOk(next(upcoming, MainListView.class), 4);

		// The same intent is reused with Bid changed to 3, so the other extras stay the same.
		vaccinate = vaccination(Robolectric.buildActivity(MainListView.class, in.putExtra("Bid", "3")).setup().get());
		vaccinate.findViewById(R.id.tab2).performClick();
		ListView doses = (ListView) next(vaccinate, VaccinationPrevious.class).findViewById(R.id.list_babyvacc);
		doses.performItemClick(doses.getAdapter().getView(0, null, doses), 0, 0);
		Vaccination_Details details = next((Activity) doses.getContext(), Vaccination_Details.class);
		details.onBackPressed();
		vaccinate = next(details, Vaccinate.class);
		vaccinate.findViewById(R.id.tab2).performClick();
		VaccinationPrevious previous = next(vaccinate, VaccinationPrevious.class);
		previous.onBackPressed();
		tapRowAndOk(next(previous, MainListView.class), 4);

		Cursor c = db.getUser();
		assertEquals(1, c.getCount());
		assertEquals("Mia", c.getString(1));
	}

	@Test
	public void remindMeSetsAnAlarmTwoDaysBeforeTheNextDose() {
		// Myclass.age is static, so it is set before the menu reads it; row 3 is the reminder.
		Myclass.age = 30;
		MainListView menu = open("1");
		tapRowAndOk(menu, 3);

		// The next dose after day 30 is due on day 42, so the alarm is 42 - 30 - 2 days from now.
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DATE, 10);
		ScheduledAlarm alarm = shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The alarm must fire within one minute of ten days from now, and its pending intent opens
		// AlarmDetails.
		assertTrue(Math.abs(alarm.triggerAtTime - due.getTimeInMillis()) < 60000);
		assertEquals(AlarmDetails.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}
}
