/*
 * Shows a bundled HTML page in a WebView under a title. guanyuCallBack parses a JSON array of
 * GuanYuModel and fills the version and website labels from the first element only.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.model.GuanYuModel;
import com.ixbera.util.Util;

import java.util.List;

/**
 * 关于页面
 *
 */
public class GuanYuActivity extends BaseActivity {
	private TextView banbenTextView, guanwangTextView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webactivity_layout);
		init();
		initView();
		setTitle("重要通知");
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl("file:///android_asset/zhongyaotongzhi.html");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 关于回调
	 */
	private List<GuanYuModel> aboutList;

	public void guanyuCallBack(String url, String json, AjaxStatus status) {
		// A non-200 status only shows the network-error toast; the labels keep their text.
		if (status.getCode() != 200) {
			Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
		} else {
			if (json != null) {
				aboutList = JSON.parseArray(json, GuanYuModel.class);
				banbenTextView.setText("版本" + aboutList.get(0).hao);
				guanwangTextView.setText("官网" + aboutList.get(0).www);
			}
		}

	}
}
