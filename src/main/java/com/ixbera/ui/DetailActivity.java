/*
 * Loads the "url" entry of the "param" map extra into a WebView. The map's "title" becomes the
 * screen title. When "type" is "cuotiben", the title is instead shown in a separate text view and
 * the screen title is fixed.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixmevan.ixbera.R;
import com.ixbera.js.Daan;

import java.util.HashMap;

/** webview的页面 */

public class DetailActivity extends BaseActivity {
	String url, type, id;
	WebView webView;
	Daan daan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webactivity_layout);
		init();
		HashMap<String, Object> hashMap = (HashMap<String, Object>) getIntent().getSerializableExtra("param");
		url = (String) hashMap.get("url");
		type = (String) hashMap.get("type");
		setTitle((String) hashMap.get("title"));
		// Calling equals on the literal keeps a missing "type" from throwing.
		if ("cuotiben".equals(type)) {
			TextView tv = aq.id(R.id.weblayout_tv).getTextView();
			// Replaces the title set just above; the passed title moves into the text view.
			setTitle("错题本");
			tv.setVisibility(View.VISIBLE);
			tv.setText((String) hashMap.get("title"));
		}
		id = (String) hashMap.get("id");
		initView();
	}

	@Override
	public void initView() {
		super.initView();
		webView = aq.id(R.id.webview).getWebView();
		webView.loadUrl(url);
	}

}
