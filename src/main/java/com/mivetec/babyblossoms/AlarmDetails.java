package com.mivetec.babyblossoms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmDetails extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
