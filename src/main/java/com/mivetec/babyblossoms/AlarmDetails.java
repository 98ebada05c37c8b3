package com.mivetec.babyblossoms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the reminder alarms and posts a notification with the alarm's title and note. Tapping it
 * opens the screen that the Act1 extra names: vacc_rem the baby list, baby_rem the reminders.
 */
public class AlarmDetails extends BroadcastReceiver {
	private static final String CHANNEL_ID = "reminders";

	@Override
	public void onReceive(Context context, Intent intent) {
		String title = intent.getStringExtra("title");
		String note = intent.getStringExtra("note");

		Class<?> screen = "vacc_rem".equals(intent.getStringExtra("Act1")) ? ShowUser.class : Remainder.class;
		Intent open = new Intent(context, screen);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders",
					NotificationManager.IMPORTANCE_HIGH));
			builder.setChannelId(CHANNEL_ID);
		}
		builder.setSmallIcon(R.drawable.launcher)
				.setContentTitle(title)
				.setContentText(note)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
		// One notification per reminder title, so different reminders do not replace each other.
		manager.notify(String.valueOf(title).hashCode(), builder.build());
	}
}
