/*
 * Shows a WebView whose address depends on the url argument. Two fixed marker strings each start a
 * RemoteApi request, and enjoyCallBack loads the address found in the reply's "Data" member; any
 * other value is loaded as an address directly. The url is kept in the arguments Bundle so that
 * onCreateView can read it back, even for an instance made through the empty constructor.
 */
package com.ixbera.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.util.Contants;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

public class WebViewFragment extends Fragment {
	Context	mContext;
	WebView webView;
	AQuery aq;

	String url;
	public WebViewFragment(String url) {
		this.url = url;
		// setArguments must run before getArguments here, since the arguments are null until a
		// Bundle is set.
		setArguments(new Bundle());
		getArguments().putString("url", url);
	}

	/** Used by the system when it makes the fragment again; the url comes back from the arguments. */
	public WebViewFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.webfragment_layout, null);
		// Overwrites the field with the value from the arguments, so this Bundle entry is the
		// source used when building the view.
		url = getArguments().getString("url");
		mContext = view.getContext();
		aq = new AQuery(view);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// Comparing from the literal side keeps these checks from throwing when url is null.
		if("享受服务".equals(url)){
			RemoteApi.getEnjoyServiceUrl(aq, this, "enjoyCallBack", String.class, false);
		}else if("课程介绍".equals(url)){
			// Reads Contants.currentCourse.Id, so currentCourse must already be set whenever this
			// marker is passed in.
			RemoteApi.getCourseIntroURL(Contants.currentCourse.Id+"", aq, this, "enjoyCallBack", String.class, false);
		}else{
			webView.loadUrl(url);
		}
		return view;
	}
	
	/**
	 * Serves both marker requests. A non-200 status shows the net_wrong toast and leaves the page
	 * empty.
	 */
	public void enjoyCallBack(String url, String result, AjaxStatus status) {
		if(status.getCode()!=200){
			Util.showToast(mContext, getResources().getString(R.string.net_wrong));
		}else{
			JSONObject jo = JSON.parseObject(result);
			String weburl = jo.getString("Data");
			webView.loadUrl(weburl);
		}
	}
}
