/*
 * Registers a new user in three steps: pick a school, request a check code for the phone number,
 * then submit the phone, password and school id. RemoteApi returns its results to
 * yanzhengmaCallBack and regCallBack, which are named by string, so those method names must match
 * the strings. The received code is kept in checkcodeString for sixty seconds and compared locally
 * before registering. On success the parsed user is stored in Contants and MessageUtils and
 * MainActivity opens.
 */
package com.ixbera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidquery.callback.AjaxStatus;
import com.ixmevan.ixbera.R;
import com.ixbera.model.UserDataModel;
import com.ixbera.model.UserInfoModel;
import com.ixbera.util.Contants;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.RemoteApi;
import com.ixbera.util.Util;

public class RegisterActivity extends BaseActivity {
	private EditText phoneEditText, yanzhengEditText, pass1EditText,
			pass2EditText;
	private TextView selectschoolTextView;
	/**
	 * School id returned by SelectSchoolActivity; it stays null if no school is picked and is sent
	 * as it is.
	 */
	public String xxidString = null;
	/**
	 * phoneString is the number the code was requested for; checkcodeString is the last code
	 * received and is emptied when the countdown ends.
	 */
	public String phoneString = null, checkcodeString = "";
	/**
	 * Used only to post work to the main thread; handleMessage adds nothing.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		init();
		initView();
		setTitle("新用户注册");
		initListener();
	}

	private void initListener() {
		aq.id(R.id.selectschool).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(sInstance,
						SelectSchoolActivity.class);
				startActivityForResult(intent, 0);
			}
		});
		aq.id(R.id.getyanzheng).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phoneString = phoneEditText.getText().toString().trim();
				if (TextUtils.isEmpty(phoneString)) {
					Util.showToast(sInstance, "手机号码不能为空!");
					return;
				}
				RemoteApi.getCheckCode(aq, sInstance, phoneString,
						"yanzhengmaCallBack", String.class, true);
			}
		});
		aq.id(R.id.register_reg).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String yanzhengStr = yanzhengEditText.getText().toString();
				// The code must have come, and for the phone now in the field.
				if (Util.isEmpty(checkcodeString) || !yanzhengStr.equals(checkcodeString)
						|| !phoneEditText.getText().toString().trim().equals(phoneString)) {
					Util.showToast(sInstance, "验证码错误");
					return;
				}
				String pass1 = pass1EditText.getText().toString().trim();
				phoneString = phoneEditText.getText().toString();
				if (TextUtils.isEmpty(pass1)) {
					Util.showToast(sInstance, "请填写您的密码！");
				} else if (!pass1.equals(pass2EditText.getText().toString().trim())) {
					Util.showToast(sInstance, "两次输入的密码不一致！");
				} else {
					RemoteApi.register(aq, sInstance, phoneString, pass1,
							xxidString, "regCallBack", String.class, true);
				}
			}
		});

		aq.id(R.id.register_login).clicked(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.gotoActivity(sInstance, LoginActivity.class);
			}
		});
	}

	public void yanzhengmaCallBack(String url, String result,
			AjaxStatus status) {
		// Data holds either the code or a failure marker string; only a real code starts the
		// countdown.
		if (status.getCode() == 200) {
			checkcodeString = JSON.parseObject(result).getString("Data");
			if (checkcodeString.equals("错误")) {
				Util.showToast(sInstance, "请求验证码失败");
			} else {
				// Ticks once a second for 60 s and shows the whole seconds left (59000 ms shows
				// 59); on finish the button is re-enabled and the code is dropped, so a late
				// submit fails the register check.
				new CountDownTimer(60 * 1000, 1000) {

					@Override
					public void onTick(long millisUntilFinished) {
						aq.id(R.id.getyanzheng).text(
								"获取验证码: " + millisUntilFinished / 1000);
					}

					@Override
					public void onFinish() {
						aq.id(R.id.getyanzheng).clickable(true);
						aq.id(R.id.getyanzheng).text("获取验证码");
						checkcodeString = "";
					}

				}.start();
				handler.post(new Runnable() {

					@Override
					public void run() {
						aq.id(R.id.getyanzheng).clickable(false);
					}
				});
			}
		} else {
			Util.showToast(sInstance, getResources()
					.getString(R.string.net_wrong));
		}
	}

	public void regCallBack(String url, String result,
			AjaxStatus status) {
		if (status.getCode() == 200) {
			// A null body with status 200 does nothing.
			if (null != result) {
				Log.i("lfj", result);
				JSONObject jObject = JSON.parseObject(result);
				// Code "400" means the number is already taken; any other code counts as success,
				// and Data is parsed twice, into the user model and into the session data.
				if (jObject.getString("Code").equals("400")) {
					Util.showToast(sInstance, "该账号已注册");
				} else {
					String data = jObject.getString("Data");
					Contants.currentUserModel = JSON.parseObject(data, UserInfoModel.class);
					MessageUtils.userData = JSON.parseObject(data, UserDataModel.class);
					MessageUtils.userId = MessageUtils.userData.UserId + "";
					Util.showToast(sInstance, "恭喜您，注册成功！");
					Util.gotoActivity(sInstance, MainActivity.class);
					finish();
				}
			}
		} else {
			Util.showToast(sInstance, getResources()
					.getString(R.string.net_wrong));
		}
	}

	@Override
	public void initView() {
		phoneEditText = aq.id(R.id.register_phone).getEditText();
		yanzhengEditText = aq.id(R.id.reaister_yanzheng).getEditText();
		pass1EditText = aq.id(R.id.register_password1).getEditText();
		pass2EditText = aq.id(R.id.register_password2).getEditText();
		selectschoolTextView = aq.id(R.id.selectschool).getTextView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 is the school picker; a cancelled pick keeps the earlier school.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				xxidString = data.getStringExtra("xxid");
				String name = data.getStringExtra("name");
				selectschoolTextView.setText(name);
			}
		}
	}
}
