/*
 * Lets a user verify a phone number with a code from the server before going on to set a new
 * password. The get-code button sends the trimmed phone number through RemoteApi, and
 * getCodeCallBack stores the returned code in checkcodeString. On success the callback also starts
 * a 60-second countdown on the button and disables it. The commit button compares the typed code
 * with checkcodeString and, on a match, opens ConfirmNewPswActivity with the phone. When the
 * countdown ends the stored code is cleared, so a code only passes within that window.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

import java.util.HashMap;

/**
 * 忘记密码页面
 *
 */
public class ForgetPswActivity extends BaseActivity {
	/**
	 * Null until the first successful response, set to "" when the countdown finishes, and
	 * compared against the typed code on commit.
	 */
	String checkcodeString;
	private EditText phoneEditText, yanzhengEditText;
	/**
	 * Captured when the code is requested, not on commit, so editing the field afterwards does not
	 * change the phone that is forwarded.
	 */
	private String phone = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpsw_layout);
		init();
		initView();
		setTitle("忘记密码");
		initListener();
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		aq.id(R.id.forgetpsw_getcode).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone = phoneEditText.getText().toString().trim();
				if (!TextUtils.isEmpty(phone)) {
					// The callback is named by a string, so getCodeCallBack must keep that name
					// and its (String, String, AjaxStatus) parameters.
					RemoteApi.getCheckCode(aq, sInstance, phone, "getCodeCallBack", String.class, true);
				} else {
					Util.showToast(sInstance, "手机号不能为空!");
				}

			}
		});

		aq.id(R.id.forgetpsw_commit).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Util.isEmpty(yanzhengEditText.getText().toString())) {
					Util.showToast(sInstance, "验证码是空");
				} else {
					// the code may not have been requested yet, so compare from the input side
					if (!yanzhengEditText.getText().toString().equals(checkcodeString)) {
						Util.showToast(sInstance, "验证码不正确");
					} else {
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						hashMap.put("phone", phone);
						// Only the phone is forwarded; the verified code stays on this screen.
						Util.gotoActivity(sInstance, ConfirmNewPswActivity.class, hashMap);
					}
				}

			}
		});
	}

	/**
	 * 获取验证码回调
	 */

	public void getCodeCallBack(String url, String json, AjaxStatus status) {
		// On a non-200 HTTP status checkcodeString is left as it was and no countdown starts.
		if (status.getCode() != 200) {
			Util.showToast(sInstance, getResources().getString(R.string.net_wrong));
		} else {
			// The Data field carries the code itself; the literal "错误" is treated as the server's
			// failure marker.
			checkcodeString = JSON.parseObject(json).getString("Data");
			if (checkcodeString.equals("错误")) {
				Util.showToast(sInstance, "请求验证码失败");
			}

			else {
				// Runs 60000 ms in 1000 ms ticks; the label shows whole seconds by integer
				// division, e.g. 42500 ms remaining shows 42.
				new CountDownTimer(60000, 1000) {
					public void onTick(long millisUntilFinished) {
						aq.id(R.id.forgetpsw_getcode).text("获取验证码: " + millisUntilFinished / 1000);
					}

					public void onFinish() {
						aq.id(R.id.forgetpsw_getcode).clickable(true);
						aq.id(R.id.forgetpsw_getcode).text("获取验证码");
						// After this, no typed code can match: an empty entry is already rejected
						// by the isEmpty check on commit.
						checkcodeString = "";
					}

				}.start();
				// Posting queues the disable on the handler's thread after this callback returns;
				// the button stays unclickable until onFinish re-enables it.
				handler.post(new Runnable() {

					@Override
					public void run() {
						aq.id(R.id.forgetpsw_getcode).clickable(false);
					}
				});
			}
		}

	}

	/**
	 * Adds no handling of its own and is used only to post the Runnable above.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};

	@Override
	public void initView() {
		phoneEditText = aq.id(R.id.forgetpsw_phone).getEditText();
		yanzhengEditText = aq.id(R.id.forgetpsw_code).getEditText();
	}
}
