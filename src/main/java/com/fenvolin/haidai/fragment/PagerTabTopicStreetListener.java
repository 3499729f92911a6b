package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;

class PagerTabTopicStreetListener extends TabPagerAdapter{
	final PagerTabTopicStreetFragment fragment;

	public PagerTabTopicStreetListener(PagerTabTopicStreetFragment fragment_, Context context_,
			FragmentManager fm_, TabHost tabHost_,
			HorizontalScrollView horsv_, TabWidget tabWidget_, ViewPager viewPager_) {
		super(context_,fm_, tabHost_, horsv_, tabWidget_, viewPager_);
		this.fragment = fragment_;
	}
	
	@Override
	public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
	    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	    this.fragment.onPageScrolled(position,positionOffset,positionOffsetPixels);
	}
	
	@Override
	public void onPageChanged(final int position) {
		super.onPageChanged(position);
		this.fragment.onPageSelected(position);
	}
	
	@Override
	public void onTabChanged(String tab) {
		super.onTabChanged(tab);
		this.fragment.selectTab(tab);
	}
}
