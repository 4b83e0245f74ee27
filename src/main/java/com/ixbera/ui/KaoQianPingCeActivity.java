/*
 * Shows a bundled HTML page in a WebView, titled from the launching intent and given script access
 * to the model that came with it.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixmevan.ixbera.R;
import com.ixbera.model.KaoDianJingJiangModel;

import java.util.HashMap;

public class KaoQianPingCeActivity extends BaseActivity {

	WebView webView;
	String title;
	KaoDianJingJiangModel testModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webactivity_layout);
		init();

		// The intent must carry a serializable HashMap under "param" holding "title" and "model".
		// If it is absent, hashMap is null and the next line throws.
		HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent()
				.getSerializableExtra("param");
		// 标题
		title = (String) hashMap.get("title");
		testModel = (KaoDianJingJiangModel) hashMap.get("model");
		
		setTitle(title);

		// initView registers testModel with the page, so it must run after testModel is read.
		initView();
	}

	@Override
	public void initView() {
		super.initView();

		webView = aq.id(R.id.webview).getWebView();
		// 设置可以支持缩放
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page's script sees the model as the global "params". It is registered before loadUrl
		// so that the page has it when it loads.
		webView.addJavascriptInterface(testModel, "params");
		
		webView.loadUrl("file:///android_asset/article.html");
	}

}
