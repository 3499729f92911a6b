/*
 * Builds the home tab: a list of hot products topped by a header that holds a banner pager,
 * operation entries, a sale block and a seller pager. onViewCreated wires the list, the header and
 * the listeners, and display() repaints the header sections from retained fields. display() then
 * either shows the products it is given or requests page one. requestProductList sends a paged
 * request to HomePageService with refresh type 100 for a full reload and 101 for load-more, and
 * showProductPage and onRequestError use the same two types to replace or extend the list. The
 * static keys and the sort flag are shared by every instance and are read whenever the sections
 * are repainted.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.BaseActivity;
import com.fenvolin.haidai.activity.ProductDetailActivity;
import com.fenvolin.haidai.adapter.ProductHotAdapter;
import com.fenvolin.haidai.model.OperationBean;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.CountdownManager;
import com.fenvolin.haidai.utils.ParamsBuilder;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.AdvertiseViewPager;
import com.fenvolin.haidai.widget.BannerPagerAdapter;
import com.fenvolin.haidai.widget.HomeOperationView;
import com.fenvolin.haidai.widget.HomeProductSaleView;
import com.fenvolin.haidai.widget.HomeSaleProductViewPager;
import com.fenvolin.haidai.widget.HomeSellerViewPager;
import com.fenvolin.haidai.widget.LoadMoreFooter;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.haidai.widget.SaleProductPagerAdapter;
import com.fenvolin.haidai.widget.ShopPagerAdapter;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.net.error.NetError;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.HomePageService;
import com.jalnelix.vap.globalbuy.model.home.ReqHomePageItemList;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.vgate.VGateLoader;
import com.jalnelix.vap.vgate.model.BannerData;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description. 首页fragment
 */
public class HomePageFragment extends CacheFragment<ProductData> implements View.OnClickListener, AdapterView.OnItemClickListener, Refreshable, ListViewListener {

    final Logger2 log2 = LoggerFactory2.getLogger("HomePageFragment");

    /**
     * Static, so the value is shared by all instances and outlives any one fragment; display()
     * passes it as the button text of the sale block.
     */
    static String productSaleKey = "";
    private static String sourceTag = "";
    /**
     * Static sort flag handed to both the single-product sale view and the sale pager.
     */
    static boolean saleSortFlag = false;
    private static boolean pendingRefresh = false;
    /**
     * Static button text for the seller pager, read by display().
     */
    static String sellerKey = "";
    /**
     * Sent as the last-request time with every product request; a full refresh (type 100) resets
     * it to an empty string first.
     */
    String lastReqTime = "";
    /**
     * Zero-based page index sent with each request. Type 100 resets it to 0, and showProductPage
     * increments it after each page that leaves the adapter non-empty, so once the first page
     * loads the next load-more asks for page 1.
     */
    private int pageNum = 0;
    /**
     * Row index that scrollToTop starts walking back from.
     */
    int scrollPosition = 0;
    private float bannerRatio = 0;
    /**
     * Tracks whether the back-to-top button is shown, so the fade animations run only on a real
     * change of state.
     */
    private boolean backTopVisible = false;
    private ViewGroup headerView;
    private LoadingInfoView loadingView;
    IOSListView listView;
    private AdvertiseViewPager bannerPager;
    private HomeOperationView operationView;
    private HomeProductSaleView productSaleView;
    private HomeSaleProductViewPager saleProductPager;
    private HomeSellerViewPager sellerPager;
    private ProductHotAdapter adapter;
    List<BannerData.Data> banners;
    private List<OperationBean> operations;
    /**
     * Set by showProductSale and showSellers and cleared to null when those receive an empty list,
     * so display() repaints only what was last shown.
     */
    private List<ProductData> saleProducts;
    private List<ShopDetailData> sellers;
    ImageView backTopView;
    private TextView cartCountView;

