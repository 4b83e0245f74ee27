/*
 * Lists the names of the chapter points handed over by KaoDianJingJiangActivity2 and opens
 * DetailActivity2 for the tapped one. onCreate reads "title" and "datalist" from the "param" map,
 * initData copies each model's name into dataStrList, and initView binds those names to the list.
 * Because of this, dataStrList and dataList stay index-aligned, so a row position selects the
 * matching model.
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
import com.ixbera.model.KaoDianJingJiangModel;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class KaoDianJingJiangActivity3 extends BaseActivity implements AdapterView.OnItemClickListener{

    ListView listView;
    ArrayList<String> dataStrList = new ArrayList<String>();
    int currentPage = 0;
    ArrayList<KaoDianJingJiangModel> dataList;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gaofen_layout);
        init();
        @SuppressWarnings("unchecked")
		HashMap<String,Object> hashmap = (HashMap<String, Object>) getIntent().getSerializableExtra("param");
        title = (String) hashmap.get("title");
        dataList = (ArrayList<KaoDianJingJiangModel>) hashmap.get("datalist");
        setTitle(title);
        // Runs before initView so the adapter is created over an already filled list; filling it
        // afterwards would need the adapter to be notified.
        initData();
        initView();
    }

    private void initData(){
    	for(int i = 0; i < dataList.size(); i ++){
    		dataStrList.add(dataList.get(i).name);
    	}
    }

    @Override
    public void initView() {
        super.initView();

        listView = aq.id(R.id.listview).getListView();
        listView.setOnItemClickListener(this);
        listView.setAdapter(
        		new ArrayAdapter<String>(sInstance, R.layout.gaofenguihuaitem_layout, R.id.guihuaname, dataStrList)
        );

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        hashMap.put("title", dataStrList.get(position));
        // Passes the model itself under "model", not just its name; the same position fits both
        // lists because initData kept their order.
        hashMap.put("model", dataList.get(position));
        Util.gotoActivity(sInstance, DetailActivity2.class, hashMap);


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
