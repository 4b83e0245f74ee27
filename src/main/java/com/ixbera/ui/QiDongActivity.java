/*
 * Shows a two-page image guide before login; the jump button opens LoginActivity and finishes this
 * screen so that Back does not return to the guide.
 */
package com.ixbera.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.viewpagerindicator.PageIndicator;
import com.ixbera.ui.adapter.CustomFragmentAdapter;
import com.ixbera.ui.fragment.ImageFragment;
import com.ixbera.util.Util;

import java.util.ArrayList;

public class QiDongActivity extends FragmentActivity {
	AQuery aq;
	Button jumpBtn;
	PageIndicator mIndicator;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qidong_layout);
		aq = new AQuery(this);
		jumpBtn = aq.id(R.id.jump).getButton();
		jumpBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Util.gotoActivity(QiDongActivity.this, LoginActivity.class);
				QiDongActivity.this.finish();
			}
		});
		initView();
	}

	public void initView() {
		mIndicator = (PageIndicator) aq.id(R.id.indicator).getView();
		viewPager = (ViewPager) aq.id(R.id.pager).getView();
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new ImageFragment(R.drawable.indicate1));
		fragmentList.add(new ImageFragment(R.drawable.indicate2));
		viewPager.setAdapter(new CustomFragmentAdapter(
				getSupportFragmentManager(), fragmentList));
		mIndicator.setViewPager(viewPager);
		// ViewPager keeps one listener set this way, so this replaces the one the indicator
		// installed in setViewPager, and the indicator is therefore moved by hand.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mIndicator.setCurrentItem(position);
				// Position 1 is the last of the two pages and the only one where the jump button
				// is made visible.
				switch (position) {
				case 0:
					jumpBtn.setVisibility(View.GONE);
					break;
				case 1:
					jumpBtn.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});
	}
}
