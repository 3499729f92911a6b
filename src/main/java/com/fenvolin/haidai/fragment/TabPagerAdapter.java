/*
 * Keeps a TabHost and a ViewPager in step. addTab registers a TabSpec and stores the page's
 * fragment class and arguments, and createFragment later builds each page from them. A swipe
 * reaches onPageSelected, which sets the TabHost tab; the TabHost then calls onTabChanged, which
 * posts a ScrollToTabRunnable that sets the pager item and scrolls the tab strip. Pager position
 * and tab index are used interchangeably, so the tabs list and the TabHost's tabs must change
 * together, which addTab and clearTabs do.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentTabPagerAdapter implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
    protected static final Logger2 logger = LoggerFactory2.getLogger("geili");
    private Context context;
    private FragmentManager fragmentManager2;
    /**
     * Previous tab index, starting at 0; ScrollToTabRunnable compares it with the new tab to tell
     * the direction of the change.
     */
    int lastTab;
    private int scrollState;
    private List<TabFragmentInfo> tabs;
    TabHost tabHost;
    TabWidget tabWidget;
    HorizontalScrollView tabScroll;
    ViewPager viewPager;

    /**
     * Registers itself as the tab-change listener, pager adapter and page-change listener before
     * moving to page 0.
     */
    public TabPagerAdapter(Context context, FragmentManager fragmentManager2, TabHost tabHost, HorizontalScrollView tabScroll, TabWidget tabWidget, ViewPager viewPager) {
        super(fragmentManager2);
        scrollState = 0;
        tabs = new ArrayList<TabFragmentInfo>();
        lastTab = 0;
        this.context = context;
        this.fragmentManager2 = fragmentManager2;
        this.tabHost = tabHost;
        this.tabWidget = tabWidget;
        this.tabScroll = tabScroll;
        this.viewPager = viewPager;
        // Pages cannot take focus away from the pager.
        this.viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.tabHost.setOnTabChangedListener(this);
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        this.viewPager.setCurrentItem(0);
    }

    public void addTab(TabHost.TabSpec tabspec, Class<?> class1, Bundle bundle) {
        // Each TabSpec needs content; the page itself is the fragment that the ViewPager shows.
        tabspec.setContent(new TabContentCreator(context));
        TabFragmentInfo tabfragmentinfo = new TabFragmentInfo(class1, bundle);
        tabs.add(tabfragmentinfo);
        tabHost.addTab(tabspec);
        // Makes the pager pick up the new count so the added page can be reached.
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    public void clearTabs() {
        tabs.clear();
        tabHost.clearAllTabs();
        notifyDataSetChanged();
    }

    @Override
    public Fragment createFragment(int i) {
        TabFragmentInfo v = tabs.get(i);
        // Fragment.instantiate builds the page by class name with the stored bundle, so each class
        // needs a public no-argument constructor.
        return Fragment.instantiate(context, v.fragmentClass.getName(), v.args);
    }

    public Fragment getFragmentAt(int i) {
        return findFragment(viewPager, i);
    }

    /**
     * Empty hook called at the end of onPageSelected with the new position.
     */
    public void onPageChanged(int i) {
    }

    @Override
    public void onPageSelected(int position) {
        TabWidget tabwidget = tabHost.getTabWidget();
        int focusability = tabwidget.getDescendantFocusability();
        // Focus inside the tab widget is blocked while the tab changes so the switch does not move
        // focus; the earlier setting is restored right after.
        tabwidget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabHost.setCurrentTab(position);
        tabwidget.setDescendantFocusability(focusability);
        onPageChanged(position);
    }

    /**
     * A Handler made here posts to this thread's looper, so the pager sync and strip scroll run
     * after the tab change has finished.
     */
    @Override
    public void onTabChanged(String s) {
        (new Handler()).post(new ScrollToTabRunnable(this));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

}
