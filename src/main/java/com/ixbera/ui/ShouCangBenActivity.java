/*
 * Shows the user's saved questions in five categories, each with the number of questions it holds,
 * and opens a detail screen for the chosen category. onCreate counts the rows of four
 * saved-question tables and builds two parallel lists, one of counts and one of category names,
 * which the adapter displays. A click records the chosen table in the shared Contants.currentTable
 * and starts ShouCangBenDetailActivity with the category name as its title. That screen reads the
 * table from Contants, so the field must be set before the launch.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevan.ixbera.R;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

//我的收藏
public class ShouCangBenActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	HashMap<String, Object> hashMap, hashMap2;
	BaseAdapter adapter;
	/**
	 * Row counts as strings, indexed in parallel with dataStrList. Both lists must keep the same
	 * length and order as the cases in onItemClick.
	 */
	ArrayList<String> shoucangCountList;

	ArrayList<String> dataStrList;
	boolean isSecond=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cuotiben_layout);
		init();
		setTitle("我的收藏");
		shoucangCountList = new ArrayList<String>();
		dataStrList=new ArrayList<String>();
		// Counts are read only here, so they reflect the tables as they were when the screen was
		// created.
		long shuipingCount = DBUtil.getCount(QuestionDBHelper.table_shoucang_shuipingceshi);
		long kaodianCount = DBUtil.getCount(QuestionDBHelper.table_shoucang_kaodianjinglian);
		long zhongqiCount = DBUtil.getCount(QuestionDBHelper.table_shoucang_zhongqiceping);
		long zhentiCount = DBUtil.getCount(QuestionDBHelper.table_shoucang_zhentixiangjie);
		shoucangCountList.add(shuipingCount + "");
		shoucangCountList.add(kaodianCount + "");
		shoucangCountList.add(zhongqiCount + "");
		shoucangCountList.add(zhentiCount + "");
		// The fifth category has no table, so its count is fixed at "0", which makes onItemClick
		// ignore taps on it.
		shoucangCountList.add("0");
		

		dataStrList.add("水平测试");
		dataStrList.add("考点精炼");
		dataStrList.add("中期评测");
		dataStrList.add("真题详解");
		dataStrList.add("考前测评");
		
		// initAdapter must run first because initView attaches the adapter to the list.
		initAdapter();
		initView();

	}

	@Override
	public void initView() {
		super.initView();

		listView = (ListView) aq.id(R.id.cuotiben_listview).getView();
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
	}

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
					ViewHolder holder = new ViewHolder();
					convertView = LayoutInflater.from(sInstance).inflate(
							R.layout.cuotiben_item, null);
					holder.tv = (TextView) convertView
							.findViewById(R.id.cuotiben_item_tishu);
					holder.title = (TextView) convertView
							.findViewById(R.id.cuotiben_item_title);
					holder.icon=(ImageView)convertView.findViewById(R.id.icon);
					// The icon is set only when a row is inflated, since every row shows the same
					// image.
					holder.icon.setImageResource(R.drawable.dagangjieduuu);
					convertView.setTag(holder);
				}

				ViewHolder holder = (ViewHolder) convertView.getTag();

				holder.title.setText(dataStrList.get(position));
				holder.tv.setText(shoucangCountList.get(position) + "题");
				return convertView;
			}

			class ViewHolder {
				public TextView tv;
				public TextView title;
				public ImageView icon;
			}
		};

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
		// Empty categories open nothing, so the detail screen is never started on an empty table;
		// for example, a row showing 0题 ignores the tap.
		if (shoucangCountList.get(position).equals("0")) {
			return;
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("title", dataStrList.get(position));
		
		switch (position) {
		case 0:
			// 水平测试
			Contants.currentTable = QuestionDBHelper.table_shoucang_shuipingceshi;
			break;
		case 1:
			// 考点精炼
			Contants.currentTable = QuestionDBHelper.table_shoucang_kaodianjinglian;
			break;

		case 2:
			// 中期评测
			Contants.currentTable = QuestionDBHelper.table_shoucang_zhongqiceping;
			break;
		case 3:
			
			Contants.currentTable = QuestionDBHelper.table_shoucang_zhentixiangjie;
			break;
		case 4:
			//考前测评
			return;
		}
		
		
		Util.gotoActivity(sInstance, ShouCangBenDetailActivity.class, map);

	}
}
