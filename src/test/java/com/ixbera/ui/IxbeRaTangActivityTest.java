/*
 * Drives the course screen opened from the study tab and checks its three pager pages, its tab
 * highlighting, the course detail screen and both screens after the system recreates them.
 * Fragments are reached in two ways: page asks the adapter, and shown looks up the pager's
 * switcher tag in the fragment manager. The rows and loaded helpers poll until server replies have
 * filled a list or a web view. The single test depends on its order of steps: log in, open the
 * study entry, open a course detail, then build recreated copies separately.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbera.TestSupport;
import com.ixbera.ui.adapter.CustomFragmentAdapter;
import com.ixbera.util.RemoteApi;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Job 16: 优你课堂 from the 学习 tab: course list, course detail, teachers, service page, tabs. */
@RunWith(RobolectricTestRunner.class)
public class IxbeRaTangActivityTest {

	/**
	 * Highlight colour expected on the selected tab's background; bg compares it with the
	 * ColorDrawable's colour.
	 */
	static final int LIANG = Color.rgb(83, 196, 192);

	static Fragment page(ViewPager pager, int i) {
		// The cast assumes the pager's adapter is a CustomFragmentAdapter, and the result is
		// whatever its getItem returns for index i.
		return ((CustomFragmentAdapter) pager.getAdapter()).getItem(i);
	}

	/** The page the pager shows, also after the system has made the screen again. */
	static Fragment shown(FragmentActivity screen, int i) {
		// The "android:switcher:<pager id>:<position>" tag is the one FragmentPagerAdapter gives
		// the fragments it adds. This lookup therefore finds the fragment the fragment manager
		// restored after recreation, not a fresh one from the adapter.
		return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
	}

	static ListView list(Fragment page) {
		View v = page.getView().findViewById(R.id.listview);
		// The listview id may be a pull-to-refresh wrapper, so it is unwrapped to its inner
		// ListView. Header counts and item clicks then apply to the real list.
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	/** Rows of the list once the server's reply has filled it, headers left out. */
	static int rows(final ListView list) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// Example: an adapter count of 3 with one header view and no footer gives 2 rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static String loaded(Fragment page) throws Exception {
		final WebView web = (WebView) page.getView().findViewById(R.id.webview);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The URL stays null until the page has called loadUrl, which may happen only
				// after an asynchronous reply.
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		return shadowOf(web).getLastLoadedUrl();
	}

	static int bg(View v) {
		// Throws ClassCastException if the background is not a plain ColorDrawable.
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	@Test
	public void coursesTeachersServiceAndTabs() throws Exception {
		MainActivity main = TestSupport.login("13900016001", "pw16");
		TestSupport.study(main, "6");
		IxbeRaTangActivity tang = TestSupport.next(main, IxbeRaTangActivity.class);
		assertEquals(LIANG, bg(tang.tab1));
		// Pages 0 and 1 are lists that each show two rows from the server, and page 2 is a web
		// view.
		assertEquals(2, rows(list(page(tang.viewPager, 0))));
		assertEquals(2, rows(list(page(tang.viewPager, 1))));
		assertEquals(RemoteApi.baseUrl2 + "/page/enjoy.html", loaded(page(tang.viewPager, 2)));

		tang.viewPager.setCurrentItem(1);
		assertEquals(LIANG, bg(tang.tab2));
		// Tag "3" moves the pager to index 2, which lights tab4 and turns tab2's text back to
		// black.
		TestSupport.clickTag(tang.getWindow().getDecorView(), "3");
		assertEquals(2, tang.viewPager.getCurrentItem());
		assertEquals(LIANG, bg(tang.tab4));
		assertEquals(Color.BLACK, tang.tab2.getCurrentTextColor());

		// Taps the first course on page 0; the null view and 0 id are enough for the click
		// listener here.
		list(page(tang.viewPager, 0)).performItemClick(null, 0, 0);
		CourseDetailActivity detail = TestSupport.next(tang, CourseDetailActivity.class);
		assertEquals("原理基础班", detail.aq.id(R.id.title).getText().toString());
		assertEquals(RemoteApi.baseUrl2 + "/page/intro1.html", loaded(page(detail.viewPager, 0)));
		ListView videos = list(page(detail.viewPager, 1));
		assertEquals(2, rows(videos));

		// made again by the system, as when the phone is turned: the pages come back as they were
		CourseDetailActivity made = Robolectric.buildActivity(CourseDetailActivity.class).setup().recreate().get();
		// This copy was built without the list click that opened detail. The intro URL and the two
		// rows must therefore come from what the recreated screen restores.
		assertEquals(RemoteApi.baseUrl2 + "/page/intro1.html", loaded(shown(made, 0)));
		assertEquals(2, rows(list(shown(made, 1))));
		assertEquals(2, rows(list(shown(Robolectric.buildActivity(IxbeRaTangActivity.class).setup().recreate().get(), 0))));

		// Tapping the second video shows the purchase toast and starts nothing.
		videos.performItemClick(null, 1, 0);
		TestSupport.waitToast("请您购买课程");
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
