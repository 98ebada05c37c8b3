/*
 * Builds the AllVaccinations screen under Robolectric and checks its schedule list: twelve rows
 * with twelve different names. It also checks the first row's name, type and description texts.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AllVaccinationsTest {

	/**
	 * Reads the text of the TextView with the given id inside a row view.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theScheduleListsEachVaccineOnceWithFullNameTypeAndDescription() {
		AllVaccinations schedule = Robolectric.buildActivity(AllVaccinations.class).setup().get();

		ListView list = (ListView) schedule.findViewById(R.id.list_babyvacc1);
		Set<String> names = new HashSet<String>();
		// Each row's view is built straight from the adapter, and its name goes into a set, so
		// duplicate names collapse.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.list_vaccname));
		}
		assertEquals(12, list.getAdapter().getCount());
		// A set size equal to the row count shows that no vaccine is listed twice.
		assertEquals(12, names.size());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Bacillus Calmette-Guerin", text(first, R.id.list_vaccname));
		assertEquals("Injection", text(first, R.id.list_vacctype));
		assertEquals("Given at birth against tuberculosis, in the left upper arm.", text(first, R.id.list_vaccdesc));
	}
}
