/*
 * Shows a list of chapter names handed in by the launching intent and, when a row is tapped, sends
 * the user either to a chapter detail screen or straight to an answer-review screen. onCreate
 * reads the "param" map from the intent and keeps its "datalist" strings as the adapter's backing
 * list, which initView binds to the ListView. onItemClick maps the screen title and row position
 * to a question table and stores both in shared static fields on Contants that later screens read.
 * If the stored progress for that table equals the table's count minus one, toAnswer rebuilds
 * Contants.testlist_shuiping from the table and opens ChaKanAnswerActivity; otherwise
 * ZhenTiXiangJieDetailActivity opens with the row's label.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.js.TestModel;
import com.ixbera.model.ItemModel;
import com.ixbera.ui.model.ShuiPing_Model;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历届真题详解章节列表
 *
 */
public class ZhenTiXiangJieActivity2 extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	/**
	 * Only assigned by zhentixiangjieCallBack after a non-empty response.
	 */
	List<ItemModel> dataList;
	ItemModel itemModel;
	/**
	 * Backing list of the adapter set in initView; zhentixiangjieCallBack clears and refills this
	 * same list object.
	 */
	ArrayList<String> dataStrList;

	/**
	 * Page counter that zhentixiangjieCallBack steps back by one when a response brings no items.
	 */
	int currentPage = 0;
	/**
	 * Screen title from the intent; onItemClick compares it against subject names to pick a table
	 * family, so it must match four of them exactly and, for the last family, only contain the
	 * phrase.
	 */
	String title;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry a Serializable HashMap under "param" holding an ArrayList<String>
		// under "datalist" and a String under "title"; without the map, the get call below throws
		// a NullPointerException.
		HashMap<String, Object> hashmap = (HashMap<String, Object>) getIntent()
				.getSerializableExtra("param");
		dataStrList = (ArrayList<String>) hashmap.get("datalist");
		// The layout is set before initView, which looks up R.id.listview inside it.
		setContentView(R.layout.gaofen_layout);
		init();
		title = (String) hashmap.get("title");
		setTitle(title);
		initView();
	}

	@Override
	public void initView() {
		super.initView();
		listView = aq.id(R.id.listview).getListView();
		listView.setOnItemClickListener(this);
		// ArrayAdapter keeps the given list itself, so row p shows dataStrList.get(p), the same
		// string onItemClick later passes as the detail title.
		listView.setAdapter(new ArrayAdapter<String>(sInstance,
				R.layout.gaofenguihuaitem_layout, R.id.guihuaname, dataStrList));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Stays 0 unless a case below reads stored progress; it is used only for the finished
		// check.
		int currentPa = 0;
		// Recorded on every tap, including positions that match no table below.
		Contants.currentZhangJie = position;
		// Every subject branch follows one pattern: position p selects the table with suffix p+1,
		// that table becomes Contants.currentTable, its progress is read with Util.getInt from
		// "userinfo" keyed by the table name, and a value equal to count minus one sends the user
		// to toAnswer instead of the detail screen. Example: a 30-row table with stored progress
		// 29 goes to toAnswer, while progress 12 falls through. Positions beyond the listed cases
		// leave Contants.currentTable at whatever an earlier tap set.
		if (title.equals("马克思主义基本原理概论")) {
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie1_1;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				// Comparing with count - 1 treats the last index as done; a count of 0 gives -1,
				// which matches only a stored -1.
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie1_2;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 2:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie1_3;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 3:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie1_4;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 4:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie1_5;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 5:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie1_6;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 6:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie1_7;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			default:
				break;
			}
		}else if (title.equals("中国近现代史纲要")) {
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_1;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_2;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 2:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_3;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 3:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_4;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 4:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_5;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 5:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_6;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 6:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_7;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 7:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_8;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 8:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_9;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 9:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie2_10;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			default:
				break;
			}
		}else if (title.equals("毛泽东思想和中特理论体系概论")) {
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_1;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_2;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 2:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_3;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 3:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_4;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 4:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_5;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 5:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_6;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 6:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_7;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 7:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_8;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 8:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_9;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 9:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_10;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 10:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_11;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 11:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie3_12;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
				
			default:
				break;
			}
		}else if (title.equals("思想道德修养与法律基础")) {
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie4_1;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie4_2;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 2:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie4_3;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 3:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie4_4;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 4:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie4_5;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 5:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie4_6;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 6:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie4_7;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			default:
				break;
			}
		}else if (title.contains("形势与政策")) {
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie5_1;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_zhentixiangjie5_2;
				currentPa = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPa == DBUtil.getCount(Contants.currentTable) - 1){
					toAnswer();
					return ;
				}
				break;
			default:
				break;
			}
		}
		
		// Reached for unfinished chapters, unmatched titles and unlisted positions; the tapped
		// row's own label becomes the detail screen's title.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("title", dataStrList.get(position));
		Util.gotoActivity(sInstance, ZhenTiXiangJieDetailActivity.class, hashMap);
		
		
	}

	/**
	 * 进入答题界面
	 */
	public void toAnswer() {
		// Cleared first so the list holds only the current table's questions, not those left from
		// an earlier chapter.
		Contants.testlist_shuiping.clear();
		Contants.currentTable = Contants.currentTable;// 设置当前做的是哪张表
											// table
		HashMap<String, ShuiPing_Model> testmodelmap = DBUtil.query(
				Contants.currentTable,
				new String[] { "id", "type", "que_num", "value", "content",
						"A", "B", "C", "D", "answer", "jiexi", "shu",
						"rightstate", "udaan" }, null, null,
				ShuiPing_Model.class);
		// The array is built from the values of the returned HashMap, so its order is the map's
		// iteration order, which need not follow the table's row order.
		ShuiPing_Model[] shuiPingModels = testmodelmap.values().toArray(
				new ShuiPing_Model[testmodelmap.size()]);
		// 遍历重新封装考试要用到的对象
		for (int i = 0; i < shuiPingModels.length; i++) {
			ShuiPing_Model shuiping_model = shuiPingModels[i];
			TestModel testModel = new TestModel();

			// Fields are copied with a rename: the question text goes to title and the explanation
			// (jiexi) goes to content.
			testModel.id = shuiping_model.id;
			testModel.a = shuiping_model.A;
			testModel.b = shuiping_model.B;
			testModel.c = shuiping_model.C;
			testModel.d = shuiping_model.D;
			// id must be a decimal integer string, or parseInt throws NumberFormatException and
			// the build stops partway.
			testModel.shu = Integer.parseInt(shuiping_model.id);
			testModel.content = shuiping_model.jiexi;
			testModel.title = shuiping_model.content;
			// Sizes, counts and scores are the same fixed values for every question, whatever the
			// table.
			testModel.size_dan = "20";
			testModel.size_duo = "20";
			testModel.count_dan = "40";
			testModel.count_duo = "60";
			testModel.fen_dan = "2";
			testModel.fen_duo = "3";

			// The answer is lowercased, trimmed and its full-width commas become ASCII commas, so
			// " A，C" becomes "a,c"; answer must be non-null.
			String orig_Answer = shuiping_model.answer.toLowerCase();
			orig_Answer = orig_Answer.trim().replaceAll("，", ",");
			// ori_answer and daan start out identical.
			testModel.ori_answer = orig_Answer;// 原来的答案
			testModel.daan = orig_Answer;

			// A question counts as right only when Util.isEmpty reports the text as non-empty and
			// it contains 对; anything else gives false.
			if (!Util.isEmpty(shuiping_model.rightstate)
					&& shuiping_model.rightstate.contains("对")) {
				testModel.rightstate = true;// 正确
			} else {
				testModel.rightstate = false;// 错误
			}

			// Type codes shift up by one, 0 to 1 and 1 to 2; any other code leaves testModel.type
			// unset, and a null type throws here.
			if (shuiping_model.type.equals("0")) {// 单选改为1
				testModel.type = "1";
			} else if (shuiping_model.type.equals("1")) {// 多选改为2
				testModel.type = "2";
			}

			// state follows the answer's length, not its type: "b" gives 1, while "a,c" (three
			// characters) gives 2.
			if (1 == orig_Answer.length()) {
				testModel.state = "1";
			} else {
				testModel.state = "2";
			}

			Contants.testlist_shuiping.add(testModel);

		}
		// Opened only after every question has been added to the list.
		Util.gotoActivity(sInstance, ChaKanAnswerActivity.class);

	}

	/**
	 * Handler in the AQuery ajax callback shape: a non-200 status only shows the network error
	 * toast. On success the "list" array of the JSON object is parsed into ItemModel items; an
	 * empty result steps currentPage back and shows a toast, otherwise the titles replace the
	 * contents of dataStrList.
	 */
	public void zhentixiangjieCallBack(String url, String json, AjaxStatus status) {

		if (status.getCode() != 200) {
			Util.showToast(sInstance, getResources()
					.getString(R.string.net_wrong));

		} else {
			// Parsing errors in json are not caught here and propagate to the caller.
			List<ItemModel> mydataList = JSON
					.parseArray(JSON.parseObject(json).getString("list"),
							ItemModel.class);
			if (mydataList.size() == 0) {
				currentPage--;
				showToast("没有数据了");
			} else {
				dataList = mydataList;
				// Cleared and refilled in place rather than reassigned, so the adapter built in
				// initView keeps pointing at the same list object.
				dataStrList.clear();
				for (int i = 0; i < dataList.size(); i++) {
					dataStrList.add(dataList.get(i).title);

				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// isToJump is a one-shot flag: it is reset before navigating, so returning to this screen
		// later does not reopen the answer screen.
		if (Contants.isToJump) {
			Contants.isToJump = false;
			Util.gotoActivity(sInstance, ChaKanAnswerActivity.class);
		}

	}

}
