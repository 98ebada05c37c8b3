package com.mivetec.babyblossoms;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

/**
 * Encapsulates the Places JSON Places Search API result.
 */
public class PlacesList implements Serializable {

	@Key
	public String status;

	/**
	 * Filled by the JSON parser from the same-named key. Stays null if the response has no results
	 * field.
	 */
	@Key
	public List<Place> results;
}
