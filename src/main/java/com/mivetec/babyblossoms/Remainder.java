/*
 * Lets the user set six daily one-shot reminders: diaper, sleep, food, milk, outing and other.
 * Each reminder has a time field, a set button and a reset button. Tapping a field opens a time
 * picker, and its onTimeSet writes the time as "HH:mm". The set button parses that text into a
 * Calendar on the date held in mYear, mMonth and mDay, moves it a day ahead if that moment has
 * passed, and schedules an RTC_WAKEUP broadcast to AlarmDetails under the reminder's own request
 * code. Reset cancels through an equal PendingIntent, and set times live in static Myclass fields
 * so a recreated screen shows them again.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

public class Remainder extends Activity {

	/**
	 * Request codes for the six alarms' PendingIntents. Every broadcast intent names the same
	 * receiver class, so this code is what keeps the alarms apart; two reminders sharing a code
	 * would replace and cancel each other's alarm.
	 */
	protected static int DIAPER_ID =1;
	protected static int SLEEP_ID =2;
	protected static int FOOD_ID =3;
	protected static int MILK_ID =4;
	protected static int OUTING_ID =5;
	protected static int OTHER_ID =6;
	
	/**
	 * Numbered by reminder: 1 diaper, 2 sleep, 3 food, 4 milk, 5 outing, 6 other. All six managers
	 * are the same system service, and each sender is the PendingIntent that the matching reset
	 * button cancels.
	 */
	AlarmManager am1, am2, am3, am4, am5, am6;
	PendingIntent sender1, sender2, sender3, sender4, sender5, sender6;
	int id;

	/**
	 * Each holds the text read from its field at the last press of the matching set button.
	 */
	String strDiaper, strFood, strMilk, strSleep, strOuting, strOther;
	private EditText medtDiaper;
	EditText medtFood, medtMilk, medtSleep, medtOuting, medtOther;
	Button btnDiaper, btnFood, btnMilk, btnSleep, btnOuting, btnOther;
	Button btnResetDiaper, btnResetFood, btnResetMilk, btnResetSleep, btnResetOuting, btnResetOther;

	AlertDialogManager alert = new AlertDialogManager();

	/**
	 * Keys passed to showDialog and switched on in onCreateDialog. They live apart from the
	 * request codes above, so the equal numbers do not clash.
	 */
	static final int DATE_DIALOG_ID = 1;
	static final int TIME_DIALOG_DIAPER_ID = 2;
	static final int TIME_DIALOG_FOOD_ID = 3;
	static final int TIME_DIALOG_MILK_ID = 4;
	static final int TIME_DIALOG_SLEEP_ID = 5;
	static final int TIME_DIALOG_OUTING_ID = 6;
	static final int TIME_DIALOG_OTHER_ID = 7;
	static final int TIME_DIALOG_ID = 8;

	/**
	 * The date that every alarm is built on, filled from the clock in onCreate; mMonth is
	 * zero-based, as Calendar.MONTH expects.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * The last time picked in any of the six pickers. Each onTimeSet writes these just before
	 * formatting its own field, so the values are shared and not per reminder.
	 */
	private int mHour;
	private int mMinute;
	private int mSecond;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remainder);
		medtDiaper = (EditText) findViewById(R.id.edtDiaperAlarm);
		medtSleep = (EditText) findViewById(R.id.edtSleepAlarm);
		medtFood = (EditText) findViewById(R.id.edtFoodAlarm);
		medtOuting = (EditText) findViewById(R.id.edtOutingAlarm);
		medtMilk = (EditText) findViewById(R.id.edtMilkAlarm);
		medtOther = (EditText) findViewById(R.id.edtOtherAlarm);
		btnResetDiaper = (Button) findViewById(R.id.btnResetDiaperAlarm);
		btnResetSleep = (Button) findViewById(R.id.btnResetSleepAlarm);
		btnResetFood = (Button) findViewById(R.id.btnResetFoodAlarm);
		btnResetOuting = (Button) findViewById(R.id.btnResetOutingAlarm);
		btnResetMilk = (Button) findViewById(R.id.btnResetMilkAlarm);
		btnResetOther = (Button) findViewById(R.id.btnResetOtherAlarm);
		
		// Myclass holds the time of each reminder that is set, so a recreated screen shows it
		// again and offers the matching reset button.
		if(Myclass.diaperid!=null){
			medtDiaper.setText(Myclass.diaperid);
			btnResetDiaper.setVisibility(View.VISIBLE);
		}
		if(Myclass.sleepid!=null){
			medtSleep.setText(Myclass.sleepid);
			btnResetSleep.setVisibility(View.VISIBLE);
		}
		if(Myclass.milkid!=null){
			medtMilk.setText(Myclass.milkid);
			btnResetMilk.setVisibility(View.VISIBLE);
		}
		if(Myclass.foodid!=null){
			medtFood.setText(Myclass.foodid);
			btnResetFood.setVisibility(View.VISIBLE);
		}
		if(Myclass.outingid!=null){
			medtOuting.setText(Myclass.outingid);
			btnResetOuting.setVisibility(View.VISIBLE);
		}
		if(Myclass.otherid!=null){
			medtOther.setText(Myclass.otherid);
			btnResetOther.setVisibility(View.VISIBLE);
		}
		
		// A screen made anew still cancels the alarms that an earlier one set: an equal
		// PendingIntent (same request code and receiver) is that alarm's.
		am1 = am2 = am3 = am4 = am5 = am6 = (AlarmManager) getSystemService(ALARM_SERVICE);
		// These are built before any listener exists, so a reset pressed before set still has a
		// PendingIntent to cancel; cancelling one with no alarm behind it has no effect.
		sender1 = sender(DIAPER_ID);
		sender2 = sender(SLEEP_ID);
		sender3 = sender(FOOD_ID);
		sender4 = sender(MILK_ID);
		sender5 = sender(OUTING_ID);
		sender6 = sender(OTHER_ID);

		// btnDiaper is only looked up further down in onCreate, which works because clicks arrive
		// only after onCreate returns. Clearing Myclass.diaperid stops the next onCreate from
		// restoring the time.
		btnResetDiaper.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				btnDiaper.setVisibility(View.VISIBLE);
				medtDiaper.setText("");
				btnDiaper.setClickable(true);

				am1.cancel(sender1);
				btnResetDiaper.setVisibility(View.INVISIBLE);
				Myclass.diaperid = null;
			}
		});

		// Same steps as the diaper reset, here through am2 and sender2.
		btnResetSleep.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				btnSleep.setVisibility(View.VISIBLE);
				medtSleep.setText("");
				btnSleep.setClickable(true);

				am2.cancel(sender2);
				btnResetSleep.setVisibility(View.INVISIBLE);
				Myclass.sleepid = null;
			}
		});

		// Same steps as the diaper reset, here through am3 and sender3.
		btnResetFood.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				btnFood.setVisibility(View.VISIBLE);
				medtFood.setText("");
				btnFood.setClickable(true);

				am3.cancel(sender3);
				btnResetFood.setVisibility(View.INVISIBLE);
				Myclass.foodid = null;
			}

		});

		// Outing pairs with am5 and sender5, and milk below with am4 and sender4, as in the set
		// handlers; the listener order differs from the numbering.
		btnResetOuting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				btnOuting.setVisibility(View.VISIBLE);
				medtOuting.setText("");
				btnOuting.setClickable(true);

				am5.cancel(sender5);
				btnResetOuting.setVisibility(View.INVISIBLE);
				Myclass.outingid = null;
			}

		});

		btnResetMilk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				btnMilk.setVisibility(View.VISIBLE);
				medtMilk.setText("");
				btnMilk.setClickable(true);

				am4.cancel(sender4);
				btnResetMilk.setVisibility(View.INVISIBLE);
				Myclass.milkid = null;
			}

		});

		btnResetOther.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				btnOther.setVisibility(View.VISIBLE);
				medtOther.setText("");
				btnOther.setClickable(true);

				am6.cancel(sender6);
				btnResetOther.setVisibility(View.INVISIBLE);
				Myclass.otherid = null;
			}

		});

		// =========================Diaper Button Click =====================//

		btnDiaper = (Button) findViewById(R.id.btnDiaperAlarm);
		// An empty field means no time has been picked yet, so only the alert is shown and nothing
		// is scheduled.
		btnDiaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				strDiaper = medtDiaper.getText().toString();
				if (strDiaper.equals("")) {
					alert.showAlertDialog(Remainder.this, " ",
							"Please Set Time for Diaper Reminder", false);
				} else {

					am1 = (AlarmManager) getSystemService(ALARM_SERVICE);

					Calendar now = Calendar.getInstance();
					// c1 starts as the current moment, so its seconds and milliseconds stay those
					// of the press; only the date, hour and minute are replaced.
					Calendar c1 = Calendar.getInstance();
					c1.set(Calendar.YEAR, mYear);
					c1.set(Calendar.MONTH, mMonth);
					c1.set(Calendar.DAY_OF_MONTH, mDay);
					// The alarm takes the time that this field shows ("HH:mm").
					c1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strDiaper.substring(0, 2)));
					// The text must be in pad's two-digit "HH:mm" form. Any other text makes
					// parseInt throw NumberFormatException, and a time without the colon would be
					// split wrongly.
					c1.set(Calendar.MINUTE, Integer.parseInt(strDiaper.substring(3)));
					// Moves a time that has already passed to the next day. Pressed at 21:30 with
					// "07:15", today's 07:15 is before now, so the alarm is set for tomorrow at
					// 07:15; "22:00" stays today.
					if (c1.before(now)) {
						c1.add(Calendar.DATE, 1);
					}
					Intent alarmintent = new Intent(getApplicationContext(),
							AlarmDetails.class);
					alarmintent.putExtra("title", "Diaper Alarm");
					alarmintent.putExtra("note", "Time to Tidy Up");
					alarmintent.putExtra("Act1", "baby_rem");
					// FLAG_UPDATE_CURRENT reuses the PendingIntent that sender() made for the same
					// request code and swaps in these extras. sender1 therefore stays equal to the
					// one reset cancels, and set replaces any alarm already pending under it.
					sender1 = PendingIntent.getBroadcast(
							getApplicationContext(), DIAPER_ID,
							alarmintent, PendingIntent.FLAG_UPDATE_CURRENT|Intent.FILL_IN_DATA);
					// RTC_WAKEUP takes wall-clock milliseconds and wakes the device; set schedules
					// a single firing, not a daily repeat.
					am1.set(AlarmManager.RTC_WAKEUP, c1.getTimeInMillis(),
							sender1);

					// Storing the text lets onCreate restore it. Disabling and hiding the set
					// button leaves only reset on offer until the reminder is cleared.
					Myclass.diaperid = strDiaper;
					btnDiaper.setClickable(false);
					btnResetDiaper.setVisibility(View.VISIBLE);
					btnDiaper.setVisibility(View.INVISIBLE);
				}
			}
		});

		// =====================Sleep==========================================//

		btnSleep = (Button) findViewById(R.id.btnSleepAlarm);
		// Same flow as diaper, for sleep with SLEEP_ID, am2 and sender2.
		btnSleep.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				strSleep = medtSleep.getText().toString();
				if (strSleep.equals("")) {
					alert.showAlertDialog(Remainder.this, " ",
							"Please Set Time for Sleep Reminder", false);
				} else {

					am2 = (AlarmManager) getSystemService(ALARM_SERVICE);

					Calendar now = Calendar.getInstance();
					Calendar c2 = Calendar.getInstance();
					c2.set(Calendar.YEAR, mYear);
					c2.set(Calendar.MONTH, mMonth);
					c2.set(Calendar.DAY_OF_MONTH, mDay);
					c2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strSleep.substring(0, 2)));
					c2.set(Calendar.MINUTE, Integer.parseInt(strSleep.substring(3)));
					if (c2.before(now)) {
						c2.add(Calendar.DATE, 1);
					}
					Intent alarmintent = new Intent(getApplicationContext(),
							AlarmDetails.class);
					alarmintent.putExtra("title", "Sleep Alarm");
					alarmintent.putExtra("note", "It's Bed Time");
					alarmintent.putExtra("Act1", "baby_rem");
					sender2 = PendingIntent.getBroadcast(
							getApplicationContext(), SLEEP_ID,
							alarmintent, PendingIntent.FLAG_UPDATE_CURRENT|Intent.FILL_IN_DATA);
					am2.set(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(),
							sender2);

					Myclass.sleepid = strSleep;
					btnSleep.setClickable(false);
					btnResetSleep.setVisibility(View.VISIBLE);
					btnSleep.setVisibility(View.INVISIBLE);

				}
			}
		});

		// =========================Food=================================//

		btnFood = (Button) findViewById(R.id.btnFoodAlarm);
		// Same flow as diaper, for food with FOOD_ID, am3 and sender3.
		btnFood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				strFood = medtFood.getText().toString();
				if (strFood.equals("")) {
					alert.showAlertDialog(Remainder.this, " ",
							"Please Set Time for Food Reminder", false);
				} else {

					am3 = (AlarmManager) getSystemService(ALARM_SERVICE);

					Calendar now = Calendar.getInstance();
					Calendar c3 = Calendar.getInstance();
					c3.set(Calendar.YEAR, mYear);
					c3.set(Calendar.MONTH, mMonth);
					c3.set(Calendar.DAY_OF_MONTH, mDay);
					c3.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strFood.substring(0, 2)));
					c3.set(Calendar.MINUTE, Integer.parseInt(strFood.substring(3)));
					if (c3.before(now)) {
						c3.add(Calendar.DATE, 1);
					}
					Intent alarmintent = new Intent(getApplicationContext(),
							AlarmDetails.class);
					alarmintent.putExtra("title", "Food Alarm");
					alarmintent.putExtra("note", "Its Snacky Hour");
					alarmintent.putExtra("Act1", "baby_rem");
					sender3 = PendingIntent.getBroadcast(
							getApplicationContext(), FOOD_ID,
							alarmintent, PendingIntent.FLAG_UPDATE_CURRENT|Intent.FILL_IN_DATA);
					am3.set(AlarmManager.RTC_WAKEUP, c3.getTimeInMillis(),
							sender3);

					Myclass.foodid = strFood;
					btnFood.setClickable(false);
					btnResetFood.setVisibility(View.VISIBLE);
					btnFood.setVisibility(View.INVISIBLE);

				}
			}

		});

		// =================================Milk ============================//

		btnMilk = (Button) findViewById(R.id.btnMilkAlarm);
		// Same flow as diaper, for milk with MILK_ID, am4 and sender4.
		btnMilk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				strMilk = medtMilk.getText().toString();
				if (strMilk.equals("")) {
					alert.showAlertDialog(Remainder.this, " ",
							"Please Set Time for Milk Reminder", false);
				} else {

					am4 = (AlarmManager) getSystemService(ALARM_SERVICE);

					Calendar now = Calendar.getInstance();
					Calendar c4 = Calendar.getInstance();
					c4.set(Calendar.YEAR, mYear);
					c4.set(Calendar.MONTH, mMonth);
					c4.set(Calendar.DAY_OF_MONTH, mDay);
					c4.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strMilk.substring(0, 2)));
					c4.set(Calendar.MINUTE, Integer.parseInt(strMilk.substring(3)));
					if (c4.before(now)) {
						c4.add(Calendar.DATE, 1);
					}
					Intent alarmintent = new Intent(getApplicationContext(),
							AlarmDetails.class);
					alarmintent.putExtra("title", "Milk Alarm");
					alarmintent.putExtra("note", "Milchy Milk Time");
					alarmintent.putExtra("Act1", "baby_rem");
					sender4 = PendingIntent.getBroadcast(
							getApplicationContext(), MILK_ID,
							alarmintent, PendingIntent.FLAG_UPDATE_CURRENT|Intent.FILL_IN_DATA);
					am4.set(AlarmManager.RTC_WAKEUP, c4.getTimeInMillis(),
							sender4);

					Myclass.milkid = strMilk;
					btnMilk.setClickable(false);
					btnResetMilk.setVisibility(View.VISIBLE);
					btnMilk.setVisibility(View.INVISIBLE);

				}
			}
		});

		// =====================Outing===========================================//

		btnOuting = (Button) findViewById(R.id.btnOutingAlarm);
		// Same flow as diaper, for outing with OUTING_ID, am5 and sender5.
		btnOuting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				strOuting = medtOuting.getText().toString();
				if (strOuting.equals("")) {
					alert.showAlertDialog(Remainder.this, " ",
							"Please Set Time for Outing Reminder", false);
				} else {

					am5 = (AlarmManager) getSystemService(ALARM_SERVICE);

					Calendar now = Calendar.getInstance();
					Calendar c5 = Calendar.getInstance();
					c5.set(Calendar.YEAR, mYear);
					c5.set(Calendar.MONTH, mMonth);
					c5.set(Calendar.DAY_OF_MONTH, mDay);
					c5.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strOuting.substring(0, 2)));
					c5.set(Calendar.MINUTE, Integer.parseInt(strOuting.substring(3)));
					if (c5.before(now)) {
						c5.add(Calendar.DATE, 1);
					}
					Intent alarmintent = new Intent(getApplicationContext(),
							AlarmDetails.class);
					alarmintent.putExtra("title", "Outing Alarm");
					alarmintent.putExtra("note", "Baby's Hour Out");
					alarmintent.putExtra("Act1", "baby_rem");
					sender5 = PendingIntent.getBroadcast(
							getApplicationContext(), OUTING_ID,
							alarmintent, PendingIntent.FLAG_UPDATE_CURRENT|Intent.FILL_IN_DATA);
					am5.set(AlarmManager.RTC_WAKEUP, c5.getTimeInMillis(),
							sender5);

					Myclass.outingid = strOuting;
					btnOuting.setClickable(false);
					btnResetOuting.setVisibility(View.VISIBLE);
					btnOuting.setVisibility(View.INVISIBLE);

				}
			}

		});

		// ====================Other=========================================//

		btnOther = (Button) findViewById(R.id.btnOtherAlarm);
		// Same flow as diaper, for the general reminder with OTHER_ID, am6 and sender6.
		btnOther.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				strOther = medtOther.getText().toString();
				if (strOther.equals("")) {
					alert.showAlertDialog(Remainder.this, " ",
							"Please Set Time for Reminder", false);
				} else {
					am6 = (AlarmManager) getSystemService(ALARM_SERVICE);

					Calendar now = Calendar.getInstance();
					Calendar c6 = Calendar.getInstance();
					c6.set(Calendar.YEAR, mYear);
					c6.set(Calendar.MONTH, mMonth);
					c6.set(Calendar.DAY_OF_MONTH, mDay);
					c6.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strOther.substring(0, 2)));
					c6.set(Calendar.MINUTE, Integer.parseInt(strOther.substring(3)));
					if (c6.before(now)) {
						c6.add(Calendar.DATE, 1);
					}
					Intent alarmintent = new Intent(getApplicationContext(),
							AlarmDetails.class);
					alarmintent.putExtra("title", "Blossom Alarm");
					alarmintent.putExtra("note", "Alarm Pinged for your toddler care");
					alarmintent.putExtra("Act1", "baby_rem");
					sender6 = PendingIntent.getBroadcast(
							getApplicationContext(), OTHER_ID,
							alarmintent, PendingIntent.FLAG_UPDATE_CURRENT|Intent.FILL_IN_DATA);
					am6.set(AlarmManager.RTC_WAKEUP, c6.getTimeInMillis(),
							sender6);

					Myclass.otherid = strOther;
					btnOther.setClickable(false);
					btnResetOther.setVisibility(View.VISIBLE);
					btnOther.setVisibility(View.INVISIBLE);

				}

			}

		});

		// get the current date and time
		final Calendar c = Calendar.getInstance();
		// These seed the date that each set handler builds on, and the time that each picker first
		// opens at. They are assigned after the listeners are attached, but no click can arrive
		// before onCreate returns.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		mSecond = c.get(Calendar.SECOND);	

		// Each field opens its own picker, and the picked time reaches the field only through that
		// picker's onTimeSet.
		medtDiaper.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_DIAPER_ID);

			}
		});

		medtFood.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_FOOD_ID);
			}
		});

		medtMilk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_MILK_ID);
			}
		});

		medtSleep.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_SLEEP_ID);
			}
		});

		medtOuting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_OUTING_ID);
			}
		});

		medtOther.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(TIME_DIALOG_OTHER_ID);
			}
		});	
	}

	/**
	 * Replaces the date that later set presses build their alarms on; alarms already scheduled
	 * keep their time.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
		}
	};

	/**
	 * For example, 7:05 PM in the 12-hour picker arrives as hourOfDay 19 and minute 5, so the
	 * field reads "19:05".
	 */
	private TimePickerDialog.OnTimeSetListener mTimeDiaperListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			updateDiaperTime();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeFoodListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			updateFoodTime();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeMilkListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			updateMilkTime();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeSleepListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			updateSleepTime();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeOutingListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			updateOutingTime();
		}
	};

	private TimePickerDialog.OnTimeSetListener mTimeOtherListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			mHour = hourOfDay;
			mMinute = minute;
			updateOtherTime();
		}
	};

	// updates the time in the EditText
	private void updateDiaperTime() {

		// pad keeps both parts at two digits, so the set handlers' substring(0, 2) and
		// substring(3) find the hour and the minute.
		medtDiaper.setText(new StringBuilder().append(pad(mHour)).append(':')
				.append(pad(mMinute)));
	}

	private void updateFoodTime() {

		medtFood.setText(new StringBuilder().append(pad(mHour)).append(':')
				.append(pad(mMinute)));
	}

	private void updateMilkTime() {

		medtMilk.setText(new StringBuilder().append(pad(mHour)).append(':')
				.append(pad(mMinute)));
	}

	private void updateOutingTime() {

		medtOuting.setText(new StringBuilder().append(pad(mHour)).append(':')
				.append(pad(mMinute)));
	}

	private void updateOtherTime() {

		medtOther.setText(new StringBuilder().append(pad(mHour)).append(':')
				.append(pad(mMinute)));
	}

	private void updateSleepTime() {

		medtSleep.setText(new StringBuilder().append(pad(mHour)).append(':')
				.append(pad(mMinute)));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this only the first time an id is shown and reuses that dialog
		// afterwards. A picker therefore starts at mHour and mMinute as they stood then, which
		// another picker may already have changed. The false argument asks for a 12-hour picker,
		// yet onTimeSet still reports hours 0 to 23. An id with no case returns null.
		Dialog dialogtime = null;

		switch (id) {
		case DATE_DIALOG_ID:
			dialogtime = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			break;

		case TIME_DIALOG_DIAPER_ID:
			dialogtime = new TimePickerDialog(this, mTimeDiaperListener, mHour,
					mMinute, false);
			break;

		case TIME_DIALOG_FOOD_ID:
			dialogtime = new TimePickerDialog(this, mTimeFoodListener, mHour,
					mMinute, false);
			break;

		case TIME_DIALOG_MILK_ID:
			dialogtime = new TimePickerDialog(this, mTimeMilkListener, mHour,
					mMinute, false);
			break;

		case TIME_DIALOG_SLEEP_ID:
			dialogtime = new TimePickerDialog(this, mTimeSleepListener, mHour,
					mMinute, false);
			break;

		case TIME_DIALOG_OUTING_ID:
			dialogtime = new TimePickerDialog(this, mTimeOutingListener, mHour,
					mMinute, false);
			break;

		case TIME_DIALOG_OTHER_ID:
			dialogtime = new TimePickerDialog(this, mTimeOtherListener, mHour,
					mMinute, false);
			break;
		}
		return dialogtime;
	}

	/**
	 * The PendingIntent of a reminder's alarm, left as it is when it exists already.
	 */
	private PendingIntent sender(int requestCode) {
		// With flags 0 this returns the existing PendingIntent when one matches. Extras are not
		// part of the match, so this bare intent equals the one that was set with a title and
		// note, and can cancel its alarm.
		return PendingIntent.getBroadcast(getApplicationContext(), requestCode,
				new Intent(getApplicationContext(), AlarmDetails.class), 0);
	}

	private static String pad(int c) {
		// pad(7) gives "07" and pad(12) gives "12"; the only change is a leading zero for values
		// below 10.
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}
	@Override
	public void onBackPressed() {
		// Back closes only this screen. Alarms already scheduled stay with AlarmManager, and
		// Myclass keeps the set times.
		Remainder.this.finish();
	}

}
