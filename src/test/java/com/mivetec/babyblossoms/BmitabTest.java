/*
 * Checks the BMI and BMR tabs of Bmitab, which is started with a LIST extra of "List1". Each test
 * gets a new activity in the tabs field. The helpers fill fields by id and read results by id. bmi
 * enters a weight and a height, presses calculate and returns the status text.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BmitabTest {

	Bmitab tabs = Robolectric.buildActivity(Bmitab.class,
			new Intent(RuntimeEnvironment.getApplication(), Bmitab.class).putExtra("LIST", "List1")).setup().get();

	void type(int id, String text) {
		((EditText) tabs.findViewById(id)).setText(text);
	}

	String text(int id) {
		return ((TextView) tabs.findViewById(id)).getText().toString();
	}

	String bmi(String weight, String height) {
		type(R.id.weight, weight);
		type(R.id.height, height);
		tabs.findViewById(R.id.btnBMICalculate).performClick();
		return text(R.id.bmi_status);
	}

	/**
	 * 70 / 1.75² = 22.86, shown to one decimal as 22.9, which falls in the Normal range.
	 */
	@Test
	public void bmiOf70KgAt175CmIsNormal() {
		assertEquals("Normal", bmi("70", "175"));
		assertEquals("22.9", text(R.id.bmi_index));
	}

	@Test
	public void bmiClassesChangeAt18_5And25And30() {
		assertEquals("Underweight", bmi("18.4", "100"));
		assertEquals("Normal", bmi("18.5", "100"));
		assertEquals("Normal", bmi("24.9", "100"));
		assertEquals("Overweight", bmi("25", "100"));
		assertEquals("Overweight", bmi("29.9", "100"));
		assertEquals("Obese", bmi("30", "100"));
	}

	/**
	 * The Mifflin-St Jeor female formula gives 10·60 + 6.25·165 − 5·30 − 161 = 1320.25, shown as
	 * 1320. The first calculation uses the default activity level: 1320 × 1.2 = 1584. Very active
	 * gives 1320 × 1.725 = 2277.
	 */
	@Test
	public void bmrOfASedentaryWomanAndHerCaloriesNeeded() {
		((TabHost) tabs.findViewById(R.id.tabHost)).setCurrentTab(1);
		type(R.id.weightbmr, "60");
		type(R.id.heightbmr, "165");
		type(R.id.agebmr, "30");
		tabs.findViewById(R.id.femalebmr).performClick();
		tabs.findViewById(R.id.btnBMRCalculate).performClick();
		assertEquals("1320 kcal", text(R.id.bmr_index));
		assertEquals("1584 kcal a day", text(R.id.calorieNeeded));

		tabs.findViewById(R.id.BMRVeryActive).performClick();
		tabs.findViewById(R.id.btnBMRCalculate).performClick();
		assertEquals("2277 kcal a day", text(R.id.calorieNeeded));
	}

	@Test
	public void emptyFieldsAlertOnBothTabs() {
		type(R.id.weight, "70");
		tabs.findViewById(R.id.btnBMICalculate).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("", text(R.id.bmi_index));

		dialog.dismiss();
		type(R.id.weightbmr, "60");
		type(R.id.agebmr, "30");
		tabs.findViewById(R.id.btnBMRCalculate).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("", text(R.id.bmr_index));
	}
}
