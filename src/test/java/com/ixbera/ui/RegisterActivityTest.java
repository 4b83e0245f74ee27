/*
 * Registers through the screen opened from login. It covers an empty phone, the code check,
 * choosing a school, unequal passwords, a changed phone and a phone already taken. withCode opens
 * the screen, asks for a code and waits until the button label shows the code has come. The code
 * itself is read back from the test BackendServer by phone. The static user fields are cleared
 * first, so the final assertions prove this registration set them.
 */
package com.ixbera.ui;

import static com.ixbera.ui.LoginActivityTest.text;
import static com.ixbera.ui.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.ixbera.TestSupport;
import com.ixbera.util.Contants;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.RemoteApi;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Job 3: register with the texted code and a school; the code check, a used phone, empty fields. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	/** 注册 on the login screen, then 获取验证码 for the phone until the code has come. */
	private RegisterActivity withCode(LoginActivity login, String phone) throws Exception {
		TestSupport.click(login, R.id.register);
		final RegisterActivity reg = TestSupport.next(login, RegisterActivity.class);
		type(reg, R.id.register_phone, phone);
		TestSupport.click(reg, R.id.getyanzheng);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The button label gains this prefix once the code request has been answered.
				return text(reg, R.id.getyanzheng).startsWith("获取验证码: ");
			}
		});
		return reg;
	}

	@Test
	public void registerWithCodeAndSchool() throws Exception {
		// Cleared so the later assertions cannot pass on values from an earlier test.
		Contants.currentUserModel = null;
		MessageUtils.userData = null;
		String phone = "13900000301";
		LoginActivity login = LoginActivityTest.open();
		TestSupport.click(login, R.id.register);
		RegisterActivity empty = TestSupport.next(login, RegisterActivity.class);
		TestSupport.click(empty, R.id.getyanzheng);
		TestSupport.waitToast("手机号码不能为空!");
		// no code asked for: an empty code field is no match
		type(empty, R.id.register_phone, phone);
		type(empty, R.id.register_password1, "mima301");
		type(empty, R.id.register_password2, "mima301");
		TestSupport.click(empty, R.id.register_reg);
		// No code was requested, so an empty code field fails the check.
		TestSupport.waitToast("验证码错误");

		RegisterActivity reg = withCode(login, phone);
		type(reg, R.id.reaister_yanzheng, "x");
		TestSupport.click(reg, R.id.register_reg);
		TestSupport.waitToast("验证码错误");
		// Gets the test server at baseUrl2 and reads the code it last sent to this phone.
		type(reg, R.id.reaister_yanzheng, BackendServer.start(RemoteApi.baseUrl2).lastCode(phone));
		TestSupport.click(reg, R.id.register_reg);
		// With the right code the passwords are checked next; this screen has none typed.
		TestSupport.waitToast("请填写您的密码！");

		TestSupport.click(reg, R.id.selectschool);
		SelectSchoolActivity select = TestSupport.next(reg, SelectSchoolActivity.class);
		final ListView list = (ListView) select.findViewById(R.id.listview);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(3, list.getCount());
		// Row 1 of the three schools is chosen, which must set RESULT_OK on the picker.
		list.performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		// The picker's result is handed back by hand, because Robolectric does not pass it between
		// the two screens.
		shadowOf(reg).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
		assertEquals("样板理工学院", text(reg, R.id.selectschool));

		type(reg, R.id.register_password1, "mima301");
		type(reg, R.id.register_password2, "mima310");
		TestSupport.click(reg, R.id.register_reg);
		TestSupport.waitToast("两次输入的密码不一致！");
		type(reg, R.id.register_password2, "mima301");
		// the code was sent to another phone than the one now typed
		type(reg, R.id.register_phone, "13900000399");
		TestSupport.click(reg, R.id.register_reg);
		// The code is tied to the phone it was sent to, so changing the phone fails the check even
		// though the code is right.
		TestSupport.waitToast("验证码错误");
		type(reg, R.id.register_phone, phone);
		TestSupport.click(reg, R.id.register_reg);
		TestSupport.waitToast("恭喜您，注册成功！");
		assertEquals(phone, Contants.currentUserModel.Phone);
		assertEquals("样板理工学院", Contants.currentUserModel.SchoolName);
		assertEquals(phone, MessageUtils.userData.Phone);
		TestSupport.next(reg, MainActivity.class);

		RegisterActivity again = withCode(login, phone);
		type(again, R.id.reaister_yanzheng, BackendServer.start(RemoteApi.baseUrl2).lastCode(phone));
		type(again, R.id.register_password1, "mima302");
		type(again, R.id.register_password2, "mima302");
		TestSupport.click(again, R.id.register_reg);
		// A second registration of the same phone is refused, and no screen is started.
		TestSupport.waitToast("该账号已注册");
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
