/*
 * Submits feedback from the 我的 page. With no message the screen stays open; with one, the screen
 * closes and the server holds the trimmed text together with the phone.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixbera.TestSupport;
import com.ixbera.util.RemoteApi;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Job 20: feedback from 我的 tag 2. */
@RunWith(RobolectricTestRunner.class)
public class YiJianBackActivityTest {

	@Test
	public void feedbackIsStoredAndScreenCloses() throws Exception {
		MainActivity main = TestSupport.login("13900002001", "pw");
		TestSupport.clickTag(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView(), "2");
		final YiJianBackActivity back = TestSupport.next(main, YiJianBackActivity.class);
		((EditText) back.findViewById(R.id.yijianback_phone)).setText("13900002001");
		TestSupport.click(back, R.id.yijianback_commit);
		// A phone alone is not enough.
		TestSupport.waitToast("您的意见或联系方式不能为空！");
		assertFalse(back.isFinishing());

		((EditText) back.findViewById(R.id.yijianback_yijian)).setText(" 希望多些练习题 ");
		TestSupport.click(back, R.id.yijianback_commit);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return back.isFinishing();
			}
		});
		// start with this base URL returns the running server, and its last message is the newest,
		// since submissions are appended.
		JSONArray messages = BackendServer.start(RemoteApi.baseUrl2).messages();
		JSONObject m = messages.getJSONObject(messages.size() - 1);
		// The spaces typed around the text are gone.
		assertEquals("希望多些练习题", m.getString("Content"));
		assertEquals("13900002001", m.getString("Phone"));
	}
}
