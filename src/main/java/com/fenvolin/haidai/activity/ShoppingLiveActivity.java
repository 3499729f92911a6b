/*
 * Shows one live shopping session: a header with the live's covers, tags, category and countdowns,
 * above a paged product list with pull-to-refresh and load-more. loadLiveDetail sends a
 * LiveDetailRequest tagged with request code 100 (reload) or 101 (next page), and onSuccess and
 * onRequestError switch on the same codes. On success, bindLiveInfo fills the header only while
 * pageNum is 0, onListLoaded appends the products, and updateActionButtons sets which controls
 * show for the seller or a preview. pageNum and pvFlag carry state between requests. Sharing keeps
 * a static bitmap that onDestroy recycles.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductListAdapter;
import com.fenvolin.haidai.common.IdCodec;
import com.fenvolin.haidai.common.ImageDisplayOptions;
import com.fenvolin.haidai.model.LiveInfo;
import com.fenvolin.haidai.model.Product;
import com.fenvolin.haidai.model.UserInfo;
import com.fenvolin.haidai.request.LiveDetailRequest;
import com.fenvolin.haidai.request.LiveDetailResponse;
import com.fenvolin.haidai.share.ShareContent;
import com.fenvolin.haidai.share.ShareHelper;
import com.fenvolin.haidai.util.CountDownHolder;
import com.fenvolin.haidai.util.CountDownManager;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.util.LiveDataManager;
import com.fenvolin.haidai.util.UserSession;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.haidai.widget.LiveCountDownTimeTextViewDark;
import com.fenvolin.haidai.widget.LoadingInfoListener;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.net.error.ResponseError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.PullRefreshListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own item-click, loading-view and pull-refresh listener; the other callbacks are
 * helper classes that receive this activity.
 */
public class ShoppingLiveActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, LoadingInfoListener, PullRefreshListener {

	IOSListView listView;
	ImageView backButton;
	private LoadingInfoView loadingView;
	private ProductListAdapter adapter;
	private TextView titleText;
	private TextView viewCountText;

	LiveInfo liveInfo;
	/**
	 * Index of the next page to request: a reload resets it to 0 and each loaded page adds one, so
	 * after pages 0 and 1 it is 2.
	 */
	private int pageNum = 0;
	/**
	 * sent as add_pv; 1 until the first page has loaded
	 */
	private int pvFlag = 1;

	private boolean isPreview = false;
	/**
	 * Makes the full-screen loading view appear at most once, for the very first request.
	 */
	private boolean firstLoad = true;

	/**
	 * list header showing the live info
	 */
	private ViewGroup headerView;

	/**
	 * image above the list, loaded like the header's seller image
	 */
	private ImageView coverImage;

	/**
	 * action container inside the list header
	 */
	private View actionBar;

	/**
	 * action text inside the list header
	 */
	private TextView actionText;
	/**
	 * counterpart of actionText above the list
	 */
	private TextView secondaryActionText;

	private View shopButton;

	/**
	 * counterpart of actionBar above the list
	 */
	private View shareButtonContainer;
	Context context;

