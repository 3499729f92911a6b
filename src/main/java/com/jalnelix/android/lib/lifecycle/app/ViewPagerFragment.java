package com.jalnelix.android.lib.lifecycle.app;

/**
 * A page of a ViewPager: the pager's current page is the one the user sees (AppLifecycleFragment
 * follows setUserVisibleHint).
 */
public class ViewPagerFragment extends AppLifecycleFragment {
}
