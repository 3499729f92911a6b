/*
 * Shows the shop results of a search as a paged list with per-row collect and uncollect actions,
 * inside a host that must be a SearchResultsActivity. Loading is gated like the product page.
 * loadIfReady requests the first page (code 100) only once the view exists and the page has been
 * visible, and onLoadMore asks for the next page (code 101). ShopSearchCallback passes results to
 * applyShopResult. Collecting needs a login: the shop is kept in pendingShop, the login screen
 * opens, and the collect request is sent when the matching login broadcast reaches onReceive.
 */
package com.fenvolin.haidai.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.activity.SearchResultsActivity;
import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.fenvolin.haidai.adapter.SearchShopAdapter;
import com.fenvolin.haidai.adapter.SearchShopListener;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.haidai.widget.Refreshable;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.collect.ReqSingleUser;
import com.jalnelix.vap.globalbuy.model.search.ReqSearchShop;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

public class SearchResultShopFragment extends UTFragment implements AdapterView.OnItemClickListener, SearchShopListener, Refreshable, ListViewListener {
    Context context;

    /**
     * Zero-based page sent as pageNum. It is reset on code 100 and advanced only after a response
     * leaves the list non-empty.
     */
    private int pageIndex = 0;
    IOSListView shopList;
    SearchShopAdapter shopAdapter;
    private LoadingInfoView loadingInfoView;

    boolean viewReady;
    boolean visibleToUser;
    private boolean hasPendingLoad = false;

    /**
     * Shop whose collect is waiting for a login. Each onCollectShop call overwrites it, so only
     * the latest attempt is sent after login.
     */
    private ShopDetailData pendingShop;
    private String searchKeyword = "";
    int firstVisibleItem = 0;
    private float placeholderAlpha = 0f;

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver broadcastReceiver;
    private boolean backTopVisible = false;

