/*
 * Pager-and-tab base fragment wired to its own fragment layout, its own tab item layout and a
 * PagerTabTopicStreetListener adapter. onViewCreated finds the TabHost, the pager, the TabWidget
 * and its HorizontalScrollView parent, builds the adapter and adds the subclass's tabs through
 * addTabs. addTabs also moves the pager below the strip by the strip's measured height. Spec tags
 * and indicator tags share the tab_<class>_<index> form, so selectTab can highlight the match.
 * onDestroyView removes the page fragments in one transaction.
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

public abstract class PagerTabTopicStreetFragment extends UTFragment {
	protected TabHost tabHost;
	protected ViewPager viewPager;
	protected TabPagerAdapter tabManager;
	protected TabWidget tabWidget;
	private HorizontalScrollView tabScrollView;
	
	protected LayoutInflater inflater;
	
	private boolean viewCreated = false;
	/**
	 * -1 means nothing is waiting; onViewCreated posts a TopicStreetSelectRunnable only for other
	 * values.
	 */
	private int pendingPosition = -1;
	
	protected static final Logger2 logger = LoggerFactory2.getLogger("PagerTabDiscoverFragment");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), container, false);
	}
	
	/**
	 * The layout must put android.R.id.tabs directly inside a HorizontalScrollView and the pager
	 * inside a FrameLayout, as onViewCreated and addTabs cast both.
	 */
	public int getLayoutId(){
		return R.layout.pager_tab_topic_street_fragment;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
		// setup() must precede adding tabs to a TabHost that was found by id.
		tabHost.setup();
		
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		tabWidget = (TabWidget) view.findViewById(android.R.id.tabs);
        tabScrollView = (HorizontalScrollView)tabWidget.getParent();
        if(tabScrollView != null){
        	tabScrollView.setHorizontalScrollBarEnabled(false);
        }
		
		// Built before loadTabs, because addTabs adds every tab through it.
		tabManager = new PagerTabTopicStreetListener(this, getActivity(), getChildFragmentManager(), tabHost, tabScrollView, tabWidget, viewPager);
		loadTabs();
		
		// The post defers the selection to a later pass of this thread's message queue, after the
		// tabs exist; only an InterceptViewPager gets it.
		if(pendingPosition != -1 && viewPager instanceof InterceptViewPager) {
			final int pos = pendingPosition;
			new Handler().post(new TopicStreetSelectRunnable(this, pos));
		}
		viewCreated = true;
		logger.debug("PagerTabFragment onViewCreated");
	}
	
	protected void loadTabs(){
		addTabs(getTabs());
	}
	
	/**
	 * Example: with two tabs the strip is shown and measured, and its height, say 48 px, becomes
	 * the pager's top margin. With one tab the strip is hidden and the margin is set to 0.
	 */
	public void addTabs(List<TabInfo> tabs){
		int heightBound = 0;
		if(null != tabs && tabs.size() > 0){
			for(int i = 0; i < tabs.size(); ++i){
				TabInfo tabInfo = tabs.get(i);
				tabManager.addTab(
						tabHost.newTabSpec(getTabTag(tabInfo, i)).setIndicator(createTabIndicator(tabInfo, i)),
						tabInfo.fragmentClass, tabInfo.args);
			}
		}
		if (tabs == null || tabs.size() < 2) {
			tabWidget.setVisibility(View.GONE);
			tabScrollView.setVisibility(View.GONE);
		}else {
			tabWidget.setVisibility(View.VISIBLE);
			tabScrollView.setVisibility(View.VISIBLE);
		}
		if (tabScrollView.getVisibility() == View.VISIBLE) {
			// Both measure specs are 0, meaning UNSPECIFIED, so the result is the strip's natural
			// height before layout.
			tabScrollView.measure(0, 0);
			heightBound = tabScrollView.getMeasuredHeight();
		}
		
		// Reassigning the params is what applies the changed top margin.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
		params.topMargin = heightBound;
		viewPager.setLayoutParams(params);
	}
	
	/**
	 * Called by loadTabs on each view creation; fewer than two tabs hides the strip.
	 */
	protected abstract List<TabInfo> getTabs();
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
		
	}
	
	protected void onPageSelected(int position){
		
	}
	
	protected String getTabTag(TabInfo tab, int index){
		// The index suffix keeps tags unique when two tabs use the same fragment class.
		return "tab_" + tab.fragmentClass.getSimpleName() + "_" + index;
	}
	
	public Fragment getFragment(int position){
		return tabManager.getFragmentAt(position);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		viewCreated = false;
		pendingPosition = -1;
		int count = tabManager.getCount();
	    FragmentTransaction trans = getChildFragmentManager().beginTransaction();
	    for(int i=0; i < count;i++) {
	        Fragment f = getFragment(i);
	        if (f != null) {
	            trans.remove(f);
	        }
	    }
	    trans.commitAllowingStateLoss();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	protected View createTabIndicator(TabInfo tabInfo, int index){
		return createTabView(tabInfo, index);
	}
	
	protected View createTabView(TabInfo tabInfo, int index){
		// The item layout must provide tv_tab_text and tab_highlight; the view tag mirrors the
		// spec tag for selectTab.
		View v = inflater.inflate(R.layout.tabs_header_topic_street_item, null);
		TextView title = (TextView)v.findViewById(R.id.tv_tab_text);
		title.setText(tabInfo.tag);
		View indicator = v.findViewById(R.id.tab_highlight);
		v.setTag(getTabTag(tabInfo, index));
		indicator.setOnClickListener(new TopicStreetCurrentTabClickListener(this));
		return v;
	}
	
	/**
	 * Highlights the child whose tag equals tabTag and hides the rest; tabTag must not be null.
	 */
	protected void selectTab(String tabTag){
		for(int i=0; i<tabWidget.getChildCount(); ++i){
			View child = tabWidget.getChildAt(i);
			View indicator = child.findViewById(R.id.tab_highlight);
			String tag = (String)child.getTag();
			if(null != indicator) indicator.setVisibility(tabTag.equals(tag) ? View.VISIBLE : View.GONE);
		}
	}
}
