/*
 * Shows a full-screen splash with a progress bar for five seconds, then opens FirstListView and
 * finishes itself. Before that it tries to create the app's folder on external storage.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import java.io.File;

public class MySplash extends Activity {
	private final int DISPLAY_LENGTH = 5000; /*
											 * length of time delay in milliseconds
											 */
	private ProgressBar mProgressBar;
	String message;
	double final_latitude,final_longitude,final_altitude;
	boolean isGPSEnabled = false;
	boolean isNetworkEnabled = false;
	boolean canGetLocation = false;
	Boolean isInternetPresent = false;
	AlertDialogManager alert = new AlertDialogManager();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysplash);
		try
        {
 
 
        // Folder creation is attempted on each launch, and any exception is ignored so the splash
        // still goes on.
        File wallpaperDirectory = new File(
        "/sdcard/Baby Blossoms/");
                 if(!wallpaperDirectory.exists())
                 {
        wallpaperDirectory.mkdirs();
                 }
    }
 catch(Exception e)
    {
 
    }
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mProgressBar = (ProgressBar) findViewById(R.id.splashProgress);
		mProgressBar.setVisibility(View.VISIBLE);
		// The delayed runnable runs on the main thread. Finishing afterwards keeps Back from
		// returning to the splash.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Intent login = new Intent(MySplash.this,FirstListView.class);
				
				MySplash.this.startActivity(login);
				mProgressBar.setVisibility(View.INVISIBLE);
				MySplash.this.finish();
			}
		}, DISPLAY_LENGTH);
	}

	
}
