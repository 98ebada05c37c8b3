/*
 * Drives the BabyNames screen: the full list of 24 names, then a prefix filter typed into the
 * search box, then the female filter. row reads a row as "name|meaning".
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BabyNamesTest {

	static String row(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(R.id.baby_name)).getText() + "|" + ((TextView) v.findViewById(R.id.name_meaning)).getText();
	}

	@Test
	public void allNamesThenPrefixSearchThenGirlsWithMeanings() {
		BabyNames names = Robolectric.buildActivity(BabyNames.class).setup().get();
		ListView list = (ListView) names.findViewById(R.id.list_view);
		// All 24 names show before any filter is applied.
		assertEquals(24, list.getAdapter().getCount());

		((EditText) names.findViewById(R.id.inputSearch)).setText("Ar");
		// "Ar" keeps 4 names; the rows in this list show an empty meaning.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Aria|", row(list, 0));
		assertEquals("Arnav|", row(list, 3));

		names.findViewById(R.id.female).performClick();
		// After the female button, 12 rows show, and each carries its meaning, such as
		// Aria|Melody.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("Aria|Melody", row(list, 0));
	}
}
