/*
 * Shows a five-row list where each row pairs a section label with a count of saved entries. Counts
 * come from DBUtil table counts for rows 0 to 2 and from "CuoTiBen" preference values for row 3;
 * row 4 is a fixed "0". The two lists are parallel by index, and the adapter reads both. Tapping
 * row 0 or 2 loads that table's records into the static Contants.cuoti_Models and opens
 * CuoTiDetailActivity. Rows 1 and 3 open their own screens, and row 4 does nothing.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevan.ixbera.R;
import com.ixbera.js.TestModel;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 错题本
 */

public class CuoTiBenActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	/**
	 * Row labels; index i here belongs with index i of cuotiCountList and with case i of
	 * onItemClick.
	 */
	ArrayList<String> dataStrList;
	/**
	 * Counts are stored as strings, so the adapter can append the suffix without converting.
	 */
	ArrayList<String> cuotiCountList;
	HashMap<String, Object> hashMap, hashMap2;
	BaseAdapter adapter;

	/**
	 * Builds the adapter over the two lists. It must run after onCreate fills them and before
	 * initView, which attaches this adapter to the ListView.
	 */
	private void initAdapter() {
		adapter = new BaseAdapter() {

			@Override
			public int getCount() {
				return dataStrList.size();
			}

			@Override
			public Object getItem(int position) {
				return dataStrList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// A new view is inflated only when no recycled view is passed in. The holder
					// is cached in the view's tag so recycled rows skip the findViewById lookups.
					convertView = LayoutInflater.from(sInstance).inflate(R.layout.cuotiben_item, null);
					ViewHolder holder = new ViewHolder();
					holder.tv = (TextView) convertView.findViewById(R.id.cuotiben_item_tishu);
					holder.title = (TextView) convertView.findViewById(R.id.cuotiben_item_title);
					convertView.setTag(holder);
				}

				ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.title.setText(dataStrList.get(position));
				// Shows the count with the "题" suffix, so "6" is shown as "6题".
				holder.tv.setText(cuotiCountList.get(position) + "题");

				return convertView;
			}

			class ViewHolder {
				public TextView title;
				public TextView tv;
			}

		};

	}

	boolean isSecond = false;

	@Override
	public void initView() {
		super.initView();

		listView = (ListView) aq.id(R.id.cuotiben_listview).getView();
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cuotiben_layout);
		init();
		setTitle("我的错题");
		dataStrList = new ArrayList<String>();
		cuotiCountList = new ArrayList<String>();
		cuotiCountList.add(DBUtil.getCount(QuestionDBHelper.table_cuoti_shuipingceshi) + "");
		// Row 1 sums four tables before converting to a string; counts of 2, 0, 3 and 1 give "6".
		cuotiCountList.add(DBUtil.getCount(QuestionDBHelper.table_cuoti_kaodianjinglian1)
				+ DBUtil.getCount(QuestionDBHelper.table_cuoti_kaodianjinglian2)
				+ DBUtil.getCount(QuestionDBHelper.table_cuoti_kaodianjinglian3)
				+ DBUtil.getCount(QuestionDBHelper.table_cuoti_kaodianjinglian4) + "");
		cuotiCountList.add(DBUtil.getCount(QuestionDBHelper.table_cuoti_zhongqi) + "");
		// Row 3's count is the sum of five stored integers under the "CuoTiBen" key group, not a
		// table count.
		int zhentiCount = Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie1)
				+ Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie2)
				+ Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie3)
				+ Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie4)
				+ Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie5);
		cuotiCountList.add(zhentiCount + "");
		cuotiCountList.add("0");
		// This order must match both the count order above and the switch cases in onItemClick.
		dataStrList.add("水平测试");
		dataStrList.add("考点精练");
		dataStrList.add("中期评测");
		dataStrList.add("真题详解");
		dataStrList.add("考前测评");
		initAdapter();
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Carries the tapped row's label as "title" to the next screen.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("title", dataStrList.get(position));

		switch (position) {
		case 0:
			// The selected columns are mapped onto TestModel objects. The result replaces the
			// shared list that CuoTiDetailActivity pages through.
			Contants.cuoti_Models = DBUtil.queryList(QuestionDBHelper.table_cuoti_shuipingceshi, new String[] { "id",
					"title", "a", "b", "c", "d", "state", "type", "daan", "udaan", "content", "ori_answer" }, null,
					null, TestModel.class);
			break;
		case 1:
			// Returns early because this branch does not refresh Contants.cuoti_Models, so the
			// size check below does not apply.
			Util.gotoActivity(sInstance, KaodianJingLianCuoTiActivity.class);
			return;
		case 2:
			Contants.cuoti_Models = DBUtil.queryList(QuestionDBHelper.table_cuoti_zhongqi, new String[] { "id", "title",
					"a", "b", "c", "d", "state", "type", "daan", "udaan", "content", "ori_answer" }, null, null,
					TestModel.class);
			break;
		case 3:
			Util.gotoActivity(sInstance, ZhenTiXiangJieCuoTiList1Activity.class);
			return;
		case 4:

			return;
		}
		// Only cases 0 and 2 reach this point. An empty result keeps the user here, because
		// CuoTiDetailActivity reads element 0 as soon as its view is set up.
		if (Contants.cuoti_Models.size() != 0) {
			Util.gotoActivity(sInstance, CuoTiDetailActivity.class, hashMap);
		}
	}
}
