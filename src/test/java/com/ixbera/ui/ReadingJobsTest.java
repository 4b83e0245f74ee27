/*
 * Follows the key-points, syllabus and study-plan entries from the study tab through their lists
 * to the detail screen, then checks which page its web view loaded. pick taps a row and returns
 * the activity started. page reads the last URL without waiting, so it relies on the detail screen
 * loading while it is created.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixbera.TestSupport;
import com.ixbera.model.KaoDianJingJiangModel;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 (key points), 12 (syllabus) and 13 (study plan), from the 学习 tab's entries. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {

	static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listview);
	}

	static <T extends Activity> T pick(Activity from, int position, Class<T> clazz) throws Exception {
		list(from).performItemClick(null, position, 0);
		return TestSupport.next(from, clazz);
	}

	static String page(DetailActivity2 detail) {
		return shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void keyPointsOpenEachSectionsPage() throws Exception {
		MainActivity main = TestSupport.login("13900001101", "pw");
		TestSupport.study(main, "3");
		KaoDianJingJiangActivity subjects = TestSupport.next(main, KaoDianJingJiangActivity.class);
		KaoDianJingJiangActivity2 chapters = pick(subjects, 0, KaoDianJingJiangActivity2.class);
		// The first subject lists eight chapters.
		assertEquals(8, list(chapters).getAdapter().getCount());

		KaoDianJingJiangActivity3 sections = pick(chapters, 1, KaoDianJingJiangActivity3.class);
		DetailActivity2 detail = pick(sections, 0, DetailActivity2.class);
		// Section 0 of chapter 1 opens its own asset page.
		assertEquals("file:///android_asset/mayuan2_2.html", page(detail));

		chapters = pick(subjects, 3, KaoDianJingJiangActivity2.class);
		sections = pick(chapters, 6, KaoDianJingJiangActivity3.class);
		detail = pick(sections, 0, DetailActivity2.class);
		// This section uses the shared article.html page, and its text comes through the "params"
		// JavaScript interface.
		assertEquals("file:///android_asset/article.html", page(detail));
		KaoDianJingJiangModel model = (KaoDianJingJiangModel) shadowOf((WebView) detail.findViewById(R.id.webview)).getJavascriptInterface("params");
		// The model's name must equal the section's list entry, and its content must not be empty.
		assertEquals(list(sections).getAdapter().getItem(0), model.getName());
		assertTrue(model.getContent().length() > 0);
	}

	@Test
	public void syllabusAndStudyPlanListTheirEntries() throws Exception {
		MainActivity main = TestSupport.login("13900001102", "pw");
		TestSupport.study(main, "7");
		DaGangJieDuActivity syllabus = TestSupport.next(main, DaGangJieDuActivity.class);
		assertEquals("2016年思想政治理论考试大纲", list(syllabus).getAdapter().getItem(0));
		assertEquals("file:///android_asset/dagangjiexi1_1.html", page(pick(syllabus, 0, DetailActivity2.class)));
		// The syllabus' second row uses the shared article page instead of its own file.
		assertEquals("file:///android_asset/article.html", page(pick(syllabus, 1, DetailActivity2.class)));

		TestSupport.study(main, "2");
		GaoFenStudyGuiHuaActivity plan = TestSupport.next(main, GaoFenStudyGuiHuaActivity.class);
		assertTrue(list(plan).getAdapter().getCount() > 0);
		list(plan).performItemClick(null, 0, 0);
		// Tapping a study-plan row starts no screen.
		assertNull(shadowOf(plan).getNextStartedActivity());
	}
}
