/*
 * Runs a one-question-at-a-time quiz over the table named by Contants.currentTable and resumes at
 * the page index saved under that name in "userinfo". A background task turns each ShuiPing_Model
 * row into a TestModel in the shared list Contants.testlist_shuiping. A page is shown by exposing
 * its TestModel to JavaScript as "params", loading kdjl.html and calling loadData(). The page's
 * JavaScript calls android.commitDaan() to grade the answer. The grade is written back to the
 * table, and a wrong answer is copied into Contants.currentCuoTiTable with its counter adjusted. A
 * store button copies the raw question into the favourites table, and initView must run before
 * initData and initListener because both use the WebView.
 */
package com.ixbera.ui;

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
import java.util.List;

public class ZhenTiXiangJieDetailActivity extends BaseActivity {
	/**
	 * The "param" intent extra, which supplies "t_id" and "title".
	 */
	HashMap<String, Object>hashMap;
	/**
	 * Filled in the same loop order as Contants.testlist_shuiping, so currentPage indexes the same
	 * question in both.
	 */
	ShuiPing_Model[]shuiPing_Models;
	String t_id;
	String title;
	WebView webView;
	
	TextView tx_pagenow;
	
	/**
	 * Zero-based index of the shown question; the label adds one for display.
	 */
	int currentPage=0;
	
	
	TestModel testModel; 
	
	WebKit webKit;
	
