package com.fenvolin.haidai.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;

/**
 * A row of dots, one per page. The current page's dot uses the first image, and every other dot
 * uses the second.
 */
public class LiveViewPager$AdvertiseIndicator extends LinearLayout
  implements ViewPager.OnPageChangeListener
{
  final LiveViewPager pager;

  public LiveViewPager$AdvertiseIndicator(LiveViewPager livePager, Context context, PagerAdapter adapter)
  {
    super(context);
    pager = livePager;
    // 0 is LinearLayout.HORIZONTAL.
    setOrientation(0);
	int i = 0;
    while (true)
    {
    	// A null adapter leaves the indicator with no dots.
    	if (adapter == null || i >= adapter.getCount())
    		return;
		View dot = createDot(context, i);
		addView(dot);
		// addView gives the dot LinearLayout params, so the cast holds. Each dot is 8dp square
		// with an 8dp gap on its right.
		LayoutParams params = (LayoutParams) dot.getLayoutParams();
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
    for (int i = 0; ; ++i)
    {
      // Every child must be an ImageView. If the position is past the last dot, every dot shows as
      // unselected.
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
    // The first dot starts selected to match the pager's initial item 0.
    image.setImageResource(index == 0 ? R.drawable.ht_indicator_selected : R.drawable.ht_indicator_normal);
    return image;
  }
}
