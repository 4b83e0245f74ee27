/*
 * Runs the level test: it loads every question row from the test table, turns each into a
 * TestModel held in the shared Contants.testlist_shuiping, and shows the one at currentPage in a
 * WebView page that calls back through the "android" bridge. When the page moves forward,
 * myNextPage grades the previous question, stores the result and any wrong answer, then either
 * loads the next question or, once the index equals the list size, scores the whole test in the
 * background and finishes. The question index is saved to preferences as it changes, so reopening
 * resumes at the saved question. The handler keeps WebView, toast and index work on the main
 * thread.
 */
package com.ixbera.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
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

public class ShuiPingTestActivity extends BaseActivity{
	/**
	 * 变量声明
	 */
	TextView tx_pagenow;
	/**
	 * Created in initView, which runs before initData's onPostExecute can touch it, because that
	 * callback is posted to the main thread and onCreate is still running there.
	 */
	WebView webView;
	HashMap< String, Object> hashMap;
	TestModel testModel;
	WebKit webKit;
	private ArrayList<CheckModel> checkList;
	public ProgressDialog progressDialog;
	private int total_count = 0;//总的题数
	int currentPage = 0;//当前页码
	private boolean isAccomplish = false;
	
	/**
	 * Counts of correct single- and multiple-choice answers and their score, added up only in the
	 * final scoring pass.
	 */
	int rightDanCount=0;
	int rightDuoCount=0;
	int Score=0;
	
	/**
	 * Raw rows in the same order as Contants.testlist_shuiping, so index currentPage names the
	 * same question in both; it stays null until loading finishes.
	 */
	ShuiPing_Model[] shuiPing_Models;

