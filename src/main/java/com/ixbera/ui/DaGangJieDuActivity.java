/*
 * Reads the raw resource dagangjiexi as a JSON array of KaoDianJingJiangModel and lists each
 * model's name. dataStrList and dataList stay parallel by index. A tap passes that row's name as
 * "title" and the model as "model" to DetailActivity2.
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
import com.ixmevan.ixbera.R;
import com.ixbera.model.KaoDianJingJiangModel;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class DaGangJieDuActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	int currentPage = 0;
	ArrayList<String> dataStrList = new ArrayList<String>();
	ArrayList<KaoDianJingJiangModel> dataList;
	String title;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}

	};

	/**
	 * Copies the names in model order, so list position i refers to dataList element i. It must
	 * run before initView builds the adapter.
	 */
	private void initData() {
		for (int i = 0; i < dataList.size(); i++) {
			dataStrList.add(dataList.get(i).name);
		}
	}

	@Override
	public void initView() {
		super.initView();
		listView = aq.id(R.id.listview).getListView();
		listView.setOnItemClickListener(this);
		listView.setAdapter(new ArrayAdapter<String>(sInstance, R.layout.gaofenguihuaitem_layout, R.id.guihuaname,
				dataStrList));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gaofen_layout);
		init();
		String content = Util.readTxt(sInstance, R.raw.dagangjiexi);
		// fastjson returns a List; the cast assumes the runtime type is an ArrayList.
		dataList = (ArrayList<KaoDianJingJiangModel>) JSON.parseArray(content, KaoDianJingJiangModel.class);
		setTitle("大纲解读");
		initData();
		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("title", dataStrList.get(position));
		// DetailActivity2 reads this object back from the "param" map under "model".
		hashMap.put("model", dataList.get(position));

		Util.gotoActivity(sInstance, DetailActivity2.class, hashMap);

	}
}
