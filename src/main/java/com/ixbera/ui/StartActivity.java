/*
 * Entry screen for a test, and its behaviour depends on the "title" passed in the intent. For
 * "水平测试", the start button sets Contants.isToJumpShuiPing and closes the screen. For "中期评测", three
 * buttons each set Contants.currentTable to one paper's table and open ZhongQiPingCeActivity with
 * that paper's number and title. onResume reads flags set by finished tests and opens the answer
 * screen or the score screen.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixmevan.ixbera.R;
import com.ixbera.util.Contants;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.HashMap;

public class StartActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 变量声明
	 */
	private Button start;
	private Button start1;
	private Button start2;
	private HashMap<String, Object> hashMap;
	private String titleString;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_layout);
		hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra(
				"param");
		if (null != hashMap) {
			titleString = (String) hashMap.get("title");
		}
		init();
		initView();
		initListener();
		setTitle(titleString);
	}

	@Override
	public void initView() {
		start = aq.id(R.id.start).getButton();
		// The extra buttons are looked up and wired only for "中期评测"; otherwise start1 and start2
		// stay null and only start gets a listener.
		if ("中期评测".equals(titleString)) {
			start1 = aq.id(R.id.start1).getButton();
			start2 = aq.id(R.id.start2).getButton();
			start1.setVisibility(View.VISIBLE);
			start2.setVisibility(View.VISIBLE);
			start1.setOnClickListener(this);
			start2.setOnClickListener(this);

			start.setText("中期评测第一卷");
			start1.setText("中期评测第二卷");
			start2.setText("中期评测第三卷");
		}
	}

	private void initListener() {
		start.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			// For any other title the start button does nothing.
			if ("水平测试".equals(titleString)) {
				Contants.isToJumpShuiPing = true;
				finish();
			} else if ("中期评测".equals(titleString)) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("exam_type", "1");
				hashMap.put("title", "中期评测第一卷");
				// The shared static table is set before the paper screen opens, so it names the
				// chosen paper.
				Contants.currentTable = QuestionDBHelper.table_zhongqipingce_1;
				Util.gotoActivity(sInstance, ZhongQiPingCeActivity.class,
						hashMap);
			}
			break;
		case R.id.start1:
			HashMap<String, Object> hashMap1 = new HashMap<String, Object>();
			hashMap1.put("exam_type", "2");
			hashMap1.put("title", "中期评测第二卷");
			Contants.currentTable = QuestionDBHelper.table_zhongqipingce_2;
			Util.gotoActivity(sInstance, ZhongQiPingCeActivity.class, hashMap1);
			break;
		case R.id.start2:
			HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
			hashMap2.put("exam_type", "3");
			hashMap2.put("title", "中期评测第三卷");
			Contants.currentTable = QuestionDBHelper.table_zhongqipingce_3;
			Util.gotoActivity(sInstance, ZhongQiPingCeActivity.class, hashMap2);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each flag is cleared before navigating so a later resume does not open the screen again.
		// isToJump is checked first, so if both flags are set, the score screen waits for the next
		// resume.
		if(Contants.isToJump)
		{
			Contants.isToJump = false;
			Util.gotoActivity( sInstance, ChaKanAnswerActivity.class);
		}
		else if(Contants.isToJumpChengJi)
		{
			Contants.isToJumpChengJi = false;
			Util.gotoActivity( sInstance, ChaKanChengJiActivity.class);
		}
	}
}
