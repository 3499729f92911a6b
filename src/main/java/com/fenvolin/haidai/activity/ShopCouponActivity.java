/*
 * Lists a shop's coupons in a RecyclerView and lets the user claim one. onCreate wires the adapter
 * around the shared coupons list, then requests the shop's coupons using the shopID intent extra.
 * ShopCouponListCallback reports back through onCouponsLoaded or onCouponError. A claim goes
 * through fetchCoupon and CouponFetchCallback into onCouponFetched, which updates the coupon at
 * clickedPosition, so that field must point at the claimed coupon before the reply arrives.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.CouponAdapter2;
import com.fenvolin.haidai.model.ShopCouponBean;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.LoadingInfoView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.globalbuy.CouponService;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponFetchMsg;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponForShop;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponFetchMsg;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponListForShop;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺的优惠券列表页面
 */
public class ShopCouponActivity extends BaseActivity {

    private static final Logger2 LOG = LoggerFactory2.getLogger("ShopCouponActivity");
    Context context;
    private RecyclerView recyclerView;
    private CouponAdapter2 couponAdapter;
    private LoadingInfoView loadingInfoView;
    int clickedPosition;
    /**
     * The adapter is built on this same list, so changing it in place and then notifying the
     * adapter is what updates the screen.
     */
    List<ShopCouponBean> coupons = new ArrayList<ShopCouponBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_coupon_activity);
        context = this;

        // find views
        recyclerView = (RecyclerView) findViewById(R.id.coupon_recycler_view);
        loadingInfoView = (LoadingInfoView) findViewById(R.id.loading_info_view);

        // initialize views
        initRecyclerView();

        // fetch data
        loadCoupons();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        couponAdapter = new CouponAdapter2(context, coupons);
        // Item taps go to CouponItemClickListener, which holds this activity.
        couponAdapter.setListener(new CouponItemClickListener(this));
        recyclerView.setAdapter(couponAdapter);
    }

    /**
     * sync network data
     */
    private void loadCoupons() {
        // The loading state is shown only while the adapter has no items.
        if (couponAdapter == null || couponAdapter.getItemCount() == 0) {
            showLoading();
        }

        // sync shop coupons
        ReqCouponForShop req = new ReqCouponForShop();
        req.setSellerId(getIntent().getStringExtra("shopID"));
        VapCore.getInstance().getService(CouponService.class).listShopCoupons(req,
                new ShopCouponListCallback(this, this));
    }


    /**
     * sync network data
     */
    void fetchCoupon(String couponId) {
        ReqCouponFetchMsg req = new ReqCouponFetchMsg();
        req.setSellerId(getIntent().getStringExtra("shopID"));
        req.setCouponId(couponId);
        // context holds this activity, so the cast passes the callback the same activity.
        VapCore.getInstance().getService(CouponService.class).fetchCoupon(req,
                new CouponFetchCallback(this, (BaseActivity) context));

    }

    /**
     * callback when success to load from server
     * @param [resp] result for load
     */
    void onCouponsLoaded(ResCouponListForShop resp) {

        // A null or empty list shows the empty state and leaves coupons as it was.
        if (resp.getCouponList() == null || resp.getCouponList().size() == 0) {
            showEmpty();
            return;
        }
        // The list is replaced whole, not appended to.
        coupons.clear();
        coupons.addAll(resp.getCouponList());
        couponAdapter.notifyDataSetChanged();

        loadingInfoView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * callback when fetch coupon from server
     */
    void onCouponFetched(ResCouponFetchMsg resp) {
        UiUtils.showToast(context, "领取成功,你可在我的–优惠券中查看.");
        // userLimit above 0 sets status 0. When userLimit is exactly 0, status becomes 1 if
        // buyerLeft is 0, otherwise 2 if couponStock is 0; any other case leaves the status
        // unchanged. For example, userLimit 0, buyerLeft 3 and couponStock 0 give status 2.
        ShopCouponBean current = coupons.get(clickedPosition);
        if (resp.getUserLimit() > 0) {
            current.coupon_status = 0;
        } else if (resp.getUserLimit() == 0) {
            if (resp.getBuyerLeft() == 0) {
                current.coupon_status = 1;
            } else if (resp.getCouponStock() == 0) {
                current.coupon_status = 2;
            }
        }
        coupons.set(clickedPosition, current);
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * callback when fail to load coupons from server
     * @param [error] error for load
     */
    void onCouponError(final Status error) {
        // Code 1 shows the empty state even when coupons are listed; any other error shows the
        // error view only when the list is empty.
        if (error.getCode() == 1) {
            showEmpty();
        } else {
            if (couponAdapter == null || couponAdapter.getItemCount() == 0) {
                showError();
            }
        }
    }

    /**
     * prepare for load product data from server
     */
    private void showLoading() {
        loadingInfoView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(RecyclerView.GONE);
        loadingInfoView.showLoading();
    }

    /**
     * show the empty state
     */
    private void showEmpty() {
        loadingInfoView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(RecyclerView.GONE);
        // The empty state reuses the error display with a no-coupons message.
        loadingInfoView.showErrorWithText("暂无优惠券");
    }

    /**
     * handle error by view performance
     */
    final void showError() {
        loadingInfoView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(RecyclerView.GONE);
        loadingInfoView.showError();
    }
}
