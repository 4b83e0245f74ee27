/*
 * Changes the photo, name and school from the profile screen. For each change it waits until the
 * shared BackendServer holds the new value, then checks that the 我的 page shows the server's name
 * and a red photo. The crop result and the school chooser's result are handed back to the activity
 * through Robolectric shadows.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbera.TestSupport;
import com.ixbera.util.RemoteApi;
import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Job 22: 个人资料 from 我的 tag 5: photo, name and school, each stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

	@Test
	public void photoNameAndSchoolAreStoredAndShown() throws Exception {
		final String phone = "13900002201";
		// Same base URL as the app's requests, so start returns the server the app talks to.
		final BackendServer server = BackendServer.start(RemoteApi.baseUrl2);
		MainActivity main = TestSupport.login(phone, "pw");
		// FragmentPagerAdapter names its pages "android:switcher:<pager id>:<position>", so
		// position 2 is the third page.
		final View my = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView();
		TestSupport.clickTag(my, "5");
		final UserInfoActivity info = TestSupport.next(main, UserInfoActivity.class);
		View root = info.findViewById(android.R.id.content);
		assertEquals(phone, text(info, R.id.userinfo_phone));
		// A new account shows its phone as its name and has no school.
		assertEquals(phone, text(info, R.id.userinfo_name));
		assertEquals("", text(info, R.id.userinfo_school));

		// photo: 相册 goes to the gallery app; the crop app then returns request 6 with a "data" bitmap
		TestSupport.clickTag(root, "1");
		View popup = shadowOf(info.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("拍照", ((TextView) popup.findViewById(R.id.btn_take_phot)).getText());
		assertEquals("取消", ((TextView) popup.findViewById(R.id.btn_cance)).getText());
		assertEquals("相册", ((TextView) popup.findViewById(R.id.btn_pick_phot)).getText());
		popup.findViewById(R.id.btn_pick_phot).performClick();
		ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
		// Request 5 is the gallery pick.
		assertEquals(5, gallery.requestCode);
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		Bitmap red = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		// The 240 by 240 red bitmap arrives as request 6, the crop result, so no gallery or crop
		// app is involved.
		shadowOf(info).callOnActivityResult(6, Activity.RESULT_OK, new Intent().putExtra("data", red));
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The server sets a /photo/ URL only for bytes starting 0xFF 0xD8, so this also
				// shows that a JPEG was uploaded.
				return server.userByPhone(phone).getString("UserPhoto").startsWith(RemoteApi.baseUrl2 + "/photo/");
			}
		});

		// name
		TestSupport.clickTag(root, "2");
		final UpdataNameActivity name = TestSupport.next(info, UpdataNameActivity.class);
		((EditText) name.findViewById(R.id.updataname_name)).setText("小明");
		TestSupport.click(name, R.id.updataname_commit);
		waitFinished(name);
		assertEquals("小明", server.userByPhone(phone).getString("UserName"));
		// Brings the profile screen back to the front so it shows the new name.
		comeBack(info);
		assertEquals("小明", text(info, R.id.userinfo_name));

		// school
		TestSupport.clickTag(root, "5");
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		// Built from the intent the profile screen sent with request 1.
		final SelectSchoolActivity select = Robolectric.buildActivity(SelectSchoolActivity.class, pick.intent).setup().get();
		final ListView schools = (ListView) select.findViewById(R.id.listview);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter appears only once the school list has loaded.
				return schools.getAdapter() != null;
			}
		});
		schools.performItemClick(null, 1, 1);
		waitFinished(select);
		// Hands the chooser's result back as if the chooser had closed.
		shadowOf(info).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("样板理工学院", text(info, R.id.userinfo_school));
		// The school shows at once but reaches the server later, hence the wait.
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "样板理工学院".equals(server.userByPhone(phone).getString("SchoolName"));
			}
		});

		// back in 我的: name and photo (the red one, as the stand-in serves it back) come from the server
		info.finish();
		comeBack(main);
		final ImageView icon = (ImageView) my.findViewById(R.id.my_usericon);
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Bitmap shown = icon.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) icon.getDrawable()).getBitmap() : null;
				// No bitmap yet gives pixel 0, which fails the check and keeps the wait going; the
				// colour bounds leave room for JPEG loss.
				int px = shown == null ? 0 : shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
				return Color.red(px) > 240 && Color.green(px) < 16 && Color.blue(px) < 16;
			}
		});
		assertEquals("小明", ((TextView) my.findViewById(R.id.my_username)).getText().toString());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The activity comes to the front again, as when the screen above it closes. */
	private static void comeBack(Activity activity) {
		// Reads Activity's private mInstrumentation field by reflection.
		Instrumentation instrumentation = ReflectionHelpers.getField(activity, "mInstrumentation");
		// Pause comes before resume, as the lifecycle requires.
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnResume(activity);
	}

	private static void waitFinished(final Activity activity) throws Exception {
		TestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}
}
