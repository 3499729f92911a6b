/*
 * Shows one seller's shop: a header and footer bound to shop details, a grid of that seller's
 * products paged 30 at a time, and buttons for follow, chat, share, cart and category. onCreate
 * builds the list and toolbar, then requestShopData fires a template request and a detail request
 * whose callbacks come back into bindShopData and onDataLoaded; load-more goes through
 * requestGoods with the same pageNum counter. Every request reads the seller from the current
 * intent's "sellerID" extra, so onNewIntent must call setIntent before switchSeller. Follow state
 * is changed optimistically on screen before the server answers, and finish broadcasts when it
 * changed.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ProductGridAdapter3;
import com.fenvolin.haidai.dialog.ShopCategoryDialog;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadMoreFooter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.haidai.widget.ShopFooterView;
import com.fenvolin.haidai.widget.ShopHeaderView;
import com.fenvolin.lib.im.IMConstants;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.commonserver.CommonserverService;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopDetail;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopGoods;
import com.jalnelix.vap.globalbuy.model.shop.ReqShopTemplate;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.fetch.ImageLoader;
import com.qualator.wdimage.imagelib.fetch.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, ShareActionListener, Refreshable, ListViewListener {


    /**
     * Toolbar children found in initToolbar; all stay null when no support action bar is present.
     */
    View backView;
    IOSListView listView;
    LoadingInfoView loadingView;
    /**
     * Package-visible view and animation handles, presumably shared with the listener and callback
     * classes that receive this activity.
     */
    boolean scrolled;
    AnimationDrawable loadingAnimation;
    ProductGridAdapter3 productAdapter;
    Context appContext;
    /**
     * Zero-based page index sent with detail and goods requests; bindShopData bumps it, so after
     * the first detail page (0) a load-more asks for page 1.
     */
    int pageNum = 0;
    ShopHeaderView headerView;
    View toolbarBackground;
    TextView titleView;
    Toolbar toolbar;
    /**
     * Starts as an empty object rather than null, so the null checks below only matter if a
     * callback stores null.
     */
    ShopDetailData shopData = new ShopDetailData();
    private ShopFooterView footerView;
    private View bottomBar;
    private View toolbarContainer;

    /**
     * Static, so its value is shared by every instance of this screen; it picks which reqID the
     * follow requests send and is reset in onDestroy.
     */
    public static boolean fromShopJump = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = "shopdetail";
        appContext = ShopDetailActivity.this;
        setContentView(R.layout.activity_shop_detail);
        initToolbar();

        bottomBar = findViewById(R.id.bottom_buttons);

        loadingView = (LoadingInfoView) findViewById(R.id.f_shop_detail_loadingview);
        listView = (IOSListView) findViewById(R.id.listview);
        toolbarContainer = findViewById(R.id.toolbar_container);
        // Measuring with unspecified specs gives the container a measured height before layout,
        // which onOpenShopCategory passes to the category dialog.
        toolbarContainer.measure(0, 0);

        // 设置header
        headerView = new ShopHeaderView(this);
        listView.addHeaderView(headerView);


        // add footer
        footerView = new ShopFooterView(this);
        listView.addFooterView(footerView);

        // add load more view
        List<ProductData> products = new ArrayList<ProductData>();
        // Starts with an empty list so the first detail response goes through the refresh path in
        // onDataLoaded.
        productAdapter = new ProductGridAdapter3(this, products);
        listView.setAdapter(productAdapter);
        LoadMoreFooter moreFooter = new LoadMoreFooter(this);
        // The load-more footer is set after the adapter and header/footer views are added.
        listView.setFooterView(moreFooter);

        listView.setPullLoadEnable(true);
        // Pull-to-refresh is off; only loading more at the bottom is offered, and it is switched
        // off again once a page reports is_end.
        listView.setPullRefreshEnable(false);
        listView.setListViewListener(this);

        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new ShopDetailScrollListener(this));
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);

        ImageView icon = (ImageView) findViewById(R.id.icon);
        icon.setBackgroundResource(R.drawable.loading_progress_anim_new);
        // The drawable comes from the background just set, so the cast relies on that resource
        // being an animation list.
        loadingAnimation = (AnimationDrawable) icon.getBackground();
        listView.setOnTouchListener(new ShopDetailTouchListener(this));

        // Runs before sellerId is assigned; that is fine because the requests read the seller
        // straight from the intent.
        requestShopData();

        sellerId = getIntent().getStringExtra("sellerID");
        // The title compares the intent's seller against the logged-in user id, so a logged-out
        // user always sees the other-shop title.
        if (AuthorityUtils.isLoggedIn() && sellerId != null && sellerId.equals(AuthorityUtils.getWdUserId())) {
            setTitle("我的店铺");
        } else {
            setTitle("TA的店铺");
        }
        AnalyticsHelper.logEvent(getString(R.string.event_id_open_shop_detail));
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.ac_activity_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // All toolbar setup, including the click listeners, is skipped when there is no support
        // action bar.
        if (actionBar != null) {
            backView = toolbar.findViewById(R.id.i_public_account_head_back);
            toolbarBackground = toolbar.findViewById(R.id.i_public_account_head_back_bg);
            titleView = (TextView) toolbar.findViewById(R.id.i_public_account_head_title);
            networkErrorView = toolbar.findViewById(R.id.network_error);
            cartCountView = (TextView) toolbar.findViewById(R.id.i_public_account_head_cart_count_tv);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ab_back);
            toolbar.setNavigationOnClickListener(new ShopDetailCloseListener(this));
            // Toolbar, back button backing and title start fully transparent so the bar appears
            // over the header; onResume then applies scrollAlpha.
            toolbar.getBackground().setAlpha(0);
            backView.getBackground().setAlpha(0);
            toolbarBackground.getBackground().setAlpha(0);
            titleView.setTextColor(Color.TRANSPARENT);
            backView.setOnClickListener(new ShopMapClickListener(this));
            networkErrorView.setOnClickListener(new ShopCartClickListener(this));
            findViewById(R.id.i_public_account_head_share_action).setOnClickListener(new ShopShareClickListener(this));
        }
    }


    /**
     * Last alpha value applied on resume while the bar is transparent; starts at 0.
     */
    int scrollAlpha;

    /**
     * Maps how far the list has scrolled to a 0..255 alpha in proportion to height; for height 400
     * and scrollY 200, 200*255/400 = 127.5, truncated to 127. Zero or negative scroll gives 0.
     */
    int computeAlpha(int height, int scrollY) {
        int alpha = 0;
        if (scrollY <= 0) {
            return 0;
        } else {
            float ratio = (float) scrollY * 255 / (float) height;
            alpha = (int) ratio;
        }
        return alpha;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Must come first: switchSeller and requestShopData read "sellerID" and "reqID" from
        // getIntent(), so without this they would still load the old shop.
        setIntent(intent);
        String sellerID = intent.getStringExtra("sellerID");
        String flag = intent.getStringExtra("flagShop");

        if (AuthorityUtils.isLoggedIn() && sellerID != null && sellerID.equals(AuthorityUtils.getWdUserId())) {
            setTitle("我的店铺");
        } else {
            setTitle("TA的店铺");
        }

        // An intent flagged "ShopDetailJumpEntity" always reloads, even for the same seller; any
        // other intent reloads only when the seller differs from the one shown.
        if (flag != null && flag.equals("ShopDetailJumpEntity")) {
            switchSeller(sellerID);
        } else {
            if (!sellerId.equals(sellerID)) {
                switchSeller(sellerID);
            }
        }
        AnalyticsHelper.logEvent(getString(R.string.event_id_open_shop_detail));
    }

    private String sellerId;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Resets paging and installs a fresh empty adapter, so the next detail response fills the list
     * from scratch and showLoading is triggered because the count is 0.
     */
    public void switchSeller(String sellerId) {
        pageNum = 0;
        this.sellerId = sellerId;
        List<ProductData> products = new ArrayList<ProductData>();
        productAdapter = new ProductGridAdapter3(this, products);
        listView.setAdapter(productAdapter);
        requestShopData();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
        loadCartCount();

        // A non-transparent bar is forced to solid red; otherwise the toolbar and its backing get
        // back the alpha last stored in scrollAlpha.
        if (!isTransparentBar) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_red));
            toolbar.getBackground().setAlpha(255);
            toolbarBackground.getBackground().setAlpha(255);
        } else {
            toolbar.getBackground().setAlpha(scrollAlpha);
            toolbarBackground.getBackground().setAlpha(scrollAlpha);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Makes the backing opaque while the screen is paused; onResume sets it back.
        toolbarBackground.getBackground().setAlpha(255);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (productAdapter != null) {
            productAdapter.clear();
        }
        // Clears the static flag so a later instance does not inherit it.
        fromShopJump = false;
    }

    private void requestShopData() {
        // The full-screen loader only replaces the list when nothing is shown yet, so a reload
        // with products on screen keeps them visible.
        if (productAdapter == null || productAdapter.getCount() == 0) {
            showLoading();
        }

        // 店铺简介
        ReqShopTemplate reqShopTemplate = new ReqShopTemplate();
        // Template request with info_type "0" for the shop introduction, tagged with the intent's
        // reqID.
        reqShopTemplate.setInfo_type("0");
        reqShopTemplate.setShop_id(getIntent().getStringExtra("sellerID"));
        reqShopTemplate.put("reqID", getIntent().getStringExtra("reqID"));
        GlobalBuy.getShopService().getShopTemplate(reqShopTemplate, new ShopTemplateCallback(this, this));

        // 店铺信息以及第一页商品
        ReqShopDetail reqShopDetail = new ReqShopDetail();
        // Detail request returns shop info plus the page at pageNum, 30 items per page, with the
        // entry area passed as start_area.
        reqShopDetail.setPageNum(String.valueOf(pageNum));
        reqShopDetail.setPageSize(String.valueOf(30));
        reqShopDetail.setSellerId(getIntent().getStringExtra("sellerID"));
        reqShopDetail.put("reqID", getIntent().getStringExtra("reqID"));
        reqShopDetail.put("start_area", getIntent().getStringExtra("start_area"));
        GlobalBuy.getShopService().getShopDetail(reqShopDetail, new ShopDetailCallback2(this, this));

        AnalyticsHelper.logEvent(getString(R.string.event_id_shop_loading));
    }

    /**
     * Load-more request for the next 30 items at the current pageNum; its callback receives this
     * activity.
     */
    private void requestGoods() {
        ReqShopGoods reqShopGoods = new ReqShopGoods();
        reqShopGoods.setSeller_id(getIntent().getStringExtra("sellerID"));
        reqShopGoods.setPage_num("" + pageNum);
        reqShopGoods.setPage_size("30");
        GlobalBuy.getShopService().getShopItemList(reqShopGoods, new ShopGoodsListCallback(this, this));
    }

    @Override
    protected boolean isHiddenViewVisible() {
        return true;
    }

    private float scrollRatio = 0f;

    boolean isTransparentBar = true;

    /**
     * Entry point for a detail response: bumps the page counter, binds header and footer, then
     * replaces the product list through the refresh path (type 100).
     */
    void bindShopData(ShopDetailData data) {
        pageNum++;
        shopData = data;
        headerView.bindShop(shopData);
        footerView.bind(shopData);

        // Shown for another seller's shop and hidden for the user's own shop, so switching sellers
        // updates it.
        if (!shopData.sellerId.equals(AuthorityUtils.getWdUserId())) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        // Runs after shopData is replaced so the follow button matches the new seller.
        updateCollectState();
        onDataLoaded(100, data.shopItems.items, data.shopItems.is_end);
    }

    /**
     * Hides the follow button when there is no seller id or the shop belongs to the logged-in
     * user; otherwise the button's selected state, label and colour follow isCollected.
     */
    final void updateCollectState() {
        logger.debug("" + AuthorityUtils.getWdUserId());
        if (shopData == null || TextUtils.isEmpty(shopData.sellerId)) {
            findViewById(R.id.llyt_shop_detail_collect_btn).setVisibility(View.GONE);
            return;
        }
        if (!shopData.sellerId.equals(AuthorityUtils.getWdUserId())) {
        } else {
            findViewById(R.id.llyt_shop_detail_collect_btn).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.f_shop_detail_btn_collect).setSelected(shopData.isCollected);
        TextView collectBtn = (TextView) findViewById(R.id.f_shop_detail_btn_collect);
        collectBtn.setText(
                shopData.isCollected ? getResources().getString(R.string.shop_home_hasfavorite_btn_text)
                        : getResources().getString(R.string.shop_home_favorite_btn_text));
        collectBtn.setTextColor(
                shopData.isCollected ? getResources().getColor(R.color.color_black_tran36)
                        : getResources().getColor(R.color.color_blue));
    }

    /**
     * Type 100 means a detail load: it ends the refresh state and clears old items before adding,
     * so the list is replaced; any other type ends load-more and appends. Paging stays enabled
     * until a response reports is_end.
     */
    private void onDataLoaded(int type, List<ProductData> productList, boolean is_end) {
        List<ProductData> list = productList;
        if (type == 100) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        if (type == 100 && productAdapter != null && productAdapter.getCount() > 0) {
            productAdapter.clear();
        }
        productAdapter.addProducts(list);
        listView.setPullLoadEnable(!is_end);
        // Whichever path ran, the loader is hidden and the list shown.
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only logs an analytics event; opening the product is not done here.
        AnalyticsHelper.logEvent(getString(R.string.event_id_shop_click_on_product));

    }

    /**
     * Cart count is only fetched for a logged-in user; the request is an anonymous BaseRequest
     * with no extra fields, and CartNumCallback handles the reply.
     */
    private void loadCartCount() {

        if (AuthorityUtils.isLoggedIn()) {
            BaseRequest baseRequest = new BaseRequest() {

            };
            VapCore.getInstance().getService(CommonserverService.class)
                    .cartCartNum(baseRequest, new CartNumCallback(this, this));
        }
    }


    @Override
    public void onRefresh() {
        refresh2();
    }

    /**
     * Pull refresh and the loading view's retry both reload the template and the detail data.
     */
    @Override
    public void refresh2() {
        requestShopData();
    }

    @Override
    public void onLoadMore() {
        requestGoods();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    /**
     * Mirror of showLoading that puts the error state in the full-screen view; package-visible.
     */
    final void showLoadError() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showError();
    }


    @Override
    public void onMyCart(View v) {
        super.onMyCart(v);

        // Records a CART action for this seller with empty reqId and extra, stamped with the
        // current time and user id.
        TrackEvent shopDetailTrack = new TrackEvent();
        shopDetailTrack.setActionType("CART");
        shopDetailTrack.setPageName("shop");
        shopDetailTrack.setTargetId(shopData.sellerId);
        shopDetailTrack.setReqId("");
        shopDetailTrack.setExtra("");
        shopDetailTrack.setTime(System.currentTimeMillis());
        shopDetailTrack.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(ShopDetailActivity.this, shopDetailTrack);
    }

    @Override
    public void onActionBarMore(View v) {
        // The base class reads sourceId during the call, so it is switched to "shop" for that call
        // and restored after.
        sourceId = "shop";
        super.onActionBarMore(v);
        sourceId = "shopdetail";
    }

    @Override
    public void onGoHomeClick(View v) {
        sourceId = "shop";
        super.onGoHomeClick(v);
        sourceId = "shopdetail";
    }

    private static Bitmap shareBitmap = null;

    public void onShareClick() {
        ClickTracker.trackClick("share");
        if (moreMenu != null)
            moreMenu.dismiss();
        // Sharing needs a share URL; title, summary, image and link come from the shop data, with
        // platform code 101.
        if (shopData != null && !TextUtils.isEmpty(shopData.shareUrl)) {
            ShareInfo info = new ShareInfo();
            info.title = shopData.shopName;
            info.summary = shopData.notice;
            info.imageUrl = shopData.shopLogo;
            info.targetUrl = shopData.shareUrl;
            info.platform = 101;
            info.sourcePrefix = ShareInfo.shopSource;

            // An empty logo or one whose URI has no scheme opens the share dialog at once;
            // otherwise the logo is loaded first and the share callback built by
            // ImageCallbackFactory receives the result.
            String scheme = TextUtils.isEmpty(shopData.shopLogo) ? null : UriUtil.getSchemeOrNull(Uri.parse(shopData.shopLogo));
            if (scheme == null) {
                ShareManager.showShareDialog(ShopDetailActivity.this, info, ShopDetailActivity.this);
            } else {
                ImageLoader.load(Uri.parse(shopData.shopLogo)).listener(ImageCallbackFactory.createShareCallback
                        (ShopDetailActivity.this, info, ShopDetailActivity.this)).options(new ImageOptions()).build().start();
            }
        } else {
            Toast.makeText(this, "暂时无法分享", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAction(int sharefr) {
        logger.log("shop,onShareCallback, sharefr:" + sharefr);
        String channel = "";
        switch (sharefr) {
            case 1:
                channel = "qq";
                break;
            case 2:
                channel = "微信";
                break;
            case 3:
                channel = "朋友圈";
                break;
            case 4:
                channel = "qqZone";
                break;
            case 5:
                channel = "copylink";
                break;
            default:
                break;
        }
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setTargetId(shopData.sellerId);
        trackEvent.setPageName("shop");
        trackEvent.setActionType("SHARE");
        trackEvent.setReqId(shopData.reqID);
        trackEvent.setExtra(channel);//分享渠道
        trackEvent.setTime(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        // The application context is used for the event cache.
        CacheManager.initWithConfig(getApplicationContext(), trackEvent);
        ClickTracker.trackClickWithParams("share_type",
                ParamsBuilder.create().put("sharetype", channel).getParams());
    }

    List<ShopDetailData.Cate> categories = new ArrayList<ShopDetailData.Cate>();

    private int unusedCounter = 0;

    @Override
    protected String[] getExtraActions() {
        // Extra broadcast actions for the base class's receiver; only the collect-after-login
        // action is handled here.
        return new String[]{"com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success",
                "com.fenvolin.haitao.login_success_before_collect_shop"};
    }

    private boolean unusedFlag = false;

    @Override
    protected boolean isRightViewVisible() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Opens the seller's dynamics screen with the shop's seller id and reqID; the click is tracked
     * even when no screen opens.
     */
    public void onOpenDynamic(View view) {
        if (shopData != null) {
            Intent intent = new Intent();
            intent.setClass(ShopDetailActivity.this, MyDynamicActivity.class);
            intent.putExtra("sellerID", shopData.sellerId);
            intent.putExtra("reqID", shopData.reqID);
            startActivity(intent);
        }
        ClickTracker.trackClick("shop_dynamics");
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        super.onReceiveBroadcast(context, intent);
        // After a login started from the follow button, the pending follow is carried out, but
        // only if the user is now logged in.
        if (intent.getAction().equals("com.fenvolin.haitao.login_success_before_collect_shop")) {
            if (AuthorityUtils.isLoggedIn()) {
                toggleCollect();
            }
        }
    }

    public void onContactSeller(View view) {
        // Chat needs the shop's IM flag; chatting with your own shop only shows a toast.
        if (shopData != null && shopData.isImAvailable) {
            if (shopData.sellerId.equals(AuthorityUtils.getWdUserId())) {
                UiUtils.showCenterToast(this, "不能与自己聊天");
            } else {
                long t = TextUtils.isEmpty(shopData.sellerImId + "") ? 0 : shopData.sellerImId;
                // With an IM id of 0 the IM manager logs in with the seller id and
                // ShopChatResponseHandler takes over; otherwise the chat screen opens directly
                // with that id and the shop name as title.
                if (t == 0) {
                    ImManager.getInstance().login(shopData.sellerId, IMConstants.LoginUserType.USER_TYPE_SELLER, new ShopChatResponseHandler(this));
                } else {
                    Intent intent = new Intent(appContext, ImChatActivity.class);
                    intent.putExtra("key_to_userid", shopData.sellerImId);
                    intent.putExtra("key_title", shopData.shopName);
                    appContext.startActivity(intent);
                }
                AnalyticsHelper.logEvent(getString(R.string.event_id_shop_detail_chat_to_seller));
                // The ASKSELLER event is recorded for both branches above.
                TrackEvent shopDetailTrack = new TrackEvent();
                shopDetailTrack.setTargetId(shopData.sellerId);
                shopDetailTrack.setPageName("shop");
                shopDetailTrack.setActionType("ASKSELLER");
                shopDetailTrack.setReqId("");
                shopDetailTrack.setExtra("");

                shopDetailTrack.setTime(System.currentTimeMillis());
                shopDetailTrack.setUserId(AuthorityUtils.getUserId());
                CacheManager.initWithConfig(appContext, shopDetailTrack);
                ClickTracker.trackClick("private_chat");
            }
        } else {
            UiUtils.showCenterToast(this, "该卖家暂未开通在线咨询");
        }
    }

    public void onCollect(View view) {

        if (shopData != null) {
            // When AuthorityUtils.isLoggedIn() is false, the login screen opens and no toggle
            // happens. The click is still tracked.
            if (!AuthorityUtils.isLoggedIn()) {
                Intent loginIntent = new Intent(appContext, MainAccountLoginActivity.class);
                // message_from 301 is passed on to the login screen.
                loginIntent.putExtra("message_from", 301);
                appContext.startActivity(loginIntent);
            } else {
                toggleCollect();
            }
            ClickTracker.trackClick("shop_focus");
        }
    }

    /**
     * Flips on every toggle, so follow then unfollow leaves it false and finish sends no
     * broadcast.
     */
    private boolean collectChanged;

    /**
     * The request and optimistic count change are chosen from the old isCollected value, then the
     * flag is flipped and the button redrawn from it.
     */
    public void toggleCollect() {
        collectChanged = !collectChanged;
        if (shopData.isCollected) {
            cancelCollect();
        } else {
            collectShop();
        }
        shopData.isCollected = !shopData.isCollected;
        updateCollectState();
    }

    private void collectShop() {
        // 请求
        ReqSingleUser req = new ReqSingleUser();
        req.setUserId(shopData.sellerId);
        // The reqID comes from the intent when the static jump flag is set, else from the loaded
        // shop data.
        if (fromShopJump) {
            req.put("reqID", getIntent().getStringExtra("reqID"));
        } else {
            req.put("reqID", shopData.reqID);
        }
        VapCore.getInstance().getService(CollectService.class)
                .collectUser(req, new ShopCollectAddCallback2(this, this));
        if (headerView != null) {
            // Count and button are updated before the server replies; ShopCollectAddCallback2
            // handles the reply.
            shopData.collectedNum = shopData.collectedNum + 1;
            headerView.bindCollectedNum(shopData);
            TextView collectBtn = (TextView) findViewById(R.id.f_shop_detail_btn_collect);
            collectBtn.setText(getResources().getString(R.string.shop_home_hasfavorite_btn_text));
            collectBtn.setTextColor(getResources().getColor(R.color.color_black_tran36));
        }
        onCollectDone();

        AnalyticsHelper.logEvent(getString(R.string.event_id_shop_detail_focus_add));
    }


    private void cancelCollect() {
        ReqSingleUser req = new ReqSingleUser();
        req.setUserId(shopData.sellerId);
        if (fromShopJump) {
            req.put("reqID", getIntent().getStringExtra("reqID"));
        } else {
            req.put("reqID", shopData.reqID);
        }
        VapCore.getInstance().getService(CollectService.class)
                .cancelUser(req, new ShopCollectRemoveCallback2(this, this));
        if (headerView != null) {
            // Mirror of collectShop: count drops by one and the button shows the unfollowed label
            // before ShopCollectRemoveCallback2 gets the reply.
            shopData.collectedNum = shopData.collectedNum - 1;
            headerView.bindCollectedNum(shopData);
            TextView collectBtn = (TextView) findViewById(R.id.f_shop_detail_btn_collect);
            collectBtn.setText(getResources().getString(R.string.shop_home_favorite_btn_text));
            collectBtn.setTextColor(getResources().getColor(R.color.color_blue));
        }
    }

    private void onCollectDone() {
    }

    private void onResumeHook() {
    }

    public void onOpenShopCategory(View view) {
        // A null or empty category list only shows a toast; otherwise the dialog is anchored to
        // the clicked view and offset by the toolbar height measured in onCreate.
        if (categories == null || categories.size() < 1) {
            UiUtils.showCenterToast(appContext, "卖家未设置分类");
        } else {
            new ShopCategoryDialog(appContext, view, categories, getIntent().getStringExtra(
                    "sellerID"), toolbarContainer.getMeasuredHeight()).show();
            ClickTracker.trackClick("left_classify");

        }
    }


    @Override
    public void finish() {
        // Tells other screens through the local broadcast manager that the follow state changed
        // here, only when the net number of toggles is odd.
        if (collectChanged) {
            Intent data = new Intent("com.fenvolin.haitao.collect_shop_in_detail");
            getLocalBroadcastManager().sendBroadcast(data);
        }
        super.finish();
    }

}
