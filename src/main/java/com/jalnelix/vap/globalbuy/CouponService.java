/*
 * Declares four coupon calls: fetching a coupon, listing a buyer's coupons, listing a shop's
 * coupons, and counting unused ones. Each call takes its own request type and reports through a
 * ResponseHandler typed to the matching response model.
 */
package com.jalnelix.vap.globalbuy;

import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResponseHandler;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponFetchMsg;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponForBuyer;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponForShop;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponSingleUser;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponFetchMsg;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponListForShop;
import com.jalnelix.vap.globalbuy.model.coupon.ResCouponListForUser;
import com.jalnelix.vap.globalbuy.model.coupon.ResUnusedCouponNum;

@AppId("com.fenvolin.haidai")
public interface CouponService {
    @Api(name = "coupon.fetch", version = "1.0", scope = "globalbuy")
    public void fetchCoupon(ReqCouponFetchMsg param, ResponseHandler<ResCouponFetchMsg> handler);

    /**
     * The buyer and shop listings use separate request and response types, so changing one
     * listing's model does not touch the other.
     */
    @Api(name = "coupon.listForBuyer", version = "1.0", scope = "globalbuy")
    public void listBuyerCoupons(ReqCouponForBuyer param, ResponseHandler<ResCouponListForUser> handler);

    @Api(name = "coupon.listForShop", version = "1.0", scope = "globalbuy")
    public void listShopCoupons(ReqCouponForShop param, ResponseHandler<ResCouponListForShop> handler);

    /**
     * Counts unused coupons for a single user, keyed by ReqCouponSingleUser.
     */
    @Api(name = "coupon.unusedNum", version = "1.0", scope = "globalbuy")
    public void getUnusedCouponNum(ReqCouponSingleUser param, ResponseHandler<ResUnusedCouponNum> handler);

}
