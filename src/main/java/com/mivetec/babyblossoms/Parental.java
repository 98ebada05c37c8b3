/*
 * Shows a one-entry list of tips. Tapping any row opens Mummysdolist, since the click handler
 * ignores the position.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The parental tips list; its entry opens the mother's to-do list.
 */
public class Parental extends Activity {
	ListView lstParent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_parent);
		// Rows come from this array; adding a tip would also need the handler to check position.
		String[] tips = { "Mummy's To-Do List" };
		lstParent = (ListView) findViewById(R.id.lstParent);
		lstParent.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, tips));
		lstParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mummy = new Intent(Parental.this, Mummysdolist.class);
				startActivity(mummy);
			}
		});
	}
}
