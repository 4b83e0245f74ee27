/*
 * Opens every chapter of every past-paper subject and checks its first question, then practises
 * one chapter. In that chapter a wrong answer is stored once and progress is kept on reopening.
 * One pick on a multiple-choice question is refused, ★ stores the question shown, and a finished
 * paper opens its answer grid. The helpers come from KaoDianJingLian3ActivityTest.
 */
package com.ixbera.ui;

import static com.ixbera.ui.KaoDianJingLian3ActivityTest.answer;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.entry;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.item;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.page;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.params;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.question;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.ixbera.TestSupport;
import com.ixbera.ui.fragment.XueXiFragment;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/** Job 10: past papers 真题详解, every subject and chapter listed. */
@RunWith(RobolectricTestRunner.class)
public class ZhenTiXiangJieDetailActivityTest {

	@Test
	public void everyChapterOpensItsPaperAndPracticeIsStored() throws Exception {
		MainActivity main = TestSupport.login("13900001001", "123456");
		ZhenTiXiangJieActivity subjects = entry(main, XueXiFragment.class, "8", ZhenTiXiangJieActivity.class);
		for (int s = 0; s < 5; s++) {
			ZhenTiXiangJieActivity2 chapters = item(subjects, R.id.listview, s, ZhenTiXiangJieActivity2.class);
			for (int c = 0; c < ((ListView) chapters.findViewById(R.id.listview)).getCount(); c++) {
				// Names are 1-based: s=2 and c=0 give zhentixiangjie3_1.
				String raw = "zhentixiangjie" + (s + 1) + "_" + (c + 1);
				ZhenTiXiangJieDetailActivity q = item(chapters, R.id.listview, c, ZhenTiXiangJieDetailActivity.class);
				// The raw name is the failure message, so a failing chapter names itself.
				assertEquals(raw, question(q, raw, 0), params(q).getTitle());
			}
		}

		// 毛中特 chapter 1: answers A, A,C, A (true/false)
		ZhenTiXiangJieActivity2 chapters = item(subjects, R.id.listview, 2, ZhenTiXiangJieActivity2.class);
		ZhenTiXiangJieDetailActivity q = item(chapters, R.id.listview, 0, ZhenTiXiangJieDetailActivity.class);
		// b is wrong: the question stays shown, one wrong-answer row is added and the CuoTiBen
		// counter under the table's name becomes 1.
		answer(q, "b");
		assertEquals("1/3", page(q));
		String cuoti = QuestionDBHelper.table_cuoti_zhentixiangjie3;
		assertEquals(1, DBUtil.getCount(cuoti));
		assertEquals(1, Util.getInt(q, "CuoTiBen", cuoti));
		answer(q, "a");
		assertEquals("2/3", page(q));

		q.finish();
		// Reopening resumes on question 2.
		q = item(chapters, R.id.listview, 0, ZhenTiXiangJieDetailActivity.class);
		assertEquals("2/3", page(q));
		// a single pick on a multiple-choice question is refused and leaves the question where it is
		answer(q, "a");
		TestSupport.waitToast("至少选择两个答案");
		TestSupport.click(q, R.id.store);
		assertTrue(DBUtil.isExist(QuestionDBHelper.table_shoucang_zhentixiangjie, null, "content=?",
				new String[] { question(q, "zhentixiangjie3_1", 1) }));
		answer(q, "c,a");
		assertEquals("3/3", page(q));
		answer(q, "a");
		assertTrue(q.isFinishing());
		// Right answers add no rows, so the count stays 1.
		assertEquals(1, DBUtil.getCount(cuoti));

		// onResume is called by hand as if chapters came back to the front; it then opens the
		// grid, one cell per question.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(chapters);
		GridView grid = (GridView) TestSupport.next(chapters, ChaKanAnswerActivity.class).findViewById(R.id.gridview);
		assertEquals(3, grid.getAdapter().getCount());
		// Choosing the finished chapter again opens the grid at once.
		item(chapters, R.id.listview, 0, ChaKanAnswerActivity.class);
	}
}
