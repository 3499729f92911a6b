/*
 * Forwards every page selection of a ViewPager to MyCouponActivity.onItemRemoved with the new
 * index; scroll progress and scroll-state events are ignored.
 */
package com.fenvolin.haidai.activity;

import android.support.v4.view.ViewPager;

class MyCouponPageChangeListener implements ViewPager.OnPageChangeListener
{
    final MyCouponActivity activity;

    MyCouponPageChangeListener(MyCouponActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int selectItem)
    {
        // selectItem is the page that just became selected, e.g. swiping from page 0 to page 1
        // passes 1.
        activity.onItemRemoved(selectItem);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        //no operate
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        //no operate
    }
}
