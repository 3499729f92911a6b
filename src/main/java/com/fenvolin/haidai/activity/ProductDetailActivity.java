/*
 * Shows one product's detail page. onCreate reads the "productID" extra and loadProductDetail
 * sends a single-item request with a ProductDetailCallback. showProductData takes a
 * ProductDetailData and inflates a chain of sections (header, shop, order record, reviews,
 * video/comment, HTML description, recommendations, report) into the scroll view's single child,
 * then sets up the bottom action bar. The productData field is the state that the click handlers,
 * broadcast handler and share callback all read, and most of them assume it is already set.
 * Collect, cart and buy actions either call a service or send the user to login and resume from a
 * broadcast action listed in getExtraActions; the countdown registered while binding the header is
 * unregistered in onDestroy, and a net collect change is broadcast from finish.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CommentAdapter;
import com.fenvolin.haidai.adapter.OrderRecordAdapter;
import com.fenvolin.haidai.adapter.ProductRecommendAdapter;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.dialog.BaseAlertDialog;
import com.fenvolin.haidai.dialog.ItemClickCallback;
import com.fenvolin.haidai.dialog.ProductSKUDialog;
import com.fenvolin.haidai.model.ProductImgBean;
import com.fenvolin.haidai.model.UrlBean;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.CountdownManager;
import com.fenvolin.haidai.utils.CountdownViewHolder;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.CountDownTimeTextView;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.ProductDetailScrollView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.haidai.widget.ShopGradeView;
import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.analysis.TrackEvent;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleItem;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.product.ProductDetailData;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.fetch.ImageLoader;
import com.qualator.wdimage.imagelib.fetch.ImageOptions;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Acts as the loading view's Refreshable, so refresh2 reloads the item, and as the
 * ShareActionListener whose onAction records the chosen share channel. Its own onClick does
 * nothing; each clickable view gets a dedicated listener object instead.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, ShareActionListener, Refreshable {
	/**
	 * Set while binding the header section and stopped in onDestroy; it stays null until data has
	 * been bound.
	 */
	CountDownTimeTextView countDownView;

	private WdImageView headImageView;
	private View headBar;
	private ProductDetailScrollView detailScrollView;
	/**
	 * Created only when the item reports a non-null list of detail images; onDestroy tears it down
	 * and nulls it, so its null check there also covers items without images.
	 */
	private WebView descriptionWebView = null;
	private TextView addCartButton;
	private TextView buyButton;
	private LoadingInfoView loadingInfoView;
	private ImageView topImageView;
	private TextView collectButton;
	private View contentView;
	private TextView collectedCountView;
	private TextView commentTextView;
	/**
	 * False for the add-to-cart flow and true for the buy flow; showSkuDialog passes it to the SKU
	 * dialog as "product_isBuy".
	 */
	private boolean buyNow = false;
	private TextView footerTextView;
	private boolean isLoaded = false;
	AnimationDrawable loadingAnimation;
	/**
	 * Null until the first showProductData call; a start step of 100 clears it before the new data
	 * is stored.
	 */
	ProductDetailData productData;

	private ProductSKUDialog skuDialog;
	/**
	 * Flipped on every toggleCollect, so two toggles cancel out and finish broadcasts only after
	 * an odd number of toggles.
	 */
	private boolean collectChanged;

	public Context activityContext;

	/**
	 * Rebuilt on every header bind and handed to CountdownManager; onDestroy unregisters it
	 * together with the same itemDetail.
	 */
	private CountdownViewHolder countDownHelper;

	String productId;

	Toolbar toolbar;
	TextView titleTextView;
	ImageView homeIcon;
	private ImageView moreIcon;

	/**
	 * The last four actions are matched in onReceiveBroadcast below; the two plain login and
	 * logout actions are not matched by this class's override and are handled only by the
	 * superclass call.
	 */
	@Override
	protected String[] getExtraActions() {
		return new String[] {
				"com.fenvolin.haitao.login_success",
				"com.fenvolin.haitao.logout_success",
				"com.fenvolin.haitao.login_success_before_collect_product",
				"com.fenvolin.haitao.activity.cart_number_refresh",
				"com.fenvolin.haitao.login_success_before_add_product_into_cart",
				"com.fenvolin.haitao.login_success_before_instant_buy_in_product_detail"
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger = Logger.getLogger("ProductDetailActivity");
		super.onCreate(savedInstanceState);
		activityContext = this;
		// May be null when the extra is missing; the value is sent unchanged as the request's item
		// id and reused by collect requests and the chat intent.
		productId = getIntent().getStringExtra("productID");
		// onActionBarMore and onGoHomeClick switch this to "item" only for the duration of the
		// superclass call and then restore "itemdetail".
		sourceId = "itemdetail";
		setContentView(R.layout.activity_product_detail);
		initToolbar();
		topImageView = (ImageView) findViewById(R.id.iv_product_detail_scroll_top);
		contentView = findViewById(R.id.rl_product_detail_content);
		// The content stays hidden until showProductData makes it visible after binding.
		contentView.setVisibility(View.GONE);
		loadingInfoView = (LoadingInfoView) findViewById(R.id.loading);
		// The activity itself is the Refreshable registered with the loading view, and refresh2 is
		// the method that triggers the reload.
		loadingInfoView.setListener(this);
		loadingInfoView.setClickEnabled(true);
		detailScrollView = (ProductDetailScrollView) findViewById(R.id.psv_product_detail_scrollview);
		// The inherited scrollView field is what onBackTop scrolls, so it must point at the same
		// product scroll view.
		scrollView = detailScrollView;
		detailScrollView.setScrollCallback(new ScrollAlphaListener(this));
		headBar = findViewById(R.id.ll_product_detail_head_bar);
		addCartButton = (TextView) findViewById(R.id.tv_product_detail_add_cart);
		buyButton = (TextView) findViewById(R.id.tv_product_detail_buy);
		collectButton = (TextView) findViewById(R.id.tv_product_detail_collect);
		footerTextView = (TextView) findViewById(R.id.tv_product_detail_footer);
		ImageView loadingImage = (ImageView) findViewById(R.id.iv_product_detail_loading);
		loadingImage.setBackgroundResource(R.drawable.to_detail_loading);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		// Step 100 makes showProductData discard any earlier productData and show the initial
		// state before binding.
		loadProductDetail(100);
		AnalyticsHelper.logEvent(getString(R.string.product_detail));
	}

	/**
	 * Fills the toolbar with back, title, cart and share controls. It starts with a fully
	 * transparent background and transparent title text, and computeTitleAlpha is the scroll-based
	 * helper that works out a later alpha.
	 */
	private void initToolbar(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.toolbar_back_icon);
			toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
			toolbar.getBackground().setAlpha(0);
			titleTextView = (TextView) toolbar.findViewById(R.id.textTitle);
			titleTextView.setTextColor(Color.TRANSPARENT);
			homeIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbar_home);
			moreIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbar_more);
			// Falls back to the literal page title when the activity has no title of its own.
			titleTextView.setText(getTitle() == null ? "商品详情" : getTitle());
			cartCountView = (TextView) toolbar.findViewById(R.id.tv_product_detail_cart_count);
			//点击标题滚动到顶部
			titleTextView.setOnClickListener(new ScrollToTopClickListener(this));
			// The cart icon is shown only when the cart switch is on for this user.
			if(homeIcon != null){
				if(AuthorityUtils.isMyCartSwitchOn(this)){
					homeIcon.setVisibility(View.VISIBLE);
				} else {
					homeIcon.setVisibility(View.GONE);
				}
			}
			homeIcon.setOnClickListener(new CartClickListener(this));
			moreIcon.setOnClickListener(new ShareClickListener(this));
		}
	}

	/**
	 * Maps a scroll offset to a 0-255 alpha. A top of 0 or less clears the title colour and
	 * returns 0; otherwise the result is top scaled linearly against height. For example, height
	 * 400 and top 200 give (int)(200*255/400f) = 127. Offsets larger than height give values above
	 * 255, because the result is not clamped.
	 */
	int computeTitleAlpha(int height, int top){
		int r = 0;
		if(top <= 0){
			titleTextView.setTextColor(Color.TRANSPARENT);
		} else {
			// Float arithmetic keeps the fraction until the final cast; with integer division,
			// every top smaller than height would give 0.
			r = (int) (top * 255f / height);
		}

		return r;
	}

	/**
	 * Calls finish directly, so the overridden finish still runs and sends the collect-change
	 * broadcast.
	 */
	@Override
	public void onBackPressed(){
		finish();
	}

	public void onBackTop(View v){
		if(scrollView != null){
			scrollView.scrollTo(0, 0);
		}
	}

	/**
	 * The cart count is refreshed on every return to the screen. The comment is re-bound only
	 * after the video section has created commentTextView and data has been loaded.
	 */
	@Override
	public void onResume() {
		super.onResume();
		updateCartCount();
		if(commentTextView != null) {
			if(productData != null)bindComment(productData);
		}
	}

	/**
	 * Order matters here. Loading is stopped first, then the WebView is detached from its parent
	 * (removeAllViews clears that whole container), and only then is it destroyed and the field
	 * nulled so that no later code touches a destroyed view.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁WebView
		if (descriptionWebView != null) {
			descriptionWebView.stopLoading();
			((ViewGroup) descriptionWebView.getParent()).removeAllViews();
			descriptionWebView.removeAllViews();
			descriptionWebView.destroy();
			descriptionWebView = null;
		}

		if (countDownView != null) {
			countDownView.stop();
		}
		if (productData != null) {
			// This unregisters the same itemDetail and holder that bindHeaderSection registered, so
			// the manager stops driving this screen's countdown views.
			CountdownManager.getInstance().unregister(productData.itemDetail, countDownHelper);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The loading view is shown only when no data is held yet. A refresh therefore keeps the
	 * current content visible until the new response arrives. The request carries the item id and
	 * the "reqID" extra from the launching intent.
	 */
	private void loadProductDetail(int startStep) {
		if (productData == null) {
			showLoadingView();
		}
		logger.debug("mProductId: " + productId);

		ReqSingleItem req = new ReqSingleItem();
		req.setItemId(productId);
		req.setReqID(getIntent().getStringExtra("reqID"));
		GlobalBuy.getProductService().getItemDetail(req, new ProductDetailCallback(this,this, startStep));
	}

	/**
	 * Hides the scroll view and action bar and switches the shared loading view to its error
	 * state; showLoadingView and showInitialLoading follow the same pattern with other states.
	 */
	final void showErrorView() {
		loadingInfoView.setVisibility(View.VISIBLE);
		detailScrollView.setVisibility(View.GONE);
		headBar.setVisibility(View.GONE);
		loadingInfoView.showError();

	}

	private void showLoadingView() {
		loadingInfoView.setVisibility(View.VISIBLE);
		detailScrollView.setVisibility(View.GONE);
		headBar.setVisibility(View.GONE);
		loadingInfoView.showLoading();
	}

	/**
	 * Keeps the scroll view hidden while the loading view shows its content state; showProductData
	 * then hides the loading view once binding has finished.
	 */
	private void showInitialLoading() {
		loadingInfoView.setVisibility(View.VISIBLE);
		detailScrollView.setVisibility(View.GONE);
		headBar.setVisibility(View.GONE);
		loadingInfoView.showContent();
	}

	/**
	 * Binds every section in a fixed order and finally reveals the content. Each binder inflates
	 * into the scroll view's child with attachToRoot, so LayoutInflater returns that child itself.
	 * As a result, every "section" variable is the shared container, and lookups search all
	 * sections added so far. Calling this again appends a further set of sections, and
	 * findViewById then returns the first match.
	 */
	void showProductData(int startStep, ProductDetailData productData) {
		// Example: refresh2 passes 100, so old data is dropped and showInitialLoading runs again
		// before the new data is bound.
		if (startStep == 100) {
			this.productData = null;
		}
		if (this.productData == null) {
			showInitialLoading();
		}
		this.productData = productData;

		// A ScrollView holds exactly one child, and every section is appended to that child.
		ViewGroup parentView = (ViewGroup) ((ScrollView) findViewById(R.id.psv_product_detail_scrollview)).getChildAt(0);
		// If any binder throws, the remaining binders are skipped, but the content is still made
		// visible with whatever was bound up to that point.
		try {
			bindHeaderSection(parentView, productData);
			bindShopSection(parentView, productData);
			bindOrderRecord(parentView, productData);
			bindReviews(parentView, productData);
			bindVideoSection(parentView, productData);
			bindDetailWebView(parentView, productData);
			bindRecommendItems(parentView, productData.recommonItems);
			bindReportSection(parentView);
			bindActionButtons(productData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		contentView.setVisibility(View.VISIBLE);
		loadingInfoView.setVisibility(View.GONE);
		detailScrollView.setVisibility(View.VISIBLE);
	}





	/**
	 * Delegates the cart badge refresh; the badge itself is updated when the cart_number_refresh
	 * broadcast arrives.
	 */
	private void updateCartCount() {
		AppStatusChecker.refreshCartCount(activityContext);
	}

	/**
	 * Without data the user only sees a toast. With data, the superclass opens the cart, and a
	 * CART TrackEvent is recorded only if the item id is known.
	 */
	@Override
	public void onMyCart(View view) {
		if(productData == null){
			Toast.makeText(this, "暂时无法进入购物车", Toast.LENGTH_SHORT).show();
		}else {
			super.onMyCart(view);
			if(productData.itemDetail != null && productData.itemDetail.itemID != null) {
				TrackEvent event = new TrackEvent();
				event.setAction("CART");
				event.setItemType("item");
				event.setItemId(productData.itemDetail.itemID);
				event.setReqId("");
				event.setExtra("");
				event.setTime(System.currentTimeMillis());
				event.setUserId(AuthorityUtils.getUserId());
				CacheManager.initWithConfig(this, event);
			}
		}
	}

	/**
	 * sourceId is switched to "item" for the superclass call and then restored; onGoHomeClick
	 * below does the same.
	 */
	@Override
	public void onActionBarMore(View view) {
		sourceId = "item";
		super.onActionBarMore(view);
		sourceId = "itemdetail";
	}

	@Override
	public void onGoHomeClick(View view) {
		sourceId = "item";
		super.onGoHomeClick(view);
		sourceId = "itemdetail";
	}

	/**
	 * Fills the price block, counts, promotion state, tags, the how-to-buy image and coupons.
	 * Several views here are looked up through the activity rather than the section, so they
	 * resolve to the first matching view in the window.
	 */
	private void bindHeaderSection(ViewGroup parentView,
								   final ProductDetailData productData) {
		View section = LayoutInflater.from(this).inflate(R.layout.product_detail_header_section, parentView);
		Resources resources = this.getResources();
		WdImageView headImageView = (WdImageView) section.findViewById(R.id.iv_product_detail_head);
		headImageView.loadImage(productData.itemDetail.imgHead );
		this.headImageView =headImageView;
		TextView descriptionTextView = (TextView) section.findViewById(R.id.textTitle);
		descriptionTextView.setText(productData.itemDetail.itemName);
		TextView priceTextView = ((TextView) section.findViewById(R.id.tv_product_price));
		// Shows the price range at first; when the item is on sale, this is overwritten below with
		// the promotion price.
		priceTextView.setText(String.format(
				resources.getString(R.string.rmb_symbol),
				productData.itemDetail.priceRange));
		if (productData.itemDetail.isSale) {
			priceTextView.setTextColor(getResources().getColor(R.color.theme_color_red_take2));
		} else {
			priceTextView.setTextColor(getResources().getColor(R.color.price_color1));
		}

		TextView discountTextView = (TextView) section
				.findViewById(R.id.tv_product_discount);
		discountTextView.setVisibility(View.VISIBLE);
		// The text is formatted even when the discount is empty, and the view is then hidden in
		// that case.
		String discount = productData.itemDetail.discount;
		discountTextView.setText(String.format(this.getResources().getString(R.string.discount_suffix),discount));
		if( TextUtils.isEmpty(discount)) discountTextView.setVisibility(View.GONE);
		TextView referenceLabel = (TextView) section.findViewById(R.id.tv_product_reference_label);
		TextView referencePriceTextView = (TextView) section.findViewById(R.id.tv_product_reference_price);
		String referencePrice = productData.itemDetail.referencePrice;
		referencePriceTextView.setText(String.format(resources.getString(R.string.price_prefix), referencePrice));
		// ORs the strike-through flag into the existing paint flags so the other flags are kept.
		referencePriceTextView.getPaint().setFlags(referencePriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		// A null or empty reference price hides both the label and the value.
		if(referencePrice == null || referencePrice.length() < 1 ){
			referenceLabel.setVisibility(View.GONE);
			referencePriceTextView.setVisibility(View.GONE);
		}
		TextView sellCountView = (TextView) section.findViewById(R.id.tv_product_sell_count);
		// Counts of zero or less hide the line; the collect count view is kept in a field so
		// setCollectedState can update it later.
		sellCountView.setVisibility(productData.itemDetail.soldNum > 0 ? View.VISIBLE : View.GONE);
		sellCountView.setText("销量:" + productData.itemDetail.soldNum);
		collectedCountView = (TextView) section.findViewById(R.id.tv_product_collect_count);
		collectedCountView.setVisibility(productData.itemDetail.collectedNum > 0 ? View.VISIBLE : View.GONE);
		collectedCountView.setText("收藏:" + productData.itemDetail.collectedNum);
		// Must run after this.headImageView is assigned above, because it resizes that field.
		updateHeadImageHeight();



		View promotionLayout = (View) section.findViewById(R.id.ll_product_promotion_info);
		TextView countDownDesc = (TextView) section.findViewById(R.id.tv_count_down_desc);
		TextView limitTextView = (TextView) section.findViewById(R.id.tv_limited_num);
		View headerFooter = (View) section.findViewById(R.id.v_product_price_header_footer);
		countDownView = (CountDownTimeTextView) section.findViewById(R.id.countdown);

		// Created even when the item is not on sale, so the unregister in onDestroy always has a
		// holder to pass.
		countDownHelper = new CountdownViewHolder(countDownView, countDownDesc);

		// For items on sale, the promotion price replaces the range, the regular price becomes the
		// struck-through "原价", and the countdown state is chosen below.
		if( productData.itemDetail.isSale) {
			priceTextView.setText(String.format(
					resources.getString(R.string.rmb_symbol),
					productData.itemDetail.pricePromotion));
			referenceLabel.setText("原价");
			referencePriceTextView.setText(String.format(resources.getString(R.string.price_prefix), productData.itemDetail.price));
			referencePriceTextView.setVisibility(productData.itemDetail.price == null ? View.GONE : View.VISIBLE);
			promotionLayout.setVisibility(View.VISIBLE);
			headerFooter.measure(0, 0);
			// A limit of zero or less hides the purchase-limit text.
			if(productData.itemDetail.limit>0){
				limitTextView.setVisibility(View.VISIBLE);
				limitTextView.setText(String.format(activityContext.getResources().getString(R.string.purchase_limited), ""+productData.itemDetail.limit));
			}else {
				limitTextView.setVisibility(View.GONE);
			}

			// Registers this item's countdown views with the shared CountdownManager; onDestroy
			// removes exactly this pair.
			if (countDownView != null) {
				countDownHelper.itemId = productData.itemDetail.itemID;
				countDownHelper.countDownView = countDownView;
				countDownHelper.statusView = countDownDesc;
				CountdownManager.getInstance().register(productData.itemDetail, countDownHelper);
			}

			// Chooses one of four states. Sold out shows the sold-out text. Otherwise a positive
			// begin interval means the promotion has not started and shows msgPromotion. Otherwise
			// a negative end interval means it has ended. Otherwise a live countdown runs. For
			// example, begin 0 and end 3600 starts the countdown with 3600.
			if (productData.itemDetail.isSoldOut) {
				countDownView.setVisibility(View.GONE);
				countDownDesc.setText(activityContext.getText(R.string.sold_out));
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) countDownDesc.getLayoutParams();
				params.setMargins(UiUtils.dpToPx(activityContext,10),0,UiUtils.dpToPx(activityContext,10),0);
				countDownDesc.setLayoutParams(params);

			 } else if (productData.itemDetail.beginTimeIntervalValue > 0) {
				 //促销未开始
				countDownView.setVisibility(View.GONE);
				countDownDesc.setText(productData.itemDetail.msgPromotion);
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) countDownDesc.getLayoutParams();
				params2.setMargins(UiUtils.dpToPx(activityContext,10),0,UiUtils.dpToPx(activityContext,10),0);
				countDownDesc.setLayoutParams(params2);
			 } else {
				// The AtomicLong only wraps the interval value; the countdown is started with the
				// same number.
				AtomicLong timeEnd = new AtomicLong(productData.itemDetail.endTimeIntervalValue);
				 if(timeEnd.get()<0){

					 countDownView.setVisibility(View.GONE);
					 countDownDesc.setText(activityContext.getText(R.string.end));
					 LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) countDownDesc.getLayoutParams();
					 params3.setMargins(UiUtils.dpToPx(activityContext,10),0,UiUtils.dpToPx(activityContext,10),0);
					 countDownDesc.setLayoutParams(params3);
				 }else {
					countDownDesc.setText("仅剩");
					countDownView.setVisibility(View.VISIBLE);
					// An end interval of exactly 0 still lands in this branch and starts a
					// countdown from 0.
					countDownView.start(timeEnd.get());
					countDownView.setOnFinishListener(new RetryViewCallback(this,countDownDesc));
				}

			}
		} else {
			promotionLayout.setVisibility(View.GONE);
		}
		// The tag list is rebuilt into this flow layout, which is hidden together with its title
		// when there are no tags.
		FlowLayout flowLayout = (FlowLayout) findViewById(R.id.fl_detail_tags);
		bindTags(productData.itemDetail.itemTagsV2, flowLayout);
		WdImageView iv_how_to_buy = (WdImageView) findViewById(R.id.iv_how_to_buy);
		int width = UiUtils.getScreenWidth(activityContext);
		// The height keeps the image's width-to-height ratio; for example, a 1080 px screen with
		// ratio 2.0 gives 540 px.
		int height = (int)Math.round(width/productData.itemDetail.imgHowToBuyRatio);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
		iv_how_to_buy.setLayoutParams(params);
		iv_how_to_buy.loadImage(productData.itemDetail.imgHowToBuy);
		// Shows at most two coupon names. The first coupon sets the first slot, and the second
		// slot is made visible only when there is more than one coupon. An empty name leaves that
		// slot's existing text in place.
		if(productData.shopDetail.coupons != null && productData.shopDetail.coupons.size() > 0) {
			LinearLayout couponLayout = (LinearLayout) findViewById(R.id.ll_coupon_info);
			couponLayout.setVisibility(View.VISIBLE);
			TextView firstItem = (TextView) findViewById(R.id.tv_coupon_first);
			if (!TextUtils.isEmpty(productData.shopDetail.coupons.get(0).couponName)) {
				firstItem.setText(productData.shopDetail.coupons.get(0).couponName);
			}
			couponLayout.setOnClickListener(new ShopCouponClickListener(this,productData));

			if (productData.shopDetail.coupons.size() > 1) {
				TextView secondItem = (TextView) findViewById(R.id.tv_coupon_second);
				secondItem.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(productData.shopDetail.coupons.get(1).couponName)) {
					secondItem.setText(productData.shopDetail.coupons.get(1).couponName);
				}
			}
		}
	}

	/**
	 * Static, so it keeps the last positive status bar height across activity instances; it is
	 * used when the current window reports 0.
	 */
	private static int cachedStatusBarHeight;

	/**
	 * Sizes the head image to 65% of the screen height that is left after the status bar, action
	 * bar and head bar. Despite its name, w holds the display height. Example: 1920 minus (60 +
	 * 168 + 150) = 1542, and 1542 * 0.65 gives 1002 px.
	 */
	public void updateHeadImageHeight(){
		try{
			Display display = getWindowManager().getDefaultDisplay();
			int w = display.getHeight();

			// Before the window has been laid out, the visible frame's top can be 0, so the cached
			// value from an earlier instance is used instead.
			int h0 = getStatusBarHeight() >0 ? getStatusBarHeight() :  cachedStatusBarHeight;
			cachedStatusBarHeight = h0;
			int h1 = getSupportActionBar().getHeight();
			// A head bar height that is not a positive number, such as WRAP_CONTENT (-2), is
			// replaced by a fixed 150 px.
			int h2 = headBar.getLayoutParams().height > 0 ? headBar.getLayoutParams().height : 150;
			int h = h0 +h1 + h2;
			int picH = (int) ((w - h) * 0.65);

			logger.debug("setHeadImageHeight: h0:" + h0 + ", h1:" + h1 + ", h2:" + h2 + ", h:" +h + ", w:" + w + ", picHeight:"+picH);
				RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, picH);
				headImageView.setLayoutParams(l);

		}catch (Exception e){
			// Any failure, for example a null support action bar, is only printed, and the head
			// image keeps its layout height.
			e.printStackTrace();
		}

	}

	/**
	 * Returns the top of the window's visible display frame. This is the status bar height once
	 * the decor view is laid out, and 0 before that or when no status bar covers the window.
	 */
	private int getStatusBarHeight(){
		Rect frame = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}

	/**
	 * Fills the shop name, notice, optional location block, grade and verification badges; each
	 * badge opens its own dialog or intro listener.
	 */
	private void bindShopSection(ViewGroup parentView,final ProductDetailData productData) {
		View section = LayoutInflater.from(this).inflate(R.layout.product_detail_shop_section, parentView);
		TextView shopNameTextView = (TextView) section.findViewById(R.id.tv_product_detail_shop_name);
		shopNameTextView.setText(productData.shopDetail.shopName);
		shopNameTextView.setOnClickListener(new ShopDetailClickListener(this));

		TextView noticeTextView = (TextView) section.findViewById(R.id.tv_product_detail_shop_notice);
		if (TextUtils.isEmpty(productData.shopDetail.notice)) {
			noticeTextView.setVisibility(View.GONE);
		} else {
			noticeTextView.setVisibility(View.VISIBLE);
			noticeTextView.setText(productData.shopDetail.notice);
		}

		TextView moreLabel = (TextView) section.findViewById(R.id.tv_open_notice_more);
		// Runs 100 ms later on the notice view's message queue, after the notice text has been
		// set, so the runnable works on the final text.
		noticeTextView.postDelayed(new ExpandTextRunnable(this,noticeTextView,moreLabel), 100);

		// Only the config value "1" turns the location block on; any other value, null included,
		// hides the whole block.
		String onoff = AppConfigCenter.getConfigField("gps", "onoff");

		RelativeLayout ll_detail_gps_layout = (RelativeLayout) findViewById(R.id.ll_detail_gps_layout);
		WdImageView iv_gps_img = (WdImageView) findViewById(R.id.iv_gps_img);
		logger.debug("gpsOnOff:"+onoff+", detail.gpsImg:"+productData.shopDetail.gps);
		if("1".equals(onoff)){
			if (!TextUtils.isEmpty(productData.shopDetail.gps.imgGps)) {
				int width = UiUtils.getScreenWidth(activityContext);
				iv_gps_img.loadImage( productData.shopDetail.gps.imgGps , width ,130);
			}
			iv_gps_img.setOnClickListener(new ShopLocationClickListener(this,productData));
			// The shop logo is loaded only inside this branch, so it is not loaded while the
			// location block is switched off.
			WdImageView shopImage = (WdImageView) section.findViewById(R.id.iv_product_detail_shop_image);
			shopImage.loadImage(productData.shopDetail.shopLogo);
			if (!TextUtils.isEmpty(productData.shopDetail.gps.gpsShopLocation)) {
				TextView pshopAddressText = (TextView) section.findViewById(R.id.tv_location_address);
				pshopAddressText.setVisibility(View.VISIBLE);
				pshopAddressText.setText(productData.shopDetail.gps.gpsShopLocation);
			}
		}else{
			ll_detail_gps_layout.setVisibility(View.GONE);

		}

		ShopGradeView shopGradeView = (ShopGradeView) section
				.findViewById(R.id.psv_product_detail_shop_grade);
		// The grade is hidden only when both the grade type and the grade count are zero or less.
		if (productData.shopDetail.gradeType <= 0 && productData.shopDetail.gradeCount <= 0) {
			shopGradeView.setVisibility(View.GONE);
		} else {
			shopGradeView.setVisibility(View.VISIBLE);
			shopGradeView.setGrade(productData.shopDetail.gradeType,
					productData.shopDetail.gradeCount);
		}
		TextView card = (TextView) section.findViewById(R.id.card_profile);
		TextView warrant = (TextView) section.findViewById(R.id.warrant_profile);
		TextView address = (TextView) section.findViewById(R.id.address_profile);

		// Each badge is selected and visible together; the card badge needs card_recognized to be
		// exactly 1.
		card.setSelected(productData.shopDetail.card_recognized == 1);
		warrant.setSelected(productData.shopDetail.isWarrant);
		address.setSelected(productData.shopDetail.isAddressAuth);

		card.setVisibility(productData.shopDetail.card_recognized == 1?View.VISIBLE:View.GONE);
		warrant.setVisibility(productData.shopDetail.isWarrant?View.VISIBLE:View.GONE);
		address.setVisibility(productData.shopDetail.isAddressAuth?View.VISIBLE:View.GONE);

		card.setOnClickListener(new ShopDetailDialogClickListener(this,productData));
		warrant.setOnClickListener(new ShopInfoDialogClickListener(this,productData));
		address.setOnClickListener(new ShopIntroClickListener(this,productData));
	}

	/**
	 * Turns each showUrl occurrence in the comment into a clickable JumpLinkSpan. The map is keyed
	 * by showUrl, so when two beans share a showUrl, the later bean wins.
	 */
	void bindComment(final ProductDetailData productData) {
		commentTextView.setText(productData.itemDetail.itemComment);
		Map<String, UrlBean> spanMap = new HashMap<String,UrlBean>();//根据spanShowUrl获取对应的spanUrl
		for (UrlBean bean : productData.itemDetail.comment_resolve_url) {
			spanMap.put(bean.showUrl, bean);
			logger.debug("URLSpan bean.showUrl:" + bean.showUrl);
		}
		// A showUrl that does not occur in itemComment at or after the end of the previous match
		// gets no span.
		SpannableString span = new SpannableString(productData.itemDetail.itemComment);
		// Example of the forward-only search: in "see a.com and b.com" with the list [b.com,
		// a.com], b.com matches at 14 to 19, and a.com is then searched from 19, is not found, and
		// gets no span.
		int start = 0;
		int end = 0;
		for (UrlBean bean : productData.itemDetail.comment_resolve_url) {
			logger.debug("URLSpan url:" + bean.url + ", showurl:" + bean.showUrl);
			start = productData.itemDetail.itemComment.indexOf(bean.showUrl,
					end);
			if (start < 0) {
				continue;
			}
			end = start + bean.showUrl.length();
			logger.debug("URLSpan showurl:" + bean.showUrl + ", start:" + start + ", end:" + end);
			span.setSpan(new JumpLinkSpan(this,bean.showUrl, spanMap),
					start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		commentTextView.setText(span);
		commentTextView.setMovementMethod(LinkMovementMethod.getInstance());
		// setTextIsSelectable exists only from API 11, which is the first level above
		// GINGERBREAD_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			commentTextView.setTextIsSelectable(true);
		}
	}

	/**
	 * Creates commentTextView, which onResume later re-binds, and fills the optional video
	 * preview. It also schedules ProductDetailLoadTask for one second later.
	 */
	private void bindVideoSection(ViewGroup parentView,
								  final ProductDetailData productData) {
		View section = LayoutInflater.from(this).inflate(R.layout.product_detail_video_section, parentView);
		commentTextView = (TextView) section.findViewById(R.id.tv_product_comment_description);
		bindComment(productData);
		// new Handler() binds to the looper of the calling thread, so the task runs on that
		// thread.
		new Handler().postDelayed(new ProductDetailLoadTask(this,productData), 1000);
		View videoContainer = section.findViewById(R.id.rl_product_detail_video_container);
		WdImageView videoImageView = (WdImageView) section.findViewById(R.id.iv_product_detail_video_head);
		// The video block is shown only when the video entry exists and has a non-empty URL.
		if (productData.itemDetail.meipai != null		&& !TextUtils.isEmpty(productData.itemDetail.meipai.url)) {
			videoContainer.setVisibility(View.VISIBLE);
			videoContainer.setOnClickListener(new VideoPlayClickListener(
					this, productData));
			videoImageView.loadImage(productData.itemDetail.meipai.thumbnail, null, false);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoImageView
					.getLayoutParams();
			// Sizes the preview at 16:9 within 16 dp side margins; for example, a 1080 px screen
			// where 32 dp is 96 px gives 984 x 553 px.
			params.width = UiUtils.getScreenWidth(activityContext) - UiUtils.dpToPx(activityContext, 32);
			params.height = params.width * 9 / 16;
			videoImageView.setLayoutParams(params);
		} else {
			videoContainer.setVisibility(View.GONE);
		}
		ArrayList<ProductImgBean> detailImages = productData.itemDetail.imgDetailV2;
		// The heading is hidden only when there are no detail images and the comment is empty as
		// well.
		if ((detailImages == null || detailImages.size() < 1) && TextUtils.isEmpty(productData.itemDetail.itemComment)) {
			TextView headTextView = (TextView) section.findViewById(R.id.tv_product_detail_head_video);
			headTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds an HTML page of detail images with their captions and loads it into a new WebView. No
	 * WebView is created when the image list is null.
	 */
	private void bindDetailWebView(ViewGroup parentView, ProductDetailData productData) {
		View section = LayoutInflater.from(this).inflate(R.layout.product_detail_webview_section, parentView);
		ArrayList<ProductImgBean> detailImages = productData.itemDetail.getProductDetailAllImages();

		if (detailImages != null) {
			descriptionWebView = new WebView(this);
			WebSettings webSettings = descriptionWebView.getSettings();
			webSettings.setBuiltInZoomControls(false);
			webSettings.setSupportZoom(false);
			((ViewGroup) section.findViewById(R.id.ll_product_detail_web_description)).addView(descriptionWebView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("<html>")
					.append("<head><title>商品详情</title></head>")
					.append("<body style=\"margin: 0; padding: 0\">");
			// Index 0 is skipped, so a list with one image produces an empty body, and a list of
			// four produces three image and caption pairs.
			if (detailImages.size() > 1) { // 第一张图片不在详情中显示
				for (int i = 1; i < detailImages.size(); i++) {
					String imgUrl = detailImages.get(i).imgUrl;
					String imgDescription = detailImages.get(i).imgDes;
					stringBuilder
							.append("<div style=\"background-color:#ffffff; padding:0 0; text-align:center; margin:0px 16px 0px 16px; \">")
							.append("<img src=\"").append(htmlEncodeOrEmpty(imgUrl)).append("\" width=\"100%\" />").append("</div>");

					stringBuilder.append("<div style=\"word-wrap: break-word; background-color:#ffffff; padding:0 0; text-align:center; margin:0px 16px 0px 16px; \">")
					.append("<p>").append(htmlEncodeOrEmpty(imgDescription)).append("</p>")
					.append("</div>");
				}
			}
			stringBuilder.append("</body>")
					.append("</html>");
			// A null base URL and an empty history URL are used because the page is built entirely
			// from the string.
			descriptionWebView.loadDataWithBaseURL(null,
					stringBuilder.toString(), "text/html", "utf-8", "");
		}
	}

	/**
	 * A null value becomes an empty string.
	 */
	private static String htmlEncodeOrEmpty(String text) {
		// TextUtils.htmlEncode escapes angle brackets, ampersands and quotes, so values cannot
		// close the src attribute or add markup to the page.
		return text == null ? "" : TextUtils.htmlEncode(text);
	}

	/**
	 * The section is inflated only when there is at least one order record.
	 */
	private void bindOrderRecord(ViewGroup parentView,final ProductDetailData productData) {
		if (productData.orderRecord.orderList != null && productData.orderRecord.orderList.size()>0) {
			View section = LayoutInflater.from(this).inflate(R.layout.product_detail_order_section, parentView);
			View divider = section.findViewById(R.id.order_duilian_divider);
			TextView allButton = (TextView) section.findViewById(R.id.tv_product_detail_order_all);
			divider.setVisibility(View.VISIBLE);
			// "View all" appears only when the total is more than 3 and shows that total, for
			// example "查看全部(12)".
			if(productData.orderRecord.total>3){
				allButton.setText("查看全部("+productData.orderRecord.total+")");
				allButton.setVisibility(View.VISIBLE);
				allButton.setOnClickListener(new ProductDetailActionClickListener(this));
			}else {
				allButton.setVisibility(View.GONE);
			}

			OrderRecordAdapter checkOrderAdapter = new OrderRecordAdapter(
					activityContext, productData.orderRecord);

			checkOrderAdapter.setAlternateBackground(false);

			InnerNoScrollListView listView = (InnerNoScrollListView) section
					.findViewById(R.id.lv_product_detail_order_list);
			listView.setAdapter(checkOrderAdapter);
			// Rows are disabled so they do not take touches; the list is an inner, non-scrolling
			// list inside the page scroll view.
			listView.setEnabled(false);
		}
	}




	/**
	 * Skipped only when the count is zero or less and there are no comment beans. A positive count
	 * with a null list still inflates the section.
	 */
	private void bindReviews(ViewGroup parentView,ProductDetailData productData) {
		if (productData.itemComments.commentsCount <= 0 && (productData.itemComments.commentBeans == null || productData.itemComments.commentBeans.size() <= 0) ) {
			return;
		}
		View section = LayoutInflater.from(this).inflate(R.layout.product_detail_review_section, parentView);
		TextView allButton = (TextView) section.findViewById(R.id.tv_product_detail_review_all);
		// With three or fewer comments, no "view all" button is shown.
		if (productData.itemComments.commentsCount <= 3) {
			allButton.setVisibility(View.GONE);
		} else {
			allButton.setText("查看全部(" + productData.itemComments.commentsCount + ")");
			allButton.setVisibility(View.VISIBLE);
			allButton.setOnClickListener(new ProductCommentsClickListener(this,productData));
		}
		CommentAdapter reviewsAdapter = new CommentAdapter(activityContext, productData.itemComments);
		InnerNoScrollListView listView = (InnerNoScrollListView) section
				.findViewById(R.id.lv_product_detail_review);
		listView.setAdapter(reviewsAdapter);
		listView.setEnabled(false);
		section.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing for a null or empty list; otherwise shows the grid and fixes its height so it
	 * can sit inside the outer scroll view.
	 */
	private void bindRecommendItems(ViewGroup parentView, ArrayList<ProductData> items) {
		if (items == null || items.size() <= 0) {
			return;
		}
		View section = LayoutInflater.from(this).inflate(R.layout.product_detail_recommend_section, parentView);

		section.setVisibility(View.VISIBLE);

		ProductRecommendAdapter gridAdapter = new ProductRecommendAdapter(
				activityContext, items);
		InnerNoScrollGridView gridView = (InnerNoScrollGridView) section
				.findViewById(R.id.gv_product_detail_recommend);
		gridView.setAdapter(gridAdapter);
		gridView.setVisibility(View.VISIBLE);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
		View child = gridAdapter.getView(0, null, gridView);
		child.measure(0,0);
		int number = gridAdapter.getCount();
		// Measures the first cell with unspecified specs and multiplies its height by getCount();
		// for example, 6 items at 200 px give 1200 px.
		int height = child.getMeasuredHeight() * number ;
		params.height = height;
		gridView.setLayoutParams(params);

		gridView.setOnItemClickListener(new SimilarItemClickListener(this,gridAdapter));
	}

	/**
	 * Reads the productData field, which showProductData assigns before calling the binders; the
	 * section is shown only when a report URL exists.
	 */
	private void bindReportSection(ViewGroup parentView) {
		if (productData == null) {
			return;
		}
		if (TextUtils.isEmpty(productData.itemDetail.reportUrl)) {
			return;
		}

		View section = LayoutInflater.from(this).inflate(R.layout.product_detail_report_section, parentView);

		section.setVisibility(View.VISIBLE);

		TextView textView = (TextView) section.findViewById(R.id.tv_add_report);

		textView.setOnClickListener(new ReportClickListener(this));

	}

	/**
	 * Opens the purchase record list for this item; productData must already be loaded.
	 */
	public void openOrderRecord(){
		Intent intent = new Intent(ProductDetailActivity.this, ProductOrderRecordActivity.class);
		intent.putExtra("item_id",productData.itemDetail.itemID);
		intent.putExtra("title", "购买记录");
		startActivity(intent );
	}


	/**
	 * Shows the action bar and the collect state. The buy controls are disabled under the same
	 * sold-out, ended and not-started conditions that the header uses.
	 */
	private void bindActionButtons(ProductDetailData data) {
		if (data == null) {
			return;
		}
		headBar.setVisibility(View.VISIBLE);
		setCollectedState(data.itemDetail.isCollected);
		// Once disabled, the buttons stay that way for this activity's life, because no method
		// here restores clickability or background.
		if (data.itemDetail.isSoldOut
				|| new AtomicLong(data.itemDetail.endTimeIntervalValue).get() < 0
				|| new AtomicLong(data.itemDetail.beginTimeIntervalValue).get() > 0) {
			disableBuyButtons();
		}
	}

	/**
	 * Greys out both buttons and makes them unclickable.
	 */
	final void disableBuyButtons() {
		if (addCartButton != null) {
			addCartButton.setClickable(false);
			addCartButton.setBackgroundResource(R.drawable.product_detail_action_disabled_bg);
			addCartButton.setTextColor(this.getResources().getColor(
					R.color.text_block_grey));
			// Setting a background resource can replace the view's padding with the drawable's
			// own, so the 16 dp horizontal padding is applied again afterwards.
			addCartButton.setPadding(UiUtils.dpToPx(activityContext,16),0,UiUtils.dpToPx(activityContext,16),0);
		}

		if (buyButton != null) {
			buyButton.setClickable(false);
			buyButton.setBackgroundResource(R.drawable.product_detail_action_disabled_bg);
			buyButton.setTextColor(this.getResources().getColor(
					R.color.text_block_grey));
			buyButton.setPadding(UiUtils.dpToPx(activityContext,16),0,UiUtils.dpToPx(activityContext,16),0);
		}

	}

	/**
	 * Required by View.OnClickListener; the clicks in this page go to the dedicated listener
	 * objects set up while binding.
	 */
	@Override
	public void onClick(View view) {
	}

	/**
	 * Requires loaded data and a shop with IM available; otherwise a toast explains that online
	 * consultation is unavailable.
	 */
	public void onContactSeller(View view) {
		if(productData != null && productData.shopDetail.isImAvailable){
			// Refuses to open a chat with the seller when the seller is the current user.
			if(productData.shopDetail.sellerId.equals(AuthorityUtils.getWdUserId())){
				UiUtils.showCenterToast(this, "不能与自己聊天");
			}else{
				// A seller IM id of 0 takes the login path with SellerChatCallback; any other id
				// opens ImChatActivity directly with the product's name, link, price and image.
				long imuid = productData.shopDetail.sellerImId;
				String imIdString = "" + productData.shopDetail.sellerImId;
				if(TextUtils.isEmpty(imIdString)){
					imuid = 0;
				}
				if(imuid == 0) {
					ImManager.getInstance().login(productData.shopDetail.sellerId, IMConstants.LoginUserType.USER_TYPE_SELLER, new SellerChatCallback(ProductDetailActivity.this));
				}else{
					Intent intent = new Intent(activityContext, ImChatActivity.class);
					intent.putExtra("key_to_userid", imuid);
					intent.putExtra("key_title", productData.shopDetail.shopName);
					intent.putExtra("productID", productId);
					intent.putExtra("productName", productData.itemDetail.itemName);
					intent.putExtra("productLink", productData.itemDetail.shareUrl);
					intent.putExtra("productPrice", productData.itemDetail.price);
					intent.putExtra("productUrl", productData.itemDetail.imgHead);
					activityContext.startActivity(intent);
				}
				logger.debug("kdim shopIMUid:" + productData.shopDetail.sellerImId);
				// The click, the analytics event and the ASKSELLER TrackEvent are recorded on both
				// chat paths.
				ClickTracker.trackClick("private_chat");
				AnalyticsHelper.logEvent(getString(R.string.ask_seller));
				TrackEvent event = new TrackEvent();
				event.setItemId(productData.itemDetail.itemID);
				event.setItemType("item");
				event.setAction("ASKSELLER");
				event.setReqId("");
				event.setExtra("");
				event.setTime(System.currentTimeMillis());
				event.setUserId(AuthorityUtils.getUserId());
				CacheManager.initWithConfig(activityContext, event);
			}

		} else {
			UiUtils.showCenterToast(this, "该卖家暂未开通在线咨询");
		}
	}

	/**
	 * A logged-out user is sent to the login screen. onReceiveBroadcast then toggles the collect
	 * when the login_success_before_collect_product action arrives and the user is logged in. The
	 * click is tracked in both cases.
	 */
	public void onCollectProduct(View view) {
		if (!AuthorityUtils.isLoggedIn()) {
			Intent intent = new Intent(activityContext, MainAccountLoginActivity.class);
			intent.putExtra("message_from", 300);
			activityContext.startActivity(intent);
		} else {
			toggleCollect();
		}
		ClickTracker.trackClick("collect");
	}

	/**
	 * The button's selected state decides whether to add or remove. Both paths update the count
	 * and the button at once, without waiting for the service callback.
	 */
	public void toggleCollect() {
		collectChanged = !collectChanged;
		if (collectButton.isSelected()) {
			removeCollect();
		} else {
			addCollect();
		}
	}

	/**
	 * Does nothing before data is loaded. Otherwise it sends the collect request and
	 * optimistically raises the local count; for example, 5 becomes 6 and the line shows "收藏:6".
	 */
	public void addCollect() {
		if (productData != null
				) {

			ReqSingleItem req = new ReqSingleItem();
			req.setItemId(productId);
			req.put("reqID",getIntent().getStringExtra("reqID"));
			VapCore.getInstance().getService(CollectService.class).collectItem(req,new CollectAddCallback2(this,this));
			productData.itemDetail.collectedNum = productData.itemDetail.collectedNum + 1;
			setCollectedState(true);
			AnalyticsHelper.logEvent(getString(R.string.collect_product));
		}
	}

	/**
	 * Unlike addCollect, there is no data check here; it relies on the button having been
	 * selected, which happens only after data has been bound.
	 */
	public void removeCollect() {
		ReqSingleItem req = new ReqSingleItem();
		req.setItemId(productId);
		req.put("reqID",getIntent().getStringExtra("reqID"));
		VapCore.getInstance().getService(CollectService.class).cancelItem(req,new CollectDeleteCallback2(this,this));
		productData.itemDetail.collectedNum = productData.itemDetail.collectedNum - 1;
		setCollectedState(false);
	}

	/**
	 * Updates the button text and the count line; a count of zero or less hides the count line.
	 */
	public void setCollectedState(boolean collected) {
		collectButton.setSelected(collected);
		collectButton.setText(collected ? "已收藏" : "收藏");
		if (collectedCountView != null) {
			collectedCountView.setVisibility(productData.itemDetail.collectedNum > 0 ? View.VISIBLE : View.GONE);
			collectedCountView.setText("收藏:" + productData.itemDetail.collectedNum);
		}
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing ShopDetailActivity in the
	 * task and brings that activity to the front.
	 */
	@Override
	public void onOpenShop(View view) {
		Intent intent = new Intent(this, ShopDetailActivity.class);
		intent.putExtra("start_area", "DETAIL");
		intent.putExtra("sellerID", productData.shopDetail.sellerId);
		intent.putExtra("reqID",  productData.reqID);
		intent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		ClickTracker.trackClick("goto_shop");
	}

	/**
	 * Passes the shop's reqID, whereas onOpenShop passes the product's reqID.
	 */
	public void onOpenDynamic(View view) {
		if(productData.shopDetail != null) {
			Intent intent = new Intent();
			intent.setClass(this, com.fenvolin.haidai.activity.MyDynamicActivity.class);
			intent.putExtra("sellerID", productData.shopDetail.sellerId);
			intent.putExtra("reqID", productData.shopDetail.reqID);
			startActivity(intent);
			ClickTracker.trackClick("goto_dynamics");
		}
	}

	/**
	 * Each action is checked by its own if, so one intent runs only the branch for its action. The
	 * add-to-cart resume needs no login check here, because showSkuForCart checks login itself.
	 */
	@Override
	protected void onReceiveBroadcast(Context context, Intent intent) {
		super.onReceiveBroadcast(context, intent);

		if (intent.getAction().equals(
				"com.fenvolin.haitao.login_success_before_collect_product")) {
			if (AuthorityUtils.isLoggedIn()) {
				toggleCollect();
			}
		}
		if (intent.getAction().equals("com.fenvolin.haitao.login_success_before_add_product_into_cart")) {
			showSkuForCart(productData.itemDetail.cartType);
		}
		if (intent.getAction().equals("com.fenvolin.haitao.login_success_before_instant_buy_in_product_detail")) {
			if(AuthorityUtils.isLoggedIn()) {
				showSkuDialogForBuy();
			}
		}
		// The cart count is expected to be a decimal string, since Integer.valueOf parses it to
		// decide whether the badge is shown.
		if (intent.getAction().equals("com.fenvolin.haitao.activity.cart_number_refresh") ) {
			if(cartCountView != null) {
				cartCountView.setText(AppStatusChecker.getCartCount());
				if (AuthorityUtils.isMyCartSwitchOn(this)) {
					cartCountView.setVisibility(Integer.valueOf(AppStatusChecker.getCartCount()) > 0 ? View.VISIBLE : View.GONE);
				}else{
					cartCountView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Copies the detail image list into a new ArrayList for the extra and opens the viewer with
	 * zoom enabled and a slide-in animation.
	 */
	public void showAllImages(View view) {
		if (productData != null) {
			Intent intent = new Intent(this, ProductDetailImageWebviewActivity.class);
			intent.putStringArrayListExtra("imgs",	new ArrayList<String>(productData.itemDetail.imgDetail));
			intent.putExtra("zoom", true);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_bottom_in, 0);
		}
	}

	/**
	 * Reloads with step 100. Because productData is still set, loadProductDetail does not show the
	 * loading view, and showProductData then clears and rebinds.
	 */
	@Override
	public void refresh2(){
		loadProductDetail(100);
	}
	
	/**
	 * Closes the more menu, if it is open, and shares only when a share URL exists. The head image
	 * is first loaded through ImageLoader when its URL has a scheme; otherwise the share dialog
	 * opens directly.
	 */
	public void onShareClick(View view) {
		ClickTracker.trackClick("share");
		if (moreMenu != null) {
			moreMenu.dismiss();
		}

		if (productData != null && !TextUtils.isEmpty(productData.itemDetail.shareUrl)) {
			ShareInfo shareInfo = new ShareInfo();
            shareInfo.title = productData.shopDetail.shopName;
			shareInfo.summary = productData.itemDetail.itemName;
			shareInfo.imageUrl = productData.itemDetail.imgHead;
			shareInfo.targetUrl = productData.itemDetail.shareUrl;
			shareInfo.platform = 100;
            shareInfo.sourcePrefix = ShareInfo.itemSource;

			// getSchemeOrNull returns null for a relative or scheme-less string, and that case
			// goes straight to the dialog.
			if (!TextUtils.isEmpty(productData.itemDetail.imgHead) && UriUtil.getSchemeOrNull(Uri.parse(productData.itemDetail.imgHead)) != null) {
				ImageLoader.load(Uri.parse(productData.itemDetail.imgHead))
						.listener(ImageCallbackFactory.createShareCallback(this, shareInfo, this))
						.options(new ImageOptions())
						.build().execute();
			} else {
				ShareManager.showShareDialog(ProductDetailActivity.this, shareInfo, this);
			}

		} else {
			Toast.makeText(this, "暂时无法分享", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Turns the channel code into a label and records it twice: as a click parameter and as a
	 * SHARE TrackEvent with the product's reqID.
	 */
	@Override
	public void onAction(int channel) {
		logger.debug("product,onShareCallback, sharefr:" + channel);
		String channelDesc = "";
		// Only codes 1 to 5 have labels; any other code is recorded with an empty label.
		switch (channel) {
		case 1:
			channelDesc = "qq";
			break;
		case 2:
			channelDesc = "微信";
			break;
		case 3:
			channelDesc = "朋友圈";
			break;
		case 4:
			channelDesc = "qqZone";
			break;
		case 5:
			channelDesc = "copylink";
			break;
		default:
			break;
		}
		String channalString = channelDesc;
		ClickTracker.trackClickWithParams("share_type", ParamsBuilder.create()
				.put("sharetype", channalString).getParams());

		TrackEvent event = new TrackEvent();
		event.setItemId(productData.itemDetail.itemID);
		event.setItemType("product");
		event.setAction("SHARE");
		event.setReqId(productData.reqID);
		event.setExtra(channalString);
		event.setTime(System.currentTimeMillis());
		event.setUserId(AuthorityUtils.getUserId());
		CacheManager.initWithConfig(getApplicationContext(), event);
	};

	/**
	 * Both hooks return true, so the hidden and right views of the base layout stay visible.
	 */
	@Override
	protected boolean isHiddenViewVisible() {
		return true;
	}


	@Override
	protected boolean isRightViewVisible() {
		return true;
	}

	/**
	 * The ADDTOCART TrackEvent is sent before any check, so it is recorded even when adding is
	 * refused.
	 */
	public void onJoin(View view) {
		ClickTracker.trackClick("joincart");
		TrackEvent event = new TrackEvent();
		event.setAction("ADDTOCART");
		event.setItemType("product");
		event.setItemId(productData.itemDetail.itemID);
		event.setExtra(productData.reqID);
		event.setReqId("");
		CacheManager.initWithConfig(activityContext, event);
		// Only cart types 1 and 2 can be added; logged-out users go to login with request code
		// 203.
		int sellType = productData.itemDetail.cartType;
		if ((sellType == 2) || sellType == 1) {
			if(AuthorityUtils.isLoggedIn()) {
				showSkuForCart(sellType);
			} else {
				AuthorityUtils.startLoginActivity(activityContext, 203);
			}
		} else {
			// The refusal message is chosen in order: sold out first, then status 1 (off the
			// shelf), otherwise a generic "not supported" message.
			if(productData.itemDetail.isSoldOut) {
                UiUtils.showCenterToast(activityContext, "当前宝贝已卖光~");
            } else if (productData.itemDetail.status == 1) {
                UiUtils.showCenterToast(activityContext, "当前宝贝已下架~");
            } else {
                UiUtils.showCenterToast(activityContext, "该商品暂不支持加入购物车~");
            }
		}
	}

	/**
	 * Sums the stock of all SKUs, falling back to the item stock when there are none; for example,
	 * SKU stocks "3", "0" and "7" give 10. Each SKU stock must be a decimal string, because
	 * Integer.parseInt throws otherwise.
	 */
	public void showSkuForCart(int sellType) {
		if (AuthorityUtils.isLoggedIn()) {
			buyNow = false;
			List<ProductData.SkuInfo> skuInfo = productData.itemDetail.sku;
			int stockNum = 0;
			if (skuInfo!=null && skuInfo.size() > 0) {
				for (int i = 0; i < skuInfo.size(); i++) {
					stockNum += Integer.parseInt(skuInfo.get(i).stock);	
				}
			} else {
				stockNum = productData.itemDetail.stock;
			}				
			showSkuDialog(stockNum);
		} else {
			AuthorityUtils.startLoginActivity(activityContext, 203);
		}
	}

	/**
	 * Builds a new SKU dialog on each call, with the inherited handler and code 106, and passes
	 * the item's SKUs, name, image, id, stock sum, sale flag, buyNow and price.
	 */
	private void showSkuDialog(int stockNum) {
		skuDialog = new ProductSKUDialog(handler, 106);
		Bundle arguments = new Bundle();
		arguments.putSerializable("product_skus", productData.itemDetail.sku);
		arguments.putString("product_name", productData.itemDetail.itemName);
		arguments.putString("product_img", productData.itemDetail.imgHead);
		arguments.putString("product_id", productData.itemDetail.itemID);
		arguments.putInt("stock_sum", stockNum);
		arguments.putBoolean("product_isSale", productData.itemDetail.isSale);
		arguments.putBoolean("product_isBuy", buyNow);
		// The dialog receives the promotion price while the item is on sale and the regular price
		// otherwise.
		if(productData.itemDetail.isSale){
			arguments.putString("product_salePrice", productData.itemDetail.pricePromotion);
		}else{
			arguments.putString("product_salePrice", productData.itemDetail.price);
		}
		arguments.putString("reqID", productData.reqID);
		skuDialog.setArguments(arguments);
		// commitAllowingStateLoss lets the transaction commit even after the activity state has
		// been saved, at the cost of the dialog not being restored.
		if (!skuDialog.isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.add(skuDialog, "product_sku_dialog");
			transaction.commitAllowingStateLoss();
		}
	}


	/**
	 * Refuses sold-out items and items with status 1. The first time, it shows a notice dialog
	 * whose positive button calls performBuy. The "first_buy" flag is stored as soon as the dialog
	 * is shown, so closing the dialog without confirming still counts as seen.
	 */
	public void onBuy(View view) {
		ClickTracker.trackClick("buynow");
		if((productData.itemDetail.isSoldOut)) {
	        UiUtils.showCenterToast(activityContext, "当前宝贝已卖光~");
        } else if (productData.itemDetail.status == 1) {
	        UiUtils.showCenterToast(activityContext, "当前宝贝已下架~");
        } else if (!PreferenceStore.getBoolean2(activityContext, "first_buy", false)){
			(BaseAlertDialog.newInstance().setTitle("提示").setMessage("代购商品发货和物流可能较慢，购买前请仔细阅读店铺说明，介意慎拍!").setPositiveText("确定").setOnButtonClickListener(new ItemClickCallback(){

				@Override
				public void onClick(int buttonPosition) {
					performBuy();
				}

			})).show(this);
			PreferenceStore.setBoolean(activityContext, "first_buy", true);
		} else performBuy();
	}

	/**
	 * Logged-out users go to login with code 204, and after the broadcast the buy resumes in
	 * onReceiveBroadcast. The buy TrackEvent and analytics event are recorded on both paths.
	 */
	final void performBuy(){
		if (!AuthorityUtils.isLoggedIn()) {
			AuthorityUtils.startLoginActivity(activityContext, 204);
		} else {
			showSkuDialogForBuy();
        }
		TrackEvent event = new TrackEvent();
		event.setItemId(productData.itemDetail.itemID);
		event.setItemType("product");
		event.setAction("buy");
		event.setReqId(productData.reqID);
		event.setTime(System.currentTimeMillis());
		event.setUserId(AuthorityUtils.getUserId());
		CacheManager.initWithConfig(getApplicationContext(), event);
		AnalyticsHelper.logEvent(getString(R.string.buy_in_product_detail));
	}

	/**
	 * Computes the stock sum the same way as showSkuForCart. It does no login check of its own;
	 * both of its callers check login before calling it.
	 */
	private void showSkuDialogForBuy() {
		buyNow = true;
		List<ProductData.SkuInfo> skuInfo = productData.itemDetail.sku;
		int stockNum = 0;
		if (skuInfo!=null && skuInfo.size() > 0) {
			for (int i = 0; i < skuInfo.size(); i++) {
				stockNum += Integer.parseInt(skuInfo.get(i).stock);	
			}
		} else {
			stockNum = productData.itemDetail.stock;
		}				
		showSkuDialog(stockNum);
	}

	/**
	 * Rebuilds the tag chips from the list using the inherited inflater; a null or empty list
	 * hides both the flow layout and its title.
	 */
	private void bindTags(List<String> tags, FlowLayout viewGroup) {
		TextView tagsTitle = (TextView) findViewById(R.id.tv_product_detail_tags_title);
		if (tags != null && tags.size() >= 1) {
            viewGroup.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {

                View convertView = null;
				convertView = inflater.inflate(R.layout.item_flowlayout, null);
                TextView tagTextView = (TextView) convertView.findViewById(R.id.tv_tag_prefix);
                tagTextView.setText(tags.get(i));
                viewGroup.setGravity(Gravity.LEFT);

                if (convertView != null){
                    // Measuring with unspecified specs gives each chip its natural size, which is
                    // then fixed in its layout params.
                    convertView.measure(0,0);
                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(convertView.getMeasuredWidth(), convertView.getMeasuredHeight());
                    // The margins are 8 raw pixels, not dp, so their physical size changes with
                    // screen density.
                    lp.setMargins(8, 8, 8, 8);
                    convertView.setLayoutParams(lp);
                }

                viewGroup.addView(convertView);
            }
            viewGroup.setVisibility(View.VISIBLE);
			tagsTitle.setVisibility(View.VISIBLE);
		} else {
            viewGroup.setVisibility(View.GONE);
			tagsTitle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Neither menu method adds items; the toolbar's own image views handle the cart and share
	 * actions.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	return true;
    }

    /**
     * Both back paths reach this method. The broadcast goes out only when collectChanged is true,
     * meaning the collect state was toggled an odd number of times.
     */
    @Override
    public void finish(){
		if (collectChanged) {
			Intent intent = new Intent("com.fenvolin.haitao.collect_product_in_detail");
			getLocalBroadcastManager().sendBroadcast(intent);
		}
		super.finish();
	}
}
