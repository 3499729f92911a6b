/*
 * Lists one seller's posts and titles the screen as the user's own or someone else's by comparing
 * the sellerID extra with the logged-in user id. requestPage builds the page request from pageNum
 * and lastReqTime. The response in onSuccess updates shopInfo, the header views and lastReqTime,
 * then onPageLoaded fills the adapter and advances pageNum. shopInfo and followerCountView, set
 * from a page response, are then used by share, like, unlike and openShop. A scroll-to-top button
 * is faded in and out, with scrollTopVisible tracking whether it is shown.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.DynamicAdapter;
import com.fenvolin.haidai.adapter.DynamicAdapterListener;
import com.fenvolin.haidai.codec.IdCodec;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.ShopInfo;
import com.fenvolin.haidai.request.DynamicListRequest;
import com.fenvolin.haidai.request.DynamicListResult;
import com.fenvolin.haidai.request.LikeRequest;
import com.fenvolin.haidai.request.UnlikeRequest;
import com.fenvolin.haidai.share.ShareContent;
import com.fenvolin.haidai.share.ShareHelper;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.widget.LoadingInfoListener;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.ShopDynamicHeaderView;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.PullRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seller's dynamic list with pull-to-refresh paging. Requests use codes 100 (reload first page),
 * 101 (next page) and 102 (delete), which onSuccess and onFailure switch on. Likes
 * use 103 and 104.
 */
