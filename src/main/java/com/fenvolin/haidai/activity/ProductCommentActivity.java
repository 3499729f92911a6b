/*
 * Shows a paged comment list for the "item_id" in its intent. When there is nothing to list, a
 * loading, empty or error view takes the list's place. Request kind 100 reloads from page 0 and
 * 101 fetches the next page; both send a 30-item request to the product service. onCommentsLoaded
 * and onCommentsFailed then update the list for the given kind. pageNum is reset on reload and
 * advanced after each non-empty result. A back-to-top button fades in during scrolling and fades
 * out when scrolling stops, or when the last row is visible without touch scrolling.
 */
package com.fenvolin.haidai.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CommentAdapter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;
import com.jalnelix.vap.globalbuy.model.product.ReqItemComments;

public class ProductCommentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, Refreshable, ListViewListener {
	// 评论列表在用的控件
	private LoadingInfoView loadingView;
	private IOSListView commentListView;
	private CommentAdapter commentAdapter;
	/**
	 * This is the index of the next page to request. It starts at 0 and every reload resets it.
	 */
	private int pageNum = 0;
	ImageView backTopButton;
	/**
	 * Written by the touch listener and by the scroll listener on each scroll state change.
	 */
	int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
	float lastTouchY = 0.0f;
	/**
	 * Tracks whether the button is shown, so the fade animations run only on a real change.
	 */
	private boolean backTopVisible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_comment);
		String title = getIntent().getStringExtra("title");
		if(!TextUtils.isEmpty(title)){
			setTitle(title);
		}
		loadingView = (LoadingInfoView) findViewById(R.id.loading_ui);
		commentListView = (IOSListView) findViewById(R.id.active_listView);
		listView = commentListView;
		backTopButton = (ImageView) findViewById(R.id.backTop);

		commentAdapter = new CommentAdapter(this,
				new ProductDetailData.ItemComments());
		commentListView.setAdapter(commentAdapter);
		commentAdapter.notifyDataSetChanged();
		// Pull-to-refresh stays off. After each loaded page, pull-to-load follows the result's
		// isEnd flag.
		commentListView.setPullLoadEnable(true);
		commentListView.setPullRefreshEnable(false);
		//点击无事件
		commentListView.setOnItemClickListener(this);
		commentListView.setListViewListener(this);
		loadingView.setListener(this);
		loadingView.setClickEnabled(true);
		loadComments(100);

		// 滚动监听
		commentListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				ProductCommentActivity.this.scrollState = scrollState;
				// The button is hidden whenever the list comes to rest, wherever it stopped.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					hideBackTop(backTopButton);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (commentAdapter != null && commentAdapter.getCount() > 0) {
					// When the last row is visible, the button hides unless a finger is dragging
					// the list. At any other position, a scroll shows it.
					if (commentListView.getLastVisiblePosition() == commentListView
							.getAdapter().getCount() - 1) {
						if (scrollState != SCROLL_STATE_TOUCH_SCROLL) {
							hideBackTop(backTopButton);
						} else {
							showBackTop(backTopButton);
						}
					} else {
						showBackTop(backTopButton);
					}
				}
			}
		});

		commentListView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View view, MotionEvent motionevent) {
				// Any touch marks the state as touch-scrolling. Returning false lets the list
				// still handle the touch itself.
				scrollState = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

				return false;
			}
		});

	}

	/**
	 * 隐藏回顶按钮
	 */
	protected void hideBackTop(ImageView articledetailBackView) {
		// Does nothing if the button is already hidden, so repeated idle events don't restart the
		// fade.
		if (backTopVisible) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
			alphaAnimation.setDuration(500);
			articledetailBackView.startAnimation(alphaAnimation);
			articledetailBackView.setVisibility(View.GONE);
			backTopVisible = false;
		}
	}

	/**
	 * 显示回顶按钮
	 */
	protected void showBackTop(ImageView articledetailBackView) {
		if (!backTopVisible) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1);
			alphaAnimation.setDuration(500);
			articledetailBackView.setVisibility(View.VISIBLE);
			articledetailBackView.startAnimation(alphaAnimation);
			backTopVisible = true;
		} else {
			// When the button is already shown, visibility is only re-asserted and no animation
			// runs.
			articledetailBackView.setVisibility(View.VISIBLE);
			backTopVisible = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends any pull-to-refresh state when the screen pauses.
		commentListView.stopRefresh();
	}

	//发起评论请求
	private void loadComments(int what) {

		// The full loading view appears only when no comments are listed yet. A load-more on a
		// filled list keeps the list visible.
		if (commentAdapter == null || commentAdapter.getCount() == 0) {
			showLoading();
		}

		if (what == 100) {
			pageNum = 0;
		}
		ReqItemComments itemComments = new ReqItemComments();
		itemComments.setItemId(getIntent().getStringExtra("item_id"));
		// Page number and size are sent as strings. For example, after two pages have loaded,
		// pageNum is 2, so a load-more asks for page "2" with size "30".
		itemComments.setPageNum(pageNum + "");
		itemComments.setPageSize("30");

		GlobalBuy.getProductService().getItemComments(itemComments, new CommentLoadCallback(this, this, what));
	}

	void onCommentsLoaded(int what,
			ProductDetailData.ItemComments itemComments) {
		// Ends whichever list indicator matches the kind: refresh for 100, load-more for anything
		// else.
		if (what == 100) {
			commentListView.stopRefresh();
		} else {
			commentListView.stopLoadMore();
		}

		// A reload clears the existing rows before the new page is added.
		if (what == 100) {
			commentAdapter.clear();
			commentAdapter.notifyDataSetChanged();
			pageNum = 0;
		}

		commentAdapter.setItemComments(itemComments);
		commentAdapter.addComments(itemComments.commentBeans);
		commentAdapter.notifyDataSetChanged();

		// If the list is still empty after the merge, e.g. after a reload that returned nothing,
		// the empty message is shown. Otherwise pageNum advances by one.
		if (commentAdapter == null || commentAdapter.getCount() == 0) {
			showEmpty();
		} else {
			pageNum++;
			// Pull-to-load is turned off once the result marks the list as ended.
			commentListView.setPullLoadEnable(!itemComments.isEnd);
			loadingView.setVisibility(View.GONE);
			commentListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	void onCommentsFailed(int what) {
		if (what == 100) {
			commentListView.stopRefresh();
		} else {
			commentListView.stopLoadMore();
		}

		// After a failed load-more, the existing rows stay on screen. The error view appears only
		// when nothing is listed.
		if (commentAdapter == null || commentAdapter.getCount() == 0) {
			showError();
		}
	}

	@Override
	public void refresh2() {
		onRefresh();
	}

	@Override
	public void onRefresh() {
		loadComments(100);
	}

	@Override
	public void onLoadMore() {
		loadComments(101);
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		commentListView.setVisibility(View.GONE);
		loadingView.showLoading();
	}

	private void showEmpty() {
		loadingView.setVisibility(View.VISIBLE);
		commentListView.setVisibility(View.GONE);
		loadingView.showErrorWithText("没有购买记录");
	}

	private void showError() {
		loadingView.setVisibility(View.VISIBLE);
		commentListView.setVisibility(View.GONE);
		loadingView.showError();
	}

	/**
	 * Jumps the list straight to the first row.
	 */
	public void onBackTop(View v) {
		logger.debug("onClick: mBackTop");
		commentListView.setSelection(0);
	}
}
