/*
 * Shows the message list in a pull-to-refresh IOSListView and pages through MessageListRequest at
 * 30 items per page. Every load goes through loadPage with a code: 100 refreshes from page zero,
 * 101 fetches the next page, and 102 quietly re-fetches the first page on resume or on the refresh
 * broadcast. Results come back through onSuccess and onFailure keyed by that code. handleResult
 * then merges them into the adapter and advances pageNum, while a LoadingInfoView swaps with the
 * list to show the loading, empty or error state.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.MessageAdapter;
import com.fenvolin.haidai.model.MessageItem;
import com.fenvolin.haidai.request.MessageListRequest;
import com.fenvolin.haidai.request.MessageListResponse;
import com.fenvolin.haidai.util.CommonUtil;
import com.fenvolin.haidai.util.PrefsUtil;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.util.ToastUtil;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.RefreshListener;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表页面
 */

public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		RefreshListener, ListViewListener {
	private MessageAdapter adapter;
	private LoadingInfoView loadingView;
	private IOSListView listView;

	/**
	 * Index of the next page to request; it is reset to 0 on a full reload and incremented after
	 * each result that leaves the list non-empty.
	 */
	private int pageNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message_list);
		listView = (IOSListView) findViewById(R.id.lv_list);
		loadingView = (LoadingInfoView) findViewById(R.id.view_loading);
		listView.setListViewListener(this);
		listView.setOnItemClickListener(this);
		final List<MessageItem> exist = new ArrayList<MessageItem>();
		adapter = new MessageAdapter(this, exist);
		listView.setAdapter(adapter);

		loadingView.setRefreshListener(this);
		// The list was just created empty, so this first load always takes code 100.
		loadPage((exist == null || exist.size() == 0) ? 100
				: 102);
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.debug("onResume");
		// onResume also runs right after onCreate, so a fresh start sends both a 100 and a 102
		// request.
		loadPage(102);
	}

	@Override
	protected boolean showsMessageButton() {
		return false;
	}

	private void loadPage(int loadCode) {
		// The spinner replaces the list only when nothing is shown yet; with items on screen, the
		// reload runs quietly.
		if (adapter == null || adapter.getCount() == 0) {
			showLoading();
		}
		if (loadCode == 100) {
			pageNum = 0;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("platform", "h");
		// Code 102 always asks for page 0 but leaves pageNum alone until its result is handled.
		map.put("page_num",
				loadCode == 102 ? "0" : "" + pageNum);
		map.put("page_size", "30");
		map.put("kduss", AuthorityUtils.getKduss());
		// 发送请求
		Message msg = handler
				.obtainMessage(loadCode);
		new MessageListRequest(this, map, msg).send();
	}

	private void handleResult(int loadType, List<MessageItem> exist,
			boolean hasMore) {

		if (loadType == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}

		// If a background reload's first message matches the first one already shown, the result
		// counts as unchanged and is dropped, leaving both the list and pageNum as they are.
		if (loadType == 102 && exist != null && exist.size() > 0
				&& adapter != null && adapter.getCount() > 0) {

			MessageItem item = (MessageItem) adapter.getItem(0);
			if (exist.get(0).equals(item)) {
				return;
			}
		}

		if (loadType == 100
				|| loadType == 102) {
			// 由于第一次加载时的消息中全面刷新，所以先清空再添加
			adapter.clearItems();
			pageNum = 0;
		}

		adapter.addItems(exist);

		if (adapter == null || adapter.getCount() == 0) {
			// 如果没有数据，显示空页面
			showEmptyState();
		} else {
			pageNum++;
			listView.setPullLoadEnable(hasMore);
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		if (position < listView.getHeaderViewsCount()) {
			return;
		}

		// Positions include header rows; with one header, position 3 maps to adapter item 2.
		MessageItem message = (MessageItem) adapter.getItem(position
				- listView.getHeaderViewsCount());

		if (message != null) {
			// The stored total unread count is reduced by this message's count (for example, 5
			// total minus 2 gives 3) before the item is zeroed and its red dot is hidden on the
			// tapped row.
			int allUnreadCount = PrefsUtil.getInt(
					this, "message_count");
			CommonUtil.updateUnreadCount(allUnreadCount - message.unreadCount);
			DebugLog.debug("allUnreadCount:" + allUnreadCount + " message.unReadCount:"
					+ message.unreadCount);
			message.unreadCount = 0;
			view.findViewById(R.id.iv_red_point).setVisibility(View.GONE);

			Intent intent = new Intent(this, MessageWebViewActivity.class);
			intent.putExtra("url", message.url);
			intent.putExtra("title", message.title);
			Bundle bundle = new Bundle();
			bundle.putBoolean("open_message_YES", true);
			bundle.putString("sellerID", message.sellerId);
			intent.putExtra("open_message", bundle);
			startActivity(intent);
			ToastUtil
					.show(getString(R.string.message_change_to_read));
		}
	}

	@Override
	protected void onSuccess(int messageCode, Object response) {
		switch (messageCode) {
		case 100:
		case 101:
		case 102:
			MessageListResponse res = (MessageListResponse) response;
			handleResult(messageCode, res.messages, res.hasMore);
			break;
		}
	}

	@Override
	protected void onFailure(int requestCode, NetError error) {

		if (requestCode == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}

		// Failures keep existing items on screen; the error page appears only for codes 100 and
		// 101, and only when the list is empty.
		switch (requestCode) {
		case 100:
		case 101:
			showErrorIfEmpty(error);
			break;
		}

	}

	private void showErrorIfEmpty(NetError error) {
		if (adapter == null || adapter.getCount() == 0) {
			/* 如果无数据，显示内容本身的错误页 */
			showErrorState();
		}
	}

	@Override
	public void onRefresh() {
		loadPage(100);
	}

	@Override
	public void onLoadMore() {
		loadPage(101);
	}

	@Override
	protected String[] getExtraActions() {
		return new String[] {
				"com.fenvolin.haitao.refresh_message_list" };
	}

	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		if ("com.fenvolin.haitao.refresh_message_list"
				.equals(intent.getAction())) {
			loadPage(102);
		}

	}

	private void showLoading() {
		if (loadingView != null && listView != null) {
			loadingView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			loadingView.showLoading();
		}
	}

	private void showEmptyState() {
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loadingView.showErrorWithIcon("\u4e0e\u5356\u5bb6\u7684\u804a\u5929\u6d88\u606f\u4f1a\u51fa\u73b0\u5728\u8fd9\u91cc",
				R.drawable.img_none_message_state);
	}

	private void showErrorState() {
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loadingView.showError();
	}
}
