/*
 * Shows one page of a shop's products for the query passed by ShopInnerSearchActivity, and lets
 * the user page further, tap through, or go back to search. loadProducts sends the query, seller,
 * flag and a zero-based page number, 30 items per page. showProducts replaces or appends the items
 * and advances pageNum. A tapped product opens the dynamic publish page, the purchase price page
 * or product detail, chosen by the static ShopProductsActivity.fromSource. The header buttons
 * reopen the search page with or without the query, or close with a cancelled result.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.NormalProductAdapter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.search.ReSearchShopItems;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchShopItems;

/**
 * 搜索列表结果页
 *
 */
public class ShopInnerSearchQueryProductResultsActivity extends BaseActivity implements
		OnItemClickListener, Refreshable,
		ListViewListener {

	/**
	 * Static, so it is shared by all instances: the most recently created page's seller wins. It
	 * keeps the previous seller when the extra is missing or empty.
	 */
	private static String shopId;

	private Context context;

	/**
	 * Zero-based index of the next page to request. It is reset on refresh and advanced only after
	 * a non-empty page arrives.
	 */
	private int pageNum = 0;
	private String query = "";
	private String flag;
	private TextView queryLabel;
	IOSListView productList;
	private LoadingInfoView loadingInfoView;
	NormalProductAdapter productAdapter;

	/**
	 * Forwarded as the "reqID" extra when a product detail page is opened.
	 */
	String reqId;

	ImageView backTopView;
	int firstVisibleItem = 0;
	private float backTopAlpha = 0;
	/**
	 * Guards the fade animations so that repeated scroll events don't restart them.
	 */
	private boolean backTopVisible = false;// 返回顶部按钮是否显示

	private View headerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopinner_search_query_product_results);
		loadingInfoView = (LoadingInfoView) findViewById(R.id.auto_fresh_loading_container);
		productList = (IOSListView) findViewById(R.id.products_grid);
		listView = productList;
		context = this;

		backTopView = (ImageView) findViewById(R.id.back_top);
		productAdapter = new NormalProductAdapter(this);

		productList.setAdapter(productAdapter);
		productList.setPullLoadEnable(true);
		productList.setPullRefreshEnable(false);
		productList.setOnItemClickListener(this);
		productList.setListViewListener(this);

		loadingInfoView.setListener(this);
		loadingInfoView.setClickEnabled(true);
		// The scroll listener receives this activity, so it can reach the back-to-top helpers
		// below.
		productList.setOnScrollListener(new SearchResultsScrollListener(this));
		// 设置自定义actionbar
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = layoutInflater.inflate(R.layout.shopinner_search_product_results_header, null);
		actionBar.setCustomView(headerView, new android.support.v7.app.ActionBar.LayoutParams(
				android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT,
				android.support.v7.app.ActionBar.LayoutParams.WRAP_CONTENT));

		// 初始化控件
		queryLabel = (TextView) headerView.findViewById(R.id.query_keyword);

		String sellerID = getIntent().getStringExtra("sellerID");
		shopId = TextUtils.isEmpty(sellerID) ? shopId : sellerID;
		// ShopInnerSearchActivity sends "usr" for typed searches and "his" for history taps. The
		// flag is passed unchanged in every request.
		flag = getIntent().getStringExtra("flag");
		// 获取得到搜索关键字
		query = getIntent().getStringExtra("query");
		// The search page rejects blank queries. Trimming strips the surrounding spaces before the
		// query is shown and sent.
		query = query.trim();
		queryLabel.setText(query);

		loadProducts(100);
		logger.debug("onCreate, query:" + query);
	}

	protected void hideBackTop(ImageView backTop) {
		if (backTopVisible) {
			// Fades from full opacity to 0.1 over 500 ms while the view is set GONE. It only runs
			// when the button is currently shown.
			Animation animation = new AlphaAnimation(1, 0.1f);
			animation.setDuration(500);
			backTop.startAnimation(animation);
			backTop.setVisibility(View.GONE);
			backTopVisible = false;
		}
	}

	protected void showBackTop(ImageView backTop) {
		// The fade-in runs only on a hidden-to-shown change. Otherwise visibility is simply set
		// again.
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

	protected Runnable scrollRunnable = new ShopInnerSearchLoadRunnable(this);

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		logger.debug("onResume, query:" + query);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (productAdapter != null) {
			productAdapter.clearProducts();
		}
	}

	/**
	 * 获取搜索列表结果
	 */
	private void loadProducts(int operate) {
		// The loading view replaces the list only while no products are shown, so load-more keeps
		// the current items visible.
		if (productAdapter == null || productAdapter.getCount() == 0) {
			showLoadingState();
		}

		// Refresh restarts at page 0. Load-more uses the current pageNum; for example, after two
		// successful pages it requests "2", which is the third page.
		if (operate == 100) {
			pageNum = 0;
		}
		ReqSearchShopItems req = new ReqSearchShopItems();
		req.setName(query);
		req.setPageNum(pageNum + "");
		req.setPageSize(30 + "");
		// Uses the static shopId, which still holds the last known seller when this intent had no
		// sellerID.
		req.setSellerId(shopId);
		req.setStartArea("SEARCH");
		req.setFlag(flag);
		GlobalBuy.getSearchService().searchShopItems(req, new ShopInnerSearchQueryCallback(this, this, operate));
	}

	void showProducts(int operate, ReSearchShopItems response, boolean isLastPage) {
		logger.debug("onLoadProductsSuccess:" + operate);

		if (operate == 100) {// 刷新或者是修改搜索关键字
			productList.stopRefresh();
		} else {
			productList.stopLoadMore();
		}
		if (operate == 100) {// 刷新或者是修改搜索关键字
			// A refresh empties the adapter and resets pageNum, so the items below become the
			// first page.
			productAdapter.clearProducts();
			productAdapter.notifyDataSetChanged();
			pageNum = 0;
		}

		productAdapter.addProducts(response.items);
		productAdapter.notifyDataSetChanged();
		if ((productAdapter == null) || (productAdapter.getCount() == 0)){
			showNoResults();
		} else {
			// A last page disables pull-to-load so no further page is requested.
			productList.setPullLoadEnable(!isLastPage);
			loadingInfoView.setVisibility(View.GONE);
			productList.setVisibility(View.VISIBLE);
			// 首页数据时回到顶部
			if (pageNum == 0) {
				onBackTop(productList);
			}
			pageNum++;
		}
	}

	/**
	 * 点击搜索列表项
	 *
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

		// Positions include header views, so the header count is subtracted to index the adapter.
		// Header taps are skipped.
		if (position >= productList.getHeaderViewsCount()) {
			ProductData product = (ProductData) productAdapter.getItem(position
					- productList.getHeaderViewsCount());
			// fromSource is a static written by ShopProductsActivity from its "from" extra. It
			// picks where the tapped product goes.
			if ("from_dynamic".equals(ShopProductsActivity.fromSource)) {
				Intent intent = new Intent();
				intent.setClass(context, DynamicPublishActivity.class);
				intent.putExtra("from", 100);
				intent.putExtra("des", product.itemName);
				// When the product is on sale, the promotional price is sent instead of the list
				// price.
				intent.putExtra("price", product.isSale ? product.pricePromotion : product.price);
				intent.putExtra("imgs", product.getImgDetailUrls());
				intent.putExtra("productID", product.itemID);
				intent.putExtra("userlog_type", ShopProductsActivity.userlogType);
				if (getIntent().getStringExtra("dynamic_topic_id") != null
						&& getIntent().getStringExtra("dynamic_topic_name") != null) {
					intent.putExtra("dynamic_topic_id", getIntent().getStringExtra("dynamic_topic_id"));
					intent.putExtra("dynamic_topic_name",
							getIntent().getStringExtra("dynamic_topic_name"));
					GlobalBuy.e(getIntent().getStringExtra("dynamic_topic_id"));
					GlobalBuy.e(getIntent().getStringExtra("dynamic_topic_name"));
				}

				// Setting "from_publish_success" makes ShopProductsActivity finish itself in
				// onResume, so returning from the publish page skips the shop list.
				ShopProductsActivity.fromSource = "from_publish_success";
				startActivity(intent);

				finish();
			} else if ("from_qiugou".equals(ShopProductsActivity.fromSource)) {
				Intent intent = new Intent();
				intent.setClass(context, QiugouPricePublishActivity.class);
				intent.putExtra("type", "shop_products");
				intent.putExtra("des", product.itemName);
				intent.putExtra("price", product.isSale ? product.pricePromotion : product.price);
				intent.putExtra("img", product.imgHead);
				intent.putExtra("productID", product.itemID);
				// The purchase id comes from the static set by ShopProductsActivity from its
				// "purchase_id" extra.
				intent.putExtra("purchase_id",
						ShopProductsActivity.purchaseId);
				ShopProductsActivity.fromSource = "from_publish_success";
				startActivity(intent);
				finish();
			} else {
				// In the default case, a tap opens product detail and closes this results page.
				Intent intent = new Intent(this, ProductDetailActivity.class);

				intent.putExtra("reqID", reqId);
				intent.putExtra("productID", product.itemID);
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	public void refresh2() {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		loadProducts(100);
	}

	@Override
	public void onLoadMore() {
		loadProducts(101);
	}

	private void showLoadingState() {
		loadingInfoView.setVisibility(View.VISIBLE);
		productList.setVisibility(View.GONE);
		loadingInfoView.showLoading();
	}

	private void showNoResults() {
		loadingInfoView.setVisibility(View.VISIBLE);
		productList.setVisibility(View.GONE);
		loadingInfoView.setErrorText(getResources().getString(R.string.no_product_result));
		loadingInfoView.setErrorIcon(R.drawable.none_icon);
	}

	final void showEmptyState() {
		loadingInfoView.setVisibility(View.VISIBLE);
		productList.setVisibility(View.GONE);
		loadingInfoView.showError();
	}

	public void onBackTop(View v) {
		logger.debug("onClick: mBackTop");
		// Scrolls instantly to the first row; no smooth scrolling is used.
		productList.setSelection(0);
	}

	@Override
	public boolean isTitleVisible() {
		return true;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Intent newIntent = getIntent();
		logger.debug("onNewIntent,query:" + newIntent.getStringExtra("query"));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view handled are consumed here.
		return true;
	}

	/**
	 * 返回搜索页
	 *
	 * @param view
	 */
	public void onBackToSearch(View view) {
		// 跳转到搜索页
		Intent intent = new Intent(this, ShopInnerSearchActivity.class);
		// ShopInnerSearchActivity reads "query" in onResume, so the box reopens prefilled with the
		// current search. The seller comes from this page's own intent, not from the static
		// shopId.
		intent.putExtra("query", query);
		intent.putExtra("sellerID", getIntent().getStringExtra("sellerID"));
		intent.putExtra("type", "product");
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * 清空搜索结果
	 *
	 * @param view
	 */
	public void onDelBackToSearch(View view) {
		// 带空关键字跳转到搜索页
		Intent intent = new Intent(this, ShopInnerSearchActivity.class);
		// An empty query reopens the search box cleared, in cancel mode, with the unfiltered
		// history.
		intent.putExtra("query", "");
		intent.putExtra("sellerID", getIntent().getStringExtra("sellerID"));
		intent.putExtra("type", "product");
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
	}

	/**
	 * 点击取消，退出搜索页
	 *
	 * @param view
	 */
	public void onExitSearch(View view) {
		// Result 0 equals RESULT_CANCELED. ShopInnerSearchActivity closes itself when it receives
		// this result.
		setResult(0);
		finish();
	}
}
