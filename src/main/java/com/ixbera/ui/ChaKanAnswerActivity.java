/*
 * Shows each question of Contants.testlist_shuiping as a grid cell colored by its rightstate, and
 * opens AnswerDetailActivity for the tapped one. The adapter reads the shared list on every call
 * instead of keeping its own copy. aq is built directly in onCreate rather than through init.
 * initView must run before initAdapter, because initAdapter sets the adapter on the grid that
 * initView looks up.
 */
package com.ixbera.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.util.Contants;
import com.ixbera.util.Util;

/**
 * 查看答案的页面
 * 
 */
public class ChaKanAnswerActivity extends BaseActivity {
	GridView gridView;
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chakananswer_layout);
		aq = new AQuery(this);
		initView();
		initData();
		initAdapter();
		setTitle("查看答案");
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		adapter = new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder viewHolder;
				// Cells are inflated once and then recycled, and the ViewHolder kept in the view's
				// tag saves a findViewById on each reuse.
				if (convertView == null) {
					viewHolder = new ViewHolder();
					// Inflating with a null parent means the item layout's root layout parameters
					// are not applied.
					convertView = LayoutInflater.from(sInstance).inflate(
							R.layout.answeritem_layout, null);
					viewHolder.tv = (TextView) convertView
							.findViewById(R.id.text1);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				// Cells read Contants.testlist_shuiping live; the label is shu, red with white
				// text for a wrong answer, green with black text for a right one.
				viewHolder.tv.setText(Contants.testlist_shuiping.get(position).shu + "");
				if(!Contants.testlist_shuiping.get(position).rightstate) {
					viewHolder.tv.setTextColor(Color.WHITE);
					viewHolder.tv.setBackgroundColor(Color.RED);
				}else{
					viewHolder.tv.setTextColor(Color.BLACK);
					viewHolder.tv.setBackgroundColor(Color.GREEN);
				}
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				// The position doubles as the row id.
				return position;
			}

			@Override
			public Object getItem(int position) {
				return Contants.testlist_shuiping.get(position);
			}

			@Override
			public int getCount() {
				return Contants.testlist_shuiping.size();
			}

			class ViewHolder {
				public TextView tv;
			}
		};
		gridView.setAdapter(adapter);
	}

	@Override
	public void initView() {
		super.initView();
		gridView = aq.id(R.id.gridview).getGridView();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tapped model goes to AnswerDetailActivity through the shared
				// Contants.currentTestModel field, which that screen binds to its page, and not
				// through an Intent extra.
				Contants.currentTestModel = Contants.testlist_shuiping.get(position);
				Util.gotoActivity(sInstance, AnswerDetailActivity.class);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before starting the activity so the jump happens once, and it opens
		// a new instance of this same screen on top.
		if(Contants.isToJump) {
			Contants.isToJump=false;
			Util.gotoActivity(sInstance, ChaKanAnswerActivity.class);
		}
	}
}
