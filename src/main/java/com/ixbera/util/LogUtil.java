/*
 * Hands out one shared logger that writes error and info messages under the fixed tag "ixbera".
 */
package com.ixbera.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "ixbera";
	private static LogUtil sInstance = new LogUtil();

	public static LogUtil wLog() {
		return sInstance;
	}

	public void e(String msg) {
		Log.e(TAG, msg);
	}

	public void i(String msg) {
		Log.i(TAG, msg);
	}
}
