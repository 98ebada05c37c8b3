package com.mivetec.babyblossoms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the upcoming list: name, due age and type of each dose, with the doses named in
 * Myclass.vacc_names (done for this baby) ticked and marked.
 */
public class ItemVaccination extends SimpleAdapter {
	ArrayList<HashMap<String, String>> data;

	public ItemVaccination(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data, R.layout.list_item_vacc, new String[] { "vacc_name", "vacc_type" },
				new int[] { R.id.list_vaccname, R.id.list_vacctype });
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		HashMap<String, String> map = data.get(position);
		((TextView) row.findViewById(R.id.list_vaccdos)).setText("Due at " + map.get("vacc_dos") + " days");
		boolean done = Myclass.vacc_names != null && Myclass.vacc_names.contains(map.get("vacc_name"));
		((CheckBox) row.findViewById(R.id.checkBox1)).setChecked(done);
		((ImageView) row.findViewById(R.id.imageView1)).setVisibility(done ? View.VISIBLE : View.INVISIBLE);
		return row;
	}
}