    ImageView backTopButton;
    /**
     * When set, the next onResume while the page is visible reloads the first page and then clears
     * the flag.
     */
    boolean needsReload;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.m_search_results_shop_listview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        context = getActivity();
        localBroadcastManager = getLocalBroadcastManager();
        loadingInfoView = (LoadingInfoView) rootView.findViewById(R.id.loading_container);
        shopList = (IOSListView) rootView.findViewById(R.id.squares);
        backTopButton = (ImageView) rootView.findViewById(R.id.back_top);
        List<ShopDetailData> list = new ArrayList();
        shopAdapter = new SearchShopAdapter(context, list);
        shopAdapter.setListener(this);
        shopList.setAdapter(shopAdapter);
        // Pull-to-refresh is off, so the first page comes from loadIfReady, onResume or refresh2,
        // and pulling up loads more.
        shopList.setPullLoadEnable(true);
        shopList.setPullRefreshEnable(false);
        shopList.setOnItemClickListener(this);
        shopList.setListViewListener(this);
        loadingInfoView.setListener(this);
        loadingInfoView.setClickEnabled(true);
        shopList.setOnScrollListener(new ShopScrollListener(this));
        backTopButton.setOnClickListener(new ShopScrollToTopListener(this));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolin.haitao.collect_shop_in_detail");
        broadcastReceiver = new ShopCollectReceiver(this);
        // Registered here and unregistered in onDestroyView, which ties the receiver to the view's
        // lifetime.
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);

        // Set after the listeners and the receiver are in place. loadIfReady loads now only if
        // setUserVisibleHint(true) has already arrived.
        viewReady = true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A false hint is ignored, so visibleToUser stays true once it is set.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && needsReload) {
            loadIfReady();
            needsReload = false;
        }
    }

    final void loadIfReady() {
        if (viewReady && visibleToUser) {
            loadShops(100);
        }
    }

    protected void hideBackTop(ImageView imgView) {
        if (backTopVisible) {
            AlphaAnimation animation = new AlphaAnimation(1, 0.1f);
            animation.setDuration(500L);
            imgView.startAnimation(animation);
            imgView.setVisibility(View.GONE);
            backTopVisible = false;
        }
    }

    protected void showBackTop(ImageView imgView) {
        // The fade from 0.1 to 1 alpha over 500 ms runs only when the button was hidden. Otherwise
        // the button is just kept visible.
        if (!backTopVisible) {
            AlphaAnimation animation = new AlphaAnimation(0.1f, 1);
            animation.setDuration(500L);
            imgView.setVisibility(View.VISIBLE);
            imgView.startAnimation(animation);
            backTopVisible = true;
        } else {
            imgView.setVisibility(View.VISIBLE);
            backTopVisible = true;
        }
    }


    private void loadShops(int requestCode) {
        // The loading view replaces the list only when the list is empty. A refresh or next page
        // keeps existing rows on screen.
        if (shopAdapter == null || shopAdapter.getCount() == 0) {
            showLoadingView();
        }
        if (requestCode == 100) {
            pageIndex = 0;
        }
        ReqSearchShop reqSearchShop = new ReqSearchShop();
        reqSearchShop.setFlag(((SearchResultsActivity) getActivity()).getFlag());
        reqSearchShop.setName(((SearchResultsActivity) getActivity()).getQuery());
        // Location comes from the host Intent's id extra rather than from a filter, since this
        // page has no filter spinners.
        reqSearchShop.setLocation(getActivity().getIntent().getStringExtra("id"));
        reqSearchShop.setPageNum(pageIndex + "");
        reqSearchShop.setPageSize("30");
        reqSearchShop.setStartArea("SEARCH");
        reqSearchShop.setDgSeachfrom(((SearchResultsActivity) getActivity()).getFromSource());
        GlobalBuy.getSearchService().searchShop(reqSearchShop, new ShopSearchCallback(this, this, requestCode));
    }

    void applyShopResult(int loadType, List<ShopDetailData> list, boolean isEnd) {
        // Code 100 closes the refresh indicator and 101 closes the load-more indicator.
        if (loadType == 100) {
            shopList.stopRefresh();
        } else {
            shopList.stopLoadMore();
        }
        // A first-page response clears the adapter and resets pageIndex before appending, so the
        // list holds only this response.
        if (loadType == 100) {
            shopAdapter.clear();
            shopAdapter.notifyDataSetChanged();
            pageIndex = 0;
        }
        shopAdapter.appendShops(list);
        shopAdapter.notifyDataSetChanged();

        // Checks the whole adapter, so an empty 101 page keeps the existing rows and still
        // advances pageIndex. Example: applying page 0 sets pageIndex to 1, and the next
        // onLoadMore sends pageNum 1.
        if (shopAdapter == null || shopAdapter.getCount() == 0) {
            showNoResultsView();
            return;
        }

        pageIndex++;
        shopList.setPullLoadEnable(!isEnd);
        loadingInfoView.setVisibility(View.GONE);
        shopList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < shopList.getHeaderViewsCount()) {
            return;
        }
        // Header views are subtracted first, so with one header, position 3 is shop 2. A shop with
        // status 1 only shows a toast and is not opened.
        ShopDetailData shopDetailData = (ShopDetailData) shopAdapter.getItem(position - shopList.getHeaderViewsCount());
        if (shopDetailData != null && shopDetailData.status == 1) {
            UiUtils.showCenterToast(context, "已下架");
            return;
        }
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("sellerID", shopDetailData.sellerId);
        intent.putExtra("reqID", shopDetailData.reqID);
        intent.putExtra("start_area", "SEARCH");
        // Opens the shop with its sellerId and reqID under request code 111.
        startActivityForResult(intent, 111);

    }


    @Override
    public void onRefresh() {
        loadShops(100);
    }

    @Override
    public void refresh2() {
        onRefresh();
    }


    @Override
    public void onLoadMore() {
        loadShops(101);
    }

    private void showLoadingView() {
        loadingInfoView.setVisibility(View.VISIBLE);
        shopList.setVisibility(View.GONE);
        loadingInfoView.showLoading();
    }

    private void showNoResultsView() {
        loadingInfoView.setVisibility(View.VISIBLE);
        shopList.setVisibility(View.GONE);
        loadingInfoView.setErrorText(getResources().getString(R.string.m_loading_no_result));
        loadingInfoView.setErrorIcon(R.drawable.m_no_results);
        loadingInfoView.showError();
    }

    final void showErrorView() {
        loadingInfoView.setVisibility(View.VISIBLE);
        shopList.setVisibility(View.GONE);
        loadingInfoView.showError();
    }

    @Override
    public void onItemClick2(int position) {
        // Adds the header count back because onItemClick subtracts it. Adapter position 2 with one
        // header becomes 3, then 2 again.
        onItemClick(null, null, position + shopList.getHeaderViewsCount(), 0);
    }

    @Override
    public void onCollectShop(ShopDetailData shopDetailData) {
        pendingShop = shopDetailData;
        // Without a login the shop stays in pendingShop and the login screen opens with
        // message_from 307. onReceive finishes the collect after the login broadcast.
        if (!AuthorityUtils.isLoggedIn()) {
            Intent intent = new Intent(context, MainAccountLoginActivity.class);
            intent.putExtra("message_from", 307);
            context.startActivity(intent);
            return;
        }

        collectShop(pendingShop);
        // The adapter is marked collected as soon as the request is sent, before
        // ShopCollectCallback2 reports the outcome.
        shopAdapter.setCollected(true);
    }

    @Override
    public void onUncollectShop(ShopDetailData shopDetailData) {
        // Uncollect has no login check here. It sends the seller id and the shop's reqID to
        // CollectService.cancelUser.
        ReqSingleUser reqSingleUser = new ReqSingleUser();
        reqSingleUser.setUserId(shopDetailData.sellerId);
        reqSingleUser.put("reqID", shopDetailData.reqID);
        VapCore.getInstance().getService(CollectService.class).cancelUser(reqSingleUser, new ShopUncollectCallback(this, this, shopDetailData));
    }

    private void collectShop(ShopDetailData shopDetailData) {
        ReqSingleUser reqSingleUser = new ReqSingleUser();
        reqSingleUser.setUserId(shopDetailData.sellerId);
        reqSingleUser.put("reqID", shopDetailData.reqID);
        VapCore.getInstance().getService(CollectService.class).collectUser(reqSingleUser, new ShopCollectCallback2(this, this, shopDetailData));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"com.fenvolin.haitao.login_success", "com.fenvolin.haitao.logout_success", "com.fenvolin.haitao.login_success_before_collect_shop_in_shop_searched",};
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // Runs the collect saved by onCollectShop, and only when the user is now logged in.
        if ("com.fenvolin.haitao.login_success_before_collect_shop_in_shop_searched".equals(intent.getAction()) && AuthorityUtils.isLoggedIn()) {
            collectShop(pendingShop);
            shopAdapter.setCollected(true);
        }
    }


}
