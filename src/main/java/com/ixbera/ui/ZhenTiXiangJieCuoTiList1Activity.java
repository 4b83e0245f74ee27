/*
 * Shows five exam subjects as a list, each labelled with a wrong-question count read from the
 * "CuoTiBen" preference group and keyed by that subject's table name. Tapping a subject loads
 * every row of its wrong-question table into the shared static list Contants.cuoti_Models. It then
 * turns each row's chapter text into an int, sorts the list with Util.paixu, and opens
 * CuoTiDetailActivity with the subject title. A subject whose table is empty does nothing when
 * tapped.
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

public class ZhenTiXiangJieCuoTiList1Activity extends BaseActivity implements AdapterView.OnItemClickListener{

	ListView listView;
	/**
	 * Row labels in display order; the click position indexes this order, so it must match the
	 * switch cases in onItemClick.
	 */
	ArrayList<String> dataStrList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gaofen_layout);
		init();
		setTitle("真题详解");
		dataStrList=new ArrayList<>();
		// The count is a stored counter, not a table query; ZhenTiXiangJieDetailActivity raises
		// and lowers the same "CuoTiBen" counter keyed by its current wrong-question table.
		dataStrList.add("马克思主义基本原理概论("+Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie1)+")题");
		dataStrList.add("中国近现代史纲要("+Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie2)+")题");
		dataStrList.add("毛泽东思想和中特理论体系概论("+Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie3)+")题");
		dataStrList.add("思想道德修养与法律基础("+Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie4)+")题");
		dataStrList.add("形势与政策以及当代世界经济与政治("+Util.getInt(sInstance, "CuoTiBen", QuestionDBHelper.table_cuoti_zhentixiangjie5)+")题");
		initView();
	}
	@Override
	public void initView() {
		super.initView();
		listView=aq.id(R.id.listview).getListView();
		// Each string is written into the R.id.guihuaname view of a gaofenguihuaitem_layout row.
		listView.setAdapter(new ArrayAdapter<String>(sInstance, R.layout.gaofenguihuaitem_layout, R.id.guihuaname, dataStrList));
		listView.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passed to CuoTiDetailActivity; only the "title" entry is ever put here.
		HashMap<String, Object>myhashmap=new HashMap<>();
		switch (position) {
		case 0:
			// Null selection and arguments load every row of the table, replacing whatever list
			// the shared static field held before.
			Contants.cuoti_Models=DBUtil.queryList(
					QuestionDBHelper.table_cuoti_zhentixiangjie1, 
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
					"zhangjie"}, 
					null, null, TestModel.class);
			// An empty table returns before navigation, but Contants.cuoti_Models is still left
			// pointing at the empty result.
			if (Contants.cuoti_Models.size()!=0) {
				myhashmap.put("title", "马克思主义原理");
			}else {
				return;
			}
			break;
		case 1:
			Contants.cuoti_Models=DBUtil.queryList(
					QuestionDBHelper.table_cuoti_zhentixiangjie2, 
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
					"zhangjie"}, 
					null, null, TestModel.class);
			if (Contants.cuoti_Models.size()!=0) {
				myhashmap.put("title", "中国近现代史纲要");
			}else {
				return;
			}
			break;
		case 2:
			Contants.cuoti_Models=DBUtil.queryList(
					QuestionDBHelper.table_cuoti_zhentixiangjie3, 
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
					"zhangjie"}, 
					null, null, TestModel.class);
			if (Contants.cuoti_Models.size()!=0) {
				myhashmap.put("title", "毛泽东思想和概论");
			}else {
				return;
			}
			break;
		case 3:
			Contants.cuoti_Models=DBUtil.queryList(
					QuestionDBHelper.table_cuoti_zhentixiangjie4, 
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
					"zhangjie"}, 
					null, null, TestModel.class);
			if (Contants.cuoti_Models.size()!=0) {
				myhashmap.put("title", "思想道德修养与法律基础");
			}else {
				return;
			}
			break;
		case 4:
			Contants.cuoti_Models=DBUtil.queryList(
					QuestionDBHelper.table_cuoti_zhentixiangjie5, 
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
					"zhangjie"}, 
					null, null, TestModel.class);
			if (Contants.cuoti_Models.size()!=0) {
				myhashmap.put("title", "形势与政策以及当代世界经济与政治");
			}else {
				return;
			}
			break;
		}
		// Integer.parseInt requires zhangjie to be decimal text; the detail screen stores it as
		// Contants.currentZhangJie+"", so values written there parse.
		for (TestModel testModel : Contants.cuoti_Models) {
			testModel.zhangjie_int=Integer.parseInt(testModel.zhangjie);
		}
		// zhangjie_int is filled in for every model before the list reaches Util.paixu.
		Util.paixu(Contants.cuoti_Models);
		Util.gotoActivity(sInstance, CuoTiDetailActivity.class,myhashmap);
	}

}
