/*
 * Builds the profile tab. It routes six clickable views through a single onClick that reads each
 * view's tag as a number, and it loads the user's photo and name every time the tab resumes.
 * getUserInfoCallBack stores the parsed profile in the static MessageUtils.userData, then fills
 * the round head image and the name text.
 */
package com.ixbera.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixbera.model.UserDataModel;
import com.ixbera.ui.CuoTiBenActivity;
import com.ixbera.ui.GuanYuActivity;
import com.ixbera.ui.LoginActivity;
import com.ixbera.ui.ShouCangBenActivity;
import com.ixbera.ui.UserInfoActivity;
import com.ixbera.ui.YiJianBackActivity;
import com.ixbera.ui.library.CircleImageView;
import com.ixbera.util.Contants;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.List;

public class MyFragment extends Fragment {
	Context mContext;
	AQuery aq;
	CircleImageView headPhoto;
	List<Integer> count;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_layout, container, false);
		mContext = view.getContext();
		aq = new AQuery(view);
		headPhoto=(CircleImageView)view.findViewById(R.id.my_usericon);
		// AQuery calls onClick by name, so it must stay public and take a single View.
		aq.id(R.id.tab1).clicked(this, "onClick");
		aq.id(R.id.tab2).clicked(this, "onClick");
		aq.id(R.id.tab3).clicked(this, "onClick");
		aq.id(R.id.loginout).clicked(this, "onClick");
		aq.id(R.id.userinfo).clicked(this, "onClick");
		aq.id(R.id.tab5).clicked(this,"onClick");
		return view;
	}

	private void initView() {
		// The reply goes to getUserInfoCallBack, which is also given by name.
		RemoteApi.getUserInfo(aq, this, "getUserInfoCallBack", String.class, false);

	}

	public void getUserInfoCallBack(String url,String result,AjaxStatus status){
		// Only a 200 status with a non-null body is parsed; otherwise the old photo and name stay.
		if (status.getCode() == 200 && result != null) {
			JSONObject json=JSON.parseObject(result);
			String result1=json.getString("Data");
			// Stored statically, so the parsed profile stays available outside this fragment.
			MessageUtils.userData=JSON.parseObject(result1,UserDataModel.class);
			ImageLoader.getInstance().displayImage(MessageUtils.userData.UserPhoto, headPhoto);
			aq.id(R.id.my_username).text(MessageUtils.userData.UserName);
		}
	}

	public void onClick(View v) {
		// Each clickable view's tag must be a numeric string; a missing or non-numeric tag makes
		// parseInt throw.
		int tag = Integer.parseInt((String)v.getTag());
		switch (tag) {
		case 1:
			Util.gotoActivity(mContext, CuoTiBenActivity.class);
			break;
		case 2:
			Util.gotoActivity(mContext, YiJianBackActivity.class);
			break;
		case 3:
			Util.gotoActivity(mContext, GuanYuActivity.class);
			break;
		// Tag 4 logs out: it opens the login screen and finishes the host activity, which requires
		// mContext to be an Activity.
		case 4:
			Contants.isFirstToLoginActivity=false;
			Util.gotoActivity(mContext, LoginActivity.class);
			((Activity)mContext).finish();
			break;
		case 5:
			Util.gotoActivity(mContext,UserInfoActivity.class);
			break;
		case 6:
			Util.gotoActivity(mContext, ShouCangBenActivity.class);
			break;
		}

	}

	@Override
	public void onResume() {
		// Every resume sends one request through initView.
		initView();
		// The flag is cleared before the extra request, so only this resume sends a second one.
		if(Contants.isrefresh) {
			Contants.isrefresh=false;
			RemoteApi.getUserInfo(aq, this, "getUserInfoCallBack", String.class, false);
		}
		super.onResume();
	}

}
