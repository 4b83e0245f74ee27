/*
 * Runs a mid-term quiz screen. It picks a question table from the intent's exam type, restores the
 * saved page index, and loads the rows in the background into the shared list
 * Contants.testlist_shuiping as TestModel objects. Each question is shown in a WebView from
 * Question.html, and the page calls back through the "android" bridge into nextPage and
 * onNextComplete. myNextPage then grades the current answer, writes it and any wrong-book entry to
 * the database, and either shows the next question or, once currentPage equals the list size,
 * scores everything, stores a CheckModel as JSON and finishes. A saved index of 40 skips the
 * screen entirely: the list is rebuilt from Contants.currentTable, isToJump is set and the
 * activity finishes.
 */
package com.ixbera.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixmevan.ixbera.R;
import com.ixbera.js.TestModel;
import com.ixbera.js.WebKit;
import com.ixbera.model.CheckModel;
import com.ixbera.ui.model.ShuiPing_Model;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhongQiPingCeActivity extends BaseActivity {

	/**
	 * Timestamp of the last accepted nextPage tap. Being static, it is shared by every instance of
	 * this screen.
	 */
	public static long time = 0;

	WebKit webKit;
	public ProgressDialog progressDialog;

	/**
	 * Read from the "exam_type" key of the intent's "param" map; "1", "2" and "3" pick a table,
	 * and any other value or a missing map leaves Contants.currentTest as it was.
	 */
	private String examType;
	private ArrayList<CheckModel> checkList;
	private int total_count = 0;

	HashMap<String, Object> hashMap;
	private HashMap<String, Object> hashMap2;

	// 页数
	int currentPage = 0;

	// true标识全部答完了
	private boolean isAccomplish = false;

	TextView tx_pagenow;
	WebView webView;
	
	/**
	 * Filled by the background task in initData and null until then, which the collect button
	 * checks. Index j here matches index j of Contants.testlist_shuiping because both are built in
	 * the same loop after the list is cleared.
	 */
	ShuiPing_Model[] shuiPing_Models;
	TestModel testModel;
	
	/**
	 * Built during construction on the main thread, so posted runnables run there; only post is
	 * used, handleMessage does nothing.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shuipingtest_layout);

		hashMap2 = (HashMap<String, Object>) getIntent().getSerializableExtra(
				"param");
		if (hashMap2 != null) {
			examType = (String) hashMap2.get("exam_type");
		}

		if ("1".equals(examType)) {
			Contants.currentTest = QuestionDBHelper.table_zhongqipingce_1;
		} else if ("2".equals(examType)) {
			Contants.currentTest = QuestionDBHelper.table_zhongqipingce_2;
		} else if ("3".equals(examType)) {
			Contants.currentTest = QuestionDBHelper.table_zhongqipingce_3;
		}

		// 获得上次做到的页数
		currentPage = Util.getInt(sInstance, "userinfo",
				Contants.currentTest);

		progressDialog = new ProgressDialog(sInstance);

		// The saved index is keyed by the table name, so each exam resumes on its own page.
		if (currentPage == 40) {
			Contants.testlist_shuiping.clear();
			HashMap<String, ShuiPing_Model> dataList = DBUtil.query(
							Contants.currentTable, new String[] { "id", "type",
									"que_num", "value", "content", "A", "B",
									"C", "D", "answer", "jiexi","shu","rightstate","udaan" }, null, null,
							ShuiPing_Model.class);
		
			// This local array shadows the field, so the field stays null on this path.
			ShuiPing_Model[] shuiPing_Models = dataList.values().toArray(
					new ShuiPing_Model[dataList.size()]);

			for (int j = 0; j < shuiPing_Models.length; j++) {
				ShuiPing_Model shuiping_model = shuiPing_Models[j];

				TestModel testModel = new TestModel();
				testModel.id = shuiping_model.id;
				testModel.a = shuiping_model.A;
				testModel.b = shuiping_model.B;
				testModel.c = shuiping_model.C;
				testModel.d = shuiping_model.D;
				// A non-numeric id makes parseInt throw NumberFormatException.
				testModel.shu = Integer.parseInt(shuiping_model.id);
				testModel.content = shuiping_model.jiexi;
				testModel.title = shuiping_model.content;
				// Fixed values per question type; fen_dan "2" and fen_duo "3" match the 2 and 3
				// points the final scoring uses.
				testModel.size_dan = "20";
				testModel.size_duo = "20";
				testModel.count_dan = "40";
				testModel.count_duo = "60";
				testModel.fen_dan = "2";
				testModel.fen_duo = "3";

				testModel.udaan = shuiping_model.udaan;
				// 正确答案
                
				String myanswer = shuiping_model.answer.toLowerCase();
				// Normalises the key, for example " A，C " becomes "a,c", by lowercasing, trimming
				// and turning the full-width comma into an ASCII one.
				myanswer=myanswer.trim().replaceAll("，", ",");
				testModel.ori_answer = myanswer;
				testModel.daan = myanswer;

				if (shuiping_model.rightstate != null && shuiping_model.rightstate.equals("对")) {
					testModel.rightstate = true;
				} else {
					testModel.rightstate = false;
				}

				// Type "0" maps to "1" and "1" to "2"; any other value leaves testModel.type
				// unset.
				if (shuiping_model.type.equals("0")) {
					testModel.type = "1";
				} else if (shuiping_model.type.equals("1")) {
					testModel.type = "2";
				}

				// A one-character key such as "a" marks a single-choice question (state "1");
				// anything longer, such as "a,c", is state "2".
				if (1 == myanswer.length()) {
					testModel.state = "1";
				} else {
					testModel.state = "2";
				}
				Contants.testlist_shuiping.add(testModel);
			}

			Contants.isToJump = true;
			finish();
			return;
		}

		init();

		hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra(
				"param");

		if (hashMap != null && hashMap.get("title") != null) {
			setTitle((String) hashMap.get("title"));
            
		} else {
			setTitle("中期测评");

		}
		

		// initView runs before onPostExecute can, since that callback is queued on the main thread
		// and waits for onCreate to return, so tx_pagenow and webView are set when it reads them.
		initData();

		initView();

		initListener();

	}

	private void initData() {

		new AsyncTask<Void, Void, Object>() {
			@Override
			protected Object doInBackground(Void... params) {
				// Cleared first so reopening the screen does not append a second copy of the
				// questions.
				if (Contants.testlist_shuiping != null) {
					Contants.testlist_shuiping.clear();

				}

				HashMap<String, ShuiPing_Model> dataList = DBUtil.query(
						Contants.currentTest,
						new String[] { "id", "type", "que_num", "value",
								"content", "A", "B", "C", "D", "answer",
								"jiexi","rightstate" }, null, null, ShuiPing_Model.class);
			
				shuiPing_Models = dataList.values().toArray(
						new ShuiPing_Model[dataList.size()]);

				for (int j = 0; j < shuiPing_Models.length; j++) {
					ShuiPing_Model shuiping_model = shuiPing_Models[j];

					TestModel testModel = new TestModel();
					testModel.id = shuiping_model.id;
					testModel.a = shuiping_model.A;
					testModel.b = shuiping_model.B;
					testModel.c = shuiping_model.C;
					testModel.d = shuiping_model.D;
					testModel.shu = Integer.parseInt(shuiping_model.id);

					// "对" means true, null or "错" false; any other string leaves rightstate
					// untouched.
					if (shuiping_model.rightstate == null) {
						testModel.rightstate = false;
					} else if (shuiping_model.rightstate.equals("对")) {
						testModel.rightstate = true;
					} else if (shuiping_model.rightstate.equals("错")) {
						testModel.rightstate = false;
					}

					testModel.content = shuiping_model.jiexi;
					testModel.title = shuiping_model.content;
					testModel.size_dan = "20";
					testModel.size_duo = "20";
					testModel.count_dan = "40";
					testModel.count_duo = "60";
					testModel.fen_dan = "2";
					testModel.fen_duo = "3";

					// 正确答案
					String myanswer = shuiping_model.answer.toLowerCase();
					myanswer=myanswer.trim().replaceAll("，", ",");
					testModel.ori_answer = myanswer;

					testModel.daan = myanswer;
					if (shuiping_model.type.equals("0")) {
						testModel.type = "1";
					} else if (shuiping_model.type.equals("1")) {
						testModel.type = "2";
					}

					if (1 == myanswer.length()) {
						testModel.state = "1";
					} else {
						testModel.state = "2";

					}

					Contants.testlist_shuiping.add(testModel);
				}

				return dataList;
			}

			protected void onPostExecute(Object result) {
				super.onPostExecute(result);

				// For currentPage 4 and 40 rows the label reads "5/40", with the 5 in bold blue.
				String newMessageInfo = "<font color='#1CB5EE'><b>"
						+ (currentPage + 1) + "</b></font>/"
						+ Contants.testlist_shuiping.size();
				tx_pagenow.setText(Html.fromHtml(newMessageInfo));

				// Throws IndexOutOfBoundsException if the saved page index is not below the list
				// size.
				testModel = Contants.testlist_shuiping.get(currentPage);
				
				// The model is bound as "params" before the HTML is loaded; bound objects only
				// become visible to a page loaded after the binding.
				webView.addJavascriptInterface(testModel,"params");
				webView.loadUrl("file:///android_asset/Question.html");
				webView.loadUrl("javascript:loadData()");
			};

		}.execute();

	}

	private void initListener() {

		aq.id(R.id.store).visibility(View.VISIBLE)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Nothing to save while the questions load, or once the last one is answered.
						if (shuiPing_Models == null || currentPage >= shuiPing_Models.length) {
							return;
						}
						ShuiPing_Model shuiPingModel = shuiPing_Models[currentPage];
						
						String tableName =  QuestionDBHelper.table_shoucang_zhongqiceping;
						String[] whereArgs = new String[]{shuiPing_Models[currentPage].content};
						// A question counts as already collected when a row with the same content
						// exists.
						boolean isExist = DBUtil.isExist(tableName, null, "content=?", whereArgs);
						// 不存在
						if(!isExist){
							
					    	String[] columns = new String[]{"type","que_num","value","content","A","B","C","D","answer","jiexi"};
					    	String[] values = new String[]{shuiPingModel.type,shuiPingModel.que_num,
					    			shuiPingModel.value,shuiPingModel.content,shuiPingModel.A,shuiPingModel.B,shuiPingModel.C,shuiPingModel.D,shuiPingModel.answer,shuiPingModel.jiexi};
					    	
							DBUtil.add(tableName,columns,values);
							
							// Toasts are posted to the main-thread handler, so they show after
							// this click handler returns.
							handler.post(new Runnable() {

								@Override
								public void run() {
									Util.showToast(sInstance, "加入收藏本成功");

								}
							});
						}else{
							handler.post(new Runnable() {

								@Override
								public void run() {
									Util.showToast(sInstance, "您已收藏");
								}
							});
						}
						
					}
				});

		// 禁止快速点击
		webKit = new WebKit(sInstance) {
			@JavascriptInterface
			public void nextPage() {
				// Called on the JavaScript bridge thread: the WebView and currentPage are used on the
				// main thread only.
				handler.post(new Runnable() {
				@Override
				public void run() {
				// 执行下一页操作
				long myTime = System.currentTimeMillis();

				// Taps less than 500 ms after the last accepted one are refused: with time 1000
				// and a tap at 1300, 300 < 500, so the page is reset through clearClickAndInit and
				// currentPage is not changed.
				if (myTime - time < 500) {
					webView.loadUrl("javascript:clearClickAndInit()");
				} else {
					time = myTime;

					// With 40 questions and currentPage 39 nothing happens; otherwise the index
					// moves ahead before the page is asked for its answer.
					if (currentPage == Contants.testlist_shuiping.size() - 1) {
					} else {
						currentPage++;
						webView.loadUrl("javascript:getDaan()");
					}
				}
				}
				});
			}

			// Runs on the bridge thread and reads testModel, which still holds the question being
			// answered even though currentPage was already advanced.
			@JavascriptInterface
			public void onNextComplete() {

				// An answer key longer than two characters holds several letters, for example
				// "a,c", so a choice of one letter or none is refused. The page index is rolled
				// back and saved, and the question stays.
				if (testModel.ori_answer.length() > 2
						&& testModel.udaan.length() <= 1) {
					Util.showToast(sInstance, "至少选择两个答案");
					currentPage--;
					Util.saveInt(sInstance, "userinfo", Contants.currentTest, currentPage);
				} else {
					myNextPage();
				}
			}

		};

		// Set on the bridge object before it is registered under the name "android".
		webKit.opentype = "3";
		webKit.uid = MessageUtils.userId;
		webView.addJavascriptInterface(webKit, "android");

		// 上一页
		aq.id(R.id.shuipingtest_prev)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Steps back and asks the page for its answer, but the button is hidden
						// right after being wired.
						currentPage--;
						webView.loadUrl("javascript:getDaan()");
					}
				});
		aq.id(R.id.shuipingtest_prev).visibility(View.GONE);

		// 下一页
		aq.id(R.id.shuipingtest_next)
				.clicked(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Unlike nextPage, this allows moving from the last index to the list
						// size: with 40 questions, 39 becomes 40, is saved, and myNextPage then
						// takes the scoring branch.
						if (currentPage == Contants.testlist_shuiping.size()) {
						} else {
							currentPage++;

							Util.saveInt(sInstance, "userinfo",
									Contants.currentTest, currentPage);

							webView.loadUrl("javascript:getDaan()");
						}
					}
				});

	}

	/**
	 * Posts to the main thread because it is reached from the bridge thread and touches the
	 * WebView and the label.
	 */
	public void myNextPage() {
		handler.post(new Runnable() {
			@Override
			public void run() {

				if (!Util.isEmpty(testModel.udaan)) {

					// 判断对错，把用户选择的答案放进数据库
					if (Integer.parseInt(testModel.state) == 1) {
						// 如果包含用户选择的答案就算对
						testModel.rightstate = testModel.ori_answer
								.toLowerCase().contains(testModel.udaan);
					} else if (Integer.parseInt(testModel.state) == 2) {

						// Multiple choice is right only when both lists have the same number of
						// comma-separated parts and every chosen part appears in the key: key
						// "a,c" with choice "c,a" gives 2 == 2 and both found, so true; choice "a"
						// gives 1 against 2, so false.
						String myUdaan = testModel.udaan;
						int myUdaanLen = myUdaan.split(",").length;

						String myOriAnswer = testModel.ori_answer.toLowerCase();
						int myOriAnswerLen = myOriAnswer.split(",").length;

						if (myUdaanLen == myOriAnswerLen) {
							testModel.rightstate = true;
							for (int i = 0; i < myUdaanLen; i++) {
								String ds = myUdaan.split(",")[i];
								if (!testModel.ori_answer.contains(ds)) {
									testModel.rightstate = false;
									break;
								}
							}
						} else {
							testModel.rightstate = false;

						}
					}
					// Stores the graded result as "对" or "错", with the chosen answer, in the row
					// whose id matches.
					DBUtil.update(
							Contants.currentTest,
							"id=?",
							new String[] { testModel.id },
							new String[] { "shu", "rightstate", "udaan" },
							new String[] {
									testModel.id,
									testModel.rightstate ? "对" : "错",
									testModel.udaan });

					// 错题本
					if (!testModel.rightstate) {
				

						boolean isExist = DBUtil.isExist(
								QuestionDBHelper.table_cuoti_zhongqi, null,
								"title=?", new String[] { testModel.title });

						// Deleting before adding keeps a single wrong-book row per title, holding
						// the latest answer.
						if (isExist) {
							DBUtil.del(QuestionDBHelper.table_cuoti_zhongqi,
									"title=?",
									new String[] { testModel.title });
						}

						DBUtil.add(
								QuestionDBHelper.table_cuoti_zhongqi,
								new String[] { "id", "title", "a", "b", "c",
										"d", "state", "type", "daan", "udaan",
										"content", "ori_answer" },
								new String[] { testModel.id, testModel.title,
										testModel.a, testModel.b, testModel.c,
										testModel.d, testModel.state,
										testModel.type, testModel.daan,
										testModel.udaan, testModel.content,
										testModel.ori_answer });
					}

					// 做完題了
					if (currentPage == Contants.testlist_shuiping.size()) {

						
						new AsyncTask<Void, Void, Object>() {

							@Override
							protected void onPreExecute() {
								super.onPreExecute();
								progressDialog.show();
							}
							
							@Override
							protected Object doInBackground(Void... params) {
								// Right answers add and wrong ones subtract: 2 points for single
								// choice, 3 for multiple. With 15 right and 5 wrong single plus 10
								// right and 10 wrong multiple, the total is 30 - 10 + 30 - 30 =
								// 20, saved as "Score_zhongqi".
								int totalScore = 0;
								for (int i = 0; i < Contants.testlist_shuiping
										.size(); i++) {
									TestModel myTestModel = Contants.testlist_shuiping
											.get(i);
									if (myTestModel.state.equals("1")) {
										if (myTestModel.rightstate) {
											totalScore = totalScore + 2;
										} else {
											totalScore = totalScore - 2;
										}
									} else {
										if (myTestModel.rightstate) {
											totalScore = totalScore + 3;
										} else {
											totalScore = totalScore - 3;
										}
									}
								}
								Util.saveInt(sInstance, "userinfo",
										"Score_zhongqi", totalScore);
								// 判断未答答案
								for (int i = 0; i < Contants.testlist_shuiping
										.size(); i++) {
									if (Util.isEmpty(Contants.testlist_shuiping
											.get(i).udaan)) {
										if (Contants.testlist_shuiping.get(i).ori_answer
												.length() > 1) {
											Contants.testlist_shuiping
													.get(i).udaan = "a,b";
										} else {
											Contants.testlist_shuiping
													.get(i).udaan = "a";
										}
									}
								}

								// 统计对错的做题结果，并更新每题正确状态
								for (int i = 0; i < Contants.testlist_shuiping
										.size(); i++) {
									// Only right answers count here, with no deduction: 15 right
									// single and 10 right multiple make Score 60. The fields start
									// at 0 for each activity instance.
									if (Contants.testlist_shuiping.get(i).rightstate) {
										if (Contants.testlist_shuiping.get(i).state
												.equals("1")) {
											Score += 2;
											rightDanCount++;
										} else {
											Score += 3;
											rightDuoCount++;
										}
									}
									DBUtil.update(
											Contants.currentTest,
											"id=?",
											new String[] { Contants.testlist_shuiping
													.get(i).id },
											new String[] { "rightstate",
													"daan" },
											new String[] {
													(Contants.testlist_shuiping
															.get(i).rightstate ? "对"
															: "错"),
													Contants.testlist_shuiping
															.get(i).daan });
								}
								return "success";
							}
							protected void onPostExecute(Object result) {
								progressDialog.dismiss();
								String myresult = (String) result;

								if(myresult.equals("success")){

								// Built from the counts of this pass; the totals are the fixed
								// value "20".
								CheckModel checkModel = new CheckModel(
										rightDanCount + "", rightDuoCount + "",
										Score + "", "20", "20");
								checkModel.totalDanCount = "20";
								checkModel.totalDuoCount = "20";

								Util.updateString(sInstance,
										"userinfo",
										"chengji_zhongqi",
										JSON.toJSONString(checkModel));

								// The flag is set before finishing so the next screen can act on
								// it.
								Contants.isToJumpChengJi = true;
								finish();
								}else if(myresult.equals("undaan")){
									Util.showToast(sInstance, "还有试题没有做完");
								}

							};
						}.execute();
					} else {

						// Saves the new index so a restart resumes here, then shows the next
						// question.
						Util.saveInt(sInstance, "userinfo",
								Contants.currentTest, currentPage);
						// 做下一页
						String newMessageInfo = "<font color='#1CB5EE'><b>"
								+ (currentPage + 1) + "</b></font>/"
								+ Contants.testlist_shuiping.size();
						tx_pagenow.setText(Html.fromHtml(newMessageInfo));

						testModel = Contants.testlist_shuiping.get(currentPage);
						
						// Reloading the HTML after rebinding "params" makes the new testModel
						// visible to the page.
						webView.addJavascriptInterface(testModel,"params");
						webView.loadUrl("file:///android_asset/Question.html");
						webView.loadUrl("javascript:loadData()");
					}
				} else {
					// With no answer chosen, the index that nextPage advanced is rolled back and
					// saved, and the same question stays on screen.
					Util.showToast(sInstance, "请选择答案");
					currentPage--;
					Util.saveInt(sInstance, "userinfo", Contants.currentTest, currentPage);
				}
			}

		});
	}

	@Override
	public void initView() {
		super.initView();
		tx_pagenow = aq.id(R.id.pagenow).getTextView();
		webView = aq.id(R.id.webview).getWebView();

		// Uses the size the shared list has at this moment, before the background load refills it;
		// onPostExecute rewrites the label.
		String newMessageInfo = "<font color='#1CB5EE'><b>" + (currentPage + 1)
				+ "</b></font>/" + Contants.testlist_shuiping.size();
		tx_pagenow.setText(Html.fromHtml(newMessageInfo));

		webView.getSettings().setBuiltInZoomControls(true);
		// The console hook adds nothing beyond the default handling.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				if (consoleMessage.message().contains(
						"Uncaught ReferenceError")) {

				}
				return super.onConsoleMessage(consoleMessage);
			}
		});
		// Enabled here, before onPostExecute loads the page and its scripts.
		webView.getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * Counters filled by the final scoring task and passed into CheckModel.
	 */
	int rightDanCount = 0;
	int rightDuoCount = 0;
	int Score = 0;

}
