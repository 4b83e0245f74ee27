/*
 * Lists four fixed course names. A tap builds that course's chapter titles and opens
 * KaoDianJingJiangActivity2 with the course name under "title" and the chapters under "datalist".
 * The list position selects a hard-coded chapter list, so the order of dataStrList and the
 * branches in onItemClick must match.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixmevan.ixbera.R;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class KaoDianJingJiangActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	ListView listView;
	/**
	 * The insertion order here sets the positions that onItemClick maps to chapter lists.
	 */
	ArrayList<String> dataStrList = new ArrayList<String>();
	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gaofen_layout);
		init();
		setTitle("考点精讲");
		initView();
	}

	@Override
	public void initView() {
		super.initView();
		listView = aq.id(R.id.listview).getListView();
		listView.setOnItemClickListener(this);
		dataStrList.add("马克思主义基本原理概论");
		dataStrList.add("中国近现代史纲要");
		dataStrList.add("毛泽东思想和中特理论体系概论");
		dataStrList.add("思想道德修养与法律基础");
		listView.setAdapter(new ArrayAdapter<String>(sInstance, R.layout.gaofenguihuaitem_layout, R.id.guihuaname,
				dataStrList));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("title", dataStrList.get(position));
		ArrayList<String> mydatalist = new ArrayList<String>();
		// Positions 0 to 3 give 8, 10, 12 and 7 chapters. Any other position would leave the list
		// empty, but the adapter only has these four rows.
		if (position == 0) {
			mydatalist.add("第一章 马克思主义是关于无产阶级和人类解放的科学");
			mydatalist.add("第二章 世界的物质性及其发展规律");
			mydatalist.add("第三章 认识的本质及其发展规律");
			mydatalist.add("第四章 人类社会及其发展规律");
			mydatalist.add("第五章 资本主义的形成及其本质");
			mydatalist.add("第六章 资本主义发展的历史进程");
			mydatalist.add("第七章 社会主义社会及其发展");
			mydatalist.add("第八章 共产主义是人类最崇高的社会理想");
		} else if (position == 1) {
			mydatalist.add("第一章 反对外国侵略的斗争");
			mydatalist.add("第二章 对国家出路的早期探索");
			mydatalist.add("第三章 辛亥革命与君主专制制度的终结");
			mydatalist.add("第四章 开天辟地的大事变");
			mydatalist.add("第五章 中国革命的新道路");
			mydatalist.add("第六章 中华民族的抗日战争");
			mydatalist.add("第七章 为新中国而奋斗");
			mydatalist.add("第八章 社会主义基本制度在中国的确立");
			mydatalist.add("第九章 社会主义建设在探索中曲折发展");
			mydatalist.add("第十章 改革开放与现代化建设新时期");
		} else if (position == 2) {
			mydatalist.add("第一章 马克思主义中国化两大理论成果");
			mydatalist.add("第二章 新民主主义革命理论");
			mydatalist.add("第三章 社会主义改造理论");
			mydatalist.add("第四章 社会主义建设道路初步探索的理论成果");
			mydatalist.add("第五章 建设中国特色社会主义总依据");
			mydatalist.add("第六章 社会主义本质和建设中国特色社会主义总任务");
			mydatalist.add("第七章 社会主义改革开放理论");
			mydatalist.add("第八章 建设中国特色社会主义总布局");
			mydatalist.add("第九章 实现祖国完全统一的理论");
			mydatalist.add("第十章 中国特色社会主义外交和国际战略");
			mydatalist.add("第十一章 建设中国特色社会主义的根本目的和依靠力量理论");
			mydatalist.add("第十二章 中国特色社会主义领导核心理论");
		} else if (position == 3) {
			mydatalist.add("第一章 追求远大理想 坚定崇高信念");
			mydatalist.add("第二章 继承爱国传统 弘扬中国精神");
			mydatalist.add("第三章 领悟人生真谛 创造人生价值");
			mydatalist.add("第四章 学习道德理论 注重道德实践");
			mydatalist.add("第五章 领会法律精神 理解法律体系");
			mydatalist.add("第六章 树立法治理念 维护法律权威");
			mydatalist.add("第七章 遵守行为规范 锤炼高尚品格");
		}
		// The chapter list goes under "datalist", not the "data" key used by the study-plan
		// screen.
		dataMap.put("datalist", mydatalist);
		Util.gotoActivity(sInstance, KaoDianJingJiangActivity2.class, dataMap);
	}

	/**
	 * Adds no handling of its own; handleMessage only delegates to the base class.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};
}
