/*
 * Shows quiz questions one at a time in a WebView, graded from JavaScript. A background task reads
 * every row of the table named by Contants.currentTable and turns each into a TestModel in the
 * shared Contants.testlist_shuiping list. The current model is exposed to the page as "params"
 * before the asset page is reloaded and loadData() is called. A WebKit object exposed as "android"
 * receives commitDaan, grades on the main thread, writes the result back, records wrong answers in
 * the mistake table and advances only on a correct answer. The page index is kept in preferences
 * under "userinfo".
 */
package com.ixbera.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.js.TestModel;
import com.ixbera.js.WebKit;
import com.ixbera.ui.model.ShuiPing_Model;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.HashMap;

public class KaoDianJingLian3Activity extends BaseActivity {
	/**
	 * Filled in the background task in the same order as testlist_shuiping, so one currentPage
	 * index selects the same question in both.
	 */
	ShuiPing_Model[] shuiPing_Models;
	HashMap<String, Object> hashMap;
	String t_id;
	String title;
	private int total_count = 0;
	int currentPage = 0;
	TestModel testModel;
	TextView tx_pagenow;
	WebView webView;
	WebKit webKit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the saved page index for this table, so reopening resumes where nextPage last
		// saved it.
		currentPage = Util.getInt(sInstance, "userinfo", Contants.currentTable);
		setContentView(R.layout.shuipingtest_layout);
		aq = new AQuery(this);

		hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra(
				"param");
		title = (String) hashMap.get("title");
		setTitle(title);
		t_id = (String) hashMap.get("t_id");
		initView();
		initListener();
		new AsyncTask<Void, Void, Object>() {

			@Override
			protected Object doInBackground(Void... params) {
				// The list is shared and static, so it is cleared before refilling; otherwise
				// questions from an earlier table or run would stay in it.
				if (Contants.testlist_shuiping != null)
					Contants.testlist_shuiping.clear();
				HashMap<String, ShuiPing_Model> dataList = DBUtil
						.query(
								Contants.currentTable,
								new String[] { "id", "type", "que_num",
										"value", "content", "A", "B", "C", "D",
										"answer", "jiexi", "rightstate" },
								null, null, ShuiPing_Model.class);
				// HashMap iteration order decides question order; the loop below keeps that order
				// so the array and list stay index-aligned.
				shuiPing_Models = dataList.values().toArray(
						new ShuiPing_Model[dataList.size()]);
				for (int i = 0; i < shuiPing_Models.length; i++) {
					ShuiPing_Model shuiping_model = shuiPing_Models[i];
					TestModel testModel = new TestModel();
					testModel.id = shuiping_model.id;
					testModel.a = shuiping_model.A;
					testModel.b = shuiping_model.B;
					testModel.c = shuiping_model.C;
					testModel.d = shuiping_model.D;
					// Throws NumberFormatException if an id is not numeric, which fails the whole
					// load.
					testModel.shu = Integer.parseInt(shuiping_model.id);
					// A null state counts as not answered correctly; any value other than the two
					// known ones leaves the field at its default.
					if (shuiping_model.rightstate == null) {
						testModel.rightstate = false;
					} else if (shuiping_model.rightstate.equals("对")) {
						testModel.rightstate = true;
					} else if (shuiping_model.rightstate.equals("错")) {
						testModel.rightstate = false;
					}
					testModel.content = shuiping_model.jiexi;
					testModel.title = shuiping_model.content;
					// Every question gets the same fixed size, count and score values.
					testModel.size_dan = "20";
					testModel.size_duo = "20";
					testModel.count_dan = "40";
					testModel.count_duo = "60";
					testModel.fen_dan = "2";
					testModel.fen_duo = "3";

					// Normalises the key, e.g. " A，C" becomes "a,c" (the full-width comma is
					// replaced), so it matches lower-case answers split on ",".
					String myanswer = shuiping_model.answer.toLowerCase();
					myanswer = myanswer.trim().replaceAll("，", ",");
					testModel.ori_answer = myanswer;
					testModel.daan = myanswer;

					// Source type "0" maps to "1" and "1" to "2"; any other type leaves the field
					// unset.
					if (shuiping_model.type.equals("0")) {
						testModel.type = "1";
					} else if (shuiping_model.type.equals("1")) {
						testModel.type = "2";
					}

					// A one-character key such as "b" marks single choice ("1"); anything longer
					// such as "a,c" marks multiple choice ("2"), which commitDaan grades
					// differently.
					if (1 == myanswer.length()) {
						testModel.state = "1";
					} else {
						testModel.state = "2";
					}

					Contants.testlist_shuiping.add(testModel);
				}
				return dataList;
			}

			// Runs on the main thread once the list is built. A saved index at or past the list
			// size makes get throw.
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				String newMessageInfo = "<font color='#1CB5EE'><b>"
						+ (currentPage + 1) + "</b></font>/"
						+ Contants.testlist_shuiping.size();
				tx_pagenow.setText(Html.fromHtml(newMessageInfo));
				testModel = Contants.testlist_shuiping.get(currentPage);
				// The interface is bound before loadUrl because a newly added object is only
				// visible to the page after it loads again.
				webView.addJavascriptInterface(testModel, "params");
				webView.loadUrl("file:///android_asset/kdjl.html");
				webView.loadUrl("javascript:loadData()");
			}
		}.execute();
	}

	/**
	 * Sets up the favourites button and the JavaScript bridge. It must run before the first page
	 * load so "android" exists when the page runs.
	 */
	private void initListener() {
		aq.id(R.id.store).visibility(View.VISIBLE)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Guards taps made before the background load has filled the array.
						if (shuiPing_Models == null) {
							return;
						}
						ShuiPing_Model shuiPingModel = shuiPing_Models[currentPage];
						String tableName = QuestionDBHelper.table_shoucang_kaodianjinglian;
						// Favourites are de-duplicated by question text, not by id.
						String[] whereArgs = { shuiPing_Models[currentPage].content };
						if (!DBUtil.isExist(tableName, null, "content=?",
								whereArgs)) {
							String[] columns = new String[] { "type",
									"que_num", "value", "content", "A", "B",
									"C", "D", "answer", "jiexi" };
							String[] values = new String[] { shuiPingModel.type,
									shuiPingModel.que_num, shuiPingModel.value,
									shuiPingModel.content, shuiPingModel.A,
									shuiPingModel.B, shuiPingModel.C,
									shuiPingModel.D, shuiPingModel.answer,
									shuiPingModel.jiexi };
							DBUtil.add(tableName, columns, values);
							handler.post(new Runnable() {

								@Override
								public void run() {
									Util.showToast(sInstance, "加入收藏本成功");
								}
							});

						} else {
							handler.post(new Runnable() {

								@Override
								public void run() {
									Util.showToast(sInstance, "您已收藏");
								}
							});
						}

					}
				});
		// Anonymous WebKit subclass whose commitDaan is callable from the page as
		// android.commitDaan().
		webKit = new WebKit(sInstance) {
			@JavascriptInterface
			public void commitDaan() {
				// JavaScript calls arrive off the main thread, so grading, database writes, toasts
				// and navigation are posted to the main looper.
				handler.post(new Runnable() {

					@Override
					public void run() {
						// Single choice passes if the key contains the answer, e.g. key "b" with
						// udaan "b".
						if ("1".equals(testModel.state)) {
							if (testModel.ori_answer.toLowerCase().contains(
									testModel.udaan)) {
								testModel.rightstate = true;
							} else {
								testModel.rightstate = false;
							}
						} else {
							// A one-character multiple-choice answer is rejected with a toast and
							// nothing is saved.
							if (testModel.udaan.length() == 1) {
								Util.showToast(sInstance, "答案不能少于两个");
								return;
							}

							// Equal length and every comma part inside the key passes: key "a,c"
							// with "a,c" is correct, with "a,d" wrong because "d" is missing, and
							// "a,b,c" wrong by length.
							if (testModel.udaan.length() == testModel.ori_answer
									.length()) {
								String[] answers = testModel.udaan.split(",");

								// 默认正确
								testModel.rightstate = true;
								for (int i = 0; i < answers.length; i++) {
									if (!testModel.ori_answer
											.contains(answers[i])) {
										testModel.rightstate = false;
										break;
									}
								}
							} else {
								testModel.rightstate = false;
							}
						}

						// Stores the result in the source row so the next load restores it.
						DBUtil.update(
								Contants.currentTable,
								"id=?",
								new String[] { testModel.id },
								new String[] { "rightstate", "shu", "udaan" },
								new String[] {
										testModel.rightstate ? "对" : "错",
										testModel.id, testModel.udaan });

						if (!testModel.rightstate) {// 加入错题本
							// 题目已在错题本中则先删除
							if (DBUtil.isExist(Contants.currentCuoTiTable,
									null, "title=?",
									new String[] { testModel.title })) {
								// An existing entry with the same title is removed and the counter
								// lowered first, so a repeat mistake leaves the count unchanged
								// while a new one raises it by one.
								DBUtil.del(Contants.currentCuoTiTable,
										"title=?",
										new String[] { testModel.title });
								int currentCuoTiCount = Util.getInt(sInstance,
										"CuoTiBen",
										Contants.currentCuoTiTable);
								Util.saveInt(sInstance, "CuoTiBen",
										Contants.currentCuoTiTable,
										currentCuoTiCount - 1);
							}
							// 添加错题
							DBUtil.add(Contants.currentCuoTiTable,
									new String[] { "id", "title", "a", "b",
											"c", "d", "state", "type", "daan",
											"udaan", "content", "ori_answer",
											"zhangjie" }, new String[] {
											testModel.id, testModel.title,
											testModel.a, testModel.b,
											testModel.c, testModel.d,
											testModel.state, testModel.type,
											testModel.daan, testModel.udaan,
											testModel.content,
											testModel.ori_answer,
											Contants.currentZhangJie + "" });
							int currentCuoTiCount = Util.getInt(sInstance,
									"CuoTiBen", Contants.currentCuoTiTable);
							Util.saveInt(sInstance, "CuoTiBen",
									Contants.currentCuoTiTable,
									currentCuoTiCount + 1);
						}
						// Only a correct answer advances; a wrong one stays on the question.
						if (testModel.rightstate) {
							nextPage();
						}
					}
				});
			}
		};
		webView.addJavascriptInterface(webKit, "android");
	}

	/**
	 * On the last question it sets the jump flag and closes. Otherwise it advances, saves the
	 * index and re-renders the same way as the initial load.
	 */
	public void nextPage() {
		// An empty list makes size() - 1 equal -1, which currentPage never reaches, so the else
		// branch runs and get throws.
		if (currentPage == Contants.testlist_shuiping.size() - 1) {
			Contants.isToJump = true;
			finish();
		} else {
			currentPage++;
			Util.saveInt(sInstance, "userinfo", Contants.currentTable,
					currentPage);
			String newMessageInfo = "<font color='#1CB5EE'><b>"
					+ (currentPage + 1) + "</b></font>/"
					+ Contants.testlist_shuiping.size();
			tx_pagenow.setText(Html.fromHtml(newMessageInfo));
			testModel = Contants.testlist_shuiping.get(currentPage);
			webView.addJavascriptInterface(testModel, "params");
			webView.loadUrl("file:///android_asset/kdjl.html");
			webView.loadUrl("javascript:loadData()");
		}

	}

	/**
	 * handleMessage does nothing; the handler is used only through post to run work on the main
	 * thread it was created on.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	@Override
	public void initView() {
		super.initView();
		tx_pagenow = aq.id(R.id.pagenow).getTextView();
		webView = aq.id(R.id.webview).getWebView();
		// JavaScript must be on for the loadData() call and both bridge objects.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// Steps back one question and re-renders; on the first question the tap does nothing.
		aq.id(R.id.shuipingtest_prev).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (currentPage != 0) {
					currentPage--;
					String newMessageInfo = "<font color='#1CB5EE'><b>"
							+ (currentPage + 1) + "</b></font>/"
							+ Contants.testlist_shuiping.size();
					tx_pagenow.setText(Html.fromHtml(newMessageInfo));
					testModel = Contants.testlist_shuiping.get(currentPage);
					webView.addJavascriptInterface(testModel, "params");
					webView.loadUrl("file:///android_asset/kdjl.html");
					webView.loadUrl("javascript:loadData()");
				}
			}
		});
		// The next button skips grading and uses the same path as a correct answer, including
		// closing after the last question.
		aq.id(R.id.shuipingtest_next).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nextPage();
			}
		});
	}
}
