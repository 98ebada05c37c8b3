package com.mivetec.babyblossoms;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * Encapsulates the Places JSON Places Details API result.
 */

public class PlaceDetails implements Serializable {

	@Key
	public String status;
	@Key
	public Place result;

	@Override
	public String toString() {
		// Falls back to Object's default text when the response has no result.
		if (result != null) {
			return result.toString();
		}
		return super.toString();
	}
}
