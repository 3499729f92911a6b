/*
 * List of the current shop's own purchase requests, shown in an IOSListView with pull-to-refresh
 * and page-by-page loading. loadData builds a ReqMyPurchaseList from the shop id, the stored
 * last_read_time, the paging fields and QiugouSquareFragment.reqId, then sends it to the
 * expect-buy service. onDataLoaded takes a result for an action code and clears or appends items,
 * advances page and turns load-more on or off. A LoadingInfoView replaces the list while loading,
 * when it is empty and in the error state. Add and delete broadcasts only set a static flag, and
 * the reload happens on the next onResume.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.QiugouListAdapter;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.model.QiugouBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.purchase.ReqMyPurchaseList;

import java.util.ArrayList;
import java.util.List;

public class QiugouSquareMineFragment extends UTFragment implements Refreshable,
	ListViewListener {
	IOSListView listView;
	QiugouListAdapter adapter;
	private LoadingInfoView loadingView;
	private int page = 0;
	public static String tag = "";
	String lastReqTime = "";
	String type = "";
	int unusedCount = 0;
	private float unusedScore = 0;
	Context context;
	/**
	 * Tracks whether backToTop is shown, so the fade in showView and hideView runs only when the
	 * state changes.
	 */
	private boolean buttonVisible = false;
	/**
	 * Shared by all instances; the first onResume that sees it clears it and reloads.
	 */
	private static boolean needRefresh = false;
	boolean canLoadMore = true;
	ImageView backToTop;
	protected Runnable pendingRunnable = new QiugouSquareMineLoadRunnable(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null root means the XML root's layout params are dropped and the parent's defaults
		// apply.
		return inflater.inflate(R.layout.qiugou_square_mine_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		context = getActivity();
		backToTop = (ImageView) view.findViewById(R.id.back_to_top_to_mine);
		listView = (IOSListView) view
				.findViewById(R.id.thematic_collection_listView);
		loadingView = (LoadingInfoView) view
				.findViewById(R.id.thematic_collection_loading_view);

		listView.setListViewListener(this);
		// Load-more starts off and is enabled only when onDataLoaded receives hasNext true.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		// The adapter starts empty, so the first loadData shows the loading view.
		List<QiugouBean> list = new ArrayList<QiugouBean>();
		this.adapter = new QiugouListAdapter(getActivity(), list);
		listView.setAdapter(this.adapter);
		loadingView.setListener(this);

		listView.setOnScrollListener(new QiugouSquareMineScrollListener(this));

		backToTop.setOnClickListener(new QiugouSquareMineTopClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared before loading, so a later resume does not reload again unless a new broadcast
		// sets it.
		if(needRefresh) {
			needRefresh = false;
			loadData(100);
		}
		// Rows are redrawn on resume only while the adapter reports unread items.
		if(adapter.hasUnreadItems()) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * QiugouSquareFragment calls this each time tab 1 is selected; it always restarts from the
	 * first page.
	 */
	public void reload() {
		loadData(100);
	}

	/**
	 * The fade from 1.0 to 0.1 alpha starts while the view is set GONE at once; buttonVisible
	 * stops it from repeating.
	 */
	protected void hideView(ImageView v) {
		if (buttonVisible) {
			AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);
			animation.setDuration(500);
			v.startAnimation(animation);
			v.setVisibility(View.GONE);
			buttonVisible = false;
		}
	}

	/**
	 * Fades in from 0.1 to 1.0 over 500 ms only when the button was hidden; otherwise it just
	 * stays visible.
	 */
	protected void showView(ImageView v) {
		if (!buttonVisible) {
			AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
			animation.setDuration(500);
			v.setVisibility(View.VISIBLE);
			v.startAnimation(animation);
			buttonVisible = true;
		} else {
			v.setVisibility(View.VISIBLE);
			buttonVisible = true;
		}
	}

	// action: 100 reloads from the first page, 101 loads the next page
	private void loadData(int action) {
		// The loading view replaces the list only when nothing is listed yet, so a refresh or next
		// page over existing rows keeps them visible.
		if (adapter == null || adapter.getCount() == 0) {
			this.showLoading();
		}
		// Action 100 resets page, lastReqTime and type; action 101 sends their current values.
		if (action == 100) {
			page = 0;
			lastReqTime = "";
			type = "";
		}
		FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
		ReqMyPurchaseList request = new ReqMyPurchaseList();
		request.setSellerId(userInfo.shopId);
		request.setLastReqTime(lastReqTime);
        // A null context sends an empty last-read time instead of reading preferences.
        request.setLastReadTime(context == null ? "" : PreferenceStore.getStringOrDefault(context, "last_read_time", ""));
		request.setPageSize("30");
		request.setType(type);
		// Null if QiugouSquareFragment has not run onViewCreated or had no reqID argument.
		request.setReqID(QiugouSquareFragment.reqId);
		GlobalBuy.getExpectBuyService().listMyPurchases(request,
				new QiugouSquareMineCallback(this, this, action));
	}

	/**
	 * Example: a 100 result with 30 items and hasNext true stops the refresh spinner, clears and
	 * refills the list, sets page to 1, enables load-more and selects row 0. A following 101 with
	 * 12 items and hasNext false appends them, makes page 2 and disables load-more. Edit mode is
	 * only ever switched on here, when isDaigou is 1 or the shop flag is set.
	 */
	void onDataLoaded(int action, List<QiugouBean> data,
			boolean hasNext, int isDaigou) {
		FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context); 
		if(1 == isDaigou || userInfo.shopIsInDaigou)
			adapter.setEditMode(true);
		if (action == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}
		if (action == 100) {
			adapter.clearItems();
			adapter.notifyDataSetChanged();
			page = 0;
		}
		adapter.addItems(data);
		adapter.notifyDataSetChanged();

		// If the list is still empty after adding, page is not advanced and the empty message
		// replaces the list.
		if (adapter == null || adapter.getCount() == 0) {
			this.showEmptyState();
		} else {
			page++;
			listView.setPullLoadEnable(hasNext);
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			if (action == 100) {
				listView.setSelection(0);
			}
		}
	}

	@Override
	public void refresh2() {
		// Pull-to-refresh goes through onRefresh to here, so both reload from page one.
		loadData(100);
	}

	@Override
	public void onRefresh() {
		refresh2();
	}

	@Override
	public void onLoadMore() {
		// Action 101 keeps the current paging fields and appends the next page.
		loadData(101);
	}

	/**
	 * The null checks let this run before onViewCreated has found the views.
	 */
	private void showLoading() {
		if (listView != null)
			listView.setVisibility(View.GONE);
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
		}
	}

	private void showEmptyState() {
		if (listView != null)
			listView.setVisibility(View.GONE);
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showErrorWithIcon(getString(R.string.qiugou_mine_empty),
					R.drawable.empty_thematic);
		}
	}

	/**
	 * Like the other states, this hides the list and shows the loading view, here with its plain
	 * error display.
	 */
	final void showIdleState() {
		if (listView != null)
			listView.setVisibility(View.GONE);
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showError();
		}
	}

	@Override
	protected String[] getBroadcastActions() {
		return new String[]{"com.fenvolin.haitao.add_qiugou", "com.fenvolin.haitao.del_qiugou",};
	}

	@Override
	protected void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("com.fenvolin.haitao.add_qiugou".equals(action) || "com.fenvolin.haitao.del_qiugou".equals(action)) {
			// Only flags the reload; the request waits for onResume, so a paused fragment sends
			// nothing.
			needRefresh = true;
		}
	}

	/**
	 * Safe to call before the view exists, since a null listView is skipped.
	 */
	public void scrollToTop() {
		if (listView != null) {
			listView.setSelection(0);
		}
	}
}
