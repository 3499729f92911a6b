/*
 * Lists the buyer's unused coupons, requesting status 0 and ten per page, with pull-to-refresh and
 * pull-to-load. initList sets up an empty CouponAdapter and triggers the first load. After that,
 * onRefresh (201) and onLoadMore (200) drive loadCoupons, which sends the page given by pageNum
 * through CouponService. The UnUseCouponCallback hands results to onCouponsLoaded, which clears or
 * appends, advances pageNum and chooses the list or the empty view. Selecting a coupon opens the
 * seller's shop.
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.fenvolin.haidai.adapter.CouponAdapter;
import com.fenvolin.haidai.model.ShopCouponBean;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.ListViewListener;
import com.jalnelix.vap.globalbuy.CouponService;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponForBuyer;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 未使用的优惠劵
 */
public class MyCouponUnUseFragment extends UTFragment implements AdapterView.OnItemClickListener, ListViewListener {

    private View rootView;
    private IOSListView listView;
    CouponAdapter adapter;
    private LoadingInfoView loadingView;


    /**
     * Static package-level access to the private methods below, for code outside this class that
     * keeps a reference to the fragment.
     */
    static void access$2500(MyCouponUnUseFragment fragment, int actionType) {
        fragment.loadCoupons(actionType);
    }

    static void access$2600(MyCouponUnUseFragment fragment, int actionType, List couponBeanList, boolean isLastPage) {
        fragment.onCouponsLoaded(actionType, couponBeanList, isLastPage);
    }

    static void access$2700(MyCouponUnUseFragment fragment, String text) {
        fragment.showEmpty(text);
    }

    public static Fragment newInstance() {
        return new MyCouponUnUseFragment();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_unuse, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be kept before initViews runs, because the list and loading views are found through
        // it.
        rootView = view;
        initViews();
        initList();
    }

    private void initViews() {
        listView = (IOSListView) rootView.findViewById(R.id.listview);
        loadingView = (LoadingInfoView) rootView.findViewById(R.id.load_info);
    }


    private void initList() {
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setListViewListener(this);
        loadingView.setListener(new UnUseCouponRefreshListener(this));
        List<ShopCouponBean> list = new ArrayList<ShopCouponBean>();
        adapter = new CouponAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        // The initial request is a refresh (201), which resets pageNum to 0.
        loadCoupons(201);
        listView.setOnItemClickListener(this);
    }

    private void showList() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * The empty state shares the loading view: the list is hidden and the text takes its place.
     */
    private void showEmpty(String text) {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showErrorWithText(text);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }


    /**
     * The zero-based page number of the next request. It is reset on refresh and incremented after
     * each load that leaves coupons listed.
     */
    private int pageNum = 0;

    @Override
    public void onRefresh() {
        loadCoupons(201);
    }

    @Override
    public void onLoadMore() {
        loadCoupons(200);
    }

    private void loadCoupons(final int actionType) {
        // The loading state covers the screen only while no coupons are listed, so pulls over a
        // filled list keep it visible.
        if (adapter == null || adapter.getCount() < 1) {
            showLoading();
        }
        if (actionType == 201) {
            pageNum = 0;
        }
        ReqCouponForBuyer req = new ReqCouponForBuyer();
        req.setCouponStatus(0);
        req.setPageNum(pageNum);
        req.setPageSize(10);
        CouponService service = VapCore.getInstance().getService(CouponService.class);
        // The action type goes into the callback, so the reply is treated as either a refresh or a
        // load-more.
        service.listBuyerCoupons(req, new UnUseCouponCallback(this, this, actionType));
    }

    private void onCouponsLoaded(int actionType, List<ShopCouponBean> couponBeanList, boolean b) {
        if (actionType == 201) {
            listView.stopRefresh();
        } else {
            listView.stopLoadMore();
        }
        boolean isLastPage = b;
        // Refresh drops the old coupons before adding the new page. Load-more keeps them, so a
        // second page of 10 brings the list to 20 and pageNum from 1 to 2.
        if (actionType == 201) {
            adapter.clear();
        }
        adapter.addCoupons(couponBeanList);
        // Once the last page is flagged, pull-to-load is disabled. If the list is still empty
        // after the load, the empty message replaces it.
        if (adapter != null && adapter.getCount() >= 1) {
            pageNum++;
            listView.setPullLoadEnable(!isLastPage);
            showList();
        } else {
            //暂无优惠劵
            showEmpty("你还没有未使用的优惠劵哦~");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        ShopCouponBean shopCouponBean = (ShopCouponBean) parent.getAdapter().getItem(position);
        String sellerId = shopCouponBean.seller_id;
        String reqId = shopCouponBean.req_id;
        // The shop page opens only for a coupon with a seller id, and reqId goes along unchecked.
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing ShopDetailActivity, closing the
        // activities above it.
        if (!TextUtils.isEmpty(sellerId)) {
            final Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
            intent.putExtra("sellerID", sellerId);
            intent.putExtra("reqID", reqId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private Logger2 logger = LoggerFactory2.getLogger("dev");
}
