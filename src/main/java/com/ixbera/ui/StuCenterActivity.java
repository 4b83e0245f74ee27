/*
 * Lists course packages fetched from the server and opens an order-confirmation screen for the
 * package the user taps. onCreate builds the list view first, then asks RemoteApi for the
 * packages, passing this activity and the name of its callback method. getPackageListCallBack
 * turns the reply's Data array into dataList and attaches an adapter over that same list, so list
 * positions index dataList directly.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.adapter.PackageAdapter;
import com.ixbera.ui.model.PackageModel;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.HashMap;
import java.util.List;

public class StuCenterActivity extends BaseActivity
{
	
	ListView listView;
	List<PackageModel> dataList;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);
        init();
        setTitle("课程套餐");
        initView();
        
        // Must run after initView, because the callback writes to listView.
        RemoteApi.GetPackageList("1", "10", aq, StuCenterActivity.this, "getPackageListCallBack", String.class, false);
    }
    
    public void getPackageListCallBack(String url,String result,AjaxStatus status){
        // Any status other than 200 shows the network-error text and leaves the list empty.
        if (status.getCode()!=200) {
            Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
        }else{
        	// Expects a JSON object whose "Data" field holds an array of package objects. The
        	// result replaces dataList.
        	dataList=JSON.parseArray(JSON.parseObject(result).getString("Data"),PackageModel.class);
        	listView.setAdapter(new PackageAdapter(sInstance, dataList));
        }
    }
    
    @Override
    public void initView(){
    	super.initView();
    	listView=aq.id(R.id.listview).getListView();
    	listView.setDividerHeight(0);
    	listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Clicks are only possible once the adapter over dataList is set, so dataList is
				// non-null here.
				PackageModel packageModel=dataList.get(position);
				// The chosen PackageModel goes to ConfirmOrderActivity under the key "data".
				HashMap<String, Object> hashMap=new HashMap<String, Object>();
				hashMap.put("data", packageModel);
				Util.gotoActivity(sInstance, ConfirmOrderActivity.class, hashMap);
			}
		});
    }
    
}
