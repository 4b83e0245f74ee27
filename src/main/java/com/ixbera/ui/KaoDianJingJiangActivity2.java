/*
 * Shows a list of chapter labels passed in by the calling screen. When a row is tapped, it loads
 * that chapter's points from a bundled raw JSON resource and opens KaoDianJingJiangActivity3 with
 * them. onCreate reads a HashMap extra under "param": its "title" names the subject and its
 * "datalist" supplies the row labels. onItemClick combines the tapped position with that title to
 * choose the resource, parses it with fastjson into KaoDianJingJiangModel objects, and forwards
 * them with the row's label.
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
import java.util.List;

public class KaoDianJingJiangActivity2 extends BaseActivity implements AdapterView.OnItemClickListener{

    ListView listView;

    int currentPage = 0;
    String title;
    /**
     * Row labels in display order; a row's position indexes this list and also picks the chapter
     * resource in onItemClick, so the label order has to follow the resource numbering.
     */
    ArrayList<String> dataStrList ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gaofen_layout);
        init();
        @SuppressWarnings("unchecked")
		HashMap<String,Object> hashmap = (HashMap<String, Object>) getIntent().getSerializableExtra("param");
        // Kept in a field because onItemClick matches against it later to decide which subject's
        // resources to read.
        title = (String) hashmap.get("title");
        setTitle(title);
        dataStrList = (ArrayList<String>) hashmap.get("datalist");
        // Must run after dataStrList is assigned, since initView builds the adapter from it.
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        listView = aq.id(R.id.listview).getListView();
        listView.setOnItemClickListener(this);
        // Each string fills the R.id.guihuaname view inside one row of gaofenguihuaitem_layout.
        listView.setAdapter(
        		new ArrayAdapter<String>(sInstance, R.layout.gaofenguihuaitem_layout, R.id.guihuaname, dataStrList)
        );

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Pick the raw JSON resource for the chosen chapter of the current subject
        String jsonStr = null;
        // Position n reads the resource ending in _(n+1), and the first title test that matches,
        // in the order written, picks the subject prefix 1 to 4. For example, position 2 with a
        // title containing the third test string reads kaodianjingjiang3_3. In cases 1 to 10 the
        // second subject needs the title to equal its string exactly, while case 0 accepts a
        // substring. Where no branch assigns a resource, jsonStr stays null and is passed on
        // unchanged.
        switch(position){
        case 0:
        	if(title.contains("马克思主义基本原理概论")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_1);
        	}else if(title.contains("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_1);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_1);
        	}else if(title.contains("思想道德修")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang4_1);
        	}
        	break;
        case 1:
        	if(title.contains("马克思主义基本原理概论")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_2);
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_2);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_2);
        	}else if(title.contains("思想道德修")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang4_2);
        	}
        	break;
        case 2:
        	if(title.contains("马克思主义基本原理概论")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_3);
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_3);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_3);
        	}else if(title.contains("思想道德修")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang4_3);
        	}
        	break;
        case 3:
        	if(title.contains("马克思主义基本原理概论")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_4);
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_4);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_4);
        	}else if(title.contains("思想道德修")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang4_4);
        	}
        	break;
        case 4:
        	if(title.contains("马克思主义基本原理概论")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_5);
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_5);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_5);
        	}else if(title.contains("思想道德修")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang4_5);
        	}
        	break;
        case 5:
        	if(title.contains("马克思主义基本原理概论")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_6);
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_6);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_6);
        	}else if(title.contains("思想道德修")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang4_6);
        	}
        	break;
        case 6:
        	if(title.contains("马克思主义基本原理概论")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_7);
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_7);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_7);
        	}else if(title.contains("思想道德修")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang4_7);
        	}
        	break;
        case 7:
        	if(title.contains("马克思主义基本原理概论")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang1_8);
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_8);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_8);
        	}else if(title.contains("思想道德修")){
        	}
        	break;
        case 8:
        	if(title.contains("马克思主义基本原理概论")){
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_9);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_9);
        	}else if(title.contains("思想道德修")){
        	}
        	break;
        case 9:
        	if(title.contains("马克思主义基本原理概论")){
        	}else if(title.equals("中国近现代史纲要")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang2_10);
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_10);
        	}else if(title.contains("思想道德修")){
        	}
        	break;
        case 10:
        	if(title.contains("马克思主义基本原理概论")){
        	}else if(title.equals("中国近现代史纲要")){
        	}else if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_11);
        	}else if(title.contains("思想道德修")){
        	}
        	break;
        // Only the third subject has a twelfth resource, so this case tests that title alone.
        case 11:
        	if(title.contains("毛泽东思想")){
        		jsonStr = Util.readTxt(sInstance, R.raw.kaodianjingjiang3_12);
        	}
        	break;
        default:
        	break;
        }


        // The whole resource is read as one JSON array of KaoDianJingJiangModel objects; the next
        // screen casts this value to ArrayList.
        List<KaoDianJingJiangModel> dataList = JSON.parseArray(jsonStr,KaoDianJingJiangModel.class);
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        // The tapped row's own label, not the subject title, becomes the next screen's title.
        hashMap.put("title", dataStrList.get(position));
        hashMap.put("datalist", dataList);
        // The keys "title" and "datalist" are the ones KaoDianJingJiangActivity3 reads back from
        // its "param" extra.
        Util.gotoActivity(sInstance, KaoDianJingJiangActivity3.class, hashMap);

    }

    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            default:
                break;

            }
        }
    };
}
