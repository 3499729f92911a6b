/*
 * Lists a seller's goods in a pull-to-refresh grid, 30 per page, with a search entry in a list
 * header. loadGoods builds each request from the intent extras and a zero-based page counter.
 * showGoods replaces or appends the goods and advances the counter. onCreate copies the caller's
 * "from", "userlog_type" and "purchase_id" extras into public statics.
 * ShopInnerSearchQueryProductResultsActivity reads them to route a tapped product, then sets
 * fromSource to "from_publish_success", which makes this page finish on its next resume.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductGridAdapter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopGoods;

import java.util.ArrayList;
import java.util.List;

public class ShopProductsActivity extends BaseActivity implements Refreshable, ListViewListener {

	/**
	 * These statics are shared across instances. Each onCreate overwrites all three from the
	 * intent, so they become null when the extras are missing.
	 */
	public static String fromSource = "";// 来源页面
	public static String userlogType = "";// 传给动态发布页的统计类型
	public static String purchaseId = "";// 传给求购报价页的求购 ID

	Context context;
	private int pageNum = 0;
	IOSListView productList;

	private ProductGridAdapter productAdapter;
	private LoadingInfoView loadingInfoView;

	ImageView backTopView;
	int firstVisibleItem = 0;
	float lastTouchY = 0;
	// 返回顶部按钮是否显示
	boolean backTopVisible = false;

	private ViewGroup headerView;

	protected Runnable scrollRunnable = new ShopProductsLoadRunnable(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopinner_products_activity);
		context = this;
		loadingInfoView = (LoadingInfoView) findViewById(R.id.auto_fresh_loading_container);
		productList = (IOSListView) findViewById(R.id.products_grid);
		listView = productList;

		backTopView = (ImageView) findViewById(R.id.back_top);

		headerView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.shopinner_products_search_header, null);
		// The header is added before setAdapter, which older ListView versions require. It also
		// offsets list positions by one.
		productList.addHeaderView(headerView);
		headerView.findViewById(R.id.products_search)
				.setOnClickListener(new ShopProductsSearchClickListener(this));


		List<ProductData> list = new ArrayList<>();

		// The topic-aware adapter is used only when both the topic id and the topic name are
		// present.
		if (getIntent().getStringExtra("dynamic_topic_id") != null
				&& getIntent().getStringExtra("dynamic_topic_name") != null) {
			productAdapter = new ProductGridAdapter(this, list,
					getIntent().getStringExtra("dynamic_topic_id"),
					getIntent().getStringExtra("dynamic_topic_name"));
		} else {
			productAdapter = new ProductGridAdapter(this, list);
		}

		productList.setAdapter(productAdapter);
		productList.setPullLoadEnable(true);
		// Unlike the search pages, this page enables pull-to-refresh as well as load-more.
		productList.setPullRefreshEnable(true);
		loadingInfoView.setClickEnabled(true);
		productList.setListViewListener(this);
		loadingInfoView.setListener(this);

		// These are set before loadGoods, which logs purchaseId.
		fromSource = getIntent().getStringExtra("from");
		userlogType = getIntent().getStringExtra("userlog_type");
		purchaseId = getIntent().getStringExtra("purchase_id");

		loadGoods(100);

        productList.setOnScrollListener(new ShopProductsScrollListener(this));
		productList.setOnTouchListener(new ShopProductsTouchListener(this));
	}

	protected void hideBackTop(ImageView backTop) {
		if (backTopVisible) {
			Animation animation = new AlphaAnimation(1, 0.1f);
			animation.setDuration(500);
			backTop.startAnimation(animation);
			backTop.setVisibility(View.GONE);
			backTopVisible = false;
		}
	}

	protected void showBackTop(ImageView backTop) {
		if (!backTopVisible) {
			Animation animation = new AlphaAnimation(0.1f, 1);
			animation.setDuration(500);
			backTop.setVisibility(View.VISIBLE);
			backTop.startAnimation(animation);
			backTopVisible = true;
		} else {
			backTop.setVisibility(View.VISIBLE);
			backTopVisible = true;
		}
	}


	public void onBackTop(View v) {
		productList.setSelection(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The search results page sets this value after opening a publish page. Returning here
		// therefore closes this list instead of showing it again.
		if ("from_publish_success".equals(fromSource)) {
			finish();
		}
	}

	@Override
	public boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public boolean isHiddenViewVisible() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (productAdapter != null) {
			productAdapter.clear();
		}
	}

	// 请求网络获取数据
	private void loadGoods(int operate) {
		// A refresh restarts at page 0. Load-more sends the current count; for example, after one
		// page it sends "1".
		if (operate == 100) {
			pageNum = 0;
		}

		GlobalBuy.e("Activity:seller_id:" + getIntent().getStringExtra("sellerID")
				+ ",purchase:" + purchaseId);
		ReqShopGoods req = new ReqShopGoods();
		req.setSeller_id(getIntent().getStringExtra("sellerID"));
		req.setPage_size("30");
		req.setPage_num(pageNum + "");
		// reqID and start_area are forwarded from the intent as they are, including when they are
		// absent.
		req.put("reqID", getIntent().getStringExtra("reqID"));
		req.put("start_area", getIntent().getStringExtra("start_area"));

		GlobalBuy.getExpectBuyService().listShopGoods(req, new ShopProductsGoodsCallback(this, this, operate));
	}

	void showGoods(int operate, List<ProductData> list, boolean isLastPage) {
		if (operate == 100) {// 刷新
			productList.stopRefresh();
		} else {
			productList.stopLoadMore();
		}
		// A refresh clears the old goods only when there are any to clear.
		if (operate == 100 && productAdapter != null
				&& productAdapter.getCount() > 0) {
			productAdapter.clear();
		}

		productAdapter.addProducts(list);
		if ((productAdapter == null) || (productAdapter.getCount() == 0)) {
			showNoResults();
		} else {
			// pageNum advances only when something is shown. An empty first response leaves it at
			// 0 and shows the error view.
			pageNum++;
			productList.setPullLoadEnable(!isLastPage);
			loadingInfoView.setVisibility(View.GONE);
			productList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the error view only when nothing is loaded, so a failure after the first page keeps
	 * the goods on screen.
	 */
	final void checkEmptyState() {
		if ((productAdapter == null) || (productAdapter.getCount() == 0)) {
			showEmptyState();
		}
	}

	@Override
	public void refresh2() {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		loadGoods(100);
	}

	@Override
	public void onLoadMore() {
		loadGoods(101);
	}

	/**
	 * An empty result shows the same error view as a failed load, with no custom message.
	 */
	private void showNoResults() {
		loadingInfoView.setVisibility(View.VISIBLE);
		productList.setVisibility(View.GONE);
		loadingInfoView.showError();
	}

	private void showEmptyState() {
		loadingInfoView.setVisibility(View.VISIBLE);
		productList.setVisibility(View.GONE);
		loadingInfoView.showError();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so this activity adds no menu entries.
		return true;
	}
}
