/*
 * Requests one page of teacher records when the view is built and shows them through
 * MingShiTeamAdapter. mingshiCallBack turns the "Data" array of a 200 reply into the adapter's
 * list and shows a toast for any other status. Row clicks are received but do nothing.
 */
package com.ixbera.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.model.MingShiTeacherModel;
import com.ixbera.ui.adapter.MingShiTeamAdapter;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.List;

public class MingShiTeamListFragment extends Fragment implements AdapterView.OnItemClickListener {
	public static int ResourceID = R.layout.mingshiteamitem_layout;
	ListView listView;
	Context mContext;
	AQuery aq;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.listviewfragment_layout, null);
		aq = new AQuery(view);
		mContext = view.getContext();
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		// The callback is given by name, so mingshiCallBack must keep that name and its
		// three-parameter signature.
		RemoteApi.getMingShiTeamList(aq, this,"mingshiCallBack", String.class, false,"1","10");
		return view;
	}
	
	public void mingshiCallBack(String url, String result, AjaxStatus status) {
		if (status.getCode() != 200) {
			// On failure no adapter is set, so the list stays empty.
			Util.showToast(mContext, getResources().getString(R.string.net_wrong));
		}else {
			JSONObject json = JSON.parseObject(result);
			String result1=json.getString("Data");
			List<MingShiTeacherModel> dataList = JSON.parseArray(result1, MingShiTeacherModel.class);
			// Each successful reply replaces the adapter with a new one built from that reply's
			// list.
			listView.setAdapter(new MingShiTeamAdapter(mContext, dataList));
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
