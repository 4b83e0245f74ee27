/*
 * Checks two 我的 entries. Tag 3 opens the notice page in a WebView. Tag 4 logs out, finishing the
 * main screen and opening a login screen that keeps the phone filled in but neither sends a login
 * request nor starts another screen.
 */
package com.ixbera.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixbera.TestSupport;
import com.ixbera.ui.GuanYuActivity;
import com.ixbera.ui.LoginActivity;
import com.ixbera.ui.LoginActivityTest;
import com.ixbera.ui.MainActivity;
import com.ixbera.util.Contants;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 21: the notice page from 我的; job 23: log out, back to a login screen that does not log in by itself. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

	@Test
	public void noticeOpensItsPage() throws Exception {
		MainActivity main = TestSupport.login("13900002101", "mima2101");
		// Index 2 of the manager's fragments is taken as the 我的 page; the second test checks this
		// with instanceof.
		TestSupport.clickTag(main.getSupportFragmentManager().getFragments().get(2).getView(), "3");
		GuanYuActivity notice = TestSupport.next(main, GuanYuActivity.class);
		assertEquals("file:///android_asset/zhongyaotongzhi.html",
				shadowOf((WebView) notice.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void logOutOpensLoginWithoutAutoLogIn() throws Exception {
		// Set before logging in, so the check runs with this flag true whatever an earlier test
		// left.
		Contants.isFirstToLoginActivity = true;
		MainActivity main = TestSupport.login("13900002301", "mima2301");
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
		Fragment my = main.getSupportFragmentManager().getFragments().get(2);
		assertTrue(my instanceof MyFragment);
		// Counted before logging out, so only the dialogs shown afterwards are compared.
		int dialogs = ShadowDialog.getShownDialogs().size();
		TestSupport.clickTag(my.getView(), "4");
		assertTrue(main.isFinishing());

		LoginActivity login = TestSupport.ready(TestSupport.next(main, LoginActivity.class));
		assertEquals("13900002301", ((EditText) login.findViewById(R.id.login_name)).getText().toString());
		// only the import's dialog was shown, no log-in request's
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
		// Nothing is started, so there is no automatic move on to the main screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
