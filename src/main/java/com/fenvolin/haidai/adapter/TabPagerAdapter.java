/*
 * Holds fragments and their tab titles for a ViewPager in two parallel lists, so index i gives
 * both the page and its title. The order of addFragment calls sets the tab order, and getCount
 * follows the fragment list.
 */
package com.fenvolin.haidai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Add new fragment with title.
     *
     * @param fragment Current fragment.
     * @param title    Current fragment's title.
     */
    public void addFragment(Fragment fragment, String title) {
        // Rejecting either null before adding anything keeps both lists the same length, so
        // getPageTitle stays in step with getItem.
        if (fragment == null || title == null) {
            throw new NullPointerException("mycoupon fragment or fragmenttitle is null!");
        }
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
