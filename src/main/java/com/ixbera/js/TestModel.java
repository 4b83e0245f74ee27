/*
 * Carries one test question between Java and a WebView page: id, type, state, title, four options,
 * answers and explanations, links to a previous and a next question, and six counter and score
 * strings. Getters and setters marked @JavascriptInterface let page script read and replace these
 * values; zhangjie_int, mContext, ori_answer, rightstate, jiexi and zhangjie have no accessors and
 * are set only by constructors or directly. Constructors fill different subsets, so any field a
 * constructor skips keeps its default: type, daan, udaan, daans and ori_answer start as empty
 * strings, the rest as null, zero or false.
 */
package com.ixbera.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.io.Serializable;

public class TestModel implements Serializable
{
	// type; //题型: 1为单选; 2为多选;3为计算; 4为填空; 5为简单 6病例分析,20影像分析,21心电图分析 ， 是个整数值
	public String type = "";
	/**
	 * Integer chapter, set only by the TestModel(int) constructor; the string zhangjie is a
	 * separate field set by the thirteen-argument constructor.
	 */
	public int zhangjie_int;
	public Context mContext;
	public String id;
	public String state;
	/**
	 * These six counter and score values are kept as strings; nothing in this class parses or
	 * checks them.
	 */
	public String size_dan;
	public String size_duo;
	public String fen_dan;
	public String fen_duo;
	public String count_dan;
	public String count_duo;
	public String title;
	public String a;
	public String b;
	public String c;
	public String d;
	/**
	 * next_id and prev_id are only stored and returned here; null means none was set.
	 */
	public String next_id;
	@JavascriptInterface
	public String getId()
	{
		return id;
	}

	@JavascriptInterface
	public void setId(String id)
	{
		this.id = id;
	}

	@JavascriptInterface
	public String getType()
	{
		return type;
	}

	@JavascriptInterface
	public void setType(String type)
	{
		this.type = type;
	}

	@JavascriptInterface
	public String getState()
	{
		return state;
	}

	@JavascriptInterface
	public void setState(String state)
	{
		this.state = state;
	}

	@JavascriptInterface
	public String getSize_dan()
	{
		return size_dan;
	}

	@JavascriptInterface
	public void setSize_dan(String size_dan)
	{
		this.size_dan = size_dan;
	}

	@JavascriptInterface
	public String getSize_duo()
	{
		return size_duo;
	}

	@JavascriptInterface
	public void setSize_duo(String size_duo)
	{
		this.size_duo = size_duo;
	}

	@JavascriptInterface
	public String getFen_dan()
	{
		return fen_dan;
	}

	@JavascriptInterface
	public void setFen_dan(String fen_dan)
	{
		this.fen_dan = fen_dan;
	}

	@JavascriptInterface
	public String getFen_duo()
	{
		return fen_duo;
	}

	@JavascriptInterface
	public void setFen_duo(String fen_duo)
	{
		this.fen_duo = fen_duo;
	}

	@JavascriptInterface
	public String getCount_dan()
	{
		return count_dan;
	}

	@JavascriptInterface
	public void setCount_dan(String count_dan)
	{
		this.count_dan = count_dan;
	}

	@JavascriptInterface
	public String getCount_duo()
	{
		return count_duo;
	}

	@JavascriptInterface
	public void setCount_duo(String count_duo)
	{
		this.count_duo = count_duo;
	}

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

	/**
	 * shu is the only int exposed to page script; it defaults to zero.
	 */
	@JavascriptInterface
	public int getShu()
	{
		return shu;
	}

	@JavascriptInterface
	public void setShu(int shu)
	{
		this.shu = shu;
	}

	@JavascriptInterface
	public String getPrev_id()
	{
		return prev_id;
	}

	@JavascriptInterface
	public void setPrev_id(String prev_id)
	{
		this.prev_id = prev_id;
	}

	@JavascriptInterface
	public String getNext_id()
	{
		return next_id;
	}

	@JavascriptInterface
	public void setNext_id(String next_id)
	{
		this.next_id = next_id;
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
	public String getUdaan()
	{
		return udaan;
	}

	@JavascriptInterface
	public void setUdaan(String udaan)
	{
		this.udaan = udaan;
	}

	@JavascriptInterface
	public String getContent()
	{
		return content;
	}

	@JavascriptInterface
	public void setContent(String content)
	{
		this.content = content;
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

	public String prev_id;
	public int shu;
	public String daan = "";// 多选题：abcd的组合，可能有多个空格分格；单选；abcd或正确文字填空。可能几个空格，判断；错正确;主观题:你的答案优化;
	public String udaan = "";// 多选题抽取答案的abcd组合，或单选题，或者填空题 "";//个人写的答案
	public String daans = "";// 多选题答案的abcd组合
	public String content;//试题解析
	public String ori_answer = "";//错误解析
	/**
	 * No method here sets or reads rightstate; it stays false unless a caller assigns the field.
	 */
	public boolean rightstate = false;

	public String jiexi;// 解析
	public String zhangjie;// 章节
	
	public TestModel(String id, String a, String b, String c, String d,
			String content, String title, String daan, String udaan)
	{
	}

	/**
	 * Copies all twelve arguments; passing null for type, daan, udaan or ori_answer replaces their
	 * empty-string defaults with null.
	 */
	public TestModel(String id, String title, String a, String b, String c,
			String d, String state, String type, String daan, String udaan,
			String content, String ori_answer)
	{
		this.id = id;
		this.title = title;
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.state = state;
		this.type = type;
		this.daan = daan;
		this.udaan = udaan;
		this.content = content;
		this.ori_answer = ori_answer;
	}

	/**
	 * Same as the twelve-argument form plus zhangjie, the only constructor that sets the string
	 * chapter.
	 */
	public TestModel(String id, String title, String a, String b, String c,
			String d, String state, String type, String daan, String udaan,
			String content, String ori_answer, String zhangjie)
	{
		this.id = id;
		this.title = title;
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.state = state;
		this.type = type;
		this.daan = daan;
		this.udaan = udaan;
		this.content = content;
		this.ori_answer = ori_answer;
		this.zhangjie = zhangjie;
	}

	/**
	 * Sets only mContext; no method in this class uses it.
	 */
	public TestModel(Context context)
	{
		this.mContext = context;
	}

	/**
	 * Sets only zhangjie_int; every other field keeps its default.
	 */
	public TestModel(int zhangjie)
	{
		this.zhangjie_int = zhangjie;
	}

	public TestModel()
	{
	}
}
