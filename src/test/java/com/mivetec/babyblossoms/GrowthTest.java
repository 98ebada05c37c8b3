/*
 * Checks the Growth screen's percentile results. start opens it with a LIST extra of "List1". A
 * 12-month boy of average size scores near the 50th percentile in all three measures, and a light
 * 6-month girl scores low for weight. Bad input raises an alert and no result.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

	static Growth start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Growth.class).putExtra("LIST", "List1");
		return Robolectric.buildActivity(Growth.class, intent).setup().get();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Takes the number before the first space in a result text and parses it as a double.
	 */
	static double percentile(Activity a, int id) {
		return Double.parseDouble(((TextView) a.findViewById(id)).getText().toString().split(" ")[0]);
	}

	@Test
	public void anAverageBoyOfTwelveMonthsIsNearTheFiftiethPercentileAndALightGirlIsLow() {
		Growth growth = start();
		type(growth, R.id.AgeText, "12");
		type(growth, R.id.LengthText, "75.7");
		type(growth, R.id.WeightText, "9.6");
		type(growth, R.id.HeadSizeText, "46.1");
		growth.findViewById(R.id.ResultsBtn).performClick();
		for (int id : new int[] { R.id.LengthInfo, R.id.WeightInfo, R.id.HeadSizeInfo }) {
			// Each result must lie within 3 points of the 50th percentile.
			assertEquals(50, percentile(growth, id), 3);
		}

		growth.findViewById(R.id.FemaleRadioButton).performClick();
		type(growth, R.id.AgeText, "6");
		type(growth, R.id.LengthText, "65.7");
		type(growth, R.id.WeightText, "5.5");
		type(growth, R.id.HeadSizeText, "42.2");
		growth.findViewById(R.id.ResultsBtn).performClick();
		// 5.5 kg at 6 months falls below the 3rd percentile, while a length of 65.7 cm is still
		// near the 50th.
		assertTrue(percentile(growth, R.id.WeightInfo) < 3);
		assertEquals(50, percentile(growth, R.id.LengthInfo), 3);
	}

	@Test
	public void anEmptyOrNonNumericFieldAlerts() {
		Growth growth = start();
		type(growth, R.id.AgeText, "12");
		type(growth, R.id.LengthText, "75.7");
		type(growth, R.id.WeightText, "abc");
		growth.findViewById(R.id.ResultsBtn).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("", ((TextView) growth.findViewById(R.id.LengthInfo)).getText().toString());
	}
}
