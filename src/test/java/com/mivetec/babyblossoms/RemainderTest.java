/*
 * Exercises the Remainder reminder screen against Robolectric's alarm and notification shadows:
 * picking times through TimePickerDialog, Set scheduling an alarm and swapping to the Reset
 * button, Reset cancelling it, an empty field alerting instead, a reopened screen showing only the
 * reminders still set, and a fired alarm posting a notification. Before each test
 * forgetEarlierReminders nulls the Myclass reminder fields and fetches the alarm shadow; pickTime
 * and alarmAt are the helpers the tests build on.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RemainderTest {
	/**
	 * Shadow of the application's AlarmManager, read to see which alarms are scheduled and fetched
	 * again before every test.
	 */
	private ShadowAlarmManager alarms;

	@Before
	public void forgetEarlierReminders() {
		// These static fields are set to null before each test, since static state can carry over
		// between tests run in one class loader.
		Myclass.diaperid = Myclass.sleepid = Myclass.foodid = Myclass.milkid = Myclass.outingid = Myclass.otherid = null;
		alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Clicks a time field, takes the most recent dialog as the picker that click opened, sets the
	 * time, presses OK and idles the main looper so work posted by the dialog has run; picking 7
	 * and 5 fills the field with 07:05.
	 */
	private static void pickTime(Remainder screen, int field, int hour, int minute) {
		screen.findViewById(field).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void diaperSetSchedulesTheNextPickedTimeAndResetCancelsIt() {
		Remainder screen = Robolectric.buildActivity(Remainder.class).setup().get();
		pickTime(screen, R.id.edtDiaperAlarm, 7, 5);
		assertEquals("07:05", ((EditText) screen.findViewById(R.id.edtDiaperAlarm)).getText().toString());

		screen.findViewById(R.id.btnDiaperAlarm).performClick();

		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));
		// The alarm must be the next 07:05: run at 22:00, for example, it lies 9 h 5 min ahead,
		// tomorrow. The check also lets the trigger be up to a minute in the past, as when the
		// test runs during 07:05 itself.
		long ahead = alarm.triggerAtTime - System.currentTimeMillis();
		assertEquals(true, ahead > -60000 && ahead <= 24 * 3600 * 1000L);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnDiaperAlarm).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnResetDiaperAlarm).getVisibility());

		screen.findViewById(R.id.btnResetDiaperAlarm).performClick();

		// Reset leaves no alarm scheduled at all, and Set shows again.
		assertNull(alarms.getNextScheduledAlarm());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnDiaperAlarm).getVisibility());
	}

	@Test
	public void setWithAnEmptyFieldAlertsAndSchedulesNothing() {
		Remainder screen = Robolectric.buildActivity(Remainder.class).setup().get();

		screen.findViewById(R.id.btnSleepAlarm).performClick();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Set Time for Sleep Reminder", shadowOf(alert).getMessage().toString());
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void otherReminderOffersResetAndItCancels() {
		Remainder screen = Robolectric.buildActivity(Remainder.class).setup().get();
		pickTime(screen, R.id.edtOtherAlarm, 21, 30);

		screen.findViewById(R.id.btnOtherAlarm).performClick();

		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnResetOtherAlarm).getVisibility());
		screen.findViewById(R.id.btnResetOtherAlarm).performClick();
		assertNull(alarms.getNextScheduledAlarm());
	}

	/**
	 * Returns the trigger time of the first scheduled alarm whose PendingIntent carries the given
	 * request code, or null if none does; the tests pass Remainder.MILK_ID and OUTING_ID, so each
	 * reminder is told apart by its own code.
	 */
	private Calendar alarmAt(int requestCode) {
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
				Calendar at = Calendar.getInstance();
				at.setTimeInMillis(alarm.triggerAtTime);
				return at;
			}
		}
		return null;
	}

	private static String field(Remainder screen, int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void eachSetTakesItsOwnTimeAndAReopenedScreenShowsOnlyTheSetReminders() {
		ActivityController<Remainder> first = Robolectric.buildActivity(Remainder.class).setup();
		Remainder screen = first.get();
		pickTime(screen, R.id.edtMilkAlarm, 9, 15);
		pickTime(screen, R.id.edtOutingAlarm, 21, 45);
		// Both alarms exist at once, each with its own picked time, so setting one neither reuses
		// nor replaces the other.
		screen.findViewById(R.id.btnMilkAlarm).performClick();
		screen.findViewById(R.id.btnOutingAlarm).performClick();
		assertEquals(9, alarmAt(Remainder.MILK_ID).get(Calendar.HOUR_OF_DAY));
		assertEquals(15, alarmAt(Remainder.MILK_ID).get(Calendar.MINUTE));
		assertEquals(21, alarmAt(Remainder.OUTING_ID).get(Calendar.HOUR_OF_DAY));
		assertEquals(45, alarmAt(Remainder.OUTING_ID).get(Calendar.MINUTE));

		// Diaper is set and then reset, food's Set is pressed with nothing picked, and sleep is
		// set at 20:00, so the reopened screen meets one case of each.
		pickTime(screen, R.id.edtDiaperAlarm, 7, 0);
		screen.findViewById(R.id.btnDiaperAlarm).performClick();
		screen.findViewById(R.id.btnResetDiaperAlarm).performClick();
		screen.findViewById(R.id.btnFoodAlarm).performClick();
		pickTime(screen, R.id.edtSleepAlarm, 20, 0);
		screen.findViewById(R.id.btnSleepAlarm).performClick();
		screen.onBackPressed();
		// The first screen goes through back and its full teardown, so the new instance below sees
		// only what outlived it.
		first.pause().stop().destroy();

		Remainder again = Robolectric.buildActivity(Remainder.class).setup().get();

		assertEquals("", field(again, R.id.edtDiaperAlarm));
		assertEquals(View.INVISIBLE, again.findViewById(R.id.btnResetDiaperAlarm).getVisibility());
		assertEquals("", field(again, R.id.edtFoodAlarm));
		assertEquals(View.INVISIBLE, again.findViewById(R.id.btnResetFoodAlarm).getVisibility());
		assertEquals("20:00", field(again, R.id.edtSleepAlarm));
		assertEquals(View.VISIBLE, again.findViewById(R.id.btnResetSleepAlarm).getVisibility());
		// Pressing Set again on the reopened screen must leave the outing alarm at the 21:45
		// picked on the first screen.
		again.findViewById(R.id.btnOutingAlarm).performClick();
		assertEquals(21, alarmAt(Remainder.OUTING_ID).get(Calendar.HOUR_OF_DAY));
		assertEquals(45, alarmAt(Remainder.OUTING_ID).get(Calendar.MINUTE));

		assertEquals("09:15", field(again, R.id.edtMilkAlarm));
		again.findViewById(R.id.btnResetMilkAlarm).performClick();
		assertNull(alarmAt(Remainder.MILK_ID));
	}

	@Test
	public void firedAlarmNotifiesWithItsTitleAndNoteAndOpensItsScreen() throws Exception {
		Remainder screen = Robolectric.buildActivity(Remainder.class).setup().get();
		pickTime(screen, R.id.edtFoodAlarm, 12, 0);
		screen.findViewById(R.id.btnFoodAlarm).performClick();

		// send delivers the food alarm's PendingIntent, and the idle lets the broadcast run.
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Food Alarm", shadowOf(shown).getContentTitle().toString());
		assertEquals("Its Snacky Hour", shadowOf(shown).getContentText().toString());
		assertEquals(Remainder.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		// AlarmDetails.onReceive is called directly with the extras a vaccination reminder
		// carries; its notification must open ShowUser, where the food one opened Remainder.
		Intent vaccination = new Intent(screen, AlarmDetails.class).putExtra("title", "Vaccination Alarm")
				.putExtra("note", "Time for next Vaccination for your baby").putExtra("Act1", "vacc_rem");
		new AlarmDetails().onReceive(screen, vaccination);
		// Two notifications remain, so the vaccination one was posted alongside the food one
		// rather than replacing it.
		assertEquals(2, shadowOf(manager).size());
		Notification next = shadowOf(manager).getAllNotifications().stream()
				.filter(n -> "Vaccination Alarm".equals(shadowOf(n).getContentTitle().toString())).findFirst().get();
		assertEquals(ShowUser.class.getName(),
				shadowOf(next.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