	private List<TestModel>testList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the last saved page; it must be below the size of the list loaded later, or
		// get(currentPage) in onPostExecute fails.
		currentPage=Util.getInt(sInstance, "userinfo", Contants.currentTable);
		setContentView(R.layout.shuipingtest_layout);
		aq=new AQuery(this);
		hashMap=(HashMap<String, Object>) getIntent().getSerializableExtra("param");
		t_id=(String) hashMap.get("t_id");
		title=(String) hashMap.get("title");
		setTitle(title);
		initView();
		initData();
		initListener();
	}
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
		};
	};
	private void initData(){
		new AsyncTask<Void, Void, Object>(){
			@Override
			protected Object doInBackground(Void... params) {
				// Reuses the shared list and empties any questions left from an earlier table.
				if (Contants.testlist_shuiping!=null) {
					Contants.testlist_shuiping.clear();
				}
				HashMap<String, ShuiPing_Model>dataList=DBUtil.query(Contants.currentTable, new String[]{
						"id",
						"type",
						"que_num",
						"value",
						"content",
						"A",
						"B",
						"C",
						"D",
						"answer",
						"jiexi",
						"rightstate"
				}, null, null, ShuiPing_Model.class);
				// Page order follows the map's value iteration order, not the row ids.
				shuiPing_Models=dataList.values().toArray(new ShuiPing_Model[dataList.size()]);
				for (int i = 0; i < shuiPing_Models.length; i++) {
					ShuiPing_Model shuiping_model=shuiPing_Models[i];
					TestModel testModel=new TestModel();
					testModel.id=shuiping_model.id;
					testModel.a=shuiping_model.A;
					testModel.b=shuiping_model.B;
					testModel.c=shuiping_model.C;
					testModel.d=shuiping_model.D;
					// The id must be numeric text, or parseInt throws inside the background task.
					testModel.shu=Integer.parseInt(shuiping_model.id);
					// "对" marks a question answered right; null or "错" marks it wrong. Any other
					// text leaves the model's default.
					if (shuiping_model.rightstate==null) {
						testModel.rightstate=false;
					}else if (shuiping_model.rightstate.equals("对")) {
						testModel.rightstate=true;
					}else if (shuiping_model.rightstate.equals("错")) {
						testModel.rightstate=false;
					}
					testModel.content=shuiping_model.jiexi;
					testModel.title=shuiping_model.content;
					// The same fixed sizes, counts and scores are set on every question.
					testModel.size_dan="20";
					testModel.size_duo="20";
					testModel.count_dan="40";
					testModel.count_duo="60";
					testModel.fen_dan="2";
					testModel.fen_duo="3";
					// Normalises the key, e.g. " A，C" becomes "a,c", so it can be compared with
					// the comma-separated user answer.
					String myanswer=shuiping_model.answer.toLowerCase();
					myanswer=myanswer.trim().replaceAll("，", ",");
					testModel.ori_answer=myanswer;
					testModel.daan=myanswer;
					// Source types 0/1/2 become type and state 1/2/3; commitDaan treats state "2"
					// as multiple choice.
					if (shuiping_model.type.equals("0")) {
						testModel.type="1";
						testModel.state="1";
					}else if (shuiping_model.type.equals("1")) {
						testModel.type="2";
						testModel.state="2";
					}else if (shuiping_model.type.equals("2")) {
						testModel.type="3";
						testModel.state="3";
					}
					Contants.testlist_shuiping.add(testModel);
				}
				return dataList;
			}
			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// For example, index 2 of 10 questions shows a coloured bold "3" then "/10".
				String newMessageInfo="<font color='#1CB5EE'><b>"+(currentPage+1)+"</b></font>/"+Contants.testlist_shuiping.size();
				tx_pagenow.setText(Html.fromHtml(newMessageInfo));
				testModel = Contants.testlist_shuiping.get(currentPage);
				// The model must be registered as "params" before the page loads so that
				// loadData() can read it.
				webView.addJavascriptInterface(testModel, "params");
				webView.loadUrl("file:///android_asset/kdjl.html");
				webView.loadUrl("javascript:loadData()");
			}
		}.execute();
	}
	private void initListener(){
		aq.id(R.id.store).visibility(View.VISIBLE).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The array is null until the background task finishes, so an early tap is
				// ignored.
				if (shuiPing_Models == null) {
					return;
				}
				ShuiPing_Model shuiPingModel=shuiPing_Models[currentPage];
				String tableName=QuestionDBHelper.table_shoucang_zhentixiangjie;
				String[]whereArgs=new String[]{shuiPing_Models[currentPage].content};
				// Duplicates are detected by question text; an existing entry only shows the
				// "already stored" toast.
				if (!DBUtil.isExist(tableName, null, "content=?", whereArgs)) {
					String[]columns=new String[]{
							"type",
							"que_num",
							"value",
							"content",
							"A",
							"B",
							"C",
							"D",
							"answer",
							"jiexi"
					};
					String[]values=new String[]{
							shuiPingModel.type,
							shuiPingModel.que_num,
							shuiPingModel.value,
							shuiPingModel.content,
							shuiPingModel.A,
							shuiPingModel.B,
							shuiPingModel.C,
							shuiPingModel.D,
							shuiPingModel.answer,
							shuiPingModel.jiexi
					};
					DBUtil.add(tableName, columns, values);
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
		
		// commitDaan reads testModel when the posted Runnable runs, so it grades whichever page is
		// current at that moment.
		webKit=new WebKit(sInstance){
			@JavascriptInterface   
			public void commitDaan() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// A multiple-choice answer with at most one character is rejected before
					// grading.
					if(testModel.state.equals("2")&&testModel.getUdaan().length()<=1){
						Util.showToast(sInstance, "至少选择两个答案");
					}else{
						// Single-answer types are right when the key contains the user's answer,
						// e.g. key "b" with answer "b".
						if("1".equals(testModel.state)||"3".equals(testModel.state)){
							if(testModel.ori_answer.toLowerCase().contains(testModel.udaan)){
								testModel.rightstate=true;
							}else{
								testModel.rightstate=false;
							}
						}else{
							if(testModel.udaan.length()==1){
								Util.showToast(sInstance, "答案不能少于两个");
								return;
							}
							// Multiple choice needs equal length and every comma piece in the key;
							// key "a,c" with answer "c,a" is right, "a,b" is wrong.
							if(testModel.udaan.length()==testModel.ori_answer.length()){
								String[]answers=testModel.udaan.split(",");
								testModel.rightstate=true;
								for(int i=0;i<answers.length;i++){
									if(!testModel.ori_answer.contains(answers[i])){
										testModel.rightstate=false;
										break;
									}
								}
							}else{
								testModel.rightstate=false;
							}
						}
						//修改数据库
						DBUtil.update(Contants.currentTable, 
								"id=?",
								new String[]{testModel.id},
								new String[]{
								"rightstate",
								"shu",
								"udaan"},
								new String[]{
								testModel.rightstate?"对":"错",	
								testModel.id,
								testModel.udaan});
						// Any earlier copy with the same title is removed and its count taken back
						// first, so a repeated wrong answer leaves the counter unchanged while a
						// new one adds one.
						if (!testModel.rightstate) {
							if (DBUtil.isExist(Contants.currentCuoTiTable, null, "title=?", new String[]{testModel.title})) {
								DBUtil.del(Contants.currentCuoTiTable, "title=?",
										new String[]{testModel.title});
								int currentCuoTiCount=Util.getInt(sInstance, "CuoTiBen", Contants.currentCuoTiTable);
								Util.saveInt(sInstance, "CuoTiBen", Contants.currentCuoTiTable, currentCuoTiCount-1);
							}
							//如果为错，添加到错题本
							DBUtil.add(Contants.currentCuoTiTable, 
									new String[]{
										"id",
										"title",
										"a",
										"b",
										"c",
										"d",
										"state",
										"type",
										"daan",
										"udaan",
										"content",
										"ori_answer",
										"zhangjie"
									},
									new String[]{
										testModel.id,
										testModel.title,
										testModel.a,
										testModel.b,
										testModel.c,
										testModel.d,
										testModel.state,
										testModel.type,
										testModel.daan,
										testModel.udaan,
										testModel.content,
										testModel.ori_answer,
										Contants.currentZhangJie+""
									});
							int currentCuoTiCount=Util.getInt(sInstance, "CuoTiBen", Contants.currentCuoTiTable);
							Util.saveInt(sInstance, "CuoTiBen", Contants.currentCuoTiTable, currentCuoTiCount+1);
						}
						// Only a right answer advances; a wrong one stays on the page.
						if (testModel.rightstate) {
							nextPage();
						}
					}
				}
			});
			}
		};
		// Registered under "android", the name the page's JavaScript calls.
		webView.addJavascriptInterface(webKit, "android");
	}
	
	public void nextPage(){
		// The last page sets Contants.isToJump and closes the screen without saving the page
		// index.
		if(currentPage==Contants.testlist_shuiping.size()-1){
			Contants.isToJump=true;
			finish();
		}else{
			currentPage++;
			// The index is saved only on forward moves; the previous button changes it without
			// saving.
			Util.saveInt(sInstance, "userinfo", Contants.currentTable, currentPage);
			String newMessageInfo="<font color='#1CB5EE'><b>"+(currentPage+1)+"</b></font>/"+Contants.testlist_shuiping.size();
			tx_pagenow.setText(Html.fromHtml(newMessageInfo));
			testModel = Contants.testlist_shuiping.get(currentPage);
			webView.addJavascriptInterface(testModel, "params");
			webView.loadUrl("file:///android_asset/kdjl.html");
			webView.loadUrl("javascript:loadData()");
		}
	}

	@Override
	public void initView() {
		super.initView();
		tx_pagenow=aq.id(R.id.pagenow).getTextView();
		webView=aq.id(R.id.webview).getWebView();
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			    // The match has an empty body; every message goes to the default handler.
			    if (consoleMessage.message().contains("Uncaught ReferenceError")) {
			    }
			    return super.onConsoleMessage(consoleMessage);
			}
		});
		// JavaScript must be enabled for the "javascript:loadData()" calls to run.
		webView.getSettings().setJavaScriptEnabled(true);
		aq.id(R.id.shuipingtest_prev).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Going back stops at the first question.
				if (currentPage!=0) {
					currentPage--;
					String newMessageInfo="<font color='#1CB5EE'><b>"+(currentPage+1)+"</b></font>/"+Contants.testlist_shuiping.size();
					tx_pagenow.setText(Html.fromHtml(newMessageInfo));
					testModel = Contants.testlist_shuiping.get(currentPage);
					webView.addJavascriptInterface(testModel, "params");
					webView.loadUrl("file:///android_asset/kdjl.html");
					webView.loadUrl("javascript:loadData()");
				}
			}
		});
		
		aq.id(R.id.shuipingtest_next).clicked(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nextPage();
			}
		});
	}
}
