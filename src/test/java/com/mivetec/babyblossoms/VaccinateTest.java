/*
 * Checks the Vaccinate screen's two buttons: tab1 opens Vaccinationlatest and tab2 opens
 * VaccinationPrevious, both carrying the baby's Age, Name and Bid, and the Age splits the vaccine
 * schedule between them. With Age 0, Previous finds nothing, and its alert's OK leads to
 * MainListView.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VaccinateTest {

	/**
	 * Builds the intent for Mia, Bid 1, at the given age in days; Age travels as a string.
	 */
	static Intent babyIntent(String age) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Vaccinate.class);
		i.putExtra("Age", age);
		i.putExtra("Name", "Mia");
		i.putExtra("Bid", "1");
		return i;
	}

	/** Clicks Upcoming (tab1) or Previous (tab2) on the baby's vaccination screen and starts that list. */
	static <A extends Activity> A openList(Intent toVaccinate, int button, Class<A> expected) {
		Vaccinate vaccinate = Robolectric.buildActivity(Vaccinate.class, toVaccinate).setup().get();
		vaccinate.findViewById(button).performClick();
		Intent started = shadowOf(vaccinate).getNextStartedActivity();
		assertEquals(expected.getName(), started.getComponent().getClassName());
		// The three extras must pass through unchanged, and the started intent is then used to
		// launch the list so that the list sees them.
		assertEquals(toVaccinate.getStringExtra("Age"), started.getStringExtra("Age"));
		assertEquals("Mia", started.getStringExtra("Name"));
		assertEquals("1", started.getStringExtra("Bid"));
		return Robolectric.buildActivity(expected, started).setup().get();
	}

	@Test
	public void atDay100UpcomingListsOnlyLaterDosesAndPreviousOnlyEarlierOnes() {
		ListView upcoming = (ListView) openList(babyIntent("100"), R.id.tab1, Vaccinationlatest.class).findViewById(R.id.list_babyvacc);
		assertEquals(9, upcoming.getAdapter().getCount());
		// At day 100 the cut falls between the dose at day 98, the last of 17 in Previous, and the
		// one at 182, the first of 9 in Upcoming; vacc_dos is a string in each row map.
		assertEquals("182", ((Map<?, ?>) upcoming.getAdapter().getItem(0)).get("vacc_dos"));

		ListView previous = (ListView) openList(babyIntent("100"), R.id.tab2, VaccinationPrevious.class).findViewById(R.id.list_babyvacc);
		assertEquals(17, previous.getAdapter().getCount());
		assertEquals("98", ((Map<?, ?>) previous.getAdapter().getItem(16)).get("vacc_dos"));
	}

	@Test
	public void forANewbornPreviousSaysNoneFoundAndOkGoesToTheBabyMenu() {
		Activity previous = openList(babyIntent("0"), R.id.tab2, VaccinationPrevious.class);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Previous Vaccinations Found...", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The idle runs what the OK click posts before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(previous).getNextStartedActivity();
		assertEquals(MainListView.class.getName(), started.getComponent().getClassName());
		assertEquals("0", started.getStringExtra("Age"));
	}
}
