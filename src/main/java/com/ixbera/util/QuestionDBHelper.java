/*
 * Defines the SQLite schema for a question database through Android's SQLiteOpenHelper. Public
 * static fields hold the table names, and onCreate builds each table with literal CREATE TABLE
 * statements the first time a database file is opened. The tables have three column layouts. The
 * first is a question layout: an autoincrement id, options A to D, and answer-related columns. The
 * second has an id, jieshu, name and a text content column. The third uses a plain non-key integer
 * id with title, options a to d and answer columns. The schema version comes from a static field
 * that the four-argument constructor overwrites, so the order in which helpers are built decides
 * the version used by later two-argument helpers. onUpgrade only logs, so nothing here changes the
 * tables of an existing database.
 */
package com.ixbera.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Building this helper creates nothing, because SQLiteOpenHelper opens lazily. onCreate or
 * onUpgrade runs only when getReadableDatabase or getWritableDatabase first opens the named file.
 * Every field is static, so all instances share the same table names and the same VERSION,
 * whichever file each instance points at.
 */
public class QuestionDBHelper extends SQLiteOpenHelper{

/**
 * The table-name fields are public, static and not final, so any code can reassign them. onCreate
 * does not read these fields; it spells each name as a literal. Each value must therefore stay
 * equal to the name created there, or a query built from the field will hit a missing table. This
 * field carries a table_ prefix that its value lacks: the real table is named shuipingceshi.
 */
static public String table_shuipingceshi="shuipingceshi";
/**
 * This field and the seven after it have no table_ prefix in either field name or value, unlike
 * most of the groups below. Each one names a question-layout table created in onCreate with
 * exactly this spelling.
 */
static public String table_kaodianjinglian_mayuan1="kaodianjinglian_mayuan1";
static public String table_kaodianjinglian_mayuan2="kaodianjinglian_mayuan2";
static public String table_kaodianjinglian_mayuan3="kaodianjinglian_mayuan3";
static public String table_kaodianjinglian_mayuan4="kaodianjinglian_mayuan4";
static public String table_kaodianjinglian_mayuan5="kaodianjinglian_mayuan5";
static public String table_kaodianjinglian_mayuan6="kaodianjinglian_mayuan6";
static public String table_kaodianjinglian_mayuan7="kaodianjinglian_mayuan7";
static public String table_kaodianjinglian_mayuan8="kaodianjinglian_mayuan8";


/**
 * From here on most field names equal their values, prefix included, so the SQL table is literally
 * named table_kaodianjinglian_zhongjinshigang1. This group holds ten numbered tables, 1 through
 * 10, all in the question layout.
 */
static public String table_kaodianjinglian_zhongjinshigang1="table_kaodianjinglian_zhongjinshigang1";
static public String table_kaodianjinglian_zhongjinshigang2="table_kaodianjinglian_zhongjinshigang2";
static public String table_kaodianjinglian_zhongjinshigang3="table_kaodianjinglian_zhongjinshigang3";
static public String table_kaodianjinglian_zhongjinshigang4="table_kaodianjinglian_zhongjinshigang4";
static public String table_kaodianjinglian_zhongjinshigang5="table_kaodianjinglian_zhongjinshigang5";
static public String table_kaodianjinglian_zhongjinshigang6="table_kaodianjinglian_zhongjinshigang6";
static public String table_kaodianjinglian_zhongjinshigang7="table_kaodianjinglian_zhongjinshigang7";
static public String table_kaodianjinglian_zhongjinshigang8="table_kaodianjinglian_zhongjinshigang8";
static public String table_kaodianjinglian_zhongjinshigang9="table_kaodianjinglian_zhongjinshigang9";
static public String table_kaodianjinglian_zhongjinshigang10="table_kaodianjinglian_zhongjinshigang10";

/**
 * Twelve numbered tables, 3_1 through 3_12, each in the question layout. onCreate creates them in
 * the same order they are declared here.
 */
static public String table_kaodianjinglian3_1="table_kaodianjinglian3_1";
static public String table_kaodianjinglian3_2="table_kaodianjinglian3_2";
static public String table_kaodianjinglian3_3="table_kaodianjinglian3_3";
static public String table_kaodianjinglian3_4="table_kaodianjinglian3_4";
static public String table_kaodianjinglian3_5="table_kaodianjinglian3_5";
static public String table_kaodianjinglian3_6="table_kaodianjinglian3_6";
static public String table_kaodianjinglian3_7="table_kaodianjinglian3_7";
static public String table_kaodianjinglian3_8="table_kaodianjinglian3_8";
static public String table_kaodianjinglian3_9="table_kaodianjinglian3_9";
static public String table_kaodianjinglian3_10="table_kaodianjinglian3_10";
static public String table_kaodianjinglian3_11="table_kaodianjinglian3_11";
static public String table_kaodianjinglian3_12="table_kaodianjinglian3_12";

/**
 * Seven numbered tables, 4_1 through 4_7, in the question layout.
 */
static public String table_kaodianjinglian4_1="table_kaodianjinglian4_1";
static public String table_kaodianjinglian4_2="table_kaodianjinglian4_2";
static public String table_kaodianjinglian4_3="table_kaodianjinglian4_3";
static public String table_kaodianjinglian4_4="table_kaodianjinglian4_4";
static public String table_kaodianjinglian4_5="table_kaodianjinglian4_5";
static public String table_kaodianjinglian4_6="table_kaodianjinglian4_6";
static public String table_kaodianjinglian4_7="table_kaodianjinglian4_7";
/**
 * This is another field whose value drops the table_ prefix: the table is named zhongqiceping. It
 * is separate from the three table_zhongqipingce_ tables further down, whose stem has a different
 * letter order. Code choosing between them must use the exact field, because the two spellings
 * never refer to the same table.
 */
static public String table_zhongqiceping="zhongqiceping";

/**
 * Ten tables, 1_1 through 1_10, declared with a blank line after 1_8. In onCreate all ten are
 * created one after another.
 */
static public String table_zhentixiangjie1_1="table_zhentixiangjie1_1";
static public String table_zhentixiangjie1_2="table_zhentixiangjie1_2";
static public String table_zhentixiangjie1_3="table_zhentixiangjie1_3";
static public String table_zhentixiangjie1_4="table_zhentixiangjie1_4";
static public String table_zhentixiangjie1_5="table_zhentixiangjie1_5";
static public String table_zhentixiangjie1_6="table_zhentixiangjie1_6";
static public String table_zhentixiangjie1_7="table_zhentixiangjie1_7";
static public String table_zhentixiangjie1_8="table_zhentixiangjie1_8";

static public String table_zhentixiangjie1_9="table_zhentixiangjie1_9";
static public String table_zhentixiangjie1_10="table_zhentixiangjie1_10";

/**
 * Ten tables, 2_1 through 2_10, in the question layout.
 */
static public String table_zhentixiangjie2_1="table_zhentixiangjie2_1";
static public String table_zhentixiangjie2_2="table_zhentixiangjie2_2";
static public String table_zhentixiangjie2_3="table_zhentixiangjie2_3";
static public String table_zhentixiangjie2_4="table_zhentixiangjie2_4";
static public String table_zhentixiangjie2_5="table_zhentixiangjie2_5";
static public String table_zhentixiangjie2_6="table_zhentixiangjie2_6";
static public String table_zhentixiangjie2_7="table_zhentixiangjie2_7";
static public String table_zhentixiangjie2_8="table_zhentixiangjie2_8";
static public String table_zhentixiangjie2_9="table_zhentixiangjie2_9";
static public String table_zhentixiangjie2_10="table_zhentixiangjie2_10";

/**
 * Three numbered tables in the question layout. Their stem, zhongqipingce, is not the
 * zhongqiceping used by the single table above and by the shoucang table below.
 */
static public String table_zhongqipingce_1="table_zhongqipingce_1";
static public String table_zhongqipingce_2="table_zhongqipingce_2";
static public String table_zhongqipingce_3="table_zhongqipingce_3";

/**
 * Twelve tables, 3_1 through 3_12. onCreate creates them after the three zhongqipingce tables
 * rather than straight after the 2_ series. None of these tables refers to another, so creation
 * order has no effect on the resulting schema.
 */
static public String table_zhentixiangjie3_1="table_zhentixiangjie3_1";
static public String table_zhentixiangjie3_2="table_zhentixiangjie3_2";
static public String table_zhentixiangjie3_3="table_zhentixiangjie3_3";
static public String table_zhentixiangjie3_4="table_zhentixiangjie3_4";
static public String table_zhentixiangjie3_5="table_zhentixiangjie3_5";
static public String table_zhentixiangjie3_6="table_zhentixiangjie3_6";
static public String table_zhentixiangjie3_7="table_zhentixiangjie3_7";
static public String table_zhentixiangjie3_8="table_zhentixiangjie3_8";
static public String table_zhentixiangjie3_9="table_zhentixiangjie3_9";
static public String table_zhentixiangjie3_10="table_zhentixiangjie3_10";
static public String table_zhentixiangjie3_11="table_zhentixiangjie3_11";
static public String table_zhentixiangjie3_12="table_zhentixiangjie3_12";


/**
 * Seven tables, 4_1 through 4_7, in the question layout.
 */
static public String table_zhentixiangjie4_1="table_zhentixiangjie4_1";
static public String table_zhentixiangjie4_2="table_zhentixiangjie4_2";
static public String table_zhentixiangjie4_3="table_zhentixiangjie4_3";
static public String table_zhentixiangjie4_4="table_zhentixiangjie4_4";
static public String table_zhentixiangjie4_5="table_zhentixiangjie4_5";
static public String table_zhentixiangjie4_6="table_zhentixiangjie4_6";
static public String table_zhentixiangjie4_7="table_zhentixiangjie4_7";

/**
 * The 5_ series has only two tables, 5_1 and 5_2, which close the question-layout names.
 */
static public String table_zhentixiangjie5_1="table_zhentixiangjie5_1";
static public String table_zhentixiangjie5_2="table_zhentixiangjie5_2";

/**
 * These names use the second layout: an autoincrement id, short jieshu and name columns, and a
 * content column declared as text. That layout has no option or answer columns, so code that reads
 * the question layout's columns will fail on these tables. The 1_ series runs from 1_1 to 1_8.
 */
static public String table_kaodianjingjiang1_1="table_kaodianjingjiang1_1";
static public String table_kaodianjingjiang1_2="table_kaodianjingjiang1_2";
static public String table_kaodianjingjiang1_3="table_kaodianjingjiang1_3";
static public String table_kaodianjingjiang1_4="table_kaodianjingjiang1_4";
static public String table_kaodianjingjiang1_5="table_kaodianjingjiang1_5";
static public String table_kaodianjingjiang1_6="table_kaodianjingjiang1_6";
static public String table_kaodianjingjiang1_7="table_kaodianjingjiang1_7";

static public String table_kaodianjingjiang1_8="table_kaodianjingjiang1_8";

/**
 * Ten tables, 2_1 through 2_10, in the same jieshu, name and content layout as the 1_ series.
 */
static public String table_kaodianjingjiang2_1="table_kaodianjingjiang2_1";
static public String table_kaodianjingjiang2_2="table_kaodianjingjiang2_2";
static public String table_kaodianjingjiang2_3="table_kaodianjingjiang2_3";
static public String table_kaodianjingjiang2_4="table_kaodianjingjiang2_4";
static public String table_kaodianjingjiang2_5="table_kaodianjingjiang2_5";
static public String table_kaodianjingjiang2_6="table_kaodianjingjiang2_6";
static public String table_kaodianjingjiang2_7="table_kaodianjingjiang2_7";
static public String table_kaodianjingjiang2_8="table_kaodianjingjiang2_8";
static public String table_kaodianjingjiang2_9="table_kaodianjingjiang2_9";
static public String table_kaodianjingjiang2_10="table_kaodianjingjiang2_10";

/**
 * These names use the third layout. Its id is a plain INTEGER column rather than a primary key, so
 * inserting the same id twice keeps both rows, and id may be null. There is one table per stem
 * here, not one per numbered section: a single table stands beside each whole numbered series
 * declared above.
 */
static public String table_cuoti_shuipingceshi="table_cuoti_shuipingceshi";
static public String table_cuoti_zhongqi="table_cuoti_zhongqi";
static public String table_cuoti_zhentixiangjie1="table_cuoti_zhentixiangjie1";
static public String table_cuoti_zhentixiangjie2="table_cuoti_zhentixiangjie2";
static public String table_cuoti_zhentixiangjie3="table_cuoti_zhentixiangjie3";
static public String table_cuoti_zhentixiangjie4="table_cuoti_zhentixiangjie4";
static public String table_cuoti_zhentixiangjie5="table_cuoti_zhentixiangjie5";
static public String table_cuoti_kaodianjinglian1="table_cuoti_kaodianjinglian1";
static public String table_cuoti_kaodianjinglian2="table_cuoti_kaodianjinglian2";
static public String table_cuoti_kaodianjinglian3="table_cuoti_kaodianjinglian3";
static public String table_cuoti_kaodianjinglian4="table_cuoti_kaodianjinglian4";
/**
 * This name breaks its group's pattern: its value has no table_ prefix and puts cuoti at the end
 * rather than after table_. It is also the only name in the group tied to a single mayuan section,
 * so lookups must use exactly this spelling.
 */
static public String kaodianjinglian_mayuan1cuoti="kaodianjinglian_mayuan1cuoti";
//shoucang

static public String table_shoucang_shuipingceshi="table_shoucang_shuipingceshi";
/**
 * This group of four names begins with the field just above. All four use the question layout,
 * including its autoincrement id. A copied row gets a fresh id when the insert omits id. An
 * explicit id that is already present fails with a unique-constraint error.
 */
static public String table_shoucang_kaodianjinglian="table_shoucang_kaodianjinglian";
static public String table_shoucang_zhentixiangjie="table_shoucang_zhentixiangjie";
static public String table_shoucang_zhongqiceping="table_shoucang_zhongqiceping";


