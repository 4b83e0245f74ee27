/*
 * Answers three questions wrongly through two study paths, then checks the wrong-answer book.
 * Items 2 and 0 of the first 考点精练 subject and the first question of the first 真题详解 paper are
 * answered. The book's row 1 must therefore count 2题 and row 3 1题. Opening a row lists the
 * subjects with their counts. The detail screen then pages through the questions in chapter order:
 * item 0's question comes first even though it was answered second.
 */
package com.ixbera.ui;

import static com.ixbera.ui.KaoDianJingLian3ActivityTest.answer;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.entry;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.item;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.page;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.params;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.question;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbera.TestSupport;
import com.ixbera.ui.fragment.MyFragment;
import com.ixbera.ui.fragment.XueXiFragment;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the wrong-answer book shows the counts and the stored wrong answers, by chapter. */
@RunWith(RobolectricTestRunner.class)
public class CuoTiBenActivityTest {

	/**
	 * The row is read through the adapter's getItem and toString, so the expected text is what the
	 * item model prints, such as a subject name followed by "(2)题".
	 */
	private String row(Activity a, int list, int i) {
		ListView listView = (ListView) a.findViewById(list);
		return listView.getAdapter().getItem(i).toString();
	}

	@Test
	public void wrongAnswersAreCountedAndShownByChapter() throws Exception {
		// A fresh phone number gives an account with no wrong answers from other tests.
		MainActivity main = TestSupport.login("13900001801", "123456");
		KaoDianJingLianActivity subjects = entry(main, XueXiFragment.class, "4", KaoDianJingLianActivity.class);
		KaoDianJingLian2Activity mayuan = item(subjects, R.id.listview, 0, KaoDianJingLian2Activity.class);
		// Item 2 is answered "d" before item 0 is answered "b", so the later ordering check shows
		// a sort rather than the order of answering.
		answer(item(mayuan, R.id.listview, 2, KaoDianJingLian3Activity.class), "d");
		answer(item(mayuan, R.id.listview, 0, KaoDianJingLian3Activity.class), "b");
		ZhenTiXiangJieActivity papers = entry(main, XueXiFragment.class, "8", ZhenTiXiangJieActivity.class);
		ZhenTiXiangJieActivity2 chapters = item(papers, R.id.listview, 0, ZhenTiXiangJieActivity2.class);
		answer(item(chapters, R.id.listview, 0, ZhenTiXiangJieDetailActivity.class), "b");

		CuoTiBenActivity book = entry(main, MyFragment.class, "1", CuoTiBenActivity.class);
		ListView tests = (ListView) book.findViewById(R.id.cuotiben_listview);
		// Rows are built straight from the adapter with getView, so the counts are checked without
		// waiting for layout.
		assertEquals("2题", ((TextView) tests.getAdapter().getView(1, null, tests).findViewById(R.id.cuotiben_item_tishu)).getText());
		assertEquals("1题", ((TextView) tests.getAdapter().getView(3, null, tests).findViewById(R.id.cuotiben_item_tishu)).getText());

		KaodianJingLianCuoTiActivity kaodian = item(book, R.id.cuotiben_listview, 1, KaodianJingLianCuoTiActivity.class);
		assertEquals("马克思主义基本原理概论(2)题", row(kaodian, R.id.listview, 0));
		CuoTiDetailActivity detail = item(kaodian, R.id.listview, 0, CuoTiDetailActivity.class);
		// "1/2" means the first of the two wrong answers stored for this subject.
		assertEquals("1/2", page(detail));
		assertEquals(question(detail, "kaodianjinglian_mayuan1", 0), params(detail).getTitle());
		// The detail's params must carry "b", the answer typed in, from getUdaan, and "a" from
		// getDaan.
		assertEquals("b", params(detail).getUdaan());
		assertEquals("a", params(detail).getDaan());
		// Next moves to the second wrong answer, which is item 2's question.
		TestSupport.click(detail, R.id.shuipingtest_next);
		assertEquals("2/2", page(detail));
		assertEquals(question(detail, "kaodianjinglian_mayuan3", 0), params(detail).getTitle());

		// Row 3 leads to the 真题详解 wrong answers, where one question must be listed.
		ZhenTiXiangJieCuoTiList1Activity zhenti = item(book, R.id.cuotiben_listview, 3, ZhenTiXiangJieCuoTiList1Activity.class);
		assertEquals("马克思主义基本原理概论(1)题", row(zhenti, R.id.listview, 0));
		detail = item(zhenti, R.id.listview, 0, CuoTiDetailActivity.class);
		assertEquals("1/1", page(detail));
		assertEquals(question(detail, "zhentixiangjie1_1", 0), params(detail).getTitle());
	}
}
