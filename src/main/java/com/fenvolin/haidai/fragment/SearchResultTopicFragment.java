package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.SearchResultsActivity;
import com.fenvolin.haidai.activity.TopicDetailActivity;
import com.fenvolin.haidai.adapter.TopicAdapter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReSearchTheme;
import com.jalnelix.vap.globalbuy.model.search.ReqSearch;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTopicFragment extends UTFragment implements AdapterView.OnItemClickListener,Refreshable, ListViewListener {

    private Context context;
    /**
     * Page number sent as pageNum. It is reset to 0 on refresh and raised by one after each result
     * that leaves the list non-empty.
     */
    private int pageIndex = 0;
    IOSListView listView;
    ImageView backButton;
    private LoadingInfoView loadingView;
    private boolean visibleToUser;
    private boolean viewCreated;
    TopicAdapter adapter;

    int firstVisibleItem = 0;
    /**
     * Tracks the back-to-top button so its fade animation runs only when the state actually
     * changes.
     */
    private boolean buttonVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_search_result_topic, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        loadingView = (LoadingInfoView)view.findViewById(R.id.loading_info_view);
        listView = (IOSListView)view.findViewById(R.id.list_view);
        backButton = (ImageView)view.findViewById(R.id.back_to_top_btn);

        List<TopicBean> topics = new ArrayList<TopicBean>();
        adapter = new TopicAdapter(context, topics);

        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        // Only load-more is enabled, and it calls onLoadMore for the next page. A reload comes
        // through refresh2 instead.
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(this);
        listView.setListViewListener(this);
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);
        listView.setOnScrollListener(new TopicScrollListener(this));
        backButton.setOnClickListener(new TopicScrollToTopListener(this));

        // Set before the check so that a visibility hint that already arrived triggers the first
        // request now.
        viewCreated = true;
        requestIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // visibleToUser is only ever set to true in this class and never cleared, so every later
        // call while getUserVisibleHint() is true asks requestIfReady again.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            requestIfReady();
        }
    }

    private void requestIfReady(){
        if (viewCreated && visibleToUser) {
            requestTopics(100);
        }
    }

    // 100: 刷新, 101: 加载更多
    private void requestTopics(int requestId){
        // The loading screen replaces the list only when nothing is shown, so a load-more keeps
        // the current items visible.
        if (adapter == null || adapter.getCount() == 0) {
            showLoadingState();
        }
        if (requestId == 100) {
            pageIndex = 0;
        }
        ReqSearch search = new ReqSearch();
        // The cast throws ClassCastException unless getActivity() returns a SearchResultsActivity.
        search.setFlag(((SearchResultsActivity)getActivity()).getFlag());
        search.setName(((SearchResultsActivity)(getActivity())).getQuery());
        search.setPageSize("30");
        // For example, after two non-empty pages pageIndex is 2, so a load-more sends "2".
        search.setPageNum("" + pageIndex);
        search.setDgSeachFrom(((SearchResultsActivity)getActivity()).getFromSource());
        search.setStartArea("SEARCH");
        GlobalBuy.getSearchService().searchThemes(search, new TopicSearchCallback(this, this, requestId));
    }

    private void showLoadingState() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }
    /*
     * 隐藏底部到达顶部按钮
     * @param imageView
     */
    protected void hideBackButton(final ImageView imageView) {
        if (buttonVisible) {
            Animation animation = new AlphaAnimation(1.0f, 0.1f);
            animation.setDuration(500);
            imageView.startAnimation(animation);
            imageView.setVisibility(View.GONE);
            buttonVisible = false;
        }
    }

    /*
     * 显示底部到达顶部按钮
     * @param imageView
     */
    protected void showBackButton(final ImageView imageView) {
        // Fades in only when the button was hidden. Otherwise it just reasserts VISIBLE, so
        // repeated scroll events do not restart the animation.
        if (!buttonVisible) {
            Animation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(500);
            imageView.setVisibility(View.VISIBLE);
            imageView.startAnimation(animation);
            buttonVisible = true;
        } else {
            imageView.setVisibility(View.VISIBLE);
            buttonVisible = true;
        }
    }

    @Override
    protected void onDataReceived(int requestId, Object retVal) {
        switch (requestId) {
            case 100:
            case 101: {
                // Assumes the callback delivers a ReSearchTheme for ids 100 and 101. Any other id
                // is ignored.
                ReSearchTheme theme = (ReSearchTheme)retVal;
                showTopics(requestId, theme.topicList, theme.isEnd);
                break;
            }
        }
    }

    /**
     * Refresh example: 30 topics arrive with isEnd false. The list is cleared, pageIndex goes to
     * 0, 30 items are added, pageIndex becomes 1, and load-more stays enabled. When isEnd is true,
     * load-more is switched off.
     */
    void showTopics(int requestId, List<TopicBean> topicList, boolean isEnd) {
        if (requestId == 100) {
            listView.stopRefresh();
        }
        else {
            listView.stopLoadMore();
        }

        if (requestId == 100) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 0;
        }
        adapter.addTopics(topicList);
        adapter.notifyDataSetChanged();
        // An empty result shows the empty view and skips the pageIndex increment, so the next load
        // asks for the same page again.
        if (adapter == null || adapter.getCount() == 0) {
            showEmptyView();
        }
        else {
            pageIndex++;
            listView.setPullLoadEnable(!isEnd);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyView() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showErrorWithText(getResources().getString(R.string.empty_search_topic));
        loadingView.setErrorIcon(R.drawable.ic_placeholder_topic);
    }

    @Override
    protected void onRequestError(int requestId, NetError error) {
        // Stops whichever pull indicator matches the request before handling the error.
        if (requestId == 100) {
            listView.stopRefresh();
        }
        else {
            listView.stopLoadMore();
        }
        switch (requestId) {
            case 100:
            case 101: {
                handleError(error);
                break;
            }
        }
    }

    private void handleError(NetError error){
        // A failed load-more leaves the existing items on screen. The retry view appears only when
        // the list is empty.
        if (adapter == null || adapter.getCount() == 0) {
            showRetryState();
        }
    }

    final void showRetryState() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showError();
    }

    @Override
    public void onLoadMore() {
        requestTopics(101);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Removes the header rows from the position. A click on a header is clamped to the first
        // item.
        int pos = position - listView.getHeaderViewsCount();
        if (pos<0){
            pos=0;
        }
        TopicBean topic = (TopicBean)adapter.getItem(pos);
        // Items with an empty id do not open the detail screen.
        if (topic == null || topic.id.length() < 1) {
            return;
        }
        if(topic != null){
        	Intent intent = new Intent(context,TopicDetailActivity.class);
        	intent.putExtra("topic_id",topic.id);
            intent.putExtra("title", topic.name);
            intent.putExtra("reqID", topic.requestID);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
    }

    @Override
    public void refresh2() {
        requestTopics(100);
    }

    @Override
    public void onRefresh() {
        refresh2();
    }
}
