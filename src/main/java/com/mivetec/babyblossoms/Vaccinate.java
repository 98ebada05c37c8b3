/*
 * Vaccination menu for one baby: two tab buttons each open a dose list, Upcoming or Previous. open
 * passes the baby's details on from the intent that started this screen.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The baby's vaccination screen: Upcoming opens Vaccinationlatest and Previous opens
 * VaccinationPrevious, each with the Age, Name, Bid and DOB this screen received.
 */
public class Vaccinate extends Activity {
	Button btnUpcoming, btnPrevious;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vaccinate);

		btnUpcoming = (Button) findViewById(R.id.tab1);
		btnUpcoming.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(Vaccinationlatest.class);
			}
		});
		btnPrevious = (Button) findViewById(R.id.tab2);
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				open(VaccinationPrevious.class);
			}
		});
	}

	/**
	 * Copies the four extras from this screen's own intent. An extra that is missing arrives here
	 * as null and is passed on as null, so each list screen gets the same baby context.
	 */
	void open(Class<?> list) {
		Intent in = getIntent();
		Intent i = new Intent(getApplicationContext(), list);
		i.putExtra("Age", in.getStringExtra("Age"));
		i.putExtra("Name", in.getStringExtra("Name"));
		i.putExtra("Bid", in.getStringExtra("Bid"));
		i.putExtra("DOB", in.getStringExtra("DOB"));
		startActivity(i);
	}
}
