/*
 * Drives the purchase of the first course package end to end against the local BackendServer. An
 * unpaid tap must record nothing. A coupon must lower both the shown and the charged price exactly
 * once. A paid order must make the user VIP and let them play a course video. Purchases are read
 * back from the server's records and filtered by MessageUtils.userId, so each test logs in with
 * its own phone number and sees only its own rows.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixbera.TestSupport;
import com.ixbera.util.Contants;
import com.ixbera.util.MessageUtils;
import com.ixbera.util.RemoteApi;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Job 17: buying a course package from 优你课堂's 课程套餐, with a coupon and through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

	/** The package row as the order screen shows it. */
	private static View row(ConfirmOrderActivity order) {
		// Idling lets the adapter set in onResume lay out its rows before child 0 is read.
		shadowOf(Looper.getMainLooper()).idle();
		return order.listView.getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void code(InputCodeActivity input, String code, String toast) throws Exception {
		((EditText) input.findViewById(R.id.youhuima_code)).setText(code);
		TestSupport.click(input, R.id.youhuima_confirm);
		// Each submission waits for its own toast before the next code is typed.
		TestSupport.waitToast(toast);
	}

	/** The prices the user was charged for the package, as BuyPackage recorded them. */
	private static String purchases(String pid) {
		// Prices are joined with a trailing space: one purchase at 179 reads "179 ", none reads
		// "", and two read "179 179 ".
		String prices = "";
		for (Object o : BackendServer.start(RemoteApi.baseUrl2).purchases()) {
			JSONObject p = (JSONObject) o;
			if (p.getString("Uid").equals(MessageUtils.userId) && p.getString("Pid").equals(pid)) {
				prices += p.getString("Price") + " ";
			}
		}
		return prices;
	}

	@Test
	public void unpaidBuysNothing() throws Exception {
		ConfirmOrderActivity order = TestSupport.order(TestSupport.login("13900017001", "pw17")).get();
		// Billing.setPaid was never turned on here, so pay returns false and the order stops
		// before any request reaches the server.
		TestSupport.click(order, R.id.confirmorder_pay);
		TestSupport.waitToast("支付未完成");
		assertEquals("", purchases("1"));
	}

	@Test
	public void couponLowersPricePaidMakesVipAndUnlocksVideo() throws Exception {
		MainActivity main = TestSupport.login("13900017002", "pw17");
		ActivityController<ConfirmOrderActivity> order = TestSupport.order(main);
		assertEquals("￥199", text(row(order.get()), R.id.price));
		TestSupport.click(order.get(), R.id.confirmorder_code);
		// The coupon screen is built from the intent the order screen started. The order screen is
		// then paused and stopped, as it would be while covered.
		ActivityController<InputCodeActivity> inputCode = Robolectric.buildActivity(InputCodeActivity.class, shadowOf(order.get()).getNextStartedActivity()).setup();
		final InputCodeActivity input = inputCode.get();
		order.pause().stop();
		// An empty code and the unknown "YH99" must each be refused with their own toast before
		// the valid "YH20" is tried.
		code(input, "", "优惠码不能为空！");
		code(input, "YH99", "优惠码输入有误！");
		((EditText) input.findViewById(R.id.youhuima_code)).setText("YH20");
		TestSupport.click(input, R.id.youhuima_confirm);
		// The coupon screen finishes itself once the code is accepted.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return input.isFinishing();
			}
		});
		// Restarting the order screen runs onResume, which rebuilds the adapter with the coupon
		// now set.
		order.restart().start().resume();
		View row = row(order.get());
		// the code screen goes after the order screen is back, then the row is laid out again
		inputCode.pause().stop().destroy();
		// A fresh row, built after the coupon screen is destroyed, must show 199 − 20 = 179.
		row = order.get().listView.getAdapter().getView(0, null, order.get().listView);
		assertEquals("￥179", text(row, R.id.price));
		// away from the screen and back, twice: the coupon still comes off once
		for (int i = 0; i < 2; i++) {
			// Each cycle runs onResume again; the price must stay at ￥179 rather than drop by
			// another 20.
			order.pause().stop().restart().start().resume();
			row = row(order.get());
		}
		assertEquals("已优惠20元", text(row, R.id.coupons_price));
		assertEquals("￥179", text(row, R.id.price));

		TestSupport.pay(order.get());
		// The server must record exactly one charge for package "1", at the discounted 179.
		assertEquals("179 ", purchases("1"));
		assertTrue(order.get().isFinishing());
		assertEquals(1, Contants.currentUserModel.IsVIP);

		// With IsVIP set, tag 9 on 学习 must now open DetailActivity2.
		TestSupport.study(main, "9");
		TestSupport.next(main, DetailActivity2.class);

		TestSupport.study(main, "6");
		IxbeRaTangActivity tang = TestSupport.next(main, IxbeRaTangActivity.class);
		ListView courses = IxbeRaTangActivityTest.list(IxbeRaTangActivityTest.page(tang.viewPager, 0));
		IxbeRaTangActivityTest.rows(courses);
		// The first course opens its detail screen, whose pager page 1 is the video list and must
		// hold two rows.
		courses.performItemClick(null, 0, 0);
		CourseDetailActivity detail = TestSupport.next(tang, CourseDetailActivity.class);
		ListView videos = IxbeRaTangActivityTest.list(IxbeRaTangActivityTest.page(detail.viewPager, 1));
		assertEquals(2, IxbeRaTangActivityTest.rows(videos));
		// Tapping video row 1 must start an ACTION_VIEW intent for the server's /video/11.mp4.
		videos.performItemClick(null, 1, 0);
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(RemoteApi.baseUrl2 + "/video/11.mp4", play.getDataString());
	}
}
