/*
 * Resets a password through the texted code. The account is registered at the local BackendServer
 * first. The forgot-password screen must refuse an empty phone and accept a code request. It must
 * then refuse an empty code and a wrong code, and finally accept the last code the server made for
 * that phone. The new password must be typed twice alike. Afterwards the old password must fail
 * and the new one must log in.
 */
package com.ixbera.ui;

import static com.ixbera.ui.LoginActivityTest.text;
import static com.ixbera.ui.LoginActivityTest.type;

import com.ixbera.TestSupport;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.RemoteApi;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Job 5: a forgotten password, set anew through the texted code before logging in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest {

	@Test
	public void newPasswordThroughCode() throws Exception {
		// MessageUtils.userId is static, so it is cleared before this test starts from the login
		// screen.
		MessageUtils.userId = null;
		String phone = "13900000501";
		TestSupport.register(phone, "jiu501");
		LoginActivity login = LoginActivityTest.open();
		TestSupport.click(login, R.id.forget);
		final ForgetPswActivity forget = TestSupport.next(login, ForgetPswActivity.class);
		TestSupport.click(forget, R.id.forgetpsw_getcode);
		TestSupport.waitToast("手机号不能为空!");
		type(forget, R.id.forgetpsw_phone, phone);
		TestSupport.click(forget, R.id.forgetpsw_getcode);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The button text starting with "获取验证码: " shows that the code request was
				// accepted.
				return text(forget, R.id.forgetpsw_getcode).startsWith("获取验证码: ");
			}
		});
		TestSupport.click(forget, R.id.forgetpsw_commit);
		TestSupport.waitToast("验证码是空");
		type(forget, R.id.forgetpsw_code, "x");
		TestSupport.click(forget, R.id.forgetpsw_commit);
		TestSupport.waitToast("验证码不正确");
		// lastCode returns the code the server generated for this phone, which is the only one
		// that passes.
		type(forget, R.id.forgetpsw_code, BackendServer.start(RemoteApi.baseUrl2).lastCode(phone));
		TestSupport.click(forget, R.id.forgetpsw_commit);

		ConfirmNewPswActivity confirm = TestSupport.next(forget, ConfirmNewPswActivity.class);
		TestSupport.click(confirm, R.id.confirmnewpsw_commit);
		TestSupport.waitToast("密码不能为空！");
		type(confirm, R.id.confirmnewpsw_pass1, "xin501");
		type(confirm, R.id.confirmnewpsw_pass2, "xin502");
		TestSupport.click(confirm, R.id.confirmnewpsw_commit);
		TestSupport.waitToast("两次输入的密码不一致！");
		type(confirm, R.id.confirmnewpsw_pass2, "xin501");
		TestSupport.click(confirm, R.id.confirmnewpsw_commit);
		TestSupport.waitToast("密码找回成功!");

		// Confirming goes back to a new login screen, which must finish its question bank import
		// before it is used.
		LoginActivity back = TestSupport.ready(TestSupport.next(confirm, LoginActivity.class));
		type(back, R.id.login_name, phone);
		type(back, R.id.login_password, "jiu501");
		TestSupport.click(back, R.id.login);
		// After the reset the old password must be refused.
		TestSupport.waitToast("用户名或密码错误!");
		type(back, R.id.login_password, "xin501");
		TestSupport.click(back, R.id.login);
		TestSupport.next(back, MainActivity.class);
	}
}