	/**
	 * Default schema version used by the two-argument constructor; it starts at 2. It is static
	 * and not final, and the four-argument constructor overwrites it, so at any moment it holds
	 * whatever the most recent four-argument call passed. SQLiteOpenHelper compares the version it
	 * is given with the one stored in the file. A higher value triggers onUpgrade. A lower one
	 * makes opening fail, because this class does not override onDowngrade and the default one
	 * throws.
	 */
	static int VERSION=2;
	/**
	 * Passes the caller's version to SQLiteOpenHelper and then copies it into the shared VERSION.
	 * For example, new QuestionDBHelper(ctx, name, null, 3) opens its file at version 3, and any
	 * two-argument helper built afterwards, for any file name, also uses 3. A version below 1
	 * makes SQLiteOpenHelper's constructor throw IllegalArgumentException before VERSION is
	 * touched.
	 */
	public QuestionDBHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// The super call has to come first in a Java constructor, so VERSION can only be updated
		// afterwards. The base class receives the int by value, so later changes to VERSION never
		// alter the version this instance opens with.
		super(context, name, factory, version);

		// This assignment runs only if super returned normally, so a rejected version leaves
		// VERSION at its previous value for later two-argument helpers.
		VERSION=version;
	}
	/**
	 * Opens with no cursor factory and with VERSION as it stands at this moment. If no
	 * four-argument helper has been built yet in the process, that value is 2. A null name gives
	 * an in-memory database, for which onCreate runs again on every open, because it starts
	 * without a stored version.
	 */
	public QuestionDBHelper(Context context, String name)
	{
		
		// VERSION is read once, here. Changing it later does not reopen or upgrade a helper that
		// has already been built; only helpers built afterwards see the new value.
		super(context,name,null,VERSION);
		
	}
	
	/**
	 * SQLiteOpenHelper calls this only when the file has no stored version yet, inside the
	 * transaction it opens for setup. If any statement throws, the whole batch is rolled back and
	 * no version is written. The next open then calls onCreate again on an empty database rather
	 * than on a half-built one.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// This is logged under the tag db before any table exists, so the line appears even when a
		// later statement fails and rolls everything back.
		Log.i("db", "db create");	
	
		// This is the question layout. id is an INTEGER PRIMARY KEY AUTOINCREMENT alias for the
		// rowid, so new ids keep rising and a deleted row's id is not handed out again. SQLite
		// ignores the length in varchar(n) and gives these columns TEXT affinity, so a value
		// longer than 100 characters is stored whole. Without an if-not-exists clause, the
		// statement throws if the table already exists.
		db.execSQL("create table shuipingceshi(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// The same column list is repeated for each mayuan table. A column change must be made to
		// every copy, or a query naming that column will fail on the tables that lack it.
		db.execSQL("create table kaodianjinglian_mayuan1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table kaodianjinglian_mayuan2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table kaodianjinglian_mayuan3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table kaodianjinglian_mayuan4(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table kaodianjinglian_mayuan5(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table kaodianjinglian_mayuan6(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table kaodianjinglian_mayuan7(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table kaodianjinglian_mayuan8(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// The ten zhongjinshigang tables. Their SQL names include the table_ prefix, exactly as
		// the matching field values do, unlike the mayuan tables above.
		db.execSQL("create table table_kaodianjinglian_zhongjinshigang1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian_zhongjinshigang2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian_zhongjinshigang3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian_zhongjinshigang4(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian_zhongjinshigang5(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian_zhongjinshigang6(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian_zhongjinshigang7(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian_zhongjinshigang8(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian_zhongjinshigang9(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian_zhongjinshigang10(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// Twelve tables for the kaodianjinglian3 series, each with the question columns repeated
		// verbatim.
		db.execSQL("create table table_kaodianjinglian3_1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian3_2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian3_3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian3_4(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian3_5(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian3_6(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian3_7(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian3_8(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian3_9(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian3_10(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian3_11(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
        db.execSQL("create table table_kaodianjinglian3_12(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// Seven tables for the kaodianjinglian4 series, in the question layout.
		db.execSQL("create table table_kaodianjinglian4_1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian4_2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian4_3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian4_4(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian4_5(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian4_6(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_kaodianjinglian4_7(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// The single zhongqiceping table, created without the table_ prefix so that it matches its
		// field's value.
		db.execSQL("create table zhongqiceping(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// All ten zhentixiangjie1 tables, including 1_9 and 1_10, are created one after another,
		// with no gap between 1_8 and 1_9.
		db.execSQL("create table table_zhentixiangjie1_1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_4(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_5(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_6(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_7(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_8(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_9(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie1_10(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
	
		// The ten zhentixiangjie2 tables, in the question layout.
		db.execSQL("create table table_zhentixiangjie2_1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_4(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_5(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_6(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_7(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_8(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_9(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie2_10(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// The three zhongqipingce tables are created between the zhentixiangjie2 and
		// zhentixiangjie3 series. No table refers to another, so this placement changes nothing
		// except which statement would fail first if one were malformed.
		db.execSQL("create table table_zhongqipingce_1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhongqipingce_2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhongqipingce_3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// Twelve tables for the zhentixiangjie3 series, in the question layout.
		db.execSQL("create table table_zhentixiangjie3_1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_4(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_5(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_6(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_7(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_8(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_9(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_10(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_11(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie3_12(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// Seven tables for the zhentixiangjie4 series, in the question layout.
		db.execSQL("create table table_zhentixiangjie4_1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie4_2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie4_3(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie4_4(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie4_5(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie4_6(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie4_7(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		// The two zhentixiangjie5 tables end the first run of question-layout tables. The four
		// tables at the very end of the method reuse this layout.
		db.execSQL("create table table_zhentixiangjie5_1(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		db.execSQL("create table table_zhentixiangjie5_2(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
		
		
		//考点精讲
		db.execSQL("create table table_kaodianjingjiang1_1(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		// Together with the statement just above, these eight 1_ series tables use the second
		// layout. id is an autoincrement primary key, jieshu and name are short text columns, and
		// content is declared text, which carries no length at all. No option or answer column
		// exists here.
		db.execSQL("create table table_kaodianjingjiang1_2(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang1_3(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang1_4(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang1_5(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang1_6(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang1_7(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang1_8(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		
		// The ten kaodianjingjiang2 tables, in the same jieshu, name and content layout as the 1_
		// series.
		db.execSQL("create table table_kaodianjingjiang2_1(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_2(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_3(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_4(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_5(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_6(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_7(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_8(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_9(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		db.execSQL("create table table_kaodianjingjiang2_10(id INTEGER PRIMARY KEY AUTOINCREMENT,jieshu varchar(20),name varchar(20),content text)");
		
		// This is the third layout. id is a plain INTEGER column, not a key, so SQLite adds a
		// hidden rowid, allows duplicate or null ids and fills in nothing on insert. A row
		// therefore gets an id only if the insert supplies one. The options are lower-case a to d
		// here and upper-case A to D in the question layout; SQLite matches column names without
		// regard to case. Moving a row in from a question table needs a column mapping. que_num,
		// value, answer, jiexi, rightstate and shu have no counterpart here, while title, state,
		// ori_answer and zhangjie exist only here.
		db.execSQL("create table table_cuoti_shuipingceshi(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		db.execSQL("create table table_cuoti_zhentixiangjie1(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		db.execSQL("create table table_cuoti_zhentixiangjie2(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		db.execSQL("create table table_cuoti_zhentixiangjie3(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		db.execSQL("create table table_cuoti_zhentixiangjie4(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		db.execSQL("create table table_cuoti_zhentixiangjie5(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		
		// The four kaodianjinglian tables of the third layout, numbered 1 to 4. There is one table
		// per number rather than one per numbered section.
		db.execSQL("create table table_cuoti_kaodianjinglian1(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		db.execSQL("create table table_cuoti_kaodianjinglian2(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		db.execSQL("create table table_cuoti_kaodianjinglian3(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		db.execSQL("create table table_cuoti_kaodianjinglian4(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		// This table keeps the third layout, but its name has no table_ prefix and puts cuoti
		// last. It must stay identical to the value of the field with the same spelling.
		db.execSQL("create table kaodianjinglian_mayuan1cuoti(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		// This table is created last in its group even though its field is declared second. Order
		// has no effect on the resulting schema.
		db.execSQL("create table table_cuoti_zhongqi(id INTEGER,title varchar(20),a varchar(20),b varchar(20),c varchar(100),d varchar(100),state varchar(100),type varchar(100),daan varchar(100),udaan varchar(20),content varchar(100),ori_answer varchar(20),zhangjie varchar(20))");
		
		
		
		// The four closing tables reuse the question layout column for column. A row read from any
		// question-layout table can be inserted here with the same column names. id is either left
		// out to get a new one, or copied if that value is not already present.
		db.execSQL("create table table_shoucang_shuipingceshi(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");

		// A single question-layout table for the kaodianjinglian stem; no numbered variants of it
		// are created.
		db.execSQL("create table table_shoucang_kaodianjinglian(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");

		// A single question-layout table for the zhentixiangjie stem, with no numbered variants.
		db.execSQL("create table table_shoucang_zhentixiangjie(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");

		// A single question-layout table for the zhongqiceping stem, spelled like the table
		// created above rather than like the zhongqipingce tables.
		db.execSQL("create table table_shoucang_zhongqiceping(id INTEGER PRIMARY KEY AUTOINCREMENT,type varchar(20),que_num varchar(20),value varchar(20),content varchar(100),A varchar(100),B varchar(100),C varchar(100),D varchar(100),answer varchar(20),jiexi varchar(100),daan varchar(20),rightstate varchar(20),shu varchar(20),udaan varchar(20))");
	}

	/**
	 * SQLiteOpenHelper calls this when the stored version is lower than the helper's, for example
	 * a file created at 2 opened by a helper built with 3. It creates and alters nothing, yet
	 * SQLiteOpenHelper still records the new version afterwards. As a result, a table added to
	 * onCreate never appears in a database created earlier, and this method is not called again
	 * for that same version step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Uses the same db tag as onCreate; only the message text shows which of the two paths ran
		// on a given open.
		Log.i("db", "update db");
				
	}

	
}