    protected Runnable pendingTask = new HomeLoadRunnable(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Header sections are repainted from the retained fields first. A non-empty list is then shown
     * as a full replace (type 100), and a null or empty list triggers a request for page one
     * instead.
     */
    @Override
    public void display(List<ProductData> datas) {
        showBanners(banners);
        showOperations(operations);
        showProductSale(saleProducts, productSaleKey);
        showSellers(sellers, sellerKey);
        
        
        if(datas != null && datas.size() > 0) {
            showProductPage(100, datas, listView.isPullLoadEnable());
        }
        
        
        if (datas == null || datas.size() < 1) {
            requestProductList(100);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        loadingView = (LoadingInfoView) view.findViewById(R.id.main_loading_view);
        listView = (IOSListView)view.findViewById(R.id.ios_list_view);
        backTopView = (ImageView) view.findViewById(R.id.home_page_backtop);
        backTopView.setOnClickListener(this);
        unreadBadge = (TextView) view.findViewById(R.id.home_page_message_badge);
        cartCountView = (TextView) view.findViewById(R.id.home_page_cart_counter);

        // Search bar taps go to a HomeSearchClickListener bound to this fragment.
        View searchBar = view.findViewById(R.id.home_page_searchbar_content);
        searchBar.setOnClickListener(new HomeSearchClickListener(this));
        // The header is inflated without a parent and added to the list before initBannerView and
        // the lookups below run, because those all search inside headerView.
        headerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_homepage_header, null);
        listView.addHeaderView(headerView);

        initBannerView();

        operationView = (HomeOperationView) headerView.findViewById(R.id.homepage_operation);
        productSaleView = (HomeProductSaleView) headerView.findViewById(R.id.homepage_product_sale);
        saleProductPager = (HomeSaleProductViewPager) headerView.findViewById(R.id.home_products_view_pager);
        
        sellerPager = (HomeSellerViewPager) headerView.findViewById(R.id.home_seller_view_pager);


        // The adapter starts empty; products arrive later through display() or showProductPage.
        List<ProductData> emptyList = new ArrayList<ProductData>();
        adapter = new ProductHotAdapter(getActivity(), emptyList);
        listView.setAdapter(adapter);
        LoadMoreFooter footer = new LoadMoreFooter(getActivity());
        listView.setFooterView(footer);
        // Load-more stays off until showProductPage turns it on, while pull-to-refresh is on from
        // the start and calls onRefresh.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setListViewListener(this);
        listView.setOnItemClickListener(this);
        loadingView.setListener(this);
        loadingView.setClickEnabled(true);
        
        listView.setOnScrollListener(new HomeScrollListener(this));
        
        BaseActivity.setSourceId("hometab");
    }


    /**
     * Fades from full alpha to 0.1 over 500 ms but sets the view GONE at once; the flag makes
     * repeated calls do nothing.
     */
    protected void hideBackTop(final ImageView imageView) {
        if (backTopVisible) {
            Animation animation = new AlphaAnimation(1.0f, 0.1f);
            animation.setDuration(500);
            imageView.startAnimation(animation);
            imageView.setVisibility(View.GONE);
            backTopVisible = false;
        }
    }

    /**
     * Fades in from 0.1 to full alpha over 500 ms only when the flag says hidden; if the button is
     * already shown, VISIBLE is set again without restarting the animation.
     */
    protected void showBackTop(final ImageView imageView) {
        if (!backTopVisible) {
            Animation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(500);
            imageView.setVisibility(View.VISIBLE);
            imageView.startAnimation(animation);
            backTopVisible = true;
        } else {
            imageView.setVisibility(View.VISIBLE);
            backTopVisible = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sizes the banner from the float stored under "radio" (default 0.43) before requesting banner
     * data; a stored value of 0 or less leaves the inflated height unchanged.
     */
    private void initBannerView() {
        bannerPager = (AdvertiseViewPager) headerView.findViewById(R.id.home_banner_view);
        float ratio = PreferenceStore.getFloat(getActivity(), "radio", 0.43f);
        if (ratio > 0) {
            setBannerHeight(ratio);
        }
        loadBanners(getActivity());
    }

    /**
     * The height is screen width times ratio, rounded: a 1080-pixel-wide screen with ratio 0.43
     * gives 464.4, stored as 464. The params are cast to LinearLayout.LayoutParams, so the
     * banner's parent must be a LinearLayout.
     */
    private void setBannerHeight(double ratio) {
        if (bannerPager != null) {
            LinearLayout.LayoutParams bannerLp = (LinearLayout.LayoutParams) bannerPager.getLayoutParams();
            // Uses AppUtils.getContext() for the screen width when getActivity() returns null.
            bannerLp.height = (int) Math.round(UiUtils.getScreenWidth(getActivity() != null ? getActivity() : AppUtils.getContext()) * ratio);
            bannerPager.setLayoutParams(bannerLp);
        }
    }

    private void loadBanners(Context context) {
        // The result is delivered to a HomeBannerCallback bound to this fragment.
        VGateLoader.loadBanners(new HomeBannerCallback(this), context);
    }

    private void refreshCartCount() {
        AppStatusChecker.refreshCartCount(getActivity());
    }

    /**
     * Type 100 starts from page 0 with an empty last-request time, while type 101 continues from
     * the current pageNum. Each request asks for 30 items and logs a browse event. The loading
     * view is shown only while no adapter exists.
     */
    private void requestProductList(final int refreshType) {
        if (adapter == null) {
            showLoading();
        }
        if (refreshType == 100) {
            lastReqTime = "";
            pageNum = 0;
        }
        final ReqHomePageItemList data = new ReqHomePageItemList();
        data.setLastReqTime(lastReqTime);
        data.setPageSize(30);
        data.setPageNum(pageNum);
        VapCore.getInstance().getService(HomePageService.class).listHomeItems(data, new HomeProductCallback(this, this, refreshType));
        AnalyticsHelper.logEvent(getString(R.string.homepage_browser));
    }

    /**
     * Type 100 ends the pull-refresh and clears the adapter before appending, and any other type
     * ends load-more and only appends. pageNum advances only when the adapter then holds items,
     * and the load-more switch is set to the negation of hasNext. In every case the loading view
     * is hidden and the list shown.
     */
    void showProductPage(int type, List<ProductData> datas, boolean hasNext) {
        if (type == 100) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        if (type == 100) {
            adapter.clearProducts();
            adapter.notifyDataSetChanged();
        }

        adapter.appendProducts(datas);
        adapter.notifyDataSetChanged();
        if (adapter != null && adapter.getCount() != 0) {
            pageNum++;
            listView.setPullLoadEnable(!hasNext);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty list hides the banner. Otherwise a new adapter replaces the old one,
     * auto-scroll starts, and the height is reset from the fixed ratio 0.43 rather than the stored
     * one.
     */
    void showBanners(List<BannerData.Data> datas) {
        if (datas == null || datas.size() == 0) {
            bannerPager.setVisibility(View.GONE);
            return;
        }
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(getActivity(), datas);
        bannerPager.setBannerAdapter(bannerAdapter);
        bannerPager.setAutoScroll(true);
        bannerPager.setVisibility(View.VISIBLE);
        bannerPager.startAutoScroll();
        setBannerHeight(0.43f);
    }

    /**
     * An empty list hides the view but, unlike the sale and seller sections, leaves the stored
     * operations as they were.
     */
    void showOperations(List<OperationBean> datas) {
        if (datas == null || datas.size() < 1) {
            operationView.setVisibility(View.GONE);
            return;
        }

        this.operations = datas;
        operationView.setOperations(datas);
        operationView.setVisibility(View.VISIBLE);
    }

    /**
     * One product uses the single-product view, and two or more use the pager. Before the pager
     * gets its new adapter the countdowns are stopped, then they are restarted on that adapter's
     * products. An empty list hides both views and forgets the stored products.
     */
    void showProductSale(List<ProductData> datas, String buttonText) {
        if (datas == null || datas.size() < 1) {
            productSaleView.setVisibility(View.GONE);
            saleProductPager.setVisibility(View.GONE);
            saleProducts = null;
            return;
        }

        this.saleProducts = datas;
        if(datas.size() == 1) {
            saleProductPager.setVisibility(View.GONE);
            productSaleView.setProducts(datas, buttonText);
            productSaleView.setSortFlag(saleSortFlag);
            productSaleView.setVisibility(View.VISIBLE);
        } else {
            productSaleView.setVisibility(View.GONE);
            CountdownManager.getInstance().stop();
            SaleProductPagerAdapter productPagerAdapter = new SaleProductPagerAdapter(getActivity(), datas);
            saleProductPager.setProductAdapter(productPagerAdapter);
            saleProductPager.setVisibility(View.VISIBLE);
            saleProductPager.setShowButton(true);
            saleProductPager.setButtonText(buttonText);
            saleProductPager.setSortFlag(saleSortFlag);
            CountdownManager.getInstance().start(productPagerAdapter.getProducts());
        }
        log2.debug("onLoadProductSaleSuccess datas:" + datas.size());
    }

    /**
     * Each call builds a new pager adapter with the pager's current item style. An empty list
     * hides the pager and clears the stored sellers.
     */
    void showSellers(List<ShopDetailData> datas, String buttonText) {
        log2.debug("onLoadGoodSellerSuccess");
        if (datas == null || datas.size() < 1) {
            sellerPager.setVisibility(View.GONE);
            this.sellers = null;
            return;
        }
        this.sellers = datas;
        ShopPagerAdapter shopPagerAdapter = new ShopPagerAdapter(getActivity(), datas, sellerPager.getItemStyle());
        sellerPager.setShopAdapter(shopPagerAdapter);
        sellerPager.setVisibility(View.VISIBLE);
        sellerPager.setShowButton(true);
        sellerPager.setButtonText(buttonText);
        log2.debug("onLoadGoodSellerSuccess, adapter:" + shopPagerAdapter.getCount());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on header rows return early. Other positions are shifted by the header count, so
        // with one header, position 1 maps to adapter item 0.
        if(position < listView.getHeaderViewsCount()){
            return;
        }
        ProductData product = (ProductData) adapter.getItem(position - listView.getHeaderViewsCount());
        if(product != null) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("reqID", product.reqID);
            intent.putExtra("productID", product.itemID);
            startActivity(intent);
            ClickTracker.trackClickWithParams("domain_item", ParamsBuilder.create().put("item_id", product.itemID).put("domain_name", "热门海淘").getParams());
            AnalyticsHelper.logEvent(getString(R.string.enter_goods_detail));
        }
    }

    @Override
    protected void onRequestError(int refreshType, NetError error) {
        // An error view can follow only for types 100 and 101, and only when no products are
        // shown, so a failed load-more keeps the current list.
        log2.debug("ResponseError:" + error.toString());
        if (refreshType == 100) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        switch (refreshType) {
            case 100:
            case 101:
                handleLoadError(error);
                break;
            default:
                break;
        }
    }

    /**
     * The null check lets this run before the header has been built.
     */
    final void hideBanner() {
        if (bannerPager != null) {
            bannerPager.setVisibility(View.GONE);
        }
    }

    private void handleLoadError(NetError error) {
        if (adapter == null || adapter.getCount() == 0) {
            showEmptyView();
        }
    }

    /**
     * Follows the same rule as handleLoadError: the error view replaces the list only when nothing
     * is shown. The status is not read.
     */
    void handleStatusError(Status status) {
        if (adapter == null || adapter.getCount() == 0) {
            showEmptyView();
        }
    }

    /**
     * Always reloads products from page one. Banners are reloaded only when auto-scroll is off or
     * no banner adapter is set, so banners that are already running are left alone.
     */
    @Override
    public void refresh2() {
        requestProductList(100);
        if (bannerPager != null && (!bannerPager.isAutoScroll() || bannerPager.getBannerAdapter() == null)) {
            loadBanners(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        refresh2();
    }

    @Override
    public void onLoadMore() {
        // Continues from the current pageNum without resetting the last-request time.
        requestProductList(101);
    }

    /**
     * Swaps the list for the loading view; showEmptyView makes the same swap but shows the error
     * state.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    final void showEmptyView() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showError();
    }


    /**
     * Stops banner auto-scroll here; onResume starts it again and refreshes the cart count.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        

        if (bannerPager != null) {
            bannerPager.startAutoScroll();
        }
        
        refreshCartCount();
    }


    /**
     * When isDetached() is true and products exist, they are copied into a new list before caching, so
     * later adapter changes do not alter the cached list. Countdowns are cleared in every case.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(isDetached()) {
            if(adapter != null) {
                List<ProductData> products = adapter.getProducts();
                if(products != null && products.size() > 0) {
                    List<ProductData> subList = new ArrayList<ProductData>();
                    subList.addAll(products);
                    cacheData(subList);
                }
            }
        }
        CountdownManager.getInstance().clearAll();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == backTopView.getId()) {
            log2.debug("onClick: mBackTop");
            scrollToTop();
        }
    }

    /**
     * Calls setSelection for each row from scrollPosition down to 0 and ends on row 0; with
     * scrollPosition 3 it selects 3, 2, 1 and 0 in turn. A negative scrollPosition makes the loop
     * do nothing.
     */
    private void scrollToTop() {
        for (int x = scrollPosition; x > -1; x--) {
            listView.setSelection(x);
        }
    }

    /**
     * Registers for the login, logout and cart-count actions. super.onReceive sees every action,
     * and this class acts only on the cart one.
     */
    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success", "com.fenvolin.haitao.activity.cart_number_refresh"};
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if(intent.getAction().equals("com.fenvolin.haitao.activity.cart_number_refresh")) {
            if(cartCountView != null) {
                cartCountView.setText(AppStatusChecker.getCartCount());
                // The count string is parsed as an integer, so it must be numeric; the badge shows
                // only for counts above zero.
                cartCountView.setVisibility(Integer.valueOf(AppStatusChecker.getCartCount()) > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
