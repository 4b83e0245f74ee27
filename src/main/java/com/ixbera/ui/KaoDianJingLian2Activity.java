/*
 * Shows a list of chapter names for one subject. When a chapter is tapped, it either opens the
 * next chapter screen or, if the saved page for that chapter's question table equals the table's
 * count minus one, loads that table and opens the answer review screen directly. State is shared
 * through static fields on Contants. onCreate reads the list and the subject title from them,
 * onItemClick writes the chosen position and question table into them, and toAnswer rebuilds
 * Contants.testlist_shuiping before the review screen is launched. The subject is recognised by
 * substring tests on the title, and the tapped position then picks one table within that subject.
 * onResume also opens the review screen once when Contants.isToJump is set.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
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

/**
 * aq and sInstance come from BaseActivity, and initView and backClicked override its methods;
 * sInstance serves as the context for preferences, the database helpers and navigation.
 */
public class KaoDianJingLian2Activity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * This is the same list object as Contants.dataStrList, not a copy, so a tapped list position
	 * indexes both.
	 */
	ArrayList<String> dataList;
	ItemModel itemModel;
	int currentPage = 0;
	/**
	 * Copied from Contants.title in onCreate; onItemClick runs substring tests on it to choose the
	 * family of tables.
	 */
	String title;
	ListView listView;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaodianjinglian_layout);

		// Both values must already be set on Contants by the screen that started this one; a null
		// title fails at the first tap's contains check.
		dataList = Contants.dataStrList;
		title = Contants.title;
		// Must run before initView, which looks up every view through aq.
		aq = new AQuery(this);
		initView();
	}

	@Override
	public void initView() {
		aq.id(R.id.title).getTextView().setText(title);
		listView = aq.id(R.id.listview).getListView();
		listView.setOnItemClickListener(this);
		// Each row inflates gaofenguihuaitem_layout and puts the string into its guihuaname view;
		// because the adapter holds dataList itself, row positions match the dataList indexes used
		// in onItemClick.
		listView.setAdapter(new ArrayAdapter<String>(sInstance,
				R.layout.gaofenguihuaitem_layout, R.id.guihuaname, dataList));
	}

	@Override
	public void backClicked(View v) {
		this.finish();
	}

	/**
	 * Records the tapped position and then chooses the question table for the subject and chapter.
	 * If the saved page for that table is already the last one, it goes straight to toAnswer and
	 * returns; otherwise it opens KaoDianJingLian3Activity with the chapter name. The subject
	 * checks run in order and the first match wins, so a title containing both 马克 and another key
	 * uses the 马克 tables.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Contants.currentZhangJie = position;
		String mytitle = dataList.get(position);
		// This local shadows the field of the same name, so the saved page is read per table and
		// never stored on the activity.
		int currentPage;
		if(title.contains("马克")){
			// A position with no case here, or a title that matches none of the four subjects,
			// skips both the table choice and the progress check. Contants.currentTable then keeps
			// whatever value it had, and the code goes straight to the chapter screen below.
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_mayuan1;
				// The saved page is read from the "userinfo" store, keyed by the table name; every
				// case below repeats this check. If DBUtil.getCount returns 25 for the table, a
				// saved value of 24 takes the toAnswer branch and returns before the chapter
				// screen opens, while 23 or less breaks out and falls through to the navigation
				// below.
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_mayuan2;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 2:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_mayuan3;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 3:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_mayuan4;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 4:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_mayuan5;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 5:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_mayuan6;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 6:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_mayuan7;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 7:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_mayuan8;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			}
		} else if(title.contains("中国近现代")){
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang1;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang2;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 2:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang3;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 3:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang4;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 4:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang5;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 5:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang6;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 6:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang7;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 7:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang8;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 8:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang9;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 9:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang10;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 10:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian_zhongjinshigang10;
				break;
			}
		} else if (title.contains("毛泽东思想和中")){
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_1;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_2;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 2:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_3;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 3:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_4;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 4:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_5;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 5:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_6;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 6:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_7;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 7:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_8;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 8:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_9;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 9:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_10;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 10:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_11;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 11:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian3_12;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			}
		}else if (title.contains("思想道德修养")){
			switch (position) {
			case 0:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian4_1;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 1:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian4_2;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 2:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian4_3;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 3:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian4_4;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 4:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian4_5;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 5:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian4_6;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			case 6:
				Contants.currentTable = QuestionDBHelper.table_kaodianjinglian4_7;
				currentPage = Util.getInt(sInstance, "userinfo",
						Contants.currentTable);
				if (currentPage == DBUtil
						.getCount(Contants.currentTable) - 1) {
					toAnswer();
					return;
				}
				break;
			}
		}
		// Reached when no branch returned. Only the chapter name is passed, under the key "title";
		// the chosen table travels only through Contants.currentTable.
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		hashmap.put("title", mytitle);
		Util.gotoActivity(sInstance, KaoDianJingLian3Activity.class, hashmap);
	}

	/**
	 * Rebuilds Contants.testlist_shuiping from the rows DBUtil returns for Contants.currentTable,
	 * converts each ShuiPing_Model into a TestModel, then opens ChaKanAnswerActivity. Callers must
	 * set Contants.currentTable first; onItemClick does so just before calling it.
	 */
	public void toAnswer() {
		// Cleared first so that questions from a previously opened table are not mixed into the
		// new list.
		Contants.testlist_shuiping.clear();
		Contants.currentTable = Contants.currentTable;
		// Only the map's values are used below; its keys are ignored.
		final HashMap<String, ShuiPing_Model> map = DBUtil.query(
				Contants.currentTable,
				new String[] { "id", "type", "que_num", "value", "content",
						"A", "B", "C", "D", "answer", "jiexi", "shu",
						"rightstate", "udaan" }, null, null, ShuiPing_Model.class);

		// HashMap iteration order is not defined, so the built list follows the map's order rather
		// than the table's row order; shu, parsed from id, carries the numeric id if order
		// matters.
		ShuiPing_Model[] shuiPingModels = map.values().toArray(
				new ShuiPing_Model[map.size()]);
		for (int i = 0; i < shuiPingModels.length; i++) {
			ShuiPing_Model shuiping_model = shuiPingModels[i];
			TestModel model = new TestModel();
			model.id = shuiping_model.id;
			model.a = shuiping_model.A;
			model.b = shuiping_model.B;
			model.c = shuiping_model.C;
			model.d = shuiping_model.D;
			// Integer.parseInt throws NumberFormatException for a null or non-numeric id, and the
			// exception propagates out of toAnswer before the list is finished or the review
			// screen opens.
			model.shu = Integer.parseInt(shuiping_model.id);
			// The columns cross over here: the jiexi column fills model.content, while the content
			// column fills model.title.
			model.content = shuiping_model.jiexi;
			model.title = shuiping_model.content;
			// These fixed values are set identically on every question, whatever the table.
			model.size_dan = "20";
			model.size_duo = "20";
			model.count_dan = "40";
			model.count_duo = "60";
			model.fen_dan = "2";
			model.fen_duo = "3";
			model.udaan = shuiping_model.udaan;

			// The answer is normalised before it is stored: lowercased, trimmed, and full-width
			// commas replaced with ASCII ones, so " A，C " becomes "a,c". A null answer throws
			// NullPointerException here.
			String myanswer = shuiping_model.answer.toLowerCase();
			myanswer = myanswer.trim().replaceAll("，", ",");
			model.ori_answer = myanswer;
			model.daan = myanswer;
			// rightstate becomes true only when Util.isEmpty rejects the value and the value
			// contains 对; an empty value and any other text both give false.
			if(Util.isEmpty(shuiping_model.rightstate)){
				model.rightstate = false;
			} else if(shuiping_model.rightstate.contains("对")){
				model.rightstate = true;
			} else {
				model.rightstate = false; 
			}

			// Only "0" and "1" are mapped. Any other type leaves model.type at its default, and a
			// null type throws here.
			if (shuiping_model.type.equals("0")) {
				model.type = "1"; // 单选
			} else if (shuiping_model.type.equals("1")) { // 多选
				model.type = "2";
			}

			// state depends only on the length of the normalised answer, not on type. For example,
			// "b" gives "1", while "a,c" (length 3) and an empty answer (length 0) both give "2".
			if (1 == myanswer.length()) { // 单选
				model.state = "1";
			} else { // 多选
				model.state = "2";
			}
			Contants.testlist_shuiping.add(model);
		}
		// Launched only after the loop, so the list in Contants is complete when the review screen
		// starts; no extras are passed.
		Util.gotoActivity(sInstance, ChaKanAnswerActivity.class);

	}

	/**
	 * Runs right after onCreate as well as whenever the user comes back to this screen.
	 */
	protected void onResume() {
		super.onResume();

		if (Contants.isToJump) {
			// The flag is cleared before navigating, so returning to this screen does not repeat
			// the jump unless the flag is set again.
			Contants.isToJump = false;
			Util.gotoActivity(sInstance, ChaKanAnswerActivity.class);
		}
	}
}
