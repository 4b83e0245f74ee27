/*
 * Lets the user set a new password: both fields are trimmed and must be non-empty and equal before
 * anything is sent. RemoteApi.findPsw then gets the phone from the "param" Intent extra together
 * with the password. The reply comes to findPswCallBack, and the method name passed to findPsw as
 * a string must match it. The callback reports a network failure, or reports success and opens
 * LoginActivity.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.HashMap;

public class ConfirmNewPswActivity extends BaseActivity {

	private EditText pass1EditText;
	private EditText pass2EditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirmnewpsw_layout);
		init();
		initView();
		setTitle("设置新密码");
		initListener();
	}

	private void initListener() {
		aq.id(R.id.confirmnewpsw_commit).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String pass1 = pass1EditText.getText().toString().trim();
				String pass2 = pass2EditText.getText().toString().trim();
				if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
					Util.showToast(sInstance, "密码不能为空！");
				} else if (pass1.equals(pass2)) {
					// A missing extra sends a null phone instead of crashing, but a map that is
					// present must hold a String under "phone" or the cast fails.
					HashMap<?, ?> param = (HashMap<?, ?>) getIntent().getSerializableExtra("param");
					RemoteApi.findPsw(aq, sInstance, param == null ? null : (String) param.get("phone"), pass1, "findPswCallBack", String.class, true);
				} else {
					Util.showToast(sInstance, "两次输入的密码不一致！");
				}
			}
		});
	}

	public void findPswCallBack(String url, String result, AjaxStatus status) {
		// Any status other than 200 shows the network error, and a 200 with a null result shows
		// nothing and stays on this screen.
		if (status.getCode() != 200) {
			Util.showToast(sInstance, this.getResources().getString(R.string.net_wrong));
		} else if (result != null) {
			Util.showToast(sInstance, "密码找回成功!");
			Util.gotoActivity(sInstance, LoginActivity.class);
		}
	}

	@Override
	public void initView() {
		pass1EditText = aq.id(R.id.confirmnewpsw_pass1).getEditText();
		pass2EditText = aq.id(R.id.confirmnewpsw_pass2).getEditText();
	}
}