public class ShopDynamicActivity extends BaseActivity implements
		LoadingInfoListener, PullRefreshListener {
	final Logger log = LoggerFactory
			.getLogger(ShopDynamicActivity.class.getSimpleName());

	// 下拉刷新的List
	IOSListView listView;
	private LoadingInfoView loadingView;
	private DynamicAdapter adapter;
	private int pageNum = 0;
	Context context;

	private ShopDynamicHeaderView headerView;

	ShopInfo shopInfo;

	private TextView followerCountView;
	LoadingDialog loadingDialog;

	private View emptyView;

	int scrollOffset = 0;

	private float headerAlpha = 0.0f;

	ImageView scrollTopButton;
	private ShopDynamicHeaderView stickyHeaderView;

	/**
	 * Tracks whether the scroll-to-top button is shown, so fadeIn and fadeOut start an animation
	 * only on a real change and not on every scroll callback.
	 */
	private boolean scrollTopVisible = false;
	// 分页刷新最后操作时间
	private String lastReqTime = "";

	/**
	 * Does nothing when the button is already hidden; otherwise the 500 ms fade starts, the view
	 * is set GONE right after, and the flag is cleared.
	 */
	protected void fadeOut(ImageView view) {
		if (scrollTopVisible) {
			Animation fadeOut = new AlphaAnimation(1, 0.1f);
			fadeOut.setDuration(500);
			view.startAnimation(fadeOut);
			view.setVisibility(View.GONE);
			scrollTopVisible = false;
		}
	}

	protected void fadeIn(ImageView view) {
		if (!scrollTopVisible) {
			Animation fadeIn = new AlphaAnimation(0.1f, 1);
			fadeIn.setDuration(500);
			view.setVisibility(View.VISIBLE);
			view.startAnimation(fadeIn);
			scrollTopVisible = true;
		} else {
			// Already visible: no animation restarts, and visibility is only set again.
			view.setVisibility(View.VISIBLE);
			scrollTopVisible = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log.debug("onViewCreated");
		super.onCreate(savedInstanceState);
		pageTag = "shopdynamic";
		setContentView(R.layout.shop_detail_dynamic);
		context = this;

		// 滚动到顶部
		scrollTopButton = (ImageView) findViewById(R.id.top);

		emptyView = findViewById(R.id.empty_view);

		stickyHeaderView = (ShopDynamicHeaderView) findViewById(R.id.header_view);
		stickyHeaderView.setHandler(mainHandler);

		listView = (IOSListView) findViewById(R.id.dynamic_pull_refresh_list);
		currentListView = listView;

		loadingView = (LoadingInfoView) findViewById(R.id.dynamic_loading_info);
		loadingView.setLoadingListener(this);

		// 加入Header
		headerView = new ShopDynamicHeaderView(context);
		headerView.setHandler(mainHandler);
		listView.addHeaderView(headerView);

		// The adapter starts empty, so the first requestPage call shows the loading view.
		ArrayList lists = new ArrayList();
		adapter = new DynamicAdapter(context, lists, adapterListener);
		adapter.setShowLevel(false);
		listView.setAdapter(adapter);

		listView.setListViewListener(this);
		// 刷新时支持上下加载
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);

		String sellerId = getIntent().getStringExtra("sellerID");
		// A missing sellerID extra fails the equals check and falls to the else branch.
		if (AuthorityUtils.isLoggedIn()
				&& sellerId != null
				&& sellerId.equals(AuthorityUtils.getUserId())) {
			setTitle("我的动态");
		} else {
			setTitle("TA的动态");
		}

		requestPage(100);

		listView.setOnScrollListener(new DynamicScrollListener(this));

		scrollTopButton.setOnClickListener(new ScrollTopClickListener(this));
	}

	/**
	 * The loading view appears only while nothing is listed, so a pull over existing items keeps
	 * the list on screen. pageNum counts pages already appended: after a reload and one load-more
	 * it is 2, so the next load-more sends page_num "2", while state 100 resets it to 0 first.
	 */
	private void requestPage(int refreshState) {
		if (adapter == null || adapter.getCount() == 0) {
			showLoading();
		}

		// 100 为重新加载第一页
		if (refreshState == 100) {
			pageNum = 0;
		}

		Map params = new HashMap();
		// lastReqTime holds the value the previous response returned and is not cleared on reload,
		// so a reload sends it as well.
		params.put("last_req_time", lastReqTime);
		params.put("page_num", "" + pageNum);

		params.put("page_size", "30");

		String sellerId = getIntent().getStringExtra("sellerID");
		params.put("seller_id", sellerId);
		params.put("reqID", this.getIntent().getStringExtra("reqID"));
		// The refresh state becomes the message's what, and that is the tag the reply is handled
		// under.
		Message msg = mainHandler.obtainMessage(refreshState);
		new DynamicListRequest(context, params, msg).execute();
	}

	/**
	 * Stops the pull indicator that matches the state. A reload clears the adapter before adding
	 * the new items. An empty page ends pull-load and leaves pageNum unchanged; it shows the empty
	 * view only when nothing is listed.
	 */
	@SuppressWarnings("unchecked")
	private void onPageLoaded(int refreshState, List list, boolean isLastPage) {
		if (refreshState == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}

		if (refreshState == 100) {
			adapter.clearItems();
			adapter.notifyDataSetChanged();
			// Reset again before the increment below, so a reload that returns items always leaves
			// pageNum at 1.
			pageNum = 0;
		}

		if (list == null || list.size() < 1) {
			listView.setPullLoadEnable(false);
			if (adapter.getCount() == 0) {
				showEmpty();
			}
		} else {
			adapter.appendItems(list);
			adapter.notifyDataSetChanged();
			pageNum++;

			// 最后一页的处理
			listView.setPullLoadEnable(!isLastPage);

			// The list is shown again only when items arrived; an empty reply changes nothing here
			// except possibly showing the empty view.
			loadingView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(int tag, Object value) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		
		switch (tag) {
		case 100:
		case 101:
			DynamicListResult r = (DynamicListResult) value;

			shopInfo = r.shopInfo;
			// A page with items fills the header inside the list; an empty page fills the header
			// view from the layout instead.
			if (r.items != null && r.items.size() > 0) {
				headerView.bind(r.shopInfo, r.nextFlag);
			} else {
				stickyHeaderView.setData(r.shopInfo, r.nextFlag);
			}

			// Runs after shopInfo is assigned because updateShopHeader reads this.shopInfo as well
			// as its argument; here both are the same object.
			updateShopHeader(r.shopInfo, r.nextFlag);

			// 记录下一次刷新时间
			lastReqTime = r.lastReqTime;

			List result = r.items;

			onPageLoaded(tag, result, r.isLastPage);

			break;
		case 102:

			UiUtils.showToast(context, "动态删除成功！");

			// A successful delete reloads from the first page, so the removed post drops out and
			// pageNum restarts.
			requestPage(100);

			break;

		default:
			break;
		}
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	protected void onFailure(int tag, NetError exception) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		// Tags 103 and 104 from like and unlike have no case, so their failures change nothing
		// here.
		switch (tag) {
		case 100:
		case 101:
			onLoadError(exception);
			break;
		case 102:
			if (exception.getCode() == 11) {
				UiUtils.showToast(context, "无法连接到网络，请检查后再试");
			} else {
				UiUtils.showToast(context, "动态删除失败！");
			}
			break;

		}
	}

	/**
	 * When items are already listed, a failed load leaves them on screen and shows nothing.
	 */
	private void onLoadError(NetError exception) {
		if (adapter == null || adapter.getCount() == 0) {
			showLoadFailed();
		}
	}

	@Override
	public void onRefresh() {
		requestPage(100);
	}

	@Override
	public void onLoadMore() {
		requestPage(101);
	}

	private void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showLoading();
	}

	private void showEmpty() {
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	private void showLoadFailed() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showError();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// needRefresh is static, so every instance shares it, and the first instance to resume
		// clears it.
		if (needRefresh) {
			onRefresh();
			needRefresh = false;
		}
	}

	@Override
	protected boolean isBackOverridden() {
		return true;
	}

	/**
	 * Initialized during construction, before onCreate runs, so it is non-null when onCreate
	 * builds the adapter with it.
	 */
	private DynamicAdapterListener adapterListener = new DynamicActionListener(
			this);

	/**
	 * Needs shopInfo from a page response and a non-empty shareUrl; before the first response
	 * shopInfo is null and only the toast shows.
	 */
	public void onShareClick(View v) {
		if (shopInfo != null && !TextUtils.isEmpty(shopInfo.shareUrl)) {

			// 设置分享内容
			ShareContent content = new ShareContent();
			content.title = shopInfo.shopName;
			content.content = shopInfo.shopDesc;
			content.id = shopInfo.shopId;
			content.url = shopInfo.shareUrl;
			content.type = 101;
			content.encodedId = IdCodec.encode(shopInfo.shopId);
			content.channel = ShareContent.DEFAULT_CHANNEL;

			ShareHelper.share(this, content, new ShareCallback(this));
		} else {
			Toast.makeText(this, "暂时无法分享", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * With next_flag true the go-to-shop strip is hidden and nothing else changes. Otherwise the
	 * shop's owner sees the store button, and anyone else sees the like count with a blue or grey
	 * icon chosen by shopInfo.liked. Listeners are recreated on every page response.
	 */
	private void updateShopHeader(ShopInfo shopInfo, boolean next_flag) {
		View goShopLayout = findViewById(R.id.go_shop_layout);
		TextView storeNameView = (TextView) findViewById(R.id.store_name);

		TextView followerView = (TextView) findViewById(R.id.follower);

		// Stored so likeDynamic and unlikeDynamic can update the count; it is set on every call,
		// whatever next_flag is.
		followerCountView = followerView;

		TextView storeView = (TextView) findViewById(R.id.store);

		if (next_flag) {
			goShopLayout.setVisibility(View.GONE);
		} else {
			goShopLayout.setVisibility(View.VISIBLE);
			if (AuthorityUtils.isLoggedIn()
					&& shopInfo.sellerId != null
					&& shopInfo.sellerId
							.equals(AuthorityUtils.getUserId())) {
				storeNameView.setText("我的店铺");
				followerView.setVisibility(View.GONE);
				storeView.setVisibility(View.VISIBLE);
				storeView.setOnClickListener(new StoreClickListener(this));
			} else {
				storeNameView.setText("TA的店铺");
				followerView.setVisibility(View.VISIBLE);
				storeView.setVisibility(View.GONE);
				followerCountView.setText(""
						+ this.shopInfo.likeCount);
				if (this.shopInfo.liked) {
					Drawable top = context.getResources().getDrawable(
							R.drawable.shop_motion_praise_blue);
					// setCompoundDrawables draws with the drawable's own bounds, so they are set
					// to its minimum size first. The drawable goes into the left slot.
					top.setBounds(0, 0, top.getMinimumWidth(),
							top.getMinimumHeight());
					followerCountView.setCompoundDrawables(top, null, null, null);
				} else {
					Drawable top = context.getResources().getDrawable(
							R.drawable.shop_motion_praise_grey);
					top.setBounds(0, 0, top.getMinimumWidth(),
							top.getMinimumHeight());
					followerCountView.setCompoundDrawables(top, null, null, null);
				}
				followerView.setOnClickListener(new FollowClickListener(this));
			}
			storeNameView.setOnClickListener(new StoreNameClickListener(this));
		}
	}

	/**
	 * Needs shopInfo non-null, which holds only after a page response. The count and blue icon
	 * change right after the request is sent, without waiting for its reply: a count of 7 shows 8
	 * at once.
	 */
	final void likeDynamic() {
		Map params = new HashMap();

		params.put("seller_id", shopInfo.sellerId);
		params.put("reqID", shopInfo.reqId);

		Message msg = mainHandler
				.obtainMessage(103);
		new LikeRequest(AppUtils.getContext(), params, msg).execute();
		// followerCountView stays null until updateShopHeader has run; until then only the request
		// goes out.
		if (followerCountView != null) {
			shopInfo.likeCount = shopInfo.likeCount + 1;
			followerCountView.setText("" + shopInfo.likeCount);
			Drawable top = context.getResources().getDrawable(
					R.drawable.shop_motion_praise_blue);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			followerCountView.setCompoundDrawables(top, null, null, null);
		}
	}

	/**
	 * Mirrors likeDynamic: the count drops by one and the grey icon shows at once, so 8 becomes 7.
	 */
	final void unlikeDynamic() {
		Map params = new HashMap();

		params.put("seller_id", shopInfo.sellerId);
		params.put("reqID", shopInfo.reqId);

		Message msg = mainHandler
				.obtainMessage(104);
		new UnlikeRequest(AppUtils.getContext(), params, msg).execute();
		if (followerCountView != null) {
			shopInfo.likeCount = shopInfo.likeCount - 1;
			followerCountView.setText("" + shopInfo.likeCount);
			Drawable top = context.getResources().getDrawable(
					R.drawable.shop_motion_praise_grey);
			top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
			followerCountView.setCompoundDrawables(top, null, null, null);
		}
	}

	public void openShop() {
		Intent intent = new Intent(context, ShopDetailActivity.class);
		intent.putExtra("sellerID",
				shopInfo.sellerId);
		// CLEAR_TOP brings an existing ShopDetailActivity in this task forward and closes the
		// activities above it, instead of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
		UiUtils.showToast(context, context
						.getString(R.string.enter_shop));
	}

	public static boolean needRefresh = false;

	protected Runnable pendingTask = new RefreshTask(this);
}
