/*
 * Shows a paged product ranking, ten items per request, via RankListRequest, and opens
 * ProductDetailActivity for a tapped row. loadRankPage sends code 100 for a fresh first page or
 * 101 for the next one. onSuccess passes the response to handleRankResult, which fills the
 * RankAdapter, stores the rank date returned for the next request and advances pageNum. A
 * LoadingInfoView takes the list's place while loading, when empty and on error, and a back-to-top
 * image fades in and out through showBackTop and hideBackTop.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.RankAdapter;
import com.fenvolin.haidai.model.RankProduct;
import com.fenvolin.haidai.request.RankListRequest;
import com.fenvolin.haidai.request.RankListResponse;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.PullDownListener;
import com.fenvolin.haidai.widget.PullUpListener;
import com.fenvolin.haidai.widget.RefreshListener;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热销产品首页
 */
public class ProductRankActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		RefreshListener, ListViewListener {

	private RankAdapter adapter;
	private IOSListView listView;
	private LoadingInfoView loadingView;

	private int pageNum = 0;
	/**
	 * Starts empty; each response's latestRankDate replaces it and is sent with the next request.
	 */
	private String latestRankDate = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "rank";
		setContentView(R.layout.activity_rank_home);

		// 页面标题
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}

		loadingView = (LoadingInfoView) findViewById(R.id.view_loading);

		listView = (IOSListView) findViewById(R.id.lv_list);
		contentListView = listView;
		PullDownListener pullDown = new PullDownListener(this);
		listView.setPullDownListener(pullDown);
		PullUpListener pullUp = new PullUpListener(this);
		listView.setPullUpListener(pullUp);

		backTopView = (ImageView) findViewById(R.id.iv_back_top);

		List<RankProduct> exists = new ArrayList<RankProduct>();
		adapter = new RankAdapter(this, exists);
		listView.setAdapter(adapter);

		// Both pull gestures start off; handleRankResult enables load-more once a page reports
		// hasMore.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		listView.setListViewListener(this);

		loadingView.setListener(this);
		loadingView.setClickEnabled(true);

		listView.setOnScrollListener(new RankScrollListener(this));

		loadRankPage(100);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		DebugLog.debug("dispatchTouchEvent:" + ev.toString());

		return super.dispatchTouchEvent(ev);
	}

	int scrollOffset = 0;
	private float alphaValue = 0f;

	ImageView backTopView;
	/**
	 * Tracks the shown state so that repeated show or hide calls do not replay the fade.
	 */
	private boolean backTopVisible = false;

	/**
	 * 消失
	 */
	protected void hideBackTop(ImageView view) {
		if (backTopVisible) {
			Animation disappearAnimation = new AlphaAnimation(1f, 0.1f);
			disappearAnimation.setDuration(500);
			view.startAnimation(disappearAnimation);
			view.setVisibility(View.GONE);
			backTopVisible = false;
		}
	}

	/**
	 * 出现
	 */
	protected void showBackTop(ImageView view) {
		if (!backTopVisible) {
			Animation appearAnimation = new AlphaAnimation(0.1f, 1.0f);
			appearAnimation.setDuration(500);
			// The view is made visible before the 0.1 to 1.0 alpha animation starts, so the fade
			// can be seen.
			view.setVisibility(View.VISIBLE);
			view.startAnimation(appearAnimation);
			backTopVisible = true;
		} else {
			// When the button is already shown, visibility is reasserted without restarting the
			// animation.
			view.setVisibility(View.VISIBLE);
			backTopVisible = true;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clearItems();
		}
	}

	@Override
	protected boolean showsShareButton() {
		return false;
	}

	@Override
	public boolean tracksPageView() {
		return true;
	}

	protected Runnable refreshTask = new RankTask(this);

	/**
	 * 加载热销产品列表数据
	 * 
	 * @param loadCode
	 *            100：刷新，101：加载更多
	 */
	private void loadRankPage(int loadCode) {
		// The loading state appears only when the list is empty, so a load-more keeps the current
		// rows on screen.
		if (adapter == null || adapter.getCount() == 0) {
			showLoading();
		}

		if (loadCode == 100) {
			pageNum = 0;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("lastest_rank_date", latestRankDate);
		map.put("page_num", "" + pageNum);
		map.put("page_size", "10");
		// The start area comes straight from the launching intent and is null when the extra is
		// missing.
		map.put("start_area", getIntent().getStringExtra("start_area"));

		// 发送请求
		Message msg = handler
				.obtainMessage(loadCode);
		new RankListRequest(this, map, msg).send();
	}

	private void handleRankResult(int loadType, RankListResponse response, boolean hasMore) {

		if (loadType == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}
		// A refresh empties the list and resets paging before the new page is added. For example,
		// after pages 0 and 1 have loaded pageNum is 2; a refresh sends page 0 and leaves pageNum
		// at 1.
		if (loadType == 100) {
			adapter.clearItems();
			adapter.notifyDataSetChanged();
			pageNum = 0;
		}
		adapter.addItems(response.products);
		adapter.notifyDataSetChanged();

		// The rank date is taken from every response, including a load-more.
		latestRankDate = response.latestRankDate;

		if (adapter == null || adapter.getCount() == 0) {
			showEmptyState();
		} else {
			listView.setPullLoadEnable(hasMore);
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// Only a non-empty list advances the page; an empty result leaves pageNum unchanged
			// and shows the empty state.
			pageNum++;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		if (position < listView.getHeaderViewsCount()) {
			return;
		}

		// Header rows are skipped above, and the position is shifted by their count to index the
		// adapter.
		RankProduct item = (RankProduct) this.adapter.getItem(position
				- listView.getHeaderViewsCount());
		Intent intent = new Intent(this, ProductDetailActivity.class);
		intent.putExtra("reqID", item.reqId);
		intent.putExtra("productID", item.productId);
		startActivity(intent);
	}

	@Override
	protected void onSuccess(int responseCode, Object response) {

		switch (responseCode) {
		case 100:
		case 101:
			RankListResponse res = (RankListResponse) response;
			handleRankResult(responseCode, res, res.hasMore);
			break;
		}
	}

	@Override
	protected void onFailure(int requestCode, NetError error) {

		// Any failing code other than 100 is treated as a load-more and stops that spinner.
		if (requestCode == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}

		switch (requestCode) {
		case 100:
		case 101:
			// Existing rows stay visible on failure; the error page appears only when nothing has
			// loaded.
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
		loadRankPage(100);
	}

	@Override
	public void onLoadMore() {
		loadRankPage(101);
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loadingView.showLoading();
	}

	private void showEmptyState() {
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loadingView.showErrorWithText("\u6682\u65e0\u6392\u540d\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
		loadingView
				.setErrorIcon(R.drawable.img_none_rank_data_state);
	}

	private void showErrorState() {
		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loadingView.showError();
	}

	
	/**
	 * 按钮:点击返回顶部
	 */
	public void onBackTop(View view) {
		DebugLog.debug("onClick: mBackTop");
		// Jumps to the first row without smooth scrolling.
		listView.setSelection(0);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		intent = this.getIntent();
		DebugLog.debug("onNewIntent,query:" + intent.getStringExtra("query"));
	}
}
