/*
 * Opens the names database once and fills one list from whichever query ran last: all names at
 * start, a prefix search on each keystroke, or a gender filter on a button tap. Every query's
 * cursor goes through showNames, which replaces the adapter. The database stays open until the
 * activity is destroyed.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Baby names: every name at first, the names that begin with the typed text, or the boys' or
 * girls' names with their meanings.
 */
public class BabyNames extends Activity {
	DatabaseHandlernew db;
	ListView lv;
	EditText inputSearch;
	Button mMale;
	Button mFemale;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.namelist);
		db = new DatabaseHandlernew(getApplicationContext());
		try {
			db.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		lv = (ListView) findViewById(R.id.list_view);
		showNames(db.getNames());

		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A new query runs on every change, so each letter typed or deleted rebuilds the
				// whole list.
				showNames(db.getNameSearch(s.toString()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mMale = (Button) findViewById(R.id.male);
		mMale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button's text is not read; the literal "Male" or "Female" goes to the query.
				showNames(db.getName("Male"));
			}
		});
		mFemale = (Button) findViewById(R.id.female);
		mFemale.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showNames(db.getName("Female"));
			}
		});
	}

	/**
	 * One row per name: column 0 the name, column 1 (only getName has it) the meaning.
	 */
	void showNames(Cursor c) {
		List<HashMap<String, String>> names = new ArrayList<HashMap<String, String>>();
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("name", c.getString(0));
				// The cursors from getNames and getNameSearch have one column, so the meaning is
				// left blank instead of reading past the last column.
				hm.put("meaning", c.getColumnCount() > 1 ? c.getString(1) : "");
				names.add(hm);
			} while (c.moveToNext());
		}
		// Closed here, right after copying, because the adapter holds only the copied maps.
		c.close();
		String[] from = { "name", "meaning" };
		int[] to = { R.id.baby_name, R.id.name_meaning };
		lv.setAdapter(new SimpleAdapter(getBaseContext(), names, R.layout.list_names, from, to));
	}

	@Override
	protected void onDestroy() {
		// Closed here and not after each query, since the listeners keep querying for as long as
		// the screen lives.
		db.close();
		super.onDestroy();
	}
}