	View loadingContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "broadcast";
		setContentView(R.layout.activity_live);
		context = this;
		backButton = (ImageView) findViewById(R.id.live_back_btn);
		isPreview = getIntent().getBooleanExtra("preview", false);
		loadingView = (LoadingInfoView) findViewById(R.id.live_loading);
		loadingContainer = findViewById(R.id.loading_container);
		coverImage = (ImageView) findViewById(R.id.live_header_cover);
		titleText = (TextView) findViewById(R.id.live_header_title);
		viewCountText = (TextView) findViewById(R.id.live_header_view_count);
		shareButtonContainer = findViewById(R.id.action_btn_container);
		secondaryActionText = (TextView) findViewById(R.id.action_btn);
		listView = (IOSListView) findViewById(R.id.live_listview);
		// Added before setAdapter, since older Android versions reject header views added after an
		// adapter is set.
		this.pageListView = listView;
		headerView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.live_detail_header, null);
		listView.addHeaderView(headerView);
		adapter = new ProductListAdapter(this, new ArrayList<Product>());
		adapter.setProductListener(new LiveProductListener(this));
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setOnRefreshListener((PullRefreshListener) this);
		listView.setOnItemClickListener(this);
		loadingView.setLoadingInfoListener(this);
		loadingView.setClickEnabled(true);
		shopButton = findViewById(R.id.live_detail_shop);
		shopButton.setOnClickListener(new ShopButtonClickListener(this));
		// Called only after the adapter and listeners exist, because loadLiveDetail reads the
		// adapter count and the reply drives the list.
		loadLiveDetail(100);
		listView.setOnScrollListener(new LiveScrollListener(this));
		backButton.setOnClickListener(new BackButtonClickListener(this));
	}

	int scrollOffset = 0;
	private float headerAlpha = 0.0f;
	/**
	 * whether the last fade left its view shown
	 */
	private boolean headerVisible = false;
	protected Runnable liveTask = new ShoppingLiveTask(this);

	/**
	 * Both fades check headerVisible, so repeated calls in the same direction do not restart the
	 * 500 ms animation. The view is set GONE right after the fade starts.
	 */
	protected void fadeOut(final ImageView view) {
		if (headerVisible) {
			Animation a = new AlphaAnimation(1, 0.1f);
			a.setDuration(500);
			view.startAnimation(a);
			view.setVisibility(View.GONE);
			headerVisible = false;
		}
	}

	/**
	 * When the view already counts as shown, this only makes sure it is VISIBLE, without
	 * animating.
	 */
	protected void fadeIn(ImageView view) {
		if (!headerVisible) {
			Animation a = new AlphaAnimation(0.1f, 1.0f);
			a.setDuration(500);
			view.setVisibility(View.VISIBLE);
			view.startAnimation(a);
			headerVisible = true;
		} else {
			view.setVisibility(View.VISIBLE);
			headerVisible = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Called for page 0 of each reload. It binds the list header and the matching controls above
	 * the list from the same LiveInfo.
	 */
	private void bindLiveInfo(LiveInfo liveInfo) {

		TextView header = (TextView) headerView
				.findViewById(R.id.live_detail_header);
		header.setText(liveInfo.title);
		ImageView cover = (ImageView) headerView
				.findViewById(R.id.live_detail_cover);
		ImageView blurCover = (ImageView) headerView
				.findViewById(R.id.live_detail_blur_cover);
		
		ImageLoader.getInstance().displayImage(liveInfo.imageUrl, cover, ImageDisplayOptions.NORMAL);
		// Both covers share one params object. With a screen width of 1080 px, each becomes 1080 ×
		// 540.
		android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams)cover.getLayoutParams();
		params.width = UiUtils.getScreenWidth(context);
		params.height = UiUtils.getScreenWidth(context)/2;
		cover.setLayoutParams(params);
		blurCover.setLayoutParams(params);
		FlowLayout tagLayout = (FlowLayout) headerView
				.findViewById(R.id.live_tag_container);
		bindTags(liveInfo.tags, tagLayout);
		ImageView catIcon = (ImageView) headerView
				.findViewById(R.id.tag_cat_icon);
		ImageLoader.getInstance().displayImage(liveInfo.categoryIconUrl, catIcon,
				ImageDisplayOptions.NORMAL);
		// An empty category name hides both the category icon and its text.
		catIcon.setVisibility(TextUtils.isEmpty(liveInfo.categoryName)?View.GONE:View.VISIBLE);
		TextView tagCatText = (TextView) headerView
				.findViewById(R.id.live_detail_tag_cat);
		tagCatText.setText(liveInfo.categoryName);
		tagCatText.setVisibility(TextUtils.isEmpty(liveInfo.categoryName) ? View.GONE : View.VISIBLE);
		// The manager is reset and then given just this live, so it holds this single entry.
		LiveDataManager.getInstance().reset();
		TextView countDownLabel = (TextView) headerView
				.findViewById(R.id.bottom_live_count_down_label);
		LiveCountDownTimeTextViewDark countDown = (LiveCountDownTimeTextViewDark) headerView
				.findViewById(R.id.bottom_live_count_down);
		CountDownHolder holder = new CountDownHolder(countDown, countDownLabel);
		if (countDown != null) {
			holder.liveId = liveInfo.id;
			holder.countDownView = countDown;
			holder.labelView = countDownLabel;
			// The holder is registered with CountDownManager before the branch below picks the
			// label and the starting value.
			CountDownManager.getInstance().bind(liveInfo, holder);
			// counts down to the start, to the end, or shows that the live is over
			if (liveInfo.timeToStart.get() > 0) {
				countDownLabel.setText("距开始");
				if (liveInfo.timeToEnd != null) {
					countDown.start((liveInfo.timeToStart.get()));
				}
				countDown.setCountDownListener(new HeaderStartCountDownListener(this,
						countDownLabel, liveInfo, countDown));
			} else if (liveInfo.timeToStart.get() < 0 && liveInfo.timeToEnd.get() > 0) {
				countDownLabel.setText("距结束");
				if (liveInfo.timeToEnd != null) {
					countDown.start((liveInfo.timeToEnd.get()));
				}
				countDown.setCountDownListener(new HeaderEndCountDownListener(this,
						countDown, countDownLabel));
			} else if (liveInfo.timeToEnd.get() < 0) {
				countDownLabel.setText("直播已结束");
				countDown.setVisibility(View.GONE);
			}
		}

		List<LiveInfo> lives = new ArrayList<LiveInfo>();
		lives.add(liveInfo);
		LiveDataManager.getInstance().addLives(lives);

		actionBar = (View) headerView.findViewById(R.id.action_btn_container);
		// At first, both action bars show only in preview. updateActionButtons refines this after
		// each load.
		actionBar.setVisibility(isPreview ? View.VISIBLE : View.GONE);
		actionBar.setOnClickListener(new HeaderActionBarClickListener(this, liveInfo));

		shareButtonContainer.setVisibility(!isPreview ? View.GONE : View.VISIBLE);
		shareButtonContainer.setOnClickListener(new TopActionBarClickListener(this, liveInfo));

		actionText = (TextView) headerView.findViewById(R.id.action_btn);
		actionText.setOnClickListener(new HeaderActionClickListener(this, liveInfo));
		secondaryActionText.setOnClickListener(new TopActionClickListener(this, liveInfo));
		
		ImageView cover2 = (ImageView) headerView.findViewById(R.id.live_header_cover);
		ImageLoader.getInstance().displayImage(liveInfo.sellerImageUrl, cover2, ImageDisplayOptions.SELLER_IMAGE);
		ImageLoader.getInstance().displayImage(liveInfo.sellerImageUrl, coverImage, ImageDisplayOptions.SELLER_IMAGE);
		TextView title = (TextView) headerView.findViewById(R.id.live_header_title);
		title.setText(liveInfo.sellerName);
		titleText.setText(liveInfo.sellerName);
		TextView pv = (TextView) headerView.findViewById(R.id.live_header_view_count);
		pv.setText(liveInfo.viewCount + "人看过");
		viewCountText.setText(liveInfo.viewCount + "人看过");
		LiveDataManager.getInstance().reset();
		LiveDataManager.getInstance().addLives(lives);
		// The bar above the list gets the same three-way countdown logic as the header, with its
		// own holder and listeners.
		TextView topCountDownLabel = (TextView) findViewById(R.id.top_bottom_live_count_down_label);
		LiveCountDownTimeTextViewDark topCountDown = (LiveCountDownTimeTextViewDark) findViewById(R.id.top_bottom_live_count_down);
		CountDownHolder h = new CountDownHolder(topCountDown, topCountDownLabel);
		if (topCountDown != null) {
			h.liveId = liveInfo.id;
			h.countDownView = topCountDown;
			h.labelView = topCountDownLabel;
			CountDownManager.getInstance().bind(liveInfo, h);
			if (liveInfo.timeToStart.get() > 0) {
				topCountDownLabel.setText("距开始");
				if (liveInfo.timeToEnd != null) {
					topCountDown.start((liveInfo.timeToStart.get()));
				}
				topCountDown.setCountDownListener(new TopStartCountDownListener(this,
						topCountDownLabel, liveInfo, topCountDown));
			} else if (liveInfo.timeToStart.get() < 0 && liveInfo.timeToEnd.get() > 0) {
				topCountDownLabel.setText("距结束");
				if (liveInfo.timeToEnd != null) {
					topCountDown.start((liveInfo.timeToEnd.get()));
				}
				topCountDown.setCountDownListener(new TopEndCountDownListener(this,
						topCountDown, topCountDownLabel));
			} else if (liveInfo.timeToEnd.get() < 0) {
				topCountDownLabel.setText("直播已结束");
				topCountDown.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * tags is a raw List, and each element is cast to CharSequence, so any other element type
	 * fails here.
	 */
	private void bindTags(List tags, FlowLayout tagLayout) {
		// On null or empty, the layout is hidden and returns before removeAllViews, so tag views
		// from an earlier bind stay inside it, hidden.
		if (tags == null || tags.size() < 1) {
			tagLayout.setVisibility(View.GONE);
			return;
		}
		tagLayout.removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			View tagRoot = inflater.inflate(R.layout.live_detail_tag, null);
			TextView tag = (TextView) tagRoot.findViewById(R.id.tag_name);
			tag.setText((CharSequence) tags.get(i));
			tag.setTextColor(getResources().getColor(R.color.live_tag_color));
			tag.setShadowLayer(1f, 1f, 1f, getResources().getColor(R.color.live_tag_shadow));
			tag.setTextSize(12);
			TextView sperater = (TextView) tagRoot.findViewById(R.id.tag_seperator);
			sperater.setHeight(12);
			// Every tag except the last gets a separator. With three tags, the first two show one
			// and the third does not.
			if (i < tags.size() - 1) {
				sperater.setVisibility(View.VISIBLE);
			} else {
				sperater.setVisibility(View.GONE);
			}
			if (tagRoot != null) {
				// MeasureSpec 0 means UNSPECIFIED, so the measured size is the tag's natural size.
				// It is then fixed as its layout size, with 5 px margins on every side except the
				// right.
				tagRoot.measure(0, 0);
				FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
						tagRoot.getMeasuredWidth(),
						tagRoot.getMeasuredHeight());
				lp.setMargins(5, 5, 0, 5);
				tagRoot.setLayoutParams(lp);
			}
			tagLayout.addView(tagRoot);
		}
		tagLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * @param reqCode 100 reloads from the first page, 101 loads the next page
	 */
	private void loadLiveDetail(int reqCode) {

		// The full-screen loader appears only when nothing is listed yet and no request has shown
		// it before. Later refreshes rely on the list's own indicators.
		if ((adapter == null || adapter.getCount() == 0) && firstLoad) {
			showLoading();
			firstLoad = false;
		}
		// Resetting here, before the reply, makes onSuccess see pageNum 0 and rebind the header.
		if (reqCode == 100)
			pageNum = 0;
		Map<String, String> params = new HashMap<String, String>();
		params.put("line_id", getIntent().getStringExtra("id"));
		params.put("page_num", pageNum + "");
		params.put("page_size", "30");
		// The first request sends add_pv=1. Any successful page load sets pvFlag to 0, so
		// refreshes and later pages send 0.
		params.put("add_pv", pvFlag + "");
		params.put("reqID", getIntent().getStringExtra("reqID"));
		logger.debug("live detail REQUESTID: " + getIntent().getStringExtra("reqID"));
		// The request code becomes the message's what, so the reply is routed back with the same
		// code.
		Message msg = handler.obtainMessage(reqCode);
		new LiveDetailRequest(this, params, msg).execute();
	}

	private void onListLoaded(int requestCode, LiveInfo liveInfo,
			List<Product> products, boolean hasMore) {
		// Stops whichever indicator matches the request: refresh for 100, load-more for 101.
		if (requestCode == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}
		if (requestCode == 100) {
			adapter.clearData();
			pageNum = 0;
		}
		adapter.setPreview(isPreview);
		adapter.addData(products);
		// After a reload, the list holds page 0 and pageNum becomes 1, so the next load-more asks
		// for page 1.
		pageNum++;
		// The server's hasMore flag decides whether pull-to-load stays on.
		listView.setPullLoadEnable(hasMore);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Taps on header rows are ignored. Subtracting the header count maps a row to the adapter
		// index: with two headers, position 2 is product 0.
		if (position < listView.getHeaderViewsCount())
			return;
		Product p = (Product) adapter.getItem(position
				- listView.getHeaderViewsCount());
		if (p != null) {
			Intent intent = new Intent(ShoppingLiveActivity.this,
					ProductDetailActivity.class);
			intent.putExtra("reqID", liveInfo.reqId);
			intent.putExtra("productID", p.id);
			startActivity(intent);
		}
	}

	private void updateActionButtons(LiveInfo info) {
		// isLoggedIn is checked first, so userInfo.userId is only read when a user is logged in,
		// and sellerId must then be non-null.
		UserInfo userInfo = UserSession.getUserInfo(context);
		if (UserSession.isLoggedIn()
				&& (info.sellerId
						.equals(userInfo.userId))) {
			// The seller in preview sees both action bars and, for liveType 1 or 2, the shop
			// button. The action texts are hidden.
			if (isPreview) {
				if (info.liveType == 1 || info.liveType == 2) {
					shopButton.setVisibility(View.VISIBLE);
				} else {
					shopButton.setVisibility(View.GONE);
				}
				if (actionBar != null) {
					actionBar.setVisibility(View.VISIBLE);
					shareButtonContainer.setVisibility(View.VISIBLE);
				} 
				if (actionText != null) {
					actionText.setVisibility(View.GONE);
					secondaryActionText.setVisibility(View.GONE);
				}
			} else {
				if (actionText != null) {
					actionText.setVisibility(View.VISIBLE);
					secondaryActionText.setVisibility(View.VISIBLE);
				}
				shopButton.setVisibility(View.GONE);
				if (actionBar != null) {
					actionBar.setVisibility(View.GONE);
					shareButtonContainer.setVisibility(View.GONE);
				}
			}
		} else {
			shopButton.setVisibility(View.GONE);
			if (actionBar != null) {
				actionBar.setVisibility(View.GONE);
				shareButtonContainer.setVisibility(View.GONE);
			}
			if (actionText != null) {
				actionText.setVisibility(View.VISIBLE);
				secondaryActionText.setVisibility(View.VISIBLE);	
			}
		}
	}

	@Override
	protected void onSuccess(int reqCode, Object content) {
		switch (reqCode) {
			case 100 :
			case 101 : {
				LiveDetailResponse resp = (LiveDetailResponse) content;
				liveInfo = resp.liveInfo;
				// Only the first page of a reload binds the header. Load-more replies update
				// liveInfo but leave the header as it was.
				if (pageNum == 0)
					bindLiveInfo(liveInfo);
				onListLoaded(reqCode, liveInfo, resp.products, resp.hasMore);
				updateActionButtons(liveInfo);
				if (adapter != null) {
					adapter.setSellerName(liveInfo.sellerName);
				}
				pvFlag = 0;
				break;
			}
			// A successful 102 closes the activity, and its failure shows a toast that deleting
			// the live failed.
			case 102 : {
				finish();
				break;
			}
			// A successful 103 starts a full reload from page 0.
			case 103 : {
				loadLiveDetail(100);
				break;
			}
			default :
				break;
		}
	}

	@Override
	protected void onRequestError(int reqCode, ResponseError ex) {
		logger.debug("ResponseError:" + ex);
		// The indicators stop before the switch, so every error code, including 102, ends a
		// refresh or a load-more.
		if (reqCode == 100) {
			listView.stopRefresh();
		} else {
			listView.stopLoadMore();
		}
		switch (reqCode) {
			case 100 :
			case 101 :
				handleError(ex);
				break;
			case 102 : {
				UiUtils.showToast(context, "删除直播失败，请稍后再试！");
				break;
			}
			default :
				break;
		}
	}

	/**
	 * A failed page shows the error screen only when the list is empty. Otherwise the products
	 * already loaded stay visible.
	 */
	private void handleError(ResponseError ex) {
		if (adapter == null || adapter.getCount() == 0)
			showLoadError();
	}

	@Override
	public void onRefresh() {
		this.loadLiveDetail(100);

	}

	@Override
	public void onLoadMore() {
		this.loadLiveDetail(101);

	}

	private void showLoading() {

		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loadingView.showLoading();
	}

	private void showLoadError() {

		loadingView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		loadingView.showError();
	}

	@Override
	public void onOpenShop(View view) {
		UiUtils.showToast(context, "open shop");
		Intent intent = new Intent(ShoppingLiveActivity.this,
				ShopDetailActivity.class);
		// liveInfo is filled by a successful load, and these extras read it directly.
		intent.putExtra("sellerID", liveInfo.sellerId);
		intent.putExtra("reqID", liveInfo.reqId);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// The static flag is set on ShopDetailActivity right after the start request.
		ShopDetailActivity.openedFromLive = true;
	}

	@Override
	protected boolean isReceiverEnabled() {
		return true;
	}
	
	public void onShareClick(View view){
		if(liveInfo != null){
			ShareContent shareContent = new ShareContent();
	    	// The share title is the category name in 【】 brackets followed by a fixed suffix. The
	    	// body is the live title.
	    	shareContent.title = "【"+liveInfo.categoryName+"】现场扫货";
	    	shareContent.content = liveInfo.title;
	    	shareContent.imageUrl = liveInfo.imageUrl;
	    	shareContent.url = liveInfo.shareUrl;
	    	// The bitmap is static: it is reused by later shares of the same image until
	    	// onDestroy recycles it.
	    	shareBitmap = shareBitmap != null && TextUtils.equals(shareBitmapUrl, liveInfo.imageUrl) ? shareBitmap
					: IdCodec.loadBitmap(liveInfo.imageUrl);
	    	// Records which URL the cached bitmap came from. After onDestroy clears the bitmap,
	    	// the URL stays, but a null bitmap forces a fresh load.
	    	shareBitmapUrl = liveInfo.imageUrl;
	    	shareContent.bitmap = shareBitmap;
	    	shareContent.type = ShareContent.TYPE_LIVE;
	    	ShareHelper.share(context, shareContent, new LiveShareListener(this));
		}
	}

	@Override
	protected String[] getExtraActions() {
		return new String[] { "com.fenvolin.haitao.add_new_product" };
	}

	@Override
	protected void onReceiveBroadcast(Context c, Intent intent) {
		// Listens for the action returned by getExtraActions. On receipt it reloads from page 0
		// and scrolls back to the top.
		if ("com.fenvolin.haitao.add_new_product".equals(intent
				.getAction())) {
			this.loadLiveDetail(100);
			listView.setSelection(0);
		}
	}
	
	private static Bitmap shareBitmap = null;

	/**
	 * image url that shareBitmap was loaded from
	 */
	private static String shareBitmapUrl = null;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap is static and shared by every instance, so destroying any instance recycles
		// it and clears it for all of them.
		if(shareBitmap != null){
			shareBitmap.recycle();
			shareBitmap = null;
		}
	}
}
