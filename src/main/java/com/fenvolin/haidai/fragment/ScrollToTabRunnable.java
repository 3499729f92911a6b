/*
 * Posted by TabPagerAdapter.onTabChanged, it reads the TabHost's current tab, moves the ViewPager
 * to that page without animation, and then adjusts the horizontal scroll of the tab strip. A tab
 * cut off on the left is aligned to the left edge; in other cases the strip is scrolled so the
 * next tab past the right edge half peeks in, without passing the selected tab's left edge.
 * lastTab on the adapter holds the previous tab between runs and decides whether a fully visible
 * tab still causes a scroll.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class ScrollToTabRunnable implements Runnable {
    final TabPagerAdapter tabPager;

    ScrollToTabRunnable(TabPagerAdapter tabPager) {
        this.tabPager = tabPager;
    }

    // Shows the current page and scrolls the tab strip so the selected tab is visible.
    @Override
    public void run() {
        // Stays true unless the selected tab is fully visible and the selection did not move
        // right.
        boolean scrollNeeded = true;
        int tabIndex = 0;
        int currentTab = tabPager.tabHost.getCurrentTab();
        tabPager.viewPager.setCurrentItem(currentTab, false);
        if (tabPager.tabScroll != null) {
            tabPager.tabScroll.measure(tabPager.tabScroll.getWidth(), tabPager.tabScroll.getHeight());
            int selectedTab = tabPager.tabHost.getCurrentTab();
            View view = tabPager.tabWidget.getChildTabViewAt(selectedTab);
            // The selected tab starts left of the visible window, so its left edge becomes the
            // window's left edge and nothing else is checked.
            if (view.getLeft() < tabPager.tabScroll.getScrollX()) {
                tabPager.tabScroll.scrollTo(view.getLeft(), tabPager.tabScroll.getScrollY());
            } else {
                int scrollX = tabPager.tabScroll.getScrollX();
                // The tab ends past the right edge, so scrollX starts where its right edge meets
                // the window's right edge; for width 300 and right 650 that is 350.
                if (view.getRight() > tabPager.tabScroll.getScrollX() + tabPager.tabScroll.getWidth()) {
                    scrollX = view.getRight() - tabPager.tabScroll.getWidth();
                } else if (currentTab <= tabPager.lastTab) {
                    scrollNeeded = false;
                }
                if (scrollNeeded) {
                    int right = scrollX + tabPager.tabScroll.getWidth();
                    View view1;
                    // Scans from the first tab for the first one that starts past the right edge,
                    // or starts inside the window with its middle past that edge; none found
                    // leaves view1 null and scrollX unchanged.
                    while (true) {
                        if (tabIndex >= tabPager.tabWidget.getTabCount()) {
                            view1 = null;
                            break;
                        }
                        view1 = tabPager.tabWidget.getChildTabViewAt(tabIndex);
                        if (view1.getLeft() > right || view1.getLeft() < right && view1.getLeft() + view1.getWidth() / 2 > right) {
                            break;
                        }
                        tabIndex++;
                    }
                    if (view1 != null) {
                        // Puts that tab's middle on the right edge so half of it peeks in.
                        // Example: width 300, tab at 280 with width 100, gives scrollX = 280 + 50 - 300
                        // = 30.
                        scrollX = (view1.getWidth() / 2 + view1.getLeft()) - tabPager.tabScroll.getWidth();
                        // Capped so the selected tab's left edge never goes out of view on the
                        // left.
                        if (scrollX > view.getLeft()) {
                            scrollX = view.getLeft();
                        }
                    }
                    tabPager.tabScroll.scrollTo(scrollX, tabPager.tabScroll.getScrollY());
                }
            }
        }
        // Saved for the direction test on the next run, whether or not the strip scrolled.
        tabPager.lastTab = currentTab;
    }
}
