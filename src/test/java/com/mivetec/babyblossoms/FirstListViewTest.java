/*
 * Covers the home screen. Which start button shows depends on whether a baby is stored. The eleven
 * rows each open a screen, and Back asks before leaving. Each test gets a new Robolectric
 * application with its own data, so the first test has no baby, and the second stores one through
 * DatabaseHandlernew before home is built.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FirstListViewTest {

	@Test
	public void withNoBabyHomeOffersAddBabyAndElevenRowsThatOpenTheirScreens() {
		FirstListView home = Robolectric.buildActivity(FirstListView.class).setup().get();

		assertEquals(View.VISIBLE, home.findViewById(R.id.btnAddBaby1).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.btnMyBaby).getVisibility());
		home.findViewById(R.id.btnAddBaby1).performClick();
		assertEquals(UserDetails.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Expected screen for each row, in order. Rows 4 and 5 both open LoadingPlaces; row 5 also
		// carries types "hospital".
		Class<?>[] screens = { AllVaccinations.class, Growth.class, Bmitab.class, Remainder.class, LoadingPlaces.class,
				LoadingPlaces.class, BabyNames.class, Parental.class, ReadFromGallery.class, Note.class, Hackbook.class };
		ListView rows = (ListView) home.findViewById(R.id.listviews);
		assertEquals(screens.length, rows.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// A click passes the row's view, with both position and id set to i, to the list's
			// item listener.
			rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (i == 5) {
				assertEquals("hospital", started.getStringExtra("types"));
			}
		}
	}

	@Test
	public void withABabyStoredHomeOffersMyBaby() throws IOException {
		DatabaseHandlernew db = new DatabaseHandlernew(RuntimeEnvironment.getApplication());
		db.createDataBase();
		// One baby row is stored, which is enough to make home offer My Baby instead of Add Baby.
		db.insertContact("1 days", null, "16-12-2026", "Mia", 1, "Female");
		db.close();

		FirstListView home = Robolectric.buildActivity(FirstListView.class).setup().get();

		assertEquals(View.GONE, home.findViewById(R.id.btnAddBaby1).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btnMyBaby).getVisibility());
		home.findViewById(R.id.btnMyBaby).performClick();
		assertEquals(ShowUser.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFailedFirstCopyLeavesNoDatabaseSoTheNextStartCopiesIt() {
		// Returns the system AssetManager, which lacks the app's bundled database asset, so
		// createDataBase fails with IOException.
		Context noAsset = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return AssetManager.getSystem();
			}
		};
		assertThrows(IOException.class, () -> new DatabaseHandlernew(noAsset).createDataBase());

		FirstListView home = Robolectric.buildActivity(FirstListView.class).setup().get();

		// Home still offers Add Baby after the failed copy, so no database with a baby was left
		// behind.
		assertEquals(View.VISIBLE, home.findViewById(R.id.btnAddBaby1).getVisibility());
	}

	@Test
	public void backAsksBeforeExitAndYesGoesToTheHomeScreen() {
		FirstListView home = Robolectric.buildActivity(FirstListView.class).setup().get();

		home.onBackPressed();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit from App?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog delivers its button click through a handler message, so the looper must be
		// idled before the home intent is sent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
	}
}
