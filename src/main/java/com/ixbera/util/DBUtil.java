/*
 * Static helpers over a single SQLiteOpenHelper, which setSqlHelper must supply before any other
 * method is called. Write methods open a writable database and then close both it and the helper.
 * The two query methods build objects by reflection, calling a public constructor that takes one
 * String per requested column. update works as an upsert by calling isExist and then either add or
 * a real update. rdb and wdb are static fields that each call overwrites, so all callers share
 * them.
 */
package com.ixbera.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DBUtil {

	/**
	 * Null until setSqlHelper runs, and every other method dereferences it.
	 */
	static SQLiteOpenHelper mSqlhelper;
	static SQLiteDatabase rdb;
	static SQLiteDatabase wdb;
	
	// 给DBUtil对象设定初始化数据 
	public static void setSqlHelper(SQLiteOpenHelper sqlhelper){
		mSqlhelper = sqlhelper;
	}
	
	/**
	 * titles and values are parallel arrays: values must be at least as long as titles, and any
	 * extra entries are ignored. Returns the new row id, or -1, which is also logged.
	 */
	public static long add(String table, String[] titles, String[] values) {
		wdb = mSqlhelper.getWritableDatabase();
		long id = -1;
		ContentValues cv = new ContentValues();
	    for (int i = 0; i < titles.length; i++) {
	    	cv.put(titles[i], values[i]);
		}
		id = wdb.insert(table, null, cv);
		if (id == -1)
			LogUtil.wLog().e("Insert Error");
		// Closing after each call means the next call reopens the database through
		// getWritableDatabase.
		wdb.close();
		mSqlhelper.close();
		return id;
	}
	
	/**
	 * The table name is joined into the SQL, so getCount("t") runs "select count(*)from t" and
	 * reads the single row's first column.
	 */
	public static long getCount(String table)
	{
		rdb = mSqlhelper.getReadableDatabase();
		Cursor cursor = rdb.rawQuery("select count(*)from " + table, 
				null);
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}
	
	/**
	 * Returns the number of deleted rows. A result of 0 is logged even when it only means that no
	 * row matched.
	 */
	public static int del(String table, String where, String[] args) {
		wdb = mSqlhelper.getWritableDatabase();
		int j = -1;
		j = wdb.delete(table, where, args);
		if (j == 0)
			LogUtil.wLog().e("Delete Error");
		wdb.close();
		mSqlhelper.close();
		return j;
	}

	/**
	 * If no row matches where/args, it inserts titles/values and returns 1 whatever the insert
	 * gives back; otherwise it returns the updated row count. The columns in where are inserted
	 * only if they also appear in titles.
	 */
	public static int update(String table, String where, String[] args, String[] titles, String[] values){
		if (!isExist(table, titles, where, args)) {
			add(table, titles, values);
			return 1;
		} else {
			wdb = mSqlhelper.getWritableDatabase();
			int j = -1;
			ContentValues cv = new ContentValues();
		    for (int i = 0; i < titles.length; i++) {
		    	cv.put(titles[i], values[i]);
			}
			j = wdb.update(table, cv, where, args);
			if (j == 0)
				LogUtil.wLog().e("Update Error");
			wdb.close();
			mSqlhelper.close();
			return j;
		}
	}

	/**
	 * Uses titles as the projection and returns true when at least one row matches.
	 */
	public static boolean isExist(String table, String[] titles, String where, String[] args) {
		rdb = mSqlhelper.getReadableDatabase();
		Cursor cursor = rdb.query(table, titles, where, args, null, null, null);
		boolean exist = cursor.moveToNext();
		cursor.close();
		return exist;
	}
	
	/**
	 * Keys each object by the first column's string value. A repeated key replaces the earlier
	 * object but keeps its first position, since a LinkedHashMap keeps insertion order when a key
	 * is put again.
	 */
	public static <T> LinkedHashMap<String,T> query(String table,String[] titles,String where,String[] args,Class<T> cls){
		LinkedHashMap<String,T> hashmap = new LinkedHashMap<String,T>();
		Object[] constructargs = new Object[titles.length];
		// Every constructor parameter is typed String, so the target class needs a public
		// constructor with exactly titles.length String parameters.
		Class[] classes = new Class[titles.length];
		for (int i = 0; i < classes.length; i++) {
			classes[i] = String.class;
		}
		rdb = mSqlhelper.getReadableDatabase();
		Cursor cursor = rdb.query(table, titles, where, args, null, null, null);
		while(cursor.moveToNext()){
			for (int i = 0; i < titles.length; i++) {
				// Values are read as strings whatever the column type. constructargs is reused for
				// each row, which works because newInstance takes the values at each call.
				constructargs[i] = cursor.getString(cursor.getColumnIndex(titles[i]));
			}
			try {
				Constructor<T> constructor = cls.getConstructor(classes);
				// Runs inside the try block, so a row whose first column is NULL fails at toString
				// and is skipped with a printed trace. A missing constructor skips every row and
				// yields an empty map.
				hashmap.put(constructargs[0].toString(), constructor.newInstance(constructargs));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		rdb.close();
		mSqlhelper.close();
		return hashmap;
	}
	
	/**
	 * Works like query but keeps every row in cursor order, duplicates included.
	 */
	public static <T> ArrayList<T> queryList(String table,String[] titles,String where,String[] args,Class<T> cls){
		ArrayList<T> dataList=new ArrayList<T>();
		Object[] constructargs = new Object[titles.length];
		Class[] classes = new Class[titles.length];
		for (int i = 0; i < classes.length; i++) {
			classes[i] = String.class;
		}
		rdb = mSqlhelper.getReadableDatabase();
		Cursor cursor = rdb.query(table, titles, where, args, null, null, null);
		while(cursor.moveToNext()){
			for (int i = 0; i < titles.length; i++) {
				constructargs[i] = cursor.getString(cursor.getColumnIndex(titles[i]));
			}
			try {
				Constructor<T> constructor = cls.getConstructor(classes);
				dataList.add(constructor.newInstance(constructargs));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		rdb.close();
		mSqlhelper.close();
		return dataList;
	}	
	
	/**
	 * SQLException is printed and swallowed. The local wdb hides the static field.
	 */
	public static void execSQL(String sqlString) {
		SQLiteDatabase wdb=mSqlhelper.getWritableDatabase();
		try {
			wdb.execSQL(sqlString);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally{
			wdb.close();
			mSqlhelper.close();
		}
	}
	
	/**
	 * For each object, calls "get" plus the capitalized name of each declared field and stores the
	 * result under that field's name. A field "title" uses getTitle, while a one-letter field "a"
	 * uses "geta". Fields with no such getter, or with a value that is not a String, throw inside
	 * the try and are left out of that row.
	 */
	public static <T> void addList(ArrayList<T> dataList,String table,Class<T> cls) {
		Field[] fields = cls.getDeclaredFields();
		ContentValues cv = new ContentValues();
		int count = dataList.size();

		wdb=mSqlhelper.getWritableDatabase();
		for (int i = 0; i < count; i++) {
			T obj = dataList.get(i);
			for (int j = 0; j < fields.length; j++) {
				String field = fields[j].getName();
				String methodName = "get"+toFirstLetterUpperCase(field);
				try {
					Object value = cls.getMethod(methodName).invoke(obj);
					cv.put(field, (String)value);
					LogUtil.wLog().i(field+" ; "+value);
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
			long id = wdb.insert(table, null, cv);
			if (id == -1)
				LogUtil.wLog().e("Insert Error");
			// Clearing the values stops one object's values from carrying into the next insert.
			cv.clear();
		}
		wdb.close();
		mSqlhelper.close();
	}
	
	/**
	 * Capitalizes only strings of two or more characters: "ab" becomes "Ab", while "x", "" and
	 * null are returned unchanged.
	 */
	public static String toFirstLetterUpperCase(String str){
		String target = "";
		if(str!=null && str.length()>=2){
			target = str.substring(0,1).toUpperCase();
			target += str.substring(1,str.length());
		}else{
			return str;
		}
		return target;
	}
}
