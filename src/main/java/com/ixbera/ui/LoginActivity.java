/*
 * Shows the login screen and, on first launch, fills a local SQLite question database from JSON
 * files bundled as raw resources. onCreate starts a background task that checks one table for
 * rows. If it is empty, the task deletes the database, parses every file into ShuiPing_Model
 * lists, inserts each list into its table through DBUtil, and reports percentages to a progress
 * dialog. Separately, the form sends the typed or saved credentials through RemoteApi, which calls
 * back loginCallBack by name. On success the callback stores the user data in static fields and
 * preferences, then moves on to MainActivity.
 */
package com.ixbera.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.model.UserDataModel;
import com.ixbera.model.UserInfoModel;
import com.ixbera.ui.model.ShuiPing_Model;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds on BaseActivity, which supplies sInstance (used here as the Context), the view lookup
 * used throughout, and the title, back and toast helpers called below.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Both fields are assigned in initView and are read again by the login click handler and by
	 * loginCallBack.
	 */
	private EditText nameEditText;
	private EditText passEditText;
	/**
	 * Horizontal bar with a range of 0 to 100. The import task shows it before starting work,
	 * moves it with each published value, and dismisses it when the task ends.
	 */
	public ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		// initView can already send the auto-login request here, before the import task further
		// down is created and started.
		init();
		initView();
		setBack(false);
		setTitle("考研政治优你课");
		initListener();
		progressDialog = new ProgressDialog(this);
		// With setMax(100), every value passed to publishProgress is read as a percentage of this
		// bar.
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setTitle("第一次初始化 ");
		// AsyncTask runs doInBackground on a worker thread and the other three callbacks on the UI
		// thread. The dialog is therefore only touched from the UI thread, while the parsing and
		// inserts stay off it. The Object result is always null.
		new AsyncTask<Void, Integer, Object>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Shown before any work begins, so the dialog is on screen even when the check
				// below finds the data already imported.
				progressDialog.show();
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				progressDialog.setProgress(values[0]);
				// This is reapplied on every update. The dialog stays cancelable only from the
				// moment it is shown until the first progress value arrives; after that, back
				// cannot close it while the import runs.
				progressDialog.setCancelable(false);
				super.onProgressUpdate(values);
			}

			@Override
			protected Object doInBackground(Void... params) {
				//插入题库数据
				boolean initData = true;
				// Installs the helper that every later DBUtil.query and DBUtil.add in this method
				// uses. Its database name, "question", is the same name deleted below when the
				// import has to start over.
				DBUtil.setSqlHelper(new QuestionDBHelper(sInstance, "question"));
				// The last table filled: an import cut off before it is done again from an empty file.
				LinkedHashMap<String, ShuiPing_Model> hashmap = DBUtil.query(QuestionDBHelper.table_zhentixiangjie1_3, new String[]{
						"id"}, null, null, ShuiPing_Model.class);
				if (hashmap.size() > 0) {//>0表示已经初始化过了
					initData = false;
				}

				// 10 is published on both paths, including when the import is skipped and the next
				// value is 100.
				publishProgress(10);
				if (initData) {
					// Removes the whole database by name, together with any rows an interrupted
					// earlier run left in other tables. Every table below is then filled once,
					// with no duplicates from that earlier attempt.
					sInstance.deleteDatabase("question");
					String jsonStr;
					hashmap.clear();

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_1);

					// The level-test list parsed here is inserted on its own after the batch loop,
					// into table_shuipingceshi.
					jsonStr = Util.readTxt(sInstance, R.raw.shuipingceshi);
					List<ShuiPing_Model> shuipingceshi = JSON.parseArray(jsonStr,
							ShuiPing_Model.class);

					// Eight files are parsed in sequence and kept until their own insert loops run
					// after the level-test rows.
					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_mayuan1);
					List<ShuiPing_Model> kaodianjinglian_mayuan1 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_mayuan2);
					List<ShuiPing_Model> kaodianjinglian_mayuan2 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_mayuan3);
					List<ShuiPing_Model> kaodianjinglian_mayuan3 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_mayuan4);
					List<ShuiPing_Model> kaodianjinglian_mayuan4 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_mayuan5);
					List<ShuiPing_Model> kaodianjinglian_mayuan5 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_mayuan6);
					List<ShuiPing_Model> kaodianjinglian_mayuan6 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_mayuan7);
					List<ShuiPing_Model> kaodianjinglian_mayuan7 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_mayuan8);
					List<ShuiPing_Model> kaodianjinglian_mayuan8 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);

					// Ten more lists are parsed here. Each goes to its own zhongjinshigang table
					// near the end, one loop per list.
					jsonStr = Util
							.readTxt(sInstance, R.raw.kaodianjinglian_zhongjinshigang1);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang1 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang2);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang2 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang3);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang3 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang4);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang4 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang5);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang5 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang6);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang6 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang7);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang7 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang8);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang8 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang9);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang9 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance,
							R.raw.kaodianjinglian_zhongjinshigang10);
					List<ShuiPing_Model> kaodianjinglian_zhongjinshigang10 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					// Between parses, the bar only moves in small steps (11, 12, 15, then one
					// point per file) because parsing comes before any database work.
					publishProgress(11);
					// The resource files are named zhongqipingce while the local lists are named
					// zhongqiceping. They are paired with table_zhongqipingce_1 to _3 by position
					// in the arrays below.
					jsonStr = Util.readTxt(sInstance, R.raw.zhongqipingce1);
					List<ShuiPing_Model> zhongqiceping1 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);
					jsonStr = Util.readTxt(sInstance, R.raw.zhongqipingce2);
					List<ShuiPing_Model> zhongqiceping2 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);
					jsonStr = Util.readTxt(sInstance, R.raw.zhongqipingce3);
					List<ShuiPing_Model> zhongqiceping3 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					// Parts 1_1 to 1_3 are kept out of the batch arrays and inserted last. 1_3 is
					// the table the completion check at the top reads.
					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie1_2);
					List<ShuiPing_Model> zhentixiangjie1_2 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);
					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie1_1);
					List<ShuiPing_Model> zhentixiangjie1_1 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie1_3);
					List<ShuiPing_Model> zhentixiangjie1_3 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie1_4);
					List<ShuiPing_Model> zhentixiangjie1_4 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie1_5);
					List<ShuiPing_Model> zhentixiangjie1_5 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie1_6);
					List<ShuiPing_Model> zhentixiangjie1_6 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie1_7);
					List<ShuiPing_Model> zhentixiangjie1_7 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie1_8);
					List<ShuiPing_Model> zhentixiangjie1_8 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_1);
					List<ShuiPing_Model> zhentixiangjie2_1 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_2);
					List<ShuiPing_Model> zhentixiangjie2_2 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_3);
					List<ShuiPing_Model> zhentixiangjie2_3 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_4);
					List<ShuiPing_Model> zhentixiangjie2_4 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_5);
					List<ShuiPing_Model> zhentixiangjie2_5 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_6);
					List<ShuiPing_Model> zhentixiangjie2_6 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_7);
					List<ShuiPing_Model> zhentixiangjie2_7 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);

					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_8);
					List<ShuiPing_Model> zhentixiangjie2_8 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);
					publishProgress(12);
					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_9);
					List<ShuiPing_Model> zhentixiangjie2_9 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);
					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie2_10);
					List<ShuiPing_Model> zhentixiangjie2_10 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);
					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie3_1);
					List<ShuiPing_Model> zhentixiangjie3_1 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);
					jsonStr = Util.readTxt(sInstance, R.raw.zhentixiangjie3_2);
					List<ShuiPing_Model> zhentixiangjie3_2 = JSON
							.parseArray(jsonStr, ShuiPing_Model.class);
					// These eighteen files are read into strings first and parsed in a second run
					// after progress 12. During that time both the raw text and the parsed lists
					// are held in memory.
					String json3_3 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_3);
					String json3_4 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_4);
					String json3_5 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_5);
					String json3_6 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_6);
					String json3_7 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_7);
					String json3_8 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_8);
					String json3_9 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_9);
					String json3_10 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_10);
					String json3_11 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_11);
					String json3_12 = Util.readTxt(sInstance, R.raw.zhentixiangjie3_12);
					String json4_1 = Util.readTxt(sInstance, R.raw.zhentixiangjie4_1);
					String json4_2 = Util.readTxt(sInstance, R.raw.zhentixiangjie4_2);
					String json4_3 = Util.readTxt(sInstance, R.raw.zhentixiangjie4_3);
					String json4_4 = Util.readTxt(sInstance, R.raw.zhentixiangjie4_4);
					String json4_5 = Util.readTxt(sInstance, R.raw.zhentixiangjie4_5);
					String json4_6 = Util.readTxt(sInstance, R.raw.zhentixiangjie4_6);
					String json4_7 = Util.readTxt(sInstance, R.raw.zhentixiangjie4_7);
					String json5_1 = Util.readTxt(sInstance, R.raw.zhentixiangjie5_1);
					publishProgress(12);
					List<ShuiPing_Model> zhentixiangjie3_3 = JSON.parseArray(json3_3, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_4 = JSON.parseArray(json3_4, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_5 = JSON.parseArray(json3_5, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_6 = JSON.parseArray(json3_6, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_7 = JSON.parseArray(json3_7, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_8 = JSON.parseArray(json3_8, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_9 = JSON.parseArray(json3_9, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_10 = JSON.parseArray(json3_10, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_11 = JSON.parseArray(json3_11, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie3_12 = JSON.parseArray(json3_12, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie4_1 = JSON.parseArray(json4_1, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie4_2 = JSON.parseArray(json4_2, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie4_3 = JSON.parseArray(json4_3, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie4_4 = JSON.parseArray(json4_4, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie4_5 = JSON.parseArray(json4_5, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie4_6 = JSON.parseArray(json4_6, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie4_7 = JSON.parseArray(json4_7, ShuiPing_Model.class);
					List<ShuiPing_Model> zhentixiangjie5_1 = JSON.parseArray(json5_1, ShuiPing_Model.class);
					// The list for 5_1 is the last zhentixiangjie part. It becomes index 34 of the
					// batch array below.
					publishProgress(15);

					// Every kaodianjinglian 3_x and 4_x file from here on adds one point after it
					// is parsed. The bar reaches 33 after 4_6 is parsed.
					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_1);
					List<ShuiPing_Model> kaodianjinglian3_1 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(16);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_2);
					List<ShuiPing_Model> kaodianjinglian3_2 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(17);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_3);
					List<ShuiPing_Model> kaodianjinglian3_3 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(18);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_4);
					List<ShuiPing_Model> kaodianjinglian3_4 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(19);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_5);
					List<ShuiPing_Model> kaodianjinglian3_5 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(20);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_6);
					List<ShuiPing_Model> kaodianjinglian3_6 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(21);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_7);
					List<ShuiPing_Model> kaodianjinglian3_7 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(22);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_8);
					List<ShuiPing_Model> kaodianjinglian3_8 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(23);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_9);
					List<ShuiPing_Model> kaodianjinglian3_9 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(24);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_10);
					List<ShuiPing_Model> kaodianjinglian3_10 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(25);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_11);
					List<ShuiPing_Model> kaodianjinglian3_11 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(26);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian3_12);
					List<ShuiPing_Model> kaodianjinglian3_12 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(27);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian4_1);
					List<ShuiPing_Model> kaodianjinglian4_1 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(28);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian4_2);
					List<ShuiPing_Model> kaodianjinglian4_2 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(29);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian4_3);
					List<ShuiPing_Model> kaodianjinglian4_3 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(30);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian4_4);
					List<ShuiPing_Model> kaodianjinglian4_4 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(31);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian4_5);
					List<ShuiPing_Model> kaodianjinglian4_5 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(32);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian4_6);
					List<ShuiPing_Model> kaodianjinglian4_6 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					publishProgress(33);

					jsonStr = Util.readTxt(sInstance, R.raw.kaodianjinglian4_7);
					List<ShuiPing_Model> kaodianjinglian4_7 = JSON.parseArray(
							jsonStr, ShuiPing_Model.class);
					// Holds 57 lists that pair by index with the 57 names in tableNameArr. Entry i
					// is written to tableNameArr[i]; for example, index 0 (zhentixiangjie1_4) goes
					// to table_zhentixiangjie1_4 and index 35 (zhongqiceping1) to
					// table_zhongqipingce_1. Adding or reordering an entry in one array needs the
					// same change in the other.
					Object[] modelArr = new Object[]{zhentixiangjie1_4,
							zhentixiangjie1_5, zhentixiangjie1_6, zhentixiangjie1_7, zhentixiangjie1_8,
							zhentixiangjie2_1, zhentixiangjie2_2, zhentixiangjie2_3, zhentixiangjie2_4, zhentixiangjie2_5, zhentixiangjie2_6, zhentixiangjie2_7, zhentixiangjie2_8, zhentixiangjie2_9, zhentixiangjie2_10,
							zhentixiangjie3_1, zhentixiangjie3_2, zhentixiangjie3_3, zhentixiangjie3_4, zhentixiangjie3_5, zhentixiangjie3_6, zhentixiangjie3_7, zhentixiangjie3_8, zhentixiangjie3_9, zhentixiangjie3_10, zhentixiangjie3_11, zhentixiangjie3_12,
							zhentixiangjie4_1, zhentixiangjie4_2, zhentixiangjie4_3, zhentixiangjie4_4, zhentixiangjie4_5, zhentixiangjie4_6, zhentixiangjie4_7,
							zhentixiangjie5_1, zhongqiceping1, zhongqiceping2, zhongqiceping3, kaodianjinglian3_1, kaodianjinglian3_2, kaodianjinglian3_3, kaodianjinglian3_4, kaodianjinglian3_5, kaodianjinglian3_6, kaodianjinglian3_7, kaodianjinglian3_8, kaodianjinglian3_9, kaodianjinglian3_10, kaodianjinglian3_11, kaodianjinglian3_12,
							kaodianjinglian4_1, kaodianjinglian4_2, kaodianjinglian4_3, kaodianjinglian4_4, kaodianjinglian4_5, kaodianjinglian4_6, kaodianjinglian4_7};
					// The table names follow the same order as modelArr. A name out of position
					// would send a whole list into the wrong table without raising an error.
					String[] tableNameArr = new String[]{QuestionDBHelper.table_zhentixiangjie1_4, QuestionDBHelper.table_zhentixiangjie1_5, QuestionDBHelper.table_zhentixiangjie1_6, QuestionDBHelper.table_zhentixiangjie1_7, QuestionDBHelper.table_zhentixiangjie1_8,
							QuestionDBHelper.table_zhentixiangjie2_1, QuestionDBHelper.table_zhentixiangjie2_2, QuestionDBHelper.table_zhentixiangjie2_3, QuestionDBHelper.table_zhentixiangjie2_4, QuestionDBHelper.table_zhentixiangjie2_5, QuestionDBHelper.table_zhentixiangjie2_6, QuestionDBHelper.table_zhentixiangjie2_7, QuestionDBHelper.table_zhentixiangjie2_8, QuestionDBHelper.table_zhentixiangjie2_9, QuestionDBHelper.table_zhentixiangjie2_10,
							QuestionDBHelper.table_zhentixiangjie3_1, QuestionDBHelper.table_zhentixiangjie3_2, QuestionDBHelper.table_zhentixiangjie3_3, QuestionDBHelper.table_zhentixiangjie3_4, QuestionDBHelper.table_zhentixiangjie3_5, QuestionDBHelper.table_zhentixiangjie3_6, QuestionDBHelper.table_zhentixiangjie3_7, QuestionDBHelper.table_zhentixiangjie3_8, QuestionDBHelper.table_zhentixiangjie3_9, QuestionDBHelper.table_zhentixiangjie3_10, QuestionDBHelper.table_zhentixiangjie3_11, QuestionDBHelper.table_zhentixiangjie3_12,
							QuestionDBHelper.table_zhentixiangjie4_1, QuestionDBHelper.table_zhentixiangjie4_2, QuestionDBHelper.table_zhentixiangjie4_3, QuestionDBHelper.table_zhentixiangjie4_4, QuestionDBHelper.table_zhentixiangjie4_5, QuestionDBHelper.table_zhentixiangjie4_6, QuestionDBHelper.table_zhentixiangjie4_7,
							QuestionDBHelper.table_zhentixiangjie5_1, QuestionDBHelper.table_zhongqipingce_1, QuestionDBHelper.table_zhongqipingce_2, QuestionDBHelper.table_zhongqipingce_3, QuestionDBHelper.table_kaodianjinglian3_1, QuestionDBHelper.table_kaodianjinglian3_2, QuestionDBHelper.table_kaodianjinglian3_3, QuestionDBHelper.table_kaodianjinglian3_4, QuestionDBHelper.table_kaodianjinglian3_5, QuestionDBHelper.table_kaodianjinglian3_6, QuestionDBHelper.table_kaodianjinglian3_7, QuestionDBHelper.table_kaodianjinglian3_8, QuestionDBHelper.table_kaodianjinglian3_9, QuestionDBHelper.table_kaodianjinglian3_10, QuestionDBHelper.table_kaodianjinglian3_11, QuestionDBHelper.table_kaodianjinglian3_12,
							QuestionDBHelper.table_kaodianjinglian4_1, QuestionDBHelper.table_kaodianjinglian4_2, QuestionDBHelper.table_kaodianjinglian4_3, QuestionDBHelper.table_kaodianjinglian4_4, QuestionDBHelper.table_kaodianjinglian4_5, QuestionDBHelper.table_kaodianjinglian4_6, QuestionDBHelper.table_kaodianjinglian4_7
					};
					// publishProgress(30 + i) covers 30 to 86 as i runs from 0 to 56. On the first
					// pass the bar goes back from the 33 reached above to 30.
					for (int i = 0; i < modelArr.length; i++) {
						publishProgress(30 + i);
						// Every element stored in modelArr is a List<ShuiPing_Model>, so this
						// unchecked cast holds for all 57 entries.
						List<ShuiPing_Model> modellist = (List<ShuiPing_Model>) modelArr[i];
						// Rows are inserted one DBUtil.add call at a time, in file order, so their
						// insertion order matches the JSON array order.
						for (int j = 0; j < modellist.size(); j++) {
							ShuiPing_Model model = modellist.get(j);
							try {
								// The column names and the values are matched by position: ten
								// columns, type through jiexi. Because tableNameArr[i] is read
								// inside this try, a missing name would be caught for each row,
								// like any insert failure. The row would be printed and skipped,
								// and the loop would go on.
								DBUtil.add(tableNameArr[i], new String[]{"type", "que_num"
												, "value", "content", "A", "B", "C", "D", "answer", "jiexi"},
										new String[]{model.type, model.que_num, model.value,
												model.content, model.A, model.B,
												model.C, model.D, model.answer, model.jiexi});

							} catch (Exception e) {
								// A failed row is only logged. The import continues, so one bad
								// entry costs that row and not the rest of the table.
								e.printStackTrace();
							}
						}
					}

					// The level-test rows are copied with the same ten columns into their own
					// table after the batch loop.
					for (int i = 0; i < shuipingceshi.size(); i++) {
						ShuiPing_Model model = shuipingceshi.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_shuipingceshi,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
							// The "datainit" preference is rewritten after every row that stores
							// without throwing, so it becomes true once one level-test row
							// succeeds. The check at the top of this method reads the
							// zhentixiangjie1_3 table, not this flag.
							Util.saveBoolean(sInstance, "userinfo", "datainit", true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// From here each chapter list has its own loop. The bar steps unevenly from 90
					// to 98 between them.
					publishProgress(90);
					//插入考点精练 马原一
					for (int i = 0; i < kaodianjinglian_mayuan1.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_mayuan1.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_kaodianjinglian_mayuan1,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Each mayuan loop repeats the same pattern, one list into one table. A
					// throwing row is logged and skipped.
					publishProgress(91);
					for (int i = 0; i < kaodianjinglian_mayuan2.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_mayuan2.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_kaodianjinglian_mayuan2,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					publishProgress(92);
					for (int i = 0; i < kaodianjinglian_mayuan3.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_mayuan3.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_kaodianjinglian_mayuan3,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// This loop publishes no value of its own; the bar reads 92 until the mayuan5
					// step.
					for (int i = 0; i < kaodianjinglian_mayuan4.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_mayuan4.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_kaodianjinglian_mayuan4,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					publishProgress(93);

					for (int i = 0; i < kaodianjinglian_mayuan5.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_mayuan5.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_kaodianjinglian_mayuan5,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The later mayuan lists follow the same ten-column mapping, each into its own
					// table.
					publishProgress(95);


					for (int i = 0; i < kaodianjinglian_mayuan6.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_mayuan6.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_kaodianjinglian_mayuan6,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					for (int i = 0; i < kaodianjinglian_mayuan7.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_mayuan7.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_kaodianjinglian_mayuan7,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					for (int i = 0; i < kaodianjinglian_mayuan8.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_mayuan8.get(i);
						try {
							DBUtil.add(QuestionDBHelper.table_kaodianjinglian_mayuan8,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The zhongjinshigang lists begin here. They are inserted from 1 through 10,
					// each into the table with the same number.
					publishProgress(96);
					for (int i = 0; i < kaodianjinglian_zhongjinshigang1.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang1.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang1,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// 97 is published before the second zhongjinshigang loop; 98 then appears
					// several times through the rest of the import.
					publishProgress(97);
					for (int i = 0; i < kaodianjinglian_zhongjinshigang2.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang2.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang2,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					for (int i = 0; i < kaodianjinglian_zhongjinshigang3.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang3.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang3,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					publishProgress(98);
					for (int i = 0; i < kaodianjinglian_zhongjinshigang4.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang4.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang4,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// 98 is published again here, so the bar does not move between the two loops.
					publishProgress(98);
					for (int i = 0; i < kaodianjinglian_zhongjinshigang5.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang5.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang5,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Loops 6 to 10 add no progress steps of their own. The bar stays at 98 until
					// the import finishes.
					for (int i = 0; i < kaodianjinglian_zhongjinshigang6.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang6.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang6,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					for (int i = 0; i < kaodianjinglian_zhongjinshigang7.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang7.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang7,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					for (int i = 0; i < kaodianjinglian_zhongjinshigang8.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang8.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang8,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					for (int i = 0; i < kaodianjinglian_zhongjinshigang9.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang9.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang9,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					for (int i = 0; i < kaodianjinglian_zhongjinshigang10.size(); i++) {
						ShuiPing_Model model = kaodianjinglian_zhongjinshigang10.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_kaodianjinglian_zhongjinshigang10,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// After this value, the bar next moves to 100 when the method returns.
					publishProgress(98);
					//真题解析
					//第一章
					for (int i = 0; i < zhentixiangjie1_1.size(); i++) {
						ShuiPing_Model model = zhentixiangjie1_1.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_zhentixiangjie1_1,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Part 1_2 goes in between 1_1 and 1_3 with the same column mapping as the
					// other loops.
					for (int i = 0; i < zhentixiangjie1_2.size(); i++) {
						ShuiPing_Model model = zhentixiangjie1_2.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_zhentixiangjie1_2,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// This is the last insert loop. Once one of its rows is stored, the next
					// launch skips the whole import.
					for (int i = 0; i < zhentixiangjie1_3.size(); i++) {
						ShuiPing_Model model = zhentixiangjie1_3.get(i);
						try {
							DBUtil.add(
									QuestionDBHelper.table_zhentixiangjie1_3,
									new String[]{"type", "que_num", "value",
											"content", "A", "B", "C", "D", "answer", "jiexi"},
									new String[]{model.type, model.que_num, model.value,
											model.content, model.A, model.B,
											model.C, model.D, model.answer, model.jiexi});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}

				// 100 is reached on both paths, straight after 10 when the import is skipped, and
				// after the last insert otherwise.
				publishProgress(100);
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				// Runs on the UI thread once doInBackground returns, whether or not any rows were
				// inserted.
				progressDialog.dismiss();
			}

		}.execute();


	}

	/**
	 * Wires the three buttons: register and forgot-password each open their own screen, and login
	 * validates the form and sends the request.
	 */
	private void initListener() {
		aq.id(R.id.register).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.gotoActivity(sInstance, RegisterActivity.class);
			}
		});
		aq.id(R.id.login).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both values are trimmed before checking and sending. loginCallBack later saves
				// the field text as it stands, without this trim.
				String nameString = nameEditText.getText().toString().trim();
				String passString = passEditText.getText().toString().trim();
				// Because of the trim, a field holding only spaces counts as empty. Nothing is
				// sent, and only a toast appears.
				if (TextUtils.isEmpty(nameString) || TextUtils.isEmpty(passString)) {
					Util.showToast(sInstance, "用户名或密码不能为空！");
					return;
				}
				// "loginCallBack" is the name of the method below, which receives the reply as a
				// String. Renaming that method or changing its (String, String, AjaxStatus)
				// parameters must be matched in this string and in initView.
				RemoteApi.login(aq, sInstance, nameString, passString, "loginCallBack", String.class, true);
			}
		});
		aq.id(R.id.forget).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.gotoActivity(sInstance, ForgetPswActivity.class);
			}
		});
	}


	@Override
	public void initView() {
		// The fields are filled from the "userinfo" preferences under "username" and "userpsw",
		// the keys loginCallBack writes after a successful login.
		nameEditText = aq.id(R.id.login_name).getEditText();
		passEditText = aq.id(R.id.login_password).getEditText();
		nameEditText.setText(Util.getString(sInstance, "userinfo", "username"));
		passEditText.setText(Util.getString(sInstance, "userinfo", "userpsw"));
		// 如果用户是第一次启动
		String nameString = nameEditText.getText().toString();
		String passString = passEditText.getText().toString();
		// Auto-login runs only when both saved values are non-empty and
		// Contants.isFirstToLoginActivity is true. This class reads that flag but never changes
		// it.
		if (!Util.isEmpty(nameString) && !Util.isEmpty(passString) && Contants.isFirstToLoginActivity) {
			RemoteApi.login(aq, sInstance, nameString, passString, "loginCallBack", String.class, true);
		}

	}

	/**
	 * Receives the reply to either login request. It reports a network error for any status other
	 * than 200 and does nothing when the body is null.
	 */
	public void loginCallBack(String url, String result, AjaxStatus status) {
		// This is the transport status; the server's own result is checked separately through the
		// "Code" field below.
		if (status.getCode() != 200) {
			Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
			return;
		}
		if (result != null) {
			JSONObject jsonObject = JSON.parseObject(result);

			// "Code" is compared as a string. A reply of "200" with any other text counts as
			// failure: only the password field is cleared, and the name is kept for the next try.
			if (!jsonObject.getString("Code").equals("200")) {
				showToast("用户名或密码错误!");
				passEditText.setText("");
				return;
			}

			// The same "Data" JSON is parsed into two models: UserInfoModel for
			// Contants.currentUserModel and UserDataModel for MessageUtils.userData. The raw text
			// is also cached under the "userinfo" key.
			String data = jsonObject.getString("Data");
			Contants.currentUserModel = JSON.parseObject(data, UserInfoModel.class);
			Util.updateString(sInstance, "userinfo", "userinfo", data);
			MessageUtils.userData = JSON.parseObject(data, UserDataModel.class);
			// These are the keys initView reads to fill the form and trigger auto-login on a later
			// visit.
			Util.updateString(sInstance, "userinfo", "username", nameEditText.getText().toString());
			Util.updateString(sInstance, "userinfo", "userpsw", passEditText.getText().toString());
			// The + "" concatenation turns UserId into its decimal text, so an id of 42 is stored
			// as "42".
			MessageUtils.userId = MessageUtils.userData.UserId + "";
			// finish() after starting MainActivity takes the login screen off the back stack, so
			// back from the main screen does not return here.
			Util.gotoActivity(sInstance, MainActivity.class);
			finish();
		}

	}

}
