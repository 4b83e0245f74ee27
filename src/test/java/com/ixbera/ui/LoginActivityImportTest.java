/*
 * Checks that opening the login screen imports the question bank from raw JSON files into database
 * tables. Each table's row count is compared with the element count of its file. open waits for
 * the screen to be ready and requires the progress dialog at 100. The second test puts one row in
 * the level-test table before the first open to stand for an import that stopped part way.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.ixbera.TestSupport;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 2: the question bank is imported on the first open of the login screen, and only then. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityImportTest {

	private LoginActivity open() throws Exception {
		LoginActivity activity = TestSupport.ready(Robolectric.buildActivity(LoginActivity.class).setup().get());
		// Progress at 100 is taken as the sign that the import finished before the counts are
		// read.
		assertEquals(100, activity.progressDialog.getProgress());
		return activity;
	}

	private int rows(LoginActivity activity, int rawId) {
		// The expected row count is the length of the file's top-level JSON array.
		return JSON.parseArray(Util.readTxt(activity, rawId)).size();
	}

	@Test
	public void firstOpenFillsEveryTableOnce() throws Exception {
		LoginActivity activity = open();
		// The level-test table is checked against a fixed 40 rather than a file.
		assertEquals(40, DBUtil.getCount(QuestionDBHelper.table_shuipingceshi));
		assertEquals(rows(activity, R.raw.zhongqipingce2), DBUtil.getCount(QuestionDBHelper.table_zhongqipingce_2));
		assertEquals(rows(activity, R.raw.kaodianjinglian_mayuan8), DBUtil.getCount(QuestionDBHelper.table_kaodianjinglian_mayuan8));
		assertEquals(rows(activity, R.raw.kaodianjinglian_zhongjinshigang10), DBUtil.getCount(QuestionDBHelper.table_kaodianjinglian_zhongjinshigang10));
		assertEquals(rows(activity, R.raw.zhentixiangjie1_1), DBUtil.getCount(QuestionDBHelper.table_zhentixiangjie1_1));
		assertEquals(rows(activity, R.raw.zhentixiangjie5_1), DBUtil.getCount(QuestionDBHelper.table_zhentixiangjie5_1));
		assertEquals(rows(activity, R.raw.kaodianjinglian4_7), DBUtil.getCount(QuestionDBHelper.table_kaodianjinglian4_7));

		// A second open must leave counts unchanged, for example 40 and not 80.
		open();
		assertEquals(40, DBUtil.getCount(QuestionDBHelper.table_shuipingceshi));
		assertEquals(rows(activity, R.raw.zhentixiangjie5_1), DBUtil.getCount(QuestionDBHelper.table_zhentixiangjie5_1));
	}

	/** An import cut off after the level test's table (the app was killed) is done again on the next open. */
	@Test
	public void cutOffImportIsDoneAgain() throws Exception {
		// Installs a helper on the "question" database so DBUtil.add works before any screen has
		// opened.
		DBUtil.setSqlHelper(new QuestionDBHelper(RuntimeEnvironment.getApplication(), "question"));
		DBUtil.add(QuestionDBHelper.table_shuipingceshi, new String[] { "content" }, new String[] { "题" });
		LoginActivity activity = open();
		// The count ends at 40, not 41, and a later table is also full, so the partial import is
		// redone rather than skipped or appended to.
		assertEquals(40, DBUtil.getCount(QuestionDBHelper.table_shuipingceshi));
		assertEquals(rows(activity, R.raw.zhentixiangjie1_3), DBUtil.getCount(QuestionDBHelper.table_zhentixiangjie1_3));
	}
}
