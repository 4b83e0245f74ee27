/*
 * Pages through the saved questions of one category in a WebView, one question at a time. initData
 * reads every row of the table named by Contants.currentTable, converts each into a TestModel and
 * stores them in the shared Contants.cuoti_Models list, replacing its previous contents. initView
 * then exposes a model to the page's JavaScript under the name "params", loads the local question
 * page and calls its loadData(). The previous and next buttons repeat that sequence for the model
 * at currentPage and update the page label.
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
import com.ixbera.ui.model.ShuiPing_Model;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

/*
 * 我的收藏里面水平测试 考点精炼 中期测评 
 */
public class ShouCangBenDetailActivity extends BaseActivity {
	TestModel currentTestModel;
	HashMap<String, Object> hashMap;
	String title;
	WebView webView;
	ShuiPing_Model shuiPing_Models[];
	/**
	 * Zero-based index into Contants.cuoti_Models; the label shows it plus one.
	 */
	int currentPage = 0;
	TextView tx_pagenow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shuipingtest_layout);
		init();
		hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra(
				"param");
		title = (String) hashMap.get("title");
		setTitle(title);
		// initData must run before initView, which reads the first model of Contants.cuoti_Models
		// and would fail on an empty list.
		initData();
		initView();
		// With 5 questions, the label on the first page reads 1/5, with the first number
		// highlighted.
		String html = "<font color='#1CB5EE'><b>" + (currentPage + 1)
				+ "</b></font>/" + Contants.cuoti_Models.size();
		tx_pagenow.setText(Html.fromHtml(html));
	}

	private void initData() {

		Contants.cuoti_Models.clear();
		LinkedHashMap<String, ShuiPing_Model> linkedHashMap = DBUtil
				.query(Contants.currentTable,
						new String[] { "id", "type", "que_num", "value",
								"content", "A", "B", "C", "D", "answer",
								"jiexi" }, null, null, ShuiPing_Model.class);

		shuiPing_Models = linkedHashMap.values().toArray(
				new ShuiPing_Model[linkedHashMap.size()]);

		for (int i = 0; i < shuiPing_Models.length; i++) {
			ShuiPing_Model shuiPing_Model = shuiPing_Models[i];
			TestModel testModel = new TestModel();
			testModel.id = shuiPing_Model.id;
			testModel.a = shuiPing_Model.A;
			testModel.b = shuiPing_Model.B;
			testModel.c = shuiPing_Model.C;
			testModel.d = shuiPing_Model.D;
			// The row id must be numeric text, since parseInt throws NumberFormatException
			// otherwise.
			testModel.shu = Integer.parseInt(shuiPing_Model.id);
			testModel.content = shuiPing_Model.jiexi;// 设置答案提示
			testModel.title = shuiPing_Model.content;
			testModel.size_dan = 20 + "";
			testModel.size_duo = 20 + "";
			testModel.count_dan = 40 + "";
			testModel.count_duo = 60 + "";
			testModel.fen_dan = 2 + "";
			testModel.fen_duo = 3 + "";

			// Normalises the stored answer: for example " A，C " becomes "a,c", with the full-width
			// comma turned into an ASCII one.
			String validateAnswer = shuiPing_Model.answer.toLowerCase().trim()
					.replaceAll("，", ",");
			testModel.ori_answer = validateAnswer;
			testModel.daan = validateAnswer;

			// Stored types 0, 1 and 2 become page types 1, 2 and 3, and type 2 also sets state to
			// 3. Any other value leaves type and state as TestModel initialises them.
			if (shuiPing_Model.type.equals("0")) {
				testModel.type = "1";
			} else if (shuiPing_Model.type.equals("1")) {
				testModel.type = "2";
			} else if (shuiPing_Model.type.equals("2")) {
				testModel.type = "3";
				testModel.state = "3";
			}
			Contants.cuoti_Models.add(testModel);
		}
	}

	@Override
	public void initView() {
		super.initView();

		webView = aq.id(R.id.webview).getWebView();

		tx_pagenow = aq.id(R.id.pagenow).getTextView();

		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				String message = consoleMessage.message();
				if (message.contains("Uncaught ReferenceError")) {

				}
				return super.onConsoleMessage(consoleMessage);

			}
		});

		webView.getSettings().setJavaScriptEnabled(true);
		// The page reads the question through the "params" object, so the interface is bound
		// before the page is loaded and before loadData() is called.
		webView.addJavascriptInterface(Contants.cuoti_Models.get(0), "params");
		webView.loadUrl("file:///android_asset/QuestionBook2.html");
		webView.loadUrl("javascript:loadData()");

		aq.id(R.id.shuipingtest_prev).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the first question: with currentPage at 0, the button does nothing.
				if (currentPage == 0) {
					return;
				}
				currentPage--;
				String html = "<font color='#1CB5EE'><b>" + (currentPage + 1)
						+ "</b></font>/" + Contants.cuoti_Models.size();

				tx_pagenow.setText(Html.fromHtml(html));
				currentTestModel = Contants.cuoti_Models.get(currentPage);
				// Rebinding "params" to the new model and reloading the page is how the WebView
				// switches to another question.
				ShouCangBenDetailActivity.this.webView.addJavascriptInterface(
						currentTestModel, "params");
				ShouCangBenDetailActivity.this.webView
						.loadUrl("file:///android_asset/QuestionBook2.html");
				ShouCangBenDetailActivity.this.webView
						.loadUrl("javascript:loadData()");

			}
		});
		aq.id(R.id.shuipingtest_next).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the last question, for example currentPage 4 when there are 5 models.
				if (currentPage == Contants.cuoti_Models.size() - 1) {
					return;
				}
				currentPage++;

				String html = "<font color='#1CB5EE'><b>" + (currentPage + 1)
						+ "</b></font>/" + Contants.cuoti_Models.size();
				tx_pagenow.setText(Html.fromHtml(html));
				currentTestModel = Contants.cuoti_Models.get(currentPage);
				ShouCangBenDetailActivity.this.webView.addJavascriptInterface(
						currentTestModel, "params");
				ShouCangBenDetailActivity.this.webView
						.loadUrl("file:///android_asset/QuestionBook2.html");
				ShouCangBenDetailActivity.this.webView
						.loadUrl("javascript:loadData()");

			}
		});

	}
}
