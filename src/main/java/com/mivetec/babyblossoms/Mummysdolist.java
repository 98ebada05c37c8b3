/*
 * Displays the mamasdolist layout and has no other behaviour.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.os.Bundle;

public class Mummysdolist extends Activity {
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mamasdolist);
	}
}
