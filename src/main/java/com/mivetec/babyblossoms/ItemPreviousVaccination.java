package com.mivetec.babyblossoms;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemPreviousVaccination extends SimpleAdapter {
	public ItemPreviousVaccination(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data, 0, new String[0], new int[0]);
	}
}
