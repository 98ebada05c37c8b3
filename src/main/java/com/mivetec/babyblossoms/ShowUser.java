package com.mivetec.babyblossoms;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Lists every stored baby. A tap opens the baby's menu (MainListView) with its age in days as of
 * today; Add Baby opens UserDetails.
 */
public class ShowUser extends Activity {

	/** The one format of b_dob, as UserDetails writes it. */
	static final String DATE_FORMAT = "dd-MM-yyyy";

	DatabaseHandlernew db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showuser);
		db = new DatabaseHandlernew(ShowUser.this);
		try {
			db.createDataBase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		db.open();

		final List<HashMap<String, String>> babies = new ArrayList<HashMap<String, String>>();
		// Columns: b_id, b_name, b_dob, age, b_age, image, gender.
		Cursor c = db.getUser();
		if (c.getCount() > 0) {
			do {
				HashMap<String, String> hm = new HashMap<String, String>();
				int days = ageInDays(c.getString(2));
				hm.put("bid", c.getString(0));
				hm.put("name", c.getString(1));
				hm.put("dob", c.getString(2));
				hm.put("days", String.valueOf(days));
				hm.put("age", days + " days");
				hm.put("image", c.getString(5));
				// SimpleAdapter shows a numeric text as a drawable id and any other text as a URI.
				hm.put("thumb", c.isNull(5) ? Integer.toString(R.drawable.user) : c.getString(5));
				babies.add(hm);
			} while (c.moveToNext());
		}
		c.close();
		db.close();

		String[] from = { "thumb", "name", "dob", "age" };
		int[] to = { R.id.list_image, R.id.name, R.id.dob, R.id.age };
		ListView list = (ListView) findViewById(R.id.list_user);
		list.setAdapter(new SimpleAdapter(getBaseContext(), babies, R.layout.list_row, from, to));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, String> baby = babies.get(position);
				Myclass.age = Integer.parseInt(baby.get("days"));
				Myclass.b_photo = baby.get("image");
				Intent i = new Intent(ShowUser.this, MainListView.class);
				i.putExtra("Age", baby.get("days"));
				i.putExtra("Name", baby.get("name"));
				i.putExtra("DOB", baby.get("dob"));
				i.putExtra("Bid", baby.get("bid"));
				startActivity(i);
				finish();
			}
		});
		findViewById(R.id.add_user).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ShowUser.this, UserDetails.class));
				finish();
			}
		});
	}

	/**
	 * Whole days from the date of birth (DATE_FORMAT) to today; 0 for a date that does not parse.
	 */
	static int ageInDays(String dob) {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		try {
			long born = new SimpleDateFormat(DATE_FORMAT).parse(dob).getTime();
			// Rounded, as a day with a clock change is an hour shorter or longer.
			return (int) Math.round((today.getTimeInMillis() - born) / 86400000.0);
		} catch (ParseException e) {
			return 0;
		}
	}
}
