/*
 * Shows a KaoDianJingJiangModel in a WebView with zoom and JavaScript enabled. The choice of page
 * is driven by the "title" entry of the "param" map extra. Five exact titles each load their own
 * bundled HTML file. Any other title binds the model to JavaScript as "params" and loads the
 * generic article.html.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixmevan.ixbera.R;
import com.ixbera.model.KaoDianJingJiangModel;

import java.util.HashMap;

public class DetailActivity2 extends BaseActivity {
	String title;
	KaoDianJingJiangModel testModel;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webactivity_layout);
		init();
		HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("param");
		title = (String) hashMap.get("title");
		testModel = (KaoDianJingJiangModel) hashMap.get("model");
		setTitle(title);
		initView();
	}

	@Override
	public void initView() {
		super.initView();

		webView = aq.id(R.id.webview).getWebView();
		/* 设置支持缩放 */
		webView.getSettings().setBuiltInZoomControls(true);
		/* 设置支持Javascript */
		webView.getSettings().setJavaScriptEnabled(true);
		// Titles must match exactly, and title must not be null, since equals is called on it.
		if (title.equals("第二节 事物的普遍联系与发展")) {
			webView.loadUrl("file:///android_asset/mayuan2_3.html");
		}else if(title.equals("第一节 物质世界和实践")){
			webView.loadUrl("file:///android_asset/mayuan2_2.html");
		}else if(title.equals("第一节 社会基本矛盾及其运动规律")){
			webView.loadUrl("file:///android_asset/mayuan4_2.html");
		}else if(title.equals("第二节 资本主义经济制度的本质")){
			webView.loadUrl("file:///android_asset/mayuan5_3.html");
		}else if(title.equals("2016年思想政治理论考试大纲")){
			webView.loadUrl("file:///android_asset/dagangjiexi1_1.html");
		}else {
			// The model is only exposed to JavaScript for the generic template; the dedicated
			// pages get nothing bound.
			webView.addJavascriptInterface(testModel, "params");
			webView.loadUrl("file:///android_asset/article.html");
		}
	}

}
