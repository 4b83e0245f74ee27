/*
 * Pages through the questions held in Contants.cuoti_Models, one at a time, in a WebView. The
 * screen title comes from the "title" entry of the "param" map extra. Each page change binds the
 * current TestModel to JavaScript under the name "params", reloads QuestionBook.html and calls its
 * loadData(). The shared list must hold at least one model before this screen opens. currentPage
 * stays between 0 and size - 1.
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
import com.ixbera.util.Contants;

import java.util.HashMap;

public class CuoTiDetailActivity extends BaseActivity {
	HashMap<String, Object> hashMap;
	String title;
	WebView webView;
	TestModel currentTestModel;
	/**
	 * Zero-based index into Contants.cuoti_Models; the indicator shows it plus one.
	 */
	int currentPage = 0;
	TextView tx_pagenow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answerdetail_layout);
		init();
		// The caller must supply a map under "param" containing a "title" entry.
		hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("param");
		title = (String) hashMap.get("title");
		setTitle(title);
		initView();
		// Bold-colored current page over the total. On page 0 of 7 it reads "1/7", with the 1
		// highlighted.
		String str = "<font color='#1CB5EE'><b>" + (currentPage + 1) + "</b></font>/" + Contants.cuoti_Models.size();
		tx_pagenow.setText(Html.fromHtml(str));
	}

	@Override
	public void initView() {
		super.initView();
		webView = aq.id(R.id.webview).getWebView();
		tx_pagenow = aq.id(R.id.pagenow).getTextView();

		/* 隐藏缩放控制按钮 */
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {

				cm.message().contains("Uncaught ReferenceError");
				return super.onConsoleMessage(cm);
			}
		});
		/* 设置支持Javascript */
		webView.getSettings().setJavaScriptEnabled(true);
		// Binds the first model to match currentPage 0. The page then runs loadData(), which reads
		// it through "params".
		webView.addJavascriptInterface(Contants.cuoti_Models.get(0), "params");
		webView.loadUrl("file:///android_asset/QuestionBook.html");
		webView.loadUrl("javascript:loadData()");
		aq.id(R.id.shuipingtest_prev).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Previous button does nothing on the first page.
				if (currentPage == 0) {
				} else {
					currentPage--;
					String str = "<font color='#1CB5EE'><b>" + (currentPage + 1) + "</b></font>/"
							+ Contants.cuoti_Models.size();
					tx_pagenow.setText(Html.fromHtml(str));
					currentTestModel = Contants.cuoti_Models.get(currentPage);
					// An object added with addJavascriptInterface takes effect on the next page
					// load. That is why QuestionBook.html is reloaded right after the new model is
					// bound under the same name.
					webView.addJavascriptInterface(currentTestModel, "params");
					webView.loadUrl("file:///android_asset/QuestionBook.html");
					webView.loadUrl("javascript:loadData()");
				}
			}
		});

		aq.id(R.id.shuipingtest_next).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Next button does nothing on the last page; with 5 models it stops at index
				// 4.
				if (currentPage == Contants.cuoti_Models.size() - 1) {

				} else {
					currentPage++;
					String str = "<font color='#1CB5EE'><b>" + (currentPage + 1) + "</b></font>/"
							+ Contants.cuoti_Models.size();
					tx_pagenow.setText(Html.fromHtml(str));
					currentTestModel = Contants.cuoti_Models.get(currentPage);
					webView.addJavascriptInterface(currentTestModel, "params");
					webView.loadUrl("file:///android_asset/QuestionBook.html");
					webView.loadUrl("javascript:loadData()");
				}
			}
		});

	}

}
