/*
 * Serializable record whose getters and setters carry @JavascriptInterface, so a WebView page
 * given an instance can read and change jieshu, name and content from script.
 */
package com.ixbera.model;

import android.webkit.JavascriptInterface;

import java.io.Serializable;

/**
 * 考点精讲
 * 
 */
public class KaoDianJingJiangModel implements Serializable {

	/**
	 * ID is set by neither constructor and has no annotated accessor, so script cannot reach it.
	 */
	public int ID;
	public String jieshu;
	public String name;
	public String content;

	public KaoDianJingJiangModel() {
		super();
	}

	public KaoDianJingJiangModel(String jieshu, String name, String content) {
		super();
		this.jieshu = jieshu;
		this.name = name;
		this.content = content;
	}

	@JavascriptInterface
	public String getJieshu() {
		return jieshu;
	}

	@JavascriptInterface
	public void setJieshu(String jieshu) {
		this.jieshu = jieshu;
	}

	@JavascriptInterface
	public String getName() {
		return name;
	}

	@JavascriptInterface
	public void setName(String name) {
		this.name = name;
	}

	@JavascriptInterface
	public String getContent() {
		return content;
	}

	@JavascriptInterface
	public void setContent(String content) {
		this.content = content;
	}

}
