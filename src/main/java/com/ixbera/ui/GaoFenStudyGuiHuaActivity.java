/*
 * Shows a list of ten identical study-plan titles and, on a tap, builds a two-level map for the
 * chosen title. Each level names its target screen by class name under "intentclass" and holds
 * "data" and "title" entries. The detail level is nested in the first under "second".
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixmevan.ixbera.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 高分学习规划
 *
 */
public class GaoFenStudyGuiHuaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	ArrayList<String> dataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gaofen_layout);
		init();
		setTitle("高分学习规划");
		initView();
	}

	@Override
	public void initView() {
		super.initView();
		listView = aq.id(R.id.listview).getListView();
		dataList = new ArrayList<String>();
		// Ten copies of one title, so every position shows the same text.
		for (int i = 0; i < 10; i++) {
			dataList.add("基础阶段学习规划(3-6个月)");
		}
		listView.setAdapter(new ArrayAdapter<String>(sInstance, R.layout.gaofenguihuaitem_layout, R.id.guihuaname,
				dataList));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		ArrayList<String> dataList = new ArrayList<String>();
	
		for (int i = 0; i < 10; i++) {
			dataList.add("第一讲 马克思主义基本理论(5-10周)");
		}
		dataMap.put("intentclass", "com.ixbera.ui.ListActivity");
		dataMap.put("data", dataList);
		// this.dataList is the field; the local dataList shadows it. The position indexes the
		// field, matching the adapter's order.
		dataMap.put("title",this.dataList.get(position));
		
		HashMap<String, Object> second = new HashMap<String, Object>();
		// A new list is made, so the second level does not share the first level's list.
		dataList = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			dataList.add("第一讲 马克思主义基本理论XXXXXXXXXXXXXXXXXXX");
		}
		second.put("intentclass", "com.ixbera.ui.DetailActivity");
		second.put("data", dataList);
		second.put("title", this.dataList.get(position));
		
		dataMap.put("second", second);
		
	}
}
