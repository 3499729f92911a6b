/*
 * Lists the user's collected products in a two-column adapter, fetching them from CollectService
 * 30 at a time. loadData sends a page request tagged with an event code, and onDataLoaded takes
 * the result for that code: it clears the list for a refresh or reload, appends the page and
 * advances pageIndex. Collect, delete, login and logout broadcasts only set flags, and onResume
 * does the reload, so changes made on other screens appear when the user comes back. An edit mode
 * swaps the bottom bars and lets the adapter delete selected items.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductTwoColsAdapter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.model.collect.ReqItemList;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

public class CollectProductActivity extends BaseActivity implements View.OnClickListener, Refreshable, ListViewListener {
	private View backView;
	private View closeView;
	ProductTwoColsAdapter adapter;
	IOSListView listView2;
	private LoadingInfoView loadingView;
	private TextView editText;
	private View editBar;
	private View normalBar;
	private View deleteView;
	private TextView cancelText;
	private Context context;
	/**
	 * Next page to request. It is reset to 0 for a refresh and advanced only after a result that
	 * leaves something listed.
	 */
	private int pageIndex = 0;
	private TextView doneText;
	/**
	 * needReload and deletedFlag are set by broadcasts and consumed by onResume, which reloads
	 * from page 0 and clears both.
	 */
	private boolean needReload = false;
	private boolean reloadFlag = false;
	private boolean deletedFlag = false;
	int firstVisibleItem = 0;
	private float lastY = 0.0F;
	ImageView backButton;
	protected Runnable delayedTask = new CollectProductRefreshTask(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_product_activity);
		context=this;
		backButton = (ImageView) this.findViewById(R.id.top_back);
		
		//底部按钮栏
		normalBar=findViewById(R.id.normal_bottom_bar);
		editBar=findViewById(R.id.edit_bottom_bar);
		
		backView=findViewById(R.id.back);
		
		closeView=findViewById(R.id.close_edit);
		editText=(TextView) findViewById(R.id.edit_material);
		doneText=(TextView) findViewById(R.id.done_edit);
		deleteView=findViewById(R.id.delete_material);
		cancelText=(TextView) findViewById(R.id.select_cancel);
		
		listView2 = (IOSListView) this.findViewById(R.id.product_list);
		loadingView = (LoadingInfoView)findViewById(R.id.content_loading_view);
		listView2.setListViewListener(this);
		List<ProductData> products=new ArrayList<ProductData>();	
		List<ProductData> selectedProducts=new ArrayList<ProductData>();
		adapter = new ProductTwoColsAdapter(this, products,selectedProducts);
		adapter.setHandler(handler);
		listView2.setAdapter(adapter);
		loadingView.setListener(this);
		if (!needReload) {
			// The first load uses event 100, a refresh from page 0.
			loadData(100);
		}
		listView2.setOnScrollListener(new CollectProductScrollListener(this));
		
		backButton.setOnClickListener(new CollectProductTopClickListener(this));
		backView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		editText.setOnClickListener(this);
		doneText.setOnClickListener(this);
		deleteView.setOnClickListener(this);
	}
	/**
	 * Tracks whether the back-to-top button is showing, so the fade runs only when that changes.
	 */
	private boolean backVisible = false;
	protected void hideView(ImageView view) {
		if (backVisible) {
			AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.1f);
			fadeOut.setDuration(500);
			view.startAnimation(fadeOut);
			view.setVisibility(View.GONE);
			this.backVisible = false;
		}
	}
	protected void showView(ImageView view) {
		if (!backVisible) {
			AlphaAnimation fadeOut = new AlphaAnimation(0.1f, 1f);
			fadeOut.setDuration(500);
			view.setVisibility(View.VISIBLE);
			view.startAnimation(fadeOut);
			this.backVisible = true;
		} else {
			view.setVisibility(View.VISIBLE);
			this.backVisible = true;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (needReload ||  deletedFlag) {
			loadData(100);
			needReload = false;
			deletedFlag = false;
		}
	}
	// event: 100 refresh, 101 load more, 103 reload from the first page
	private void loadData(int event) {
		// The full-screen loading view appears only while nothing is listed, so paging or
		// refreshing a filled list keeps the list on screen.
		if (adapter == null || adapter.getCount()==0 ) {
			showLoading();
		} 
		if (event == 100) {
			pageIndex = 0;
		}
		ReqItemList req = new ReqItemList();
		// Event 103 always asks for page 0 without touching pageIndex. Event 100 has just reset
		// pageIndex to 0, and 101 asks for the current pageIndex. For example, after two loaded
		// pages pageIndex is 2, so load more requests page 2.
		req.setPageNum(event == 103 ? "0" : (pageIndex + ""));
		req.setPageSize("30");
		req.put("start_area", "COLLECT");
		CollectService collectService = VapCore.getInstance().getService(CollectService.class);
		collectService.listItems(req, new CollectProductLoadCallback(this, this,event));
	}
	void onDataLoaded(int event,List<ProductData> data,boolean hasMore) {
		
		// Only event 100 stops the pull-to-refresh header; 101 and 103 both stop the load-more
		// footer.
		if (event == 100) {
			listView2.stopRefresh();
		} else {
			listView2.stopLoadMore();
		}
		// 100 and 103 replace the list, so pageIndex restarts at 0 before this page is counted.
		if (event == 100 || event == 103) {
			adapter.clearProducts();
			adapter.notifyDataSetChanged();
			pageIndex = 0;
		} 
		
		adapter.addProducts(data);
		adapter.notifyDataSetChanged();
		// An empty list shows the empty state and leaves pageIndex unchanged. Otherwise a first
		// page of 30 moves pageIndex to 1, and load more is enabled only if hasMore is true.
		if (adapter == null || adapter.getProductCount()==0 ) {
			showEmpty();
		} else {
		    editText.setVisibility(View.VISIBLE);
		    pageIndex++;
		    listView2.setPullLoadEnable(hasMore);
			loadingView.setVisibility(View.GONE);
			listView2.setVisibility(View.VISIBLE);
			if(event == 100){
				listView2.setSelection(0);
			}
		}
	}
	
	@Override
	public void onRefresh() {
		refresh2();
	}

	@Override
	public void refresh2() {
		loadData(100);
	}
	
	@Override
	public void onLoadMore() {
		loadData(101);
	}
	
	@Override
	protected String[] getExtraActions() {
		// Replaces the base list, so besides the four shared actions this screen hears collect
		// add/delete and login/logout, but not the cart refresh.
		return new String[]{"com.fenvolin.haitao.collect_product_add", "com.fenvolin.haitao.collect_product_delete", "com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success"};
	}
	
	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		// Only sets flags; nothing reloads until onResume. The base cart handling is not called
		// from here.
		String action = intent.getAction();
		if ("com.fenvolin.haitao.collect_product_add".equals(action)) {
			needReload = true;
		} else if ("com.fenvolin.haitao.collect_product_delete".equals(action)) {
			deletedFlag = true;
		} else if ("com.fenvolin.haitao.login_success".equals(action)) {
			needReload = true;
		} else if ("com.fenvolin.haitao.logout_success".equals(action)) {
			needReload = true;
		} 
	}
	
	private void showLoading() {
		if (listView2 != null) {
			listView2.setVisibility(View.GONE);
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
		}
	}
	
	private void showEmpty() {
		if (listView2 != null) {
			listView2.setVisibility(View.GONE);
			editText.setVisibility(View.GONE);
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showErrorWithIcon("收藏的商品出现在这里",R.drawable.empty_product_list);
		}
	}

	final void showError() {
		if (listView2 != null) {
			listView2.setVisibility(View.GONE);
			editText.setVisibility(View.GONE);
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showError();
		}
	}

	
	public void onItemRemoved(int count) {
		// count acts as a code: 210 colours the cancel text as a link, 211 as a hint, and other
		// values leave it unchanged.
		if (210 == count) {
			cancelText.setTextColor(getResources().getColor( R.color.link_color));
		} else if (211 == count) {
			cancelText.setTextColor(getResources().getColor( R.color.link_color_hint));
		}
	}
	public void exitEditMode(){
		// Undoes the edit_material branch of onClick, bringing back the normal bottom bar and
		// turning off the adapter's edit mode.
		normalBar.setVisibility(View.VISIBLE);
		editBar.setVisibility(View.GONE); 
		deleteView.setVisibility(View.GONE);
		adapter.setEditMode(false);
	}
    
	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {
		
		case R.id.edit_material:
			// Entering edit mode starts the cancel text in the hint colour (211).
			normalBar.setVisibility(View.GONE);
			editBar.setVisibility(View.VISIBLE);
			deleteView.setVisibility(View.VISIBLE);
			onItemRemoved(211);
			adapter.setEditMode(true);
			break;
		case R.id.delete_material:
			adapter.deleteSelected();
			break;
		case R.id.back:

			this.finish();
			break;
			
			
		case R.id.done_edit: 
			exitEditMode();
			break;  
			
		// Closing from edit mode finishes the whole screen, unlike done_edit, which only leaves
		// edit mode.
		case R.id.close_edit:  
			
			this.finish();
			break;
			
		} 
	}

}
