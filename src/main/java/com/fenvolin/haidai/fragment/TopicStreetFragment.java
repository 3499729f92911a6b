/*
 * Builds a tab pager with one tab per topic type. On view creation it clears the current tabs,
 * shows the loading view and requests the theme street. onTopicTypesLoaded then turns each
 * returned type into a TopicListFragment tab whose arguments carry that type and this fragment's
 * reqID. The topic types and tab list are static, so all instances share them. Selecting a tab
 * records currentTab and tracks the type's name. refresh2 repeats the request.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.theme.ReqThemeStreet;
import com.jalnelix.vap.globalbuy.model.theme.ResThemeStreet;
import com.jalnelix.vap.globalbuy.model.theme.TopicTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选主题Fragment
 */
public class TopicStreetFragment extends PagerTabDiscoverFragment implements Refreshable {
    /**
     * Read only in loadTopicTypes and never changed here, so every request asks for page "0".
     */
    private static int pageNum = 0;
    /**
     * onPageSelected indexes this list by tab position, so it must be the list the current tabs
     * were built from.
     */
    private static List<TopicTypeBean> topicTypes = new ArrayList<TopicTypeBean>();
    private static List<TabInfo> tabs = new ArrayList<TabInfo>();
    Context context;
    private LoadingInfoView loadingView;
    /**
     * Passed to scrollToTab when tabs are shown, so a reload returns to the last selected tab.
     */
    private int currentTab = 0;
    int tabPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_street;
    }

    @Override
    protected List<TabInfo> getTabs() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getActivity();

        view.findViewById(R.id.search_btn).setOnClickListener(new TopicStreetSearchClickListener(this));
        view.findViewById(R.id.topbar_middle).setOnClickListener(new TopicStreetScrollToTopListener(this));
        this.loadingView = (LoadingInfoView)view.findViewById(R.id.loading_info_view);
        this.loadingView.setListener(this);

        clearTabs();
        loadTopicTypes(100);

    }

    private void clearTabs(){
        refreshTabs();
        tabs.clear();
    }

    private void loadTopicTypes(int requestId){
        showLoadingState();
        ReqThemeStreet reqThemeStreet = new ReqThemeStreet();
        reqThemeStreet.setPageNum("" + pageNum);
        reqThemeStreet.setPageSize("30");
        // Requires arguments to be set. A fragment created without arguments throws here.
        reqThemeStreet.setReqID(getArguments().getString("reqID"));
        GlobalBuy.getThemeService().getThemeStreet(reqThemeStreet, new TopicStreetThemeCallback(this, this, requestId));
        logger.debug("TopicStreetFragment REQUESTID:" + getArguments().getString("reqID"));
    }

    void onTopicTypesLoaded(int requestId, ResThemeStreet resThemeStreet){
        // A failed request (null response) shows the error view, whose retry loads the types
        // again. Any other exception, such as a null type list, is caught and printed, and the
        // loading state stays on screen.
        if (resThemeStreet == null) {
            loadingView.showError();
            return;
        }
        try {
            topicTypes = resThemeStreet.getTypeList();
            int size = topicTypes.size();

            List<TabInfo> localTabs = new ArrayList<TabInfo>();

            for(int i = 0; i < size; i++) {
                TopicTypeBean topicTypeBean = topicTypes.get(i);
                Bundle args = new Bundle();
                args.putSerializable("type_id", topicTypeBean);
                args.putString("reqID", getArguments().getString("reqID"));
                logger.debug("onFragmentChanged tag.id:" + topicTypeBean.id + ", name:" + topicTypeBean.name + ", mTabIndex:" + currentTab);


                TabInfo tabInfo = new TabInfo();
                tabInfo.args = args;
                tabInfo.fragmentClass = TopicListFragment.class;
                tabInfo.tag = topicTypeBean.name;
                localTabs.add(tabInfo);
            }

            // The tabs are replaced only after every type has been converted, so an exception
            // partway through leaves the previous tabs in place.
            tabs = localTabs;
            showTabs();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showTabs(){
        setTabs(tabs);
        scrollToTab(currentTab);
        tabHost.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onPageSelected(int i){
        logger.debug("onFragmentChanged position:" + i);
        // Throws if i is outside the loaded type list.
        TopicTypeBean tag = topicTypes.get(i);
        currentTab = i;

        TopicListFragment fragment = (TopicListFragment) getFragment(i);
        if (fragment != null) {

        }
        ClickTracker.trackClickWithParams("banner", ParamsBuilder.create().put("banner_name", tag.name).getParams());
    }

    private void showLoadingState() {
        // Hides the tab strip while loading, and showTabs shows it again.
        tabHost.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
    }

    @Override
    public void refresh2() {
        loadTopicTypes(100);
    }

}
