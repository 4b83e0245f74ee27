/*
 * Shows a title bar, three text tabs and a three-page ViewPager holding a course list, a team list
 * and a web view fragment. The tabs and the pager stay in sync through switchTab, which moves the
 * pager and recolours the tabs. It is called from the page-change listener when the user swipes,
 * and from onClick when a tagged view is tapped. onCreate must create the AQuery helper before
 * initView, because initView finds every view through it.
 */
package com.ixbera.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixmevan.ixbera.R;
import com.ixbera.ui.adapter.CustomFragmentAdapter;
import com.ixbera.ui.fragment.CourseListFragment;
import com.ixbera.ui.fragment.MingShiTeamListFragment;
import com.ixbera.ui.fragment.WebViewFragment;
import com.ixbera.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IxbeRaTangActivity extends FragmentActivity
{

    ViewPager viewPager;
    AQuery aq;

    /**
     * Holds this activity as a Context so that the anonymous listeners and onClick can start other
     * screens.
     */
    Context sInstance;
    /**
     * Tab labels for pages 0, 1 and 2 in that order; tab4 belongs to the third page.
     */
    TextView tab1,tab2,tab4;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youniketang_layout);
        aq=new AQuery(this);
        sInstance=this;
        initView();
    }

    public void initView()
    {
        aq.id(R.id.title).getTextView().setText("优你课堂");
        tab1 = aq.id(R.id.tab1).getTextView();
        tab2 = aq.id(R.id.tab2).getTextView();
        tab4 = aq.id(R.id.tab4).getTextView();

        viewPager=(ViewPager) aq.id(R.id.pager).getView();
        // With three pages, a limit of 3 keeps every page's fragment alive, so changing tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        List<String> dataList = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            dataList.add("第一讲  马克思主义基本理论");
        }

        // The order of adds fixes the page indices, and switchTab relies on it: index 0 is tab1,
        // index 1 is tab2 and index 2 is tab4.
        fragmentList.add(new CourseListFragment("课程列表"));
        fragmentList.add(new MingShiTeamListFragment());
        
        Map<String, String> map = new HashMap<String, String>();
        map.put("title", "课程视频");
        fragmentList.add(new WebViewFragment("享受服务"));
        viewPager.setAdapter(new CustomFragmentAdapter(getSupportFragmentManager(), fragmentList));

        viewPager.setOnPageChangeListener(new OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                // Swipes reach switchTab here, so the highlighted tab follows the page that is
                // shown.
                switchTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        // Starts on the first page with tab1 highlighted, because the tabs have no highlight until
        // switchTab runs.
        switchTab(0);
    }

    public void onClick(View v)
    {
        // The view's tag must be a numeric string. A missing tag throws a NullPointerException,
        // and a non-numeric one throws a NumberFormatException.
        int tag=Integer.parseInt(v.getTag().toString());
        switch (tag)
        {
        // Tags 1 to 3 select pages 0 to 2, tag 5 opens StuCenterActivity, and unlisted tags do
        // nothing.
        case 1:
            switchTab(0);
            break;
        case 2:
            switchTab(1);
            break;
        case 3:
            switchTab(2);
            break;
        case 4:
            switchTab(3);
            break;
        case 5:
            Util.gotoActivity(sInstance, StuCenterActivity.class);
            break;
        default:
            break;
        }

    }

    /**
     * Resets all three tabs to grey and black, then highlights the one of that page.
     */
    public void switchTab(int tab)
    {
        viewPager.setCurrentItem(tab);
        tab1.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        tab2.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        tab4.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        tab1.setTextColor(Color.BLACK);
        tab2.setTextColor(Color.BLACK);
        tab4.setTextColor(Color.BLACK);

        // Any index other than 0, 1 or 2 leaves every tab grey.
        switch (tab)
        {
        case 0:
            tab1.setBackgroundColor(Color.rgb(83, 196, 192));
            tab1.setTextColor(Color.WHITE);
            break;
        case 1:
            tab2.setBackgroundColor(Color.rgb(83, 196, 192));
            tab2.setTextColor(Color.WHITE);
            break;
        case 2:
            tab4.setBackgroundColor(Color.rgb(83, 196, 192));
            tab4.setTextColor(Color.WHITE);
            break;
        default:
            break;
        }
    }
    
    public void backClicked(View view){
        finish();
    }
}
