/*
 * Supplies the 4 pages of the new-user guide pager, each page a NewHandGuideFragment for its
 * index.
 */
package com.fenvolin.haidai.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvolin.haidai.fragment.NewHandGuideFragment;

/**
 * FragmentStatePagerAdapter may destroy off-screen pages and call getItem again, so each call
 * builds a fresh fragment.
 */
public class GuidePagerAdapter extends FragmentStatePagerAdapter {
    public GuidePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        NewHandGuideFragment fragment;
        // Positions 0 to 3 map to the guide fragment with the same index. Any other position falls
        // back to page 0.
        switch(position) {
            case 0:
                fragment = NewHandGuideFragment.newInstance(0);
                break;
            case 1:
                fragment = NewHandGuideFragment.newInstance(1);
                break;
            case 2:
                fragment = NewHandGuideFragment.newInstance(2);
                break;
            case 3:
                fragment = NewHandGuideFragment.newInstance(3);
                break;
            default:
                fragment = NewHandGuideFragment.newInstance(0);
        }

        return fragment;
    }
}
