/*
 * Shows a list of items fetched from the server one page at a time. Pulling up requests the next
 * page and pulling down the previous one. Each response replaces the adapter, so only one page is
 * shown at a time. The send button posts the trimmed text through RemoteApi.addDaYi and closes the
 * screen once a response body arrives. Both callbacks are passed to RemoteApi by their method
 * names as strings.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixbera.adapter.DaYiZhuanQuAdapter;
import com.ixbera.model.DaYiZhuanQuItemModel;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.List;

/** 答疑专区 */

public class DaYiZhuanQuActivity extends BaseActivity {
	EditText contentEditText;
	/**
	 * One-based page number; it starts at 1 to match the request sent from onCreate.
	 */
	int currentPage = 1;
	TextView tx_pagenow;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}

	};
	PullToRefreshListView listView;
	List<DaYiZhuanQuItemModel> dataList;
	List<DaYiZhuanQuItemModel> dataList2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dayi_layout);
		init();
		setTitle("答疑专区");
		initView();
		RemoteApi.dayizhuanqu(aq, sInstance, "dayizhuanquCallBack", String.class, true, 1);
	}

	@Override
	public void initView() {
		super.initView();
		contentEditText = aq.id(R.id.answer).getEditText();
		listView = (PullToRefreshListView) aq.id(R.id.listview).getView();
		// Enables both pull-down and pull-up so the two directions can page backward and forward.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String time = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
				// At page 1 (or 0, after an empty first page) no request is sent, and the refresh
				// indicator is just closed.
				if (currentPage <= 1) {
					endRefresh();
					showToast("没有数据了");
				} else {
					// Pre-decrement: going back from page 3 requests page 2 and leaves currentPage
					// at 2.
					RemoteApi.dayizhuanqu(aq, sInstance, "dayizhuanquCallBack", String.class, false, --currentPage);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Increments before the request. If the page comes back empty, dayizhuanquCallBack
				// decrements again; from page 2, an empty page 3 returns the counter to 2.
				currentPage++;
				RemoteApi.dayizhuanqu(aq, sInstance, "dayizhuanquCallBack", String.class, false, currentPage);

			}
		});

		aq.id(R.id.dayi_commit).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so input made only of whitespace is rejected as empty.
				String content = contentEditText.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Util.showToast(sInstance, "问题不能为空！");
				} else {
					RemoteApi.addDaYi(aq, sInstance, content, "addDaYiCallBack", String.class, true);
				}

			}
		});
	}

	public void addDaYiCallBack(String url, String json, AjaxStatus status) {
		// Any status other than 200 is treated as a network failure.
		if (status.getCode() != 200) {
			Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
		} else {
			if (json != null) {
				// Closes the screen on any non-null body, without reading its content.
				finish();
			}
		}
	}

	public void dayizhuanquCallBack(String url, String json, AjaxStatus status) {
		// Runs first so the refresh indicator closes whatever the outcome.
		endRefresh();
		if (status.getCode() != 200) {
			Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
		} else {
			Log.i("lfj", json);
			JSONObject jb = JSON.parseObject(json);
			// Expects an object whose "Data" key holds the array of items.
			String data = jb.getString("Data");
			dataList = JSON.parseArray(data, DaYiZhuanQuItemModel.class);

			// An empty page undoes the earlier increment. After an empty first load the counter
			// drops from 1 to 0, which the pull-down check allows for.
			if (dataList.size() == 0) {
				--currentPage;
				showToast("没有数据了");
			} else {
				listView.setAdapter(new DaYiZhuanQuAdapter(sInstance, R.layout.dayizhuanqu_item, dataList));
			}
		}
	}

	/**
	 * Posts the completion through the handler instead of calling it directly. This way it runs
	 * after the current callback returns, including when called from inside onPullDownToRefresh.
	 */
	public void endRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.onRefreshComplete();
			}
		}, 1);
	}
}
