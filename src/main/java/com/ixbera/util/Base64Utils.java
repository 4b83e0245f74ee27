/*
 * Encodes a bitmap as JPEG at quality 100 and returns those bytes as Base64, with the line breaks
 * that Base64.DEFAULT inserts.
 */
package com.ixbera.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64Utils {

	public static String imgToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
