package com.fenvolin.haidai.fragment;

class TopicStreetSelectRunnable implements Runnable
{
	final PagerTabTopicStreetFragment fragment;
	final int position;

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
