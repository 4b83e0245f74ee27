/*
 * Base for the app's screens: onCreate stores the activity as sInstance, and init must be called
 * before any helper that uses aq, such as setTitle, setBack or an initView override. setBack shows
 * or hides back and back1 together, backClicked finishes the screen, and showToast posts its
 * message to the UI thread so callers on other threads can use it.
 */
package com.ixbera.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.util.Util;

/**
 * 所有Activity的基类主要处理标题栏的
 * 
 */
public class BaseActivity extends Activity {
	ImageButton btn_back;

	Context sInstance;
	AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
	}

	public void init() {
		aq = new AQuery(this);
	}

	public void setBack(boolean isback) {
		if (isback) {
			aq.id(R.id.back).visibility(View.VISIBLE);
			aq.id(R.id.back1).visibility(View.VISIBLE);
		} else {
			aq.id(R.id.back).visibility(View.GONE);
			aq.id(R.id.back1).visibility(View.GONE);
		}

	}

	public void setTitle(String title) {
		aq.id(R.id.title).text(title);
	}

	public void backClicked(View view) {
		finish();
	}

	public void initView() {

	}

	public void showToast(final String msg) {
		((Activity) sInstance).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Util.showToast(sInstance, msg);
			}
		});
	}
}
