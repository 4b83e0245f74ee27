/*
 * Bridges a WebView page and Java: script may set a question id and an answer, read an open type
 * and a user id that Java sets, and show a toast through Util.showToast using the stored context.
 * qid and daan can be read back only from Java.
 */
package com.ixbera.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.ixbera.util.Util;

import java.io.Serializable;

public class WebKit implements Serializable
{
	public Context mContext;
	public String qid;
	public String daan;
	public String opentype;
	public String uid;

	public String getQid()
	{
		return qid;
	}

	public String getDaan()
	{
		return daan;
	}

	public void setOpentype(String opentype)
	{
		this.opentype = opentype;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	@JavascriptInterface
	public void setQid(String qid)
	{
		this.qid = qid;
	}

	@JavascriptInterface
	public void setDaan(String daan)
	{
		this.daan = daan;
	}

	public WebKit()
	{

	}

	public WebKit(Context context)
	{
		this.mContext = context;
	}

	/**
	 * The toast uses mContext, which only the WebKit(Context) constructor sets; after the
	 * no-argument constructor it stays null.
	 */
	@JavascriptInterface
	public void showtoast(String str)
	{
		Util.showToast(mContext, str);
	}

	@JavascriptInterface
	public String getOpentype()
	{
		return opentype;
	}

	@JavascriptInterface
	public String getUid()
	{
		return uid;
	}
}
