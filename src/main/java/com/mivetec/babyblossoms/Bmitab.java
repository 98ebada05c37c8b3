/*
 * Puts two calculators on one tabbed screen. Each button reads its own fields through number,
 * rejects a missing or non-positive value with an alert, and writes its result into the text views
 * on its tab. levels and factors are parallel arrays: the activity-level radio button at index i
 * selects the multiplier at the same index.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * BMI tab (kg/m² and its WHO adult class) and BMR tab (Mifflin-St Jeor, and the calories needed at the
 * chosen activity level).
 */
public class Bmitab extends Activity {
	AlertDialogManager alert = new AlertDialogManager();
	int levels[] = {R.id.BMRSedentary, R.id.BMRSlightlyActive, R.id.BMRModerate, R.id.BMRVeryActive, R.id.BMRExtremelyActive};
	double factors[] = {1.2, 1.375, 1.55, 1.725, 1.9};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmibmr);
		TabHost tabHost = (TabHost) findViewById(R.id.tabHost);
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("BMI").setIndicator("BMI").setContent(R.id.tab1));
		tabHost.addTab(tabHost.newTabSpec("BMR").setIndicator("BMR").setContent(R.id.tab2));

		findViewById(R.id.btnBMICalculate).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Height is typed in centimeters and turned into meters. For example, 70 kg and
				// 175 cm give 70 / 1.75² ≈ 22.857, shown as 22.9, Normal.
				double weight = number(R.id.weight), height = number(R.id.height) / 100;
				if (weight <= 0 || height <= 0) {
					alert.showAlertDialog(Bmitab.this, "BMI", "Please enter your weight and height", false);
					return;
				}
				double bmi = weight / (height * height);
				((TextView) findViewById(R.id.bmi_index)).setText(String.format("%.1f", bmi));
				((TextView) findViewById(R.id.bmi_status)).setText(
						bmi < 18.5 ? "Underweight" : bmi < 25 ? "Normal" : bmi < 30 ? "Overweight" : "Obese");
			}
		});

		findViewById(R.id.btnBMRCalculate).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				double weight = number(R.id.weightbmr), height = number(R.id.heightbmr), age = number(R.id.agebmr);
				if (weight <= 0 || height <= 0 || age <= 0) {
					alert.showAlertDialog(Bmitab.this, "BMR", "Please enter your weight, height and age", false);
					return;
				}
				// Any choice but the male button, including no choice at all, takes the -161
				// branch.
				boolean male = ((RadioGroup) findViewById(R.id.genderbmr)).getCheckedRadioButtonId() == R.id.malebmr;
				// For a 30-year-old man of 70 kg and 175 cm: 700 + 1093.75 - 150 + 5 = 1648.75,
				// shown as 1649 kcal. At Moderate (1.55) that is about 2556 kcal a day.
				double bmr = 10 * weight + 6.25 * height - 5 * age + (male ? 5 : -161);
				int checked = ((RadioGroup) findViewById(R.id.BMRActivityLevel)).getCheckedRadioButtonId();
				// With no level checked, no id matches and the first factor, 1.2, stays.
				double factor = factors[0];
				for (int i = 0; i < levels.length; i++) {
					if (levels[i] == checked) {
						factor = factors[i];
					}
				}
				((TextView) findViewById(R.id.bmr_index)).setText(String.format("%.0f kcal", bmr));
				((TextView) findViewById(R.id.calorieNeeded)).setText(String.format("%.0f kcal a day", bmr * factor));
			}
		});
	}

	double number(int id) {
		try {
			return Double.parseDouble(((EditText) findViewById(id)).getText().toString());
		} catch (NumberFormatException e) {
			// An empty or non-numeric field gives -1, which the callers' "<= 0" checks reject.
			return -1;
		}
	}
}
