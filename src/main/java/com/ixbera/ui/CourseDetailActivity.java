/*
 * Shows a course as two swipeable pages, an introduction web page and a video list, under the
 * title of Contants.currentCourse. Swiping to a page and tapping a tab both end in switchTab.
 * switchTab moves the pager and recolours the two tab labels, so that exactly one of them is
 * highlighted.
 */
package com.ixbera.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.ui.adapter.CustomFragmentAdapter;
import com.ixbera.ui.fragment.CourseVideoListFragment;
import com.ixbera.ui.fragment.WebViewFragment;
import com.ixbera.util.Contants;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情：课程介绍和课程视频两页，Contants.currentCourse 须先选好
 */
public class CourseDetailActivity extends FragmentActivity {
	ViewPager viewPager;
	AQuery aq;
	TextView tab1, tab2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursedetail_layout);
		aq = new AQuery(this);
		initView();
	}

	public void initView() {
		aq.id(R.id.title).text(Contants.currentCourse.Title);
		tab1 = aq.id(R.id.tab1).getTextView();
		tab2 = aq.id(R.id.tab2).getTextView();
		viewPager = (ViewPager) aq.id(R.id.pager).getView();
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new WebViewFragment("课程介绍"));
		fragmentList.add(new CourseVideoListFragment("课程视频"));
		viewPager.setAdapter(new CustomFragmentAdapter(getSupportFragmentManager(), fragmentList));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				switchTab(position);
			}
		});
		// The page listener fires only when the page changes, so the colours for the first tab are
		// set here.
		switchTab(0);
	}

	public void onClick(View v) {
		// A tab's tag is read as its 1-based number, so tag "2" selects page 1. A missing or
		// non-numeric tag throws.
		switchTab(Integer.parseInt(v.getTag().toString()) - 1);
	}

	public void switchTab(int tab) {
		// Setting the page the pager already shows changes nothing, so calling this from
		// onPageSelected does not loop back into the listener.
		viewPager.setCurrentItem(tab);
		// The selected tab gets rgb(83,196,192) with white text, and the other tab gets light grey
		// (0xEE) with black text.
		tab1.setBackgroundColor(tab == 0 ? Color.rgb(83, 196, 192) : Color.rgb(0xEE, 0xEE, 0xEE));
		tab2.setBackgroundColor(tab == 1 ? Color.rgb(83, 196, 192) : Color.rgb(0xEE, 0xEE, 0xEE));
		tab1.setTextColor(tab == 0 ? Color.WHITE : Color.BLACK);
		tab2.setTextColor(tab == 1 ? Color.WHITE : Color.BLACK);
	}

	public void backClicked(View view) {
		finish();
	}
}
