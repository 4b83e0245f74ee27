/*
 * Shows the answer detail of one question in a WebView. The question comes from the shared
 * Contants.currentTestModel, which refreshData binds to page script as "params" before loading one
 * of two bundled HTML pages and calling that page's loadData2 function. A WebKit object is bound
 * as "android" with opentype "3" and the current user id. onCreate must run init before initView,
 * and initView before initListener, because both use aq and initListener needs the webView that
 * initView looks up.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixmevan.ixbera.R;
import com.ixbera.js.TestModel;
import com.ixbera.js.WebKit;
import com.ixbera.util.Contants;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * 查看答案
 * 
 */
public class AnswerDetailActivity extends BaseActivity {
	WebView webView;// 测试结果的webview
	WebKit webKit;
	TextView tx_pagenow;
	HashMap<String, Object> hashMap;

	String id;
	String prevId = null;
	String nextId = "0";
	private List<TestModel> testList;
	int currentPage = 0;// 当前到多少题了

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shuipingtest_layout);
		init();
		setTitle("答案详情");
		initView();
		initListener();
	}

	private void initListener() {
		webKit = new WebKit(sInstance);
		webKit.opentype = "3";
		webKit.uid = MessageUtils.userId;
		webView.addJavascriptInterface(webKit, "android");
		aq.id(R.id.shuipingtest_prev).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Util.isEmpty(prevId)) {
					Util.showToast(sInstance, "没有题目了");
				} else {
					currentPage--;
					refreshData();
				}
			}
		});
		aq.id(R.id.shuipingtest_next).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Util.isEmpty(nextId)) {
					Util.showToast(sInstance, "没有题目了");
				} else {
					refreshData();
				}
			}
		});
	}

	@Override
	public void initView() {
		super.initView();
		aq.id(R.id.downbar).getView().setVisibility(View.GONE);
		tx_pagenow = aq.id(R.id.pagenow).getTextView();
		webView = aq.id(R.id.webview).getWebView();
		// The counter is built as HTML so the current number shows in bold blue over the total,
		// and it starts at 1/50.
		String newMessageInfo = "<font color='#1CB5EE'><b>" + 1 + "</b></font>/" + 50;
		tx_pagenow.setText(Html.fromHtml(newMessageInfo));
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cmsg) {
				if (cmsg.message().contains("Uncaught ReferenceError")) {

				}
				return super.onConsoleMessage(cmsg);

			}
		});
		// JavaScript must be on before refreshData loads the first page, or neither the page
		// functions nor the bound objects would run.
		webView.getSettings().setJavaScriptEnabled(true);
		refreshData();
	}

	/**
	 * 设置数据
	 */
	public void refreshData() {
		// The object is bound before loadUrl because an added interface only shows up in pages
		// loaded after the call, so binding on each refresh exposes whatever model is current at
		// that moment.
		webView.addJavascriptInterface(Contants.currentTestModel, "params");
		// A table name containing shuiping or zhongqi picks QuestionResult.html, and any other
		// name picks the KDJL page.
		if (Contants.currentTable.contains("shuiping") || Contants.currentTable.contains("zhongqi")) {
			webView.loadUrl("file:///android_asset/QuestionResult.html");
		} else {
			webView.loadUrl("file:///android_asset/QuestionResultKDJL.html");
		}
		// Runs the page's own loadData2 function through a javascript: URL once the page load is
		// requested.
		webView.loadUrl("javascript:loadData2()");
	}
}
