/*
 * Shows four image pages tied to a PageIndicator and moves to the next page every three seconds
 * from a background thread. The thread only changes currentIndex and posts the page change to
 * handler, so the indicator is updated from handler's looper thread. onDestroyView interrupts the
 * thread, and the interrupt ends the loop through the sleep's InterruptedException.
 */
package com.ixbera.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmevan.ixbera.R;
import com.viewpagerindicator.PageIndicator;
import com.ixbera.ui.adapter.CustomFragmentAdapter;

import java.util.ArrayList;

public class XueXiFragment extends Fragment {
	Context mContext;
	PageIndicator mIndicator;
	ViewPager viewPager;
	TextView titleTextView;
	
	/**
	 * Shared between the worker thread and the posted runnables. It stays within 0 to 3, matching
	 * the four pages.
	 */
	int currentIndex=0;
	Thread thread;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.xuexi_layout, null);
		mContext = view.getContext();
		mIndicator = (PageIndicator) view.findViewById(R.id.indicator);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new ImageFragment(R.drawable.xuexiye1));
		fragmentList.add(new ImageFragment(R.drawable.xuexiye2));
		fragmentList.add(new ImageFragment(R.drawable.xuexiye3));
		fragmentList.add(new ImageFragment(R.drawable.xuexiye4));
		viewPager.setAdapter(new CustomFragmentAdapter(this.getChildFragmentManager(), fragmentList));
    	mIndicator.setViewPager(viewPager);

		// Cycles through the four pages every three seconds
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs until onDestroyView interrupts it.
				while(true){
					// Wraps 3 back to 0 and otherwise adds one, giving 0→1→2→3→0. The first pass
					// already moves from 0 to 1, so page 1 is shown at once, not after three
					// seconds.
					if(currentIndex==3){
						currentIndex=0;
					}else{
						currentIndex++;
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Reads currentIndex when the runnable runs, not when it was posted.
							mIndicator.setCurrentItem(currentIndex);
						}
					});
					try {
						// An interrupt that arrives outside the sleep still ends the loop, because
						// sleep throws at once when the interrupted flag is already set.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
		thread.start();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Each onCreateView starts a new thread, so each view's thread is stopped here.
		thread.interrupt();
	}
	/**
	 * handleMessage is empty because only post is used on this handler.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		}
	};
	
	
}
