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
 * A horizontal row of page dots kept in step with the sale pager. The selected page shows the
 * first image and the others show the second.
 */
public class SaleProductViewPager$AdvertiseIndicator extends LinearLayout
  implements ViewPager.OnPageChangeListener
{
  final SaleProductViewPager pager;

  public SaleProductViewPager$AdvertiseIndicator(SaleProductViewPager salePager, Context context, PagerAdapter adapter)
  {
    super(context);
    pager = salePager;
    setOrientation(0);
    int i = 0;
	while (true) {
	  // A null adapter produces an indicator with no dots.
	  if (adapter == null || i >= adapter.getCount())
	    return;
      View dot = createDot(context, i);
      addView(dot);
      // The params come from addView, so they are LinearLayout params. Each dot is sized 8dp by
      // 8dp with an 8dp right margin.
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot
			.getLayoutParams();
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
    for (int i = 0; ; ++i)
    {
      // This assumes every child is an ImageView. Positions past the last dot leave all dots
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
    // Index 0 starts selected because the pager opens on item 0.
    image.setImageResource(index == 0 ? R.drawable.ht_indicator_selected : R.drawable.ht_indicator_normal);
    return image;
  }
}
