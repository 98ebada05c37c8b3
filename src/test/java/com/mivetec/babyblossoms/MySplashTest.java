/*
 * Launches MySplash under Robolectric and checks that the /sdcard/Baby Blossoms folder is a
 * directory afterwards, that splashProgress is visible, and that FirstListView is started and the
 * splash finishes only when the main looper reaches five seconds.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MySplashTest {

	@Test
	public void splashCreatesTheAppFolderAndOpensHomeAfterFiveSeconds() {
		File folder = new File("/sdcard/Baby Blossoms/");
		folder.delete();

		MySplash splash = Robolectric.buildActivity(MySplash.class).setup().get();

		assertTrue(folder.isDirectory());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splashProgress).getVisibility());
		// Advancing 4900 ms and then 100 more pins the start to the five-second mark: no activity
		// may have started at 4.9 s, and one must be queued by 5.0 s.
		ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(FirstListView.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
