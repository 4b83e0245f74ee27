/*
 * Checks the question-and-answer area for a VIP. After buying the package, the user's own
 * questions come back five to a page, newest first. Pulling the list up loads the next page and
 * pulling it down loads the previous one. Questions are added by posting straight to the server,
 * and one is answered there. The last part submits a question from the screen and reopens the
 * screen to find it on top. Every page load is an asynchronous request, so the rows are always
 * awaited through waitShown.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbera.TestSupport;
import com.ixbera.util.RemoteApi;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/** Job 15: 答疑专区 for a VIP, reached from 学习 tag 10. */
@RunWith(RobolectricTestRunner.class)
public class DaYiZhuanQuActivityTest {

	/** A form POST to the backend stand-in, as another client of it would send. */
	private static void post(String endpoint, String form) throws Exception {
		// The token is always "t". The form is sent as given, so the caller must encode any value
		// that needs it, as the titles are.
		HttpURLConnection http = (HttpURLConnection) new URL(RemoteApi.baseUrl2 + "/" + endpoint).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(("token=t&" + form).getBytes("UTF-8"));
		http.getInputStream().close();
	}

	@Test
	public void vipAsksAndPagesOwnQuestions() throws Exception {
		BackendServer server = BackendServer.start(RemoteApi.baseUrl2);
		String phone = "13900001501";
		final MainActivity main = TestSupport.login(phone, "pw");
		// Paying for the package makes the user VIP, which the question area needs.
		TestSupport.pay(TestSupport.order(main).get());
		String uid = server.userByPhone(phone).getString("UserId");
		// The server keeps questions from other tests, so the new ones are found by their offset
		// from this count.
		int before = server.questions().size();
		// "android:switcher:<pager id>:1" is the tag FragmentPagerAdapter gives page 1's fragment,
		// so this finds the 学习 page's view directly.
		View xuexi = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
		TestSupport.clickTag(xuexi, "10");
		final DaYiZhuanQuActivity dayi = TestSupport.next(main, DaYiZhuanQuActivity.class);
		// no questions yet: page 1 is empty, and a pull down asks for no page before it
		TestSupport.waitToast("没有数据了");
		// The toast history is reset so the same message can be seen again after the next pull.
		ShadowToast.reset();
		pull(dayi, 400);
		TestSupport.waitToast("没有数据了");

		for (int i = 1; i <= 6; i++) {
			post("SubmitQuestion", "uid=" + uid + "&title=" + URLEncoder.encode("问题" + i, "UTF-8"));
		}
		// The first of the six new questions is answered, so 问题1 carries "答案一".
		server.answer(server.questions().getJSONObject(before).getIntValue("Id"), "答案一");
		pull(dayi, -400);
		// Newest first: 问题6 shows the text for an unanswered question, and the "问题5|" style rows
		// check only the question.
		waitShown(dayi, "问题6|还没有人来回答你的问题...", "问题5|", "问题4|", "问题3|", "问题2|");
		pull(dayi, -400);
		waitShown(dayi, "问题1|答案一");
		pull(dayi, -400);
		// Pulling up past the last page only shows the toast and keeps the page 2 rows.
		TestSupport.waitToast("没有数据了");
		assertEquals("问题1|答案一", shown(dayi).get(0));
		pull(dayi, 400);
		waitShown(dayi, "问题6|还没有人来回答你的问题...", "问题5|", "问题4|", "问题3|", "问题2|");
		// on page 1 a pull down asks for nothing, and page 2 can still be reached
		ShadowToast.reset();
		pull(dayi, 400);
		TestSupport.waitToast("没有数据了");
		pull(dayi, -400);
		waitShown(dayi, "问题1|答案一");

		// Input of only a space must be refused as empty.
		dayi.contentEditText.setText(" ");
		TestSupport.click(dayi, R.id.dayi_commit);
		TestSupport.waitToast("问题不能为空！");
		dayi.contentEditText.setText("问题7");
		TestSupport.click(dayi, R.id.dayi_commit);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dayi.isFinishing();
			}
		});
		// Offset before + 6 is the seventh question this user made, the one typed on screen.
		assertEquals("问题7", server.questions().getJSONObject(before + 6).getString("Title"));
		TestSupport.clickTag(xuexi, "10");
		// On reopening, 问题7 heads page 1 and 问题2 moves to page 2.
		waitShown(TestSupport.next(main, DaYiZhuanQuActivity.class), "问题7|还没有人来回答你的问题...", "问题6|", "问题5|", "问题4|", "问题3|");
	}

	/** Scrolls the list to its end and drags on by dy pixels: down (dy > 0) for the previous page, up for the next. */
	private static void pull(DaYiZhuanQuActivity dayi, int dy) {
		ListView list = dayi.listView.getRefreshableView();
		// Scrolling ten times by -dy brings the list to the end the pull starts from: the top for
		// a downward pull, the bottom for an upward one.
		for (int i = 0; i < 10; i++) {
			list.scrollListBy(-dy);
		}
		long t = SystemClock.uptimeMillis();
		// Example: dy = 400 gives n = 20 moves of 20 px each, 10 ms apart, from the middle of the
		// list.
		int y = dayi.listView.getHeight() / 2, n = Math.abs(dy) / 20;
		for (int i = 0; i <= n + 1; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i > n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Event 0 is DOWN, events 1 to n are MOVEs and event n+1 is UP; min(i, n) keeps the UP
			// at the last move's position, n*20 px from the start.
			dayi.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 10, y + Integer.signum(dy) * 20 * Math.min(i, n), 0));
		}
	}

	/** Each row shown as "question|answer". */
	private static List<String> shown(DaYiZhuanQuActivity dayi) {
		ListView list = dayi.listView.getRefreshableView();
		// The list's adapter wraps the real one in a HeaderViewListAdapter, so it is unwrapped to
		// leave out the header rows. A list with no adapter yet reads as no rows.
		ListAdapter adapter = list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.dayizhuanqu_item_question)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.dayizhuanqu_item_answer)).getText());
		}
		return rows;
	}

	/** Waits until the rows are these; a row given as "question|" is checked for its question only. */
	private static void waitShown(final DaYiZhuanQuActivity dayi, final String... rows) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<String> now = shown(dayi);
				// Rows are compared only when the counts already match, and the final return fails
				// any other count.
				for (int i = 0; i < rows.length && now.size() == rows.length; i++) {
					if (!(rows[i].endsWith("|") ? now.get(i).startsWith(rows[i]) : now.get(i).equals(rows[i]))) {
						return false;
					}
				}
				return now.size() == rows.length;
			}
		});
	}
}
