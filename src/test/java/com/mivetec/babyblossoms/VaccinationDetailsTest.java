/*
 * Ticks and unticks the done box for BCG on Vaccination_Details for Mia, reached through Vaccinate
 * and Previous. It checks that the Previous row shows the state through its checkbox and
 * imageView1, while a state stored for Leo under the same vaccine id stays as it was. The helpers
 * rebuild the Previous list from whatever intent they are given, so the intent back from details
 * can be fed in.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VaccinationDetailsTest {

	/** Opens Previous through the baby's vaccination screen. */
	static ListView previousList(Intent toVaccinate) {
		return (ListView) VaccinateTest.openList(toVaccinate, R.id.tab2, VaccinationPrevious.class).findViewById(R.id.list_babyvacc);
	}

	/** The first row, "BCG", as the list shows it. */
	static View firstPreviousRow(Intent toVaccinate) {
		ListView list = previousList(toVaccinate);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("BCG", ((TextView) row.findViewById(R.id.list_vaccname)).getText().toString());
		return row;
	}

	/** Taps the first row of Previous for Mia at day 100 and returns the details screen it opens. */
	static Vaccination_Details tapFirstPreviousRow() {
		ListView list = previousList(VaccinateTest.babyIntent("100"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The list's context is the VaccinationPrevious activity, so its next started intent is
		// the one the tap produced.
		Intent open = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		return Robolectric.buildActivity(Vaccination_Details.class, open).setup().get();
	}

	@Test
	public void tickingAPreviousDoseMarksItsRowAndUntickingUnmarksItForThatBabyAlone() {
		Vaccination_Details details = tapFirstPreviousRow();
		// The vaccine id travels as a string extra and is parsed here.
		int bcg = Integer.parseInt(details.getIntent().getStringExtra("vacc_id"));
		DatabaseHandlernew db = new DatabaseHandlernew(RuntimeEnvironment.getApplication());
		// A state of 1 for Leo under BCG's id, stored before Mia's tick, is the control for the
		// last check.
		db.insertuservacc("Leo", bcg, 1);
		assertEquals("BCG", ((TextView) details.findViewById(R.id.vacc_name)).getText().toString());
		CheckBox done = (CheckBox) details.findViewById(R.id.checkBox1);
		assertFalse(done.isChecked());
		done.performClick();

		// Back from details starts Vaccinate, whose intent is used to rebuild Previous with the
		// stored state.
		details.onBackPressed();
		Intent back = shadowOf(details).getNextStartedActivity();
		assertEquals(Vaccinate.class.getName(), back.getComponent().getClassName());
		View row = firstPreviousRow(back);
		assertTrue(((CheckBox) row.findViewById(R.id.checkBox1)).isChecked());
		assertEquals(View.VISIBLE, row.findViewById(R.id.imageView1).getVisibility());

		details = tapFirstPreviousRow();
		done = (CheckBox) details.findViewById(R.id.checkBox1);
		assertTrue(done.isChecked());
		done.performClick();
		details.onBackPressed();
		row = firstPreviousRow(shadowOf(details).getNextStartedActivity());
		assertFalse(((CheckBox) row.findViewById(R.id.checkBox1)).isChecked());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.imageView1).getVisibility());
		assertEquals(1, db.getCheckboxstate("Leo", bcg).getInt(0));
		db.close();
	}
}
