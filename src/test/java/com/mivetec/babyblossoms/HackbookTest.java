/*
 * Checks that Hackbook posts a status through the Facebook app with an ACTION_SEND intent. An
 * empty status or a missing app gives an alert. post types into the status field and presses the
 * post button; alert reads the latest alert's message.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HackbookTest {

	static void post(Hackbook fb, String status) {
		((EditText) fb.findViewById(R.id.updateStatus)).setText(status);
		fb.findViewById(R.id.postButton).performClick();
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void postingHandsTheStatusToTheFacebookApp() {
		// Registers the com.facebook.katana package with the shadow package manager, so the screen
		// sees the app as installed.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
		Hackbook fb = Robolectric.buildActivity(Hackbook.class).setup().get();
		post(fb, "Our baby smiled today");
		Intent share = shadowOf(fb).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share intent is aimed at that package, and the status goes in as EXTRA_TEXT.
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals("Our baby smiled today", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void withoutTheAppOrWithoutTextAnAlertSaysSo() {
		Hackbook fb = Robolectric.buildActivity(Hackbook.class).setup().get();
		// An empty status is caught first; with text but no app installed, the second alert
		// follows.
		post(fb, "");
		assertEquals("Please write a status to post", alert());
		post(fb, "Our baby smiled today");
		assertEquals("The Facebook app is not installed", alert());
	}
}
