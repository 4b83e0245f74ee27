/*
 * Logs in and checks the home screen's three pages. These cover the calendar countdown to an exam
 * date given by a system property, the user's name and icon, and the tab highlight following
 * clicks and swipes. They also cover the study-page carousel's timing and thread lifetime, and
 * where each study entry leads. Pages are found by the pager's fragment tag, and carousels counts
 * live threads by their stack frames.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbera.TestSupport;
import com.ixbera.ui.fragment.XueXiFragment;
import com.ixmevan.ixbera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.concurrent.Callable;

/** Job 6: the home tabs 日历, 学习 and 我的. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void clearExamDate() {
		// The property is cleared after each test so it cannot affect other tests in the same JVM.
		System.clearProperty("ixbera.examDate");
	}

	@Test
	public void tabsFollowPagesAndShowServerData() throws Exception {
		// 100 days ahead, so the calendar's day view is expected to read "100".
		final LocalDate exam = LocalDate.now().plusDays(100);
		System.setProperty("ixbera.examDate", exam.toString());
		final MainActivity main = TestSupport.login("13900000601", "pw601");
		final View rili = page(main, 0);
		final View xuexi = page(main, 1);
		final View my = page(main, 2);
		// The countdown and the user icon both fill in asynchronously, so the test waits for both.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(rili, R.id.day).equals("100")
						&& ((ImageView) my.findViewById(R.id.my_usericon)).getDrawable() != null;
			}
		});
		assertEquals(exam.getYear() + "年", text(rili, R.id.year));
		assertEquals("13900000601", text(my, R.id.my_username));

		// highlight follows a tab click and a swipe
		assertHighlighted(main, 0);
		main.tab3.performClick();
		assertHighlighted(main, 2);
		main.mPager.setCurrentItem(1);
		assertHighlighted(main, 1);

		// 学习: four pages cycling every 3 s, on a thread that sleeps in real time
		final ViewPager carousel = (ViewPager) xuexi.findViewById(R.id.pager);
		assertEquals(4, carousel.getAdapter().getCount());
		long start = 0;
		// Pages 2, 3, 0 cover a wrap from the last of four pages back to the first. Timing starts
		// when page 2 is first seen; two more 3 s steps make about 6 s, checked against 5.5 s to
		// leave slack.
		for (final int page : new int[] { 2, 3, 0 }) {
			TestSupport.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return carousel.getCurrentItem() == page;
				}
			});
			// Records only the first time; later passes keep it.
			start = start == 0 ? System.nanoTime() : start;
		}
		assertTrue(System.nanoTime() - start > 5500000000L);
		// the carousel's thread ends with its screen
		final int running = carousels();
		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
		TestSupport.waitFor(() -> carousels() == running + 1);
		// Destroying the screen must bring the count back to the baseline.
		again.pause().stop().destroy();
		TestSupport.waitFor(() -> carousels() == running);

		// 学习: the ten entries
		Class<?>[] opens = { StartActivity.class, GaoFenStudyGuiHuaActivity.class, KaoDianJingJiangActivity.class,
				KaoDianJingLianActivity.class, StartActivity.class, IxbeRaTangActivity.class, DaGangJieDuActivity.class,
				ZhenTiXiangJieActivity.class };
		// Tags 1 to 8 map onto opens in order; tags 1 and 5 both start StartActivity.
		for (int tag = 1; tag <= 8; tag++) {
			TestSupport.clickTag(xuexi, tag + "");
			assertEquals(opens[tag - 1].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// 9 and 10 are for VIPs only (jobs 14, 15); this user bought nothing
		TestSupport.clickTag(xuexi, "9");
		TestSupport.waitToast("您好，购买任一课程可以升级为VIP，享受名师预测押题哦");
		TestSupport.clickTag(xuexi, "10");
		TestSupport.waitToast("您好，购买任一课程可以升级为VIP，享受名师答疑哦");
		// getNextStartedActivity removes what it returns. The loop has already taken its eight
		// starts, so null here means tags 9 and 10 started nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** Threads running the 学习 page's carousel. */
	private static int carousels() {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// A thread counts once if any frame belongs to XueXiFragment or one of its nested
				// classes, whose names start with the outer name.
				if (frame.getClassName().startsWith(XueXiFragment.class.getName())) {
					n++;
					break;
				}
			}
		}
		return n;
	}

	private static View page(MainActivity main, int position) {
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void assertHighlighted(MainActivity main, int idx) {
		TextView[] tx = { main.tab_tx1, main.tab_tx2, main.tab_tx3 };
		ImageView[] icon = { main.tab_image1, main.tab_image2, main.tab_image3 };
		int[][] res = { { R.drawable.rili1, R.drawable.rili2 }, { R.drawable.xuexi1, R.drawable.xuexi2 }, { R.drawable.wode1, R.drawable.wode2 } };
		assertEquals(idx, main.mPager.getCurrentItem());
		for (int i = 0; i < 3; i++) {
			// Column 1 of res holds the highlighted icon and column 0 the plain one.
			int on = i == idx ? 1 : 0;
			// Checks the highlighted text colour against the colour for every other tab.
			assertEquals(on == 1 ? Color.rgb(79, 194, 240) : Color.rgb(152, 151, 147), tx[i].getCurrentTextColor());
			assertEquals(res[i][on], shadowOf(icon[i].getBackground()).getCreatedFromResId());
		}
	}
}
