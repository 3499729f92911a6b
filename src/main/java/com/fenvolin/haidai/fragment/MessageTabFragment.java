/*
 * Hosts two message pages, chat first and dynamic second, on the tabbed pager it extends, which
 * builds its pages from getTabs and inflates getLayoutId. Each page change sends a tracking event
 * and stores the index in the static currentTab. onResume reads that index to reopen the same
 * page, and onDestroyView puts it back to 0.
 */
package com.fenvolin.haidai.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.lib.analysis.TrackEvent;

import java.util.ArrayList;
import java.util.List;

public class MessageTabFragment extends PagerTabNewFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Reselects the page stored by onPageSelected. Before any page has been selected this is
        // 0, the chat tab.
        setCurrentItem(currentTab);
    }

    @Override
    protected List<TabInfo> getTabs() {
        // The order of this list fixes the page indexes that onPageSelected tests: 0 is chat and 1
        // is dynamic.
        List<TabInfo> tabs = new ArrayList();
        TabInfo tab = new TabInfo();
        tab.fragmentClass = ChatMessageFragment.class;
        tab.tag = "聊天消息";
        tabs.add(tab);

        tab = new TabInfo();
        tab.fragmentClass = DynamicMessageFragment.class;
        tab.tag = "动态消息";
        tabs.add(tab);

        return tabs;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_tab_layout;
    }

    @Override
    protected void onPageSelected(int position) {
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setCategory("SEARCH");

        // Only indexes 0 and 1 get an action. Any other index sends the event with no action set.
        if (position == 0) {
            trackEvent.setAction("chat_message");
        } else if (position == 1) {
            trackEvent.setAction("dynamic_message");
        }
        CacheManager.initWithConfig(getActivity(), trackEvent);
        super.onPageSelected(position);
        // Recorded after the superclass handles the page change. onResume() reads it back to restore the
        // tab.
        currentTab = position;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The back button is made visible and its click goes to a MessageTabBackListener that
        // holds this fragment.
        FrameLayout back = (FrameLayout) view.findViewById(R.id.left_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new MessageTabBackListener(this));

        //隐藏父fragment额外按钮的容器
        FrameLayout additional = (FrameLayout) view.findViewById(R.id.linearlayout_additional);
        additional.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Reset before super.onDestroyView() so that the next selection starts from the first tab.
        currentTab = 0;
        super.onDestroyView();
    }

    /**
     * This field is static, so one value is shared by every instance and outlives the view.
     */
    private static int currentTab = 0;
}
