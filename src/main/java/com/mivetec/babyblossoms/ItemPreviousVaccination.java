package com.mivetec.babyblossoms;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the previous list, shown and marked as in the upcoming list.
 */
public class ItemPreviousVaccination extends ItemVaccination {
	public ItemPreviousVaccination(Context context, ArrayList<HashMap<String, String>> data) {
		super(context, data);
	}
}
