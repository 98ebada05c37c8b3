/*
 * Plain holder for one dose's name, dose, type and id, all strings, set through the setters and
 * read as package-visible fields.
 */
package com.mivetec.babyblossoms;

/**
 * One dose of a vaccination list.
 */
public class VaccList {
	String name, dose, type, id;

	public void setName(String name) {
		this.name = name;
	}

	public void setDose(String dose) {
		this.dose = dose;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setID(String id) {
		this.id = id;
	}
}
