/*
 * Redeems a coupon code. Confirm sends the trimmed code to the server. On success the callback
 * writes the coupon's price and id into static fields of Contants, sets its flags and closes the
 * screen, leaving the values for the previous screen to read. onDestroy also sets isGoInputCode,
 * so that flag is set however the screen is left, while isCode is set only on success.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.model.CouponsByCodeModel;
import com.ixbera.util.Contants;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

public class InputCodeActivity extends BaseActivity {
	private Button confirmButton;
	private EditText codeEditText;
	private CouponsByCodeModel couponsByCodeModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhuima_layout);
		init();
		initView();
		initListener();
		setTitle("输入优惠码");
	}

	private void initListener() {
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String codeString = codeEditText.getText().toString().trim();
				if (!Util.isEmpty(codeString)) {
					// The callback is named by a string, so getCouponsByCodeCallBack must keep
					// that name and signature.
					RemoteApi.getCouponsByCode(aq, sInstance, codeString, "getCouponsByCodeCallBack", String.class, true);
				} else {
					showToast("优惠码不能为空！");
				}
			}
		});
	}
	public void getCouponsByCodeCallBack(String url, String json, AjaxStatus status) {
		if (status.getCode() != 200) {
			Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
		}
		else{
			if (json != null) {
				String dataString = JSON.parseObject(json).getString("Data");
				// The Code inside the JSON body is checked separately from the HTTP status; both
				// must be 200 for the coupon to be accepted.
				int code = Integer.parseInt(JSON.parseObject(json).getString("Code"));
				if (code == 200) {
					couponsByCodeModel = JSON.parseObject(dataString, CouponsByCodeModel.class);
					Contants.couponsPrice = couponsByCodeModel.Price;
					// Concatenating "" turns the id into the string form Contants stores.
					Contants.couponsID = couponsByCodeModel.Id + "";
					Contants.isGoInputCode = true;
					Contants.isCode = true;
					finish();
				}
				else {
					showToast("优惠码输入有误！");
				}
			}
		}	
	}

	@Override
	public void initView() {
		codeEditText = aq.id(R.id.youhuima_code).getEditText();
		confirmButton=aq.id(R.id.youhuima_confirm).getButton();
	}
	@Override
	protected void onDestroy() {
		// Runs on every exit, including the back button, so isGoInputCode alone does not mean a
		// coupon was accepted.
		Contants.isGoInputCode = true;
		super.onDestroy();
	}
}
