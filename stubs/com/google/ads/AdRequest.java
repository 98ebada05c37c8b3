package com.google.ads;

/**
 * Stand-in for the ad service's request: it holds the testing flag and is sent nowhere.
 */
public class AdRequest {
	private boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
