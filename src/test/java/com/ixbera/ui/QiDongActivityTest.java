/*
 * Checks that the launcher entry is the guide screen, that its two-page pager hides the jump
 * button until the second page, and that the button starts the login screen.
 */
package com.ixbera.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixmevan.ixbera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the first-start guide. */
@RunWith(RobolectricTestRunner.class)
public class QiDongActivityTest {

	@Test
	public void guideShowsJumpOnSecondPageAndOpensLogin() {
		// Asks the package manager which activity the launcher starts, as declared in the
		// manifest.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(QiDongActivity.class.getName(), launch.getComponent().getClassName());
		// Built with that launch intent so the screen starts as it would from the launcher.
		QiDongActivity activity = Robolectric.buildActivity(QiDongActivity.class, launch).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.jump).getVisibility());

		pager.setCurrentItem(1);
		// Moving to the second and last page shows the jump button.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.jump).getVisibility());
		activity.findViewById(R.id.jump).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
