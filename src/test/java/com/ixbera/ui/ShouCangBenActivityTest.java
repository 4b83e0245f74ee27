/*
 * Stores favourites from the chapter-practice and past-paper screens, then checks the favourites
 * book's count for each test and its viewer, which shows the questions one at a time. The practice
 * test's helpers do the navigation, waiting and answering.
 */
package com.ixbera.ui;

import static com.ixbera.ui.KaoDianJingLian3ActivityTest.answer;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.entry;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.item;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.page;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.params;
import static com.ixbera.ui.KaoDianJingLian3ActivityTest.question;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.ixbera.TestSupport;
import com.ixbera.ui.fragment.MyFragment;
import com.ixbera.ui.fragment.XueXiFragment;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: favourites saved with ★ are counted per test and shown one by one. */
@RunWith(RobolectricTestRunner.class)
public class ShouCangBenActivityTest {

	@Test
	public void favouritesAreCountedAndShown() throws Exception {
		MainActivity main = TestSupport.login("13900001901", "123456");
		KaoDianJingLianActivity subjects = entry(main, XueXiFragment.class, "4", KaoDianJingLianActivity.class);
		KaoDianJingLian3Activity q = item(item(subjects, R.id.listview, 0, KaoDianJingLian2Activity.class),
				R.id.listview, 0, KaoDianJingLian3Activity.class);
		// Waits for the question so the store tap acts on a loaded question.
		params(q);
		TestSupport.click(q, R.id.store);
		answer(q, "a");
		// The answer moved on to question 2, so this stores a second question. The next tap
		// repeats it and only shows the already-stored toast.
		TestSupport.click(q, R.id.store);
		TestSupport.click(q, R.id.store);
		TestSupport.waitToast("您已收藏");
		ZhenTiXiangJieActivity papers = entry(main, XueXiFragment.class, "8", ZhenTiXiangJieActivity.class);
		ZhenTiXiangJieDetailActivity paper = item(item(papers, R.id.listview, 0, ZhenTiXiangJieActivity2.class),
				R.id.listview, 0, ZhenTiXiangJieDetailActivity.class);
		params(paper);
		// Adds one favourite from the first past paper.
		TestSupport.click(paper, R.id.store);

		ShouCangBenActivity book = entry(main, MyFragment.class, "6", ShouCangBenActivity.class);
		ListView tests = (ListView) book.findViewById(R.id.cuotiben_listview);
		// getView with a null convertView builds the row directly. Row 1 counts the two practice
		// favourites, and row 3 the one from the past paper.
		assertEquals("2题", ((TextView) tests.getAdapter().getView(1, null, tests).findViewById(R.id.cuotiben_item_tishu)).getText());
		assertEquals("1题", ((TextView) tests.getAdapter().getView(3, null, tests).findViewById(R.id.cuotiben_item_tishu)).getText());

		ShouCangBenDetailActivity detail = item(book, R.id.cuotiben_listview, 1, ShouCangBenDetailActivity.class);
		// The viewer opens on the first of the two saved questions, in the order they were stored.
		assertEquals("1/2", page(detail));
		assertEquals(question(detail, "kaodianjinglian_mayuan1", 0), params(detail).getTitle());
		// The next button steps to the second saved question.
		TestSupport.click(detail, R.id.shuipingtest_next);
		assertEquals("2/2", page(detail));
		assertEquals(question(detail, "kaodianjinglian_mayuan1", 1), params(detail).getTitle());
	}
}
