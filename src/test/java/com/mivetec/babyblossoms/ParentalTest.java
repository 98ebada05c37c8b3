/*
 * Taps the first entry of the Parental list, checks that it starts Mummysdolist, then launches
 * that screen with the same intent and checks that its text opens with the mothers' tips.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentalTest {

	@Test
	public void theTipsEntryOpensTheMothersToDoList() {
		Parental tips = Robolectric.buildActivity(Parental.class).setup().get();
		ListView list = (ListView) tips.findViewById(R.id.lstParent);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent started = shadowOf(tips).getNextStartedActivity();
		assertEquals(Mummysdolist.class.getName(), started.getComponent().getClassName());

		Mummysdolist todo = Robolectric.buildActivity(Mummysdolist.class, started).setup().get();
		ViewGroup content = (ViewGroup) todo.findViewById(android.R.id.content);
		// The TextView is reached by layout shape: the content view's first child must be a
		// ScrollView whose first child is the text, or these casts fail.
		TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Rest whenever the baby sleeps"));
	}
}
