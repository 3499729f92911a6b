/*
 * Shows a paged list of purchase records for one item, whose id comes from the "item_id" intent
 * extra, with an optional title from "title". onItemRemoved builds a ReqItemOrderList for page
 * pageNum, in pages of 30, and passes it to the order service with an OrderListCallback that
 * carries the direction. handleOrderResult stops the matching list spinner, merges the records
 * into the adapter and advances pageNum. Pull-to-refresh is off, so loads start from onCreate,
 * load-more and refresh2; this activity is also the loading view's listener. A scroll listener and
 * a touch listener drive the back-to-top button through showView and hideView.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.OrderRecordAdapter;
import com.fenvolin.haidai.model.OrderRecordBean;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.order.ReqItemOrderList;

public class ProductOrderRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        Refreshable, ListViewListener{
	IOSListView listView10;
	OrderRecordAdapter adapter;
	private LoadingInfoView loadingView;
	/**
	 * Next page to request, starting at 0. It is reset to 0 on a reload and raised by one after
	 * each result that leaves the adapter non-empty.
	 */
	private int pageNum = 0;

	ImageView backTopView;
	int scrollPosition = 0;
	float lastTouchY = 0.0f;
	/**
	 * True while the back-to-top button is visible. showView and hideView check it so the fade
	 * runs only on a real change.
	 */
	boolean backTopShown = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_order_record_activity);
		String title = getIntent().getStringExtra("title");
		if(!TextUtils.isEmpty(title)){
			setTitle(title);
		}
		loadingView = (LoadingInfoView) findViewById(R.id.loadingView);
		listView10 = (IOSListView) findViewById(R.id.listView10);
		listView = listView10;

		backTopView = (ImageView)findViewById(R.id.lv_scroll_back_top);

		OrderRecordBean orderRecordBean = new OrderRecordBean();
		adapter = new OrderRecordAdapter(this,orderRecordBean);
		listView10.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView10.setPullLoadEnable(true);
		listView10.setPullRefreshEnable(false);

		listView10.setOnItemClickListener(this);
		listView10.setListViewListener(this);
		loadingView.setListener(this);
		loadingView.setClickEnabled(true);

		// Initial load. The adapter is still empty here, so the loading view replaces the list
		// until the first result arrives.
		onItemRemoved(100);

		listView10.setOnScrollListener(new OrderListScrollListener(this));
		listView10.setOnTouchListener(new OrderListTouchListener(this));
	}

	protected void hideView(ImageView back){
		if(backTopShown){
			AlphaAnimation alphaDisappearAnimation = new AlphaAnimation(1.0f, 0.1f);
			alphaDisappearAnimation.setDuration(500);
			back.startAnimation(alphaDisappearAnimation);
			back.setVisibility(View.GONE);
			backTopShown = false;
		}
	}

	protected void showView(ImageView back){
		if(!backTopShown){
			AlphaAnimation alphaAppearAnimation = new AlphaAnimation(0.1f, 1.0f);
			alphaAppearAnimation.setDuration(500);
			back.setVisibility(View.VISIBLE);
			back.startAnimation(alphaAppearAnimation);
			backTopShown = true;
		}else{
			back.setVisibility(View.VISIBLE);
			backTopShown = true;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		listView10.stopRefresh();
	}

	protected Runnable refreshRunnable = new OrderRefreshRunnable(this);

	// direction: 100 reloads from the first page, 101 loads the next page
	private void onItemRemoved(int direction) {
		// Only an empty list is swapped for the loading view, so a load-more on a filled list
		// keeps its rows on screen.
		if(adapter == null||adapter.getCount() == 0){
			showLoading();
		}
		if(direction == 100){
			pageNum = 0;
		}
		ReqItemOrderList reqItemOrderList = new ReqItemOrderList();
		String itemId = getIntent().getStringExtra("item_id");
		reqItemOrderList.setItemId(itemId);
		reqItemOrderList.setPageNum(pageNum+"");
		reqItemOrderList.setPageSize("30");

		GlobalBuy.getOrderService().listItemOrders(reqItemOrderList, new OrderListCallback(this,this,direction));

	}
	void handleOrderResult(int dir,OrderRecordBean orderList, boolean extraData) {
		if (dir == 100) {
			listView10.stopRefresh();
		} else {
			listView10.stopLoadMore();
		}
		// A reload clears the old rows before adding and resets pageNum, so the increment below
		// makes it 1. Page 0 was just loaded, so the next load-more asks for page 1.
		if (dir == 100) {
			adapter.clearRecords();
			adapter.notifyDataSetChanged();
			pageNum = 0;
		}
		adapter.addRecords(orderList.orderList);
		adapter.notifyDataSetChanged();

		// An adapter that is still empty after merging shows the no-records message. Otherwise
		// load-more stays enabled only while extraData is false.
		if(adapter == null||adapter.getCount() == 0){
			showEmpty();
		}else{
			this.pageNum++;
			listView10.setPullLoadEnable(!extraData);
			loadingView.setVisibility(View.GONE);
			listView10.setVisibility(View.VISIBLE);
		}

	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onRefresh() {
		refresh2();
	}

	@Override
	public void refresh2() {
		onItemRemoved(100);
	}

	@Override
	public void onLoadMore() {
		onItemRemoved(101);
	}

	private void showLoading(){
		loadingView.setVisibility(View.VISIBLE);
		listView10.setVisibility(View.GONE);
		loadingView.showLoading();
	}

	private void showEmpty(){
		loadingView.setVisibility(View.VISIBLE);
		listView10.setVisibility(View.GONE);
		loadingView.showErrorWithText("没有购买记录");
	}

	final void showError() {
		loadingView.setVisibility(View.VISIBLE);
		listView10.setVisibility(View.GONE);
		loadingView.showError();
	}

	public void onBackTop(View view) {
		logger.debug("onClick: mBackTop");
		listView10.setSelection(0);
	}


}
