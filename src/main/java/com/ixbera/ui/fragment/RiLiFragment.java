/*
 * Inflates a screen with two text views and a one-page image pager, then requests data through
 * RemoteApi.getDays and, on an HTTP 200 reply, fills the views from it. The request is given this
 * fragment and the string "riliDataCallBack", so renaming that method must keep the string in
 * step.
 */
package com.ixbera.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.model.RiLiModel;
import com.ixbera.ui.adapter.CustomFragmentAdapter;
import com.ixbera.util.RemoteApi;

import java.util.ArrayList;

public class RiLiFragment extends Fragment {
	Context	sInstance;
	AQuery aq;
	TextView tx_year,tx_day;
	ViewPager viewPager;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rili_layout, null);
		sInstance = view.getContext();
		aq = new AQuery(view);
		tx_year = aq.id(R.id.year).getTextView();
		tx_day = aq.id(R.id.day).getTextView();
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		// The pager gets a single ImageFragment, so it shows one fixed page and has nothing to
		// swipe to.
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new ImageFragment(R.drawable.shouye));
		viewPager.setAdapter(new CustomFragmentAdapter(this.getChildFragmentManager(), fragmentList));
		initData();
		return view;
	}
	
	private void initData(){
		// Starts the request after the views are bound, because the callback writes into tx_year
		// and tx_day.
		RemoteApi.getDays(aq, this, "riliDataCallBack", String.class, false);
	}
	
	public void riliDataCallBack(String url, String result, AjaxStatus status) {
		// Any other status code is ignored, so the text views keep whatever the layout put in
		// them.
		if(status.getCode()==200){
			// The reply is an envelope: its "Data" member is read as a string and parsed a second
			// time into RiLiModel, which fills the public Year and Days fields.
			JSONObject jo = JSON.parseObject(result);
			String dataStr = jo.getString("Data");
			RiLiModel riLiModel=JSON.parseObject(dataStr, RiLiModel.class);
			tx_year.setText(riLiModel.Year + "年");
			tx_day.setText(String.valueOf(riLiModel.Days));
		}
	}
}
