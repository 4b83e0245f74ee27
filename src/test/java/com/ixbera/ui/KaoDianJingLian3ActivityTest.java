/*
 * Walks the chapter-practice flow and provides the static helpers the favourites test reuses.
 * entry and item tap a view or a list row and return the activity that was started next. params
 * waits until the web view has the "params" JavaScript interface. answer calls the same interfaces
 * the page script uses and then drains the main looper. The test first checks the first question
 * of every chapter against its raw file. It then answers, stores, resumes and finishes chapter
 * one, checking the wrong-answer table, the stored count and the answer grid.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixbera.TestSupport;
import com.ixbera.js.TestModel;
import com.ixbera.ui.fragment.XueXiFragment;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

/** Job 9: chapter practice 考点精练, with the steps the question-book tests share. */
@RunWith(RobolectricTestRunner.class)
public class KaoDianJingLian3ActivityTest {

	/** Taps the entry with that tag on the home page holding the fragment, and follows it. */
	static <T extends Activity> T entry(MainActivity main, Class<? extends Fragment> page, String tag, Class<T> cls) throws Exception {
		// Every fragment of the requested class gets the click, so duplicate instances would each
		// be tapped.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				TestSupport.clickTag(f.getView(), tag);
			}
		}
		// Returns the activity started by the click.
		return TestSupport.next(main, cls);
	}

	/** Taps row i of the list and follows the screen it opens. */
	static <T extends Activity> T item(Activity from, int list, int i, Class<T> cls) throws Exception {
		((ListView) from.findViewById(list)).performItemClick(null, i, i);
		// The row position is passed as the item id as well.
		return TestSupport.next(from, cls);
	}

	/** The question the page shows, once the screen has loaded it. */
	static TestModel params(Activity a) throws Exception {
		final WebView web = (WebView) a.findViewById(R.id.webview);
		// The interface appears only once the screen has loaded its question, so reading it
		// earlier would give null.
		TestSupport.waitFor(() -> shadowOf(web).getJavascriptInterface("params") != null);
		return (TestModel) shadowOf(web).getJavascriptInterface("params");
	}

	static String page(Activity a) throws Exception {
		// Called only for its wait, so the page counter is read after the question has loaded.
		params(a);
		return ((TextView) a.findViewById(R.id.pagenow)).getText().toString();
	}

	/** What kdjl.html does on 提交: params.setUdaan(picks), then android.commitDaan(). */
	static void answer(Activity a, String picks) throws Exception {
		params(a).setUdaan(picks);
		Object android = shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("android");
		// Found by reflection because the interface object's class is not referenced from the
		// test.
		android.getClass().getMethod("commitDaan").invoke(android);
		// Runs the main-thread work posted by commitDaan, so page changes, toasts and database
		// writes are done before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of question i in a raw question file. */
	static String question(Context c, String raw, int i) {
		// getIdentifier returns 0 when no raw resource has that name.
		int id = c.getResources().getIdentifier(raw, "raw", c.getPackageName());
		// Parses the file as a JSON array and takes element i's "content" field.
		return JSON.parseArray(Util.readTxt(c, id)).getJSONObject(i).getString("content");
	}

	@Test
	public void practiceStoresWrongAnswersResumesAndEndsInTheGrid() throws Exception {
		MainActivity main = TestSupport.login("13900000901", "123456");
		KaoDianJingLianActivity subjects = entry(main, XueXiFragment.class, "4", KaoDianJingLianActivity.class);
		// Chapter c of subject s reads file prefix + (c + 1); for example, subject 2 chapter 0
		// reads "kaodianjinglian3_1".
		String[] files = { "kaodianjinglian_mayuan", "kaodianjinglian_zhongjinshigang", "kaodianjinglian3_", "kaodianjinglian4_" };
		for (int s = 0; s < files.length; s++) {
			KaoDianJingLian2Activity chapters = item(subjects, R.id.listview, s, KaoDianJingLian2Activity.class);
			for (int c = 0; c < ((ListView) chapters.findViewById(R.id.listview)).getCount(); c++) {
				KaoDianJingLian3Activity q = item(chapters, R.id.listview, c, KaoDianJingLian3Activity.class);
				// The file name is the failure message, so a mismatch shows which chapter's
				// question was wrong.
				assertEquals(files[s] + (c + 1), question(q, files[s] + (c + 1), 0), params(q).getTitle());
			}
		}

		// 马原 chapter 1: answers A, B, A,C
		KaoDianJingLian2Activity chapters = item(subjects, R.id.listview, 0, KaoDianJingLian2Activity.class);
		KaoDianJingLian3Activity q = item(chapters, R.id.listview, 0, KaoDianJingLian3Activity.class);
		answer(q, "b");
		answer(q, "b");
		// Both wrong picks leave the screen on question 1 of 3. The table still holds one row, so
		// repeating a wrong answer does not add a duplicate.
		assertEquals("1/3", page(q));
		String cuoti = QuestionDBHelper.table_cuoti_kaodianjinglian1;
		assertEquals(1, DBUtil.getCount(cuoti));
		// Reads a stored int keyed by "CuoTiBen" and the table name, which is 1 after the wrong
		// answer.
		assertEquals(1, Util.getInt(q, "CuoTiBen", cuoti));
		TestSupport.click(q, R.id.store);
		TestSupport.waitToast("加入收藏本成功");
		assertEquals(1, DBUtil.getCount(QuestionDBHelper.table_shoucang_kaodianjinglian));
		answer(q, "a");
		// The correct pick "a" moves on to question 2.
		assertEquals("2/3", page(q));

		// Finishing and reopening the same chapter resumes at question 2 rather than restarting.
		q.finish();
		q = item(chapters, R.id.listview, 0, KaoDianJingLian3Activity.class);
		assertEquals("2/3", page(q));
		assertEquals(question(q, "kaodianjinglian_mayuan1", 1), params(q).getTitle());
		answer(q, "b");
		// "b" answered question 2 correctly. This single pick on question 3 is refused with the
		// fewer-than-two-answers toast, and the page stays 3/3.
		answer(q, "a");
		TestSupport.waitToast("答案不能少于两个");
		assertEquals("3/3", page(q));
		// The picks are accepted in a different order than A,C, and the last correct answer
		// finishes the screen without new wrong rows.
		answer(q, "c,a");
		assertTrue(q.isFinishing());
		assertEquals(1, DBUtil.getCount(cuoti));

		// onResume on the chapter list is called by hand; that resume is what opens the answer
		// grid for the finished chapter.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(chapters);
		GridView grid = (GridView) TestSupport.next(chapters, ChaKanAnswerActivity.class).findViewById(R.id.gridview);
		// One cell for each of the chapter's three questions.
		assertEquals(3, grid.getAdapter().getCount());
		// the finished chapter now opens the answer grid
		item(chapters, R.id.listview, 0, ChaKanAnswerActivity.class);
	}
}
