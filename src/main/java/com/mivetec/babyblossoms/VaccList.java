package com.mivetec.babyblossoms;

public class VaccList {
	public void setName(String name) {
	}

	public void setDose(String dose) {
	}

	public void setType(String type) {
	}

	public void setID(String id) {
	}
}
