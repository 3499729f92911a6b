package com.fenvolin.haidai.fragment;

import com.android.internal.util.Predicate;

class TopicStreetSelectRunnable implements Runnable
{
	final PagerTabTopicStreetFragment fragment;
	final int position;
	
	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}
	
	TopicStreetSelectRunnable(PagerTabTopicStreetFragment p,final int pos)
	{
		this.fragment = p;
		this.position = pos;
	}
	
	@Override
	public void run() {
		fragment.viewPager.setCurrentItem(this.position);
	}
}
