/*
 * A titled header with an optional action link above a ViewPager, with a row of page dots below
 * it. Callers set the title and the action's visibility, then call setAdapter and then
 * setupIndicator. The indicator reads whatever adapter is already on the pager, so calling it
 * first gives no dots. The indicator also becomes the pager's page-change listener and marks the
 * dot of the selected page. nextPage moves one page forward and wraps back to the first.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

public class LiveViewPager extends LinearLayout {

	private final Logger logger = LoggerFactory.getLogger("LiveViewPager");
	private long intervalMillis = 6000;

	private boolean running = false;
	private float offset = 0;
	private Handler handler = new LiveViewPagerHandler(LiveViewPager.this);

	private LayoutInflater inflater;

	Context context;

	private TextView titleView;
	private TextView actionView;
	/**
	 * Each LiveViewPager holds its own pager, and all methods act on that one.
	 */
	ViewPager viewPager;

	public LiveViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.halidai_live_view_pager, this);
		this.context = context;
		titleView = (TextView) findViewById(R.id.title);
		actionView = (TextView) findViewById(R.id.action);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		actionView.setOnClickListener(new LiveListClickListener(LiveViewPager.this));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setActionVisible(boolean isVisible) {
		actionView.setVisibility(isVisible ? VISIBLE : GONE);
	}

	public void setAdapter(BannerPagerAdapter adapter) {
		// A null or empty adapter only hides the pager; any adapter set earlier stays attached.
		if (adapter != null && adapter.getCount() > 0) {
			viewPager.setVisibility(VISIBLE);
			viewPager.setAdapter(adapter);
		} else {
			viewPager.setVisibility(GONE);
		}
	}

	public void setupIndicator(boolean randomcolor) {
		PagerAdapter adapter = viewPager.getAdapter();
		AdvertiseIndicator indicator = new AdvertiseIndicator(LiveViewPager.this,
				getContext(), adapter);
		// Dots show only when there are two or more pages and randomcolor is true. Otherwise the
		// group is emptied, so a single page never shows a dot.
		if (adapter != null && adapter.getCount() > 1 && randomcolor) {
			((ViewGroup) findViewById(R.id.reputation_group)).removeAllViews();
			((ViewGroup) findViewById(R.id.reputation_group)).addView(indicator);
		} else {
			((ViewGroup) findViewById(R.id.reputation_group)).removeAllViews();
		}

		// The listener is set even when the dots are not shown, and it replaces any earlier one.
		viewPager.setOnPageChangeListener(indicator);
	}

	/**
	 * 动画滑动幻灯片
	 */
	final void nextPage() {
		// Needs an adapter on the pager. With 3 pages and page 2 current, current becomes 3,
		// equals the count and wraps to 0.
		int current = viewPager.getCurrentItem() + 1;
		if (current == viewPager.getAdapter().getCount()) {
			current = 0;
		}
		viewPager.setCurrentItem(current);
	}

	public static class AdvertiseIndicator extends LinearLayout
	  implements ViewPager.OnPageChangeListener
	{
	  final LiveViewPager pager;

	  public AdvertiseIndicator(LiveViewPager livePager, Context context, PagerAdapter adapter)
	  {
	    super(context);
	    pager = livePager;
	    // 0 is LinearLayout.HORIZONTAL, so the dots lie in a row.
	    setOrientation(0);
		int i = 0;
	    while (true)
	    {
	    	// One dot per page; a null adapter leaves the indicator empty.
	    	if (adapter == null || i >= adapter.getCount())
	    		return;
			View dot = createDot(context, i);
			addView(dot);
			// The cast holds because addView gave the dot LinearLayout's default layout params.
			LayoutParams params = (LayoutParams) dot.getLayoutParams();
			// Each dot is 8dp square with an 8dp gap on its right.
			params.width = UiUtils.dip2px(context, 8.0F);
			params.height = UiUtils.dip2px(context, 8.0F);
			params.setMargins(0, 0,
					UiUtils.dip2px(context, 8.0F), 0);
			dot.setLayoutParams(params);
			++i;
	     }
	  }

	  @Override
	  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	  {
	  }

	  @Override
	  public void onPageSelected(int position)
	  {
	    // Every dot is reset on each call, so only the one at position shows as selected, and a
	    // position past the last dot selects none.
	    for (int i = 0; ; ++i)
	    {
	      if (i >= getChildCount())
	        return;
	      ImageView image = (ImageView)getChildAt(i);
	      image.setImageResource(position == i ? R.drawable.ht_indicator_selected : R.drawable.ht_indicator_normal);
	    }
	  }

	  @Override
	  public void onPageScrollStateChanged(int state)
	  {
	  }

	  private View createDot(Context context, int index)
	  {
	    ImageView image = new ImageView(context);
	    // Dot 0 starts selected, matching the pager's first page before any onPageSelected call.
	    image.setImageResource(index == 0 ? R.drawable.ht_indicator_selected : R.drawable.ht_indicator_normal);
	    return image;
	  }
	}
}
