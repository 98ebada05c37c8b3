/*
 * Starts the app the way the launcher would and prints each screen's view tree, without asserting
 * anything. The launcher activity comes from the manifest's launch intent. The main looper is then
 * idled so the splash screen starts its successor, and that screen is printed too.
 */
package com.mivetec.babyblossoms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host: the manifest's launcher activity under Robolectric, its looper moved
 * past the splash, and each screen printed. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = show(launch);
		// Only printed for inspection; the test neither creates the folder nor checks it.
		System.out.println("app folder /sdcard/Baby Blossoms/ exists: " + new File("/sdcard/Baby Blossoms/").isDirectory());
		// Runs the main looper's tasks due within the next five seconds, so a delayed start posted
		// by the splash fires.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		show(shadowOf(splash).getNextStartedActivity());
	}

	private static Activity show(Intent intent) throws Exception {
		// Resolves the activity class from the intent's component name, so any activity the intent
		// names can be built.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("== " + type.getSimpleName());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
		return activity;
	}

	private static void print(View view, String indent) {
		// Hidden views and their subtrees are skipped, except ListViews, which are printed even
		// when not visible.
		if (view.getVisibility() != View.VISIBLE && !(view instanceof ListView)) {
			return;
		}
		// The resource name is looked up only for positive ids, so views without an id (-1) get no
		// @ tag.
		String id = view.getId() > 0 ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String rows = view instanceof ListView ? " rows=" + ((ListView) view).getAdapter().getCount() : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + rows);
		// ListView children are not visited; its adapter's row count stands for them.
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
