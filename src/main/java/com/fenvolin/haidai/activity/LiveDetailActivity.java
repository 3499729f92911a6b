/*
 * Shows one live-sale line as a header (title, cover, labels, location, countdown, shop entry,
 * optional video) above a paged product list. requestLiveDetail sends a ReqLive tagged with a type
 * code, and the reply returns through onSuccess or onFailure. Type 100 reloads from page 0 and 101
 * fetches the next page; on success 102 closes the screen, while 103 and 107 reload. The pageIndex
 * field links request building and result handling: a reload zeroes it, each successful page
 * increments it, and the header is bound only while it is 0. Selected broadcasts for product or
 * live changes, or for a login that finished before a collect or instant buy, rerun the matching
 * action.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.LiveProductAdapter;
import com.fenvolin.haidai.dialog.ProductSKUDialog;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.model.ShoppingLiveBean;
import com.fenvolin.haidai.share.ShareActionListener;
import com.fenvolin.haidai.share.ShareInfo;
import com.fenvolin.haidai.share.ShareManager;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.ImageCallbackFactory;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.utils.WhiteCountDownHolder;
import com.fenvolin.haidai.utils.WhiteCountDownManager;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.haidai.widget.LiveCountDownTimeTextViewWhite;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleItem;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;
import com.jalnelix.vap.globalbuy.model.live.ReqLive;
import com.jalnelix.vap.globalbuy.model.live.ResLiveDetail;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.request.ImageLoader;
import com.qualator.wdimage.imagelib.request.ImageOptions;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, ShareActionListener, Refreshable, ListViewListener {

    Context context;
    IOSListView listView5;
    private LoadingInfoView loadingView;
    private ViewGroup headerView;
    LiveProductAdapter adapter;
    /**
     * requestId comes from the "reqID" extra and is passed on to every live request and to the
     * product and shop screens this activity opens.
     */
    String lineId, requestId;
    /**
     * Zero-based page sent as pageNum. A reload (type 100) resets it to 0, and handleLiveResult
     * increments it after each successful page.
     */
    int pageIndex = 0;
    // addPV=1表示需要加pv
    int addPvFlag = 1;
    RelativeLayout emptyTipLayout;
    private TextView emptyTipText;
    private ImageView emptyTipIcon;
    private View buyButton;
    private View previewView;
    private View firstActionView;
    private View shopEntryView;
    private boolean preview = false;
    /**
     * Guards the full-screen loading view so that it appears at most once, on the first request
     * made while the list is empty.
     */
    private boolean firstLoad = true;
    ShoppingLiveBean liveBean;
    private int scrollOffset = 0;
    private float scrollAlpha = 0;
    private boolean needFadeOut = false;
    String videoUrl;
    ImageView coverImage;
    private ProductSKUDialog skuDialog;
    List<MeipaiVideo> videos = new ArrayList<MeipaiVideo>();

    /**
     * Static, so it is shared by every instance of this activity; onDestroy recycles it and clears
     * it when it is set.
     */
    private static Bitmap cachedBitmap = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = "broadcast";
        setContentView(R.layout.activity_live);
        context = this;
        coverImage = (ImageView) findViewById(R.id.live_cover);
        preview = getIntent().getBooleanExtra("preview", false);
        logger.log("mPreView:" + preview);
        loadingView = (LoadingInfoView) findViewById(R.id.loadinginfo_view);
        emptyTipLayout = (RelativeLayout) findViewById(R.id.empty_tip_layout);
        emptyTipText = (TextView) findViewById(R.id.empty_tip_text);
        emptyTipIcon = (ImageView) findViewById(R.id.empty_tip_icon);

        listView5 = (IOSListView) findViewById(R.id.yfjs_listview);

        // The inherited listView field and listView5 refer to the same list view.
        listView = listView5;
        headerView = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.layout_live_detail_header2, null);
        listView5.addHeaderView(headerView);
        adapter = new LiveProductAdapter(this, new ArrayList<ProductData>());
        adapter.setListener(new LiveProductListener(this));

        listView5.setAdapter(adapter);
        // Load-more stays off until a page result reports that more pages exist.
        listView5.setPullLoadEnable(false);
        listView5.setPullRefreshEnable(true);
        listView5.setListViewListener(this);
        listView5.setOnItemClickListener(this);
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);

        buyButton = findViewById(R.id.buy_button);
        buyButton.setOnClickListener(new PublishProductListener(this));
        requestId = getIntent().getStringExtra("reqID");
        // The first load is a reload (type 100), so pageIndex starts at 0 and the header gets
        // bound.
        requestLiveDetail(100);
    }

    /**
     * Stock for the SKU dialog is the sum of all SKU stocks when SKUs exist, else the product's
     * own stock; for example, SKU stocks "3" and "4" give 7.
     */
    void showSkuDialog(ProductData product) {
        int stockSum = 0;
        if (product.sku != null && product.sku.size() > 0) {
            List<ProductData.SkuInfo> skus = product.sku;
            for (int i = 0; i < skus.size(); i++) {
                // SKU stock arrives as a string, so a non-numeric value makes parseInt throw
                // NumberFormatException.
                stockSum = stockSum
                        + Integer.parseInt(skus.get(i).stock);
            }

        } else {
            stockSum = product.stock;
        }

        showSkuDialogWithStock(stockSum);
    }

    /**
     * Collects the item by id with the product's reqID, and the result is handled by
     * CollectAddCallback.
     */
    public void collectProduct(ProductData product) {
        ReqSingleItem request = new ReqSingleItem();
        request.setItemId(product.itemID);
        request.put("reqID", product.reqID);
        VapCore.getInstance().getService(CollectService.class)
                .collectItem(request, new CollectAddCallback(this, this));
    }

    /**
     * One-shot fade that only runs while needFadeOut is set and clears the flag, so a second call
     * does nothing until the flag is set again.
     */
    protected void fadeOutView(ImageView view) {
        if (needFadeOut == true) {
            AlphaAnimation aa = new AlphaAnimation(1.0f, 0.1f);
            aa.setDuration(500);
            view.startAnimation(aa);
            view.setVisibility(View.GONE);
            needFadeOut = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLoginState();
    }

    /**
     * Only asks AppStatusChecker to refresh the cart count; no login check happens here.
     */
    private void checkLoginState() {
        AppStatusChecker.refreshCartCount(this);

    }

    /**
     * Fills every header view from the bean and restarts the white countdown for this line.
     * Expects a non-null bean and a header that was inflated in onCreate.
     */
    private void bindHeader(ShoppingLiveBean bean) {
        TextView name = (TextView) headerView.findViewById(R.id.item_title);
        name.setText(bean.modeTitle);
        WdImageView itemImage = (WdImageView) headerView.findViewById(R.id.item_image);
        ImageView itemImageCover = (ImageView) headerView.findViewById(R.id.item_image_cover);
        itemImage.loadImage(bean.img);
        FrameLayout.LayoutParams itemImage_params = (FrameLayout.LayoutParams) itemImage.getLayoutParams();
        itemImage_params.width = UiUtils.getScreenWidth(context);
        // The banner is full screen width and half as tall, for example 1080 by 540, and the cover
        // overlay reuses the same params so the two stay aligned.
        itemImage_params.height = UiUtils.getScreenWidth(context) / 2;
        itemImage.setLayoutParams(itemImage_params);
        itemImageCover.setLayoutParams(itemImage_params);
        FlowLayout labelLayout = (FlowLayout) headerView.findViewById(R.id.item_label_layout);
        bindLabels(bean.label, labelLayout);
        WdImageView flagImage = (WdImageView) headerView.findViewById(R.id.label_nation_flag);
        flagImage.loadImage(bean.shopNational);
        // The flag's visibility depends on shopLocation, not on shopNational, so the flag and the
        // location text always show or hide together.
        if (TextUtils.isEmpty(bean.shopLocation)) {
            flagImage.setVisibility(View.GONE);
        } else {
            flagImage.setVisibility(View.VISIBLE);
        }
        TextView shopLocField = (TextView) headerView.findViewById(R.id.item_loc_text);
        shopLocField.setText(bean.shopLocation);
        if (TextUtils.isEmpty(bean.shopLocation)) {
            shopLocField.setVisibility(View.GONE);
        } else {
            shopLocField.setVisibility(View.VISIBLE);
        }
        // Stops every running countdown before registering the new holder, so a rebind does not
        // leave an earlier timer updating this header.
        WhiteCountDownManager.getInstance().stopCountDowns();

        TextView countDownText = (TextView) headerView.findViewById(R.id.item_time_text);
        LiveCountDownTimeTextViewWhite countDownView = (LiveCountDownTimeTextViewWhite) headerView.findViewById(R.id.count_down_view);
        WhiteCountDownHolder holder = new WhiteCountDownHolder(countDownView, countDownText);
        if (countDownView != null) {
            holder.id = bean.id;
            holder.countDownView = (LiveCountDownTimeTextViewWhite) countDownView;
            holder.textView = countDownText;
            WhiteCountDownManager.getInstance().registerHolder(bean, holder);
            // A positive begin interval means the live has not started, so it counts down to the
            // start. A negative begin with a positive end counts down to the end. A negative end
            // shows the ended text and hides the timer. A begin of exactly 0 with an end of 0 or
            // more matches no branch.
            if (bean.beginTimeIntervalValue > 0) {
                countDownText.setText("距开始");
                // The start countdown only runs when an end interval is set; the finish listener
                // is attached either way.
                if (bean.endTimeInterval != 0) {
                    countDownView.start(bean.beginTimeIntervalValue);
                }
                countDownView.setListener(new CountdownFinishListener(this, countDownText, bean, countDownView));
            } else if (bean.beginTimeIntervalValue < 0
                    && bean.endTimeInterval > 0) {
                countDownText.setText("距结束");
                if (bean.endTimeInterval != 0) {
                    countDownView.start(bean.endTimeInterval);
                }
                countDownView.setListener(new LiveEndedListener(this, countDownView, countDownText));
            } else if (bean.endTimeInterval < 0) {
                countDownText.setText("直播已结束");
                countDownView.setVisibility(View.GONE);
            }
        }
        // The manager takes a list, so this single bean is wrapped in a one-element list.
        List<ShoppingLiveBean> beans = new ArrayList<ShoppingLiveBean>();
        beans.add(bean);
        WhiteCountDownManager.getInstance().startCountDowns(beans);
        previewView = headerView.findViewById(R.id.live_header_preview);
        // The preview bar reflects the "preview" extra read in onCreate; updateButtons may
        // override it after each load.
        previewView.setVisibility(preview ? View.VISIBLE : View.GONE);
        firstActionView = headerView.findViewById(R.id.live_header_first_action);
        firstActionView.setOnClickListener(new EditLiveListener(this));
        shopEntryView = headerView.findViewById(R.id.live_header_shop_entry);
        // The shop-entry view gets a LiveDeleteClickListener bound to this bean, and that listener
        // later supplies the bean's shop and line ids to the delete request.
        shopEntryView.setOnClickListener(new LiveDeleteClickListener(this, bean));
        WdImageView shopIcon = (WdImageView) headerView.findViewById(R.id.shop_entry_logo);
        shopIcon.loadImage(bean.shopLogo);
        TextView shopName = (TextView) headerView.findViewById(R.id.shop_entry_shop_name);
        shopName.setText(bean.shopName);
        TextView readCount = (TextView) headerView.findViewById(R.id.item_view_count);
        readCount.setText(bean.readCount + "人看过");
        // Passes the liveBean field, which onSuccess sets to this same bean before calling
        // bindHeader.
        bindMeipaiVideo(liveBean);
    }


    /**
     * Rebuilds the label row from scratch, removing old children first so that repeated binds do
     * not duplicate labels. A null or empty list hides the row.
     */
    private void bindLabels(List<String> labels, FlowLayout labelLayout) {
        if(labels == null || labels.size() <1){
            labelLayout.setVisibility(View.GONE);
        }else{
            labelLayout.removeAllViews();
            for (int i = 0;i<labels.size();i++) {
                View labelView = inflater.inflate(R.layout.item_label, null);
                TextView labelText = (TextView) labelView.findViewById(R.id.item_label_text);
                labelText.setText(labels.get(i));
                labelText.setTextColor(getResources().getColor(R.color.white));
                labelText.setShadowLayer(1f, 1f, 1f, getResources().getColor(R.color.item_text_shadow));
                labelText.setTextSize(12);
                TextView labelDivider = (TextView) labelView.findViewById(R.id.divider);
                labelDivider.setHeight(12);
                // Only the last label hides its divider; for three labels, indexes 0 and 1 show it
                // and index 2 does not.
                if (i >= labels.size()-1) {
                    labelDivider.setVisibility(View.GONE);
                }else{
                    labelDivider.setVisibility(View.VISIBLE);
                }
                if (labelView != null){
                    // measure(0, 0) uses UNSPECIFIED specs, so the params get the label's natural
                    // content size, with 5px margins on all sides except the right.
                    labelView.measure(0,0);
                    FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(labelView.getMeasuredWidth(),labelView.getMeasuredHeight());
                    params.setMargins(5,5,0,5);
                    labelView.setLayoutParams(params);
                }


                labelLayout.addView(labelView);
            }
            labelLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Type 100 restarts at page 0; any other type uses the current pageIndex, which is the next
     * unloaded page. The line id is read from the "id" extra on every call, and the page size is
     * fixed at 30.
     */
    void requestLiveDetail(int type) {
        // The loading view is shown only for the first request made while the list is empty, so
        // later reloads rely on the pull-to-refresh indicator.
        if ((adapter == null || adapter.getCount() == 0) && firstLoad) {
            showLoading();
            firstLoad = false;
        }
        if (type == 100) {
            pageIndex = 0;
        }
        ReqLive reqLive = new ReqLive();
        reqLive.setLineId(getIntent().getStringExtra("id"));
        reqLive.setPageNum("" + pageIndex);
        reqLive.setPageSize("30");
        reqLive.setAddPv(addPvFlag + "");
        reqLive.setReqID(requestId);
        GlobalBuy.getLiveService().getLiveDetail(
                reqLive, new LiveDetailCallback(this, this, type));
    }

    /**
     * Ends whichever list gesture started the request, appends the page, and advances pageIndex. A
     * reload clears the adapter first, so the list then holds only page 0.
     */
    private void handleLiveResult(int type, ShoppingLiveBean bean,
                                  List<ProductData> items, boolean isEnd) {
        if (type == 100) {
            listView5.stopRefresh();
        } else {
            listView5.stopLoadMore();
        }
        if (type == 100) {
            adapter.clearProducts();
            // 如果是第一页
            pageIndex = 0;
            if (items != null) {
                // The minimum-items tip only applies when the viewer owns the shop; bean.shopId
                // must be non-null here.
                if (bean.shopId.equals(AuthorityUtils.getWdUserId())) {
                    // For example, with refItmNum 5 and 3 items, the tip is shown with a shortfall
                    // of 5 - 3 = 2.
                    if (items.size() < bean.refItmNum) {
                        emptyTipLayout.setVisibility(View.VISIBLE);
                        emptyTipText.setText("直播商品满" + bean.refItmNum
                                + "件时才能被买家看到，还差" + (bean.refItmNum - items.size())
                                + "件");
                        emptyTipIcon
                                .setOnClickListener(new HideBannerListener(this));
                    } else {
                        emptyTipLayout.setVisibility(View.GONE);
                    }
                }
            }

        }
        // Products are editable only in preview mode.
        adapter.setEditable(preview);
        adapter.appendProducts(items);
        // After a reload, pageIndex becomes 1, so the next load-more requests page 1.
        pageIndex++;
        // Load-more is enabled only while the server says the list has not ended.
        listView5.setPullLoadEnable(!isEnd);
        loadingView.setVisibility(View.GONE);
        listView5.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions count the header rows, so clicks on them are ignored. With one header,
        // position 1 maps to adapter item 0.
        if (position < listView5.getHeaderViewsCount()) {
            return;
        }
        ProductData product = (ProductData) adapter
                .getItem(position - listView5.getHeaderViewsCount());
        if (product != null) {
            Intent intent = new Intent(this, ProductDetailActivity.class);
            intent.putExtra("reqID", requestId);
            intent.putExtra("productID", product.itemID);
            startActivity(intent);
            // Tracking reads liveBean.id; liveBean is set by the load that filled the adapter.
            ClickTracker.trackClickWithParams("item_click", ParamsBuilder.create().put("line_id", liveBean.id).put("item_id", product.itemID).getParams());
        }
    }

    /**
     * The buy button and preview bar are shown only when AuthorityUtils.isLoggedIn() returns true
     * and this live's shop id equals the user's wdUserID. Beyond that, the buy button also needs
     * preview mode and a flag of 1 or 2.
     */
    private void updateButtons(ShoppingLiveBean live) {
        FenvolinUserInfo info = AuthorityUtils.getUserInfo(context);
        if (!AuthorityUtils.isLoggedIn() || !live.shopId.equals(info.wdUserID)) {
            buyButton.setVisibility(View.GONE);
            // previewView stays null until bindHeader has run, hence the guard.
            if (previewView != null) {
                previewView.setVisibility(View.GONE);
            }
        } else {
            Log.e("LiveDetail", "" + preview + "," + live.flag);
            if (preview) {
                if (live.flag == 1 || live.flag == 2) {
                    buyButton.setVisibility(View.VISIBLE);
                } else {
                    buyButton.setVisibility(View.GONE);
                }
                if (previewView != null) {
                    previewView.setVisibility(View.VISIBLE);
                }
            } else {
                buyButton.setVisibility(View.GONE);
                if (previewView != null) {
                    previewView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only the first video's thumbnail is shown; the click listener receives the whole bean.
     */
    private void bindMeipaiVideo(ShoppingLiveBean bean) {

        View videoLayout = headerView.findViewById(R.id.meipai_video_layout);
        WdImageView videoCover = (WdImageView) headerView.findViewById(R.id.meipai_video_cover);
        if (bean.meipaiVideos != null && bean.meipaiVideos.size() > 0) {
            videoLayout.setVisibility(View.VISIBLE);
            videoLayout.setOnClickListener(new PlayVideoListener(this, bean));
            videoCover.loadImage(bean.meipaiVideos.get(0).thumbnail, null, false);
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Types 100 and 101 carry a ResLiveDetail page, and 103 and 107 trigger a full reload. For 102
     * the screen closes. Any other type is ignored.
     */
    @Override
    protected void onSuccess(int type, Object obj) {
        switch (type) {
            case 100:
            case 101:
                ResLiveDetail liveDetail = (ResLiveDetail) obj;
                liveBean = liveDetail.liveDetail;
                // A reload resets pageIndex to 0 before the request, so the header is rebound on
                // every reload and never on load-more. For example, after a reload pageIndex is 1,
                // so a load-more reply skips bindHeader.
                if (pageIndex == 0) {
                    bindHeader(liveBean);
                }
                videos = liveBean.meipaiVideos;
                //获取初始视频地址
                if (videos != null && videos.size() > 0) {
                    videoUrl = videos.get(0).initUrl;
                }
                handleLiveResult(type, liveBean, liveDetail.items,
                        liveDetail.isEnd);

                updateButtons(liveBean);
                if (adapter != null) {
                    adapter.setShareSource(liveBean.shopName);
                }
                // Every later request, reloads included, asks not to count a view.
                addPvFlag = 0;
                break;
            case 103:
                requestLiveDetail(100);
                break;
            case 107:
                requestLiveDetail(100);
                break;
            case 102:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Every type other than 100 calls stopLoadMore, including delete and the 107 request. Page
     * errors go to handleError, while the 102 and 107 failures show a centered toast.
     */
    @Override
    protected void onFailure(int type, NetError error) {
        logger.log("ResponseError:" + error);
        if (type == 100) {
            listView5.stopRefresh();
        } else {
            listView5.stopLoadMore();
        }
        switch (type) {
            case 100:
            case 101:
                handleError(error);
                break;
            case 102:
                UiUtils.showCenterToast(context, "删除直播失败，请稍后再试！");
                break;
            case 107:
                UiUtils.showCenterToast(context, "置顶直播失败，请稍后再试！");
                break;
            default:
                break;
        }
    }

    /**
     * The error view replaces the list only when nothing has been loaded yet; a failed refresh
     * keeps the products already shown.
     */
    private void handleError(NetError error) {
        if (adapter == null || adapter.getCount() == 0) {
            showEmpty();
        }
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void refresh2() {
        requestLiveDetail(100);
    }

    @Override
    public void onLoadMore() {
        requestLiveDetail(101);
    }

    /**
     * The loading view and the list are exclusive: each of these two methods shows one and hides
     * the other.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView5.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    final void showEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        listView5.setVisibility(View.GONE);
        loadingView.showError();
    }

    /**
     * Opens the seller's shop with CLEAR_TOP, so an existing shop screen above it in the task is
     * reused. Expects liveBean to be loaded.
     */
    @Override
    public void onOpenShop(View v) {

        Intent i = new Intent(this, ShopDetailActivity.class);
        i.putExtra("sellerID", liveBean.shopId);
        i.putExtra("reqID", requestId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // The static flag is set after startActivity, so the shop screen can tell it was opened
        // from here.
        ShopDetailActivity.fromShopJump = true;
    }

    @Override
    protected boolean isHiddenViewVisible() {
        return true;
    }

    /**
     * Does nothing until the live has loaded. The title is the shop location plus a fixed suffix.
     */
    public void onShareClick(View v) {
        if (liveBean != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.title = liveBean.shopLocation + "现场扫货";
            shareInfo.summary = liveBean.modeTitle;
            shareInfo.imageUrl = liveBean.img;
            shareInfo.targetUrl = liveBean.shareUrl;
            shareInfo.sourcePrefix = ShareInfo.lineSource;
            // An empty image URL, or one without a scheme, opens the share dialog at once.
            // Otherwise the image is loaded first, and the callback built by ImageCallbackFactory
            // receives the share info and this listener.
            if(TextUtils.isEmpty(liveBean.img) || UriUtil.getSchemeOrNull(Uri.parse(liveBean.img)) == null) {
                ShareManager.showShareDialog(this, shareInfo, this);
            }else{
                ImageLoader.with(Uri.parse(liveBean.img)).setCallback(
                        ImageCallbackFactory.createShareCallback(this, shareInfo, this)).setOptions(
                        new ImageOptions()).build().load();
            }

        }
    }

    /**
     * Logged-in builds also listen for login and logout; both lists share the cart, product, live
     * and login-before-action broadcasts.
     */
    @Override
    protected String[] getExtraActions() {
        if (isLoggedInFeature()) {
            return new String[]{"com.fenvolin.haitao.login_success",
                    "com.fenvolin.haitao.logout_success",
                    "com.fenvolin.haitao.activity.cart_number_refresh",
                    "com.fenvolin.haitao.add_new_product",
                    "com.fenvolin.haitao.add_live",
                    "com.fenvolin.haitao.del_live",
                    "com.fenvolin.haitao.login_success_before_collect_product_in_live_detail",
                    "com.fenvolin.haitao.login_success_before_instant_buy_in_live_detail"};
        } else {
            return new String[]{"com.fenvolin.haitao.activity.cart_number_refresh",
                    "com.fenvolin.haitao.add_new_product",
                    "com.fenvolin.haitao.add_live",
                    "com.fenvolin.haitao.del_live",
                    "com.fenvolin.haitao.login_success_before_collect_product_in_live_detail",
                    "com.fenvolin.haitao.login_success_before_instant_buy_in_live_detail"};
        }
    }

    /**
     * @see com.fenvolin.haidai.share.ShareActionListener#onAction(int)
     */
    @Override
    public void onAction(int action) {
        // Action codes 1 to 5 map to share channels; any other code leaves the channel empty, but
        // the event is still recorded.
        String channel = "";
        switch (action) {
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
        }

        // A SHARE event on page "linedetail" with the line id, its request id, the current time
        // and the user id; liveBean must be non-null.
        TrackEvent event = new TrackEvent();
        event.setId(liveBean.id);
        event.setPage("linedetail");
        event.setEventType("SHARE");
        event.setRequestId(liveBean.requestID);
        event.setChannel(channel);
        event.setTimestamp(System.currentTimeMillis());
        event.setUserId(AuthorityUtils.getUserId());
        // The event is handed to CacheManager together with the context.
        CacheManager.initWithConfig(context, event);

    }

    /**
     * 显示sku的dialog
     */

    private void showSkuDialogWithStock(int stockSum) {
        // Product details come from the product field, so that field must be set before this runs.
        // Only the stock total comes from the argument.
        skuDialog = new ProductSKUDialog(handler, 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("product_skus", product.sku);
        bundle.putString("product_name", product.itemName);
        bundle.putString("product_img", product.imgHead);
        bundle.putString("product_id", product.itemID);
        bundle.putInt("stock_sum", stockSum);
        bundle.putBoolean("product_isSale", product.isSale);
        bundle.putBoolean("product_isBuy", true);
        // A product on sale shows its promotion price; otherwise it shows its regular price.
        if (product.isSale) {
            bundle.putString("product_salePrice", product.pricePromotion);
        } else {
            bundle.putString("product_salePrice", product.price);
        }
        bundle.putString("reqID", liveBean.requestID);

        skuDialog.setArguments(bundle);
        // The dialog is added only when it is not already attached.
        if (!skuDialog.isAdded()) {
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.add(skuDialog, "product_sku_dialog");
            transaction.commit();
        }
    }

    /**
     * The base class handles the broadcast first, then this method reacts to the actions
     * registered in getExtraActions.
     */
    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        super.onReceiveBroadcast(context, intent);
        String action = intent.getAction();
        // Any product or live change reloads from page 0 and scrolls back to the top.
        if ("com.fenvolin.haitao.add_new_product".equals(action)
                || "com.fenvolin.haitao.del_live".equals(action)
                || "com.fenvolin.haitao.add_live".equals(action)) {
            requestLiveDetail(100);
            listView5.setSelection(0);
        }
        /**
         * 登录返回后，收藏未登录成功的请求
         */
        if ("com.fenvolin.haitao.login_success_before_collect_product_in_live_detail"
                .equals(action)
                && AuthorityUtils.isLoggedIn()) {
            // Reruns the collect on the product field and marks it collected in the adapter; the
            // adapter state is updated right away, without waiting for the collect reply.
            collectProduct(product);
            adapter.updateCollectState(true);
        }
        /**
         * 登录返回后，秒购未登录成功的请求
         */
        if ("com.fenvolin.haitao.login_success_before_instant_buy_in_live_detail".equals(action)
                && AuthorityUtils.isLoggedIn()) {
            // Reopens the SKU dialog for the product the user tried to buy before logging in.
            showSkuDialog(product);
        }
    }


    @Override
    protected boolean isRightViewVisible() {
        return true;
    }

    /**
     * Stops the header countdowns so that they do not keep updating views after this screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WhiteCountDownManager.getInstance().stopCountDowns();
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * Runnable bound to this activity, built once per instance.
     */
    protected Runnable refreshTask = new LiveRefreshRunnable(this);
    /**
     * The product that the SKU dialog and the login-retry broadcasts act on.
     */
    ProductData product;

}
