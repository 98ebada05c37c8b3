/*
 * Checks that a status was typed and that the Facebook app is installed, with an alert for either
 * failure. Only then does it hand the text to that app's share screen; this code posts nothing
 * itself.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Shares a status on Facebook: the text goes to the Facebook app through the share intent.
 */
public class Hackbook extends Activity {
	static final String FACEBOOK_APP = "com.facebook.katana";
	EditText updateStatus;
	Button postButton;
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maininfb);
		updateStatus = (EditText) findViewById(R.id.updateStatus);
		postButton = (Button) findViewById(R.id.postButton);
		postButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String status = updateStatus.getText().toString();
				if (status.equals("")) {
					alert.showAlertDialog(Hackbook.this, "Facebook", "Please write a status to post", false);
				} else if (!facebookInstalled()) {
					alert.showAlertDialog(Hackbook.this, "Facebook", "The Facebook app is not installed", false);
				} else {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, status);
					// Restricting the intent to this package skips the share chooser. Without the
					// install check above, startActivity would find no handler for it.
					share.setPackage(FACEBOOK_APP);
					startActivity(share);
				}
			}
		});
	}

	boolean facebookInstalled() {
		try {
			// Only the lookup's success matters; the returned info is discarded.
			getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
