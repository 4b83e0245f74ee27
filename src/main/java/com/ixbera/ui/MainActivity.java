/*
 * Hosts the main screen: a three-page ViewPager of fragments under a bar of three tabs, plus a
 * click dispatcher that sends numbered tiles to other screens. Tab clicks and page swipes both go
 * through setCurrentTag, which keeps the pager and the tab highlight in step. The dispatcher reads
 * and writes shared static state in Contants and MessageUtils. For the two test tiles it either
 * rebuilds a results list from a local table or starts a fresh test. onResume consumes one-shot
 * jump flags that other screens leave in Contants.
 */
package com.ixbera.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.js.TestModel;
import com.ixbera.model.KaoDianJingJiangModel;
import com.ixbera.ui.adapter.CustomFragmentAdapter;
import com.ixbera.ui.fragment.MyFragment;
import com.ixbera.ui.fragment.RiLiFragment;
import com.ixbera.ui.fragment.XueXiFragment;
import com.ixbera.ui.model.ShuiPing_Model;
import com.ixbera.util.Contants;
import com.ixbera.util.DBUtil;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends FragmentActivity {
	AQuery aq;
	ViewPager mPager;
	View tab1, tab2, tab3;
	TextView tab_tx1, tab_tx2, tab_tx3;
	ImageView tab_image1, tab_image2, tab_image3;
	/**
	 * Set to this activity in onCreate and passed as the Context to every Util helper the
	 * dispatcher calls.
	 */
	Context sInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);
		aq = new AQuery(this);
		sInstance = this;
		// initView must run first, because setCurrentTag uses the tab views and the pager that it
		// assigns.
		initView();
		setCurrentTag(0);
	}

	public void initView() {
		mPager = (ViewPager) aq.id(R.id.pager).getView();
		// With three pages, a limit of 3 keeps every fragment attached, so switching tabs never
		// recreates one.
		mPager.setOffscreenPageLimit(3);
		tab1 = aq.id(R.id.tab1).getView();
		tab2 = aq.id(R.id.tab2).getView();
		tab3 = aq.id(R.id.tab3).getView();
		tab_tx1 = aq.id(R.id.tab_tx1).getTextView();
		tab_tx2 = aq.id(R.id.tab_tx2).getTextView();
		tab_tx3 = aq.id(R.id.tab_tx3).getTextView();
		tab_image1 = aq.id(R.id.baricon1).getImageView();
		tab_image2 = aq.id(R.id.baricon2).getImageView();
		tab_image3 = aq.id(R.id.baricon3).getImageView();
		// List order fixes the page index: 0 is RiLiFragment, 1 XueXiFragment and 2 MyFragment,
		// matching tab1..tab3 and the cases in setCurrentTag.
		ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
		RiLiFragment riliFragment = new RiLiFragment();
		XueXiFragment xuexiFragment = new XueXiFragment();
		MyFragment myFragment = new MyFragment();
		fragmentlist.add(riliFragment);
		fragmentlist.add(xuexiFragment);
		fragmentlist.add(myFragment);
		mPager.setAdapter(new CustomFragmentAdapter(
				getSupportFragmentManager(), fragmentlist));
		tab1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCurrentTag(0);
			}
		});

		tab2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCurrentTag(1);
			}
		});

		tab3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCurrentTag(2);
			}
		});

		// Keeps the tab bar in step when the user swipes; a tab click also ends up here, because
		// setCurrentItem selects the page and calls back with the same index.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setCurrentTag(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Resets all three tabs to grey text and unselected icons, moves the pager, then highlights
	 * only the tab at idx; an index outside 0..2 leaves every tab unhighlighted. The pager
	 * listener calls back in with the same index, so running twice in a row must stay harmless.
	 */
	public void setCurrentTag(int idx) {
		tab_tx1.setTextColor(Color.rgb(152, 151, 147));
		tab_tx2.setTextColor(Color.rgb(152, 151, 147));
		tab_tx3.setTextColor(Color.rgb(152, 151, 147));
		tab_image1.setBackgroundResource(R.drawable.rili1);
		tab_image2.setBackgroundResource(R.drawable.xuexi1);
		tab_image3.setBackgroundResource(R.drawable.wode1);
		mPager.setCurrentItem(idx);
		switch (idx) {
		case 0:
			tab_tx1.setTextColor(Color.rgb(79, 194, 240));
			tab_image1.setBackgroundResource(R.drawable.rili2);
			break;
		case 1:
			tab_tx2.setTextColor(Color.rgb(79, 194, 240));
			tab_image2.setBackgroundResource(R.drawable.xuexi2);
			break;
		case 2:
			tab_tx3.setTextColor(Color.rgb(79, 194, 240));
			tab_image3.setBackgroundResource(R.drawable.wode2);
			break;
		default:
			break;
		}

	}

	public void onClick(View view) {
		HashMap<String, Object> hashMap;
		TestModel testModel;
		// Each tile's tag must be a numeric string: a missing tag throws NullPointerException and
		// a non-numeric one throws NumberFormatException before any case runs.
		int tag = Integer.parseInt(view.getTag().toString());
		switch (tag) {
		case 1:
			Contants.currentTest = "shuipingceshi";
			// A stored progress of exactly 40 is treated as a finished test, so results are
			// rebuilt from the table and shown; any other value starts the test through
			// StartActivity.
			if (Util.getInt(sInstance, "userinfo", "currentQue_shuiping") == 40) {
				Contants.currentTable = QuestionDBHelper.table_shuipingceshi;
				// The shared list is cleared first so that repeated visits don't append
				// duplicates.
				Contants.testlist_shuiping.clear();
				HashMap<String, ShuiPing_Model> dataList = DBUtil
						.query(QuestionDBHelper.table_shuipingceshi,
								new String[] { "id", "type", "que_num",
										"value", "content", "A", "B", "C", "D",
										"answer", "jiexi", "shu", "rightstate",
										"udaan" }, null, null,
								ShuiPing_Model.class);
				ShuiPing_Model[] shuiPing_Models = dataList.values().toArray(
						new ShuiPing_Model[dataList.size()]);
				for (int i = 0; i < shuiPing_Models.length; i++) {
					ShuiPing_Model shuiping_model = shuiPing_Models[i];

					testModel = new TestModel();
					testModel.id = shuiping_model.id;
					testModel.a = shuiping_model.A;
					testModel.b = shuiping_model.B;
					testModel.c = shuiping_model.C;
					testModel.d = shuiping_model.D;

					// The row id must parse as an integer, or the whole rebuild throws.
					testModel.shu = Integer.parseInt(shuiping_model.id);
					testModel.content = shuiping_model.jiexi;
					testModel.title = shuiping_model.content;
					// Section sizes, counts and points are fixed here, the same for every row and
					// for both tests.
					testModel.size_dan = "20";
					testModel.size_duo = "20";
					testModel.count_dan = "40";
					testModel.count_duo = "60";
					testModel.fen_dan = "2";
					testModel.fen_duo = "3";

					testModel.udaan = shuiping_model.udaan;

					// The answer is normalised before use; for example "A，B " is lower-cased,
					// trimmed and has its full-width comma replaced, giving "a,b".
					String myanswer = shuiping_model.answer.toLowerCase();
					myanswer = myanswer.trim().replaceAll("，", ",");
					testModel.ori_answer = myanswer;
					testModel.daan = myanswer;
					// Only a non-null value equal to the marker counts as right; null or any other
					// value gives false.
					if (shuiping_model.rightstate != null
							&& shuiping_model.rightstate.equals("对")) {
						testModel.rightstate = true;
					} else
						testModel.rightstate = false;

					// Source type "0" maps to "1" and "1" maps to "2"; any other type leaves
					// testModel.type unset.
					if (shuiping_model.type.equals("0")) {
						testModel.type = "1";
					} else if (shuiping_model.type.equals("1")) {
						testModel.type = "2";
					}

					// A one-character answer marks single choice (state "1"); anything longer,
					// such as "a,b" of length 3, gives state "2".
					if (1 == myanswer.length()) {
						testModel.state = "1";
					} else {
						testModel.state = "2";
					}
					Contants.testlist_shuiping.add(testModel);
				}
				Util.gotoActivity(sInstance, ChaKanChengJiActivity.class);
			} else {
				hashMap = new HashMap<String, Object>();
				hashMap.put("title", "水平测试");
				Util.gotoActivity(sInstance, StartActivity.class, hashMap);
			}
			break;
		case 2:
			Util.gotoActivity(sInstance, GaoFenStudyGuiHuaActivity.class);
			break;
		case 3:
			Util.gotoActivity(sInstance, KaoDianJingJiangActivity.class);
			break;
		case 4:
			Contants.currentTest = "kaodianjinglian";
			Util.gotoActivity(sInstance, KaoDianJingLianActivity.class);
			break;
		case 5:
			// Follows the same flow as case 1 on the mid-term table, with its own progress key and
			// still filling testlist_shuiping; here currentTest holds the table name.
			Contants.currentTest = QuestionDBHelper.table_zhongqiceping;
			if (Util.getInt(sInstance, "userinfo", "currentQue_zhongqi") == 40) {
				Contants.currentTable = QuestionDBHelper.table_zhongqiceping;
				Contants.testlist_shuiping.clear();
				HashMap<String, ShuiPing_Model> dataList = DBUtil
						.query(QuestionDBHelper.table_zhongqiceping,
								new String[] { "id", "type", "que_num",
										"value", "content", "A", "B", "C", "D",
										"answer", "jiexi", "shu", "rightstate",
										"udaan" }, null, null,
								ShuiPing_Model.class);
				ShuiPing_Model[] shuiPing_Models = dataList.values().toArray(
						new ShuiPing_Model[dataList.size()]);
				for (int i = 0; i < shuiPing_Models.length; i++) {
					ShuiPing_Model shuiping_model = shuiPing_Models[i];

					testModel = new TestModel();
					testModel.id = shuiping_model.id;
					testModel.a = shuiping_model.A;
					testModel.b = shuiping_model.B;
					testModel.c = shuiping_model.C;
					testModel.d = shuiping_model.D;

					testModel.shu = Integer.parseInt(shuiping_model.id);
					testModel.content = shuiping_model.jiexi;
					testModel.title = shuiping_model.content;
					testModel.size_dan = "20";
					testModel.size_duo = "20";
					testModel.count_dan = "40";
					testModel.count_duo = "60";
					testModel.fen_dan = "2";
					testModel.fen_duo = "3";

					testModel.udaan = shuiping_model.udaan;

					String myanswer = shuiping_model.answer.toLowerCase();
					myanswer = myanswer.trim().replaceAll("，", ",");
					testModel.ori_answer = myanswer;
					testModel.daan = myanswer;
					if (shuiping_model.rightstate != null
							&& shuiping_model.rightstate.equals("对")) {
						testModel.rightstate = true;
					} else
						testModel.rightstate = false;

					if (shuiping_model.type.equals("0")) {
						testModel.type = "1";
					} else if (shuiping_model.type.equals("1")) {
						testModel.type = "2";
					}

					if (1 == myanswer.length()) {
						testModel.state = "1";
					} else {
						testModel.state = "2";
					}
					Contants.testlist_shuiping.add(testModel);
				}
				Util.gotoActivity(sInstance, ChaKanChengJiActivity.class);
			} else {
				hashMap = new HashMap<String, Object>();
				hashMap.put("title", "中期评测");
				Util.gotoActivity(sInstance, StartActivity.class, hashMap);
			}
			break;
		case 6:
			Util.gotoActivity(sInstance, IxbeRaTangActivity.class);
			break;
		case 7:
			Util.gotoActivity(sInstance, DaGangJieDuActivity.class);
			break;
		case 8:
			Util.gotoActivity(sInstance, ZhenTiXiangJieActivity.class);
			break;
		case 9:
			// Only IsVIP equal to 1 unlocks this; any other value just shows a toast.
			if (MessageUtils.userData.IsVIP == 1) {
				Contants.currentTest = "kaodianpingce";
				KaoDianJingJiangModel kaoqianmodel = new KaoDianJingJiangModel();
				kaoqianmodel.name = "考前预测";
				// The text comes from a raw resource and is wrapped in a model that
				// DetailActivity2 receives under the "model" key.
				kaoqianmodel.content = Util.readTxt(sInstance,
						R.raw.kaoqianyuce);
				kaoqianmodel.jieshu = "第一节";

				hashMap = new HashMap<String, Object>();
				hashMap.put("model", kaoqianmodel);
				hashMap.put("title", kaoqianmodel.name);
				Util.gotoActivity(sInstance, DetailActivity2.class, hashMap);
			} else
				Util.showToast(sInstance, "您好，购买任一课程可以升级为VIP，享受名师预测押题哦");
			break;
		case 10:
			if (MessageUtils.userData.IsVIP == 1) {
				Util.gotoActivity(sInstance, DaYiZhuanQuActivity.class);
			} else
				Util.showToast(sInstance, "您好，购买任一课程可以升级为VIP，享受名师答疑哦");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each flag is cleared before navigating, so returning here doesn't repeat the jump;
		// isToJump wins if both are set.
		if (Contants.isToJump) {
			Contants.isToJump = false;
			Util.gotoActivity(sInstance, ChaKanChengJiActivity.class);
		} else if (Contants.isToJumpShuiPing) {
			Contants.isToJumpShuiPing = false;
			Util.gotoActivity(sInstance, ShuiPingTestActivity.class);
		}
	}
}
