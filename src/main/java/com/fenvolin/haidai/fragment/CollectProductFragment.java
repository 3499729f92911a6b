/*
 * Paged list of favorited products with pull-to-refresh, load-more, a fading back-to-top button,
 * and loading, empty and error views. loadPage sends a CollectProductListRequest whose reply
 * message carries the action code. onDataLoaded and onDataError route 100 (reload from page 0),
 * 101 (next page) and 103 (page 0 without resetting the counter first) to onPageResult or the
 * error view. Broadcasts only set flags, an added favorite, login or logout marking a full reload
 * and a deleted favorite queuing its product id, and u() applies that pending work.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CollectProductAdapter;
import com.fenvolin.haidai.request.CollectProductListRequest;
import com.fenvolin.haidai.request.CollectProductListResponse;
import com.fenvolin.haidai.util.UIUtil;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.net.request.RequestError;
import com.fenvolin.widget.IOSListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectProductFragment extends BaseFragment implements View.OnClickListener,
		com.fenvolin.haidai.widget.RefreshListener, com.fenvolin.widget.ListLoadListener {

	@Override
	public void onClick(View v) {
	}

	private Context context;
	IOSListView listView;
	private CollectProductAdapter adapter;
	private LoadingInfoView loadingView;
	private String deletedProductId;
	/**
	 * Ids from delete broadcasts. u() removes them from the adapter unless a full reload replaces
	 * the list first.
	 */
	private List<String> deletedProductIds = new ArrayList<String>();
	/**
	 * Index of the next page to request. Reloads reset it to 0, and it advances after each result
	 * that leaves rows in the list.
	 */
	private int pageNum = 0;
	/**
	 * Set by add, login and logout broadcasts. a(View, Bundle) and u() both read it.
	 */
	private boolean needsRefresh = false;
	private boolean isRefreshing = false;
	private boolean needsAdapterRefresh = false;
	ImageView backToTopView;
	int scrollState = 0;
	private float scrollAlpha = 0f;
	/**
	 * Tracks the button's state so the fade animations run only when visibility actually changes.
	 */
	private boolean backToTopVisible = false;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collect_product, null);
        return rootView;
    }

	@Override
	public void a(View rootView, Bundle savedInstanceState) {
		super.a(rootView, savedInstanceState);

		context = j();

		backToTopView = (ImageView) rootView.findViewById(R.id.iv_back_to_top);
		listView = (IOSListView) rootView.findViewById(R.id.lv_product_list);
		loadingView = (LoadingInfoView) rootView
				.findViewById(R.id.ll_loading_infview);

		listView.setLoadListener(this);

		List productList = new ArrayList();
		adapter = new CollectProductAdapter(
				j(), productList);
		adapter.setHandler(handler);
		listView.setAdapter(adapter);

		loadingView.setListener(this);

		// When a refresh is already pending, the first load is left to u(), which reloads and
		// clears the flag.
		if (!needsRefresh) {
			loadPage(100);
		}

		listView.setOnScrollListener(new ScrollListener(this));
		backToTopView.setOnClickListener(new BackToTopClickListener(this));
	}

	/**
	 * Fades alpha from 1.0 to 0.1 over 500 ms while the view is set to GONE at once.
	 */
	protected void hideBackToTop(ImageView backToTopView) {
		if (backToTopVisible) {
			Animation animation = new AlphaAnimation(1.0f, 0.1f);
			animation.setDuration(500);
			backToTopView.startAnimation(animation);
			backToTopView.setVisibility(View.GONE);
			backToTopVisible = false;
		}
	}

	protected void showBackToTop(ImageView backToTopView) {
		if (!backToTopVisible) {
			Animation animation = new AlphaAnimation(0.1f, 1.0f);
			animation.setDuration(500);
			backToTopView.setVisibility(View.VISIBLE);
			backToTopView.startAnimation(animation);
			backToTopVisible = true;
		} else {
			backToTopView.setVisibility(View.VISIBLE);
			backToTopVisible = true;
		}
	}

	@Override
	public void u() {
		super.u();

		// A full reload makes the queued deletions unnecessary, so they are discarded. Otherwise
		// each queued id is removed from the rows already shown.
		if (needsRefresh) {
			loadPage(100);
			needsRefresh = false;
			deletedProductIds.clear();
		} else if (needsAdapterRefresh) {
			for (String id : deletedProductIds) {
				adapter.removeProduct(id);
			}
			deletedProductIds.clear();
			needsAdapterRefresh = false;
		}
	}

	private void loadPage(int action) {
		// The loading view covers the list only when nothing is shown yet, so refresh and
		// load-more keep existing rows visible.
		if (adapter == null || adapter.getCount() == 0) {
			showLoading();
		}

		if (action == 100) {
			pageNum = 0;
		}

		Map params = new HashMap();
		// Action 103 always requests page "0"; other actions send pageNum. After two loaded pages,
		// for example, a load-more sends "2".
		params.put("page_num", (action == 103 ? "0" : ""
				+ pageNum));
		params.put("page_size", "30");
		params.put("start_area", "COLLECT");

		// The action code travels in the message so the response reaches onDataLoaded or
		// onDataError under the same code.
		Message message = handler.obtainMessage(action);
		new CollectProductListRequest(j(), params, message)
				.execute();
	}

	private void onPageResult(int action, List data, boolean hasMore) {
		// Action 100 ends the pull-to-refresh state; every other action ends load-more.
		if (action == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}

		// Actions 100 and 103 replace the list instead of appending to it.
		if (action == 100 || action == 103) {
			adapter.clear();
			adapter.notifyDataSetChanged();

			pageNum = 0;
		}

		adapter.addData(data);

		adapter.notifyDataSetChanged();

		// An empty list shows the empty view. Otherwise pageNum advances and load-more stays
		// enabled only while hasMore is true.
		if (adapter == null || adapter.getDataCount() == 0) {
			showEmpty();
		} else {
			pageNum++;
			listView.setPullLoadEnable(hasMore);
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			// Only a full reload scrolls back to the first row.
			if (action == 100) {
				listView.setSelection(0);
			}
		}
	}

	@Override
	protected void onDataLoaded(int action, Object data) {
		switch (action) {
		case 100:
		case 101:
		case 103:
			CollectProductListResponse response = (CollectProductListResponse) data;
			onPageResult(action, response.productList, response.hasMore);
			break;
		}
	}

	@Override
	protected void onDataError(int action, RequestError error) {
		switch (action) {
		case 100:
		case 101:
		case 103:
			// Load errors show the error view only when the list is empty; rows already on screen
			// stay as they are.
			showEmptyOnError(error);
			break;
		// A failed delete only shows a message and leaves the list unchanged.
		case 104:
			UIUtil.showMessage(j(),
					"删除收藏失败，请稍后再试");
			break;
		}
	}

	private void showEmptyOnError(RequestError error) {
		if (adapter == null || adapter.getCount() == 0) {
			showError();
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
	protected String[] getActions() {
		return new String[] { "com.fenvolin.haitao.collect_product_add",
				"com.fenvolin.haitao.collect_product_delete",
				"com.fenvolin.haitao.login_success",
				"com.fenvolin.haitao.logout_success" };
	}

	/**
	 * Only flags and ids are recorded here. The list itself changes the next time u() runs.
	 */
	@Override
	protected void onActionReceived(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.fenvolin.haitao.collect_product_add".equals(action)
				|| "com.fenvolin.haitao.login_success".equals(action)
				|| "com.fenvolin.haitao.logout_success".equals(action)) {
			needsRefresh = true;
		} else if ("com.fenvolin.haitao.collect_product_delete".equals(action)) {

			needsAdapterRefresh = true;
			deletedProductId = intent.getStringExtra("productID");
			deletedProductIds.add(deletedProductId);
		}
	}

	private void showLoading() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}

		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
		}
	}

	private void showEmpty() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}

		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showErrorWithIcon("收藏的商品出现在这里", R.drawable.ic_empty_data);
		}
	}

	private void showError() {
		if (listView != null) {
			listView.setVisibility(View.GONE);
		}

		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showError();
		}
	}

	protected Runnable pendingTask = new RefreshRunnable(this);

}
