/*
 * Runs DBUtil on a fresh QuestionDBHelper database. update writes one row and then changes it in
 * place, and every public String field of QuestionDBHelper must name a table that starts empty.
 */
package com.ixbera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DBUtil.update inserts a row that is missing and changes one that exists; every table name is a table. */
@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {

	@Test
	public void updateInsertsOrChanges() {
		DBUtil.setSqlHelper(new QuestionDBHelper(RuntimeEnvironment.getApplication(), "question"));
		String table = QuestionDBHelper.table_cuoti_kaodianjinglian1;
		String[] titles = { "id", "title" };
		String[] where = { "7" };
		assertEquals(1, DBUtil.update(table, "id=?", where, titles, new String[] { "7", "甲" }));
		assertEquals(1, DBUtil.getCount(table));
		// The same key 7 again still returns 1 and leaves 1 row, so the row was changed rather
		// than a second one inserted.
		assertEquals(1, DBUtil.update(table, "id=?", where, titles, new String[] { "7", "乙" }));
		assertEquals(1, DBUtil.getCount(table));
		assertTrue(DBUtil.isExist(table, null, "title=?", new String[] { "乙" }));
	}

	@Test
	public void everyTableNameIsCreated() throws Exception {
		DBUtil.setSqlHelper(new QuestionDBHelper(RuntimeEnvironment.getApplication(), "question"));
		for (Field f : QuestionDBHelper.class.getFields()) {
			// Any public String field counts, so one that is not a table name fails here, with the
			// field's name as the message.
			if (f.getType() == String.class) {
				assertEquals(f.getName(), 0, DBUtil.getCount((String) f.get(null)));
			}
		}
	}
}
