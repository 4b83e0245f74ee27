/*
 * Shows a fixed list of four subject names. Tapping one hands the next screen its data through
 * static fields on Contants rather than intent extras: the subject title, the subject's
 * mistake-table constant from QuestionDBHelper and a freshly built list of chapter titles. All
 * three are assigned before Util.gotoActivity opens KaoDianJingLian2Activity.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.model.ItemModel;
import com.ixbera.util.Contants;
import com.ixbera.util.QuestionDBHelper;
import com.ixbera.util.Util;

import java.util.ArrayList;

/**
 * 考点精炼 Activity
 */
public class KaoDianJingLianActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	ItemModel itemModel;
	ListView listView;
	
	/**
	 * Row order matters: onItemClick uses the tapped position both to read the title from this
	 * list and to pick the matching branch, so entries 0 to 3 must stay in step with those
	 * branches.
	 */
	ArrayList<String> dataStrList = new ArrayList<String>();
	
	int currentPage = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaodianjinglian_layout);

		// 初始化aquery
		aq = new AQuery(this);

		// initView dereferences aq, so aq has to be assigned first.
		initView();
	}

	@Override
	public void initView() {
		
		aq.id(R.id.title).getTextView().setText("考点精炼");
		listView = aq.id(R.id.listview).getListView();
		
		listView.setOnItemClickListener(this);
		
		dataStrList.add("马克思主义基本原理概论");
		dataStrList.add("中国近现代史纲要");
		dataStrList.add("毛泽东思想和中特理论体系概论");
		dataStrList.add("思想道德修养与法律基础");
		
		// The adapter puts each string into the guihuaname TextView of the item layout and reads
		// dataStrList directly.
		listView.setAdapter(new ArrayAdapter<String>(sInstance, R.layout.gaofenguihuaitem_layout, R.id.guihuaname, dataStrList));
		
	}

	/**
	 * 返回
	 * @param view
	 */
	@Override
	public void backClicked(View view){
		// Finishing pops this screen and returns to the one below it in the back stack.
		KaoDianJingLianActivity.this.finish();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Contants.title = dataStrList.get(position);
		// A new list is built on every tap, so chapters from an earlier choice never carry over
		// into this one.
		ArrayList<String> datalist = new ArrayList<String>();
		// Example: tapping the second row gives position 1, which selects
		// table_cuoti_kaodianjinglian2 and ten chapters. A position outside 0 to 3 would leave
		// currentCuoTiTable as it was and publish an empty list.
		if (position == 0) {
			Contants.currentCuoTiTable = QuestionDBHelper.table_cuoti_kaodianjinglian1;
			datalist.add("第一章 马克思主义是关于无产阶级和人类解放的科学");
			datalist.add("第二章 世界的物质性及其发展规律");
			datalist.add("第三章 认识的本质及其发展规律");
			datalist.add("第四章 人类社会及其发展规律");
			datalist.add("第五章 资本主义的形成及其本质");
			datalist.add("第六章 资本主义发展的历史进程");
			datalist.add("第七章 社会主义社会及其发展");
			datalist.add("第八章 共产主义是人类最崇高的社会理想");
		} else if (position == 1) {
			Contants.currentCuoTiTable = QuestionDBHelper.table_cuoti_kaodianjinglian2;
			datalist.add("第一章 反对外国侵略的斗争");
			datalist.add("第二章 对国家出路的早期探索");
			datalist.add("第三章 辛亥革命与君主专制制度的终结");
			datalist.add("第四章 开天辟地的大事变");
			datalist.add("第五章 中国革命的新道路");
			datalist.add("第六章 中华民族的抗日战争");
			datalist.add("第七章 为新中国而奋斗");
			datalist.add("第八章 社会主义基本制度在中国的确立");
			datalist.add("第九章 社会主义建设在探索中曲折发展");
			datalist.add("第十章 改革开放与现代化建设新时期");
		} else if (position == 2) {
			Contants.currentCuoTiTable = QuestionDBHelper.table_cuoti_kaodianjinglian3;
			datalist.add("第一章 马克思主义中国化两大理论成果");
			datalist.add("第二章 新民主主义革命理论");
			datalist.add("第三章 社会主义改造理论");
			datalist.add("第四章 社会主义建设道路初步探索的理论成果");
			datalist.add("第五章 建设中国特色社会主义总依据");
			datalist.add("第六章 社会主义本质和建设中国特色社会主义总任务");
			datalist.add("第七章 社会主义改革开放理论");
			datalist.add("第八章 建设中国特色社会主义总布局");
			datalist.add("第九章 实现祖国完全统一的理论");
			datalist.add("第十章 中国特色社会主义外交和国际战略");
			datalist.add("第十一章 建设中国特色社会主义的根本目的和依靠力量理论");
			datalist.add("第十二章 中国特色社会主义领导核心理论");
		} else if (position == 3) {
			Contants.currentCuoTiTable = QuestionDBHelper.table_cuoti_kaodianjinglian4;
			datalist.add("第一章 追求远大理想 坚定崇高信念");
			datalist.add("第二章 继承爱国传统  弘扬中国精神");
			datalist.add("第三章 领悟人生真谛  创造人生价值");
			datalist.add("第四章 学习道德理论 注重道德实践");
			datalist.add("第五章 领会法律精神\u00a0\u00a0理解法律体系");
			datalist.add("第六章 树立法治理念\u00a0\u00a0维护法律权威");
			datalist.add("第七章 遵守行为规范  锤炼高尚品格");
		}
		// This replaces whatever list an earlier selection stored in the shared field.
		Contants.dataStrList = datalist;
		Util.gotoActivity(sInstance, KaoDianJingLian2Activity.class);
	}
	
	Handler handler =  new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
		};
	};
	
}
