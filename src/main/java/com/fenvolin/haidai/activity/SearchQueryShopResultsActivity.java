/*
 * Shows paged shop search results for a query passed in the launching intent, and echoes the query
 * in a custom action bar header. onCreate reads the extras and calls loadShops, which sends a
 * ReqSearchShop to the search service. The reply arrives with the same load type, and
 * onShopsLoaded either replaces or extends the adapter's list while onFailure handles errors. The
 * adapter, pageNum and loadingInfoView are shared state: the loading view covers the list only
 * while the adapter is empty, and pageNum advances only after a non-empty page. Scrolling reveals
 * a back-to-top button, and header buttons return to SearchActivity or close the screen.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ShopAdapter;
import com.fenvolin.haidai.adapter.ShopListener;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchShop;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.util.ArrayList;
import java.util.List;

public class SearchQueryShopResultsActivity extends BaseActivity
		implements AdapterView.OnItemClickListener, ShopListener, Refreshable, ListViewListener {
	
	IOSListView listView13;
	
	ShopAdapter adapter;
	
	private LoadingInfoView loadingInfoView;
	
	private String query;
	private String flag;
	
	/**
	 * Zero-based page index sent with the next request; for example the first load sends 0 and,
	 * once it returns shops, becomes 1, so the next load-more asks for page 1 of 30-item pages.
	 */
	private int pageNum = 0;
	private boolean requesting = false;
	
	/**
	 * While empty, showEmptyView falls back to the empty_view_shop_text string resource.
	 */
	private String emptyText ="";
	
	private View headerView;
	private ImageView headerImage;
	private TextView headerText;
	
	private String fromSource = "";
	
	int firstVisibleItem = 0;
	private float lastY = 0.0F;
	
	protected Runnable backTopTask = new SearchQueryShopRefreshRunnable(this);
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sourceId = "searchshop";
		
		setContentView(R.layout.search_query_shop_results);
		
		loadingInfoView = (LoadingInfoView) findViewById(R.id.loading_info_view);
		
		listView13 = (IOSListView)findViewById(R.id.listView13);
		// The same list is shared with BaseActivity through its listView field.
		listView = listView13;
		
		backTopView = (ImageView) findViewById(R.id.back_top);
		
		ArrayList<ShopDetailData> shopList = new ArrayList<ShopDetailData>();
		adapter = new ShopAdapter(this, shopList);
		adapter.setListener(this);
		
		listView13.setAdapter(adapter);
		// Only pull-up paging is offered; onShopsLoaded turns it off once a reply is flagged as
		// the last page.
		listView13.setPullLoadEnable(true);
		listView13.setPullRefreshEnable(false);
		
		listView13.setOnItemClickListener(this);
		listView13.setListViewListener(this);
		
		// The activity is handed over as a Refreshable, and its refresh2 reloads from the first
		// page.
		loadingInfoView.setListener(this);
		loadingInfoView.setClickEnabled(true);
		
		listView13.setOnScrollListener(new ListScrollListener());
		
		LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = mInflater.inflate(R.layout.search_result_view, null);
        
        // The inflated search_result_view replaces the action bar content and spans its full
        // width.
        actionBar.setCustomView(headerView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        
        headerImage = (ImageView) headerView.findViewById(R.id.query_type_image);
        headerText = (TextView) headerView.findViewById(R.id.query_text);
        
        flag = getIntent().getStringExtra("flag");
        fromSource = getIntent().getStringExtra("dg_seachfrom");
        
        query = getIntent().getStringExtra("query");
        // Trimmed once here, so the header and every request use the same text.
        query = query.trim();
        
        headerText.setText(query);
        
		// The initial load resets pageNum to 0 and, with an empty adapter, shows the loading view
		// first.
		loadShops(100);
        
		logger.debug("onCreate, query:" + query);
	}
	
	//---------------
	private boolean backTopVisible = false;
	ImageView backTopView;
	
	
	/**
	 * Fades the button from full to 10% opacity over 500 ms and hides it; backTopVisible makes the
	 * call a no-op while already hidden.
	 */
	protected void hideBackTop(ImageView backTop){
		if(backTopVisible){
			Animation aniC = new AlphaAnimation(1.0f, 0.1f);
			aniC.setDuration(500);
			backTop.startAnimation(aniC);
			backTop.setVisibility(View.GONE);
			backTopVisible = false;
		}
	}
	
	/**
	 * The fade-in runs only on the hidden-to-visible change, so repeated scroll events do not
	 * restart it; when already shown the visibility is simply reasserted.
	 */
	protected void showBackTop(ImageView backTop){
		if(!backTopVisible){
			Animation aniC = new AlphaAnimation(0.1f, 1.0f);
			aniC.setDuration(500);
			backTop.setVisibility(View.VISIBLE);
			backTop.startAnimation(aniC);
			backTopVisible = true;
		}else{
			backTop.setVisibility(View.VISIBLE);
			backTopVisible = true;
		}
	}
	
	
	//----------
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
		
		// Empties the adapter's list when the screen is destroyed.
		if (adapter != null) {
			adapter.clear();
		}
	}
	
	// 100 reloads from the first page, 101 loads the next page
	private void loadShops(final int loadType) {
		// The full-screen loading view appears only when nothing is listed yet, so a load-more
		// keeps the current rows on screen.
		if (adapter == null || adapter.getCount() == 0) {
			showLoading();
		}
		if (loadType == 100) {
			pageNum = 0;
		}
		
        ReqSearchShop request= new ReqSearchShop();
		request.put("flag", flag);
		request.setName(query);
		// The location is read from the intent's id extra on every request rather than kept in a
		// field.
		request.setLocation(getIntent().getStringExtra("id"));
		request.setPageNum(pageNum + "");
		request.setPageSize("30");
		
		request.put("start_area", "SEARCH");
		request.put("dg_seachfrom", fromSource);
		
		// loadType travels inside the callback so the reply can be applied as a replace or an
		// append.
		GlobalBuy.getSearchService().searchShop(request, new SearchShopCallback(this, this, loadType));
	}
	
	/**
	 * Example: a reload returning 30 shops with isLast false clears the list, adds 30, sets
	 * pageNum to 1 and keeps pull-load on; if the list is still empty after adding, the empty view
	 * shows and pageNum stays put.
	 */
	void onShopsLoaded(final int loadType, List<ShopDetailData> shopList, boolean isLast) {
		if (loadType == 100) {
			listView13.stopRefresh();
		} else {
			listView13.stopLoadMore();
		}
		
		// A reload drops the previous rows before the new page is added.
		if (loadType == 100) {
			adapter.clear();
			adapter.notifyDataSetChanged();
			pageNum = 0;
		}
		
		adapter.addShops(shopList);
		adapter.notifyDataSetChanged();
		
		if (adapter == null || adapter.getCount() == 0) {
            showEmptyView();
		} else {
			pageNum++;
			// Paging stays available only while the reply does not flag the last page.
			listView13.setPullLoadEnable(!isLast);
			loadingInfoView.setVisibility(View.GONE);
			listView13.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions include header views; taps on headers are ignored and the rest are shifted by
		// the header count to index the adapter.
		if (position >= listView13.getHeaderViewsCount()) {
			ShopDetailData shopInfo = (ShopDetailData) adapter.getItem(position - listView13.getHeaderViewsCount());
			
            // A shop with status 1 gets a centered toast instead of opening the detail page.
            if(shopInfo != null && shopInfo.status == 1){
			   UiUtils.showCenterToast(this, "已下架");
			} else if (shopInfo != null) {
				Intent intent = new Intent(this, ShopDetailActivity.class);
				
				intent.putExtra("sellerID", shopInfo.sellerId);
				intent.putExtra("reqID", shopInfo.reqID);
				
				intent.putExtra("start_area", "SEARCH");
				
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onFailure(final int loadType, NetError error) {
		// Stops the spinner that matches the request type, as onShopsLoaded does.
		if (loadType == 100) {
			listView13.stopRefresh();
		} else {
			listView13.stopLoadMore();
		}
		
		// Only the two load types used by loadShops reach handleError.
		switch (loadType) {
		case 100:
		case 101:
			handleError(error);
			break;
		}
	}
	
	private void handleError(NetError error) {
		// The network error view replaces the screen only when no shops are listed; otherwise the
		// rows already shown stay visible.
		if (adapter == null || adapter.getCount() == 0) {
			showNetError();
			return;
		}
	}
	
	@Override
	public void onRefresh() {
		refresh2();
	}

	@Override
	public void refresh2() {
		loadShops(100);
	}
	
	@Override
	public void onLoadMore() {
		loadShops(101);
	}
	
	private void showLoading() {
		loadingInfoView.setVisibility(View.VISIBLE);
		listView13.setVisibility(View.GONE);
		loadingInfoView.showLoading();
	}
	
	
	private void showEmptyView() {
		loadingInfoView.setVisibility(View.VISIBLE);
		listView13.setVisibility(View.GONE);
		loadingInfoView.showErrorWithText(TextUtils.isEmpty(emptyText) ? getResources().getString(R.string.empty_view_shop_text) : emptyText);
		loadingInfoView.setErrorIcon(R.drawable.empty_fav);
	}
	
	final void showNetError() {
		loadingInfoView.setVisibility(View.VISIBLE);
		listView13.setVisibility(View.GONE);
		loadingInfoView.showError();
	}
	

	
	 /**
	  * Shows the back-to-top button as soon as the list is dragged or flung; the idle state leaves
	  * it unchanged.
	  */
	 private class ListScrollListener implements AbsListView.OnScrollListener 
	 {
		 @Override
		 public void onScrollStateChanged(AbsListView view, int scrollState)
	     {
			 switch (scrollState) {
				 case SCROLL_STATE_FLING:
					 showBackTop(backTopView);
					 break;
				 case SCROLL_STATE_IDLE:
					 break;
				 case SCROLL_STATE_TOUCH_SCROLL:
					 	showBackTop(backTopView);
					 break;
			 }
		     
		 }

		 @Override
		 public void onScroll(AbsListView v, int first, int visibleCount, int totalCount){
		 }
	}
	

	
	@Override
	public boolean isTitleVisible() {
		return true;
	}
	
	
	
	//-------
	
	@Override
	public void onCollect(ShopDetailData shopInfo) {
		
	}

	@Override
	public void onUncollect(ShopDetailData shopInfo) {
		
	}
	
	
	//------------
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		Intent intentNew = getIntent();
		
		logger.debug("onNewIntent,query:" + intentNew.getStringExtra("query"));
	}
	
	/**
	 * Reopens SearchActivity in shop mode, carrying the current query and search source.
	 */
	public void onBackToSearch(View v) {
		Intent searchIntent = new Intent(this, SearchActivity.class);
		searchIntent.putExtra("query", query);
		searchIntent.putExtra("type", "shop");
		searchIntent.putExtra("dg_seachfrom", fromSource);
		searchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(searchIntent);
	}
	
	/**
	 * Same as onBackToSearch but sends an empty query.
	 */
	public void onDelBackToSearch(View v) {
		Intent searchIntent = new Intent(this, SearchActivity.class);
		searchIntent.putExtra("query", "");
		searchIntent.putExtra("type", "shop");
		searchIntent.putExtra("dg_seachfrom", fromSource);
		searchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(searchIntent);
	}
	
	public void onExitSearch(View v) {
		// Reports RESULT_CANCELED to the starting screen before closing.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	@Override
	public void onItemRemoved(int position) {
		// Adding the header count back lets onItemClick's subtraction land on the same adapter
		// index, so this callback acts like a tap on that row.
		onItemClick(null,null,position + listView13.getHeaderViewsCount(),0); 
	}
	
	public void onBackTop(View v) {
		logger.debug("onClick: mBackTop");
		
		// Jumps straight to the first row without a scroll animation.
		listView13.setSelection(0);
	}
}
