/*
 * Holds steps meant to be chained by the job tests: register an account at the local
 * BackendServer, log in through LoginActivity, tap entries on the main screen and follow each
 * started activity into the next. All waiting is done by polling with waitFor, which pumps the
 * Robolectric main looper, because the app's network replies come back on other threads. next()
 * checks the expected screen class and builds that screen with setup(). Each helper therefore
 * returns a resumed activity for the next step.
 */
package com.ixbera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbera.ui.ConfirmOrderActivity;
import com.ixbera.ui.IxbeRaTangActivity;
import com.ixbera.ui.LoginActivity;
import com.ixbera.ui.MainActivity;
import com.ixbera.ui.StuCenterActivity;
import com.ixbera.util.RemoteApi;
import com.ixmevan.ixbera.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import billing.Billing;
import server.BackendServer;

/** Shared steps of the job tests: the backend stand-in, waiting for replies, following screens. */
public class TestSupport {

	public static void startServer() {
		// The server is bound to RemoteApi.baseUrl2, the address the app itself calls, so the
		// app's requests and the tests' checks reach the same server.
		BackendServer.start(RemoteApi.baseUrl2);
	}

	/** Runs the main looper until the condition holds: AQuery and AsyncTask work on other threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is polled for up to 1000 rounds with 10 ms sleeps, about ten seconds plus
		// looper time, before failing. Each check comes after an idle, so callbacks posted by
		// replies have already run.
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
				// Only the newest toast is compared, so if the latest toast already has this text
				// the wait ends at once. DaYiZhuanQuActivityTest calls ShadowToast.reset before
				// waiting for a repeated message.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits until the activity starts another one, and starts it as the system would. */
	public static <T extends Activity> T next(final Activity from, Class<T> clazz) throws Exception {
		// A one-element array lets the anonymous Callable hand the found intent back out.
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so each start is seen only
				// once.
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		// A start of any other activity fails here instead of building the wrong screen.
		assertEquals(clazz.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(clazz, started[0]).setup().get();
	}

	/** An account made at the stand-in, as another phone would have made it. */
	public static void register(String phone, String pwd) throws Exception {
		startServer();
		HttpURLConnection http = (HttpURLConnection) new URL(RemoteApi.baseUrl2 + "/RegUser").openConnection();
		http.setDoOutput(true);
		// The form values are not URL-encoded, so phone and pwd must be plain characters. Reading
		// the input stream sends the request and waits for the reply.
		http.getOutputStream().write(("token=t&schoolid=0&telephone=" + phone + "&pwd=" + pwd).getBytes("UTF-8"));
		http.getInputStream().close();
	}

	/** Waits until the login screen's question bank import is over. */
	public static LoginActivity ready(final LoginActivity login) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// progressDialog is read straight from LoginActivity's field; the login screen is
				// ready once it is no longer showing.
				return !login.progressDialog.isShowing();
			}
		});
		return login;
	}

	/** Registers the phone at the backend stand-in, then logs in through the login screen. */
	public static MainActivity login(String phone, String pwd) throws Exception {
		register(phone, pwd);
		// The login screen is made ready before the fields are typed into, so the import does not
		// overlap the login.
		LoginActivity login = ready(Robolectric.buildActivity(LoginActivity.class).setup().get());
		((EditText) login.findViewById(R.id.login_name)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(pwd);
		click(login, R.id.login);
		return next(login, MainActivity.class);
	}

	/** Taps the entry with that tag on the main screen's 学习 page. */
	public static void study(MainActivity main, String tag) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Page 1 of the main pager is the 学习 page, and the tagged entry is searched for in that
		// page fragment's view.
		clickTag(((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView(), tag);
	}

	/** 学习 tag 6 优你课堂 → tag 5 课程套餐 → the order screen of the first package (￥199). */
	public static ActivityController<ConfirmOrderActivity> order(MainActivity main) throws Exception {
		study(main, "6");
		IxbeRaTangActivity tang = next(main, IxbeRaTangActivity.class);
		clickTag(tang.getWindow().getDecorView(), "5");
		StuCenterActivity center = next(tang, StuCenterActivity.class);
		final ListView list = (ListView) center.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// The package list must come back from the server with two rows, and position 0 is the one
		// opened for the order.
		assertEquals(2, list.getCount());
		// a row made for the first package and used again for the second shows its four lines
		View reused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.tx4).getVisibility());
		list.performItemClick(null, 0, 0);
		// The screen is returned as a controller rather than an activity, so callers can pause,
		// stop and resume it around the coupon screen.
		return Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(center).getNextStartedActivity()).setup();
	}

	/** 支付 with the billing stand-in answering paid for this one call, as only a test may set it. */
	public static void pay(ConfirmOrderActivity order) throws Exception {
		// Billing.pay runs inside the click handler, so turning paid off right after the click
		// limits it to this one tap.
		Billing.setPaid(true);
		click(order, R.id.confirmorder_pay);
		Billing.setPaid(false);
		// The success toast appears only after the server's BuyPackage reply carries Code "200".
		waitToast("购买成功");
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Clicks the view with that android:tag, as the layouts' onClick entries are found. */
	public static void clickTag(View root, String tag) {
		// findViewWithTag compares tags with equals, so the string must match exactly, such as "6"
		// or "10". A missing tag gives null and the click throws.
		root.findViewWithTag(tag).performClick();
	}
}
