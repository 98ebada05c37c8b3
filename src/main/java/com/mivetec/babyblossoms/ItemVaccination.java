package com.mivetec.babyblossoms;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemVaccination extends SimpleAdapter {
	public ItemVaccination(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data, 0, new String[0], new int[0]);
	}
}
