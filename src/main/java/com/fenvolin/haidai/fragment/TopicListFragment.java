/*
 * Shows the topics of one topic type, fetched 10 per page. The type and reqID come from the
 * arguments that TopicStreetFragment puts on each tab. onViewCreated sends the first request.
 * Pull-to-refresh (id 100) restarts from page 0 and load-more (id 101) asks for the next page,
 * with results returned by TopicListThemeCallback into showTopics. A broadcast action scrolls the
 * list back to the top.
 */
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
import com.fenvolin.haidai.activity.TopicDetailActivity;
import com.fenvolin.haidai.adapter.TopicListAdapter;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.theme.ReqThemeStreet;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;
import com.jalnelix.vap.globalbuy.model.theme.TopicTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题列表单个Fragment
 */
public class TopicListFragment extends UTFragment implements AdapterView.OnItemClickListener,
        Refreshable, ListViewListener {
    /**
     * Static, so every instance shares it and each request sends the reqID of the most recently
     * created fragment that had a type argument.
     */
    private static String requestId;
    private Context context;
    private TopicListAdapter adapter;
    private int pageIndex = 0;
    IOSListView listView;
    private LoadingInfoView loadingView;
    private TopicTypeBean topicType;
    /**
     * Sent as the type id when no "type_id" argument is given.
     */
    private String topicId = "0";
    int position = 0;
    private float lastOffset = 0.0F;
    private boolean buttonVisible = false;
    ImageView backToTopButton;
    protected Runnable pendingTask = new TopicListRefreshTask(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args;
        args = getArguments();
        // reqID is read only when a type is supplied. Without one, the static value from an
        // earlier fragment stays in place.
        if (args != null && args.get("type_id") != null) {
            topicType = (TopicTypeBean) args.getSerializable("type_id");
            topicId = topicType.id;

            requestId = args.getString("reqID");
            logger.debug("onCreate topic_type_id:" + topicId);
        }
        logger.debug("1 TopicListFragment REQUESTID:" + (args != null ? args.getString("reqID") : null));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.context = getActivity();

        this.listView = (IOSListView) view.findViewById(R.id.list_view);

        this.adapter = new TopicListAdapter(context, new ArrayList<TopicBean>());
        listView.setAdapter(adapter);

        backToTopButton = (ImageView) view.findViewById(R.id.back_to_top_btn);

        // Load-more stays off until the first non-empty result turns it on, depending on isEnd.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setListViewListener(this);
        listView.setOnItemClickListener(this);

        this.loadingView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);
        this.loadingView.setListener(this);
        this.loadingView.setClickEnabled(true);

        requestTopics(100);

        listView.setOnScrollListener(new TopicListScrollListener(this));
        backToTopButton.setOnClickListener(new TopicListScrollToTopListener(this));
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.debug("onStop mTopicId:" + topicId);
    }

    // 100: 刷新, 101: 加载更多
    private void requestTopics(int requestId) {
        // Shows the loading screen only when the list is empty, so a refresh or load-more over
        // existing items keeps them visible.
        if (adapter == null || adapter.getCount() < 1) {
            showLoadingState();
        }

        if (requestId == 100) {
            pageIndex = 0;
        }
        ReqThemeStreet reqThemeStreet = new ReqThemeStreet();
        reqThemeStreet.setTypeId(topicId);
        reqThemeStreet.setPageNum("" + pageIndex);
        reqThemeStreet.setPageSize("10");
        // Qualified because the parameter named requestId hides the static field.
        reqThemeStreet.setReqID(TopicListFragment.requestId);
        GlobalBuy.getThemeService().getThemeStreet(reqThemeStreet, new TopicListThemeCallback(this, this, requestId));
    }


    /**
     * Example: a refresh returns 10 topics with isEnd false, so pageIndex goes from 0 to 1 and
     * load-more is enabled. The next load-more sends "1". With a null list the indicators still
     * stop, and a refresh still clears the adapter, but the loading view is left as it was.
     */
    void showTopics(int requestId, List<TopicBean> topics, boolean isEnd) {
        if (requestId == 100) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }

        if (requestId == 100) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

        if (topics != null) {
            adapter.addTopics(topics);
            adapter.notifyDataSetChanged();
            // An empty result shows the empty message and leaves pageIndex unchanged.
            if (adapter == null || adapter.getCount() < 1) {
                showEmptyMessage();
            } else {
                pageIndex++;
                // 如果数据没有加载完则让listview显示加载更多
                listView.setPullLoadEnable(isEnd ? false : true);

                loadingView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void refresh2() {
        requestTopics(100);
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void onLoadMore() {
        requestTopics(101);
    }


    /**
     * 显示正在加载
     */
    private void showLoadingState() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    /**
     * 显示暂无数据
     */
    private void showEmptyMessage() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showErrorWithText(getResources().getString(R.string.empty_topic_list));
    }

    /**
     * 显示重新加载
     */
    final void showRetryState() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showError();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on header rows are ignored, and the header count is subtracted to index the
        // adapter.
        if (position >= listView.getHeaderViewsCount()) {
            TopicBean topic = (TopicBean) adapter.getItem(position - listView.getHeaderViewsCount());
            if (topic != null) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("reqID", topic.requestID);
                intent.putExtra("topic_id", topic.id);
                startActivity(intent);
                // The click is tracked with the topic id after the detail screen is started.
                ClickTracker.trackClickWithParams("theme", ParamsBuilder.create().put("theme_id", topic.id).getParams());
            }
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // onReceive handles only this action.
        return new String[]{
                "com.fenvolin.haitao.listview_totop"
        };
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.fenvolin.haitao.listview_totop".equals(action)) {
            scrollToTop(null);
        }
    }

    /***
     * 滚动到顶部
     */
    public void scrollToTop(View v) {
        // Resets both the scroll offset and the selected row, so the list ends at its first item.
        if (listView != null) {
            listView.scrollTo(0, 0);
        }
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
