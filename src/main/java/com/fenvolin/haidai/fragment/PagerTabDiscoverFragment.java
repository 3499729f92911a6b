/*
 * A base for a fragment that pairs a TabHost strip with a ViewPager; subclasses supply the pages
 * through getTabs. onViewCreated finds the views, builds a DiscoverTabChangeListener as tabAdapter
 * and adds the tabs. For an InterceptViewPager with a pendingTab, it also posts the switch to that
 * tab. Each indicator view carries the tag string that getTabTag builds, and highlightTab matches
 * it to show one tab's underline. onDestroyView clears viewCreated and pendingTab and removes the
 * tab fragments from the child manager.
 */
package com.fenvolin.haidai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.widget.InterceptViewPager;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.util.List;

abstract public class PagerTabDiscoverFragment extends UTFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for createTabView. onCreate runs before onViewCreated, so it is set by the time
        // tabs are built.
        inflater = LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
        // TabHost.setup() is needed before tabs are added to a TabHost found by id.
        tabHost.setup();
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabWidget = (TabWidget) view.findViewById(android.R.id.tabs);

        // The strip is the TabWidget's parent, and its scroll bar is hidden when the parent is
        // present.
        tabScrollView = (HorizontalScrollView) tabWidget.getParent();
        if (tabScrollView != null) {
            tabScrollView.setHorizontalScrollBarEnabled(false);
        }
        // Must exist before setupTabs, which adds every tab through it.
        tabAdapter = new DiscoverTabChangeListener(this,getActivity(), getChildFragmentManager(), tabHost, tabScrollView, tabWidget, viewPager);
        setupTabs();
        if (viewPager instanceof InterceptViewPager && pendingTab != -1) { //切换Tab动作在此执行
            final int tab = pendingTab;
            // Posting runs the switch after onViewCreated returns, once the tabs are in place.
            new Handler().post(new DiscoverTabSelectRunnable(this,tab));
        }

        viewCreated = true;

        logger.debug("PagerTabFragment onViewCreated");
    }

    public int getLayoutId() {
        return R.layout.fragment_pager_tab_layout;
    }

    protected void setupTabs() {
        setTabs(getTabs());
    }

    public void refreshTabs() {
        if (tabAdapter != null) {
            tabAdapter.clearTabs();
        }
    }

    public void setTabs(List<TabInfo> tabs) {
        // A null or empty list adds no tab and hides the strip.
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                TabInfo tabInfo = tabs.get(i);
                tabAdapter.addTab(tabHost.newTabSpec(getTabTag(tabInfo,
                        i)).setIndicator(createIndicator(tabInfo, i)), tabInfo.fragmentClass, tabInfo.args);
            }
        }
        // With fewer than two tabs, the strip and its scroll view are hidden.
        if (tabs != null && tabs.size() >= 2) {
            tabWidget.setVisibility(View.VISIBLE);
            tabScrollView.setVisibility(View.VISIBLE);
        } else {
            tabWidget.setVisibility(View.GONE);
            tabScrollView.setVisibility(View.GONE);
        }

        final int tabScrollViewHeight;
        if (tabScrollView.getVisibility() == View.VISIBLE) {
            // Measured unconstrained because it may not be laid out yet. A strip measuring 48 px
            // gives the pager a top margin of 48, and a hidden strip gives 0.
            tabScrollView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            tabScrollViewHeight = tabScrollView.getMeasuredHeight();
        } else {
            tabScrollViewHeight = 0;
        }

        // The cast requires the pager to sit in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        params.topMargin = tabScrollViewHeight;
        viewPager.setLayoutParams(params);
    }

    protected abstract List<TabInfo> getTabs();

    protected String getTabTag(TabInfo tabInfo, int position) {

        StringBuilder sb = new StringBuilder();
        // For ChatMessageFragment at position 0 this gives "tab_ChatMessageFragment_0". The same
        // string names the tab spec and tags the indicator view, which highlightTab relies on.
        sb.append("tab").append("_").append(tabInfo.fragmentClass.getSimpleName()).append("_").append(position);
        return sb.toString();
    }

    public Fragment getFragment(int index) {
        return tabAdapter.getFragmentAt(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        pendingTab = -1;
        // Removes each tab fragment that exists, since getFragment may return null for pages never
        // created. commitAllowingStateLoss lets the commit go through even after the state has
        // been saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            Fragment fragment = getFragment(i);
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected View createIndicator(TabInfo tabInfo, int position) {
        return createTabView(tabInfo, position);
    }

    protected View createTabView(TabInfo tabInfo, int position) {
        // Inflated without a parent. The TabHost attaches it when it is set as the indicator.
        View tabView = inflater.inflate(R.layout.tab_indicator_discover_layout, null);
        TextView tabText = (TextView) tabView.findViewById(R.id.txt_tab_title);
        tabText.setText(tabInfo.tag);
        View tabLine = tabView.findViewById(R.id.discover_tab_line);
        tabView.setTag(getTabTag(tabInfo, position));
        // Clicks on the underline view go to a DiscoverTabReselectClickListener that holds this
        // fragment.
        tabLine.setOnClickListener(new DiscoverTabReselectClickListener(this));
        return tabView;
    }

    protected void highlightTab(String tag) {
        // Shows the underline only on the tab whose tag equals the given one and hides it on the
        // rest. tag must not be null.
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View tabView = tabWidget.getChildAt(i);
            View tabLine = tabView.findViewById(R.id.discover_tab_line);
            String viewTag = (String) tabView.getTag();

            if (tabLine != null) {
                tabLine.setVisibility(tag.equals(viewTag) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Empty here; subclasses override this and onPageSelected to react to pager movement.
     */
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    protected void onPageSelected(int position) {

    }

    public void scrollToTab(final int tabIndex) {
        // The selection is posted, so it runs on a later pass of the message queue rather than
        // inside this call.
        new Handler().post(new DiscoverTabSelectDelayRunnable(this,tabIndex));
    }

    protected TabHost tabHost;
    protected ViewPager viewPager;
    protected TabWidget tabWidget;
    private HorizontalScrollView tabScrollView;
    protected LayoutInflater inflater;

    boolean viewCreated = false;
    /**
     * -1 means no tab is waiting to be selected. onDestroyView resets it to that value.
     */
    int pendingTab = -1;

    protected TabPagerAdapter tabAdapter;

    /**
     * Static, so all instances share one logger.
     */
    protected final static Logger2 logger = LoggerFactory2.getLogger("PagerTabDiscoverFragment");
}
