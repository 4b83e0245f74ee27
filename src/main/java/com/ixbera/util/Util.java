/*
 * Holds stateless static helpers shared by the screens. They read a raw resource as text, get and
 * put values in private SharedPreferences files by name and key, and post toasts to the main
 * thread. They also start activities with an optional "param" HashMap extra, sort question models
 * and format server times. Every preference write uses commit, so it is done before the method
 * returns.
 */
package com.ixbera.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixbera.js.TestModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Util {

	public static String readTxt(Context context, int rawId) {
		try {
			InputStream in = context.getResources().openRawResource(rawId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int len;
			// The bytes are copied in 8 KB chunks until read returns -1 and only then decoded as
			// UTF-8 as a whole, so a multi-byte character split across two chunks still decodes
			// correctly. Any IOException gives null.
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static int getInt(Context context, String file, String key) {
		// A missing key reads as 0, so a stored 0 and an absent value look the same to callers.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void saveInt(Context context, String file, String key, int value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static String getString(Context context, String file, String key) {
		// A missing key reads as "", which Util.isEmpty treats as empty.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void updateString(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void saveBoolean(Context context, String file, String key, boolean value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static void showToast(final Context context, final String msg) {
		// Posting to the main looper lets callers on background threads, such as network
		// callbacks, show a toast.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void gotoActivity(Context context, Class<?> clazz) {
		gotoActivity(context, clazz, null);
	}

	public static void gotoActivity(Context context, Class<?> clazz, HashMap<String, Object> param) {
		Intent intent = new Intent(context, clazz);
		if (param != null) {
			// The receiver reads the map back with getSerializableExtra("param"), as
			// ConfirmOrderActivity does, so every value in it must be Serializable.
			intent.putExtra("param", param);
		}
		context.startActivity(intent);
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 错题按章节排序，同一章节保持原顺序 */
	public static void paixu(List<TestModel> list) {
		// Order within a chapter is kept because Collections.sort is a stable sort. zhangjie_int
		// is compared in ascending order.
		Collections.sort(list, new Comparator<TestModel>() {

			@Override
			public int compare(TestModel a, TestModel b) {
				return Integer.compare(a.zhangjie_int, b.zhangjie_int);
			}
		});
	}

	/** 服务器时间格式 /Date(毫秒)/ */
	public static String getTime(String createTime) {
		if (isEmpty(createTime)) {
			return "";
		}
		// Every non-digit is removed, so "/Date(1000)/" becomes 1000 ms. That instant is printed
		// in the device's default time zone.
		long millis = Long.parseLong(createTime.replaceAll("[^0-9]", ""));
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}
}
