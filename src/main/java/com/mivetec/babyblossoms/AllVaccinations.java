/*
 * Opens the shared database, making it first when needed, and reads every vaccine row into one map
 * per row. It then closes the cursor and the database before binding the maps to the list, so the
 * list keeps no link to the database.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The vaccination schedule: every vaccine once (getAllContacts) with its full name, type and
 * description.
 */
public class AllVaccinations extends Activity {
	DatabaseHandlernew db;
	ArrayList<HashMap<String, String>> dataList;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allvaccinations);

		db = new DatabaseHandlernew(getApplicationContext());
		try
		{
			db.createDataBase();
		} catch (IOException e)
		{
			// An IOException here ends the app with an Error instead of showing an empty schedule.
			throw new Error("Unable to create database");
		}
		dataList = new ArrayList<HashMap<String, String>>();
		db.open();
		Cursor c = db.getAllContacts();
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				// Cursor columns 4, 2 and 3 hold the full name, type and description; these keys
				// must match the from array below.
				map.put("vacc_fullname", c.getString(4));
				map.put("vacc_type", c.getString(2));
				map.put("vacc_description", c.getString(3));
				dataList.add(map);
			} while (c.moveToNext());
		}
		c.close();
		db.close();

		ListView list = (ListView) findViewById(R.id.list_babyvacc1);
		list.setAdapter(new SimpleAdapter(this, dataList, R.layout.list_allvaccinations,
				new String[] { "vacc_fullname", "vacc_type", "vacc_description" },
				new int[] { R.id.list_vaccname, R.id.list_vacctype, R.id.list_vaccdesc }));
	}
}
