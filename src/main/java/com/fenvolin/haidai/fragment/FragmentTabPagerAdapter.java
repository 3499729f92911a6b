package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Pages of fragments made by createFragment; findFragment gives the page's fragment once the
 * pager has added it.
 */
public abstract class FragmentTabPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentTabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /** The tag FragmentPagerAdapter gives the page at position. */
    public Fragment findFragment(ViewPager viewPager, int position) {
        return fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + getItemId(position));
    }
}
