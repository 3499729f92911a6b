/*
 * Shows topic tags in a three-column grid, fetched page by page from the topic service. onCreate
 * wires the RecyclerView, its adapter over the shared topics list and a scroll listener, then asks
 * for the first page with message type 100. Results return through onSuccess and onFailure keyed
 * by that type: 100 replaces the grid from page 0, and 101 appends to it. pageNum and hasMore hold
 * the paging state between calls, and the loading view takes the grid's place while nothing can be
 * shown.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.TopicTagAdapter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.topic.ReqTopicListV11;
import com.jalnelix.vap.globalbuy.model.topic.ResTopicListV11;
import com.jalnelix.vap.globalbuy.model.topic.TopicTagBean;

import java.util.ArrayList;
import java.util.List;

public class DynamicTopicGridActivity extends BaseActivity{
	RecyclerView topicGrid;
	TopicTagAdapter topicTagAdapter;
	public Context context;
	private LoadingInfoView loadingView;
	/**
	 * Backing list handed to the adapter; appendTopics changes it in place and then notifies the
	 * adapter.
	 */
	List<TopicTagBean> topics =  new ArrayList();
	/**
	 * 当前页码
	 */
	private int pageNum = 0;
	/**
	 * 是否有下一页
	 */
	boolean hasMore = true;

	/**
	 * Overwritten with the id of every successful list response.
	 */
	String reqId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logger = LoggerFactory2.getLogger("DynamicTopicGridActivity");
		context = this;
		setContentView(R.layout.activity_topic_grid);
		topicGrid = (RecyclerView) findViewById(R.id.topicgrid_list);
		loadingView = (LoadingInfoView) findViewById(R.id.loading_view_container);
		topicGrid.setHasFixedSize(true);
		topicGrid.setLayoutManager(new GridLayoutManager(DynamicTopicGridActivity.this, 3));
		topicGrid.addItemDecoration(new TopicGridItemDecoration(this, 10, 3));
		topicTagAdapter = new TopicTagAdapter(context, topics, new TopicTagClickListener(this));
		topicGrid.setAdapter(topicTagAdapter);
		topicGrid.addOnScrollListener(new TopicGridScrollListener(this));
		// First load uses type 100, which forces page 0.
		onItemRemoved(100);
	}

	/**
	 * Builds a 24-item page request; type 100 resets pageNum to 0 first, any other type asks for
	 * the current pageNum, which appendTopics has already advanced (after one loaded page the
	 * request sends "1").
	 */
	void onItemRemoved(int messageSubType) {
		// The loading spinner replaces the grid only when nothing is shown yet, so loading further
		// pages keeps the visible list.
		if (topicTagAdapter == null || topicTagAdapter.getItemCount() == 0) {
			showLoading();
		}
		if (messageSubType == 100) {
			pageNum = 0;
		}
		ReqTopicListV11 req = new ReqTopicListV11();
		req.setPageNum(pageNum + "");
		req.setPageSize("24");
		GlobalBuy.getTopicTagService().getTopicListV11(req, new TopicListCallback2(this, this, messageSubType));
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		topicGrid.setVisibility(View.GONE);
		loadingView.showLoading();
	}

	final void showEmptyState() {
		loadingView.setVisibility(View.VISIBLE);
		topicGrid.setVisibility(View.GONE);
		loadingView.showErrorWithText("暂无话题标签");
	}

	final void showErrorState() {
		loadingView.setVisibility(View.VISIBLE);
		topicGrid.setVisibility(View.GONE);
		loadingView.showError();
	}

	@Override
	protected void onSuccess(int messageType, Object object) {
		super.onSuccess(messageType, object);
		switch (messageType) {
			case 100:
			case 101:
				ResTopicListV11 res = (ResTopicListV11) object;
				reqId = res.reqID;//更新id
				appendTopics(messageType, res);
				break;
		}
	}
	@Override
	protected void onFailure(int messageType, NetError netError) {
		super.onFailure(messageType, netError);
		logger.warn("" + netError);
		// Only a failed type-100 load changes the screen; failures of other types are just logged.
		switch (messageType) {
			case 100:
				handleLoadError(netError);
				break;
		}
	}

	private void handleLoadError(NetError netError) {
		// Code 1 shows the empty-state text even when items are already listed; other codes show
		// the error view only over an empty grid.
		if (netError.getCode() == 1) {
			showEmptyState();
		} else if (topicTagAdapter == null || topicTagAdapter.getItemCount() == 0) {
			showErrorState();
		}
	}

	void appendTopics(int messageType, ResTopicListV11 data) {
		// A null list always means empty state; an empty list counts as empty only for type 100,
		// while an empty type-101 page falls through, adds nothing and still advances pageNum.
		if (data.topics == null || (messageType == 100 && data.topics.size() == 0)) {
			showEmptyState();
		} else {
			if (messageType == 100) {
				// A reload clears both the shared list and the adapter's own tags, and pageNum
				// restarts so the increment below leaves it at 1.
				topics.clear();
				topicTagAdapter.clearTags();
				pageNum = 0;
			}
			hasMore = !data.isEnd;
			topics.addAll(data.topics);
			topicTagAdapter.notifyDataSetChanged();
			// pageNum counts loaded pages and is the page number sent in the next non-100 request.
			pageNum++;
			loadingView.setVisibility(View.GONE);
			topicGrid.setVisibility(View.VISIBLE);
		}
	}

}
