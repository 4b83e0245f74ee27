/*
 * Holds one exercise for a WebView page: question title, four option texts, answer strings and an
 * explanation, plus id, uid, type and an integer shu. Only the title, option and answer accessors
 * carry @JavascriptInterface, so page script can read and write just those; content, id, uid, shu,
 * type and the context are reachable only from Java, through plain accessors or the public fields.
 */
package com.ixbera.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.io.Serializable;

public class Daan implements Serializable
{
	/**
	 * Set only by the Daan(Context) constructor or setmContext; nothing in this class reads it.
	 */
	public Context mContext;// 上下文

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public Context getmContext()
	{
		return mContext;
	}

	public void setmContext(Context mContext)
	{
		this.mContext = mContext;
	}

	public String content;// 文字解析
	public String id;
	public String uid;
	public int shu;
	public String type;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public int getShu()
	{
		return shu;
	}

	public void setShu(int shu)
	{
		this.shu = shu;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Leaves every String field null and shu at zero.
	 */
	public Daan()
	{

	}

	public Daan(Context context)
	{
		mContext = context;
	}

	/**
	 * Exposed to page script together with the option and answer accessors below.
	 */
	@JavascriptInterface
	public String getTitle()
	{
		return title;
	}

	@JavascriptInterface
	public void setTitle(String title)
	{
		this.title = title;
	}

	public String title;// 习题内容
	public String a;// 答案
	public String b;
	public String c;
	public String d;
	public String daan;// 请选择正确答案并提交。或某正确答案
	/**
	 * Stored and returned only through setDaans and getDaans; nothing here ties it to daan.
	 */
	public String daans;

	@JavascriptInterface
	public String getA()
	{
		return a;
	}

	@JavascriptInterface
	public void setA(String a)
	{
		this.a = a;
	}

	@JavascriptInterface
	public String getB()
	{
		return b;
	}

	@JavascriptInterface
	public void setB(String b)
	{
		this.b = b;
	}

	@JavascriptInterface
	public String getC()
	{
		return c;
	}

	@JavascriptInterface
	public void setC(String c)
	{
		this.c = c;
	}

	@JavascriptInterface
	public String getD()
	{
		return d;
	}

	@JavascriptInterface
	public void setD(String d)
	{
		this.d = d;
	}

	@JavascriptInterface
	public String getDaan()
	{
		return daan;
	}

	@JavascriptInterface
	public void setDaan(String daan)
	{
		this.daan = daan;
	}

	@JavascriptInterface
	public String getDaans()
	{
		return daans;
	}

	@JavascriptInterface
	public void setDaans(String daans)
	{
		this.daans = daans;
	}

}
