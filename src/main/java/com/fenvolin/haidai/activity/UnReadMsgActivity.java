/*
 * Shows like and comment messages in an IOSListView backed by FavorCommentAdapter. Each request
 * goes to the news service with a callback that carries a request code. handleSuccess and
 * handleError branch on those same codes to decide whether to replace or append rows, advance
 * pageNum, and switch pull-to-load on or off. Pull-to-refresh goes through refresh2, which reloads
 * whichever list loadingMore selects. Tapping a row opens DynamicDetailActivity.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.FavorCommentAdapter;
import com.fenvolin.haidai.dialog.SingleButtonDialog;
import com.fenvolin.haidai.model.FavorCommentMsgBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsList;
import com.jalnelix.vap.globalbuy.model.news.ReqDynamicNewsUnreadList;
import com.jalnelix.vap.globalbuy.model.news.ResDynamicNewsList;

import java.util.ArrayList;

/**
 * The unread likes and comments on the user's posts, opened from the dynamic tab's new-message
 * header. The footer button switches to every message, paged (loadingMore). Request codes: 100
 * the unread list, 102 the first page of every message, 103 a further page, 104 deleting one.
 */
public class UnReadMsgActivity extends BaseActivity
		implements AdapterView.OnItemClickListener, Refreshable, ListViewListener {

	Context context;
	private IOSListView msgListView;
	private LoadingInfoView loadingView;
	View footerButton;
	FavorCommentAdapter adapter;
	SingleButtonDialog dialog;
	/** True once the footer button has switched the list to every message. */
	boolean loadingMore;
	/**
	 * Index of the next page of all messages to request. Code 102 resets it to 0, and it rises by
	 * one after each page arrives.
	 */
	private int pageNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unread_msg);
		setTitle("消息");
		context = this;
		msgListView = (IOSListView) findViewById(R.id.unread_msg_list_view);
		loadingView = (LoadingInfoView) findViewById(R.id.loading_view);
		footerButton = findViewById(R.id.unread_msg_more_button);

		adapter = new FavorCommentAdapter(context, new ArrayList<FavorCommentMsgBean>());
		msgListView.setAdapter(adapter);
		msgListView.setListViewListener(this);
		msgListView.setPullRefreshEnable(true);
		// Load-more starts off for the unread list; handleSuccess turns it on only for pages of
		// all messages.
		msgListView.setPullLoadEnable(false);
		msgListView.setOnItemClickListener(this);
		msgListView.setOnItemLongClickListener(new UnReadMsgLongClickListener(this));
		footerButton.setOnClickListener(new UnReadMsgClickListener(this));
		loadingView.setListener(this);

		loadUnreadMsgs();
	}

	private void loadUnreadMsgs() {
		// The full-screen loading view appears only over an empty list. A refresh over rows
		// already shown relies on the list's own pull indicator.
		if (adapter.getCount() == 0) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
		}
		ReqDynamicNewsUnreadList req = new ReqDynamicNewsUnreadList();
		req.setUserId(AuthorityUtils.getUserId());
		req.setUss(AuthorityUtils.getKduss());
		req.setSellerId(AuthorityUtils.getWdUserId());
		// The unread list always asks for page 0, size 20, and code 100 never reads or advances
		// pageNum.
		req.setPageNum(0);
		req.setPageSize(20);
		GlobalBuy.getNewsService().listUnreadNews(req, new UnReadMsgListCallback(this, this, 100));
	}

	/** Code 102 starts again from the first page of every message; 103 asks for the next page. */
	static void loadAllMsgs(UnReadMsgActivity activity, int requestCode) {
		// Code 103 keeps pageNum as handleSuccess left it; after pages 0 and 1 have arrived, it
		// asks for page 2.
		if (requestCode == 102) {
			activity.pageNum = 0;
		}
		ReqDynamicNewsList req = new ReqDynamicNewsList();
		req.setUserId(AuthorityUtils.getUserId());
		req.setUss(AuthorityUtils.getKduss());
		req.setSellerId(AuthorityUtils.getWdUserId());
		req.setPageNum(activity.pageNum);
		req.setPageSize(20);
		GlobalBuy.getNewsService().listNews(req, new UnReadMsgPageCallback(activity, activity, requestCode));
	}

	void handleSuccess(int requestCode, Object result) {
		// A successful delete (104) brings no list to show, so the method returns before the cast.
		if (requestCode == 104) {
			return;
		}
		// The cast applies to codes 100, 102 and 103 alike, so each of these results must be a
		// ResDynamicNewsList.
		ResDynamicNewsList list = (ResDynamicNewsList) result;
		// Code 103 appends to the list. Codes 100 and 102 clear the adapter first, so the new
		// first page replaces the old rows.
		if (requestCode == 103) {
			msgListView.stopLoadMore();
		} else {
			msgListView.stopRefresh();
			adapter.clearMessages();
		}
		adapter.addMessages(list.itemList);
		// Only pages of all messages advance pageNum: code 102 leaves it at 1, and a following 103
		// requests page 1 and leaves 2. Once isEnd is true, load-more is switched off.
		if (requestCode != 100) {
			pageNum++;
			msgListView.setPullLoadEnable(!list.isEnd);
		}
		// Whichever code succeeded, the list takes the loading view's place.
		loadingView.setVisibility(View.GONE);
		msgListView.setVisibility(View.VISIBLE);
	}

	void handleError(int requestCode, Status status) {
		switch (requestCode) {
			// pageNum was not raised, so the next load-more asks for the same page again.
			case 103:
				msgListView.stopLoadMore();
				break;
			case 104:
				UiUtils.showCenterToast(context, "删除失败");
				break;
			default:
				msgListView.stopRefresh();
				// Messages already shown stay; the error view replaces only an empty list.
				if (adapter.getCount() == 0) {
					loadingView.setVisibility(View.VISIBLE);
					loadingView.showError();
				}
				break;
		}
	}

	@Override
	public void refresh2() {
		// loadingMore decides what a refresh reloads. Once the footer has switched lists, a
		// refresh restarts all messages at page 0 with code 102.
		if (loadingMore) {
			loadAllMsgs(this, 102);
		} else {
			loadUnreadMsgs();
		}
	}

	@Override
	public void onRefresh() {
		refresh2();
	}

	@Override
	public void onLoadMore() {
		// Always requests a further page of all messages (code 103) at the current pageNum.
		loadAllMsgs(this, 103);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A null item is skipped rather than opening the detail screen.
		FavorCommentMsgBean msgBean = (FavorCommentMsgBean) parent.getAdapter().getItem(position);
		if (msgBean == null) {
			return;
		}
		Intent intent = new Intent(context, DynamicDetailActivity.class);
		intent.putExtra("dynamic_id", msgBean.dynamic_id);
		intent.putExtra("sellerID", msgBean.seller_id);
		intent.putExtra("news_type", msgBean.news_type);
		// Only news_type "2" also sends the user name and relation_id. RelationTask uses that
		// relation_id to find the comment to reply to.
		if ("2".equals(msgBean.news_type)) {
			intent.putExtra("user_name", msgBean.user_name);
			intent.putExtra("relation_id", msgBean.relation_id);
		}
		startActivity(intent);
	}
}
