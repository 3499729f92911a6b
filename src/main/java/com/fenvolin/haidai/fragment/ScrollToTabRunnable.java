package com.fenvolin.haidai.fragment;

import android.view.View;

class ScrollToTabRunnable implements Runnable {
    final TabPagerAdapter tabPager;

    ScrollToTabRunnable(TabPagerAdapter tabpageradapter) {
        tabPager = tabpageradapter;
    }

    // Shows the current page and scrolls the tab strip so the selected tab is visible.
    @Override
    public void run() {
        boolean scrollNeeded = true;
        int i1 = 0;
        int i = tabPager.tabHost.getCurrentTab();
        tabPager.viewPager.setCurrentItem(i, false);
        if (tabPager.tabScroll != null) {
            tabPager.tabScroll.measure(tabPager.tabScroll.getWidth(), tabPager.tabScroll.getHeight());
            int j = tabPager.tabHost.getCurrentTab();
            View view = tabPager.tabWidget.getChildTabViewAt(j);
            // A tab cut off on the left is aligned to the left edge of the strip.
            if (view.getLeft() < tabPager.tabScroll.getScrollX()) {
                tabPager.tabScroll.scrollTo(view.getLeft(), tabPager.tabScroll.getScrollY());
            } else {
                int k = tabPager.tabScroll.getScrollX() + tabPager.tabScroll.getWidth();
                int l = tabPager.tabScroll.getScrollX();
                // A tab cut off on the right gets its right edge aligned to the strip's right
                // edge.
                if (view.getRight() > tabPager.tabScroll.getScrollX() + tabPager.tabScroll.getWidth()) {
                    l = view.getRight() - tabPager.tabScroll.getWidth();
                } else if (i <= tabPager.lastTab) {
                    scrollNeeded = false;
                }
                if (scrollNeeded) {
                    int right = l + tabPager.tabScroll.getWidth();
                    View view1;
                    while (true) {
                        if (i1 >= tabPager.tabWidget.getTabCount()) {
                            view1 = null;
                            break;
                        }
                        view1 = tabPager.tabWidget.getChildTabViewAt(i1);
                        // Finds the first tab starting past the right edge, or crossing it with
                        // its middle beyond it.
                        if (view1.getLeft() > right || view1.getLeft() < right && view1.getLeft() + view1.getWidth() / 2 > right) {
                            break;
                        }
                        i1++;
                    }
                    if (view1 != null) {
                        // Puts that tab's middle on the right edge so half of it peeks in.
                        // Example: width 300, tab at 280 with width 100, gives l = 280 + 50 - 300
                        // = 30.
                        l = (view1.getWidth() / 2 + view1.getLeft()) - tabPager.tabScroll.getWidth();
                        // Capped at the selected tab's left edge so the selected tab stays
                        // visible.
                        if (l > view.getLeft()) {
                            l = view.getLeft();
                        }
                    }
                    tabPager.tabScroll.scrollTo(l, tabPager.tabScroll.getScrollY());
                }
            }
        }
        // Stored so the next run can tell the direction of movement.
        tabPager.lastTab = i;
    }
}
