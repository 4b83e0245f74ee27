/*
 * Shows one course package on an order screen, sends the user to a coupon screen, then charges
 * through Billing.pay and reports the purchase to the server. The package arrives in the "param"
 * HashMap extra under "data". Coupon state lives in the static Contants fields, which onCreate
 * resets and which are read again after the coupon screen returns. buyCallBack receives the
 * server's reply and marks the user VIP when its Code is "200".
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.adapter.PackageAdapter;
import com.ixbera.ui.model.PackageModel;
import com.ixbera.util.Contants;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import billing.Billing;

/**
 * 确认订单：显示套餐，输入优惠码，支付后调用 BuyPackage
 */
public class ConfirmOrderActivity extends BaseActivity {
	ListView listView;
	PackageModel packageModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmorder_layout);
		init();
		setTitle("确认订单");
		// The extra must be a HashMap whose "data" entry is a PackageModel, as Util.gotoActivity
		// passes it; anything else throws a ClassCastException here.
		packageModel = (PackageModel) ((HashMap<?, ?>) getIntent().getSerializableExtra("param")).get("data");
		// Resetting on every new order stops a coupon from an earlier order carrying over; "-1"
		// means no coupon, for both the price and the ID.
		Contants.couponsPrice = "-1";
		Contants.couponsID = "-1";
		Contants.isCode = false;
		initView();
	}

	@Override
	public void initView() {
		listView = aq.id(R.id.listview).getListView();
		aq.id(R.id.confirmorder_code).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.gotoActivity(sInstance, InputCodeActivity.class);
			}
		});
		aq.id(R.id.confirmorder_pay).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The current time in milliseconds serves as the order number, and the same string
				// goes to Billing.pay and to buyBack, so both name one order.
				String orderno = System.currentTimeMillis() + "";
				// PackageAdapter shows the price less an accepted coupon; that is the price paid.
				int price = packageModel.Price - ("-1".equals(Contants.couponsPrice) ? 0 : Integer.parseInt(Contants.couponsPrice));
				// Example: a Price of 199 with couponsPrice "20" charges 179, and with "-1" it
				// charges 199. A failed payment returns before the server is called, so nothing is
				// recorded.
				if (!Billing.pay(orderno, price)) {
					showToast("支付未完成");
					return;
				}
				// The callback is named by the string "buyCallBack", so renaming that method
				// silently stops the reply from being handled.
				RemoteApi.buyBack(aq, sInstance, orderno, MessageUtils.userId, packageModel.Id + "",
						Contants.couponsID, price + "", "buyCallBack", String.class, true);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt on every resume, so returning from the coupon screen redraws the row
		// with the newly accepted coupon.
		List<PackageModel> dataList = new ArrayList<PackageModel>();
		dataList.add(packageModel);
		listView.setAdapter(new PackageAdapter(sInstance, dataList));
	}

	public void buyCallBack(String url, String result, AjaxStatus status) {
		// A non-200 HTTP status counts as a network error. Only a body Code of "200" counts as a
		// purchase; any other Code shows the failure toast.
		if (status.getCode() != 200) {
			Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
		} else if ("200".equals(JSON.parseObject(result).getString("Code"))) {
			// Both user objects are updated, so screens reading either of them see the VIP status
			// without logging in again.
			MessageUtils.userData.IsVIP = 1;
			Contants.currentUserModel.IsVIP = 1;
			showToast("购买成功");
			finish();
		} else {
			showToast("购买失败");
		}
	}
}
