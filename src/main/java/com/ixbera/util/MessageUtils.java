/*
 * Process-wide statics for the current user's data and id, plus a page size.
 */
package com.ixbera.util;

import com.ixbera.model.UserDataModel;

public class MessageUtils {

	public static UserDataModel userData = null;
	public static String userId;
	
	/** 每页的显示条数 */
	public static final int PAGESIZE = 5;
	
}
