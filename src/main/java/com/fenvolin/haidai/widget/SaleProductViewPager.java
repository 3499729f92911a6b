/*
 * A sale-products carousel: a title and an action link over a ViewPager, with page dots in a group
 * below. setAdapter attaches the pager's data, and setupIndicator must follow it, since it builds
 * one dot per page from the adapter the pager holds at that moment. The indicator listens for page
 * changes to move the highlight. nextPage steps forward and returns to page 0 after the last page.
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

public class SaleProductViewPager extends LinearLayout {

	private final Logger logger = LoggerFactory.getLogger("SaleProductViewPager");
	private long intervalMillis = 6000;

	private boolean running = false;
	private float offset = 0;
	private Handler handler = new SaleAutoScrollHandler(SaleProductViewPager.this);

	Context context;

	private TextView titleView;
	private TextView actionView;
	/**
	 * The pager inflated for this instance.
	 */
	ViewPager viewPager;

	public SaleProductViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.halidai_preferential_top_view_pager, this);
		this.context = context;
		titleView = (TextView) findViewById(R.id.title);
		actionView = (TextView) findViewById(R.id.action);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The action link's listener is given this view.
		actionView.setOnClickListener(new SaleMoreClickListener(SaleProductViewPager.this));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setActionVisible(boolean isVisible) {
		actionView.setVisibility(isVisible ? VISIBLE : GONE);
	}

	public void setAdapter(SaleProductPagerAdapter adapter) {
		// When the adapter is null or has no pages, the pager is only hidden, and an adapter
		// attached earlier is kept.
		if (adapter != null && adapter.getCount() > 0) {
			viewPager.setVisibility(VISIBLE);
			viewPager.setAdapter(adapter);
		} else {
			viewPager.setVisibility(GONE);
		}
	}

	public void setupIndicator(boolean randomcolor) {
		PagerAdapter adapter = viewPager.getAdapter();
		AdvertiseIndicator indicator = new AdvertiseIndicator(SaleProductViewPager.this,
				getContext(), adapter);
		// Dots are added only for more than one page with randomcolor set; in every other case the
		// group is cleared and left empty.
		if (adapter != null && adapter.getCount() > 1 && randomcolor) {
			((ViewGroup) findViewById(R.id.reputation_group)).removeAllViews();
			((ViewGroup) findViewById(R.id.reputation_group)).addView(indicator);
		} else {
			((ViewGroup) findViewById(R.id.reputation_group)).removeAllViews();
		}

		// Set whether or not the dots were added, and it replaces any earlier page-change
		// listener.
		viewPager.setOnPageChangeListener(indicator);
	}

	/**
	 * 动画滑动幻灯片
	 */
	final void nextPage() {
		// Wraps at the end: with 4 pages on page 3, current becomes 4, which equals the count, so
		// it resets to 0. Calling this with no adapter set fails.
		int current = viewPager.getCurrentItem() + 1;
		if (current == viewPager.getAdapter().getCount()) {
			current = 0;
		}
		viewPager.setCurrentItem(current);
	}

	public static class AdvertiseIndicator extends LinearLayout
	  implements ViewPager.OnPageChangeListener
	{
	  final SaleProductViewPager pager;

	  public AdvertiseIndicator(SaleProductViewPager salePager, Context context, PagerAdapter adapter)
	  {
	    super(context);
	    pager = salePager;
	    // Orientation 0 is LinearLayout.HORIZONTAL.
	    setOrientation(0);
	    int i = 0;
		while (true) {
		  // Stops after one dot per page, or at once when the adapter is null.
		  if (adapter == null || i >= adapter.getCount())
		    return;
	      View dot = createDot(context, i);
	      addView(dot);
	      // addView gave the dot LinearLayout params, which makes this cast valid.
	      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot
				.getLayoutParams();
	      // 8dp by 8dp, with an 8dp right margin between dots.
	      params.width = UiUtils.dip2px(context, 8.0F);
	      params.height = UiUtils.dip2px(context, 8.0F);
	      params.setMargins(0, 0, UiUtils
		    .dip2px(context, 8.0F), 0);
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
	    // Walks all dots and highlights only the one whose index equals position.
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
	    // The first dot starts highlighted to match page 0.
	    image.setImageResource(index == 0 ? R.drawable.ht_indicator_selected : R.drawable.ht_indicator_normal);
	    return image;
	  }
	}
}
