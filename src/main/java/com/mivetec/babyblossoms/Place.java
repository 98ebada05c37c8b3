package com.mivetec.babyblossoms;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * One place of the places service's answers: a nearby search result or a place's details.
 */
public class Place implements Serializable {

	@Key
	public String reference;
	@Key
	public String name;
	@Key
	public String vicinity;
	@Key
	public String formatted_address;
	@Key
	public String formatted_phone_number;

	@Override
	public String toString() {
		return name + " - " + vicinity;
	}
}
