/*
 * Drives the level test end to end under Robolectric, answering each question by acting out the
 * page's JavaScript bridge, then checks the score screen, the answer grid and the detail page. The
 * mid-term test reuses params, answer and scores. The registered WebView shadow records which HTML
 * page was loaded, even after later javascript: calls.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixbera.TestSupport;
import com.ixbera.js.TestModel;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

/** Job 7, the level test, and the grading rules it shares with the mid-term test (job 8). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShuiPingTestActivityTest.PageWebView.class)
public class ShuiPingTestActivityTest {

	/** Keeps the page a WebView loaded; the javascript: call that follows replaces getLastLoadedUrl(). */
	@Implements(WebView.class)
	public static class PageWebView extends ShadowWebView {
		/**
		 * Last URL loaded that does not start with javascript:; it stays null until such a load
		 * happens.
		 */
		String page;

		@Implementation
		protected void loadUrl(String url) {
			if (!url.startsWith("javascript:")) {
				page = url;
			}
			// Passing every URL on keeps getLastLoadedUrl() reporting javascript: calls, which
			// answer() asserts on.
			super.loadUrl(url);
		}
	}

	/**
	 * Polls through TestSupport.waitFor until finish() has been called on the activity, the sign
	 * that a screen is done.
	 */
	static void waitFinished(final Activity activity) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	/** The question the page shows, once the activity has loaded it. */
	static TestModel params(Activity test) throws Exception {
		final ShadowWebView web = shadowOf((WebView) test.findViewById(R.id.webview));
		// Polls because the interface appears only once the activity has set the page up;
		// returning earlier would give null.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return web.getJavascriptInterface("params") != null;
			}
		});
		return (TestModel) web.getJavascriptInterface("params");
	}

	/** Taps 下一题 and plays Question.html's getDaan(): the picks go to params, then android.onNextComplete(). Returns the number shown. */
	static String answer(Activity test, String picks) throws Exception {
		TestSupport.click(test, R.id.shuipingtest_next);
		ShadowWebView web = shadowOf((WebView) test.findViewById(R.id.webview));
		// No page script runs here, so after checking this request the helper plays the page's
		// part itself.
		assertEquals("javascript:getDaan()", web.getLastLoadedUrl());
		((TestModel) web.getJavascriptInterface("params")).setUdaan(picks);
		Object page = web.getJavascriptInterface("android");
		// setUdaan must come first so the picks are in place when the callback runs.
		page.getClass().getMethod("onNextComplete").invoke(page);
		// Runs what the callback posted to the main thread, so pagenow is current when it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return text(test, R.id.pagenow);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Score, total, singles, multiples, wrong, wrong singles, wrong multiples as the score screen shows them. */
	static String scores(ChaKanChengJiActivity chengji) {
		return text(chengji, R.id.chakanchengji_score) + " " + text(chengji, R.id.chakanchengji_total) + " "
				+ text(chengji, R.id.chakanchengji_total_danxuan) + " " + text(chengji, R.id.chakanchengji_total_duoxuan) + " "
				+ text(chengji, R.id.chakanchengji_mistake) + " " + text(chengji, R.id.chakanchengji_mistake_danxuan) + " "
				+ text(chengji, R.id.chakanchengji_mistake_duoxuan);
	}

	static int colour(GridView grid, int position) {
		// The cast assumes text1 has a plain ColorDrawable background.
		View cell = grid.getAdapter().getView(position, null, grid);
		return ((ColorDrawable) cell.findViewById(R.id.text1).getBackground()).getColor();
	}

	@Test
	public void levelTestScoresAnswerGridAndResultPage() throws Exception {
		MainActivity main = TestSupport.login("13907070707", "123456");
		TestSupport.study(main, "1");
		StartActivity start = TestSupport.next(main, StartActivity.class);
		TestSupport.click(start, R.id.start);
		assertTrue(start.isFinishing());
		// StartActivity finishes on start; main's onResume is called by hand before the next
		// started activity is read from main.
		main.onResume();
		ShuiPingTestActivity test = TestSupport.next(main, ShuiPingTestActivity.class);
		params(test);
		assertEquals("file:///android_asset/Question.html", ((PageWebView) Shadow.extract(test.webView)).page);

		// ★ before any answer stores the question shown, giving one row.
		TestSupport.click(test, R.id.store);
		TestSupport.waitToast("加入收藏本成功");
		assertEquals(1, DBUtil.getCount(QuestionDBHelper.table_shoucang_shuipingceshi));

		// Questions 1 and 2 (single) and 21 (multiple) answered wrong, the rest right.
		for (int i = 0; i < 40; i++) {
			// The empty answer is refused, so reopening must resume on question 40, which shows
			// that progress was saved.
			if (i == 39) {
				// Refused on question 40, 返回, then 水平测试 again: the test resumes on question 40.
				assertEquals("40/40", answer(test, ""));
				test.backClicked(null);
				TestSupport.study(main, "1");
				TestSupport.click(TestSupport.next(main, StartActivity.class), R.id.start);
				main.onResume();
				test = TestSupport.next(main, ShuiPingTestActivity.class);
				params(test);
				assertEquals("40/40", text(test, R.id.pagenow));
			}
			// Index i is question i+1: i 0 and 1 pick d on single-choice questions, and i 20 picks
			// all four on question 21. That gives 2 wrong singles and 1 wrong multiple; every
			// other question takes its own answer from params.
			String picks = i < 2 ? "d" : i == 20 ? "a,b,c,d" : params(test).getDaan();
			// pagenow shows the next question, capped at 40: i=0 gives 2/40, and i=38 and i=39
			// both give 40/40.
			assertEquals(Math.min(i + 2, 40) + "/40", answer(test, picks));
		}
		// ★ once the last question is answered saves nothing
		TestSupport.click(test, R.id.store);
		waitFinished(test);
		// Still one row: ★ after the last answer stored nothing.
		assertEquals(1, DBUtil.getCount(QuestionDBHelper.table_shoucang_shuipingceshi));
		main.onResume();
		ChaKanChengJiActivity chengji = TestSupport.next(main, ChaKanChengJiActivity.class);
		// 2 wrong singles and 1 wrong multiple, as picked in the loop.
		assertEquals("93 40 20 20 3 2 1", scores(chengji));

		TestSupport.study(main, "1");
		// Reopening the finished test goes straight to the score screen.
		chengji = TestSupport.next(main, ChaKanChengJiActivity.class);
		assertEquals("93 40 20 20 3 2 1", scores(chengji));
		TestSupport.click(chengji, R.id.chakandaan);
		ChaKanAnswerActivity daan = TestSupport.next(chengji, ChaKanAnswerActivity.class);
		GridView grid = (GridView) daan.findViewById(R.id.gridview);
		assertEquals(40, grid.getAdapter().getCount());
		// Position 1 is question 2, answered wrong; position 2 is question 3, answered right.
		assertEquals(Color.RED, colour(grid, 1));
		assertEquals(Color.GREEN, colour(grid, 2));
		grid.performItemClick(null, 1, 1);
		AnswerDetailActivity detail = TestSupport.next(daan, AnswerDetailActivity.class);
		assertEquals("file:///android_asset/QuestionResult.html", ((PageWebView) Shadow.extract(detail.webView)).page);
		TestModel shown = (TestModel) shadowOf(detail.webView).getJavascriptInterface("params");
		// Question 2's answer b beside the d picked for it in the loop.
		assertEquals("b d", shown.getDaan() + " " + shown.getUdaan());
	}

	/** Single and multiple choice grading, an empty answer and too few picks, from the saved page 19. */
	@Test
	public void gradingEmptyAnswerAndTooFewPicks() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TestSupport.ready(login);
		// The index is 0-based, so the activity built next opens on question 19.
		Util.saveInt(login, "userinfo", "currentQue_shuiping", 18);
		ShuiPingTestActivity test = Robolectric.buildActivity(ShuiPingTestActivity.class).setup().get();
		assertEquals("c", params(test).getDaan());

		// Refused: the count stays 19/40 and the saved index stays 18.
		assertEquals("19/40", answer(test, ""));
		assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
		assertEquals(18, Util.getInt(test, "userinfo", "currentQue_shuiping"));
		assertEquals("20/40", answer(test, "c"));
		assertEquals("21/40", answer(test, "a"));
		assertEquals("a,c", params(test).getDaan());
		// One pick on question 21, which is multiple choice, is refused, and the saved index stays
		// 20.
		assertEquals("21/40", answer(test, "a"));
		assertEquals("至少选择两个答案", ShadowToast.getTextOfLatestToast());
		assertEquals(20, Util.getInt(test, "userinfo", "currentQue_shuiping"));
		// Picks in another order than a,c are taken and, as graded below, count as right.
		assertEquals("22/40", answer(test, "c,a"));
		assertEquals("b,d", params(test).getDaan());
		assertEquals("23/40", answer(test, "b,c"));

		String graded = "";
		for (int i = 18; i < 22; i++) {
			graded += Contants.testlist_shuiping.get(i).rightstate + " ";
		}
		// c is right, a is wrong, c,a is right against a,c, and b,c is wrong against b,d.
		assertEquals("true false true false ", graded);
		// The two wrong answers give two wrong-answer rows.
		assertEquals(2, DBUtil.getCount(QuestionDBHelper.table_cuoti_shuipingceshi));
	}
}
