/*
 * Shows the saved score of a shuiping or zhongqi test and links to the answer grid and the main
 * screen. initView picks the stored JSON by Contants.currentTest and parses it into a CheckModel
 * with fastjson. It then fills the text views, working out totals and mistake counts from the
 * model's numeric strings. The chakandaan button opens ChaKanAnswerActivity.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.model.ChaKanDaanModel;
import com.ixbera.model.CheckModel;
import com.ixbera.util.Contants;
import com.ixbera.util.Util;

import java.util.List;

/**
 * 查看成绩的activity
 * 
 */
public class ChaKanChengJiActivity extends BaseActivity {
	private TextView score;
	private TextView total;
	private TextView total_danxuan;
	private TextView total_duoxuan;
	private TextView mistake;
	private TextView mistake_danxuan;
	private TextView mistake_duoxuan;
	private TextView time;
	List<ChaKanDaanModel> dataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chakanchengji_layout);
		aq = new AQuery(this);
		setTitle("考试结果");
		initView();
	}

	/**
	 * 设置数据
	 */

	@Override
	public void initView() {
		super.initView();
		score = aq.id(R.id.chakanchengji_score).getTextView();
		total = aq.id(R.id.chakanchengji_total).getTextView();
		total_danxuan = aq.id(R.id.chakanchengji_total_danxuan).getTextView();
		total_duoxuan = aq.id(R.id.chakanchengji_total_duoxuan).getTextView();
		mistake = aq.id(R.id.chakanchengji_mistake).getTextView();
		mistake_danxuan = aq.id(R.id.chakanchengji_mistake_danxuan).getTextView();
		mistake_duoxuan = aq.id(R.id.chakanchengji_mistake_duoxuan).getTextView();
		time = aq.id(R.id.chakanchengji_time).getTextView();

		CheckModel checkModel = null;

		// An exact match on shuipingceshi reads chengji_shuiping, while any name containing
		// zhongqi reads chengji_zhongqi, both through Util.getString with "userinfo".
		if (Contants.currentTest.equals("shuipingceshi")) {
			String chengjiJson = Util.getString(sInstance, "userinfo", "chengji_shuiping");
			checkModel = JSON.parseObject(chengjiJson, CheckModel.class);
		} else if (Contants.currentTest.contains("zhongqi")) {
			String chengjiJson = Util.getString(sInstance, "userinfo", "chengji_zhongqi");
			checkModel = JSON.parseObject(chengjiJson, CheckModel.class);
		}
		// The two breakdown views show danCount and shunagCount as stored, while total and
		// mistakes are computed from totalDanCount and totalDuoCount.
		total_danxuan.setText(checkModel.danCount);
		total_duoxuan.setText(checkModel.shunagCount);
		total.setText(checkModel.getTotalCount() + "");
		mistake.setText(checkModel.getMistakeCount() + "");
		// Mistakes per type are the total minus the right count; e.g. totalDanCount "30" with
		// rightDanCount "25" shows 5.
		mistake_danxuan.setText(Integer.parseInt(checkModel.totalDanCount) - Integer.parseInt(checkModel.rightDanCount)+"");
		mistake_duoxuan.setText(Integer.parseInt(checkModel.totalDuoCount) - Integer.parseInt(checkModel.rightDuoCount)+"");
		score.setText(checkModel.Score);
		aq.id(R.id.chakandaan).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.gotoActivity(sInstance, ChaKanAnswerActivity.class);
			}
		});
		// back1 starts MainActivity through Util.gotoActivity instead of finishing this screen as
		// backClicked does.
		aq.id(R.id.back1).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.gotoActivity(sInstance, MainActivity.class);
			}
		});
	}

}
