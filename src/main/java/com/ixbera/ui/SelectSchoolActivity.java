/*
 * Fetches the school list from the server and lets the user pick one, handing the choice back to
 * the calling screen as an activity result. onCreate lays out the screen and starts the request in
 * initView. The response arrives in schoolDataCallBack, which fills the list and installs the
 * click handler. That handler returns the chosen school's OrderNo and Title and closes the screen.
 */
package com.ixbera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.model.SchoolModel;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolActivity extends BaseActivity {

	ListView listView;
	List<SchoolModel> schoolList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectschool_layout);
		init();
		setTitle("选择报考院校");
		initView();
		initListener();
	}
	private void initListener(){
		
	}
	@Override
	public void initView() {
		super.initView();
		listView=aq.id(R.id.listview).getListView();
		List<String> nameList =new ArrayList<String>();
		for(int i=1;i<=20;i++){
			nameList.add("选择院校"+i);
		}
		// The callback is named by a string, so schoolDataCallBack must keep that exact name and
		// its (url, result, status) signature, or the response will not reach it.
		RemoteApi.getSchoolList(aq, sInstance, "schoolDataCallBack", String.class, true);
	}
	public void schoolDataCallBack(String url,String result,AjaxStatus status){
		if(status.getCode()==200){
			JSONObject json =JSON.parseObject(result);
		  String data =json.getString("Data");
		   // schoolList keeps the parsed models in the same order as the displayed names, so one
		   // list position indexes both.
		   schoolList =JSON.parseArray(data, SchoolModel.class);
		  List<String> nameList =new ArrayList<String>();
		  for(int i=0;i<schoolList.size();i++){
			  nameList.add(schoolList.get(i).Title);
		  }
		  listView.setAdapter(new ArrayAdapter<String>(sInstance, R.layout.schoolitem_layout, R.id.school_name, nameList));
		  listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String xxid =schoolList.get(position).OrderNo;
				String name =schoolList.get(position).Title;
				Intent intent =new Intent();
				intent.putExtra("xxid",xxid );
				intent.putExtra("name",name );
				// The caller reads the choice from the "xxid" and "name" extras.
				setResult(RESULT_OK, intent);
                finish();
			}
			  
		  });
		}else{
			Util.showToast(sInstance,
					getResources().getString(R.string.net_wrong));
		}
	}
}
