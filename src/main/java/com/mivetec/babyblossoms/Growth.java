package com.mivetec.babyblossoms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Child growth calculator: the percentile of a baby's length, weight and head size against the WHO
 * child growth standard, from its L, M and S values by sex and month (0 to 24) in assets/growth.csv.
 */
public class Growth extends Activity {
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cgg);
		Button results = (Button) findViewById(R.id.ResultsBtn);
		results.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				double age = number(R.id.AgeText), length = number(R.id.LengthText);
				double weight = number(R.id.WeightText), head = number(R.id.HeadSizeText);
				if (age < 0 || age > 24 || age != Math.floor(age) || length <= 0 || weight <= 0 || head <= 0) {
					alert.showAlertDialog(Growth.this, "Child Growth",
							"Please enter the age in whole months (0 to 24), the length, weight and head size", false);
					return;
				}
				int checked = ((RadioGroup) findViewById(R.id.RadioGroupMaleFemale)).getCheckedRadioButtonId();
				String[] row = standard(checked == R.id.FemaleRadioButton ? "Female" : "Male", (int) age);
				// Columns: sex, month, then L, M, S for weight, length and head size.
				show(R.id.WeightInfo, weight, row, 2);
				show(R.id.LengthInfo, length, row, 5);
				show(R.id.HeadSizeInfo, head, row, 8);
			}
		});
	}

	double number(int id) {
		try {
			return Double.parseDouble(((EditText) findViewById(id)).getText().toString());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	String[] standard(String sex, int month) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("growth.csv")));
			String line;
			while ((line = in.readLine()) != null && !line.startsWith(sex + "," + month + ",")) {
			}
			in.close();
			return line.split(",");
		} catch (IOException e) {
			// The standard ships inside the app, so a missing file is fatal.
			throw new Error("Unable to read the growth standard");
		}
	}

	void show(int id, double x, String[] row, int col) {
		double l = Double.parseDouble(row[col]), m = Double.parseDouble(row[col + 1]), s = Double.parseDouble(row[col + 2]);
		double z = l == 0 ? Math.log(x / m) / s : (Math.pow(x / m, l) - 1) / (l * s);
		((TextView) findViewById(id)).setText(String.format("%.1f percentile", phi(z) * 100));
	}

	// Standard normal distribution function (Abramowitz and Stegun 26.2.17).
	static double phi(double z) {
		double t = 1 / (1 + 0.2316419 * Math.abs(z));
		double p = 0.3989422804 * Math.exp(-z * z / 2)
				* t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
		return z > 0 ? 1 - p : p;
	}
}
