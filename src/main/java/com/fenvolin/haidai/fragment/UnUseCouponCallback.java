/*
 * Handles the coupon-list response for MyCouponUnUseFragment. A null response shows empty-state
 * text through access$2700. For couponType 200 or 201, a non-null list is passed to access$2600
 * with that type and the isEnd flag. An error shows a centered toast when the status code is 11,
 * and it falls back to the empty state only when the adapter holds nothing.
 */
package com.fenvolin.haidai.fragment;

import android.support.v4.app.Fragment;

import com.fenvolin.haidai.model.ShopCouponBean;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.callback.FragmentCallback;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponListForUser;

import java.util.List;

class UnUseCouponCallback extends FragmentCallback<ResCouponListForUser> {
    final MyCouponUnUseFragment owner;
    /**
     * Set at construction. Only 200 and 201 are acted on, and UnUseCouponRefreshListener.refresh2
     * requests 201.
     */
    final int couponType;

    UnUseCouponCallback(MyCouponUnUseFragment fragment, Fragment fragment2, int i) {
        super(fragment2);
        this.owner = fragment;
        this.couponType = i;
    }

    @Override
    protected void notifySuccess(ResCouponListForUser data) {
        if (data == null) {
            MyCouponUnUseFragment.access$2700(this.owner, "你还没有已过期的优惠劵哦~");
            return;
        }
        List<ShopCouponBean> couponList;
        switch (this.couponType) {
            case 200:
                couponList = data.getCouponList();
                // A null list on success leaves the view as it is, with no empty-state text.
                if (couponList != null) {
                    MyCouponUnUseFragment.access$2600(this.owner, 200, couponList, data.isEnd());
                    return;
                }
                return;
            case 201:
                couponList = data.getCouponList();
                if (couponList != null) {
                    MyCouponUnUseFragment.access$2600(this.owner, 201, couponList, data.isEnd());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void notifyError(Status status) {
        if (status.getCode() == 11) {
            UiUtils.showCenterToast(this.owner.getActivity(), "无法连接到网络，请检查后再试。");
        }
        // A missing adapter or one with zero items gets the empty state. Rows already shown stay
        // when a request fails.
        if (this.owner.adapter == null || this.owner.adapter.getCount() < 1) {
            MyCouponUnUseFragment.access$2700(this.owner, "你还没有已过期的优惠劵哦~");
        }
    }
}
