/*
 * Starts the local BackendServer, launches the app's launcher activity in Robolectric, and prints
 * its visible view tree. Each view goes on one line, indented two spaces per level, with TextView
 * text in quotes.
 */
package com.ixbera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the backend stand-in, then the launcher activity named
 * in the manifest under Robolectric, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher is resolved through the package manager from the manifest's MAIN/LAUNCHER
		// entry, so this follows whichever activity the manifest marks.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup() runs create, start, post-create, resume and makes the window visible, so the
		// printed tree is the laid-out screen.
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("Launcher: " + launcher.getName());
		print(activity.getWindow().getDecorView(), "");
	}

	private void print(View view, String indent) {
		// Hidden and gone views are skipped together with all their children, so only what is on
		// screen is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
