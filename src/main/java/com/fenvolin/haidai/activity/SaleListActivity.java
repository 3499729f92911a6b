/*
 * Shows a paged list of sale items with pull-to-refresh and load-more, opens a product's detail
 * page on tap, and offers sharing. loadSaleList requests 10 items for pageNum through SaleApi,
 * tagging the call 100 for refresh or 101 for more. handleSaleResult then replaces or extends the
 * adapter, restarts CountdownManager on the full product list and advances pageNum. While nothing
 * is shown, a LoadingInfoView takes the list's place and switches between loading, empty and error
 * states.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.NormalProductAdapter;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.CountdownManager;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.widget.LoadMoreFooter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.PullHeader;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.SaleApi;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.sale.ReqSaleList;
import com.jalnelix.vap.globalbuy.model.sale.ResSaleItemList;
import com.qualator.network.vap.core.VapCore;

/**
 * 特卖列表页面
 */
public class SaleListActivity extends BaseActivity implements AdapterView.OnItemClickListener, ShareActionListener,
		Refreshable, ListViewListener {

	private Context context;
	IOSListView listView12;
	private NormalProductAdapter adapter;
	private LoadingInfoView loadingView;
	/**
	 * Index of the next page to request; refresh resets it to 0 and each non-empty result advances
	 * it.
	 */
	private int pageNum = 0;
	/**
	 * Static, so all instances share it; onDestroy recycles and clears it.
	 */
	static private Bitmap cachedBitmap = null;
	ImageView backTopButton;
	int lastScrollPos = 0;
	private float scrollOffset = 0f;
	/**
	 * Tracks back-to-top visibility so that fadeIn and fadeOut only animate on a real change.
	 */
	private boolean backTopVisible = false;
	protected Runnable pendingRunnable = new SaleListLoadTask(this);
	ShareInfo shareInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.activity_saling_list);
		//设置名称
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}

		loadingView = (LoadingInfoView)findViewById(R.id.loading_info_layout);
		listView12 = (IOSListView) findViewById(R.id.list_view_12);
		// Also stored in the inherited listView field.
		listView = listView12;

		PullHeader pullHeader = new PullHeader(this);
		listView12.setPullHeader(pullHeader);
		LoadMoreFooter loadMoreView = new LoadMoreFooter(this);
		listView12.setLoadMoreFooter(loadMoreView);

		backTopButton = (ImageView)findViewById(R.id.back_top_btn);
		adapter = new NormalProductAdapter(this);
		listView12.setAdapter(adapter);
        listView12.setPullLoadEnable(true);
        listView12.setPullRefreshEnable(true);
		listView12.setOnItemClickListener(this);
		listView12.setListViewListener(this);
		loadingView.setListener(this);
		loadingView.setClickEnabled(true);
		listView12.setOnScrollListener(new SaleListScrollListener(this));
		// The first load uses the refresh type, so it starts at page 0.
		loadSaleList(100);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch event is logged before normal dispatch.
		logger.debug("dispatchTouchEvent:" + ev.toString());
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Animates only when the button is showing; visibility is set to GONE right after the fade
	 * starts.
	 */
	protected void fadeOut(ImageView chatListBackTop) {
		if(backTopVisible) {
			Animation animation = new AlphaAnimation(1f, 0.1f);
			animation.setDuration(500);
			chatListBackTop.startAnimation(animation);
			chatListBackTop.setVisibility(View.GONE);
			backTopVisible = false;
		}
	}

	protected void fadeIn(ImageView chatListBackTop) {
		if(!backTopVisible) {
			Animation animation = new AlphaAnimation(0.1f, 1f);
			animation.setDuration(500);
			chatListBackTop.setVisibility(View.VISIBLE);
			chatListBackTop.startAnimation(animation);
			backTopVisible = true;
		}else {
			chatListBackTop.setVisibility(View.VISIBLE);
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
	    AppStatusChecker.refreshCartCount(this);
	}

    @Override
    protected void onDestroy() {
		super.onDestroy();
		if(adapter != null) {
			adapter.clearProducts();
		}
		if(cachedBitmap != null){
			cachedBitmap.recycle();
			cachedBitmap = null;
		}
    }

	/**
	 * 加载商品列表
	 * @param type 100 下拉刷新, 101 加载更多
	 */
	private void loadSaleList(int type) {
		// The full-screen loading layer appears only while the list is empty, so refreshing or
		// loading more on a filled list keeps the items in view.
		if(adapter == null || adapter.getCount() == 0) {
            showLoading();
		}

		// Refresh restarts at page 0; load more keeps pageNum, which already points at the next
		// page.
		if(100 == type){
			pageNum = 0;
		}

        ReqSaleList req = new ReqSaleList();
        req.setPageNum(pageNum);
        req.setPageSize(10);
        VapCore.getInstance().getService(SaleApi.class)
                .getSaleItems(req, new SaleListCallback(this, this, type));
	}

	/**
	 * Example: a refresh loads page 0 and pageNum becomes 1; load more then asks for page 1 and
	 * pageNum becomes 2. Refresh results clear the old items before adding the new ones. The
	 * countdown is stopped before the change and restarted with all products.
	 */
	void handleSaleResult(int type, ResSaleItemList saleItemList, boolean isLastPage) {
		if(100 == type) {
			listView12.stopRefresh();
		} else {
			listView12.stopLoadMore();
		}
		if(100 == type) {
			adapter.clearProducts();
			adapter.notifyDataSetChanged();
			pageNum = 0;
		}
		CountdownManager.getInstance().stop();
		adapter.addProducts(saleItemList.saleItems);
		adapter.notifyDataSetChanged();
		CountdownManager.getInstance().start(adapter.getProducts());

		// An empty adapter shows the empty layer and leaves pageNum unchanged; otherwise load more
		// stays enabled only when isLastPage is false.
		if(adapter == null || adapter.getCount() == 0) {
			showEmpty();
		} else {
			listView12.setPullLoadEnable(!isLastPage);
			loadingView.setVisibility(View.GONE);
			listView12.setVisibility(View.VISIBLE);
			pageNum += 1;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header views come first in the positions, so with one header, position 3 is adapter item
		// 2; taps on headers are ignored.
		if (position >= listView12.getHeaderViewsCount()) {
			ProductData product = (ProductData) adapter.getItem(position - listView12.getHeaderViewsCount());
			Intent intent = new Intent(this, ProductDetailActivity.class);
			intent.putExtra("reqID", product.reqID);
			intent.putExtra("productID", product.itemID);
			startActivity(intent);
		}
	}

	/**
	 * 加载出错
	 */
	void handleLoadError(Status status) {
		// An error only replaces the screen when nothing is displayed; items already loaded stay
		// visible.
		if (adapter==null || adapter.getCount()==0) {
			showError();
		}
	}

	@Override
	public void onRefresh() {
		refresh2();
	}

	@Override
	public void refresh2() {
		loadSaleList(100);
	}

	@Override
	public void onLoadMore() {
		loadSaleList(101);
	}

    /**
     * 显示加载数据层
     */
    private void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
        listView12.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    /**
     * 显示返回数据为空
     */
    private void showEmpty(){
        loadingView.setVisibility(View.VISIBLE);
        listView12.setVisibility(View.GONE);
        loadingView.showErrorWithText("暂无特卖商品，请稍后再试！");
        loadingView.setErrorIcon(R.drawable.icon_no_network);
    }

    /**
     * 显示加载错误层
     */
    void showError(){
        loadingView.setVisibility(View.VISIBLE);
        listView12.setVisibility(View.GONE);
        loadingView.showError();
    }

	public void onBackTop(View v){
		logger.debug("onClick: mBackTop");
		// Jumps straight to the first row without a scroll animation.
		listView12.setSelection(0);
	}

	@Override
	public boolean isTitleVisible() {
		return true;
	}

	@Override
	protected boolean isRightViewVisible() {
		return true;
	}

	@Override
	protected boolean isHiddenViewVisible() {
		return true;
	}

	/**
	 * Shares only when shareInfo has a target URL, and sends a copy of it. If there is no image
	 * URL, or Uri.parse gives it no scheme, the dialog opens at once; otherwise the image is
	 * fetched first, and the callback from ImageCallbackFactory receives the copy.
	 */
	public void onShareClick(View v) {
		if (null != shareInfo && !TextUtils.isEmpty(shareInfo.targetUrl)) {
			ShareInfo info = new ShareInfo();
			info.title = shareInfo.title;
			info.summary = shareInfo.summary;
			info.imageUrl = shareInfo.imageUrl;
			info.targetUrl = shareInfo.targetUrl;
			if (TextUtils.isEmpty(shareInfo.imageUrl) || null == UriUtil.getSchemeOrNull(Uri.parse(shareInfo.imageUrl))){
				ShareManager.showShareDialog(this, info, this);
			} else {
				com.qualator.wdimage.imagelib.fetch.ImageFetchBuilder.fromUri(Uri.parse(shareInfo.imageUrl))
						.setCallback(ImageCallbackFactory.createShareCallback(
								this, info, this))
						.setOptions(new com.qualator.wdimage.imagelib.fetch.ImageFetchOptions()).build().execute();
			}
		}
	}

	@Override
	public void onAction(int channel) {
		String actionName = "";
		// Channels 1 to 5 map to share target names; any other channel leaves the name empty.
		switch (channel) {
			case 1:
				actionName = "qq";
				break;
			case 2:
				actionName = "微信";
				break;
			case 3:
				actionName = "朋友圈";
				break;
			case 4:
				actionName = "qqZone";
				break;
			case 5:
				actionName = "copylink";
				break;
		}
		// A SHARE event for page lineinfo, with the current time and the user id, is handed to
		// CacheManager.initWithConfig.
		TrackEvent event = new TrackEvent();
		event.setPage("lineinfo");
		event.setEventType("SHARE");
		event.setEventValue(actionName);
		event.setTime(System.currentTimeMillis());
		event.setUserId(AuthorityUtils.getUserId());
		CacheManager.initWithConfig(context,event);
	}
}