	/**
	 * Created on the main thread with the no-argument constructor, so each post runs there;
	 * messages are not used.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shuipingtest_layout);
		currentPage = Util.getInt(sInstance,"userinfo","currentQue_shuiping");
		progressDialog = new ProgressDialog(sInstance);
		//表示已经做完题目
		if(currentPage == 40)
		{
			// A saved index of 40 is taken as a finished test, and the flag makes StartActivity's
			// onResume open the answer screen.
			Contants.isToJump = true;
			finish();
		}
		else
		{
			init();
			hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("param");
			if(hashMap!=null && hashMap.get("title")!=null)
			{
				setTitle((String) hashMap.get("title"));
			}
			else {
				setTitle("水平测试");
			}
			initData();
			initView();
			initListener();
		}
	}
	
	private void initData() {
		new AsyncTask<Void, Void, Object>() {

			@Override
			protected Object doInBackground(Void... params) {
				// The list is static and shared, so it is emptied before it is refilled to avoid
				// doubling the questions.
				if(Contants.testlist_shuiping!=null)
				{
					Contants.testlist_shuiping.clear();
				}
				
				HashMap<String, ShuiPing_Model> questionMap = DBUtil.query(
						QuestionDBHelper.table_shuipingceshi,
						new String[]{"id","type","que_num","value","content","A","B","C","D","answer","jiexi","rightstate"}, null, null,
						ShuiPing_Model.class);
				shuiPing_Models = questionMap.values().toArray(new ShuiPing_Model[questionMap.size()]);
				for (int i = 0; i < shuiPing_Models.length; i++) {
					ShuiPing_Model shuiping_model = shuiPing_Models[i];
					TestModel testModel = new TestModel();
					testModel.id = shuiping_model.id;
					testModel.a = shuiping_model.A;
					testModel.b = shuiping_model.B;
					testModel.c = shuiping_model.C;
					testModel.d = shuiping_model.D;
					// Throws NumberFormatException if a row's id is not numeric, and this stops
					// loading.
					testModel.shu = Integer.parseInt(shuiping_model.id);
					
					testModel.content = shuiping_model.jiexi;
					testModel.title = shuiping_model.content;
					// Only the stored text "对" counts as answered right; null or "错" is false.
					if(shuiping_model.rightstate==null){
						testModel.rightstate = false;
					}
					else if(shuiping_model.rightstate.equals("对")){
						testModel.rightstate = true;
					}
					else if(shuiping_model.rightstate.equals("错")){
						testModel.rightstate = false;
					}
					testModel.size_dan = "20";
					testModel.size_duo = "20";
					testModel.count_dan = 40+"";
					testModel.count_duo = 60+"";
					testModel.fen_dan = "2";
					testModel.fen_duo = "3";
					
					// Answers are lower-cased and full-width commas become ASCII commas, so "A，C"
					// becomes "a,c" to match the bridge's choices.
					String myanswer = shuiping_model.answer.toLowerCase();//全部变成小写
					myanswer = myanswer.trim().replaceAll("，", ",");
					testModel.ori_answer = myanswer;
					testModel.daan = myanswer;//答案
					// Database type "0" maps to "1" and "1" to "2"; any other value leaves type
					// unset.
					if(shuiping_model.type.equals("0"))
					{
						testModel.type ="1";
					}
					else if(shuiping_model.type.equals("1"))
					{
						testModel.type = "2";
					}
					// The kind of question comes from the answer's length: "b" gives "1" (single),
					// "a,c" gives "2" (multiple).
					if(1 == myanswer.length())
					{
						testModel.state = "1";//单选
					}
					else
					{
						testModel.state = "2";//多选
					}
					Contants.testlist_shuiping.add(testModel);
				}
				return questionMap;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				String newMessageInfo = "<font color='#1CB5EE'><b>" + (currentPage + 1) + "</b></font>"
						+ "/" + Contants.testlist_shuiping.size();
				tx_pagenow.setText(Html.fromHtml(newMessageInfo));
				// The model is exposed to the page as "params" before the page loads, so its
				// loadData() can read it.
				testModel = Contants.testlist_shuiping.get(currentPage);//得到当前页的数据
				webView.addJavascriptInterface(testModel, "params");
				webView.loadUrl("file:///android_asset/Question.html");
				webView.loadUrl("javascript:loadData()");
			}

		}.execute();
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener() {
		 
		// Saves the current question to the favourites table, using its content text as the key
		// that prevents a duplicate.
		aq.id(R.id.store).visibility(View.VISIBLE).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Nothing to save while the questions load, or once the last one is answered.
					if (shuiPing_Models == null || currentPage >= shuiPing_Models.length) {
						return;
					}
					ShuiPing_Model shuiPingModel=shuiPing_Models[currentPage];
					boolean isExist =
					DBUtil.isExist(QuestionDBHelper.table_shoucang_shuipingceshi, null,"content=?", new String[]{shuiPing_Models[currentPage].content});
					if(!isExist){
					DBUtil.add(QuestionDBHelper.table_shoucang_shuipingceshi,new String[]{"type","que_num","value","content","A","B","C","D","answer","jiexi"},
							new String[]{shuiPingModel.type,shuiPingModel.que_num,shuiPingModel.value,shuiPingModel.content,shuiPingModel.A,shuiPingModel.B,shuiPingModel.C,shuiPingModel.D,shuiPingModel.answer,shuiPingModel.jiexi});
				
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							Util.showToast(sInstance, "加入收藏本成功");
						}
					});
				}else {
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							
							Util.showToast(sInstance, "您已收藏");
						}
					});
				}
			}
		});
		
		// Bridge object: nextPage is called by the page, and onNextComplete runs after the page
		// has passed back the user's pick.
		webKit = new WebKit(sInstance){
			@JavascriptInterface
			public void nextPage() {
				// Called on the JavaScript bridge thread: the WebView and currentPage are used on the
				// main thread only.
				handler.post(new Runnable() {
				@Override
				public void run() {
				// A tap less than 500 ms after the last accepted one resets the page's click state
				// instead of advancing. The timestamp is static, so it is shared across instances.
				long now=System.currentTimeMillis();
				long chazhi=now-time;
				if(chazhi<500){
					webView.loadUrl("javascript:clearClickAndInit()");
				}else {
					time=now;
					Log.e("innog", "getDaan()++++++++++++++++++1++"+chazhi);
					// On the last question nothing moves and getDaan() is not called.
					if (currentPage != Contants.testlist_shuiping.size() - 1) {
						currentPage++;
						webView.loadUrl("javascript:getDaan()");
					}
				}
				}
				});
			}

			@JavascriptInterface
			public void onNextComplete() {
				Log.e("innog", "i have next-------------------------------------------------------------------");
				
				// A multiple-choice answer such as "a,c" needs at least two picks; a pick of
				// length 1 or less is rejected and the index is moved back and saved.
				if (testModel.ori_answer.length()>2&&testModel.udaan.length() <= 1) {
					Util.showToast(sInstance, "至少选择两个答案");
					currentPage--;
					Util.saveInt(sInstance, "userinfo", "currentQue_shuiping", currentPage);
				} else {
					myNextPage();
				}
			
			}
		};
		
		//设置回答类型
		webKit.opentype = "3";
		webKit.uid = MessageUtils.userId;
		// Registered together with the "params" model before any page loads in onPostExecute.
		webView.addJavascriptInterface(webKit, "android");
		//上一题
		aq.id(R.id.shuipingtest_prev).visibility(View.GONE).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button is hidden but still wired: it steps back and asks the page for the
				// current pick.
				currentPage--;
				webView.loadUrl("javascript:getDaan()");
				Log.i("innog", "getDaan()++++++++++++++++++2");
			}
		});
		//下一题
		aq.id(R.id.shuipingtest_next).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The index is raised and saved before grading, so on the last of 40 questions it
				// becomes 40. That is both the final-scoring signal and the finished marker read
				// in onCreate.
				if(currentPage != Contants.testlist_shuiping.size())
				{
					currentPage++;
					Util.saveInt(sInstance, "userinfo", "currentQue_shuiping", currentPage);
					webView.loadUrl("javascript:getDaan()");
					Log.i("innog", "getDaan()++++++++++++++++++3");
				}
			}
		});
	}
	
	public static long time=0;
	/**
	 * testModel still holds the question just answered while currentPage already points to the
	 * next one. Each failed check below steps the index back by one.
	 */
	public void myNextPage() {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				if(Util.isEmpty(testModel.udaan))
				{
					Util.showToast(sInstance, "请选择答案");
					currentPage--;
					Util.saveInt(sInstance, "userinfo", "currentQue_shuiping", currentPage);
				}
				else
				{
					// Single choice is right if the key contains the pick: key "b", pick "b" is
					// right.
					if(Integer.parseInt(testModel.state) == 1)
					{
						testModel.rightstate = testModel.ori_answer.toLowerCase().contains(testModel.udaan);
					}
					else if(Integer.parseInt( testModel.state) == 2)
					{
						// Multiple choice needs the same number of picks and every pick in the
						// key: key "a,c" with "c,a" is right, with "a,b" is wrong, with "a" is
						// wrong.
						String[] answers1 = testModel.udaan.split(",");
						String[] answers2 = testModel.ori_answer.toLowerCase().split(",");
						if(answers1.length == answers2.length)
						{
							testModel.rightstate = true;
							for (int i = 0; i < answers1.length; i++) {
								if(!testModel.ori_answer.contains(answers1[i]))
								{
									testModel.rightstate = false;
									break;
								}
							}
						}
						else
						{
							testModel.rightstate = false;
						}
					}
					// Stores the verdict as "对" or "错" along with the user's pick for that
					// question id.
					DBUtil.update(QuestionDBHelper.table_shuipingceshi, "id=?", new String[]{testModel.id}, 
							new String[]{"shu","rightstate","udaan"}, new String[]{testModel.id,testModel.rightstate?"对":"错",testModel.udaan});
					if(!testModel.rightstate)
					{
						// A wrong answer replaces any earlier wrong-answer row with the same
						// title, so each question appears there once.
						if(DBUtil.isExist(QuestionDBHelper.table_cuoti_shuipingceshi, null, "title=?", new String[]{testModel.title}))
						{
							DBUtil.del(QuestionDBHelper.table_cuoti_shuipingceshi, "title=?", new String[]{testModel.title});
						}
						DBUtil.add(QuestionDBHelper.table_cuoti_shuipingceshi, 
								new String[]{"id","title","a","b","c","d","state","type","daan","udaan","content","ori_answer"},
								new String[]{testModel.id,testModel.title,testModel.a,testModel.b,testModel.c,testModel.d,testModel.state,testModel.type,testModel.daan,testModel.udaan,testModel.content,testModel.ori_answer});
					}
					// Runs when the index has moved past the last question.
					if (currentPage == Contants.testlist_shuiping.size()) {

						new AsyncTask<Void, Void, Object>() {

							@Override
							protected void onPreExecute() {
								super.onPreExecute();
								progressDialog.show();
							}

							@Override
							protected Object doInBackground(Void... params) {
								
								// Net score adds and subtracts the same amount: 2 for single and 3
								// for multiple. With 15 of 20 singles right that is 30 − 10 = 20,
								// saved as Score_shuiping.
								int totalScore=0;
								for(int i=0;i<Contants.testlist_shuiping.size();i++){
									TestModel myTestModel=Contants.testlist_shuiping.get(i);
									if(myTestModel.state.equals("1")){
										if(myTestModel.rightstate){
											totalScore+=2;
										}else
										{
											totalScore-=2;
										}
									}else {
										if(myTestModel.rightstate){
											totalScore+=3;
										}else
										{
											totalScore-=3;
										}
									}
									
								}
								Util.saveInt(sInstance, "userinfo", "Score_shuiping", totalScore);
								// Blank picks are filled with "a" for single keys or "a,b" for
								// longer keys, so the saved answer column is never empty.
								for (int i = 0; i < Contants.testlist_shuiping
										.size(); i++) {
									if (Util.isEmpty(Contants.testlist_shuiping
											.get(i).udaan)) {
										if (Contants.testlist_shuiping.get(i).ori_answer
												.length() > 1) {
											Contants.testlist_shuiping.get(i).udaan = "a,b";
										} else {
											Contants.testlist_shuiping.get(i).udaan = "a";
										}
									}
								}
								
								// Second pass counts only right answers. These fields are never
								// reset, so they add to any earlier totals.
								for(int i = 0; i < Contants.testlist_shuiping.size(); i++)
								{
									if(Contants.testlist_shuiping.get(i).rightstate)//答对
									{
										if(Contants.testlist_shuiping.get(i).state.equals("1"))
										{
											Score += 2;
											rightDanCount++;
										}
										else
										{
											Score += 3;
											rightDuoCount++;
										}
									}	
									DBUtil.update(QuestionDBHelper.table_shuipingceshi,
											"id=?", 
											new String[]{Contants.testlist_shuiping.get(i).id},
											new String[]{"rightstate","daan"}, 
											new String[]{Contants.testlist_shuiping.get(i).rightstate?"对":"错",Contants.testlist_shuiping.get(i).udaan});
								}
								return "success";
							}

							@Override
							protected void onPostExecute(Object result) {
								super.onPostExecute(result);
								progressDialog.dismiss();

								String myresult = (String) result;
								if (myresult.equals("success")) {
									// Correct counts, score and the fixed totals of 20 and 20 are
									// stored as JSON under chengji_shuiping for the results
									// screen.
									CheckModel checkModel=new CheckModel(rightDanCount+"", rightDuoCount+"", Score+"", "20", "20");
									checkModel.totalDanCount="20";
									checkModel.totalDuoCount="20";

									Util.updateString(sInstance, "userinfo",
											"chengji_shuiping",
											JSON.toJSONString(checkModel));

									Contants.isToJump = true;
									finish();
								} else if (myresult.equals("undaan")) {
									Util.showToast(sInstance, "还有试题没有做完");
								}

							}

						}.execute();
					
				}
				else
				{
					// Saves the index and loads the next question the same way initData shows the
					// first one.
					Util.saveInt(sInstance, "userinfo", "currentQue_shuiping", currentPage);
					String newMessageInfo = "<font color='#1CB5EE'><b>" + (currentPage + 1) + "</b></font>"
							+ "/" + Contants.testlist_shuiping.size();
					tx_pagenow.setText(Html.fromHtml(newMessageInfo));
					testModel = Contants.testlist_shuiping.get(currentPage);
					webView.addJavascriptInterface(testModel, "params");
					webView.loadUrl("file:///android_asset/Question.html");
					webView.loadUrl("javascript:loadData()");
				}
				}
				
			}
		});
	}
	
	//初始化控件
	@Override
	public void initView() {
		super.initView();
		// The label shows "n/total" with n = currentPage + 1, e.g. 3/40 at index 2.
		tx_pagenow = aq.id(R.id.pagenow).getTextView();
		webView = aq.id(R.id.webview).getWebView();
		String newMessageInfo = "<font color='#1CB5EE'><b>" + (currentPage + 1) + "</b></font>"
				+ "/" + Contants.testlist_shuiping.size();
		tx_pagenow.setText(Html.fromHtml(newMessageInfo));
		webView.getSettings().setBuiltInZoomControls(true);
		// Console messages go to the default handling; the check for "Uncaught ReferenceError" has
		// no effect.
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				if (consoleMessage.message().contains(
						"Uncaught ReferenceError")) {
				}
				return super.onConsoleMessage(consoleMessage);
			}

		});
		webView.getSettings().setJavaScriptEnabled(true);
	}
	
}
