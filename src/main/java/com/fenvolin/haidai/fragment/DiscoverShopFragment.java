/*
 * Shows a paged list of sellers filtered by area, location and sort, with load-more, a collect or
 * uncollect action on each row, and a floating top image that returns the list to the top. Each
 * load sends the current locationId, sortId, areaId and requestId. The reply fills the list and
 * the location and sort option lists, which feed one shared PopupWindow; its
 * FilterPopupItemListener changes one filter and reloads from page 0. Scroll callbacks compute
 * alphaValue to show the top image and schedule refreshRunnable to hide it once scrolling stops.
 * Replies come back through handler messages to onRequestSuccess and onRequestFail by what code.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.fenvolin.haidai.adapter.DiscoverShopAdapter;
import com.fenvolin.haidai.adapter.DiscoverShopListener;
import com.fenvolin.haidai.adapter.FilterAdapter;
import com.fenvolin.haidai.model.FilterOption;
import com.fenvolin.haidai.model.LocationInfo;
import com.fenvolin.haidai.model.ShopInfo;
import com.fenvolin.haidai.request.AddCollectShopRequest;
import com.fenvolin.haidai.request.DeleteCollectShopRequest;
import com.fenvolin.haidai.request.DiscoverShopListRequest;
import com.fenvolin.haidai.request.DiscoverShopListResult;
import com.fenvolin.haidai.util.AppUtil;
import com.fenvolin.haidai.util.CommonUtil;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.RefreshListener;
import com.fenvolin.net.core.RequestError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverShopFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, DiscoverShopListener, RefreshListener, ListViewListener {
	private IOSListView shopList;
	private DiscoverShopAdapter shopAdapter;
	private LoadingInfoView loadingInfo;
	private int pageIndex = 0;
	/**
	 * Set when a filter changes, so the next successful load jumps the list back to its first row;
	 * cleared once used.
	 */
	boolean needScrollTop = false;
	String locationId = "0";
	String sortId = "3";
	private ShopInfo selectedShop;
	private String requestId = "";// 请求ID
	/**
	 * Indexes of the checked entries, passed to the popup so it marks the current choice.
	 */
	int locationIndex = 0;
	int sortIndex = 0;
	Context context;
	View sortBar;
	ImageView topImage;
	TextView locationText;// 地区
	TextView sortText;// 排序
	/**
	 * Name of the option the user picked. While it is empty, each load reply labels the bar with
	 * the first option instead, so a chosen label survives later reloads.
	 */
	String locationLabel;// 标签
	String sortLabel;// 标签
	protected PopupWindow popupWindow;// popupList 的popup
	private ListView popupList;// 地区或者排序列表
	private FilterAdapter popupAdapter;// 地区或者排序列表Adapter
	List locations;
	List sorts;
	private String areaId;// 区域
	/**
	 * Derived in onScroll from how far the first row has moved past the list's top padding,
	 * clamped to at most 1.
	 */
	private float alphaValue = 0;
	private boolean imageVisible = false;
	int areaIndex = 0;

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// Needs a LocationInfo stored under "location"; its areaId and reqId are sent with every
		// list request.
		LocationInfo locationInfo = (LocationInfo) i().getSerializable(
				"location");
		areaId = locationInfo.areaId;
		requestId = locationInfo.reqId;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_discover_shop, null);
	}

	@Override
	public void a(View rootView, Bundle savedInstanceState) {
		super.a(rootView, savedInstanceState);
		context = j();
		topImage = (ImageView) rootView.findViewById(R.id.top_image);
		sortBar = rootView.findViewById(R.id.sort_bar);
		// Hidden until a load returns rows, and hidden again when either filter list comes back
		// empty.
		sortBar.setVisibility(View.GONE);
		locationText = (TextView) rootView.findViewById(R.id.location_text);
		sortText = (TextView) rootView.findViewById(R.id.sort_text);
		locationText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLocationPopup(sortBar, 0, locationIndex, locations);
			}
		});
		sortText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLocationPopup(sortBar, 1, sortIndex, sorts);
			}
		});
		shopList = (IOSListView) rootView.findViewById(R.id.shop_list);
		loadingInfo = (LoadingInfoView) rootView
				.findViewById(R.id.loading_info);
		// Pull-to-refresh is off; onShopsLoaded turns load-more on or off after each page.
		shopList.setPullRefreshEnable(false);
		shopList.setListViewListener(this);
		shopList.setOnItemClickListener(this);
		List<ShopInfo> shops = new ArrayList<ShopInfo>();
		shopAdapter = new DiscoverShopAdapter(j(), shops);
		shopAdapter.setListener(this);
		shopAdapter.setShowCollectButton(true);
		shopList.setAdapter(shopAdapter);
		loadingInfo.setListener(this);
		shopList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Every state change cancels a pending hide, and only reaching idle schedules a
				// new one 500 ms later. The image is therefore hidden only after scrolling has
				// stopped for that long.
				handler.removeCallbacks(refreshRunnable);
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					handler.postDelayed(refreshRunnable, 500);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Alpha is computed only while the first adapter row is on screen; any other first
				// row hides the image.
				if (firstVisibleItem == 0) {
					if (shopList.getFirstVisiblePosition() == 0) {
						View firstView = shopList.getChildAt(0);
						if (firstView != null) {
							int top = firstView.getTop();
							int listPadding = shopList.getPaddingTop();
							// Worked example with top padding 100: a first row whose top is at 0
							// gives 100/400 = 0.25, which is above .1, so the image shows. A top
							// at 60 gives 0.1, which does not show it. A top at -500 gives 1.5,
							// which is clamped to 1.
							alphaValue = (float) (listPadding - top)
									/ (float) (listPadding * 4);
							if (alphaValue > 1) {
								alphaValue = 1;
							}
							if (alphaValue > .1f) {
								showTopImage(topImage);
							}
						}
					} else {
						hideTopImage(topImage);// 隐藏图片
					}
				} else {
					hideTopImage(topImage);// 隐藏图片
				}
			}
		});
		topImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToTop(shopList);
			}
		});
		loadShops(100);
	}

	/**
	 * 隐藏头部图片
	 */
	protected Runnable refreshRunnable = new Runnable() {
		public void run() {
			// Hides only when alphaValue was clamped to exactly 1. That needs the first row's top
			// at or below minus three paddings, e.g. -300 for a padding of 100.
			if (alphaValue == 1) {
				hideTopImage(topImage);
			}
		}
	};

	/**
	 * 隐藏头部ImageView
	 */
	protected void hideTopImage(ImageView topImageView) {
		// Does nothing unless the image is shown, so repeated scroll events do not restart the
		// fade.
		if (imageVisible) {
			AlphaAnimation animation = new AlphaAnimation(1f, .1f);
			animation.setDuration(500);
			topImageView.startAnimation(animation);
			topImageView.setVisibility(View.GONE);
			imageVisible = false;
		}
	}

	/**
	 * 显示头部ImageView
	 */
	protected void showTopImage(ImageView topImageView) {
		// Fades in only on the change from hidden to shown; later calls just keep the image
		// visible without restarting the animation.
		if (!imageVisible) {
			AlphaAnimation animation = new AlphaAnimation(.1f, 1f);
			animation.setDuration(500);
			topImageView.setVisibility(View.VISIBLE);
			topImageView.startAnimation(animation);
			imageVisible = true;
		} else {
			topImageView.setVisibility(View.VISIBLE);
			imageVisible = true;
		}
	}

	@Override
	public void u() {
		super.u();
	}

	/**
	 * 弹出某一类型的筛选
	 * 
	 * @param parent
	 * @param type
	 *            0:地区 1:排序
	 * @param checkedIndex
	 *            选中的下标
	 */
	private void showLocationPopup(View parent, int type, int checkedIndex,
			List datas) {
		// The popup, its list and its adapter are built on first use and reused for both filter
		// types.
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.popup_list, null);
			popupList = (ListView) layout.findViewById(R.id.shop_list);
			popupAdapter = new FilterAdapter(context, new ArrayList());
			popupList.setAdapter(popupAdapter);
			popupWindow = new PopupWindow(layout, AppUtil.getScreenWidth(context),
					0);
		}
		if (popupWindow != null) {
			// Closes a popup that is already open before its content is swapped.
			popupWindow.dismiss();
		}
		popupAdapter.clear();
		popupAdapter.addData(datas);
		popupAdapter.setCheckedIndex(checkedIndex);
		// Height comes from the adapter after the new options are added, so this step must follow
		// addData.
		popupWindow.setHeight(popupAdapter.getListHeight());
		if (popupList != null) {
			// A new listener carries the type, so a tap writes to the location or the sort filter
			// depending on which text opened the popup.
			popupList.setOnItemClickListener(new FilterPopupItemListener(type));
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 透明背景
		ColorDrawable dw = new ColorDrawable(0);
		popupWindow.setBackgroundDrawable(dw);
		// The window behind is dimmed to 0.8 alpha while the popup is open; the dismiss listener
		// restores it to 1.
		WindowManager.LayoutParams lp = j().getWindow().getAttributes();
		lp.alpha = 0.8f;
		j().getWindow().setAttributes(lp);
		popupWindow.showAsDropDown(parent, 0, 2);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 设置背景颜色变亮
				WindowManager.LayoutParams lp = j().getWindow()
						.getAttributes();
				lp.alpha = 1f;
				j().getWindow().setAttributes(lp);
			}
		});
	}

	// 100:刷新 101:加载更多
	private void loadShops(int refreshType) {
		if (shopAdapter == null || shopAdapter.getCount() == 0) {
			showLoadingState();
		}
		if (refreshType == 100) {
			pageIndex = 0;
		}
		Map<String, String> params = new HashMap<String, String>();
		// pageIndex is 0 after a refresh and otherwise counts the loaded pages, so the second
		// load-more asks for page 2.
		params.put("page_num", "" + pageIndex);
		params.put("page_size", "20");
		params.put("location", "" + locationId);
		params.put("sort", "" + sortId);
		params.put("area", "" + areaId);
		params.put("reqID", requestId);
		Message msg = handler.obtainMessage(refreshType);
		new DiscoverShopListRequest(j(), params, msg).execute();
	}

	private void onShopsLoaded(int refreshType, List shops, boolean hasMore) {
		if (refreshType == 100) {
			shopList.stopRefresh();
		} else {
			shopList.stopLoadMore();
		}
		// A refresh replaces all rows; load-more appends to them.
		if (refreshType == 100) {
			shopAdapter.clear();
			shopAdapter.notifyDataSetChanged();
			pageIndex = 0;
		}
		shopAdapter.addData(shops);
		shopAdapter.notifyDataSetChanged();
		// An empty result shows the empty message. Otherwise the page counter advances, load-more
		// follows hasMore, and the sort bar appears.
		if (shopAdapter == null || shopAdapter.getCount() == 0) {
			showEmptyState();
		} else {
			pageIndex++;
			shopList.setPullLoadEnable(hasMore);
			loadingInfo.setVisibility(View.GONE);
			shopList.setVisibility(View.VISIBLE);
			sortBar.setVisibility(View.VISIBLE);
			// Set only by a filter change, so only the first load after that change scrolls back
			// to the first row.
			if (needScrollTop) {
				needScrollTop = false;
				shopList.setSelection(0);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < shopList.getHeaderViewsCount()) {
			return;
		}
		ShopInfo shop = (ShopInfo) shopAdapter.getItem(position
				- shopList.getHeaderViewsCount());
		// Opens ShopDetailActivity with the seller and request IDs and sets the start area to
		// SEARCH.
		Intent intent = new Intent(j(), ShopDetailActivity.class);
		intent.putExtra("sellerID", shop.sellerId);
		intent.putExtra("reqID", shop.reqId);
		intent.putExtra("start_area", "SEARCH");
		a(intent);
	}

	@Override
	protected void onRequestSuccess(int what, Object obj) {
		switch (what) {
		case 100:
		case 101:
			// onShopsLoaded runs first and shows the sort bar when rows exist; the check below can
			// then hide it again, so these steps must keep this order.
			DiscoverShopListResult result = (DiscoverShopListResult) obj;
			onShopsLoaded(what, result.shops, result.hasMore);
			locations = result.locations;
			sorts = result.sorts;
			// Shows the label the user picked if there is one, else the first option's name.
			if (locations != null && !locations.isEmpty()) {
				locationText
						.setText(TextUtils.isEmpty(locationLabel) ? ((FilterOption) locations
								.get(0)).name : locationLabel);
			}
			if (sorts != null && !sorts.isEmpty()) {
				sortText.setText(TextUtils.isEmpty(sortLabel) ? ((FilterOption) sorts.get(0)).name
						: sortLabel);
			}
			if (locations == null || locations.size() < 1 || sorts == null
					|| sorts.size() < 1) {
				sortBar.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	protected void onRequestFail(int what, RequestError error) {
		switch (what) {
		case 100:
		case 101:
			onLoadError(error);
			break;
		}
	}

	private void onLoadError(RequestError error) {
		// Both the refresh and the load-more indicators are stopped, since either kind of load may
		// have failed; rows already shown are kept.
		shopList.stopRefresh();
		shopList.stopLoadMore();
		if (shopAdapter == null || shopAdapter.getCount() == 0) {
			showErrorState();
		}
	}

	@Override
	public void onRefresh() {
		loadShops(100);
	}

	@Override
	public void onLoadMore() {
		loadShops(101);
	}

	private void showLoadingState() {
		if (shopList != null) {
			shopList.setVisibility(View.GONE);
		}
		if (loadingInfo != null) {
			loadingInfo.setVisibility(View.VISIBLE);
			loadingInfo.showLoading();
		}
	}

	private void showEmptyState() {
		if (shopList != null) {
			shopList.setVisibility(View.GONE);
		}
		if (loadingInfo != null) {
			loadingInfo.setVisibility(View.VISIBLE);
			loadingInfo.showErrorWithIcon("抱歉没有卖家数据了", R.drawable.no_data);
		}
	}

	private void showErrorState() {
		if (shopList != null) {
			shopList.setVisibility(View.GONE);
		}
		if (loadingInfo != null) {
			loadingInfo.setVisibility(View.VISIBLE);
			loadingInfo.showError();
		}
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCollectShop(ShopInfo shop) {
		selectedShop = shop;
		Map<String, String> params = new HashMap<String, String>();
		params.put("seller_id", shop.sellerId);
		params.put("reqID", shop.reqId);
		// Codes 102 and 103 have no case in onRequestSuccess or onRequestFail, so the reply to a
		// collect or uncollect changes nothing in this fragment.
		Message msg = handler.obtainMessage(102);
		new AddCollectShopRequest(CommonUtil.getAppContext(), params, msg).execute();
	}

	@Override
	public void onCancelCollectShop(ShopInfo shop) {
		selectedShop = shop;
		Map<String, String> params = new HashMap<String, String>();
		params.put("seller_id", shop.sellerId);
		params.put("reqID", shop.reqId);

		Message msg = handler.obtainMessage(103);
		new DeleteCollectShopRequest(CommonUtil.getAppContext(), params, msg).execute();
	}

	/**
	 * 过滤条件监听
	 */
	class FilterPopupItemListener implements AdapterView.OnItemClickListener {
		int type;// 0:地区 1:排序

		public FilterPopupItemListener(int type) {
			this.type = type;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes the same list the popup was filled with, since showLocationPopup
			// received locations or sorts for this type.
			switch (type) {
			case 0:
				FilterOption location = (FilterOption) locations.get(position);
				locationLabel = location.name;
				locationId = location.id;
				locationText.setText(location.name);
				locationIndex = position;
				break;
			case 1:
				FilterOption sort = (FilterOption) sorts.get(position);
				sortLabel = sort.name;
				sortId = sort.id;
				sortText.setText(sort.name);
				sortIndex = position;
				break;
			}
			// Any filter change reloads from page 0 and asks the next load to scroll the list back
			// to its first row.
			needScrollTop = true;
			loadShops(100);
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
	}

	/**
	 * 回到列表顶部
	 */
	public void scrollToTop(View view) {
		if (shopList != null) {
			// scrollTo clears any pixel offset, and setSelection then moves the list to its first
			// row.
			shopList.scrollTo(0, 0);
		}
		if (shopList != null) {
			shopList.setSelection(0);
		}
	}

	@Override
	public void onShopClick(int position) {
		// onItemClick subtracts the header count, so it is added back here. With one header,
		// adapter position 2 becomes list position 3 and maps back to item 2.
		onItemClick(null, null, position + shopList.getHeaderViewsCount(), 0);
	}
}
