/*
 * Lists four subjects, each labelled with a count that Util.getInt returns for the "CuoTiBen" name
 * and that subject's mistake table. A tap queries the matching table into the shared
 * Contants.cuoti_Models list. Each row's chapter text is converted to an int, and the list is
 * passed to Util.paixu. CuoTiDetailActivity then opens with a title in its parameter map. A table
 * with no rows stops the flow before navigation.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixmevan.ixbera.R;
import com.ixbera.js.TestModel;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KaodianJingLianCuoTiActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	ArrayList<String> dataStrList;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gaofen_layout);

		init();
		setTitle("考点精炼");

		dataStrList = new ArrayList<String>();

		// Example: if the stored count is 3, this row reads "马克思主义基本原理概论(3)题". Counts are read
		// once here, so they stay unchanged until the activity is created again.
		dataStrList.add("马克思主义基本原理概论"
				+ "("
				+ Util.getInt(sInstance, "CuoTiBen",
						QuestionDBHelper.table_cuoti_kaodianjinglian1) + ")"
				+ "题");
		dataStrList.add("中国近现代史纲要"
				+ "("
				+ Util.getInt(sInstance, "CuoTiBen",
						QuestionDBHelper.table_cuoti_kaodianjinglian2) + ")"
				+ "题");
		dataStrList.add("毛泽东思想和中特理论体系概论"
				+ "("
				+ Util.getInt(sInstance, "CuoTiBen",
						QuestionDBHelper.table_cuoti_kaodianjinglian3) + ")"
				+ "题");
		dataStrList.add("思想道德修养与法律基础"
				+ "("
				+ Util.getInt(sInstance, "CuoTiBen",
						QuestionDBHelper.table_cuoti_kaodianjinglian4) + ")"
				+ "题");

		initView();
	}

	@Override
	public void initView() {
		super.initView();

		listView = aq.id(R.id.listview).getListView();

		listView.setAdapter(new ArrayAdapter<String>(sInstance,
				R.layout.gaofenguihuaitem_layout, R.id.guihuaname, dataStrList));
		listView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		List<TestModel> mModels;

		HashMap<String, Object> myhashmap = new HashMap<String, Object>();

		// Cases follow the row order of dataStrList. Each one queries the same thirteen columns
		// from its own table.
		switch (position) {
		case 0:
			Contants.cuoti_Models = DBUtil.queryList(
					QuestionDBHelper.table_cuoti_kaodianjinglian1,
					new String[] { "id", "title", "a", "b", "c", "d", "state",
							"type", "daan", "udaan", "content", "ori_answer",
							"zhangjie" }, null, null, TestModel.class);

			mModels = Contants.cuoti_Models;
			// Returning here skips navigation, but Contants.cuoti_Models has already been replaced
			// by the empty result.
			if (mModels.size() == 0) {
				return;
			}
			// This title is the one passed on to the detail screen, and it can differ from the row
			// label, as it does here.
			myhashmap.put("title", "马克思主义原理");
			break;
		case 1:
			Contants.cuoti_Models = DBUtil.queryList(
					QuestionDBHelper.table_cuoti_kaodianjinglian2,
					new String[] { "id", "title", "a", "b", "c", "d", "state",
							"type", "daan", "udaan", "content", "ori_answer",
							"zhangjie" }, null, null, TestModel.class);

			mModels = Contants.cuoti_Models;
			if (mModels.size() == 0) {
				return;
			}
			myhashmap.put("title", "中国近现代史纲要");
			break;
		case 2:
			Contants.cuoti_Models = DBUtil.queryList(
					QuestionDBHelper.table_cuoti_kaodianjinglian3,
					new String[] { "id", "title", "a", "b", "c", "d", "state",
							"type", "daan", "udaan", "content", "ori_answer",
							"zhangjie" }, null, null, TestModel.class);

			mModels = Contants.cuoti_Models;
			if (mModels.size() == 0) {
				return;
			}
			myhashmap.put("title", "毛泽东思想和中特理论体系概论");
			break;
		case 3:
			Contants.cuoti_Models = DBUtil.queryList(
					QuestionDBHelper.table_cuoti_kaodianjinglian4,
					new String[] { "id", "title", "a", "b", "c", "d", "state",
							"type", "daan", "udaan", "content", "ori_answer",
							"zhangjie" }, null, null, TestModel.class);

			mModels = Contants.cuoti_Models;
			if (mModels.size() == 0) {
				return;
			}
			myhashmap.put("title", "思想道德修养与法律基础");
			break;
		// Only four rows exist, so positions 0 to 3 are the only ones that occur. Any other
		// position would reuse the previous cuoti_Models and send a map without a title.
		default:
			break;
		}

		for (TestModel model : Contants.cuoti_Models) {
			// Integer.parseInt throws NumberFormatException if zhangjie is null or not a plain
			// integer. zhangjie_int is filled before Util.paixu receives the list.
			model.zhangjie_int = Integer.parseInt(model.zhangjie);
		}

		Util.paixu(Contants.cuoti_Models);
		// The map carries only "title"; the questions themselves travel through
		// Contants.cuoti_Models.
		Util.gotoActivity(sInstance, CuoTiDetailActivity.class, myhashmap);

	}

}
