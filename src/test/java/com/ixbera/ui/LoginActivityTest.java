/*
 * Logs a registered user in through the login screen, covering an empty password, a wrong
 * password, a success and the automatic log-in on the next open. open starts the test server
 * before building the screen. type and text set and read TextViews by id, and the register test
 * reuses them.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ixbera.TestSupport;
import com.ixbera.util.Contants;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Job 4: log in, the saved name and password, auto log-in; a wrong password and an empty field. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	static LoginActivity open() throws Exception {
		// The server must be running before the screen is built, since the screen may contact it
		// while starting up.
		TestSupport.startServer();
		return TestSupport.ready(Robolectric.buildActivity(LoginActivity.class).setup().get());
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void logInSavesNameAndPasswordForAutoLogIn() throws Exception {
		Contants.isFirstToLoginActivity = true;
		TestSupport.register("13900000401", "mima401");
		LoginActivity login = open();
		type(login, R.id.login_name, "13900000401");
		TestSupport.click(login, R.id.login);
		// Only the name was typed, so the empty-field toast appears before any server check.
		TestSupport.waitToast("用户名或密码不能为空！");

		type(login, R.id.login_password, "cuowu");
		TestSupport.click(login, R.id.login);
		TestSupport.waitToast("用户名或密码错误!");
		// A failed log-in clears the password field.
		assertEquals("", text(login, R.id.login_password));

		type(login, R.id.login_password, "mima401");
		TestSupport.click(login, R.id.login);
		TestSupport.next(login, MainActivity.class);

		// Nothing is typed on this second screen. It fills in the saved name and password and
		// moves on to MainActivity by itself.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13900000401", text(again, R.id.login_name));
		assertEquals("mima401", text(again, R.id.login_password));
		TestSupport.next(again, MainActivity.class);
		// Waits on the second screen as well before the test ends.
		TestSupport.ready(again);
	}
}
