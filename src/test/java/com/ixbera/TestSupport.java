package com.ixbera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixbera.util.RemoteApi;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Shared steps of the job tests: the backend stand-in, waiting for replies, following screens. */
public class TestSupport {

	public static void startServer() {
		BackendServer.start(RemoteApi.baseUrl2);
	}

	/** Runs the main looper until the condition holds: AQuery and AsyncTask work on other threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	public static void waitToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits until the activity starts another one, and starts it as the system would. */
	public static <T extends Activity> T next(final Activity from, Class<T> clazz) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertEquals(clazz.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(clazz, started[0]).setup().get();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Clicks the view with that android:tag, as the layouts' onClick entries are found. */
	public static void clickTag(View root, String tag) {
		root.findViewWithTag(tag).performClick();
	}
}
