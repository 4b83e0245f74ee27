/*
 * Runs the second mid-term paper with the level test's helpers, answering question 1 wrong and the
 * rest right. It then checks the wrong-answer table and the score screen. Finally it checks that
 * starting the finished paper again closes it at once and leads to the answer grid.
 */
package com.ixbera.ui;

import static com.ixbera.ui.ShuiPingTestActivityTest.answer;
import static com.ixbera.ui.ShuiPingTestActivityTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.ixbera.TestSupport;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the mid-term test, its second paper. */
@RunWith(RobolectricTestRunner.class)
public class ZhongQiPingCeActivityTest {

	@Test
	public void secondPaperScoresAndReopensOnItsAnswers() throws Exception {
		MainActivity main = TestSupport.login("13908080808", "123456");
		TestSupport.study(main, "5");
		StartActivity start = TestSupport.next(main, StartActivity.class);
		// start2 names the third paper; start1 opens paper 2, as the title check shows.
		assertEquals("中期评测第三卷", ShuiPingTestActivityTest.text(start, R.id.start2));
		TestSupport.click(start, R.id.start1);
		ZhongQiPingCeActivity test = TestSupport.next(start, ZhongQiPingCeActivity.class);
		assertTrue(params(test).getTitle().startsWith("【中期评测2】第1题"));

		assertEquals("1/40", answer(test, ""));
		assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
		// The refused answer leaves the saved index at 0 under the paper's table name.
		assertEquals(0, Util.getInt(test, "userinfo", QuestionDBHelper.table_zhongqipingce_2));
		// Question 1 answered wrong, the rest right.
		for (int i = 0; i < 40; i++) {
			String picks = i == 0 ? "a" : params(test).getDaan();
			assertEquals(Math.min(i + 2, 40) + "/40", answer(test, picks));
		}
		ShuiPingTestActivityTest.waitFinished(test);
		assertEquals(1, DBUtil.getCount(QuestionDBHelper.table_cuoti_zhongqi));
		start.onResume();
		ChaKanChengJiActivity chengji = TestSupport.next(start, ChaKanChengJiActivity.class);
		// One wrong answer, a single, out of 20 singles and 20 multiples.
		assertEquals("98 40 20 20 1 1 0", ShuiPingTestActivityTest.scores(chengji));

		TestSupport.click(start, R.id.start1);
		test = TestSupport.next(start, ZhongQiPingCeActivity.class);
		// A finished paper closes as soon as it opens, and start's onResume then leads to the
		// grid.
		assertTrue(test.isFinishing());
		start.onResume();
		ChaKanAnswerActivity daan = TestSupport.next(start, ChaKanAnswerActivity.class);
		assertEquals(40, ((GridView) daan.findViewById(R.id.gridview)).getAdapter().getCount());
	}
}
